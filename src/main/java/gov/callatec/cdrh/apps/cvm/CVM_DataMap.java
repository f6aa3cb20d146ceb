/*
 * Holds the string keys used to read values from the CVM data store, grouped into core, CVM
 * general, CVM details and food use authorization segments. The private constructor means the
 * class is never instantiated, so the keys are used only as static constants. Callers such as
 * CVM_AppOutput pass them to the data store's getValue or getOrganizationName. Lookups match on
 * the key text, so renaming a constant is harmless, but editing its string value changes which
 * stored value is read.
 */
package gov.callatec.cdrh.apps.cvm;

///////////////////////////////////////////////////////////////////////////////
/// CLASS CVM_DATAMAP
///
/// Codes used to retrieve data from the DataStore and application specific
/// constants used to determine specific field property settings.
///////////////////////////////////////////////////////////////////////////////

public class CVM_DataMap {
  //prevents object instantiation
  private CVM_DataMap() { }
  
  ///////////////////////////////////////////
  //PLG Core Segment
  ///////////////////////////////////////////
 
  //Data Keys common to all applications
  public static final String DATA_CORE_OFFICE_CODE = "core.cvmOffice";
  /**
   * getCertificationText reads this together with the office code. When both are non-empty it
   * emits the short two-bullet certification and never looks at the doc type or the submission
   * type.
   */
  public static final String DATA_CORE_PROGRAM_CODE = "core.cvmProgram";
  public static final String DATA_CORE_CORR_DATE = "core.corrDate";
  /**
   * Used only when the office or program code is empty. Together with the decoded submission type,
   * it selects the certification variant through CVM_Util.getCertificationTextType.
   */
  public static final String DATA_CORE_DOC_TYPE = "core.docType";
  public static final String DATA_CORE_DOC_NUMBER = "core.docNumber";
  /**
   * Holds a code, not the submission type itself. getCertificationText converts it with
   * CVM_Util.getSubTypeFromCode before selecting the certification text.
   */
  public static final String DATA_CORE_SUB_TYPE_CODE = "core.subTypeCode";
  public static final String DATA_CORE_SUB_CLASS_CODE = "core.subClassCode";
  public static final String DATA_CORE_PURPOSE_TYPE_CODE = "core.purposeTypeCd";
  public static final String DATA_CORE_HFV = "core.hfvCode";
  
  public static final String DATA_CORE_IS_FIRM_US = "core.isFirmUS";
  public static final String DATA_CORE_IS_SUB_OFF_OR_AGENT = "core.isSubmitterOfficialOrAgent";
  public static final String DATA_CORE_IS_FIRM_OR_CONSULT = "firmOrConsultant";

  /**
   * Passed to getOrganizationName rather than getValue. The returned name replaces the ~FIRM~
   * placeholder in the extended OSC certification.
   */
  public static final String DATA_CORE_FIRM = "core.firm";
  /**
   * The key string is DATA_CORE_FIRM followed by ".organization.name". It addresses the firm's
   * name directly, not the whole firm entry.
   */
  public static final String DATA_CORE_FIRM_NAME = "core.firm.organization.name";
  public static final String DATA_CORE_APPLICANT_NAME = "core.applicantName";
  
  /**
   * Each contact role has its own key: official, agent, submitter, firm contact and, below,
   * consultant contact.
   */
  public static final String DATA_CORE_CONTACT_OFFICIAL = "core.official";
  public static final String DATA_CORE_CONTACT_AGENT = "core.agent";
  public static final String DATA_CORE_CONTACT_SUB = "core.submitter";
  public static final String DATA_CORE_CONTACT_FIRM = "core.firmContact";

  public static final String DATA_CORE_CONTACT_CONSULT = "core.consultantContact";

  public static final String DATA_CORE_AMEND_SUBMITTED= "core.amendPendingInfoSubmitted";
  public static final String DATA_CORE_AMEND_NUMBER = "core.pendingInfoSubmissionNumber";
  public static final String DATA_CORE_AMEND_TYPE_CODE = "core.amendType.code";
  public static final String DATA_CORE_AMEND_TYPE_TEXT = "core.amendType.text";
  /**
   * The amend type takes three keys: the bare name plus ".code" and ".text" variants. Submission
   * type, purpose, meeting, protocol, study and dosage form follow the same base-plus-suffix
   * pattern.
   */
  public static final String DATA_CORE_AMEND_TYPE_DESC = "core.amendType";

