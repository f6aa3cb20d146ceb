/*
 * Collects option items pasted from the system clipboard into a new option set, shows them in a
 * table where rows can be deleted, and asks how the import should be applied: append, replace or
 * new list. showAppDialog builds the components, and the ListPanel and ListButtonPanel
 * constructors fill the outer fields for the table, model, scroll pane and buttons. Button actions
 * go through processAppDialogAction to the import and delete methods. Each of these changes
 * optionSet, tells the table model, then refreshes enabled states and the count label. When OK
 * passes validation the dialog is only hidden, so the caller can read the results through the
 * public getters.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps its imported items in its own optionSet; the option group passed in is only read here, to
 * check whether a new set name is a duplicate.
 */
public class IBF_DialogOptionSetImport extends IBF_Dialog {
	
	    //===================
   	    // Constants
	    //===================

		public static final String DIALOG_TITLE = "Import Option Set Dialog";
		
		/**
		 * These IDs match the ones given to IBF_DialogAction in ListButtonPanel, and
		 * processAppDialogAction compares them case-insensitively.
		 */
		public static final String ACTION_CLIPBOARD = "ActionClipboard";
		public static final String ACTION_DELETE = "ActionDelete";
		public static final String ACTION_DELETEALL = "ActionDeleteAll";

		//-------------
		
		public static final String CODE_APPEND = "A";
		/**
		 * These are the codes getImportOptionType returns; only CODE_NEW enables the set name and
		 * auto-sort fields and triggers the name checks on OK.
		 */
		public static final String CODE_REPLACE = "R";
		public static final String CODE_NEW = "N";

		//-------------
		
		private static final String CAPTION_APPEND = "Append Imported Items to Selected Option List";
		private static final String CAPTION_REPLACE = "Replace Selected Option List with Imported Items";
		private static final String CAPTION_NEW = "Create new Option List from Imported Items";
		
		//-------------
		
		public static final int BUTTON_WIDTH = 140;
		/**
		 * Measured in characters and passed to setComponentTextWidth for the table's scroll area.
		 */
		public static final int TABLE_WIDTH = 60; // chars
	
	    //===================
	    // Members
	    //===================
	    
	    private ListPanel listPanel;
	    
	    /**
	     * The table, its model and the scroll area are created inside the ListPanel constructor,
	     * so they stay null until showAppDialog runs.
	     */
	    private IBF_Table tableList;
	    private ListTableModel tableModelList;
	    
	    private IBF_ScrollPane tableScrollArea;

	    private IBF_Button clipboardButton;
	    private IBF_Button deleteButton;
	    private IBF_Button deleteAllButton;
	    
	    private IBF_Label listStatusLabel;
	    
	    /**
	     * An empty code from this group is treated as no selection by the OK validation.
	     */
	    private IBF_QuestionRadioGroup panelImportOption;
	    
	    private IBF_QuestionTextField panelSetName;
	    private IBF_TextFieldBasic fieldSetName;
	    
	    private IBF_QuestionCheckBox panelAutoSort;
	    private IBF_CheckBox fieldAutoSort;

	    private IBF_OptionGroup optionGroup;
	    /**
	     * Starts empty for each dialog instance and grows with every clipboard import until rows
	     * are deleted.
	     */
	    private IBF_OptionSet optionSet;
	 
	    
	    //===================
	    // Public Methods
	    //===================

	    public IBF_DialogOptionSetImport(IBF_Main aAppFrame, IBF_OptionGroup aOptionGroup) {
	    	super(aAppFrame, DIALOG_TITLE);
	    	
	    	optionGroup = aOptionGroup;
	    	optionSet = new IBF_OptionSet();
			
			// "ActionOK" and "ActionClose" are handled below in processAppDialogAction, unless the
			// base class claims them first.
			setDefaultAction("ActionOK");
			setCancelAction("ActionClose");	    	
	    } 
	    
	    //-------------------
	    
	    public String getFieldSetName() {
	    	// Valid only after showAppDialog has created the field; the trimmed value is what the
	    	// OK validation and the duplicate check both use.
	    	return fieldSetName.getText().trim();
	    }
	    
