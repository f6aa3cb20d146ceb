package gov.callatec.cdrh.apps.vcr;

/**
 * VCR XML Data Mapper class.
 */
public class VCR_DataMap {


  /*
   * Submitter Contact XML Data Mapping Constants
   */
  public static final String DATA_SUBMITTER =
    "contactInfo.submitterInfo.submitterContactAddress";


  /*
   * Tracking Information XML Data Mapping Constants
   */
  public static final String DATA_DISTRICT =
    "trackingInfo.trackingDetails.districtOffice";

  /**
   * Its value is matched as "C" or "R", ignoring case; anything else gives the combined wording in
   * the letter.
   */
  public static final String DATA_RECALLTYPE =
    "trackingInfo.trackingDetails.correctionRemovalType";

  /*
   * Recall Contact Information XML Data Mapping Constants
   */
  public static final String DATA_RECALL_FIRM =
    "contactInfo.recallingFirmInfo.recallingFirmContactAddress.organization.name";

  /*
   * Correction/Removal Report XML Data Mapping Constants
   */
  public static final String DATA_PRODUCT_BRAND =
    "correctionRemovalReport.productInfo.productItem.deviceBrandName";

  /*
   * Response Override XML Data Mapping Constants
   */
  public static final String DATA_OVERRIDE_QUESTION =
    "responseOverrideList.responseOverrideItem.questionText";

  /**
   * Read as a list kept in step with DATA_OVERRIDE_QUESTION: entry i of each list belongs to the
   * same override item.
   */
  public static final String DATA_OVERRIDE_DATE =
    "responseOverrideList.responseOverrideItem.dateFutureResponse";

  public static final String DATA_OVERRIDE_REASON =
    "responseOverrideList.responseOverrideItem.reasonOverride";

	
	
  /*
   * Set the Constructor to private so that
   * the class cannot be instantiated.
   */
  private VCR_DataMap() {
  }
  
}
