/*
 * Holds one contact's name, e-mail, organization, postal address, phone, fax and estName fields,
 * each as its own HL7_Value so that a field can carry either text or a null flavor. The plain
 * String setters and getters touch only a field's value. The get...Object methods hand back the
 * live HL7_Value, so callers can set a null flavor or other attributes in place. isEmpty,
 * containsNameInfo and containsAddressInfo all test fields with hasValueOrNullFlavor, so a field
 * holding only a null flavor counts as filled.
 */
package gov.callatec.cdrh.apps.hl7;

public class HL7_Contact
{
    /**
     * Every field is assigned only in clear(), always to a new non-null object, so the getters and
     * checks below can call through without null tests.
     */
    private HL7_Value prefix;
    private HL7_Value firstName;
    private HL7_Value middleName;
    private HL7_Value lastName;
    private HL7_Value email;
    private HL7_Value organization;
    private HL7_Value division;
    private HL7_Value country;
    private HL7_Value addressLine1;
    private HL7_Value addressLine2;
    private HL7_Value city;
    private HL7_Value state;
    private HL7_Value county;
    private HL7_Value postalCode;
    private HL7_Value phone;
    private HL7_Value fax;
    private HL7_Value estName;
    
    public HL7_Contact()
    {
        // Without this call the fields would start as null and every getter and check would throw.
        clear();
    }
    
    /**
     * Replaces each field with a new HL7_Value rather than clearing it in place. An object
     * obtained earlier through a get...Object method is therefore detached, and later writes to it
     * no longer reach this contact.
     */
    public void clear()
    {
        prefix = new HL7_Value();
        firstName = new HL7_Value();
        middleName = new HL7_Value();
        lastName = new HL7_Value();
        email = new HL7_Value();
        organization = new HL7_Value();
        division = new HL7_Value();
        country = new HL7_Value();
        addressLine1 = new HL7_Value();
        addressLine2 = new HL7_Value();
        city = new HL7_Value();
        state = new HL7_Value();
        county = new HL7_Value();
        postalCode = new HL7_Value();
        phone = new HL7_Value();
        fax = new HL7_Value();
        estName = new HL7_Value();
    }
    
    /**
     * True only when none of the seventeen fields holds a value or a null flavor. For example, a
     * contact whose only content is a null flavor on phone is not empty.
     */
    public boolean isEmpty()
    {
        return !(prefix.hasValueOrNullFlavor() ||
                 firstName.hasValueOrNullFlavor() || middleName.hasValueOrNullFlavor() || lastName.hasValueOrNullFlavor() ||
                 email.hasValueOrNullFlavor() ||
                 organization.hasValueOrNullFlavor() || division.hasValueOrNullFlavor() ||
                 country.hasValueOrNullFlavor() || addressLine1.hasValueOrNullFlavor() || addressLine2.hasValueOrNullFlavor() ||
                 city.hasValueOrNullFlavor() || state.hasValueOrNullFlavor() || county.hasValueOrNullFlavor() ||
                 postalCode.hasValueOrNullFlavor() ||
                 phone.hasValueOrNullFlavor() || fax.hasValueOrNullFlavor() ||
                 estName.hasValueOrNullFlavor());
    }
    
    /**
     * Covers prefix and the three name parts only; organization and estName do not count as name
     * information.
     */
    public boolean containsNameInfo()
    {
        return (prefix.hasValueOrNullFlavor() ||
                firstName.hasValueOrNullFlavor() || middleName.hasValueOrNullFlavor() || lastName.hasValueOrNullFlavor());
    }
    
    /**
     * Counts the seven location fields; email, phone, fax, organization, division and estName
     * never make this true.
     */
    public boolean containsAddressInfo()
    {
        return (country.hasValueOrNullFlavor() ||
                addressLine1.hasValueOrNullFlavor() || addressLine2.hasValueOrNullFlavor() ||
                city.hasValueOrNullFlavor() || state.hasValueOrNullFlavor() || county.hasValueOrNullFlavor() ||
                postalCode.hasValueOrNullFlavor());
    }
    
    /**
     * Writes only the value, so a null flavor already set on the field stays and the field can
     * then carry both. The same holds for every String setter below.
     */
    public void setPrefix(String aPrefix)
    {
        prefix.setValue(aPrefix);
    }
    
    public String getPrefix()
    {
        return prefix.getValue();
    }

