package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

/**
 * Builds section E of the report as a two-column table. The header spans both columns. The left
 * column holds the reporter's name and address, and the right column stacks items 2 through 4.
 */
public class OSB_FormSectionE extends OSB_TableBase {

    public final static String HEADER_SECTION       = "E. INITIAL REPORTER";
    public final static String SECTION1_LABEL       = "1. Name and Address";
    public final static String SECTION2_LABEL       = "2. Health Professional?";
    public final static String SECTION3_LABEL       = "3. Occupation";
    public final static String SECTION4_LABEL       = "4. Initial Reporter Also Sent Report to FDA?";
    public final static String SECTION_LABEL_YES    = "Yes";
    public final static String SECTION_LABEL_NO     = "No";
    public final static String SECTION_LABEL_ASKU   = "Unk";
    public final static String SECTION_SPACE        = "    ";

    public OSB_FormSectionE(XML_DataStore aDataStore, PdfWriter aPdfWriter, OSB_PdfUtil aPdfUtil) {
        // Two columns of equal relative width, 1.0 to 1.0, so the address block and the grouped
        // items 2 to 4 each get half the table width.
        super(aDataStore, aPdfWriter, aPdfUtil, 2, new float[] {1.0f, 1.0f});

        // Set header cell per the base class support utility.
        PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
        // The header must span both columns. Otherwise it would fill only the first column and
        // push the address cell into the second column, which would shift every later cell by one.
        mHeaderCell.setColspan(2);

        // Add the header cell.
        this.addCell(mHeaderCell);

        // Create the sub-section table for item 1.
        Section1 mSection1 = new Section1();

        // Create a cell to hold item 1 sub-section table.
        PdfPCell mCellSection1 = new PdfPCell(mSection1);
        getPdfUtil().setCellPadding(mCellSection1, getPdfUtil().getStandardPadding());

        // Create the sub-section table for items 2 through 4.
        Grouping2_3_4 mGrouping2_3_4 = new Grouping2_3_4();

        // Create a cell to hold items 2 through 4 sub-section table.
        PdfPCell mCellGrouping2_3_4 = new PdfPCell(mGrouping2_3_4);

        // Cells fill the two-column table left to right, so the address cell has to be added
        // before the grouping cell to land on the left.
        this.addCell(mCellSection1);
        this.addCell(mCellGrouping2_3_4);
    }

    /**
     * The sub-section for item 01.<br>
     * <br>
     * The base object is a PdfPTable with one column and as many rows as needed to hold the
     * sub-items.
     */
    private class Section1 extends OSB_TableBaseSub {

        public Section1() {
            // The path is built from the same element names as DATA_INITIAL_REPRTER_INFO and
            // DATA_REPORTER_PERSON in OSB_ICSRDataMap, but written as a dotted key without leading
            // slashes. If the XML layout changes, both places have to change together.
            ArrayList mContactAddress = getDataStore().getContactNameAddress("initialReporterInformation.reporterPerson", true);

            getPdfUtil().addHeaderAboveDataListCellToTable(this, SECTION1_LABEL, mContactAddress);
        }
    }

    /**
     * The sub-section for items 02 through 04.<br>
     * <br>
     * The base object is a PdfPTable holding the sub-items specified above.
     */
    private class Grouping2_3_4 extends OSB_TableBaseSub {

        /**
         * Each of items 2, 3 and 4 is wrapped in its own padded cell, so spacing is even between
         * the stacked questions.
         */
        public Grouping2_3_4() {
            // Create the sub-section for item 2.
            Section2 mSection2 = new Section2();

            // Create a cell to be placed in the base table.
            PdfPCell mCellSection2 = new PdfPCell(mSection2);
            getPdfUtil().setCellPadding(mCellSection2, getPdfUtil().getStandardPadding());

            // Create the sub-section for item 3.
            Section3 mSection3 = new Section3();

            // Create a cell to be placed in the base table.
            PdfPCell mCellSection3 = new PdfPCell(mSection3);
            getPdfUtil().setCellPadding(mCellSection3, getPdfUtil().getStandardPadding());

            // Create the sub-section for item 4.
            Section4 mSection4 = new Section4();

            // Create a cell to be placed in the base table.
            PdfPCell mCellSection4 = new PdfPCell(mSection4);
            getPdfUtil().setCellPadding(mCellSection4, getPdfUtil().getStandardPadding());

            // Add the respective sub-sections to the base table.
            this.addCell(mCellSection2);
            this.addCell(mCellSection3);
            this.addCell(mCellSection4);
        }
    }

