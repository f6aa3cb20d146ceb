package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This single selection dialog is used to select a tab.
 *
 */
public class IBF_DialogTabSelect extends IBF_Dialog
{
  //
  // Member data
  //

  /**
   * The tabs list to select from
   */
  private IBF_TreeList tabList;

  /**
   * The top dialog panel contains the table and other panels
   */
  private ListPanel listPanel;

  // Table components
  private IBF_Table tableList;
  private ListTableModel tableModelList;
  private IBF_ScrollPane tableScrollArea;
  private IBF_Label statusLabel;

  /**
   * Constructor (a call to showAppDialog is needed to actually show it)
   */
  public IBF_DialogTabSelect(IBF_Main aAppFrame)
  {
    super(aAppFrame, "Tab Selection List Dialog");

    // tabList comes from the shared getInstance() holder. The table model reads it live, so the
    // row count and tab names always follow its current contents rather than a copy taken here.
    tabList = IBF_TreeList.getInstance();
    // The ListPanel constructor assigns tableList, tableModelList, tableScrollArea and statusLabel
    // as side effects. It must therefore run before showAppDialog, updateStatus or any listener
    // touches those fields.
    listPanel = new ListPanel();

    // Escape and window close are routed to "ActionCancel", which processAppDialogAction handles
    // by hiding the dialog.
    setCancelAction("ActionCancel");
  }

  //
  // Methods which override existing methods
  //

  /**
   * Display the dialog
   */
  public void showAppDialog()
  {
    // GridBagConstraints used to lay out the dialog
    GridBagConstraints mConstraints;

    // Get this dialogs content pane (this is the 'work space' inside dialog)
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0d;
    mConstraints.insets = new Insets( 10, 10, 0, 10);

    // Add the additional dialog UI compopnent
    mConstraints.weighty = 1.0d;
    // The list panel takes all extra vertical space (weighty 1, fill BOTH), so resizing the dialog
    // grows the table. The button row added below keeps weighty 0 and stays at its natural height.
    mConstraints.fill = GridBagConstraints.BOTH;
    mContentPane.add(listPanel, mConstraints);

    // Create the buttons used to select and cancel the dialog
    mConstraints.weighty = 0.0d;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets( 0, 10, 0, 10);
    buildButtonPanel(1040);
    mContentPane.add(getButtonPanel(), mConstraints);

    // Setup listeneres
    setInitialComponent(tableList);
    // The listener is registered before pack and setVisible. This lets componentResized size the
    // column after layout and componentShown preselect a row on the first show.
    addComponentListener(new DialogListener());

    // Setup how much space the dialog uses
    pack();
    // The packed size becomes the minimum, so the user can enlarge the dialog but never shrink it
    // below the layout's preferred size.
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);

