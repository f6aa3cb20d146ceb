package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 * Class for Section 5, the statement that the assembler certifies and contact name.
 */
public class RHA_FormSection5 extends RHA_TableBase {

    // The contents of the section.
    public static final String SECTION_HEADER = "5. ASSEMBLER CERTIFICATION";
    /**
     * Labels for the three columns of 5A/5B/5C.
     */
    public static final String SECTION_LABEL_A = "PRINTED NAME";
    public static final String SECTION_LABEL_B = "SIGNATURE";
    public static final String SECTION_LABEL_C = "DATE";

    /**
     * SectionB reads this field while it is being built.
     */
    private boolean includeBlankDigitalSignature;

    /**
     * Constructor for Section 5.
     * @param aDataStore The data store, which contains the form information.
     * @param aPdfWriter the PDF Writer.
     * @param aPdfUtil the utility class to access the styles and colors.
     * @param aIncludeBlankDigitalSignature whether to add a blank signature field
     */
    public RHA_FormSection5(XML_DataStore aDataStore, PdfWriter aPdfWriter,
                               RHA_PdfUtil aPdfUtil, boolean aIncludeBlankDigitalSignature) {

        super(aDataStore, aPdfWriter, aPdfUtil);

        // This must be assigned before GroupingABC is created below, or SectionB would still see
        // false.
        includeBlankDigitalSignature = aIncludeBlankDigitalSignature;

        // Prepare the contents of the cells in the table.
        // First the header: "5. ASSEMBLER CERTIFICATION"
        PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(SECTION_HEADER);

        // The next part of the section is the statement that what the
        // assembler certified.
        SectionMessage mSectionMessage = new SectionMessage();
        // The certification text uses the block indent instead of the standard padding.
        PdfPCell mCellSectionMessage = new PdfPCell(mSectionMessage);
        getPdfUtil().setCellPadding(mCellSectionMessage,
                                    getPdfUtil().getStyleProperties().getPadding("StylePaddingBlockIndent"));

        // Sections 5A/5B/5C, name/signature/date
        GroupingABC mGroupingABC = new GroupingABC();
        // No padding is set here, because each inner column sets its own.
        PdfPCell mCellGroupingABC = new PdfPCell(mGroupingABC);

        // Add the header
        addCell(mHeaderCell);

        // Add the statement.
        addCell(mCellSectionMessage);

        // Add Section 5.A/5.B/5.C, which is information on the name/signature/date of the assembler.
        addCell(mCellGroupingABC);
    }

    /**
     * Class for the Assembler Certification.
     */
    private class SectionMessage extends RHA_TableBaseSub {

        /**
         * Constructor for the Assembler Certification.
         */
        public SectionMessage() {
            // The Assembler Certification.
            String mMessage = "I affirm that all certified components assembled " +
                              "or installed by me, for which this report is " +
                              "being made, were adjusted and tested by me " +
                              "according to the instructions provided by the " +
                              "manufacture(s), were of the type required by the " +
                              "manufacture(s), were of the type required by the " +
                              "diagnostic x-ray performance standard (21 CFR " +
                              "Part 1020), were not modified to adversely " +
                              "affect performance, and were installed in " +
                              "accordance with the provisions of 21 CFR Part " +
                              "1020. I also affirm that all instruction " +
                              "manuals and other information required by 21 " +
                              "CFR Part 1020 for this assembly have been " +
                              "furnished to the purchaser and, within 15 " +
                              "days from the date of assembly, each copy " +
                              "of this report will be distributed as " +
                              "indicated at the bottom of each copy.";
            // The message is one paragraph, and it wraps inside the cell width.
            Paragraph mParagraph = getPdfUtil().getParagraph(mMessage,"StyleFontNormal");

            // Create the cell, using no border and the border spacing.
            PdfPCell mCell = getPdfUtil().getNoBorderCell(mParagraph,null);

            // Add it to the table.
            addCell(mCell);
        }
    }

    /**
     * Class for Sections 5A/5B/5C, which show the name/signature/date of the assembler.
     */
    private class GroupingABC extends RHA_TableBaseSub {

