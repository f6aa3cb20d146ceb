/*
 * Gives an address-copy question its default setup: the constructor only logs, and
 * initConfigProperties empties the question's config properties and refills them with defaults for
 * type code, button label, hint, colour, visibility and output settings.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;

/**
 * This class contains the functions specific to the IBF_QuestionDataAddressCopy sub-class.
 */
public class IBF_QuestionDataAddressCopy extends IBF_QuestionData {

    /**
     * Uses the logger named for SUB_Main, not for this class, so its messages go wherever that
     * logger is configured.
     */
    private final static java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(SUB_Main.class.getName());
    
    public IBF_QuestionDataAddressCopy() {
        LOGGER.info("In IBF_QuestionDataAddressCopy constructor");
    }

    /**
     *    This method initializes the various required configuration property
     * values for this data type.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig;

        mConfig = getConfig();
        // Clearing first means each call leaves exactly the keys set below and drops any left from
        // earlier settings.
        mConfig.clear();

        LOGGER.info("In IBF_QuestionDataAddressCopy initConfigProperties:");
        mConfig.setText("questionTypeCode", "ADDRESS_COPY");
        mConfig.setText("questionText", "");
        // Only the button label gets default text; question and hint text start empty.
        mConfig.setText("buttonText", "Copy Address");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("hintInclude", "N");
        mConfig.setText("hintTextStyle", "1");
        mConfig.setText("hintDialogSize", "1");
        mConfig.setText("hintText", "");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }
}
