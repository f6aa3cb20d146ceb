/*
 * Holds string keys, each a dot-separated path of node names, that the output classes pass to the
 * XML data store to read one element; CBER_Form2567Output, for example, passes
 * DATA_LABELING_IS_NEW_REVISED to getBoolean to decide whether Form 2567 is built at all. The keys
 * form two trees: one under "admin", with applicant, product description, application description
 * and certification branches, and one under "labeling". The private constructor means the class is
 * used only through its static constants. A key whose string no longer matches the data's node
 * path stops pointing at the element its constant name suggests.
 */
package gov.callatec.cdrh.apps.cber;

/**
 * This class contains constants representing nodes for data elements
 */
public class CBER_DataMap
{

	// Administrative Info - Applicant Info
	public static final String DATA_ADMIN_APP = "admin.applicantInformation.applicant";
	public static final String DATA_ADMIN_AGENT = "admin.applicantInformation.authorizedAgent";
	public static final String DATA_ADMIN_LICENSE_NUMBER = "admin.applicantInformation.licenseNumber";

	// Administrative Info - Product Description
	public static final String DATA_ADMIN_PRODUCT_APP_NUMBER = "admin.productDescription.applicationNumber";
	/**
	 * Each product key is a direct child of admin.productDescription. The Java names shorten the
	 * node names, so when tracing a value back to the data, search by the string rather than by
	 * the constant name.
	 */
	public static final String DATA_ADMIN_PRODUCT_ESTAB_NAME = "admin.productDescription.establishmentName";
	public static final String DATA_ADMIN_PRODUCT_PROP_NAME = "admin.productDescription.proprietaryName";
	public static final String DATA_ADMIN_PRODUCT_NAME = "admin.productDescription.productName";
	public static final String DATA_ADMIN_PRODUCT_CODE_NAME = "admin.productDescription.codeName";
	public static final String DATA_ADMIN_PRODUCT_DOSAGE = "admin.productDescription.dosageForm";
	public static final String DATA_ADMIN_PRODUCT_STRENGTHS = "admin.productDescription.strengths";
	public static final String DATA_ADMIN_PRODUCT_ADMIN_ROUTE = "admin.productDescription.adminRoute";
	public static final String DATA_ADMIN_PRODUCT_INDICATIONS_FOR_USE = "admin.productDescription.indicationsForUse";

