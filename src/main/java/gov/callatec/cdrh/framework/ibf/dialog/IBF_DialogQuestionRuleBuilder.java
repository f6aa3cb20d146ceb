/*
 * Builds one rule action through four steps in a two-tab dialog: choose an object type, choose an
 * object of that type, choose an action for it, then fill in any action properties. Outer fields
 * hold the chosen type, the object code or template name, and the action key. The inner step
 * panels set those fields from their picker dialogs and show them in read-only text. Each step
 * keeps the next one disabled until it is done, and choosing an action rebuilds the step 4 form.
 * Callers can preload a rule through the setters in step order before showAppDialog, then read the
 * results back through the getters.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_QuestionPropertyLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionOptionListExtended;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog whose two tabs hold steps 1 to 3 and step 4. The step panels are inner classes, so they
 * read and write this class's fields directly rather than passing values around. All panels and
 * the step 4 form are created while the tabbed pane is built in the constructor, so the setters
 * can be called before showAppDialog.
 */
public class IBF_DialogQuestionRuleBuilder extends IBF_Dialog {
   //-------------------------------------------------------------------------
   // Constants
   //-------------------------------------------------------------------------
   public static final String DIALOG_TITLE = "Question Rule Builder Dialog";
   /**
    * The two navigation captions and action IDs are paired into IBF_DialogAction instances in
    * buildStartupButtonPanel. The IDs are matched case-insensitively in processAppDialogAction to
    * move between tabs.
    */
   public static final String CAPTION_PREVIOUSTAB = "Previous";
   public static final String CAPTION_NEXTTAB = "Next";
   public static final String ACTION_PREVIOUSTAB = "ActionPreviousTab";
   public static final String ACTION_NEXTTAB = "ActionNextTab";

   //-------------------------------------------------------------------------
   // Local variables
   //-------------------------------------------------------------------------
   private DialogTabbedPane tabbedPane;
   /**
    * Both navigation buttons stay null until showAppDialog calls buildStartupButtonPanel. Anything
    * that enables or disables them, such as setStatusTabMovementComponents, may only run after
    * that point.
    */
   private IBF_Button previousTabButton;
   private IBF_Button nextTabButton;
   /**
    * Step panels, assigned as a side effect of the tab panels' constructors rather than here. They
    * are shared so the setters and the other steps can update one another's display.
    */
   private ObjectTypePanel objectTypePanel;
   private ObjectSelectPanel objectSelectPanel;
   private ActionSelectPanel actionSelectPanel;
   private IBF_QuestionForm propertyPanel;
   /**
    * Object type chosen in step 1. It drives the labels in step 2, which picker opens, which
    * action set is offered in step 3, and the OK validation. The step 2 panel keeps its own copy
    * so that it can tell when the type really changes.
    */
   private int objectType;
   /**
    * Code of the chosen question, outline node or tab. Template selections leave it untouched and
    * fill objectName instead, so OK accepts either one being non-empty.
    */
   private String objectCode;
   private String objectName;
   /**
    * Action chosen in step 3, parsed from the selected option item's code. It decides which
    * property file, if any, feeds the step 4 form.
    */
   private int actionKey;
   /**
    * Seed values pushed into the step 4 option-list question each time the form is rebuilt. The
    * matching getters ignore these fields and read the live form instead, so edits made on the
    * form are what callers get back.
    */
   private int optionGroupKey;
   private String optionSetCode;
   /**
    * Only stored and returned. Nothing else in this class reads it.
    */
   private String sourceCode;
   /**
    * Outline the question picker opens on in step 2. It is empty unless a caller sets it first.
    */
   private String defaultOutlineCode;

   //=========================================================================
   // Constructors
   //=========================================================================
   public IBF_DialogQuestionRuleBuilder( IBF_Main aAppFrame) {
      // Start with no type, no object and no action, so OK refuses to close until all three steps
      // are done. The tabbed pane is built here so every step panel exists before any setter or
      // showAppDialog touches it.
      super(aAppFrame, DIALOG_TITLE);

      tabbedPane = new DialogTabbedPane();
      objectType = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NONE;
      objectCode = "";
      objectName = "";
      actionKey = IBF_UtilRule.RULE_ACTION_NONE;
      optionGroupKey = -1;
      optionSetCode = "";
      sourceCode = "";
      defaultOutlineCode = "";
   }

   //=========================================================================
   // Base Class - IBF_Dialog Override
   //=========================================================================
   public void showAppDialog() {
      // The content pane is a single column: the tabbed pane on top takes all extra height
      // (weighty 1), and the button panel below it has weighty 0 and only stretches horizontally.
      Container mContentPane = getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(10, 10, 0, 10);
      mContentPane.add(tabbedPane, mConstraints);

      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0, 10, 0, 10);
      // The button panel must be built before setStatusTabMovementComponents runs below, because
      // that method dereferences the Previous and Next buttons created here.
      buildStartupButtonPanel();
      mContentPane.add(getButtonPanel(), mConstraints);

