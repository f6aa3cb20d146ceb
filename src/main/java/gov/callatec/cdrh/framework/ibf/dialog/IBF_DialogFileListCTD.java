/*
 * Shows the entries of a shared IBF_FileList in a ten-column table and lets the user edit, delete
 * or view the selected entry. showAppDialog builds the title panel, MainPanel and the close-button
 * row. MainPanel and ButtonPanel create the table, model, header, buttons and count label, and
 * store them in the outer fields. Every other method reads those fields, so nothing else works
 * until showAppDialog has run. Double-clicking a header re-sorts fileList in place. Edits go
 * through IBF_DialogFileItemCTD and flag the parent frame's data as changed. Deletes remove the
 * item by key from the list, the tree list and the app sub-panel.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_StandardList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Displays a dialog to view, edit and delete the entries of the eCTD file list.
 * Edits mark the parent frame's data as changed.
 */

public class IBF_DialogFileListCTD extends IBF_Dialog {
  private static final String DIALOG_TITLE    = "Master File Operations Manager Dialog";
  private static final String TITLE_HEADER    = "Master File Operations Manager";
  private static final String LIST_HEADER     = "List of File Operations   [Note: double-clicking column header changes sort, (a)scending, (d)escending ]";
  private static final String TOOLTIP_EDIT = "Edit File";
  private static final String TOOLTIP_DELETE = "Delete File";
  private static final String TOOLTIP_VIEW = "View File";
  /**
   * The SORT_BY_* values are view column positions in columnNames order. performTableSort ignores
   * any value outside 0..SORT_BY_PATH.
   */
  private static final int  SORT_BY_OPERATION = 0;
  private static final int  SORT_BY_NAME = 1;
  private static final int  SORT_BY_TITLE = 2;
  private static final int  SORT_BY_FILEID = 3;
  private static final int  SORT_BY_ADJUSTED = 4;
  private static final int  SORT_BY_REPLACEMENT = 5;
  private static final int  SORT_BY_ELEMENT = 6;
  private static final int  SORT_BY_DATE = 7;
  private static final int  SORT_BY_SIZE = 8;
  private static final int  SORT_BY_PATH = 9;
  /**
   * Number of table rows the scroll pane's height is sized to show in MainPanel.
   */
  private static final int  TABLE_HEIGHT_ROWS = 15;

  /**
   * Header texts, one per column. The plain text is restored when a column loses its sort marker,
   * and the array length sets the model's column count.
   */
  private String []           columnNames = { "Operation", "Name", "Title", "File ID", "Adjusted File Name", "Replacement Reference", "eCTD Element", "Date", "Size", "Path"};

  /**
   * The list is shown, sorted and modified in place. The table model reads from it on every call
   * rather than keeping a copy.
   */
  private IBF_FileList        fileList;

  /**
   * These fields are assigned by the MainPanel and ButtonPanel constructors, so they are null
   * until showAppDialog builds those panels.
   */
  private IBF_Table           tableList;
  private JTableHeader        tableHeader;
  private ListTableModel      tableModelList;
  private JScrollPane         tableScrollPane;
  private IBF_Label           listCountLabel;
  private IBF_Button          editButton;
  private IBF_Button          deleteButton;
  private IBF_Button          viewButton;
  /**
   * View column of the last sort, or -1 before the first sort. It decides whether the next sort
   * swaps direction and which header must be reset.
   */
  private int                 tableSortColumn;

