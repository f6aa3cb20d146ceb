package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This dialog supports the capturing of date/time components and building of a date/time
 * data value.
 */
public class IBF_DialogDateTimeBuilder extends IBF_DialogBRuleBase {

	private static final String DIALOG_TITLE = "Date/Time Builder Dialog";
	private static final String HEADER_TITLE = "Date/Time Builder";

	private static final String CAPTION_HEADER = "Select/Enter the Date/Time Components";
	private static final String CAPTION_YEAR = "Year [4-digit]";
	private static final String CAPTION_MONTH = "Month";
	private static final String CAPTION_DAY = "Day [1-31]";
	private static final String CAPTION_HOUR = "Hours [0-23]";
	private static final String CAPTION_MINUTE = "Minutes [0-59]";
	private static final String CAPTION_SECOND = "Seconds [0-59]";
	private static final String CAPTION_TIMEZONE = "Time Zone Offset [+/- HH:MM]";
	private static final String CAPTION_BTN_CLEAR = "Clear";
	private static final String CAPTION_BTN_LIST = "List...";
	private static final String TOOLTIP_YEAR_SELECT = "Select Current Year";
	private static final String TOOLTIP_YEAR_CLEAR = "Clear Year Entry";
	private static final String TOOLTIP_MONTH_SELECT = "Select Current Month";
	private static final String TOOLTIP_MONTH_CLEAR = "Clear Month Entry";
	private static final String TOOLTIP_DAY_SELECT = "Select Current Day";
	private static final String TOOLTIP_DAY_CLEAR = "Clear Day Entry";
	private static final String TOOLTIP_HOUR_CLEAR = "Clear Hours Entry";
	private static final String TOOLTIP_MINUTE_CLEAR = "Clear Minutes Entry";
	private static final String TOOLTIP_SECOND_CLEAR = "Clear Seconds Entry";
	private static final String TOOLTIP_TIME_ZONE_SELECT = "Select Local Time Zone";
	private static final String TOOLTIP_TIME_ZONE_LIST = "Display Time Zone List";
	private static final String TOOLTIP_TIME_ZONE_CLEAR = "Clear Time Zone Entry";

	private static final int OVERALL_PANEL_WIDTH = 55;
	private static final int DATA_ENTRY_WIDTH = 10;
	private static final int BUTTON_AREA_WIDTH = 24;

    /**
     * String array to hold the month names for the month combo box.
     */
  	private static String[] monthNames = {"January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December"};

    /**
     * The panel for the year value entry.
     */
	private IBF_QuestionNumeric panelYear;

    /**
     * The panel for the month value entry.
     */
	private IBF_QuestionComboBox panelMonth;

    /**
     * The panel for the day value entry.
     */
	private IBF_QuestionNumeric panelDay;

    /**
     * The panel for the hour value entry.
     */
	private IBF_QuestionNumeric panelHour;

    /**
     * The panel for the minute value entry.
     */
	private IBF_QuestionNumeric panelMinute;

    /**
     * The panel for the second value entry.
     */
	private IBF_QuestionNumeric panelSecond;

    /**
     * The panel for the time zone value entry.
     */
	private IBF_QuestionComboBox panelTimeZone;

    /**
     * The button for selecting/entering the current year value.
     */
	private IBF_Button buttonYearCurrent;

    /**
     * The button for clearing the current year value.
     */
	private IBF_Button buttonYearClear;

    /**
     * The button for selecting/entering the current month value.
     */
	private IBF_Button buttonMonthCurrent;

    /**
     * The button for clearing the current month value.
     */
	private IBF_Button buttonMonthClear;

    /**
     * The button for selecting/entering the current day value.
     */
	private IBF_Button buttonDayCurrent;

    /**
     * The button for clearing the current day value.
     */
	private IBF_Button buttonDayClear;

    /**
     * The button for clearing the current hour value.
     */
	private IBF_Button buttonHourClear;

    /**
     * The button for clearing the current minute value.
     */
	private IBF_Button buttonMinuteClear;

    /**
     * The button for clearing the current second value.
     */
	private IBF_Button buttonSecondClear;

    /**
     * The button for selecting/entering the current time zone value.
     */
	private IBF_Button buttonTimeZoneCurrent;

    /**
     * The button for displaying the time zone list.
     */
	private IBF_Button buttonTimeZoneList;

    /**
     * The button for clearing the time zone.
     */
	private IBF_Button buttonTimeZoneClear;

    /**
     * The initial date/time value.
     */
	private String initDateTime;

    /**
     * The date/time value provided from the dialog based on the user's entry into the components.
     */
	private String finalDateTime;

    /**
     * The format type for the date/time.
     */
	private int formatType;

    /**
     * The min date (if populated directly).
     */
	private String minDate = "";

    /**
     * The flag indicating whether the min date check should be performed.
     */
	private boolean minDateCheck;

    /**
     * The flag indicating whether the min date check is the current date/time.
     */
	private boolean minDateToday;

    /**
     * The flag indicating whether the min date check should be inclusive (i.e. >= vs. >)
     */
	private boolean minDateCheckInclusive;

    /**
     * The max date (if populated directly).
     */
	private String maxDate = "";

    /**
     * The flag indicating whether the max date check should be performed.
     */
	private boolean maxDateCheck;

    /**
     * The flag indicating whether the max date check is the current date/time.
     */
	private boolean maxDateToday;

    /**
     * The flag indicating whether the max date check should be inclusive (i.e. <= vs. <)
     */
	private boolean maxDateCheckInclusive;

    /**
     * The current date represented in the text format dependent on the formatType.
     */
	private String currentDateText;

    /**
     * The re-entrant flag used to indicate whether to perform date/time value checks.
     */
	private boolean dataEntryChecksEnabled;

    /**
     * The date/time validator.
     */
	private IBF_ValidFormatDateTime dateTimeValidator = new IBF_ValidFormatDateTime();


