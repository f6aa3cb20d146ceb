package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

/**
 * The <code>IBF_PersonItem</code> class represents information used to specify the person. A person represents a single
 * individual which can either be a third-party entity to the report, or the reporter submitting the report. A person
 * is considered to be a first order level data grouping only when the item is associated with an
 * 'IBF Reporter Data Management' record. In all other uses, the <code>IBF_PersonItem</code> class itself is the
 * only container within the current data group,
 */
public class IBF_PersonItem extends IBF_StandardItem
{
  /* Class Constants */
  /** Specifies the data item to represent the <i>title/prefix</i> name portion for the person. */
  public static final int TITLE_NAME           = 1;
  /** Specifies the data item to represent the <i>first</i> name portion for the person. */
  public static final int FIRST_NAME           = 2;
  /** Specifies the data item to represent the <i>middle</i> name portion for the person. */
  public static final int MIDDLE_NAME          = 3;
  /** Specifies the data item to represent the <i>last</i> name portion for the person. */
  public static final int LAST_NAME            = 4;
  /** Specifies the data item to represent the <i>suffix generation</i> name portion for the person. */
  public static final int SUFFIX_GENERATION    = 5;
  /** Specifies the data item to represent the <i>suffix/title</i> name portion for the person. */
  public static final int SUFFIX_NAME          = 6;
  /** Specifies the data item to represent the <i>occupation title</i> for the person. */
  public static final int OCCUPATION_TITLE     = 7;
  /** Specifies the data item to represent the <i>email address</i> for the person. */
  public static final int EMAIL_ADDRESS        = 8;
  /** Specifies the grouped data item to represent the <i>last-name, first-name, middle-name</i> group for
   * the person. 
   */
  public static final int FULL_NAME_LAST_FIRST = 9;
  /** Specifies the grouped data item to represent the <i>first-name, middle-name, last-name</i> group for
   * the person. 
   */
  public static final int FULL_NAME_FIRST_LAST = 10;

  /* Private Data Values */
  // The following data identifies the required person.
  private String  titleName        = "";
  /**
   * Every name field starts as an empty string rather than null, so the equals calls in the
   * setters and compareItemDetails and the length checks in getLastNameSuffix can run on a fresh
   * item without a null check.
   */
  private String  firstName        = "";
  private String  middleName       = "";
  private String  lastName         = "";
  private String  suffixGeneration = "";
  private String  suffixName       = "";
  private String  occupationTitle  = "";
  private String  emailAddress     = "";

  /******************
   * Constructors   *
   ******************/

  /** Generates a component to represent the <code>IBF_PersonItem</code> record. This constructor implies the
   * data record has been newly created for the current system.
   */
  public IBF_PersonItem()
  {
    // Key 0 falls in the non-positive range that the keyed constructor documents as an unsaved
    // item, so a default-built person is treated as new.
    this(0);
  }

