package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;

/**
 * ICSR_Patient_CBER - Contains the patient information for the CBER extension
 * See inherited for more remaining data
 */
public class ICSR_Patient_CBER extends ICSR_Patient {

    /**
     * Field 54. Reset only by clearCBER; the inherited patient fields are left alone.
     */
    private HL7_Value pregnentTimeOfVaccin;  // 54
    
    /**
     * Constructors for ICSR_Patient_CBER
     */
    public ICSR_Patient_CBER() {
        // Creates the CBER field. Without it the accessors would throw NullPointerException.
        clearCBER();
    }
    
     /**
     * Clear all vairables for ICSR_Patient_CBER
     */
    public void clearCBER() {
        pregnentTimeOfVaccin = new HL7_Value();  // 54
    }

    /**
     * Set the pregnentTimeOfVaccin (54)
     * @param aPregnentTimeOfVaccin 
     */
    public void setPregnentTimeOfVaccin(String aPregnentTimeOfVaccin) {
        pregnentTimeOfVaccin.setValue(aPregnentTimeOfVaccin);
    }

    /**
     * Get the pregnentTimeOfVaccin (54)
     * @return String pregnentTimeOfVaccin
     */
    public String getPregnentTimeOfVaccin() {
        return pregnentTimeOfVaccin.getValue();
    }

    /**
     * Get the pregnentTimeOfVaccin (54) HL7_Value
     * @return HL7_Value pregnentTimeOfVaccin
     */
    public HL7_Value getPregnentTimeOfVaccinObject() {
        return this.pregnentTimeOfVaccin;
    }

}
