package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerCitationList;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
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
import org.apache.lucene.search.Sort;

/**
 * This class defines a panel containing controls and displays for selecting one or
 * more Citations.  It uses a separate Lucene text index for the Citation list.
 *
 */
public class IBF_PanelBRuleSelectCitation extends IBF_PanelBRuleSelectBase {

    // Define private constants
    private static final String PANEL_SEARCH_HEADER     = "Search/Sort Criteria";
    private static final String PANEL_SEARCH_CATEGORY   = "Category";
    private static final String PANEL_SEARCH_TEXT       = "Text";
    private static final String BUTTON_SEARCH           = "Search";
    private static final String BUTTON_SEARCH_CLEAR     = "Clear";
    private static final String OPTION_CITE_ID_CODE     = "1";
    private static final String OPTION_REF_NO_CODE      = "2";
    private static final String OPTION_SHORT_DESC_CODE  = "3";
    private static final String OPTION_CITE_ID_TEXT     = "Cite ID";
    private static final String OPTION_REF_NO_TEXT      = "Reference No.";
    private static final String OPTION_SHORT_DESC_TEXT  = "Short Description";
    private static final String HEADER_OUTLINE          = "Citation List";
    private static final int CITATION_ROWS              = 10;

    // Define table column names and relative display widths
    private String citeColumnNames[]       = {"Cite ID","Reference No.","Short Description"};
    private int citeColumnTextWidths[]     = {   6     ,    18         ,   40              };

    // Define private components
    private IBF_QuestionComboBox panelSearchCategory;
    private IBF_QuestionTextField panelSearchText;
    private IBF_Button buttonSearch;
    private IBF_Button buttonClear;
    private CitationListPanel panelCitationList;
    private IBF_Table tableCitationList;
    private CitationListTableModel tableModelCitationList;
    private IBF_ScrollPane scrollPaneCitation;
    private IBF_QuestionText citationTextPanel;

    // Define private attributes
    private int citationListRows;
    private Searcher searcher;
    private Analyzer analyzer;
    private Sort sort;
    private Hits searchResults = null;
    private Document currentRow = null;

    /**
     * This method creates an instance of IBF_PanelBRuleSelectCitation.
     */
    public IBF_PanelBRuleSelectCitation()
    {

        // Creates the instance using a default number of Citation table rows
        this(CITATION_ROWS);

    }

    /**
     * This method creates an instance of IBF_PanelBRuleSelectCitation with
     * the specified number of Citation table rows.
     *
     * @param aCitationListRows int specifying the number of Citation List table rows
     */
    public IBF_PanelBRuleSelectCitation(int aCitationListRows)
    {

        // Set private attributes
        citationListRows = aCitationListRows;

        // Set component attributes
        MainPanel mMainPanel = new MainPanel();

        // Define panel layout
        setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 1.0;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.insets = new Insets(0,0,0,0);
        add(mMainPanel,mConstraints);

    }

    /**
     * This method sets the hint text for the citation list.
     */
    public void setCitationListHintText(String aCitationListHintText)
    {

        // The text panel exists only after construction, so this must be called on a built
        // instance.
        citationTextPanel.setHintText(aCitationListHintText);

    }

