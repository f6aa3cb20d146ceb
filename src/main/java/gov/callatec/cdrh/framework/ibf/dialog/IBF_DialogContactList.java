package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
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
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The <CODE>IBF_DialogContactList</CODE> class displays the contact data list
 * in a dialog.
 */
public class IBF_DialogContactList extends IBF_Dialog {

  public static final String DIALOG_TITLE = "Contact List Dialog";
  public static final String HEADER_TITLE_MANAGE = "Manage Contact List";
  public static final String HEADER_TITLE_SELECT = "Select from Contact List";
  public static final String LIST_TITLE = "Select a contact";
  public static final String COMMENT_TITLE = "View comments on the selected contact";

  public static final int TABLE_HEIGHT_ROWS = 12;

  /**
   * Constructor
   *
   * @param aAppFrame Possible reference to application frame.
   * @param aContactList List of all IBF contacts.
   * @param aIncludeSelectAbility True if including select ability.
   */
  public IBF_DialogContactList(IBF_Main aAppFrame, IBF_ContactList aContactList, boolean aIncludeSelectAbility) {
    this(aAppFrame, DIALOG_TITLE, aContactList, aIncludeSelectAbility);
  }

  /**
   * Constructor
   *
   * @param aAppFrame Possible reference to application frame.
   * @param aTitle Title for this dialog.
   * @param aContactList List of all IBF contacts.
   * @param aIncludeSelectAbility True if including select ability.
   */
  public IBF_DialogContactList(IBF_Main aAppFrame, String aTitle, IBF_ContactList aContactList, boolean aIncludeSelectAbility) {
    super(aAppFrame, aTitle);

    //  set framework variables
    contactList = aContactList;
    includeSelectAbility = aIncludeSelectAbility;

    //  sort the list by the contact name field
    contactList.setSortColumn(39);
    // Sorting before the table is built keeps row indexes equal to list indexes, which
    // getSelectedContact and getValueAt both rely on.
    contactList.sort();

    //  allow the cancel action to default to closing the dialog
    setCancelAction("ActionClose");
  }

