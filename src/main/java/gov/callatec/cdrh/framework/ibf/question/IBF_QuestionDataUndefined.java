/*
 * A minimal question type: its config holds only a type code and a visible flag, and all behaviour
 * is inherited.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

public class IBF_QuestionDataUndefined extends IBF_QuestionData
{
  @Override
  public void initConfigProperties()
  {
    IBF_UtilProperties mConfig = getConfig();
    mConfig.clear();

    mConfig.setText("questionTypeCode",      "UNDEFINED");
    mConfig.setText("visibleStatus",         "Y");
  }
}
