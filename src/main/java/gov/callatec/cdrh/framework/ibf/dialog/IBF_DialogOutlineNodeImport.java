package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_SwingWorker;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExcelLoader;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * IBF_DialogOutlineNodeImport is used to identify an import source and import
 * data into an existing outline node.  The IBF_TreeNodeData of the model contains
 * configuration options for how the outline node will function in the user interface (IBF_DialogQuestions, 
 * IBF_Table and the IBF_Outline tree).  When the user interface launches the 
 * IBF_DialogOutlineNodeImport, the questions which are selected are used to
 * generate the import definition.  Based upon the source type and the source 
 * file the data to be imported is obtained and then added 
 * to the model (IBF_TreeNodeData).  The view will subsequently display the
 * new data from the model based upon the user interface configuration options.  
 * 
 * @see		IBF_DialogWizard
 * @see		IBF_TreeNodeData
 *
 */
public class IBF_DialogOutlineNodeImport extends IBF_DialogWizard {

	// Base Dialog Parameters
	public static final String DIALOG_TITLE = "Data Import Dialog";
	public static final String WIZARD_TITLE = "Data Import Wizard";

	// Start Panel Parameters
	public static final String HEADER_STEP_1 = "Overview and Import Configuration";
	public static final String HEADER_OVERVIEW = "What Importing Data Entails...";
	
	public static final String HEADER_SOURCE = "Identify the Import Source";

	public static final String CAPTION_SOURCE_TYPE = "Select the Source Type";
	public static final String CAPTION_SOURCE_DEF = "Display the Source Definition";
	public static final String CAPTION_DEF_BUTTON = "Display Definition Instructions...";
	public static final String CAPTION_SOURCE_FILE = "Select the Source File";
	
	public static final String HEADER_CONFIG = "Set the Import Configuration Options";

	// Start Panel Parameters
	public static final String CAPTION_CONFIG_IGNORE = "First Row is a Header";
	public static final String CAPTION_CONFIG_DATA = "Set Data Integration Approach";

	
	// Preview Panel Parameters
	public static final String HEADER_STEP_2 = "Verify Sample Data";

	
	// Confirmation Panel Parameters
	public static final String HEADER_STEP_3 = "Import Data";
	public static final String CAPTION_IMPORT_BUTTON = "Start Data Import";

	// Results Panel Parameters
	public static final String HEADER_RESULTS = "Results of the import process";
	public static final String CAPTION_DISPLAY_ISSUES = "Display Issues Detected During Import...";
	
	// Source Types
	public static final String SOURCE_TYPE_EXCEL = "0";

	// data integration approach as identified in combo box list
	public static final String INTEGRATION_TYPE_REPLACE = "0";
	public static final String INTEGRATION_TYPE_ADD = "1";
	
	// Instance Variables
	private IBF_TreeNodeData treeNodeData;
	private IBF_TreeNodeDataRowList treeNodeDataRowList;
	private IBF_ExcelLoader excelLoader;

	private ArrayList questionTitles;
	private ArrayList questionXMLNames;
	
	private IBF_UtilProperties firstRowData;
	private ActionListener importCompletedActionListener;

	// Start Panel UI Components
	private IBF_QuestionComboBox comboSoureType;
	private DisplayDefinitionButton buttonDisplayDef;
	private IBF_QuestionFileLocation fileLocationPanel;
	private IBF_QuestionCheckBox checkIgnoreFirstRow;
	private IBF_QuestionComboBox comboDataIntegration;

	// Preview Panel UI Components
	private IBF_Table tableSampleData;
	private SampleDataTableModel tableModelSampleData;
	private IBF_ScrollPane scrollTable;

	// Results Panel UI Components
	private IBF_QuestionHeaderStep importStepPanel;
	private IBF_Button buttonImport;
	private JProgressBar progressBar;
	private IBF_EditorPane htmlResults;
	private IBF_Button buttonDisplayImportIssues;

	// misc
	private int currentRows;
	private int maxRows;
	private int importRecordCount;
	private int rowsAdded;
	private int rowsToImport;
	private int invalidCount;
	private int issuesCount;
	private String issueDetailsText;

	
	public IBF_DialogOutlineNodeImport( IBF_Main aAppFrame, IBF_TreeNodeData aTreeNodeData) {
		super( aAppFrame, DIALOG_TITLE);

		// set title text for wizard dialog
		setTitleText( WIZARD_TITLE);

		// save parameters
		treeNodeData = aTreeNodeData;
		// The row list is taken once from the grouping selected when the dialog opens, and every
		// import adds to or clears that list.
		treeNodeDataRowList = treeNodeData.getRowListForSelectedGrouping();
		importCompletedActionListener = null;
		
		// build list of question titles
		buildQuestionLists();
		
		// initialize the excel loader
		excelLoader = new IBF_ExcelLoader();
		// The column names have to be set before any load, because the loader maps spreadsheet
		// columns to these element names by position.
		excelLoader.setColumnNames( questionXMLNames);
		
		// setup the main wizard panel
		WizardPanel mWizardPanel = getWizardPanel();

		// add sub panels to wizard panel
		mWizardPanel.addSubWizardPanel( new PanelStep1( this));
		mWizardPanel.addSubWizardPanel( new PanelStep2( this));
		mWizardPanel.addSubWizardPanel( new PanelStep3( this));

		// size and limit dialog
		maxRows = treeNodeData.getMaxAllowed();
		// currentRows begins as the count of rows in the list; callers can correct it through
		// setCurrentRows to leave out deleted or aborted rows.
		currentRows = treeNodeDataRowList.getRowCount();
		setResizable( false);
		setSize( 720, 610);
		setMinimumDialogSize( getSize());
	}

	
	/** 
	 * Assigns the ActionListener that will fire when the import process 
	 * is complete.  The source object is the IBF_DialogOutlineNodeImport.
	 * 
	 * @param	ActionListener performed when the import is complete 
	 */
	public void setImportCompletedActionListener( ActionListener aActionListener) {
		importCompletedActionListener = aActionListener;
	}

	
	/**
	 * Assigns the current number of rows that are already active for the data
	 * import to process when adding data to the list.  This number should only
	 * include rows that are active (not related to deleted or aborted items).
	 * 
	 * @param	CurrentRows	the number of valid data items currently in the list
	 */
	public void setCurrentRows( int aCurrentRows) {
		currentRows = aCurrentRows;
	}
	
	
	// 
	// Dialog Inherited Methods
	//
	
    protected boolean processAppDialogAction( String aActionID, ActionEvent aEvent) {

        // let parent process first
    	boolean mActionFound = super.processAppDialogAction( aActionID, aEvent);
        
    	if (!mActionFound) {
			// Cancel, close and done all just hide the dialog; they do not reverse rows that were
			// already imported.
			if ((aActionID.equalsIgnoreCase( "ActionCancel")) || (aActionID.equalsIgnoreCase( "ActionClose"))) {
				// set visibility to false to close dialog when canceled
				setVisible( false);
				mActionFound = true;
			} else if (aActionID.equalsIgnoreCase( "ActionDone")) {
				// set visibility to false to close dialog when done is selected
				setVisible( false);
				mActionFound = true;
			}
    	}
		
		return( mActionFound);
		
    } // processAppDialogAction


    //
    // General Methods
    //
    
