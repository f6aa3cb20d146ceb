package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProgress;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 * Builds Lucene indexes for the MedDRA SOC, HLGT, HLT, PT and LLT levels from the dollar-delimited
 * source files, using a temporary index of primary hierarchy paths to attach each term to its
 * parent codes.
 */
public class MEDDRA_Indexer {

	// Source file constants...
	private static final String SOURCE_HIERARCHY = "mdhier.asc";
	private static final String SOURCE_VERSION = "meddra_release.asc";	
	private static final String SOURCE_SOC = "soc.asc";
	private static final String SOURCE_HLGT = "hlgt.asc";
	private static final String SOURCE_HLT = "hlt.asc";
	private static final String SOURCE_PT = "pt.asc";
	private static final String SOURCE_LLT = "llt.asc";
	private static final String SOURCE_DELIMITER = "$";
	
	// Index constants...
	private static final String DEST_SOC = "m_soc";
	private static final String DEST_HLGT = "m_hlgt";
	private static final String DEST_HLT = "m_hlt";
	private static final String DEST_PT = "m_pt";
	private static final String DEST_LLT = "m_llt";
	/**
	 * Holds only primary hierarchy rows. It is searched by the HLGT, HLT, PT and LLT steps and is
	 * removed only after every step succeeds.
	 */
	private static final String DEST_TEMP = "m_temp";

	// LLT Field Name Constants...	
	private static final String FIELD_LLT_CODE = "LLT_CODE";
	private static final String FIELD_LLT_VERSION = "LLT_VERSION";
	private static final String FIELD_LLT_NAME_SEARCH = "LLT_NAME_SEARCH";
	private static final String FIELD_LLT_NAME = "LLT_NAME";
	private static final String FIELD_LLT_ACTIVE = "LLT_ACTIVE";
	private static final String FIELD_LLT_PT_STATUS = "LLT_PT_STATUS";

	// PT Field Name Constants...
	private static final String FIELD_PT_CODE = "PT_CODE";
	private static final String FIELD_PT_NAME = "PT_NAME";

	// HLT Field Name Constants...
	private static final String FIELD_HLT_CODE = "HLT_CODE";
	private static final String FIELD_HLT_NAME = "HLT_NAME";
	
	// HLGT Field Constants...
	private static final String FIELD_HLGT_CODE = "HLGT_CODE";
	private static final String FIELD_HLGT_NAME = "HLGT_NAME";

	// SOC Field Constants...	
	private static final String FIELD_SOC_CODE = "SOC_CODE";
	private static final String FIELD_SOC_NAME = "SOC_NAME";

	// Temp Index Fields...
	public static final int INDEX_TEMP_PT_CODE = 0;
	public static final int INDEX_TEMP_HLT_CODE = 1;
	public static final int INDEX_TEMP_HLGT_CODE = 2;
	public static final int INDEX_TEMP_SOC_CODE = 3;
	/**
	 * Position of the primary flag column in mdhier.asc. Only rows whose flag equals "Y" (ignoring
	 * case) enter the temp index.
	 */
	public static final int INDEX_TEMP_PRIMARY_FLAG = 11;
	/**
	 * Number of leading columns consumed per hierarchy line. Each line needs at least this many
	 * delimiters, or parsing fails with an exception and the whole run stops.
	 */
	public static final int INDEX_TEMP_FIELD_COUNT = 12;
	
	// SOC Field Indexes...
	public static final int INDEX_SOC_SOC_CODE = 0;
	public static final int INDEX_SOC_SOC_NAME = 1;
	public static final int INDEX_SOC_FIELD_COUNT = 10;
	
	// HLGT Field Indexes...
	public static final int INDEX_HLGT_HLGT_CODE = 0;
	public static final int INDEX_HLGT_HLGT_NAME = 1;
	public static final int INDEX_HLGT_FIELD_COUNT = 9;

	// HLT Field Indexes...
	public static final int INDEX_HLT_HLT_CODE = 0;
	public static final int INDEX_HLT_HLT_NAME = 1;
	public static final int INDEX_HLT_FIELD_COUNT = 9;

	// PT Field Indexes...
	public static final int INDEX_PT_PT_CODE = 0;
	public static final int INDEX_PT_PT_NAME = 1;
	public static final int INDEX_PT_FIELD_COUNT = 11;

