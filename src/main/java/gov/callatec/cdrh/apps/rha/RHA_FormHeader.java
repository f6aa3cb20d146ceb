/*
 * Builds the report's top header as a three-column table through the RHA_TableBase superclass.
 * Three private inner classes, each a RHA_TableBaseSub, build nested tables that the constructor
 * wraps in cells. Left to right these hold the FDA-use box, the agency and form-title block, and a
 * block that nests two further tables for the OMB details and the form number. All text comes from
 * the constants declared here, and the constructor reads nothing from the data store it receives,
 * so the form number always prints as FORM_NUMBER_DEFAULT.
 */
package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;

/**
 * <p>
 * Creates the Header Information information
 * </p> 
 */
public class RHA_FormHeader extends RHA_TableBase
{
    // General
    public static final String TITLE_HHS = "DEPARTMENT OF HEALTH AND HUMAN SERVICES";
    /**
     * HeaderFormTitle adds the agency lines in the order HHS, PHS, FDA, not in the order they are
     * declared here.
     */
    public static final String TITLE_FDA = "FOOD AND DRUG ADMINISTRATION";
    public static final String TITLE_PHS = "Public Health Service";
    /**
     * The form name is split over two constants so that each line becomes its own centered cell in
     * HeaderFormTitle.
     */
    public static final String TITLE_NAME_LINE1 = "REPORT OF ASSEMBLY";
    public static final String TITLE_NAME_LINE2 = "OF A DIAGNOSTIC X-RAY SYSTEM";
    /**
     * HeaderForFDAUse shows this text in a bordered, centered cell at the top of the left column.
     */
    public static final String FDA_USE_ONLY = "FOR FDA USE ONLY";

    // OMB
    public static final String FORM_APPROVAL = "Form Approved: OMB No. 0910-0025.";
    /**
     * HeaderOMBInfo prints this text verbatim below the approval line; nothing in this class
     * computes it.
     */
    public static final String FORM_EXPIRATION_DATE = "Expiration Date: May 31, 2010";

    // Report Number
    public static final String FORM_NUMBER_DEFAULT = "TEMPORARY";
    /**
     * HeaderFormNumber prints this under the form number, which is always FORM_NUMBER_DEFAULT
     * because no code here reads a number from the data store.
     */
    public static final String FORM_NUMBER_MESSAGE = "Not an official copy and Not for submittal";
    
    
    /**
     * A single Insets object, 2 on top and 0 on the other sides, pads several cells across the
     * inner classes. java.awt.Insets has public mutable fields, so changing this object would
     * change the padding of every cell built from it afterwards.
     */
    private Insets paddingHeader = new Insets(2,0,0,0);
    
    
        
    /**
     * The constructor for this class.
     *
     * @param aDataStore     Set the DataStore
     * @param aPdfWriter     A PdfWriter instance.
     * @param aPdfUtil       A Pdf Utility Wrapper instance.
     */
    public RHA_FormHeader(XML_DataStore aDataStore, PdfWriter aPdfWriter, RHA_PdfUtil aPdfUtil)
    {
       // Gives the superclass a column count of 3 and one width per column; the data store is
       // passed on but not read here. As relative widths, 0.50 + 1.0 + 0.67 = 2.17, so the title
       // column gets about 46%, the FDA box about 23% and the form-number block about 31%.
       super(aDataStore, 
             aPdfWriter, 
             aPdfUtil, 
             3,
             new float[] {0.50F, 1.0f, 0.67F});
       
       // Each section is a nested table built in its inner class constructor and wrapped in a
       // PdfPCell, so that it fills one column of this outer table.
       HeaderForFDAUse mHeaderForFDAUse = new HeaderForFDAUse();
       PdfPCell mCellHeaderForFDAUse = new PdfPCell(mHeaderForFDAUse);       
       
       HeaderFormTitle mHeaderFormTitle = new HeaderFormTitle();
       PdfPCell mCellHeaderFormTitle = new PdfPCell(mHeaderFormTitle);
       
       HeaderFormNumberAndOMBInfo mHeaderFormNumberAndOMBInfo = new HeaderFormNumberAndOMBInfo();
       PdfPCell mCellHeaderFormNumberAndOMBInfo = new PdfPCell(mHeaderFormNumberAndOMBInfo);
       
       
       // The cells are added in the same order as the widths given to the superclass, so the FDA
       // box, the title and the number block take the narrow, wide and medium columns.
       addCell(mCellHeaderForFDAUse);
       addCell(mCellHeaderFormTitle);
       addCell(mCellHeaderFormNumberAndOMBInfo);
       
    }
    
