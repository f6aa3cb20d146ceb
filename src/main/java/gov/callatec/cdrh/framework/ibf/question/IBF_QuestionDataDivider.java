/*
 * Defines a divider question that only seeds its shared config with a type code, visibility,
 * layout and output status flags.
 */
package gov.callatec.cdrh.framework.ibf.question;

public class IBF_QuestionDataDivider extends IBF_QuestionData {

    /**
     * Sets keys without clearing config first, so any keys already present are kept.
     */
    public void initConfigProperties() {
        config.setText("questionTypeCode", "DIVIDER");
        config.setText("visibleStatus", "Y");
        config.setText("layoutManualStatus", "N");
        config.setText("reportPrintStatus", "V");
        config.setText("xmlOutputStatus", "V");
    }

}
