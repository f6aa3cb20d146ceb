/*
 * Gathers static helpers and shared constants for the framework. The property getters ask a
 * singleton (application, user, GUI or file types) for its data on every call. The location
 * getters build on the user properties: each reads one key and passes its text through
 * IBF_UtilFile.checkFilePath. The two system-variable methods look for the SYSTEM_VARIABLE_ tokens
 * declared near the end and put in a current date, a new GUID or the package location. Apart from
 * its static final fields, the class keeps no state of its own.
 */
package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_App;
import gov.callatec.cdrh.framework.ibf.IBF_FileTypes;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_User;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.lang.StringUtils;

/**
 * IBF_Util contains a number of static constants for use by methods within any
 * object class.
 */
public final class IBF_Util {

    /**
     * The private constructor and the final class together stop instances from being made, so
     * every member is reached through the class name.
     */
    private IBF_Util() {
    }
    
    //Redirect output to file
    public static void saveToOutFile(String aOutputText )  
    { 
        // Appends one line of text to out.txt in the current working directory by pointing
        // System.out at that file for a moment and then pointing it back. The file is opened in
        // append mode, so earlier text is kept. Both stream variables start as null so the finally
        // block can restore and close whatever was actually set up.
        PrintStream orgStream = null; 
        PrintStream fileStream = null; 
          
        try{ 
            //Saving the original stream 
            orgStream = System.out; 
              
            //Redirecting console output to file 
            fileStream = new PrintStream(new FileOutputStream("out.txt", true)); 
            // System.setOut affects the whole JVM, so anything another thread prints during this
            // window also goes into out.txt.
            System.setOut(fileStream); 
              
            //Writing data to file 
            System.out.println(aOutputText);  
            // The flush pushes the buffered line into the file before the original stream is put
            // back.
            System.out.flush();
              
            //Redirecting console output to original stream 
            System.setOut(orgStream); 
            fileStream.close(); 
        }catch(Exception ex){ 
            //Printing Exception to Original Stream 
            System.out.println("Redirecting output & exceptions to file"); 
            ex.printStackTrace(); 
            return;
        }finally{ 
            //Close the Stream
            System.setOut(orgStream); 
            // The null check covers the case where opening out.txt threw, which leaves no file
            // stream to close.
            if (fileStream != null) {
                fileStream.close(); 
            }
        } 
    }   
    
    /**
     * Get the application properties.
     *
     * @return    the application properties
     */
    public static IBF_UtilProperties getAppProperties() {
        // No reference is kept here; each call asks IBF_App.getInstance() again and returns that
        // instance's properties.
        IBF_App mApp = IBF_App.getInstance();
        return mApp.getProperties();
    }

    /**
     * getUserProperties.
     *
     * @return IBF_UtilProperties
     */
    public static IBF_UtilProperties getUserProperties() {
        // Same pattern as getAppProperties, applied to the user singleton; the location getters
        // below read all their keys from this object.
        IBF_User mUser = IBF_User.getInstance();
        return mUser.getProperties();
    }

    /**
     * getGUIProperties.
     *
     * @return IBF_UtilProperties : properties related to the IBF_GUI class
     */
    public static IBF_UtilProperties getGUIProperties() {
        IBF_GUI mGUI = IBF_GUI.getInstance();
        return mGUI.getProperties();
    }

    /**
     * getFileTypeList.
     *
     * @return IBF_FileTypeList : list of IBF_FileType objects
     */
    public static IBF_FileTypeList getFileTypeList() {
        // Unlike the other getters, this asks the file-types singleton for its application
        // file-type list rather than for properties.
        IBF_FileTypes mFileTypes = IBF_FileTypes.getInstance();
        return mFileTypes.getAppFileTypes();
    }

    /**
     * getDataLocation.
     *
     * @return  the data file location (path) stored in User Properties
     */
    public static String getDataLocation() {
        // Reads the location_data key and passes the text through IBF_UtilFile.checkFilePath. The
        // other location getters repeat these two steps with their own keys, and
        // getContactAddressBookLocation falls back to this value.
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        return IBF_UtilFile
                .checkFilePath(mUserProperties.getText("location_data"));
    }

