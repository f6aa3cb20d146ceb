package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_FileBrowser;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileWizard;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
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

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Subclass of IBF_Question Class that displays a question that consists of
 * an optional notepad and list of file attachments (file title, date,
 * name, size and path)
 */
public class IBF_QuestionFileAttachmentMulti
                    extends IBF_Question
                    implements IBF_QuestionDataEntryInterface {

  private static final String TOOLTIP_NEW = "Add File";
  private static final String TOOLTIP_EDIT = "Edit File Title/Description";
  private static final String TOOLTIP_DELETE = "Delete File";
  private static final String TOOLTIP_VIEW = "View File";
  private static final String TOOLTIP_NOTE = "Display Notepad";

  private static final int FILE_ATTACH_TYPE_WIZARD = 0;
  private static final int FILE_ATTACH_TYPE_BROWSER = 1;


  // Question
  private IBF_QuestionText questionTextPanel;
  private IBF_QuestionIndent questionIndentPanel;
  private Border questionBorder;      // Border around question
  private boolean includeIndent;         // Indent panel status
  private boolean includeHint;           // Include hint status
  private boolean includePhraseCheck;

  private boolean enable;                // Enabled state

  // UI
  private IBF_Table tableList;               // List table
  private ListTableModel tableModelList;  // List table model used with list table
  private ArrayList fileList;             // Values(keys) of files attached
  private JScrollPane tableScrollPane;    // Scroll pane for the list table
  private IBF_Label statusLabel;         // Status label panel displays list count
  private IBF_Button newButton;        // Button for adding a new entry to the list
  private IBF_Button editButton;       // Button for editing the selected entry in the list
  private IBF_Button deleteButton;     // Button for deleting the selected entry in the list
  private IBF_Button viewButton;       // Button for viewing the selected entry in the list

  private IBF_Button moveUpButton;     // Button for moving the selected item up
  private IBF_Button moveDownButton;   // Button for moving the selected item down

  private String fileTypeFilter;          // File type extension for browse button

  private IBF_EditorHTMLPanel editorHTML;  // Editor
  private IBF_Button notePadButton;    // Button to display the memo dialog

  // Configuration
  private boolean includeEditor;         // Editor panel included
  private boolean includeEditorDialog;
  private boolean textRequired;          // Required status for text (overrides required status of question)
  private int alignmentEditor;           // Editor alignment
  private int textFormat;                // Text format: plain text, or HTML (rich text)
  private boolean itemRequired;          // Required status for the file list (overrides required status of question)
  private boolean includeLabel;          // Include label for file list
  private String labelText;              // Label text for file list
  private long maxSize;                  // Maximum file size
  private int maxResponseLength;         // Maximum length of the memo text

  private int fileAttachType;                 // New file association method: Wizard or Browse
  private boolean fileTitleUniqueStatus;      // Requires file title be unique
  private boolean fileTitleToFileStatus;      // Requires file title gets derived from file name
  private boolean fileTitleConfirmStatus;     // Requires file title to be confirmed by user
  private String fileTitleDefaultName;        // File title default name prefix
  private String fileDefaultDocType;          // Default document type


  /**
   * Default constructor for the class.
   *
   */
  public IBF_QuestionFileAttachmentMulti() {
    // Plain text, editor and notepad dialog on, no indent, file type filter "1".
    this("", null, "1", true, true, false);
  }  // constructor


  /**
   * Constructor for the class.
   * @param aQuestionText java.lang.String Question text
   * @param aQuestionBorder javax.swing.border.Border Question border style
   * @param aFileTypeFilter java.lang.String File type filter values used with the browse dialog
   *
   */
  public IBF_QuestionFileAttachmentMulti(String aQuestionText, Border aQuestionBorder, String aFileTypeFilter) {
    this(aQuestionText, aQuestionBorder, aFileTypeFilter, true, true, false);
  }  // constructor


  /**
   * Constructor for the class.
   * @param aQuestionText java.lang.String Question text
   * @param aQuestionBorder javax.swing.border.Border Question border style
   * @param aFileTypeFilter java.lang.String File type filter values used with the browse dialog
   * @param aIncludeEditor Indicates if an editor panel should be included
   * @param aIncludeEditorDialog Indicates if the editor can be displayed in a dialog
   * @param aIncludeIndent Indicates if the question includes a left indent
   *
   */
  public IBF_QuestionFileAttachmentMulti(String aQuestionText,
                                    Border aQuestionBorder,
                                    String aFileTypeFilter,
                                    boolean aIncludeEditor,
                                    boolean aIncludeEditorDialog,
                                    boolean aIncludeIndent) {

    questionBorder = aQuestionBorder;
    includeIndent = aIncludeIndent;
    fileTypeFilter = aFileTypeFilter;
    includeEditor = aIncludeEditor;
    includeEditorDialog = aIncludeEditorDialog;
    alignmentEditor = 1;
    textFormat = 0;
    textRequired = false;
    itemRequired = false;
    includeLabel = true;
    labelText = "Details";
    includePhraseCheck = false;
    maxSize = 0;
    maxResponseLength = -1;
    fileAttachType = FILE_ATTACH_TYPE_WIZARD;
    fileTitleUniqueStatus = true;
    fileTitleToFileStatus = false;
    fileTitleConfirmStatus = true;
    fileTitleDefaultName = "";
    fileDefaultDocType = "";
    fileList = new ArrayList();

    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel(questionTextPanel);

    // Initialize frame controls
    initControls();

    // Panel used to indent the question for better display on forms/pages
    if (includeIndent) {
      // Built after initControls and before the layout is built from the factory, which reads
      // these components.
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }

    // Editor panel
    setEditorRows(6);

    // Table panel
    setTableRowCount(3);

    // Build the question
    buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());

  }  // constructor


  /**
   * Constructor for the class.
   * @param aQuestionData gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData Question data object
   *
   */
  public IBF_QuestionFileAttachmentMulti(IBF_QuestionData aQuestionData) {

    // Set data object
    setQuestionData(aQuestionData);

    // Configuration properties
    IBF_UtilProperties mConfig = aQuestionData.getConfig();

    // Response properties
    IBF_UtilProperties mResponse = aQuestionData.getResponse();

    // Question border type
    questionBorder = IBF_UtilGUI.getQuestionBorder();

    // Indent panel status
    includeIndent = mConfig.getBoolean("indentInclude");

    // Hint status
    includeHint = mConfig.getBoolean("hintInclude");

    // Phrase check status
    includePhraseCheck = mConfig.getBoolean("phraseWarningInclude");

    // File type filter for file attachment
    fileTypeFilter = mConfig.getText("fileTypeFilter");

    // Editor configuration
    includeEditor = mConfig.getBoolean("enableMemo");
    includeEditorDialog = mConfig.getBoolean("enableEditorDialog");
    alignmentEditor = mConfig.getInt("alignment");
    textFormat = mConfig.getInt("format");

    // Required status (for multi options)
    itemRequired = mConfig.getBoolean("itemRequired");
    textRequired = mConfig.getBoolean("memoRequired");

    includeLabel = mConfig.getBoolean("includeLabel");
    labelText = mConfig.getText("labelText");

    maxSize = mConfig.getLong("maxLength");                   // maximum file size
    maxResponseLength = mConfig.getInt("maxResponseLength");  // length of the memo text

    fileAttachType = mConfig.getInt("fileAttachType");   // file association method

    fileTitleUniqueStatus = mConfig.getBoolean("fileTitleUniqueStatus");
    fileTitleToFileStatus = mConfig.getBoolean("fileTitleToFileStatus");
    fileTitleConfirmStatus = mConfig.getBoolean("fileTitleConfirmStatus");
    fileTitleDefaultName = mConfig.getText("fileTitleDefaultName");
    fileDefaultDocType = mConfig.getText("fileDocumentType");

    // A configured memo length of zero is treated as no limit, the same -1 the other constructor
    // uses.
    if (maxResponseLength == 0) {
      maxResponseLength = -1;
    }

    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

    // Custom colours are used only when all three strings are exactly nine characters, three
    // digits each for red, green and blue; "255128000" gives red 255, green 128, blue 0. Any other
    // length falls back to the default colours.
    if (mColorCustom &&
        mColorBackgroundStart.length() == 9 &&
        mColorBackgroundEnd.length() == 9 &&
        mColorForeground.length() == 9) {
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                                     IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                                     IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));

      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));

      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                     IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                     IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));

      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                questionBorder,
                                                mConfig.getBoolean("responseRequired"),
                                                mConfig.getBoolean("responseCritical"),
                                                includeHint,
                                                false,
                                                mForeground,
                                                mBackgroundStart,
                                                mBackgroundEnd);

    } else {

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

    // The text panel must exist before initControls, which reads its question text and required
    // override.
    setQuestionSelectedPanel(questionTextPanel);

    // Initialize frame controls
    initControls();

    // Indent panel
    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    // Hint panel
    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }

    // Editor panel
    if (mConfig.getInt("rowCount") > 0) {
      setEditorRows(mConfig.getInt("rowCount"));
    }

    // Table row count
    setTableRowCount(mConfig.getInt("rowCountTable"));

    // Runs before setResponse, so fileList is still null here and the buttons are simply switched
    // off; setResponse then refreshes them through setFileList.
    setEnabled(mConfig.getBoolean("enabledStatus"));

    // Set initial response
    setResponse(mResponse);

    // Build the question
    buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());

  }  // constructor


  public String getQuestionType() {
    return "FILE_MULTI";
  }

  public boolean canRequestFocus() {
    return true;
  }

  public boolean isCurrentlyFocusable() {
    return newButton.isEnabled();
  }

  public void setInitialFocus() {
    if (includeEditor && alignmentEditor == 0) {
      editorHTML.setInitialFocus();
    } else {
      newButton.requestFocusInWindow();
    }
  }

  /**
   * @param aQuestionBorder javax.swing.border.Border
   */
  public void setQuestionBorder(Border aQuestionBorder) {
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return javax.swing.border.Border
   */
  public Border getQuestionBorder() {
    return questionBorder;
  }


  /**
   * @param aIncludeIndent boolean
   */
  public void setIncludeIndent(boolean aIncludeIndent) {
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return boolean
   */
  public boolean getIncludeIndent() {
    return includeIndent;
  }


  /**
   * @param aHintStatus boolean
   */
  public void setHintStatus(boolean aHintStatus) {
    questionTextPanel.setHint(aHintStatus);
  }

  /**
   * @return boolean
   */
  public boolean getHintStatus() {
    return questionTextPanel.getHint();
  }

  /**
   * @param aHintText String
   */
  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }


  /**
   * @return String
   */
  public String getHintText() {
    return questionTextPanel.getHintText();
  }

  /**
   * @param aHintTextStyle int
   */
  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }

  /**
   * @return int
   */
  public int getHintTextStyle() {
    return questionTextPanel.getHintTextStyle();
  }

  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }

  public int getHintDialogSize() {
    return questionTextPanel.getHintDialogSize();
  }

  /**
   * @param aMaxSize long
   */
  public void setMaxSize(long aMaxSize) {
    maxSize = aMaxSize;
  }


  /**
   * @return long
   */
  public long getMaxSize() {
    return maxSize;
  }


  /**
   * @param aFileTypeFilter String
   */
  public void setFileTypeFilter(String aFileTypeFilter) {
    fileTypeFilter = aFileTypeFilter;
  }


  /**
   * @return String
   */
  public String getFileTypeFilter() {
    return fileTypeFilter;
  }


  /**
   * @param aEditorRows int
   */
  public void setEditorRows(int aEditorRows) {
    if (includeEditor) {
      IBF_UtilGUI.setComponentTextHeight(editorHTML, aEditorRows);
    }
  }


  /**
   * @param aIncludeEditor boolean
   */
  public void setIncludeEditor(boolean aIncludeEditor) {
    if (includeEditor != aIncludeEditor) {
      includeEditor = aIncludeEditor;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return boolean
   */
  public boolean getIncludeEditor() {
    return includeEditor;
  }

  /**
   * @param aIncludeEditorDialog boolean
   */
  public void setIncludeEditorDialog(boolean aIncludeEditorDialog) {
    if (includeEditorDialog != aIncludeEditorDialog) {
      includeEditorDialog = aIncludeEditorDialog;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return boolean
   */
  public boolean getIncludeEditorDialog() {
    return includeEditorDialog;
  }

  /**
   * @param aAlignmentEditor int
   */
  public void setAlignmentEditor(int aAlignmentEditor) {
    if (alignmentEditor != aAlignmentEditor) {
      alignmentEditor = aAlignmentEditor;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return int
   */
  public int getAlignmentEditor() {
    return alignmentEditor;
  }


  /**
   * @param aTextFormat int
   */
  public void setTextFormat(int aTextFormat) {
    if (textFormat != aTextFormat) {
      textFormat = aTextFormat;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return int
   */
  public int getTextFormat() {
    return textFormat;
  }



  /**
   * @param aTextRequired boolean
   */
  public void setTextRequired(boolean aTextRequired) {
    if (textRequired != aTextRequired) {
      textRequired = aTextRequired;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return boolean
   */
  public boolean getTextRequired() {
    return textRequired;
  }


  /**
   * @param aItemRequired boolean
   */
  public void setItemRequired(boolean aItemRequired) {
    if (itemRequired != aItemRequired) {
      itemRequired = aItemRequired;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return boolean
   */
  public boolean getItemRequired() {
    return itemRequired;
  }


  /**
   * @param aIncludeLabel boolean
   */
  public void setIncludeLabel(boolean aIncludeLabel) {
    if (includeLabel != aIncludeLabel) {
      includeLabel = aIncludeLabel;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return boolean
   */
  public boolean getIncludeLabel() {
    return includeLabel;
  }


  /**
   * @param aLabelText String
   */
  public void setLabelText(String aLabelText) {
    // Compared by reference, so an equal string held in a different object still rebuilds the
    // layout.
    if (labelText != aLabelText) {
      labelText = aLabelText;
      buildQuestionUI(questionFactory.getQuestionFileAttachmentMultiUI());
    }
  }


  /**
   * @return String
   */
  public String getLabelText() {
    return labelText;
  }


  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }


  public IBF_QuestionIndent getQuestionIndentPanel() {
    return questionIndentPanel;
  }


  public IBF_EditorHTMLPanel getEditorHTML() {
    return editorHTML;
  }


  public IBF_Button getNotePadButton() {
    return notePadButton;
  }


  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }


  public IBF_Table getTable() {
    return tableList;
  }


  public ListTableModel getTableModel() {
    return tableModelList;
  }


  public IBF_Label getStatusLabel() {
    return statusLabel;
  }


  public IBF_Button getNewButton() {
    return newButton;
  }


  public IBF_Button getEditButton() {
    return editButton;
  }


  public IBF_Button getDeleteButton() {
    return deleteButton;
  }


  public IBF_Button getViewButton() {
    return viewButton;
  }


  public IBF_Button getMoveUpButton() {
    return moveUpButton;
  }


  public IBF_Button getMoveDownButton() {
    return moveDownButton;
  }


  /**
   * @param aFileList java.util.ArrayList
   */
  public void setFileList(ArrayList aFileList) {
    fileList = aFileList;
    tableModelList.fireTableDataChanged();
    setStatusOfRelatedComponents();
    updateRowCountStatus();
    // The first file is selected so edit, view and delete have a row to act on at once.
    if (tableList.getRowCount() > 0) {
      tableList.setRowSelectionInterval(0,0);
    }
  }


  /**
   * @return java.util.ArrayList
   */
  public ArrayList getFileList() {
    return fileList;
  }


  /**
   * @param aMemo java.lang.String
   */
  public void setMemo(String aMemo) {
    if (includeEditor) {
      editorHTML.setText(aMemo);
    }
  }


  /**
   * @return java.lang.String
   */
  public String getMemo() {
    if (includeEditor) {
      return editorHTML.getText();
    } else {
      return "";
    }
  }


  /**
   * @param aTableRowCount int
   */
  public void setTableRowCount(int aTableRowCount) {

    // Values of zero or less are raised to one row so the table never collapses to no height.
    if (aTableRowCount <= 0) {
      aTableRowCount = 1;
    }
    IBF_UtilGUI.setComponentHeight(tableScrollPane, tableList.getHeightForRows(true, aTableRowCount, true));
  }


  /**
   * Indicates that the question has no response option selected.
   * @return boolean
   */
  public boolean isBlank() {
    // Blank means no files and, when the editor is shown, no memo text either; without the editor
    // only the file list counts.
    boolean mResult = (fileList.size() == 0);
    if (includeEditor && mResult) {
      mResult = (getMemo().length() == 0);
    }
    return mResult;
  }  // isBlank


  /**
   * Determines if the question is missing a response either because of the Required attribute or
   * because an invalid response was provided (blank string or length of zero).
   * @return boolean False (default value) if the response is valid
   */
  public boolean isMissing() {
    boolean mResult = false;
    if (getRequired()) {
      // When neither the list nor the memo is required on its own, one answer of either kind is
      // enough; otherwise each required part is checked separately and a missing file list is
      // reported first.
      if (!itemRequired && (!includeEditor || !textRequired)) {
        if (includeEditor) {
          mResult = (fileList.size() == 0 && getMemo().length() == 0);
        } else {
          mResult = (fileList.size() == 0);
        }
      } else {
        if (itemRequired) {
          mResult = (fileList.size() == 0);
        }
        // The memo is checked only when the file list did not already make the response missing.
        if (!mResult && includeEditor && textRequired) {
          mResult = (getMemo().length() == 0);
        }
      }
    }
    return mResult;
  }  // isMissing


  /**
   * Clears the current response.
   */
  public void clear() {
    setFileList(new ArrayList());
    if (includeEditor) {
      setMemo("");
    }
  }  // clear


  /**
   * @return boolean
   */
  public boolean hasChanged() {

    boolean mResult = false;

    if (getQuestionData() != null && fileList != null) {

      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      // The memo comparison runs first, and the item loop is skipped once a memo change is found.
      if (includeEditor) {
        String mText = mResponse.getText("memo");
        mResult = !getMemo().equals(mText);
      }

      if (!mResult) {
        // A different item count is a change without comparing entries; otherwise items are
        // compared by position, so reordering also counts as a change.
        if (mResponse.getItemListCount("item") == fileList.size()) {

          for (int i=0; i < fileList.size(); i++) {
            // Response keys are one-based: the first file is "item1", the second "item2".
            String mPrevResponse = mResponse.getText(("item" + (i+1)));
            String mCurrentResponse = (String)fileList.get(i);
            if (!mPrevResponse.equals(mCurrentResponse)) {
              mResult = true;
              break;
            }
          }

        } else {
          mResult = true;
        }
      }
    }
    return mResult;
  }  // hasChanged


  /**
   * Updates the current question's response data if it has changed.
   */
  public void save() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);
    }
  }  // save


  /**
   * Refreshes the question's data (current response and where applicable,
   * remark) if there are unsaved changes. Any unsaved data is discarded.
   */
  public void refresh() {
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }  // refresh


  /**
   * @param aEnableStatus boolean
   */
  public void setEnabled(boolean aEnableStatus) {

    // A question whose required status is overridden is always disabled, whatever is asked here.
    enable = aEnableStatus && !questionTextPanel.getRequiredOverride();

    // fileList is still null while the data constructor runs setEnabled before setResponse, so the
    // buttons are simply turned off then.
    if (enable && fileList != null) {
      setStatusOfRelatedComponents();
    } else {
      tableList.setEnabled(false);
      newButton.setEnabled(false);
      editButton.setEnabled(false);
      deleteButton.setEnabled(false);
      moveUpButton.setEnabled(false);
      moveDownButton.setEnabled(false);
      viewButton.setEnabled(false);
    }

    if (includeEditor) {
      editorHTML.setEnabled(enable);
      // The notepad button exists only for plain text with the dialog option, matching where
      // initControls creates it.
      if (includeEditorDialog && textFormat == 0) {
        notePadButton.setEnabled(enable);
      }
    }

    // Disabling a question also discards its answer, both the files and the memo.
    if (!enable) {
      clear();
    }

  }  // setEnabled


  /**
   * @return boolean
   */
  public boolean getEnabled() {
    return enable;
  }  // getEnabled


  /**
   * @param aRequiredStatus boolean
   */
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
  }


  /**
   * @return boolean
   */
  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }


  /**
   * @param aCitationStatus boolean
   */
  public void setCitation(boolean aCitationStatus) {
     questionTextPanel.setCitation(aCitationStatus);
  }


  /**
   * @return boolean
   */
  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }


  public void setNullFlavor(String aValue) {
  }


  public String getNullFlavor() {
    return "";
  }


  /**
   * @return gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties
   */
  public IBF_UtilProperties getResponse() {
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }


  /**
   * @return java.lang.String
   */
  public String getResponseValue() {
    return "";
  }


  /**
   * @return java.lang.String
   */
  public String getResponseNullFlavor() {
    return getNullFlavor();
  }


  /**
   * @param aResponse gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties
   */
  public void setResponse(IBF_UtilProperties aResponse) {

    ArrayList mFileList = new ArrayList();
    String mValue;

    // Scans as many item keys as the response holds properties, so "memo" or "value" entries only
    // widen the scan; empty item values are dropped rather than kept as blank rows.
    for (int i=0; i < aResponse.size(); i++) {
      mValue = aResponse.getText("item" + (i+1));
      if (mValue.length() > 0) {
        mFileList.add(mValue);
      }
    }

    setFileList(mFileList);
    if (includeEditor) {
      // A non-empty "value" entry takes priority over "memo" as the memo text, though
      // loadResponseProperties writes only "memo".
      if (aResponse.getText("value").length() > 0) {
        setMemo(aResponse.getText("value"));
      } else {
        setMemo(aResponse.getText("memo"));
      }
    }
  }


  /**
   * @param aResponse java.lang.String
   */
  public void setResponseValue(String aResponse) {
  }


  /**
   * Modifies a display component property.
   * @param aPropertyNameChange java.lang.String The name of the property to change
   * @param aPropertyValueChange java.lang.String The new value
   */
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {

    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength")) {
      // Zero means no limit, as in the constructor; without the editor only the length is kept.
      maxResponseLength = IBF_UtilStr.StringToInt(aPropertyValueChange);
      if (maxResponseLength == 0) {
        maxResponseLength = -1;
      }
      if (includeEditor) {
        editorHTML.setMaxLength(maxResponseLength);
      }
    } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A question disabled this way is also made not required, so it cannot be reported as
      // missing.
      if (!getEnabled()) {
        setRequired(false);
      }
    } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      questionTextPanel.setHintText(aPropertyValueChange);
    } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }

  }


  /**
   * Instantiates the controls used to display the UI elements of the question.
   */
  private void initControls() {

    // Table scroll pane
    tableScrollPane = new JScrollPane();
    // Both scroll bars are always shown so the last column's width, which subtracts the vertical
    // bar width, stays stable.
    tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
    tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

    // Table model
    tableModelList = new ListTableModel();

    // Table
    tableList = new IBF_Table();
    tableList.setModel(tableModelList);
    tableModelList.sizeColumns(tableList);
    tableList.addMouseListener(new TableMouseListener());
    tableList.addKeyListener(new TableKeyListener());
    setComponentScrollFocus(tableList);

    ListSelectionModel mSelectionModel = tableList.getSelectionModel();
    mSelectionModel.addListSelectionListener(new QuestionListSelectionListener());
    addComponentListener(new QuestionListener());

    // 'New' button
    newButton = new IBF_Button(new NewAction());
    newButton.setToolTipText(TOOLTIP_NEW);
    setComponentScrollFocus(newButton);

    // 'Edit' button
    editButton = new IBF_Button(new EditAction());
    editButton.setToolTipText(TOOLTIP_EDIT);
    setComponentScrollFocus(editButton);

    // 'Delete' button
    deleteButton = new IBF_Button(new DeleteAction());
    deleteButton.setToolTipText(TOOLTIP_DELETE);
    setComponentScrollFocus(deleteButton);

    // 'View' button
    viewButton = new IBF_Button(new ViewAction());
    viewButton.setToolTipText(TOOLTIP_VIEW);
    setComponentScrollFocus(viewButton);


    // 'Move Up' button
    moveUpButton = new IBF_Button(new MoveUpAction());
    moveUpButton.setToolTipText("Move File Up");
    setComponentScrollFocus(moveUpButton);

    // 'Move Down' button
    moveDownButton = new IBF_Button(new MoveDownAction());
    moveDownButton.setToolTipText("Move File Down");
    setComponentScrollFocus(moveDownButton);

    // Status label
    statusLabel = new IBF_Label(" ");

    // Editor
    if (includeEditor) {
      if (textFormat == 0) {
        editorHTML = new IBF_EditorHTMLPanel("text/plain",
                                              false,
                                              false,
                                              false,
                                              questionBorder);
        editorHTML.setMaxLength(maxResponseLength);
        setComponentScrollFocus(editorHTML.getTextPane());
        if (includeEditorDialog) {
          notePadButton = new IBF_Button(new DisplayMemoDialog());
          notePadButton.setToolTipText(TOOLTIP_NOTE);
          setComponentScrollFocus(notePadButton);
        }
      } else {
        editorHTML = new IBF_EditorHTMLPanel("text/html",
                                              true,
                                              true,
                                              false,
                                              questionBorder);
        setComponentScrollFocus(editorHTML.getTextPane());
        if (includeEditorDialog) {
          // The toolbar set is a bit mask; 511 sets nine low bits and 127 seven, so the dialog
          // option adds two toolbar features.
          editorHTML.setToolBarConfig(511);
        } else {
          editorHTML.setToolBarConfig(127);
        }
      }
      editorHTML.setQuestionText(questionTextPanel.getQuestionText());

      // Phrase check configuration
      if (includePhraseCheck) {
        // Only the data constructor turns phrase checking on, since the other constructors have no
        // question data.
        IBF_UtilProperties mConfig = getQuestionData().getConfig();
        getQuestionData().getResponse();
        editorHTML.getTextPane().setValidCheckOnExit(true);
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

  }  // initControls


  /**
   * Utility method used to load the data object with the contents of the editor.
   * @param aResponse gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {

    // The target is cleared first so items from a longer previous list do not linger as stale
    // "itemN" keys.
    aResponse.clear();

    if (fileList != null) {
      for (int i=0; i < fileList.size(); i++) {
        aResponse.setText(("item" + (i+1)), (String)fileList.get(i));
      }
    }

    if (includeEditor) {
      aResponse.setText("memo", getMemo());
    }

  }  // loadResponseProperties


  /**
   * Utility method used to set the status of the buttons dependent on the current state of the table.
   */
  private void setStatusOfRelatedComponents() {

    // The table itself is disabled when empty, and new is the only button that ignores whether any
    // file exists.
    boolean mFilesExists = fileList.size() > 0;
    tableList.setEnabled(mFilesExists && enable);
    newButton.setEnabled(enable);
    editButton.setEnabled(mFilesExists && enable);
    deleteButton.setEnabled(mFilesExists && enable);
    viewButton.setEnabled(mFilesExists && enable);
    setStatusOfReorderComponents();

  }  // setStatusOfRelatedComponents


  /**
   * Utility method used to set the state of the reorder buttons.
   */
  private void setStatusOfReorderComponents() {

    // The reorder buttons depend on both the list size and the selected row, so this is also
    // called from the selection listener.
    boolean mItemsExists = fileList.size() > 0;
    boolean mFirstRow = false;
    boolean mLastRow = false;

    if (mItemsExists) {
      int mCurrentRowPosition = tableList.getSelectedRow();
      // With no row selected, getSelectedRow returns -1, so neither flag is set and both reorder
      // buttons stay enabled while files exist.
      mFirstRow = (mCurrentRowPosition == 0);
      mLastRow = (mCurrentRowPosition == (tableList.getRowCount() - 1));
    }

    moveUpButton.setEnabled(mItemsExists && !mFirstRow && enable);
    moveDownButton.setEnabled(mItemsExists && !mLastRow && enable);

  }  // setStatusOfReorderComponents


  /**
   * Utility method used to update the status panel for the question that displays the number of items
   * in the list.
   */
  private void updateRowCountStatus() {
    int mFileCount = fileList.size();
    String mText = mFileCount + " item";
    if (mFileCount != 1) {
      mText += "s";
    }
    mText += " in the list";
    statusLabel.setText(mText);
  }  // updateRowCountStatus


  /**
   * Used to add entries to the list.
   */
  private void doNewAction() {

    // add application file

    IBF_GUI mGUI = IBF_GUI.getInstance();
    // Built from the fresh file list so the dialog can reject files already attached; every key in
    // fileList must resolve in the shared file list, or mFileItem is null here and
    // getFileNameWithPath fails.
    IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
    ArrayList mExistingFileNames = new ArrayList();
    for (int i=0; i < fileList.size(); i++) {
      int mFileKey = IBF_UtilStr.StringToInt((String)fileList.get(i));
      IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);
      mExistingFileNames.add(mFileItem.getFileNameWithPath());
    }

    ArrayList mSelectedFileKeys = null;

    if (fileAttachType == FILE_ATTACH_TYPE_WIZARD) {

      IBF_DialogFileWizard mDialog = new IBF_DialogFileWizard(mParentFrame, 1, mFileList);
      mDialog.setFileTypeFilter(fileTypeFilter);
      mDialog.setExistingFileNames(mExistingFileNames);
      mDialog.setMultiSelectStatus(true);
      mDialog.setMaxSize(maxSize);
      mDialog.setFileDefaultDocType(fileDefaultDocType);
      mDialog.showAppDialog();
      mSelectedFileKeys = mDialog.getSelectedFileKeys();
      mDialog.dispose();

    } else if (fileAttachType == FILE_ATTACH_TYPE_BROWSER) {

      IBF_FileBrowser mFileBrowser = new IBF_FileBrowser();
      mFileBrowser.setFolderLocation(mParentFrame.getDefaultFolderLocation());
      mFileBrowser.setFilterExtension(fileTypeFilter);
      mFileBrowser.setExistingFileKeyList(fileList);
      mFileBrowser.setMultiSelectStatus(true);
      mFileBrowser.setMaxSize(maxSize);
      mFileBrowser.setFileTitleUniqueStatus(fileTitleUniqueStatus);
      mFileBrowser.setFileTitleFromFileNameStatus(fileTitleToFileStatus);
      mFileBrowser.setFileTitleDefaultName(fileTitleDefaultName);
      mFileBrowser.setFileTitleConfirmByUserStatus(fileTitleConfirmStatus);
      mFileBrowser.setFileDefaultDocType(fileDefaultDocType);
      mFileBrowser.setFileUniqueSeparator("_");
      mFileBrowser.displayFileBrowser();
      mSelectedFileKeys = mFileBrowser.getSelectedFileKeyList();
      mParentFrame.setDefaultFolderLocation(mFileBrowser.getFolderLocation());

    }

    // A cancelled dialog or browser yields null or an empty list, and the question is left
    // untouched.
    if (mSelectedFileKeys != null && mSelectedFileKeys.size() > 0) {

      for (int i=0; i < mSelectedFileKeys.size(); i++) {
        String mNewFileKey = (String)mSelectedFileKeys.get(i);
        fileList.add(mNewFileKey);
      }

      // New keys are appended at the end, so the last row is the newest one; selecting and
      // scrolling to it shows the user what was added.
      int mNewRowPosition = fileList.size() - 1;
      // The model must be told before the selection is set, or the table still reports the old row
      // count and setRowSelectionInterval rejects the new index.
      tableModelList.fireTableDataChanged();
      tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
      tableList.scrollRectToVisible(rect);
      setStatusOfRelatedComponents();
      updateRowCountStatus();
    }

  }  // doNewAction


  /**
   * Used to edit an entry of the list.
   */
  private void doEditAction() {

    // Edit application file

    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
    int mFileIndex = tableList.getSelectedRow();
    // The selected row indexes fileList directly; the table has no sorter, so view row and list
    // position are the same. With no row selected there is nothing to edit.
    if (mFileIndex < 0) {
      return;
    }
    int mFileKey = new Integer(((String)fileList.get(mFileIndex)));

    IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);

    IBF_DialogFileItem mDialog = new IBF_DialogFileItem(mParentFrame, 1, mFileList, mFileItem);
    mDialog.showAppDialog();
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      // The shared file list is re-sorted after the title edit, but this question keeps its own
      // key order, so only the edited row needs repainting.
      mFileList.sort();
      mParentFrame.setDataChanged(true);
      tableModelList.fireTableRowsUpdated(mFileIndex, mFileIndex);
    }
    mDialog.dispose();

  }  // doEditAction


  /**
   * Used to delete an entry from the list.
   */
  private void doDeleteAction() {
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
    int mFileIndex = tableList.getSelectedRow();
    if (mFileIndex < 0) {
      return;
    }
    int mFileKey = new Integer(((String)fileList.get(mFileIndex)));
    IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);

    String mDeleteMessage = "Delete file '" + mItem.getFileTitle() + "' .\n\nDo you want to continue?\n";
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
    mDialog.showAppDialog();
    if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
      // The selection stays on the same index unless the last row was deleted, in which case it
      // moves up one; with rows [A,B,C], deleting C selects B, while deleting B selects the row
      // that slides into index 1.
      int mNewRowPosition = (mFileIndex == fileList.size() - 1) ? (mFileIndex-1) : mFileIndex;
      fileList.remove(mFileIndex);
      tableModelList.fireTableRowsDeleted(mFileIndex, mFileIndex);

      // After the only file is removed, mNewRowPosition is -1, so no selection is attempted.
      if (fileList.size() > 0) {
        tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
        Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
        tableList.scrollRectToVisible(rect);
      }
      setStatusOfRelatedComponents();
      updateRowCountStatus();
    }  // if
    mDialog.dispose();

  }  // doDeleteAction


  private void doViewAction() {
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
    int mFileIndex = tableList.getSelectedRow();
    if (mFileIndex < 0) {
      return;
    }
    int mFileKey = new Integer(((String)fileList.get(mFileIndex)));
    IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
    String mFileName = mItem.getFileNameWithPath();
    IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
    mFileViewer.viewFile();
  }  // doViewAction


  /**
   * Displays memo editor in a dialog box.
   */
  private void doDisplayMemoDialogAction() {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
    mDialog.setQuestionText(questionTextPanel.getQuestionText());
    mDialog.setMaxLength(editorHTML.getMaxLength());
    mDialog.setResponseText(getMemo());
    mDialog.showAppDialog();
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      setMemo(mDialog.getResponseText());
    }
    mDialog.dispose();
  }  // doDisplayMemoDialogAction


  private void doMoveUp() {
    int mCurrentRowPosition = tableList.getSelectedRow();
    // The up button is disabled on the first row, so the row above always exists when this runs
    // from the button.
    swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);
    // Only the two swapped rows change, so only they are repainted; row count is unchanged.
    tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1, mCurrentRowPosition);
    int mNewSelectedRow = mCurrentRowPosition - 1;
    // Moving the selection fires the selection listener, which recomputes the reorder buttons for
    // the new position.
    tableList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
    Rectangle rect = tableList.getCellRect(mNewSelectedRow, 0, true);
    tableList.scrollRectToVisible(rect);
  }  // doMoveUp


  private void doMoveDown() {
    int mCurrentRowPosition = tableList.getSelectedRow();
    // The down button is disabled on the last row, so the row below always exists when this runs
    // from the button.
    swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);
    tableModelList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition + 1);
    int mNewSelectedRow = mCurrentRowPosition + 1;
    tableList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
    Rectangle rect = tableList.getCellRect(mNewSelectedRow, 0, true);
    tableList.scrollRectToVisible(rect);
  }  // doMoveDown


  private void swapRows(int mRow1, int mRow2) {

    Object mItem1Data = fileList.get(mRow1);
    Object mItem2Data = fileList.get(mRow2);

    fileList.set(mRow1, mItem2Data);
    fileList.set(mRow2, mItem1Data);

  }  // swapRows


  /**
   * Table model used by the question list table.
   */
  private class ListTableModel extends AbstractTableModel {

    /** Column title text */
    private String[] columnNames = { "Title", "Name", "Date", "Size", "Path" };
    /** Column character widths to help size the width of the columns */
    private int[] columnTextWidths = { 25, 15, 15, 10, 40};
    /** Column index of the data attribute */
    private int[] columnValueIndex = { 7, 1, 6, 4, 2};  // file title, name, date, size, location (path)

    public int getRowCount() {
      if (fileList != null) {
        return fileList.size();
      }
      return 0;
    }


    public int getColumnCount() {
      return columnNames.length;
    }


    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }  // getColumnName


    /**
     * Sizes the columns of the table.
     * @param aTable javax.swing.JTable
     */
    public void sizeColumns(JTable aTable) {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      int mColumnWidth;
      int mCombinedColumnWidth = 0;
      for (int i=0; i < getColumnCount(); i++) {
        TableColumn mColumn = mTableColumnModel.getColumn(i);
        if (i == getColumnCount() - 1) {  // calc width based on initial width of other columns
          // The last column takes whatever width the fixed columns leave, less the scroll bar and
          // one pixel per column for grid lines, but never less than its own character width; with
          // an 8 px char width, 600 px pane and 17 px bar, the first four take 520, leaving
          // 600-520-17-5=58, raised to 320.
          mColumnWidth = tableScrollPane.getWidth() - mCombinedColumnWidth - tableScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();
          if (mColumnWidth < columnTextWidths[i] * mStdCharWidth) {
            mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          }
        } else {
          mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          mCombinedColumnWidth += mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }  // sizeColumns


    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mValue = "";
      if (fileList != null && fileList.size() > 0) {
        int mFileKey = IBF_UtilStr.StringToInt((String)fileList.get(aRowIndex));
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
        // A key no longer present in the shared file list shows as empty cells rather than
        // failing.
        if (mItem != null) {
          return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
        }
      }
      return mValue;
    }

  }  // ListTableModel class


  /**
   * Listener that detects when an item is selected in the list.
   */
  private class QuestionListSelectionListener implements ListSelectionListener {

    public void valueChanged(ListSelectionEvent aEvent) {
      // Waits until a mouse drag ends so the reorder buttons update once per selection.
      if (!aEvent.getValueIsAdjusting()) {
        setStatusOfReorderComponents();
      }
    }  // valueChanged

  }  // QuestionListSelectionListener class


  /**
   * Listener that detects when the question is resized.
   */
  private class QuestionListener extends ComponentAdapter {
    public void componentResized(ComponentEvent evt) {
      // Column widths depend on the scroll pane width, so they are recomputed on every resize.
      tableModelList.sizeColumns(tableList);
    }
    public void componentShown(ComponentEvent evt) {
    }
  }


  /**
   * Counts every attachment of the key, since the same file may be attached more than once.
   */
  public int getFileAttachCount(int aFileKey) {
    int mResult = 0;
    for (int i=0; i < fileList.size(); i++) {
      int mCurrentKey = IBF_UtilStr.StringToInt((String)fileList.get(i));
      if (mCurrentKey == aFileKey) {
        mResult++;
      }
    }
    return mResult;
  }  // getFileAttachCount


  /**
   * Used to delete the first entry matching the file key value provided.
   * @param aFileKey (int) Unique file key
   */
  public void deleteFileAttach(int aFileKey) {

    // Only the first match is removed; the loop breaks at once, so removing during iteration
    // cannot skip entries.
    for (int i=0; i < fileList.size(); i++) {
      int mCurrentKey = IBF_UtilStr.StringToInt((String)fileList.get(i));
      if (mCurrentKey == aFileKey) {
        fileList.remove(i);
        tableModelList.fireTableDataChanged();
        setStatusOfRelatedComponents();
        updateRowCountStatus();
        if (fileList.size() > 0) {
          tableList.setRowSelectionInterval(0,0);
          Rectangle rect = tableList.getCellRect(0, 0, true);
          tableList.scrollRectToVisible(rect);
        }
        break;  // stop as soon as a match is found
      }
    }

  }  // deleteFileAttach

  /**
   * Table mouse listener
   */
  private class TableMouseListener extends MouseAdapter {

    public void mouseClicked(MouseEvent evt) {
      if (evt.getClickCount() == 2) {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableList.rowAtPoint(mPoint);
        tableList.columnAtPoint(mPoint);
        // A double click below the last row gives -1 and is ignored.
        if (mRowIndex >= 0) {
          doEditAction();
        }
      }
    }

  }  // TableMouseListener class


  private class TableKeyListener extends KeyAdapter {

    public void keyPressed(KeyEvent event) {

      int keyCode = event.getKeyCode();

      // Enter key press activates the specified action
      if (keyCode == KeyEvent.VK_ENTER) {
        // Enter edits with whatever row is selected; the table is disabled when there are no
        // files, so it normally has rows here.
        doEditAction();
      }

    }  // keyPressed

  }  // TableKeyListener


  /**
   * Action for new button.
   */
  public class NewAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doNewAction();
    }
  }


  /**
   * Action for edit button.
   */
  public class EditAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doEditAction();
    }
  }


  /**
   * Action for delete button.
   */
  public class DeleteAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doDeleteAction();
     }
  }


  /**
   * Action for view button.
   */
  public class ViewAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doViewAction();
     }
  }


  /**
   * Action for memo button.
   */
  public class DisplayMemoDialog extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doDisplayMemoDialogAction();
    }
  }


  /**
   * Action for move up button.
   */
  public class MoveUpAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doMoveUp();
    }
  }


  /**
   * Action for move down button.
   */
  public class MoveDownAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doMoveDown();
    }
  }


}  // IBF_QuestionFileAttachmentMulti class
