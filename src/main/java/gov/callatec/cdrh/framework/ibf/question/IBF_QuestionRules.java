package gov.callatec.cdrh.framework.ibf.question;

import java.util.ArrayList;

// This is a singleton class and should only be instantiated once
public class IBF_QuestionRules {
	
	// create the single instance of this class
	private static final IBF_QuestionRules    INSTANCE  = new IBF_QuestionRules();
	
	/**
	 * The list is static, so it is shared by every caller through the single instance.
	 */
	private static ArrayList                  groupList = new ArrayList();  // each element is a Question Rule Group


	private IBF_QuestionRules() {
		// Exists only to defeat instantiation.
	} // end IBF_QuestionRules()


	public static IBF_QuestionRules getInstance() {
		
		return INSTANCE;
		
	} // end getInstance()


	// returns the array list containing the Question Rule Groups
	public ArrayList getGroupList() {
		
		// Returns the live shared list.
		return(groupList);
		
	} // end getGroupList()
	
	
	// add a new rule group
	public void add(IBF_QuestionRuleGroup aQuestionRuleGroup) {

		// Duplicate keys are not rejected, so key lookups find only the first group with that key.
		IBF_QuestionRules.groupList.add(aQuestionRuleGroup);		
		
	} // end add()


	// delete the specified Rule Group by its parent Question Number
	public void deleteByKey(int aKey) {

		int           mIndex = getIndexByKey(aKey);
		
		if (mIndex >= 0)	
			deleteByIndex(mIndex);
		
	} // deleteByKey()

	
	// delete the rule group at the specified index
	public void deleteByIndex(int aIndex) {
		
		// An index out of range throws IndexOutOfBoundsException.
		IBF_QuestionRules.groupList.remove(aIndex);
		
	} // end deleteByIndex()

	
	// returns the number of Rule Groups
	public int getCount() {
		
		return(IBF_QuestionRules.groupList.size());
		
	} // end getCount()

	
	// returns the Question Rule Group stored at the specified index
	public IBF_QuestionRuleGroup getGroupByIndex(int aIndex) {
		
		if (aIndex >= 0 && aIndex < getCount())
			return (IBF_QuestionRuleGroup) IBF_QuestionRules.groupList.get(aIndex);
		
		else
			return null;
		
	} // end getGroupByIndex()

	
	// returns the Question Rule Group from the Question Rule Groups by Question Number (Key)
	public IBF_QuestionRuleGroup getGroupByKey(int aKey) {
		
		// An unknown key gives index -1, so this returns null.
		return(getGroupByIndex(getIndexByKey(aKey)));
		
	} // end getGroupByKey()
	
	
	// returns one more than the highest-numbered key value in the list of Groups
	public int getNextGroupKey() {

		// Starts from 0, so an empty list gives 1 and negative keys never lower the result; for
		// example, keys 3, 7 and 5 give 8. Gaps left by deleted groups are never reused.
		int    mLastKey = 0;
		
	    for (int i = 0; i < getCount(); i++) {

			IBF_QuestionRuleGroup    mGroup  = getGroupByIndex(i);
			
			int                      mCurrentKey = mGroup.getKey();
			
			mLastKey = Math.max(mLastKey, mCurrentKey);

	    } // end for
	    
	    return(mLastKey + 1);
	    
	} // end getNextGroupKey()
	
	
	// given a Question Rule Group key, return its index in the array list
	private int getIndexByKey(int aKey) {
			
		int    mIndex = -1;
		
	    // Linear search that stops at the first matching key and returns -1 when none matches.
	    for (int i = 0; i < getCount(); i++) {

			IBF_QuestionRuleGroup    mGroup  = getGroupByIndex(i);
			
			if (mGroup.getKey() == aKey) { 

				mIndex = i;
				
				break;
				
			} // end if
			
	    } // end for

		return(mIndex);
		
	} // end getIndexByKey()


} // end class IBF_QuestionRules
