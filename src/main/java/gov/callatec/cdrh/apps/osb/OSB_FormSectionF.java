/*
 * Builds section F of a PDF report form, covering report details from a user facility or importer,
 * as nested tables whose content comes from the shared XML data store. The outer constructor adds
 * a header cell and then three grouping cells. Each grouping wraps section tables or smaller
 * groupings in PdfPCells and adds them in the order they appear on the page. Each section reads
 * its values through OSB_FormSectionF.this, formats them, and adds a label cell and a data cell to
 * itself. All of this work happens inside constructors, so the whole section is built when
 * OSB_FormSectionF is created.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

/**
 * Contains information from a user facility or importer
 * 
 */
public class OSB_FormSectionF extends OSB_TableBase
{
	public static final String HEADER_SECTION = "F. FOR USE BY USER FACILITY/IMPORTER (Devices Only)";
	public static final String SECTION1_LABEL = "1. User Facility or Importer";
	public static final String SECTION1_LABEL1    = "User Facility";
	public static final String SECTION1_LABEL2 	  = "Importer";	
	public static final String SECTION2_LABEL = "2. User Facility/Importer Report Number";
	public static final String SECTION3_4_5_LABEL = "3, 4, and 5. User Facility or Importer Name/Address, Contact Person, and Phone Number";
	
	public static final String SECTION6_LABEL = "6. Date UF/Importer Became Aware of Event";
	public static final String SECTION7_LABEL = "7. Type of Report";
	public static final String SECTION7_LABEL1 = "Initial";
	public static final String SECTION7_LABEL2 = "Follow-up";
	public static final String SECTION8_LABEL = "8. Date of This Report";
	public static final String SECTION9_LABEL = "9. Approximate Age of Device";
	public static final String SECTION10_LABEL= "10. Adverse Event Problem";
	public static final String SECTION10_NOTE = "(Refer to coding manual)";
	public static final String SECTION10_LABEL1 = "Health Effect - Clinical Code (E):";
	public static final String SECTION10_LABEL2 = "Health Effect - Impact Code (F):";
	public static final String SECTION10_LABEL3 = "Medical Device Problem Code (A):";
	public static final String SECTION10_LABEL4 = "Component Code (G) :";
	
	public static final String SECTION11_LABEL  = "11. Report Sent to FDA?";
	public static final String SECTION12_LABEL  = "12. Location Where Event Occurred";
	public static final String SECTION13_LABEL  = "13. Report Sent to Manufacturer?";
	public static final String SECTION14_LABEL  = "14. Manufacturer Name/Address";
	public static final String SECTION_LABEL_YES  = "Yes";
	public static final String SECTION_LABEL_NO  = "No";
	public static final String SECTION_NOTE_DATE  = "(dd-mmm-yyyy)";
	/**
	 * Appended after each option label so that radio options on the same line stay apart, and
	 * after the date note when more options follow it.
	 */
	public static final String SECTION_SPACE = "    ";
	
	
	/**
	 * Constructor for Section F
	 * @param aDataStore
	 * @param aPdfWriter
	 * @param aPdfUtil
	 */
	public OSB_FormSectionF(XML_DataStore aDataStore, PdfWriter aPdfWriter, OSB_PdfUtil aPdfUtil)
	{
		// Every inner class reaches the data store and PdfUtil through OSB_FormSectionF.this, so
		// these must be set before any grouping below is created.
		super(aDataStore,aPdfWriter, aPdfUtil);
		
		// The header is added before the groupings, so it comes first in the table.
		PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
		this.addCell(mHeaderCell);
	
		// Each grouping builds all of its content in its own constructor. The grouping cells get
		// no extra padding here because the section cells inside them already carry standard
		// padding.
		Grouping1_2 mGrouping1_2 = new Grouping1_2();
		PdfPCell mCellGrouping1_2 = new PdfPCell(mGrouping1_2);
	
		Grouping3_4_5_6_7_8_9 mGrouping3_4_5_6_7_8_9 = new Grouping3_4_5_6_7_8_9();
		PdfPCell mCellGrouping3_4_5_6_7_8_9 = new PdfPCell(mGrouping3_4_5_6_7_8_9);
		
		Grouping10_11_12_13_14 mGrouping10_11_12_13_14 = new Grouping10_11_12_13_14();		
		PdfPCell mCellGrouping10_11_12_13_14 = new PdfPCell(mGrouping10_11_12_13_14);
			
		// The order of these three calls fixes the order of the groupings in the section.
		this.addCell(mCellGrouping1_2);
		this.addCell(mCellGrouping3_4_5_6_7_8_9);
		this.addCell(mCellGrouping10_11_12_13_14);
	}

