/*
 * Builds the lower part of a form as a one-column table with four rows: a centred header, a
 * comments area, and "reviewed by" and "returned by" rows with blank signature and date slots. The
 * constructor builds each row as a nested table from a private inner class, wraps it in a cell and
 * adds the cells from top to bottom. The inner classes are non-static, so they call the enclosing
 * instance's getPdfUtil(). That works only because they are created after the super call has
 * stored the util. No values are read from the data store here.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

public class CBER_Form2567Part2 extends CBER_TableBase
{
    public static final String LABEL_INTERNAL_USE  = "THE SPACES BELOW ARE FOR USE BY CENTER FOR BIOLOGICS EVALUATION AND RESEARCH";
    public static final String LABEL_COMMENTS      = "COMMENTS";
    public static final String LABEL_REVIEWED      = "REVIEWED BY";
    public static final String LABEL_RETURNED      = "RETURNED BY";

    public CBER_Form2567Part2(XML_DataStore aDataStore, PdfWriter aPdfWriter, CBER_PdfUtil aPdfUtil)
    {
        // Uses the one-column default with width 1f, so each addCell below starts a new full-width
        // row.
        super(aDataStore, aPdfWriter, aPdfUtil);

        //add the internal use only stuff
        SectionInternalUseHeader mSectionInternalUseHeader = new SectionInternalUseHeader();
        PdfPCell mCellSectionInternalUseHeader             = new PdfPCell(mSectionInternalUseHeader);
        // Gets standard padding around the nested header table; the reviewed/returned cells below
        // get none because their own inner cells are padded.
        getPdfUtil().setCellPadding(mCellSectionInternalUseHeader, getPdfUtil().getStandardPadding());

        //add the comments
        SectionComments mSectionComments = new SectionComments();
        PdfPCell mCellSectionComments    = new PdfPCell(mSectionComments);
        getPdfUtil().setCellPadding(mCellSectionComments, getPdfUtil().getStandardPadding());

        //add the reviewed by block
        GroupReviewedBy mGroupReviewedBy = new GroupReviewedBy();
        PdfPCell mCellGroupReviewedBy    = new PdfPCell(mGroupReviewedBy);

        //add the returned by block
        GroupReturnedBy mGroupReturnedBy = new GroupReturnedBy();
        PdfPCell mCellGroupReturnedBy    = new PdfPCell(mGroupReturnedBy);

        // Row order on the page follows this add order, since the table has a single column.
        addCell(mCellSectionInternalUseHeader);
        addCell(mCellSectionComments);
        addCell(mCellGroupReviewedBy);
        addCell(mCellGroupReturnedBy);
    }

    /**
     * One-column nested table holding the centred internal-use label in a borderless cell.
     */
    private class SectionInternalUseHeader extends CBER_TableBaseSub
    {
        public SectionInternalUseHeader()
        {
            super();
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(LABEL_INTERNAL_USE, CBER_PdfUtil.STYLE_FONT_LABEL_SUBHEADER);

            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
            mCellHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
            addCell(mCellHeader);
        }
    }

    /**
     * One-column nested table holding the comments label, a note with a checkbox, and a fixed
     * blank writing area.
     */
    private class SectionComments extends CBER_TableBaseSub
    {
        public SectionComments()
        {
            super();
            Paragraph mParagraphHeader = new Paragraph();
            // Mixes fonts inside one paragraph: label font for the heading, note font for the
            // parenthesised text, with the checkbox phrase placed before the closing parenthesis.
            mParagraphHeader.add(new Phrase(LABEL_COMMENTS + " ", getPdfUtil().getLabelFont()));
            mParagraphHeader.add(new Phrase("(See attached comments ", getPdfUtil().getNoteFont()));
            mParagraphHeader.add(getPdfUtil().getPhraseCheckBox(false));
            mParagraphHeader.add(new Phrase(")"  , getPdfUtil().getNoteFont()));

            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
            // Fixed height of 104 points reserves handwriting space whatever the text length; the
            // cell does not grow to fit its content.
            mCellHeader.setFixedHeight(104);

            addCell(mCellHeader);
        }
    }

    /**
     * Three-column row: centred bordered label, then signature block, then date block.
     */
    private class GroupReviewedBy extends CBER_TableBaseSub
    {

        public GroupReviewedBy()
        {
            // Relative widths, e.g. on a 500-point table the columns are 75, 250 and 175 points;
            // exactly three cells are added below, filling one row.
            super(3, new float[]{0.15f, 0.50f, 0.35f});

            PdfPCell mCellSubHeader = getPdfUtil().getCellSubHeader(LABEL_REVIEWED);

            SignatureNameBlock mSignatureNameBlock = new SignatureNameBlock();
            PdfPCell mCellSignatureNameBlock       = new PdfPCell(mSignatureNameBlock);
            getPdfUtil().setCellPadding(mCellSignatureNameBlock, getPdfUtil().getStandardPadding());
            SignatureDateBlock mSignatureDateBlock = new SignatureDateBlock();
            PdfPCell mCellSignatureDateBlock       = new PdfPCell(mSignatureDateBlock);
            getPdfUtil().setCellPadding(mCellSignatureDateBlock, getPdfUtil().getStandardPadding());

            addCell(mCellSubHeader);
            addCell(mCellSignatureNameBlock);
            addCell(mCellSignatureDateBlock);
        }
    }

    /**
     * Same layout and widths as GroupReviewedBy; only the label cell differs, so layout changes
     * must be made in both classes.
     */
    private class GroupReturnedBy extends CBER_TableBaseSub
    {
        public GroupReturnedBy()
        {
            super(3, new float[]{0.15f, 0.50f, 0.35f});

            PdfPCell mCellSubHeader = getPdfUtil().getCellSubHeader(LABEL_RETURNED);

            SignatureNameBlock mSignatureNameBlock = new SignatureNameBlock();
            PdfPCell mCellSignatureNameBlock       = new PdfPCell(mSignatureNameBlock);
            getPdfUtil().setCellPadding(mCellSignatureNameBlock, getPdfUtil().getStandardPadding());
            SignatureDateBlock mSignatureDateBlock = new SignatureDateBlock();
            PdfPCell mCellSignatureDateBlock       = new PdfPCell(mSignatureDateBlock);
            getPdfUtil().setCellPadding(mCellSignatureDateBlock, getPdfUtil().getStandardPadding());

            addCell(mCellSubHeader);
            addCell(mCellSignatureNameBlock);
            addCell(mCellSignatureDateBlock);
        }
    }

    /**
     * One-column nested table with a "SIGNATURE" header over an empty data cell, leaving space to
     * sign.
     */
    private class SignatureNameBlock extends CBER_TableBaseSub
    {
        public SignatureNameBlock()
        {
            super();

            // Passes this nested table itself, so the helper adds its header and data cells into
            // it.
            getPdfUtil().addHeaderAboveDataCellToTable(this,
                                                   "SIGNATURE", "");
        }
    }
    /**
     * Same as SignatureNameBlock but headed "DATE", used as the third column of each signature
     * row.
     */
    private class SignatureDateBlock extends CBER_TableBaseSub
    {
        public SignatureDateBlock()
        {
            super();

            getPdfUtil().addHeaderAboveDataCellToTable(this,
                                                   "DATE", "");
        }
    }
}
