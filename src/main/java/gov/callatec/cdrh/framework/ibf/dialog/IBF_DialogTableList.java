package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This selection dialog is used to select items from a list of IBF_OptionItems
 *
 */
public class IBF_DialogTableList extends IBF_Dialog
{
  //
  // Static data
  //

  public static final String DEFAULT_DIALOG_TITLE = "Selection List Dialog";
  public static final int DEFAULT_ROW_COUNT = 10;
  public static final int DEFAULT_ROW_TEXT_WIDTH = 30;

  //
  // Member data
  //

  /**
   * The top dialog panel contains the table and other panels
   */
  private ListPanel listPanel;

  // Table components
  private IBF_Table tableList;
  private ListTableModel tableModelList;
  private JScrollPane tableScrollArea;
  private IBF_Label statusLabel;

  /**
   * The list of option items to use
   */
  private IBF_OptionSet optionSet;

  /**
   * The code of the item to hightlight
   */
  private String defaultItemCode;

  /**
   * The number of rows to display in the table
   */
  private int rowCount;

  /**
   * The width of the table roww (in chars)
   */
  private int rowTextWidth;

  /**
   * The status for multi-selection
   */
  private boolean multiSelectStatus;

  /**
   * Constructor (a call to showAppDialog is needed to actually show it)
   */
  public IBF_DialogTableList(IBF_Main aAppFrame, IBF_OptionSet aOptionSet, String aDefaultItemCode)
  {
    // Uses the default row count, text width and title.
    this(aAppFrame, aOptionSet, aDefaultItemCode, DEFAULT_ROW_COUNT, DEFAULT_ROW_TEXT_WIDTH, DEFAULT_DIALOG_TITLE);
  }
  public IBF_DialogTableList(IBF_Main aAppFrame, IBF_OptionSet aOptionSet, String aDefaultItemCode, int aRowCount, int aRowTextWidth)
  {
    this(aAppFrame, aOptionSet, aDefaultItemCode, aRowCount, aRowTextWidth, DEFAULT_DIALOG_TITLE);
  }
  public IBF_DialogTableList(IBF_Main aAppFrame, IBF_OptionSet aOptionSet, String aDefaultItemCode, int aRowCount, int aRowTextWidth, String aDialogTitle)
  {
    super(aAppFrame, aDialogTitle);

    optionSet = aOptionSet;
    defaultItemCode = aDefaultItemCode;
    multiSelectStatus = false;

    // Store the table data
    rowCount = aRowCount;
    // Zero or negative sizes fall back to the defaults, so the table always has a positive height
    // and width.
    if (aRowCount <= 0) rowCount = DEFAULT_ROW_COUNT;
    rowTextWidth = aRowTextWidth;
    if (rowTextWidth <= 0) rowTextWidth = DEFAULT_ROW_TEXT_WIDTH;

    setCancelAction("ActionCancel");
  }

  /**
   * Set the selection status (true=multi-selection; false=single selection)
   */
  public void setMultiSelectStatus(boolean aMultiSelectStatus)
  {
    // Must be called before showAppDialog, because ListPanel reads the flag only while it is being
    // built.
    multiSelectStatus = aMultiSelectStatus;
  }

  //
  // Methods which override existing methods
  //

  /**
   * Display the dialog
   */
  public void showAppDialog()
  {
    // Build the panel to show
    listPanel = new ListPanel();

    // GridBagConstraints used to lay out the dialog
    GridBagConstraints mConstraints;

    // Get this dialogs content pane (this is the 'work space' inside dialog)
    Container mContentPane = getContentPane();
    // The panel is created in showAppDialog rather than the constructor, so setMultiSelectStatus
    // called after construction still takes effect. Each call builds a new panel and replaces the
    // table fields.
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
    addComponentListener(new DialogListener());

    // Setup how much space the dialog uses
    pack();
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);

