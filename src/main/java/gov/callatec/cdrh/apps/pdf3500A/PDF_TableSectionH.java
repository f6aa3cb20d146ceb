/*
 * Builds the manufacturer-only block of a report form as nested iText tables, filling each
 * numbered item from values read out of the data store. The outer single-column table stacks a
 * header cell and four row cells. Three of those cells hold grouping tables that set items 1 to 9
 * side by side, and the last holds items 10 and 11. Each item table reads its own keys in its
 * constructor, turns stored codes into booleans by comparing them with its code constants, and
 * draws radio buttons for single-valued fields or checkboxes for list fields. All work happens
 * during construction, and every nested table receives the outer table as a back-reference.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStr;

import java.util.ArrayList;

/**
 * Outer table for the section; constructing it is enough to produce the whole block, because every
 * child table is built and filled inside this constructor.
 */
public class PDF_TableSectionH extends PDF_TableBase {

	/**
	 * Label strings printed verbatim on the form; the nested item tables reach them directly
	 * because they are static members of this class.
	 */
	public static final String HEADER_SECTION = "H. DEVICE MANUFACTURERS ONLY";
	public static final String SECTION1_LABEL = "1. Type of Reportable Event";
	public static final String SECTION1_LABEL1 = "Death";
	public static final String SECTION1_LABEL2 = "Serious Injury";
	public static final String SECTION1_LABEL3 = "Malfunction";
	public static final String SECTION1_LABEL4 = "No Information";
	public static final String SECTION2_LABEL = "2. If Follow-up, What Type?";
	public static final String SECTION2_LABEL1 = "Correction";
	public static final String SECTION2_LABEL2 = "Additional Information";
	public static final String SECTION2_LABEL3 = "Response to FDA Request";
	public static final String SECTION2_LABEL4 = "Device Evaluation";
	public static final String SECTION2_LABEL5 = "No Information";
	public static final String SECTION3_LABEL = "3. Device Evaluated by Manufacturer?";
	public static final String SECTION3_LABEL1 = "Yes";
	public static final String SECTION3_LABEL2 = "No";
	public static final String SECTION3_LABEL3 = "No Information";
	public static final String SECTION3_LABEL4 = "Not Returned to Manufacturer";
	public static final String SECTION3_LABEL5 = "Evaluation Summary Attached";
	public static final String SECTION4_LABEL = "4. Device Manufacture Date";
	public static final String SECTION5_LABEL = "5. Labeled for Single Use?";
	public static final String SECTION5_LABEL1 = "Yes";
	public static final String SECTION5_LABEL2 = "No";
	public static final String SECTION5_LABEL3 = "No Information";
	public static final String SECTION6_LABEL = "6. Evaluation Codes";
	public static final String SECTION6_NOTE = "(Refer to coding manual)";
	public static final String SECTION6_LABEL1 = "Method Code(s):";
	public static final String SECTION6_LABEL2 = "Result Code(s):";
	public static final String SECTION6_LABEL3 = "Conclusion Code(s):";
	public static final String SECTION7_LABEL = "7. If Remedial Action initiated, Check Type";
	public static final String SECTION7_LABEL1 = "Recall";
	public static final String SECTION7_LABEL2 = "Repair";
	public static final String SECTION7_LABEL3 = "Replace";
	public static final String SECTION7_LABEL4 = "Relabeling";
	public static final String SECTION7_LABEL5 = "Other";
	public static final String SECTION7_LABEL6 = "Notification";
	public static final String SECTION7_LABEL7 = "Inspection";
	public static final String SECTION7_LABEL8 = "Patient Monitoring";
	public static final String SECTION7_LABEL9 = "Modification/Adjustment";
	public static final String SECTION8_LABEL = "8. Usage of Device";
	public static final String SECTION8_LABEL1 = "Initial Use of Device";
	public static final String SECTION8_LABEL2 = "Reuse";
	public static final String SECTION8_LABEL3 = "Unknown";
	public static final String SECTION8_LABEL4 = "No Information";
	public static final String SECTION9_LABEL = "9. If action reported to FDA under 21 USC 360i(f), list correction/removal reporting number";
	public static final String SECTION10_LABEL = "Additional Manufacturer Narrative";
	public static final String SECTION11_LABEL = "Corrected Data";
	/**
	 * Printed beside date fields as a note on the expected format.
	 */
	public static final String SECTION_NOTE_DATE = "(mm/dd/yyyy)";
	/**
	 * Four spaces placed between options that share one line, such as the Yes, No and No
	 * Information buttons of item 5.
	 */
	public static final String SECTION_SPACE = "    ";


