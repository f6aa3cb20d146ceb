package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuTable;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainBasic;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBarBasic;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelHeaderNameValue;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * Class Used to provide A Specific Window Layout
 * 
*/
//****************************************************************************
public abstract class IBF_QuestionLayout 
{

  // table layout type.
  public static final int QUESTION_TYPE_LAYOUT_SIMPLE       = 0;  // needs Form List UI(Table and subform) and list UI
  /**
   * Layout type codes returned by getQuestionLayoutType; callers compare against these values, so
   * each subclass must return a distinct one.
   */
  public static final int QUESTION_TYPE_LAYOUT_TABBED_TABLE = 1;  // needs Form List UI(Table and subform) and list UI
  public static final int QUESTION_TYPE_LAYOUT_TABLE        = 2;  // needs Form List UI(Table and subform) and list UI
  public static final int QUESTION_TYPE_LAYOUT_PANEL_TABLE  = 3;  // needs Form List UI(Table and subform) and list UI

  /**
   * The plain layout uses 9, set apart from the table layout codes 0 to 3.
   */
  public static final int QUESTION_TYPE_LAYOUT_PLAIN        = 9;


  // ----------------------------------------------------------------------
  // Factory
  // ----------------------------------------------------------------------
  protected static IBF_QuestionFactory questionFactory = null;


  // ----------------------------------------------------------------------
  // Member Variables
  // ----------------------------------------------------------------------
  // windows
  private IBF_QuestionForm questionForm;
  
  // related header panels
  private ArrayList relatedHeaderPanels;

  // app actions
  private IBF_MenuItemAction appActionTableAdd;
  private IBF_MenuItemAction appActionTableDelete;
  private IBF_MenuItemAction appActionTablePrevious;
  private IBF_MenuItemAction appActionTableNext;
  private IBF_MenuItemAction appActionTableToggleView;

  
  // ----------------------------------------------------------------------
  // Constructor and Init Methods
  // ----------------------------------------------------------------------
  /**
   *  Constructor for the IBF_QuestionLayout object
   *
   * @param  aQuestionForm  the parent Question content panel
   */
  public IBF_QuestionLayout(IBF_QuestionForm aQuestionForm) 
  {
    // Set Question Factory
    if (questionFactory == null) {
      // The factory is static and fetched once, by the first layout constructed; every later
      // layout shares that same instance.
      questionFactory = IBF_QuestionFactory.getInstance();
    }
   
    
    // set Question Content panel
    questionForm = aQuestionForm;

    // build list for dependent "header panels"
    this.relatedHeaderPanels = new ArrayList();
    
    // set app actions
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // The cast assumes the application window is an IBF_MainBasic; any other window type throws
    // ClassCastException while the layout is being built.
    IBF_MainBasic mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();
    IBF_MenuBarBasic mAppMenuBar = mAppFrame.getAppMenuBar();

    // get menutable from Menubar
    ESF_MenuTable mMenuTable = (ESF_MenuTable)mAppMenuBar.getAppMenuTable();

    // get all actions
    this.appActionTableAdd = mMenuTable.getAppActionTableAdd();
    // All five actions come from the shared menu table, so enabling or disabling one here changes
    // the menu for every layout at once.
    this.appActionTableDelete = mMenuTable.getAppActionTableDelete();
    this.appActionTablePrevious = mMenuTable.getAppActionTablePrevious();
    this.appActionTableNext = mMenuTable.getAppActionTableNext();
    this.appActionTableToggleView = mMenuTable.getAppActionTableToggleListDetail();

    // Disabled All Table(Menu) Actions
    this.appActionTableAdd.setEnabled(false);
    // Each new layout starts with every table action disabled; subclasses turn on only the ones
    // they support through the setTableMenu methods.
    this.appActionTableDelete.setEnabled(false);
    this.appActionTablePrevious.setEnabled(false);
    this.appActionTableNext.setEnabled(false);
    this.appActionTableToggleView.setEnabled(false);

  }

  /** build UI for QuestionLayout */
  public abstract void buildLayout();

  // ----------------------------------------------------------------------
  // Get Member Object Methods
  // ----------------------------------------------------------------------
  /** get question layout type */
  public abstract int getQuestionLayoutType();

  
  // ----------------------------------------------------------------------
  // Other Methods
  // ----------------------------------------------------------------------
  /** 
   *  Change GUI Display After Button Push Thread has executed.
   * this method prepares the screen, called by swing thread.
   */
  public void initDisplay() {	}

