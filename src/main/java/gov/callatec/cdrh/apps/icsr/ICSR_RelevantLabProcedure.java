/*
 * Holds one lab test result as fourteen HL7_Value holders: the test name, date and code, a result
 * value with a low/high range and inclusive flags, result text, a normal range, reporter comments
 * and a status. The constructor calls clear(), so every holder exists before use. After that, each
 * String setter and getter delegates to its holder and each ...Object getter returns the live
 * holder. All values are stored as the strings given, and no field is derived from another.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

/**
 * represents a single HL7 Relevant Lab Procedure
 */
public class ICSR_RelevantLabProcedure {
	private HL7_Value medDRACode;
	private HL7_Value testName;
	private HL7_Value testDate;
	private HL7_Value resultCode;
	private HL7_Value resultValue;
	/**
	 * The result range takes four holders, a low and a high bound plus a separate inclusive flag
	 * for each, all strings; nothing here checks that low is below high or that a flag comes with
	 * its bound.
	 */
	private HL7_Value resultLowValue;
	private HL7_Value resultLowValueInclusive;
	private HL7_Value resultHighValue;
	private HL7_Value resultHighValueInclusive;
	private HL7_Value resultText;
	/**
	 * The normal range has bounds only, with no inclusive flags, unlike the result range above.
	 */
	private HL7_Value normalLowValue;
	private HL7_Value normalHighValue;
	private HL7_Value reporterComments;
	private HL7_Value moreInfoStatus;	
	
	public ICSR_RelevantLabProcedure(){
		clear();
	}
	/**
	 * Assigns fresh holders to all fourteen fields, so holders fetched earlier through ...Object
	 * getters are detached from this procedure afterwards; a new field must also be created here,
	 * or its accessors will throw a NullPointerException.
	 */
	public void clear(){
		medDRACode				= new HL7_Value();
		testName				= new HL7_Value();
		testDate				= new HL7_Value();
		resultCode				= new HL7_Value();
		resultValue				= new HL7_Value();
		resultLowValue			= new HL7_Value();
		resultLowValueInclusive = new HL7_Value();
		resultHighValue			= new HL7_Value();
		resultHighValueInclusive= new HL7_Value();
		resultText				= new HL7_Value();
		normalLowValue			= new HL7_Value(); 
		normalHighValue			= new HL7_Value(); 
		reporterComments		= new HL7_Value();
		moreInfoStatus			= new HL7_Value();
	}
	
	/**
	 * The setter updates the existing holder in place, so a reference from getMedDRACodeObject()
	 * keeps reflecting later values; the other setters here work the same way.
	 */
	public void setMedDRACode(String aMedDRACode){
		medDRACode.setValue(aMedDRACode);
	}
	public String getMedDRACode(){
		return medDRACode.getValue();
	}
	public HL7_Value getMedDRACodeObject(){
		return medDRACode;
	}	
	
	
	public void setTestName(String aTestName){
		testName.setValue(aTestName);
	}
	public String getTestName(){
		return testName.getValue();
	}
	public HL7_Value getTestNameObject(){
		return testName;
	}	


	public void setTestDate(String aTestDate){
		testDate.setValue(aTestDate);
	}
	public String getTestDate(){
		return testDate.getValue();
	}
	public HL7_Value getTestDateObject(){
		return testDate;
	}	


	public void setResultCode(String aResultCode){
		resultCode.setValue(aResultCode);
	}
	public String getResultCode(){
		return resultCode.getValue();
	}
	public HL7_Value getResultCodeObject(){
		return resultCode;
	}	

	
	
	/**
	 * resultValue, resultCode and resultText are independent holders; setting one neither clears
	 * nor fills the others.
	 */
	public void setResultValue(String aResultValue){
		resultValue.setValue(aResultValue);
	}
	public String getResultValue(){
		return resultValue.getValue();
	}
	public HL7_Value getResultValueObject(){
		return resultValue;
	}	
	
	public void setResultLowValue(String aResultLowValue){
		resultLowValue.setValue(aResultLowValue);
	}
	public String getResultLowValue(){
		return resultLowValue.getValue();
	}
	public HL7_Value getResultLowValueObject(){
		return resultLowValue;
	}		
	
	
	/**
	 * The inclusive flag is stored as a String rather than a boolean, so how it is written and
	 * read is left to the callers.
	 */
	public void setResultLowValueInclusive(String aResultLowValueInclusive){
		resultLowValueInclusive.setValue(aResultLowValueInclusive);
	}
	public String getResultLowValueInclusive(){
		return resultLowValueInclusive.getValue();
	}
	public HL7_Value getResultLowValueInclusiveObject(){
		return resultLowValueInclusive;
	}


	public void setResultHighValue(String aResultHighValue){
		resultHighValue.setValue(aResultHighValue);
	}
	public String getResultHighValue(){
		return resultHighValue.getValue();
	}
	public HL7_Value getResultHighValueObject(){
		return resultHighValue;
	}		
	
	
	public void setResultHighValueInclusive(String aResultHighValueInclusive){
		resultHighValueInclusive.setValue(aResultHighValueInclusive);
	}
	public String getResultHighValueInclusive(){
		return resultHighValueInclusive.getValue();
	}
	public HL7_Value getResultHighValueInclusiveObject(){
		return resultHighValueInclusive;
	}


	public void setResultText(String aResultText){
		resultText.setValue(aResultText);
	}
	public String getResultText(){
		return resultText.getValue();
	}
	public HL7_Value getResultTextObject(){
		return resultText;
	}	
	
	
	/**
	 * normalLowValue and normalHighValue are kept apart from the result bounds; no comparison
	 * between a result and its normal range happens in this class.
	 */
	public void setNormalLowValue(String aNormalLowValue){
		normalLowValue.setValue(aNormalLowValue);
	}
	public String getNormalLowValue(){
		return normalLowValue.getValue();
	}
	public HL7_Value getNormalLowValueObject(){
		return normalLowValue;
	}	
	
	
	public void setNormalHighValue(String aNormalHighValue){
		normalHighValue.setValue(aNormalHighValue);
	}
	public String getNormalHighValue(){
		return normalHighValue.getValue();
	}
	public HL7_Value getNormalHighValueObject(){
		return normalHighValue;
	}	
	
	
	public void setReporterComments(String aReporterComments){
		reporterComments.setValue(aReporterComments);
	}
	public String getReporterComments(){
		return reporterComments.getValue();
	}	
	public HL7_Value getReporterCommentsObject(){
		return reporterComments;
	}	
	
	
	/**
	 * moreInfoStatus is stored exactly as given; no set of allowed values is checked here.
	 */
	public void setMoreInfoStatus(String aMoreInfoStatus){
		moreInfoStatus.setValue(aMoreInfoStatus);
	}
	public String getMoreInfoStatus(){
		return moreInfoStatus.getValue();
	}		
	public HL7_Value getMoreInfoStatusObject(){
		return moreInfoStatus;
	}		
	
	
}
