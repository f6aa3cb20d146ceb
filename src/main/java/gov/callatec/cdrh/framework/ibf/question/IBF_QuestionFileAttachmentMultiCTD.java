package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileItemCTD;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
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
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_QuestionFileAttachmentMultiCTD extends IBF_Question implements IBF_QuestionDataEntryInterface
{
  public static final String TOOLTIP_NEW = "Add File";
                             // Defines the tooltip for the new button.
  public static final String TOOLTIP_EDIT = "Edit File";
                             // Defines the tooltip for the edit button.
  public static final String TOOLTIP_DELETE = "Delete File";
                             // Defines the tooltip for the delete button.
  public static final String TOOLTIP_VIEW = "View File";
                             // Defines the tooltip for the view button.
  public static final String TOOLTIP_NOTE = "Display Notepad";
                             // Defines the tooltip for the notepad button.

  private IBF_QuestionText questionTextPanel;
                           // Question text panel for question text, includes required and hint.
  private IBF_QuestionIndent questionIndentPanel;
                             // Question indent panel, contains question text and content panel.
  private Border questionBorder;
                 // Border object that define the custom question border property value.
  private boolean includeIndent;    // Indicates if the question indent panel is included.
  private boolean includeHint;      // Indicates if hint configuration is included for the question text.
  private boolean includePhraseCheck;
                  // Indicates if phrase check configuration is included for the editor.
  private boolean enable;           // Indicates the enabled status of the question.
  private IBF_Table tableList;      // Table used for the displaying the file list.
  private ListTableModel tableModelList;
                         // Data model used to support the file list table.
  private ArrayList fileList;       // Collection of file keys shown in the table.
  private JScrollPane tableScrollPane;
                      // Scroll pane which holds the file table.
  private IBF_Label statusLabel;    // Label which shows the number of items within the file list.
  private IBF_Button newButton;     // Button for adding a new file.
  private IBF_Button editButton;    // Button for editing the selected file.
  private IBF_Button deleteButton;  // Button for deleting the selected file.
  private IBF_Button viewButton;    // Button for viewing the selected file.
  private String fileTypeFilter;    // File type filter for the file select dialog.
  private IBF_EditorHTMLPanel editorHTML;
                              // Stores the user data that represents a memo response.
  private IBF_Button notePadButton; // Displays a dialog window for the adding memo text.
  private boolean includeEditor;    // Defines if the editor panel is included on the UI.
  private boolean includeEditorDialog;
                  // Defines if the editor dialog notepad button is included on the UI.
  private boolean textRequired;     // Defines if the text in the editor is required.
  private int alignmentEditor;      // Defines the alignment of the editor text panel,
                                    // 1 - Bottom, 0 - Top.
  private int textFormat;           // Defines the text type format; 1, HTML or 0, Plain Text.
  private boolean itemRequired;
                  // Defines if at least one file list item is required (check for missing).
  private boolean includeLabel;     // Includes the editor label.
  private String labelText;         // Sets the label text for the memo editor panel.
  private long maxSize;             // Stores the max size value.
  private int maxResponseLength;
              // Stores the max length for the response text; a configured 0 is stored as -1.

  public IBF_QuestionFileAttachmentMultiCTD()
  {
    // The default filter "1" is passed straight to the file dialog.
    this("", null, "1", true, true, false);
  }

  public IBF_QuestionFileAttachmentMultiCTD (String aQuestionText, Border aQuestionBorder,
                                             String aFileTypeFilter)
  {
    this(aQuestionText, aQuestionBorder, aFileTypeFilter, true, true, false);
  }

  public IBF_QuestionFileAttachmentMultiCTD (String aQuestionText, Border aQuestionBorder,
                                             String aFileTypeFilter, boolean aIncludeEditor,
                                             boolean aIncludeEditorDialog, boolean aIncludeIndent)
  {
    super();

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
    fileList = new ArrayList();

    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel (questionTextPanel);
    // This must come after questionTextPanel is created, because initControls copies the question
    // text into the editor.
    initControls();

    if (includeIndent == true)
    {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    } // End of "if (includeIndent == true)".

    setEditorRows (6);
    setTableRowCount(3);

    buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
  }

  public IBF_QuestionFileAttachmentMultiCTD (IBF_QuestionData aQuestionData)
  {
    IBF_UtilProperties mConfig;
    IBF_UtilProperties mResponse;

    setQuestionData (aQuestionData);
    mConfig = aQuestionData.getConfig();
    mResponse = aQuestionData.getResponse();

    questionBorder = IBF_UtilGUI.getQuestionBorder();
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    includePhraseCheck = mConfig.getBoolean("phraseWarningInclude");
    fileTypeFilter = mConfig.getText("fileTypeFilter");
    includeEditor = mConfig.getBoolean("enableMemo");
    includeEditorDialog = mConfig.getBoolean("enableEditorDialog");
    alignmentEditor = mConfig.getInt("alignment");
    textFormat = mConfig.getInt("format");
    itemRequired = mConfig.getBoolean("itemRequired");
    textRequired = mConfig.getBoolean("memoRequired");
    includeLabel = mConfig.getBoolean("includeLabel");
    labelText = mConfig.getText("labelText");
    maxSize = mConfig.getLong("maxLength");
    maxResponseLength = mConfig.getInt("maxResponseLength");
    // A configured 0 means no limit and is stored as -1, the same as the default constructor. The
    // editor receives this value in initControls.
    if (maxResponseLength == 0)
    {
      maxResponseLength = -1;
    }

    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
    // Custom colors are used only when all three strings are exactly nine characters long. Each
    // string is read as three 3-digit components, so "255128000" gives red 255, green 128, blue 0.
    if (mColorCustom == true
        && mColorBackgroundStart.length() == 9
        && mColorBackgroundEnd.length() == 9
        && mColorForeground.length() == 9)
    {
      Color mForeground =
          new Color (IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                     IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                     IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)) );
      Color mBackgroundStart =
          new Color (IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                     IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)) );
      Color mBackgroundEnd =
          new Color (IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                     IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                     IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)) );

      questionTextPanel = new IBF_QuestionText (mConfig.getText("questionText"),
        questionBorder, mConfig.getBoolean("responseRequired"),
        mConfig.getBoolean("responseCritical"), includeHint, false,
        mForeground, mBackgroundStart, mBackgroundEnd);
    } // End of "if (mColorCustom == true".
    else
    {
      questionTextPanel = new IBF_QuestionText (mConfig.getText("questionText"),
        questionBorder, mConfig.getBoolean("responseRequired"),
        mConfig.getBoolean("responseCritical"), includeHint);
    } // End of else condition for "if (mColorCustom == true".

    questionTextPanel.setQuestionCode (aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride (mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation (mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion (this);
    setQuestionSelectedPanel (questionTextPanel);
    // Controls are built only after all configuration fields are read, since initControls uses
    // includeEditor, textFormat, maxResponseLength and includePhraseCheck.
    initControls();

    if (includeIndent == true)
    {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    } // End of "if (includeIndent == true)".

    if (includeHint == true)
    {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    } // End of "if (includeHint == true)".

    // Editor rows are changed only for a positive configured count, otherwise the default is kept.
    // The table row count is always applied and is clamped to at least one by setTableRowCount.
    if (mConfig.getInt("rowCount") > 0)
    {
      setEditorRows(mConfig.getInt("rowCount"));
    }
    setTableRowCount(mConfig.getInt("rowCountTable"));

    // The enabled status is applied before setResponse, so a disabled question clears itself first
    // and then loads the stored response.
    setEnabled(mConfig.getBoolean("enabledStatus"));

    // This is the first point where fileList is assigned in this constructor.
    setResponse (mResponse);

    buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
  }

  public String getQuestionType()
  {
    return "FILE_MULTI_CTD";
  }

  public boolean canRequestFocus()
  {
    return true;
  }

  public boolean isCurrentlyFocusable()
  {
    // Focus is possible only while the Add button is enabled, which follows the question's enabled
    // status.
    return (newButton.isEnabled());
  }

  public void setInitialFocus()
  {
    // Sets the focus to the first active field.

    if (includeEditor == true
          && alignmentEditor == 0)
    {
      editorHTML.setInitialFocus();
    } // End of "if (includeEditor == true ...)".
    else
    {
      newButton.requestFocusInWindow();
    } // End of else condition for "if (includeEditor == true ...)".
  }

  public void setQuestionBorder (Border aQuestionBorder)
  {
    // Set the border of this question panel and all content panels.

    if (questionBorder!= aQuestionBorder)
    {
      questionBorder = aQuestionBorder;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (questionBorder!= aQuestionBorder)".
  }

  public Border getQuestionBorder()
  {
    return questionBorder;
  }

  public void setIncludeIndent(boolean aIncludeIndent)
  {
    // Sets the include indent status which will determine if the question UI includes the indent panel.

    if (includeIndent != aIncludeIndent)
    {
      includeIndent = aIncludeIndent;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (includeIndent != aIncludeIndent)".
  }

  public boolean getIncludeIndent()
  {
    return includeIndent;
  }

  public void setHintStatus (boolean aHintStatus)
  {
    questionTextPanel.setHint(aHintStatus);
  }

  public boolean getHintStatus()
  {
    return questionTextPanel.getHint();
  }

  public void setHintText (String aHintText)
  {
    questionTextPanel.setHintText (aHintText);
  }

  public String getHintText()
  {
    return questionTextPanel.getHintText();
  }

  public void setHintTextStyle (int aHintTextStyle)
  {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }

  public int getHintTextStyle()
  {
    return questionTextPanel.getHintTextStyle();
  }

  public void setHintDialogSize (int aHintDialogSize)
  {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }

  public int getHintDialogSize()
  {
    return questionTextPanel.getHintDialogSize();
  }

  public void setMaxSize (long aMaxSize)
  {
    maxSize = aMaxSize;
  }

  public long getMaxSize()
  {
    return maxSize;
  }

  public void setFileTypeFilter (String aFileTypeFilter)
  {
    fileTypeFilter = aFileTypeFilter;
  }

  public String getFileTypeFilter()
  {
    return fileTypeFilter;
  }

  /**
   * This has no effect when the editor is not included, since editorHTML is then never created.
   */
  public void setEditorRows (int aRows)
  {
    if (includeEditor == true)
    {
      IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
    } // End of "if (includeEditor == true)".
  }

  public void setIncludeEditor (boolean aIncludeEditor)
  {
    if (includeEditor != aIncludeEditor)
    {
      includeEditor = aIncludeEditor;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (includeEditor != aIncludeEditor)".
  }

  public boolean getIncludeEditor()
  {
    return includeEditor;
  }

  public void setIncludeEditorDialog (boolean aIncludeEditorDialog)
  {
    if (includeEditorDialog != aIncludeEditorDialog)
    {
      includeEditorDialog = aIncludeEditorDialog;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (includeEditorDialog != aIncludeEditorDialog)".
  }

  public boolean getIncludeEditorDialog()
  {
    return includeEditorDialog;
  }

  public void setAlignmentEditor (int aAlignmentEditor)
  {
    if (alignmentEditor != aAlignmentEditor)
    {
      alignmentEditor = aAlignmentEditor;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (alignmentEditor != aAlignmentEditor)".
  }

  public int getAlignmentEditor()
  {
    return alignmentEditor;
  }

  public void setTextFormat (int aTextFormat)
  {
    if (textFormat != aTextFormat)
    {
      textFormat = aTextFormat;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (textFormat != aTextFormat)".
  }

  public int getTextFormat()
  {
    return textFormat;
  }

  public void setTextRequired (boolean aTextRequired)
  {
    if (textRequired != aTextRequired)
    {
      textRequired = aTextRequired;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (textRequired != aTextRequired)".
  }

  public boolean getTextRequired()
  {
    return textRequired;
  }

  public void setItemRequired (boolean aItemRequired)
  {
    if (itemRequired != aItemRequired)
    {
      itemRequired = aItemRequired;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (itemRequired != aItemRequired)".
  }

  public boolean getItemRequired()
  {
    return itemRequired;
  }

  public void setIncludeLabel (boolean aIncludeLabel)
  {
    if (includeLabel != aIncludeLabel)
    {
      includeLabel = aIncludeLabel;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (includeLabel != aIncludeLabel)".
  }

  public boolean getIncludeLabel()
  {
    return includeLabel;
  }

  public void setLabelText (String aLabelText)
  {
    // This compares references, not contents, so an equal but distinct string still rebuilds the
    // UI.
    if (labelText != aLabelText)
    {
      labelText = aLabelText;
      buildQuestionUI (questionFactory.getQuestionFileAttachmentMultiCTDUI());
    } // End of "if (labelText != aLabelText)".
  }

  public String getLabelText()
  {
    return labelText;
  }

  public IBF_QuestionText getQuestionTextPanel()
  {
    return questionTextPanel;
  }

  public IBF_QuestionIndent getQuestionIndentPanel()
  {
    return questionIndentPanel;
  }

  public IBF_EditorHTMLPanel getEditorHTML()
  {
    return editorHTML;
  }

  public IBF_Button getNotePadButton()
  {
    return notePadButton;
  }

  public JScrollPane getTableScrollPane()
  {
    return tableScrollPane;
  }

  public IBF_Table getTable()
  {
    return tableList;
  }

  public ListTableModel getTableModel()
  {
    return tableModelList;
  }

  public IBF_Label getStatusLabel()
  {
    return statusLabel;
  }

  public IBF_Button getNewButton()
  {
    return newButton;
  }

  public IBF_Button getEditButton()
  {
    return editButton;
  }

  public IBF_Button getDeleteButton()
  {
    return deleteButton;
  }

  public IBF_Button getViewButton()
  {
    return viewButton;
  }

  /**
   * This method takes ownership of the given list and uses it directly, without copying. Later add
   * and remove actions change the caller's list.
   */
  public void setFileList (ArrayList aFileList)
  {
    fileList = aFileList;
    tableModelList.fireTableDataChanged();
    setStatusOfRelatedComponents();
    updateRowCountStatus();

    // Selects the first row if it exist to prevent a blank/empty selection.
    if (tableList.getRowCount() > 0)
    {
      tableList.setRowSelectionInterval(0, 0);
    } // End of "if (tableList.getRowCount() > 0)".
  }

  public ArrayList getFileList()
  {
    return fileList;
  }

  public void setMemo (String aMemo)
  {
    if (includeEditor == true)
    {
      editorHTML.setText(aMemo);
    } // End of "if (includeEditor == true)".
  }

  public String getMemo()
  {
    String mResult;

    if (includeEditor == true)
    {
      mResult = editorHTML.getText();
    } // End of "if (includeEditor == true)".
    else
    {
      mResult = "";
    } // End of else condition for "if (includeEditor == true)".
    return mResult;
  }

  /**
   * Values of zero or less are raised to one row, so the table always shows at least one row.
   */
  public void setTableRowCount (int aTableRowCount)
  {
    if (aTableRowCount <= 0)
    {
      aTableRowCount = 1;
    } // End of "if (aTableRowCount <= 0)".
    IBF_UtilGUI.setComponentHeight(tableScrollPane,
                                   tableList.getHeightForRows(true, aTableRowCount, true));
  }

  /**
   * The question is blank only when there are no files and, if the editor is shown, the memo is
   * also empty.
   */
  public boolean isBlank()
  {
    boolean mResult = fileList.size() == 0;
    if (includeEditor == true
          && mResult == true)
    {
      mResult = getMemo().length() == 0;
    } // End of "if (includeEditor == true ...)".

    return mResult;
  }

  /**
   * Only a required question can be missing. If neither items nor text is specifically required,
   * the question is missing only when both the file list and the memo (if shown) are empty.
   * Otherwise each specifically required part is checked, files first.
   */
  public boolean isMissing()
  {
    boolean mResult = false;
    if (getRequired() == true)
    {
      if (itemRequired == true
            || (includeEditor == true
                  && textRequired == true))
      {
        if (itemRequired == true)
        {
          mResult = fileList.size() == 0;
        } // End of "if (itemRequired == true)".
        if (mResult == false
              && includeEditor == true
              && textRequired == true)
        {
          mResult = getMemo().length() == 0;
        } // End of "if (mResult == false ...)".
      } // End of "if (itemRequired == true ...".
      else
      {
        if (includeEditor == true)
        {
          mResult = fileList.size() == 0
                      && getMemo().length() == 0;
        } // End of "if (includeEditor == true)".
        else
        {
          mResult = fileList.size() == 0;
        } // End of else condition for "if (includeEditor == true)".
      } // End of else condition for "if (itemRequired == true ...".
    } // End of "if (getRequired() == true)".
    return mResult;
  }

  public void clear()
  {
    // A new empty list is assigned rather than clearing the current one, so a list handed in
    // through setFileList is left unchanged.
    setFileList(new ArrayList());
    if (includeEditor == true)
    {
      setMemo("");
    } // End of "if (includeEditor == true)".
  }

  /**
   * Compares the current memo and file keys with the stored response. A different item count, or
   * any item differing in the same position, counts as a change. Reordering therefore counts as a
   * change too.
   */
  public boolean hasChanged()
  {
    boolean mResult = false;
    String mText;
    IBF_UtilProperties mResponse;

    if (getQuestionData() != null
          && fileList != null)
    {
      mResponse = getQuestionData().getResponse();
      if (includeEditor == true)
      {
        mText = mResponse.getText("memo");
        // The memo is checked first, and the file list is compared only if the memo is unchanged.
        mResult = !getMemo().equals(mText);
      } // End of "if (includeEditor == true)".

      if (mResult == false)
      {
        if (mResponse.getItemListCount("item") == fileList.size())
        {
          for (int i = 0; i < fileList.size(); i++)
          {
            String mPrevResponse = mResponse.getText("item" + (i + 1));
            String mCurrentResponse = (String) fileList.get(i);
            if (mPrevResponse.equals(mCurrentResponse) == false)
            {
              mResult = true;
              break;
            } // End of "if (mPrevResponse.equals(mCurrentResponse) == false)".
          } // End of "for (int i = 0; i < fileList.size(); i++)".
        } // End of "if (mResponse.getItemListCount("item") == fileList.size())".
        else
        {
          mResult = true;
        } // End of else condition for "if (mResponse.getItemListCount("item") == fileList.size())".
      } // End of "if (mResult == false)".
    } // End of "if (getQuestionData() != null ...)".
    return mResult;
  }

  public void save()
  {
    if (hasChanged() == true)
    {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties (mResponse);
    } // End of "if (hasChanged() == true)".
  }

  public void refresh()
  {
    if (hasChanged() == true)
    {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse (mResponse);
    } // End of "if (hasChanged() == true)".
  }

  /**
   * A required override on the question text forces the question disabled whatever is requested.
   * Disabling also clears all files and the memo.
   */
  public void setEnabled(boolean aEnableStatus)
  {
    // This reads the flag set by setRequiredAllowOverride.
    enable = aEnableStatus && !questionTextPanel.getRequiredOverride();
    // fileList is still null during the data constructor until setResponse runs, so every control
    // is disabled without touching the list.
    if (enable == true && fileList != null)
    {
      setStatusOfRelatedComponents();
    } // End of "if (enable == true ...".
    else
    {
      tableList.setEnabled(false);
      newButton.setEnabled (false);
      editButton.setEnabled (false);
      deleteButton.setEnabled (false);
      viewButton.setEnabled (false);
    } // End of else condition for "if (enable == true ...".

    if (includeEditor == true)
    {
      editorHTML.setEnabled (enable);
      if (includeEditorDialog == true && textFormat == 0)
      {
        notePadButton.setEnabled (enable);
      } // End of "if (includeEditorDialog == true && textFormat == 0)".
    } // End of "if (includeEditor == true)".

    // Clears the entry data associated with this question.
    if (enable == false)
    {
      clear();
    } // End of "if (enable == false)".
  }

  public boolean getEnabled()
  {
    return enable;
  }

  public void setRequired (boolean aRequiredStatus)
  {
    questionTextPanel.setRequired (aRequiredStatus);
  }

  public boolean getRequired()
  {
    return questionTextPanel.getRequired();
  }

  public void setCitation(boolean aCitationStatus)
  {
    this.questionTextPanel.setCitation(aCitationStatus);
  }

  public boolean getCitation()
  {
    return this.questionTextPanel.getCitation();
  }

  public void setNullFlavor (String aValue)
  {
  }

  public String getNullFlavor()
  {
    return ("");
  }

  /**
   * Retrieves the response for the question data associated with this panel.
   * @return instance of IBF_UtilProperties containing the question data response information.
   */
  public IBF_UtilProperties getResponse()
  {
    IBF_UtilProperties mResponse;
    mResponse = new IBF_UtilProperties();
    loadResponseProperties (mResponse);
    return mResponse;
  }

  public String getResponseValue()
  {
    return "";
  }

  public String getResponseNullFlavor()
  {
    return getNullFlavor();
  }

  /**
   * Reads item1, item2 and so on, up to the total number of properties in the response, so the
   * memo and other keys enlarge the loop bound. Empty or missing items are skipped.
   */
  public void setResponse (IBF_UtilProperties aResponse)
  {
    ArrayList mFileList = new ArrayList();
    for (int i  = 0; i < aResponse.size(); i++)
    {
      String mValue = aResponse.getText("item" + (i + 1));
      if (mValue.length() > 0)
      {
        mFileList.add(mValue);
      } // End of "if (mValue.length() > 0)".
    } // End of "for (i  = 0; i < aResponse.size(); i++)".
    setFileList(mFileList);

    if (includeEditor == true)
    {
      // A non-empty "value" entry takes precedence over "memo" when loading the memo text, but
      // only "memo" is ever written back by loadResponseProperties.
      if (aResponse.getText("value").length() > 0)
      {
        setMemo(aResponse.getText("value"));
      } // End of "if (aResponse.getText("value").length() > 0)".
      else
      {
        setMemo(aResponse.getText("memo"));
      } // End of else condition for "if (aResponse.getText("value").length() > 0)".
    } // End of "if (includeEditor == true)".
  }

  public void setResponseValue(String aResponse)
  {
  }

  public void adjustQuestionProperty (String aPropertyNameChange,
                                      String aPropertyValueChange)
  {
    if (aPropertyNameChange.equalsIgnoreCase("questionText"))
    {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    } // End of "if (aPropertyNameChange.equalsIgnoreCase("questionText"))".
    else
    {
      if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength"))
      {
        maxResponseLength = IBF_UtilStr.StringToInt(aPropertyValueChange);
        if (maxResponseLength == 0)
        {
          maxResponseLength = -1;
        }
        if (includeEditor == true)
        {
          editorHTML.setMaxLength(maxResponseLength);
        } // End of "if (includeEditor == true)".
      } // End of "if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength"))".
      else
      {
        if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
        {
          setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } // End of "if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))".
        else
        {
          if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
          {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // Disabling through a property change also drops the required flag, so a disabled
            // empty question is not reported as missing.
            if (getEnabled() == false)
            {
              setRequired(false);
            } // End of "if (getEnabled() == false)".
          } // End of "if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))".
          else
          {
            if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
            {
              questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            } // End of "if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))".
            else
            {
              if (aPropertyNameChange.equalsIgnoreCase("hintText"))
              {
                questionTextPanel.setHintText(aPropertyValueChange);
              } // End of "if (aPropertyNameChange.equalsIgnoreCase("hintText"))".
              else
              {
                if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
                {
                  questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
                } // End of "if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))".
                else
                {
                  if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
                  {
                    questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
                  } // End of "if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))".
                  else
                  {
                    if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
                    {
                      questionTextPanel.setForeground(
                        IBF_UtilGUI.getColorFromText(aPropertyValueChange));
                    } // End of "if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))".
                    else
                    {
                      if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
                      {
                        questionTextPanel.setColorStart(
                          IBF_UtilGUI.getColorFromText(aPropertyValueChange));
                      } // End of "if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))".
                      else
                      {
                        if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
                        {
                          questionTextPanel.setColorEnd(
                            IBF_UtilGUI.getColorFromText(aPropertyValueChange));
                        } // End of "if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))".
                      } // End else condition for "if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))".
                    } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))".
                  } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))".
                } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))".
              } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("hintText"))".
            } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))".
          } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))".
        } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))".
      } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength"))".
    } // End of else condition for "if (aPropertyNameChange.equalsIgnoreCase("questionText"))".
  }

  private void initControls()
  {
    tableScrollPane = new JScrollPane();
    tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    tableModelList = new ListTableModel();
    tableList = new IBF_Table();
    tableList.setModel(tableModelList);
    tableModelList.sizeColumns(tableList);
    tableList.addMouseListener(new TableMouseListener());
    tableList.addKeyListener(new TableKeyListener());
    // Each focusable control is registered so that focusing it scrolls the question into view.
    setComponentScrollFocus(tableList);

    tableList.getSelectionModel();

    // Columns are resized whenever the question is resized, because the last column fills the
    // remaining pane width.
    this.addComponentListener(new QuestionListener());

    newButton = new IBF_Button(new NewAction());
    newButton.setToolTipText(TOOLTIP_NEW);
    setComponentScrollFocus(newButton);

    editButton = new IBF_Button(new EditAction());
    editButton.setToolTipText(TOOLTIP_EDIT);
    setComponentScrollFocus(editButton);

    deleteButton = new IBF_Button(new DeleteAction());
    deleteButton.setToolTipText(TOOLTIP_DELETE);
    setComponentScrollFocus(deleteButton);

    viewButton = new IBF_Button(new ViewAction());
    viewButton.setToolTipText(TOOLTIP_VIEW);
    setComponentScrollFocus(viewButton);

    statusLabel = new IBF_Label(" ");

    if (includeEditor == true)
    {
      if (textFormat == 0)
      {
        // The plain text editor gets the length limit and the optional notepad button. The HTML
        // editor gets neither, so the notepad is available only for plain text.
        editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
        editorHTML.setMaxLength(maxResponseLength);
        setComponentScrollFocus(editorHTML.getTextPane());
        if (includeEditorDialog == true)
        {
          notePadButton = new IBF_Button(new DisplayMemoDialog());
          notePadButton.setToolTipText (TOOLTIP_NOTE);
          setComponentScrollFocus (notePadButton);
        } // End of "if (includeEditorDialog == true)".
      } // End of "if (textFormat == 0)"
      else
      {
        editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
        setComponentScrollFocus(editorHTML.getTextPane());
        if (includeEditorDialog == true)
        {
          // The toolbar configuration differs depending on whether the editor dialog is enabled.
          editorHTML.setToolBarConfig(511);
        } // End of "if (includeEditorDialog == true)".
        else
        {
          editorHTML.setToolBarConfig(127);
        } // End of else condition for "if (includeEditorDialog == true)".
      } // End else condtion for "if (textFormat == 0)"
      editorHTML.setQuestionText(questionTextPanel.getQuestionText());

      // Phrase checking reads its settings from the question configuration, so it is meaningful
      // only when the question was built from question data.
      if (includePhraseCheck == true)
      {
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
      } // End of "if (includePhraseCheck == true)".
    } // End of "if (includeEditor == true)".
  }

  /**
   * The target properties are cleared first, so stale item entries beyond the current count cannot
   * survive. Files are written as item1 to itemN, one-based, in table order.
   */
  private void loadResponseProperties (IBF_UtilProperties aResponse)
  {
    aResponse.clear();
    if (fileList != null)
    {
      for (int i = 0; i < fileList.size(); i++)
      {
        aResponse.setText("item" + (i + 1), (String) fileList.get(i));
      } // End of "for (int i = 0; i < fileList.size(); i++)".
    } // End of "if (fileList != null)".

    if (includeEditor == true)
    {
      aResponse.setText("memo", getMemo());
    } // End of "if (includeEditor == true)".
  }

  /**
   * Requires fileList to be non-null. Edit, delete and view are enabled only when files exist and
   * the question is enabled. New follows only the enabled flag.
   */
  private void setStatusOfRelatedComponents()
  {
    boolean mFilesExists = (fileList.size() > 0);
    tableList.setEnabled(mFilesExists && enable);
    newButton.setEnabled(enable);
    editButton.setEnabled(mFilesExists && enable);
    deleteButton.setEnabled(mFilesExists && enable);
    viewButton.setEnabled(mFilesExists && enable);
  }

  private void updateRowCountStatus()
  {
    int mFileCount = fileList.size();

    // Builds the status text, for example "0 items in the list", "1 item in the list", "3 items in
    // the list".
    String mText = mFileCount + " item";
    if (mFileCount != 1)
    {
      mText += "s";
    } // End of "if (mFileCount != 1)".
    mText += " in the list";

    statusLabel.setText(mText);
  }

  private void doNewAction()
  {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
    IBF_FileList mMasterFileList = IBF_Files.getInstance().getFileList();

    // Creates an array list with the current selected file names (with full paths) for pre-validation.
    ArrayList mExistingFileNames = new ArrayList();
    for (int i = 0; i < fileList.size(); i++)
    {
      int mFileKey = IBF_UtilStr.StringToInt((String) fileList.get(i));
      IBF_FileItem mFileItem =  mMasterFileList.getFileByKey(mFileKey);
      mExistingFileNames.add(mFileItem.getFileNameWithPath());
    } // End of "for (int i = 0; i < fileList.size(); i++)".

    IBF_DialogFileItemCTD mDialog = new IBF_DialogFileItemCTD (mParentFrame, 0);
    mDialog.setFileTypeFilter(fileTypeFilter);
    mDialog.setExistingFileNames(mExistingFileNames);
    mDialog.setOperationType("N");
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      File mFile = new File (mDialog.getSelectedFile());
      // The file is added only when the chosen path is an existing regular file. Directories and
      // missing paths are silently ignored.
      if (mFile != null && mFile.isFile())
      {
        int mNextKey = mMasterFileList.getNextKey();
        IBF_FileItem mNewFileItem = new IBF_FileItem(mNextKey);

        IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);
        GregorianCalendar mFileDateTime = new GregorianCalendar(); // Contains the file date and time.
        // A Gregorian change of Long.MIN_VALUE makes the calendar purely Gregorian for all dates,
        // so older file dates are not shifted onto the Julian calendar.
        mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
        mFileDateTime.setTime(new Date(mFile.lastModified()));

        mNewFileItem.setFileName(mFile.getName());
        mNewFileItem.setFileNameWithPath(mFile.getPath());
        mNewFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
        mNewFileItem.setFileSize(mFile.length());

        mNewFileItem.setFileOperationCode (mDialog.getOperationType());
        mNewFileItem.setFileAdjustedName (mDialog.getAdjustedName());
        mNewFileItem.setFileTitle (mDialog.getDescTitle());
        mNewFileItem.setFileGUID (mDialog.getFileID());
        mNewFileItem.setFileReplaceSubID (mDialog.getFileRefSubNumber());
        mNewFileItem.setFileReplaceGUID (mDialog.getFileRefFileID());
        mNewFileItem.setFileReplaceFileName (mDialog.getFileRefFileName());

        mMasterFileList.addItem(mNewFileItem);
        // The new file's key is stored as a decimal string. Every reader of fileList parses it
        // back with StringToInt or new Integer, so entries must stay numeric strings.
        fileList.add(mNextKey + "");
        mParentFrame.setDataChanged (true);
        // Selects the new row and makes it visible.
        int mNewRowPosition = fileList.size() - 1;
        tableModelList.fireTableDataChanged();
        tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
        Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
        tableList.scrollRectToVisible(rect);

        setStatusOfRelatedComponents();
        updateRowCountStatus();
      } // End of "if (mFile != null && mFile.isFile())".
    } // End of "if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))".

    mDialog.dispose();
  }

  private void doEditAction()
  {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
    IBF_FileList mMasterFileList = IBF_Files.getInstance().getFileList();

    // The Edit, Delete and View buttons are enabled while the list is non-empty; with no row
    // selected, getSelectedRow returns -1 and there is nothing to edit.
    int mFileIndex = tableList.getSelectedRow();
    if (mFileIndex < 0)
    {
      return;
    }

    // Retrieves the file item for the current selected row.
    int mFileKey = (new Integer ((String) fileList.get(mFileIndex))).intValue();
    IBF_FileItem mFileItem =  mMasterFileList.getFileByKey(mFileKey);

    // Creates an array list with the other (except the selected row) file names (with full paths) for pre-validation.
    ArrayList mExistingFileNames = new ArrayList();
    for (int i = 0; i < fileList.size(); i++)
    {
      if (i != mFileIndex)
      {
        int nextFileKey = IBF_UtilStr.StringToInt((String) fileList.get(i));
        IBF_FileItem current = mMasterFileList.getFileByKey(nextFileKey);
        mExistingFileNames.add(current.getFileNameWithPath());
      } // End of "if (i != mFileIndex)".
    } // End of "for (int i = 0; i < fileList.size(); i++)".

    IBF_DialogFileItemCTD mDialog = new IBF_DialogFileItemCTD (mParentFrame, 1);
    mDialog.setFileTypeFilter(fileTypeFilter);
    mDialog.setExistingFileNames(mExistingFileNames);
    mDialog.setOperationType (mFileItem.getFileOperationCode());
    mDialog.setSelectedFile (mFileItem.getFileNameWithPath());
    mDialog.setAdjustedName (mFileItem.getFileAdjustedName());
    mDialog.setDescTitle (mFileItem.getFileTitle());
    mDialog.setFileID (mFileItem.getFileGUID());
    mDialog.setFileRefSubNumber (mFileItem.getFileReplaceSubID());
    mDialog.setFileRefFileID (mFileItem.getFileReplaceGUID());
    mDialog.setFileRefFileName (mFileItem.getFileReplaceFileName());

    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      // File name, date and size are re-read only when the path changed, ignoring case. Otherwise
      // the stored metadata is kept even if the file on disk has changed.
      if (mFileItem.getFileNameWithPath().equalsIgnoreCase(mDialog.getSelectedFile()) == false)
      {
        File mFile = new File (mDialog.getSelectedFile());
        if (mFile != null && mFile.isFile())
        {
          IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);
          GregorianCalendar mFileDateTime = new GregorianCalendar(); // Contains the file date and time.
          // Same as in doNewAction: purely Gregorian calendar, so the stored file date matches the
          // file's modified time on every date.
          mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
          mFileDateTime.setTime(new Date(mFile.lastModified()));

          mFileItem.setFileName(mFile.getName());
          mFileItem.setFileNameWithPath(mFile.getPath());
          mFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
          mFileItem.setFileSize(mFile.length());
        } // End of "if (mFile != null && mFile.isFile())".
      } // End of "if (mFileItem.getFileNameWithPath().equalsIgnoreCase(mDialog.getSelectedFile()) == false)".

      // The dialog's descriptive fields are written back whether or not the file itself changed.
      mFileItem.setFileOperationCode (mDialog.getOperationType());
      mFileItem.setFileAdjustedName (mDialog.getAdjustedName());
      mFileItem.setFileTitle (mDialog.getDescTitle());
      mFileItem.setFileGUID (mDialog.getFileID());
      mFileItem.setFileReplaceSubID (mDialog.getFileRefSubNumber());
      mFileItem.setFileReplaceGUID (mDialog.getFileRefFileID());
      mFileItem.setFileReplaceFileName (mDialog.getFileRefFileName());
      mParentFrame.setDataChanged(true);

      tableModelList.fireTableRowsUpdated(mFileIndex, mFileIndex);
    } // End of "if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))".

    mDialog.dispose();
  }

  private void doDeleteAction()
  {
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

    int mFileIndex = tableList.getSelectedRow();
    if (mFileIndex < 0)
    {
      return;
    }

    // Retrieves the file item for the current selected row.
    int mFileKey = (new Integer ((String) fileList.get(mFileIndex))).intValue();
    IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);

    String mDeleteMessage = "Delete file '" + mItem.getFileTitle() + "' ."
                            + "\n\nDo you want to continue?\n";

    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogMessage mDialog = new IBF_DialogMessage (mAppFrame,
                                                       IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                                       mDeleteMessage);
    mDialog.showAppDialog();
    if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
    {
		int mNewRowPosition;
		// When the last row is deleted, the selection moves up one row. Otherwise the row below
		// slides into the same index. If the only row is deleted, this gives -1, which is used
		// only when rows remain.
		if (mFileIndex == fileList.size() - 1)
		{
	     mNewRowPosition = mFileIndex - 1;
		} // End of "if (mFileIndex == fileList.size() - 1)".
		else
		{
		  mNewRowPosition = mFileIndex;
		} // End of else condition for "if (mFileIndex == fileList.size() - 1)".

		// The row is removed from the local list before the table is told, so the model's row
		// count already matches when fireTableRowsDeleted runs.
		fileList.remove(mFileIndex);
		// The file is also removed from the shared master file list by key. It is therefore gone
		// for every other question as well, not just detached here.
		mFileList.deleteItem(mFileKey);
		tableModelList.fireTableRowsDeleted (mFileIndex, mFileIndex);
    // Selection is restored only when rows remain, since setRowSelectionInterval on an empty table
    // would be out of range.
    if (fileList.size() > 0)
    {
      // Selects the new row and makes it visible.
      tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
      tableList.scrollRectToVisible(rect);
    } // End of "if (fileList.size() > 0)".

		setStatusOfRelatedComponents();
		updateRowCountStatus();
    } // End of "if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))".

    mDialog.dispose();
  }

  private void doViewAction()
  {
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

    int mFileIndex = tableList.getSelectedRow();
    if (mFileIndex < 0)
    {
      return;
    }

    // Retrieves the file item for the current selected row.
    int mFileKey = (new Integer ((String) fileList.get(mFileIndex))).intValue();
    IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
    String mFileName = mItem.getFileNameWithPath();
    IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
    mFileViewer.viewFile();
  }

  private void doDisplayMemoDialogAction()
  {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
    mDialog.setQuestionText(questionTextPanel.getQuestionText());
    // The notepad uses the editor's own length limit, so both enforce the same maximum.
    mDialog.setMaxLength(editorHTML.getMaxLength());
    mDialog.setResponseText(getMemo());
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      setMemo(mDialog.getResponseText());
    } // End of "if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))".

    mDialog.dispose();
  }

  private class ListTableModel extends AbstractTableModel
  {
      private String[] columnNames =
                          {"Operation", "Name", "Title", "File ID", "Adjusted File Name",
                           "Replacement Reference", "eCTD Element", "Date", "Size", "Path" };
      /**
       * The widths are counted in characters and multiplied by the table's character width in
       * sizeColumns.
       */
      private int[] columnTextWidths = {7, 40, 40, 25, 30, 40, 40, 15, 10, 40};
      /**
       * Each entry maps a column to the field index passed to IBF_FileItem.getValueByIndex. This
       * array must stay the same length and order as columnNames and columnTextWidths.
       */
      private int[] columnValueIndex = {16, 1, 7, 13, 14, 20, 21, 6, 4, 2};

      /**
       * A null fileList reports zero rows, since the table is created in initControls before any
       * list is assigned.
       */
      public int getRowCount()
      {
        int mResult = 0;
        if (fileList != null)
        {
          mResult = fileList.size();
        } // End of "if (fileList != null)".
        return mResult;
      }

      public int getColumnCount()
      {
        return columnNames.length;
      }

      public String getColumnName (int aColumnIndex)
      {
        return columnNames[aColumnIndex];
      }

      public void sizeColumns (JTable aTable)
      {
        int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth (aTable);
        TableColumnModel mTableColumnModel = aTable.getColumnModel();
        int mCombinedColumnWidth = 0;

        for (int i = 0; i < getColumnCount(); ++i)
        {
          TableColumn mColumn = mTableColumnModel.getColumn(i);
          int mColumnWidth;
          if (i == (getColumnCount() - 1))
          {
            // The last column takes whatever width remains after the fixed columns, the vertical
            // scroll bar and one pixel per column for grid lines. For example, a 900 pixel pane,
            // 800 pixels of fixed columns, a 17 pixel scroll bar and 10 columns leave 73 pixels.
            mColumnWidth = tableScrollPane.getWidth() - mCombinedColumnWidth
                             - tableScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();
            // The last column never shrinks below its own minimum text width, so a narrow or not
            // yet laid out pane (width 0) still gives the column a usable size.
            if (mColumnWidth < columnTextWidths[i] * mStdCharWidth)
            {
               mColumnWidth = columnTextWidths[i] * mStdCharWidth;
            } // End of "if (mColumnWidth < columnTextWidths[i] * mStdCharWidth)".
          } // End of "if (i == (getColumnCount() - 1))".
          else
          {
            mColumnWidth = columnTextWidths[i] * mStdCharWidth;
            mCombinedColumnWidth += mColumnWidth;
          } // End of else condition for "if (i == (getColumnCount() - 1))".
          mColumn.setPreferredWidth(mColumnWidth);
        } // End of "for (i = 0; i < getColumnCount(); ++i)".
      }

      public Object getValueAt (int aRowIndex, int aColumnIndex)
      {
        String mValue = "";
        // An empty or null list yields "" for every cell. A key not found in the master list also
        // shows an empty cell.
        if (fileList != null && fileList.size() > 0)
        {
          int mFileKey = IBF_UtilStr.StringToInt((String) fileList.get(aRowIndex));
          IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
          IBF_FileItem mItem = mFileList.getFileByKey(mFileKey);
          if (mItem != null)
          {
            return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
          } // End of "if (mItem != null)".
        } // End of "if (fileList != null && fileList.size() > 0)".
        return mValue;
      }
  }

  private class QuestionListener extends ComponentAdapter
  {
    public void componentResized (ComponentEvent evt)
    {
      tableModelList.sizeColumns (tableList);
    }

    public void componentShown (ComponentEvent evt)
    {
    }
  }

  /**
   * Counts how many rows in this question refer to the given master file key. Duplicates are
   * counted individually.
   */
  public int getFileAttachCount(int aFileKey)
  {
    int mResult = 0;

    for (int i = 0; i < fileList.size(); i++)
    {
      int mCurrentKey = IBF_UtilStr.StringToInt((String) fileList.get(i));
      if (mCurrentKey == aFileKey)
      {
        mResult += 1;
      } // End of "if (mCurrentKey == aFileKey)".
    } // End of "for (int i = 0; i < fileList.size(); i++)".

    return mResult;
  }

  /**
   * Detaches a file key from this question without touching the master file list, unlike
   * doDeleteAction.
   */
  public void deleteFileAttach(int aFileKey)
  {
    int i = 0;
    // Only the first entry with the matching key is removed. Use getFileAttachCount to find out
    // whether duplicates remain. After a removal, selection resets to the first row.
    while (i < fileList.size())
    {
      int mCurrentKey = IBF_UtilStr.StringToInt((String) fileList.get(i));
      if (mCurrentKey == aFileKey)
      {
        fileList.remove(i);
        tableModelList.fireTableDataChanged();
        setStatusOfRelatedComponents();
        updateRowCountStatus();
        if (fileList.size() > 0)
        {
          tableList.setRowSelectionInterval(0, 0);
          Rectangle rect = tableList.getCellRect(0, 0, true);
          tableList.scrollRectToVisible(rect);
        } // End of "if (fileList.size() > 0)".
        break;
      } // End of "if (mCurrentKey == aFileKey)".
      i++;
    } // End of "while (i < fileList.size())".
  }

  private class TableMouseListener extends MouseAdapter
  {
    public void mouseClicked (MouseEvent evt)
    {
      // Double-clicking a row opens the edit dialog. A click outside any row gives -1 and is
      // ignored.
      if (evt.getClickCount() == 2)
      {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableList.rowAtPoint (mPoint);
        tableList.columnAtPoint (mPoint);

        if (mRowIndex >= 0)
        {
           doEditAction();
        } // End of "if (mRowIndex >= 0)".
      } // End of "if (evt.getClickCount() == 2)"
    }
  }

  private class TableKeyListener extends KeyAdapter
  {
    public void keyPressed(KeyEvent event)
    {
      int keyCode = event.getKeyCode();

      // Enter opens the edit dialog for the selected row.
      if (keyCode == KeyEvent.VK_ENTER)
      {
        doEditAction();
      } // End of "if (keyCode == KeyEvent.VK_ENTER)".
    }
  }

  public class NewAction extends AbstractAction
  {
    public void actionPerformed (ActionEvent event)
    {
      doNewAction();
    }
  }

  public class EditAction extends AbstractAction
  {
    public void actionPerformed (ActionEvent event)
    {
      doEditAction();
    }
  }

  public class DeleteAction extends AbstractAction
  {
    public void actionPerformed (ActionEvent event)
    {
      doDeleteAction();
    }
  }

  public class ViewAction extends AbstractAction
  {
    public void actionPerformed (ActionEvent event)
    {
      doViewAction();
    }
  }

  public class DisplayMemoDialog extends AbstractAction
  {
    public void actionPerformed (ActionEvent event)
    {
      doDisplayMemoDialogAction();
    }
  }

}
