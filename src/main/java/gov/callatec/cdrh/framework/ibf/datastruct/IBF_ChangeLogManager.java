/*
 * Records change-tracking entries for questions, screens and citations in a JDBC database and
 * exports the entries of one submission as an XML change log. All state is static and shared by
 * the static and instance methods: the database adapter, the open submission, and fileID, the key
 * of that submission's row in cl_master. init must run first to connect and check the tables.
 * openMasterFile then finds or inserts the master row and sets fileID. The add*Change methods
 * insert cl_transaction rows flagged 'N', which commitTransactionRecord marks 'Y' and
 * rollbackTransactionRecord deletes. performOutput reads the master row and its transactions back
 * and streams them as XML through a SAX transformer handler.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.db.IBF_DBJavaDBAdapter;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatCitation;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

/**
 * This class has to manage change tracking information for the IBF information.
 */
public class IBF_ChangeLogManager
{
	/**
	 * Object type codes stored in cl_transaction.object_type; at export they index objectTypes
	 * directly, so each value must stay equal to its position in that array.
	 */
	public static final int		OBJECT_TYPE_QUESTION = 0;
	public static final int		OBJECT_TYPE_SCREEN = 1;
	public static final int		OBJECT_TYPE_CITATION = 2;

	/**
	 * Source codes stored in change_source_type; each indexes sourceTypes at export, so 0 prints
	 * "User" and 1 prints "System".
	 */
	public static final int		CHANGE_SOURCE_TYPE_USER = 0;
	public static final int		CHANGE_SOURCE_TYPE_SYSTEM = 1;

	/**
	 * Action codes stored in action_type and used as indexes into actionTypes, e.g.
	 * ACTION_TYPE_UPDATE 2 prints "Updated"; new codes need a matching array entry at the same
	 * position.
	 */
	public static final int		ACTION_TYPE_ADD = 0;
	public static final int		ACTION_TYPE_DUPLICATE = 1;
	public static final int		ACTION_TYPE_UPDATE = 2;
	public static final int		ACTION_TYPE_DELETE = 3;
	public static final int		ACTION_TYPE_CLEAR = 4;
	public static final int		ACTION_TYPE_ACTIVATE = 5;
	public static final int		ACTION_TYPE_DEACTIVATE = 6;

	/**
	 * Element names of the exported XML: changeLog holds inspectionInfo and changeList, and
	 * changeList holds one changeItem per transaction row.
	 */
	private static final String NODE_CHANGE_LOG = "changeLog";
	private static final String NODE_INSP = "inspectionInfo";
	private static final String NODE_INSP_FILE = "fileName";
	private static final String NODE_INSP_DESC = "description";
	private static final String NODE_INSP_DATE_CREATE = "dateCreated";
	private static final String NODE_INSP_DATE_UPDATE = "dateLastUpdated";
	private static final String NODE_INSP_DATE_SUBMIT = "dateSubmitted";
	private static final String NODE_CHANGE_LIST = "changeList";
	private static final String NODE_CHANGE_ITEM = "changeItem";
	private static final String NODE_CHANGE_ITEM_DATETIME = "dateTime";
	private static final String NODE_CHANGE_ITEM_OBJ_TYPE = "objectType";
	private static final String NODE_CHANGE_ITEM_OBJ_GROUP_CODE = "objectGroupCode";
	private static final String NODE_CHANGE_ITEM_OBJ_GROUP_TEXT = "objectGroupText";
	private static final String NODE_CHANGE_ITEM_OBJ_RECORD = "objectRecord";
	private static final String NODE_CHANGE_ITEM_OBJ_REF_CODE = "objectReferenceCode";
	private static final String NODE_CHANGE_ITEM_OBJ_REF_TEXT = "objectReferenceText";
	private static final String NODE_CHANGE_ITEM_ACTION_TYPE = "actionType";
	private static final String NODE_CHANGE_ITEM_SOURCE_TYPE = "source";
	private static final String NODE_CHANGE_ITEM_OLD_VALUE = "oldValue";
	private static final String NODE_CHANGE_ITEM_NEW_VALUE = "newValue";

	/**
	 * One-based JDBC column positions read from "SELECT *" on cl_master, so they depend on the
	 * table's column order rather than on column names.
	 */
	private static final int    COLUMN_INSP_FILE = 2;
	private static final int    COLUMN_INSP_DESC = 3;
	private static final int    COLUMN_INSP_DATE_CREATE = 4;
	private static final int    COLUMN_INSP_DATE_UPDATE = 5;
	private static final int    COLUMN_INSP_DATE_SUBMIT = 6;

	/**
	 * Column positions read from "SELECT *" on cl_transaction; position 6 is not read by the
	 * export.
	 */
	private static final int    COLUMN_CHANGE_DATETIME = 2;
	private static final int    COLUMN_CHANGE_OBJ_TYPE = 3;
	private static final int    COLUMN_CHANGE_OBJ_GROUP = 4;
	private static final int    COLUMN_CHANGE_OBJ_RECORD = 5;
	private static final int    COLUMN_CHANGE_OBJ_REF = 7;
	private static final int    COLUMN_CHANGE_ACTION_TYPE = 8;
	private static final int    COLUMN_CHANGE_SOURCE_TYPE = 9;
	private static final int    COLUMN_CHANGE_OLD_VALUE = 10;
	private static final int    COLUMN_CHANGE_NEW_VALUE = 11;