    /* 
     * Build list of available questions to be imported keeping track of both
     * the question titles and data element names.  
     * If the question is visble and included for import, then questions 
     * with multiple parts (e.g., yes/no/n-a) will take up extra columns within
     * the spreadsheet.
     */
    private void buildQuestionLists() {
    	
    	// create the title and data name list
    	questionTitles = new ArrayList();
    	questionXMLNames = new ArrayList();
    	
    	// build the question title list based upon the configuration list and
    	// the element names
    	IBF_QuestionConfigList mConfigList = treeNodeData.getSelectedQuestionConfigList();
    	for (int i = 0; i < mConfigList.getCount(); i++) {
    		IBF_QuestionData mQuestionData = mConfigList.getQuestionByIndex( i);
    		if (mQuestionData != null) {
    			// Only questions that are both visible and marked for import produce columns; a
    			// multi-part question adds several entries in order.
    			if ( (mQuestionData.getQuestionVisibleStatus()) && (mQuestionData.getQuestionImportStatus())) {
    				mQuestionData.addToDataElementList( questionXMLNames);
    				mQuestionData.addToDataDescTextList( questionTitles);
    			}
    		}
    	}
    	
    } // buildQuestionLists

    
	/*
	 * The checkSourceType method activates or deactivates other UI components
	 * based upon whether the combo box for the source type has been made with
	 * a selection.
	 */
	private void checkSourceType() {

		// enable components based on whether a source type is selected
		if (comboSoureType.getCode().length() > 0) {
			buttonDisplayDef.setEnabled( true);
			fileLocationPanel.setEnabled( true);
			comboDataIntegration.setEnabled( true);
		} else {
			buttonDisplayDef.setEnabled( false);
			fileLocationPanel.setEnabled( false);
			checkIgnoreFirstRow.setEnabled( false);
			comboDataIntegration.setEnabled( false);
		}
		
		// enable components based on the source type
		if (comboSoureType.getCode().equalsIgnoreCase( IBF_DialogOutlineNodeImport.SOURCE_TYPE_EXCEL)) {
			checkIgnoreFirstRow.setEnabled( true);
			fileLocationPanel.setSelectionFileFilter( "Excel Files (.xls)", ".xls");
		} else {
			checkIgnoreFirstRow.setEnabled( false);
			fileLocationPanel.setSelectionFileFilter( "All Files (*.*)", ".*");
		}

	} // checkSourceType

	
    /*
     * Return a string that is used to describe the overall process of importing
     * data into an outline node of the application.  The description is used 
     * within the main window of the wizard to describe the overall process.
     */
    private String getImportIntroText() {
    	String mResult = "<HTML><BODY>";
    	mResult += "<P>The purpose of the data import capability is to alleviate the task ";
    	mResult += "of manually performing data entry of large amounts of data that already exists ";
    	mResult += "elsewhere by allowing it to be imported automatically into the report.  <u>\"Click\" ";
    	mResult += "the <u>hint option (i.e., lightbulb icon) for additional information on each step of ";
    	mResult += "the process.</u></P>";
    	mResult += "<P>During the Import process, you will identify the import source, ";
    	mResult += "set the import configuration, verify a sampling of the data, and perform the actual ";
    	mResult += "importing of the data.</P>";
    	return( mResult);
    } // getImportIntroText


