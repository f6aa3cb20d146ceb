/*
 * Builds the form's page header as one three-column PdfPTable. Each column holds a nested
 * one-column table wrapped in a PdfPCell: an FDA-use box on the left, the centered agency and form
 * title in the middle, and the OMB approval lines above a boxed TEMPORARY label on the right. The
 * outer constructor sets the shared top padding in paddingHeader before it creates the nested
 * tables. Those tables receive the outer instance and read that padding from it while they are
 * being built. Text, font keys and padding go through the inherited getPdfUtil helper, which
 * returns the paragraphs and cells added here.
 */
package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Insets;

/**
 * The three column cells are added in one row by the last three addCell calls of the constructor.
 */
public class PDF_TableHeader extends PDF_TableBase
{

    /**
     * Fixed strings printed by the nested tables; editing one changes only the printed text of the
     * form.
     */
    public static final String TITLE_HHS = "DEPARTMENT OF HEALTH AND HUMAN SERVICES";
    public static final String TITLE_FDA = "FOOD AND DRUG ADMINISTRATION";
    public static final String TITLE_PHS =        "Public Health Service"; 
    public static final String TITLE_NAME_LINE1 = "REPORT OF ASSEMBLY";
    public static final String TITLE_NAME_LINE2 = "OF A DIAGNOSTIC X-RAY SYSTEM";
    public static final String FDA_USE_ONLY =     "FOR FDA USE ONLY";
    public static final String FORM_APPROVAL =    "Form Approved: OMB No. 0910-0025.";
    public static final String FORM_EXPIRATION_DATE = "Expiration Date: May 31, 2010";
    
    /**
     * Shared top padding for several borderless cells in the title and OMB tables. It must be
     * assigned before those tables are constructed, because they read it through the outer
     * reference inside their own constructors.
     */
    private Insets paddingHeader;


    public PDF_TableHeader()
    {
        // Three columns, so each group of three addCell calls makes one row.
        super(3);
        
        try {
            // These are relative widths that sum to 2.17. The left box gets about 0.50/2.17 ≈ 23%
            // of the table width, the title about 46% and the OMB column about 31%.
            float mCellWidths[] = {0.50f, 1.00f, 0.67f};
            setWidths(mCellWidths);
        }
        catch (DocumentException e) {
            // A DocumentException here is only printed, for example when the array length differs
            // from the column count. Construction then goes on with iText's default equal column
            // widths.
            System.out.println(new StringBuffer(" caught a ").append(e.getClass()).
                                            append("\n with message: ").append(e.getMessage()).toString());
        }
        
        // Insets takes top, left, bottom, right, so this pads 2 units on top and nothing on the
        // other sides.
        paddingHeader = new Insets(2, 0, 0, 0);
        
        // Each nested table is wrapped in a PdfPCell so it fills one column of this table. It is
        // handed this partly built instance, whose paddingHeader is already set.
        PDF_TableHeaderForFDAUse mTableHeaderForFDAUse = new PDF_TableHeaderForFDAUse(this);
        PdfPCell mCellHeaderForFDAUse = new PdfPCell(mTableHeaderForFDAUse);
        
        PDF_TableHeaderFormTitle mTableHeaderFormTitle = new PDF_TableHeaderFormTitle(this);
        PdfPCell mCellHeaderFormTitle = new PdfPCell(mTableHeaderFormTitle);
        
        PDF_TableHeaderFormNumberAndOMBInfo mTableHeaderFormNumberAndOMBInfo 
                                               = new PDF_TableHeaderFormNumberAndOMBInfo(this);
        PdfPCell mCellHeaderFormNumberAndOMBInfo = new PdfPCell(mTableHeaderFormNumberAndOMBInfo);
        
        // The addCell order sets the column order: FDA box on the left, title in the middle, OMB
        // info on the right.
        addCell(mCellHeaderForFDAUse);
        addCell(mCellHeaderFormTitle);
        addCell(mCellHeaderFormNumberAndOMBInfo);
    }
    
    
    //////////////////////////////////////////////////////////////////////////////////
    
    
    /**
     * Part 1, Header Section
     */
    private static class PDF_TableHeaderForFDAUse extends PDF_TableBase
    {
        /**
         * Back reference to the outer header, set once in the constructor.
         */
        final PDF_TableHeader tableHeader;
        
        public PDF_TableHeaderForFDAUse(PDF_TableHeader tableHeader)
        {
            super(1);
            
            this.tableHeader = tableHeader;
 
            // The first row is the centered label in a bordered cell with the inherited standard
            // padding.
            Paragraph mParagraphHeader1 = getPdfUtil().getParagraph(FDA_USE_ONLY, "FontTitleMediumBold");
            PdfPCell mCellHeader1 = getPdfUtil().getBorderCell(mParagraphHeader1, getStandardPadding());
            mCellHeader1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);    
            
            // Bordered blank line below the label.
            Paragraph mParagraphHeader2 = getPdfUtil().getParagraph(" ", "FontTitleMediumBold");
            // It uses the same font as the label, so the blank bordered row is sized like the
            // label row.
            PdfPCell mCellHeader2 = getPdfUtil().getBorderCell(mParagraphHeader2, getStandardPadding());
            
