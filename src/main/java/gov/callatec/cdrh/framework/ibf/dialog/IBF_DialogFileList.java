package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
 * Dialog for handling the master file list.
 */

public class IBF_DialogFileList extends IBF_Dialog
{
	/**
	 * Application dialog title constant.
	 */
	public static final String DIALOG_TITLE = "Master File List Dialog";

	/**
	 * Application dialog subtitle constant.
	 */
	public static final String LIST_TITLE = "Master File List";

	/**
	 * Application dialog choice title constant.
	 */
	public static final String DESC_TITLE = "General description of the selected file";

	
	/*--------------------------------------------------------------*/
	/* Application action constants									*/
	/*--------------------------------------------------------------*/

	/**
	 * Application action to add a new file.
	 */
	public static final String ACTION_NEWFILE = "ActionNewFile";

	/**
	 * Application action to edit a file.
	 */
	public static final String ACTION_EDITFILE = "ActionEditFile";

	/**
	 * Application action to delete a file.
	 */
	public static final String ACTION_DELETEFILE = "ActionDeleteFile";

	/**
	 * Application action to view a file.
	 */
	public static final String ACTION_VIEWFILE = "ActionViewFile";

	/**
	 * Application action to view the questions associated with a file.
	 */
	public static final String ACTION_VIEWQUESTIONLIST = "ActionViewQuestionList";

	
	/*--------------------------------------------------------------*/
	/* Local data fields											*/
	/*--------------------------------------------------------------*/

	/**
	 * File list data.
	 */
	private IBF_FileList fileList;


	/*--------------------------------------------------------------*/
	/* GUI components												*/
	/*--------------------------------------------------------------*/

	/**
	 * File table component.
	 */
	private IBF_Table tableFileList;

	/**
	 * File table model.
	 */
	private ListTableModel tableModelFileList;

	/**
	 * Scroll area for the file table.
	 */
	private JScrollPane tableScrollArea;

	/**
	 * Text area for the file description.
	 */
	private IBF_TextArea descTextArea;

	/**
	 * New file button.
	 */
	private IBF_Button newFileButton;

	/**
	 * Edit file button.
	 */
	private IBF_Button editFileButton;

	/**
	 * Delete file button.
	 */
	private IBF_Button deleteFileButton;

	/**
	 * View file button.
	 */
	private IBF_Button viewFileButton;

	/**
	 * View the list of questions associated with this file.
	 */
	private IBF_Button viewQuestionListButton;

	/**
	 * Status label field.
	 */
	private IBF_Label statusLabel;


	/*--------------------------------------------------------------*/
	/* Local control fields											*/
	/*--------------------------------------------------------------*/

	/**
	 * File type filter for question response.
	 */
	private String fileTypeFilter;

	/**
	 * File type restriction description text.
	 */
	private String fileTypeRestrictionText;

	/**
	 * File type restriction extension text.
	 */
	private String fileTypeRestrictionExtensions;

	/**
	 * Indicates that some type of status change has occurred.
	 */
	private boolean changeStatus;

	/**
	 * Indicates that a file can be selected from the question response attachment callup.
	 */
	private boolean includeSelectOption;

	/**
	 * The key value of a default file to select when displaying the list of files for a question.
	 */
	private int defaultFileKey;


	/*--------------------------------------------------------------*/
	/* Constructor													*/
	/*--------------------------------------------------------------*/

	/**
	 * Dialog constructor.
	 * @param aAppFrame The main application frame.
	 * @param aFileList The file list for this dialog.
	 */
	public IBF_DialogFileList(IBF_Main aAppFrame, IBF_FileList aFileList)
	{
		this(aAppFrame, aFileList, false, 0);
	}


