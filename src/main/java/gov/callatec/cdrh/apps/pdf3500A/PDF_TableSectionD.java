/*
 * Builds the suspect medical device section of a 3500A report as a one-column PDF table whose rows
 * are nested tables. Each nested table builds itself in its constructor from values read out of
 * the inherited data store. The outer constructor adds a section header, then one cell per
 * grouping table (1–2, 3–4, 5–7, 9–10) or single-section table (8, 11), in the form's numbering
 * order. Groupings place their section tables side by side according to their column count, and
 * grouping 3–4 nests a further two-column grid for the six identifiers of item 4. Every nested
 * table receives the outer table as parent, and all reading and layout happen during construction,
 * so the outer table is complete once its constructor returns.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import gov.callatec.cdrh.apps.XML2PDF.X2P_Util;

import java.awt.Insets;
import java.util.ArrayList;

/**
 * A class that handles creating the PDF table for the
 * D.  SUSPECT MEDICAL DEVICE
 * section of an FDA 3500A report.
 *
 * This section includes:
 * 1.  Brand Name 
 * 2.  Common Device Name
 * 3.  Manufacturer Name, City and State 
 * 4.  Model #, Catalog #, Serial #, Lot #, Expiration Date, Other #
 * 5.  Operator of Device 
 * 6.  Implanted Date
 * 7.  Explanted Date
 * 8.  Is this a Single-Use Device that was reprocessed and Reused on a Patient?
 * 9.  Reprocessor Name and Address
 * 10. Device Available for Evaluation?
 * 11. ConComitant Medical Products and Therapy Dates
 *
 */

public class PDF_TableSectionD extends PDF_TableBase {

  /**
   * Title text passed to the section header cell that forms the first row of the outer table.
   */
  public static final String HEADER_SECTION      = "D. SUSPECT MEDICAL DEVICE";

  public static final String SECTION1_LABEL      = "1. Brand Name";
  public static final String SECTION2_LABEL      = "2. Common Device Name";
  public static final String SECTION3_LABEL      = "3. Manufacturer Name, City and State";
  /**
   * Item 4 is split over six labels because each identifier gets its own cell in the two-column
   * grid of PDF_TableGrouping4; only the first label carries the item number.
   */
  public static final String SECTION4_LABEL1     = "4. Model #";
  public static final String SECTION4_LABEL2     = "Catalog #";
  public static final String SECTION4_LABEL3     = "Serial #";
  public static final String SECTION4_LABEL4     = "Lot #";
  public static final String SECTION4_LABEL5     = "Expiration Date";
  public static final String SECTION4_LABEL6     = "Other #";
  public static final String SECTION5_LABEL      = "5. Operator of Device";
  public static final String SECTION6_LABEL      = "6. Implanted Date";
  public static final String SECTION7_LABEL      = "7. Explanted Date";
  public static final String SECTION8_LABEL      = "8. Is this a Single-Use Device that was reprocessed and Reused on a Patient?";
  public static final String SECTION9_LABEL      = "9. Reprocessor Name and Address";
  public static final String SECTION10_LABEL1    = "10. Device Available for Evaluation?";
  public static final String SECTION10_LABEL2    = "Returned to Manufacturer";
  /**
   * Note shown beside the item 10 header through getParagraphHeaderWithNote, as SECTION11_NOTE is
   * for item 11.
   */
  public static final String SECTION10_NOTE      = "(Do not send to FDA)";
  public static final String SECTION11_LABEL     = "11. ConComitant Medical Products and Therapy Dates";
  public static final String SECTION11_NOTE      = "(Excludes treatment of event)";

  /**
   * Option captions shared by the radio buttons of items 8 and 10.
   */
  public static final String SECTION_LABEL_YES    = "Yes";
  public static final String SECTION_LABEL_NO     = "No";
  public static final String SECTION_LABEL_NI     = "No Information";
  /**
   * Format note passed to the four-argument header/data helper for the expiration, implant and
   * explant dates; items 10 and 11 append their own literal date notes instead.
   */
  public static final String SECTION_NOTE_DATE    = "(mm/dd/yyyy)";

  /**
   * Four spaces placed after the Yes and No captions in item 8, so the three inline radio buttons
   * are separated on one line.
   */
  public static final String SECTION_SPACE = "    ";