    /**
     * This method sets the status of multi-select for the citation table.
     *
     * @param aStatusMultiSelect boolean specifying if multi-select enabled
     */
    public void setStatusMultiSelect(boolean aStatusMultiSelect)
    {

        // Multi-select allows any set of row ranges. Otherwise exactly one row can be selected, so
        // getSelectedCodes returns at most one Cite ID.
        if (aStatusMultiSelect)
            tableCitationList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            tableCitationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * This method overrides the base class and is called when the associated
     * panel is resized. It sizes the table columns.
     */
    public void doPanelResized()
    {

        tableModelCitationList.sizeColumns(tableCitationList);

    }

    /**
     * This method overrides the base class and is called when the associated
     * panel is first shown. If it has not been initialized it runs the initial query.
     */
    public void doPanelShown()
    {

        // If first time panel displayed initialize data source and do initial query
        if (panelFirstShown == true)
        {
            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            try
            {
                // The index and analyzer are opened only on the first show. Later shows reuse the
                // same searcher.
                searcher = new IndexSearcher(mAppProperties.getFileLocation("citelist"));
                analyzer = new IBF_AnalyzerCitationList();
            }
            catch (Exception e)
            {

            }
            // The button state is set from the current text before the first query runs.
            checkSearchStatus();
            runQuery();
        }

    }

    /**
     * This method overrides the base class for returning a list of the Cite
     * IDs that are currently selected in this panel.
     *
     * @return ArrayList of Cite IDs that are currently selected in this panel
     */
    public ArrayList getSelectedCodes()
    {

        ArrayList mSelectedCodes = new ArrayList();
        int mRowsSelected[] = tableCitationList.getSelectedRows();
        for (int i=0; i<mRowsSelected.length; i++)
            mSelectedCodes.add(tableCitationList.getValueAt(mRowsSelected[i],0));
        return mSelectedCodes;

    }

    /**
     * This method overrides the base method to return a type defining what
     * types of program codes that the panel is selecting.
     *
     * @return int containing the type of code being selected (see Select constants)
     */
    public int getSelectedType()
    {

        return 6;

    }

    /*
     * This method runs the query.
     */
    public void runQuery()
    {

        // Set query filter and text
        String mFilterText = "+Status:\"T\" ";
        // The text is trimmed and lowercased before it goes inside quotes, so it is searched as
        // one phrase. Text that is only spaces becomes empty here and adds no clause, so all
        // active citations are listed.
        String mSearchText = panelSearchText.getText().trim().toLowerCase();
        // The combo box has no blank first entry, so the code is normally "1", "2" or "3". The
        // final else handles "1" and any other value as a Cite ID search.
        String mSearchCategory = panelSearchCategory.getCode();
        if (mSearchCategory.equalsIgnoreCase(OPTION_REF_NO_CODE))
        {
            // Reference No. and Short Description searches share the "TreeSort" order, while Cite
            // ID uses "CiteSort".
            sort = new Sort("TreeSort");
            if (mSearchText.length()>0)
                mFilterText += "+" + "RefNo" + ":\"" + mSearchText + "\" ";
        }
        else if (mSearchCategory.equalsIgnoreCase(OPTION_SHORT_DESC_CODE))
        {
            sort = new Sort("TreeSort");
            if (mSearchText.length()>0)
                mFilterText += "+" + "ShortDesc" + ":\"" + mSearchText + "\" ";
        }
        else
        {
            sort = new Sort("CiteSort");
            if (mSearchText.length()>0)

            {
                mFilterText += "+" + "CiteID" + ":\"" + mSearchText + "\" ";
            }
        }

        try
        {
            // Every clause names its field, so the empty default field is never used. The leading
            // "+" marks each clause as required. For example, category Cite ID with text "abc"
            // gives +Status:"T" +CiteID:"abc".
            Query mQuery = QueryParser.parse(mFilterText.trim(),"",analyzer);
            // Execute query
            searchResults = searcher.search(mQuery,sort);
        }
        catch (Exception e)
        {
            // If the parse or search throws, the results become null. The model then reports zero
            // rows and the table is disabled below, so no stale rows remain.
            searchResults = null;
        }

        // Refresh table
        tableModelCitationList.fireTableDataChanged();
        // When there are hits, focus moves to the table, the first row is selected and the view
        // scrolls to the top. Enter or a double click then acts on a row right away.
        if (tableModelCitationList.getRowCount() > 0)
        {
            tableCitationList.setEnabled(true);
            tableCitationList.requestFocusInWindow();
            tableCitationList.setRowSelectionInterval(0,0);
            Rectangle rect = tableCitationList.getCellRect(0,0,true);
            tableCitationList.scrollRectToVisible(rect);
        }
        else
            tableCitationList.setEnabled(false);
        // This runs last so the header count matches the table that was just refreshed.
        updateResultCount();

    }

    /*
     * This method checks the search status to make sure the search buttons are
     * enabled correctly.
     */
    private void checkSearchStatus()
    {

        // Enable/disable buttons based on text typed in
        buttonSearch.setEnabled(panelSearchText.getText().length() > 0);

    }

    /*
     * This method clears the search and executes the query.
     */
    private void clearSearch()
    {

        // Clearing resets the category to Cite ID and empties the text. The query that follows
        // therefore lists every active citation in Cite ID order.
        panelSearchCategory.setCode(OPTION_CITE_ID_CODE);
        panelSearchText.setText("");
        runQuery();

    }

    /**
     * This method updates the results count in the panel header.
     */
    private void updateResultCount()
    {

        int mItemCount = tableCitationList.getRowCount();
        String mItemText = " Citation";
        // A count of exactly 1 stays singular. A count of 0 or 2 or more gets the plural, for
        // example "(0 Citations found)".
        if (mItemCount != 1)
            mItemText += "s";
        citationTextPanel.setQuestionText(HEADER_OUTLINE + " (" + mItemCount + mItemText + " found)");

    }

    /*
     * This method returns the hint text for the search panel.
     */
    private String getSearchHint()
    {

        String mHTML = "<html><head>";
        mHTML += "<style type=\"text/css\">";
        mHTML += "ol.none {list-style-type: none}";
        mHTML += "ol.decimal {list-style-type: decimal}";
        mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
        mHTML += "ul.circle {list-style-type: circle}";
        mHTML += "</style></head>";
        mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";

        mHTML += "<h3>" + PANEL_SEARCH_HEADER + "</h3>";

        mHTML += "<p>The Citation List can be searched and/or sorted based on the " +
                    "selected category and entered search text. The sort is activated whenever the " +
                    "selected category is changed. The search is performed whenever search text is " +
                    "provided and the seacrh button is activated.</p>";
        mHTML += "<p>The categories available are:</p>";
        mHTML += "<ul>";
        mHTML += "<li><b>" + OPTION_CITE_ID_TEXT + ":</b> Searches for the specified Cite ID.</li>";
        mHTML += "<li><b>" + OPTION_REF_NO_TEXT + "</b> Searches for any part of the specified " +
                    "reference no.</li>";
        mHTML += "<li><b>" + OPTION_SHORT_DESC_TEXT + "</b> Searches for any part of the specified " +
                    "short description text.</li>";
        mHTML += "</ul><br>";

        mHTML += "</body></html>";
        return mHTML;

    }

    /**
     * This class defines the main panel which is composed of the search
     * panel and the results panel.
     */
    private class MainPanel extends IBF_Panel
    {

        /**
         * This method constructs and instance of MainPanel.
         */
        public MainPanel()
        {

            // Create components
            SearchPanel mSearchPanel = new SearchPanel();
            CitationListPanel mCitationListPanel = new CitationListPanel();

            // Define panel layout
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mSearchPanel,mConstraints);
            add(new IBF_QuestionDivider(),mConstraints);
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            add(mCitationListPanel,mConstraints);

        }

    }

