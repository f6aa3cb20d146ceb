package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CalcItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CalcManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog used to manage the calculations list of the current template.
 */
public class IBF_DialogCalcManager extends IBF_Dialog
{
   // Class level constants
   private static final String DIALOG_TITLE = "Calculation Manager Dialog";
   private static final String HEADER_TITLE = "Calculation Manager";
   private static final String CAPTION_LIST = "Calculation List";
   private static final String CAPTION_DESC = "Selected Calculation Description";
   private static final String ACTION_DUPLICATE_CALC = "ActionDuplicateCalc";
   private static final String ACTION_DONE_CALC = "ActionDoneCalc";
   private static final String CAPTION_DUPLICATE_CALC = "Duplicate...";
   private static final String CAPTION_DONE_CALC = "Done";
   private static final int TABLE_ROW_COUNT = 12;
   private static final int TABLE_WIDTH = 60;
   private static final int DESCRIPTION_ROWS = 8;
   private static final int BUTTON_WIDTH = 135;

   // Instance variables
   private IBF_UtilProperties guiProperties = IBF_Util.getGUIProperties();
   private boolean changeStatus;
   private IBF_CalcManager calcManager = IBF_CalcManager.getInstance();
   private IBF_Table tableList;
   private ListTableModel tableModelList;
   private IBF_ScrollPane tableScrollArea;
   private IBF_TextArea descTextArea;
   private IBF_Button buttonAddCalc;
   private IBF_Button buttonEditCalc;
   private IBF_Button buttonDeleteCalc;
   private IBF_Button buttonDuplicateCalc;
   private IBF_Button buttonDone;
   private IBF_Label statusLabel;


   /**
	 * Constructor
	 */
   public IBF_DialogCalcManager(IBF_Main aAppFrame)
   {
      super(aAppFrame, DIALOG_TITLE);

      // Get ready to work
      calcManager.sortCalcName();
      // Stays false until an add, edit, duplicate or delete is confirmed; callers read it through
      // getChangeStatus.
      changeStatus = false;

      // Lets set the cancel action
      setCancelAction(ACTION_DONE_CALC);
   }


   /**
    * Used to show the dialog and allow users to manage the calculations list.
    */
   public void showAppDialog()
   {
      IBF_DialogTitlePanel mTitlePanel;
      MainPanel mMainPanel;

      // Create the different panels
      mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE);
      mMainPanel = new MainPanel();

      // Add the different panels
      Container mContentPane = getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx        = 0;
      mConstraints.gridy        = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth    = 1;
      mConstraints.gridheight   = 1;
      mConstraints.anchor       = GridBagConstraints.NORTHWEST;
      mConstraints.fill         = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx      = 1.0;
      mConstraints.insets       = new Insets(0,0,0,0);
      mContentPane.add(mTitlePanel,   mConstraints);
      mConstraints.fill         = GridBagConstraints.BOTH;
      mConstraints.weighty      = 1.0;
      mConstraints.insets       = new Insets(-2,0,0,0);
      mContentPane.add(mMainPanel,   mConstraints);
      mConstraints.weighty      = 0.0;
      mConstraints.fill         = GridBagConstraints.HORIZONTAL;
      mConstraints.insets       = new Insets(0,10,0,10);
      // Must be built before the button panel is added to the content pane, and before the initial
      // focus below is set.
      buildStartupButtonPanel();
      mContentPane.add(getButtonPanel(), mConstraints);

      // Add the listeners
      this.addComponentListener(new DialogListener());

      // Set initial focus
      setStatusOfTableRelatedComponents();
      if (calcManager.getCalcItemCount() > 0)
      {
         setInitialComponent(tableList);
         // With items present, the first row starts selected so that Edit, Delete and Duplicate
         // have a target.
         tableList.setRowSelectionInterval(0,0);
      }
      else
      {
         setInitialComponent(buttonAddCalc);
      }

