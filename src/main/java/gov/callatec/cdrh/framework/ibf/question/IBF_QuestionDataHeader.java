/*
 * Resets a header item's configuration to its defaults. clear() runs first so no key from an
 * earlier configuration survives, then the text, layout, hint, colour, visibility and output
 * settings are written.
 */
package gov.callatec.cdrh.framework.ibf.question;

public class IBF_QuestionDataHeader extends IBF_QuestionData
{
  @Override
  public void initConfigProperties() {
    // Clear config
    config.clear();

    // Initialize config properties
    config.setText("questionTypeCode", "HEADER");
    config.setText("questionText", "");
    config.setText("layoutManualStatus", "N");
    config.setText("indentInclude", "N");
    config.setText("hintInclude", "N");
    config.setText("hintTextStyle", "1");
    config.setText("hintDialogSize", "1");
    config.setText("hintText", "");
    config.setText("colorBackgroundStart", "255255255");
    config.setText("colorBackgroundEnd", "209239245");
    config.setText("colorForeground", "000000000");
    config.setText("visibleStatus", "Y");
    config.setText("reportPrintStatus", "V");
    // xmlOutputStatus is V here, while the response-holding question types in this package default
    // to E.
    config.setText("xmlOutputStatus", "V");
  }
}
