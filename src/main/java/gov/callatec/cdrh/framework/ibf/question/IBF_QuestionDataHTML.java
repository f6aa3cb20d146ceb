/*
 * Sets the default configuration for an HTML question item. Only initConfigProperties is
 * overridden, so every other behaviour is inherited from IBF_QuestionData.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;

import java.util.logging.Logger;

public class IBF_QuestionDataHTML extends IBF_QuestionData
{
  /**
   * The logger takes SUB_Main's class name, so its messages go out under that logger's name rather
   * than this class's.
   */
  private final static Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

  @Override
  public void initConfigProperties() {

    // Retrieve config
    IBF_UtilProperties mConfig = getConfig();

    // Clear config
    mConfig.clear();
    // Logged after the clear and before the defaults are set.
    LOGGER.info("In IBF_QuestionDataHTML config");
    // Initialize config properties
    mConfig.setText("questionTypeCode", "HTML");
    mConfig.setText("borderInclude", "Y");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("reportPrintStatus", "V");
  }
}
