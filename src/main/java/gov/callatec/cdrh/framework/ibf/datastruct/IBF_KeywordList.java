/*
 * Typed view of IBF_StandardList for keyword items. The lookups cast the base list's results to
 * IBF_KeywordItem, and the keyword name column is set as the unique text that
 * getKeywordByUniqueText searches.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.Comparator;

public class IBF_KeywordList extends IBF_StandardList
{
  public IBF_KeywordList()
  {
    setUniqueTextIdentifier(IBF_KeywordItem.KEYWORD_NAME);
  }

  public IBF_KeywordItem getSelectedKeyword()
  {
    return (IBF_KeywordItem) getSelectedItem();
  }

  public IBF_KeywordItem getKeywordByIndex(int aIndex)
  {
    return (IBF_KeywordItem) getItemByIndex(aIndex);
  }
  
  public IBF_KeywordItem getKeywordByKey(int aItemKey)
  {
    return (IBF_KeywordItem) getItemByKey(aItemKey);
  }
  
  public IBF_KeywordItem getKeywordByUniqueText(String aUniqueItemText)
  {
    return (IBF_KeywordItem) getItemByUniqueText(aUniqueItemText);
  }

  /**
   * A non-static inner comparator, so it must be created from a list instance. It compares names
   * with case-sensitive compareTo, so "Zebra" sorts before "apple".
   */
  public class SortKeywordName implements Comparator
  {
      public int compare(Object aObjectA, Object aObjectB)
      {
          IBF_KeywordItem mItemA;
          IBF_KeywordItem mItemB;
          String mKeywordNameA;
          String mKeywordNameB;
          
          mItemA = (IBF_KeywordItem) aObjectA;
          mItemB = (IBF_KeywordItem) aObjectB;
          
          mKeywordNameA = mItemA.getKeywordName();
          mKeywordNameB = mItemB.getKeywordName();
          
          return mKeywordNameA.compareTo(mKeywordNameB);
      }
  }
  
}
