/*
 * Holds one phone or fax number for an address book entry. Along with the number it keeps a type,
 * free text for an other type, a physical or mailing location flag, and a back reference to the
 * owning company or contact. The setters for number, type and other text trim their input.
 * Equality and hash code depend on the number alone.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_AB_PhoneItem {

    /**
     * Location flags stored in phoneLocationType; the manager marks numbers taken from a physical
     * address with P and numbers taken from a mailing address with M.
     */
    public static final String TYPE_PHYSICAL_LOCATION_PHONE = "P";
    public static final String TYPE_MAILING_LOCATION_PHONE = "M";

    /**
     * Fields start as empty strings, so the equals checks in the setters never compare against
     * null.
     */
    private String phoneNumber = "";
    private String phoneType = "";
    private String phoneTypeOtherText = "";
    private String phoneLocationType = "";
    
    private IBF_AB_Entry owningBookEntry;
    
    public IBF_AB_PhoneItem() {
    }

    public void setPhoneNumber(String aPhoneNumber) {
        // Trimming means a null argument throws NullPointerException, and an all-space argument is
        // stored as the empty string.
        String mPhoneNumber = aPhoneNumber.trim();
        if(!phoneNumber.equals(mPhoneNumber)) {
            phoneNumber = mPhoneNumber;
        }
    }
    
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneType(String aPhoneType) {
        String mPhoneType = aPhoneType.trim();
        if(!phoneType.equals(mPhoneType)) {
            phoneType = mPhoneType;
        }
    }
    
    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneTypeOtherText(String aPhoneTypeOtherText) {
        String mPhoneTypeOtherText = aPhoneTypeOtherText.trim();
        if(!phoneTypeOtherText.equals(mPhoneTypeOtherText)) {
            phoneTypeOtherText = mPhoneTypeOtherText;
        }
    }
    
    public String getPhoneTypeOtherText() {
        return phoneTypeOtherText;
    }
    
    public void setOwningBookEntry(IBF_AB_Entry owningBookEntry) {
        this.owningBookEntry = owningBookEntry;
    }

    public IBF_AB_Entry getOwningBookEntry() {
        return owningBookEntry;
    }

    /**
     * Unlike the other string setters, this one stores the value untrimmed and accepts null.
     */
    public void setPhoneLocationType(String phoneLocationType) {
        this.phoneLocationType = phoneLocationType;
    }

    public String getPhoneLocationType() {
        return phoneLocationType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IBF_AB_PhoneItem)) {
            return false;
        }
        IBF_AB_PhoneItem other = (IBF_AB_PhoneItem)object;
        if (phoneNumber == null ? other.phoneNumber != null : !phoneNumber.equals(other.phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only phoneNumber is hashed, matching equals; a null number gives 37 * 1 + 0 = 37.
        int PRIME = 37;
        int result = 1;
        result = PRIME * result + ((phoneNumber == null) ? 0 : phoneNumber.hashCode());
        return result;
    }

}
