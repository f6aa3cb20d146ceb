/*
 * Holds contact items in the standard list, loads and saves them through a contact data store
 * built from the given configuration, and offers typed accessors that cast base-list results to
 * contacts, plus a comparator that orders contacts by full name.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.Comparator;
import java.util.Properties;

public class IBF_ContactList extends IBF_StandardList
{
	private IBF_ContactDataStore contactDataStore;
    
    public IBF_ContactList()
    {
    	this(null);
    }
    
    public IBF_ContactList(Properties aDataStoreConfig)
    {
    	contactDataStore = new IBF_ContactDataStore(aDataStoreConfig);
        // Index 39 makes the last-first full name the unique text for each contact, which
        // getContactByUniqueText passes through to the base lookup.
        setUniqueTextIdentifier(IBF_ContactItem.CONTACT_FULL_NAME_LAST_FIRST); 
    }
    
    public void loadContactListData()
    {
    	contactDataStore.loadContactListData(this);    	
    }

    public void saveContactListData()
    {
    	contactDataStore.saveContactListData(this);    	
    }

    /**
     * These casts assume every stored item is a contact; any other item type throws
     * ClassCastException.
     */
    public IBF_ContactItem getSelectedContact()
    {
        return (IBF_ContactItem) getSelectedItem();
    }

    public IBF_ContactItem getContactByIndex(int aIndex)
    {
        return (IBF_ContactItem) getItemByIndex(aIndex);
    }
    
    public IBF_ContactItem getContactByKey(int aItemKey)
    {
        return (IBF_ContactItem) getItemByKey(aItemKey);
    }

    public IBF_ContactItem getContactByUniqueText(String aUniqueItemText)
    {
        return (IBF_ContactItem) getItemByUniqueText(aUniqueItemText);
    }
    
    public class SortContactName implements Comparator
    {
        @Override
        public int compare(Object aObjectA, Object aObjectB)
        {
            IBF_ContactItem mItemA = (IBF_ContactItem) aObjectA;
            IBF_ContactItem mItemB = (IBF_ContactItem) aObjectB;
            String mContactNameA = mItemA.getContactIdentification().getFullNameLastFirst();
            String mContactNameB = mItemB.getContactIdentification().getFullNameLastFirst();

            // String.compareTo is case-sensitive, so uppercase names sort before lowercase ones,
            // and a null name throws.
            return mContactNameA.compareTo(mContactNameB);
        }
    }
}
