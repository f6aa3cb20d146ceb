/*
 * Lists and creates the submission files kept in the data location. loadSubmissionListData scans
 * that folder for XML files. For each one, loadSubmissionSummary runs a SAX parse whose handler
 * throws once the property list has been read, so only the head of each file is parsed.
 * createSubmissionData writes a new file holding just the root and the property list, using the
 * same element names that the reader looks for.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilSubmission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

/**
 * Reads and creates the submission data files in the data location. Each submission is one XML
 * file whose reportData root opens with the submissionPropertyList written by
 * IBF_OutputXMLDataSAX; the list is built from those property lists.
 */
public class IBF_SubmissionDataStore {

	/**
	 * Adds one summary to the list for every XML file in the data location that holds a submission
	 * property list. Other files, and files that cannot be read, are left out.
	 */
	public void loadSubmissionListData(IBF_SubmissionList aSubmissionList) {
		// listFiles returns null when the location is not a readable folder, and the list is then
		// left unchanged; files come in whatever order the file system gives.
		File[] mFiles = new File(IBF_Util.getDataLocation()).listFiles();
		if (mFiles == null) {
			return;
		}
		for (int i = 0; i < mFiles.length; i++) {
			// The extension check ignores case, so REPORT.XML is read too; folders are skipped.
			if (mFiles[i].isFile() && mFiles[i].getName().toLowerCase().endsWith(".xml")) {
				// The key is taken from the list before the file is read, so it is asked for even
				// for files that turn out to be skipped.
				IBF_SubmissionSummary mItem = loadSubmissionSummary(mFiles[i], aSubmissionList.getNextKey());
				if (mItem != null) {
					aSubmissionList.addItem(mItem);
				}
			}
		}
	}

	/**
	 * Reads the property list of one submission file; returns null when the file has none.
	 */
	private IBF_SubmissionSummary loadSubmissionSummary(File aFile, int aItemKey) {
		// A new handler for each file keeps property data from one file out of the next.
		LoadSubmissionPropertyHandler mHandler = new LoadSubmissionPropertyHandler();
		try {
			SAXParserFactory mFactory = SAXParserFactory.newInstance();
			// These two features stop the parser from loading external entities that a submission
			// file declares.
			mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser mParser = mFactory.newSAXParser();
			mParser.parse(aFile, mHandler);
		} catch (PropertyListRead aDone) {
			// the rest of the file holds the answers, which the list does not need
		} catch (Exception aException) {
			// Malformed or unreadable files are skipped without any message.
			return null;
		}
		Properties mData = mHandler.propertyData;
		// A file parsed to its end without a property list gives no summary.
		if (mData == null) {
			return null;
		}
		IBF_SubmissionSummary mItem = new IBF_SubmissionSummary(aItemKey);
		mItem.setSubmissionFileName(aFile.getName());
		// Missing properties become empty text; only the GUID is trimmed.
		mItem.setSubmissionName(mData.getProperty(IBF_UtilSubmission.NODE_SUBMISSION_NAME, ""));
		mItem.setSubmissionGUID(mData.getProperty(IBF_UtilSubmission.NODE_SUBMISSION_GUID, "").trim());
		mItem.setSubmissionComment(mData.getProperty(IBF_UtilSubmission.NODE_SUBMISSION_COMMENT, ""));
		mItem.setModifiedDate(mData.getProperty(IBF_UtilSubmission.NODE_MODIFIED_DATE, ""));
		mItem.setPackagedDate(mData.getProperty(IBF_UtilSubmission.NODE_PACKAGED_DATE, ""));
		mItem.setReportType(mData.getProperty(IBF_UtilSubmission.NODE_REPORT_TYPE, ""));
		mItem.setReportAssignedID(mData.getProperty(IBF_UtilSubmission.NODE_REPORT_ASSIGNED_ID, ""));
		mItem.setAppVersionCreated(mData.getProperty(IBF_UtilSubmission.NODE_APP_VERSION_CREATED, ""));
		mItem.setAppVersionUpdated(mData.getProperty(IBF_UtilSubmission.NODE_APP_VERSION_UPDATED, ""));
		mItem.setTemplateFile(mData.getProperty(IBF_UtilSubmission.NODE_TEMPLATE_FILE, ""));
		mItem.setTemplateName(mData.getProperty(IBF_UtilSubmission.NODE_TEMPLATE_NAME, ""));
		mItem.setTemplateVersion(mData.getProperty(IBF_UtilSubmission.NODE_TEMPLATE_VERSION, ""));
		mItem.setTemplateDate(mData.getProperty(IBF_UtilSubmission.NODE_TEMPLATE_DATE, ""));
		// The change status is cleared after the setters, so a summary just read from disk starts
		// with no changes recorded.
		mItem.clearChangeStatus();
		return mItem;
	}

