/*
 * Lets the user choose the templates that go into a package by moving items between two lists: the
 * pick list of available templates and a sorted list of selected ones. The constructor moves every
 * template from the caller's pick list into the selected list. The caller's list object is changed
 * in place, and items are added back to it only when the user removes them. showAppDialog builds
 * the table, the add/remove button column, a read-only description area and the base dialog's
 * button row, then shows the dialog. The inner listeners keep the description, column widths,
 * focus and button states in step with the table. Each completed add or remove updates the table
 * model and then calls setStatusOfListRelatedComponents and updateStatus. These all use fields
 * that only showAppDialog creates, so it must run before any of them.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog for selecting the templates in a package.
 */
public class IBF_DialogTemplatePackage extends IBF_Dialog 
{

  public final static String   DIALOG_TITLE  = "Package Templates Dialog";

  public final static String   LIST_TITLE    = "Template List";
  public final static String   DESC_TITLE    = "General description of the selected template";

  /**
   * Action IDs carried by the four list buttons; processAppDialogAction matches them without
   * regard to case.
   */
  public final static String   ACTION_TEMPLATE_ADD      = "ActionTemplateAdd";
  public final static String   ACTION_TEMPLATE_ADDALL   = "ActionTemplateAddAll";
  public final static String   ACTION_TEMPLATE_REMOVE   = "ActionTemplateRemove";
  public final static String   ACTION_TEMPLATE_REMOVEALL   = "ActionTemplateRemoveAll";

  /**
   * Fixed pixel width given to each of the four list buttons so that the column lines up.
   */
  public final static int      BUTTON_WIDTH  = 120;

  //---------------------------------------------------------------------------------------------
  // Attributes
  //---------------------------------------------------------------------------------------------
  
  private IBF_TemplateList     templatePickList;          // list of all templates available for selection
  /**
   * The table model reads its rows straight from this list, so a row index in the table is an
   * index into this list.
   */
  private IBF_TemplateList     templateList;              // current set of selected templates
  private IBF_Table            tableTemplateList;         // table listing the selected templates
  private ListTableModel       tableModelTemplateList;
  private JScrollPane          tableScrollArea;
  private IBF_TextArea         descriptionTextArea;
  private IBF_Button           addButton;                 // add selected template button
  private IBF_Button           addAllButton;              // add all templates button
  private IBF_Button           removeButton;              // remove template button
  private IBF_Button           removeAllButton;           // remove all templates button
  private IBF_Label            statusLabel;
  /**
   * Number of templates in the pick list when the dialog was built. It serves as the "full" mark:
   * the add buttons stay enabled while the selected list holds a different count.
   */
  private int                  totalListCount;


  /**
   * Constructor for the template package dialog.
   * 
   * @param aAppFrame         The application frame reference.
   * @param aTemplatePickList The list of possible templates.
   */
  public IBF_DialogTemplatePackage(IBF_Main aAppFrame, IBF_TemplateList aTemplatePickList) 
  {
    super(aAppFrame, DIALOG_TITLE);

    templatePickList = aTemplatePickList;
    // Both lists are sorted on the same column, so the order matches whichever list an item moves
    // into.
    templatePickList.setSortColumn(2);
    // Read before moveAllToTemplateList runs, because that call empties the pick list.
    totalListCount = templatePickList.getCount();

    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();
    // The cast assumes the application frame is an outline screen; any other frame type throws
    // ClassCastException here.
    templateList = new IBF_TemplateList(mAppFrame.getTemplateLocation());
    templateList.setSortColumn(2);
    // The dialog opens with every template already selected, leaving the pick list empty and the
    // Add buttons disabled on first show.
    moveAllToTemplateList();

    // Makes the base dialog's cancel path send "ActionClose", which processAppDialogAction handles
    // by hiding the dialog.
    setCancelAction("ActionClose");
  }


