/*
 * Pairs one predicate reference with an ordered list of clinical testing attachments, following
 * the same pattern as the bench testing result: documents are appended, counted and fetched by
 * index with a cast on read.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/**
 * This class defines the data for clinicalTestingResult.
 */
public class CDRH510K_ClinicalTestingResult
{
   private CDRH510K_PredicateType clinicalTestingPredicate = null;
   private ArrayList listClinicalTestingDocumentation = new ArrayList();

   public CDRH510K_ClinicalTestingResult()
   {
   }

   // Set / get methods

   public void setClinicalTestingPredicate(CDRH510K_PredicateType aClinicalTestingPredicate)
   {
      clinicalTestingPredicate = aClinicalTestingPredicate;
   }

   public CDRH510K_PredicateType getClinicalTestingPredicate()
   {
      return clinicalTestingPredicate;
   }

   // Clinical Test Document methods

   public ArrayList getClinicalTestingDocumentationList()
   {
      // Returns the list itself, not a copy, so callers' changes show up in later counts and
      // lookups.
      return listClinicalTestingDocumentation;
   }

   public void addItemClinicalTestingDocumentation(CDRH510K_Attachment aClinicalTestingDocumentation)
   {
      listClinicalTestingDocumentation.add(aClinicalTestingDocumentation);
   }

   public int getItemClinicalTestingDocumentationCount()
   {
      return listClinicalTestingDocumentation.size();
   }

   public CDRH510K_Attachment getItemClinicalTestingDocumentation(int aIndex)
   {
      CDRH510K_Attachment mResult = null;

      // Index 1 of a one-item list returns null; negative indexes are not guarded and throw.
      if (aIndex < listClinicalTestingDocumentation.size())
      {
         mResult = (CDRH510K_Attachment)listClinicalTestingDocumentation.get(aIndex);
      }

      return mResult;
   }
}