  ///////////////////////////////////////////
  //CVM Specific General Segment
  ///////////////////////////////////////////

  //Data Keys common to all CVM applications
  public static final String DATA_GENERAL_TRIAL_ID = "general.trialID";
  /**
   * Bare, ".code" and ".text" forms of the submission type. Only the ".code" and ".text" variants
   * are given for the meeting and protocol types further down.
   */
  public static final String DATA_GENERAL_SUBMISSION_TYPE = "general.submissionType";
  public static final String DATA_GENERAL_SUBMISSION_TYPE_CODE = "general.submissionType.code";
  public static final String DATA_GENERAL_SUBMISSION_TYPE_TEXT = "general.submissionType.text";
  public static final String DATA_GENERAL_SUBMISSION_NO = "general.submissionNumber";
  
  /**
   * In the extended OSC certification, this value replaces the ~SUBSTANCE~ placeholder. If it is
   * empty, or the intended use is empty, the simple OSC paragraph is emitted instead.
   */
  public static final String DATA_GENERAL_PURPOSE = "general.submissionPurpose";
  public static final String DATA_GENERAL_PURPOSE_CODE = "general.submissionPurpose.code";
  public static final String DATA_GENERAL_PURPOSE_TEXT = "general.submissionPurpose.text";
  public static final String DATA_GENERAL_PURPOSE_ITEM = "general.submissionPurpose.item";
 
  public static final String DATA_GENERAL_PHASED_SUBMIT_STATUS = "general.twoPhasedStatus";
  public static final String DATA_GENERAL_PHASED_SUBMIT_TYPE = "general.twoPhasedType";
  public static final String DATA_GENERAL_SUBMISSION_NUMBER = "general.cvmSubmissionNumber";
  public static final String DATA_GENERAL_QBR_SECTION = "general.abbreviatedOrCompleteResponseType";
  public static final String DATA_GENERAL_COMMON_NAME = "general.commonName";
  /**
   * Becomes the only bullet under the extended OSC certification paragraph. For example, an empty
   * value here makes getCertificationText fall back to the two simple OSC paragraphs.
   */
  public static final String DATA_GENERAL_INTENDED_USE = "general.intendedUse";

  public static final String DATA_GENERAL_MEETING_TYPE_CODE = "general.meetingType.code";
  public static final String DATA_GENERAL_MEETING_TYPE_TEXT = "general.meetingType.text";
  /**
   * Free-text companion to the meeting type code/text pair. The protocol, study and
   * physico-chemical types below each have an equivalent OtherText key.
   */
  public static final String DATA_GENERAL_MEETING_TYPE_OTHER_TEXT = "general.meetingTypeOtherText";
  
  public static final String DATA_GENERAL_PROTOCOL_TYPE_CODE = "general.protocolType.code";
  public static final String DATA_GENERAL_PROTOCOL_TYPE_TEXT = "general.protocolType.text";
  public static final String DATA_GENERAL_PROTOCOL_TYPE_OTHER_TEXT = "general.protocolTypeOtherText";
  public static final String DATA_GENERAL_STUDY_TYPE = "general.studyType";
  public static final String DATA_GENERAL_STUDY_TYPE_CODE = "general.studyType.code";
  public static final String DATA_GENERAL_STUDY_TYPE_TEXT = "general.studyType.text";
  public static final String DATA_GENERAL_STUDY_TYPE_OTHER_TEXT = "general.studyTypeOtherText";
  /**
   * The ".item" segment sits in the middle of these two keys, before ".code" and ".text". The
   * matching OtherText key has no ".item" segment.
   */
  public static final String DATA_GENERAL_PHYSICO_TYPE_CODE = "general.physicoChemicalStudyTypes.item.code";
  public static final String DATA_GENERAL_PHYSICO_TYPE_TEXT = "general.physicoChemicalStudyTypes.item.text";
  public static final String DATA_GENERAL_PHYSICO_TYPE_OTHER_TEXT = "general.physicoChemicalStudyTypesOtherText";

  public static final String DATA_GENERAL_IMPORT_GOING_INVESTIGATOR = "general.importGoingToInvestigator";
  public static final String DATA_GENERAL_INVESTIGATOR = "general.investigator";

  public static final String DATA_GENERAL_TRANSFER_OWNERSHIP_DOCUMENT = "general.transferOwnershipDocument";