  /**
   * Display the contact dialog.
   */
  public void showAppDialog() {
    String mTitleText;

    if (includeSelectAbility) {
      mTitleText = IBF_DialogContactList.HEADER_TITLE_SELECT;
    } else {
      mTitleText = IBF_DialogContactList.HEADER_TITLE_MANAGE;
    }

    //  title panel
    IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(mTitleText, true, getHelpPageTag());

    //  MainPanel
    MainPanel mMainPanel = new MainPanel();

    //  panels
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0; //  column
    mConstraints.gridy = GridBagConstraints.RELATIVE; //    row
    mConstraints.gridwidth = 1; //  number of cells wide
    mConstraints.gridheight = 1; //  number of cells high
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0; //  how much horizontal room to allocate to component
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mContentPane.add(mTitlePanel, mConstraints);

    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0; //  how much vertical room to allocate to component

    //  use slight negative top insets to avoid a double line look
    mConstraints.insets = new Insets(-2, 0, 0, 0);
    mContentPane.add(mMainPanel, mConstraints);

    mConstraints.weighty = 0;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(0, 10, 0, 10);

    //  startup button panel
    buildStartupButtonPanel();
    mContentPane.add(getButtonPanel(), mConstraints);

    //  set components
    if (contactList.getCount() > 0) {
      tableContactList.setRowSelectionInterval(0, 0);
    }

    // Must follow the initial selection so the enabled state and comment text match the list
    // contents when the dialog opens.
    setStatusOfListRelatedComponents();

    //  make sure a component has the focus
    if (contactList.getCount() > 0) {
      //  set the initial component focus to the table
      setInitialComponent(tableContactList);
    } else {
      // With an empty list the table is disabled, so focus goes to the New button, the only useful
      // action.
      setInitialComponent(getNewButton());
    }

    //  display the dialog
    setSize(720, 560);
    // The starting size is also the minimum, so the user can enlarge the dialog but never shrink
    // it below this.
    setMinimumDialogSize(getSize());
    setResizable(true);

    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * Get selected contact.
   *
   * @return Selected contact.
   */
  public IBF_ContactItem getSelectedContact() {
    // Relies on table rows matching list indexes; with no selection the row is -1.
    return contactList.getContactByIndex(tableContactList.getSelectedRow());
  }

  /**
   * The start up button panel for the dialog.
   */
  protected void buildStartupButtonPanel() {
    IBF_Panel mButtonPanel = getButtonPanel();
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

    int mButtonSpacing = GUIProperties.getInt("button_spacing");
    int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

    //  add the new button
    addNewButton();

    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    //  add the edit button
    addEditButton();

    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    //  add the delete button
    addDeleteButton();

    // Glue pushes Select and Close to the right, away from New, Edit and Delete.
    mButtonPanel.add(Box.createGlue());

    if (includeSelectAbility) {
      //  add the select button
      addSelectButton();

      mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
    }

    //  add the Close button
    addCloseButton();

    // A one pixel strut keeps the Close button off the panel's right edge.
    mButtonPanel.add(Box.createHorizontalStrut(1));

    // Width 0 lets the layout choose the width while the height is fixed by the GUI properties.
    mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
  }

  /**
   * Set status of components that might be dependent on whether there is an
   * empty list or not.
   */
  protected void setStatusOfListRelatedComponents() {
    boolean mItemsExists = (contactList.getCount() > 0);

    tableContactList.setEnabled(mItemsExists);

    commentTextArea.setEnabled(mItemsExists);

    getEditButton().setEnabled(mItemsExists);
    getDeleteButton().setEnabled(mItemsExists);

    if (includeSelectAbility) {
      // The Select button exists only in select mode, so it is touched only then.
      getSelectButton().setEnabled(mItemsExists);
    }

    //  set focus to new button if no items
    if (! mItemsExists) {
      getNewButton().requestFocusInWindow();

      setCommentText("");
    }
  }

  /**
   * Set comment text into component.
   *
   * @param aCommentText Comment text.
   */
  protected void setCommentText(String aCommentText) {
    commentTextArea.setText(aCommentText);
    // Moves the caret to the start so long comments show from the top rather than scrolling to the
    // end.
    commentTextArea.setCaretPosition(0);
  }

  /**
   * Processes the action from either button clicks, menu items and toolbar icons.
   *
   * @param aActionID Action identifier
   * @param aEvent The event that triggered this action.
   *
   * @return TRUE if an action was found.
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    //  attempt to handle the action
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    // The base dialog handles its own actions first; only unclaimed IDs are checked here.
    if (! mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionNew")) {
        newContact();

        //  action found
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase("ActionEdit")) {
        editContact();

        //  action found
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase("ActionDelete")) {
        deleteContact();

        //  action found
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase("ActionSelect")) {
        //  close the dialog
        setVisible(false);

        //  action found
        mActionFound = true;
      } else if (aActionID.equalsIgnoreCase("ActionClose")) {
        //  close the dialog
        setVisible(false);

        //  action found
        mActionFound = true;
      }
    }

    return mActionFound;
  }

  /**
   * Let the user update the list with a new contact.
   */
  protected void newContact() {
    //  create a new contact item
    int mNextKey = contactList.getNextKey();

    IBF_ContactItem mNewContactItem = new IBF_ContactItem(mNextKey);

    //  show the new contact add dialog
    IBF_DialogContactItem mDialog = new IBF_DialogContactItem(getAppFrame(), mNewContactItem, contactList, IBF_DialogContactItem.DIALOG_NEW);
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      //  add the new contact item to the list
      contactList.addItem(mNewContactItem);

      //  sort the data
      contactList.sort();

      //  update the contact list
      contactList.saveContactListData();

      //  clear any properties change status
      mNewContactItem.clearChangeStatus();

      //  set status of any related components
      setStatusOfListRelatedComponents();

      //  get the index for the new item
      int mNewRowPosition = contactList.getIndexByKey(mNewContactItem.getItemKey());

      //  update table contents in the model
      tableModelContactList.fireTableDataChanged();

      //  make sure the new item is selected
      tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

      //  make sure the row is visible
      Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true);
      tableContactList.scrollRectToVisible(rect);
    }

