/*
 * Shows a dialog where the user filters a Lucene index of product codes by category and keyword
 * and builds a list of chosen codes. The constructor copies the caller's list and opens the
 * IndexSearcher. showAppDialog builds the filter panel, a split pane with the results table above
 * the selected table, and the buttons. Each filter change runs runQuery, which stores the search
 * Hits in searchResults, and the upper table model reads its rows straight from there. Select
 * copies a hit's PRODUCT_ID into productCodeList, which backs the lower table. Close, OK and
 * Cancel hide the dialog and close the searcher, and the caller then reads getProductCodeList.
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
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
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
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/***************************************************************************
 *
 * Class:       IBF_DialogProductCodeFilterMultiSelectRH
 *
 * Description: Dialog for providing the user with a list of Product Codes
 *              based on a keyword search of their description. These can
 *              then be multiple selected for use in the application.
 *
 ***************************************************************************/

public class IBF_DialogProductCodeFilterMultiSelectRH extends IBF_Dialog {

    /**
     * These panels are built in showAppDialog, and their constructors create the tables, models
     * and scroll areas below, so none of those fields exist before the dialog is shown.
     */
    private FilterPanel filterPanel;
    private ProductCodeListTablePanel tableListPanel;
    private ProductCodeSelectTablePanel tableSelectPanel;

    /**
     * Assigned inside ProductCodeListTablePanel's constructor; sizeColumns reads this scroll
     * area's width and scroll bar width to size the last column.
     */
    private IBF_ScrollPane tableProductCodeListScrollArea;
    private ProductCodeListTableModel tableModelProductCodeList;
    private IBF_Table tableProductCodeList;
    /**
     * Assigned inside ProductCodeSelectTablePanel's constructor and used the same way by that
     * table model's sizeColumns.
     */
    private IBF_ScrollPane tableProductCodeSelectScrollArea;
    private ProductCodeSelectTableModel tableModelProductCodeSelect;
    private IBF_Table tableProductCodeSelect;

    /**
     * Opened in the constructor on the index location stored under the app property
     * "productcode_rh", and closed when the dialog is closed.
     */
    private Searcher searcher;
    private Analyzer analyzer;
    /**
     * Hits of the most recent query; null whenever no filter criteria are set, which makes the
     * results table report zero rows.
     */
    private Hits searchResults = null;
    /**
     * The last Lucene Document fetched; both selectItem and the results model's getValueAt
     * overwrite it.
     */
    private Document currentRow = null;
    
    /**
     * Working copy of the selected product codes, held as Strings. It backs the lower table and is
     * cleared whenever the category changes.
     */
    private ArrayList productCodeList;

    /**
     * Checks a PRODUCT_ID before it is added, and also holds the formatted name and standard
     * fields of the last code it validated, which the selected table model reuses.
     */
    private IBF_ValidFormatProductCodeRH productCodeValidater;

    /**
     * An empty string means runQuery adds no FILTER_CODE clause.
     */
    private String abbrevFilter;
    /**
     * Lucene query text rebuilt from scratch on every runQuery call.
     */
    private String filterText;

    /**
     * Headers shared by both table models; each model's column count is this array's length.
     */
    private String columnNames[] = {
        "Product Code Name","Performance Standard"
    };

    /**
     * Width in characters for each column, indexed like columnNames. For the last column it acts
     * as a minimum only.
     */
    private int columnTextWidths[] = {
        35,35
    };

    /**
     * Class constructor specifying the parent application Frame and the
     * ArrayList of selected Product Codes (a copy of the list is used).
     */
    public IBF_DialogProductCodeFilterMultiSelectRH(IBF_Main aAppFrame,ArrayList aProductCodeList) {
        super(aAppFrame,"Product Code Filter Dialog");
        abbrevFilter = "";
        // Shallow copy, so adds and removes in this dialog leave the caller's list object
        // unchanged; the argument must not be null.
        productCodeList = (ArrayList)aProductCodeList.clone();
        productCodeValidater = new IBF_ValidFormatProductCodeRH();
        // Initialize Lucene Searcher
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        try {
            searcher = new IndexSearcher(mAppProperties.getFileLocation("productcode_rh"));
            // The same analyzer is handed to QueryParser in runQuery, so query text is analysed by
            // IBF_AnalyzerProductCode.
            analyzer = new IBF_AnalyzerProductCode();
        }
        catch (Exception e) {}
    }

