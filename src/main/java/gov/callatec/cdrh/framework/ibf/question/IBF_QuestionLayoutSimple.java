package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;

import javax.swing.SwingUtilities;

//****************************************************************************
/**
 * Class used to provide A Specific Question Form Layout "SuperClass"
 * 
 */
public class IBF_QuestionLayoutSimple extends IBF_QuestionLayout 
{

  // ---------------------------------------------------------------------------
  // Constructor
  // ---------------------------------------------------------------------------
  public IBF_QuestionLayoutSimple(IBF_QuestionForm aQuestionForm) {
    // The super constructor must run first so the form is set before getTreeNodeData reads it.
    super(aQuestionForm);

    // set all related header panels
    IBF_TreeNodeData mTreeNodeData = getTreeNodeData();
    // Header panels are built once at construction; navigateToParent later swaps these same panel
    // objects back onto the form.
    this.buildRelatedHeaderPanels(mTreeNodeData);
  }

  /** build UI for QuestionLayoutSimple */
  public void buildLayout() 
  {
    // build simple layout UI
    buildQuestionLayoutUI(questionFactory.getQuestionLayoutSimpleUI());
  }


  // ---------------------------------------------------------------------------
  // Get Member Object Methods
  // ---------------------------------------------------------------------------
  /** Get Question Layout Type */
  public int getQuestionLayoutType() {
    // Simple layout identifies itself with type 0.
    return QUESTION_TYPE_LAYOUT_SIMPLE;
  }

  
  // ----------------------------------------------------------------------
  // Other Methods
  // ----------------------------------------------------------------------
  /** 
   *  Change GUI Display After Button Push Thread has executed.
   * this method prepares the screen, called by swing thread.
   */
  public void initDisplay() 
  {
  	// Get Current Form
  	IBF_QuestionForm mQuestionForm = getQuestionForm();

    // Get Current TreeNodeData
    IBF_TreeNodeData mTreeNodeData = getTreeNodeData();

    // Get Currently Selected Data Row List From TreeNodeData
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();

    // set Row List
    if(mTreeNodeDataRowList != null
                             && mTreeNodeDataRowList.getRowCount() != 0){
      // An existing row is edited in place; otherwise a fresh data list is shown so the form still
      // has questions to render.
      mQuestionForm.setQuestionList(mTreeNodeDataRowList.getSelectedRow());
    }
    else 
    {
      // get New IBF_QuestionDataList from treenodedata
      IBF_QuestionDataList mQuestionDataList = 
                                    mTreeNodeData.getNewQuestionDataList(-1); 
      // set row list
      mQuestionForm.setQuestionList(mQuestionDataList);

    }
    
    // Fire off Event Dispatching Thread 
    // (so that form will re-size itself)
    SwingUtilities.invokeLater(new Runnable() { 
             // Resizing is deferred to the event dispatch thread so it runs after the new question
             // list has been laid out.
             public void run() { 
               IBF_QuestionForm mQuestionForm = getQuestionForm(); 
               mQuestionForm.resizeForm(); 
             } 
    } );
  
  }

  /** disable data entry controls when there are no rows */
  public void refreshDisplay()
  {
    // if null, disable all components
    IBF_TreeNodeDataRowList mTreeNodeDataRowList = getTreeNodeDataRowList();
    // With no rows the form shows a new, unsaved data list, so its entry controls are disabled.
    if(mTreeNodeDataRowList == null || mTreeNodeDataRowList.getRowCount() == 0)
    {
      IBF_UtilDataEntry.disableDataEntryControls(getQuestionForm().
                                                             getQuestionPanel());
    }
  }


} // end class
