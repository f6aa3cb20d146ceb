/*
 * Contract for questions that show content and collect no response.
 */
package gov.callatec.cdrh.framework.ibf.question;

public interface IBF_QuestionNonDataEntryInterface {

   public abstract IBF_QuestionData getQuestionData();

   public abstract void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange);
   
   
}
