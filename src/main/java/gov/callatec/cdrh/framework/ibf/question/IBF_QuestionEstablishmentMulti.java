/*
 * Implements a form question whose answer is an ordered list of text entries, shown in a
 * one-column table with buttons to add, edit, delete and reorder entries. formatType picks where
 * new entries come from: a free-form text dialog, a multi-select dialog over an option set, or
 * values that other questions stored under a shared response variable name. Each change edits
 * itemList first, then notifies the table model, moves the selection and recomputes button states
 * and the status label; adds and deletes also rerun the enclosing question form's rules.
 * tableStoreApproach decides whether the list is saved to and read from response properties as
 * numbered item keys or as one pipe-joined value.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTableList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTextInput;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
*
* @see gov.callatec.cdrh.framework.ibf.question.IBF_Question
* @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface
*
*/
public class IBF_QuestionEstablishmentMulti
    extends IBF_Question
    implements IBF_QuestionDataEntryInterface {

  /**
   * Entry formats checked by doNew to choose the add dialog; only the free-form format shows the
   * edit button and allows double-click or Enter editing.
   */
  public static final int ENTRY_FORMAT_FREEFORM         = 0;
  public static final int ENTRY_FORMAT_OPTIONLIST       = 1;
  public static final int ENTRY_FORMAT_QUESTION_RESPONSE = 2;

  /**
   * Storage layouts used by loadResponseProperties, setResponse and hasChanged: LIST writes keys
   * item1..itemN, while TEXT writes a single "value" key whose items are joined with "|".
   */
  public static final int TABLE_STORE_APPROACH_LIST       = 0;
  public static final int TABLE_STORE_APPROACH_TEXT       = 1;

  // UI Elements
  //
  private IBF_QuestionText questionTextPanel;
  private IBF_Table tableList;
  private ListTableModel tableModelList;
  private JScrollPane scrollPane;
  private IBF_QuestionIndent questionIndentPanel;
  private boolean includeIndent;
  private boolean includeHint;
  private IBF_Label statusLabel;
  private IBF_Button newButton;
  private IBF_Button editButton;
  private IBF_Button deleteButton;
  private IBF_Button moveUpButton;
  private IBF_Button moveDownButton;

  // Question Data
  //
  private int formatType;
  /**
   * -1 together with an empty set code means no option list has been chosen; these are the
   * defaults set in initControls.
   */
  private int optionGroupKey;
  private String optionSetCode;
  private String itemDescriptor;
  private boolean enableTextMask;
  private String textMask;
  private int minResponseLength;
  private int maxResponseLength;
  private int validEntryCheck;
  private int caseConversion;
  private boolean enableSymbolsDialog;
  private String illegalCharList;
  private String illegalCharListMessage;
  private String validRegularExpression;
  private int invalidRegularExpressionApproach;
  private String invalidRegularExpressionMessage;
  private String questionResponseVariableName;
  private boolean displayDeleteWarning;
  /**
   * One of the TABLE_STORE_APPROACH constants; it must be set before setResponse, because that
   * call parses the stored response according to this value.
   */
  private int tableStoreApproach;
  /**
   * Number of table rows the scroll pane is sized to show; setDisplayedRowCount applies it right
   * away.
   */
  private int displayedRowCount;
  /**
   * Used only when the question is required: isMissing reports a missing answer while fewer than
   * this many items exist.
   */
  private int minRowCount;
  /**
   * Upper limit on items: the new button is disabled and the multi-select dialogs stop adding once
   * itemList reaches this size, and the status label shows it when positive.
   */
  private int maxRowCount;

  private Border questionBorder;

  /**
   * Option set whose codes are stored in itemList in option-list format; the table model and the
   * delete message look items up in it to show their text.
   */
  private IBF_OptionSet optionSet;

  /**
   * Mirrors the last setEnabled call; every button-state computation combines it with the item
   * count.
   */
  private boolean enable;
  private Color background_dark;
  private Color background_light;

  /**
   * The answer itself, as a list of String values in display order; the table model reads it
   * directly, so every change to it must be followed by a table-model event.
   */
  private ArrayList itemList;

  private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
  /**
   * IBF_QuestionEstablishmentMulti
   */
  public IBF_QuestionEstablishmentMulti() {
    // Delegates with empty question text, no border, and neither indent nor hint.
    this("", (Border) null, false, false);
  }


  /**
   * IBF_QuestionEstablishmentMulti
   *
   * @param aQuestionText String
   * @param aQuestionBorder Border
   */
  public IBF_QuestionEstablishmentMulti(String aQuestionText,
                                        Border aQuestionBorder) {
    this(aQuestionText, aQuestionBorder, false, false);
    LOGGER.info("In IBF_QuestionEstablishmentMulti constructor1");

  }

  /**
   * IBF_QuestionEstablishmentMulti
   *
   * @param aQuestionText String
   * @param aQuestionBorder Border
   * @param aIncludeIndent boolean
   */
  public IBF_QuestionEstablishmentMulti(String aQuestionText,
                                        Border aQuestionBorder, boolean aIncludeIndent) {
    this(aQuestionText, aQuestionBorder, aIncludeIndent, false);
    LOGGER.info("In IBF_QuestionEstablishmentMulti constructor2");
  }

  /**
   * IBF_QuestionEstablishmentMulti
   *
   * @param aQuestionText String
   * @param aQuestionBorder Border
   * @param aIncludeIndent boolean
   * @param aIncludeHint boolean
   */
  public IBF_QuestionEstablishmentMulti(String aQuestionText,
                                        Border aQuestionBorder, boolean aIncludeIndent,
                                        boolean aIncludeHint) {
      // Builds a question from literal arguments, with no IBF_QuestionData attached.
      LOGGER.info("In IBF_QuestionEstablishmentMulti constructor3");
    questionBorder = aQuestionBorder;
    includeIndent = aIncludeIndent;
    includeHint = aIncludeHint;
    LOGGER.info("In IBF_QuestionEstablishmentMulti1");

    // The text panel must exist before initControls, because initControls ends with clear(), whose
    // status-label update calls getRequired on this panel.
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder,
                                             false, false, includeHint);
    setQuestionSelectedPanel(questionTextPanel);
	
    // Creates the table, buttons and status label and resets every data field to its default;
    // later calls such as setEnabled depend on these components existing.
    initControls();

    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }

    setEnabled(true);

    // The layout is built last, once every component it places has been created.
    buildQuestionUI(questionFactory.getQuestionEstablishmentMultiUI());
  }


  /**
   * IBF_QuestionEstablishmentMulti
   *
   * @param aQuestionData IBF_QuestionData
   */
  public IBF_QuestionEstablishmentMulti(IBF_QuestionData aQuestionData) {
    // Builds the question from stored configuration and response properties; the order of the
    // setter calls below matters, because several of them touch components or depend on earlier
    // settings.
    setQuestionData(aQuestionData);
    LOGGER.info("In IBF_QuestionEstablishmentMulti1");


    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();

    questionBorder = IBF_UtilGUI.getQuestionBorder();

    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");

    // Retrieve color information
    //
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

    // Custom colours apply only when all three texts are exactly nine characters long; otherwise
    // the default-coloured text panel is built.
    if (mColorCustom && mColorBackgroundStart.length() == 9 &&
        mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
      // Each nine-character text is split into three three-character parts, read as red, green and
      // blue; for example "255128000" gives the parts "255", "128" and "000".
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.
                                        substring(0,
                3)),
                                    IBF_UtilStr.StringToInt(mColorForeground.
          substring(3,
                    6)),
          IBF_UtilStr.StringToInt(mColorForeground.
                                  substring(6,
                                            9)));

      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(
          mColorBackgroundStart.substring(0,
                                          3)),
                                        IBF_UtilStr.StringToInt(
          mColorBackgroundStart.substring(3,
                                          6)),
          IBF_UtilStr.StringToInt(mColorBackgroundStart.
                                  substring(6,
                                            9)));

      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(
          mColorBackgroundEnd.substring(0,
                                        3)),
                                       IBF_UtilStr.StringToInt(
          mColorBackgroundEnd.substring(3,
                                        6)),
          IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,
          9)));

      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                               questionBorder,
                                               mConfig.getBoolean(
          "responseRequired"),
                                               mConfig.getBoolean(
          "responseCritical"),
                                               includeHint, false, mForeground,
                                               mBackgroundStart, mBackgroundEnd);

    }
    else {
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
          questionBorder,
          mConfig.getBoolean("responseRequired"),
          mConfig.getBoolean("responseCritical"),
          includeHint);
    }

    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean(
        "responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);
    // Runs after the text panel is created and attached, for the same reason as in the other
    // constructor: clear() needs getRequired.
    initControls();

    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }

    setItemDescriptor(mConfig.getText("responseDescriptor"));
    // Called after initControls because it shows or hides the edit button.
    setFormatType(mConfig.getInt("format"));
    // Must come before setResponse near the end, which reads the stored response in this layout.
    setTableStoreApproach(mConfig.getInt("dataStoreApproach"));

    // Load option items from the option list
    //
    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetCode = aQuestionData.getQuestionOptionSetKey();
    // The group key comes from the question data, and the set code from its option-set key.
    setOptionList(mOptionGroupKey, mOptionSetCode);

    setQuestionResponseVariableName(mConfig.getText("responseVariableName"));
    setEnableTextMask(mConfig.getBoolean("enableFormatMask"));
    setTextMask(mConfig.getText("formatMask"));
    setMinResponseLength(mConfig.getInt("minResponseLength"));
    setMaxResponseLength(mConfig.getInt("maxResponseLength"));
    setValidEntryCheck(mConfig.getInt("responseValidEntryCheck"));
    setCaseConversion(mConfig.getInt("responseCaseConversion"));
    setEnableSymbolsDialog(mConfig.getBoolean("enableSymbols"));

    setIllegalCharList(mConfig.getText("illegalCharList"));
    setIllegalCharListMessage(mConfig.getText("illegalCharListMessage"));
    setValidRegularExpression(mConfig.getText("validRegExp"));
    setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
    setInvalidRegularExpressionMessage(mConfig.getText(
        "invalidRegExpMessage"));

    // The row limits are set before setResponse, so the button states and status text computed
    // while loading items use them.
    setMinRowCount(mConfig.getInt("minValue"));
    setMaxRowCount(mConfig.getInt("maxValue"));
    // Needs the table and scroll pane from initControls to compute the scroll pane height.
    setDisplayedRowCount(mConfig.getInt("rowCount"));

    // Comes before setResponse: a false value clears the list, and then the stored items are
    // loaded with the controls still disabled, because setItemList's status pass reads the enable
    // flag set here.
    setEnabled(mConfig.getBoolean("enabledStatus"));

    setResponse(mResponse);

    // Builds the layout only after every setting and the response have been applied.
    buildQuestionUI(questionFactory.getQuestionEstablishmentMultiUI());
  }


  // IBF_QuestionInterface Methods
  //

  public String getQuestionType() {
    // Type code reported to the question framework for this table-style question.
    return "TABLE";
  }

  public boolean canRequestFocus() {
    return true;
  }

  public boolean isCurrentlyFocusable() {
    // Focus is offered only while the question is enabled.
    return enable;
  }

  public void setInitialFocus() {
    // Initial focus goes to the add button, since the table may be empty and is disabled in that
    // case.
    newButton.requestFocusInWindow();
  }

  /**
   * setQuestionBorder
   *
   * @param aQuestionBorder Border
   */
  public void setQuestionBorder(Border aQuestionBorder) {
    // Compares by reference and rebuilds the layout only when a different border object is passed.
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionEstablishmentMultiUI());
    }
  }


  /**
   * getQuestionBorder
   *
   * @return Border
   */
  public Border getQuestionBorder() {
    return questionBorder;
  }


  /**
   * setIncludeIndent
   *
   * @param aIncludeIndent boolean
   */
  public void setIncludeIndent(boolean aIncludeIndent) {
    // The layout is rebuilt only when the flag actually changes.
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionEstablishmentMultiUI());
    }
  }


  /**
   * getIncludeIndent
   *
   * @return boolean
   */
  public boolean getIncludeIndent() {
    return includeIndent;
  }


  /**
   * setHintStatus
   *
   * @param aHintStatus boolean
   */
  public void setHintStatus(boolean aHintStatus) {
    questionTextPanel.setHint(aHintStatus);
  }


  /**
   * getHintStatus
   *
   * @return boolean
   */
  public boolean getHintStatus() {
    return questionTextPanel.getHint();
  }


  /**
   * setHintText
   *
   * @param aHintText String
   */
  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }


  /**
   * getHintText
   *
   * @return String
   */
  public String getHintText() {
    return questionTextPanel.getHintText();
  }


  /**
   * setHintTextStyle
   *
   * @param aHintTextStyle int
   */
  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }


  /**
   * getHintTextStyle
   *
   * @return int
   */
  public int getHintTextStyle() {
    return questionTextPanel.getHintTextStyle();
  }


  /**
   * setHintDialogSize
   *
   * @param aHintDialogSize int
   */
  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }


  /**
   * getHintDialogSize
   *
   * @return int
   */
  public int getHintDialogSize() {
    return questionTextPanel.getHintDialogSize();
  }


  /**
   * getQuestionIndentPanel
   *
   * @return IBF_QuestionIndent
   */
  public IBF_QuestionIndent getQuestionIndentPanel() {
    return questionIndentPanel;
  }


  /**
   * setItemList
   *
   * @param aItemList ArrayList
   */
  public void setItemList(ArrayList aItemList) {
    // Keeps the given list object itself, so later edits here also change the caller's list; the
    // model event redraws the table, and the status calls recompute buttons and the count text.
    itemList = aItemList;
    tableModelList.fireTableDataChanged();

    setStatusOfRelatedComponents();
    updateRowCountStatus();

    // Selects the first row when there is one, so the delete, edit and move buttons act on a
    // definite row.
    if (tableList.getRowCount() > 0) {
      tableList.setRowSelectionInterval(0, 0);
    }
  }


  /**
   * getItemList
   *
   * @return ArrayList
   */
  public ArrayList getItemList() {
    return itemList;
  }

  /**
   * setFormatType
   *
   * @param aFormatType int
   */
  public void setFormatType(int aFormatType) {
    formatType = aFormatType;

    // Only free-form entries can be edited in place, so the edit button is hidden in the other
    // formats; setStatusOfRelatedComponents and setEnabled touch the edit button only while it is
    // visible.
    editButton.setVisible(formatType == ENTRY_FORMAT_FREEFORM);
  }


  /**
   * getFormatType
   *
   * @return int
   */
  public int getFormatType() {
    return formatType;
  }


  /**
   * setTableStoreApproach
   *
   * @param aTableStoreApproach int
   */
  public void setTableStoreApproach(int aTableStoreApproach) {
    tableStoreApproach = aTableStoreApproach;
  }


  /**
   * getTableStoreApproach
   *
   * @return int
   */
  public int getTableStoreApproach() {
    return tableStoreApproach;
  }

  /**
   * setOptionList
   *
   * @param aOptionGroupKey int
   * @param aOptionSetCode String
   */
  public void setOptionList(int aOptionGroupKey, String aOptionSetCode) {
    // The key and code are recorded even when no matching group exists; optionSet is replaced only
    // when the group is found, otherwise its earlier value stays.
    optionGroupKey = aOptionGroupKey;
    optionSetCode = aOptionSetCode;

    IBF_Options mOptions = IBF_Options.getInstance();
    IBF_OptionGroup mGroup = mOptions.getGroupByKey(optionGroupKey);
    if (mGroup != null) {
      optionSet = mGroup.getSetByCode(optionSetCode);
    }
  }

   /**
   * setOptionList
   * @param aOptionSet IBF_OptionSet
   */
  public void setOptionList(IBF_OptionSet aOptionSet) {
    // Sets the option set directly and leaves optionGroupKey and optionSetCode untouched, so the
    // getters can then disagree with the set in use.
    optionSet = aOptionSet;
  }

  /**
   * getOptionGroupKey
   *
   * @return int
   */
  public int getOptionGroupKey() {
    return optionGroupKey;
  }


  /**
   * getOptionSetCode
   *
   * @return String
   */
  public String getOptionSetCode() {
    return optionSetCode;
  }


  /**
   * setQuestionResponseVariableName
   *
   * @param aQuestionResponseVariableName String
   */
  public void setQuestionResponseVariableName(String
                                              aQuestionResponseVariableName) {
    questionResponseVariableName = aQuestionResponseVariableName;
  }


  /**
   * getQuestionResponseVariableName
   *
   * @return String
   */
  public String getQuestionResponseVariableName() {
    return questionResponseVariableName;
  }


  /**
   * setItemDescriptor
   *
   * @param aItemDescriptor String
   */
  public void setItemDescriptor(String aItemDescriptor) {
    itemDescriptor = aItemDescriptor;
  }


  /**
   * getItemDescriptor
   *
   * @return String
   */
  public String getItemDescriptor() {
    return itemDescriptor;
  }

  /**
   * When true, the add and edit dialogs use the mask entry type, and the table and delete message
   * show values through the mask with '*'.
   */
  public void setEnableTextMask(boolean aEnableTextMask) {
    enableTextMask = aEnableTextMask;
  }


  /**
   * getEnableTextMask
   *
   * @return boolean
   */
  public boolean getEnableTextMask() {
    return enableTextMask;
  }


  /**
   * setTextMask
   *
   * @param aTextMask String
   */
  public void setTextMask(String aTextMask) {
    textMask = aTextMask;
  }


  /**
   * getTextMask
   *
   * @return String
   */
  public String getTextMask() {
    return textMask;
  }


  /**
   * setMinResponseLength
   *
   * @param aMinResponseLength int
   */
  public void setMinResponseLength(int aMinResponseLength) {
    minResponseLength = aMinResponseLength;
  }


  /**
   * getMinResponseLength
   *
   * @return int
   */
  public int getMinResponseLength() {
    return minResponseLength;
  }


  /**
   * setMaxResponseLength
   *
   * @param aMaxResponseLength int
   */
  public void setMaxResponseLength(int aMaxResponseLength) {
    maxResponseLength = aMaxResponseLength;
  }


  /**
   * getMaxResponseLength
   *
   * @return int
   */
  public int getMaxResponseLength() {
    return maxResponseLength;
  }


  /**
   * setValidEntryCheck
   *
   * @param aValidEntryCheck int
   */
  public void setValidEntryCheck(int aValidEntryCheck) {
    validEntryCheck = aValidEntryCheck;
  }


  /**
   * getValidEntryCheck
   *
   * @return int
   */
  public int getValidEntryCheck() {
    return validEntryCheck;
  }


  /**
   * setCaseConversion
   *
   * @param aCaseConversion int
   */
  public void setCaseConversion(int aCaseConversion) {
    caseConversion = aCaseConversion;
  }


  /**
   * getCaseConversion
   *
   * @return int
   */
  public int getCaseConversion() {
    return caseConversion;
  }


  /**
   * setEnableSymbolsDialog
   *
   * @param aEnableSymbolsDialog boolean
   */
  public void setEnableSymbolsDialog(boolean aEnableSymbolsDialog) {
    enableSymbolsDialog = aEnableSymbolsDialog;
  }


  /**
   * getEnableSymbolsDialog
   *
   * @return boolean
   */
  public boolean getEnableSymbolsDialog() {
    return enableSymbolsDialog;
  }


  /**
   * setIllegalCharList
   *
   * @param aIllegalCharList String
   */
  public void setIllegalCharList(String aIllegalCharList) {
    illegalCharList = aIllegalCharList;
  }


  /**
   * getIllegalCharList
   *
   * @return String
   */
  public String getIllegalCharList() {
    return illegalCharList;
  }


  /**
   * setIllegalCharListMessage
   *
   * @param aIllegalCharListMessage String
   */
  public void setIllegalCharListMessage(String aIllegalCharListMessage) {
    illegalCharListMessage = aIllegalCharListMessage;
  }


  /**
   * getIllegalCharListMessage
   *
   * @return String
   */
  public String getIllegalCharListMessage() {
    return illegalCharListMessage;
  }


  /**
   * setValidRegularExpression
   *
   * @param aValidRegularExpression String
   */
  public void setValidRegularExpression(String aValidRegularExpression) {
    validRegularExpression = aValidRegularExpression;
  }


  /**
   * getValidRegularExpression
   *
   * @return String
   */
  public String getValidRegularExpression() {
    return validRegularExpression;
  }


  /**
   * setInvalidRegularExpressionApproach
   *
   * @param aInvalidRegularExpressionApproach int
   */
  public void setInvalidRegularExpressionApproach(int
      aInvalidRegularExpressionApproach) {
    invalidRegularExpressionApproach = aInvalidRegularExpressionApproach;
  }


  /**
   * getInvalidRegularExpressionApproach
   *
   * @return int
   */
  public int getInvalidRegularExpressionApproach() {
    return invalidRegularExpressionApproach;
  }


  /**
   * setInvalidRegularExpressionMessage
   *
   * @param aInvalidRegularExpressionMessage String
   */
  public void setInvalidRegularExpressionMessage(String
      aInvalidRegularExpressionMessage) {
    invalidRegularExpressionMessage = aInvalidRegularExpressionMessage;
  }


  /**
   * getInvalidRegularExpressionMessage
   *
   * @return String
   */
  public String getInvalidRegularExpressionMessage() {
    return invalidRegularExpressionMessage;
  }


  /**
   * setDisplayDeleteWarning
   *
   * @param aDisplayDeleteWarning boolean
   */
  public void setDisplayDeleteWarning(boolean aDisplayDeleteWarning) {
    displayDeleteWarning = aDisplayDeleteWarning;
  }


  /**
   * getDisplayDeleteWarning
   *
   * @return boolean
   */
  public boolean getDisplayDeleteWarning() {
    return displayDeleteWarning;
  }


  /**
   * setMinRowCount
   *
   * @param aMinRowCount int
   */
  public void setMinRowCount(int aMinRowCount) {
    minRowCount = aMinRowCount;
  }


  /**
   * getMinRowCount
   *
   * @return int
   */
  public int getMinRowCount() {
    return minRowCount;
  }


  /**
   * setMaxRowCount
   *
   * @param aMaxRowCount int
   */
  public void setMaxRowCount(int aMaxRowCount) {
    maxRowCount = aMaxRowCount;
  }


  /**
   * getMaxRowCount
   *
   * @return int
   */
  public int getMaxRowCount() {
    return maxRowCount;
  }


  /**
   * setDisplayedRowCount
   *
   * @param aDisplayedRowCount int
   */
  public void setDisplayedRowCount(int aDisplayedRowCount) {
    // Sets the scroll pane height to the table's height for that many rows; for example, the
    // default of 5 sizes the pane to five rows.
    displayedRowCount = aDisplayedRowCount;

    IBF_UtilGUI.setComponentHeight(scrollPane,
                                   tableList.getHeightForRows(false,
        displayedRowCount));
  }


  /**
   * getDisplayedRowCount
   *
   * @return int
   */
  public int getDisplayedRowCount() {
    return displayedRowCount;
  }


  /**
   * getQuestionTextPanel
   *
   * @return IBF_QuestionText
   */
  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }


  /**
   * getTable
   *
   * @return IBF_Table
   */
  public IBF_Table getTable() {
    return tableList;
  }


  /**
   * getTableModel
   *
   * @return ListTableModel
   */
  public ListTableModel getTableModel() {
    return tableModelList;
  }


  /**
   * getStatusLabel
   *
   * @return IBF_Label
   */
  public IBF_Label getStatusLabel() {
    return statusLabel;
  }


  /**
   * getScrollPane
   *
   * @return JScrollPane
   */
  public JScrollPane getScrollPane() {
    return scrollPane;
  }


  /**
   * getNewButton
   *
   * @return IBF_Button
   */
  public IBF_Button getNewButton() {
    return newButton;
  }


  /**
   * getEditButton
   *
   * @return IBF_Button
   */
  public IBF_Button getEditButton() {
    return editButton;
  }


  /**
   * getDeleteButton
   *
   * @return IBF_Button
   */
  public IBF_Button getDeleteButton() {
    return deleteButton;
  }


  /**
   * getMoveUpButton
   *
   * @return IBF_Button
   */
  public IBF_Button getMoveUpButton() {
    return moveUpButton;
  }


  /**
   * getMoveDownButton
   *
   * @return IBF_Button
   */
  public IBF_Button getMoveDownButton() {
    return moveDownButton;
  }


  // IBF_DataEntryInterface Methods
  //

  /**
   * isBlank
   *
   * @return boolean
   */
  public boolean isBlank() {
    // Blank means no items at all, whatever minRowCount is.
    return (itemList.size() == 0);
  }


  /**
   * isMissing
   *
   * @return boolean
   */
  public boolean isMissing() {
    // Only a required question can be missing; for example, with minRowCount 2 and one item this
    // returns true, and with minRowCount 0 it is never missing.
    if (getRequired()) {
      boolean mResult = (itemList.size() < minRowCount);
      return mResult;
    }
    else {
      return false;
    }
  }
  /**
   * clear
   */
  public void clear() {
    // Replaces the list with a new empty one instead of emptying the current list, so a list
    // passed to setItemList earlier is left intact.
    setItemList(new ArrayList());
  }

  /**
   * hasChanged
   *
   * @return boolean
   */
  public boolean hasChanged() {
    // Compares the current items with the stored response in the active storage layout; with no
    // question data or no list it reports no change.
    boolean mResult = false;

    IBF_QuestionData mQuestionData = getQuestionData();
    if ( mQuestionData != null && itemList != null ){

      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      if ( tableStoreApproach == TABLE_STORE_APPROACH_LIST){
        // In list layout the response is expected to hold only itemN keys; a different key count
        // counts as a change, so adding or removing an item is detected without comparing texts.
        if ( mResponse.size() == itemList.size()){
          for (int i = 0; i < itemList.size(); i++) {
            // Items are compared by position, so reordering counts as a change; for example, [a,
            // b] stored and [b, a] current differ at item1.
            String mPrevResponse = mResponse.getText("item" + (i + 1));
            String mCurrentResponse = (String) itemList.get(i);
            if ( !mPrevResponse.equals(mCurrentResponse)){
              mResult = true;
              break;
            }
          }
        }
        else {
          mResult = true;
        }
      }
      else if ( tableStoreApproach == TABLE_STORE_APPROACH_TEXT){
        String mPrevResponse = mResponse.getText("value");
        // In text layout the whole pipe-joined string is compared with the stored "value".
        mResult = !mPrevResponse.equals(buildDelimitedValueList());
      }
    }
    return mResult;
  }

