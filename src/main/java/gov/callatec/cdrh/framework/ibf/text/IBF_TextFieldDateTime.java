package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

/**
 * A component used for date/time data entry within an IBF dialog
 *
 */
public class IBF_TextFieldDateTime extends IBF_TextFieldFormatted
{
	/**
	 * A constant referencing the range check
	 */
	public static final String ACTION_RANGE_CHECK   = "RangeCheck";

	/**
	 * The minimum date/time as String data
	 */
	private String  minDate;

	/**
	 * Whether the minimum date/time should be checked for plausibility
	 */
	private boolean minDateCheck;

	/**
	 * Whether the minimum date/time should be set to the current date/time
	 */
	private boolean minDateToday;

	/**
	 * Whether the minimum date/time should be checked inclusive
	 */
	private boolean minDateCheckInclusive;

	/**
	 * The maximum date/time as String data
	 */
	private String  maxDate;

	/**
	 * Whether the maximum date/time should be checked for plausibility
	 */
	private boolean maxDateCheck;

	/**
	 * Whether the maximum date/time should be set to the current date/time
	 */
	private boolean maxDateToday;

	/**
	 * Whether the maximum date/time should be checked inclusive
	 */
	private boolean maxDateCheckInclusive;

	/**
	 * Perform validation on the basis that the data has changed
	 */
	private boolean performRangeCheckOnlyDataChanged;

	/**
	 * Indicate whether the data has changed, true indicates the data has changed.
	 */
	private boolean dataHasChanged;

	/**
	 * Format helper to execute date and time format functions
	 */
	private IBF_ValidFormatDateTime dateTimeFormatter = new IBF_ValidFormatDateTime();


	/**
	 * Create a default date/time field with the default storage format.
	 */
	public IBF_TextFieldDateTime()
	{
		// 2 is passed through unchanged as the format type; its meaning lives in the formatter,
		// not here.
		this(2);
	}

