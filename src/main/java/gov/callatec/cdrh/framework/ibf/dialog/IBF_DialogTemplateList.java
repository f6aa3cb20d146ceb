/*
 * Shows the available templates in a sortable table, lets the user pick one or create a new one,
 * and displays the description of the highlighted template below the table. The constructor sorts
 * the shared template list once, and showAppDialog then builds the title, main and button panels
 * in that order. The main panel and its table panel fill the outer fields for the table, model and
 * description pane, and the button panel fills the button fields, so nothing that reads those
 * fields may run before showAppDialog. Open, double-click and Enter all go through
 * processAppDialogAction, which only hides the dialog. getSelectedTemplateItem then reports the
 * result: either the table row or the item made by newTemplate.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelViewText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog to select and open an existing template
 */

public
class IBF_DialogTemplateList extends IBF_Dialog
{
    // Constants
    public static final String DIALOG_TITLE             = "Open Template Dialog";
    public static final String HEADER_TITLE             = "Open Existing Template";
    public static final String LIST_TITLE               = "Select a Template to Open";
    public static final String DESCRIPTION_TITLE        = "View the Description of the Selected Template";

    public static final String NEW_BUTTON_CAPTION       = "Create New Template...";
    public static final String OPEN_BUTTON_CAPTION      = "Open";


    /**
     * Used by TablePanel.getDefaultPanelHeight to size the upper half of the split pane so this
     * many table rows are visible at first.
     */
    public static final int TABLE_HEIGHT_ROWS           = 10;

    /**
     * These IDs are given to the button actions and compared case-insensitively in
     * processAppDialogAction.
     */
    public static final String ACTION_NEW_TEMPLATE      = "ActionNewTemplate";
    public static final String ACTION_OPEN_TEMPLATE     = "ActionOpenTemplate";

    /**
     * Shared by the table model, the selection listener and getSelectedTemplateItem. Because the
     * list is sorted before the table reads it, table row n is always list index n.
     */
    private IBF_TemplateList            templateList;
    /**
     * Set inside TablePanel's constructor, so it is null until showAppDialog has created the main
     * panel.
     */
    private IBF_Table                   tableTemplateList;
    private ListTableModel              tableModelTemplateList;
    /**
     * Assigned in MainPanel's constructor and filled by TableListSelectionListener whenever the
     * selection settles.
     */
    private IBF_PanelViewText           submissionTypeDesc;
    private IBF_Button                  newButton;
    private IBF_Button                  openButton;

    /**
     * Becomes true only after the item dialog in newTemplate ends with OK. From then on
     * getSelectedTemplateItem returns newTemplateItem instead of the table selection.
     */
    private boolean                     openNewTemplate;
    private IBF_TemplateItem            newTemplateItem;



    // Constructors

    public IBF_DialogTemplateList(IBF_Main aAppFrame, IBF_TemplateList aTemplateList)
    {
        this(aAppFrame, DIALOG_TITLE, aTemplateList);
    }


    public IBF_DialogTemplateList(IBF_Main aAppFrame, String aTitle, IBF_TemplateList aTemplateList)
    {
        super(aAppFrame, aTitle);

        templateList = aTemplateList;
        // The list is sorted here, before the table model ever reads it, so the displayed order is
        // fixed for the life of the dialog.
        templateList.setSortColumn(2);

        templateList.sort();
        openNewTemplate = false;
        newTemplateItem = null;

        setCancelAction("ActionCancel"); // Force CANCEL on ESC
    }


    public void showAppDialog()
    {
        TitlePanel                  mTitlePanel;
        MainPanel                   mMainPanel;

        Container                   mContentPane;
        GridBagConstraints          mConstraints;

        // Create child components
        mTitlePanel = new TitlePanel();
        // Building MainPanel also builds the table and the description pane and stores them in the
        // outer fields, so this must come before the selection and status code below.
        mMainPanel = new MainPanel();

        // Layout dialog panels
        mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());

        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        // RELATIVE stacks each added component under the previous one: title, then main panel,
        // then buttons.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel, mConstraints);

        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        // The main panel takes all extra vertical space, and its top inset of -2 overlaps the
        // title panel's border by two pixels.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);

