package gov.callatec.cdrh.framework.ibf.text;

/**
 * The data entry mask of a formatted text field. It pairs the format shown to the user, such as
 * "__/__/____", with the mask it is written in, such as "**&#47;**&#47;****", where each '*' marks
 * one position the user fills. The field's document holds only the characters the user enters;
 * the mask places them into the format for display and maps positions between the two.
 *
 */
public class IBF_TextFieldFormattedMask
{
	/**
	 * The mask character that marks a position filled by the user
	 */
	public static final char MARKER = '*';

	/**
	 * The format presented to the user
	 */
	private String format;

	/**
	 * The mask, in the '*' notation
	 */
	private String mask;

	/**
	 * The positions of the markers in the mask
	 */
	private int[] markerPositions;

	/**
	 * Create a format mask
	 *
	 * @param aFormat The format presented to the user, one character for each mask character
	 * @param aMask   The mask, with a '*' at each position filled by the user
	 */
	public IBF_TextFieldFormattedMask(String aFormat, String aMask)
	{
		format = aFormat;
		mask   = aMask;

		int mCount = 0;
		for (int i = 0; i < mask.length(); i++)
		{
			if (mask.charAt(i) == MARKER)
				mCount++;
		}
		markerPositions = new int[mCount];
		mCount = 0;
		for (int i = 0; i < mask.length(); i++)
		{
			if (mask.charAt(i) == MARKER)
				markerPositions[mCount++] = i;
		}
	}

	/**
	 * Return the format presented to the user
	 *
	 * @return The format
	 */
	public String getFormat()
	{
		return(format);
	}

	/**
	 * Return the mask in the '*' notation
	 *
	 * @return The mask
	 */
	public String getMask()
	{
		return(mask);
	}

	/**
	 * Return the number of characters the user may enter; a mask without markers sets no limit
	 *
	 * @return The number of markers, or IBF_Document.NO_MAX_LENGTH when there are none
	 */
	public int getMarkerCount()
	{
		return(markerPositions.length == 0 ? IBF_Document.NO_MAX_LENGTH : markerPositions.length);
	}

	/**
	 * Return the entered text placed into the format, e.g. "0312" in "__/__/____" gives
	 * "03/12/____". Text beyond the last marker follows the format.
	 *
	 * @param aText The entered text
	 * @return The text as displayed
	 */
	public String getDisplayText(String aText)
	{
		// Format and mask must be the same length, since each marker index is written into a copy
		// of the format; a shorter format throws here.
		StringBuffer mResult = new StringBuffer(format);
		int mCount = Math.min(aText.length(), markerPositions.length);
		for (int i = 0; i < mCount; i++)
		{
			mResult.setCharAt(markerPositions[i], aText.charAt(i));
		}
		// Entered text past the marker count is appended after the format; nine characters against
		// eight markers add one character after the format.
		mResult.append(aText.substring(mCount));
		return(mResult.toString());
	}

	/**
	 * Return the position in the displayed text of an offset in the entered text
	 *
	 * @param aOffset The offset in the entered text
	 * @return The position in the displayed text
	 */
	public int getDisplayOffset(int aOffset)
	{
		if (aOffset < markerPositions.length)
			return(markerPositions[aOffset]);
		// Just past the last marker the caret sits right after it, not at the end of the format;
		// with mask "**h", offset 2 gives 2, not 3.
		if ((aOffset == markerPositions.length) && (aOffset > 0))
			return(markerPositions[aOffset - 1] + 1);
		// Beyond that, offsets continue into the text appended after the format, matching
		// getDisplayText.
		return(format.length() + aOffset - markerPositions.length);
	}

	/**
	 * Return the offset in the entered text of a position in the displayed text
	 *
	 * @param aDisplayOffset The position in the displayed text
	 * @return The number of entered characters shown before that position
	 */
	public int getModelOffset(int aDisplayOffset)
	{
		int mOffset = 0;
		while ((mOffset < markerPositions.length) && (markerPositions[mOffset] < aDisplayOffset))
		{
			mOffset++;
		}
		if (mOffset == markerPositions.length)
			mOffset += Math.max(0, aDisplayOffset - format.length());
		return(mOffset);
	}

	/**
	 * Two masks are equal when their format and mask are
	 */
	public boolean equals(Object aObject)
	{
		return((aObject instanceof IBF_TextFieldFormattedMask)
			&& format.equals(((IBF_TextFieldFormattedMask) aObject).format)
			&& mask.equals(((IBF_TextFieldFormattedMask) aObject).mask));
	}

	/**
	 * Hash code consistent with equals
	 */
	public int hashCode()
	{
		return(format.hashCode() * 31 + mask.hashCode());
	}
}