    /**
     * Returns the stored object itself, so changes made through it, such as setNullFlavor, show up
     * in this contact until the next clear().
     */
    public HL7_Value getPrefixObject()
    {
        return prefix;
    }
    
    public void setFirstName(String aFirstName)
    {
        firstName.setValue(aFirstName);
    }
    
    public String getFirstName()
    {
        return firstName.getValue();
    }
    
    public HL7_Value getFirstNameObject()
    {
        return firstName;
    }
    
    public void setMiddleName(String aMiddleName)
    {
        middleName.setValue(aMiddleName);
    }
    
    public String getMiddleName()
    {
        return middleName.getValue();
    }
    
    public HL7_Value getMiddleNameObject()
    {
        return middleName;
    }
    
    public void setLastName(String aLastName)
    {
        lastName.setValue(aLastName);
    }
    
    public String getLastName()
    {
        return lastName.getValue();
    }
    
    public HL7_Value getLastNameObject()
    {
        return lastName;
    }
    
    
    /**
     * email feeds isEmpty only, not the name or address checks.
     */
    public void setEmail(String aEmail)
    {
        email.setValue(aEmail);
    }
    
    public String getEmail()
    {
        return email.getValue();
    }
    
    public HL7_Value getEmailObject()
    {
        return email;
    }
    
    /**
     * estName is checked by isEmpty but by neither containsNameInfo nor containsAddressInfo.
     */
    public void setEstName(String aEstName)
    {
        estName.setValue(aEstName);
    }
    
    public String getEstName()
    {
        return estName.getValue();
    }
    
    public HL7_Value getEstNameObject()
    {
        return estName;
    }
    
    public void setOrganization(String aOrganization)
    {
        organization.setValue(aOrganization);
    }
    
    public String getOrganization()
    {
        return organization.getValue();
    }
    
    public HL7_Value getOrganizationObject()
    {
        return organization;
    }
    
    public void setDivision(String aDivision)
    {
        division.setValue(aDivision);
    }
    
    public String getDivision()
    {
        return division.getValue();
    }
    
    public HL7_Value getDivisionObject()
    {
        return division;
    }
    
    public void setCountry(String aCountry)
    {
        country.setValue(aCountry);
    }
    
    public String getCountry()
    {
        return country.getValue();
    }
    
    public HL7_Value getCountryObject()
    {
        return country;
    }
    
    public void setAddressLine1(String aAddressLine1)
    {
        addressLine1.setValue(aAddressLine1);
    }
    
    public String getAddressLine1()
    {
        return addressLine1.getValue();
    }
    
    public HL7_Value getAddressLine1Object()
    {
        return addressLine1;
    }
    
    public void setAddressLine2(String aAddressLine2)
    {
        addressLine2.setValue(aAddressLine2);
    }
    
    public String getAddressLine2()
    {
        return addressLine2.getValue();
    }
    
    public HL7_Value getAddressLine2Object()
    {
        return addressLine2;
    }
    
    public void setCity(String aCity)
    {
        city.setValue(aCity);
    }
    
    public String getCity()
    {
        return city.getValue();
    }
    
    public HL7_Value getCityObject()
    {
        return city;
    }
    
    public void setState(String aState)
    {
        state.setValue(aState);
    }
    
    public String getState()
    {
        return state.getValue();
    }
    
    public HL7_Value getStateObject()
    {
        return state;
    }
    
    public void setCounty(String aCounty)
    {
        county.setValue(aCounty);
    }
    
    public String getCounty()
    {
        return county.getValue();
    }
    
    public HL7_Value getCountyObject()
    {
        return county;
    }
    
    public void setPostalCode(String aPostalCode)
    {
        postalCode.setValue(aPostalCode);
    }
    
    public String getPostalCode()
    {
        return postalCode.getValue();
    }
    
    public HL7_Value getPostalCodeObject()
    {
        return postalCode;
    }
    
    public void setPhone(String aPhone)
    {
        phone.setValue(aPhone);
    }
    
    public String getPhone()
    {
        return phone.getValue();
    }
    
    public HL7_Value getPhoneObject()
    {
        return phone;
    }
    
    public void setFax(String aFax)
    {
        fax.setValue(aFax);
    }
    
    public String getFax()
    {
        return fax.getValue();
    }
    
    public HL7_Value getFaxObject()
    {
        return fax;
    }
}