	/**
	 * Eager singleton; all fields are static, so the instance only gives callers access to the
	 * instance methods, which work on the same static state as init and performOutput.
	 */
	private static final IBF_ChangeLogManager
								INSTANCE = new IBF_ChangeLogManager();
	/**
	 * Zero means no master row is open; otherwise it is the file_id found in cl_master and is used
	 * in every WHERE clause and as the file_id of new transaction rows.
	 */
	private static int			fileID;
	/**
	 * Submission whose master row is open; null after closeMasterFile, which makes performOutput
	 * write nothing.
	 */
	private static IBF_SubmissionSummary
								submissionSummary;
	private static boolean		errorStatus;
	private static String		messageText;
	/**
	 * True only when the driver loaded, the connection opened and both tables exist; it gates
	 * closeDatabase and is what getChangeTrackingStatus reports.
	 */
	private static boolean		availableStatus;
	/**
	 * addChange inserts rows only while this is true; it starts equal to availableStatus and is
	 * then switched by setChangeTrackingOn and setChangeTrackingOff.
	 */
	private static boolean		trackingOn;
	private static IBF_DBJavaDBAdapter
								database;
	/**
	 * Display text for the stored codes, indexed by the OBJECT_TYPE, CHANGE_SOURCE_TYPE and
	 * ACTION_TYPE constants respectively.
	 */
	private static String[]		objectTypes = { "Question", "Screen", "Citation" };
	private static String[]		sourceTypes = { "User", "System" };
	private static String[]		actionTypes = { "Added", "Duplicate", "Updated", "Deleted",
		"Cleared", "Activated", "Deactivated" };


	/**
	 * Constructor.
	 */
	private IBF_ChangeLogManager()
	{
	}  // constructor


	/**
	 * Get the singleton instance of this manager class.
	 */
	public static IBF_ChangeLogManager getInstance()
	{
		return INSTANCE;

	}  // getInstance


	/**
	 * Initialize the change log manager.
	 */
	public static void init(
		String aDatabasePathName)
	{
		// Each setup step runs only if the previous one succeeded, so one failure leaves the flag
		// false and skips the rest.
		boolean								mDatabaseReady;

		// setup the database
		fileID = 0;
		// Clears any open submission so a repeated init starts with no master row open.
		submissionSummary = null;
		// A new adapter replaces any earlier one; the previous connection is not shut down here.
		database = new IBF_DBJavaDBAdapter(aDatabasePathName);

		// connect to the database
		mDatabaseReady = database.loadDriver();
		if (mDatabaseReady)
		{
			mDatabaseReady = database.connect();
		}
		if (mDatabaseReady)
		{
			// The tables are only checked, not created; if either is missing, tracking stays
			// unavailable.
			mDatabaseReady = (database.checkForTable("cl_master")) &&
				(database.checkForTable("cl_transaction"));
		}

		// set connection status
		availableStatus = mDatabaseReady;
		// Tracking starts on exactly when the database is usable.
		trackingOn = mDatabaseReady;
		System.out.println("Change Log: database initialized...");

	}  // init


	/**
	 * Check to see if change tracking is on or not.
	 */
	public boolean getChangeTrackingStatus()
	{
		// Reports database availability, not the trackingOn toggle set by the two methods below.
		return availableStatus;

	}   // getChangeTrackingStatus


	/**
	 * Turn the change tracking on.
	 */
	public void setChangeTrackingOn()
	{
		// Sets the flag without checking availableStatus, so addChange will try inserts whenever
		// this has been called.
		trackingOn = true;

	}   // setChangeTrackingOn


	/**
	 * Turn the change tracking off.
	 */
	public void setChangeTrackingOff()
	{
		trackingOn = false;

	}   // setChangeTrackingOff


	/**
	 * Return the result status of the last operation.
	 */
	public boolean getResultStatus()
	{
		// Delegates to the adapter, so the status reflects what the adapter recorded, not the
		// prepared statements this class runs through the raw connection.
		return database.getResultStatus();

	} // getResultStatus


	/**
	 * Return the error message if an error occurred.
	 */
	public String getMessageText()
	{
		return database.getMessage();

	} // getMessageText


	/**
	 * Cleanup and close the database connection.
	 */
	public void closeDatabase()
	{
		// cleanup and close if we have a connection
		if (availableStatus)
		{
			// Order matters: closing the master first deletes uncommitted rows and resets fileID,
			// the master table is then printed, and only then is the database shut down, after
			// which queries could no longer run.
			this.closeMasterFile();
			this.ouputMasterRecords();
			database.shutDown();
			System.out.println("Change Log: database closed...");
		}

	}   // closeDatabase


	/**
	 * Open a master file record.
	 */
	public boolean openMasterFile(
		IBF_SubmissionSummary aSubmissionSummary)
	{
		// close the previous record if necessary
		this.closeMasterFile();

		// attempt to open the new inspection master record, create a new one if needed
		submissionSummary = aSubmissionSummary;
		// With a null summary nothing is looked up, fileID stays 0 from the close above, and the
		// method returns false.
		if (aSubmissionSummary != null)
		{
			// A master row is looked up by submission file name and inserted only when none
			// exists; the insert re-runs the lookup to learn the new file_id.
			if (!this.getMasterSubmissionFileID())
			{
				this.addMasterSubmissionRecord();
			}
		}
		System.out.println("Change Log: master file opened..." + fileID);
		// Success means a positive file_id was obtained, by lookup or by insert.
		return (fileID > 0);

	}   // openMasterFile