    /**
     * Set the abbreviated statement (used in Registration/Listing list
     * filtering) value. A value of "0" means no abbreviated filtering.
     */
    public void setAbbreviatedFilter(String aAbbrevFilter) {
        // Must be called before showAppDialog, because FilterPanel reads abbrevFilter in its
        // constructor. For example, passing "0" stores "", so no FILTER_CODE clause is ever added.
        abbrevFilter = aAbbrevFilter;
        if (abbrevFilter.equalsIgnoreCase("0"))
            abbrevFilter = "";
    }

    /***************************************************************************
     * 
     * Method:      showAppDialog
     * Parameters:  None
     * Returns:     None
     *
     * Description: This method is called to display the dialog. It overrides the showAppDialog
     *              method in the super class and adds functionality.
     *
     ***************************************************************************/
    public void showAppDialog() {
        Container mContentPane;
        GridBagConstraints mConstraints;

        mContentPane = getContentPane();
        // One column of rows: gridx 0 with gridy RELATIVE stacks each add below the previous one.
        mContentPane.setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();

        filterPanel = new FilterPanel();
        tableListPanel = new ProductCodeListTablePanel();
        tableSelectPanel = new ProductCodeSelectTablePanel();

        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        // Only the filter panel gets a top inset; later rows share the 10-pixel side margins.
        mConstraints.insets = new Insets(10,10,0,10);
        mContentPane.add(filterPanel,mConstraints);
        mConstraints.insets = new Insets(0,10,0,10);
        mContentPane.add(new IBF_QuestionDivider(),mConstraints);
        // Results table on top, selected table below; the user can drag the divider between them.
        JSplitPane mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,tableListPanel,tableSelectPanel);
        mSplitPane.setContinuousLayout(true);
        mSplitPane.setOneTouchExpandable(false);
        // Only the split pane gets vertical weight, so extra height from resizing goes to the
        // tables. The weight is reset afterwards so the button panel keeps its preferred height.
        mConstraints.fill = GridBagConstraints.BOTH; 
        mConstraints.weighty = 1.0;
        mContentPane.add(mSplitPane,mConstraints);
        mConstraints.fill = GridBagConstraints.HORIZONTAL; 
        mConstraints.weighty = 0.0;

        buildStartupButtonPanel();

        mContentPane.add(getButtonPanel(),mConstraints);

        // Added before setVisible, so componentShown fires on first display and initialises the
        // status labels and button states.
        addComponentListener(new DialogListener());

        // pack computes the natural size, which is then recorded as the minimum, so the user
        // cannot shrink the dialog below its initial layout.
        pack();
        setMinimumDialogSize(getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);