	/**
	 * Writes a new submission data file, holding only the submission's properties, under the
	 * summary's file name in the data location.
	 */
	public boolean createSubmissionData(IBF_SubmissionSummary aSubmissionItem) {
		try {
			// Opening the stream replaces any existing file with that name in the data location.
			FileOutputStream mOutputStream = new FileOutputStream(new File(IBF_Util.getDataLocation() + aSubmissionItem.getSubmissionFileName()));
			try {
				// The writer and the transformer use the same encoding, so the declared encoding
				// matches the bytes written.
				PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
				SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
				TransformerHandler mHandler = mTransformerFactory.newTransformerHandler();
				IBF_UtilXML.setSaxEncoding(mHandler.getTransformer(), "ISO-8859-1");
				mHandler.setResult(new StreamResult(mWriter));
				mHandler.startDocument();
				// Start and end calls must pair: root, then property list, then the two closing
				// tags in reverse order.
				IBF_UtilXML.outputSaxStartElement(mHandler, IBF_UtilSubmission.NODE_ROOT);
				IBF_UtilXML.outputSaxStartElement(mHandler, IBF_UtilSubmission.NODE_PROPERTY_LIST);
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_SUBMISSION_NAME, aSubmissionItem.getSubmissionName());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_SUBMISSION_GUID, aSubmissionItem.getSubmissionGUID());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_SUBMISSION_COMMENT, aSubmissionItem.getSubmissionComment());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_MODIFIED_DATE, aSubmissionItem.getModifiedDate());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_PACKAGED_DATE, aSubmissionItem.getPackagedDate());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_REPORT_TYPE, aSubmissionItem.getReportType());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_REPORT_ASSIGNED_ID, aSubmissionItem.getReportAssignedID());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_APP_VERSION_CREATED, aSubmissionItem.getAppVersionCreated());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_APP_VERSION_UPDATED, aSubmissionItem.getAppVersionUpdated());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_TEMPLATE_FILE, aSubmissionItem.getTemplateFile());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_TEMPLATE_NAME, aSubmissionItem.getTemplateName());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_TEMPLATE_VERSION, aSubmissionItem.getTemplateVersion());
				IBF_UtilXML.outputSaxTextElement(mHandler, IBF_UtilSubmission.NODE_TEMPLATE_DATE, aSubmissionItem.getTemplateDate());
				IBF_UtilXML.outputSaxEndElement(mHandler, IBF_UtilSubmission.NODE_PROPERTY_LIST);
				IBF_UtilXML.outputSaxEndElement(mHandler, IBF_UtilSubmission.NODE_ROOT);
				mHandler.endDocument();
				// The writer holds its own buffer, so it is flushed before the stream underneath
				// is closed; closing only the stream would lose what is still buffered.
				mWriter.flush();
			} finally {
				// The stream is closed even when writing fails.
				mOutputStream.close();
			}
			return true;
		} catch (Exception aException) {
			// Failures are shown to the user and reported as false rather than thrown.
			IBF_UtilGUI.displayErrorMessage("Issue detected when writing submission data file.", aException.getMessage());
			aException.printStackTrace();
			return false;
		}
	}

	/** Ends the parse of a file once its property list has been read. */
	private static class PropertyListRead extends SAXException {
		/**
		 * As a SAXException it passes out of parse unchanged and is caught as the normal end of a
		 * read.
		 */
		PropertyListRead() {
			super("submission property list read");
		}
	}

	private static class LoadSubmissionPropertyHandler extends IBF_StandardLoadRecordDataXML {
		private Properties propertyData;

		LoadSubmissionPropertyHandler() {
			// The base class is set up with the property list element name, and it hands the
			// values it collects to processNodeDataDuringParsing.
			super(IBF_UtilSubmission.NODE_PROPERTY_LIST, "");
		}

		@Override
		public void processNodeDataDuringParsing(int aPrimaryKeyValue, Properties aNodeColumnData) {
			// Keeps the record that the base class hands over for the property list.
			propertyData = aNodeColumnData;
		}

		@Override
		public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {
			// The base class handles the end tag before the check, so a record delivered while
			// handling this tag is already stored when checked.
			super.endElement(aNameSpaceURI, aLocalName, aQualifiedName);
			if (propertyData != null) {
				// Throwing here ends the parse at the first closing tag after the property list
				// has been captured, so the answers that follow are never parsed.
				throw new PropertyListRead();
			}
		}
	}
}
