package gov.callatec.cdrh.framework.ibf.question;

/**
 * This class contains the functions specific to the IBF_QuestionDataButton sub-class.
 */
public class IBF_QuestionDataButton extends IBF_QuestionData {

    /**
     * Adds no behaviour of its own; every method comes from IBF_QuestionData.
     */
    public IBF_QuestionDataButton() {
    } //constructor

}  //class IBF_QuestionDataButton