    /**
     * This class defines the search panel.
     */
    private class SearchPanel extends IBF_Panel
    {

        /**
         * This method constructs and instance of SearchPanel.
         */
        public SearchPanel()
        {

            // Create components
            IBF_QuestionHeader mSearchHeaderPanel =
                new IBF_QuestionHeader(PANEL_SEARCH_HEADER,BorderFactory.createEtchedBorder(),false,true);
            mSearchHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            mSearchHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mSearchHeaderPanel.setHintText(getSearchHint());
            SearchControlsPanel mSearchControlsPanel = new SearchControlsPanel();

            // Define panel layout
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mSearchHeaderPanel,mConstraints);
            // The negative top inset overlaps the header's border with the controls below, so they
            // look like one frame.
            mConstraints.insets = new Insets(-2,0,0,0);
            add(mSearchControlsPanel,mConstraints);

        }

    }

    /**
     * This class defines the search controls panel.
     */
    private class SearchControlsPanel extends IBF_Panel
    {

        /**
         * This method constructs and instance of SearchControlsPanel.
         */
        public SearchControlsPanel()
        {

            // Create the Search Category component and option set
            IBF_OptionSet mSearchCategories = new IBF_OptionSet();
            mSearchCategories.add(new IBF_OptionItem(OPTION_CITE_ID_CODE,OPTION_CITE_ID_TEXT));
            mSearchCategories.add(new IBF_OptionItem(OPTION_REF_NO_CODE,OPTION_REF_NO_TEXT));
            mSearchCategories.add(new IBF_OptionItem(OPTION_SHORT_DESC_CODE,OPTION_SHORT_DESC_TEXT));
            panelSearchCategory = new IBF_QuestionComboBox("Category",BorderFactory.createEtchedBorder());
            panelSearchCategory.setDisplayLength(15);
            IBF_ComboBox mComboBoxCategory = panelSearchCategory.getComboText();
            mComboBoxCategory.setOptionSet(mSearchCategories);
            // With no blank first entry, a category is always selected.
            mComboBoxCategory.setForceBlankAsFirst(false);
            mComboBoxCategory.loadList();
            mComboBoxCategory.setCode(OPTION_CITE_ID_CODE);
            // Changing the category reruns the query at once, which applies the new sort even
            // without search text.
            mComboBoxCategory.addActionListener(new ChangeSearchCategoryAction());
            IBF_UtilGUI.setComponentTextWidth(panelSearchCategory,22);

            // Create the Search Text component
            panelSearchText = new IBF_QuestionTextField("Text",BorderFactory.createEtchedBorder());
            panelSearchText.setDisplayLength(25);
            IBF_TextFieldBasic mFieldSearchText = panelSearchText.getFieldText();
            // At most 25 characters can be typed, which matches the display length.
            mFieldSearchText.setMaxLength(25);
            // Every insert, remove or attribute change to the text re-evaluates whether Search is
            // enabled.
            mFieldSearchText.getDocument().addDocumentListener(new SearchTextListener());
            mFieldSearchText.addKeyListener(new SearchTextKeyListener());
            IBF_UtilGUI.setComponentTextWidth(panelSearchText,30);

            // Create search button panel
            SearchButtonPanel mSearchButtonPanel = new SearchButtonPanel();

            // Define panel layout
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.weighty = 1.0;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(0,0,0,0);
            add(panelSearchCategory,mConstraints);
            // The negative left inset overlaps adjacent etched borders by 2 pixels.
            mConstraints.insets = new Insets(0,-2,0,0);
            add(panelSearchText,mConstraints);
            mConstraints.weightx = 0.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0,-2,0,0);
            add(mSearchButtonPanel,mConstraints);

        }

    }

    /**
     * This class defines the search button panel.
     */
    private class SearchButtonPanel extends IBF_Panel
    {

        /**
         * This method constructs and instance of SearchButtonPanel.
         */
        public SearchButtonPanel()
        {

            // Set up outside border and inside margins
            setBorder(BorderFactory.createCompoundBorder
                    (BorderFactory.createEtchedBorder(),IBF_UtilGUI.IBF_MarginBorder(new Insets(2,3,2,3))));

            // Create buttons
            SearchAction mSearchAction = new SearchAction();
            buttonSearch = new IBF_Button(mSearchAction);
            buttonSearch.setText(BUTTON_SEARCH);
            IBF_UtilGUI.setComponentWidth(buttonSearch,90);
            SearchClearAction mSearchClearAction = new SearchClearAction();
            buttonClear = new IBF_Button(mSearchClearAction);
            buttonClear.setText(BUTTON_SEARCH_CLEAR);
            IBF_UtilGUI.setComponentWidth(buttonClear,90);
            // The spacing between the two buttons comes from the GUI properties.
            int mButtonSpacing = guiProperties.getInt("button_spacing");

            // Define panel layout
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0,0,0,0);
            add(buttonSearch,mConstraints);
            mConstraints.insets = new Insets(0,mButtonSpacing,0,0);
            add(buttonClear,mConstraints);

        }

    }

    /**
     * This class defines the Citation List panel.
     */
    private class CitationListPanel extends IBF_Panel
    {

        /**
         * This method constructs and instance of CitationListPanel.
         */
        public CitationListPanel()
        {

            // Create components
            citationTextPanel = new IBF_QuestionText(HEADER_OUTLINE,BorderFactory.createEtchedBorder(),false,false,true);
            citationTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
            citationTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            scrollPaneCitation = new IBF_ScrollPane();
            // The vertical bar is always shown, so its width is always taken off when the columns
            // are sized. The horizontal bar is never shown, so the columns must fit the visible
            // width.
            scrollPaneCitation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPaneCitation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tableModelCitationList = new CitationListTableModel();
            tableCitationList = new IBF_Table();
            tableCitationList.setModel(tableModelCitationList);
            // The pane has no real width yet at this point. doPanelResized sizes the columns again
            // once the panel has its actual size.
            tableModelCitationList.sizeColumns(tableCitationList);
            scrollPaneCitation.setViewportView(tableCitationList);
            tableCitationList.setOddRowColors(Color.black,guiProperties.getColor("table_striping"));
            tableCitationList.addMouseListener(new CitationTableMouseListener());
            tableCitationList.addKeyListener(new CitationTableKeyListener());
            tableCitationList.getSelectionModel();
            // The scroll pane height is fixed to fit citationListRows table rows.
            IBF_UtilGUI.setComponentHeight(scrollPaneCitation,
            tableCitationList.getHeightForRows(true,citationListRows));

            // Define panel layout
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            add(citationTextPanel,mConstraints);
            mConstraints.gridwidth = 1;
            mConstraints.weighty = 1.0;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2,0,0,0);
            add(scrollPaneCitation,mConstraints);

        }

    }

    /**
     * This class defines the table model used by the Citation List panel.
     */
    private class CitationListTableModel extends AbstractTableModel
    {

        /**
         * This method returns the number of rows in the table.
         *
         * @return int value containing the row count of the table
         */
        public int getRowCount()
        {
            if (searchResults != null)
            {
                return searchResults.length();
            }
            else
            {
                return 0;
            }
        }

        /**
         * This method returns the number of columns in the table.
         *
         * @return int value containing the column count of the table
         */
        public int getColumnCount()
        {

            // There are three columns, one for each name in citeColumnNames.
            return citeColumnNames.length;

        }

        /**
         * This method returns the column name specified by the index.
         *
         * @param aColumnIndex int specifying the column index
         * @return String containing the column name at the index specified
         */
        public String getColumnName(int aColumnIndex)
        {

            return citeColumnNames[aColumnIndex];

        }

        /**
         * This method sizes the columns in the table based on the size of the viewable
         * area containing the table.
         *
         * @param aTable javax.swing.JTable specifying the table to be sized
         */
        public void sizeColumns(JTable aTable)
        {

            // Determine the character width of the table
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            // Determine column widths
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mCombinedColumnWidth = 0;
            for (int i=0; i<getColumnCount(); i++)
            {
                TableColumn mColumn = mTableColumnModel.getColumn(i);
                int mColumnWidth;
                if (i == getColumnCount()-1)
                {
                    // The last column takes whatever width is left, so the table fits without a
                    // horizontal bar. For example, with a 7-pixel character: 6*7=42 and 18*7=126,
                    // so 168 is used. A 600-pixel pane with a 15-pixel scroll bar and 3 columns
                    // leaves 600-168-15-3=414.
                    mColumnWidth = scrollPaneCitation.getWidth() - mCombinedColumnWidth
                                            - scrollPaneCitation.getVerticalScrollBar().getWidth() - getColumnCount();
                }
                else
                {
                    // Each fixed column is its relative width in characters times the table's
                    // standard character width.
                    mColumnWidth = (mStdCharWidth*citeColumnTextWidths[i]);
                    mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }

        }

        /**
         * This method return the value in the table cell specified by row and
         * column indexes.
         *
         * @param aRowIndex int specifying the row index
         * @param aColumnIndex int specifying the column index
         * @return object containing the contents of the cell
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {

            // An empty string is returned when there are no results or the document read fails.
            // This keeps cells blank and never null.
            String mResult = "";
            if (searchResults != null)
            {
                try
                {
                    // Each cell fetches its document from the hits by row index. currentRow holds
                    // whichever row was read last.
                    currentRow = searchResults.doc(aRowIndex);
                    if (aColumnIndex == 0)
                    {
                        mResult = currentRow.get("CiteID");
                    }
                    else if (aColumnIndex == 1)
                    {
                        mResult = currentRow.get("RefNoText");
                    }
                    else if (aColumnIndex == 2)
                    {
                        mResult = currentRow.get("ShortDescText");
                    }
                    else if (aColumnIndex == 3)
                    {
                        mResult = currentRow.get("RevisionDate");
                        if (mResult.length() > 10)
                        {
                            mResult = mResult.substring(0,10);
                        }
                    }
                }
                catch (Exception e)
                {

                }
            }

            return mResult;

        }

    }

    /**
     * This class defines the action which handles changes to the search category for the
     * Citation List panel.
     */
    private class ChangeSearchCategoryAction implements ActionListener
    {

        /**
         * Any change of category triggers a new query.
         */
        public void actionPerformed(ActionEvent aEvent)
        {

            runQuery();

        }

    }

    /**
     * Handles search text changes
     */
    public class SearchTextListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent event)
        {
            checkSearchStatus();
        }

        public void removeUpdate(DocumentEvent event)
        {
            checkSearchStatus();
        }

        public void changedUpdate(DocumentEvent event)
        {
            checkSearchStatus();
        }
    }

    /**
     * This class defines the key listener event for the SearchText field.
     */
    private class SearchTextKeyListener extends KeyAdapter
    {

        // Define key listeners
        public void keyPressed(KeyEvent event)
        {

            // Check for enter key
            int mKeyCode = event.getKeyCode();
            // Enter in the search field runs the query directly, with no check on the text length.
            if (mKeyCode == KeyEvent.VK_ENTER)
                runQuery();

        }

    }

    /**
     * This class defines the action associated with the search button.
     */
    private class SearchAction extends AbstractAction
    {

        public void actionPerformed(ActionEvent aWindow)
        {

            runQuery();

        }

    }

    /**
     * This class defines the action associated with the search clear button.
     */
    private class SearchClearAction extends AbstractAction
    {

        public void actionPerformed(ActionEvent aWindow)
        {

            clearSearch();

        }

    }

    /**
     * This class defines the mouse listener for the Citation table.  Double clicking
     * the mouse triggers the table select action.
     */
    private class CitationTableMouseListener extends MouseAdapter
    {

        public void mouseClicked(MouseEvent evt)
        {

            // A double click triggers the table select action
            if (evt.getClickCount() == 2)
            {
                // Get the mouse coordinate
                Point mPoint = evt.getPoint();

                // Get the row and column of the table that was clicked
                int mRowIndex = tableCitationList.rowAtPoint(mPoint);
                tableCitationList.columnAtPoint(mPoint);

                // Make sure a row was hit, then fire an action event
                if (mRowIndex >= 0)
                {
                    // A double click on a row is passed on as an action event named "TableSelect"
                    // from the outer panel. Clicks outside any row give index -1 and are ignored.
                    ActionEvent mActionEvent =
                        new ActionEvent(IBF_PanelBRuleSelectCitation.this,ActionEvent.ACTION_PERFORMED,"TableSelect");
                    fireActionPerformed(mActionEvent);
                }
            }

        }

    }

    /**
     * This class defines the key listener for the Table of the panel.  It looks for
     * the escape and enter keys.
     */
    private class CitationTableKeyListener extends KeyAdapter
    {

        public void keyPressed(KeyEvent event)
        {

            // Check for escape and enter keys
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.VK_ESCAPE)
            {
                // Escape in the table is passed on as "TableEscape". Enter is passed on as
                // "TableSelect", the same event a double click sends.
                ActionEvent mActionEvent =
                    new ActionEvent(IBF_PanelBRuleSelectCitation.this,ActionEvent.ACTION_PERFORMED,"TableEscape");
                fireActionPerformed(mActionEvent);
            }
            else if (keyCode == KeyEvent.VK_ENTER)
            {
                ActionEvent mActionEvent =
                    new ActionEvent(IBF_PanelBRuleSelectCitation.this,ActionEvent.ACTION_PERFORMED,"TableSelect");
                fireActionPerformed(mActionEvent);
            }

        }

    }

}
