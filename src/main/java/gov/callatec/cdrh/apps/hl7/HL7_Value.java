/*
 * Models one HL7 data value: a text value or, in its place, a null flavor, plus optional
 * attributes such as code system, type, text, unit, language, version, name and inclusive. Every
 * field starts as "" through clear(). Emptiness is judged only by value and nullFlavor, through
 * hasValueOrNullFlavor.
 */
package gov.callatec.cdrh.apps.hl7;

public class HL7_Value
{
    private String value;
    private String nullFlavor;      //if blank, no null flavor
    private String codeSystem;
    private String type;
    private String text;
    private String unit;
    
    private String language;
    private String version;
    private String name;
    
    private String inclusive;
    
    public HL7_Value()
    {
        this("");
    }
    
    /**
     * Value is set after clear(), since clear() would otherwise overwrite it with "".
     */
    public HL7_Value(String aValue)
    {
        clear();                 //reset all fields to ""
        value = aValue;
    }
    
    public void clear()
    {
        value = "";
        nullFlavor = "";
        codeSystem = "";
        type = "";
        text = "";
        unit = "";
        
        version = "";
        language = "";
        
        name = "";
        inclusive = "";
    }
    
    /**
     * Attributes such as codeSystem or unit do not count, so an object with only a unit set
     * reports false.
     */
    public boolean hasValueOrNullFlavor()
    {
        return (value.length() > 0 || nullFlavor.length() > 0);
    }
    
    //sets the value if it is non-empty; otherwise sets the null flavor if that is non-empty
    public void setValueAndNullFlavor(String aValue, String aNullFlavor)
    {
        // Value takes priority: with both arguments non-empty only the value is stored, and with
        // both empty nothing changes, so any earlier value or null flavor survives. Neither branch
        // clears the other field.
        if (aValue.length() > 0) {
            setValue(aValue);
        }
        else if (aNullFlavor.length() > 0) {
            setNullFlavor(aNullFlavor);
        }
    }
    
    /**
     * Does not clear nullFlavor, so a value and a null flavor can coexist if both setters are
     * called.
     */
    public void setValue(String aValue)
    {
        value = aValue;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public void setNullFlavor(String aNullFlavor)
    {
        nullFlavor = aNullFlavor;
    }
    
    public String getNullFlavor()
    {
        return nullFlavor;
    }
    
    public void setCodeSystem(String aCodeSystem)
    {
        codeSystem = aCodeSystem;
    }
    
    public String getCodeSystem()
    {
        return codeSystem;
    }
    
    public void setType(String aType)
    {
        type = aType;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setText(String aText)
    {
        text = aText;
    }
    
    public String getText()
    {
        return text;
    }
    
    public void setUnit(String aUnit)
    {
        unit = aUnit;
    }
    
    public String getUnit()
    {
        return unit;
    }
    
    public void setLanguage(String aLanguage)
    {
        language = aLanguage;
    }
    
    public String getLanguage()
    {
        return language;
    }
    
    public void setVersion(String aVersion)
    {
        version = aVersion;
    }
    
    public String getVersion()
    {
        return version;
    }
    
    public void setName(String aName)
    {
        name = aName;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setInclusive(String aInclusive)
    {
        inclusive = aInclusive;
    }
    
    public String getInclusive()
    {
        return inclusive;
    }
}
