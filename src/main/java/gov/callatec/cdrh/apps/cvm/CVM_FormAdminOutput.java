/*
 * Fills a PDF cover-form template with submission data from an XML_DataStore, optionally signs it
 * with a PKCS12 key, and writes the result under a fixed file name in the output location.
 * fillForm drives everything: it reads the office, program and codes into fields, picks the
 * template, then calls fill methods chosen by office and program. Each fill method writes
 * AcroFields through the shared form field. getSubmissionPurpose maps document type, sub type and
 * sub class codes to one purpose line, helped by small private builders. The fill methods and
 * getSubmissionPurpose read fields that only fillForm assigns, so fillForm must set them first.
 */
package gov.callatec.cdrh.apps.cvm;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;
import gov.callatec.cdrh.apps.xmlutil.XML_DataContact;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Each call to fillForm reassigns the contact, code, template and form fields. Those fields
 * therefore always describe the most recent call, and every helper below reads them rather than
 * taking them as arguments.
 */
public class CVM_FormAdminOutput
{
	/**
	 * Message of the exception fillForm throws when it has no data store. That exception is caught
	 * inside fillForm itself, so callers see only a false result and the printed message.
	 */
	public final static String EXCEPTION_NO_FILE_OR_DATA =	"NoFileNameOrDataProvided";
	
	/**
	 * Template names, joined directly onto formLocation. The OSC_DER variant is chosen only when
	 * the stored office is OSC and the stored program is DER. Because the path is a plain
	 * concatenation, formLocation must already end with a path separator.
	 */
	private final static String FILENAME_ADMIN_COVER_FORM = 		"FormAdminCover_H.pdf";
	private final static String FILENAME_ADMIN_COVER_FORM_OSC_DER = "FormAdminCover_OSCDER.pdf"; 
	/**
	 * The filled but unsigned form is first written under this temp name in tempLocation. It is
	 * then reread to produce FILENAME_FORM_ADMIN in outputLocation, signed or not. Both locations
	 * are plain prefixes and need a trailing separator.
	 */
	private final static String FILENAME_FORM_ADMIN_TEMP = 	"AdministrativeCover_H.tmp";
	private final static String FILENAME_FORM_ADMIN = 		"AdministrativeCover_H.pdf";

	/**
	 * Office codes, compared without regard to case against core.cvmOffice. They decide which fill
	 * methods run and how an amendment purpose is built. When the store gives no office, fillForm
	 * assigns one of these from the document type.
	 */
	private final static String OFFICE_ONADE = "ONADE";
	private final static String OFFICE_OSC = "OSC";
	private final static String OFFICE_OMUMS = "OMUMS";
	
	/**
	 * Program codes. DAF and DER split the OSC office into its two fill paths, while PREMARKET and
	 * MIFS are only assigned by the document type fallback in fillForm.
	 */
	private final static String PROGRAM_PM = "PREMARKET";
	private final static String PROGRAM_DAF = "DAF";
	private final static String PROGRAM_DER ="DER"; 
	private final static String PROGRAM_MIFS = "MIFS";


	
	/**
	 * AcroField names in the PDF templates. Each setField call targets one of these by exact name,
	 * so they must match the field names inside the template files.
	 */
	private final static String FORM_FIELD_CREATE_DATE = 		"CreateDate";
	private final static String FORM_FIELD_CORR_DATE = 			"CorrDate";
	private final static String FORM_FIELD_DOC_NUMBER = 		"DocID";
	private final static String FORM_FIELD_DOC_TYPE = 			"DocType";
	private final static String FORM_FIELD_TYPE_CODE =			"SubTypeCode";
	private final static String FORM_FIELD_CLASS_CODE =			"SubClassCode";
	private final static String FORM_FIELD_HFV_CODE =			"HFV";
	private final static String FORM_FIELD_PURPOSE_TYPE_CODE =	"PurposeTypeCode";
	private final static String FORM_FIELD_SUB_PURPOSE =		"PurposeSub";
	private final static String FORM_FIELD_COMBINED_REPORT =	"CombinedReport";
	private final static String FORM_FIELD_IS_OFFICIAL =		"IsRespOfficial";
	private final static String FORM_FIELD_IS_USAGENT =			"IsUSAgent";
	
	/**
	 * Firm block fields, filled from the core.firm node by fillFirm. fillFirm_OSC_DER writes only
	 * FirmName.
	 */
	private final static String FORM_FIELD_FIRM_NAME = 			"FirmName";
	private final static String FORM_FIELD_FIRM_ADDRESS1 = 		"FirmAddress";
	private final static String FORM_FIELD_FIRM_ADDRESS2 = 		"FirmAddress2";
	private final static String FORM_FIELD_FIRM_CITY = 			"FirmCity";
	private final static String FORM_FIELD_FIRM_STATE = 		"FirmState";
	private final static String FORM_FIELD_FIRM_ZIP = 			"FirmZip";
	private final static String FORM_FIELD_FIRM_COUNTRY = 		"FirmCountry";
	private final static String FORM_FIELD_FIRM_PHONE = 		"FirmPhone";
	private final static String FORM_FIELD_FIRM_DUNS = 			"FirmDunsNum";
	
	/**
	 * Official block fields. fillContact1 writes all of them for whichever contact the caller
	 * passes: official, agent, firm contact or consultant. If it runs twice, the later contact's
	 * values replace the earlier ones.
	 */
	private final static String FORM_FIELD_RESP_TITLE = 		"OfficialTitle";
	private final static String FORM_FIELD_RESP_FIRST = 		"OfficialFname";
	private final static String FORM_FIELD_RESP_MIDDLE = 		"OfficialMname";
	private final static String FORM_FIELD_RESP_LAST = 			"OfficialLname";
	private final static String FORM_FIELD_RESP_OCCUP = 		"OfficialOccupationTitle";
	private final static String FORM_FIELD_RESP_EMAIL = 		"OfficialEmail";
	private final static String FORM_FIELD_RESP_FIRM = 			"OfficialName";
	private final static String FORM_FIELD_RESP_ADDRESS1 = 		"OfficialAddress";
	private final static String FORM_FIELD_RESP_ADDRESS2 = 		"OfficialAddress2";
	private final static String FORM_FIELD_RESP_CITY = 			"OfficialCity";
	private final static String FORM_FIELD_RESP_STATE = 		"OfficialState";
	private final static String FORM_FIELD_RESP_ZIP = 			"OfficialZipcode";
	private final static String FORM_FIELD_RESP_COUNTRY = 		"OfficialCountry";
	private final static String FORM_FIELD_RESP_PHONE = 		"OfficialPhone";
	private final static String FORM_FIELD_RESP_DUNS = 			"AgentDunsNum";
	
	/**
	 * Submitter block fields, written only by fillContact2.
	 */
	private final static String FORM_FIELD_SUB_TITLE = 			"SubmitterTitle";
	private final static String FORM_FIELD_SUB_FIRST = 			"SubmitterFname";
	private final static String FORM_FIELD_SUB_MIDDLE = 		"SubmitterMname";
	private final static String FORM_FIELD_SUB_LAST = 			"SubmitterLname";
	private final static String FORM_FIELD_SUB_OCCUP = 			"SubmitterOccupationTitle";
	private final static String FORM_FIELD_SUB_EMAIL = 			"SubmitterEmail";
	private final static String FORM_FIELD_SUB_FIRM = 			"SubmitterFirmName";
	private final static String FORM_FIELD_SUB_ADDRESS1 = 		"SubmitterAddress";
	private final static String FORM_FIELD_SUB_ADDRESS2 = 		"SubmitterAddress2";
	private final static String FORM_FIELD_SUB_CITY = 			"SubmitterCity";
	private final static String FORM_FIELD_SUB_STATE = 			"SubmitterState";
	private final static String FORM_FIELD_SUB_ZIP = 			"SubmitterZipcode";
	private final static String FORM_FIELD_SUB_COUNTRY = 		"SubmitterCountry";
	private final static String FORM_FIELD_SUB_PHONE = 			"SubmitterPhone";
	private final static String FORM_FIELD_SUB_DUNS = 			"SubmitterDunsNum";

	/**
	 * Corners, in PDF points, of the column that receives certification text on page 2: left 144,
	 * bottom 300, right 522, top 738. That makes a box 378 wide and 438 tall. Text that does not
	 * fit inside is not drawn by ColumnText.go.
	 */
	private final static int CERT_POSITION_TOP = 			738;
	private final static int CERT_POSITION_LEFT = 			144;
	private final static int CERT_POSITION_BOTTOM = 		300;
	private final static int CERT_POSITION_RIGHT = 			522;
	private final static int CERT_TEXT_POSITION_LEFT = 		CERT_POSITION_LEFT;
	private final static int CERT_TEXT_POSITION_BOTTOM = 	720;

	/**
	 * Longest purpose string getSubmissionPurpose returns. Longer text is cut, so a 95-character
	 * purpose keeps only its first 80 characters.
	 */
	private final static int PURPOSE_MAX_LENGTH = 			80; 
	/**
	 * Used for ONADE amendments when core.amendType.text is empty. For example, amendment number
	 * 0007 gives '0007; Minor Amendment'.
	 */
	private final static String PURPOSE_AMENDMENT_DEFAULT =	"Minor Amendment";
	
	/**
	 * Waiver texts for G documents whose sub type is SAC, one for each of the sub classes BI, ES,
	 * FT, MM, PR, SR and SB.
	 */
	private final static String PURPOSE_ADUFA_APP_MUMS_WAIVER = "Application Fee Waiver for MUMS - ADUFA";
	private final static String PURPOSE_ADUFA_APP_BARRIER_WAIVER = "Application Fee Waiver for Barrier to Innovation - ADUFA";
	private final static String PURPOSE_ADUFA_APP_FC_WAIVER = "Application Fee Waiver Free-Choice Feed - ADUFA";
	private final static String PURPOSE_ADUFA_APP_SB_WAIVER = "Application Fee Waiver for Small Business - ADUFA";
	private final static String PURPOSE_ADUFA_ESTAB_WAIVER = "Annual Establishment Fee Waiver - ADUFA";
	private final static String PURPOSE_ADUFA_PRODUCT_WAIVER = "Annual Product Fee Waiver - ADUFA";
	private final static String PURPOSE_ADUFA_SPONSOR_WAIVER = "Annual Sponsor Fee Waiver - ADUFA";

	/**
	 * Waiver texts for G documents whose sub type is SAGC, chosen by sub class GP, GS or GM.
	 */
	private final static String PURPOSE_AGDUFA_APP_WAIVER = "Application Fee Waiver - AGDUFA";
	private final static String PURPOSE_AGDUFA_PRODUCT_WAIVER = "Annual Product Fee Waiver - AGDUFA";
	private final static String PURPOSE_AGDUFA_SPONSOR_WAIVER = "Annual Sponsor Fee Waiver - AGDUFA";

	/**
	 * A document texts. The flag general.administrativeANADA picks between the administrative and
	 * the plain text of each pair.
	 */
	private final static String PURPOSE_ANADA_ADMINISTRATIVE = "Original Administrative ANADA";
	private final static String PURPOSE_ANADA_NON_ADMINISTRATIVE = "Original ANADA";
	private final static String PURPOSE_ANADA_B1_ADMINISTRATIVE = "Administrative ANADA B1 Supplement";
	private final static String PURPOSE_ANADA_B1_NON_ADMINISTRATIVE = "ANADA B1 Supplement";
	private final static String PURPOSE_ANADA_ORIGINAL_REACTIVATE = "Reactivation of Original ANADA";
	private final static String PURPOSE_ANADA_WITHDRAW = "Withdraw Abbreviated New Animal Drug Application or Supplement";
	
	/**
	 * Texts for sub types B and F of N and A documents. The F text gets the submission number in
	 * parentheses when one exists, for example 'Response to MCSR Report (123)'.
	 */
	private final static String PURPOSE_CHEM_ANNUAL = "Minor Changes and Stability Report";
	private final static String PURPOSE_CHEM_REACTIVATE = "Response to MCSR Report";
	
	private final static String PURPOSE_DATA_SUBMISSION = "Data Submission";
	
	private final static String PURPOSE_EA_INVEST_USE = "EA for Investigational Use";
	private final static String PURPOSE_ENVIRON_CLAIM_EXCLUSION = "Claim of Categorical Exclusion (21 CFR 25.33(e))";
	private final static String PURPOSE_ENVIRON_INVESTIGATIONAL_USE = "Environmental Assessment for Investigational Use";
	private final static String PURPOSE_ESTABLISH_INAD_FILE = "Establish INAD File";
	private final static String PURPOSE_FOOD_USE_AMENDED = "Amended food use authorization";
	private final static String PURPOSE_FOOD_USE_AMENDED_REQUEST = "Request for Amended Food Use Authorization";
	private final static String PURPOSE_FOOD_USE_ORIGINAL = "Original food use authorization request";
	private final static String PURPOSE_FOOD_USE_ORIGINAL_REQUEST  ="Request for Original Food Use Authorization";
	private final static String PURPOSE_GENERAL_CORR_FILE_REQUEST = "Request to establish a General Correspondence (GC) File";
	private final static String PURPOSE_GENERAL_DRUG_DEV = "Information in Support of General Drug Development";
	private final static String PURPOSE_GENERAL_PATENT_INFORMATION = "Patent Information";
	private final static String PURPOSE_GENERAL_PROTOCOL_DEV = "Information in Support of Protocol(s) Development";
	private final static String PURPOSE_GENERAL_WITHDRAW_ORIG = "Withdraw New Animal Drug Application or Supplement";
	/**
	 * Pieces of the purpose for a response after an incomplete letter. The prefix is joined with
	 * the submission number and the text for code QBR or ABB. For example, number 4567 with code
	 * ABB gives 'Reactivation of P4567 - Abbreviated Response'.
	 */
	private final static String PURPOSE_GENERAL_QBR_REACTIVATION_TEXT = "Reactivation of P";
	private final static String PURPOSE_GENERAL_QBR_COMPLETE_CODE = "QBR";
	private final static String PURPOSE_GENERAL_QBR_COMPLETE_TEXT = "Complete QbR Response";
	private final static String PURPOSE_GENERAL_QBR_ABBREVIATED_CODE = "ABB";
	private final static String PURPOSE_GENERAL_QBR_ABBREVIATED_TEXT = "Abbreviated Response";
	/**
	 * Two-phase codes read from general.twoPhasedType. P1 or P2 appends ' - Phase I' or ' - Phase
	 * II' to the submission type text; any other code leaves that text as it is.
	 */
	private final static String PURPOSE_GENERAL_TWO_PHASED_PHASE_ONE_CODE = "P1";
	private final static String PURPOSE_GENERAL_TWO_PHASED_PHASE_ONE_TEXT = "Phase I";
	private final static String PURPOSE_GENERAL_TWO_PHASED_PHASE_TWO_CODE = "P2"; 
	private final static String PURPOSE_GENERAL_TWO_PHASED_PHASE_TWO_TEXT = "Phase II"; 
	
