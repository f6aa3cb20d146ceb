/*
 * Provides a do-nothing question UI whose two hooks are empty, so subclasses override only the
 * steps they need.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUI;

public class IBF_QuestionBasicUI extends IBF_QuestionUI {

  @Override
  public void buildQuestionUI(IBF_Question aQuestion) {
  }

  @Override
  public void updateQuestionUI(IBF_Question aQuestion, int aCommand) {
  }
}
