package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;
import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * Base PDF Table assuming having a FDA 2579 data store
 * and a PDF writer object.  Provide style definitions
 * that all classes can use in their builds.  
 *
 */
public class PDF_TableBase
     extends PdfPTable 
{
  
  /**
   * Style names registered below; table builders use them to pick fonts from the shared style
   * properties.
   */
  public final static String STYLE_FONT_TITLE_SMALL         = "FontTitleSmall";
  public final static String STYLE_FONT_TITLE_MEDIUM_NORMAL = "FontTitleMediumNormal";
  public final static String STYLE_FONT_TITLE_MEDIUM_BOLD   = "FontTitleMediumBold";
  public final static String STYLE_FONT_TITLE_LARGE          = "FontTitleLarge";
  public final static String STYLE_FONT_REPORT_NUMBER       = "FontReportNumber";
  public final static String STYLE_FONT_LABEL_NORMAL        = "FontLabelNormal";
  public final static String STYLE_FONT_LABEL_BOLD          = "FontLabelBold";
  public final static String STYLE_FONT_LABEL_NOTE          = "FontLabelNote";
  public final static String STYLE_FONT_OPTION_SELECTION    = "FontOptionSelection";

  /**
   * Point sizes; the title sizes match those used in the report output.
   */
  public final static int FONT_SMALL_SIZE                   = 6;
  public final static int FONT_MEDIUM_SIZE                  = 8;
  public final static int FONT_LARGE_SIZE                   = 9;
  /**
   * Used only for the report number font, drawn in dark gray.
   */
  public final static int FONT_VERY_LARGE_SIZE              = 14;

  // sizes of labels and options
  public final static int FONT_LABEL_SIZE                   = 6;
  /**
   * Options are one point larger than labels (7 vs 6).
   */
  public final static int FONT_OPTION_SIZE                  = 7;

  
  // Shared by all tables
  private static X2P_DataStore  dataStore;
  /**
   * These fields are static, so every table shares the writer, data store and style utility set by
   * the most recent three-argument constructor.
   */
  private static PdfWriter      pdfWriter;
  private static PDF_Util       pdfUtil;
  
  /** 
   * Initialize instance variables, setup default styling
   * 
   * @param aColumnCount
   */
  public PDF_TableBase (int aColumnCount)
  {
  
    // Reuses the shared store and writer; a table built this way before any three-argument
    // construction gets nulls.
    this (dataStore, pdfWriter, aColumnCount);
    
  } // PDF_TableBase


  /** 
   * Initialize instance variables, setup default styling
   * 
   * @param aDataStore
   * @param aPdfWriter
   * @param aColumnCount
   */
  public PDF_TableBase (X2P_DataStore   aDataStore,
                        PdfWriter  aPdfWriter,
                        int             aColumnCount)
  {
    
    // super() must come first, so the shared fields are only set after the PdfPTable base is
    // built.
    super (aColumnCount);
    dataStore = aDataStore;
    pdfWriter = aPdfWriter;
    
    //--------------------------------------------------
    // apply custom styling used across all sub tables
    pdfUtil = new PDF_Util();
    
    // Every construction makes a new PDF_Util and re-registers all styles, replacing the shared
    // one used by earlier tables.
    PDF_StyleProperties  mStyleProperties = pdfUtil.getStyleProperties();
    // start with default style properties
    mStyleProperties.initDefaultStyleProperties();
    
    // define fonts
    mStyleProperties.setFont (STYLE_FONT_TITLE_SMALL,
                              Font.HELVETICA,
                              FONT_SMALL_SIZE, 
                              Font.NORMAL);
    mStyleProperties.setFont (STYLE_FONT_TITLE_MEDIUM_NORMAL,
                              Font.HELVETICA,
                              FONT_MEDIUM_SIZE, 
                              Font.NORMAL);
    mStyleProperties.setFont (STYLE_FONT_TITLE_MEDIUM_BOLD,
                              Font.HELVETICA,
                              FONT_MEDIUM_SIZE, 
                              Font.BOLD);
    mStyleProperties.setFont (STYLE_FONT_TITLE_LARGE,
                              Font.HELVETICA,
                              FONT_LARGE_SIZE, 
                              Font.BOLD);
    // The only style given a color; it takes RGB parts rather than a Color object.
    mStyleProperties.setFont (STYLE_FONT_REPORT_NUMBER,
                              Font.HELVETICA,
                              FONT_VERY_LARGE_SIZE, 
                              Font.NORMAL,
                              Color.DARK_GRAY.getRed(),
                              Color.DARK_GRAY.getGreen(),
                              Color.DARK_GRAY.getBlue());
    mStyleProperties.setFont (STYLE_FONT_LABEL_NORMAL,
                              Font.HELVETICA,
                              FONT_LABEL_SIZE, 
                              Font.NORMAL);
    mStyleProperties.setFont (STYLE_FONT_LABEL_BOLD,
                              Font.HELVETICA,
                              FONT_LABEL_SIZE, 
                              Font.BOLD);
    mStyleProperties.setFont (STYLE_FONT_LABEL_NOTE,
                              Font.HELVETICA,
                              FONT_LABEL_SIZE, 
                              Font.ITALIC);
    mStyleProperties.setFont (STYLE_FONT_OPTION_SELECTION,
                              Font.HELVETICA,
                              FONT_OPTION_SIZE, 
                              Font.NORMAL);
 
    // properties are set and registered
    
    // allow table to split at the row level
    this.setSplitLate(false);
    
  } // PDF_TableBase

  
  /** Return the class data store object */
  protected X2P_DataStore getDataStore()
  {
    
    // Returns the shared store, not one held by this instance.
    return dataStore;
    
  } // getDataStore

  
  /** Return the class pdf utility object */
  protected PDF_Util getPdfUtil()
  {
    
    return pdfUtil;
    
  } // getPdfUtil

  /** Return the class pdf writer object */
  protected PdfWriter getPdfWriter()
  {
    
    return pdfWriter;
    
  } // getPdfWriter

  
  /** Get the standard padding definition from PDF_StyleProperties */
  protected Insets getStandardPadding ()
  {

    // The "StylePadding..." and "StyleFont..." names used in this class are not registered here,
    // so they must already exist in the style properties.
    return pdfUtil.getStyleProperties()
                  .getPadding("StylePaddingStandard");
  
  } // getStandardPadding

  
  /** Get the padding definition from PDF_StyleProperties, for the first row of lists */
  protected Insets getFirstRowListPadding ()
  {

    return pdfUtil.getStyleProperties()
                  .getPadding("StylePaddingListFirstRow");
  
  } // getFirstRowListPadding

  
  /** Get the padding definition from PDF_StyleProperties, for lists after first row */
  protected Insets getRowListPadding ()
  {

    return pdfUtil.getStyleProperties()
                  .getPadding("StylePaddingListRow");
  
  } // getRowListPadding

  
  /** 
   * Using the specified Style Font, render the displayed label string
   * on the provided cell and return it to caller to use
   * 
   * @param aHeaderText
   * @return cell
   */
  public PdfPCell getSectionHeaderCell (String aHeaderText)
  {
    
    PdfPCell mHeaderCell = 
      new PdfPCell(new Paragraph (aHeaderText,
                                  pdfUtil.getFont ("StyleFontHeader")));
    // Padding is set in points directly, not taken from the style properties.
    mHeaderCell.setPaddingTop(0);
    mHeaderCell.setPaddingLeft(4);
    mHeaderCell.setPaddingBottom(3);
    mHeaderCell.setPaddingRight(4);
    
    // set to no borders
    mHeaderCell.setBorder(PdfPCell.NO_BORDER);    
    
    // return with requested cell
    return mHeaderCell;
    
  } // getSectionHeaderCell
  
  
  /**
   * If the value exists, add the header cell and the data cell.
   * The data cells are appended to the provided table.
   * 
   * @param aTable
   * @param aHeaderText
   * @param aDataText
   */
  public void addHeaderAboveDataCellToTable (PdfPTable aTable,
                                             String    aHeaderText,
                                             String    aDataText)
  {
    
    // Empty note text and note style mean no note is shown next to the header.
    pdfUtil.addHeaderAboveDataCellToTable (aTable,
                                           aHeaderText,
                                           STYLE_FONT_LABEL_BOLD,
                                           "",
                                           "",
                                           aDataText,
                                           "StyleFontData",
                                           "StylePaddingListFirstRow");
    
  } // addHeaderAboveDataCellToTable

  
  /**
   * If the value exists, add the header cell and the data cell.
   * The data cells are appended to the provided table.
   * Additionally, a note text may be provided and displayed next to
   * the header field.
   * 
   * @param aTable
   * @param aHeaderText
   * @param aNoteText
   * @param aDataText
   */
  public void addHeaderAboveDataCellToTable (PdfPTable   aTable,
                                             String      aHeaderText,
                                             String      aNoteText,
                                             String      aDataText)
  {
    
    // Same as the three-argument form, but with a note shown in the italic note style.
    pdfUtil.addHeaderAboveDataCellToTable (aTable,
                                           aHeaderText,
                                           STYLE_FONT_LABEL_BOLD,
                                           aNoteText,
                                           STYLE_FONT_LABEL_NOTE,
                                           aDataText,
                                           "StyleFontData",
                                           "StylePaddingListFirstRow");
    
  } // addHeaderAboveDataCellToTable
  
  
  /**
   * If the values exists, add the header cell and the data cell.
   * The data header is constructed above the first value.  The
   * list of values are appended in the same cell, inline along
   * with the header.
   * The data cells are appended to the provided table.
   * 
   * @param aTable
   * @param aHeaderText
   * @param aDataText
   */
  public void addHeaderAboveDataListCellToTable (PdfPTable    aTable,
                                                 String       aHeaderText,
                                                 ArrayList    aDataText)
  {

    // The first value gets the first-row padding and the later values get the list-row padding.
    pdfUtil.addHeaderAboveDataListCellToTable (aTable,
                                               aHeaderText,
                                               STYLE_FONT_LABEL_BOLD,
                                               "",
                                               "",
                                               aDataText,
                                               "StyleFontData",
                                               "StylePaddingListFirstRow",
                                               "StylePaddingListRow");

  } // addHeaderAboveDataListCellToTable
  
  
} // PDF_TableBase