  /**
   * Lays out the whole section; because the table has a single column, the order of the addCell
   * calls below fixes the vertical order of the rows.
   */
  public PDF_TableSectionD( ) {
    // One column, so every added cell becomes a full-width row.
    super( 1 );

    // The header row is added first, ahead of the grouping rows that are added at the end of the
    // constructor.
    PdfPCell mHeaderCell = PDF_Util.getSectionHeaderCell( HEADER_SECTION );
    addCell( mHeaderCell );

    // Grouping of sections 1 and 2
    PDF_TableGrouping1_2 mTableGrouping1_2 = new PDF_TableGrouping1_2( this );
    // Nested tables enter the outer table wrapped in a PdfPCell; grouping cells get no padding
    // here because the section cells inside them are padded.
    PdfPCell mCellGrouping1_2 = new PdfPCell( mTableGrouping1_2 );

    // Grouping of sections 3 and 4 and 4_1 thru 4_6
    PDF_TableGrouping3_4 mTableGrouping3_4 = new PDF_TableGrouping3_4( this );
    PdfPCell mCellGrouping3_4 = new PdfPCell( mTableGrouping3_4 );

    // Grouping of sections 5,6,7
    PDF_TableGrouping5_6_7 mTableGrouping5_6_7 = new PDF_TableGrouping5_6_7( this );
    PdfPCell mCellGrouping5_6_7 = new PdfPCell( mTableGrouping5_6_7 );

    //// Section 8
    PDF_TableSection8 mTableSection8 = new PDF_TableSection8( this );
    PdfPCell mCellSection8 = new PdfPCell( mTableSection8 );
    // Rows 8 and 11 have no grouping around them, so their cells are padded directly.
    PDF_Util.setCellPadding( mCellSection8, PDF_Util.getStdCellPadding() );

    // Grouping of sections 9 and 10
    PDF_TableGrouping9_10 mTableGrouping9_10 = new PDF_TableGrouping9_10( this );
    PdfPCell mCellGrouping9_10 = new PdfPCell( mTableGrouping9_10 );

    //// Section 11
    PDF_TableSection11 mTableSection11 = new PDF_TableSection11( this );
    PdfPCell mCellSection11 = new PdfPCell( mTableSection11 );
    PDF_Util.setCellPadding( mCellSection11, PDF_Util.getStdCellPadding() );

    // All nested tables are built first and added afterwards; the add order alone sets the row
    // order 1–2, 3–4, 5–7, 8, 9–10, 11.
    addCell( mCellGrouping1_2 );
    addCell( mCellGrouping3_4 );
    addCell( mCellGrouping5_6_7 );
    addCell( mCellSection8 );
    addCell( mCellGrouping9_10 );
    addCell( mCellSection11 );
  }


  /** 
   * Section Grouping 1 and 2 contains sections 1 and 2.
   */
  private static class PDF_TableGrouping1_2 extends PDF_TableBase {
    /**
     * The outer section table, handed down from PDF_TableSectionD and passed on to each nested
     * section table.
     */
    final PDF_TableSectionD parent;

    public PDF_TableGrouping1_2( final PDF_TableSectionD parent ) {
      // Two columns: item 1 on the left and item 2 on the right, in a single row.
      super( 2 );
      this.parent = parent;

      // Each section table reads its own data store values while it is being constructed.
      PDF_TableSection1 mTableSection1 = new PDF_TableSection1( parent );
      PdfPCell mCellSection1 = new PdfPCell( mTableSection1 );
      PDF_Util.setCellPadding( mCellSection1, PDF_Util.getStdCellPadding() );

      PDF_TableSection2 mTableSection2 = new PDF_TableSection2( parent );
      PdfPCell mCellSection2 = new PdfPCell( mTableSection2 );
      PDF_Util.setCellPadding( mCellSection2, PDF_Util.getStdCellPadding() );

      addCell( mCellSection1 );
      addCell( mCellSection2 );
    }
  }


