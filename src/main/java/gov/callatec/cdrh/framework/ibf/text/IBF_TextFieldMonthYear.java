package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

/**
 * A component used for month/year data entry within an IBF dialog
 *
 */
public class IBF_TextFieldMonthYear extends IBF_TextFieldFormatted
{
	/**
	 * A constant referencing the range check
	 */
	public static final String ACTION_RANGE_CHECK   = "RangeCheck";

	/**
	 * The minimum month/year to be used for validation at runtime
	 */
	private String  minMonthYear;

	/**
	 * Whether the minimum month/year should be checked for plausibility
	 */
	private boolean minMonthYearCheck;

	/**
	 * Whether the minimum month/year should be set to the current month/year
	 */
	private boolean minMonthYearToday;

	/**
	 * The maximum month/year to be used for validation at runtime
	 */
	private String  maxMonthYear;

	/**
	 * Whether the maximum month/year should be checked for plausibility
	 */
	private boolean maxMonthYearCheck;

	/**
	 * Whether the maximum month/year should be set to the current month/year
	 */
	private boolean maxMonthYearToday;

	/**
	 * Perform validation on the basis that the data has changed
	 */
	private boolean performRangeCheckOnlyDataChanged;

	/**
	 * Indicate whether the data has changed, true indicates the data has changed.
	 */
	private boolean dataHasChanged;

	/**
	 * Format helper to execute month/year format functions
	 */
	private IBF_ValidFormatMonthYear monthYearFormatter = new IBF_ValidFormatMonthYear();


	/**
	 * Create a month/year field with the default storage format.
	 */
	public IBF_TextFieldMonthYear()
	{
		// Format type 0 is the default passed to the formatter; its meaning lies in that
		// formatter.
		this(0);
	}