	    //-------------------

	    public boolean getFieldAutoSort() {
	    	return fieldAutoSort.isSelected();
	    }
	    
	    //-------------------
	    
	    public IBF_OptionSet getImportedSet() {
	    	return optionSet;
	    }

	    //-------------------

	    public String getImportOptionType() {
	    	return panelImportOption.getCode();
	    }
	    
		//===============================
	    // Override Methods: IBF_Dialog
		//===============================

	    @Override
	    public void showAppDialog() {

	    	// Must come before anything that uses the table or buttons, because its constructor,
	    	// and the ListButtonPanel it creates, assign those outer fields.
	    	ListPanel mListPanel = new ListPanel();
	    	
	        IBF_OptionSet mImportOptions= new IBF_OptionSet();
	        mImportOptions.add(new IBF_OptionItem(CODE_APPEND, CAPTION_APPEND));
	        mImportOptions.add(new IBF_OptionItem(CODE_REPLACE, CAPTION_REPLACE));
	        mImportOptions.add(new IBF_OptionItem(CODE_NEW, CAPTION_NEW));
	    	
	    	panelImportOption = new IBF_QuestionRadioGroup("Import Options", BorderFactory.createEtchedBorder(), mImportOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1);
	    	panelImportOption.setRequired(true);
	    	// The listener makes any change of the radio selection re-run updateOptionTypeStatus,
	    	// which enables or disables the name and auto-sort panels.
	    	panelImportOption.getRadioGroup().addItemListener(new ImportOptionItemListener());
	    	
	    	panelSetName = new IBF_QuestionTextField("Set Name", BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 40);
	    	panelSetName.setRequired(true);
			IBF_UtilGUI.setComponentTextWidth(panelSetName, 55);
	    	fieldSetName = panelSetName.getFieldText();
			fieldSetName.setMaxLength(75);

			panelAutoSort = new IBF_QuestionCheckBox("Auto-Sort Text", BorderFactory.createEtchedBorder(), IBF_QuestionCheckBox.ALIGN_LEFT, 40);
			IBF_UtilGUI.setComponentTextWidth(panelAutoSort, 55);
			fieldAutoSort = panelAutoSort.getCheckBox();
	    	
	        //---------------
	        
	        Container mContentPane = getContentPane();
	        
	    	// With gridx fixed at 0 and gridy RELATIVE, each add below puts its component in the
	    	// next row, so the order of the add calls is the visual order.
	    	mContentPane.setLayout(new GridBagLayout());
	    	
	    	GridBagConstraints mConstraints = new GridBagConstraints();
	    	mConstraints.gridx = 0;
	    	mConstraints.gridy = GridBagConstraints.RELATIVE;
	    	mConstraints.gridwidth = 1;
	    	mConstraints.gridheight = 1;
	    	mConstraints.anchor = GridBagConstraints.NORTHWEST;
	    	mConstraints.fill = GridBagConstraints.BOTH;
	    	mConstraints.weightx = 1;
	    	mConstraints.insets = new Insets(10,10,0,10);
	    	
	    	mContentPane.add(mListPanel, mConstraints);
	    	
	    	mContentPane.add(panelImportOption, mConstraints);	    	

	    	mContentPane.add(panelSetName, mConstraints);

	    	// A negative top inset pulls the auto-sort panel up against the set name panel just
	    	// above it.
	    	mConstraints.insets = new Insets(-2,10,0,10);
	    	mContentPane.add(panelAutoSort, mConstraints);
	    	
	    	mConstraints.insets = new Insets(0,10,0,10);
	    	
	    	//--------------- Button panel
	    	
	    	buildButtonPanel(24);
	    	mContentPane.add(getButtonPanel(), mConstraints);
	    	
	    	//---------------

	    	setInitialComponent(clipboardButton);
	    	setStatusOfListRelatedComponents();
	    	updateChildStatus();
	    	
	    	// Column widths depend on the scroll area's current width, so they are recomputed
	    	// every time the dialog is resized.
	    	addComponentListener(new DialogListener());
	    	
	        //---------------
	        	    	
	    	pack();
	    	// pack sizes the dialog from its preferred sizes first, so the centering that follows
	    	// uses the final size.
	    	setResizable(true);
	    	
	    	IBF_UtilGUI.centerContainerToScreen(this);
	    	setVisible(true);
	    }	

