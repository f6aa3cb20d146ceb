/*
 * Holds a study registration number and country, each wrapped in an HL7_Value. The string setters
 * and getters pass straight through to that wrapper, while the Object getters hand out the wrapper
 * itself so callers can work on the HL7 value directly.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_StudyRegistration {

    private HL7_Value registrationNumber;
    private HL7_Value registrationCountry;

    public ICSR_StudyRegistration() {
        clear();
    }

    /**
     * Builds new wrappers rather than emptying the old ones, so a wrapper obtained earlier from a
     * getter...Object method is no longer linked to this registration after a clear.
     */
    public void clear() {
        registrationNumber = new HL7_Value();
        registrationCountry = new HL7_Value();
    }

    public void setRegistrationNumber(String aRegistrationNumber) {
        registrationNumber.setValue(aRegistrationNumber);
    }
    public String getRegistrationNumber() {
        return registrationNumber.getValue();
    }
    public HL7_Value getRegistrationNumberObject() {
        return registrationNumber;
    }

    public void setRegistrationCountry(String aRegistrationCountry) {
        registrationCountry.setValue(aRegistrationCountry);
    }
    public String getRegistrationCountry() {
        return registrationCountry.getValue();
    }
    public HL7_Value getRegistrationCountryObject() {
        return registrationCountry;
    }
}