        /**
         * Constructor for Sections 5A/5B/5C
         */
        public GroupingABC() {

            // The name/signature/date of the assembler is arranged as three
            // columns, 5A/5B/5C.
            super(3, new float[]{0.3f, 0.5f, 0.2f});

            // Section 5A, the printed name
            SectionA mSectionA = new SectionA();
            PdfPCell mCellSectionA = new PdfPCell(mSectionA);
            getPdfUtil().setCellPadding(mCellSectionA, getPdfUtil().getStandardPadding());

            // Section 5B, the signature
            SectionB mSectionB = new SectionB();
            PdfPCell mCellSectionB = new PdfPCell(mSectionB);
            // The signature cell gets null padding while the name and date cells get the standard
            // padding, so the two differ.
            getPdfUtil().setCellPadding(mCellSectionB, null);

            // Section 5C, the date completed
            SectionC mSectionC = new SectionC();
            PdfPCell mCellSectionC = new PdfPCell(mSectionC);
            getPdfUtil().setCellPadding(mCellSectionC, getPdfUtil().getStandardPadding());

            // Add each cell to the table.
            addCell(mCellSectionA);
            // Add order is column order: name, signature, date.
            addCell(mCellSectionB);
            addCell(mCellSectionC);
        }
    }

    /**
     * Class for the Assembler printed name.
     */
    private class SectionA extends RHA_TableBaseSub {

        /**
         * Constructor for the Assembler Printed Name.
         */
        public SectionA() {

            // The form contact is the person who is credited with being in
            // charge of the form.
            String mName = getDataStore().getContactName("assemblerCertification.contact");

            // Add the header and contact name to the table.
            getPdfUtil().addHeaderAboveDataCellToTable(this,SECTION_LABEL_A,mName);
        }
    }

    /**
     * Class for the Assembler signature.
     */
    private class SectionB extends RHA_TableBaseSub {

        /**
         * Constructor for the Assembler Signature.
         */
        public SectionB() {

            // This one is a bit different.  We want the signature to be blank
            // by default, and the label of the cell to be blank.
            // The header is just the label "SIGNATURE".
            super(2,new float[]{0.2f,1.0f});

            // Since we will be adding an interactive form field to this cell, we
            // have to use a special class.  (Since this is the only time we will
            // be doing this, we won't make a special function in the util for it.)
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_B,RHA_PdfUtil.STYLE_FONT_LABEL_BOLD);

            // Set up the header cell.
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader,
                                                                getPdfUtil().getStandardPadding());

            // Create the cell to hold the signature
            PdfPCell mCellSignature = new PdfPCell();
            // The signature cell stays empty and borderless when no field is requested, leaving a
            // blank area.
            mCellSignature.setBorder(Rectangle.NO_BORDER);

            // The field is added by a cell event because its position on the page is only known
            // once the cell is laid out.
            if (includeBlankDigitalSignature) {
                // Add a cell event, which will add the signature field, when the
                // cell is rendered.
                mCellSignature.setCellEvent(new AddSignatureEvent(getPdfWriter()));
            }

            // Add the cells (label, and signature object) to the table.
            addCell(mCellHeader);
            addCell(mCellSignature);
        }
    }

    /**
     * Class for the Assembler date.
     */
    private class SectionC extends RHA_TableBaseSub {

        /**
         * Constructor for the Assembler Date.
         */
        public SectionC() {
            // The date the form was completed.
            String mDateReport = getDataStore().getDateText("assemblerCertification.dateCompleted");

            // Add the header and report date the table.
            getPdfUtil().addHeaderAboveDataCellToTable(this,SECTION_LABEL_C,mDateReport);
        }
    }

    /**
     * Add a digital signature field to the cell.
     */
    private class AddSignatureEvent implements PdfPCellEvent {

        /**
         * The writer is kept so that the field is added to the same document's form.
         */
        private PdfWriter pdfWriter;

        /**
         * Constructor for AddSignatureEvent.
         * @param aPDFWriter the writer.
         */
        public AddSignatureEvent(PdfWriter aPDFWriter) {
            pdfWriter = aPDFWriter;
        }

        /**
         * Adding the interactive form at the template layer.
         * @param aCell not used
         * @param aPosition the rectangle where the cell should be placed.
         * @param aCanvases the canvases used for this cell.
         */
        public void cellLayout(PdfPCell aCell, Rectangle aPosition, PdfContentByte[] aCanvases) {
            // The field is named "signature", so the document holds at most one field under that
            // name per layout of this cell.
            PdfAcroForm mAcroForm = pdfWriter.getAcroForm();
            // The field rectangle is the cell's final position on the page, given as left, bottom,
            // right, top.
            mAcroForm.addSignature("signature",
                                   aPosition.getLeft(),
                                   aPosition.getBottom(),
                                   aPosition.getRight(),
                                   aPosition.getTop());
        }
    }
}