    // Finally, make the dialog visible
    setVisible(true);
  }

  /**
   * Get the selected tab
   */
  public IBF_TreeItem getSelectedTab()
  {
    // Get current row and find the associated tab object
    int mItemIndex = tableList.getSelectedRow();
    // Table rows map one to one onto tabList indices, because the model reads by index and nothing
    // here sorts or filters rows. With no selection the index is -1, and the result is whatever
    // getTreeByIndex returns for that.
    return tabList.getTreeByIndex(mItemIndex);
  }

  /**
   * Get the selected tab index
   */
  public int getSelectedTabIndex()
  {
    // JTable returns -1 when no row is selected.
    return tableList.getSelectedRow();
  }

  /**
   * Set the visibled status of selected UI components
   */
  protected void setStatusOfRelatedComponents()
  {
    // Based on the number of tab items, set the enabled
    // status of the related UI components
    boolean mItemsExists = tableModelList.getRowCount() > 0;
    // With an empty list the table and Select button are disabled, so Select can only be pressed
    // while rows exist.
    tableList.setEnabled(mItemsExists);
    getSelectButton().setEnabled(mItemsExists);
  }

  /**
   * Update the status information in the dialog
   */
  public void updateStatus()
  {
    // Put some status information in the dialog (i.e. 3 templates in the list)
    int mItemCount = tableModelList.getRowCount();
    // Pluralizes for every count except 1: 0 gives "0 templates in the list.", 1 gives "1 template
    // in the list.", 3 gives "3 templates in the list."
    String mItemText = " template";
    if (mItemCount != 1) mItemText += "s";
    statusLabel.setText(mItemCount + mItemText + " in the list.");
  }

  /**
   * Handle dialog actions
   * @return true if the action was processed, false if not
   */
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    // The base class gets the first chance at every action; only IDs it leaves unhandled reach the
    // checks below. Select and cancel both just hide the dialog, and the caller reads the choice
    // afterwards through getSelectedTab or getSelectedTabIndex.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
    if (!mActionFound)
    {
      if (aActionID.equalsIgnoreCase("ActionSelect"))
      {
        setVisible(false);
        mActionFound = true;
      }
      if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
      {
        setVisible(false);
        mActionFound = true;
      }
    }

    return mActionFound;
  }

  //
  // Inner classes
  //

  /**
   * The list panel stores all of the UI componets for the list information
   */
  private class ListPanel extends IBF_Panel
  {
    public static final String PANEL_TEXT = "Select a tab from within the list";
    /**
     * ROW_COUNT sets the visible table height in rows and TEXT_WIDTH the scroll area width in
     * characters. Neither limits how many tabs the list holds.
     */
    public static final int ROW_COUNT = 10;
    public static final int TEXT_WIDTH = 50;

    public ListPanel()
    {
      // Get gui properties
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      // GridBagConstraints used to lay out the panel
      GridBagConstraints mConstraints;

      // Create componets for first panel (text)
      IBF_QuestionText mTextPanel;
      mTextPanel = new IBF_QuestionText(PANEL_TEXT, BorderFactory.createEtchedBorder());

      // Panel to hold other list components
      tableScrollArea = new IBF_ScrollPane();

      // Table to display list of tabs
      tableModelList = new ListTableModel();
      tableList = new IBF_Table();
      tableList.setModel(tableModelList);
      // At this point the scroll pane has not been laid out and its width is 0. The column width
      // computed here is only provisional; componentResized sizes it again once real sizes exist.
      tableModelList.sizeColumns(tableList);
      tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
      tableScrollArea.setViewportView(tableList);
      tableList.addMouseListener(new TableMouseListener());
      tableList.addKeyListener(new TableKeyListener());
      IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(false, ROW_COUNT));
      IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TEXT_WIDTH);

      // Panel to hold dialog status info
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      // A single space gives the label a text height before updateStatus fills in the count.
      statusLabel = new IBF_Label(" ");
      mStatusPanel.add(statusLabel);

      // Add all components to panel
      setLayout(new GridBagLayout());
      mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0d;
      mConstraints.insets = new Insets( 0, 0, 0, 0);

      // Add the header text
      add(mTextPanel, mConstraints);

      // Add the table scroll area (it occupies the extra space)
      mConstraints.weighty = 1.0d;
      mConstraints.fill = GridBagConstraints.BOTH;
      // The negative top inset pulls the scroll area up two pixels over the header, so the two
      // etched borders meet instead of doubling the gap.
      mConstraints.insets = new Insets( -2, 0, 0, 0);
      add(tableScrollArea, mConstraints);

      // Add the status bar
      mConstraints.weighty = 0.0d;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel, mConstraints);
    }
  }

  /**
   * The list table model contains that actual information in the list
   */
  private class ListTableModel extends AbstractTableModel
  {
    private String columnNames[] = {"Tab Name"};
    private int columnTextWidths[] = {30};

    /**
     * Returns the number of rows in the model.
     * @return the number of rows in the model
     */
    public int getRowCount() { return tabList.getTreeCount();  }

    /**
     * Returns the number of columns in the model.
     * @return the number of columns in the model
     */
    public int getColumnCount() { return columnNames.length; }

    /**
     * Returns the name of the column at columnIndex.
     * @param aColumnIndex - column index
     * @return the name of the column
     */
    public String getColumnName(int aColumnIndex)
    {
      return columnNames[aColumnIndex];
    }

    /**
     * Size the columns of the table
     */
    public void sizeColumns(JTable aTable)
    {
      IBF_UtilGUI.getComponentCharWidth(aTable);

      // Get the model and width for each column
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn;
      mColumn = mTableColumnModel.getColumn(0);
      // The column fills the viewport minus the vertical scrollbar and one pixel. For example, a
      // 300-pixel pane with a 17-pixel scrollbar gives a 282-pixel column.
      int mColumnWidth = tableScrollArea.getWidth() - tableScrollArea.getVerticalScrollBar().getWidth() - 1;
      mColumn.setPreferredWidth(mColumnWidth);
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     * @param aRowIndex - cell row index
     * @param aColumnIndex - cell column index
     * @return the value Object at the specified cell
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex)
    {
      // A null tree item shows as an empty cell.
      IBF_TreeItem mTree = tabList.getTreeByIndex(aRowIndex);
      if (mTree != null)
      {
        return mTree.getTabText();
      }
      return null;
    }
  }

  /**
   * Handle user selections of a table row(by MouseEvents)
   */
  private class TableMouseListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent evt)
    {
      // Respond on a double click
      if (evt.getClickCount() == 2)
      {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableList.rowAtPoint(mPoint);
        tableList.columnAtPoint(mPoint);
        // A double click below the last row gives rowAtPoint -1, which is ignored.
        if (mRowIndex >= 0)
        {
          processAppDialogAction("ActionSelect", null);
        }
      }
    }
  }

  /**
   * Handle the Escape and Enter keys in the table
   */
  private class TableKeyListener implements KeyListener
  {
    public void keyPressed(KeyEvent event)
    {
      int keyCode = event.getKeyCode();
      // Escape cancels and Enter selects the highlighted row, matching the dialog buttons while
      // the table has focus.
      if (keyCode == KeyEvent.VK_ESCAPE)
      {
        processAppDialogAction("ActionCancel", null);
      } else if (keyCode == KeyEvent.VK_ENTER)
      {
        processAppDialogAction("ActionSelect", null);
      }
    }
    public void keyReleased(KeyEvent keyEvent) {}
    public void keyTyped(KeyEvent keyEvent) {}
  }

  /**
   * The dialog listener watched for dialog events
   */
  private class DialogListener extends ComponentAdapter
  {
    /**
     * Perform needed actions for an appselect dialog resize
     * <UL>
     * 	<LI>Size table columns
     * </UL>
     * @param evt - Component Event
     */
    public void componentResized(ComponentEvent evt)
    {
      // Size all table columns
      tableModelList.sizeColumns(tableList);
    }

    /**
     * Perform needed actions for an appselect dialog being shown
     * <UL>
     * 	<LI>Update dialog UI components enabled status
     * 	<LI>Update dialog status and text
     * </UL>
     * @param evt - Component Event
     */
    public void componentShown(ComponentEvent evt)
    {
      // If the data model is not empty, highlight first row and scroll to it
      if (tabList.getTreeCount() > 0)
      {
        // Preselecting the first row means Enter or Select on a non-empty list always has a row.
        tableList.setRowSelectionInterval(0,0);
        Rectangle rect = tableList.getCellRect(0, 0, true);
        tableList.scrollRectToVisible(rect);
      }

      // Set status of all componets
      setStatusOfRelatedComponents();
      // Runs on every show, so the enabled state and count reflect the list as it is at that
      // moment.
      updateStatus();
    }
  }
}
