package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;

/**
 * Unit for dialog windows associated with question response override data collection.
 */
@SuppressWarnings({"StringConcatenationMissingWhitespace", "MagicCharacter"})
public class IBF_DialogQuestionOverride extends IBF_Dialog {
   private static final String DIALOG_TITLE =
      "Question Response Override Dialog";

   private static final String HEADER_TITLE =
      "Question Response Override";

   private static final String CAPTION_NOTE =
      "If any of the required information is not immediately available, a " +
      "statement as to why it is not available and when it will be " +
      "submitted should be provided (806.10.c13).";

   private static final String CAPTION_STATUS =
      "Activate override for the selected question response?";

   private static final String CAPTION_DATE =
      "Date response shall be provided";

   private static final String CAPTION_EXPLAIN =
      "Explanation for why the response could not be provided within this " +
      "submission";

   private static final int DATA_ENTRY_FIELD_WIDTH = 10;

   private static final int DATA_ENTRY_DESC_WIDTH = 60;

   private IBF_QuestionCheckBox  panelStatus =
      new IBF_QuestionCheckBox(CAPTION_STATUS, BorderFactory.createEtchedBorder(), IBF_QuestionCheckBox.ALIGN_LEFT, DATA_ENTRY_FIELD_WIDTH);

   private IBF_QuestionDate      panelFutureDate;

   private IBF_QuestionTextArea panelExplanation;

   /**
    * Constructor method for creating object for main application dialog. A reference to the main application interface
    * is required to make sure dialogs are properly attached to the main application interface.
    *
    * @param aAppFrame main application interface
    */
    public IBF_DialogQuestionOverride( IBF_Main aAppFrame ) {
      super(aAppFrame, DIALOG_TITLE);

      panelStatus.setHintStatus(true);
      panelStatus.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      panelStatus.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      panelStatus.setHintText(getDialogHint());
      // The listener re-runs processOverrideStatusChange on every toggle, so enabling and the
      // required flag always follow the checkbox, including changes made through
      // setOverrideStatus.
      panelStatus.getCheckBox().addItemListener(new ActiveCheckBoxItemListener());

      panelFutureDate = new IBF_QuestionDate(CAPTION_DATE, BorderFactory.createEtchedBorder(), DATA_ENTRY_FIELD_WIDTH);
      panelFutureDate.setHintStatus(true);
      panelFutureDate.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      panelFutureDate.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      panelFutureDate.setHintText(getDialogHint());

      panelExplanation = new IBF_QuestionTextArea(CAPTION_EXPLAIN, BorderFactory.createEtchedBorder());
      panelExplanation.setHintStatus(true);
      panelExplanation.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      panelExplanation.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      panelExplanation.setHintText(getDialogHint());

      IBF_TextArea mFieldExplain = panelExplanation.getFieldMemo();
      // Caps the explanation at 2000 characters and sizes the memo at 8 rows; the width is then
      // set to 60 text columns across the whole explanation panel.
      mFieldExplain.setMaxLength(2000);
      mFieldExplain.setRows(8);
      IBF_UtilGUI.setComponentTextWidth(panelExplanation, DATA_ENTRY_DESC_WIDTH);

      // Syncs the date and explanation panels with the initial checkbox state, since the item
      // listener only fires on later changes. With the box unchecked, both start disabled and the
      // explanation is not required.
      processOverrideStatusChange();

      this.setDefaultAction("ActionOK");
      this.setCancelAction("ActionCancel");
   }

   public void showAppDialog() {
      IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE);
      MainPanel            mMainPanel = new MainPanel();
      Container            mContentPane = getContentPane();

      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;
      mConstraints.anchor      = GridBagConstraints.NORTHWEST;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1.0;
      mConstraints.insets      = new Insets(0, 0, 0, 0);
      mContentPane.add(mTitlePanel, mConstraints);

      mConstraints.fill        = GridBagConstraints.BOTH;
      // Only the main panel takes extra vertical space when resizing; the title and the button
      // rows keep their packed height.
      mConstraints.weighty     = 1.0;
      // The -2 top inset pulls the main panel up under the title panel so their borders overlap
      // instead of doubling.
      mConstraints.insets      = new Insets(-2, 0, 0, 0);
      mContentPane.add(mMainPanel, mConstraints);

      mConstraints.weighty     = 0.0;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.insets      = new Insets(0, 10, 0, 10);

      int mButtonOptions = 24;
      buildButtonPanel(mButtonOptions);
      mContentPane.add(getButtonPanel(), mConstraints);

      this.pack();
      // The packed size becomes the minimum, so resizing can enlarge the dialog but never shrink
      // it below its natural layout.
      this.setMinimumDialogSize(this.getSize());
      this.setResizable(true);
      IBF_UtilGUI.centerContainerToScreen(this);

