/*
 * Builds a modal-style dialog where the user picks a rule object type from a radio group and reads
 * an HTML description of the chosen type. The constructor stores the preselected code and loads
 * the description set from the shared options. showAppDialog then builds the radio group, the
 * description pane and the buttons. A listener refreshes the description on every selection
 * change. Callers read the choice through the getters only after showAppDialog has returned,
 * because the radio group does not exist before then.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioGroup;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;

/**
 * Unit for dialog windows used to select the object type for applying a question rule.
 */
@SuppressWarnings({"StringConcatenationMissingWhitespace", "MagicCharacter", "ProtectedField"})
public class IBF_DialogQuestionRuleObjectType extends IBF_Dialog {
   public static final String DIALOG_TITLE =
      "Question Rule Object Type Dialog";

   public static final String TYPE_TITLE =
      "Select the appropriate object type for applying the rule";

   // Created anew in each showAppDialog call, so it is null until the dialog is first shown.
   private IBF_QuestionRadioGroup objectTypeList;

   // Assigned by the ObjectTypeDescriptionPanel constructor rather than by this class directly.
   private IBF_EditorPane       objectTypeDescription;

   // Description texts keyed by the same codes as the radio options, looked up in
   // updateTypeDescription.
   private IBF_OptionSet        ruleObjectTypeDescriptionList;

   // Code to preselect when the dialog opens; zero or a negative value means nothing is
   // preselected.
   private int                appRuleObjectType;

   /**
    * Constructor method for creating object for main application dialog. A reference to the main application interface
    * is required to make sure dialogs are properly attached to the main application interface.
    *
    * @param aAppFrame main application interface
    */
   public IBF_DialogQuestionRuleObjectType( IBF_Main aAppFrame ) {
      // Zero as the default code leaves every radio option unselected, since showAppDialog only
      // applies codes above zero.
      this(aAppFrame, 0);
   }

   /**
    * Constructor method for creating object for main application dialog. A reference to the main application interface
    * is required to make sure dialogs are properly attached to the main application interface.
    *
    * @param aAppFrame                main application interface.
    * @param aDefaultObjectTypeCode   default object type code.
    */
    public IBF_DialogQuestionRuleObjectType( IBF_Main aAppFrame, int aDefaultObjectTypeCode ) {
      super(aAppFrame, DIALOG_TITLE);

      appRuleObjectType = aDefaultObjectTypeCode;

      IBF_Options      mOptions = IBF_Options.getInstance();
      // Description texts come from group key 2 of the shared options singleton; the set is only
      // looked up when that group exists.
      IBF_OptionGroup  mGroup   = mOptions.getGroupByKey(2);

      if ( mGroup != null ) {
         ruleObjectTypeDescriptionList = mGroup.getSetByCode("24");
      }

      // Enter triggers the select action and Escape the close action, matching the IDs handled in
      // processAppDialogAction.
      this.setDefaultAction("ActionSelect");
      this.setCancelAction("ActionClose");
   }

   public void  showAppDialog() {
      objectTypeList = new IBF_QuestionRadioGroup(TYPE_TITLE, BorderFactory.createEtchedBorder(), 2, "23", IBF_QuestionRadioGroup.ALIGN_SIDE, 12);
      objectTypeList.setRequired(true);

      // For example, a default code of 3 becomes the string "3" and selects the option with that
      // code.
      if ( appRuleObjectType > 0 ) {
         objectTypeList.setCode("" + appRuleObjectType);
      }

      IBF_RadioGroup mRadioGroup = objectTypeList.getRadioGroup();
      // Registered after the preselection above, so the initial description is filled by the
      // explicit call below rather than by this listener.
      mRadioGroup.addItemListener(new ObjectTypeItemListener());

      // Must be built before updateTypeDescription runs, because its constructor creates
      // objectTypeDescription.
      IBF_Panel mObjectTypeDescriptionPanel = new ObjectTypeDescriptionPanel();
      // A zero minimum size lets GridBagLayout shrink this panel when the dialog gets smaller,
      // while the preferred size is fixed at its current value.
      mObjectTypeDescriptionPanel.setMinimumSize(new Dimension(0, 0));
      mObjectTypeDescriptionPanel.setPreferredSize(mObjectTypeDescriptionPanel.getPreferredSize());
      updateTypeDescription();

      Container mContentPane = this.getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;
      mConstraints.anchor      = GridBagConstraints.NORTHWEST;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1.0;
      mConstraints.insets      = new Insets(10, 10, 0, 10);
      mContentPane.add(objectTypeList, mConstraints);

      mConstraints.insets      = new Insets(0, 10, 0, 10);
      mContentPane.add(new IBF_QuestionDivider(), mConstraints);

      mConstraints.fill        = GridBagConstraints.BOTH;
      mConstraints.weighty     = 1.0;
      mContentPane.add(mObjectTypeDescriptionPanel, mConstraints);

      mConstraints.weighty     = 0.0;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;

      // The option value is passed unchanged to the base class, which builds the buttons from it.
      int mButtonOptions = 1040;
      buildButtonPanel(mButtonOptions);
      mContentPane.add(getButtonPanel(), mConstraints);

      this.pack();
      // The packed size becomes the floor, so the user can enlarge the dialog but not shrink it
      // below its first layout.
      this.setMinimumDialogSize(this.getSize());

      this.setResizable(true);
      IBF_UtilGUI.centerContainerToScreen(this);
      this.setVisible(true);
   }

