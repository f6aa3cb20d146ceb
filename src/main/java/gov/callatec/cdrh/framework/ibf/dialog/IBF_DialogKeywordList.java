/*
 * Presents a resizable dialog for maintaining a keyword list: a two-column table of keywords,
 * Add/Edit/Delete buttons beside it, a read-only description of the selected keyword below it, and
 * a Close button. The constructor sorts the list, and showAppDialog builds and shows the window.
 * Button actions arrive in processAppDialogAction, which dispatches to newKeyword, editKeyword or
 * deleteKeyword. Each of these opens a child dialog, changes the shared keywordList, tells the
 * table model, and reselects the affected row. The table model reads keywordList directly, so
 * every change to the list must be followed by a table-model event before rows are selected. Any
 * accepted change sets changeStatus, and closing passes that on to the application frame as
 * changed data.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_KeywordItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_KeywordList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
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
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/***** Class Name:  IBF_DialogKeywordList *********************************************
*** Description:  This class displays a dialog to perform maintenance logic on a 
*                 list item.
*                 
*********************************************************************************/

public class IBF_DialogKeywordList extends IBF_Dialog 
{

	
	public final static String DIALOG_TITLE    = "Master Keyword List Dialog";
	public final static String LIST_TITLE      = "Master Keyword List";
	public final static String DESC_TITLE      = "General description of the selected keyword";
	
	
	public final static String ACTION_NEWKEYWORD = "ActionNewKeyword";
	public final static String ACTION_EDITKEYWORD = "ActionEditKeyword";
	public final static String ACTION_DELETEKEYWORD = "ActionDeleteKeyword";
	

	
	
	/**
	 * The list being edited, shared by reference with the caller; additions, edits and deletions
	 * change it in place, and the table model reads its rows straight from it.
	 */
	private IBF_KeywordList keywordList;

	private IBF_Table tableKeywordList;
	private ListTableModel tableModelKeywordList;
	private IBF_ScrollPane tableScrollArea;

	private IBF_TextArea descTextArea;

	private IBF_Button newKeywordButton;
	private IBF_Button editKeywordButton;
	private IBF_Button deleteKeywordButton;

	private IBF_Label statusLabel;
	
	/**
	 * Starts false and becomes true after any accepted add, edit or delete; the close action reads
	 * it to mark the application frame's data as changed.
	 */
	private boolean changeStatus;	
	

	/*** BEGIN CONSTRUCTORS **************************************/ 
	/*************************************************************/

	//***************************************************
	//*** Call constructor
	//***************************************************
	public IBF_DialogKeywordList(IBF_Main aAppFrame, IBF_KeywordList aKeywordList)
	{
		super(aAppFrame, DIALOG_TITLE);

		keywordList = aKeywordList;

		changeStatus = false;
		
		// Sorting by index 1 uses the same value index that the table's first column reads through
		// getValueByIndex. Row numbers in the table therefore equal positions in the sorted list.
		keywordList.setSortColumn(1);
		keywordList.sort();
		
		ESF_Main mAppFrame = (ESF_Main)getAppFrame();

		// Routes the dialog's cancel gesture to the same close branch as the Close button, so the
		// changed-data flag is still passed on.
		setCancelAction("ActionClose");
		
	}

	/*** END CONSTRUCTORS ****************************************/ 
	/*************************************************************/



	/*** BEGIN PUBLIC APPLICATION METHODS ************************/ 
	/*************************************************************/