		//----------------------------
		
	    /**
	     * Based on user action from the dialog components, to the appropriate action for the dialog.
	     * 
	     * @param aActionID The action ID string from the components comman action.
	     * @param aEvent The action event from the components action listener.
	     */
		@Override
		protected boolean processAppDialogAction( String aActionID, ActionEvent aEvent ) {
			boolean mActionFound;
			
			// The base class gets the first chance; only IDs it does not handle reach the branches
			// below.
			mActionFound = super.processAppDialogAction( aActionID, aEvent );
			
			if (!mActionFound) {
				if ( aActionID.equalsIgnoreCase(ACTION_CLIPBOARD) ) {
					doClipboardImport();

				} else if ( aActionID.equalsIgnoreCase(ACTION_DELETE) ) {
					doDelete();
					
				} else if ( aActionID.equalsIgnoreCase(ACTION_DELETEALL) ) {
				    doDeleteAll();
				    
				} else if ( aActionID.equalsIgnoreCase("ActionOK") ) {
					mActionFound = true;
					
					boolean mValid = true;
					String mMessage = "Invalid Set";
					String mDetails = "";
					
					// Cannot import without at least one item.
					
					if (optionSet.getCount() == 0) {
						mDetails = "No items within the list to be imported.";
						mValid = false;
					// No option type selected.
						
					} else if (panelImportOption.getCode().length() == 0) {
						mDetails = "No import options has been selected.";
						mValid = false;
						
					// No set name specified.
						
					} else if ((panelImportOption.getCode().equalsIgnoreCase(CODE_NEW)) && (getFieldSetName().length() == 0)) {
						mDetails = "No set name has been entered.";
						mValid = false;
					
					// New set name is a duplicate.
						
					} else if (panelImportOption.getCode().equalsIgnoreCase(CODE_NEW)) {
						// The duplicate test uses the trimmed name and is reached only when New is
						// selected and the name is not blank.
						mValid = !optionGroup.checkForDuplicate(getFieldSetName());
						if (!mValid) {
							mDetails = "The set name cannot be a duplicate.";
						}							
					}
					
					// Set is valid, so close the dialog.
					
					if (mValid) {
						// Hiding instead of disposing keeps the fields and optionSet readable
						// through the getters after the dialog closes.
						setVisible(false);
						
					// Set is invalid.  Set focus to the set name field and display a message.	
						
					} else {
						// Focus moves to the set name field for every failure, including the
						// empty-list and no-option cases.
						fieldSetName.requestFocusInWindow();
						IBF_UtilGUI.displayWarningMessage(mMessage,  mDetails);
					}	// if (not valid)						
					
				} else if ( aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose") ) {
					setVisible(false);
					
					mActionFound = true;
				} 
			} // if (not found)
				
			return mActionFound;			

		}	
	    
	    //===================
	    // Private Methods
	    //===================

		private void setStatusOfListRelatedComponents() {
			
			// The model's row count mirrors optionSet.getCount, so this is true exactly when at
			// least one item is loaded.
			boolean mItemsExists = (tableModelList.getRowCount() > 0);
			
			// Enable
			
			tableList.setEnabled(mItemsExists);
			
			deleteButton.setEnabled(mItemsExists);
			deleteAllButton.setEnabled(mItemsExists);
			
			panelImportOption.setEnabled(mItemsExists);
			
			// Called after the group is enabled or disabled, so the name and auto-sort panels
			// always follow the currently selected code.
			updateOptionTypeStatus();
			
			// Focus
			
			if (!mItemsExists) {
				// With nothing left to act on, focus returns to the import button.
				clipboardButton.requestFocusInWindow();
			}			
			
		}	// setStatusOfListRelatedComponents
		    
	    //-------------------

		private void updateChildStatus() {
			int mItemCount = tableModelList.getRowCount();
			String mItemText = " item";
			// One item gives "1 item in the list."; zero or several add the plural, as in "0 items
			// in the list."
			if (mItemCount != 1) mItemText = mItemText + "s";
			listStatusLabel.setText(mItemCount + mItemText + " in the list.");
		}
		