	/**
	 * Dialog constructor.
	 * @param aAppFrame The main application frame.
	 * @param aFileList The file list for this dialog.
	 * @param aIncludeSelectOption Include the option to select a file.
	 * @param aDefaultFileKey Default file key to highlight.
	 */
	public IBF_DialogFileList(IBF_Main aAppFrame, IBF_FileList aFileList, boolean aIncludeSelectOption, int aDefaultFileKey)
	{
		super(aAppFrame, DIALOG_TITLE);

		fileList = aFileList;
		// Filter "1" means no file-type restriction; it clears the restriction text and skips the
		// file-type lookup.
		setFileTypeFilter("1");

		changeStatus = false;
		// Column 7 of the file item is the title value, matching the first table column, so the
		// list opens sorted by title.
		fileList.setSortColumn(7);
		fileList.sort();

		ESF_Main mAppFrame = (ESF_Main)getAppFrame();
		// Question counts are refreshed before display because the delete warning and the count
		// column depend on them.
		mAppFrame.updateFileListCounts(fileList);

		includeSelectOption = aIncludeSelectOption;
		defaultFileKey = aDefaultFileKey;

		// Escape or the window close maps to the same close handling as the explicit close action.
		setCancelAction("ActionClose");
	}


	/*--------------------------------------------------------------*/
	/* Standard dialog routines										*/
	/*--------------------------------------------------------------*/

	/**
	 * Display and process application dialog. This method is called after
	 * the dialog information is loaded into the data fields, but before
	 * the actual visual display of the dialog.
	 */
	public void showAppDialog()
	{
		// Local variable declarations
		IBF_QuestionText mLabelPanel;
		IBF_QuestionMessage mNotePanel;
		TablePanel mTablePanel;
		ButtonPanel mButtonPanel;
		IBF_QuestionTextArea mDescriptionPanel;

		// The note panel is only created for a restricted file type
		mNotePanel = null;

		// Display the header panel
		mLabelPanel = new IBF_QuestionText(LIST_TITLE, BorderFactory.createEtchedBorder());

		// Display the note panel (if necessary)
		if (!fileTypeFilter.equalsIgnoreCase("1"))
		{
			String mNote = "The selected question only accepts the following type of file attachment: " + fileTypeRestrictionText;
			mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, mNote, BorderFactory.createEtchedBorder());
		}

		// Display the table panel
		mTablePanel = new TablePanel();

		// Display the button panel
		mButtonPanel = new ButtonPanel();

		// Display the description panel
		mDescriptionPanel = new IBF_QuestionTextArea(DESC_TITLE, BorderFactory.createEtchedBorder());
		// A zero minimum size lets the description area shrink when the dialog is made smaller,
		// instead of holding the table at full height.
		mDescriptionPanel.setMinimumSize(new Dimension(0,0));

		descTextArea = mDescriptionPanel.getFieldMemo();
		descTextArea.setReadOnly(true);
		descTextArea.setColumns(60);
		descTextArea.setRows(5);