    //  dispose of the dialog
    mDialog.dispose();
  }

  /**
   * Allow the user to change any of the attributes of the selected contact.
   */
  protected void editContact() {
    //  get the selected contact
    IBF_ContactItem mContactItem = getSelectedContact();

    //  store the name so we can tell if the list has to be re-sorted
    String mFullName = mContactItem.getContactIdentification().getFullNameLastFirst();

    //  show the edit contact dialog
    IBF_DialogContactItem mDialog = new IBF_DialogContactItem(getAppFrame(), mContactItem, contactList, IBF_DialogContactItem.DIALOG_EDIT);
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      //  update if there was a change
      if (mContactItem.getChangeStatus()) {
        //  update the contact list
        contactList.saveContactListData();

        //  clear any properties change status
        mContactItem.clearChangeStatus();

        //  re-sort only if the name changed
        if (! mContactItem.getContactIdentification().getFullNameLastFirst().equalsIgnoreCase(mFullName)) {
          //  sort the list
          contactList.sort();

          //  get the new index for the selected item that might have changed
          int mNewRowPosition = contactList.getIndexByKey(mContactItem.getItemKey());

          //  update table contents in the model
          tableModelContactList.fireTableDataChanged();

          //  make sure the edited item is selected
          tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

          //  make sure the row is visible
          Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true);
          tableContactList.scrollRectToVisible(rect);
        } else {
          //  Don't re-sort the list, just change one cell in the model
          tableModelContactList.fireTableCellUpdated(tableContactList.getSelectedRow(), 0);

          //  reset the comment text
          setCommentText(mContactItem.getContactComment());
        }
      }
    }

    //  dispose of the dialog
    mDialog.dispose();
  }

  /**
   * Let the user remove the selected contact from the list after confirming the selection.
   */
  protected void deleteContact() {
    //  get the selected contact
    IBF_ContactItem mContactItem = getSelectedContact();

    String mDeleteMessage =
      "Delete contact '" + mContactItem.getContactIdentification().getFullNameLastFirst() + "' .\n\nDo you want to continue?\n";

    //  show the dialog and wait for a response to be made
    IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
      //  get the index of the selected table row, this should be
      //  the same as the index in the list or something is wrong.
      int mDeletedRowPosition = tableContactList.getSelectedRow();

      int mNewRowPosition;

      //  save index while we still have it
      if (mDeletedRowPosition == (contactList.getCount() - 1)) {
        //  last item was deleted so reset to previous item
        mNewRowPosition = mDeletedRowPosition - 1;
      } else {
        mNewRowPosition = mDeletedRowPosition;
      }

      //  remove the selected contact from the list
      contactList.deleteItem(mContactItem.getItemKey());

      //  update the contact list
      contactList.saveContactListData();

      //  update the model for the row deleted
      tableModelContactList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);

      //  make sure there is a item selected and the row is visible
      if (contactList.getCount() > 0) {
        // Skipped when the list became empty, since the computed position would be -1 and
        // setRowSelectionInterval would throw.
        tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);

        Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true);
        tableContactList.scrollRectToVisible(rect);
      }

      //  set status of any related components
      setStatusOfListRelatedComponents();
    }

    //  dispose of the dialog
    mDialog.dispose();
  }

  //****************************************************************************
  //  Private Components
  //****************************************************************************

  private IBF_ContactList contactList; //  list of all contacts
  private IBF_Table tableContactList; //    select contact from list
  private ListTableModel tableModelContactList; //  select contact model
  private IBF_TextArea commentTextArea; //   contact comments

  private boolean includeSelectAbility; //   whether to include select functions

  //****************************************************************************
  //  Private Classes
  //****************************************************************************

  /**
   * The main panel for this dialog.
   */
  private class MainPanel extends IBF_Panel {

    /**
     * Constructor.
     */
    public MainPanel() {
      //  get the default border
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
      CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
      setBorder(mBorder);

      //  contacts table panel
      TablePanel mTablePanel = new TablePanel();

      IBF_QuestionTextArea mCommentPanel = new IBF_QuestionTextArea(IBF_DialogContactList.COMMENT_TITLE, BorderFactory.createEtchedBorder());

      // A zero minimum lets the comment panel shrink when the dialog is small instead of forcing
      // the table out.
      mCommentPanel.setMinimumSize(new Dimension(0, 0));

      //  main components
      commentTextArea = mCommentPanel.getFieldMemo();
      commentTextArea.setReadOnly(true);

      //  panels
      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0; //      column
      mConstraints.gridy = GridBagConstraints.RELATIVE; //      row
      mConstraints.gridwidth = 1; //      number of cells wide
      mConstraints.gridheight = 1; //      number of cells high
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0; //      how much horizontal room to allocate to component
      add(mTablePanel, mConstraints);

      add(new IBF_QuestionDivider(), mConstraints);

      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0; //      how much vertical room to allocate to component
      add(mCommentPanel, mConstraints);
    }
  }

  /**
   * Panel for the contacts table.
   */
  private class TablePanel extends JPanel {

    /**
     * Constructor.
     */
    public TablePanel() {
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

      //  contact list table
      tableModelContactList = new ListTableModel();
      tableContactList = new IBF_Table();
      tableContactList.setModel(tableModelContactList);
      tableModelContactList.sizeColumns(tableContactList);

      //  update the comments when the selection changes
      ListSelectionModel mSelectionModel = tableContactList.getSelectionModel();
      mSelectionModel.addListSelectionListener(new TableListSelectionListener());

      //  make the table striped and add mouse and key listeners
      tableContactList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
      tableContactList.addMouseListener(new TableMouseListener());
      tableContactList.addKeyListener(new TableKeyListener());

      //  set the scrollpane for the table
      JScrollPane mScrollArea = new JScrollPane(tableContactList);
      // The scroll area is sized to show TABLE_HEIGHT_ROWS rows of the table.
      IBF_UtilGUI.setComponentHeight(mScrollArea, tableContactList.getHeightForRows(true, IBF_DialogContactList.TABLE_HEIGHT_ROWS, true));

      //  panels
      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0; //  column
      mConstraints.gridy = GridBagConstraints.RELATIVE; //  row
      mConstraints.gridwidth = 1; //  number of cells wide
      mConstraints.gridheight = 1; //  number of cells high
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0; //  how much horizontal room to allocate to component

      //   description label for list
      IBF_QuestionText mLabelPanel = new IBF_QuestionText(IBF_DialogContactList.LIST_TITLE, BorderFactory.createEtchedBorder());
      add(mLabelPanel, mConstraints);

      mConstraints.weighty = 1.0; //      how much vertical room to allocate to component

      //  use slight negative top insets to avoid a double line look
      mConstraints.insets = new Insets(-1, 0, 0, 0);
      add(mScrollArea, mConstraints);
    }
  }

  /**
   * Data model for the contacts table.
   */
  private class ListTableModel extends AbstractTableModel {

    private String[] columnNames = {
            "Contact Name", "Occupation Title", "Organization", "Country", "Line 1", "Line 2", "City", "State", "Zip Code", "Telephone"
    };
    /**
     * Widths are in characters and are multiplied by the table's character width in sizeColumns,
     * so 30 at a 7 pixel character width gives a 210 pixel preferred column.
     */
    private int[] columnTextWidths = { 30, 30, 30, 8, 30, 30, 30, 8, 10, 15 };
    //  contact item value indexes shown in each column
    private int[] columnValueIndex = { 39, 7, 9, 16, 17, 18, 19, 20, 22, 24 };

    public int getRowCount() {
      return contactList.getCount();
    }

    public int getColumnCount() {
      return columnNames.length;
    }

    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    public void sizeColumns(JTable aTable) {
      //  get the width of the characters in the table
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

      //  retrieve the collection of columns in the table
      TableColumnModel mTableColumnModel = aTable.getColumnModel();

      //  size each specified column
      for (int i = 0; i < getColumnCount(); i++) {
        TableColumn mColumn = mTableColumnModel.getColumn(i);

        mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
      }
    }

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      IBF_ContactItem mItem = contactList.getContactByIndex(aRowIndex);

      // Returns null for an out-of-range row so the table shows an empty cell instead of failing.
      if (mItem != null) {
        return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
      }

      return null;
    }
  }

  /**
   * Mouse listener for table.
   */
  private class TableMouseListener extends MouseAdapter {

    public void mouseClicked(MouseEvent evt) {
      //  look for a double click
      if (evt.getClickCount() == 2) {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableContactList.rowAtPoint(mPoint);

        // A double click below the last row gives -1 and is ignored.
        if (mRowIndex >= 0) {
          if (includeSelectAbility) {
            processAppDialogAction("ActionSelect", null);
          } else {
            processAppDialogAction("ActionEdit", null);
          }
        }
      }
    }
  }

  /**
   * Table list selection listener.
   */
  private class TableListSelectionListener implements ListSelectionListener {
    /**
     * Show the comments of the first selected contact.
     *
     * @param aEvent Event triggering the change.
     */
    public void valueChanged(ListSelectionEvent aEvent) {
      // Waits until the user finishes a drag so the comment is updated once, not on every
      // intermediate row.
      if (! aEvent.getValueIsAdjusting()) {
        ListSelectionModel mSelectionModel = (ListSelectionModel)aEvent.getSource();

        // With several rows selected the comment of the lowest index is shown; -1 means no
        // selection and clears the text.
        int mSelectedRow = mSelectionModel.getMinSelectionIndex();

        String mComments = "";

        if (mSelectedRow >= 0) {
          IBF_ContactItem mItem = contactList.getContactByIndex(mSelectedRow);
          if (mItem != null) {
            mComments = mItem.getContactComment();
          }
        }

        setCommentText(mComments);
      }
    }
  }

  /**
   * Key listener for table.
   */
  private class TableKeyListener extends KeyAdapter {
    /**
     * Invoked when a key is pressed.
     */
    public void keyPressed(KeyEvent event) {
      //  get key being pressed
      int keyCode = event.getKeyCode();

      //  check for escape key
      if (keyCode == KeyEvent.VK_ESCAPE) {
        processAppDialogAction("ActionClose", null);

        //  check for enter key
      } else if (keyCode == KeyEvent.VK_ENTER) {
        // Enter does the same as a double click: select in select mode, edit otherwise.
        if (includeSelectAbility) {
          processAppDialogAction("ActionSelect", null);
        } else {
          processAppDialogAction("ActionEdit", null);
        }
      }
    }
  }
}
