/*
 * Holds biocompatibility data as an optional rationale string plus two ordered lists, one of
 * attachment documents and one of patient contact material entries. Each list is appended through
 * its add method and read by count or index, and reads cast items back to the stored type.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

public class CDRH510K_Biocompatibility
{
   private String noBiocompatibilityRationale;
   private ArrayList listBiocompatibilityDocuments;
   private ArrayList listPatientContactMaterials;

   public CDRH510K_Biocompatibility()
   {
      // The rationale starts null, while both lists start empty, so counts read 0 and the list
      // getters never return null.
      noBiocompatibilityRationale = null;
      listBiocompatibilityDocuments = new ArrayList();
      listPatientContactMaterials = new ArrayList();
   }

   // Set / get methods

   public void setNoBiocompatibilityRationale(String aNoBiocompatibilityRationale)
   {
      noBiocompatibilityRationale = aNoBiocompatibilityRationale;
   }

   public String getNoBiocompatibilityRationale()
   {
      return noBiocompatibilityRationale;
   }

   // Biocompatibility Document methods

   public ArrayList getBiocompatibilityDocumentList()
   {
      // Returns the live list, so items added through it count toward this object's totals.
      return listBiocompatibilityDocuments;
   }

   public void addItemBiocompatibilityDocument(CDRH510K_Attachment aBiocompatibilityDocument)
   {
      listBiocompatibilityDocuments.add(aBiocompatibilityDocument);
   }

   public int getItemBiocompatibilityDocumentCount()
   {
      return listBiocompatibilityDocuments.size();
   }

   public CDRH510K_Attachment getItemBiocompatibilityDocument(int aIndex)
   {
      CDRH510K_Attachment mResult = null;

      if (aIndex < listBiocompatibilityDocuments.size())
      {
         mResult = (CDRH510K_Attachment)listBiocompatibilityDocuments.get(aIndex);
      }

      return mResult;
   }

   // Patient Contact Material Methods
   public ArrayList getPatientContactMaterialList()
   {
      return listPatientContactMaterials;
   }

   public void addItemPatientContactMaterial(CDRH510K_PatientContactMaterials aPatientContactMaterial)
   {
      listPatientContactMaterials.add(aPatientContactMaterial);
   }

   public int getItemPatientContactMaterialCount()
   {
      return listPatientContactMaterials.size();
   }

   public CDRH510K_PatientContactMaterials getItemPatientContactMaterial(int aIndex)
   {
      CDRH510K_PatientContactMaterials mResult = null;

      // An index at or past the size yields null, e.g. index 3 of three entries; a negative index
      // throws IndexOutOfBoundsException from ArrayList.get.
      if (aIndex < listPatientContactMaterials.size())
      {
         mResult = (CDRH510K_PatientContactMaterials)listPatientContactMaterials.get(aIndex);
      }

      return mResult;
   }
}
