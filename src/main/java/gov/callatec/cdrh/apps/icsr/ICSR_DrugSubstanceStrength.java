/*
 * Holds a substance name, a term identifier and a strength as HL7_Value fields. The constructor
 * creates them through clear(), so none is null. String setters and getters pass through to the
 * held objects, and the ...Object accessors return those same objects.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_DrugSubstanceStrength {
	private HL7_Value substanceName;
	private HL7_Value termID;
	private HL7_Value strength;

	
	public ICSR_DrugSubstanceStrength() {
		clear();
	} // constructor
	
	
	/**
	 * Replaces the fields rather than resetting them, so objects handed out earlier by the
	 * accessors are cut off from this record.
	 */
	public void clear() {
		substanceName = new HL7_Value();
		termID = new HL7_Value();
		strength = new HL7_Value();
		
	} // clear
	
	
	public void setSubstanceName(String aSubstanceName) {
		substanceName.setValue(aSubstanceName);
	} // setSubstanceName
	
	
	public String getSubstanceName() {
		return substanceName.getValue();
	} // getSubstanceName
	
	
	public HL7_Value getSubstanceNameObject() {
		return substanceName;
	} // getSubstanceNameObject
	
	
	public void setTermID(String aTermID) {
		termID.setValue(aTermID);
	} // setTermID
	
	
	public String getTermID() {
		return termID.getValue();
	} // getTermID
	
	
	public HL7_Value getTermIDObject() {
		return termID;
	} // getTermIDObject

	
	public void setStrength(String aStrength) {
		strength.setValue(aStrength);
	} // setStrength
	
	
	public String getStrength() {
		return strength.getValue();
	} // getStrength
	
	
	public HL7_Value getStrengthObject() {
		return strength;
	} // getStrengthObject

} // ICSR_DrugSubstanceStrength
