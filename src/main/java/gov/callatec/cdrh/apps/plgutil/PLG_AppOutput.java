/*
 * Holds the settings for producing output documents from an XML source: file names and locations
 * for a letter, a report, a blank report and a package, plus schema, schematron, form, temp and
 * signature settings. The constructor sets every setting to an empty string, and setArgumentValues
 * can then override them from a properties object using the key constants declared here. The
 * event, output and certification methods only return fixed defaults (false or an empty string).
 * Errors collect in a list that is created on first use, and callers read them back through the
 * getters.
 */
package gov.callatec.cdrh.apps.plgutil;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

public class PLG_AppOutput
{
   /**
    * Property keys that setArgumentValues looks up in the argument properties, each tied to one
    * setter; file-name and location keys are read in pairs.
    */
   public static String XML_SOURCE_FILENAME     = "XMLSourceFileName";
   public static String XML_SOURCE_LOCATION     = "XMLSourceLocation";
   public static String LETTER_OUTPUT_FILENAME  = "LetterOutputFileName";
   public static String LETTER_OUTPUT_LOCATION  = "LetterOutputLocation";
   public static String REPORT_OUTPUT_FILENAME  = "ReportOutputFileName";
   public static String REPORT_OUTPUT_LOCATION  = "ReportOutputLocation";
   public static String BLANK_REPORT_OUTPUT_FILENAME  = "BlankReportOutputFileName";
   public static String BLANK_REPORT_OUTPUT_LOCATION  = "BlankReportOutputLocation";
   public static String PACKAGE_OUTPUT_FILENAME  = "PackageOutputFileName";
   public static String PACKAGE_OUTPUT_LOCATION  = "PackageOutputLocation";
   public static String OUTPUT_LOCATION         = "OutputLocation";
   public static String FORM_LOCATION           = "FormLocation";
   public static String TEMP_LOCATION           = "TempLocation";
   public static String GENERATED_BY            = "GeneratedBy";
   public static String SCHEMA_FILENAME         = "SchemaFileName";
   public static String SCHEMA_LOCATION         = "SchemaLocation";
   public static String SCHEMATRON_FILENAME     = "SchematronFileName";
   public static String SCHEMATRON_LOCATION     = "SchematronLocation";
   
   /**
    * Keys for the signature file and its password, which setArgumentValues reads and applies
    * together as one pair.
    */
   public static String DIGITAL_SIGNATURE_FILE = "DigitalSignatureFile";
   public static String DIGITAL_SIGNATURE_PASSWORD = "DigitalSignaturePassword";

   /**
    * Event codes meant for processEvent, numbered 0 to 15; most operations come as a pre/post
    * pair, and packaging has a middle EVENT_PACKAGE step between its pre and post codes.
    */
   public static int EVENT_NONE             = 0;
   public static int EVENT_PRE_NEW_CREATE   = 1;
   public static int EVENT_POST_NEW_CREATE  = 2;
   
   public static int EVENT_PRE_OPEN   = 3;
   public static int EVENT_POST_OPEN  = 4;
   
   public static int EVENT_PRE_CLOSE   = 5;
   public static int EVENT_POST_CLOSE  = 6;
   
   public static int EVENT_PRE_SAVE   = 7;
   public static int EVENT_POST_SAVE  = 8;
   
   public static int EVENT_PRE_SAVE_AS_CREATE   = 9;
   public static int EVENT_POST_SAVE_AS_CREATE  = 10;
   
   public static int EVENT_PRE_DELETE   = 11;
   public static int EVENT_POST_DELETE  = 12;
   
   public static int EVENT_PRE_PACKAGE   = 13;
   public static int EVENT_PACKAGE       = 14;
   public static int EVENT_POST_PACKAGE  = 15;
   
   /**
    * Null after construction and changed only through setDataStore.
    */
   protected XML_DataStore dataStore;
   /**
    * File names are stored as given; letter, report, blank report, package, output, form and temp
    * locations pass through IBF_UtilFile.checkFilePath, while the XML source, schema and
    * schematron locations are stored unchanged.
    */
   protected String xmlSourceFileName;
   protected String xmlSourceFileLocation;
   protected String letterOutputFileName;
   protected String letterOutputLocation;
   protected String reportOutputFileName;
   protected String reportOutputLocation;
   protected String blankReportOutputFileName;
   protected String blankReportOutputLocation;
   protected String packageOutputFileName;
   protected String packageOutputLocation;
   protected String outputLocation;
   protected String formLocation;
   protected String tempLocation;
   protected String generatedBy;
   protected String schemaFileName;
   protected String schemaLocation;
   protected String schematronFileName;
   protected String schematronLocation;
   protected String digitalSignatureFile;
   protected String digitalSignaturePassword;
   /**
    * Stays null until addErrorText is first called, so readers of this field must handle null.
    */
   protected ArrayList errorText;
   
   /**
    * Created empty by the constructor and never written by this class; getReturnValues hands out
    * this same instance.
    */
   protected IBF_UtilProperties returnValues;
   /**
    * Replaced as a whole by setArgumentValues, so the empty instance made in the constructor is
    * dropped once arguments are supplied.
    */
   protected IBF_UtilProperties argumentValues;
   