	public void showAppDialog()
	{
		IBF_QuestionText mLabelPanel;
		TablePanel       mTablePanel;
		ButtonPanel      mButtonPanel;
		IBF_QuestionTextArea mDescriptionPanel;
		
		// Builds the grid in four rows. Row 0 holds the title across both columns. Row 1 has the
		// table in column 0 and the buttons in column 1. Row 2 holds the description across both
		// columns. Row 3 holds the standard Close button row.
		mLabelPanel = new IBF_QuestionText(LIST_TITLE, BorderFactory.createEtchedBorder());

		// TablePanel and ButtonPanel create the table, model, status label and buttons and store
		// them in this dialog's fields. Both must be built before anything that calls
		// setStatusOfListRelatedComponents or updateStatus.
		mTablePanel = new TablePanel();

		mButtonPanel = new ButtonPanel();
		
		mDescriptionPanel = new IBF_QuestionTextArea(DESC_TITLE, BorderFactory.createEtchedBorder());
		mDescriptionPanel.setMinimumSize(new Dimension(0,0));
		descTextArea = mDescriptionPanel.getFieldMemo();
		descTextArea.setReadOnly(true);
		descTextArea.setColumns(60);
		descTextArea.setRows(5);

		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();
		int mYPosition = 0;

		//Add main title label
		mConstraints.gridx = 0;
		mConstraints.gridy = mYPosition;
		mConstraints.gridwidth = 2;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;   
		mConstraints.insets = new Insets(10, 10, 0, 10);
		mContentPane.add(mLabelPanel, mConstraints);

		//Add table item panel
		mConstraints.gridx = 0;
		++mYPosition;
		mConstraints.gridy = mYPosition;
		// weightx stays 1.0 from the title row, so the table column takes the extra horizontal
		// space.
		mConstraints.gridwidth = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The negative top inset pulls the table up by two pixels against the title panel's etched
		// border.
		mConstraints.insets = new Insets(-2, 10, 0, 0);
		mContentPane.add(mTablePanel, mConstraints);

		//Add button panel
		mConstraints.gridx = 1;
		// A weight of zero keeps the button column at its preferred width while the dialog is
		// resized.
		mConstraints.weightx = 0.0;
		mConstraints.anchor = GridBagConstraints.EAST;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.insets = new Insets(-2, -2, 0, 10);
		mContentPane.add(mButtonPanel, mConstraints);
		
		//Add description panel
		mConstraints.gridx = 0;
		++mYPosition;
		mConstraints.gridy = mYPosition;
		mConstraints.gridwidth = 2;
		mConstraints.weightx = 1.0;   
		// This is the only row with vertical weight, so extra height on resize goes to the
		// description area.
		mConstraints.weighty = 1.0;   
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		mContentPane.add(mDescriptionPanel, mConstraints);

		//Add dialog button panel
		++mYPosition;
		mConstraints.gridy = mYPosition;    
		mConstraints.weightx = 0.0;  
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		buildButtonPanel(BUTTON_CLOSE);
		mContentPane.add(getButtonPanel(), mConstraints);

		// The listener must be attached before setVisible, or its componentShown handler, which
		// sets the first selection and the button states, would not run for this display.
		addComponentListener(new DialogListener());

		pack();
		// The packed size becomes the floor, so the user can enlarge the dialog but not shrink it
		// below its initial layout.
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}

	/*** END PUBLIC APPLICATION METHODS **************************/ 
	/*************************************************************/


	
	
	
	/*** BEGIN PROTECTED APPLICATION METHODS *********************/ 
	/*************************************************************/

	protected void setStatusOfListRelatedComponents()
	{
		// Enables or disables the table, the description and the Edit and Delete buttons together,
		// depending on whether the list has any items. With an empty list, focus moves to Add and
		// the description is cleared.
		boolean mItemsExists = (keywordList.getCount() > 0);


		tableKeywordList.setEnabled(mItemsExists);
		descTextArea.setEnabled(mItemsExists);
		editKeywordButton.setEnabled(mItemsExists);
		deleteKeywordButton.setEnabled(mItemsExists);

		keywordList.getKeywordByIndex(tableKeywordList.getSelectedRow());
		
		if (!mItemsExists)
		{
			newKeywordButton.requestFocusInWindow();
			setDescriptionText("");
		}
	}

	
	public void updateStatus()
	{
		// Counts rows through the table model, which is the list's own count. The noun is plural
		// for every count but one: 1 gives "1 keyword in the list.", while 0 gives "0 keywords in
		// the list.".
		int mItemCount = tableModelKeywordList.getRowCount();
		String mItemText = " keyword";
		
		if (mItemCount != 1) mItemText = mItemText + "s";
		statusLabel.setText(mItemCount + mItemText + " in the list.");
	}