	// LLT Field Indexes...
	public static final int INDEX_LLT_LLT_CODE = 0;
	public static final int INDEX_LLT_LLT_NAME = 1;
	public static final int INDEX_LLT_PT_CODE = 2;
	public static final int INDEX_LLT_LLT_CURRENCY = 9;
	/**
	 * LLT lines are split into this many values, even though only columns 0, 1, 2 and 9 are read.
	 */
	public static final int INDEX_LLT_FIELD_COUNT = 11;
	
	private String sourceLocation;
	private String indexLocation;
	private String errorMessage;
	private JProgressBar progressBar;
	private JLabel progressLabel;
	
	/**
	  * Constructor. Sets the source file location and index file location.
	  * 
	  * @param aSourceLocation the source location where the source files are stored for
	  * processing by this MEDDRA_Indexer instance.
	  * 
	  * @param aIndexLocation the index location where the index files are stored.
	  */
	public MEDDRA_Indexer(String aSourceLocation, String aIndexLocation) {
		// The location strings are concatenated directly with file and folder names below, so they
		// pass through checkFilePath first.
		sourceLocation = IBF_UtilFile.checkFilePath(aSourceLocation);
		indexLocation = IBF_UtilFile.checkFilePath(aIndexLocation);
		errorMessage = "";
	}

    /**
     * Called to return the error message if an error occurred during the creation of the index.
     * 
     * @return the error message if an error occurred during the creation of the index. Otherwise, an 
     * empty string.
     */
	public String getErrorMessage() {
		return errorMessage;
	}
	
