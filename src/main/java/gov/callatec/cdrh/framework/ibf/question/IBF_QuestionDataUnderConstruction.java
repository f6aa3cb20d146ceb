/*
 * A question type that adds nothing; all behaviour comes from IBF_QuestionData.
 */
package gov.callatec.cdrh.framework.ibf.question;

public class IBF_QuestionDataUnderConstruction extends IBF_QuestionData
{

}
