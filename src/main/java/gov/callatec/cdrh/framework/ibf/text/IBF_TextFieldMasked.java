package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An entry field with a mask that has data
 *
 */
public class IBF_TextFieldMasked extends IBF_TextFieldFormatted
{

	/**
	 * The valid text length needed for complete user data - also see MaxLength from basic field
	 */
	private int validTextLength;


	/**
	 * Create a default masked field
	 */
	public IBF_TextFieldMasked()
	{
		// Set a default mask so that a format mask is established
		setTextMask("");
	}

	/**
	 * Set the mask, using a '*' notation
	 *
	 * @param aTextMask The text mask
	 */
	public void setTextMask(String aTextMask)
	{
		// An empty mask gives an empty entry mask and a required length of 0, so any length passes
		// the completeness check.
		String mDataEntryMask = "";

		//  Create the format mask.  This is the mask that is presented to the user at runtime.
		//  A * displayed in the mask is represented by a _ in the format mask.  The default
		//  display character in the text field is a space.  Using a * would result in the
		//  user seeing the [*] character at runtime in the form mask entry field
		for (int i = 0; i < aTextMask.length(); i++)
		{
			// Comparing one character at a time, "*" becomes "_" and everything else is kept as it
			// is. For example, "**-**" gives "__-__".
			if (aTextMask.substring(i,i+1).equalsIgnoreCase("*"))
				mDataEntryMask += "_";
			else
				mDataEntryMask += aTextMask.substring(i,i+1);
		}

		//  Because java requires a 1 to 1 character ratio of the text mask and format mask we have
		//  to calculate how  many characters of valid user entry are required.  This is the number
		//  of * entered as the mask characters.
		validTextLength = 0;
		// Only the '*' positions count as required input. For example, "(***) ***" needs 6
		// characters, not 9.
		for (int i = 0; i < aTextMask.length(); i++)
		{
			if (aTextMask.substring(i,i+1).equalsIgnoreCase("*"))
			{
				validTextLength++;
			}
		}

		// The display form goes in first and the raw '*' mask second, which is what getTextMask
		// returns.
		setFormatMask(new IBF_TextFieldFormattedMask(mDataEntryMask,aTextMask));
	}

	/**
	 * Return the text mask
	 *
	 * @return The text mask
	 */
	public String getTextMask()
	{
		// The mask set in the constructor means this is not null for a field built the default
		// way.
		IBF_TextFieldFormattedMask mFormattedMask = this.getFormatMask();
		return(mFormattedMask.getMask());
	}


	/**
	 * Check that the data is valid
	 */
	public void checkValid(IBF_Result aResult)
	{
		aResult.setResult(true);
		String mText = getText();

		// Check syntax correctness of the user entry
		if (mText.length() > 0)
		{
			// Check the syntax using a regular expression
			String mValidRegularExpression = getValidRegularExpression();
			// With no expression set, only the completeness check below applies.
			if (mValidRegularExpression.length() > 0)
			{
				//  Check the regular expression
				checkRegularExpression(mText, aResult);

				// Create a pattern using the regular expression
				Pattern mPattern = Pattern.compile(mValidRegularExpression);

				// Create an instance of a matcher
				Matcher mMatcher  = mPattern.matcher(mText);

				//  Does the input match the regex?
				if (!mMatcher.matches())
				{
					// Answer is syntactically incorrect - give a message to the user
					String mDetailMessage = "";

					// Get the error message
					if (getInvalidRegularExpressionMessage().length() > 0)
						mDetailMessage = getInvalidRegularExpressionMessage();
					else
						mDetailMessage = "The response is in an incorrect format.\n\nPlease check the format and try again.";

					// Set the error flag and message depending on the processing approach
					if (getInvalidRegularExpressionApproach() == 0)
					{
						// Approach 0 makes a mismatch a hard error; any other value turns it into
						// a warning that still leaves the result true.
						aResult.setResult(false);
						aResult.setErrorDetail(mDetailMessage);
					}
					else // warning only option specified
					{
						// Set a default so that warnings can be initial
						boolean mDisplayWarning = true;

						// The developer has the opportunity to change the behaviour as follows:
						// Check whether the warning should be displayed
						if (getDataEntryOwnerCallBack() != null)
						{
							// The owner's hasChanged decides whether the warning is shown; without
							// an owner it is always shown.
							mDisplayWarning = getDataEntryOwnerCallBack().hasChanged();
						}

						// Display the warning to determine whether they want to use the format
						if (mDisplayWarning)
						{
							aResult.setWarningDetail(mDetailMessage);
						}

					}  // end process invalid user data
				}  // end if invalid syntax
			} // end if regular expression supplied

			// User has only entered partial data
			if ( (aResult.getResult()) && (mText.length() < validTextLength) )
			{
				// This is skipped once an error is already set, so only one error message is
				// reported.
				aResult.setResult(false);
				aResult.setErrorDetail("The response is incomplete.  Please try again.");
			}

		} // end check syntax correctness
	} // end checkValid
}