	/**
	 * Close the master file record.
	 */
	public boolean closeMasterFile()
	{
		boolean							mResult = true;

		// clear any uncommitted changes and close if we have an open master file
		if (fileID > 0)
		{
			// Closing discards every row still flagged 'N', so changes not committed before the
			// master is closed do not survive.
			mResult = this.rollbackTransactionRecord();
			System.out.println("Change Log: master file closed..." + fileID);
			// Resetting fileID and the summary marks that no master is open; openMasterFile
			// depends on this after its own close call.
			fileID = 0;
			submissionSummary = null;
		}
		return mResult;

	}   // closeMasterFile


	/**
	 * Remove the master file data.
	 */
	public void removeMasterFile()
	{
		String					mMasterSQL;
		String					mTransSQL;

		// clear transaction data, master record and transaction records
		mMasterSQL = "DELETE FROM cl_transaction WHERE file_id = " + fileID;
		// Transaction rows of the current file are deleted before its master row; with no master
		// open fileID is 0 and the deletes target file_id 0.
		database.executeStatement(mMasterSQL);
		mTransSQL = "DELETE FROM cl_master WHERE file_id = " + fileID;
		database.executeStatement(mTransSQL);
		System.out.println("Change Log: master file data removed..." + fileID);

	}   // removeMasterFile


	/**
	 * Update the master file submission information.
	 */
	public boolean updateMasterSubmissionRecord()
	{
		boolean							mResult = true;
		String							mSQL;
		Connection						mConnection;
		PreparedStatement				mStatement;
		String							mSubmissionName;

		// build the SQL statement
		mSQL = "UPDATE cl_master SET file_desc = ?, date_updated = ? " +
			"WHERE file_id = " + fileID;

		// execute the statement
		try
		{
			// Needs an open master: submissionSummary must be non-null, and a NullPointerException
			// from it is not caught here since only SQLException is handled.
			mConnection = database.getConnection();
			mStatement = mConnection.prepareStatement(mSQL);
			mSubmissionName = submissionSummary.getSubmissionName();
			// Keeps at most the first 50 characters, e.g. a 62-character name is stored as its
			// first 50; the same cut is applied when the row is inserted.
			if (mSubmissionName.length() > 50)
			{
				mSubmissionName = mSubmissionName.substring(0, 50);
			}
			mStatement.setString(1, mSubmissionName);
			// date_updated gets the 17-digit timestamp string from getCurrentDateTime.
			mStatement.setString(2, this.getCurrentDateTime());
			mStatement.executeUpdate();
			mStatement.close();
			System.out.println("Change Log: master file changes committed..." + fileID);
		}
		catch (SQLException mSQLException)
		{
			mResult = false;
			mSQLException.printStackTrace();
		}
		return mResult;

	}   // updateMasterSubmissionRecord


	/**
	 * Update the submitted date in the master change log package record.
	 */
	public boolean updateMasterPackageDate()
	{
		String							mSQL;
		boolean							mResult;

		// build the SQL statement and execute it
		mSQL = "UPDATE cl_master SET date_submitted = " + this.getQuotedText(this.getCurrentDateTime()) +
			" WHERE file_id = " + fileID;
		// The timestamp is written into the SQL as a quoted literal instead of a bound parameter;
		// it holds only digits, so the quotes enclose digits alone.
		mResult = database.executeStatement(mSQL);
		System.out.println("Change Log: master file submitted date committed..." + fileID);
		return mResult;

	}   // updateMasterPackageDate


	/**
	 * Commit any existing change records.
	 */
	public boolean commitTransactionRecord()
	{
		String							mSQL;
		boolean							mResult;

		// build the SQL statement and execute it
		mSQL = "UPDATE cl_transaction SET flag_commit = 'Y' WHERE file_id = " + fileID;
		// Marks every row of the current file as committed, including all rows inserted since the
		// last commit, so later rollbacks keep them.
		mResult = database.executeStatement(mSQL);
		System.out.println("Change Log: transaction changes committed..." + fileID);
		return mResult;

	}   // commitTransactionRecord


	/**
	 * Delete transaction records that are not committed.
	 */
	public boolean rollbackTransactionRecord()
	{
		String							mSQL;
		boolean							mResult;

		// build the SQL statement and execute it
		mSQL = "DELETE FROM cl_transaction WHERE flag_commit = 'N'";
		// The delete is not filtered by file_id, so uncommitted rows of every master are removed,
		// not just those of the open file.
		mResult = database.executeStatement(mSQL);
		System.out.println("Change Log: transaction changes rolledback..." + fileID);
		return mResult;

	}   // rollbackTransactionRecord


