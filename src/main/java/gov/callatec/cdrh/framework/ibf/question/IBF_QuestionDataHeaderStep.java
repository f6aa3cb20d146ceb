/*
 * Resets a step header's configuration to its defaults. clear() runs first, then the same hint,
 * colour, visibility and output keys as the plain header are written, plus a format key.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

public class IBF_QuestionDataHeaderStep extends IBF_QuestionData
{
  @Override
  public void initConfigProperties() {

    // Retrieve config
    IBF_UtilProperties mConfig = getConfig();

    // Clear config
    mConfig.clear();

    // Initialize config properties
    mConfig.setText("questionTypeCode", "HEADER_STEP");
    mConfig.setText("questionText", "");
    // The format key carries the default label "Step 1". This type has no layoutManualStatus key,
    // which the plain header sets.
    mConfig.setText("format", "Step 1");
    mConfig.setText("indentInclude", "N");
    mConfig.setText("hintInclude", "N");
    mConfig.setText("hintTextStyle", "1");
    mConfig.setText("hintDialogSize", "1");
    mConfig.setText("hintText", "");
    mConfig.setText("colorBackgroundStart", "255255255");
    mConfig.setText("colorBackgroundEnd", "209239245");
    mConfig.setText("colorForeground", "000000000");
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("reportPrintStatus", "V");
    // As for the plain header, XML output defaults to V rather than the E used by the
    // response-holding types.
    mConfig.setText("xmlOutputStatus", "V");
  }

}
