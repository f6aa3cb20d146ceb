package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

/**
 *
 *  Provides information about Adverse Event or Product Problem
 *
 *  Contains the following sections:
 *      1. Report Type
 *      2. Outcomes Attributed to Adverse Event
 *      3. Date of Event
 *      4. Date of Report
 *      5. Describe Event or Problem
 *      6. Relevant Tests/Lab Data, Incl. Dates
 *      7. Other Relevant History, Incl. Preexisting Medical Conditions
 *
 */
public class PDF_TableSectionB extends PDF_TableBase
{
    /**
     * Lines 25 through 44 are label and note strings shared by the nested subsection tables below.
     */
    public static final String  HEADER_SECTION          = "B. ADVERSE EVENT OR PRODUCT PROBLEM";

    public static final String  SECTION1_LABEL          = "1.";
    public static final String  SECTION1_NOTE           = "(e.g., defects/malfunctions)";
    public static final String  SECTION2_LABEL          = "2. Outcomes Attributed to Adverse Event";
    public static final String  SECTION2_NOTE           = "(Checked all that apply)";
    public static final String  SECTION2_OUTCOME1       = "Death";
    public static final String  SECTION2_OUTCOME2       = "Life-threatening";
    public static final String  SECTION2_OUTCOME3       = "Hospitalization - initial or prolonged";
    public static final String  SECTION2_OUTCOME4       = "Required Intervention to Prevent Permanent impairment/Damage (Devices)";
    public static final String  SECTION2_OUTCOME5       = "Disability or Permanent Damage";
    public static final String  SECTION2_OUTCOME6       = "Congenital Anomaly/Birth Defect";
    public static final String  SECTION2_OUTCOME7       = "Other Serious (Important Medical Events)";
    public static final String  SECTION3_LABEL          = "3. Date of Event";
    public static final String  SECTION4_LABEL          = "4. Date of this Report";
    public static final String  SECTION5_LABEL          = "5. Describe Event or Problem";
    public static final String  SECTION6_LABEL          = "6. Relevant Tests/Laboratory Data, Including Dates";
    public static final String  SECTION7_LABEL          = "7. Other Relevant History, Including Preexisting Medical Conditions";
    public static final String  SECTION7_NOTE           = "(e.g., allergies, race, pregnancy, smoking and alcohol use, hepatic/renal dysfunction, etc.)";
    public static final String  SECTION_NOTE_DATE       = "(mm/dd/yyyy)";

    /** Public constructor */
    public PDF_TableSectionB()
    {
        // create a single column table to hold the header and subsections for this section
        super(1);

        // add header to parent table
        PdfPCell mHeaderCell    = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
        // Cells go into this single-column table in the order they are added, so the call order
        // fixes the top-to-bottom order of the subsections on the page.
        addCell(mHeaderCell);

        // Each subsection reads its own values from the data store while it is being built, so all
        // data is fetched when this constructor runs.
        PDF_TableSection1 mTableSection1    = new PDF_TableSection1(this);
        PdfPCell mCellSection1              = new PdfPCell(mTableSection1);
        PDF_Util.setCellPadding(mCellSection1, PDF_Util.getStdCellPadding());

        PDF_TableSection2 mTableSection2    = new PDF_TableSection2(this);
        PdfPCell mCellSection2              = new PdfPCell(mTableSection2);
        PDF_Util.setCellPadding(mCellSection2, PDF_Util.getStdCellPadding());

        // The 3/4 grouping cell gets no padding of its own, because its inner section 3 and 4
        // cells already carry the standard padding.
        PDF_TableGrouping3_4 mTableGrouping3_4  = new PDF_TableGrouping3_4(this);
        PdfPCell mCellGrouping3_4               = new PdfPCell(mTableGrouping3_4);

        PDF_TableSection5 mTableSection5    = new PDF_TableSection5(this);
        PdfPCell mCellSection5              = new PdfPCell(mTableSection5);
        PDF_Util.setCellPadding(mCellSection5, PDF_Util.getStdCellPadding());

        PDF_TableSection6 mTableSection6    = new PDF_TableSection6(this);
        PdfPCell mCellSection6              = new PdfPCell(mTableSection6);
        PDF_Util.setCellPadding(mCellSection6, PDF_Util.getStdCellPadding());

        PDF_TableSection7 mTableSection7    = new PDF_TableSection7(this);
        PdfPCell mCellSection7              = new PdfPCell(mTableSection7);
        PDF_Util.setCellPadding(mCellSection7, PDF_Util.getStdCellPadding());

        // adding cells to parent table
        addCell(mCellSection1);
        // Keep this order matching the section numbering. Moving a line moves that block in the
        // rendered form.
        addCell(mCellSection2);
        addCell(mCellGrouping3_4);
        addCell(mCellSection5);
        addCell(mCellSection6);
        addCell(mCellSection7);
    }

