package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;

import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This is the IBF Reference ID Question class.
 */
public class IBF_QuestionReferenceID extends IBF_Question implements IBF_QuestionDataEntryInterface
{
  /** Constant for FEI Field type. */
  public static final int FIELD_FEI_TYPE = 0;
  /** Constant for CFN Field type. */
  public static final int FIELD_CFN_TYPE = 1;
  /** Constant for Registration Number Field type. */
  public static final int FIELD_REGISTRATION_TYPE = 2;
  /** Constant for Owner Number Field type. */
  public static final int FIELD_OWNER_TYPE = 3;
  /** Constant for D-U-N-S Field type. */
  public static final int FIELD_DUNS_TYPE = 4;

  /** Constant for FEI Field caption. */
  public static final String FIELD_FEI_CAPTION="FDA Establishment Identifier (FEI)";
  /** Constant for CFN Field caption. */
  public static final String FIELD_CFN_CAPTION="Central File Number (CFN)";
  /** Constant for Registration Number Field caption. */
  public static final String FIELD_REGISTRATION_CAPTION="Registration Number";
  /** Constant for Owner Number Field caption. */
  public static final String FIELD_OWNER_CAPTION="Owner/Operator Number";
  /** Constant for D-U-N-S Field caption. */
  public static final String FIELD_DUNS_CAPTION="D&B D-U-N-S Number";

  /** This is the question text reference object. */
  private IBF_QuestionText questionTextPanel;
  /** This is the question indent reference object. */
  private IBF_QuestionIndent questionIndentPanel;
  /** This is the text field. */
  private IBF_TextFieldBasic fieldText;
  /** This is the indent include status. */
  private boolean includeIndent;
  /** This is the hint include status. */
  private boolean includeHint;
  /** This is the display length value. */
  private int displayLength;
  /** This is the question border object. */
  private Border questionBorder;
  /** This is the read only status. */
  private boolean readOnlyStatus;
  /** This is the rule processing enabled status. */
  private boolean enableRuleProcess;
  /** This is the reference number type. */
  private int referenceType;

  /**
   * This is the generic constructor for the class.
   */
  public IBF_QuestionReferenceID()
  {
    // Delegates with an empty question text, no border, display length 0 and no indentation.
    this("",null,0,false);
  }
  // Constructor

  /**
   * This is the parameterized constructor for the class with question text and question border.
   *
   * @param  aQuestionText this is the question text.
   * @param  aQuestionBorder this is the question border object.
   */
  public IBF_QuestionReferenceID(String aQuestionText, Border aQuestionBorder)
  {
    this(aQuestionText,aQuestionBorder,0,false);
  }
  // Constructor

  /**
   * This is the parameterized constructor for the class with question text, question border, and display length.
   *
   * @param  aQuestionText this is the question text.
   * @param  aQuestionBorder this is the question border object.
   * @param  aDisplayLength this is the display length.
   */
  public IBF_QuestionReferenceID(String aQuestionText, Border aQuestionBorder, int aDisplayLength)
  {
    this(aQuestionText,aQuestionBorder,aDisplayLength,false);
  }
  // Constructor

  /**
   * This is the parameterized constructor for the class with question text, question border, display length, and indent include status.
   *
   * @param  aQuestionText this is the question text.
   * @param  aQuestionBorder this is the question border object.
   * @param  aDisplayLength this is the display length.
   * @param  aIncludeIndent this is the indent include status.
   */
  public IBF_QuestionReferenceID(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent)
  {
    questionBorder = aQuestionBorder;
    includeIndent = aIncludeIndent;
    displayLength = aDisplayLength;
    readOnlyStatus = false;
    // Assigned before setReferenceType so the field is already FEI even though the setter assigns
    // it again.
    referenceType = FIELD_FEI_TYPE;
    questionTextPanel = new IBF_QuestionText(aQuestionText,aQuestionBorder);
    // Must run after questionTextPanel is built, as the selected panel refers to it.
    setQuestionSelectedPanel(questionTextPanel);
    fieldText = new IBF_TextFieldBasic();
    fieldText.addMouseListener(new IBF_TextEditPopupMenu(fieldText));
    setComponentScrollFocus(fieldText);
    // Must come after fieldText is created, because setReferenceType configures that field.
    setReferenceType(FIELD_FEI_TYPE);
    if (includeIndent)
    {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }
    // The UI is built last, once every panel and field the factory lays out exists. The indent
    // panel exists only when indentation was requested.
    buildQuestionUI(questionFactory.getQuestionReferenceIDUI());
  }
  // Constructor

