package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogCitationList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestion;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestionMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestionOverride;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**************************************************************************
 * Creates a question for text data. 
 ***************************************************************************/
@SuppressWarnings("serial")
public class IBF_QuestionText extends IBF_Question 
{    
  public static final int COMMAND_SET_REQUIRED    = 0;
	public static final int COMMAND_SET_NOTREQUIRED = 1;
  public static final int COMMAND_SET_HINT        = 2;
  public static final int COMMAND_SET_NOHINT      = 3;
	public static final int COMMAND_SET_CITATION    = 4;
	public static final int COMMAND_SET_NOCITATION  = 5;

  private IBF_TextArea questionTextArea;
  private IBF_Label stepLabel;
  private IBF_ToolBarButton requiredButton;
  private IBF_ToolBarButton citationButton;
  private IBF_ToolBarButton hintButton;
  private Border questionBorder;
  private boolean stepStatus;
  private boolean requiredStatus;
  private boolean requiredAllowOverrideStatus;
  private boolean criticalStatus;
	private boolean citationStatus;
	private String questionCode;
  private boolean hintStatus;
  private String hintText;
  private int hintTextStyle;
  private int hintDialogSize;
  private Color colorForeground;
  private Color colorBackgroundStart;
  private Color colorBackgroundEnd;
  private ArrayList addComponents;
  private IBF_Question parentQuestion;

	/*********************************************************************
	 * Creates a new text question with default values.
   ********************************************************************/
	public IBF_QuestionText()
	{
	 this("", null, false, false, false, false, null, null, null, null);
	}

 /*********************************************************************
  * Loads text question variables and text area with variables passed in.
  *
  * @param aQuestionText - question text
  *        aQuestionBorder - border for this question
  *
  ********************************************************************/
	public IBF_QuestionText(String aQuestionText, 
													Border aQuestionBorder)
	{
   this(aQuestionText, aQuestionBorder, 
				false, false, false, false, null, null, null, null);
  }

 /*********************************************************************
  * Loads text question variables and text area with variables passed in.
  *
  * @param aQuestionText - question text
  *        aQuestionBorder - border for this question
  *        aRequiredStatus - is this question required to be answered?
  *        aCriticalStatus - is this question answer critical to the evaluation?
  *        aHintStatus - does this question have hint text that can be 
  *                      displayed?
  *
  ********************************************************************/
	public IBF_QuestionText(String aQuestionText, 
													Border aQuestionBorder,
													boolean aRequiredStatus,
													boolean aCriticalStatus,
													boolean aHintStatus)
	{
   this(aQuestionText, aQuestionBorder, 
				aRequiredStatus, aCriticalStatus, aHintStatus, false, 
        null, null, null, null);
  }

 /*********************************************************************
  * Loads text question variables and text area with variables passed in.
  *
  * @param aQuestionText - question text
  *        aQuestionBorder - border for this question
  *        aRequiredStatus - is this question required to be answered?
  *        aCriticalStatus - is this question answer critical to the evaluation?
  *        aHintStatus - does this question have hint text that can be 
  *                      displayed?
  *        aStepStatus - does this question have a step designated
  *
  ********************************************************************/
	public IBF_QuestionText(String aQuestionText, 
													Border aQuestionBorder,
													boolean aRequiredStatus,
													boolean aCriticalStatus,
													boolean aHintStatus,
                          boolean aStepStatus)
	{
   this(aQuestionText, aQuestionBorder, 
				aRequiredStatus, aCriticalStatus, aHintStatus, aStepStatus,
        null, null, null, null);
  }