   public String getRuleObjectTypeName() {
      return objectTypeList.getText();
   }

   // Converts the selected code string to an int through IBF_UtilStr.StringToInt.
   public int getRuleObjectType() {
      return IBF_UtilStr.StringToInt(objectTypeList.getCode());
   }

   private void updateTypeDescription() {
      // An empty code means no option is selected, and the pane is then cleared to empty text.
      String mCode = objectTypeList.getCode();
      String mText = "";
      if ( mCode.length() > 0 ) {
         mText = ruleObjectTypeDescriptionList.getItemByCode(mCode).getText();
      }
      objectTypeDescription.setText(mText);
      // Moving the caret to the start scrolls the pane back to the top for each new description.
      objectTypeDescription.setCaretPosition(0);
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
      // The base class handles its own actions first; this method only reacts when the base class
      // reports nothing handled.
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      if ( !mActionFound ) {
         if ( aActionID.equalsIgnoreCase("ActionSelect") ) {
            // With no selection, the dialog stays open, focus returns to the radio group and the
            // method returns false.
            if ( objectTypeList.isBlank() ) {
               String mMessage = "Invalid Object Type.";
               String mDetails = "A valid object type must be selected.";
               objectTypeList.requestFocusInWindow();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);

            } else {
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

   private class ObjectTypeItemListener implements ItemListener {
     /**
      * Process change in item state.
      */
      public void itemStateChanged( ItemEvent aEvent ) {
         updateTypeDescription();
      }
   }

   private class ObjectTypeDescriptionPanel extends IBF_Panel {
      /**
       * A compile-time constant, so it may be static even though this inner class is not.
       */
      public static final String PANEL_TEXT = "Description of the actions available for the selected object type";

      public ObjectTypeDescriptionPanel() {
         IBF_QuestionText mObjectTitlePanel = new IBF_QuestionText(PANEL_TEXT, BorderFactory.createEtchedBorder());

         // Writes the outer field, which updateTypeDescription and the listener then fill with
         // HTML.
         objectTypeDescription = new IBF_EditorPane();
         objectTypeDescription.setEditable(false);
         objectTypeDescription.setOpaque(false);
         objectTypeDescription.setContentType("text/html");

         IBF_ScrollPane mScrollPane = new IBF_ScrollPane(objectTypeDescription);
         mScrollPane.setBorder(BorderFactory.createEtchedBorder());
         // The vertical bar is always shown and the horizontal bar never, so long HTML wraps to
         // the fixed width of 55 text columns.
         mScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
         mScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
         IBF_UtilGUI.setComponentTextWidth(mScrollPane, 55);
         IBF_UtilGUI.setComponentHeight(mScrollPane, 200);

         this.setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx      = 0;
         mConstraints.gridy      = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth  = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor     = GridBagConstraints.NORTHWEST;
         mConstraints.fill       = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx    = 1.0;
         mConstraints.insets     = new Insets(0, 0, 0, 0);
         this.add(mObjectTitlePanel, mConstraints);

         mConstraints.weighty    = 1.0;
         mConstraints.anchor     = GridBagConstraints.WEST;
         mConstraints.fill       = GridBagConstraints.BOTH;
         // The negative top inset pulls the scroll pane up two pixels over the title panel's
         // bottom border.
         mConstraints.insets     = new Insets(-2, 0, 0, 0);
         this.add(mScrollPane, mConstraints);
      }
   }
}
