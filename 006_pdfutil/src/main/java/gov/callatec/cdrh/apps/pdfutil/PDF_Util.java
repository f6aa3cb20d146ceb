/*
 * Builds iText paragraphs, phrases and table cells for form-like PDF output, and stamps text onto
 * existing PDF pages. Every font and padding is looked up by style name in a shared
 * PDF_StyleProperties instance, so replacing that instance restyles all later output. The
 * header/data helpers at the top of the chain build a header paragraph and one or more data
 * paragraphs, wrap them in borderless cells, and append them to a caller's table in order. The
 * stamping methods write one line of text into a PdfStamper's over-content, either on one page or
 * on each page from 1 to a given count, and report failure as false instead of throwing.
 */
package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfStamper;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;

public class PDF_Util {
   /**
    * A fresh instance holds no entries until initDefaultStyleProperties or a setter is called on
    * it. Until then every font falls back to getFont's built-in defaults and every padding is
    * zero.
    */
   private PDF_StyleProperties styleProperties = new PDF_StyleProperties();  
   
   public void setStyleProperties(PDF_StyleProperties aStyleProperties) { styleProperties = aStyleProperties; }
   
   public PDF_StyleProperties getStyleProperties() { return styleProperties; }
   
   public Font getFont(String aFontStyleName) { return styleProperties.getFont(aFontStyleName); }   

   public Insets getPadding(String aPaddingStyleName) { return styleProperties.getPadding(aPaddingStyleName); }
   
   /**
    * Draws the box as text, "[X] " or "[ ] " including a trailing space, so it lines up only in a
    * fixed-width font.
    */
   public Phrase getPhraseCheckBox(boolean aSelected, String aFontStyleName) {
      String mCheckBox;
      if (aSelected) mCheckBox = "[X]"; else mCheckBox = "[ ]";
      return new Phrase(mCheckBox + " ", getFont(aFontStyleName));
   }
   
   /**
    * Uses the Courier style so checked and unchecked boxes have the same width.
    */
   public Phrase getPhraseCheckBox(boolean aSelected) {
      return getPhraseCheckBox(aSelected, PDF_StyleProperties.STYLE_FONT_FIXED);
   }
   
   public Phrase getPhraseRadioButton(boolean aSelected, String aFontStyleName) {
      String mRadioButton;
      if (aSelected) mRadioButton = "(\u2022)"; else mRadioButton = "( )";
      return new Phrase(mRadioButton + " ", getFont(aFontStyleName));
   }
   
   public Phrase getPhraseRadioButton(boolean aSelected) {
      return getPhraseRadioButton(aSelected, PDF_StyleProperties.STYLE_FONT_FIXED);
   }
   
   /**
    * Left-pads with spaces to aWidth characters, so the value is right-aligned inside the
    * brackets. For example, "42" with width 5 pads 3 spaces to give "[   42] ". A value longer
    * than aWidth gets no padding and is not cut. A null aValue throws NullPointerException.
    */
   public Phrase getPhraseTextBox(String aValue, int aWidth, String aFontStyleName) {
      String mNewText = aValue;
      int mPadWidthNeeded = aWidth - aValue.length();      
      for (int i = 0; i < mPadWidthNeeded; i++)
         mNewText = " " + mNewText;
      return new Phrase("[" + mNewText + "] ", getFont(aFontStyleName));
   }
   
   public Phrase getPhraseTextBox(String aValue, int aWidth) {
      return getPhraseTextBox(aValue, aWidth, PDF_StyleProperties.STYLE_FONT_FIXED);
   }
   
   public Paragraph getParagraph(String aText, String aFontStyleName) {
      Paragraph mParagraph = new Paragraph();
      mParagraph.add(new Phrase(aText, getFont(aFontStyleName)));
      return mParagraph;      
   }   
   
   /**
    * The note becomes a second phrase with its own font, set off from the text by one leading
    * space.
    */
   public Paragraph getParagraphTextWithNote(String aText, String aTextFontStyleName, 
         String aNoteText, String aNoteFontStyleName) {
      Paragraph mParagraph = new Paragraph();
      mParagraph.add(new Phrase(aText, getFont(aTextFontStyleName)));
      mParagraph.add(new Phrase(" " + aNoteText, getFont(aNoteFontStyleName)));
      return mParagraph;
   }   
   
