/*
 * Builds a PDF "510(k) Summary" form from a CDRH510K_Submission using the iText (com.lowagie)
 * library. outputReport opens a letter-size document with half-inch margins, creates one
 * single-column main table, and calls the section methods in a fixed order. Each section method
 * reads the submission and appends cells to that table, each wrapping a nested table built by an
 * inner class: form header, section header, question/response row, predicate list or memo. The
 * inner classes read the shared pdfStyleUtil field, so it must be created before any section
 * method runs. Any exception is printed and turns into a false result.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.awt.Color;
import java.awt.Insets;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * An instance holds one output path and one submission. Every call to outputReport rebuilds the
 * document, writer, style helper and main table from scratch.
 */
public class CDRH510K_Output510KSummary 
{	
	// constants
	public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";
	
	private static final String FORM_GENERATED_BY = "FDA eSubmitter";
	private static final String FORM_TITLE = "510(k) Summary";
	private static final String FORM_LABEL_DATE = "Preparation Date:";
	
	private static final String SECTION_CONTACT_HEADER = "Contact Details";
	/**
	 * Each section carries a regulation citation, shown right-aligned next to its title in the
	 * gray section header bar.
	 */
	private static final String SECTION_CONTACT_REG = "21 CFR 807.92(a)(1)";
	
	private static final String LABEL_APP_NAME = "Applicant Name";
	private static final String LABEL_APP_ADDRESS = "Applicant Address";
	private static final String LABEL_APP_PHONE = "Applicant Telephone Number";
	private static final String LABEL_APP_CONTACT = "Applicant Contact";
	private static final String LABEL_APP_EMAIL = "Applicant Contact Email";
	
	private static final String LABEL_COR_NAME = "Correspondent Name";
	private static final String LABEL_COR_ADDRESS = "Correspondent Address";
	private static final String LABEL_COR_PHONE = "Correspondent Telephone Number";
	private static final String LABEL_COR_CONTACT = "Correspondent Contact";
	private static final String LABEL_COR_EMAIL = "Correspondent Contact Email";
	
	private static final String SECTION_DEV_NAME_HEADER = "Device Name";
	private static final String SECTION_DEV_NAME_REG = "21 CFR 807.92(a)(2)";
	
	private static final String LABEL_DEVICE_TRADE_NAME = "Device Trade Name";
	private static final String LABEL_DEVICE_COMMON_NAME = "Common Name";
	private static final String LABEL_DEVICE_CLASS_NAME = "Classification Name";
	private static final String LABEL_DEVICE_REG_NUM = "Regulation Number";
	private static final String LABEL_DEVICE_PROD_CODE = "Product Code";
	
	private static final String SECTION_PRED_DEV_HEADER = "Legally Marketed Predicate Devices";
	private static final String SECTION_PRED_DEV_REG = "21 CFR 807.92(a)(3)";
	
	/**
	 * These three labels are the header row of the three-column predicate table, in the same order
	 * as its data cells.
	 */
	private static final String LABEL_PRED_NUMBER = "Predicate (510(k)) #";
	private static final String LABEL_PRED_TRADE_NAME = "Predicate Trade Name (Primary Predicate is listed first)";
	private static final String LABEL_PRED_PROD_CODE = "Product Code";
	
	private static final String SECTION_DEV_DESC_HEADER = "Device Description Summary";
	private static final String SECTION_DEV_DESC_REG = "21 CFR 807.92(a)(4)";
	
	private static final String SECTION_IND_USE_HEADER = "Intended Use/Indications for Use";
	private static final String SECTION_IND_USE_REG = "21 CFR 807.92(a)(5)";
	
	private static final String SECTION_IND_COMP_HEADER = "Indications for Use Comparison";
	private static final String SECTION_IND_COMP_REG = "21 CFR 807.92(a)(5)";
	
	private static final String SECTION_TECH_COMP_HEADER = "Technological Comparison";
	private static final String SECTION_TECH_COMP_REG = "21 CFR 807.92(a)(6)";
	
	private static final String SECTION_CLINICAL_HEADER = "Non-Clinical and/or Clinical Tests Summary & Conclusions";
	private static final String SECTION_CLINICAL_REG = "21 CFR 807.92(b)";
	
	/**
	 * Used as filler text where a value is missing, so a cell or memo still holds some text
	 * instead of an empty paragraph.
	 */
	private static final String SPACE = " ";
	private static final String PREAMENDMENT = "Preamendment";
	/**
	 * PDF user space uses 72 points per inch, so each half-inch margin below works out to 36
	 * points.
	 */
	private static final int SIZE_INCH = 72;
	private static final int MARGIN_TOP = (int) (0.5 * SIZE_INCH);
	private static final int MARGIN_LEFT = (int) (0.5 * SIZE_INCH);
	private static final int MARGIN_BOTTOM = (int) (0.5 * SIZE_INCH);
	private static final int MARGIN_RIGHT = (int) (0.5 * SIZE_INCH);
	
