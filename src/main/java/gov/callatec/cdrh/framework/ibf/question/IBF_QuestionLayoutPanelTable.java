package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeExitMissingData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeImport;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.BorderLayout;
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
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.html.HTMLEditorKit;

/**
 * PanelTable Question Layout.
 */
public class IBF_QuestionLayoutPanelTable extends IBF_QuestionLayout {

	/**
	 * Panel views.
	 */
	// Constants for the panel views.
	private static final int PANEL_VIEW_INFO    = 0;
	private static final int PANEL_VIEW_LIST    = 1;
	private static final int PANEL_VIEW_DETAIL  = 2;

	// Captions for the view buttons.
	private static final String CAPTION_LIST	= "List";
	private static final String CAPTION_DETAIL	= "Detail";
	private static final String CAPTION_INFO    = "Info";

	// Tooltip text for the buttons.
	private static final String TOOLTIP_IMPORT           = "Import Data";
	private static final String TOOLTIP_ADD              = "Add New Item";
	private static final String TOOLTIP_DUPLICATE        = "Add Duplicate Item";
	private static final String TOOLTIP_DELETE           = "Delete Item";
	private static final String TOOLTIP_DELETE_ALL       = "Delete All Items";
	private static final String TOOLTIP_LIST             = "View List";
	private static final String TOOLTIP_DETAIL           = "View Detail";
	private static final String TOOLTIP_INFO             = "View Info";
	private static final String TOOLTIP_PREV_ITEM        = "Previous Item";
	private static final String TOOLTIP_NEXT_ITEM        = "Next Item";
	private static final String TOOLTIP_MOVE_UP_ITEM     = "Move Item Up";
	private static final String TOOLTIP_MOVE_DOWN_ITEM   = "Move Item Down";

	/**
	 * Question layout components.
	 */
	private IBF_QuestionHeader screenTitle;         //screen title header
	private IBF_QuestionHeader tableTitle;          //table title
	private IBF_QuestionHeaderStep detailsTitle;    //step title - current item number
	private IBF_Panel panelMain;                    //panel containing current child panel for all views
	private IBF_Panel panelInfo;                    //main panel for info view
	private IBF_Panel panelList;                    //main panel for table list view
	private IBF_Panel panelDetail;                  //main panel for table detail view containing the data input questions
	private int indexCurrentPanel;                  //index of panel currently in view
	private IBF_Button buttonImport;                //button to import data
	private IBF_Button buttonNew;                   //button to add new entry to table
	private IBF_Button buttonDuplicate;             //button to duplicate an entry within the table
	private IBF_Button buttonDelete;                //button to delete an entry within the table
	private IBF_Button buttonDeleteAll;             //button to delete all entries within the table
	private IBF_Button buttonViewList;              //button to display table list
	private IBF_Button buttonViewDetail;            //button to display data entry detail view
	private IBF_Button buttonViewInfo;              //button to display panel info
	private IBF_Button buttonPrevItem;              //button to navigate to previous item
	private IBF_Button buttonNextItem;              //button to navigate to next item
	private IBF_Button buttonMoveItemUp;            //button to move selected item up
	private IBF_Button buttonMoveItemDown;          //button to move selected item down
	private IBF_Table tableList;                    //table containing list of items
	private ListTableModel tableModelList;          //table model for list table
	private IBF_ScrollPane tableScrollPane;         //scroll panel containing table list
	private IBF_Label statusLabel;                  //label indicating number of rows in the table
	private ImageIcon imageSelected;                //image displayed when selected
	private int maxAllowed;                         //maximum number of table rows allowed
	private int minRequired;                        //minimum number of table rows required
	private int numColumnsDisplayed;                //number of columns displayed in table view
	private boolean dataImportStatus;               //indicates if import buttons displayed for table
	private boolean dataDuplicateStatus;            //indicates if duplicate item functionality is allowed
	private boolean dataMoveItemStatus;             //indicates if move item buttons displayed for table
	private boolean processScroll;                  //indicates if table scrolling should be processed

	private IBF_EditorPane infoArea;

	/**
	 * Constructor - IBF_QuestionLayoutPanelTable.
	 */
	public IBF_QuestionLayoutPanelTable(IBF_QuestionForm aQuestionForm) {

		// Call the superclass.
		super(aQuestionForm);

		// Get the table button display and size properties from the question form.
		this.dataImportStatus     = aQuestionForm.getDataImportStatus();
		this.dataDuplicateStatus  = aQuestionForm.getDataDuplicateStatus();
		this.dataMoveItemStatus   = aQuestionForm.getDataMoveItemStatus();
		this.maxAllowed           = aQuestionForm.getMaxAllowed();
		this.minRequired          = aQuestionForm.getMinRequired();
		this.numColumnsDisplayed  = aQuestionForm.getNumColumnsDisplayed();

		// Create the arrow image.
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		String mImageLocation = mGUIProperties.getFileLocation("images");
		String mImageSelectFileName = mImageLocation + mGUIProperties.getFileName("bullet_arrow");
		// The arrow image is read through the system class loader from the configured images
		// location.
		URL mImageSelectURL = ClassLoader.getSystemResource(mImageSelectFileName);
		this.imageSelected = new ImageIcon(mImageSelectURL);

		// Get the current treenode data.
		IBF_TreeNodeData mTreeNodeData = getTreeNodeData();

		// Build the panel info, title, and the header related panel.
		buildRelatedHeaderPanels(mTreeNodeData);

		// Create the main panel with a border layout.
		this.panelMain = new IBF_Panel();
		this.panelMain.setLayout(new BorderLayout());
		// -1 matches no view, so the first displayPanel call always builds the panel.
		this.indexCurrentPanel = -1;

		// Create the screen title header.
		String mTitleHeaderText = aQuestionForm.getScreenTitle();
		this.screenTitle = new IBF_QuestionHeader(mTitleHeaderText, IBF_UtilGUI.getQuestionBorder(), false, true);
		this.screenTitle.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
		this.screenTitle.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
		this.screenTitle.setHintText(getScreenHint());

		// Create the table title header.
		String mTableHeaderText = aQuestionForm.getTableTitle();
		this.tableTitle = new IBF_QuestionHeader(mTableHeaderText, IBF_UtilGUI.getQuestionBorder());

		// Create the detail title header.
		String mDetailHeaderText = aQuestionForm.getDetailsTitle();
		this.detailsTitle = new IBF_QuestionHeaderStep(mDetailHeaderText, "", IBF_UtilGUI.getQuestionBorder());

		// Create the Import button.
		if (this.dataImportStatus) {
			this.buttonImport = new IBF_Button(new ImportAction());
			this.buttonImport.setToolTipText(TOOLTIP_IMPORT);
			this.buttonImport.setIcon(IBF_UtilGUI.getIconFromResource(mImageLocation + mGUIProperties.getFileName("import_enabled")));
		}

		// Create the New button.
		this.buttonNew = new IBF_Button(new NewAction());
		this.buttonNew.setToolTipText(TOOLTIP_ADD);

		// Create the Duplicate button.
		if (this.dataDuplicateStatus) {
			this.buttonDuplicate = new IBF_Button(new DuplicateAction());
			this.buttonDuplicate.setToolTipText(TOOLTIP_DUPLICATE);
		}

		// Create the Delete button.
		this.buttonDelete = new IBF_Button(new DeleteAction());
		this.buttonDelete.setToolTipText(TOOLTIP_DELETE);

		// Create the Delete All button.
		this.buttonDeleteAll = new IBF_Button(new DeleteAllAction());
		this.buttonDeleteAll.setToolTipText(TOOLTIP_DELETE_ALL);

		// Create the button to view list mode.
		this.buttonViewList = new IBF_Button(new ViewListAction());
		this.buttonViewList.setText(CAPTION_LIST);
		this.buttonViewList.setToolTipText(TOOLTIP_LIST);

		// Create the button to view detail mode.
		this.buttonViewDetail = new IBF_Button(new ViewDetailAction());
		this.buttonViewDetail.setText(CAPTION_DETAIL);
		this.buttonViewDetail.setToolTipText(TOOLTIP_DETAIL);

		// Create the button to view the info.
		this.buttonViewInfo = new IBF_Button(new ViewInfoAction());
		this.buttonViewInfo.setText(CAPTION_INFO);
		this.buttonViewInfo.setToolTipText(TOOLTIP_INFO);

		// Create Previous Item button.
		this.buttonPrevItem = new IBF_Button(new PrevItemAction());
		this.buttonPrevItem.setToolTipText(TOOLTIP_PREV_ITEM);

		// Create Next Item button.
		this.buttonNextItem = new IBF_Button(new NextItemAction());
		this.buttonNextItem.setToolTipText(TOOLTIP_NEXT_ITEM);

		// Create the Move Item Up button.
		if (this.dataMoveItemStatus) {
			this.buttonMoveItemUp = new IBF_Button(new MoveUpAction());
			this.buttonMoveItemUp.setToolTipText(TOOLTIP_MOVE_UP_ITEM);

			// Create the Move Item Down button.
			this.buttonMoveItemDown = new IBF_Button(new MoveDownAction());
			this.buttonMoveItemDown.setToolTipText(TOOLTIP_MOVE_DOWN_ITEM);
		}

		// Create the info area.
		this.infoArea = new IBF_EditorPane();
		this.infoArea.setEditable(false);
		this.infoArea.setMargin(new Insets(20, 20, 20, 20));
		this.infoArea.setContentType("text/html");
		this.infoArea.setEditorKit(new HTMLEditorKit());
		this.infoArea.addHyperlinkListener(new IBF_HyperlinkListener(this.infoArea));
		// Configured info text is used when not empty; otherwise a generated default naming the
		// node is shown.
		if(aQuestionForm.getInfoText().length() > 0) {
			this.infoArea.setText(aQuestionForm.getInfoText());
		}
        else {
			this.infoArea.setText(getDefaultInfoText());
		}

		// Create the Table model.
		this.tableModelList = new ListTableModel();

		// Create the Table.
		this.tableList = new IBF_Table();
		this.tableList.setModel(this.tableModelList);
		this.tableList.addMouseListener(new TableMouseListener());
		this.tableList.addKeyListener(new TableKeyListener());

	   	// Listen for when the selection changes.
		ListSelectionModel mSelectionModel = this.tableList.getSelectionModel();
    	mSelectionModel.addListSelectionListener(new TableListSelectionListener());

    	// Create the scroll pane.
		this.tableScrollPane = new IBF_ScrollPane();

		// Create the status label.
		this.statusLabel = new IBF_Label(" ");

		// Set the row scrolling process status.
		this.processScroll = true;

	}