	/**
	 * Create a new instance of this dialog.
	 * @param aAppFrame The application frame  that is the parent of this dialog.
	 */
	public IBF_DialogDateTimeBuilder(IBF_Main aAppFrame) {
		super(aAppFrame, DIALOG_TITLE);

		dataEntryChecksEnabled = true;

		// Defaults give an empty initial value and formatType DATE_FORMAT_YMDHMSTZ, so every part
		// through the time zone is shown unless the caller changes it before showAppDialog().
		setInitDataTime("");
		setFormatType(IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMSTZ);
		setDefaultAction("ActionOK");
		setCancelAction("ActionCancel");
	}


	/**
	 * Set the initial date/time value.
	 * @param aInitDateTime The initial date/time value
	 */
	public void setInitDataTime(String aInitDateTime) {
		initDateTime = aInitDateTime;
	}


	/**
	 * Get the date/time value from the dialog components.
	 * @return String The date/time value
	 */
	public String getDataTime() {
		return finalDateTime;
	}

	/**
	 * Set the format type for the date/time.
	 * @param aFormatType The type of date/time
	 */
	public void setFormatType(int aFormatType) {
		formatType = aFormatType;
	}


	/**
	 * Set the minimum precision for the date/time.
	 * @param aMinPrecision The minimum precision
	 */
	public void setMinPrecision(int aMinPrecision) {
		dateTimeValidator.setMinPrecision(aMinPrecision);
	}


	/**
	 * Identify whether a date check should be performed on the date/time entered.
	 * @param aMinDateCheck The flag indicating whether to perform the minimum date check
	 */
	public void setMinDateCheck(boolean aMinDateCheck) {
		minDateCheck = aMinDateCheck;
	}


	/**
	 * Identify whether the date check should be today's date
	 * @param aMinDateToday The flag indicating whether the min date to check is the current date
	 */
	public void setMinDateToday(boolean aMinDateToday) {
		minDateToday = aMinDateToday;
	}


	/**
	 * Set the minimum date directly (e.g., 20170523)
	 * @param aMinAsText The minimum date to check as formatted text (e.g., 20170523)
	 */
	public void setMinAsText(String aMinAsText) {
		minDate = aMinAsText;
	}


	/**
	 * Get the min date currently used for the min date check.
	 * @return String The min date (as formatted text)
	 */
	public String getMinDate() {
		// With the "today" flag set, the bound is the current-date text captured in
		// showAppDialog(). Before that method has run it is null.
		if (minDateToday) {
			return currentDateText;
		} else {
			return minDate;
		}
	}


	/**
	 * Set the check of the min date as inclusive or exclusive.
	 * @param aMinDateCheckInclusive The flag indicating whether to perform the min date check as inclusive
	 */
	public void setMinDateCheckInclusive(boolean aMinDateCheckInclusive) {
		minDateCheckInclusive = aMinDateCheckInclusive;
	}


	/**
	 * Identify whether a date check should be performed on the date/time entered.
	 * @param aMaxDateCheck The flag indicating whether to perform the maximum date check
	 */
	public void setMaxDateCheck(boolean aMaxDateCheck) {
		maxDateCheck = aMaxDateCheck;
	}


	/**
	 * Identify whether the date check should be today's date
	 * @param aMaxDateToday The flag indicating whether the max date to check is the current date
	 */
	public void setMaxDateToday(boolean aMaxDateToday) {
		maxDateToday = aMaxDateToday;
	}


	/**
	 * Set the maximum date directly (e.g., 20170523)
	 * @param aMaxAsText The maximum date to check as formatted text (e.g., 20170523)
	 */
	public void setMaxAsText(String aMaxAsText) {
		maxDate = aMaxAsText;
	}


	/**
	 * Get the max date currently used for the max date check.
	 * @return String The max date (as formatted text)
	 */
	public String getMaxDate() {
		if (maxDateToday) {
			return currentDateText;
		} else {
			return maxDate;
		}
	}


	/**
	 * Set the check of the max date as inclusive or exclusive.
	 * @param aMaxDateCheckInclusive The flag indicating whether to perform the max date check as inclusive
	 */
	public void setMaxDateCheckInclusive(boolean aMaxDateCheckInclusive) {
		maxDateCheckInclusive = aMaxDateCheckInclusive;
	}


	/**
	 * Show the date/time builder dialog and process the entry of values.
	 */
	@Override
	public void showAppDialog() {
		Container mContentPane;
		TitlePanel mTitlePanel;
		MainPanel mMainPanel;
		GridBagConstraints mConstraints;

		// Get the current date and format
		Calendar mCalendar = new GregorianCalendar();
		// Capture "now" once per showing, in the layout of the current formatType. Both the
		// "current" shortcut buttons and the min/max "today" bounds read this text, so it must be
		// set before the main panel is built.
		currentDateText = IBF_ValidFormatDateTime.convertDateTimeToString(mCalendar.getTime(), formatType);

		// Build the sub-components of this dialog.
		mTitlePanel = new TitlePanel(HEADER_TITLE);
		IBF_UtilGUI.setComponentTextWidth(mTitlePanel, OVERALL_PANEL_WIDTH);

		// Disable status updates while the main panel is being built. Each build method attaches
		// document and action listeners, then sets initial values, and those listeners call
		// updateComponentStatuses(). Without the flag that call would touch panels that do not
		// exist yet (for example, panelMonth while the year panel is still being filled).
		dataEntryChecksEnabled = false;
		mMainPanel = new MainPanel();
		// Re-enable the checks only after every panel and button the current formatType needs has
		// been created. The explicit updateComponentStatuses() call below then applies the
		// enable/disable chain once to the initial values.
		dataEntryChecksEnabled = true;

		// Layout the dialog components.
		mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(mTitlePanel, mConstraints);
		mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(mMainPanel, mConstraints);
		mConstraints.insets = new Insets(0, 10, 0, 10);
		buildButtonPanel(BUTTON_AREA_WIDTH);
		mContentPane.add(getButtonPanel(), mConstraints);

		// Update statuses of the components and display.
		updateComponentStatuses();

		setResizable(false);
		pack();

		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}