	private final static String PURPOSE_INAD_GENERIC_INVEST_FILE = "Establish Generic Investigational New Animal Drug (JINAD) File";
	private final static String PURPOSE_LABELING_DRAFT = "Draft Labeling";
	private final static String PURPOSE_LABELING_FINAL = "Final Printed Labeling";
	private final static String PURPOSE_MEETING_REQUEST_MOC = "Request for changes/clarifications to CVM's Memorandum of Conference (MOC)";
	private final static String PURPOSE_MEETING_FIRM_REQUEST_MOC = "Firm\u2019s MOC/Request for Changes to CVM\u2019s MOC";
	private final static String PURPOSE_MEETING_REQUEST = "Request for Meeting";
	private final static String PURPOSE_MUMS_DRUG_ANNUAL_RPT = "MUMS-Drug Designation Annual Report";
	private final static String PURPOSE_MUMS_DRUG_INITIAL_REQ = "Initial MUMS-Drug Designation Request";
	private final static String PURPOSE_MUMS_DRUG_MODIFY = "Modify MUMS-drug designation";
	private final static String PURPOSE_MUMS_DRUG_TERMINATE = "Terminate MUMS-drug designation";
	private final static String PURPOSE_MUMS_REQUEST = "Modify or Terminate a Granted MUMS-Drug Designation.";
	private final static String PURPOSE_MUMS_REVISED_REQUEST = "Revised MUMS-Drug Designation Request."; 
	
	private final static String PURPOSE_NADA_ADMINISTRATIVE = "Original Administrative NADA";
	private final static String PURPOSE_NADA_NON_ADMINISTRATIVE ="Original NADA";
	private final static String PURPOSE_NADA_REACTIVATION = "Reactivation of Original NADA";
	
	private final static String PURPOSE_NO_RELEVANT_PATENTS = "No relevant patents";
	private final static String PURPOSE_PATENT_INFO = "Patent Information";
	private final static String PURPOSE_PROTOCOL_DATA = "Protocol - Data";
	private final static String PURPOSE_PROTOCOL_NO_DATA = "Protocol - No Data";
	private final static String PURPOSE_SUBMISSION_AUTHORIZATION = "Letter of Authorization";
	private final static String PURPOSE_SUPP_CHEM_30DAY_CHANGE = "Chemistry Supplement - Change Being Effected In 30 Days";
	private final static String PURPOSE_SUPP_CHEM_COMPARABILITY = "Chemistry Supplement - Comparability Protocol";
	private final static String PURPOSE_SUPP_CHEM_IMMEDIATE_CHANGE = "Chemistry Supplement - Immediate Change Being Effected";
	private final static String PURPOSE_SUPP_CHEM_PRIOR_APPROVAL = "Chemistry Supplement - Prior Approval";
	private final static String PURPOSE_SUPP_CHEM_REACTIVATE_30DAY_CHANGE = "Chemistry Supplement Reactivation - Change Being Effected In 30 Days";
	private final static String PURPOSE_SUPP_CHEM_REACTIVATE_COMPARABILITY = "Chemistry Supplement Reactivation - Comparability Protocol";
	private final static String PURPOSE_SUPP_CHEM_REACTIVATE_IMMEDIATE_CHANGE = "Chemistry Supplement Reactivation - Immediate Change Being Effected";
	private final static String PURPOSE_SUPP_CHEM_REACTIVATE_PRIOR_APPROVAL = "Chemistry Supplement Reactivation - Prior Approval";
	private final static String PURPOSE_SUPP_LABELING = "Labeling Supplement";

	private final static String PURPOSE_SUPP_LABELING_REACTIVATE = "Labeling Supplement - Reactivation";
	private final static String PURPOSE_SUPP_NON_FEE = "Non-Fee Supplement ";
	private final static String PURPOSE_SUPP_NON_FEE_REACTIVATE = "Non-Fee Supplement - Reactivation";
	private final static String PURPOSE_SUPP_REACTIVATION_B1 = "Reactivation of a B1 Supplement";
	private final static String PURPOSE_TECH_OTHER_INFO = "All Other Information Technical Section Submission";
	private final static String PURPOSE_TERMINATE_FILE = "Request to Terminate or Close File(s)";
	private final static String PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT = "Transfer Ownership of Document";
	private final static String PURPOSE_WAIVER_BIOEQUIVALENCE = "Waiver of Bioequivalence";
	
	/**
	 * Sub type words for Z documents. Each is at most 15 characters, so getPurposeMIF never has to
	 * cut any of these.
	 */
	private final static String PURPOSE_MIF_INITIAL_SUB = "Initial Sub";
	private final static String PURPOSE_MIF_NOTICE_SHIP = "Notice Ship";
	private final static String PURPOSE_MIF_REACT_MOD = "Reactivate Mod";
	private final static String PURPOSE_MIF_DETERM_ELIG = "Determine Elig";
	private final static String PURPOSE_MIF_GENERAL_CORR = "Gen Corr";
	private final static String PURPOSE_MIF_REACT_ELIG = "Reactivate Elig";
	private final static String PURPOSE_MIF_REQ_INDEX = "Request Index";
	private final static String PURPOSE_MIF_SPEC_IDR = "Special IDR";
	private final static String PURPOSE_MIF_MOD = "Modification";
	private final static String PURPOSE_MIF_REACT_ADD_INDEX = "React Add Index";
	private final static String PURPOSE_MIF_INFORM_CONF = "Informal Conf";
	private final static String PURPOSE_MIF_ANNUAL_IDR = "Annual IDR";
	private final static String PURPOSE_MIF_REACT_EXP_PANEL = "React Exp Panel";
	private final static String PURPOSE_MIF_AMEND = "Amendment";
	private final static String PURPOSE_MIF_EXP_PANEL = "Expert Panel";
	private final static String PURPOSE_MIF_REQ_CHANGE_MOC = "Req Change MOC";
	private final static String PURPOSE_MIF_MEETING = "Meeting";
	
	// Private Members
	private XML_DataStore dataStore;
	/**
	 * AcroFields of the stamper opened in fillForm. Every fill method writes through it, so it is
	 * only usable between the stamper's creation and its close.
	 */
	private AcroFields form;

	/**
	 * Path to a PKCS12 keystore and its password. Both must be non-null, since fillForm calls
	 * length() on them. An empty value in either one turns signing off.
	 */
	private String digitalSignatureFile;
	private String digitalSignaturePassword;
	/**
	 * Directory prefixes for the output, the templates and the temp file. Each is joined directly
	 * to a file name.
	 */
	private String outputLocation;
	private String formLocation;
	private String tempLocation;
	/**
	 * Contacts built in fillForm from the core.official, core.agent, core.submitter,
	 * core.firmContact and core.consultantContact nodes. The fill methods choose among them by the
	 * isFirmUS and isSubmitterOfficialOrAgent flags.
	 */
	private XML_DataContact contactOfficial;
	private XML_DataContact contactAgent;
	private XML_DataContact contactSubmitter;
	private XML_DataContact contactFirm;
	private XML_DataContact contactConsultant;
	
	/**
	 * Codes read in fillForm and reused by every purpose and fill method. Office and program may
	 * be replaced there by defaults from the document type. The sub codes hold CVM_Util's
	 * converted values rather than raw store values.
	 */
	private String officeCode;
	private String programCode;
	private String documentType;
	private String subTypeCode;
	private String subClassCode;

	/**
	 * Template file name chosen in fillForm and joined onto formLocation.
	 */
	private String formAdmin;
	
	/**
	 * Only stores its arguments. Nothing is read or checked until fillForm runs, where a null
	 * store gives a false result.
	 */
	public CVM_FormAdminOutput(	XML_DataStore aDataStore, String aDigitalSignatureFile, String aDigitalSignaturePassword,
								String aOutputLocation, String aFormLocation, String aTempLocation)
	{
		dataStore = aDataStore;
		outputLocation = aOutputLocation;
		formLocation = aFormLocation;
		tempLocation = aTempLocation;
		digitalSignatureFile = aDigitalSignatureFile;
		digitalSignaturePassword = aDigitalSignaturePassword;
	}
	
	/**
	 * Read in the data from the data store and fill in the form.
	 * 
	 * @return TRUE=File was written OK; FALSE=There was an error writing the file
	 */	
	public boolean fillForm()
	{
		// Stays false unless every step, including the final write, finishes without an exception.
		boolean mResult = false;
		
		try
		{
			// A missing store is reported through the same catch block as any other failure.
			if((dataStore == null))
			{
				throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
			}

			// Set up contact information
			contactOfficial = new XML_DataContact(dataStore, "core.official");
			// All five contacts are built on every call, even when the chosen path uses only some
			// of them, so any fill method can pick one without a null check.
			contactAgent = new XML_DataContact(dataStore, "core.agent");
			contactSubmitter = new XML_DataContact(dataStore, "core.submitter");
			contactFirm = new XML_DataContact(dataStore, "core.firmContact");
			contactConsultant = new XML_DataContact(dataStore, "core.consultantContact");
			
			// Fetch the office, program, and then the doc type
			officeCode = dataStore.getValue("core.cvmOffice");
			// Office and program may both be empty here; the next test decides whether the
			// document type supplies them instead.
			programCode = dataStore.getValue("core.cvmProgram");
			documentType = dataStore.getValue("core.docType");
			// Sub type and sub class are kept as CVM_Util converts them. Every later comparison in
			// this class, such as subTypeCode against 'SAC', works on these converted values.
			subTypeCode	= CVM_Util.getSubTypeFromCode(dataStore.getValue("core.subTypeCode"));
			subClassCode = CVM_Util.getSubClassFromCode(dataStore.getValue("core.subClassCode"));
			
			// If office and program are set, then use them
			if(!officeCode.isEmpty() && !programCode.isEmpty())
			{
				// With both codes present, only the template choice is made here. An office other
				// than OSC with program DER still gets the general template.
				formAdmin = FILENAME_ADMIN_COVER_FORM;
				// Both tests ignore case, as do all office and program comparisons below.
				if(officeCode.equalsIgnoreCase(OFFICE_OSC) && programCode.equalsIgnoreCase(PROGRAM_DER))
					{
						// Only this pairing selects the OSC_DER template; the document type
						// fallback below never picks it.
						formAdmin = FILENAME_ADMIN_COVER_FORM_OSC_DER;
					}			
			}
			else
			{
				// Otherwise, use the document type
				// DocType A, G, J, I, N, V
				if(documentType.equalsIgnoreCase("A") || documentType.equalsIgnoreCase("G") ||
					documentType.equalsIgnoreCase("J") || documentType.equalsIgnoreCase("I") ||
					documentType.equalsIgnoreCase("N") || documentType.equalsIgnoreCase("V"))
				{
					// The fallback overwrites both codes even when one of them was set. A store
					// with only a program code therefore ends up with the program derived from the
					// document type.
					officeCode = OFFICE_ONADE;
					programCode = PROGRAM_PM;
					formAdmin = FILENAME_ADMIN_COVER_FORM;
				}
				// DocType C, B, M
				else if(documentType.equalsIgnoreCase("C") || documentType.equalsIgnoreCase("B") || documentType.equalsIgnoreCase("M"))
				{
					// C, B and M documents go to OSC with program DAF, so the OSC_DER template is
					// never chosen through this fallback.
					officeCode = OFFICE_OSC;
					programCode = PROGRAM_DAF;
					formAdmin = FILENAME_ADMIN_COVER_FORM;
				}
				// DocType Z
				else if(documentType.equalsIgnoreCase("Z"))
				{
					// Z documents go to OMUMS, whose fill path draws the MIF certification.
					officeCode = OFFICE_OMUMS;
					programCode = PROGRAM_MIFS;
					formAdmin = FILENAME_ADMIN_COVER_FORM;
				}
			}
			
			// The stamper writes to the temp file, not the final location, because the signing
			// step below rereads a finished file.
			String mTempFile = tempLocation + FILENAME_FORM_ADMIN_TEMP;
			PdfReader mReader = new PdfReader(formLocation + formAdmin);
			// The '\0' version argument keeps the template's PDF version.
			PdfStamper mStamper = new PdfStamper(mReader, new FileOutputStream(mTempFile), '\0');
			// form must be set before any fill method runs, since all of them write through it.
			form = mStamper.getAcroFields();
			
			// ONADE and OMUMS run the same fill order and differ only in the certification drawn.
			// The purpose is filled first, reading the codes fillForm set above.
			if(officeCode.equalsIgnoreCase(OFFICE_ONADE))
			{
				fillSubmissionPurpose();
				fillGeneralInfo();
				fillFirm();
				fillResponsibleOfficial();
				fillSubmitter();
				fillCertification_ONADE(mStamper);
			}
			else if(officeCode.equalsIgnoreCase(OFFICE_OMUMS))
			{
				fillSubmissionPurpose();
				fillGeneralInfo();
				fillFirm();
				fillResponsibleOfficial();
				fillSubmitter();
				fillCertification_MIF(mStamper);
			}
			else if(officeCode.equalsIgnoreCase(OFFICE_OSC))
			{
				// The DAF path fills the firm contact and consultant instead of the official and
				// submitter. When both have a last name, fillConsultant runs second and overwrites
				// the Official fields and signature title that the firm contact set.
				if(programCode.equalsIgnoreCase(PROGRAM_DAF))
				{
					fillSubmissionPurpose();
					fillGeneralInfo();
					fillFirm();
					fillFirmContact();
					fillConsultant();
					fillCertification_OSC_DAF(mStamper);
				}
				else if(programCode.equalsIgnoreCase(PROGRAM_DER))
				{
					// DER uses its own general-info and firm methods, which write a different set
					// of fields, and adds the combined report list before the official and
					// submitter blocks.
					fillSubmissionPurpose();
					fillCombinedReport();
					fillGeneralInfo_OSC_DER();
					fillFirm_OSC_DER();
					fillResponsibleOfficial();
					fillSubmitter();
										
				}
			}
			
			// Make all form fields read only
			PDF_Util mPdfUtil = new PDF_Util();
			// Read-only marking happens on every path. An office that matched no branch above is
			// included, and its output is then the template with nothing filled.
			mPdfUtil.setAllFieldsReadOnly(form);
			
			// Need to close before setting signature on the file
			mStamper.close();
			
			// Signing happens only when both the keystore path and its password are non-empty.
			// Otherwise the unsigned temp file is copied to outputLocation.
			if ((digitalSignatureFile.length()>0) && (digitalSignaturePassword.length()>0))
			{
				// Sign the filled form with the PKCS12 certificate
				KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
				// The keystore is opened with the same password later used for the key. A wrong
				// password throws, and the method returns false.
				mKeyStore.load(new FileInputStream(digitalSignatureFile), digitalSignaturePassword.toCharArray());
				// Only the first alias is used. An empty keystore makes nextElement throw, which
				// ends in the catch block.
				String mAlias = mKeyStore.aliases().nextElement();
				PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias, digitalSignaturePassword.toCharArray());
				Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);
				// The temp file finished by the close above is reopened here. createSignature
				// writes the signed copy straight to the output location under the fixed final
				// name.
				PdfReader mSigReader = new PdfReader(mTempFile);
				PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader, new FileOutputStream(outputLocation + FILENAME_FORM_ADMIN), '\0');
				AcroFields mForm = mSigReader.getAcroFields();
				// The form template must contain at least one unsigned signature field. With none,
				// get(0) throws, the catch logs it, and the method returns false.
				ArrayList mSignatures = mForm.getBlankSignatureNames();
				String mName = (String)mSignatures.get(0);
				PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();
				// SELF_SIGNED selects the library's self-signed filter. The chain from the
				// keystore goes into the signature, and no revocation list is passed.
				mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
				// The sign time is taken now and read back below for the visible date line, so the
				// shown date matches the signature date.
				mSigAppearance.setSignDate(Calendar.getInstance());
				
