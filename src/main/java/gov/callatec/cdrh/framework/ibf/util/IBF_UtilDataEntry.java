package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;

import java.awt.Component;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/********************************************************************************
 * IBF_UtilDataEntry
 * 
 * This class provides general utility methods for dealing with data entry/validation.
 * 
 * This class cannot be extended.
 * 
 ********************************************************************************
 */
public final class IBF_UtilDataEntry
{
    
    /*****************************************************************************
     * CONSTANTS 
     *****************************************************************************
     */
    public static final int COUNTRY_US     = 0;
    /**
     * COUNTRY_US and COUNTRY_NON_US are int flags, while COUNTRY_CODE_US is a three-letter code
     * rather than a two-letter one.
     */
    public static final int COUNTRY_NON_US = 1;
    public static final String COUNTRY_CODE_US = "USA";
    public static final String FILE_TYPE_ALL   = "1";
    
    /*****************************************************************************
     * CONSTRUCTORS
     *****************************************************************************
     */
    /**
     * Constructor
     */
    private IBF_UtilDataEntry()
    {
    }


    /*****************************************************************************
     * PUBLIC METHODS
     *****************************************************************************
     */
    /**
     * Verifies all child components of the component passed in using the components input verifiers. 
     *  
     * @param aComponent The component from which to start checking; its child components will be check recursively
     * @return boolean indicating whether all child components of the one passed in have verified valid (true) or not (false)
     */
    public static boolean verifyChildren(JComponent aComponent)
    {
        // This stays true when there are no JComponent children, so an empty container verifies as
        // valid.
        boolean mValid = true;
        Component[] mCompList  = aComponent.getComponents();
        for(int i = 0; i < mCompList.length; i++)
        {
            if(mCompList[i] instanceof JComponent)
            {
                JComponent mComponent = (JComponent)mCompList[i];
                // A component that has its own verifier is checked as a whole, and its children
                // are not visited. Only components without a verifier are searched further.
                InputVerifier mInputVerifier = mComponent.getInputVerifier();
                if(mInputVerifier != null)
                {
                    // If the verifier is not null, verify the current component
                    mValid = mInputVerifier.verify(mComponent);
                }
                else
                {
                    // If the verifier is null, call this method.
                    mValid = verifyChildren(mComponent);
                }
                // The method stops at the first invalid component, so later siblings are never
                // verified.
                if(!mValid)
                {
                    // If any child component of the one passed in has verified as invalid, we can return false.
                    return mValid;
                }
            }
        }
        return mValid;
    }

    
    /**
     * Validates all children of the specified component. The passed-in component should be a parent in which the
     * children are IBF_DataEntryHandler components, e.g. a JPanel containing data entry components. (If any of the
     * children are not IBF_DataEntryHandlers, this method is called recursively on the child component.)
     * 
     * Should some child of the component not be valid, the method display's the default warning message with the
     * error info on the IBF_Result.
     * 
     * @param aParentComponent The parent component whose children should be validated
     * @param aResult The IBF_Result containing the results of data entry validation (see checkValid()
     *   on the IBF_DataEntryHandler interface). This value must not be null. When an error is found, this IBF_Result
     *   indicates whether the error message was displayed or not.
     * @param aDisplayInvalidMessageAndSetFocus Indicates whether the default message should be 
     *   displayed and the focus set to the invalid control? (Flag passed to checkValid() method
     *   on the IBF_DataEntryHandler interface.)
     * @return JComponent which is reference to the first found invalid component; when none is found, the last
     *   component checked (null if there were no child components)
     */
    public static JComponent validateChildren(JComponent aParentComponent, IBF_Result aResult, boolean aDisplayInvalidMessageAndSetFocus)
    {
       // The return value is the last component checked, not only an invalid one. Callers must
       // test aResult.getResult() to tell the two cases apart.
       JComponent mChildComponent = null;
       Component[] mComponentList = aParentComponent.getComponents();
       for(int i = 0; i < mComponentList.length; i++)
       {
          if(mComponentList[i] instanceof JComponent)
          {
             mChildComponent = (JComponent)mComponentList[i];
             if(mChildComponent instanceof IBF_DataEntryHandler)
             {
                IBF_DataEntryHandler mDataEntryComponent = (IBF_DataEntryHandler)mChildComponent;
                   // All handlers share the same aResult. Each checkValid call may overwrite what
                   // an earlier one set, and the return test below relies on its state after this
                   // call.
                   mDataEntryComponent.checkValid(aResult);
                   if( !aResult.getResult() ) 
                   {
                      if( aResult.getDisplayMessage() && aDisplayInvalidMessageAndSetFocus )
                      {
                         String mSummaryText = 
                            "A Problem occurred during data entry. The value entered for the " +
                            mDataEntryComponent.getDescription() + " is invalid.";
                         // Focus is requested before the warning is shown, so the invalid field is
                         // focused when the message closes.
                         mChildComponent.requestFocusInWindow();
                         // The summary text is joined directly to the error summary with no
                         // separator. Any spacing must come from getErrorSummary().
                         IBF_UtilGUI.displayWarningMessage(mSummaryText + aResult.getErrorSummary(), aResult.getErrorDetail());
                      }
                   }
             }
             else
             {
                // If the component isn't an IBF_DataEntryHandler, call this method recursively.
                mChildComponent = validateChildren(mChildComponent, aResult, aDisplayInvalidMessageAndSetFocus);
             }
    
             // The method stops at the first failure, so only the first invalid component is
             // reported and shown.
             if(!aResult.getResult())
             {
                // If any child component has found invalid data, there is no reason to keep processing
                return mChildComponent;
             }
          }
       }

       return mChildComponent;
    }

    
    /**
     * Checks that all children of the specified component that are subclasses of IBF_QuestionDataEntryInterface 
     * were answered. Any that were not answered added to the error detail of the IBF_Result argument.
     * 
     * Note: If an error is detected, the result of the IBF_Result argument will be set to true. If no errors
     * occur, the result will not be set.
     * 
     * @param aParentComponent The parent component whose children of type IBF_QuestionDataEntryInterface
     *   should be checked whether they were answered
     * @param aResult The IBF_Result to set to true and add the question text of each unanswered question to the
     *   error detail, or not to set if all questions were amswered
     */
    public static void checkChildrenForMissingData(JComponent aParentComponent, IBF_Result aResult)
    {
       Component[] mComponentList = aParentComponent.getComponents();
       for(int i = 0; i < mComponentList.length; i++)
       {
          if(mComponentList[i] instanceof JComponent)
          {
             JComponent mChildComponent = (JComponent)mComponentList[i];
             if(mChildComponent instanceof IBF_QuestionDataEntryInterface)
             {
                IBF_QuestionDataEntryInterface mDataEntryComponent = (IBF_QuestionDataEntryInterface)mChildComponent;
                   if(mDataEntryComponent.isMissing())
                   {
                      // Here true means "missing data found", the reverse of its meaning in
                      // validateChildren. aResult is never reset, so it should start false with an
                      // empty detail.
                      aResult.setResult( true );
                      IBF_QuestionData mQuestionData = mDataEntryComponent.getQuestionData();
                      IBF_UtilProperties mConfig = mQuestionData.getConfig();
                      // add the question text of the unanswered question to the error detail
                      String mQuestionText = mConfig.getProperty("questionText");
                      // Each missing question adds a new line starting with "- ". If the existing
                      // detail is null, the text "null" appears at the start.
                      String mErrorDetail = aResult.getErrorDetail() + "\n- " + mQuestionText;
                      aResult.setErrorDetail(mErrorDetail);
                   }
             }
             else
             {
                // Containers are searched all the way down, but the children of a question
                // component itself are not.
                checkChildrenForMissingData(mChildComponent, aResult);
             }
          }
       }
       
    }
    
    
    /**
     * Clears all children of the specified component that are subclasses of IBF_QuestionDataEntryInterface 
     * and disables data entry on all. The passed-in component should be a parent in which the children are 
     * IBF_QuestionDataEntryInterface components, e.g. a JPanel containing data entry components. (If any of 
     * the children are not IBF_QuestionDataEntryInterface subclasses, this method is called recursively on 
     * the child component.)
     * 
     * @param aParentComponent The parent component whose children should be cleared and disabled
     */
    public static void disableDataEntryControls(JComponent aParentComponent)
    {
       Component[] mComponentList = aParentComponent.getComponents();
       for(int i = 0; i < mComponentList.length; i++)
       {
          if(mComponentList[i] instanceof JComponent)
          {
             JComponent mChildComponent = (JComponent)mComponentList[i];
             if(mChildComponent instanceof IBF_QuestionDataEntryInterface)
             {
                IBF_QuestionDataEntryInterface mDataEntryComponent = (IBF_QuestionDataEntryInterface)mChildComponent;
                   // The value is cleared and the required flag dropped before disabling, so a
                   // disabled empty field is not later reported as missing.
                   mDataEntryComponent.clear();
                   mDataEntryComponent.setRequired(false);
                   mDataEntryComponent.setEnabled(false);
             }
             else if(mChildComponent instanceof IBF_Question)
             {
                   // IBF_Question containers are disabled without being cleared or searched. The
                   // order of the instanceof checks matters when a component matches both types.
                   IBF_Question mDataEntryComponent = (IBF_Question)mChildComponent;
                   mDataEntryComponent.setEnabled(false);
             }
             else
             {
                // If the component is neither an IBF_QuestionDataEntryInterface nor an IBF_Question, call this method recursively.
                disableDataEntryControls(mChildComponent);
             }
          }
       }

    }

}
