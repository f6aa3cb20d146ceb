/*
 * Maps short codes to display text through one shared Properties table, which the private
 * constructor fills when the class loads. Callers get the single instance from getInstance and
 * pass a code to getTranslation, which upper-cases the code and returns the matching text, or an
 * empty string when the code is absent. The table lives in a static field, so
 * setTranslationProperties swaps it for every caller at once, and getTranslationProperties hands
 * out the live table rather than a copy.
 */
package gov.callatec.cdrh.apps.spl;

import java.util.Properties;

/**
 * Translation class for XML data entries with specific values. Implemented using Singleton pattern.
 * 1. The translation text are loaded based on the data values in the XML
 * 2. The default values of the translation texts are stored in memory.
 * 3. The default translation text can be changed by using the setTranslationProperties method.
 */
public class SPL_DataTranslator {

	/*
	 * private instance
	 */
	private static final SPL_DataTranslator INSTANCE = new SPL_DataTranslator();

	/*
	 * private translation properties
	 */
	private static Properties translationProperties;
	
	/*
	 * private constructor
	 */
	private SPL_DataTranslator() {
		// The constructor runs while INSTANCE is being initialised, before the later static
		// declaration of translationProperties is reached. That declaration has no initialiser, so
		// the table assigned here survives; adding one, such as = null, would wipe the table right
		// after construction.
		translationProperties = new Properties();
		
		/* Define the translation text */

		translationProperties.setProperty("DA", "Day(s)");
		// Lookups use the upper-cased key, so a request for lbs becomes LBS and returns Pound(s).
		translationProperties.setProperty("HR", "Hour(s)");
		translationProperties.setProperty("MO", "Months(s)");
		translationProperties.setProperty("YR", "Year(s)");
		translationProperties.setProperty("G", "Gram(s)");
		translationProperties.setProperty("KG", "Kilogram(s)");
		translationProperties.setProperty("LBS", "Pound(s)");		
		
		// Without this entry, NI would return the same empty string as any unknown key.
		translationProperties.setProperty("NI", "No Information"); 
		

		// The C codes are grouped by what the text describes: sex and event outcomes first, then
		// reporter occupations, then places, then evaluation results. All groups share one table,
		// so a code set in more than one group keeps only the text set last.
		translationProperties.setProperty("C16576", "Female");
		translationProperties.setProperty("C20197", "Male");
		translationProperties.setProperty("C41331", "Adverse Event");
		translationProperties.setProperty("C53054", "Product Problem");
		translationProperties.setProperty("C28554", "Death");
		translationProperties.setProperty("C41337", "Life-threatening");
		translationProperties.setProperty("C25179", "Hospitalization");
		translationProperties.setProperty("C52668", "Required Intervention");
		translationProperties.setProperty("C21007", "Disability");
		translationProperties.setProperty("C2849", "Congenital Anomaly");
		// C17649 is set to Other here and again in each later group; every repeat writes the same
		// text, so the result never changes.
		translationProperties.setProperty("C17649", "Other");
		
		// Entries here are ordered by their text, not their codes. Order has no effect on lookup,
		// except that a later duplicate key wins.
		translationProperties.setProperty("C51959", "Attorney");
		translationProperties.setProperty("C51804", "Audiologist");
		translationProperties.setProperty("C51960", "Biomedical Engineer");
		translationProperties.setProperty("C53428", "Dental Assistant");
		translationProperties.setProperty("C53293", "Dental Hygienist");
		translationProperties.setProperty("C52654", "Dentist");
		translationProperties.setProperty("C53274", "Device Unattended");
		translationProperties.setProperty("C28248", "Dietician");
		translationProperties.setProperty("C53417", "Emergency Medical Technician");
		translationProperties.setProperty("C53287", "Health Professional");
		translationProperties.setProperty("C53429", "Home Health Aide");
		translationProperties.setProperty("C53433", "Hospital Service Technician");
		translationProperties.setProperty("C53430", "Medical Assitant");
		translationProperties.setProperty("C53442", "Medical Equipment Company Technician/Representative");
		translationProperties.setProperty("C53418", "Medical Technologist");
		translationProperties.setProperty("C53419", "Nuclear Medicine Technologist");
		translationProperties.setProperty("C20821", "Nurse");
		translationProperties.setProperty("C53431", "Nursing Assistant/Personal Care Assistant");
		translationProperties.setProperty("C28174", "Occupational Therapist");
		translationProperties.setProperty("C17649", "Other");
		translationProperties.setProperty("C53427", "Other Caregivers");
		translationProperties.setProperty("C53289", "Other Health Care Professional");
		translationProperties.setProperty("C53420", "Paramedic");
		translationProperties.setProperty("C16960", "Patient/Lay User");
		translationProperties.setProperty("C53432", "Patient Family Member or Friend");
		translationProperties.setProperty("C51840", "Pharmacist");
		translationProperties.setProperty("C53421", "Phlebotomist");
		translationProperties.setProperty("C53422", "Physical Therapist");
		translationProperties.setProperty("C25741", "Physician");
		translationProperties.setProperty("C53423", "Physician Assistant");
		translationProperties.setProperty("C53446", "Physicist");
		translationProperties.setProperty("C53424", "Radiologic Technologist");
		translationProperties.setProperty("C53425", "Respiratory Therapist");
		translationProperties.setProperty("C53448", "Risk Manager");
		translationProperties.setProperty("C53441", "Service and Testing Personnel");
		translationProperties.setProperty("C53273", "Service Personnel");
		translationProperties.setProperty("C28247", "Speech Therapist");

		
		// Place codes follow, also ordered by text.
		translationProperties.setProperty("C16281", "Ambulatory Health Care Facility");
		translationProperties.setProperty("C51957", "Ambulatory Surgical Center");
		// C51945 is set again further down to Outpatient Clinic/Surgery. The later setProperty
		// replaces this value, so getTranslation returns that later text for C51945.
		translationProperties.setProperty("C51945", "Ambulatory Surdical Facility");
		translationProperties.setProperty("C51963", "Blood Bank");
		translationProperties.setProperty("C51964", "Bloodmobile");
		translationProperties.setProperty("C51966", "Catheterization Lab - Free Standing");
		translationProperties.setProperty("C53510", "Catheterization Suite");
		translationProperties.setProperty("C51967", "Chemotherapy Center");
		translationProperties.setProperty("C51282", "Clinic - Walk In, Other");
		translationProperties.setProperty("C53511", "Critical Care Unit");
		translationProperties.setProperty("C53518", "Dialysis Center");
		translationProperties.setProperty("C53512", "Dialysis Unit");
		translationProperties.setProperty("C53519", "Drug Clinic");
		translationProperties.setProperty("C53513", "Emergency Room");
		translationProperties.setProperty("C53514", "Examination Room");
		// C18002 is likewise reassigned below, so lookups return Patient's Home rather than Home.
		translationProperties.setProperty("C18002", "Home");
		translationProperties.setProperty("C53532", "Hospice");
		translationProperties.setProperty("C16696", "Hospital");
		translationProperties.setProperty("C53521", "Imaging Center - Mobile");
		translationProperties.setProperty("C53522", "Imaging Center - Stationary");
		translationProperties.setProperty("C53538", "In Transit To User/Medical Facility");
		translationProperties.setProperty("C37984", "Laboratory");
		translationProperties.setProperty("C53551", "Laboratory/Pathology Department");
		translationProperties.setProperty("C53530", "Long-Term Care Facility");
		translationProperties.setProperty("C53515", "Maternity Ward - Nursery");
		translationProperties.setProperty("C53523", "Mobile Health Unit");
		translationProperties.setProperty("C53524", "MRI Centers");
		translationProperties.setProperty("C53533", "Nursing Home");
		translationProperties.setProperty("C53516", "Operating Room");
		translationProperties.setProperty("C17649", "Other");
		translationProperties.setProperty("C53541", "Outdoors");
		translationProperties.setProperty("C51945", "Outpatient Clinic/Surgery");
		translationProperties.setProperty("C53548", "Outpatient Diagnostic Facility");
		translationProperties.setProperty("C53549", "Outpatient Treatment Facility");
		translationProperties.setProperty("C53542", "Park");
		translationProperties.setProperty("C18002", "Patient's Home");
		translationProperties.setProperty("C53552", "Patient's Room or Ward");
		translationProperties.setProperty("C53545", "Playground");
		translationProperties.setProperty("C53564", "Psychiatric Center - Walk In, Other");
		translationProperties.setProperty("C53536", "Psychiatric Facility");
		translationProperties.setProperty("C53546", "Public Building");
		translationProperties.setProperty("C53540", "Public Venue");
		translationProperties.setProperty("C53517", "Radiology Department");
		translationProperties.setProperty("C53535", "Rehabilitation Center");
		translationProperties.setProperty("C53537", "Retirement Home");
		translationProperties.setProperty("C17118", "School");
		translationProperties.setProperty("C25690", "Street");
		translationProperties.setProperty("C53525", "Tuberculosis Clinic");
		translationProperties.setProperty("C53528", "Urgent Care Center");
		
		
		// These are evaluation-result codes; the trailing C17649 writes the same Other text yet
		// again.
		translationProperties.setProperty("C53598", "Device received in a condition which made analysis impossible");
		translationProperties.setProperty("C53601", "Device evaluation anticipated, but not yet begun");
		translationProperties.setProperty("C53599", "Device not made by company");
		translationProperties.setProperty("C53600", "Device problem already known, no evaluation necessary");
		translationProperties.setProperty("C17649", "Other");
		
	}

