package gov.callatec.cdrh.framework.ibf.button;

import java.util.ArrayList;

/**
 * Identifies objects that take a keyword parameter.
 * <p>
 * Objects that implement this enable the filtering of components according to
 * their associated keywords.
 * </p>
 *
 * @see IBF_ButtonApplicabilityInterface
 */
public interface IBF_ButtonKeywordInterface {

  /**
   * Set keyword list
   * @param aKeywords List of keywords
   */
  void setKeywords(ArrayList aKeywords);

  /**
   * Get keyword list
   * @return List of keywords
   */
  ArrayList getKeywords();

}