/**
 * save
 */
public void save() {
    // Writes the response only when it differs, replacing its contents through
    // loadResponseProperties.
    if ( hasChanged() ){
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);
    }
  }


  /**
   * refresh
   */
  public void refresh() {
    // Reloads the items from the stored response when they differ, discarding unsaved table edits.
    if ( hasChanged() ){
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }

  public void setEnabled(boolean aEnableStatus) {
    // The flag is stored first because the status methods called below read it.
    enable = aEnableStatus;

    // Since enable was just set to aEnableStatus, this branch runs when enabling with an existing
    // list; otherwise everything but the new button is disabled, and the new button follows the
    // flag.
    if ( aEnableStatus && itemList != null && enable){
      setStatusOfRelatedComponents();
    }
    else {
      tableList.setEnabled(false);
      newButton.setEnabled(enable);
      deleteButton.setEnabled(false);

      moveUpButton.setEnabled(false);
      moveDownButton.setEnabled(false);

      if ( editButton.isVisible()){
        editButton.setEnabled(false);
      }
    }

    // Disabling also discards all entries, and clear() then reruns the status pass with enable
    // false.
    if (aEnableStatus == false) {
      clear();
    }
  }


  /**
   * getEnabled
   *
   * @return boolean
   */
  public boolean getEnabled() {
    return enable;
  }


  /**
   * setRequired
   *
   * @param aRequiredStatus boolean
   */
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
  }

  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }

  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }

  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }

  /**
   * Null flavors are not used by this question; the setter ignores its value and the getter
   * returns an empty string.
   */
  public void setNullFlavor(String aValue) {
  }

  public String getNullFlavor() {
    return "";
  }

  // IBF_QuestionDataEntryInterface Methods
  //

  public IBF_UtilProperties getResponse() {
    // Builds a fresh property set from the current items without touching the stored question
    // data.
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }


  /**
   * A list answer has no single value; the items are available through getResponse.
   */
  public String getResponseValue() {
    return "";
  }


  public String getResponseNullFlavor() {
    return getNullFlavor();
  }


  public void setResponse(IBF_UtilProperties aResponse) {
    ArrayList mItemList = new ArrayList();

    // Reads item1 up to itemN, where N is the number of properties; for example, a response of
    // size 3 yields item1, item2 and item3 in that order.
    if (tableStoreApproach == TABLE_STORE_APPROACH_LIST) {
      for (int i = 0; i < aResponse.size(); i++) {
        String mValue = aResponse.getText("item" + (i + 1));
        mItemList.add(mValue);
      }
    }
    else if (tableStoreApproach == TABLE_STORE_APPROACH_TEXT) {
      String mResponse = aResponse.getText("value");
      // Splits the stored text on "|"; for example, "a|b||c" gives [a, b, c], since empty pieces
      // are never added.
      StringTokenizer mTokenizer = new StringTokenizer(mResponse, "|");
      while (mTokenizer.hasMoreTokens()) {
        String mValue = mTokenizer.nextToken();
        if (mValue.length() > 0) {
          mItemList.add(mValue);
        }
      }
    }

    // Goes through setItemList so the table, buttons, status text and first-row selection all
    // update.
    setItemList(mItemList);
  }


  /**
   * Ignored; the response is set as a whole through setResponse.
   */
  public void setResponseValue(String aResponse) {

  }


  /**
   * adjustQuestionProperty
   *
   * @param aPropertyNameChange String
   * @param aPropertyValueChange String
   */
  public void adjustQuestionProperty(String aPropertyNameChange,
                                     String aPropertyValueChange) {
    // Applies one property change by name, ignoring case; names that match none of the branches
    // are ignored.
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("optionList")) {
      // The value has the form "groupKey|setCode", for example "12|ABC" gives group 12 and set
      // "ABC"; an empty value selects group -1 with an empty code.
      if (aPropertyValueChange.length() > 0) {
        int mGroupKey = IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(
            aPropertyValueChange, "|"));
        String mSetCode = IBF_UtilStr.getRightOf(aPropertyValueChange, "|");
        setOptionList(mGroupKey, mSetCode);
      }
      else {
        setOptionList(-1,"");
      }
    }
    else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength")) {
      // Numeric properties are converted with StringToInt and stored directly in the fields; they
      // take effect the next time a dialog is opened.
      maxResponseLength = IBF_UtilStr.StringToInt(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("minResponseLength")) {
      minResponseLength = IBF_UtilStr.StringToInt(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseValidEntryCheck")) {
      validEntryCheck = IBF_UtilStr.StringToInt(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseCaseConversion")) {
      caseConversion = IBF_UtilStr.StringToInt(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("illegalCharList")) {
      illegalCharList = aPropertyValueChange;
    }
    else if (aPropertyNameChange.equalsIgnoreCase("illegalCharListMessage")) {
      illegalCharListMessage = aPropertyValueChange;
    }
    else if (aPropertyNameChange.equalsIgnoreCase("validRegExp")) {
      validRegularExpression = aPropertyValueChange;
    }
    else if (aPropertyNameChange.equalsIgnoreCase("invalidApproach")) {
      invalidRegularExpressionApproach = IBF_UtilStr.StringToInt(
          aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("invalidRegExpMessage")) {
      invalidRegularExpressionMessage = aPropertyValueChange;
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      // Yes/no codes are converted to booleans before being applied.
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      // Disabling through this property also clears the required flag, in addition to the clearing
      // of entries done by setEnabled.
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

      if (!getEnabled()) {
        setRequired(false);
      }
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(
          aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      questionTextPanel.setHintText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(
          aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(
          aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
      // Colour texts are converted by IBF_UtilGUI.getColorFromText and applied to the text panel.
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(
          aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(
          aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(
          aPropertyValueChange));
    }
  }


  /**
   * loadResponseProperties
   *
   * @param aResponse IBF_UtilProperties
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    // Clearing first keeps stale keys out: if five items were stored before and three remain,
    // item4 and item5 would otherwise stay behind and break hasChanged's size check.
    aResponse.clear();

    if (itemList != null) {
      if (tableStoreApproach == TABLE_STORE_APPROACH_LIST) {
        for (int i = 0; i < itemList.size(); i++) {
          aResponse.setText("item" + (i + 1), (String) itemList.get(i));
        } // for(i)
      }
      else if (tableStoreApproach == TABLE_STORE_APPROACH_TEXT) {
        aResponse.setText("value", buildDelimitedValueList());
      }
    }
  }


  /**
   * buildDelimitedValueList
   *
   * @return String
   */
  private String buildDelimitedValueList() {
    // Joins the items in list order, with "|" as the separator passed to IBF_UtilStr.addText; a
    // null or empty list gives an empty string.
    String mResult = "";

    if (itemList != null) {
      for (int i = 0; i < itemList.size(); i++) {
        String mItemValue = (String) itemList.get(i);
        mResult = IBF_UtilStr.addText(mResult, mItemValue, "|");
      } // for(i)
    }

    return mResult;
  }


  // IBF_QuestionEstablishmentMulti Methods
  //

  /**
   * setStatusOfRelatedComponents
   */
  public void setStatusOfRelatedComponents() {
    // Recomputes which controls are usable from the item count, maxRowCount and the enable flag,
    // then updates the reorder buttons.
    boolean mItemsExists = itemList.size() > 0;

    tableList.setEnabled(mItemsExists && enable);
    // Adding is allowed only below the limit; for example, with maxRowCount 10 and ten items the
    // new button is disabled.
    newButton.setEnabled(itemList.size() < maxRowCount && enable);
    deleteButton.setEnabled(mItemsExists && enable);

    if (editButton.isVisible()) {
      editButton.setEnabled(mItemsExists && enable);
    }

    setStatusOfReorderComponents();
  }


  /**
   * setStatusOfReorderComponents
   */
  protected void setStatusOfReorderComponents() {
    // Move up is disabled on the first row and move down on the last, so doMoveUp and doMoveDown
    // always get a neighbour to swap with when started from the buttons.
    boolean mItemsExists = itemList.size() > 0;
    boolean mFirstRow = false;
    boolean mLastRow = false;

    if (mItemsExists) {
      int mCurrentRowPosition = tableList.getSelectedRow();
      mFirstRow = (mCurrentRowPosition == 0);
      // With one item, that row is both first and last, so both move buttons are disabled.
      mLastRow = (mCurrentRowPosition == tableList.getRowCount() - 1);
    }

    moveUpButton.setEnabled(mItemsExists && !mFirstRow && enable);
    moveDownButton.setEnabled(mItemsExists && !mLastRow && enable);

  }


  /**
   * updateRowCountStatus
   */
  public void updateRowCountStatus() {
    // Builds the status text, for example "3 of 10 items in the list (2 required)"; with
    // maxRowCount 0 it reads "1 item in the list" or "4 items in the list".
    int mItemCount = itemList.size();
    String mText;

    if (maxRowCount > 0) {
      mText = mItemCount + " of " + maxRowCount + " items";
    }
    else {
      mText = mItemCount + " item";
      if (mItemCount != 1) {
        mText += "s";
      }
    }

    mText += " in the list";

    if (getRequired()) {
      mText += " (" + minRowCount + " required)";
    }

    statusLabel.setText(mText);
  }

  /**
   * initControls
   */
  private void initControls() {
    // Data

    formatType = ENTRY_FORMAT_FREEFORM;
    // Defaults apply until the constructors or setters override them.
    optionGroupKey = -1;
    optionSetCode = "";
    itemDescriptor = "item";
    textMask = "";
    minResponseLength = 0;
    maxResponseLength = 30;
    validEntryCheck = 0;
    caseConversion = 0;
    tableStoreApproach = TABLE_STORE_APPROACH_LIST;
    questionResponseVariableName = "";
    illegalCharList = "";
    illegalCharListMessage = "";
    validRegularExpression = "";
    invalidRegularExpressionApproach = 0;
    invalidRegularExpressionMessage = "";
    displayDeleteWarning = true;
    displayedRowCount = 5;
    minRowCount = 0;
    maxRowCount = 10;


    // UI Components

    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    mGUIProperties.getFileLocation("images");

    // The vertical scroll bar is always shown, which lets sizeColumns subtract its width reliably.
    scrollPane = new JScrollPane();
    scrollPane.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  
    tableModelList = new ListTableModel();


    tableList = new IBF_Table();
    tableList.setModel(tableModelList);
    // At this point the scroll pane has not been laid out yet, so the column width is set again by
    // QuestionListener on each resize.
    tableModelList.sizeColumns(tableList);
    tableList.addMouseListener(new IBF_QuestionEstablishmentMulti.
                               TableMouseListener());
    tableList.addKeyListener(new IBF_QuestionEstablishmentMulti.
                             TableKeyListener());
    setComponentScrollFocus(tableList);

    ListSelectionModel mSelectionModel = tableList.getSelectionModel();
    mSelectionModel.addListSelectionListener(new IBF_QuestionEstablishmentMulti.
        QuestionListSelectionListener());

    // Resize events on this panel refit the single column to the scroll pane.
    addComponentListener(new IBF_QuestionEstablishmentMulti.QuestionListener());

    newButton = new IBF_Button(new IBF_QuestionEstablishmentMulti.NewAction());
    // Tooltips are built here from itemDescriptor, which is still the default "item", so a later
    // setItemDescriptor does not change them.
    newButton.setToolTipText("Add " + itemDescriptor);
    setComponentScrollFocus(newButton);

    editButton = new IBF_Button(new IBF_QuestionEstablishmentMulti.EditAction());
    editButton.setToolTipText("Edit Selected " + itemDescriptor);
    setComponentScrollFocus(editButton);

    deleteButton = new IBF_Button(new IBF_QuestionEstablishmentMulti.
                                  DeleteAction());
    deleteButton.setToolTipText("Delete Selected " + itemDescriptor);
    setComponentScrollFocus(deleteButton);

    moveUpButton = new IBF_Button(new IBF_QuestionEstablishmentMulti.
                                  MoveUpAction());
    moveUpButton.setToolTipText("Move " + itemDescriptor + " Up");
    setComponentScrollFocus(moveUpButton);

    moveDownButton = new IBF_Button(new IBF_QuestionEstablishmentMulti.
                                  MoveDownAction());
    moveDownButton.setToolTipText("Move " + itemDescriptor + " Down");
    setComponentScrollFocus(moveDownButton);

    // A single space keeps the label in place until updateRowCountStatus writes real text.
    statusLabel = new IBF_Label(" ");

    // Must be last: clear() builds the empty list and runs the status updates, which need every
    // component created above.
    clear();
  }


  /**
   * displayFreeFormTextDialog
   *
   * @return boolean
   */
  private boolean displayFreeFormTextDialog() {
    // Opens a text-entry dialog and appends the accepted, non-empty text to itemList; returns true
    // only when an item was added.
    boolean mResult = false;

    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    String mDialogTitle = "Add " + itemDescriptor + " Dialog";
    String mQuestionText = itemDescriptor;
    int DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_FIELD;
    // A mask, when enabled, replaces the length limits and the symbols option, which are set only
    // in the unmasked case.
    if ( enableTextMask ){
      DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_MASK;
    }

    IBF_DialogTextInput mDialog;

    mDialog = new IBF_DialogTextInput(mAppFrame,
                                      IBF_DialogTextInput.DIALOG_NEW, mDialogTitle,
                                      mQuestionText, DataEntryType);
    if ( enableTextMask ){
      mDialog.setTextMask(textMask);
    }
    else {
      mDialog.setMinResponseLength(minResponseLength);
      mDialog.setMaxResponseLength(maxResponseLength);
      mDialog.setEnableSymbolsDialog(enableSymbolsDialog);
    }

    mDialog.setValidEntryCheck(validEntryCheck);
    mDialog.setCaseConversion(caseConversion);
    mDialog.setIllegalCharList(illegalCharList);
    mDialog.setIllegalCharListMessage(illegalCharListMessage);
    mDialog.setValidRegularExpression(validRegularExpression);
    mDialog.setInvalidRegularExpressionApproach(
        invalidRegularExpressionApproach);
    mDialog.setInvalidRegularExpressionMessage(invalidRegularExpressionMessage);
    // The dialog gets the current items as its reference list, together with settings that forbid
    // duplicate and empty entries.
    mDialog.setCanBeDuplicate(false);
    mDialog.setCanBeEmpty(false);
    mDialog.setReferenceList(itemList);
    mDialog.showAppDialog();

    // Only an OK action adds the value; cancelling or closing leaves the list unchanged.
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      String mNewValue = mDialog.getText();

      if (mNewValue.length() > 0) {
        mResult = true;
        itemList.add(mNewValue);
      }
    }

    mDialog.dispose();

    return mResult;
  }


  /**
   * doNew
   */
  private void doNew() {
    // Dispatches on formatType; free-form is the fallback for any other value.
    boolean mAddValue;

    if (formatType == ENTRY_FORMAT_OPTIONLIST) {
      mAddValue = displayOptionListDialog();
    }
    else if ( formatType == ENTRY_FORMAT_QUESTION_RESPONSE ){
      mAddValue = displayQuestionResponseDialog();
    }
    else {
      mAddValue = displayFreeFormTextDialog();
    }

    if (mAddValue) {
      // Every add dialog appends at the end, so the last index is the newest item; after a
      // multi-select add, the last of the new items is selected.
      int mNewRowPosition = itemList.size() - 1;

      // A full data-changed event is used because the row count changed, and the table must know
      // about the new rows before they can be selected.
      tableModelList.fireTableDataChanged();

      tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

      Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
      tableList.scrollRectToVisible(rect);

      setStatusOfRelatedComponents();
      updateRowCountStatus();
      // Adding items can change which rules apply, so the enclosing form's rules are rerun.
      processRule();
    }
  }


  /**
   * doEdit
   */
  private void doEdit() {
    // With no row selected there is nothing to edit.
    if (tableList.getSelectedRow() < 0) {
      return;
    }
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    String mDialogTitle = "Edit " + itemDescriptor + " Dialog";
    String mQuestionText = itemDescriptor;
    int DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_FIELD;
    if ( enableTextMask ){
      DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_MASK;
    }

    IBF_DialogTextInput mDialog;

    mDialog = new IBF_DialogTextInput(mAppFrame,
                                      IBF_DialogTextInput.DIALOG_EDIT, mDialogTitle,
                                      mQuestionText, DataEntryType);

    if ( enableTextMask ){
      mDialog.setTextMask(textMask);
    }
    else {
      mDialog.setMinResponseLength(minResponseLength);
      mDialog.setMaxResponseLength(maxResponseLength);
      mDialog.setEnableSymbolsDialog(enableSymbolsDialog);
    }

    mDialog.setValidEntryCheck(validEntryCheck);
    mDialog.setCaseConversion(caseConversion);
    mDialog.setIllegalCharList(illegalCharList);
    mDialog.setIllegalCharListMessage(illegalCharListMessage);
    mDialog.setValidRegularExpression(validRegularExpression);
    mDialog.setInvalidRegularExpressionApproach(
        invalidRegularExpressionApproach);
    mDialog.setInvalidRegularExpressionMessage(invalidRegularExpressionMessage);
    mDialog.setCanBeDuplicate(false);
    mDialog.setCanBeEmpty(false);
    mDialog.setReferenceList(itemList);

    // The selected row doubles as the index into itemList, since the model maps rows one-to-one to
    // list positions.
    int mItemIndex = tableList.getSelectedRow();
    mDialog.setText((String) itemList.get(mItemIndex));
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      itemList.set(mItemIndex, mDialog.getText());

      // The item count is unchanged, so only that row is refreshed and no status or rule update is
      // done.
      tableModelList.fireTableRowsUpdated(mItemIndex, mItemIndex);
      tableList.setRowSelectionInterval(mItemIndex, mItemIndex);

      // make sure the selected item is visible
      //
      Rectangle rect = tableList.getCellRect(mItemIndex, 0, true);
      tableList.scrollRectToVisible(rect);

    }

    mDialog.dispose();
  }


  /**
   * doDelete
   */
  private void doDelete() {
    int mItemIndex = tableList.getSelectedRow();
    if (mItemIndex < 0) {
      return;
    }

    // Determine descriptor of item selected for output display
    //
    String mText = (String) itemList.get(mItemIndex);

    if (formatType == ENTRY_FORMAT_OPTIONLIST) {
      // In option list format the stored value is a code, so its text is looked up for the
      // message; a code missing from the option set is shown as it is stored.
      IBF_OptionItem mOptionItem = optionSet.getItemByCode(mText);
      if (mOptionItem != null) {
        mText = mOptionItem.getText();
      }
    }
    else if ( enableTextMask ){
        // Masked values are formatted for display with '*' as the fill character, as in the table
        // model.
        mText = IBF_UtilStrFormat.formatMaskForDisplay(mText, textMask,
            '*');
    }

    // Notify the user of what they are trying to delete if the display warning is yes.
    //
    boolean mProcessDelete = true;

    if (displayDeleteWarning) {
      String mDeleteMessage =
          "Delete " + itemDescriptor + " '" + mText +
          "' .\n\nDo you want to continue?\n";

      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,
          IBF_DialogMessage.MESSAGE_CONFIRMATION,
          mDeleteMessage);
      mDialog.showAppDialog();

      // Only an explicit Yes confirms; any other action cancels the delete.
      mProcessDelete = mDialog.getLastAction().equalsIgnoreCase("ActionYes");

      mDialog.dispose();
    }

    if (mProcessDelete) {
      int mNewRowPosition;

      // Deleting the last row selects the row above it, otherwise the row that moves into the
      // deleted position; for example, deleting index 4 of five items selects 3.
      if (mItemIndex == itemList.size() - 1) {
        mNewRowPosition = mItemIndex - 1;
      }
      else {
        mNewRowPosition = mItemIndex;
      }

      itemList.remove(mItemIndex);
      tableModelList.fireTableRowsDeleted(mItemIndex, mItemIndex);

      // When the list becomes empty no row is selected, which also keeps the -1 position from a
      // single-item delete from being used.
      if (itemList.size() > 0) {
        tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

        Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
        tableList.scrollRectToVisible(rect);
      }

      setStatusOfRelatedComponents();
      updateRowCountStatus();
      processRule();
    }

  }


  /**
   * doMoveUp
   */
  private void doMoveUp() {
    // Expects a selected row above the first one; the move-up button is enabled only in that case.
    int mCurrentRowPosition = tableList.getSelectedRow();

    // Rearrange the moved up item first so that the actual data structure is
    // reordered first, allowing the display model to be refreshed.
    //
    swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);
    // The event covers both swapped rows, and the new selection fires the selection listener,
    // which updates the reorder buttons.
    tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1,
                                        mCurrentRowPosition);

    int mNewSelectedRow = (mCurrentRowPosition - 1);
    tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);

    // make sure the selected item is visible
    //
    Rectangle rect = tableList.getCellRect(mNewSelectedRow, 0, true);
    tableList.scrollRectToVisible(rect);
  }


  /**
   * doMoveDown
   */
  private void doMoveDown() {
    // Expects a selected row below the last one; the move-down button is enabled only in that
    // case.
    int mCurrentRowPosition = tableList.getSelectedRow();
    swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);
    tableModelList.fireTableRowsUpdated(mCurrentRowPosition,
                                        mCurrentRowPosition + 1);

    int mNewSelectedRow = (mCurrentRowPosition + 1);
    tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);

    // make sure the selected item is visible
    //
    Rectangle rect = tableList.getCellRect(mNewSelectedRow, 0, true);
    tableList.scrollRectToVisible(rect);
  }


  /**
   * displayOptionListDialog
   *
   * @return boolean
   */
  private boolean displayOptionListDialog() {
    // Shows the option set in a multi-select dialog and appends each chosen value that is not
    // already in the list; returns true if at least one was added.
    boolean mResult = false;

    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    IBF_DialogTableList mDialog = new IBF_DialogTableList(mAppFrame,
        optionSet,
        "", 10, 40,
        itemDescriptor +
        " Selection Dialog");
    mDialog.setMultiSelectStatus(true);
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
      boolean mDupsFound = false;
      boolean mExceededAllowed = false;
      String mNewValue;
      ArrayList mNewOptionItems = mDialog.getSelectedOptionItems();

      for (int i = 0; i < mNewOptionItems.size(); i++) {
        // The limit is checked before each selected value, so adding stops as soon as the list is
        // full; for example, with nine of ten items and three new selections, one is added and the
        // rest are reported.
        if (itemList.size() == maxRowCount) {
          mExceededAllowed = true;
          break;
        }

        mNewValue = (String) mNewOptionItems.get(i);

        // Duplicates are found with indexOf, so equal strings already in the list are skipped and
        // reported.
        if (itemList.indexOf(mNewValue) < 0) {
          mResult = true;
          itemList.add(mNewValue);
        }
        else {
          mDupsFound = true;
        }
      }

      String mDetails = "";
      if ( mDupsFound ){
        mDetails = "Some item(s) were not added because they were duplicates.";
      }
      if ( mExceededAllowed ){
        // Both notes are combined, each on its own line, into a single warning.
        mDetails = IBF_UtilStr.addText(mDetails,
           "Some item(s) were not added because they would have exceeded the max number allowed.",IBF_UtilStr.TEXT_ADD_LINE);
      }
      if ( mDetails.length() > 0 ){
        String mMessage = "Issue(s) detected while adding selected items.";
        IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      }

    }

    mDialog.dispose();

    return mResult;
  }

  /**
   * displayQuestionResponseDialog
   * @return boolean
   */
  private boolean displayQuestionResponseDialog() {
    // Offers the "value" responses of the questions that share questionResponseVariableName as
    // choices, then adds the selected ones with the same duplicate and limit handling as the
    // option-list dialog.
    boolean mResult = false;

    // A temporary option set is built in which each response is both the code and the text, so the
    // selected values are the response texts themselves.
    IBF_OptionSet mResponseOptionSet = new IBF_OptionSet("0", "", false);

    // Make sure the question response variable name is set.
    //
    if ( questionResponseVariableName.length() > 0 ){

      IBF_TreeList mTreeList = IBF_TreeList.getInstance();

      // Get all the question responses for the question that have used that variable to define them.
      //
      String mValue;
      ArrayList mQuestionList = mTreeList.getTabularQuestionDataByVariableName(questionResponseVariableName);
      if ( mQuestionList != null && mQuestionList.size() > 0 ){
        for (int i = 0; i < mQuestionList.size(); i++) {
          IBF_QuestionData mQuestionData = (IBF_QuestionData)mQuestionList.get(i);

          if ( mQuestionData != null ){
            IBF_UtilProperties mResponse = mQuestionData.getResponse();

            // Questions with an empty stored value contribute no choice.
            if ( mResponse.getText("value").length() > 0 ){
              mValue = mResponse.getText("value");
              if (mValue.length() > 0) {
                IBF_OptionItem mItem = new IBF_OptionItem(mValue,mValue);
                mResponseOptionSet.add(mItem);
              }
            }
          }
        } // for(i)
      }
    }

    // With no choices collected, including when no variable name is set, the user is only informed
    // and nothing is added.
    if ( mResponseOptionSet.getCount() > 0 ){
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      IBF_DialogTableList mDialog = new IBF_DialogTableList(mAppFrame,
        mResponseOptionSet,"", 10, 50, itemDescriptor + " Selection Dialog");

      mDialog.setMultiSelectStatus(true);
      mDialog.showAppDialog();

      if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
        boolean mDupsFound = false;
        boolean mExceededAllowed = false;
        String mNewValue;
        ArrayList mNewOptionItems = mDialog.getSelectedOptionItems();

        for (int i = 0; i < mNewOptionItems.size(); i++) {
          if (itemList.size() == maxRowCount) {
            mExceededAllowed = true;
            break;
          }

          mNewValue = (String) mNewOptionItems.get(i);

          if (itemList.indexOf(mNewValue) < 0) {
            mResult = true;
            itemList.add(mNewValue);
          }
          else {
            mDupsFound = true;
          }
        }

        String mDetails = "";
        if ( mDupsFound ){
          mDetails = "Some item(s) were not added because they were duplicates.";
        }
        if ( mExceededAllowed ){
          mDetails = IBF_UtilStr.addText(mDetails,
             "Some item(s) were not added because they would have exceeded the max number allowed.",IBF_UtilStr.TEXT_ADD_LINE);
        }
        if ( mDetails.length() > 0 ){
          String mMessage = "Issue(s) detected while adding selected items.";
          IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        }
      }

    mDialog.dispose();
    }
    else{
      String mMessage = "This question is based on responses previously entered in another question, which currently has no values to select from.";
      IBF_UtilGUI.displayInformationMessage(mMessage, "");
    }

    return mResult;
  }

  // IBF_QuestionEstablishmentMulti Embedded Classes
  //

  /**
   * ListTableModel
   */
  private class ListTableModel
      extends AbstractTableModel {

    /**
     * A null itemList shows as an empty table.
     */
    public int getRowCount() {
      if (itemList != null) {
        return itemList.size();
      }
      else {
        return 0;
      }
    }


    public int getColumnCount() {
      return 1;
    }


    public String getColumnName(int aColumnIndex) {
      return "";
    }


    public void sizeColumns(JTable aTable) {
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn = mTableColumnModel.getColumn(0);
      // The one column fills the scroll pane width minus the scroll bar; for example, a 300-pixel
      // pane with a 15-pixel bar gives a 285-pixel column.
      mColumn.setPreferredWidth(scrollPane.getWidth() -
                                scrollPane.getVerticalScrollBar().getWidth());
    }


    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mValue = "";

      if (itemList != null) {
        mValue = (String) itemList.get(aRowIndex);

        // In option-list format the stored code is shown as its option text; a code with no
        // matching option is shown as stored.
        if (formatType == ENTRY_FORMAT_OPTIONLIST) {
          if (optionSet != null) {
            IBF_OptionItem mOptionItem = optionSet.getItemByCode(mValue);
            if (mOptionItem != null) {
              mValue = mOptionItem.getText();
            }
          }
        }
        else if ( enableTextMask ) {
            mValue = IBF_UtilStrFormat.formatMaskForDisplay(mValue,
              textMask, '*');
        }
      }

      return mValue;
    }

  } // End ListTableModel

  /**
   * QuestionListSelectionListener
   */
  private class QuestionListSelectionListener
      implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent aEvent) {
      // Intermediate events fired while a selection is still changing are skipped, so the buttons
      // update once per change.
      if (aEvent.getValueIsAdjusting() == false) {
        setStatusOfReorderComponents();
      }
    }
  }


  /**
   * QuestionListener
   */
  private class QuestionListener
      extends ComponentAdapter {
    public void componentResized(ComponentEvent evt) {
      tableModelList.sizeColumns(tableList);
    }
  }

  /**
   * NewAction
   */
  public class NewAction
      extends AbstractAction {

    public void actionPerformed(ActionEvent event) {
      doNew();
    }
  }


  /**
   * EditAction
   */
  public class EditAction
      extends AbstractAction {

    public void actionPerformed(ActionEvent event) {
      doEdit();
    }
  }


  /**
   * DeleteAction
   */
  public class DeleteAction
      extends AbstractAction {

    public void actionPerformed(ActionEvent event) {
      doDelete();
    }
  }


  /**
   * MoveUpAction
   */
  public class MoveUpAction
      extends AbstractAction {

    public void actionPerformed(ActionEvent event) {
      doMoveUp();
    }
  }


  /**
   * MoveDownAction
   */
  public class MoveDownAction
      extends AbstractAction {

    public void actionPerformed(ActionEvent event) {
      doMoveDown();
    }
  }


  /**
   * TableMouseListener
   */
  private class TableMouseListener
      extends MouseAdapter {

    public void mouseClicked(MouseEvent evt) {
      if (evt.getClickCount() == 2) {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableList.rowAtPoint(mPoint);
        tableList.columnAtPoint(mPoint);

        // A double-click on a row edits it when entries are free-form text.
        //
        if (mRowIndex >= 0 && formatType == ENTRY_FORMAT_FREEFORM) {
          doEdit();
        }
      }
    }
  } // End of TableMouseListener


  /**
   * TableKeyListener
   */
  private class TableKeyListener
      extends KeyAdapter {

    public void keyPressed(KeyEvent event) {
      int keyCode = event.getKeyCode();

      // Enter edits the selected row in free-form format; doEdit returns early when nothing is
      // selected.
      if (keyCode == KeyEvent.VK_ENTER) {
        if (formatType == ENTRY_FORMAT_FREEFORM) {
          doEdit();
        }
      }
    }
  } // End of TableKeyListener


  /**
   * swapRows - This is used for moving rows within a table
   *
   * @param mRow1 int
   * @param mRow2 int
   */
  private void swapRows(int mRow1, int mRow2) {
    // Both indexes must be inside itemList; the callers pass the selected row and its neighbour.
    Object mItem1Data = itemList.get(mRow1);
    Object mItem2Data = itemList.get(mRow2);

    itemList.set(mRow1, mItem2Data);
    itemList.set(mRow2, mItem1Data);
  }


  /**
   * processRule
   */
  private void processRule() {
    // Since we need to be able to process the question rule, Find the IBF_QuestionForm
    // frame that is the parent of this panel.
    //
    Container mContainer = this.getParent();
    // Walks up the parent chain to the nearest IBF_QuestionForm; if none is found, no rules run.
    while (mContainer != null) {
      if (mContainer instanceof IBF_QuestionForm) {
        // The form receives the items along with a capacity: the option count in option-list
        // format, otherwise maxRowCount.
        if (formatType == ENTRY_FORMAT_OPTIONLIST) {
          ( (IBF_QuestionForm) mContainer).applyQuestionRules(itemList,
              optionSet.getCount(), getQuestionData());
        }
        else {
          ( (IBF_QuestionForm) mContainer).applyQuestionRules(itemList,
              maxRowCount, getQuestionData());
        }

        // Let the rule manager process this question's rules unless it is already busy with a form.
        //
        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
        // The rule manager is used only when no form is already attached to it; it is attached for
        // this question's rules and detached right after.
        if (mRuleManager.getQuestionForm() == null) {
          mRuleManager.setQuestionForm( (IBF_QuestionForm) mContainer);
          mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
          mRuleManager.setQuestionForm(null);
        }
        break;
      }
      else {
        mContainer = mContainer.getParent();
      }
    }
  }

}
