/*
 * Builds no layout: buildQuestionLayoutUI accepts a question layout and returns without changing
 * it.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutUI;

public class IBF_QuestionLayoutBasicUI extends IBF_QuestionLayoutUI
{
    public void buildQuestionLayoutUI(IBF_QuestionLayout aQuestionLayout)
    {
    }

}
