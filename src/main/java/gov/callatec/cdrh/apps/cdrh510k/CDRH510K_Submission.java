package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/*** The CDRH510K_Submission object is used to represent the root (base) structure of a VDOCS premarket notification ***/
public class CDRH510K_Submission
{
      /*** This value holds the KNumber of the Premarket Notification **/
      private String kNumber;

      /*** This value holds the schema version of the Premarket Notification **/
      private String schemaVersion;

      /*** This value holds a reference to the dataset for the preliminarily section of the premarket notification **/
      private CDRH510K_PreliminaryInformation preliminaryInformation = null;

      /*** This value holds a reference to dataset for the premarket notification section of the premarket notification **/
      private CDRH510K_PremarketNotification premarketNotification = null;

      /*** This value holds the supplemental dataset for the premarket notifications **/
      /*** The value is a list of supplement deficiency entries ***/
      private ArrayList listSupplementDeficiency        = new ArrayList();

      /**
       * All fields start unset, so both sections read as null until their setters are called.
       */
      public CDRH510K_Submission()
      {
      }

      /** Set the K number for backend processing only **/
      public void setKNumber(String aKNumber)
      {
         // The K number is stored as given and is not checked for format.
         kNumber = aKNumber;
      }

      /** Get the K number for backend processing only  **/
      public String getKNumber()
      {
        return kNumber;
      }  
      
      /** Set the schema version for the XML documents **/
      public void setSchemaVersion(String aSchemaVersion)
      {
         schemaVersion = aSchemaVersion;
      }

      /** Get the schema version for the XML documents **/
      public String getSchemaVersion()
      {
        return schemaVersion;
      }  
      
      /** Set the dataset object for the first part of the document **/
      public void setPreliminaryInformation(CDRH510K_PreliminaryInformation aPreliminaryInformation)
      {
         // Replaces any earlier section, and null is accepted, which clears it.
         preliminaryInformation = aPreliminaryInformation;
      }

      /** Get the dataset of the first part of the xml document **/
      public CDRH510K_PreliminaryInformation getPreliminaryInformation()
      {
        return preliminaryInformation;
      }  
      
      /** Set the dataset object for the second part of the document **/
      public void setPremarketNotification(CDRH510K_PremarketNotification aPremarketNotification)
      {
         premarketNotification = aPremarketNotification;
      }

      /** Get the dataset object of the second part of the document **/
      public CDRH510K_PremarketNotification getPremarketNotification()
      {
        return premarketNotification;
      }  
      
      /** Add a item to this objects supplement deficiency list **/
      public void addItemSupplementDeficiency(CDRH510K_SupplementDeficiency aSupplementDeficiency)
      {
        listSupplementDeficiency.add(aSupplementDeficiency);
      }
  
      /** Get the item count in this objects supplement deficiency list **/
      public int getItemSupplementDeficiencyCount()
      {
        return listSupplementDeficiency.size();
      }
  
      /** Get a item from the supplement deficiency list at the given index **/
      public CDRH510K_SupplementDeficiency getItemSupplementDeficiency( int aIndex )
      {
        CDRH510K_SupplementDeficiency mResult = null;

        // An index at or past the count gives null, while a negative index throws
        // IndexOutOfBoundsException.
        if (aIndex < listSupplementDeficiency.size())
        {
          // The list is only filled through the add method, so this cast holds for every item it
          // stores.
          mResult = (CDRH510K_SupplementDeficiency)listSupplementDeficiency.get(aIndex);
        }
         
        return mResult;
      }

}