  /**
   * Method for rendering the dialog, creating the components contained in it
   * and displaying it.
   */
  public void showAppDialog() 
  {
    IBF_QuestionText mLabelPanel = new IBF_QuestionText(LIST_TITLE, BorderFactory.createEtchedBorder());
    // TablePanel creates the table, its model and the status label, and ButtonPanel creates the
    // four list buttons. Both must be built before the listeners below touch those fields.
    TablePanel mTablePanel = new TablePanel();
    ButtonPanel mButtonPanel = new ButtonPanel();
    
    IBF_QuestionTextArea mDescriptionPanel = new IBF_QuestionTextArea(DESC_TITLE, BorderFactory.createEtchedBorder());
    // A zero minimum size lets the description panel shrink rather than block the dialog from
    // resizing.
    mDescriptionPanel.setMinimumSize(new Dimension(0, 0));
    descriptionTextArea = mDescriptionPanel.getFieldMemo();
    descriptionTextArea.setReadOnly(true);
    descriptionTextArea.setColumns(60);
    descriptionTextArea.setRows(5);

    Container mContentPane = getContentPane();

    // create the panel for this dialog
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    // add the title panel to the panel
    mConstraints.gridx = 0;
    mConstraints.gridy = 0;
    // Row 0 holds the title across both columns, row 1 holds the table and the buttons, row 2
    // holds the description, and row 3 holds the base button row.
    mConstraints.gridwidth = 2;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10, 10, 0, 10);
    mContentPane.add(mLabelPanel, mConstraints);

    mConstraints.gridx = 0;
    mConstraints.gridy = 1;
    mConstraints.gridwidth = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(-2, 10, 0, 0);
    mContentPane.add(mTablePanel, mConstraints);

    mConstraints.gridx = 1;
    // The button column takes no extra width, so horizontal growth goes to the table column.
    mConstraints.weightx = 0.0;
    mConstraints.anchor = GridBagConstraints.EAST;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.insets = new Insets(-2, -2, 0, 10);
    mContentPane.add(mButtonPanel, mConstraints);

    mConstraints.gridx = 0;
    mConstraints.gridy = 2;
    mConstraints.gridwidth = 2;
    mConstraints.weightx = 1.0;
    // Only the description row has vertical weight, so it takes all extra height when the dialog
    // grows.
    mConstraints.weighty = 1.0;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.insets = new Insets(-2, 10, 0, 10);
    mContentPane.add(mDescriptionPanel, mConstraints);

    mConstraints.gridy = 3;
    // Later rows reuse the same constraints object, so the weights are reset here to keep the base
    // button row at its natural height.
    mConstraints.weightx = 0.0;
    mConstraints.weighty = 0.0;
    mConstraints.insets = new Insets(0, 10, 0, 10);
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    // The listener's componentShown handler sets the first selection, focus and button states.
    // This is why no state is set directly before setVisible.
    addComponentListener(new DialogListener());

