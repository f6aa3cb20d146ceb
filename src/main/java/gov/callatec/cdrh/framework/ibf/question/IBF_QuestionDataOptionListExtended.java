/*
 * Declares an extended option list question type with only an empty constructor.
 */
package gov.callatec.cdrh.framework.ibf.question;

public class IBF_QuestionDataOptionListExtended extends IBF_QuestionData {

	public IBF_QuestionDataOptionListExtended() {
	}

}
