/*
 * Lets the user pick questions, outline nodes, tabs, templates, action groups, external processes
 * and citations from seven tabbed select panels and gathers the picks in a table of selected
 * objects. On Back or Close, each pick becomes a new rule action item appended to the action list
 * given to the constructor. The constructor must run first: it builds the tabbed pane, whose inner
 * constructor creates every select panel and reads the rule manager's outline code. showAppDialog
 * then creates the selected list and the table, buttons and label that read it, so the select,
 * remove and status methods work only after it. listSelectedObjects is the one store shared by the
 * table model, the add and remove handlers and the save step.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionGroupItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleActionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectActionGroup;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectBase;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectCitation;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectNode;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectProcess;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectQuestion;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectTab;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectTemplate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatCitation;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  Dialog used to obtain list of objects (i.e., questions, outline nodes, tabs, templates,
 *  etc.) that will be processed by an individual action.
 *
 */
public class IBF_DialogBRuleActionObjectsAdd extends IBF_DialogBRuleBase {

   //============================================================================================ 
   //-- FIELDS
   //============================================================================================

   //-- CONSTANTS
   //---------------------------------------------------------------------------------------------
   /** Dialog mode for rule manager action assignments */
   public static final int DIALOG_MODE_RULE = 0;
   /** Dialog mode for action group item assignments */
   public static final int DIALOG_MODE_ACTION_GROUP = 1;

   //-- Private Constants --//
   private static final String DIALOG_TITLE = "Business Rule Add Action Objects Dialog";
   /**
    * Header text used when dialogMode equals DIALOG_MODE_RULE; HEADER_TITLE_GROUP is used for any
    * other mode value, not only DIALOG_MODE_ACTION_GROUP.
    */
   private static final String HEADER_TITLE_RULE =
         "Business Rule Manager - Rule Builder - Manage Actions - Add Objects";
   private static final String HEADER_TITLE_GROUP =
         "Business Rule Manager - Action Group - Manage Actions - Add Objects";
   /**
    * Caption of the selected-objects list header, which also carries the hint built by
    * getSelectedListHint.
    */
   private static final String HEADER_SELECT = "List of Currently Selected Objects";
   //-- Dialog Action Constants
   private static final String ACTION_OBJECTSELECT = "ActionObjectSelect";
   /**
    * Action IDs for adding and removing objects. The down and up header buttons, the select
    * panels' listener and the table key listener all send them, and processAppDialogAction
    * dispatches on them case-insensitively.
    */
   private static final String ACTION_OBJECTREMOVE = "ActionObjectRemove";
   //-- Other Constants
   private static final String TOOLTIP_OBJECTSELECT = "Add Selected Object(s)";
   /**
    * Tooltips for the two icon-only header buttons, which have no label text of their own.
    */
   private static final String TOOLTIP_OBJECTREMOVE = "Remove Selected Object(s)";
   //-- Panel Constants
   private static final String TAB_QUESTION = "Questions";
   /**
    * Tab titles. Tabs are added in the order questions, nodes, tabs, templates, action groups,
    * external processes, citations, so that order fixes their tab indices.
    */
   private static final String TAB_NODE = "Nodes";
   private static final String TAB_TAB = "Tabs";
   private static final String TAB_TEMPLATE = "Templates";
   private static final String TAB_ACTIONGROUP = "Action Groups";
   private static final String TAB_EXTPROC = "External Processes";
   private static final String TAB_CITATION = "Citations";
   /**
    * Text width passed to IBF_UtilGUI.setComponentTextWidth for the main panel in showAppDialog.
    */
   private static final int PANEL_WIDTH = 80;
   /**
    * Number of table rows (3) the selected-objects scroll pane is sized to show before it scrolls.
    */
   private static final int SELECTED_ROW_COUNT = 3;
   /**
    * Width given to the select and remove buttons through IBF_UtilGUI.setComponentWidth.
    */
   private static final int BUTTON_WIDTH = 80;


   //-- Private Resources --//
   private DialogTabbedPane tabbedPane;
   /**
    * Select panels assigned by the DialogTabbedPane constructor, so they are set once the dialog's
    * constructor has built tabbedPane.
    */
   private IBF_PanelBRuleSelectQuestion tabQuestionPanel;
   private IBF_PanelBRuleSelectNode tabNodePanel;
   private IBF_PanelBRuleSelectTab tabTabPanel;
   private IBF_PanelBRuleSelectTemplate tabTemplatePanel;
   private IBF_PanelBRuleSelectActionGroup tabActionGroupPanel;
   private IBF_PanelBRuleSelectProcess tabExtProcPanel;
   private IBF_PanelBRuleSelectCitation tabCitationPanel;
   private SelectedListPanel panelSelectedList;
   /**
    * Selected-objects table and its model, created in the SelectedListPanel constructor during
    * showAppDialog. The model reads listSelectedObjects directly and keeps no rows of its own.
    */
   private IBF_Table tableSelectedList;
   private SelectedListTableModel tableModelSelectedList;
   /**
    * Status label whose text updateSelectedCountStatus rewrites after every add or remove.
    */
   private IBF_Label labelSelectedStatus;
   /**
    * Scroll pane around the table; sizeColumns reads its width and its vertical scroll bar width
    * to size the last column.
    */
   private IBF_ScrollPane scrollPaneSelected;
   /**
    * Buttons created by SelectedListHeaderPanel; setStatusOfSelectedListComponents toggles
    * buttonRemove and leaves buttonSelect as built.
    */
   private IBF_Button buttonSelect;
   private IBF_Button buttonRemove;
   /**
    * List of SelectedObjectItem entries in table row order, so table row i is list element i. It
    * is null until showAppDialog creates it, which getObjectSelected allows for.
    */
   private ArrayList listSelectedObjects;
   /**
    * Singleton managers: ruleManager supplies the outline code and action group lookups, and
    * extProcManager supplies external process lookups for SelectedObjectItem.
    */
   private IBF_RuleManager ruleManager;
   private IBF_ExtProcManager extProcManager;
   /**
    * Caller's action list. On Back or Close, one new item per selected row is appended to it;
    * nothing is removed from it here.
    */
   private IBF_RuleActionList actionList;
   /**
    * Chooses the header text and whether the second sub-header panel is shown.
    */
   private int dialogMode;
   /**
    * Sub-header values shown after packing: the first in every mode, the second only in rule mode.
    */
   private String subHeaderName1;
   private String subHeaderName2;
   /**
    * Template list taken from the template tab the first time a template is added;
    * SelectedObjectItem looks template codes up in it.
    */
   private IBF_TemplateList templateList;
   /**
    * One validator shared by every citation item. Each item validates its ID and then reads the
    * short description left in this instance by that call.
    */
   private IBF_ValidFormatCitation citationValidator;

