/*
 * Maps coded values from the XML data to display text through one shared lookup table. The private
 * constructor fills a static Properties table with code-to-text pairs, and the table is built once
 * when the class initializes. getTranslation looks a code up after upper-casing it and returns an
 * empty string for unknown codes. setTranslationProperties swaps the whole table for every caller,
 * because the table is static and there is one instance.
 */
package gov.callatec.cdrh.apps.osb;

import java.util.Properties;

/**
 * Contains translation tables to decode what the codes in the XML stand for.
 * 
 * */
public class OSB_DataTranslator {
	/**
	 * Eagerly created during class initialization. This runs the constructor, which fills
	 * translationProperties before any caller can reach getInstance.
	 */
	private static final OSB_DataTranslator INSTANCE = new OSB_DataTranslator();
	
	/**
	 * Deliberately has no initializer. Static initializers run in textual order after INSTANCE is
	 * built, so an initializer added here would overwrite the table the constructor just filled.
	 */
	private static Properties translationProperties;
	
	private OSB_DataTranslator(){
		// A fresh table is built on each construction. Because the field is static, the table
		// belongs to the class rather than to this object.
		translationProperties = new Properties();

		// translations for duration codes.
		
		translationProperties.setProperty("DA", "Day(s)");
		// Duration keys are uppercase, so getTranslation("hr") upper-cases to "HR" and returns
		// "Hour(s)".
		translationProperties.setProperty("HR", "Hour(s)");
		translationProperties.setProperty("WK", "Week(s)");
		translationProperties.setProperty("MO", "Months(s)");
		translationProperties.setProperty("YR", "Year(s)");
		
		// translations for units of weight
		
		translationProperties.setProperty("G", "Gram(s)");
		// Weight unit codes use the same case-insensitive lookup, so "kg" resolves to
		// "Kilogram(s)".
		translationProperties.setProperty("KG", "Kilogram(s)");
		translationProperties.setProperty("LBS", "Pound(s)");
		
		// translations for no information
		
		translationProperties.setProperty("NI", "No Information");
		
		// translations for patient sex codes.
		
		translationProperties.setProperty("C16576", "Female");
		// Patient sex codes, resolved like the others. An unknown code such as "C99999" yields "".
		translationProperties.setProperty("C20197", "Male");
		translationProperties.setProperty("C45908", "Intersex");
		translationProperties.setProperty("C154421", "Transgender");
		translationProperties.setProperty("C132222", "Prefer not to disclose");
		translationProperties.setProperty("C41438", "Undifferentiated");
		
		// This key ends in a space, so it is a separate entry from "C132222" above. getTranslation
		// upper-cases but does not trim, so only a key with that trailing space reaches this text.
		translationProperties.setProperty("C132222 ", "Prefer Not to disclose");
		translationProperties.setProperty("C46109", "Cisgender man/boy");
		translationProperties.setProperty("C46110", "Cisgender woman/girl");
		translationProperties.setProperty("C46121", "Transgender man/trans man/ female-to-male (FTM)");
		translationProperties.setProperty("C46120", "Transgender woman/trans woman/ male-to-female (MTF)");
		translationProperties.setProperty("C154420", "Other gender");
		translationProperties.setProperty("C51024", "Decline to answer");


		// translations for event type codes
		
		translationProperties.setProperty("C41331", "Adverse Event");
		// Event type codes share the table with all other groups, so every code must be unique
		// across groups to keep its own text.
		translationProperties.setProperty("C53054", "Product Problem");

		// translations for report source code
		
		translationProperties.setProperty("C54068", "OTC");
		// Report source codes. A later setProperty with one of these keys would silently replace
		// the text stored here.
		translationProperties.setProperty("C94031", "Compounded");
		translationProperties.setProperty("C151960", "Generic");
		translationProperties.setProperty("C156644", "Biosimilar");
		translationProperties.setProperty("C73584", "PreANDA");
		translationProperties.setProperty("C93630", "Pre1938");
		translationProperties.setProperty("C54696", "Combination Product");
		
		// translations for patient outcomes code
		
		translationProperties.setProperty("C28554", "Death");
		// The outcome group introduces "C17649" = "Other". Later groups reuse that key with the
		// same text, so the result stays "Other" whichever group a code comes from.
		translationProperties.setProperty("C41337", "Life-threatening");
		translationProperties.setProperty("C25179", "Hospitalization");
		translationProperties.setProperty("C52668", "Required Intervention");
		translationProperties.setProperty("C21007", "Disability");
		translationProperties.setProperty("C2849", "Congenital Anomaly");
		translationProperties.setProperty("C17649", "Other");
		
		// translations for 3-C's Profession type
		
		translationProperties.setProperty("C51959","Attorney");
		// Profession codes are stored alongside every other group in one flat namespace; lookups
		// carry no notion of which group a code belongs to.
		translationProperties.setProperty("C51804","Audiologist");
		translationProperties.setProperty("C51960","Biomedical Engineer");
		translationProperties.setProperty("C53428","Dental Assistant");
		translationProperties.setProperty("C53293","Dental Hygienist");
		translationProperties.setProperty("C52654","Dentist");
		translationProperties.setProperty("C53274","Device Unattended");
		translationProperties.setProperty("C28248","Dietician");
		translationProperties.setProperty("C53417","Emergency Medical Technician");
		translationProperties.setProperty("C53287","Health Professional");
		translationProperties.setProperty("C53429","Home Health Aide");
		translationProperties.setProperty("C53433","Hospital Service Technician");
		translationProperties.setProperty("C53430","Medical Assitant");
		translationProperties.setProperty("C53442","Medical Equipment Company Technician/Representative");
		translationProperties.setProperty("C53418","Medical Technologist");
		translationProperties.setProperty("C53419","Nuclear Medicine Technologist");
		translationProperties.setProperty("C20821","Nurse");
		translationProperties.setProperty("C53431","Nursing Assistant/Personal Care Assistant");
		translationProperties.setProperty("C28174","Occupational Therapist");
		// Re-sets "C17649" to the identical value "Other", so the table is unchanged.
		translationProperties.setProperty("C17649","Other");
		translationProperties.setProperty("C53427","Other Caregivers");
		translationProperties.setProperty("C53289","Other Health Care Professional");
		translationProperties.setProperty("C53420","Paramedic");
		translationProperties.setProperty("C16960","Patient/Consumer");
		translationProperties.setProperty("C53432","Patient Family Member or Friend");
		translationProperties.setProperty("C51840","Pharmacist");
		translationProperties.setProperty("C53421","Phlebotomist");
		translationProperties.setProperty("C53422","Physical Therapist");
		translationProperties.setProperty("C25741","Physician");
		translationProperties.setProperty("C53423","Physician Assistant");
		translationProperties.setProperty("C53446","Physicist");
		translationProperties.setProperty("C53424","Radiologic Technologist");
		translationProperties.setProperty("C53425","Respiratory Therapist");
		translationProperties.setProperty("C53448","Risk Manager");
		translationProperties.setProperty("C53441","Service and Testing Personnel");
		translationProperties.setProperty("C53273","Service Personnel");
		translationProperties.setProperty("C28247","Speech Therapist");


		// additional translations for CDRH
		translationProperties.setProperty("C134832","Administrator/Supervisor");
		// Added profession codes sit in the same flat table as the 3-C's list above.
		translationProperties.setProperty("C20852","Nurse Practitioner");
		translationProperties.setProperty("C134833","Non-Healthcare Professional");
		translationProperties.setProperty("C85488","Third Party Servicer");

		
		//translations for 3-C's practice setting type
		
		translationProperties.setProperty("C16281","Ambulatory Health Care Facility");
		translationProperties.setProperty("C51957","Ambulatory Surgical Center");
		// "C51945" is set again further down, and setProperty keeps only the last value. Lookups
		// of this code therefore return "Outpatient Clinic/Surgery", not this text.
		translationProperties.setProperty("C51945","Ambulatory Surdical Facility");
		translationProperties.setProperty("C51963","Blood Bank");
		translationProperties.setProperty("C51964","Bloodmobile");
		translationProperties.setProperty("C51966","Catheterization Lab - Free Standing");
		translationProperties.setProperty("C53510","Catheterization Suite");
		translationProperties.setProperty("C51967","Chemotherapy Center");
		translationProperties.setProperty("C51282","Clinic - Walk In, Other");
		translationProperties.setProperty("C53511","Critical Care Unit");
		translationProperties.setProperty("C53518","Dialysis Center");
		translationProperties.setProperty("C53512","Dialysis Unit");
		translationProperties.setProperty("C53519","Drug Clinic");
		translationProperties.setProperty("C53513","Emergency Room");
		translationProperties.setProperty("C53514","Examination Room");
		// "C18002" is set again further down, so getTranslation("C18002") returns "Patient's Home"
		// rather than "Home".
		translationProperties.setProperty("C18002","Home");
		translationProperties.setProperty("C53532","Hospice");
		translationProperties.setProperty("C16696","Hospital");
		translationProperties.setProperty("C53521","Imaging Center - Mobile");
		translationProperties.setProperty("C53522","Imaging Center - Stationary");
		translationProperties.setProperty("C53538","In Transit To User/Medical Facility");
		translationProperties.setProperty("C37984","Laboratory");
		translationProperties.setProperty("C53551","Laboratory/Pathology Department");
		translationProperties.setProperty("C53530","Long-Term Care Facility");
		translationProperties.setProperty("C53515","Maternity Ward - Nursery");
		translationProperties.setProperty("C53523","Mobile Health Unit");
		translationProperties.setProperty("C53524","MRI Centers");
		translationProperties.setProperty("C53533","Nursing Home");
		translationProperties.setProperty("C53516","Operating Room");
		translationProperties.setProperty("C17649","Other");
		translationProperties.setProperty("C53541","Outdoors");
		// Replaces the earlier "C51945" entry; this is the value lookups return.
		translationProperties.setProperty("C51945","Outpatient Clinic/Surgery");
		translationProperties.setProperty("C53548","Outpatient Diagnostic Facility");
		translationProperties.setProperty("C53549","Outpatient Treatment Facility");
		translationProperties.setProperty("C53542","Park");
		// Replaces the earlier "C18002" entry; this is the value lookups return.
		translationProperties.setProperty("C18002","Patient's Home");
		translationProperties.setProperty("C53552","Patient's Room or Ward");
		translationProperties.setProperty("C53545","Playground");
		translationProperties.setProperty("C53564","Psychiatric Center - Walk In, Other");
		translationProperties.setProperty("C53536","Psychiatric Facility");
		translationProperties.setProperty("C53546","Public Building");
		translationProperties.setProperty("C53540","Public Venue");
		translationProperties.setProperty("C53517","Radiology Department");
		translationProperties.setProperty("C53535","Rehabilitation Center");
		translationProperties.setProperty("C53537","Retirement Home");
		translationProperties.setProperty("C17118","School");
		translationProperties.setProperty("C25690","Street");
		translationProperties.setProperty("C53525","Tuberculosis Clinic");
		translationProperties.setProperty("C53528","Urgent Care Center");
		
		
		// CDRH translations for device evaluation codes
		
		translationProperties.setProperty("C53598","Device received in a condition which made analysis impossible");
		// Device evaluation codes. The group ends by repeating "C17649" = "Other", which again
		// changes nothing.
		translationProperties.setProperty("C53601","Device evaluation anticipated, but not yet begun");
		translationProperties.setProperty("C53599","Device not made by company");
		translationProperties.setProperty("C53600","Device problem already known, no evaluation necessary");
		translationProperties.setProperty("C17649","Other");
				

	} // OSB_DataTranslator()
		
