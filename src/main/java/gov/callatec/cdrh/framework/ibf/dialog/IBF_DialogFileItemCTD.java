package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

/**
 * The IBF_DialogFileItemCTD class supports the dialog frame that is
 * displayed to the user when supplying or editing information for a
 * file attachment operation.
 * 
 */
public class IBF_DialogFileItemCTD 
	extends IBF_Dialog
{
	// Define the mode for the dialog
	public static final int DIALOG_MODE_ADD  = 0;
	/**
	 * The mode only selects the header text shown by showAppDialog. Validation and section rules
	 * are the same in both modes.
	 */
	public static final int DIALOG_MODE_EDIT = 1;

	//Define the valid operation codes
	public static final String OP_NEW_CODE     = "N";
	/**
	 * These codes are matched against the operation combo box code without regard to case.
	 */
	public static final String OP_APPEND_CODE  = "A";
	public static final String OP_REPLACE_CODE = "R";
	public static final String OP_DELETE_CODE  = "D";

	// Title of the dialog
	private static final String DIALOG_TITLE = "File Attachment Operation Dialog";

	// Title header for main panel
	private static final String TITLE_HEADER_ADD  = "Add File Attachment Operation";
	private static final String TITLE_HEADER_EDIT = "Edit File Attachment Operation";

	// Text Labels for the step headers
	private static final String STEP1_HEADER = "Identify the File Attachment Operation to be Performed";
	private static final String STEP1_FILE_OP_LABEL = "File Operation";
	private static final String STEP2_HEADER = "Select the File to be Added (for a New, Append, and Replace)";
	private static final String STEP2_SELECTED_FILE_LABEL = "Selected File";
	private static final String STEP2_FILE_ID_LABEL = "Unique File ID";
	private static final String STEP2_ADJUSTED_NAME_LABEL = "Adjusted File Name";
	private static final String STEP2_DESC_TITLE_LABEL = "Descriptive Title";
	private static final String STEP2_FILE_ID_BTN_LABEL = "Generate Unique ID...";

	private static final String STEP3_HEADER = "Existing File Reference Impacted (for an Append, Replace, and Delete)";
	private static final String STEP3_FILE_REF_LABEL = "Select File Reference from Existing Submission";
	private static final String STEP3_FILE_REF_BTN_LABEL = "Locate File Reference...";
	private static final String STEP3_FILE_REF_SUB_LABEL = "Submission Sequence #";
	private static final String STEP3_FILE_REF_ID_LABEL = "Reference Unique File ID";
	private static final String STEP3_FILE_REF_FILE_LABEL = "Reference File Name";

	// Define the standard label width for each of the main panel sections
	private static final int LABEL_WIDTH = 50;

	// Define the button and text field width for text entry panels
	private static final int TEXT_BUTTON_WIDTH = 16;

	// Mode for launching dialog
	private int dialogMode;

	// List of filename extensions for which the dialog can accept.
	private String fileTypeFilter;
	private String fileTypeText;
	private String fileTypeExtensions;
	private String fileTypeExtensionCheck;

	// List of existing file names to help determine if entry is unique
	private ArrayList existingFileNames;

	// CTD Element where file will be placed
	private String ctdElement;
	
	// Define the main panel of the primary dialog panel
	private MainPanel mainPanel;

	// Define the panels on the main screen
	private IBF_QuestionComboBox panelOperation;
	private IBF_QuestionFileLocation panelSelectedFile;
	private IBF_QuestionTextField panelAdjustedName;
	private IBF_QuestionTextField panelDescTitle;
	
	private IBF_QuestionText questionTextFileID;
	private IBF_TextFieldBasic fieldFileID;
	private IBF_Button buttonFileIDGenerate;

	private FileReferenceButtonQuestion panelSelectReference;
	private IBF_QuestionTextField panelFileRefSubNumber;
	private IBF_QuestionTextField panelFileRefFileID;
	private IBF_QuestionTextField panelFileRefFileName;

	// Properties for Customizing the GUI
	private IBF_UtilProperties guiProperties;

	/**********************************************************************
	 * Constructor for the dialog class.
	 * 
	 *********************************************************************/
	public IBF_DialogFileItemCTD(IBF_MainOutlineScreen aAppFrame, int aDialogMode) {
		// Call the parents constructor
		super(aAppFrame,DIALOG_TITLE);

		// Initialize internal variabled
		dialogMode = aDialogMode;
		existingFileNames = null;
		// The filter must be set before MainPanel is built, because Step2MainPanel reads
		// fileTypeFilter, fileTypeText and fileTypeExtensions while constructing its note and
		// browse filter. Changing the filter after construction does not rebuild those components.
		setFileTypeFilter("1");

		// Get the application properties for GUI customization settings
		guiProperties = IBF_Util.getGUIProperties();

		// Create the main panel that contains all data input components
		mainPanel = new MainPanel();

		// Update the status of components
		updateOperationStatus();

		// Assign the default (OK) and cancel actions of the dialog
		setDefaultAction("ActionOK");
		setCancelAction("ActionCancel");
	}
	/**********************************************************************
	 * Assigns the array of existing file names that the file entry should
	 * check for existing duplication.
	 * 
	 *************************************************************************/
	public void setExistingFileNames(ArrayList aExistingFileNames) {
		existingFileNames = aExistingFileNames;
	}
	
	/**********************************************************************
	 * Assigns the panel or question filter that should be applied to the
	 * file entry dialog.  A pipe delimited list of file type codes
	 * should be set in the parameter, or "1" to accept all supported
	 * file types.
	 * 
	 *************************************************************************/
	public void setFileTypeFilter(String aFileTypeFilter) {
		// Assign the local filter variable
		fileTypeFilter = aFileTypeFilter;

		// Set the initial values for description and file extensions
		fileTypeText = "";
		// Every call resets the derived strings, so calling again replaces the earlier filter
		// rather than adding to it.
		fileTypeExtensions = "";
		fileTypeExtensionCheck = "";

		// Get the allowed file type listing for the CTD definition
		IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();

		// "1" means accept every supported type. In that case fileTypeExtensions and fileTypeText
		// stay empty, so the browse dialog gets an empty extension filter and Step 2 shows no
		// note. Only fileTypeExtensionCheck collects the extensions of items flagged as supported.
		if (fileTypeFilter.equalsIgnoreCase("1")) {
			// Append all allowed file extensions to check array
			for (int i=0; i<mFileTypeList.getCount(); i++) {
				IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex(i);
				if (mFileItem.getFileTypeSupported()) {
					fileTypeExtensionCheck = IBF_UtilStr.addText(
							fileTypeExtensionCheck,
							mFileItem.getFileTypeExtensions(),
							IBF_UtilStr.TEXT_ADD_COMMA
					);
				}
			}
		}
		else {
			// Assign the filter directly
			fileTypeExtensions = fileTypeFilter;

			// Parse each piped value and also add to check extensions
			StringTokenizer mTokenizer = new StringTokenizer(fileTypeFilter, "|");
			while(mTokenizer.hasMoreTokens()) {
				// Get the next token from the filter, and only process if length > 0 
				String mFileType = mTokenizer.nextToken();
				if (mFileType.length() > 0) {
					// Attempt to find file type by type ID
					IBF_FileTypeItem mFileItem = mFileTypeList.getItemByCode(mFileType);
					// Codes not found in the file type list are skipped silently. If no code
					// resolves, fileTypeText and fileTypeExtensionCheck both stay empty.
					// checkFileExtension then accepts any file, and the Step 2 note lists no
					// types.
					if (mFileItem != null) {
						fileTypeText = IBF_UtilStr.addText(
								fileTypeText,
								mFileItem.getFileTypeDescription(),
								IBF_UtilStr.TEXT_ADD_COMMA
						);
						fileTypeExtensionCheck = IBF_UtilStr.addText(
								fileTypeExtensionCheck,
								mFileItem.getFileTypeExtensions(),
								IBF_UtilStr.TEXT_ADD_COMMA
						);
					}
				}
			}
		}
	}

	/**********************************************************************
	 * Assigns the default operation type to dialog.
	 * 
	 *************************************************************************/
	public void setOperationType(String aOperationType) {
		panelOperation.setCode(aOperationType);
	}

	/**********************************************************************
	 * Returns the operation that was selected for the dialog.
	 * 
	 *************************************************************************/
	public String getOperationType() {
		// Returns the code of the current combo selection. Validation treats an empty code as no
		// operation chosen.
		return panelOperation.getCode();
	}

	/**********************************************************************
	 * Assigns the default selected file (with full path). 
	 * 
	 *************************************************************************/
	public void setSelectedFile(String aSelectedFile) {
		panelSelectedFile.setText(aSelectedFile);
	}
	
	/**********************************************************************
	 * Returns the file (with full path) that was selected for the dialog.
	 * 
	 *************************************************************************/
	public String getSelectedFile() {
		return panelSelectedFile.getText();
	}

	/**********************************************************************
	 * Assigns the default adjusted filename (without path).
	 * 
	 *************************************************************************/
	public void setAdjustedName(String aAdjustedName) {
		panelAdjustedName.setText(aAdjustedName);
	}

	/**********************************************************************
	 * Returns the filename (without path) that was entered for adjusted name.
	 * 
	 *************************************************************************/
	public String getAdjustedName() {
		return panelAdjustedName.getText();
	}

	/**********************************************************************
	 * Assigns the default description title for the file.
	 * 
	 *************************************************************************/
	public void setDescTitle(String aDescTitle) {
		panelDescTitle.setText(aDescTitle);
	}

	/**********************************************************************
	 * Returns the description title that was entered for the file.
	 * 
	 *************************************************************************/
	public String getDescTitle() {
		return panelDescTitle.getText();
	}
	
	/**********************************************************************
	 * Assigns the default unique file ID for the file.
	 * 
	 *************************************************************************/
	public void setFileID(String aFileID) {
		fieldFileID.setText(aFileID);
	}

	/**********************************************************************
	 * Assigns the default file sequence number for the file.
	 * 
	 *************************************************************************/
	public void setFileRefSubNumber(String aFileRefSubNumber) {
		panelFileRefSubNumber.setText(aFileRefSubNumber);
	}


	/**********************************************************************
	 * Return the file sequence number for the file.
	 * 
	 *************************************************************************/
	public String getFileRefSubNumber() {
		return panelFileRefSubNumber.getText();
	}

	/**********************************************************************
	 * Assigns the default file ID number for the referenced file
	 * 
	 *************************************************************************/
	public void setFileRefFileID(String aFileRefFileID) {
		panelFileRefFileID.setText(aFileRefFileID);
	}


	/**********************************************************************
	 * Return the file ID number for the referenced file.
	 * 
	 *************************************************************************/
	public String getFileRefFileID() {
		return panelFileRefFileID.getText();
	}

	/**********************************************************************
	 * Assigns the default file name for the referenced file
	 * 
	 *************************************************************************/
	public void setFileRefFileName(String aFileRefFileName) {
		panelFileRefFileName.setText(aFileRefFileName);
	}


	/**********************************************************************
	 * Return the file name for the referenced file.
	 * 
	 *************************************************************************/
	public String getFileRefFileName() {
		return panelFileRefFileName.getText();
	}

	/**********************************************************************
	 * Return the unique file ID for the selected file.
	 * 
	 *************************************************************************/
	public String getFileID() {
		return fieldFileID.getText();
	}

	/**********************************************************************
	 * Assigns the CTD Element for the referenced file.
	 * 
	 *************************************************************************/
	public void setCTDElement(String aCTDElement) {
		ctdElement = aCTDElement;
	}

	/**********************************************************************
	 * The showAppDialog method launches the dialog that displays the main
	 * panel of the File Attachment Operation Dialog.
	 * 
	 *************************************************************************/
	@Override
	public void showAppDialog() {
		// Create the title for the dialog
		String mTitleHeader;
		if (dialogMode == DIALOG_MODE_EDIT) {
			mTitleHeader = TITLE_HEADER_EDIT;
		}
		else {
			mTitleHeader = TITLE_HEADER_ADD;
		}
		IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(mTitleHeader);

		// Fix the width of the title panel label
		IBF_UtilGUI.setComponentTextWidth(mTitlePanel, LABEL_WIDTH+20);

		// Create a grid bag with a single column where all elements
		// will be placed for the dialog.  The main panel of the 
		// dialog will expand to fill entire frame
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(mTitlePanel, mConstraints);

		// Now go ahead and place the main options panel
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		// The negative top inset pulls the main panel up 2 pixels, so its etched border overlaps
		// the title panel's border instead of sitting below it. The step panels use the same
		// offset between stacked questions.
		mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(mainPanel, mConstraints);

		//Now go ahead and place the button panel on the bottom of the frame
		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(), mConstraints);
		
		// Now center and display the dialog panel
		setResizable(false);		
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);

	}


	/**********************************************************************
	 * The processAppDialogAction method handles the OK, Cancel and Close
	 * actions of the dialog.
	 * 
	 *****************************************************************/
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		// See if the super class can handle this action
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// Now see if we could handle the request ourselves
		if (!mActionFound) {
			// On a failed check the dialog stays open and mActionFound stays false. Only an
			// accepted entry closes it.
			if (aActionID.equalsIgnoreCase("ActionOK")) {
				// Check to make sure the entered value is an appropriate string
				if ( checkFileDataEntry() ) {
					// Turn visible component off to close the dialog
					setVisible(false);
					// mActionFound is set only after the dialog is hidden, so the caller sees true
					// only for an accepted entry.
					mActionFound = true;
				}
			}
			else if (aActionID.equalsIgnoreCase("ActionCancel") || 
					 aActionID.equalsIgnoreCase("ActionClose")) {
				// Turn visible component off to close the dialog
				setVisible(false);
				// Cancel and the window close action are treated alike. Neither runs any
				// validation, and whatever is in the fields is left as is.
				mActionFound = true;
			}
		}

		// Update the default folder location so the browse window
		// points to same location next time the file dialog is used
		((IBF_MainOutlineScreen) getAppFrame()).setDefaultFolderLocation(panelSelectedFile.getSelectionFolderLocation());


		// Return if the action was found
		return mActionFound;
	}


	/**********************************************************************
	 * The updateOperationStatus method will see if the file Selection panel
	 * should be active based on the operation selected.
	 * 
	 *************************************************************************/
	private void updateOperationStatus() {
		// Get the current code from the operation combo box
		String mOperationCode = panelOperation.getCode();

		// Default the status according to the operation
		if (mOperationCode.equalsIgnoreCase(OP_NEW_CODE)) {
			// New file is being created
			setSelectFileSectionStatus(true);
			setReferenceSectionStatus(false);
		}
		else if (mOperationCode.equalsIgnoreCase(OP_APPEND_CODE)) {
			// Appending file to an existing operation
			setSelectFileSectionStatus(true);
			setReferenceSectionStatus(true);
		}
		else if (mOperationCode.equalsIgnoreCase(OP_REPLACE_CODE)) {
			// Replacing an existing file in a submission
			setSelectFileSectionStatus(true);
			setReferenceSectionStatus(true);
		}
		else if (mOperationCode.equalsIgnoreCase(OP_DELETE_CODE)) {
			// Deleting an existing file in a submission
			setSelectFileSectionStatus(false);
			setReferenceSectionStatus(true);
		}
		else {
			setSelectFileSectionStatus(false);
			setReferenceSectionStatus(false);
		}

	}

	/**********************************************************************
	 * The setSelectFileSectionStatus method can be used to enable or
	 * disable the entire "Select File" section of the dialog.
	 * 
	 * Inputs:
	 * 		aStatus - TRUE or FALSE if enabled
	 * 
	 *************************************************************************/
	private void setSelectFileSectionStatus(boolean aStatus) {
		// Selected file, descriptive title and file ID switch on and off together. The first two
		// use the same flag for enabled and required, while the ID's required flag sits on its
		// label question.
		panelSelectedFile.setEnabled(aStatus);
		panelSelectedFile.setRequired(aStatus);
		panelDescTitle.setEnabled(aStatus);
		panelDescTitle.setRequired(aStatus);
		questionTextFileID.setRequired(aStatus);
		fieldFileID.setEnabled(aStatus);
		buttonFileIDGenerate.setEnabled(aStatus);
		
		// Update the status of the adjusted name since it depends on  file selection
		updateAdjustedNameStatus();
	}
	
	/**********************************************************************
	 * The setReferenceSectionStatus method can be used to enable or
	 * disable the entire "Reference File" section of the dialog.
	 * 
	 *************************************************************************/
	private void setReferenceSectionStatus(boolean aStatus) {
		// The reference file name is enabled with the section but never made required.
		panelSelectReference.setEnabled(aStatus);
		panelFileRefSubNumber.setEnabled(aStatus);
		panelFileRefSubNumber.setRequired(aStatus);
		panelFileRefFileID.setEnabled(aStatus);
		panelFileRefFileID.setRequired(aStatus);
		panelFileRefFileName.setEnabled(aStatus);
	}
	
	/**********************************************************************
	 * The updateAdjustedNameStatus will see if the adjusted name is required
	 * based on the filename that was specified.
	 * 
	 *************************************************************************/
	private boolean updateAdjustedNameStatus() {
		// Initialize the return variable
		boolean mResult = false;
		
		// Get the full path and file name of the selected located
		String mFilePathName = panelSelectedFile.getText();
		
		// Only continue if the file name is non-blank
		if (mFilePathName.length() > 0) {
			// Remove the path from the filename string
			String mFileName = IBF_UtilFile.removePathFromFile(mFilePathName);

			// Remove the extension, if the filename has one
			int mExtPos = mFileName.lastIndexOf(".");
			// Only the last dot is cut off. For example, "archive.tar.gz" becomes "archive.tar",
			// whose remaining dot fails the pattern, so an adjusted name is required. A name such
			// as ".profile" leaves an empty base, and then no adjusted name is required.
			if (mExtPos >= 0) {
				mFileName = mFileName.substring(0, mExtPos);
			}
			
			// An empty base name skips the check entirely, so mResult stays false and the adjusted
			// name stays disabled.
			if (mFileName.length() > 0) {
				// Setup Pattern object and Matcher object to check
				// adjusted file name to determine if it meets conventions.
				Pattern mPattern = Pattern.compile("^[a-z0-9-]*$");
				Matcher mMatcher = mPattern.matcher(mFileName);

				// Check for invalid file name
				if (! mMatcher.matches()) {
					mResult = true;
				}
			} 
		}
		
		// Assign the result to the adjusted file name question
		panelAdjustedName.setEnabled(mResult);
		panelAdjustedName.setRequired(mResult);
		
		return mResult;
	}
	/**********************************************************************
	 * The checkFileDataEntry method is used to make sure any entered
	 * values are appropriate.
	 * 
	 * Returns:
	 * 		TRUE if file attachment entry is acceptable, FALSE otherwise
	 * 
	 *************************************************************************/
	private boolean checkFileDataEntry() {
		boolean mResult = true;
		String mMessage = "Invalid File";
		String mDetails = "";

		// Checking operation type to ensure one has been selected
		if (getOperationType().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "No file operation has been selected. " + 
				"Please select a file operation to be performed.";
			panelOperation.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (panelFileRefSubNumber.getRequired() &&
			   getFileRefSubNumber().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "The selected file operation requires a valid submission sequence number" + 
			" to be entered referencing the file to be impacted. Please enter an appropriate" +
			" submission sequence number.";
			panelFileRefSubNumber.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (panelFileRefFileID.getRequired() &&
				 getFileRefFileID().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "The selected file operation requires a valid file ID" + 
			" to be entered referencing the file to be impacted. Please enter an appropriate" +
			" file ID.";
			panelFileRefFileID.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (panelSelectedFile.getRequired() &&
				   getSelectedFile().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "No file has been selected." +
				" Click the select file (folder) button to browse the file system and select a file.";
			panelSelectedFile.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (panelAdjustedName.getRequired() &&
				    getAdjustedName().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "The file selected does not meet the eCTD naming standards." +
				" Please enter an adjusted file that supports the eCTD file naming standards" +
				" (i.e., file names are limited to 64 characters, and can only contain hyphens," +
				" digits and lower case letters)";
			panelAdjustedName.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (panelDescTitle.getRequired() &&
				    getDescTitle().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "No descriptive title has been provided for the file." +
				" A unique title that describes the file's contents is required.";
			panelDescTitle.setInitialFocus();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (questionTextFileID.getRequired() &&
				 getFileID().length() == 0) {
			// Entered value does not meet requirements
			mResult = false;
			mDetails = "No file ID has been provided." +
			" Please enter or generate a unique ID for the selected file.";
			fieldFileID.requestFocusInWindow();
			IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
		}
		else if (panelSelectedFile.getRequired() &&
				 !checkFileExtension(getSelectedFile(), true)) {
			// Selected file extension is not among the allowed file types
			mResult = false;
		}
				
		// Return the result flag to caller
		return mResult;

	}
	
	/**********************************************************************
	 * The checkFileExtension method is called to check the filename's
	 * extension to determine if the filename is supported.  The method will
	 * return true if there is a single extension in the file list that matches
	 * 
	 * Inputs: 
	 * 		aFileName      - Filename that should be checked
	 * 		aDisplayMessage - flag that indicates if warning message should be dislayed.
	 * 
	 * Returns:
	 * 		TRUE if filename is valid, FALSE if not a valid extension
	 * 
	 *************************************************************************/
	private boolean checkFileExtension(String aFileName, boolean aDisplayMessage) {
		// Initialize the return value
		boolean mResult = true;

		// Make sure there are extension filters to check
		if (fileTypeExtensionCheck.length() > 0) {
			// Extension filter exists to do the check
			mResult = false;

			// Compare the filename in lower case
			String mFileName = aFileName.toLowerCase();

			// Create a tokenizer to parse out comma separated list of values
			StringTokenizer mTokenizer = new StringTokenizer(fileTypeExtensionCheck, ",");
			while(mTokenizer.hasMoreTokens()) {
				String mExtension = mTokenizer.nextToken().trim().toLowerCase();
				// Both sides are lower-cased, so "Doc.PDF" matches an extension listed as "pdf".
				// The match is a plain suffix test on the whole name, and the first matching entry
				// ends the loop.
				if (mFileName.endsWith(mExtension)) {
					mResult = true;
					break;
				}
			}
			
			// Display a warning message if not valid and user can correct
			if (!mResult && aDisplayMessage) {
				String mMessage = "Invalid File";
				String mDetails = "The extension of the file is not allowed.";
				panelSelectedFile.setInitialFocus();
				IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
			}
		}
		
		// Return the result flag to caller
		return mResult;
	}


	/**********************************************************************
	 * The MainPanel class supports the panel on the center of the frame 
	 * that holds the step panels for the file operation, the selected
	 * file and the existing file reference.
	 * 
	 *****************************************************************/
	private class MainPanel extends IBF_Panel {

		/**********************************************************************
		 * The constructor builds the sub-panels and adds them to the main panel.
		 * 
		 * ********************************************************************/
		public MainPanel() {
			// Create and apply a border
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(
					guiProperties.getInsets("control_large"));
			this.setBorder(mBorder);

			// Create the individual panels
			Step1MainPanel mStep1MainPanel = new Step1MainPanel();
			Step2MainPanel mStep2MainPanel = new Step2MainPanel();
			Step3MainPanel mStep3MainPanel = new Step3MainPanel();

			// Create the layout manager and then place the panels
			// into the string grid bag layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(mStep1MainPanel, mConstraints);

			// Place a divider between panels, then place panel 2
			this.add(new IBF_QuestionDivider(), mConstraints);
			this.add(mStep2MainPanel, mConstraints);

			// Place a divider between panels, then place panel 3
			this.add(new IBF_QuestionDivider(), mConstraints);
			this.add(mStep3MainPanel, mConstraints);
		}

	}

	/**********************************************************************
	 * The Step1MainPanel class supports the panel for Step 1. This panel
	 * supports the combo box for File Operations.
	 * 
	 *************************************************************************/
	private class Step1MainPanel extends IBF_Panel {

		/**********************************************************************
		 * The constructor builds the sub-panels and adds them to the main panel.
		 * 
		 *************************************************************************/
		public Step1MainPanel() {
			// Create step header
			IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(
					STEP1_HEADER, "Step 1", 
					BorderFactory.createEtchedBorder(),
					false, true);
			mStepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
			mStepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mStepPanel.setHintText(getHint());

			// Create the operation panel
			panelOperation = new IBF_QuestionComboBox(STEP1_FILE_OP_LABEL, 
					          		BorderFactory.createEtchedBorder(),
					          		4,
					          		"19",
					          		IBF_QuestionComboBox.ALIGN_SIDE,
					          		LABEL_WIDTH);

			// Add the listener to the operation
			IBF_ComboBox mComboBox = panelOperation.getComboText();
			// Each selection in the combo box re-runs updateOperationStatus, which keeps the
			// enabled and required flags in step with the chosen operation.
			mComboBox.addActionListener(new FileOperationListener());
			
			// Create the layout manager and then place the panels
			// into the string grid bag layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(mStepPanel, mConstraints);

			// Place the operation panel into this current panel.  This panel
			// will expand to fill all horizontal space
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			this.add(panelOperation, mConstraints);
		}

		/**********************************************************************
		 * The getHint method returns a more lengthy description of the panel.
		 * 
		 ********************************************************************/
		private String getHint() {
			String mHTML = "<html><head>";
			mHTML += "<style type=\"text/css\">";
			mHTML += "ol.none {list-style-type: none}";
			mHTML += "ol.decimal {list-style-type: decimal}";
			mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
			mHTML += "ul.circle {list-style-type: circle}";
			mHTML += "</style></head>";
			mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
			mHTML += "</body></html>";

			return mHTML;
		}
	}

	/**********************************************************************
	 * The Step2MainPanel class supports the panel for Step 2. This panel
	 * supports the button box for selecting the filename and optionally
	 * entering the unique file ID.
	 * 
	 *************************************************************************/
	private class Step2MainPanel extends IBF_Panel {

		/**********************************************************************
		 * The constructor builds the sub-panels and adds them to the main panel.
		 * 
		 *************************************************************************/
		public Step2MainPanel() {
			// Create step header
			IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(
					STEP2_HEADER, "Step 2", 
					BorderFactory.createEtchedBorder(),
					false, true);
			mStepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
			mStepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mStepPanel.setHintText(getHint());

			// Create the message panel that indicates the valid
			// file type extensions that may be selected
			IBF_QuestionMessage mNotePanel = null;
			// The note appears only for a restricted filter. It lists the descriptions of the
			// codes that resolved, so it is empty when none did.
			if (!fileTypeFilter.equalsIgnoreCase("1")) {
				String mNote = "The selected question only accepts the following type(s) of file attachment: " + 
				fileTypeText;
				mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, 
						mNote, BorderFactory.createEtchedBorder());
			}

			// Create the selected file panel
			panelSelectedFile = new IBF_QuestionFileLocation(STEP2_SELECTED_FILE_LABEL, 
				BorderFactory.createEtchedBorder(),
				LABEL_WIDTH);
			panelSelectedFile.setSelectionDialogTitle("Select File to Attach");
			// The browse filter uses fileTypeExtensions, which is empty when the filter is "1".
			panelSelectedFile.setSelectionFileFilter("",fileTypeExtensions);
			// A new file selection re-evaluates whether an adjusted name is needed, and warns the
			// user when it is.
			panelSelectedFile.addActionListener(new FileChangeListener());
			// The browse dialog starts in the folder remembered by the main frame.
			// processAppDialogAction writes that folder back.
			panelSelectedFile.setSelectionFolderLocation(((IBF_MainOutlineScreen) 
					getAppFrame()).getDefaultFolderLocation());

			// Create the unique file ID panel
			FileUniqueIDPanel mPanelFileID = new FileUniqueIDPanel();

			// Create the adjusted filename panel
			panelAdjustedName = new IBF_QuestionTextField(STEP2_ADJUSTED_NAME_LABEL, 
					BorderFactory.createEtchedBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 
					LABEL_WIDTH);

			// Define text component validation check for filename
			IBF_TextFieldBasic mFieldAdjustedName = panelAdjustedName.getFieldText();
			// The limit of 64 and the pattern mirror the check in updateAdjustedNameStatus. The
			// message tells the user to leave off the extension because the selected file's
			// extension is assumed.
			mFieldAdjustedName.setMaxLength(64);
			mFieldAdjustedName.setValidRegularExpression("^[a-z0-9-]*$");
			mFieldAdjustedName.setInvalidRegularExpressionApproach(0);
			mFieldAdjustedName.setInvalidRegularExpressionMessage(
					"The file name is limited to 64 characters, and only hyphens, digits and lower case letters are allowed.\n\n" + 
					"Note: Do not add a file extension to the adjusted name since the extension of the selected file will be the assumed extension.");

			// Create the description title panel
			panelDescTitle = new IBF_QuestionTextField(STEP2_DESC_TITLE_LABEL, 
					BorderFactory.createEtchedBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 
					LABEL_WIDTH);

			// Define the max size of the description title
			IBF_TextFieldBasic mFieldDescTitle = panelDescTitle.getFieldText();
			// The descriptive title is capped at 250 characters.
			mFieldDescTitle.setMaxLength(250);

			// Create the layout manager and then place the panels
			// into the string grid bag layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(mStepPanel, mConstraints);

			// Add the notes and selection panels into this current panel.  
			// These panels will expand to fill all horizontal space
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			// The note panel is optional and is added only when a restricted filter produced one.
			if (mNotePanel != null) {
				this.add(mNotePanel, mConstraints);
			}
			this.add(panelSelectedFile, mConstraints);
			this.add(panelAdjustedName, mConstraints);
			this.add(panelDescTitle, mConstraints);
			this.add(mPanelFileID, mConstraints);
		}

		/**********************************************************************
		 * The getHint method returns a more lengthy description of the panel.
		 * 
		 ********************************************************************/
		private String getHint() {
			String mHTML = "<html><head>";
			mHTML += "<style type=\"text/css\">";
			mHTML += "ol.none {list-style-type: none}";
			mHTML += "ol.decimal {list-style-type: decimal}";
			mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
			mHTML += "ul.circle {list-style-type: circle}";
			mHTML += "</style></head>";
			mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
			mHTML += "</body></html>";

			return mHTML;
		}
	}
	/**********************************************************************
	 * The FileUniqueIDPanel supports the panel for entering the File ID
	 * information.  The panel also supports a button which generates
	 * a new unique file ID.
	 * 
	 *************************************************************************/
	public class FileUniqueIDPanel extends IBF_Panel {
		private IBF_QuestionText questionTextPanel;

		public FileUniqueIDPanel() {
			questionTextFileID = new IBF_QuestionText(
					STEP2_FILE_ID_LABEL,
					BorderFactory.createEtchedBorder());

			// Create the file ID control panel
			FileUniqueIDControlPanel mFileUniqueIDControlPanel = new FileUniqueIDControlPanel();

			// Set the preferred width of the file ID control panel itself,
			// since there is an etched border around the entire panel
			IBF_UtilGUI.setComponentTextWidth(mFileUniqueIDControlPanel, LABEL_WIDTH);

			// Create the layout manager for this dialog, and define constraints
			this.setLayout(new GridBagLayout());    
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1.0;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0,0,0,0);        

			// Add in the question text box panel
			this.add(questionTextFileID, mConstraints);

			// Add the file ID control panel to the right
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// With zero horizontal weight the control panel keeps its fixed width, and the label
			// question takes up any spare space.
			mConstraints.weightx = 0.0;
			mConstraints.insets = new Insets(0,-2,0,0);        
			this.add(mFileUniqueIDControlPanel, mConstraints);
		}
	}

	/**********************************************************************
	 * The FileUniqueIDControlPanel supports the panel for entering the 
	 * File ID information, as well as the "Generate Unique ID"
	 * button.
	 * 
	 *************************************************************************/
	public class FileUniqueIDControlPanel extends IBF_Panel {

		public FileUniqueIDControlPanel() {
			// Create the text field component that will be used to
			// assign an ID to the selected file
			fieldFileID = new IBF_TextFieldBasic();
			fieldFileID.setMaxLength(50);
			// The first character must be a letter or underscore, and anything may follow, up to
			// 50 characters in total. The reference file ID in Step 3 uses the same rule.
			fieldFileID.setValidRegularExpression("^(([a-zA-Z])|(_))+.*");
			fieldFileID.setInvalidRegularExpressionApproach(0);
			fieldFileID.setInvalidRegularExpressionMessage(
					"A file id must begin with an alphabetic character or an underscore.");

			// Create a border thas is etched, but with a little margin inside
			CompoundBorder mFileIDBorder = BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(),
					IBF_UtilGUI.IBF_MarginBorder(guiProperties.getInsets("control_small")));

			// Create the file ID panel and assign border to it
			IBF_Panel mFileIDPanel = new IBF_Panel(1,
					guiProperties.getColor("general_background_light"),
					guiProperties.getColor("general_background_dark"));
			mFileIDPanel.setBorder(mFileIDBorder);
			mFileIDPanel.setLayout(new BorderLayout());

			// Place the text field into the center of the panel
			mFileIDPanel.add(fieldFileID, BorderLayout.CENTER);

			// Create the Generate Unique ID button
			FileIDGenerateAction mFileIDGenerateAction = new FileIDGenerateAction();
			// The button takes its behaviour from the action, and the label is overwritten with
			// the fixed caption.
			buttonFileIDGenerate = new IBF_Button(mFileIDGenerateAction);
			buttonFileIDGenerate.setText(STEP2_FILE_ID_BTN_LABEL);

			// Create a panel for the button, and allow the button panel to be positioned
			IBF_Panel mButtonPanel = new IBF_Panel();
			mButtonPanel.setLayout(new BorderLayout());
			mButtonPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(), 
					IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
			mButtonPanel.add(buttonFileIDGenerate, BorderLayout.CENTER);
			// Fix the width of the button panel
			IBF_UtilGUI.setComponentTextWidth(mButtonPanel, TEXT_BUTTON_WIDTH);

			// Create the layout manager and then place the panels
			// into the string grid bag layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(mFileIDPanel, mConstraints);

			//      Add the button panel to the right
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The button column keeps its fixed text width, and the ID text field absorbs the
			// extra horizontal space.
			mConstraints.weightx = 0.0;
			mConstraints.insets = new Insets(0,-2,0,0);        
			this.add(mButtonPanel, mConstraints);
		}
	}

	/**********************************************************************
	 * The Step3MainPanel class supports the panel for Step 3. This panel
	 * supports the button box for selecting the filename and locating
	 * the reference.
	 * 
	 *************************************************************************/
	private class Step3MainPanel extends IBF_Panel {

		/**********************************************************************
		 * The constructor builds the sub-panels and adds them to the main panel.
		 * 
		 *************************************************************************/
		public Step3MainPanel() {
			// Create step header
			IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(
					STEP3_HEADER, "Step 3", 
					BorderFactory.createEtchedBorder(),
					false, true);
			mStepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
			mStepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mStepPanel.setHintText(getHint());

			// Create the selected reference file panel
			panelSelectReference = new FileReferenceButtonQuestion();

			// Create the submission sequence number panel
			panelFileRefSubNumber = new IBF_QuestionTextField(STEP3_FILE_REF_SUB_LABEL, 
					BorderFactory.createEtchedBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 
					LABEL_WIDTH);
			IBF_TextFieldBasic mFieldFileRefSubNumber = panelFileRefSubNumber.getFieldText();
			// Minimum and maximum are both 4, so the sequence number must be exactly four
			// characters.
			mFieldFileRefSubNumber.setMinLength(4);
			mFieldFileRefSubNumber.setMaxLength(4);
			mFieldFileRefSubNumber.setValidEntryCheck(1);


			// Create the file ID number panel
			panelFileRefFileID = new IBF_QuestionTextField(STEP3_FILE_REF_ID_LABEL, 
					BorderFactory.createEtchedBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 
					LABEL_WIDTH);
			IBF_TextFieldBasic mFieldFileRefFileID = panelFileRefFileID.getFieldText();
			mFieldFileRefFileID.setMaxLength(50);
			mFieldFileRefFileID.setValidRegularExpression("^(([a-zA-Z])|(_))+.*");
			mFieldFileRefFileID.setInvalidRegularExpressionApproach(0);
			mFieldFileRefFileID.setInvalidRegularExpressionMessage(
			"A file id must begin with an alphabetic character or an underscore.");


			// Create the reference file name panel
			panelFileRefFileName = new IBF_QuestionTextField(STEP3_FILE_REF_FILE_LABEL, 
					BorderFactory.createEtchedBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 
					LABEL_WIDTH);
			IBF_TextFieldBasic mFieldFileRefFileName = panelFileRefFileName.getFieldText();
			// This limit of 64 matches the adjusted-name limit used for new files.
			mFieldFileRefFileName.setMaxLength(64);
			
			// Create the layout manager and then place the panels
			// into the string grid bag layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(mStepPanel, mConstraints);

			// Add the reference panels into this current panel.  
			// These panels will expand to fill all horizontal space
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			this.add(panelSelectReference, mConstraints);
			this.add(panelFileRefSubNumber, mConstraints);
			this.add(panelFileRefFileID, mConstraints);
			this.add(panelFileRefFileName, mConstraints);
		}

		/**********************************************************************
		 * The getHint method returns a more lengthy description of the panel.
		 * 
		 ********************************************************************/
		private String getHint() {
			String mHTML = "<html><head>";
			mHTML += "<style type=\"text/css\">";
			mHTML += "ol.none {list-style-type: none}";
			mHTML += "ol.decimal {list-style-type: decimal}";
			mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
			mHTML += "ul.circle {list-style-type: circle}";
			mHTML += "</style></head>";
			mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
			mHTML += "</body></html>";

			return mHTML;
		}
	}

	/**************************************************************************
	 * The FileReferenceButtonQuestion class supports the question with the
	 * button for locating a file reference in an existing submission.
	 * 
	 *************************************************************************/
	public class FileReferenceButtonQuestion
	extends IBF_QuestionButton {
		public FileReferenceButtonQuestion() {
			super(STEP3_FILE_REF_LABEL, STEP3_FILE_REF_BTN_LABEL, BorderFactory.createEtchedBorder(), TEXT_BUTTON_WIDTH);
		}

		@Override
		public void processButtonAction() {
		}
	}
	/**************************************************************************
	 * The FileOperationListener class supports the ActionListener event
	 * for when a new file operation is selected
	 *************************************************************************/
	private class FileOperationListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent aEvent) {
			// Re-evaluates both sections every time the operation selection fires, including a
			// reselection of the same code.
			updateOperationStatus();
		}
	}	
	
	/**************************************************************************
	 * The FileChangeListener class supports the ActionListener event
	 * for when a new file is selected
	 *************************************************************************/
	private class FileChangeListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent aEvent) {
			// Update the adjusted name component and display message if necessary
			if (updateAdjustedNameStatus()) {
				// Focus is placed on the adjusted name before the modal warning, so the user lands
				// there once the message is closed.
				panelAdjustedName.setInitialFocus();
				IBF_DialogMessage  mAdjustNameWarningDialog = new IBF_DialogMessage(
						getAppFrame(),
						IBF_DialogMessage.MESSAGE_WARNING,
						"The selected file name does not conform to the eCTD standards." +
						" Please enter an adjusted file name that is limited to 64 characters," +
						" and contains only hyphens, digits and lower case letters.");
				mAdjustNameWarningDialog.setButtonOption(IBF_Dialog.BUTTON_OK);
				mAdjustNameWarningDialog.showAppDialog();
			}
		}
	}

	/**************************************************************************
	 * The FileIDGenerateAction class supports the action processing for clicking
	 * on the generate (new) file ID button.
	 *************************************************************************/
	private class FileIDGenerateAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent event) {

			// See if the text field already has a value in it
			String mCurrentValue = fieldFileID.getText();
			// An empty field is filled without asking. With an existing value, only an explicit
			// "ActionYes" from the confirmation replaces it, so closing or answering no keeps the
			// old ID.
			boolean mReplaceIDStatus = true;
			if (mCurrentValue.length() > 0) {
				// Overwriting existing value, so get a confirmation
				IBF_DialogMessage  mOverwriteDialog = new IBF_DialogMessage(
						getAppFrame(),
						IBF_DialogMessage.MESSAGE_CONFIRMATION,
						"Overwrite the existing unique file ID with a new generated ID?");
				mOverwriteDialog.setButtonOption(6);
				mOverwriteDialog.showAppDialog();
				// Only the exact action ID "ActionYes", ignoring case, counts as consent.
				mReplaceIDStatus = mOverwriteDialog.getLastAction().equalsIgnoreCase(
				"ActionYes");
			}

			// If okay to replace value, then replace the value now
			if (mReplaceIDStatus) {
				// Generate a new unique ID
				String mLeafID = (new IBF_UtilGUID()).getGUID();

				// Remove the dashes from the generated ID
				mLeafID = mLeafID.replaceAll("-","");

				// Assign the new id to the text field
				fieldFileID.setText(mLeafID);
			}
		}
	}
}