    /**
     * getOutputLocation.
     *
     * @return the output file location (path) stored in User Properties
     */
    public static String getOutputLocation() {
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        return IBF_UtilFile.checkFilePath(mUserProperties.getText("location_output"));
    }

    /**
     * getPackLocation.
     *
     * @return  the package file location (path) stored in User Properties
     */
    public static String getPackLocation() {
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        return IBF_UtilFile
                .checkFilePath(mUserProperties.getText("location_pack"));
    }

    /**
     * getTempLocation.
     *
     * @return  temp file location (path) stored in User Properties
     */
    public static String getTempLocation() {
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        return IBF_UtilFile.checkFilePath(mUserProperties.getText("location_temp"));
    }

    /**
     * getAttachLocation.
     *
     * @return  the default location to start while looking for files to attach
     */
    public static String getAttachLocation() {
        // The location_attach key gives the starting folder for attachment browsing; unlike the
        // address book getter, there is no fallback when it is empty.
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        return IBF_UtilFile
                .checkFilePath(mUserProperties.getText("location_attach"));
    }

    /**
     * getContactAddressBookLocation.
     *
     * @return the location (path) of the address book stored in User Properties.
     * If there is no user address book, then the
     * data location will be returned
     */
    public static String getContactAddressBookLocation() {
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        // The address book key goes through the same checkFilePath step as the other locations,
        // and an empty result is treated as unset.
        String mLocation = IBF_UtilFile.checkFilePath(mUserProperties.getText("location_contact_address_book"));
        // An empty checked path falls back to the data location. For example, a blank
        // location_contact_address_book yields whatever getDataLocation returns for location_data.
        if (mLocation.length() == 0) {
            mLocation = getDataLocation();
        }
        return mLocation;
    }