    /**
     * Called to perform processing for the generating the index files.
     * 
     * @return true if sucessful, otherwise false.
     */
	public boolean generateIndexFiles() {
		// Every output step reuses this dialog's bar and label, resetting the range for each step.
		IBF_DialogProgress mDialogProgress = new IBF_DialogProgress(null);
		progressBar = mDialogProgress.getProgressBar(); 
		progressLabel = mDialogProgress.getPregressLabel();
		errorMessage = "";
		// The checks also delete any existing index folders. This must happen before any step
		// runs, because each step calls mkdirs, and mkdirs returns false when the folder already
		// exists, which the step treats as a failure.
		boolean mProcessResult = performInitialChecks();
		
		if (mProcessResult) {
			// The dialog is shown from its own thread so that the indexing below continues on this
			// thread while it is displayed.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					mDialogProgress.setVisible(true);
				}
			});
			t.start();

			// The temp index must be built first, because every later step searches it. Each step
			// runs only if all earlier ones succeeded, and the first failure leaves its message in
			// errorMessage.
			mProcessResult = outputTempIndex();
		}		
		if (mProcessResult) {
			mProcessResult = outputSOCIndex();
		}
		if (mProcessResult) {
			mProcessResult = outputHLGTIndex();
		}
		if (mProcessResult) {
			mProcessResult = outputHLTIndex();
		}
		if (mProcessResult) {
			mProcessResult = outputPTIndex();
		}
		if (mProcessResult) {
			mProcessResult = outputLLTIndex();
		}

		// After the files have been created, delete the temp directory...
		if (mProcessResult) {
			IBF_UtilFile.deleteDirectory(indexLocation + DEST_TEMP);
		}
		
		mDialogProgress.setVisible(false);
		return mProcessResult;
	}
	
    /**
     * Called to perform processing for checking source files, destination locations and permissions.
     * 
     * @return true if sucessful, otherwise false.
     */
	private boolean performInitialChecks() {

		// Check all of the source files and make sure they are all in the specified folder...
		boolean mResult = true;
		String mMissingSourceFileList = "";
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_HIERARCHY)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_HIERARCHY, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_VERSION)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_VERSION, IBF_UtilStr.TEXT_ADD_COMMA);
		}		
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_SOC)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_SOC, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_HLGT)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_HLGT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_HLT)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_HLT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_PT)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_PT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_LLT)) {
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_LLT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (mMissingSourceFileList.length() > 0) {
			mMissingSourceFileList = "The following MedDRA dictionary source file(s): " + mMissingSourceFileList
					+ " were not found at the specified source location: " + sourceLocation + ".";
		}
		
		// Check for access to the index destination...
		String mDestinationIssues = "";
		if (!IBF_UtilFile.checkDirectoryAccess(indexLocation)) {
			mDestinationIssues = "Index destination folder: " + indexLocation + " either does not exist or does not " +
				"have adequate permissions for creating the index files."; 
		}

		// If source and destination permissions pass, then check again for directories already existing and
		// delete them if they do...
		if ((mMissingSourceFileList.length() == 0) && (mDestinationIssues.length() == 0)) {
			String mDeleteIssue = "";
			if (!IBF_UtilFile.deleteDirectory(indexLocation + DEST_SOC)) {
				mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, DEST_SOC, IBF_UtilStr.TEXT_ADD_COMMA);
			}
			if (!IBF_UtilFile.deleteDirectory(indexLocation + DEST_HLGT)) {
				mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, DEST_HLGT, IBF_UtilStr.TEXT_ADD_COMMA);
			}
			if (!IBF_UtilFile.deleteDirectory(indexLocation + DEST_HLT)) {
				mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, DEST_HLT, IBF_UtilStr.TEXT_ADD_COMMA);
			}
			if (!IBF_UtilFile.deleteDirectory(indexLocation + DEST_PT)) {
				mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, DEST_PT, IBF_UtilStr.TEXT_ADD_COMMA);
			}
			if (!IBF_UtilFile.deleteDirectory(indexLocation + DEST_LLT)) {
				mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, DEST_LLT, IBF_UtilStr.TEXT_ADD_COMMA);
			}
			if (!IBF_UtilFile.deleteDirectory(indexLocation + DEST_TEMP)) {
				mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, DEST_TEMP, IBF_UtilStr.TEXT_ADD_COMMA);
			}
			
			// Any folder that cannot be removed aborts the run, since the matching step's mkdirs
			// would otherwise fail later.
			if (mDeleteIssue.length() > 0) {
				mResult = false;
				errorMessage = "The following index subfolders(s): " + mDeleteIssue + " could not be removed from "
						+ "the specified index location: " + indexLocation + " as part of the pre-processing step.";
			}
		} else {
			mResult = false;
			// Each non-empty issue is appended to the error message. An empty issue string
			// contributes nothing.
			errorMessage = IBF_UtilStr.addText(errorMessage, mMissingSourceFileList, IBF_UtilStr.TEXT_ADD_SPACE);
			errorMessage = IBF_UtilStr.addText(errorMessage, mDestinationIssues, IBF_UtilStr.TEXT_ADD_SPACE);
		}

		return mResult;
	}

    /**
     * Called to create the temporary index file used for generating the other index files.
     * 
     * @return true if sucessful, otherwise false.
     */
	private boolean outputTempIndex() {
		boolean mResult = true;
		File mFile = new File(indexLocation + DEST_TEMP);
		if (mFile.mkdirs()) {
			progressBar.setMinimum(0);
			// The maximum is a fixed estimate of the line count, not a measured one. The bounded
			// range model keeps any value set above it at the maximum.
			progressBar.setMaximum(30000);
			progressLabel.setText("Step 1 of 6: Output Temp Index...");
			
			try {
				IndexWriter mWriter = new IndexWriter(indexLocation + DEST_TEMP,
						new IBF_AnalyzerMedDRACode(), true);
				// With the compound file setting, each segment is written as a single file instead
				// of many separate ones.
				mWriter.setUseCompoundFile(true);
		
				// Open the source file to mdhier.asc for processing...
				BufferedReader mReader = new BufferedReader(
						new FileReader(sourceLocation + SOURCE_HIERARCHY));
		
				// Setup the line content and line counter...
				ArrayList mLineContent= new ArrayList();				
				String mCurrentLine;
				String mCurrentValue;
				String mPrimaryFlag;
				int mLineCounter = 0;
		
				// Get the first line of the Hierarchy file to process...
				System.out.println("Output Temp Index...");
				progressBar.setValue(0);
				while ((mCurrentLine = mReader.readLine()) != null) {
					System.out.println(++mLineCounter + "");
					progressBar.setValue(mLineCounter);
		
					// Clear out the prior line's content...
					mLineContent.clear();
		
					// Parse out the individual values separated by the
					// Dollar ($) sign and store in the line ArrayList...				
					for (int i = 0; i < INDEX_TEMP_FIELD_COUNT; i++) {
						mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}
		
					// If it is the primary Soc of the terminology then add to
					// the index...
					mPrimaryFlag = (String) mLineContent.get(INDEX_TEMP_PRIMARY_FLAG);
					// Keeping only primary rows means each PT code has one parent path in the temp
					// index, so the later steps can read the first hit and take it as the parent
					// chain.
					if (mPrimaryFlag.equalsIgnoreCase("Y")) {
						Document mDocument = new Document();
						// Keyword fields are stored and indexed without tokenizing, so the later
						// steps can query exact codes and read the parent codes back out.
						mDocument.add(Field.Keyword(FIELD_PT_CODE, 
								(String) mLineContent.get(INDEX_TEMP_PT_CODE)));
						mDocument.add(Field.Keyword(FIELD_HLT_CODE, 
								(String) mLineContent.get(INDEX_TEMP_HLT_CODE)));
						mDocument.add(Field.Keyword(FIELD_HLGT_CODE, 
								(String) mLineContent.get(INDEX_TEMP_HLGT_CODE)));
						mDocument.add(Field.Keyword(FIELD_SOC_CODE, 
								(String) mLineContent.get(INDEX_TEMP_SOC_CODE)));					
						mWriter.addDocument(mDocument);
					}
				}
				
				progressBar.setValue(30000);
				mReader.close();
				// Optimizing merges the segments before close, so the searchers opened in later
				// steps read a single compact index.
				mWriter.optimize();
				mWriter.close();
				
			} catch (Exception aException) {
				mResult = false;
				errorMessage = "Issue detected during creation of the temporary index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
						aException.getMessage());
			}					
		} else {
			mResult = false;
			errorMessage = "Temporary index location could not be created: " 
				+ indexLocation + DEST_TEMP;
		}
		
		return mResult;
	}	

    /**
     * Called to create the SOC index file.
     *
     * @return true if sucessful, otherwise false.
     */
	private boolean outputSOCIndex() {
		boolean mResult = true;
		File mFile = new File(indexLocation + DEST_SOC);
		if (mFile.mkdirs()) {
			progressBar.setMinimum(0);
			progressBar.setMaximum(30);
			progressLabel.setText("Step 2 of 6: Output SOC Index...");

			try {
				IndexWriter mWriter = new IndexWriter(indexLocation + DEST_SOC,
						new IBF_AnalyzerMedDRACode(), true);
				mWriter.setUseCompoundFile(true);

				// Open the source file to soc.asc for processing...
				BufferedReader mReader = new BufferedReader(
						new FileReader(sourceLocation + SOURCE_SOC));

				// Setup the line content and line counter...
				ArrayList mLineContent = new ArrayList();				
				String mCurrentLine;
				String mCurrentValue;
				int mLineCounter = 0;

				// Get the first line of the SOC file to process...
				System.out.println("Output SOC Index...");
				progressBar.setValue(0);
				while ((mCurrentLine = mReader.readLine()) != null) {
					System.out.println(++mLineCounter + "");
					progressBar.setValue(mLineCounter);

					// Clear out the prior line's content...
					mLineContent.clear();

					// Parse out the individual values separated by the
					// Dollar ($) sign and store in the line ArrayList...				
					for (int i = 0; i < INDEX_SOC_FIELD_COUNT; i++) {
						mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}

					// Write the index record out to the soc index...
					Document mDocument = new Document();
					mDocument.add(Field.Keyword(FIELD_SOC_CODE, 
							(String) mLineContent.get(INDEX_SOC_SOC_CODE)));
					// UnIndexed stores the name for display only. It cannot be searched.
					mDocument.add(Field.UnIndexed(FIELD_SOC_NAME, 
							(String) mLineContent.get(INDEX_SOC_SOC_NAME)));
					// Every SOC is listed with the status "Y", which MEDDRA_Search_SOC and the
					// MedDRA filter dialog query.
					mDocument.add(Field.Keyword("SOC_STATUS", "Y"));
					mWriter.addDocument(mDocument);
				}
				
				progressBar.setValue(30);
				mReader.close();
				mWriter.optimize();
				mWriter.close();
				
			} catch (Exception aException) {
				mResult = false;
				errorMessage = "Issue detected during creation of the SOC index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
						aException.getMessage());
			}
		} else {
			mResult = false;
			errorMessage = "SOC index location could not be created: " 
				+ indexLocation + DEST_SOC;
		}
		
		return mResult;
	}	

    /**
     * Called to create the HLGT index file.
     *
     * @return true if sucessful, otherwise false.
     */
	private boolean outputHLGTIndex() {
		boolean mResult = true;
		File mFile = new File(indexLocation + DEST_HLGT);
		if (mFile.mkdirs()) {
			progressBar.setMinimum(0);
			progressBar.setMaximum(350);
			progressLabel.setText("Step 3 of 6: Output HLGT Index...");

			try {
				// Setup the Analyzer and Searcher for the temp index...
				Analyzer mAnalyzer = new IBF_AnalyzerMedDRACode();
				// Opened on the temp index, which must already be closed and optimized by step 1.
				Searcher mSearcher = new IndexSearcher(indexLocation + DEST_TEMP);

				// Setup the Index Writter for the HLGT index...
				IndexWriter mWriter = new IndexWriter(indexLocation + DEST_HLGT,
						mAnalyzer, true);
				mWriter.setUseCompoundFile(true);

				// Open the source file to hlgt.asc for processing...
				BufferedReader mReader = new BufferedReader(
						new FileReader(sourceLocation + SOURCE_HLGT));

				// Setup the line content and line counter...
				ArrayList mLineContent = new ArrayList();				
				String mCurrentLine;
				String mCurrentValue;
				String mSOCCode;
				int mLineCounter = 0;

				// Get the first line of the HLGT file to process...
				System.out.println("Output HLGT Index...");
				progressBar.setValue(0);
				while ((mCurrentLine = mReader.readLine()) != null) {
					System.out.println(++mLineCounter + "");
					progressBar.setValue(mLineCounter);

					// Clear out the prior line's content...
					mLineContent.clear();

					// Parse out the individual values separated by the
					// Dollar ($) sign and store in the line ArrayList...
					for (int i = 0; i < INDEX_HLGT_FIELD_COUNT; i++) {
						mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}

					// Check to see whether or not the HLGT record is
					// associated with the primary Soc node...
					String mHLGTCode = (String) mLineContent.get(INDEX_HLGT_HLGT_CODE);
					String mHLGTName = (String) mLineContent.get(INDEX_HLGT_HLGT_NAME);
					// The code is parsed with the same analyzer that indexed the temp index, so
					// the query terms match the stored code terms.
					Query mQuery = QueryParser.parse(mHLGTCode, FIELD_HLGT_CODE, 
							mAnalyzer);
					Hits mHits = mSearcher.search(mQuery);
					// HLGTs with no primary hierarchy row are left out of the index entirely. When
					// several rows match, only the first one's SOC code is used.
					if (mHits.length() > 0) {

						// The specified record isa primary SOC for the HLGT.
						Document mSearchDocument = mHits.doc(0);
						mSOCCode = mSearchDocument.get(FIELD_SOC_CODE);

						// Write the index record out to the hlgt index...
						Document mNewDocument = new Document();
						mNewDocument.add(Field.Keyword(FIELD_HLGT_CODE, mHLGTCode));
						mNewDocument.add(Field.UnIndexed(FIELD_HLGT_NAME, mHLGTName));
						mNewDocument.add(Field.Keyword(FIELD_SOC_CODE, mSOCCode));
						mWriter.addDocument(mNewDocument);
					}
				}
				
				progressBar.setValue(350);
				mReader.close();
				mSearcher.close();
				mWriter.optimize();
				mWriter.close();
				
			} catch (Exception aException) {
				mResult = false;
				errorMessage = "Issue detected during creation of the HLGT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
						aException.getMessage());
			}
		} else {
			mResult = false;
			errorMessage = "HLGT index location could not be created: " 
				+ indexLocation + DEST_HLGT;
		}
		
		return mResult;
	}	

    /**
     * Called to create the HLT index file.
     *
     * @return true if sucessful, otherwise false.
     */
	private boolean outputHLTIndex() {
		boolean mResult = true;
		File mFile = new File(indexLocation + DEST_HLT);
		if (mFile.mkdirs()) {
			progressBar.setMinimum(0);
			progressBar.setMaximum(1800);
			progressLabel.setText("Step 4 of 6: Output HLT Index...");
			
			try {
				// Setup the Analyzer and Searcher for the temp index...
				Analyzer mAnalyzer = new IBF_AnalyzerMedDRACode();
				Searcher mSearcher = new IndexSearcher(indexLocation + DEST_TEMP);

				// Setup the Index Writter for the HLT index...
				IndexWriter mWriter = new IndexWriter(indexLocation + DEST_HLT,
						mAnalyzer, true);
				mWriter.setUseCompoundFile(true);

				// Open the source file to hlt.asc for processing...
				BufferedReader mReader = new BufferedReader(
						new FileReader(sourceLocation + SOURCE_HLT));

				// Setup the line content and line counter...
				ArrayList mLineContent = new ArrayList();				
				String mCurrentLine;
				String mCurrentValue;
				String mHLGTCode;
				int mLineCounter = 0;

				// Get the first line of the HLT file to process...
				System.out.println("Output HLT Index...");
				progressBar.setValue(0);
				while ((mCurrentLine = mReader.readLine()) != null) {
					System.out.println(++mLineCounter + "");
					progressBar.setValue(mLineCounter);

					// Clear out the prior line's content...
					mLineContent.clear();

					// Parse out the individual values separated by the
					// Dollar ($) sign and store in the line ArrayList...
					for (int i = 0; i < INDEX_HLT_FIELD_COUNT; i++) {
						mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}

					// Check to see whether or not the HLT record is
					// associated with the primary Soc node...
					String mHLTCode = (String) mLineContent.get(INDEX_HLT_HLT_CODE);
					String mHLTName = (String) mLineContent.get(INDEX_HLT_HLT_NAME);
					Query mQuery = QueryParser.parse(mHLTCode, FIELD_HLT_CODE, 
							mAnalyzer);
					Hits mHits = mSearcher.search(mQuery);
					// HLTs without a primary path are dropped. The parent HLGT is taken from the
					// first matching temp row.
					if (mHits.length() > 0) {

						// The specified record is a primary SOC for the HLT.
						Document mSearchDocument = mHits.doc(0);
						mHLGTCode = mSearchDocument.get(FIELD_HLGT_CODE);
						
						// Write the index record out to the hlt index...
						Document mNewDocument = new Document();
						mNewDocument.add(Field.Keyword(FIELD_HLT_CODE, mHLTCode));
						mNewDocument.add(Field.UnIndexed(FIELD_HLT_NAME, mHLTName));
						mNewDocument.add(Field.Keyword(FIELD_HLGT_CODE, mHLGTCode));
						mWriter.addDocument(mNewDocument);
					}
				}
				
				progressBar.setValue(1800);
				mReader.close();
				mSearcher.close();
				mWriter.optimize();
				mWriter.close();
				
			} catch (Exception aException) {
				mResult = false;
				errorMessage = "Issue detected during creation of the HLT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
						aException.getMessage());
			}
		} else {
			mResult = false;
			errorMessage = "HLT index location could not be created: " 
				+ indexLocation + DEST_HLT;
		}
		
		return mResult;
	}	

    /**
     * Called to create the PT index file.
     *
     * @return true if sucessful, otherwise false.
     */
	private boolean outputPTIndex() {
		boolean mResult = true;
		File mFile = new File(indexLocation + DEST_PT);
		if (mFile.mkdirs()) {
			progressBar.setMinimum(0);
			progressBar.setMaximum(20100);
			progressLabel.setText("Step 5 of 6: Output PT Index...");
			
			try {
				// Setup the Analyzer and Searcher for the temp index...
				Analyzer mAnalyzer = new IBF_AnalyzerMedDRACode();
				Searcher mSearcher = new IndexSearcher(indexLocation + DEST_TEMP);

				// Setup the Index Writter for the PT index...
				IndexWriter mWriter = new IndexWriter(indexLocation + DEST_PT,
						mAnalyzer, true);
				mWriter.setUseCompoundFile(true);

				// Open the source file to pt.asc for processing...
				BufferedReader mReader = new BufferedReader(
						new FileReader(sourceLocation + SOURCE_PT));

				// Setup the line content and line counter...
				ArrayList mLineContent = new ArrayList();				
				String mCurrentLine;
				String mCurrentValue;
				String mHLTCode;
				int mLineCounter = 0;

				// Get the first line of the PT file to process...
				System.out.println("Output PT Index...");
				progressBar.setValue(0);
				while ((mCurrentLine = mReader.readLine()) != null) {
					System.out.println(++mLineCounter + "");
					progressBar.setValue(mLineCounter);

					// Clear out the prior line's content...
					mLineContent.clear();

					// Parse out the individual values separated by the
					// Dollar ($) sign and store in the line ArrayList...
					for (int i = 0; i < INDEX_PT_FIELD_COUNT; i++) {
						mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}

					// Check to see whether or not the PT record is
					// associated with the primary Soc node...
					String mPTCode = (String) mLineContent.get(INDEX_PT_PT_CODE);
					String mPTName = (String) mLineContent.get(INDEX_PT_PT_NAME);
					Query mQuery = QueryParser.parse(mPTCode, FIELD_PT_CODE, 
							mAnalyzer);
					Hits mHits = mSearcher.search(mQuery);
					// PTs without a primary path are dropped. The temp index holds one primary row
					// per PT, so the first hit gives its HLT.
					if (mHits.length() > 0) {

						// The specified record is a primary SOC for the PT.
						Document mSearchDocument = mHits.doc(0);
						mHLTCode = mSearchDocument.get(FIELD_HLT_CODE);
						
						// Write the index record out to the pt index...
						Document mNewDocument = new Document();
						mNewDocument.add(Field.Keyword(FIELD_PT_CODE, mPTCode));
						mNewDocument.add(Field.UnIndexed(FIELD_PT_NAME, mPTName));
						mNewDocument.add(Field.Keyword(FIELD_HLT_CODE, mHLTCode));
						mWriter.addDocument(mNewDocument);
					}
				}
				
				progressBar.setValue(20100);
				mReader.close();
				mSearcher.close();
				mWriter.optimize();
				mWriter.close();
				
			} catch (Exception aException) {
				mResult = false;
				errorMessage = "Issue detected during creation of the PT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
						aException.getMessage());
			}
		} else {
			mResult = false;
			errorMessage = "PT index location could not be created: " 
				+ indexLocation + DEST_PT;
		}
		
		return mResult;
	}
	
    /**
     * Called to create the LLT index file.
     *
     * @return true if sucessful, otherwise false.
     */
	private boolean outputLLTIndex() {
		boolean mResult = true;
		File mFile = new File(indexLocation + DEST_LLT);
		if (mFile.mkdirs()) {
			progressBar.setMinimum(0);
			progressBar.setMaximum(72000);
			progressLabel.setText("Step 6 of 6: Output LLT Index...");
			
			try {
				// Setup the Analyzer and Searcher for the temp index...
				Analyzer mAnalyzer = new IBF_AnalyzerMedDRACode();
				Searcher mSearcher = new IndexSearcher(indexLocation + DEST_TEMP);

				// Setup the Index Writter for the LLT index...
				IndexWriter mWriter = new IndexWriter(indexLocation + DEST_LLT,
						mAnalyzer, true);
				mWriter.setUseCompoundFile(true);

				// Open the source file to llt.asc for processing...
				BufferedReader mReader = new BufferedReader(
						new FileReader(sourceLocation + SOURCE_LLT));

				// Setup the line content and line counter...
				ArrayList mLineContent = new ArrayList();				
				String mCurrentLine;
				String mCurrentValue;
				int mLineCounter = 0;

				// Get the version of the MedDRA dictionary...
				String mVersion = getVersion();
				if (mVersion.length() > 0) {
				
					// Get the first line of the LLT file to process...
					System.out.println("Output LLT Index...");
					progressBar.setValue(0);
					while ((mCurrentLine = mReader.readLine()) != null) {
						System.out.println(++mLineCounter + "");
						progressBar.setValue(mLineCounter);
	
						// Clear out the prior line's content...
						mLineContent.clear();
	
						// Parse out the individual values separated by the
						// Dollar ($) sign and store in the line ArrayList...
						for (int i = 0; i < INDEX_LLT_FIELD_COUNT; i++) {
							mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
							mLineContent.add(mCurrentValue);
							mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
						}
	
						// Check to see whether or not the LLT record is
						// associated with the primary Soc node...
						String mLLTCode = (String) mLineContent.get(INDEX_LLT_LLT_CODE);
						String mLLTName = (String) mLineContent.get(INDEX_LLT_LLT_NAME);
						String mPTCode = (String) mLineContent.get(INDEX_LLT_PT_CODE);
						String mLLTActive = (String) mLineContent.get(INDEX_LLT_LLT_CURRENCY);
						String mLLTPTStatus;
						// Compared without regard to case. "Y" marks an LLT whose code equals its
						// PT code, meaning the LLT is the PT's own term.
						if (mLLTCode.equalsIgnoreCase(mPTCode)) {
							mLLTPTStatus = "Y";
						} else {
							mLLTPTStatus = "N";
						}
	
						// An LLT's place in the hierarchy comes from its PT's primary path. LLTs
						// whose PT has no primary row are skipped.
						Query mQuery = QueryParser.parse(mPTCode, FIELD_PT_CODE, 
								mAnalyzer);
						Hits mHits = mSearcher.search(mQuery);
						if (mHits.length() > 0) {
	
							// The specified record is a primary SOC for the LLT.
							Document mSearchDocument = mHits.doc(0);
							String mHLTCode = mSearchDocument.get(FIELD_HLT_CODE);
							String mHLGTCode = mSearchDocument.get(FIELD_HLGT_CODE);
							String mSOCCode = mSearchDocument.get(FIELD_SOC_CODE);
							
							// Write the index record out to the llt index...
							Document mNewDocument = new Document();
							mNewDocument.add(Field.Keyword(FIELD_LLT_CODE, mLLTCode));
							mNewDocument.add(Field.UnIndexed(FIELD_LLT_VERSION, mVersion));
							// The lower-cased name is indexed but not stored, so searches can
							// match it. The original spelling is stored separately, unindexed, for
							// display.
							mNewDocument.add(Field.UnStored(FIELD_LLT_NAME_SEARCH, 
									mLLTName.toLowerCase()));
							mNewDocument.add(Field.UnIndexed(FIELD_LLT_NAME, mLLTName));
							// Currency column 9 is stored as an exact keyword, so callers can
							// filter active and inactive LLTs by its value.
							mNewDocument.add(Field.Keyword(FIELD_LLT_ACTIVE, mLLTActive));
							mNewDocument.add(Field.Keyword(FIELD_LLT_PT_STATUS, mLLTPTStatus));
							mNewDocument.add(Field.Keyword(FIELD_PT_CODE, mPTCode));
							mNewDocument.add(Field.Keyword(FIELD_HLT_CODE, mHLTCode));
							mNewDocument.add(Field.Keyword(FIELD_HLGT_CODE, mHLGTCode));
							// All four ancestor codes are copied onto each LLT document. A single
							// LLT hit therefore carries its full primary path without any further
							// lookups.
							mNewDocument.add(Field.Keyword(FIELD_SOC_CODE, mSOCCode));
							mWriter.addDocument(mNewDocument);
						}
					}
					
					progressBar.setValue(72000);
					mReader.close();
					mSearcher.close();
					mWriter.optimize();
					mWriter.close();
				} else {
					// Unable to get the version information.
					mResult = false;
					errorMessage = "Unable to detect the version of the MedDRA doctionary";
				}
			} catch (Exception aException) {
				mResult = false;
				errorMessage = "Issue detected during creation of the LLT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
						aException.getMessage());
			}
		} else {
			mResult = false;
			errorMessage = "LLT index location could not be created: " 
				+ indexLocation + DEST_LLT;
		}
		
		return mResult;
	}
	
    /**
     * Returns the version ID of the MedDRA dictionary.
     * 
     * @return the version ID of the MedDRA dictionary.
     */
	private String getVersion() {
		
		String mResult = "";
		try {
			// Open the source file to meddra_release.asc for processing...
			BufferedReader mReader = new BufferedReader(
					new FileReader(sourceLocation + SOURCE_VERSION));

			// Get the first line of the version file...
			String mFirstLine = mReader.readLine();
			if (mFirstLine != null) {
				// Only the first column of the first line is used. If the file is empty, the
				// result stays as the empty string.
				mResult = IBF_UtilStr.getLeftOf(mFirstLine, SOURCE_DELIMITER);
			}
		} catch (Exception aException) {
			// This message sets errorMessage, but outputLLTIndex replaces it with its own version
			// failure message, because it receives an empty result.
			errorMessage = "Issue detected retrieving the version of the dictionary: " 
					+ aException;
			System.out.println(" caught a " + aException.getClass() + "\n with message: " + 
					aException.getMessage());
		}

		return mResult;	
	}
	
    /**
     * Main routine for testing the index generation.
     * 
     * @param args command line args.
     */
	public static void main(String args[]) throws Exception {
		
		// Get the directory locations of the source and destination locations...
		String mSourceFileLocation = 
			"gov/callatec/cdrh/framework/data/meddra/source_files";
		// Both paths are relative, so they resolve against the process's working directory.
		String mIndexLocation = 
			"gov/callatec/cdrh/framework/data/meddra/index_files";
		
		// Get the starting time of the processing...
		Date start = new Date();
		
		MEDDRA_Indexer mIndexer = new MEDDRA_Indexer(mSourceFileLocation, 
				mIndexLocation);
		boolean mResult = mIndexer.generateIndexFiles();

		if (mResult) {
			System.out.println("Success!");
		} else {
			System.out.println("Failed: " + mIndexer.getErrorMessage());
		}

		// Get the ending time of the processing and print total time...
		Date end = new Date();
		// Integer division truncates to whole seconds. For example, 95400 ms prints 95.
		System.out.print((end.getTime() - start.getTime()) / (1000));
		System.out.println(" total seconds");
		// Exits explicitly, so the JVM stops even if the progress dialog's thread is still
		// running.
		System.exit(0);
	}
}