	// style properties
	private static final String STYLE_FONT_FORM_HEADER = "FontFormHeader";
	/**
	 * Keys of named fonts and paddings. ReportStyleUtil's constructor registers them, and the
	 * table classes look them up through pdfStyleUtil.
	 */
	private static final String STYLE_FONT_FORM_DATE = "FontFormDate";
	private static final String STYLE_FONT_SECTION_HEADER = "FontSectionHeader";
	private static final String STYLE_FONT_DETAIL_LABEL = "FontDetailLabel";
	private static final String STYLE_FONT_DETAIL_DATA = "FontDetailData";
	private static final String STYLE_PADDING_FORM_HEADER = "PaddingFormHeader";
	private static final String STYLE_PADDING_SECTION_HEADER = "PaddingSectionHeader";
	private static final String STYLE_PADDING_MEMO = "PaddingMemoIndent";
	
	// instance and working variables
	private String outputPathFile;
	/**
	 * The only input the section methods read. outputReport rejects a null value before any
	 * section runs, so the section methods call it without checking.
	 */
	private CDRH510K_Submission submissionData;
	
	/**
	 * Working state assigned in outputReport. Section methods add to tableMain, and all inner
	 * table classes format through pdfStyleUtil.
	 */
	private ReportStyleUtil pdfStyleUtil;
	private PdfWriter pdfWriter;
	private Document documentRpt;
	private PdfPTable tableMain;

	/**
	 * Only stores its arguments. Validation of the path and data waits until outputReport.
	 */
	public CDRH510K_Output510KSummary(String aOutputPathFile, CDRH510K_Submission aSubmissionData)
	{
		outputPathFile = aOutputPathFile;
		submissionData = aSubmissionData;
	}
	
