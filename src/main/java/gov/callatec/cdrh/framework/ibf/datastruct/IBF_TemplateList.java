/*
 * Keeps a list of template items that IBF_TemplateDataStore fills, and offers typed lookups over
 * those items. The constructor creates the store and gives it the template location; the load
 * options are passed through to the store and read back from it. loadTemplateListData hands this
 * list to the store to populate. The find methods then scan the loaded items, and SortTemplateName
 * orders them by name.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.Comparator;

public class IBF_TemplateList extends IBF_StandardList {
	/**
	 * Owns the location and load options, while the items themselves live in this list through the
	 * base class.
	 */
	private IBF_TemplateDataStore templateDataStore;

	public IBF_TemplateList (String aTemplateLocation) {
		templateDataStore = new IBF_TemplateDataStore();
		templateDataStore.setTemplateLocation(aTemplateLocation);
		// Passes 2 to the base class as the unique-text identifier used by getItemByUniqueText.
		setUniqueTextIdentifier (2);
	}

	public void setLoadRestriction (int aLoadRestriction) {
		templateDataStore.setLoadRestriction (aLoadRestriction);
	}

	public int getLoadRestriction () {
		return templateDataStore.getLoadRestriction();
	}

	public void setFileLocateMethod (int aFileLocateMethod) {
		templateDataStore.setFileLocateMethod (aFileLocateMethod);
	}

	public int getFileLocateMethod () {
		return templateDataStore.getFileLocateMethod();
	}

	/**
	 * Passes this list to the store to fill. Set the load restriction and locate method first,
	 * since the store holds them and uses them here.
	 */
	public void loadTemplateListData () {
		templateDataStore.loadTemplateListData (this);
	}

	public IBF_TemplateItem getSelectedTemplateItem () {
		return (IBF_TemplateItem) getSelectedItem();
	}

	public IBF_TemplateItem getTemplateItemByIndex (int aIndex) {
		return (IBF_TemplateItem) getItemByIndex (aIndex);
	}

	public IBF_TemplateItem getTemplateItemByKey (int aItemKey) {
		return (IBF_TemplateItem) getItemByKey (aItemKey);
	}

	public IBF_TemplateItem getTemplateItemByUniqueText (String aUniqueItemText) {
		return (IBF_TemplateItem) getItemByUniqueText (aUniqueItemText);
	}

	/**
	 * Linear scans of this kind return the first item whose field matches ignoring case, or null.
	 * An empty list returns null even for a null argument, but a non-empty list throws
	 * NullPointerException on a null argument. Items whose field is null never match.
	 */
	public IBF_TemplateItem getTemplateItemByFile (String aFileName) {
		for (int i = 0; i < getCount(); i++) {
			IBF_TemplateItem mItem = (IBF_TemplateItem) getItemByIndex (i);
			if (aFileName.equalsIgnoreCase(mItem.getTemplateFile())) {
				return mItem;
			}
		}

		return null;
	}

	public IBF_TemplateItem getTemplateItemByName (String aName) {
		for (int i = 0; i < getCount(); i++) {
			IBF_TemplateItem mItem = (IBF_TemplateItem) getItemByIndex (i);
			if (aName.equalsIgnoreCase(mItem.getTemplateName())) {
				return mItem;
			}
		}

		return null;
	}

	public IBF_TemplateItem getTemplateItemByMasterGroupID (String aMasterGroupID) {
		for (int i = 0; i < getCount(); i++) {
			IBF_TemplateItem mItem = (IBF_TemplateItem) getItemByIndex (i);
			if (aMasterGroupID.equalsIgnoreCase(mItem.getTemplateMasterGroupID())) {
				return mItem;
			}
		}

		return null;
	}

	public IBF_TemplateItem getTemplateItemByOrgGroupID (String aOrgGroupID) {
		for (int i = 0; i < getCount(); i++) {
			IBF_TemplateItem mItem = (IBF_TemplateItem) getItemByIndex (i);
			if (aOrgGroupID.equalsIgnoreCase(mItem.getTemplateOrgGroupID())) {
				return mItem;
			}
		}

		return null;
	}

	public IBF_TemplateItem getTemplateItemByCode (String aCode) {
		for (int i = 0; i < getCount(); i++) {
			IBF_TemplateItem mItem = (IBF_TemplateItem) getItemByIndex (i);
			if (aCode.equalsIgnoreCase(mItem.getTemplateCode())) {
				return mItem;
			}
		}

		return null;
	}

	/**
	 * Compares names case-sensitively with String.compareTo. It is an inner class, so it needs an
	 * enclosing list instance, and non-template objects cause a ClassCastException.
	 */
	public class SortTemplateName implements Comparator {
		public int compare (Object aObjectA, Object aObjectB) {
			IBF_TemplateItem mItemA = (IBF_TemplateItem) aObjectA;
			IBF_TemplateItem mItemB = (IBF_TemplateItem) aObjectB;

			String mTemplateNameA = mItemA.getTemplateName();
			String mTemplateNameB = mItemB.getTemplateName();

			return mTemplateNameA.compareTo (mTemplateNameB);
		}
	}
}