  public static final String DATA_GENERAL_TERMINATE_DOC = "general.terminateAdditionalDocument";
  public static final String DATA_GENERAL_TERMINATE_DOC_TYPES = "general.terminateAdditionalDocumentTypes.item";

  public static final String DATA_GENERAL_SUPP_EFFECT = "general.supplementEffect";
  
  public static final String DATA_GENERAL_ADMIN_NADA = "general.administrativeNADA";
  public static final String DATA_GENERAL_ADMIN_ANADA = "general.administrativeANADA";

  public static final String DATA_GENERAL_DESIGNATION_REVISED = "general.sectionsRevised.item";
  public static final String DATA_GENERAL_DESIGNATION_TERMINATE = "general.terminateDesignation";
  public static final String DATA_GENERAL_DESIGNATION_REVISION_SUBMISSION = "general.revisionSubmissionNumber";
  public static final String DATA_GENERAL_DESIGNATION_GRANTED_SUBMISSION = "general.grantedSubmissionNumber";

  public static final String DATA_GENERAL_PREVIOUS_INCOMPLETE_LETTER = "general.isPreviousTechSectionIncompleteLetter";
  public static final String DATA_GENERAL_SECTIONS_INCOMPLETE_LETTER = "general.updatedSectionsIncompleteLetter.item.text";

  public static final String DATA_GENERAL_DOSAGE_FORM_CODE = "general.dosageForm.code";
  public static final String DATA_GENERAL_DOSAGE_FORM_TEXT = "general.dosageForm.text";
  public static final String DATA_GENERAL_SHIPMENT_TYPE_TEXT = "general.shipmentType.text";
  public static final String DATA_GENERAL_ADDITIVE_NAME = "general.additiveName";
  public static final String DATA_GENERAL_SUBMISSION_AUTHORIZATION = "general.submissionAuthorization";
  
  ///////////////////////////////////////////
  //CVM SPECIFIC DETAILS SEGMENT
  ///////////////////////////////////////////
  public static final String DATA_DETAILS_ESTAB = "details.establishment";
  /**
   * Key ending in ".item" for the data being submitted. DATA_DETAILS_COMBINED_REPORT_NUMBERS and
   * the species keys also end their item path with ".item" or ".item." plus a field.
   */
  public static final String DATA_DETAILS_DATA_SUBMITTING = "details.dataSubmitting.item";
  public static final String DATA_DETAILS_STUDY_OTHER_TEXT = "details.studyOtherText";
  public static final String DATA_DETAILS_SUBMISSION_NUMBER = "details.cvmSubmissionNumber";
  public static final String DATA_DETAILS_ESTABLISHED_NAME = "details.establishedName";
  public static final String DATA_DETAILS_RELEVANT_PATENTS_AVAILABLE = "details.areRelavantPatentsAvailable";
 
  public static final String DATA_DETAILS_SPECIES_CODE = "core.details.substanceDescription.speciesInformation.item.speciesName.code";
  public static final String DATA_DETAILS_SPECIES_TEXT = "core.details.substanceDescription.speciesInformation.item.speciesName.text";
  public static final String DATA_DATA_DETAILS_SPECIES_OTHER_TEXT = "core.details.substanceDescription.speciesInformation.item.speciesOther";
  
  public static final String DATA_DETAILS_TOTAL_ANIMALS = "core.details.animalInformation.totalAnimals";
  public static final String DATA_DETAILS_COMBINED_REPORT_NUMBERS = "details.childDoc.childDocNum.item";

  
  ///////////////////////////////////////////
  //SPECIFIC APPLICATION DATA
  ///////////////////////////////////////////
  
  //cvm food use auth specific data keys
  public static final String DATA_FOOD_USE_SPECIES_NAME = "foodUseAuthorization.species.item.commonName";
  /**
   * Each food use authorization key begins with "foodUseAuthorization." and names either a
   * species, a proposed drug regimen item, an animal number change or the sections changing.
   */
  public static final String DATA_FOOD_USE_DRUG_DOSAGE_FORM = "foodUseAuthorization.proposedDrugRegimen.item.dosage";
  public static final String DATA_FOOD_USE_DRUG_DOSAGE_ROUTE_ADMINISTRATION = "foodUseAuthorization.proposedDrugRegimen.item.methodIntroduced";
  public static final String DATA_FOOD_USE_NUMBER_CHANGE = "foodUseAuthorization.changeNumberAnimals";
  public static final String DATA_FOOD_USE_SECTIONS_CHANGING = "foodUseAuthorization.sectionsChanging.item";
}
