/*
 * Lets the user build a keyword filter from a title phrase, a category code and an organization
 * code, runs it as a Lucene query against the standards index, and shows the hits in an upper
 * table. The user copies hits into a lower table, which is backed by a private copy of the
 * caller's list of "ID|ORGANIZATION|YEAR" strings. The upper model reads rows straight from the
 * shared searchResults, and the lower model parses each string through the shared
 * standardsValidater. The constructor opens the searcher, and showAppDialog must run next because
 * it builds every panel, table and model that the action methods use. Close, OK and Cancel all
 * hide the dialog and close the searcher, after which getStandardsList returns the edited copy.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatStandards;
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
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 *  Dialog class that lets the user filter the standards index and select several standards.
 */
public class IBF_DialogStandardsFilterMultiSelect extends IBF_Dialog {
	/**
	 * The three panels are created in showAppDialog and kept as fields so that action handling and
	 * listeners can reach them.
	 */
	private FilterPanel filterPanel;
	private StandardsListTablePanel tableListPanel;
	private StandardsSelectTablePanel tableSelectPanel;
	
	/**
	 * Created by the StandardsListTablePanel constructor; sizeColumns reads this scroll area's
	 * width to size the last column.
	 */
	private IBF_ScrollPane tableStandardsListScrollArea;
	private StandardsListTableModel tableModelStandardsList;
	private IBF_Table tableStandardsList;
	
	/**
	 * Created by the StandardsSelectTablePanel constructor and used the same way as the
	 * filtered-list fields above.
	 */
	private IBF_ScrollPane tableStandardsSelectScrollArea;
	private StandardsSelectTableModel tableModelStandardsSelect;
	private IBF_Table tableStandardsSelect;
	
	/**
	 * Opened once in the constructor, used by every runQuery, and closed when the dialog is
	 * dismissed.
	 */
	private Searcher searcher;
	private Analyzer analyzer;
	/**
	 * Hits of the latest query. It is null while every filter field is empty, and the list model
	 * then reports zero rows. A row index in the upper table is also the hit index.
	 */
	private Hits searchResults = null;
	/**
	 * Scratch slot for the last document fetched; selectItem and every cell render of the upper
	 * table overwrite it.
	 */
	private Document currentRow = null;

	/**
	 * Each entry is built by selectItem as ID, organization and year joined by "|". Lower-table
	 * row indexes map directly onto this list.
	 */
	private ArrayList standardsList;
	/**
	 * Used both to check a new entry and to parse entries for display. It keeps the fields of
	 * whatever it parsed last, and getValueAt relies on that.
	 */
	private IBF_ValidFormatStandards standardsValidater;

	/**
	 * Shared by both table models; the order matches the column branches in both getValueAt
	 * methods.
	 */
	private String[] columnNames = { 
			"Title and Reference Number",
			"Year",
			"Category",
			"Organization"
	};
	/**
	 * Column widths in characters, multiplied by the table's character width in sizeColumns; with
	 * a 7-pixel character they give 350, 56, 49 and 105 pixels.
	 */
	private int[] columnTextWidths = { 
			50, 8, 7, 15
	};	
	
	/**
	 * Constructor Method
	 * @param aAppFrame IBF_Main
	 * @param aStandardsList java.util.ArrayList
	 */
	public IBF_DialogStandardsFilterMultiSelect(IBF_Main aAppFrame, ArrayList aStandardsList) {
		super(aAppFrame,"Standards Filter Dialog");
		// ArrayList.clone makes a shallow copy, so selections and deletions change only this
		// dialog's list, not the one passed in.
		standardsList = (ArrayList)aStandardsList.clone();
		standardsValidater = new IBF_ValidFormatStandards();
		
		IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
		try {
			// The index location comes from the application properties under "standards"; the
			// searcher stays open for the dialog's lifetime.
			this.searcher = new IndexSearcher(mAppProperties.getFileLocation("standards"));
			this.analyzer = new StandardAnalyzer();
		}
		catch (Exception e) {
		}
	}