    /**
     * Builds the left column: the FDA-use label in a bordered, centered cell, then a second
     * bordered cell holding a single space. Both cells use the standard padding from the PDF
     * utility.
     */
    private class HeaderForFDAUse extends RHA_TableBaseSub
    {
        /**
         * Create the table.
         */
        public HeaderForFDAUse()
        {
            Paragraph mParagraphHeader1 = getPdfUtil().getParagraph(FDA_USE_ONLY, "FontTitleMediumBold");
            PdfPCell mCellHeader1 = getPdfUtil().getBorderCell(mParagraphHeader1, getPdfUtil().getStandardPadding());
            mCellHeader1.setHorizontalAlignment(Element.ALIGN_CENTER);

            // Because this paragraph holds only one space, the second bordered cell prints no
            // visible text.
            Paragraph mParagraphHeader2 = getPdfUtil().getParagraph(" ", "FontTitleMediumBold");
            PdfPCell mCellHeader2 = getPdfUtil().getBorderCell(mParagraphHeader2, getPdfUtil().getStandardPadding());           
           
            addCell(mCellHeader1);
            addCell(mCellHeader2);
        } 
    }
    
    /**
     * Builds the middle column from five borderless, centered cells: HHS, PHS and FDA, then the
     * two form-name lines. The first cell gets 8 on top, the middle three use the shared padding
     * of 2 on top, and the last gets 2 on top and 8 at the bottom.
     */
    private class HeaderFormTitle extends RHA_TableBaseSub
    {
        /**
         * Create the table.
         */
        public HeaderFormTitle()
        {
            Paragraph mParagraphHeaderHHS = getPdfUtil().getParagraph(TITLE_HHS, "FontTitleLarge");
            // Insets takes top, left, bottom and right in that order, so this pads 8 above the
            // cell and nothing on its other sides.
            Insets mHeaderHHSPadding = new Insets(8,0,0,0);
            PdfPCell mCellHeaderHHS = getPdfUtil().getNoBorderCell(mParagraphHeaderHHS, mHeaderHHSPadding);
            mCellHeaderHHS.setHorizontalAlignment(Element.ALIGN_CENTER);

            Paragraph mParagraphHeaderPHS = getPdfUtil().getParagraph(TITLE_PHS, "FontTitleMediumNormal");
            PdfPCell mCellHeaderPHS = getPdfUtil().getNoBorderCell(mParagraphHeaderPHS, paddingHeader);
            mCellHeaderPHS.setHorizontalAlignment(Element.ALIGN_CENTER);
            
            Paragraph mParagraphHeaderFDA = getPdfUtil().getParagraph(TITLE_FDA, "FontTitleSmall");
            PdfPCell mCellHeaderFDA = getPdfUtil().getNoBorderCell(mParagraphHeaderFDA,paddingHeader);
            mCellHeaderFDA.setHorizontalAlignment(Element.ALIGN_CENTER);            
            
            Paragraph mParagraphHeaderTitleLine1 = getPdfUtil().getParagraph(TITLE_NAME_LINE1, 
                                                                             "FontTitleLarge");
            PdfPCell mCellHeaderTitleLine1 = getPdfUtil().getNoBorderCell(mParagraphHeaderTitleLine1, paddingHeader);
            mCellHeaderTitleLine1.setHorizontalAlignment(Element.ALIGN_CENTER);  
            
            Paragraph mParagraphHeaderTitleLine2 = getPdfUtil().getParagraph(TITLE_NAME_LINE2, "FontTitleLarge");
            // This pads 2 above, like the shared padding, plus 8 below, which closes off the
            // block.
            Insets mInsetsHeaderTitleLine2 = new Insets(2,0,8,0);
            PdfPCell mCellHeaderTitleLine2 = getPdfUtil().getNoBorderCell(mParagraphHeaderTitleLine2, mInsetsHeaderTitleLine2);
            mCellHeaderTitleLine2.setHorizontalAlignment(Element.ALIGN_CENTER);
            
            addCell(mCellHeaderHHS);
            addCell(mCellHeaderPHS);
            addCell(mCellHeaderFDA);
            addCell(mCellHeaderTitleLine1);
            addCell(mCellHeaderTitleLine2);
        } 
    }
    
