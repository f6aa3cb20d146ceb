/*
 * Lays out form section B, the adverse event or product problem part, as a stack of rows in a PDF
 * table whose contents come from the XML data store. The outer constructor adds a section header,
 * then builds one nested sub-table per subsection, wraps each in a padded cell and adds the cells
 * top to bottom. Each inner class reads its own values in its constructor: check-box lists look up
 * codes in data-store item lists, dates become dd-mmm-yyyy text through OSB_DateUtil, and
 * free-text subsections go through the utility's memo layout. Subsections 3 and 4 share one row
 * through a grouping table.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 * Form Section B: Adverse Event or Product Problem.
 * This section consists of the following subsections:
 * 1. Adverse Event and/or Product Problem.
 * 2. Outcomes Attributed to Adverse Event.
 * 3. Date of Event.
 * 4. Date of this Report.
 * 5. Describe Event or Problem.
 * 6. Relevant Tests/Laboratory Data, Including Dates.
 * 7. Other Relevant History, Including Preexisting Medical Conditions.
 */
public class OSB_FormSectionB extends OSB_TableBase
{
	/**
	 * Section header.
	 */
	public static final String HEADER_SECTION = "B. ADVERSE EVENT OR PRODUCT PROBLEM";
	
	/**
	 * Labels and notes.
	 */
	public static final String SECTION1_LABEL 		= "1.";
	public static final String SECTION1_NOTE 		= "(e.g., defects/malfunctions)";

	public static final String SECTION2_LABEL 		= "2. Outcomes Attributed to Adverse Event";
	public static final String SECTION2_NOTE 		= "(Checked all that apply)";
	public static final String SECTION2_OUTCOME1 	= "Death";
	public static final String SECTION2_OUTCOME2 	= "Life-threatening";
	public static final String SECTION2_OUTCOME3 	= "Hospitalization (initial or prolonged)";
	public static final String SECTION2_OUTCOME4 	= "Required Intervention to Prevent Permanent Impairment/Damage";
	public static final String SECTION2_OUTCOME5 	= "Disability or Permanent Damage";
	public static final String SECTION2_OUTCOME6 	= "Congenital Anomaly/Birth Defect";
	public static final String SECTION2_OUTCOME7 	= "Other Serious or Important Medical Events";

	public static final String SECTION3_LABEL 		= "3. Date of Event";
	public static final String SECTION_NOTE_DATE 	= "(dd-mmm-yyyy)";

	public static final String SECTION4_LABEL 		= "4. Date of this Report";

	public static final String SECTION5_LABEL 		= "5. Describe Event or Problem";

	public static final String SECTION6_LABEL 		= "6. Relevant Tests/Laboratory Data, Including Dates";
	
