/*
 * Holds constants for MDR classification codes: field keys, the type codes "0" through "6" with
 * their display names, and the minimum and maximum code width for each type. Three static lookups
 * map a type code, ignoring case, to its name or its widths, and return "" or 0 for a code they do
 * not know. The private constructor means the class is used only through its static members.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * This static class defines all the constants needed to handle MDR classification codes.
 **/


public final class IBF_MDRCode
{
	// constants
	public static final String FIELD_GROUP = "GROUP";
	/**
	 * Field keys that identify the parts of a classification code entry, such as its code, name,
	 * definition and parent.
	 */
	public static final String FIELD_CODE = "CODE";
	public static final String FIELD_NAME = "NAME";
	public static final String FIELD_IMDRF_CODE = "IMDRF_CODE";
	public static final String FIELD_CATEGORY = "CATEGORY";
	public static final String FIELD_DEFINITION = "DEFINITION";
	public static final String FIELD_CONCEPT_CODE = "C_CODE";
	public static final String FIELD_PARENT_CODE = "PARENT";

	// report code constants
	public static final String TYPE_PATIENT_CODE = "0";
	/**
	 * Type codes are single-digit strings, and each one pairs with the name and width constants of
	 * the same type below.
	 */
	public static final String TYPE_DEVICE_CODE = "1";
	public static final String TYPE_METHOD_CODE = "2";
	public static final String TYPE_RESULT_CODE = "3";
	public static final String TYPE_CONCLUSION_CODE = "4";
	public static final String TYPE_COMPONENT_CODE = "5";
	public static final String TYPE_IMPACT_CODE = "6";

	// report code names
	public static final String TYPE_PATIENT_NAME = "Clinical";
	/**
	 * Display names returned by getTypeName for the matching type code.
	 */
	public static final String TYPE_DEVICE_NAME = "Device";
	public static final String TYPE_METHOD_NAME = "Inv.Type";
	public static final String TYPE_RESULT_NAME = "Findings";
	public static final String TYPE_CONCLUSION_NAME = "Conclusion";
	public static final String TYPE_COMPONENT_NAME = "Component";
	public static final String TYPE_IMPACT_NAME = "Impact";

	// report code min and max widths
	public static final int TYPE_PATIENT_CODE_MIN_WIDTH = 4;
	/**
	 * Patient codes have a fixed width, since the minimum and maximum are both 4; the other types
	 * allow from 2 or 3 up to 4.
	 */
	public static final int TYPE_PATIENT_CODE_MAX_WIDTH = 4;
	public static final int TYPE_DEVICE_CODE_MIN_WIDTH = 3;
	public static final int TYPE_DEVICE_CODE_MAX_WIDTH = 4;
	public static final int TYPE_METHOD_CODE_MIN_WIDTH = 2;
	public static final int TYPE_METHOD_CODE_MAX_WIDTH = 4;
	public static final int TYPE_RESULT_CODE_MIN_WIDTH = 2;
	public static final int TYPE_RESULT_CODE_MAX_WIDTH = 4;
	public static final int TYPE_CONCLUSION_CODE_MIN_WIDTH = 2;
	public static final int TYPE_CONCLUSION_CODE_MAX_WIDTH = 4;
	public static final int TYPE_COMPONENT_CODE_MIN_WIDTH = 3;
	public static final int TYPE_COMPONENT_CODE_MAX_WIDTH = 4;
	public static final int TYPE_IMPACT_CODE_MIN_WIDTH = 3;
	public static final int TYPE_IMPACT_CODE_MAX_WIDTH = 4;


	// the constructor marked private to disallow class instantiation
	private IBF_MDRCode()
	{
	}


	// class methods that can be called without instantiating the class
	public static String getTypeName(String aTypeCode)
	{
	String mResult;

		// Stays empty when the code matches none of the seven types.
		mResult = "";

		// The code is compared against each type constant in turn; for example "5" gives
		// "Component". A null argument throws a NullPointerException, because equalsIgnoreCase is
		// called on it.
		if(aTypeCode.equalsIgnoreCase(TYPE_PATIENT_CODE)) { mResult = TYPE_PATIENT_NAME; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_DEVICE_CODE)) { mResult = TYPE_DEVICE_NAME; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_COMPONENT_CODE)) { mResult = TYPE_COMPONENT_NAME; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_METHOD_CODE)) { mResult = TYPE_METHOD_NAME; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_RESULT_CODE)) { mResult = TYPE_RESULT_NAME; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_CONCLUSION_CODE)) { mResult = TYPE_CONCLUSION_NAME; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_IMPACT_CODE)) { mResult = TYPE_IMPACT_NAME; }

		return mResult;
	}


	/**
	 * Returns the minimum width for a type code, for example "1" (device) gives 3.
	 */
	public static int getTypeCodeMinWidth(String aTypeCode)
	{
	int mResult;

		// Zero marks an unknown type code.
		mResult = 0;

		// The same chain as getTypeName, but it picks the MIN_WIDTH constant for the type.
		if(aTypeCode.equalsIgnoreCase(TYPE_PATIENT_CODE)) { mResult = TYPE_PATIENT_CODE_MIN_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_DEVICE_CODE)) { mResult = TYPE_DEVICE_CODE_MIN_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_COMPONENT_CODE)) { mResult = TYPE_COMPONENT_CODE_MIN_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_METHOD_CODE)) { mResult = TYPE_METHOD_CODE_MIN_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_RESULT_CODE)) { mResult = TYPE_RESULT_CODE_MIN_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_CONCLUSION_CODE)) { mResult = TYPE_CONCLUSION_CODE_MIN_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_IMPACT_CODE)) { mResult = TYPE_IMPACT_CODE_MIN_WIDTH; }

		return mResult;
	}


	/**
	 * Returns the maximum width for a type code, for example "0" gives 4 and an unknown "9" gives
	 * 0.
	 */
	public static int getTypeCodeMaxWidth(String aTypeCode)
	{
	int mResult;

		mResult = 0;

		// The same chain again, picking the MAX_WIDTH constant for the type.
		if(aTypeCode.equalsIgnoreCase(TYPE_PATIENT_CODE)) { mResult = TYPE_PATIENT_CODE_MAX_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_DEVICE_CODE)) { mResult = TYPE_DEVICE_CODE_MAX_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_COMPONENT_CODE)) { mResult = TYPE_COMPONENT_CODE_MAX_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_METHOD_CODE)) { mResult = TYPE_METHOD_CODE_MAX_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_RESULT_CODE)) { mResult = TYPE_RESULT_CODE_MAX_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_CONCLUSION_CODE)) { mResult = TYPE_CONCLUSION_CODE_MAX_WIDTH; }
		else if(aTypeCode.equalsIgnoreCase(TYPE_IMPACT_CODE)) { mResult = TYPE_IMPACT_CODE_MAX_WIDTH; }

		return mResult;
	}


}
