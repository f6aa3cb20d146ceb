/*
 * Holds one assessment as three HL7_Value fields for source, method and result. The constructor
 * calls clear(), and only clear() assigns the fields, so none of them is ever null. Each field has
 * a string setter and a string getter that pass through to the held object, and an accessor that
 * returns that object itself.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_DrugReactionMatrixAssessment {
	private HL7_Value assessmentSource;
	private HL7_Value assessmentMethod;
	private HL7_Value assessmentResult;
	
	
	public ICSR_DrugReactionMatrixAssessment() {
		clear();
	} // constructor
	
	
	/**
	 * Puts in new objects rather than resetting the old ones, so objects returned earlier by the
	 * ...Object accessors are cut off and later edits to them no longer reach this assessment.
	 */
	public void clear() {
		assessmentSource = new HL7_Value();
		assessmentMethod = new HL7_Value();
		assessmentResult = new HL7_Value();
	} // clear
	
	
	public void setAssessmentSource(String aAssessmentSource) {
		assessmentSource.setValue(aAssessmentSource);
	} // setAssessmentSource
	
	
	public String getAssessmentSource() {
		return assessmentSource.getValue();
	} // getAssessmentSource
	
	
	/**
	 * Returns the live field, so a change made through it changes this assessment.
	 */
	public HL7_Value getAssessmentSourceObject() {
		return assessmentSource;
	} // getAssessmentSourceObject
	
	
	public void setAssessmentMethod(String aAssessmentMethod) {
		assessmentMethod.setValue(aAssessmentMethod);
	} // setAssessmentMethod
	
	
	public String getAssessmentMethod() {
		return assessmentMethod.getValue();
	} // getAssessmentMethod
	
	
	public HL7_Value getAssessmentMethodObject() {
		return assessmentMethod;
	} // getAssessmentMethodObject
	
	
	public void setAssessmentResult(String aAssessmentResult) {
		assessmentResult.setValue(aAssessmentResult);
	} // setAssessmentResult
	
	
	public String getAssessmentResult() {
		return assessmentResult.getValue();
	} // getAssessmentResult
	
	
	public HL7_Value getAssessmentResultObject() {
		return assessmentResult;
	} // getAssessmentResultObject
	

} // ICSR_DrugReactionMatrixAssessment
