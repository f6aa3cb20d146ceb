package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

/**
 * The IBF_TextFieldDate class extends IBF_TextFieldFormatted with additional functionality focused on dates. The
 * entry format and mask are taken from an IBF_ValidFormatDate object based on the FormatType setting; the value
 * entered can be checked to be a valid date and against a range of acceptable values.
 */

public class IBF_TextFieldDate extends IBF_TextFieldFormatted  {
  
  /**
   * This is the action command fired to listeners just before the range check, after the date
   * itself has passed validation.
   */
  public static final String ACTION_RANGE_CHECK = "RangeCheck";
  

  private String                    minDate;
  private boolean                   minDateCheck;
  private boolean                   minDateToday;
  private boolean                   minDateCheckInclusive;
  private String                    maxDate;
  private boolean                   maxDateCheck;
  private boolean                   maxDateToday;
  private boolean                   maxDateCheckInclusive;
  private boolean                   performRangeCheckOnlyDataChanged;
  private boolean                   dataHasChanged;
  
  /**
   * This is set by a field initializer, which runs after the superclass constructors; any override
   * called from them sees it as null. The reformat methods do not touch it when the text is empty.
   */
  private IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate();

  /**
   * Constructor - Creates a blank IBF_TextFieldDate with format type 0.
   */

  public IBF_TextFieldDate () {

    this(0);

  } // end constructor


  /**
   * Constructor - Creates a blank IBF_TextFieldDate with the specified format type.
   *
   * @param aFormatType                 The format type of the date, as defined by IBF_ValidFormatDate
   */