   //--------------------------------------------------------------------------------------------
   //-- END FIELDS


   

   //============================================================================================ 
   //-- CONSTRUCTOR
   //============================================================================================

   /**
    * Creates new dialog for adding objects to the business rule action list.
    *
    * @param aAppFrame Reference to main application frame.
    * @param aDialogMode Dialog mode associated with the current dialog.
    * @param aActionList List of actions
    * @param aSubHeaderName1 Subheader item 1
    * @param aSubHeaderName2 Subheader item 2
    */
   public IBF_DialogBRuleActionObjectsAdd(IBF_Main aAppFrame, int aDialogMode, 
         IBF_RuleActionList aActionList, String aSubHeaderName1, String aSubHeaderName2) {
      // Base dialog setup with the fixed title; the remaining fields are set only after it
      // returns.
      super(aAppFrame, DIALOG_TITLE);

      // Stored for use in showAppDialog and the save step; the constructor itself does not read
      // them.
      dialogMode = aDialogMode;
      actionList = aActionList;
      subHeaderName1 = aSubHeaderName1;
      subHeaderName2 = aSubHeaderName2;

      //-- Construct Dialog Resources --//
      ruleManager = IBF_RuleManager.getInstance();
      // External process manager singleton, used only when a SelectedObjectItem describes an
      // external process.
      extProcManager = IBF_ExtProcManager.getInstance();
      citationValidator = new IBF_ValidFormatCitation();
      // Template list starts empty and is filled lazily by doSelectObjects on the first template
      // pick.
      templateList = null;
      // Must come after ruleManager is assigned, because the tabbed pane's constructor builds
      // every select panel, seeds the question and node panels with ruleManager.getOutlineCode(),
      // and fills the tab panel fields used later.
      tabbedPane = new DialogTabbedPane();
      
      // The cancel action is given the Back action ID. processAppDialogAction handles that ID by
      // saving the selections and hiding the dialog, unless the base processor claims it first.
      setCancelAction("ActionBRBACK");
   }

   //--------------------------------------------------------------------------------------------
   //-- END CONSTRUCTOR



   //============================================================================================ 
   //-- GUI POPULATION METHODS
   //============================================================================================

   /** 
    * Show and populate the dialog.
    */
   @Override
   public void showAppDialog() {

      //-- Build and Add Dialog Panels --//
      IBF_DialogBRuleBase.TitleSubPanel mTitleSubPanel1;
      // The second sub-panel is built only in rule mode and stays null otherwise. The null check
      // before adding it and the mode test before setting its text both rely on that.
      IBF_DialogBRuleBase.TitleSubPanel mTitleSubPanel2 = null;
      IBF_DialogBRuleBase.TitlePanel mTitlePanel;
      // Rule mode shows a header plus name and expression sub-panels; any other mode shows the
      // group header and one name sub-panel.
      if (dialogMode == DIALOG_MODE_RULE) {
         mTitlePanel = new IBF_DialogBRuleBase.TitlePanel(HEADER_TITLE_RULE);
         mTitleSubPanel1 = new IBF_DialogBRuleBase.TitleSubPanel("Business Rule Name", "");
         mTitleSubPanel2 = new IBF_DialogBRuleBase.TitleSubPanel("Expression", "");
      }
      else {
         mTitlePanel = new IBF_DialogBRuleBase.TitlePanel(HEADER_TITLE_GROUP);
         mTitleSubPanel1 = new IBF_DialogBRuleBase.TitleSubPanel("Action Group Name", "");
      }
      // Created before MainPanel because the table model built inside it reads listSelectedObjects
      // for its row count. Each call of showAppDialog therefore starts from an empty list.
      listSelectedObjects = new ArrayList();
      MainPanel mMainPanel = new MainPanel();
      // Sets the main panel's width from the PANEL_WIDTH text width before it is added and packed.
      IBF_UtilGUI.setComponentTextWidth(mMainPanel, PANEL_WIDTH);

      //-- Add Components to Dialog Content Pane --//
      Container mContentPane = getContentPane();
      // The content pane stacks rows in one column: title, sub-panels, main panel, then button
      // panel. A gridy of RELATIVE puts each add on the next row down.
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      mContentPane.add(mTitlePanel, mConstraints);
      // A negative top inset of two pixels pulls each sub-panel up onto the edge of the row above;
      // it stays in force for the second sub-panel and the main panel too.
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      mContentPane.add(mTitleSubPanel1, mConstraints);
      if (mTitleSubPanel2 != null) {
        mContentPane.add(mTitleSubPanel2, mConstraints);
      }
      // Only the main panel gets vertical weight, so it absorbs all extra height when the dialog
      // grows, while the title rows and button panel keep their preferred height.
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      mContentPane.add(mMainPanel, mConstraints);
      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0, 10, 0, 10);
      // The button panel is filled before it is added, so its preferred and minimum heights are
      // set when pack runs.
      buildStartupButtonPanel();
      mContentPane.add(getButtonPanel(), mConstraints);