  /**
   * Default is a no-op; subclasses override it to adjust controls after the display has been
   * initialized.
   */
  public void refreshDisplay() {	}
  
  /** add 
   *  New row(s) for Current Grouping
   */
  public void addRow() {  }
  
  /** delete 
   *  selected Current Row
   */
  public void deleteRow(){ }
  
  /** previous 
   *  Row in Current List
   */
  public void previousRow(){ }
  
  /** next 
   *  Row in Current List
   */
  public void nextRow(){ }

  /** toggleListDetail View
   */
  public void toggleListDetailView(){ }

  /**
  * navigate to parent using selected parent Key value form combobox 
  */
  public void navigateToParent(int aParentRowKey) 
  {
    // Get TreeNodeData
    IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
    // With no tree node data there is no group to select, so navigation does nothing.
    if(mTreeNodeData != null)
    { 
      // set parent key value as selected row
      mTreeNodeData.setSelectedGroupKey(aParentRowKey);

      // initialize (build) question screen
      this.initDisplay();

      // Replace the related header panels on the form
      if(mTreeNodeData.getRelatedNodeList().size() > 1)
      {
        // These constraints match the header panel placement: one column, stacked rows, stretched
        // horizontally, and a -1 top inset so adjacent borders overlap instead of doubling.
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridy = GridBagConstraints.RELATIVE; 
        mConstraints.gridx = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        mConstraints.weighty = 0;
        mConstraints.insets = new Insets(-1 ,0, 0, 0);
        
        // Header panels sit at form indexes 1..n, after the component at index 0; each slot is
        // removed and re-added at the same index so the order is kept.
        for (int i = 0; i < this.relatedHeaderPanels.size(); i++)
        {
          questionForm.remove(i + 1);
          questionForm.add(
              (IBF_Panel) this.relatedHeaderPanels.get(i), mConstraints, i + 1);
        }

        // The replaced panels have to be laid out again before the form is cleared and rebuilt.
        questionForm.revalidate();
        
      }

      // Clear Layout
      questionForm.clearLayout();

      // Build Layout
      getQuestionForm().buildLayout();

      // apply Form Rules
      getQuestionForm().applyFormRules();

    }
  }


  /** 
   *  Rebuild the display and mark the data as changed
   */
  public void copyTo() 
  {
    // Display UI
    initDisplay();

    // Clear Layout
    questionForm.clearLayout();

    // Build Layout
    getQuestionForm().buildLayout();

    // apply Form Rules
    getQuestionForm().applyFormRules();

    // set external Data Changed Status
    setDataChanged();
  }

  
  

  
  
  // ----------------------------------------------------------------------
  // Get\Set Methods
  // ----------------------------------------------------------------------
  /** get parent question form */
  public IBF_QuestionForm getQuestionForm() {
    // May be null if the layout was constructed without a form; getTreeNodeData guards against
    // this.
    return questionForm;
  }

  /** get Related Header Panels */
  public ArrayList getRelatedHeaderPanels() {
    return this.relatedHeaderPanels;
  }

  /** Set Menu Action Add Status */
  protected void setTableMenuAddStatus(boolean aStatus) {
    appActionTableAdd.setEnabled(aStatus);
  }

  /** Set Menu Action Delete Status */
  protected void setTableMenuDeleteStatus(boolean aStatus) {
    appActionTableDelete.setEnabled(aStatus);
  }

  /** Set Menu Action Previous Status */
  protected void setTableMenuPreviousStatus(boolean aStatus) {
    appActionTablePrevious.setEnabled(aStatus);
  }

  /** Set Menu Action Next Status */
  protected void setTableMenuNextStatus(boolean aStatus) {
    appActionTableNext.setEnabled(aStatus);
  }
  
  /** Set Menu Action ToggleView(ListView versus DetailView) Status */
  protected void setTableMenuToggleStatus(boolean aStatus) {
    appActionTableToggleView.setEnabled(aStatus);
  }
  
  /** Set External Data Changed Status */
  protected void setDataChanged() {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // This cast requires the application window to be an IBF_MainOutlineScreen, which is narrower
    // than the IBF_MainBasic required by the constructor.
    IBF_MainOutlineScreen mAppFrame =(IBF_MainOutlineScreen)mGUI.getAppWindow();
    mAppFrame.setDataChanged(true);
  }

  /** get TreeNode Data */
  protected IBF_TreeNodeData getTreeNodeData() {
    IBF_TreeNodeData mResult = null;
    
    // Returns null when there is no form, so callers must check for null.
    if (this.questionForm != null) {
      mResult = this.questionForm.getTreeNodeData();
    }
    
    return mResult;
  }