  public IBF_TextFieldDate (int aFormatType) {

    // Digits-only entry; the mask from setFormatType supplies the separators.
    setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NUMERIC_ONLY);
    // This applies the mask only when the requested type differs from the formatter's current
    // type. Passing the type the formatter already holds leaves the mask as the superclass set it.
    setFormatType(aFormatType);
    setDescription("date");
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

  } // end constructor


  /**
   * Sets the format type to use.  The value for the format type must be one of the
   * values specified for IBF_ValidFormatDate.  The current format type can be
   * obtained through getFormatType().
   *
   * @param aFormatType                    Sets how the date being 
   *                                     filled in is formatted.
   *
   * @see IBF_ValidFormatDate 
   */

  public void setFormatType (int aFormatType) {
    
    if (aFormatType != getFormatType()) {
      // The text is cleared before the type changes, so existing digits are not reread in a
      // different day, month or year order.
      setText("");
      dateFormatter.setFormatType(aFormatType);
      setFormatMask(new IBF_TextFieldFormattedMask(dateFormatter.getDataEntryFormat(),
                                                   dateFormatter.getDataEntryMask()));
    } // if

  } // end setFormatType


  /**
   * Returns the format type.  The format type determines the type, format, and
   * range of an acceptable date.  The acceptable values are described in IBF_ValidFormatDate.
   *
   * @see IBF_ValidFormatDate
   */

  public int getFormatType () {

    return dateFormatter.getFormatType();

  } // end getFormatType


  /**
   * Allows programmatic entry of the date text; the text is given in the storage format (YYYYMMDD)
   * and is converted to the data entry order of this field.
   *
   * @param aText		    The date to enter into the field
   *
   * @see #getText
   */

  public void setText (String aText) {
    
    // The argument is storage order; for example, "YYYYMMDD" is shown as "MMDDYYYY" under "mdy" or
    // as "DDMMYYYY" under "dmy".
    super.setText(reformatStorageToInternalDataEntry(aText));
    
  } // end setText


  /**
   * Returns the date entered by the user in the storage format (YYYYMMDD).
   * Call checkValid() to determine if the date entered by the user is valid for
   * the corresponding format type.
   *
   * @see IBF_ValidFormatDate
   */

  public String getText () {
    
    // This always returns storage order, so every caller of getText, including isBlank and
    // checkValid, works on YYYYMMDD text rather than what is displayed.
    return reformatInternalDataEntryToStorage(super.getText());
    
  } // end getText


  /**
   * Sets the date to display based on a GregorianCalendar defined Java Date object.
   *
   * @param aDate		The date to set to the text
   *
   * @see GregorianCalendar
   *
   * @see #getDate
   */

  public void setDate (GregorianCalendar aDate) {

    String mDateText;

    mDateText = dateFormatter.convertGregorianDateToData(aDate,false);
    setText(mDateText);

  } // end setDate


  /**
   * Gets the date entered in the field in the form of a GregorianCalendar defined Java Date Object;
   * this method is used in conjunction with the getText() method.
   *
   * @see #setDate
   * @see #getText
   * @see GregorianCalendar
   */

  public GregorianCalendar getDate () {

    return dateFormatter.convertDataToGregorianDate(getText());

  } // end getDate


  /**
   * This method tells whether the minimum date range check should be used for the data entered in this field.
   *
   * @param aMinDateCheck                If minimum range constraint will be used
   *
   * @see #getMinDateCheck
   */

  public void setMinDateCheck (boolean aMinDateCheck) {

    // The minimum, maximum, today and inclusive settings take effect only in checkValid; nothing
    // is checked when they are set.
    minDateCheck = aMinDateCheck;

  } // end setMinDateCheck


  /**
   * This method returns if the minimum date range constraint is used for this field.
   * This setting is used during checkValid actions.
   *
   * @see #setMinDateCheck
   */

  public boolean getMinDateCheck () {

    return minDateCheck;

  } // end getMinDateCheck


  /**
   * This method tells whether the minimum date range of the data entered in this field is constrained to today's date, defined as of the invocation of the checkValid method.
   *
   * @param aMinDateToday                If minimum range constraint of today's date.
   *
   * @see #getMinDateToday
   *
   * @see #setMinDateCheck
   */

  public void setMinDateToday (boolean aMinDateToday) {

    minDateToday = aMinDateToday;

  } // end setMinDateToday


  /**
   * This method returns if the minimum date range constraint of today's date is used for this field.
   *
   * @see #setMinDateToday
   */

  public boolean getMinDateToday () {

    return minDateToday;

  } // end getMinDateToday


  /**
   * Sets the minimum date range for the data entered in this field in the form of a GregorianCalendar defined Java date object.
   *
   * This method is used in conjunction with the setMinAsText() method.
   *
   * @param aMinAsDate               The GregorianCalendar date implementation that is being converted to a date text string
   *
   * @see #setMinAsText
   *
   * @see #getMinAsDate
   */

  public void setMinAsDate (GregorianCalendar aMinAsDate) {

    String mDateText;

    mDateText = dateFormatter.convertGregorianDateToData(aMinAsDate,false);
    setMinAsText(mDateText);

  } // end setMinAsDate


  /**
   * Gets the minimum date range constraint in the form of a GregorianCalendar defined Java date object; this method is used in conjunction with the getMinAsText() method.
   *
   * @see #setMinAsDate
   *
   * @see #getMinAsText
   */

  public GregorianCalendar getMinAsDate() {

    return dateFormatter.convertDataToGregorianDate(getMinAsText());

  } // end getMinAsDate


  /**
   * Sets the minimum date range constraint for the data entered in this field in the form a standard date string that matches the desired format of this field.
   *
   * @param aMinAsText               The date string that is being set
   *
   * @see #setMinAsDate
   *
   * @see #getMinAsText
   */

  public void setMinAsText (String aMinAsText) {

    // This is stored as given and not validated; it is read in checkValid when the minimum check
    // is on and the today option is off.
    minDate = aMinAsText;

  } // end setMinAsText()


  /**
   * Gets the minimum date range constraint in the form of a standard text string; this method is used in conjunction with the setMinAsDate method.
   *
   * @see #setMinAsDate
   *
   * @see #getMinAsDate
   */

  public String getMinAsText () {

    return minDate;

  } // end getMinAsText


  /**
   * This method tells whether the entered date should check for date equality with the minimum date of the entered date is valid.
   *
   * <p>This method is not referring to the Object type Inclusive/Exclusive; it tells whether the object can be in existence including or excluding the boundary condition.
   * In checkValid(), for instance, the IBF_ValidFormatDate.validateDateRange method is called. The third parameter in that method is minimum boundary inclusive, and
   * it is set to whatever this method is set to whether the minimum boundary is inclusive.  For this method to have any effect, however, setMinDateCheck must be set to
   * true as well.</p>
   *
   * @param aMinDateCheckInclusive                  If the minimum date itself is an acceptable value
   */

  public void setMinDateCheckInclusive (boolean aMinDateCheckInclusive) {

    minDateCheckInclusive = aMinDateCheckInclusive;

  } // end setMinDateCheckInclusive


  /**
   * This method returns if the minimum date constraint should be calculated using equality.
   * This value is used in conjunction with a minimum range date set, otherwise, it is meaningless.
   *
   * @see #setMinDateCheckInclusive
   */

  public boolean getMinDateCheckInclusive () {

    return minDateCheckInclusive;

  } // end getMinDateCheckInclusive


  /**
   * This method tells whether the maximum date range check should be used for the data entered in this field.
   *
   * @param aMaxDateCheck                If maximum range constraint will be used
   *
   * @see #getMaxDateCheck
   */

  public void setMaxDateCheck (boolean aMaxDateCheck) {

    maxDateCheck = aMaxDateCheck;

  } // end setMaxDateCheck


  /**
   * This method returns if the maximum date range constraint is used for this field.
   * This set value is used during checkValid actions.
   *
   * @see #setMaxDateCheck
   */

  public boolean getMaxDateCheck () {

    return maxDateCheck;

  } // end getMaxDateCheck


  /**
   * This method tells whether the maximum date range of the data entered in this field is constrained to today's date.
   *
   * @param aMaxDateToday                If maximum range constraint of today's date.
   *
   * @see #getMaxDateToday
   *
   * @see #setMaxDateCheck
   */

  public void setMaxDateToday (boolean aMaxDateToday) {

    maxDateToday = aMaxDateToday;

  } // end setMaxDateToday


  /**
   * This method returns if the maximum date range constraint of today's date is used for this field.
   *
   * @see #setMaxDateToday
   */

  public boolean getMaxDateToday () {

    return maxDateToday;

  } // end getMaxDateToday


  /**
   * Sets the maximum date range for the data entered in this field in the form of a GregorianCalendar defined Java Date Object.
   *
   * This method is used in conjunction with the setMaxAsText() method.
   *
   * @param aMaxAsDate				The GregorianCalendar date implementation that is being converted to a date text string
   *
   * @see #setMaxAsText
   *
   * @see #getMaxAsDate
   */

  public void setMaxAsDate (GregorianCalendar aMaxAsDate) {

    String mDateText;

    mDateText = dateFormatter.convertGregorianDateToData(aMaxAsDate,false);
    setMaxAsText(mDateText);

  } // end setMaxAsDate


  /**
   * Gets the maximum date range constraint in the form of a GregorianCalendar defined Java Date Object; this method is used in conjunction with the getMaxAsText() method.
   *
   * @see #setMaxAsDate
   *
   * @see #getMaxAsText
   */

  public GregorianCalendar getMaxAsDate () {

    return dateFormatter.convertDataToGregorianDate(getMaxAsText());

  } // end getMaxAsDate


  /**
   * Sets the maximum date range constraint for the data entered in this field in the form a standard date string that matches the desired format of this field.
   *
   * @param aMaxAsText               The date string that is being set
   *
   * @see #setMaxAsDate
   *
   * @see #getMaxAsText
   */

  public void setMaxAsText (String aMaxAsText) {

    // This is stored as given and not validated; it is read in checkValid when the maximum check
    // is on and the today option is off.
    maxDate = aMaxAsText;

  } // end setMaxAsText()


  /**
   * Gets the maximum date range constraint in the form of a standard text string; this method is used in conjunction with the setMaxAsDate method.
   *
   * @see #setMaxAsDate
   *
   * @see #getMaxAsDate
   */

  public String getMaxAsText () {

    return maxDate;

  } // end getMaxAsText


  /**
   * This method tells whether the entered date should check for date equality with the maximum date of the entered date is valid.
   *
   * <p>By default, this value is set to true; this method is not referring to the Java programming Inclusive/Exclusive
   * construct. It tells whether the object can be in existence including or excluding the boundary condition. In checkValid(), for instance, the IBF_ValidFormatDate.validateDateRange
   * method is called. The fifth parameter in that method is maximum boundary inclusive, and it is set to whatever this method is set to whether the maximum boundary is inclusive.
   * For this method to have any effect, however, setMaxDateCheck must be set to true as well.
   *
   * @param aMaxDateCheckInclusive                  If the maximum date itself is an acceptable value
   */

  public void setMaxDateCheckInclusive (boolean aMaxDateCheckInclusive) {

    maxDateCheckInclusive = aMaxDateCheckInclusive;

  } // end setMaxDateCheckInclusive


  /**
   * This method returns if the maximum date constraint should be calculated using equality.
   * This value is used in conjunction with a maximum range date set, otherwise, it is meaningless.
   *
   * @see #setMaxDateCheckInclusive
   */

  public boolean getMaxDateCheckInclusive () {

    return maxDateCheckInclusive;

  } // end getMaxDateCheckInclusive


  /**
   * Tells whether the entered date should only be compared in the range check if the data has changed
   * (see setDataHasChanged).
   *
   * @param aPerformRangeCheckOnlyDataChanged   If the range check is only performed when the data has changed
   *
   * @see #getPerformRangeCheckOnlyDataChanged
   */

  public void setPerformRangeCheckOnlyDataChanged (boolean aPerformRangeCheckOnlyDataChanged) {

    performRangeCheckOnlyDataChanged = aPerformRangeCheckOnlyDataChanged;

  } // end setPerformRangeCheckOnlyDataChanged()


  /**
   * This method returns if the date being compared in the range check should only occur if the data has changed.
   * This set value is used during checkValid actions.
   *
   * @see #setPerformRangeCheckOnlyDataChanged
   */

  public boolean getPerformRangeCheckOnlyDataChanged () {

    return performRangeCheckOnlyDataChanged;

  } // end getPerformRangeCheckOnlyDataChanged()


  /**
   * Sets if the data entered into the field has changed.
   *
   * @see #getDataHasChanged
   */

  public void setDataHasChanged (boolean aDataHasChanged) {

    // Nothing in this class sets this flag to true or clears it after a check; the caller must
    // keep it current.
    dataHasChanged = aDataHasChanged;

  } // end setDataHasChanged()


  /**
   * This method returns if the data in the field has changed since last valid operations.
   * This set value is used during checkValid actions when setPerformRangeCheckOnlyDataChanged() is used = true.
   *
   * @see #setPerformRangeCheckOnlyDataChanged
   */

  public boolean getDataHasChanged () {

    return dataHasChanged;

  } // end getDataHasChanged()


  /**
   * Add an action listener to the list of action listeners.
   *
   * @param aActionListener			The action listener to add
   *
   * @see #removeActionListener
   */

  public void addActionListener (ActionListener aActionListener) {

    // Listeners are registered directly in the component's listenerList, which fireActionPerformed
    // below walks.
    listenerList.add(ActionListener.class,aActionListener);

  } // end addActionListener


  /**
   * Removes the action listener from the list of action listeners.
   *
   * @param aActionListener			The action listener to remove
   *
   * @see #addActionListener
   */

  public void removeActionListener (ActionListener aActionListener) {

    // A null listener is ignored rather than passed to the list.
    if (aActionListener != null) {
      listenerList.remove(ActionListener.class,aActionListener);
    } // if

  } // end removeActionListener


  /**
   * Fires an action event to notify the listeners that this object
   * had an action performed; each listener will receive the event.
   *
   * @param aActionEvent                The action that was performed
   *
   * @see #addActionListener
   */

  protected void fireActionPerformed (ActionEvent aActionEvent) {

    Object[] mListeners;

    // Traverses the array from the all listeners, notifying each listener
    // that an action has occurred.  The array alternates between class and
    // object reference, so only check if it's the class.
    mListeners = listenerList.getListenerList();

    // The list holds class/listener pairs, so it is walked in steps of two from the end; the last
    // listener added is notified first.
    for (int i = mListeners.length - 2; i >= 0; i -= 2) {
      if (mListeners[i] == ActionListener.class) {
        ((ActionListener)mListeners[i + 1]).actionPerformed(aActionEvent);
      } // if 
    } // for	

  } // end fireActionPerformed


  /**
   * This method performs a check on the text within this field to determine if its valid.
   *
   * @param aResult                     A IBF_Result object that has the result and the failed message. The message provided for the failed result may be displayed to the user.
   *
   * @see IBF_ValidFormatDate
   */

  public void checkValid (IBF_Result aResult) {

    String mDateText;

    aResult.setResult(true);
    mDateText = getText();
    // An empty date passes without range checks or events; requiredness is left to isMissing.
    if (mDateText.length() > 0) {
      dateFormatter.validateDate(mDateText,aResult);
      if (aResult.getResult() == true) {
        ActionEvent mActionEvent = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,ACTION_RANGE_CHECK);
        // The event fires before the range limits are read, so a listener can still change the
        // minimum or maximum for this check. It fires even when the changed-data rule then skips
        // the range check.
        fireActionPerformed(mActionEvent);
        
        // Check if the range check should only occur if data has changed
        if ((getPerformRangeCheckOnlyDataChanged() == false) ||
            (getPerformRangeCheckOnlyDataChanged() == true &&
             getDataHasChanged() == true)) {
             
               // Perform a check on the range constraints
               GregorianCalendar mCurrentDateTime = new GregorianCalendar();
               // "Today" is taken at check time, so a value that passes one day can fail the next.
               String mTodayDateText = dateFormatter.convertGregorianDateToData(mCurrentDateTime, false);
               // An empty bound is passed when a check is off; validateDateRange receives both
               // bounds on every call.
               String mMinDateText = "";

               if (getMinDateCheck()) {
                 // Minimum date constraint check
                 if (getMinDateToday()) {
                   // Minimum must be today
                   mMinDateText = mTodayDateText;
                 } else {
                   // Use specified minimum date
                   mMinDateText = getMinAsText();
                 } // if
               } // if
               String mMaxDateText = "";
               if (getMaxDateCheck()) {
                 // Maximum date constraint check
                 if (getMaxDateToday()) {
                   // Maximum must be today
                   mMaxDateText = mTodayDateText;
                 } else {
                   // Use specified maximum date
                   mMaxDateText = getMaxAsText();
                 } // if
               } // if

               // Perform range check based on the max and min dates set
               dateFormatter.validateDateRange(mDateText,
                                               mMinDateText, getMinDateCheckInclusive(),
                                               mMaxDateText, getMaxDateCheckInclusive(),
                                               aResult);
        } // if : check if range check should only occur if data has changed
      } // if : aResult.getResult
    } // if : mDateText.length()

  } // end checkValid
  

  /**
   * Method that is called to parse the internal date entry format into the storage format (YYYYMMDD).
   * The internal data entry order ("mdy" or "dmy") is taken from the date formatter.  Text shorter
   * than 8 characters is padded with blanks before it is split into its segments.
   *
   * @param aDateText                    The date in the internal data entry format; a blank value returns blank
   *
   * @see #reformatStorageToInternalDataEntry
   */

  public String reformatInternalDataEntryToStorage (String aDateText) {

    String mNewDateText, mYear, mMonth, mDay;

    // Initialize
    mNewDateText = "";

    if (aDateText.length() > 0) {

      // Pad the date using a blank so that this will be considered a unique
      // value, none of the characters used when the user filled the form.
      if (aDateText.length() < 8) {
        // The padding is with spaces rather than zeros, so an incomplete entry cannot pass as a
        // real zero value. For example, "0315" under "mdy" becomes month "03", day "15" and year "
        // ", giving "    0315".
        aDateText = IBF_UtilStr.padAfter(aDateText,' ',8);
      } // if

      // Place defaults on the date
      mYear  = "0000";
      // These defaults survive only when the entry order is neither "mdy" nor "dmy"; any such
      // non-empty text then becomes "00000000".
      mMonth = "00";
      mDay   = "00";

      // Get each segment
      if (dateFormatter.getDataEntryInternal().equalsIgnoreCase("mdy")) {
        mMonth = aDateText.substring(0,2);
        mDay   = aDateText.substring(2,4);
        // substring(4) takes everything after the fourth character, so text longer than 8
        // characters keeps its extra characters in the year.
        mYear  = aDateText.substring(4);
      } else if (dateFormatter.getDataEntryInternal().equalsIgnoreCase("dmy")) {
        mDay   = aDateText.substring(0,2);
        mMonth = aDateText.substring(2,4);
        mYear  = aDateText.substring(4);
      } // if

      // Reassemble in the appropriate order
      mNewDateText = mYear + mMonth + mDay;
    } // if

    return mNewDateText;

  } // end reformatInternalDataEntryToStorage


  /**
   * Method that is called to parse the storage format (YYYYMMDD) into the internal date entry format.
   * The internal data entry order ("mdy" or "dmy") is taken from the date formatter.  Text shorter
   * than 8 characters is padded with zeros before it is split into its segments.
   *
   * @param aDateText                    The date in YYYYMMDD format; a blank value returns blank
   *
   * @see #reformatInternalDataEntryToStorage
   */

  public String reformatStorageToInternalDataEntry (String aDateText) {

    String mNewDateText, mYear, mMonth, mDay;

    // Initialize
    mNewDateText = "";

    if (aDateText.length() > 0) {

      // Pad the date with zeros up to the full storage length
      if (aDateText.length() < 8) {
        // The padding here is with zeros. For example, "1234" becomes "12340000": year "1234",
        // month "00", day "00", which is shown as "00001234" under "mdy".
        aDateText = IBF_UtilStr.padAfter(aDateText,'0',8);
      } // if

      // Separate into each segment
      mYear   = aDateText.substring(0,4);
      mMonth  = aDateText.substring(4,6);
      // Characters past the eighth are dropped.
      mDay    = aDateText.substring(6,8);

      // Reassemble in the appropriate order
      if (dateFormatter.getDataEntryInternal().equalsIgnoreCase("mdy")) {
        // If the entry order is neither "mdy" nor "dmy", the result stays empty, so the field is
        // cleared.
        mNewDateText = mMonth + mDay + mYear;
      } else if (dateFormatter.getDataEntryInternal().equalsIgnoreCase("dmy")) {
        mNewDateText = mDay + mMonth + mYear;
      } // if
    } // if

    return mNewDateText;

  } // end reformatStorageToInternalDataEntry

} // end IBF_TextFieldDate
