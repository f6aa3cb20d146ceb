package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

/**
 * A component used for MedDRA code data entry within an IBF dialog
 *
 */
public class IBF_TextFieldMedDRACode extends IBF_TextFieldBasic
{
	/**
	 * MedDRA format functions
	 */
	private IBF_ValidFormatMedDRACode  medDRACodeValidater = new IBF_ValidFormatMedDRACode();

	/**
	 * Create a field that validates an 8 character MedDRA code.
	 */
	public IBF_TextFieldMedDRACode()
	{
		// The exact length 8 is enforced by the basic field's checks before the dictionary lookup
		// runs.
		super();
		setMaxLength(8);
		setMinLength(8);
		setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NUMERIC_ONLY);
	}

	/**
	 * Check that the data is valid
	 */
	public void checkValid(IBF_Result aResult)
	{
		super.checkValid(aResult);

		// The dictionary check runs only after the basic length checks pass.
		if (aResult.getResult())
		{
			// Surrounding spaces are trimmed before the lookup, so the padding around a code does
			// not affect the result.
			String mMedDRACode = getText().trim();

			//  Has a code been entered?
			if (mMedDRACode.length() > 0)
			{
				//  Is a MedDRA Code dictionary available to use in the validation ?
				if (medDRACodeValidater.checkForDictionary())
				{
					//  Perform the MedDRA code validation
					medDRACodeValidater.validateMedDRACode(mMedDRACode, aResult);
				} // if dictionary available
			} // if code entered
		} // if basic validation passed
	} // checkValid
}