	/**
	 * access the singleton instance of the data translator. 
	 * @return the instance object
	 */
	public static OSB_DataTranslator getInstance(){
		// Returns the same object on every call. All instances would in any case share the static
		// table.
		return INSTANCE;
	} // getInstance()
	
	/** modify the translation table.
	*@param aTranslationProperties
	*	New translation table
	*/
	public void setTranslationProperties(Properties aTranslationProperties){
		// Replaces the class-wide table for every caller, and the passed object itself is kept and
		// used. A null argument makes any later getTranslation call throw NullPointerException.
		// Keys in the new table must be uppercase, since lookups upper-case the code first.
		translationProperties = aTranslationProperties;
	}
	
	public Properties getTranslationProperties(){
		// Returns the live table, so changes made through it take effect in later getTranslation
		// calls.
		return translationProperties;
	}
	
	/** Translates a code into decoded text.
	 * 
	* @param aKey the code to lookup.
	* @return an empty string if the code has no translation
	*/
	public String getTranslation(String aKey){
		// Upper-cases the code so that "da" matches "DA", and defaults to "" when nothing matches.
		// A null code throws NullPointerException from toUpperCase.
		return translationProperties.getProperty(aKey.toUpperCase(), "");
	}
	
	
} // OSB_DataTranslator
