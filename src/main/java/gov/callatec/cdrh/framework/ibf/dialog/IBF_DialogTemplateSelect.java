/*
 * Shows the items of a template list in a striped, scrollable table so the user can pick one
 * template. showAppDialog stacks the list panel above the button panel, packs, centres and shows
 * the dialog. When the dialog appears, DialogListener selects the first row. It then enables the
 * table and the Select button only if rows exist, and writes the item count. Double-click, Enter
 * and the Select button all reach processAppDialogAction with "ActionSelect", which only hides the
 * dialog, so the caller reads the choice afterwards through getSelectedTemplateItem.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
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

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_DialogTemplateSelect extends IBF_Dialog {

    /**
     * The source list that the table model, the double-click handler and getSelectedTemplateItem
     * all read directly; the dialog keeps no separate copy of the rows.
     */
    private IBF_TemplateList templateList;
    private ListPanel listPanel;
        /**
         * Assigned inside the ListPanel constructor, together with tableModelList, tableScrollArea
         * and statusLabel, so all of them are null until the ListPanel is built.
         */
        private IBF_Table tableList;
            private ListTableModel tableModelList;
            private JScrollPane tableScrollArea;
        private IBF_Label statusLabel;

    /**
     * Creates new dialog.
     */
    public IBF_DialogTemplateSelect(IBF_Main aAppFrame, IBF_TemplateList aTemplateList) {
        super(aAppFrame, "Template Selection List Dialog");

        this.templateList = aTemplateList;

        // Builds the table, model and status label; it must run before showAppDialog or any
        // listener touches those fields.
        listPanel = new ListPanel();
        
        // This id matches the branch in processAppDialogAction that hides the dialog.
        setCancelAction("ActionCancel");

    }

    /**
     * Show this dialog.
     */
    @Override
    public void showAppDialog() {

        Container mContentPane;
        GridBagConstraints mConstraints;

        mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();

        // add list panel to content pane
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        // A vertical weight of 1 with BOTH fill gives the list panel all extra height when the
        // dialog is resized; the button panel below resets weighty to 0, so it keeps its packed
        // height.
        mConstraints.weighty = 1.0;
        mConstraints.fill = GridBagConstraints.BOTH;
        mContentPane.add(listPanel, mConstraints);

        // add button panel to content pane
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(0, 10, 0, 10);

            buildButtonPanel(1040);
            mContentPane.add(getButtonPanel(), mConstraints);

        setInitialComponent(tableList);

        // Added before setVisible, so componentShown fires for this showing and sets the first-row
        // selection and the status text.
        addComponentListener(new DialogListener());

        pack();
        // The packed size comes from the 10-row table height and the 50-character width, and it
        // becomes the floor for later resizing.
        setMinimumDialogSize(getSize());
        setResizable(true);

        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * Gets the currently selected template list item.
     */
    public IBF_TemplateItem getSelectedTemplateItem() {

        int mItemIndex;
        IBF_TemplateItem mItem;

        // Returns -1 when no row is selected; the model maps row i to item i of templateList, so
        // the row index is used directly as the list index.
        mItemIndex = tableList.getSelectedRow();

        mItem = templateList.getTemplateItemByIndex(mItemIndex);
        return mItem;
    }

    protected void setStatusOfRelatedComponents() {
        boolean mItemsExists;

        // With an empty list, both the table and the Select button are disabled, so a selection
        // cannot be confirmed with no row to return.
        mItemsExists = (tableModelList.getRowCount() > 0);

        tableList.setEnabled(mItemsExists);
        getSelectButton().setEnabled(mItemsExists);
    }

    /**
     * Updates the dialog status information.
     */
    public void updateStatus() {

        int mItemCount;
        String mItemText;

        mItemCount = tableModelList.getRowCount();
        mItemText = " template";
        // Pluralises the text for every count except 1: a count of 0 gives "0 templates in the
        // list.", 1 gives "1 template in the list." and 3 gives "3 templates in the list.".
        if (mItemCount != 1) {
            mItemText += "s";
        }

        statusLabel.setText(mItemCount + mItemText + " in the list.");

    }

    /**
     * Processes dialog button actions.
     */
    @Override
    public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

        boolean mActionFound;

        // The base dialog gets the first chance at every id; only ids it does not handle reach the
        // branches below.
        mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound) {
            if (aActionID.equalsIgnoreCase("ActionSelect")) {
                // Select and Cancel both only hide the dialog; nothing here records which of them
                // closed it.
                setVisible(false);
                mActionFound = true;
            }
            if (aActionID.equalsIgnoreCase("ActionCancel")
                || aActionID.equalsIgnoreCase("ActionClose")) {

                setVisible(false);
                mActionFound = true;
            }
        }

        return mActionFound;
    }

    /**
     * List panel for the dialog.
     */
    private class ListPanel extends IBF_Panel {

        public static final String PANEL_TEXT = "Select a template from within the list";
        /**
         * ROW_COUNT sets the scroll area's height in table rows, and TEXT_WIDTH sets its width in
         * characters.
         */
        public static final int ROW_COUNT = 10;
        public static final int TEXT_WIDTH = 50;

        /**
         * Creates the list panel with its text, table and status areas.
         */
        public ListPanel() {

            IBF_UtilProperties mGUIProperties;

            IBF_QuestionText mTextPanel;
            IBF_Panel mStatusPanel;

            GridBagConstraints mConstraints;

            mGUIProperties = IBF_Util.getGUIProperties();

            // create text panel
            mTextPanel = new IBF_QuestionText(
                PANEL_TEXT, BorderFactory.createEtchedBorder());

            // create list table
                tableScrollArea = new JScrollPane();
                tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                // The column preferred widths add up to 141 characters
                // (30+8+10+14+14+10+10+10+15+20), far wider than the 50-character scroll area, so
                // the horizontal bar stays present.
                tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

                tableModelList = new ListTableModel();

                tableList = new IBF_Table();
                tableList.setModel(tableModelList);
                // Runs after setModel, because the column model that sizeColumns walks is built
                // from the model's ten columns.
                tableModelList.sizeColumns(tableList);
                tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
                tableScrollArea.setViewportView(tableList);
                tableList.addMouseListener(new TableMouseListener());
                tableList.addKeyListener(new TableKeyListener());

                IBF_UtilGUI.setComponentHeight(
                    tableScrollArea, tableList.getHeightForRows(false, ROW_COUNT));
                IBF_UtilGUI.setComponentTextWidth(tableScrollArea, TEXT_WIDTH);

            // create status panel
            mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());

            // The single space is a placeholder; updateStatus replaces it each time the dialog is
            // shown.
            statusLabel = new IBF_Label(" ");
            mStatusPanel.add(statusLabel);

            // add corresponding panels to dialog list panel

            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);

            add(mTextPanel, mConstraints);

                // The table area takes all extra height inside the panel, while the text and
                // status panels keep their preferred heights.
                mConstraints.weighty = 1.0;
                mConstraints.fill = GridBagConstraints.BOTH;
                // The negative top inset pulls the table up by two pixels so that it overlaps the
                // text panel's bottom edge.
                mConstraints.insets = new Insets(-2, 0, 0, 0);

                add(tableScrollArea, mConstraints);

                mConstraints.weighty = 0.0;
                mConstraints.fill = GridBagConstraints.HORIZONTAL;

                add(mStatusPanel, mConstraints);
        }
    }

    /**
     * Table model for the template list table.
     */
    private class ListTableModel extends AbstractTableModel {

        /**
         * columnNames, columnTextWidths and columnValueIndex are parallel arrays of ten entries
         * each, where index i describes column i; adding or moving a column means editing all
         * three together.
         */
        private String[] columnNames = {
            "Name", "Code", "Version", "Template Type", "Report Type", "Status",
            "Last Create Date", "Last Submit Date", "Last Updated", "File Name"
        };
        private int[] columnTextWidths = {
            30, 8, 10, 14, 14,
            10, 10, 10, 15, 20
        };
        // template item value index shown in each column
        private int[] columnValueIndex = {
            2, 3, 8, 6, 7,
            10, 11, 12, 9, 1
        };

        @Override
        public int getRowCount() {
            // The model stores no rows, so every call reads the current count from templateList.
            return templateList.getCount();
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }

        /**
         * Sets each column's preferred width to its character count times the table's character
         * width; for example, with a 7-pixel character, Name gets 30 × 7 = 210 pixels and Code
         * gets 8 × 7 = 56 pixels.
         */
        public void sizeColumns(JTable aTable) {

            int mStdCharWidth;
            TableColumnModel mTableColumnModel;
            TableColumn mColumn;

            mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            mTableColumnModel = aTable.getColumnModel();

            // Loops over the model's column count, which assumes the table's column model holds
            // the same ten columns.
            for (int i=0; i<getColumnCount(); i++) {
                mColumn = mTableColumnModel.getColumn(i);
                mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
            }
        }

        @Override
        public Object getValueAt(int aRowIndex, int aColumnIndex) {

            IBF_TemplateItem mItem;
            Object mValue;

            mItem = templateList.getTemplateItemByIndex(aRowIndex);

            // If the list returns no item for a row, that cell is shown empty.
            if (mItem != null) {
                mValue = mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
            } else {
                mValue = null;
            }

            return mValue;
        }
    }

    /**
     * Selects the item on double-click.
     */
    private class TableMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent evt) {
            // Only a double-click acts; rowAtPoint gives -1 for a click below the last row, and
            // such clicks are ignored.
            if (evt.getClickCount() == 2) {
                Point mPoint = evt.getPoint();
                int mRowIndex = tableList.rowAtPoint(mPoint);
                tableList.columnAtPoint(mPoint);
                if (mRowIndex >= 0) {
                    processAppDialogAction("ActionSelect", null);
                }
            }
        }
    }

    /**
     * Listens for table key presses.
     */
    private class TableKeyListener implements KeyListener {

        @Override
        public void keyPressed(KeyEvent evt) {
            int keyCode = evt.getKeyCode();
            // Escape cancels and Enter selects, both through the same action ids that the buttons
            // use.
            if (keyCode == KeyEvent.VK_ESCAPE) {
                processAppDialogAction("ActionCancel", null);
            } else if (keyCode == KeyEvent.VK_ENTER) {
                processAppDialogAction("ActionSelect", null);
            }
        }
        @Override
        public void keyReleased(KeyEvent evt) {

        }
        @Override
        public void keyTyped(KeyEvent evt) {

        }
    }

    /**
     * Listens for the dialog being resized or shown; resizes the table columns and
     * updates the selection and status.
     */
    private class DialogListener extends ComponentAdapter {

        @Override
        public void componentResized(ComponentEvent evt) {

            // Reapplies the character-based preferred widths after every resize.
            tableModelList.sizeColumns(tableList);
        }

        @Override
        public void componentShown(ComponentEvent evt) {

            Rectangle rect;

            // Preselects the first row and scrolls it into view, so confirming at once returns
            // item 0; an empty list leaves no row selected.
            if (templateList.getCount() > 0) {
                tableList.setRowSelectionInterval(0, 0);
                rect = tableList.getCellRect(0, 0, true);
                tableList.scrollRectToVisible(rect);
            }

            // Runs after the selection step on every showing, so the enabled state and the count
            // text follow the list as it is at that moment.
            setStatusOfRelatedComponents();
            updateStatus();
        }
    }
}
