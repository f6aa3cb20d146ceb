package gov.callatec.cdrh.framework.ibf.question;

/** ****************************************************************************
 * This Class Defines the Required Functionality for User Interface Objects
 * Used by Question User Interface Objects.
 * ***************************************************************************.
 */

public abstract class IBF_QuestionUI {

  /** ***************************************************************
   * Build Question Object User Interface.
   *
   * @param aQuestion Question Object To Which This UI Object is Assigned.
   */
  public abstract void buildQuestionUI(IBF_Question aQuestion);

  /** ***************************************************************
   * Update Question Object User Interface.
   *
   * @param aQuestion Question Object To Which This UI Object is Assigned.
   * @param aUpdateMode Update Mode to Be Applied To User Interface.
   */
  public abstract void updateQuestionUI(IBF_Question aQuestion, int aUpdateMode);

}