	    //-------------------

		private void updateOptionTypeStatus() {
			// Only New enables the name and auto-sort panels, and setInitialFocus moves focus into
			// the name field each time this runs with New selected.
			if (panelImportOption.getCode().equalsIgnoreCase(CODE_NEW)) {
				
				panelSetName.setEnabled(true);
				panelSetName.setInitialFocus();
				
				panelAutoSort.setEnabled(true);
				
			} else {
				
				panelSetName.setEnabled(false);
				
				panelAutoSort.setEnabled(false);
			}
		}
		
	    //---------------------------
	    
	    private void doClipboardImport() {
	    	Clipboard mClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	    	// Passes the dialog as the requestor; the result is null when the clipboard holds
	    	// nothing.
	    	Transferable mContent = mClipboard.getContents(this);
	    	String mClipboardText = "";
	    	
	    	if (mContent != null)
	    		try {
	    			// Any failure here, such as content with no string flavor, is swallowed, and
	    			// the text stays empty so the information message is shown instead.
	    			mClipboardText = ((String)mContent.getTransferData(DataFlavor.stringFlavor)).trim();

	    		} catch (Exception e) {}
	    		
	    		// Import text item one by one
	    		
	    		if (mClipboardText.length() > 0) {

	    			String mItem = "";
	    			String mCode = "";
	    			String mText = "";
	    			
	    			// Splits on "\n" only; StringTokenizer skips empty tokens, and the trim on
	    			// each line also removes a trailing "\r" from CRLF text.
	    			StringTokenizer mTokenizer = new StringTokenizer(mClipboardText, "\n");
	    			while (mTokenizer.hasMoreTokens()) {
	    				mItem = mTokenizer.nextToken().trim();
	    				// Each line is cut at its tab into code and text; for example "A\tApple"
	    				// gives code "A" and text "Apple". The trim before this also removes
	    				// leading and trailing tabs.
	    				mCode = IBF_UtilStr.getLeftOf(mItem, "\t", true);
	    				mText = IBF_UtilStr.getRightOf(mItem, "\t", false);

	    				IBF_OptionItem mOptionItem = new IBF_OptionItem(mCode, mText);
	    				// Items are appended with no duplicate check, so importing the same text
	    				// twice doubles the list.
	    				optionSet.add(mOptionItem);
	    			}
	    		} else {
	    			
	    			String mMessageSummary = "No text within the clipboard to import.";
	    			String mMessageDetail = "The clipboard is either currently empty or does not contain textual content.";

	    			IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_INFORMATION, mMessageSummary, mMessageDetail);
				mDialog.showAppDialog();
	    		} // if clipboard content is not empty
	    		
	    		//---------------
	    		
	    		tableModelList.fireTableDataChanged();
	    		// The table is refreshed on both paths, and the first row is selected whenever the
	    		// set is not empty, including items from earlier imports.
	    		if (optionSet.getCount() > 0) {
	    			tableList.setRowSelectionInterval(0, 0);
	    		}
	    		
