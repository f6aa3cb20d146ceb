package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOptions;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**
 * Question that picks an option group and one option set within it, by combo or by dialog. The
 * response is stored as the keys "optionGroupKey" (int) and "optionSetKey" (text).
 */
public class IBF_QuestionOptionList extends IBF_Question implements
		IBF_QuestionDataEntryInterface {

	private IBF_QuestionText questionTextPanel;

	private IBF_QuestionIndent questionIndentPanel;

	private IBF_ComboBox comboGroup;

	private IBF_ComboBox comboSet;

	private IBF_Button optionSelectButton;

	private IBF_TextArea questionOptionText;

	private boolean includeIndent;

	private int displayLength;

	private Border questionBorder;

	public IBF_QuestionOptionList() {
		// The no-argument form builds an empty question with no border, a display length of 0 and
		// no indent.
		this("", null, 0, false);
	}

	public IBF_QuestionOptionList(String aQuestionText, Border aQuestionBorder,
			int aDisplayLength) {
		this(aQuestionText, aQuestionBorder, aDisplayLength, false);
	}

	/**
	 * This constructor instantiates a basic option list question object.
	 */
	public IBF_QuestionOptionList(String aQuestionText, Border aQuestionBorder,
			int aDisplayLength, boolean aIncludeIndent) {

		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		displayLength = aDisplayLength;
		questionTextPanel = new IBF_QuestionText(aQuestionText, questionBorder);
		setQuestionSelectedPanel(questionTextPanel);

		IBF_Options mOptions = IBF_Options.getInstance();
		// The group list is loaded once, at construction. Groups added to the options afterwards
		// do not appear in an existing question.
		IBF_OptionSet mGroupOptionSet = mOptions.getOptionGroupNames(false);

		comboGroup = new IBF_ComboBox();
		comboGroup.setOptionSet(mGroupOptionSet);
		comboGroup.loadList();
		comboGroup.addActionListener(new ComboGroupActionListener());
		setComponentScrollFocus(comboGroup);
		SelectOptionListDialog mSelectOptionAction =  new SelectOptionListDialog();
		optionSelectButton = new IBF_Button(mSelectOptionAction);
		setComponentScrollFocus(optionSelectButton);
		// The set combo starts with no option set. It is filled only when the group listener
		// fires.
		comboSet = new IBF_ComboBox();
		setComponentScrollFocus(comboSet);

		// The indent panel exists only when indent is included. Otherwise getQuestionIndentPanel
		// returns null.
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}

		buildQuestionUI(questionFactory.getQuestionOptionListUI());
	}

	/**
	 * This constructor instantiates an option list question instance that
	 * gets its configuration and response from the supplied question data.
	 */
	public IBF_QuestionOptionList(IBF_QuestionData aQuestionData) {

		setQuestionData(aQuestionData);
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		questionBorder = IBF_UtilGUI.getQuestionBorder();
		// Border, indent, display length, question text and the required flag all come from the
		// config. The border is always the shared question border.
		includeIndent = mConfig.getBoolean("indentInclude");
		displayLength = mConfig.getInt("displayLength");
		questionTextPanel = new IBF_QuestionText(mConfig
				.getText("questionText"), questionBorder, mConfig
				.getBoolean("responseRequired"), false, false);
		setQuestionSelectedPanel(questionTextPanel);

		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}

		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionSet mGroupOptionSet = mOptions.getOptionGroupNames(false);

		comboGroup = new IBF_ComboBox();
		comboGroup.setOptionSet(mGroupOptionSet);
		comboGroup.loadList();
		comboGroup.addActionListener(new ComboGroupActionListener());
		setComponentScrollFocus(comboGroup);
		SelectOptionListDialog mDialogAction =  new SelectOptionListDialog();
		optionSelectButton = new IBF_Button(mDialogAction);
		setComponentScrollFocus(optionSelectButton);
		comboSet = new IBF_ComboBox();
		setComponentScrollFocus(comboSet);

		// setEnabled(false) calls clear(), but the stored response is applied on the next line. So
		// a disabled question still shows its saved group and set, only with the combos greyed
		// out.
		setEnabled(mConfig.getBoolean("enabledStatus"));
		// setResponse runs before buildQuestionUI, so the combos already hold their values when
		// the layout is built.
		setResponse(mResponse);
		buildQuestionUI(questionFactory.getQuestionOptionListUI());
	}

	/************************************************************************
	 * INTERFACE METHODS
	 ************************************************************************/

	public String getQuestionType() {
		return "OPTION_LIST";
	}

	/**
	 * canRequestFocus <br>
	 * This method will determine if the question can recieve focus.
	 */
	public boolean canRequestFocus() {
		return true;
	}

	/**
	 * isCurrentlyFocusable <br>
	 * This method will determine whether or not the components in the question
	 * can accept focus.
	 */
	public boolean isCurrentlyFocusable() {
		// Focusable status follows the group combo, which is enabled and disabled together with
		// the rest of the question.
		return comboGroup.isEnabled();
	}

	/**
	 * setInitialFocus <br>
	 * This method will set the initial focus on one of the components in the
	 * question.
	 */
	public void setInitialFocus() {
		comboGroup.requestFocusInWindow();
	}

	/************************************************************************
	 * QUESTION PROPERTY CHANGE METHODS - methods for changing question
	 * properties
	 ************************************************************************/

	/**
	 * setQuestionBorder <br>
	 * This method will allow the user to change the question border style. If
	 * the border style is changed, the UI is rebuild to account for the change
	 */

	public void setQuestionBorder(Border aQuestionBorder) {

		// Borders are compared by reference, so an equal but separate border object still rebuilds
		// the UI.
		if (questionBorder != aQuestionBorder) {
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionOptionListUI());
		}
	}

	/**
	 * getQuestionBorder <br>
	 * This method will return the question border style.
	 */
	public Border getQuestionBorder() {
		return questionBorder;

	}

	/**
	 * setIncludeIndent <br>
	 * This method will allow the user to change the include indent setting. If
	 * the include indent setting is changed, the UI is rebuild to account for
	 * the change
	 */
	public void setIncludeIndent(boolean aIncludeIndent) {
		// The UI is rebuilt only on a real change. Note that turning indent on here does not
		// create the indent panel; it is only created in the constructors.
		if (includeIndent != aIncludeIndent) {
			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionOptionListUI());
		}
	}

	/**
	 * getIncludeIndent <br>
	 * This method will return the include indent setting.
	 */
	public boolean getIncludeIndent() {
		return includeIndent;

	}

	/**
	 * setDisplayLength <br>
	 * This method will allow the user to change the display length description
	 * setting. If the display length description setting is changed, the UI is
	 * rebuild to account for the change
	 */
	public void setDisplayLength(int aDisplayLength) {

		if (displayLength != aDisplayLength) {
			displayLength = aDisplayLength;
			buildQuestionUI(questionFactory.getQuestionOptionListUI());
		}
	}

	/**
	 * getDisplaylength <br>
	 * This method will return the displaylength description setting.
	 */
	public int getDisplayLength() {
		return displayLength;

	}

	/************************************************************************
	 * QUESTION COMPONENT ACCESSOR METHODS - usually for adding listeners
	 ************************************************************************/

	public IBF_QuestionText getQuestionTextPanel() {
		return questionTextPanel;
	}

	public IBF_QuestionIndent getQuestionIndentPanel() {
		return questionIndentPanel;
	}

	public IBF_ComboBox getComboGroup() {
		return comboGroup;
	}

	public IBF_ComboBox getComboSet() {
		return comboSet;
	}

	public IBF_Button getOptionSelectButton() {
		return optionSelectButton;
	}

	public IBF_TextArea getQuestionOptionText() {
		return questionOptionText;
	}

	/************************************************************************
	 * SET/GET METHODS - set and get question propert and other data methods
	 ************************************************************************/

	public void setOptionGroupKey(int aOptionGroupKey) {
		// The int key is stored in the combo as its decimal text. For example, 12 becomes "12",
		// and getOptionGroupKey parses it back.
		comboGroup.setCode(aOptionGroupKey + "");
	}

	public int getOptionGroupKey() {
		return IBF_UtilStr.StringToInt(comboGroup.getCode());
	}

	public void setOptionSetCode(String aOptionSetCode) {
		comboSet.setCode(aOptionSetCode);
	}

	public String getOptionSetCode() {
		return comboSet.getCode();
	}

	/************************************************************************
	 * QUESTION EVENT HANDLING METHODS - event validation, clearing data method
	 * checking for change, save
	 ************************************************************************/

	/**
	 * isBlank <br>
	 * Returns true if either the option group combo or the option set combo
	 * has no text
	 */
	public boolean isBlank() {
		// Blank when either combo is empty, so a group without a set still counts as no answer.
		return ((comboGroup.getText().length() == 0) || (comboSet.getText()
				.length() == 0));
	}

	/**
	 * isMissing <br>
	 * Returns true or false depending on the combination of the blank status
	 * and the required status if no input and required, then missing
	 */
	public boolean isMissing() {
		// Required and blank are both needed. An optional question left blank is never missing.
		return (getRequired() && isBlank());
	}

	/**
	 * clear <br>
	 * This method will clear the response areas of the question
	 */
	public void clear() {
		comboGroup.setText("");
		comboSet.setText("");
	}

	/**
	 * hasChanged <br>
	 * Check to see if any of the components of the response differ from the
	 * response stored in the question data. This is performed by checking to
	 * see if the current component vaulue equals the inital component vakue.
	 */
	public boolean hasChanged() {

		boolean mResult = false;

		// A question built without question data never reports a change, so save() and refresh()
		// do nothing for it.
		if (getQuestionData() != null) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			int mOptionGroupKey = mResponse.getInt("optionGroupKey");
			String mOptionSetCode = mResponse.getText("optionSetKey");
			// Group keys are compared as ints. Set codes are compared without regard to case, so a
			// change in case alone does not count as a change and is not saved.
			mResult = ((getOptionGroupKey() != mOptionGroupKey) || !getOptionSetCode()
					.equalsIgnoreCase(mOptionSetCode));
		}
		return mResult;
	}

	/**
	 * save <br>
	 * Perform saves of the response. If the response has changed, it is
	 * written into the question data response.
	 */
	public void save() {

		// Writes straight into the question data's own response object, not a copy. Only reached
		// when question data is present, because hasChanged() is false otherwise.
		if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		}
	}

	/**
	 * refresh <br>
	 * This method reloads the stored response into the question if the
	 * components have changed
	 */
	public void refresh() {
		if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}

	/**
	 * setEnabled <br>
	 * Set the enabled status of the question to true or false. A false status
	 * will cause the question to clear any components (original response is
	 * retained).
	 */
	public void setEnabled(boolean aEnableStatus) {
		if (aEnableStatus) {
			comboGroup.setEnabled(true);
			optionSelectButton.setEnabled(true);
			// The set combo is only enabled when a group is shown, which keeps the same rule the
			// group listener applies.
			comboSet.setEnabled((comboGroup.getText().length() > 0));
		} else {
			// Clearing happens before disabling, so only the combos are emptied. The response held
			// in the question data stays as it was.
			clear();
			comboGroup.setEnabled(false);
			optionSelectButton.setEnabled(false);
			comboSet.setEnabled(false);
		}
	}

	/**
	 * getEnabled <br>
	 * This method will return the enabled status of the question.
	 */
	public boolean getEnabled() {
		return comboGroup.isEnabled();
	}

	/**
	 * setRequired <br>
	 * This method will change the status of the mandatory feature for inputting
	 * data for this question.
	 */
	public void setRequired(boolean aRequiredStatus) {
		questionTextPanel.setRequired(aRequiredStatus);
	}

	/**
	 * getRequired <br>
	 * This method will return the setting of the mandatory feature for
	 * inputting data for this question.
	 */
	public boolean getRequired() {
		return questionTextPanel.getRequired();
	}

	/**
	 * setCitation <br>
	 * This method will change the status of the citation feature. This will
	 * allow the user to indicate the source of the data entered for the
	 * question.
	 */
	public void setCitation(boolean aCitationStatus) {
		questionTextPanel.setCitation(aCitationStatus);
	}

	/**
	 * getCitation <br>
	 * This method will return the current status of the citation feature.
	 */
	public boolean getCitation() {
		return questionTextPanel.getCitation();
	}

	/**
	 * setNullFlavor <br>
	 * This method will set the null flavor for the response area of the
	 * question
	 */
	public void setNullFlavor(String aValue) {
	};

	/**
	 * getNullFlavor <br>
	 * This method will return the null flavor of the response for the question.
	 */
	public String getNullFlavor() {
		return "";
	}

	/**
	 * getResponse <br>
	 * This method will return a properties object containing the question
	 * response (currentResponse) properties encoded into its constituent parts.
	 */
	public IBF_UtilProperties getResponse() {
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}

	/**
	 * The answer is held only in the response properties, so there is no single value to return or
	 * set.
	 */
	public String getResponseValue() {
		return "";
	}

	public String getResponseNullFlavor() {
		return getNullFlavor();
	}

	public void setResponse(IBF_UtilProperties aResponse) {
		// The group is set first on purpose: its listener loads the matching set list, and only
		// then can setOptionSetCode find the set code. Reversing these two lines would try the set
		// code against the old group's list.
		setOptionGroupKey(aResponse.getInt("optionGroupKey"));
		setOptionSetCode(aResponse.getText("optionSetKey"));
	}

	public void setResponseValue(String aResponse) {
	}

	/************************************************************************
	 * QUESTION UI REFRESH METHODS - Methods to dynamically change UI in
	 * question
	 ************************************************************************/

	/**
	 * adjustQuestionProperty<br>
	 * This method will assist in adjusting properties for the single question.
	 */
	public void adjustQuestionProperty(String aPropertyNameChange,
			String aPropertyValueChange) {

		// Only "questionText" is handled, matched without regard to case. Any other property name
		// is ignored.
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			questionTextPanel.setQuestionText(aPropertyValueChange);
		}

	}

	/************************************************************************
	 * PRIVATE METHODS - methods for internal support of question class
	 ************************************************************************/

	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		aResponse.setInt("optionGroupKey", getOptionGroupKey());
		aResponse.setText("optionSetKey", getOptionSetCode());
	}

	/************************************************************************
	 * INNER CLASSES -
	 ************************************************************************/

	// Listener for option group changes; reloads the option set list
	private class ComboGroupActionListener implements ActionListener {

		/**
		 * Fires whenever the group combo's action fires, including when setCode is called from
		 * setResponse or from the dialog. Each pick reloads the set list from the newly chosen
		 * group, so a set code set before the group changes may not be in the list.
		 */
		public void actionPerformed(ActionEvent aEvent) {

			String mGroupCode = comboGroup.getCode();
			if (mGroupCode.length() > 0) {
				IBF_Options mOptions = IBF_Options.getInstance();
				IBF_OptionGroup mGroup = mOptions
						.getGroupByKey(IBF_UtilStr.StringToInt(comboGroup
								.getCode()));
				// getGroupByKey is given the parsed group code. If no group matches that key, the
				// result is dereferenced here as it stands.
				comboSet.setOptionSet(mGroup.getOptionSetNames());
				comboSet.loadList();
				comboSet.setEnabled(true);
			} else {
				comboSet.setText("");
				comboSet.setEnabled(false);
			}
		}
	}

	public class SelectOptionListDialog extends AbstractAction {

		public void actionPerformed(ActionEvent event) {
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			// The current group and set are passed in so the dialog can open on them. A blank
			// group code is still parsed and passed as it stands.
			int mGroupKey = IBF_UtilStr.StringToInt(comboGroup.getCode());
			String mSetCode = comboSet.getCode();
			IBF_DialogOptions mDialog = new IBF_DialogOptions(mAppFrame, true, mGroupKey, mSetCode);
			mDialog.showAppDialog();

			// The combos are updated only when the dialog ends with "ActionSelect". Any other
			// action leaves the current group and set unchanged. The dialog is disposed in both
			// cases.
			if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
				// The group is set before the set code here too, so the group listener has loaded
				// the set list before the set code is looked up in it.
				comboGroup.setCode(mDialog.getSelectedOptionGroupKey()+"");
				comboSet.setCode(mDialog.getSelectedOptionSetCode());
			}
			mDialog.dispose();
		}
	}
}
