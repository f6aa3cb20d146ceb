package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;

/**
 *
 *  Provides information about Initial Reporter
 *
 *  Contains the following sections:
 *      1. Name and Address
 *      2. Health Professional?
 *      3. Occupation
 *      4. Initial Reporter Also Sent Report to FDA?
 *
 */
public class PDF_TableSectionE extends PDF_TableBase
{
    public static final String  HEADER_SECTION          = "E. INITIAL REPORTER";
    public static final String  SECTION1_LABEL          = "1. Name and Address";
    public static final String  SECTION2_LABEL          = "2. Health Professional?";
    public static final String  SECTION3_LABEL          = "3. Occupation";
    public static final String  SECTION4_LABEL          = "4. Initial Reporter Also Sent Report to FDA?";
    public static final String  SECTION_LABEL_YES       = "Yes";
    public static final String  SECTION_LABEL_NO        = "No";
    public static final String  SECTION_LABEL_ASKU      = "Unknown";
    public static final String  SECTION_LABEL_NI        = "No Information";
    public static final String  SECTION_SPACE           = "    ";

    /** Public constructor */
    public PDF_TableSectionE()
    {
        // create a two column table; the header spans both columns
        super(2);

        // add header to parent table
        PdfPCell mHeaderCell    = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
        // The header spans both columns, so the body row below is split between section 1 and the
        // 2/3/4 grouping.
        mHeaderCell.setColspan(2);
        addCell(mHeaderCell);

        PDF_TableSection1 mTableSection1    = new PDF_TableSection1(this);
        PdfPCell mCellSection1              = new PdfPCell(mTableSection1);
        PDF_Util.setCellPadding(mCellSection1, PDF_Util.getStdCellPadding());

        PDF_TableGrouping2_3_4 mTableGrouping2_3_4  = new PDF_TableGrouping2_3_4(this);
        PdfPCell mCellGrouping2_3_4                 = new PdfPCell(mTableGrouping2_3_4);

        // adding cells to parent table
        addCell(mCellSection1);

        // Section 1 fills the left column and this grouping fills the right, completing the second
        // row. Both cells must be present or the row is not rendered.
        addCell(mCellGrouping2_3_4);
    }

