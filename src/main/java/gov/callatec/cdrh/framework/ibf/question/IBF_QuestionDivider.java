/*
 * Divider questionnaire item that does not implement the data-entry interface. Both constructors
 * build its UI from the factory's divider layout, and one attaches question data first.
 */
package gov.callatec.cdrh.framework.ibf.question;

/**
 * Questionnaire item.
 *
 */
public class IBF_QuestionDivider extends IBF_Question {

    public IBF_QuestionDivider() {
        super();
        buildQuestionUI(questionFactory.getQuestionDividerUI());
    }

    public IBF_QuestionDivider(IBF_QuestionData aQuestionData) {
        super();
        setQuestionData(aQuestionData);
        buildQuestionUI(questionFactory.getQuestionDividerUI());
    }

    @Override
    public String getQuestionType() {
        return "DIVIDER";
    }

}
