/*
 * Builds the Swing screen for a tabbed table question by stacking panels on the question form with
 * GridBagLayout. From top to bottom they are a screen title, a row of item buttons, a tabbed pane
 * with "List" and "Details" tabs, and an optional footer. The constructor reads the striping color
 * and button spacing from the GUI properties into static fields, and the inner panel classes read
 * those fields while they are built. So an instance must be constructed before
 * buildQuestionLayoutUI runs. Each inner panel takes its components from the layout object and
 * only arranges and styles them.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFooter;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutTabbedTable;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

/**
 * <p>
 * Description: A look and feel for IBF_QuestionLayoutTabbedTable
 * </p>
 */

public class IBF_QuestionLayoutTabbedTableBasicUI extends
        IBF_QuestionLayoutBasicUI {
    /**
     * Row color read from the "table_striping" GUI property. It is static, so it is shared by all
     * instances, and each new instance overwrites it. TablePanel passes it to the table's
     * setOddRowColors.
     */
    private static Color tableStriping;
    /**
     * Left inset in pixels, read from "button_spacing". ButtonPanel uses it to set the
     * Previous/Next pair apart from the New/Delete group, which are only 1 pixel apart.
     */
    private static int buttonSpacing;
    
    /**
     * Fills both static fields from the shared GUI properties. TablePanel and ButtonPanel read
     * these fields when buildQuestionLayoutUI creates them.
     */
    public IBF_QuestionLayoutTabbedTableBasicUI() {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        tableStriping = mGUIProperties.getColor("table_striping");
        buttonSpacing = mGUIProperties.getInt("button_spacing");
    }
    
    /**
     * Builds the tabbed table layout onto the question form.
     * 
     * @param aQuestionLayout the question layout
     */
    @Override
    public void buildQuestionLayoutUI (IBF_QuestionLayout aQuestionLayout) {
        // The cast throws ClassCastException if any other kind of layout is passed in.
        IBF_QuestionLayoutTabbedTable mQuestionLayout = 
            (IBF_QuestionLayoutTabbedTable)aQuestionLayout;
        IBF_QuestionForm mQuestionForm = mQuestionLayout.getQuestionForm();
        
        //--- Set a border around the entire Panel ---//
        mQuestionForm.setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
        
        //--- Create the Panels needed for this question ---//
        IBF_Panel mScreenTitlePanel;
        
        // When data import is on, the layout's screen title is wrapped in a panel with the import
        // button on its right. Otherwise the layout's title panel is added unchanged.
        if (mQuestionLayout.getDataImportStatus()) {
            mScreenTitlePanel = new ScreenTitleImportPanel(mQuestionLayout);
        } else {
            mScreenTitlePanel = mQuestionLayout.getScreenTitle();
        }
        
        TablePanel mTablePanel = new TablePanel(mQuestionLayout);
        DetailPanel mDetailPanel = new DetailPanel(mQuestionLayout);
        
        // The tabbed pane belongs to the layout. Tabs are added in order, so "List" is the first
        // tab and "Details" the second.
        IBF_TabbedPane mTabbedPane = mQuestionLayout.getTabbedPane();
        mTabbedPane.add("List", mTablePanel);
        mTabbedPane.add("Details", mDetailPanel);
        
        ButtonPanel mButtonPanel = new ButtonPanel(mQuestionLayout);
        
       //--- Layout the Question Panel ---//
        GridBagConstraints mConstraints = new GridBagConstraints();
        // With gridx fixed at 0 and gridy RELATIVE, each add goes into the next row. The order of
        // the add calls below is therefore the vertical order: title, buttons, tabs, then footer.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridx = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        // With weighty 0, the title and button rows keep their preferred height. Only the tabbed
        // pane later gets weighty 1, so it takes all extra vertical space.
        mConstraints.weighty = 0;
        
        //--- Add Screen Title Panel ---//
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestionForm.add(mScreenTitlePanel, mConstraints);

        //--- Add the Button Panel ---//
        mConstraints.insets = new Insets(-1, 0, 0, 0);
        // The top inset of -1 set just above pulls the button panel up one pixel, so its top edge
        // overlaps the bottom edge of the title panel.
        mQuestionForm.add(mButtonPanel, mConstraints);
        
        //--- Add Tabbed Panel ---//
        mConstraints.fill = GridBagConstraints.BOTH;
        // Fill BOTH with weighty 1 lets the tabbed pane grow in both directions as the form is
        // resized. The 5-pixel top inset separates it from the buttons.
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(5, 0, 0, 0);
        mQuestionForm.add(mTabbedPane, mConstraints);
        
        //--- Conditionally, add footer panel ---//
        if (mQuestionForm.getShowFooter() && 
                mQuestionForm.getFooterText().length() > 0) {
            // Fill and weight are reset from the tabbed pane's values so the footer keeps its
            // preferred height. The footer is added only when it is enabled and its text is
            // non-empty.
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weighty = 0;
            mConstraints.insets = new Insets(5, 0, 0, 0);
            IBF_QuestionFooter mFooterPanel = 
                new IBF_QuestionFooter(mQuestionForm.getFooterText());
            mQuestionForm.add(mFooterPanel, mConstraints);
        }
    }
    
    /**
     * A single row holding the layout's New, Delete, DeleteAll, Previous and Next buttons, each
     * set to a width of 90.
     */
    private class ButtonPanel extends IBF_Panel {
        public ButtonPanel(IBF_QuestionLayoutTabbedTable aQuestionLayout) {
            // New
            IBF_Button mNewButton = aQuestionLayout.getNewButton();
            IBF_UtilGUI.setComponentWidth(mNewButton, 90);
            
            // Delete
            IBF_Button mDeleteButton = aQuestionLayout.getDeleteButton();
            IBF_UtilGUI.setComponentWidth(mDeleteButton, 90);
            
            // DeleteAll
            IBF_Button mDeleteAllButton = aQuestionLayout.getDeleteAllButton();
            IBF_UtilGUI.setComponentWidth(mDeleteAllButton, 90);
            
            // Previous
            IBF_Button mPrevItemButton = aQuestionLayout.getPrevItemButton();
            IBF_UtilGUI.setComponentWidth(mPrevItemButton, 90);
            
            // Next
            IBF_Button mNextItemButton = aQuestionLayout.getNextItemButton();
            IBF_UtilGUI.setComponentWidth(mNextItemButton, 90);
            
            setBorder(BorderFactory.createCompoundBorder(IBF_UtilGUI.getQuestionBorder(),
                    IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
            
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            // With gridx RELATIVE, each button goes to the right of the previous one. Every button
            // has weightx 1, so any extra width is shared evenly among the five.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mNewButton, mConstraints);
            
            // A 1-pixel gap is left between adjacent buttons. DeleteAll is added with this same
            // inset because the constraints are reused unchanged.
            mConstraints.insets = new Insets(0,1,0,0);
            add(mDeleteButton, mConstraints);
            
            add(mDeleteAllButton, mConstraints);
            
            // Previous gets buttonSpacing as its left inset. For example, if buttonSpacing is 10,
            // Previous starts 10 pixels after DeleteAll, while every other pair of neighbours is 1
            // pixel apart.
            mConstraints.insets = new Insets(0,buttonSpacing,0,0);
            add(mPrevItemButton, mConstraints);
            
            mConstraints.insets = new Insets(0,1,0,0);
            add(mNextItemButton, mConstraints);
        }
    }
    
    /**
     * Two rows of labels inside a raised bevel border, with captions in column 0 and values in
     * column 1. The value texts are fixed strings, and nothing here reads them from the layout.
     */
    private class HeaderPanel extends IBF_Panel {
        public HeaderPanel() {
            setLayout(new BorderLayout());
            
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            
            CompoundBorder mBorder = 
                IBF_UtilGUI.IBF_CompoundBevelPanelBorder(BevelBorder.RAISED,
                        null, mGUIProperties.getInsets("view_text"));
            setBorder(mBorder);
            
            JPanel mMainPanel = new IBF_Panel();
            mMainPanel.setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridy = 0;
            mConstraints.gridx = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            // The 5-pixel right inset separates each caption from its value. It stays in force for
            // the value labels too, since the insets are never reset.
            mConstraints.insets = new Insets(0, 0, 0, 5);
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.NONE;
            mConstraints.weightx = 0;
            mConstraints.weighty = 0;
            
            IBF_Label captionName = new IBF_Label("Parent Reference Name: ");
            captionName.setFont(mGUIProperties.getFont("header_text"));
            mMainPanel.add(captionName, mConstraints);
            
            mConstraints.gridy = 1;
            IBF_Label captionSubName = new IBF_Label("Parent Sub-Reference Name: ");
            captionSubName.setFont(mGUIProperties.getFont("header_text"));
            mMainPanel.add(captionSubName, mConstraints);
            
            // The value labels move to column 1 with weightx 1 and horizontal fill. The captions
            // keep their natural width, and the values take the rest of the row.
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.gridx = 1;
            mConstraints.gridy = 0;
            IBF_Label valueName = new IBF_Label("Sample Name");
            valueName.setFont(mGUIProperties.getFont("general_text"));
            mMainPanel.add(valueName, mConstraints);
            
            mConstraints.gridy = 1;
            IBF_Label valueSubName = new IBF_Label("Sample Sub-Name");
            valueSubName.setFont(mGUIProperties.getFont("general_text"));
            mMainPanel.add(valueSubName, mConstraints);
            
            add(mMainPanel, BorderLayout.CENTER);
        }
    }
    
    /**
     * Stacks the table title, the layout's scroll pane holding the table, and a bordered status
     * label strip. This panel becomes the "List" tab.
     */
    private class TablePanel extends IBF_Panel {
        public TablePanel(IBF_QuestionLayoutTabbedTable aQuestionLayout) {
            //--- Get necessary fields from the aQuestionLayout ---//
            IBF_QuestionHeader mTableTitlePanel = aQuestionLayout.getTableTitle();
            IBF_ScrollPane mTableScrollPane = aQuestionLayout.getTableScrollPane();
            IBF_Table mTable = aQuestionLayout.getTable();
            IBF_Label mStatusLabel = aQuestionLayout.getStatusLabel();
            
            //--- Create the status panel ---//
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(IBF_UtilGUI.getQuestionBorder());
            // The status label is added to a plain panel so that the question border surrounds the
            // label rather than sitting on the label itself.
            mStatusPanel.add(mStatusLabel);
            
            //--- Set the alternating color scheme of the table ---//
            mTable.setOddRowColors(Color.black, tableStriping);
            
            //--- Set the Table for the Scroll Pane ---//
            mTableScrollPane.setBorder(IBF_UtilGUI.getQuestionBorder());
            // The table becomes the view of the layout's own scroll pane. That scroll pane, not
            // the bare table, is then added below.
            mTableScrollPane.setViewportView(mTable);
            
            //--- Layout the table panel ---//
            setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
            setLayout(new GridBagLayout());
            
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            
            //--- Add Table Title ---//
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mTableTitlePanel, mConstraints);
            
            //--- Add ScrollPane ---//
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1;
            // Fill BOTH with weighty 1 gives the scroll pane all extra height. The -1 top inset
            // overlaps its border with the bottom of the table title.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(mTableScrollPane, mConstraints);
            
            //--- Add Status Panel ---//
            mConstraints.weighty = 0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            // The insets are not reset, so the status panel also keeps the -1 top inset and
            // overlaps the scroll pane's bottom edge by one pixel. Weighty 0 keeps it at its
            // preferred height.
            add(mStatusPanel, mConstraints);
        }
    }
    
    /**
     * Puts the details title above the question form's own scroll pane and gives that scroll pane
     * the question border. This panel becomes the "Details" tab.
     */
    private class DetailPanel extends IBF_Panel {
        public DetailPanel(IBF_QuestionLayoutTabbedTable aQuestionLayout) {
            setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
            
            //--- Get the necessary fields from the aQuestionLayout ---//
            IBF_QuestionHeader mDetailsTitlePanel = aQuestionLayout.getDetailsTitle();
            IBF_QuestionForm mQuestionForm = aQuestionLayout.getQuestionForm();
            
            //--- Set border around the scroll pane ---//
            IBF_ScrollPane mScrollPane = mQuestionForm.getScrollPane();
            mScrollPane.setBorder(IBF_UtilGUI.getQuestionBorder());
            
            //--- Layout the Details Panel ---//
            setLayout(new GridBagLayout());
            
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            
            //--- Add Details Title Panel ---//
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mDetailsTitlePanel, mConstraints);
            
            //--- Add Scrollpane ---//
            mConstraints.fill = GridBagConstraints.BOTH;
            // Weighty 1 gives all extra height to the scroll pane. The title row keeps the default
            // weighty of 0, and the -1 top inset joins the two borders.
            mConstraints.weighty = 1;
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(mScrollPane, mConstraints);
        }
    }
    
    /**
     * One row with the layout's screen title in column 0 and the import button panel in column 1.
     * It is used only when data import is on.
     */
    public class ScreenTitleImportPanel extends IBF_Panel {
        public ScreenTitleImportPanel(IBF_QuestionLayoutTabbedTable aQuestionLayout) {
            ImportButtonPanel mImportButtonPanel = 
                new ImportButtonPanel(aQuestionLayout);
            
           //--- Layout the Question Panel ---//
            setLayout(new GridBagLayout());
            
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            // The title has weightx 1 and fill BOTH, so it takes all spare width and stretches to
            // the row's height.
            add(aQuestionLayout.getScreenTitle(), mConstraints);
            
            //--- Add the import button panel ---//
            mConstraints.gridx = 1;
            // The import panel gets weightx 0 and fill NONE, so it keeps its preferred size. The
            // -1 left inset overlaps its border with the right edge of the title.
            mConstraints.weightx = 0;
            mConstraints.fill = GridBagConstraints.NONE;
            mConstraints.insets = new Insets(0, -1, 0, 0);
            add(mImportButtonPanel, mConstraints);
        }
    }
    
    /**
     * Puts the layout's import button inside a question border with 2-pixel margins, pinned to the
     * top of its area.
     */
    public class ImportButtonPanel extends IBF_Panel {
        public ImportButtonPanel(IBF_QuestionLayoutTabbedTable aQuestionLayout) {
            setBorder(BorderFactory.createCompoundBorder(
                    IBF_UtilGUI.getQuestionBorder(),
                            IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
            IBF_Button mImportButton = aQuestionLayout.getImportButton();
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.NONE;
            // With anchor NORTH and zero weights, the button stays at its preferred size at the
            // top center of its cell.
            mConstraints.anchor = GridBagConstraints.NORTH;
            mConstraints.weightx = 0;
            mConstraints.weighty = 0;
            add(mImportButton, mConstraints);
            
            //--- Fill the remaining space below the button ---//
            mConstraints.gridx = 0;
            mConstraints.gridy = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            mConstraints.gridwidth = 2;
            mConstraints.insets = new Insets(0,0,0,0);
            // A fill panel in row 1 with weights of 1 takes up any extra space, so the import
            // button stays at the top instead of being centered vertically.
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }
}
