package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * <p>Title: IBF_ExcelLoader</p>
 * <p>Description: This class handles the loading of data from a spreadsheet
 * file.</p>
 *
 */

public class IBF_ExcelLoader
{
  // Define action constants
  // Action performed when a row is processed
  public static final String  ACTION_ROW_PROCESSED      = "rowProcessed";

  // Action performed when the processing action has been completed
  public static final String  ACTION_PROCESS_COMPLETED  = "processCompleted";

  // Setup local variables
  private String                fileNamePath;
  /**
   * Positional header names: entry N names spreadsheet column N, and columns beyond the list fall
   * back to "cellN" with N counted from one.
   */
  private ArrayList             columnNames;
  private IBF_UtilProperties    currentRowData;
  /**
   * Count of rows started so far on the first worksheet; a skipped first row also counts, so after
   * the skip it is one ahead of the delivered rows.
   */
  private int                   currentRow;
  /**
   * Zero or any value the row counter never equals means no limit, since the stop test uses
   * equality.
   */
  private int                   maxRowsToImport;
  private boolean               skipFirstRow;
  private boolean               parseFirstRecordOnly;
  /**
   * Set when the listener stops early, so importData does not fire the row event a second time for
   * a row already delivered.
   */
  private boolean               parsingStoppedShort;
  private ActionListener        importActionListener;

  /**
   * IBF_ExcelLoader's main constructor.
   */
  public IBF_ExcelLoader()
  {
    // Call the standard constructor with default values
    this("");
  }

  /**
   * IBF_ExcelLoader's standard constructor.
   * @param aFileNamePath String
   */
  public IBF_ExcelLoader(String aFileNamePath)
  {
    // Setup the default values
    this.setFileNamePath(aFileNamePath);

    // Create the column names array list
    this.columnNames = new ArrayList();

    // Create the current lines data
    this.currentRowData = new IBF_UtilProperties();

    // Set other default values
    this.parseFirstRecordOnly = false;
    this.importActionListener = null;
    // With 0 the equality stop check never matches because currentRow starts at 1 for the first
    // row.
    this.maxRowsToImport      = 0;  // 0 means import all rows
  }

  //****************************************************************************
  // Public Mutator Methods
  //****************************************************************************
  public void setFileNamePath(String aFileNamePath)
  {
    this.fileNamePath = aFileNamePath;
  }

  public void setColumnNames(ArrayList aColumnNames)
  {
    this.columnNames = aColumnNames;
  }

  public void setImportActionListener(ActionListener aActionListener)
  {
    this.importActionListener = aActionListener;
  }

  public void setParseFirstRecordOnly(boolean aParseFirstRecordOnly)
  {
    this.parseFirstRecordOnly = aParseFirstRecordOnly;
  }

  public void setSkipFirstRow(boolean aSkipFirstRow)
  {
    this.skipFirstRow = aSkipFirstRow;
  }

  public void setMaxRowsToImport(int aMaxRowsToImport)
  {
    this.maxRowsToImport = aMaxRowsToImport;
  }

  //****************************************************************************
  // Public Accessor Methods
  //****************************************************************************
  public int getCurrentRow()
  {
    return currentRow;
  }

  public IBF_UtilProperties getCurrentRowData()
  {
    return currentRowData;
  }

