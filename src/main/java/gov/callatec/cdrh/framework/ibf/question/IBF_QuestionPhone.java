/*
 * Provides a Swing form question that takes a phone number, optionally with US/international radio
 * buttons, an indent panel and a null-flavor button, and converts between the on-screen state and
 * a response property set. The constructors create the components, and buildQuestionUI lays them
 * out with the factory-supplied UI; it runs again whenever a layout setter changes a value. The
 * stored value is the trimmed phone text, with "|IN" or "|USA" appended when the format option is
 * shown, and setPhone splits that form back into the field text, the selected radio and the
 * field's format type. The null flavor and the phone text exclude each other: choosing a null
 * flavor clears and disables the field, and typing in the field clears the null flavor. When built
 * from question data, each text edit may run form rules on the nearest enclosing question form.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IBF_QuestionPhone
  extends IBF_Question
  implements IBF_QuestionDataEntryInterface
{
  /**
   * Header panel that shows the question text; it also holds the required, critical, citation and
   * hint state, which several methods here delegate to.
   */
  private IBF_QuestionText questionTextPanel;
  private IBF_TextFieldPhone fieldPhone;
  /**
   * Created only when the format option is on at construction; until then getOptionUS and
   * getOptionInternational return null.
   */
  private IBF_RadioButton
  optionUS,
  optionInternational;
  private IBF_QuestionIndent questionIndentPanel;
  /**
   * Created only when null flavors are included, either in the data constructor or by
   * setIncludeNullFlavor; it stays null otherwise, so code that reads it checks includeNullFlavor
   * first.
   */
  private IBF_ButtonNullFlavor nullFlavorButton;
  private boolean
  includeIndent,
  includeNullFlavor,
  includeHint,
  includeFormatOption;
  private int displayLength;
  private Border questionBorder;
  /**
   * Checked by the radio listeners; while it is true, a radio click does not change the field's
   * format type. Every constructor starts it as false.
   */
  private boolean actionOverride;
  
  /**
   * Set from config only in the data constructor; validRuleProcess is a regex that the whole phone
   * text must match before form rules run on an edit.
   */
  private boolean enableRuleProcess;
  private String validRuleProcess;
  
  /**
   * Chains to the five-argument form with empty text, no border, zero display length and no indent
   * or format option.
   */
  public IBF_QuestionPhone() {
    this("", (Border)null, 0, false, false);
  }
  public IBF_QuestionPhone(String aQuestionText, Border aQuestionBorder) {
    this(aQuestionText, aQuestionBorder, 0, false, false);
  }
  public IBF_QuestionPhone(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
    this(aQuestionText, aQuestionBorder, aDisplayLength, false, false);
  }
  public IBF_QuestionPhone(String aQuestionText, 
    Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {
    this(aQuestionText, aQuestionBorder, aDisplayLength, aIncludeIndent, false);
  }
  public IBF_QuestionPhone(String aQuestionText, 
    Border aQuestionBorder, int aDisplayLength, 
    boolean aIncludeIndent, boolean aIncludeFormatOption) {
    this(
      aQuestionText, 
      aQuestionBorder, 
      aDisplayLength, 
      aIncludeIndent, 
      aIncludeFormatOption, 
      null, 
      null, 
      null);
  }
  /**
   * Builds a question without question data: the text panel gets required, critical and hint all
   * off, and the field starts in US-with-extension format. The field is created before
   * setFormatType because that call goes straight to it, and buildQuestionUI runs last, once every
   * component exists. No document listener is attached here, so edits trigger neither rule checks
   * nor null-flavor clearing.
   */
  public IBF_QuestionPhone(String aQuestionText, 
    Border aQuestionBorder, 
    int aDisplayLength, 
    boolean aIncludeIndent, 
    boolean aIncludeFormatOption, 
    java.awt.Color aColorForeground, 
    java.awt.Color aColorBackgroundStart, 
    java.awt.Color aColorBackgroundEnd) {
      this.questionBorder = aQuestionBorder;
      this.includeIndent = aIncludeIndent;
      this.displayLength = aDisplayLength;
      this.includeFormatOption = aIncludeFormatOption;
      this.actionOverride = false;
      this.includeNullFlavor = false;
      this.questionTextPanel = 
      new IBF_QuestionText(
      aQuestionText, 
      aQuestionBorder, false, 
      false, false, false, 
      aColorForeground, 
      aColorBackgroundStart, 
      aColorBackgroundEnd);
      this.setQuestionSelectedPanel(this.questionTextPanel);
      this.fieldPhone = new IBF_TextFieldPhone();
      this.setComponentScrollFocus(this.fieldPhone);
      if (this.includeFormatOption) {
        this.optionUS = new IBF_RadioButton();
        this.optionUS.addActionListener(new PhoneFormatOptionActionListener());
        this.setComponentScrollFocus(this.optionUS);
        this.optionInternational = new IBF_RadioButton();
        this.optionInternational.addActionListener(new PhoneFormatOptionActionListener());
        this.setComponentScrollFocus(this.optionInternational);
      }
      this.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
      if (this.includeIndent) {
        this.questionIndentPanel = 
        new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
      }
      this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
  }
  /**
   * Builds the question from its config and response properties. Order matters here: the
   * null-flavor button and the radios must exist before setEnabled touches them, and setResponse
   * comes after setEnabled because disabling calls clear, which would wipe a response loaded
   * earlier.
   */
  public IBF_QuestionPhone(IBF_QuestionData aQuestionData) {
    this.setQuestionData(aQuestionData);
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();
    this.questionBorder = IBF_UtilGUI.getQuestionBorder();
    this.includeIndent = mConfig.getBoolean("indentInclude");
    this.includeHint = mConfig.getBoolean("hintInclude");
    this.includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
    this.displayLength = mConfig.getInt("displayLength");
    this.includeFormatOption = mConfig.getBoolean("formatOption");
    this.actionOverride = false;
    this.enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
    this.validRuleProcess = mConfig.getText("validRuleProcess");
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
    // Custom colors are used only when all three color texts are exactly nine characters long.
    // Each text is read as three three-digit groups, so "255128000" gives red 255, green 128, blue
    // 0. Otherwise the shorter text-panel constructor is used, without colors.
    if (
    mColorCustom && 
    mColorBackgroundStart.length() == 9 && 
    mColorBackgroundEnd.length() == 9 && 
    mColorForeground.length() == 9) {
      java.awt.Color mForeground = 
        new java.awt.Color(
        IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), 
        IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), 
        IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
      java.awt.Color mBackgroundStart = 
        new java.awt.Color(
        IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), 
        IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), 
        IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
      java.awt.Color mBackgroundEnd = 
        new java.awt.Color(
        IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), 
        IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), 
        IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
      this.questionTextPanel = 
      new IBF_QuestionText(
      mConfig.getText("questionText"), 
      this.questionBorder, 
      mConfig.getBoolean("responseRequired"), 
      mConfig.getBoolean("responseCritical"), 
      this.includeHint, 
      false,
      mForeground, 
      mBackgroundStart, 
      mBackgroundEnd);
    } else {
      this.questionTextPanel = 
      new IBF_QuestionText(
      mConfig.getText("questionText"), 
      this.questionBorder, 
      mConfig.getBoolean("responseRequired"), 
      mConfig.getBoolean("responseCritical"), 
      this.includeHint);
    }
    this.questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    this.questionTextPanel.setRequiredAllowOverride(
      mConfig.getBoolean("responseRequiredOverride"));
    this.questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    this.questionTextPanel.setParentQuestion(this);
    this.setQuestionSelectedPanel(this.questionTextPanel);
    if (this.includeIndent) {
      this.questionIndentPanel = 
      new IBF_QuestionIndent(aQuestionData);
    }
    if (this.includeNullFlavor) {
      this.nullFlavorButton = new IBF_ButtonNullFlavor(this);
      this.nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
      this.setComponentScrollFocus(this.nullFlavorButton);
    }
    if (this.includeHint) {
      this.questionTextPanel.setHintText(mConfig.getText("hintText"));
      this.questionTextPanel.
        setHintDialogSize(mConfig.getInt("hintDialogSize"));
      this.questionTextPanel.
        setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    this.fieldPhone = new IBF_TextFieldPhone();
    // Because the listener is on the document, rule checks and null-flavor clearing run on every
    // insert, remove or attribute change, including text set by setPhone or clear.
    this.fieldPhone.getDocument().addDocumentListener( 
      new TextDocumentListener());
    this.setComponentScrollFocus(this.fieldPhone);
    if (this.includeFormatOption) {
      this.optionUS = new IBF_RadioButton();
      this.optionUS.addActionListener(
        new PhoneFormatOptionActionListener());
      this.setComponentScrollFocus(this.optionUS);
      this.optionInternational = new IBF_RadioButton();
      this.optionInternational.addActionListener(
        new PhoneFormatOptionActionListener());
      this.setComponentScrollFocus(this.optionInternational);
    }
    // Applied before setResponse, which may switch the US/international half of this format
    // through updatePhoneFormat when the format option is shown.
    this.setFormatType(mConfig.getInt("format"));
    this.setEnabled(mConfig.getBoolean("enabledStatus"));
    this.setResponse(mResponse);
    this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
  }
  public String getQuestionType() {
    return "PHONE";
  }
  public boolean canRequestFocus() {
    return true;
  }
  /**
   * With null flavors, focusability follows the button, since the field may be disabled while a
   * null flavor is chosen.
   */
  public boolean isCurrentlyFocusable() {
    if (this.includeNullFlavor) {
      return this.nullFlavorButton.isEnabled();
    } else {
      return this.fieldPhone.isEnabled();
    }
  }
  /**
   * Prefers the phone field and falls back to the null-flavor button when the field is disabled;
   * if neither applies, no focus is requested.
   */
  public void setInitialFocus() {
    if (this.fieldPhone.isEnabled()) {
      this.fieldPhone.requestFocusInWindow();
    } else if (this.includeNullFlavor) {
      this.nullFlavorButton.requestFocusInWindow();
    }
  }
  /**
   * Like the other layout setters here, it rebuilds the UI only when the value actually changes.
   */
  public void setQuestionBorder(Border aQuestionBorder) {
    if (this.questionBorder != aQuestionBorder) {
      this.questionBorder = aQuestionBorder;
      this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
    }
  }
  public Border getQuestionBorder() {
    return this.questionBorder;
  }
  public void setIncludeIndent(boolean aIncludeIndent) {
    if (this.includeIndent != aIncludeIndent) {
      this.includeIndent = aIncludeIndent;
      this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
    }
  }
  public boolean getIncludeIndent() {
    return this.includeIndent;
  }
  /**
   * The button is created on the first enable and kept when null flavors are turned off, so the
   * same button is reused if they are turned back on.
   */
  public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {
    if (this.includeNullFlavor != aIncludeNullFlavor) {
      if (aIncludeNullFlavor && this.nullFlavorButton == null) {
        this.nullFlavorButton = new IBF_ButtonNullFlavor(this);
        this.setComponentScrollFocus(this.nullFlavorButton);
      }
      this.includeNullFlavor = aIncludeNullFlavor;
      this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
    }
  }
  public boolean getIncludeNullFlavor() {
    return this.includeNullFlavor;
  }
  public IBF_RadioButton getOptionUS() {
    return this.optionUS;
  }
  public IBF_RadioButton getOptionInternational() {
    return this.optionInternational;
  }
  public void setIncludeFormatOption(boolean aIncludeFormatOption) {
    if (this.includeFormatOption != aIncludeFormatOption) {
      this.includeFormatOption = aIncludeFormatOption;
      this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
    }
  }
  public boolean getIncludeFormatOption() {
    return this.includeFormatOption;
  }
  public void setFormatType(int aFormatType) {
    this.fieldPhone.setFormatType(aFormatType);
  }
  public void setHintStatus(boolean aHintStatus) {
    this.questionTextPanel.setHint(aHintStatus);
  }
  public boolean getHintStatus() {
    return this.questionTextPanel.getHint();
  }
  public void setHintText(String aHintText) {
    this.questionTextPanel.setHintText(aHintText);
  }
  public String getHintText() {
    return this.questionTextPanel.getHintText();
  }
  public void setHintTextStyle(int aHintTextStyle) {
    this.questionTextPanel.setHintTextStyle(aHintTextStyle);
  }
  public int getHintTextStyle() {
    return this.questionTextPanel.getHintTextStyle();
  }
  public void setHintDialogSize(int aHintDialogSize) {
    this.questionTextPanel.setHintDialogSize(aHintDialogSize);
  }
  public int getHintDialogSize() {
    return this.questionTextPanel.getHintDialogSize();
  }
  public void setDisplayLength(int aDisplayLength) {
    if (this.displayLength != aDisplayLength) {
      this.displayLength = aDisplayLength;
      this.buildQuestionUI(this.questionFactory.getQuestionPhoneUI());
    }
  }
  public int getDisplayLength() {
    return this.displayLength;
  }
  public IBF_QuestionText getQuestionTextPanel() {
    return this.questionTextPanel;
  }
  public IBF_TextFieldPhone getFieldPhone() {
    return this.fieldPhone;
  }
  public IBF_QuestionIndent getQuestionIndentPanel() {
    return this.questionIndentPanel;
  }
  public IBF_ButtonNullFlavor getNullFlavorButton() {
    return this.nullFlavorButton;
  }
  /**
   * Splits a stored value such as "555-1234|IN" at the bar. The left part becomes the field text,
   * and the right part picks the radio: "IN" in any case selects international, and anything else
   * selects US. The text is set again after updatePhoneFormat has switched the field's format
   * type, so the value is the last thing applied to the field under its final format.
   */
  public void setPhone(String aPhone) {
    String 
    mPhone = IBF_UtilStr.getLeftOf(aPhone, "|", true),
    mFormatOption = IBF_UtilStr.getRightOf(aPhone, "|", false);
    this.fieldPhone.setText(mPhone);
    if (this.includeFormatOption) {
      if (mFormatOption.equalsIgnoreCase("IN")) {
        this.optionInternational.setSelected(true);
      } else {
        this.optionUS.setSelected(true);
      }
      this.updatePhoneFormat();
    }
    this.fieldPhone.setText(mPhone);
  }
  /**
   * Adds the region code only to non-blank text, so an empty field yields "" and isBlank treats it
   * as blank. For example, "555-1234" with US selected yields "555-1234|USA".
   */
  public String getPhone() {
    String mResult = this.fieldPhone.getText().trim();
    if (
    this.includeFormatOption && 
    mResult.length() > 0) {
      if (this.optionInternational.isSelected()) {
        mResult += "|" + "IN";
      } else {
        mResult += "|" + "USA";
      }
    }
    return mResult;
  }
  /**
   * With null flavors, the question counts as answered when it has either a phone or a null
   * flavor.
   */
  public boolean isBlank() {
    if (this.includeNullFlavor) {
      return 
      (this.getPhone().length() == 0 && 
      this.getNullFlavor().length() == 0);
    } else {
      return (this.getPhone().length() == 0);
    }
  }
  /**
   * Only required questions can be missing; adjustQuestionProperty drops the required flag on
   * disable, so a disabled question is not reported here.
   */
  public boolean isMissing() {
    return (this.getRequired() && this.isBlank());
  }
  public void clear() {
    this.setPhone("");
    if (this.includeNullFlavor) {
      this.nullFlavorButton.clearNF();
    }
  }
  /**
   * Returns false when there is no question data, which also keeps save and refresh from touching
   * a response. The null flavor is compared only when the phone matches the stored value, since a
   * phone difference already decides the result.
   */
  public boolean hasChanged() {
    boolean mResult = false;
    if (this.getQuestionData() != null) {
      IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
      String mText = mResponse.getText("value");
      mResult = (! this.getPhone().equals(mText));
      if (
      mResult == false && 
      this.includeNullFlavor) {
        String mNullFlavor = mResponse.getText("nullFlavor");
        mResult = (! this.getNullFlavor().equals(mNullFlavor));
      }
    }
    return mResult;
  }
  /**
   * Writes the current value, and the null flavor when included, into the question data's own
   * response properties.
   */
  public void save() {
    if (this.hasChanged()) {
      IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
      this.loadResponseProperties(mResponse);
    }
  }
  /**
   * Discards on-screen edits by reloading the stored response whenever the display differs from
   * it.
   */
  public void refresh() {
    if (this.hasChanged()) {
      IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
      this.setResponse(mResponse);
    }
  }
  /**
   * A requested enable is ignored while the text panel reports a required override. Enabling with
   * null flavors leaves the field state to updateDataEntryEnableStatus, so the field stays
   * disabled if a null flavor is set. Disabling clears the phone and the null flavor as well as
   * disabling the controls.
   */
  public void setEnabled(boolean aEnableStatus) {
    boolean mNewEnabledStatus = 
      (
      aEnableStatus && 
      ! this.questionTextPanel.getRequiredOverride()
      );
    if (mNewEnabledStatus) {
      if (this.includeNullFlavor) {
        this.nullFlavorButton.setEnabled(true);
        this.updateDataEntryEnableStatus();
      } else {
        this.fieldPhone.setEnabled(true);
        if (this.includeFormatOption) {
          this.optionInternational.setEnabled(true);
          this.optionUS.setEnabled(true);
        }
      }
    } else {
      this.fieldPhone.setEnabled(false);
      if (this.includeFormatOption) {
        this.optionInternational.setEnabled(false);
        this.optionUS.setEnabled(false);
      }
      this.clear();
      if (this.includeNullFlavor) {
        this.nullFlavorButton.clearNF();
        this.nullFlavorButton.setEnabled(false);
      }
    }
  }
  /**
   * With null flavors, the button's state stands for the question's enabled state, because the
   * field is also disabled while a null flavor is chosen.
   */
  public boolean getEnabled() {
    if (this.includeNullFlavor) {
      return this.nullFlavorButton.isEnabled();
    } else {
      return this.fieldPhone.isEnabled();
    }
  }
  public void setRequired(boolean aRequiredStatus) {
    this.questionTextPanel.setRequired(aRequiredStatus);
  }
  public boolean getRequired() {
    return this.questionTextPanel.getRequired();
  }
  public void setCitation(boolean aCitationStatus) {
    this.questionTextPanel.setCitation(aCitationStatus);
  }
  public boolean getCitation() {
    return this.questionTextPanel.getCitation();
  }
  /**
   * A value that the question data rejects against the button's filter is stored as empty. The
   * field is then enabled, or cleared and disabled, to match whether a null flavor is now set.
   */
  public void setNullFlavor(String aValue) {
    if (
    ! this.getQuestionData().validateNullFlavorValue(
      aValue, 
      this.nullFlavorButton.getListFilterNF())) {
      aValue = "";
    }
    this.nullFlavorButton.setValueNF(aValue);
    this.updateDataEntryEnableStatus();
  }
  public String getNullFlavor() {
    if (this.includeNullFlavor) {
      return this.nullFlavorButton.getValueNF();
    } else {
      return "";
    }
  }
  /**
   * Returns a new property set rather than the question data's response, so callers can read the
   * current answer without saving it.
   */
  public IBF_UtilProperties getResponse() {
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    this.loadResponseProperties(mResponse);
    return mResponse;
  }
  public String getResponseValue() {
    return this.getPhone();
  }
  public String getResponseNullFlavor() {
    return this.getNullFlavor();
  }
  public void setResponse(IBF_UtilProperties aResponse) {
    this.setPhone(aResponse.getText("value"));
    if (this.includeNullFlavor) {
      this.setNullFlavor(aResponse.getText("nullFlavor"));
    }
  }
  public void setResponseValue(String aResponse) {
    this.setPhone(aResponse);
  }
  /**
   * Property names match regardless of case, and unknown names are ignored. The "format" case sets
   * the field's format type directly, without changing which radio is selected.
   */
  public void adjustQuestionProperty(
      String aPropertyNameChange, String aPropertyValueChange) {
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      this.questionTextPanel.setQuestionText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("format")) {
      this.fieldPhone.
        setFormatType(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      this.setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      this.setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // Dropping the required flag here means a disabled, blank question is not reported missing
      // by isMissing.
      if (! this.getEnabled()) {
        this.setRequired(false);
      }
    } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      this.questionTextPanel.setHint(
        IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      this.questionTextPanel.setHintText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      this.questionTextPanel.
        setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      this.questionTextPanel.
        setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus")) {
      this.setIncludeNullFlavor(
        IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter")) {
      // Ignored when null flavors were never enabled, since the button does not exist yet.
      if (this.nullFlavorButton != null) {
        this.nullFlavorButton.setListFilterNF(aPropertyValueChange);
      }
    } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
      this.questionTextPanel.setForeground(
        IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      this.questionTextPanel.setColorStart(
        IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      this.questionTextPanel.setColorEnd(
        IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
  }
  /**
   * Does nothing while the question is disabled. Otherwise a non-empty null flavor clears and
   * disables the field and radios, and an empty one enables them again.
   */
  private void updateDataEntryEnableStatus() {
    if (this.getEnabled()) {
      if (
      this.includeNullFlavor && 
      this.nullFlavorButton.getValueNF().length() > 0) {
        this.fieldPhone.setText("");
        this.fieldPhone.setEnabled(false);
        if (this.includeFormatOption) {
          this.optionInternational.setEnabled(false);
          this.optionUS.setEnabled(false);
        }
      } else {
        this.fieldPhone.setEnabled(true);
        if (this.includeFormatOption) {
          this.optionInternational.setEnabled(true);
          this.optionUS.setEnabled(true);
        }
      }
    }
  }
  /**
   * The nullFlavor key is written only when null flavors are included; without them, any existing
   * key in the target is left as it was.
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    aResponse.setText("value", this.getPhone());
    if (this.includeNullFlavor) {
      aResponse.setText("nullFlavor", this.getNullFlavor());
    }
  }
  /**
   * Keeps the extension half of the current format type and swaps only the US/international half
   * from the selected option. For example, US with extension becomes international with extension
   * when international is selected, and international becomes US when US is selected.
   */
  private void updatePhoneFormat() {
    boolean mIncludesExtension = 
    (
    (this.fieldPhone.getFormatType() == IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT) || 
    (this.fieldPhone.getFormatType() == IBF_ValidFormatPhone.PHONE_FORMAT_NON_US_EXT)
    );
    int mFormatMask;
    if (this.optionUS.isSelected()) {
      if (mIncludesExtension) {
        mFormatMask = IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT;
      } else {
        mFormatMask = IBF_ValidFormatPhone.PHONE_FORMAT_US;
      }
    } else {
      if (mIncludesExtension) {
        mFormatMask = IBF_ValidFormatPhone.PHONE_FORMAT_NON_US_EXT;
      } else {
        mFormatMask = IBF_ValidFormatPhone.PHONE_FORMAT_NON_US;
      }
    }
    this.fieldPhone.setFormatType(mFormatMask);
  }
  
  /**
   * Both radios share this listener type; a click recomputes the format type from whichever radio
   * is now selected.
   */
  public class PhoneFormatOptionActionListener
    implements ActionListener
  {
    public void actionPerformed(ActionEvent aActionEvent) {
      if (! IBF_QuestionPhone.this.actionOverride) {
        IBF_QuestionPhone.this.updatePhoneFormat();
      }
    }
  } 
  /**
   * Attached only by the data constructor, so enableRuleProcess and validRuleProcess are loaded
   * before it ever runs.
   */
  private class TextDocumentListener 
    implements DocumentListener {
    
    public void insertUpdate(DocumentEvent e) {
      this.checkRules();
      this.checkTextNullFlavorStatus();
    }
    
    public void removeUpdate(DocumentEvent e) {
      this.checkRules();
      this.checkTextNullFlavorStatus();
    }
    
    public void changedUpdate(DocumentEvent e) {
      this.checkRules();
      this.checkTextNullFlavorStatus();
    }
    
    /**
     * Typing a phone number removes any chosen null flavor, which keeps the two answers exclusive.
     */
    private void checkTextNullFlavorStatus() {
      if (
      IBF_QuestionPhone.this.includeNullFlavor && 
      IBF_QuestionPhone.this.getPhone().length() > 0) {
        IBF_QuestionPhone.this.nullFlavorButton.clearNF();
      }
    }
    
    /**
     * Rules run when processing is enabled and either no pattern is set, the phone is blank, or
     * the whole of getPhone matches the pattern; a partial match does not count. The matched text
     * includes any "|IN" or "|USA" suffix. For example, without the format option and with pattern
     * \d{3}-\d{4}, "555-1234" runs the rules and "555-12" does not.
     */
    private void checkRules() {
      boolean mProcessRules = IBF_QuestionPhone.this.enableRuleProcess;
      if (
        mProcessRules && 
        IBF_QuestionPhone.this.validRuleProcess.length() > 0 &&
        IBF_QuestionPhone.this.getPhone().length() > 0) {
        Pattern mPattern = Pattern.compile(IBF_QuestionPhone.this.validRuleProcess);
        Matcher mMatcher = mPattern.matcher(IBF_QuestionPhone.this.getPhone());
        mProcessRules = mMatcher.matches();
      }
      if (mProcessRules) {
        // Walks up the parent chain to the nearest IBF_QuestionForm and stops there; with no such
        // ancestor, nothing runs.
        Container mContainer = IBF_QuestionPhone.this.getParent();
        while (mContainer != null) {
          if (mContainer instanceof IBF_QuestionForm) {
            ((IBF_QuestionForm)mContainer).applyQuestionRules(IBF_QuestionPhone.this.getPhone(), 
              IBF_QuestionPhone.this.getQuestionData());
            IBF_RuleManager mRuleManager 
              = IBF_RuleManager.getInstance();
            // The shared rule manager is used only when no form is already set on it, and it is
            // reset to null afterwards. A rule run already in progress is therefore not replaced,
            // and the next edit can run the rules again.
            if (mRuleManager.getQuestionForm() == null) {
              mRuleManager.setQuestionForm(
                (IBF_QuestionForm)mContainer);
              mRuleManager.processQuestionRules(IBF_QuestionPhone.this.getQuestionData().getQuestionCode());
              mRuleManager.setQuestionForm(null);
            }
            return;
          }
          mContainer = mContainer.getParent();
        }
      }
    }
  }
}