  public IBF_DialogFileListCTD(IBF_MainOutlineScreen aAppFrame, IBF_FileList aFileList) {
    super(aAppFrame, DIALOG_TITLE);

    fileList  = aFileList;
    // Starting at -1 makes the first performTableSort choose ascending instead of swapping the
    // list's current direction.
    tableSortColumn = -1;

    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

  /**
   * MainPanel must be created before updateRowCountStatus, setStatusOfRelatedComponents and
   * performTableSort run, because those read the table, label and buttons it assigns.
   */
  public void showAppDialog() {
    IBF_DialogTitlePanel          mTitlePanel;
    MainPanel                     mMainPanel;

    mTitlePanel = new IBF_DialogTitlePanel(TITLE_HEADER);
    IBF_UtilGUI.setComponentTextWidth(mTitlePanel, 70);

    mMainPanel = new MainPanel();

    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    // Single-column grid. RELATIVE places each added panel below the previous one: title, main
    // panel, then buttons.
    mConstraints.gridx = 0; mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mContentPane.add(mTitlePanel, mConstraints);

    // The main panel alone gets weighty 1.0, so it absorbs all extra height when the dialog is
    // resized. The -2 top inset pulls it up over the title panel's edge.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.insets = new Insets(-2, 0, 0, 0);
    mContentPane.add(mMainPanel, mConstraints);

    // weighty goes back to 0 so the button row keeps its preferred height.
    mConstraints.weighty = 0.0;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(0, 10, 0, 10);
    buildButtonPanel(BUTTON_CLOSE);
    mContentPane.add(getButtonPanel(), mConstraints);

    updateRowCountStatus();
    setStatusOfRelatedComponents();
    // Because tableSortColumn is still -1, this sorts by Operation ascending and selects the first
    // row when the list is not empty.
    performTableSort(SORT_BY_OPERATION);

    // pack sets the final size before centering, so the centered position uses the real
    // dimensions.
    pack();

    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * The superclass gets the first chance at each action. Only an unhandled OK, Cancel or Close
   * hides the dialog here. The return value says whether any handler took the action.
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    boolean             mActionFound = false;

    mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionOK") ||
          aActionID.equalsIgnoreCase("ActionCancel") ||
          aActionID.equalsIgnoreCase("ActionClose")) {
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  }

  /**
   * The table and all three buttons are enabled only while the list has items. With an empty list,
   * focus moves to Close, the only control left active.
   */
  private void setStatusOfRelatedComponents() {
    boolean             mFilesExists;

    mFilesExists = (fileList.getCount() > 0);

    tableList.setEnabled(mFilesExists);
    editButton.setEnabled(mFilesExists);
    deleteButton.setEnabled(mFilesExists);
    viewButton.setEnabled(mFilesExists);

    if (!mFilesExists) {
      getCloseButton().requestFocusInWindow();
    }
  }

  /**
   * Builds the count text, e.g. 0 gives "0 items in the list", 1 gives "1 item in the list", 3
   * gives "3 items in the list".
   */
  private void updateRowCountStatus() {
    int                 mFileCount;
    String              mText;

    mFileCount = fileList.getCount();
    mText = mFileCount + " item";
    if (mFileCount != 1) {
      mText += "s";
    }
    mText += " in the list";
    listCountLabel.setText(mText);
  }

  /**
   * Clicking the column already sorted flips the direction; any other column starts ascending. The
   * method then marks the header, maps the view column to an item sort key, sorts, refreshes the
   * table and selects row 0.
   */
  private void performTableSort(int aSortColumn) {
    TableColumnModel  mTableColumnModel;
    TableColumn       mColumn;

    // A header click outside every column gives -1 and is ignored here.
    if (aSortColumn < 0 ||
        aSortColumn > SORT_BY_PATH) {
      return;
    }

    mTableColumnModel = tableList.getColumnModel();

    // Removes the "(a)"/"(d)" marker from the previously sorted column before marking the new one.
    if (tableSortColumn >= 0) {
      mColumn = mTableColumnModel.getColumn(tableSortColumn);
      mColumn.setHeaderValue(columnNames[tableSortColumn]);
    }

    if (tableSortColumn == aSortColumn) {
      fileList.swapSortDirection();
    } else {
      fileList.setSortDirection(IBF_StandardList.SORT_ASCENDING);
    }

    mColumn = mTableColumnModel.getColumn(aSortColumn);
    if (fileList.getSortDirection() == IBF_StandardList.SORT_ASCENDING) {
      mColumn.setHeaderValue(columnNames[aSortColumn] + " (a)");
    } else {
      mColumn.setHeaderValue(columnNames[aSortColumn] + " (d)");
    }
    tableHeader.repaint();

    // setSortColumn takes item value indexes, not view column positions. For example, the Name
    // column sorts on key 1 and the Title column on key 7.
    if (aSortColumn == SORT_BY_OPERATION) {
      fileList.setSortColumn(15);
    } else if (aSortColumn == SORT_BY_NAME) {
      fileList.setSortColumn(1);
    } else if (aSortColumn == SORT_BY_TITLE) {
      fileList.setSortColumn(7);
    } else if (aSortColumn == SORT_BY_FILEID) {
      fileList.setSortColumn(13);
    } else if (aSortColumn == SORT_BY_ADJUSTED) {
      fileList.setSortColumn(14);
    } else if (aSortColumn == SORT_BY_REPLACEMENT) {
      fileList.setSortColumn(20);
    } else if (aSortColumn == SORT_BY_ELEMENT) {
      fileList.setSortColumn(21);
    } else if (aSortColumn == SORT_BY_DATE) {
      fileList.setSortColumn(5);
    } else if (aSortColumn == SORT_BY_SIZE) {
      fileList.setSortColumn(4);
    } else if (aSortColumn == SORT_BY_PATH) {
      fileList.setSortColumn(2);
    }

    fileList.sort();
    // Every row may have moved, so the whole table is refreshed rather than single rows.
    tableModelList.fireTableDataChanged();

    // The selection is reset to the first row after each sort, so the previously selected item is
    // not kept.
    if (fileList.getCount() > 0) {
      tableList.setRowSelectionInterval(0, 0);
      setInitialComponent(tableList);
    }

    // Recorded last so the next call can compare against it and reset this column's header.
    tableSortColumn = aSortColumn;
  }

  /**
   * The selected table row is used directly as the list index, because the model shows list order
   * unchanged. The item dialog is prefilled from the item, and its values are copied back only
   * when it closes with OK.
   */
  private void doEditAction() {
    int                   mFileIndex;
    IBF_FileItem          mFileItem;
    IBF_MainOutlineScreen mParentFrame;
    IBF_DialogFileItemCTD mDialog;
    IBF_ValidFormatDate   dateFormatter;
    GregorianCalendar     mFileDateTime;

    mFileIndex = tableList.getSelectedRow();
    mFileItem = fileList.getFileByIndex(mFileIndex);
    mParentFrame = (IBF_MainOutlineScreen) getAppFrame();

    mDialog = new IBF_DialogFileItemCTD(mParentFrame, 1);
    mDialog.setOperationType(mFileItem.getFileOperationCode());
    mDialog.setSelectedFile(mFileItem.getFileNameWithPath());
    mDialog.setAdjustedName(mFileItem.getFileAdjustedName());
    mDialog.setDescTitle(mFileItem.getFileTitle());
    mDialog.setFileID(mFileItem.getFileGUID());
    mDialog.setFileRefSubNumber(mFileItem.getFileReplaceSubID());
    mDialog.setFileRefFileID(mFileItem.getFileReplaceGUID());
    mDialog.setFileRefFileName(mFileItem.getFileReplaceFileName());
    mDialog.showAppDialog();

    // Any last action other than OK leaves the item untouched. The dialog is disposed either way.
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
// if the selected file has changed, update the name, time, size
      if (!mFileItem.getFileNameWithPath().equalsIgnoreCase(mDialog.getSelectedFile())) {
        // The path comparison ignores case, so a new path differing only in letter case keeps the
        // old name, date and size. If the new path is not an existing regular file, those three
        // stay unchanged as well, while the remaining fields below are still copied.
        File mFile = new File(mDialog.getSelectedFile());
        if (mFile != null && (mFile.isFile())) {
          dateFormatter = new IBF_ValidFormatDate(0);
          mFileDateTime  = new GregorianCalendar();
          // Setting the Gregorian change date to the earliest possible Date makes the calendar use
          // pure Gregorian rules for every date.
          mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
          mFileDateTime.setTime(new Date(mFile.lastModified()));

          mFileItem.setFileName(mFile.getName());
          mFileItem.setFileNameWithPath(mFile.getPath());
          mFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
          mFileItem.setFileSize(mFile.length());
        }
      }

      mFileItem.setFileOperationCode(mDialog.getOperationType());
      mFileItem.setFileAdjustedName(mDialog.getAdjustedName());
      mFileItem.setFileTitle(mDialog.getDescTitle());
      mFileItem.setFileGUID(mDialog.getFileID());
      mFileItem.setFileReplaceSubID(mDialog.getFileRefSubNumber());
      mFileItem.setFileReplaceGUID(mDialog.getFileRefFileID());
      mFileItem.setFileReplaceFileName(mDialog.getFileRefFileName());

      // The parent frame is flagged as changed, and only the edited row is repainted, since
      // sorting is not re-run after an edit.
      mParentFrame.setDataChanged(true);
      tableModelList.fireTableRowsUpdated(mFileIndex, mFileIndex);
    }
    mDialog.dispose();
  }

