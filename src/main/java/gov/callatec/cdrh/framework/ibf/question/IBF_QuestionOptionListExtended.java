package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOptions;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeSelect;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestionSelect;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

public class IBF_QuestionOptionListExtended extends IBF_Question
						 implements IBF_QuestionDataEntryInterface
{

	public static final String ACTION_DATA_CHANGED = "DataChanged";

	private static final String CODE_SOURCE_OPTION_LIST = "L";
	private static final String CODE_SOURCE_QUESTION = "Q";
	private static final String CODE_SOURCE_TABLE_NODE = "T";

	private IBF_QuestionText questionTextPanel;
	private IBF_QuestionIndent questionIndentPanel;
	private IBF_ComboBox comboOptionSource;
	private IBF_ComboBox comboGroup;
	private IBF_ComboBox comboSet;
	private IBF_Button optionSelectButton;
	private IBF_QuestionText questionSelectPanel;
	private IBF_Button questionSelectButton;
	private IBF_TextArea questionOptionText;
	private IBF_ScrollPane scrollPane;

	private boolean requiredStatus;
	private boolean includeIndent;
	private int displayLength;
	private Border questionBorder;
	private String questionOrNodeCode = "";

	/**
	 * Constructor that creates a question option list instance.
	 **/
	public IBF_QuestionOptionListExtended()
	{
		this("", null, 0, false);
	}

	/**
	 * Constructor that creates a question option list instance.
	 * @param aQuestionText - The question text.
	 * @param aQuestionBorder - The question border.
	 * @param aDisplayLength - The display length.
	 **/
	public IBF_QuestionOptionListExtended(
		String aQuestionText, Border aQuestionBorder, int aDisplayLength)
	{
		this(aQuestionText, aQuestionBorder, aDisplayLength, false);
	}

	/**
	 * Constructor that creates a question option list instance.
	 * @param aQuestionText - The question text.
	 * @param aQuestionBorder - The question border.
	 * @param aDisplayLength - The display length.
	 * @param aIncludeIndent - Include indent.
	 **/
	public IBF_QuestionOptionListExtended(String aQuestionText,
		Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent)
	{
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		displayLength = aDisplayLength;

		questionTextPanel =
			new IBF_QuestionText(aQuestionText, questionBorder);
		setQuestionSelectedPanel(questionTextPanel);

		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionSet mGroupOptionSet = mOptions.getOptionGroupNames(false);

		// Initialize combo boxes.
		comboOptionSource = new IBF_ComboBox();
		// The source combo loads its choices from option group 2, set "34". Its codes are expected
		// to match CODE_SOURCE_OPTION_LIST, CODE_SOURCE_QUESTION and CODE_SOURCE_TABLE_NODE.
		comboOptionSource.setOptionGroupKey(2);
		comboOptionSource.setOptionSetCode("34");
		comboOptionSource.loadList();
		comboOptionSource.addActionListener(new ComboSourceActionListener());
		setComponentScrollFocus(comboOptionSource);

		comboGroup = new IBF_ComboBox();
		comboGroup.setOptionSet(mGroupOptionSet);
		comboGroup.loadList();
		comboGroup.addActionListener(new ComboGroupActionListener());
		setComponentScrollFocus(comboGroup);

		SelectOptionListDialog mSelectOptionAction =
			new SelectOptionListDialog();
		optionSelectButton = new IBF_Button(mSelectOptionAction);
		setComponentScrollFocus(optionSelectButton);

		comboSet = new IBF_ComboBox();
		comboSet.addActionListener(new ComboSetActionListener());
		setComponentScrollFocus(comboSet);

		questionOptionText = new IBF_TextArea();
		questionOptionText.setReadOnly(true);
		setComponentScrollFocus(questionOptionText);

		scrollPane = new IBF_ScrollPane();
		questionSelectPanel = new IBF_QuestionText();

		SelectQuestionNodeDialog mSelectQuestionNodeAction =
			new SelectQuestionNodeDialog();
		questionSelectButton = new IBF_Button(mSelectQuestionNodeAction);
		setComponentScrollFocus(questionSelectButton);

		// Initialize indent panel.
		if (includeIndent == true)
		{
			// The indent panel is created only when indent is included. Otherwise it stays null
			// and getQuestionIndentPanel returns null.
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}

		buildQuestionUI(questionFactory.getQuestionOptionListExtendedUI());
	}

	/**
	 * Constructor that creates a question option list instance.
	 * @param aQuestionData - Question data.
	 **/
	public IBF_QuestionOptionListExtended(IBF_QuestionData aQuestionData)
	{
		// The question data is stored first, because hasChanged, save and refresh read the stored
		// response from it.
		setQuestionData(aQuestionData);

		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		questionBorder = IBF_UtilGUI.getQuestionBorder();

		includeIndent = mConfig.getBoolean("indentInclude");
		displayLength = mConfig.getInt("displayLength");

		questionTextPanel = new IBF_QuestionText(
			mConfig.getText("questionText"), questionBorder,
			mConfig.getBoolean("responseRequired"), false, false);
		setQuestionSelectedPanel(questionTextPanel);

		if (includeIndent == true)
		{
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}

		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionSet mGroupOptionSet = mOptions.getOptionGroupNames(false);

		// Initialize combo boxes.
		comboOptionSource = new IBF_ComboBox();
		comboOptionSource.setOptionGroupKey(2);
		comboOptionSource.setOptionSetCode("34");
		comboOptionSource.loadList();
		comboOptionSource.addActionListener(new ComboSourceActionListener());
		setComponentScrollFocus(comboOptionSource);

		comboGroup = new IBF_ComboBox();
		comboGroup.setOptionSet(mGroupOptionSet);
		comboGroup.loadList();
		comboGroup.addActionListener(new ComboGroupActionListener());
		setComponentScrollFocus(comboGroup);

		SelectOptionListDialog mDialogAction = new SelectOptionListDialog();
		optionSelectButton = new IBF_Button(mDialogAction);
		setComponentScrollFocus(optionSelectButton);

		comboSet = new IBF_ComboBox();
		comboSet.addActionListener(new ComboSetActionListener());
		setComponentScrollFocus(comboSet);

		questionOptionText = new IBF_TextArea();
		questionOptionText.setReadOnly(true);
		setComponentScrollFocus(questionOptionText);

		scrollPane = new IBF_ScrollPane();
		questionSelectPanel = new IBF_QuestionText();

		// Initialize buttons.
		SelectQuestionNodeDialog mSelectQuestionNodeAction =
			new SelectQuestionNodeDialog();
		questionSelectButton = new IBF_Button(mSelectQuestionNodeAction);

		// Enabled status is applied before the response is loaded. When the question is disabled,
		// clear() runs before setOption fills in the saved values.
		setEnabled(mConfig.getBoolean("enabledStatus"));
		setResponse(mResponse);

		buildQuestionUI(questionFactory.getQuestionOptionListExtendedUI());
	}

	/**
	 * Get the question type.
	 * @return The question type.
	 **/
	public String getQuestionType()
	{
		return "OPTION_LIST_EXTENDED";
	}

	/**
	 * Check if this component can get initial focus.
	 * @return True or false to indicate if this component can get
	 * 		   initial focus.
	 **/
	public boolean canRequestFocus()
	{
		return true;
	}

	/**
	 * Check on if this component is currently focusable.
	 * @return True or false to indicate if this component is
	 *		   currently focusable.
	 **/
	public boolean isCurrentlyFocusable()
	{
		// Focus follows the source combo, because that combo is enabled whenever the question
		// accepts input.
		return comboOptionSource.isEnabled();
	}

	/**
	 * Set the initial focus to the first component when
	 * this question is displayed.
	 **/
	public void setInitialFocus()
	{
		comboOptionSource.requestFocusInWindow();
	}

	/**
	 * Sets the border for question component.
	 * @param aQuestionBorder - The border for question.
	 **/
	public void setQuestionBorder(Border aQuestionBorder)
	{
		// The UI is rebuilt only when the value really changes. The same applies in
		// setIncludeIndent and setDisplayLength.
		if (questionBorder != aQuestionBorder)
		{
			// Set the data member.
			questionBorder = aQuestionBorder;

			// Rebuild the UI.
			buildQuestionUI(questionFactory.getQuestionOptionListExtendedUI());
		}
	}

	/**
	 * Gets the border for question component.
	 * @return The border for question component.
	 **/
	public Border getQuestionBorder()
	{
		return questionBorder;
	}

	/**
	 * Sets the indicator for using indent.
	 * @param aIncludeIndent - The indicator for using indent.
	 **/
	public void setIncludeIndent(boolean aIncludeIndent)
	{
		if (includeIndent != aIncludeIndent)
		{
			// Set the data member.
			includeIndent = aIncludeIndent;

			// Rebuild the UI.
			buildQuestionUI(questionFactory.getQuestionOptionListExtendedUI());
		}
	}

	/**
	 * Gets the indicator for using indent.
	 * @return The indicator for using indent.
	 **/
	public boolean getIncludeIndent()
	{
		return includeIndent;
	}

	/**
	 * Sets the display length of the question.
	 * @param aDisplayLength - The display length of the question.
	 **/
	public void setDisplayLength(int aDisplayLength)
	{
		if (displayLength != aDisplayLength)
		{
			// Set the data member.
			displayLength = aDisplayLength;

			// Rebuild the UI.
			buildQuestionUI(questionFactory.getQuestionOptionListExtendedUI());
		}
	}

	/**
	 * Gets the display length of the question.
	 * @return The display length of the question.
	 **/
	public int getDisplayLength()
	{
		return displayLength;
	}

	/**
	 * Gets the question text panel.
	 * @return The question text panel.
	 **/
	public IBF_QuestionText getQuestionTextPanel()
	{
		return questionTextPanel;
	}

	/**
	 * Get the question indent panel.
	 * @return The question indent panel.
	 **/
	public IBF_QuestionIndent getQuestionIndentPanel()
	{
		return questionIndentPanel;
	}

	/**
	 * Get the component: comboOptionSource.
	 * @return The component: comboOptionSource.
	 **/
	public IBF_ComboBox getComboOptionSource()
	{
		return comboOptionSource;
	}

	/**
	 * Get the component: comboGroup.
	 * @return The component: comboGroup.
	 **/
	public IBF_ComboBox getComboGroup()
	{
		return comboGroup;
	}

	/**
	 * Get the component: comboSet.
	 * @return The component: comboSet.
	 **/
	public IBF_ComboBox getComboSet()
	{
		return comboSet;
	}

	/**
	 * Get the component: optionSelectButton.
	 * @return The component: optionSelectButton.
	 **/
	public IBF_Button getOptionSelectButton()
	{
		return optionSelectButton;
	}

	/**
	 * Get the component: questionSelectPanel.
	 * @return The component: questionSelectPanel.
	 **/
	public IBF_QuestionText getQuestionSelectPanel()
	{
		return questionSelectPanel;
	}

	/**
	 * Get the component: questionSelectButton.
	 * @return The component: questionSelectButton.
	 **/
	public IBF_Button getQuestionSelectButton()
	{
		return questionSelectButton;
	}

	/**
	 * Get the component: questionOptionText.
	 * @return The component: questionOptionText.
	 **/
	public IBF_TextArea getQuestionOptionText()
	{
		return questionOptionText;
	}

	/**
	 * Get the component: scrollPane.
	 * @return The scroll pane for question text.
	 **/
	public IBF_ScrollPane getScrollPane()
	{
		return scrollPane;
	}

	/**
	 * Method to add an action listener.
	 * @param aActionListener - Action listener to add.
	 **/
	public void addActionListener(ActionListener aActionListener)
	{
		// Listeners are kept under ActionListener.class. fireActionPerformed looks for that key.
		listenerList.add(ActionListener.class, aActionListener);
	}

	/**
	 * Method to remove an action listener.
	 * @param aActionListener - Action listener to remove.
	 **/
	public void removeActionListener(ActionListener aActionListener)
	{
		if (aActionListener != null)
		{
			listenerList.remove(ActionListener.class, aActionListener);
		}
	}

	/**
	 * Sets the option selection for this question.
	 * @param aOptionGroupKey - The option group key.
	 * @param aOptionSetCode - The option set code.
	 **/
	public void setOption(int aOptionGroupKey, String aOptionSetCode)
	{
		// The group key tells which source the response uses. A positive key means an option list.
		// A key of -1 means the set code is a question code, and -2 means it is an outline node
		// code. Any other key, or an empty set code, clears the source. If the set code is null,
		// length() throws before any branch runs.
		if ((aOptionGroupKey > 0) && (aOptionSetCode.length() > 0))
		{
			comboOptionSource.setCode(CODE_SOURCE_OPTION_LIST);
			// The group combo holds codes as strings, so the integer key is turned into text.
			comboGroup.setCode(aOptionGroupKey + "");
			comboSet.setCode(aOptionSetCode);
		}
		else if ((aOptionGroupKey == -1) && (aOptionSetCode.length() > 0))
		{
			comboOptionSource.setCode(CODE_SOURCE_QUESTION);
			questionOrNodeCode = aOptionSetCode;

			// Unknown question codes and parent nodes show empty text. They are not treated as
			// errors.
			String mQuestionText = "";
			String mNodeText = "";

			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			IBF_QuestionData mQuestionData =
				mTreeList.getStandardQuestionConfigByCode(questionOrNodeCode);

			if (mQuestionData != null)
			{
				mQuestionText = mQuestionData.getQuestionText();

				IBF_TreeNodeData mTreeNodeData =
					mTreeList.getNodeDataByCode(mQuestionData.getParentCode());

				if (mTreeNodeData != null)
				{
					mNodeText = mTreeNodeData.toString();
				}
			}

			// The text area shows the resolved question and its outline node, since the code
			// itself is not shown anywhere else.
			questionOptionText.setText(
				"Question Text: " + mQuestionText + "\n" +
				"Outline Node Text: " + mNodeText);
		}
		else if ((aOptionGroupKey == -2) && (aOptionSetCode.length() > 0))
		{
			comboOptionSource.setCode(CODE_SOURCE_TABLE_NODE);
			questionOrNodeCode = aOptionSetCode;

			String mNodeText = "";

			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			IBF_TreeNodeData mTreeNodeData =
				mTreeList.getNodeDataByCode(questionOrNodeCode);

			if (mTreeNodeData != null)
			{
				mNodeText = mTreeNodeData.toString();
			}

			questionOptionText.setText("Outline Node Text: " + mNodeText);
		}
		else
		{
			comboOptionSource.setCode("");
		}
	}

	/**
	 * Gets the group key of the option selected for
	 * this question.
	 * @return The group key for this question selection.
	 **/
	public int getOptionGroupKey()
	{
		// This is the inverse of setOption. It returns the group key for an option list, -1 for a
		// question and -2 for an outline node. With no source selected it also returns -1, so this
		// value alone cannot tell "question" from "nothing". Use getOptionSetCode to tell them
		// apart, since it is empty when nothing is set.
		int mResult = -1;

		if (comboOptionSource.getCode().equalsIgnoreCase(
									CODE_SOURCE_OPTION_LIST) == true)
		{
			mResult = IBF_UtilStr.StringToInt(comboGroup.getCode());
		}
		else if (comboOptionSource.getCode().equalsIgnoreCase(
									CODE_SOURCE_QUESTION) == true)
		{
			mResult = -1;
		}
		else if (comboOptionSource.getCode().equalsIgnoreCase(
									CODE_SOURCE_TABLE_NODE) == true)
		{
			mResult = -2;
		}

		return mResult;
	}

	/**
	 * Gets the set code of the option selected for this question.
	 * @return The set key for this option question.
	 **/
	public String getOptionSetCode()
	{
		String mResult = "";

		if (comboOptionSource.getCode().equalsIgnoreCase(
											CODE_SOURCE_OPTION_LIST) == true)
		{
			mResult = comboSet.getCode();
		}
		else if (comboOptionSource.getCode().equalsIgnoreCase(
											CODE_SOURCE_QUESTION) == true)
		{
			mResult = questionOrNodeCode;
		}
		else if (comboOptionSource.getCode().equalsIgnoreCase(
											CODE_SOURCE_TABLE_NODE) == true)
		{
			mResult = questionOrNodeCode;
		}

		return mResult;
	}

	/**
	 * Gets the option setting string [group key, set code].
	 * @return The option setting string.
	 **/
	public String getOptionListSetting()
	{
		// Produces "groupKey|setCode". For example, group 5 with set "A1" gives "5|A1", and a
		// question with code "Q7" gives "-1|Q7". The result is empty when there is no set code, so
		// no lone key is written.
		String mResult = getOptionSetCode();

		if (mResult.length() > 0)
		{
			// The group key goes first so that setOptionListSetting can split the string on the
			// first "|".
			mResult = getOptionGroupKey() + "|" + mResult;
		}

		return mResult;
	}

	/**
	 * Method to set the option list setting from a given string
	 * in the form "group key|set code".
	 * @param aOptionListSetting - The option list setting.
	 **/
	public void setOptionListSetting(String aOptionListSetting)
	{
		if (aOptionListSetting.length() > 0)
		{
		}

		// The text before "|" is parsed as the group key and the text after it as the set code.
		// setOption then picks the source from the key, so "-2|N3" selects outline node N3.
		int mGroupKey =
			IBF_UtilStr.StringToInt(
				IBF_UtilStr.getLeftOf(aOptionListSetting, "|"));

		String mSetCode = IBF_UtilStr.getRightOf(aOptionListSetting, "|");

		setOption(mGroupKey, mSetCode);
	}

	/**
	 * Check if the question is blank.
	 * @return True or false to indicate if the question is blank.
	 **/
	public boolean isBlank()
	{
		boolean mResult = false;

		if (comboOptionSource.getCode().equalsIgnoreCase(
									CODE_SOURCE_OPTION_LIST) == true)
		{
			// For an option list, the question is blank when either the group text or the set text
			// is empty.
			mResult = ((comboGroup.getText().length() == 0) ||
					   (comboSet.getText().length() == 0));
		}
		else if ((comboOptionSource.getCode().equalsIgnoreCase(
									CODE_SOURCE_QUESTION) == true) ||
			     (comboOptionSource.getCode().equalsIgnoreCase(
									CODE_SOURCE_TABLE_NODE) == true))
		{
			// For the question and outline node sources, only the stored code counts. The text
			// area that shows the resolved names does not affect the result.
			mResult = (questionOrNodeCode.length() == 0);
		}
		else
		{
			// When no source is selected, the question is always blank.
			mResult = true;
		}

		return mResult;
	}

	/**
	 * Check if the question is missing for user to answer.
	 * @return True or false to indicate if the question is missing.
	 **/
	public boolean isMissing()
	{
		// A question can be missing only when it is required, so an optional blank question is
		// never reported as missing.
		return (getRequired() && isBlank());
	}

	/**
	 * Clears the data that was selected for this question.
	 **/
	public void clear()
	{
		// questionOrNodeCode is reset here as well, so an earlier question or node code is not
		// returned later.
		questionOrNodeCode = "";
		comboOptionSource.setText("");
		comboGroup.setText("");
		comboSet.setText("");
		questionOptionText.setText("");
	}

	/**
	 * Gets the indicator to see if response has changed.
	 * @return True or false to indicate if the response has changed.
	 **/
	public boolean hasChanged()
	{
		boolean mResult = false;

		if (getQuestionData() != null)
		{
			IBF_UtilProperties mResponse = getQuestionData().getResponse();

			// Response properties use the keys "optionGroupKey" and "optionSetKey". These must
			// match loadResponseProperties and setResponse, or hasChanged will always report a
			// change.
			int mOptionGroupKey = mResponse.getInt("optionGroupKey");
			String mOptionSetCode = mResponse.getText("optionSetKey");

			// The set code is compared without regard to case, so a change in case alone is not
			// treated as a change and is not saved.
			mResult = ((getOptionGroupKey() != mOptionGroupKey) ||
					   (getOptionSetCode().equalsIgnoreCase(mOptionSetCode)
					   																== false));
		}

		return mResult;
	}

	/**
	 * Saves the response for this question.
	 **/
	public void save()
	{
		// Writes to the stored response only when something changed, so an unchanged response is
		// left as it is.
		if (hasChanged() == true)
		{
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		}
	}

	/**
	 * Setup the UI for this question based on whether the response changed.
	 **/
	public void refresh()
	{
		// Reloads the UI from the stored response only when the UI differs from it.
		if (hasChanged() == true)
		{
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}

	/**
	 * Enables or disables the data entry for a question.
	 * @param aEnableStatus - The data entry status for a question.
	 **/
	public void setEnabled(boolean aEnableStatus)
	{
		if (aEnableStatus == true)
		{
			comboOptionSource.setEnabled(true);
		}
		else
		{
			// Disabling clears the displayed data first, then locks every input. Enabling turns on
			// only the source combo. The other controls are switched on by
			// ComboSourceActionListener when a source is chosen.
			clear();

			comboOptionSource.setEnabled(false);
			comboGroup.setEnabled(false);
			optionSelectButton.setEnabled(false);
			comboSet.setEnabled(false);
			questionSelectButton.setEnabled(false);
		}
	}

	/**
	 * Enables or disables the data entry for a question.
	 * @return True or false to indicate the enabled status.
	 **/
	public boolean getEnabled()
	{
		return comboOptionSource.isEnabled();
	}

	/**
	 * Sets the required status for this question.
	 * @param aRequiredStatus - Indicates if the response is required.
	 **/
	public void setRequired(boolean aRequiredStatus)
	{
		questionTextPanel.setRequired(aRequiredStatus);
	}

	/**
	 * Gets the indication of the required status.
	 * @return Indicates if the response is required.
	 **/
	public boolean getRequired()
	{
		return questionTextPanel.getRequired();
	}

	/**
	 * Sets the indication if a citation is required.
	 * @param aCitationStatus - True if a citation is required.
	 **/
	public void setCitation(boolean aCitationStatus)
	{
		questionTextPanel.setCitation(aCitationStatus);
	}

	/**
	 * Gets the indication if a citation is required.
	 * @return True if a citation is required.
	 **/
	public boolean getCitation()
	{
		return questionTextPanel.getCitation();
	}

	/**
	 * Sets the Null Flavor for this question.
	 * Null flavor does not apply in this question type.
	 * @param aValue - The value to be set for the Null Flavor.
	 **/
	public void setNullFlavor(String aValue)
	{
	}

	/**
	 * Gets the Null Flavor for this question.
	 * Null flavor does not apply in this question type.
	 * @return The value for the Null Flavor.
	 **/
	public String getNullFlavor()
	{
		return "";
	}

	/**
	 * Returns the response to this question.
	 * @return The response associated with this question as a set of properties.
	 **/
	public IBF_UtilProperties getResponse()
	{
		// A new property set is filled on each call, so callers never get the stored response
		// object.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}

	/**
	 * Gets the response value for this question as a string.
	 * This property is not needed for this question type.
	 * @return The response value for this question as a string.
	 **/
	public String getResponseValue()
	{
		return "";
	}

	/**
	 * Gets the response null flavor for this question as a string.
	 * This property is not needed for this question type.
	 * @return The response null flavor for this question as a string.
	 **/
	public String getResponseNullFlavor()
	{
		return "";
	}

	/**
	 * Accepts the response for this question.
	 * @param aResponse - The response for this question as a set of properties.
	 **/
	public void setResponse(IBF_UtilProperties aResponse)
	{
		setOption(
			aResponse.getInt("optionGroupKey"),
			aResponse.getText("optionSetKey"));
	}

	/**
	 * Sets the response value to this question.
	 * This property is not needed for this question type.
	 * @param aResponse - The response value for this question as a string.
	 **/
	public void setResponseValue(String aResponse)
	{
	}

	/**
	 * Adjust the display value for a given property and its value
	 * @param aPropertyNameChange - The property change.
	 * @param aPropertyValueChange - The property change value.
	 **/
	public void adjustQuestionProperty(
		String aPropertyNameChange, String aPropertyValueChange)
	{
		if (aPropertyNameChange.equalsIgnoreCase("questionText") == true)
		{
			questionTextPanel.setQuestionText(aPropertyValueChange);
		}
	}

	/**
	 * Loads the response properties for this question.
	 * @param aResponse - The response for this question as a set of properties.
	 **/
	private void loadResponseProperties(IBF_UtilProperties aResponse)
	{
		// Writes the same keys that setResponse reads, so a saved response can be loaded back.
		aResponse.setInt(
			"optionGroupKey",
			getOptionGroupKey());

		aResponse.setText(
			"optionSetKey",
			getOptionSetCode());
	}

	/**
	 * ComboSourceActionListener: Listens to the combo source action.
	 **/
	private class ComboSourceActionListener implements ActionListener
	{
		/**
		 * Listens to the combo action and performs actions on other
		 * components.
		 * @param aEvent - ActionEvent.
		 **/
		public void actionPerformed(ActionEvent aEvent)
		{
			// Each source enables its own controls and clears and disables the controls of the
			// other sources. This keeps getOptionGroupKey and getOptionSetCode reading only from
			// the active source.
			String mSourceCode = comboOptionSource.getCode();

			if (mSourceCode.equalsIgnoreCase(CODE_SOURCE_OPTION_LIST) == true)
			{
				comboGroup.setEnabled(true);
				optionSelectButton.setEnabled(true);
				// Switching to an option list clears the text area that showed a question or node
				// selection.
				questionOptionText.setText("");
				questionSelectButton.setEnabled(false);
			}
			else if (mSourceCode.equalsIgnoreCase(CODE_SOURCE_QUESTION) ==
																		true)
			{
				// The same selection panel and button are shared by the question and outline node
				// sources. Only the label changes, and SelectQuestionNodeDialog checks the source
				// again to decide which dialog to open.
				questionSelectPanel.setQuestionText("Question");
				questionSelectButton.setEnabled(true);
				questionOrNodeCode = "";
				questionOptionText.setText("");

				comboGroup.setText("");
				comboGroup.setEnabled(false);
				optionSelectButton.setEnabled(false);
				comboSet.setText("");
				comboSet.setEnabled(false);
			}
			else if (mSourceCode.equalsIgnoreCase(CODE_SOURCE_TABLE_NODE) ==
																		true)
			{
				questionSelectPanel.setQuestionText("Outline Node");
				questionSelectButton.setEnabled(true);
				questionOrNodeCode = "";
				questionOptionText.setText("");

				comboGroup.setText("");
				comboGroup.setEnabled(false);
				optionSelectButton.setEnabled(false);
				comboSet.setText("");
				comboSet.setEnabled(false);
			}
			else
			{
				comboGroup.setText("");
				comboGroup.setEnabled(false);

				questionSelectPanel.setQuestionText("Question");
				optionSelectButton.setEnabled(false);
				comboSet.setText("");
				comboSet.setEnabled(false);
				questionOptionText.setText("");
				questionSelectButton.setEnabled(false);
			}
		}
	}

	/**
	 * ComboGroupActionListener: Listens to the combo group action.
	 **/
	private class ComboGroupActionListener implements ActionListener
	{
		/**
		 * Listens to the combo action and performs actions on other
		 * components.
		 * @param aEvent - ActionEvent.
		 **/
		public void actionPerformed(ActionEvent aEvent)
		{
			// A non-empty group code reloads the set combo with that group's set names.
			// getGroupByKey is expected to return a group for every code in the list. An empty
			// code clears and disables the set combo instead.
			String mGroupCode = comboGroup.getCode();

			if (mGroupCode.length() > 0)
			{
				IBF_Options mOptions = IBF_Options.getInstance();
				IBF_OptionGroup mGroup = mOptions.getGroupByKey(
								IBF_UtilStr.StringToInt(comboGroup.getCode()));

				comboSet.setOptionSet(mGroup.getOptionSetNames());
				comboSet.loadList();
				comboSet.setEnabled(true);
			}
			else
			{
				comboSet.setText("");
				comboSet.setEnabled(false);
			}
		}
	}

	/**
	 * ComboSetActionListener: Listens to the combo set action.
	 **/
	private class ComboSetActionListener implements ActionListener
	{
		/**
		 * Listens to the combo action and performs actions on other
		 * components.
		 * @param aEvent - ActionEvent.
		 **/
		public void actionPerformed(ActionEvent aEvent)
		{
			// Any change to the set combo is sent on to this question's listeners as a DataChanged
			// event.
			ActionEvent mActionEvent = new ActionEvent(
				IBF_QuestionOptionListExtended.this,
				ActionEvent.ACTION_PERFORMED,
				ACTION_DATA_CHANGED);

			fireActionPerformed(mActionEvent);
		}
	}

	/**
	 * SelectOptionListDialog: Listens to the select action
	 * for the Option List Dialog window.
	 **/
	public class SelectOptionListDialog extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			// The dialog is seeded with the current group and set, so it can open on the existing
			// choice.
			int mGroupKey = IBF_UtilStr.StringToInt(comboGroup.getCode());
			String mSetCode = comboSet.getCode();

			IBF_DialogOptions mDialog = new IBF_DialogOptions(mAppFrame,
				true, mGroupKey, mSetCode);
			mDialog.showAppDialog();

			// The combos are updated only when the dialog ends with "ActionSelect". A cancel keeps
			// the current values.
			if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect") ==
																	true)
			{
				comboGroup.setCode(mDialog.getSelectedOptionGroupKey() + "");
				comboSet.setCode(mDialog.getSelectedOptionSetCode());
			}

			mDialog.dispose();
		}
	}

	/**
	 * SelectQuestionNodeDialog: Listens to the select action
	 * for the Question Node Dialog window.
	 **/
	public class SelectQuestionNodeDialog extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			// The source combo decides whether a question or an outline node is picked. With any
			// other source this button does nothing.
			if (comboOptionSource.getCode().equalsIgnoreCase(
										CODE_SOURCE_QUESTION) == true)
			{
				IBF_DialogQuestionSelect mDialog = new IBF_DialogQuestionSelect(
					mAppFrame);
				mDialog.showAppDialog();

				if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect") ==
																	true)
				{
					// The chosen code is stored before the event fires, so listeners that read
					// getOptionSetCode see the new value.
					questionOrNodeCode = mDialog.getQuestionCode();

					questionOptionText.setText(
						"Question Text: " + mDialog.getQuestionText() + "\n" +
						"Outline Node Text: " + mDialog.getOutlineText());

					// Trigger: DataChanged event.
					ActionEvent mActionEvent = new ActionEvent(
						IBF_QuestionOptionListExtended.this,
						ActionEvent.ACTION_PERFORMED,
						ACTION_DATA_CHANGED);
					fireActionPerformed(mActionEvent);
				}

				mDialog.dispose();
			}
			else if (comboOptionSource.getCode().equalsIgnoreCase(
										CODE_SOURCE_TABLE_NODE) == true)
			{
				IBF_DialogOutlineNodeSelect mDialog =
					new IBF_DialogOutlineNodeSelect(mAppFrame);
				mDialog.showAppDialog();

				if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect") ==
																	true)
				{
					questionOrNodeCode = mDialog.getOutlineCode();

					questionOptionText.setText(
						"Outline Node Text: " + mDialog.getOutlineText());

					// Trigger: DataChanged event.
					ActionEvent mActionEvent = new ActionEvent(
						IBF_QuestionOptionListExtended.this,
						ActionEvent.ACTION_PERFORMED,
						ACTION_DATA_CHANGED);
					fireActionPerformed(mActionEvent);
				}

				mDialog.dispose();
			}
		}
	}

	/**
	 * Method to handle fire the action performed event to listeners added to
	 * this component's listener list.
	 * @param aActionEvent - The action event to fire.
	 **/
	protected void fireActionPerformed(ActionEvent aActionEvent)
	{
		// Initialize variables.
		Object[] mListeners = listenerList.getListenerList();

		// Cycle through all listeners aware of this event.
		for (int i = mListeners.length - 2; i >= 0; i -= 2)
		{
			if (mListeners[i] == ActionListener.class)
			{
				// Initialize
				ActionEvent mActionEvent = new ActionEvent(this,
									ActionEvent.ACTION_PERFORMED,
									aActionEvent.getActionCommand(),
									aActionEvent.getModifiers());

				((ActionListener)mListeners[i + 1]).actionPerformed(
					mActionEvent);
			}
		}
	}
}
