/*
 * Holds a question that only shows text and collects no answer, so its config has no response or
 * required settings. getQuestionStopPackageStatus exposes the stopPackageStatus setting to
 * callers.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

public class IBF_QuestionDataMessage extends IBF_QuestionData {

    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        mConfig.setText("questionTypeCode", "MESSAGE");
        mConfig.setText("questionText", "");
        mConfig.setText("format", "4");
        mConfig.setText("stopPackageStatus", "");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("reportPrintStatus", "V");
    }

    /**
     * Reads the flag through the config's getBoolean; its default is empty text rather than "Y" or
     * "N".
     */
    public boolean getQuestionStopPackageStatus () {
        IBF_UtilProperties mConfig = getConfig();
        return mConfig.getBoolean("stopPackageStatus");
    }

}
