/*
 * Ordered list of property items for one rule action. Items are found by index or by
 * case-insensitive name, and can be inserted, replaced, swapped or removed. clone copies the list
 * and clones each item, so a copy can be edited without changing the original's items.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;

public class IBF_RulePropertyList implements Cloneable
{
    /**
     * Order matters: it is the order used by index access and by swapRows.
     */
    private ArrayList propertyItemList;

    public IBF_RulePropertyList()
    {
        super();
        propertyItemList = new ArrayList();
    }

    public void addPropertyItem(IBF_RulePropertyItem aPropertyItem)
    {
        propertyItemList.add(aPropertyItem);
    }

    /**
     * The position must be between 0 and the count inclusive; ArrayList.add throws otherwise.
     */
    public void insertPropertyItem(int aPosition, IBF_RulePropertyItem aPropertyItem)
    {
        propertyItemList.add(aPosition, aPropertyItem);
    }

    /**
     * An out-of-range index, including -1, returns null instead of throwing.
     */
    public IBF_RulePropertyItem getPropertyItemByIndex(int aIndex)
    {
        if ((aIndex >= 0) && (aIndex < getPropertyItemCount()))
        {
            return (IBF_RulePropertyItem) propertyItemList.get(aIndex);
        }
        return null;
    }

    public IBF_RulePropertyItem getPropertyItemByName(String aPropertyName)
    {
        // A missing name gives index -1, which the range check turns into null.
        return getPropertyItemByIndex(getIndexByName(aPropertyName));
    }

    /**
     * Case-insensitive and first match only, so "Color" and "color" count as the same name.
     */
    public int getIndexByName(String aPropertyName)
    {
        int mIndex = -1;
        for (int i=0; i<getPropertyItemCount(); i++)
        {
            IBF_RulePropertyItem mItem = getPropertyItemByIndex(i);
            if (mItem.getPropertyName().equalsIgnoreCase(aPropertyName))
            {
                mIndex = i;
                break;
            }
        }
        return mIndex;
    }

    /**
     * An out-of-range index is ignored silently and nothing is replaced.
     */
    public void setPropertyItemByIndex(int aIndex, IBF_RulePropertyItem aRulePropertyItem)
    {
        if ((aIndex >= 0) && (aIndex < getPropertyItemCount()))
        {
            propertyItemList.set(aIndex, aRulePropertyItem);
        }
    }

    /**
     * The index must be in range; ArrayList.remove throws for any other value.
     */
    public void deletePropertyItemByIndex(int aIndex)
    {
        propertyItemList.remove(aIndex);
    }

    public void deletePropertyItemByName(String aPropertyName)
    {
        int mIndex = getIndexByName(aPropertyName);
        if (mIndex >= 0)
        {
            deletePropertyItemByIndex(mIndex);
        }
    }

    public void deleteAllPropertyItems()
    {
        propertyItemList.clear();
    }

    /**
     * Keeps the given list object itself, so later changes through either reference affect both.
     */
    public void setPropertyItemList(ArrayList aPropertyItemList)
    {
        propertyItemList = aPropertyItemList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getPropertyItemList()
    {
        return propertyItemList;
    }

    public int getPropertyItemCount()
    {
        return propertyItemList.size();
    }

    /**
     * True when a name matching in any case already exists, using the same rule as getIndexByName.
     */
    public boolean checkForDuplicateName(String aPropertyName)
    {
        return getIndexByName(aPropertyName) >= 0;
    }

    /**
     * Both rows must be valid indexes. Both items are read before either slot is written, so
     * neither is lost during the swap.
     */
    public void swapRows(int mRow1, int mRow2)
    {
        IBF_RulePropertyItem mItem1 = getPropertyItemByIndex(mRow1);
        IBF_RulePropertyItem mItem2 = getPropertyItemByIndex(mRow2);
        setPropertyItemByIndex(mRow1, mItem2);
        setPropertyItemByIndex(mRow2, mItem1);
    }

    public Object clone()
    {
        try
        {
            // The copy first shares the original's list, so a new list of cloned items must
            // replace it; otherwise adding to or removing from the copy would change the original.
            // Each cloned item still points at the same parent action item.
            IBF_RulePropertyList cloned = (IBF_RulePropertyList) super.clone();
            ArrayList mItemList = new ArrayList();
            for (int i=0; i<getPropertyItemCount(); i++)
            {
                IBF_RulePropertyItem mObj = (IBF_RulePropertyItem)
                        getPropertyItemByIndex(i).clone();
                mItemList.add(mObj);
            }
            cloned.setPropertyItemList(mItemList);
            return cloned;
        }
        catch (CloneNotSupportedException exception)
        {
            return null;
        }
    }
}
