/*
 * Country question type with no members; all behaviour is inherited from IBF_QuestionData.
 */
package gov.callatec.cdrh.framework.ibf.question;

public class IBF_QuestionDataCountry extends IBF_QuestionData {

}