	// Administrative Info - Application Description
	public static final String DATA_ADMIN_APPDESC_APP_TYPE_CODE = "admin.applicationDescription.applicationTypeCode";
	/**
	 * The ndaTypeCode, ndaDrugName and ndaHolder keys name sibling nodes directly under
	 * admin.applicationDescription. So do the other keys of this block that are not under
	 * contents, crossReferences or establishmentInformation.
	 */
	public static final String DATA_ADMIN_APPDESC_NDA_TYPE_CODE = "admin.applicationDescription.ndaTypeCode";
	public static final String DATA_ADMIN_APPDESC_NDA_DRUG_NAME = "admin.applicationDescription.ndaDrugName";
	public static final String DATA_ADMIN_APPDESC_NDA_APPR_APP_HOLDER = "admin.applicationDescription.ndaHolder";
	public static final String DATA_ADMIN_APPDESC_PARTIAL_SUB_LETTER_DATE = "admin.applicationDescription.partialSubmissionDate";
	public static final String DATA_ADMIN_APPDESC_MARK_STATUS_CODE = "admin.applicationDescription.marketingStatusCode";
	public static final String DATA_ADMIN_APPDESC_VOL_SUB_COUNT = "admin.applicationDescription.volumeSubmittedCount";
	/**
	 * The contents keys sit one level deeper, under admin.applicationDescription.contents. Nine of
	 * the twelve end in "Flag", but debarmentCertification, labelingTypeCode and otherText do not,
	 * so not every key in this block names a flag node.
	 */
	public static final String DATA_ADMIN_APPDESC_CONTENT_INDEX = "admin.applicationDescription.contents.indexFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_SUMMARY = "admin.applicationDescription.contents.summaryFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_CHEM = "admin.applicationDescription.contents.chemistryFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_CHEM_INFO = "admin.applicationDescription.contents.chemistryInfoFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_CHEM_METHODS = "admin.applicationDescription.contents.chemistryMethodsFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_CHEM_SAMPLES = "admin.applicationDescription.contents.chemistrySamplesFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_DEBARMENT_CERT = "admin.applicationDescription.contents.debarmentCertification";
	public static final String DATA_ADMIN_APPDESC_CONTENT_ESTAB_DESC = "admin.applicationDescription.contents.estabDescripFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_LABELING = "admin.applicationDescription.contents.labelingFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_LABELING_TYPE_CODE = "admin.applicationDescription.contents.labelingTypeCode";
	public static final String DATA_ADMIN_APPDESC_CONTENT_OTHER = "admin.applicationDescription.contents.otherFlag";
	public static final String DATA_ADMIN_APPDESC_CONTENT_OTHER_TEXT = "admin.applicationDescription.contents.otherText";
	public static final String DATA_ADMIN_APPDESC_SUB_REASON = "admin.applicationDescription.submissionReason";
	public static final String DATA_ADMIN_APPDESC_SUB_TYPE_CODE = "admin.applicationDescription.submissionTypeCode";
	public static final String DATA_ADMIN_APPDESC_SUB_TYPE_OTHER_TEXT = "admin.applicationDescription.submissionTypeOtherText";
	public static final String DATA_ADMIN_APPDESC_SUPP_CATEGORY = "admin.applicationDescription.supplementCategory";
	/**
	 * This key ends in an "item" node under crossReferences, the same trailing segment used by
	 * DATA_LABELING_TYPE_CODE and DATA_LABELING_REASON_CODES.
	 */
	public static final String DATA_ADMIN_APPDESC_CROSS_REF = "admin.applicationDescription.crossReferences.item";
	public static final String DATA_ADMIN_APPDESC_ESTAB_APPLIES_ALL_FACILITIES = "admin.applicationDescription.establishmentInformation.appliesAllFacilities";
	/**
	 * These five keys share the prefix
	 * admin.applicationDescription.establishmentInformation.establishmentDetails.item and differ
	 * only in the last node, so they address sibling elements under the same item node.
	 * appliesAllFacilities, just above, sits one level higher, directly under
	 * establishmentInformation.
	 */
	public static final String DATA_ADMIN_APPDESC_ESTAB_LIST_ESTAB_INFO = "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishment";
	public static final String DATA_ADMIN_APPDESC_ESTAB_LIST_DMF = "admin.applicationDescription.establishmentInformation.establishmentDetails.item.establishmentDMF";
	public static final String DATA_ADMIN_APPDESC_ESTAB_LIST_STEPS_TESTING = "admin.applicationDescription.establishmentInformation.establishmentDetails.item.stepsTesting";
	public static final String DATA_ADMIN_APPDESC_ESTAB_LIST_INSP_READY = "admin.applicationDescription.establishmentInformation.establishmentDetails.item.isInspReady";
	public static final String DATA_ADMIN_APPDESC_ESTAB_LIST_INSP_DATE = "admin.applicationDescription.establishmentInformation.establishmentDetails.item.inspDate";
	
	// Administrative Info - Certification
	public static final String DATA_ADMIN_CERT_SIG = "admin.certification.signatureData";
	/**
	 * The occupation key extends DATA_ADMIN_CERT_SIG by contactName.occupation, so it addresses a
	 * node nested inside the signatureData node that the shorter key names.
	 */
	public static final String DATA_ADMIN_CERT_SIG_OCCUPATION = "admin.certification.signatureData.contactName.occupation";
	
	
	// Labeling List
	public static final String DATA_LABELING_IS_NEW_REVISED = "labeling.isNewOrRevisedLabel";
	/**
	 * Labeling keys are rooted at "labeling" rather than "admin". Apart from the two that end in
	 * item, each names a node directly under that root.
	 */
	public static final String DATA_LABELING_DATE = "labeling.labelDate";
	public static final String DATA_LABELING_REVIEW_REVISION_NUMBER = "labeling.labelReviewRevisionNumber";
	public static final String DATA_LABELING_STATUS_CODE = "labeling.labelStatusCode";
	public static final String DATA_LABELING_TYPE_CODE = "labeling.labelTypeCode.item";
	public static final String DATA_LABELING_LICENSE_NUMBER = "labeling.licenseNumber";
	public static final String DATA_LABELING_PRODUCT_NAME = "labeling.productName";
	public static final String DATA_LABELING_REASON_CODES = "labeling.submissionReasonCodes.item";
	public static final String DATA_LABELING_REASON_OTHER_TEXT = "labeling.submissionReasonOtherText";
	public static final String DATA_LABELING_SUPPORT_CODE = "labeling.supportOfCode";
	public static final String DATA_LABELING_SUPPORT_NUMBER = "labeling.supportOfNumber";
	public static final String DATA_LABELING_COMMENTS = "labeling.comments";
	public static final String DATA_LABELING_MFR = "labeling.manufacturer";
	

	
	/**
	 * Private constructor to keep anyone from instantiating the class
	 */
	private CBER_DataMap()
	{
	}

}