    /**
     * getAppSubTerm.
     *
     * @return  the application submission term stored in Application Properties
     */
    public static String getAppSubTerm() {
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mAppSubTerm = mAppProperties.getText("app_submission_term");
        // When app_submission_term is empty, the fixed term "Submission" is used, so a returned
        // term is never empty.
        if (mAppSubTerm.length() == 0) {
            mAppSubTerm = "Submission";
        }
        return mAppSubTerm;
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * getSystemVariableValue.
     *
     * @param aValue :
     * @return String : determine value by the passed string
     */
    public static String getSystemVariableValue(String aValue) {
        // Compares the whole string against each token, ignoring case. "!{guid}!" yields a fresh
        // GUID, while "ID !{GUID}!" matches neither token and is returned unchanged; embedded
        // tokens are handled by replaceSystemVariableWithValue. A null argument throws
        // NullPointerException at the first comparison.
        String mResult = aValue;

        if (aValue.equalsIgnoreCase(SYSTEM_VARIABLE_DATE_MMDDYY)) {
            // The date format string is passed separately; the token text only acts as a marker
            // and is never parsed.
            mResult = IBF_UtilStr.getCurrentDateText("MM/dd/yyyy");
        } else if (aValue.equalsIgnoreCase(SYSTEM_VARIABLE_GUID)) {
            // A new IBF_UtilGUID object is built for each call that matches.
            mResult = new IBF_UtilGUID().getGUID();
        }

        return mResult;
    }

    /**
     * replaceSystemVariableWithValue.
     *
     * @param aValue : 
     * @return String : Replaces system values in a string with the actual value.
     */
    public static String replaceSystemVariableWithValue(String aValue) {
        // Searches for tokens case-sensitively and handles only the first kind found, checking
        // date, then GUID, then package folder. String.replace then swaps every occurrence of that
        // one token with a single shared value. For example, "A !{GUID}! B !{GUID}!" gets the same
        // GUID in both places, while "!{DATE:MM/DD/YYYY}! !{GUID}!" has its date filled in and
        // keeps the GUID token as it is.
        String mResult = aValue;
        if (aValue.indexOf(IBF_Util.SYSTEM_VARIABLE_DATE_MMDDYY) >= 0) {
            String mDate = IBF_UtilStr.getCurrentDateText("MM/dd/yyyy");
            mResult = mResult.replace(IBF_Util.SYSTEM_VARIABLE_DATE_MMDDYY,
                    mDate);
        } else if (aValue.indexOf(IBF_Util.SYSTEM_VARIABLE_GUID) >= 0) {
            String mGUID = new IBF_UtilGUID().getGUID();
            mResult = mResult.replace(IBF_Util.SYSTEM_VARIABLE_GUID,
                    mGUID);
        } else if (aValue.indexOf(IBF_Util.SYSTEM_VARIABLE_PACKAGE_FOLDER) >= 0) {
            // The folder text comes from getPackLocation, that is, the location_pack user property
            // after checkFilePath.
            mResult = mResult.replace(
                    IBF_Util.SYSTEM_VARIABLE_PACKAGE_FOLDER,
                    getPackLocation());
        }
        return mResult;
    }

    /**
     * delay.
     *
     * @param aSeconds :
     */
    public static void delay(double aSeconds) {
        try {
            // The cast truncates toward zero after scaling: 1.5 becomes 1500 ms and 0.0004 becomes
            // 0 ms. Any exception from sleep is caught and ignored, including InterruptedException
            // and the IllegalArgumentException that a negative time raises, so the method simply
            // returns early.
            Thread.sleep((long) (aSeconds * 1000)); // convert to milliseconds
        } catch (Exception e) {
        }
    }

    /**
     * ConvertStackTraceToString.
     *
     * @param aException :
     * @return String : converts the stack trace of an exception into a string.
     */
    public static String ConvertStackTraceToString(Exception aException) {
        try {

            // The trace is printed into an in-memory StringWriter instead of standard error. The
            // text is then framed by "------" lines, each ending in CRLF.
            StringWriter mStringWriter = new StringWriter();
            PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
            aException.printStackTrace(mPrintWriter);

            return "------\r\n" + mStringWriter.toString() + "------\r\n";

        } catch (Exception mException) {
            // A null exception argument makes printStackTrace throw NullPointerException, which
            // lands here and yields this fixed text.
            return "bad exception stack.";
        }

    }

    /*
     *check to see if year is leap year
     */
    /**
     * isLeapYear.
     *
     * @param aYear :
     * @return boolean : if the year is a leap year, return true, else false
     */
    public static boolean isLeapYear(int aYear) {
        // A year is a leap year when it is divisible by 4, except for century years that are not
        // divisible by 400. So 8 and 400 give true, and 100 gives false.
        return ((aYear % 4 == 0) && ((aYear % 100 != 0) || (aYear % 400 == 0)));
    }

    /**
     * @param aString : string
     * @param aString2 : string2
     * @return  boolean
     */
    public static boolean isNotBlankAndEquals(String aString, String aString2) {
        boolean mReturn = false;
        // Both values must pass StringUtils.isNotBlank (not null, not empty, not whitespace only)
        // before the case-sensitive equals runs. So two nulls, or "  " and "  ", give false, while
        // "abc" and "abc" give true.
        if (StringUtils.isNotBlank(aString) && StringUtils.isNotBlank(aString2)) {
            mReturn = aString.equals(aString2);
        }
        return mReturn;
    }

    //------------------------------ Class-level Constants ---------------------
    // >>> DEVELOPER NOTE: Changing the value of any constant in this file could
    // cause unexpected results in functions that utilize the value.  Extreme
    // care should be used before drastically changing a value of this nature.
    //--------------------------------------------------------------------------
    // Miscellaneous Variables
    /**
     * Debugging off.
     */
    public static final int DEBUG_OFF = 0;

    /**
     * Development Mode.
     */
    public static final int DEBUG_ON_DEVELOPMENT = 1;

    /**
     * Runtime Mode.
     */
    public static final int DEBUG_ON_RUNTIME = 2;

    /**
     * Error logging file.
     */
    public static final String ERROR_LOG_FILE = "errorlog";

    /**
     * Error logging node.
     */
    public static final String ERROR_NODE = "error";

    /**
     * Error logging field.
     */
    public static final String ERROR_METHOD_NODE = "method";

    /**
     * Error logging field.
     */
    public static final String ERROR_DATE_NODE = "date";

    /**
     * Error logging field.
     */
    public static final String ERROR_TEXT_NODE = "text";

    /**
     * Application debugging mode (0 = production, 1= testing).
     */
    public static final int DEBUG_MODE = DEBUG_ON_DEVELOPMENT;

    /**
     * The four option kinds are numbered 1 to 4; the OPTIONS_FILE_ names below cover the
     * organization, designer and internal kinds.
     */
    public final static int OPTIONS_ORGANIZATION = 1;
    public final static int OPTIONS_DESIGNER = 2;
    public final static int OPTIONS_TEMPLATE = 3;
    public final static int OPTIONS_INTERNAL = 4;

    // File Names
    public final static String ENVIRONMENT_FILE = "environment.txt";
    public final static String OPTIONS_FILE_ORG = "option_org.xml";
    public final static String OPTIONS_FILE_DESIGNER = "option_des.xml";
    public final static String OPTIONS_FILE_INTERNAL = "option_int.xml";
    public final static String FILE_IMPORT_DEFINITION = "import_definition.html";
    public final static String FILE_IMPORT_ISSUES = "import_issues.html";

    // File Folders
    public final static String TEMPLATE_LOCATION = "template" + File.separator;
    /**
     * Each folder name ends with File.separator so a file name can be appended directly. For
     * example, DATA_LOCATION_DEFAULT + FILE_ADDRESS_BOOK gives "data/addressbook.xml" where the
     * separator is "/" and "data\addressbook.xml" on Windows.
     */
    public final static String FORM_LOCATION_DEFAULT = "form" + File.separator;
    public final static String DATA_LOCATION_DEFAULT = "data" + File.separator;
    public final static String OUTPUT_LOCATION_DEFAULT = "output" + File.separator;
    public final static String TEMP_LOCATION_DEFAULT = "temp" + File.separator;
    public final static String SUPPORT_LOCATION_DEFAULT = "support" + File.separator;

    // Template XML Archive Constants 
    public final static String FILE_CONTACT = "clist.xml";
    public final static String FILE_ESTABLISHMENT = "elist.xml";
    public final static String FILE_ADDRESS_BOOK = "addressbook.xml";
    public final static String TEMPLATE_FILE = "template.jar";
    public final static String TEMPLATE_ARCHIVE = "archive01.jar";
    public final static String TEMPLATE_CRC_LIST = "CRCLIST.xml";
    public final static String STRUCTURED_DATA_FILE = "structured.xml";
    public final static String REPORT_MISSING_DATA = "missdata.html";
    public final static String REPORT_LETTER = "letter.html";
    public final static String REPORT_BLANK_FORM = "form.html";
    public final static String REPORT_HTML = "report.html";
    public final static String REPORT_PDF = "report.pdf";
    /**
     * Single-letter report type codes, kept apart from the REPORT_PDF and REPORT_HTML file names
     * above.
     */
    public final static String REPORT_TYPE_PDF_CODE = "P";
    public final static String REPORT_TYPE_HTML_CODE = "H";
    public final static String REPORT_TYPE_CUSTOM_CODE = "C";
    /**
     * Each delivery approach has a short code and a separate label for display; the two members of
     * a pair share the GATEWAY or CD suffix, so a change to one may call for a matching change to
     * the other.
     */
    public final static String PACK_DIALOG_APPROACH_GATEWAY_CODE = "GATEWAY";
    public final static String PACK_DIALOG_APPROACH_CD_CODE = "CD";
    public final static String PACK_DIALOG_APPROACH_GATEWAY_LABEL = "Send electronically through the Gateway";
    public final static String PACK_DIALOG_APPROACH_CD_LABEL = "Send through the mail on CD";

    // Adobe Applications
    public static final String ADOBE_DEFAULT_FOLDER = "c:" + File.separator + "Program Files" + File.separator + "Adobe";
    /**
     * These are bare executable names to be joined with the folder above, which starts at drive c:
     * and is built with File.separator.
     */
    public static final String ADOBE_ACROBAT = "Acrobat.exe";
    public static final String ADOBE_READER = "AcroRd32.exe";

    // Option Node Exits: R=return to question with highlight on [old] option/code; C=continue with no action; A=use action above
    public static final String OPTION_NODE_EXIT_RETURN = "R";
    public static final String OPTION_NODE_EXIT_CONTINUE = "C";
    public static final String OPTION_NODE_EXIT_ADDITEM = "A";

    // Option Lists
    public static final String OPTIONLIST_OPTION_GROUPS = "1";
    /**
     * Option list codes are decimal strings. "3" is not assigned in this group, and later groups
     * leave gaps such as 56 to 59, 66 to 69 and 92 to 97.
     */
    public static final String OPTIONLIST_QUESTION_LIST_NAMES = "2";
    public static final String OPTIONLIST_RULE_ACTIONS = "4";
    public static final String OPTIONLIST_COUNTRY_FORMAT = "5";
    public static final String OPTIONLIST_PHONE_FORMAT = "6";
    public static final String OPTIONLIST_NUMERIC_TYPE = "7";
    public static final String OPTIONLIST_MESSAGE_TYPE = "8";
    public static final String OPTIONLIST_INDENT_TYPE = "9";
    public static final String OPTIONLIST_BULLET_TYPE = "10";
    public static final String OPTIONLIST_INDENT_LEVEL = "11";
    public static final String OPTIONLIST_CASE = "12";
    public static final String OPTIONLIST_VALID = "13";
    public static final String OPTIONLIST_YESNO = "14";
    public static final String OPTIONLIST_VERTICAL_ALIGNMENT = "15";
    public static final String OPTIONLIST_HORIZONTAL_ALIGNMENT = "16";
    public static final String OPTIONLIST_TABLE_FORMAT = "17";
    public static final String OPTIONLIST_SAMPLE_DATA = "18";
    public static final String OPTIONLIST_SCREEN_LAYOUT = "19";
    public static final String OPTIONLIST_NODE_PRINT_STATUS = "20";
    public static final String OPTIONLIST_SAMPLE_UNIT_DATA = "21";
    public static final String OPTIONLIST_REPORT_PRINT_STATUS = "22";

    // Rule Options
    public static final String OPTIONLIST_RULE_OBJECT_TYPES = "23";
    public static final String OPTIONLIST_RULE_OBJECT_TYPE_DESCRIPTIONS = "24";
    public static final String OPTIONLIST_TEMPLATE_TYPE = "25";
    public static final String OPTIONLIST_TEMPLATE_REPORT_TYPE = "26";
    public static final String OPTIONLIST_TEMPLATE_STATUS = "27";
    public static final String OPTIONLIST_RULE_ACTION_QUESTION1 = "28";
    public static final String OPTIONLIST_RULE_ACTION_NODE1 = "29";
    public static final String OPTIONLIST_RULE_ACTION_TAB1 = "30";
    public static final String OPTIONLIST_RULE_ACTION_TEMPLATE = "31";
    /**
     * This is a separate code ("32") from OPTIONLIST_VERTICAL_ALIGNMENT ("15").
     */
    public static final String OPTIONLIST_VERTICAL_ALIGNMENT_2 = "32";
    public static final String OPTIONLIST_TEXT_FORMAT = "33";
    public static final String OPTIONLIST_OPTION_LIST_SOURCE = "34";
    public static final String OPTIONLIST_MDR_CODE_LIST_TYPES = "35";
    public static final String OPTIONLIST_NODE_PRINT_BREAK_TYPES = "36";
    public static final String OPTIONLIST_NODE_INSERT_LOCATION = "37";
    public static final String OPTIONLIST_DIALOG_SIZE = "38";
    public static final String OPTIONLIST_MODEL_REQUIRED_VALUES = "39";
    public static final String OPTIONLIST_RH_PRODUCT_CODE_FILTER = "40";
    public static final String OPTIONLIST_LANGUAGE_CODES = "41";
    public static final String OPTIONLIST_VALIDATION_APPROACH = "42";
    public static final String OPTIONLIST_XML_OUTPUT_STATUS = "43";
    public static final String OPTIONLIST_XML_OUTPUT_DATA_OPTION_LIST = "44";
    public static final String OPTIONLIST_XML_OUTPUT_DATA_MASK_TEXT = "45";
    public static final String OPTIONLIST_REPORT_OUTPUT_TYPE = "46";
    public static final String OPTIONLIST_TEMPLATE_CONFIG_APPROACH = "47";
    public static final String OPTIONLIST_RANGE_REQUIRED_STATUS = "48";
    public static final String OPTIONLIST_PRODUCT_CODE_DATA_STORE_TYPE = "49";

    // Rule Condition Types
    public static final String OPTIONLIST_RULE_CONDITION_TYPE_ALL = "50";
    /**
     * Codes 50 to 55 name the kinds of rule condition.
     */
    public static final String OPTIONLIST_RULE_CONDITION_TYPE_SINGLE = "51";
    public static final String OPTIONLIST_RULE_CONDITION_TYPE_MULTIPLE = "52";
    public static final String OPTIONLIST_RULE_CONDITION_TYPE_SINGLE_COMPLEX = "53";
    public static final String OPTIONLIST_RULE_CONDITION_TYPE_MILTIPLE_COMPLEX = "54";
    public static final String OPTIONLIST_RULE_CONDITION_TYPE_SINGLE_NOT_BLANK = "55";
    // Converted Flat-file Rule Codes
    public static final String OPTIONLIST_RULE_OBJECT_TYPE = "60";
    /**
     * The second set of question, tab and node action codes (61 to 63) sits apart from the first
     * set (28 to 30).
     */
    public static final String OPTIONLIST_RULE_ACTION_QUESTION2 = "61";
    public static final String OPTIONLIST_RULE_ACTION_TAB2 = "62";
    public static final String OPTIONLIST_RULE_ACTION_NODE2 = "63";
    public static final String OPTIONLIST_RULE_ACTION_CITATION = "64";
    public static final String OPTIONLIST_RULE_ACTION_EXTPROC = "65";

    // Import Data
    public static final String OPTIONLIST_IMPORT_DATA_TYPE_OPTION = "70";

    public static final String OPTIONLIST_BLANK_FORM_LOV = "71";
    public static final String OPTIONLIST_TEMPLATE_EXPORT_TYPE = "72";
    public static final String OPTIONLIST_CTD_OUTPUT_TYPE = "73";

    // Generic Options
    public static final String OPTIONLIST_FILE_ATTACH_TYPE = "74";
    public static final String OPTIONLIST_PRODUCT_FILTER_TYPE = "75";
    public static final String OPTIONLIST_REFERENCE_NUMBER_TYPE = "76";

    // Report Options
    public static final String OPTIONLIST_REPORT_OUTPUT_PROCESS_TYPE = "77";
    public static final String OPTIONLIST_REPORT_OUTPUT_SHADING = "78";
    public static final String OPTIONLIST_REPORT_OUTPUT_FONT_SIZE = "79";

    /**
     * Codes 80 to 83 follow the report options without a heading of their own.
     */
    public static final String OPTIONLIST_DATE_TIME_FORMAT = "80";
    public static final String OPTIONLIST_DATE_TIME_PRECISION = "81";
    public static final String OPTIONLIST_REPORT_OUTPUT_EXPAND_OPTION = "82";
    public static final String OPTIONLIST_XML_OUTPUT_DATA_SINGLE_COMP = "83";

    // CTD Options
    public static final String OPTIONLIST_CTD_REFERENCE_TYPE = "84";
    public static final String OPTIONLIST_CTD_INFO_TYPE = "85";
    public static final String OPTIONLIST_CTD_STUDY_CATEGORY_TYPE = "86";
    public static final String OPTIONLIST_CTD_FORM_TYPE = "87";

    // Run Time Options
    public static final String OPTIONLIST_DETAIL_LAYOUT = "88";
    public static final String OPTIONLIST_DETAIL_LAYOUT_FILE_STYLES = "89";
    public static final String OPTIONLIST_RULE_PROCESS_ROWS = "90";
    public static final String OPTIONLIST_RULE_PROCESS_ROWS_SHORT = "91";

    /**
     * Codes 98 and 99 close the first numbering series.
     */
    public static final String OPTIONLIST_QUESTION_CLASSES = "98";
    public static final String OPTIONLIST_FILE_TYPE_FILTER = "99";

    // List of option list names that are filled with values from internal lookup tables.
    public final static String OPTIONLIST_INT_COUNTRY_WITHOUT_US = "1";
    /**
     * The internal lookup codes restart at "1", so their values overlap the OPTIONLIST_ codes
     * above. For example, "2" is both OPTIONLIST_QUESTION_LIST_NAMES and OPTIONLIST_INT_STATE, so
     * a code on its own doesn't tell which family is meant.
     */
    public final static String OPTIONLIST_INT_STATE = "2";
    public final static String OPTIONLIST_INT_LANGUAGE = "3";
    public final static String OPTIONLIST_INT_PACKAGING = "4";
    public final static String OPTIONLIST_INT_CLASS = "5";
    public final static String OPTIONLIST_INT_CLASS_PANEL = "6";
    public final static String OPTIONLIST_INT_REGULATION = "7";
    public final static String OPTIONLIST_INT_OFFICE = "8";
    public final static String OPTIONLIST_INT_DIVISION = "9";
    public final static String OPTIONLIST_INT_STANDARDS_CATEGORY = "10";
    public final static String OPTIONLIST_INT_STANDARDS_ORGANIZATION = "11";
    public final static String OPTIONLIST_INT_MDR_RESULT_CATEGORY = "12";
    public final static String OPTIONLIST_INT_SYMBOL = "13";
    public final static String OPTIONLIST_INT_RH_PC_CATEGORY = "14";
    public final static String OPTIONLIST_INT_RH_PC_CATEGORY_ABBREV = "15";
    /**
     * These three constants lack the INT_ prefix yet continue this group's numbering at 16 to 18.
     * Those are also the values of OPTIONLIST_HORIZONTAL_ALIGNMENT, OPTIONLIST_TABLE_FORMAT and
     * OPTIONLIST_SAMPLE_DATA.
     */
    public static final String OPTIONLIST_IMPORT_SOURCE_TYPES = "16";
    public static final String OPTIONLIST_IMPORT_INTEGRATION_APPROACHES = "17";
    public static final String OPTIONLIST_MESSAGE_CATEGORY = "18";

    public final static String OPTIONLIST_INT_FILE_OPERATION = "19";
    public final static String OPTIONLIST_INT_COUNTRY_WITH_US = "20";
    public final static String OPTIONLIST_INT_NULL_FLAVOR_FILTER = "21";
    public final static String OPTIONLIST_INT_TITLE_PREFIXES = "22";
    public final static String OPTIONLIST_INT_GENERATIONAL_SUFFIXES = "23";
    public final static String OPTIONLIST_INT_FIPS_COUNTRY_WITHOUT_US = "24";
    public final static String OPTIONLIST_INT_FIPS_COUNTRY_WITH_US = "25";
    public final static String OPTIONLIST_INT_ISO_COUNTRY_WITH_US = "26";
    public final static String OPTIONLIST_INT_ISO_COUNTRY_WITHOUT_US = "27";

    /**
     * This code is numbered after the RPS codes 100 to 103 below, rather than within this group's
     * run of 1 to 27.
     */
    public final static String OPTIONLIST_INT_COUNTRY_CODE_STANDARDS = "104";

    //RPS Option Lists
    public final static String OPTIONLIST_RPS_SUBMISSION_TYPES = "100";
    public final static String OPTIONLIST_RPS_SUBMISSION_SECTIONS_510K = "101";
    public final static String OPTIONLIST_RPS_STATUS = "102";
    public final static String OPTIONLIST_RPS_KEYWORD_CATEGORY_FDA = "103";

    //Miscellaneous Variables
    public static final double VALUE_ONE_MB = 1048576.0;

    //Report Output
    public static final String PREVIEW_APPTYPE = "preview_apptype";
    /**
     * The PREVIEW_ strings are key names, not values; all of them share the preview_ prefix except
     * PREVIEW_PDF, whose key is pdf_viewer.
     */
    public static final String PREVIEW_APPNAME = "preview_appname";
    public static final String PREVIEW_SHADING = "preview_shading";
    public static final String PREVIEW_FONTSIZE = "preview_fontsize";
    public static final String PREVIEW_EXPAND_INCLUDE = "preview_expand_include";
    public static final String PREVIEW_EXPAND_DEFAULT = "preview_expand_default";
    public static final String PREVIEW_PDF = "pdf_viewer";

    // Illegal & Allowable File/Path Characters, Messages & Regular Expression Strings
    //Define all "Illegal Characters" that cannot be found in a file name.     
    public static final String ILLEGAL_FILE_TITLE_CHARACTER_LIST = ":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d";
    /**
     * The message text is written separately and not derived from the list above, so editing one
     * may call for a matching edit to the other.
     */
    public static final String ILLEGAL_FILE_TITLE_CHARACTER_MESSAGE = "An illegal character was entered. The following characters are not allowed: colon, "
    + "question mark, pound, angled braces, bar, tilde, asterisk, single/double quotes, and forward/backward slashes";
    /**
     * Holds the same characters as the title list above.
     */
    public static final String ILLEGAL_FILE_NAME_CHARACTER_LIST = ":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d";
    public static final String ILLEGAL_FILE_NAME_CHARACTER_MESSAGE = "An illegal character was entered. The following characters are not allowed: period, colon, "
    + "question mark, pound, angled braces, bar, tilde, asterisk, single/double quotes, and forward/backward slashes";
    /**
     * Both expressions are anchored at both ends and use a star, so the whole text must consist of
     * allowed characters, and the empty string matches. The path form admits a colon that the name
     * form lacks, and neither admits a forward or backward slash. For example, "Report (v2).pdf"
     * matches both, while "a/b.txt" matches neither.
     */
    public static final String LIMITED_FILE_PATH_EXPR = "^([A-Za-z0-9]|_|-|:|\\.|\\(|\\)|\\s)*$";
    public static final String LIMITED_FILE_NAME_EXPR = "^[A-Za-z0-9_.()\\s-]*$";
    public static final String LIMITED_FILE_NAME_MESSAGE = "File name contains illegal characters. The file name will need to be adjusted to conform with the "
    + "submission file naming standards. Legal characters that can be included within a file name are as follow: English alphanumeric characters "
    + "(i.e., A-Z, a-z, 0-9), underscores, dashes, parenthesis, and spaces.";
    public static final String LIMITED_FILE_NAME_PATH_MESSAGE = "File name and/or path contains illegal characters. The file name or path will need to be adjusted to conform "
    + "with the submission file path and naming standards. Legal characters that can be included within a file path and name are as follow : English "
    + "alphanumeric characters (i.e., A-Z, a-z, 0-9), underscores, dashes, parenthesis, and spaces.";

    // System Variables
    public static final String SYSTEM_VARIABLE_DATE_MMDDYY = "!{DATE:MM/DD/YYYY}!";
    /**
     * Tokens are wrapped in "!{" and "}!". The methods above search for this exact text, so
     * changing a token changes which input strings are recognized.
     */
    public static final String SYSTEM_VARIABLE_GUID = "!{GUID}!";
    public static final String SYSTEM_VARIABLE_PACKAGE_FOLDER = "!{PACKAGE_FOLDER}!";

    // Output Processes
    public static final String OUTPUT_PROCESS_USER = "U";
    /**
     * The value "P" is also REPORT_TYPE_PDF_CODE, so the two codes are told apart only by where
     * they are used.
     */
    public static final String OUTPUT_PROCESS_PACKAGING = "P";
    
    

}