	    		setStatusOfListRelatedComponents();
	    		updateChildStatus();
	    		
	    }	// doClipboardImport	    
	    
	    //-------------------------

	    private void doDelete() {
	    	// Expects a selected row; when the user has cleared the selection, nothing is
	    	// deleted.
	    	int mItemIndex = tableList.getSelectedRow();
	    	// When no row is selected, the method returns and nothing is deleted.
	    	if (mItemIndex < 0) {
	    		return;
	    	}

	    	optionSet.getItemByIndex(mItemIndex);
	    	
	    	int mNewRowPosition;	// row to select after the deletion
	    	// Picks the row to select after deletion. With 5 items, deleting index 4 selects 3;
	    	// deleting index 2 selects 2, which is the item that moved up.
	    	if (mItemIndex == optionSet.getCount() - 1) {
	    		mNewRowPosition = mItemIndex - 1;
	    	} else {
	    		mNewRowPosition = mItemIndex;
	    	}
	    	
	    	//--------------------
	    	
	    	optionSet.deleteByIndex(mItemIndex);
	    	// The item is removed before the model is told, so the table reads the new count when
	    	// it repaints.
	    	tableModelList.fireTableRowsDeleted(mItemIndex, mItemIndex);
	    	

	    	// With one item, the chosen position is -1, but this check skips selection because the
	    	// set is now empty.
	    	if (optionSet.getCount() > 0) {
	    		tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
	    		
	    		// Insure that the selected row is visible
	    		
	    		Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
	    		// Scrolls the table so the newly selected row is visible after deletion near the
	    		// bottom.
	    		tableList.scrollRectToVisible(rect);
	    	}	// if (still items)
	    	
	    	setStatusOfListRelatedComponents();
	    	updateChildStatus();	    	
	    	
	    }	// doDelete	    
	    
	    //-------------------------

	    private void doDeleteAll() {
	    	// Empties the list returned by getItemList, then refreshes the table, the enabled
	    	// states and the count label, like the single delete.
	    	optionSet.getItemList().clear();
	    	
	    	tableModelList.fireTableDataChanged();	    	

	    	setStatusOfListRelatedComponents();
	    	updateChildStatus();	    	

	    	
	    }	// doDeleteAll	    
	    
	    //===================
	    // Private Classes
	    //===================
	    
	    /**
	     * Panel that acts as the top most component within the dialog.
	     *
	     */
	    private class ListPanel extends IBF_Panel {

			//===================
			// Constants
		    //===================
			
			public static final String PANEL_TEXT = "Option List Items to Import";
			/**
			 * The number of visible rows used to size the scroll area's height.
			 */
			public static final int ROW_COUNT = 12;
	    	
			//===================
			// Constructors
		    //===================
			
		    public ListPanel() {

				IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties(); 

				IBF_QuestionText mListTextPanel = new IBF_QuestionText(PANEL_TEXT, BorderFactory.createEtchedBorder());

		    	tableScrollArea = new IBF_ScrollPane();
		    	// The vertical bar is always shown so its width can be subtracted in sizeColumns,
		    	// and the horizontal bar is never shown so the columns must fit the width.
		    	tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		    	tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		    	
		    	tableModelList = new ListTableModel();
		    	
		    	tableList = new IBF_Table();
		    	tableList.setModel(tableModelList);
		    	// This first sizing runs before layout; DialogListener sizes the columns again
		    	// whenever the dialog is resized.
		    	tableModelList.sizeColumns(tableList);
		    	
		    	// Stripes odd rows with the "table_striping" color from the GUI properties.
		    	tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
		    	
		    	tableScrollArea.setViewportView(tableList);
		    	
		    	IBF_UtilGUI.setComponentHeight(tableScrollArea, tableList.getHeightForRows(true, ROW_COUNT));
		    	IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TABLE_WIDTH);
		    	
		    	//------------------------------
		    	
		    	ListButtonPanel mListButtonPanel = new ListButtonPanel();
		    	
		        IBF_Panel mStatusPanel = new IBF_Panel();
		        mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
		        
		        // A single space gives the label text height before updateChildStatus sets the
		        // real count.
		        listStatusLabel = new IBF_Label(" ");
		        mStatusPanel.add(listStatusLabel);		        
		    	
		    	//------------------------------
		    	
		    	setLayout(new GridBagLayout());
		    	
		    	GridBagConstraints mConstraints = new GridBagConstraints();
		    	mConstraints.gridx = 0;
		    	mConstraints.gridy = 0;
		    	// Column 0 holds the title, the table and the status bar in rows 0 to 2; the title
		    	// spans both columns.
		    	mConstraints.gridwidth = 2;
		    	mConstraints.gridheight = 1;
		    	mConstraints.anchor = GridBagConstraints.NORTHWEST;
		    	mConstraints.fill = GridBagConstraints.HORIZONTAL;
		    	mConstraints.weightx = 1;
		    	
		    	add(mListTextPanel, mConstraints);
		    	
		    	mConstraints.gridy = 1;
		    	mConstraints.gridwidth = 1;
		    	// weighty 1 makes the table row take all extra vertical space when the dialog
		    	// grows.
		    	mConstraints.weighty = 1;
		    	mConstraints.anchor = GridBagConstraints.WEST;
		    	mConstraints.fill = GridBagConstraints.BOTH;
		    	mConstraints.insets = new Insets(-2,0,0,0);
		    	
		    	add(tableScrollArea, mConstraints);
		    	
		    	mConstraints.gridy = 2;
		    	mConstraints.weighty = 0;
		    	mConstraints.fill = GridBagConstraints.HORIZONTAL;
		    	mConstraints.insets = new Insets(-2,0,0,0);
		    	
		    	add(mStatusPanel, mConstraints);
		    	
		    	mConstraints.gridx = 1;
		    	mConstraints.gridy = 1;
		    	// The button panel sits in column 1 across the table and status rows, and weightx
		    	// 0 keeps its width fixed.
		    	mConstraints.gridheight = 2;
		    	mConstraints.weightx = 0;
		    	mConstraints.anchor = GridBagConstraints.EAST;
		    	mConstraints.fill = GridBagConstraints.VERTICAL;
		    	mConstraints.insets = new Insets(-2,-2,0,0); // Force overlap over scroll panel border
		    	
		    	add(mListButtonPanel, mConstraints);
		    	
		    }	// Constructor
			
	    } // ListPanel
	    
	    //-------------------------	    
	    
	    private class ListButtonPanel extends IBF_Panel {
	    	
	    	//====================
	    	// Constants
	    	//====================
	    	
			public static final String CAPTION_CLIPBOARD = "Clipboard Import";
			public static final String CAPTION_DELETE = "Delete";
			public static final String CAPTION_DELETEALL = "Delete All";
			
			//====================
			// Constructors
			//====================
			
			public ListButtonPanel() {

				IBF_DialogAction mAction;
				
				setBorder(BorderFactory.createEtchedBorder());
				
				//---------------------------

				IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
				
				// File locations
				
				mGUIProperties.getFileLocation("images");
				
				// "Magic Numbers"

				int mButtonSpacing = mGUIProperties.getInt("button_spacing");
				// Spacing and margins come from the GUI properties, so the button layout follows
				// the shared look settings.
				int mButtonMargin = mGUIProperties.getInt("button_margin");
				
				Color mSeparatorColor = mGUIProperties.getColor("line_separator");
			
				//---------------------------
				
				mAction = new IBF_DialogAction(CAPTION_CLIPBOARD, ACTION_CLIPBOARD);
				// Each button is stored in an outer field so the dialog can enable or disable it
				// and set focus on it.
				clipboardButton = new IBF_Button(mAction);
				IBF_UtilGUI.setComponentWidth(clipboardButton, BUTTON_WIDTH);

				mAction = new IBF_DialogAction(CAPTION_DELETE, ACTION_DELETE);
				deleteButton = new IBF_Button(mAction);
				IBF_UtilGUI.setComponentWidth(deleteButton, BUTTON_WIDTH);

				mAction = new IBF_DialogAction(CAPTION_DELETEALL, ACTION_DELETEALL);
				deleteAllButton = new IBF_Button(mAction);
				IBF_UtilGUI.setComponentWidth(deleteAllButton, BUTTON_WIDTH);
				
				//---------------------------
				
		    	setLayout(new GridBagLayout());
		    	
		    	GridBagConstraints mConstraints = new GridBagConstraints();
		    	// RELATIVE gridy with gridx 0 stacks struts, buttons and the separator vertically
		    	// in the order they are added.
		    	mConstraints.gridy = GridBagConstraints.RELATIVE;
		    	mConstraints.anchor = GridBagConstraints.CENTER;
		    	mConstraints.gridx = 0;
		    	mConstraints.gridwidth = 1;
		    	mConstraints.gridheight = 1;
		    	mConstraints.insets = new Insets(0,10,0,10);
		    	
		    	//---------------------------
		    	
		    	add(Box.createVerticalStrut(mButtonMargin), mConstraints);
		    	add(clipboardButton, mConstraints);
		    	
		    	// Visual separator
		    	
		    	JSeparator mSeparator = new JSeparator();
		    	mSeparator.setForeground(mSeparatorColor);
		    	IBF_UtilGUI.setComponentWidth(mSeparator, BUTTON_WIDTH);
		    	
		    	add(Box.createVerticalStrut(mButtonMargin), mConstraints);
		    	add(mSeparator, mConstraints);
		    	add(Box.createVerticalStrut(mButtonMargin), mConstraints);
		    	
		    	add(deleteButton, mConstraints);
		    	add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
		    	add(deleteAllButton, mConstraints);
		    	
		    	// Added last, so it takes the space below the Delete All button.
		    	add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);

		    }	
	    }
	    
	    //--------------------------------------
	    
	    private class ListTableModel extends AbstractTableModel{
	    	private String[] columnNames = {"Item Code", "Item Text"};
	    	/**
	    	 * Widths in characters; only the first entry is used, because sizeColumns computes the
	    	 * last column from the space left over.
	    	 */
	    	private int[] columnTextWidths = {10, 40};
	    	
	    	//===============================
	    	// Overridden Methods
	    	//===============================
	    	
	    	@Override
	    	public int getRowCount(){
	    		// Guards the null case so the table can query the model safely; optionSet itself
	    		// is set in the dialog constructor.
	    		if (optionSet != null) {
	    			return optionSet.getCount();
	    		} else {
	    			return 0;
	    		}
	    	}
	    	
	    	//----------------------------------

	    	@Override
	    	public int getColumnCount(){
	    		return columnNames.length;
	    	}
	    	
	    	//----------------------------------
	    	
	    	@Override
	    	public String getColumnName(int aColumnIndex) {
	    		return columnNames[aColumnIndex]; 
	    	}
	    	
	    	//----------------------------------
	    	
	    	public void sizeColumns(JTable aTable) {
	    		int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

	    		TableColumnModel mTableColumnModel = aTable.getColumnModel();

	    		int mCombinedColumnWidth = 0;
	    		for (int i=0; i < getColumnCount(); i++) {
	    			TableColumn mColumn = mTableColumnModel.getColumn(i);

	    			int mColumnWidth;
	    			
	    			// Last column take up the rest of the table space.  Prevents dead space as the width is dynamic.
	    			
	    			if (i == getColumnCount() - 1) {
	    				// The last column takes what is left. For example, scroll width 600, first
	    				// column 10 chars × 7 px = 70, scrollbar 17 and 2 columns give 600 − 70 −
	    				// 17 − 2 = 511.
	    				mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth - tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
	    			} else { 
	    				// Fixed columns are the character count times the table's character width,
	    				// and each is added to the running total the last column subtracts.
	    				mColumnWidth = columnTextWidths[i] * mStdCharWidth;
	    				mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
	    			}
	    			
	    			mColumn.setPreferredWidth(mColumnWidth);
	    		}
	    	}
	    	
	    	//----------------------------------

	    	@Override
	    	public Object getValueAt(int aRowIndex, int aColumnIndex){
	    		if (optionSet != null) {
	    			if (aColumnIndex == 0){
	    				// Column 0 shows the code; any other index shows the text.
	    				return optionSet.getItemByIndex(aRowIndex).getCode();
	    			} else {
	    				return optionSet.getItemByIndex(aRowIndex).getText();
	    			}
	    		} else {
	    			return "";
	    		}
	    	}
	    	
	    }	// Model
	    
	    //-------------------------	    

	    private class ImportOptionItemListener implements ItemListener {

			@Override
			public void itemStateChanged(ItemEvent aEvent) {
				// Both the select and deselect events of a radio change land here, and each simply
				// re-evaluates the enabled states.
				updateOptionTypeStatus();
			}
		}	// ImportOptionItemListener
	    
	    //-------------------------	    
	    
	    private class DialogListener extends ComponentAdapter {

	        @Override
	        public void componentResized(ComponentEvent evt) {
	        	// Recomputes the column widths so the last column keeps filling the resized scroll
	        	// area.
	        	tableModelList.sizeColumns(tableList);
	        }
	    }
	    
	    //------------------------------------------------------	    
	    
}	// IBF_DialogOptionSetImport