  /** get TreeNode Data Row List */
  protected IBF_TreeNodeDataRowList getTreeNodeDataRowList() {
    IBF_TreeNodeDataRowList mResult = null;
  
    IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
    if(mTreeNodeData != null)
    {
      // Null when there is no tree node data; callers check both for null and for a zero row
      // count.
      mResult = mTreeNodeData.getRowListForSelectedGrouping();
    }
    return mResult;
  }
  
  
  /** 
   *  Build Dependent Panel(s) using aTreeNodeData 
   *
   * @param  aTreeNodeData  dependent treenodedata object
   */
  protected void buildRelatedHeaderPanels(IBF_TreeNodeData aTreeNodeData) 
  {
    // clear dependent header panel arraylist
    this.relatedHeaderPanels.clear();

    // validate
    if (aTreeNodeData != null && aTreeNodeData.getRelateStatus() == true) {
      // Get ArrayList Of Related IBF_TreeNode Objects
      ArrayList mRelatedNodeList = aTreeNodeData.getRelatedNodeList();

      // validate 
      if (mRelatedNodeList.size() > 0) 
      {
        // Get Desc Name Width
        int mDescTextWidth = getRelatedHeaderDescNameWidth(aTreeNodeData);

        // declare used objects once outside of loop
        IBF_OptionSet mParentValueList = null;
        // Stays null when navigation is not allowed, so the panel is built with no value list to
        // choose from.
        IBF_PanelHeaderNameValue mRelatedHeaderPanel = null;
        
        // build related Header panel(s)
        for (int i = 0; i < mRelatedNodeList.size(); i++) 
        {
          // Get TreeNodeData Object For Current Node
          IBF_TreeNode mNextTreeNode = 
                           (IBF_TreeNode)mRelatedNodeList.get(i);
          IBF_TreeNodeData mNextTreeNodeData = 
                               mNextTreeNode.getTreeNodeData();

          // Get Header Text
          String mHeaderText = mNextTreeNodeData.getDescName();
          // An empty description falls back to "Item", so the header label is never blank.
          if(mHeaderText.length() == 0) {
            mHeaderText = "Item";
          }
          
          // get Parent Value List (only when navigation is allowed)
          if (aTreeNodeData.getRelateNavigateStatus() == true) {
            // Because the variable is declared outside the loop, it is reassigned each pass only
            // when navigation is on.
            mParentValueList = getRelatedParentValueList(mNextTreeNodeData);
          }

          // get currently selected related header value text
          String mValueText = getRelatedHeaderValueText(mNextTreeNodeData);

          // ... and Create IBF_PaneHeaderNameValue Panel
          mRelatedHeaderPanel = new IBF_PanelHeaderNameValue(mHeaderText,
                                                             mValueText,
                                                             mDescTextWidth,
                                                             mParentValueList,
                                                             aTreeNodeData,
                                                             mNextTreeNodeData,
                                                             this,
                                           IBF_UtilGUI.getQuestionBorder());

          // Add To Collection
          this.relatedHeaderPanels.add(mRelatedHeaderPanel);

        }

      }
    }
  }

  
  // ---------------------------------------------------------------------------
  // Build Question Form Layout
  // ---------------------------------------------------------------------------
  /** 
   *  Build Question Form Layout using QuestionLayoutUI
   *
   * @param  aCurrentUI  question layout UI
   */
  protected void buildQuestionLayoutUI(IBF_QuestionLayoutUI aCurrentUI)
  {
    // ask questionFactory's CURRENT QuestionLayoutUI to return appropriate GUI.
    aCurrentUI.buildQuestionLayoutUI(this);
  }
  
  
  /** 
   * Calculate best Width For DescName for all related headerpanels for 
   * currently selected IBF_QuestionDataList 
   */
  private int getRelatedHeaderDescNameWidth(IBF_TreeNodeData aTreeNodeData) 
  {
    // Starts at 8, so short names still get a width of at least int(8*.85)=6.
    int mResult = 8;  // minimum width
    
    // Get ArrayList Of Related IBF_TreeNode Objects
    ArrayList mRelatedNodeList = aTreeNodeData.getRelatedNodeList();

    // build related Header panel(s)
    for (int i = 0; i < mRelatedNodeList.size(); i++) 
    {
      // Get TreeNodeData Object For Current Node
      IBF_TreeNode mNextTreeNode = 
                       (IBF_TreeNode)mRelatedNodeList.get(i);
      IBF_TreeNodeData mNextTreeNodeData = 
                           mNextTreeNode.getTreeNodeData();

      // Get Header Text
      String mHeaderText = mNextTreeNodeData.getDescName();
      
      // validate
      mResult = Math.max(mResult, mHeaderText.length());
    }
    
    // return value reduced to 85%
    mResult = (int)(mResult * .85);  // 85%
    // Example: a longest description of 20 characters gives (int)(20*.85)=17.
    return mResult;
  }