  private void doDeleteAction() {
    int                   mFileIndex;
    int                   mNewRowPosition;
    int                   mItemKeyToDelete;
    IBF_FileItem          mFileItem;
    IBF_MainOutlineScreen mAppFrame;
    IBF_MainOutlineScreen mParentFrame;
    IBF_DialogMessage     mDialog;
    String                mDeleteMessage;

    mFileIndex = tableList.getSelectedRow();
    mFileItem = fileList.getFileByIndex(mFileIndex);

    // The confirmation names the file by its title, not its file name.
    mDeleteMessage = "Delete file '" + mFileItem.getFileTitle() + "' .\n\nDo you want to continue?\n";

    mParentFrame = (IBF_MainOutlineScreen) getAppFrame();
    mDialog = new IBF_DialogMessage(mParentFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
    mDialog.showAppDialog();

    // Only a Yes answer deletes. Any other answer just disposes the confirmation dialog.
    if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
      // The next selection is computed before the delete. With 5 items, deleting index 4 selects
      // 3; deleting index 2 keeps 2, which then holds the former item 3. With one item the value
      // is -1, but it is not used because the list becomes empty.
      if (mFileIndex == (fileList.getCount() - 1)) {
        mNewRowPosition = (mFileIndex - 1);
      } else {
        mNewRowPosition = mFileIndex;
      }

      // The item key, not the row index, identifies the file in all three places it is removed
      // from: the list, the tree list and the app sub-panel.
      mItemKeyToDelete = mFileItem.getItemKey();
      fileList.deleteItem(mItemKeyToDelete);

      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      mTreeList.deleteAttachedFile(mItemKeyToDelete);

      mAppFrame = (IBF_MainOutlineScreen) getAppFrame();
      mAppFrame.getAppSubPanel().deleteAttachedFile(mItemKeyToDelete);

      // Fired after the list removal, so the model's row count already reflects the deletion.
      tableModelList.fireTableRowsDeleted(mFileIndex, mFileIndex);

      if (fileList.getCount() > 0) {
        tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
        Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
        tableList.scrollRectToVisible(rect);
      }
      // Re-run after the delete so an emptied list disables the controls and the count label
      // matches.
      setStatusOfRelatedComponents();
      updateRowCountStatus();
    }
    mDialog.dispose();
  }