	protected void setDescriptionText(String aDescriptionText)
	{
		descTextArea.setText(aDescriptionText);
		// Moves the caret back to the start, so a long description is shown from its first line
		// and not scrolled to the end.
		descTextArea.setCaretPosition(0);
	}

	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound;

		//Perform base class actions first
		mActionFound = super.processAppDialogAction(aActionID, aEvent);

		//If no actions performed, proceed to check sub-class actions
		if (!mActionFound)
		{
			if (aActionID.equalsIgnoreCase(ACTION_NEWKEYWORD))
			{
				newKeyword();
				mActionFound = true;
			}
			else
			if (aActionID.equalsIgnoreCase(ACTION_EDITKEYWORD))
			{
				editKeyword();
				mActionFound = true;
			}
			else
			if (aActionID.equalsIgnoreCase(ACTION_DELETEKEYWORD))
			{
				deleteKeyword();
				mActionFound = true;
			}
			else 
			if (aActionID.equalsIgnoreCase("ActionClose"))
			{
				if (changeStatus)
				{
					getAppFrame().setDataChanged(true);
				}
				
				// The dialog is only hidden here; disposing of it is left to whoever showed it.
				setVisible(false);
				mActionFound = true;
			}
		}
		return mActionFound;
	}	
	
	
	protected void newKeyword()
	{
		// The new item receives the list's next key before the item dialog opens. It is added to
		// the list only if the user confirms with OK, so a cancelled dialog leaves the list
		// unchanged.
		int mNextKey = keywordList.getNextKey();

		IBF_KeywordItem mNewKeywordItem = new IBF_KeywordItem(mNextKey);

		IBF_DialogKeywordItem mDialog;

		mDialog = new IBF_DialogKeywordItem(getAppFrame(), 0, keywordList, mNewKeywordItem);
		mDialog.showAppDialog();


		// getLastAction is read after showAppDialog returns, so this branch depends on the item
		// dialog having closed by then.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			changeStatus = true;
			keywordList.addItem(mNewKeywordItem);
			// Sorting can place the new item anywhere, so its row is found afterwards by its key
			// rather than by assuming it is last.
			keywordList.sort();

			//Determine which row now represents the added item
			int mNewRowPosition = keywordList.getIndexByKey(mNewKeywordItem.getItemKey()); 

			//Refresh list and make sure the selected row is visible
			tableModelKeywordList.fireTableDataChanged();
			// Selection is set after fireTableDataChanged, since a full data-changed event makes
			// the table reset its selection.
			tableKeywordList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			Rectangle rect = tableKeywordList.getCellRect(mNewRowPosition, 0, true);
			tableKeywordList.scrollRectToVisible(rect);

			// A first added item turns the list from empty to non-empty, so the table, description
			// and Edit and Delete buttons are enabled again here.
			setStatusOfListRelatedComponents();
			updateStatus();			
		}

		mDialog.dispose();
	}


	protected void editKeyword()
	{
		// Edit is enabled only while the list has items, and componentShown selects row 0, so a
		// selected row is expected here.
		int mListIndex = tableKeywordList.getSelectedRow();

		IBF_KeywordItem mKeywordItem = keywordList.getKeywordByIndex(mListIndex); 

		IBF_DialogKeywordItem mDialog;
		// The item dialog receives the list's own item object and changes it in place, so nothing
		// is added or replaced on OK.
		mDialog = new IBF_DialogKeywordItem(getAppFrame(), 1, keywordList, mKeywordItem);
		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			changeStatus = true;

			//Sort list (in case the sorted value has changed)
			keywordList.sort();

			//Determine which row now represents this edited item
			int mNewRowPosition = keywordList.getIndexByKey(mKeywordItem.getItemKey());

			//Refresh list and make sure the selected row is visible
			tableModelKeywordList.fireTableDataChanged();
			tableKeywordList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			Rectangle rect = tableKeywordList.getCellRect(mNewRowPosition, 0, true);
			// Neither the button states nor the count label is refreshed after an edit, because
			// the item count does not change.
			tableKeywordList.scrollRectToVisible(rect);		
		}

		mDialog.dispose();
	}



	protected void deleteKeyword()
	{
		IBF_TreeList tree = IBF_TreeList.getInstance();
		IBF_MainOutlineScreen mAppFrame =  (IBF_MainOutlineScreen) getAppFrame();		

		int mDeletedRowPosition = tableKeywordList.getSelectedRow();
		IBF_KeywordItem mKeywordItem = keywordList.getKeywordByIndex(mDeletedRowPosition);  
		int mKeywordKey = mKeywordItem.getItemKey();

		//Number of questions referencing this keyword item (not counted)
		int mQuestionCount = 0;

		String mDeleteMessage = "Delete Keyword '" + mKeywordItem.getKeywordName() + "'.\n\nDo you want to continue?\n";
		IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);

		if (mQuestionCount>0)
		{
			String mPlural = "";
			if (mQuestionCount>1) mPlural = "s";

			String mWarningMessage = "This Keyword is currently referenced within the response of " + mQuestionCount + " question" + mPlural + ". "  +
			"Once deleted this Keyword reference " +
			"will be permanently removed (i.e., cannot be undone).";
			mDialog.setWarningText(mWarningMessage);			
		}
		mDialog.showAppDialog();


		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			changeStatus = true;

			//Assign row number that should be selected once item is deleted
			int mNewRowPosition;
			// Chooses the row to select after deletion. With 5 rows, deleting row 4 (the last)
			// selects row 3. Deleting row 2 keeps index 2, which then holds the item that was row
			// 3. Deleting the only row gives -1, which the row-count check below skips.
			if (mDeletedRowPosition == (tableKeywordList.getRowCount()-1)) 
			{
				mNewRowPosition = mDeletedRowPosition-1;
			}
			else
			{
				mNewRowPosition = mDeletedRowPosition;
			}


			// The item is removed from the list before the model event fires, because the table
			// reads its row count back from the list while it handles that event.
			keywordList.deleteItem(mKeywordKey);
			tableModelKeywordList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);

			// After the only row is deleted, the table is empty and no row is selected.
			// setStatusOfListRelatedComponents then disables the list controls and moves focus to
			// Add.
			if (tableKeywordList.getRowCount() > 0)
			{
				tableKeywordList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);	
				Rectangle rect = tableKeywordList.getCellRect(mNewRowPosition, 0, true);
				tableKeywordList.scrollRectToVisible(rect);
			}

			setStatusOfListRelatedComponents();
			updateStatus();
		}

		mDialog.dispose();
	}
	
	
	
	/*** END PROTECTED APPLICATION METHODS ***********************/ 
	/*************************************************************/




	/*** BEGIN PRIVATE CLASSES ***********************************/ 
	/*************************************************************/

	private class TablePanel extends JPanel
	{
		/**
		 * Sets the visible height of the scroll area in rows; more keywords than this scroll.
		 */
		public static final int TABLE_ROW_COUNT = 8;

		public TablePanel()
		{
			IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

			// The viewport is set again further down, once the table object exists; it is that
			// later call that puts the table into the scroll area.
			tableScrollArea = new IBF_ScrollPane(tableKeywordList);

			// Both scroll bars are always shown, so the viewport size does not jump as rows are
			// added or removed.
			tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

			tableModelKeywordList = new ListTableModel();
			tableKeywordList = new IBF_Table();
			tableKeywordList.setModel(tableModelKeywordList);
			// Fits the columns to the scroll area's width by their relative text widths;
			// DialogListener repeats this whenever the dialog is resized.
			tableModelKeywordList.sizeColumns(tableKeywordList);

			ListSelectionModel mSelectionModel = tableKeywordList.getSelectionModel();
			mSelectionModel.addListSelectionListener(new KeywordTableListSelectionListener());
			tableKeywordList.addKeyListener(new TableKeyListener());
			tableScrollArea.setViewportView(tableKeywordList);

			// Stripes alternate rows using the colour from the GUI properties.
			tableKeywordList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));

			IBF_Panel mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());

			// The single-space text gives the label a height during layout before updateStatus
			// fills in the count.
			statusLabel = new IBF_Label(" ");  //populated when the dialog is shown
			mStatusPanel.add(statusLabel);


			//Layout table panel
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;    
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.weightx = 1.0;   
			mConstraints.weighty = 1.0;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			// The table takes all the panel's vertical weight, and the status strip below it keeps
			// its preferred height.
			add(tableScrollArea, mConstraints);
			mConstraints.weighty = 0.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mStatusPanel, mConstraints);

			// Sets the height from the table's own row-height calculation for the row count, and
			// sets the width as a text width of 40.
			IBF_UtilGUI.setComponentHeight(tableScrollArea, tableKeywordList.getHeightForRows(true, TABLE_ROW_COUNT, true));
			IBF_UtilGUI.setComponentTextWidth(tableScrollArea, 40);

		}
	}


	public class ButtonPanel extends IBF_Panel
	{
		/**
		 * Each caption is paired with the matching action ID, so a click reaches
		 * processAppDialogAction through IBF_DialogAction.
		 */
		public final static String CAPTION_NEWKEYWORD = "Add...";
		public final static String CAPTION_EDITKEYWORD = "Edit...";
		public final static String CAPTION_DELETEKEYWORD = "Delete";
		
		public ButtonPanel()
		{
			setBorder(BorderFactory.createEtchedBorder());

			IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
			String mImagePath        = GUIProperties.getFileLocation("images");
			int mButtonSpacing       = GUIProperties.getInt("button_spacing");
			int mButtonMargin        = GUIProperties.getInt("button_margin");
			Color mSeparatorColor    = GUIProperties.getColor("line_separator");

			IBF_DialogAction mAction;

			//New Keyword Button
			mAction = new IBF_DialogAction(CAPTION_NEWKEYWORD, ACTION_NEWKEYWORD);
			newKeywordButton = new IBF_Button(mAction);	
			// All three buttons get the same width of 90, so they line up in the column.
			IBF_UtilGUI.setComponentWidth(newKeywordButton, 90);

			//Edit Keyword Button
			mAction = new IBF_DialogAction(CAPTION_EDITKEYWORD, ACTION_EDITKEYWORD);
			editKeywordButton = new IBF_Button(mAction);	
			IBF_UtilGUI.setComponentWidth(editKeywordButton, 90);

			//Delete Keyword Button
			mAction = new IBF_DialogAction(CAPTION_DELETEKEYWORD, ACTION_DELETEKEYWORD);
			deleteKeywordButton = new IBF_Button(mAction);	
			IBF_UtilGUI.setComponentWidth(deleteKeywordButton, 90);

			//Layout button panel
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.anchor = GridBagConstraints.CENTER;
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;    
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;    
			mConstraints.insets = new Insets(0, 10, 0, 10);
			// Components stack downward in a single column. Margin struts surround the buttons and
			// spacing struts separate them, with sizes taken from the GUI properties.
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(newKeywordButton, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(editKeywordButton, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(deleteKeywordButton, mConstraints);


			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			// The final component is a grid-bag fill panel placed after the last strut, below the
			// buttons.
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);

		}
	}


	/***** Class Name:  KeywordTableListSelectionListener **********************************
	 *** Description:  This class monitors a list table for selection of another row.
	 ****************************************************************/
	private class KeywordTableListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent aEvent)
		{
			// Ignore intermediate events while the selection is still changing
			if (!aEvent.getValueIsAdjusting())
			{
				ListSelectionModel mSelectionModel = (ListSelectionModel)aEvent.getSource();
				// getMinSelectionIndex returns -1 when nothing is selected, which leaves the
				// description empty.
				int mSelectedRow = mSelectionModel.getMinSelectionIndex();

				String mDescription = "";
				if (mSelectedRow >= 0)
				{
					IBF_KeywordItem mItem = keywordList.getKeywordByIndex(mSelectedRow);
					// A null item also leaves the description empty, so a row index the list does
					// not resolve clears the text area.
					if (mItem != null) 
					{
						mDescription = mItem.getKeywordDescription();
					}

				} 	

				setDescriptionText(mDescription);				
			}
		}
	}
	

	/***** Class Name:  TableKeyListener **********************************
	 *** Description:  This class catches ESC key on list table.
	 ****************************************************************/
	private class TableKeyListener implements KeyListener
	{
		public void keyPressed(KeyEvent event)
		{
			int keyCode = event.getKeyCode();

			if (keyCode == KeyEvent.VK_ESCAPE)
			{
				// Escape in the table goes through the same close action as the Close button.
				// Closing this way still passes the changed-data flag to the frame; the event
				// argument is null because no action event exists.
				processAppDialogAction("ActionClose", null);
			}
		}
		public void keyReleased(KeyEvent keyEvent)
		{}
		public void keyTyped(KeyEvent keyEvent)
		{}		
	}	
	
	/***** Class Name:  DialogListener ****************************************************
	*** Description:  This class monitors events for the dialog window.
	*********************************************************************************/

	private class DialogListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent evt)
		{
			// Fits the column widths to the new scroll-area width each time the dialog changes
			// size.
			tableModelKeywordList.sizeColumns(tableKeywordList);
		}

		public void componentShown(ComponentEvent evt)
		{			
			//Position cursor on the first item (if item exist) or on the new button (if list is empty)   
			if (keywordList.getCount() > 0)
			{
				// Selecting row 0 fires the selection listener, which fills in that keyword's
				// description.
				tableKeywordList.setRowSelectionInterval(0, 0);    		
				// Sets the component that gets focus: the first table row when keywords exist,
				// otherwise the Add button.
				setInitialComponent(tableKeywordList);				
			}
			else
			{
				setInitialComponent(newKeywordButton);
			}

			//Enable/disable scroll area (and related items), with possible cursor placement
			setStatusOfListRelatedComponents();
			updateStatus();
		}    
	}

	/***** Class Name:  ListTableModel *************************************************
	*** Description:  This class establishes the UI list table definition.
	*********************************************************************************/

	private class ListTableModel extends AbstractTableModel
	{
		/**
		 * The model holds no rows of its own. Its row count and cell values are read live from
		 * keywordList, so any change to that list must be followed by a table-model event.
		 */
		private String[] columnNames = { "Keyword Name", "Keyword Category" };

		/**
		 * These are relative widths for the two columns, used by sizeColumns when it splits the
		 * available width.
		 */
		private int[] columnTextWidths = {25, 30};
		private int[] columnValueIndex = {1, 4};  //value indexes passed to getValueByIndex

		public int getRowCount()
		{
			return keywordList.getCount();
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int aColumnIndex)
		{
			return columnNames[aColumnIndex];
		}  

		public void sizeColumns(JTable aTable)
		{
			IBF_UtilGUI.sizeTableColumnsToFillWidth(aTable, getColumnCount(), columnTextWidths, tableScrollArea);
		}

		public Object getValueAt(int aRowIndex, int aColumnIndex)
		{	
			IBF_KeywordItem mItem = keywordList.getKeywordByIndex(aRowIndex);

			if (mItem != null)
			{ 
				// Maps the table column to an item value index: column 0 reads value 1, and column
				// 1 reads value 4.
				return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
			}
			else
			{
				// A row index the list does not resolve yields an empty cell instead of an
				// exception.
				return null;
			}
		}
	}


	/*** END PRIVATE CLASSES *************************************/ 
	/*************************************************************/



}
