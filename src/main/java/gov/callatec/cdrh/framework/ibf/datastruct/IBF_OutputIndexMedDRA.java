package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProgress;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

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
 * Builds the Lucene indexes for the MedDRA hierarchy from the "$"-delimited source files. It
 * writes a temporary PT-HLT-HLGT-SOC map and then the SOC, HLGT, HLT, PT and LLT indexes, each in
 * its own subfolder of the index location.
 */
public class IBF_OutputIndexMedDRA 
{
	//File and delimiter names and information for the MedDRA files (all ASCII)
	private static final String SOURCE_HIERARCHY  = "mdhier.asc";	//MedDRA PT-HLT-HLGT-SOC hierarchy mapping source file
	private static final String SOURCE_VERSION    = "meddra_release.asc"; //MedDRA version source file 
	private static final String SOURCE_SOC        = "soc.asc";   //MedDRA SOC source file
	private static final String SOURCE_HLGT       = "hlgt.asc";  //MedDRA HLGT source file
	private static final String SOURCE_HLT        = "hlt.asc";   //MedDRA HLT source file
	private static final String SOURCE_PT         = "pt.asc";    //MedDRA PT source file
	private static final String SOURCE_LLT        = "llt.asc";   //MedDRA LLT source file
	private static final String SOURCE_DELIMITER  = "$";         //Overall delimiter in the MedDRA ASCII files
		
	//Temp hiearchy (mdhier.asc) field positions (not all fields in the file are used)
	public static final int POS_TEMP_PT_CODE        = 0;   //Field Position for PT Code
	public static final int POS_TEMP_HLT_CODE       = 1;   //Field Position for HLT Code
	public static final int POS_TEMP_HLGT_CODE      = 2;   //Field Position for HLGT Code
	public static final int POS_TEMP_SOC_CODE       = 3;   //Field Position for SOC Code
	public static final int POS_TEMP_PRIMARY_FLAG   = 11;  //Field Position for PRIMARY RECORD FLAG
	public static final int TEMP_FIELD_COUNT       = 12; //Expected total fields in the file
	public static final int APPROX_TEMP_ROW_COUNT  = 30000; //Approximate number of rows in temp file
	
	//SOC (soc.asc) field positions (not all fields in the file are used)
	public static final int POS_SOC_CODE       = 0;   //Field Position for SOC Code
	public static final int POS_SOC_NAME       = 1;   //Field Position for SOC Name
	public static final int SOC_FIELD_COUNT       = 10; //Expected total fields in the file
	public static final int APPROX_SOC_ROW_COUNT  = 30; //Approximate number of rows in soc file
	
	//HLGT (hlgt.asc) field positions (not all fields in the file are used)
	public static final int POS_HLGT_CODE       = 0;   //Field Position for HLGT Code
	public static final int POS_HLGT_NAME       = 1;   //Field Position for HLGT Name
	public static final int HLGT_FIELD_COUNT       = 9; //Expected total fields in the file
	public static final int APPROX_HLGT_ROW_COUNT  = 350; //Approximate number of rows in hlgt file
	
	//HLT (hlt.asc) field positions (not all fields in the file are used)
	public static final int POS_HLT_CODE       = 0;   //Field Position for HLT Code
	public static final int POS_HLT_NAME       = 1;   //Field Position for HLT Name
	public static final int HLT_FIELD_COUNT       = 9; //Expected total fields in the file
	public static final int APPROX_HLT_ROW_COUNT  = 1800; //Approximate number of rows in hlt file
	
	//PT (pt.asc) field positions (not all fields in the file are used)
	public static final int POS_PT_CODE       = 0;    //Field Position for PT Code
	public static final int POS_PT_NAME       = 1;    //Field Position for PT Name
	public static final int PT_FIELD_COUNT       = 11; //Expected total fields in the file
	public static final int APPROX_PT_ROW_COUNT  = 20100; //Approximate number of rows in pt file
	
	//LLT (llt.asc) field positions (not all fields in the file are used)
	public static final int POS_LLT_CODE       = 0;   //Field Position for LLT Code
	public static final int POS_LLT_NAME       = 1;   //Field Position for LLT Name
	public static final int POS_LLT_PT_CODE    = 2;   //Field Position for PT Code
	public static final int POS_LLT_CURRENCY   = 9;   //Field Position for LLT Currency: Current=Y or Non-Current=N
	public static final int LLT_FIELD_COUNT   = 11; //Expected total fields in the file
	public static final int APPROX_LLT_ROW_COUNT  = 72000; //Approximate number of rows in LLT file