    /**
     *  Section 1 - Report Type
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection1 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /**
         * The report type is matched by these list codes, not by display text. A stored value has
         * to equal one of them exactly to tick its box.
         */
        public static final String  CODE_EVENT      = "C41331";
        public static final String  CODE_PROBLEM    = "C53054";

        /** Public constructor */
        public PDF_TableSection1(PDF_TableSectionB owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // The two lookups are independent, so both boxes can be ticked ("and/or"). If neither
            // code is in the list, both boxes stay empty.
            boolean mIsEvent    = getDataStore().isValueInList("adverseEventProductProblemInformation.listReportType.item", CODE_EVENT);
            boolean mIsProblem  = getDataStore().isValueInList("adverseEventProductProblemInformation.listReportType.item", CODE_PROBLEM);

            // format the text into a paragraph and then into a cell for the parent table
            Paragraph mParagraph    = new Paragraph();
            // The pieces are added as phrases to one paragraph so the label, checkboxes and note
            // flow on a single line, each in its own font.
            mParagraph.add(new Phrase("1. ", PDF_Util.getStdLabelFont()));
            mParagraph.add(PDF_Util.getPhraseCheckBox(mIsEvent));
            mParagraph.add(new Phrase("Adverse Event ", PDF_Util.getStdDataFont()));
            mParagraph.add(new Phrase("  and/or   ", PDF_Util.getStdLabelFont()));
            mParagraph.add(PDF_Util.getPhraseCheckBox(mIsProblem));
            mParagraph.add(new Phrase("Product Problem ", PDF_Util.getStdDataFont()));
            mParagraph.add(new Phrase("(e.g., defects/malfunctions)", PDF_Util.getStdNoteFont()));

            // create the parent table cell for this section
            PdfPCell mCell  = PDF_Util.getStdNoBorderCell(mParagraph, null);

            // add the cell to the parent table
            addCell(mCell);
        }
    }

    /**
     *  Section 2 - Adverse Event Outcomes
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection2 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /**
         * Outcome boxes are ticked by matching these codes against the outcome list. Any number of
         * them, including none, can be ticked at once.
         */
        public static final String  CODE_DEATH              = "C28554";
        public static final String  CODE_LIFE_THREAT        = "C41337";
        public static final String  CODE_HOSPITALIZATION    = "C25179";
        public static final String  CODE_INTERVENTION       = "C52668";
        public static final String  CODE_DISABILITY         = "C21007";
        public static final String  CODE_CONGENITAL         = "C2849";
        public static final String  CODE_OTHER              = "C17649";

        /** Public constructor */
        public PDF_TableSection2(PDF_TableSectionB owner)
        {
            super(2);               // two columns

            this.owner  = owner;    // retain a reference to the parent section

            try {
                // The relative widths give the left column 2.5/4.5 (about 56%) and the right
                // column 2.0/4.5 (about 44%) of the table. The left column is wider because it
                // holds the longer outcome labels.
                float[] mCellWidths = {2.5f, 2.0f};
                // The array length must equal the column count (2). If setWidths fails, the table
                // keeps its default equal widths and rendering continues.
                this.setWidths(mCellWidths);
            } catch (DocumentException e) {
                System.out.println(" caught a " + e.getClass() +
                "\n with message: " + e.getMessage());
            }

            boolean mIsDeath            = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_DEATH);
            boolean mIsLifeThreat       = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_LIFE_THREAT);
            boolean mIsHospitalization  = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_HOSPITALIZATION);
            boolean mIsIntervention     = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_INTERVENTION);
            boolean mIsDisability       = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_DISABILITY);
            boolean mIsCongenital       = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_CONGENITAL);
            boolean mIsOther            = getDataStore().isValueInList("adverseEventProductProblemInformation.listOutcome.item", CODE_OTHER);

            // The death date is shown only next to the Death box, and only when a date is present.
            String  mDateDeath          = getDataStore().getDateText("adverseEventProductProblemInformation.dateOutcomeDeath");

            // create the paragraph containing the subsection heading and note
            Paragraph mParagraphHeader  = PDF_Util.getParagraphHeaderWithNote(SECTION2_LABEL, SECTION2_NOTE);

            // create the header cell spanning both columns
            PdfPCell mCellHeader        = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
            // The header spans both columns so it fills the first row by itself.
            mCellHeader.setColspan(2);

            // create the cells to contain the outcome event checkbox labels and data

            // left column
            Paragraph mParagraphLeftData1   = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME1, PDF_Util.getStdDataFont(), mIsDeath);
            // With an empty date, only the checkbox and its label are shown, and no date format
            // note is added.
            if(mDateDeath.length() > 0) {
                mParagraphLeftData1.add(new Phrase(": " + mDateDeath, PDF_Util.getStdDataFont()));
                mParagraphLeftData1.add(new Phrase(" " + SECTION_NOTE_DATE, PDF_Util.getStdNoteFont()));
            }
            // The first row of each column uses first-row padding. Later rows use other-row
            // padding, so the spacing under the header differs from the spacing between rows.
            PdfPCell mCellLeftData1         = PDF_Util.getStdNoBorderCell(mParagraphLeftData1, PDF_Util.getStdFirstRowDataPadding());

            Paragraph mParagraphLeftData2   = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME2, PDF_Util.getStdDataFont(), mIsLifeThreat);
            PdfPCell mCellLeftData2         = PDF_Util.getStdNoBorderCell(mParagraphLeftData2, PDF_Util.getStdOtherRowDataPadding());

            Paragraph mParagraphLeftData3   = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME3, PDF_Util.getStdDataFont(), mIsHospitalization);
            PdfPCell mCellLeftData3         = PDF_Util.getStdNoBorderCell(mParagraphLeftData3, PDF_Util.getStdOtherRowDataPadding());

            Paragraph mParagraphLeftData4   = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME4, PDF_Util.getStdDataFont(), mIsIntervention);
            PdfPCell mCellLeftData4         = PDF_Util.getStdNoBorderCell(mParagraphLeftData4, PDF_Util.getStdOtherRowDataPadding());
            // This outcome label is long, so it spans both columns. That also fills the last row
            // completely; an incomplete final row in a PdfPTable is not rendered.
            mCellLeftData4.setColspan(2);

            // right column
            Paragraph mParagraphRightData1  = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME5, PDF_Util.getStdDataFont(), mIsDisability);
            PdfPCell mCellRightData1        = PDF_Util.getStdNoBorderCell(mParagraphRightData1, PDF_Util.getStdFirstRowDataPadding());

            Paragraph mParagraphRightData2  = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME6, PDF_Util.getStdDataFont(), mIsCongenital);
            PdfPCell mCellRightData2        = PDF_Util.getStdNoBorderCell(mParagraphRightData2, PDF_Util.getStdOtherRowDataPadding());

            Paragraph mParagraphRightData3  = PDF_Util.getParagraphCheckBox(SECTION2_OUTCOME7, PDF_Util.getStdDataFont(), mIsOther);
            PdfPCell mCellRightData3        = PDF_Util.getStdNoBorderCell(mParagraphRightData3, PDF_Util.getStdOtherRowDataPadding());

            // add subsection cells to table
            addCell(mCellHeader);

            // Cells fill the table row by row, so they are added left, right, left, right to form
            // the two visual columns.
            addCell(mCellLeftData1);
            addCell(mCellRightData1);

            addCell(mCellLeftData2);
            addCell(mCellRightData2);

            addCell(mCellLeftData3);
            addCell(mCellRightData3);

            // Only a left cell is added here, because the Intervention row spans both columns and
            // has no right partner.
            addCell(mCellLeftData4);
        }
    }

    /**
     *  Grouping of Sections 3 and 4
     *  Includes dates of event and report
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableGrouping3_4 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /** Public constructor */
        public PDF_TableGrouping3_4(PDF_TableSectionB owner)
        {
            // Two columns place the event date and the report date side by side in one row.
            super(2);            // two columns

            this.owner  = owner; // retain a reference to the parent section

            // create the subsection 3 table cell
            PDF_TableSection3 mTableSection3    = new PDF_TableSection3(owner);
            PdfPCell mCellSection3              = new PdfPCell(mTableSection3);
            PDF_Util.setCellPadding(mCellSection3, PDF_Util.getStdCellPadding());

            // create the subsection 4 table cell
            PDF_TableSection4 mTableSection4    = new PDF_TableSection4(owner);
            PdfPCell mCellSection4              = new PdfPCell(mTableSection4);
            PDF_Util.setCellPadding(mCellSection4, PDF_Util.getStdCellPadding());

            // The two cells fill exactly one row. Adding a third cell would start a second row
            // that is never completed.
            addCell(mCellSection3);
            addCell(mCellSection4);
        }
    }

    /**
     *  Section 3 - Date of Event
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection3 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /** Public constructor */
        public PDF_TableSection3(PDF_TableSectionB owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // Dates come from getDateText, which returns the text printed under the mm/dd/yyyy
            // note.
            String mDateEvent   = getDataStore().getDateText("adverseEventProductProblemInformation.dateEvent");

            PDF_Util.addStdHeaderDataCellToTable(this, SECTION3_LABEL, SECTION_NOTE_DATE, mDateEvent);
        }
    }

    /**
     *  Section 4 - Date of Report
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection4 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /** Public constructor */
        public PDF_TableSection4(PDF_TableSectionB owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            String mDateReport  = getDataStore().getDateText("adverseEventProductProblemInformation.dateReport");

            PDF_Util.addStdHeaderDataCellToTable(this, SECTION4_LABEL, SECTION_NOTE_DATE, mDateReport);
        }
    }

    /**
     *  Section 5 - Describe Event or Problem
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection5 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /** Public constructor */
        public PDF_TableSection5(PDF_TableSectionB owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // Free text is printed in the memo font with indent padding, which sets it apart from
            // the label. An empty note string means no note follows the label.
            String  mProblemText    = getDataStore().getValue("adverseEventProductProblemInformation.eventProblem");

            // add cell to parent table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION5_LABEL, "", mProblemText, PDF_Util.getStdMemoFont(), PDF_Util.getMemoIndentCellPadding());
        }
    }

    /**
     *  Section 6 - Relevant Tests
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection6 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /** Public constructor */
        public PDF_TableSection6(PDF_TableSectionB owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // Same memo layout as section 5, with no note.
            String  mRelevantDataText   = getDataStore().getValue("adverseEventProductProblemInformation.relevantData");

            // add cell to parent table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION6_LABEL, "", mRelevantDataText, PDF_Util.getStdMemoFont(), PDF_Util.getMemoIndentCellPadding());
        }
    }

    /**
     *  Section 7 - Other Relevant History
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection7 extends PDF_TableBase
    {
        final PDF_TableSectionB owner;

        /** Public constructor */
        public PDF_TableSection7(PDF_TableSectionB owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // Unlike sections 5 and 6, this section has a note listing examples after the label.
            String mOtherHistoryText    = getDataStore().getValue("adverseEventProductProblemInformation.otherRelevantHistory");

            // add cell to parent table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION7_LABEL, SECTION7_NOTE, mOtherHistoryText, PDF_Util.getStdMemoFont(), PDF_Util.getMemoIndentCellPadding());
        }
    }
}