  /**
   * Opens the selected item's full path in IBF_FileViewer. Nothing happens when no item is found
   * at the selected index.
   */
  private void doViewAction() {
    IBF_FileItem  mItem ;
    int                   mFileIndex;

    mFileIndex = tableList.getSelectedRow();
    IBF_Files.getInstance().getFileList();
    mItem = fileList.getFileByIndex(mFileIndex);
        if (mItem != null) {
            String mFileName = mItem.getFileNameWithPath();
            IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
        mFileViewer.viewFile();

        return;
        }
  }
  /**
   * Builds the hint header, button row and scrolled table, and assigns tableScrollPane,
   * tableModelList, tableList and tableHeader in the outer class.
   */
  private class MainPanel extends IBF_Panel {
    public MainPanel() {
      IBF_QuestionHeader          mHeaderPanel;
      CompoundBorder              mBorder;
      ButtonPanel                 mButtonPanel;

      IBF_UtilProperties          mGUIProperties;

      mGUIProperties = IBF_Util.getGUIProperties();

      mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
      setBorder(mBorder);

      mHeaderPanel = new IBF_QuestionHeader(LIST_HEADER, BorderFactory.createEtchedBorder(), false, true);
      mHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      mHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      mHeaderPanel.setHintText(getHint());

      mButtonPanel = new ButtonPanel();

      // The vertical bar is always shown, so sizeColumns can subtract its width as a constant.
      tableScrollPane = new JScrollPane();
      tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      tableModelList = new ListTableModel();
      tableList = new IBF_Table();
      tableList.setModel(tableModelList);
      // At this point the scroll pane has not been laid out and its width is 0. The last column
      // therefore falls back to its text width until the resize listener re-runs sizing.
      tableModelList.sizeColumns(tableList);
      tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));