	//Class variables
	private String sourceLocation;
	private String indexLocation;
    private String errorMessage;
    private IBF_DialogProgress dialogProgress;
    
    
	/*
	Constructor that expects two parameters for it to work properly:
		1) The full path of the location of the source MedDRA dictionary (should only need to be set once)
		2) The full path of the where to deposit the generated index files (should only need to be set once)
	*/
	public IBF_OutputIndexMedDRA(String aSourceLocation, String aIndexLocation)
	{
		// Both paths are passed through checkFilePath. The rest of the class then joins file and
		// folder names straight onto them with no separator.
		sourceLocation = IBF_UtilFile.checkFilePath(aSourceLocation);
		indexLocation = IBF_UtilFile.checkFilePath(aIndexLocation);
		errorMessage = "";
	}
	
	
	/*
	Get the latest error message
	*/
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	
	/*
	This method performs two things within this order:
	1) Runs a series of checks to make sure the pre-requisites exist to produce the index files
		- that the source MedDRA dictionary files exist and are available at the specified source location
		- that the output location is available and available for records (exists and not read-only)
		- that the folder structure within the specified location can be removed or already doesn't exist
	2) If the checks are met, the index files are then produced within the specified location. If any 
	   of the steps fail, this function will break out and provide an error message to the user.
	*/
	public boolean generateIndexFiles()
	{
		//Reference to the main application window
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
		
		//Reference the progress dialog for this overall method for multiple references.
		//Call method to setup the progress bar within the method that it needs to be used.
		dialogProgress = new IBF_DialogProgress(mFrame);
		
		// The message is reset on each run so that a failure from an earlier run does not carry
		// over. Each failing step overwrites it with its own message.
		errorMessage = "";
		
		//Perform the initial checks that have to make sure the pre-requisites will be available before 
		//proceeding with step 2, where the index files will be physically produced
		boolean mProcessResult = performInitialChecks();
		
		//Execute each step of the index process in order, stopping at the first step that fails
		if (mProcessResult) 
		{ 
			// The dialog is shown only after the checks pass. It is hidden and disposed on every
			// path, including when a check fails.
			dialogProgress.displayDialog(); //Display the progress dialog when actually running
			mProcessResult = outputTempIndex();  
		}
		// Each step runs only if every earlier step succeeded. The order matters because the HLGT,
		// HLT, PT and LLT steps all read the temp index built by the first step.
		if (mProcessResult) { mProcessResult = outputSOCIndex();  }
		if (mProcessResult) { mProcessResult = outputHLGTIndex(); }
		if (mProcessResult) { mProcessResult = outputHLTIndex();  }
		if (mProcessResult) { mProcessResult = outputPTIndex();   }
		if (mProcessResult) { mProcessResult = outputLLTIndex();  }
		// m_temp is removed only on full success. After a failure it stays behind and is cleared
		// by the checks on the next run.
		if ((mProcessResult) && (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_temp"))) 
		{
			IBF_UtilFile.deleteDirectory(indexLocation + "m_temp");
		}
		
		//Take down the progress dialog and return the result
		dialogProgress.setVisible(false);
		dialogProgress.dispose();
		return mProcessResult;
	}
	
	
	/*
	This method performs checks to make sure the pre-requisites will exist before proceeding with 
	to the steps required to physically produce the index files
		- every MedDRA dictionary file exists at the specified source location
		- the index location has write privileges and is accessible
		- the index subdirectories can be removed or already do not exist (attempting to create new ones)
	*/
	private boolean performInitialChecks()
	{
		boolean mResult = true;
		
		//First pass through: Check to verify that each of the required source files exist within the
		//specified source location
		String mMissingSourceFileList = "";
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_HIERARCHY)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_HIERARCHY, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_VERSION)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_VERSION, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_SOC)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_SOC, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_HLGT)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_HLGT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_HLT)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_HLT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_PT)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_PT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (!IBF_UtilFile.doesFileExist(sourceLocation + SOURCE_LLT)) 
		{
			mMissingSourceFileList = IBF_UtilStr.addText(mMissingSourceFileList, SOURCE_LLT, IBF_UtilStr.TEXT_ADD_COMMA);
		}
		if (mMissingSourceFileList.length() > 0)
		{
			mMissingSourceFileList = "The following MedDRA dictionary source file(s): " 
			  + mMissingSourceFileList + " were not found at the specified source location: " 
			  + sourceLocation + ".";
		}

		//Check to verify that the output location has full write access to the index folder
		String mDestinationIssues = "";
		if (!IBF_UtilFile.checkDirectoryAccess(indexLocation))
		{
			mDestinationIssues = "Index destination folder: " + indexLocation + " either does not exist or does not " +
			                     "have adequate permissions for creating the index files.";
		}
		
		//Second pass through: remove any existing index subdirectories (including the m_temp working
		//directory) so that each step can recreate them
		if ((mMissingSourceFileList.length() == 0) && (mDestinationIssues.length() ==0))
		{
			String mDeleteIssue = "";
			// Old subfolders must be gone because each step's mkdirs fails on an existing folder.
			// Every failed deletion is gathered into one message rather than stopping at the
			// first.
			if (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_soc"))
			{
				if (!IBF_UtilFile.deleteDirectory(indexLocation + "m_soc"))
				{
					mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, "m_soc", IBF_UtilStr.TEXT_ADD_COMMA);
				}
			}
			if (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_hlgt"))
			{
				if (!IBF_UtilFile.deleteDirectory(indexLocation + "m_hlgt"))
				{
					mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, "m_hlgt", IBF_UtilStr.TEXT_ADD_COMMA);
				}
			}
			if (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_hlt"))
			{
				if (!IBF_UtilFile.deleteDirectory(indexLocation + "m_hlt"))
				{
					mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, "m_hlt", IBF_UtilStr.TEXT_ADD_COMMA);
				}
			}
			if (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_pt"))
			{
				if (!IBF_UtilFile.deleteDirectory(indexLocation + "m_pt"))
				{
					mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, "m_pt", IBF_UtilStr.TEXT_ADD_COMMA);
				}
			}
			if (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_llt"))
			{
				if (!IBF_UtilFile.deleteDirectory(indexLocation + "m_llt"))
				{
					mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, "m_llt", IBF_UtilStr.TEXT_ADD_COMMA);
				}
			}
			if (IBF_UtilFile.doesDirectoryExist(indexLocation + "m_temp"))
			{
				if (!IBF_UtilFile.deleteDirectory(indexLocation + "m_temp"))
				{
					mDeleteIssue = IBF_UtilStr.addText(mDeleteIssue, "m_temp", IBF_UtilStr.TEXT_ADD_COMMA);
				}
			}
			if (mDeleteIssue.length() > 0)
			{
				mResult = false;
				errorMessage = "The following index subfolders(s): " + mDeleteIssue + 
				               " could not be removed from " + "the specified index location: " + indexLocation +
				               " as part of the pre-processing step.";
			}
		}
		else
		{
			mResult = false;
			// Both lists are added to the message, and addText with an empty list is expected to
			// add nothing. The message then names each problem that was found.
			errorMessage = IBF_UtilStr.addText(errorMessage, mMissingSourceFileList, IBF_UtilStr.TEXT_ADD_SPACE);
			errorMessage = IBF_UtilStr.addText(errorMessage, mDestinationIssues, IBF_UtilStr.TEXT_ADD_SPACE);
		}
		
		return mResult;
	}
	

	/*
	This method creates the temp index for only the minimal required 
	information in the MedDRA PT-HLT-HLGT-SOC hierarchy.
	*/
	private boolean outputTempIndex()
	{
		boolean mResult = true;
		
		File mFile = new File(indexLocation + "m_temp");
		// mkdirs returns false when the folder already exists. The initial checks delete old
		// subfolders first, so this step fails only if creating the folder itself fails.
		if (mFile.mkdirs())
		{
			//Set up and display the progress bar specific to this step (upper value is approximate only)
			dialogProgress.setupProgressBar(0, APPROX_TEMP_ROW_COUNT);
			dialogProgress.updateProgressBarText("Step 1 of 6: Output Temp Index...");
			
			//This is intentionally generic (but specific within it's own index) so that when performing the HLGT, HLT,
			//PT and LLT outputs, this will always have the SOC, HLGT, HLT, PT hierarchy
			try
			{				
				// The final argument true creates a new index, replacing any index already in the
				// folder. The folder was just made by mkdirs, so it starts empty.
				IndexWriter mWriter = new IndexWriter(indexLocation + "m_temp", new IBF_AnalyzerMedDRACode(), true);
				// The compound-file format keeps each index segment in fewer files on disk.
				mWriter.setUseCompoundFile(true);
				
				//Open the hierarchy mapping (mdhier.asc) via reader and extract each record's field values
				BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_HIERARCHY));
				ArrayList mLineContent = new ArrayList();
				int mLineCounter = 0;
				int i = 0;
				String mCurrentLine;
				while ((mCurrentLine = mReader.readLine()) != null)
				{
					//Advance 1 for each line read
					dialogProgress.updateProgressBarValue(++mLineCounter);
					
					mLineContent.clear();
					
					//The end of the line should be the field count as well
					for (i=0; i < TEMP_FIELD_COUNT; i++)
					{
						String mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						// Each pass takes the text left of the next "$" and drops it plus one
						// delimiter character, so a line must end with a trailing "$" after the
						// last counted field. For example "A$B$" gives "A" then "B" and leaves an
						// empty rest; a line with fewer delimiters than the field count fails
						// here, and the exception aborts this step.
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}
					
					//Only index rows flagged as the primary SOC path (Y), so that each PT maps
					//to a single PT-HLT-HLGT-SOC hierarchy
					String mPrimaryFlag = (String) mLineContent.get(POS_TEMP_PRIMARY_FLAG);
					// Only rows whose primary flag is "Y" are indexed, so that each PT has one
					// PT-HLT-HLGT-SOC path. The later steps take the first hit for a code and rely
					// on that.
					if (mPrimaryFlag.equalsIgnoreCase("Y")) 
					{
						Document mDocument = new Document();
						mDocument.add(Field.Keyword("PT_CODE",   (String) mLineContent.get(POS_TEMP_PT_CODE)));	
						mDocument.add(Field.Keyword("HLT_CODE",  (String) mLineContent.get(POS_TEMP_HLT_CODE)));	
						mDocument.add(Field.Keyword("HLGT_CODE", (String) mLineContent.get(POS_TEMP_HLGT_CODE)));	
						mDocument.add(Field.Keyword("SOC_CODE",  (String) mLineContent.get(POS_TEMP_SOC_CODE)));	
						mWriter.addDocument(mDocument);
					}
				}
				//After running through entire hierarchy list, make sure the bar is at 100%
				dialogProgress.updateProgressBarValue(APPROX_TEMP_ROW_COUNT);
				
				//Once complete, close the reader and consolidate and close the writer
				mReader.close();
				// Optimize merges the segments before closing, so later searchers open a single
				// consolidated index.
				mWriter.optimize();
				mWriter.close();
			}
			catch (Exception aException) 
			{
				mResult = false;
				errorMessage = "Issue detected during creation of the temporary index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
		else
		{
			mResult = false;
			errorMessage = "Temporary index location could not be created: " + indexLocation + "m_temp";	
		}
		
		return mResult;
	}
	
	
	/*
	This method creates the soc index for only containing the 
	required SOC codes and SOC names in the MedDRA SOC dictionary.
	*/
	private boolean outputSOCIndex()
	{
		boolean mResult = true;
		File mFile = new File(indexLocation + "m_soc");
		if (mFile.mkdirs())
		{
			//Set up and display the progress bar specific to this step (upper value is approximate only)
			dialogProgress.setupProgressBar(0, APPROX_SOC_ROW_COUNT);
			dialogProgress.updateProgressBarText("Step 2 of 6: Output SOC Index...");
			
			try
			{				
				//Open index into a variable for overall use
				IndexWriter mWriter = new IndexWriter(indexLocation + "m_soc", new IBF_AnalyzerMedDRACode(), true);
				mWriter.setUseCompoundFile(true);
						
				//Open the SOC (soc.asc) via reader and extract each record
				BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_SOC));
				ArrayList mLineContent = new ArrayList();
				int mLineCounter = 0;
				String mCurrentLine;
				while ((mCurrentLine = mReader.readLine()) != null)
				{
					//Advance 1 for each line read
					dialogProgress.updateProgressBarValue(++mLineCounter);
					
					//Clear this out each loop
					mLineContent.clear();
					
					//The end of the line should be the field count as well
					for (int i=0; i < SOC_FIELD_COUNT; i++)
					{
						String mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}
					Document mDocument = new Document();
					mDocument.add(Field.Keyword("SOC_CODE",       (String) mLineContent.get(POS_SOC_CODE)));
					mDocument.add(Field.UnIndexed("SOC_NAME",     (String) mLineContent.get(POS_SOC_NAME)));
					// Every SOC is indexed with the status "Y". This step does no filtering
					// against the hierarchy.
					mDocument.add(Field.Keyword("SOC_STATUS",     "Y"));
					mWriter.addDocument(mDocument);
					
				}
				//After running through entire SOC list, make sure the bar is at 100%
				dialogProgress.updateProgressBarValue(APPROX_SOC_ROW_COUNT);
				
				//Once complete, close the reader and consolidate and close the writer
				mReader.close();
				mWriter.optimize();
				mWriter.close();
			}
			catch (Exception aException) 
			{
				mResult = false;
				errorMessage = "Issue detected during creation of the SOC index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
		else
		{
			mResult = false;
			errorMessage = "SOC index location could not be created: " + indexLocation + "m_soc";	
		}
		
		return mResult;
	}
	
	
	/*
	This method creates the hlgt index for only those HLGT terms that have an SOC code
	*/
	private boolean outputHLGTIndex()
	{
		boolean mResult = true;
		File mFile = new File(indexLocation + "m_hlgt");
		if (mFile.mkdirs())
		{
			//Set up and display the progress bar specific to this step (upper value is approximate only)
			dialogProgress.setupProgressBar(0, APPROX_HLGT_ROW_COUNT);
			dialogProgress.updateProgressBarText("Step 3 of 6: Output HLGT Index...");
			
			try
			{
				//Open up the temp index in order to verify the HLGT exists within the index
				Analyzer mSearchAnalyzer = new IBF_AnalyzerMedDRACode();
				// The HLGT, HLT, PT and LLT steps all read m_temp. That is why the temp index is
				// built first and is deleted only after every step has succeeded.
				Searcher mSearcher = new IndexSearcher(indexLocation + "m_temp");

				//Open index into a variable for overall use
				IndexWriter mWriter = new IndexWriter(indexLocation + "m_hlgt", new IBF_AnalyzerMedDRACode(), true);
				mWriter.setUseCompoundFile(true);
						
				//Open the hlgt dictionary (hlgt.asc) via reader and extract each record
				BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_HLGT));
				ArrayList mLineContent = new ArrayList();
				int mLineCounter = 0;
				String mCurrentLine;
				while ((mCurrentLine = mReader.readLine()) != null)
				{
					//Advance 1 for each line read
					dialogProgress.updateProgressBarValue(++mLineCounter);
					
					//Clear this out each loop
					mLineContent.clear();
					
					//The end of the line should be the field count as well
					for (int i=0; i < HLGT_FIELD_COUNT; i++)
					{
						String mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}
					
					String mHLGTCode = (String) mLineContent.get(POS_HLGT_CODE);
					String mHLGTName = (String) mLineContent.get(POS_HLGT_NAME);
					
					//Make sure the hlgt exists within the temp index; if not, ignore it
					Query mQuery = QueryParser.parse(mHLGTCode, "HLGT_CODE", mSearchAnalyzer);
					Hits mHits = mSearcher.search(mQuery);
					if (mHits.length() > 0)
					{
						//Retrieve the SOC code for this HLGT
						Document mSearchDocument = mHits.doc(0);
						String mSOCCode = mSearchDocument.get("SOC_CODE");

						//Add the new HLGT index to the hlgt index
						Document mNewDocument = new Document();
						mNewDocument.add(Field.Keyword("HLGT_CODE", mHLGTCode));
						mNewDocument.add(Field.UnIndexed("HLGT_NAME", mHLGTName));
						mNewDocument.add(Field.Keyword("SOC_CODE", mSOCCode));
						mWriter.addDocument(mNewDocument);
					}
				}
				//After running through entire HLGT list, make sure the bar is at 100%
				dialogProgress.updateProgressBarValue(APPROX_HLGT_ROW_COUNT);
				
				//Once complete, close the readers and consolidate and close the writer
				mReader.close();
				mSearcher.close();
				mWriter.optimize();
				mWriter.close();
			}
			catch (Exception aException) 
			{
				mResult = false;
				errorMessage = "Issue detected during creation of the HLGT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
		else
		{
			mResult = false;
			errorMessage = "HLGT index location could not be created: " + indexLocation + "m_hlgt";	
		}
		
		return mResult;
	}
	
	
	/*
	This method creates the hlt index for only those HLT terms that have a 
	valid HLGT code within the hlgt and the SOC section of the index
	*/
	private boolean outputHLTIndex()
	{
		boolean mResult = true;
		File mFile = new File(indexLocation + "m_hlt");
		if (mFile.mkdirs())
		{
			//Set up and display the progress bar specific to this step (upper value is approximate only)
			dialogProgress.setupProgressBar(0, APPROX_HLT_ROW_COUNT);
			dialogProgress.updateProgressBarText("Step 4 of 6: Output HLT Index...");
			
			try
			{
				//Open up the temp index in order to verify the HLT exists within the index and get its HLGT code
				Analyzer mSearchAnalyzer = new IBF_AnalyzerMedDRACode();
				Searcher mSearcher = new IndexSearcher(indexLocation + "m_temp");

				//Open index into a variable for overall use
				IndexWriter mWriter = new IndexWriter(indexLocation + "m_hlt", new IBF_AnalyzerMedDRACode(), true);
				mWriter.setUseCompoundFile(true);
						
				//Open the hlt dictionary (hlt.asc) via reader and extract each record
				BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_HLT));
				ArrayList mLineContent = new ArrayList();
				int mLineCounter = 0;
				String mCurrentLine;
				while ((mCurrentLine = mReader.readLine()) != null)
				{
					//Advance 1 for each line read
					dialogProgress.updateProgressBarValue(++mLineCounter);
					
					//Clear this out each loop
					mLineContent.clear();
					
					//The end of the line should be the field count as well
					for (int i=0; i < HLT_FIELD_COUNT; i++)
					{
						String mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}
					
					String mHLTCode = (String) mLineContent.get(POS_HLT_CODE);
					String mHLTName = (String) mLineContent.get(POS_HLT_NAME);
					
					//Make sure the hlt exists within the temp index; if not, ignore it
					Query mQuery = QueryParser.parse(mHLTCode, "HLT_CODE", mSearchAnalyzer);
					Hits mHits = mSearcher.search(mQuery);
					if (mHits.length() > 0)
					{
						//Retrieve the HLGT code for this HLT
						Document mSearchDocument = mHits.doc(0);
						String mHLGTCode = mSearchDocument.get("HLGT_CODE");

						//Add the new HLT index to the hlt index
						Document mNewDocument = new Document();
						mNewDocument.add(Field.Keyword("HLT_CODE", mHLTCode));
						mNewDocument.add(Field.UnIndexed("HLT_NAME", mHLTName));
						mNewDocument.add(Field.Keyword("HLGT_CODE", mHLGTCode));
						mWriter.addDocument(mNewDocument);
					}
				}
				//After running through entire HLT list, make sure the bar is at 100%
				dialogProgress.updateProgressBarValue(APPROX_HLT_ROW_COUNT);
				
				//Once complete, close the readers and consolidate and close the writer
				mReader.close();
				mSearcher.close();
				mWriter.optimize();
				mWriter.close();
			}
			catch (Exception aException) 
			{
				mResult = false;
				errorMessage = "Issue detected during creation of the HLT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
		else
		{
			mResult = false;
			errorMessage = "HLT index location could not be created: " + indexLocation + "m_hlt";	
		}
		
		return mResult;
	}

	
	/*
	This method creates the pt index for only those PT terms that have a 
	valid HLT code within the hlt, the hlgt and the SOC section of the index
	*/
	private boolean outputPTIndex()
	{
		boolean mResult = true;
		File mFile = new File(indexLocation + "m_pt");
		if (mFile.mkdirs())
		{
			//Set up and display the progress bar specific to this step (upper value is approximate only)
			dialogProgress.setupProgressBar(0, APPROX_PT_ROW_COUNT);
			dialogProgress.updateProgressBarText("Step 5 of 6: Output PT Index...");
			
			try
			{
				//Open up the temp index in order to verify the PT exists within the index and get its HLT code
				Analyzer mSearchAnalyzer = new IBF_AnalyzerMedDRACode();
				Searcher mSearcher = new IndexSearcher(indexLocation + "m_temp");

				//Open index into a variable for overall use
				IndexWriter mWriter = new IndexWriter(indexLocation + "m_pt", new IBF_AnalyzerMedDRACode(), true);
				mWriter.setUseCompoundFile(true);
						
				//Open the pt dictionary (pt.asc) via reader and extract each record
				BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_PT));
				ArrayList mLineContent = new ArrayList();
				int mLineCounter = 0;
				String mCurrentLine;
				while ((mCurrentLine = mReader.readLine()) != null)
				{
					//Advance 1 for each line read
					dialogProgress.updateProgressBarValue(++mLineCounter);
					
					//Clear this out each loop
					mLineContent.clear();
					
					//The end of the line should be the field count as well
					for (int i=0; i < PT_FIELD_COUNT; i++)
					{
						String mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
						mLineContent.add(mCurrentValue);
						mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
					}
					
					String mPTCode = (String) mLineContent.get(POS_PT_CODE);
					String mPTName = (String) mLineContent.get(POS_PT_NAME);
					
					//Make sure the pt exists within the temp index; if not, ignore it
					Query mQuery = QueryParser.parse(mPTCode, "PT_CODE", mSearchAnalyzer);
					Hits mHits = mSearcher.search(mQuery);
					if (mHits.length() > 0)
					{
						//Retrieve the HLT code for this PT
						Document mSearchDocument = mHits.doc(0);
						String mHLTCode = mSearchDocument.get("HLT_CODE");

						//Add the new PT index to the pt index
						Document mNewDocument = new Document();
						mNewDocument.add(Field.Keyword("PT_CODE", mPTCode));
						mNewDocument.add(Field.UnIndexed("PT_NAME", mPTName));
						mNewDocument.add(Field.Keyword("HLT_CODE", mHLTCode));
						mWriter.addDocument(mNewDocument);
					}
				}
				//After running through entire PT list, make sure the bar is at 100%
				dialogProgress.updateProgressBarValue(APPROX_PT_ROW_COUNT);
				
				//Once complete, close the readers and consolidate and close the writer
				mReader.close();
				mSearcher.close();
				mWriter.optimize();
				mWriter.close();
			}
			catch (Exception aException) 
			{
				mResult = false;
				errorMessage = "Issue detected during creation of the PT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
		else
		{
			mResult = false;
			errorMessage = "PT index location could not be created: " + indexLocation + "m_pt";	
		}
		
		return mResult;
	}

	
	/*
	This method creates the llt index for only those LLT terms that have a 
	valid PT code at the hlt, the hlgt and the SOC section of the index
	*/
	private boolean outputLLTIndex()
	{
		boolean mResult = true;
		File mFile = new File(indexLocation + "m_llt");
		if (mFile.mkdirs())
		{
			//Set up and display the progress bar specific to this step (upper value is approximate only)
			dialogProgress.setupProgressBar(0, APPROX_LLT_ROW_COUNT);
			dialogProgress.updateProgressBarText("Step 6 of 6: Output LLT Index...");
			
			try
			{
				//Open up the temp index in order to look up the hierarchy of each LLT's PT code
				Analyzer mSearchAnalyzer = new IBF_AnalyzerMedDRACode();
				Searcher mSearcher = new IndexSearcher(indexLocation + "m_temp");
				
				//Open index into a variable for overall use
				IndexWriter mWriter = new IndexWriter(indexLocation + "m_llt", new IBF_AnalyzerMedDRACode(), true);
				mWriter.setUseCompoundFile(true);
						
				//Open the llt dictionary (llt.asc) via reader and extract each record
				BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_LLT));
				ArrayList mLineContent = new ArrayList();
				
				//Retrieve the version of the dictionary; this must be retrieved first
				//before starting the process; if it cannot be found, stop and report an error
				String mVersion = getVersion();
				if (mVersion.length() > 0)
				{
					int mLineCounter = 0;
					String mCurrentLine;
					while ((mCurrentLine = mReader.readLine()) != null)
					{
						//Advance 1 for each line read
						dialogProgress.updateProgressBarValue(++mLineCounter);
						
						//Clear this out each loop
						mLineContent.clear();
						
						//The end of the line should be the field count as well
						for (int i=0; i < LLT_FIELD_COUNT; i++)
						{
							String mCurrentValue = IBF_UtilStr.getLeftOf(mCurrentLine, SOURCE_DELIMITER);
							mLineContent.add(mCurrentValue);
							mCurrentLine = mCurrentLine.substring(mCurrentValue.length() + 1);
						}
						
						String mLLTCode = (String) mLineContent.get(POS_LLT_CODE);
						String mLLTName = (String) mLineContent.get(POS_LLT_NAME);
						String mPTCode = (String) mLineContent.get(POS_LLT_PT_CODE);
						String mLLTActive = (String) mLineContent.get(POS_LLT_CURRENCY);
						String mLLTPTStatus;
						// In these files an LLT record whose code equals its PT code stands for
						// the PT itself. The flag lets a search tell the PT entries apart from the
						// LLTs below them.
						if (mLLTCode.equalsIgnoreCase(mPTCode))
						{
							//An LLT that shares its code with its PT is the PT itself
							mLLTPTStatus = "PT";
						}
						else
						{
							//A record with a different PT Code and LLT Code is an LLT
							mLLTPTStatus = "LLT";
						}
							
						//Make sure the PT of this llt record exists within the temp index; if not, ignore it
						Query mQuery = QueryParser.parse(mPTCode, "PT_CODE", mSearchAnalyzer);
						Hits mHits = mSearcher.search(mQuery);
						if (mHits.length() > 0)
						{
							// The PT's one primary row supplies the HLT, HLGT and SOC together.
							// The LLT record therefore carries its full hierarchy without any
							// lookup in the other indexes.
							Document mSearchDocument = mHits.doc(0);
							String mHLTCode = mSearchDocument.get("HLT_CODE");
							String mHLGTCode = mSearchDocument.get("HLGT_CODE");
							String mSOCCode = mSearchDocument.get("SOC_CODE");
							
							//Add the new llt index to the llt index
							Document mNewDocument = new Document();
							mNewDocument.add(Field.Keyword("LLT_CODE", mLLTCode));
							mNewDocument.add(Field.UnIndexed("LLT_VERSION", mVersion));
							// The name is stored in lower case in a separate field that is
							// searchable but not stored, so matching ignores case. The original
							// spelling is kept in the stored, unindexed LLT_NAME field for
							// display.
							mNewDocument.add(Field.UnStored("LLT_NAME_SEARCH", mLLTName.toLowerCase()));
							mNewDocument.add(Field.UnIndexed("LLT_NAME", mLLTName));
							mNewDocument.add(Field.Keyword("LLT_ACTIVE", mLLTActive));
							mNewDocument.add(Field.Keyword("LLT_PT_STATUS", mLLTPTStatus));
							mNewDocument.add(Field.Keyword("PT_CODE",   mPTCode));
							mNewDocument.add(Field.Keyword("HLT_CODE",  mHLTCode));
							mNewDocument.add(Field.Keyword("HLGT_CODE", mHLGTCode));
							mNewDocument.add(Field.Keyword("SOC_CODE",  mSOCCode));
							mWriter.addDocument(mNewDocument);
						}
					}
					//After running through entire LLT list, make sure the bar is at 100%
					dialogProgress.updateProgressBarValue(APPROX_LLT_ROW_COUNT);
					
					//Once complete, close the readers and consolidate and close the writer
					mReader.close();
					mSearcher.close();
					mWriter.optimize();
					mWriter.close();
				}
				else
				{	
					mResult = false;
					errorMessage = "Unable to detect the version of the MedDRA doctionary";	
				}
			}
			catch (Exception aException) 
			{
				mResult = false;
				errorMessage = "Issue detected during creation of the LLT index file: " + aException;
				System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			}
		}
		else
		{
			mResult = false;
			errorMessage = "LLT index location could not be created: " + indexLocation + "m_llt";	
		}
		
		return mResult;
	}
	
	
	
	/*
	This method retrieves the version of the MedDRA dictionary.
	*/
	private String getVersion()
	{
		String mResult = "";
		
		try
		{
			//Open up the meddra_release.asc file; the version is the first field of the first line
			BufferedReader mReader = new BufferedReader(new FileReader(sourceLocation + SOURCE_VERSION));
			// The reader is never closed on any path here.
			String mFirstLine = mReader.readLine();
			if (mFirstLine != null)
			{
				// The version is the text before the first "$" on the first line. An empty file,
				// or a line that starts with "$", gives "", and the LLT step treats that as a
				// failure.
				mResult = IBF_UtilStr.getLeftOf(mFirstLine, SOURCE_DELIMITER);
			}
		}
		catch (Exception aException) 
		{
			errorMessage = "Issue detected retrieving the version of the dictionary: " + aException;
			System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());	
		}

		return mResult;
	}


}
