package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFooter;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutPanelTable;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;

/**
 * The interface to modify the look and feel of the IBF_QuestionLayoutPanelTable
 * by using the <b>Basic</b> look and feel.
 */
public class IBF_QuestionLayoutPanelTableBasicUI extends IBF_QuestionLayoutBasicUI {

    // The width of the buttons that have just text
    private static final int TEXT_BUTTON_WIDTH = 60;

    // The width of the buttons that only have an icon
    private static final int IMAGE_BUTTON_WIDTH = 20;

    // The striping color
    private static Color tableStriping;

    // The space between the different groups of buttons
    private static int buttonMargin;

    // The location of the add item button enable icon
    private static String itemAdd_e;

    // The location of the add item button disabled icon
    private static String itemAdd_d;

    // The location of the duplicate item button enable icon
    private static String itemDuplicate_e;

    // The location of the duplicate item button disabled icon
    private static String itemDuplicate_d;

    // The location of the delete item button enable icon
    private static String itemDelete_e;

    // The location of the delete item button disabled icon
    private static String itemDelete_d;

    // The location of the delete all item button enable icon
    private static String itemDeleteAll_e;

    // The location of the delete all item button disabled icon
    private static String itemDeleteAll_d;

    // The location of the previous item button enable icon
    private static String itemPrev_e;

    // The location of the previous item button disabled icon
    private static String itemPrev_d;

    // The location of the next item button enable icon
    private static String itemNext_e;

    // The location of the next item button disabled icon
    private static String itemNext_d;

    // The location of the move item up button enable icon
    private static String itemMoveUp_e;

    // The location of the move item up button disabled icon
    private static String itemMoveUp_d;

    // The location of the move item down button enable icon
    private static String itemMoveDown_e;

    // The location of the move item down button disabled icon
    private static String itemMoveDown_d;

    /**
     * Constructor that gets the images used to construct the buttons.
     */
    public IBF_QuestionLayoutPanelTableBasicUI() {
        // Get the location of the images
        // Get the instance of the utility file
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        // Get the color
        tableStriping = mGUIProperties.getColor("table_striping");
        // Get the space between the button groups
        buttonMargin = mGUIProperties.getInt("button_margin");
        // Get the location
        String mLocation = mGUIProperties.getFileLocation("images");
        // Get the file names
        itemAdd_e = mLocation + mGUIProperties.getFileName("table_add_small_enabled");
        // Each icon path is the images folder location joined directly to the file name, so the
        // folder location must already end with its separator. These are static fields written by
        // every constructor call, so the last instance built decides the icons for all.
        itemAdd_d = mLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemDuplicate_e = mLocation + mGUIProperties.getFileName("table_duplicate_small_enabled");
        itemDuplicate_d = mLocation + mGUIProperties.getFileName("table_duplicate_small_disabled");
        itemDelete_e = mLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        itemDeleteAll_e = mLocation + mGUIProperties.getFileName("table_delete_all_small_enabled");
        itemDeleteAll_d = mLocation + mGUIProperties.getFileName("table_delete_all_small_disabled");
        itemPrev_e = mLocation + mGUIProperties.getFileName("navigation_left_small_enabled");
        itemPrev_d = mLocation + mGUIProperties.getFileName("navigation_left_small_disabled");
        itemNext_e = mLocation + mGUIProperties.getFileName("navigation_right_small_enabled");
        itemNext_d = mLocation + mGUIProperties.getFileName("navigation_right_small_disabled");
        itemMoveUp_e = mLocation + mGUIProperties.getFileName("navigation_up_small_enabled");
        itemMoveUp_d = mLocation + mGUIProperties.getFileName("navigation_up_small_disabled");
        itemMoveDown_e = mLocation + mGUIProperties.getFileName("navigation_down_small_enabled");
        itemMoveDown_d = mLocation + mGUIProperties.getFileName("navigation_down_small_disabled");
    }

