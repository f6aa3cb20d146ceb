package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxGroup;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.border.Border;

public class IBF_QuestionCheckBoxGroup extends IBF_Question implements IBF_QuestionDataEntryInterface, IBF_QuestionListInterface {

  //Question constants

  public static final int ALIGN_SIDE = 0;
  public static final int ALIGN_BELOW = 1;

  //Question components

  private IBF_QuestionText questionTextPanel;
  private IBF_QuestionIndent questionIndentPanel;
  private IBF_CheckBoxGroup checkBoxGroup;

  //Panel properties
  private int responseAlignment;
  private boolean includeIndent;
  private boolean includeHint;
  private int displayLength;
  private String optionCurrentCode;
  private String optionOverrideSource;
  private String warningMessage;
  private boolean warningMessageOverride = false;
  private boolean actionOverride;
  private Border questionBorder;
  private boolean enableRuleProcess;
private static final Logger LOGGER = Logger.getLogger( SUB_Main.class.getName() );

  //Constructors

  public IBF_QuestionCheckBoxGroup() {
    // The defaults are a group key of -1 and an empty set code, with no indent, hint or multi-line
    // text.
    this("", null, -1, "", ALIGN_SIDE, 0, false, false, false);
    LOGGER.info("In IBF_QuestionCheckBoxGroup constructor1");
  }

  public IBF_QuestionCheckBoxGroup(String aQuestionText, Border aQuestionBorder) {
    this(aQuestionText, aQuestionBorder, -1, "", ALIGN_SIDE, 0, false, false, false);
    LOGGER.info("In IBF_QuestionCheckBoxGroup constructor2");
  }

  public IBF_QuestionCheckBoxGroup(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode, int aResponseAlignment, int aDisplayLength) {
    this(aQuestionText, aQuestionBorder, aOptionGroupKey, aOptionSetCode, aResponseAlignment, aDisplayLength, false, false, false);
    LOGGER.info("In IBF_QuestionCheckBoxGroup constructor3");
  }

  public IBF_QuestionCheckBoxGroup(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeHint) {
    this(aQuestionText, aQuestionBorder, aOptionGroupKey, aOptionSetCode, aResponseAlignment, aDisplayLength, aIncludeIndent, aIncludeHint, false);
    LOGGER.info("In IBF_QuestionCheckBoxGroup constructor4");
  }

  public IBF_QuestionCheckBoxGroup(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeHint, boolean enableMultiLines) {
    //Constructor

    super();
    LOGGER.info("In IBF_QuestionCheckBoxGroup constructor5");

    warningMessage = "";
    actionOverride = false;
    optionCurrentCode = "";

    //Save representative data from parameters
    questionBorder = aQuestionBorder;
    responseAlignment = aResponseAlignment;
    includeIndent = aIncludeIndent;
    displayLength = aDisplayLength;
    optionOverrideSource = "";

    //Create question text panel and forward focus to it
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    // Focus requests for the question are forwarded to the text panel.
    setQuestionSelectedPanel(questionTextPanel);

    //Create checkbox group
    checkBoxGroup = new IBF_CheckBoxGroup();
    checkBoxGroup.setOptionGroupKey(aOptionGroupKey);
    checkBoxGroup.setOptionSetCode(aOptionSetCode);
    checkBoxGroup.setMultiLineTextStatus(enableMultiLines);
    checkBoxGroup.buildCheckBoxGroup();

    //Add checkboxes to focus scrolling
    addFocusScrolling();

    //Create indent panel if desired
    if (includeIndent) questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

    //Build the UI
    buildQuestionUI(questionFactory.getQuestionCheckBoxGroupUI());

  }
  //Special constructor for deserialize

