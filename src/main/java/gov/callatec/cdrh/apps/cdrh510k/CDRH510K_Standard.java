package gov.callatec.cdrh.apps.cdrh510k;

/** The object represents a standard for the PremarketNotification. **/
public class CDRH510K_Standard {

      /** This value represents the body that maintains the standard. ex. (ANSI, AAMI, ASTM, CEN, CSA, IEC, ISO) **/
      private String standardBody;

      /** This value represents the reference number for the standard. **/
      private String standardReferenceNumber;

      /** This value represents the GC year for the standard. **/
      private String standardYear;

      /** This value represents the category of the standard. ex. biolog, electrical, software, etc. **/
      private String standardCategory;

      /** This value represents the title of the standard. **/
      private String standardTitle;

      /** This value represents the designated FDA Recognized Consensus Standard status of the standard. **/
      private String fdaRecognizedStatus   = "false";

      /** Set the abbreviation for the designated Standards body that maintains the standard **/
      public void setStandardBody(String aStandardBody)
      {
        // The standard body, reference number and year are plain strings, so a year such as "2007"
        // is never checked as a number.
        standardBody = aStandardBody;
      }
      
      /** Get the abbreviation for the designated Standards body that maintains the standard **/      
      public String getStandardBody()
      {
        return standardBody;
      }

      /** Set the reference number for the standard **/
      public void setStandardReferenceNumber(String aStandardReferenceNumber)
      {
        standardReferenceNumber = aStandardReferenceNumber;
      }
      
      /** Get the reference number for the standard **/      
      public String getStandardReferenceNumber()
      {
        return standardReferenceNumber;
      }

      /** Set the Gregorian Calendar year the standard was recognized **/
      public void setStandardYear(String aStandardYear)
      {
        standardYear = aStandardYear;
      }
      
      /** Get the Gregorian Calendar year the standard was recognized **/      
      public String getStandardYear()
      {
        return standardYear;
      }

      /** Set the category of the standard. ex. biolog, electrical, software, etc **/
      public void setStandardCategory(String aCategory)
      {
        standardCategory = aCategory;
      }
      
      /** Get the category of the standard. ex. biolog, electrical, software, etc **/      
      public String getStandardCategory()
      {
        return standardCategory;
      }

      /** Set the title of the standard represented in the original language **/
      public void setStandardTitle(String aTitle)
      {
        standardTitle = aTitle;
      }
      
      /** Get the title of the standard represented in the original language **/      
      public String getStandardTitle()
      {
        return standardTitle;
      }

      /** Set the designated status value for this standard as recognized by the FDA.  Values: true or false **/
      public void setFDARecognizedStatus(String aFDARecognizedStatus)
      {
        // Stored as given, so callers that compare against "true" treat any other text, or null,
        // as not recognized.
        fdaRecognizedStatus = aFDARecognizedStatus;
      }
      
      /** Get the designated status value for this standard as recognized by the FDA.  Values: true or false **/      
      public String getFDARecognizedStatus()
      {
        // Returns "false" until set, because the field is initialised to that string.
        return fdaRecognizedStatus;
      }
}
