package gov.callatec.cdrh.framework.ibf.button;

/**
 * Identifies objects that take an applicability parameter.
 * <p>
 * Objects that implement this enable the filtering of components according to
 * their applicability to a particular modality.
 * </p>
 *
 * @see IBF_ButtonKeywordInterface
 */
public interface IBF_ButtonApplicabilityInterface {

  /**
   * Set applicability
   * @param aApplicability New applicability value
   */
  void setApplicability(boolean aApplicability);

  /**
   * Get applicability
   * @return Applicability value
   */
  boolean getApplicability();

}
