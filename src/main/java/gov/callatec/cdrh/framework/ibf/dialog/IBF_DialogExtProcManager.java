/*
 * Shows the shared list of external process items in a one-column table sorted by name, with Add,
 * Edit and Delete buttons beside it, a read-only description area below and a Done button at the
 * bottom. The constructor takes the singleton manager and sorts it; showAppDialog then builds the
 * nested panels, whose constructors assign the table, model, description area and button fields,
 * and only after that are those fields enabled, selected or focused. Every button, double-click
 * and key goes through processAppDialogAction, which hands Add, Edit and Delete to doAdd, doEdit
 * and doDelete. Each of these changes the manager first, then notifies the table model, which
 * reads rows straight from the manager, and then reselects and scrolls to the affected row.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcManager;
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog over the external process list; getChangeStatus reports whether any confirmed add,
 * accepted edit or confirmed delete happened since the dialog was constructed.
 */
public class IBF_DialogExtProcManager extends IBF_Dialog{


	private static final String DIALOG_TITLE = "External Process Manager Dialog";		//Title of the dialog
	private static final String HEADER_TITLE = "External Process Manager";				//Title for the header
	private static final String CAPTION_LIST = "External Process List";					//Caption for the table
	private static final String CAPTION_DESC = "Selected External Process Description";	//Caption for description panel

	/**
	 * Number of rows the scroll pane's height is sized for through getHeightForRows; any further
	 * items scroll.
	 */
	private static final int TABLE_ROW_COUNT = 12;		//Size of table
	/**
	 * Passed to IBF_UtilGUI.setComponentTextWidth to set the scroll pane's width from a
	 * text-column count.
	 */
	private static final int TABLE_WIDTH = 50;			//Page columns width
	
	private static final int DESCRIPTION_ROWS = 8;		//Description area number of rows

	/**
	 * Shared width for the Add, Edit and Delete buttons so the button column lines up.
	 */
	private static final int BUTTON_WIDTH = 135;		//Button width

	/**
	 * Used both as the Done button's action ID and as the cancel action set in the constructor;
	 * processAppDialogAction matches it ignoring case and hides the dialog.
	 */
	private static final String ACTION_DONE = "ActionDone";
	private static final String CAPTION_DONE = "Done";

	/**
	 * Singleton list that the table model reads by index, so any add, delete or resort must be
	 * followed by a table-model fire call before rows are selected.
	 */
	private IBF_ExtProcManager extProcManager;			//Object that manages external processes

	/**
	 * Set to true only in doAdd, doEdit and doDelete after the user confirms; nothing in this
	 * class sets it back to false.
	 */
	private boolean changeStatus; 						//True if change made

	protected IBF_UtilProperties guiProperties;				//Properties for this dialog

	/**
	 * Assigned in the TablePanel constructor, so it is null until showAppDialog has built the
	 * panels.
	 */
	private IBF_Table tableList;						//Table object
	private ListTableModel tableModelList;				//Table model object
	private IBF_ScrollPane tableScrollArea;				//Scroll pane that holds the table
	/**
	 * Taken from the MainPanel description question's memo field and made read-only there.
	 */
	private IBF_TextArea descTextArea;					//Description text area

	/**
	 * Assigned in TablePanel; its text is rewritten by updateStatus after every change in item
	 * count.
	 */
	private IBF_Label statusLabel;						//Status label

	protected IBF_Button buttonDone;
	private IBF_Button buttonAddExtProc;				//Button for adding an external process
	private IBF_Button buttonEditExtProc;				//Button for editing selected external process
	private IBF_Button buttonDeleteExtProc;				//Button for deleting selected external process


	/**
	 * Sorting here means the table shows names in order on first display, before any add or edit
	 * resorts it.
	 */
	public IBF_DialogExtProcManager(IBF_Main aAppFrame){
		super(aAppFrame, DIALOG_TITLE);

		guiProperties = IBF_Util.getGUIProperties();

		extProcManager = IBF_ExtProcManager.getInstance();
		//..sort list
		extProcManager.sortExtProcName();

		changeStatus = false;		//..no changes have been made at this point

		// Registers the Done action as the dialog's cancel action so the cancel path and the Done
		// button both end in the same hide step.
		setCancelAction(ACTION_DONE);

	}