	/**
	 * Returns true only if every step, from opening the file through closing the writer, finished
	 * without an exception. Otherwise it returns false after printing the error. A null path also
	 * ends here as false, because length() is called on it.
	 */
	public boolean outputReport()
	{
		boolean mResult = false;
		
		try
		{
			// The check comes before the FileOutputStream is created, so an empty path or missing
			// data creates no file.
			if ((outputPathFile.length() <= 0) ||
				(submissionData == null))
			{
				throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
			}
			
			// create the overall document (portrait, letter, all margins at 1/2 inch)
			documentRpt = new Document();
			// Page size and margins are set before the writer is attached and the document opened,
			// because iText applies them when the first page starts.
			documentRpt.setPageSize(PageSize.LETTER);
			documentRpt.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);
			pdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(outputPathFile));
			// The metadata calls below must come before open(), since iText writes the document
			// info when it opens.
			pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);
			
			// set the document properties
			documentRpt.addTitle(FORM_TITLE);
			documentRpt.addAuthor(FORM_GENERATED_BY);
			documentRpt.addSubject(FORM_TITLE);
			documentRpt.addKeywords(FORM_TITLE);
			documentRpt.addCreator(FORM_GENERATED_BY);
			
			// open the document
			documentRpt.open();
			
			// prepare needed instances
			pdfStyleUtil = new ReportStyleUtil();
			// One column at full width. Each section row is a cell holding its own nested table,
			// so column layout lives in the nested tables.
			tableMain = new PdfPTable(1);
			tableMain.setWidthPercentage(100);
			tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
			// With split-late off, a row that does not fit on the current page is split there
			// instead of first moving to the next page. setHeaderRows(1) repeats the first row on
			// every page, and that row is the form header, so outputHeader must stay the first
			// call.
			tableMain.setSplitLate(false);
			tableMain.setHeaderRows(1);
			
			// create the various sections
			outputHeader();
			// The order of these calls is the order of the sections in the PDF. Each call only
			// appends rows to tableMain.
			outputContactDetails();
			outputDeviceName();
			outputPredicateList();
			outputDeviceDescription();
			outputIndicationsForUse();
			outputIndicationsForUseComparison();
			outputTechnologicalComparison();
			outputClinicalTestSummary();
			
			// add content into the document
			documentRpt.add(tableMain);
			
			// close the document
			documentRpt.close();
			// The document is closed first, which finishes the pages, and the writer afterwards.
			pdfWriter.close();
			
			mResult = true;
		}
		catch (Exception aException)
		{
			// Any failure, including the deliberate no-file-or-data exception, is reported to the
			// console. mResult then stays false.
			System.out.println(SPACE + "caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}
		
		// return the result
		return mResult;
	}
	
	private void outputHeader()
	{
		// create the header table (3 columns: spacer, title, date)
		FormHeaderTable mHeader = new FormHeaderTable();
		// Wraps the three-column header table in a cell of the single-column main table. This row
		// becomes the repeating header row.
		tableMain.addCell(pdfStyleUtil.getCellForTable(mHeader));
	}
	
	/**
	 * Writes the contact section header and ten question/response rows, five for the applicant and
	 * five for the correspondent, in a fixed order. A row is written even when its data is
	 * missing.
	 */
	private void outputContactDetails()
	{
		// get the section header table
		SectionHeaderTable mSectionHeader = new SectionHeaderTable(SECTION_CONTACT_HEADER, SECTION_CONTACT_REG);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mSectionHeader));
		
		// prepare data
		String mAppName = SPACE;
		// Defaults are SPACE rather than empty strings, so a missing organization still produces
		// rows with a blank response cell.
		String mAppAddress = SPACE;
		String mAppPhone = SPACE;
		String mAppContact = SPACE;
		String mAppEmail = SPACE;
		
		String mCorName = SPACE;
		String mCorAddress = SPACE;
		String mCorPhone = SPACE;
		String mCorContact = SPACE;
		String mCorEmail = SPACE;
		
		// retrieve organizations' data
		CDRH510K_PreliminaryInformation mPrelimInfo = submissionData.getPreliminaryInformation();
		if (mPrelimInfo != null)
		{
			// applicant
			CDRH510K_ContactAddress mAppContactAddress = mPrelimInfo.getApplicantOrganization();
			if (mAppContactAddress != null)
			{
				mAppName = mAppContactAddress.getCompanyName();
				mAppAddress = mAppContactAddress.getPhysicalAddress().getFullAddress();
				mAppPhone = mAppContactAddress.getContact().getPhoneNumber().getFullPhone();
				mAppContact = mAppContactAddress.getContact().getFullName();
				mAppEmail = mAppContactAddress.getContact().getEmailAddress();
			}
			
			// correspondent (aka consultant)
			CDRH510K_ContactAddress mCorContactAddress = mPrelimInfo.getConsultantOrganization();
			if (mCorContactAddress != null)
			{
				mCorName = mCorContactAddress.getCompanyName();
				mCorAddress = mCorContactAddress.getPhysicalAddress().getFullAddress();
				mCorPhone = mCorContactAddress.getContact().getPhoneNumber().getFullPhone();
				mCorContact = mCorContactAddress.getContact().getFullName();
				mCorEmail = mCorContactAddress.getContact().getEmailAddress();
			}
		}
		
		// add cell with the question and response for the applicant name
		QuestionResponseTable mCellAppName = new QuestionResponseTable(LABEL_APP_NAME, mAppName);
		// Each row is a separate two-column table, so label and response widths stay the same for
		// every row.
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellAppName));

		// add cell with the question and response for the applicant address
		QuestionResponseTable mCellAppAddress = new QuestionResponseTable(LABEL_APP_ADDRESS, mAppAddress);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellAppAddress));
		
		// add cell with the question and response for the applicant phone number
		QuestionResponseTable mCellAppPhone = new QuestionResponseTable(LABEL_APP_PHONE, mAppPhone);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellAppPhone));
		
		// add cell with the question and response for the applicant contact name
		QuestionResponseTable mCellAppContact = new QuestionResponseTable(LABEL_APP_CONTACT, mAppContact);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellAppContact));
		
		// add cell with the question and response for the applicant contact email address
		QuestionResponseTable mCellAppEmail = new QuestionResponseTable(LABEL_APP_EMAIL, mAppEmail);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellAppEmail));
		
		// add cell with the question and response for the correspondent name
		QuestionResponseTable mCellCorName = new QuestionResponseTable(LABEL_COR_NAME, mCorName);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellCorName));

		// add cell with the question and response for the correspondent address
		QuestionResponseTable mCellCorAddress = new QuestionResponseTable(LABEL_COR_ADDRESS, mCorAddress);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellCorAddress));
		
		// add cell with the question and response for the correspondent phone number
		QuestionResponseTable mCellCorPhone = new QuestionResponseTable(LABEL_COR_PHONE, mCorPhone);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellCorPhone));
		
		// add cell with the question and response for the correspondent contact name
		QuestionResponseTable mCellCorContact = new QuestionResponseTable(LABEL_COR_CONTACT, mCorContact);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellCorContact));
		
		// add cell with the question and response for the correspondent contact email address
		QuestionResponseTable mCellCorEmail = new QuestionResponseTable(LABEL_COR_EMAIL, mCorEmail);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellCorEmail));
	}
	
	/**
	 * Fills the five device name rows. Trade names come from every listed device. Common name and
	 * regulation number come from the primary regulation only. Classification names and product
	 * codes are gathered from the primary regulation and then from every other regulation.
	 */
	private void outputDeviceName()
	{
		// get the section header table
		SectionHeaderTable mSectionHeader = new SectionHeaderTable(SECTION_DEV_NAME_HEADER, SECTION_DEV_NAME_REG);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mSectionHeader));
		
		// prepare data
		String mDeviceTradeName = "";
		// Unlike the contact section, these default to empty strings. A missing device description
		// therefore leaves the responses empty.
		String mDeviceCommonName = "";
		String mClassName = "";
		String mRegNum = "";
		String mProductCode = "";
		
		// retrieve device description data
		CDRH510K_PreliminaryInformation mPrelimInfo = submissionData.getPreliminaryInformation();
		if (mPrelimInfo != null)
		{
			// device description
			CDRH510K_DeviceDescription mDeviceDescription = mPrelimInfo.getDeviceDescription();
			if (mDeviceDescription != null)
			{
				// trade name list
				ArrayList mSelectedDeviceList = new ArrayList();
				for (int i = 0; i < mDeviceDescription.getItemDeviceCount(); i++)
				{
					CDRH510K_Device mNextDevice = mDeviceDescription.getItemDevice(i);
					if (mNextDevice != null)
					{
						String mNextTradeName = mNextDevice.getTradeName();
						if (!mSelectedDeviceList.contains(mNextTradeName))
						{
							// Names are joined by addText with "; " as the separator, in device
							// order. Null devices are skipped.
							mDeviceTradeName = IBF_UtilStr.addText(mDeviceTradeName, mNextTradeName, "; ");
							mSelectedDeviceList.add(mNextTradeName);
						}
					}
				}
				
				// common name, regulation number, and product type list
				CDRH510K_RegulationProductType mPrimaryReg = mDeviceDescription.getPrimaryRegulation();
				if (mPrimaryReg != null)
				{
					// Only the primary regulation supplies the common name and regulation number.
					// Other regulations add to the class names and product codes only.
					mDeviceCommonName = mPrimaryReg.getCfrSectionName();
					mRegNum = mPrimaryReg.getCfrSectionIdentifier();
					
					for (int i = 0; i < mPrimaryReg.getItemProductTypeCount(); i++)
					{
						CDRH510K_ProductType mNextProductType = mPrimaryReg.getItemProductType(i);
						if (mNextProductType != null)
						{
							// Class name and product code are appended together for each product
							// type, so the n-th entry of both lists comes from the same product
							// type.
							mClassName = IBF_UtilStr.addText(mClassName, mNextProductType.getProductCodeName(), "; ");
							mProductCode = IBF_UtilStr.addText(mProductCode, mNextProductType.getProductCode(), "; ");
						}
					}
				}
				
				// product code list for all other regulations
				for (int i = 0; i < mDeviceDescription.getItemOtherRegulationCount(); i++)
				{
					CDRH510K_RegulationProductType mNextOtherReg = mDeviceDescription.getItemOtherRegulation(i);
					if (mNextOtherReg != null)
					{
						for (int j = 0; j < mNextOtherReg.getItemProductTypeCount(); j++)
						{
							CDRH510K_ProductType mNextProductType = mNextOtherReg.getItemProductType(j);
							if (mNextProductType != null)
							{
								mClassName = IBF_UtilStr.addText(mClassName, mNextProductType.getProductCodeName(), "; ");
								mProductCode = IBF_UtilStr.addText(mProductCode, mNextProductType.getProductCode(), "; ");
							}
						}
					}
				}
			}
		}
		
		// add cell with the question and response for the device trade name
		QuestionResponseTable mCellDeviceTradeName = new QuestionResponseTable(LABEL_DEVICE_TRADE_NAME, mDeviceTradeName);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellDeviceTradeName));
		
		// add cell with the question and response for the device common name
		QuestionResponseTable mCellDeviceCommonName = new QuestionResponseTable(LABEL_DEVICE_COMMON_NAME, mDeviceCommonName);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellDeviceCommonName));
		
		// add cell with the question and response for the device classification name
		QuestionResponseTable mCellDeviceClassName = new QuestionResponseTable(LABEL_DEVICE_CLASS_NAME, mClassName);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellDeviceClassName));
		
		// add cell with the question and response for the device regulation number
		QuestionResponseTable mCellDeviceRegNum = new QuestionResponseTable(LABEL_DEVICE_REG_NUM, mRegNum);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellDeviceRegNum));
		
		// add cell with the question and response for the device product code
		QuestionResponseTable mCellDeviceProdCode = new QuestionResponseTable(LABEL_DEVICE_PROD_CODE, mProductCode);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mCellDeviceProdCode));
	}
	
	private void outputPredicateList()
	{
		// get the section header table
		SectionHeaderTable mSectionHeader = new SectionHeaderTable(SECTION_PRED_DEV_HEADER, SECTION_PRED_DEV_REG);
		// The predicate section keeps its header as a separate main-table row. The memo sections
		// instead nest their header inside the MemoTable.
		tableMain.addCell(pdfStyleUtil.getCellForTable(mSectionHeader));

		// prepare data
		CDRH510K_SubstantialEquivalence mSubEquiv = null;
		
		// retrieve substantial equivalence data
		CDRH510K_PremarketNotification mPremarketInfo = submissionData.getPremarketNotification();
		// mSubEquiv stays null when there is no premarket notification. PredicateListTable turns a
		// null value into one blank row.
		if (mPremarketInfo != null)
		{
			mSubEquiv = mPremarketInfo.getSubstantialEquivalence();
		}
		
		// add cell with the predicate list
		PredicateListTable mPredicateList = new PredicateListTable(mSubEquiv);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mPredicateList));
	}
	
	/**
	 * Like the other memo sections, it starts from an empty string. MemoTable replaces an empty
	 * string with SPACE, so the section always shows its header and a body cell.
	 */
	private void outputDeviceDescription()
	{
		// prepare data
		String mDataText = "";
		
		// retrieve device description data
		CDRH510K_PreliminaryInformation mPrelimInfo = submissionData.getPreliminaryInformation();
		if (mPrelimInfo != null)
		{
			// get the memo content
			CDRH510K_DeviceDescription mDeviceDescription = mPrelimInfo.getDeviceDescription();
			if (mDeviceDescription != null)
			{
				mDataText = mDeviceDescription.getDescriptionSummary();
			}
		}
		
		// add header and memo content
		MemoTable mDeviceDescription = new MemoTable(SECTION_DEV_DESC_HEADER, SECTION_DEV_DESC_REG, mDataText);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mDeviceDescription));
	}
	
	/**
	 * Uses the indications-for-use description from the preliminary information, read only when
	 * both containing objects exist.
	 */
	private void outputIndicationsForUse()
	{
		// prepare data
		String mDataText = "";
		
		// retrieve indications for use data
		CDRH510K_PreliminaryInformation mPrelimInfo = submissionData.getPreliminaryInformation();
		if (mPrelimInfo != null)
		{
			// get the memo content
			CDRH510K_IndicationsForUse mIndicationForUse = mPrelimInfo.getIndicationsForUse(); 
			if (mIndicationForUse != null)
			{
				mDataText = mIndicationForUse.getIndicationsForUseDescription();
			}
		}
		
		// add header and memo content
		MemoTable mIndicationsForUse = new MemoTable(SECTION_IND_USE_HEADER, SECTION_IND_USE_REG, mDataText);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mIndicationsForUse));
	}
	
	/**
	 * The comparison text comes from the substantial equivalence data's indications differences.
	 * Its header cites the same regulation paragraph as the indications-for-use section.
	 */
	private void outputIndicationsForUseComparison()
	{
		// prepare data
		String mDataText = "";
		
		// retrieve substantial equivalence data
		CDRH510K_PremarketNotification mPremarketInfo = submissionData.getPremarketNotification();
		if (mPremarketInfo != null)
		{
			// get the memo content
			CDRH510K_SubstantialEquivalence mSubEquiv = mPremarketInfo.getSubstantialEquivalence();
			if (mSubEquiv != null)
			{
				mDataText = mSubEquiv.getIndicationsDifferences();
			}
		}
		
		// add header and memo content
		MemoTable mIndicationsComparison = new MemoTable(SECTION_IND_COMP_HEADER, SECTION_IND_COMP_REG, mDataText);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mIndicationsComparison));
	}
	
	/**
	 * Same lookup path as the indications comparison, but reads the technology differences from
	 * the substantial equivalence data.
	 */
	private void outputTechnologicalComparison()
	{
		// prepare data
		String mDataText = "";
		
		// retrieve substantial equivalence data
		CDRH510K_PremarketNotification mPremarketInfo = submissionData.getPremarketNotification();
		if (mPremarketInfo != null)
		{
			// get the memo content
			CDRH510K_SubstantialEquivalence mSubEquiv = mPremarketInfo.getSubstantialEquivalence();
			if (mSubEquiv != null)
			{
				mDataText = mSubEquiv.getTechnologyDifferences();
			}
		}
		
		// add header and memo content
		MemoTable mTechnologicalComparison = new MemoTable(SECTION_TECH_COMP_HEADER, SECTION_TECH_COMP_REG, mDataText);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mTechnologicalComparison));
	}
	
	/**
	 * Builds one memo from up to three labelled parts, in a fixed order: non-clinical, clinical,
	 * conclusions. A part whose text is empty is left out together with its label. When all three
	 * are empty, the memo body ends up as SPACE.
	 */
	private void outputClinicalTestSummary()
	{
		// prepare data
		String mDataText = "";
		
		// retrieve premarket notification data
		CDRH510K_PremarketNotification mPremarketInfo = submissionData.getPremarketNotification();
		if (mPremarketInfo != null)
		{
			// get the memo content
			CDRH510K_PerformanceTesting mPerformanceTesting = mPremarketInfo.getPerformanceTesting();
			if (mPerformanceTesting != null)
			{
				String mNonClinical = mPerformanceTesting.getSummaryNonclinical();
				if (mNonClinical.length() > 0)
				{
					// The label is added with a double newline as the addText separator, and its
					// text with a single newline. Each label is thereby set apart from the earlier
					// part, and its text follows on the next line.
					mDataText = IBF_UtilStr.addText(mDataText, "Non-Clinical Summary:", "\n\n");
					mDataText = IBF_UtilStr.addText(mDataText, mNonClinical, "\n");
				}
				
				String mClinical = mPerformanceTesting.getSummaryClinical();
				if (mClinical.length() > 0)
				{
					mDataText = IBF_UtilStr.addText(mDataText, "Clinical Summary:", "\n\n");
					mDataText = IBF_UtilStr.addText(mDataText, mClinical, "\n");
				}
				
				String mConclusion = mPerformanceTesting.getSummaryConclusiveData();
				if (mConclusion.length() > 0)
				{
					mDataText = IBF_UtilStr.addText(mDataText, "Conclusions:", "\n\n");
					mDataText = IBF_UtilStr.addText(mDataText, mConclusion, "\n");
				}
			}
		}
		
		// add header and memo content
		MemoTable mClinicalTestingSummary = new MemoTable(SECTION_CLINICAL_HEADER, SECTION_CLINICAL_REG, mDataText);
		tableMain.addCell(pdfStyleUtil.getCellForTable(mClinicalTestingSummary));
	}
	
	// **************************************************
	// support methods and components
	// **************************************************
	private Insets getHeaderPadding()
	{
		// These helpers look up named insets in pdfStyleUtil. They work only after
		// ReportStyleUtil's constructor has run, which outputReport ensures before building any
		// table.
		return pdfStyleUtil.getPadding(STYLE_PADDING_FORM_HEADER);
	}
	
	private Insets getStandardPadding()
	{
		return pdfStyleUtil.getPadding("StylePaddingStandard");
	}
	
	private Insets getMemoPadding()
	{
		// The memo padding is the one registered in ReportStyleUtil as STYLE_PADDING_MEMO.
		// MemoTable applies it to its body cell.
		return pdfStyleUtil.getPadding(STYLE_PADDING_MEMO);
	}
	
	/**
	 * Style helper for this report. It loads the defaults first and then sets or overrides the
	 * named fonts and paddings, so these values take precedence. It is a non-static inner class
	 * created once per outputReport call.
	 */
	public class ReportStyleUtil extends PDF_Util
	{
		public ReportStyleUtil()
		{
			PDF_StyleProperties mStyleProperties = getStyleProperties();
			mStyleProperties.initDefaultStyleProperties();
			
			// override font defaults
			mStyleProperties.setFont(STYLE_FONT_FORM_HEADER, Font.BOLD, 18, Font.UNDERLINE);
			mStyleProperties.setFont(STYLE_FONT_SECTION_HEADER, Font.BOLD, 12, Font.BOLD, 255, 255, 255);
			mStyleProperties.setFont(STYLE_FONT_FORM_DATE, Font.ITALIC, 9, Font.NORMAL);
			mStyleProperties.setFont(STYLE_FONT_DETAIL_LABEL, Font.BOLD, 9, Font.BOLD);
			mStyleProperties.setFont(STYLE_FONT_DETAIL_DATA, Font.BOLD, 9, Font.NORMAL);
			
			// add new padding for other usage
			mStyleProperties.setPadding(STYLE_PADDING_FORM_HEADER, 0, 0, 20, 0);
			mStyleProperties.setPadding(STYLE_PADDING_SECTION_HEADER, 1, 4, 4, 4);
			mStyleProperties.setPadding(STYLE_PADDING_MEMO, 4, 8, 8, 8);
		}
	}
	
	/**
	 * Common base for the nested tables. They are non-static inner classes, so they can reach
	 * pdfStyleUtil and the padding helpers of the enclosing report. Column widths are relative
	 * weights, not points.
	 */
	public class BaseTable extends PdfPTable 
	{
		public BaseTable()
		{
			// The no-argument form gives a single full-width column, which MemoTable uses.
			this(1, new float[] {1});
		}

		public BaseTable(int aColumnCount, float[] aColumnWidths)
		{
			super(aColumnCount);
			
			setSplitLate(false);
			try
			{
				// iText throws DocumentException when the number of weights differs from the
				// column count. The error is only printed, and the table keeps its equal default
				// widths.
				setWidths(aColumnWidths);
			}
			catch (DocumentException aException)
			{
				System.out.println(SPACE + "caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
	}
	
	/**
	 * Three columns with weights 1:3:1. The title gets 3/5, or 60%, of the width, and the empty
	 * left cell balances the date cell so the title stays centered on the page.
	 */
	public class FormHeaderTable extends BaseTable 
	{
		public FormHeaderTable()
		{
			super(3, new float[] {1, 3, 1});
			
			// add cells (3 columns: spacer, title, date)
			PdfPCell mBlankCell = new PdfPCell ();
			mBlankCell.setBorder(PdfPCell.NO_BORDER);
			
			Paragraph mTitleParagraph = pdfStyleUtil.getParagraph(FORM_TITLE, STYLE_FONT_FORM_HEADER);
			PdfPCell mCellTitle = pdfStyleUtil.getNoBorderCell(mTitleParagraph, getHeaderPadding());
			mCellTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			mCellTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			// get and format the current date
			Calendar mDate = Calendar.getInstance();
			Date mDateGenerated = mDate.getTime();
			// The date is taken when the header table is built, using the JVM default time zone.
			// The pattern prints the month without a leading zero and the day with two digits.
			SimpleDateFormat mDateFormatter = new SimpleDateFormat("M/dd/yyyy");
			String mDateText = FORM_LABEL_DATE + SPACE + mDateFormatter.format(mDateGenerated);
			Paragraph mDateParagraph = pdfStyleUtil.getParagraph(mDateText, STYLE_FONT_FORM_DATE);
			PdfPCell mCellDate = pdfStyleUtil.getNoBorderCell(mDateParagraph, getHeaderPadding());
			mCellDate.setVerticalAlignment(Element.ALIGN_BOTTOM);
			mCellDate.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			addCell(mBlankCell);
			addCell(mCellTitle);
			addCell(mCellDate);
		}
	}
	
	/**
	 * Gray title bar with weights 3:1, giving the title 75% of the width and the regulation
	 * citation 25%.
	 */
	public class SectionHeaderTable extends BaseTable 
	{
		public SectionHeaderTable(String aSectionTitle, String aSectionRegulation)
		{
			super(2, new float[] {3, 1});
			
			// add cells (2 columns: title, regulation)
			addCell(getHeaderCell(aSectionTitle, Element.ALIGN_LEFT));
			addCell(getHeaderCell(aSectionRegulation, Element.ALIGN_RIGHT));
		}
		
		private PdfPCell getHeaderCell(String aHeaderText, int aAlignment)
		{
			Paragraph mParagraph = pdfStyleUtil.getParagraph(aHeaderText, STYLE_FONT_SECTION_HEADER);
			// Uses literal insets instead of a registered padding. Changing the named section
			// header padding therefore does not affect this cell.
			PdfPCell mHeaderCell = pdfStyleUtil.getNoBorderCell(mParagraph, new Insets(1, 4, 4, 4));
			mHeaderCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			mHeaderCell.setHorizontalAlignment(aAlignment);
			mHeaderCell.setBackgroundColor(Color.GRAY);
			
			return mHeaderCell;
		}
	}
	
	public class QuestionResponseTable extends BaseTable 
	{
		/**
		 * Label and response with weights 1.5:3, so the label takes 1.5/4.5, one third of the
		 * width. The label cell gets a light gray background to set it apart from the response.
		 */
		public QuestionResponseTable(String aQuestionText, String aResponseText)
		{
			super(2, new float[] {1.5f, 3});
			
			// add cells (2 columns: question, response)
			Paragraph mParagraphQuestion = pdfStyleUtil.getParagraph(aQuestionText, STYLE_FONT_DETAIL_LABEL);
			PdfPCell mCellQuestion = pdfStyleUtil.getBorderCell(mParagraphQuestion, getStandardPadding());
			mCellQuestion.setBackgroundColor(new Color(240, 240, 240));
			
			Paragraph mParagraphResponse = pdfStyleUtil.getParagraph(aResponseText, STYLE_FONT_DETAIL_DATA);
			PdfPCell mCellResponse = pdfStyleUtil.getBorderCell(mParagraphResponse, getStandardPadding());
			
			addCell(mCellQuestion);
			addCell(mCellResponse);
		}
	}
	
	public class PredicateListTable extends BaseTable 
	{
		public PredicateListTable(CDRH510K_SubstantialEquivalence aSubEquiv)
		{
			// Weights 1.2:4:1, about 6.2 parts in total. This gives the number column roughly 19%,
			// the trade name about 65% and the product code about 16%.
			super(3, new float[] {1.2f, 4, 1});
			
			// add cells (3 columns: number, name, productcode) for the header
			PdfPCell mCellHeaderNumber = getHeaderCell(LABEL_PRED_NUMBER);
			PdfPCell mCellHeaderName = getHeaderCell(LABEL_PRED_TRADE_NAME);
			PdfPCell mCellHeaderProdCode = getHeaderCell(LABEL_PRED_PROD_CODE);
			
			addCell(mCellHeaderNumber);
			addCell(mCellHeaderName);
			addCell(mCellHeaderProdCode);
			
			// With no substantial equivalence data, or with zero predicates, one row of three
			// SPACE cells is written so the table still shows a data row under its header.
			if ((aSubEquiv == null) || (aSubEquiv.getItemPredicateDeviceCount() <= 0))
			{
				// add blank space
				PdfPCell mCellDataNumber = getDataCell(SPACE);
				PdfPCell mCellDataName = getDataCell(SPACE);
				PdfPCell mCellDataProductCode = getDataCell(SPACE);
				
				addCell(mCellDataNumber);
				addCell(mCellDataName);
				addCell(mCellDataProductCode);
			}
			else
			{
				for (int i = 0; i < aSubEquiv.getItemPredicateDeviceCount(); i++)
				{
					// add data cells (3 columns: number, name, prodcode)
					CDRH510K_PredicateType mNextPredicate = aSubEquiv.getItemPredicateDevice(i);
					// A null predicate produces no row. The remaining predicates keep their list
					// order, so the primary predicate stays first, as the column label promises.
					if (mNextPredicate != null)
					{
						String mSubmissionNumber = mNextPredicate.getSubmissionNumber();
						// The pre-amendment flag is a string compared to "true" ignoring case, so
						// "TRUE" also matches. In that case the word Preamendment replaces the
						// submission number in the first column.
						if (mNextPredicate.getPreAmendmentStatus().equalsIgnoreCase("true"))
						{
							mSubmissionNumber = PREAMENDMENT;
						}
						
						PdfPCell mCellDataNumber = getDataCell(mSubmissionNumber);
						PdfPCell mCellDataName = getDataCell(mNextPredicate.getDeviceName());
						PdfPCell mCellDataProductCode = getDataCell(mNextPredicate.getProductCode());
						
						addCell(mCellDataNumber);
						addCell(mCellDataName);
						addCell(mCellDataProductCode);
					}
				}
			}
		}
		
		/**
		 * Column header cells are centered vertically and horizontally on the same light gray as
		 * question labels. Data cells keep the default alignment.
		 */
		private PdfPCell getHeaderCell(String aHeaderText)
		{
			Paragraph mParagraph = pdfStyleUtil.getParagraph(aHeaderText, STYLE_FONT_DETAIL_LABEL);
			PdfPCell mHeaderCell = pdfStyleUtil.getBorderCell(mParagraph, getStandardPadding());
			mHeaderCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			mHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			mHeaderCell.setBackgroundColor(new Color(240, 240, 240));
			
			return mHeaderCell;
		}
		
		private PdfPCell getDataCell(String aDataText)
		{
			Paragraph mParagraph = pdfStyleUtil.getParagraph(aDataText, STYLE_FONT_DETAIL_DATA);
			PdfPCell mDataCell = pdfStyleUtil.getBorderCell(mParagraph, getStandardPadding());
			
			return mDataCell;
		}
	}
	
	/**
	 * A single-column table holding its own section header table and a body cell. Header and text
	 * thus form one row of the main table. With split-late off, a long memo is split across pages.
	 */
	public class MemoTable extends BaseTable 
	{
		public MemoTable(String aSectionTitle, String aSectionRegulation, String aMemoText)
		{
			super();
			
			// add cells (1 column: content)
			// header first
			SectionHeaderTable mSectionHeader = new SectionHeaderTable(aSectionTitle, aSectionRegulation);
			
			// check if memoText has content, if it has none, put a space
			if (aMemoText.length() == 0)
			{
				aMemoText = SPACE;
			}
			
			// now the content
			Paragraph mParagraphData = pdfStyleUtil.getParagraph(aMemoText, STYLE_FONT_DETAIL_DATA);
			PdfPCell mCellDetail = new PdfPCell(mParagraphData);
			// The leading is zero fixed points plus 1.2 times the font size, which gives memo
			// lines slightly more spacing than the single-line cells.
			mCellDetail.setLeading(0f, 1.2f);
			// The body cell is built directly with the PdfPCell constructor rather than a style
			// helper, so it keeps iText's default cell border. Only its padding comes from the
			// memo style.
			pdfStyleUtil.setCellPadding(mCellDetail, getMemoPadding());
			
			addCell(pdfStyleUtil.getCellForTable(mSectionHeader));
			addCell(mCellDetail);
		}
	}
}