	/**
	 * Add a question action record.
	 */
	public boolean addQuestionActionChange(
		String aObjectGroup,
		int aObjectRecord,
		String aObjectRecordText,
		String aObjectReference,
		int aActionType,
		int aChangeSourceType,
		String aPreviousValue,
		String aNewValue)
	{

		// Update stores both values with empty text shown as "[blank]", e.g. "" to "Yes" becomes
		// "[blank]" and "Yes"; add keeps only the new value, delete only the old value, and other
		// actions keep neither. For updates both values must be non-null because adjustForBlanks
		// calls length().
		if (aActionType == IBF_ChangeLogManager.ACTION_TYPE_UPDATE)
		{
			return this.addChange(
				IBF_ChangeLogManager.OBJECT_TYPE_QUESTION,
				aObjectGroup,
				aObjectRecord,
				aObjectRecordText,
				aObjectReference,
				aActionType,
				aChangeSourceType,
				adjustForBlanks(aPreviousValue),
				adjustForBlanks(aNewValue));
		}
		else if (aActionType == IBF_ChangeLogManager.ACTION_TYPE_ADD)
		{
			return this.addChange(
				IBF_ChangeLogManager.OBJECT_TYPE_QUESTION,
				aObjectGroup,
				aObjectRecord,
				aObjectRecordText,
				aObjectReference,
				aActionType,
				aChangeSourceType,
				"",
				aNewValue);
		}
		else if (aActionType == IBF_ChangeLogManager.ACTION_TYPE_DELETE)
		{
			return this.addChange(
				IBF_ChangeLogManager.OBJECT_TYPE_QUESTION,
				aObjectGroup,
				aObjectRecord,
				aObjectRecordText,
				aObjectReference,
				aActionType,
				aChangeSourceType,
				aPreviousValue,
				"");
		}
		else
		{
			return this.addChange(
				IBF_ChangeLogManager.OBJECT_TYPE_QUESTION,
				aObjectGroup,
				aObjectRecord,
				aObjectRecordText,
				aObjectReference,
				aActionType,
				aChangeSourceType,
				"",
				"");
		}

	}   // addQuestionActionChange


	/**
	 * Add a screen action record.
	 */
	public boolean addScreenActionChange(
		String aObjectGroup,
		int aObjectRecord,
		String aObjectReference,
		int aActionType,
		int aChangeSourceType,
		String aPreviousValue)
	{

		// Screen changes carry no record text and no new value; only the previous value passed in
		// is stored.
		return this.addChange(
			IBF_ChangeLogManager.OBJECT_TYPE_SCREEN,
			aObjectGroup,
			aObjectRecord,
			"",
			aObjectReference,
			aActionType,
			aChangeSourceType,
			aPreviousValue,
			"");

	}   // addScreenActionChange


	/**
	 * Add a citation action record.
	 */
	public boolean addCitationActionChange(
		String aObjectGroup,
		String aObjectReference,
		int aActionType,
		int aChangeSourceType,
		String aPreviousValue,
		String aNewValue)
	{

		// adjust text value for blanks
		if (aActionType == IBF_ChangeLogManager.ACTION_TYPE_UPDATE)
		{
			// Only updates get the "[blank]" marker; for other actions the values are stored
			// exactly as given, including empty text.
			aPreviousValue = this.adjustForBlanks(aPreviousValue);
			aNewValue = this.adjustForBlanks(aNewValue);
		}

		// make the call
		return this.addChange(
			IBF_ChangeLogManager.OBJECT_TYPE_CITATION,
			aObjectGroup,
			0,
			"",
			aObjectReference,
			aActionType,
			aChangeSourceType,
			aPreviousValue,
			aNewValue);

	}   // addCitationActionChange


	/**
	 * Add a transaction record.
	 */
	public boolean addChange(
		int aObjectType,
		String aObjectGroup,
		int aObjectRecord,
		String aObjectRecordText,
		String aObjectReference,
		int aActionType,
		int aChangeSourceType,
		String aPreviousValue,
		String aNewValue)
	{
		// Starts true, so when tracking is off the call stores nothing and still reports success.
		boolean							mResult = true;
		String							mMessage = "";
		String							mSQL;
		Connection						mConnection;
		PreparedStatement				mStatement;

		// add the change record to the database if tracking is on
		if (trackingOn)
		{
			// build the SQL statement
			mSQL = "INSERT INTO cl_transaction" +
				" (file_id, date_tran, object_type, object_group, object_record, object_record_text, " +
				"object_reference_code, action_type, change_source_type, value_original, value_updated, flag_commit) " +
				"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			// execute the statement
			try
			{
				// Each row gets the open fileID, the current timestamp as date_tran, which the
				// export sorts on, and commit flag 'N' until commitTransactionRecord runs.
				mConnection = database.getConnection();
				mStatement = mConnection.prepareStatement(mSQL);
				// If no master is open, fileID is 0 and the row is filed under file_id 0.
				mStatement.setInt(1, fileID);
				mStatement.setString(2, this.getCurrentDateTime());
				mStatement.setInt(3, aObjectType);
				mStatement.setString(4, aObjectGroup);
				mStatement.setInt(5, aObjectRecord);
				mStatement.setString(6, aObjectRecordText);
				mStatement.setString(7, aObjectReference);
				mStatement.setInt(8, aActionType);
				mStatement.setInt(9, aChangeSourceType);
				mStatement.setString(10, aPreviousValue);
				mStatement.setString(11, aNewValue);
				mStatement.setString(12, "N");
				mStatement.executeUpdate();
				mStatement.close();
			}
			catch (SQLException mSQLException)
			{
				mResult = false;
				mSQLException.printStackTrace();
			}
		}
		return mResult;

	}   // addChange