	/**
	 * Process the action specified.
	 * @param aActionID The string ID value associated with the action.
	 * @param aEvent The action event that triggered this call.
	 *
	 * @return boolean True if the action was found and performed; False if action was not found
	 */
	 @Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		String mNewDateTime;
		boolean mActionFound;

		// Check for base actions.
		mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// Check for dialog actions.
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionOK")) {

				// Get the current date/time to validate
				mNewDateTime = getDataTimeText();

				// Validate the date/time value
				if (isValidDateTime(mNewDateTime)) {

					// Update final date/time value as valid
					finalDateTime = mNewDateTime;

					// Close the dialog
					setVisible(false);

					// Mark as action as found.
					mActionFound = true;
				}

			} else if (aActionID.equalsIgnoreCase("ActionCancel") ||
					aActionID.equalsIgnoreCase("ActionClose")) {

				// Close the dialog
				setVisible(false);

				// Mark action as found.
				mActionFound = true;
			}
		}

		return mActionFound;
	}


	/**
	 * Update the statuses of the components based on the current state of populated date/time components.
	 */
	private void updateComponentStatuses() {
		boolean mMonthEnabled;
		boolean mDayEnabled;
		boolean mHourEnabled;
		boolean mMinuteEnabled;
		boolean mSecondEnabled;
		boolean mTimeZoneEnabled;

		if (dataEntryChecksEnabled) {

			// Each level is enabled only when the level above it holds a value, giving the chain
			// year, month, day, hour, minute, second, time zone. Each formatType guard matches the
			// one used in MainPanel, so a panel is touched only if it was built. Clearing a level
			// disables the levels below it but leaves their text in place.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YM) {
				mMonthEnabled = panelYear.getText().length() > 0;
				panelMonth.setEnabled(mMonthEnabled);
				buttonMonthCurrent.setEnabled(mMonthEnabled);
				buttonMonthClear.setEnabled(mMonthEnabled);
			}

			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMD) {
				mDayEnabled = panelMonth.getCode().length() > 0;
				panelDay.setEnabled(mDayEnabled);
				buttonDayCurrent.setEnabled(mDayEnabled);
				buttonDayClear.setEnabled(mDayEnabled);
			}

			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDH) {
				mHourEnabled = panelDay.getText().length() > 0;
				panelHour.setEnabled(mHourEnabled);
				buttonHourClear.setEnabled(mHourEnabled);
			}

			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHM) {
				mMinuteEnabled = panelHour.getText().length() > 0;
				panelMinute.setEnabled(mMinuteEnabled);
				buttonMinuteClear.setEnabled(mMinuteEnabled);
			}

			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMS) {
				mSecondEnabled = panelMinute.getText().length() > 0;
				panelSecond.setEnabled(mSecondEnabled);
				buttonSecondClear.setEnabled(mSecondEnabled);
			}

			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMSTZ) {
				mTimeZoneEnabled = panelSecond.getText().length() > 0;
				panelTimeZone.setEnabled(mTimeZoneEnabled);
				buttonTimeZoneCurrent.setEnabled(mTimeZoneEnabled);
				buttonTimeZoneList.setEnabled(mTimeZoneEnabled);
				buttonTimeZoneClear.setEnabled(mTimeZoneEnabled);
			}

		}
	}


	/**
	 * Get the combination of date/time components as formatted text.
	 * @return String The date/time formatted text
	 */
	private String getDataTimeText() {
		String mResult;
		String mYear;
		String mMonth;
		String mDay;
		String mHour;
		String mMinute;
		String mSecond;
      String mTimeZone;

		// Initialize the return value.
		mResult = "";

		// Get the year value from the component.
		mYear = panelYear.getText();

		// Add the year to the result
		if (mYear.length() == 4) {
			mResult = mResult + mYear;
		}

		// The formatType thresholds here must match those in MainPanel and
		// updateComponentStatuses. When formatType is lower, the later panels are never created
		// and stay null, so the guards are what prevent a NullPointerException.
		if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YM) {

			// Get the month code value from the component.
			mMonth = panelMonth.getCode();

			// Add the month to the result.
			if ((mMonth.length() > 0) && (mResult.length() == 4)) {
				mResult = mResult + mMonth;
			}
		}

		if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMD) {

			// Get the day value from the component.
			mDay = panelDay.getText();

			// Add the day to the result.
			if ((mDay.length() > 0) && (mResult.length() == 6)) {
				// Day, hour, minute and second fields hold unpadded integers such as "7". Padding
				// them to two digits gives fixed positions, so 2017, 05, 7, 9 builds "2017050709".
				mResult = mResult + IBF_UtilStr.padBefore(mDay, '0', 2);
			}
		}

		if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDH) {

			// Get the hour value from the component.
			mHour = panelHour.getText();

			// Add the hour to the result.
			if ((mHour.length() > 0) && (mResult.length() == 8)) {
				mResult = mResult + IBF_UtilStr.padBefore(mHour, '0', 2);
			}
		}

		if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHM) {

			// Get the minute value from the component.
			mMinute = panelMinute.getText();

			// Add the minute to the result.
			if ((mMinute.length() > 0) && (mResult.length() == 10)) {
				mResult = mResult + IBF_UtilStr.padBefore(mMinute, '0', 2);
			}
		}

		if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMS) {

			// Get the seconds value from the component.
			mSecond = panelSecond.getText();

			// Add the seconds to the result.
			if ((mSecond.length() > 0) && (mResult.length() == 12)) {
				mResult = mResult + IBF_UtilStr.padBefore(mSecond, '0', 2);
			}
		}

		if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMSTZ) {

			// Get the time zone value from the component.
			mTimeZone = panelTimeZone.getCode();

			// Add the time zone to the result
			if ((mTimeZone.length() > 0) && (mResult.length() == 14)) {
				// The time zone code is appended as-is, after the seconds at offset 14. This
				// matches the substring(14, 19) slice used when reading the initial value, which
				// implies a 5-character offset code.
				mResult = mResult + mTimeZone;
			}
		}

		// Return the date/time text.
		return mResult;
	}


	/**
	 * Get the text related to the date/time components to display in the note component in the dialog.
	 * @return String The text related to the date/time components for the dialog note
	 */
	private String getValidationTimeWarningMessage() {
		String mResult;
		String mDateDescriptorText;

		// Start with empty result.
		mResult = "";

		// Identify the type of date built.
		if (formatType == IBF_ValidFormatDateTime.DATE_FORMAT_Y) {
			mDateDescriptorText = "date";
		} else if (formatType == IBF_ValidFormatDateTime.DATE_FORMAT_YM) {
			mDateDescriptorText = "date";
		} else if (formatType == IBF_ValidFormatDateTime.DATE_FORMAT_YMD) {
			mDateDescriptorText = "date";
		} else {
			mDateDescriptorText = "date/time";
		}

		// Identify if comparison is to be made with Current Date
		if ((getMinDate().length() > 0) && (getMaxDate().length() > 0 )) {
			mResult = "The " + mDateDescriptorText + " entered must be after ";
			if (minDateCheckInclusive) {
				mResult = mResult + "or matching ";
			}
			if (minDateToday) {
				mResult = mResult + "the current " + mDateDescriptorText;
			} else {
				mResult = mResult + dateTimeValidator.formatDate(getMinDate());
 			}
			mResult = mResult + " and ";
			mResult = mResult + "before ";
			if (maxDateCheckInclusive) {
				mResult = mResult + "or matching ";
			}
			if (maxDateToday) {
				mResult = mResult + "the current " + mDateDescriptorText;
			} else {
			   mResult = mResult + dateTimeValidator.formatDate(getMaxDate());
			}
			mResult = mResult + ".  ";
		} else if (getMinDate().length() > 0) {
			mResult = "The date entered must be after ";
			if (minDateCheckInclusive) {
				mResult = mResult + "or matching ";
			}
			if (minDateToday) {
				mResult = mResult + "the current " + mDateDescriptorText;
			} else {
				mResult = mResult + dateTimeValidator.formatDate(getMinDate());
			}
			mResult = mResult + ".  ";
		} else if (getMaxDate().length() > 0 ) {
			mResult = "The date entered must be before ";
			if (maxDateCheckInclusive) {
				mResult = mResult + "or matching ";
			}
			if (maxDateToday) {
				mResult = mResult + "the current " + mDateDescriptorText;
			} else {
				mResult = mResult + dateTimeValidator.formatDate(getMaxDate());
			}
			mResult = mResult + ".  ";
		}

		// Update with any precision details
		if (dateTimeValidator.getMinPrecision() >= 0) {
			mResult = mResult + "The " + mDateDescriptorText + " must contain at least a ";
			if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_YEAR) {
				mResult = mResult + "date year.";
			} else if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_MONTH) {
				mResult = mResult + "date year and month.";
			} else if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_DAY) {
				mResult = mResult + "complete date (year, month, and day).";
			} else if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_HOUR) {
				mResult = mResult + "complete date and time to the hour.";
			} else if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_MINUTE) {
				mResult = mResult + "complete date and time to the minute.";
			} else if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_SECOND) {
				mResult = mResult + "complete date and time to the second.";
			} else if (dateTimeValidator.getMinPrecision() == IBF_ValidFormatDateTime.PREC_MIN_TIME_ZONE) {
				mResult = mResult + "complete date and time with time zone.";
			}
		}

		// Return the result.
		return mResult;
	}


	/**
	 * Check if the date/time value should be accepted by the dialog.
	 * @param aDateTime The date/time value to consider
	 * @return boolean True if the date/time value is ok to accept; False, otherwise
	 */
	private boolean isValidDateTime(String aDateTime) {
		boolean mResult;
		IBF_Result mValidResult;
		String mMinDateText;
		String mMaxDateText;

		// Start with setting result as true (e.g., an empty date is ok).
		mResult = true;

		// Validate that the value is correct (when populated).
		if (aDateTime.length() > 0) {
			mValidResult = new IBF_Result();
			dateTimeValidator.validateDateTime(aDateTime, mValidResult);

			// Check if the date/time can be range checked
			if (mValidResult.getResult()) {

				// Initialize maximum and minimum date text to empty values.
				mMinDateText = "";
				mMaxDateText = "";

				// Set minimum date value to be used for the check.
				if (minDateCheck) {
					mMinDateText = getMinDate();
				}

				// Set maximum date value to be used for the check.
				if (maxDateCheck) {
					mMaxDateText = getMaxDate();
				}

				// Perform the range check.
				dateTimeValidator.validateDateTimeRange(aDateTime, mMinDateText, minDateCheckInclusive,
						mMaxDateText, maxDateCheckInclusive, mValidResult);
			}

			// Get the result of the validation.
			mResult = mValidResult.getResult();

			// Display error message when validation failed.
			if (!mResult) {
					IBF_UtilGUI.displayWarningMessage("Invalid Date/Time.", mValidResult.getErrorDetail());
			}
		}

		// Return the end results.
		return mResult;
	}


	/**
	 * Build the year entry component panel for the dialog.
	 * @return IBF_Panel The year entry component
	 */
	private IBF_Panel buildYearComponentPanel() {

		// Create the year panel.
 		panelYear = new IBF_QuestionNumeric(CAPTION_YEAR, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
		IBF_TextFieldNumeric mFieldYear = panelYear.getFieldNumeric();
		mFieldYear.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
		mFieldYear.getDocument().addDocumentListener(new DataEntryTextListener());
		mFieldYear.setMaxLength(4);

		// Set initial default value
		if (initDateTime.length() >= 4) {
			panelYear.setText(initDateTime.substring(0, 4));
		}

		// Create current component value button as necessary.
 		buttonYearCurrent = new IBF_Button();
		// If the current-date text is too short (its layout depends on formatType), the button is
		// left without an action, label or tooltip.
		if (currentDateText.length() >= 4) {
			buttonYearCurrent.setAction(new DefaultDataListener(panelYear, currentDateText.substring(0, 4)));
			buttonYearCurrent.setText(currentDateText.substring(0, 4));
			buttonYearCurrent.setToolTipText(TOOLTIP_YEAR_SELECT);
		}

		// Create clear component button.
		buttonYearClear = new IBF_Button(new ClearDataListener(panelYear));
		buttonYearClear.setText(CAPTION_BTN_CLEAR);
		buttonYearClear.setToolTipText(TOOLTIP_YEAR_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonYearCurrent, buttonYearClear, null);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the year entry panel with the buttons.
	 	return new ComponentPanel(panelYear, mPanelButtons);
	}


	/**
	 * Build the month entry component panel for the dialog.
	 * @return IBF_Panel The month entry component
	 */
	private IBF_Panel buildMonthComponentPanel() {
		String mMonthCode;
		IBF_OptionSet mMonthSet;
		IBF_ComboBox mComboMonth;

		// Build the month options with two-digit codes.
 		mMonthSet = new IBF_OptionSet();
		for (int i = 0; i < monthNames.length; i++) {
			// Month codes are 1-based and zero-padded, so index 0 gives code "01" for January.
			// These codes are the ones compared with initDateTime.substring(4, 6) and appended to
			// the result.
			mMonthCode = IBF_UtilStr.padBefore((i + 1) + "", '0', 2);
			mMonthSet.add(new IBF_OptionItem(mMonthCode, monthNames[i]));
		}

		// Create the month panel.
		panelMonth = new IBF_QuestionComboBox(CAPTION_MONTH, BorderFactory.createEtchedBorder(),
				0, "", IBF_QuestionComboBox.ALIGN_SIDE, DATA_ENTRY_WIDTH);
		mComboMonth = panelMonth.getComboText();
		mComboMonth.setOptionSet(mMonthSet);
		mComboMonth.loadList();
		mComboMonth.addActionListener(new DataEntryListListener());

		// Set initial default value
		if (initDateTime.length() >= 6) {
			panelMonth.setCode(initDateTime.substring(4, 6));
		}

		// Create current component value button as necessary.
 		buttonMonthCurrent = new IBF_Button();
		if (currentDateText.length() >= 6) {
			buttonMonthCurrent.setAction(new DefaultDataListener(panelMonth, currentDateText.substring(4, 6)));
			buttonMonthCurrent.setText(currentDateText.substring(4, 6));
			buttonMonthCurrent.setToolTipText(TOOLTIP_MONTH_SELECT);
		}

		// Create clear component button.
		buttonMonthClear = new IBF_Button(new ClearDataListener(panelMonth));
		buttonMonthClear.setText(CAPTION_BTN_CLEAR);
		buttonMonthClear.setToolTipText(TOOLTIP_MONTH_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonMonthCurrent, buttonMonthClear, null);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the month entry panel with the buttons.
	 	return new ComponentPanel(panelMonth, mPanelButtons);
	}


	/**
	 * Build the day entry component panel for the dialog.
	 * @return IBF_Panel The day entry component
	 */
	private IBF_Panel buildDayComponentPanel() {

		// Create the day panel.
 		panelDay = new IBF_QuestionNumeric(CAPTION_DAY, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
		IBF_TextFieldNumeric mFieldDay = panelDay.getFieldNumeric();
		mFieldDay.getDocument().addDocumentListener(new DataEntryTextListener());
		mFieldDay.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
		mFieldDay.setMaxLength(2);
		mFieldDay.setMinValueCheck(true);
		mFieldDay.setMinAsText("1");
		mFieldDay.setMaxValueCheck(true);
		mFieldDay.setMaxAsText("31");

		// Update value to be integer.
		if (initDateTime.length() >= 8) {
			String mDay = initDateTime.substring(6, 8);
			panelDay.setValueInt(IBF_UtilStr.StringToInt(mDay));
		}

		// Create current component value button as necessary.
 		buttonDayCurrent = new IBF_Button();
		if (currentDateText.length() >= 8) {
			String mDay = currentDateText.substring(6, 8);
			// The current day is converted to an int before being used, so the button label and
			// the value typed in are "7" rather than "07". This matches how the field holds its
			// values.
			buttonDayCurrent.setAction(new DefaultDataListener(panelDay, IBF_UtilStr.StringToInt(mDay) + ""));
			buttonDayCurrent.setText(IBF_UtilStr.StringToInt(mDay) + "");
			buttonDayCurrent.setToolTipText(TOOLTIP_DAY_SELECT);
		}

		// Create clear component button.
		buttonDayClear = new IBF_Button(new ClearDataListener(panelDay));
		buttonDayClear.setText(CAPTION_BTN_CLEAR);
		buttonDayClear.setToolTipText(TOOLTIP_DAY_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonDayCurrent, buttonDayClear, null);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the day entry panel with the buttons.
	 	return new ComponentPanel(panelDay, mPanelButtons);
	}


	/**
	 * Build the hour entry component panel for the dialog.
	 * @return IBF_Panel The hour entry component
	 */
	private IBF_Panel buildHourComponentPanel() {

		// Create the hour panel.
 		panelHour = new IBF_QuestionNumeric(CAPTION_HOUR, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
		IBF_TextFieldNumeric mFieldHour = panelHour.getFieldNumeric();
		mFieldHour.getDocument().addDocumentListener(new DataEntryTextListener());
		mFieldHour.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
		mFieldHour.setMaxLength(2);
		mFieldHour.setMinValueCheck(true);
		mFieldHour.setMinAsText("0");
		mFieldHour.setMaxValueCheck(true);
		mFieldHour.setMaxAsText("23");

		// Update value to be integer.
		if (initDateTime.length() >= 10) {
			String mHour = initDateTime.substring(8, 10);
			panelHour.setValueInt(IBF_UtilStr.StringToInt(mHour));
		}

		// Create clear component button.
		buttonHourClear = new IBF_Button(new ClearDataListener(panelHour));
		buttonHourClear.setText(CAPTION_BTN_CLEAR);
		buttonHourClear.setToolTipText(TOOLTIP_HOUR_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonHourClear, null, null);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the hour entry panel with the buttons.
	 	return new ComponentPanel(panelHour, mPanelButtons);
	}


	/**
	 * Build the minute entry component panel for the dialog.
	 * @return IBF_Panel The minute entry component
	 */
	private IBF_Panel buildMinuteComponentPanel() {

		// Create the minute panel.
 		panelMinute = new IBF_QuestionNumeric(CAPTION_MINUTE, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
		IBF_TextFieldNumeric mFieldMinute = panelMinute.getFieldNumeric();
		mFieldMinute.getDocument().addDocumentListener(new DataEntryTextListener());
		mFieldMinute.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
		mFieldMinute.setMaxLength(2);
		mFieldMinute.setMinValueCheck(true);
		mFieldMinute.setMinAsText("0");
		mFieldMinute.setMaxValueCheck(true);
		mFieldMinute.setMaxAsText("59");

		// Update value to be integer.
		if (initDateTime.length() >= 12) {
			String mMinute = initDateTime.substring(10, 12);
			panelMinute.setValueInt(IBF_UtilStr.StringToInt(mMinute));
		}

		// Create clear component button.
		buttonMinuteClear = new IBF_Button(new ClearDataListener(panelMinute));
		buttonMinuteClear.setText(CAPTION_BTN_CLEAR);
		buttonMinuteClear.setToolTipText(TOOLTIP_MINUTE_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonMinuteClear, null, null);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the minute entry panel with the buttons.
	 	return new ComponentPanel(panelMinute, mPanelButtons);
	}


	/**
	 * Build the second entry component panel for the dialog.
	 * @return IBF_Panel The second entry component
	 */
	private IBF_Panel buildSecondComponentPanel() {

		// Create the second panel
 		panelSecond = new IBF_QuestionNumeric(CAPTION_SECOND, BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
		IBF_TextFieldNumeric mFieldSecond = panelSecond.getFieldNumeric();
		mFieldSecond.getDocument().addDocumentListener(new DataEntryTextListener());
		mFieldSecond.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
		mFieldSecond.setMaxLength(2);
		mFieldSecond.setMinValueCheck(true);
		mFieldSecond.setMinAsText("0");
		mFieldSecond.setMaxValueCheck(true);
		mFieldSecond.setMaxAsText("59");

		// Update value to be integer.
		if (initDateTime.length() >= 14) {
			String mSecond = initDateTime.substring(12, 14);
			panelSecond.setValueInt(IBF_UtilStr.StringToInt(mSecond));
		}

		// Create clear component button.
		buttonSecondClear = new IBF_Button(new ClearDataListener(panelSecond));
		buttonSecondClear.setText(CAPTION_BTN_CLEAR);
		buttonSecondClear.setToolTipText(TOOLTIP_SECOND_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonSecondClear, null, null);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the second entry panel with the buttons.
	 	return new ComponentPanel(panelSecond, mPanelButtons);
	}


	/**
	 * Build the time zone entry component panel for the dialog.
	 * @return IBF_Panel The time zone entry component
	 */
	private IBF_Panel buildTimeZoneComponentPanel() {
		IBF_ComboBox mComboTimeZone;

		// Create the time zone panel
		panelTimeZone = new IBF_QuestionComboBox(CAPTION_TIMEZONE, BorderFactory.createEtchedBorder(),
				0, "", IBF_QuestionComboBox.ALIGN_SIDE, DATA_ENTRY_WIDTH);
		mComboTimeZone = panelTimeZone.getComboText();
		mComboTimeZone.setOptionSet(dateTimeValidator.getTimeZoneValueSet());
		mComboTimeZone.loadList();
		mComboTimeZone.addActionListener(new DataEntryListListener());

		// Set initial default value
		if (initDateTime.length() >= 19) {
			panelTimeZone.setCode(initDateTime.substring(14, 19));
		}

		// Create current component value button as necessary.
		String mCurrentTimeZone;
 		buttonTimeZoneCurrent = new IBF_Button();
		mCurrentTimeZone = dateTimeValidator.getDefaultTimeZoneID();
		// The local-zone shortcut is configured only when the validator reports a default zone ID.
		// With null, the button stays blank and has no action.
		if (mCurrentTimeZone != null) {
			buttonTimeZoneCurrent.setAction(new DefaultDataListener(panelTimeZone, 
					dateTimeValidator.getTimeZoneOffSetText(mCurrentTimeZone, false)));
			buttonTimeZoneCurrent.setText(dateTimeValidator.getTimeZoneOffSetText(mCurrentTimeZone, true));
			buttonTimeZoneCurrent.setToolTipText(TOOLTIP_TIME_ZONE_SELECT);
		}

		// Create named time zone list button.
		buttonTimeZoneList = new IBF_Button(new DisplayTimeZoneListListener());
		buttonTimeZoneList.setText(CAPTION_BTN_LIST);
		buttonTimeZoneList.setToolTipText(TOOLTIP_TIME_ZONE_LIST);

		// Create clear component button.
		buttonTimeZoneClear = new IBF_Button(new ClearDataListener(panelTimeZone));
		buttonTimeZoneClear.setText(CAPTION_BTN_CLEAR);
		buttonTimeZoneClear.setToolTipText(TOOLTIP_TIME_ZONE_CLEAR);

		// Create button panel.
		PanelButtons mPanelButtons = new PanelButtons(buttonTimeZoneCurrent, buttonTimeZoneList, buttonTimeZoneClear);
		IBF_UtilGUI.setComponentTextWidth(mPanelButtons, BUTTON_AREA_WIDTH);

		// Return the time zone entry panel with the buttons.
	 	return new ComponentPanel(panelTimeZone, mPanelButtons);
	}


	/**
	 * Return a HTML dialog hint text to associate with the dialog.
	 */
	private String getDialogHint() {
		String mHTML;

		mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

		// Build message text area of the dialog describing its purpose
		mHTML = mHTML + "<h3>" + HEADER_TITLE + "</h3>";
		mHTML = mHTML +
				"<p>This dialog supports the building of a date/time response from its " +
					"individual parts, starting from the lowest precision (i.e. Year) to the " +
					"highest precision (i.e., Time Zone). The parts of the date/time that are " +
					"available is dependent on the configuration of the question to which is " +
					"being responded. It can be as simple as a Year, or as detailed as including " +
					"all parts through to the Time Zone, as well as any variation inbetween " +
					"(e.g., Year, Month, Day, Hours, Minutes, Seconds, and Time Zone).</p>";
		mHTML = mHTML +
				"<p>The date/time data entry is organized vertically from lowest precision to highest " +
					"precision, and it will not allow elements to be entered until the elements above have " +
					"been entered (e.g., a Day cannot be entered until a Year and Month have been specified).</p>";
		mHTML = mHTML +
				"<p>The date/time entered will be validated based on the rules associated " +
					"with the question to which is being responded. Typical rules are related to the maximum " +
					"and mininum dates allowed (e.g., cannot be later than today's date), as well as the " +
					"required minimum precision (e.g. at least a Year, Month, and Day are required). " +
					"Validation rules will be described in a message at the top of the dialog.</p>";

		// Identify the specific aids available within the screen.
		mHTML = mHTML + "<p>The following aids have been included to simplify data entry:</p>";
		mHTML = mHTML + "<ul>";
		mHTML = mHTML + "<li>The current Year can be selected via a button next to the Year entry.</li>";
		mHTML = mHTML + "<li>The current Month can be selected via a button next to the Month entry.</li>";
		mHTML = mHTML + "<li>All Month names are represented within a drop-down list.</li>";
		mHTML = mHTML + "<li>The current Day of the Month can be selected via a button next to the Day entry.</li>";
		mHTML = mHTML + "<li>The local Time Zone can be selected via a button next to the Time Zone entry.</li>";
		mHTML = mHTML + "<li>All Time Zones values are represented within a drop-down list.</li>";
		mHTML = mHTML + "<li>All Time Zone full descriptions can be displayed from a list in a popup dialog for easier identification.</li>";
		mHTML = mHTML + "<li>Each data entry field has an associated button to quickly clear the value.</li>";
		mHTML = mHTML + "</ul><br>";

		mHTML = mHTML + "</body></html>";

		// Return the HTML value
		return mHTML;
	}

	/**
	 * The main panel containing the note, header and date/time entry components.
	 */
	private class MainPanel extends IBF_Panel {

		/**
		 * Construct the main panel.
		 */
		public MainPanel() {
			IBF_QuestionMessage mNoteMessagePanel;
			IBF_QuestionHeader mHeaderPanel;
			GridBagConstraints mConstraints;
			String mNoteMessage;


			setBorder(BorderFactory.createEtchedBorder());

			// Build the note message panel to display.
			mNoteMessage = getValidationTimeWarningMessage();
			mNoteMessagePanel = null;
			if (mNoteMessage.length() > 0) {
				mNoteMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, mNoteMessage,
						BorderFactory.createEtchedBorder());
			}

			// Build the header panel to display.
			mHeaderPanel = new IBF_QuestionHeader(CAPTION_HEADER, BorderFactory.createEtchedBorder(), false, true);
			mHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mHeaderPanel.setHintText(getDialogHint());

			// Layout the sub-components within this panel.
			setLayout(new GridBagLayout());
			mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(10, 10, 0, 10);

			// Add the note message (when available)
			if (mNoteMessagePanel != null) {
				add(mNoteMessagePanel, mConstraints);
				mConstraints.insets = new Insets(-2, 10, 0, 10);
				add(mHeaderPanel, mConstraints);
			} else {
				add(mHeaderPanel, mConstraints);
				mConstraints.insets = new Insets(-2, 10, 0, 10);
			}

			// Add the year component panel.
			add(buildYearComponentPanel(), mConstraints);

			// Add the month component panel when defined.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YM) {
				add(buildMonthComponentPanel(), mConstraints);
			}

			// Add the day component panel when defined.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMD) {
				add(buildDayComponentPanel(), mConstraints);
			}

			// Add the hour component panel when defined.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDH) {
				add(buildHourComponentPanel(), mConstraints);
			}

			// Add the minute component panel when defined.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHM) {
				add(buildMinuteComponentPanel(), mConstraints);
			}

			// Add the second component panel when defined.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMS) {
				add(buildSecondComponentPanel(), mConstraints);
			}

			// Add the time zone component panel when defined.
			if (formatType >= IBF_ValidFormatDateTime.DATE_FORMAT_YMDHMSTZ) {
				add(buildTimeZoneComponentPanel(), mConstraints);
			}

			// Add blank panel to position components at top of screen vs. center.
			mConstraints.insets = new Insets(0, 10, 0, 10);
			// The trailing fill panel takes up the extra vertical space, so the entry rows stay at
			// the top.
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);
		}
	
	}

	/**
	 * The component panel representing the entry components and associated buttons.
	 */
	private class ComponentPanel extends IBF_Panel {

		/**
		 * Construct the component panel.
		 * @param aQuestionPanel The question panel associated with this component
		 * @param aButtonPanel The panel containing the buttons for this component
		 */
		public ComponentPanel(IBF_Question aQuestionPanel, IBF_Panel aButtonPanel) {
			GridBagConstraints mConstraints;

			// Layout the sub-components within this panel.
			setLayout(new GridBagLayout());
			mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;

			// Add the question panel containing the data entry field and label.
			mConstraints.insets = new Insets(0,0,0,0);
			add(aQuestionPanel, mConstraints);

			// Add the button panel containing buttons that act as shortcuts to the question.
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0,-2,0,0);
			add(aButtonPanel, mConstraints);
		}
	}


	/**
	 * The button panel that contains the buttons that act as shortcuts to the question.
	 */
	private class PanelButtons extends IBF_Panel {

		/**
		 * Construct the button panel.
		 * @param aButton1 The first button in the panel
		 * @param aButton2 The second button (which may be null)
		 * @param aButton3 The third button (which may be null)
		 */
		public PanelButtons(IBF_Button aButton1, IBF_Button aButton2, IBF_Button aButton3) {
			IBF_UtilProperties mGUIProperties;
			GridBagConstraints mConstraints;
			
			// Get the GUI properties to reference for this panel.
			mGUIProperties = IBF_Util.getGUIProperties();

			// The first button is added even when it is null, so callers must always pass a
			// non-null first button. Only the second and third may be omitted.
			if (aButton1 != null) {
				IBF_UtilGUI.setComponentTextWidth(aButton1, 5);
			}
			if (aButton2 != null) {
				IBF_UtilGUI.setComponentTextWidth(aButton2, 5);
			}
			if (aButton3 != null) {
				IBF_UtilGUI.setComponentTextWidth(aButton3, 5);
			}

			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
					IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

			// Set background colors including gradient effect.
			setGradientType(1);
			setColorStart(mGUIProperties.getColor("general_background_light"));
			setColorEnd(mGUIProperties.getColor("general_background_dark"));

			// Layout sub-components
			setLayout(new GridBagLayout());
			mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(0,0,0,0);
			add(aButton1, mConstraints);

			mConstraints.insets = new Insets(0,2,0,0);
			if (aButton2 != null) {
				add(aButton2, mConstraints);
			}
			if (aButton3 != null) {
				add(aButton3, mConstraints);
			}
 		}

	}


	/**
	 * The listener for data entry text fields.
	 */
	private class DataEntryTextListener implements DocumentListener {

		/**
		 * Text was inserted into the entry field.
		 * @param event The event representing the text change.
		 */
		public void insertUpdate(DocumentEvent event) {
			updateComponentStatuses();
		}

		/**
		 * Text was removed from the entry field.
		 * @param event The event representing the text change.
		 */
		public void removeUpdate(DocumentEvent event) {
			updateComponentStatuses();
		}

		/**
		 * Text was changed within the entry field.
		 * @param event The event representing the text change.
		 */
		public void changedUpdate(DocumentEvent event) {
			updateComponentStatuses();
		}
	}


	/**
	 * The listener for data entry selection lists.
	 */
 	private class DataEntryListListener implements ActionListener {

		/**
		 * Item was selected.
		 * @param aEvent The event representing the selection.
		 */
		public void actionPerformed(ActionEvent aEvent) {
			updateComponentStatuses();
		}
	}


	/**
	 * The listener for responding to default data buttons associated with the entry components.
	 */
	private class DefaultDataListener extends AbstractAction {
		IBF_Question currentQuestion;
		String valueText;
		Component nextComponent;
	
		/**
		 * Construct the default data listener
		 * @param aCurrentQuestion The question associated with the data
		 * @param aValueText The text associated with the data value
		 */
		public DefaultDataListener(IBF_Question aCurrentQuestion, String aValueText) {
			currentQuestion = aCurrentQuestion;
			valueText = aValueText;
		}
	
		/**
		 * The action to take when the button the default data listener is invoked.
		 * @param aEvent The event representing the action.
		 */
		public void actionPerformed(ActionEvent aEvent) {
			// Suppress status updates while the value is written programmatically. The single
			// explicit update below then applies the final state, instead of one update per
			// document event raised by setText/setCode.
			dataEntryChecksEnabled = false;
			if (currentQuestion instanceof IBF_QuestionNumeric) {
				((IBF_QuestionNumeric) currentQuestion).setText(valueText);
			} else if (currentQuestion instanceof IBF_QuestionComboBox) {
				((IBF_QuestionComboBox) currentQuestion).setCode(valueText);
			}
			dataEntryChecksEnabled = true;
			updateComponentStatuses();
		}
	}


	/**
	 * The listener for responding to clear data buttons associated with the entry components.
	 */
	private class ClearDataListener extends AbstractAction {
		IBF_Question question;

		/**
		 * Construct the clear data listener
		 * @param aQuestion The question to be cleared of its data
		 */
		public ClearDataListener(IBF_Question aQuestion) {
			question = aQuestion;
		}

		/**
		 * The action to take when the button the clear data listener is invoked.
		 * @param aEvent The event representing the action.
		 */
		public void actionPerformed(ActionEvent aEvent) {
			// Clearing relies on the document or action listeners to refresh the enabled states. A
			// question that does not implement the data-entry interface is left unchanged.
			if (question instanceof IBF_QuestionDataEntryInterface) {
				((IBF_QuestionDataEntryInterface) question).clear();
			}
		}
	}


	/**
	 * The listener for displaying the list of time zones for optional selection by the user.
	 */
	private class DisplayTimeZoneListListener extends AbstractAction {
		
		/**
		 * The action to take when the button the display time zone list listener is invoked.
		 * @param aEvent The event representing the action.
		 */
		public void actionPerformed(ActionEvent aEvent) {
			IBF_OptionSet mTimeZoneSet;
			IBF_DialogTableList mDialog;
			String mTimeZoneID;
			String mTimeZoneCode;

			// Get set of time zone values and run dialog showing the list.
			mTimeZoneSet = dateTimeValidator.getTimeZoneIDNameSet();
			mDialog = new IBF_DialogTableList(getAppFrame(), mTimeZoneSet, "", 10, 40,
					"Time Zone Selection Dialog");
			mDialog.showAppDialog();

			// Get the results of the time zone selected by user.
			if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
				mTimeZoneID = mDialog.getSelectedOptionItemCode();
				mTimeZoneCode = dateTimeValidator.getTimeZoneOffSetText(mTimeZoneID, false);
				panelTimeZone.setCode(mTimeZoneCode);
			}
		}
	}

}
