/*
 * Builds the top band of Form 2567 as a two-column table: the left column is an empty borderless
 * cell, and the right holds a nested table with the approval and expiration lines in two
 * borderless cells.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;

/**
 * This class supports the first section of Form 2567 - a table containing the OMB information
 */
public class CBER_Form2567OMBInfo extends CBER_TableBase
{

    public static final String TITLE_APPROVAL = "Form Approved: OMB No. 0910-0338";
    public static final String TITLE_DATE = "Expiration Date: September 30, 2008";


    /**
     * Constructor
     */
	public CBER_Form2567OMBInfo(XML_DataStore aDataStore, PdfWriter aPdfWriter,
        CBER_PdfUtil aPdfUtil)
	{
		// The 2 is the column count and the array gives relative widths, so the blank cell takes
		// 80 percent and the header 20 percent.
		super(aDataStore, aPdfWriter, aPdfUtil, 2, new float[] {.80f, .20f});
		
        PdfPCell mCellBlank = new PdfPCell();
        mCellBlank.setBorder(Rectangle.NO_BORDER);

        HeaderOMBInfo mHeaderOMBInfo = new HeaderOMBInfo();
        PdfPCell mCellHeaderOMBInfo = getPdfUtil().getCellForTable(mHeaderOMBInfo);

		// The blank cell is added first so that it fills the left column; swapping the two calls
		// would put the text in the wide column.
		addCell(mCellBlank);
		addCell(mCellHeaderOMBInfo);
	}


    /**
     * Sub-table of the form that contains the OMB and Expiration date text
     */
    private class HeaderOMBInfo extends CBER_TableBaseSub
    {

        public HeaderOMBInfo()
        {
			Paragraph mParagraphLine1 = getPdfUtil().getParagraph(TITLE_APPROVAL,
				CBER_PdfUtil.STYLE_FONT_TITLE_SMALL);
	        PdfPCell mCellLine1 = getPdfUtil().getNoBorderCell(mParagraphLine1,
		        new Insets(2, 0, 0, 0));
		
			Paragraph mParagraphLine2 = getPdfUtil().getParagraph(TITLE_DATE,
				CBER_PdfUtil.STYLE_FONT_TITLE_SMALL);
	        PdfPCell mCellLine2 = getPdfUtil().getNoBorderCell(mParagraphLine2,
		        new Insets(2, 0, 6, 0));

	        addCell(mCellLine1);
	        addCell(mCellLine2);
        }

    }

}