      tableScrollPane.setViewportView(tableList);
      // The pane's height is fixed to fit TABLE_HEIGHT_ROWS rows.
      IBF_UtilGUI.setComponentHeight(tableScrollPane,
          tableList.getHeightForRows(true, TABLE_HEIGHT_ROWS, true));

      tableList.addMouseListener(new TableMouseListener());
      tableList.addKeyListener(new TableKeyListener());
      tableList.getSelectionModel();

      // Each resize of this panel recomputes column widths, so the last column stretches to fill
      // the new width.
      addComponentListener(new QuestionListener());

      tableHeader = tableList.getTableHeader();
      // Sorting is triggered from the header, so the header needs its own listener in addition to
      // the table's.
      tableHeader.addMouseListener(new TableHeaderMouseListener());

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0; mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;

      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mHeaderPanel, mConstraints);
      // The button row overlaps the header's border by 2 pixels. The table, added last with
      // weighty 1.0, takes all remaining height.
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(mButtonPanel, mConstraints);
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      add(tableScrollPane, mConstraints);
    }

    /**
     * Returns an HTML page with list styles and a body font for the header's hint dialog. The body
     * itself has no content.
     */
    private String getHint() {
      String                      mHTML;
      mHTML  = "<html><head>";
      mHTML += "<style type=\"text/css\">";
      mHTML += "ol.none {list-style-type: none}";
      mHTML += "ol.decimal {list-style-type: decimal}";
      mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
      mHTML += "ul.circle {list-style-type: circle}";
      mHTML += "</style></head>";
      mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
      mHTML += "</body></html>";
      return mHTML;
    }
  }

  /**
   * Creates the edit, delete and view buttons and the count label, assigning them to the outer
   * fields, over a gradient background.
   */
  private class ButtonPanel extends IBF_Panel {
    public ButtonPanel() {
      IBF_UtilProperties  mGUIProperties = IBF_Util.getGUIProperties();
      setGradientType(1);
      setColorStart(mGUIProperties.getColor("general_background_light"));
      setColorEnd(mGUIProperties.getColor("general_background_dark"));

      // Icon paths join the images location with file names from the GUI properties. Each button
      // gets separate enabled and disabled icons, so disabling shows a distinct image.
      String mFileLocation =
        mGUIProperties.getFileLocation("images");
      editButton = new IBF_Button(new EditAction());
      editButton.setToolTipText(TOOLTIP_EDIT);
      editButton.setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled")));
      editButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled")));

      deleteButton = new IBF_Button(new DeleteAction());
      deleteButton.setToolTipText(TOOLTIP_DELETE);
      deleteButton.setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled")));
      deleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled")));

      viewButton = new IBF_Button(new ViewAction());
      viewButton.setToolTipText(TOOLTIP_VIEW);
      viewButton.setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mGUIProperties.getFileName("view_small_enabled")));
      viewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mGUIProperties.getFileName("view_small_disabled")));

      // The label starts as a single space, not empty, and is filled by updateRowCountStatus.
      listCountLabel = new IBF_Label(" ");

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
      add(editButton);
      add(Box.createHorizontalStrut(1));
      add(deleteButton);
      add(Box.createHorizontalStrut(1));
      add(viewButton);
