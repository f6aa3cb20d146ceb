/*
 * A Swing question that takes a MedDRA code and shows its version and name, and stores all three
 * as the response properties "value", "version" and "name". Each constructor first calls
 * initControls, which asks the validator whether a dictionary is available; that answer decides
 * whether the version is looked up or typed in. Each edit to the code field runs
 * updateSupportingData, which fills or blanks the version and name, and then checkRules, which
 * hands the code to the enclosing question form. setResponse, hasChanged, save and refresh all
 * work against the same response object held in the question data. The searchCodeFlag field stops
 * lookups while a stored response is being loaded.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMedDRACodeFilter;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldMedDRACode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMedDRACode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IBF_QuestionMedDRACode extends IBF_Question implements IBF_QuestionDataEntryInterface
 {
	// ***** Constants *****
	private final static String TOOLTIP_SELECT = "Select MedDRA Code";
	private final static String TOOLTIP_CLEAR  = "Clear MedDRA Code";

	// ***** Controls *****
	private IBF_QuestionText 			questionTextPanel;
	/**
	 * Only this field drives lookups. Its document listener calls updateSupportingData and
	 * checkRules on every change.
	 */
	private IBF_TextFieldMedDRACode 	fieldLLTCode;
	/**
	 * Typed by the user only when no dictionary was found. Otherwise initControls makes it
	 * read-only and the lookup fills it.
	 */
	private IBF_TextFieldNumeric    	fieldLLTVersion;
	/**
	 * Always read-only. Its text comes from a dictionary lookup or from a stored response.
	 */
	private IBF_TextField    			fieldLLTName;
	private IBF_Button         		    selectButton;
	private IBF_Button         		    clearButton;
	private IBF_QuestionIndent          questionIndentPanel;

	// ***** Attributes *****
	private Border  		  questionBorder;
	private boolean 		  includeIndent;
	private boolean 		  includeHint;
	/**
	 * Set once in initControls. It decides whether the select button can ever be enabled and
	 * whether the version field is editable.
	 */
	private boolean           dictionaryFound;
	/**
	 * False only while setResponse copies stored values into the fields. This keeps the code
	 * field's listener from overwriting the stored version and name with lookup results.
	 */
	private boolean			  searchCodeFlag;
	/**
	 * Only the configuration-driven constructor can turn this on, so questions built from plain
	 * text never run rules.
	 */
	private boolean           enableRuleProcess;
	private IBF_ValidFormatMedDRACode medDRACodeValidater;

	// ***** Constructors *****
	public IBF_QuestionMedDRACode()
	 {
		this("",null,false);
	 }

	public IBF_QuestionMedDRACode(String aQuestionText, Border aQuestionBorder)
	 {
		this(aQuestionText,aQuestionBorder,false);
	 }

	public IBF_QuestionMedDRACode(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent)
	 {
		// initControls must run before buildQuestionUI, because the layout places the fields and
		// buttons it creates.
		super();
		questionBorder  = aQuestionBorder;
		includeIndent   = aIncludeIndent;
		enableRuleProcess = false;
		initControls();
		questionTextPanel = new IBF_QuestionText(aQuestionText,aQuestionBorder);
		setQuestionSelectedPanel(questionTextPanel);
		if (includeIndent)
		 {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		 }
		buildQuestionUI(questionFactory.getQuestionMedDRACodeUI());
	 }

	public IBF_QuestionMedDRACode(IBF_QuestionData aQuestionData)
 	 {
		super();
		setQuestionData(aQuestionData);
		IBF_UtilProperties mConfig   = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		// Initialize display elements
		questionBorder  = IBF_UtilGUI.getQuestionBorder();
		// These flags are read before initControls, so enableRuleProcess is already set when the
		// listeners can first fire.
		includeIndent   = mConfig.getBoolean("indentInclude");
		includeHint     = mConfig.getBoolean("hintInclude");
		enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
		initControls();
		boolean mColorCustom          = mConfig.getBoolean("colorCustom");
		String  mColorForeground      = mConfig.getText("colorForeground");
		String  mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String  mColorBackgroundEnd   = mConfig.getText("colorBackgroundEnd");
		// Custom colors are used only when the flag is set and all three strings have exactly nine
		// characters. Each string is split into three three-digit parts, so "255128000" gives red
		// 255, green 128 and blue 0.
		if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9)
		 {
			Color mForeground     = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
			                                  IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
			                                  IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
			Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
			                                  IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
			                                  IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
			Color mBackgroundEnd   = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
			                                  IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
			                                  IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
			                                         questionBorder,
			                                         mConfig.getBoolean("responseRequired"),
			                                         mConfig.getBoolean("responseCritical"),
			                                         includeHint,
			                                         false,
			                                         mForeground,mBackgroundStart,mBackgroundEnd);
		 }
		else
		 {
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
		if (includeIndent)
		 {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		 }

		// Initialize control values
		if (includeHint)
		 {
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		 }
		// The response is loaded before setEnabled. A disabled question therefore ends up with its
		// loaded code and version cleared, because setEnabled(false) calls clear.
		setResponse(mResponse);
		setEnabled(mConfig.getBoolean("enabledStatus"));

		// Build and display selected user interface
		buildQuestionUI(questionFactory.getQuestionMedDRACodeUI());
 	 }

	// ***** Information methods *****
	public String getQuestionType()
	 {
		return "MEDDRA_CODE";
	 }

	public boolean canRequestFocus()
	 {
		return true;
	 }

	public boolean isCurrentlyFocusable()
	 {
		// Focus follows the code field, the one input whose enabled state setEnabled always
		// updates.
		return fieldLLTCode.isEnabled();
	 }

	public void setInitialFocus()
	 {
		fieldLLTCode.requestFocusInWindow();
	 }

	// ***** Question text methods *****
	public void setHintStatus(boolean aHintStatus)
	 {
		questionTextPanel.setHint(aHintStatus);
	 }

	public boolean getHintStatus()
	 {
		return questionTextPanel.getHint();
	 }

	public void setHintText(String aHintText)
	 {
		questionTextPanel.setHintText(aHintText);
	 }

	public String getHintText()
	 {
		return questionTextPanel.getHintText();
	 }

	public void setHintTextStyle(int aHintTextStyle)
	 {
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	 }

	public int getHintTextStyle()
	 {
		return questionTextPanel.getHintTextStyle();
	 }

	public void setHintDialogSize(int aHintDialogSize)
	 {
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	 }

	public int getHintDialogSize()
	 {
		return questionTextPanel.getHintDialogSize();
	 }

	// ***** Attribute methods *****
	public void setIncludeIndent(boolean aIncludeIndent)
	 {
		if (includeIndent != aIncludeIndent)
		 {
			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionMedDRACodeUI());
		 }
	 }

	public boolean getIncludeIndent()
	 {
		return includeIndent;
	 }

	public void setQuestionBorder(Border aQuestionBorder)
	 {
		if (questionBorder != aQuestionBorder)
		 {
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionMedDRACodeUI());
		 }
	 }

	public Border getQuestionBorder()
	 {
		return questionBorder;
	 }

	public IBF_QuestionText getQuestionTextPanel()
	 {
		return questionTextPanel;
	 }

	public IBF_QuestionIndent getQuestionIndentPanel()
	 {
		return questionIndentPanel;
	 }

	public IBF_TextFieldMedDRACode getFieldMedDRACode()
	 {
		return fieldLLTCode;
	 }

	public IBF_TextFieldNumeric getFieldMedDRAVersion()
	 {
		return fieldLLTVersion;
	 }

	public IBF_TextField getFieldMedDRAName()
	 {
		return fieldLLTName;
	 }

	public IBF_Button getSelectButton()
	 {
		return selectButton;
	 }

	public IBF_Button getClearButton()
	 {
		return clearButton;
	 }

	// ***** Property methods *****
	public void setMedDRACode(String aMedDRACode)
	 {
		fieldLLTCode.setText(aMedDRACode);
	 }

	public String getMedDRACode()
	 {
		return fieldLLTCode.getText();
	 }

	public void setMedDRAVersion(String aMedDRAVersion)
	 {
		fieldLLTVersion.setText(aMedDRAVersion);
	 }

	public String getMedDRAVersion()
	 {
		return fieldLLTVersion.getText();
	 }

	public void setMedDRAName(String aMedDRAName)
	 {
		fieldLLTName.setText(aMedDRAName);
	 }

	public String getMedDRAName()
	 {
		return fieldLLTName.getText();
	 }

	// ***** IBF_QuestionDataEntryInterface Methods *****
	public boolean isBlank()
	 {
		// The name is not checked, since it only describes the code. Blank means both the code and
		// the version are empty.
		return ((getMedDRACode().length() == 0) && (getMedDRAVersion().length() == 0));
	 }

	/**
	 * The check applies when the question is required or when either field has content, and then a
	 * gap in either field counts as missing. For example, if not required, code "10012345" with an
	 * empty version is missing, while two empty fields are not.
	 */
	public boolean isMissing()
	 {
		boolean mResult = false;
		boolean mCodeBlank = (getMedDRACode().length() == 0);
		boolean mVersionBlank = (getMedDRAVersion().length() == 0);
		if (questionTextPanel.getRequired() || ((! mCodeBlank) || (! mVersionBlank)))
		 {
			mResult = (mCodeBlank || mVersionBlank);
		 }
		return mResult;
    }

	/**
	 * The name is not cleared here directly. With a dictionary, emptying the code fires the
	 * listener, which blanks the version and name because the code is no longer 8 characters.
	 * Without a dictionary the name text stays.
	 */
	public void clear()
	 {
		setMedDRACode("");
		setMedDRAVersion("");
		updateClearButtonStatus();
	 }

	/**
	 * Compares all three fields with the stored response. With no question data, as for questions
	 * built from text, it is always false, so save and refresh then do nothing.
	 */
	public boolean hasChanged()
	 {
		boolean mResult   = false;
		if (getQuestionData() != null)
		 {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			String mMedDRACode    = mResponse.getText("value");
			String mMedDRAVersion = mResponse.getText("version");
			String mMedDRAName    = mResponse.getText("name");
			mResult = ((! getMedDRACode().equals(mMedDRACode)) || (! getMedDRAVersion().equals(mMedDRAVersion)) || (! getMedDRAName().equals(mMedDRAName)));
		 }
		return mResult;
	 }

	public void save()
	 {
		// Stored values are written back only when something differs, so an unchanged question
		// leaves its response untouched.
		if (hasChanged())
		 {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		 }
	 }

	public void refresh()
	 {
		// Discards edits by reloading the stored response through setResponse, which also redoes
		// the lookup if the name is missing.
		if (hasChanged())
		 {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		 }
	 }

	public void setEnabled(boolean aEnableStatus)
	 {
		// A required-override on the text panel forces the question disabled, whatever the caller
		// asks for. The select button also needs a dictionary, because its dialog picks codes from
		// that source.
		boolean mNewEnabledStatus = aEnableStatus && (! questionTextPanel.getRequiredOverride());
		selectButton.setEnabled((mNewEnabledStatus && dictionaryFound));
		// Disabling wipes the entered code and version so a disabled question holds no answer.
		if (mNewEnabledStatus == false)
		 {
			clear();
		 }
		// With a dictionary, the version field stays read-only and its enabled state is left
		// alone.
		if (dictionaryFound == false)
		 {
			fieldLLTVersion.setEnabled(mNewEnabledStatus);
		 }
		fieldLLTCode.setEnabled(mNewEnabledStatus);
	 }

	public boolean getEnabled()
	 {
		return fieldLLTCode.isEnabled();
	 }

	public void setRequired(boolean aRequiredStatus)
	 {
		questionTextPanel.setRequired(aRequiredStatus);
	 }

	public boolean getRequired()
	 {
		return questionTextPanel.getRequired();
	 }

	/**
	 * Citation is not tracked by this question. The setter ignores its input and the getter
	 * reports false.
	 */
	public void setCitation(boolean aCitationStatus)
	 {

	 }

	public boolean getCitation()
	 {
		return false;
	 }

	/**
	 * Null flavors are not supported. The setter ignores its input and the getter returns an empty
	 * string.
	 */
	public void setNullFlavor(String aValue)
	 {

	 }

	public String getNullFlavor()
	 {
		return "";
	 }

	public IBF_UtilProperties getResponse()
	 {
		// A new properties object is built on each call, so a caller that edits it does not touch
		// the stored response.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	 }

	public String getResponseValue()
	 {
		return getMedDRACode();
	 }

	public String getResponseNullFlavor()
	 {
		return getNullFlavor();
	 }

	public void setResponse(IBF_UtilProperties aResponse)
	 {
		// Lookups are switched off while the three fields are set from the response, so the stored
		// version and name are not replaced. checkRules still runs for each change to the code
		// field.
		searchCodeFlag = false;
		setMedDRACode(aResponse.getText("value"));
		setMedDRAVersion(aResponse.getText("version"));
		setMedDRAName(aResponse.getText("name"));
		searchCodeFlag = true;
		updateClearButtonStatus();
		// Once loading is done, a stored code that has no name gets one from the dictionary
		// lookup.
		if (dictionaryFound && (getMedDRACode().length() > 0) && (getMedDRAName().length() == 0))
		 {
			updateSupportingData();
		 }
	 }

	/**
	 * Ignored. The response is set only through setResponse, with all three properties.
	 */
	public void setResponseValue(String aResponse)
	 {

	 }

	// ***** Question property adjustments
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
     {
    	// Property names match without regard to case. A name not listed here is ignored.
    	if (aPropertyNameChange.equalsIgnoreCase("questionText"))
     	 {
			questionTextPanel.setQuestionText(aPropertyValueChange);
     	 }
     	else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
     	 {
     		setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
	     }
     	else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
     	 {
     		setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
     		// A question that ends up disabled, whether by this call or by a required-override, is
     		// also made not required, so it cannot be reported as missing.
     		if (getEnabled() == false)
     		 {
     			setRequired(false);
     		 }
     	 }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
     	 {
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
	     }
	    else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
	     {
			questionTextPanel.setHintText(aPropertyValueChange);
	     }
	    else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
	     {
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
	     }
	    else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
	     {
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
	     }
 	    else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
	     {
	    	questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	     }
 	    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
	     {
	    	questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	     }
 	    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
	     {
	    	questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	     }
     }

	// ***** Private Utility Methods *****
	private void initControls()
	 {
		// The validator is created first, because dictionaryFound is needed below to choose the
		// mode of the version field.
		medDRACodeValidater = new IBF_ValidFormatMedDRACode();
		dictionaryFound = medDRACodeValidater.checkForDictionary();
		searchCodeFlag = true;

		selectButton = new IBF_Button(new selectTextAction());
		selectButton.setToolTipText(TOOLTIP_SELECT);
		setComponentScrollFocus(selectButton);

		clearButton  = new IBF_Button(new clearTextAction());
		clearButton.setToolTipText(TOOLTIP_CLEAR);
		// Starts disabled because all fields start empty. updateClearButtonStatus enables it once
		// text appears.
		clearButton.setEnabled(false);
		setComponentScrollFocus(clearButton);

		fieldLLTCode = new IBF_TextFieldMedDRACode();
		fieldLLTCode.getDocument().addDocumentListener(new MedDRACodeListener());
		setComponentScrollFocus(fieldLLTCode);

		fieldLLTVersion = new IBF_TextFieldNumeric();
		// Four characters is room for a version such as "16.0", the example given in the error
		// message.
		fieldLLTVersion.setMaxLength(4);
		fieldLLTVersion.setMinValueCheck(true);
		fieldLLTVersion.setMaxAsValue(1.0);
		fieldLLTVersion.setFormatType(IBF_DocumentNumeric.FORMAT_DECIMAL_NUMBER);
		fieldLLTVersion.setDescription("MedDRA Code Version");
		fieldLLTVersion.setValidRegularExpression("^[0-9]{1,2}.[0-9]{1}$");
		fieldLLTVersion.setInvalidRegularExpressionApproach(0);
		fieldLLTVersion.setInvalidRegularExpressionMessage("A MedDRA Code Version must be a decimal number with one or two digits before the decimal and at least one digit after the decimal (e.g., 16.0)");
		fieldLLTVersion.getDocument().addDocumentListener(new MedDRAVersionListener());
		setComponentScrollFocus(fieldLLTVersion);
		// With a dictionary the version field is switched to read-only mode, the same mode as the
		// name field, since the lookup fills it.
		if (dictionaryFound)
		 {
			fieldLLTVersion.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
		 }

		fieldLLTName = new IBF_TextField();
		// The name is never typed in, with or without a dictionary.
		fieldLLTName.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
		setComponentScrollFocus(fieldLLTName);
	 }

	private void updateSupportingData()
	 {
		if (searchCodeFlag)
		 {
			if (dictionaryFound)
			 {
				// A lookup runs only for exactly 8 characters that the validator accepts. The
				// version and name are then read back from the validator after validateMedDRACode,
				// so that call must come first. The caret is set to 0 so the start of a long name
				// stays visible.
				if ((getMedDRACode().length() == 8) && medDRACodeValidater.validateMedDRACode(getMedDRACode()))
				 {
					fieldLLTVersion.setText(medDRACodeValidater.getTermVersion());
					fieldLLTName.setText(medDRACodeValidater.getTermName());
					fieldLLTName.setCaretPosition(0);
				 }
				else
				 {
					// Any other code, such as one still being typed at 7 characters, blanks the
					// looked-up version and name so they never describe a different code.
					fieldLLTVersion.setText("");
					fieldLLTName.setText("");
				 }
			 }
			else if (getMedDRACode().length() == 8)
			 {
				// A MedDRA Dictionary Table does not exist and we do not have a way to verify
				// if a code has a valid format so just accept it
			 }
			// Runs after every lookup, since both the code and the version may have just changed.
			updateClearButtonStatus();
		 }
	 }

	private void updateClearButtonStatus()
	 {
		// Clearing makes sense when either input field holds text. The name is left out because it
		// is never typed in.
		clearButton.setEnabled((getMedDRACode().length() > 0) || (getMedDRAVersion().length() > 0));
	 }

	private void loadResponseProperties(IBF_UtilProperties aResponse)
	 {
		// Load the state information
		aResponse.setText("value",getMedDRACode());
		aResponse.setText("version",getMedDRAVersion());
		aResponse.setText("name",getMedDRAName());
	 }

	private void checkRules()
	 {
		// The loop below walks up the Swing parents to the nearest IBF_QuestionForm, handles only
		// that one and then stops. A question outside any form checks no rules.
		if (enableRuleProcess)
		 {
			// Search up to the parent Question Form that contains this question
			for (Container mContainer = getParent(); (mContainer != null); mContainer = mContainer.getParent())
			 {
				if (mContainer instanceof IBF_QuestionForm)
				 {
					// Single step call to check entry for the rule that applies to it
					((IBF_QuestionForm) mContainer).applyQuestionRules(getMedDRACode(),getQuestionData());

					// Multi-step technique where RuleManager is used separately to check each rule including any chains
					IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
					// A question form already set on the shared rule manager means another rule
					// run is active, so the second pass is skipped. The form is reset to null
					// afterwards, so later edits can run it again.
					if (mRuleManager.getQuestionForm() == null)
					 {
						mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);
						mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
						mRuleManager.setQuestionForm(null);
					 }
					break;
				 }
			 }
		 }
	 }

	// ***** Action Classes *****
	public class selectTextAction extends AbstractAction
	 {
		public void actionPerformed(ActionEvent event)
		 {
			// The dialog opens on the main application window.
			IBF_GUI         mGUI       = IBF_GUI.getInstance();
			IBF_Main        mAppFrame  = mGUI.getAppWindow();
			IBF_DialogMedDRACodeFilter mDialog    = new IBF_DialogMedDRACodeFilter(mAppFrame);
			mDialog.showAppDialog();
			// Only the ActionSelect result stores a code. Any other outcome leaves the field as it
			// was, and the dialog is disposed in every case.
			if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
			 {
			    // Setting the code already fires the listener. The explicit call that follows
			    // repeats the lookup and the clear-button update.
			    setMedDRACode(mDialog.getSelectedCode());
			    updateSupportingData();
			 }
			mDialog.dispose();
		 }
	 }

	public class clearTextAction extends AbstractAction
 	 {
 		public void actionPerformed(ActionEvent event)
 		 {
 			// The current code is shown in the prompt, and fields are cleared only after the user
 			// answers ActionYes.
 			String    mClearMessage = "Clear the entered MedDRA Code '" + getMedDRACode() + "' .\n\nDo you want to continue?\n";
 			IBF_GUI          mGUI   = IBF_GUI.getInstance();
 		 	IBF_Main         mAppFrame  = mGUI.getAppWindow();
 		 	IBF_DialogMessage mDialog   = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mClearMessage);
            mDialog.showAppDialog();
 		 	if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
 		 	 {
 		 		clear();
 		 	 }
 		 }
 	 }

	// ***** Listener Classes
	 public class MedDRACodeListener implements DocumentListener
	 {
		// ***** DocumentListener Methods *****
        public void insertUpdate(DocumentEvent event) {
        	// Insert, remove and change events all take the same path, so any edit to the code is
        	// looked up and then checked against rules in that order.
        	updateSupportingData();
        	checkRules();
        }

		public void removeUpdate(DocumentEvent event) {
        	updateSupportingData();
        	checkRules();
        }

		public void changedUpdate(DocumentEvent event) {
        	updateSupportingData();
        	checkRules();
        }
	 }

	 public class MedDRAVersionListener implements DocumentListener
	 {
		// ***** DocumentListener Methods *****
        public void insertUpdate(DocumentEvent event) {
        	// Version edits only affect the clear button. They trigger neither a lookup nor a rule
        	// check.
        	updateClearButtonStatus();
        }

		public void removeUpdate(DocumentEvent event) {
        	updateClearButtonStatus();
        }

		public void changedUpdate(DocumentEvent event) {
        	updateClearButtonStatus();
        }
	 }
}
