package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * The <code>IBF_ProductCode_RH</code> class defines the data constants for obtaining <i>product code</i>
 * information. Applications can then managed this information as required.
 */
public class IBF_ProductCode_RH
{
  //=========================
  // Constant values

  /** Specifies the unique key identifier to the <i>product code</i> entry. */
  public static final String FIELD_PRODUCT_ID = "PRODUCT_ID";
  /** Specifies the fully qualified product and category codes in the following general form: <code>CC-PPPP</code>. */
  public static final String FIELD_CATEGORY_CODE = "CATEGORY_CODE";
  /** Specifies the class name description for data records. */
  public static final String FIELD_CATEGORY_NAME = "CATEGORY_NAME";
  /** Specifies the fully qualified product code in the following general form: <code>CC-PPPP-TTTT</code>. */
  public static final String FIELD_PRODUCT_CODE = "PRODUCT_CODE";
  /** Specifies that data formatted in the record represents an actual device product name. */
  public static final String FIELD_PRODUCT_NAME = "PRODUCT_NAME";
  /** Specifies the unique key identifier for the specified performance standard record. */
  public static final String FIELD_PERF_STANDARD_CODE = "PERF_STANDARD_CODE";
  /** Specifies the <i>performance standard</i> name text to accompany the integer key value. */
  public static final String FIELD_PERF_STANDARD_NAME = "PERF_STANDARD_NAME";
  /** Specifies the data field associated with the product code record used to establish data filters. */
  public static final String FIELD_FILTER_CODE = "FILTER_CODE";

} // End of Class IBF_ProductCode_RH.