   /**
    * Every setting goes through its setter with an empty string, so no field except dataStore and
    * errorText is left null, and settings that setArgumentValues skips keep the value "".
    */
   public PLG_AppOutput()
   {
      super();
      setDataStore(null);
      setXMLSourceFileNameAndLocation("","");
      setLetterFileNameAndLocation("", "");
      setReportFileNameAndLocation("", "");
      setBlankReportFileNameAndLocation("", "");
      setPackageFileNameAndLocation("", "");
      setSchemaFileNameAndLocation("", "");
      setSchematronFileNameAndLocation("", "");
      setOutputLocation("");
      setFormLocation("");
      setTempLocation("");
      setGeneratedBy("");
      setDigitalSignature("", "");
      returnValues = new IBF_UtilProperties();
      argumentValues = new IBF_UtilProperties();
   }
   
   public void setDataStore(XML_DataStore aDataStore)
   {
      dataStore = aDataStore;
   }
   
   public void setXMLSourceFileNameAndLocation(String aXMLSourceFileName, String aXMLSourceFileLocation)
   {
      xmlSourceFileName = aXMLSourceFileName;
      xmlSourceFileLocation = aXMLSourceFileLocation;
   }   
   
   /**
    * Only the location is normalized by checkFilePath; the file name is kept exactly as passed.
    */
   public void setLetterFileNameAndLocation(String aOutputFileName, String aOutputLocation)
   {
      letterOutputFileName = aOutputFileName;
      letterOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
   }

   public void setReportFileNameAndLocation(String aOutputFileName, String aOutputLocation)
   {
      reportOutputFileName = aOutputFileName;
      reportOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
   }

   public void setBlankReportFileNameAndLocation(String aOutputFileName, String aOutputLocation)
   {
      blankReportOutputFileName = aOutputFileName;
      blankReportOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
   }

   public void setPackageFileNameAndLocation(String aOutputFileName, String aOutputLocation)
   {
      packageOutputFileName = aOutputFileName;
      packageOutputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
   }   
   
   /**
    * Unlike the output setters, the schema location is stored without going through checkFilePath.
    */
   public void setSchemaFileNameAndLocation(String aSchemaFileName, String aSchemaLocation)
   {
      schemaFileName = aSchemaFileName;
      schemaLocation = aSchemaLocation;
   }   
   
   public void setSchematronFileNameAndLocation(String aSchematronFileName, String aSchematronLocation)
   {
      schematronFileName = aSchematronFileName;
      schematronLocation = aSchematronLocation;
   }   

   public void setOutputLocation(String aOutputLocation)
   {
      outputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
   }

   public void setFormLocation(String aFormLocation)
   {
      formLocation = IBF_UtilFile.checkFilePath(aFormLocation);
   }

   public void setTempLocation(String aTempLocation)
   {
      tempLocation = IBF_UtilFile.checkFilePath(aTempLocation);
   }

   public void setGeneratedBy(String aGeneratedBy)
   {
      generatedBy = aGeneratedBy;
   }

   public void setDigitalSignature(String aDigitalSignatureFile, String aDigitalSignaturePassword)
   {
      digitalSignatureFile = aDigitalSignatureFile;
      digitalSignaturePassword = aDigitalSignaturePassword;
   }

   /**
    * Receives one of the EVENT_ codes; this default returns false for every code and changes no
    * state.
    */
   public boolean processEvent(int aEventType)
   {
      return false;
   }
   
   /**
    * Default result is false.
    */
   public boolean outputLetter()
   {
      return false;
   }
   
   public boolean outputReport()
   {
      return false;
   }
   
   public boolean outputBlankReport()
   {
      return false;
   }
   
   public boolean outputPackage()
   {
      return false;
   }
   
   /**
    * Default certification text is the empty string.
    */
   public String getCertificationText()
   {
      return "";
   }
   
