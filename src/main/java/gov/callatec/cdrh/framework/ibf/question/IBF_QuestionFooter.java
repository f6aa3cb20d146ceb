/*
 * A question element that shows only a footer label with the given text, empty by default, laid
 * out by the factory's footer UI.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.framework.ibf.IBF_Label;

/**
 * <b>IBF_QuestionFooter</b>
 */

public class IBF_QuestionFooter extends IBF_Question {

    private IBF_Label footerLabel;
    
    public IBF_QuestionFooter() {
        this("");
    }
        
    public IBF_QuestionFooter(String aFooterText) {
        footerLabel = new IBF_Label(aFooterText);
        buildQuestionUI(questionFactory.getQuestionFooterUI());
    }

    public String getQuestionType() {
        return "FOOTER";
    }
    
    public IBF_Label getFooterLabel() {
        return footerLabel;
    }
    
    
}