    pack();
    // The packed size becomes the minimum, so the user can enlarge the dialog but not shrink it
    // below its initial layout.
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }


  //---------------------------------------------------------------------------------------------
  // Accessor methods
  //---------------------------------------------------------------------------------------------

  /**
   * Get the list of templates selected from the dialog.
   *
   * @return  The list of selected templates.
   */
  public IBF_TemplateList getSelectedTemplateList()
  {
    return templateList;
  }

  //---------------------------------------------------------------------------------------------
  // Methods for managing the dialog
  //---------------------------------------------------------------------------------------------

  /**
   * Set the status of the components that are related to the list of templates
   */
  protected void setStatusOfListRelatedComponents()
  {
    // Enables table, description and remove buttons only when something is selected, and the add
    // buttons only while fewer than all templates are selected. For example, with 4 of 4 selected
    // both add buttons are off.
    boolean mItemsExists = (templateList.getCount() > 0);
    boolean mListNotFull = (templateList.getCount() != totalListCount);

    tableTemplateList.setEnabled(mItemsExists);
    descriptionTextArea.setEnabled(mItemsExists);
    addButton.setEnabled(mListNotFull);
    addAllButton.setEnabled(mListNotFull);
    removeButton.setEnabled(mItemsExists);
    removeAllButton.setEnabled(mItemsExists);

    // With an empty list the table and remove buttons become disabled, so focus moves to Add and
    // the stale description is cleared.
    if (mItemsExists == false) {
      addButton.requestFocusInWindow();
      setDescriptionText("");
    }
  }


  /**
   * Set the template item count in the status panel.
   */
  public void updateStatus() 
  {
    // Counts rows through the table model, which reads the selected list. For example, 3 rows of 5
    // gives "3 out of a possible 5 templates in the list."
    String mItemText = tableModelTemplateList.getRowCount() + " out of a possible " +
           totalListCount + " template";
    // The plural depends on the total, not on the row count: a total of 1 gives "template", and so
    // does a total of 0.
    if (totalListCount > 1)
      mItemText += "s";

    statusLabel.setText(mItemText + " in the list.");
  }


  /**
   * Set the text to be displayed in the description panel.
   */
  protected void setDescriptionText(String aDescriptionText)
  {
    descriptionTextArea.setText(aDescriptionText);
    // Moves the caret back to the start so that a long description shows from its first line.
    descriptionTextArea.setCaretPosition(0);
  }



  //---------------------------------------------------------------------------
  // Methods for manipulating the list of selected templates
  //---------------------------------------------------------------------------

  /**
   * Dispatch the dialog actions for adding and removing templates and for
   * closing the dialog.
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    // The base dialog gets first chance at every action, so an ID it handles never reaches the
    // branches below.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase(ACTION_TEMPLATE_ADD)) {
        addTemplate();
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase(ACTION_TEMPLATE_ADDALL)) {
        addAllTemplates();
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase(ACTION_TEMPLATE_REMOVE)) {
        removeTemplate();
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase(ACTION_TEMPLATE_REMOVEALL)) {
        removeAllTemplates();
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase("ActionOK")) {
        this.setVisible(false);
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase("ActionClose") ||
                 aActionID.equalsIgnoreCase("ActionCancel")) {
        this.setVisible(false);
        mActionFound = true;
      }
    }

    return mActionFound;
  }


  /**
   * Add the currently selected template from the template list dialog.
   */
  protected void addTemplate()
  {
    IBF_DialogTemplateSelect mDialog = new IBF_DialogTemplateSelect(getAppFrame(), templatePickList);
    mDialog.showAppDialog();

    // Only an "ActionSelect" result moves an item; any other ending of the select dialog leaves
    // both lists unchanged, and the dialog is disposed either way.
    if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect") == true) {
      IBF_TemplateItem mTemplateItem = mDialog.getSelectedTemplateItem();
      templateList.addItem(mTemplateItem);
      // The item is looked up by key in the pick list, so that list no longer offers it in the
      // next select dialog.
      templatePickList.deleteItem(mTemplateItem.getItemKey());
      templateList.sort();
      // The row is looked up after sorting, because the new item can land anywhere in the sorted
      // order.
      int mNewRowPosition = templateList.getIndexByKey(mTemplateItem.getItemKey());
      tableModelTemplateList.fireTableDataChanged();
      // The model is refreshed before selecting the row, so the table already knows the new row
      // count when the index is applied.
      tableTemplateList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableTemplateList.getCellRect(mNewRowPosition, 0, true);
      tableTemplateList.scrollRectToVisible(rect);
      setStatusOfListRelatedComponents();
      updateStatus();
    }

    mDialog.dispose();
  }


  /**
   * Add all of the templates from the template pick list.
   */
  protected void addAllTemplates()
  {
    // The selected list is full after the move, so setStatusOfListRelatedComponents will disable
    // both add buttons.
    moveAllToTemplateList();

    tableModelTemplateList.fireTableDataChanged();
    // Row 0 exists here because Add All is only enabled while the list is not full, which needs a
    // total above zero.
    tableTemplateList.setRowSelectionInterval(0, 0);
    Rectangle rect = tableTemplateList.getCellRect(0, 0, true);
    tableTemplateList.scrollRectToVisible(rect);
    setStatusOfListRelatedComponents();
    updateStatus();
  }


  /**
   * Removes a selected template from the list of templates
   * and add it back to the template pick list.
   */
  protected void removeTemplate()
  {
    // The remove button stays enabled while rows remain, so with no row selected nothing is removed.
    int mDeletedRowPosition = tableTemplateList.getSelectedRow();
    if (mDeletedRowPosition < 0) {
      return;
    }
    IBF_TemplateItem mTemplateItem = templateList.getTemplateItemByIndex(mDeletedRowPosition);
    int mTemplateKey = mTemplateItem.getItemKey();
    int mNewRowPosition;

    // Chooses the row to select after deletion. Deleting the last row moves the selection up one,
    // for example from 4 to 3 in a five-row table. Any other row keeps its index, which then shows
    // the item that followed.
    if (mDeletedRowPosition == (tableTemplateList.getRowCount() - 1)) {
      mNewRowPosition = mDeletedRowPosition - 1;
    } else {
      mNewRowPosition = mDeletedRowPosition;
    }

    // The item is fetched before the delete, because the row index no longer refers to it
    // afterwards.
    templatePickList.addItem(mTemplateItem);
    templateList.deleteItem(mTemplateKey);

    // The model is notified only after the list has changed, so the table re-reads the shorter
    // list.
    tableModelTemplateList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);
    // Deleting the only row leaves the new position at -1. This check then skips selection, and
    // setStatusOfListRelatedComponents moves focus to Add.
    if (tableTemplateList.getRowCount() > 0) {
      tableTemplateList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableTemplateList.getCellRect(mNewRowPosition, 0, true);
      tableTemplateList.scrollRectToVisible(rect);
    }

    setStatusOfListRelatedComponents();
    updateStatus();
  }


  /**
   * Remove all of the templates from the list into the template pick list.
   */
  protected void removeAllTemplates()
  {
    moveAllToTemplatePickList();

    tableModelTemplateList.fireTableDataChanged();
    setStatusOfListRelatedComponents();
    updateStatus();
  }


  /**
   * Move all of the templates in the pick list to the list for this dialog.
   */
  private void moveAllToTemplateList()
  {
    // The source list is not changed inside the loop, so indexing by count reads every item once;
    // it is cleared only afterwards.
    for(int i=0;i < templatePickList.getCount();i++) {
      templateList.addItem(templatePickList.getTemplateItemByIndex(i));
    }
    templatePickList.clear();
    templateList.sort();
  }


  /**
   * Move all of the templates in the list to the template pick list.
   */
  private void moveAllToTemplatePickList()
  {
    for(int i=0;i < templateList.getCount();i++) {
      templatePickList.addItem(templateList.getTemplateItemByIndex(i));
    }
    templateList.clear();
    // Only the list that received the items is re-sorted; the emptied list needs no sorting.
    templatePickList.sort();
  }


  //---------------------------------------------------------------------------
  // Inner class: TablePanel
  //---------------------------------------------------------------------------
  /**
   * The table panel used to hold the list of templates.
   */
  private class TablePanel extends IBF_Panel 
  {
    /**
     * The scroll area is sized to show this many rows before a vertical scroll bar appears.
     */
    public static final int TABLE_ROW_COUNT = 8;

    public TablePanel() 
    {
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

      tableScrollArea = new JScrollPane(tableTemplateList);
      tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      // A horizontal scroll bar is always shown, because the ten preferred column widths add up to
      // more than the forty-character viewport width set below.
      tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      // These fields are assigned only here, so this constructor has to run before any method of
      // the outer dialog uses the table or its model.
      tableModelTemplateList = new ListTableModel();
      tableTemplateList = new IBF_Table();
      tableTemplateList.setModel(tableModelTemplateList);
      tableModelTemplateList.sizeColumns(tableTemplateList);

      ListSelectionModel mSelectionModel = tableTemplateList.getSelectionModel();
      mSelectionModel.addListSelectionListener(new TemplateTableListSelectionListener());
      tableTemplateList.addKeyListener(new TableKeyListener());

      // Places the table created above into the scroll pane's viewport; before this call the
      // viewport shows nothing.
      tableScrollArea.setViewportView(tableTemplateList);
      // Odd rows are striped with black text on the configured "table_striping" background colour.
      tableTemplateList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));

      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      statusLabel = new IBF_Label(" ");
      mStatusPanel.add(statusLabel);

      // lay out the table and the status panel below it
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      // A relative gridy stacks each added component in the next row: the scroll area first, then
      // the status panel.
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(tableScrollArea, mConstraints);

      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(mStatusPanel, mConstraints);

      // The height is worked out from the table's row height for eight rows, so the visible area
      // follows the table font.
      int mHeight = tableTemplateList.getHeightForRows(true, TABLE_ROW_COUNT);
      IBF_UtilGUI.setComponentHeight(tableScrollArea, mHeight);
      IBF_UtilGUI.setComponentTextWidth(tableScrollArea, 40);
   }
  }


  //---------------------------------------------------------------------------
  // Inner class: ButtonPanel
  //---------------------------------------------------------------------------
  /**
   * The button panel for adding and removing templates from the list.
   */
  public class ButtonPanel extends IBF_Panel 
  {

    /**
     * Captions shown on the buttons; the matching action IDs are the outer class's
     * ACTION_TEMPLATE_ constants.
     */
    public static final String CAPTION_TEMPLATE_ADD = "Add...";
    public static final String CAPTION_TEMPLATE_ADDALL = "Add All";
    public static final String CAPTION_TEMPLATE_REMOVE = "Remove";
    public static final String CAPTION_TEMPLATE_REMOVEALL = "Remove All";

    /**
     * Construct the button panel for moving templates in and out of the list.
     */
    public ButtonPanel() 
    {
      setBorder(BorderFactory.createEtchedBorder());

      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      GUIProperties.getFileLocation("images");
      // Gaps in pixels from the GUI properties: the margin goes above the first button and below
      // the last, and the spacing goes between buttons.
      int mButtonSpacing = GUIProperties.getInt("button_spacing");
      int mButtonMargin = GUIProperties.getInt("button_margin");
      GUIProperties.getColor("line_separator");

      // Each button is bound to a dialog action whose ID is sent back to processAppDialogAction
      // when it is pressed.
      IBF_DialogAction  mAction = new IBF_DialogAction(CAPTION_TEMPLATE_ADD, ACTION_TEMPLATE_ADD);
      addButton = new IBF_Button(mAction);
      IBF_UtilGUI.setComponentWidth(addButton, BUTTON_WIDTH);

      mAction = new IBF_DialogAction(CAPTION_TEMPLATE_ADDALL, ACTION_TEMPLATE_ADDALL);
      addAllButton = new IBF_Button(mAction);
      IBF_UtilGUI.setComponentWidth(addAllButton, BUTTON_WIDTH);

      mAction = new IBF_DialogAction(CAPTION_TEMPLATE_REMOVE, ACTION_TEMPLATE_REMOVE);
      removeButton = new IBF_Button(mAction);
      IBF_UtilGUI.setComponentWidth(removeButton, BUTTON_WIDTH);

      mAction = new IBF_DialogAction(CAPTION_TEMPLATE_REMOVEALL, ACTION_TEMPLATE_REMOVEALL);
      removeAllButton = new IBF_Button(mAction);
      IBF_UtilGUI.setComponentWidth(removeAllButton, BUTTON_WIDTH);

      // Create the button panel for this dialog
        setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.anchor = GridBagConstraints.CENTER;
        mConstraints.gridx = 0;
        // With a relative gridy, each add below takes the next row of the single column, so struts
        // and buttons stack top to bottom.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        add(Box.createVerticalStrut(mButtonMargin), mConstraints);
        add(addButton, mConstraints);
        add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
        add(addAllButton, mConstraints);
        add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
        add(removeButton, mConstraints);
        add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
        add(removeAllButton, mConstraints);
        add(Box.createVerticalStrut(mButtonMargin), mConstraints);
        // A last filler component goes below the final strut, built from the same constraints.
        add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
    }
  }


  //---------------------------------------------------------------------------
  // Inner class - ListTableModel
  //---------------------------------------------------------------------------
  /**
   * Table model used for displaying the list of selected templates.
   */
  private class ListTableModel extends AbstractTableModel 
  {
    /**
     * The three arrays below are parallel and indexed by column. getColumnCount uses this array's
     * length, so the other two must have at least as many entries or sizeColumns and getValueAt go
     * out of bounds.
     */
    private String[]  columnNames = {
                    "Name", 
                    "Code", 
                    "Version",
                    "Template Type",
                    "Report Type",
                    "Status", 
                    "Last Create Date",
                    "Last Submit Date",
                    "Last Updated",
                    "File Name"};
    /**
     * Preferred column widths in characters. For example, at 7 pixels per character the Name
     * column gets 30 × 7 = 210 pixels.
     */
    private int[] columnTextWidths = {30, 8, 10, 14, 14, 10, 10, 10, 15, 20};
    // template item value index shown in each column
    private int[] columnValueIndex = {2, 3, 8, 6, 7, 10, 11, 12, 9, 1};

    public int getRowCount() 
    {
      // Rows are read live from the selected list, so every change to it must be followed by a
      // fire call on this model before the table is redrawn.
      return templateList.getCount();
    }

    public int getColumnCount() 
    {
      return columnNames.length;
    }

    public String getColumnName(int aColumnIndex) 
    {
      return columnNames[aColumnIndex];
    }

    /**
     * The columns in the table are set to a fixed number of characters
     * per column.
     */
    public void sizeColumns(JTable aTable) 
    {
      // The character width is measured from the table's own font, which is why the widths scale
      // when the font changes.
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      for (int i = 0; i < getColumnCount(); i++) {
        TableColumn mColumn = mTableColumnModel.getColumn(i);
        mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
      }
    }

    public Object getValueAt(int aRowIndex, int aColumnIndex) 
    {
      IBF_TemplateItem mItem = templateList.getTemplateItemByIndex(aRowIndex);

      if (mItem != null) {
        // The column index is mapped to a value index of the template item; for example, column 0
        // shows item value 2 and column 9 shows item value 1.
        return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
      }
      return null;
    }
  }


  //---------------------------------------------------------------------------
  // Inner class - TableListSelectionListener
  //---------------------------------------------------------------------------
  /**
   * The listener for the table selection.
   */
  private class TemplateTableListSelectionListener implements ListSelectionListener 
  {
    public void valueChanged(ListSelectionEvent aEvent) 
    {
      // Events sent while the selection is still changing are ignored, so the description updates
      // once per completed change.
      if (aEvent.getValueIsAdjusting() == false) {
        ListSelectionModel mSelectionModel = (ListSelectionModel) aEvent.getSource();
        // The lowest selected index is used; it is -1 when nothing is selected, which clears the
        // description.
        int mSelectedRow = mSelectionModel.getMinSelectionIndex();
        String mDescription = "";

        if (mSelectedRow >= 0) {
          IBF_TemplateItem mItem = templateList.getTemplateItemByIndex(mSelectedRow);
          if (mItem != null) {
            mDescription = mItem.getTemplateDescription();
          }
        }
        setDescriptionText(mDescription);
      }
    }
  }


  //---------------------------------------------------------------------------
  // Inner class - TableKeyListener
  //---------------------------------------------------------------------------
  /**
   * The listener for dialog related key press events.
   */
  private class TableKeyListener implements KeyListener 
  {
    public void keyPressed(KeyEvent event) 
    {
      int keyCode = event.getKeyCode();

      // Escape goes through the same path as the Close action, so the dialog is hidden unless the
      // base dialog handles "ActionClose" first.
      if (keyCode == KeyEvent.VK_ESCAPE) {
        processAppDialogAction("ActionClose", null);
      }
    }

    public void keyReleased(KeyEvent keyEvent) 
    {
    }

    public void keyTyped(KeyEvent keyEvent) 
    {
    }
  }


  //---------------------------------------------------------------------------
  // Inner class: DialogListener
  //---------------------------------------------------------------------------
  /** 
   * The component listener for this dialog.
   */
  private class DialogListener extends ComponentAdapter 
  {
    public void componentResized(ComponentEvent evt) 
    {
      // Column preferred widths are recomputed from the character width on every resize of the
      // dialog.
      tableModelTemplateList.sizeColumns(tableTemplateList);
    }

    public void componentShown(ComponentEvent evt) 
    {
      // Row 0 can only be selected when the list has items. An empty list would make
      // setRowSelectionInterval throw, so focus goes to the Add button instead.
      if(templateList.getCount() > 0) {
        tableTemplateList.setRowSelectionInterval(0, 0);
        setInitialComponent(tableTemplateList);
      } else {
        setInitialComponent(addButton);
      }
      // Button states and the status text are first set here, once the dialog is shown and all
      // components exist.
      setStatusOfListRelatedComponents();
      updateStatus();
    }

  }

}