	/**
	 * Create a month/year field with a specified storage format
	 *
	 * @param aFormatType The storage format type
	 */
	public IBF_TextFieldMonthYear(int aFormatType)
	{
		super();
		setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NUMERIC_ONLY);
		setFormatType(aFormatType);
		setDescription("month/year");
		setMinMonthYearCheck(false);
		setMinMonthYearToday(false);
		setMinMonthYear("");
		setMaxMonthYearCheck(false);
		setMaxMonthYearToday(false);
		setMaxMonthYear("");
		setPerformRangeCheckOnlyDataChanged(false);
		setDataHasChanged(false);
	}


    /**
     * Set the format type
     *
     * @param aFormatType The storage format type.
     */
    public void setFormatType(int aFormatType)
    {
        if (aFormatType != getFormatType())
        {
            // Clearing with "" stays empty through the overridden setText, because only
            // 6-character input is converted.
            setText("");
            monthYearFormatter.setFormatType(aFormatType);
            setFormatMask(new IBF_TextFieldFormattedMask(monthYearFormatter.getDataEntryFormat(),
                                                         monthYearFormatter.getDataEntryMask()));
        } // if
    } // setFormatType


    /**
     * Returns the storage format type
     *
     * @return The storage format type
     */
    public int getFormatType()
    {
        return(monthYearFormatter.getFormatType());
    } // getFormatType


    /**
     * Set the data in the field.  This method overrides the default implementation to
     * convert the data from the storage format (YYYYMM) to the data entry format (MMYYYY).
     *
     * @param aText The data to be set in the field
     */
	public void setText(String aText)
	{
        // The field shows MMYYYY while callers store YYYYMM. For example, "202403" is displayed as
        // "032024". Any input that is not exactly 6 characters, null excepted, clears the field.
        super.setText(reformatStorageToInternalDataEntry(aText));
	}


    /**
     * Get the data from the field.  This method overrides the default implementation to
     * return the data in the storage format (YYYYMM).
     *
     * @return The data from the field
     */
	public String getText()
	{
        // Callers and checkValid get YYYYMM, so validation and range limits work in the storage
        // order.
        return(reformatInternalDataEntryToStorage(super.getText()));
	}


	/**
	 * Set whether the minimum month/year should be checked for plausibility
	 *
	 * @param aMinMonthYearCheck Whether the minimum month/year should be checked for plausibility
	 */
	public void setMinMonthYearCheck(boolean aMinMonthYearCheck)
	{
		minMonthYearCheck = aMinMonthYearCheck;
	} // setMinMonthYearCheck


	/**
	 * Returns whether the minimum month/year should be checked for plausibility
	 *
	 * @return Whether the minimum month/year should be checked for plausibility
	 */
	public boolean getMinMonthYearCheck()
	{
		return(minMonthYearCheck);
	} // getMinMonthYearCheck


	/**
	 * Set whether the minimum month/year should be set to the current month/year
	 *
	 * @param aMinMonthYearToday Whether the minimum month/year should be set to the current month/year
	 */
	public void setMinMonthYearToday(boolean aMinMonthYearToday)
	{
		minMonthYearToday = aMinMonthYearToday;
	}


	/**
	 * Returns whether the minimum month/year should be set to the current month/year
	 *
	 * @return Whether the minimum month/year should be set to the current month/year
	 */
	public boolean getMinMonthYearToday()
	{
		return(minMonthYearToday);
	}


	/**
	 * Set the minimum month/year
	 *
	 * @param aMinMonthYear The minimum month/year
	 */
	public void setMinMonthYear(String aMinMonthYear)
	{
		minMonthYear = aMinMonthYear;
	}


	/**
	 * Returns the minimum month/year
	 *
	 * @return The minimum month/year
	 */
	public String getMinMonthYear()
	{
		return(minMonthYear);
	}


	/**
	 * Set whether the maximum month/year should be checked for plausibility
	 *
	 * @param aMaxMonthYearCheck Whether the maximum month/year should be checked for plausibility
	 */
	public void setMaxMonthYearCheck(boolean aMaxMonthYearCheck)
	{
		maxMonthYearCheck = aMaxMonthYearCheck;
	}


	/**
	 * Returns whether the maximum month/year should be checked for plausibility
	 *
	 * @return Whether the maximum month/year should be checked for plausibility
	 */
	public boolean getMaxMonthYearCheck()
	{
		return(maxMonthYearCheck);
	}


	/**
	 * Set whether the maximum month/year should be set to the current month/year
	 *
	 * @param aMaxMonthYearToday Whether the maximum month/year should be set to the
     *                           current month/year
	 */
	public void setMaxMonthYearToday(boolean aMaxMonthYearToday)
	{
		maxMonthYearToday = aMaxMonthYearToday;
	}


	/**
	 * Returns whether the maximum month/year should be set to the current month/year
	 *
	 * @return Whether the maximum month/year should be set to the current month/year
	 */
	public boolean getMaxMonthYearToday()
	{
		return(maxMonthYearToday);
	}


	/**
	 * Set the maximum month/year
	 *
	 * @param aMaxMonthYear The maximum month/year
	 */
	public void setMaxMonthYear(String aMaxMonthYear)
	{
		maxMonthYear = aMaxMonthYear;
	}


	/**
	 * Returns the maximum month/year
	 *
	 * @return The maximum month/year
	 */
	public String getMaxMonthYear()
	{
		return(maxMonthYear);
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
	 * Adds the specified action listener to receive action events from this field.
	 *
	 * @param aActionListener The action listener to receive action events
	 */
	public void addActionListener(ActionListener aActionListener)
	{
	   listenerList.add(ActionListener.class, aActionListener);
	}

	/**
	 * Removes the specified action listener so it no longer receives action events from
	 * this field.
	 *
	 * @param aActionListener The action listener to remove
	 */
	public void removeActionListener(ActionListener aActionListener)
	{
	   if (aActionListener != null)
	   {
			listenerList.remove(ActionListener.class, aActionListener);
	   }
	} // removeActionListener


	/**
	 * Fires an action event to all listeners.
	 *
	 * @param aActionEvent The action event to be fired.
	 */
	protected void fireActionPerformed(ActionEvent aActionEvent)
	{
		// Guaranteed to return a non-null array
		Object[] mListeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this action
		for (int i = mListeners.length - 2; i >= 0; i -= 2)
		{
			if (mListeners[i] == ActionListener.class)
			{
				((ActionListener) mListeners[i + 1]).actionPerformed(aActionEvent);
			}
		}
	} // fireActionPerformed


	/**
	 * Check that the data is valid.
	 *
	 * @param aResult The result of performing the validation.
	 */
	public void checkValid(IBF_Result aResult)
	{
		aResult.setResult(true);
		// Because getText is overridden, this is already in storage order with blanks padded with
		// zeros.
		String mMonthYear = getText();

		// Check syntax correctness of the user entered text
		if (mMonthYear.length() > 0)
		{
			monthYearFormatter.validateMonthYear(mMonthYear, aResult);

			// If the data entry format is valid and is syntactically
			// correct, then check the range of the date
			if (aResult.getResult())
			{

				// Listeners run before the limits are read, so they can adjust min/max for this
				// check.
				ActionEvent mActionEvent = new ActionEvent(this,
															ActionEvent.ACTION_PERFORMED,
	                                                        ACTION_RANGE_CHECK);

				// Fire the event so that the GUI is in a position to change the
				// values for checking.
				// For example this could include the max it could be today.
				fireActionPerformed(mActionEvent);

				// Perform the range check
				if ( (!performRangeCheckOnlyDataChanged) ||
				     ( (performRangeCheckOnlyDataChanged) && (dataHasChanged) ) )
				{
					// Calculate date now for comparison with user entered date
					GregorianCalendar mCurrentDateTime = new GregorianCalendar();

					// Perform the range check - min date to today
					String mTodayMonthYear = monthYearFormatter.convertGregorianDateToData(mCurrentDateTime);

					// The minimum date to be checked against the current date
					// Set the default as none to be used
					String mMinMonthYear = "";
					if (getMinMonthYearCheck())
					{
						if (getMinMonthYearToday())
						{
							// "Today" is taken from the formatter's conversion of the current
							// calendar, in the same form as the stored limits.
							mMinMonthYear = mTodayMonthYear;
						}
						else
						{
							mMinMonthYear = getMinMonthYear();
						}
					}

					// Perform the range check - today to max date
					// Set the default as none to be used
					String mMaxMonthYear = "";
					// Unlike the date/time field, no inclusive flags are passed here, so the bound
					// handling is left entirely to the formatter.
					if (getMaxMonthYearCheck())
					{
						if (getMaxMonthYearToday())
						{
							mMaxMonthYear = mTodayMonthYear;
						}
						else
						{
							mMaxMonthYear = getMaxMonthYear();
						}
					}

					// Perform the range validation
					monthYearFormatter.validateDateRange(mMonthYear, mMinMonthYear, mMaxMonthYear, aResult);
				} // if perform range check
			} // if user entered data format correct and is syntactically valid
		} // if text entered
	} // checkValid


    /**
     * Reformats data from the data entry format to the internal storage format. The format MMYYYY
     * is changed to YYYYMM where MM = month, YYYY = year.  Spaces in either MM or YYYY are
     *  replaced by zero's.
     *
     * @param aMonthYear The data in the data entry format (MMYYYY)
     * @return String Data in the storage format (YYYYMM).
     */
    public String reformatInternalDataEntryToStorage(String aMonthYear)
    {
        // Empty input maps to an empty result so that an empty field reads as "".
        String mResult = "";            
        if (aMonthYear.length() > 0)
        {
            // The first two characters are the month and the rest the year; each is trimmed and
            // zero-padded. For example, " 3  24" becomes month "03", year "0024", result "002403".
            String mMonth   = IBF_UtilStr.padBefore(aMonthYear.substring(0,2).trim(),'0',2);
            // substring(0,2) requires at least 2 characters; shorter non-empty text throws an
            // exception.
            String mYear    = IBF_UtilStr.padBefore(aMonthYear.substring(2).trim(),'0',4);
            mResult         = mYear + mMonth;
        }
        return(mResult);
    } // reformatInternalDataEntryToStorage


    /**
     * Reformats data from the internal storage format to the data entry format.  The format
     * YYYYMM is changed to MMYYYY where MM = month, YYYY = year.
     *
     * @param aMonthYear Data in the storage format (YYYYMM).
     * @return The MMYYYY value, or an empty string if the data is not 6 characters long
     */
    public String reformatStorageToInternalDataEntry(String aMonthYear)
    {
        // Input of any length other than 6 gives "", so a malformed stored value shows as an empty
        // field.
        String mResult = "";
        // Is the data length valid?
        if (aMonthYear.length() == 6)
        {
            // The last two characters move to the front. For example, "202403" becomes "03" +
            // "2024" = "032024".
            mResult = aMonthYear.substring(4) + aMonthYear.substring(0,4);
        } // if
        return (mResult);
    } // reformatStorageToInternalDataEntry


} // class IBF_TextFieldMonthYear
