package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_MDRCode;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMDRCodeListFilter;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMDREventProblemCodeListFilter;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMDRCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Question that captures an ordered list of MDR code strings for one code type. The codes are
 * shown in a two-column table (code and name) with add and delete buttons and an item-count status
 * line. The list is stored in the response as item1..itemN.
 */
public class IBF_QuestionMDRCodeList extends IBF_Question implements IBF_QuestionDataEntryInterface {

	/* Constants. */
	public static final String TOOLTIP_NEW		= "Add Code";
	public static final String TOOLTIP_DELETE	= "Delete Code";

	/* Fields. */
	private IBF_QuestionText questionTextPanel;					/* Panel containing the question text. */
	private IBF_QuestionIndent questionIndentPanel;				/* Optional panel to indent controls. */
	private Border questionBorder;								/* Border to be placed around question components. */
	private boolean includeIndent;								/* Flag to indicate if indent panel should be created. */
	private boolean includeHint;								/* Flag to indicate if question hint text to be viewed under the question.*/

	/* Cache variables. */
	private boolean enable;										/* Flag to indicate if list is enabled to accept updates. */
	private IBF_Table tableList;								/* List of entered codes. */
	private ListTableModel tableModelList;						/* Model for the table containing the list of codes. */
	private ArrayList codeList;									/* List of code identifications. */

	private IBF_ScrollPane tableScrollPane;						/* Scroll pane for the table containing the list of codes. */
	private int tableRowCount;									/* Number of rows that can be displayed in the table at one time. */

	/* Other Component. */
	private IBF_Label statusLabel;								/* Status line for table. */			
	private IBF_Button newButton;									/* Button to add/view code. */
	private IBF_Button deleteButton;								/* Button to delete a code. */

	/* Fields related to table size. */
	private int displayedRowCount;								/* Number of rows that should be displayed in the table (read from properties file). */
    private String codeType;									/* MDR Code Type */
	private String codeName;                                    /* MDR Code Name*/
	
	private IBF_ValidFormatMDRCode mdrCodeValidater;            /* MDR Code Validater*/
	
	/* Logger object for debugging */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
	
	/* Constructor methods. */
	/**
	 * Basic constructor which creates all the components called by the other constructors. 
	 */
	public IBF_QuestionMDRCodeList() {
		this("", null, false);
	}
	
	/**
	 * Basic constructor which creates all the components called by the other constructors. 
	 * @param aQuestionText		Text associated with the question.
	 * @param aQuestionBorder	Border to place around question components.
	 */
	public IBF_QuestionMDRCodeList(String aQuestionText, Border aQuestionBorder) {
		this(aQuestionText, aQuestionBorder, false);
	}

	/**
	 * Basic constructor which creates all the components called by the other constructors. 
	 * @param aQuestionText		Text associated with the question.
	 * @param aQuestionBorder	Border to place around question components.
	 * @param aIncludeIndent	Indicates if indent panel should be created.
	 */
	public IBF_QuestionMDRCodeList(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent) {

		/* Traces. */
		LOGGER.info("In IBF_QuestionMDRCodeList constructor1");
                 		
		/* Assign input parameters to local data. */
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		
		/* Create the question components. */
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
		setQuestionSelectedPanel(questionTextPanel);

		/* Initialize all the question component controls. */
		initControls();

		/* Create the optional components. */
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}

		/* Assign defaults. */
		setDisplayedRowCount(3);
		codeList = new ArrayList();

