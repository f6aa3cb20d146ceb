package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//=============================================================
// User Interface class for a GUID Generator question
//=============================================================
public class IBF_QuestionGUIDGenerator extends IBF_Question implements IBF_QuestionDataEntryInterface
{
	private static final String TOOLTIP_GENERATE = "Generate Unique Identifier";
	private static final String TOOLTIP_CLEAR = "Clear Unique Identifier";

	//== Members

	private IBF_QuestionText questionTextPanel;
	private IBF_QuestionIndent questionIndentPanel;
	private IBF_TextFieldBasic fieldText;
	private IBF_Button generateButton;
	private IBF_Button clearButton;

	private boolean includeIndent;
	private boolean includeHint;
	private int displayLength;
	private Border questionBorder;
	private boolean includeHyphens;
	private boolean readOnlyStatus;
	private boolean enableRuleProcess;

	//-------------------------------------------------------------------------

	public IBF_QuestionGUIDGenerator()
	{
		this("", IBF_UtilGUI.getQuestionBorder(), 0, false, null, null, null);
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionGUIDGenerator(String aQuestionText, Border aQuestionBorder)
	{
		this(aQuestionText, aQuestionBorder, 0, false, null, null, null);
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionGUIDGenerator(String aQuestionText, Border aQuestionBorder, int aDisplayLength)
	{
		this(aQuestionText, aQuestionBorder, aDisplayLength, false, null, null, null);
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionGUIDGenerator(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent)
	{
		this(aQuestionText, aQuestionBorder, aDisplayLength, aIncludeIndent, null, null, null);
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionGUIDGenerator(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
	{
		// Save the question border, indent and display length

		this.questionBorder = aQuestionBorder;
		this.includeIndent = aIncludeIndent;
		this.displayLength = aDisplayLength;
		this.readOnlyStatus = false;
		enableRuleProcess = false;
		includeHyphens = true;

		// Build the question text panel, the text field and the buttons

		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
		// initControls runs after the text panel is set, and buildQuestionUI runs last, because it
		// expects every panel and control to exist already.
		setQuestionSelectedPanel(questionTextPanel);
		initControls();

		// Create the indent panel (if we need one)

		if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

		// Build the Question panel

		buildQuestionUI(questionFactory.getQuestionGUIDGeneratorUI());
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionGUIDGenerator(IBF_QuestionData aQuestionData)
	{
		// Save the QuestionData object

		setQuestionData(aQuestionData);

		// Get the question configuration and response

		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		// Save the question border, indent and display length

		questionBorder = IBF_UtilGUI.getQuestionBorder();
		includeIndent = mConfig.getBoolean("indentInclude");
		// Read before the text panel is built, because the panel's constructor takes the hint
		// flag.
		includeHint = mConfig.getBoolean("hintInclude");
		displayLength = mConfig.getInt("displayLength");
		includeHyphens = mConfig.getBoolean("format");
		readOnlyStatus = mConfig.getBoolean("readOnlyStatus");
		enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
		// The controls must exist before setResponse and setEnabled below, because both use the
		// text field and buttons.
		initControls();

		// Process custom colors (if turned on)

		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
		// Each custom color must be exactly 9 characters, three 3-digit components in red, green,
		// blue order; for example "255128000" becomes (255, 128, 0). If any of the three has a
		// different length, all custom colors are ignored and default colors are used.
		if (mColorCustom && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9))
		{
			// Convert colors from text to Color objects

			Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
			Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
			Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

			// Create question panel using custom colors

			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
		}
		else
			// Create the question text panel without colors
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);

		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);

		// Create the indent panel (if we need one)

		if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);

		// Set the hint text on the question

		if (includeHint)
		{
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}

		// Set the response and enable status

		setResponse(mResponse);
		// A disabled configuration clears the loaded response, since setEnabled(false) calls
		// clear().
		setEnabled(mConfig.getBoolean("enabledStatus"));
		buildQuestionUI(questionFactory.getQuestionGUIDGeneratorUI());
	}

	//========================================
	//== Interface implementation for question
	//========================================

	public String getQuestionType()
	{
		return "TEXTFIELD";
	}

	//-------------------------------------------------------------------------

	public boolean canRequestFocus()
	{
		return true;
	}

	//-------------------------------------------------------------------------

	public boolean isCurrentlyFocusable()
	{
		// If this is an enabled field then we're focusable

		return fieldText.isEnabled();
	}

	//-------------------------------------------------------------------------

	public void setInitialFocus()
	{
		// If this is an enabled field then focus to the text field

		if (fieldText.isEnabled())
			fieldText.requestFocusInWindow();
	}

	//========================================
	//== Public methods
	//========================================

	public void setHintStatus(boolean aHintStatus)
	{
		// Set the hint status on the question text panel

		questionTextPanel.setHint(aHintStatus);
	}

	//-------------------------------------------------------------------------

	public boolean getHintStatus()
	{
		// Return the hint status from the question text panel

		return questionTextPanel.getHint();
	}

	//-------------------------------------------------------------------------

	public void setHintText(String aHintText)
	{
		// Set the hint text on the question text panel

		questionTextPanel.setHintText(aHintText);
	}

	//-------------------------------------------------------------------------

	public String getHintText()
	{
		// Return the hint text from the question text panel

		return questionTextPanel.getHintText();
	}

	//-------------------------------------------------------------------------

	public void setHintTextStyle(int aHintTextStyle)
	{
		// Set the hint text style on the question text panel

		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}

	//-------------------------------------------------------------------------

	public int getHintTextStyle()
	{
		// Return the hint text style from the question text panel

		return questionTextPanel.getHintTextStyle();
	}

	//-------------------------------------------------------------------------

	public void setHintDialogSize(int aHintDialogSize)
	{
		// Set the hint dialog size on the question text panel

		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}

	//-------------------------------------------------------------------------

	public int getHintDialogSize()
	{
		// Return the hint dialog size on the question text panel

		return questionTextPanel.getHintDialogSize();
	}

	//-------------------------------------------------------------------------

	public void setIncludeIndent(boolean aIncludeIndent)
	{
		// The UI is rebuilt only on a real change, so setting the same value again is cheap.
		if (includeIndent != aIncludeIndent)
		{
			// Save the new include indent value

			includeIndent = aIncludeIndent;

			// rebuild the UI with new include indent value

			buildQuestionUI(questionFactory.getQuestionGUIDGeneratorUI());
		}
	}

	//-------------------------------------------------------------------------

	public boolean getIncludeIndent()
	{
		return includeIndent;
	}

	//-------------------------------------------------------------------------

	public void setDisplayLength(int aDisplayLength)
	{
		if (displayLength != aDisplayLength)
		{
			// Set the new display length

			displayLength = aDisplayLength;

			// Rebuild the UI with the new display length

			buildQuestionUI(questionFactory.getQuestionGUIDGeneratorUI());
		}
	}

	//-------------------------------------------------------------------------

	public int getDisplayLength()
	{
		return displayLength;
	}

	//-------------------------------------------------------------------------

	public void setIncludeHyphens(boolean aIncludeHyphens)
	{
		// Save field
		includeHyphens = aIncludeHyphens;
	}

	//-------------------------------------------------------------------------

	public boolean getIncludeHyphens()
	{
		return includeHyphens;
	}

	//-------------------------------------------------------------------------

	public void setQuestionBorder(Border aQuestionBorder)
	{
		// This is a reference comparison, so an equal but distinct Border instance still triggers
		// a rebuild.
		if (questionBorder != aQuestionBorder)
		{
			// Set the new border

			questionBorder = aQuestionBorder;

			// Rebuild the UI with the new border

			buildQuestionUI(questionFactory.getQuestionGUIDGeneratorUI());
		}
	}

	//-------------------------------------------------------------------------

	public Border getQuestionBorder()
	{
		return questionBorder;
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionText getQuestionTextPanel()
	{
		return questionTextPanel;
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionIndent getQuestionIndentPanel()
	{
		return questionIndentPanel;
	}

	//-------------------------------------------------------------------------

	public IBF_TextFieldBasic getFieldText()
	{
		return fieldText;
	}

	//-------------------------------------------------------------------------

	public IBF_Button getGenerateButton()
	{
		return generateButton;
	}

	//-------------------------------------------------------------------------

	public IBF_Button getClearButton()
	{
		return clearButton;
	}

	//-------------------------------------------------------------------------

	public void setText(String aText)
	{
		// Set the text in the text field

		fieldText.setText(aText);

		// Update the status of the clear button

		updateClearButtonStatus();
	}

	//-------------------------------------------------------------------------

	public String getText()
	{
		// All readers of the value (blank, missing, save and rule checks) see it trimmed.
		return fieldText.getText().trim();
	}

	//=========================================
	//== Interface implementation for question data entry
	//=========================================

	public boolean isBlank()
	{
		// A question is blank if there is no text entered in the field
		return getText().length() == 0;
	}

	//-------------------------------------------------------------------------

	public boolean isMissing()
	{
		// A question is missing if it is required but is blank
		return getRequired() && isBlank();
	}

	//-------------------------------------------------------------------------

	public void clear()
	{
		// Clear the text in the text field
		setText("");
	}

	//-------------------------------------------------------------------------

	public boolean hasChanged()
	{
		boolean mResult = false;

		if (getQuestionData() != null)
		{
			// Get the in-memory response

			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			String mText = mResponse.getText("value");

			// Determine if response has changed by comparing the saved response in
			// memory with the text that is displayed

			mResult = !getText().equals(mText);
		}

		return mResult;
	}

	//-------------------------------------------------------------------------

	// Saves any changes to the response to the in-memory response

	public void save()
	{
		// Nothing is written or logged when the display matches memory; without question data,
		// hasChanged is false, so this also never touches a null question data object.
		if (hasChanged())
		{
			// Get the response for saving

			IBF_UtilProperties mResponse = getQuestionData().getResponse();

			// See if we are supposed to use the change manager

			IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
			if (mChangeLogManager.getChangeTrackingStatus())
				getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), mResponse.getText("value"), getText());

			// Load the new properties into the response

			loadResponseProperties(mResponse);
		}
	}

	//-------------------------------------------------------------------------

	// Refresh will reset this question to the current in-memory response

	public void refresh()
	{
		if (hasChanged())
		{
			// Get the response from memory

			IBF_UtilProperties mResponse = getQuestionData().getResponse();

			// Reset the question with the current in-memory response

			setResponse(mResponse);
		}
	}

	//-------------------------------------------------------------------------

	public void setEnabled(boolean aEnableStatus)
	{
		// Set the enabled status of the text field

		fieldText.setEnabled(aEnableStatus);

		// If we are disabling this question then clear all the response settings

		if (!aEnableStatus)
			clear();

		// set the enable status of the Generate Button

		generateButton.setEnabled(aEnableStatus);

		// Clear button is enabled when text is present

		updateClearButtonStatus();

		if (aEnableStatus)
			if (readOnlyStatus)
				fieldText.setDisplayMode(IBF_DataEntryHandler.VIEW_ONLY_MODE);
			else
				fieldText.setDisplayMode(IBF_DataEntryHandler.EDIT_MODE);
		else
			fieldText.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
	}

	//-------------------------------------------------------------------------

	public boolean getEnabled()
	{
		// Return the enabled status of the text field as the question's enabled status

		return fieldText.isEnabled();
	}

	//-------------------------------------------------------------------------

	public void setRequired(boolean aRequiredStatus)
	{
		// Set the required status on the question text panel

		questionTextPanel.setRequired(aRequiredStatus);
	}

	//-------------------------------------------------------------------------

	public boolean getRequired()
	{
		// Return the required status from the question text panel

		return questionTextPanel.getRequired();
	}

	//-------------------------------------------------------------------------

	public void setCitation(boolean aCitationStatus)
	{
		// Not used for this type of question
	}

	//-------------------------------------------------------------------------

	public boolean getCitation()
	{
		return false;
	}

	//-------------------------------------------------------------------------

	public void setNullFlavor(String aValue)
	{
		// Not used for this type of question
	}

	//-------------------------------------------------------------------------

	public String getNullFlavor()
	{
		// Not used for this type of question
		return "";
	}

	//-------------------------------------------------------------------------

	public IBF_UtilProperties getResponse()
	{
		IBF_UtilProperties mResponse = new IBF_UtilProperties();

		// Load the properties into the response

		loadResponseProperties(mResponse);

		// Return properties

		return mResponse;
	}

	//-------------------------------------------------------------------------

	public String getResponseValue()
	{
		return getText();
	}

	//-------------------------------------------------------------------------

	public String getResponseNullFlavor()
	{
		return getNullFlavor();
	}

	//-------------------------------------------------------------------------

	public void setResponse(IBF_UtilProperties aResponse)
	{
		setText(aResponse.getText("value"));
	}

	//-------------------------------------------------------------------------

	public void setResponseValue(String aResponse)
	{
		setText(aResponse);
	}

	//-------------------------------------------------------------------------

	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
	{
		if (aPropertyNameChange.equalsIgnoreCase("questionText"))
			questionTextPanel.setQuestionText(aPropertyValueChange);
		else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
		{
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

			// If the question was disabled then always set the required status to
			// false on the question

			if (!getEnabled())
				setRequired(false);
		}
		else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
			questionTextPanel.setHintText(aPropertyValueChange);
		else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
			questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
			questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
			questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	}

	//========================================
	//== Internal methods
	//========================================

	private void initControls()
	{
		// Create text field that will hold our GUID

		fieldText = new IBF_TextFieldBasic();
		fieldText.addMouseListener(new IBF_TextEditPopupMenu(fieldText));
		fieldText.getDocument().addDocumentListener(new TextDocumentListener());
		// 36 characters is the length of a hyphenated GUID: 32 hex digits plus 4 hyphens.
		fieldText.setMaxLength(36);
		setComponentScrollFocus(fieldText);

		// Create the buttons

		generateButton = new IBF_Button(new GenerateGUID());
		generateButton.setToolTipText(TOOLTIP_GENERATE);
		clearButton = new IBF_Button(new clearGUID());
		clearButton.setToolTipText(TOOLTIP_CLEAR);
	}

	//-------------------------------------------------------------------------

	private void updateClearButtonStatus()
	{
		// The clear button is enabled only while there is non-blank text; whitespace alone leaves
		// it disabled.
		clearButton.setEnabled(getText().length() > 0);
	}

	//-------------------------------------------------------------------------

	private void loadResponseProperties(IBF_UtilProperties aResponse)
	{
		aResponse.setText("value", getText());
	}

	//-------------------------------------------------------------------------

	private void checkRules()
	{
		// Rules only run when the configuration turns them on; the plain constructors leave this
		// false, so questions built without question data never trigger rules.
		if (enableRuleProcess)
		{
			// Walk up the Swing parent chain to find the owning form; if the question is not yet
			// added to a form, the loop ends at null and no rules run.
			Container mContainer = getParent();
			while (mContainer != null)
			{
				if (mContainer instanceof IBF_QuestionForm)
				{
					// Apply the rules to this question

					((IBF_QuestionForm)mContainer).applyQuestionRules(getText(), getQuestionData());

					// Check for any rules that may effect this question

					IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
					// If another question's rule pass already owns the manager, only the direct
					// rules above are applied and the cascading pass is skipped.
					if (mRuleManager.getQuestionForm() == null)
					{
						mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
						// The shared rule manager acts as a re-entrancy guard: its form is only
						// null when no rule pass is running, so rule changes that edit this field
						// (and fire the document listener again) do not start a nested pass. The
						// form is cleared again right after so the next edit can run.
						mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
						mRuleManager.setQuestionForm(null);
					}
					// Only the nearest enclosing form is used; outer forms further up the parent
					// chain never see this change.
					break;
				}

				// Go to the next parent container

				mContainer = mContainer.getParent();
			}
		}
	}

	//=============================================================
	// Generate GUID Button class and action handler
	//=============================================================
	private class GenerateGUID extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			// Generate a new GUID (without hyphens if requested)

			IBF_UtilGUID mUtilGUID = new IBF_UtilGUID();
			String mGUID = mUtilGUID.getGUID();
			// When hyphens are off, the separators are stripped, so a 36-character value becomes
			// 32 characters.
			if (!includeHyphens)
				mGUID = mGUID.replaceAll("-", "");

			// Set the field to the new GUID value

			setText(mGUID);
			
			// The document listener has already run the rules for the inserted text; this call
			// runs them once more after the field holds the complete value.
			checkRules();
		}
	}

	//=============================================================
	// Clear GUID Button class and action handler
	//=============================================================
	private class clearGUID extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			// Clear the GUID field

			clear();

			// Apply the rules to this question

			checkRules();
		}
	}

	//=============================================================
	// Document listener for the text field on the question
	//=============================================================
	private class TextDocumentListener implements DocumentListener
	{
		public void insertUpdate(DocumentEvent e)
		{
			// Update the state of the clear button

			updateClearButtonStatus();
			// Every document edit, including each setText from generate, clear or a loaded
			// response, re-runs the rules, so loading saved data can fire rules as well.
			checkRules();
		}

		public void removeUpdate(DocumentEvent e)
		{
			// Update the state of the clear button

			updateClearButtonStatus();
			checkRules();
		}

		public void changedUpdate(DocumentEvent e)
		{
			// Update the state of the clear button

			updateClearButtonStatus();
			checkRules();
		}
	}
}
