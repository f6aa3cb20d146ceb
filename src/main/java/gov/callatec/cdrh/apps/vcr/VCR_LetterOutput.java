package gov.callatec.cdrh.apps.vcr;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

/**
 * Class which handles the output of the
 * VCR Cover Letter PDF Generation.
 */
public class VCR_LetterOutput {

	/**
	 * Message of the exception thrown when there is no file name or no data store; it is caught in
	 * outputLetter and only printed.
	 */
	private static final String EXCEPTION_NO_FILE_OR_DATA =
		"NoFileNameOrDataProvided";

  private static final String FORM_TITLE =
    "CDRH Corrections and Removals Submittal Letter";

  private static final String FORM_GENERATED_BY =
    "FDA eSubmitter Generated Letter";

	private static final int SIZE_INCH = 72;
	/**
	 * Half an inch in PDF points: 0.5 * 72 = 36.
	 */
	private static final int MARGIN_TOP = (int)(0.5 * SIZE_INCH);
	private static final int MARGIN_LEFT = (int)(0.5 * SIZE_INCH);
	private static final int MARGIN_BOTTOM = (int)(0.5 * SIZE_INCH);
	private static final int MARGIN_RIGHT = (int)(0.5 * SIZE_INCH);

	private String fileName;
	private XML_DataStore dataStore;

	private PDF_Util pdfUtil;
	private PdfWriter pdfWriter;
	private Document document; 

  private Properties propDistrict;

	/**
	 * Constructor for the VCR_LetterOutput
	 */
	public VCR_LetterOutput(String aFileName,XML_DataStore aDataStore) {
		fileName = aFileName;
		dataStore = aDataStore;
    propDistrict = new Properties();
    propDistrict.setProperty("BLT","Central Region - Baltimore District (including MD, VA, WV, Washington DC)");
    propDistrict.setProperty("CHI","Central Region - Chicago District (including IL)");
    propDistrict.setProperty("CIN","Central Region - Cincinnati District (including OH, KY)");
    propDistrict.setProperty("DET","Central Region - Detroit District (including IN, MI)");
    propDistrict.setProperty("MIN","Central Region - Minneapolis District (including MN, ND, SD, WI)");
    propDistrict.setProperty("NWJ","Central Region - New Jersey District (including NJ)");
    propDistrict.setProperty("PHI","Central Region - Philadelphia District (including DE, PA)");
    propDistrict.setProperty("NWE","Northeast Region - New England District (including CT, MA, ME, NH, RI, VT)");
    propDistrict.setProperty("NYK","Northeast Region - New York District (including NY)");
    propDistrict.setProperty("LOS","Pacific Region - Los Angeles District (including Southern CA, AZ)");
    propDistrict.setProperty("SAN","Pacific Region - San Francisco District (including Northern CA, HI, NV)");
    propDistrict.setProperty("SEA","Pacific Region - Seattle District (including AK, ID, MT, OR, WA)");
    propDistrict.setProperty("ATL","Southeast Region - Atlanta District (including GA, NC, SC)");
    propDistrict.setProperty("FLA","Southeast Region - Florida District (including FL)");
    propDistrict.setProperty("NOL","Southeast Region - New Orleans District (including AL, LA, MS, TN)");
    propDistrict.setProperty("SJN","Southeast Region - San Juan District (including Puerto Rico)");
    propDistrict.setProperty("DEN","Southwest  Region - Denver District (including CO, NM, WY, UT)");
    propDistrict.setProperty("DAL","Southwest Region - Dallas District (including AR, OK, TX)");
    propDistrict.setProperty("KAN","Southwest Region - Kansas District (including KS, IA, MO, NE)");
	}
	
