/*
 * Lets the user search an MDR event problem code set held in a Lucene index by code and name,
 * shows the hits as an expandable tree table, and moves chosen codes into a list of selected code
 * strings. runQuery builds a query from the two filter fields and refills the
 * FilterTreeTableModel's node list, using addAncestors and addDescendents to bring in each hit's
 * parent chain and subtree, and puts deprecated hits last. Only nodes marked visible become table
 * rows, so the selection listener, the mouse listener and selectItem all map a view row through
 * the model's getValueAt. A single click on a node's icon area expands or collapses it, and a
 * double click selects the code. selectItem validates the code, rejects duplicates and appends it
 * to selectList. showAppDialog builds the panels from inherited components, so setDefinitionText
 * works only after it has run.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_MDRCodeTreeTableNode;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableConfig;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererMDRCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;

public class IBF_DialogMDREventProblemCodeListFilter extends IBF_DialogMDRCodeListFilter
{

    /**
     * Text width handed to IBF_UtilGUI.setComponentTextWidth for the filter criteria panel in
     * showAppDialog.
     */
    public static final int FILTER_WIDTH = 67;

    /**
     * Values compared with filterListSortColumn in setFilterListSort; each one picks a Lucene sort
     * field: NAMESORT, CODE, C_CODE or IMDRF_CODE.
     */
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_CODE = 1;
    public static final int SORT_BY_CONCEPT_CODE = 2;
    public static final int SORT_BY_IMDRF_CODE = 3;

    /**
     * Set by the FilterListTablePanel constructor and written by setDefinitionText; stays null
     * until showAppDialog has built that panel.
     */
    private IBF_TextArea definitionTextArea;
    private FilterCriteriaPanel filterCriteriaPanel;
    private FilterListTablePanel filterListTablePanel;
    private SelectListTablePanel selectListTablePanel;

    /**
     * Supplies only the header names that setFilterListSort writes back; it lists the same four
     * columns as the other table configs.
     */
    private IBF_TableConfig filterTableConfig = new IBF_TableConfig();

    /**
     * The second number of each column is a text width that sizeColumns multiplies by the table's
     * character width; the Name column's 0 leaves it with no minimum, so it simply takes whatever
     * width remains.
     */
    public IBF_DialogMDREventProblemCodeListFilter(IBF_Main aAppFrame, String aDialogTitle, ArrayList aSelectList, String aCodeType)
    {
        super(aAppFrame, aDialogTitle, aSelectList, aCodeType);

        filterTableConfig.addColumn("Name", 0);
        filterTableConfig.addColumn("FDA Code", 6);
        filterTableConfig.addColumn("C-Code", 6);
        filterTableConfig.addColumn("IMDRF-Code", 10);

        // tableSelectConfig is also assigned the same four columns by the
        // EventProblemSelectTableModel constructor, so both places must change together.
        tableSelectConfig = new IBF_TableConfig();
        tableSelectConfig.addColumn("Name", 0);
        tableSelectConfig.addColumn("FDA Code", 6);
        tableSelectConfig.addColumn("C-Code", 6);
        tableSelectConfig.addColumn("IMDRF-Code", 10);

        // Column 0 of the filter model returns the IBF_MDRCodeTreeTableNode itself rather than a
        // string, so it gets a renderer for MDR code nodes.
        tableFilterList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererMDRCode());
        filterListHeaderLabel.setText("(Note: Bolded text denotes non-selectable codes.)");
    }

    @Override
    public void showAppDialog()
    {
        // The content pane is a single GridBag column: criteria, divider, split pane and buttons,
        // each placed below the previous one by gridy RELATIVE. The one constraints object is
        // reused, so every changed setting carries over to each later add.
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        filterCriteriaPanel = new FilterCriteriaPanel();
        filterListTablePanel = new FilterListTablePanel();
        selectListTablePanel = new SelectListTablePanel();

        IBF_UtilGUI.setComponentTextWidth(filterCriteriaPanel, FILTER_WIDTH);

        // Add Filter Criteria Panel
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(filterCriteriaPanel, mConstraints);

        // Add Divider
        mConstraints.insets = new Insets(0, 10, 0, 10);
        mContentPane.add(new IBF_QuestionDivider(), mConstraints);

        // Add Filter List Table Panel & Select List Table Panel
        JSplitPane mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, filterListTablePanel, selectListTablePanel);
        mSplitPane.setContinuousLayout(true);
        mSplitPane.setOneTouchExpandable(false);
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the split pane gets vertical weight, so it alone grows when the dialog is made
        // taller.
        mConstraints.weighty = 1;
        mContentPane.add(mSplitPane, mConstraints);

        // Add Button Panel
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0;
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // Set dialog size
        pack();
        setMinimumDialogSize(getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * Row 0 holds the inherited filter header across both columns; row 1 places the code field and
     * the name field side by side. The negative insets pull each field two pixels up, and the name
     * field two pixels left, onto its neighbour.
     */
    private class FilterCriteriaPanel extends IBF_Panel
    {
        public FilterCriteriaPanel()
        {
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 2;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(filterHeaderPanel, mConstraints);

            mConstraints.gridy = 1;
            mConstraints.gridwidth = 1;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            this.add(filterCodePanel, mConstraints);

            mConstraints.gridx = 1;
            mConstraints.insets = new Insets(-2, -2, 0, 0);
            this.add(filterNamePanel, mConstraints);
        }

    }

    /**
     * Holds the filter table, its header and status panels, and a read-only definition area;
     * building it also registers the selection listener that fills that area.
     */
    private class FilterListTablePanel extends IBF_Panel
    {
        public static final int ROW_COUNT = 6;

        public FilterListTablePanel()
        {
            // Fixes the scroll area's height to what tableFilterList reports for ROW_COUNT rows;
            // the split pane can still shrink it because this panel's minimum size is zero.
            IBF_UtilGUI.setComponentHeight(tableFilterListScrollArea, tableFilterList.getHeightForRows(true, ROW_COUNT));

            String mDefinitionTitle = "Definition of selected " + codeName + " Code";
            IBF_QuestionTextArea mDefinitionPanel = new IBF_QuestionTextArea(mDefinitionTitle, BorderFactory.createEtchedBorder(), false);
            mDefinitionPanel.setMinimumSize(new Dimension(0, 0));
            // The memo field becomes the shared definitionTextArea that setDefinitionText writes
            // into.
            definitionTextArea = mDefinitionPanel.getFieldMemo();
            definitionTextArea.setRows(3);
            definitionTextArea.setReadOnly(true);

            // Add a ListSelectionListener to the filter table
            ListSelectionModel mSelectionModel = tableFilterList.getSelectionModel();
            // Each construction adds one more FilterListSelectionListener to the same selection
            // model.
            mSelectionModel.addListSelectionListener(new FilterListSelectionListener());

            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            this.add(filterListHeaderPanel, mConstraints);

            // Only the table scroll area takes extra height; the definition and status panels
            // below keep their preferred heights.
            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            this.add(tableFilterListScrollArea, mConstraints);

            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            this.add(mDefinitionPanel, mConstraints);

            // Reuses the previous constraints, including the two-pixel upward inset.
            this.add(filterListStatusPanel, mConstraints);

            // Lets the vertical split pane's divider push this panel down to nothing.
            this.setMinimumSize(new Dimension(0, 0));
        }

    }

    /**
     * Same layout as the filter list panel but with no definition area and a three-row table
     * height.
     */
    private class SelectListTablePanel extends IBF_Panel
    {
        public static final int ROW_COUNT = 3;

        public SelectListTablePanel()
        {
            IBF_UtilGUI.setComponentHeight(tableSelectListScrollArea, tableSelectList.getHeightForRows(true, ROW_COUNT));

            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            this.add(selectListHeaderPanel, mConstraints);

            mConstraints.weighty = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            this.add(tableSelectListScrollArea, mConstraints);

            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            this.add(selectListStatusPanel, mConstraints);

            this.setMinimumSize(new Dimension(0, 0));
        }

    }

    /**
     * Shows the definition of the selected filter row in definitionTextArea; with no search
     * results, or while the selection is still adjusting, it writes an empty string, so the area
     * is cleared and then filled once adjusting ends.
     */
    private class FilterListSelectionListener implements ListSelectionListener
    {
        @Override
        public void valueChanged(ListSelectionEvent aEvent)
        {
            //Ignore extra messages.
            String mDefinition = "";

            if (searchResults != null)
            {
                if (!aEvent.getValueIsAdjusting())
                {
                    ListSelectionModel mSelectionModel = (ListSelectionModel) aEvent.getSource();
                    mSelectionModel.getMinSelectionIndex();

                    try
                    {
                        // The selected view row is resolved through the model, which counts only
                        // visible nodes.
                        IBF_MDRCodeTreeTableNode mNode = (IBF_MDRCodeTreeTableNode) tableModelFilterList
                            .getValueAt(tableFilterList.getSelectedRow(), 0);

                        mDefinition = mNode.getDefinition();
                    }
                    catch (Exception e)
                    {
                    }

                }
            }
            // Display the current selected list item's description.
            setDefinitionText(mDefinition);
        }
    }

    /**
     * Keeps every node of the current result tree in display order in treeTableNodes, hidden ones
     * included, and exposes only the visible ones as rows. Each getValueAt and getRowCount call
     * scans the whole list.
     */
    private class FilterTreeTableModel extends AbstractTableModel
    {
        private LinkedList treeTableNodes = new LinkedList();

        public FilterTreeTableModel()
        {
            super();
            // Column count comes from this inherited config, so it reports the same four columns
            // that getValueAt can fill.
            tableFilterConfig = new IBF_TableConfig();
            tableFilterConfig.addColumn("Name", 0);
            tableFilterConfig.addColumn("FDA Code", 6);
            tableFilterConfig.addColumn("C-Code", 6);
            tableFilterConfig.addColumn("IMDRF-Code", 10);
        }

        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            IBF_MDRCodeTreeTableNode mNode = null;

            // Walks the list counting only visible nodes; for nodes [A visible, B hidden, C
            // visible], row 1 skips B and returns C.
            int mVisibleNodesCounted = 0;
            for (int i = 0; i < treeTableNodes.size(); i++)
            {
                if (((IBF_MDRCodeTreeTableNode) treeTableNodes.get(i)).isVisible())
                {
                    if (aRowIndex == mVisibleNodesCounted)
                    {
                        mNode = (IBF_MDRCodeTreeTableNode) treeTableNodes.get(i);
                        break;
                    }
                    mVisibleNodesCounted++;
                }
            }

            Object mReturn = null;

            // A row past the visible count leaves mNode null: column 0 then yields null and
            // columns 1 to 3 throw NullPointerException.
            if (aColumnIndex == 0)
            {
                mReturn = mNode;
            } else if (aColumnIndex == 1)
            {
                mReturn = mNode.getFdaCode();
            } else if (aColumnIndex == 2)
            {
                mReturn = mNode.getCCode();
            } else if (aColumnIndex == 3)
            {
                mReturn = mNode.getIMDRFCode();
            }

            return mReturn;
        }

        @Override
        public int getColumnCount()
        {
            return tableFilterConfig.columnCount();
        }

        @Override
        public int getRowCount()
        {
            int mRowCount = 0;

            for (int i = 0; i < treeTableNodes.size(); i++)
            {
                if (((IBF_MDRCodeTreeTableNode) treeTableNodes.get(i)).isVisible())
                {
                    mRowCount++;
                }
            }

            return mRowCount;
        }

        /**
         * Returns the list itself, not a copy; runQuery, addAncestors and addDescendents change it
         * in place, and runQuery's updateFilterListTable call follows those changes.
         */
        public LinkedList getTreeTableNodes()
        {
            return treeTableNodes;
        }
    }

    /**
     * Header clicks on the filter table change nothing; sorting here goes through
     * setFilterListSort.
     */
    private class FilterTreeTableHeaderMouseListener extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent aMouseEvent)
        {
            // Header clicks are ignored
        }
    }

    /**
     * Handles clicks on the filter tree: a single click on the icon area toggles expansion and
     * selects the row, and a double click runs the select action.
     */
    private class FilterTreeTableMouseListener extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent evt)
        {
            // Check which row was selected
            Point mPoint = evt.getPoint();
            // rowAtPoint gives -1 below the last row; the model then returns null, which is
            // harmless because both branches require a row of at least 0.
            int mRowIndex = tableFilterList.rowAtPoint(mPoint);
            tableFilterList.columnAtPoint(mPoint);
            IBF_MDRCodeTreeTableNode mNode = (IBF_MDRCodeTreeTableNode) tableFilterList.getModel().getValueAt(mRowIndex, 0);

            // Swing reports the first click of a double click as a click with count 1, so that
            // first click may already have toggled the node before this count-2 event selects the
            // code.
            if (evt.getClickCount() == 2 && mRowIndex >= 0)
            {
                // Select the code
                processAppDialogAction("ActionSelect", null);
            }

            if (evt.getClickCount() == 1 && mRowIndex >= 0)
            {
                int mHeight = 0;
                int mWidth = 0;

                if (mNode.isExpanded())
                {
                    mHeight = mNode.getExpandedIcon().getIconHeight();
                    mWidth = mNode.getExpandedIcon().getIconWidth();
                } else
                {
                    mHeight = mNode.getCollapsedIcon().getIconHeight();
                    mWidth = mNode.getCollapsedIcon().getIconWidth();
                }

                int mXcoord = evt.getX();
                evt.getY();

                // The toggle area starts just right of the node's left offset and spans the
                // current icon's width; with offset 20 and a 16-pixel icon, x from 21 to 36
                // toggles.
                if (mXcoord > mNode.getLeftOffset() && mXcoord <= mNode.getLeftOffset() + mWidth)
                {
                    // Expand or collapse the node
                    if (mNode.isExpanded())
                    {
                        mNode.collapse();
                    } else
                    {
                        mNode.expand();
                    }
                    // Refreshes the table so row count and row mapping are rebuilt from the new
                    // visibility flags.
                    tableModelFilterList.fireTableDataChanged();
                }

                // Selects the clicked row index again after the data change, which also lets the
                // selection listener show that row's definition.
                tableFilterList.setRowSelectionInterval(
                    mRowIndex,
                    mRowIndex);

            }

        }
    }

    /**
     * Moving the caret to 0 keeps a long definition scrolled to its start rather than to where
     * setText left the caret.
     */
    protected void setDefinitionText(String aDefinitionText)
    {
        definitionTextArea.setText(aDefinitionText);
        definitionTextArea.setCaretPosition(0);
    }

    @Override
    public void runQuery()
    {
        String mFilterCode = filterCodePanel.getText().trim();
        String mFilterName = filterNamePanel.getText().trim();

        // The node list is cleared before anything else, so with both filter fields empty the
        // table ends up empty.
        LinkedList mNodeList = ((FilterTreeTableModel) tableModelFilterList).getTreeTableNodes();
        mNodeList.clear();

        if (mFilterCode.length() > 0 || mFilterName.length() > 0)
        {
            // Build the lucene text string for search query
            String mFilterText = "+GROUP:" + codeType;

            if (mFilterCode.length() > 0)
            {
                mFilterText = mFilterText + " +" + "CODE" + ":" + mFilterCode;
            }

            if (mFilterName.length() > 0)
            {
                //NameFilter
                mFilterText = mFilterText + " +" + "NAME" + ":\"" + mFilterName + "\"";
            }

            // Run the search query
            try
            {
                Query mQuery = QueryParser.parse(mFilterText, "", analyzer);
                searchResults = searcher.search(mQuery);
            }
            catch (Exception e)
            {
                // A query that fails to parse or run leaves searchResults null, which skips the
                // loop below and leaves the table empty.
                searchResults = null;
            }

            // Declare the list of deprecated nodes: all the deprecated nodes are 
            // listed at the end of the table
            List mDeprecatedCodes = new ArrayList();

            // Create the sub-tree nodes to be displayed (including all ancestors 
            // and descendents for each hit)
            for (int i = 0; searchResults != null && i < searchResults.length(); i++)
            {
                Document mDoc = null;

                try
                {
                    // A hit whose document cannot be read is skipped rather than ending the whole
                    // search.
                    mDoc = searchResults.doc(i);
                }
                catch (Exception e)
                {
                    continue;
                }

                IBF_MDRCodeTreeTableNode mNode = new IBF_MDRCodeTreeTableNode(mDoc);

                // contains relies on the node's equals, so a hit that was already brought in as
                // another hit's ancestor or descendant is not added a second time.
                if (!mNodeList.contains(mNode))
                {
                    if (!mNode.isDeprecation())
                    {
                        // The hit goes right after its parent; for a root hit addAncestors returns
                        // size minus 1, so the hit is appended, and on an empty list that gives
                        // index 0.
                        int mIndex = addAncestors(mNode) + 1;

                        mNodeList.add(mIndex, mNode);

                        addDescendents(mNode, mIndex);
                    } else
                    {
                        // Deprecated hits get neither ancestors nor descendants and are held back
                        // so they follow every tree, in hit order.
                        mDeprecatedCodes.add(mNode);
                    }
                }
            }

            // Add the deprecated codes to the end of the table
            mNodeList.addAll(mDeprecatedCodes);
        }

        updateFilterListTable();
    }

    /**
     * Adds the parent chain of aNode to the list, placing the root first, and registers aNode as a
     * listener on its parent. It returns the parent's index, the last index when aNode is a root,
     * or 0 when there is no hit.
     */
    public int addAncestors(IBF_MDRCodeTreeTableNode aNode)
    {
        // A root code has no parent to look up, so it goes at the end of the list.
        if (aNode.getParentFdaCode().equals(""))
        {
            return ((FilterTreeTableModel) tableModelFilterList).getTreeTableNodes().size() - 1;
        }

        // This query uses AND rather than plus signs and looks the parent up by its FDA code in
        // the same group.
        String mFilterText = "GROUP:" + codeType + " AND " + "CODE" + ":" + aNode.getParentFdaCode();
        Hits mSearchResults = null;
        int mIndexWhereAdded = 0;

        try
        {
            Query mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mSearchResults = searcher.search(mQuery);
        }
        catch (Exception e)
        {
        }

        // Prints the query text and the source node to standard output when the lookup produced no
        // results.
        if (mSearchResults == null)
        {
            System.out.println("Null search results for: " + mFilterText);
            System.out.println("Source MDRCodeTreeTableNode: " + aNode);
        }

        // This should hit only once
        for (int i = 0; i < mSearchResults.length(); i++)
        {
            Document mDoc = null;

            try
            {
                mDoc = mSearchResults.doc(i);
            }
            catch (Exception e)
            {
                continue;
            }

            IBF_MDRCodeTreeTableNode mNode = new IBF_MDRCodeTreeTableNode(mDoc);

            LinkedList mNodeList = ((FilterTreeTableModel) tableModelFilterList).getTreeTableNodes();

            // Recursing first places the grandparent chain before the parent; for root R, parent P
            // and node N on an empty list, R goes to 0, P to 1, and runQuery then puts N at 2.
            if (!mNodeList.contains(mNode))
            {
                if (!mNode.getParentFdaCode().equals(""))
                {
                    mIndexWhereAdded = addAncestors(mNode) + 1;
                    mNodeList.add(mIndexWhereAdded, mNode);
                } else
                {
                    // A root parent is appended at the end of the list, and its index is returned
                    // so the child goes right after it.
                    mIndexWhereAdded = mNodeList.size();
                    mNodeList.add(mNode);
                }
                // The parent node gets the child registered as its listener; addDescendents makes
                // the same parent-to-child link.
                mNode.addListener(aNode);
            } else
            {
                // The parent is already listed: the child goes after that existing entry, and the
                // listener is added to the listed instance, not to the freshly built equal node.
                mIndexWhereAdded = mNodeList.indexOf(mNode);

                if (mIndexWhereAdded > -1)
                {
                    ((IBF_MDRCodeTreeTableNode) mNodeList.get(mIndexWhereAdded)).addListener(aNode);
                }
            }
        }

        // With several hits this is the index from the last one processed; with none it stays 0.
        return mIndexWhereAdded;
    }

    /**
     * Inserts the subtree under aNode directly after aIndex, looking up children by their PARENT
     * field and recursing into each.
     */
    public void addDescendents(IBF_MDRCodeTreeTableNode aNode, int aIndex)
    {
        // Get the children of the node

        String mFilterText = "GROUP:" + codeType + " AND " + "PARENT" + ":" + aNode.getFdaCode();

        Hits mSearchResults = null;

        try
        {
            Query mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mSearchResults = searcher.search(mQuery);
        }
        catch (Exception e)
        {
        }

        for (int i = 0; i < mSearchResults.length(); i++)
        {
            Document mDoc = null;

            try
            {
                mDoc = mSearchResults.doc(i);
            }
            catch (Exception e)
            {
                continue;
            }

            IBF_MDRCodeTreeTableNode mNode = new IBF_MDRCodeTreeTableNode(mDoc);

            LinkedList mNodeList = ((FilterTreeTableModel) tableModelFilterList).getTreeTableNodes();

            if (!mNodeList.contains(mNode))
            {
                // Each child goes straight after its parent, so later children land above earlier
                // ones; for node N at 3 with children C1, which has child G, and C2, the order
                // becomes N, C2, C1, G.
                mNodeList.add(aIndex + 1, mNode);
                aNode.addListener(mNode);
            }

            // Recursively add grandchildren
            addDescendents(mNode, aIndex + 1);
        }
    }

    /**
     * Shows selectList, a list of code strings, with each cell's name and codes looked up through
     * the shared codeValidater.
     */
    private class EventProblemSelectTableModel extends AbstractTableModel
    {

        public EventProblemSelectTableModel()
        {
            super();
            tableSelectConfig = new IBF_TableConfig();
            tableSelectConfig.addColumn("Name", 0);
            tableSelectConfig.addColumn("FDA Code", 6);
            tableSelectConfig.addColumn("C-Code", 6);
            tableSelectConfig.addColumn("IMDRF-Code", 10);
        }

        @Override
        public int getRowCount()
        {
            int mRowCount = 0;

            if (selectList != null)
            {
                mRowCount = selectList.size();
            }

            return mRowCount;
        }

        @Override
        public int getColumnCount()
        {
            return tableSelectConfig.columnCount();
        }

        @Override
        public String getColumnName(int aColumnIndex)
        {
            return tableSelectConfig.getColumnName(aColumnIndex);
        }

        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            //NOTE-- This may break without a selectList or codeType.
            String mValue = "";

            if (selectList != null && selectList.size() > 0)
            {
                // The validator is reloaded only when this row's code differs, ignoring case, from
                // the one it last validated, so the four cells of one row share a single lookup.
                String mCode = (String) selectList.get(aRowIndex);

                if (!codeValidater.getMDRCode().equalsIgnoreCase(mCode))
                {
                    codeValidater.validateMDRCode(codeType, mCode);
                }

                if (aColumnIndex == 0)
                {
                    //return the name
                    mValue = codeValidater.getMDRName();
                }
                if (aColumnIndex == 1)
                {
                    //return the code
                    mValue = codeValidater.getMDRCode();
                }
                if (aColumnIndex == 2)
                {
                    //return the C-code
                    mValue = codeValidater.getMDRCcode();
                }
                if (aColumnIndex == 3)
                {
                    //return the IMDRF code
                    mValue = codeValidater.getIMDRFCode();
                }
            }
            return mValue;
        }
    }

    @Override
    public MouseAdapter createFilterTableHeaderMouseListener()
    {
        return (new FilterTreeTableHeaderMouseListener());
    }

    @Override
    public AbstractTableModel createFilterTableModel()
    {
        // runQuery and addAncestors cast tableModelFilterList to FilterTreeTableModel, so the
        // filter table model must be the one built here.
        return (new FilterTreeTableModel());
    }

    @Override
    public AbstractTableModel createSelectTableModel()
    {
        return (new EventProblemSelectTableModel());
    }

    @Override
    public MouseAdapter createFilterTableMouseListener()
    {
        return (new FilterTreeTableMouseListener());
    }

    @Override
    public void clearFilter()
    {
        // With both fields empty, runQuery clears the node list and leaves the filter table empty.
        filterCodePanel.clear();
        filterNamePanel.clear();

        runQuery();
    }

    @Override
    public void sizeColumns(JTable aTable, JScrollPane aScrollPane, IBF_TableConfig tableConfig)
    {
        TableModel mTableModel = aTable.getModel();
        int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
        int mColumnWidth;
        TableColumnModel mTableColumnModel = aTable.getColumnModel();
        int mCombinedColumnWidth = 0;

        // Runs from the last column to the first so the fixed widths are summed before column 0
        // takes what remains. With char width 7, a 600-pixel pane, a 15-pixel scroll bar and 4
        // columns: fixed columns take (6+6+10)*7 = 154, and column 0 gets 600-154-15-4 = 427.
        for (int i = mTableModel.getColumnCount() - 1; i >= 0; i--)
        {
            TableColumn mColumn = mTableColumnModel.getColumn(i);

            if (i == 0)
            {
                // Get first column remaining size with scroll bar taken into account
                mColumnWidth = aScrollPane.getWidth()
                    - mCombinedColumnWidth
                    - aScrollPane.getVerticalScrollBar().getWidth()
                    - mTableModel.getColumnCount();

                // Make sure the first column is not smaller than the greater value between default column text width vs. text
                if (mColumnWidth < (tableConfig.getColumnTextWidth(i) * mStdCharWidth))
                {
                    // Column 0 never goes below its configured text width; with the Name width of
                    // 0 that floor is 0.
                    mColumnWidth = tableConfig.getColumnTextWidth(i) * mStdCharWidth;
                }

            } else
            {
                // Set the column width to the calculated value
                mColumnWidth = tableConfig.getColumnTextWidth(i) * mStdCharWidth;

                // Add the column width to the total
                mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
            }

            mColumn.setPreferredWidth(mColumnWidth);
        }
    }

    @Override
    public void setFilterListSort(int aSortColumn)
    {
        // Choosing the current sort again does nothing; any change picks a new sort field, writes
        // the same four header names back from filterTableConfig, and reruns the query.
        if (filterListSortColumn != aSortColumn)
        {
            TableColumnModel mTableColumnModel = filterListTableHeader.getColumnModel();

            filterListSortColumn = aSortColumn;

            switch (filterListSortColumn)
            {
                case SORT_BY_NAME:
                    sort = new Sort("NAMESORT");
                    mTableColumnModel.getColumn(0).setHeaderValue(filterTableConfig.getColumnName(0));
                    mTableColumnModel.getColumn(1).setHeaderValue(filterTableConfig.getColumnName(1));
                    mTableColumnModel.getColumn(2).setHeaderValue(filterTableConfig.getColumnName(2));
                    mTableColumnModel.getColumn(3).setHeaderValue(filterTableConfig.getColumnName(3));
                    break;

                case SORT_BY_CODE:
                    sort = new Sort("CODE");
                    mTableColumnModel.getColumn(0).setHeaderValue(filterTableConfig.getColumnName(0));
                    mTableColumnModel.getColumn(1).setHeaderValue(filterTableConfig.getColumnName(1));
                    mTableColumnModel.getColumn(2).setHeaderValue(filterTableConfig.getColumnName(2));
                    mTableColumnModel.getColumn(3).setHeaderValue(filterTableConfig.getColumnName(3));
                    break;

                case SORT_BY_CONCEPT_CODE:
                    sort = new Sort("C_CODE");
                    mTableColumnModel.getColumn(0).setHeaderValue(filterTableConfig.getColumnName(0));
                    mTableColumnModel.getColumn(1).setHeaderValue(filterTableConfig.getColumnName(1));
                    mTableColumnModel.getColumn(2).setHeaderValue(filterTableConfig.getColumnName(2));
                    mTableColumnModel.getColumn(3).setHeaderValue(filterTableConfig.getColumnName(3));
                    break;

                case SORT_BY_IMDRF_CODE:
                    sort = new Sort("IMDRF_CODE");
                    mTableColumnModel.getColumn(0).setHeaderValue(filterTableConfig.getColumnName(0));
                    mTableColumnModel.getColumn(1).setHeaderValue(filterTableConfig.getColumnName(1));
                    mTableColumnModel.getColumn(2).setHeaderValue(filterTableConfig.getColumnName(2));
                    mTableColumnModel.getColumn(3).setHeaderValue(filterTableConfig.getColumnName(3));
                    break;
            }

            // An unknown sort value still updates filterListSortColumn and reruns the query, but
            // keeps the previous sort.
            runQuery();
            filterListTableHeader.repaint();
        }
    }

    @Override
    public void selectItem()
    {
        // Get the selected code
        String mCode = "";

        if (searchResults != null)
        {
            if (tableModelFilterList.getRowCount() > 0)
            {
                try
                {
                    // As in the selection listener, the selected view row is resolved through the
                    // model, which counts only visible nodes.
                    IBF_MDRCodeTreeTableNode mNode = (IBF_MDRCodeTreeTableNode) tableModelFilterList
                        .getValueAt(tableFilterList.getSelectedRow(), 0);

                    // A non-selectable node, the kind the header note says is shown in bold, ends
                    // the method without any message.
                    if (!mNode.isSelectable())
                    {
                        return;
                    }

                    mCode = mNode.getFdaCode();

                }
                catch (Exception e)
                {
                }
            }
        }

        if (mCode.length() > 0)
        {
            // Validate the code
            if (codeValidater.validateMDRCode(codeType, mCode))
            {
                // Make sure that this is not a duplicate
                boolean mDuplicateFound = false;

                // The duplicate check ignores case, so 1234 and a lower-case variant of the same
                // code count as one code.
                for (int i = 0; i < selectList.size(); i++)
                {
                    String mItem = (String) selectList.get(i);

                    if (mItem.equalsIgnoreCase(mCode))
                    {
                        mDuplicateFound = true;
                        break;
                    }
                }

                if (mDuplicateFound)
                {
                    // An duplicate exists, inform the user
                    String mMessage = "The " + codeName + " Code already exists in the selected list.";
                    IBF_UtilGUI.displayWarningMessage(mMessage, "");
                    return;
                } else
                {
                    // Add the code to the select list
                    selectList.add(mCode);

                    // Highlight the new item
                    int mNewRowPosition = selectList.size() - 1;
                    // The model change is fired before the new row is selected, because
                    // setRowSelectionInterval throws IllegalArgumentException for a row the table
                    // does not yet have.
                    tableModelSelectList.fireTableDataChanged();

                    tableSelectList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                    Rectangle rect = tableSelectList.getCellRect(mNewRowPosition, 0, true); //row,0 is the first cell
                    tableSelectList.scrollRectToVisible(rect);

                    // Update other panels using this list
                    setSelectListStatusOfRelatedComponents();
                    // The status panel gets the new row count from the select table model, which
                    // matches selectList's size.
                    selectListStatusPanel.updateStatus(tableModelSelectList.getRowCount());

                    return;
                }
            } else
            {
                // Invalid code
                return;
            }
        } else
        {
            // No code selected
            return;
        }

    }

}
