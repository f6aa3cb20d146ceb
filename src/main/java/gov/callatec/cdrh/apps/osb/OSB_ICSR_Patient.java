/*
 * Keeps one patient record as a set of HL7_Value holders, one per field, plus an ordered list of
 * OSB_ICSR_ListItem entries for race classes. Each field has a string setter and getter that pass
 * through to its holder, and an ...Object getter that returns the holder itself. The constructor
 * runs clear, so every holder and the list exist before any setter is called.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class OSB_ICSR_Patient {
    
    private HL7_Value age;
    private HL7_Value gender;
    private HL7_Value genderType;
    private HL7_Value genderTypeOther;
    private HL7_Value birthDate;
    private HL7_Value deceasedDate;
    private HL7_Value bodyWeight;
    private HL7_Value height;
    private HL7_Value ethnicity;
    /**
     * Raw list filled by addListRaceClass; getListRaceClass casts elements back to
     * OSB_ICSR_ListItem, so any other object added through getlistRaceClassList makes that cast
     * throw ClassCastException.
     */
    private ArrayList listRaceClass;
    private HL7_Value identifier;
   
    public void clear()
    {
        // Each holder and the list are replaced with new instances rather than emptied, so an
        // HL7_Value or list fetched earlier no longer tracks this patient and keeps its old
        // contents.
        identifier = new HL7_Value();
        age = new HL7_Value();
        gender = new HL7_Value();
        genderType = new HL7_Value();
        genderTypeOther = new HL7_Value();
        birthDate = new HL7_Value();
        deceasedDate = new HL7_Value();
        bodyWeight = new HL7_Value();
        height = new HL7_Value();
        ethnicity = new HL7_Value();
        listRaceClass = new ArrayList();
    }
    
    public void setAge(String aAge)
    {
        age.setValue(aAge);
    }
    
    public String getAge()
    {
        return(age.getValue());
    }
    
    /**
     * Returns the live holder, so setting a value on it changes this patient's age just as setAge
     * would, until clear swaps in a new holder.
     */
    public HL7_Value getAgeObject()
    {
        return(age);
    }
    
    public void setGender(String aGender)
    {
        gender.setValue(aGender);
    }
    
    public String getGender()
    {
        return(gender.getValue());
    }
    
    public HL7_Value getGenderObject()
    {
        return(gender);
    }   
    
    public void setGenderType(String aGenderType)
    {
        genderType.setValue(aGenderType);
    }
    
    public String getGenderType()
    {
        return(genderType.getValue());
    }
    
    public HL7_Value getGenderTypeObject()
    {
        return(genderType);
    }
    
    public void setGenderTypeOther(String aGenderTypeOther)
    {
        genderTypeOther.setValue(aGenderTypeOther);
    }
    
    public String getGenderTypeOther()
    {
        return(genderTypeOther.getValue());
    }
    
    public HL7_Value getGenderTypeOtherObject()
    {
        return(genderTypeOther);
    }
    public OSB_ICSR_Patient()
    {
        // Required before any setter, since every setter calls setValue on a field that stays null
        // until clear assigns it.
        clear();
    }
    
    public void setBirthDate(String aBirthDate)
    {
        birthDate.setValue(aBirthDate);
    }
    
    public String getBirthDate()
    {
        return(birthDate.getValue());
    }
    
    public HL7_Value getBirthDateObject()
    {
        return(birthDate);
    }
    
    public void setDeceasedDate(String aDeceasedDate)
    {
        deceasedDate.setValue(aDeceasedDate);
    }
    
    public String getDeceasedDate()
    {
        return(deceasedDate.getValue());
    }
    
    public HL7_Value getDeceasedDateObject()
    {
        return(deceasedDate);
    }
    
    public void setBodyWeight(String aBodyWeight)
    {
        bodyWeight.setValue(aBodyWeight);
    }
    
    public String getBodyWeight()
    {
        return(bodyWeight.getValue());
    }
    
    public HL7_Value getBodyWeightObject()
    {
        return(bodyWeight);
    }
    
    public void setHeight(String aHeight)
    {
        height.setValue(aHeight);
    }
    
    public String getHeight()
    {
        return(height.getValue());
    }
    
    public HL7_Value getHeightObject()
    {
        return(height);
    }
    
    public void setEthnicity(String aEthnicity)
    {
        ethnicity.setValue(aEthnicity);
    }
    
    public String getEthnicity()
    {
        return(ethnicity.getValue());
    }
    
    public HL7_Value getEthnicityObject()
    {
        return(ethnicity);
    }
    
    public void setIdentifier(String identifier)
    {
        // The parameter shadows the field, hence this.identifier; the value is written into the
        // existing holder rather than replacing it.
        this.identifier.setValue(identifier);
    }
    
    public String getIdentifier()
    {
        return(identifier.getValue());
    }
    
    public HL7_Value getIdentifierObject()
    {
        return(identifier);
    }
    
    public void addListRaceClass(OSB_ICSR_ListItem listRaceClassItem)
    {
        listRaceClass.add(listRaceClassItem);
    }

    public int getListRaceClassCount()
    {
        return(listRaceClass.size());
    }
    
    public OSB_ICSR_ListItem getListRaceClass(int aIndex)
    {
        OSB_ICSR_ListItem mResult = null;
        // An index at or past the count yields null instead of an exception; with two items, index
        // 1 returns the second and index 2 returns null.
        if(aIndex < listRaceClass.size()){
            mResult = (OSB_ICSR_ListItem)listRaceClass.get(aIndex);
        }
        return(mResult);
    }
    
    public ArrayList getlistRaceClassList()
    {
        // Returns the same list object, not a copy, so adds and removals through it show up in the
        // count and in indexed lookups.
        return(listRaceClass);
    }
    
    public void deletListRaceClass(int aIndex)
    {
        // An index at or past the count is ignored; a removal shifts later items down, so deleting
        // index 0 from A, B, C leaves B at 0 and C at 1.
        if(aIndex < listRaceClass.size()){
            listRaceClass.remove(aIndex);
        }
    }
    
    public void deleteAllListRaceClass()
    {
        // Empties the current list in place, unlike clear, so a reference held from
        // getlistRaceClassList becomes empty too.
        listRaceClass.clear();
    }
    
}