	public PDF_TableSectionH() {
		// One column, so each added cell takes a full-width row and the rows stack top to bottom.
		super(1);

		PdfPCell mHeaderCell;

		// The section header goes in first so it becomes the top row.
		mHeaderCell = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
		
		addCell(mHeaderCell);

		// Each grouping reads its data while it is being constructed here, so the cells below
		// already hold their final content before they are added.
		PDF_TableGrouping1_2_3 mTableGrouping1_2_3 = new PDF_TableGrouping1_2_3(this);
		PdfPCell mCellGrouping1_2_3 = new PdfPCell(mTableGrouping1_2_3);

		PDF_TableGrouping4_5_6 mTableGrouping4_5_6 = new PDF_TableGrouping4_5_6(this);
		PdfPCell mCellGrouping4_5_6 = new PdfPCell(mTableGrouping4_5_6);

		PDF_TableGrouping7_8_9 mTableGrouping7_8_9 = new PDF_TableGrouping7_8_9(this);
		PdfPCell mCellGrouping7_8_9 = new PdfPCell(mTableGrouping7_8_9);
 
		PDF_TableSection10_11 mTableSection10_11 = new PDF_TableSection10_11(this);
		PdfPCell mCellSection10_11 = new PdfPCell(mTableSection10_11);
		// Only this cell gets padding at this level; the grouping cells stay unpadded because
		// padding for items 1 to 9 is applied to each item cell inside the groupings.
		PDF_Util.setCellPadding(mCellSection10_11, PDF_Util.getStdCellPadding());
		
		// Add order fixes the vertical order: header, items 1 to 3, items 4 to 6, items 7 to 9,
		// then items 10 and 11.
		addCell(mCellGrouping1_2_3);
		addCell(mCellGrouping4_5_6);
		addCell(mCellGrouping7_8_9);
		addCell(mCellSection10_11);
		
	}
	
	// Section 1, 2, 3
	private static class PDF_TableGrouping1_2_3 extends PDF_TableBase {
		
		/**
		 * Back-reference to the outer section table, handed on to each item table built here.
		 */
		final PDF_TableSectionH parentSection;

		public PDF_TableGrouping1_2_3(PDF_TableSectionH parentSection) {
			// Three columns, one for each of items 1, 2 and 3 on a single row.
			super(3);
			
			this.parentSection = parentSection;

			try {
				// Relative widths: 0.5 + 0.5 + 1.0 = 2.0, giving 25%, 25% and 50% of the row, so
				// item 3 gets the widest column for its longer lines. The array length must equal
				// the column count of 3.
				float[] mCellWidths = {0.50f,0.50f,1.00f};
				setWidths(mCellWidths);
			} catch (DocumentException e) {
				System.out.println(" caught a " + e.getClass()
						+ "\n with message: " + e.getMessage());
			}
			
			// Each item table is wrapped in a padded cell so its content sits inside the cell
			// border.
			PDF_TableSection1 mTableSection1 = new PDF_TableSection1(parentSection);
			PdfPCell mCellSection1 = new PdfPCell(mTableSection1);
			PDF_Util.setCellPadding(mCellSection1, PDF_Util.getStdCellPadding());

			PDF_TableSection2 mTableSection2 = new PDF_TableSection2(parentSection);
			PdfPCell mCellSection2 = new PdfPCell(mTableSection2);
			PDF_Util.setCellPadding(mCellSection2, PDF_Util.getStdCellPadding());

			PDF_TableSection3 mTableSection3 = new PDF_TableSection3(parentSection);
			PdfPCell mCellSection3 = new PdfPCell(mTableSection3);
			PDF_Util.setCellPadding(mCellSection3, PDF_Util.getStdCellPadding());
			
			// Fills the one row left to right in item order.
			addCell(mCellSection1);	
			addCell(mCellSection2);
			addCell(mCellSection3);
		}
		
	}
	
	// Section 1
	private static class PDF_TableSection1 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;
		
		/**
		 * Stored codes for the event type; the stored value is compared against each of them
		 * without regard to case.
		 */
		public static final String CODE_DEATH = "C28554";
		public static final String CODE_INJURY = "C53569";
		public static final String CODE_MALFUNCTION = "C25745";
		public static final String CODE_NI = "NI";
		
		public PDF_TableSection1(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;
			
			// A single-valued field, read as one string; the comparisons below call methods on it,
			// so this lookup must return a non-null string.
			String mTypeReportableEvent = getDataStore().getValue("deviceManufacturerInformation.codeReportableEventType");
			
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION1_LABEL);
			
			// The header cell is given null padding, unlike the data rows below, which get
			// first-row or other-row padding.
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// The four constants are distinct, so at most one flag is true and at most one radio
			// button is marked. A value matching none of them, an empty one for example, leaves
			// all four unmarked.
			boolean mDeath = mTypeReportableEvent.equalsIgnoreCase(CODE_DEATH);
			boolean mInjury = mTypeReportableEvent.equalsIgnoreCase(CODE_INJURY);
			boolean mMalfunction = mTypeReportableEvent.equalsIgnoreCase(CODE_MALFUNCTION);
			boolean mNI = mTypeReportableEvent.equalsIgnoreCase(CODE_NI);
			