	/**
	 * 1. User Facility or Importer
	 * 2. User Facility/Importer Report Number
	 *
	 */
	private class Grouping1_2 extends OSB_TableBaseSub
	{
		public Grouping1_2() 
		{			
			// Passes a count of 2 with equal weights of 1.0, matching the two section cells added
			// below.
			super(2, new float[]{1.0f,1.0f});
			
			Section1 mSection1 = new Section1();
			PdfPCell mCellSection1 = new PdfPCell(mSection1);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection1, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			
			Section2 mSection2 = new Section2();
			PdfPCell mCellSection2 = new PdfPCell(mSection2);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection2, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			this.addCell(mCellSection1);
			this.addCell(mCellSection2);		
		}
	}

	
	/**
	 * 1. User Facility or Importer
	 *		
	 */
	private class Section1 extends OSB_TableBaseSub
	{
		public Section1() 
		{	
			// Section2 reads the same two keys. Here they only decide which radio buttons are
			// marked.
			String mUFNumber = OSB_FormSectionF.this.getDataStore().getValue("reportInformation.numberUserFacility");
			String mImpNumber = OSB_FormSectionF.this.getDataStore().getValue("reportInformation.numberImporter");

			Paragraph mParagraphHeader = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION1_LABEL, "FontLabelBold");
			PdfPCell mCellHeader = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHeader, null);