	public static final String SECTION7_LABEL 		= "7. Other Relevant History, Including Preexisting Medical Conditions";
	public static final String SECTION7_NOTE 		= "(e.g., allergies, race, pregnancy, tobacco product use and alcohol use, hepatic/renal dysfunction, etc.)";


	
	public OSB_FormSectionB(XML_DataStore 	aDataStore,
							  PdfWriter 		aPdfWriter,
							  OSB_PdfUtil	 	aPdfUtil)
	{
		super(aDataStore, aPdfWriter, aPdfUtil);

		// Header row.
		PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
		// The header must be added before the subsection cells, because rows appear in the order
		// cells are added.
		addCell(mHeaderCell);

		// Add the cells with their contents, one cell for each row:
		
		// Section 1.
		Section1 mSection1 = new Section1();
		PdfPCell mCellSection1  = new PdfPCell(mSection1);
		getPdfUtil().setCellPadding(mCellSection1,  getPdfUtil().getStandardPadding()); // Padding for nested columns.
	
		// Section 2.
		Section2 mSection2 = new Section2();
		PdfPCell mCellSection2 = new PdfPCell(mSection2);
		getPdfUtil().setCellPadding(mCellSection2,  getPdfUtil().getStandardPadding()); // Padding for nested columns.

		// Sections 3 and 4.
		Grouping3_4 mGrouping3_4 = new Grouping3_4();
		// No padding is set on this wrapper cell; instead it is set on the two cells inside the
		// grouping table.
		PdfPCell mCellGrouping3_4 = new PdfPCell(mGrouping3_4);
		
		// Section 5.
		Section5 mSection5 = new Section5();
		PdfPCell mCellSection5 = new PdfPCell(mSection5);
		getPdfUtil().setCellPadding(mCellSection5,  getPdfUtil().getStandardPadding()); // Padding for nested columns.
		
		// Section 6.
		Section6 mSection6 = new Section6();
		PdfPCell mCellSection6 = new PdfPCell(mSection6);
		getPdfUtil().setCellPadding(mCellSection6,  getPdfUtil().getStandardPadding()); // Padding for nested columns.

		// Section 7.
		Section7 mSection7 = new Section7();
		PdfPCell mCellSection7 = new PdfPCell(mSection7);
		getPdfUtil().setCellPadding(mCellSection7,  getPdfUtil().getStandardPadding()); // Padding for nested columns.

		// Adding in this order puts the subsections top to bottom as numbered, with 3 and 4
		// sharing the third row.
		addCell(mCellSection1);
		addCell(mCellSection2);
		addCell(mCellGrouping3_4);
		addCell(mCellSection5);
		addCell(mCellSection6);
		addCell(mCellSection7);
	}

	/**
	 * Builds subsection 1 as one borderless cell holding the label, two check boxes with their
	 * captions and a trailing note, all in a single paragraph.
	 */
	private class Section1 extends OSB_TableBaseSub
	{
		public static final String 	CODE_EVENT = "C41331";
		public static final String 	CODE_PROBLEM = "C53054";
				
		public Section1()
		{
			// Both codes are checked in the report-type list independently, so both boxes are
			// ticked when the list holds both codes and neither when it holds neither.
			boolean mIsEvent 	= getDataStore().isValueInList("adverseEventProductProblemInformation.listReportType.item", CODE_EVENT);
			boolean mIsProblem 	= getDataStore().isValueInList("adverseEventProductProblemInformation.listReportType.item", CODE_PROBLEM);
				
			Paragraph mParagraph = new Paragraph();
			mParagraph.add(new Phrase(SECTION1_LABEL+" ", getPdfUtil().getLabelFont()));
			mParagraph.add(getPdfUtil().getPhraseCheckBox(mIsEvent));
			mParagraph.add(new Phrase("Adverse Event ", getPdfUtil().getDataFont()));		
			// The connector is set in the label font to tell it apart from the two data captions
			// around it.
			mParagraph.add(new Phrase("  and/or   ", getPdfUtil().getLabelFont()));		
			mParagraph.add(getPdfUtil().getPhraseCheckBox(mIsProblem));
			mParagraph.add(new Phrase("Product Problem ", getPdfUtil().getDataFont()));
			mParagraph.add(new Phrase(SECTION1_NOTE, getPdfUtil().getNoteFont()));

			PdfPCell mCell = getPdfUtil().getNoBorderCell(mParagraph, null);
			addCell(mCell);
		}
	}
	
	/** Contains the Section 2 structure.
	 *
	 */
	private class Section2 extends OSB_TableBaseSub
	{
		/**
		 * Codes looked up in the outcome list, one per check box below.
		 */
		public static final String CODE_DEATH 				= "C28554";
		public static final String CODE_LIFE_THREAT 		= "C41337";
		public static final String CODE_HOSPITALIZATION 	= "C25179";
		public static final String CODE_INTERVENTION		= "C52668";
		public static final String CODE_DISABILITY 			= "C21007";
		public static final String CODE_CONGENITAL 			= "C2849";
		public static final String CODE_OTHER 				= "C17649";