			Paragraph mParagraphDeath = PDF_Util.getParagraphRadioButton(SECTION1_LABEL1, PDF_Util.getStdDataFont(), mDeath);
			
			// The first option row takes first-row padding and later rows take other-row padding;
			// the same split is used by every item table in this section.
			PdfPCell mCellDeath = PDF_Util.getStdNoBorderCell(mParagraphDeath,PDF_Util.getStdFirstRowDataPadding());
			
			Paragraph mParagraphInjury = PDF_Util.getParagraphRadioButton(SECTION1_LABEL2, PDF_Util.getStdDataFont(), mInjury);
			
			PdfPCell mCellInjury = PDF_Util.getStdNoBorderCell(mParagraphInjury,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphMalfunction = PDF_Util.getParagraphRadioButton(SECTION1_LABEL3, PDF_Util.getStdDataFont(), mMalfunction);
			
			PdfPCell mCellMalfunction = PDF_Util.getStdNoBorderCell(mParagraphMalfunction,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphNI = PDF_Util.getParagraphRadioButton(SECTION1_LABEL4, PDF_Util.getStdDataFont(), mNI);
			
			PdfPCell mCellNI = PDF_Util.getStdNoBorderCell(mParagraphNI,PDF_Util.getStdOtherRowDataPadding());
			
			// One column, so the header and the four options stack in this order.
			addCell(mCellHeader);
			addCell(mCellDeath);
			addCell(mCellInjury);
			addCell(mCellMalfunction);
			addCell(mCellNI);
		}
		
	}
	
	// Section 2
	private static class PDF_TableSection2 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		/**
		 * Follow-up type codes; each one is looked up separately in the stored list.
		 */
		public static final String CODE_CORRECTION = "C53585";
		public static final String CODE_INFORMATION = "C53586";
		public static final String CODE_REQUEST = "C53587";
		public static final String CODE_EVALUATION = "C53588";		
		public static final String CODE_NI = "NI";
		