      // Size dialog and center
      pack();
      // The packed size becomes the minimum, so resizing can only enlarge the dialog.
      setMinimumDialogSize(getSize());
      setResizable(true);
      IBF_UtilGUI.centerContainerToScreen(this);

      // Show the dialog
      setVisible(true);
   }


   /**
 * Returns an indicator of whether any changes were made within the dialog.
 *
 * @return    Indicator of whether the calculations list was changed.
 */
public boolean getChangeStatus()
   {
      return changeStatus;
   }


   /**
* Creates the buttonPanel used to display the Done button
* used to exit from the dialog.
*/
protected void buildStartupButtonPanel()
{
  IBF_Panel mButtonPanel;
  int mButtonSpacing;
  int mButtonPanelHeight;

  // Get the properties
  mButtonPanel = getButtonPanel();
  mButtonSpacing = guiProperties.getInt("button_spacing");
  mButtonPanelHeight = guiProperties.getInt("button_panel_height");


  // Add glue for the left side
  mButtonPanel.add(Box.createGlue());

  // Create and add the done button
  IBF_DialogAction mAction = new IBF_DialogAction("Done", ACTION_DONE_CALC);
  buttonDone = new IBF_Button(mAction);
  buttonDone.setMnemonic('N');
  IBF_UtilGUI.setComponentWidth(buttonDone, 90);
  getButtonPanel().add(buttonDone);

  // Add a little space in the button panel
  mButtonPanel.add(Box.createHorizontalStrut(1));

  // Set the dimensions of the button panel
  mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
  mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
}


   /**
 * Processes local user events.
 *
 * @param   aActionID Action ID string of the current action.
 * @param   aEvent    System information about the action that took place.
 * @return True if the action was process successfully, false if not processed.
 */
protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
   {
      boolean mActionFound;

      // Start with the defaults
      mActionFound = super.processAppDialogAction(aActionID, aEvent);

      // Process the action if we did not find it
      if (!mActionFound)
      {
         // We can detect the action here and call the appropriate method
         if (aActionID.equalsIgnoreCase("ActionAdd"))
         {
            doAddCalc();
            mActionFound = true;
         }
         else if (aActionID.equalsIgnoreCase("ActionEdit"))
         {
            doEditCalc();
            mActionFound = true;
         }
         else if (aActionID.equalsIgnoreCase("ActionDelete"))
         {
            doDeleteCalc();
            mActionFound = true;
         }
         else if (aActionID.equalsIgnoreCase(ACTION_DUPLICATE_CALC))
         {
            doDuplicateCalc();
            mActionFound = true;
         }
         else if (aActionID.equalsIgnoreCase(ACTION_DONE_CALC) ||
                  aActionID.equalsIgnoreCase("ActionClose"))
         {
            setVisible(false);
            mActionFound = true;
         }
      }

      // Return the results
      return mActionFound;
   }


   /**
    * Sets the status of all of the components based on the selected "values"
    * for the field/s.
    */
   private void setStatusOfTableRelatedComponents()
   {
      // Set the maintenance buttons
      boolean mItemsExists = tableModelList.getRowCount() > 0;
      tableList.setEnabled(mItemsExists);
      descTextArea.setEnabled(mItemsExists);
      buttonEditCalc.setEnabled(mItemsExists);
      buttonDeleteCalc.setEnabled(mItemsExists);
      buttonDuplicateCalc.setEnabled(mItemsExists);
      // With an empty list, focus moves to Add and the description is cleared, since no row can be
      // selected.
      if (!mItemsExists)
      {
         buttonAddCalc.requestFocusInWindow();
         setDescriptionText();
      }

      // Update the status label
      updateStatus();
   }


   /**
    * Updates the status label with the number of calculations in the list.
    */
   private void updateStatus()
   {
      String mItemText;
      int mItemCount;

      // Update the status label
      mItemCount = tableModelList.getRowCount();
      mItemText = " Calculation";
      // Plural unless the count is exactly 1, so 0 gives "0 Calculations".
      if (mItemCount != 1) mItemText += "s";
      statusLabel.setText(mItemCount + mItemText + " in the list.");
   }


   /**
    * Sets the description field for the calculation item selected in the
    * table. Descriptions are not supported yet, so the field is cleared.
    */
   private void setDescriptionText()
   {
      // Initialize local variables
      String mDescription = "";
      int mSelectedRow = tableList.getSelectedRow();

      descTextArea.setText(mDescription);
      // Keeps the view at the top of the text after it is replaced.
      descTextArea.setCaretPosition(0);
   }


   /**
    * Add a calculation item to the list.
    */
   private void doAddCalc()
   {
      // Initialize local variables
      IBF_CalcItem mCalcItem;
      IBF_DialogCalcItem mDialog;
      IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen)getAppFrame();
      IBF_TemplateItem mTemplateItem = mFrame.getTemplateItem();
      String mTemplateCode = mTemplateItem.getTemplateCode();
      int mNextNumber = calcManager.getNextCalcItemNumber(mTemplateCode);

      // Create a new item and set some defaults
      mCalcItem = new IBF_CalcItem();
      mCalcItem.setCalcItemCode(mTemplateCode, mNextNumber);
      mCalcItem.setActiveStatus(true);

      // Display the calculation dialog in add mode
      mDialog = new IBF_DialogCalcItem(getAppFrame(), 0, mCalcItem);
      mDialog.showAppDialog();

      // Recalculate everything if the user clicked OK
      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
      {
         changeStatus = true;
         // The list is kept sorted by name, so a new item's row is only known after re-sorting; it
         // is then found by its code.
         calcManager.addCalcItem(mCalcItem);
         calcManager.sortCalcName();
         // Called before the table is refreshed so that the buttons are enabled when the first
         // item is added to an empty list.
         setStatusOfTableRelatedComponents();
         int mNewRowPosition = calcManager.getCalcItemIndex(mCalcItem.getCalcItemCode());
         // A full data change is fired because the re-sort can move every row, not just insert
         // one.
         tableModelList.fireTableDataChanged();
         tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
         Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
         tableList.scrollRectToVisible(rect);
      }

      // Dispose of the dialog
      mDialog.dispose();
   }


   /**
    * Edit the selected calculations item.
    */
   private void doEditCalc()
   {
      // Initialize local variables
      IBF_CalcItem mCalcItem;
      String mOldCalcName;
      IBF_DialogCalcItem mDialog;
      int mNewRowPosition;

      // Get the selected calculation item
      mCalcItem = calcManager.getCalcItem(tableList.getSelectedRow());
      mOldCalcName = mCalcItem.getCalcItemName();

      // Display the calculation dialog in edit mode
      mDialog = new IBF_DialogCalcItem(getAppFrame(), 1, mCalcItem);
      mDialog.showAppDialog();

      // Recalculate everything if the user clicked OK
      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") && mDialog.getChangeStatus())
      {
         changeStatus = true;
         // Only a name change can change the sort order; otherwise just the name cell of the same
         // row is repainted. The comparison ignores case, so a change in case alone does not
         // re-sort.
         if (!mCalcItem.getCalcItemName().equalsIgnoreCase(mOldCalcName))
         {
            calcManager.sortCalcName();
            mNewRowPosition = calcManager.getCalcItemIndex(mCalcItem.getCalcItemCode());
            tableModelList.fireTableDataChanged();
            tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);
         }
         else
         {
            tableModelList.fireTableCellUpdated(tableList.getSelectedRow(), 0);
         }
      }

      // Dispose of the dialog
      mDialog.dispose();
   }


   /**
    * Delete the currently selected calculation.
    */
   private void doDeleteCalc()
   {
      // Initialize local variables
      IBF_CalcItem mCalcItem;
      int mDeletedRowPosition;
      int mNewRowPosition;
      String mDeleteMessage;
      IBF_DialogMessage mDialog;

      // Get the selected calculation item
      mCalcItem = calcManager.getCalcItem(tableList.getSelectedRow());

      // Display the delete confirmation dialog
      mDeleteMessage = "Delete calculation '";
      mDeleteMessage += mCalcItem.getCalcItemName();
      mDeleteMessage += "' .\n\nDo you want to continue?\n";
      // The confirmation dialog is answered through ActionYes, checked below.
      mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
      mDialog.showAppDialog();

      // Delete the calculation if user clicked yes
      if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
      {
         changeStatus = true;
         mDeletedRowPosition = tableList.getSelectedRow();
         // The selection moves to the row that slides into the deleted row's place, or one row up
         // when the deleted row was the last. When the only row is deleted this gives -1, which is
         // why the selection below is guarded by the remaining count.
         if (mDeletedRowPosition == calcManager.getCalcItemCount()-1)
         {
            // This is the last row
            mNewRowPosition = mDeletedRowPosition - 1;
         }
         else
         {
            mNewRowPosition = mDeletedRowPosition;
         }

         // The row must be removed from the manager before the table is told, because the model
         // reads its row count straight from the manager.
         calcManager.deleteCalcItem(mCalcItem.getCalcItemCode());
         tableModelList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);
         // After deleting the only calculation there is no row left to select.
         if (calcManager.getCalcItemCount() > 0)
         {
            tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
            tableList.scrollRectToVisible(rect);
         }
         // Run after the deletion so the buttons and the status count reflect the new row count,
         // which disables them when the list becomes empty.
         setStatusOfTableRelatedComponents();
      }

      // Dispose of the dialog
      mDialog.dispose();
   }


   /**
    * Duplicate an existing calculation item.
    */
   private void doDuplicateCalc()
   {
      // Initialize local variables
      IBF_CalcItem mCalcItem, mSelectedCalcItem;
      IBF_DialogCalcItem mDialog;
      IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen)getAppFrame();
      IBF_TemplateItem mTemplateItem = mFrame.getTemplateItem();
      String mTemplateCode = mTemplateItem.getTemplateCode();
      mSelectedCalcItem = calcManager.getCalcItem(tableList.getSelectedRow());
      // The next number is taken from the template code so that the copy does not reuse the
      // original's code.
      int mNextNumber = calcManager.getNextCalcItemNumber(mTemplateCode);

      // Create a new item and set some defaults
      mCalcItem = (IBF_CalcItem)mSelectedCalcItem.clone();
      mCalcItem.setCalcItemCode(mTemplateCode, mNextNumber);
      mCalcItem.setCalcItemName("");
      mCalcItem.setActiveStatus(true);

      // Display the calculation dialog in duplicate mode
      mDialog = new IBF_DialogCalcItem(getAppFrame(), 2, mCalcItem);
      mDialog.showAppDialog();

      // Add the new item if the user clicked OK
      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
      {
         changeStatus = true;
         calcManager.addCalcItem(mCalcItem);
         // Handled as in an add: re-sort, then find the copy's row by its code.
         calcManager.sortCalcName();
         setStatusOfTableRelatedComponents();
         int mNewRowPosition = calcManager.getCalcItemIndex(mCalcItem.getCalcItemCode());
         tableModelList.fireTableDataChanged();
         tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
         Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
         tableList.scrollRectToVisible(rect);
      }

      // Dispose of the dialog
      mDialog.dispose();
   }


   /**
    * Returns a formatted html string of the hint text for this dialog's
    * question panel.
    *
    * @return The html hint text for this dialog's question panel.
    */
   private String getDialogHint()
   {
      String mHTML;

      mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML += "<h3>Calculation Manager</h3>";
      mHTML += "<p>This dialog provides options for managing the calculations ";
      mHTML += "list.  The calculations list contains...</p>";
      mHTML += "<p><u>Note:</u> Calculation description text is not supported within the ";
      mHTML += "current implementation. It will be added once support is added for maintaining ";
      mHTML += "designer documentation outside of the template file.</p><br>";
      mHTML += "</body></html>";

      return mHTML;
   }


   /**
    * Provides the main panel holding the calculations table, its buttons and
    * the description of the selected calculation.
    */
   public class MainPanel extends IBF_Panel
   {
      /**
       * Default constructor
       */
      public MainPanel()
      {
         // Initialize local variables
         IBF_QuestionText mTableHeaderPanel;
         TableButtonPanel mTableButtonPanel;
         IBF_QuestionTextArea mDescriptionPanel;

         // Get ready to work
         setBorder(BorderFactory.createEtchedBorder());

         // Create the objects
         mTableHeaderPanel = new IBF_QuestionText(CAPTION_LIST, BorderFactory.createEtchedBorder(),
                                                  false, false, true);
         mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
         mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         mTableHeaderPanel.setHintText(getDialogHint());
         mTableButtonPanel = new TableButtonPanel();
         mDescriptionPanel = new IBF_QuestionTextArea(CAPTION_DESC, BorderFactory.createEtchedBorder());
         descTextArea = mDescriptionPanel.getFieldMemo();
         descTextArea.setReadOnly(true);
         descTextArea.setRows(DESCRIPTION_ROWS);

         // Add the objects
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx        = 0;
         mConstraints.gridy        = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth    = 1;
         mConstraints.gridheight   = 1;
         mConstraints.anchor       = GridBagConstraints.NORTHWEST;
         mConstraints.weightx      = 1.0;
         mConstraints.fill         = GridBagConstraints.HORIZONTAL;
         mConstraints.insets       = new Insets(10,10,0,10);
         add(mTableHeaderPanel, mConstraints);
         mConstraints.weighty      = 1.0;
         mConstraints.fill         = GridBagConstraints.BOTH;
         // The -2 top inset overlaps the borders of adjacent panels so that they do not show a
         // double line.
         mConstraints.insets       = new Insets(-2,10,0,10);
         add(mTableButtonPanel, mConstraints);
         mConstraints.weighty      = 0.0;
         mConstraints.fill         = GridBagConstraints.HORIZONTAL;
         mConstraints.insets       = new Insets(-2,10,10,10);
         add(mDescriptionPanel, mConstraints);
      }
   }


   /**
    * Class used to construct the panel used to contain the calculations table
    * and its buttons.
    */
   public class TableButtonPanel extends IBF_Panel
   {
      /**
       * Constructor method of IBF_DialogCalcManager.TableButtonPanel class.
       *
       * This class is used to construct the panel used to contain the calculations table.
       */
      public TableButtonPanel()
      {
         // Create display fields
         TablePanel mTablePanel = new TablePanel();
         ButtonPanel mButtonPanel = new ButtonPanel();

         // Set layout manager and add items
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx        = GridBagConstraints.RELATIVE;
         mConstraints.gridy        = 0;
         mConstraints.gridwidth    = 1;
         mConstraints.gridheight   = 1;
         mConstraints.anchor       = GridBagConstraints.NORTHWEST;
         mConstraints.weightx      = 1.0;
         mConstraints.weighty      = 1.0;
         mConstraints.fill         = GridBagConstraints.BOTH;
         add(mTablePanel, mConstraints);
         mConstraints.weightx      = 0.0;
         mConstraints.fill         = GridBagConstraints.VERTICAL;
         // The -2 left inset overlaps the table's border with the button panel's border.
         mConstraints.insets       = new Insets(0,-2,0,0);
         add(mButtonPanel, mConstraints);
      }
   }


   /**
    * Class used to construct the panel used to hold the calculations list table.
    */
   private class TablePanel extends JPanel
   {
      /**
       * Constructor method of IBF_DialogCalcManager.TablePanel class.
       *
       * This class is used to construct the panel used to hold the calculations list table.
       */
      public TablePanel()
      {
         // Initialize local variables
         ListSelectionModel mSelectionModel;
         IBF_Panel mStatusPanel;

         // Create the table scroll pane
         tableScrollArea = new IBF_ScrollPane();
         // The vertical scroll bar is always shown so its width is constant, which sizeColumns
         // subtracts from the last column.
         tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
         tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

         // Set default table column widths
         tableModelList = new ListTableModel();
         tableList = new IBF_Table();
         tableList.setModel(tableModelList);
         tableScrollArea.setViewportView(tableList);
         // Column widths are set after the table is in the scroll area because they depend on the
         // scroll area's width.
         tableModelList.sizeColumns(tableList);

         // Add the selection listener to the table
         mSelectionModel = tableList.getSelectionModel();
         mSelectionModel.addListSelectionListener( new TableListSelectionListener() );

         // Set the row colors
         tableList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));

         // Add a mouse listener to the table to listen for double clicks
         tableList.addMouseListener(new TableMouseListener());

         // Add a key listener to the table
         tableList.addKeyListener(new TableKeyListener());

         // Set the table dimensions
         IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(true, TABLE_ROW_COUNT));
         IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);
         tableScrollArea.setViewportView(tableList);

         // Create the status panel
         mStatusPanel = new IBF_Panel();
         mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
         statusLabel = new IBF_Label(" ");
         mStatusPanel.add(statusLabel);

         // Add the components
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx        = 0;
         mConstraints.gridy        = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth    = 1;
         mConstraints.gridheight   = 1;
         mConstraints.weightx      = 1.0;
         mConstraints.weighty      = 1.0;
         mConstraints.anchor       = GridBagConstraints.WEST;
         mConstraints.fill         = GridBagConstraints.BOTH;
         mConstraints.insets       = new Insets(0,0,0,0);
         add(tableScrollArea, mConstraints);
         mConstraints.weighty      = 0.0;
         mConstraints.fill         = GridBagConstraints.HORIZONTAL;
         mConstraints.insets       = new Insets(-2,0,0,0);
         add(mStatusPanel, mConstraints);
      }
   }


   /**
    * Class used to construct the panel used to display table manipulation buttons.
    */
   public class ButtonPanel extends IBF_Panel
   {
      /**
       * Constructor method of IBF_DialogCalcManager.ButtonPanel class.
       *
       * This class is used to construct the panel used to display table manipulation buttons.
       */
      public ButtonPanel()
      {
         setBorder(BorderFactory.createEtchedBorder());
         String mImageLocation = guiProperties.getFileLocation("images");
         int mButtonSpacing = guiProperties.getInt("button_spacing");
         int mButtonMargin = guiProperties.getInt("button_margin");
         Color mSeparatorColor = guiProperties.getColor("line_separator");

         // Add the add button
         IBF_DialogAction mAction = new IBF_DialogAction("Add...", "ActionAdd");
         buttonAddCalc = new IBF_Button(mAction);
         buttonAddCalc.setMnemonic('A');
         IBF_UtilGUI.setComponentWidth(buttonAddCalc, BUTTON_WIDTH);

         // Create the objects for the edit button
         mAction = new IBF_DialogAction("Edit...", "ActionEdit");
         buttonEditCalc = new IBF_Button(mAction);
         buttonEditCalc.setMnemonic('E');
         IBF_UtilGUI.setComponentWidth(buttonEditCalc, BUTTON_WIDTH);

         // Create the objects for the delete button
         mAction = new IBF_DialogAction("Delete", "ActionDelete");
         buttonDeleteCalc = new IBF_Button(mAction);
         buttonDeleteCalc.setMnemonic('D');
         IBF_UtilGUI.setComponentWidth(buttonDeleteCalc, BUTTON_WIDTH);

         // Create the objects for the duplicate button
         mAction = new IBF_DialogAction("Duplicate...", ACTION_DUPLICATE_CALC);
         buttonDuplicateCalc = new IBF_Button(mAction);
         buttonDuplicateCalc.setMnemonic('U');
         IBF_UtilGUI.setComponentWidth(buttonDuplicateCalc, BUTTON_WIDTH);

         // Add the components
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx      = 0;
         mConstraints.gridy      = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth  = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor     = GridBagConstraints.CENTER;
         mConstraints.insets     = new Insets(0,10,0,10);
         // Outer gaps use button_margin and gaps between buttons use button_spacing; Duplicate
         // sits below a separator, apart from the other buttons.
         add(Box.createVerticalStrut(mButtonMargin), mConstraints);
         add(buttonAddCalc, mConstraints);
         add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
         add(buttonEditCalc, mConstraints);
         add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
         add(buttonDeleteCalc, mConstraints);
         add(Box.createVerticalStrut(mButtonMargin), mConstraints);
         JSeparator mSeparator1 = new JSeparator();
         mSeparator1.setForeground(mSeparatorColor);
         IBF_UtilGUI.setComponentWidth(mSeparator1, BUTTON_WIDTH);
         add(mSeparator1, mConstraints);
         add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
         add(buttonDuplicateCalc, mConstraints);
         add(Box.createVerticalStrut(mButtonMargin), mConstraints);
         // A fill panel takes the leftover height so the buttons stay grouped at the top.
         add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
      }
   }


   /**
    * Class used to provide a table model for the calculations list in the template.
    */
   private class ListTableModel extends AbstractTableModel
   {
      // Instance variables
      private String columnNames[] = {"Active", "Calculation Name"};
      /**
       * Holds widths, in characters, for every column except the last; sizeColumns reads it only
       * for indexes below the last column, so it needs one entry per column minus one.
       */
      private int columnTextWidths[] = {5};


      /**
       * Determines the number of rows in the dialog table.
       *
       * @return The number of rows in the table.
       */
      public int getRowCount()
      {
         return calcManager.getCalcItemCount();
      }


      /**
       * Determines the number of columns in the calcuations table.
       *
       * @return The number of columns in the table.
       */
      public int getColumnCount()
      {
         return columnNames.length;
      }


      /**
       * Determines the name of the column represented by the specified index.
       *
       * @return Name of the column.
       */
      public String getColumnName(int aColumnIndex)
      {
         return columnNames[aColumnIndex];
      }


      /**
       * Determines the class of columns in the list table.
       *
       * @return The class type of of the table objects.
       */
      public Class getColumnClass(int aColumnIndex)
      {
         // Initialize local variables
         Class mColumnClass;

         // See what type of field
         if (aColumnIndex == 0)
         {
            // Column 0 reports Boolean so the table can render the active flag as a check box;
            // every other column is a String.
            mColumnClass = Boolean.TRUE.getClass();
         }
         else
         {
            mColumnClass = "".getClass();
         }

         // Return the class type
         return(mColumnClass);
      }


      /**
       * Sets the table column widths based on the current table width.
       *
       * @param aTable Reference to the JTable object to be sized.
       */
      public void sizeColumns(JTable aTable)
      {
         // Initialize local variables
         int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
         int mColumnWidth = 0;
         int mCombinedColumnWidth = 0;
         TableColumn mColumn;

         TableColumnModel mTableColumnModel = aTable.getColumnModel();

         // Size the columns based on the number of columns
         for (int i = 0; i < getColumnCount(); i++)
         {
            mColumn = mTableColumnModel.getColumn(i);
            if (i == getColumnCount()-1)
            {
               // The last column takes whatever width is left: the scroll area width minus the
               // fixed columns, the vertical scroll bar and one pixel per column. For example, a
               // 500 pixel scroll area, a 7 pixel character width (Active = 5 chars = 35), a 17
               // pixel scroll bar and 2 columns give 500 - 35 - 17 - 2 = 446. Before the dialog is
               // laid out the scroll area width is 0, so this can be negative until the first
               // resize event sizes it again.
               mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth - tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
            }
            else
            {
               mColumnWidth = mStdCharWidth * columnTextWidths[i];
               mCombinedColumnWidth += mColumnWidth;
            }
            mColumn.setPreferredWidth(mColumnWidth);
         }
      }

      /**
       * Determines the object at the specified row/column location in the dialog table.
       *
       * @param aRowIndex    Row location of the object in the dialog table.
       * @param aColumnIndex Column location of the object in the dialog table.
       * @return The object located at the specifed row and column location.
       */
      public Object getValueAt(int aRowIndex, int aColumnIndex)
      {
         // Initialize local variables
         Object mValue;
         IBF_CalcItem mCalcItem;

         // Get reference to the calculation item
         mCalcItem = calcManager.getCalcItem(aRowIndex);
         if (aColumnIndex == 0)
         {
            if (mCalcItem.getActiveStatus())
            {
               mValue = Boolean.TRUE;
            }
            else
            {
               mValue = Boolean.FALSE;
            }
         }
         else
         {
            mValue = mCalcItem.getCalcItemName();
         }

         return mValue;
      }
   }


   /**
    * Class used to listen in on changes to the calculations list table. Specifically
    * we use this to determine when the selection has changed so that we can
    * update the description field.
    */
   private class TableListSelectionListener implements ListSelectionListener
   {
      /**
       * Called when the table selection changes.
       *
       * @param aEvent System information about the action that took place.
       */
      public void valueChanged(ListSelectionEvent aEvent)
      {
         // Initialize local variables
         ListSelectionModel mSelectionModel;
         int mIndexSelected;

         // Intermediate events while a selection is still being dragged are skipped.
         if (!aEvent.getValueIsAdjusting())
         {
            // Get the selected index
            mSelectionModel = (ListSelectionModel)aEvent.getSource();
            mIndexSelected = mSelectionModel.getMinSelectionIndex();

            // Set the new text description of the calculation
            setDescriptionText();
         }
      }
   }


   /**
    * Class used to listen in on mouse events that happen in the list table.
    * We use this to trap for double clicks in the list table.
    */
   private class TableMouseListener extends MouseAdapter
   {
      /**
       * Handles the case of a mouse click.
       *
       * @param evt System information about the event that took place.
       */
      public void mouseClicked(MouseEvent evt)
      {
         // Trap for double clicks
         if (evt.getClickCount() == 2)
         {
            // Initialize local variables
            int mRowIndex, mColumnIndex;
            Point mPoint = evt.getPoint();

            // Make sure we're on one of the rows
            mRowIndex = tableList.rowAtPoint(mPoint);
            mColumnIndex = tableList.columnAtPoint(mPoint);
            // rowAtPoint returns -1 below the last row, so a double click on empty space does not
            // start an edit.
            if (mRowIndex >= 0)
            {
               processAppDialogAction("ActionEdit", null);
            }
         }
      }
   }


   /**
    * Class used to listen in on changes to the calcuations list table. Specifically
    * we use this to determine when the enter key or escape is pressed while
    * on the table.
    */
   private class TableKeyListener extends KeyAdapter
   {
      /**
       * Called when a key is pressed the calculations list.
       *
       * @param event System information about the key that was pressed.
       */
      public void keyPressed(KeyEvent event)
      {
         // Initialize variables
         int keyCode = event.getKeyCode();

         // See if we want to process the key here
         if (keyCode == KeyEvent.VK_ESCAPE)
         {
            // Close the dialog
            processAppDialogAction(ACTION_DONE_CALC, null);
         }
         else if (keyCode == KeyEvent.VK_ENTER)
         {
            // Edit the selected calculation
            processAppDialogAction("ActionEdit", null);
         }
      }
   }


   /**
    * Private inner class for listening to dialog resize.
    */
   private class DialogListener extends ComponentAdapter
   {
      public void componentResized(ComponentEvent evt)
      {
         // Columns are sized from the scroll area's current pixel width, so they must be
         // recomputed whenever the dialog size changes.
         tableModelList.sizeColumns(tableList);
      }
   }

}