				// Only a field name is given, so the appearance uses the position and size the
				// template defines for that blank field.
				mSigAppearance.setVisibleSignature(mName);

				// Attempt to set the signature text with the CN parsed from the signing certificate
				String cn = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("CN");   
			    // With Acro6 layers the appearance shows layer 2, which this code fills itself
			    // with the common name and the date.
			    mSigAppearance.setAcro6Layers(true);
			    PdfTemplate layer = mSigAppearance.getLayer(2);
			    // Helvetica is one of the standard fonts, so NOT_EMBEDDED leaves it out of the
			    // file.
			    BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
			    layer.beginText();
			    layer.setFontAndSize(bf, 16);
			    // The common name is drawn at 16 points on a baseline 12 units up. The date line
			    // follows at 8 points on a baseline 2 units up. Both start at the left edge of the
			    // layer.
			    layer.setTextMatrix(0, 12);
			    layer.showText(cn);
			    layer.setFontAndSize(bf, 8);
			    layer.setTextMatrix(0, 2);	        
			    // Formatted as two-digit month and day, four-digit year, then a 12-hour time with
			    // an AM/PM marker, in the default time zone and locale.
			    Date mDateSigned = mSigAppearance.getSignDate().getTime();
			    SimpleDateFormat mDateFormatter = new SimpleDateFormat();
			    mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
			    String mDateText = mDateFormatter.format(mDateSigned); 
			    layer.showText("Digitally Signed On: " + mDateText);
			    layer.endText();
		        
