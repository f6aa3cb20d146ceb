/*
 * Keeps an ordered list of file type items that can be found, read, replaced and removed by
 * position or by file type code. Code lookups use getIndexByCode, a linear scan that returns the
 * first case-insensitive match or -1; getItemByCode and deleteByCode build on it.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.List;

public class IBF_FileTypeList 
{
    private ArrayList itemList;

    public IBF_FileTypeList()
    {
        itemList = new ArrayList();
    }

    public void setItemList(ArrayList aItemList)
    {
        // Keeps the caller's list object itself, so later changes made through either reference
        // are seen by both.
        itemList = aItemList;
    }

    public List getItemList()
    {
        return itemList;
    }

    public void add(IBF_FileTypeItem aFileTypeItem)
    {
        itemList.add(aFileTypeItem);
    }

    public void deleteByCode(String aCode)
    {
        int mIndex = getIndexByCode(aCode);
        
        if(mIndex >= 0)
        {
            deleteByIndex(mIndex);
        }
    }
    
    public void deleteByIndex(int aIndex)
    {
        // There is no range check here, unlike the index getter and setter, so ArrayList.remove
        // throws for an index outside 0 to getCount()-1.
        itemList.remove(aIndex);
    }

    
    public int getCount()
    {
        return itemList.size();
    }
    
    public IBF_FileTypeItem getItemByIndex(int aIndex)
    {
        if((aIndex >= 0) && (aIndex < getCount()))
        {
            return (IBF_FileTypeItem)itemList.get(aIndex);
        }
        return null;
    }
    
    public void setItemByIndex(int aIndex, IBF_FileTypeItem aFileTypeItem)
    {
        if((aIndex >= 0) && (aIndex < getCount()))
        {
            itemList.set(aIndex, aFileTypeItem);
        }
    }

    public IBF_FileTypeItem getItemByCode(String aCode)
    {
        // A missing code gives -1, which the range check in getItemByIndex turns into null.
        return getItemByIndex(getIndexByCode(aCode));
    }

    public int getIndexByCode(String aCode)
    {
        int mIndex = -1;
        IBF_FileTypeItem mItem;

        for(int i = 0; i < getCount(); i++)
        {
            mItem = getItemByIndex(i);
            
            if(mItem.getFileTypeCode().equalsIgnoreCase(aCode) == true)
            {
                mIndex = i;
                break;
            }
        }
        return mIndex;
    }
}
