/*
 * Holds one rule attached to a question: a parent value, an else flag, an action code, the child's
 * code and name, an option group key, an option set code and a source code. Fields are set through
 * the full constructor or through the setters; nothing here validates them. getObjectType maps the
 * action code to the kind of object it targets, and clone makes a field-by-field copy.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

// Contains data about a single rule

public class IBF_QuestionDataRule
  implements Cloneable
{

  // Data structure fields
  private String parentValue;
  private boolean elseCondition;
  /**
   * Action code that getObjectType compares against the IBF_UtilRule action constants.
   */
  private int ruleAction;
  private String childCode;
  private String childName;
  /**
   * Set to -1 by the no-argument constructor, while the other int defaults to 0.
   */
  private int optionGroupKey;
  private String optionSetCode;
  private String sourceCode;

  //*****************************************************************
  //
  // CLASS CONSTRUCTION
  //
  //*****************************************************************

  //
  // Default constructor
  //
  public IBF_QuestionDataRule()
  {
    // Defaults are an empty string for every text field, a false else flag, action 0 and option
    // group key -1, so no field starts out null.
    this( "", false, 0, "", "", -1, "", "" );
  }


  //
  // Standard rule constructor
  //
  public IBF_QuestionDataRule( String aParentValue, boolean aElseCondition, int aRuleAction, 
                               String aChildCode, String aChildName, 
                               int aOptionGroupKey, String aOptionSetCode, 
                               String aSourceCode )
  {
    // Arguments are stored exactly as given with no checks; a null string passes straight through
    // to the getters.
    parentValue = aParentValue;
    elseCondition = aElseCondition;
    ruleAction = aRuleAction;
    childCode = aChildCode;
    childName = aChildName;
    optionGroupKey = aOptionGroupKey;
    optionSetCode = aOptionSetCode;
    sourceCode = aSourceCode;

  }


  //*****************************************************************
  //
  // DATA STRUCTURE ACCESS METHODS
  //
  //*****************************************************************

  public void setParentValue( String aParentValue )
  {
    parentValue = aParentValue;
  }

  public String getParentValue()
  {
    return parentValue;
  }

  public void setElseCondition( boolean aElseCondition )
  {
    elseCondition = aElseCondition;
  }

  public boolean getElseCondition()
  {
    return elseCondition;
  }

  public void setRuleAction( int aRuleAction )
  {
    ruleAction = aRuleAction;
  }

  public int getRuleAction()
  {
    return ruleAction;
  }

  public void setChildCode( String aChildCode )
  {
    childCode = aChildCode;
  }

  public String getChildCode()
  {
    return childCode;
  }

  public void setChildName( String aChildName )
  {
    childName = aChildName;
  }

  public String getChildName()
  {
    return childName;
  }

  public void setOptionGroupKey( int aOptionGroupKey )
  {
    optionGroupKey = aOptionGroupKey;
  }

  public int getOptionGroupKey()
  {
    return optionGroupKey;
  }

  public void setOptionSetCode( String aOptionSetCode )
  {
    optionSetCode = aOptionSetCode;
  }

  public String getOptionSetCode()
  {
    return optionSetCode;
  }

  public void setSourceCode( String aSourceCode )
  {
    sourceCode = aSourceCode;
  }

  public String getSourceCode()
  {
    return sourceCode;
  }


  //*****************************************************************
  //
  // UTILITY METHODS
  //
  //*****************************************************************

  //
  // Get the object type required for the rule action type
  //
  public int getObjectType()
  {
  // Rule actions not listed below map to no object type.
  int mResult = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NONE;

    // Groups actions by what they target: question-level actions map to QUESTION, node actions to
    // NODE, tab show and hide to TAB, and template load and unload to TEMPLATE. Example:
    // RULE_ACTION_TAB_HIDE yields RULE_ACTION_OBJECT_TYPE_TAB. An action constant with no case
    // here falls through to the NONE default.
    switch ( ruleAction )
    {
      case IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE:
      case IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE:
      case IBF_UtilRule.RULE_ACTION_QUESTION_REQUIRED:
      case IBF_UtilRule.RULE_ACTION_QUESTION_NOT_REQUIRED:
      case IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE_REQUIRED:
      case IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED:
      case IBF_UtilRule.RULE_ACTION_QUESTION_CHANGE_OPTION_LIST:
      case IBF_UtilRule.RULE_ACTION_QUESTION_SHOW:
      case IBF_UtilRule.RULE_ACTION_QUESTION_HIDE:
        mResult = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION;
        break;
        
      case IBF_UtilRule.RULE_ACTION_NODE_ENABLE_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_DISABLE_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_REQUIRED_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_NOT_REQUIRED_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_ENABLE_REQUIRED_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_SHOW_ALL:
      case IBF_UtilRule.RULE_ACTION_NODE_HIDE_ALL:
      // Single-node enable and disable share the NODE type with the all-node variants above.
      case IBF_UtilRule.RULE_ACTION_NODE_ENABLE:
      case IBF_UtilRule.RULE_ACTION_NODE_DISABLE:
        mResult = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE;
        break;

      case IBF_UtilRule.RULE_ACTION_TAB_SHOW:
      case IBF_UtilRule.RULE_ACTION_TAB_HIDE:
        mResult = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB;
        break;

      case IBF_UtilRule.RULE_ACTION_TEMPLATE_LOAD:
      case IBF_UtilRule.RULE_ACTION_TEMPLATE_UNLOAD:
      case IBF_UtilRule.RULE_ACTION_TEMPLATE_UNLOAD_CHILDREN:
        mResult = IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE;
        break;

    }

    return mResult;
  }


  //
  // Clone the object
  //
  public Object clone()
  {
    try
    {
      // Object.clone copies every field. All of them are primitives or Strings, and Strings are
      // immutable, so the copy shares no changeable state with the source.
      return super.clone();
    }
    catch( CloneNotSupportedException e )
    {
      // Because the class implements Cloneable, Object.clone does not throw here; the catch only
      // satisfies the checked exception.
      return null;
    }
  }

}
