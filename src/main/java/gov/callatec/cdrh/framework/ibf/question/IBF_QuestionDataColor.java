package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

/**
 * This class contains the functions specific to the IBF_QuestionDataColor sub-class.
 */
public class IBF_QuestionDataColor extends IBF_QuestionData {

    public IBF_QuestionDataColor() {
    } //constructor

    /**
     * This method returns the QuestionMissingData status, which is always
     * false here.
     *
     * @return boolean always false.
     */
    @Override
    public boolean checkMissingDataStatus() {
        // A colour question never counts as missing data.
        return false;
    }

    /**
     * This method clears the response properties and sets the response
     * value property to empty.
     */
    @Override
    public void initResponseProperties() {
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;

        mResponse = getResponse();
        mConfig = getConfig();
        mResponse.clear();
        // Sets "value" to empty so a later read of "value" finds the key rather than an absent
        // one.
        mResponse.setText("value", "");
    }

    /**
     *    This method initializes the various required configuration property
     * values for this data type.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig;

        mConfig = getConfig();
        // Clearing first means only the keys set below remain; there are no hint, colour or rule
        // keys for this type.
        mConfig.clear();
        mConfig.setText("questionTypeCode", "COLOR");
        mConfig.setText("questionText", "");
        mConfig.setText("displayLength", "");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
    }

    /**
     * This method returns the table column size (cell width) to be used for
     * displaying this question in a table.
     */
    @Override
    public int getTableColumnSize() {
        // Fixed width of 9, matching the nine-digit colour format such as "255255255".
        return 9;
    }

    /**
     * This method returns the question response value suitable for display
     * in a single table cell - which is simply the response value.
     *
     * @return String with formatted table cell response value.
     */
    @Override
    public String getTableDisplay() {
        IBF_UtilProperties mResponse;
        String mValue;
        
        mResponse = getResponse();
        mValue = mResponse.getText("value");
        return mValue;
    }

    /**
     * This method returns whether the question type supports holding data. It
     * does.
     *
     * @return boolean always true
     */
    @Override
    public boolean canContainData() {
        return true;
    }

} //class IBF_QuestionDataColor
