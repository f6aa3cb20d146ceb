package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * Holds field-name constants only. The private constructor blocks instantiation.
 */
public final class IBF_Standards
{
  /** Definitions for the identification fields and characteristics of the data. */
  public static final String FIELD_ID = "ID";
  public static final String FIELD_TITLE = "TITLE";
  public static final String FIELD_CATEGORY = "CATEGORY";
  public static final String FIELD_ORGANIZATION = "ORGANIZATION";
  public static final String FIELD_YEAR = "YEAR";

  // prevents instantiation
  private IBF_Standards()
  {
  }
}
