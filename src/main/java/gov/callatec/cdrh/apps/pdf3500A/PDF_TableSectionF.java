/*
 * Builds section F of the report PDF as a tree of nested tables. The outer one-column table holds
 * a header cell and three grouping cells; each grouping wraps smaller tables, down to leaf tables
 * that each render one numbered form box. All work happens in constructors, so creating
 * PDF_TableSectionF builds the whole tree at once, in the order of the addCell calls. Leaf tables
 * read their values through getDataStore() and share the outer class's label constants, and the
 * same parent instance is passed down every level. Checkbox rows are paragraphs that mix PDF_Util
 * radio-button phrases with label phrases.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStr;

import java.util.ArrayList;

/**
 * Outer table of section F; every nested class below is built from this constructor, directly or
 * through a grouping.
 */
public class PDF_TableSectionF extends PDF_TableBase
{
	//-------------------------------------------------------------------------
	// PROPERTIES
	//-------------------------------------------------------------------------
	
	// Labels
	public static final String HEADER_SECTION								= "F. FOR USE BY USER FACILITY/IMPORTER (Devices Only)";
	/**
	 * Labels shared by the nested section tables, which read them unqualified because they are
	 * nested in this class.
	 */
	public static final String SECTION1_LABEL								= "1. User Facility or Importer";		
	public static final String SECTION1_LABEL1								= "User Facility";
	public static final String SECTION1_LABEL2								= "Importer";		
	public static final String SECTION2_LABEL								= "2. User Facility/Importer Number";
	public static final String SECTION3_4_5_LABEL							= "3, 4, and 5. User Facility or Importer Name/Address, Contact Person, and Phone Number";
	public static final String SECTION6_LABEL								= "6. Date UF/Importer Became Aware of Event";
	public static final String SECTION7_LABEL								= "7. Type of Report";
	public static final String SECTION7_LABEL1								= "Initial";
	public static final String SECTION7_LABEL2								= "Follow-up";
	public static final String SECTION8_LABEL								= "8. Date of This Report";
	public static final String SECTION9_LABEL								= "9. Approximate Age of Device";
	public static final String SECTION10_LABEL								= "10. Event Problem Codes";
	public static final String SECTION10_NOTE								= "(Refer to coding manual)";
	public static final String SECTION10_LABEL1							= "Patient Code(s):";
	public static final String SECTION10_LABEL2							= "Device Code(s):";
	public static final String SECTION11_LABEL								= "11. Report Sent to FDA?";
	public static final String SECTION12_LABEL								= "12. Location Where Event Occurred";
	public static final String SECTION13_LABEL								= "13. Report Sent to Manufacturer?";
	public static final String SECTION14_LABEL								= "14. Manufacturer Name/Address";
	public static final String SECTION_LABEL_YES							= "Yes";
	public static final String SECTION_LABEL_NO							= "No";
	public static final String SECTION_LABEL_NI							= "No Information";
	/**
	 * Date-format note for sections 6 and 8; sections 11 and 13 write the same text as a literal
	 * with a leading space.
	 */
	public static final String SECTION_NOTE_DATE							= "(mm/dd/yyyy)";
	/**
	 * Four spaces placed after an option label, so the next radio button does not touch it.
	 */
	public static final String SECTION_SPACE								= "    ";
		
	//-------------------------------------------------------------------------
	// PUBLIC
	//-------------------------------------------------------------------------
	public PDF_TableSectionF()
	{
		// Single column, so the header and the three grouping cells below stack vertically in the
		// order they are added.
		super(1);
		
		// Create header.		
		PdfPCell mHeaderCell = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
		// Added before the groupings so the section title renders on top.
		addCell(mHeaderCell);
	
		// Create sub-tables and add rows.
		PDF_TableGrouping1_2 mTableGrouping1_2 = new PDF_TableGrouping1_2(this);
		// Wrapping each grouping table in a PdfPCell lets a whole nested table occupy one cell of
		// this table.
		PdfPCell mCellGrouping1_2 = new PdfPCell(mTableGrouping1_2);
		PDF_TableGrouping3_4_5_6_7_8_9 mTableGrouping3_4_5_6_7_8_9 = new PDF_TableGrouping3_4_5_6_7_8_9(this);
		PdfPCell mCellGrouping3_4_5_6_7_8_9 = new PdfPCell(mTableGrouping3_4_5_6_7_8_9);
		PDF_TableGrouping10_11_12_13_14 mTableGrouping10_11_12_13_14 = new PDF_TableGrouping10_11_12_13_14(this);
		PdfPCell mCellGrouping10_11_12_13_14 = new PdfPCell(mTableGrouping10_11_12_13_14);

		// Add to this.
		addCell(mCellGrouping1_2);		
		// The order of these three adds fixes the vertical order of the boxes: 1 and 2, then 3 to
		// 9, then 10 to 14.
		addCell(mCellGrouping3_4_5_6_7_8_9);		
		addCell(mCellGrouping10_11_12_13_14);		
	}
	