	/**
	 * Returns the one instance created when the class loads. The JVM finishes static
	 * initialisation before any thread can use the class, so every caller sees the filled table.
	 */
	public static SPL_DataTranslator getInstance() {
		return INSTANCE;
	}

	/*
	 * translation properties setter
	 */
	public void setTranslationProperties(final Properties aTranslationProperties) {
		// Replaces the shared table for all callers, including those that got the instance
		// earlier. The default entries are not merged in, so any code missing from the new table
		// then translates to the empty string. Because getTranslation upper-cases its key, entries
		// in the new table are found only if their keys are upper case. Passing null makes every
		// later lookup throw NullPointerException.
		translationProperties = aTranslationProperties;
	}

	/*
	 * translation properties getter
	 */
	public Properties getTranslationProperties() {
		// Returns the table itself, so setProperty calls on the result change what getTranslation
		// returns for every caller.
		return translationProperties;
	}

	/**
	 * return the translation text for the specified key
	 * 
	 * @param final String
	 *            aKey
	 * @return final String
	 */
	public String getTranslation(final String aKey) {
		// Upper-cases the key, then looks it up with an empty-string default. For example, hr
		// becomes HR and yields Hour(s), while an unknown code such as XYZ yields the empty
		// string. A null key throws NullPointerException from toUpperCase before any lookup
		// happens.
		return translationProperties.getProperty(aKey.toUpperCase(), "");
	}

}