	/**
	 * getQuestionLayoutType.
	 */
	public int getQuestionLayoutType() {
		// 3 is this layout's type code as returned to callers.
		return QUESTION_TYPE_LAYOUT_PANEL_TABLE;
	}

	/**
	 * getDataImportStatus.
	 */
	public boolean getDataImportStatus() {
		return this.dataImportStatus;
	}

	/**
	 * getDataDuplicateStatus.
	 */
	public boolean getDataDuplicateStatus() {
		return this.dataDuplicateStatus;
	}

	/**
	 * getDataMoveItemStatus.
	 */
	public boolean getDataMoveItemStatus() {
		return this.dataMoveItemStatus;
	}

	/**
	 * getPanelMain.
	 */
	public IBF_Panel getPanelMain() {
		return this.panelMain;
	}

	/**
	 * setPanelInfo - set the panel info.
	 */
	public void setPanelInfo(IBF_Panel aPanelInfo) {
		this.panelInfo = aPanelInfo;
	}

	/**
	 * setPanelList - set the panel list and apply a component listener to it.
	 */
	public void setPanelList(IBF_Panel aPanelList) {
		this.panelList = aPanelList;
		this.panelList.addComponentListener(new ListPanelListener());
	}

	/**
	 * setPanelDetail - set the panel detail.
	 */
	public void setPanelDetail(IBF_Panel aPanelDetail) {
		this.panelDetail = aPanelDetail;
	}

	/**
	 * getScreenTitle.
	 */
	public IBF_QuestionHeader getScreenTitle() {
		return this.screenTitle;
	}

	/**
	 * getTableTitle.
	 */
	public IBF_QuestionHeader getTableTitle() {
		return this.tableTitle;
	}

	/**
	 * getDetailsTitle.
	 */
	public IBF_QuestionHeaderStep getDetailsTitle() {
		return this.detailsTitle;
	}

	/**
	 * getInfoArea
	 */
	public IBF_EditorPane getInfoArea() {
		return this.infoArea;
	}

	/**
	 * getTable.
	 */
	public IBF_Table getTable() {
		return this.tableList;
	}

	/**
	 * getTableModel.
	 */
	public ListTableModel getTableModel() {
		return this.tableModelList;
	}

	/**
	 * getTableScrollPane.
	 */
	public IBF_ScrollPane getTableScrollPane() {
		return this.tableScrollPane;
	}

	/**
	 * getStatusLabel.
	 */
	public IBF_Label getStatusLabel() {
		return this.statusLabel;
	}

	/**
	 * getButtonImport.
	 */
	public IBF_Button getButtonImport() {
		return this.buttonImport;
	}

	/**
	 * getButtonNew.
	 */
	public IBF_Button getButtonNew() {
		return this.buttonNew;
	}

	/**
	 * getButtonDuplicate.
	 */
	public IBF_Button getButtonDuplicate() {
		return this.buttonDuplicate;
	}

  	/**
	 * getButtonDelete.
	 */
	public IBF_Button getButtonDelete() {
		return this.buttonDelete;
	}

 	/**
	 * getButtonDeleteAll.
	 */
	public IBF_Button getButtonDeleteAll() {
		return this.buttonDeleteAll;
	}

  	/**
	 * getButtonViewList.
	 */
	public IBF_Button getButtonViewList() {
		return this.buttonViewList;
	}

  	/**
	 * getButtonViewDetail.
	 */
	public IBF_Button getButtonViewDetail() {
		return this.buttonViewDetail;
	}

  	/**
	 * getButtonViewInfo.
	 */
	public IBF_Button getButtonViewInfo() {
		return this.buttonViewInfo;
	}

 	/**
	 * getButtonPrevItem.
	 */
	public IBF_Button getButtonPrevItem() {
		return this.buttonPrevItem;
	}

  	/**
	 * getButtonNextItem.
	 */
	public IBF_Button getButtonNextItem() {
		return this.buttonNextItem;
	}

 	/**
	 * getButtonMoveItemUp.
	 */
	public IBF_Button getButtonMoveItemUp() {
		return this.buttonMoveItemUp;
	}

 	/**
	 * getButtonMoveItemDown.
	 */
	public IBF_Button getButtonMoveItemDown() {
		return this.buttonMoveItemDown;
	}

	/**
	 * buildLayout.
	 */
	public void buildLayout() {
		super.buildQuestionLayoutUI(questionFactory.getQuestionLayoutPanelTableUI());
 	}

	/**
	 * initDisplay.
	 */
	public void initDisplay() {

		// Initialize the table model and size the columns.
		this.tableModelList.fireTableStructureChanged();
		this.tableModelList.sizeColumns(this.tableList);

		// Right-align the row number column.
		DefaultTableCellRenderer mColumnRenderer = new DefaultTableCellRenderer();
		mColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		this.tableList.getColumnModel().getColumn(1).setCellRenderer(mColumnRenderer);

		// Get the current tree node data.
		IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
		if (mTreeNodeData != null) {

			// Get the question configuration list.
			IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();
			if (mQuestionConfigList != null) {

				// Process all data entry questions in the question configuration list.
				int mColumnIndex = 1;
				for (int i = 0; i < mQuestionConfigList.getCount(); i++) {
					IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
					// This test matches includeQuestionInTable, so only questions shown in the
					// table take a column index here.
					if (mQuestionData.canContainData() &&
						mQuestionData.getQuestionVisibleStatus() &&
						mQuestionData.getQuestionTableIncludeStatus())
					{
						// Set the table cell renderer for the appropriate columns.
						mColumnIndex++;
						TableCellRenderer mTableCellRenderer = mQuestionData.getTableCellRenderer();
						this.tableList.getColumnModel().getColumn(mColumnIndex).setCellRenderer(mTableCellRenderer);
						// The loop stops once the index passes numColumnsDisplayed; the model has
						// numColumnsDisplayed + 2 columns (0 to numColumnsDisplayed + 1), so the
						// last assigned index stays in range.
						if (mColumnIndex > this.numColumnsDisplayed) {
							break;
						}
					}
				}
			}
		}

		// Get the question form.
		IBF_QuestionForm mQuestionForm = getQuestionForm();

		// Set the row height.
		this.tableList.setRowHeightInRows(mQuestionForm.getLinesPerRow());

		// Get the table data row list.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		if (mTreeNodeDataRowList != null &&
			mTreeNodeDataRowList.getRowCount() != 0) {

			// Set the selected row and scroll to it.
			int mRowPosition = mTreeNodeDataRowList.getSelectedRowIndex();
			// processScroll is cleared around programmatic selection so TableListSelectionListener
			// does not run checkRowExit and reload the form for a change the code made itself.
			this.processScroll = false;
			this.tableList.setRowSelectionInterval(mRowPosition, mRowPosition);
			Rectangle rect = this.tableList.getCellRect(mRowPosition, 0, true);
			this.tableList.scrollRectToVisible(rect);
			this.processScroll = true;

			// Set the question list to display the selected item.
			mQuestionForm.setQuestionList(mTreeNodeDataRowList.getSelectedRow());
		}
		else {

  			// Display a default blank question list.
			IBF_QuestionDataList mQuestionDataList = mTreeNodeData.getNewQuestionDataList(-1);
			mQuestionForm.setQuestionList(mQuestionDataList);
		}