            addCell(mCellHeader1);
            addCell(mCellHeader2);
        }
        
    }

    
    //////////////////////////////////////////////////////////////////////////////////
    
    
    /**
     * Part 2, Form Title section
     */
    private static class PDF_TableHeaderFormTitle extends PDF_TableBase
    {
        final PDF_TableHeader tableHeader;
        
        public PDF_TableHeaderFormTitle(PDF_TableHeader tableHeader)
        {
            // One column, so the five cells added at the end stack as five rows in addCell order.
            super(1);
            
            this.tableHeader = tableHeader;

            // create cell Part 1, HHS Group
            Paragraph mParagraphHeaderHHS = getPdfUtil().getParagraph(TITLE_HHS, "FontTitleLarge");
            // An 8-unit top padding on the first line only separates the title block from the top
            // edge. The lines in between use the shared 2-unit top padding.
            Insets mHeaderHHSPadding = new Insets(8, 0, 0, 0);
            PdfPCell mCellHeaderHHS = getPdfUtil().getNoBorderCell(mParagraphHeaderHHS, mHeaderHHSPadding);;
            mCellHeaderHHS.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            
            // create cell, Part 2, PHS statement
            Paragraph mParagraphHeaderPHS = getPdfUtil().getParagraph(TITLE_PHS, "FontTitleMediumNormal");
            PdfPCell mCellHeaderPHS = getPdfUtil().getNoBorderCell(mParagraphHeaderPHS, tableHeader.paddingHeader);;
            mCellHeaderPHS.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            
            // create cell, Part 3, fda statement
            Paragraph mParagraphHeaderFDA = getPdfUtil().getParagraph(TITLE_FDA, "FontTitleSmall");
            PdfPCell mCellHeaderFDA = getPdfUtil().getNoBorderCell(mParagraphHeaderFDA, tableHeader.paddingHeader );;
            mCellHeaderFDA.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

            // create cell, Part 4, definition type and line 1
            Paragraph mParagraphHeaderTitleLine1 = getPdfUtil().getParagraph(TITLE_NAME_LINE1, "FontTitleLarge");
            PdfPCell mCellHeaderTitleLine1 = getPdfUtil().getNoBorderCell(mParagraphHeaderTitleLine1, tableHeader.paddingHeader);;
            mCellHeaderTitleLine1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            
            // create cell, Part 5, definition type and line 2
            Paragraph mParagraphHeaderTitleLine2 = getPdfUtil().getParagraph(TITLE_NAME_LINE2, "FontTitleLarge");
            // Top 2 like the inner lines plus 8 at the bottom, matching the 8 above the first line
            // so the block has equal space above and below.
            Insets mInsetsHeaderTitleLine2 = new Insets(2, 0, 8, 0);
            PdfPCell mCellHeaderTitleLine2 = getPdfUtil().getNoBorderCell(mParagraphHeaderTitleLine2, mInsetsHeaderTitleLine2);;
            mCellHeaderTitleLine2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            
            addCell(mCellHeaderHHS);
            addCell(mCellHeaderPHS);
            addCell(mCellHeaderFDA);
            addCell(mCellHeaderTitleLine1);
            addCell(mCellHeaderTitleLine2);
        }
        
    }

    
    //////////////////////////////////////////////////////////////////////////////////
    
    
    /**
     * Part 3, Form Number and OMB Info section
     */
    private static class PDF_TableHeaderFormNumberAndOMBInfo extends PDF_TableBase
    {
        final PDF_TableHeader tableHeader;
        
        public PDF_TableHeaderFormNumberAndOMBInfo(PDF_TableHeader tableHeader)
        {
            // One column: the OMB block sits above the TEMPORARY box.
            super(1);
            
            this.tableHeader = tableHeader;
            
            // Cell 1:  top cell with the OMB info
            PDF_TableHeaderOMBInfo mTableHeaderOMBInfo = new PDF_TableHeaderOMBInfo(tableHeader);
            PdfPCell mCellOMBInfo = new PdfPCell(mTableHeaderOMBInfo);
            getPdfUtil().setCellPadding(mCellOMBInfo, getStandardPadding());
            
            // Cell 2:  bottom cell with boxed 'TEMPORARY' label
            Paragraph mParagraphHeader = getPdfUtil().getParagraph("TEMPORARY", "FontReportNumber");
            // Null is passed for padding here, unlike the standard padding given to the other
            // bordered cells.
            PdfPCell mCellHeader = getPdfUtil().getBorderCell(mParagraphHeader, null);
            mCellHeader.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
            // The label is centered both horizontally and vertically within its box.
            mCellHeader.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);    
            
            addCell(mCellOMBInfo);
            addCell(mCellHeader);
        }
        
    }
    
    
    //////////////////////////////////////////////////////////////////////////////////
     
    
    /**
     * Table containing OMB approval and expiration date
     */
    private static class PDF_TableHeaderOMBInfo extends PDF_TableBase
    {
        final PDF_TableHeader tableHeader;
        
        public PDF_TableHeaderOMBInfo(PDF_TableHeader tableHeader)
        {
            // One column, so the approval line sits above the expiration line; both are borderless
            // with the shared 2-unit top padding.
            super(1);
            
            this.tableHeader = tableHeader;
            
            // OMB Approval cell
            Paragraph mParagraphOMBApproved = getPdfUtil().getParagraph(FORM_APPROVAL, "FontTitleSmall");
            PdfPCell mCellOMBApproved = getPdfUtil().getNoBorderCell(mParagraphOMBApproved, tableHeader.paddingHeader);
            
            // OMB Expiration Date cell
            Paragraph mParagraphOMBExpirationDate = getPdfUtil().getParagraph(FORM_EXPIRATION_DATE, "FontTitleSmall");
            PdfPCell mCellOMBExpirationDate = getPdfUtil().getNoBorderCell(mParagraphOMBExpirationDate, tableHeader.paddingHeader);
            
                        
            addCell(mCellOMBApproved);
            addCell(mCellOMBExpirationDate);
        }
        
    }
    
    
}