	/**
	 * Output data to a file.
	 */
	public static boolean performOutput(
		String aOutputFilePath)
	{
		boolean							mSuccess = false;
		String							mSummaryMessage;
		String							mDetailMessage;
		File							mOutput;
		FileOutputStream				mOutputStream;
		PrintWriter						mWriter;
		StreamResult					mStreamResult;
		SAXTransformerFactory			mTransformerFactory;
		TransformerHandler				mHandler;
		Transformer						mTransformer;

		// initialize
		mSummaryMessage = "Issue detected when writing change log file.";
		mDetailMessage = "";

		// open the output file and stream
		if ((aOutputFilePath.length() > 0) && (submissionSummary != null))
		{
			// create the xml
			mSuccess = true;
			// Reaching this point needs a non-empty path and an open submission; otherwise false
			// is returned without creating a file or showing a message. A null path would throw
			// before this test.
			try
			{
				// open the output file and stream
				mOutput = new File(aOutputFilePath);
				mOutputStream = new FileOutputStream(mOutput);
				// The writer encodes bytes as ISO-8859-1 and the transformer is told the same
				// encoding, so the XML declaration matches the bytes written.
				mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
				mStreamResult = new StreamResult(mWriter);

				// setup the sax transformer handling and set the encoding type to ISO-8859-1
				mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
				mHandler = mTransformerFactory.newTransformerHandler();
				mTransformer = mHandler.getTransformer();
				IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
				mHandler.setResult(mStreamResult);

				// start writing the changes to file
				mHandler.startDocument();
				// The document is a changeLog root holding inspectionInfo and then changeList;
				// both helpers read the database using the current fileID.
				IBF_UtilXML.outputSaxStartElement(mHandler, IBF_ChangeLogManager.NODE_CHANGE_LOG);
				IBF_ChangeLogManager.outputInspectionInfo(mHandler);
				IBF_ChangeLogManager.outputTransactionChanges(mHandler);
				IBF_UtilXML.outputSaxEndElement(mHandler, IBF_ChangeLogManager.NODE_CHANGE_LOG);
				mHandler.endDocument();

				// close the file
				mOutputStream.close();
			}
			catch (Exception aException)
			{
				// Any failure, from file opening, the transformer or the SQL reads, is shown in an
				// error dialog and returns false; part of the file may already have been written.
				mSuccess = false;
				if (aException != null)
				{
					mDetailMessage = aException.getMessage();
				}
				IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
				aException.printStackTrace();
			}
		}
		return mSuccess;

	}   // performOutput


	/**
	 * Get the current master submission file ID if there is one.
	 */
	private boolean getMasterSubmissionFileID()
	{
		boolean							mResult = false;
		String							mSQL;
		Connection						mConnection;
		PreparedStatement				mStatement;
		ResultSet						mResultSet;

		// build the SQL statement
		mSQL = "SELECT file_id FROM cl_master WHERE file_name = ?";

		// execute the statement and process the results
		try
		{
			mConnection = database.getConnection();
			mStatement = mConnection.prepareStatement(mSQL);
			// Matches on the submission file name, not its display name; only the first row is
			// read, and a non-positive id counts as not found and leaves fileID unchanged.
			mStatement.setString(1, submissionSummary.getSubmissionFileName());
			mResultSet = mStatement.executeQuery();
			if (mResultSet.next())
			{
				if (mResultSet.getInt(1) > 0)
				{
					fileID = mResultSet.getInt(1);
					mResult = true;
				}
			}
			mResultSet.close();
			mStatement.close();
		}
		catch (SQLException mException)
		{
			mException.printStackTrace();
		}
		// Prints the whole master table after every lookup, whether it found a row or not.
		this.ouputMasterRecords();
		return mResult;

	}   // getMasterSubmissionFileID


	/**
	 * Add the master inspection report record.
	 */
	private boolean addMasterSubmissionRecord()
	{
		boolean							mResult = true;
		String							mSQL;
		Connection						mConnection;
		PreparedStatement				mStatement;
		String							mSubmissionName;

		// build the SQL statement
		mSQL = "INSERT INTO cl_master (file_name, file_desc, date_created) VALUES (?, ?, ?)";

		// execute the statement
		try
		{
			// file_id is not supplied in the insert, so the database must generate it; the lookup
			// at the end reads it back.
			mConnection = database.getConnection();
			mStatement = mConnection.prepareStatement(mSQL);
			mSubmissionName = submissionSummary.getSubmissionName();
			if (mSubmissionName.length() > 50)
			{
				mSubmissionName = mSubmissionName.substring(0, 50);
			}
			mStatement.setString(1, submissionSummary.getSubmissionFileName());
			mStatement.setString(2, mSubmissionName);
			mStatement.setString(3, this.getCurrentDateTime());
			mStatement.executeUpdate();
			// The result and fileID come from re-querying by file name; if the lookup finds no
			// positive id, the insert is reported as failed.
			mResult = this.getMasterSubmissionFileID();
			mStatement.close();
		}
		catch (SQLException mSQLException)
		{
			mResult = false;
			mSQLException.printStackTrace();
		}
		return mResult;

	}   // addMasterSubmissionRecord