  public IBF_QuestionCheckBoxGroup(IBF_QuestionData aQuestionData) {
    //Constructor

    super();
    // These defaults are set before setResponse and setEnabled run below, because the listener and
    // the warning check read them.
    actionOverride = false;
    optionCurrentCode = "";
    LOGGER.info("In IBF_QuestionCheckBoxGroup constructor6");

    //Save reference to data object
    setQuestionData(aQuestionData);

    //Build components using config and response properties
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();

    //Save representative data from config properties
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    responseAlignment = mConfig.getInt("alignment");
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    displayLength = mConfig.getInt("displayLength");
    warningMessage = mConfig.getText("messageText");

    boolean mEnableMultiLines = mConfig.getBoolean("enableMultiLines");
    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetCode = aQuestionData.getQuestionOptionSetKey();
    enableRuleProcess = mConfig.getBoolean("enableRuleProcess");

    //Add custom colors from properties if they exist and are valid

    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

    // Custom colors apply only when the flag is set and all three strings are exactly nine
    // characters. Any other length falls back to the default panel.
    if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {

      // Each nine-character string is split into three 3-digit parts used as red, green and blue,
      // so "255128000" gives (255, 128, 0).
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));

      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));

      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));

      //Create panel with custom colors
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
    } else {
      //Create panel using default colors
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
    }

    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);

    // The indent panel exists only when includeIndent is true. Otherwise getQuestionIndentPanel
    // returns null.
    if (includeIndent) questionIndentPanel = new IBF_QuestionIndent(aQuestionData);

    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }

    //Create checkbox group and attach option set
    checkBoxGroup = new IBF_CheckBoxGroup();
    // A set code with no positive group key is resolved through the tree list into a ready option
    // set. Otherwise the key and code are handed to the group so it can build from them.
    if (mOptionSetCode.length() > 0 && mOptionGroupKey <= 0) {
      IBF_TreeList mTreeList;
      mTreeList = IBF_TreeList.getInstance();
      IBF_OptionSet mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetCode);
      checkBoxGroup.setOptionSet(mOptionSet);
    } else {
      checkBoxGroup.setOptionGroupKey(mOptionGroupKey);
      checkBoxGroup.setOptionSetCode(mOptionSetCode);
    }
    checkBoxGroup.setMultiLineTextStatus(mEnableMultiLines);
    checkBoxGroup.buildCheckBoxGroup();
    // Only this deserializing constructor attaches the item listener. Questions built by the other
    // constructors never show the warning dialog or run rules on a checkbox change.
    checkBoxGroup.addItemListener(new CheckBoxItemListener());

    //Add checkboxes to focus scrolling
    addFocusScrolling();

    //Set enabled status and response property

    setEnabled(mConfig.getBoolean("enabledStatus"));
    // The saved response is applied before the UI is built. setResponse raises
    // warningMessageOverride while it selects boxes, so restoring data never asks for
    // confirmation.
    setResponse(mResponse);

    //Build the UI
    buildQuestionUI(questionFactory.getQuestionCheckBoxGroupUI());

  }

  public String getQuestionType() {
    //Returns class type identifier for the question

    return "CHECKBOX_GROUP";

  }

  public boolean canRequestFocus() {
    //Return true indicating that entire question block is focusable

    return true;

  }

  public boolean isCurrentlyFocusable() {
    //Return true if this is enabled

    return checkBoxGroup.isEnabled();

  }

  public void setInitialFocus() {
    //Set focus to first checkbox

    checkBoxGroup.setInitialFocus();

  }

  public void setResponseAlignment(int aResponseAlignment) {
    //Updates responseAlignment and adjusts UI

    if (responseAlignment != aResponseAlignment) {
      responseAlignment = aResponseAlignment;
      buildQuestionUI(questionFactory.getQuestionCheckBoxGroupUI());
    }
  }

  public int getResponseAlignment() {
    //Returns responseAlignment value

    return responseAlignment;

  }

  public void setQuestionBorder(Border aQuestionBorder) {
    //Updates questionBorder

    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionCheckBoxGroupUI());
    }
  }

  public Border getQuestionBorder() {
    //Returns questionBorder value

    return questionBorder;

  }

  public void setIncludeIndent(boolean aIncludeIndent) {
    //Adds or removes indent panel from question UI

    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionCheckBoxGroupUI());
    }
  }

  public boolean getIncludeIndent() {
    //Returns indent inclusion status

    return includeIndent;

  }

  public void setHintStatus(boolean aHintStatus) {
    //Sets hint status to inclusion or removal

    questionTextPanel.setHint(aHintStatus);

  }

  public boolean getHintStatus() {
    //Returns hint status from IBF_QuestionText

    return questionTextPanel.getHint();

  }

  public void setHintText(String aHintText) {
    //Sets hintText data in IBF_QuestionText

    questionTextPanel.setHintText(aHintText);

  }

  public String getHintText() {
    //Gets hintText data in IBF_QuestionText

    return questionTextPanel.getHintText();

  }

  public void setHintTextStyle(int aHintTextStyle) {
    //Sets hint text style in panel accordingly

    questionTextPanel.setHintTextStyle(aHintTextStyle);

  }

  public int getHintTextStyle() {
    //Returns hint text style from IBF_QuestionText

    return questionTextPanel.getHintTextStyle();

  }

  public void setHintDialogSize(int aHintDialogSize) {
    //Sets hint dialog size in the panel accordingly

    questionTextPanel.setHintDialogSize(aHintDialogSize);

  }

  public int getHintDialogSize() {
    //Returns hint dialog size from IBF_QuestionText

    return questionTextPanel.getHintDialogSize();

  }

  public void setDisplayLength(int aDisplayLength) {
    //Sets display length

    if (displayLength != aDisplayLength) {
      displayLength = aDisplayLength;
      buildQuestionUI(questionFactory.getQuestionCheckBoxGroupUI());
    }
  }

  public int getDisplayLength() {
    //Returns displayLength

    return displayLength;

  }

  public void setWarningMessage(String aWarningMessage) {
    //Updates warningMessage

    if (warningMessage != aWarningMessage) warningMessage = aWarningMessage;

  }

  public String getWarningMessage() {
    //Gets warningMessage

    return warningMessage;

  }

  public IBF_QuestionText getQuestionTextPanel() {

    return questionTextPanel;

  }

  public IBF_QuestionIndent getQuestionIndentPanel() {

    return questionIndentPanel;

  }

  public IBF_CheckBoxGroup getCheckBoxGroup() {

    return checkBoxGroup;

  }

  /**
   * This is true when no checkbox in the group is selected. isMissing combines it with the required
   * flag.
   */
  public boolean isBlank() {
    //Returns true if no checkbox is selected
 
    return checkBoxGroup.getSelectedCodeList().size() == 0;

  }

  public boolean isMissing() {
    //Returns true if missing response is invalid

    return questionTextPanel.getRequired() && isBlank();

  }

  public boolean hasChanged() {
    //Returns true if values in response property differ from checkboxes

    boolean mResult = false;
    // The selected list is read before the null check on the data object, so checkBoxGroup must
    // already exist.
    ArrayList mItemList = checkBoxGroup.getSelectedCodeList();

    //Return false if data object or list is not present
    if (getQuestionData() == null) return mResult;
    // Without a data object there is nothing to compare against, so it reports no change.
    if (mItemList == null) return mResult;

    //Examine data in response property to detect change
    IBF_UtilProperties mResponse = getQuestionData().getResponse();

    // Responses are stored as item1..itemN in selection order. A different count, or any position
    // whose code differs, counts as a change. For example, stored {A, B} against current {B, A} is
    // a change.
    if (mResponse.size() == mItemList.size()) {
      for (int i = 0; i < mItemList.size(); i++) {
        // getText is expected to return a non-null string here, because equals is called on it.
        String mPrevResponse = mResponse.getText("item" + (i + 1));
        String mCurrentResponse = (String) mItemList.get(i);
        if (!mPrevResponse.equals(mCurrentResponse)) {
          mResult = true;
          break;
        }
      }
    } else {
      mResult = true;
    }

    return mResult;

  }

  /**
   * Nothing is written or logged unless hasChanged reports a difference.
   */
  public void save() {
    //Assigns IBF_QuestionData properties to match questions

    if (hasChanged()) {
      //Export any changes to data set and optional change log
      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
      // The old and new lists are built only when change tracking is on. Otherwise the response is
      // simply overwritten.
      if (mChangeLogManager.getChangeTrackingStatus()) {

        //Save response properties into list for comparison
        ArrayList mOldList = new ArrayList();
        IBF_OptionSet mOptionSet = checkBoxGroup.getOptionSet();
        // Stored codes are turned back into option texts. Codes no longer in the option set are
        // skipped, so they are never logged as removed.
        for (int i = 0; i < mResponse.size(); i++) {
          String mValueCode = mResponse.getText("item" + (i + 1));
          IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mValueCode);
          if (mOptionItem != null) mOldList.add(mOptionItem.getText());
        }

        //Save current selections into list for comparison
        ArrayList mNewList = checkBoxGroup.getSelectedTextList();

        //Compare removed
        for (int i = 0; i < mOldList.size(); i++) {
          String mOldValue = (String) mOldList.get(i);
          // Texts present before but not selected now are logged as removals (old value, empty new
          // value).
          if (!mNewList.contains(mOldValue)) getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_DELETE, getChangeSource(), mOldValue, "");
        }

        //Compare added
        for (int i = 0; i < mNewList.size(); i++) {
          String mNewValue = (String) mNewList.get(i);
          // Texts newly selected are logged as additions (empty old value, new value).
          // A value kept in both lists is not logged.
          if (!mOldList.contains(mNewValue)) getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_ADD, getChangeSource(), "", mNewValue);
        }
      }

      // Writing happens only after the change log is compared, because the old response is the
      // baseline for that comparison.
      loadResponseProperties(mResponse);
    }
  }

  public void refresh() {
    //Restores checkbox selections from the IBF_QuestionData response property

    if (hasChanged()) {
      //Import previous response data from the old response property
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      // Only a differing response is reapplied, so an unchanged question keeps its boxes
      // untouched.
      setResponse(mResponse);
    }
  }

  public void clear() {
    //Clears the question of data

    //Set the override so that no warning is displayed during option change
    warningMessageOverride = true;

    //Clear all checkboxes
    checkBoxGroup.clearAllSelections();

    //Remove the override
    warningMessageOverride = false;

  }

  public void setEnabled(boolean aEnableStatus) {
    //Passes enabled status to checkbox group

    boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();

    //Set checkbox group status and clear selections if disabled

    checkBoxGroup.setEnabled(mNewEnabledStatus);
    // Disabling always drops every selection. clear() raises the override first, so no warning
    // dialog appears.
    if (!mNewEnabledStatus) clear();

  }

  public boolean getEnabled() {
    //Returns enable state

    return checkBoxGroup.isEnabled();

  }

  public void setRequired(boolean aRequiredStatus) {
    //Sets required status in IBF_QuestionText
    questionTextPanel.setRequired(aRequiredStatus);

  }

  public boolean getRequired() {
    //Returns required status from IBF_QuestionText
    
    return questionTextPanel.getRequired();
  }

  public void setCitation(boolean aCitationStatus) {
    //Sets citation tracking status in IBF_QuestionText
    
    questionTextPanel.setCitation(aCitationStatus);

  }

  public boolean getCitation() {
    //Returns citation status from IBF_QuestionText

    return questionTextPanel.getCitation();

  }

  public void setNullFlavor(String aValue) {
    //Does nothing since null flavor is not used

  }

  public String getNullFlavor() {
    //Returns empty string since null flavor is not used

    return "";

  }

  public void changeOptionList(String aOptionSetCode) {
    //Changes option set codes

    if (!checkBoxGroup.getOptionSetCode().equalsIgnoreCase(aOptionSetCode)) {
      //Set the override so that no warning is displayed during option change
      warningMessageOverride = true;
      // Rebuilding may change selections, so the override suppresses the warning dialog until it
      // is done.
      checkBoxGroup.setOptionSetCode(aOptionSetCode);
      checkBoxGroup.buildCheckBoxGroup();
      //Remove the override
      warningMessageOverride = false;
    }

  }

  public void changeOptionList(int aOptionGroupKey, String aOptionSetCode) {
    //Changes option set codes

    if (checkBoxGroup.getOptionGroupKey() != aOptionGroupKey || !checkBoxGroup.getOptionSetCode().equalsIgnoreCase(aOptionSetCode)) {
      //Set the override so that no warning is displayed during option change
      warningMessageOverride = true;
      checkBoxGroup.setOptionGroupKey(aOptionGroupKey);
      checkBoxGroup.setOptionSetCode(aOptionSetCode);
      checkBoxGroup.buildCheckBoxGroup();
      //Remove the override
      warningMessageOverride = false;
    }

  }

  public IBF_UtilProperties getResponse() {
    //Returns the response Properties object for the data object

    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);

    return mResponse;

  }

  public String getResponseValue() {
    //Return empty string since this value is not used

    return "";

  }

  public String getResponseNullFlavor() {
    //Returns NullFlavor property value

    return getNullFlavor();

  }

  public void setResponse(IBF_UtilProperties aResponse) {
    //Imports for checkboxes from response object

    //Set the override so that no warning is displayed during option change
    warningMessageOverride = true;

    checkBoxGroup.clearAllSelections();

    // Keys are read as item1 up to itemN, where N is the property count. Codes stored under other
    // keys are not picked up.
    for (int i = 0; i < aResponse.size(); i++) {
      String mValue = aResponse.getText("item" + (i + 1));
      // Each stored code checks its matching box through setSelectedByCode.
      checkBoxGroup.setSelectedByCode(mValue, true);
    }

    //Reset the override
    warningMessageOverride = false;

  }

  public void setResponseValue(String aResponse) {
    //Does nothing since this value is not used

  }

  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    //Modifies the specified field in the question

    //Set texts accordingly
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("optionList")) {

      // The value has the form "key|code", so "12|ABC" selects group key 12 and set code "ABC". An
      // empty value resets to key -1 and an empty code.
      if (aPropertyValueChange.length() > 0) {
        //Parse group and set codes
        int mGroupKey = IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(aPropertyValueChange, "|"));
        String mSetCode = IBF_UtilStr.getRightOf(aPropertyValueChange, "|");
        changeOptionList(mGroupKey, mSetCode);
      } else {
        changeOptionList(-1, "");
      }

    } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A disabled question is also made not required.
      if (!getEnabled()) setRequired(false);
    } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      //Adjust the hint status
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      //Adjust the hint text
      questionTextPanel.setHintText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      //Adjust the hint dialog size
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      //Adjust the hint text style
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }

  }

  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    //Scans the checkboxes and stores all values into the response property

    //Clear the existing response properties
    aResponse.clear();

    //Scan checkboxes
    ArrayList mItemList = checkBoxGroup.getSelectedCodeList();
    for (int i = 0; i < mItemList.size(); i++) {
      // Keys are numbered from 1 in the order of getSelectedCodeList. hasChanged and setResponse
      // rely on this same numbering.
      aResponse.setText("item" + (i + 1), (String) mItemList.get(i));
    }

  }

  private void addFocusScrolling() {
    //Registers each checkbox for focus scrolling

    if (checkBoxGroup.getCount() > 0) {
      for (int i = 0; i < checkBoxGroup.getCount(); i++) {
        IBF_CheckBox mCheckBox = checkBoxGroup.getCheckBoxByIndex(i);
        if (mCheckBox != null) setComponentScrollFocus(mCheckBox);
      }
    }

  }

  /**
   * This listener handles every checkbox change. It may ask for confirmation, may revert the
   * change, and then runs the form's question rules.
   */
  private class CheckBoxItemListener implements ItemListener {

    public CheckBoxItemListener() {
      //Constructor for the item listener

    }

    public void itemStateChanged(ItemEvent aEvent) {
      //Confirms the change if a warning is set, then applies question rules

      if (!actionOverride) {

        //Display a confirmation dialog box to advise of change
        boolean mProcessChange = enableRuleProcess;
        // The dialog appears only when rule processing is enabled, no programmatic change is in
        // progress, and a warning text is configured.
        if (mProcessChange && !warningMessageOverride && warningMessage.length() > 0) {

          //Display confirmation dialog
          IBF_GUI mGUI = IBF_GUI.getInstance();
          IBF_Main mAppFrame = mGUI.getAppWindow();
          String mConfirmationMessage = warningMessage + "\n\n" + "Accept the change?";
          IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
          // Button option 6 and the "ActionNo" result come from IBF_DialogMessage. Only "ActionNo"
          // cancels the change.
          mDialog.setButtonOption(6);
          mDialog.showAppDialog();

          if (mDialog.getLastAction().equalsIgnoreCase("ActionNo")) {

            //Set the action override (otherwise, another stateChange event will occur)
            actionOverride = true;

            //Undo the checkbox change
            IBF_CheckBox mCheckBox = (IBF_CheckBox) aEvent.getSource();
            mCheckBox.setSelected(!mCheckBox.isSelected());
            // A declined change runs no rules.
            mProcessChange = false;

            //Remove the action override
            actionOverride = false;

          }
        }

        // With rule processing disabled, changes are never confirmed and never trigger rules.
        if (mProcessChange) {

          //Iterate up through the parents of this question until a
          //question form is located
          for (Container mContainer = getParent(); mContainer != null; mContainer = mContainer.getParent()) {

            if (mContainer instanceof IBF_QuestionForm) {

              //Evaluate question rules for checkbox item
              ((IBF_QuestionForm) mContainer).applyQuestionRules(checkBoxGroup.getSelectedCodeList(), checkBoxGroup.getCount(), getQuestionData());

              //Send rules notification
              IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
              // The rule manager runs only when no form is currently assigned, and it is reset to
              // null afterwards. Changes triggered while rules are being processed therefore do
              // not start a nested run.
              if (mRuleManager.getQuestionForm() == null) {
                mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);
                mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                mRuleManager.setQuestionForm(null);
              }

              break;
            }
          }
        }
      }

    }

  }

}
