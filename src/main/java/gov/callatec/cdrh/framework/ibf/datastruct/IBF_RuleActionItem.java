/*
 * Holds one executable rule action: a target object code, the kind of object it names, an action
 * type, an active flag, a row scope and a list of property name/value items. performActionItem
 * dispatches on the object type and, for questions and nodes, on whether the rule manager holds a
 * question form. With a form, the live form widgets or node status are changed. Without one, the
 * stored question configuration reached through the tree list singleton is rewritten and the
 * outline tree display refreshed. Action groups are handed back to the rule manager, and citation
 * actions update the shared citation list and change log. The designer text fields are filled only
 * by buildDesignerText and are used for display, not for execution.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNonDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatCitation;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.util.ArrayList;

import javax.swing.tree.DefaultTreeModel;

/**
 * Implements Cloneable so that clone can return a copy that owns its own property list.
 */
public class IBF_RuleActionItem implements Cloneable {

  //IBF_RuleActionItem Properties
  private int objectType;
  /**
   * Target code; changeTemplateCode treats the part left of "." as a template code, and citation
   * and template actions use it as a citation ID or template file.
   */
  private String objectCode;
  /**
   * Interpreted against different IBF_UtilRule constant sets depending on objectType, so the same
   * number means different actions for questions, nodes, tabs, templates and citations.
   */
  private int actionType;
  /**
   * When false, performActionItem does nothing and toString prefixes "[Inactive] - ".
   */
  private boolean activeStatus;
  /**
   * Only items whose own active status is true are applied by the SET_PROPERTY branches; every
   * constructor creates it, so it is non-null unless setPropertyList is given null.
   */
  private IBF_RulePropertyList propertyList;
  /**
   * Compared case-insensitively with "Y" and "G" in processQuestionRuleData; any other value,
   * including the constructor default "N", acts on the selected row only.
   */
  private String processAllRows;
  //Rule Designer Text
  private String objectName;
  /**
   * Labelled by getDesignerOtherText for question and node targets only.
   */
  private String objectText;
  /**
   * Filled only for question targets by buildDesignerText; every other path leaves it as cleared.
   */
  private String questionType;

  /**
   * Every constructor chains to the five-argument one, so all instances start active with row
   * scope "N", an empty property list and empty designer text.
   */
  public IBF_RuleActionItem() {
    this(-1, "", -1, true, "N");
  }

  public IBF_RuleActionItem(int aObjectType, String aObjectCode, int aActionType) {
    this(aObjectType, aObjectCode, aActionType, true, "N");
  }

  /**
   * Shorthand for a question target, the object type used most by the rule branches below.
   */
  public IBF_RuleActionItem(String aObjectCode, int aActionType) {
    this(IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION, aObjectCode, aActionType, true, "N");
  }

  /**
   * clearDesignerText runs last so objectName and objectText are "" rather than null, because
   * getObjectDisplayName and getDesignerOtherText call length() on them.
   */
  public IBF_RuleActionItem(int aObjectType, String aObjectCode, int aActionType,
                            boolean aActiveStatus, String aProcessAllRows) {
    setObjectType(aObjectType);
    setObjectCode(aObjectCode);
    setActionType(aActionType);
    setActiveStatus(aActiveStatus);
    setProcessAllRows(aProcessAllRows);
    propertyList = new IBF_RulePropertyList();
    clearDesignerText();
  }

  public void setObjectType(int aObjectType) {
    objectType = aObjectType;
  }

  public int getObjectType() {
    return objectType;
  }

  public void setObjectCode(String aObjectCode) {
    objectCode = aObjectCode;
  }

  public String getObjectCode() {
    return objectCode;
  }

  public void setActionType(int aActionType) {
    actionType = aActionType;
  }

  public int getActionType() {
    return actionType;
  }

  public void setActiveStatus(boolean aActiveStatus) {
    activeStatus = aActiveStatus;
  }

  public boolean getActiveStatus() {
    return activeStatus;
  }

  public void setProcessAllRows(String aProcessAllRows) {
    processAllRows = aProcessAllRows;
  }

  public String getProcessAllRows()  {
    return processAllRows;
  }

  /**
   * Replaces the reference outright; clone depends on this to install its copied list.
   */
  public void setPropertyList(IBF_RulePropertyList aPropertyList) {
    propertyList = aPropertyList;
  }

  public IBF_RulePropertyList getPropertyList() {
    return propertyList;
  }

  /**
   * Appends each item of the given list to this item's existing list without clearing it first, so
   * importing twice adds the items twice if addPropertyItem accepts duplicates; a null argument is
   * ignored.
   */
  public void importPropertyList(IBF_RulePropertyList aPropertyList) {
    if (aPropertyList != null) {
      for (int i = 0; i < aPropertyList.getPropertyItemCount(); i++) {
        IBF_RulePropertyItem mPropertyItem = aPropertyList.getPropertyItemByIndex(i);
        propertyList.addPropertyItem(mPropertyItem);
      }
    }
  }

