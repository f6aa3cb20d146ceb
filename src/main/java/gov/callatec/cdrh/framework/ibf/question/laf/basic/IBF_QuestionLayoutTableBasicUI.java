package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutTable;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Color;

/**
 * <p>
 * Description: A look and feel for IBF_QuestionLayoutTable
 * </p>
 */

public class IBF_QuestionLayoutTableBasicUI extends
        IBF_QuestionLayoutBasicUI {
    /**
     * Static and reloaded by each constructor call, like the tabbed UI; the last instance built
     * sets the value.
     */
    private static Color tableStriping;
    
    public IBF_QuestionLayoutTableBasicUI() {
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        tableStriping = GUIProperties.getColor("table_striping");
    }
    
    /**
     * Builds the table layout; currently only fetches the question form.
     * 
     * @param aQuestionLayout the question layout
     */
    public void buildQuestionUI(IBF_QuestionLayout aQuestionLayout) {
        // The cast throws ClassCastException for any other layout type.
        IBF_QuestionLayoutTable mQuestionLayout = (IBF_QuestionLayoutTable)aQuestionLayout;
        mQuestionLayout.getQuestionForm();
    }
}
