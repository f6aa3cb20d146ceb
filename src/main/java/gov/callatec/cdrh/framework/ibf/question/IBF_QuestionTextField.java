package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_DialogEditorHTMLInsertSymbol;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class is a panel which contains a question text and data entry field.
 *    
 */
public class IBF_QuestionTextField extends IBF_Question implements IBF_QuestionDataEntryInterface
{
 //------------------------------------------------- 
 // constants
 //-------------------------------------------------
 public static final int      ALIGN_SIDE             = 0;                  // SIDE
 public static final int      ALIGN_BELOW            = 1;                  // BELOW

 //------------------------------
 // instance variables
 //------------------------------

 // data entry 
 private IBF_QuestionText      questionTextPanel; 
 private IBF_QuestionIndent    questionIndentPanel;
 private IBF_ButtonNullFlavor  nullFlavorButton;
 private IBF_TextFieldBasic    fieldText;
 private IBF_Button            symbolButton;

 // control
 private int                  responseAlignment;
 private boolean              showQuestionText;
 private boolean              includeIndent;
 private boolean              includeHint;
 private boolean              includeSymbolsOption;
 private boolean              includeNullFlavor;
 private int                  displayLength;
 private int                  displayLengthQuestionText;
 private Border               questionBorder;
 private String               defaultValue;
 private boolean              disabledClear;
 private boolean              defaultReset;
 private boolean              readOnlyStatus;
 private boolean              enableRuleProcess;
 private String               validRuleProcess;
 
 
 //------------------------------------------------- 
 // constructor methods
 //-------------------------------------------------
 /**
  * Constructs a data entry question panel with default control parameters.
  */
 public IBF_QuestionTextField()
 {
  this("",IBF_UtilGUI.getQuestionBorder(),ALIGN_SIDE,0,false,false,null,null,null);
 }


 /**
  * Constructs a data entry question panel with only a question text parameter.
  */
 public IBF_QuestionTextField(String aQuestionText, Border aQuestionBorder)
 {
  this(aQuestionText,aQuestionBorder,ALIGN_SIDE,0,false,false,null,null,null);
 }


 /**
  * Constructs a data entry question panel with question text and basic style parameters.
  */
 public IBF_QuestionTextField(String aQuestionText, Border aQuestionBorder, int aResponseAlignment)
 {
  this(aQuestionText,aQuestionBorder,aResponseAlignment,0,false,false,null,null,null);
 }


 /**
  * Constructs a data entry question panel with question text and style parameters.
  */
 public IBF_QuestionTextField(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength)
 {
  this(aQuestionText,aQuestionBorder,aResponseAlignment,aDisplayLength,false,false,null,null,null);
 }


 /**
  * Constructs a data entry question panel with question text and style parameters.
  */
 public IBF_QuestionTextField(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent)
 {
  this(aQuestionText,aQuestionBorder,aResponseAlignment,aDisplayLength,aIncludeIndent,false,null,null,null);
 }


 /**
  * Constructs a data entry question panel with question text and style parameters.
  */
 public IBF_QuestionTextField(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeSymbolsDialog)
 {
  this(aQuestionText,aQuestionBorder,aResponseAlignment,aDisplayLength,aIncludeIndent,aIncludeSymbolsDialog,null,null,null);
 }


