package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

import java.util.ArrayList;

/**
 * An ordered list of rule properties, keyed by a Question number.
 */
public class IBF_QuestionRuleSet {

	private int          key;      // the "distinct" Question number associated with this set of Rules
	private ArrayList    ruleList; // each element in the list is one Question Rule
	

	// constructor
	public IBF_QuestionRuleSet(int aKey) {
		
		key = aKey;
		
		ruleList = new ArrayList();
		
	} // end IBF_QuestionRuleSet()


	// return the parent Question Number
	public int getKey() {
		
		return(key);
		
	} // end getKey()


	// set the entire Rule List
	public void setRuleList(ArrayList aRuleList) {
		
		// Keeps the given list itself, so later changes through the caller's reference show up
		// here. A null list breaks every other method.
		ruleList = aRuleList;
		
	} // end setRuleList()

	
	// returns the array list containing the Question Rules
	public ArrayList getRuleList() {
		
		return(ruleList);
		
	} // end getRuleList()
	
	
	// add a new rule to the end of the list
	public void add(IBF_UtilProperties aQuestionRule) {

		ruleList.add(aQuestionRule);		
		
	} // end add()
	

	// delete the rule at the specified index within the set
	public void deleteByIndex(int aIndex) {
		
		// An index out of range throws IndexOutOfBoundsException.
		ruleList.remove(aIndex);
		
	} // end deleteByIndex()

	
	// returns the number of Rules
	public int getCount() {
		
		return(ruleList.size());
		
	} // end getCount()

	
	// returns the Question Rule stored at the specified index
	public IBF_UtilProperties getRuleByIndex(int aIndex) {
		
		if (aIndex >= 0 && aIndex < getCount())
			return (IBF_UtilProperties) ruleList.get(aIndex);
		
		else
			return null;

	} // end getRuleByIndex()
	

	// set the Question Rule stored at the specified index
	public void setRuleByIndex(int aIndex, IBF_UtilProperties aQuestionRule) {
		
		// An index out of range is ignored, so this cannot add a rule.
		if (aIndex >= 0 && aIndex < getCount())
			ruleList.set(aIndex, aQuestionRule);
		
	} // end setRuleByIndex()

	
} // end class IBF_QuestionRuleSet
