/*
 * Lets the user pick a question in two steps: first an outline node in the upper table, then one
 * of that node's questions in the lower table. The constructor loads the node list from the
 * IBF_TreeList singleton and the question type names from IBF_Options, then builds both panels,
 * which create the tables and models stored in the outer fields. showAppDialog lays out and shows
 * the dialog; when it is shown, the row matching outlineCode is selected, and that selection
 * refreshes the question table through the selection listener. Call setOutlineCode before
 * showAppDialog, and read the getters only after a select action has hidden the dialog, since they
 * read the tables' current selections.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This dialog allows the user to choose a questionnaire item from the outline
 * structure.  Basically, the dialog shows a two diable lists.  One list shows
 * the outline.  When the user chooses an outline item, a list of questionnaire
 * items for that outline item is shown in the other list.
 * <br>
 * The calling class passes in an optional outline code of the currently
 * selected outline item.  If this code is provided, the outline list will be
 * positioned and the item corresponding to the code will be highlighted.
 */
public class IBF_DialogQuestionSelect extends IBF_Dialog {
  /**
   * Passed as the text width of the outline scroll pane to IBF_UtilGUI.setComponentTextWidth.
   */
  public static final int TABLE_WIDTH = 60;

  private ParentListPanel parentListPanel;
  private IBF_Table tableParentList;
  private ParentListTableModel tableModelParentList;
  private IBF_Label parentStatusLabel;
  private JScrollPane parentScrollPane;
  private ChildListPanel childListPanel;
  private IBF_Table tableChildList;
  private ChildListTableModel tableModelChildList;
  private IBF_Label childStatusLabel;
  private JScrollPane childScrollPane;
  /**
   * Option set used by the question table to turn a question's questionTypeCode into display text;
   * it stays null when IBF_Options has no group for key 2.
   */
  private IBF_OptionSet questionNameList;
  /**
   * Empty by default, in which case getInitialOutlineRow falls back to row 0.
   */
  private String outlineCode = "";
  private String questionCode = "";
  /**
   * Raw list of IBF_TreeNodeData; element i is row i of the outline table, and both table models
   * index it by the outline table's selected row.
   */
  private ArrayList nodeDataList;

  public IBF_DialogQuestionSelect(IBF_Main aAppFrame) {
    super(aAppFrame, "Question Selection Dialog");
    setCancelAction("ActionCancel");
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    nodeDataList = mTreeList.getNodeDataList();

    IBF_Options mOptions = IBF_Options.getInstance();
    IBF_OptionGroup mGroup;
    mGroup = mOptions.getGroupByKey(2);
    if (mGroup != null) {
      questionNameList = mGroup.getSetByCode("2");
    }
    // The parent panel is built first because the child model's getRowCount reads tableParentList,
    // which only ParentListPanel assigns.
    parentListPanel = new ParentListPanel();
    childListPanel = new ChildListPanel();
  }

  /**
   * Shows the dialog.
   */
  public void showAppDialog() {

    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    // A single column: with gridy RELATIVE, each add below goes to the next row.
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;

    mConstraints.insets = new Insets(10, 10, 0, 10);    // top, left, bottom, right padding
    mConstraints.weighty = 0.0;
    mContentPane.add(parentListPanel, mConstraints);

    mConstraints.insets = new Insets(0, 10, 0, 10);   // top, left, bottom, right padding
    mConstraints.weighty = 0.0;
    IBF_QuestionDivider mDividerPanel = new IBF_QuestionDivider();
    mContentPane.add(mDividerPanel, mConstraints);

    // Only the question panel has a vertical weight, so extra height from resizing goes to the
    // question list while the outline list and buttons keep their preferred heights.
    mConstraints.weighty = 1.0;
    mContentPane.add(childListPanel, mConstraints);

    mConstraints.weighty = 0.0;
    buildButtonPanel(1040);
    mContentPane.add(getButtonPanel(), mConstraints);

    // The listener is added before setVisible so its componentShown runs on this first show and
    // makes the initial selections.
    addComponentListener(new DialogListener());
    pack();
    // The packed size becomes the minimum, so the dialog cannot shrink below its initial layout.
    setMinimumDialogSize(getSize());
    setResizable(true);

    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  public String getOutlineCode() {
    // The selected outline row indexes nodeDataList directly; with no selection the index is -1
    // and ArrayList.get throws.
    int mParentListIndex = tableParentList.getSelectedRow();
    IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mParentListIndex);
    return mTreeNodeData.getOutlineCode();
  }

