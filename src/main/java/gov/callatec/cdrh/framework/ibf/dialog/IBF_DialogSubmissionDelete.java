package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelSubmission;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * This dialog contains the controls for displaying the details of a submission item that
 * is currently being deleted.
 */
public class IBF_DialogSubmissionDelete extends IBF_Dialog {

   private IBF_SubmissionSummary    submissionItem;

   //======================================================================================
   // Public methods...
   //======================================================================================

   /**
    * Constructor for for the deletion dialog that manages the deletion of a currently
    * selected submission item.
    *
    * @param aAppFrame - Reference to the top-level application frame proxy.
    * @param aSubmissionItem - Existing data file to be displayed and controlled by the dialog.
    */
   public IBF_DialogSubmissionDelete( IBF_Main aAppFrame, IBF_SubmissionSummary aSubmissionItem ) {
      // This dialog deletes nothing itself. It only collects confirmation, and the caller is
      // expected to act on how the dialog was closed.
      super( aAppFrame, "Delete Submission Dialog" );
      setCancelAction( "ActionCancel" );
      submissionItem = aSubmissionItem;
   }

   /**
    * This is the main method for drawing the user-interface. We do not put this in the
    * constructor, so that  we can define the user interface properly, without having
    * to deal with putting together a user-interface, before all supporting methods
    * have been declared.
    */
   @Override
   public void showAppDialog() {
      Container         mContentPane;
      GridBagConstraints mConstraints;
      String            mWarningLabel, mDeleteLabel;
      //
      //=================================================================================
      // Build the user-interface...
      //
      mContentPane = getContentPane();
      mContentPane.setLayout( new GridBagLayout() );
      //
      mConstraints   = new GridBagConstraints();
      mConstraints.gridx      = 0;
      mConstraints.gridy      = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth  = 1;                 // 1 part of grid wide.
      mConstraints.gridheight = 1;                 // 1 part of grid high.
      mConstraints.anchor     = GridBagConstraints.NORTHWEST;
      mConstraints.fill       = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx    = 1.0;
      //
      // Add warning message at top...
      mConstraints.insets     = new Insets( 10, 10, 0, 10 ); // top=10, left=10, bottom=0, right=10
      //
      mWarningLabel = "WARNING: Once a submission is deleted it is completely removed from the system. " +
                      "Therefore, verify the submission data below to ensure the correct submission is selected, before proceeding.";
      IBF_QuestionMessage  mWarningPanel  = new IBF_QuestionMessage( IBF_UtilGUI.MESSAGE_WARNING, mWarningLabel, BorderFactory.createEtchedBorder() );
      IBF_TextArea         mTextArea = mWarningPanel.getQuestionTextArea();
      // Setting the size and the minimum to the preferred size after fixing 50 columns keeps the
      // warning text from collapsing when the dialog is packed.
      mTextArea.setColumns( 50 ); // Override the default size -- otherwise will not fit
      mTextArea.setSize( mTextArea.getPreferredSize() );
      mTextArea.setMinimumSize( mTextArea.getPreferredSize() );
      mWarningPanel.setMinimumSize( mWarningPanel.getPreferredSize() );
      //
      mContentPane.add( mWarningPanel, mConstraints );
      //
      //
      //---------------------------------------------------------------------------------------
      mConstraints.insets    = new Insets( 10, 10, 0, 10 ); // top=10, left=10, bottom=0, right=10
      //
      mDeleteLabel = "Delete the following submission?";
      IBF_QuestionText  deleteLabelPanel = new IBF_QuestionText( mDeleteLabel, BorderFactory.createEtchedBorder() );
      //
      mContentPane.add( deleteLabelPanel, mConstraints );
      //
      //---------------------------------------------------------------------------------------
      mConstraints.insets     = new Insets( -1, 10, 0, 10 ); // top=-1, left=10, bottom=0, right=10
      //
      IBF_PanelSubmission mDataPanel = new IBF_PanelSubmission( submissionItem );
      mContentPane.add( mDataPanel, mConstraints );
      //
      //---------------------------------------------------------------------------------------
      mConstraints.insets    = new Insets( 0, 10, 0, 10 ); // top=0, left=10, bottom=0, right=10
      buildButtonPanel( 24 );
      mContentPane.add( getButtonPanel(), mConstraints );
      //
      //---------------------------------------------------------------------------------------
      // Final setup for the dialog...
      setResizable( false );
      pack();
      IBF_UtilGUI.centerContainerToScreen( this );
      setVisible( true );
   }

   /**
    * Override of the application dialog action processor. See comments in the parent class
    * for general information about this method.
    *
    * @param aActionID - IBF dialog action value to be processed.
    * @param aEvent - Event data associated with the action, from the source is known.
    * @return Whether or not the requested action was handled by the method or not.
    */
   @Override
   public boolean processAppDialogAction( String aActionID, ActionEvent aEvent ) {
      //
      // If the parent cannot process the action, check for local actions...
      boolean  mActionFound = super.processAppDialogAction( aActionID, aEvent );
      //
      if( !mActionFound ) {
         // OK opens a second yes/no confirmation. The dialog hides only on "ActionYes"; any other
         // answer leaves it open with the action reported as not handled.
         if( aActionID.equalsIgnoreCase( "ActionOK" )) {
            String mDeleteMessage = "Delete Submission '" + submissionItem.getSubmissionName() + "'\n\nAre you sure?\n";
            IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage );
            mDialog.showAppDialog();
            if( mDialog.getLastAction().equalsIgnoreCase( "ActionYes" )) {
               setVisible( false );
               mActionFound = true;
            }
         }
         else if( aActionID.equalsIgnoreCase( "ActionCancel" )  || aActionID.equalsIgnoreCase( "ActionClose" )) {
            setVisible( false );
            mActionFound = true;
         }
      }
      //
      return mActionFound;
   }

}