	/**
	 * Main method which handles the output of the cover letter.
	 * @return true for success and false otherwise.
	 */
	public boolean outputLetter() {
		boolean mResult = true;
		try {

			// Checked before any file is opened, so a missing name or data store never creates an
			// empty PDF. fileName must not be null or this throws a NullPointerException, which
			// the same catch turns into false.
			if ((fileName.length() <= 0) || (dataStore == null)) {
				mResult = false;
				throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
			}

			//	Create the document to handle the generation of the PDF file.
			document = new Document();

			//	Set the Properties of the document. Portrait LETTER,
			//	with a 0.5" margin on all sides.
			//	Note: Margins must be set before the creation of the PDF Writer.
			document.setPageSize(PageSize.LETTER);
			// Must come before PdfWriter.getInstance, as the comment above states; the first page
			// takes these margins.
			document.setMargins(MARGIN_LEFT,MARGIN_RIGHT,MARGIN_TOP,MARGIN_BOTTOM);

			//	Create the PdfWriter which will output to a file, ensuring
			//	that this version is 1.5.
			pdfWriter = 
				PdfWriter.getInstance(document, new FileOutputStream(fileName));
			pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);

			//	Add the document metadata.
			document.addTitle(FORM_TITLE);
			document.addAuthor(FORM_GENERATED_BY);
			document.addCreator(FORM_GENERATED_BY);

			//	Load PDF_Util and set the style properties (fonts and line spacing standards).
			pdfUtil = new PDF_Util();
			PDF_StyleProperties mStyleProperties = pdfUtil.getStyleProperties();
			mStyleProperties.initDefaultStyleProperties();
			// Redefines "StyleFontNormal", the style addDocText uses for every line, so this must
			// follow initDefaultStyleProperties or the default would overwrite it.
			mStyleProperties.setFont("StyleFontNormal",
										1,10,0);

			// Open the document, add content
			document.open();

      // Set the date.
      SimpleDateFormat mDateFormatter = new SimpleDateFormat();
      GregorianCalendar mCalendar = new GregorianCalendar();
      Date mDateToday = mCalendar.getTime();
      // Gives dates such as "March 5, 2024"; month names follow the default locale.
      mDateFormatter.applyPattern("MMMM d, yyyy");
      String mLetterDate = mDateFormatter.format(mDateToday);

      // Data Store Values to handle
      // - Submitter Contact Information
      ArrayList mSubmitterAddress = 
        dataStore.getAddress(VCR_DataMap.DATA_SUBMITTER,false);
      String mSubmitterName = dataStore.getContactName(VCR_DataMap.DATA_SUBMITTER);
      String mSubmitterTitle = dataStore.getContactOccupation(VCR_DataMap.DATA_SUBMITTER);
      String mSubmitterOrg = dataStore.getOrganizationName(VCR_DataMap.DATA_SUBMITTER);
      String mSubmitterPhone = dataStore.getPhone(VCR_DataMap.DATA_SUBMITTER);
      // - Tracking Information
      String mDistrictCode = dataStore.getValue(VCR_DataMap.DATA_DISTRICT);
      // Empty when the code is missing or not one of the keys set in the constructor; that empty
      // string is then passed to addDocText as the district line.
      String mDistrictName = propDistrict.getProperty(mDistrictCode, "");
      String mRecallTypeCode = dataStore.getValue(VCR_DataMap.DATA_RECALLTYPE);
      String mRecallTypeText = "correction or removal";
      // Calls length() directly, so getValue is expected to return an empty string, never null,
      // for a missing value.
      if (mRecallTypeCode.length() > 0) {
        if (mRecallTypeCode.equalsIgnoreCase("C")) {
          mRecallTypeText = "correction";
        }
        else if (mRecallTypeCode.equalsIgnoreCase("R")) {
          mRecallTypeText = "removal";
        }
      }
      // - Recalling Firm Information
      String mRecallFirmName = dataStore.getValue(VCR_DataMap.DATA_RECALL_FIRM);
      // - Product Information (Brand Name)
      ArrayList mBrandNames = dataStore.getValueList(VCR_DataMap.DATA_PRODUCT_BRAND);
      // - Response Override Items
      ArrayList mOverrideQuestions = dataStore.getValueList(VCR_DataMap.DATA_OVERRIDE_QUESTION);
      ArrayList mOverrideDates = dataStore.getValueList(VCR_DataMap.DATA_OVERRIDE_DATE);
      ArrayList mOverrideReasons = dataStore.getValueList(VCR_DataMap.DATA_OVERRIDE_REASON);



      // Main Body Text to Print
      String mLetterText = "This submission dated " + mLetterDate + ", is filed " +
        "pursuant to the regulations for the administration and enforcement of the " +
        "Federal Food, Drug, and Cosmetic Act, Chapter V, Subchapter A, Drugs and " +
        "Devices, Section 519(g), Reports of removals and corrections (Title 21, " +
        "Code of Federal Regulations, Part 806, Medical Devices; Reports of " +
        "Corrections and Removals, Subpart B, Reports and Records).";

      // - Add the Correction/Removal Type Information
      mLetterText = mLetterText + " This submission includes a " +
        mRecallTypeText;

      // - Add the Recalling Firm Information
      if (mRecallFirmName.length() > 0) {
        mLetterText = mLetterText +
          " for " + mRecallFirmName;
      }

      // - Add the Product Information (Recalled Products) to the Letter.
      if ((mBrandNames != null) && (mBrandNames.size() > 0)) {
        String mBrandText = "";
        for (int intD=0; intD<mBrandNames.size(); intD++) {
          // Builds one string from all brand names, separated by commas.
          mBrandText = IBF_UtilStr.addText(mBrandText,
                                          (String)(mBrandNames.get(intD)),
                                          IBF_UtilStr.TEXT_ADD_COMMA);
        }
        mLetterText = mLetterText + " with the following brand name(s): " +
          mBrandText;
      }
      mLetterText = mLetterText + ".";


      // Ten blank lines leave space at the top of the first page before the submitter address.
      pdfUtil.addBlankLines(document,10);

      //  Submitter Contact Information
      if (mSubmitterAddress != null) {
        for (int intS=0; intS<mSubmitterAddress.size(); intS++) {
          addDocText((String)(mSubmitterAddress.get(intS)));
        }
        pdfUtil.addBlankLines(document, 2);
      }

      //  Add the Date of the Letter.
      addDocText(mLetterDate);
      pdfUtil.addBlankLines(document, 2);

      //  Add the District Office Contact Information
      addDocText("U.S. Food and Drug Administration");
      addDocText(mDistrictName);
      pdfUtil.addBlankLines(document, 1);

      //  Add the Salutation
      addDocText("Dear District Recall Coordinator,");
      pdfUtil.addBlankLines(document, 1);

      //  Add the (text of the) Letter.
      addDocText(mLetterText);
      
      //  Add the Closing
      pdfUtil.addBlankLines(document, 1);
      addDocText("Sincerely,");
      pdfUtil.addBlankLines(document, 3);
      if (mSubmitterName.length() > 0) {
        addDocText(mSubmitterName);
      }
      if (mSubmitterTitle.length() > 0) {
        addDocText(mSubmitterTitle);
      }
      if (mSubmitterOrg.length() > 0) {
        addDocText(mSubmitterOrg);
      }
      if (mSubmitterPhone.length() > 0) {
        addDocText(mSubmitterPhone);
      }

      //  Add the Questions not Sent
      if ((mOverrideQuestions != null) && (mOverrideQuestions.size() > 0)) {
        pdfUtil.addBlankLines(document, 1);
        addDocText("Package Summary:");
        for (int intQ=0; intQ<mOverrideQuestions.size(); intQ++) {
          // - Extract the Question Text from the Response Override Item
          String mQuestionText = (String)(mOverrideQuestions.get(intQ));
          // - Extract the Date of Response (if there is one) from the
          //   Response Override Item
          String mOverrideDate = (String)(mOverrideDates.get(intQ));
          // - Extract the Reason for the Override from the Response Override
          //   Item
          String mOverrideReason = (String)(mOverrideReasons.get(intQ));
          // - Add the skipped question to the package summary.
          pdfUtil.addBlankLines(document, 1);
          String mSummaryText = "Question Overriden: '" + mQuestionText +
            "'. Reason for override: '" + mOverrideReason + "'.";
          // A date is appended only when one was given; the reason is always printed, even if
          // empty.
          if (mOverrideDate.length() > 0) {
            mSummaryText = mSummaryText + " Date to be provided: " +
              mOverrideDate + ".";
          }
          addDocText(mSummaryText);
        }
      }


      //  Add the CC; to
      pdfUtil.addBlankLines(document, 3);
      addDocText("CC:");
      addDocText("CDRH Recall Group");
      addDocText("ORA HQ Recall OE");


			//	Close the document, saving the PDF file.
			document.close();

		}
		catch(Exception aException) {
			// Any failure, including I/O and PDF errors, is reported only as false plus a printed
			// stack trace.
			mResult = false;
			aException.printStackTrace();
		}
		return mResult;
	}


	/**
   * Handle the Adding of Text, ensuring a line break after the text
   * is added.
   *
	 * @param aText		-	Text to add to the document being created.
   *
	 */
	private void addDocText(String aText) throws IOException,
      DocumentException {
		// The trailing newline makes each call its own line, since the phrase itself adds no
		// break.
		document.add(pdfUtil.getPhrase(aText + "\n", "StyleFontNormal"));
	}		

}