    /**
     * Builds the right column from two nested tables, the OMB details first and the form number
     * second. Each table is wrapped in a cell with the standard padding.
     */
    private class HeaderFormNumberAndOMBInfo extends RHA_TableBaseSub
    {
        /**
         * Create the table.
         */
        public HeaderFormNumberAndOMBInfo()
        {            
            HeaderOMBInfo mTableHeaderOMBInfo = new HeaderOMBInfo();
            PdfPCell mCellOMBInfo = new PdfPCell(mTableHeaderOMBInfo);
            getPdfUtil().setCellPadding(mCellOMBInfo,getPdfUtil().getStandardPadding());
            
            HeaderFormNumber mTableHeaderFormNumber = new HeaderFormNumber();
            PdfPCell mCellFormNumber = new PdfPCell(mTableHeaderFormNumber);
            getPdfUtil().setCellPadding(mCellFormNumber,getPdfUtil().getStandardPadding());
            // Middle alignment places the form-number table at the vertical center of its cell.
            mCellFormNumber.setVerticalAlignment(Element.ALIGN_MIDDLE);
           
            addCell(mCellOMBInfo);
            addCell(mCellFormNumber);
        } 
    }
    
    // Embedded inner class 
    private class HeaderOMBInfo extends RHA_TableBaseSub
    {
        /**
         * Create the table.
         */
        public HeaderOMBInfo()
        {
            // Two borderless cells with the shared top padding hold the approval line, then the
            // expiration line.
            Paragraph mParagraphOMBApproved = getPdfUtil().getParagraph(FORM_APPROVAL, "FontTitleSmall");
            PdfPCell mCellOMBApproved = getPdfUtil().getNoBorderCell(mParagraphOMBApproved, paddingHeader);
           
            Paragraph mParagraphOMBExpirationDate = getPdfUtil().getParagraph(FORM_EXPIRATION_DATE, "FontTitleSmall");
            PdfPCell mCellOMBExpirationDate = getPdfUtil().getNoBorderCell(mParagraphOMBExpirationDate,paddingHeader);
            
            addCell(mCellOMBApproved);
            addCell(mCellOMBExpirationDate);           
        } 
    }
    
    /**
     * Prints the fixed form number and the not-official message, each in its own centered cell.
     */
    private class HeaderFormNumber extends RHA_TableBaseSub
    {
        /**
         * Create the table.
         */
        public HeaderFormNumber()
        {            
            Paragraph mParagraphFormNumber = getPdfUtil().getParagraph(FORM_NUMBER_DEFAULT, "FontReportNumber");
            // This cell alone gets null rather than an Insets for its padding, and it is centered
            // both horizontally and vertically.
            PdfPCell mCellFormNumberr = getPdfUtil().getNoBorderCell(mParagraphFormNumber, null);
            mCellFormNumberr.setHorizontalAlignment(Element.ALIGN_CENTER);
            mCellFormNumberr.setVerticalAlignment(Element.ALIGN_MIDDLE);
           
            Paragraph mParagraphNotOfficial = getPdfUtil().getParagraph(FORM_NUMBER_MESSAGE, "FontTitleSmall");
            PdfPCell mCellNotOfficial = getPdfUtil().getNoBorderCell(mParagraphNotOfficial,paddingHeader);
            mCellNotOfficial.setHorizontalAlignment(Element.ALIGN_CENTER);
            
            addCell(mCellFormNumberr);
            addCell(mCellNotOfficial);           
        } 
    }
    
}