		public Section2()
		{
			// Two columns with widths passed as 2.5 and 2.0, so the left column of outcomes is the
			// wider one.
			super(2, new float[] {2.5f, 2.0f});
			
			// Get the XML data.
			boolean mIsDeath 			= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_DEATH);
			// Like the death flag above, each outcome is looked up on its own, so any combination
			// of the seven boxes can be ticked.
			boolean mIsLifeThreat 		= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_LIFE_THREAT);
			boolean mIsHospitalization 	= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_HOSPITALIZATION);
			boolean mIsIntervention 	= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_INTERVENTION);
			boolean mIsDisability 		= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_DISABILITY);
			boolean mIsCongenital 		= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_CONGENITAL);
			boolean mIsOther 			= getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_OTHER);
			
			// Date of death.
			String mDateDeath = OSB_DateUtil.encodeDateDD_MMM_yyyy( getDataStore().getDateText("adverseEventProductProblemInformation.dateOutcomeDeath"));

			//
			// Layout.
			//
			
			Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(
					SECTION2_LABEL, 
					"FontLabelBold",
					SECTION2_NOTE,
					"FontLabelNote");
	
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			// The header spans both columns so the outcome cells start on the next row.
			mCellHeader.setColspan(2);
			
			Paragraph mParagraphLeftData1 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME1, mIsDeath, "StyleFontNormal");
			// The death date is appended only when the encoded date text is non-empty; this
			// depends on the stored date alone, not on whether the Death box is ticked, so a date
			// can appear beside an unticked box.
			if (mDateDeath.length() > 0)
			{
				mParagraphLeftData1.add(new Phrase(": "+mDateDeath, getPdfUtil().getDataFont()));		
				mParagraphLeftData1.add(new Phrase(" "+"(dd-mmm-yyyy)", getPdfUtil().getNoteFont()));		
			}
			// Only the first row of each column uses the first-row list padding; later rows use
			// the regular row padding.
			PdfPCell mCellLeftData1 = getPdfUtil().getNoBorderCell(mParagraphLeftData1, getPdfUtil().getFirstRowListPadding()); 

			Paragraph mParagraphLeftData2 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME2, mIsLifeThreat, "StyleFontNormal");
			PdfPCell mCellLeftData2 = getPdfUtil().getNoBorderCell(mParagraphLeftData2, getPdfUtil().getRowListPadding()); 

			Paragraph mParagraphLeftData3 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME3, mIsHospitalization, "StyleFontNormal");
			PdfPCell mCellLeftData3 = getPdfUtil().getNoBorderCell(mParagraphLeftData3, getPdfUtil().getRowListPadding()); 
			
			Paragraph mParagraphLeftData4 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME4, mIsIntervention, "StyleFontNormal");
			PdfPCell mCellLeftData4 = getPdfUtil().getNoBorderCell(mParagraphLeftData4, getPdfUtil().getRowListPadding()); 
			// This cell spans both columns, so it is added last and takes a full row of its own.
			mCellLeftData4.setColspan(2);
			
			Paragraph mParagraphRightData1 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME5, mIsDisability, "StyleFontNormal");
			PdfPCell mCellRightData1 = getPdfUtil().getNoBorderCell(mParagraphRightData1, getPdfUtil().getFirstRowListPadding()); 
			
			Paragraph mParagraphRightData2 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME6, mIsCongenital, "StyleFontNormal");
			PdfPCell mCellRightData2 = getPdfUtil().getNoBorderCell(mParagraphRightData2, getPdfUtil().getRowListPadding()); 
			
			Paragraph mParagraphRightData3 = getPdfUtil().getParagraphCheckBox(SECTION2_OUTCOME7, mIsOther, "StyleFontNormal");
			PdfPCell mCellRightData3 = getPdfUtil().getNoBorderCell(mParagraphRightData3, getPdfUtil().getRowListPadding()); 

			// The table fills each row left to right, so interleaving left and right cells gives
			// rows of Death and Disability, Life-threatening and Congenital, Hospitalization and
			// Other, then Intervention across the full width.
			addCell(mCellHeader);
			addCell(mCellLeftData1);
			addCell(mCellRightData1);
			addCell(mCellLeftData2);
			addCell(mCellRightData2);
			addCell(mCellLeftData3);
			addCell(mCellRightData3);
			addCell(mCellLeftData4);
		}
	}
	
	/** Contains both Section 3 and Section 4, side by side in a single cell.
	 *
	 */
	private class Grouping3_4 extends OSB_TableBaseSub
	{
		/**
		 * Places subsections 3 and 4 side by side in two equal-width columns, each wrapped in a
		 * cell with standard padding.
		 */
		public Grouping3_4()
		{
			super(2, new float[] {1.0f, 1.0f});
			
			Section3 mSection3 = new Section3();
			PdfPCell mCellSection3  = new PdfPCell(mSection3);
			getPdfUtil().setCellPadding(mCellSection3,  getPdfUtil().getStandardPadding());

			Section4 mSection4 = new Section4();
			PdfPCell mCellSection4  = new PdfPCell(mSection4);
			getPdfUtil().setCellPadding(mCellSection4,  getPdfUtil().getStandardPadding());

			addCell(mCellSection3);
			addCell(mCellSection4);
		}
	}

	/** Contains Section 3.
	 *
	 */
	private class Section3 extends OSB_TableBaseSub
	{	
		public Section3()
		{
			// The stored date text is converted to dd-mmm-yyyy before display; the helper then
			// adds the label with the format note above a cell holding that text.
			String mDateEvent = OSB_DateUtil.encodeDateDD_MMM_yyyy( getDataStore().getDateText("adverseEventProductProblemInformation.dateEvent"));
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION3_LABEL, "("+"dd-mmm-yyyy"+")", mDateEvent);
		}
	}

	/** Contains Section 4.
	 *
	 */
	private class Section4 extends OSB_TableBaseSub
	{	
		public Section4()
		{
			// Format the report date.
			String mDateReport = OSB_DateUtil.encodeDateDD_MMM_yyyy( getDataStore().getDateText("adverseEventProductProblemInformation.dateReport"));
			// Same layout as subsection 3, reading the report date instead of the event date.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL, "("+"dd-mmm-yyyy"+")", mDateReport);
		}
	}
	

	/** Contains Section 5.
	 *
	 */
	private class Section5 extends OSB_TableBaseSub
	{	
		public Section5()
		{
			// Free text goes through the memo variant of the helper, which places the label above
			// the data cell; this subsection passes an empty note.
			String mProblemText = getDataStore().getValue("adverseEventProductProblemInformation.eventProblem");
			getPdfUtil().addMemoHeaderAboveDataCellToTable(this, SECTION5_LABEL, "", mProblemText);
		}
	}
	
	/** Contains Section 6.
	 *
	 */
	private class Section6 extends OSB_TableBaseSub
	{	
		public Section6()
		{
			String mRelevantDataText = getDataStore().getValue("adverseEventProductProblemInformation.relevantData");
			// Same memo layout as subsection 5, reading the relevant test and laboratory text.
			getPdfUtil().addMemoHeaderAboveDataCellToTable(this, SECTION6_LABEL, "", mRelevantDataText);
		}
	}
	
	/** Contains Section 7.
	 *
	 */
	private class Section7 extends OSB_TableBaseSub
	{	
		public Section7()
		{
			String mOtherHistoryText = getDataStore().getValue("adverseEventProductProblemInformation.otherRelevantHistory");
			// Unlike subsections 5 and 6, this one passes SECTION7_NOTE as the note argument,
			// giving examples of relevant history.
			getPdfUtil().addMemoHeaderAboveDataCellToTable(this, SECTION7_LABEL, SECTION7_NOTE, mOtherHistoryText);
		}
	}
}