  /**
   * Counts rows on the first worksheet by counting cells in column 0 only; a row whose first cell
   * is blank or a formula is not counted. Returns 0 if the file cannot be read.
   */
  public int getRecordCount()
  {
    // Setup local variables
    int                   mResult                 = 0;
    FileInputStream       mFileInputStream        = null;
    POIFSFileSystem       mPOIFSFileSystem        = null;
    InputStream           mInputStream            = null;
    HSSFRequest           mRequest                = null;
    RecordCountListener   mRecordCountListener    = null;
    HSSFEventFactory      mFactory                = null;

    // The streams are closed only on success; an IOException leaves them open.
    try
    {
      // Open the import file
      mFileInputStream = new FileInputStream(this.fileNamePath);

      // Create a POI file system object
      mPOIFSFileSystem = new POIFSFileSystem(mFileInputStream);

      // Create an input stream based on the 'Workbook' document stream
      mInputStream = mPOIFSFileSystem.createDocumentInputStream("Workbook");

      // Construct needed event model objects
      mRequest = new HSSFRequest();
      mRecordCountListener = new RecordCountListener();
      mRequest.addListenerForAllRecords(mRecordCountListener);
      mFactory = new HSSFEventFactory();

      // Run through the file processing records
      mFactory.processEvents(mRequest, mInputStream);

      // Get the record count result
      mResult = mRecordCountListener.getRecordCount();

      // Close the import file
      mFileInputStream.close();
      mInputStream.close();
    }
    catch (IOException ex)
    {
      // Print the exception
      ex.printStackTrace();
    }

    // Finished
    return mResult;
  }

  /**
   * Streams the first worksheet and raises one row event per completed row and a completion event
   * at the end. Errors are printed, not thrown, and no completion event is raised then.
   */
  public void importData()
  {
    // Setup local variables
    FileInputStream       mFileInputStream        = null;
    POIFSFileSystem       mPOIFSFileSystem        = null;
    InputStream           mInputStream            = null;
    HSSFRequest           mRequest                = null;
    ImportDataListener    mImportDataListener     = null;
    HSSFEventFactory      mFactory                = null;

    try
    {
      // Open the import file
      mFileInputStream = new FileInputStream(this.fileNamePath);

      // Create a POI file system object
      mPOIFSFileSystem = new POIFSFileSystem(mFileInputStream);

      // Create an input stream based on the 'Workbook' document stream
      mInputStream = mPOIFSFileSystem.createDocumentInputStream("Workbook");

      // Construct needed event model objects
      mRequest = new HSSFRequest();
      // A new listener resets currentRow and currentRowData, so each import starts from a clean
      // state.
      mImportDataListener = new ImportDataListener();
      mRequest.addListenerForAllRecords(mImportDataListener);
      mFactory = new HSSFEventFactory();

      // Run through the file processing records
      this.parsingStoppedShort  = false;
      // Row events fire when the next row's column-0 cell arrives, so the final row is still
      // pending when this returns.
      mFactory.processEvents(mRequest, mInputStream);

      // Process the last row of data if needed
      if ((this.currentRow > 0) && (!this.parsingStoppedShort) && (mImportDataListener.processRow))
      {
        // Fire the row action listener
        this.fireRowActionListener();
      }

      // Fire the import completed action listener
      this.fireImportCompletedActionListener();

      // Close the import file
      mFileInputStream.close();
      // The last row has no following row to trigger it, so it is delivered here unless processing
      // stopped early.
      mInputStream.close();
    }
    catch (Exception exception)
    {
      // Print the exception
      exception.printStackTrace();
    }
  }

  /**
   * Excel stores dates as day counts with a fraction for time of day; POI converts that serial
   * number to a Date.
   */
  public Date convertExcelDateToJaveDate(double aExcelDate)
  {
    // Let POI do the work
    return HSSFDateUtil.getJavaDate(aExcelDate);
  }

  //****************************************************************************
  // Local Methods
  //****************************************************************************
  private void fireRowActionListener()
  {
    // Fire the row processed action listener
    if (this.importActionListener != null)
    {
      // The ID 1001 is ActionEvent.ACTION_PERFORMED; listeners tell row and completion events
      // apart by the command string.
      ActionEvent mActionEvent = new ActionEvent(this, 1001, ACTION_ROW_PROCESSED);
      this.importActionListener.actionPerformed(mActionEvent);
    }
  }

  private void fireImportCompletedActionListener()
  {
    // Fire the import completed action listener
    if (this.importActionListener != null)
    {
      ActionEvent mActionEvent = new ActionEvent(this, 1001, ACTION_PROCESS_COMPLETED);
      this.importActionListener.actionPerformed(mActionEvent);
    }
  }