 /*********************************************************************
  * Loads text question variables and text area with variables passed in.
  *
  * @param aQuestionText - question text
  *        aQuestionBorder - border for this question
  *        aRequiredStatus - is this question required to be answered?
  *        aCriticalStatus - is this question answer critical to the evaluation?
  *        aHintStatus - does this question have hint text that can be 
  *                      displayed?
  *        aStepStatus - does this question have a step designated
  *        aColorForeground - foreground color for cell
  *        aColorBackgroundStart - start background color for cell
  *        aColorBackgroundEnd - end background color for cell
  *
  ********************************************************************/
	public IBF_QuestionText(String aQuestionText, 
													Border aQuestionBorder,
													boolean aRequiredStatus,
													boolean aCriticalStatus,
													boolean aHintStatus,
                          boolean aStepStatus,
                          Color aColorForeground,
                          Color aColorBackgroundStart,
                          Color aColorBackgroundEnd)
	{
   this(aQuestionText, aQuestionBorder, 
				aRequiredStatus, aCriticalStatus, aHintStatus, aStepStatus,
        aColorForeground, aColorBackgroundStart, aColorBackgroundEnd, null);
  }

 /*********************************************************************
  * Loads text question variables and text area with variables passed in.
  *
  * @param aQuestionText - question text
  *        aQuestionBorder - border for this question
  *        aRequiredStatus - is this question required to be answered?
  *        aCriticalStatus - is this question answer critical to the evaluation?
  *        aHintStatus - does this question have hint text that can be 
  *                      displayed?
  *        aStepStatus - does this question have a step designated
  *        aColorForeground - foreground color for cell
  *        aColorBackgroundStart - start background color for cell
  *        aColorBackgroundEnd - end background color for cell
  *        aAddComponents - additional components for UI
  *
  ********************************************************************/
	public IBF_QuestionText(String aQuestionText, 
													Border aQuestionBorder,
													boolean aRequiredStatus,
													boolean aCriticalStatus,
													boolean aHintStatus,
                          boolean aStepStatus,
                          Color aColorForeground,
                          Color aColorBackgroundStart,
                          Color aColorBackgroundEnd,
                          ArrayList aAddComponents)
	{
    questionBorder = aQuestionBorder;
    requiredStatus = aRequiredStatus;
    criticalStatus = aCriticalStatus;
    hintStatus = aHintStatus;
    stepStatus = aStepStatus;
		citationStatus = false;
    requiredAllowOverrideStatus = false;
		questionCode = "";
    parentQuestion = null;
    addComponents = aAddComponents;

	  //question text area
	  questionTextArea = new IBF_TextArea(aQuestionText);
	  questionTextArea.setEditable(false);
	  questionTextArea.setOpaque(false);
    questionTextArea.setAllowFocus(false);

    //foreground and background colors
    colorForeground = aColorForeground;
    colorBackgroundStart = aColorBackgroundStart;
    colorBackgroundEnd = aColorBackgroundEnd;

    //remove default mouse listeners from text area
    MouseListener mMouseListeners[] = questionTextArea.getMouseListeners();
    // The text area is a read-only label, so every default mouse listener is stripped to keep it
    // from selecting text, moving a caret or scrolling on its own; mouse handling is left to
    // whatever listener is added later.
    for (int i = 0; i < mMouseListeners.length; i++)
    {
      questionTextArea.removeMouseListener(mMouseListeners[i]);
    }
    // Motion listeners are removed as well, since drag selection would otherwise still highlight
    // the question text.
    MouseMotionListener mMouseMotionListeners[] = questionTextArea.getMouseMotionListeners();
    for (int i = 0; i < mMouseMotionListeners.length; i++)
    {
      questionTextArea.removeMouseMotionListener(mMouseMotionListeners[i]);
    }
    // Wheel listeners are removed so wheel scrolling is not consumed by the text area.
    MouseWheelListener mMouseWheelListeners[] = questionTextArea.getMouseWheelListeners();
    for (int i = 0; i < mMouseWheelListeners.length; i++)
    {
      questionTextArea.removeMouseWheelListener(mMouseWheelListeners[i]);
    }
    
	 //display required override icon
	 requiredButton = new IBF_ToolBarButton(new DisplayRequiredAction());

 	 //display citation manager icon
	 citationButton = new IBF_ToolBarButton(new DisplayCitationManagerAction());

 	 //display hint icon
	 hintButton = new IBF_ToolBarButton(new DisplayHintAction());

	 //step label
   if (stepStatus)
   {
     // The step label exists only when stepStatus is true; every reader of stepLabel must check
     // stepStatus first, because otherwise it is null.
     stepLabel = new IBF_Label();
     stepLabel.setOpaque(false);
   }
 
  //set up UI for question
  buildQuestionUI(questionFactory.getQuestionTextUI());
  }  
	
