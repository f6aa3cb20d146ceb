/*
 * Mutable holder for one phone or fax number, split into string parts: area code, exchange, line
 * number, an international form, extension, a type, and text for an other type. The constructor
 * calls clear, so each part starts as an empty string. Setters store values unchanged, with no
 * digit or length checks.
 */
package gov.callatec.cdrh.apps.ctp;

/**
 * CTP_DataPhone - information about a phone number
 * <p/>
 * Container class for holding phone data
 */
public class CTP_DataPhone
{
    private String phoneAreaCode;
    private String phoneExchange;
    private String phoneLineNumber;
    private String phoneInternational;
    private String phoneExtension;
    private String phoneType;
    private String phoneTypeOtherText;

    public CTP_DataPhone()
    {
        clear();
    }

    /**
     * Resets all seven parts to empty strings, so the same object can be refilled for another
     * number.
     */
    public void clear()
    {
        phoneAreaCode = "";
        phoneExchange = "";
        phoneLineNumber = "";
        phoneInternational = "";
        phoneExtension = "";
        phoneType = "";
        phoneTypeOtherText = "";
    }

    public void setPhoneAreaCode(String aPhoneAreaCode)
    {
        phoneAreaCode = aPhoneAreaCode;
    }

    public String getPhoneAreaCode()
    {
        return phoneAreaCode;
    }

    public void setPhoneExchange(String aPhoneExchange)
    {
        phoneExchange = aPhoneExchange;
    }

    public String getPhoneExchange()
    {
        return phoneExchange;
    }

    public void setPhoneLineNumber(String aPhoneLineNumber)
    {
        phoneLineNumber = aPhoneLineNumber;
    }

    public String getPhoneLineNumber()
    {
        return phoneLineNumber;
    }

    public void setPhoneInternational(String aPhoneInternational)
    {
        phoneInternational = aPhoneInternational;
    }

    public String getPhoneInternational()
    {
        return phoneInternational;
    }

    public void setPhoneExtension(String aPhoneExtension)
    {
        phoneExtension = aPhoneExtension;
    }

    public String getPhoneExtension()
    {
        return phoneExtension;
    }

    public void setPhoneType(String aPhoneType)
    {
        phoneType = aPhoneType;
    }

    public String getPhoneType()
    {
        return phoneType;
    }

    /**
     * Stored independently of phoneType; nothing here clears it when the type changes, so callers
     * must keep the pair consistent.
     */
    public void setPhoneTypeOtherText(String aPhoneTypeOtherText)
    {
        phoneTypeOtherText = aPhoneTypeOtherText;
    }

    public String getPhoneTypeOtherText()
    {
        return phoneTypeOtherText;
    }
}
