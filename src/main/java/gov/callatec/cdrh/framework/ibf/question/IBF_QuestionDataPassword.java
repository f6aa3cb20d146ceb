/*
 * Holds a single text answer under the response key "value", with a smaller config than the other
 * question types and no null flavor. Input is validated as plain text before it is stored, and the
 * table shows a fixed mask instead of the answer. The answer counts as missing only when it is
 * visible, required and empty.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;

public class IBF_QuestionDataPassword extends IBF_QuestionData {

	@Override
	public boolean checkMissingDataStatus() {
		boolean mResult = false;
		// Unlike the numeric and phone types, this check does not consult the required override,
		// so a visible, required, empty password is always reported missing.
		if (getQuestionVisibleStatus()) {
			IBF_UtilProperties mResponse = getResponse();
			IBF_UtilProperties mConfig = getConfig();
			if (mConfig.getBoolean("responseRequired")) {

				String mValue = mResponse.getText("value");
				mResult = (mValue.length() == 0);
			}
		}
		return mResult;
	}
	
	@Override
	public void initResponseProperties () {
		IBF_UtilProperties mResponse = getResponse();
		IBF_UtilProperties mConfig = getConfig();
		mResponse.clear();
		// Only the value key is created, with no default applied.
		mResponse.setText("value", "" );
	}
	
	@Override
	public void initConfigProperties () {
		IBF_UtilProperties mConfig = getConfig();
		mConfig.clear();
		mConfig.setText("questionTypeCode", "PASSWORD");
		mConfig.setText("questionText", "" );
		mConfig.setText("maxResponseLength", "25" );
		mConfig.setText("minResponseLength", "0" );
		mConfig.setText("hintInclude", "N" );
		mConfig.setText("tableColumnInclude", "Y" );
		mConfig.setText("indentInclude", "N" );
		mConfig.setText("colorBackgroundStart", "255255255" );
		mConfig.setText("colorBackgroundEnd", "209239245" );
		mConfig.setText("colorForeground", "000000000" );
		mConfig.setText("responseRequired", "N");
		mConfig.setText("visibleStatus", "Y");
		mConfig.setText("enabledStatus", "Y");
		mConfig.setText("reportPrintStatus", "V");
		mConfig.setText("xmlOutputStatus", "E");
	}

	@Override
	public int getTableColumnSize() {
		IBF_UtilProperties mConfig = getConfig();
		// Column width follows maxResponseLength, default 25, since this type has no display
		// length setting.
		return getStandardTableColumnSize(mConfig.getInt("maxResponseLength"));
	}
	
	@Override
	public String getTableDisplay() {
		IBF_UtilProperties mResponse = getResponse();
		// The stored value is masked rather than shown as is.
		String mValue = mResponse.getText("value");
		// The mask is eight asterisks whatever the real length is, and an empty value shows as
		// empty.
		return (mValue.length() == 0) ? "" : "********";
	}
	
	@Override
	public boolean canContainData() {
		return true;
	}
	
	@Override
	public ArrayList getContraintList( int aIndex, String aElementName ) {
		ArrayList mConstraintList = new ArrayList();
		// Case conversion, maximum length, minimum length and required constraints are built in
		// that order.
		addCaseConversionConstraint(mConstraintList);
		addMaxLengthConstraint(mConstraintList);
		addMinLengthConstraint(mConstraintList);
		addRequiredConstraint(mConstraintList);
		return mConstraintList;
	}
	
	@Override
	public IBF_Result setElementData (String aFullElementName, String aValue) {
		IBF_UtilProperties mResponse = getResponse();
		//input is a single element
		ValidationResult mValidationResult = validatePlainText( aValue, getQuestionShortText() );
		// A rejected value leaves the stored password as it was.
		if (mValidationResult.getValid()) {
			mResponse.setText("value", mValidationResult.getAdjustedText() );
		}
		IBF_Result mResult = new IBF_Result();
		mResult.setResult(mValidationResult.getValid());
		mResult.setErrorDetail(mValidationResult.getMessageText());
		return mResult;
	}
	
}