        setVisible(true);

    }

    /***************************************************************************
     * 
     * Method:      buildStartupButtonPanel
     * Parameters:  None
     * Returns:     None
     *
     * Description: This method builds the button panel for the dialog.
     *
     ***************************************************************************/
    protected void buildStartupButtonPanel() {
        // Buttons are laid out left to right: Clear, Select, Delete, then glue that pushes OK and
        // Cancel to the right edge.
        IBF_Panel mButtonPanel = getButtonPanel();
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        int mButtonSpacing = GUIProperties.getInt("button_spacing");
        int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

        addClearButton();
        // The inherited Clear button is relabelled and widened to 100 so the longer text fits.
        getClearButton().setText("Clear Filter");
        IBF_UtilGUI.setComponentWidth(getClearButton(),100);
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

        addSelectButton();
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

        addDeleteButton();
        mButtonPanel.add(Box.createGlue());

        addOKButton();
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

        addCancelButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Only the height is fixed here, from the GUI properties; the HORIZONTAL fill in
        // showAppDialog stretches the width.
        mButtonPanel.setPreferredSize(new Dimension(0,mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());

    }

    /**
     * Returns the ArrayList of selected Product Codes.
     */
    public ArrayList getProductCodeList() {
        // Returns the dialog's working copy, not the list given to the constructor. It reflects
        // every select, delete and category change made while the dialog was shown.
        return productCodeList;
    }

    /***************************************************************************
     * 
     * Method:      processAppDialogAction
     * Parameters:  aActionID - name of action taken
     *              aEvent - Event that caused the action 
     * Returns:     true if the action was handled
     *
     * Description: This method is called to process the action that was initiated by the user. It closes
     *              the dialog or clears the filter, selects or deletes a Product Code.
     *
     ***************************************************************************/
    public boolean processAppDialogAction(String aActionID,java.awt.event.ActionEvent aEvent) {
        // The superclass gets the action first, so only IDs it leaves unhandled reach the branches
        // below.
        boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
        if (!mActionFound) {
            // All three IDs close the dialog the same way. Because the searcher is closed here,
            // this instance cannot run further queries afterwards.
            if (aActionID.equalsIgnoreCase("ActionClose") ||
                aActionID.equalsIgnoreCase("ActionOK") ||
                aActionID.equalsIgnoreCase("ActionCancel")) {
                setVisible(false);
                mActionFound = true;
                try {
                    searcher.close();
                } 
                catch (Exception e) {}
            }
            else if (aActionID.equalsIgnoreCase("ActionClear"))
                filterPanel.clearFilter();
            else if (aActionID.equalsIgnoreCase("ActionSelect"))
                selectItem();
            else if (aActionID.equalsIgnoreCase("ActionDelete"))
                deleteItem();
        }
        // The Clear, Select and Delete branches never set mActionFound, so for them the return
        // value stays as the superclass left it.
        return mActionFound;
    }

    /***************************************************************************
     * 
     * Method:      selectItem
     * Parameters:  None
     * Returns:     None
     *
     * Description: This method takes the selected row from the top part of the display and moves it into
     *              the selected list on the bottom part of the display.
     *
     ***************************************************************************/
    public void selectItem() {
        // Stays empty unless a selected hit resolves to an ID, in which case the rest of the
        // method does nothing.
        String mProductID = "";

        if ((searchResults != null) && (tableModelProductCodeList.getRowCount() > 0)) {
            try {
                // The table's selected row index is used directly as an index into Hits, which
                // depends on the table rows staying in Hits order.
                currentRow = searchResults.doc(tableProductCodeList.getSelectedRow());
                mProductID = currentRow.get("PRODUCT_ID");
            }
            catch (Exception e) {}
        }
        // A code that fails validation is dropped without a message. Validation also loads the
        // validator's name and standard fields for this code.
        if ((mProductID.length() > 0) && 
        	productCodeValidater.validateProductCode(mProductID)) {
            // Check to see if Product Code already exists in the list
	        boolean mDuplicateFound = false;
	        // Linear scan compared without regard to case. For example, a list holding "abc"
	        // rejects an incoming "ABC".
	        for (int i=0; i<productCodeList.size(); i++) {
	            String mItem = (String) productCodeList.get(i);
	            if (mItem.equalsIgnoreCase(mProductID)) {
	                // Stop at first duplicate found
	                mDuplicateFound = true;
	                break;
	            }
	        }
	        if (mDuplicateFound) {
	            String mMessage;
	            mMessage = "The Product Code already exists in the selected list.";
	            IBF_UtilGUI.displayWarningMessage(mMessage,"");
	            return;
	        }
	        // Appended at the end, so the new row index is size-1. For example, a list of 3 grows
	        // to 4, and row 3 is selected.
	        productCodeList.add(mProductID);
	        int mNewRowPosition = productCodeList.size() -1;
	        // The model is notified first because JTable's setRowSelectionInterval throws
	        // IllegalArgumentException for a row beyond the row count it currently knows.
	        tableModelProductCodeSelect.fireTableDataChanged();
	        tableProductCodeSelect.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
	        Rectangle rect = tableProductCodeSelect.getCellRect(mNewRowPosition,0,true);
	        tableProductCodeSelect.scrollRectToVisible(rect);
	        // Re-enables the lower table and the Delete button now that the list is non-empty, and
	        // refreshes the count label.
	        tableSelectPanel.setStatusOfRelatedComponents();
	        tableSelectPanel.updateStatus();
        }
    }

    /***************************************************************************
     * 
     * Method:      deleteItem
     * Parameters:  None
     * Returns:     None
     *
     * Description: This method removes the currently selected row from the bottom selected list.
     *
     ***************************************************************************/
    public void deleteItem() {
        // Remove the selected item from the list.
        int mIndex = tableProductCodeSelect.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected in the lower table.
        if (mIndex < 0)
            return;
        int mNewRowPosition;
        // Keeps the selection at the same index, where the next item slides up, unless the last
        // row was removed. For example, with 3 items, deleting index 2 selects 1, and deleting
        // index 0 selects the former second item at 0.
        if (mIndex == productCodeList.size()-1)
        	mNewRowPosition = mIndex - 1;
        else
        	mNewRowPosition = mIndex;
        productCodeList.remove(mIndex);
        // The table is told about the removal before reselecting, so the row count it checks
        // against is already reduced.
        tableModelProductCodeSelect.fireTableRowsDeleted(mIndex,mIndex);
        // When the list becomes empty mNewRowPosition would be -1, so selecting and scrolling are
        // skipped.
        if (productCodeList.size() > 0) {
	        tableProductCodeSelect.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
	        Rectangle rect = tableProductCodeSelect.getCellRect(mNewRowPosition,0,true);
	        tableProductCodeSelect.scrollRectToVisible(rect);
        }
        tableSelectPanel.setStatusOfRelatedComponents();
        tableSelectPanel.updateStatus();
    }

    /***************************************************************************
     *
     * Class:       FilterPanel
     * 
     * Description: Panel containing filter elements for users to specify
     *
     ***************************************************************************/
    private class FilterPanel extends IBF_Panel {
        /**
         * Text width passed to setComponentTextWidth for the header.
         */
        public static final int QUESTION_WIDTH = 65;
    
        public static final String HEADER_TEXT = "Provide Product Code filter criteria";
        public static final String CATEGORY_TEXT = "Category Name";
        public static final String PRODUCT_TEXT = "Product Code Name (keyword search)";
    
        private IBF_QuestionComboBox categoryCombo;
        private IBF_QuestionTextField productSearchField;

        public FilterPanel() {
            GridBagConstraints mConstraints = null;
            IBF_Util.getAppProperties();
        
            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
        
            String mHeaderText = HEADER_TEXT;
            String mOptionSetKey;
            // The option set key depends only on abbrevFilter at construction time; a later
            // setAbbreviatedFilter call does not change the combo's options or the header.
            int mOptionGroupKey = 4;
            if (abbrevFilter.length() > 0) {
            	mOptionSetKey = "15";
            	mHeaderText += " (abbreviated list)";
            }
            else
            	mOptionSetKey = "14";
            IBF_QuestionHeader mHeader = new IBF_QuestionHeader(mHeaderText,BorderFactory.createEtchedBorder());
            IBF_UtilGUI.setComponentTextWidth(mHeader,QUESTION_WIDTH);

            categoryCombo = new IBF_QuestionComboBox(CATEGORY_TEXT,
                                                     BorderFactory.createEtchedBorder(),
                                                     mOptionGroupKey,
                                                     mOptionSetKey,
                                                     IBF_QuestionComboBox.ALIGN_BELOW,
                                                     0,
                                                     true);
            // Choosing a category runs FilterActionListener, which enables the keyword field,
            // clears the selection and re-queries.
            categoryCombo.getComboText().addActionListener(new FilterActionListener());
            IBF_QuestionIndent mIndentPanel = categoryCombo.getQuestionIndentPanel();
            mIndentPanel.setIndentTypeImage(0,1);

            productSearchField = new IBF_QuestionTextField(PRODUCT_TEXT,
                                                           BorderFactory.createEtchedBorder(),
                                                           IBF_QuestionTextField.ALIGN_SIDE,
                                                           35,
                                                           true);
            // The keyword field stays disabled until a category is chosen.
            productSearchField.setEnabled(false);
            mIndentPanel = productSearchField.getQuestionIndentPanel();
            mIndentPanel.setIndentTypeImage(0,1);
            IBF_TextFieldBasic mTextField = productSearchField.getFieldText();
            mTextField.setCaseConversion(1);
            // The document listener added next re-runs the query on every edit, including typing,
            // setText and clear.
            mTextField.setMaxLength(200);
            mTextField.getDocument().addDocumentListener(new ProductSearchListener());
        
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mHeader,mConstraints);
            mConstraints.insets = new Insets(-2,0,0,0);
            add(categoryCombo,mConstraints);
            add(productSearchField,mConstraints);
        }

        /**
         * Builds a Lucene query from the current criteria, replaces searchResults, refreshes the
         * results table, and selects its first row.
         */
        public void runQuery() {
        
            // Rebuilt on each call, so clauses from earlier criteria never remain.
            filterText = "";
        
            // Each criterion that is set becomes a required (+) quoted phrase clause. For example,
            // category C with keyword HEART VALVE gives +CATEGORY_CODE:"C" +PRODUCT_NAME:"HEART
            // VALVE".
            if (categoryCombo.getCode().length() > 0)
                filterText += "+" + "CATEGORY_CODE" + ":\"" + categoryCombo.getCode() + "\" ";
            if (productSearchField.getText().trim().length() > 0)
                filterText += "+" + "PRODUCT_NAME" + ":\"" + productSearchField.getText().trim() + "\" ";
            
            // Trimming drops the trailing space, and the length test below then decides whether
            // any criterion was given.
            filterText = filterText.trim();
            if (filterText.length() > 0) {
            	// FILTER_CODE is only appended when another clause already exists. The example
            	// above with abbrevFilter X becomes ... +PRODUCT_NAME:"HEART VALVE"
            	// +FILTER_CODE:"X".
            	if (abbrevFilter.length() > 0)
            		filterText += " +" + "FILTER_CODE" + ":\"" + abbrevFilter + "\" ";
	            try {
	                // The default field is "" because every clause names its own field. If parsing
	                // or searching throws, searchResults keeps its previous Hits.
	                Query mQuery = QueryParser.parse(filterText,"",analyzer);
	                searchResults = searcher.search(mQuery);
	            }
	            catch (Exception e) {}
            }
            else
                searchResults = null;
        
            // The table pulls its rows from the new searchResults. Selecting row 0 lets Enter or
            // the Select button act at once.
            tableModelProductCodeList.fireTableDataChanged();
            if (tableModelProductCodeList.getRowCount() > 0) {
                tableProductCodeList.setRowSelectionInterval(0,0);
                Rectangle rect = tableProductCodeList.getCellRect(0,0,true);
                tableProductCodeList.scrollRectToVisible(rect);
            }
            // Disables the results table and the Select button when there are no hits, and updates
            // the count label.
            tableListPanel.setStatusOfRelatedComponents();
            tableListPanel.updateStatus();
        }
    
        /**
         * After both inputs are emptied, runQuery is called explicitly so the results table
         * matches the cleared criteria.
         */
        public void clearFilter() {
            categoryCombo.clear();
            productSearchField.clear();
            runQuery();
        }

        /**
         * All three document event kinds re-run the query, so programmatic text changes also
         * refresh the results.
         */
        private class ProductSearchListener implements DocumentListener {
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
            /**
             * A category change empties the selected list. This keeps every selected code under
             * the category currently chosen, as the lower panel's header states.
             */
            public void actionPerformed(ActionEvent aEvent) {
                // Enable/Disable the product search field
                if (categoryCombo.getCode().length() > 0)
                	productSearchField.setEnabled(true);
                else {
                	// This setText("") fires ProductSearchListener, which runs a query, and
                	// runQuery is then called again at the end of this method.
                	productSearchField.setText("");
                	productSearchField.setEnabled(false);
                }
                // Reset the current Selected list
                productCodeList.clear();
                tableModelProductCodeSelect.fireTableDataChanged();
		        tableSelectPanel.setStatusOfRelatedComponents();
		        tableSelectPanel.updateStatus();
                // Update the table data
                runQuery();
            }
        }
    }

    /***************************************************************************
     *
     * Class:       ProductCodeListTablePanel
     * 
     * Description: Panel containing control elements to simplify maintenance of this table
     *
     ***************************************************************************/
    private class ProductCodeListTablePanel extends IBF_Panel {
        /**
         * Each row is set to two text lines high, and the scroll area is initially sized to show
         * two rows.
         */
        public static final String PANEL_TEXT = "Product Codes matching the specified filter criteria";
        public static final int ROW_COUNT = 2;

        private IBF_Label statusProductCodeList;

        public ProductCodeListTablePanel() {
            GridBagConstraints mConstraints = null;

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            IBF_QuestionHeader mHeaderTextPanel = new IBF_QuestionHeader(PANEL_TEXT,BorderFactory.createEtchedBorder());
        
            tableProductCodeListScrollArea = new IBF_ScrollPane();
            // Both scroll bars are always shown, so the vertical bar's width that sizeColumns
            // subtracts is always present.
            tableProductCodeListScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableProductCodeListScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            tableModelProductCodeList = new ProductCodeListTableModel();
            tableProductCodeList = new IBF_Table();
            tableProductCodeList.setModel(tableModelProductCodeList);
            // Runs before the scroll area is laid out, when its width is still 0, so the last
            // column gets its minimum width. DialogListener resizes the columns once real widths
            // exist.
            tableModelProductCodeList.sizeColumns(tableProductCodeList);
            tableProductCodeList.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));
            tableProductCodeList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
            tableProductCodeList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
            tableProductCodeList.setRowHeightInRows(ROW_COUNT);
            tableProductCodeListScrollArea.setViewportView(tableProductCodeList);

            tableProductCodeList.addMouseListener(new ProductCodeMouseListener());
            tableProductCodeList.addKeyListener(new ProductCodeKeyListener());
        
            // Fixes the scroll area's height to fit ROW_COUNT rows via getHeightForRows.
            IBF_UtilGUI.setComponentHeight(tableProductCodeListScrollArea,tableProductCodeList.getHeightForRows(true,ROW_COUNT,true));
        
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            // A single space gives the label its height before updateStatus writes the first
            // count.
            statusProductCodeList = new IBF_Label(" ");
            mStatusPanel.add(statusProductCodeList);
    
            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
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
            mConstraints.insets = new Insets(-2,0,0,0);
            add(tableProductCodeListScrollArea,mConstraints);
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel,mConstraints);
        
            // JSplitPane honours its components' minimum sizes, so a zero minimum lets the divider
            // move all the way.
            setMinimumSize(new Dimension(0,0));
        
        }

        public void setStatusOfRelatedComponents() {
            // With no hits, both the results table and the Select button are disabled.
            boolean mProductCodeList = (tableModelProductCodeList.getRowCount() > 0) ? true : false;
            tableProductCodeList.setEnabled(mProductCodeList);
            getSelectButton().setEnabled(mProductCodeList);
        }  
    
        public void updateStatus() {
            int mItemCount = tableModelProductCodeList.getRowCount();
            String mItemText = " Product Code";
            // Chooses singular or plural: 1 gives "1 Product Code in the filtered list.", while 0
            // gives "0 Product Codes in the filtered list.".
            if (mItemCount != 1) mItemText += "s";
            statusProductCodeList.setText(mItemCount+mItemText+" in the filtered list.");
        }
    
        private class ProductCodeMouseListener extends MouseAdapter {
            public void mouseClicked(MouseEvent evt) {
                // A double click on a row runs the same select action as the button. A click below
                // the last row gives rowAtPoint -1 and is ignored.
                if (evt.getClickCount() == 2) {
                    Point mPoint = evt.getPoint();
                    int mRowIndex = tableProductCodeList.rowAtPoint(mPoint);
                    tableProductCodeList.columnAtPoint(mPoint);
                    if (mRowIndex >= 0) {
                        // Perform Select
                        processAppDialogAction("ActionSelect",null);
                    }
                }
            }
        }

        private class ProductCodeKeyListener implements KeyListener {
            public void keyPressed(KeyEvent event) {
                int keyCode = event.getKeyCode();
                // In the results table, Escape behaves like Cancel and closes the dialog, and
                // Enter behaves like Select.
                if (keyCode == KeyEvent.VK_ESCAPE)
                    processAppDialogAction("ActionCancel", null);
                else if (keyCode == KeyEvent.VK_ENTER)
                    processAppDialogAction("ActionSelect", null);
            }
            public void keyReleased(KeyEvent keyEvent) {}
            public void keyTyped(KeyEvent keyEvent) {}
        }
    }
    
    private class ProductCodeListTableModel extends AbstractTableModel {
        public ProductCodeListTableModel() {
            super();
        }

        /**
         * One row per hit; with no query run or no criteria set, the table is empty.
         */
        public int getRowCount() {
            if (searchResults != null)
                return searchResults.length();
            else
                return 0;
        }
    
        public int getColumnCount() {
            return columnNames.length;
        }
    
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }
    
        /**
         * For example, with a character width of 7, the first column is 35*7=245. With a scroll
         * area of 800 and a scroll bar of 17, the last column is 800-245-17-2=536, and it is
         * raised to 245 if the result is smaller.
         */
        public void sizeColumns(JTable aTable) {
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumn mColumn = null;
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mColumnWidth = 0;
            int mCombinedColumnWidth = 0;
            for (int i=0;i < getColumnCount();i++) {
                mColumn = mTableColumnModel.getColumn(i);
                if (i == getColumnCount()-1) {
                    mColumnWidth = tableProductCodeListScrollArea.getWidth() - mCombinedColumnWidth -
                                   tableProductCodeListScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
                    if (mColumnWidth < columnTextWidths[i] * mStdCharWidth) mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                }
                else {
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                    mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * Fetches the hit's Document for every cell. Column 0 shows name (code); column 1 shows
         * standard name (code), or "" when the hit has no standard code. Any exception leaves "".
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            String mResult = "";
            if (searchResults != null) {
                try {
                    currentRow = searchResults.doc(aRowIndex);
                    if (aColumnIndex == 0) {
                    	mResult = currentRow.get("PRODUCT_NAME") + " (" + currentRow.get("PRODUCT_CODE") + ")";
                    }
                    else if (aColumnIndex == 1) {
                    	if (currentRow.get("PERF_STANDARD_CODE").length() > 0)
                    		mResult = currentRow.get("PERF_STANDARD_NAME") + " (" + currentRow.get("PERF_STANDARD_CODE") + ")";
                    }
                }
                catch (Exception e) {}
            }
            return mResult;
        }
    }

    /***************************************************************************
     *
     * Class:       ProductCodeSelectTablePanel
     * 
     * Description: Panel containing control elements to simplify maintenance of this table
     *
     ***************************************************************************/
    private class ProductCodeSelectTablePanel extends IBF_Panel {
        /**
         * The header states the rule that FilterActionListener keeps by clearing the list on each
         * category change.
         */
        public static final String PANEL_TEXT = "Product Codes currently selected (Product Codes must all be related to the same category)";
        public static final int ROW_COUNT = 2;

        private IBF_Label statusProductCodeSelect;

        public ProductCodeSelectTablePanel() {
            GridBagConstraints mConstraints = null;

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            IBF_QuestionHeader mHeaderTextPanel = new IBF_QuestionHeader(PANEL_TEXT,BorderFactory.createEtchedBorder());
        
            tableProductCodeSelectScrollArea = new IBF_ScrollPane();
            tableProductCodeSelectScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableProductCodeSelectScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            tableModelProductCodeSelect = new ProductCodeSelectTableModel();
            tableProductCodeSelect = new IBF_Table();
            tableProductCodeSelect.setModel(tableModelProductCodeSelect);
            tableModelProductCodeSelect.sizeColumns(tableProductCodeSelect);
            tableProductCodeSelect.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));
            tableProductCodeSelect.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
            tableProductCodeSelect.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
            tableProductCodeSelect.setRowHeightInRows(ROW_COUNT);
            tableProductCodeSelectScrollArea.setViewportView(tableProductCodeSelect);
        
            IBF_UtilGUI.setComponentHeight(tableProductCodeSelectScrollArea,tableProductCodeSelect.getHeightForRows(true,ROW_COUNT,true));
        
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            statusProductCodeSelect = new IBF_Label(" ");
            mStatusPanel.add(statusProductCodeSelect);
    
            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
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
            mConstraints.insets = new Insets(-2,0,0,0);
            add(tableProductCodeSelectScrollArea,mConstraints);
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel,mConstraints);
        
            setMinimumSize(new Dimension(0,0));
        
        }

        public void setStatusOfRelatedComponents() {
            // An empty selection disables the lower table and the Delete button.
            boolean mProductCodeSelected = (productCodeList.size() > 0) ? true : false;
            tableProductCodeSelect.setEnabled(mProductCodeSelected);
            getDeleteButton().setEnabled(mProductCodeSelected);
        }  
    
        public void updateStatus() {
            // Equals productCodeList.size(), through the model's getRowCount.
            int mItemCount = tableModelProductCodeSelect.getRowCount();
            String mItemText = " Product Code";
            if (mItemCount != 1) mItemText += "s";
            statusProductCodeSelect.setText(mItemCount+mItemText+" in the selected list.");
        }
    
    }

    private class ProductCodeSelectTableModel extends AbstractTableModel {
        public ProductCodeSelectTableModel() {
            super();
        }

        public int getRowCount() {
            if (productCodeList != null)
                return productCodeList.size();
            else
                return 0;
        }
    
        public int getColumnCount() {
            return columnNames.length;
        }
    
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }
    
        public void sizeColumns(JTable aTable) {
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumn mColumn = null;
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mColumnWidth = 0;
            int mCombinedColumnWidth = 0;
            for (int i=0;i < getColumnCount();i++) {
                mColumn = mTableColumnModel.getColumn(i);
                if (i == getColumnCount()-1) {
                    mColumnWidth = tableProductCodeSelectScrollArea.getWidth() - mCombinedColumnWidth -
                                   tableProductCodeSelectScrollArea.getVerticalScrollBar().getWidth() -
                                   getColumnCount();
                    if (mColumnWidth < columnTextWidths[i] * mStdCharWidth) mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                }
                else {
                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                    mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * The validator works as a one-entry cache. A row is re-validated only when its code
         * differs, ignoring case, from the one the validator holds, so painting both columns of
         * one row validates once, and a row just added by selectItem is already loaded.
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            String mValue = "";
            if ((productCodeList != null) && (productCodeList.size() > 0)) {
                String mProductCode = (String)productCodeList.get(aRowIndex);
                if (!productCodeValidater.getProductCode().equalsIgnoreCase(mProductCode))
                    // Re-format the current Product Code values
                    productCodeValidater.validateProductCode(mProductCode);
                if (aColumnIndex == 0) {
                    mValue =  productCodeValidater.getProductName() + " (" + productCodeValidater.getProductCode() + ")";
                }
                else if (aColumnIndex == 1) {
                	// Column 1 stays "" when the code has no performance standard.
                	if (productCodeValidater.getPerfStandardCode().length() > 0)
                		mValue = productCodeValidater.getPerfStandardName() + " (" + productCodeValidater.getPerfStandardCode() + ")";
                }
            }
            return mValue;
        }
    }

    /***************************************************************************
     *
     * Class:       DialogListener
     * 
     * Description: Listener for application dialog event.
     *
     ***************************************************************************/
    private class DialogListener extends ComponentAdapter {
        /**
         * Once real widths are known, the columns are recomputed so the last column fills the
         * remaining width of each table.
         */
        public void componentResized(ComponentEvent evt) {
            tableModelProductCodeList.sizeColumns(tableProductCodeList);
            tableModelProductCodeSelect.sizeColumns(tableProductCodeSelect);
        }
        public void componentShown(ComponentEvent evt) {
            // Initial state on showing: the results table starts empty, so Select is disabled.
            // Delete is enabled only if the caller passed in codes, and the first of those is
            // selected.
            tableListPanel.setStatusOfRelatedComponents();
            tableListPanel.updateStatus();
            tableSelectPanel.setStatusOfRelatedComponents();
            tableSelectPanel.updateStatus();
            if (productCodeList.size() > 0) {
                tableProductCodeSelect.setRowSelectionInterval(0,0);
                Rectangle rect = tableProductCodeSelect.getCellRect(0,0,true);
                tableProductCodeSelect.scrollRectToVisible(rect);
            }
        }
    }
}
