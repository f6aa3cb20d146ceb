package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This class contains the functions specific to the IBF_QuestionDataCheckBox sub-class.
 */
public class IBF_QuestionDataCheckBox extends IBF_QuestionData {

    /**
     * Narrow default because the cell only ever shows a short Yes or No value.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 3;

    public IBF_QuestionDataCheckBox() {
    } //constructor

    /**
     * This method performs any required adjustment of the question response
     * when the question is enabled/disabled, using the standard adjustment.
     */
    @Override
    public void adjustResponseOnEnabledStatusChange() {
        doStandardAdjustResponseOnEnabledStatusChange();
    }

    /**
     * This method returns the QuestionMissingData status, depending upon
     * the forceConfirmStatus and enabledStatus configuration properties, and
     * whether the response value property is set to Y (No if not) or not.
     *
     * @return boolean indicating if QuestionMissingData status applies or not.
     */
    @Override
    public boolean checkMissingDataStatus() {
        // Only a visible question whose config has both forceConfirmStatus and enabledStatus true
        // can count as missing; a hidden one never does.
        boolean mResult;
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;   

        mResult = false;
        if (getQuestionVisibleStatus() ) {
            mResponse = getResponse();
            mConfig = getConfig();

            if (mConfig.getBoolean("forceConfirmStatus") &&
                mConfig.getBoolean("enabledStatus")) {
                // Here a "missing" response means the box is unchecked.
                mResult = (!mResponse.getBoolean("value")); //missing if answer is "N".
            }
        }
        return mResult;
    }

    /**
     * This method initializes the value defined by the configuration
     * property defaultStandard.
     */
     @Override
    public void initResponseProperties() {
        String mDefaultValue;
        IBF_UtilProperties mResponse;
        IBF_UtilProperties mConfig;

        mResponse = getResponse();
        mConfig = getConfig();

        // Clear first so only the "value" key remains after a re-initialise.
        mResponse.clear();
        mDefaultValue = mConfig.getText("defaultStandard");
        // An empty defaultStandard falls back to "N", so "value" is never left empty after this
        // method.
        if (mDefaultValue.length() == 0) {
            mDefaultValue = "N";
        }
        mResponse.setText("value", mDefaultValue);
    }

    /**
     *    This method initializes the various required configuration property
     * values for this data type.
     */
    @Override
    public void initConfigProperties() {
        IBF_UtilProperties mConfig;

        mConfig = getConfig();
        mConfig.clear();
        mConfig.setText("questionTypeCode", "CHECKBOX");
        mConfig.setText("questionText", "");
        mConfig.setText("alignment", "0");
        mConfig.setText("displayLength", "");
        mConfig.setText("hintInclude", "N");
        mConfig.setText("hintTextStyle", "1");
        mConfig.setText("hintDialogSize", "1");
        mConfig.setText("hintText", "");
        mConfig.setText("tableColumnInclude", "Y");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("colorCustom", "N");
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("enableRuleProcess", "Y");
        mConfig.setText("forceConfirmStatus", "N");
        mConfig.setText("disabledClear", "Y");
        // Keeps the default consistent with the "N" fallback in initResponseProperties.
        mConfig.setText("defaultStandard", "N");
        mConfig.setText("defaultReset", "Y");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }

    /**
     * This method returns the table column size (cell width) to be used for
     * displaying this question in a table.
     */
    @Override
    public int getTableColumnSize() {
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * This method returns the question response value suitable for display
     * in a single table cell.
     *
     * @return String with formatted table cell response value.
     */
    @Override
    public String getTableDisplay() {
        IBF_UtilProperties mResponse;
        String mValue;

        mResponse = getResponse();
        // Shows the stored "value" as boolean text, so whatever flag is stored is displayed as Yes
        // or No rather than as the raw letter.
        mValue = IBF_UtilStr.BooleanToYesNoText(mResponse.getBoolean("value"));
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

    /**
     * This method indicates whether the question can contain rules or not. It
     * can.
     *
     * @return boolean always true
     */
    @Override
    public boolean canContainRules() {
        return true;
    }

    /**
     * This method returns the type of rule condition defined by this question.
     *
     * @return int with type code (1)
     */
    @Override
    public int getRuleConditionType() {
        // Type 1, unlike the option-code type 2 used by CHECKBOX_GROUP.
        return RULE_CONDITION_TYPE_SINGLE;
    }

    /**
     * This method returns the response data value property item, intended for
     * use with the USING_VALUE rule action when the response data for this
     * question is to be used as a type reference item.
     *
     * @return String with response data value
     */
    @Override
    public String getResponseDataItem() {
        IBF_UtilProperties mResponse;

        mResponse = getResponse();
        return mResponse.getText("value");
    }

    /**
     * This method returns the source object type, which is used to locate
     * applicable rule structures. The source of the rule is a question.
     *
     * @return int with type code
     */
    @Override
    public int getRuleSourceType() {
        // Type 3 marks the rule source as this question itself, not an option set.
        return RULE_SOURCE_TYPE_BOOLEAN;
    }

    /**
     * This method is called to construct the rule expression condition
     * operator options list.

     * @return IBF_OptionSet with options, or null if none available
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_OptionSet mResult;
        IBF_Options mOptions;

        mOptions = IBF_Options.getInstance();
        // Uses fixed group 2 and set code "55" for the operator list.
        mResult = mOptions.getOptionSet(2, "55");
        return mResult;
    }

    /**
     * This method is called to construct the rule condition compare options
     * list.

     * @return IBF_OptionSet with the checked and unchecked options
     */
    @Override
    public IBF_OptionSet getRuleConditions() {
        IBF_OptionSet mResult;
        Vector mOptionList;

        mResult = new IBF_OptionSet();
        mOptionList = mResult.getItemList();
        // Each add goes at index 0, so "N" is pushed down and the final order is <Checked>,
        // <UnChecked>.
        mOptionList.add(0, new IBF_OptionItem("N", "<UnChecked>"));
        mOptionList.add(0, new IBF_OptionItem("Y", "<Checked>"));
        return mResult;
    }

    /**
     * This method is called to determine if the data contained in this
     * question matches a value passed to it.
     *
     * @param aCheckValue String with value being checked.
     * @return boolean with true if this question data contains the value
     *          passed
     */
    @Override
    public boolean checkDataForValue(final String aCheckValue) {
        boolean mResult;
        String  mCurrentValue;
        IBF_UtilProperties mResponse;
        
        mResponse = getResponse();
        mCurrentValue = mResponse.getText("value");
        // Matching ignores case, so "y" matches a stored "Y"; a null aCheckValue would throw.
        mResult = aCheckValue.equalsIgnoreCase(mCurrentValue);
        return mResult;
    }

    /**
     * This method is called to obtain the constraint list for a given
     * field.

     * @param aIndex index of field on panel 
     * @param aElementName XML name for field
     * @return ArrayList with constraints defined for field
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName) {
        ArrayList mConstraintList;

        //get list of constraints specific to this question
        mConstraintList = new ArrayList();
        addCheckBoxConstraint(mConstraintList);

        return mConstraintList;
    }

    /**
     * This method is called to set data for the specified element from an
     * import data value. Used for the import element data field. Calls
     * internal method for validation and data setting.

     * @param aFullElementName String with the full element name (i.e., POSITION-123)
     * @param aValue text value for element
     * @return IBF_Result set
     */
    @Override
    public IBF_Result setElementData(final String aFullElementName,
        final String aValue) {
        IBF_UtilProperties mResponse;
        IBF_Result mResult;
        IBF_QuestionData.ValidationResult mValidationResult;

        mResponse = getResponse();
        // The response changes only when validation passes; on failure the old value is kept and
        // the message is returned in the result.
        mValidationResult = validateCheckBox(aValue, getQuestionShortText());
        if (mValidationResult.getValid()) {
            mResponse.setText("value", mValidationResult.getAdjustedText());
        }
        mResult = new IBF_Result();
        mResult.setResult(mValidationResult.getValid());
        mResult.setErrorDetail(mValidationResult.getMessageText());
        return mResult;
    }

    /**
     * This method is called to obtain text describing the question data
     * format (field length, data type, allowed values, etc.).

     * @return String with data structure description
     */
    @Override
    public String getQuestionDataStructureText() {
        return "Length=1 (Y/N)";
    }

} //class IBF_QuestionDataCheckBox