    // Finally, make the dialog visible
    setVisible(true);
  }

  /**
   * Get the code of the selected option item (used for single selection)
   */
  public String getSelectedOptionItemCode()
  {
    // Get current row and find the associated option item
    int mItemIndex = tableList.getSelectedRow();
    // Intended for single selection. In multi-selection mode getSelectedRow returns only the
    // lowest selected row.
    IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mItemIndex);
    return mOptionItem.getCode();
  }
  public String getSelectedOptionItemText()
  {
    // Get current row and find the associated option item
    int mItemIndex = tableList.getSelectedRow();
    IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mItemIndex);
    return mOptionItem.getText();
  }

  /**
   * Get the codes of all option items currently selected (used for multi-selection)
   */
  public ArrayList getSelectedOptionItems()
  {
    // Get current rows and find the associated option items
    ArrayList mSelectedOptionItems = new ArrayList();
    // Rows come back in ascending order, and the array is empty when nothing is selected, which
    // yields an empty list.
    int[] mRowsSelected = tableList.getSelectedRows();
    for (int i=0; i<mRowsSelected.length; i++)
    {
      int mRowIndex = mRowsSelected[i];
      IBF_OptionItem mOptionItem = optionSet.getItemByIndex(mRowIndex);
      // The list holds item codes as Strings, not the IBF_OptionItem objects.
      mSelectedOptionItems.add(mOptionItem.getCode());
    }
    return mSelectedOptionItems;
  }

  /**
   * Set the visibled status of selected UI components
   */
  protected void setStatusOfRelatedComponents()
  {
    // Based on the number of option items, set the enabled
    // status of the related UI components
    boolean mItemsExists = tableModelList.getRowCount() > 0;
    tableList.setEnabled(mItemsExists);
    getSelectButton().setEnabled(mItemsExists);
  }

  /**
   * Update the status information in the dialog
   */
  public void updateStatus()
  {
    // Put some status information in the dialog (i.e. 3 items in the list)
    int mItemCount = tableModelList.getRowCount();
    String mItemText = " item";
    if (mItemCount != 1) mItemText += "s";
    statusLabel.setText(mItemCount + mItemText + " in the list.");
  }

  /**
   * Handle dialog actions
   * @return true if the action was processed, false if not
   */
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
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
    public ListPanel()
    {
      // Get gui properties
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      // Create componets for first panel (text)
      String mPanelText = "Select item";
      if (multiSelectStatus) mPanelText += "(s)";
      mPanelText += " from within the list";
      IBF_QuestionText mTextPanel;
      mTextPanel = new IBF_QuestionText(mPanelText, BorderFactory.createEtchedBorder());

      // Panel to hold other list components
      tableScrollArea = new JScrollPane();
      // The vertical scrollbar always takes space, so the width subtraction in sizeColumns matches
      // the viewport whether or not the rows overflow. Horizontal scrolling is off so the single
      // column fits the pane width.
      tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      // Table to display the option items
      tableModelList = new ListTableModel();
      tableList = new IBF_Table();
      tableList.setModel(tableModelList);
      tableModelList.sizeColumns(tableList);

      // Setup table
      if (multiSelectStatus)
      {
        // Otherwise the selection mode is left as IBF_Table sets it.
        tableList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      }
      tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
      tableScrollArea.setViewportView(tableList);
      tableList.addMouseListener(new TableMouseListener());
      tableList.addKeyListener(new TableKeyListener());
      IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(false, rowCount, true));
      IBF_UtilGUI.setComponentTextWidth(tableScrollArea, rowTextWidth);

      // Panel to hold dialog status info
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      statusLabel = new IBF_Label(" ");
      mStatusPanel.add(statusLabel);

      // Add all components to panel
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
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
    /**
     * Returns the number of rows in the model.
     * @return the number of rows in the model
     */
    public int getRowCount()
    {
      // A null option set shows as an empty table, which also disables Select through
      // setStatusOfRelatedComponents.
      if (optionSet != null) return optionSet.getCount();
      return 0;
    }

    /**
     * Returns the number of columns in the model.
     * @return the number of columns in the model
     */
    public int getColumnCount() { return 1; }

    /**
     * Returns the name of the column at columnIndex.
     * @param aColumnIndex - column index
     * @return the name of the column
     */
    public String getColumnName(int aColumnIndex)
    {
      // The single column has a blank header; the header text panel above describes the list.
      return "";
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
      // Example: a 300-pixel pane with a 17-pixel scrollbar gives a 282-pixel column. Before
      // layout the width is 0, so componentResized recomputes it.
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
      if (optionSet != null)
      {
        // Rows show the item text, while the getters return codes or text for the same index.
        return optionSet.getItemByIndex(aRowIndex).getText();
      }
      return "";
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
     * </UL>.
     * @param evt - Component Event
     */
    public void componentShown(ComponentEvent evt)
    {
      // If the data model is not empty, highlight default item or first row and scroll to it
      if ((optionSet != null) && (optionSet.getCount() > 0))
      {
        // Row 0 is highlighted when no default code is given or it is not found.
        int mCurrentRow = 0;

        // Try to find the default item
        if (defaultItemCode.length() > 0)
        {
          // A negative index from the lookup means the code is not in the set, and the selection
          // falls back to row 0.
          mCurrentRow = optionSet.getIndexByCode(defaultItemCode);
          if ((mCurrentRow < 0) || (mCurrentRow > optionSet.getCount()))
          {
            mCurrentRow = 0;
          }
        }

        // Highlight and scroll to the row
        tableList.setRowSelectionInterval(mCurrentRow, mCurrentRow);
        // Scrolls so that a default item far down the list is visible when the dialog opens.
        Rectangle rect = tableList.getCellRect(mCurrentRow, 0, true);
        tableList.scrollRectToVisible(rect);
      }

      // Set status of all componets
      setStatusOfRelatedComponents();
      // Recomputed on every show, so the count and enabled state match the option set at display
      // time.
      updateStatus();
    }
  }
}