		// Set the status of any related components.
		setStatusOfRelatedComponents();

		// Update the row count status.
		updateRowCountStatus();

		// Select the starting panel.
		if (mTreeNodeDataRowList != null &&
			mTreeNodeDataRowList.getRowCount() > 0) {
			// The list view opens when rows exist, otherwise the info view.
			displayPanel(PANEL_VIEW_LIST);
		}
		else {
			displayPanel(PANEL_VIEW_INFO);
		}
	}

	/**
	 * refreshDisplay.
	 */
	public void refreshDisplay() {

		// Get the row list to determine if any data has been entered for the group.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		if (mTreeNodeDataRowList == null ||
			mTreeNodeDataRowList.getRowCount() == 0) {

			// Disable all of the question components.
			IBF_UtilDataEntry.disableDataEntryControls(getQuestionForm().getQuestionPanel());
			displayDetailItemNumber();
		}
		else {

  			// Apply the form rules.
			getQuestionForm().applyFormRules();
		}
	}

	/**
	 * addRow.
	 */
	public void addRow() {

		// Add a new item.
		doAddNew();
	}

	/**
	 * deleteRow.
	 */
	public void deleteRow() {

		// Delete the current item.
		doDelete();
	}

	/**
	 * previousRow.
	 */
	public void previousRow() {

		// Select the previous item.
		doPrevItem();
	}

	/**
	 * nextRow.
	 */
	public void nextRow() {

		// Select the next item.
		doNextItem();
	}

	/**
	 * toggleListDetailView.
	 */
	public void toggleListDetailView() {

		// Toggle the view.
		if (this.indexCurrentPanel == PANEL_VIEW_LIST) {

			// View detail.
			displayPanel(PANEL_VIEW_DETAIL);
			// Focus moves to the button for the opposite view, so pressing it toggles back.
			this.buttonViewList.requestFocusInWindow();
		}
		else {

			// View list.
			displayPanel(PANEL_VIEW_LIST);
			this.buttonViewDetail.requestFocusInWindow();
		}
	}

	/**
	 * displayPanel.
	 * inputs  - aPanelIndex - panel index to display.
	 */
	private void displayPanel(final int aPanelIndex){

		// Requesting the panel already shown does nothing, so the row save and focus changes below
		// run only on a real switch.
		if (this.indexCurrentPanel != aPanelIndex) {

			// Clear the current main panel.
			this.panelMain.removeAll();

			// Add the selected Panel.
			JComponent mObjectToFocus = null;
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
			// Edits are saved whenever the detail view is left, since only the
			// detail view edits a row.
			if (this.indexCurrentPanel == PANEL_VIEW_DETAIL) {
				saveCurrentRowChanges();
			}
			if (aPanelIndex == PANEL_VIEW_LIST) {
				this.panelMain.add(this.panelList, BorderLayout.CENTER);
				if (mTreeNodeDataRowList != null &&
					mTreeNodeDataRowList.getRowCount() > 0) {
					this.tableList.requestFocusInWindow();
				}
				else {
					this.buttonNew.requestFocusInWindow();
				}
			}
			else if(aPanelIndex == PANEL_VIEW_DETAIL) {
				this.panelMain.add(this.panelDetail, BorderLayout.CENTER);
				displayDetailItemNumber();
				this.buttonNew.requestFocusInWindow();
			}
			else {
				// The info text is scrolled to the top each time the info view is opened.
				this.infoArea.goTop();
				this.panelMain.add(this.panelInfo, BorderLayout.CENTER);
			}

			if (aPanelIndex == PANEL_VIEW_DETAIL) {

				// Resize the form.
				IBF_QuestionForm mQuestionForm = getQuestionForm();
				mQuestionForm.resizeForm();
			}

			// Validate and repaint to reflect the new panel.
			this.panelMain.validate();
			this.panelMain.repaint();

			// Set the status of the view buttons.
			this.buttonViewList.setEnabled(aPanelIndex == PANEL_VIEW_DETAIL ||
											aPanelIndex == PANEL_VIEW_INFO);
			this.buttonViewDetail.setEnabled(aPanelIndex == PANEL_VIEW_LIST ||
											aPanelIndex == PANEL_VIEW_INFO);
			this.buttonViewInfo.setEnabled(aPanelIndex == PANEL_VIEW_LIST ||
											aPanelIndex == PANEL_VIEW_DETAIL);

			// Indicate which panel is currently displayed.
			this.indexCurrentPanel = aPanelIndex;

			// Set the status of the navigational buttons.
			setStatusOfNavigationalComponents();
		}

	}

	/**
	 * setStatusOfRelatedComponents - set the status of related buttons that
	 * are affected if the enabled status is toggled or rows are added or
	 * deleted.
	 */
	private void setStatusOfRelatedComponents() {

		// Get the current treenode data and table row list.
		IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

		// Initialize buttons based on enabled status.
		if (mTreeNodeData.getEnabledStatus()) {

			// Determine if the new button should be enabled; a zero maxAllowed means no maximum.
			boolean mAllowAdd = mTreeNodeData.getRowListGroupingCount() > 0 &&
								mTreeNodeDataRowList != null &&
						  	 	(this.maxAllowed <= 0 || mTreeNodeDataRowList.getRowCount() < this.maxAllowed);

			// Enable/disable the new buttons.
			this.buttonNew.setEnabled(mAllowAdd);
			setTableMenuAddStatus(mAllowAdd);

			// Enable/disable the toggle button menu options.
			setTableMenuToggleStatus(true);

			// Enable/disable the Import button.
			if (this.dataImportStatus) {
				this.buttonImport.setEnabled(mAllowAdd);
			}

			// Disable the buttons if the selected row list does not contain any data.
			if (mTreeNodeDataRowList != null &&
				mTreeNodeDataRowList.getRowCount() > 0) {

				// Enable the table buttons.
				this.tableList.setEnabled(true);
				if (this.dataDuplicateStatus) {
					this.buttonDuplicate.setEnabled(true);
				}
				this.buttonDelete.setEnabled(true);
				setTableMenuDeleteStatus(true);
				this.buttonDeleteAll.setEnabled(true);
			}
			else {

				// Disable the table buttons.
				this.tableList.setEnabled(false);
				if (this.dataDuplicateStatus) {
					this.buttonDuplicate.setEnabled(false);
				}
				this.buttonDelete.setEnabled(false);
				setTableMenuDeleteStatus(false);
				this.buttonDeleteAll.setEnabled(false);

				// Set the focus to the New button.
				this.buttonNew.requestFocusInWindow();
			}

			// Rebuild the panel info and title header panels.
			buildRelatedHeaderPanels(mTreeNodeData);
		}
		else {

			// Disable the toggle button menu options.
			setTableMenuToggleStatus(false);

			// Disable all of the buttons.
			this.buttonNew.setEnabled(false);
			setTableMenuAddStatus(false);
			this.buttonDelete.setEnabled(false);
			setTableMenuDeleteStatus(false);
			this.buttonDeleteAll.setEnabled(false);
			this.tableList.setEnabled(false);

			if (this.dataImportStatus) {
				this.buttonImport.setEnabled(false);
			}
			if (this.dataDuplicateStatus) {
				this.buttonDuplicate.setEnabled(false);
			}
		}

		// Set the status of navigational buttons.
		setStatusOfNavigationalComponents();
	}

	/**
	 * setStatusOfNavigationalComponents - set the status of navigational
	 * buttons that are affected if rows are added, deleted, or selected.
	 */
	private void setStatusOfNavigationalComponents() {

		// Disable buttons if the selected row list does not contain any data.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		boolean mItemsExists = mTreeNodeDataRowList != null &&
							   mTreeNodeDataRowList.getRowCount() > 0;

		// Set the status of the previous item button based on the row selected.
		boolean mFirstRow = false;
		boolean mLastRow = false;
		if (mItemsExists) {
			int mCurrentRowPosition = this.tableList.getSelectedRow();
			mFirstRow = mCurrentRowPosition == 0;
			// The last row is judged against the table's row count, which the model takes from the
			// same row list.
			mLastRow = mCurrentRowPosition == this.tableList.getRowCount() - 1;
		}
		this.buttonPrevItem.setEnabled(mItemsExists && !mFirstRow);
		setTableMenuPreviousStatus(mItemsExists && !mFirstRow);

		// Set the status of the next item button based on the row selected.
		this.buttonNextItem.setEnabled(mItemsExists && !mLastRow);
		setTableMenuNextStatus(mItemsExists && !mLastRow);

		// Set the status of the move item buttons.
		if (this.dataMoveItemStatus) {

			// Determine if the panel list is current displayed.
			boolean mListPanelDisplayed = (this.indexCurrentPanel == PANEL_VIEW_LIST);

			this.buttonMoveItemUp.setEnabled(mItemsExists && !mFirstRow && mListPanelDisplayed);
			this.buttonMoveItemDown.setEnabled(mItemsExists && !mLastRow && mListPanelDisplayed);
		}
	}

	/**
	 * updateRowCountStatus.
	 */
	private void updateRowCountStatus() {

		// Get the current number of list items.
		int mItemCount = 0;
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		if (mTreeNodeDataRowList != null) {
			mItemCount = mTreeNodeDataRowList.getRowCount();
		}

		// Build the displayed item count text.
		String mText;
		// A positive maxAllowed gives e.g. "3 of 10 items in the list (1 required)"; otherwise "1
		// item in the list" or "0 items in the list".
		if (this.maxAllowed > 0) {
			mText = mItemCount + " of " + this.maxAllowed + " items";
		}
		else {
			mText = mItemCount + " item";
			if (mItemCount != 1) {
   				mText = mText + "s";
			}
		}
		mText = mText + " in the list";
		if (this.minRequired > 0) {
			mText = mText + " (" + this.minRequired + " required)";
		}

		// Update the status label.
		this.statusLabel.setText(mText);
	}

	/**
	 * saveCurrentRowChanges.
	 */
	private void saveCurrentRowChanges() {

		// Check if the selected row list contains any data.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		// Saving is skipped with no rows, since there is no row for the screen changes to go into.
		if (mTreeNodeDataRowList != null &&
			mTreeNodeDataRowList.getRowCount() > 0) {

			// Save the changes of the current screen.
			IBF_GUI mGUI = IBF_GUI.getInstance();
			// The application window is cast to IBF_MainOutlineScreen; this layout assumes it runs
			// inside that frame.
			IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
			mAppFrame.saveScreenChanges();
		}
	}

	/**
	 * displayDetailItemNumber.
	 */
	private void displayDetailItemNumber() {

		// Determine if the model contains any rows.
		if (this.tableList.getRowCount() > 0) {

			// Set the title to the selected item number.
			this.detailsTitle.getQuestionTextPanel().setStepText("Item: " + (this.tableList.getSelectedRow() + 1));
		}
		else {

			// Set the title to no selection.
			this.detailsTitle.getQuestionTextPanel().setStepText("Item: 0");
		}
	}

	/**
	 * displayRowSelected.
	 * inputs  - aApplyRules - indicates if rules should be applied to the newly selected row.
	 */
	private void displayRowSelected (boolean aApplyRules) {

		// Determine if there are any rows in the selected row list.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		IBF_QuestionForm mQuestionForm = getQuestionForm();
		if (mTreeNodeDataRowList != null &&
			mTreeNodeDataRowList.getRowCount() > 0) {

			// Update the question form.
			mQuestionForm.setQuestionList(mTreeNodeDataRowList.getSelectedRow());
		}
		else {

			// Display a default blank question list.
  			IBF_QuestionDataList mQuestionDataList = getTreeNodeData().getNewQuestionDataList(-1);
			mQuestionForm.setQuestionList(mQuestionDataList);
		}

		// Discard changes and rebuild the layout.
		mQuestionForm.clearLayout();
		mQuestionForm.buildLayout();

		// Apply form rules if told to do so.
		if (aApplyRules) {
			getQuestionForm().applyFormRules();
		}
		displayDetailItemNumber();
	}

	/**
	 * doImport.
	 */
	private void doImport() {

		// The missing-data check runs before saving; if it refuses, nothing is saved and the
		// import dialog does not open.
		boolean mContinue = checkRowExit("Import");
		if (mContinue) {

			// Save any current screen changes.
			saveCurrentRowChanges();

			// Get the application frame.
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			// Show the import dialog.
			IBF_DialogOutlineNodeImport mDialog = new IBF_DialogOutlineNodeImport(mAppFrame, getTreeNodeData());
			mDialog.setImportCompletedActionListener(new ImportCompletedAction());
			mDialog.showAppDialog();
			// setDataChanged runs once the dialog closes, even if nothing was imported.
			mDialog.dispose();

			// Update the change status.
			setDataChanged();
		}
	}

	/**
	 * doImportCompleted.
	 */
	private void doImportCompleted() {

		// Refresh any related child treenode data.
		IBF_TreeList mTreeList = IBF_TreeList.getInstance();
		IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
		if (mTreeNodeData.getRelateStatus()) {
			for (int i=0; i < mTreeNodeData.getRowListGroupingCount(); i++) {
				IBF_TreeNodeDataRowList mNodeDataRowList = mTreeNodeData.getRowListGroupingByIndex(i);
				mTreeList.addDataToRelatedChildrenNodes(mNodeDataRowList.getGroupKey());
			}
		}
		mTreeList.getActiveTreeOutline().applyAllNodeDataRules(mTreeNodeData);

		// Initialize the table model and display the first row.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		// Scrolling events stay suppressed across the whole refresh; fireTableDataChanged clears
		// the selection, which would otherwise reach the selection listener.
		this.processScroll = false;
		this.tableModelList.fireTableDataChanged();
		if (mTreeNodeDataRowList.getRowCount() > 0) {
			this.tableList.setRowSelectionInterval(0, 0);
			Rectangle rect = this.tableList.getCellRect(0, 0, true);
			this.tableList.scrollRectToVisible(rect);
			mTreeNodeDataRowList.setSelectedRowIndex(0);

			// Select the first row within any related children nodes.
			if (mTreeNodeData.getRelateStatus()) {
				IBF_TreeNode mTreeNode = mTreeList.getNodeByCode(mTreeNodeData.getOutlineCode());
				int mChildCount = mTreeNode.getChildCount();
				for (int i=0; i < mChildCount; i++) {
					IBF_TreeNode mChildNode = (IBF_TreeNode)mTreeNode.getChildAt(i);
					IBF_TreeNodeData mChildNodeData = mChildNode.getTreeNodeData();
					if (mChildNodeData.getRelateStatus()) {
						// Related child nodes are set to the first row's key so they show data
						// for the newly selected first row.
						mChildNodeData.setSelectedGroupKey(mTreeNodeDataRowList.getSelectedRowKey());
					}
				}
			}
		}
		else {
			// An empty import result leaves no selected row; -1 marks that state.
			mTreeNodeDataRowList.setSelectedRowIndex(-1);
		}
		this.processScroll = true;

		// Refresh the display.
		displayRowSelected(true);
		setStatusOfRelatedComponents();
		updateRowCountStatus();
		// An import that adds rows moves the user from the info view to the list; other views are
		// left as they are.
		if (this.indexCurrentPanel == PANEL_VIEW_INFO) {
			displayPanel(PANEL_VIEW_LIST);
		}
	}

	/**
	 * doAddNew.
	 */
	private void doAddNew() {

		// Get the current row list.
		IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

		// Save any current screen changes.
		saveCurrentRowChanges();

		// Check if the row contents can be discarded.
		boolean mContinue = checkRowExit("New");
		if (mContinue) {

			// Add a new row to the rowlist. Select the row.
			int mNewRowKey = mTreeNodeData.getUniqueRowKey();
			mTreeNodeDataRowList.addRow(mNewRowKey);
			int mNewRowPosition = mTreeNodeDataRowList.getRowCount() - 1;
			mTreeNodeDataRowList.setSelectedRowIndex(mNewRowPosition);

			// Display the selected row and apply any related rules.
			displayRowSelected(true);

			// Rebuild the table and display the entry panel.
			if (this.indexCurrentPanel == PANEL_VIEW_DETAIL) {

				// Set the initial focus and resize the form.
				IBF_Question mQuestion = getQuestionForm().getInitiallyFocusedQuestion();
				if(mQuestion != null) {
					mQuestion.setInitialFocus();
				}

				IBF_QuestionForm mQuestionForm = getQuestionForm();
				mQuestionForm.resizeForm();

				// Validate and repaint to reflect the rebuilt form.
				this.panelMain.validate();
				this.panelMain.repaint();
			}
			else {
	   			displayPanel(PANEL_VIEW_DETAIL);
			}
			this.buttonNew.requestFocusInWindow();
			IBF_Question mQuestion = getQuestionForm().getInitiallyFocusedQuestion();
			if(mQuestion != null) {
				mQuestion.setInitialFocus();
			}

			// Select the new row in the table.
			this.processScroll = false;
			this.tableModelList.fireTableDataChanged();
			this.tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
			Rectangle rect = this.tableList.getCellRect(mNewRowPosition, 0, true);
			this.tableList.scrollRectToVisible(rect);
			this.processScroll = true;

			displayDetailItemNumber();
			setStatusOfRelatedComponents();
			updateRowCountStatus();

			// Add the new row to any related children nodes.
			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			// Related child nodes are given the new row's key, as doAddDuplicate does.
			mTreeList.addDataToRelatedChildrenNodes(mNewRowKey);

			// Update the change status.
			setDataChanged();

			// Add a screen action to reflect the new row added.
			IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
			// Change type 0 is logged for an added row; duplicates use 1 and deletes use 3.
			if (mChangeLogManager.getChangeTrackingStatus()) {
				mChangeLogManager.addScreenActionChange (mTreeList.getActiveTreeOutline().getTreeCode(),
														 mNewRowKey,
					                     				 mTreeNodeData.getOutlineCode(),
														 0,
														 0,
														 "");
			}
		}
	}

	/**
	 * doAddDuplicate.
	 */
	private void doAddDuplicate() {

		//Confirm with the user that the duplicate entry should be performed.
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_Main mAppFrame = mGUI.getAppWindow();
		String mDuplicateMessage;
		if (getTreeNodeData().getDescName().length() > 0) {
			mDuplicateMessage = "Add a Duplicate of the current '" + getTreeNodeData().getDescName() +
						        "'?\n\nDo you want to continue?\n";
		}
		else {
			mDuplicateMessage = "Add a Duplicate of the current item?\n\nDo you want to continue?\n";
		}
		IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDuplicateMessage);
		mDialog.showAppDialog();

		// Check if the user selected to continue.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

			// Get the current row list.
			IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

			// Save any current screen changes.
			saveCurrentRowChanges();

			// Check if the row contents can be discarded.
			boolean mContinue = checkRowExit("Duplicate");
			if (mContinue) {

				// Get the selected source row to duplicate.
				IBF_QuestionDataList mSourceQuestionDataList = mTreeNodeDataRowList.getRowByIndex(this.tableList.getSelectedRow());

				// Add a new row to the rowlist.
				int mNewRowKey = mTreeNodeData.getUniqueRowKey();
				IBF_QuestionDataList mNewQuestionDataList = mTreeNodeDataRowList.addRow(mNewRowKey);

				// Overwrite the new row question data list with the source row data.
				mNewQuestionDataList.overwriteQuestionData(mSourceQuestionDataList, false);

				// Select the new row.
				int mNewRowPosition = mTreeNodeDataRowList.getRowCount() - 1;
				mTreeNodeDataRowList.setSelectedRowIndex(mNewRowPosition);

				// Display the selected row and apply the form rules.
  				displayRowSelected(true);

				// Apply any treenode data rules.
				IBF_TreeItem mTreeItem = mTreeNodeData.getRelatedTreeItem();
				if (mTreeItem != null) {
					mTreeItem.applyNodeDataRulesToRow(mTreeNodeData, mNewQuestionDataList, false, null);
				}

				// Apply the question rules now that treenode data updates are complete.
				IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
				mRuleManager.processQuestionRules(mTreeNodeData.getQuestionCodeList());

				// Rebuild the table and display the entry panel.
				if (this.indexCurrentPanel == PANEL_VIEW_DETAIL) {
					// Resizing in the detail view is deferred with invokeLater so it runs after
					// the rebuilt form has been laid out.
					final IBF_Question mQuestion = getQuestionForm().getInitiallyFocusedQuestion();

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {

							// Resize the form.
							IBF_QuestionForm mQuestionForm = getQuestionForm();
							mQuestionForm.resizeForm();

							// Validate and repaint to reflect the rebuilt form.
							panelMain.validate();
							panelMain.repaint();
							if (mQuestion != null) {
								mQuestion.setInitialFocus();
							}
						}
					});
				}
				else {

					// Display the detail panel.
					displayPanel(PANEL_VIEW_DETAIL);
				}

				// Select the new row in the table.
				this.processScroll = false;
				this.tableModelList.fireTableDataChanged();
				this.tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				Rectangle rect = this.tableList.getCellRect(mNewRowPosition, 0, true);
				this.tableList.scrollRectToVisible(rect);
				this.processScroll = true;

				displayDetailItemNumber();
				setStatusOfRelatedComponents();
				updateRowCountStatus();

				// Add a copy of the new row to any related children nodes.
				IBF_TreeList mTreeList = IBF_TreeList.getInstance();
				mTreeList.addDataCopyToRelatedChildrenNodes(mNewRowKey, mSourceQuestionDataList.getRowKey());

				// Update the change status.
				setDataChanged();

				// Add a screen action to reflect the new row added.
				IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
				if (mChangeLogManager.getChangeTrackingStatus()) {
					mChangeLogManager.addScreenActionChange (mTreeList.getActiveTreeOutline().getTreeCode(),
															 mNewRowKey,
					                     				     mTreeNodeData.getOutlineCode(),
														     1,
														     0,
														     "" + mSourceQuestionDataList.getRowKey());
				}
			}
		}
	}

	/**
	 * doDelete.
	 */
	private void doDelete() {

		// Get the selected row.
		int mRowPosition = this.tableList.getSelectedRow();

		//Confirm with the user that the delete should be performed.
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_Main mAppFrame = mGUI.getAppWindow();
		String mDeleteMessage = "Delete item?\n\nDo you want to continue?\n";
		IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
		mDialog.showAppDialog();

		// Check if the user selected to continue.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

			// Get the row list.
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

			// Select the previous row when deleting the last row.
			int mNewRowPosition;
			// Deleting the last row selects the one before it; any other deletion keeps the same
			// position, which then holds the following row. Deleting the only row gives -1,
			// meaning no selection.
			if (mRowPosition == mTreeNodeDataRowList.getRowCount() - 1) {
				mNewRowPosition = mRowPosition - 1;
			}
			else {
				mNewRowPosition = mRowPosition;
			}

			// Delete the row from any related child-nodes.
			IBF_QuestionDataList mCurrentQuestionDataList = mTreeNodeDataRowList.getRowByIndex(mRowPosition);
			int mRowKeyDelete = mCurrentQuestionDataList.getRowKey();
			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			mTreeList.deleteDataFromRelatedChildrenNodes(mRowKeyDelete);

			// Delete any related row_key references from the question data option export parameters.
			mTreeList.deleteRowReferenceFromQuestionDataOption(-2, getTreeNodeData().getOutlineCode(), mRowKeyDelete + "");

			//Delete the row and select the new row.
			mTreeNodeDataRowList.deleteRow(mRowPosition);
			// The row list selection is updated before displayRowSelected, which loads the form
			// from the row list's selected row.
			mTreeNodeDataRowList.setSelectedRowIndex(mNewRowPosition);
			displayRowSelected(true);

			// Resize the form if the detail view is displayed.
			if (this.indexCurrentPanel == PANEL_VIEW_DETAIL) {
				final IBF_Question mQuestion = getQuestionForm().getInitiallyFocusedQuestion();

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						// Resize the form.
						IBF_QuestionForm mQuestionForm = getQuestionForm();
						mQuestionForm.resizeForm();

						// Validate and repaint to reflect the rebuilt form.
						panelMain.validate();
						panelMain.repaint();
						if (mQuestion != null) {
							mQuestion.setInitialFocus();
						}
					}
				});
			}

			//Refresh the table model.
			this.buttonDelete.requestFocusInWindow();
			this.processScroll = false;
			// Only the deleted row is reported to the table; the new selection is set afterwards
			// with scroll events suppressed, and only if rows remain.
			this.tableModelList.fireTableRowsDeleted(mRowPosition, mRowPosition);
			if (mTreeNodeDataRowList.getRowCount() > 0) {
				this.tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
				Rectangle rect = this.tableList.getCellRect(mNewRowPosition, 0, true);
				this.tableList.scrollRectToVisible(rect);
			}
			else {
				// With no rows left the form shows a blank question list, and its controls are
				// disabled so nothing can be typed into a row that does not exist.
				IBF_UtilDataEntry.disableDataEntryControls(getQuestionForm().getQuestionPanel());
			}
			this.processScroll = true;
			displayDetailItemNumber();
			setStatusOfRelatedComponents();
			updateRowCountStatus();

			// Update the change status.
			setDataChanged();

			// Add a screen action to reflect the row deleted.
			IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
			if (mChangeLogManager.getChangeTrackingStatus()) {
				mChangeLogManager.addScreenActionChange (mTreeList.getActiveTreeOutline().getTreeCode(),
														 mRowKeyDelete,
				                     					 getTreeNodeData().getOutlineCode(),
														 3,
														 0,
														 "");
			}
		}
		// The dialog is disposed whether or not the user confirmed.
		mDialog.dispose();
	}

	/**
	 * doDeleteAll.
	 */
	private void doDeleteAll() {

		// Get the tree list.
		IBF_TreeList mTreeList = IBF_TreeList.getInstance();

		//Confirm with the user that all the entries should be deleted.
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_Main mAppFrame = mGUI.getAppWindow();
		String mDeleteMessage = "Delete ALL items within the list?\n\nDo you want to continue?\n";
		IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
		mDialog.showAppDialog();

		// Check if the user selected to continue.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

			// Get the row list.
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

			//Delete each of the rows contained in the row list.
			for (int i = mTreeNodeDataRowList.getRowCount() - 1; i >= 0; i--) {

				// Delete the row from any related child-nodes.
				IBF_QuestionDataList mCurrentQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
				int mRowKeyDelete = mCurrentQuestionDataList.getRowKey();
				mTreeList.deleteDataFromRelatedChildrenNodes(mRowKeyDelete);

				// Delete any related row_key references from the question data option export parameters.
				mTreeList.deleteRowReferenceFromQuestionDataOption(-2, getTreeNodeData().getOutlineCode(), mRowKeyDelete + "");

				// Add a screen action to reflect the row deleted.
				IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
				// Each deleted row is logged separately with change type 3, the same as a single
				// delete.
				if (mChangeLogManager.getChangeTrackingStatus()) {
					mChangeLogManager.addScreenActionChange (mTreeList.getActiveTreeOutline().getTreeCode(),
															 mRowKeyDelete,
				                     					     getTreeNodeData().getOutlineCode(),
														     3,
														     0,
														     "");
				}

				// Delete the actual row.
				mTreeNodeDataRowList.deleteRow(i);
			}

			// Display the selected row.
			displayRowSelected(true);

			// Resize the form if the detail view is displayed.
			if (this.indexCurrentPanel == PANEL_VIEW_DETAIL) {
				final IBF_Question mQuestion = getQuestionForm().getInitiallyFocusedQuestion();

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						// Resize the form.
						IBF_QuestionForm mQuestionForm = getQuestionForm();
						mQuestionForm.resizeForm();

						// Validate and repaint to reflect the rebuilt form.
						panelMain.validate();
						panelMain.repaint();
						if (mQuestion != null) {
							mQuestion.setInitialFocus();
						}
					}
				});
			}

			//Refresh the table model.
			this.processScroll = false;
			this.tableModelList.fireTableDataChanged();
			this.processScroll = true;
			IBF_UtilDataEntry.disableDataEntryControls(getQuestionForm().getQuestionPanel());
			displayDetailItemNumber();
			setStatusOfRelatedComponents();
			updateRowCountStatus();
			// The selected index is reset only after the status updates; displayRowSelected above
			// already showed a blank list since the row count is zero.
			mTreeNodeDataRowList.setSelectedRowIndex(-1);

			// Update the change status.
			setDataChanged();
		}
		mDialog.dispose();
	}

	/**
	 * doPrevItem.
	 */
	private void doPrevItem() {

		// Save any current screen changes.
		saveCurrentRowChanges();

		// Check if the row contents can be discarded.
		boolean mContinue = checkRowExit("Next");
		if (mContinue) {

			// Display the previous row.
			int mRowPosition = this.tableList.getSelectedRow();
			// The previous-item button is disabled on the first row, so the selected row here is
			// at least 1 when reached from the button.
			mRowPosition--;
			this.processScroll = false;
			this.tableList.setRowSelectionInterval(mRowPosition, mRowPosition);
			Rectangle rect = this.tableList.getCellRect(mRowPosition, 0, true);
			this.tableList.scrollRectToVisible(rect);
			this.processScroll = true;

			// Update the selected row in the row list.
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
			// The row list takes its index from the table after the selection change, keeping the
			// two in step.
			mTreeNodeDataRowList.setSelectedRowIndex(this.tableList.getSelectedRow());

			// Display the selected row.
			displayRowSelected(true);

			// Update the status of the navigational buttons.
			setStatusOfNavigationalComponents();

			// Resize the form.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					// Resize the form.
					IBF_QuestionForm mQuestionForm = getQuestionForm();
					mQuestionForm.resizeForm();
				}
			});

			// Set the focus to one of the change row buttons.
			if (this.buttonPrevItem.isEnabled()) {
				this.buttonPrevItem.requestFocusInWindow();
			}
			else {
				this.buttonNextItem.requestFocusInWindow();
			}
		}

	}

	/**
	 * doNextItem.
	 */
	private void doNextItem() {

		// Save any current screen changes.
		saveCurrentRowChanges();

		// Check if the row contents can be discarded.
		boolean mContinue = checkRowExit("Next");
		if (mContinue) {

			// Display the next row.
			int mRowPosition = this.tableList.getSelectedRow();
			// The next-item button is disabled on the last row, so the new position stays within
			// the table.
			mRowPosition++;
			this.processScroll = false;
			this.tableList.setRowSelectionInterval(mRowPosition, mRowPosition);
			Rectangle rect = this.tableList.getCellRect(mRowPosition, 0, true);
			this.tableList.scrollRectToVisible(rect);
			this.processScroll = true;

			// Update the selected row in the row list.
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
			mTreeNodeDataRowList.setSelectedRowIndex(this.tableList.getSelectedRow());

			// Display the selected row.
			displayRowSelected(true);

			// Update the status of the navigational buttons.
			setStatusOfNavigationalComponents();

			// Resize the form.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					// Resize the form.
					IBF_QuestionForm mQuestionForm = getQuestionForm();
					mQuestionForm.resizeForm();
				}
			});

			// Set the focus to one of the change row buttons.
			if (this.buttonNextItem.isEnabled()) {
				this.buttonNextItem.requestFocusInWindow();
			}
			else {
				this.buttonPrevItem.requestFocusInWindow();
			}
		}
	}

	/**
	 * doMoveItemUp.
	 */
	private void doMoveItemUp() {

		// Get the current row position and row list.
		int mCurrentRowPosition = this.tableList.getSelectedRow();
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

		// Swap the rows within the row list.
		mTreeNodeDataRowList.swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);

		// Update the table model by firing a fire event.
		this.tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1, mCurrentRowPosition);

	   	// Select the row that was moved.
		int mNewSelectedRow = mCurrentRowPosition - 1;
		this.tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
		Rectangle rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
		this.tableList.scrollRectToVisible(rect);

		// Update the change status.
		setDataChanged();
	}

	/**
	 * doMoveItemDown.
	 */
	private void doMoveItemDown() {

		// Get the current row position and row list.
		int mCurrentRowPosition = this.tableList.getSelectedRow();
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

		// Swap the rows within the row list.
		mTreeNodeDataRowList.swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);

		// Update the table model by firing a fire event.
		this.tableModelList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition + 1);

	   	// Select the row that was moved.
		int mNewSelectedRow = mCurrentRowPosition + 1;
		this.tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
		Rectangle rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
		this.tableList.scrollRectToVisible(rect);

		// Update the change status.
		setDataChanged();
	}

	/**
	 * checkRowExit.
	 */
	private boolean checkRowExit(String aOptionText) {

		// The result is true (continue) unless the missing-data dialog is shown and the user
		// either chooses resume or closes it any way other than OK.
		boolean mResult = true;

		// Check if rows exist within the row list.
		IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
		if (mTreeNodeDataRowList != null &&
			mTreeNodeDataRowList.getRowCount() > 0) {

			// Determine if the missing data prompt should be displayed.
			IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
			// A user property turns the missing-data prompt on or off; the dialog can switch it
			// off for later calls.
			boolean mShowMissingDataPrompt = mUserProperties.getBoolean("message_missing_data_status");
			if (mShowMissingDataPrompt) {

				// Check for missing data in the current question data list.
				IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getSelectedRow();
				boolean mIsMissingData = mQuestionDataList.checkMissingDataStatus();
				if (mIsMissingData) {

					// Get the application frame.
					IBF_GUI mGUI = IBF_GUI.getInstance();
					IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();

					// Show the missing data dialog.
					IBF_DialogOutlineNodeExitMissingData mDialog = new IBF_DialogOutlineNodeExitMissingData(mAppFrame, IBF_DialogOutlineNodeExitMissingData.DIALOG_MODE_EXIT_ROW, aOptionText);
					mDialog.showAppDialog();

					// Save the missing data changes.
					if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
						String mSelectedOption = mDialog.getSelectedOption();

						// Only the resume selection is processed.
						if (mSelectedOption.equalsIgnoreCase("R")) {
							mResult = false;
						}

						// Set the missing data message status.
						if (mDialog.getMissingDataPromptStatus()) {
							mUserProperties.setBoolean("message_missing_data_status", false);
						}
					}
					else {

						// Any other dialog action stays on the current row.
						mResult = false;
					}
				}
			}
		}

		return mResult;
	}

	/**
	 * getNodeDescriptiveText.
	 */
	private String getNodeDescriptiveText() {

		String mResult = "";

		IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
		if(mTreeNodeData != null) {
			mResult = mTreeNodeData.getDescName();
			// An empty description name falls back to "Item" in the hint and info texts.
			if(mResult.length() == 0) {
				mResult = "Item";
			}
		}

		return mResult;
	}

	/**
	 * getScreenHint.
	 */
	private String getScreenHint() {

		String mShortName = getNodeDescriptiveText();

		String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

		mHTML += "<h3>Data Input Instructions</h3>";
		mHTML += "<p>This screen supports the data input of <u>" + mShortName +
				 "</u> information. For help on how to use this screen, see the instructions below.</p>";
		mHTML += "<p>This screen supports the following three views:</p>";

		mHTML += "<ul>";
		mHTML += "<li><b>List View:</b> Displays a list of all the " + mShortName + " entered.</li>";
		mHTML += "<li><b>Detail View:</b> Displays the individual data elements for the " +
		         "selected " + mShortName + " within the list.</li>";
		mHTML += "<li><b>Info View:</b> Displays additional information about " +
				 "the screen and its content.</li>";
		mHTML += "</ul>";

		mHTML += "<p>This screen supports the following options:</p>";
		mHTML += "<ul>";
		mHTML += "<li><b>Add:</b> Selecting 'Add' creates a new " + mShortName +
				 " and displays the detail view for entering the detailed " + mShortName + " information.</li>";
		if (this.dataDuplicateStatus) {
			mHTML += "<li><b>Duplicate:</b> Selecting 'Duplicate' creates a new " + mShortName +
					 " by making a copy of the currently selected " + mShortName + " and displays the detail view for " +
					 "entering the detailed " + mShortName + " information.</li>";
		}
		mHTML += "<li><b>Edit:</b> Selecting 'View Detail' for any existing " + mShortName +
				 " within the list view will allow the details for the selected " + mShortName + " to be updated.</li>";
		mHTML += "<li><b>Delete:</b> Selecting 'Delete' will remove the selected " + mShortName +
		 		 " from the " + mShortName + " list.</li>";
		mHTML += "<li><b>Delete All:</b> Selecting 'Delete All' will remove all " + mShortName +
 		 		 " from the " + mShortName + " list.</li>";
		mHTML += "<li><b>Previous Item:</b> Selecting the 'Up Arrow' will navigate to " +
				 "the previous " + mShortName + " within the " + mShortName + " list from either the " +
				 "list or detail view.</li>";
		mHTML += "<li><b>Next Item:</b> Selecting the 'Down Arrow' will navigate to " +
				 "the next " + mShortName + " within the " + mShortName + " list from either the " +
				 "list or detail view.</li>";
		mHTML += "</ul>";

		if (getTreeNodeData().getRelateStatus()) {
			mHTML += "<p><u>Note:</u> At the top of the screen may be a header that " +
				     "represents the relationship between " + mShortName + " and other information " +
				     "for which the " + mShortName + " is associated. The header will contain " +
				     "identifying information describing the item for which this " + mShortName + " is a part.</p>";
		}

		mHTML += "</body></html>";

		return mHTML;
	}

	/**
	 * getDefaultInfoText.
	 */
	private String getDefaultInfoText() {

		String mShortName = getNodeDescriptiveText();

		String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

		mHTML += "<p>This screen supports the data input of tabular <u>" + mShortName +
				 "</u> information.</p>";
		mHTML += "<p>For help on how to use this screen, view the screen instructions " +
				 "available by selecting the 'Hint' option (denoted by a lightbulb) at the top right " +
				 "of the screen.</p>";

		mHTML += "</body></html>";

		return mHTML;
	}

	/*************************************************************************************
	 * ListTableModel - Contains the table data for the list section of the table view.
	 *************************************************************************************/
	private class ListTableModel extends AbstractTableModel {

		/**
		 * getRowCount.
		 * @returns   - int
		 */
		public int getRowCount() {

			int mResult = 0;

			// Get the number of rows in the selected table row list.
			IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
			if (mTreeNodeDataRowList != null) {
				mResult = mTreeNodeDataRowList.getRowCount();
			}
			return mResult;
		}

		/**
		 * getColumnCount.
		 * @returns   - int
		 */
		public int getColumnCount() {

			// Return the number of columns plus two.
			return numColumnsDisplayed + 2;
		}

		/**
		 * getColumnName.
		 * @returns   - String
		 */
		public String getColumnName(int aColumnIndex) {

			String mResult = "";

			// Return the column header text.
			if (aColumnIndex == 0) {
				// ">" heads the arrow column that marks the selected row.
				mResult = ">";
			}
			else if (aColumnIndex == 1) {
				mResult = "Item";
			}
			else {

				// Process all data entry questions for the treenodedata.
				IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
				if (mTreeNodeData != null) {

					// Get the question configuration list.
					IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();
					if (mQuestionConfigList != null) {

						// Process all data entry questions in the question configuration list.
						int mDataEntryQuestionIndex = 1;
						for (int i = 0; i < mQuestionConfigList.getCount(); i++) {
							IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
							if (includeQuestionInTable(mQuestionData)) {

  					   			// Increments the question data entry index count - used for question data in the table.
			    				mDataEntryQuestionIndex++;
        				   		// This counter starts at 1 and is incremented before the compare,
        				   		// so the first included question matches column 2, the same as the
        				   		// zero-based counters in sizeColumns and getValueAt.
        				   		if (mDataEntryQuestionIndex == aColumnIndex) {
									mResult = mQuestionData.getConfig().getText("tableShortName");
									if (mResult.length() == 0) {
										mResult = mQuestionData.getQuestionText();
									}
									break;
								}
				   			}
			   	   		}
				   	}
			   	}
		   	}

   		   	return mResult;
		}

		/**
		 * getColumnClass.
		 * @returns   - java.lang.Class
		 */
		public Class getColumnClass(int aColumnIndex){

			// Return the appropriate class for the data within the cell.
			if (aColumnIndex == 0) {
				// Column 0 is typed as ImageIcon so the table draws the selection arrow; all other
				// columns are strings.
				return imageSelected.getClass();
			}
		    return "".getClass();
		}

		/**
		 * sizeColumns.
		 * @param  aTable - javax.swing.JTable
		 */
		public void sizeColumns(JTable aTable) {

			IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
			if (mTreeNodeData != null) {

				IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getStandardQuestionConfigList();
				if (mQuestionConfigList != null) {

					// Set the initial standard component width.
					int mStdCharWidth = (int)(IBF_UtilGUI.getComponentCharWidth(aTable) * 0.85);

					// Get the column model.
					TableColumnModel mTableColumnModel = aTable.getColumnModel();

					// Iterate through each column and set its size based on the question definition.
					int mCombinedColumnWidth = 0;
					for (int i = 0; i < getColumnCount(); i++) {

						// Set the selection column size.
						if (i == 0) {
							TableColumn mColumn = mTableColumnModel.getColumn(0);
							int mColumnWidth = mStdCharWidth * 4;
							mColumn.setPreferredWidth(mColumnWidth);
							mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
						}

						// Set the item number column size.
						if (i == 1) {
							TableColumn mColumn = mTableColumnModel.getColumn(1);
							int mColumnWidth = mStdCharWidth * 5;
							mColumn.setPreferredWidth(mColumnWidth);
							mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
						}

						else {

							// Process all questions.
    						TableColumn mColumn = mTableColumnModel.getColumn(i);
	    					int mDataEntryQuestionIndex = -1;
		    				for (int j=0; j < mQuestionConfigList.getCount(); j++) {
			    				IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(j);

				    			// Increments the question data entry index count - used for question data in the table.
					    		if (includeQuestionInTable(mQuestionData)) {
  					   		    	mDataEntryQuestionIndex++;

								// Resize the column that matches the question definition.
								if ((mDataEntryQuestionIndex + 2) == i) {

									int mColumnWidth = mStdCharWidth * mQuestionData.getTableColumnSize();

									// The header text length in characters sets a minimum width,
									// so a short data column never truncates its own heading.
									int mHeaderWidth = ((String)mColumn.getHeaderValue()).length() * mStdCharWidth;
									if (mColumnWidth < mHeaderWidth) {
										mColumnWidth = mHeaderWidth;
									}

									// Set a maximum width of 50 characters.
									if (mColumnWidth > (50 * mStdCharWidth)) {
				   			    		mColumnWidth = 50 * mStdCharWidth;
				   				   	}

		    						// Stretch the last column to fill any remaining width.
		    						if (i == getColumnCount() - 1) {
		    							// The last column grows to fill the scroll pane width left
		    							// after earlier columns, the vertical scroll bar, and one
		    							// pixel per column for grid lines; e.g. a 800 px pane, 300
		    							// px used, a 16 px bar and 5 columns leave 479 px.
		    							int mRemainingWidth = tableScrollPane.getWidth() - mCombinedColumnWidth -
		    												  tableScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();
			    						if (mColumnWidth < mRemainingWidth) {
					    					mColumnWidth = mRemainingWidth;
					   					}
				   					}
			    					mColumn.setPreferredWidth(mColumnWidth);
									mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
									break;
								}
					   		}
						}
					}
				}
		   	}
		}
		}

		/**
		 * getValueAt.
		 * @param  aRowIndex    - int
		 * @param  aColumnIndex - int
		 * @returns             - java.lang.Object
		 */
		public Object getValueAt (int aRowIndex, int aColumnIndex) {

			// Display the value in the table cell.
			if (aColumnIndex == 0) {
				if (aRowIndex == tableList.getSelectedRow()) {
					return imageSelected;
				}
		   		return null;
		    }
		    else if (aColumnIndex == 1) {
   		    	// The item number is one-based and padded with a trailing space for the
   		    	// right-aligned column.
   		    	return (aRowIndex + 1) + " ";
		    }
			else {

				String mValue = "";

				// Get the table row list.
				IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
				if (mTreeNodeDataRowList != null) {

					// Find the question data and return its value.
					IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(aRowIndex);
					if (mQuestionDataList != null) {

						// Find the appropriate question data value.
	   		   			int mDataEntryQuestionIndex = -1;
       					for (int i=0; i < mQuestionDataList.getCount(); i++) {
	       					IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(i);
    	   					if (includeQuestionInTable(mQuestionData)) {

								// Increments the question data entry index count - used for question data in the table.
		    					mDataEntryQuestionIndex++;

   	   							// Data columns start at table column 2, so the first included
   	   							// question (index 0) maps to column 2; e.g. the third included
   	   							// question (index 2) fills column 4.
   	   							if ((mDataEntryQuestionIndex + 2) == aColumnIndex) {
									mValue = mQuestionData.getTableDisplay();
	   		   	   		            break;
	       			   			}
		   		   			}
						}
					}
				}
		   		return mValue;
		   	}
		}

		/**
		 * includeQuestionInTable.
		 * inputs  - aQuestionData - question data to be included
		 * @returns - boolean - question data status for table display
		 */
		private boolean includeQuestionInTable(IBF_QuestionData aQuestionData) {

	   		boolean mResult = false;
	   		// A question appears in the table only if it can hold data, is visible, and is flagged
	   		// for table display.
	   		if ((aQuestionData.canContainData()) &&
	   			 (aQuestionData.getQuestionVisibleStatus()) &&
			 	 (aQuestionData.getQuestionTableIncludeStatus())) {
	   			mResult = true;
	   		}
	   		return mResult;
		}

	}

	//===============
	// Listeners
	//===============

	/**
	 * TableListSelectionListener.
	 */
	private class TableListSelectionListener implements ListSelectionListener {

		/**
		 * valueChanged.
		 * @param  aEvent - javax.swing.event.ListSelectionEvent
		 */
		public void valueChanged(ListSelectionEvent aEvent) {

			// Determine if the selection adjustment is complete.
			if (!aEvent.getValueIsAdjusting() && processScroll) {

				// Check if the current row contents can be discarded.
				boolean mContinue = checkRowExit("Selected");

				// Get the table row list.
				IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

				// Indicate which row is selected.
				if (mContinue) {
					// The row list's selected index follows the table only after the exit check
					// passes; the table selection alone is not the source of truth.
					mTreeNodeDataRowList.setSelectedRowIndex(tableList.getSelectedRow());
					displayRowSelected(true);
			   		setStatusOfNavigationalComponents();
				}
				else {

					// Prevent processing of the selection change while jumping back to the selected row.
				 	processScroll = false;

					// Move back to the original row selected based on the row list.
				   	int mRowPosition = mTreeNodeDataRowList.getSelectedRowIndex();
					tableList.setRowSelectionInterval(mRowPosition, mRowPosition);
					Rectangle rect = tableList.getCellRect(mRowPosition, 0, true);
					tableList.scrollRectToVisible(rect);

					// Enable table row scrolling.
       				processScroll = true;
   				}
		   	}
		}
	}

	/**
	 * TableMouseListener.
	 */
	private class TableMouseListener extends MouseAdapter {

		/**
		 * mouseClicked.
		 * @param  evt - java.awt.event.MouseEvent
		 */
		public void mouseClicked(MouseEvent evt) {

			// Check for a double click.
			if (evt.getClickCount() == 2) {

				// Get the cell location where clicked.
				Point mPoint = evt.getPoint();
				int mRowIndex = tableList.rowAtPoint(mPoint);
				int mColumnIndex = tableList.columnAtPoint(mPoint);

				// Make sure that we have a valid cell selection.
				if (mRowIndex >= 0) {

					// Display the detail view.
					displayPanel(PANEL_VIEW_DETAIL);
				}
			}
		}
	}

	/**
	 * TableKeyListener.
	 */
	private class TableKeyListener extends KeyAdapter{

		/**
		 * keyPressed.
		 * @param  event - java.awt.event.KeyEvent
		 */
		public void keyPressed(KeyEvent event) {

			// Get the key pressed.
			int keyCode = event.getKeyCode();

			// Check for the Enter key.
			if (keyCode == KeyEvent.VK_ENTER) {

				// Display the detail view.
				displayPanel(PANEL_VIEW_DETAIL);
			}
		}
	}

	/**
	 * ListPanelListener.
	 */
	private class ListPanelListener extends ComponentAdapter {

		/**
		 * componentResized.
		 * @param  evt - java.awt.event.ComponentEvent
		 */
		public void componentResized(ComponentEvent evt) {

			// Column widths are recomputed on each list panel resize, since the last column
			// stretches to the scroll pane width.
			tableModelList.sizeColumns(tableList);
		}
	}


	//===============
	// Actions
	//===============

	/**
	 * ImportAction
	 */
	private class ImportAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

			doImport();
		}
	}

	/**
	 * ImportCompletedAction
	 */
	private class ImportCompletedAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

			doImportCompleted();
		}
	}

	/**
	 * ViewListAction
	 */
	private class ViewListAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

			displayPanel(PANEL_VIEW_LIST);
		}
	}

	/**
	 * ViewDetailAction
	 */
	private class ViewDetailAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

			displayPanel(PANEL_VIEW_DETAIL);
		}
	}

	/**
	 * ViewInfoAction
	 */
	private class ViewInfoAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

			displayPanel(PANEL_VIEW_INFO);
		}
	}

	/**
	 * NewAction
	 */
	private class NewAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doAddNew();
		}
	}

	/**
	 * DuplicateAction
	 */
	private class DuplicateAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doAddDuplicate();
		}
	}

	/**
	 * DeleteAction
	 */
	private class DeleteAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doDelete();
		}
	}

	/**
	 * DeleteAllAction
	 */
	private class DeleteAllAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doDeleteAll();
		}
	}

	/**
	 * PrevItemAction
	 */
	private class PrevItemAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doPrevItem();
		}
	}

	/**
	 * NextItemAction
	 */
	private class NextItemAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doNextItem();
		}
	}

	/**
	 * MoveUpAction
	 */
	private class MoveUpAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doMoveItemUp();
		}
	}

	/**
	 * MoveDownAction
	 */
	private class MoveDownAction extends AbstractAction {

		public void actionPerformed(ActionEvent event) {

  		   	doMoveItemDown();
		}
	}

}