	//-------------------------------------------------------------------------
	// PRIVATE - MAIN
	//-------------------------------------------------------------------------
	private static class PDF_TableGrouping1_2 extends PDF_TableBase
	{
		/**
		 * The outer instance, handed on unchanged to the section tables this grouping creates.
		 */
		final PDF_TableSectionF parent;
		
		public PDF_TableGrouping1_2(PDF_TableSectionF parent) 
		{
			// Two cells are added below, so boxes 1 and 2 form one row.
			super(2);
			this.parent = parent;
			
	 		// Create tables and cells.
			PDF_TableSection1 mTableSection1 = new PDF_TableSection1(parent);
			PdfPCell mCellSection1 = new PdfPCell(mTableSection1);
            // Standard padding is set on leaf section cells only; grouping cells elsewhere keep
            // their defaults, so each box's spacing comes from this one call.
            PDF_Util.setCellPadding(mCellSection1, PDF_Util.getStdCellPadding());
			
			PDF_TableSection2 mTableSection2 = new PDF_TableSection2(parent);
			PdfPCell mCellSection2 = new PdfPCell(mTableSection2);
            PDF_Util.setCellPadding(mCellSection2, PDF_Util.getStdCellPadding());
			
			// Add cells.		
			addCell(mCellSection1);
			addCell(mCellSection2);			
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection1 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection1(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// length() is called on both results without a null check, so this relies on getValue
			// returning a non-null string for these keys.
			String mUFNumber = getDataStore().getValue("reportInformation.numberUserFacility");
			String mImpNumber = getDataStore().getValue("reportInformation.numberImporter");
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION1_LABEL);
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
			
			// Create checkbox.		
			boolean mUFStatus = mUFNumber.length() > 0;
			boolean mImpStatus = mImpNumber.length() > 0;
			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mUFStatus));
			mParagraphData.add(new Phrase(SECTION1_LABEL1 + SECTION_SPACE, PDF_Util.getStdDataFont()));
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mImpStatus));
			mParagraphData.add(new Phrase(SECTION1_LABEL2 + SECTION_SPACE, PDF_Util.getStdDataFont()));				
			// The header cell gets null padding, while the data row gets the first-row data
			// padding, as in the other checkbox boxes.
			PdfPCell mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding()); 

			// Add cells.
			addCell(mCellHeader);			
			addCell(mCellData);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection2 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection2(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			String mUFNumber = getDataStore().getValue("reportInformation.numberUserFacility");
			String mImpNumber = getDataStore().getValue("reportInformation.numberImporter");
			String mNumberText = "";
			// The user facility number wins when both are present. With UF "123" and importer
			// "456" the box shows "123"; with UF "" and importer "456" it shows "456"; with both
			// empty the data text stays "".
			if(mUFNumber.length() > 0) { mNumberText = mUFNumber; }
			else if(mImpNumber.length() > 0) { mNumberText = mImpNumber; }						
			
			// Add cells.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION2_LABEL, mNumberText);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableGrouping3_4_5_6_7_8_9 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableGrouping3_4_5_6_7_8_9(PDF_TableSectionF parent) 
		{
			super(2);		
			this.parent = parent;
			
	 		// Create tables and cells.
			PDF_TableSection3_4_5 mTableSection3_4_5 = new PDF_TableSection3_4_5(parent);
			PdfPCell mCellSection3_4_5 = new PdfPCell(mTableSection3_4_5);
            // Only the 3-4-5 leaf cell is padded; the 6-9 grouping cell next to it is not, and its
            // own leaf cells carry the padding.
            PDF_Util.setCellPadding(mCellSection3_4_5, PDF_Util.getStdCellPadding());

			PDF_TableGrouping6_7_8_9 mTableGrouping6_7_8_9 = new PDF_TableGrouping6_7_8_9(parent);
			PdfPCell mCellGrouping6_7_8_9 = new PdfPCell(mTableGrouping6_7_8_9);
			
			// Add cells.		
			addCell(mCellSection3_4_5);
			addCell(mCellGrouping6_7_8_9);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection3_4_5 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection3_4_5(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// The contact data arrives as an ArrayList, so the list overload of
			// addStdHeaderDataCellToTable is used here rather than the String form used by the
			// other boxes.
			ArrayList mContactAddress = getDataStore().getContactNameAddress("userFacilityImporterInformation.contactPerson", true);
			
			// Add cells.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION3_4_5_LABEL, mContactAddress);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableGrouping6_7_8_9 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableGrouping6_7_8_9(PDF_TableSectionF parent) 
		{
			// One column, so box 6, box 7 and the 8-9 row stack vertically in this right-hand half
			// of the 3-9 grouping.
			super(1);			
			this.parent = parent;
			
	 		// Create tables and cells.
			PDF_TableSection6 mTableSection6 = new PDF_TableSection6(parent);
			PdfPCell mCellSection6 = new PdfPCell(mTableSection6);
            PDF_Util.setCellPadding(mCellSection6, PDF_Util.getStdCellPadding());

			PDF_TableSection7 mTableSection7 = new PDF_TableSection7(parent);
			PdfPCell mCellSection7 = new PdfPCell(mTableSection7);
            PDF_Util.setCellPadding(mCellSection7, PDF_Util.getStdCellPadding());
			
			PDF_TableGrouping8_9 mTableGrouping8_9 = new PDF_TableGrouping8_9(parent);
			PdfPCell mCellGrouping8_9 = new PdfPCell(mTableGrouping8_9);
			
			// Add cells.		
			addCell(mCellSection6);
			addCell(mCellSection7);
			addCell(mCellGrouping8_9);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection6 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection6(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// Add cells.
			String mDateAware = getDataStore().getDateText("userFacilityImporterInformation.dateAwareEvent");
			// The date comes from getDateText rather than getValue, and the format note is passed
			// as an extra argument between the label and the data.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION6_LABEL, SECTION_NOTE_DATE, mDateAware);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection7 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		/**
		 * Report type codes matched against codeReportType without regard to case; a value that
		 * matches neither leaves both buttons unmarked.
		 */
		public static final String CODE_INITIAL 							= "C53620";
		public static final String CODE_FOLLOWUP 							= "C53579";
		
		public PDF_TableSection7(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			String mReportType = getDataStore().getValue("userFacilityImporterInformation.codeReportType");
			// Read unconditionally, but used only when the report type is the follow-up code.
			String mFollowupNumber = getDataStore().getValue("userFacilityImporterInformation.numberFollowUp");
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION7_LABEL);
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
			
			// Create checkbox.			
			boolean mInitial = mReportType.equalsIgnoreCase(CODE_INITIAL);
			// The two flags cannot both be true, because the code constants differ.
			boolean mFollowup = mReportType.equalsIgnoreCase(CODE_FOLLOWUP);
			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mInitial));
			mParagraphData.add(new Phrase(SECTION7_LABEL1 + SECTION_SPACE, PDF_Util.getStdDataFont()));
		
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mFollowup));
            // No trailing space here, because the follow-up number may be appended directly after
            // this label.
            mParagraphData.add(new Phrase(SECTION7_LABEL2, PDF_Util.getStdDataFont()));
            
            if (mFollowup == true)
            {
            	// With the follow-up code and a follow-up number of "2", the row ends "Follow-up
            	// #: 2". With an empty number it ends "Follow-up #: ".
            	mParagraphData.add(new Phrase(" #: " + mFollowupNumber, PDF_Util.getStdDataFont()));
            }
 
			PdfPCell mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding()); 

			// Add cells.
			addCell(mCellHeader);			
			addCell(mCellData);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableGrouping8_9 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableGrouping8_9(PDF_TableSectionF parent) 
		{
			// Two cells, so boxes 8 and 9 sit side by side at the bottom of the 6-9 stack.
			super(2);			
			this.parent = parent;
			
	 		// Create tables and cells.
			PDF_TableSection8 mTableSection8 = new PDF_TableSection8(parent);
			PdfPCell mCellSection8 = new PdfPCell(mTableSection8);
            PDF_Util.setCellPadding(mCellSection8, PDF_Util.getStdCellPadding());

			PDF_TableSection9 mTableSection9 = new PDF_TableSection9(parent);
			PdfPCell mCellSection9 = new PdfPCell(mTableSection9);
            PDF_Util.setCellPadding(mCellSection9, PDF_Util.getStdCellPadding());

			// Add cells.
			addCell(mCellSection8);
			addCell(mCellSection9);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection8 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection8(PDF_TableSectionF parent) 
		{
			super(1);			
			// Box 8 is given an empty data string, so only its label and date-format note appear.
			this.parent = parent;
						
			// Add cells.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION8_LABEL, SECTION_NOTE_DATE, "");
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection9 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection9(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
						
			String mDeviceAge = getDataStore().getValue("userFacilityImporterInformation.deviceAge.value");
			// Value and unit are stored under separate keys and joined below.
			String mDeviceAgeUnit = getDataStore().getValue("userFacilityImporterInformation.deviceAge.unit");
            
			// Translation is looked up only for a non-empty unit, so an empty unit stays ""
			// instead of going through the translator.
			if(mDeviceAgeUnit.length() > 0)
			{
		        PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();			    
		        mDeviceAgeUnit = mDataTranslator.getTranslation(mDeviceAgeUnit);
			}
			
		    // trim removes the joining space when either part is empty. Value "3" with an empty
		    // unit gives "3 " and then "3"; both parts empty give " " and then "".
		    String mDataText = (mDeviceAge + " " + mDeviceAgeUnit).trim();
            
			// Add cells.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION9_LABEL, mDataText);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableGrouping10_11_12_13_14 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableGrouping10_11_12_13_14(PDF_TableSectionF parent) 
		{
			// Two cells: the stacked boxes 10 to 13 on the left and box 14 on the right.
			super(2);			
			this.parent = parent;
			
	 		// Create tables and cells.
			PDF_TableGrouping10_11_12_13 mTableGrouping10_11_12_13 = new PDF_TableGrouping10_11_12_13(parent);
			// This grouping cell gets no padding; its four leaf cells are padded inside
			// PDF_TableGrouping10_11_12_13.
			PdfPCell mCellGrouping10_11_12_13 = new PdfPCell(mTableGrouping10_11_12_13);
			PDF_TableSection14 mTableSection14 = new PDF_TableSection14(parent);
			PdfPCell mCellSection14 = new PdfPCell(mTableSection14);
            PDF_Util.setCellPadding(mCellSection14, PDF_Util.getStdCellPadding());
			
			// Add cells.		
			addCell(mCellGrouping10_11_12_13);
			addCell(mCellSection14);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableGrouping10_11_12_13 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableGrouping10_11_12_13(PDF_TableSectionF parent) 
		{
			// One column, so boxes 10, 11, 12 and 13 stack vertically in the order added below.
			super(1);			
			this.parent = parent;
			
	 		// Create tables and cells.
			PDF_TableSection10 mTableSection10 = new PDF_TableSection10(parent);
			PdfPCell mCellSection10 = new PdfPCell(mTableSection10);
            PDF_Util.setCellPadding(mCellSection10, PDF_Util.getStdCellPadding());
			
			PDF_TableSection11 mTableSection11 = new PDF_TableSection11(parent);
			PdfPCell mCellSection11 = new PdfPCell(mTableSection11);
            PDF_Util.setCellPadding(mCellSection11, PDF_Util.getStdCellPadding());
			
			PDF_TableSection12 mTableSection12 = new PDF_TableSection12(parent);
			PdfPCell mCellSection12 = new PdfPCell(mTableSection12);
            PDF_Util.setCellPadding(mCellSection12, PDF_Util.getStdCellPadding());
			
			PDF_TableSection13 mTableSection13 = new PDF_TableSection13(parent);
			PdfPCell mCellSection13 = new PdfPCell(mTableSection13);
            PDF_Util.setCellPadding(mCellSection13, PDF_Util.getStdCellPadding());
			
			// Add cells.		
			addCell(mCellSection10);
			addCell(mCellSection11);
			addCell(mCellSection12);
			addCell(mCellSection13);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection10 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection10(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// getValueList may yield null for an absent list, which the guards below handle.
			ArrayList mPatientList = getDataStore().getValueList("userFacilityImporterInformation.listEventProblemPatient.item");
			ArrayList mDeviceList = getDataStore().getValueList("userFacilityImporterInformation.listEventProblemDevice.item");
			
			// Process patient event list.
			String mPatientCodes = "";
			// A null or empty list leaves the code string as "", and the row still prints its
			// label.
			if(mPatientList != null)
			{
			    for(int i = 0; i < mPatientList.size(); i++)
			    {
			        // Each item is cast to String, so a non-String element would throw
			        // ClassCastException here.
			        String mPatientCode = (String)mPatientList.get(i);

			        // Each code is folded into the running string through IBF_UtilStr.addText,
			        // with " - " passed as the separator argument.
			        mPatientCodes = IBF_UtilStr.addText(mPatientCodes, mPatientCode, " - ");
			    }
			}
			
			// Process device event list.
		    String mDeviceCodes = "";
			if(mDeviceList != null)
			{
	            for(int i = 0; i < mDeviceList.size(); i++)
	            {
	                String mDeviceCode = (String)mDeviceList.get(i);
	                
	                mDeviceCodes = IBF_UtilStr.addText(mDeviceCodes, mDeviceCode, " - ");
	            }
			}
			
			// Create header and row.
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeaderWithNote(SECTION10_LABEL, SECTION10_NOTE);
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
			
			// Row - patient code.
			Paragraph mParagraphPatient = PDF_Util.getParagraphData(SECTION10_LABEL1);
			// The leading space separates the "Patient Code(s):" label from the codes; with no
			// codes the label is followed by that space alone.
			mParagraphPatient.add(new Phrase(" " + mPatientCodes, PDF_Util.getStdDataFont()));
			PdfPCell mCellPatient = PDF_Util.getStdNoBorderCell(mParagraphPatient, PDF_Util.getStdFirstRowDataPadding());
			
			// Row - device code.
			Paragraph mParagraphDevice = PDF_Util.getParagraphData(SECTION10_LABEL2);
			mParagraphDevice.add(new Phrase(" " + mDeviceCodes, PDF_Util.getStdDataFont()));
			// The device row reuses the first-row data padding, so the two code rows are spaced
			// alike.
			PdfPCell mCellDevice = PDF_Util.getStdNoBorderCell(mParagraphDevice, PDF_Util.getStdFirstRowDataPadding());
			
			// Add cells.
			addCell(mCellHeader);			
			addCell(mCellPatient);			
			addCell(mCellDevice);			
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection11 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection11(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// Get report sent value.
			String mReportSent = getDataStore().getValue("userFacilityImporterInformation.codeReportSentFDA");
			// The sent date comes through getDateText; its length decides which Yes label is
			// printed below.
			String mDateSent = getDataStore().getDateText("userFacilityImporterInformation.dateReportSentFDA");
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION11_LABEL);
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
			
			// Create checkbox.			
			boolean mYes = mReportSent.equalsIgnoreCase("Y");
			// Only the exact codes "Y", "N" and "NI", in any case, mark a button. Any other value,
			// including "", leaves all three buttons unmarked.
			boolean mNo = mReportSent.equalsIgnoreCase("N");
			boolean mNI = mReportSent.equalsIgnoreCase("NI");
			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mYes));
			// The date check does not depend on mYes, so a stored date is printed beside Yes even
			// when the code is "N" or "NI" and the Yes button is unmarked.
			if(mDateSent.length() > 0)
			{
				mParagraphData.add(new Phrase("Yes: " + mDateSent, PDF_Util.getStdDataFont()));
				// The format note uses the note font and carries the trailing spacer, so the No
				// button keeps its usual gap.
				mParagraphData.add(new Phrase(" (mm/dd/yyyy)" + SECTION_SPACE, PDF_Util.getStdNoteFont()));
			}
			else
			{
				// With no date, the plain "Yes" label and the spacer are written instead.
				mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, PDF_Util.getStdDataFont()));
			}
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, PDF_Util.getStdDataFont()));
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mNI));
			// Last option in the row, so no trailing spacer is added.
			mParagraphData.add(new Phrase(SECTION_LABEL_NI, PDF_Util.getStdDataFont()));				
			PdfPCell mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding()); 			
			
			// Add cells.
			addCell(mCellHeader);			
			addCell(mCellData);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection12 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		/**
		 * Location code that allows free text; it is compared without regard to case against
		 * codeLocationEventOccurred.
		 */
		public static final String CODE_OTHER = "C17649";
		
		public PDF_TableSection12(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			String mLocationEvent = getDataStore().getValue("userFacilityImporterInformation.codeLocationEventOccurred");
			String mLocationEventOther = getDataStore().getValue("userFacilityImporterInformation.otherLocationEventOccurredText");
     
	        PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();			    
	        // The code is translated whatever its value, including an empty one; the result
	        // becomes the box text.
	        String mLocationEventText = mDataTranslator.getTranslation(mLocationEvent);
			
			// The free text is appended only for the other-location code and only when the text is
			// not empty. If the code translates to T and the text is "Clinic", the box shows "T:
			// Clinic"; with empty text it shows just "T".
			if((mLocationEvent.equalsIgnoreCase(CODE_OTHER))&&(mLocationEventOther.length() > 0))
			{
				mLocationEventText += ": " + mLocationEventOther;
			}
			
			// Add cells.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION12_LABEL, mLocationEventText);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection13 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection13(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// Get report sent value.
			String mReportSent = getDataStore().getValue("userFacilityImporterInformation.codeReportSentManufacturer");
			// Same layout and rules as box 11, but read from the manufacturer keys: Y, N and NI in
			// any case mark the buttons, and a stored date is printed beside Yes whatever the
			// code.
			String mDateSent = getDataStore().getDateText("userFacilityImporterInformation.dateReportSentManufacturer");
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION13_LABEL);
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
			
			// Create checkbox.			
			boolean mYes = mReportSent.equalsIgnoreCase("Y");
			boolean mNo = mReportSent.equalsIgnoreCase("N");
			boolean mNI = mReportSent.equalsIgnoreCase("NI");
			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mYes));
			// As in box 11, the printed date depends only on the date being non-empty, not on the
			// Yes button being marked.
			if(mDateSent.length() > 0)
			{
				mParagraphData.add(new Phrase("Yes: " + mDateSent, PDF_Util.getStdDataFont()));
				mParagraphData.add(new Phrase(" (mm/dd/yyyy)" + SECTION_SPACE, PDF_Util.getStdNoteFont()));
			}
			else
			{
				mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, PDF_Util.getStdDataFont()));
			}
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, PDF_Util.getStdDataFont()));
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mNI));
			mParagraphData.add(new Phrase(SECTION_LABEL_NI, PDF_Util.getStdDataFont()));				
			PdfPCell mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding()); 						
			
			// Add cells.
			addCell(mCellHeader);			
			addCell(mCellData);
		}
	}
	
	//-------------------------------------------------------------------------
	private static class PDF_TableSection14 extends PDF_TableBase
	{
		final PDF_TableSectionF parent;
		
		public PDF_TableSection14(PDF_TableSectionF parent) 
		{
			super(1);			
			this.parent = parent;
			
			// The manufacturer address arrives as an ArrayList, so the list overload of
			// addStdHeaderDataCellToTable renders it, as in box 3-4-5.
			ArrayList mContactAddress = getDataStore().getCompanyAddress("userFacilityImporterInformation.manufacturer", true);
			
			// Add cells.
			PDF_Util.addStdHeaderDataCellToTable(this, SECTION14_LABEL, mContactAddress);
		}
	}
}