// Glue the remaining space so the info text is right-justified
      add(Box.createGlue());
      add(listCountLabel);
      add(Box.createHorizontalStrut(mGUIProperties.getInt("button_spacing")));
      // The minimum size equals the preferred size, so the row never shrinks below its buttons and
      // label.
      setMinimumSize(getPreferredSize());
    }
  }

  private class ListTableModel extends AbstractTableModel {
    /**
     * Both arrays follow columnNames order. columnTextWidths gives widths in characters;
     * columnValueIndex gives the item value index each column displays through getValueByIndex.
     */
    private int []            columnTextWidths = { 7, 40, 40, 25, 30, 40, 40, 15, 10, 40 };
    private int []            columnValueIndex = { 16, 1, 7, 13, 14, 20, 21, 6, 4, 2 };

    /**
     * A null list reports zero rows instead of failing.
     */
    public int getRowCount() {
      if (fileList != null) {
        return fileList.getCount();
      } else {
        return 0;
      }
    }

    public int getColumnCount() {
      return columnNames.length;
    }

    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    /**
     * Every column but the last gets its character width times the table's character width. The
     * last column gets what remains of the pane, but never less than its own text width. Example
     * with 7-pixel characters: the first nine columns sum to 247 chars = 1729 px. A 2000 px pane
     * minus a 15 px scrollbar minus 10 (one per column) leaves 246, which is below 280, so the
     * last column gets 280.
     */
    public void sizeColumns(JTable aTable) {
      int                 mStdCharWidth;
      int                 mColumnWidth;
      int                 mCombinedColumnWidth;
      TableColumnModel    mTableColumnModel;
      TableColumn         mColumn;

      mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      mTableColumnModel = aTable.getColumnModel();
      mCombinedColumnWidth = 0;

      for (int i = 0; i < getColumnCount(); i++) {
        mColumn = mTableColumnModel.getColumn(i);

        if (i == (getColumnCount() - 1)) {
    // the last column takes the remaining width, but no less than its text width
    mColumnWidth = tableScrollPane.getWidth() -
      mCombinedColumnWidth -
      tableScrollPane.getVerticalScrollBar().getWidth() -
      getColumnCount();
    if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
      mColumnWidth = (columnTextWidths[i] * mStdCharWidth);
    }
        } else {
    mColumnWidth = (columnTextWidths[i] * mStdCharWidth);
    mCombinedColumnWidth += mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    /**
     * A row with no item shows an empty string in every column.
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      IBF_FileItem        mItem;

      mItem = fileList.getFileByIndex(aRowIndex);
      if (mItem != null) {
        return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
      } else {
        return "";
      }
    }
  }

  /**
   * Attached to MainPanel, so column widths follow the panel's size. componentShown does nothing.
   */
  private class QuestionListener extends ComponentAdapter {
    public void componentResized(ComponentEvent evt) {
      tableModelList.sizeColumns(tableList);
    }

    public void componentShown(ComponentEvent evt) {
    }
  }

  /**
   * A double-click on a row opens the editor, and clicks below the last row give -1 and are
   * ignored. doEditAction works on the current selection, not on the clicked row index.
   */
  private class TableMouseListener extends MouseAdapter {
    public void mouseClicked (MouseEvent evt) {
      Point               mPoint;
      int                 mRowIndex;

      if (evt.getClickCount() == 2) {
        mPoint = evt.getPoint();
        mRowIndex = tableList.rowAtPoint(mPoint);
        tableList.columnAtPoint(mPoint);
        if (mRowIndex >= 0) {
          doEditAction();
        }
      }
    }
  }

  private class TableKeyListener extends KeyAdapter {
    /**
     * Enter inside the table opens the editor for the selected row.
     */
    public void keyPressed(KeyEvent event) {
      int keyCode = event.getKeyCode();
      if (keyCode == KeyEvent.VK_ENTER) {
    doEditAction();
      }
    }
  }

  /**
   * getColumnIndexAtX returns the view column under the pointer, or -1 outside every column.
   * performTableSort then ignores that -1.
   */
  private class TableHeaderMouseListener extends MouseAdapter {
    public void mouseClicked (MouseEvent evt) {
      if (evt.getClickCount() == 2) {
        int                 mColumnIndex;
        TableColumnModel    mTableColumnModel;
        mTableColumnModel = tableHeader.getColumnModel();
        mColumnIndex = mTableColumnModel.getColumnIndexAtX(evt.getX());

        performTableSort(mColumnIndex);
      }
    }
  }

  /**
   * Each of the three public actions is wired to its button in ButtonPanel and simply delegates to
   * the matching do*Action method.
   */
  public class EditAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doEditAction();
    }
  }

  public class DeleteAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doDeleteAction();
    }
  }
  public class ViewAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
      doViewAction();
    }
  }
}
