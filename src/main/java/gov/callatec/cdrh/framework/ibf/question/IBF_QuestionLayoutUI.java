package gov.callatec.cdrh.framework.ibf.question;

//****************************************************************************
/**
 * Abstract Class used to Provide Question Form to QueastionLayout an abstract
 * method to provide appropriate UI object.
 * 
 */
public abstract class IBF_QuestionLayoutUI 
{


  // ---------------------------------------------------------------------------
  // Build Question Layout Form
  // ---------------------------------------------------------------------------
  /** 
   *  Build Question Form object that creates the QuestionLayout UI using the 
   *  QuestionFactory Active 
   *
   * @param  aQuestionLayout  question layout
   */
  public abstract void buildQuestionLayoutUI(
                                         IBF_QuestionLayout aQuestionLayout);


} // end class