      setInitialComponent(objectTypePanel.getInitialComponent());
      tabbedPane.setStatusTabMovementComponents();
      // Builds the step 4 form for whatever actionKey the setters left behind, seeding it with the
      // stored option values. This runs before pack, so the packed size already includes the form.
      updateOtherActionPropertyDataEntry();
      pack();
      setResizable(true);
      IBF_UtilGUI.centerContainerToScreen(this);
      setVisible(true);
   }

   /**
    * Lays out Previous and Next on the left, then glue, then OK and Cancel, each group separated
    * by the configured spacing strut. Fixing the preferred height from GUI properties with a width
    * of 0 lets the grid bag stretch the panel horizontally, and setting the minimum size to match
    * keeps the row from collapsing when the dialog shrinks.
    */
   protected void buildStartupButtonPanel() {
      IBF_Panel mButtonPanel = getButtonPanel();
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      int mButtonSpacing = GUIProperties.getInt("button_spacing");
      int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

      IBF_Dialog.IBF_DialogAction mAction = new IBF_Dialog.IBF_DialogAction(
            CAPTION_PREVIOUSTAB, ACTION_PREVIOUSTAB);
      previousTabButton = new IBF_Button(mAction);
      previousTabButton.setMnemonic('P');
      // Both navigation buttons are forced to a width of 90 so the pair lines up regardless of
      // caption length.
      IBF_UtilGUI.setComponentWidth(previousTabButton, 90);
      mButtonPanel.add(previousTabButton);
      mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

      mAction = new IBF_Dialog.IBF_DialogAction(CAPTION_NEXTTAB,
            ACTION_NEXTTAB);
      nextTabButton = new IBF_Button(mAction);
      nextTabButton.setMnemonic('N');
      IBF_UtilGUI.setComponentWidth(nextTabButton, 90);
      mButtonPanel.add(nextTabButton);
      mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

      mButtonPanel.add(Box.createGlue());
      addOKButton();
      mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
      addCancelButton();

      // Trailing one-pixel strut after Cancel. The preferred size set below carries only a height,
      // with width 0, so the grid bag's horizontal fill decides the width.
      mButtonPanel.add(Box.createHorizontalStrut(1));
      mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
      mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
   }

   //=========================================================================
   // Custom Methods
   //=========================================================================
   public void setDefaultOutlineCode( String aDefaultOutlineCode) {
      defaultOutlineCode = aDefaultOutlineCode;
   }

   // Step 1
   public void setObjectType( int aObjectType) {
      objectType = aObjectType;
      if (objectType > 0) {
         objectTypePanel.setObjectType();
      }
   }

   // Step 2
   public void setObjectCode( String aObjectCode) {
      objectCode = aObjectCode;
      if (objectCode.length() > 0) {
         actionSelectPanel.setEnabled(true);
         if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
            // display the question text
            String mQuestionText = "";
            String mNodeText = "";
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            // For a question, the outline node text comes from the node named by the question's
            // parent code. If either lookup returns null, that part of the text stays empty.
            IBF_QuestionData mQuestionData = mTreeList
                  .getStandardQuestionConfigByCode(objectCode);
            if (mQuestionData != null) {
               mQuestionText = mQuestionData.getQuestionText();

               IBF_TreeNodeData mTreeNodeData = mTreeList
                     .getNodeDataByCode(mQuestionData.getParentCode());
               if (mTreeNodeData != null) {
                  mNodeText = mTreeNodeData.toString();
               }
            }
            objectSelectPanel.setObjectText("Question Text: " + mQuestionText
                  + "\n" + "Outline Node Text: " + mNodeText);
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
            String mNodeText = "";
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_TreeNodeData mTreeNodeData = mTreeList
                  .getNodeDataByCode(objectCode);
            if (mTreeNodeData != null) {
               mNodeText = mTreeNodeData.toString();
            }
            objectSelectPanel.setObjectText("Outline Node Text: " + mNodeText);
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
            String mTabText = "";
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_TreeItem mTree = mTreeList.getTreeByCode(objectCode);
            if (mTree != null) {
               mTabText = mTree.getTabText();
            }
            objectSelectPanel.setObjectText("Tab: " + mTabText);
         }
      }
   }

   public String getObjectCode() {
      return objectCode;
   }

   /**
    * The name is shown and step 3 enabled only when the current type is the template type, so
    * set that object type first.
    */
   public void setObjectName( String aObjectName) {
      objectName = aObjectName;
      if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
         objectSelectPanel.setObjectText("Template: " + objectName);
         actionSelectPanel.setEnabled(true);
      }
   }

   public String getObjectName() {
      return objectName;
   }

   // Step 3
   public void setActionKey( int aActionKey) {
      actionKey = aActionKey;
      if (actionKey > 0) {
         IBF_Options mOptions = IBF_Options.getInstance();
         IBF_OptionSet mOptionSet = mOptions.getOptionSet(2, "4");
         if (mOptionSet != null) {
            IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(actionKey
                  + "");
            if (mOptionItem != null) {
               actionSelectPanel.setSelectedAction(mOptionItem.getText());
            }
         }
      }
   }

   public int getActionKey() {
      return actionKey;
   }

   /**
    * Only seeds the form. The value reaches the step 4 question on the next
    * updateOtherActionPropertyDataEntry, which showAppDialog performs, so it must be set before
    * that call.
    */
   public void setOptionGroupKey( int aOptionGroupKey) {
      optionGroupKey = aOptionGroupKey;
   }

   /**
    * Scans the step 4 form for questions whose configured propertyName is option_list, ignoring
    * case, and returns the group key from the last one found. With no such question, which is the
    * case for every action but change option list, the result stays -1. A matching component is
    * cast without a type check, so it has to be an IBF_QuestionOptionListExtended.
    */
   public int getOptionGroupKey() {
      int mResult = -1;

      IBF_Panel mScreenPanel = propertyPanel.getQuestionPanel();
      for (int i = 0; i < mScreenPanel.getComponentCount(); i++) {
         Component mComponent = mScreenPanel.getComponent(i);
         if (mComponent instanceof IBF_QuestionDataEntryInterface) {
            IBF_QuestionDataEntryInterface mQuestion = (IBF_QuestionDataEntryInterface) mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null) {
               IBF_UtilProperties mConfig = mQuestionData.getConfig();
               String mScreenProperty = mConfig.getText("propertyName");

               if (mScreenProperty.equalsIgnoreCase("option_list")) {
                  IBF_QuestionOptionListExtended mQuestionOptionListExtended = (IBF_QuestionOptionListExtended) mQuestion;
                  mResult = mQuestionOptionListExtended.getOptionGroupKey();
               }
            }
         }
      }
      return mResult;
   }

   /**
    * Seed only, applied on the next form rebuild exactly like setOptionGroupKey.
    */
   public void setOptionSetCode( String aOptionSetCode) {
      optionSetCode = aOptionSetCode;
   }

   /**
    * Same scan as getOptionGroupKey, but it returns the last matching question's option set code,
    * or "" when the form has no option_list question.
    */
   public String getOptionSetCode() {
      String mResult = "";

      IBF_Panel mScreenPanel = propertyPanel.getQuestionPanel();
      for (int i = 0; i < mScreenPanel.getComponentCount(); i++) {
         Component mComponent = mScreenPanel.getComponent(i);
         if (mComponent instanceof IBF_QuestionDataEntryInterface) {
            IBF_QuestionDataEntryInterface mQuestion = (IBF_QuestionDataEntryInterface) mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null) {
               IBF_UtilProperties mConfig = mQuestionData.getConfig();
               String mScreenProperty = mConfig.getText("propertyName");

               if (mScreenProperty.equalsIgnoreCase("option_list")) {
                  IBF_QuestionOptionListExtended mQuestionOptionListExtended = (IBF_QuestionOptionListExtended) mQuestion;
                  mResult = mQuestionOptionListExtended.getOptionSetCode();
               }
            }
         }
      }
      return mResult;
   }

   public void setSourceCode( String aSourceCode) {
      sourceCode = aSourceCode;
   }

   public String getSourceCode() {
      return sourceCode;
   }

   /**
    * The base class gets the first chance, and any ID it handles skips everything here. Otherwise
    * Previous and Next move tabs, OK validates, and Cancel or Close simply hide the dialog. The
    * method reports whether any branch took the ID.
    */
   protected boolean processAppDialogAction( String aActionID,
         ActionEvent aEvent) {
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      if (!mActionFound) {
         if (aActionID.equalsIgnoreCase(ACTION_PREVIOUSTAB)) {
            tabbedPane.previousTab();
            mActionFound = true;
         }
         else if (aActionID.equalsIgnoreCase(ACTION_NEXTTAB)) {
            tabbedPane.nextTab();
            mActionFound = true;
         }

         // The checks run in step order and stop at the first failure, which focuses that step's
         // button and shows a warning. The dialog is hidden only when a type is chosen, a code or
         // a name is non-empty, and an action is set. A failed OK still returns true, so the event
         // counts as handled.
         if (aActionID.equalsIgnoreCase("ActionOK")) {
            mActionFound = true;
            boolean mValid = true;
            if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NONE) {
               String mMessage = "Invalid object type";
               String mDetails = "A type of object must be selected.";
               objectTypePanel.setDefaultFocus();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
               mValid = false;
            }
            else if (objectCode.length() == 0 && objectName.length() == 0) {
               String mMessage = "Invalid object selected";
               String mDetails = "A valid object of the specified type must be selected.";
               objectSelectPanel.setDefaultFocus();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
               mValid = false;
            }
            else if (actionKey == IBF_UtilRule.RULE_ACTION_NONE) {
               String mMessage = "Invalid action selected";
               String mDetails = "A valid action must be selected.";
               actionSelectPanel.setDefaultFocus();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
               mValid = false;
            }

            if (mValid) {
               setVisible(false);
            }
         }
         else if (aActionID.equalsIgnoreCase("ActionCancel")
               || aActionID.equalsIgnoreCase("ActionClose")) {
            setVisible(false);
            mActionFound = true;
         }
      }

      return mActionFound;
   }

   /**
    * Rebuilds the step 4 form for the current actionKey: the change-option-list action loads the
    * option list properties from the config location, and every other key gets an empty form. The
    * form is rebuilt from the stored optionGroupKey and optionSetCode, so values edited only on the
    * form and not copied back through the setters are replaced.
    */
   public void updateOtherActionPropertyDataEntry() {

      // clears out all the items from the question list
      propertyPanel.clearLayout();

      // The form is rebuilt for every action key, including the same one picked again. Only the
      // change option list action loads questions, and every other key leaves the form with no
      // questions.
      if (actionKey == IBF_UtilRule.RULE_ACTION_QUESTION_CHANGE_OPTION_LIST) {
         // Change Option List
         IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) (getAppFrame());
         String mPropFileName = "qprop_change_optionlist.xml";
         IBF_QuestionPropertyLoaderXML mQuestionPropertyList = new IBF_QuestionPropertyLoaderXML(
               mAppFrame.getConfigLocation() + mPropFileName);
         mQuestionPropertyList.loadQuestionPropertyList();
         propertyPanel.setQuestionList(mQuestionPropertyList
               .getQuestionPropertyList());
      }
      else {
         // default to blank question list
         propertyPanel.setQuestionList(new IBF_QuestionDataList());
      }
      propertyPanel.buildLayout();
      propertyPanel.applyFormRules();

      // resize the form and scroll back to the top once the layout settles
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            propertyPanel.setSize(propertyPanel.getPreferredSize());
            propertyPanel.getScrollPane().goTop();
         }
      });

      // Pushes the stored group key and set code into each option_list question just built, so a
      // preloaded rule shows its option values. When no such question exists, as for any other
      // action, the loop just finds nothing to update.
      IBF_Panel mScreenPanel = propertyPanel.getQuestionPanel();
      for (int i = 0; i < mScreenPanel.getComponentCount(); i++) {
         Component mComponent = mScreenPanel.getComponent(i);
         if (mComponent instanceof IBF_QuestionDataEntryInterface) {
            IBF_QuestionDataEntryInterface mQuestion = (IBF_QuestionDataEntryInterface) mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null) {
               IBF_UtilProperties mConfig = mQuestionData.getConfig();
               String mScreenProperty = mConfig.getText("propertyName");

               if (mScreenProperty.equalsIgnoreCase("option_list")) {
                  IBF_QuestionOptionListExtended mQuestionOptionListExtended = (IBF_QuestionOptionListExtended) mQuestion;
                  mQuestionOptionListExtended.setOption(optionGroupKey,
                        optionSetCode);
               }
            }
         }
      }
   }

   //=========================================================================
   private class DialogTabbedPane extends JTabbedPane {
      //=======================================================================
      // Constants
      //=======================================================================
      public static final String TAB_OBJECT_ACTION_TEXT = "Object and Action Identification";
      public static final String TAB_ACTION_PROPERTY_TEXT = "Actions Properties";

      //=======================================================================
      // Constructors
      //=======================================================================
      public DialogTabbedPane() {
         super();

         TabObjectActionPanel mTabObjectActionPanel = new TabObjectActionPanel();
         addTab(TAB_OBJECT_ACTION_TEXT, mTabObjectActionPanel);

         TabActionPropertyPanel mTabActionPropertyPanel = new TabActionPropertyPanel();
         addTab(TAB_ACTION_PROPERTY_TEXT, mTabActionPropertyPanel);

         // The listener is registered only after both tabs exist. Adding the first tab selects it
         // and fires a change, and at that point the navigation buttons it would update have not
         // been created yet.
         addChangeListener(new TabChangedListener());

         // A zero minimum size lets the content pane's grid bag shrink the tabs when the dialog is
         // made smaller than their preferred size.
         setMinimumSize(new Dimension(0, 0));
      }

      //=======================================================================
      // Custom Methods
      //=======================================================================
      public void previousTab() {
         // Moves one tab without bounds checks and relies on setStatusTabMovementComponents to
         // keep the button for an impossible move disabled. The status is refreshed explicitly and
         // again by the change listener whenever the index really changes.
         setSelectedIndex(getSelectedIndex() - 1);
         setStatusTabMovementComponents();
      }

      public void nextTab() {
         setSelectedIndex(getSelectedIndex() + 1);
         setStatusTabMovementComponents();
      }

      /**
       * With the two tabs here, index 0 enables only Next and index 1 enables only Previous. The
       * button state follows getTabCount, so adding a tab needs no change to this method.
       */
      public void setStatusTabMovementComponents() {
         previousTabButton.setEnabled(getSelectedIndex() != 0);
         nextTabButton.setEnabled(getSelectedIndex() != getTabCount() - 1);
      }

      //=======================================================================
      private class TabChangedListener implements ChangeListener {
         public void stateChanged( ChangeEvent aEvent) {
            setStatusTabMovementComponents();
         }
      }

      //=======================================================================
      private class TabObjectActionPanel extends IBF_Panel {

         /**
          * The step panels are created here and stored in the outer fields. This is why they exist
          * as soon as the dialog's constructor finishes.
          */
         public TabObjectActionPanel() {
            super();

            objectTypePanel = new ObjectTypePanel();
            objectSelectPanel = new ObjectSelectPanel();
            actionSelectPanel = new ActionSelectPanel();

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(10, 10, 0, 10);
            add(objectTypePanel, mConstraints);
            mConstraints.insets = new Insets(0, 10, 0, 10);
            add(new IBF_QuestionDivider(), mConstraints);

            // Every row from step 2 onward gets weighty 1, including the divider and step 3,
            // because the value is never reset. Extra height is therefore split over three rows,
            // but only the step 2 panel fills its share. The rows using horizontal fill sit at the
            // top-left of their cells.
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            add(objectSelectPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weighty = 1.0;
            add(new IBF_QuestionDivider(), mConstraints);
            mConstraints.insets = new Insets(0, 10, 10, 10);
            add(actionSelectPanel, mConstraints);
         }
      }

      //=======================================================================
      private class TabActionPropertyPanel extends IBF_Panel {

         /**
          * Builds the step 4 header and the question form that updateOtherActionPropertyDataEntry
          * clears and refills. The form is created empty here.
          */
         public TabActionPropertyPanel() {
            super();

            String mMessage = "Assign Rule Properties";
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(
                  mMessage, "Step 4", BorderFactory.createEtchedBorder());

            propertyPanel = new IBF_QuestionForm();
            propertyPanel.setIgnoreMultiConditionalRulesStatus(true);
            propertyPanel.setBorder(BorderFactory.createEtchedBorder());
            propertyPanel
                  .setPanelBorder(BorderFactory.createEmptyBorder(10, 10, 10,
                        10));

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(10, 10, 0, 10);
            add(mStepTextPanel, mConstraints);

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            // The -2 top inset pulls the form up over the header so that their etched borders
            // overlap instead of showing a double line.
            mConstraints.insets = new Insets(-2, 10, 10, 10);
            add(propertyPanel, mConstraints);
         }
      }
   }

   //=========================================================================
   // Inner Classes
   //=========================================================================
   // Step 1
   //=========================================================================
   private class ObjectTypePanel extends IBF_Panel {
      //=======================================================================
      // Constants
      //=======================================================================
      public static final String CAPTION_STEP1 = "Select an object type";
      public static final String CAPTION_OBJECTTYPE = "Object type selected";
      public static final String CAPTION_SELECTOBJECTTYPE = "Select Object Type...";

      //=======================================================================
      // Local variables
      //=======================================================================
      private IBF_TextFieldBasic fieldSelectedType;
      private IBF_Button selectObjectTypeButton;
      private IBF_OptionSet ruleObjectTypeList;

      //=======================================================================
      // Constructors
      //=======================================================================
      public ObjectTypePanel() {
         super();

         IBF_Options mOptions = IBF_Options.getInstance();
         // The type list is looked up once here and reused by setObjectType, so later changes to
         // the options singleton are not picked up by this panel.
         ruleObjectTypeList = mOptions.getOptionSet(2, "23");

         IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(
               CAPTION_STEP1, "Step 1", BorderFactory.createEtchedBorder());

         ObjectTypeControls mObjectTypeControls = new ObjectTypeControls();

         IBF_Panel mControlsPanel = new IBF_Panel();
         mControlsPanel.setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(
               10, 10, 10, 10)));
         mControlsPanel.setLayout(new BorderLayout());
         mControlsPanel.add(mObjectTypeControls, BorderLayout.CENTER);

         setLayout(new GridBagLayout());

         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1.0;
         mConstraints.insets = new Insets(0, 0, 0, 0);
         add(mStepTextPanel, mConstraints);

         // A -2 top inset overlaps the controls' border with the header's border, the same pattern
         // the other step panels use.
         mConstraints.insets = new Insets(-2, 0, 0, 0);
         add(mControlsPanel, mConstraints);
      }

      //=======================================================================
      // Custom Methods
      //=======================================================================
      public void setDefaultFocus() {
         selectObjectTypeButton.requestFocusInWindow();
      }

      /**
       * Returned to showAppDialog so that the select-type button receives focus first.
       */
      public JComponent getInitialComponent() {
         return selectObjectTypeButton;
      }

      /**
       * Takes no argument and reads the outer objectType, so that field must be assigned first.
       * The text comes from the item whose code is the type's decimal string: a type of 3 shows
       * the item with code "3". Step 2 is relabelled, but only if the type changed. Step 3's text
       * is always cleared and its button disabled until a new object is chosen.
       */
      public void setObjectType() {
         // update the selected object type
         IBF_OptionItem mOptionItem = ruleObjectTypeList
               .getItemByCode(objectType + "");
         fieldSelectedType.setText(mOptionItem.getText());

         // update the corresponding information in Step 2, and
         // disable Step 3 until Step 2 is completed
         objectSelectPanel.setObjectType(objectType);
         actionSelectPanel.clearAction();
         actionSelectPanel.setEnabled(false);
      }

      //=======================================================================
      // Inner Classes
      //=======================================================================
      private class ObjectTypeControls extends IBF_Panel {
         //==================================================================
         // Constructors
         //==================================================================
         public ObjectTypeControls() {
            super();

            IBF_QuestionTextField mPanelSelectedType = new IBF_QuestionTextField(
                  CAPTION_OBJECTTYPE, IBF_UtilGUI.getQuestionBorder(),
                  IBF_QuestionTextField.ALIGN_SIDE, 30);
            mPanelSelectedType.setRequired(true);
            fieldSelectedType = mPanelSelectedType.getFieldText();
            fieldSelectedType
                  .setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            selectObjectTypeButton = new IBF_Button(
                  new SelectTypeButtonAction());
            selectObjectTypeButton.setText(CAPTION_SELECTOBJECTTYPE);

            IBF_Panel mButtonPanel = new IBF_Panel();
            mButtonPanel.setLayout(new BorderLayout());
            mButtonPanel.setBorder(BorderFactory.createCompoundBorder(
                  IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI
                        .IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            mButtonPanel.add(selectObjectTypeButton, BorderLayout.CENTER);
            // The button column is fixed at 175 wide with weightx 0, so the text field on its left
            // takes all extra width. The same layout is used by steps 2 and 3.
            IBF_UtilGUI.setComponentWidth(mButtonPanel, 175);

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mPanelSelectedType, mConstraints);

            mConstraints.weightx = 0.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The -2 left inset overlaps the button panel's border with the field's border.
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(mButtonPanel, mConstraints);
         }
      }

      //=======================================================================
      private class SelectTypeButtonAction extends AbstractAction {
         /**
          * Defaults the picker to the question type when nothing is chosen yet. Steps 2 and 3 are
          * reset only when the user confirms a different type, so choosing the same type again keeps
          * the current selection.
          */
         public void actionPerformed( ActionEvent event) {
            int mDefaultType = objectType;
            if (mDefaultType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NONE) {
               mDefaultType = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION;
            }
            IBF_DialogQuestionRuleObjectType mDialog = new IBF_DialogQuestionRuleObjectType(
                  IBF_DialogQuestionRuleBuilder.this.getAppFrame(), mDefaultType);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase(
                  "ActionSelect")
                  && mDialog.getRuleObjectType() != objectType) {
               // The new type is stored and the old code and name are cleared before setObjectType
               // runs, because setObjectType and the step 2 panel read these outer fields. A
               // cancelled picker leaves everything as it was.
               objectType = mDialog.getRuleObjectType();
               objectCode = "";
               objectName = "";
               setObjectType();
            }
            mDialog.dispose();
         }
      }
   }

   //=========================================================================
   // Step 2
   //=========================================================================
   private class ObjectSelectPanel extends IBF_Panel {
      //=======================================================================
      // Local variables
      //=======================================================================
      private IBF_QuestionHeaderStep stepTextPanel;
      private IBF_QuestionText selectObjectText;
      private IBF_Button selectObjectButton;
      private IBF_TextArea objectText;
      private IBF_ScrollPane scrollPaneObjectText;
      private int objectType;

      //=======================================================================
      // Constructors
      //=======================================================================
      public ObjectSelectPanel() {
         super();
         // layoutPanel must run before setEnabled below, because it creates the button that
         // setEnabled dereferences. It also runs before objectType is assigned on the next line,
         // so the labels it builds see the int default of 0.
         layoutPanel();
         objectType = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NONE;
         setEnabled(false);
      }

      //=======================================================================
      // Class methods
      //=======================================================================
      public void layoutPanel() {
         stepTextPanel = new IBF_QuestionHeaderStep(getStepText(), "Step 2",
               BorderFactory.createEtchedBorder());

         ObjectSelectControls mObjectSelectControls = new ObjectSelectControls();

         IBF_Panel mTextPanel = new IBF_Panel();
         mTextPanel.setLayout(new BorderLayout());
         mTextPanel.setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(
               10, 10, 10, 10)));
         mTextPanel.add(mObjectSelectControls, BorderLayout.CENTER);

         setLayout(new GridBagLayout());

         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = 0;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1.0;
         mConstraints.insets = new Insets(0, 0, 0, 0);
         add(stepTextPanel, mConstraints);

         mConstraints.gridy = 1;
         mConstraints.weighty = 1.0;
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.insets = new Insets(-2, 0, 0, -1);
         add(mTextPanel, mConstraints);
      }

      /**
       * Enables or disables only the select button. super is not called, so the panel itself and
       * its text area keep their enabled state.
       */
      public void setEnabled( boolean aEnabled) {
         selectObjectButton.setEnabled(aEnabled);
      }

      public void setObjectText( String aObjectText) {
         objectText.setText(aObjectText);
         // Moving the caret to 0 scrolls the text area back to its first line after long text is
         // set.
         objectText.setCaretPosition(0);
      }

      public void setDefaultFocus() {
         selectObjectButton.requestFocusInWindow();
      }

      /**
       * Does nothing when the type is unchanged, which keeps the shown object when the same type
       * is applied again. A real change relabels the header, the label and the button, enables the
       * button for any type other than none, clears the object text, and disables step 3.
       */
      public void setObjectType( int aObjectType) {
         if (objectType != aObjectType) {
            objectType = aObjectType;
            stepTextPanel.setQuestionText(getStepText());
            selectObjectText.setQuestionText(getLabelText());
            selectObjectButton.setText(getButtonText());
            setEnabled(objectType != IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NONE);
            objectText.setText("");
            actionSelectPanel.setEnabled(false);
         }
      }

      //=======================================================================
      private String getStepText() {
         String mResult = "Select the ";
         if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
            mResult += "question";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
            mResult += "outline node";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
            mResult += "outline tab";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
            mResult += "template";
         }
         else {
            mResult += "object";
         }
         mResult += " to be impacted";

         return mResult;
      }

      /**
       * For example, the tab type gives "Outline tab selected", and an unmatched type gives
       * "Object selected".
       */
      private String getLabelText() {
         String mResult;
         if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
            mResult = "Question";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
            mResult = "Outline node";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
            mResult = "Outline tab";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
            mResult = "Template";
         }
         else {
            mResult = "Object";
         }
         mResult += " selected";

         return mResult;
      }

      /**
       * For example, the template type gives "Select Template...", and an unmatched type gives
       * "Select Object...".
       */
      private String getButtonText() {
         String mResult = "Select ";
         if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
            mResult += "Question";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
            mResult += "Node";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
            mResult += "Tab";
         }
         else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
            mResult += "Template";
         }
         else {
            mResult += "Object";
         }
         mResult += "...";

         return mResult;
      }

      //=======================================================================
      // Inner Classes
      //=======================================================================
      private class ObjectSelectControls extends IBF_Panel {
         //==================================================================
         // Constructors
         //==================================================================
         public ObjectSelectControls() {
            super();

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            mGUIProperties.getInsets("edit_text");

            selectObjectText = new IBF_QuestionText(getLabelText(), IBF_UtilGUI
                  .getQuestionBorder());
            selectObjectText.setRequired(true);

            selectObjectButton = new IBF_Button(new SelectObjectButtonAction());
            selectObjectButton.setText(getButtonText());

            IBF_Panel mButtonPanel = new IBF_Panel();
            mButtonPanel.setLayout(new BorderLayout());
            mButtonPanel.setBorder(BorderFactory.createCompoundBorder(
                  IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI
                        .IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            mButtonPanel.add(selectObjectButton, BorderLayout.CENTER);
            IBF_UtilGUI.setComponentWidth(mButtonPanel, 175);

            objectText = new IBF_TextArea();
            objectText.setMargin(mGUIProperties.getInsets("edit_text"));
            objectText.setReadOnly(true);
            // The text area is sized at 60 columns, and its scroll pane is set to a height of 5
            // text lines, so longer descriptions scroll instead of growing the dialog.
            objectText.setColumns(60);

            scrollPaneObjectText = new IBF_ScrollPane();
            scrollPaneObjectText.setBorder(IBF_UtilGUI.getQuestionBorder());
            scrollPaneObjectText.setViewportView(objectText);
            IBF_UtilGUI.setComponentTextHeight(scrollPaneObjectText, 5);

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(selectObjectText, mConstraints);

            mConstraints.gridx = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weightx = 0.0;
            mConstraints.insets = new Insets(0, -1, 0, 0);
            add(mButtonPanel, mConstraints);

            mConstraints.gridx = 0;
            mConstraints.gridy = 1;
            mConstraints.gridwidth = 2;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2, 0, 0, 1);
            add(scrollPaneObjectText, mConstraints);
         }
      }

      //=======================================================================
      private class SelectObjectButtonAction extends AbstractAction {

         public void actionPerformed( ActionEvent event) {
            if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
               IBF_DialogQuestionSelect mDialog = new IBF_DialogQuestionSelect(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame());
               // The question picker opens at the caller's default outline, while the node picker
               // below opens at the currently chosen code.
               mDialog.setOutlineCode(defaultOutlineCode);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  objectCode = mDialog.getQuestionCode();
                  objectText.setText("Question Text: "
                        + mDialog.getQuestionText() + "\n"
                        + "Outline Node Text: " + mDialog.getOutlineText());
                  actionSelectPanel.setEnabled(true);
               }
               mDialog.dispose();
            }
            else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
               IBF_DialogOutlineNodeSelect mDialog = new IBF_DialogOutlineNodeSelect(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame());
               mDialog.setOutlineCode(objectCode);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  objectCode = mDialog.getOutlineCode();
                  objectText.setText("Outline Node Text: "
                        + mDialog.getOutlineText());
                  actionSelectPanel.setEnabled(true);
               }
               mDialog.dispose();
            }
            else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
               IBF_DialogTabSelect mDialog = new IBF_DialogTabSelect(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame());
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  IBF_TreeItem mTree = mDialog.getSelectedTab();
                  objectCode = mTree.getTreeCode();
                  objectText.setText("Tab: " + mTree.getTabText());
                  actionSelectPanel.setEnabled(true);
               }
            }
            else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
               // Templates are taken from the outline screen's template list and sorted on column
               // 2 before being offered. A pick stores the template file name in objectName and
               // leaves objectCode alone.
               IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) (IBF_DialogQuestionRuleBuilder.this.getAppFrame());
               IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(0, 0);
               mTemplateList
                     .setSortColumn(2);
               mTemplateList.sort();

               IBF_DialogTemplateSelect mDialog = new IBF_DialogTemplateSelect(
                     mAppFrame, mTemplateList);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  IBF_TemplateItem mTemplateItem = mDialog
                        .getSelectedTemplateItem();
                  objectName = mTemplateItem.getTemplateFile();
                  objectText.setText("Template: "
                        + mTemplateItem.getTemplateName() + " ("
                        + mTemplateItem.getTemplateFile() + ")");
                  actionSelectPanel.setEnabled(true);
               }
            }
         }
      }
   }

   //=========================================================================
   // Step 3
   //=========================================================================
   private class ActionSelectPanel extends IBF_Panel {
      //=======================================================================
      // Constants
      //=======================================================================
      public static final String CAPTION_STEP3 = "Select an action to be performed";
      public static final String CAPTION_ACTIONSELECTED = "Action selected";
      public static final String CAPTION_SELECTACTION = "Select Action...";

      //=======================================================================
      // Local variables
      //=======================================================================
      private IBF_TextFieldBasic fieldSelectedAction;
      private IBF_Button selectActionButton;

      //=======================================================================
      // Constructors
      //=======================================================================
      public ActionSelectPanel() {
         super();
         // layoutPanel creates the button that setEnabled disables, so it must run first.
         layoutPanel();
         setEnabled(false);
      }

      //=======================================================================
      // Class methods
      //=======================================================================
      public void layoutPanel() {
         IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(
               CAPTION_STEP3, "Step 3", BorderFactory.createEtchedBorder());

         ActionSelectControls mActionSelectControls = new ActionSelectControls();

         IBF_Panel mControlsPanel = new IBF_Panel();
         mControlsPanel.setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(
               10, 10, 10, 10)));
         mControlsPanel.setLayout(new BorderLayout());
         mControlsPanel.add(mActionSelectControls, BorderLayout.CENTER);

         setLayout(new GridBagLayout());

         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1.0;
         mConstraints.insets = new Insets(0, 0, 0, 0);
         add(mStepTextPanel, mConstraints);
         mConstraints.insets = new Insets(-2, 0, 0, 0);
         add(mControlsPanel, mConstraints);
      }

      /**
       * Clears only the shown text. The outer actionKey is not changed here.
       */
      public void clearAction() {
         fieldSelectedAction.setText("");
      }

      public void setDefaultFocus() {
         selectActionButton.requestFocusInWindow();
      }

      /**
       * Like the step 2 panel, only the select button is toggled, and super is not called.
       */
      public void setEnabled( boolean aEnabled) {
         selectActionButton.setEnabled(aEnabled);
      }

      /**
       * Called from the outer setActionKey to show the text of a preloaded action.
       */
      public void setSelectedAction( String aActionText) {
         fieldSelectedAction.setText(aActionText);
      }

      //=======================================================================
      // Inner Classes
      //=======================================================================
      private class ActionSelectControls extends IBF_Panel {
         //==================================================================
         // Constructors
         //==================================================================
         public ActionSelectControls() {
            super();

            IBF_QuestionTextField mPanelSelectedAction = new IBF_QuestionTextField(
                  CAPTION_ACTIONSELECTED, IBF_UtilGUI.getQuestionBorder(),
                  IBF_QuestionTextField.ALIGN_SIDE, 30);
            mPanelSelectedAction.setRequired(true);
            fieldSelectedAction = mPanelSelectedAction.getFieldText();
            fieldSelectedAction
                  .setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            selectActionButton = new IBF_Button(new SelectActionButtonAction());
            selectActionButton.setText(CAPTION_SELECTACTION);

            IBF_Panel mButtonPanel = new IBF_Panel();
            mButtonPanel.setLayout(new BorderLayout());
            mButtonPanel.setBorder(BorderFactory.createCompoundBorder(
                  IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI
                        .IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            mButtonPanel.add(selectActionButton, BorderLayout.CENTER);
            IBF_UtilGUI.setComponentWidth(mButtonPanel, 175);

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mPanelSelectedAction, mConstraints);

            mConstraints.weightx = 0.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The -1 left inset overlaps the button panel's border with the field's border by one
            // pixel.
            mConstraints.insets = new Insets(0, -1, 0, 0);
            add(mButtonPanel, mConstraints);
         }
      }

      //=======================================================================
      private class SelectActionButtonAction extends AbstractAction {
         //-------------------------------------------------------------------
         // Constants
         //-------------------------------------------------------------------
         public static final String DIALOG_TITLE = "Action Selection Dialog";

         /**
          * Each object type has its own option set, fetched with group 2 and a type-specific code,
          * shown in a 10 by 40 table. On ActionSelect the item's code is parsed into actionKey and
          * its text is shown. When the type matches none of the four branches, no table opens.
          */
         public void actionPerformed( ActionEvent event) {
            IBF_Options mOptions = IBF_Options.getInstance();
            if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
               IBF_OptionSet mOptionSet = mOptions.getOptionSet(2, "28");
               IBF_DialogTableList mDialog = new IBF_DialogTableList(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame(), mOptionSet, "", 10, 40,
                     DIALOG_TITLE);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  actionKey = IBF_UtilStr.StringToInt(mDialog
                        .getSelectedOptionItemCode());
                  fieldSelectedAction.setText(mDialog.getSelectedOptionItemText());
               }
               mDialog.dispose();
            }
            else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
               IBF_OptionSet mOptionSet = mOptions.getOptionSet(2, "29");
               IBF_DialogTableList mDialog = new IBF_DialogTableList(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame(), mOptionSet, "", 10, 40,
                     DIALOG_TITLE);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  actionKey = IBF_UtilStr.StringToInt(mDialog
                        .getSelectedOptionItemCode());
                  fieldSelectedAction.setText(mDialog.getSelectedOptionItemText());
               }
               mDialog.dispose();
            }
            else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
               IBF_OptionSet mOptionSet = mOptions.getOptionSet(2, "30");
               IBF_DialogTableList mDialog = new IBF_DialogTableList(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame(), mOptionSet, "", 10, 40,
                     DIALOG_TITLE);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  actionKey = IBF_UtilStr.StringToInt(mDialog
                        .getSelectedOptionItemCode());
                  fieldSelectedAction.setText(mDialog.getSelectedOptionItemText());
               }
               mDialog.dispose();
            }
            else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
               IBF_OptionSet mOptionSet = mOptions.getOptionSet(2, "31");
               IBF_DialogTableList mDialog = new IBF_DialogTableList(
                     IBF_DialogQuestionRuleBuilder.this.getAppFrame(), mOptionSet, "", 10, 40,
                     DIALOG_TITLE);
               mDialog.showAppDialog();
               if (mDialog.getLastAction().equalsIgnoreCase(
                     "ActionSelect")) {
                  actionKey = IBF_UtilStr.StringToInt(mDialog
                        .getSelectedOptionItemCode());
                  fieldSelectedAction.setText(mDialog.getSelectedOptionItemText());
               }
               mDialog.dispose();
            }
            // Runs after every press, even when the table was cancelled, so the step 4 form is
            // rebuilt from the stored option values and any edits made only on the form are lost.
            updateOtherActionPropertyDataEntry();
         }
      }
   }

}
