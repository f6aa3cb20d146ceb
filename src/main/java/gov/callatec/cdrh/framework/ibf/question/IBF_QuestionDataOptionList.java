/*
 * Declares an option list question type that adds nothing to IBF_QuestionData.
 */
package gov.callatec.cdrh.framework.ibf.question;

public class IBF_QuestionDataOptionList extends IBF_QuestionData {
}