  /**
   * mResult is never reassigned, so every path returns true; the work is done entirely through
   * side effects on the shared singletons.
   */
  public boolean performActionItem() {
    boolean mResult = true;
    if (activeStatus) {
      // Action groups are checked first and ignore the form state; an unknown group code is
      // skipped silently.
      if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
        IBF_RuleActionGroupItem mActionGroup = mRuleManager.getActionGroupItem(objectCode);
        if (mActionGroup != null) {
          mActionGroup.performActionGroup();
        }
      } else {
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
        // The presence of a question form decides whether question and node actions touch the open
        // form or the stored data.
        IBF_QuestionForm mQuestionForm = mRuleManager.getQuestionForm();
        if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
          if (mQuestionForm != null) {
            processQuestionRuleForm();
          } else {
            processQuestionRuleData();
          }
        } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
          if (mQuestionForm != null) {
            processNodeRuleForm();
          } else {
            processNodeRuleData();
          }
        } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
          // Tab actions run only when no question form is open; the same holds for template
          // actions below.
          if (mQuestionForm == null) {
            processTabRule();
          }
        } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {
          if (mQuestionForm == null) {
            processTemplateRule();
          }
        } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_CITATION) {
          // Citation actions run with or without a form; processCitationRule itself checks the
          // form when flagging questions.
          processCitationRule();
        } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_EXTPROC) {
          // If no Question Form is active, print a message.
          if (mQuestionForm == null) {
            // objectName is "" unless buildDesignerText has run, so the line may print only the
            // code and a colon.
            System.out.println(objectCode + ": " + objectName);
          }
        }
      }
    }
    return mResult;
  }

  /**
   * Each branch overwrites the designer fields only when its lookup succeeds; when it fails,
   * values from an earlier call stay in place, so callers wanting a fresh result must call
   * clearDesignerText first.
   */
  public void buildDesignerText(){
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
      IBF_QuestionData mQuestionData = mTreeList.getSelectedQuestionConfigByCode(objectCode);
      if (mQuestionData != null) {
        objectName = mQuestionData.getQuestionName();
        objectText = mQuestionData.getQuestionText();
        questionType = mQuestionData.getQuestionTypeCode();
      }
    } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
      IBF_TreeNodeData mNodeData = mTreeList.getNodeDataByCode(objectCode);
      if (mNodeData != null) {
        objectName = mNodeData.getNodeName();
        // Node text comes from the node data's toString rather than a dedicated text getter.
        objectText = mNodeData.toString();
      }
    } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
      IBF_TreeItem mTreeItem = mTreeList.getTreeByCode(objectCode);
      if (mTreeItem != null) {
        objectName = mTreeItem.getTabText();
        objectText = "";
      }
    } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {

    } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
      IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
      IBF_RuleActionGroupItem mActionGroupItem = mRuleManager.getActionGroupItem(objectCode);
      if (mActionGroupItem != null) {
        objectName = mActionGroupItem.getActionGroupName();
        objectText = "";
      }
    } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_EXTPROC) {
      IBF_ExtProcManager mExtProcManager = IBF_ExtProcManager.getInstance();
      IBF_ExtProcItem mExtProcItem = mExtProcManager.getExtProcItem(objectCode);
      if (mExtProcItem != null) {
        objectName = mExtProcItem.getExtProcItemName();
        // External procedures have one name, used for both fields.
        objectText = mExtProcItem.getExtProcItemName();
      }
    }  else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_CITATION) {
      // The citation branch always sets objectName, combining the code with the validator's short
      // description, and leaves objectText unchanged.
      IBF_ValidFormatCitation mCitationValidator = new IBF_ValidFormatCitation();
      mCitationValidator.validateCitationID(objectCode);
      objectName = objectCode + ", " + mCitationValidator.getShortDesc();
    }
  }

  public void clearDesignerText() {
    objectName = "";
    objectText = "";
    questionType = "";
  }

  public String getQuestionType() {
    return questionType;
  }

  /**
   * Returns "" unless objectText is non-empty and the target is a question or node; for example a
   * node whose text is "Intake" yields "Node Text: Intake", while tab, template and citation
   * targets always yield "".
   */
  public String getDesignerOtherText() {
    String mResult = "";
    if (objectText.length() > 0) {
      if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
        mResult = "Question Text: " + objectText;
      } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
        mResult = "Node Text: " + objectText;
      } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {

      } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE) {

      } else if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_CITATION) {

      }
    }
    return mResult;
  }

  /**
   * Falls back to the raw code when buildDesignerText found nothing, e.g. objectName "" and
   * objectCode "Q12" gives "Q12".
   */
  public String getObjectDisplayName() {
    String mResult;
    if (objectName.length() > 0) {
      mResult = objectName;
    } else {
      mResult = objectCode;
    }
    return mResult;
  }

  /**
   * The option text is keyed by the processAllRows string itself, so an unrecognised code yields
   * whatever the options lookup returns for a missing key.
   */
  public String getProcessRowsDisplayName() {
    IBF_Options mOptions = IBF_Options.getInstance();
    String mResult = mOptions.getOptionItemText(2, "91", processAllRows);
    return mResult;
  }

  public String getObjectTypeDisplayName() {
    IBF_Options mOptions = IBF_Options.getInstance();
    // The int object type is turned into a string with + "" because option keys are strings.
    String mResult = mOptions.getOptionItemText(2, "60", objectType + "");
    return mResult;
  }

  public String getActionTypeDisplayName() {
    String mResult = "";
    // Action groups have no action type of their own, so a fixed verb is used instead of an
    // options lookup.
    if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
      mResult = "Do";
    } else {
      IBF_Options mOptions = IBF_Options.getInstance();
      mResult = mOptions.getOptionItemText(2, "4", actionType + "");
    }
    return mResult;
  }

  /**
   * Rewrites the template prefix of objectCode when it matches the old code ignoring case; for
   * example "T1.Q5" with old "t1" and new "T2" becomes "T2.Q5", and with an empty new code becomes
   * "Q5". An empty objectCode is left unchanged.
   */
  public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode) {
    if (objectCode.length() > 0) {

      String mCurrentTemplateCode = IBF_UtilStr.getLeftOf(objectCode, ".");
      if (mCurrentTemplateCode.equalsIgnoreCase(aOldTemplateCode)) {
        if (aNewTemplateCode.length() > 0) {
          // getRightOf with true is what keeps the rest of the code after the first matched prefix
          // when the prefix is swapped.
          objectCode = aNewTemplateCode + "." + IBF_UtilStr.getRightOf(objectCode, ".", true);
        } else {
          objectCode = IBF_UtilStr.getRightOf(objectCode, ".", true);
        }
      }
    }
  }

  /**
   * Produces the rule list label: "Do Action Group: <name>" or "Do Action Group: Not Found" for
   * groups, otherwise "<action text>: <display name>", e.g. "[Inactive] - Disable: Q12" for an
   * inactive item with no designer name.
   */
  @Override
  public String toString() {
    String mResult = "";
    if (objectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_ACTIONGROUP) {
      IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
      IBF_RuleActionGroupItem mRuleActionGroupItem = mRuleManager.getActionGroupItem(objectCode);
      if (mRuleActionGroupItem != null) {
        mResult = "Do Action Group: " + mRuleActionGroupItem.getActionGroupName();
      } else {
        mResult = "Do Action Group: Not Found";
      }
    } else {
      mResult = getActionTypeDisplayName() + ": " + getObjectDisplayName();
    }
    if (!activeStatus) {
      mResult = "[Inactive] - " + mResult;
    }
    return mResult;
  }

  /**
   * super.clone copies fields shallowly, so the property list is cloned and reinstalled to stop
   * edits on the copy from reaching the original; the String fields can be shared because strings
   * are immutable.
   */
  @Override
  public Object clone(){
    try {
      IBF_RuleActionItem cloned = (IBF_RuleActionItem) super.clone();
      //Clone a property list
      cloned.setPropertyList((IBF_RulePropertyList) this.propertyList.clone());
      return cloned;
    }catch (CloneNotSupportedException exception){
      // Cannot occur because this class implements Cloneable, but the checked exception must still
      // be caught.
      return null;
    }
  }

  /**
   * Works on the open form: a data-entry question is tried first, and only if none exists with
   * this code is a non-data-entry question looked up.
   */
  private void processQuestionRuleForm() {
    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
    IBF_QuestionForm mQuestionForm = mRuleManager.getQuestionForm();
    IBF_QuestionDataEntryInterface mQuestionDE = mQuestionForm.getQuestionOnForm(objectCode);
    // Casting a null reference is allowed in Java, so this line is reached before the null check
    // without failing.
    IBF_Question mQuestion = (IBF_Question)mQuestionDE;
    if (mQuestionDE != null) {
      if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_REQUIRED) {
        mQuestionDE.setRequired(true);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_NOT_REQUIRED) {
        mQuestionDE.setRequired(false);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE) {
        mQuestionDE.setEnabled(true);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE) {
        // Disabling also drops the required flag and marks the question's change source as system,
        // as the disable-not-required branch does.
        mQuestionDE.setEnabled(false);
        mQuestionDE.setRequired(false);
        mQuestion.setChangeSource(IBF_Question.QUESTION_CHANGE_SOURCE_SYSTEM);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE_REQUIRED) {
        mQuestionDE.setEnabled(true);
        mQuestionDE.setRequired(true);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED) {
        mQuestionDE.setEnabled(false);
        mQuestionDE.setRequired(false);
        mQuestion.setChangeSource(IBF_Question.QUESTION_CHANGE_SOURCE_SYSTEM);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY) {
        // Applies every active property; setting enabledStatus to "N" (any case) is treated like a
        // disable and also marks the change source as system.
        for (int i = 0; i < propertyList.getPropertyItemCount(); i++) {
          IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(i);
          if (mPropertyItem.getActiveStatus()) {
            mQuestionDE.adjustQuestionProperty(mPropertyItem.getPropertyName(), mPropertyItem.getPropertyValue());
            if ((mPropertyItem.getPropertyName().equalsIgnoreCase("enabledStatus"))
             && (mPropertyItem.getPropertyValue().equalsIgnoreCase("N"))){
              mQuestion.setChangeSource(IBF_Question.QUESTION_CHANGE_SOURCE_SYSTEM);
            }
          }
        }
      }
    } else {
      // Non-data-entry questions respond only to SET_PROPERTY; every other action type is ignored
      // for them.
      IBF_QuestionNonDataEntryInterface mQuestionNDE = mQuestionForm.getNonDataQuestionOnForm(objectCode);
      if (mQuestionNDE != null) {
        if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY) {
          for (int i = 0; i < propertyList.getPropertyItemCount(); i++) {
            IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(i);
            if (mPropertyItem.getActiveStatus()) {
              mQuestionNDE.adjustQuestionProperty(mPropertyItem.getPropertyName(), mPropertyItem.getPropertyValue());
            }
          }
        }
      }
    }
  }


  /**
   * Finds the node configuration that contains the question, then its tree item and tree node, and
   * applies the action to the stored question data in the scope chosen by processAllRows; nothing
   * happens if the node data or its tree item is missing.
   */
  private void processQuestionRuleData() {
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    IBF_TreeNodeData mRuleNodeData = mTreeList.getTreeNodeConfigContainingQuestion(objectCode);
    if (mRuleNodeData != null) {
      IBF_TreeItem mRuleTreeItem = mTreeList.getTreeItemByNodeCode(mRuleNodeData.getOutlineCode());
      if (mRuleTreeItem != null) {
        IBF_TreeNode mRuleNode = mRuleTreeItem.getNodeByCode(mRuleNodeData.getOutlineCode());

        // "Y" scope: the config-level question is updated with row -1, then the question in every
        // row of every row grouping, each with its row key.
        if (processAllRows.equalsIgnoreCase("Y")) {
          // Process the Question on all rows.
          IBF_QuestionData mQuestionConfig = mTreeList.getSelectedQuestionConfigByCode(objectCode);
          processQuestionRuleConfig(mQuestionConfig, -1);
          for (int i = 0; i < mRuleNodeData.getRowListGroupingCount(); i++) {
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = mRuleNodeData.getRowListGroupingByIndex(i);
            for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
              IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
              IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByCode(objectCode);
              processQuestionRuleConfig(mQuestionData, mQuestionDataList.getRowKey());
            }
          }
        } else if (processAllRows.equalsIgnoreCase("G")) {
          //Process the group question and all rows that match the question.
          IBF_QuestionData mQuestionConfig = null;
          // Used both as the parent's selected row index and as the grouping index, so the two
          // must stay aligned; with no related nodes it stays 0.
          int mParentRowIndex = 0;
          ArrayList mRelatedNodeList = mRuleNodeData.getRelatedNodeList();
          if ((mRelatedNodeList != null) && (mRelatedNodeList.size() > 0)) {
            // The last entry in the related node list is taken as the parent whose selected row
            // decides the group.
            IBF_TreeNode mParentTreeNode = (IBF_TreeNode)mRelatedNodeList.get(mRelatedNodeList.size()-1);
            IBF_TreeNodeData mParentTreeNodeData = mParentTreeNode.getTreeNodeData();
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = mParentTreeNodeData.getRowListForSelectedGrouping();
            mParentRowIndex = mTreeNodeDataRowList.getSelectedRowIndex();
            IBF_QuestionConfigList mQuestionConfigList = mRuleNodeData.getQuestionConfigListForGroup(mParentRowIndex);
            if (mQuestionConfigList != null) {
              mQuestionConfig = mQuestionConfigList.getQuestionByCode(objectCode);
            }
          } else {
            // Without a parent, the node's standard configuration supplies the config-level
            // question.
            IBF_QuestionConfigList mQuestionConfigList = mRuleNodeData.getStandardQuestionConfigList();
            mQuestionConfig = mQuestionConfigList.getQuestionByCode(objectCode);
          }
          processQuestionRuleConfig(mQuestionConfig, -1);
          // For example, a parent whose selected row index is 2 selects question config group 2
          // and row grouping 2 here.
          IBF_TreeNodeDataRowList mTreeNodeDataRowList = mRuleNodeData.getRowListGroupingByIndex(mParentRowIndex);
          if (mTreeNodeDataRowList != null) {
            for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) {
              IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
              IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByCode(objectCode);
              processQuestionRuleConfig(mQuestionData, mQuestionDataList.getRowKey());
            }
          }

        } else {
          // Default scope: only a simple-layout node also updates its config-level question before
          // the selected row.
          if (mRuleNodeData.getScreenLayout() == IBF_TreeNodeData.SCREEN_LAYOUT_SIMPLE) {
            IBF_QuestionData mQuestionConfig = mTreeList.getSelectedQuestionConfigByCode(objectCode);
            processQuestionRuleConfig(mQuestionConfig, -1);
          }
          //Who is the active record?
          int mDataRecord = 0;
          IBF_TreeNodeData mTreeNodeData = (mRuleNode != null) ? mRuleNode.getTreeNodeData() : null;
          if (mTreeNodeData != null) {
            IBF_TreeNodeDataRowList mDataRowList = mTreeNodeData.getRowListForSelectedGrouping();
            if (mDataRowList != null) {
              mDataRecord = mDataRowList.getSelectedRowKey();
            }
          }
          // The row's question data comes from the tree list by code, not from the row list read
          // above.
          IBF_QuestionData mQuestionData = mTreeList.getQuestionDataByCode(objectCode);
          processQuestionRuleConfig(mQuestionData, mDataRecord);
        }
        // Update the tree display.
        if (mRuleNode != null) {
          // Refreshes the status shown on related nodes after the question data changed; skipped
          // when the tree node was not found.
          mRuleTreeItem.updateOtherNodeStatus(mRuleNode);
        }
      }
    }
  }

  /**
   * Each action writes only properties the question's configuration already has, so an action
   * naming a missing property is a no-op; null data or configuration is ignored. aRow is -1 for
   * config-level data and a row key for grid rows.
   */
  private void processQuestionRuleConfig(IBF_QuestionData aQuestionData, int aRow) {
    if (aQuestionData != null) {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      if (mConfig != null) {
        if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE) {
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", true);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE) {
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", false);
            mConfig.setBoolean("responseRequired", false);
            // The clear is logged before adjustResponseOnEnabledStatusChange runs, so the entry is
            // recorded ahead of any response adjustment.
            addClearChangeLogEntry(aQuestionData, aRow);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_REQUIRED) {
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", true);
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_NOT_REQUIRED) {
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", false);
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE_REQUIRED) {
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", true);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
          // Enable-required sets enabled before required; both properties are checked separately,
          // so either may be applied alone.
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", true);
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED) {
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", false);
            addClearChangeLogEntry(aQuestionData, aRow);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", false);
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_SHOW) {
          if (mConfig.checkForPropertyExistance("visibleStatus")) {
            mConfig.setBoolean("visibleStatus", true);
            aQuestionData.adjustResponseOnVisibleStatusChange();
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_HIDE) {
          if (mConfig.checkForPropertyExistance("visibleStatus")) {
            mConfig.setBoolean("visibleStatus", false);
            aQuestionData.adjustResponseOnVisibleStatusChange();
          }
        } else if (actionType == IBF_UtilRule.RULE_ACTION_QUESTION_SET_PROPERTY) {
          // Each active property is written only when its value differs from the current one
          // ignoring case, so re-applying the same rule does not trigger the option list check
          // again.
          for (int i = 0; i < propertyList.getPropertyItemCount(); i++) {
            IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(i);
            if (mPropertyItem.getActiveStatus()) {
              String mPreviousValue = mConfig.getText(mPropertyItem.getPropertyName());
              if (mPropertyItem.getPropertyValue().equalsIgnoreCase(mPreviousValue) == false) {
                mConfig.setText(mPropertyItem.getPropertyName(), mPropertyItem.getPropertyValue());
                // If the option list has been changed, clear responses if the previous response is no longer
                // in the option list.
                if (mPropertyItem.getPropertyName().equalsIgnoreCase("optionList")) {
                  String mResponseData = aQuestionData.getResponseDataItem();
                  // An empty response is never cleared; a non-empty one is cleared when the
                  // options lookup returns "" for it, e.g. a response "3" no longer listed in the
                  // new option set.
                  if (mResponseData.length() > 0) {
                    IBF_Options mOptions = IBF_Options.getInstance();
                    if (mOptions.getOptionItemText(aQuestionData.getQuestionOptionGroupKey(),
                            aQuestionData.getQuestionOptionSetKey(), mResponseData).length() == 0){
                      System.out.println("Clear response: " + mResponseData);
                      aQuestionData.clearResponse();
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * With a form open only the node's enabled status changes; the ALL variants collapse into plain
   * enable or disable and the questions under the node are not touched here.
   */
  private void processNodeRuleForm() {
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    boolean mStatusChange = false;
    IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(objectCode);
    if (mTreeNodeData != null) {
      if (actionType == IBF_UtilRule.RULE_ACTION_NODE_ENABLE) {
        mTreeNodeData.setEnabledStatus(true);
        mStatusChange = true;
      } else if (actionType == IBF_UtilRule.RULE_ACTION_NODE_DISABLE) {
        mTreeNodeData.setEnabledStatus(false, false);
        mStatusChange = true;
      } else if ((actionType == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_ALL) ||
                 (actionType == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_REQUIRED_ALL) ||
                 (actionType == IBF_UtilRule.RULE_ACTION_NODE_SHOW_ALL)) {
        mTreeNodeData.setEnabledStatus(true);
        mStatusChange = true;
      } else if ((actionType == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_ALL) ||
                 (actionType == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL) ||
                 (actionType == IBF_UtilRule.RULE_ACTION_NODE_HIDE_ALL)) {
        mTreeNodeData.setEnabledStatus(false, false);
        mStatusChange = true;
      }
    }
    // mStatusChange becomes true only inside the non-null branch, so mTreeNodeData is non-null
    // when it is read below.
    if (mStatusChange) {
      String mOutlineCode = mTreeNodeData.getOutlineCode();
      IBF_TreeNode mOutlineNode = mTreeList.getNodeByCode(mOutlineCode);
      if (mOutlineNode != null) {
        IBF_TreeItem mTreeItem = mTreeList.getTreeItemByNodeCode(mOutlineCode);
        if (mTreeItem != null) {
          DefaultTreeModel mModel = (DefaultTreeModel)mTreeItem.getModel();
          // nodeChanged tells the Swing tree model that this node's display must be refreshed
          // before related node status is updated.
          mModel.nodeChanged(mOutlineNode);
          mTreeItem.updateOtherNodeStatus(mOutlineNode);
        }
      }
    }
  }

  /**
   * Without a form, the node's stored data is changed and, for the question group actions, every
   * question under it; the tree display is refreshed after every action once the node data is
   * found.
   */
  private void processNodeRuleData() {
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    IBF_TreeNodeData mTreeNodeData = mTreeList.getNodeDataByCode(objectCode);
    if (mTreeNodeData != null) {
      if (actionType == IBF_UtilRule.RULE_ACTION_NODE_ENABLE) {
        mTreeNodeData.setEnabledStatus(true);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_NODE_DISABLE) {
        mTreeNodeData.setEnabledStatus(false);
        // Disabling a node also disables and unrequires every row question under it by reusing the
        // disable-not-required group action.
        processNodeQuestionGroupRule(mTreeNodeData, IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_NODE_SET_PROPERTY) {
          for (int i = 0; i < propertyList.getPropertyItemCount(); i++) {
            IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(i);
            if (mPropertyItem.getActiveStatus()) {
              // Node property changes are passed through adjustNodeProperty one active item at a
              // time, in list order.
              mTreeNodeData.adjustNodeProperty(mPropertyItem.getPropertyName(), mPropertyItem.getPropertyValue());
            }
          }
      } else {
        // Remaining action types are forwarded only when the node has at least one selected
        // question configuration.
        IBF_QuestionConfigList mQuestionConfigList = mTreeNodeData.getSelectedQuestionConfigList();
        if (mQuestionConfigList.getCount() > 0) {
          processNodeQuestionGroupRule(mTreeNodeData, actionType);
        }
      }
      //Adjust the Tree Display
      String mOutlineCode = mTreeNodeData.getOutlineCode();
      IBF_TreeNode mOutlineNode = mTreeList.getNodeByCode(mOutlineCode);
      if (mOutlineNode != null) {
        IBF_TreeItem mTreeItem = mTreeList.getTreeItemByNodeCode(mOutlineCode);
        if (mTreeItem != null) {
          DefaultTreeModel mModel = (DefaultTreeModel)mTreeItem.getModel();
          mModel.nodeChanged(mOutlineNode);
          mTreeItem.updateOtherNodeStatus(mOutlineNode);
        }
      }

    }
  }

  /**
   * Enabling actions set the node enabled and update config-level questions with row -1 and then
   * every row question; disabling actions set the node disabled and update only row questions,
   * leaving config-level questions unchanged. Action codes not listed in either group do nothing.
   */
  private void processNodeQuestionGroupRule(IBF_TreeNodeData aTreeNodeData, int aRuleAction) {
    if ((aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_REQUIRED_ALL) ||
        (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_ALL) ||
        (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_REQUIRED_ALL) ||
        (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_SHOW_ALL)) {
      aTreeNodeData.setEnabledStatus(true);
      IBF_QuestionConfigList mQuestionConfigList = aTreeNodeData.getSelectedQuestionConfigList();
      for (int i = 0; i < mQuestionConfigList.getCount(); i++) {
        IBF_QuestionData mQuestionData = mQuestionConfigList.getQuestionByIndex(i);
        processNodeRuleConfig(aRuleAction, mQuestionData, -1);
      }
      IBF_TreeNodeDataRowList mTreeNodeDataRowList = aTreeNodeData.getRowListForSelectedGrouping();
      if (mTreeNodeDataRowList != null) {
        for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) {
          IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
          for (int j = 0; j < mQuestionDataList.getCount(); j++) {
            IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
            processNodeRuleConfig(aRuleAction, mQuestionData, mQuestionDataList.getRowKey());
          }
        }
      }

    } else if ((aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_ALL) ||
               (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL) ||
               (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_HIDE_ALL)) {
      aTreeNodeData.setEnabledStatus(false);
      IBF_TreeNodeDataRowList mTreeNodeDataRowList = aTreeNodeData.getRowListForSelectedGrouping();
      if (mTreeNodeDataRowList != null) {
        for (int i = 0; i < mTreeNodeDataRowList.getRowCount(); i++) {
          IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(i);
          for (int j = 0; j < mQuestionDataList.getCount(); j++) {
            IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(j);
            processNodeRuleConfig(aRuleAction, mQuestionData, mQuestionDataList.getRowKey());
          }
        }
      }
    }
  }

  /**
   * Mirrors processQuestionRuleConfig for node group actions, again writing only properties that
   * already exist in each question's configuration.
   */
  private void processNodeRuleConfig(int aRuleAction, IBF_QuestionData aQuestionData, int aRow) {
    if (aQuestionData != null) {
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      if (mConfig != null) {
        if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_REQUIRED_ALL) {
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", true);
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_NOT_REQUIRED_ALL) {
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", false);
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_ALL) {
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", true);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_ALL) {
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", false);
            addClearChangeLogEntry(aQuestionData, aRow);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_ENABLE_REQUIRED_ALL) {
          // Required is set before enabled here, the reverse of the question-level branch; both
          // end with the same property values.
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", true);
          }
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", true);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL) {
          // Required is cleared first, then the question is disabled, the clear is logged for grid
          // rows and the response adjusted.
          if (mConfig.checkForPropertyExistance("responseRequired")) {
            mConfig.setBoolean("responseRequired", false);
          }
          if (mConfig.checkForPropertyExistance("enabledStatus")) {
            mConfig.setBoolean("enabledStatus", false);
            addClearChangeLogEntry(aQuestionData, aRow);
            aQuestionData.adjustResponseOnEnabledStatusChange();
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_SHOW_ALL) {
          if (mConfig.checkForPropertyExistance("visibleStatus")) {
            mConfig.setBoolean("visibleStatus", true);
            aQuestionData.adjustResponseOnVisibleStatusChange();
          }
        } else if (aRuleAction == IBF_UtilRule.RULE_ACTION_NODE_HIDE_ALL) {
          if (mConfig.checkForPropertyExistance("visibleStatus")) {
            mConfig.setBoolean("visibleStatus", false);
            aQuestionData.adjustResponseOnVisibleStatusChange();
          }
        }
      }
    }
  }

  /**
   * The application window is cast to the main outline screen, which this method relies on to
   * rebuild the tabs.
   */
  private void processTabRule() {
    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    IBF_TreeItem mTree = mTreeList.getTreeByCode(objectCode);
    if (mTree != null) {
      if (actionType == IBF_UtilRule.RULE_ACTION_TAB_HIDE) {
        // Hiding clears every response in the tab's tree before the tabs are rebuilt; showing
        // rebuilds the tabs without touching responses.
        mTree.setVisibleStatus(false);
        mTree.clearTreeResponses();
        mAppFrame.addOutlineTreesToTabs(true);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_TAB_SHOW) {
        mTree.setVisibleStatus(true);
        mAppFrame.addOutlineTreesToTabs(true);
      } else if (actionType == IBF_UtilRule.RULE_ACTION_TAB_SET_PROPERTY) {
        for (int i = 0; i < propertyList.getPropertyItemCount(); i++) {
          IBF_RulePropertyItem mPropertyItem = propertyList.getPropertyItemByIndex(i);
          if (mPropertyItem.getActiveStatus()) {
            mTree.adjustTabProperty(mPropertyItem.getPropertyName(), mPropertyItem.getPropertyValue());
          }
        }
      }
    }
  }

  /**
   * Loading looks the template up by file in template list 2 and loads it as subordinate;
   * unloading removes the trees whose template code matches, and unload-children uses template
   * list 0 and removes the trees to the right of that template.
   */
  public void processTemplateRule() {
    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();
    if (actionType == IBF_UtilRule.RULE_ACTION_TEMPLATE_LOAD) {
      IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(2);
      IBF_TemplateItem mTemplateItem = mTemplateList.getTemplateItemByFile(objectCode);
      if (mTemplateItem != null) {
        mAppFrame.loadSubordinateTemplate(mTemplateItem);
      }
    } else if (actionType == IBF_UtilRule.RULE_ACTION_TEMPLATE_UNLOAD) {
      IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(2);
      IBF_TemplateItem mTemplateItem = mTemplateList.getTemplateItemByFile(objectCode);
      if (mTemplateItem != null) {
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        mTreeList.removeTreeByTemplateCode(mTemplateItem.getTemplateCode());
      }
    } else if (actionType == IBF_UtilRule.RULE_ACTION_TEMPLATE_UNLOAD_CHILDREN) {
      IBF_TemplateList mTemplateList = mAppFrame.getTemplateList(0);
      IBF_TemplateItem mTemplateItem = mTemplateList.getTemplateItemByFile(objectCode);
      if (mTemplateItem != null) {
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        mTreeList.removeTreesRightOfTemplateCode(mTemplateItem.getTemplateCode());
      }
    }
  }

  /**
   * Add actions create the citation if absent, logging the add when tracking is on, then set its
   * status, attach the current rule code with the last processed question and flag that question
   * on the form. The suggest and required variants differ only in the added-by code.
   */
  public void processCitationRule() {
    IBF_CitationList mCitationList = IBF_CitationList.getInstance();
    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
    if (actionType == IBF_UtilRule.RULE_ACTION_CITATION_ADD_SUGGEST) {
      IBF_CitationItem mCitationItem = mCitationList.getCitationItem(objectCode);
      if (mCitationItem == null) {
        mCitationItem = new IBF_CitationItem(objectCode);
        mCitationList.addCitationItem(mCitationItem);
        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus()) {
          mChangeLogManager.addCitationActionChange(mRuleManager.getRuleItemCodeProcessing(), objectCode,
                                                  IBF_ChangeLogManager.ACTION_TYPE_ADD,
                                                  IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_SYSTEM, "", "");
        }
      }
      // Applied even to an existing citation, so a later add action overwrites the added-by code
      // set by an earlier one.
      mCitationItem.setAddedByCode("S");
      mCitationItem.setStatusCode("A");
      mCitationItem.addRuleCode(mRuleManager.getRuleItemCodeProcessing(), getQuestionListProcessing());
      processAddCitationForm(getQuestionListProcessing());
    } else if (actionType == IBF_UtilRule.RULE_ACTION_CITATION_ADD_REQUIRED) {
      IBF_CitationItem mCitationItem = mCitationList.getCitationItem(objectCode);
      if (mCitationItem == null) {
        mCitationItem = new IBF_CitationItem(objectCode);
        mCitationList.addCitationItem(mCitationItem);
        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus()) {
          mChangeLogManager.addCitationActionChange(mRuleManager.getRuleItemCodeProcessing(), objectCode,
                                                  IBF_ChangeLogManager.ACTION_TYPE_ADD,
                                                  IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_SYSTEM, "", "");
        }
      }
      mCitationItem.setAddedByCode("R");
      mCitationItem.setStatusCode("A");
      mCitationItem.addRuleCode(mRuleManager.getRuleItemCodeProcessing(), getQuestionListProcessing());
      processAddCitationForm(getQuestionListProcessing());
    } else if (actionType == IBF_UtilRule.RULE_ACTION_CITATION_REMOVE) {
      IBF_CitationItem mCitationItem = mCitationList.getCitationItem(objectCode);
      if (mCitationItem != null) {
        // The questions linked to this rule are read before the rule code is deleted so that the
        // form can still be updated for them afterwards.
        ArrayList mQuestionList = mCitationItem.getQuestionListByRuleCode(mRuleManager.getRuleItemCodeProcessing());
        mCitationItem.deleteRuleCode(mRuleManager.getRuleItemCodeProcessing());
        // The citation itself is removed, and the deletion logged, only when no rule codes remain
        // on it.
        if (mCitationItem.containsRules() == false) {
          mCitationList.deleteCitationItem(objectCode);
          IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
          if (mChangeLogManager.getChangeTrackingStatus()) {
            mChangeLogManager.addCitationActionChange(mRuleManager.getRuleItemCodeProcessing(), objectCode,
                                                    IBF_ChangeLogManager.ACTION_TYPE_DELETE,
                                                    IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_SYSTEM, "", "");
          }
        }
        processRemoveCitationForm(mQuestionList);
      }
    }
  }

  /**
   * Does nothing without an open form; sets the citation flag only on questions that do not
   * already have it.
   */
  private void processAddCitationForm(ArrayList aQuestionList) {
    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
    IBF_QuestionForm mQuestionForm = mRuleManager.getQuestionForm();
    if ((mQuestionForm != null) && (aQuestionList != null)) {
      for (int i = 0; i < aQuestionList.size(); i++) {
        String mQuestionCode = (String)aQuestionList.get(i);
        IBF_QuestionDataEntryInterface mQuestion = mQuestionForm.getQuestionOnForm(mQuestionCode);
        if (mQuestion != null) {
          if (mQuestion.getCitation() == false) {
            mQuestion.setCitation(true);
          }
        }
      }
    }
  }

  /**
   * Clears a question's flag only when no citation left in the list refers to it, so a question
   * cited by another rule keeps its flag.
   */
  private void processRemoveCitationForm(ArrayList aQuestionList) {
    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
    IBF_CitationList mCitationList = IBF_CitationList.getInstance();
    IBF_QuestionForm mQuestionForm = mRuleManager.getQuestionForm();
    if ((mQuestionForm != null) && (aQuestionList != null)) {
      for (int i = 0; i < aQuestionList.size(); i++) {
        String mQuestionCode = (String)aQuestionList.get(i);
        IBF_QuestionDataEntryInterface mQuestion = mQuestionForm.getQuestionOnForm(mQuestionCode);
        if (mQuestion != null) {
          if (mCitationList.findQuestionCode(mQuestionCode) == false) {
            if (mQuestion.getCitation()) {
              mQuestion.setCitation(false);
            }
          }
        }
      }
    }
  }

  /**
   * Returns a new list holding at most the last question code the rule manager is processing, e.g.
   * [Q1, Q2, Q3] gives [Q3] and an empty list gives an empty list.
   */
  public ArrayList getQuestionListProcessing() {
    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
    ArrayList mFullList = mRuleManager.getQuestionListProcessing();
    ArrayList mResult = new ArrayList();
    //Only return the last question added.
    if (mFullList.size() > 0) {
      mResult.add(mFullList.get(mFullList.size()-1));
    }
    return mResult;
  }
    /**
     *  Record Change Log entry when response is cleared by rule.
     *  @param aRecord is the row identifier for a Data Grid; -1 if the response is not from a Data Grid.
     */
    private void addClearChangeLogEntry(IBF_QuestionData aQuestionData, int aRecord){
        // Config-level calls pass -1 and are never logged; row key 0, the default selected row in
        // processQuestionRuleData, is logged.
        if (aRecord >= 0) {
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus() == true) {
                if (aQuestionData.containsData()){
                    // The clear is recorded only when tracking is on and the question still holds
                    // data, with a system change source and the question's table display text.
                    aQuestionData.saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_CLEAR, aRecord,
                            IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_SYSTEM, aQuestionData.getTableDisplay(), "");
                }
            }
        }
    }

}
