package gov.callatec.cdrh.framework.ibf.question;

import java.util.ArrayList;

/**
 * A keyed list of Question Rule Sets. Keys are not checked for uniqueness, so lookups return the
 * first match.
 */
public class IBF_QuestionRuleGroup {

	private int           key;     // this is a unique key (index) to identify this Question Rule Group
	
	private ArrayList     setList; // each element in the list is a Question Rule Set
	

	// constructor
	public IBF_QuestionRuleGroup(int aKey) {
		
		key = aKey;
		
		setList = new ArrayList();
		
	} // end IBF_QuestionRuleGroup()


	public int getKey() {
		
		return(key);
		
	} // end getKey()

	
	// returns the array list containing the Question Rule Sets
	public ArrayList getSetList() {
		
		// Returns the live list, so changes made through it change the group.
		return(setList);
		
	} // end getSetList()
	

	// add a new Question Rule Set to the group
	public void add(IBF_QuestionRuleSet aQuestionRuleSet) {

		setList.add(aQuestionRuleSet);		
		
	} // end add()

	
	// delete the Question Rule Set with the specified key
	public void deleteByKey(int aKey) {

		// An unknown key is ignored.
		int           mIndex = getIndexByKey(aKey);
		
		if (mIndex >= 0)	
			deleteByIndex(mIndex);
		
	} // deleteByKey()

	
	// delete the Question Rule Set at the specified index within the group
	public void deleteByIndex(int aIndex) {
		
		// An index out of range throws IndexOutOfBoundsException, unlike getSetByIndex, which
		// returns null.
		setList.remove(aIndex);
		
	} // end deleteByIndex()

	
	// returns the number of Rule Sets
	public int getCount() {
		
		return(setList.size());
		
	} // end getCount()

	
	// returns the Question Rule Set stored at the specified index
	public IBF_QuestionRuleSet getSetByIndex(int aIndex) {
		
		if (aIndex >= 0 && aIndex < getCount())
			return (IBF_QuestionRuleSet) setList.get(aIndex);
		
		else
			return null;
		
	} // end getSetByIndex()

	
	// returns the Question Rule Set from this group by specified key
	public IBF_QuestionRuleSet getSetByKey(int aKey) {
		
		// An unknown key maps to index -1, so this returns null.
		return(getSetByIndex(getIndexByKey(aKey)));
		
	} // end getSetByKey()
	

	// given a Question Rule Set key, return its index in the array list
	private int getIndexByKey(int aKey) {
			
		int    mIndex = -1;
		
	    // Linear search that stops at the first matching key and returns -1 when none matches.
	    for (int i = 0; i < getCount(); i++) {

			IBF_QuestionRuleSet    mSet  = getSetByIndex(i);
			
			if (mSet.getKey() == aKey) { 

				mIndex = i;
				
				break;
				
			} // end if
			
	    } // end for

		return(mIndex);
		
	} // end getIndexByKey()


} // end class IBF_QuestionRuleGroup