      //-- Set Dialog Properties --//
      addComponentListener(new DialogListener());
      // Puts the table, the remove button and the count label into their empty state ("0 Objects
      // selected.") before the dialog is sized.
      setStatusOfSelectedListComponents();
      // pack sizes the dialog to its preferred size, and that size becomes the minimum, so the
      // user can enlarge the dialog but not shrink it below the packed size.
      pack();
      setMinimumDialogSize(getSize());
      setResizable(true);
      IBF_UtilGUI.centerContainerToScreen(this);
      //-- Update subheader text --//
      if (dialogMode == DIALOG_MODE_RULE) {
        // Sub-header text is set only after packing and centering, so the packed and minimum sizes
        // are computed with the empty values given at creation. This mode test matches the one
        // that created mTitleSubPanel2, so that panel is non-null here.
        mTitleSubPanel1.setText(subHeaderName1);
        mTitleSubPanel2.setText(subHeaderName2);
      }
      else {
        mTitleSubPanel1.setText(subHeaderName1);
      }      
      setVisible(true);
   }

   /**
    * Returns whether objects were selected or not.
    *
    * @return  True if at least one object was selected and False otherwise.
    */
   public boolean getObjectSelected() {
     // False before showAppDialog has created the list and while it is empty. It reflects the rows
     // still in the table, including after they have been saved to the action list.
     return ((listSelectedObjects != null) && (listSelectedObjects.size() > 0));      
   }

   //--------------------------------------------------------------------------------------------
   //-- END GUI POPULATION METHODS




   //============================================================================================ 
   //-- PRIVATE GUI METHODS
   //============================================================================================

   /**
    * Builds the button panel and adds to the bottom of the dialog. The button panel
    * includes a back button.
    */
   protected void buildStartupButtonPanel() {
      // Fills the shared button panel from the base dialog with a right-aligned Back button.
      IBF_Panel mButtonPanel = getButtonPanel();
      guiProperties.getInt("button_spacing");
      // Panel height comes from the GUI properties, not from the Back button's size.
      int mButtonPanelHeight = guiProperties.getInt("button_panel_height");

      // Glue before the Back button pushes it to the right end of the panel, and the 1-pixel strut
      // keeps a small gap after it.
      mButtonPanel.add(Box.createGlue());
      addBackButton();
      mButtonPanel.add(Box.createHorizontalStrut(1));
      // A preferred width of 0 leaves the width to the content pane's horizontal fill; only the
      // height is fixed, and it is also made the minimum.
      mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
      mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
   }

   //--------------------------------------------------------------------------------------------
   //-- END PRIVATE GUI METHODS




   //============================================================================================ 
   //-- ACTION METHODS
   //============================================================================================

   /**
    * Processes all the actions (clicks on buttons, menu items etc.) that originate from this
    * dialog box.
    *
    * @param aActionID Associated action ID that describes the action.
    * @param aEvent Associated event that contains information about the action.
    */
   @Override
   public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

      //-- Attempt to Use the Common Dialog Event Processor --//
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      //-- Process the Associated Action --//
      if (!mActionFound) {
         // Reached only when the base processor did not claim the ID. The select and remove IDs
         // come from the header buttons, the select panels' listener and the table key listener.
         if (aActionID.equalsIgnoreCase(ACTION_OBJECTSELECT)) {
            doSelectObjects();
         }
         else if (aActionID.equalsIgnoreCase(ACTION_OBJECTREMOVE)) {
            // Remove acts only on the table's selected row and does nothing when no row is
            // selected.
            doRemoveObject();
         }
         else if (aActionID.equalsIgnoreCase("ActionBRBACK") ||
                  aActionID.equalsIgnoreCase("ActionClose")) {

           //-- Save Object Action Items Before Closing Dialog --//
           doSaveObjectActionItems();
           
           //-- Set Final Information-- //
           ruleManager.setOutlineCode(tabQuestionPanel.getOutlineCode());
           
           //-- Hide Dialog --//
           setVisible(false);
           // Back, Close and the cancel action end here. Selections are saved to the action list
           // first, then the question panel's outline code is written to the rule manager, where a
           // later instance of this dialog reads it, then the dialog hides. This branch marks the
           // action as handled.
           mActionFound = true;
         }
      }
      // True when the base processor or the Back/Close branch handled the ID.
      return mActionFound;
   }

   /**
    * Processes select objects by adding current selections to the
    * object table.
    */
   private void doSelectObjects() {
     
     //-- Get Selected Objects List --//
     IBF_PanelBRuleSelectBase mCurrentPanel = getCurrentSelectPanel();
     // Codes currently picked in the active tab's panel. A null or empty result adds nothing and
     // leaves the table and its selection unchanged.
     ArrayList mResultList = mCurrentPanel.getSelectedCodes();
     
     //-- Save to Corresponding Selected List --//
     if ((mResultList != null) && (mResultList.size() > 0)) {

       //-- Add Results to Selected List --//
       int mObjectType = mCurrentPanel.getSelectedType();
       // Each code becomes one new row, appended in the panel's order. No duplicate check is made,
       // so picking the same object twice gives two rows, as the selected-list hint allows.
       for (int i = 0; i < mResultList.size(); i++) {
         String mObjectCode = (String) mResultList.get(i);
           mObjectType = mCurrentPanel.getSelectedType();
           //-- Load the template list on first use --//
           if ((mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) &&
                (templateList == null)) {
             // The template list must be in place before the SelectedObjectItem below is built,
             // because its constructor looks template codes up in it.
             templateList = tabTemplatePanel.getTemplateList();
           }
           // The item constructor resolves the display name, text and type name immediately, so
           // the lookup for the code must succeed at this point.
           listSelectedObjects.add(new SelectedObjectItem(
                 mCurrentPanel.getSelectedType(),
                 mObjectCode));
        }

        //-- Update Table Display --//
        int mNewRowPosition = listSelectedObjects.size() - 1;
        // The whole table is refreshed, then the last appended row is selected. For example, with
        // 2 rows present and 3 codes added, the list size becomes 5 and row 4 is selected.
        tableModelSelectedList.fireTableDataChanged();
        tableSelectedList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
        //-- Scroll to the Selected Row --//
        Rectangle rect = tableSelectedList.getCellRect(mNewRowPosition, 0, true);
        // Scrolls so the newly selected last row is visible even when the table is taller than the
        // three-row viewport.
        tableSelectedList.scrollRectToVisible(rect);

        //-- Update Selected List and Status --//
        setStatusOfSelectedListComponents();
     }
   }


   /**
    * Removes the current object selection from the object table.
    */
   private void doRemoveObject() {
     //-- Nothing to Remove Without a Selected Row --//
     if (tableSelectedList.getSelectedRow() < 0) {
       // With no selected row (getSelectedRow returns -1) there is nothing to remove; this also
       // covers Delete pressed on an empty table.
       return;
     }

     //-- Get Selected Object --//
     SelectedObjectItem mSelectedObjectItem =
           (SelectedObjectItem) listSelectedObjects.get(tableSelectedList.getSelectedRow());

     //-- Remove Selection from Object Table --//
     int mDeletedRowPosition = tableSelectedList.getSelectedRow();
     // Only the lowest selected row is removed, even when several rows are highlighted. Selection
     // then moves to the row that slides into its place, or up one if the last row went. With 5
     // rows, removing row 4 selects row 3, and removing row 2 selects the former row 3, now at
     // index 2.
     int mNewRowPosition;
     if (mDeletedRowPosition == (listSelectedObjects.size() - 1)) {
       mNewRowPosition = mDeletedRowPosition - 1;
     }
     else {
       mNewRowPosition = mDeletedRowPosition;
     }
     // List removal and the row-deleted event use the same index, so the model and the view stay
     // aligned.
     listSelectedObjects.remove(mDeletedRowPosition);
     tableModelSelectedList.fireTableRowsDeleted(mDeletedRowPosition, mDeletedRowPosition);
     //-- Reposition and Scroll the Table --//
     if (listSelectedObjects.size() > 0) {
       // Skipped when the list is now empty, where the computed position would be -1.
       tableSelectedList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
       //-- Scroll to the Selected Row --//
       Rectangle rect = tableSelectedList.getCellRect(mNewRowPosition, 0, true);
       // Keeps the newly selected row visible after the deletion shifts the rows below it up.
       tableSelectedList.scrollRectToVisible(rect);
     }

     //-- Update List and Status --//
     setStatusOfSelectedListComponents();
   }

   /**
    * Saves all selected objects to the action item list.
    */
   private void doSaveObjectActionItems() {

     //-- Create New Action Items for Each Selected Object --//
     if ((listSelectedObjects != null) && (listSelectedObjects.size() > 0)) {
       // Appends one action item per table row to the caller's action list, in row order; a null
       // or empty list adds nothing.
       for (int i = 0; i < listSelectedObjects.size(); i++) {
         SelectedObjectItem mSelectedObjectItem =
               (SelectedObjectItem) listSelectedObjects.get(i);
         // Each item takes the object's type and code; the remaining arguments are fixed values,
         // with the item marked selected.
         IBF_RuleActionItem mActionItem = new IBF_RuleActionItem(
               mSelectedObjectItem.getObjectType(),
               mSelectedObjectItem.getObjectCode(),
               0,
               true,    //-- Default to Selected --//
               "N");
         // Designer text is built before the item is added, so it is already present when the item
         // enters the action list.
         mActionItem.buildDesignerText();
         actionList.addActionItem(mActionItem);
       }
     }     
   }

   /**
    * Returns the currently selected select panel that is associated with
    * the current active tab.
    *
    * @return  Reference to current select panel.
    */
   private IBF_PanelBRuleSelectBase getCurrentSelectPanel() {
      // Returns null when no tab is selected or when the selected component is not a select panel.
      Component mTabComponent = tabbedPane.getSelectedComponent();
      if ((mTabComponent != null) && (mTabComponent instanceof IBF_PanelBRuleSelectBase)) {
         return (IBF_PanelBRuleSelectBase) mTabComponent;
      }
      else {
         return null;
      }
   }

   /**
    * Updates and sets the state of the selected list based on whether
    * any items are selected.
    */
   private void setStatusOfSelectedListComponents() {
     //-- Update Select List and Buttons --//
     boolean mItemsExists = (tableModelSelectedList.getRowCount() > 0);
     // The table and the remove button are enabled only when at least one row exists; the select
     // button is not changed here.
     tableSelectedList.setEnabled(mItemsExists);
     buttonRemove.setEnabled(mItemsExists);
     //-- Update Selected Status --//
     updateSelectedCountStatus();
   }

   /**
    * Updates the selected count status bar.
    */
   private void updateSelectedCountStatus() {
     // The row count comes from the model, so it always equals the list size.
     int mItemCount = tableModelSelectedList.getRowCount();
     String mCountText = " Object";
     // The plural s is dropped only for exactly one row: 0 gives "0 Objects selected.", 1 gives "1
     // Object selected.", and 3 gives "3 Objects selected.".
     if (mItemCount != 1) {
       mCountText += "s";
     }
     mCountText = mItemCount + mCountText + " selected.";
     labelSelectedStatus.setText(mCountText);
   }     

   //-- HINTS --//
   //-- Tab Questions --//
   private String getQuestionOutlineListHint() {

      // Hint for the question tab's outline list, handed to the question panel in
      // DialogTabbedPane. Like every hint below, it is HTML built by concatenation, starting with
      // the shared style text from IBF_UtilHTML and ending by closing the body and document.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, and citations) to be included within " +
              "the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides an outline list. The outline " +
              "list contains all the outline nodes currently available within the outline " +
              "structures of the loaded templates. Selecting an outline node will refresh " +
              "the question list below with all the available questions.</p><br>";

      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   /**
    * Hint for the question tab's question list: it explains that the list follows the outline node
    * chosen above and describes mouse, Enter-key, button and multi-row selection.
    */
   private String getQuestionListHint() {

      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides a question list. The question " +
              "list contains all the available questions, associated with the selected outline " +
              "node above. In addition, other text associated with the selected question " +
              "(e.g. the full question text) is provided within the text area below the list. " +
              "This additional text is provided to help clarify which question is currently " +
              "selected.</p>";
      mHTML = mHTML + "<p>A question can be selected from the question list using any of the " +
              "following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate question within " +
              "the question list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "question is selected within the question list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate question is selected within the " +
              "question list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple questions can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Once question(s) are selected, they will be added to the list of " +
              "currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Tab Nodes --//
   private String getOutlineListHint() {

      // Hint for the node tab's outline list, which is the only list on that tab.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides an outline list. The outline " +
              "list contains all the outline nodes currently available within the outline " +
              "structures of the loaded templates.</p>";
      mHTML = mHTML + "<p>An outline node can be selected from the outline list using any of the " +
              "following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate outline node " +
              "within the outline list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "outline node is selected within the outline list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate outline node is selected " +
              "within the outline list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple outline nodes can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Once outline node(s) are selected, they will be added to the list of " +
              "currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Tab Tabs --//
   private String getTabListHint() {

      // Hint for the tab list; the tab panel gets just this one hint.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides a tab list. The tab " +
              "list contains all the tabs currently available that contain outline structures of " +
              "the loaded templates.</p>";
      mHTML = mHTML + "<p>A tab can be selected from the tab list using any of the " +
              "following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate tab " +
              "within the tab list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "tab is selected within the tab list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate tab is selected " +
              "within the tab list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple tabs can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Once tab(s) are selected, they will be added to the list of " +
              "currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Tab Templates --//
   private String getTemplateListHint() {

      // Hint for the template list, which adds a note that the list can take a moment to load.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides a template list. The template " +
              "list contains all the templates currently available within the Designer template " +
              "folder.</p>";
      mHTML = mHTML + "<p>A template can be selected from the template list using any of the " +
              "following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate template " +
              "within the template list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "template is selected within the template list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate template is selected " +
              "within the template list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple templates can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      // This load-time note appears only in the template hint.
      mHTML = mHTML + "<p>Note: The template list may take a few moments to load as it " +
              "identifies the individual template files within the Designer template folder.</p>";
      mHTML = mHTML + "<p>Once template(s) are selected, they will be added to the list of " +
              "currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Tab Action Groups --//
   private String getActionGroupListHint() {

      // Hint for the action group list.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides an action group list. The action " +
              "group list contains all the action groups currently available within the rule " +
              "structure of the loaded templates.</p>";
      mHTML = mHTML + "<p>An action group can be selected from the action list using any of " +
              "the following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate action group " +
              "within the action group list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "action group is selected within the action group list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate action group is selected " +
              "within the action group list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple action group can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Once action group(s) are selected, they will be added to the list " +
              "of currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Tab External Processes --//
   private String getExtProcListHint() {

      // Hint for the external process list.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides an external process list. The " +
              "process list contains all the external processes currently available within the " +
              "process structure of the loaded templates.</p>";
      mHTML = mHTML + "<p>An external process can be selected from the process list using any of " +
              "the following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate process " +
              "within the process list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "process is selected within the process list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate process is selected " +
              "within the process list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple processes can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Once process(s) are selected, they will be added to the list " +
              "of currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Tab Citations --//
   private String getCitationListHint() {

      // Hint for the citation list.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, action groups, external processes, and citations) " +
              "to be included within the current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides a citation list. The citation " +
              "list contains all the citations currently available within the rule " +
              "structure of the loaded templates.</p>";
      mHTML = mHTML + "<p>A citation can be selected from the citation list using any of " +
              "the following methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate citation " +
              "within the citation list.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "citation is selected within the citation list.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the down arrow) while the appropriate citation is selected " +
              "within the citation list.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple citations can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Once citation(s) are selected, they will be added to the list " +
              "of currently selected objects.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //-- Selected List --//
   private String getSelectedListHint() {

      // Hint shown from the selected-list header panel. It covers adding, removing with Del or the
      // up button, and leaving with Back.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>Business Rule Manager - Rule Builder - Manage Actions - " +
              "Add Objects</h3>";
      mHTML = mHTML + "<p>This dialog allows for the selection of objects (i.e., questions, " +
              "outline nodes, tabs, templates, and action groups) to be included within the " +
              "current set of actions.</p>";
      mHTML = mHTML + "<p>This section of the dialog provides a selected objects list. The " +
              "selected objects list contains all the objects previously selected from within the " +
              "tabbed list interface above.</p>";
      mHTML = mHTML + "<p>Objects can be added to the selected list using any of the following " +
              "methods.</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>Mouse:</b> Double clicking on the appropriate item " +
              "within the displayed list above.</li>";
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
              "item is selected within the list above.</li>";
      mHTML = mHTML + "<li><b>Add Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the dowan arrow) while the appropriate item is selected " +
              "within the list above.</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p>Note: Multiple items can be selected at a time using the " +
              "familar 'Shift' and 'Ctrl' keys along with the options provided above.</p>";
      mHTML = mHTML + "<p>Objects can be removed from the selected list using any of the " +
              "following methods.</p>";
      mHTML = mHTML + "<ul>";
      // The Del key is handled by SelectedTableKeyListener, which sends the same remove action as
      // the up button.
      mHTML = mHTML + "<li><b>Keyboard:</b> Pressing the 'Del' key while the appropriate " +
              "item is selected within the selected list.</li>";
      mHTML = mHTML + "<li><b>Remove Selected Object(s) Button:</b> Activating the button " +
              "(denoted by the up arrow) while the appropriate item is selected " +
              "within the selected list.</li>";
      mHTML = mHTML + "</ul>";
      // Back leads to processAppDialogAction, which saves every row as an action item before
      // hiding.
      mHTML = mHTML + "<p>Activating the 'Back' button once all objects have been selected " +
              "will return to the Manage Actions screen with the newly selected objects added to " +
              "the action list for the current expression.</p>";
      // This note matches doSelectObjects, which appends every picked code without checking the
      // list for it.
      mHTML = mHTML + "<p>Note: The same object can be added to the selected list multiple " +
              "times if more then one action needs to be performed on the object.</p><br>";
      mHTML = mHTML + "</body></html>";

      return mHTML;
   }

   //--------------------------------------------------------------------------------------------
   //-- END ACTION METHODS




   //============================================================================================ 
   //-- INTERNAL CLASSES
   //============================================================================================
 
   /**
    * Panel containing main dialog interface
    */
   private class MainPanel
         extends IBF_Panel {

      /**
       * Creates a new instance of the MainPanel.
       */
      public MainPanel() {
         //-- Build Panel --//
         setBorder(BorderFactory.createEtchedBorder());

         // The selected-list panel is built here; its constructors assign the table, model, scroll
         // pane, label and buttons that the outer dialog's handlers use.
         SelectedListPanel mSelectedListPanel = new SelectedListPanel();

         //-- Add Components to Panel --//
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         // The tabbed pane takes all extra width and height; the selected-list panel below keeps
         // its own height and stretches only horizontally.
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.weightx = 1.0;
         mConstraints.weighty = 1.0;
         mConstraints.insets = new Insets(10, 10, 0, 10);
         // Adds the tabbed pane that the dialog's constructor already built; it is not recreated
         // per show.
         add(tabbedPane, mConstraints);
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weighty = 0.0;
         mConstraints.insets = new Insets(10, 10, 10, 10);
         add(mSelectedListPanel, mConstraints);
      }
   }

   /**
    * Tabbed pane for object selection.
    */
   private class DialogTabbedPane
      extends JTabbedPane {

      /**
       * Runs inside the dialog's constructor and fills the seven tab panel fields. Each panel gets
       * a 10-pixel empty border, its hint, its own SelectPanelActionListener and multi-select, and
       * the order of the addTab calls fixes the tab order.
       */
      public DialogTabbedPane() {
        //-- Build Question Selection Interface --//
        tabQuestionPanel = new IBF_PanelBRuleSelectQuestion();
        tabQuestionPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabQuestionPanel.setOutlineListHintText(getQuestionOutlineListHint());
        tabQuestionPanel.setQuestionListHintText(getQuestionListHint());
        tabQuestionPanel.addActionListener(new SelectPanelActionListener());
        // The question panel starts at the outline code stored in the rule manager;
        // processAppDialogAction writes this panel's code back on close.
        tabQuestionPanel.setOutlineCode(ruleManager.getOutlineCode());
        tabQuestionPanel.setStatusMultiSelect(true);
        tabQuestionPanel.setQuestionFilterMode(0);
        addTab(TAB_QUESTION, tabQuestionPanel);

        //-- Build Node Selection Interface --//
        tabNodePanel = new IBF_PanelBRuleSelectNode();
        tabNodePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabNodePanel.setOutlineListHintText(getOutlineListHint());
        tabNodePanel.addActionListener(new SelectPanelActionListener());
        // The node panel starts from the same stored outline code, but only the question panel's
        // code is read back on close.
        tabNodePanel.setOutlineCode(ruleManager.getOutlineCode());
        tabNodePanel.setStatusMultiSelect(true);
        addTab(TAB_NODE, tabNodePanel);

        //-- Build Tab Selection Interface --//
        tabTabPanel = new IBF_PanelBRuleSelectTab();
        tabTabPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The tab panel takes no outline code, only a hint, a listener and multi-select.
        tabTabPanel.setTabListHintText(getTabListHint());
        tabTabPanel.addActionListener(new SelectPanelActionListener());
        tabTabPanel.setStatusMultiSelect(true);
        addTab(TAB_TAB, tabTabPanel);
        
        //-- Build Template Selection Interface --//
        tabTemplatePanel = new IBF_PanelBRuleSelectTemplate();
        tabTemplatePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // This panel also supplies templateList to doSelectObjects on the first template pick.
        tabTemplatePanel.setTemplateListHintText(getTemplateListHint());
        tabTemplatePanel.addActionListener(new SelectPanelActionListener());
        tabTemplatePanel.setStatusMultiSelect(true);
        addTab(TAB_TEMPLATE, tabTemplatePanel);
        
        //-- Build Action Group Selection Interface --//
        tabActionGroupPanel = new IBF_PanelBRuleSelectActionGroup();
        tabActionGroupPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabActionGroupPanel.setActionGroupListHintText(getActionGroupListHint());
        tabActionGroupPanel.addActionListener(new SelectPanelActionListener());
        tabActionGroupPanel.setStatusMultiSelect(true);
        addTab(TAB_ACTIONGROUP, tabActionGroupPanel);
        
        //-- Build External Process Selection Interface --//
        tabExtProcPanel = new IBF_PanelBRuleSelectProcess();
        tabExtProcPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // External process panel, set up like the others with its own hint setter.
        tabExtProcPanel.setExtProcListHintText(getExtProcListHint());
        tabExtProcPanel.addActionListener(new SelectPanelActionListener());
        tabExtProcPanel.setStatusMultiSelect(true);
        addTab(TAB_EXTPROC, tabExtProcPanel);

         //-- Build Citation Selection Interface --//
        tabCitationPanel = new IBF_PanelBRuleSelectCitation();
        tabCitationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Citation panel; the codes it returns are described through the dialog's shared citation
        // validator.
        tabCitationPanel.setCitationListHintText(getCitationListHint());
        tabCitationPanel.addActionListener(new SelectPanelActionListener());
        tabCitationPanel.setStatusMultiSelect(true);
        addTab(TAB_CITATION, tabCitationPanel);
       
      }
   }

   /**
    * Panel containing a list of selected objects associated with
    * the current action item.
    */
   public class SelectedListPanel
       extends IBF_Panel {

     /**
      * scrollPaneSelected is assigned before sizeColumns runs, because sizeColumns reads its
      * width. Before layout that width is 0, so the last column gets a usable width only once
      * DialogListener calls sizeColumns again on resize.
      */
     public SelectedListPanel() {
       //-- Build Panel --//
       SelectedListHeaderPanel mSelectedListHeaderPanel = new SelectedListHeaderPanel();
       scrollPaneSelected = new IBF_ScrollPane();
       // The vertical bar is always shown, so its width always belongs in the sizeColumns
       // subtraction; horizontal scrolling is off, so the columns must fit the viewport.
       scrollPaneSelected.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
       scrollPaneSelected.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
       tableModelSelectedList = new SelectedListTableModel();
       tableSelectedList = new IBF_Table();
       tableSelectedList.setModel(tableModelSelectedList);
       tableModelSelectedList.sizeColumns(tableSelectedList);
       scrollPaneSelected.setViewportView(tableSelectedList);
       // Sets the scroll pane height to fit SELECTED_ROW_COUNT (3) rows, with the header included
       // as the true argument suggests.
       IBF_UtilGUI.setComponentHeight(scrollPaneSelected,
             tableSelectedList.getHeightForRows(true, SELECTED_ROW_COUNT));
       // Odd rows get black text on the striping colour from the GUI properties.
       tableSelectedList.setOddRowColors(Color.black,
             guiProperties.getColor("table_striping"));
       // Escape and Delete on the table route through processAppDialogAction, the same as Close
       // and the up button.
       tableSelectedList.addKeyListener(new SelectedTableKeyListener());
       //-- Build status panel --//
       IBF_Panel mStatusPanel = new IBF_Panel();
       mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
       // Placeholder text is replaced by updateSelectedCountStatus when showAppDialog sets the
       // initial status.
       labelSelectedStatus = new IBF_Label(" ");
       mStatusPanel.add(labelSelectedStatus);
       
       //-- Add Components to Panel --//
       setLayout(new GridBagLayout());
       GridBagConstraints mConstraints = new GridBagConstraints();
       mConstraints.gridx = 0;
       mConstraints.gridy = GridBagConstraints.RELATIVE;
       mConstraints.gridwidth = 1;
       mConstraints.gridheight = 1;
       mConstraints.anchor = GridBagConstraints.NORTHWEST;
       mConstraints.fill = GridBagConstraints.HORIZONTAL;
       mConstraints.weightx = 1.0;
       add(mSelectedListHeaderPanel, mConstraints);
       mConstraints.gridwidth = 1;
       // The scroll pane gets vertical weight inside this panel, though MainPanel gives the panel
       // as a whole no vertical weight.
       mConstraints.weighty = 1.0;
       mConstraints.anchor = GridBagConstraints.WEST;
       mConstraints.fill = GridBagConstraints.BOTH;
       // Negative top insets pull the scroll pane and status panel up two pixels onto the row
       // above.
       mConstraints.insets = new Insets(-2, 0, 0, 0);
       add(scrollPaneSelected, mConstraints);
       mConstraints.weighty = 0.0;
       mConstraints.insets = new Insets(-2, 0, 0, 0);
       mConstraints.fill = GridBagConstraints.HORIZONTAL;
       add(mStatusPanel, mConstraints);
     }
   }

   /**
    * Table data model for selected objects table.
    */
   private class SelectedListTableModel
       extends AbstractTableModel {

     //-- Private Data --//
     private String[] columnNames = {"ID/Name", "Object Type", "Object Text"};
     /**
      * Character widths for the first two columns, multiplied by the table's character width. The
      * third value is not read, because the last column takes the remaining width instead.
      */
     private int[] columnTextWidths = {18, 20, 50};

     //-- Table Model Methods --//
     @Override
     public int getRowCount() {
       // Reads the outer list directly, so listSelectedObjects must exist before the table asks
       // for rows.
       return listSelectedObjects.size();
     }

     /**
      * Three columns, so the column indexes used by getValueAt are 0, 1 and 2.
      */
     @Override
     public int getColumnCount() { return columnNames.length; }

     @Override
     public String getColumnName(int aColumnIndex) { return columnNames[aColumnIndex]; }

     /**
      * Fixed columns get widths times character width; the last gets what remains of the scroll
      * pane width after those columns, the scroll bar and one pixel per column. For example,
      * character width 7 gives 126 and 140 (266 combined), and a width of 800 with a 17-pixel bar
      * leaves 800 - 266 - 17 - 3 = 514.
      */
     public void sizeColumns(JTable aTable) {
       int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
       TableColumnModel mTableColumnModel = aTable.getColumnModel();
       int mCombinedColumnWidth = 0;
       for (int i = 0; i < getColumnCount(); i++) {
         TableColumn mColumn = mTableColumnModel.getColumn(i);
         int mColumnWidth;
         if (i == (getColumnCount() - 1)) {
           mColumnWidth = scrollPaneSelected.getWidth() - mCombinedColumnWidth -
                 scrollPaneSelected.getVerticalScrollBar().getWidth() - getColumnCount();
         }
         else {
           mColumnWidth = columnTextWidths[i] * mStdCharWidth;
           mCombinedColumnWidth += mColumnWidth;
         }
         mColumn.setPreferredWidth(mColumnWidth);
       }
     }

     /**
      * The row index maps straight to the list index; column 0 shows the name, column 1 the type
      * name, and any other column the text. A null list yields an empty string.
      */
     @Override
     public Object getValueAt(int aRowIndex, int aColumnIndex) {
       if (listSelectedObjects != null) {
         SelectedObjectItem mSelectedObjectItem =
               (SelectedObjectItem) listSelectedObjects.get(aRowIndex);

         if (aColumnIndex == 0) {
           return mSelectedObjectItem.getObjectName();
         }
         else if (aColumnIndex == 1) {
           return mSelectedObjectItem.getObjectTypeName();
         }
         else {
           return mSelectedObjectItem.getObjectText();
         }
       }
       else {
         return "";
       }
     }
   }

   /**
    * Panel containing header items for the selected object list, including,
    * a list header with hint, the select button, and the remove button.
    */
   private class SelectedListHeaderPanel
       extends IBF_Panel {

     /**
      * Builds the header caption with its hint and the icon-only select and remove buttons,
      * assigning buttonSelect and buttonRemove for the outer dialog.
      */
     public SelectedListHeaderPanel() {
       //-- Build Components --//
       //   -- Select Text Panel and Hint --//
       IBF_QuestionText mSelectedTextPanel = new IBF_QuestionText(HEADER_SELECT,
             BorderFactory.createEtchedBorder(), false, false, true);
       // The hint opens in a large dialog and is rendered as HTML, which the hint text from
       // getSelectedListHint needs.
       mSelectedTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
       mSelectedTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
       mSelectedTextPanel.setHintText(getSelectedListHint());
       //   -- Select and Remove Buttons --//
       String mFileLocation = guiProperties.getFileLocation("images");
       String mSelectButton_enabled = mFileLocation +
             guiProperties.getFileName("navigation_down_small_enabled");
       String mSelectButton_disabled = mFileLocation +
             guiProperties.getFileName("navigation_down_small_disabled");
       String mRemoveButton_enabled = mFileLocation +
             guiProperties.getFileName("navigation_up_small_enabled");
       String mRemoveButton_disabled = mFileLocation +
             guiProperties.getFileName("navigation_up_small_disabled");
       //   -- Select Button --//
       IBF_DialogAction mAction = new IBF_DialogAction("", ACTION_OBJECTSELECT);
       buttonSelect = new IBF_Button(mAction);
       buttonSelect.setIcon(IBF_UtilGUI.getIconFromResource(mSelectButton_enabled));
       buttonSelect.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mSelectButton_disabled));
       buttonSelect.setToolTipText(TOOLTIP_OBJECTSELECT);
       IBF_UtilGUI.setComponentWidth(buttonSelect, BUTTON_WIDTH);
       //   -- Remove Button --//
       mAction = new IBF_DialogAction("", ACTION_OBJECTREMOVE);
       buttonRemove = new IBF_Button(mAction);
       buttonRemove.setIcon(IBF_UtilGUI.getIconFromResource(mRemoveButton_enabled));
       buttonRemove.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mRemoveButton_disabled));
       buttonRemove.setToolTipText(TOOLTIP_OBJECTREMOVE);
       IBF_UtilGUI.setComponentWidth(buttonRemove, BUTTON_WIDTH);
       IBF_Panel mButtonPanel = new IBF_Panel(1,
             guiProperties.getColor("general_background_light"),
             guiProperties.getColor("general_background_dark"));
       // One row of two equal cells, separated by the configured button spacing.
       mButtonPanel.setLayout(new GridLayout(1, 2, guiProperties.getInt("button_spacing"), 0));
       mButtonPanel.setBorder(BorderFactory.createCompoundBorder(
             BorderFactory.createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
       mButtonPanel.add(buttonSelect);
       mButtonPanel.add(buttonRemove);

       //-- Add Components to Panel --//
       setLayout(new GridBagLayout());
       GridBagConstraints mConstraints = new GridBagConstraints();
       mConstraints.gridx = GridBagConstraints.RELATIVE;
       mConstraints.gridy = 0;
       mConstraints.gridwidth = 1;
       mConstraints.gridheight = 1;
       mConstraints.anchor = GridBagConstraints.NORTHWEST;
       mConstraints.fill = GridBagConstraints.BOTH;
       // The caption panel absorbs all extra width, while the button panel keeps its preferred
       // size on the right, pulled two pixels left by a negative inset.
       mConstraints.weightx = 1.0;
       mConstraints.weighty = 1.0;
       mConstraints.insets = new Insets(0, 0, 0, 0);
       add(mSelectedTextPanel, mConstraints);
       mConstraints.weightx = 0.0;
       mConstraints.weighty = 0.0;
       mConstraints.fill = GridBagConstraints.NONE;
       mConstraints.insets = new Insets(0, -2, 0, 0);
       add(mButtonPanel, mConstraints);
     }
   }

   /**
    * Custom action listener used to capture selection events that
    * are generate by the current select panels.
    */
   private class SelectPanelActionListener
        implements ActionListener {

      /**
       * "TableSelect" from a select panel takes the same add path as the down button.
       * "TableEscape" takes the close path, which saves selections before hiding. Any other
       * command is ignored.
       */
      @Override
      public void actionPerformed(ActionEvent aEvent) {
         if (aEvent.getActionCommand().equalsIgnoreCase("TableSelect")) {
            //-- Select Current Object Selection --//
            processAppDialogAction(ACTION_OBJECTSELECT, null);
         }
         else if (aEvent.getActionCommand().equalsIgnoreCase("TableEscape")) {
            //-- Allow Escape and Close Dialog --//
            processAppDialogAction("ActionClose", null);
         }
      }
   }

   /**
    * Key listener used to capture key events on the selected objects table.
    */
   private class SelectedTableKeyListener
        extends KeyAdapter {

      /**
       * Escape closes through the same save-and-hide path as Back; Delete removes the table's
       * selected row. Other keys are ignored.
       */
      @Override
      public void keyPressed(KeyEvent event) {
         int keyCode = event.getKeyCode();
         if (keyCode == KeyEvent.VK_ESCAPE) {
            //-- Allow Escape and Back to Calling Dialog --//
            processAppDialogAction("ActionClose", null);
         }
         else if (keyCode == KeyEvent.VK_DELETE) {
            processAppDialogAction(ACTION_OBJECTREMOVE, null);
         }
      }
   }

   /**
    * Base inner objet containing all the information associated
    * with a selected object.
    */
   private class SelectedObjectItem {

     //-- Private Fields --//
     private int objectType;
     /**
      * Fields are filled once in the constructor and have no setters, so each row's display values
      * are fixed when it is added.
      */
     private String objectTypeName;
     private String objectCode;
     private String objectName;
     private String objectText;

     /**
      * Resolves the display name and text once, by type, from the source matching that type. Each
      * lookup result is used without a null check, so the code must exist in that source. A type
      * that matches no branch leaves the name and text null.
      */
     public SelectedObjectItem(int aObjectType, String aObjectCode) {
       objectType = aObjectType;
       objectCode = aObjectCode;
       IBF_TreeList mTreeList = IBF_TreeList.getInstance();
       if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
         IBF_QuestionData mQuestionData = mTreeList.getStandardQuestionConfigByCode(aObjectCode);
         objectName = mQuestionData.getQuestionBestName();
         objectText = mQuestionData.getQuestionText();
       }
       else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
         IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(aObjectCode);
         objectName = mTreeNodeData.getNodeBestName();
         objectText = mTreeNodeData.toString();
       }
       else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
         IBF_TreeItem mTreeItem = mTreeList.getTreeByCode(aObjectCode);
         objectName = mTreeItem.getTreeCode();
         objectText = mTreeItem.getTabText();
       }
       else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
         // Templates are looked up in the dialog's cached template list. doSelectObjects must load
         // that list from the template tab before the first template item is built here.
         IBF_TemplateItem mTemplateItem = templateList.getTemplateItemByFile(aObjectCode);
         objectName = mTemplateItem.getTemplateFile();
         objectText = mTemplateItem.getTemplateName();
       }
       else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
         IBF_RuleActionGroupItem mActionGroupItem =
            ruleManager.getActionGroupItem(aObjectCode);
         objectName = mActionGroupItem.getActionGroupCode();
         objectText = mActionGroupItem.getActionGroupName();
       }
       else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_EXTPROC) {
         IBF_ExtProcItem mExtProcItem =
            extProcManager.getExtProcItem(aObjectCode);
         objectName = mExtProcItem.getExtProcItemCode();
         objectText = mExtProcItem.getExtProcItemName();
       }
       else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_CITATION) {
         // Validation leaves its result in the shared validator, so getShortDesc must be read
         // right after validateCitationID for this code. The name joins code and description: code
         // C with description D gives "C, D".
         citationValidator.validateCitationID(aObjectCode);
         objectName = aObjectCode + ", " + citationValidator.getShortDesc();
         objectText = citationValidator.getShortDesc();
       }
       IBF_Options mOptions = IBF_Options.getInstance();
       // The type name is an option text lookup keyed by the object type number turned into a
       // string.
       objectTypeName = mOptions.getOptionItemText(2, "60", objectType + "");
     }

     public int getObjectType() { return objectType; }

     public String getObjectTypeName() { return objectTypeName; }
     
     public String getObjectCode() { return objectCode; }

     public String getObjectName() { return objectName; }

     public String getObjectText() { return objectText; }

     /**
      * Joins the three display values: name A, type name B and text C give "A (B): C".
      */
     public String getObjectFullDescription() {
       return objectName + " (" + objectTypeName + "): " + objectText;
     }
   }

   /**
    * Listener used to capture dialog events.
    */
   private class DialogListener
         extends ComponentAdapter {

      /**
       * Every resize recomputes the column widths so that the last column fills the new viewport
       * width.
       */
      @Override
      public void componentResized(ComponentEvent evt) {
         //-- Resize Table Columns --//
         tableModelSelectedList.sizeColumns(tableSelectedList);
      }

      /**
       * Showing the dialog triggers no extra work; only resizing matters.
       */
      @Override
      public void componentShown(ComponentEvent evt) {
      }
   }

   //--------------------------------------------------------------------------------------------
   //-- END INTERNAL CLASSES

}
