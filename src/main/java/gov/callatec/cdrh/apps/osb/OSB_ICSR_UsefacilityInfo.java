/*
 * Gathers the values of one facility event report: scalar fields in HL7_Value holders, two
 * contacts as HL7_Contact objects, and four lists of OSB_ICSR_ListItem entries. Scalar fields are
 * written through their holders' setValue, while the contact setters swap in the given object. The
 * two event-problem lists have add, count, indexed get and delete helpers; the component and
 * impact lists have only add and a getter for the live list. The constructor calls clear so every
 * holder, contact and list exists before use.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class OSB_ICSR_UsefacilityInfo {

	private HL7_Value dateAwareEvent;
	/**
	 * Unlike the HL7_Value fields, the contacts are replaced by their setters rather than written
	 * into, so this field holds whatever object, or null, a caller passes.
	 */
	private HL7_Contact contactPerson;
	private HL7_Contact manufacturer;
	private HL7_Value numberFollowUp;
	private HL7_Value codeReportType;
	private HL7_Value codeReportSentFDA;
	private HL7_Value dateReportSentFDA;
	private HL7_Value codeLocationEventOccurred;
	private HL7_Value codeReportSentManufacturer;
	private HL7_Value dateReportSentManufacturer;
	private HL7_Value deviceAge;
	private HL7_Value codeOtherLocationEventOccurred;
        /**
         * Raw lists; the add methods put OSB_ICSR_ListItem entries in and the item getters cast
         * them back, so other objects added through the returned lists would make those casts
         * throw ClassCastException.
         */
        private ArrayList listEventProblemPatient; 
        private ArrayList listEventProblemDevice;
        private ArrayList listEventComponent; 
        private ArrayList listEventImpact; 
        
        public OSB_ICSR_UsefacilityInfo()
    {
        clear();
    }
	
	
    public void clear()
    {
	// Every field, both contacts included, gets a new object, so contacts set through
	// setContactPerson or setManufacturer are dropped and holders or lists fetched earlier no
	// longer reflect this instance.
	dateAwareEvent = new HL7_Value();
	contactPerson = new HL7_Contact();
	manufacturer = new HL7_Contact();
	numberFollowUp = new HL7_Value();
	codeReportType = new HL7_Value();
	codeReportSentFDA = new HL7_Value();
	dateReportSentFDA = new HL7_Value();
	codeLocationEventOccurred = new HL7_Value();
	codeReportSentManufacturer = new HL7_Value();
	dateReportSentManufacturer = new HL7_Value();
	deviceAge = new HL7_Value();
	codeOtherLocationEventOccurred = new HL7_Value();
        listEventProblemPatient = new ArrayList();
        listEventProblemDevice = new ArrayList();
        listEventComponent = new ArrayList();
        listEventImpact = new ArrayList();
        
    }
    public void setDateAwareEvent(String dateAwareEvent)
    {
    	this.dateAwareEvent.setValue(dateAwareEvent);
    }

    public String getDateAwareEvent()
    {
    	return(dateAwareEvent.getValue());
    }
    
    public HL7_Value getDateAwareEventObject()
    {
        return(dateAwareEvent);
    } 

    public void setContactPerson(HL7_Contact contactPerson)
    {
    	// Stores the caller's object itself, so later changes the caller makes to it show through
    	// getContactPerson; passing null makes getContactPerson return null.
    	this.contactPerson = contactPerson;
    }
    
    public HL7_Contact getContactPerson()
    {    			       	
    	return(contactPerson);
    }
    
    public void setManufacturer(HL7_Contact manufacturer)
    {
    	// Same reference semantics as setContactPerson: the given HL7_Contact becomes this field,
    	// replacing the one created by clear.
    	this.manufacturer = manufacturer;
    }
    
    public HL7_Contact getManufacturer()
    {    			       	
    	return(manufacturer);
    }
    
    public void setNumberFollowUp(String numberFollowUp)
    {
    	// The follow-up number is kept as a string in its holder; no numeric parsing happens here.
    	this.numberFollowUp.setValue(numberFollowUp);
    }
    
    public HL7_Value getNumberFollowUpObject()
    {
    	return(numberFollowUp);
    }
    
    public String getNumberFollowUp()
    {
        return(numberFollowUp.getValue());
    }
        
    public void setCodeReportType(String codeReportType)
    {
    	this.codeReportType.setValue(codeReportType);
    }
    
    public HL7_Value getCodeReportTypeObject()
    {
    	return(codeReportType);
    }
    
    public String getCodeReportType()
    {
        return(codeReportType.getValue());
    }
   
    public void setCodeReportSentFDA(String codeReportSentFDA)
    {
    	this.codeReportSentFDA.setValue(codeReportSentFDA);
    }
    
    public HL7_Value getCodeReportSentFDAObject()
    {
    	return(codeReportSentFDA);
    }
    public String getCodeReportSentFDA()
    {
        return(codeReportSentFDA.getValue());
    }   
    public void setDateReportSentFDA(String dateReportSentFDA)
    {
    	this.dateReportSentFDA.setValue(dateReportSentFDA);
    }
    
    public HL7_Value getDateReportSentFDAObject()
    {
    	return(dateReportSentFDA);
    }
    
    public String getDateReportSentFDA()
    {
        return(dateReportSentFDA.getValue());
    } 
    
    public void setCodeLocationEventOccurred(String codeLocationEventOccurred)
    {
    	this.codeLocationEventOccurred.setValue(codeLocationEventOccurred);
    }
    
    public HL7_Value getCodeLocationEventOccurredObject()
    {
    	return(codeLocationEventOccurred);
    }
    
    public String getCodeLocationEventOccurred()
    {
        return(codeLocationEventOccurred.getValue());
    } 
    
    public void setCodeOtherLocationEventOccurred(String codeOtherLocationEventOccurred)
    {
    	this.codeOtherLocationEventOccurred.setValue(codeOtherLocationEventOccurred);
    }
    
    public HL7_Value getCodeOtherLocationEventOccurredObject()
    {
    	return(codeOtherLocationEventOccurred);
    }
    
    public String getCodeOtherLocationEventOccurred()
    {
        return(codeOtherLocationEventOccurred.getValue());
    } 
        
    public void setCodeReportSentManufacturer(String codeReportSentManufacturer)
    {
    	this.codeReportSentManufacturer.setValue(codeReportSentManufacturer);
    }
    
    public HL7_Value getCodeReportSentManufacturerObject()
    {
    	return(codeReportSentManufacturer);
    }
    
    public String getCodeReportSentManufacturer()
    {
        return(codeReportSentManufacturer.getValue());
    } 
        
    public void setDateReportSentManufacturer(String dateReportSentManufacturer)
    {
    	this.dateReportSentManufacturer.setValue(dateReportSentManufacturer);
    }
    
    public HL7_Value getDateReportSentManufacturerObject()
    {
    	return(dateReportSentManufacturer);
    }
    
    public String getDateReportSentManufacturer()
    {
        return(dateReportSentManufacturer.getValue());
    } 
    
    
    public void setDeviceAge(String deviceAge)
    {
    	this.deviceAge.setValue(deviceAge);
    }
    
    public HL7_Value getDeviceAgeObject()
    {
    	return(deviceAge);
    }
    
    public String getDeviceAge()
    {
        return(deviceAge.getValue());
    }
    
    public void addListEventProblemPatient(OSB_ICSR_ListItem alistEventProblemPatient)
    {
        listEventProblemPatient.add(alistEventProblemPatient);
    }

    public int getListEventProblemPatientCount()
    {
        return(listEventProblemPatient.size());
    }
    
    public OSB_ICSR_ListItem getListEventProblemPatientItem(int aIndex)
    {
        OSB_ICSR_ListItem mResult = null;
        // An index at or past the count returns null rather than throwing; with one item, index 0
        // returns it and index 1 returns null.
        if(aIndex < listEventProblemPatient.size())
        {
            mResult = (OSB_ICSR_ListItem)listEventProblemPatient.get(aIndex);
        }
        return(mResult);
    }
    
    public ArrayList getListEventProblemPatientList()
    {
        // Live list, not a copy, so changes through it affect the count and item lookups.
        return(listEventProblemPatient);
    }
    
    public void deleteItemListEventProblemPatient(int aIndex)
    {
        // Indexes at or past the count are ignored; a successful removal shifts later items down
        // by one, changing their indexes.
        if(aIndex < listEventProblemPatient.size()){
            listEventProblemPatient.remove(aIndex);
        }
    }
    
    public void deleteAllListEventProblemPatient()
    {
        listEventProblemPatient.clear();
    }
    public void addListEventProblemDevice(OSB_ICSR_ListItem alistEventProblemDevice)
    {
        listEventProblemDevice.add(alistEventProblemDevice);
    }

    public int getListEventProblemDeviceCount()
    {
        return(listEventProblemDevice.size());
    }
    
    public OSB_ICSR_ListItem getListEventProblemDeviceItem(int aIndex)
    {
        OSB_ICSR_ListItem mResult = null;
        // Same lookup as for the patient list but on the separate device list, so the same index
        // can return a different item.
        if(aIndex < listEventProblemDevice.size())
        {
            mResult = (OSB_ICSR_ListItem)listEventProblemDevice.get(aIndex);
        }
        return(mResult);
    }
    
    public ArrayList getListEventProblemDeviceList()
    {
        return(listEventProblemDevice);
    }
    
    public void deleteItemListEventProblemDevice(int aIndex)
    {
        if(aIndex < listEventProblemDevice.size()){
            listEventProblemDevice.remove(aIndex);
        }
    }
    
    public void deleteAllListEventProblemDevice()
    {
        // Clears in place, so a list reference from getListEventProblemDeviceList empties too.
        listEventProblemDevice.clear();
    }
    
    public ArrayList getListEventComponentList()
    {
        // The component list has only this getter and an add method here, so callers count, read
        // or remove items on this live list directly.
        return(listEventComponent);
    }
    public void addListEventComponent(OSB_ICSR_ListItem alistEventComponent)
    {
        listEventComponent.add(alistEventComponent);
    }
    
    public ArrayList getListEventImpactPatientList()
    {
        // Returns the list filled by addListEventImpact, the same live object on each call until
        // clear replaces it.
        return(listEventImpact);
    }
    public void addListEventImpact(OSB_ICSR_ListItem alistEventImpact)
    {
        // Appends in call order and keeps duplicates.
        listEventImpact.add(alistEventImpact);
    }
}