  /**
   * Table Section 1 handles section 1, Brand Name.
   */
  private static class PDF_TableSection1 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection1( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;

      // The raw brand name from the data store is shown unchanged under the item 1 label.
      String mBrandName = getDataStore().getValue( "suspectMedicalDeviceInformation.brandName" );

      PDF_Util.addStdHeaderDataCellToTable( this, SECTION1_LABEL, mBrandName );
    }
  }


  /**
   * Table Section 2 handles section 2, Common Device Name
   */
  private static class PDF_TableSection2 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection2( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;

      String mCommonName = getDataStore().getValue( "suspectMedicalDeviceInformation.commonDeviceName" );

      // length() is called directly on these values, so the store must return a non-null string
      // for each key; an empty string counts as missing.
      String mProductCode = getDataStore().getValue( "suspectMedicalDeviceInformation.codeDeviceProduct" );
      // The code is prefixed only when present, so an empty code stays empty and the checks below
      // still treat it as missing.
      if( mProductCode.length() > 0 ) mProductCode = "Product Code: " + mProductCode;

      // Joins whichever parts exist: name "Pump" with code "ABC" gives "Pump, Product Code: ABC";
      // the name alone gives "Pump"; the code alone gives "Product Code: ABC"; with neither, the
      // data text stays empty while the label still prints.
      String mDataText = "";
      if( mCommonName.length() > 0 && mProductCode.length() > 0 ) {
        mDataText = mCommonName + ", " + mProductCode;
      }
      else if( mCommonName.length() > 0 ) {
        mDataText = mCommonName;
      }
      else if( mProductCode.length() > 0 ) {
        mDataText = mProductCode;
      }
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION2_LABEL, mDataText );
    }
  }


  /**
   * Section Grouping 3 and 4 contains sections 3 and 4.
   */
  private static class PDF_TableGrouping3_4 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableGrouping3_4( final PDF_TableSectionD parent ) {
      // Two columns: the manufacturer address on the left and the item 4 identifier grid on the
      // right.
      super( 2 );
      this.parent = parent;

      PDF_TableSection3 mTableSection3 = new PDF_TableSection3( parent );
      PdfPCell mCellSection3 = new PdfPCell( mTableSection3 );
      PDF_Util.setCellPadding( mCellSection3, PDF_Util.getStdCellPadding() );

      PDF_TableGrouping4 mTableGrouping4 = new PDF_TableGrouping4( parent );
      // The identifier grid cell is left unpadded, since its six inner cells carry their own
      // padding.
      PdfPCell mCellGrouping4 = new PdfPCell( mTableGrouping4 );

      addCell( mCellSection3 );
      addCell( mCellGrouping4 );
    }
  }


  /**
   * Table Section 3 handles section 3, Manufacturer Name, City and State
   */
  private static class PDF_TableSection3 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection3( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;

      // The manufacturer address is fetched as a list and passed to the list overload of
      // addStdHeaderDataCellToTable, which places it under the item 3 label.
      ArrayList mCompanyAddress  = getDataStore().getCompanyAddress( "suspectMedicalDeviceInformation.deviceManufacturer", true );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION3_LABEL, mCompanyAddress );
    }
  }


  /**
   * Section Grouping 4 contains section 4.
   */
  private static class PDF_TableGrouping4 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableGrouping4( final PDF_TableSectionD parent ) {
      // Two columns holding six cells fill three rows from left to right: Model/Catalog,
      // Serial/Lot, Expiration/Other.
      super( 2 );
      this.parent = parent;

      PDF_TableSection4_1 mTableSection4_1 = new PDF_TableSection4_1( parent );
      PdfPCell mCellSection4_1 = new PdfPCell( mTableSection4_1 );
      PDF_Util.setCellPadding( mCellSection4_1, PDF_Util.getStdCellPadding() );

      PDF_TableSection4_2 mTableSection4_2 = new PDF_TableSection4_2( parent );
      PdfPCell mCellSection4_2 = new PdfPCell( mTableSection4_2 );
      PDF_Util.setCellPadding( mCellSection4_2, PDF_Util.getStdCellPadding() );

      PDF_TableSection4_3 mTableSection4_3 = new PDF_TableSection4_3( parent );
      PdfPCell mCellSection4_3 = new PdfPCell( mTableSection4_3 );
      PDF_Util.setCellPadding( mCellSection4_3, PDF_Util.getStdCellPadding() );

      PDF_TableSection4_4 mTableSection4_4 = new PDF_TableSection4_4( parent );
      PdfPCell mCellSection4_4 = new PdfPCell( mTableSection4_4 );
      PDF_Util.setCellPadding( mCellSection4_4, PDF_Util.getStdCellPadding() );

      PDF_TableSection4_5 mTableSection4_5 = new PDF_TableSection4_5( parent );
      PdfPCell mCellSection4_5 = new PdfPCell( mTableSection4_5 );
      PDF_Util.setCellPadding( mCellSection4_5, PDF_Util.getStdCellPadding() );

      PDF_TableSection4_6 mTableSection4_6 = new PDF_TableSection4_6( parent );
      PdfPCell mCellSection4_6 = new PdfPCell( mTableSection4_6 );
      PDF_Util.setCellPadding( mCellSection4_6, PDF_Util.getStdCellPadding() );

      // Add order maps directly to grid position, so swapping two calls swaps those identifiers on
      // the form, and adding or dropping one cell shifts every later cell.
      addCell( mCellSection4_1 );
      addCell( mCellSection4_2 );
      addCell( mCellSection4_3 );
      addCell( mCellSection4_4 );
      addCell( mCellSection4_5 );
      addCell( mCellSection4_6 );
    }
  }

  /**
   * Table Section 4_1 handles section 4, Model #.
   */
  private static class PDF_TableSection4_1 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection4_1( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mModel  = getDataStore().getValue( "suspectMedicalDeviceInformation.numberModel" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL1, mModel );
    }
  }


  /**
   * Table Section 4_2 handles section 4, Catalog #.
   */
  private static class PDF_TableSection4_2 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection4_2( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mCatalog  = getDataStore().getValue( "suspectMedicalDeviceInformation.numberCatalog" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL2, mCatalog );
    }
  }


  /**
   * Table Section 4_3 handles section 4, Serial #.
   */
  private static class PDF_TableSection4_3 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection4_3( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mSerial = getDataStore().getValue( "suspectMedicalDeviceInformation.numberSerial" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL3, mSerial );
    }
  }


  /**
   * Table Section 4_4 handles section 4, Lot #.
   */
  private static class PDF_TableSection4_4 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection4_4( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mLot = getDataStore().getValue( "suspectMedicalDeviceInformation.numberLot" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL4, mLot );
    }
  }


  /**
   * Table Section 4_5 handles section 4, Expiration Date.
   */
  private static class PDF_TableSection4_5 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection4_5( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      // The date is read through getDateText, as the implant and explant dates are, and paired
      // with the mm/dd/yyyy note through the four-argument overload.
      String mDateExpires = getDataStore().getDateText( "suspectMedicalDeviceInformation.dateExpiration" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL5, SECTION_NOTE_DATE, mDateExpires );
    }
  }


  /**
   * Table Section 4_6 handles section 4, Other #.
   */
  private static class PDF_TableSection4_6 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection4_6( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mOther = getDataStore().getValue( "suspectMedicalDeviceInformation.numberOther" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL6, mOther );
    }
  }


  /**
   * Section Grouping 5,6,7 contains sections 5 thru 7
   */
  private static class PDF_TableGrouping5_6_7 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableGrouping5_6_7( final PDF_TableSectionD parent ) {
      // Three columns; the relative widths below give the operator half of the row and each date a
      // quarter (1.0 of a total of 2.0, and 0.5 each).
      super( 3 );
      this.parent = parent;
      try {
        float[] mCellWidths = { 1.0f, 0.5f, 0.5f };
        // setWidths throws DocumentException when the array length differs from the column count.
        setWidths( mCellWidths );
      }
      catch( DocumentException e ) {
        System.out.println( " caught a " + e.getClass() + "\n with message: " + e.getMessage() );
      }

      PDF_TableSection5 mTableSection5 = new PDF_TableSection5( parent );
      PdfPCell mCellSection5 = new PdfPCell( mTableSection5 );
      PDF_Util.setCellPadding( mCellSection5, PDF_Util.getStdCellPadding() );

      PDF_TableSection6 mTableSection6 = new PDF_TableSection6( parent );
      PdfPCell mCellSection6 = new PdfPCell( mTableSection6 );
      PDF_Util.setCellPadding( mCellSection6, PDF_Util.getStdCellPadding() );

      PDF_TableSection7 mTableSection7 = new PDF_TableSection7( parent );
      PdfPCell mCellSection7 = new PdfPCell( mTableSection7 );
      PDF_Util.setCellPadding( mCellSection7, PDF_Util.getStdCellPadding() );

      // From left to right: operator, implanted date, explanted date.
      addCell( mCellSection5 );
      addCell( mCellSection6 );
      addCell( mCellSection7 );
    }
  }


  /**
   * Table Section 5 handles section 5, Operator of Device
   */
  private static class PDF_TableSection5 extends PDF_TableBase {
    final PDF_TableSectionD parent;
    /**
     * Operator code whose translated text gets the free-text operator description appended to it.
     */
    public static final String CODE_OTHER = "C17649"; // Other

    public PDF_TableSection5( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mOperator  = getDataStore().getValue( "suspectMedicalDeviceInformation.codeDeviceOperator" );
      String mOperatorOther = getDataStore().getValue( "suspectMedicalDeviceInformation.otherDeviceOperatorText" );

      // The translation comes from the shared PDF_DataTranslator instance, which turns the stored
      // operator code into display text.
      PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();

      String mOperatorText = mDataTranslator.getTranslation( mOperator );

      // some of the devices can be operated by "other person(s)", in which case
      // concatenate the person(s) that were stored as "otherDeviceOperatorText".
      if( mOperator.equalsIgnoreCase( CODE_OTHER ) && mOperatorOther.length() > 0 ) {
        mOperatorText += ": " + mOperatorOther;
      }
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION5_LABEL, mOperatorText );
    }
  }


  /**
   * Table Section 6 handles section 6, Implanted Date
   */
  private static class PDF_TableSection6 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection6( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      // Same pattern as the expiration date: getDateText plus SECTION_NOTE_DATE through the
      // four-argument helper.
      String mDateImplanted = getDataStore().getDateText( "suspectMedicalDeviceInformation.dateImplanted" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION6_LABEL, SECTION_NOTE_DATE, mDateImplanted );
    }
  }


  /**
   * Table Section 7 handles section 7, Explanted Date
   */
  private static class PDF_TableSection7 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection7( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mDateExplanted  = getDataStore().getDateText( "suspectMedicalDeviceInformation.dateExplanted" );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION7_LABEL, SECTION_NOTE_DATE, mDateExplanted );
    }
  }


  /**
   * Table Section 8 handles section 8, Is this a Single-Use Device that was reprocessed and Reused on a Patient?
   */
  private static class PDF_TableSection8 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection8( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      // The code is matched against Y, N and NI; any other value, including an empty one, leaves
      // all three buttons unselected.
      String mSingleUseDevice  = getDataStore().getValue( "suspectMedicalDeviceInformation.codeSingleUseDeviceReprocessedReused" );

      Paragraph mParagraphHeader = PDF_Util.getParagraphHeader( SECTION8_LABEL );
      // The table has one column, so the header and the option line become two stacked rows.
      PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell( mParagraphHeader, null );

      // equalsIgnoreCase lets "y" or "ni" match as well; the three codes are distinct, so at most
      // one button is marked.
      boolean mYes = mSingleUseDevice.equalsIgnoreCase( "Y" );
      boolean mNo  = mSingleUseDevice.equalsIgnoreCase( "N" );
      boolean mNI  = mSingleUseDevice.equalsIgnoreCase( "NI" );

      // All three options sit in one paragraph, each a radio-button phrase followed by its caption
      // in the data font, so they render on a single line inside one cell.
      Paragraph mParagraphData = new Paragraph();
      mParagraphData.add( PDF_Util.getPhraseRadioButton( mYes ) );
      mParagraphData.add( new Phrase( SECTION_LABEL_YES + SECTION_SPACE, PDF_Util.getStdDataFont() ) );
      mParagraphData.add( PDF_Util.getPhraseRadioButton( mNo ) );
      mParagraphData.add( new Phrase( SECTION_LABEL_NO + SECTION_SPACE, PDF_Util.getStdDataFont() ) );
      mParagraphData.add( PDF_Util.getPhraseRadioButton( mNI ) );
      mParagraphData.add( new Phrase( SECTION_LABEL_NI, PDF_Util.getStdDataFont() ) );
      PdfPCell mCellData = PDF_Util.getStdNoBorderCell( mParagraphData, PDF_Util.getStdFirstRowDataPadding() );

      addCell( mCellHeader );
      addCell( mCellData );
    }
  }


  /** 
   * Section Grouping 9 and 10 contains sections 9 and 10.
   */
  private static class PDF_TableGrouping9_10 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableGrouping9_10( final PDF_TableSectionD parent ) {
      super( 2 );
      this.parent = parent;

      // Left column holds the reprocessor address, right column the evaluation and return options.
      PDF_TableSection9 mTableSection9 = new PDF_TableSection9( parent );
      PdfPCell mCellSection9 = new PdfPCell( mTableSection9 );
      PDF_Util.setCellPadding( mCellSection9, PDF_Util.getStdCellPadding() );

      PDF_TableSection10 mTableSection10 = new PDF_TableSection10( parent );
      PdfPCell mCellSection10 = new PdfPCell( mTableSection10 );
      PDF_Util.setCellPadding( mCellSection10, PDF_Util.getStdCellPadding() );

      addCell( mCellSection9 );
      addCell( mCellSection10 );
    }
  }


  /**
   * Table Section 9 handles section 9, Reprocessor Name and Address.
   */
  private static class PDF_TableSection9 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection9( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      // Same address lookup as item 3, keyed on the reprocessor node instead of the manufacturer.
      ArrayList mCompanyAddress  = getDataStore().getCompanyAddress( "suspectMedicalDeviceInformation.reprocessor", true );
      PDF_Util.addStdHeaderDataCellToTable( this, SECTION9_LABEL, mCompanyAddress );
    }
  }


  /**
   * Table Section 10 handles section 10, Device Available for Evaluation?
   */
  private static class PDF_TableSection10 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection10( final PDF_TableSectionD parent ) {
      super( 1 );
      this.parent = parent;
      
      String mDeviceAvailEval  = getDataStore().getValue( "suspectMedicalDeviceInformation.codeDeviceAvailableEvaluation" );

      String mDeviceReturnMfr  = getDataStore().getValue( "suspectMedicalDeviceInformation.codeDeviceReturnedManufacturer" );

      String mDeviceReturnDate = getDataStore().getDateText( "suspectMedicalDeviceInformation.dateReturnedManufacturer" );

      Paragraph mParagraphHeader = PDF_Util.getParagraphHeaderWithNote( SECTION10_LABEL1, SECTION10_NOTE );
      PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell( mParagraphHeader, null );

      // Same Y/N/NI matching as item 8, but here each option becomes its own row because the table
      // has one column.
      boolean mYes = mDeviceAvailEval.equalsIgnoreCase( "Y" );
      boolean mNo  = mDeviceAvailEval.equalsIgnoreCase( "N" );
      boolean mNI  = mDeviceAvailEval.equalsIgnoreCase( "NI" );

      // Only a Y code checks the Returned box; the return date below is appended whenever it is
      // non-empty, whether or not the box is checked.
      boolean mReturned = mDeviceReturnMfr.equalsIgnoreCase( "Y" );

      Paragraph mParagraphAvailEvalYes = PDF_Util.getParagraphRadioButton( SECTION_LABEL_YES, PDF_Util.getStdDataFont(), mYes );
      // Yes uses the first-row padding helper while No and NI use the other-row one, the same
      // first-versus-later split that item 11 applies to its rows.
      PdfPCell mCellAvailEvalYes = PDF_Util.getStdNoBorderCell( mParagraphAvailEvalYes, PDF_Util.getStdFirstRowDataPadding() );

      Paragraph mParagraphAvailEvalNo = PDF_Util.getParagraphRadioButton( SECTION_LABEL_NO, PDF_Util.getStdDataFont(), mNo );
      PdfPCell mCellAvailEvalNo = PDF_Util.getStdNoBorderCell( mParagraphAvailEvalNo, PDF_Util.getStdOtherRowDataPadding() );

      Paragraph mParagraphAvailEvalNI = PDF_Util.getParagraphRadioButton( SECTION_LABEL_NI, PDF_Util.getStdDataFont(), mNI );
      PdfPCell mCellAvailEvalNI = PDF_Util.getStdNoBorderCell( mParagraphAvailEvalNI, PDF_Util.getStdOtherRowDataPadding() );

      Paragraph mParagraphReturned = PDF_Util.getParagraphCheckBox( SECTION10_LABEL2, PDF_Util.getStdDataFont(), mReturned);
      // With date text D, the line reads the checkbox label, then ": D" in the data font, then the
      // format note in the note font.
      if( mDeviceReturnDate.length() > 0 ) {
        mParagraphReturned.add( new Phrase( ": " + mDeviceReturnDate, PDF_Util.getStdDataFont() ) );
        mParagraphReturned.add( new Phrase( " (mm/dd/yyyy)", PDF_Util.getStdNoteFont() ) );
      }
      PdfPCell mCellReturned = PDF_Util.getStdNoBorderCell( mParagraphReturned, PDF_Util.getStdFirstRowDataPadding() );

      // Five stacked rows: header, Yes, No, No Information, Returned.
      addCell( mCellHeader );
      addCell( mCellAvailEvalYes );
      addCell( mCellAvailEvalNo );
      addCell( mCellAvailEvalNI );
      addCell( mCellReturned );
    }
  }


  /**
   * Table Section 11 handles section 11, ConComitant Medical Products and Therapy Dates
   */
  private static class PDF_TableSection11 extends PDF_TableBase {
    final PDF_TableSectionD parent;

    public PDF_TableSection11( final PDF_TableSectionD parent ) {
      // Two columns: products on the left and therapy dates on the right.
      super( 2 );
      this.parent = parent;

      // Products and therapy dates come back as two separate lists under the same item path and
      // are paired by index, so the date list must be at least as long as the product list.
      ArrayList mProductList = getDataStore().getValueList( "suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.medicalProduct" );
      ArrayList mTherapyList = getDataStore().getValueList( "suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.dateTherapy" );

      Paragraph mParagraphHeader = PDF_Util.getParagraphHeaderWithNote( SECTION11_LABEL, SECTION11_NOTE );
      PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell( mParagraphHeader, null );

      // The header spans both columns, so it fills the first row on its own.
      mCellHeader.setColspan( 2 );
      addCell( mCellHeader );

      if( mProductList != null && mProductList.size() > 0 ) {
        for( int i=0; i<mProductList.size(); i++ ) {
          Insets mPaddingRow;
          // Padding follows the list index, not the rows actually written: if item 0 is skipped as
          // empty, the first visible row gets other-row padding.
          if( i == 0 ) {
            mPaddingRow = PDF_Util.getStdFirstRowDataPadding();
          }
          else {
            mPaddingRow = PDF_Util.getStdOtherRowDataPadding();
          }

          String mProduct = (String) mProductList.get( i );
          // Each date passes through X2P_Util.formatDate before display, and the length of the
          // result decides whether the note is added.
          String mTherapyDate = X2P_Util.formatDate( (String) mTherapyList.get( i ) );

          // Entries whose product and formatted date are both empty add no cells; cells are always
          // added in pairs, so the two columns stay in step.
          if( mProduct.length() > 0 || mTherapyDate.length() > 0 ) {
            Paragraph mParagraphDataProduct = PDF_Util.getParagraphData( mProduct );
            PdfPCell mCellDataProduct = PDF_Util.getStdNoBorderCell( mParagraphDataProduct, mPaddingRow );

            Paragraph mParagraphDataTherapy = new Paragraph();
            mParagraphDataTherapy.add( new Phrase( mTherapyDate, PDF_Util.getStdDataFont() ) );
            // The format note follows only a non-empty date, so a product with no date gets a
            // blank right-hand cell.
            if( mTherapyDate.length() > 0 ) {
              mParagraphDataTherapy.add( new Phrase( "   (mm/dd/yyyy)", PDF_Util.getStdNoteFont() ) );
            }
              PdfPCell mCellDataTherapy = PDF_Util.getStdNoBorderCell( mParagraphDataTherapy, mPaddingRow );

            addCell( mCellDataProduct );
            addCell( mCellDataTherapy );
          }
        }
      }
      else {
        // For a null or empty product list, a single blank data cell is added under the header.
        Paragraph mParagraphDataProduct = PDF_Util.getParagraphData( " " );
        PdfPCell mCellDataProduct = PDF_Util.getStdNoBorderCell( mParagraphDataProduct, PDF_Util.getStdFirstRowDataPadding() );
        addCell( mCellDataProduct );
      }
    }
  }
}