  //****************************************************************************
  // RecordCountListener inner class
  //****************************************************************************
  private class RecordCountListener implements HSSFListener
  {
    // Setup local variables
    private int     worksheetNumber;
    private int     recordCount;
    private boolean stopProcessing;

    /**
     * IBF_ExcelLoader.RecordCountListener object's constructor.
     */
    public RecordCountListener()
    {
      // Set the default values
      this.worksheetNumber  = 0;
      this.recordCount      = 0;
      this.stopProcessing   = false;
    }

    //------------------------------------------------------------------------
    // HSSFListener methods
    //------------------------------------------------------------------------
    public void processRecord(Record aRecord)
    {
      // Local variables used during processing
      LabelSSTRecord  mTextRecord;
      NumberRecord    mNumberRecord;

      // Process the current record
      switch (aRecord.getSid())
      {
        case NumberRecord.sid:
          // First check that we are not at the end of processing
          if (!this.stopProcessing)
          {
            mNumberRecord = (NumberRecord)aRecord;

            // Process the current numeric cell
            this.processCell(mNumberRecord.getColumn());
          }
          break;
        case LabelSSTRecord.sid:
          // First check that we are not at the end of processing
          if (!this.stopProcessing)
          {
            mTextRecord = (LabelSSTRecord)aRecord;

            // Process the current text cell
            this.processCell(mTextRecord.getColumn());
          }
          break;
        case BOFRecord.sid:
          // Process beginning worksheet mark
          BOFRecord bof = (BOFRecord) aRecord;
          // The workbook BOF comes before any sheet; only sheet BOF records count towards the
          // worksheet number.
          if (bof.getType() == bof.TYPE_WORKBOOK)
          {
            // Start of the workbook
          }
          else if (bof.getType() == bof.TYPE_WORKSHEET)
          {
            // Another worksheet has been found
            this.worksheetNumber++;

            // Check if we should stop processing
            if (this.worksheetNumber > 1)
            {
              // We don't process more than one worksheet
              this.stopProcessing = true;
            }
          }
          break;
      }
    }

    //------------------------------------------------------------------------
    // Local methods
    //------------------------------------------------------------------------
    private void processCell(short aColumn)
    {
      // A row is counted once, at its column-0 cell, regardless of how many other cells it has.
      if (aColumn == 0)
      {
        // Increase the record count
        this.recordCount++;
      }
    }

    //------------------------------------------------------------------------
    // Public access methods
    //------------------------------------------------------------------------
    public int getRecordCount()
    {
      // Return the record count value
      return this.recordCount;
    }
  }  // End RecordCountListener inner class

  //****************************************************************************
  // ImportDataListener inner class
  //****************************************************************************
  private class ImportDataListener implements HSSFListener
  {
    // Setup local variables
    private SSTRecord uniqueStringsList;
    private int       worksheetNumber;
    private boolean   processRow;
    private boolean   stopProcessing;

    /**
     * IBF_ExcelLoader.ImportDataListener object's constructor.
     */
    public ImportDataListener()
    {
      // Set the default values
      currentRow      = 0;
      currentRowData.clear();
      this.worksheetNumber  = 0;
      // When the header is skipped, the first row is still collected, then thrown away at the
      // start of the second row.
      this.processRow       = !skipFirstRow;
      this.stopProcessing   = false;
    }