  /** 
   * get related HeaderValue Text 
   *   for currently selected IBF_QuestionDataList 
   */
  public String getRelatedHeaderValueText(IBF_TreeNodeData aTreeNodeData) 
  {
    // A missing row list, an empty row list, or no selected row all fall through to the
    // placeholder text below.
    String mResult = "";

    // Get selected Row
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = 
                            aTreeNodeData.getRowListForSelectedGrouping();
 
    // valiedate
    if (mTreeNodeDataRowList != null && mTreeNodeDataRowList.getRowCount() > 0) 
    {
      // get currently selected row for current grouping
      IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getSelectedRow();

      // validate
      if(mQuestionDataList != null)
      { 
        // get value
        mResult = getRowHeaderValue(mQuestionDataList, 
                                        aTreeNodeData.getHeaderItemsDisplayed());
      }
    }

    // validate
    if(mResult.length() == 0)
    {
      // An empty header value is shown as placeholder text, so the header always has something to
      // display.
      mResult = "No Data Provided";
    }
    
    return mResult;
  }

  /** 
   * get related parent value set
   *   Parent set is value set of IBF_QuestionData Objects(Items) for CurrentNode 
   *              Formatted from all rows in IBF_TreeNodeDataRowList  
   */
  public IBF_OptionSet getRelatedParentValueList(IBF_TreeNodeData aTreeNodeData) 
  {
    // Result IBFComboBoxSet
    IBF_OptionSet mResult = new IBF_OptionSet();

    // Get This Current Rows from Tree Node
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = 
                                aTreeNodeData.getRowListForSelectedGrouping();

    // validate
    if (mTreeNodeDataRowList != null && mTreeNodeDataRowList.getRowCount() > 0)
    {
      // Process all Rows looking for ParentKey Value
      for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) 
      {
        // get the current dataRow
        IBF_QuestionDataList mCurrentQuestionDataList = 
                                  mTreeNodeDataRowList.getRowByIndex(i);
        
        // validate
        if(mCurrentQuestionDataList != null)
        {
          // at: Header Text Value (aTreeNodeData has specified number of items 
          //     to "display" for use in header)
          String mValueText = 
              getRowHeaderValue(mCurrentQuestionDataList, 
                                aTreeNodeData.getHeaderItemsDisplayed());
          // Rows whose header text comes out empty are left out of the option set, so they cannot
          // be chosen for navigation.
          if (mValueText.length() > 0) 
          {
            // add new OptionItem to set
            mResult.add(new IBF_OptionItem(mCurrentQuestionDataList.getRowKey()
                                                                      + "",
                                           mValueText));
          }
        }
      }
    }

    // Returns an empty set, never null, when there are no rows; option keys are the row keys as
    // strings.
    return mResult;
  }

  /** 
   * Build Header Value Text Using Data Items in Passed QuestionDataList
   */
  private String getRowHeaderValue(IBF_QuestionDataList aQuestionDataList, 
                                                        int aItemCount) 
  {
    // Only visible items that can hold data are counted; an item with empty display text still
    // counts toward aItemCount.
    String mResult = "";
    int mHeaderDataIndex = 0;

    // validate
    if (aQuestionDataList != null) 
    {
      // Process ALL DataItems to build value text
      for (int i = 0; i < aQuestionDataList.getCount(); i++) 
      {
        // get data
        IBF_QuestionData mQuestionData = aQuestionDataList.getQuestionByIndex(i);

        // add display to get text
        if (mQuestionData.canContainData() == true 
                             && mQuestionData.getQuestionVisibleStatus() == true)
        { 
          // increment count
          mHeaderDataIndex++;
          
          // build value
          String mValueText = mQuestionData.getTableDisplay();

          // add to result
          if (mValueText.length() > 0) {
            // Values are joined with "; ", for example "A; B".
            mResult = IBF_UtilStr.addText(mResult, mValueText, "; ");
          }

          // are we finished
          if(mHeaderDataIndex == aItemCount){
            // Stops after aItemCount counted items; if aItemCount is 0 or less this never matches,
            // so every eligible item is used.
            break;
          }
        }
      }
    }
    return mResult;
  }

} // end class