	/**
	 * Get the current date and time.
	 */
	private String getCurrentDateTime()
	{
		GregorianCalendar               mCalendar;
		Date                            mDateToday;
		SimpleDateFormat                mDateFormatter;
		String                          mResult;

		// retrieve the current date/time info from the system clock
		mCalendar = new java.util.GregorianCalendar();
		mDateToday = mCalendar.getTime();
		mDateFormatter = new SimpleDateFormat();
		// Produces a fixed 17-digit string: year, month, day, hour, minute, second, each two
		// digits except the four-digit year, then three digits of milliseconds. The pattern letter
		// k counts hours 1 to 24, so the midnight hour is written as 24.
		mDateFormatter.applyPattern("yyyyMMddkkmmssSSS");
		mResult = mDateFormatter.format(mDateToday);
		System.out.println(mResult);
		return mResult;

	}   // getCurrentDateTime


	/**
	 * Get the formatted date/time value.
	 */
	private static String formatDateTime(
		String aDateTime)
	{
		String							mResult;
		String							mYear;
		String							mMonth;
		String							mDay;
		String							mHour;
		String							mMinute;
		String							mSecond;

		// extract the date time values and assemble the formatted value
		mResult = "";
		// Needs at least 14 characters, otherwise the result is empty, as it is for null. A value
		// shaped YYYYMMDDhhmmssSSS becomes "MM/DD/YYYY, hh:mm:ss"; the milliseconds are dropped.
		if ((aDateTime != null) && (aDateTime.length() >= 14))
		{
			// extract the date-time parts
			mYear = aDateTime.substring(0, 4);
			mMonth = aDateTime.substring(4, 6);
			mDay = aDateTime.substring(6, 8);
			mHour = aDateTime.substring(8, 10);
			mMinute = aDateTime.substring(10, 12);
			mSecond = aDateTime.substring(12, 14);

			// assemble the result
			mResult = mMonth + "/" + mDay + "/" + mYear + ", " + mHour + ":" + mMinute + ":" + mSecond;
		}
		return mResult;

	}   // formatDateTime


	/**
	 * Add quotes to a string text.
	 */
	private String getQuotedText(
		String aText)
	{
		// Used only for the digit-only timestamp, so the wrapped text holds no quote characters.
		return "'" + aText + "'";

	}   // getQuotedText


	/**
	 * Adjust the stored value for blanks.
	 */
	private String adjustForBlanks(
		String aValue)
	{
		// Empty text becomes the visible marker "[blank]" so an update to or from nothing still
		// shows a value in the log; null input throws a NullPointerException.
		if (aValue.length() > 0)
		{
			return aValue;
		}
		else
		{
			return "[blank]";
		}

	}   // adjustForBlanks


