/*
 * Holds a keyword's name, description, category code and GUID on top of the standard item, and
 * exposes them by column index through getValueByIndex. Each setter trims its argument and calls
 * markChangeStatus only when the trimmed value differs from the stored one, so setting the same
 * text again, or text that differs only in surrounding spaces, marks no change.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_KeywordItem extends IBF_StandardItem
{
  /**
   * Column indexes read by getValueByIndex; index 0 belongs to the superclass.
   */
  public static final int KEYWORD_NAME = 1;
  public static final int KEYWORD_DESCRIPTION = 2;
  public static final int KEYWORD_CATEGORY_CODE = 3;
  public static final int KEYWORD_CATEGORY_NAME = 4;
  public static final int KEYWORD_GUID = 5;

  private String keywordName;
  private String keywordDescription;
  private String keywordCategoryCode;
  private String keywordGUID;

  public IBF_KeywordItem()
  {
    this(0);
  }

  public IBF_KeywordItem(int aItemKey)
  {
    super(aItemKey);
    // All fields start as empty strings rather than null, so the setters' equals comparisons never
    // receive a null receiver.
    keywordName = "";
    keywordDescription = "";
    keywordCategoryCode = "";
    keywordGUID = "";
  }

  public void setKeywordName(String aKeywordName)
  {
    String mKeywordName;

    // trim throws NullPointerException on a null argument. Because the trimmed text is stored, "
    // Foo " and "Foo" count as the same value.
    mKeywordName = aKeywordName.trim();

    if(keywordName.equals(mKeywordName) == false)
    {
        markChangeStatus();
        keywordName = mKeywordName;
    }
  }

  public String getKeywordName()
  {
    return keywordName;
  }
  
  public void setKeywordDescription(String aKeywordDescription)
  {
    String mKeywordDescription;

    mKeywordDescription = aKeywordDescription.trim();

    if(keywordDescription.equals(mKeywordDescription) == false)
    {
        markChangeStatus();
        keywordDescription = mKeywordDescription;
    }
  }

  public String getKeywordDescription()
  {
    return keywordDescription;
  }
  
  public void setKeywordCategoryCode(String aKeywordCategoryCode)
  {
    String mKeywordCategoryCode;

    mKeywordCategoryCode = aKeywordCategoryCode.trim();

    if(keywordCategoryCode.equals(mKeywordCategoryCode) == false)
    {
        markChangeStatus();
        keywordCategoryCode = mKeywordCategoryCode;
    }
  }

  public String getKeywordCategoryCode()
  {
    return keywordCategoryCode;
  }

    public String getKeywordCategoryName()
    {
        String mCategoryName;
        
        mCategoryName = "";
        
        if(keywordCategoryCode.length() > 0)
        {
            
        }
        return mCategoryName;
    }
  
  public void setKeywordGUID(String aKeywordGUID)
  {
    String mKeywordGUID;

    mKeywordGUID = aKeywordGUID.trim();

    if(keywordGUID.equals(mKeywordGUID) == false)
    {
        markChangeStatus();
        keywordGUID = mKeywordGUID;
    }
  }

  public String getKeywordGUID()
  {
    return keywordGUID;
  }

  public Object getValueByIndex(int aIndex)
  {
    // Index 0 goes to the superclass, indexes 1 to 5 map to the getters in constant order, and any
    // other index gives null.
    if(aIndex == 0)
    {
        return super.getValueByIndex(aIndex);
    }
    else if(aIndex == IBF_KeywordItem.KEYWORD_NAME)
    {
        return getKeywordName();
    }
    else if(aIndex == IBF_KeywordItem.KEYWORD_DESCRIPTION)
    {
        return getKeywordDescription();
    }
    else if(aIndex == IBF_KeywordItem.KEYWORD_CATEGORY_CODE)
    {
        return getKeywordCategoryCode();
    }
    else if(aIndex == IBF_KeywordItem.KEYWORD_CATEGORY_NAME)
    {
        return getKeywordCategoryName();
    }
    else if(aIndex == IBF_KeywordItem.KEYWORD_GUID)
    {
        return getKeywordGUID();
    }
    return null;
  }

}
