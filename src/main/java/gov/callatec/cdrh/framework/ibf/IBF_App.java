/*
 * Holds one application-wide property store that maps string keys to label text and to integer
 * control lengths, and creates it when the class loads. The private constructor builds the store
 * and runs setDefaults, so by the time getInstance returns, every LABEL_ and LENGTH_ key declared
 * here has a value. The APP_ and org keys get no value from this class. Callers read and change
 * entries through getProperties, and because the store sits in a static field, every caller shares
 * the same object.
 */
package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

public class IBF_App
{
	//------------------------------------------------------------------------------
	// Application Property Strings

	// Label Key Strings
	public static final String LABEL_SUBMISSION				= "label_submission";
	public static final String LABEL_ESTABLISHMENT			= "label_establishment";
	public static final String APP_NAME						= "app_name";
	public static final String APP_ACRONYM					= "app_acronym";
	public static final String APP_VERSION					= "app_version";
	public static final String APP_LAST_UPDATED				= "app_last_updated";
	public static final String APP_ORG_NAME				    = "org_name";
	public static final String APP_ORG_ACRONYM				= "org_acronym";

	public static final String APP_ORG_OTHER1				= "org_info_line1";
	public static final String APP_ORG_OTHER2			    = "org_info_line2";
    public static final String APP_ORG_OTHER3			    = "org_info_line3";
    public static final String APP_ORG_OTHER4			    = "org_info_line4";
    public static final String APP_ORG_OTHER5			    = "org_info_line5";
	public static final String APP_REG_EMAIL				= "app_reg_email";
	
	public static final String LABEL_CONTACT				= "label_contact";
	public static final String LABEL_CONTACT_TITLE			= "label_contact_title";
	public static final String LABEL_CONTACT_FIRST			= "label_contact_first";
	public static final String LABEL_CONTACT_MIDDLE			= "label_contact_middle";
	public static final String LABEL_CONTACT_LAST			= "label_contact_last";
	/**
	 * Go by the values set below. This key's default reads "Suffix (e.g., Sr, Jr, III)", while
	 * LABEL_CONTACT_SUFFIX defaults to the degree wording, so pick the constant by the text
	 * wanted, not by its name.
	 */
	public static final String LABEL_CONTACT_GENERATION 	= "label_contact_generation";
	public static final String LABEL_CONTACT_SUFFIX			= "label_contact_suffix";
	public static final String LABEL_CONTACT_OCCUPATION		= "label_contact_occupation";
	public static final String LABEL_CONTACT_EMAIL			= "label_contact_email";

	public static final String LABEL_ADDR					= "label_addr";
	public static final String LABEL_ADDR_PHYSICAL			= "label_addr_physical";
	public static final String LABEL_ADDR_MAILING			= "label_addr_mailing";
	public static final String LABEL_ADDR_COUNTRY			= "label_addr_country";
	public static final String LABEL_ADDR_ORG				= "label_addr_org";
	public static final String LABEL_ADDR_DIVISION			= "label_addr_division";
	public static final String LABEL_ADDR_STREET1			= "label_addr_street1";
	public static final String LABEL_ADDR_STREET2			= "label_addr_street2";
	public static final String LABEL_ADDR_CITY				= "label_addr_city";
	public static final String LABEL_ADDR_STATE				= "label_addr_state";
	public static final String LABEL_ADDR_PROVINCE			= "label_addr_province";
	public static final String LABEL_ADDR_ZIP				= "label_addr_zip";
	public static final String LABEL_ADDR_INTERNET			= "label_addr_internet";
	public static final String LABEL_ADDR_PHONE				= "label_addr_phone";
	public static final String LABEL_ADDR_TELEPHONE			= "label_addr_telephone";
	public static final String LABEL_ADDR_FAX				= "label_addr_fax";

	public static final String LABEL_COMMENT				= "label_comment";

	// Length Key Strings
	public static final String LENGTH_CONTACT_TITLE			= "length_contact_title";
	/**
	 * Integer keys kept in the same store as the labels; setDefaults gives each one a number, e.g.
	 * 25 for the last name and 250 for comments.
	 */
	public static final String LENGTH_CONTACT_FIRST			= "length_contact_first";
	public static final String LENGTH_CONTACT_MIDDLE		= "length_contact_middle";
	public static final String LENGTH_CONTACT_LAST			= "length_contact_last";
	public static final String LENGTH_CONTACT_GENERATION	= "length_contact_generation";
	public static final String LENGTH_CONTACT_SUFFIX		= "length_contact_suffix";
	public static final String LENGTH_CONTACT_OCCUPATION	= "length_contact_occupation";
	public static final String LENGTH_CONTACT_EMAIL			= "length_contact_email";

	public static final String LENGTH_ADDR_ORG				= "length_addr_org";
	public static final String LENGTH_ADDR_DIVISION			= "length_addr_division";
	public static final String LENGTH_ADDR_STREET1			= "length_addr_street1";
	public static final String LENGTH_ADDR_STREET2			= "length_addr_street2";
	public static final String LENGTH_ADDR_CITY				= "length_addr_city";
	public static final String LENGTH_ADDR_PROVINCE			= "length_addr_province";
	public static final String LENGTH_ADDR_INTERNET			= "length_addr_internet";