   public Paragraph getParagraphTextWithNote(String aText, String aTextFontStyleName, String aNoteText) {
      return getParagraphTextWithNote(aText, aTextFontStyleName, aNoteText, PDF_StyleProperties.STYLE_FONT_NOTE);
   }
   
   /**
    * The box phrase always uses the fixed-font style. aTextFontStyleName applies only to the label
    * that follows the box.
    */
   public Paragraph getParagraphCheckBox(String aText, boolean aChecked, String aTextFontStyleName) {
      Paragraph mParagraph = new Paragraph();
      mParagraph.add(getPhraseCheckBox(aChecked));
      mParagraph.add(new Phrase(aText, getFont(aTextFontStyleName)));
      return mParagraph;
   }
   
   public Paragraph getParagraphCheckBox(String aText, boolean aChecked) {
      return getParagraphCheckBox(aText, aChecked, PDF_StyleProperties.STYLE_FONT_DATA);
   }
   
   public Paragraph getParagraphRadioButton(String aText, boolean aChecked, String aTextFontStyleName) {
      Paragraph mParagraph = new Paragraph();
      mParagraph.add(getPhraseRadioButton(aChecked));
      mParagraph.add(new Phrase(aText, getFont(aTextFontStyleName)));
      return mParagraph;
   }
   
   public Paragraph getParagraphRadioButton(String aText, boolean aChecked) {
      return getParagraphRadioButton(aText, aChecked, PDF_StyleProperties.STYLE_FONT_DATA);
   }
   
   /**
    * The value box comes before the label text and uses the fixed-font style, with no space added
    * beyond the one the box phrase ends with.
    */
   public Paragraph getParagraphTextBox(String aText, String aValue, int aWidth, String aTextFontStyleName) {
      Paragraph mParagraph = new Paragraph();
      mParagraph.add(getPhraseTextBox(aValue, aWidth));
      mParagraph.add(new Phrase(aText, getFont(aTextFontStyleName)));
      return mParagraph;
   }
   
   /**
    * Builds a text-box paragraph, the same as getParagraphTextBox, with the label in the data
    * font.
    */
   public Paragraph getParagraphRadioButton(String aText, String aValue, int aWidth) {
      return getParagraphTextBox(aText, aValue, aWidth, PDF_StyleProperties.STYLE_FONT_DATA);
   }
   
   /**
    * Fonts from getFont are new objects, so setting the foreground here does not change the stored
    * style. The cell keeps iText's default border, but coloured with aBorder.
    */
   public PdfPCell getCell(String aText, String aTextFontStyleName, Insets aPadding,
           Color aForeground, Color aBackground, Color aBorder) {
      Font mFont = getFont(aTextFontStyleName);
      mFont.setColor(aForeground);
      PdfPCell mCell = new PdfPCell(new Paragraph(aText, mFont));
      setCellPadding(mCell, aPadding);
      mCell.setBackgroundColor(aBackground);      
      mCell.setBorderColor(aBorder);
      return mCell;
   }   
   
   /**
    * A null aPadding is accepted and becomes zero padding in setCellPadding.
    */
   public PdfPCell getCell(Paragraph aParagraph, Insets aPadding, boolean aBorder) {
      PdfPCell mCell = new PdfPCell(aParagraph);
      if (!aBorder) mCell.setBorder(PdfPCell.NO_BORDER);
      setCellPadding(mCell, aPadding);
      return mCell;
   }
   
   public PdfPCell getBorderCell(Paragraph aParagraph, Insets aPadding) {
      return getCell(aParagraph, aPadding, true);
   }
   
   public PdfPCell getNoBorderCell(Paragraph aParagraph, Insets aPadding) {
      return getCell(aParagraph, aPadding, false);
   }
   
   public void setCellPadding(PdfPCell aCell, Insets aPadding) {
      // A null padding is treated as zero on every side instead of failing.
      if (aPadding == null) aPadding = new Insets(0,0,0,0);
      aCell.setPaddingTop(aPadding.top);
      aCell.setPaddingLeft(aPadding.left);
      aCell.setPaddingBottom(aPadding.bottom);
      aCell.setPaddingRight(aPadding.right);
   }
   