  /**
   * This is the parameterized constructor for the class with question data.
   *
   * @param  aQuestionData this is the question data object.
   */
  public IBF_QuestionReferenceID(IBF_QuestionData aQuestionData)
  {
    // Question data is stored first so later steps, including setResponse and rule checks, can
    // read it.
    setQuestionData(aQuestionData);
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    // Configuration keys are read by name. The config and response objects must be non-null.
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    displayLength = mConfig.getInt("displayLength");
    readOnlyStatus = mConfig.getBoolean("readOnlyStatus");
    enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
    // Custom colours apply only when every one of the three strings is exactly 9 characters, three
    // digits per channel. A shorter or longer value in any one of them falls back to the default
    // text panel.
    if ((mColorCustom) && 
      (mColorBackgroundStart.length() == 9) &&
      (mColorBackgroundEnd.length() == 9) &&
      (mColorForeground.length() == 9))
    {
       // Each 9-character string splits into red, green and blue at offsets 0-3, 3-6 and 6-9, e.g.
       // "255128000" gives (255,128,0). java.awt.Color throws IllegalArgumentException if a parsed
       // channel falls outside 0-255.
       Color mForeground = new Color(
         IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
         IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
         IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
       Color mBackgroundStart = new Color(
         IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
         IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
         IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
       Color mBackgroundEnd = new Color(
         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));    
       questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
       questionBorder,mConfig.getBoolean("responseRequired"),
       mConfig.getBoolean("responseCritical"),
       includeHint,false,mForeground,mBackgroundStart,mBackgroundEnd);
    }
    else
    {
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),questionBorder,
      mConfig.getBoolean("responseRequired"),mConfig.getBoolean("responseCritical"),includeHint);
    }
    // The question code, override, citation and parent are set before the panel is registered as
    // selected.
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);
    if (includeIndent)
    {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }
    if (includeHint)
    {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    // Only this constructor attaches the rule-checking document listener and the data-entry
    // callback.
    fieldText = new IBF_TextFieldBasic();
    fieldText.addMouseListener(new IBF_TextEditPopupMenu(fieldText));
    fieldText.getDocument().addDocumentListener(new TextDocumentListener());
    fieldText.setDataEntryOwnerCallBack(this);
    // Case conversion mode 1 is applied to entered text.
    fieldText.setCaseConversion(1);
    setComponentScrollFocus(fieldText);
    // The configured "format" value selects one of the FIELD_*_TYPE constants.
    setReferenceType(mConfig.getInt("format"));
    // The stored response is loaded after the reference type is set, so the field's limits are
    // already in place. This runs while the listener is attached, so rule checks may fire now if
    // enabled.
    setResponse(mResponse);
    // Enabled status is applied after readOnlyStatus is read, because setEnabled branches on it.
    setEnabled(mConfig.getBoolean("enabledStatus"));
    buildQuestionUI(questionFactory.getQuestionReferenceIDUI());
  }
  // Constructor

  /**
   * This method gets the type for the question object.
   *
   * @return
   */
  @Override
  public String getQuestionType()
  {
    // This type code identifies reference-ID questions.
    return "REFERENCE_ID";
  }
  // getQuestionType

  /**
   * This method sets the reference number type.
   *
   * @param aReferenceType this is the reference number type
   */
  public void setReferenceType(int aReferenceType)
  {
    // Each type sets the field's description, length bounds and entry check. FEI allows 7 to 10
    // characters and CFN 5 to 7. Registration and owner allow 0 to 10 with check 0. D-U-N-S must
    // be exactly 9. Any other value updates referenceType but leaves the previous field settings
    // in place.
    referenceType = aReferenceType;
    if (referenceType == FIELD_FEI_TYPE)
    {
      fieldText.setDescription("FEI Reference Number");
      fieldText.setMinLength(7);
      fieldText.setMaxLength(10);
      fieldText.setValidEntryCheck(1);
    }
    else if (referenceType == FIELD_CFN_TYPE)
    {
      fieldText.setDescription("CFN Reference Number");
      fieldText.setMinLength(5);
      fieldText.setMaxLength(7);
      fieldText.setValidEntryCheck(1);
    }
    else if (referenceType == FIELD_REGISTRATION_TYPE)
    {
      fieldText.setDescription("Registration Reference Number");
      fieldText.setMinLength(0);
      fieldText.setMaxLength(10);
      fieldText.setValidEntryCheck(0);
    }
    else if (referenceType == FIELD_OWNER_TYPE)
    {
      fieldText.setDescription("Owner/Oper Reference Number");
      fieldText.setMinLength(0);
      fieldText.setMaxLength(10);
      fieldText.setValidEntryCheck(0);
    }
    else if (referenceType == FIELD_DUNS_TYPE)
    {
      fieldText.setDescription("D-U-N-S Reference Number");
      fieldText.setMinLength(9);
      fieldText.setMaxLength(9);
      fieldText.setValidEntryCheck(1);
    }
  }
  // setReferenceType

  /**
   * This method gets the reference number type.
   *
   * @return
   */
  public int getReferenceType()
  {
    return referenceType;
  }
  // getReferenceType

  /**
   * This method checks if the question can get focus.
   *
   * @return
   */
  @Override
  public boolean canRequestFocus()
  {
    return true;
  }
  // canRequestFocus

  /**
   * This method checks if the question is currently focusable.
   *
   * @return
   */
  @Override
  public boolean isCurrentlyFocusable()
  {
    // Focusability follows the field's enabled state. An enabled read-only question is shown in
    // view-only mode and stays focusable.
    return fieldText.isEnabled();
  }
  // isCurrentlyFocusable

  /**
   * This method sets the initial focus for the question.
   */
  @Override
  public void setInitialFocus()
  {
    fieldText.requestFocusInWindow();
  }
  // setInitialFocus

  /**
   * This method sets the question border.
   *
   * @param  aQuestionBorder this is the question border.
   */
  public void setQuestionBorder(Border aQuestionBorder)
  {
    // The UI is rebuilt only on an actual change. Borders are compared by identity, not equality.
    if (questionBorder != aQuestionBorder)
    {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionReferenceIDUI());
    }
  }
  // setQuestionBorder

  /**
   * This method gets the question border.
   *
   * @return
   */
  public Border getQuestionBorder()
  {
    return questionBorder;
  }
  // getQuestionBorder

  /**
   * This method sets the indent include status.
   *
   * @param  aIncludeIndent this is the indent include status.
   */
  public void setIncludeIndent(boolean aIncludeIndent)
  {
    // The indent panel is created only in constructors. Turning indentation on later rebuilds the
    // UI without creating questionIndentPanel here.
    if (includeIndent != aIncludeIndent)
    {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionReferenceIDUI());
    }
  }
  // setIncludeIndent

  /**
   * This method gets the indent incldue status.
   *
   * @return
   */
  public boolean getIncludeIndent()
  {
    return includeIndent;
  }
  // getIncludeIndent

  /**
   * This method sets the hint status.
   *
   * @param  aHintStatus this is the hint status.
   */
  public void setHintStatus(boolean aHintStatus)
  {
    questionTextPanel.setHint(aHintStatus);
  }
  // setHintStatus

  /**
   * This method gets the hint status.
   *
   * @return
   */
  public boolean getHintStatus()
  {
    return questionTextPanel.getHint();
  }
  // getHintStatus

  /**
   * This method sets the hint text.
   *
   * @param  aHintText this is the hint text.
   */
  public void setHintText(String aHintText)
  {
    questionTextPanel.setHintText(aHintText);
  }
  // setHintText

  /**
   * This method gets the hint text.
   *
   * @return
   */
  public String getHintText()
  {
    return questionTextPanel.getHintText();
  }
  // getHintText
  
  /**
   * This method sets the hint text style.
   *
   * @param  aHintTextStyle this is the hint text style.
   */
  public void setHintTextStyle(int aHintTextStyle)
  {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }
  // setHintTextStyle

  /**
   * This method gets the hint text style.
   *
   * @return the hint text style
   */
  public int getHintTextStyle()
  {
    return questionTextPanel.getHintTextStyle();
  }
  // getHintTextStyle
    
  /**
   * This method sets the hint dialog size.
   *
   * @param  aHintDialogSize this is the hint dialog size.
   */
  public void setHintDialogSize(int aHintDialogSize)
  {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }
  // setHintDialogSize

  /**
   * This method gets the hint dialog size.
   *
   * @return the hint dialog size
   */
  public int getHintDialogSize()
  {
    return questionTextPanel.getHintDialogSize();
  }
  // getHintDialogSize
  
  /**
   * This method sets the display length.
   *
   * @param  aDisplayLength this is the display length.
   */
  public void setDisplayLength(int aDisplayLength)
  {
    // The layout is rebuilt only when the length actually changes.
    if (displayLength != aDisplayLength)
    {
      displayLength = aDisplayLength;
      buildQuestionUI(questionFactory.getQuestionReferenceIDUI());
    }
  }
  // setDisplayLength

  /**
   * This method gets the display length.
   *
   * @return
   */
  public int getDisplayLength()
  {
    return displayLength;
  }
  // getDisplayLength

  /**
   * This method gets the question text panel object reference.
   *
   * @return
   */
  public IBF_QuestionText getQuestionTextPanel()
  {
    return questionTextPanel;
  }
  // getQuestionTextPanel

  /**
   * This method gets the question indent panel object reference.
   *
   * @return
   */
  public IBF_QuestionIndent getQuestionIndentPanel()
  {
    return questionIndentPanel;
  }
  // getQuestionIndentPanel

  /**
   * This method gets the field text object reference.
   *
   * @return
   */
  public IBF_TextFieldBasic getFieldText()
  {
    return fieldText;
  }
  // getFieldText

  /**
   * This method sets the text value for the field.
   *
   * @param  aText this is the text value.
   */
  public void setText(String aText)
  {
    fieldText.setText(aText);
  }
  // setText

  /**
   * This method gets the text value for the field.
   *
   * @return
   */
  public String getText()
  {
    // Leading and trailing whitespace is trimmed. Blank checks, change detection and saved values
    // all see the trimmed text.
    return fieldText.getText().trim();
  }
  // getText

  /**
   * This method checks if the question is blank.
   *
   * @return
   */
  @Override
  public boolean isBlank()
  {
    // Whitespace-only input counts as blank because getText() trims.
    return (getText().length() == 0);
  }
  // isBlank

  /**
   * This method checks if the question is missing.
   *
   * @return
   */
  @Override
  public boolean isMissing()
  {
    // A question counts as missing only when it is required and its trimmed text is empty.
    return getRequired() && isBlank();
  }
  // isMissing

  /**
   * This method clears the question values.
   */
  @Override
  public void clear()
  {
    // Clearing sets the field to empty text, which also fires the document listener.
    setText("");
  }
  // clear

  /**
   * This method checks if the question has changed.
   *
   * @return
   */
  @Override
  public boolean hasChanged()
  {
    // Compares the trimmed field text with the stored "value". Questions built without question
    // data never report a change, so save() and refresh() do nothing for them.
    boolean mResult=false;
    if (getQuestionData() != null)
    {
      IBF_UtilProperties mResponse=getQuestionData().getResponse();
      String mText=mResponse.getText("value");
      mResult=!getText().equals(mText);
    }
    return mResult;
  }
  // hasChanged

  /**
   * This method save the question changes.
   */
  @Override
  public void save()
  {
    // save() relies on hasChanged() being true only when question data exists, so
    // getQuestionData() below is non-null.
    if (hasChanged())
    {
      IBF_UtilProperties mResponse=getQuestionData().getResponse();
      IBF_ChangeLogManager mChangeLogManager=IBF_ChangeLogManager.getInstance();
      // The old value is read before loadResponseProperties overwrites it, so the change log
      // records both the previous and the new text.
      if (mChangeLogManager.getChangeTrackingStatus())
      {
        getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,getChangeSource(),mResponse.getText("value"),getText());
      }
      loadResponseProperties(mResponse);
    }
  }
  // save

  /**
   * This method refreshes the question.
   */
  @Override
  public void refresh()
  {
    // Discards unsaved edits by reloading the stored response into the field, but only when the
    // text differs.
    if (hasChanged())
    {
      IBF_UtilProperties mResponse=getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }
  // refresh

  /**
   * This method sets the enabled status.
   *
   * @param  aEnableStatus this is the enabled status.
   */
  @Override
  public void setEnabled(boolean aEnableStatus)
  {
    // A required-override on the text panel forces the field off whatever the caller asks.
    // Read-only questions also switch display mode after the field's enabled flag is set.
    boolean mNewEnabledStatus = aEnableStatus && (!questionTextPanel.getRequiredOverride());
    if (mNewEnabledStatus)
    {
      if (readOnlyStatus)
      {
        fieldText.setEnabled(true);
        fieldText.setDisplayMode(IBF_DataEntryHandler.VIEW_ONLY_MODE);
      }
      else
      {
        fieldText.setEnabled(true);
      }
    }
    else
    {
      if (readOnlyStatus)
      {
        fieldText.setEnabled(false);
        fieldText.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
      }
      else
      {
        fieldText.setEnabled(false);
      }
    }
  }
  // setEnabled

  /**
   * This method gets the enabled status.
   *
   * @return
   */
  @Override
  public boolean getEnabled()
  {
    return fieldText.isEnabled();
  }
  // getEnabled

  /**
   * This method sets the required status.
   *
   * @param  aRequiredStatus this is the required status.
   */
  @Override
  public void setRequired(boolean aRequiredStatus)
  {
    questionTextPanel.setRequired(aRequiredStatus);
  }
  // setRequired

  /**
   * This method gets the required status.
   *
   * @return
   */
  @Override
  public boolean getRequired()
  {
    return questionTextPanel.getRequired();
  }
  // getRequired

  /**
   * This method sets the citation status.
   *
   * @param  aCitationStatus this is the citation status.
   */
  @Override
  public void setCitation(boolean aCitationStatus)
  {
    questionTextPanel.setCitation(aCitationStatus);
  }
  // setCitation

  /**
   * This method gets the citation status.
   *
   * @return
   */
  @Override
  public boolean getCitation()
  {
    return questionTextPanel.getCitation();
  }
  // getCitation

  /**
   * This method sets the null flavor value.
   *
   * @param  aValue the null flavor value.
   */
  @Override
  public void setNullFlavor(String aValue) {}
  // setNullFlavor

  /**
   * This method gets the null flavor value.
   *
   * @return
   */
  @Override
  public String getNullFlavor()
  {
    return "";
  }
  // getNullFlavor

  /**
   * This method gets the property response object.
   *
   * @return
   */
  @Override
  public IBF_UtilProperties getResponse()
  {
    // A new properties object holding only "value" is built on each call, so changes to it do not
    // reach the question.
    IBF_UtilProperties mResponse=new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }
  // getResponse

  /**
   * This method gets the response value.
   *
   * @return
   */
  @Override
  public String getResponseValue()
  {
    return getText();
  }
  // getResponseValue

  /**
   * This method gets the response null flavor.
   *
   * @return
   */
  @Override
  public String getResponseNullFlavor()
  {
    return getNullFlavor();
  }
  // getResponseNullFlavor

  /**
   * This method sets the property response.
   *
   * @param  aResponse the property response object
   */
  @Override
  public void setResponse(IBF_UtilProperties aResponse)
  {
    // The response must carry a "value" entry. The listener attached in the data constructor runs
    // rules on this change.
    setText(aResponse.getText("value"));
  }
  // setResponse

  /**
   * This method sets the response value.
   *
   * @param  aResponse the response value
   */
  @Override
  public void setResponseValue(String aResponse)
  {
    setText(aResponse);
  }
  // setResponseValue

  /**
   * This method adjusts a question property name and value.
   *
   * @param  aPropertyNameChange this is the property name.
   * @param  aPropertyValueChange this is the property value.
   */
  @Override
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
  {
    // Property names match without regard to case. Unknown names are ignored.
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
      // Disabling a question also drops its required flag, so a disabled question cannot later be
      // reported as missing.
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
  // adjustQuestionProperty

  /**
   * This method loads the response properties.
   *
   * @param  aResponse the response object.
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse)
  {
    // Writes only the trimmed text under "value", leaving the response's other entries as they
    // are.
    aResponse.setText("value",getText());
  }
  // loadResponseProperties

  /**
   * This the document listener class for monitoring text changes
   * and checking rules for the response.
   */
  private class TextDocumentListener implements DocumentListener
  {
    @Override
    public void insertUpdate(DocumentEvent e)
    {
      checkRules();
    }
    // insertUpdate

    @Override
    public void removeUpdate(DocumentEvent e)
    {
      checkRules();
    }
    // removeUpdate

    @Override
    public void changedUpdate(DocumentEvent e)
    {
      checkRules();
    }
    // changedUpdate

    private void checkRules()
    {
      // Rules run on every insert, remove or attribute change, so each keystroke re-evaluates them
      // while enableRuleProcess is true. The no-argument and text/border constructors never set
      // the flag, so it stays false there.
      if (enableRuleProcess)
      {
        // Walks up the Swing hierarchy to the nearest IBF_QuestionForm ancestor. If none is found,
        // for example before the question is added to a form, nothing is applied.
        Container mContainer = IBF_QuestionReferenceID.this.getParent();
        while (mContainer != null)
        {
          if (mContainer instanceof IBF_QuestionForm)
          {
            ((IBF_QuestionForm)mContainer).applyQuestionRules(IBF_QuestionReferenceID.this.getText(),IBF_QuestionReferenceID.this.getQuestionData());
            IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
            // The rule manager holds one form at a time. It is bound to this form only when no
            // other form is bound, and it is cleared straight after processing. An already bound
            // form makes this event skip processRules and keep the other binding.
            if (mRuleManager.getQuestionForm() == null)
            {
              mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
              mRuleManager.processQuestionRules(IBF_QuestionReferenceID.this.getQuestionData().getQuestionCode());
              mRuleManager.setQuestionForm(null);
            }
            // Only the innermost enclosing form receives the rules.
            break;
          }
          mContainer = mContainer.getParent();
        }
      }
    }
    // checkRules
  }
  // TextDocumentListener class
}
// IBF_QuestionReferenceID class
