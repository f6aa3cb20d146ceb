package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;

public class IBF_ResponseOverrideList 
{
	// *****************************************
	//                Variables
	// ***************************************** 
	private static final IBF_ResponseOverrideList INSTANCE = new IBF_ResponseOverrideList();
    /**
     * The list is static but set by the private constructor, so there is one shared list for the
     * whole process, reached through INSTANCE.
     */
    private static ArrayList responseOverrideList;
	
	// *****************************************
   //               Public methods
   // ***************************************** 
	
	/**
	   Constructor
	**/
	private IBF_ResponseOverrideList()
	{
		responseOverrideList = new ArrayList();
	}
	
	/**
	   Access to the instance of the class.
	**/
	public static IBF_ResponseOverrideList getInstance()
    {
       return INSTANCE;
    }
	
	/**
	   Get the response override list.
	**/
	public ArrayList getResponseOverrideList()
	{
		// Returns the live list, so changes made by the caller affect every user of the singleton.
		return responseOverrideList;
	}
	
	/**
	   Clear the response override list.
	**/
	public void clear()
	{
		responseOverrideList.clear();
	}
	
	/**
	   Get the response override item count.
	**/
	public int getCount()
	{
		return responseOverrideList.size();
	}
	
	/**
	   Add the specified response override item the response override list.
	**/
	public void addResponseOverrideItem(
		IBF_ResponseOverrideItem aResponseOverrideItem)
	{
		// Duplicates are not checked, and lookups return the first match only.
		responseOverrideList.add(aResponseOverrideItem);	
	}
	
	/**
	   Return true if the specified item is in the response override list.
	**/
	public boolean getResponseOverrideItemStatus(
		int aRowKey,
		String aQuestionCode)
	{
		return getResponseOverrideItemIndex(aRowKey, aQuestionCode) >= 0;
	}
	
	/**
	   Get the specified response override item from the response override list.
	**/
	public IBF_ResponseOverrideItem getResponseOverrideItem(
		int aRowKey,
		String aQuestionCode)
	{
		IBF_ResponseOverrideItem mResult = null;
		
		int mIndex = getResponseOverrideItemIndex(aRowKey, aQuestionCode);
		if (mIndex >= 0)
		{
			mResult = (IBF_ResponseOverrideItem)responseOverrideList.get(mIndex);
		}
		
		return mResult;
	}
	
	/**
	   Get the ith response override item from the response override list.
	**/
	public IBF_ResponseOverrideItem getResponseOverrideItemByIndex(
		int aIndex)
	{
		IBF_ResponseOverrideItem mResult = null;
		if (aIndex >= 0 && aIndex < responseOverrideList.size())
		{
			mResult = (IBF_ResponseOverrideItem)responseOverrideList.get(aIndex);
		}
		
		return mResult;
	}
	
	/**
	   Delete the specified item in the response override list.
	**/
	public void deleteResponseOverrideItem(
		int aRowKey,
		String aQuestionCode)
	{
		int mIndex = getResponseOverrideItemIndex(aRowKey, aQuestionCode);
		if (mIndex >= 0)
		{
			responseOverrideList.remove(mIndex);
		}
	}
	
	/**
      Get the index of the specified item in the response override list.
   **/
	public int getResponseOverrideItemIndex(
		int aRowKey,
		String aQuestionCode)
	{
		// Linear search. Row keys must be equal and question codes match ignoring case. Returns -1
		// when nothing matches, and a null argument code never matches.
		int mResult = -1;
		for (int i = 0; i < getCount(); i++)
		{
			IBF_ResponseOverrideItem mCurrentItem = (IBF_ResponseOverrideItem)responseOverrideList.get(i);
			if (mCurrentItem != null &&
				mCurrentItem.getRowKey() == aRowKey &&
				mCurrentItem.getQuestionCode().equalsIgnoreCase(aQuestionCode))
			{
				mResult = i;
				break;
			}
		}
		
		return mResult;
	}
}