	/**
	 * Create a date/time field with a specified storage format
	 *
	 * @param aFormatType The storage format type (long, medium, or short)
	 */
	public IBF_TextFieldDateTime(int aFormatType)
	{
		// The superclass builds the field with no mask, so the mask only exists once setFormatType
		// below installs one.
		super();
		setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NUMERIC_ONLY);
		// Must come before the min/max settings only in the sense that it clears the text; a later
		// call to setFormatType with a new type would also wipe any entered value.
		setFormatType(aFormatType);
		setMinPrecision(IBF_ValidFormatDateTime.PREC_MIN_DAY);
		setDescription("date/time");
		setMinDateCheck(false);
		setMinDateToday(false);
		setMinAsText("");
		setMinDateCheckInclusive(true);
		setMaxDateCheck(false);
		setMaxDateToday(false);
		setMaxAsText("");
		setMaxDateCheckInclusive(true);
		setPerformRangeCheckOnlyDataChanged(false);
		setDataHasChanged(false);
	}


	/**
	 * Set the storage format type
	 *
	 * @param aFormatType The storage format type (long, medium, or short)
	 */
	public void setFormatType(int aFormatType)
	{
		// Only a real change of type clears the text and rebuilds the mask, so calling this again
		// with the current type keeps what the user typed.
		if (aFormatType != getFormatType())
		{
			// The text is cleared before the mask changes so a value typed against the old layout
			// is never read through the new one.
			setText("");
			dateTimeFormatter.setFormatType(aFormatType);
			// Replacing the mask also resets the document's maximum length to the new mask's
			// marker count in the superclass.
			setFormatMask(new IBF_TextFieldFormattedMask(dateTimeFormatter.getDataEntryFormat(),
			                                             dateTimeFormatter.getDataEntryMask()));
		}
	}

	/**
	 * Returns the storage format type
	 *
	 * @return The storage format type (long, medium, or short)
	 */
	public int getFormatType()
	{
		// The formatter is the single owner of the format type; this field keeps no copy of its
		// own.
		return dateTimeFormatter.getFormatType();
	}


	/**
	 * Set the minimum precision
	 *
	 * @param aMinPrecision The minimum precision (year, month, day, minute, or second)
	 */
	public void setMinPrecision(int aMinPrecision)
	{
		dateTimeFormatter.setMinPrecision(aMinPrecision);
	}

	/**
	 * Returns the minimum precision
	 *
	 * @return The minimum precision (year, month, day, minute, or second)
	 */
	public int getMinPrecision()
	{
		return dateTimeFormatter.getMinPrecision();
	}


	/**
	 * Set whether the minimum date/time should be checked for plausibility
	 *
	 * @param aMinDateCheck Whether the minimum date/time should be checked for plausibility
	 */
	public void setMinDateCheck(boolean aMinDateCheck)
	{
		minDateCheck = aMinDateCheck;
	}

	/**
	 * Returns whether the minimum date/time should be checked for plausibility
	 *
	 * @return Whether the minimum date/time should be checked for plausibility
	 */
	public boolean getMinDateCheck()
	{
		return(minDateCheck);
	}


	/**
	 * Set whether the minimum date/time should be set to the current date/time
	 *
	 * @param aMinDateToday Whether the minimum date/time should be set to the current date/time
	 */
	public void setMinDateToday(boolean aMinDateToday)
	{
		minDateToday = aMinDateToday;
	}

	/**
	 * Returns whether the minimum date/time should be set to the current date/time
	 *
	 * @return Whether the minimum date/time should be set to the current date/time
	 */
	public boolean getMinDateToday()
	{
		return(minDateToday);
	}


	/**
	 * Set the minimum date/time as String data
	 *
	 * @param aMinAsText The minimum date/time as String data
	 */
	public void setMinAsText(String aMinAsText)
	{
		minDate = aMinAsText;
	}

	/**
	 * Returns the minimum date/time as String data
	 *
	 * @return The minimum date/time as String data
	 */
	public String getMinAsText()
	{
		return(minDate);
	}


	/**
	 * Set whether the minimum date/time should be inclusive
	 *
	 * @param aMinDateCheckInclusive Whether the minimum date/time should be inclusive
	 */
	public void setMinDateCheckInclusive(boolean aMinDateCheckInclusive)
	{
		minDateCheckInclusive = aMinDateCheckInclusive;
	}

	/**
	 * Returns whether the minimum date/time should be inclusive
	 *
	 * @return Whether the minimum date/time should be inclusive
	 */
	public boolean getMinDateCheckInclusive()
	{
		return(minDateCheckInclusive);
	}



	/**
	 * Set whether the maximum date/time should be checked for plausibility
	 *
	 * @param aMaxDateCheck Whether the maximum date/time should be checked for plausibility
	 */
	public void setMaxDateCheck(boolean aMaxDateCheck)
	{
		maxDateCheck = aMaxDateCheck;
	}

	/**
	 * Returns whether the maximum date/time should be checked for plausibility
	 *
	 * @return Whether the maximum date/time should be checked for plausibility
	 */
	public boolean getMaxDateCheck()
	{
		return(maxDateCheck);
	}


	/**
	 * Set whether the maximum date/time should be set to the current date/time
	 *
	 * @param aMaxDateToday Whether the maximum date/time should be set to the current date/time
	 */
	public void setMaxDateToday(boolean aMaxDateToday)
	{
		maxDateToday = aMaxDateToday;
	}

	/**
	 * Returns whether the maximum date/time should be set to the current date/time
	 *
	 * @return Whether the maximum date/time should be set to the current date/time
	 */
	public boolean getMaxDateToday()
	{
		return(maxDateToday);
	}


	/**
	 * Set the maximum date/time as String data
	 *
	 * @param aMaxAsText The maximum date/time as String data
	 */
	public void setMaxAsText(String aMaxAsText)
	{
		maxDate = aMaxAsText;
	}

	/**
	 * Returns the maximum date/time as String data
	 *
	 * @return The maximum date/time as String data
	 */
	public String getMaxAsText()
	{
		return(maxDate);
	}


	/**
	 * Set whether the maximum date/time should be inclusive
	 *
	 * @param aMaxDateCheckInclusive Whether the maximum date/time should be inclusive
	 */
	public void setMaxDateCheckInclusive(boolean aMaxDateCheckInclusive)
	{
		maxDateCheckInclusive = aMaxDateCheckInclusive;
	}

	/**
	 * Returns whether the maximum date/time should be inclusive
	 *
	 * @return Whether the maximum date/time should be inclusive
	 */
	public boolean getMaxDateCheckInclusive()
	{
		return(maxDateCheckInclusive);
	}


	/**
	 * Set whether the range check performed only if data has changed.
	 * @param aPerformRangeCheckOnlyDataChanged True indicates the validation is only perform if the data
	 * has changed.
	 */
	public void setPerformRangeCheckOnlyDataChanged(boolean aPerformRangeCheckOnlyDataChanged)
	{
		performRangeCheckOnlyDataChanged = aPerformRangeCheckOnlyDataChanged;
	}

	/**
	 * Returns whether the range check performed only if data has changed.
	 *
	 * @return Whether the range check performed only if data has changed.
	 */
	public boolean getPerformRangeCheckOnlyDataChanged()
	{
		return(performRangeCheckOnlyDataChanged);
	}


	/**
	 * Set whether the data in this field has changed.
	 *
	 * @param aDataHasChanged True to indicate data changed, false to indicate not changed
	 */
	public void setDataHasChanged(boolean aDataHasChanged)
	{
		dataHasChanged = aDataHasChanged;
	}

	/**
	 * Returns whether the data in this field has changed.
	 *
	 * @return True if the data in this field has changed, false otherwise
	 */
	public boolean getDataHasChanged()
	{
		return(dataHasChanged);
	}


	/**
	 * Adds the specified action listener to receive action events from this field
	 *
	 * @param aActionListener The action listener to receive action events
	 */
	public void addActionListener(ActionListener aActionListener)
	{
	   listenerList.add(ActionListener.class, aActionListener);
	}

	/**
	 * Removes the specified action listener so it no longer receives action events from
	 * this field
	 *
	 * @param aActionListener The action listener to remove
	 */
	public void removeActionListener(ActionListener aActionListener)
	{
	   if (aActionListener != null)
	   {
			listenerList.remove(ActionListener.class, aActionListener);
	   }
	}

	/**
	 * Fires an action event to all listeners
	 *
	 * @param aActionEvent The action event to be fired
	 */
	protected void fireActionPerformed(ActionEvent aActionEvent)
	{
		// Guaranteed to return a non-null array
		Object[] mListeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this action
		for (int i = mListeners.length - 2; i >= 0; i -= 2)
		{
			// The listener list holds class/listener pairs, so even indexes are classes and the
			// next slot is the listener; stepping by 2 from length-2 visits each pair once, newest
			// first.
			if (mListeners[i] == ActionListener.class)
			{
				((ActionListener) mListeners[i + 1]).actionPerformed(aActionEvent);
			}
		}
	}


	/**
	 * Check that the data is valid
	 */
	public void checkValid(IBF_Result aResult)
	{
		// Starts as valid so an empty field passes without any syntax or range check.
		aResult.setResult(true);
		String mDateText = getText();

		// Check syntax correctness of the user entry
		if (mDateText.length() > 0)
		{
			// The range check below runs only if this syntax check left the result true.
			dateTimeFormatter.validateDateTime(mDateText, aResult);

			// If the syntax is correct, check the range
			if (aResult.getResult())
			{
				// Listeners are told before the limits are read, so a listener may still change
				// the min/max settings and have them used in this same check.
				ActionEvent mActionEvent = new ActionEvent(this,
															ActionEvent.ACTION_PERFORMED,
															ACTION_RANGE_CHECK);
				// Fire the event so that the GUI is in a position to change the values for checking.
				// For example this could include the max it could be today.
				fireActionPerformed(mActionEvent);

				// Perform the range check - min date to max date
				if ( (!performRangeCheckOnlyDataChanged) ||
				     ( (performRangeCheckOnlyDataChanged) && (dataHasChanged) ) )
				{
					// Calculate date/time now for comparison with user entry
					GregorianCalendar mCurrentDateTime = new GregorianCalendar();

					// Perform the range check - min date to today

					String mTodayDateText   = IBF_ValidFormatDateTime.convertDateTimeToString(
                                                mCurrentDateTime.getTime(), getFormatType());
					// An empty limit is passed on when that side's check is off; the range
					// validator receives "" for a bound that should be ignored.
					String mMinDateText     = "";
					if (getMinDateCheck())
					{
						if (getMinDateToday())
						{
							// Both today-based limits use one reading of the clock, so min and max
							// set to today compare against the same instant.
							mMinDateText = mTodayDateText;
						}
						else
						{
							mMinDateText = getMinAsText();
						}
					}

					// Perform the range check - today to max date
					String mMaxDateText = "";
					// The max side is chosen independently of the min side, so either, both or
					// neither bound may apply.
					if (getMaxDateCheck())
					{
						if (getMaxDateToday())
						{
							mMaxDateText = mTodayDateText;
						}
						else
						{
							mMaxDateText = getMaxAsText();
						}
					}

					// Perform the range validation
					dateTimeFormatter.validateDateTimeRange(mDateText,
						          mMinDateText, minDateCheckInclusive,
					              mMaxDateText, maxDateCheckInclusive,
					              aResult);

				} // if perform range check
			} // if user format valid
		} // if text entered

	} // checkValid
}
