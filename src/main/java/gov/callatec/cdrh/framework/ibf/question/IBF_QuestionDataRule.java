package gov.callatec.cdrh.framework.ibf.question;

// Contains data about a single rule

public class IBF_QuestionDataRule
  implements Cloneable
{

  // Data structure fields
  private String parentValue;
  private boolean elseCondition;
  private int ruleAction;
  private String childCode;
  private String childName;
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
    // Option group key -1 marks that no option group is set; all strings start empty rather than
    // null.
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
  // Rule actions outside the listed ranges map to object type 0.
  int mResult = 0;

    // Actions come in numbered bands: 1-9 give type 1, 20-29 type 2, 40-41 type 3 and 60-62 type
    // 4, with gaps kept between bands.
    switch ( ruleAction )
    {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        mResult = 1;
        break;
        
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
        mResult = 2;
        break;

      case 40:
      case 41:
        mResult = 3;
        break;

      case 60:
      case 61:
      case 62:
        mResult = 4;
        break;

    }

    return mResult;
  }


  //
  // Clone the object
  //
  public Object clone()
  {
    // A shallow copy is enough because every field is a primitive or an immutable String.
    try
    {
      return super.clone();
    }
    catch( CloneNotSupportedException e )
    {
      // Cannot happen because the class implements Cloneable; callers still receive null if it
      // ever did.
      return null;
    }
  }

}
