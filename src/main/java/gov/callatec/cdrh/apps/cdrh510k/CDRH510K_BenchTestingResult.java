/*
 * Pairs one predicate reference with an ordered list of bench testing attachment documents.
 * Documents are appended through the add method and read back by count and index; the list is
 * untyped, so reads cast each item to CDRH510K_Attachment.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/**
 * This class defines the data for benchTestingResult
 */
public class CDRH510K_BenchTestingResult
{
   private CDRH510K_PredicateType benchTestingPredicate = null;
   /**
    * Created at construction, so the count is 0 and the list getter never returns null before
    * anything is added.
    */
   private ArrayList listBenchTestingDocumentation = new ArrayList();

   public CDRH510K_BenchTestingResult()
   {
   }


   // ----------------------------------------------------------------------
   // Set / get methods
   // ----------------------------------------------------------------------

   public void setBenchTestingPredicate(CDRH510K_PredicateType aBenchTestingPredicate)
   {
      benchTestingPredicate = aBenchTestingPredicate;
   }

   public CDRH510K_PredicateType getBenchTestingPredicate()
   {
      return benchTestingPredicate;
   }

   // -----------------------------------------------------------------------
   // benchTestingDocumentation management methods
   // ----------------------------------------------------------------------

   public ArrayList getBenchTestingDocumentationList()
   {
      return listBenchTestingDocumentation;
   }

   public void addItemBenchTestingDocumentation(CDRH510K_Attachment aBenchTestingDocumentation)
   {
      listBenchTestingDocumentation.add(aBenchTestingDocumentation);
   }

   public int getItemBenchTestingDocumentationCount()
   {
      return listBenchTestingDocumentation.size();
   }

   public CDRH510K_Attachment getItemBenchTestingDocumentation(int aIndex)
   {
      CDRH510K_Attachment mResult = null;

      // Only the upper bound is checked: with two items, index 2 returns null, while a negative
      // index reaches ArrayList.get and throws IndexOutOfBoundsException.
      if (aIndex < listBenchTestingDocumentation.size())
      {
         mResult = (CDRH510K_Attachment)listBenchTestingDocumentation.get(aIndex);
      }

      return mResult;
   }
}