	public static final String LENGTH_COMMENT				= "length_comment";

	//------------------------------------------------------------------------------

	private static final IBF_App INSTANCE = new IBF_App();

	/**
	 * Static, yet assigned by the constructor while INSTANCE is being initialized. It must stay
	 * without an initializer: Java runs static initializers in textual order, so one here would
	 * run after INSTANCE and overwrite the store built for it.
	 */
	private static IBF_UtilProperties appProperties;

	/**
	 * Private and called once, from the INSTANCE initializer, so a single store exists. The store
	 * has to be created before setDefaults runs, because setDefaults writes into it.
	 */
	private IBF_App()
	{
		appProperties = new IBF_UtilProperties();
		setDefaults();
	}
	
	/**
	 * Writes every default label and length into the shared store; calling it again later writes
	 * the same values over the same keys.
	 */
	public void setDefaults()
	{
		// default values for text in labels
		appProperties.setText(LABEL_SUBMISSION, "Submission");
		appProperties.setText(LABEL_ESTABLISHMENT, "Establishment");
		appProperties.setText(LABEL_CONTACT, "Contact");
		appProperties.setText(LABEL_CONTACT_TITLE, "Title (e.g., Mr., Ms.)");
		appProperties.setText(LABEL_CONTACT_FIRST, "First/Given Name");
		appProperties.setText(LABEL_CONTACT_MIDDLE, "Middle Name");
		appProperties.setText(LABEL_CONTACT_LAST, "Last Name");
		appProperties.setText(LABEL_CONTACT_GENERATION, "Suffix (e.g., Sr, Jr, III)");
		appProperties.setText(LABEL_CONTACT_SUFFIX, "Degree(s) (e.g., PhD, JD)");
		appProperties.setText(LABEL_CONTACT_OCCUPATION, "Occupation Title");
		appProperties.setText(LABEL_CONTACT_EMAIL, "Email Address");

		appProperties.setText(LABEL_ADDR, "Address");
		appProperties.setText(LABEL_ADDR_PHYSICAL, "Physical Location");
		appProperties.setText(LABEL_ADDR_MAILING, "Mailing Location");
		appProperties.setText(LABEL_ADDR_COUNTRY, "Country");
		appProperties.setText(LABEL_ADDR_ORG, "Establishment Name");
		appProperties.setText(LABEL_ADDR_DIVISION, "Division Name");
		appProperties.setText(LABEL_ADDR_STREET1, "Address - Line 1");
		appProperties.setText(LABEL_ADDR_STREET2, "Address - Line 2");
		appProperties.setText(LABEL_ADDR_CITY, "City");
		appProperties.setText(LABEL_ADDR_STATE, "State");
		appProperties.setText(LABEL_ADDR_PROVINCE, "State, Province, or Territory");
		appProperties.setText(LABEL_ADDR_ZIP, "Post Office or Zip Code");
		appProperties.setText(LABEL_ADDR_INTERNET, "Internet Home Page Address");
		appProperties.setText(LABEL_ADDR_PHONE, "Phone Numbers");
		appProperties.setText(LABEL_ADDR_TELEPHONE, "Telephone number");
		appProperties.setText(LABEL_ADDR_FAX, "Fax number");

		appProperties.setText(LABEL_COMMENT, "Comments");

		// Default values for lengths of various text or list controls.
		appProperties.setInt(LENGTH_CONTACT_TITLE, 4);
		appProperties.setInt(LENGTH_CONTACT_FIRST, 15);
		appProperties.setInt(LENGTH_CONTACT_MIDDLE, 15);  
		appProperties.setInt(LENGTH_CONTACT_LAST, 25);
		appProperties.setInt(LENGTH_CONTACT_GENERATION, 15);
		appProperties.setInt(LENGTH_CONTACT_SUFFIX, 15);
		appProperties.setInt(LENGTH_CONTACT_OCCUPATION, 50);
		appProperties.setInt(LENGTH_CONTACT_EMAIL, 50);

		appProperties.setInt(LENGTH_ADDR_ORG, 50);
		appProperties.setInt(LENGTH_ADDR_DIVISION, 50);
		appProperties.setInt(LENGTH_ADDR_STREET1, 50);
		appProperties.setInt(LENGTH_ADDR_STREET2, 50);
		appProperties.setInt(LENGTH_ADDR_CITY, 30);
		appProperties.setInt(LENGTH_ADDR_PROVINCE, 30);
		appProperties.setInt(LENGTH_ADDR_INTERNET, 50);

		appProperties.setInt(LENGTH_COMMENT, 250);
	}

	public static IBF_App getInstance()
	{
		// Returns the instance built at class load; there is no lazy creation, so no locking is
		// involved.
		return INSTANCE;
	}

	public IBF_UtilProperties getProperties()
	{
		// Returns the shared store itself, so a change made through it is seen by every caller of
		// getInstance.
		return appProperties;
	}

}