    /**
     *  Section 1 - Name & Address of Initial Reporter
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection1 extends PDF_TableBase
    {
        final PDF_TableSectionE owner;

        /** Public constructor */
        public PDF_TableSection1(PDF_TableSectionE owner)
        {
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // The name and address come back as a list of lines, and each line is printed under
            // the label.
            ArrayList<String> mContactAddress    = getDataStore().getContactNameAddress("initialReporterInformation.reporterPerson", true);

            PDF_Util.addStdHeaderDataCellToTable(this, SECTION1_LABEL, mContactAddress);
        }
    }

    /**
     *  Grouping of Sections 2, 3 and 4
     *  Includes health professional, occupation, and reporter to fda
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableGrouping2_3_4 extends PDF_TableBase
    {
        final PDF_TableSectionE owner;

        /** Public constructor */
        public PDF_TableGrouping2_3_4(PDF_TableSectionE owner)
        {
            // A single column stacks sections 2, 3 and 4 vertically within the right half of the
            // section.
            super(1);            // single column

            this.owner  = owner; // retain a reference to the parent section

            // create the subsection 2 table cell
            PDF_TableSection2 mTableSection2    = new PDF_TableSection2(owner);
            PdfPCell mCellSection2              = new PdfPCell(mTableSection2);
            PDF_Util.setCellPadding(mCellSection2, PDF_Util.getStdCellPadding());

            // create the subsection 3 table cell
            PDF_TableSection3 mTableSection3    = new PDF_TableSection3(owner);
            PdfPCell mCellSection3              = new PdfPCell(mTableSection3);
            PDF_Util.setCellPadding(mCellSection3, PDF_Util.getStdCellPadding());

            // create the subsection 4 table cell
            PDF_TableSection4 mTableSection4    = new PDF_TableSection4(owner);
            PdfPCell mCellSection4              = new PdfPCell(mTableSection4);
            PDF_Util.setCellPadding(mCellSection4, PDF_Util.getStdCellPadding());

            // The add order sets the vertical order: health professional, then occupation, then
            // sent-to-FDA.
            addCell(mCellSection2);
            addCell(mCellSection3);
            addCell(mCellSection4);
        }
    }

    /**
     *  Section 2 - Health Professional
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection2 extends PDF_TableBase
    {
        final PDF_TableSectionE owner;

        /** Public constructor */
        public PDF_TableSection2(PDF_TableSectionE owner)
        {
            super(1);           // single column

            this.owner  = owner; // retain a reference to the parent section

            String mHealthProf  = getDataStore().getValue("initialReporterInformation.codeHealthProfessional");

            // create the paragraph containing the subsection heading
            Paragraph mParagraphHeader  = PDF_Util.getParagraphHeader(SECTION2_LABEL);

            // create the cell for the header
            PdfPCell mCellHeader        = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);

            // Matching ignores case, so "y" and "Y" both select Yes. The codes are compared
            // exactly, so at most one button is selected. Any other value, including empty, leaves
            // all three unselected.
            boolean mYes    = (mHealthProf.equalsIgnoreCase("Y") ? true : false);
            boolean mNo     = (mHealthProf.equalsIgnoreCase("N") ? true : false);
            boolean mNI     = (mHealthProf.equalsIgnoreCase("NI") ? true : false);

            // This question offers only Yes, No and No Information. There is no Unknown choice as
            // in section 4.
            Paragraph mParagraphData    = new Paragraph();
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mYes));
            mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mNo));
            mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mNI));
            mParagraphData.add(new Phrase(SECTION_LABEL_NI, PDF_Util.getStdDataFont()));

            PdfPCell mCellData  = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding());

            // add subsection cells to table
            addCell(mCellHeader);
            addCell(mCellData);
        }
    }

    /**
     *  Section 3 - Occupation
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection3 extends PDF_TableBase
    {
        final PDF_TableSectionE owner;

        /**
         * This occupation code marks "other", and only then is the free-text occupation added.
         */
        public static final String  CODE_OTHER          = "C17649";

        /** Public constructor */
        public PDF_TableSection3(PDF_TableSectionE owner)
        {
            super(1);           // single column

            this.owner  = owner; // retain a reference to the parent section

            String mOccupation      = getDataStore().getValue("initialReporterInformation.codeOccupation");
            String mOccupationOther = getDataStore().getValue("initialReporterInformation.otherOccupationText");

            PDF_DataTranslator mDataTranslator  = PDF_DataTranslator.getInstance();
            // The stored code is turned into display text by the shared translator.
            String mOccupationText  = mDataTranslator.getTranslation(mOccupation);
            // The free text is appended only when the code is the "other" code and the text is
            // non-empty. For example, the translation plus ": " plus the text gives
            // "<translation>: <text>". With any other code, the free text is ignored.
            if((mOccupation.equalsIgnoreCase(CODE_OTHER)) && (mOccupationOther.length() > 0)) {
                mOccupationText = mOccupationText + ": " + mOccupationOther;
            }

            PDF_Util.addStdHeaderDataCellToTable(this, SECTION3_LABEL, mOccupationText);
        }
    }

    /**
     *  Section 4 - Initial Reporter Also Sent Report to FDA
     *
     *  This is a subsection of the main table for the section
     */
    private static class PDF_TableSection4 extends PDF_TableBase
    {
        final PDF_TableSectionE owner;

        /** Public constructor */
        public PDF_TableSection4(PDF_TableSectionE owner)
        {
            super(1);           // single column

            this.owner  = owner; // retain a reference to the parent section

            String mSentToFDA = getDataStore().getValue("initialReporterInformation.codeReportSentFDA");

            // create the paragraph containing the subsection heading
            Paragraph mParagraphHeader  = PDF_Util.getParagraphHeader(SECTION4_LABEL);

            // create the cell for the header
            PdfPCell mCellHeader        = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);

            // Same case-insensitive exact matching as section 2, with an added ASKU code shown as
            // "Unknown". An unmatched value leaves all four buttons unselected.
            boolean mYes    = (mSentToFDA.equalsIgnoreCase("Y") ? true : false);
            boolean mNo     = (mSentToFDA.equalsIgnoreCase("N") ? true : false);
            boolean mASKU   = (mSentToFDA.equalsIgnoreCase("ASKU") ? true : false);
            boolean mNI     = (mSentToFDA.equalsIgnoreCase("NI") ? true : false);

            // Each label except the last is followed by four spaces to separate it from the next
            // button on the same line.
            Paragraph mParagraphData    = new Paragraph();
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mYes));
            mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mNo));
            mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mASKU));
            mParagraphData.add(new Phrase(SECTION_LABEL_ASKU + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseRadioButton(mNI));
            mParagraphData.add(new Phrase(SECTION_LABEL_NI, PDF_Util.getStdDataFont()));

            PdfPCell mCellData  = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding());

            // add subsection cells to table
            addCell(mCellHeader);
            addCell(mCellData);
        }
    }
}