 /*********************************************************************
  * Get question type.
  *
  * @return question type
  ********************************************************************/
	public String getQuestionType()
	{
		return "TEXT";
	}

 /*********************************************************************
  * Set question border.
  *
  * @param aQuestionBorder - question border
  ********************************************************************/
	public void setQuestionBorder(Border aQuestionBorder)
	{
    // The border is compared by reference, so passing the same border object again skips the full
    // rebuild of the UI.
    if (questionBorder != aQuestionBorder)
    {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionTextUI());
    }
	}
 	
 /*********************************************************************
  * Get question border.
	* 
  * @return question border
  ********************************************************************/
	public Border getQuestionBorder()
	{
		return questionBorder;
	}

 /*********************************************************************
  * Get foreground color.
	* 
  * @return foreground color
  ********************************************************************/
	public Color getColorForeground()
	{
		return colorForeground;
	}

 /*********************************************************************
  * Get starting background color.
	* 
  * @return starting background color
  ********************************************************************/
	public Color getColorBackgroundStart()
	{
		return colorBackgroundStart;
	}

 /*********************************************************************
  * Get ending background color.
	* 
  * @return ending background color
  ********************************************************************/
	public Color getColorBackgroundEnd()
	{
		return colorBackgroundEnd;
	}

 /*********************************************************************
  * Get additional components for UI.
	* 
  * @return additional components for UI
  ********************************************************************/
	public ArrayList getAddComponents()
	{
		return addComponents;
	}

 /*********************************************************************
  * Get step status.
	*
  * @return step status
  ********************************************************************/
	public boolean getStepStatus()
	{
		return stepStatus;
	} 
 
 /*********************************************************************
  * Get step label.
	*
  * @return stepLabel
  ********************************************************************/
	public IBF_Label getStepLabel()
	{
		return stepLabel;
	} 
  
 /*********************************************************************
  * Set step text item.
  *
  * @param aStepText - step text
  ********************************************************************/
	public void setStepText(String aStepText)
  {
   // Setting step text is silently ignored on a question created without a step, because no label
   // exists to hold it.
   if (stepStatus) stepLabel.setText(aStepText);
  }

 /*********************************************************************
  * Get step text item.
	*
  * @return step text
  ********************************************************************/
	public String getStepText()
  {
    // A question without a step reports an empty string, never null.
    if (stepStatus) return stepLabel.getText();
   return "";
  }

 /*********************************************************************
  * Set required status.
  *
  * @param aStatus - required status
  ********************************************************************/
	public void setRequired(boolean aStatus)
	{
    // Each status setter redraws only on a real change, so repeated calls with the same value cost
    // nothing.
    if (requiredStatus != aStatus)
    {
      requiredStatus = aStatus;
      if (requiredStatus)
         updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_REQUIRED);
      else updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_NOTREQUIRED);
    }
	}

 /*********************************************************************
  * Get required status.
  *
  * @return required status
  ********************************************************************/
	public boolean getRequired()
	{
		return requiredStatus; 
	}

 /*********************************************************************
  * Get required override status.
  *
  * @return required override status
  ********************************************************************/
	public boolean getRequiredOverride()
	{
    boolean mResult = false;

    // Overrides count only when this question allows them; otherwise the answer is false even if
    // an override item is stored for the row and code.
    if (requiredAllowOverrideStatus == true) 
    {
      // The lookup key is the pair of the selected row key and questionCode, so with the default
      // empty code all uncoded questions on a row share one override entry.
      int mRowKey = getRowKey();
      IBF_ResponseOverrideList mOverrideList = IBF_ResponseOverrideList.getInstance();
      mResult = mOverrideList.getResponseOverrideItemStatus(mRowKey, questionCode);
    }
		return mResult;
	}

 /*********************************************************************
  * Set required override status.
  *
  * @param aStatus - required override status
  ********************************************************************/
	public void setRequiredAllowOverride(boolean aStatus)
	{
     if (requiredAllowOverrideStatus != aStatus)
     {
        requiredAllowOverrideStatus = aStatus;
        // The required indicator is redrawn only while the question is required, since the
        // override flag changes only how that indicator looks.
        if (requiredStatus) updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_REQUIRED);
     }
	}

 /*********************************************************************
  * Get required override status.
  *
  * @return required override status
  ********************************************************************/
	public boolean getRequiredAllowOverride()
	{
		return requiredAllowOverrideStatus; 
	}

 /*********************************************************************
  * Set critical status.
  *
  * @param aStatus - critical status
  ********************************************************************/
	public void setCritical(boolean aStatus)
	{
    if (criticalStatus != aStatus)
    {
      criticalStatus = aStatus;
      // Critical status likewise affects only the required indicator, so a non-required question
      // needs no redraw.
      if (requiredStatus) updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_REQUIRED);
    }
	}

 /*********************************************************************
  * Get critical status.
  *
  * @return critical status
  ********************************************************************/
	public boolean getCritical()
	{
		return criticalStatus; 
	}
	
 /*********************************************************************
  * Set question text.
  *
  * @param aQuestionText - question text
  ********************************************************************/
	public void setQuestionText(String aQuestionText)
	{
		questionTextArea.setText(aQuestionText);
	}
	
 /*********************************************************************
  * Get question text.
  *
  * @return question text
  ********************************************************************/
	public String getQuestionText()
	{
		return questionTextArea.getText();
	}
	
 /*********************************************************************
  * Set question rows.
  * 
  * @param aRows - question rows
  ********************************************************************/
	public void setRows(int aRows)
	{
		questionTextArea.setRows(aRows);
	}
	
 /*********************************************************************
  * Set question width column.
  * 
  * @param aWidthColumn - question width column
  ********************************************************************/
	public void setWidthColumn(int aWidthColumn)
	{
		// After the column count changes, the area is resized to its new preferred size and that
		// size becomes its minimum, then the whole question adopts its own preferred size as its
		// minimum so layouts cannot shrink it below the text width.
		questionTextArea.setColumns(aWidthColumn);
    questionTextArea.setSize(questionTextArea.getPreferredSize());
    questionTextArea.setMinimumSize(questionTextArea.getPreferredSize());
		setMinimumSize(getPreferredSize());
	}	
 
 /*********************************************************************
  * Get question text area.
  * 
  * @return question text area
  ********************************************************************/
	public IBF_TextArea getQuestionTextArea()
	{
		return questionTextArea;
	}	
 
 /*********************************************************************
  * Get required button.
  * 
  * @return required button
  ********************************************************************/
	public IBF_ToolBarButton getRequiredButton()
	{
		return requiredButton;
	}	

 /*********************************************************************
  * Get citation button.
  * 
  * @return citation button
  ********************************************************************/
	public IBF_ToolBarButton getCitationButton()
	{
		return citationButton;
	}	

 /*********************************************************************
  * Set citation status.
  *
  * @param aStatus - citation status
  ********************************************************************/
	public void setCitation(boolean aStatus)
	{
    if (citationStatus != aStatus)
    {
      citationStatus = aStatus;
      if (citationStatus) updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_CITATION);
      else updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_NOCITATION);
    }
	}
 
 /*********************************************************************
  * Get citation status.
	* 
  * @return citation status
  ********************************************************************/
	public boolean getCitation()
	{
		return citationStatus;
	}

 /*********************************************************************
  * Set question code.
  *
  * @param aQuestionCode - question code
  ********************************************************************/
	public void setQuestionCode(String aQuestionCode)
	{
		questionCode = aQuestionCode;
	}

 /*********************************************************************
  * Set parent question.
  *
  * @param aParentQuestion - parent question
  ********************************************************************/
	public void setParentQuestion(IBF_Question aParentQuestion)
	{
		parentQuestion = aParentQuestion;
	}
  
 /*********************************************************************
  * Get row key for selected question data.
  *
  * @return current row key
  ********************************************************************/
  public int getRowKey()
  {
    // Row key 0 is returned whenever any link in the chain from the active outline to the selected
    // row is missing, so callers cannot tell "no selection" from a real row keyed 0.
    int mResult = 0;

    //find the active row key
    IBF_TreeList mTreeList = IBF_TreeList.getInstance(); 
    IBF_TreeItem mTreeItem = mTreeList.getActiveTreeOutline();
    if (mTreeItem != null)
    {
      IBF_TreeNode mTreeNode = mTreeItem.getNodeLoaded(); 
      if (mTreeNode != null)
      {
        IBF_TreeNodeData mTreeNodeData = mTreeNode.getTreeNodeData(); 
        if (mTreeNodeData != null)
        {
          IBF_TreeNodeDataRowList mTreeNodeDataList = mTreeNodeData.getRowListForSelectedGrouping();
          if (mTreeNodeDataList != null)
          {
            IBF_QuestionDataList mQuestionDataList = mTreeNodeDataList.getSelectedRow();
            if (mQuestionDataList != null) mResult = mQuestionDataList.getRowKey();
          }
        }
      }
    }
 
    //return result
    return mResult;
  }

 /*********************************************************************
  * Get hint button.
  * 
  * @return hint button
  ********************************************************************/
	public IBF_ToolBarButton getHintButton()
	{
		return hintButton;
	}	

 /*********************************************************************
  * Set hint status.
  *
  * @param aStatus - hint status
  ********************************************************************/
	public void setHint(boolean aStatus)
	{
    if (hintStatus != aStatus)
    {
      hintStatus = aStatus;
      if (hintStatus) updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_HINT);
      else updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_NOHINT);
    }
	}
 
 /*********************************************************************
  * Get hint status.
	* 
  * @return hint status
  ********************************************************************/
	public boolean getHint()
	{
		return hintStatus;
	}

 /*********************************************************************
  * Set hint text.
	* 
  * @param aHintText - hint text
  ********************************************************************/
	public void setHintText(String aHintText)
	{
		hintText = aHintText;
	}

 /*********************************************************************
  * Get hint text.
	* 
  * @return hint text
  ********************************************************************/
	public String getHintText()
	{
		return hintText;
	}

 /*********************************************************************
  * Set hint text style.
	* 
  * @param aHintTextStyle - hint text style
  ********************************************************************/
	public void setHintTextStyle(int aHintTextStyle)
	{
		hintTextStyle = aHintTextStyle;
	}

 /*********************************************************************
  * Get hint text style.
	* 
  * @return hint text style
  ********************************************************************/
	public int getHintTextStyle()
	{
		return hintTextStyle;
	}

 /*********************************************************************
  * Set hint dialog size.
	* 
  * @param aHintDialogSize - hint dialog size
  ********************************************************************/
	public void setHintDialogSize(int aHintDialogSize)
	{
		hintDialogSize = aHintDialogSize;
	}

 /*********************************************************************
  * Get hint dialog size.
	* 
  * @return hint dialog size
  ********************************************************************/
	public int getHintDialogSize()
	{
		return hintDialogSize;
	}
  
 /*********************************************************************
  * Get the container for the text area.
  *
  * @return question form that contains this text area.
  ********************************************************************/
  private IBF_QuestionForm getQuestionForm()
  {
  	IBF_QuestionForm mResult = null;
  	// The walk starts at the text area's parent and climbs until the first IBF_QuestionForm; it
  	// returns null if the text area is not yet in a form.
  	Container mContainer = questionTextArea.getParent();	
  
  	while (mContainer != null)
  	{
  		if (mContainer instanceof IBF_QuestionForm)
  		{
				mResult = (IBF_QuestionForm)mContainer;
        break;
  		}
  		mContainer = mContainer.getParent();	 
  	}
  			
  	return mResult;
  }
	
 /*********************************************************************
  * Get the question for the text area.
  *
  * @return question that contains this text.
  ********************************************************************/
  private IBF_Question getQuestion()
  {
  	IBF_Question mResult = null;
  	// This returns the nearest enclosing IBF_Question, which may be this object itself, or null
  	// when the text area is detached.
  	Container mContainer = questionTextArea.getParent();	
  
  	while (mContainer != null)
  	{
  		if (mContainer instanceof IBF_Question)
  		{
				mResult = (IBF_Question)mContainer;
        break;
  		}
  		mContainer = mContainer.getParent();	 
  	}
  			
  	return mResult;
  }

 /*********************************************************************
  * This class is designed to display hint text.
  ********************************************************************/  
  public class DisplayHintAction extends AbstractAction 
  {
    public DisplayHintAction() 
    {
      putValue(SHORT_DESCRIPTION, "Display Hint");
    }
    
    public void actionPerformed(ActionEvent event) 
    {
      //presents hint text dialog            
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      //ensure that this parent question has focus
      if (parentQuestion != null) parentQuestion.setInitialFocus();

      //display hint message dialog
      IBF_DialogQuestionMessage mDialog = new IBF_DialogQuestionMessage(mAppFrame, IBF_DialogQuestionMessage.MESSAGE_TYPE_HINT, hintDialogSize, hintTextStyle, questionTextArea.getText(), hintText, 1);
      mDialog.showAppDialog();

      // clean up dialog
      mDialog.dispose();
    }
  }
  
 /*********************************************************************
  * This class is designed to display citation manager options.
  ********************************************************************/  
  public class DisplayCitationManagerAction extends AbstractAction 
  {
    public DisplayCitationManagerAction() 
    {
      putValue(SHORT_DESCRIPTION, "Display Citation Manager");
    }
    
    public void actionPerformed(ActionEvent event) 
    {
      //presents citation list dialog            
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      IBF_DialogCitationList mDialog = new IBF_DialogCitationList(mAppFrame, 1, questionCode);
      mDialog.showAppDialog();

      // clean up dialog
      mDialog.dispose();
    }
  }

 /*********************************************************************
  * This class is designed to display and modify required override options.
  ********************************************************************/  
  public class DisplayRequiredAction extends AbstractAction 
  {
    public void actionPerformed(ActionEvent event) 
    {
      // Clicking the required button does nothing unless overrides are allowed for this question.
      if (requiredAllowOverrideStatus == true) 
      {
        //presents question override dialog            
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();
        IBF_DialogQuestionOverride mDialog = new IBF_DialogQuestionOverride(mAppFrame);

        // display question overrides dialog
        int mRowKey = getRowKey();
        IBF_ResponseOverrideList mOverrideList = IBF_ResponseOverrideList.getInstance();
        IBF_ResponseOverrideItem mOverrideItem = mOverrideList.getResponseOverrideItem(mRowKey, questionCode);
        // An existing override fills in the dialog so the user edits the stored date and reason
        // instead of starting blank.
        if (mOverrideItem != null)
        {
          mDialog.setOverrideStatus(true);
          mDialog.setOverrideDate(mOverrideItem.getDateFutureResponse());
          mDialog.setOverrideExplanation(mOverrideItem.getReasonOverride());
        }
        mDialog.showAppDialog();
        
        //check if override data was updated
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) 
        {
          boolean mChangeStatus = false;

          // With no stored item, a change means only that the user turned the override on.
          if (mOverrideItem == null)
          {
            mChangeStatus = mDialog.getOverrideStatus();
          }
          else
          {
            //override date changed
            //OR
            //override reason changed
            //OR
            //remove override
            mChangeStatus = ((mDialog.getOverrideStatus() == false) || 
                             (!mOverrideItem.getDateFutureResponse().equals(mDialog.getOverrideDate())) ||
                             (!mOverrideItem.getReasonOverride().equals(mDialog.getOverrideExplanation())));
          }
          
          //add, remove, or update override item
          if (mChangeStatus == true)
          {
            // A new item is added to the shared list before its date and reason are set; it is the
            // same object, so the later setters still reach the stored entry.
            if (mDialog.getOverrideStatus() == true)
            {
              //add or update override item
              if (mOverrideItem == null)
              {
                //create and add a new override item
                mOverrideItem = new IBF_ResponseOverrideItem(mRowKey, questionCode); 
                mOverrideList.addResponseOverrideItem(mOverrideItem);
              }
              
              //update override item with override date and reason
              mOverrideItem.setDateFutureResponse(mDialog.getOverrideDate());
              mOverrideItem.setReasonOverride(mDialog.getOverrideExplanation());
            }
            else
            {
              //remove override item
              mOverrideList.deleteResponseOverrideItem(mRowKey, questionCode);
            }
          }

          //refresh UI
          updateQuestionUI(questionFactory.getQuestionTextUI(), COMMAND_SET_REQUIRED);

          //enable or disable parent question based on status
          if ((parentQuestion != null) && (parentQuestion instanceof IBF_QuestionDataEntryInterface))
          {
            IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface)parentQuestion;
            // While an override is active the parent entry is disabled, since its answer is
            // deferred; it stays marked required in either case.
            mQuestionDataEntry.setEnabled(!getRequiredOverride());
            mQuestionDataEntry.setRequired(true);
          }
        }
        
        // clean up dialog
        mDialog.dispose();
      }
    }
  }
  
 /*********************************************************************
  * MouseListener class designed to respond to mouse clicks.
  ********************************************************************/  
  private class TextAreaMouseListener extends MouseAdapter
  {
    public void mousePressed(MouseEvent aEvent) 
    {
    }
    public void mouseReleased(MouseEvent aEvent) 
    {
    }
    public void mouseClicked(MouseEvent aEvent) 
    {
      System.out.println("text area double clicked");
      // Only a double click opens the editor; single clicks are ignored apart from the console
      // line.
      if (aEvent.getClickCount() == 2) 
      {
        IBF_Question mQuestion = getQuestion();
        IBF_QuestionForm mQuestionForm = getQuestionForm();

        //presents question editing dialog            
        IBF_GUI mGUI = IBF_GUI.getInstance();
        // This cast assumes the application window is an outline screen and throws
        // ClassCastException otherwise.
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
        IBF_DialogQuestion mDialog = new IBF_DialogQuestion(mAppFrame, IBF_DialogQuestion.DIALOG_EDIT);

        if (mQuestion instanceof IBF_QuestionDataEntryInterface) 
        {
          IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface)mQuestion;
          // Pending input is saved before the dialog opens so rebuilding the form afterward does
          // not lose it.
          mQuestionDataEntry.save();
        }

        //edit the configuration of the question data, if any
        IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
        if (mQuestionData != null)
        {
          IBF_UtilProperties mConfig = mQuestionData.getConfig();
          mDialog.updateQuestionDataEntry(mConfig);
          mDialog.showAppDialog();

          if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
          {
            // set the appframe to be changed 
            mAppFrame.setTemplateChanged(true); 
            
            //update configuration properties for question
            mDialog.updateQuestionConfig(mConfig);

            //reflect changes to TreeNodeData
            mQuestionForm.getTreeNodeData().synchQuestionConfigData(mQuestionData.getQuestionCode());
            
            //clear question form layout
            mQuestionForm.clearLayout(); 
           
            //build layout
            mQuestionForm.buildLayout(); 
          }
          
          // clean up dialog
          mDialog.dispose();
        }
      }
    }
  };
}