    /**
     * Method that defines the basicUI for the question layout.
     *
     * @param aQuestionLayout The question layout to use.
     */
    @Override
    public void buildQuestionLayoutUI(IBF_QuestionLayout aQuestionLayout) {
        // Get a pointer to the layout as a table layout
        IBF_QuestionLayoutPanelTable mQuestionLayout = (IBF_QuestionLayoutPanelTable) aQuestionLayout;
        // Get the form
        IBF_QuestionForm mQuestionForm = mQuestionLayout.getQuestionForm();
        // Set the border
        mQuestionForm.setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
        // Pointer to the title panel
        IBF_Panel mScreenTitlePanel;
        // Create the title panel according to the status of data import
        if (mQuestionLayout.getDataImportStatus()) {
            // Create the title panel with the import button
            mScreenTitlePanel = new ScreenTitleImportPanel(mQuestionLayout);
        } else {
            // Use the default title panel
            mScreenTitlePanel = mQuestionLayout.getScreenTitle();
        }
        // Create the panels within the main panel of the question layout
        mQuestionLayout.setPanelList(new TablePanel(mQuestionLayout));
        // The detail and info panels are built here as well, although the button panel decides
        // which of the three views is shown.
        mQuestionLayout.setPanelDetail(new DetailPanel(mQuestionLayout));
        mQuestionLayout.setPanelInfo(new InfoPanel(mQuestionLayout));
        // Get the panel that holds the other three panels
        IBF_Panel mPanelMain = mQuestionLayout.getPanelMain();
        // Get the list of related panels
        ArrayList mRelatedHeaderPanels = mQuestionLayout.getRelatedHeaderPanels();
        // Create the button panel
        ButtonPanel mButtonPanel = new ButtonPanel(mQuestionLayout);
        // Construct the layout inside the form
        GridBagConstraints mConstraints = new GridBagConstraints();
        // Set defaults
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        // With gridy RELATIVE and gridx fixed at 0, every add below stacks one row lower, so the
        // order of the add calls is the top to bottom order on screen.
        mConstraints.gridx = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        mConstraints.weighty = 0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        // Add the title
        mQuestionForm.add(mScreenTitlePanel, mConstraints);
        // Set the new insets
        mConstraints.insets = new Insets(-1, 0, 0, 0);
        // Add the related panels
        if (mRelatedHeaderPanels.size() > 0) {
            // Add all the header panels
            for (int i = 0; i < mRelatedHeaderPanels.size(); i++) {
                // Add the item
                mQuestionForm.add((IBF_Panel) mRelatedHeaderPanels.get(i), mConstraints);
            }
        }
        // Add the button panel
        mQuestionForm.add(mButtonPanel, mConstraints);
        // Set the new constaints
        mConstraints.fill = GridBagConstraints.BOTH;
        // The main panel is the only row with a non-zero weighty, so it takes all the extra height
        // while the title, header and button rows keep their preferred height.
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(5, 0, 0, 0);
        // Add the main panel
        mQuestionForm.add(mPanelMain, mConstraints);
        // Determine if we show the footer
        if (mQuestionForm.getShowFooter() && mQuestionForm.getFooterText().length() > 0) {
            // Set the new constaints
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            // Restores the horizontal-only fill so the footer keeps its preferred height below the
            // main panel. The footer is shown only when it is switched on and its text is
            // non-empty.
            mConstraints.weighty = 0;
            mConstraints.insets = new Insets(5, 0, 0, 0);
            // Create the footer panel
            IBF_QuestionFooter mFooterPanel = new IBF_QuestionFooter(mQuestionForm.getFooterText());
            // Add the panel
            mQuestionForm.add(mFooterPanel, mConstraints);
        }
    }

    /**
    * Private class that defines the button panel used by the table question layout.
    */
    private class ButtonPanel extends IBF_Panel {