			// Each button depends only on whether its number is non-empty, so both can be marked
			// or neither can. For example, a user facility number "123" and an empty importer
			// number mark only User Facility.
			boolean mUFStatus = mUFNumber.length() > 0;
			boolean mImpStatus = mImpNumber.length() > 0;

			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mUFStatus));
			mParagraphData.add(new Phrase(SECTION1_LABEL1 + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mImpStatus));
			mParagraphData.add(new Phrase(SECTION1_LABEL2 + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));

			// The data row uses the first-row list padding, while the header cell above passes
			// null.
			PdfPCell mCellData = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphData, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());

			this.addCell(mCellHeader);
			this.addCell(mCellData);
		}
	}
	
	/**
	 * 2. User Facility/Importer Report Number
	 *
	 */
	private class Section2 extends OSB_TableBaseSub
	{
		public Section2()
		{
			String mUFNumber = OSB_FormSectionF.this.getDataStore().getValue("reportInformation.numberUserFacility");
			String mImpNumber = OSB_FormSectionF.this.getDataStore().getValue("reportInformation.numberImporter");
			
			// The user facility number takes priority, and the importer number is used only when
			// it is empty. If both are empty, an empty value is shown. For example, "" and "456"
			// give "456".
			String mNumberText = "";

			if (mUFNumber.length() > 0) 
			{
				mNumberText = mUFNumber;
			}
			else if ( mImpNumber.length() > 0)
			{			
				mNumberText = mImpNumber;		
			}
			
			// Adds the label above the chosen number within this section's table.
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION2_LABEL, mNumberText);			
		}
	}
	
	/**
	 * 3, 4, and 5. 
	 * 6 and 7.
	 * 8 and 9.
	 *
	 */
	private class Grouping3_4_5_6_7_8_9 extends OSB_TableBaseSub
	{
		public Grouping3_4_5_6_7_8_9() 
		{
			// Two equal-weight entries: the contact block goes on one side, with items 6 to 9
			// stacked on the other.
			super(2, new float[]{1.0f,1.0f});
			
			Section3_4_5 mSection3_4_5 = new Section3_4_5();
			PdfPCell mCellSection3_4_5 = new PdfPCell(mSection3_4_5);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection3_4_5, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			// This cell has no padding of its own, because Section6, Section7 and Grouping8_9's
			// sections pad themselves.
			Grouping6_7_8_9 mGrouping6_7_8_9 = new Grouping6_7_8_9();
			PdfPCell mCellGrouping6_7_8_9 = new PdfPCell(mGrouping6_7_8_9);
			
			this.addCell(mCellSection3_4_5);
			this.addCell(mCellGrouping6_7_8_9);
		}	
	}
	
	/**
	 * 3, 4, and 5.
	 *
	 */
	private class Section3_4_5 extends OSB_TableBaseSub
	{
		public Section3_4_5() 
		{  
			// The returned list holds one entry per line of name and address. It is shown beneath
			// the combined 3, 4 and 5 label.
			ArrayList mContactAddress = OSB_FormSectionF.this.getDataStore().getContactNameAddress("userFacilityImporterInformation.contactPerson", true);
			
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataListCellToTable(this, SECTION3_4_5_LABEL, mContactAddress);
		}
	}
	
	
	/**
	 * 6, 7, 8 and 9
	 *
	 */
	private class Grouping6_7_8_9 extends OSB_TableBaseSub
	{
		/**
		 * Uses the default super constructor. Sections 6 and 7 and then the 8 and 9 pair are added
		 * in that order.
		 */
		public Grouping6_7_8_9() 
		{		
			Section6 mSection6 = new Section6();
			PdfPCell mCellSection6 = new PdfPCell(mSection6);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection6, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());

			Section7 mSection7 = new Section7();
			PdfPCell mCellSection7 = new PdfPCell(mSection7);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection7, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			Grouping8_9 mGrouping8_9 = new Grouping8_9();
			PdfPCell mCellGrouping8_9 = new PdfPCell(mGrouping8_9);
			
			this.addCell(mCellSection6);
			this.addCell(mCellSection7);
			this.addCell(mCellGrouping8_9);
		}	
	}
	
	
	/**
	 * 6. Date UF/Importer Became Aware of Event
	 *
	 */
	private class Section6 extends OSB_TableBaseSub
	{
		public Section6()
		{
			// The stored date is converted to the dd-MMM-yyyy text that SECTION_NOTE_DATE
			// describes. The four-argument helper also shows that note with the label.
			String mDateAware = OSB_DateUtil.encodeDateDD_MMM_yyyy(OSB_FormSectionF.this.getDataStore().getDateText("userFacilityImporterInformation.dateAwareEvent"));
			
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION6_LABEL, SECTION_NOTE_DATE, mDateAware);
		}
	}
	
	
	/**
	 * 7. Type of Report
	 */
	private class Section7 extends OSB_TableBaseSub
	{
		/**
		 * The report type code is compared with these case-insensitively. Any other value,
		 * including an empty one, leaves both buttons unmarked.
		 */
		public static final String CODE_INITIAL = "C53620";
		public static final String CODE_FOLLOWUP = "C53579";
		
		public Section7()
		{
			String mReportType = OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.codeReportType");
			String mFollowupNumber = OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.numberFollowUp");
			
			Paragraph mParagraphHeader = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION7_LABEL, "FontLabelBold");
			PdfPCell mCellHeader = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHeader, null);

			boolean mInitial = mReportType.equalsIgnoreCase(CODE_INITIAL);
			boolean mFollowup = mReportType.equalsIgnoreCase(CODE_FOLLOWUP);

			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mInitial));
			mParagraphData.add(new Phrase(SECTION7_LABEL1 + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mFollowup));
			// No trailing space is added, because this is the last option and may be followed
			// directly by the follow-up number.
			mParagraphData.add(new Phrase(SECTION7_LABEL2, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			// The number is appended only when Follow-up is marked. For example, a follow-up code
			// with number "2" prints "Follow-up #: 2". An empty number still prints " #: ".
			if (mFollowup) mParagraphData.add(new Phrase(" #: " + mFollowupNumber, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			

			PdfPCell mCellData = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphData, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());

			this.addCell(mCellHeader);
			this.addCell(mCellData);
		}
	}
	
	
	/**
	 * 8. Date of This Report
	 * 9. Approximate Age of Device
	 *
	 */
	private class Grouping8_9 extends OSB_TableBaseSub
	{
		public Grouping8_9()
		{
			// Two equal-weight entries, so items 8 and 9 sit side by side.
			super(2, new float[]{1.0f,1.0f});
			
			Section8 mSection8 = new Section8();
			PdfPCell mCellSection8 = new PdfPCell(mSection8);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(mCellSection8, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			Section9 mSection9 = new Section9();
			PdfPCell mCellSection9 = new PdfPCell(mSection9);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(mCellSection9, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			this.addCell(mCellSection8);
			this.addCell(mCellSection9);
		}
	}
	
	/**
	 * 8. Date of This Report
	 * 
	 */
	private class Section8 extends OSB_TableBaseSub
	{
		public Section8()
		{
			// Item 8 has no field of its own. It reuses the sent dates that Sections 11 and 13
			// also read.
			String mDateSentF11 = OSB_DateUtil.encodeDateDD_MMM_yyyy(
					OSB_FormSectionF.this.getDataStore().getDateText("userFacilityImporterInformation.dateReportSentFDA"));

			String mDateSentF13 = OSB_DateUtil.encodeDateDD_MMM_yyyy(
					OSB_FormSectionF.this.getDataStore().getDateText("userFacilityImporterInformation.dateReportSentManufacturer"));

			String mDateF8 = "";
			
			// The FDA date wins, the manufacturer date is used only when the FDA date is empty,
			// and both empty leave the field blank.
			if (mDateSentF11.length() > 0) {
				mDateF8 = mDateSentF11;
			}
			else if (mDateSentF13.length() > 0) {
				mDateF8 = mDateSentF13;
			}

			
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION8_LABEL, SECTION_NOTE_DATE, mDateF8);	
			
		}
	}
	
	/**
	 * 9. Approximate Age of Device
	 * 
	 */
	private class Section9 extends OSB_TableBaseSub {
		public Section9()
		{
			String mDeviceAge  		= OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.deviceAge.value");
			String mDeviceAgeUnit 	= OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.deviceAge.unit");
			
			// The unit is translated only when present, so an empty unit never reaches the
			// translator.
			if (mDeviceAgeUnit.length() > 0) {
				OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
				mDeviceAgeUnit = mDataTranslator.getTranslation(mDeviceAgeUnit);
			}
			
			// trim drops the joining space when one part is empty. For example, value "3" with no
			// unit gives "3", and both empty give "".
			String mDataText = (mDeviceAge + " " + mDeviceAgeUnit).trim();
			
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION9_LABEL, mDataText);
		}
	}
	
	
	/**
	 * 10, 11, 12, 13, 14
	 *
	 */
	private class Grouping10_11_12_13_14 extends OSB_TableBaseSub
	{
		public Grouping10_11_12_13_14()
		{		
			// Two equal-weight entries: items 10 to 13 stacked in one column and the manufacturer
			// address in the other.
			super(2, new float[]{1.0f,1.0f});

			// The grouping cell is left unpadded, because each of its four sections is padded
			// inside Grouping10_11_12_13.
			Grouping10_11_12_13 mGrouping10_11_12_13 = new Grouping10_11_12_13();
			PdfPCell mCellGrouping10_11_12_13 = new PdfPCell(mGrouping10_11_12_13);

			Section14 mSection14 = new Section14();	
			PdfPCell mCellSection14 = new PdfPCell(mSection14);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection14, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());

			
			this.addCell(mCellGrouping10_11_12_13);			
			this.addCell(mCellSection14);
		}	
	}

	
	/**
	 * 10, 11, 12, 13
	 *
	 */
	private class Grouping10_11_12_13 extends OSB_TableBaseSub
	{
		/**
		 * Uses the default super constructor. Items 10 to 13 are added in order so they stack
		 * beneath each other.
		 */
		public Grouping10_11_12_13()
		{
			Section10 mSection10= new Section10();
			PdfPCell mCellSection10 = new PdfPCell(mSection10);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection10, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());

			Section11 mSection11= new Section11();
			PdfPCell mCellSection11 = new PdfPCell(mSection11);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection11, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			Section12 mSection12= new Section12();
			PdfPCell mCellSection12 = new PdfPCell(mSection12);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection12, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			Section13 mSection13= new Section13();
			PdfPCell mCellSection13 = new PdfPCell(mSection13);
			OSB_FormSectionF.this.getPdfUtil().setCellPadding(
					mCellSection13, OSB_FormSectionF.this.getPdfUtil().getStandardPadding());
			
			this.addCell(mCellSection10);
			this.addCell(mCellSection11);
			this.addCell(mCellSection12);
			this.addCell(mCellSection13);
		}	
	}
	
	
	/**
	 * 10. Adverse Event Problem
	 * 
	 */
	private class Section10 extends OSB_TableBaseSub
	{
		public Section10()
		{
			// Each list may be null, and every loop below checks for that before iterating, so a
			// missing list yields an empty code string.
			ArrayList mHealthClinicalList =	OSB_FormSectionF.this.getDataStore().getValueList("userFacilityImporterInformation.listEventProblemPatient.item");
			ArrayList mHealthImpactList =	OSB_FormSectionF.this.getDataStore().getValueList("userFacilityImporterInformation.listEventProblemImpact.item");
			ArrayList mDeviceList = 		OSB_FormSectionF.this.getDataStore().getValueList("userFacilityImporterInformation.listEventProblemDevice.item");
			ArrayList mDeviceList2 = 		OSB_FormSectionF.this.getDataStore().getValueList("userFacilityImporterInformation.listEventComponentDevice.item");
			ArrayList mComponentList =      OSB_FormSectionF.this.getDataStore().getValueList("userFacilityImporterInformation.listEventProblemComponent.item");
			
			String mHealthClinicalCodes = "";
			
			if (mHealthClinicalList != null) {
				for (int i=0; i < mHealthClinicalList.size(); i++)
				{
					// Items are cast to String, so every list entry must be a String or this cast
					// throws ClassCastException.
					String mHealthClinicalCode = (String) mHealthClinicalList.get(i);
					// Each code is joined onto the running string by IBF_UtilStr.addText with " -
					// " as the separator.
					mHealthClinicalCodes = IBF_UtilStr.addText(mHealthClinicalCodes, mHealthClinicalCode, " - ");
				}
			}
			
			String mHealthImpactCodes = "";
			
			if (mHealthImpactList != null) {
				for (int i=0; i < mHealthImpactList.size(); i++)
				{
					String mHealthImpactCode = (String) mHealthImpactList.get(i);
					mHealthImpactCodes = IBF_UtilStr.addText(mHealthImpactCodes, mHealthImpactCode, " - ");
				}
			}
			
			String mDeviceCodes = "";
			
			if (mDeviceList != null) {
				for (int i=0; i < mDeviceList.size(); i++)
				{
					String mDeviceCode = (String) mDeviceList.get(i);
					mDeviceCodes = IBF_UtilStr.addText(mDeviceCodes, mDeviceCode,  " - ");
				}
			}
			
			// Entries from listEventComponentDevice are appended to the same string as the device
			// problem codes. They therefore appear on the Medical Device Problem Code line, while
			// the Component Code line shows only listEventProblemComponent.
			if (mDeviceList2 != null) {
				for (int i=0; i < mDeviceList2.size(); i++)
				{
					String mComponentCode = (String) mDeviceList2.get(i);
					mDeviceCodes = IBF_UtilStr.addText(mDeviceCodes, mComponentCode,   " - ");
				}
			}
		
			String mComponentCodes = "";
			
			if (mComponentList != null) {
				for (int i=0; i < mComponentList.size(); i++)
				{
					String mComponentCode = (String) mComponentList.get(i);
					mComponentCodes = IBF_UtilStr.addText(mComponentCodes, mComponentCode,  " - ");
				}
			}
				
			// The bold label and the coding-manual note are combined in one paragraph, each in its
			// own font.
			Paragraph mParagraphHeader = OSB_FormSectionF.this.getPdfUtil().getParagraphWithNote(SECTION10_LABEL, "FontLabelBold", SECTION10_NOTE, "FontLabelNote");
			PdfPCell mCellHeader = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHeader, null);

			Paragraph mParagraphHealthClinical = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION10_LABEL1, "StyleFontNormal");
			// The leading space separates the label from the codes. With no codes, the line shows
			// the label followed by a space.
			mParagraphHealthClinical.add(new Phrase(" " + mHealthClinicalCodes, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			PdfPCell mCellHealthClinical = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHealthClinical, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());
			
			Paragraph mParagraphHealthImpact = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION10_LABEL2, "StyleFontNormal");
			mParagraphHealthImpact.add(new Phrase(" " + mHealthImpactCodes, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			PdfPCell mCellHealthImpact = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHealthImpact, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());
			
			Paragraph mParagraphDevice = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION10_LABEL3, "StyleFontNormal");
			mParagraphDevice.add(new Phrase(" " + mDeviceCodes, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			PdfPCell mCellDevice = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphDevice, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());
			
			Paragraph mParagraphComponent = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION10_LABEL4, "StyleFontNormal");
			mParagraphComponent.add(new Phrase(" " + mComponentCodes, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			PdfPCell mCellComponent = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphComponent, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());	

			// One header row, then one row per code category, in the same order as the labels in
			// SECTION10_LABEL1 to SECTION10_LABEL4.
			this.addCell(mCellHeader);
			this.addCell(mCellHealthClinical);
			this.addCell(mCellHealthImpact);
			this.addCell(mCellDevice);
			this.addCell(mCellComponent);
		}
	} 
	
	
	/**
	 * 	11. Report Sent to FDA?
	 * 
	 */
	private class Section11 extends OSB_TableBaseSub
	{
		public Section11()
		{
			// The same FDA sent date feeds Section8 when it is non-empty.
			String mReportSent = OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.codeReportSentFDA");
			String mDateSent = OSB_DateUtil.encodeDateDD_MMM_yyyy(
					OSB_FormSectionF.this.getDataStore().getDateText("userFacilityImporterInformation.dateReportSentFDA"));
			
			Paragraph mParagraphHeader = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION11_LABEL, "FontLabelBold");
			PdfPCell mCellHeader 	   = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			
			// The code is compared case-insensitively with "Y" and "N". Any other value marks
			// neither button.
			boolean mYes = mReportSent.equalsIgnoreCase("Y");
			boolean mNo = mReportSent.equalsIgnoreCase("N");
			
			Paragraph mParagraphData	= new Paragraph();	
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mYes));
			
			// Whether the date is shown depends only on the date being present, not on mYes. A
			// date with code "N" therefore still prints "Yes: " and the date next to the unmarked
			// Yes button.
			if (mDateSent.length() > 0) {
				mParagraphData.add(new Phrase(SECTION_LABEL_YES + ": " + mDateSent, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
				mParagraphData.add(new Phrase(" " + SECTION_NOTE_DATE + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getNoteFont()));
				
			}
			else {
				mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			}
			
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			
			PdfPCell mCellData 		= OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphData, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());
			
			this.addCell(mCellHeader);
			this.addCell(mCellData);
		}
	} 
	
	
	/**
	 * 12. Location Where Event Occurred
	 *
	 */
	private class Section12 extends OSB_TableBaseSub
	{
		/**
		 * Only when the location code equals this value, compared case-insensitively, is the
		 * free-text location appended.
		 */
		public static final String CODE_OTHER = "C17649";
		
		public Section12()
		{
			String mLocationEvent = 		OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.codeLocationEventOccurred");
			String mLocationEventOther = 	OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.otherLocationEventOccurredText");


			OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
			// The code is translated even when it is empty or is the other code. The free text is
			// only added on top of that translation.
			String mOperatorText = mDataTranslator.getTranslation(mLocationEvent);
			
			// For example, a location code equal to CODE_OTHER with text "home" shows the
			// translation followed by ": home". Empty text leaves only the translation.
			if (mLocationEvent.equalsIgnoreCase(CODE_OTHER) && mLocationEventOther.length() > 0)
			{
				mOperatorText = mOperatorText + ": " + mLocationEventOther;
			}
			
			
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION12_LABEL, mOperatorText);
		}
	}
	
	
	/**
	 * 13. Report Sent to Manufacturer?
	 *
	 */
	private class Section13 extends OSB_TableBaseSub
	{
		public Section13()
		{
			// Follows the same pattern as Section11, but with the manufacturer code and date. That
			// date is Section8's fallback.
			String mReportSent = OSB_FormSectionF.this.getDataStore().getValue("userFacilityImporterInformation.codeReportSentManufacturer");
			String mDateSent   = OSB_DateUtil.encodeDateDD_MMM_yyyy(
					OSB_FormSectionF.this.getDataStore().getDateText("userFacilityImporterInformation.dateReportSentManufacturer"));
			
			Paragraph mParagraphHeader = OSB_FormSectionF.this.getPdfUtil().getParagraph(SECTION13_LABEL, "FontLabelBold");
			PdfPCell mCellHeader 	   = OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			
			// As in Section11, only "Y" or "N", ignoring case, mark a button.
			boolean mYes = mReportSent.equalsIgnoreCase("Y");
			boolean mNo  = mReportSent.equalsIgnoreCase("N");
			
			Paragraph mParagraphData	= new Paragraph();	
			
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mYes));
			
			// As in Section11, the date follows the Yes label whenever it exists, regardless of
			// which button is marked.
			if (mDateSent.length() > 0)
			{
				mParagraphData.add(new Phrase(SECTION_LABEL_YES + ": " + mDateSent, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
				mParagraphData.add(new Phrase(" " + SECTION_NOTE_DATE + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getNoteFont()));
			}
			else
			{
				mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));
			}
			
			mParagraphData.add(OSB_FormSectionF.this.getPdfUtil().getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, OSB_FormSectionF.this.getPdfUtil().getDataFont()));	
		
			PdfPCell mCellData 		= OSB_FormSectionF.this.getPdfUtil().getNoBorderCell(mParagraphData, OSB_FormSectionF.this.getPdfUtil().getFirstRowListPadding());
			
			this.addCell(mCellHeader);
			this.addCell(mCellData);
		}
	} 
	

	/**
	 * 14. Manufacturer Name/Address
	 *
	 */
	private class Section14 extends OSB_TableBaseSub
	{
		public Section14()
		{
			// The company address comes back as a list of lines and is shown beneath the
			// manufacturer label.
			ArrayList mContactAddress = OSB_FormSectionF.this.getDataStore().getCompanyAddress("userFacilityImporterInformation.manufacturer", true);
			OSB_FormSectionF.this.getPdfUtil().addHeaderAboveDataListCellToTable(this, SECTION14_LABEL, mContactAddress);
		}
	}
	
}