  public String getOutlineText() {
    int mListIndex = tableParentList.getSelectedRow();
    IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mListIndex);
    // Same text that the outline table shows for this row.
    return mTreeNodeData.toString();
  }

  public String getQuestionText() {
    int mParentListIndex = tableParentList.getSelectedRow();
    IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mParentListIndex);

    // The question row maps to the node's standard question list by index, the same mapping
    // ChildListTableModel.getValueAt uses.
    int mChildListIndex = tableChildList.getSelectedRow();
    IBF_QuestionData mQuestionData = mTreeNodeData.getStandardQuestionConfigList().getQuestionByIndex(mChildListIndex);
    IBF_UtilProperties mConfig = mQuestionData.getConfig();
    return mConfig.getText("questionText");
  }

  /**
   * Returns the code of the question selected by the user.  Call this
   * method after the user hits the SELECT button.
   */
  public String getQuestionCode() {
    int mParentListIndex = tableParentList.getSelectedRow();
    IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mParentListIndex);

    int mChildListIndex = tableChildList.getSelectedRow();
    // Needs a selected row in both tables, which the select action relies on.
    IBF_QuestionData mQuestionData = mTreeNodeData.getStandardQuestionConfigList().getQuestionByIndex(mChildListIndex);
    return mQuestionData.getQuestionCode();
  }

  /**
   * Sets the question code.
   */
  public void setQuestionCode(String aQuestionCode) {
    questionCode = aQuestionCode;
  }

  /**
   * Sets the outline code.  If provided, this code will be used to position
   * the list so that the selected item can be highlighted.
   */
  public void setOutlineCode(String aOutlineCode) {
    outlineCode = aOutlineCode;
  }

  public int getInitialOutlineRow() {
    int mResult = 0;
    // Matching ignores case and the first match wins; for codes "A", "B", "b" and outlineCode "b"
    // the result is 1. With no match, or no code set, row 0 is used.
    if (outlineCode.length() > 0 && nodeDataList != null) {
      for (int i = 0; i < nodeDataList.size(); i++) {
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(i);
        if (mTreeNodeData.getOutlineCode().equalsIgnoreCase(outlineCode)) {
          mResult = i;
          break;
        }
      }
    }
    return mResult;
  }

  /**
   * Makes sure the gui is in the proper state after a refresh.
   */
  protected void setStatusOfParentRelatedComponents() {
    boolean mItemsExists = (tableModelParentList.getRowCount() > 0);
    // An empty outline list disables its table; the check then cascades to the question table and
    // select button.
    tableParentList.setEnabled(mItemsExists);
    setStatusOfChildRelatedComponents();
  }

  /**
   * Updates the status message.
   */
  public void updateParentStatus() {
    int mItemCount = tableModelParentList.getRowCount();
    String mItemText = " Outline Item";
    // Only a count of exactly one stays singular: 1 gives "1 Outline Item in the list.", while 0
    // gives "0 Outline Items in the list.".
    if (mItemCount != 1) {
      mItemText += "s";
    }
    parentStatusLabel.setText(mItemCount + mItemText + " in the list.");

    // The question count depends on the outline selection, so its label is refreshed too.
    updateChildStatus();
  }

  /**
   * Makes sure the gui is in the proper state after a refresh.
   */
  protected void setStatusOfChildRelatedComponents() {
    boolean mItemsExists = (tableModelChildList.getRowCount() > 0);
    tableChildList.setEnabled(mItemsExists);
    // With no questions for the chosen node the Select button is disabled, so the button cannot
    // fire ActionSelect on an empty list.
    getSelectButton().setEnabled(mItemsExists);
  }

  /**
   * Updates the status message.
   */
  public void updateChildStatus() {
    int mItemCount = tableModelChildList.getRowCount();
    String mItemText = " question item";
    if (mItemCount != 1) {
      mItemText += "s";
    }
    childStatusLabel.setText(mItemCount + mItemText + " in the list.");
  }

  public void refreshChildList() {
    // A full data change makes the table re-query getRowCount, which follows the outline table's
    // current selection; it also resets the question table's selection, hence the reselect below.
    tableModelChildList.fireTableDataChanged();

    // Select first item in list.
    if (tableModelChildList.getRowCount() > 0) {
      tableChildList.setRowSelectionInterval(0, 0);
    }

    setStatusOfChildRelatedComponents();
    updateChildStatus();
  }

  /**
   * Handles the dialog button actions.  Select, cancel and close hide
   * the dialog.
   */
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    // The base dialog gets the first chance; only actions it leaves unhandled are matched here,
    // ignoring case.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionSelect") || aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
        // Hiding is all these three actions do; the caller tells select from cancel by the action
        // and reads the getters afterwards.
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  }

  private class ParentListPanel extends IBF_Panel {
    public static final String PARENT_PANEL_TEXT = "Outline Nodes";
    /**
     * Number of rows whose height fixes the outline scroll pane height.
     */
    public static final int PARENT_ROW_COUNT = 5;

    public ParentListPanel() {
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      //---- Parent List Panel ----
      IBF_QuestionText mParentTextPanel = new IBF_QuestionText(PARENT_PANEL_TEXT, BorderFactory.createEtchedBorder());

      parentScrollPane = new JScrollPane();
      parentScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      parentScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // Add data table.
      tableModelParentList = new ParentListTableModel();
      tableParentList = new IBF_Table();
      tableParentList.setModel(tableModelParentList);
      // Sized before layout, when the scroll pane width is still zero;
      // DialogListener.componentResized sizes it again once real widths exist.
      tableModelParentList.sizeColumns(tableParentList);
      // Odd rows are striped with the GUI property color table_striping.
      tableParentList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
      parentScrollPane.setViewportView(tableParentList);

      ListSelectionModel mSelectionModel = tableParentList.getSelectionModel();
      // Selecting an outline row is what repopulates the question table.
      mSelectionModel.addListSelectionListener(new ParentTableListSelectionListener());

      IBF_UtilGUI.setComponentHeight(parentScrollPane, tableParentList.getHeightForRows(true, PARENT_ROW_COUNT));
      IBF_UtilGUI.setComponentTextWidth(parentScrollPane, TABLE_WIDTH);

      // Create status panel.
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      parentStatusLabel = new IBF_Label(" ");
      mStatusPanel.add(parentStatusLabel);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      add(mParentTextPanel, mConstraints);

      mConstraints.gridwidth = 1;
      mConstraints.weighty = 1.0;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      // The negative top inset pulls the scroll pane up 2 pixels against the header panel's
      // border; the status panel below uses the same offset.
      mConstraints.insets = new Insets(-2, 0, 0, 0);            // top, left, bottom, right padding
      add(parentScrollPane, mConstraints);

      mConstraints.weighty = 0.0;
      mConstraints.insets = new Insets(-2, 0, 0, 0);            // top, left, bottom, right padding
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel, mConstraints);
    }
  }

  private class ParentListTableModel extends AbstractTableModel {
    public int getRowCount() {
      // A null list shows as an empty table rather than failing.
      if (nodeDataList != null) {
        return nodeDataList.size();
      }
      return 0;
    }

    public int getColumnCount() {
      return 1;
    }

    public String getColumnName(int aColumnIndex) {
      return "Outline Node Text";
    }

    public void sizeColumns(JTable aTable) {
      IBF_UtilGUI.getComponentCharWidth(aTable);

      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn = mTableColumnModel.getColumn(0);

      // The single column fills the viewport: scroll pane width minus scroll bar width minus 1, so
      // a 500-pixel pane with a 17-pixel bar gives 482.
      int mColumnWidth = ((parentScrollPane.getWidth() - parentScrollPane.getVerticalScrollBar().getWidth()) - 1);
      mColumn.setPreferredWidth(mColumnWidth);
    }

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      if (nodeDataList != null) {
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(aRowIndex);
        return mTreeNodeData.toString();
      }
      else {
        return "";
      }
    }
  }

  private class ParentTableListSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent aEvent) {
      // Intermediate events during a drag are skipped, so the question list refreshes once when
      // the selection settles.
      if (!aEvent.getValueIsAdjusting()) {
        refreshChildList();
      }
    }
  }

  public class ChildListPanel extends IBF_Panel {
    public static final String CHILD_PANEL_TEXT = "Question List";
    /**
     * Number of rows whose height fixes the question scroll pane height.
     */
    public static final int CHILD_ROW_COUNT = 4;

    public ChildListPanel() {
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      //---- Child List Panel ----
      IBF_QuestionText mChildTextPanel = new IBF_QuestionText(CHILD_PANEL_TEXT, BorderFactory.createEtchedBorder());

      childScrollPane = new JScrollPane();
      childScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      childScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // Add data table.
      tableModelChildList = new ChildListTableModel();
      tableChildList = new IBF_Table();
      tableChildList.setModel(tableModelChildList);
      tableModelChildList.sizeColumns(tableChildList);
      // Text area renderers are set on the ID and type columns; the question text column keeps the
      // table's default renderer.
      tableChildList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
      tableChildList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
      // Each row is three text rows high, giving wrapped text in the text area cells room to show.
      tableChildList.setRowHeightInRows(3);
      tableChildList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
      childScrollPane.setViewportView(tableChildList);

      IBF_UtilGUI.setComponentHeight(childScrollPane, tableChildList.getHeightForRows(true, CHILD_ROW_COUNT));

      // Add mouse listener for double-clicks to the table.
      tableChildList.addMouseListener(new TableMouseListener());
      // Double-click and the Enter and Escape keys on the table give the same results as the
      // dialog buttons.
      tableChildList.addKeyListener(new TableKeyListener());

      // Create status panel.
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      childStatusLabel = new IBF_Label(" ");
      mStatusPanel.add(childStatusLabel);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      add(mChildTextPanel, mConstraints);

      mConstraints.weighty = 1.0;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(-2, 0, 0, 0);            // top, left, bottom, right padding
      add(childScrollPane, mConstraints);

      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(-2, 0, 0, 0);            // top, left, bottom, right padding
      add(mStatusPanel, mConstraints);
      // A zero minimum size lets GridBagLayout shrink this panel when the dialog is made smaller.
      setMinimumSize(new Dimension(0, 0));
    }
  }

  private class ChildListTableModel extends AbstractTableModel {
    private String[] columnNames = {"ID", "Question Type", "Question Text"};
    /**
     * Character widths for the ID and type columns; the last entry is not read, because
     * sizeColumns gives the last column whatever width is left.
     */
    private int[] columnTextWidths = {8, 10, 50};

    public int getRowCount() {

      int mResult = 0;

      if (nodeDataList != null  &&  nodeDataList.size() > 0) {
        // Before componentShown selects an outline row the index is -1, so the question table
        // reports no rows.
        int mListIndex = tableParentList.getSelectedRow();
        if (mListIndex >= 0) {
          IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mListIndex);
          mResult = mTreeNodeData.getQuestionCount();
        }
      }
      return mResult;
    }

    public int getColumnCount() {
      return columnNames.length;
    }

    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    public void sizeColumns(JTable aTable) {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      int mCombinedColumnWidth = 0;
      for (int i = 0; i < getColumnCount(); i++) {
        TableColumn mColumn = mTableColumnModel.getColumn(i);

        int mColumnWidth;
        if (i == getColumnCount() - 1) {
          // The last column takes the rest of the pane: with a 7-pixel character, ID is 56 and
          // type 70, so a 600-pixel pane with a 17-pixel bar gives 600 - 126 - 17 - 3 = 454, the 3
          // being one pixel per column.
          mColumnWidth = childScrollPane.getWidth() - mCombinedColumnWidth - childScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();
        }
        else {
          // Fixed columns scale their character counts by the table font's character width.
          mColumnWidth = (columnTextWidths[i] * mStdCharWidth);
          mCombinedColumnWidth += mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      if (nodeDataList != null) {
        int mListIndex = tableParentList.getSelectedRow();
        // Rows always belong to the outline row selected right now, so a change of outline
        // selection needs refreshChildList to redraw.
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData) nodeDataList.get(mListIndex);
        IBF_QuestionData mQuestionData = mTreeNodeData.getStandardQuestionConfigList().getQuestionByIndex(aRowIndex);
        IBF_UtilProperties mConfig = mQuestionData.getConfig();
        if (aColumnIndex == 0) {
          return mQuestionData.getQuestionCode();
        }
        else if (aColumnIndex == 1) {
          // The stored type code is shown through questionNameList as its display text.
          return questionNameList.getItemByCode(mConfig.getText("questionTypeCode")).getText();
        }
        else {
          return mConfig.getText("questionText");
        }
      }
      else {
        return "";
      }
    }
  }

  // --------------------------------------------------------------------------
  // [ Listeners ]
  // --------------------------------------------------------------------------
  private class TableMouseListener extends MouseAdapter {
    public void mouseClicked(MouseEvent evt) {
      // The first click of a double-click has already selected the row, so only the row's presence
      // is checked before selecting.
      if (evt.getClickCount() == 2) {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableChildList.rowAtPoint(mPoint);
        tableChildList.columnAtPoint(mPoint);

        // A double-click on a row selects it.
        if (mRowIndex >= 0) {
          // Goes through the same action as the Select button, which hides the dialog.
          processAppDialogAction("ActionSelect", null);
        }
      }
    }
  }

  /**
   * Listen for key events for the table.
   */
  private class TableKeyListener implements KeyListener {
    /**
     * Escape cancels and Enter selects while the question table has focus; both end in
     * processAppDialogAction, which hides the dialog.
     */
    public void keyPressed(KeyEvent event) {
      int keyCode = event.getKeyCode();
      if (keyCode == KeyEvent.VK_ESCAPE) {
        processAppDialogAction("ActionCancel", null);
      }
      else if (keyCode == KeyEvent.VK_ENTER) {
        processAppDialogAction("ActionSelect", null);
      }
    }

    /**
     * Empty bodies are needed only to satisfy the KeyListener interface.
     */
    public void keyReleased(KeyEvent keyEvent) {
    }

    public void keyTyped(KeyEvent keyEvent) {
    }
  }


  private class DialogListener extends ComponentAdapter {
    public void componentResized(ComponentEvent evt) {
      // Size columns of table when dialog is resized.
      tableModelParentList.sizeColumns(tableParentList);
      tableModelChildList.sizeColumns(tableChildList);
    }

    public void componentShown(ComponentEvent evt) {
      // Runs on each show, so showing the dialog again reselects the row given by outlineCode.
      int mInitialOutlineRow = getInitialOutlineRow();    // row number of outline item to select in parent list
      // Selecting this row fires ParentTableListSelectionListener, which refreshes the question
      // table for it.
      tableParentList.setRowSelectionInterval(mInitialOutlineRow, mInitialOutlineRow);
      Rectangle rect = tableParentList.getCellRect(mInitialOutlineRow, 0, true);
      // Scrolls the outline table so a preselected row further down the list is in view.
      tableParentList.scrollRectToVisible(rect);

      // Select first item in child list.
      if (tableModelChildList.getRowCount() > 0) {
        tableChildList.setRowSelectionInterval(0, 0);
      }

      // Enabling and status texts are set last, after both selections exist, so the counts match
      // what is shown.
      setStatusOfParentRelatedComponents();
      updateParentStatus();
    }
  }


}