		// Set the layout for the content pane
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());

		GridBagConstraints mConstraints = new GridBagConstraints();

		// Add the header panel component to the content pane
		int mYPosition = 0;

		mConstraints.gridx = 0;
		mConstraints.gridy = mYPosition;
		mConstraints.gridwidth = 2;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(10,10,0,10);
		mContentPane.add(mLabelPanel, mConstraints);

		// Add the note panel component (only if a valid note panel was created)
		if (mNotePanel != null)
		{
			mYPosition += 1;

			mConstraints.gridy = mYPosition;
			// Negative top insets overlap adjacent etched borders so stacked panels share one
			// border line.
			mConstraints.insets = new Insets(-2,10,0,10);
			mContentPane.add(mNotePanel, mConstraints);
		}

		// Add the table panel and button panel components to the content pane
		mConstraints.gridx = 0;
		mYPosition += 1;
		mConstraints.gridy = mYPosition;
		mConstraints.gridwidth = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(-2,10,0,0);
		mContentPane.add(mTablePanel, mConstraints);

		mConstraints.gridx = 1;
		mConstraints.weightx = 0;
		mConstraints.anchor = GridBagConstraints.NORTHEAST;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.insets = new Insets(-2,-2,0,10);
		mContentPane.add(mButtonPanel, mConstraints);

		// Add the description panel component to the content pane
		mConstraints.gridx = 0;
		mYPosition += 1;
		mConstraints.gridy = mYPosition;
		mConstraints.gridwidth = 2;
		mConstraints.weightx = 1;
		// Only the description row gets vertical weight, so extra height on resize goes to it.
		mConstraints.weighty = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets(-2,10,0,10);
		mContentPane.add(mDescriptionPanel, mConstraints);

		// Add the dialog button panel to the content pane
		mYPosition += 1;
		mConstraints.gridy = mYPosition;
		mConstraints.weightx = 0;
		mConstraints.weighty = 0;
		mConstraints.insets = new Insets(0,10,0,10);
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		// 1025 adds a select button to the standard button set given by 1; selection is offered
		// only when the dialog was opened to pick an attachment.
		if (includeSelectOption)
		{
			buildButtonPanel(1025);
		}
		else
		{
			buildButtonPanel(BUTTON_CLOSE);
		}
		mContentPane.add(getButtonPanel(), mConstraints);

		// Add the dialog listener and set the minimum size for this dialog
		addComponentListener(new DialogListener());

		// The packed size becomes the minimum size, so the dialog cannot be made smaller than its
		// initial layout.
		pack();
		setMinimumDialogSize(getSize());
		setResizable(true);

		// Position the dialog and make it visible
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);

		return;
	}


	/*--------------------------------------------------------------*/
	/* Public field routines										*/
	/*--------------------------------------------------------------*/

	/**
	 * Sets the file tye filter property.
	 * @param aFileTypeFilter The file type filter value.
	 */
	public void setFileTypeFilter(String aFileTypeFilter)
	{
		fileTypeFilter = aFileTypeFilter;

		// Display the group restriction text (if necessary)
		if (fileTypeFilter.equalsIgnoreCase("1"))
		{
			fileTypeRestrictionText = "";
			fileTypeRestrictionExtensions = "";
		}
		else
		{
			IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();
			// A filter code other than "1" must exist in the file-type list; the restriction text
			// and extensions are read from that entry.
			IBF_FileTypeItem mFileItem = mFileTypeList.getItemByCode(fileTypeFilter);

			fileTypeRestrictionText = mFileItem.getFileTypeDescription();
			fileTypeRestrictionExtensions = mFileItem.getFileTypeExtensions();
		}
	}


	/**
	 * Returns the file type filter property.
	 * @return Return the file type filter.
	 */
	public String getFileTypeFilter()
	{
		return(fileTypeFilter);
	}


	/**
	 * Returns the file key for the selected file.
	 * @return Return the selected file key.
	 */
	public int getSelectedFileKey()
	{
		// A row must be selected; with no selection the row index is -1 and the lookup gets that
		// index.
		int mListIndex = tableFileList.getSelectedRow();
		IBF_FileItem mFileItem = fileList.getFileByIndex(mListIndex);

		return(mFileItem.getItemKey());
	}


	/*--------------------------------------------------------------*/
	/* Local utility routines										*/
	/*--------------------------------------------------------------*/

	/**
	 * Sets the status of components based on the presence (or absence) of list items.
	 */
	protected void setStatusOfListRelatedComponents()
	{
		// Set the enabled status of the appropriate components
		boolean mItemsExists = (fileList.getCount() > 0);

		tableFileList.setEnabled(mItemsExists);
		descTextArea.setEnabled(mItemsExists);

		editFileButton.setEnabled(mItemsExists);
		deleteFileButton.setEnabled(mItemsExists);
		viewFileButton.setEnabled(mItemsExists);

		fileList.getFileByIndex(tableFileList.getSelectedRow());

		// Set the focus to the appropriate component
		if (!mItemsExists)
		{
			newFileButton.requestFocusInWindow();
			setDescriptionText("");
		}

		return;
	}
	

	/**
	 * Updates the status label.
	 */
	public void updateStatus()
	{
		int mItemCount = tableModelFileList.getRowCount();

		String mItemText = " file";
		// Uses singular only for exactly one file: "1 file", "0 files", "3 files".
		if (mItemCount != 1)
		{
			mItemText += "s";
		}

		statusLabel.setText(mItemCount + mItemText + " in the list.");

		return;
	}


	/**
	 * Sets the description text after first clearing the existing text.
	 * @param aDescriptionText The new description text.
	 */
	protected void setDescriptionText(String aDescriptionText)
	{
		descTextArea.setText(aDescriptionText);
		// Moving the caret to 0 shows the start of a long description rather than its end.
		descTextArea.setCaretPosition(0);

		return;
	}


	/**
	 * Process an application dialog action.
	 * @param aActionID The ID for the indicated action (if any).
	 * @param aEvent The action event (if any).
	 * @return Returns true if the action was handled successfully.
	 */
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// The base dialog handles its own actions first; this class only handles ids it leaves
		// unclaimed.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		if (!mActionFound)
		{
			if (aActionID.equalsIgnoreCase(ACTION_NEWFILE))
			{
				newFile();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_EDITFILE))
			{
				editFile();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_DELETEFILE))
			{
				deleteFile();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_VIEWFILE))
			{
				viewFile();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_VIEWQUESTIONLIST))
			{
				viewQuestionList();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("ActionSelect"))
			{
				boolean mValid = true;

				// Selection needs a selected row; otherwise the dialog stays open.
				if (tableFileList.getSelectedRow() < 0)
				{
					return(true);
				}

				// Extension checking applies only to a restricted type that actually lists
				// extensions; filter "1" or an empty extension list accepts any file.
				if (!fileTypeFilter.equalsIgnoreCase("1") && (fileTypeRestrictionExtensions.length() > 0))
				{
					mValid = false;

					// Get the selected file and validate its name against the extensions
					int mListIndex = tableFileList.getSelectedRow();
					IBF_FileItem mFileItem = fileList.getFileByIndex(mListIndex);

					// Extensions are a comma-separated list; each is trimmed and matched
					// case-insensitively against the end of the file name.
					StringTokenizer mTokenizer = new StringTokenizer(fileTypeRestrictionExtensions, ",");

					while (mTokenizer.hasMoreTokens())
					{
						String mExtension = mTokenizer.nextToken().trim();

						if (mFileItem.getFileName().toLowerCase().endsWith(mExtension.toLowerCase()))
						{
							mValid = true;
							break;
						}
					}
				}

				// Either close the dialog or display an error message
				if (mValid)
				{
					// The data-changed flag is pushed to the main frame only when the dialog
					// closes, so edits made here mark the document dirty once.
					if (changeStatus)
					{
						getAppFrame().setDataChanged(true);
					}

					setVisible(false);
					mActionFound = true;
				}
				else
				{
					String mMessage = "Invalid file selection";
					String mDetails = "The file selected was not of the appropriate type. Please select a file of the following type: " + fileTypeRestrictionText;
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
				}
			}
			else if (aActionID.equalsIgnoreCase("ActionClose"))
			{
				// Closing reports changes the same way as selecting, so adds, edits and deletes
				// are not lost from the dirty state when cancelled out.
				if (changeStatus)
				{
					getAppFrame().setDataChanged(true);
				}

				setVisible(false);
				mActionFound = true;
			}
		}

		return(mActionFound);
	}


	/**
	 * Add a new file to this list.
	 */
	protected void newFile()
	{
		// Local varirable declarations
		IBF_FileItem mNewFileItem;
		IBF_DialogFileItem mDialog;

		// Create a file dialog and display the dialog
		int mNextKey = fileList.getNextKey();
		// The new item gets the next free key up front, and is added to the list only when the
		// item dialog is confirmed with OK.
		mNewFileItem = new IBF_FileItem(mNextKey);
		mDialog = new IBF_DialogFileItem(getAppFrame(), 0, fileList, mNewFileItem);
		mDialog.setFileTypeFilter("1");
		mDialog.showAppDialog();

		// Update the fileList and scroll to the new entry
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			// Add the new file
			changeStatus = true;
			fileList.addItem(mNewFileItem);
			fileList.sort();

			// Redisplay the file table panel
			int mNewRowPosition = fileList.getIndexByKey(mNewFileItem.getItemKey());
			// The whole table is refreshed because sorting can move every row, not just the added
			// one.
			tableModelFileList.fireTableDataChanged();
			tableFileList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			Rectangle rect = tableFileList.getCellRect(mNewRowPosition, 0, true);
			tableFileList.scrollRectToVisible(rect);

			// Update status and focus
			setStatusOfListRelatedComponents();
			updateStatus();
		}

		// Dispose of the dialog
		mDialog.dispose();

		return;
	}


	/**
	 * Edit an existing file in this list.
	 */
	protected void editFile()
	{
		// Local variable declarations
		IBF_DialogFileItem mDialog;

		// Show the file dialog to edit the value for this file
		int mListIndex = tableFileList.getSelectedRow();
		IBF_FileItem mFileItem = fileList.getFileByIndex(mListIndex);

		mDialog = new IBF_DialogFileItem(getAppFrame(), 1, fileList, mFileItem);
		mDialog.showAppDialog();

		// Update the fileList and scroll to the new entry
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			// Redisplay the file table panel
			changeStatus = true;
			// An edit can change the sort column value, so the list is re-sorted and the item
			// found again by key rather than by its old row.
			fileList.sort();

			// Redisplay the file table panel
			int mNewRowPosition = fileList.getIndexByKey(mFileItem.getItemKey());
			tableModelFileList.fireTableDataChanged();
			tableFileList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			Rectangle rect = tableFileList.getCellRect(mNewRowPosition, 0, true);
			tableFileList.scrollRectToVisible(rect);
		}

		// Dispose of the dialog
		mDialog.dispose();

		return;
	}


	/**
	 * Delete a file from this list.
	 */
	protected void deleteFile()
	{
		// Local variable declarations
		IBF_TreeList mTreeList;
		IBF_MainOutlineScreen mAppFrame;
		IBF_DialogMessage mDialog;
		int mNewRowPosition;

		// Get the reference to the tree list and application frame
		mTreeList = IBF_TreeList.getInstance();
		mAppFrame = (IBF_MainOutlineScreen)getAppFrame();

		// Get the selected file
		int mDeletedRowPosition = tableFileList.getSelectedRow();
		IBF_FileItem mFileItem = fileList.getFileByIndex(mDeletedRowPosition);
		int mFileKey = mFileItem.getItemKey();
		int mQuestionCount = mFileItem.getFileQuestionCount();

		// Display a delete confirmation message
		String mDeleteMessage = "Delete File '" + mFileItem.getFileTitle() + "' (.i.e., " + mFileItem.getFileNameWithPath() + ").\n\nDo you want to continue?\n";
		mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);

		if (mQuestionCount > 0)
		{
			String mPlural = "";
			if (mQuestionCount > 1)
			{
				mPlural = "s";
			}

			String mWarningMessage = "This file is currently referenced within the response of " + mQuestionCount +
									" question" + mPlural + ". Once deleted this file reference " + "will be permanently removed (i.e., cannot be undone).";
			mDialog.setWarningText(mWarningMessage);
		}

		mDialog.showAppDialog();

		// Delete the file and update the file list and file table
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
		{
			changeStatus = true;

			// When the last row is deleted, the selection moves up one; otherwise the next row
			// slides into the same index. With a single row this yields -1, which is never used
			// because the row-count check below skips selection on an empty table.
			if (mDeletedRowPosition == (tableFileList.getRowCount() - 1))
			{
				mNewRowPosition = mDeletedRowPosition - 1;
			}
			else
			{
				mNewRowPosition = mDeletedRowPosition;
			}

			// The item is removed from the list before the table is notified, because the model
			// reads rows straight from fileList.
			fileList.deleteItem(mFileKey);

			// Update the attached file in all corresponding question items
			if (mQuestionCount > 0)
			{
				// Remove the file attachment from all items in the tree list
				mTreeList.deleteAttachedFile(mFileKey);

				// Remove the file attachment from the current screen (if necessary)
				mAppFrame.getAppSubPanel().deleteAttachedFile(mFileKey);
			}

			// Redisplay the file table panel
			tableModelFileList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);

			if (tableFileList.getRowCount() > 0)
			{
				tableFileList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				Rectangle rect = tableFileList.getCellRect(mNewRowPosition, 0, true);
				tableFileList.scrollRectToVisible(rect);
			}

			// Update status and focus
			setStatusOfListRelatedComponents();
			updateStatus();
		}

		// Dispose of the dialog
		mDialog.dispose();

		return;
	}


	/**
	 * View the selected file.
	 */
	protected void viewFile()
	{
		// Local variable declarations
		String mFileName;

		// Get the selected file name and view the file
		int mCurrentRowPosition = tableFileList.getSelectedRow();
		IBF_FileItem mFileItem = fileList.getFileByIndex(mCurrentRowPosition);

		mFileName = mFileItem.getFileNameWithPath();

		IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
		mFileViewer.viewFile();

		return;
	}


	/**
	 * View the questions associated with this file.
	 */
	protected void viewQuestionList()
	{
	}


	/*--------------------------------------------------------------*/
	/* Table panel class											*/
	/*--------------------------------------------------------------*/

	/**
	 * Panel containing the file table.
	 */
	private class TablePanel extends JPanel
	{
		// Constant declarations
		public static final int TABLE_ROW_COUNT = 8;


		/**
		 * Table panel constructor. Defines and adds all nested components.
		 */
		public TablePanel()
		{
			super();

			// Local variable declarations
			IBF_UtilProperties GUIProperties;
			ListSelectionModel mSelectionModel;
			IBF_Panel mStatusPanel;
			GridBagConstraints mConstraints;

			// Get the GUI properties
			GUIProperties = IBF_Util.getGUIProperties();

			// Create the file list table
			tableScrollArea = new JScrollPane(tableFileList);
			tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

			tableModelFileList = new ListTableModel();
			tableFileList = new IBF_Table();
			tableFileList.setModel(tableModelFileList);
			// At this point tableScrollArea has not been laid out, so the last column falls back
			// to its text-width floor; DialogListener resizes the columns again once the dialog
			// has a real size.
			tableModelFileList.sizeColumns(tableFileList);

			mSelectionModel = tableFileList.getSelectionModel();
			mSelectionModel.addListSelectionListener(new FileTableListSelectionListener());
			tableFileList.addMouseListener(new TableMouseListener());
			tableFileList.addKeyListener(new TableKeyListener());

			tableScrollArea.setViewportView(tableFileList);

			// Set the table headers and patterns
			tableFileList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));

			// The parent panel gridbag layout
			setLayout(new GridBagLayout());
			mConstraints = new GridBagConstraints();

			mConstraints.gridx = 0;
			// A gridy of -1 is GridBagConstraints.RELATIVE, so each added component is placed
			// below the previous one.
			mConstraints.gridy = -1;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(tableScrollArea, mConstraints);

			// Construct the status panel
			mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusLabel = new IBF_Label(" ");
			mStatusPanel.add(statusLabel);

			// The status panel constraints
			mConstraints.weighty = 0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mStatusPanel, mConstraints);

			// The scroll area is sized to show eight rows and about forty characters of width.
			IBF_UtilGUI.setComponentHeight(tableScrollArea, tableFileList.getHeightForRows(true, TABLE_ROW_COUNT, true));
			IBF_UtilGUI.setComponentTextWidth(tableScrollArea, 40);

			return;
		}
	}


	/*--------------------------------------------------------------*/
	/* Button panel class											*/
	/*--------------------------------------------------------------*/

	/**
	 * Panel containing the file list button panel.
	 */
	public class ButtonPanel extends IBF_Panel
	{
		// Constant declarations
		public static final String CAPTION_NEWFILE = "Add...";
		public static final String CAPTION_EDITFILE = "Edit...";
		public static final String CAPTION_DELETEFILE = "Delete";
		public static final String CAPTION_VIEWFILE = "View...";
		public static final String CAPTION_VIEWQUESTIONLIST = "Question List...";


		/**
		 * Button panel constructor. Defines and adds all nested components.
		 */
		public ButtonPanel()
		{
			super();

			// Local variable declaration
			IBF_UtilProperties GUIProperties;
			int mButtonSpacing;
			int mButtonMargin;
			Color mSeparatorColor;
			JSeparator mSeparator;
			IBF_DialogAction mAction;

			// Get the GUI properties
			GUIProperties = IBF_Util.getGUIProperties();

			GUIProperties.getFileLocation("images");
			mButtonSpacing = GUIProperties.getInt("button_spacing");
			mButtonMargin = GUIProperties.getInt("button_margin");
			mSeparatorColor = GUIProperties.getColor("line_separator");

			setBorder(BorderFactory.createEtchedBorder());

			// Create the button objects
			mAction = new IBF_DialogAction(CAPTION_NEWFILE, ACTION_NEWFILE);
			newFileButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(newFileButton, 90);

			mAction = new IBF_DialogAction(CAPTION_EDITFILE, ACTION_EDITFILE);
			editFileButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(editFileButton, 90);

			mAction = new IBF_DialogAction(CAPTION_DELETEFILE, ACTION_DELETEFILE);
			deleteFileButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(deleteFileButton, 90);

			mAction = new IBF_DialogAction(CAPTION_VIEWFILE, ACTION_VIEWFILE);
			viewFileButton = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth(viewFileButton, 90);

			// Set the button layout for this panel
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Add and align the button objects
			mConstraints.anchor = GridBagConstraints.CENTER;
			mConstraints.gridx = 0;
			mConstraints.gridy = -1;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.insets = new Insets(0, 10, 0, 10);

			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(newFileButton, mConstraints);

			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(editFileButton, mConstraints);

			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(deleteFileButton, mConstraints);

			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			mSeparator = new JSeparator();
			mSeparator.setForeground(mSeparatorColor);
			IBF_UtilGUI.setComponentWidth(mSeparator, 90);
			add(mSeparator, mConstraints);

			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(viewFileButton, mConstraints);

			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);

			return;
		}
	}


	/*--------------------------------------------------------------*/
	/* Inner table model class										*/
	/*--------------------------------------------------------------*/

	/**
	 * Table model for the master file table.
	 */
	private class ListTableModel extends AbstractTableModel
	{
		/** Table column headers. */
		private String[] columnNames = {"Title", "Name", "Question Count", "Date", "Size", "Language", "Path"};

		/** Character widths for the table columns. */
		private int[] columnTextWidths = {25, 15, 10, 15, 10, 10, 40};

		/** Value index for each table column. */
		private int[] columnValueIndex = {7, 1, 22, 6, 4, 10, 2};

		/**
		 * Returns the number of rows in the table model.
		 * @return The row count.
		 */
		public int getRowCount()
		{
			return(fileList.getCount());
		}

		/**
		 * Returns the number of columns in the table model.
		 * @return The column count.
		 */
		public int getColumnCount()
		{
			return(columnNames.length);
		}

		/**
		 * Returns the column name for the specified table model column.
		 * @param aColumnIndex The column index.
		 * @return The selected column name.
		 */
		public String getColumnName(int aColumnIndex)
		{
			return(columnNames[aColumnIndex]);
		}

		/**
		 * Size the columns of the table.
		 * @param aTable The table to be updated.
		 */
		public void sizeColumns(JTable aTable)
		{
			// Local variable declarations
			int mCombinedColumnWidth;

			// Adjust the width of each column
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();

			mCombinedColumnWidth = 0;

			for (int i = 0; i < getColumnCount(); i++)
			{
				TableColumn mColumn = mTableColumnModel.getColumn(i);
				int mColumnWidth;

				if (i == (getColumnCount() - 1))
				{
					// The last column takes whatever width is left: scroll area width minus the
					// other columns, minus the vertical scrollbar, minus one pixel per column for
					// grid lines. Example: width 900, other columns 570, scrollbar 17, 7 columns
					// gives 306.
					mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth -
									tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();

					// The scroll area may have no width yet (sizing runs from the constructor,
					// before pack), so the remainder can be zero or negative; the column's text
					// width is then used as a floor.
					if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth))
					{
						mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					}
				}
				else
				{
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}

				mColumn.setPreferredWidth(mColumnWidth);
			}

			return;
		}

		/**
		 * Returns the value for a specified row and column.
		 * @param aRowIndex The index of the desired row.
		 * @param aColumnIndex The index of the desired column.
		 * @return The value for the specified location.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex)
		{
			// Local variable declarations
			IBF_FileItem mItem;

			// Get the value at the specified cell location
			mItem = fileList.getFileByIndex(aRowIndex);

			// An index with no item yields an empty cell rather than an exception.
			if (mItem != null)
			{
				return(mItem.getValueByIndex(columnValueIndex[aColumnIndex]));
			}
			else
			{
				return(null);
			}
		}
	}


	/*--------------------------------------------------------------*/
	/* Inner listener classes										*/
	/*--------------------------------------------------------------*/

	/**
	 * A class that implements the Java ListSelectionListener interface.
	 */
	private class FileTableListSelectionListener implements ListSelectionListener
	{
		/**
		 * The event handler for a single change event with the selection.
		 */
		public void valueChanged(ListSelectionEvent aEvent)
		{
			// Local variable declarations
			ListSelectionModel mSelectionModel;
			int mSelectedRow;

			// Intermediate events during a drag are ignored, so the description updates once the
			// selection settles.
			if (!aEvent.getValueIsAdjusting())
			{
				// Show the description of the selected file
				mSelectionModel = (ListSelectionModel)aEvent.getSource();
				// The table shows the description of the lowest selected row; -1 means nothing is
				// selected and clears the text.
				mSelectedRow = mSelectionModel.getMinSelectionIndex();

				String mDescription = "";

				if (mSelectedRow >= 0)
				{
					IBF_FileItem mItem = fileList.getFileByIndex(mSelectedRow);

					if (mItem != null)
					{
						mDescription = mItem.getFileDescription();
					}
				}

				setDescriptionText(mDescription);
			}

			return;
		}
	}


	/**
	 * A class that implements the Java MouseListener interface.
	 */
	private class TableMouseListener extends MouseAdapter
	{
		/**
		 * An event handler which is called whenever the mouse is clicked.
		 * @param evt The mouse event for this action.
		 */
		public void mouseClicked(MouseEvent evt)
		{
			// Local variable declarations
			Point mPoint;
			int mRowIndex;

			// Check for a double-click event
			if ((evt.getClickCount() == 2) && includeSelectOption)
			{
				// Determine which row was selected and check for validity
		       	mPoint = evt.getPoint();
		       	mRowIndex = tableFileList.rowAtPoint(mPoint);
		       	tableFileList.columnAtPoint(mPoint);

		       	if (mRowIndex >= 0)
		       	{
		       		// Make the selection action if valid
		       		processAppDialogAction("ActionSelect", null);
		       	}
			}
		}
	}


	/**
	 * A class that implements the Java KeyListener interface.
	 */
	private class TableKeyListener implements KeyListener
	{

		public void keyTyped(KeyEvent keyEvent)
		{
			// Not used
			return;
		}

		public void keyPressed(KeyEvent event)
		{
			// Local variable declarations
			int keyCode;

			// Determine the code for the key that was pressed
			keyCode = event.getKeyCode();

			switch (keyCode)
			{
				// ESCAPE key
				case KeyEvent.VK_ESCAPE:
					processAppDialogAction("ActionClose", null);
					break;

				// ENTER key
				case KeyEvent.VK_ENTER:

	            	// Enter acts as select only in selection mode; otherwise it is ignored here.
	            	if (includeSelectOption)
	            	{
	            		processAppDialogAction("ActionSelect", null);
	            	}

	            	break;
			}

			return;
		}

		public void keyReleased(KeyEvent keyEvent)
		{
			// Not used
			return;
		}
	}


	/**
	 * A class that implements the Java ComponentListener interface.
	 */
	private class DialogListener extends ComponentAdapter
	{
		/**
		 * An event handler which is called whenever the dialog is resized.
		 * @param evt The component event for this action.
		 */
		public void componentResized(ComponentEvent evt)
		{
			// Column widths are recomputed on each resize so the last column fills the remaining
			// width.
			tableModelFileList.sizeColumns(tableFileList);
		}

		/**
		 * An event handler which is called whenever the dialog is shown.
		 * @param evt The component event for this action.
		 */
		public void componentShown(ComponentEvent evt)
		{
			if (fileList.getCount() > 0)
			{
				// A key above zero picks a default file; the key is expected to be in the list,
				// since its index is used for selection directly.
				if (defaultFileKey > 0)
				{
					// Select the default file key
					int mIndex = fileList.getIndexByKey(defaultFileKey);
					tableFileList.setRowSelectionInterval(mIndex, mIndex);
					Rectangle rect = tableFileList.getCellRect(mIndex, 0, true);
					tableFileList.scrollRectToVisible(rect);
				}
				else
				{
					// Without a default key the first row is selected so the description and
					// buttons have an item to act on.
					tableFileList.setRowSelectionInterval(0, 0);
				}

				setInitialComponent(tableFileList);
			}
			else
			{
				setInitialComponent(newFileButton);
			}

			// Set status of list related components
			setStatusOfListRelatedComponents();
			updateStatus();
		}
	}
}