    /**
     * The sub-section for item 02.<br>
     * <br>
     * The base object is a PdfPTable holding the question label and the YES/NO response.
     */
    private class Section2 extends OSB_TableBaseSub {

        /**
         * This reads the health professional code and shows it as a Yes/No pair of radio buttons
         * with a bold label.
         */
        public Section2() {
            // Get the respective code value.
            String mHealthProf = getDataStore().getValue("initialReporterInformation.codeHealthProfessional");

            // Create the question label for display.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION2_LABEL, "FontLabelBold");

            // Create the table cell for aligning the label with the data.
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

            // Create Boolean objects for the response(s) to be presented.
            boolean mYes = mHealthProf.equalsIgnoreCase("Y");
            boolean mNo = mHealthProf.equalsIgnoreCase("N");

            // Create a display object for aligning the data items.
            Paragraph mParagraphData = new Paragraph();

            // Add the individual response objects to the table row; the responses are wrapped in phrases so that
            // they will all appear on a single line.
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mYes));
            // SECTION_SPACE follows each label so the next radio button does not sit directly
            // against the previous label on the same line.
            mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, getPdfUtil().getDataFont()));
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mNo));
            mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, getPdfUtil().getDataFont()));

            // Create the table cell used to hold the radio buttons and response labels. Specify that
            // the cell use the FIRST_ROW_LIST padding.
            PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());

            // Add the cells to the base table.
            this.addCell(mCellHeader);
            this.addCell(mCellData);
        }
    }

    /**
     * The sub-section for item 03.
     */
    private class Section3 extends OSB_TableBaseSub {

        // The literal code value used to identify whether or not the other occupation was selected.
        public final static String CODE_OTHER = "C17649";

        /**
         * Shows the occupation as translated text. When the code equals CODE_OTHER, the free-text
         * description is appended after it.
         */
        public Section3() {
            // Get the code value for the occupation.
            String mOperator = getDataStore().getValue("initialReporterInformation.codeOccupation");
            String mOperatorOther = getDataStore().getValue("initialReporterInformation.otherOccupationText");

            // Get the translation object and fetch the corresponding text for the present code.
            OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
            // mOperator is looked up as-is. The equalsIgnoreCase call below needs it to be
            // non-null.
            String mOperatorText = mDataTranslator.getTranslation(mOperator);

            // Handle the special case where the user selected the Other option and added a 
            // textual description.
            if (mOperator.equalsIgnoreCase(CODE_OTHER) && mOperatorOther.length() > 0) {
                // For example, translated text "Other" with free text "Technician" prints "Other:
                // Technician".
                mOperatorText +=  ": " + mOperatorOther;
            }

            // Add the table cell using the nominal heading and data display format.
            getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION3_LABEL, mOperatorText);
        }
    }

    /**
     * The sub-section for item 04.<br>
     * <br>
     * The base object is a PdfPTable holding the question label and the YES/NO/UNK response.
     */
    private class Section4 extends OSB_TableBaseSub {

        /**
         * Same layout as item 2, with a third Unk button that is selected by the code "ASKU".
         */
        public Section4() {
            // Get the respective code value.
            String mSentToFDA = getDataStore().getValue("initialReporterInformation.codeReportSentFDA");

            // Create the question label for display.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION4_LABEL, "FontLabelBold");

            // Create the table cell for aligning the label with the data.
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

            // Create Boolean objects for the response(s) to be presented.
            boolean mYes = mSentToFDA.equalsIgnoreCase("Y");
            boolean mNo = mSentToFDA.equalsIgnoreCase("N");
            boolean mASKU = mSentToFDA.equalsIgnoreCase("ASKU");

            // Create a display object for aligning the data items.
            Paragraph mParagraphData = new Paragraph();

            // Add the individual response objects to the table row; the responses are wrapped in phrases so that
            // they will all appear on a single line.
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mYes));
            mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, getPdfUtil().getDataFont()));
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mNo));
            mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, getPdfUtil().getDataFont()));
            // The Unk button and its label must stay last. The label text SECTION_LABEL_ASKU
            // differs from the code it reflects, which is "ASKU".
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mASKU));
            mParagraphData.add(new Phrase(SECTION_LABEL_ASKU + SECTION_SPACE, getPdfUtil().getDataFont()));

            // Create the table cell used to hold the radio buttons and response labels. Specify that
            // the cell use the FIRST_ROW_LIST padding.
            PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());

            // Add the cells to the base table.
            this.addCell(mCellHeader);
            this.addCell(mCellData);
        }
    }
}
