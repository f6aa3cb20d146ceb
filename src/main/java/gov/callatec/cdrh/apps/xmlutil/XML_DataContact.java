/*
 * Presents one contact record held in an XML_DataStore and identified by a key. Each getter
 * forwards to the store method for its field and passes the same key. Nothing is cached here, so
 * every value reflects what the store holds at the time of the call.
 */
package gov.callatec.cdrh.apps.xmlutil;

public class XML_DataContact {


    /**
     * The store that answers every lookup; only the reference is kept, so later changes to the
     * store show through this object.
     */
    private XML_DataStore dataStore;
    /**
     * Identifies this contact in the store; it is fixed at construction and passed unchanged to
     * every lookup.
     */
    private String key;



    /**
     * Neither argument is checked; a null store fails only later, with a NullPointerException on
     * the first getter call.
     */
    public XML_DataContact(XML_DataStore aDataStore, String aKey) {
        super();
        dataStore = aDataStore;
        key = aKey;
    }




    public String getFullContactName() {
        return dataStore.getContactName(key);
    }
    public String getTitleName() {
        return dataStore.getContactTitle(key);
    }
    public String getFirstName() {
        return dataStore.getContactFirst(key);
    }
    public String getMiddleName() {
        return dataStore.getContactMiddle(key);
    }
    public String getLastName() {
        return dataStore.getContactLast(key);
    }
    public String getOccupation() {
        return dataStore.getContactOccupation(key);
    }
    public String getEmail() {
        return dataStore.getContactEmail(key);
    }
    public String getOrganizationName() {
        return dataStore.getOrganizationName(key);
    }
    public String getOrganizationDivision() {
        return dataStore.getOrganizationDivision(key);
    }
    public String getAddressLine1() {
        return dataStore.getAddressLine1(key);
    }
    public String getAddressLine2() {
        return dataStore.getAddressLine2(key);
    }
    public String getCity() {
        return dataStore.getAddressCity(key);
    }
    public String getStateProvince() {
        return dataStore.getAddressStateProvince(key);
    }
    public String getZipPostalCode() {
        return dataStore.getAddressZipPostalCode(key);
    }
    public String getCountry() {
        return dataStore.getAddressCountry(key);
    }
    public String getPhone() {
        return dataStore.getPhone(key);
    }
    public String getFax() {
        return dataStore.getFax(key);
    }
    public String getReferenceFEI() {
        return dataStore.getReferenceFEI(key);
    }
    public String getReferenceCFN() {
        return dataStore.getReferenceCFN(key);
    }
    public String getReferenceOwner() {
        return dataStore.getReferenceOwner(key);
    }
    public String getReferenceDUNS() {
        return dataStore.getReferenceDUNS(key);
    }
    public String getReferenceRegistration() {
        return dataStore.getReferenceRegistration(key);
    }
    public String getEstablishmentName() {
        return dataStore.getContactEstablishmentName(key);
    }
}
