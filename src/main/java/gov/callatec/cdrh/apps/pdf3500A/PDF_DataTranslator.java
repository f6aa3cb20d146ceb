/*
 * Translates short codes from the report data into display labels through one shared Properties
 * table. The only instance is created when the class initializes, and its private constructor
 * fills the static table. getTranslation upper-cases the key and looks it up, giving an empty
 * string for a key with no entry. Because the table is static, setTranslationProperties replaces
 * it for every caller of getInstance. The object from getTranslationProperties is the live table,
 * so edits made to it show up in later translations.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import java.util.Properties;

public class PDF_DataTranslator {

    /**
     * Static initializers run in textual order, so this constructor call fills
     * translationProperties while the class is being initialized, before any caller can reach
     * getInstance.
     */
    private static final PDF_DataTranslator INSTANCE = new PDF_DataTranslator();

    /**
     * Must stay without an initializer: one here would run after INSTANCE's constructor and
     * replace the table it has just filled.
     */
    private static Properties translationProperties;


    /** Creates a new instance of PDF_DataTranslator   */

    private PDF_DataTranslator() {
        // Starts from an empty table; the constructor is private and only the INSTANCE initializer
        // calls it, so this runs once per class load.
        translationProperties = new Properties();
        // Every key is stored upper-case because getTranslation upper-cases what it looks up, so a
        // key added here in lower case could never be found.
        translationProperties.setProperty("DA","Day(s)");
        translationProperties.setProperty("HR","Hour(s)");
        translationProperties.setProperty("MO","Months(s)");
        translationProperties.setProperty("YR","Year(s)");
        translationProperties.setProperty("G","Gram(s)");
        translationProperties.setProperty("KG","Kilogram(s)");
        translationProperties.setProperty("LBS","Pound(s)");
        translationProperties.setProperty("NI","No Information");
        // Coded keys map straight to their labels; for example getTranslation("c16576")
        // upper-cases the key to C16576 and returns Female.
        translationProperties.setProperty("C16576","Female");
        translationProperties.setProperty("C20197","Male");
        translationProperties.setProperty("C41331","Adverse Event");
        translationProperties.setProperty("C53054","Product Problem");
        translationProperties.setProperty("C28554","Death");
        translationProperties.setProperty("C41337","Life-threatening");
        translationProperties.setProperty("C25179","Hospitalization");
        translationProperties.setProperty("C52668","Required Intervention");
        translationProperties.setProperty("C21007","Disability");
        translationProperties.setProperty("C2849","Congenital Anomaly");
        // C17649 is set again further down with the same Other value; setProperty on a key that is
        // already present replaces the earlier value, so the repeats still leave a single entry.
        translationProperties.setProperty("C17649","Other");
        // Each key from here through C28247 maps to a single label, from Attorney to Speech
        // Therapist; a new label needs a key not used anywhere else in the table, or one of the
        // two values is lost.
        translationProperties.setProperty("C51959","Attorney");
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
        translationProperties.setProperty("C17649","Other");
        translationProperties.setProperty("C53427","Other Caregivers");
        translationProperties.setProperty("C53289","Other Health Care Professional");
        translationProperties.setProperty("C53420","Paramedic");
        translationProperties.setProperty("C16960","Patient/Lay User");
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
        // In the place labels below, a key that is set twice keeps the value from its last call:
        // C51945 and C18002 each appear twice.
        translationProperties.setProperty("C16281","Ambulatory Health Care Facility");
        translationProperties.setProperty("C51957","Ambulatory Surgical Center");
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
        // Replaces the value given to C51945 a few lines above, so getTranslation("C51945")
        // returns Outpatient Clinic/Surgery.
        translationProperties.setProperty("C51945","Outpatient Clinic/Surgery");
        translationProperties.setProperty("C53548","Outpatient Diagnostic Facility");
        translationProperties.setProperty("C53549","Outpatient Treatment Facility");
        translationProperties.setProperty("C53542","Park");
        // Replaces the value given to C18002 earlier, so getTranslation("C18002") returns
        // Patient's Home rather than Home.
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
        // Device evaluation labels, each a one-line sentence shown as the translation of its key.
        translationProperties.setProperty("C53598","Device received in a condition which made analysis impossible");
        translationProperties.setProperty("C53601","Device evaluation anticipated, but not yet begun");
        translationProperties.setProperty("C53599","Device not made by company");
        translationProperties.setProperty("C53600","Device problem already known, no evaluation necessary");
        // Final call for C17649; like the earlier ones it stores Other, so the key's value is
        // unchanged.
        translationProperties.setProperty("C17649","Other");
    }

    /** Getter for the singleton instance.
     * @return The shared PDF_DataTranslator instance.
     *
     */

    public static PDF_DataTranslator getInstance() {
        // Returns the object created in the static initializer, so every caller shares one
        // instance and, through it, one table.
        return INSTANCE;
    }

    /** Setter for property translationProperties.
     * @param aTranslationProperties New value of property translationProperties.
     */
    public void setTranslationProperties(Properties aTranslationProperties) {
        // Assigns the static field through this, so the new table replaces the one every other
        // holder of the instance sees; passing null makes later getTranslation calls throw
        // NullPointerException.
        this.translationProperties = aTranslationProperties;
    }

    /** Getter for property translationProperties.
     * @return Value of property translationProperties.
     */
    public Properties getTranslationProperties() {
        // Returns the live shared table, not a copy; a setProperty call on it changes what
        // getTranslation returns for every caller.
        return this.translationProperties;
    }

    /*
     * Return the translation for the specified key.
     */
    public String getTranslation(String aKey) {
        // toUpperCase uses the default locale, and a null key throws NullPointerException; a
        // missing key yields "" rather than null. Example: "kg" becomes "KG" and returns
        // Kilogram(s), while "xx" returns "".
        return translationProperties.getProperty(aKey.toUpperCase(),"");
    }
}