	/**
	 * Method to show the dialog.
	 */
	public void showAppDialog() {
		Container mContentPane;
		
		// Components are added with gridy RELATIVE, so they stack top to bottom in call order:
		// filter, divider, split pane, button panel.
		mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
	
		filterPanel = new FilterPanel();
		
		tableListPanel = new StandardsListTablePanel();
		tableSelectPanel = new StandardsSelectTablePanel();
		
		JSplitPane mSplitPane;
        
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(10,10,0,10);
		mContentPane.add(filterPanel, mConstraints);

		mConstraints.insets = new Insets(0,10,0,10);
		mContentPane.add(new IBF_QuestionDivider(), mConstraints);

		// The filtered list sits above the selected list. Only the split pane gets weighty 1.0, so
		// extra dialog height goes to the tables.
		mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,tableListPanel,tableSelectPanel);
		mSplitPane.setContinuousLayout(true);
		mSplitPane.setOneTouchExpandable(false);
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		mContentPane.add(mSplitPane, mConstraints);

		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty = 0.0;
		// The buttons have to be built before the button panel is added and before the panel
		// components query the Select and Delete buttons.
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);

		// Registered before pack and setVisible, so the first componentShown refreshes status text
		// and button states once the dialog appears.
		addComponentListener(new DialogListener());
		pack();
		// The packed size becomes the minimum, so resizing can only grow the dialog.
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}

	/**
	 * Struts and glue are interleaved with the add-button calls. The glue takes the spare width,
	 * which keeps Clear Filter, Select and Delete at the left and OK and Cancel at the right.
	 */
	protected void buildStartupButtonPanel() {
		IBF_Panel mButtonPanel;
		
		mButtonPanel = getButtonPanel();
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		int mButtonSpacing = GUIProperties.getInt("button_spacing");
		int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
	
		addClearButton();
		getClearButton().setText("Clear Filter");
		IBF_UtilGUI.setComponentWidth(getClearButton(), 100);
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		addSelectButton();
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		addDeleteButton();
		mButtonPanel.add(Box.createGlue());
		addOKButton();
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		addCancelButton();
		mButtonPanel.add(Box.createHorizontalStrut(1));
		// Only the height matters here: the panel is added with horizontal fill and weightx 1.0,
		// so its width follows the dialog.
		mButtonPanel.setPreferredSize(new Dimension(0,mButtonPanelHeight));
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}

	/**
	 * Returns the working copy itself. Because Close, OK and Cancel take the same path, the list
	 * holds the dialog's edits however the dialog was closed.
	 */
	public ArrayList getStandardsList() {
		return standardsList;
	}

	/**
	 *  Method that processes the data input by the user.
	 *  @param	aActionID	Action ID associated with the button clicked
	 *  @param	aEvent	ActionEvent object.
	 *  @return   Boolean flag signifying if the action was processed.
	 */
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound;
		
		// The base class gets the first chance at every action; only IDs it leaves unhandled are
		// matched here, ignoring case.
		mActionFound = super.processAppDialogAction(aActionID, aEvent);
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionOK") || aActionID.equalsIgnoreCase("ActionCancel")) {
				setVisible(false);
				mActionFound = true;
				
				try {
					// Any error while closing the index is ignored so that hiding the dialog still
					// completes.
					searcher.close();
				}
				catch (Exception e) {
				}
			}
			else if (aActionID.equalsIgnoreCase("ActionClear")) {
				filterPanel.clearFilter();
			}
			else if (aActionID.equalsIgnoreCase("ActionSelect")) {
				selectItem();
			}
			else if (aActionID.equalsIgnoreCase("ActionDelete")) {
				deleteItem();
			}
		}
		return mActionFound;
	}

	/**
	 * Reads the selected upper-table row, fetches that hit, builds its "ID|ORGANIZATION|YEAR" key,
	 * validates it, rejects duplicates, then appends it and selects and scrolls to the new lower
	 * row.
	 */
	public void selectItem() {
		int mNewRowPosition;
		boolean mDuplicateFound;
		String mMessage;
		Rectangle rect;
		String mItem;
		
		// Stays empty when there are no results, or when fetching the hit throws (for example with
		// no selected row); the empty string then skips every later step.
		String mStandard = "";
	
		if (searchResults != null && tableModelStandardsList.getRowCount() > 0) {
			try {
				currentRow = searchResults.doc(tableStandardsList.getSelectedRow());
				mStandard = currentRow.get("ID") + "|" + currentRow.get("ORGANIZATION") + "|" + currentRow.get("YEAR");
			}
			catch (Exception e) {
			}
		}
	
		// Validation also loads the validator's parsed fields, which the lower model reads on its
		// next render.
		if (mStandard.length() > 0 && standardsValidater.validateStandards(mStandard)) {
			mDuplicateFound = false;
	
			// Linear search without regard to case, so "abc|X|2000" counts as a duplicate of
			// "ABC|x|2000".
			for (int i = 0; i < standardsList.size();i++) {
				mItem = (String)standardsList.get(i);
				if (mItem.equalsIgnoreCase(mStandard)) {
					mDuplicateFound = true;
					break;
				}
			}
	
			if (mDuplicateFound) {
				mMessage = "The Standard already exists in the selected list.";
				IBF_UtilGUI.displayWarningMessage(mMessage, "");
				return;
			}
	
			standardsList.add(mStandard);
			// The appended entry is always the last row.
			mNewRowPosition = standardsList.size() - 1;
			// The model has to announce the new row before it is selected; otherwise the table
			// still has the old row count and the new index is out of range.
			tableModelStandardsSelect.fireTableDataChanged();
	
			tableStandardsSelect.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
			rect = tableStandardsSelect.getCellRect(mNewRowPosition, 0, true);
			tableStandardsSelect.scrollRectToVisible(rect);
			// Re-enables Delete and updates the count, since the list may have been empty before.
			tableSelectPanel.setStatusOfRelatedComponents();
			tableSelectPanel.updateStatus();
		}
	}

	/**
	 * Removes the selected lower row and moves the selection to the row that took its place, or to
	 * the previous row when the last row was removed. With 3 rows, deleting index 2 selects index
	 * 1, and deleting index 0 selects the former index 1, now at 0.
	 */
	public void deleteItem() {
		int mNewRowPosition;
		int mIndex;
		Rectangle rect;
	
		mIndex = tableStandardsSelect.getSelectedRow();
		// With nothing selected (-1) nothing is removed.
		if (mIndex < 0)
			return;
		if (mIndex == standardsList.size() - 1) {
			mNewRowPosition = mIndex - 1;
		}
		else {
			mNewRowPosition = mIndex;
		}
		standardsList.remove(mIndex);
		// Fired after the removal, so the model already reports the reduced count.
		tableModelStandardsSelect.fireTableRowsDeleted(mIndex,mIndex);
		// Deleting the only row leaves mNewRowPosition at -1; this guard keeps that value from
		// reaching setRowSelectionInterval.
		if (standardsList.size() > 0) {
			tableStandardsSelect.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
			rect = tableStandardsSelect.getCellRect(mNewRowPosition, 0, true);
			tableStandardsSelect.scrollRectToVisible(rect);
		}
		tableSelectPanel.setStatusOfRelatedComponents();
		tableSelectPanel.updateStatus();
	}

	/**
	 *  Inner class that builds panel associated with the filter.
	 */
	private class FilterPanel extends IBF_Panel {
		/**
		 * FilterPanel holds the three filter inputs, and every change to any of them reruns
		 * runQuery at once. The header spans all three columns above them.
		 */
		public static final int QUESTION_WIDTH = 65;
		public static final String HEADER_TEXT = "Provide Standards filter criteria (keywords)";
		public static final String TITLE_TEXT = "Title/Reference";
		public static final String CATEGORY_TEXT = "Category";
		public static final String ORGANIZATION_TEXT = "Organization";

		private IBF_QuestionTextField titleField;
		private IBF_QuestionComboBox categoryCombo;
		private IBF_QuestionComboBox organizationCombo;
				
		/**
		 *  Constructor method.
		 */
		public FilterPanel() {
			IBF_Util.getAppProperties();
			GridBagConstraints mConstraints;
			IBF_QuestionHeader mHeader;
			IBF_QuestionIndent mIndentPanel;
			IBF_TextFieldBasic mTextField;
		
			setLayout(new GridBagLayout());
			mConstraints = new GridBagConstraints();
		
			mHeader = new IBF_QuestionHeader(HEADER_TEXT,BorderFactory.createEtchedBorder());
			IBF_UtilGUI.setComponentTextWidth(mHeader, QUESTION_WIDTH);

			// Title	
			titleField = new IBF_QuestionTextField(TITLE_TEXT,BorderFactory.createEtchedBorder(),IBF_QuestionTextField.ALIGN_SIDE,15,true);
			mIndentPanel = titleField.getQuestionIndentPanel();
			mIndentPanel.setIndentTypeImage(0,1);
			mTextField = titleField.getFieldText();
			mTextField.setCaseConversion(1);
	        // Caps the title phrase at 200 characters.
	        mTextField.setMaxLength(200);
	        // Fires on each insertion or removal, so every keystroke runs a fresh search.
	        mTextField.getDocument().addDocumentListener(new TitleListener());

	        // Category
			categoryCombo = new IBF_QuestionComboBox(CATEGORY_TEXT,BorderFactory.createEtchedBorder(),4, "10",IBF_QuestionComboBox.ALIGN_SIDE,11,false);
	        // A category selection change reruns the search; the organization combo below works
	        // the same way.
	        categoryCombo.getComboText().addActionListener(new FilterActionListener());

	        // Organization
			organizationCombo = new IBF_QuestionComboBox(ORGANIZATION_TEXT,BorderFactory.createEtchedBorder(),4, "11",IBF_QuestionComboBox.ALIGN_SIDE,7,false);
	        organizationCombo.getComboText().addActionListener(new FilterActionListener());

			// build panel
			mConstraints.gridx = 0;
			// Row 0 holds the header across three columns, and row 1 holds title, category and
			// organization side by side. The negative insets pull components 2 pixels up (and the
			// combos 2 pixels left) so adjoining etched borders overlap.
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 3;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mHeader,mConstraints);
			mConstraints.gridy = 1;
			mConstraints.gridwidth = 1;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(titleField,mConstraints);
			mConstraints.gridx = 1;
			mConstraints.insets = new Insets(-2, -2, 0, 0);
			add(categoryCombo,mConstraints);
			mConstraints.gridx = 2;
			add(organizationCombo,mConstraints);
		}
		
		/**
		 * Builds a Lucene query string in which each non-empty criterion is a required (+) clause,
		 * with the title quoted as a phrase. A title of ISO 10993 and category code 07 yield
		 * +TITLE:"ISO 10993" +CATEGORY:07.
		 */
		public void runQuery() {
			String mFilterText= "";
			if (titleField.getText().trim().length() > 0) {
				mFilterText += "+" + "TITLE" + ":\"" + titleField.getText().trim() + "\" ";
			}
			if (categoryCombo.getCode().length() > 0) {
				mFilterText += "+" + "CATEGORY" + ":" + categoryCombo.getCode() + " ";
			}
			if (organizationCombo.getCode().length() > 0) {
				mFilterText += "+" + "ORGANIZATION" + ":" + organizationCombo.getCode() + " ";
			}
			mFilterText = mFilterText.trim();

			// An empty filter clears the results instead of listing the whole index.
			if (mFilterText.length() > 0) {
				try {
					// The default field is empty because every clause names its field; the
					// StandardAnalyzer tokenizes the clause text before searching.
					Query mQuery = QueryParser.parse(mFilterText,"",analyzer);
					searchResults= searcher.search(mQuery);
				}
				catch (Exception e) {
				}
			}
			else {
				searchResults = null;
			}
			
			// Refreshes the table after searchResults is replaced. Selecting the first row lets
			// Enter or Select act without a click.
			tableModelStandardsList.fireTableDataChanged();
			
			if (tableModelStandardsList.getRowCount() > 0) {
				tableStandardsList.setRowSelectionInterval(0,0);
				Rectangle rect = tableStandardsList.getCellRect(0, 0, true);
				tableStandardsList.scrollRectToVisible(rect);
			}
			
			// Enables Select only when there are hits, and updates the count label.
			tableListPanel.setStatusOfRelatedComponents();
			tableListPanel.updateStatus();
		}

		/**
		 * The closing runQuery refreshes the table with all three fields empty, whatever the
		 * individual clear calls trigger.
		 */
		public void clearFilter() {
	        titleField.clear();
	        categoryCombo.clear();
	        organizationCombo.clear();
			runQuery();
		}
		
		/**
		 * Insertions, removals and attribute changes to the title text each rerun the query.
		 */
		private class TitleListener implements DocumentListener {
			public void insertUpdate(DocumentEvent event) {
				runQuery();
			}
	
			public void removeUpdate(DocumentEvent event) {
				runQuery();
			}
	
			public void changedUpdate(DocumentEvent event) {
				runQuery();
			}
		}
		
		private class FilterActionListener implements ActionListener {
	       public void actionPerformed(ActionEvent aEvent) {
	    	   runQuery();
			}
		}
	}

	/** Inner class that builds the panel containing the standards matching the specified filter criteria
	 *
	 */
	private class StandardsListTablePanel extends IBF_Panel {
		/**
		 * The filtered-results pane has a header, the scrolling hits table and a status label with
		 * the hit count.
		 */
		public static final String PANEL_TEXT = "Standards matching the specified filter criteria";
		/**
		 * The initial scroll-area height fits this many two-line rows.
		 */
		public static final int ROW_COUNT = 4;
		private IBF_Label statusStandardsList;
		
		/** StandardsListTablePanel constructor
		 *
		 */
		public StandardsListTablePanel() {
			IBF_Panel mStatusPanel;
			IBF_QuestionHeader mHeaderTextPanel;
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			
			mHeaderTextPanel = new IBF_QuestionHeader(PANEL_TEXT,BorderFactory.createEtchedBorder());

			tableStandardsListScrollArea = new IBF_ScrollPane();
			// The vertical bar is always shown, so sizeColumns can subtract its width in every
			// case.
			tableStandardsListScrollArea.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableStandardsListScrollArea.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			tableModelStandardsList = new StandardsListTableModel();
			tableStandardsList = new IBF_Table();
			tableStandardsList.setModel(tableModelStandardsList);
			// At this point the table is not yet laid out, so the scroll width is 0 and the last
			// column falls back to its character width; DialogListener resizes the columns once
			// the dialog has real dimensions.
			tableModelStandardsList.sizeColumns(tableStandardsList);
			tableStandardsList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
			tableStandardsList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
			// Two-line rows pair with the text-area renderers, so long titles wrap.
			tableStandardsList.setRowHeightInRows(2);
			tableStandardsListScrollArea.setViewportView(tableStandardsList);
	        // A double-click or Enter copies the selected hit down, and Escape cancels the dialog.
	        tableStandardsList.addMouseListener(new StandardsMouseListener());
	        tableStandardsList.addKeyListener(new StandardsKeyListener());
			IBF_UtilGUI.setComponentHeight(tableStandardsListScrollArea, tableStandardsList.getHeightForRows(true, ROW_COUNT, true));
			
			mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusStandardsList = new IBF_Label(" ");
			mStatusPanel.add(statusStandardsList);
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			add(mHeaderTextPanel,mConstraints);
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(tableStandardsListScrollArea,mConstraints);
			mConstraints.weighty = 0.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			add(mStatusPanel,mConstraints);
			// A zero minimum lets the split pane divider shrink this panel completely.
			setMinimumSize(new Dimension(0,0));
		}
	
		/** Method that sets the status of the components within the panel.
		 *
		 */
		public void setStatusOfRelatedComponents() {
			boolean mStandardsList = tableModelStandardsList.getRowCount() > 0;
			tableStandardsList.setEnabled(mStandardsList);
			getSelectButton().setEnabled(mStandardsList);
		}
		
		/** Method that updates the status text on the status bar.
		 *
		 */
		public void updateStatus() {
			// Produces "1 Standard in the filtered list." for one hit and the plural for any other
			// count, including 0.
			int mItemCount = tableModelStandardsList.getRowCount();
			String mItemText = " Standard";
			if (mItemCount != 1) {
				mItemText += "s";
			}
			statusStandardsList.setText(mItemCount + mItemText + " in the filtered list.");
		}
		
		/**  Inner class that listens for mouse events.
		 * 
		 */
		private class StandardsMouseListener extends MouseAdapter {
			/**
			 * @see java.awt.event.MouseAdapter#mouseClicked(MouseEvent)
			 * @param evt MouseEvent
			 */
			public void mouseClicked (MouseEvent evt) {
				// Only double-clicks on an actual row count. rowAtPoint returns -1 below the last
				// row, and selectItem uses the row the first click already selected.
				if (evt.getClickCount() == 2) {
					Point mPoint = evt.getPoint();
					int mRowIndex = tableStandardsList.rowAtPoint(mPoint);
					@SuppressWarnings("unused") int mColumnIndex = tableStandardsList.columnAtPoint(mPoint);
					if (mRowIndex >= 0) {
						processAppDialogAction("ActionSelect", null);
					}
				}
			}
		}
		
		private class StandardsKeyListener implements KeyListener  {
			/**
			 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
			 * @param keyEvent KeyEvent
			 */
			public void keyTyped (KeyEvent keyEvent) {
			}
			
			/**
			 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
			 * @param event KeyEvent
			 */
			public void keyPressed (KeyEvent event) {
				// Escape dismisses the dialog through the Cancel path, which also closes the
				// searcher; Enter adds the selected hit.
				int keyCode = event.getKeyCode();
				if (keyCode == KeyEvent.VK_ESCAPE ) {
					processAppDialogAction("ActionCancel", null);
				}
				else if (keyCode == KeyEvent.VK_ENTER ) {
					processAppDialogAction("ActionSelect", null);
				}
			}
			
			/**
			 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
			 * @param keyEvent KeyEvent
			 */
			public void keyReleased (KeyEvent keyEvent) {
			}
		}
	}
	
	/**  Inner class that provides the logic for the standards list table
	 * 
	 */
	private class StandardsListTableModel extends AbstractTableModel {
	    /**
	     * Row count is the number of hits, or 0 when no query is active.
	     */
	    public int getRowCount() {
	    	if (searchResults != null) {
		        return searchResults.length();
	    	}
	    	else {
	    		return 0;
	    	}
	    }
	
	    public int getColumnCount() {
	    	return columnNames.length;
	    }
	
	    public String getColumnName(int aColumnIndex) {
	    	return columnNames[aColumnIndex];
	    }
	
	    /**
	     * The first three columns get fixed character widths, and the last takes what remains of
	     * the scroll area minus the scrollbar and one pixel per column, never less than its own
	     * character width. With a 7-pixel character, a 900-pixel area and a 16-pixel bar:
	     * 900-455-16-4 = 425; with width 0 the result is negative and 105 is used.
	     */
	    public void sizeColumns(JTable aTable) {
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mCombinedColumnWidth = 0;
			int mColumnWidth;
			TableColumn mColumn;
			
			for (int i = 0; i < getColumnCount(); i++) {
				mColumn = mTableColumnModel.getColumn(i);
				if (i == getColumnCount() - 1) {
					mColumnWidth = tableStandardsListScrollArea.getWidth() - mCombinedColumnWidth - tableStandardsListScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
					if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
						mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					}
				}
				else {
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}
				mColumn.setPreferredWidth(mColumnWidth);
			}
		}
	
		/**
		 * Fetches the hit's document for every cell, so drawing one row reads the same document
		 * four times. Any exception leaves the cell empty.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex) {
	        String mResult = "";
	       	if (searchResults != null) {
		        try {
		            currentRow = searchResults.doc(aRowIndex);
		            if (aColumnIndex == 0) {
		            	mResult = currentRow.get("TITLE");
		            }
		            else if (aColumnIndex == 1) {
		            	mResult = currentRow.get("YEAR");
		            }
		            else if (aColumnIndex == 2) {
		            	mResult = currentRow.get("CATEGORY");
		            }
		            else if (aColumnIndex == 3) {
		            	mResult = currentRow.get("ORGANIZATION");
		            }
		        }
		        catch (Exception e) {
		        }
	    	}
	        return mResult;
		}
	}
	
	/** Inner class that builds the panel containing the selected standards
	 *
	 */
	private class StandardsSelectTablePanel extends IBF_Panel {
		/**
		 * The selected-standards pane has the same layout as the filtered pane but is sized for
		 * two rows, and no mouse or key listeners are attached to its table.
		 */
		public static final String PANEL_TEXT = "Standards currently selected";
		public static final int ROW_COUNT = 2;
		private IBF_Label statusStandardsSelect;
		
		/** StandardsSelectTablePanel constructor
		 *
		 */
		public StandardsSelectTablePanel() {
			IBF_Panel mStatusPanel;
			IBF_QuestionHeader mHeaderTextPanel;
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
	
			mHeaderTextPanel = new IBF_QuestionHeader(PANEL_TEXT,BorderFactory.createEtchedBorder());

			tableStandardsSelectScrollArea = new IBF_ScrollPane();
			tableStandardsSelectScrollArea.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			tableStandardsSelectScrollArea.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			tableModelStandardsSelect = new StandardsSelectTableModel();
			tableStandardsSelect = new IBF_Table();
			tableStandardsSelect.setModel(tableModelStandardsSelect);
			tableModelStandardsSelect.sizeColumns(tableStandardsSelect);
			tableStandardsSelect.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
			tableStandardsSelect.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsSelect.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsSelect.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsSelect.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
			tableStandardsSelect.setRowHeightInRows(2);
			tableStandardsSelectScrollArea.setViewportView(tableStandardsSelect);
			// Height is computed from ROW_COUNT the same way as in the filtered pane.
			IBF_UtilGUI.setComponentHeight(tableStandardsSelectScrollArea, tableStandardsSelect.getHeightForRows(true, ROW_COUNT, true));
					
			mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			statusStandardsSelect = new IBF_Label(" ");
			mStatusPanel.add(statusStandardsSelect);
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			add(mHeaderTextPanel,mConstraints);
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(tableStandardsSelectScrollArea,mConstraints);
			mConstraints.weighty = 0.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			add(mStatusPanel,mConstraints);
			setMinimumSize(new Dimension(0,0));
		}
	
		/** Method that sets the status of the components within the panel.
		 *
		 */
		public void setStatusOfRelatedComponents() {
			// Delete is enabled whenever the list has entries, whether or not a row is selected;
			// deleteItem itself ignores the no-selection case.
			boolean mStandardsSelected = standardsList.size() > 0;
			tableStandardsSelect.setEnabled(mStandardsSelected);
			getDeleteButton().setEnabled(mStandardsSelected);
		}
		
		/** Method that updates the status text on the status bar.
		 *
		 */
		public void updateStatus() {
			// Counts rows through the model, which equals standardsList's size.
			int mItemCount = tableModelStandardsSelect.getRowCount();
			String mItemText = " Standard";
			if (mItemCount != 1) {
				mItemText += "s";
			}
			statusStandardsSelect.setText(mItemCount + mItemText + " in the selected list.");
		}
	}
	
	/**  Inner class that provides the logic for the standards selected table
	 * 
	 */
	private class StandardsSelectTableModel extends AbstractTableModel {
	    /**
	     * Rows map one-to-one onto standardsList entries.
	     */
	    public int getRowCount() {
	    	if (standardsList != null) {
				return standardsList.size();
	    	}
	    	else {
	    		return 0;
	    	}
	    }

	    public int getColumnCount() {
	    	return columnNames.length;
	    }
	
	    public String getColumnName(int aColumnIndex) {
	    	return columnNames[aColumnIndex];
	    }

    	public void sizeColumns(JTable aTable) {
    		int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
    		TableColumnModel mTableColumnModel = aTable.getColumnModel();
    		int mCombinedColumnWidth = 0;
    		int mColumnWidth;
    		TableColumn mColumn;
    		
    		// Same width rule as the filtered table, but measured against the selected table's
    		// scroll area.
    		for (int i = 0; i < getColumnCount(); i++) {
    			mColumn = mTableColumnModel.getColumn(i);
    			if (i == getColumnCount() - 1) {
    				mColumnWidth = tableStandardsSelectScrollArea.getWidth() - mCombinedColumnWidth - tableStandardsSelectScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
    				if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
    					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
    				}
    			}
    			else {
    				mColumnWidth = columnTextWidths[i] * mStdCharWidth;
    				mCombinedColumnWidth += mColumnWidth;
    			}
    			mColumn.setPreferredWidth(mColumnWidth);
    		}
    	}

	    //Returns an attribute value for the cell at position columnIndex and rowIndex.
	    //Parameters:
	    //rowIndex - the row whose value is to be queried
	    //columnIndex - the column whose value is to be queried
		public Object getValueAt(int aRowIndex, int aColumnIndex) {
	        // Title and category are not stored in the entry string; they come from the
	        // validator's parse. It re-parses only when its getID differs from the entry, and
	        // otherwise reuses the fields from its last parse.
	        Object mValue = "";
	        
	        // An empty list yields empty cells instead of a get call on a missing index.
	        if (standardsList != null && standardsList.size() > 0) {
	        	String mStandard = (String)standardsList.get(aRowIndex);
	        	if (!standardsValidater.getID().equalsIgnoreCase(mStandard)) {
	        		standardsValidater.validateStandards(mStandard);
	        	}
	        	if (aColumnIndex == 0) {
	        		mValue = standardsValidater.getTitle();
	        	}
	        	else if (aColumnIndex == 1) {
	        		mValue = standardsValidater.getYear();
	        	}
	        	else if (aColumnIndex == 2) {
	        		mValue = standardsValidater.getCategory();
	        	}
	        	else if (aColumnIndex == 3) {
	        		mValue = standardsValidater.getOrganization();
	        	}
	        }
	        return mValue;
		}
	}

    /**
     * DialogListener recomputes column widths on every resize, because the last column fills the
     * current width. When the dialog is shown it refreshes both panes' buttons and counts. Since
     * no filter is set at first, the upper list shows 0 and Select starts disabled.
     */
    private class DialogListener extends ComponentAdapter {
    	public void componentResized(ComponentEvent evt) {
    		tableModelStandardsList.sizeColumns(tableStandardsList);
    		tableModelStandardsSelect.sizeColumns(tableStandardsSelect);
    	}
    	    	
    	public void componentShown(ComponentEvent evt) {
    		tableListPanel.setStatusOfRelatedComponents();
			tableListPanel.updateStatus();
    		tableSelectPanel.setStatusOfRelatedComponents();
			tableSelectPanel.updateStatus();
			// Preselects the first existing entry so Delete has a target right away.
			if (standardsList.size() > 0) {
				tableStandardsSelect.setRowSelectionInterval(0,0);
				Rectangle rect = tableStandardsSelect.getCellRect(0, 0, true);
				tableStandardsSelect.scrollRectToVisible(rect);
			}
    	}
    }
}