 /**
  * Constructs a data entry question panel with question text and style parameters.
  */
 public IBF_QuestionTextField(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeSymbolsDialog, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
 {
  // configuration variables
  questionBorder = aQuestionBorder;
  responseAlignment = aResponseAlignment;
  includeIndent = aIncludeIndent;
  displayLength = aDisplayLength;
  includeSymbolsOption = aIncludeSymbolsDialog;
  showQuestionText = true;
  readOnlyStatus = false;
  defaultValue = "";
  disabledClear = true;
  defaultReset = true;
  enableRuleProcess = false;
  includeNullFlavor = false;  

  // question panel
  questionTextPanel = new IBF_QuestionText(aQuestionText,aQuestionBorder,false,false,false,false,aColorForeground,aColorBackgroundStart,aColorBackgroundEnd);
  // The basic constructor builds no null flavor button, no hint and no document listener, and
  // never loads a response, so rule processing and null flavor stay off.
  setQuestionSelectedPanel(questionTextPanel);

  // data entry fields
  fieldText = new IBF_TextFieldBasic();
  fieldText.addMouseListener(new IBF_TextEditPopupMenu(fieldText));
  setComponentScrollFocus(fieldText);

  // data entry action buttons
  if (includeSymbolsOption)
  {
   // The button exists only when the option is set at construction. Turning the option on later
   // with setIncludeSymbolsOption rebuilds the layout but creates no button.
   symbolButton = new IBF_Button(new DisplaySymbolsDialog());
   setComponentScrollFocus(symbolButton);
  }

  // setup indent panel
  if (includeIndent)
  {
   // The indent panel is created only at construction; turning indent on later through
   // setIncludeIndent leaves it null.
   questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
  }

  // add question data entry panel
  buildQuestionUI(questionFactory.getQuestionTextFieldUI());
 }


 /**
  * Constructs a data entry question panel which uses a question data object as the core parameter set.
  */
 public IBF_QuestionTextField(IBF_QuestionData aQuestionData)
 {
  // set question data reference
  setQuestionData(aQuestionData);

  // retrieve question config
  IBF_UtilProperties mConfig = aQuestionData.getConfig();
  IBF_UtilProperties mResponse = aQuestionData.getResponse();

  // set question and response panel dimensions
  questionBorder = IBF_UtilGUI.getQuestionBorder();

  // source config: general
  responseAlignment = mConfig.getInt("alignment");
  showQuestionText = mConfig.getBoolean("questionTextShowStatus");
  includeIndent = mConfig.getBoolean("indentInclude");
  includeHint = mConfig.getBoolean("hintInclude");
  includeSymbolsOption = mConfig.getBoolean("enableSymbols");
  includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
  displayLength = mConfig.getInt("displayLength");
  displayLengthQuestionText = mConfig.getInt("displayLengthQuestion");
  readOnlyStatus = mConfig.getBoolean("readOnlyStatus");
  defaultValue = mConfig.getText("defaultStandard");
  disabledClear = mConfig.getBoolean("disabledClear");
  defaultReset = mConfig.getBoolean("defaultReset");
  enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
  validRuleProcess = mConfig.getText("validRuleProcess");

  // question color configuration logic
  boolean mColorCustom = mConfig.getBoolean("colorCustom");
  String mColorForeground = mConfig.getText("colorForeground");
  String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
  String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

  // question text
  if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9)
  {
   // Each color string packs three zero-padded 3-digit components, R, G and B, so "255128000"
   // gives Color(255,128,0). All three strings must be exactly 9 characters or the default colors
   // are used; a component outside 0-255 makes Color throw IllegalArgumentException.
   Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));

   Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));

   Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

   questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),questionBorder,mConfig.getBoolean("responseRequired"),mConfig.getBoolean("responseCritical"),includeHint,false,mForeground,mBackgroundStart,mBackgroundEnd);
  }
  else
  {
   questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),questionBorder,mConfig.getBoolean("responseRequired"),mConfig.getBoolean("responseCritical"),includeHint);
  }
  questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
  questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
  questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
  questionTextPanel.setParentQuestion(this);
  setQuestionSelectedPanel(questionTextPanel);


  // setup indent panel
  if (includeIndent)
  {
   questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
  }

  // setup null flavor button
  if (includeNullFlavor)
  {
   nullFlavorButton = new IBF_ButtonNullFlavor(this);
   nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
   setComponentScrollFocus(nullFlavorButton);
  }
  else
  {
   nullFlavorButton = null;
  }

  // setup hint properties
  if (includeHint)
  {
   questionTextPanel.setHintText(mConfig.getText("hintText"));
   questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
   questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
  }


  // data entry fields
  fieldText = new IBF_TextFieldBasic();
  fieldText.addMouseListener(new IBF_TextEditPopupMenu(fieldText));
  // Only the data-driven constructor attaches the document listener, so panels built from plain
  // question text never run rules or null flavor clearing on typing.
  fieldText.getDocument().addDocumentListener(new TextDocumentListener());
  setComponentScrollFocus(fieldText);

  // data entry action buttons
  if (includeSymbolsOption)
  {
   symbolButton = new IBF_Button(new DisplaySymbolsDialog());
   setComponentScrollFocus(symbolButton);
  }

  // text field validation
  fieldText.setMinLength(mConfig.getInt("minResponseLength"));
  fieldText.setMaxLength(mConfig.getInt("maxResponseLength"));
  fieldText.setValidEntryCheck(mConfig.getInt("responseValidEntryCheck"));
  fieldText.setCaseConversion(mConfig.getInt("responseCaseConversion"));
  fieldText.setIllegalCharList(mConfig.getText("illegalCharList"));
  fieldText.setIllegalCharListMessage(mConfig.getText("illegalCharListMessage"));
  fieldText.setValidRegularExpression(mConfig.getText("validRegExp"));
  fieldText.setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
  fieldText.setInvalidRegularExpressionMessage(mConfig.getText("invalidRegExpMessage"));
  fieldText.setDataEntryOwnerCallBack(this);

  // set question data
  setResponse(mResponse);
  // Must come after nullFlavorButton and fieldText exist because setEnabled touches both.
  setEnabled(mConfig.getBoolean("enabledStatus"));

  // add question ui panel
  buildQuestionUI(questionFactory.getQuestionTextFieldUI());

 }


 //------------------------------------------------- 
 // public methods
 //-------------------------------------------------
 
 /**
  * Returns type of question data entry panel.
  */
 public String getQuestionType()
 {
  return "TEXTFIELD";
 }


 /**
  * Override superclass method and return true, object can receive keyboard focus.
  */
 public boolean canRequestFocus()
 {
  return true;
 }


 /**
  * Return true if component is currently focusable.
  */
 public boolean isCurrentlyFocusable()
 {
  // When a null flavor button is present it stays usable even while the text field is locked by a
  // chosen null flavor, so its state stands for the whole panel.
  if (includeNullFlavor)
   return nullFlavorButton.isEnabled();
  else
   return fieldText.isEnabled();
 }


 /**
  * Set initial window focus for question component.
  */
 public void setInitialFocus()
 {
  if (fieldText.isEnabled())
  {
   fieldText.requestFocusInWindow();
  }
  else if (includeNullFlavor)
  {
   nullFlavorButton.requestFocusInWindow();
  }
 }


 /**
  * Set alignment style of question response components.
  */
 public void setResponseAlignment(int aResponseAlignment)
 {
  // Every layout setter rebuilds the whole panel, but only when the value actually changes.
  if (responseAlignment != aResponseAlignment)
  {
   // reset value and rebuild question panel
   responseAlignment = aResponseAlignment;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }

 
 /**
  * Return question response alignment.
  */
 public int getResponseAlignment()
 {
  return responseAlignment;
 }

 
 /**
  * Set border factory type of aligned question panel.
  */
 public void setQuestionBorder(Border aQuestionBorder)
 {
  if (questionBorder != aQuestionBorder)
  {
   // reset value and rebuild question panel
   questionBorder = aQuestionBorder;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }

 
 /**
  * Return question panel border.
  */
 public Border getQuestionBorder()
 {
  return questionBorder;
 }

 
 /**
  * Show/hide question panel text.
  */
 public void setShowQuestionText(boolean aShowQuestionText)
 {
  if (showQuestionText != aShowQuestionText)
  {
   // reset value and rebuild question panel
   showQuestionText = aShowQuestionText;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }


 /**
  * Return true if question panel is showing question text.
  */
 public boolean getShowQuestionText()
 {
  return showQuestionText;
 }

 
 /**
  * Set if include indent panel.
  */
 public void setIncludeIndent(boolean aIncludeIndent)
 {
  if (includeIndent != aIncludeIndent)
  {
   // reset value and rebuild question panel
   includeIndent = aIncludeIndent;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }


 /**
  * Return true if question panel is includes indent.
  */
 public boolean getIncludeIndent()
 {
  return includeIndent;
 }


 /**
  * Set if include symbols dialog component.
  */
 public void setIncludeSymbolsOption(boolean aIncludeSymbolsOption)
 {
  if (includeSymbolsOption != aIncludeSymbolsOption)
  {
   // update property value and refresh ui
   includeSymbolsOption = aIncludeSymbolsOption;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }


 /**
  * Return true if question panel is includes symbols dialog button.
  */
 public boolean getIncludeSymbolsOption()
 {
  return includeSymbolsOption;
 }


 /**
  * Set if include null flavor button.
  */
 public void setIncludeNullFlavor(boolean aIncludeNullFlavor)
 {
  if (includeNullFlavor != aIncludeNullFlavor)
  {
   // update property value and refresh ui
   includeNullFlavor = aIncludeNullFlavor;

   // Turning it on builds the button just once; either way the layout is rebuilt. This path
   // needs question data, so panels built without it fail here with a null reference.
   if (includeNullFlavor && nullFlavorButton == null)
   {
    // setup null flavor button
    nullFlavorButton = new IBF_ButtonNullFlavor(this);
    // Reads the filter from the question config because the panel keeps no copy of it.
    nullFlavorButton.setListFilterNF(getQuestionData().getConfig().getText("nullFlavorFilter"));
    setComponentScrollFocus(nullFlavorButton);
   }
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }


 /**
  * Return true if question panel includes null flavor button.
  */
 public boolean getIncludeNullFlavor()
 {
  return includeNullFlavor;
 }


 /**
  * Set hint display status (show/hide hint button).
  */
 public void setHintStatus(boolean aHintStatus)
 {
  questionTextPanel.setHint(aHintStatus);
 }

 
 /**
  * Return hint display status (show/hide hint button).
  */
 public boolean getHintStatus()
 {
  return questionTextPanel.getHint();
 }


 /**
  * Set hint text.
  */
 public void setHintText(String aHintText)
 {
  questionTextPanel.setHintText(aHintText);
 }


 /**
  * Get hint text.
  */
 public String getHintText()
 {
  return questionTextPanel.getHintText();
 }


 /**
  * Set hint text style.
  */
 public void setHintTextStyle(int aHintTextStyle)
 {
  questionTextPanel.setHintTextStyle(aHintTextStyle);
 }


 /**
  * Return hint text style. 
  */
 public int getHintTextStyle()
 {
  return questionTextPanel.getHintTextStyle();
 }


 /**
  * Set hint dialog size. 
  */
 public void setHintDialogSize(int aHintDialogSize)
 {
  questionTextPanel.setHintDialogSize(aHintDialogSize);
 }


 /**
  * Return hint dialog size.
  */
 public int getHintDialogSize()
 {
  return questionTextPanel.getHintDialogSize();
 }
 

 /**
  * Set text field display length ("number of characters" field width, size of text box).
  */
 public void setDisplayLength(int aDisplayLength)
 {
  if (displayLength != aDisplayLength)
  {
   // reset displayLength and redraw panel
   displayLength = aDisplayLength;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }

 
 /**
  * Return text field display length ("number of characters" field width, size of text box).
  */
 public int getDisplayLength()
 {
  return displayLength;
 }


 /**
  * Set question panel text display length ("number of characters" field width, size of text box).
  */
 public void setDisplayLengthQuestionText(int aDisplayLengthQuestionText)
 {
  if (displayLengthQuestionText != aDisplayLengthQuestionText)
  {
   // reset displayLengthQuestionText and redraw panel
   displayLengthQuestionText = aDisplayLengthQuestionText;
   buildQuestionUI(questionFactory.getQuestionTextFieldUI());
  }
 }


 /**
  * Return question panel text display length ("number of characters" field width, size of text box).
  */
 public int getDisplayLengthQuestionText()
 {
  return displayLengthQuestionText;
 }


 // public property accessor methods
 public IBF_QuestionText     getQuestionTextPanel() {return questionTextPanel;}
 public IBF_QuestionIndent   getQuestionIndentPanel() {return questionIndentPanel;}
 public IBF_ButtonNullFlavor getNullFlavorButton() {return nullFlavorButton;}
 public IBF_TextFieldBasic   getFieldText() {return fieldText;}
 public IBF_Button           getSymbolButton() {return symbolButton;}


 /**
  * Set text field data.
  */
 public void setText(String aText)
 {
  fieldText.setText(aText);
 }


 /**
  * Return text field data.
  */
 public String getText()
 {
  // Values are always returned trimmed, so blank checks, change detection and rule matching all
  // ignore leading and trailing spaces.
  return fieldText.getText().trim();
 }


 /**
  * Set valid regular expression.
  */
 public void setValidRegularExpression(String aValidRegularExpression)
 {
  fieldText.setValidRegularExpression(aValidRegularExpression);
 }


 /**
  * Return valid regular expression.
  */
 public String getValidRegularExpression()
 {
  return fieldText.getValidRegularExpression();
 }


 /**
  * Set invalid regular expression message.
  */
 public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage)
 {
  fieldText.setInvalidRegularExpressionMessage(aInvalidRegularExpressionMessage);
 }
 

 /**
  * Return invalid regular expression message.
  */
 public String getInvalidRegularExpressionMessage()
 {
  return fieldText.getInvalidRegularExpressionMessage();
 }
 

 /**
  * Set approach to handling invalid regular expression condition such as reject.
  */
 public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach)
 {
  fieldText.setInvalidRegularExpressionApproach(aInvalidRegularExpressionApproach);
 }
 

 /**
  * Return approach to handling invalid regular expression condition such as reject. 
  */
 public int getInvalidRegularExpressionApproach()
 {
  return fieldText.getInvalidRegularExpressionApproach();
 }
 

 // IBF_QuestionDataEntryInterface methods

 /**
  * Implement {@link IBF_QuestionDataEntryInterface#isBlank isBlank()} method.
  */
 public boolean isBlank()
 {
  // With null flavor enabled, a null flavor alone counts as an answer.
  if (includeNullFlavor)
   return (getText().length() == 0 && getNullFlavor().length() == 0);
  else
   return (getText().length() == 0);
 }


 /**
  * Implement {@link IBF_QuestionDataEntryInterface#isMissing isMissing()} method.
  */
 public boolean isMissing()
 {
  // not required or not missing
  return (getRequired() == true && isBlank());
 }


 /**
  * Implement {@link IBF_QuestionDataEntryInterface#clear clear()} method.
  */
 public void clear()
 {
  // clear data entry fields
  setText("");

  if (includeNullFlavor) 
   nullFlavorButton.clearNF();
 }


 /**
  * Implement {@link IBF_QuestionDataEntryInterface#hasChanged hasChanged()} method.
  */
 public boolean hasChanged()
 {
  // Without question data there is no baseline, so the panel never reports a change.
  boolean mResult = false;

  if (getQuestionData() != null)
  {
   IBF_UtilProperties mResponse = getQuestionData().getResponse();

   // get original field data from permanent data structure and check for change
   String mText = mResponse.getText("value");
   // Compares the trimmed text to the stored value; a stored value with surrounding spaces
   // therefore always reads as changed.
   mResult = !(getText().equals(mText));

   if (!mResult && includeNullFlavor)
   {
    // check for null flavor change
    String mNullFlavor = mResponse.getText("nullFlavor");
    mResult = !(getNullFlavor().equals(mNullFlavor));
   }
  }

  return mResult;
 }


 /**
  * Implement {@link IBF_QuestionDataEntryInterface#save save()} method.
  */
 public void save()
 {
  // Skipping unchanged panels keeps the change log free of no-op entries.
  if (hasChanged())
  {
   // get permanent data structure reference
   IBF_UtilProperties mResponse = getQuestionData().getResponse();

   // send change notification to change control process
   IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
   // Logs the stored value before loadResponseProperties overwrites it, so the entry holds both
   // old and new text; the code 2 is passed as given.
   if (mChangeLogManager.getChangeTrackingStatus()) 
    getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,getChangeSource(),mResponse.getText("value"),getText());

   // reset permanent data record
   loadResponseProperties(mResponse);
  }
 }


 /**
  * Implement {@link IBF_QuestionDataEntryInterface#refresh refresh()} method.
  */
 public void refresh()
 {
  // test for any changes before refreshing
  if (hasChanged())
  {
   // get permanent data structure reference
   IBF_UtilProperties mResponse = getQuestionData().getResponse();

   // update ui response data field
   setResponse(mResponse);
  }
 }


 /**
  * Method to set the enable status of the entire question panel.
  */
 public void setEnabled(boolean aEnableStatus)
 {
  // update required flag with required override
  boolean mNewEnabledStatus = aEnableStatus && (!questionTextPanel.getRequiredOverride());

  // set response panel enabled status
  if (mNewEnabledStatus)
  {
   // set enabled
   if (readOnlyStatus)
   {
    // Read-only panels also switch display mode after the enabled state, so they stay readable
    // but never become editable.
    fieldText.setEnabled(true);
    fieldText.setDisplayMode(IBF_DataEntryHandler.VIEW_ONLY_MODE);
   }
   else
   {
    if (includeNullFlavor)
    {
     nullFlavorButton.setEnabled(true);
     // Enabling re-applies the null flavor lock so a chosen null flavor keeps the text field
     // disabled.
     updateDataEntryEnableStatus();
    }
    else
    {
     fieldText.setEnabled(true);
    }
   }

   // check if should apply default value
   if (defaultReset && isBlank() && defaultValue.length() > 0)
   {
    setText(defaultValue);
   }
  }
  else
  {
   // set disabled
   if (readOnlyStatus)
   {
    fieldText.setEnabled(false);
    fieldText.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
   }
   else
   {
    fieldText.setEnabled(false);
   }

   // set clear null flavor
   if (includeNullFlavor)
   {
    // Disabling always drops the null flavor even when disabledClear is off; only the text
    // survives in that case.
    nullFlavorButton.clearNF();
    nullFlavorButton.setEnabled(false);
   }

   // clear question response values when disabling question data entry component 
   if (disabledClear)
   {
    clear();
   }
  }


  // update symbol button enabled state
  if (includeSymbolsOption)
  {
   // Without this guard symbolButton is null, because it is built only when the option is on.
   symbolButton.setEnabled(mNewEnabledStatus);
  }
 }
 
 
 /**
  * Method to get the enable status of the entire question panel.
  */
 public boolean getEnabled()
 {
  if (includeNullFlavor)
  {
   return nullFlavorButton.isEnabled();
  }
  else
  {
   return fieldText.isEnabled();
  }
 }
 
 
 /**
  * Method to set the required flag for the question.
  */
 public void setRequired(boolean aRequiredStatus)
 {
  // update question required status
  questionTextPanel.setRequired(aRequiredStatus);
 }
 
 
 /**
  * Method to get the required flag for the question.
  */
 public boolean getRequired()
 {
  return questionTextPanel.getRequired();
 }
 
 
 /**
  * Method to set the citation flag for the question.
  */
 public void setCitation(boolean aCitationStatus)
 {
  // update question citation status
  questionTextPanel.setCitation(aCitationStatus);
 }
 
 
 /**
  * Method to get the citation flag for the question.
  */
 public boolean getCitation()
 {
  return questionTextPanel.getCitation();
 }
 
 
 /**
  * Methods to set the nullFlavor value for the question.
  */
 public void setNullFlavor(String aValue)
 {
  // An unknown or filtered-out null flavor code is replaced by an empty one rather than rejected.
  // Calling this with null flavor off fails on the null button.
  if (!getQuestionData().validateNullFlavorValue(aValue,nullFlavorButton.getListFilterNF())) aValue = "";

  // set null flavor value in response field
  nullFlavorButton.setValueNF(aValue);

  // update enable status
  updateDataEntryEnableStatus();

  // process rules
  checkRules();
 }
 
 
 /**
  * Methods to get the nullFlavor value from the question.
  */
 public String getNullFlavor()
 {
  if (includeNullFlavor)
   return nullFlavorButton.getValueNF();
  else
   return "";
 }
 
 
 /**
  * Method to return question data response properties.
  */
 public IBF_UtilProperties getResponse()
 {
  IBF_UtilProperties mResponse = new IBF_UtilProperties();
  loadResponseProperties(mResponse);
  return mResponse;
 }


 /**
  * Method to get response value.
  */
 public String getResponseValue()
 {
  return getText();
 }


 /**
  * Method to get response null flavor.
  */
 public String getResponseNullFlavor()
 {
  return getNullFlavor();
 }


 /**
  * Method to load question data response values from question properties. If using {@link IBF_QuestionForm} population
  * methods, this method is called automatically.
  */
 public void setResponse(IBF_UtilProperties aResponse)
 {
  setText(aResponse.getText("value"));
  // Null flavor is loaded after the text so that, if both are present, the null flavor wins and
  // empties the field.
  if (includeNullFlavor) setNullFlavor(aResponse.getText("nullFlavor"));

 }


 /**
  * Method to load question data response values from a value string. If using {@link IBF_QuestionForm} population
  * methods, this method is called automatically. This optional shorthand method can be used if there is a single
  * response value element in the question.
  */
 public void setResponseValue(String aResponse)
 {
  setText(aResponse);
 }
 
 
 /**
  * Method to adjust question display based on property change events. This method is called when a rule dependency is 
  * used to adjust question properties at runtime of the form. It is not used during initialization of a question.
  */
 public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
 {
  // Property names are matched ignoring case; an unknown name is silently ignored.
  if (aPropertyNameChange.equalsIgnoreCase("questionText"))
  {
   questionTextPanel.setQuestionText(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength"))
  {
   // Numeric values are parsed with IBF_UtilStr.StringToInt and yes/no values with
   // YesNoCodeToBoolean.
   fieldText.setMaxLength(IBF_UtilStr.StringToInt(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("minResponseLength"))
  {
   fieldText.setMinLength(IBF_UtilStr.StringToInt(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("responseValidEntryCheck"))
  {
   fieldText.setValidEntryCheck(IBF_UtilStr.StringToInt(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("responseCaseConversion"))
  {
   fieldText.setCaseConversion(IBF_UtilStr.StringToInt(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("illegalCharList"))
  {
   fieldText.setIllegalCharList(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("illegalCharListMessage"))
  {
   fieldText.setIllegalCharListMessage(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("validRegExp"))
  {
   fieldText.setValidRegularExpression(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("invalidApproach"))
  {
   fieldText.setInvalidRegularExpressionApproach(IBF_UtilStr.StringToInt(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("invalidRegExpMessage"))
  {
   fieldText.setInvalidRegularExpressionMessage(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("alignment"))
  {
   setResponseAlignment(IBF_UtilStr.StringToInt(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
  {
   setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
  {
   setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

   // check for disabled
   if (!getEnabled())
   {
    // negate required status
    setRequired(false);
   }
  }
  else if (aPropertyNameChange.equalsIgnoreCase("disabledClear"))
  {
   // Takes effect on the next disable only; it does not clear or restore anything now.
   disabledClear = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("defaultStandard"))
  {
   defaultValue = aPropertyValueChange;
  }
  else if (aPropertyNameChange.equalsIgnoreCase("defaultReset"))
  {
   defaultReset = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);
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
  else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus"))
  {
   setIncludeNullFlavor(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
  }
  else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter"))
  {
   // The null flavor button is null unless null flavor was included at some point.
   if (nullFlavorButton != null)
    nullFlavorButton.setListFilterNF(aPropertyValueChange);
  }
  else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
  {
   // These go through the shared text-to-color converter, not the 9-digit parsing used at
   // construction.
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


 //------------------------------------------------- 
 // private methods
 //-------------------------------------------------
 private void updateDataEntryEnableStatus()
 {
  // if enabled
  if (getEnabled())
  {
   // Mirror of the listener rule above: a chosen null flavor empties and locks the text field.
   // Nothing happens while the panel is disabled, so setEnabled decides the field state in that
   // case.
   if (includeNullFlavor && nullFlavorButton.getValueNF().length() > 0)
   {
    fieldText.setText("");
    fieldText.setEnabled(false);
   }
   else
   {
    fieldText.setEnabled(true);
   }
  }
 }

 
 /**
  * Writes only the fields this question owns into the given properties; save() passes the
  * permanent response so it becomes the new baseline for hasChanged(), while getResponse() passes
  * a fresh copy.
  */
 private void loadResponseProperties(IBF_UtilProperties aResponse)
 {
  // set field data 
  aResponse.setText("value",getText());

  if (includeNullFlavor) 
   aResponse.setText("nullFlavor",getNullFlavor());
 }


 // data change listener for text field
 private class TextDocumentListener implements DocumentListener 
 {
  public TextDocumentListener() {super();}

  // interface methods
  public void insertUpdate(DocumentEvent e) {checkRules(); checkTextNullFlavorStatus();}
  public void removeUpdate(DocumentEvent e) {checkRules(); checkTextNullFlavorStatus();}
  public void changedUpdate(DocumentEvent e) {checkRules(); checkTextNullFlavorStatus();}

  // private methods
  private void checkTextNullFlavorStatus()
  {
   // A typed value and a null flavor exclude each other: any non-blank text clears the selected
   // null flavor.
   if (includeNullFlavor && getText().length() > 0) 
   {
    nullFlavorButton.clearNF();
   } 
  }
 }

 
 // class method to check the data entry and execute any appropriate rule-based processes
 private void checkRules()
 {
  // Rules fire only when rule processing is enabled and, if a validRuleProcess pattern is set and
  // the field is non-blank, the whole trimmed text matches it; a blank field skips the pattern
  // test and still fires. The pattern is compiled on every keystroke.
  boolean mProcessRules = enableRuleProcess;

  // check the current data against the required data format
  if (mProcessRules && validRuleProcess.length() > 0 && getText().length() > 0)
  {
   // compile the pattern
   Pattern mPattern = Pattern.compile(validRuleProcess);

   // create a matcher for the given input
   Matcher mMatcher = mPattern.matcher(getText());  

   // check the result
   mProcessRules = mMatcher.matches();
  }

  // if should fire rules for this event
  if (mProcessRules)
  {
   // Walks up the Swing parent chain to the nearest IBF_QuestionForm; if the panel is not yet
   // inside a form, nothing fires and no error is raised.
   Container mContainer = getParent();
   while (mContainer != null)
   {
    if (mContainer instanceof IBF_QuestionForm)
    {
     // apply rules in context of question and value
     ((IBF_QuestionForm) mContainer).applyQuestionRules(getText(),getQuestionData());

     // set rule manager question form and process question rule list
     IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
     // The rule manager holds one form at a time. A non-null form means another rule pass is
     // already running, so the nested pass is skipped to avoid re-entrant processing; the form is
     // cleared afterwards so the next event can run.
     if (mRuleManager.getQuestionForm() == null)
     {
      mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);
      mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
      mRuleManager.setQuestionForm(null);
     }
     // Stops at the first enclosing form so rules are never applied twice through nested forms.
     return;
    }

    // move to next parent container
    mContainer = mContainer.getParent();	     
   }
  }
 }

 
 /**
  * Inserts the chosen symbol at the caret, replacing any selected text; cancelling leaves the
  * field unchanged. The dialog is disposed either way.
  */
 private class DisplaySymbolsDialog extends AbstractAction
 {
  // class constructor
  public DisplaySymbolsDialog() {super();}

  // public methods
  public void actionPerformed(ActionEvent event)
  {
   // get application frame reference
   IBF_GUI mGUI = IBF_GUI.getInstance();
   IBF_Main  mAppFrame = mGUI.getAppWindow();

   // construct the dialog
   IBF_DialogEditorHTMLInsertSymbol mDialog = new IBF_DialogEditorHTMLInsertSymbol(mAppFrame);

   // execute the dialog
   mDialog.showAppDialog();

   // process the result
   if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
   {
    // get the selected symbol
    String mSymbol = mDialog.getSelectedSymbol();

    // set question field dialog data
    fieldText.replaceSelection(mSymbol);
   }

   // destroy the dialog
   mDialog.dispose();
  }
 }	
}
