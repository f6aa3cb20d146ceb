/*
 * Groups one primary reporter with a list of other reporters. The constructor runs clear(), so
 * both fields exist before use. The list uses the same bounded add, get and delete pattern as the
 * patient lists.
 */
package gov.callatec.cdrh.apps.icsr;

import java.util.ArrayList;

public class ICSR_PrimarySource {
	// ***************************************************************************
	// Internalized objects
	// ***************************************************************************
	private ICSR_Reporter primaryContactInfo;
	// General Lists
	private ArrayList listOtherSources;
	
	
	/**
	 * Constructor 
	 *
	 */	
	public ICSR_PrimarySource() {
		clear();
	}
	
	/**
	 * Clear 
	 * 
	 */
	public void clear() {
		// New objects replace the old ones, so a reporter fetched earlier stays detached after
		// clear().
		primaryContactInfo = new ICSR_Reporter();
		listOtherSources = new ArrayList();
	}	
	
//	 ***************************************************************************
	// primaryContactInfo object properties
	// ***************************************************************************
	public ICSR_Reporter getPrimaryContactInfoObject() {
		// The live reporter is returned, so callers fill it in place.
		return primaryContactInfo;
	}	
	
		
	// ***************************************************************************
	// Item OtherSource object properties - list Item object
	// ***************************************************************************			
	public void addItemOtherSource(ICSR_Reporter aOtherSource) {
		listOtherSources.add(aOtherSource);
	}			
	public int getItemOtherSourceCount() {
		return listOtherSources.size();
	}	
	public ICSR_Reporter getItemOtherSource(int aIndex) {
		ICSR_Reporter mResult = null;
		// With two other sources, index 2 returns null.
		if (aIndex < listOtherSources.size()) {
			mResult = (ICSR_Reporter) listOtherSources.get(aIndex);
		}
		return mResult;
	}	

	public void deleteItemOtherSource(int aIndex) {
		if (aIndex < listOtherSources.size()) {
			// Later sources move down one index after a removal.
			listOtherSources.remove(aIndex);
		}		
	}
	public void deleteAllOtherSources() {
		listOtherSources.clear();
	}

}