        /**
         * Buttons are laid out left to right in a single row. Gaps of buttonMargin separate the
         * groups: add/duplicate/delete, the view buttons, previous/next, and move up/down. Buttons
         * inside a group are 1 pixel apart.
         */
        public ButtonPanel(IBF_QuestionLayoutPanelTable aQuestionLayout) {
            // Set the border.
            this.setBorder(BorderFactory.createCompoundBorder(IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            // Set the layout
            this.setLayout(new GridBagLayout());
            // Other objects
            GridBagConstraints mConstraints = new GridBagConstraints();
            // With gridx RELATIVE every add takes the next column, so the order of the add calls
            // is the order of the buttons.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.weightx = 1;
            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            // Add the buttons
            // Only the icons sized
            IBF_Button mNewButton = aQuestionLayout.getButtonNew();
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));
            IBF_UtilGUI.setComponentWidth(mNewButton, IMAGE_BUTTON_WIDTH);
            this.add(mNewButton, mConstraints);
            // Every button after the first gets a 1 pixel left gap. This inset carries over to the
            // optional duplicate button and to the delete buttons.
            mConstraints.insets = new Insets(0, 1, 0, 0);
            // The duplicate button
            if (aQuestionLayout.getDataDuplicateStatus()) {
                // Get the button
                IBF_Button mDuplicateButton = aQuestionLayout.getButtonDuplicate();
                // Set the icons
                mDuplicateButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDuplicate_e));
                mDuplicateButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDuplicate_d));
                // Set the size
                IBF_UtilGUI.setComponentWidth(mDuplicateButton, IMAGE_BUTTON_WIDTH);
                // Add the button
                this.add(mDuplicateButton, mConstraints);
            }
            IBF_Button mDeleteButton = aQuestionLayout.getButtonDelete();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));
            IBF_UtilGUI.setComponentWidth(mDeleteButton, IMAGE_BUTTON_WIDTH);
            this.add(mDeleteButton, mConstraints);
            IBF_Button mDeleteAllButton = aQuestionLayout.getButtonDeleteAll();
            mDeleteAllButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDeleteAll_e));
            mDeleteAllButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDeleteAll_d));
            IBF_UtilGUI.setComponentWidth(mDeleteAllButton, IMAGE_BUTTON_WIDTH);
            this.add(mDeleteAllButton, mConstraints);
            // Just text sized
            mConstraints.insets = new Insets(0, buttonMargin, 0, 0);
            IBF_Button mViewlListButton = aQuestionLayout.getButtonViewList();
            IBF_UtilGUI.setComponentWidth(mViewlListButton, TEXT_BUTTON_WIDTH);
            this.add(mViewlListButton, mConstraints);
            mConstraints.insets = new Insets(0, 1, 0, 0);
            IBF_Button mViewlDetailButton = aQuestionLayout.getButtonViewDetail();
            IBF_UtilGUI.setComponentWidth(mViewlDetailButton, TEXT_BUTTON_WIDTH);
            this.add(mViewlDetailButton, mConstraints);
            IBF_Button mViewlInfoButton = aQuestionLayout.getButtonViewInfo();
            IBF_UtilGUI.setComponentWidth(mViewlInfoButton, TEXT_BUTTON_WIDTH);
            this.add(mViewlInfoButton, mConstraints);
            // Previous and next buttons
            mConstraints.insets = new Insets(0, buttonMargin, 0, 0);
            IBF_Button mPrevItemButton = aQuestionLayout.getButtonPrevItem();
            mPrevItemButton.setIcon(IBF_UtilGUI.getIconFromResource(itemPrev_e));
            mPrevItemButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemPrev_d));
            IBF_UtilGUI.setComponentWidth(mPrevItemButton, IMAGE_BUTTON_WIDTH);
            this.add(mPrevItemButton, mConstraints);
            mConstraints.insets = new Insets(0, 1, 0, 0);
            IBF_Button mNextItemButton = aQuestionLayout.getButtonNextItem();
            mNextItemButton.setIcon(IBF_UtilGUI.getIconFromResource(itemNext_e));
            mNextItemButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemNext_d));
            IBF_UtilGUI.setComponentWidth(mNextItemButton, IMAGE_BUTTON_WIDTH);
            this.add(mNextItemButton, mConstraints);
            // Move up and down if selected
            if (aQuestionLayout.getDataMoveItemStatus()) {
                // The move buttons are added only when item moving is enabled, and they start a
                // new group after a buttonMargin gap.
                mConstraints.insets = new Insets(0, buttonMargin, 0, 0);
                IBF_Button mMoveUpButton = aQuestionLayout.getButtonMoveItemUp();
                mMoveUpButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
                mMoveUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_d));
                IBF_UtilGUI.setComponentWidth(mMoveUpButton, IMAGE_BUTTON_WIDTH);
                this.add(mMoveUpButton, mConstraints);
                mConstraints.insets = new Insets(0, 1, 0, 0);
                IBF_Button mMoveDownButton = aQuestionLayout.getButtonMoveItemDown();
                mMoveDownButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_e));
                mMoveDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_d));
                IBF_UtilGUI.setComponentWidth(mMoveDownButton, IMAGE_BUTTON_WIDTH);
                this.add(mMoveDownButton, mConstraints);
            }
        }

    }

    /**
     * The table panel for the question layout.
     */
    private class TablePanel extends IBF_Panel {

        /**
         * Stacks the table title, then the scrolling table, then the status line. Only the table
         * row grows vertically.
         */
        public TablePanel(IBF_QuestionLayoutPanelTable aQuestionLayout) {
            // Get the parts
            IBF_QuestionHeader mTableTitlePanel = aQuestionLayout.getTableTitle();
            IBF_ScrollPane mTableScrollPane = aQuestionLayout.getTableScrollPane();
            IBF_Table mTable = aQuestionLayout.getTable();
            IBF_Label mStatusLabel = aQuestionLayout.getStatusLabel();
            // Create the status panel
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(IBF_UtilGUI.getQuestionBorder());
            mStatusPanel.add(mStatusLabel);
            // Set the striping color
            mTable.setOddRowColors(Color.black, tableStriping);
            // Configure the table scrollpane
            mTableScrollPane.setBorder(IBF_UtilGUI.getQuestionBorder());
            mTableScrollPane.setViewportView(mTable);
            // Set the layout
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            // Add the title
            this.add(mTableTitlePanel, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1;
            // The -1 top inset overlaps the table border with the title border, so the two borders
            // draw as a single line. The status panel added next inherits this overlap.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            this.add(mTableScrollPane, mConstraints);
            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            this.add(mStatusPanel, mConstraints);
        }

    }

    /**
     * The main panel for the detail entry panel.
     */
    private class DetailPanel extends IBF_Panel {

        /**
         * Stacks the step title above the form's shared scroll pane. The scroll pane fills the
         * rest of the height.
         */
        public DetailPanel(IBF_QuestionLayoutPanelTable aQuestionLayout) {
            // Get the parts
            IBF_QuestionHeaderStep mDetailsTitlePanel = aQuestionLayout.getDetailsTitle();
            IBF_QuestionForm mQuestionForm = aQuestionLayout.getQuestionForm();
            IBF_ScrollPane mScrollPane = mQuestionForm.getScrollPane();
            // Configure the scrollpane
            mScrollPane.setBorder(IBF_UtilGUI.getQuestionBorder());
            // Layout of the main panel
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mDetailsTitlePanel, mConstraints);
            // The -1 top inset merges the scroll pane's border with the title's border.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1;
            this.add(mScrollPane, mConstraints);
        }
    }

    /**
     * The info panel for the question layout.
     */
    private class InfoPanel extends IBF_Panel {

        public InfoPanel(IBF_QuestionLayoutPanelTable aQuestionLayout) {
            // Layout of the main area
            this.setLayout(new BorderLayout());
            // Create another scrollpane
            IBF_ScrollPane mScrollArea = new IBF_ScrollPane();
            // Horizontal scrolling is turned off, so the info content is fitted to the width and
            // only scrolls vertically.
            mScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            mScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // Get the info editor area
            IBF_EditorPane mInfoArea = aQuestionLayout.getInfoArea();
            // Add the info area
            mScrollArea.setViewportView(mInfoArea);
            // Add the scroller to the panel
            this.add(mScrollArea, BorderLayout.CENTER);
        }
    }

    /**
     * Class to override the display of the screen title so that an import button can be added in the right corner.
    */
    public class ScreenTitleImportPanel extends IBF_Panel {

        /**
         * Puts the screen title in column 0, taking all spare width, and the import button panel
         * in column 1 at its natural width.
         */
        public ScreenTitleImportPanel(IBF_QuestionLayoutPanelTable aQuestionLayout) {
            // Get the import button layout
            ImportButtonPanel mImportButtonPanel = new ImportButtonPanel(aQuestionLayout);
            // Set the layout
            this.setLayout(new GridBagLayout());
            // Set the layout inside
            GridBagConstraints mConstraints = new GridBagConstraints();
            // Add the title
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            this.add(aQuestionLayout.getScreenTitle(), mConstraints);
            // Add the import button panel
            mConstraints.gridx = 1;
            mConstraints.weightx = 0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The -1 left inset overlaps the import panel's border with the title's right border.
            mConstraints.insets = new Insets(0, -1, 0, 0);
            this.add(mImportButtonPanel, mConstraints);
        }
    }

    /**
     * Class that will be used to add the import button to the title panel.
     */
    public class ImportButtonPanel extends IBF_Panel {

        public ImportButtonPanel(IBF_QuestionLayoutPanelTable aQuestionLayout) {
            // Set the border
            this.setBorder(BorderFactory.createCompoundBorder(IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            // Get the import button
            IBF_Button mImportButton = aQuestionLayout.getButtonImport();
            // Layout
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.NONE;
            mConstraints.anchor = GridBagConstraints.NORTH;
            mConstraints.weightx = 0;
            mConstraints.weighty = 0;
            this.add(mImportButton, mConstraints);
            // The second
            mConstraints.gridx = 0;
            // Row 1 holds a fill panel that takes all the spare space, which keeps the import
            // button pinned at the top.
            mConstraints.gridy = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.gridwidth = 2;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

}
