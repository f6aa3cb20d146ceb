/*
 * Holds dotted element paths into a loaded structured XML data store for the Form FDA 3674 output.
 * Each public constant joins element names with dots, from the m1-regional root down to one field
 * or list. Some constants reach Form FDA 1571 sections (sponsor, point of contact, US agent,
 * product info, references), and the rest reach the Form FDA 3674 sections. The class has only
 * static constants and a private constructor.
 */
package gov.callatec.cdrh.apps.form3674;

/**
 *	This class provides the mappings between the XML elements in the XML structured input file and the
 * form FDA 3674 equivalent data location.
 *
 */
public class F3674_DataMap {

	//Mappings to the Form FDA 1571 sponsor data
	public final static String DATA_1571_SPONSOR =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info." +
							"sponsorContactInfo";
	
	/**
	 * Shares its sponsor-info parent path with the sponsor contact constant above; only the final
	 * element name differs.
	 */
	public final static String DATA_1571_SPONSOR_POC_FLAG =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info." +
							"ifPrimaryPointOfContact";
	
	public final static String DATA_1571_SUBMISSION_POC =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info." +
							"submissionSigner";
	
	/**
	 * Reads the separate point-of-contact section of Form FDA 1571, not the sponsor-info section
	 * used by the constants above.
	 */
	public final static String DATA_1571_POC =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-point-of-contact." +
							"primaryPointOfContactInfo";
	
	public final static String DATA_1571_AGENT =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-us-agent-contact." +
							"usAgentContactInfo";

	// Mappings for Form FDA 3674
	public final static String DATA_SPONSOR =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-sponsor-applicant-" +
							"submitter.sponsorContactInfo";
	
	/**
	 * Ends at the element named item under drugNamesOrDeviceNamesNumbers, so the path names the
	 * entries of that list rather than the list element.
	 */
	public final static String DATA_PROD_NAMES =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-product-info." +
							"drugNamesOrDeviceNamesNumbers.item";
	
	/**
	 * Like the product names path, this one and the application number path end at an item
	 * element.
	 */
	public final static String DATA_APP_TYPE =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-application-submission-info." +
							"typeOfApplication.item";
	
	public final static String DATA_APP_NUMBER =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-application-submission-info." +
							"applicationNumber.item";
	
	/**
	 * Ends at a single serialNumber element with no item step, unlike the two application paths
	 * above.
	 */
	public final static String DATA_SERIAL_NUM =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-application-submission-info." +
							"serialNumber";
	
	/**
	 * The option and the NCT numbers below share the certification-statement-info parent.
	 */
	public final static String DATA_CERT_STATEMENT =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-certification-statement-info." +
							"certificationOption";
	
	public final static String DATA_CERT_NCT_NUMBERS =
							"m1-regional.m1-1-forms.m1-1-form-fda-3674.m1-1-form-fda-3674-certification-statement-info." +
							"nctNumbers.item";
	
	//Mappings to the Form FDA 1571 product data
	public final static String DATA_PROD_TRADE_NAME =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"tradeName";
	
	/**
	 * This and the constants down to the NDC code share the Form FDA 1571 product-info parent.
	 */
	public final static String DATA_PROD_ESTAB_NAME =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"establishedName";
	
	public final static String DATA_PROD_CHEM_NAME =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"chemicalName";
	
	public final static String DATA_PROD_CODE_NAME =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"internalSponsorCode";
	
	public final static String DATA_PROD_DOSAGE_FORM =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"dosageForm";
	
	public final static String DATA_PROD_STRENGTH =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"strength";
	
	public final static String DATA_PROD_LOT_NUMBER =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"lotNumber";
	
	public final static String DATA_PROD_MFR =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"manufacturer.item";
	
	public final static String DATA_PROD_NDC_CODE =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"ndcCode";
	
	public final static String DATA_PROD_FDA_ASSIGNED_NUMBER =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"fdaAssignedNumber";
	
	/**
	 * Here item sits in the middle of the path, so it names a field inside each entry of
	 * references-to-information, not the entries themselves.
	 */
	public final static String DATA_PROD_APP_TYPE =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information." +
							"item.typeOfApplicationReferencing";
	
	public final static String DATA_PROD_APP_NUM =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information." +
							"item.applicationNumber";
										
	/**
	 * Returns to the product-info section after the two references-to-information paths.
	 */
	public final static String DATA_PROD_IND_NUM =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"indNumber";
	
	public final static String DATA_PROD_SERIAL_NUM =
							"m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info." +
							"serialNumber";

	/**
	 * The private class constructor.
	 */
	private F3674_DataMap() {
		// The private constructor keeps other classes from creating instances, and super only runs
		// the Object constructor.
		super();
	}

}