   /**
    * Stores the given properties, then checks each setting in turn. A name/location pair is
    * applied when either value has length greater than zero, and both values are then set
    * together. For example, LetterOutputLocation "out" with an empty LetterOutputFileName sets the
    * letter name to "" and the location to checkFilePath("out"), replacing any earlier name.
    */
   public void setArgumentValues(IBF_UtilProperties aArgumentValues)
   {
      argumentValues = aArgumentValues;
      
      String mXMLSourceFileName = argumentValues.getText(XML_SOURCE_FILENAME);
      String mXMLSourceLocation = argumentValues.getText(XML_SOURCE_LOCATION);
      // Both values empty leaves the current pair untouched, so an earlier setter call survives
      // when the arguments omit the pair.
      if(mXMLSourceFileName.length() > 0 || mXMLSourceLocation.length() > 0)
      {
         setXMLSourceFileNameAndLocation(mXMLSourceFileName, mXMLSourceLocation);
      }
      
      String mLetterOutputFileName = argumentValues.getText(LETTER_OUTPUT_FILENAME);
      String mLetterOutputLocation = argumentValues.getText(LETTER_OUTPUT_LOCATION);
      if(mLetterOutputFileName.length() > 0 || mLetterOutputLocation.length() > 0)
      {
         setLetterFileNameAndLocation(mLetterOutputFileName, mLetterOutputLocation);
      }
      
      String mReportOutputFileName = argumentValues.getText(REPORT_OUTPUT_FILENAME);
      String mReportOutputLocation = argumentValues.getText(REPORT_OUTPUT_LOCATION);
      if(mReportOutputFileName.length() > 0 || mReportOutputLocation.length() > 0)
      {
         setReportFileNameAndLocation(mReportOutputFileName, mReportOutputLocation);
      }
      
      String mBlankReportOutputFileName = argumentValues.getText(BLANK_REPORT_OUTPUT_FILENAME);
      String mBlankReportOutputLocation = argumentValues.getText(BLANK_REPORT_OUTPUT_LOCATION);
      if(mBlankReportOutputFileName.length() > 0 || mBlankReportOutputLocation.length() > 0)
      {
         setBlankReportFileNameAndLocation(mBlankReportOutputFileName, mBlankReportOutputLocation);
      }
      
      String mPackageOutputFileName = argumentValues.getText(PACKAGE_OUTPUT_FILENAME);
      String mPackageOutputLocation = argumentValues.getText(PACKAGE_OUTPUT_LOCATION);
      if(mPackageOutputFileName.length() > 0 || mPackageOutputLocation.length() > 0)
      {
         setPackageFileNameAndLocation(mPackageOutputFileName, mPackageOutputLocation);
      }
      
      String mSchemaFileName = argumentValues.getText(SCHEMA_FILENAME);
      String mSchemaLocation = argumentValues.getText(SCHEMA_LOCATION);
      if(mSchemaFileName.length() > 0 || mSchemaLocation.length() > 0)
      {
         setSchemaFileNameAndLocation(mSchemaFileName, mSchemaLocation);
      }
      
      String mSchematronFileName = argumentValues.getText(SCHEMATRON_FILENAME);
      String mSchematronLocation = argumentValues.getText(SCHEMATRON_LOCATION);
      if(mSchematronFileName.length() > 0 || mSchematronLocation.length() > 0)
      {
         setSchematronFileNameAndLocation(mSchematronFileName, mSchematronLocation);
      }
      
      // Single-value settings are applied only when non-empty, so an empty argument can never
      // clear a location set earlier.
      String mOutputLocation = argumentValues.getText(OUTPUT_LOCATION);
      if(mOutputLocation.length() > 0)
      {
         setOutputLocation(mOutputLocation);
      }
      
      String mFormLocation = argumentValues.getText(FORM_LOCATION);
      if(mFormLocation.length() > 0)
      {
         setFormLocation(mFormLocation);
      }
      
      String mTempLocation = argumentValues.getText(TEMP_LOCATION);
      if(mTempLocation.length() > 0)
      {
         setTempLocation(mTempLocation);
      }
      
      // Follows the same rule: an empty GeneratedBy leaves the previous value in place.
      String mGeneratedBy = argumentValues.getText(GENERATED_BY);
      if(mGeneratedBy.length() > 0)
      {
         setGeneratedBy(mGeneratedBy);
      }
      
      String mDigitalSignatureFile = argumentValues.getText(DIGITAL_SIGNATURE_FILE);
      String mDigitalSignaturePassword = argumentValues.getText(DIGITAL_SIGNATURE_PASSWORD);
      // Applied as a pair like the file settings, so supplying only a password also replaces the
      // signature file with "".
      if(mDigitalSignatureFile.length() > 0 || mDigitalSignaturePassword.length() > 0)
      {
         setDigitalSignature(mDigitalSignatureFile, mDigitalSignaturePassword);
      }
      
   }
   
   /**
    * Returns the shared instance, not a copy; changes made by the caller are visible to this
    * object.
    */
   public IBF_UtilProperties getReturnValues()
   {
      return returnValues;
   }
   
   /**
    * Returns the live list, or null if no error has been added yet; getErrorTextArray never
    * returns null.
    */
   public ArrayList getErrorText()
   {
      return errorText;
   }
   
   public String[] getErrorTextArray()
   {
      // errorText is only created once the first error is added
      if(errorText == null)
      {
         return new String[0];
      }
      // Copies into a fresh array sized to the current error count, so later additions do not
      // change the returned array.
      String[] mErrorText = new String[errorText.size()];
      for(int i=0; i<errorText.size(); i++)
      {
         // Each element is cast to String; addErrorText only ever adds String values, so the cast
         // holds for errors added through it.
         mErrorText[i] = (String) errorText.get(i);
      }
      return mErrorText;
   }
   /**
    * Creates the list on the first call, then appends in call order; duplicate messages are kept.
    */
   protected void addErrorText(String aNewErrorText)
   {
      if(errorText == null)
      {
         errorText = new ArrayList();
      }
      errorText.add(aNewErrorText);
   }
}