      this.setVisible(true);
   }

   /**
    * Set the override status.
    *
    * @param aStatus override status.
    */
   public void setOverrideStatus( boolean aStatus ) {
      panelStatus.setStatus(aStatus);
   }

   /**
    * Get the override status.
    *
    * @return override status.
    */
   public boolean getOverrideStatus() {
      return panelStatus.getStatus();
   }

   /**
    * Set the override date.
    *
    * @param aDateText date.
    */
   public void setOverrideDate( String aDateText ) {
      panelFutureDate.setDate(aDateText);
   }

   /**
    * Get the override date.
    *
    * @return date.
    */
   public String getOverrideDate() {
      String mDate = panelFutureDate.getDate();

      return mDate;
   }

   /**
    * Set the override explanation.
    *
    * @param aExplanationText explanation.
    */
   public void setOverrideExplanation( String aExplanationText ) {
      panelExplanation.setMemo(aExplanationText);
   }

   /**
    * Get the override explanation.
    *
    * @return explanation.
    */
   public String getOverrideExplanation() {
      return panelExplanation.getMemo();
   }

   /**
    * Process application requests on button panel or menu.
    *
    * @param aActionID action identifier.
    * @param aEvent    action event.
    *
    * @return is true if request was successfully processed or false if nothing processed.
    */
   protected boolean  processAppDialogAction( String aActionID, ActionEvent aEvent ) {
      // The base class gets the first chance at every action; the OK, Cancel and Close handling
      // here runs only for actions it did not consume.
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      if ( !mActionFound ) {
         if ( aActionID.equalsIgnoreCase("ActionOK") ) {
            // If validation fails, mActionFound stays false and the dialog remains visible, so the
            // caller keeps waiting for a valid entry or a cancel.
            if ( validateDataEntry() ) {
               this.setVisible(false);
               mActionFound = true;
            }

         } else if ( aActionID.equalsIgnoreCase("ActionCancel") ||
                     aActionID.equalsIgnoreCase("ActionClose") ) {
            this.setVisible(false);
            mActionFound = true;
         }
      }

      return mActionFound;
   }

   /**
    * Return formatted HTML for use when presenting dialog hint text.
    *
    * @return formatted HTML dialog hint text.
    */
   private String getDialogHint() {
      // The hint is only the HTML head and style text, shared by all three question panels.
      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

      return mHTML;
   }

   /**
    * Process override status change.
    */
   private void processOverrideStatusChange() {
      // Enable or disable override date and explanation panels depending upon override status.
      // Turn on or off validation of the data entries depending upon override status.

      if ( panelStatus.getStatus() ) {
         panelFutureDate.setEnabled(true);
         panelExplanation.setEnabled(true);

         // Only the explanation becomes required; the future date stays optional even while the
         // override is active, and validateDataEntry checks only the explanation.
         panelExplanation.setRequired(true);
      } else {
         panelFutureDate.setEnabled(false);
         panelExplanation.setEnabled(false);

         panelExplanation.setRequired(false);
      }
   }

   /**
    * Validate that the data entered is valid with reported problem information provided.
    *
    * @return validity of the data entered.
    */
   private boolean validateDataEntry() {
      boolean mResult = true;

      // Override is active and there is no data in the explanation text
      // field.
      if ( (panelStatus.getStatus() == true) && (panelExplanation.isBlank() == true) ) {
         String mMessage = "Invalid Override Explanation";
         String mDetails = "No explanation has been provided detailing why " +
                           "the response could not be provided. Please " +
                           "provide a detailed explanation.";

         mResult = false;
         // Focus moves to the explanation before the warning is shown, so the user lands on the
         // field to fix.
         panelExplanation.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      }

      return mResult;
   }

   /**
    * Used as the main GUI interface for the dialog window.
    */
   public class MainPanel extends IBF_Panel {
      /**
       * Constructor method for creating main panel object.
       */
      public MainPanel() {
         this.setBorder(BorderFactory.createEtchedBorder());

         IBF_QuestionMessage mPanelNote;

         mPanelNote   = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, CAPTION_NOTE, IBF_UtilGUI.getQuestionBorder());

         this.setLayout(new GridBagLayout());

         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx       = 0;
         mConstraints.gridy       = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth   = 1;
         mConstraints.gridheight  = 1;
         mConstraints.anchor      = GridBagConstraints.NORTHWEST;
         mConstraints.weightx     = 1.0;
         mConstraints.fill        = GridBagConstraints.HORIZONTAL;
         mConstraints.insets      = new Insets(10, 10, 0, 10);
         this.add(mPanelNote, mConstraints);

         mConstraints.insets      = new Insets(0, 10, 0, 10);
         this.add(new IBF_QuestionDivider(), mConstraints);

         this.add(panelStatus, mConstraints);

         this.add(new IBF_QuestionDivider(), mConstraints);

         this.add(panelFutureDate, mConstraints);

         mConstraints.weighty   = 1.0;
         mConstraints.fill      = GridBagConstraints.BOTH;
         mConstraints.insets    = new Insets(-2, 10, 10, 10);
         // The explanation is the only row with weighty, so it absorbs any extra height when the
         // dialog grows.
         this.add(panelExplanation, mConstraints);
      }
   }

   /**
    * Used to respond to the change of item state by the active checkbox.
    */
   private class ActiveCheckBoxItemListener implements ItemListener {
     /**
      * Process change in item state.
      */
      public void itemStateChanged( ItemEvent aEvent ) {
         processOverrideStatusChange();
      }
   }
}
