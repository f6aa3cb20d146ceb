package gov.callatec.cdrh.framework.ibf.question;

/** ****************************************************************************
 * This Class Defines the Undefined Question Component.
 * ***************************************************************************.
 */

public class IBF_QuestionUndefined extends IBF_Question {

  /** ****************************************************************
   * Constructor - Build Default Question Component with Default Values.
   */
  public IBF_QuestionUndefined() {
    // Uses the factory's undefined-question UI. There is no response, text or configuration state.
    buildQuestionUI(questionFactory.getQuestionUndefinedUI());
  }

  /** ****************************************************************
   * Constructor - Build Question Component using Question XML Object.
   *
   * @param aQuestionData Question XML Object that Defines Question
   * Configuration.
   */
  public IBF_QuestionUndefined(IBF_QuestionData aQuestionData) {
    // Question data is kept, but its configuration is not read.
    setQuestionData(aQuestionData);
    buildQuestionUI(questionFactory.getQuestionUndefinedUI());
  }

  /** ****************************************************************
   * Defines the Question Component Type.
   *
   * @return Question Component Type.
   */
  public String getQuestionType() {
    return "UNDEFINED";
  }
}
