/*
 * Builds a Swing question panel where a user attaches file keys from the shared file registry,
 * keeps a keyword table, and can write a memo in a plain-text or HTML editor. Both full
 * constructors first set the option fields, create the question text panel and call initControls,
 * which creates every table, button and editor. Only then do they size the tables and editor, load
 * responses (data constructor only) and pass the factory's RPS UI to buildQuestionUI. The file
 * table model reads fileList on every paint, while the add, delete and view actions and
 * setFileList change it and then refresh the button states and the count label. Responses are
 * stored as item1..itemN file keys plus a memo entry; hasChanged compares the panel against the
 * stored response, and save and refresh copy one way or the other only when they differ.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_KeywordList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Keywords;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileWizard;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogKeywordList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

//########################################################################
//## 
//## H1 
//##     <p>IBF_QuestionRPS - Question with File/keyword attach and memo feature</p>
//## 
//##     <p>Question panel with file and keyword attach and memo/html editor feature
//##     within a titled and selectable panel to attach files/keywords and
//##     attach a memo/narrative into an HTML editor pane.
//##     The attached files are listed in a table and can be opened in a viewer.
//##     The keywords attached into a table list.</p>
//## 
//########################################################################

public class IBF_QuestionRPS extends IBF_Question implements IBF_QuestionDataEntryInterface {
  //########
  //## Class Constants
  //########
  public static final String TOOLTIP_FILE_NEW    = "Add File";
  public static final String TOOLTIP_FILE_DELETE = "Delete File";
  public static final String TOOLTIP_FILE_VIEW   = "View File";

  /**
   * Applied as tooltips to the keyword add and delete buttons in initControls.
   */
  public static final String TOOLTIP_KEYWORD_NEW    = "Add File";
  public static final String TOOLTIP_KEYWORD_DELETE = "Delete File";
  
  /**
   * Tooltip for the notepad button, which initControls creates only when the editor is included,
   * the text format is 0 (plain text) and the editor dialog option is on.
   */
  public static final String TOOLTIP_NOTE = "Display Notepad";
  
  //########
  //## Property variables to keep track of configuration options
  //########
  private IBF_QuestionText panelQuestionText;  
  /**
   * Created only when includeIndent is true at construction, so it stays null otherwise and
   * getQuestionIndentPanel can return null.
   */
  private IBF_QuestionIndent panelQuestionIndent;

  /**
   * Passed to the question text panel and to the memo editor when they are built; replacing it
   * through setQuestionBorder reruns buildQuestionUI only, not initControls.
   */
  private Border questionBorder;

  private boolean includeIndent;
  /**
   * The design-time constructor never sets this, so hints stay off there; the data constructor
   * reads it from the hintInclude config entry.
   */
  private boolean includeHint;
  /**
   * When true, initControls reads the phrase-warning settings from the question data config, so it
   * needs question data to be set first; the design-time constructor forces it to false.
   */
  private boolean includePhraseCheck;
  /**
   * Read by setStatusOfFileRelatedComponents and setStatusOfKeywordRelatedComponents, which AND it
   * with the list being non-empty; setEnabled assigns it before calling them.
   */
  private boolean enable;

  //########
  //## Relevance button
  //########
  private IBF_ToolBarButton relevanceButton;
  /**
   * Changed only through setRelevanceStatus, which also swaps the button icons;
   * DisplayRelevanceAction flips it after a confirmation.
   */
  private boolean           relevanceStatus;      // true = system on
  /**
   * Built only in the data constructor and handed to IBF_QuestionText as its extra components; it
   * holds just the relevance button, so in the design-time constructor both stay null.
   */
  private ArrayList         addComponentList;     // list of additional components on question panel: relevance button

  /** button to manage keyword topic list expand/collapse */
  private IBF_ToolBarButton keywordExpandButton;
  /**
   * True while the keyword table scroll pane has its full row height, false while it is collapsed
   * to zero height.
   */
  private boolean keywordExpandStatus;
  
  //########
  //## File Attach
  //########

  /** file table list */
  private IBF_Table tableFileList;

  /** File model for list of file attach */
  private ListFileTableModel tableFileModelList;
  
  /** List of attach file keys */
  private ArrayList fileList;

  /** table scroll pane for file table list */
  private IBF_ScrollPane tableFileScrollPane;

  /** table total row count */
  private int tableFileRowCount;

  /** Indicate the number of file in the attach list */
  private IBF_Label statusFileLabel;

  /** File new attach action button */
  private IBF_Button newFileButton;

  /** Delete file attach */
  private IBF_Button deleteFileButton;

  /** View file */
  private IBF_Button viewFileButton;

  /**
   * Handed to the file wizard each time NewFileAction runs, so a new value from setFileTypeFilter
   * takes effect on the next add without a rebuild.
   */
  private String fileTypeFilter;

  /**
   * Starts at 0, so the constructors' first setFileRowsDisplayed(3) always sees a change and sizes
   * the scroll pane.
   */
  private int fileRowsDisplayed;

  //########
  //## Keyword Attach
  //########

  /** keyword table list */
  private IBF_Table tableKeywordList;

  /** Model to represent an array of keywords */
  private ListKeywordTableModel tableKeywordModelList;
  
  /** List of attach keywords */
  private ArrayList keywordList;

  /** table scroll pane for keywords */
  private IBF_ScrollPane tableKeywordScrollPane;

  /** table total row count */
  private int tableKeywordRowCount;

  /** Indicate the number of keywords in the list */
  private IBF_Label statusKeywordLabel;

  /** Keyword new attach action button */
  private IBF_Button newKeywordButton;

  /** Delete keyword attach */
  private IBF_Button deleteKeywordButton;

  /**
   * Also read by PerformKeywordExpandAction to restore the keyword pane's height when it expands
   * again; starts at 0 for the same reason as fileRowsDisplayed.
   */
  private int keywordRowsDisplayed;
  
  //########
  //## Memo HTML Editor
  //########
  private IBF_EditorHTMLPanel editorHTML;
  private int textRowCount;

  /** button to display memo in dialog */
  private IBF_Button notePadButton;

  // original property values to save for screen representation
  private boolean includeEditor;
  /**
   * With the plain-text format it adds the notepad button; with any other format it selects which
   * of two toolbar configuration values the HTML editor receives.
   */
  private boolean includeEditorDialog;
  /**
   * Only counts in isMissing when the editor is included and the question is required.
   */
  private boolean textRequired;

  /**
   * A value of 0 (with the editor included) sends initial focus to the editor instead of the
   * add-file button.
   */
  private int alignmentEditor;
  /**
   * 0 builds a "text/plain" editor; any other value builds a "text/html" editor with a toolbar. It
   * is read only in initControls, so changing it later does not replace the editor.
   */
  private int textFormat;

  /**
   * When the question is required, an empty file list makes isMissing return true.
   */
  private boolean itemRequired;
  
  //########
  /* Version option */
  //########
  private IBF_CheckBox checkboxVersion;
  /**
   * Editable only while the version checkbox is ticked; updateVersionStatus empties it whenever
   * the box is unticked.
   */
  private IBF_TextFieldBasic fieldVersion;
  
  //########
  //## Constructor for new design time question
  //########
  public IBF_QuestionRPS() {
    // Defaults: empty question text, no border, file type filter "1", editor on, editor dialog on,
    // no indent.
    this("", null, "1", true, true, false);
  }
  
  //########
  //## Constructor with initialize question text, border color, attach file filter and memo properties
  //########
  public IBF_QuestionRPS(String aQuestionText, 
                         javax.swing.border.Border aQuestionBorder,
                         String aFileTypeFilter)
  {
    // Keeps the memo editor and its dialog on and leaves out the indent panel.
    this(aQuestionText, aQuestionBorder, aFileTypeFilter, true, true, false);
  }
  
  //########
  //## Constructor with initialize question text, border color and memo properties
  //########
  public IBF_QuestionRPS(String aQuestionText, 
                         javax.swing.border.Border aQuestionBorder,
                         String aFileTypeFilter,
                         boolean aIncludeEditor, 
                         boolean aIncludeEditorDialog, 
                         boolean aIncludeIndent)
  {
    // These fields must be set before initControls, which reads questionBorder, includeEditor,
    // includeEditorDialog, textFormat and includePhraseCheck to decide which editor and buttons to
    // create.
    questionBorder       = aQuestionBorder;
    includeIndent        = aIncludeIndent;
    
    fileTypeFilter       = aFileTypeFilter;
    includeEditor        = aIncludeEditor;
    includeEditorDialog  = aIncludeEditorDialog;
    
    // Alignment 1 means setInitialFocus goes to the add-file button, not the editor.
    alignmentEditor      = 1;
    textFormat           = 0;
    
    textRequired         = false;
    itemRequired         = false;
    
    includePhraseCheck   = false;
    
    // The text panel must exist before initControls because initControls copies its question text
    // into the memo editor.
    panelQuestionText = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel(panelQuestionText);
    
    initControls();
    
    if (includeIndent)
      panelQuestionIndent = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    
    // Runs after initControls because setRows sizes editorHTML; no response is loaded here, so
    // fileList and keywordList stay null until setResponse, clear or the list setters run, and
    // isBlank, isMissing and the status methods read them directly.
    setRows(6);
    setFileRowsDisplayed(3);
    setKeywordRowsDisplayed(3);
    
    // build UI display for question panel with all current field values
    buildQuestionUI(questionFactory.getQuestionRPSUI());
  }
  
  //########
  //## Constructor with question data object containing property definition, question fields, and current responses
  //########
  public IBF_QuestionRPS(IBF_QuestionData aQuestionData) {
    // Set first because initControls calls getQuestionData when the phrase check is on, and
    // DisplayRelevanceAction later reads the responseRequired config entry from it.
    setQuestionData(aQuestionData);
    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    // Held until the end of the constructor; it can only be applied after initControls has built
    // the tables and editor.
    IBF_UtilProperties mResponse = aQuestionData.getResponse();

    // The border comes from the shared GUI default, not from the question data.
    questionBorder       = IBF_UtilGUI.getQuestionBorder();
    includeIndent        = mConfig.getBoolean("indentInclude");
    includeHint          = mConfig.getBoolean("hintInclude");
    includePhraseCheck   = mConfig.getBoolean("phraseWarningInclude");
    
    fileTypeFilter       = mConfig.getText("fileTypeFilter");
    includeEditor        = mConfig.getBoolean("enableMemo");
    includeEditorDialog  = mConfig.getBoolean("enableEditorDialog");
    
    alignmentEditor      = mConfig.getInt("alignment");
    // Read before initControls so the editor is built in the right format; 0 means plain text.
    textFormat           = mConfig.getInt("format");
    itemRequired         = mConfig.getBoolean("itemRequired");
    textRequired         = mConfig.getBoolean("memoRequired");

    // create a relevance button to manage on and off state
    relevanceButton = new IBF_ToolBarButton(new DisplayRelevanceAction(this));
    // Flat, icon-only button with no fill, border or margin, so only the icons set by
    // setRelevanceStatus are visible.
    relevanceButton.setContentAreaFilled(false);
    relevanceButton.setBorder(null);
    relevanceButton.setMargin(new Insets(0,0,0,0));
    // set status display for start up state (all on)
    setRelevanceStatus(true);
    
    // create a keyword topics list button and ability to expand/collapse
    keywordExpandButton = new IBF_ToolBarButton(new PerformKeywordExpandAction(this));
    // Same flat styling as the relevance button; it is not put in addComponentList and is reached
    // through getKeywordExpandButton. It starts in the expanded state.
    keywordExpandButton.setContentAreaFilled(false);
    keywordExpandButton.setBorder(null);
    keywordExpandButton.setMargin(new Insets(0,0,0,0));
    // set status display for start up state (expanded)
    setKeywordExpandStatus(true);

    // build list of additional components and add relevance button
    addComponentList = new ArrayList();
    // Only the relevance button goes into the list passed to the question text panel.
    addComponentList.add(relevanceButton);
    
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground      = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd   = mConfig.getText("colorBackgroundEnd");
    
    // Custom colours apply only when colorCustom is on and all three strings are exactly nine
    // characters; each string is read as three three-digit decimal parts for red, green and blue,
    // e.g. "255128000" gives Color(255, 128, 0). Each part must lie in 0..255 or the
    // java.awt.Color constructor throws IllegalArgumentException.
    if (mColorCustom && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9)) {
      // foreground color
      java.awt.Color mForeground = new java.awt.Color(
              IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
              IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
              IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
      
      // background gradient start color
      java.awt.Color mBackgroundStart = new java.awt.Color(
              IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
              IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
              IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
      
      // background gradient end color
      java.awt.Color mBackgroundEnd = new java.awt.Color(
              IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
              IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
              IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));

      panelQuestionText = new IBF_QuestionText(mConfig.getText("questionText"), 
              questionBorder, 
              mConfig.getBoolean("responseRequired"), 
              mConfig.getBoolean("responseCritical"),
              includeHint,
              false,
              mForeground, mBackgroundStart, mBackgroundEnd,
              addComponentList);
    } else {
      // Without valid custom colours the text panel gets null for all three colour arguments.
      panelQuestionText = new IBF_QuestionText(mConfig.getText("questionText"), 
              questionBorder, 
              mConfig.getBoolean("responseRequired"), 
              mConfig.getBoolean("responseCritical"),
              includeHint,
              false,
              null, null, null,
              addComponentList);
    }
    // These settings are applied after the text panel exists, whichever constructor branch built
    // it.
    panelQuestionText.setQuestionCode(aQuestionData.getQuestionCode());
    panelQuestionText.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    panelQuestionText.setCitation(mConfig.getBoolean("citationAssigned"));
    panelQuestionText.setParentQuestion(this);
    // Registers the text panel as this question's selectable panel, as in the design-time
    // constructor.
    setQuestionSelectedPanel(panelQuestionText);

    // Runs after the config fields and the text panel are set, for the same ordering reasons as in
    // the design-time constructor.
    initControls();

    // The indent panel is built from the same question data object.
    if (includeIndent)
      panelQuestionIndent = new IBF_QuestionIndent(aQuestionData);
    
    // Hint text, dialog size and style are stored only in the text panel; the hint accessors below
    // forward to it.
    if (includeHint) {
      panelQuestionText.setHintText(mConfig.getText("hintText"));
      panelQuestionText.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      panelQuestionText.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    
    // check if document/format configuration text area row count should be set
    if (mConfig.getInt("rowCount") > 0)
      setRows(mConfig.getInt("rowCount"));

    // display three rows in each table by default
    setFileRowsDisplayed(3);
    // Both tables show three rows; this runs after initControls so the scroll panes and tables
    // exist.
    setKeywordRowsDisplayed(3);
    
    // Runs while fileList and keywordList are still null, so every file and keyword control is
    // disabled here; if the config disables the question, clear() also runs. setResponse then
    // loads the saved values and recomputes the button states using the enable flag set here.
    setEnabled(mConfig.getBoolean("enabledStatus"));
    
    // set the response value based on the saved question data object response values
    setResponse(mResponse);
    
    // Layout is built last so it sees every widget and loaded value.
    buildQuestionUI(questionFactory.getQuestionRPSUI());
  }
  
  @Override
  public String getQuestionType() {
    // Question type code reported for this panel.
    return "RPS"; 
  }
  
 // focus support
 public boolean canRequestFocus() {
   return true;
 }

 public boolean isCurrentlyFocusable() {
   // The add-file button is enabled exactly when the question is enabled and a file list is set,
   // so it also serves as the focusable test.
   return newFileButton.isEnabled();
 }
  
 public void setInitialFocus() {
   // Alignment 0 puts the editor first, so it takes focus; in every other case the add-file button
   // does.
   if (includeEditor && (alignmentEditor == 0)) {
     editorHTML.setInitialFocus();
   } else {
     newFileButton.requestFocusInWindow();
   }
 }
 
  //########
  //## Method to manage control values
  //########
  public void setQuestionBorder(javax.swing.border.Border aQuestionBorder) {
    // Compared by reference, so passing the same border object again does not rebuild the layout.
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;

      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public javax.swing.border.Border getQuestionBorder() { return questionBorder; }
  
  public void setIncludeIndent(boolean aIncludeIndent) {
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;

      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public boolean getIncludeIndent() { return includeIndent; }
  
  public void setHintStatus(boolean aHintStatus) {
    // The hint settings live only in panelQuestionText; these accessors forward to it and keep no
    // copy here.
    panelQuestionText.setHint(aHintStatus);
  }
  
  public boolean getHintStatus() { return panelQuestionText.getHint(); }
  
  public void setHintText(String aHintText) {
    panelQuestionText.setHintText(aHintText);
  }
  
  public String getHintText() { return panelQuestionText.getHintText(); }

  public void setHintTextStyle(int aHintTextStyle) {
    panelQuestionText.setHintTextStyle(aHintTextStyle);
  }
  
  public int getHintTextStyle() { return panelQuestionText.getHintTextStyle(); }
  
  public void setHintDialogSize(int aHintDialogSize) {
    panelQuestionText.setHintDialogSize(aHintDialogSize);
  }
  
  public int getHintDialogSize() { return panelQuestionText.getHintDialogSize(); }
  
  public void setFileTypeFilter(String aFileTypeFilter) {
    // No rebuild is needed; NewFileAction reads the field each time it opens the wizard.
    fileTypeFilter = aFileTypeFilter;
  }

  public String getFileTypeFilter() { return fileTypeFilter; }
  
  public void setRows(int aRows) {
    // Row height applies only to the memo editor; with no editor this does nothing.
    if (includeEditor) {
      IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
    }
  }
  
  /**
   * editorHTML is created only in initControls, so it exists only if includeEditor was true when
   * the constructor ran; this setter reruns buildQuestionUI only.
   */
  public void setIncludeEditor(boolean aIncludeEditor) {
    if (includeEditor != aIncludeEditor) {
      includeEditor = aIncludeEditor;
      
      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public boolean getIncludeEditor() { return includeEditor; }

  public void setIncludeEditorDialog(boolean aIncludeEditorDialog) {
    if (includeEditorDialog != aIncludeEditorDialog) {
      includeEditorDialog = aIncludeEditorDialog;
      
      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public boolean getIncludeEditorDialog() { return includeEditorDialog; }
  
  /**
   * Changing the alignment reruns buildQuestionUI and also changes where setInitialFocus sends
   * focus.
   */
  public void setAlignmentEditor(int aAlignmentEditor) {
    if (alignmentEditor != aAlignmentEditor) {
      alignmentEditor = aAlignmentEditor;
      
      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public int getAlignmentEditor() { return alignmentEditor; }
  
  /**
   * Only the layout is rebuilt; the editor's content type was fixed when initControls ran.
   */
  public void setTextFormat(int aTextFormat) {
    if (textFormat != aTextFormat) {
      textFormat = aTextFormat;
      
      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public int getTextFormat() { return textFormat; }
  
  public void setTextRequired(boolean aTextRequired) {
    if (textRequired != aTextRequired) {
      textRequired = aTextRequired;
      
      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public boolean getTextRequired() { return textRequired; }
  
  /**
   * A rebuild lets the layout reflect the new required setting; isMissing reads the field
   * directly.
   */
  public void setItemRequired(boolean aItemRequired) {
    if (itemRequired != aItemRequired) {
      itemRequired = aItemRequired;
      
      buildQuestionUI(questionFactory.getQuestionRPSUI());
    }
  }
  
  public boolean getItemRequired() { return itemRequired; }
  
  /**
   * Accessors that expose the live widgets and panels built in the constructors and initControls.
   */
  public IBF_QuestionText getQuestionTextPanel() { return panelQuestionText; }
  public IBF_QuestionIndent getQuestionIndentPanel() { return panelQuestionIndent; }
  public IBF_EditorHTMLPanel getEditorHTML() { return editorHTML; }
  public IBF_Button getNotePadButton() { return notePadButton; }
  
  public IBF_ScrollPane getTableFileScrollPane() { return tableFileScrollPane; }
  public IBF_Table getFileTable() { return tableFileList; }
  public ListFileTableModel getFileTableModel() { return tableFileModelList; }
  public IBF_Label getStatusFileLabel() { return statusFileLabel; }
  public IBF_Button getNewFileButton() { return newFileButton; }
  public IBF_Button getDeleteFileButton() { return deleteFileButton; }
  public IBF_Button getViewFileButton() { return viewFileButton; }
  
  public IBF_ScrollPane getTableKeywordScrollPane() { return tableKeywordScrollPane; }
  public IBF_Table getKeywordTable() { return tableKeywordList; }
  public ListKeywordTableModel getKeywordTableModel() { return tableKeywordModelList; }
  public IBF_Label getStatusKeywordLabel() { return statusKeywordLabel; }
  public IBF_Button getNewKeywordButton() { return newKeywordButton; }
  public IBF_Button getDeleteKeywordButton() { return deleteKeywordButton; }
  public IBF_Button getKeywordExpandButton() { return keywordExpandButton; }
  
  public IBF_CheckBox getCheckBoxVersion() { return checkboxVersion; }
  public IBF_TextFieldBasic getFieldVersion() { return fieldVersion; }
  
  //########
  //## Methods to manage file and keyword lists
  //########
  public void setFileList(ArrayList aFileList) { 
    // The given list is stored without copying, so later deletes in this panel change the caller's
    // list; the table model reads it directly on its next repaint.
    fileList = aFileList; 
    setStatusOfFileRelatedComponents();
    updateFileRowCountStatus();
    
    // Selecting the first row gives the delete and view actions a target as soon as any file
    // exists.
    if (tableFileList.getRowCount() > 0)
      tableFileList.setRowSelectionInterval(0, 0);
  }
  
  public ArrayList getFileList() { return fileList; }
  
  /**
   * Same pattern as setFileList: store the list, refresh the keyword buttons and label, then
   * select the first row if any.
   */
  public void setKeywordList(ArrayList aKeywordList) { 
    keywordList = aKeywordList; 
    setStatusOfKeywordRelatedComponents();
    updateKeywordRowCountStatus();
    
    if (tableKeywordList.getRowCount() > 0)
      tableKeywordList.setRowSelectionInterval(0, 0);
  }
  
  public ArrayList getKeywordList() { return keywordList; }
  
  /**
   * With no editor the memo is dropped, and getMemo returns "" in that case.
   */
  public void setMemo(String aMemo) {
    if (includeEditor)
      editorHTML.setText(aMemo);
  }
  
  public String getMemo() { 
    if (includeEditor)
      return editorHTML.getText();
    else
      return "";
  }

  
  /**
   * The scroll pane height is recalculated only when the row count changes, from the table's
   * height for that many rows.
   */
  public void setFileRowsDisplayed(int aFileRowsDisplayed) { 
    if (fileRowsDisplayed != aFileRowsDisplayed) {
      fileRowsDisplayed = aFileRowsDisplayed;
      IBF_UtilGUI.setComponentHeight(tableFileScrollPane, tableFileList.getHeightForRows(true, fileRowsDisplayed, true));
    }
  }
  
  public int getFileDisplayedRowCount() { return fileRowsDisplayed; }
  
  /**
   * Same as setFileRowsDisplayed for the keyword pane; the stored count is also used to restore
   * its height after a collapse.
   */
  public void setKeywordRowsDisplayed(int aKeywordRowsDisplayed) { 
    if (keywordRowsDisplayed != aKeywordRowsDisplayed) {
      keywordRowsDisplayed = aKeywordRowsDisplayed;
      IBF_UtilGUI.setComponentHeight(tableKeywordScrollPane, tableKeywordList.getHeightForRows(true, keywordRowsDisplayed, true));
    }
  }
  
  public int getKeywordDisplayedRowCount() { return keywordRowsDisplayed; }
  
  /**
   * Blank means no attached files and, when the editor is included, an empty memo; keywords do not
   * count. For example, 0 files with memo "x" gives false.
   */
  public boolean isBlank() {
    boolean mResult = (fileList.size() == 0);

    if (includeEditor && mResult) {
      mResult = (getMemo().length() == 0);
    }
    
    return mResult;
  }
  
  /**
   * Only a required question can be missing. The file check runs first, and the memo is checked
   * only if files did not already make it missing; e.g. required, itemRequired and textRequired
   * with 1 file and an empty memo gives true.
   */
  public boolean isMissing() {
    boolean mResult = false;
    
    if (getRequired()) {
      if (itemRequired) {
        mResult = (fileList.size() == 0);
      }
      if (includeEditor && textRequired && !mResult) {
        mResult = (getMemo().length() == 0);
      }
    }
    
    return mResult;
  }

  //########
  //## Interface methods to support save and refresh
  //########
  public void clear() {
    // setFileList does not notify the table, so fireTableDataChanged makes it repaint with the
    // empty list; the same holds for the keyword table below.
    setFileList(new ArrayList());
    tableFileModelList.fireTableDataChanged();
    
    setKeywordList(new ArrayList());
    tableKeywordModelList.fireTableDataChanged();

    if (includeEditor)
      setMemo("");
    
    // Unticking fires VersionItemListener only if the box was ticked, and that clears and locks
    // the version field.
    checkboxVersion.setSelected(false);
  }

  /**
   * Returns false when there is no question data or no file list, as in a design-time question.
   * The memo is compared first; if it matches, the file keys are compared by position with
   * item1..itemN, e.g. stored item1=12, item2=40 against [12, 41] gives true at the second entry.
   * Keywords are not compared.
   */
  public boolean hasChanged() {
    boolean mResult = false;
    
    if ((getQuestionData() != null) && (fileList != null)) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      if (includeEditor) {
        String mText = mResponse.getText("memo");
        mResult = !getMemo().equals(mText);
      }
      
      if (!mResult) {
        if (mResponse.getItemListCount("item") == fileList.size()) {
          for (int i=0; i<fileList.size(); i++) {
            String mPrevResponse = mResponse.getText("item"+(i+1));
            String mCurrentResponse = (String)fileList.get(i);
            
            if (!mPrevResponse.equals(mCurrentResponse)) {
              mResult = true;
              break;
            }
          }
        } else
          mResult = true;
      }
    }
    
    return mResult;
  }
  
  /**
   * Writes only when something differs; loadResponseProperties clears the stored response first,
   * so going from 3 files to 2 leaves no item3 behind.
   */
  public void save() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
  
      loadResponseProperties(mResponse);
    }
  }
  
  /**
   * Replaces the panel contents with the stored response, dropping unsaved edits, but only when
   * they differ.
   */
  public void refresh() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
  
      setResponse(mResponse);
    }  
  }
  
  //########
  //## Interface methods to support question panel customizations
  //########
  public void setEnabled(boolean aEnableStatus) { 
    // Stored first because the status methods below combine it with list emptiness.
    enable = aEnableStatus;
    
    // With a null list the file controls stay disabled even when enabling, since the status method
    // would read its size.
    if (aEnableStatus && (fileList != null)) 
      setStatusOfFileRelatedComponents();
    else {
      tableFileList.setEnabled(false);
      newFileButton.setEnabled(false);
      deleteFileButton.setEnabled(false);
      viewFileButton.setEnabled(false);
    }
    
    if (aEnableStatus && (keywordList != null))
      setStatusOfKeywordRelatedComponents();
    else {
      tableKeywordList.setEnabled(false);
      newKeywordButton.setEnabled(false);
      deleteKeywordButton.setEnabled(false);
    }
    
    if (includeEditor) {
      editorHTML.setEnabled(aEnableStatus);
      // The notepad button exists only for the plain-text format with the editor dialog on, and
      // the same condition guards it here.
      if (includeEditorDialog && (textFormat == 0))
        notePadButton.setEnabled(aEnableStatus);
    }
    
    // The version controls follow the flag; after this, disabling runs clear(), which empties the
    // lists, memo and version box in the panel but leaves the stored response as it was until save
    // runs.
    checkboxVersion.setEnabled(aEnableStatus);
    fieldVersion.setEnabled(aEnableStatus);
    
    // clear the responses if not enabled
    if (!aEnableStatus)
      clear();
  }
  
  public boolean getEnabled() { return enable; }
  
  public void setRequired(boolean aRequiredStatus) {
    // The required flag lives in the text panel; isMissing reads it back through getRequired.
    panelQuestionText.setRequired(aRequiredStatus);
  }
  
  public boolean getRequired() { 
    return panelQuestionText.getRequired();
  }

  public void setCitation(boolean aCitationStatus) {
    panelQuestionText.setCitation(aCitationStatus);
  }
  
  public boolean getCitation() { 
    return panelQuestionText.getCitation();
  }


  //########
  //## Interface methods to support NullFlavor
  //########
  public void setNullFlavor(String aValue) { }
  /**
   * No null flavor is kept for this question type; the getter returns an empty string and the
   * setter ignores its value.
   */
  public String getNullFlavor() { return ""; }
  
  //########
  //## Interface methods to support response property management
  //########
  public IBF_UtilProperties getResponse() {
    // Builds a new properties object from the current panel state without touching the stored
    // response.
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    
    loadResponseProperties(mResponse);
    
    return mResponse;
  }
  
  //########
  //## Interface methods to support response property management
  //########
  public String getResponseValue() { return ""; }
  
  //########
  //## Interface methods to support response property management
  //########
  public String getResponseNullFlavor() { return getNullFlavor(); }
  
  //########
  //## Interface methods to support response property management
  //########
  public void setResponse(IBF_UtilProperties aResponse) {
    // Reads item1, item2 and so on up to the response's size, keeping only non-empty values in
    // their order as the new file list.
    ArrayList mFileList = new ArrayList();
    
    for (int i=0; i<aResponse.size(); i++) {
      String mValue = aResponse.getText("item"+(i+1));
      
      if (mValue.length() > 0)
        mFileList.add(mValue);
    }
    setFileList(mFileList);
    
    ArrayList mKeywordList = new ArrayList();
    // The keyword list is reset to empty; no keywords are read from the response.
    setKeywordList(mKeywordList);

    // loadResponseProperties writes only the "memo" key; "value" is preferred when the response
    // carries it.
    if (includeEditor) {
      if (aResponse.getText("value").length() > 0) // use value if it exists, if not default to memo
        setMemo(aResponse.getText("value"));
      else
        setMemo(aResponse.getText("memo"));
    }
    
    // setResponse does not touch the version checkbox, so this brings the version field into line
    // with the box's current state.
    updateVersionStatus();
  }
  
  //########
  //## Interface methods to support response property management
  //########
  public void setResponseValue(String aResponse) { }
  
  //########
  //## Interface methods to support question change of properties
  //########
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    // Only a questionText change is handled, by updating the text panel; every other property name
    // is ignored.
    if (aPropertyNameChange.equalsIgnoreCase("questionText"))
      panelQuestionText.setQuestionText(aPropertyValueChange);
  }

  //########
  //## Private method to handle control initializations
  //########
  private void initControls() {
    // The resize listener re-fits both tables' columns whenever the question panel changes size.
    addComponentListener(new QuestionListener());

    // File attach default settings
    tableFileScrollPane = new IBF_ScrollPane();
    // Both scroll bars are always shown on the file table pane.
    tableFileScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableFileScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

    tableFileModelList = new ListFileTableModel();
    tableFileList = new IBF_Table();
    tableFileList.setModel(tableFileModelList);
    // sizeColumns fits the columns to tableFileScrollPane's width, so the scroll pane must already
    // exist.
    tableFileModelList.sizeColumns(tableFileList);

    newFileButton = new IBF_Button(new NewFileAction());
    newFileButton.setToolTipText(TOOLTIP_FILE_NEW);
    deleteFileButton = new IBF_Button(new DeleteFileAction());
    deleteFileButton.setToolTipText(TOOLTIP_FILE_DELETE);
    viewFileButton = new IBF_Button(new ViewFileAction());
    viewFileButton.setToolTipText(TOOLTIP_FILE_VIEW);

    // Placeholder text until updateFileRowCountStatus writes the count.
    statusFileLabel = new IBF_Label(" ");

    // Keyword attach default settings
    tableKeywordScrollPane = new IBF_ScrollPane();
    tableKeywordScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableKeywordScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

    tableKeywordModelList = new ListKeywordTableModel();
    tableKeywordList = new IBF_Table();
    tableKeywordList.setModel(tableKeywordModelList);
    tableKeywordModelList.sizeColumns(tableKeywordList);

    newKeywordButton = new IBF_Button(new NewKeywordAction());
    newKeywordButton.setToolTipText(TOOLTIP_KEYWORD_NEW);
    deleteKeywordButton = new IBF_Button(new DeleteKeywordAction());
    deleteKeywordButton.setToolTipText(TOOLTIP_KEYWORD_DELETE);

    statusKeywordLabel = new IBF_Label("");

    // create memo/html editor
    if (includeEditor) {
      // Format 0 builds a plain-text editor, and only this branch creates the notepad button.
      if (textFormat == 0) {
        editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
        if (includeEditorDialog) {
          notePadButton = new IBF_Button(new DisplayMemoDialog());
          notePadButton.setToolTipText(TOOLTIP_NOTE);
        }
      } else {
        // Any other format builds an HTML editor captioned "Narrative"; the toolbar configuration
        // value depends on whether the editor dialog is enabled.
        editorHTML = new IBF_EditorHTMLPanel("text/html", true, false, false, questionBorder, 511, true, "Narrative");
        if (includeEditorDialog)
          editorHTML.setToolBarConfig(511);
        else
          editorHTML.setToolBarConfig(127);
      }      
      // The question text is copied once at creation, so the editor keeps it even if the text
      // panel changes later.
      editorHTML.setQuestionText(panelQuestionText.getQuestionText());
      editorHTML.getTextPane().addFocusListener(new NarrativeFocusListener());
      
      if (includePhraseCheck) {
        // set phrase check properties for the HTML editor
        IBF_UtilProperties mConfig = getQuestionData().getConfig();
        getQuestionData().getResponse();
        
        editorHTML.getTextPane().setValidCheckOnExit(true);
        // Registers this question as the text pane's data-entry owner and copies the
        // phrase-warning length, dialog size, message, style, summary text and option group and
        // set keys from config.
        editorHTML.getTextPane().setDataEntryOwnerCallBack(this);
        editorHTML.getTextPane().setCheckValidType(1);
        editorHTML.getTextPane().setWarningPhraseLength(mConfig.getInt("phraseWarningLength"));
        editorHTML.getTextPane().setValidMessageDialogSize(mConfig.getInt("phraseWarningDialogSize"));
        editorHTML.getTextPane().setValidMessageText(mConfig.getText("phraseWarningText"));
        editorHTML.getTextPane().setValidMessageTextStyle(mConfig.getInt("phraseWarningTextStyle"));
        editorHTML.getTextPane().setValidSummaryText(mConfig.getText("questionText"));
        editorHTML.getTextPane().setWarningPhraseGroupKey(getQuestionData().getQuestionOptionGroupKey());
        editorHTML.getTextPane().setWarningPhraseSetKey(getQuestionData().getQuestionOptionSetKey());
      }
    }

    checkboxVersion = new IBF_CheckBox("New Version?");
    // The listener keeps fieldVersion in step with the checkbox whenever its state changes.
    checkboxVersion.addItemListener(new VersionItemListener());
    fieldVersion = new IBF_TextFieldBasic();
  }

  //########
  //## Private method to set response properties
  //########
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    // Cleared first so entries from a longer earlier list do not remain; items are numbered from 1
    // in list order.
    aResponse.clear();
    
    // A null list writes no items; the memo key is written only when the editor is included.
    if (fileList != null) {
      for (int i=0; i<fileList.size(); i++) 
        aResponse.setText("item"+(i+1), (String) fileList.get(i));
    }
    
    if (includeEditor) 
      aResponse.setText("memo", getMemo());
  }

  /** update display of objects tied to version status */
  private void updateVersionStatus() {
    // Ticking unlocks the field and moves focus to it; unticking empties it and makes it
    // read-only.
    if (checkboxVersion.isSelected()) {
      fieldVersion.setEditable(true);
      fieldVersion.requestFocusInWindow();
    } else {
      fieldVersion.setText("");
      fieldVersion.setEditable(false);
    }
  }

  //################################
  //##
  //## FILE ATTACH LIST
  //##
  //## View contains a panel with the list of file attach and ability to 
  //## add, delete and list the number of file attach.
  //################################
  //########
  //## Method to manage table of file attach status
  //########
  public void setStatusOfFileRelatedComponents() { 
    // The add button follows only the enabled flag, while the table, delete and view need at least
    // one file as well; fileList must be non-null here.
    boolean mFilesExists = (fileList.size() > 0);
    
    tableFileList.setEnabled(mFilesExists && enable);
    newFileButton.setEnabled(enable);
    deleteFileButton.setEnabled(mFilesExists && enable);
    viewFileButton.setEnabled(mFilesExists && enable);
  }

  /** update file total row count */
  public void updateFileRowCountStatus() {
    int mFileCount = fileList.size();

    // Builds the label text, e.g. 0 gives "0 files in the list", 1 gives "1 file in the list" and
    // 2 gives "2 files in the list".
    String mText = mFileCount + " file";
    if (mFileCount != 1) // pluralize if file count is not equal to 1
      mText += "s";
    mText += " in the list";

    statusFileLabel.setText(mText);
  }

  //########
  //## File model for list of file attach
  //########
  private class ListFileTableModel extends AbstractTableModel {
    //########
    //## Private list of column names
    //########
    private String[] columnNames = 
      {"File Title", 
       "File Name",
       "File Date",
       "File Size",
       "File Language",
       "File Path"
      };
    
    /**
     * Relative text widths for the six columns, passed with the scroll pane to
     * sizeTableColumnsToFillWidth.
     */
    private int[] columnTextWidths = 
      {25,
       15,
       15,
       10,
       12,
       40
      }; 
    
    // file item value index for each column
    private int[] columnValueIndex = 
      {7,
       1,
       6,
       4,
       10,
       2
      };

    //########
    //## TableModel required methods
    //########
    public int getRowCount() { 
      // The row count follows fileList directly, with 0 while no list is set.
      if (fileList != null)
        return fileList.size();
      else
        return 0;
    }
    
    public int getColumnCount() { 
      return columnNames.length; 
    }
    
    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    /**
     * Fits the columns to the scroll pane's width in proportion to columnTextWidths.
     */
    public void sizeColumns(JTable aTable) { IBF_UtilGUI.sizeTableColumnsToFillWidth(aTable, getColumnCount(), columnTextWidths, tableFileScrollPane); }

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mValue = "";
      
      if ((fileList != null) && (fileList.size() > 0)) {
        // Each row holds a file key as a String, parsed to an int and looked up in the shared file
        // registry.
        int mFileKey = IBF_UtilStr.StringToInt((String)fileList.get(aRowIndex));
        
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
        // Each column reads the item value at columnValueIndex for that column, e.g. column 0
        // "File Title" reads index 7 and column 5 "File Path" reads index 2; a key with no
        // registry item shows an empty cell.
        if (mItem != null)
          return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
      }
      
      return mValue;
    }
  } // end table model
  
  //########
  //## Public method to return attach file count
  //########
  public int getFileAttachCount(int aFileKey) {
    // The same key can appear more than once in fileList, so this counts every match.
    int mResult = 0;
    
    for (int i=0; i<fileList.size(); i++) {
      int mCurrentKey = IBF_UtilStr.StringToInt((String)fileList.get(i));
      if (mCurrentKey == aFileKey)
        mResult++;
    }
        
    return mResult;
  }
  
  //########
  //## Public method to delete the first matching attach file from list
  //########
  public void deleteFileAttach(int aFileKey) {
    // Only the first match is removed; the method returns right after, so i advances only past
    // entries that do not match.
    for (int i=0; i<fileList.size(); ) {
      int mCurrentKey = IBF_UtilStr.StringToInt((String)fileList.get(i));
      if (mCurrentKey == aFileKey) {
        fileList.remove(i);
        tableFileModelList.fireTableDataChanged();
        setStatusOfFileRelatedComponents();  // update enable/disable status of buttons
        updateFileRowCountStatus();

        // select the first row if the list still contains any records
        if (fileList.size() > 0) {
          // After a removal the first row is selected and scrolled into view so a remaining file
          // is still targeted.
          tableFileList.setRowSelectionInterval(0, 0);

          // scroll to the top
          Rectangle rect = tableFileList.getCellRect(0, 0, true);
          tableFileList.scrollRectToVisible(rect);
        }
        return;
      }
      i++;
    }
  }
  
  /**
   * Opens the file wizard over the shared file registry with this question's file type filter.
   */
  public class NewFileAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) { 
      IBF_GUI mGUI = IBF_GUI.getInstance();
      // The cast requires the application window to be an IBF_MainOutlineScreen.
      IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      
      IBF_DialogFileWizard mDialog = new IBF_DialogFileWizard(mParentFrame,
                                                              1,
                                                              mFileList);
      mDialog.setFileTypeFilter(fileTypeFilter);
      mDialog.showAppDialog();
      
      if (mDialog.getLastAction().equalsIgnoreCase("ActionAttach")) {
      }
      
      // The dialog is disposed whichever action closed it.
      mDialog.dispose();
    }
  }

  /** delete file performed */
  public class DeleteFileAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      // With no selected row the action stops before touching the list or showing a dialog.
      int mFileIndex = tableFileList.getSelectedRow();
      if (mFileIndex < 0) {
        return;
      }
      int mFileKey = new Integer((String)fileList.get(mFileIndex)).intValue();
      IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
      
      // The confirmation names the file by its title from the shared registry.
      String mDeleteMessage = "Delete file '" + mItem.getFileTitle() + "' .\n\n";
      mDeleteMessage += "Do you want to continue?\n";
      
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      
      IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
      mDialog.showAppDialog();
      
      if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
        // get row index to set selected row once row item is removed
        int mNewRowPosition = (mFileIndex == (fileList.size()-1)) ? mFileIndex-1 : mFileIndex;
        
        fileList.remove(mFileIndex);
        // Only the deleted row is reported to the table, matching the single remove above.
        tableFileModelList.fireTableRowsDeleted(mFileIndex, mFileIndex);
          
        // select the row now at the deleted position, or the previous row when the last row was deleted
        if (fileList.size() > 0) {
          tableFileList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
    
          // scroll to the selected row
          Rectangle rect = tableFileList.getCellRect(mNewRowPosition, 0, true);
          tableFileList.scrollRectToVisible(rect);
        }

        // Runs after removal so delete and view turn off once the list is empty and the count
        // label matches.
        setStatusOfFileRelatedComponents();
        updateFileRowCountStatus();
      }
      
      mDialog.dispose();
    }
  }

  /** view file performed */
  public class ViewFileAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      // Relies on a selected row; setFileList and the delete paths keep row 0 or a neighbouring
      // row selected whenever files remain.
      int mFileIndex = tableFileList.getSelectedRow();
      int mFileKey = new Integer((String)fileList.get(mFileIndex)).intValue();
      IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
      
      String mFileName = mItem.getFileNameWithPath();
      
      // The viewer opens the file at the full path stored in the registry item.
      IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
      mFileViewer.viewFile();
    }
  }


  //################################
  //##
  //## KEYWORD TOPIC LIST
  //##
  //## View contains a panel with the list of keywords and ability to 
  //## add, delete and list the number of topic keywords.
  //################################
  //########
  //## Method to manage table of keyword status
  //########
  public void setStatusOfKeywordRelatedComponents() { 
    // Same rule as for files: add follows the enabled flag, while the table and delete also need
    // at least one keyword.
    boolean mKeywordsExists = (keywordList.size() > 0);
    
    tableKeywordList.setEnabled(mKeywordsExists && enable);
    newKeywordButton.setEnabled(enable);
    deleteKeywordButton.setEnabled(mKeywordsExists && enable);
  }

  /** update keyword total row count */
  public void updateKeywordRowCountStatus() {
    int mKeywordCount = keywordList.size();

    // Same wording rule as the file label, e.g. 1 gives "1 keyword in the list".
    String mText = mKeywordCount + " keyword";
    if (mKeywordCount != 1) // pluralize if keyword count is not equal to 1
      mText += "s";
    mText += " in the list";

    statusKeywordLabel.setText(mText);
  }

  //########
  //## Keyword model for list of topic
  //########
  private class ListKeywordTableModel extends AbstractTableModel {
    //########
    //## Private list of column names
    //########
    private String[] columnNames = 
      {"Keyword Name", 
       "Keyword Category"
      };
    
    /**
     * Relative widths for the two keyword columns used by sizeColumns.
     */
    private int[] columnTextWidths = 
      {25,
       25
      }; 
    
    private int[] columnValueIndex = 
    {
    };

    //########
    //## TableModel required methods
    //########
    public int getRowCount() { 
      // The row count follows keywordList, with 0 while no list is set.
      if (keywordList != null)
        return keywordList.size();
      else
        return 0;
    }
    
    public int getColumnCount() { 
      return columnNames.length; 
    }
    
    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    /**
     * Fits the keyword columns to tableKeywordScrollPane's width.
     */
    public void sizeColumns(JTable aTable) { IBF_UtilGUI.sizeTableColumnsToFillWidth(aTable, getColumnCount(), columnTextWidths, tableKeywordScrollPane); }

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mValue = "";
      
      if ((keywordList != null) && (keywordList.size() > 0)) {
      }
      
      return mValue;
    }
  } // end table model
  
  //########
  //## Public method to return keyword count
  //########
  public int getKeywordCount(int aKeywordKey) {
    int mResult = 0;
    
    for (int i=0; i<keywordList.size(); i++) {
    }
        
    return mResult;
  }
  
  //########
  //## Public method to delete keyword from list
  //########
  public void deleteKeyword(int aKeywordKey) {
  }
  
  public class NewKeywordAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) { 
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mParentFrame = mGUI.getAppWindow();
      IBF_KeywordList mKeywordList = IBF_Keywords.getInstance().getKeywordList();
      
      // Opens the keyword list dialog over the shared keyword registry; it is disposed whatever
      // action closed it.
      IBF_DialogKeywordList mDialog = new IBF_DialogKeywordList(mParentFrame, mKeywordList);
      mDialog.showAppDialog();
      
      if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
      }
      
      mDialog.dispose();
    }
  }

  /** delete keyword performed */
  public class DeleteKeywordAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
    }
  }

  //########
  //## Private listener to resize table columns when the question is resized
  //########
  private class QuestionListener extends ComponentAdapter {
    /**
     * Both tables re-fit their column widths to the new panel size.
     */
    public void componentResized(ComponentEvent evt) {
      tableFileModelList.sizeColumns(tableFileList);
      tableKeywordModelList.sizeColumns(tableKeywordList);
    }
    public void componentShown(ComponentEvent evt) {}
  }
  
  //########
  //## Relevance button support
  //########
  private void setRelevanceStatus(boolean aRelevanceStatus) {
    relevanceStatus = aRelevanceStatus;
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    // All three icons are cleared before the set for the new state is loaded, so none from the old
    // state remains.
    relevanceButton.setIcon(null);
    relevanceButton.setPressedIcon(null);
    relevanceButton.setRolloverIcon(null);

    // if system response is on, allow to switch response off
    if (aRelevanceStatus) {
      // Each icon path is the GUI properties' image location followed by the named file; the "off"
      // set is shown while relevant, offering to switch the question off.
      relevanceButton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("required_override_off_rollover_small")));
      relevanceButton.setIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("required_override_off_small")));
      relevanceButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("required_override_off_down_small")));
    } else {
      relevanceButton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("required_override_on_rollover_small")));
      relevanceButton.setIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("required_override_on_small")));
      relevanceButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("required_override_on_down_small")));
    }
  }
  //########
  //## Action to support relevance (enable/disable question)
  //########
  public class DisplayRelevanceAction extends AbstractAction {
    private IBF_QuestionRPS question;

    public DisplayRelevanceAction(IBF_QuestionRPS aQuestion) {
      question = aQuestion;

      // Tooltip shown on the relevance button.
      putValue(SHORT_DESCRIPTION, "Change Response Relevance");
    }
    
    public void actionPerformed(ActionEvent event) {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      
      String mConfirmationMessage;
      
      // The prompt depends on the current state, so the same button both disables and re-enables.
      if (relevanceStatus)
        mConfirmationMessage = "Disable the question?";
      else
        mConfirmationMessage = "Re-Enable the question?";
      
      IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
      mDialog.setButtonOption(6);
      mDialog.showAppDialog();
      
      if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
        // Switching relevance off also clears the required flag so the question cannot be reported
        // missing, and switching it on restores the configured required flag.
        if (relevanceStatus) {
          setRelevanceStatus(false);
          // Disabling runs clear() inside setEnabled, so the panel's files, keywords and memo are
          // emptied; re-enabling leaves the lists as clear left them.
          question.setEnabled(false);
          question.setRequired(false);
        } else {
          setRelevanceStatus(true); 
          question.setEnabled(true);
          // The required flag is restored from the responseRequired config entry, not from its
          // value before disabling.
          question.setRequired(question.getQuestionData().getConfig().getBoolean("responseRequired"));
        }
      }
      
      mDialog.dispose();
    }
  } // end nested class DisplayRelevanceAction


  //########
  //## Keyword Expand button support
  //########
  private void setKeywordExpandStatus(boolean aKeywordExpandStatus) {
    keywordExpandStatus = aKeywordExpandStatus;
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    // The icon is cleared before the new one is set.
    keywordExpandButton.setIcon(null);

    // if the keyword list is expanded, show the collapse icon
    if (keywordExpandStatus)
      keywordExpandButton.setIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("collapse_small_enabled")));
    else
      keywordExpandButton.setIcon(IBF_UtilGUI.getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("expand_small_enabled")));
  }
  //########
  //## Action to keyword list expand or collapse
  //########
  public class PerformKeywordExpandAction extends AbstractAction {
    private IBF_QuestionRPS question;

    public PerformKeywordExpandAction(IBF_QuestionRPS aQuestion) {
      question = aQuestion;

      putValue(SHORT_DESCRIPTION, "Expand/Collapse Keyword List");
    }
    
    public void actionPerformed(ActionEvent event) {
      // Collapsing sets the pane height to 0; expanding restores the height for
      // keywordRowsDisplayed rows.
      if (keywordExpandStatus) { // status is on, collapse keyword list
        IBF_UtilGUI.setComponentHeight(tableKeywordScrollPane, 0);
        setKeywordExpandStatus(false);
      } else {                   // status is off, expand keyword list
        IBF_UtilGUI.setComponentHeight(tableKeywordScrollPane, tableKeywordList.getHeightForRows(true, keywordRowsDisplayed, true));
        setKeywordExpandStatus(true);
      }
    }
  } // end nested class PerformKeywordExpandAction


  //########
  //## Item listener for version check box
  //########
  private class VersionItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent aEvent) {
      // Re-syncs the version field each time the checkbox is ticked or unticked.
      updateVersionStatus();
    }
  }
  
  //########
  //## Display memo dialog - action event handle
  //########
  public class DisplayMemoDialog extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      // The dialog edits a copy of the memo, and only OK writes the edited text back to the
      // editor.
      IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
      mDialog.setQuestionText(panelQuestionText.getQuestionText());
      mDialog.setResponseText(getMemo());
      mDialog.showAppDialog();
      
      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) 
        setMemo(mDialog.getResponseText());
      
      mDialog.dispose();
    }
  }

  //########
  //## Narrative text pane listener
  //########
  private class NarrativeFocusListener implements FocusListener {
    public void focusGained(FocusEvent e) {
    }
    public void focusLost(FocusEvent e) {
    }

  }

}
