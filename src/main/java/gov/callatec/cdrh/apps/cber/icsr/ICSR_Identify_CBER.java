package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;

/**
 * Adds the single combination-product indicator to the inherited identification fields.
 */
public class ICSR_Identify_CBER extends ICSR_Identify {

    private HL7_Value comboProductIndicator;    // 65
    
    /**
    * Constructors for ICSR_Identify_CBER
    */
    public ICSR_Identify_CBER () {
        // Without this, comboProductIndicator would be null and every accessor would throw
        // NullPointerException.
        clearCBER();
    }    
    
    /**
     * Clear all vairables for ICSR_Identify_CBER
     */
    public void clearCBER() {
        comboProductIndicator = new HL7_Value(); // 65  
    }
    
    /**
     * Set the comboProductIndicator(65)
     * @param acomboProductIndicator 
     */
    public void setComboProductIndicator(String acomboProductIndicator) {
        comboProductIndicator.setValue(acomboProductIndicator);
    }

    /**
     * Get the comboProductIndicator (65)
     * @return String comboProductIndicator
     */
    public String getComboProductIndicator() {
        return comboProductIndicator.getValue();
    }

    /**
     * Get the comboProductIndicator (65) HL7_Value
     * @return HL7_Value comboProductIndicator
     */
    public HL7_Value getComboProductIndicatorObject() {
        return this.comboProductIndicator;
    }
}