	/**
	 * Builds the whole dialog and shows it. The MainPanel must be built before
	 * setStatusOfTableRelatedComponents, because the inner panel constructors assign the table,
	 * model, description area and button fields that it uses.
	 */
	public void showAppDialog(){

		TitlePanel mTitlePanel = new TitlePanel(HEADER_TITLE);
		MainPanel mMainPanel = new MainPanel();

		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		// RELATIVE rows stack each added component under the previous one in a single column.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0,0,0,0);
		mContentPane.add(mTitlePanel, mConstraints);
		mConstraints.fill = GridBagConstraints.BOTH;
		// Only the main panel gets vertical weight, so it takes all extra height when the dialog
		// grows while the title and button rows keep their heights.
		mConstraints.weighty = 1;
		// The -2 top inset pulls the main panel up over the title panel's border so the two etched
		// borders meet.
		mConstraints.insets = new Insets(-2,0,0,0);
		mContentPane.add(mMainPanel, mConstraints);
		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The button row is inset 10 pixels on each side and keeps weighty 0, so it stays at its
		// fixed height.
		mConstraints.insets = new Insets(0,10,0,10);

		
		//Create the button panel
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);

		// Recomputes the column width on every resize, because the width depends on the scroll
		// pane's current size.
		addComponentListener(new DialogListener());
	
		setStatusOfTableRelatedComponents();

		// Selecting row 0 fires the selection listener, which refreshes the description; with an
		// empty list the focus starts on the Add button instead.
		if (extProcManager.getExtProcItemCount() > 0){
			setInitialComponent(tableList);
			tableList.setRowSelectionInterval(0,0);
		}else
			setInitialComponent(buttonAddExtProc);
		

		pack();
		// The packed size becomes the minimum, so the user can enlarge the dialog but not shrink
		// it below its laid-out size.
		setMinimumDialogSize(getSize());
		setResizable(true);
		
		IBF_UtilGUI.centerContainerToScreen(this);