  /** Generates a component to represent the <code>IBF_PersonItem</code> record with a specified primary key
   * identifier. A negative, or zero, item key indicates an unsaved item.
   * @param aItemKey Specifies the primary key identifier for the <code>IBF_PersonItem</code> record.
   */
  public IBF_PersonItem(int aItemKey)
  {
    super(aItemKey);
  }

/**
 * Assigns the <i>title/prefix</i> name portion for the person. This is considered to be separate from the
 * <code>firstName, middleName</code> and <code>lastName</code> values.
 * @param aTitleName Specifies the <i>title/prefix</i> name portion for the person.
 */
  public void setTitleName(String aTitleName)
  {
    // Trimming happens before the comparison, so "  Dr " and "Dr" count as the same value and do
    // not mark a change. A null argument throws NullPointerException here, before any state is
    // touched.
    String mTitleName = aTitleName.trim();
    if(!this.titleName.equals(mTitleName))
    {
      // The change mark is set only when the trimmed value really differs, so assigning the same
      // text again leaves the item's change status as it was.
      markChangeStatus();
      this.titleName = mTitleName;
    }
  }

/**
 * Obtains the <i>title/prefix</i> name portion for the person. This is considered to be separate from the
 * <code>firstName, middleName</code> and <code>lastName</code> values.
 * @return Returns the <i>title/prefix</i> name portion for the person.
 */
  public String getTitleName()
  {
    return this.titleName;
  }

/**
 * Assigns the first name portion for the person. This should only be the actual <i>first name</i> of the user.
 * Additional name portions such as <i>middle-name, maiden-name</i> or <i>last-name</i> portions
 * should be specified as a separate field.
 * @param aFirstName Specifies the first name portion for the <i>first</i> name portion for the person.
 */
  public void setFirstName(String aFirstName)
  {
    // Same rule as the other setters: the value is trimmed, null is not accepted, and the item is
    // marked changed only on a real difference.
    String mFirstName = aFirstName.trim();
    if(!this.firstName.equals(mFirstName))
    {
      markChangeStatus();
      this.firstName = mFirstName;
    }
  }

/**
 * Obtains the first name portion for the person. This should only be the actual <i>first name</i> of the user.
 * Additional name portions such as <i>middle-name, maiden-name</i> or <i>last-name</i> portions
 * should be specified as a separate field.
 * @return Returns the first name portion for the person.
 */
  public String getFirstName()
  {
    return this.firstName;
  }

/**
 * Assigns the middle name portion for the person. This can represent either an actual middle-name, or the initial
 * portion for a middle-name value. This value should not include any Maiden and/or Surname information.
 * @param aMiddleName Specifies the middle name portion for the <i>middle</i> name portion for the person.
 */
  public void setMiddleName(String aMiddleName)
  {
    // A middle initial such as "Q." is stored trimmed like any other value; no length or format
    // rule is applied to it here.
    String mMiddleName = aMiddleName.trim();
    if(!this.middleName.equals(mMiddleName))
    {
      markChangeStatus();
      this.middleName = mMiddleName;
    }
  }

/**
 * Obtains the middle name portion for the person. This can represent either an actual middle-name, or the initial
 * portion for a middle-name value. This value should not include any Maiden and/or Surname information.
 * @return Returns the middle name portion for the person.
 */
  public String getMiddleName()
  {
    return this.middleName;
  }

/**
 * Assigns the Surname portion for the person. This should only be the actual <i>last name</i> of the user.
 * Names such as the maiden or first name are to be specified as a separate field.
 * @param aLastName Specifies the Surname portion for the <i>last</i> name portion for the person.
 */
  public void setLastName(String aLastName)
  {
    // The stored last name decides whether getLastNameSuffix adds any suffix, so setting it to
    // blank or to whitespace only also hides both suffix fields in the built full names.
    String mLastName = aLastName.trim();
    if(!this.lastName.equals(mLastName))
    {
      markChangeStatus();
      this.lastName = mLastName;
    }
  }

/**
 * Obtains the Surname portion for the person. This should only be the actual <i>last name</i> of the user.
 * Names such as the maiden or first name are to be specified as a separate field.
 * @return Returns the Surname portion for the person.
 */
  public String getLastName()
  {
    return this.lastName;
  }

/**
 * Assigns the generation portion for the named person. This represents additional suffix values which designate some
 * generation value such as a <i>Jr.</i> or <i>III</i> in the name.
 * This value should not include any Surname information.
 * @param aSuffixGeneration Specifies the generation suffix portion for the person.
 */
  public void setSuffixGeneration(String aSuffixGeneration)
  {
    // The stored value is trimmed, so a generation made only of spaces ends up empty and is left
    // out of getLastNameSuffix.
    String mSuffixGeneration = aSuffixGeneration.trim();
    if(!this.suffixGeneration.equals(mSuffixGeneration))
    {
      markChangeStatus();
      this.suffixGeneration = mSuffixGeneration;
    }
  }

/**
 * Obtains the generation portion for the named person. This represents additional suffix values which designate some
 * generation value such as a <i>Jr.</i> or <i>III</i> in the name.
 * This value should not include any Surname information.
 * @return Returns the generation suffix portion for the person.
 */
  public String getSuffixGeneration()
  {
    return this.suffixGeneration;
  }

/**
 * Assigns the title/suffix portion for the person. This can represent an advanced degree, denomination, or similar value
 * to be concatenated with the name portion.
 * @param aSuffixName Specifies the title/suffix portion for the person.
 */
  public void setSuffixName(String aSuffixName)
  {
    // As with the generation field, a blank value here is dropped from the qualified surname and
    // not joined as an empty segment.
    String mSuffixName = aSuffixName.trim();
    if(!this.suffixName.equals(mSuffixName))
    {
      markChangeStatus();
      this.suffixName = mSuffixName;
    }
  }

/**
 * Obtains the title/suffix portion for the person. This can represent an advanced degree, denomination, or similar value
 * to be concatenated with the name portion.
 * @return Returns the title/suffix portion for the person.
 */
  public String getSuffixName()
  {
    return this.suffixName;
  }

/**
 * Specifies a related <i>occupation or title</i> common to most other contact items. This will provide a reference to
 * the occupation, profession, standing, or similar descriptive reference point to the item.
 * @param aOccupationTitle Specifies the title assigned to the person.
 */
  public void setOccupationTitle(String aOccupationTitle)
  {
    // Occupation title is kept only as a separate field; neither full-name builder reads it.
    String mOccupationTitle = aOccupationTitle.trim();
    if(!this.occupationTitle.equals(mOccupationTitle))
    {
      markChangeStatus();
      this.occupationTitle = mOccupationTitle;
    }
  }

/**
 * Obtains the <i>occupation or title</i> common to most other contact items. This will provide a reference to
 * the occupation, profession, standing, or similar descriptive reference point to the item.
 * @return Returns the title assigned to the person.
 */
  public String getOccupationTitle()
  {
    return this.occupationTitle;
  }

/**
 * Specifies the <i>email address</i> for the person.
 * @param aEmailAddress Specifies the email address for the person.
 */
  public void setEmailAddress(String aEmailAddress)
  {
    // The address is trimmed but not validated; any non-null text is accepted.
    String mEmailAddress = aEmailAddress.trim();
    if(!this.emailAddress.equals(mEmailAddress))
    {
      markChangeStatus();
      this.emailAddress = mEmailAddress;
    }
  }

/**
 * Obtains the <i>email address</i> for the person.
 * @return Returns the email address for the person.
 */
  public String getEmailAddress()
  {
    return this.emailAddress;
  }

/**
 * Generates a formatted <i>last-name, first-name, middle-name</i> representation for the person.
 * This does not include the surname suffix and/or title values of the <i>titleName, occupationTitle</i>
 * @return Returns a formatted <i>last-name, first-name, middle-name</i> representation for the person.
 */
  public String getFullNameLastFirst()
  {
    // The title name is not passed to this format, while getFullNameFirstLast does include it. The
    // last-name argument already carries any generation and suffix values.
    return IBF_UtilStrFormat.buildFullNameLastFirst(this.firstName, this.middleName, getLastNameSuffix());
  }

/**
 * Generates a formatted <i>first-name, middle-name, last-name</i> representation for the person.
 * This does not include the surname suffix and/or title values of the <i>titleName, occupationTitle</i>
 * @return Returns a formatted <i>first-name, middle-name, last-name</i> representation for the person.
 */
  public String getFullNameFirstLast()
  {
    // The title is the only extra part here compared with the last-first form; suffixes come in
    // through getLastNameSuffix.
    return IBF_UtilStrFormat.buildFullNameFirstLast(this.titleName, this.firstName, this.middleName, getLastNameSuffix());
  }

/**
 * Verifies that the data stored within the current object and the specified object are the same.
 * This does not include item specific information about the object.
 * @param aOtherPersonItem Specifies the other object to be compared for data equality.
 * @return Returns a value of <code>true</code> if both objects have the same contents. A value of
 * <code>false</code> is returned otherwise.
 */
  public boolean compareItemDetails(IBF_PersonItem aOtherPersonItem)
  {
    // Verify the standard item details.
    boolean mResult = this.titleName.equals(aOtherPersonItem.getTitleName());
    // The && short-circuits, so once one field differs the later equals calls are skipped. The
    // item key is never compared, so two records with different keys but the same name data
    // compare as equal. A null argument throws NullPointerException.
    mResult         = mResult && this.firstName.equals(aOtherPersonItem.getFirstName());
    mResult         = mResult && this.middleName.equals(aOtherPersonItem.getMiddleName());
    mResult         = mResult && this.lastName.equals(aOtherPersonItem.getLastName());
    mResult         = mResult && this.suffixGeneration.equals(aOtherPersonItem.getSuffixGeneration());
    mResult         = mResult && this.suffixName.equals(aOtherPersonItem.getSuffixName());
    mResult         = mResult && this.occupationTitle.equals(aOtherPersonItem.getOccupationTitle());
    mResult         = mResult && this.emailAddress.equals(aOtherPersonItem.getEmailAddress());

    // Return the resulting evaluation.
    return mResult;
  }

/**
 * Generates a qualified Surname value by concatenating the <code>lastName, suffixGeneration</code> and
 * <code>suffixName</code> fields.
 * @return Returns a Surname value with any additional title/generation/suffix value.
 */
  public String getLastNameSuffix()
  {
    // Example: last "Smith", generation "Jr.", suffix "MD" gives "Smith, Jr., MD"; with only the
    // suffix set it gives "Smith, MD".
    String mResult = this.lastName;
    // When the last name is empty the suffixes are dropped entirely, so the result never starts
    // with a stray ", ".
    if(mResult.length() > 0)
    {
      if(this.suffixGeneration.length() > 0)
        mResult +=  ", " + this.suffixGeneration;
      if(this.suffixName.length() > 0)
        mResult += ", " + this.suffixName;
    }
    return mResult;
  }

/**
 * Obtains the active object stored within the list at the specified integer-based index position. This coincides
 * with the <code>getValueByIndex</code> method as follows:
 * <p>
 * <table border=1 cellspacing=0>
 *   <tr>
 *     <td><b>Index Value</b></td>
 *     <td><b>Object Type</b></td>
 *     <td><b>Description of Returned Value</b></td>
 *   </tr>
 *   <tr><td>0</td><td>Integer</td><td>Returns the unique primary key identifier for the <i>class object</i> itself.</td></tr>
 *   <tr><td>1</td><td>String</td><td>Returns the <i>title/prefix</i> name portion for the person.</td></tr>
 *   <tr><td>2</td><td>String</td><td>Returns the first name portion for the person.</td></tr>
 *   <tr><td>3</td><td>String</td><td>Returns the middle name portion for the person.</td></tr>
 *   <tr><td>4</td><td>String</td><td>Returns the Surname portion for the person.</td></tr>
 *   <tr><td>5</td><td>String</td><td>Returns the generation suffix portion for the person.</td></tr>
 *   <tr><td>6</td><td>String</td><td>Returns the title/suffix portion for the person.</td></tr>
 *   <tr><td>7</td><td>String</td><td>Returns the <i>occupation or title</i> common to most other contact items.</td></tr>
 *   <tr><td>8</td><td>String</td><td>Obtains the <i>email address</i> for the person.</td></tr>
 *   <tr><td>9</td><td>String</td><td>Generates a formatted <i>last-name, first-name, middle-name</i> representation for the person.</td></tr>
 *   <tr><td>10</td><td>String</td><td>Generates a formatted <i>first-name, middle-name, last-name</i> representation for the person.</td></tr>
 * </table>
  * @param aIndex The integer-based sequential index number referencing the requested field value.
 * @return Returns the field value assigned to the field location referenced by the specified index number.
 */
  @Override
  public Object getValueByIndex(int aIndex)
  {
    // Index 0 goes to the base class for the primary key; indexes 1 to 10 match the public field
    // constants above.
    if(aIndex==0)
      return super.getValueByIndex(aIndex);
    if(aIndex==TITLE_NAME)
      return getTitleName();
    if(aIndex==FIRST_NAME)
      return getFirstName();
    if(aIndex==MIDDLE_NAME)
      return getMiddleName();
    if(aIndex==LAST_NAME)
      return getLastName();
    if(aIndex==SUFFIX_GENERATION)
      return getSuffixGeneration();
    if(aIndex==SUFFIX_NAME)
      return getSuffixName();
    if(aIndex==OCCUPATION_TITLE)
      return getOccupationTitle();
    if(aIndex==EMAIL_ADDRESS)
      return getEmailAddress();
    // Indexes 9 and 10 are built each time they are read and have no stored field, so they reflect
    // the current name parts.
    if(aIndex==FULL_NAME_LAST_FIRST)
      return getFullNameLastFirst();
    if(aIndex==FULL_NAME_FIRST_LAST)
      return getFullNameFirstLast();

    // If this point is reached then the object was not found.
    return null;
  }

} // End of class IBF_PersonItem.