		/* Build the question user interface. */
		buildQuestionUI(questionFactory.getQuestionMDRCodeListUI());
	}

	/**
	 * Basic constructor which creates all the components called by the other constructors using the properties to provide the initial setting.
	 * @param aQuestionData		Properties that represent the settings of the MDR Code List question.
	 */
	public IBF_QuestionMDRCodeList(IBF_QuestionData aQuestionData) {

		/* Traces. */
		LOGGER.info("In IBF_QuestionMDRCodeList constructor2");
				
		/* Input parameters. */
		IBF_UtilProperties mConfig;
		IBF_UtilProperties mResponse;			/* Question response initialized from last time question was answered. */

		/* Local variables. */
		Color mForeground, mBackgroundStart, mBackgroundEnd;
		boolean mColorCustom;
		String mColorForeground;
		String mColorBackgroundStart;
		String mColorBackgroundEnd;
				
		/* Assign input parameters to local data. */
		setQuestionData(aQuestionData);
		mConfig   = aQuestionData.getConfig();
		mResponse = aQuestionData.getResponse();
		questionBorder = IBF_UtilGUI.getQuestionBorder();
		
		/* Create the question components. */
		includeIndent = mConfig.getBoolean("indentInclude");
		includeHint  = mConfig.getBoolean("hintInclude");	
		mColorCustom = mConfig.getBoolean("colorCustom");
		mColorForeground = mConfig.getText("colorForeground");
	    mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
	    mColorBackgroundEnd   = mConfig.getText("colorBackgroundEnd");
		
	 	// Custom colours are used only when all three settings are exactly nine characters long,
	 	// read as three 3-digit RGB parts. For example, "255000128" gives red 255, green 0 and
	 	// blue 128. Any other length falls back to the default question text panel.
	 	if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
	 		mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),  		/* RGB Red. */
	 				               IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)), 		/* RGB Green. */
	 				               IBF_UtilStr.StringToInt(mColorForeground.substring(6,9))); 		/* RGB Blue. */
			mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),  	/* RGB Red. */
	                                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),  	/* RGB Green. */
	                                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9))); 	/* RGB Blue. */
			mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),  	/* RGB Red. */
	                                   IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),  	/* RGB Green. */
	                                   IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9))); 	/* RGB Blue. */
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), 
					questionBorder, 
					mConfig.getBoolean("responseRequired"), 
					mConfig.getBoolean("responseCritical"), 
					includeHint, 
		            false,			/* Initial hint text status is always off. */
		            mForeground,
		            mBackgroundStart, 
		            mBackgroundEnd);
		} else {
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), 
					questionBorder, 
					mConfig.getBoolean("responseRequired"), 
					mConfig.getBoolean("responseCritical"), 
					includeHint);

		}
		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);

		// Must run before setDisplayedRowCount and setResponse, because both use the table, scroll
		// pane and status label that are created here.
		initControls();

		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}
		
		if (includeHint) {
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}
		
		// Setting the code type must come before the list is loaded, because each table row is
		// validated against codeType when it is rendered.
		setDisplayedRowCount(mConfig.getInt("rowCount"));
		setCodeType(mConfig.getText("format"));

		/* Assign any overrides to initial default setting based on the question usage and response status. */
		setEnabled(mConfig.getBoolean("enabledStatus"));
		setResponse(mResponse);

		/* Build the question user interface. */
		buildQuestionUI(questionFactory.getQuestionMDRCodeListUI());
	}

	/* Methods that override IBF_Question abstract methods. */
	/**
	 * Return the IBF question type.
	 * @return String indicating the question type.
	 */
	public String getQuestionType() {
		return "MDR_CODE_LIST";
	}
	
	/**
	 * Returns the implementation of the requestFocus method for a given component.
	 * @return true when requestFocus to a component should be passed on to the first control.
	 * 		   false indicates that this type of component does not pass on requestFocus methods to a component.
	 */
	public boolean canRequestFocus() {
		return true;
	}

	/**
	 * Returns the implementation of the isFocusTraversable method for a given component.
	 */
	public boolean isCurrentlyFocusable() {
		return enable;
	}
	
	/**
	 * Set the initial focus control within a given component.
	 */
	public void setInitialFocus() {
		newButton.requestFocusInWindow();
	}

	/* Public methods. */
	/**
	 * Set the type of MDR code.
	 * @param aCodeType	- Type of MDR code that will be captured.
	 */
	public void setCodeType(String aCodeType) {
		codeType = aCodeType;
		codeName = IBF_MDRCode.getTypeName(codeType);
	}

	/**
	 * Returns the type of MDR code.
	 * @return String indicating the type of MDR code.
	 */
	public String getCodeType() {
		return codeType;
	}

	/**
	 * Set the question border.
	 */
	public void setQuestionBorder(Border aQuestionBorder) {
		
		/* Question border changed. */
		if (questionBorder != aQuestionBorder) {

			/* Save new value. */
			questionBorder = aQuestionBorder;

			/* Build the question user interface. */
			buildQuestionUI(questionFactory.getQuestionMDRCodeListUI());
		}
	}
	
	/** 
	 * Return the question border used with the question components.
	 * @return Border instance for all components of the question.
	 */
	public Border getQuestionBorder() {
		return questionBorder;
	}

	/**
	 * Enable/disable the use of an indent panel.
	 */
	public void setIncludeIndent(boolean aIncludeIndent) {
		
		/* Changing the include indent status. */
		if (includeIndent != aIncludeIndent) {
			
			/* Save new value. */
			includeIndent = aIncludeIndent;
			
			/* Build the question user interface. */
			buildQuestionUI(questionFactory.getQuestionMDRCodeListUI());
		}
	}
	
	/**
	 * Returns indicator of whether indent panel is used
	 * @return boolean indicating indent panel is used
	 */
	public boolean getIncludeIndent() {
		return includeIndent;
	}
	
	/**
	 * Set the status of the hint text display.
	 */
	public void setHintStatus(boolean aHintStatus) {
		questionTextPanel.setHint(aHintStatus);
	}

	/**
	 * Returns the status of the hint text display.
	 * @return boolean indicating the hint text status.
	 */
	public boolean getHintStatus() {
		return questionTextPanel.getHint();
	}

	/**
	 * Set the hint text to be displayed by the question component.
	 * @param aHintText String containing the hint text.
	 */
	public void setHintText(String aHintText) {
		questionTextPanel.setHintText(aHintText);
	}
	
	/**
	 * Returns the current hint text for the question component.
	 * @return String containing the hint text.
	 */
	public String getHintText() {
		return questionTextPanel.getHintText();
	}
	
	/**
	 * Set the hint text style to be displayed by the question component.
	 * @param aHintTextStyle integer containing the hint text style.
	 */
	public void setHintTextStyle(int aHintTextStyle) {
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}
	
	/**
	 * Returns the current hint text style for the question component.
	 * @return int containing the hint text style.
	 */
	public int getHintTextStyle() {
		return questionTextPanel.getHintTextStyle();
	}

	/**
	 * Set the hint text size to be displayed by the question component.
	 * @param aHintDialogSize  - hint dialog size
	 */
	public void setHintDialogSize(int aHintDialogSize) {
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}
	
	/**
	 * Returns the current hint text size for the question component.
	 * @return int containing the hint dialog size.
	 */
	public int getHintDialogSize() {
		return questionTextPanel.getHintDialogSize();
	}


	/**
	 * Return the component containing the question text.
	 * @return IBF_QuestionText access to all components of the initial question panel.
	 */
	public IBF_QuestionText getQuestionTextPanel() {
		return questionTextPanel;
	}
	
	/**
	 * Return the component containing the indent panel.
	 * @return IBF_QuestionIndent if includeIndent is true otherwise null.
	 */
	public IBF_QuestionIndent getQuestionIndentPanel() {
		return questionIndentPanel;
	}

	/**
	 * Return the component containing the table scroll pane.
	 */
	public JScrollPane getTableScrollPane() {
		return tableScrollPane;
	}

	/**
	 * Return the component containing the table list.
	 */
	public IBF_Table getTable() {
		return tableList;
	}

	/**
	 * Return the component containing the table model.
	 */
	public ListTableModel getTableModel() {
		return tableModelList;
	}

	/**
	 * Return the component containing the status label.
	 */
	public IBF_Label getStatusLabel() {
		return statusLabel;
	}

	/**
	 * Return the component containing the new button.
	 */
	public IBF_Button getNewButton() {
		return newButton;
	}

	/**
	 * Return the component containing the delete button.
	 */
	public IBF_Button getDeleteButton() {
		return deleteButton;
	}

	/**
	 * Set the list of code selection IDs.
	 */
	public void setCodeList(ArrayList aCodeList) {
		codeList = aCodeList;
		setStatusOfRelatedComponents();
		updateRowCountStatus();
		// After every load the first row is selected, so the delete button acts on a known row.
		if (tableList.getRowCount() > 0) {
			tableList.setRowSelectionInterval(0, 0);
		}	
	}
	
	/**
	 * Return the code list.
	 */
	public ArrayList getCodeList() {
		return codeList;

	}

	/**
	 * Set the number of rows to be displayed in the table.
	 */
	public void setDisplayedRowCount(int aDisplayedRowCount) {

		/* Changing the displayed row count value. */
		if (displayedRowCount != aDisplayedRowCount) {

			/* Save new value. */
			displayedRowCount = aDisplayedRowCount;

			/* Size the scroll pane height to fit the displayed rows. */
			IBF_UtilGUI.setComponentHeight(tableScrollPane, tableList.getHeightForRows(true, displayedRowCount, true));
		}
	}

	/**
	 * Returns indicator of the list size to be displayed in the user interface
	 * @return int containing the list size for display.
	 */
	public int getDisplayedRowCount() {
		return displayedRowCount;
	}

	/* Methods that override IBF_Question abstract methods. */
	/**
	 * Returns an indication that the panel components have no values entered for edit transactions.
	 * @return true 	when response values is considered to be blank.
	 * 		   false 	when the response value has data.
	 */
	public boolean isBlank() {
		// Expects codeList to be non-null. This holds once either constructor has assigned
		// the list.
		return codeList.size() == 0;
	}
	
	/**
	 * Assess the response to determine if it is missing.  A missing response on a question is when a
	 * required control has a value of blank.
	 * @return 	true when control is required and the list is empty.
	 * 		   	false when response is not blank.
	 */
	public boolean isMissing() {

		/* Local variables. */
		boolean mResult = false;
		
		/* When required assess the list for value entries. */
		if (getRequired()) {
			mResult = codeList.size() == 0;
		}
		
		/* Return the indicator of missing fields. */
		return mResult;
	}
	
	/**
	 * Set all the controls in the question to a blank state.
	 */
	public void clear() {
		setCodeList(new ArrayList());
		tableModelList.fireTableDataChanged();
	}

	/**
	 * Return the indicator of whether the question has changed.
	 * @return		true when the list is different from the response.
	 * 			    false when the list has not changed.
	 */
	public boolean hasChanged() {

		/* Local variables. */
		String mPrevResponse, mCurrentResponse;
		IBF_UtilProperties mResponse;
		boolean mResult = false;

		/* Compare the response areas when question data exists. */
		if (getQuestionData() != null && codeList != null) {
			mResponse = getQuestionData().getResponse();
			
			/* Check for a different size. */
			if (mResponse.getItemListCount("item") != codeList.size()) {
				mResult = true;
			} else {
				/* Check each code value for inequality. */
				for (int i = 0; i < codeList.size(); i++) {
					// Response keys are 1-based, while list indexes are 0-based.
					mPrevResponse = mResponse.getText("item" + (i + 1));
					mCurrentResponse = (String) codeList.get(i);
					if (!mPrevResponse.equals(mCurrentResponse)) {
						mResult = true;
						break;
					}
				}	
			}
		}
		
		/* Return the has changed indicator. */
		return mResult;
	}
	
	/**
	 * Save the value of the question into the response property data to allow for redisplay.
	 */
	public void save() {

		/* Local variables. */			
		IBF_UtilProperties mResponse;

		/* Change the question value in the question response property data. Only save if the question has changed. */
		if (hasChanged()) {
			// Writes to the response only when the list differs, so saving an unchanged question
			// leaves the stored response untouched.
			mResponse = getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		}
	}
	
	public void refresh() {
		// Reloading from the stored response throws away any additions or deletions made since the
		// last save.
		if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}
	
	/**
	 * Enable/disable the initial components which create the question field.
	 */
	public void setEnabled(boolean aEnableStatus) {
		
		/* Ensure the required ON override controls the current enable status. */
		enable = aEnableStatus && !questionTextPanel.getRequiredOverride();

		// codeList is still null while the constructor is running. In that case the controls are
		// simply disabled, without reading the list size.
		if (enable && codeList != null) {
			setStatusOfRelatedComponents();		
		}
		else {
			tableList.setEnabled(false);
			newButton.setEnabled(false);
			deleteButton.setEnabled(false);		
		}
		// Disabling always empties the list, so a disabled question never keeps codes.
		if (!enable) {
			clear();
		}
	}

	/**
	 * Return the enable status indicator.
	 */
	public boolean getEnabled() {
		return enable;
	}

	/**
	 * Set the required nature of the question.
	 */
	public void setRequired(boolean aRequiredStatus) {
		questionTextPanel.setRequired(aRequiredStatus);
	}
	
	/**
	 * Return the required nature of the question.
	 */
	public boolean getRequired() {
		return questionTextPanel.getRequired();
	}
	
	/**
	 * Set the citation status for questions.
	 * @param	aCitationStatus	true indicates that the question has one or more citations assigned to it; false when no citations are assigned.
	 */
	public void setCitation(boolean aCitationStatus) {
		questionTextPanel.setCitation(aCitationStatus);
	}
	
	/**
	 * Return the citation status for question.
	 * @return	true indicates that the question has one or more citations assigned to it; false when no citations are assigned.
	 */
	public boolean getCitation() {
		return questionTextPanel.getCitation();
	}

	/* (non-Javadoc)
	 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface#setNullFlavor(java.lang.String) */
	public void setNullFlavor(String aValue) {
		/* Null flavor does not apply for this question. */
	}

	/* (non-Javadoc)
	 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface#getNullFlavor() */
	public String getNullFlavor() {
		/* Null flavor does not apply for this question. */
		return "";
	}

	/**
	 * Returns the current response values for the question component.
	 * @return IBF_UtilProperties containing all codes in the list. 
	 */
	public IBF_UtilProperties getResponse() {
		// A new property set is built on each call, so callers never receive the stored response
		// object.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse; 
	}

	/**
	 * Returns a single response value, which does not apply to this question.
	 * @return Always the empty string.
	 */
	public String getResponseValue() {
		return "";
	}

	/* (non-Javadoc)
	 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface#getResponseNullFlavor() */
	public String getResponseNullFlavor() {
		/* Null flavor does not apply for this question so just return the empty string. */
		return getNullFlavor();
	}	

	/**
	 * Set the response value when the question is initially presented to the user.
	 */
	public void setResponse(IBF_UtilProperties aResponse) {

		/* Local variables. */
		String mValue;
		ArrayList mCodeList;

		/* Load the association values into the codes list. */
		mCodeList = new ArrayList();
		// The loop runs over item1..itemN, with N taken from the property count. Empty values are
		// skipped, so blank entries never reach the list.
		for (int i = 0; i < aResponse.size(); i++) {
			mValue = aResponse.getText("item" + (i + 1));
			if (mValue.length() > 0) {
				mCodeList.add(mValue);
			}
		}
		
		/* Load the list. */
		setCodeList(mCodeList);
	}

	/**
	 * Assignment of a single response value is not supported.
	 */
	public void setResponseValue(String aResponse) {
		/* Assignment of a single response value is to complex for GUI use. */
	}
	
	/**
	 * Adjust a given property value that changed through the question maintenance process.
	 * @param aPropertyNameChange  - name of the attribute that changed value
	 * @param aPropertyValueChange - value of the attribute that changed value
	 */
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
	   
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
	       questionTextPanel.setQuestionText(aPropertyValueChange);
	    } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
		   setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange)); 
	    } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
	    	setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
	    	// Disabling also drops the required flag, so a question that cannot be edited is never
	    	// reported as missing.
	    	if (!getEnabled()) {		/* Turn off the required status when the question is disabled. */
	    		setRequired(false);
	    	}
	    } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
	    	questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
	    } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
	    	questionTextPanel.setHintText(aPropertyValueChange);
	    } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
	    	questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));	    	
	    } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
	    	questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
	    } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
	        questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
	        questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
	    	questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	    }
	}
	
	/* Private methods . */
	private void initControls() {
		
		/* Local variables. */
		IBF_UtilProperties mGUIProperties;

		/* Assign reference variables. */
		mGUIProperties = IBF_Util.getGUIProperties();

		/* Create the pane to hold the table. Always display both scroll bars. */
		tableScrollPane = new IBF_ScrollPane();
		// Both scroll bars are always shown. This keeps the vertical bar width fixed, which
		// sizeColumns subtracts when it sizes the last column.
		tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		/* Create and configure the table. */
		tableModelList = new ListTableModel();
		tableList = new IBF_Table();
		tableList.setModel(tableModelList);
		tableModelList.sizeColumns(tableList);
		tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
		
        /**text need to wrap to next line so user could view the complete text in single table */
		tableList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
		tableList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
		// Rows start one line high. The text-area renderers let longer names wrap within the cell.
		tableList.setRowHeightInRows(1);
		
		/* Add keyboard focus tracking to move the focus to the scroll pane. */
		setComponentScrollFocus(tableList);

		tableList.getSelectionModel();

		/* Add view panel events. */
		addComponentListener(new QuestionListener());

		/* Create the new button. */
		newButton = new IBF_Button(new NewAction());
		newButton.setToolTipText(TOOLTIP_NEW);
		setComponentScrollFocus(newButton);

		/* Create the delete button. */
		deleteButton = new IBF_Button(new DeleteAction());
		deleteButton.setToolTipText(TOOLTIP_DELETE);
		setComponentScrollFocus(deleteButton);

		/* Create the optional status label at the bottom of the table. */
		statusLabel = new IBF_Label(" ");
		
		/* Create the mdr code validater. */
		mdrCodeValidater = new IBF_ValidFormatMDRCode();
	}

	/**
	 * Clears the target first, so entries left over from a longer list are not kept. For example,
	 * going from three codes to two leaves no item3 behind.
	 */
	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		
		/* Clear existing response data. */
		aResponse.clear();
		
		/* Save the codes list. */
		if (codeList != null) {
			for (int i = 0; i < codeList.size(); i++) {
				aResponse.setText("item" + (i + 1), (String) codeList.get(i));
			}
		}
	}

	/**
	 * Delete and the table are enabled only when the list has codes and the question is enabled.
	 * New depends only on the enable status.
	 */
	public void setStatusOfRelatedComponents() {
		
		/* Local variables. */
		boolean mCodeExists;
		
		/* Check if code exists. */
		mCodeExists = codeList.size() > 0;

		/* Enable/disable components. */
		tableList.setEnabled(mCodeExists && enable);
		newButton.setEnabled(enable);
		deleteButton.setEnabled(mCodeExists && enable);
	}

	public void updateRowCountStatus() {
		
		/* Local variables. */
		int mCodeCount;
		String mText;
		
		/* Build text indicating the number of items in list. */
		mCodeCount = codeList.size();
		// Builds "1 item in the list" for a single code, and "0 items in the list" or "3 items in
		// the list" otherwise.
		mText = mCodeCount + " item";
		if (mCodeCount != 1) {
			mText = mText + "s";
		}
		mText = mText + " in the list";
		statusLabel.setText(mText);
	}

	/* Inner classes. */
	private class ListTableModel extends AbstractTableModel {

		/* Cache variables. */
		private String[] columnNames = { "Code" ,"Name" };	
		
		/* No calculated text fields so widths are just the longest value that could appear in a column. */
		private int[] columnTextWidths = { 6, 50};

		public int getRowCount() {
			if (codeList != null) {
				return codeList.size();
			} else {
				return 0;
			}
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int aColumnIndex) {
			return columnNames[aColumnIndex];
		}

		/**
		 * Distribute the column sizing among all columns using the text widths and component font standard.
		 * @param	aTable	Table that contains this column model instance.
		 */
		public void sizeColumns(JTable aTable) {

			/* Local variables. */
			int mColumnWidth, mStdCharWidth, mCombinedColumnWidth;
			TableColumn mColumn;
			TableColumnModel mTableColumnModel;

			/* Get the character width. */
			mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

			/* For each column, set its width based on its average character width. */
			mCombinedColumnWidth = 0;
			mTableColumnModel = aTable.getColumnModel();
			for (int i = 0; i < getColumnCount(); i++) {

				/* Get the column. */
				mColumn = mTableColumnModel.getColumn(i);

				/* Set the standard column width unless it is the last column. */
				if (i == getColumnCount() - 1) {
					// The last column takes the remaining width: the pane width, minus the fixed
					// columns, minus the scroll bar, minus one pixel per column. It never drops
					// below its text width. For example, with a 7-pixel character the code column
					// is 42, so a 600-wide pane with a 15-wide bar gives 600 - 42 - 15 - 2 = 541.
					// The floor is 50 × 7 = 350.
					mColumnWidth = tableScrollPane.getWidth() - mCombinedColumnWidth - tableScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();
					if (mColumnWidth < columnTextWidths[i] * mStdCharWidth ) {
						mColumnWidth =  columnTextWidths[i] * mStdCharWidth;
					}
				}
				else {
					// Fixed columns are sized in characters: 6 characters for the code column.
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth+= mColumnWidth;
				}

				/* Set the column width setting. */
				mColumn.setPreferredWidth(mColumnWidth);
			}
		}

		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			
			/* Local variables. */
			String mValue = "";
			String mMDRCode;
           	
			/* Return the selected code for a row. */
			if (codeList != null 
					&& codeList.size() > 0) {

				mMDRCode = (String) codeList.get(aRowIndex);
				// The validator keeps the last code it resolved. A row is validated again only
				// when its code differs from that one, ignoring case, so repeated reads of the
				// same row reuse the earlier result.
				if (!mdrCodeValidater.getMDRCode().equalsIgnoreCase(mMDRCode)) {
					mdrCodeValidater.validateMDRCode(codeType, mMDRCode);
				}
				
				/* Return the code. */
				if (aColumnIndex == 0) {
					return mdrCodeValidater.getMDRCode();
				}
				/* Return the name. */
				else if (aColumnIndex == 1) {					
					return mdrCodeValidater.getMDRName();
				}
				/* Return the C Code List. */
				else if (aColumnIndex == 2) {					
					return mdrCodeValidater.getMDRCcode();
				}
				/* Return the IMDRF Code List. */
				else if (aColumnIndex == 3) {					
					return mdrCodeValidater.getIMDRFCode();
				}
			}
			
			/* Return the empty string as a condition value. */
			return mValue;
		}
		
	}

	/* Listeners. */
	/**
	 * Component listener to track the resizing of the question.
	 */
	private class QuestionListener extends ComponentAdapter {
		
		public void componentResized(ComponentEvent evt) {
			tableModelList.sizeColumns(tableList);
		}
		
		public void componentShown (ComponentEvent evt) {
		}
	}

	/* Inner classes. */
	/**
	 * Adds codes to the list through a code filter dialog.
	 */
	public class NewAction extends AbstractAction {

		/**
		 * Show the code filter dialog for the code type and load the selected codes.
		 */
		public void actionPerformed(ActionEvent event) {

			/* Local variables. */
			IBF_GUI mGUI;
			IBF_Main mParentFrame;
			IBF_DialogMDRCodeListFilter mDialog = null;

			/* Get the GUI instance and then the main application window. */
			mGUI = IBF_GUI.getInstance();
			mParentFrame = mGUI.getAppWindow();

			/* Show the dialog screens modal to the parent frame. */
			if (codeType.equalsIgnoreCase("0")) {
				System.out.println("Entering health effect....");
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Health Effect - Clinical Codes Filter Dialog", codeList, codeType);
			}
			else if (codeType.equalsIgnoreCase("1")) {
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Medical Device Problem Codes Filter Dialog", codeList, codeType);
			}
			else if (codeType.equalsIgnoreCase("5")) {
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Device Component Codes Filter Dialog", codeList, codeType);
			}
			else if (codeType.equalsIgnoreCase("2")) {
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Type of Investigation Codes Filter Dialog", codeList, codeType);
			}
			else if (codeType.equalsIgnoreCase("4")) {
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Investigation Conclusions Codes Filter Dialog", codeList, codeType);
			}
			else if (codeType.equalsIgnoreCase("3")) {
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Investigation Findings Codes Filter Dialog", codeList, codeType);
			}
			else if (codeType.equalsIgnoreCase("6")) {
				mDialog = new IBF_DialogMDREventProblemCodeListFilter(mParentFrame, "Health Effect - Impact Codes Filter Dialog", codeList, codeType);
			}
			
			/* Use the dialog answers to store the selected codes. */
			if (mDialog != null) {
				mDialog.showAppDialog();
				if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
					// On OK the dialog's selection replaces the whole list rather than being added
					// to it.
					codeList = mDialog.getSelectList();
					tableModelList.fireTableDataChanged();
					// Selects and scrolls to the first row only when the new list is not empty,
					// because selecting row 0 of an empty table is not possible.
					if (codeList.size() > 0) {
						tableList.setRowSelectionInterval(0, 0);
						Rectangle rect = tableList.getCellRect(0, 0, true);
						tableList.scrollRectToVisible(rect);
					}
					setStatusOfRelatedComponents();
					updateRowCountStatus();
					// Question rules run only after the list, buttons and status text have been
					// updated.
					processRule();
				}
				
				/* Release the dialog. */
				mDialog.dispose();
			}	
		}
	}

	/**
	 * Deletes the selected code after a yes/no confirmation, then keeps a nearby row selected.
	 */
	public class DeleteAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

			/* Local variables. */
			int mIndex, mNewRowPosition;
			String mDeleteMessage, mMDRCode;
			IBF_Main mAppFrame;
			IBF_DialogMessage mDialog;
			IBF_GUI mGUI;
			
			/* Get the row to be deleted. */
			mIndex = tableList.getSelectedRow();
			// With no selected row there is nothing to delete, and no dialog is shown.
			if (mIndex < 0) {
				return;
			}

			/* Get the code information. */
			mMDRCode = (String) codeList.get(mIndex);
			
			/* Build the delete text. */
			mDeleteMessage = "Delete " + codeName  + " Code '" + mMDRCode + "' .\n" +
			"\nDo you want to continue?\n";

			/* Get the GUI instance and then the main application window. */
			mGUI = IBF_GUI.getInstance();
			mAppFrame = mGUI.getAppWindow();

			/* Show the confirmation before deleting the data. */
			mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
			mDialog.showAppDialog();
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

				/* Position the row to be set to a selected state. */
				if (mIndex == codeList.size() - 1) {
					mNewRowPosition = mIndex - 1;
				}
				else {
					mNewRowPosition = mIndex;
				}
				
				/* Remove the row from the code list and the table. */
				codeList.remove(mIndex);
				// The model is notified only after removal, so the table's row count already
				// matches the list when the event fires.
				tableModelList.fireTableRowsDeleted(mIndex, mIndex);
				// When the list becomes empty no row is selected, because the new position would
				// be -1.
				if (codeList.size() > 0) {
					tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
					Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
		            tableList.scrollRectToVisible(rect);
				}
				setStatusOfRelatedComponents();
				updateRowCountStatus();
				processRule();
			}

			/* Release the dialog. */
			mDialog.dispose();
		}
	}

	/**
	 * Walks up the container chain and applies rules only on the nearest enclosing question form.
	 * If there is none, no rules run.
	 */
	private void processRule() {
		
		/* Iterate through the container used to display the question. */
		for (Container mContainer = getParent(); mContainer != null; mContainer = mContainer.getParent()) {
			
			/* Apply the question rules on the first enclosing question form. */
			if (mContainer instanceof IBF_QuestionForm) {
				((IBF_QuestionForm) mContainer).applyQuestionRules(codeList, -1 , getQuestionData());
				break;
			}
		}		
	}
}
