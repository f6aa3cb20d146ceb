package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * The <code>IBF_ProductCode</code> class defines the data constants for obtaining <i>product code</i> information.
 * Applications can then managed this information as required.
 */
public final class IBF_ProductCode
{
  //=========================
  // Constant values

  /** Specifies the fully qualified product code in the following form: <code>CC-PPPP-TTTT</code>. */
  public static final String FIELD_PRODUCT_CODE = "PRODUCT_CODE";
  /** Specifies that data formatted in the record represents an actual device product name. */
  public static final String FIELD_PRODUCT_NAME = "PRODUCT_NAME";
  /** Specifies the class code portion of the product code. */
  public static final String FIELD_CLASS_CODE  = "CLASS_CODE";
  /** Specifies the class name description for data records. */
  public static final String FIELD_CLASS_NAME  = "CLASS_NAME";
  /** Specifies the panel code portion of the product code. */
  public static final String FIELD_PANEL_CODE = "PANEL_CODE";
  /** Specifies the panel name description for data records. */
  public static final String FIELD_PANEL_NAME = "PANEL_NAME";
  /** Specifies the 21CFR code portion of the product code. This value must always be a positive number. */
  public static final String FIELD_CFR_CODE = "CFR_CODE";
  /** Specifies the 21CFR name description for data records. */
  public static final String FIELD_CFR_NAME = "CFR_NAME";
  /**
   * Specifies a logical indicator whether to include all product codes in the evaluation and exclude inactive records.
   * Specifying a blank value is the same as specifying an active-only parameter and a value of <code>true</code>
   * will include all records in the list.
   */
  public static final String FIELD_INCLUDE_ALL = "INCLUDE_ALL";


/**
 * Prevents instantiation of this constant class.
 */
  private IBF_ProductCode()
  {
    // Requested constructor is an empty method.
  }

} // End of Class IBF_ProductCode.