   /**
    * Wraps a nested table as a borderless single-column cell, so it can be placed inside an outer
    * table.
    */
   public PdfPCell getCellForTable(PdfPTable aTableDetail) {
      PdfPCell mCellDetail = new PdfPCell(aTableDetail);
      mCellDetail.setBorder(PdfPCell.NO_BORDER);
      mCellDetail.setColspan(1);
      return mCellDetail;
   }
   
   /**
    * Appends exactly two cells, header then data. Whether the data lands below the header depends
    * on the table having one column. aNoteText and aDataText must not be null, because their
    * lengths are read.
    */
   public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, 
           String aHeaderFontStyleName, String aNoteText, String aNoteFontStyleName, 
           String aDataText, String aDataFontStyleName, String aDataPaddingStyleName) {
      // Create header cell
      Paragraph mParagraphHeader;
      // An empty note gives a plain header, so no stray leading space is added.
      if (aNoteText.length() > 0)
         mParagraphHeader = getParagraphTextWithNote(aHeaderText, aHeaderFontStyleName, 
                 aNoteText, aNoteFontStyleName);
      else
         mParagraphHeader = getParagraph(aHeaderText, aHeaderFontStyleName);
      // The header cell gets no padding. Only the data cell uses a named padding style.
      PdfPCell mCellHeader = getNoBorderCell(mParagraphHeader, null);
      
      // Create data cell (use a single space if the data text is empty)
      if (aDataText.length() == 0) aDataText = " ";
      // An empty value was replaced by one space just above, so the data cell still holds a line
      // of text.
      Paragraph mParagraphData = getParagraph(aDataText, aDataFontStyleName);
      PdfPCell mCellData = getNoBorderCell(mParagraphData, getPadding(aDataPaddingStyleName));
      
      // Add header and data cells to table
      aTable.addCell(mCellHeader);
      aTable.addCell(mCellData);
   }
   
   /**
    * The empty strings select the plain header, so the note font name is never used.
    */
   public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aDataText) {
      addHeaderAboveDataCellToTable(aTable, aHeaderText, PDF_StyleProperties.STYLE_FONT_HEADER,
         "", "", aDataText, PDF_StyleProperties.STYLE_FONT_DATA, 
         PDF_StyleProperties.STYLE_PADDING_LISTFIRSTROW);
   }
   
   public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, String aDataText) {
      addHeaderAboveDataCellToTable(aTable, aHeaderText, PDF_StyleProperties.STYLE_FONT_HEADER,
         aNoteText, PDF_StyleProperties.STYLE_FONT_NOTE, aDataText, PDF_StyleProperties.STYLE_FONT_DATA, 
         PDF_StyleProperties.STYLE_PADDING_LISTFIRSTROW);
   }
   
   /**
    * Appends the header cell, then one cell for each non-blank list entry. Entries are trimmed,
    * and blank ones add no cell. Each entry must be a non-null String, or the cast or trim throws.
    */
   public void addHeaderAboveDataListCellToTable(PdfPTable aTable, String aHeaderText, 
           String aHeaderFontStyleName, String aNoteText, String aNoteFontStyleName, 
           ArrayList aDataText, String aDataFontStyleName, String aDataFirstPaddingStyleName, 
           String aDataOtherPaddingStyleName) {
      // Create header cell
      Paragraph mParagraphHeader;
      if (aNoteText.length() > 0)
         mParagraphHeader = getParagraphTextWithNote(aHeaderText, aHeaderFontStyleName, 
                 aNoteText, aNoteFontStyleName);
      else
         mParagraphHeader = getParagraph(aHeaderText, aHeaderFontStyleName);
      PdfPCell mCellHeader = getNoBorderCell(mParagraphHeader, null);
      
      // Add header cell to table
      aTable.addCell(mCellHeader);
      
      // Create and add a data cell for each data row in the arraylist
      if ((aDataText != null) && (aDataText.size() > 0)) { 
         for (int i = 0; i < aDataText.size(); i++) {
            String mDataRowText = ((String)aDataText.get(i)).trim();
            if (mDataRowText.length() > 0) {
               // Create data row cell 
               Paragraph mParagraphData = getParagraph(mDataRowText, aDataFontStyleName);
               Insets mRowPadding;
               // First-row padding goes by list position, not by cells added. If entry 0 is blank,
               // no cell gets first-row padding.
               if (i == 0)
                  mRowPadding = getPadding(aDataFirstPaddingStyleName);
               else
                  mRowPadding = getPadding(aDataOtherPaddingStyleName);
               PdfPCell mCellData = getNoBorderCell(mParagraphData, mRowPadding);
                  
               // Add data row cell to table
               aTable.addCell(mCellData);
            }
         }
      }
      else {
         // If no rows, create one blank data row cell
         Paragraph mParagraphData = getParagraph(" ", aDataFontStyleName);
         // A null or empty list still adds one blank cell with first-row padding, so the header is
         // never left without a data row.
         PdfPCell mCellData = getNoBorderCell(mParagraphData, getPadding(aDataFirstPaddingStyleName));
         
         // Add data row cell to table
         aTable.addCell(mCellData);
      }
   }
   
   public void addHeaderAboveDataListCellToTable(PdfPTable aTable, String aHeaderText, ArrayList aDataText) {
      addHeaderAboveDataListCellToTable(aTable, aHeaderText, PDF_StyleProperties.STYLE_FONT_HEADER,
         "", "", aDataText, PDF_StyleProperties.STYLE_FONT_DATA, 
         PDF_StyleProperties.STYLE_PADDING_LISTFIRSTROW, PDF_StyleProperties.STYLE_PADDING_LISTROW);
   }
   
   public void addHeaderAboveDataListCellToTable(PdfPTable aTable, String aHeaderText, 
           String aNoteText, ArrayList aDataText) {
      addHeaderAboveDataListCellToTable(aTable, aHeaderText, PDF_StyleProperties.STYLE_FONT_HEADER,
         aNoteText, PDF_StyleProperties.STYLE_FONT_NOTE, aDataText, PDF_StyleProperties.STYLE_FONT_DATA, 
         PDF_StyleProperties.STYLE_PADDING_LISTFIRSTROW, PDF_StyleProperties.STYLE_PADDING_LISTROW);
   }
   
   /**
    * aPage is passed to getOverContent as given, so it follows iText's 1-based page numbers. Any
    * exception, such as a page out of range, is printed and turned into a false result.
    */
   public boolean addTextContentToPage(PdfStamper aStamper, String aText,
      BaseFont aBaseFont, int aFontSize, int aAlignment, 
      int aPositionLeft, int aPositionBottom, int aAngle, int aPage) {
      boolean mResult = true;
      try {      
         PdfContentByte mOverContent = aStamper.getOverContent(aPage);
         // beginText and endText must bracket the font setting and text drawing. The font must be
         // set before showTextAligned is called.
         mOverContent.beginText();
         mOverContent.setFontAndSize(aBaseFont, aFontSize);            
         mOverContent.showTextAligned(aAlignment, aText, aPositionLeft, aPositionBottom, aAngle);
         mOverContent.endText();
      }
      catch (Exception aException) {
         mResult = false;
         System.out.println(" caught a " + aException.getClass() +
                            "\n with message: " + aException.getMessage());
         aException.printStackTrace();
      }
      return mResult;
   }
   
   /**
    * Stamps the same text at the same position on pages 1 to aPageCount. A count of 0 or less
    * draws nothing and returns true.
    */
   public boolean addTextContentAllPages(PdfStamper aStamper, String aText,
      BaseFont aBaseFont, int aFontSize, int aAlignment, 
      int aPositionLeft, int aPositionBottom, int aAngle, int aPageCount) {
      boolean mResult = true;
      try {                    
         for (int i = 1; i <= aPageCount; i++) {
            mResult = this.addTextContentToPage(aStamper, aText, aBaseFont, aFontSize, aAlignment, 
                          aPositionLeft, aPositionBottom, aAngle, i);
            // Stops at the first page that fails, so later pages are left untouched and false is
            // returned.
            if (!mResult) break;
         }
      }
      catch (Exception aException) {
         mResult = false;
         System.out.println(" caught a " + aException.getClass() +
                            "\n with message: " + aException.getMessage());
         aException.printStackTrace();
      }
      return mResult;
   }
   
}