			    // Closing the signature stamper computes and writes the signature; until then the
			    // output file is incomplete.
			    mSigStamper.close();
			}
			else
			{
				// Without signing, the temp file is copied by a stamper that changes nothing, so
				// the output keeps the read-only fields set above.
				new PdfStamper(new PdfReader(mTempFile), new FileOutputStream(outputLocation + FILENAME_FORM_ADMIN), '\0').close();
			}
			// Reached only after the output file has been closed on either the signed or the
			// unsigned path.
			mResult = true;
		}
		catch(Exception aException)
		{
			// Every failure, from a missing store to a bad keystore, is printed here and reported
			// to the caller only as a false result.
			System.out.println(" caught a " + aException.getClass() +
		            "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}
		
		return mResult;
	}

	// Finds the appropriate Submission Purpose based on the type of submission
	public String getSubmissionPurpose()
	{

		// Reads officeCode, programCode, documentType, subTypeCode and subClassCode, which only
		// fillForm assigns, so this must not run before fillForm has set them.
		String mIsAmendment = dataStore.getValue("core.amendPendingInfoSubmitted");
		IBF_UtilStr.YesNoCodeToBoolean(mIsAmendment);
		// A non-empty amendment number decides the result on its own, ahead of every document type
		// branch below.
		String mAmendmentNumber = dataStore.getValue("core.pendingInfoSubmissionNumber");

		System.out.println("Doc Type: "+ documentType);
		System.out.println("Sub Type: "+ subTypeCode);
		System.out.println("Sub Class Code: "+ subClassCode);
		
		System.out.println("Is Ammendment: " + mIsAmendment);
		System.out.println("Amendment Number: "+ mAmendmentNumber);

		// Starts empty. Any code combination that no branch matches returns this empty string.
		String mSubPurpose = "";
		
		if(mAmendmentNumber.length() > 0)
		{
			if(officeCode.equalsIgnoreCase(OFFICE_ONADE))
			{
				String mAmendmentType = dataStore.getValue("core.amendType.text");
				if(mAmendmentType.length() > 0)
				{
					// ONADE joins the amendment number and the type text with '; ', so number 12
					// gives '12; ' followed by the type text.
					mSubPurpose = mAmendmentNumber + "; " + mAmendmentType;
				}
				else
				{
					mSubPurpose = mAmendmentNumber + "; " + PURPOSE_AMENDMENT_DEFAULT;
				}
			}
			else if(officeCode.equalsIgnoreCase(OFFICE_OSC))
			{
				// OSC takes the raw amendType value. For any other office, including OMUMS, an
				// amendment number leaves the purpose empty.
				mSubPurpose = dataStore.getValue("core.amendType");
			}
		}
		else if(officeCode.equalsIgnoreCase(OFFICE_OSC) && programCode.equalsIgnoreCase(PROGRAM_DER))
		{
			// DER reads its purpose straight from the store and skips all document type branches.
			mSubPurpose = dataStore.getValue("general.submissionPurpose");
		}
		else
		{
			if(documentType.equalsIgnoreCase("Z")) // MIF
			{
				// Firm name and established name feed every Z sub type the same way; only the
				// leading sub type word changes.
				String mFirmName = dataStore.getValue("core.firm.organization.name");
				String mEstablishedName = dataStore.getValue("details.establishedName");
				
				if(subTypeCode.equalsIgnoreCase("A"))
				{
					// For example, sub type A with firm F and established name E gives 'Initial
					// Sub/F/E'. A sub type not listed here leaves the purpose empty.
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_INITIAL_SUB, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("B"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_NOTICE_SHIP, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("C"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_REACT_MOD, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("D"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_DETERM_ELIG, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("G"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_GENERAL_CORR, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("H"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_REACT_ELIG, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("I"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_REQ_INDEX, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("L"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_SPEC_IDR, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("M"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_MOD, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("N"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_REACT_ADD_INDEX, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("O"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_INFORM_CONF, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("R"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_ANNUAL_IDR, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("S"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_REACT_EXP_PANEL, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("T"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_AMEND, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("X"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_EXP_PANEL, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("Y"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_REQ_CHANGE_MOC, mFirmName, mEstablishedName);
				}
				else if(subTypeCode.equalsIgnoreCase("Z"))
				{
					mSubPurpose = getPurposeMIF(PURPOSE_MIF_MEETING, mFirmName, mEstablishedName);
				}
				
			}
			else if(documentType.equalsIgnoreCase("C")) //ECFA DOCS----OSC
			{
				// C documents: sub types A and E build sentences around store values, G returns
				// the purpose as entered, and the rest use fixed texts.
				if(subTypeCode.equalsIgnoreCase("A")) // New FAP
				{
					mSubPurpose = "Establishment of a new FAP for the use of " + dataStore.getValue("general.additiveName");
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // Response to CVM FAP
				{
					mSubPurpose = "Response to CVM\u2019s " + dataStore.getValue("general.submissionPurpose.text");
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Supplement (General)
				{
					mSubPurpose = dataStore.getValue("general.submissionPurpose");
				}
				else if(subTypeCode.equalsIgnoreCase("H")) // Protocol - No Data
				{
					mSubPurpose = PURPOSE_PROTOCOL_NO_DATA;
				}
				else if(subTypeCode.equalsIgnoreCase("I")) // Protocol - Data
				{
					mSubPurpose = PURPOSE_PROTOCOL_DATA;
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests --- CHANGES TO MOC
				{
					mSubPurpose = PURPOSE_MEETING_FIRM_REQUEST_MOC;
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests --- MEETING REQUEST
				{
					mSubPurpose = PURPOSE_MEETING_REQUEST;
				}
				
			}
			else if(documentType.equalsIgnoreCase("B")) //EFA DOCS ----OSC
			{
				// B documents: sub types S and V build species lists through the two notice
				// helpers. Those helpers take the same data paths but start with different words.
				if(subTypeCode.equalsIgnoreCase("A")) // New IFA
				{
					mSubPurpose = "Establishment of a new IFA for the use of " + dataStore.getValue("general.additiveName");
				}
				else if(subTypeCode.equalsIgnoreCase("B")) // Notice of Shipment
				{
					// For example, shipment type text 'Interstate' gives 'Notification of
					// Interstate Investigational Food Additive'.
					mSubPurpose = "Notification of " + dataStore.getValue("general.shipmentType.text") + " Investigational Food Additive";
				}
				else if(subTypeCode.equalsIgnoreCase("D")) // Food Use Authorization - Amended
				{
					mSubPurpose = PURPOSE_FOOD_USE_AMENDED_REQUEST;
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // Protocol - No Data
				{
					mSubPurpose = PURPOSE_PROTOCOL_NO_DATA;
				}
				else if(subTypeCode.equalsIgnoreCase("F")) // Protocol - Data
				{
					mSubPurpose = PURPOSE_PROTOCOL_DATA;
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Supplement (General)
				{
					mSubPurpose = dataStore.getValue("general.submissionPurpose");
				}
				else if(subTypeCode.equalsIgnoreCase("O")) // Food Use Authorization - Original
				{
					mSubPurpose = PURPOSE_FOOD_USE_ORIGINAL_REQUEST;
				}
				
				else if(subTypeCode.equalsIgnoreCase("P")) // Data Submission
				{
					mSubPurpose = PURPOSE_DATA_SUBMISSION;
				}
				else if(subTypeCode.equalsIgnoreCase("S")) // Slaughter Notice
				{
					// All four data paths point into the same species item list, so each species'
					// code, name and other text are read at matching positions.
					mSubPurpose = getPurposeForSlaughterNotice(	"core.details.animalInformation.totalAnimals",
																"core.details.substanceDescription.speciesInformation.item.speciesName.code",
																"core.details.substanceDescription.speciesInformation.item.speciesName.text",
																"core.details.substanceDescription.speciesInformation.item.speciesOther");
				}
				else if(subTypeCode.equalsIgnoreCase("V")) // Field Investigation Disposition Notice
				{
					mSubPurpose = getPurposeForFinalDisposition("core.details.animalInformation.totalAnimals",
																"core.details.substanceDescription.speciesInformation.item.speciesName.code",
																"core.details.substanceDescription.speciesInformation.item.speciesName.text",
																"core.details.substanceDescription.speciesInformation.item.speciesOther");
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // Changes to MOC
				{
					// Same text as PURPOSE_MEETING_FIRM_REQUEST_MOC, written out here in full.
					mSubPurpose = "Firm\u2019s MOC/Request for Changes to CVM\u2019s MOC";
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // Meeting Request
				{
					mSubPurpose = PURPOSE_MEETING_REQUEST;
				}
			}
			else if(documentType.equalsIgnoreCase("M")) //GRAS DOCS ---- OSC
			{
				if(subTypeCode.equalsIgnoreCase("A")) // New GRAS Notice
				{
					// Sub type A puts the stored submissionPurpose after 'GRAS Notice for the use
					// of '; sub type G returns it unchanged.
					mSubPurpose = "GRAS Notice for the use of " + dataStore.getValue("general.submissionPurpose");
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Amendment to GRAS
				{
					mSubPurpose = dataStore.getValue("general.submissionPurpose");
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests (Pre-Market) -- Changes to MOC
				{
					mSubPurpose = PURPOSE_MEETING_FIRM_REQUEST_MOC;
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests (Pre-Market) -- Meeting Request
				{
					mSubPurpose = PURPOSE_MEETING_REQUEST;
				}
			}
			else if(documentType.equalsIgnoreCase("I")) 
			{
				if(subTypeCode.equalsIgnoreCase("V")) // Field Investigation Disposition Notice
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
						mSubPurpose = getPurposeFromNoticeDisposition("general.trialID", "details.establishment");
					}
				}
				else if(subTypeCode.equalsIgnoreCase("S")) // Slaughter Disposition Notice
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
						mSubPurpose = getPurposeFromNoticeDisposition("general.trialID", "details.establishment");
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // A - General (AD)
				{
					if (subClassCode.equalsIgnoreCase("AD")){ //ADUFA
					
						// For sub class AD, a transfer of ownership overrides the list of selected
						// purposes. Otherwise getPurposeFromList joins the selected items with
						// '/'. The same pattern repeats for N, A, G, J and V documents.
						boolean mIsTransfer = dataStore.getBoolean("general.transferOwnershipDocument");
						if(mIsTransfer)
						{
							mSubPurpose = PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.submissionPurpose.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
					
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
						
					}else if (subClassCode.equalsIgnoreCase("TM")){ //Terminate file
					
						// TM: the terminate flag gives the bare text. Otherwise the joined
						// document types follow the text after a '/'.
						boolean mIsTerminate = dataStore.getBoolean("general.terminateAdditionalDocument");
						if(mIsTerminate)
						{
							mSubPurpose = PURPOSE_TERMINATE_FILE;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.terminateAdditionalDocumentTypes.item");
							mSubPurpose = PURPOSE_TERMINATE_FILE + "/" + getPurposeFromList(mItems);
						}
					
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("M")) // Additional Information Submission -- A - Additional Info Submission & L - Draft Labeling
				{
					if (subClassCode.equalsIgnoreCase("AO")){ //ALL OTHER INFO.
					
						mSubPurpose = PURPOSE_TECH_OTHER_INFO;
						
					}else if (subClassCode.equalsIgnoreCase("LB")){ //DRAFT LABELING
					
						mSubPurpose = PURPOSE_LABELING_DRAFT;
					}
					
				}
			
				else if(subTypeCode.equalsIgnoreCase("B")) // Investigational Drug Shipment Notice 
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
						// The shipment builder reads the investigator node for names and state,
						// and the import flag decides whether the trial ID or the organization
						// leads.
						mSubPurpose = getPurposeFromShipmentNotice("general.importGoingToInvestigator", "general.trialID", "general.investigator");
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // Protocol (for Initiating Trial)
				{
					if (subClassCode.equalsIgnoreCase("EF")){ //ECO FATE
					
						// EF, MC and TS share the standard protocol builder, HF adds a study type,
						// and NV also takes study and physico-chemical choices.
						mSubPurpose = getPurposeFromStandardProtocolType("general.protocolType.text", "general.protocolTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("HF")){ //HUMAN FOOD SAFETY
					
						mSubPurpose = getPurposeFromHumanFoodProtocolType("general.protocolType.text", "general.studyType.text", "general.studyTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("MC")){
					
						mSubPurpose = getPurposeFromStandardProtocolType("general.protocolType.text", "general.protocolTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("NV")){
					
						mSubPurpose = getPurposeFromEnvironmentalProtocolType(	"general.protocolType.text", "general.protocolTypeOtherText", 
																				"general.studyType.text", "general.studyTypeOtherText",
																				"general.physicoChemicalStudyTypes.item.text", "general.physicoChemicalStudyTypesOtherText");
					}else if (subClassCode.equalsIgnoreCase("TS")){ //TARGET SPECIES
						
						mSubPurpose = getPurposeFromStandardProtocolType("general.protocolType.text", "general.protocolTypeOtherText");
					}
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // Meeting Request
				{
					// All four meeting sub classes build the same text; the split only limits
					// which sub classes produce one.
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // changes to MOC
				{
					// All four sub classes give the same fixed MOC text.
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("P")) // Major Technical Section Submission
				{
					if (subClassCode.equalsIgnoreCase("EF")){ //ECO FATE
					
						// EF and TS join the selected data items with '/', substituting the study
						// other text for any item starting with 'other'.
						mSubPurpose = getPurposeMajorTechnicalDataSubmitting("details.dataSubmitting.item", "details.studyOtherText");
					}
					else if (subClassCode.equalsIgnoreCase("HF")){ //HUMAN FOOD SAFETY
					
						mSubPurpose = getPurposeMajorTechnicalHumanFood("general.submissionType.text", "details.dataSubmitting.item", "details.studyOtherText");
						
					}
					else if (subClassCode.equalsIgnoreCase("NV")){
					
						mSubPurpose = dataStore.getValue("general.submissionType.text");
						
					}
					else if (subClassCode.equalsIgnoreCase("TS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeMajorTechnicalDataSubmitting("details.dataSubmitting.item", "details.studyOtherText");
						
					}
					else if (subClassCode.equalsIgnoreCase("MC")){
					
						// MC checks the incomplete-letter flag first. When it is set, the QBR or
						// ABB text replaces the submission type, and any other response code
						// leaves the purpose empty.
						boolean mIsPrevIncompleteLetter = dataStore.getBoolean("general.isPreviousTechSectionIncompleteLetter");
						if(mIsPrevIncompleteLetter)
						{
							// Values are either QBR or ABB
							String mQBRTypeCode = dataStore.getValue("general.abbreviatedOrCompleteResponseType");
							String mCVMNumber = dataStore.getValue("details.cvmSubmissionNumber");
							
							if (mQBRTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_QBR_COMPLETE_CODE))
							{
								mSubPurpose = PURPOSE_GENERAL_QBR_REACTIVATION_TEXT + mCVMNumber + " - " + PURPOSE_GENERAL_QBR_COMPLETE_TEXT;
							}
							else if (mQBRTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_QBR_ABBREVIATED_CODE))
							{
								mSubPurpose = PURPOSE_GENERAL_QBR_REACTIVATION_TEXT + mCVMNumber + " - " + PURPOSE_GENERAL_QBR_ABBREVIATED_TEXT;
							}
						}
						else
						{
							// Otherwise the submission type text is the base, with a phase suffix
							// only when the two-phase flag is set.
							mSubPurpose = dataStore.getValue("general.submissionType.text");
							
							// Check for a two phased submission and capture the phase
							boolean mTwoPhasedSubmissionStatus = dataStore.getBoolean("general.twoPhasedStatus");
							if(mTwoPhasedSubmissionStatus)
							{
								String mTwoPhasedSubmissionTypeCode = dataStore.getValue("general.twoPhasedType");
								if(mTwoPhasedSubmissionTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_TWO_PHASED_PHASE_ONE_CODE))
								{
									// For example, type text X with code P2 becomes 'X - Phase
									// II'.
									mSubPurpose += " - " + PURPOSE_GENERAL_TWO_PHASED_PHASE_ONE_TEXT;
								}
								else if(mTwoPhasedSubmissionTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_TWO_PHASED_PHASE_TWO_CODE))
								{
									mSubPurpose += " - " + PURPOSE_GENERAL_TWO_PHASED_PHASE_TWO_TEXT;
								}
							}
						}
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("X")) // Request for Certain Investigational Use
				{
					if (subClassCode.equalsIgnoreCase("CE")){ //CATEGORICAL EXC.
					
						mSubPurpose = PURPOSE_ENVIRON_CLAIM_EXCLUSION;
						
					}
					else if (subClassCode.equalsIgnoreCase("EA")){ //INVEST. USE
					
						mSubPurpose = PURPOSE_ENVIRON_INVESTIGATIONAL_USE;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("H")) // Information in Support of Drug Development
				{
					if (subClassCode.equalsIgnoreCase("SP")){ //PROTOCOL INFO.
					
						mSubPurpose = PURPOSE_GENERAL_PROTOCOL_DEV;
						
					}
					else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_GENERAL_DRUG_DEV;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("A")) // INAD
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_ESTABLISH_INAD_FILE;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("N")) // EAA MIR
				{
					if (subClassCode.equalsIgnoreCase("AR")){ //ANNUAL REPORT
					
						mSubPurpose = PURPOSE_MUMS_DRUG_ANNUAL_RPT;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("I")) // EAA IR
				{
					if (subClassCode.equalsIgnoreCase("IR")){ //INITIAL REQUEST
					
						mSubPurpose = PURPOSE_MUMS_DRUG_INITIAL_REQ;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("O")) // FUA - E 
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //ORIGINAL FUA
					
						mSubPurpose = PURPOSE_FOOD_USE_ORIGINAL;
					}		
				}
				
				else if(subTypeCode.equalsIgnoreCase("D")) // FUA - Amendment
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //AMEND. FUA
					
						mSubPurpose = PURPOSE_FOOD_USE_AMENDED;
					}		
				}
				
				else if(subTypeCode.equalsIgnoreCase("L")) // Request MUMS-Drug Designation
				{
					if (subClassCode.equalsIgnoreCase("RR")){ //Revised Request
					
						mSubPurpose = PURPOSE_MUMS_REVISED_REQUEST;
					}
					
					else if (subClassCode.equalsIgnoreCase("MR")){ //MODIFY REQUEST
					
						mSubPurpose = PURPOSE_MUMS_REQUEST;
					}

				}
			}
			else if(documentType.equalsIgnoreCase("N")) //NADA DOCS
			{
				if(subTypeCode.equalsIgnoreCase("A")) // Original NADA
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
						// The administrative flag picks between the two original texts.
						boolean mIsAdministrative = dataStore.getBoolean("general.administrativeNADA");
						if(mIsAdministrative)
						{
							mSubPurpose = PURPOSE_NADA_ADMINISTRATIVE;
						}
						else
						{
							mSubPurpose = PURPOSE_NADA_NON_ADMINISTRATIVE;
						}
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // Reactivation of NADA
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_NADA_REACTIVATION;
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("B")) // Annual Report (NADA) -- A - Annual Report (NADA) & G - Minor Changes and Stability Report (N-Docs)
				{
					if (subClassCode.equalsIgnoreCase("CA")){ //CHEMISTRY AMEND.
					
						mSubPurpose = PURPOSE_CHEM_ANNUAL;
						
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("F")) // Response to MCSR Report
				{
					if (subClassCode.equalsIgnoreCase("CA")){ //CHEMISTRY AMEND.  ----- RESPONSE TO MCSR REPORT
					
						mSubPurpose = PURPOSE_CHEM_REACTIVATE;
						// The number is appended in parentheses only when present, so an empty
						// number gives the bare text.
						String mSubmissionNumber = dataStore.getValue("details.cvmSubmissionNumber");
						if(mSubmissionNumber.length() > 0)
						{
							mSubPurpose += " (" + mSubmissionNumber + ")";
						}
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests (Pre-Market)
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests (Pre-Market) -- Changes to Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OM")){ //OTHER SPONSOR
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Additional Information Submission -- Final Printed Labeling
				{
					if (subClassCode.equalsIgnoreCase("FL")){ //Final Printed labeling
					
						mSubPurpose = PURPOSE_LABELING_FINAL;
					}
					else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("AD")){ //ADUFA
					
						boolean mIsTransfer = dataStore.getBoolean("general.transferOwnershipDocument");
						if(mIsTransfer)
						{
							mSubPurpose = PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.submissionPurpose.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
					
					}
					else if (subClassCode.equalsIgnoreCase("PI")){ //PATENT INFO
					
						mSubPurpose = PURPOSE_GENERAL_PATENT_INFORMATION;
					}
					else if (subClassCode.equalsIgnoreCase("TM")){ //Withdraw
					
						mSubPurpose = PURPOSE_GENERAL_WITHDRAW_ORIG;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("C")) // Supplement
				{
					if (subClassCode.equalsIgnoreCase("CC")){ //CHEMISTRY COMP.
					
						// The four chemistry sub classes return the stored purpose as entered.
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
						
					}
					else if (subClassCode.equalsIgnoreCase("CI")){ //IMMEDIATE
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("CP")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("CS")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("NF")){ //NON-FEE
					
						mSubPurpose = PURPOSE_SUPP_NON_FEE;
					}
					else if (subClassCode.equalsIgnoreCase("NL")){ //NON-FEE LABEL
					
						mSubPurpose = PURPOSE_SUPP_LABELING;
					}
					else if (subClassCode.equalsIgnoreCase("B1")){ //NON-FEE B-1
					
						// B1 takes general.supplementEffect rather than the submission purpose.
						mSubPurpose = dataStore.getValue("general.supplementEffect");
					}
				}
				else if(subTypeCode.equalsIgnoreCase("R")) // Reactivation of Supplement
				{
					if (subClassCode.equalsIgnoreCase("CC")){ //CHEMISTRY COMP.
					
						// Reactivations of the chemistry sub classes return the response text with
						// the submission number in parentheses.
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
						
					}
					else if (subClassCode.equalsIgnoreCase("CI")){ //IMMEDIATE
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("CP")){
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("CS")){
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("NF")){ //NON-FEE
					
						mSubPurpose = PURPOSE_SUPP_NON_FEE_REACTIVATE;
					}
					else if (subClassCode.equalsIgnoreCase("NL")){ //NON-FEE LABEL
					
						mSubPurpose = PURPOSE_SUPP_LABELING_REACTIVATE;
					}
					else if (subClassCode.equalsIgnoreCase("B1")){ //NON-FEE B-1
					
						mSubPurpose = PURPOSE_SUPP_REACTIVATION_B1;
					}
				}
				
			}
			else if(documentType.equalsIgnoreCase("A")) //ANADA DOCS
			{
				if(subTypeCode.equalsIgnoreCase("A")) // Original ANADA
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
						boolean mIsAdministrative = dataStore.getBoolean("general.administrativeANADA");
						if(mIsAdministrative)
						{
							mSubPurpose = PURPOSE_ANADA_ADMINISTRATIVE;
						}
						else
						{
							mSubPurpose = PURPOSE_ANADA_NON_ADMINISTRATIVE;
						}
					}
				}
				else if(subTypeCode.equalsIgnoreCase("B")) // Annual Report (ANADA) -- A - Annual Report (ANADA) & G - Minor Changes and Stability Report (A-Docs)
				{
					if (subClassCode.equalsIgnoreCase("CA")){ //CHEMISTRY AMEND.----- MINOR CHANGES/STABILITY REPORT
					
						mSubPurpose = PURPOSE_CHEM_ANNUAL;
					}
					if (subClassCode.equalsIgnoreCase("AR")){ //ANNUAL REPORT -----MINOR CHANGES/STABILITY REPORT
					
						mSubPurpose = PURPOSE_CHEM_ANNUAL;
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("F")) // Response to MCSR Report
				{
					if (subClassCode.equalsIgnoreCase("CA")){ //CHEMISTRY AMEND.  ------RESPONSE TO MCSR REPORT
					
						mSubPurpose = PURPOSE_CHEM_REACTIVATE;
						String mSubmissionNumber = dataStore.getValue("details.cvmSubmissionNumber");
						if(mSubmissionNumber.length() > 0)
						{
							mSubPurpose += " (" + mSubmissionNumber + ")";
						}
					}
					if (subClassCode.equalsIgnoreCase("AR")){ //Annual Report ----RESPONSE TO MCSR REPORT
					
						mSubPurpose = PURPOSE_CHEM_REACTIVATE;
						String mSubmissionNumber = dataStore.getValue("details.cvmSubmissionNumber");
						if(mSubmissionNumber.length() > 0)
						{
							mSubPurpose += " (" + mSubmissionNumber + ")";
						}
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Amendment For all Classes
				{
					if (subClassCode.equalsIgnoreCase("AD")){ //ADUFA
					
						boolean mIsTransfer = dataStore.getBoolean("general.transferOwnershipDocument");
						if(mIsTransfer)
						{
							mSubPurpose = PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.submissionPurpose.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
					
					}
					else if (subClassCode.equalsIgnoreCase("FL")){ //FINAL PRINTED LABEL
					
						mSubPurpose = PURPOSE_LABELING_FINAL;
					}
					else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("PI")){ //Patent Info
					
						mSubPurpose = PURPOSE_GENERAL_PATENT_INFORMATION;
					}
					else if (subClassCode.equalsIgnoreCase("TM")){ //TERMINATE----Withdraw
					
						mSubPurpose = PURPOSE_ANADA_WITHDRAW;
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("C")) // Supplement
				{
					if (subClassCode.equalsIgnoreCase("AC")){ //ANADA COMP
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("AI")){ //ANADA IMM
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("AP")){ //ANADA PRIOR
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("AS")){ //ANADA 30 DAY
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("B1")){ //ADMIN
						// For B1 the administrative flag picks between the two B1 texts, reusing
						// the same flag as the original A document case.
						boolean mIsAdministrative = dataStore.getBoolean("general.administrativeANADA");
						
						if(mIsAdministrative)
						{
							mSubPurpose = PURPOSE_ANADA_B1_ADMINISTRATIVE;
						}
						else
						{
							mSubPurpose = PURPOSE_ANADA_B1_NON_ADMINISTRATIVE;
						}
					}
					else if (subClassCode.equalsIgnoreCase("CC")){ //COMPARABILITY
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("CI")){ //IMMEDIATE
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("CP")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("CS")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("NF")){ //NON-FEE
					
						mSubPurpose = PURPOSE_SUPP_NON_FEE;
					}
					else if (subClassCode.equalsIgnoreCase("NL")){ //NON-FEE LABEL
					
						mSubPurpose = PURPOSE_SUPP_LABELING;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // Reactivation of ANADA
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_ANADA_ORIGINAL_REACTIVATE;
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests (Pre-Market) -- Changes to Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests (Pre-Market)
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("R")) // Reactivation of Supplement
				{
					if (subClassCode.equalsIgnoreCase("AC")){ //ANADA COMP
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("AI")){ 
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("AP")){ 
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("AS")){ 
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("B1")){ //Reactivate ANADA B-1
					
						mSubPurpose = PURPOSE_SUPP_REACTIVATION_B1;
					}
					else if (subClassCode.equalsIgnoreCase("CC")){ //CHEMISTRY COMP.
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
						
					}
					else if (subClassCode.equalsIgnoreCase("CI")){ //IMMEDIATE
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("CP")){
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("CS")){
					
						mSubPurpose = getPurposeFromChemistrySubmissionNumber();
					}
					else if (subClassCode.equalsIgnoreCase("NF")){ //NON-FEE
					
						mSubPurpose = PURPOSE_SUPP_NON_FEE_REACTIVATE;
					}
					else if (subClassCode.equalsIgnoreCase("NL")){ //NON-FEE LABEL
					
						mSubPurpose = PURPOSE_SUPP_LABELING_REACTIVATE;
					}
					
				}
				
			}
			else if(documentType.equalsIgnoreCase("G")) //AGDUFA DOCS
			{
				// G documents: fixed texts for most sub types, the stored purpose for C and for G
				// with OT, and waiver texts chosen by sub class for SAC and SAGC.
				if(subTypeCode.equalsIgnoreCase("A")) // General Correspondence ---- ONADE
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER FOR G-DOCS
					
						mSubPurpose = PURPOSE_GENERAL_CORR_FILE_REQUEST;
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("C")) // Additional Information Submission (General Correspondence) -- G - Additional Info (G-Doc) & Y - General Correspondence
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("SAC")) // Supplement -- ADUFA CONVERSION (SAC)
				{
					// SAC and SAGC are four-letter sub types. fillGeneralInfo writes them to the
					// form as C, while the purpose here keeps the waiver text chosen by sub class.
					if (subClassCode.equalsIgnoreCase("BI")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_APP_BARRIER_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("ES")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_ESTAB_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("FT")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_APP_FC_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("MM")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_APP_MUMS_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("PR")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_PRODUCT_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("SR")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_SPONSOR_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("SB")){ //ADUFA WAIVERS
					
						mSubPurpose = PURPOSE_ADUFA_APP_SB_WAIVER;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("SAGC")) // Supplement -- AGDUFA CONVERSION
				{
					// Only GP, GS and GM produce a text; any other sub class under SAGC leaves the
					// purpose empty.
					if (subClassCode.equalsIgnoreCase("GP")){ //AGDUFA WAIVERS
					
						mSubPurpose = PURPOSE_AGDUFA_PRODUCT_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("GS")){ //AGDUFA WAIVERS
					
						mSubPurpose = PURPOSE_AGDUFA_SPONSOR_WAIVER;
					}
					else if (subClassCode.equalsIgnoreCase("GM")){ //AGDUFA WAIVERS
					
						mSubPurpose = PURPOSE_AGDUFA_APP_WAIVER;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Additional Information Submission
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
										
						mSubPurpose = dataStore.getValue("general.submissionPurpose");							
				
					}
					else if (subClassCode.equalsIgnoreCase("AD")){ //ADUFA
					
						boolean mIsTransfer = dataStore.getBoolean("general.transferOwnershipDocument");
						
						if(mIsTransfer)
						{
							mSubPurpose = PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.submissionPurpose.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
					}
					else if (subClassCode.equalsIgnoreCase("TM")){ //TERMINATE
																
						boolean mIsTerminate = dataStore.getBoolean("general.terminateAdditionalDocument");
						
						if(mIsTerminate)
						{
							mSubPurpose = PURPOSE_TERMINATE_FILE;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.terminateAdditionalDocumentTypes.item");
							mSubPurpose = PURPOSE_TERMINATE_FILE + "/" + getPurposeFromList(mItems);
						}
						
					}
				}
				else if(subTypeCode.equalsIgnoreCase("I")) // Initial MUMS-Drug Designation Request
				{
					if (subClassCode.equalsIgnoreCase("IR")){ //INITIAL REQUEST
					
						mSubPurpose = PURPOSE_MUMS_DRUG_INITIAL_REQ;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("L")) // Request MUMS-Drug Designation
				{
					if (subClassCode.equalsIgnoreCase("MR")){ //MODIFY/TERMINATE MUMS-DRUG DESIG.
					
						mSubPurpose = PURPOSE_MUMS_REQUEST;
					}
					else if (subClassCode.equalsIgnoreCase("RR")){ //REVISED REQUEST
					
						mSubPurpose = PURPOSE_MUMS_REVISED_REQUEST;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("N")) // MUMS-Drug Designation Annual Report
				{
					if (subClassCode.equalsIgnoreCase("AR")){ //ANNUAL REPORT
					
						mSubPurpose = PURPOSE_MUMS_DRUG_ANNUAL_RPT;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests (Pre-Market) -- Changes to Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests (Pre-Market)
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OM")){
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}	
					
				}
				
				
			}
			else if(documentType.equalsIgnoreCase("J")) // JINAD
			{
				if(subTypeCode.equalsIgnoreCase("A")) // Pre Approval File
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_INAD_GENERIC_INVEST_FILE;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("B")) // Investigational Drug Shipment Notice
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = getPurposeFromShipmentNotice("general.importGoingToInvestigator", "general.trialID", "general.investigator");
					}
				}
				else if(subTypeCode.equalsIgnoreCase("D")) // Food Use Authorization - Amended
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_FOOD_USE_AMENDED;
					}
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // Protocol (for Initiating Trial)
				{
					if (subClassCode.equalsIgnoreCase("BQ")){ //DEV.BIQ STANDARDS
					
						mSubPurpose = getPurposeFromStandardProtocolType("general.protocolType.text", "general.protocolTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("MC")){ //ANCIL.MICRO
					
						mSubPurpose = getPurposeFromStandardProtocolType("general.protocolType.text", "general.protocolTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("HF")){ //HUMAN FOODS PROTOCOL
					
						mSubPurpose = getPurposeFromHumanFoodProtocolType("general.protocolType.text", "general.studyType", "");
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Amendment For all Classes
				{
					if (subClassCode.equalsIgnoreCase("AD")){ //ADUFA
					
						boolean mIsTransfer = dataStore.getBoolean("general.transferOwnershipDocument");
						if(mIsTransfer)
						{
							mSubPurpose = PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.submissionPurpose.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
					}
					else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
						
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("TM")){ //Terminate File
						
						boolean mIsTerminate = dataStore.getBoolean("general.terminateAdditionalDocument");
						if(mIsTerminate)
						{
							mSubPurpose = PURPOSE_TERMINATE_FILE;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.terminateAdditionalDocumentTypes.item");
							mSubPurpose = PURPOSE_TERMINATE_FILE + "/" + getPurposeFromList(mItems);
						}
					}
				}
				else if(subTypeCode.equalsIgnoreCase("H")) // Information in Support of Drug Development
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //Protocol Info
					
						mSubPurpose = PURPOSE_GENERAL_PROTOCOL_DEV;
						
					}else if (subClassCode.equalsIgnoreCase("SP")){ //OTHER
					
						mSubPurpose = PURPOSE_GENERAL_DRUG_DEV;
						
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("M")) // DRAFT LABELING
				{
					if (subClassCode.equalsIgnoreCase("LB")){ //Other (DRAFT)
					
						mSubPurpose = PURPOSE_LABELING_DRAFT;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("O")) // Food Use Authorization
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_FOOD_USE_ORIGINAL;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("P")) // Major Technical Section Submission
				{
					if (subClassCode.equalsIgnoreCase("BQ")){ //DEV.BIQ STANDARDS
					
						mSubPurpose = getPurposeMajorTechnicalDataSubmitting("details.dataSubmitting.item", "details.studyOtherText");
					}
					else if (subClassCode.equalsIgnoreCase("HF")){ //HUMAN FOOD
					
						mSubPurpose = dataStore.getValue("general.submissionType.text");
						
					}
					else if (subClassCode.equalsIgnoreCase("MC")){
					
						boolean mIsPrevIncompleteLetter = dataStore.getBoolean("general.isPreviousTechSectionIncompleteLetter");
						if(mIsPrevIncompleteLetter)
						{
							// Values are either QBR or ABB
							String mQBRTypeCode = dataStore.getValue("general.abbreviatedOrCompleteResponseType");
							String mCVMNumber = dataStore.getValue("details.cvmSubmissionNumber");
							
							if (mQBRTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_QBR_COMPLETE_CODE))
							{
								mSubPurpose = PURPOSE_GENERAL_QBR_REACTIVATION_TEXT + mCVMNumber + " - " + PURPOSE_GENERAL_QBR_COMPLETE_TEXT;
							}
							else if (mQBRTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_QBR_ABBREVIATED_CODE))
							{
								mSubPurpose = PURPOSE_GENERAL_QBR_REACTIVATION_TEXT + mCVMNumber + " - " + PURPOSE_GENERAL_QBR_ABBREVIATED_TEXT;
							}
						}
						else
						{
							mSubPurpose = dataStore.getValue("general.submissionType.text");
							
							// Check for a two phased submission and capture the phase
							boolean mTwoPhasedSubmissionStatus = dataStore.getBoolean("general.twoPhasedStatus");
							if(mTwoPhasedSubmissionStatus)
							{
								String mTwoPhasedSubmissionTypeCode = dataStore.getValue("general.twoPhasedType");
								if(mTwoPhasedSubmissionTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_TWO_PHASED_PHASE_ONE_CODE))
								{
									mSubPurpose += " - " + PURPOSE_GENERAL_TWO_PHASED_PHASE_ONE_TEXT;
								}
								else if(mTwoPhasedSubmissionTypeCode.equalsIgnoreCase(PURPOSE_GENERAL_TWO_PHASED_PHASE_TWO_CODE))
								{
									mSubPurpose += " - " + PURPOSE_GENERAL_TWO_PHASED_PHASE_TWO_TEXT;
								}
							}
						}
					}
					else if (subClassCode.equalsIgnoreCase("NV")){
					
						mSubPurpose = dataStore.getValue("general.submissionType.text");

					}
					else if (subClassCode.equalsIgnoreCase("PE")){ //PATENTS
					
						// PE: with relevant patents, the data-submitting items are joined with
						// '/'; otherwise the fixed 'No relevant patents' text is used.
						boolean mRelevantPatents = dataStore.getBoolean("details.areRelavantPatentsAvailable");
						if (mRelevantPatents)
						{
							ArrayList mItems = dataStore.getValueList("details.dataSubmitting.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
						else
						{
							mSubPurpose = PURPOSE_NO_RELEVANT_PATENTS;
						}
					}
				}
				else if(subTypeCode.equalsIgnoreCase("R")) // Request for Waiver of Bioequivalence
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						// For example, dosage form text 'Tablet' gives 'Waiver of
						// Bioequivalence/Tablet'.
						mSubPurpose = PURPOSE_WAIVER_BIOEQUIVALENCE + "/" + dataStore.getValue("general.dosageForm.text");
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("S")) // Slaughter Disposition Notice --- ONADE
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = getPurposeFromNoticeDisposition("general.trialID", "details.establishment");
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("V")) // Field Investigation Disposition Notice
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = getPurposeFromNoticeDisposition("general.trialID", "details.establishment");
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("X")) // Request for Certain Investigational Use
				{
					if (subClassCode.equalsIgnoreCase("CE")){ //CATEGORICAL EXC.
					
						mSubPurpose = PURPOSE_ENVIRON_CLAIM_EXCLUSION;
						
					}
					else if (subClassCode.equalsIgnoreCase("EA")){ //INVEST. USE
					
						mSubPurpose = PURPOSE_EA_INVEST_USE;
					}		
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OM")){ //OTHER SPONSOR
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
					}	
					
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OM")){ //OTHER SPONSOR
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
					}	
					
				}				
			}
			else if(documentType.equalsIgnoreCase("V")) // FINS
			{
				// V documents: most sub types return the stored purpose, while meeting sub types
				// reuse the shared meeting builder and MOC text.
				if(subTypeCode.equalsIgnoreCase("A")) // Via CVM Portal
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
				}
				else if(subTypeCode.equalsIgnoreCase("C")) // Response to Incomplete Letter
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						// Sub type C reads the .text node of submissionPurpose, unlike sub types A
						// and E.
						mSubPurpose = dataStore.getValue("general.submissionPurpose.text");
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("E")) // BLA & Supplementary Applications
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("G")) // Additional Information Submission
				{
					if (subClassCode.equalsIgnoreCase("AD")){
					
						boolean mIsTransfer = dataStore.getBoolean("general.transferOwnershipDocument");
						if(mIsTransfer)
						{
							mSubPurpose = PURPOSE_TRANSFER_OWNERSHIP_DOCUMENT;
						}
						else
						{
							ArrayList mItems = dataStore.getValueList("general.submissionPurpose.item");
							mSubPurpose = getPurposeFromList(mItems);
						}
					}
					else if (subClassCode.equalsIgnoreCase("EF")){
							
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("HF")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("MC")){
										
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}
					else if (subClassCode.equalsIgnoreCase("NV")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");	
					}
					else if (subClassCode.equalsIgnoreCase("TS")){
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");	
					}
					else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						// OT: an authorization flag gives the fixed letter text; otherwise the
						// stored purpose is used.
						boolean mAuthorized = dataStore.getBoolean("general.submissionAuthorization");
						
						if(mAuthorized)
						{
							mSubPurpose = PURPOSE_SUBMISSION_AUTHORIZATION;
						}
						else
						{
							mSubPurpose = dataStore.getValue("general.submissionPurpose");
						}
					}
				}
				else if(subTypeCode.equalsIgnoreCase("P")) // Response to Major Technical Section Submission
				{
					if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = dataStore.getValue("general.submissionPurpose");
					}	
				}
				else if(subTypeCode.equalsIgnoreCase("Y")) // General Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OM")){ //OTHER SPONSOR
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
						
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = PURPOSE_MEETING_REQUEST_MOC;
					}
					
				}
				else if(subTypeCode.equalsIgnoreCase("Z")) // General Meeting Requests
				{
					if (subClassCode.equalsIgnoreCase("OO")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("PS")){ //TARGET SPECIES
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OM")){ //OTHER SPONSOR
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
						
					}else if (subClassCode.equalsIgnoreCase("OT")){ //OTHER
					
						mSubPurpose = getPurposeFromMeetingType("general.meetingType.text", "general.meetingTypeOtherText");
					}
					
				}	
				
			}
			
		}
		
		// Check to make sure the size is allowed
		if (mSubPurpose.length() > PURPOSE_MAX_LENGTH)
		{
			// Cut at the end: a long purpose keeps its first 80 characters and loses the rest
			// without a marker.
			mSubPurpose = mSubPurpose.substring(0, PURPOSE_MAX_LENGTH);
		}
		
		return mSubPurpose;
	}
	
	// Set the general information on the form
	private void fillGeneralInfo() throws Exception
	{
		// Create Date
		Date mDateCreated = Calendar.getInstance().getTime();
		// The create date is today in the default time zone: two-digit month and day and a
		// four-digit year, separated by slashes.
		SimpleDateFormat mDateFormatter = new SimpleDateFormat();
		mDateFormatter.applyPattern("MM/dd/yyyy");
		String mCreateDateText = mDateFormatter.format(mDateCreated);
		form.setField(FORM_FIELD_CREATE_DATE, mCreateDateText);
		
		// Corr Date
		String mCorrDateText = dataStore.getDateText("core.corrDate");
		// getDateText supplies the correspondence date already as text; the field receives
		// whatever string it returns.
		form.setField(FORM_FIELD_CORR_DATE, mCorrDateText);
		
		// Document Number
		String mDocumentNumber = dataStore.getValue("core.docNumber");
		form.setField(FORM_FIELD_DOC_NUMBER, mDocumentNumber);
		
		// Doc Type
		form.setField(FORM_FIELD_DOC_TYPE, documentType);
		
		// Type Code
		String mSubTypeCode = subTypeCode;
		
		//sac and sagc are actually C type so they are set as such on the form
		if(subTypeCode.equalsIgnoreCase("SAC") || subTypeCode.equalsIgnoreCase("SAGC"))
		{
			// An SAC or SAGC sub type appears as C in SubTypeCode, while subTypeCode itself keeps
			// the four letters for the purpose logic.
			mSubTypeCode = "C"; 
		}
		
		form.setField(FORM_FIELD_TYPE_CODE, mSubTypeCode);
		
		// Class code
		form.setField(FORM_FIELD_CLASS_CODE, subClassCode);
		
		// HFV
		String mHFVCode = dataStore.getValue("core.hfvCode");
		// The HFV code is copied from the store unchanged.
		form.setField(FORM_FIELD_HFV_CODE, mHFVCode);
	}

	/**
	 * DER variant: same dates, number and type fields, but no SAC mapping, and PurposeTypeCode in
	 * place of the class and HFV codes.
	 */
	private void fillGeneralInfo_OSC_DER() throws Exception
	{
		// Create Date
		Date mDateCreated = Calendar.getInstance().getTime();
		SimpleDateFormat mDateFormatter = new SimpleDateFormat();
		mDateFormatter.applyPattern("MM/dd/yyyy");
		String mCreateDateText = mDateFormatter.format(mDateCreated);
		form.setField(FORM_FIELD_CREATE_DATE, mCreateDateText);
		
		// Corr Date
		String mCorrDateText = dataStore.getDateText("core.corrDate");
		form.setField(FORM_FIELD_CORR_DATE, mCorrDateText);
		
		// Document Number
		String mDocumentNumber = dataStore.getValue("core.docNumber");
		form.setField(FORM_FIELD_DOC_NUMBER, mDocumentNumber);
		
		// Doc Type
		form.setField(FORM_FIELD_DOC_TYPE, documentType);
			
		String mSubTypeCode = subTypeCode;

		form.setField(FORM_FIELD_TYPE_CODE, mSubTypeCode);
		
		// Purpose Type Code
		String mPurposeTypeCode = dataStore.getValue("core.purposeTypeCd");
		// The purpose type code is copied from core.purposeTypeCd unchanged.
		form.setField(FORM_FIELD_PURPOSE_TYPE_CODE, mPurposeTypeCode);	
		
	}
	
	
	// Menu Item: Firm
	private void fillFirm() throws Exception
	{
		// Each firm part is read from the core.firm node by its own store getter and written to
		// the matching Firm field.
		String mName = dataStore.getOrganizationName("core.firm");
		form.setField(FORM_FIELD_FIRM_NAME, mName);
		
		String mAddress1 = dataStore.getAddressLine1("core.firm");
		form.setField(FORM_FIELD_FIRM_ADDRESS1, mAddress1);
		
		String mAddress2 = dataStore.getAddressLine2("core.firm");
		form.setField(FORM_FIELD_FIRM_ADDRESS2, mAddress2);

		String mCity = dataStore.getAddressCity("core.firm");
		form.setField(FORM_FIELD_FIRM_CITY, mCity);
		
		String mState = dataStore.getAddressStateProvince("core.firm");
		form.setField(FORM_FIELD_FIRM_STATE, mState);
		
		String mZip = dataStore.getAddressZipPostalCode("core.firm");
		form.setField(FORM_FIELD_FIRM_ZIP, mZip);
		
		String mCountry = dataStore.getAddressCountry("core.firm");
		form.setField(FORM_FIELD_FIRM_COUNTRY, mCountry);
		
		String mPhone = dataStore.getPhone("core.firm");
		form.setField(FORM_FIELD_FIRM_PHONE, mPhone);
		
		String mDUNS = dataStore.getReferenceDUNS("core.firm");
		form.setField(FORM_FIELD_FIRM_DUNS, mDUNS);
		
		
	}
	
	// Menu Item: Firm
	private void fillFirm_OSC_DER() throws Exception
	{
		// Only the applicant name is written, into the same FirmName field the other path uses.
		String mName = dataStore.getValue("core.applicantName");
		form.setField(FORM_FIELD_FIRM_NAME, mName);
	}
	
	
	// Menu Item: Responsible Official
	private void fillResponsibleOfficial() throws Exception
	{
		XML_DataContact mContact;
		String mContactTitle;
		
		// The US flag picks the contact, the heading and the signature title: a US firm shows its
		// responsible official, any other firm its U.S. agent.
		boolean mIsFirmUS = dataStore.getBoolean("core.isFirmUS");
		if(mIsFirmUS)
		{
			mContact = contactOfficial;
			mContactTitle = "Responsible Official Information";
			// setSignatureTitle writes OfficialOrAgentSignatureText now. Later calls from
			// fillFirmContact or fillConsultant could overwrite it, but those run only on the DAF
			// path, which skips this method.
			setSignatureTitle("Responsible Official");
		}
		else
		{
			mContact = contactAgent;
			mContactTitle = "U.S. Agent Information";
			setSignatureTitle("U.S. Agent");
		}
		
		fillContact1(mContact, mContactTitle);
	}

	// Menu Item: Firm Contact
	private void fillFirmContact() throws Exception
	{
		String mContactTitle = "Firm Contact Information";
		// The contact counts as present only when it has a last name. With none, the Official
		// fields and signature title are left as they are.
		if(contactFirm.getLastName().length() > 0)
		{
			setSignatureTitle("Firm Contact");
			fillContact1(contactFirm, mContactTitle);
		}
	}
	
	// Menu Item: Submitter
	private void fillSubmitter() throws Exception
	{
		XML_DataContact mContact;
		String mContactTitle = "Submitter Information";
		
		// A submitter who is the official or agent is shown with that same contact, picked by the
		// same US flag as fillResponsibleOfficial.
		boolean mIsSubOfficialOrAgent = dataStore.getBoolean("core.isSubmitterOfficialOrAgent");
		if(mIsSubOfficialOrAgent)
		{
			boolean mIsFirmUS = dataStore.getBoolean("core.isFirmUS");
			if(mIsFirmUS)
			{
				mContact = contactOfficial;
			}
			else
			{
				mContact = contactAgent;
			}
		}
		else
		{
			mContact = contactSubmitter;
		}
		
		fillContact2(mContact, mContactTitle);

	}

	// Menu Item: Consultant
	private void fillConsultant() throws Exception
	{
		String mContactTitle = "Consultant Information";
		// Runs after fillFirmContact on the DAF path, so a consultant with a last name replaces
		// the firm contact's values in the shared fields.
		if(contactConsultant.getLastName().length() > 0)
		{
			setSignatureTitle("Consultant");
			fillContact1(contactConsultant, mContactTitle);
		}
	}
	
	//Responsible Official or Agent
	private void fillContact1(XML_DataContact aContact, String aContactTitle) throws Exception
	{
		// The heading field names whose data follows, since the same block can hold the official,
		// the agent, the firm contact or the consultant.
		form.setField("OfficialOrAgentTitleText", aContactTitle); 
		
		form.setField(FORM_FIELD_RESP_TITLE, aContact.getTitleName());
		form.setField(FORM_FIELD_RESP_FIRST, aContact.getFirstName());
		form.setField(FORM_FIELD_RESP_MIDDLE, aContact.getMiddleName());
		form.setField(FORM_FIELD_RESP_LAST, aContact.getLastName());
		form.setField(FORM_FIELD_RESP_OCCUP, aContact.getOccupation());
		form.setField(FORM_FIELD_RESP_EMAIL, aContact.getEmail());
		form.setField(FORM_FIELD_RESP_FIRM,aContact.getOrganizationName());
		form.setField(FORM_FIELD_RESP_ADDRESS1, aContact.getAddressLine1());
		form.setField(FORM_FIELD_RESP_ADDRESS2, aContact.getAddressLine2());
		form.setField(FORM_FIELD_RESP_CITY, aContact.getCity());
		form.setField(FORM_FIELD_RESP_STATE, aContact.getStateProvince());
		form.setField(FORM_FIELD_RESP_ZIP, aContact.getZipPostalCode());
		form.setField(FORM_FIELD_RESP_COUNTRY, aContact.getCountry());
		form.setField(FORM_FIELD_RESP_PHONE, aContact.getPhone());
		form.setField(FORM_FIELD_RESP_DUNS, aContact.getReferenceDUNS());
		
	}
	//Submitter
	private void fillContact2(XML_DataContact aContact, String aContactTitle) throws Exception
	{
		// Writes the same contact parts as fillContact1 but into the Submitter fields, with its
		// own heading field.
		form.setField("SubmitterTitleText", aContactTitle); 
		form.setField(FORM_FIELD_SUB_TITLE, aContact.getTitleName());
		form.setField(FORM_FIELD_SUB_FIRST, aContact.getFirstName());
		form.setField(FORM_FIELD_SUB_MIDDLE, aContact.getMiddleName());
		form.setField(FORM_FIELD_SUB_LAST, aContact.getLastName());
		form.setField(FORM_FIELD_SUB_OCCUP, aContact.getOccupation());
		form.setField(FORM_FIELD_SUB_EMAIL, aContact.getEmail());
		form.setField(FORM_FIELD_SUB_FIRM,aContact.getOrganizationName());
		form.setField(FORM_FIELD_SUB_ADDRESS1, aContact.getAddressLine1());
		form.setField(FORM_FIELD_SUB_ADDRESS2, aContact.getAddressLine2());
		form.setField(FORM_FIELD_SUB_CITY, aContact.getCity());
		form.setField(FORM_FIELD_SUB_STATE, aContact.getStateProvince());
		form.setField(FORM_FIELD_SUB_ZIP, aContact.getZipPostalCode());
		form.setField(FORM_FIELD_SUB_COUNTRY, aContact.getCountry());
		form.setField(FORM_FIELD_SUB_PHONE, aContact.getPhone());
		form.setField(FORM_FIELD_SUB_DUNS, aContact.getReferenceDUNS());
	}
	
	// Set the signature block description
	private void setSignatureTitle(String aSignatureTitle) throws Exception
	{
		// An empty title is skipped, leaving any earlier value in place.
		if(aSignatureTitle.length() > 0)
		{
			form.setField("OfficialOrAgentSignatureText", aSignatureTitle);
		}
	}

	// Certification (ONADE)
	private void fillCertification_ONADE(PdfStamper aStamper) throws Exception
	{
		// getCertificationTextType decides from the document type and sub type whether any text is
		// drawn. Types other than the two ONADE ones leave page 2 untouched.
		int mCertType = CVM_Util.getCertificationTextType(documentType, subTypeCode);
		if(mCertType == CVM_Util.CERT_TYPE_ONADE_SIMPLE || mCertType == CVM_Util.CERT_TYPE_ONADE_EXTENDED)
		{
			// Page 2 of the template receives the text, so the template must have at least two
			// pages. The over content is drawn above the page's existing content.
			PdfContentByte mOverContent = aStamper.getOverContent(2);
			ColumnText mColumn = new ColumnText(mOverContent);
			// setSimpleColumn takes lower-left x and y, then upper-right x and y, so the constants
			// are passed as left, bottom, right, top.
			mColumn.setSimpleColumn(CERT_POSITION_LEFT, CERT_POSITION_BOTTOM, 	CERT_POSITION_RIGHT, CERT_POSITION_TOP);
			mColumn.setAlignment(Element.ALIGN_LEFT);
			
			mColumn.addElement(new Paragraph(new Phrase("I certify that:", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			// An unordered list with a 10-point symbol indent; each item is one certification
			// statement in 10-point Helvetica.
			List mList1 = new List(List.UNORDERED, 10f);
			mList1.setListSymbol(new Chunk('\u007F'));
			mList1.add(new ListItem(new Phrase("I have personally reviewed this submission (or received assurances from qualified personnel) and determined that this submission and all supporting data are true, accurate, and complete to the best of my knowledge and belief,", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mList1.add(new ListItem(new Phrase("For any information submitted by reference in this submission, I/we have submitted to FDA documentation granting the right of reference and I/we have confirmed to the best of our ability that the information contained in the referenced file is true, accurate, and complete,", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mList1.add(new ListItem(new Phrase("No services of any person debarred under section 306(a) of the Federal Food, Drug, and Cosmetic Act have been used in any capacity related to this submission, and", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mList1.add(new ListItem(new Phrase("I am aware there are significant penalties for submitting false information, including the possibility of fine and imprisonment for knowing and willful violations (18 U.S.C. \u00A7 1001).", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(mList1);
			// A paragraph holding one space gives a blank line between the two lists.
			mColumn.addElement(new Paragraph(new Phrase(" ", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(new Paragraph(new Phrase("Further, I agree:", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			List mList2 = new List(List.UNORDERED, 10f);
			mList2.setListSymbol(new Chunk('\u007F'));
			// The extended type adds the scheduling and change-notice promises. The simple type
			// gets one sentence ending in a period instead of a comma.
			if (mCertType == CVM_Util.CERT_TYPE_ONADE_EXTENDED)
			{
				mList2.add(new ListItem(new Phrase("To comply with all applicable statutes and regulations governing the investigational use and approval of new animal drugs,", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
				mList2.add(new ListItem(new Phrase("Not to market this drug product until the Drug Enforcement Administration makes a final scheduling under the Controlled Substances Act, and", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
				mList2.add(new ListItem(new Phrase("To notify FDA of any change to an approved application.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			}
			else
			{
				mList2.add(new ListItem(new Phrase("To comply with all applicable statutes and regulations governing the investigational use and approval of new animal drugs.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			}
			mColumn.addElement(mList2);
			// go lays the elements into the column; anything beyond the rectangle is not drawn.
			mColumn.go();
		}
	}
	
	// Certification (MIF)
	private void fillCertification_MIF(PdfStamper aStamper) throws Exception
	{
			// Unlike the ONADE version, no certification type check is made, so every OMUMS form
			// gets this text.
			PdfContentByte mOverContent = aStamper.getOverContent(2);
			ColumnText mColumn = new ColumnText(mOverContent);
			mColumn.setSimpleColumn(CERT_POSITION_LEFT, CERT_POSITION_BOTTOM, 	CERT_POSITION_RIGHT, CERT_POSITION_TOP);
			mColumn.setAlignment(Element.ALIGN_LEFT);
			
			mColumn.addElement(new Paragraph(new Phrase("I certify that:", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			List mList1 = new List(List.UNORDERED, 10f);
			mList1.setListSymbol(new Chunk('\u007F'));
			mList1.add(new ListItem(new Phrase("I have personally reviewed this submission (or received assurances from qualified personnel) and determined that this submission and all supporting data are true, accurate, and complete to the best of my knowledge and belief,", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mList1.add(new ListItem(new Phrase("For any information submitted by reference from another Minor species Index File (MIF), I/we have submitted to FDA documentation granting the right of reference to the MIF and I/we have confirmed to the best of our ability that the information contained in the referenced file is true, accurate, and complete, and", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mList1.add(new ListItem(new Phrase("I am aware there are significant penalties for submitting false information, including the possibility of fine and imprisonment for knowing and willful violations (18 U.S.C. \u00A7 1001).", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(mList1);
			mColumn.addElement(new Paragraph(new Phrase(" ", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(new Paragraph(new Phrase("Further, I agree:", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			List mList2 = new List(List.UNORDERED, 10f);
			mList2.setListSymbol(new Chunk('\u007F'));
			// Two promises in the second list, with the same symbol and font as the first.
			mList2.add(new ListItem(new Phrase("To comply with all applicable statutes and regulations governing indexing of new animal drugs, and,", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mList2.add(new ListItem(new Phrase("To notify FDA of any change to an indexed drug.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(mList2);
			mColumn.go();
	}
	
	// Certification (OSC DAF)
	private void fillCertification_OSC_DAF(PdfStamper aStamper) throws Exception
	{
		// The simple and extended OSC types draw different text; any other type draws nothing.
		int mCertType = CVM_Util.getCertificationTextType(documentType, subTypeCode);
		if(mCertType == CVM_Util.CERT_TYPE_OSC_SIMPLE)
		{
			PdfContentByte mOverContent = aStamper.getOverContent(2);
			ColumnText mColumn = new ColumnText(mOverContent);
			mColumn.setSimpleColumn(CERT_POSITION_LEFT, CERT_POSITION_BOTTOM, 	CERT_POSITION_RIGHT, CERT_POSITION_TOP);
			mColumn.setAlignment(Element.ALIGN_LEFT);
			
			mColumn.addElement(new Paragraph(new Phrase("I certify that information in this submission and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(new Paragraph(new Phrase(" ", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.addElement(new Paragraph(new Phrase("WARNING: A willfully false certification is a criminal offense. U.S. Code, Title 18, Sec. 1001.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			mColumn.go();
		}
		
		else if(mCertType == CVM_Util.CERT_TYPE_OSC_EXTENDED)
		{
			
			
			// The firm name and stored purpose fill the placeholders, and the intended use becomes
			// the single bullet.
			String mFirmName = dataStore.getOrganizationName("core.firm");
			String mCommonName = dataStore.getValue("general.submissionPurpose");
			String mIntendedUse = dataStore.getValue("general.intendedUse");
			// ~FIRM~ and ~SUBSTANCE~ are replaced by the firm name and the stored purpose. For
			// example, firm F and purpose S give 'that F has concluded that the intended use of
			// S'.
			String mCertText = "I certify that I am informing FDA that ~FIRM~ has concluded that the intended use of ~SUBSTANCE~, as discussed in this notice, is exempt from the premarket approval requirements of section 409 of the Federal Food, Drug, and Cosmetic Act because the intended use is generally recognized as safe. I also certify that information in this submission and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete.";
			mCertText = mCertText.replaceAll("~FIRM~", mFirmName);
			mCertText = mCertText.replaceAll("~SUBSTANCE~", mCommonName);
			System.out.println("Cert text: " + mCertText);
			PdfContentByte mOverContent = aStamper.getOverContent(2);
			ColumnText mColumn = new ColumnText(mOverContent);
			mColumn.setSimpleColumn(CERT_POSITION_LEFT, CERT_POSITION_BOTTOM, 	CERT_POSITION_RIGHT, CERT_POSITION_TOP);
			mColumn.setAlignment(Element.ALIGN_LEFT);
			
			// The long text and the intended-use bullet appear only when both purpose and intended
			// use are non-empty; otherwise the simple certify sentence is drawn.
			if(mCommonName.length() > 0 && mIntendedUse.length() > 0)
			{
				mColumn.addElement(new Paragraph(new Phrase(mCertText, new Font(Font.HELVETICA, 10f, Font.NORMAL))));
				
				mColumn.addElement(new Paragraph(new Phrase(" ", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
				List mList1 = new List(List.UNORDERED, 10f);
				mList1.setListSymbol(new Chunk('\u007F'));
				mList1.add(new ListItem(new Phrase(mIntendedUse, new Font(Font.HELVETICA, 10f, Font.NORMAL))));
				mColumn.addElement(mList1);
			}
			else
			{
				mColumn.addElement(new Paragraph(new Phrase("I certify that information in this submission and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
			}
			
			mColumn.addElement(new Paragraph(new Phrase(" ", new Font(Font.HELVETICA, 10f, Font.NORMAL))));	
			
			
			
		// The warning line closes both variants of the extended text.
		mColumn.addElement(new Paragraph(new Phrase("WARNING: A willfully false certification is a criminal offense. U.S. Code, Title 18, Sec. 1001.", new Font(Font.HELVETICA, 10f, Font.NORMAL))));
		mColumn.go();

		}
		
		
	}

	// Menu Item: Submission Purpose

	private void fillSubmissionPurpose() throws Exception
	{
		// The purpose comes back already cut to 80 characters.
		String mSubPurpose = getSubmissionPurpose();
		form.setField(FORM_FIELD_SUB_PURPOSE, mSubPurpose);
	}
	
	// Combined Report Number menu
	private void fillCombinedReport() throws Exception
	{
		// Child document numbers are joined with ', ' through IBF_UtilStr.addText; a null list
		// leaves the field empty.
		ArrayList mCombinedReportList = dataStore.getValueList("details.childDoc.childDocNum.item");
		String mCombinedReportText = "";
		if(mCombinedReportList != null)
		{
			for(int i=0; i<mCombinedReportList.size(); i++)
			{
				String mValue = (String)mCombinedReportList.get(i);
				mCombinedReportText = IBF_UtilStr.addText(mCombinedReportText, mValue, ", ");
			}
		}
		form.setField(FORM_FIELD_COMBINED_REPORT, mCombinedReportText);
	}
	
	// MIF purpose: sub type/firm name/established name, each part truncated
	private String getPurposeMIF(String aSubTypeText, String aFirmName, String aEstablishedName)
	{
		// The sub type word is cut to 15 characters; every Z sub type word in this class already
		// fits.
		String mSubTypeText = aSubTypeText;
		if(mSubTypeText.length() > 15)
		{
			mSubTypeText = mSubTypeText.substring(0, 15);
		}
		String mFirmName = aFirmName;
		if(mFirmName.length() > 20)
		{
			mFirmName = mFirmName.substring(0, 19);
		}
		String mEstablishedName = aEstablishedName;
		if(mEstablishedName.length() > 45)
		{
			mEstablishedName = mEstablishedName.substring(0, 44);
		}
		
		// Parts are joined with '/' in a fixed order; for example, sub type 'Meeting', firm F and
		// name E give 'Meeting/F/E'.
		return mSubTypeText + "/" + mFirmName + "/" + mEstablishedName;
	}

	
	// Response to a chemistry supplement, with its CVM submission number
	private String getPurposeFromChemistrySubmissionNumber()
	{
		// No check is made on the number, so an empty one gives 'Response to Chemistry Supplement
		// ()'.
		String mSubNumber = dataStore.getValue("details.cvmSubmissionNumber");
		String mResult = "Response to Chemistry Supplement (" + mSubNumber + ")";
		return mResult;
	}
	
	// Disposition notice: trial ID/establishment state/establishment name
	private String getPurposeFromNoticeDisposition(String aDataRefTrialID, String aDataRefEstablishment)
	{
		// Trial ID, establishment state and establishment name are joined with '/' through
		// addText, in that order.
		String mTrialID = dataStore.getValue(aDataRefTrialID);
		String mEstabState = dataStore.getAddressStateProvince(aDataRefEstablishment);
		String mEstabName = dataStore.getOrganizationName(aDataRefEstablishment);
		
		String mResult = mTrialID;
		mResult = IBF_UtilStr.addText(mResult, mEstabState, "/");
		mResult = IBF_UtilStr.addText(mResult, mEstabName, "/");
		
		return mResult;
	}
	
	// Get Purpose for Slaughter Notice option
	private String getPurposeForSlaughterNotice(String aDataRefTotalAnimals, String aDataRefSpeciesCode, String aDataRefSpeciesName, String aDataRefSpeciesOther)
	{
		// Starts with 'Slaughter Notice - ' and the total animal count, then adds one '/' part for
		// each species code.
		String mTotalAnimals = dataStore.getValue(aDataRefTotalAnimals);
		ArrayList mSpeciesListCode = dataStore.getValueList(aDataRefSpeciesCode);
		ArrayList mSpeciesListName = dataStore.getValueList(aDataRefSpeciesName);
		ArrayList mSpeciesListOther = dataStore.getValueList(aDataRefSpeciesOther);
		String mResult = "Slaughter Notice - " + mTotalAnimals;
		if(mSpeciesListCode != null && mSpeciesListCode.size() > 0)
		{
			for(int i=0; i < mSpeciesListCode.size(); i++)
			{
				String mSpeciesCode = (String)mSpeciesListCode.get(i);
				// Code OTH takes the free text at the same index in the other list, prefixed with
				// 'Other/'; any other code takes the name list entry. For example, total 10, codes
				// X and OTH, name Cattle and other text Goats give 'Slaughter Notice -
				// 10/Cattle/Other/Goats'.
				if(mSpeciesCode.equalsIgnoreCase("OTH"))
				{
					mResult += "/Other/" + (String)mSpeciesListOther.get(i);
				}
				else
				{
					mResult += "/" + (String)mSpeciesListName.get(i);
				}
			}
		}
		
		return mResult;
	}

	// Get Purpose for Final Disposition option
	private String getPurposeForFinalDisposition(String aDataRefTotalAnimals, String aDataRefSpeciesCode, String aDataRefSpeciesName, String aDataRefSpeciesOther)
	{
		String mTotalAnimals = dataStore.getValue(aDataRefTotalAnimals);
		ArrayList mSpeciesListCode = dataStore.getValueList(aDataRefSpeciesCode);
		ArrayList mSpeciesListName = dataStore.getValueList(aDataRefSpeciesName);
		ArrayList mSpeciesListOther = dataStore.getValueList(aDataRefSpeciesOther);
		// Same build as the slaughter notice, but starting with 'Final Disposition - '.
		String mResult = "Final Disposition - " + mTotalAnimals;
		if(mSpeciesListCode != null && mSpeciesListCode.size() > 0)
		{
			for(int i=0; i < mSpeciesListCode.size(); i++)
			{
				String mSpeciesCode = (String)mSpeciesListCode.get(i);
				if(mSpeciesCode.equalsIgnoreCase("OTH"))
				{
					mResult += "/Other/" + (String)mSpeciesListOther.get(i);
				}
				else
				{
					mResult += "/" + (String)mSpeciesListName.get(i);
				}
			}
		}
		
		return mResult;
	}

	// Meeting Request Get Purpose for Other option
	private String getPurposeFromMeetingType(String aDataRefMeetingType, String aDataRefOtherText)
	{
		String mMeetingType = dataStore.getValue(aDataRefMeetingType);
		String mOtherText = dataStore.getValue(aDataRefOtherText);

		String mResult = "";
		// Non-empty other text wins over the chosen meeting type and is prefixed with 'Other/'.
		if(mOtherText.length() > 0)
		{
			mResult = "Other/" + mOtherText;
		}
		else
		{
			mResult = mMeetingType;
		}

		return mResult;
	}
	
	// Shipment Notice Options
	private String getPurposeFromShipmentNotice(String aDataRefImportGoingToInvestigator, String aDataRefTrialID, String aDataRefInvestigator)
	{
		String mImportGoingToInvestigator = dataStore.getValue(aDataRefImportGoingToInvestigator);
		String mTrialID = dataStore.getValue(aDataRefTrialID);
		String mInvOrgName = dataStore.getOrganizationName(aDataRefInvestigator);
		String mInvFirstName = dataStore.getContactFirst(aDataRefInvestigator);
		String mInvLastName = dataStore.getContactLast(aDataRefInvestigator);
		String mInvState = dataStore.getAddressStateProvince(aDataRefInvestigator);
		// Only the first initial of the investigator's first name is used
		String mInvInitial = mInvFirstName.length() > 0 ? mInvFirstName.substring(0, 1) : "";
		
		String mResult = "";
		// The value Y puts the trial ID first; any other value, including empty, puts the
		// investigator's organization name first.
		if(mImportGoingToInvestigator.equalsIgnoreCase("Y"))
		{
			mResult = IBF_UtilStr.addText(mResult, mTrialID, "/");
			// The investigator appears as first initial, a space and last name; with no first name
			// this part starts with the space.
			mResult = IBF_UtilStr.addText(mResult, mInvInitial + " " + mInvLastName, "/");
			mResult = IBF_UtilStr.addText(mResult, mInvState, "/");
		}
		else
		{
			mResult = IBF_UtilStr.addText(mResult, mInvOrgName, "/");
			mResult = IBF_UtilStr.addText(mResult, mInvInitial + " " + mInvLastName, "/");
			mResult = IBF_UtilStr.addText(mResult, mInvState, "/");
		}
		return mResult;
	}
	
	// Standard Protocol Type Options
	private String getPurposeFromStandardProtocolType(String aDataRefProtocolType, String aDataRefOtherText)
	{
		String mProtocolType = dataStore.getValue(aDataRefProtocolType);
		String mOtherText = dataStore.getValue(aDataRefOtherText);

		String mResult = "";
		// Non-empty other text wins over the protocol type and is prefixed with 'Other/'.
		if(mOtherText.length() > 0)
		{
			mResult = "Other/" + mOtherText;
		}
		else
		{
			mResult = mProtocolType;
		}

		return mResult;
	}

	//Human Food Protocol Type
	private String getPurposeFromHumanFoodProtocolType(String aDataRefProtocolType, String aDataRefStudyType, String aDataRefOtherText)
	{
		String mProtocolType = dataStore.getValue(aDataRefProtocolType);
		String mStudyType = dataStore.getValue(aDataRefStudyType);
		String mOtherText = dataStore.getValue(aDataRefOtherText);

		String mResult = "";
		if(mOtherText.length() > 0)
		{
			mResult = "Other/" + mOtherText;
		}
		else
		{
			mResult = mProtocolType;
		}
		
		// The study type is always appended after a '/', so protocol type P with study type S
		// gives 'P/S'.
		mResult += "/" + mStudyType;

		return mResult;
	}

	// Environmental Protocol Type Options
	private String getPurposeFromEnvironmentalProtocolType(String aDataRefProtocolType, String aDataRefProtocolOtherText,
														   String aDataRefStudyType, String aDataRefStudyOtherText, 
														   String aDataRefPhysicoTypes, String aDataRefPhysicoOtherText)
	{
		String mProtocolType = dataStore.getValue(aDataRefProtocolType);
		String mProtocolOtherText = dataStore.getValue(aDataRefProtocolOtherText);
		String mStudyType = dataStore.getValue(aDataRefStudyType);
		String mStudyOtherText = dataStore.getValue(aDataRefStudyOtherText);
		ArrayList mPhysicoTypes = dataStore.getValueList(aDataRefPhysicoTypes);
		String mPhysicoOtherText = dataStore.getValue(aDataRefPhysicoOtherText);

		String mResult = "";
		// The protocol part follows the same other-text rule as the standard builder.
		if(mProtocolOtherText.length() > 0)
		{
			mResult = "Other/" + mProtocolOtherText;
		}
		else
		{
			mResult = mProtocolType;
		}
		
		// The study part is added only when a study type was chosen; its other text then replaces
		// it after 'Other/'.
		if(mStudyType.length() > 0)
		{
			if(mStudyOtherText.length() > 0)
			{
				mResult += "/Other/" + mStudyOtherText;
			}
			else
			{
				mResult += "/" + mStudyType;
			}
		}
		
		// Physico types are appended one per '/', and the physico other text is added only when at
		// least one type is listed. For example, P, study S, types A and B, and other C give
		// 'P/S/A/B/Other/C'.
		if(mPhysicoTypes != null && mPhysicoTypes.size() > 0)
		{
			
			for(int i=0; i < mPhysicoTypes.size(); i++)
			{
				mResult += "/" + (String)mPhysicoTypes.get(i);
			}
			
			if (mPhysicoOtherText.length() > 0)
			{
				mResult += "/Other/" + mPhysicoOtherText;
			}					
		}
		
		return mResult;
	}

	// Major Technical Section Submission (Human Food)
	private String getPurposeMajorTechnicalHumanFood(String aDataRefSubmissionType, String aDataRefDataSubmitting, String aDataRefStudyOtherText)
	{
		String mSubmissionType = dataStore.getValue(aDataRefSubmissionType);
		ArrayList mDataSubmitting = dataStore.getValueList(aDataRefDataSubmitting);
		String mStudyOtherText = dataStore.getValue(aDataRefStudyOtherText);

		// Starts from the submission type, then adds each data item after a '/' through addText.
		String mResult = mSubmissionType;
		if(mDataSubmitting != null)
		{
			for(int i=0; i < mDataSubmitting.size(); i++)
			{
				String mValue = (String)mDataSubmitting.get(i);
				// An item whose text starts with 'other', in any case, is replaced by 'Other/'
				// plus the study other text.
				if(mValue.toLowerCase().startsWith("other"))
				{
					mResult = IBF_UtilStr.addText(mResult, "Other/" + mStudyOtherText, "/");
				}
				else
				{
					mResult = IBF_UtilStr.addText(mResult, (String)mDataSubmitting.get(i), "/");
				}
			}
		}

		return mResult;
	}

	//Major Technical Section 
	private String getPurposeMajorTechnicalDataSubmitting(String aDataRefDataSubmitting, String aDataRefStudyOtherText)
	{
		ArrayList mDataSubmitting = dataStore.getValueList(aDataRefDataSubmitting);
		String mStudyOtherText = dataStore.getValue(aDataRefStudyOtherText);

		// Same loop as getPurposeMajorTechnicalHumanFood, but starting from an empty string
		// instead of a submission type.
		String mResult = "";
		if(mDataSubmitting != null)
		{
			for(int i=0; i < mDataSubmitting.size(); i++)
			{
				String mValue = (String)mDataSubmitting.get(i);
				if(mValue.toLowerCase().startsWith("other"))
				{
					mResult = IBF_UtilStr.addText(mResult, "Other/" + mStudyOtherText, "/");
				}
				else
				{
					mResult = IBF_UtilStr.addText(mResult, (String)mDataSubmitting.get(i), "/");
				}
			}
		}

		return mResult;
	}
	
	// Assume a list of strings is present and concatenate the items with "/" as a separator
	private String getPurposeFromList(ArrayList aItems)
	{
		// A null list gives an empty string; each item is cast to String, so the list must hold
		// strings.
		String mResult = "";
		if(aItems != null)
		{
			for(int i=0; i < aItems.size(); i++)
			{
				String mItem = (String)aItems.get(i);
				mResult = IBF_UtilStr.addText(mResult, mItem, "/");
			}
		}
		
		return mResult;
	}
}