		public PDF_TableSection2(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;
			
			// A list field: each code is tested for membership on its own, so several boxes can be
			// ticked at once, which is why checkboxes are used instead of radio buttons. The key
			// is spelled as it stands in the stored data and must match it exactly.
			boolean mIsCorrection = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_CORRECTION);
			boolean mIsInformation = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_INFORMATION);
			boolean mIsRequest = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_REQUEST);
			boolean mIsEvaluation = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_EVALUATION);
			boolean mIsNI = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_NI);
			
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION2_LABEL);
			
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// Each checkbox paragraph carries its label and its ticked state; the box is drawn
			// ticked only when its code is in the list.
			Paragraph mParagraphCorrection = PDF_Util.getParagraphCheckBox(SECTION2_LABEL1, PDF_Util.getStdDataFont(), mIsCorrection);
			
			PdfPCell mCellCorrection = PDF_Util.getStdNoBorderCell(mParagraphCorrection,PDF_Util.getStdFirstRowDataPadding());
			
			Paragraph mParagraphInformation = PDF_Util.getParagraphCheckBox(SECTION2_LABEL2, PDF_Util.getStdDataFont(), mIsInformation);
			
			PdfPCell mCellInformation = PDF_Util.getStdNoBorderCell(mParagraphInformation,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphRequest = PDF_Util.getParagraphCheckBox(SECTION2_LABEL3, PDF_Util.getStdDataFont(), mIsRequest);
			
			PdfPCell mCellRequest = PDF_Util.getStdNoBorderCell(mParagraphRequest,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphEvaluation = PDF_Util.getParagraphCheckBox(SECTION2_LABEL4, PDF_Util.getStdDataFont(), mIsEvaluation);
			
			PdfPCell mCellEvaluation = PDF_Util.getStdNoBorderCell(mParagraphEvaluation,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphNI = PDF_Util.getParagraphCheckBox(SECTION2_LABEL5, PDF_Util.getStdDataFont(), mIsNI);
			
			PdfPCell mCellNI = PDF_Util.getStdNoBorderCell(mParagraphNI,PDF_Util.getStdOtherRowDataPadding());
			
			// Header, then the five options from top to bottom.
			addCell(mCellHeader);
			addCell(mCellCorrection);
			addCell(mCellInformation);
			addCell(mCellRequest);
			addCell(mCellEvaluation);
			addCell(mCellNI);

		}
		
	}
	
	// Section 3
	private static class PDF_TableSection3 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		/**
		 * Explanation code that allows free text to be shown after the translated explanation.
		 */
		public static final String CODE_OTHER = "C17649";

		public PDF_TableSection3(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;

			// Five single values: the evaluated answer, two Y/N flags, an explanation code and
			// free text. Each one is used as a non-null string below.
			String mEvaluated = getDataStore().getValue("deviceManufacturerInformation.codeDeviceEvaluatedByManufacturer");
			String mNotReturned = getDataStore().getValue("deviceManufacturerInformation.codeNotReturnedToManufacturer");
			String mEvalSummary = getDataStore().getValue("deviceManufacturerInformation.codeEvaluationSummaryAttached");
			String mNoEvalExplain = getDataStore().getValue("deviceManufacturerInformation.codeNotEvaluatedExplanation");  
			String mOtherNoEvalExplain = getDataStore().getValue("deviceManufacturerInformation.otherNotEvaluatedExplanationText");
			
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION3_LABEL);
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// Flags are true only for "Y" in either case; any other value, including an empty one,
			// leaves the box unticked.
			boolean mIsNotReturned = mNotReturned.equalsIgnoreCase("Y");
			boolean mIsEvalSummary = mEvalSummary.equalsIgnoreCase("Y");
			// The evaluated answer drives the Yes and No radio buttons.
			boolean mYes = mEvaluated.equalsIgnoreCase("Y");
			boolean mNo = mEvaluated.equalsIgnoreCase("N");
			boolean mNI = mEvaluated.equalsIgnoreCase("NI");

			// The translator maps the stored explanation code to display text; the result must be
			// non-null because its length is tested below.
			PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();
			String mExplainText = mDataTranslator.getTranslation(mNoEvalExplain);
	
			// Free text is added only for the other code and only when it is non-empty. For
			// example, with translation "T" and free text "lost", the text becomes "T - lost".
			if (mNoEvalExplain.equalsIgnoreCase(CODE_OTHER) && mOtherNoEvalExplain.length() > 0) {
				mExplainText = mExplainText + " - " + mOtherNoEvalExplain;
			}
			
			// The not-returned box sits on the first data row, directly under the header.
			Paragraph mParagraphNotReturned = PDF_Util.getParagraphCheckBox(SECTION3_LABEL4, PDF_Util.getStdDataFont(), mIsNotReturned);
			PdfPCell mCellNotReturned = PDF_Util.getStdNoBorderCell(mParagraphNotReturned,PDF_Util.getStdFirstRowDataPadding());

			// The Yes row puts a radio button, "Yes", four spaces, a checkbox and the summary
			// label on one line. The summary checkbox takes its state from its own flag, not from
			// the Yes answer.
			Paragraph mParagraphYes = new Paragraph();
			mParagraphYes.add(PDF_Util.getPhraseRadioButton(mYes));
			mParagraphYes.add(new Phrase(SECTION3_LABEL1 + SECTION_SPACE, PDF_Util.getStdDataFont()));
			mParagraphYes.add(PDF_Util.getPhraseCheckBox(mIsEvalSummary));
			mParagraphYes.add(new Phrase(SECTION3_LABEL5, PDF_Util.getStdDataFont()));
			// This row also takes first-row padding, even though it is the second data row.
			PdfPCell mCellYes = PDF_Util.getStdNoBorderCell(mParagraphYes,PDF_Util.getStdFirstRowDataPadding());		
			
			Paragraph mParagraphNo = new Paragraph();
			mParagraphNo.add(PDF_Util.getPhraseRadioButton(mNo));
			mParagraphNo.add(new Phrase(SECTION3_LABEL2, PDF_Util.getStdDataFont()));
			
			// The explanation follows the No label as ": text" only when it is non-empty. With the
			// example above, the row reads "No: T - lost".
			if (mExplainText.length() > 0) {
				mParagraphNo.add(new Phrase(": " + mExplainText, PDF_Util.getStdDataFont()));
			}

			PdfPCell mCellNo = PDF_Util.getStdNoBorderCell(mParagraphNo,PDF_Util.getStdOtherRowDataPadding());
			
			// Single column: header, not-returned box, Yes row, No row, from top to bottom.
			addCell(mCellHeader);
			addCell(mCellNotReturned);
			addCell(mCellYes);
			addCell(mCellNo);
			
		}
		
	}
	
	// Section 4, 5, 6
	private static class PDF_TableGrouping4_5_6 extends PDF_TableBase {
		
		final PDF_TableSectionH parentSection;

		public PDF_TableGrouping4_5_6(PDF_TableSectionH parentSection) {
			
			// Two columns with no setWidths call, so iText splits the row into equal halves.
			super(2);
			
			this.parentSection = parentSection;
			
			// The left cell stacks items 4 and 5 and the right cell holds item 6, so the two
			// stacked items share one row with item 6.
			PDF_TableGrouping4_5 mTableGrouping4_5 = new PDF_TableGrouping4_5(parentSection);
			PdfPCell mCellGrouping4_5 = new PdfPCell(mTableGrouping4_5);
			
			PDF_TableSection6 mTableSection6 = new PDF_TableSection6(parentSection);
			PdfPCell mCellSection6 = new PdfPCell(mTableSection6);
			// Only item 6 is padded here; items 4 and 5 are padded inside their own grouping.
			PDF_Util.setCellPadding(mCellSection6, PDF_Util.getStdCellPadding());

			addCell(mCellGrouping4_5);	
			addCell(mCellSection6);
		}
		
	}
	
	// Section 4, 5
	private static class PDF_TableGrouping4_5 extends PDF_TableBase {
		
		final PDF_TableSectionH parentSection;

		public PDF_TableGrouping4_5(PDF_TableSectionH parentSection) {
			
			// One column, so item 4 sits above item 5.
			super(1);
			
			this.parentSection = parentSection;
			
			// Each item is padded in its own cell; the grouping cell that holds this table gets no
			// padding of its own.
			PDF_TableSection4 mTableSection4 = new PDF_TableSection4(parentSection);
			PdfPCell mCellSection4 = new PdfPCell(mTableSection4);
			PDF_Util.setCellPadding(mCellSection4, PDF_Util.getStdCellPadding());

			PDF_TableSection5 mTableSection5 = new PDF_TableSection5(parentSection);
			PdfPCell mCellSection5 = new PdfPCell(mTableSection5);
			PDF_Util.setCellPadding(mCellSection5, PDF_Util.getStdCellPadding());

			addCell(mCellSection4);	
			addCell(mCellSection5);
		}
		
	}

	// Section 4
	private static class PDF_TableSection4 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		public PDF_TableSection4(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;
			
			// Read through getDateText rather than getValue; the returned text is shown under the
			// date-format note.
			String mDateManufactured = getDataStore().getDateText(
				"deviceManufacturerInformation.dateDeviceManufactured");

			// The helper builds the header, the format note and the value into this table, so no
			// cells are added directly here.
			PDF_Util.addStdHeaderDataCellToTable(
					this, 
					SECTION4_LABEL,
					SECTION_NOTE_DATE, 
					mDateManufactured);

		}
		
	}
	
	// Section 5
	private static class PDF_TableSection5 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		public PDF_TableSection5(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;
			
			// A single value, compared three ways below; it must be non-null.
			String mLabeledSingleUse = getDataStore().getValue("deviceManufacturerInformation.codeLabeledForSingleUse");
			
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION5_LABEL);
			
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// Only "Y", "N" or "NI", in any case, marks a button; any other value leaves all three
			// unmarked.
			boolean mYes = mLabeledSingleUse.equalsIgnoreCase("Y");
			boolean mNo = mLabeledSingleUse.equalsIgnoreCase("N");
			boolean mNI = mLabeledSingleUse.equalsIgnoreCase("NI");
			
			// All three options share one paragraph, so they print on a single line, separated by
			// SECTION_SPACE.
			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mYes));
			mParagraphData.add(new Phrase(SECTION5_LABEL1 + SECTION_SPACE, PDF_Util.getStdDataFont()));
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION5_LABEL2 + SECTION_SPACE, PDF_Util.getStdDataFont()));
			mParagraphData.add(PDF_Util.getPhraseRadioButton(mNI));
			mParagraphData.add(new Phrase(SECTION5_LABEL3, PDF_Util.getStdDataFont()));
			
			// The single data row takes first-row padding.
			PdfPCell mCellData = PDF_Util.getStdNoBorderCell(mParagraphData,PDF_Util.getStdFirstRowDataPadding());
			
			addCell(mCellHeader);
			addCell(mCellData);
			
		}
		
	}
	
	// Section 6
	private static class PDF_TableSection6 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		public PDF_TableSection6(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;
			
			// Three list fields; each may come back null, and the loops below skip a null list.
			ArrayList mMethodList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationMethod.item");
			ArrayList mResultList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationResults.item");
			ArrayList mConclusionList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationConclusion.item");
			
			String mMethodCode;
			// Starts empty, so a null or empty list leaves the row as the label followed by a
			// single space.
			String mMethodCodes = "";
			
			if (mMethodList != null) {
				for (int i = 0; i < mMethodList.size(); i++) {
					mMethodCode = (String)mMethodList.get(i);
					// Each code in turn is folded into the running string through addText, with "
					// - " passed as the separator.
					mMethodCodes = IBF_UtilStr.addText(mMethodCodes, mMethodCode, " - ");
				}
			}

			String mResultCode;
			String mResultCodes = "";
			
			if (mResultList != null) {
				for (int i = 0; i < mResultList.size(); i++) {
					mResultCode = (String)mResultList.get(i);
					// The same fold is applied to the result codes.
					mResultCodes = IBF_UtilStr.addText(mResultCodes, mResultCode, " - ");
				}
			}
			
			String mConclusionCode;
			String mConclusionCodes = "";
			
			if (mConclusionList != null) {
				for (int i = 0; i < mConclusionList.size(); i++) {
					mConclusionCode = (String)mConclusionList.get(i);
					// The same fold is applied to the conclusion codes.
					mConclusionCodes = IBF_UtilStr.addText(mConclusionCodes, mConclusionCode, " - ");
				}
			}
			
			// The header carries the coding-manual note beside the item title.
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeaderWithNote(
					SECTION6_LABEL,SECTION6_NOTE);
			
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// The label comes from getParagraphData, and the joined codes are appended in the data
			// font after one space.
			Paragraph mParagraphMethod = PDF_Util.getParagraphData(SECTION6_LABEL1);
			mParagraphMethod.add(new Phrase(" " + mMethodCodes, PDF_Util.getStdDataFont()));
			// All three code rows use first-row padding, not the first-row and other-row split
			// used elsewhere.
			PdfPCell mCellMethod = PDF_Util.getStdNoBorderCell(mParagraphMethod,PDF_Util.getStdFirstRowDataPadding());
			
			Paragraph mParagraphResult = PDF_Util.getParagraphData(SECTION6_LABEL2);
			mParagraphResult.add(new Phrase(" " + mResultCodes, PDF_Util.getStdDataFont()));
			PdfPCell mCellResult = PDF_Util.getStdNoBorderCell(mParagraphResult,PDF_Util.getStdFirstRowDataPadding());
			
			Paragraph mParagraphConclusion = PDF_Util.getParagraphData(SECTION6_LABEL3);
			mParagraphConclusion.add(new Phrase(" " + mConclusionCodes, PDF_Util.getStdDataFont()));
			PdfPCell mCellConclusion = PDF_Util.getStdNoBorderCell(mParagraphConclusion,PDF_Util.getStdFirstRowDataPadding());
			
			// Header, then the method, result and conclusion rows from top to bottom.
			addCell(mCellHeader);
			addCell(mCellMethod);
			addCell(mCellResult);
			addCell(mCellConclusion);
			
		}
		
	}
	
	// Section 7, 8, 9
	private static class PDF_TableGrouping7_8_9 extends PDF_TableBase {
		
		final PDF_TableSectionH parentSection;

		public PDF_TableGrouping7_8_9(PDF_TableSectionH parentSection) {
			
			// Three columns for items 7, 8 and 9 on one row.
			super(3);
			
			this.parentSection = parentSection;

			try {
				// 1.0 + 0.5 + 0.5 = 2.0, giving 50%, 25% and 25%; item 7 gets the widest column
				// because it sets its options out in two columns.
				float[] mCellWidths = {1.00f,0.50f,0.50f};
				setWidths(mCellWidths);
			} catch (DocumentException e) {
				System.out.println(" caught a " + e.getClass()
						+ "\n with message: " + e.getMessage());
			}
			
			// Each item table is wrapped in a padded cell, as in the first grouping.
			PDF_TableSection7 mTableSection7 = new PDF_TableSection7(parentSection);
			PdfPCell mCellSection7 = new PdfPCell(mTableSection7);
			PDF_Util.setCellPadding(mCellSection7, PDF_Util.getStdCellPadding());

			PDF_TableSection8 mTableSection8 = new PDF_TableSection8(parentSection);
			PdfPCell mCellSection8 = new PdfPCell(mTableSection8);
			PDF_Util.setCellPadding(mCellSection8, PDF_Util.getStdCellPadding());

			PDF_TableSection9 mTableSection9 = new PDF_TableSection9(parentSection);
			PdfPCell mCellSection9 = new PdfPCell(mTableSection9);
			PDF_Util.setCellPadding(mCellSection9, PDF_Util.getStdCellPadding());
			
			// Fills the one row left to right in item order.
			addCell(mCellSection7);	
			addCell(mCellSection8);
			addCell(mCellSection9);
		}
		
	}
	
	// Section 7
	private static class PDF_TableSection7 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		/**
		 * Remedial action codes; each one is tested against the stored list on its own.
		 */
		public static final String CODE_RECALL = "C53609";
		public static final String CODE_REPAIR = "C53611";
		public static final String CODE_REPLACE = "C53610";
		public static final String CODE_RELABEL = "C53608";
		public static final String CODE_NOTIFY = "C25297";
		public static final String CODE_INSPECT = "C53604";
		public static final String CODE_MONITOR = "C53607";
		public static final String CODE_MODIFY = "C53606";
		public static final String CODE_OTHER = "C17649";
		
		public PDF_TableSection7(PDF_TableSectionH parentSection) {
		
			// Two columns, so options are placed in pairs across each row.
			super(2);
			
			this.parentSection = parentSection;

			try {
				// 0.75 + 1.00 = 1.75, so the left column takes about 43% of the width and the
				// right column about 57%.
				float[] mCellWidths = {0.75f,1.00f};
				setWidths(mCellWidths);
			} catch (DocumentException e) {
				System.out.println(" caught a " + e.getClass()
						+ "\n with message: " + e.getMessage());
			}
			
			// A list field, so any combination of these boxes can be ticked.
			boolean mIsRecall = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_RECALL);
			boolean mIsRepair = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_REPAIR);
			boolean mIsReplace = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_REPLACE);
			boolean mIsRelabel = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_RELABEL);
			boolean mIsNotify = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_NOTIFY);
			boolean mIsInspect = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_INSPECT);
			boolean mIsMonitor = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_MONITOR);
			boolean mIsModify = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_MODIFY);
			boolean mIsOther = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_OTHER);

			// Free text for the Other option; it must be a non-null string because its length is
			// tested below.
			String mOtherText = getDataStore().getValue("deviceManufacturerInformation.otherRemedialActionInitiatedText");
			
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION7_LABEL);
			
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// Spanning both columns makes the header a full row on its own.
			mCellHeader.setColspan(2);
			
			Paragraph mParagraphRecall = PDF_Util.getParagraphCheckBox(SECTION7_LABEL1, PDF_Util.getStdDataFont(), mIsRecall);
			
			PdfPCell mCellRecall = PDF_Util.getStdNoBorderCell(mParagraphRecall,PDF_Util.getStdFirstRowDataPadding());
			
			Paragraph mParagraphRepair = PDF_Util.getParagraphCheckBox(SECTION7_LABEL2, PDF_Util.getStdDataFont(), mIsRepair);
			
			PdfPCell mCellRepair = PDF_Util.getStdNoBorderCell(mParagraphRepair,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphReplace = PDF_Util.getParagraphCheckBox(SECTION7_LABEL3, PDF_Util.getStdDataFont(), mIsReplace);
			
			PdfPCell mCellReplace = PDF_Util.getStdNoBorderCell(mParagraphReplace,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphRelabel = PDF_Util.getParagraphCheckBox(SECTION7_LABEL4, PDF_Util.getStdDataFont(), mIsRelabel);
			
			PdfPCell mCellRelabel = PDF_Util.getStdNoBorderCell(mParagraphRelabel,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphOther = PDF_Util.getParagraphCheckBox(SECTION7_LABEL5, PDF_Util.getStdDataFont(), mIsOther);
			
			PdfPCell mCellOther = PDF_Util.getStdNoBorderCell(mParagraphOther,PDF_Util.getStdOtherRowDataPadding());
			// Other spans both columns so it takes the last row alone and its free text gets the
			// full width.
			mCellOther.setColspan(2);

			// The free text follows the label as ": text" only when it is non-empty.
			if (mOtherText.length() > 0) {
				mParagraphOther.add(new Phrase(": " + mOtherText, PDF_Util.getStdDataFont()));
			}
			
			Paragraph mParagraphNotify = PDF_Util.getParagraphCheckBox(SECTION7_LABEL6, PDF_Util.getStdDataFont(), mIsNotify);
			
			// Notification starts the right-hand column, so it takes first-row padding like
			// Recall.
			PdfPCell mCellNotify = PDF_Util.getStdNoBorderCell(mParagraphNotify,PDF_Util.getStdFirstRowDataPadding());
			
			Paragraph mParagraphInspect = PDF_Util.getParagraphCheckBox(SECTION7_LABEL7, PDF_Util.getStdDataFont(), mIsInspect);

			PdfPCell mCellInspect = PDF_Util.getStdNoBorderCell(mParagraphInspect,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphMonitor = PDF_Util.getParagraphCheckBox(SECTION7_LABEL8, PDF_Util.getStdDataFont(), mIsMonitor);

			PdfPCell mCellMonitor = PDF_Util.getStdNoBorderCell(mParagraphMonitor,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphModify = PDF_Util.getParagraphCheckBox(SECTION7_LABEL9, PDF_Util.getStdDataFont(), mIsModify);

			PdfPCell mCellModify = PDF_Util.getStdNoBorderCell(mParagraphModify,PDF_Util.getStdOtherRowDataPadding());
			
			// Cells fill row by row, two per row, so this order gives: header; Recall and
			// Notification; Repair and Inspection; Replace and Patient Monitoring; Relabeling and
			// Modification/Adjustment; then Other across the whole bottom row. Changing the order
			// or the colspans moves options between columns.
			addCell(mCellHeader);
			addCell(mCellRecall);
			addCell(mCellNotify);
			addCell(mCellRepair);
			addCell(mCellInspect);
			addCell(mCellReplace);
			addCell(mCellMonitor);
			addCell(mCellRelabel);
			addCell(mCellModify);
			addCell(mCellOther);
			
		}
		
	}
	
	// Section 8
	private static class PDF_TableSection8 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		/**
		 * Usage codes; the ASKU code drives the button labelled "Unknown", and NI drives "No
		 * Information".
		 */
		public static final String CODE_INITIAL = "C53612";
		public static final String CODE_REUSE = "C53613";
		public static final String CODE_ASKU = "ASKU";
		public static final String CODE_NI = "NI";
		
		public PDF_TableSection8(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;

			// A single value; it must be non-null for the comparisons below.
			String mDeviceUsage = getDataStore().getValue("deviceManufacturerInformation.codeDeviceUsage");
			
			Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION8_LABEL);
			
			PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader,null);
			
			// The codes are distinct, so at most one radio button is marked; an unmatched value
			// leaves all four unmarked.
			boolean mInitial = mDeviceUsage.equalsIgnoreCase(CODE_INITIAL);
			boolean mReuse = mDeviceUsage.equalsIgnoreCase(CODE_REUSE);
			boolean mASKU = mDeviceUsage.equalsIgnoreCase(CODE_ASKU);
			boolean mNI = mDeviceUsage.equalsIgnoreCase(CODE_NI);
			
			Paragraph mParagraphUsageInitial = PDF_Util.getParagraphRadioButton(SECTION8_LABEL1, PDF_Util.getStdDataFont(), mInitial);
			
			PdfPCell mCellUsageInitial = PDF_Util.getStdNoBorderCell(mParagraphUsageInitial,PDF_Util.getStdFirstRowDataPadding());

			Paragraph mParagraphUsageReuse = PDF_Util.getParagraphRadioButton(SECTION8_LABEL2, PDF_Util.getStdDataFont(), mReuse);
			
			PdfPCell mCellUsageReuse = PDF_Util.getStdNoBorderCell(mParagraphUsageReuse,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphUsageASKU = PDF_Util.getParagraphRadioButton(SECTION8_LABEL3, PDF_Util.getStdDataFont(), mASKU);
			
			PdfPCell mCellUsageASKU = PDF_Util.getStdNoBorderCell(mParagraphUsageASKU,PDF_Util.getStdOtherRowDataPadding());
			
			Paragraph mParagraphUsageNI = PDF_Util.getParagraphRadioButton(SECTION8_LABEL4, PDF_Util.getStdDataFont(), mNI);
			
			PdfPCell mCellUsageNI = PDF_Util.getStdNoBorderCell(mParagraphUsageNI,PDF_Util.getStdOtherRowDataPadding());
			
			// Header, then the four options from top to bottom.
			addCell(mCellHeader);
			addCell(mCellUsageInitial);
			addCell(mCellUsageReuse);
			addCell(mCellUsageASKU);
			addCell(mCellUsageNI);
			
		}
		
	}

	
	// Section 9
	private static class PDF_TableSection9 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		public PDF_TableSection9(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;
			
			// A single free-text value shown as stored.
			String mNumber = getDataStore().getValue("deviceManufacturerInformation.correctionRemovalReportingNumber");
			
			// This overload takes no note argument, unlike the date item, so only the label and
			// the number are written.
			PDF_Util.addStdHeaderDataCellToTable(
					this, 
					SECTION9_LABEL,
					mNumber);

		}
		
	}
	
	// Section 10, 11: narrative / corrected data type and narrative text
	private static class PDF_TableSection10_11 extends PDF_TableBase {

		final PDF_TableSectionH parentSection;

		/**
		 * Codes for the two types that can appear in the additional narrative type list.
		 */
		public static final String CODE_NARRATIVE = "MN";
		public static final String CODE_DATA = "CD";

		public PDF_TableSection10_11(PDF_TableSectionH parentSection) {
			
			super(1);
			
			this.parentSection = parentSection;

			// Both codes are tested separately, so both boxes can be ticked, which matches the
			// "and/or" text on the line.
			boolean mIsNarrative = getDataStore().isValueInList("deviceManufacturerInformation.listAdditionalNarrativeType.item", CODE_NARRATIVE);
			boolean mIsData = getDataStore().isValueInList("deviceManufacturerInformation.listAdditionalNarrativeType.item", CODE_DATA);
			// The narrative text is printed below the type line as one block.
			String mNarrative = getDataStore().getValue("deviceManufacturerInformation.additionalNarrativeTextAndFiles.text");
			
			// Items 10 and 11 share one line: the numbers and "and/or" are in the label font, and
			// the option names are in the data font.
			Paragraph mParagraphType = new Paragraph();
			mParagraphType.add(new Phrase("10. ", PDF_Util.getStdLabelFont()));
			mParagraphType.add(PDF_Util.getPhraseCheckBox(mIsNarrative));
			mParagraphType.add(new Phrase(SECTION10_LABEL, PDF_Util.getStdDataFont()));
			mParagraphType.add(new Phrase("   and/or   ", PDF_Util.getStdLabelFont()));
			mParagraphType.add(new Phrase("11. ", PDF_Util.getStdLabelFont()));
			mParagraphType.add(PDF_Util.getPhraseCheckBox(mIsData));
			mParagraphType.add(new Phrase(SECTION11_LABEL, PDF_Util.getStdDataFont()));
			
			// Null padding, the same as the section headers.
			PdfPCell mCellType = PDF_Util.getStdNoBorderCell(mParagraphType,null);
			
			// The memo font and the indented padding set the narrative apart from the type line
			// above it.
			Paragraph mParagraphNarrative = PDF_Util.getParagraph(mNarrative, PDF_Util.getStdMemoFont());

			PdfPCell mCellNarrative = PDF_Util.getStdNoBorderCell(mParagraphNarrative,PDF_Util.getMemoIndentCellPadding());
			
			// Type line first, then the narrative below it.
			addCell(mCellType);
			addCell(mCellNarrative);
			
		}
		
	}
	
	
	
}