	/**
	 * Output the current inspection information to the given handler.
	 */
	private static void outputInspectionInfo(
		TransformerHandler aHandler) throws Exception
	{
		String							mSQL;
		ResultSet						mResultSet;

		// output the inspection summary information
		IBF_UtilXML.outputSaxStartElement(aHandler, IBF_ChangeLogManager.NODE_INSP);
		// The inspectionInfo element is written even when no master row matches, in which case it
		// is empty.
		mSQL = "SELECT * FROM cl_master WHERE file_id = " + fileID;
		mResultSet = database.executeQuery(mSQL);
		// A null result set from the adapter skips the rows but still closes the element below,
		// keeping the XML well formed.
		if (mResultSet != null)
		{
			if (mResultSet.next())
			{
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_INSP_FILE,
					mResultSet.getString(IBF_ChangeLogManager.COLUMN_INSP_FILE));
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_INSP_DESC,
					mResultSet.getString(IBF_ChangeLogManager.COLUMN_INSP_DESC));
				// Date columns are reformatted for display; a null or short value, such as an
				// update or submit date never set, gives an empty element.
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_INSP_DATE_CREATE,
					IBF_ChangeLogManager.formatDateTime(mResultSet.getString(
						IBF_ChangeLogManager.COLUMN_INSP_DATE_CREATE)));
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_INSP_DATE_UPDATE,
					IBF_ChangeLogManager.formatDateTime(mResultSet.getString(
					IBF_ChangeLogManager.COLUMN_INSP_DATE_UPDATE)));
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_INSP_DATE_SUBMIT,
					IBF_ChangeLogManager.formatDateTime(mResultSet.getString(
					IBF_ChangeLogManager.COLUMN_INSP_DATE_SUBMIT)));
			}
			mResultSet.close();
		}
		IBF_UtilXML.outputSaxEndElement(aHandler, IBF_ChangeLogManager.NODE_INSP);

	}   // outputInspectionInfo


	/**
	 * Output the current transaction list to the given handler.
	 */
	private static void outputTransactionChanges(
		TransformerHandler aHandler) throws Exception
	{
		IBF_TreeList					mTreeList;
		IBF_TreeNodeData				mTreeNodeData;
		IBF_TreeItem					mTreeItem;
		IBF_RuleManager					mRuleManager;
		IBF_RuleItem					mRuleItem;
		IBF_QuestionData				mQuestionData;
		IBF_ValidFormatCitation			mCitationValidator;
		String							mSQL;
		ResultSet						mResultSet;
		int								mObjType;
		int								mActionType;
		int								mSourceType;
		int								mRecord;
		String							mObjGroupText;
		String							mObjGroupCode;
		String							mObjRefText;
		String							mObjRefCode;
		boolean							mOutputRecord;

		// retrieve the transactions and output them in order
		IBF_UtilXML.outputSaxStartElement(aHandler, IBF_ChangeLogManager.NODE_CHANGE_LIST);
		// The tree list supplies the screen, tab and question lookups that turn stored codes into
		// readable text.
		mTreeList = IBF_TreeList.getInstance();
		// Rows come out sorted by the date_tran string, so the XML lists changes in the order of
		// that string.
		mSQL = "SELECT * FROM cl_transaction WHERE file_id = " + fileID + " ORDER BY DATE_TRAN";
		mResultSet = database.executeQuery(mSQL);
		if (mResultSet != null)
		{
			while (mResultSet.next())
			{
				IBF_UtilXML.outputSaxStartElement(aHandler, IBF_ChangeLogManager.NODE_CHANGE_ITEM);
				// Stored codes index the text arrays directly; a value outside an array's range
				// throws ArrayIndexOutOfBoundsException, which ends the export through the catch
				// in performOutput.
				mObjType = mResultSet.getInt(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_TYPE);
				mActionType = mResultSet.getInt(IBF_ChangeLogManager.COLUMN_CHANGE_ACTION_TYPE);
				mSourceType = mResultSet.getInt(IBF_ChangeLogManager.COLUMN_CHANGE_SOURCE_TYPE);
				// Records are stored zero-based and shown one-based, e.g. stored 0 prints "1".
				mRecord = mResultSet.getInt(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_RECORD) + 1;
				// Reset per row; among question rows, only those whose screen has a tabular layout
				// write objectRecord.
				mOutputRecord = false;
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_CHANGE_ITEM_DATETIME,
					IBF_ChangeLogManager.formatDateTime(mResultSet.getString(
					IBF_ChangeLogManager.COLUMN_CHANGE_DATETIME)));
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_TYPE,
					IBF_ChangeLogManager.objectTypes[mObjType]);
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_CHANGE_ITEM_SOURCE_TYPE,
					IBF_ChangeLogManager.sourceTypes[mSourceType]);
				IBF_UtilXML.outputSaxTextElement(aHandler,
					IBF_ChangeLogManager.NODE_CHANGE_ITEM_ACTION_TYPE,
					IBF_ChangeLogManager.actionTypes[mActionType]);
				// For questions the group code names a screen and the reference code names a
				// question; an empty code, or one not found, leaves its text empty.
				if (mObjType == IBF_ChangeLogManager.OBJECT_TYPE_QUESTION)
				{
					mObjGroupText = "";
					mObjGroupCode = mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_GROUP);
					if (mObjGroupCode.length() > 0)
					{
						mTreeNodeData = mTreeList.getNodeDataByCode(mObjGroupCode);
						if (mTreeNodeData != null)
						{
							mObjGroupText = "Screen: " + mTreeNodeData.toString();
							// A tabular screen turns on the record element for this row only.
							if (mTreeNodeData.isLayoutTabular())
							{
								mOutputRecord = true;
							}
						}
					}
					mObjRefText = "";
					mObjRefCode = mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_REF);
					if (mObjRefCode.length() > 0)
					{
						mQuestionData = mTreeList.getStandardQuestionConfigByCode(mObjRefCode);
						if (mQuestionData != null)
						{
							// The reference text is the question's text from the standard question
							// configuration found by code.
							mObjRefText = "Quesion: " + mQuestionData.getQuestionText();
						}
					}
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_GROUP_CODE, mObjGroupCode);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_GROUP_TEXT, mObjGroupText);
					if (mOutputRecord)
					{
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_RECORD, mRecord + "");
					}
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_REF_CODE, mObjRefCode);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_REF_TEXT, mObjRefText);
					// The values written match what addQuestionActionChange stored: both for
					// updates, the new value for adds, the old value for deletes, and none for
					// other actions.
					if (mActionType == IBF_ChangeLogManager.ACTION_TYPE_UPDATE)
					{
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_OLD_VALUE,
							mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OLD_VALUE));
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_NEW_VALUE,
							mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_NEW_VALUE));
					}
					else if (mActionType == IBF_ChangeLogManager.ACTION_TYPE_ADD)
					{
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_NEW_VALUE,
							mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_NEW_VALUE));
					}
					else if (mActionType == IBF_ChangeLogManager.ACTION_TYPE_DELETE)
					{
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_OLD_VALUE,
							mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OLD_VALUE));
					}
				}
				// For screens the group code resolves to a tree's tab text and the reference code
				// to a screen; the record number is always written, but no old or new value is.
				if (mObjType == IBF_ChangeLogManager.OBJECT_TYPE_SCREEN)
				{
					mObjGroupText = "";
					mObjGroupCode = mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_GROUP);
					if (mObjGroupCode.length() > 0)
					{
						mTreeItem = mTreeList.getTreeByCode(mObjGroupCode);
						if (mTreeItem != null)
						{
							mObjGroupText = "Tab: " + mTreeItem.getTabText();
						}
					}
					mObjRefText = "";
					mObjRefCode = mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_REF);
					if (mObjRefCode.length() > 0)
					{
						mTreeNodeData = mTreeList.getNodeDataByCode(mObjRefCode);
						if (mTreeNodeData != null)
						{
							mObjRefText = "Screen: " + mTreeNodeData.toString();
						}
					}
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_GROUP_CODE, mObjGroupCode);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_GROUP_TEXT, mObjGroupText);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_RECORD, mRecord + "");
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_REF_CODE, mObjRefCode);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_REF_TEXT, mObjRefText);
				}
				// Group text stays "Citation Manager" when the group code is empty or names no
				// rule known to the rule manager.
				if (mObjType == IBF_ChangeLogManager.OBJECT_TYPE_CITATION)
				{
					mObjGroupText = "Citation Manager";
					mObjGroupCode = mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_GROUP);
					if (mObjGroupCode.length() > 0)
					{
						mRuleManager = IBF_RuleManager.getInstance();
						mRuleItem = mRuleManager.getRuleItem(mObjGroupCode);
						if (mRuleItem != null)
						{
							mObjGroupText = "Rule: " + mRuleItem.getRuleItemName();
						}
					}
					mObjRefText = "";
					mObjRefCode = mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OBJ_REF);
					if (mObjRefCode.length() > 0)
					{
						// A fresh validator per row parses the reference code, and the text is
						// built from its citation id, short description and reference number read
						// after validateCitationID.
						mCitationValidator = new IBF_ValidFormatCitation();
						mCitationValidator.validateCitationID(mObjRefCode);
						mObjRefText = "Citation: " + mCitationValidator.getCitationID() + " - " +
							mCitationValidator.getShortDesc() + " (" +
							mCitationValidator.getReferenceNo() + ")";
					}
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_GROUP_CODE, mObjGroupCode);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_GROUP_TEXT, mObjGroupText);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_REF_CODE, mObjRefCode);
					IBF_UtilXML.outputSaxTextElement(aHandler,
						IBF_ChangeLogManager.NODE_CHANGE_ITEM_OBJ_REF_TEXT, mObjRefText);
					// Citation rows write values only for updates, which addCitationActionChange
					// stores with the "[blank]" marker.
					if (mActionType == IBF_ChangeLogManager.ACTION_TYPE_UPDATE)
					{
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_OLD_VALUE,
							mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_OLD_VALUE));
						IBF_UtilXML.outputSaxTextElement(aHandler,
							IBF_ChangeLogManager.NODE_CHANGE_ITEM_NEW_VALUE,
							mResultSet.getString(IBF_ChangeLogManager.COLUMN_CHANGE_NEW_VALUE));
					}
				}
				IBF_UtilXML.outputSaxEndElement(aHandler, IBF_ChangeLogManager.NODE_CHANGE_ITEM);
			}
			mResultSet.close();
		}
		IBF_UtilXML.outputSaxEndElement(aHandler, IBF_ChangeLogManager.NODE_CHANGE_LIST);

	}   // outputTransactionChanges


	/**
	 * Display the contents of the master records.
	 */
	private void ouputMasterRecords()
	{
		// Prints the first six columns of every master row to standard output; it runs from
		// closeDatabase and after every master lookup.
		ResultSet					mResultSet;

		// fetch the records and display the values
		mResultSet = database.executeQuery("SELECT * FROM cl_master");
		if (mResultSet != null)
		{
			System.out.println("---------------------------------");
			try
			{
				while (mResultSet.next())
				{
					System.out.println(
						mResultSet.getString(1) + ", " +
						mResultSet.getString(2) + ", " +
						mResultSet.getString(3) + ", " +
						mResultSet.getString(4) + ", " +
						mResultSet.getString(5) + ", " +
						mResultSet.getString(6));
				}
				mResultSet.close();
			}
			catch (SQLException mException)
			{
				mException.printStackTrace();
			}
		}

	}   // ouputMasterRecords


	/**
	 * Display the contents of the transaction records.
	 */
	private void ouputTransRecords()
	{
		// Prints all twelve columns of every transaction row to standard output, in the same way
		// as the master listing.
		ResultSet					mResultSet;

		// fetch the records and display the values
		mResultSet = database.executeQuery("SELECT * FROM cl_transaction");
		if (mResultSet != null)
		{
			System.out.println("---------------------------------");
			try
			{
				while (mResultSet.next())
				{
					System.out.println(
						mResultSet.getString(1) + ", " +
						mResultSet.getString(2) + ", " +
						mResultSet.getString(3) + ", " +
						mResultSet.getString(4) + ", " +
						mResultSet.getString(5) + ", " +
						mResultSet.getString(6) + ", " +
						mResultSet.getString(7) + ", " +
						mResultSet.getString(8) + ", " +
						mResultSet.getString(9) + ", " +
						mResultSet.getString(10) + ", " +
						mResultSet.getString(11) + ", " +
						mResultSet.getString(12));
				}
				mResultSet.close();
			}
			catch (SQLException mException)
			{
				mException.printStackTrace();
			}
		}

	}   // ouputTransRecords

}  // class IBF_ChangeLogManager