    /**
     * Launches the ActionListener notifying any observers from the outside that
     * the import process is complete.  The event is fired from the 
     * IBF_DialogOutlineNodeImport dialog.
     */
    private void fireImportCompletedActionListener() {
    	
    	if (importCompletedActionListener != null) {
	    	// create new action event
	    	ActionEvent mActionEvent = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "rowProcessed");
	    	importCompletedActionListener.actionPerformed( mActionEvent);
    	}
    	
    } // fireImportCompletedActionListener


	// 
	// Step 1 Panel (Start)
	//
	
    /*
     * PanelStep1 is used to identify the import source and set the import
     * configuration options.
     */
	private class PanelStep1 extends IBF_DialogWizardSubPanel {
		
		public PanelStep1( IBF_DialogWizard aDialogWizard) {
			
			super( aDialogWizard);
			
			// create the top step panel
			IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep( HEADER_STEP_1, "Step 1", IBF_UtilGUI.getQuestionBorder());

			// create different components to be added to the panel
			IBF_QuestionHeader mOverviewHeaderPanel = new IBF_QuestionHeader( HEADER_OVERVIEW, IBF_UtilGUI.getQuestionBorder());
			
			IBF_EditorPane mHtmlOverview = new IBF_EditorPane();
			mHtmlOverview.setEditable( false);
			mHtmlOverview.setContentType( "text/html");
			mHtmlOverview.setMargin( new Insets( 7, 10, 7, 10));
			mHtmlOverview.setText( getImportIntroText());
			IBF_ScrollPane mScrollPaneOverview = new IBF_ScrollPane( mHtmlOverview);

			IBF_QuestionHeader mImportSourceHeaderPanel = new IBF_QuestionHeader( HEADER_SOURCE, IBF_UtilGUI.getQuestionBorder(), false, true);
			mImportSourceHeaderPanel.setHintDialogSize( IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mImportSourceHeaderPanel.setHintTextStyle( IBF_UtilGUI.TEXT_STYLE_HTML);
			mImportSourceHeaderPanel.setHintText( getSourceHint());

			comboSoureType = new IBF_QuestionComboBox( CAPTION_SOURCE_TYPE, IBF_UtilGUI.getQuestionBorder(), 4, "16", IBF_QuestionComboBox.ALIGN_SIDE, 38, true);
			comboSoureType.setRequired( true);
			comboSoureType.getComboText().addActionListener( new SourceTypeActionListener());
			IBF_QuestionIndent mIndentPanel = comboSoureType.getQuestionIndentPanel();
			mIndentPanel.setIndentTypeImage( 0, 1);

			// create the button for displaying the source definition
			buttonDisplayDef = new DisplayDefinitionButton();
			IBF_Button mButton = buttonDisplayDef.getButton();
			IBF_UtilGUI.setComponentTextWidth( mButton, 20);
			mIndentPanel = buttonDisplayDef.getQuestionIndentPanel();
			mIndentPanel.setIndentTypeImage( 0, 1);

			fileLocationPanel = new IBF_QuestionFileLocation( CAPTION_SOURCE_FILE, IBF_UtilGUI.getQuestionBorder(), 38, true);
			fileLocationPanel.setRequired( true);
			fileLocationPanel.setSelectionFolderLocation( new File( ".").getPath());
			fileLocationPanel.setSelectionDialogTitle( "Select Import File");
			fileLocationPanel.addActionListener( new FileChangeListener());

			mIndentPanel = fileLocationPanel.getQuestionIndentPanel();
			mIndentPanel.setIndentTypeImage( 0, 1);
			
			IBF_QuestionHeader mImportConfigHeaderPanel = new IBF_QuestionHeader( HEADER_CONFIG, IBF_UtilGUI.getQuestionBorder(), false, true);
			mImportConfigHeaderPanel.setHintDialogSize( IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mImportConfigHeaderPanel.setHintTextStyle( IBF_UtilGUI.TEXT_STYLE_HTML);
			mImportConfigHeaderPanel.setHintText( getConfigHint());

			checkIgnoreFirstRow = new IBF_QuestionCheckBox( CAPTION_CONFIG_IGNORE, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionCheckBox.ALIGN_LEFT, 38, true);
			checkIgnoreFirstRow.setRequired( true);
			checkIgnoreFirstRow.getCheckBox().addActionListener( new FileChangeListener());
			mIndentPanel = checkIgnoreFirstRow.getQuestionIndentPanel();
			mIndentPanel.setIndentTypeImage( 0, 1);

			comboDataIntegration = new IBF_QuestionComboBox( CAPTION_CONFIG_DATA, IBF_UtilGUI.getQuestionBorder(), 4, "17", IBF_QuestionComboBox.ALIGN_SIDE, 38, true);
			comboDataIntegration.setRequired( true);
			mIndentPanel = comboDataIntegration.getQuestionIndentPanel();
			mIndentPanel.setIndentTypeImage( 0, 1);

			// add the components to the panel
			setLayout( new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0d;
			mConstraints.insets = new Insets( 0, 0, 0, 0);
			
			add( mStepPanel, mConstraints);
			add( new IBF_QuestionDivider(), mConstraints);

			mConstraints.insets = new Insets( 0, 0, 0, 0);
			add( mOverviewHeaderPanel, mConstraints);
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1.0d;
			mConstraints.insets = new Insets( -1, 0, 0, -1);
			add( mScrollPaneOverview, mConstraints);
			mConstraints.weighty = 0.0d;
			
			mConstraints.insets = new Insets( 0, 0, 0, 0);
			add( new IBF_QuestionDivider(), mConstraints);
			add( mImportSourceHeaderPanel, mConstraints);
			mConstraints.insets = new Insets( -1, 0, 0, 0);
			add( comboSoureType, mConstraints);
			add( buttonDisplayDef, mConstraints);
			add( fileLocationPanel, mConstraints);
			
			mConstraints.insets = new Insets( 0, 0, 0, 0);
			add( new IBF_QuestionDivider(), mConstraints);
			add( mImportConfigHeaderPanel, mConstraints);
			mConstraints.insets = new Insets( -1, 0, 0, 0);
			add( checkIgnoreFirstRow, mConstraints);
			add( comboDataIntegration, mConstraints);

		} // constructor
		

		// 
		// overridden methods from IBF_DialogWizardSubPanel
		//
		
		/**
		 * Reset any data items on the panel back to their initial state.
		 */
		public void resetPanel() {
			// The panel resets to an Excel source with the add approach, so the replace approach
			// has to be chosen explicitly.
			comboSoureType.setCode( SOURCE_TYPE_EXCEL);
			comboDataIntegration.setCode( INTEGRATION_TYPE_ADD);
		} // resetPanel


		/**
		 * The onDisplay() method is called when the sub-panel is displayed.  In
		 * essence the startPanel sets the focus on the first component.
		 */
		public void onDisplay() {
			comboSoureType.setInitialFocus();
		} // onDisplay


		/**
		 * The isValidPanel() method is called to determine if the user entered
		 * fields on the sub-panel are acceptable before moving on to the next 
		 * step.  The source type, source file and data integration approach
		 * are required.  If any of them is missing, the user is informed by
		 * a warning message and the method returns false.
		 * 
		 * @return		true/false indicating whether step was valid to proceed
		 */
		public boolean isValidPanel() {

			boolean mResult = true;

			// Checks are done in the order of the fields on screen; only the first missing value
			// is reported and focused.
			if (comboSoureType.getCode().length() == 0) {
				mResult = false;
				String mMessage = "Invalid Source Type";
				String mDetails = "The import process requires a source type in order to identify the type of file "+
								  "to be imported.  Please select a source type.";
				IBF_UtilGUI.displayWarningMessage( mMessage, mDetails);
				comboSoureType.setInitialFocus();
			} else if (fileLocationPanel.getText().length() == 0) {
				mResult = false;
				String mMessage = "Invalid Source File";
				String mDetails = "The import process requires the selection of a source file name.  Please select a valid source file.";
				IBF_UtilGUI.displayWarningMessage( mMessage, mDetails);
				fileLocationPanel.setInitialFocus();
			} else if (comboDataIntegration.getText().length() == 0) {
				mResult = false;
				String mMessage = "Invalid Data Integration Approach";
				String mDetails = "The import process requires the selection of a date integration approach to determine "+
								  "how to merge the imported data with any existing data.  Please select a data integration approach.";
				IBF_UtilGUI.displayWarningMessage( mMessage, mDetails);
				comboDataIntegration.setInitialFocus();
			}

			return( mResult);

		} // isValidPanel

	} // inner class PanelStep1
	
	
	// 
	// Step 2 Panel (Sample Data)
	//
	
    /*
     * PanelStep2 displays the data from the first row of the import file so
     * that it can be verified before importing.
     */
	private class PanelStep2 extends IBF_DialogWizardSubPanel {
		
		public PanelStep2( IBF_DialogWizard aDialogWizard) {
			
			super( aDialogWizard);

			// capture panel events
			addComponentListener( new PanelListener());

			// create the top step panel
			IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep( HEADER_STEP_2, "Step 2", IBF_UtilGUI.getQuestionBorder());

			// create the notice message panel
			String mNoteLabel = "The table below contains data from the first row of the " +
								" specified import file.  Verify that the data is in the proper order " +
								"before actually importing the data. ";
			IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage( IBF_UtilGUI.MESSAGE_NOTE, mNoteLabel, IBF_UtilGUI.getQuestionBorder());

			// configure the table from application properties
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			
			// create scroll panel for the table allowing vertical scroll only
			// based upon the size of the dialog
			scrollTable = new IBF_ScrollPane();
			scrollTable.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollTable.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			tableModelSampleData = new SampleDataTableModel();
			tableSampleData = new IBF_Table();
			tableSampleData.setModel( tableModelSampleData);
			tableModelSampleData.sizeColumns( tableSampleData);
			tableSampleData.setOddRowColors( Color.black, mGUIProperties.getColor( "table_striping"));
			tableSampleData.addKeyListener( new TableKeyListener());
			scrollTable.setViewportView( tableSampleData);
			
			// create the count panel to be place below the table
			IBF_Panel mCountPanel = new IBF_Panel();
			mCountPanel.setBorder( IBF_UtilGUI.getQuestionBorder());
			IBF_Label mCountLabel = new IBF_Label( questionTitles.size() + " column(s) identified to be imported.");
			mCountPanel.add( mCountLabel);
			
			// add the components to the panel
			setLayout( new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0d;
			mConstraints.insets = new Insets( 0, 0, 0, 0);
			add( mStepPanel, mConstraints);
			
			add( new IBF_QuestionDivider(), mConstraints);
			add( mNotePanel, mConstraints);
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1.0d;
			mConstraints.insets = new Insets( -1, 0, 0, -1);
			add( scrollTable, mConstraints);
			mConstraints.insets = new Insets( -1, 0, 0, 0);
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weighty = 0.0d;
			add( mCountPanel, mConstraints);
			
		} // constructor


		// 
		// Panel Event Listener 
		//
		
		// This component listener is attached to the preview panel and is intended
		// to size the width of each table column based on the actual size of
		// the table
		private class PanelListener extends ComponentAdapter {
			/**
			 * The last column depends on the scroll pane's width, so it is resized whenever the
			 * panel's size changes.
			 */
			public void componentResized( ComponentEvent evt) {
				tableModelSampleData.sizeColumns( tableSampleData);
			} // componentResized
		} // inner class PanelListener


		// 
		// overridden methods from IBF_DialogWizardSubPanel
		//
		

		public void onDisplay() {
			
			// change focus to and select first row in table
			if (questionTitles.size() > 0) {
				tableSampleData.setRowSelectionInterval( 0, 0);
				Rectangle rect = tableSampleData.getCellRect( 0, 0, true);
				tableSampleData.scrollRectToVisible( rect);
				tableSampleData.requestFocusInWindow();
			} else {
				getButtonNext().requestFocusInWindow();
			}
			
		} // onDisplay

		
	} // inner class PanelStep2


	// 
	// Step 3 Panel (Import)
	//

    /*
     * PanelStep3 is used to start the import and display the results of the
     * import process.
     */
	private class PanelStep3 extends IBF_DialogWizardSubPanel {
		
		public PanelStep3( IBF_DialogWizard aDialogWizard) {
			
			super( aDialogWizard);
			
			// create the confirmation step panel
			importStepPanel = new IBF_QuestionHeaderStep( HEADER_STEP_3, "Step 3", IBF_UtilGUI.getQuestionBorder());

			// create the notice message panel
			String mNoteLabel = "After completing all steps to this point, click the \"" + CAPTION_IMPORT_BUTTON +
								"\" button below to begin importing the specified data.";
			IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage( IBF_UtilGUI.MESSAGE_NOTE, mNoteLabel, IBF_UtilGUI.getQuestionBorder());

			// create button panel
			ImportButtonPanel mImportButtonPanel = new ImportButtonPanel();

			// create results header panel 
			IBF_QuestionHeader mResultsHeaderPanel = new IBF_QuestionHeader( HEADER_RESULTS, IBF_UtilGUI.getQuestionBorder());

			// add the components to the panel
			setLayout( new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0d;
			mConstraints.insets = new Insets( 0, 0, 0, 0);
			add( importStepPanel, mConstraints);

			add( new IBF_QuestionDivider(), mConstraints);
			add( mNotePanel, mConstraints);
			mConstraints.insets = new Insets( -1, 0, 0, 0);
			add( mImportButtonPanel, mConstraints);
			
			add( new IBF_QuestionDivider(), mConstraints);
			add( mResultsHeaderPanel, mConstraints);
			
			// create scroll panel for the results area allowing vertical scroll
			// only based upon the size of the dialog
			htmlResults = new IBF_EditorPane();
			htmlResults.setEditable( false);
			htmlResults.setContentType( "text/html");
			htmlResults.setMargin( new Insets( 7, 10, 7, 10));
			
			IBF_ScrollPane mScrollPaneResults = new IBF_ScrollPane( htmlResults);
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1.0d;
			mConstraints.insets = new Insets( -1, 0, 0, -1);
			add( mScrollPaneResults, mConstraints);
			
			// create the button for displaying the import issues
			DisplayIssuesAction mDisplayIssuesAction = new DisplayIssuesAction();
	    	buttonDisplayImportIssues = new IBF_Button( mDisplayIssuesAction);
	    	buttonDisplayImportIssues.setText( CAPTION_DISPLAY_ISSUES);
	    	buttonDisplayImportIssues.setEnabled( false);
	    	IBF_UtilGUI.setComponentTextWidth( buttonDisplayImportIssues, 30);

			mConstraints.fill = GridBagConstraints.NONE; // prevent button from expanding
			mConstraints.insets = new Insets( 10, 0, 0, 0); // 10 pixels above top
	    	mConstraints.anchor = GridBagConstraints.CENTER; // center horizontally
			mConstraints.weightx = 0.0d;
			mConstraints.weighty = 0.0d;
	    	add( buttonDisplayImportIssues, mConstraints);
			
		} // constructor


		// 
		// overridden methods from IBF_DialogWizardSubPanel
		//
		
		public void onDisplay() {
			buttonImport.requestFocusInWindow();
		} // onDisplay

	} // inner class PanelStep3
	
	
	//
	// Visual Helper Classes
	//

    /**
     * DisplayDefinitionButton writes the source definition instructions to a
     * file and displays it.
     */
    public class DisplayDefinitionButton extends IBF_QuestionButton {
        
    	public DisplayDefinitionButton() {
    		super( CAPTION_SOURCE_DEF, CAPTION_DEF_BUTTON, IBF_UtilGUI.getQuestionBorder(), 38, true);
    	} // DisplayDefinitionButton
        
    	public void processButtonAction() {
			// The definition is written to a fixed file in the output location, replacing it each
			// time, and then opened in the viewer.
			String mFileName = IBF_Util.getOutputLocation() + "import_definition.html";
			try {
				PrintWriter mOut = new PrintWriter( new FileWriter( mFileName));
				mOut.println( getSourceDefinitionText());
				mOut.close();
			} catch ( Exception e) {
				String mProblemSummary = "Problem occurred while writing to file: "+mFileName+".";
			}
			IBF_FileViewer mFileViewer = new IBF_FileViewer( mFileName);
			mFileViewer.viewFile();
    	} // processButtonAction
    	
	} // inner class DisplayDefinitionButton


	// 
	// Local Listeners
	//
	
	
    /*
	 * SourceTypeActionListener monitors changes in the source type
	 * combo box where display code is stored.
	 */
	private class SourceTypeActionListener implements ActionListener {
		
		public void actionPerformed( ActionEvent aEvent) {
			checkSourceType();
		} // actionPerformed

	} // inner class SourceTypeActionListener

	
    /*
	 * FileChangeListener monitors the change in the source file or source
	 * configuration.
	 */
	private class FileChangeListener implements ActionListener {
		
		public void actionPerformed( ActionEvent aEvent) {
			 
			// Each change to the file or to the header checkbox reloads the count and the sample
			// row, so step 2 and step 3 reflect the current settings.
			if (fileLocationPanel.getText().length() > 0) {
				excelLoader.setFileNamePath( fileLocationPanel.getText());
				importRecordCount = excelLoader.getRecordCount();
				// When the first row is a header it is taken out of the count; the count is never
				// reduced below zero.
				if (importRecordCount > 0) {
					if (checkIgnoreFirstRow.getStatus()) {
						importRecordCount--;
					}
				}
				importStepPanel.setQuestionText( HEADER_STEP_3 + "  (" + importRecordCount + " records(s) found within the file to be imported)");
				// Only the first record is parsed here, for the step 2 preview; doImportData later
				// switches the loader back to a full parse.
				excelLoader.setParseFirstRecordOnly( true);
				excelLoader.setSkipFirstRow( checkIgnoreFirstRow.getStatus());
				excelLoader.setImportActionListener( new FirstRowActionListener( excelLoader));
				excelLoader.importData();
			}
			
		} // actionPerformed

	} // inner class FileChangeListener
	
	
	//
	// Table Panel Classes
	//
	
    /*
	 * Table Model that is used to display sample import data in index column.
	 */
	private class SampleDataTableModel extends AbstractTableModel {

		private String[] columnNames = { "Question", "Sample Import Value"};
		private int[] columnTextWidths = { 20, 50};

		public int getRowCount() {
			return( questionTitles.size());
		} // getRowCount

				
		public int getColumnCount() {
			return( columnNames.length);
		} // getColumnCount
		

		public String getColumnName( int aColumnIndex) {
			return( columnNames[ aColumnIndex]);
		} // getColumnName
	
		
		/**
		 * Sizes the columns of the table based upon the current allocation
		 * within the scroll pane.  The table model knows which columns goes
		 * with which column and is therefore logically the one that needs to
		 * size the columns within the table.
		 * 
		 * @param	Table	the table containing the columns to size
		 */
		public void sizeColumns( JTable aTable) {
			
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth( aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			
			int mCombinedColumnWidth = 0;
			for ( int i = 0; i < getColumnCount(); i++) {
				TableColumn mColumn = mTableColumnModel.getColumn( i);
				int mColumnWidth;
				
				// The last column takes whatever width is left in the scroll pane after the fixed
				// columns and the vertical scroll bar, less one pixel per column. Example: a 700
				// px pane, 20 chars at 7 px = 140, and a 17 px bar give 700 - 140 - 17 - 2 = 541.
				if (i == (getColumnCount() - 1)) {
					// size last column based upon remaining available width from the scroll
					mColumnWidth = scrollTable.getWidth() - mCombinedColumnWidth - scrollTable.getVerticalScrollBar().getWidth() - getColumnCount();
				} else {
					// size columns from pre-configuration values
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}
				// actually assign the size to the column
				mColumn.setPreferredWidth( mColumnWidth);
			}
		} // sizeColumns
		

		/*
		 * Used to identify the value to be placed within the specified row
		 * and column of the table.
		 */
		public Object getValueAt( int aRowIndex, int aColumnIndex) {

			// column 0 holds question title
			if (aColumnIndex == 0) {
				return((String)questionTitles.get( aRowIndex));
			} else {
				// column 1 holds sample data
				String mDisplayText = "";

				// The element name is cut at the first "." so that multi-part questions resolve to
				// the question that owns them.
				String mXMLName = (String)questionXMLNames.get( aRowIndex);
				String mMasterXMLName = IBF_UtilStr.getLeftOf( mXMLName, ".", true);
				
				// find the question data associated with the xml name
				IBF_QuestionConfigList mConfigList = treeNodeData.getStandardQuestionConfigList();
				IBF_QuestionData mQuestionData = mConfigList.getQuestionByXMLName( mMasterXMLName);
				
				if (mQuestionData != null) {
					
					if (mQuestionData.getBaseDataType() == IBF_QuestionData.BASE_DATA_TYPE_DATE) {
						
						// translate the date representations given the source type
						// is specified as excel
						String mExcelText = firstRowData.getText( mXMLName);
						
						// verify that the excel text represents a valid number
						if ((mExcelText.length() > 0) && (IBF_UtilStr.validDouble( mExcelText))) {
							double mDateNumber = IBF_UtilStr.StringToDouble( mExcelText);
							IBF_ExcelLoader mExcelLoader = new IBF_ExcelLoader();
							Date mDate = mExcelLoader.convertExcelDateToJaveDate( mDateNumber);
							IBF_ValidFormatDate mValidFormatDate = new IBF_ValidFormatDate( 0);
							mDisplayText = mValidFormatDate.formatDate( mDate, 0);
						}
					} else {
						mDisplayText = firstRowData.getText( mXMLName);
					}
				}
				return( mDisplayText);
			}
			
		} // getValueAt

	} // inner class SampleDataTableModel


	// 
	// Button Support Classes
	//
	
	/*
	 * TableKeyListener is used to capture the key actions for the sample data
	 * table and closes the dialog when the escape key is pressed.
	 */
	private class TableKeyListener implements KeyListener {
	
		public void keyPressed( KeyEvent event) {
			int keyCode = event.getKeyCode();
			// Pressing Escape in the sample table closes the dialog just as the close action does.
			if (keyCode == KeyEvent.VK_ESCAPE) {
				processAppDialogAction( "ActionClose", null);
			}
		} // keyPressed
	
		public void keyReleased( KeyEvent keyEvent) {}
		public void keyTyped( KeyEvent keyEvent) {}
	
	} // inner class TableKeyListener
	
	
	/*
	 * Class used only on the final confirmation panel
	 */
	private class ImportButtonPanel extends IBF_Panel {
		
		public ImportButtonPanel() {
			
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		
			Insets mInsetControlMargin = mGUIProperties.getInsets( "control_small");
			
			setGradientType( 1);
			setColorStart( mGUIProperties.getColor( "general_background_light"));
			setColorEnd( mGUIProperties.getColor( "general_background_dark"));
	
			CompoundBorder mBorderButton =
				BorderFactory.createCompoundBorder( IBF_UtilGUI.getQuestionBorder(),
												   IBF_UtilGUI.IBF_MarginBorder( mInsetControlMargin));
			
			setBorder( mBorderButton);
	
			// Button Details
			ImportAction mImportAction = new ImportAction();
			buttonImport = new IBF_Button( mImportAction);
			buttonImport.setText( CAPTION_IMPORT_BUTTON);
			
			progressBar = new JProgressBar();
			progressBar.setVisible( true);
			progressBar.setStringPainted( true);
			progressBar.setBorder( IBF_UtilGUI.getQuestionBorder());
			progressBar.setBackground( mGUIProperties.getColor( "progressbar_background"));
			progressBar.setForeground( mGUIProperties.getColor( "progressbar_foreground"));
			
			// add components
			setLayout( new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets( 0, 0, 0, 0);
			add( buttonImport, mConstraints);

			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0d;
			mConstraints.weighty = 1.0d;
			mConstraints.insets = new Insets( 0, 10, 0, 0);
			add( progressBar, mConstraints);
		
		}
		
	} // inner class ImportButtonPanel

	
    /*
     * DisplayIssuesAction is used to display the issues that were detected 
     * during the import process.  The issues are written to a file and 
     * then displayed using IBF_FileViewer.
     */
    public class DisplayIssuesAction extends AbstractAction {
    	
    	public void actionPerformed( ActionEvent event) {
    		String mFileName = IBF_Util.getOutputLocation() + "import_issues.html";
    		try {
    			PrintWriter mOut = new PrintWriter( new FileWriter( mFileName));
    			mOut.println( getSourceIssuesText());
    			mOut.close();
    		} catch ( Exception e) {
    			String mProblemSummary = "Problem occurred while writing to file: "+mFileName+".";
    		}
    		IBF_FileViewer mFileViewer = new IBF_FileViewer( mFileName);
    		mFileViewer.viewFile();
    	} // actionPerformed
    	
	} // inner class DisplayIssuesAction
	

	/*
	 * ImportAction checks the number of records to be imported against the
	 * maximum allowed, confirms with the user if needed and runs the import
	 * on a separate thread.
	 */
	public class ImportAction extends AbstractAction {
        
    	public void actionPerformed( ActionEvent event) {

    		// determine if the import is valid by comparing maximums to existing
    		// records and the import source records
    		boolean mProceedWithImport = true;
    		String mWarningText = "";
    		rowsToImport = 0;
    		if (comboDataIntegration.getCode().equalsIgnoreCase( INTEGRATION_TYPE_REPLACE)) {
    			rowsToImport = maxRows;
    			// The warning only fires when maxRows is positive, so a zero or negative maximum
    			// is treated as no limit here; rowsToImport still takes the value of maxRows in
    			// that case and is handed to the loader unchanged.
    			if ((maxRows < importRecordCount) && (maxRows > 0)) {
    				mWarningText = "The number of data items to be imported (" + importRecordCount + ") ";
    				mWarningText += "exceeds the number of data items allowed (" + maxRows + ").  As a ";
    				mWarningText += "result, only the first (" + rowsToImport + ") will be imported.";
    			}
    		} else if  (comboDataIntegration.getCode().equalsIgnoreCase( INTEGRATION_TYPE_ADD)) {
    			// When the list is already full, rowsToImport stays 0, so the warning below is
    			// shown without a confirmation prompt and the import is refused.
    			if ((maxRows > 0) && (currentRows == maxRows)) {
        			mWarningText = "No data items can be imported since the number of current data items in the list ";
        			mWarningText += "matches the maximum number of data items allowed (" + maxRows + ").";
    			}
    			else if ((maxRows > 0) && (maxRows < (currentRows + importRecordCount))) {
        			// Worked example: with maxRows 50, currentRows 45 and importRecordCount 10,
        			// the total of 55 exceeds the limit, so rowsToImport becomes 5 and the user is
        			// asked to confirm importing only those five.
        			rowsToImport = maxRows - currentRows;
    				mWarningText = "The number of data items to be imported (" + importRecordCount + ") ";
    				mWarningText += "exceeds the number of data items allowed (" + maxRows + ").  Taking ";
    				mWarningText += "into consideration the data items already entered (" + currentRows + ") ";
    				mWarningText += "only the first (" + rowsToImport  + ") will be imported.";
    			}
    		}
    		
    		// determine if the warning text contains information, in which case
    		// ensure the import should proceed
    		if (mWarningText.length() > 0) {
    			// A positive row count means a partial import is possible, so the user chooses
    			// whether to continue; a count of zero or less means nothing can be imported, so
    			// only a warning is shown.
    			if (rowsToImport > 0) {
		    		String mConfirmationMessage = mWarningText + "\n\nProceed with import?";
					IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
					mDialog.setButtonOption( 6);
					mDialog.showAppDialog();
					// Only an explicit "ActionYes" result proceeds; closing or cancelling the
					// message dialog leaves the import stopped.
					mProceedWithImport = mDialog.getLastAction().equalsIgnoreCase( "ActionYes");
    			} else {
    				mProceedWithImport = false;
    				IBF_UtilGUI.displayWarningMessage( "No data can be imported", mWarningText);
    			}
    		}
    		
    		// if proceeding with import, then do so, otherwise do nothing
    		if (mProceedWithImport) {

				// indicate activity is in progress
				IBF_DialogOutlineNodeImport.this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
				
				// reset number of records imported and set completion status to false
				IBF_DialogOutlineNodeImport.this.setProcessCompleteStatus( false);
				// The counters and issue text are cleared before each run so the results and issue
				// details describe only this import and not an earlier one in the same dialog.
				rowsAdded = 0;
				invalidCount = 0;
				issuesCount = 0;
				issueDetailsText = "";
				
				// disable buttons
				getButtonPrevious().setEnabled( false);
				getButtonNext().setEnabled( false);
				getButtonCancel().setEnabled( false);
				getButtonDone().setEnabled( false);

				// indicate processing has been started
				progressBar.setIndeterminate( true);
				// paint the processing text immediately
				Dimension mDimension = IBF_DialogOutlineNodeImport.this.getSize();
				progressBar.setString( "Working...");
				// The label is painted right away because the import is about to start and the
				// normal repaint could otherwise be delayed until work is under way.
				progressBar.paintImmediately( new Rectangle( 0, 0, mDimension.width, mDimension.height));
				
				// begin importing on a separate thread
		        IBF_SwingWorker mWorker = new IBF_SwingWorker() {
		        	
		            // construct() runs on the worker thread, so doImportData and the row listeners
		            // it triggers run away from the event dispatch thread.
		            public Object construct() {
		            	doImportData();
		            	return null;
		            } // construct
		            
		            // finished() does the UI updates after construct returns; the import button
		            // stays disabled afterward, so each dialog runs at most one import.
		            public void finished() {
		            	
		    			// restore activity 
		        	    progressBar.setIndeterminate( false);
		        	    IBF_DialogOutlineNodeImport.this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
						buttonImport.setEnabled( false);
	    				progressBar.setString( "Complete.");
	    				
	    				// display status indicating that the import has completed
	    				if (IBF_DialogOutlineNodeImport.this.getProcessCompleteStatus()) {
	    	    			if ((invalidCount != 0) || (issuesCount != 0)) {
			    				htmlResults.setText( getIssuesText());
			    				buttonDisplayImportIssues.setEnabled( true);
	    	    			} else {
			    				htmlResults.setText( getSuccessText());
	    	    			}
	    				}

	    				// set status for wizard panel as a result of display
	    				IBF_DialogOutlineNodeImport.this.setStatusWizardMovementComponents();

		            } // finished
		            
		        };  // mWorker
		        
		        // start the import by running the code on a separate thread
		        mWorker.start();
				
    		} // mProceedWithImport
			
		} // actionPerformed

	} // inner class ImportAction


	// 
	// Import Helper Methods for Action Listeners
	//

	/*
	 * Method that does the actual work of importing the data from the 
	 * specified source.
	 */
	private void doImportData() {
		// The same loader was last set by FileChangeListener to parse only the first record and
		// report to FirstRowActionListener, so both settings must be replaced before the full
		// import.
		excelLoader.setParseFirstRecordOnly( false);
		excelLoader.setImportActionListener( new ImportRowActionListener( excelLoader));
		excelLoader.setMaxRowsToImport( rowsToImport);
		// Existing rows are cleared only for the replace approach, and only after the user has
		// confirmed, so declining the confirmation leaves the current data intact.
		if (comboDataIntegration.getCode().equalsIgnoreCase( INTEGRATION_TYPE_REPLACE)) {
			treeNodeDataRowList.clearResponse();
		}
		excelLoader.importData();
		// This runs after importData returns and is checked in finished() to decide whether
		// results are shown.
		setProcessCompleteStatus( true);
	} // doImportData


	// 
	// Import Listeners
	//
	
    /*
	 * FirstRowActionListener captures the data of the first row read from
	 * the import source for display as sample data.
	 */
	private class FirstRowActionListener implements ActionListener {
		
		private IBF_ExcelLoader excelLoader;

		public FirstRowActionListener( IBF_ExcelLoader aExcelLoader) {
			excelLoader = aExcelLoader;
		} // FirstRowActionListener

		public void actionPerformed( ActionEvent aEvent) {
			// firstRowData stays null until a file has been read; getValueAt in the sample table
			// reads it for every row that has matching question data.
			firstRowData = excelLoader.getCurrentRowData();
		} // actionPerformed

	} // inner class FirstRowActionListener

	
    /*
	 * ImportRowActionListener defines the behavior for post importing
	 * of new row into the report in aciton listener form.  
	 */
	private class ImportRowActionListener implements ActionListener {
		
		private IBF_ExcelLoader excelLoader;

		public ImportRowActionListener( IBF_ExcelLoader aExcelLoader) {
			excelLoader = aExcelLoader;
		} // ImportRowActionListener

		/**
		 * The loader reports each row with "rowProcessed" and the end of the run with
		 * "processCompleted"; any other command is ignored.
		 */
		public void actionPerformed( ActionEvent aEvent) {

			// importing process action
			if (aEvent.getActionCommand().equalsIgnoreCase( "rowProcessed")) {
				
				// get current row data
				IBF_UtilProperties mCurrentRowData = excelLoader.getCurrentRowData();
				// Every processed row gets a new unique key and a new row in the grouping's row
				// list, even when some of its values fail to set.
				int mNewRowKey = treeNodeData.getUniqueRowKey();
				IBF_QuestionDataList mNewQuestionDataList = treeNodeDataRowList.addRow( mNewRowKey);

				// add any rows to related child nodes if any group configuration
				// rule has been specified
				if (treeNodeData.getRelateGroupRuleProcessingStatus()) {
					IBF_TreeItem mTreeItem = IBF_TreeList.getInstance().getTreeItemByNodeCode( treeNodeData.getOutlineCode());
					mTreeItem.addGroupConfigRowsToRelatedChildrenNodes( treeNodeData, mNewRowKey);
				}
				
				// set question data 
				ArrayList mElementMessages = new ArrayList();
				for (int i = 0; i < mNewQuestionDataList.getCount(); i++) {
			
					IBF_QuestionData mQuestionData = mNewQuestionDataList.getQuestionByIndex( i);
			
		    		if (mQuestionData != null) {
		    			// The same visible-and-import filter as buildQuestionLists is used here,
		    			// so the values read match the columns the loader was given.
		    			if ( (mQuestionData.getQuestionVisibleStatus()) && (mQuestionData.getQuestionImportStatus())) {
				        	
				        	ArrayList mElementNames = mQuestionData.getDataElementList();
				            for (int j = 0; j < mElementNames.size(); j++) {

			            		String mXMLName = (String)mElementNames.get( j);
			            		String mValue = mCurrentRowData.getText( mXMLName);
			            		IBF_Result mSetElementResult = mQuestionData.setElementData( mXMLName, mValue);
			            		String mElementMessage = mSetElementResult.getErrorDetail();
			            		// A failed set counts as invalid data; a successful set that still
			            		// returns a message counts as a converted value. Each is recorded
			            		// together with the source value.
			            		if (!mSetElementResult.getResult()) {
				    				invalidCount++;
				    				mElementMessages.add( mElementMessage + " ("  + mValue + ")");
			            		} else {
			            			if (mElementMessage.length() > 0) {
			            				issuesCount++;
			            				mElementMessages.add( mElementMessage + " (" + mValue + ")");
			            			}
			            		}
				            }
		    			}
			        }
				}
				
				// rowsAdded is increased before the issue details are added, so issue rows are
				// numbered from 1 in the order they were imported.
				rowsAdded++;
				
				// capture any details if there were issues with any of the rows
				if (mElementMessages.size() > 0) {
					addToIssueDetailsText( rowsAdded, mElementMessages);
				}
				
			} else if (aEvent.getActionCommand().equalsIgnoreCase( "processCompleted")) {
				// Outside listeners are notified only when the loader signals completion, not
				// after each row.
				fireImportCompletedActionListener();
			} // if row checking versus finished
			
		} // actionPerformed

	} // inner class ImportRowActionListener


	// 
	// Import Details Text
	//

	/*
	 * Return the textual message that will be displayed when data is imported
	 * without any issues
	 */
	private String getSuccessText() {
		
		String mHTMLText = IBF_UtilXML.outputElementStartTag( "HTML");
		mHTMLText += IBF_UtilXML.outputElementStartTag( "BODY");

		mHTMLText += IBF_UtilHTML.getHorizontalLine( 1);
		mHTMLText += IBF_UtilHTML.getLineOfText( "Data Imported Successfully", "arial,helvetica,georgia,verdana", 4, 1);
		mHTMLText += IBF_UtilHTML.getHorizontalLine( 1);
		mHTMLText += IBF_UtilHTML.getParagraph( rowsAdded + " records imported from " +
												"file: " + fileLocationPanel.getText() + 
												" with no reported issues");
		
		mHTMLText += IBF_UtilXML.outputElementEndTag( "BODY");
		mHTMLText += IBF_UtilXML.outputElementEndTag( "HTML");
		return( mHTMLText);
		
	} // getSuccessText


	/*
	 * Return the textual message that will be displayed when data is imported
	 * with issues
	 */
	private String getIssuesText() {
		
		String mHTMLText = IBF_UtilXML.outputElementStartTag( "HTML");
		mHTMLText += IBF_UtilXML.outputElementStartTag( "BODY");

		mHTMLText += IBF_UtilHTML.getHorizontalLine( 1);
		mHTMLText += IBF_UtilHTML.getLineOfText( "Data Imported with Issues", "arial,helvetica,georgia,verdana", 4, 1);
		mHTMLText += IBF_UtilHTML.getHorizontalLine( 1);
		mHTMLText += IBF_UtilHTML.getParagraph( rowsAdded + " records imported from " +
				"file: " + fileLocationPanel.getText() + 
				" with the following issues:");
		mHTMLText += IBF_UtilHTML.getBeginBulletList();
		if (invalidCount > 0) {
			mHTMLText += IBF_UtilHTML.getListItem( invalidCount + " issues that resulted in data not being imported");
		}
		if (issuesCount > 0) {
			mHTMLText += IBF_UtilHTML.getListItem( issuesCount + " issues that resulted in data being converted/transformed " +
										   		   "before importing (data should be reviewed to verify results)");
		}
		mHTMLText += IBF_UtilHTML.getEndBulletList();
		mHTMLText += IBF_UtilHTML.getParagraph( "Select the button below to display the issues detected during the import.");
		
		mHTMLText += IBF_UtilXML.outputElementEndTag( "BODY");
		mHTMLText += IBF_UtilXML.outputElementEndTag( "HTML");
		return( mHTMLText);
	
	} // getIssuesText


	/*
	 * Add an entry to the HTML table that will be generated based upon the 
	 * current position defined by the row and the elements that were generated
	 * during the process.
	 */
	private void addToIssueDetailsText( int aRow, ArrayList aIssuesList) {

		// start with the header if issueDetails has no length
		if (issueDetailsText.length() == 0) {
			issueDetailsText = IBF_UtilHTML.getBeginTable( true, 0, 3, 100, "black");
			issueDetailsText += IBF_UtilHTML.getBeginRow( "left", "top");
			issueDetailsText += IBF_UtilHTML.getBeginCell( 8, "left", "#dddddd", 1, 1);
			issueDetailsText += IBF_UtilHTML.getFormattedText( "Row", "arial,helvetica,georgia,verdana", 3, 1);
			issueDetailsText += IBF_UtilHTML.getEndCell();
			issueDetailsText += IBF_UtilHTML.getBeginCell( 92, "left", "#dddddd", 1, 1);
			issueDetailsText += IBF_UtilHTML.getFormattedText( "Issue", "arial,helvetica,georgia,verdana", 3, 1);
			issueDetailsText += IBF_UtilHTML.getEndCell();
			issueDetailsText += IBF_UtilHTML.getEndRow();
		}
		
		// add row delimeter
		issueDetailsText += IBF_UtilHTML.getBeginRow( "left", "top");
		issueDetailsText += IBF_UtilHTML.getBeginCell( 8, "left", "#FFFFFF", 1, 1);
		issueDetailsText += IBF_UtilHTML.getFormattedText( aRow + "", "arial,helvetica,georgia,verdana", 3, 0);
		issueDetailsText += IBF_UtilHTML.getEndCell();
		
		// add details as a bulleted list
		String mIssuesText = IBF_UtilHTML.getBeginBulletList();
		for (int i = 0; i < aIssuesList.size(); i++) {
			mIssuesText += IBF_UtilHTML.getListItem( (String)aIssuesList.get( i), "arial,helvetica,georgia,verdana", 3, 0);
		}
		mIssuesText += IBF_UtilHTML.getEndBulletList();
		
		// add text issues to table
		issueDetailsText += IBF_UtilHTML.getBeginCell( 92, "left", "#FFFFFF", 1, 1);
		issueDetailsText += IBF_UtilHTML.getFormattedText( mIssuesText, "arial,helvetica,georgia,verdana", 3, 0);
		issueDetailsText += IBF_UtilHTML.getEndCell();
		issueDetailsText += IBF_UtilHTML.getEndRow();
		
	} // addToIssueDetailsText


	/*
	 * Return the textual message that will be displayed when actual source
	 * issues are detected during the import and the user requests to see
	 * the actual issues.
	 */
	private String getSourceIssuesText() {
		
		String mIssuesText = IBF_UtilXML.outputElementStartTag( "HTML");
		mIssuesText += IBF_UtilXML.outputElementStartTag( "BODY");
		mIssuesText += "<h1>Import Issue Details</h1>";
		mIssuesText += IBF_UtilHTML.getHorizontalLine( 1);
		mIssuesText += IBF_UtilHTML.getParagraph( "Review the issues from the import below:");
		mIssuesText += issueDetailsText;
		// The table is closed here even if no issues were recorded; the button that calls this is
		// enabled only when issues exist.
		mIssuesText += IBF_UtilHTML.getEndTable();
		mIssuesText += IBF_UtilXML.outputElementEndTag( "BODY");
		mIssuesText += IBF_UtilXML.outputElementEndTag( "HTML");
		
		return( mIssuesText);
	
	} // getSourceIssuesText


	/*
	 * Return the textual message that will be displayed when the user requests
	 * the definition to determine how to format the source file
	 */
	private String getSourceDefinitionText() {
		String mDef = IBF_UtilXML.outputElementStartTag( "HTML");
		mDef += IBF_UtilXML.outputElementStartTag( "BODY");
		mDef += "<h1>Source Definition Instructions</h1>";
		mDef += IBF_UtilHTML.getHorizontalLine( 1);
		mDef += IBF_UtilHTML.getParagraph( "Review the list of definitions below in order to understand how " +
				"to properly construct an Excel import file.  It is critical that the order " +
				"of the data items below correlates to the columns within the spreadsheet.");
		mDef += IBF_UtilHTML.getParagraph( "<b><u>Note 1:</u> The import supports standard Microsoft Excel file " +
				"formats from 1997 through 2007, but does not support the latest Excel " +
				"2007 .xlsx OOXML file format.</b>");
		mDef += IBF_UtilHTML.getParagraph( "<b><u>Note 2:</u> All textual data and numbers representing textual data " +
				"(e.g., codes, unformatted zipcodes) must be imported from textual cells.  Integer " +
				"and decimal values can reside in textual or numeric cells.  Dates should reside " +
				"only in a date cell.</b>");
		mDef += IBF_UtilHTML.getBeginTable( true, 0, 3, 100, "black");
		mDef += IBF_UtilHTML.getBeginRow( "left", "top");
		mDef += IBF_UtilHTML.getBeginCell( 8, "left", "#dddddd", 1, 1);
		mDef += IBF_UtilHTML.getFormattedText( "Index", "arial,helvetica,georgia,verdana", 3, 1);
		mDef += IBF_UtilHTML.getEndCell();
		mDef += IBF_UtilHTML.getBeginCell( 42, "left", "#dddddd", 1, 1);
		mDef += IBF_UtilHTML.getFormattedText( "Question/Column", "arial,helvetica,georgia,verdana", 3, 1);
		mDef += IBF_UtilHTML.getEndCell();
		mDef += IBF_UtilHTML.getBeginCell( 50, "left", "#dddddd", 1, 1);
		mDef += IBF_UtilHTML.getFormattedText( "Constraints", "arial,helvetica,georgia,verdana", 3, 1);
		mDef += IBF_UtilHTML.getEndCell();
		mDef += IBF_UtilHTML.getEndRow();
		
		IBF_QuestionConfigList mConfigList = treeNodeData.getSelectedQuestionConfigList();
		
		int mIndex = 0;
		for (int i = 0; i < mConfigList.getCount(); i++) {
			IBF_QuestionData mQuestionData = mConfigList.getQuestionByIndex( i);
			if (mQuestionData != null) {
				if ( (mQuestionData.getQuestionVisibleStatus()) && (mQuestionData.getQuestionImportStatus())) {
					
					ArrayList mDataNames = mQuestionData.getDataDescTextList();
					ArrayList mElementNames = mQuestionData.getDataElementList();
					
					// The index counts columns across every importable question, so it gives the
					// spreadsheet column position that matches questionXMLNames.
					for (int j = 0; j < mDataNames.size(); j++) {
						mIndex++;
						String mQuestionTitle = (String)mDataNames.get( j);
						String mXMLName = (String)mElementNames.get( j);
						mDef += outputHTMLTableRow( mIndex, mQuestionTitle, 
													getFormattedConstraints( mQuestionData.getContraintList( j, mXMLName)));
					} // for j through data title
				} // visible status
			} // mQuestionData != null
		} // for i through q
		mDef += IBF_UtilHTML.getEndTable();
		mDef += IBF_UtilXML.outputElementEndTag( "BODY");
		mDef += IBF_UtilXML.outputElementEndTag( "HTML");
		return( mDef);
		
	} // getSourceDefinitionText


	/*
	 * Return a formatted row for the HTML table description
	 */
	private String outputHTMLTableRow( int aIndex, String aLable, String aConstraint) {
		
		String mRow = IBF_UtilHTML.getBeginRow( "left", "top");
		mRow += IBF_UtilHTML.getBeginCell( 8, "left", "#FFFFFF", 1, 1);
		mRow += IBF_UtilHTML.getFormattedText( aIndex + "", "arial,helvetica,georgia,verdana", 3, 0);
		mRow += IBF_UtilHTML.getEndCell();
		mRow += IBF_UtilHTML.getBeginCell( 42, "left", "#FFFFFF", 1, 1);
		mRow += IBF_UtilHTML.getFormattedText( aLable, "arial,helvetica,georgia,verdana", 3, 0);
		mRow += IBF_UtilHTML.getEndCell();
		mRow += IBF_UtilHTML.getBeginCell( 50, "left", "#FFFFFF", 1, 1);
		mRow += IBF_UtilHTML.getFormattedText( aConstraint, "arial,helvetica,georgia,verdana", 3, 0);
		mRow += IBF_UtilHTML.getEndCell();
		mRow += IBF_UtilHTML.getEndRow();
        
		return( mRow);
		
	} // outputHTMLTableRow


	/*
	 * Return a string containing an HTML unordered list for the specified array
	 * of strings identifying the constraints of specific type of data item.
	 */
	private String getFormattedConstraints( ArrayList aQuestionConstraints) {
		String mConstr = "";
		if (aQuestionConstraints != null) {
			
			// output each item as a bulleted list item.  
			mConstr = IBF_UtilHTML.getBeginBulletList();
			boolean mSubBullet = false;
			
			for (int i = 0; i < aQuestionConstraints.size(); i++) {
				String mConstraintText = (String)aQuestionConstraints.get( i);
				// Each constraint must contain at least one character; a leading "." marks a
				// nested item and the dot itself is removed before display.
				if (mConstraintText.substring( 0, 1).equalsIgnoreCase( ".")) {
					// continue indention of list
					if (!mSubBullet) {
						mSubBullet = true;
						mConstr += IBF_UtilHTML.getBeginBulletList();
					}
					mConstr += IBF_UtilHTML.getListItem( mConstraintText.substring( 1), "arial,helvetica,georgia,verdana", 3, 0);
				} else {
					// normal, no indent level yes
					// turn off sub-bullet if active
					if (mSubBullet) {
						mSubBullet = false;
						mConstr += IBF_UtilHTML.getEndBulletList();
					}
					mConstr += IBF_UtilHTML.getListItem( mConstraintText, "arial,helvetica,georgia,verdana", 3, 0);
				}
			}
			// This closes the outer list; a nested list that is still open at this point is not
			// closed separately.
			mConstr += IBF_UtilHTML.getEndBulletList();
		}
		return( mConstr);
	} // getFormattedConstraints


	/*
	 * Return a string that is used to describe how to construct an Excel file
	 * that will be imported into the application.  The description is provided
	 * within the IBF_DialogWizard panel when the Hint option is selected.
	 */
	private String getSourceHint() {
		
		String mHint = IBF_UtilXML.outputElementStartTag( "HTML");
		mHint += IBF_UtilXML.outputElementStartTag( "BODY");
    	mHint += "<h3>Select the Source Type</h3>";
    	mHint += IBF_UtilHTML.getParagraph( "Selecting the source type identifies the structure of the " +
    										"file to be imported.  Currently, the import only supports " +
    										"standard Microsoft Excel file formats from 1997 through 2007.  " +
    										"However, it does not support the latest Excel 2007 .xlsx " +
    										"OOXML file format.  In the future, XML may also be supported.");
    	mHint += "<br>";

		mHint += "<h3>Display the Source Definition</h3>";
    	mHint += IBF_UtilHTML.getParagraph( "Displaying the source definition provides requirements " +
    										"on how the file must be structured to be imported successfully.");
    	mHint += IBF_UtilHTML.getParagraph( "For Microsoft Excel files:");
    	mHint += IBF_UtilHTML.getBeginBulletList();
    	mHint += IBF_UtilHTML.getListItem( "Index identifies the column position within the spreadsheet");
    	mHint += IBF_UtilHTML.getListItem( "Question/Column provides a description of the data to be provided within the column");
    	mHint += IBF_UtilHTML.getListItem( "Constraints describes how the data must be formatted");
    	mHint += IBF_UtilHTML.getEndBulletList();
    	mHint += IBF_UtilHTML.getParagraph( "The source definition instructions can easily be printed " +
    										"by using the print capabilities available within the browser " +
    										"they are displayed within.");
    	mHint += "<br>";
    	
    	mHint += "<h3>Select the Source File</h3>";
    	mHint += IBF_UtilHTML.getParagraph( "The source file to be imported can be selected by activating " +
    										"the folder button and browsing your local file system or network " +
    										"and selecting an appropriate file.  In addition, the contents of the " +
    										"source file can be viewed by activating the view option.  Finally, the " +
    										"source file can be cleared by activating the delete button.");
    	mHint += "<br>";
    	
		mHint += IBF_UtilXML.outputElementEndTag( "BODY");
		mHint += IBF_UtilXML.outputElementEndTag( "HTML");
		return( mHint);
		
	} // getSourceHint


	/*
	 * Return a string that is used to describe how the existing data, if any,
	 * will be integrated with the new data being imported from the selected 
	 * source.
	 */
	private String getConfigHint() {
		String mHint = IBF_UtilXML.outputElementStartTag( "HTML");
		mHint += IBF_UtilXML.outputElementStartTag( "BODY");
    	mHint += "<h3>First Row is a Header</h3>";
    	mHint += IBF_UtilHTML.getParagraph( "It is common within a spreadsheet to include header information " +
				"within the first row to identify the contents of each row.  " +
				"Selecting this option ensures the first row of information " +
				"is ignored so that header information is not imported as data.");
    	mHint += "<br>";

		mHint += "<h3>Set Data Integration Approach</h3>";
    	mHint += IBF_UtilHTML.getParagraph( "The integration approach identifies how the imported " +
    										"data will be incorporated within the existing data of the " +
    										"report.  The following options are available:");
    	mHint += IBF_UtilHTML.getBeginBulletList();
    	mHint += IBF_UtilHTML.getListItem( "Adding to the end of the existing data, or");
    	mHint += IBF_UtilHTML.getListItem( "Replacing the existing data with the imported data.");
    	mHint += IBF_UtilHTML.getEndBulletList();
    	mHint += "<br>";
    	
		mHint += IBF_UtilXML.outputElementEndTag( "BODY");
		mHint += IBF_UtilXML.outputElementEndTag( "HTML");
		return( mHint);
		
	} // getConfigHint


} // IBF_DialogOutlineNodeImport
