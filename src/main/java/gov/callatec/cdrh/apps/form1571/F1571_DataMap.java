/*
 * Holds the string keys under which 1571 form values are found in the data store, one constant per
 * field, so all lookup code uses the same spelling of each path. Each key is a dot-separated path.
 * The short admin.* keys cover submission and amendment details, while the long m1-regional.* keys
 * go down through nested sections to sponsor, contact, product, justification, clinical
 * investigation and labeling fields. The class only holds constants, and its private constructor
 * stops it from being instantiated.
 */
package gov.callatec.cdrh.apps.form1571;

public class F1571_DataMap
{
	/**
	 * Changing any segment of a key changes which stored element every reader of that constant
	 * finds, so keys must stay in step with the element names in the loaded data.
	 */
	public static final String DATA_ADMIN_SUB_TYPE					= "admin.subType";
	public static final String DATA_ADMIN_PROT_STUDY				= "admin.subContainsProtocolStudy";
	/**
	 * Keys ending in the item segment point at entries under a container element, as the protocol
	 * study types do here; the same shape is used for the amendment, info-type, indication, phase
	 * and safety-contact keys.
	 */
	public static final String DATA_ADMIN_PROT_STUDY_TYPES			= "admin.subProtocolStudyTypes.item";
	public static final String DATA_ADMIN_CHEM_MFR_CONTROLS			= "admin.subContainsChemMFRControls";
	public static final String DATA_ADMIN_PREV_HUMAN_EXP			= "admin.productHumanExp";
	public static final String DATA_AMEND_TYPES						= "admin.amendment.amendmentType.item";
	public static final String DATA_AMEND_TYPE_OTHER				= "admin.amendment.amendmentTypeOtherText";
	public static final String DATA_AMEND_INFO_TYPES				= "admin.amendment.subAmendInfoTypes.item";
	public static final String DATA_AMEND_PROTOCOL_TYPES			= "admin.amendment.subContainsProtocolAmend.item";
	public static final String DATA_AMEND_PROTOCOL_TYPES_COMP		= "admin.amendment.subProtocolAmendComponents.item";
	public static final String DATA_AMEND_SAFETY_TYPES				= "admin.amendment.subContainsSafetyReportsTypes.item";
	public static final String DATA_SUBINFO_TYPES					= "admin.subContainsInfo.subContainsInfoTypes.item";
	/**
	 * From here on, each key repeats the full prefix down to the form section, so moving that
	 * section in the data means editing every constant below.
	 */
	public static final String DATA_SPONSOR							= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.sponsorContactInfo";
	public static final String DATA_SPONSOR_POC_FLAG				= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.ifPrimaryPointOfContact";
	/**
	 * The submission signer is read from the sponsor-info section, not from the point-of-contact
	 * section that DATA_POC uses.
	 */
	public static final String DATA_SUBMISSION_POC					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-sponsor-info.submissionSigner";
	public static final String DATA_POC								= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-point-of-contact.primaryPointOfContactInfo";
	public static final String DATA_AGENT							= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-us-agent-contact.usAgentContactInfo";
	public static final String DATA_PROD_TRADE_NAME					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.tradeName";
	public static final String DATA_PROD_ESTAB_NAME					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.establishedName";
	public static final String DATA_PROD_CHEM_NAME					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.chemicalName";
	public static final String DATA_PROD_CODE_NAME					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.internalSponsorCode";
	public static final String DATA_PROD_IND_NUM					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.indNumber";
	public static final String DATA_PROD_INDICATIONS				= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.proposedIndications.item";
	public static final String DATA_PROD_PHASES						= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.phasesOfCLinicalInvestigation.item";
	public static final String DATA_PROD_PHASE_OTHER_TEXT			= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.otherPhase";
	/**
	 * These three keys share the references-to-information item path and differ only in the final
	 * segment, which selects the type, number or other-application text of a reference.
	 */
	public static final String DATA_PROD_APP_TYPE					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.typeOfApplicationReferencing";
	public static final String DATA_PROD_APP_NUM					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.applicationNumber";
	public static final String DATA_PROD_APP_OTHER					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-references-to-information.item.otherApplication";
	public static final String DATA_PROD_SERIAL_NUM					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-product-info.serialNumber";
	public static final String DATA_JUST_IND_FLAG					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-justification-statement.treatmentIndFlag";
	public static final String DATA_JUST_PROT_FLAG					= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-justification-statement.treatmentProtocolFlag";
	/**
	 * Despite the constant's name, this key addresses chargeRequestFlag.
	 */
	public static final String DATA_JUST_CHANGE_FLAG				= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-justification-statement.chargeRequestFlag";
	public static final String DATA_CLINICAL_RESEARCH_CONDUCTED_ORG_FLAG	= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.ifStudyConductedByCro";
	public static final String DATA_CLINICAL_RESEARCH_TRANS_ORG_FLAG	= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.ifObligationsTransferred";
	public static final String DATA_CLINICAL_RESEARCH_CONTACT		= "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.clinicalInvestigatorContact";
	public static final String DATA_CLINICAL_RESEARCH_CONTACTS_SAFETY   = "m1-regional.m1-1-forms.m1-1-form-fda-1571.m1-1-form-fda-1571-clinical-investigation-info.safetyContact.item";
	/**
	 * Unlike the other keys, this one leaves the form section and points into the labeling module
	 * under m1-14.
	 */
	public static final String DATA_INVESTOR_BROCHURE				= "m1-regional.m1-14-labeling.m1-14-4-investigational-drug-labeling.investigationalLabelingIncluded.";

	private F1571_DataMap() {}
}