        // Vertical weight is reset to 0 so the button row keeps its fixed height when the dialog
        // grows.
        mConstraints.weighty = 0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        // This creates newButton and openButton, which the initial-component choice and
        // setStatusOfListRelatedComponents dereference, so it has to run first.
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);


        // set initial component
        if (templateList.getCount() > 0)
        {
            // Selecting row 0 fires TableListSelectionListener, so the description pane already
            // shows the first template's text when the dialog opens.
            tableTemplateList.setRowSelectionInterval(0, 0);
            setInitialComponent(tableTemplateList);
        }
        else
            setInitialComponent(newButton);


        setStatusOfListRelatedComponents();

        // Display dialog
        setSize(900, 580);
        // The starting 900 by 580 size also becomes the minimum, so the dialog can be enlarged but
        // never shrunk below it.
        setMinimumDialogSize(getSize());

        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);

        setVisible(true);
    }


    /**
     * A newly created template takes precedence. Otherwise the selected table row is used directly
     * as a list index, which works because the model maps rows to list indexes one to one.
     */
    public IBF_TemplateItem getSelectedTemplateItem()
    {
        if (openNewTemplate)
            return newTemplateItem;
        else
            return templateList.getTemplateItemByIndex(tableTemplateList.getSelectedRow());
    }


    /**
     * Buttons are added left to right as New, glue, Open, spacer, Cancel and a 1-pixel strut. The
     * glue pushes Open and Cancel to the right edge. Spacing and panel height come from the GUI
     * properties.
     */
    protected void buildStartupButtonPanel()
    {
        IBF_Panel                   mButtonPanel;
        IBF_DialogAction            mAction;
        IBF_UtilProperties          mGUIProperties;

        int                         mButtonSpacing;
        int                         mButtonPanelHeight;

        //
        // Populate the button panel with the buttons
        //
        mButtonPanel = getButtonPanel();

        mGUIProperties = IBF_Util.getGUIProperties();

        mButtonSpacing     = mGUIProperties.getInt("button_spacing");
        mButtonPanelHeight = mGUIProperties.getInt("button_panel_height");

        // New Button
        mAction = new IBF_DialogAction(NEW_BUTTON_CAPTION, ACTION_NEW_TEMPLATE);
        newButton = new IBF_Button(mAction);
        IBF_UtilGUI.setComponentWidth(newButton, 200);
        mButtonPanel.add(newButton);
        mButtonPanel.add(Box.createGlue());

        // Open Button
        mAction = new IBF_DialogAction(OPEN_BUTTON_CAPTION, ACTION_OPEN_TEMPLATE);
        openButton = new IBF_Button(mAction);
        IBF_UtilGUI.setComponentWidth(openButton, 90);
        mButtonPanel.add(openButton);
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

        // Cancel button
        addCancelButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Button Panel Height
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }


    /**
     * An empty list disables Open and the table and moves focus to New, so the user can only
     * create a template or cancel.
     */
    protected void setStatusOfListRelatedComponents()
    {
        // What do we do if we have no records in our list?
        boolean mStatus = (templateList.getCount() > 0);

        openButton.setEnabled(mStatus);
        tableTemplateList.setEnabled(mStatus);

        if (!mStatus)
            newButton.requestFocusInWindow();    
    }


    /**
     * The superclass is asked first, so any ID it handles never reaches the branches below. Open,
     * close and cancel here only hide the dialog. The method returns true only if the superclass
     * or one of these branches matched.
     */
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        boolean                     mActionFound;

        // First, call super to see if it has the action
        mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound)
        {
            if (aActionID.equalsIgnoreCase(ACTION_NEW_TEMPLATE))
            {
                newTemplate();
                mActionFound = true;
            }
            else
            if (aActionID.equalsIgnoreCase(ACTION_OPEN_TEMPLATE))
            {
                // Hiding leaves the table selection intact, so getSelectedTemplateItem can still
                // read it afterwards.
                setVisible(false);
                mActionFound = true;
            }
            else
            if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionCancel"))
            {
                setVisible(false);  // No updates done, just close
                mActionFound = true;
            }
        }

        return(mActionFound);
    }


    /**
     * Hides the list and gives a fresh item, keyed by templateList.getNextKey, to the item dialog.
     * On "ActionOK" it marks the item as the result, creates its template data at the app frame's
     * template location, and closes through the open action. On any other last action it shows
     * this dialog again.
     */
    protected void newTemplate()
    {
        IBF_TemplateItem            mTemplateItem;
        IBF_DialogTemplateItem      mDialog;
        int                         mNewKey;
        IBF_MainOutlineScreen       mAppFrame;
        IBF_TemplateDataStore       mTemplateDataStore;

        setVisible(false);

        // Create a new empty template entry
        mNewKey = templateList.getNextKey();
        // The new item is not added to templateList here; it is returned only through
        // newTemplateItem.
        mTemplateItem = new IBF_TemplateItem(mNewKey);

        // Get information about the template to create
        mDialog = new IBF_DialogTemplateItem(getAppFrame(), 0, mTemplateItem);
        mDialog.showAppDialog();

        // The item is now filled in (if OK) and the template is actually created 
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {   
            openNewTemplate = true;
            newTemplateItem = mTemplateItem;

            // The cast requires the application frame to be an IBF_MainOutlineScreen; any other
            // frame type throws ClassCastException at this point.
            mAppFrame = (IBF_MainOutlineScreen)getAppFrame();

            mTemplateDataStore = new IBF_TemplateDataStore();
            mTemplateDataStore.setTemplateLocation(mAppFrame.getTemplateLocation());
            mTemplateDataStore.createTemplateData(newTemplateItem);

            mDialog.dispose();
            // This goes through the same dispatcher as the Open button, so the dialog closes the
            // same way. There is no event to pass, hence null.
            processAppDialogAction(ACTION_OPEN_TEMPLATE, null);
        }
        else
        {
            mDialog.dispose();
            // openNewTemplate stays false, so the table selection remains the result if the user
            // opens a template afterwards.
            setVisible(true);
        }
    }

    // Private Classes
    
    private
    class TitlePanel extends IBF_Panel
    {
        public
        TitlePanel()
        {
            IBF_Label                   mTitleLabel;
            IBF_UtilProperties          mGUIProperties;
            CompoundBorder              mBorder;

            setLayout(new BorderLayout());

            // Setup Title Gradient
            mGUIProperties = IBF_Util.getGUIProperties();
            setGradientType(1);
            setColorStart(mGUIProperties.getColor("title_light"));
            setColorEnd(mGUIProperties.getColor("title_dark"));

            //Create and set the border
            mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_small"));
            setBorder(mBorder);

            mTitleLabel = new IBF_Label(HEADER_TITLE);
            mTitleLabel.setFont(new Font("SansSerif", Font.PLAIN, 20));
            mTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            mTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
            add(mTitleLabel, BorderLayout.NORTH);
        }
    }


    /**
     * Holds a vertical split pane with the template table above and the description pane below,
     * inside an etched border using the control_large insets.
     */
    private
    class MainPanel extends IBF_Panel
    {
        public
        MainPanel()
        {
            TablePanel                  mTablePanel;
            JSplitPane                  mSplitPane;
            IBF_UtilProperties          mGUIProperties;
            CompoundBorder              mBorder;

            setLayout(new BorderLayout());

            //Create and set the border
            mGUIProperties = IBF_Util.getGUIProperties();
            mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
            setBorder(mBorder);

            mTablePanel = new TablePanel();
            // The selection listener registered by TablePanel uses this field. No row is selected
            // until showAppDialog selects row 0, so the field is always set before the listener
            // needs it.
            submissionTypeDesc = new IBF_PanelViewText(DESCRIPTION_TITLE);

            mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mTablePanel, submissionTypeDesc);
            mSplitPane.setContinuousLayout(true);
            mSplitPane.setOneTouchExpandable(false);
            mSplitPane.setDividerLocation(250);
            // A resize weight of .5 shares any extra height equally between the table and the
            // description pane.
            mSplitPane.setResizeWeight(.5);
            mSplitPane.setBorder(null);

            // This replaces the fixed 250-pixel divider position with the computed
            // header-plus-rows height.
            mSplitPane.setDividerLocation(mTablePanel.getDefaultPanelHeight());

            add(mSplitPane, BorderLayout.CENTER);
        }
    }


    /**
     * Places the list heading above a scroll pane holding the template table. The scroll pane gets
     * all extra height.
     */
    private
    class TablePanel extends JPanel
    {
        private IBF_QuestionText                headerPanel;

        public
        TablePanel()
        {
            IBF_UtilProperties          mGUIProperties;
            ListSelectionModel          mSelectionModel;
            JScrollPane                 mScrollArea;
            GridBagConstraints          mConstraints;

            mGUIProperties = IBF_Util.getGUIProperties();

            headerPanel = new IBF_QuestionText(LIST_TITLE, BorderFactory.createEtchedBorder());

            tableModelTemplateList = new ListTableModel();
            tableTemplateList = new IBF_Table();
            tableTemplateList.setModel(tableModelTemplateList);
            // The column widths can only be set after setModel, because the column model is built
            // from the table model's columns.
            tableModelTemplateList.sizeColumns(tableTemplateList);


            mSelectionModel = tableTemplateList.getSelectionModel();
            mSelectionModel.addListSelectionListener(new TableListSelectionListener());
            tableTemplateList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));

            tableTemplateList.addMouseListener(new TableMouseListener());
            tableTemplateList.addKeyListener(new TableKeyListener());

            mScrollArea = new JScrollPane(tableTemplateList);

            setLayout(new GridBagLayout());

            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            add(headerPanel, mConstraints);
            mConstraints.weighty = 1.0;
            // The -1 top inset overlaps the scroll pane's border with the heading's border by one
            // pixel.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(mScrollArea, mConstraints);

            // A zero minimum size lets the split pane divider move all the way up over this panel.
            setMinimumSize(new Dimension(0, 0));
        }


        /**
         * Adds the heading's preferred height to the table height for TABLE_HEIGHT_ROWS rows, then
         * subtracts 2 for the overlapping borders. For example, a heading of 30 and a table of 180
         * give 208.
         */
        public
        int getDefaultPanelHeight()
        {
            int                         mBorderAdjustment;
            int                         mHeaderHeight;
            int                         mTableHeight;

            mBorderAdjustment = -2;

            mHeaderHeight = (int)headerPanel.getPreferredSize().getHeight();
            mTableHeight = tableTemplateList.getHeightForRows(true, TABLE_HEIGHT_ROWS, true);

            return(mTableHeight + mHeaderHeight + mBorderAdjustment);
        }        
    }


    /**
     * Three parallel arrays are indexed by column and must all have the same length of 12.
     * columnValueIndex turns a column into a value index on the item; for example, column 0 shows
     * value 2 and column 3 shows value 1. Cells are read-only because AbstractTableModel's
     * isCellEditable returns false.
     */
    private
    class ListTableModel extends AbstractTableModel
    {
        private String[] columnNames = {"Template Name", "Template Code", "Version", "File Name", "Org. Grouping",
                                        "Master Grouping", "Template Type", "Report Type", "Status", "Last Create Date", "Last Submit Date", "Last Updated"};

        private int[] columnTextWidths =   {30, 10,  6, 20, 10, 
                                            15, 14, 14, 10, 10, 
                                            10, 15};

        // Template item value index shown in each column
        private int[] columnValueIndex =   { 2,  3,  8,  1,  5,
                                             4,  6,  7, 10, 11,
                                            12,  9};

        public
        int getRowCount()
        {
            return templateList.getCount();
        }


        public
        int getColumnCount()
        {
            return columnNames.length;
        }


        public
        String getColumnName(int aColumnIndex)
        {
            return columnNames[aColumnIndex];
        }


        /**
         * Each preferred width is the column's character count times the table font's character
         * width. For example, with 7-pixel characters, Template Name gets 30 times 7, or 210
         * pixels.
         */
        public
        void sizeColumns(JTable aTable)
        {
            TableColumnModel            mTableColumnModel;
            TableColumn                 mColumn;

            int                         mStdCharWidth;

            mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            mTableColumnModel = aTable.getColumnModel();

            for (int i = 0; i < getColumnCount(); i++)
            {
                mColumn = mTableColumnModel.getColumn(i);
                mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
            }
        }


        public
        Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            IBF_TemplateItem        mItem;

            // Rows are read straight from the shared list, so the model reflects its current order
            // and count on every repaint.
            mItem = templateList.getTemplateItemByIndex(aRowIndex);

            if (mItem != null)
                return mItem.getValueByIndex(columnValueIndex[aColumnIndex]);
            else
                return null;
        }

    }   // End of Class ListTableModel



    /**
     * Only a double-click counts. rowAtPoint returns -1 for a click below the last row, and such
     * clicks are ignored.
     */
    private  // Open the template on double-click
    class TableMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent evt)
        {
            Point                   mPoint;
            int                     mRowIndex;
            int                     mColumnIndex;

            if(evt.getClickCount() == 2)
            {
                 mPoint = evt.getPoint();
                 mRowIndex = tableTemplateList.rowAtPoint(mPoint);
                 mColumnIndex = tableTemplateList.columnAtPoint(mPoint);

                 if (mRowIndex >= 0)
                     processAppDialogAction(ACTION_OPEN_TEMPLATE, null);
            }
        }
    }


    /**
     * Escape cancels and Enter opens, both through processAppDialogAction, while the table has
     * keyboard focus.
     */
    private
    class TableKeyListener implements KeyListener
    {
        public
         void keyPressed(KeyEvent event)
        {
               int keyCode = event.getKeyCode();

               if (keyCode == KeyEvent.VK_ESCAPE)
                   processAppDialogAction("ActionCancel", null);
               else if (keyCode == KeyEvent.VK_ENTER)
                   processAppDialogAction(ACTION_OPEN_TEMPLATE, null);

        } 

        public void keyReleased(KeyEvent keyEvent) {} 

        public void keyTyped(KeyEvent keyEvent) {} 
    }


    /**
     * Skips intermediate events while the user is still dragging. An empty selection gives a
     * minimum index of -1, which clears the description pane to an empty string.
     */
    private
    class TableListSelectionListener implements ListSelectionListener
    {
        public
        void valueChanged(ListSelectionEvent aEvent)
        {
            ListSelectionModel          mSelectionModel;
            int                         mSelectedRow;
            String                      mDescription;
            IBF_TemplateItem            mItem;

            if (!aEvent.getValueIsAdjusting())
            {
                mSelectionModel = (ListSelectionModel)aEvent.getSource();
                mSelectedRow = mSelectionModel.getMinSelectionIndex();

                mDescription = "";

                if (mSelectedRow >= 0)
                {
                    mItem = templateList.getTemplateItemByIndex(mSelectedRow);
            
                    if (mItem != null)
                        mDescription = mItem.getTemplateDescription();
                }

                submissionTypeDesc.setText(mDescription);
            }
        }
    }
}
