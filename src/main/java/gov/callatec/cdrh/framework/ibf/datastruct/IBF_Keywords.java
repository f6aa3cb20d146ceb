/*
 * Gives access to one keyword list through a singleton. The list is static, so every instance and
 * caller shares it.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_Keywords
{
  private static final IBF_Keywords INSTANCE = new IBF_Keywords();
  private static IBF_KeywordList keywordList = new IBF_KeywordList();

  public static IBF_Keywords getInstance()
  {
    return INSTANCE;
  }

  public IBF_KeywordList getKeywordList()
  {
      return keywordList;
  }
}