    //------------------------------------------------------------------------
    // HSSFListener methods
    //------------------------------------------------------------------------
    public void processRecord(Record aRecord)
    {
      // Local variables used during processing
      LabelSSTRecord  mTextRecord;
      NumberRecord    mNumberRecord;
      String          mNumberText;

      // Process the current record
      switch (aRecord.getSid())
      {
        // The shared string table precedes the cell records, and text cells hold only an index
        // into it, so it must be kept for later lookups.
        case SSTRecord.sid:
          // We'll be needing this list to extract string values from
          this.uniqueStringsList = (SSTRecord)aRecord;
          break;
        case NumberRecord.sid:
          // First check that we are not at the end of processing
          if (!this.stopProcessing)
          {
            mNumberRecord = (NumberRecord)aRecord;

            // Convert the number value to a text value
            // Special handling for Java version 1.5+
            if (IBF_UtilStr.StringToDouble(System.getProperty("java.specification.version")) > 1.4)
            {
              // Setup a big decimal that gets a plain string from it
              mNumberText = new BigDecimal(mNumberRecord.getValue() + "").toPlainString();
            }
            else
            {
              // Get the number value as a string
              mNumberText = mNumberRecord.getValue() + "";
            }

            // Check if we need to get rid of any decimal data
            if (mNumberText.endsWith(".0"))
            {
              // Remove the trailing period and zero
              mNumberText = IBF_UtilStr.getLeftOf(mNumberText, ".");
            }

            // Process the current numeric cell
            this.processCell(mNumberRecord.getColumn(), mNumberText);
          }
          break;
        case LabelSSTRecord.sid:
          // First check that we are not at the end of processing
          if (!this.stopProcessing)
          {
            mTextRecord = (LabelSSTRecord)aRecord;

            // Process the current text cell
            this.processCell(mTextRecord.getColumn(), uniqueStringsList.getString(mTextRecord.getSSTIndex()).toString());
          }
          break;
        case BOFRecord.sid:
          // Process beginning worksheet mark
          BOFRecord bof = (BOFRecord) aRecord;
          if (bof.getType() == bof.TYPE_WORKBOOK)
          {
            // Start of the workbook
          }
          else if (bof.getType() == bof.TYPE_WORKSHEET)
          {
            // Another worksheet has been found
            this.worksheetNumber++;

            // Check if we should stop processing
            if (this.worksheetNumber > 1)
            {
              // We don't process more than one worksheet
              this.stopProcessing = true;
            }
          }
          break;
      }
    }

    //------------------------------------------------------------------------
    // Local methods
    //------------------------------------------------------------------------
    private void processCell(short aColumn, String aText)
    {
      // Setup local variables
      String  mText         = aText.trim();
      String  mColumnName;

      // Determine which column name to use
      if (aColumn < columnNames.size())
      {
        // Get the next column name if available
        mColumnName = (String)columnNames.get(aColumn);
      }
      else
      {
        // Just use a 'cell' value and the column number as the name
        mColumnName =  "cell" + (aColumn + 1);
      }

      // Enter the value into the current lines data
      if (aColumn == 0)
      {
        // Check if we have found a new row
        if (currentRowData.isEmpty())
        {
          // This is the first row found
          currentRow++;

          // Enter the column data
          this.setColumnData(mColumnName, mText);
        }
        else if (!this.processRow)
        {
          // This is the row that must be skipped
          currentRowData.clear();

          // Set that we have handled the skipped row
          this.processRow = true;

          // Enter the column data
          this.setColumnData(mColumnName, mText);
        }
        else
        {
          // Fire the row action listener
          fireRowActionListener();

          // Check if we should stop processing or not
          if ((parseFirstRecordOnly) || (maxRowsToImport == currentRow))
          {
            // Stop processing and tell the outside world about it
            this.stopProcessing   = true;
            parsingStoppedShort   = true;
          }
          else  // This is a new row of data
          {
            // Clear out the old row of data information
            currentRowData.clear();

            // Up the current row count
            currentRow++;

            // Enter the column data
            this.setColumnData(mColumnName, mText);
          }
        }
      }
      else
      {
        // Enter the column data
        this.setColumnData(mColumnName, mText);
      }
    }

    private void setColumnData(String aColumnName, String aColumnText)
    {
      // Now enter the value into the current line's data
      if (!currentRowData.checkForPropertyExistance(aColumnName))
      {
        currentRowData.setText(aColumnName, aColumnText);

        System.out.println(aColumnName + " = " + aColumnText);
      }
    }
  }  // End ImportDataListener inner class
}  // End IBF_ExcelLoader class