		setVisible(true);
		
	}


	/**
	 * True once any add, edit or delete has been accepted while this dialog existed.
	 */
	public boolean getChangeStatus(){
		return changeStatus;
	}


	//=====================================================================================
	//PRIVATE METHODS
	//=====================================================================================


	protected void buildStartupButtonPanel(){

		// Fills the inherited bottom button panel with the Done button, right-aligned, at a fixed
		// height read from the GUI properties.
		IBF_Panel mButtonPanel = getButtonPanel();

		int mButtonSpacing = guiProperties.getInt("button_spacing");
		int mButtonPanelHeight = guiProperties.getInt("button_panel_height");
		
		// The glue takes up all spare width to the left of Done, which pushes the button to the
		// right edge.
		mButtonPanel.add(Box.createGlue());

		addDoneButton();
		
		//..Insets for all buttons
		mButtonPanel.add(Box.createHorizontalStrut(1));

		// A preferred width of 0 leaves the width to the content pane's horizontal fill; the
		// height comes from the button_panel_height property, and setting the minimum to the same
		// size keeps the row from collapsing.
		mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}


	protected void addDoneButton(){
		
		// Uses ACTION_DONE, so clicking it reaches the Done branch of processAppDialogAction.
		IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_DONE, ACTION_DONE);
		buttonDone = new IBF_Button(mAction);
		buttonDone.setMnemonic('N');
		IBF_UtilGUI.setComponentWidth(buttonDone, 90);
		
		getButtonPanel().add(buttonDone);
	}

	/**
	 * Gives the base dialog the first chance at every action ID; only IDs it does not handle are
	 * matched here, ignoring case. Done and Close both only hide the dialog. The mouse and key
	 * listeners also call this directly with a null event. Returns whether any handler took the
	 * ID.
	 */
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent){

		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		if(!mActionFound){
			if (aActionID.equalsIgnoreCase("ActionAdd")){			//..ADD
				doAdd();
				mActionFound = true;
			}else if (aActionID.equalsIgnoreCase("ActionEdit")){	//..EDIT
				doEdit();
				mActionFound = true;
			}else if (aActionID.equalsIgnoreCase("ActionDelete")){	//..DELETE
				doDelete();
				mActionFound = true;
			}else if (aActionID.equalsIgnoreCase("ActionDone") ||	//..DONE or CLOSE
					aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			}
		}


		return mActionFound;
	}


	//====================================================================================
	//Disable buttons related to table if no external process items are shown
	//====================================================================================

	private void setStatusOfTableRelatedComponents(){

		// The model's row count is the manager's item count, so this reflects the list after any
		// add or delete.
		boolean mItemsExists = tableModelList.getRowCount() > 0;
		tableList.setEnabled(mItemsExists);
		descTextArea.setEnabled(mItemsExists);
		buttonEditExtProc.setEnabled(mItemsExists);
		buttonDeleteExtProc.setEnabled(mItemsExists);

		// With no rows left there is no selection event to refresh the description, so it is
		// cleared here and focus moves to Add, the only button still usable.
		if (!mItemsExists) {
			buttonAddExtProc.requestFocusInWindow();
			setDescriptionText();
		}

		updateStatus();
	}

	private void updateStatus(){

		int mItemCount = tableModelList.getRowCount();
		String mItemText = " External Process";
		// Worked example: 0 gives "0 External Processes in the list.", 1 gives "1 External Process
		// in the list.", 3 gives "3 External Processes in the list.".
		if (mItemCount != 1) mItemText = mItemText.concat("es");

		this.statusLabel.setText(mItemCount + mItemText + " in the list.");

	}


	//=====================================================================================
	//Description text
	//=====================================================================================

	private void setDescriptionText(){

		// Replaces the description area's text and moves the caret to position 0, so the area
		// shows the text from its top. It runs on each settled selection change and when the list
		// becomes empty.
		String mDescription;

		int mRowIndex = tableList.getSelectedRow();

		mDescription = "";

		descTextArea.setText(mDescription);
		descTextArea.setCaretPosition(0); // Scroll to top

	}

	private void doAdd(){

		IBF_ExtProcItem mExtProcItem;
		int mNextNumber;

		// The cast requires the application frame to be an IBF_MainOutlineScreen; its template
		// code prefixes the code of the new item.
		IBF_MainOutlineScreen mFrame = (IBF_MainOutlineScreen) getAppFrame();
		IBF_TemplateItem mTemplateItem = mFrame.getTemplateItem();
		String mTemplateCode = mTemplateItem.getTemplateCode();

		//..Get next number for new external process item
		mNextNumber = extProcManager.getNextExtProcItemNumber(mTemplateCode);

		//..Create new item
		mExtProcItem = new IBF_ExtProcItem();
		// The new item's code is built from the template code plus the manager's next number for
		// that template, and this code is what later finds the item again after sorting.
		mExtProcItem.setExtProcItemCode(mTemplateCode, mNextNumber);

		IBF_DialogExtProcItem mDialog =
			new IBF_DialogExtProcItem(getAppFrame(), 0, mExtProcItem);
		mDialog.showAppDialog();

		// Nothing is added unless the item dialog ended with ActionOK; on any other ending the new
		// item is discarded.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")){

			changeStatus = true;
			//..add to external process manager
			extProcManager.addExtProcItem(mExtProcItem);

			// Resorting can move the new item anywhere in the list, so its row is looked up by
			// code afterwards rather than assumed to be last.
			extProcManager.sortExtProcName();

			//..Activate appropriate buttons
			setStatusOfTableRelatedComponents();

			//..Highlight new item
			int mNewRowPosition = extProcManager.getExtProcItemIndex(mExtProcItem.getExtProcItemCode());

			// The table must learn the new row count before setRowSelectionInterval, which rejects
			// indexes outside the rows the table currently knows.
			tableModelList.fireTableDataChanged();

			tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			//..Scroll so the selected row is visible
			Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
			tableList.scrollRectToVisible(rect);
		}

		// Disposed on every path, whether the item was accepted or not.
		mDialog.dispose();
	}

	private void doEdit(){

		// The selected row index is used directly as the manager index, which works because the
		// model shows manager items in manager order.
		IBF_ExtProcItem mExtProcItem = extProcManager.getExtProcItem(tableList.getSelectedRow());
		// The name is saved before the dialog runs because the dialog edits the same item object,
		// so comparing afterwards shows whether a rename happened.
		String mOldExtProcName = mExtProcItem.getExtProcItemName();

		IBF_DialogExtProcItem mDialog =
			new IBF_DialogExtProcItem(getAppFrame(), 1, mExtProcItem);
		mDialog.showAppDialog();

		// Requires both OK and a reported change; an OK with no change leaves changeStatus and the
		// table as they were.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") && mDialog.getChangeStatus()){

			changeStatus = true;

			//..If name changes, will need to resort then refocus table modelList
			if (!mExtProcItem.getExtProcItemName().equalsIgnoreCase(mOldExtProcName)){

				// A new name can move the item, so after the resort its row is found again by code
				// and reselected.
				extProcManager.sortExtProcName();

				//..Refocus
				int mNewRowPosition = extProcManager.getExtProcItemIndex(mExtProcItem.getExtProcItemCode());

				tableModelList.fireTableDataChanged();

				tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				//..Scroll so the selected row is visible
				Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
				tableList.scrollRectToVisible(rect);

			//..External process item name did not change, but something else related to item did
			}else{

				// The row order is unchanged, so repainting the single name cell of the selected
				// row is enough.
				tableModelList.fireTableCellUpdated(tableList.getSelectedRow(), 0);
			}

		}

		mDialog.dispose();
	}

	private void doDelete(){

		// The item is read before the confirmation so its name can appear in the message.
		IBF_ExtProcItem mExtProcItem = extProcManager.getExtProcItem(tableList.getSelectedRow());

		String mDeleteMessage = "Delete External Process '" + mExtProcItem.getExtProcItemName() + "' .";
		mDeleteMessage = mDeleteMessage.concat("\n\nDo you want to continue?\n");

		IBF_DialogMessage mDialog =
			new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
		mDialog.showAppDialog();

		// Nothing is removed unless the confirmation dialog ends with ActionYes.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")){

			changeStatus = true;

			int mNewRowPosition;
			int mDeletedRowPosition = tableList.getSelectedRow();
			// The row to select next is worked out before deleting. Example with 5 rows: deleting
			// row 4, the last one, selects row 3; deleting row 2 keeps index 2, which after
			// removal holds the item that was row 3. Deleting the only item gives -1, but then the
			// count check below skips the selection.
			if (mDeletedRowPosition == extProcManager.getExtProcItemCount() - 1)
				mNewRowPosition = mDeletedRowPosition - 1;
			else
				mNewRowPosition = mDeletedRowPosition;

			//..delete from external process manager
			extProcManager.deleteExtProcItem(mExtProcItem.getExtProcItemCode());

			// Fired after the manager removal, so the table's refreshed row count already excludes
			// the item.
			tableModelList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);

			//..Highlight next item down (if there is one)
			if (extProcManager.getExtProcItemCount() > 0){
				tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				//..Scroll so the selected row is visible
				Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
				tableList.scrollRectToVisible(rect);
			}

			//..Activate appropriate buttons
			setStatusOfTableRelatedComponents();

		}

		mDialog.dispose();
	}



	//Get hint text for dialog
	private String getDialogHint(){

		// Builds the HTML hint for the list header: the shared style text from IBF_UtilHTML, a
		// heading and a paragraph.
		String mHTML;

		mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

		mHTML = mHTML + "<h3>External Process Manager</h3>";

		mHTML = mHTML + "<p>This dialog...</p>";

		mHTML = mHTML + "</body></html>";

		return mHTML;
	}


	//=====================================================================================
	//MAIN PANEL
	//=====================================================================================

	public class MainPanel extends IBF_Panel{

		/**
		 * Stacks the list header, the table-and-buttons row and the description question in one
		 * column. Only the middle row has vertical weight, so it takes the extra height. It also
		 * assigns descTextArea, which setStatusOfTableRelatedComponents uses later.
		 */
		public MainPanel(){

			super();
			setBorder(BorderFactory.createEtchedBorder());

			IBF_QuestionText mTableHeaderPanel =
				new IBF_QuestionText(CAPTION_LIST, BorderFactory.createEtchedBorder(), false, false, true);
			// The header's hint shows getDialogHint as HTML in a large hint dialog.
			mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mTableHeaderPanel.setHintText(getDialogHint());

			TableButtonPanel mTableButtonPanel = new TableButtonPanel();

			IBF_QuestionTextArea mDescriptionPanel =
				new IBF_QuestionTextArea(CAPTION_DESC, BorderFactory.createEtchedBorder());

			descTextArea = mDescriptionPanel.getFieldMemo();
			descTextArea.setReadOnly(true);
			// Fixes the description area at DESCRIPTION_ROWS text rows, which sets that section's
			// height.
			descTextArea.setRows(DESCRIPTION_ROWS);

			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(10,10,0,10);
			add(mTableHeaderPanel, mConstraints);
			mConstraints.weighty = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2,10,0,10);
			add(mTableButtonPanel, mConstraints);
			mConstraints.weighty = 0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(-2,10,10,10);
			add(mDescriptionPanel, mConstraints);

		}
	}

	//=====================================================================================
	//TABLE BUTTON PANEL
	//=====================================================================================

	public class TableButtonPanel extends IBF_Panel{

		/**
		 * Puts the table to the left with all horizontal weight and the button column to the right
		 * at its natural width, stretched only vertically; the -2 left inset overlaps the two
		 * panel borders.
		 */
		public TableButtonPanel(){

			super();

			TablePanel mTablePanel = new TablePanel();
			ButtonPanel mButtonPanel = new ButtonPanel();

			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			add(mTablePanel, mConstraints);
			mConstraints.weightx = 0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(0,-2,0,0);
			add(mButtonPanel, mConstraints);
		}
	}

	//=====================================================================================
	//TABLE PANEL
	//=====================================================================================

	private class TablePanel extends JPanel{

		/**
		 * Creates the model and table, assigns tableScrollArea, tableModelList, tableList and
		 * statusLabel, and stacks the scroll pane over a status strip.
		 */
		public TablePanel(){

			super();

			tableScrollArea = new IBF_ScrollPane();
			// With the vertical scrollbar always present, its width stays constant, which
			// sizeColumns subtracts from the scroll pane width.
			tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			//..Create table and table model
			tableModelList= new ListTableModel();

			tableList = new IBF_Table();

			tableList.setModel(tableModelList);

			tableScrollArea.setViewportView(tableList);

			// At this point the scroll pane has not been laid out yet, so the width that counts
			// comes from the DialogListener calls made after each resize.
			tableModelList.sizeColumns(tableList);

			//..Listen for selection changes
			ListSelectionModel mSelectionModel = tableList.getSelectionModel();
			// Keeps the description in step with the row selection.
			mSelectionModel.addListSelectionListener(new TableListSelectionListener());

			tableList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));

			// Add a mouse listener for double-clicking to edit items
			tableList.addMouseListener(new TableMouseListener());

			tableList.addKeyListener(new TableKeyListener());

			// Height is set to what TABLE_ROW_COUNT rows need, so the panel opens showing that
			// many rows.
			IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(true, TABLE_ROW_COUNT));

			IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);

			tableScrollArea.setViewportView(tableList);

			IBF_Panel mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			// A single space gives the label a text height before updateStatus writes the real
			// count.
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);

			//..Set up main panel
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(0,0,0,0);
			add(tableScrollArea, mConstraints);
			mConstraints.weighty = 0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(-2,0,0,0);
			add(mStatusPanel, mConstraints);

		}
	}


	//=====================================================================================
	//BUTTON PANEL
	//=====================================================================================

	public class ButtonPanel extends IBF_Panel{

		/**
		 * Lays out Add, Edit and Delete in one centered column: a top margin strut, spacing struts
		 * between the buttons and a fill panel at the bottom that takes the remaining height so
		 * the buttons stay at the top.
		 */
		public ButtonPanel(){

			super();
			setBorder(BorderFactory.createEtchedBorder());

			//..Get Images being used
			String mImageLocation = guiProperties.getFileLocation("images");

			int mButtonSpacing = guiProperties.getInt("button_spacing");
			int mButtonMargin = guiProperties.getInt("button_margin");

			Color mLineSeparatorColor = guiProperties.getColor("line_separator");

			// These action IDs match the branches in processAppDialogAction.
			IBF_DialogAction mAction = new IBF_DialogAction("Add...","ActionAdd");
			buttonAddExtProc = new IBF_Button(mAction);
			buttonAddExtProc.setMnemonic('A');
			IBF_UtilGUI.setComponentWidth(buttonAddExtProc, BUTTON_WIDTH);

			mAction = new IBF_DialogAction("Edit...","ActionEdit");
			buttonEditExtProc = new IBF_Button(mAction);
			buttonEditExtProc.setMnemonic('E');
			IBF_UtilGUI.setComponentWidth(buttonEditExtProc, BUTTON_WIDTH);

			mAction = new IBF_DialogAction("Delete","ActionDelete");
			buttonDeleteExtProc = new IBF_Button(mAction);
			buttonDeleteExtProc.setMnemonic('D');
			IBF_UtilGUI.setComponentWidth(buttonDeleteExtProc, BUTTON_WIDTH);

			//..Set up panel
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.CENTER;
			mConstraints.insets = new Insets(0,10,0,10);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(buttonAddExtProc, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonEditExtProc, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(buttonDeleteExtProc, mConstraints);
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}
	}


	//=====================================================================================
	//LIST TABLE MODEL
	//=====================================================================================

	private class ListTableModel extends AbstractTableModel{

		/**
		 * Row count and values come straight from the manager, so row i is always manager item i
		 * and the model holds no copy of the list.
		 */
		private String[] columnNames = {"External Process Name"};
		private int[] columnTextWidths = {5};

		public int getRowCount() {
			return extProcManager.getExtProcItemCount();
		}

		public int getColumnCount(){
			return columnNames.length;
		}

		public String getColumnName(int aColumnIndex){
			return columnNames[aColumnIndex];
		}

		/**
		 * Every column is reported as String, so the table renders the values as plain text.
		 */
		public Class getColumnClass(int aColumnIndex){
			return "".getClass();
		}

		/**
		 * Gives column 0 the scroll pane width minus the vertical scrollbar width and the column
		 * count; for example, a 400-pixel pane with a 17-pixel scrollbar gives 400 - (17 + 1) =
		 * 382.
		 */
		public void sizeColumns(JTable aTable){
			int mCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			TableColumn mColumn = mTableColumnModel.getColumn(0);
			int mColumnWidth = tableScrollArea.getWidth() - (tableScrollArea.getVerticalScrollBar().getWidth() + getColumnCount());
			mColumn.setPreferredWidth(mColumnWidth);

		}

		/**
		 * The column index is ignored because the table has one column, the item name.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex){
			IBF_ExtProcItem mExtProcItem = extProcManager.getExtProcItem(aRowIndex);
			return mExtProcItem.getExtProcItemName();

		}
	}


	//=====================================================================================
	//LIST SELECTION LISTENER
	//=====================================================================================

	private class TableListSelectionListener implements ListSelectionListener{

		/**
		 * Skips events fired while the selection is still adjusting, so the description is
		 * refreshed once per settled selection.
		 */
		public void valueChanged(ListSelectionEvent aEvent){

			//..Don't handle multiple events
			if (!aEvent.getValueIsAdjusting()){
				ListSelectionModel mSelectionModel = (ListSelectionModel)aEvent.getSource();

				//..Get new selection
				int mMinIndex = mSelectionModel.getMinSelectionIndex();

				setDescriptionText();
			}

		}
	}


	//=====================================================================================
	//TABLE MOUSE LISTENER
	//=====================================================================================

	private class TableMouseListener extends MouseAdapter{

		/**
		 * A double-click on a row runs the same Edit action as the Edit button; rowAtPoint gives
		 * -1 for clicks below the last row, which are ignored.
		 */
		public void mouseClicked(MouseEvent evt){
			if (evt.getClickCount()==2){

				Point mPoint = evt.getPoint();
				int mRowIndex = tableList.rowAtPoint(mPoint);
				int mColumnIndex = tableList.columnAtPoint(mPoint);

				if (mRowIndex >= 0) {
					processAppDialogAction("ActionEdit", null);
				}
			}
		}
	}


	//=====================================================================================
	//TABLE KEY LISTENER
	//=====================================================================================

	private class TableKeyListener extends KeyAdapter{

		//.Allow ESCAPE key to close dialog, and ENTER key to do same functionality as DOUBLE-CLICK
		public void keyPressed(KeyEvent event){
			// Both keys call processAppDialogAction with a null event, so the base dialog handler
			// receives null as well.
			int keyCode = event.getKeyCode();
			if (keyCode == KeyEvent.VK_ESCAPE)
				processAppDialogAction("ActionClose", null);		//..ESCAPE key processed as CANCEL/CLOSE action
			else if (keyCode == KeyEvent.VK_ENTER)
				processAppDialogAction("ActionEdit", null);			//..ENTER key works like double-clicking selected row
		}
	}


	//=====================================================================================
	//DIALOG LISTENER
	//=====================================================================================

	private class DialogListener extends ComponentAdapter{

		/**
		 * Keeps the single column matched to the scroll pane's current width.
		 */
		public void componentResized(ComponentEvent evt){

			tableModelList.sizeColumns(tableList);

		}
	}

	protected class TitlePanel extends IBF_Panel{

		/**
		 * Draws the header with a gradient between the title_light and title_dark property colours
		 * and centers the title text, in 20-point SansSerif, in the top area of a BorderLayout.
		 */
		public TitlePanel(String aText){

			super();
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(guiProperties.getInsets("control_small"));
			setBorder(mBorder);
			setGradientType(1);
			setColorStart(guiProperties.getColor("title_light"));
			setColorEnd(guiProperties.getColor("title_dark"));
			setLayout(new BorderLayout());
			IBF_Label mTitleLabel = new IBF_Label(aText);
			mTitleLabel.setFont(new Font("SansSerif",Font.PLAIN,20));
			mTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			mTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
			add(mTitleLabel, BorderLayout.NORTH);

			
		}
	}



}
