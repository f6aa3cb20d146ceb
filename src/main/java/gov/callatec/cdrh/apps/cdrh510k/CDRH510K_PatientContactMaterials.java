/*
 * Holds one patient-contact material entry for a 510(k) submission. It keeps plain strings plus
 * two growing lists: one of CDRH510K_Device objects and one of component name strings. Callers
 * fill it through the setters and add methods, then read it back as a whole list, as a count, or
 * by index. Nothing here checks that the values agree with each other. Yes/no answers are stored
 * as strings that start as "false".
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/**
 * Purpose:		Holds Patient Contact Materials information as
 *				   required for 510(k) Submission pages.
 */
public class CDRH510K_PatientContactMaterials {
	/**
	 * Kept as text rather than a boolean; it starts as "false" and afterwards holds whatever
	 * string the setter is given, including null.
	 */
	private String componentOnlyPatientContactStatus = "false";
	private String materialName;
	private String colorAdditive;
	private String intendedContact;
	private String similarContactDevice;
	private String similarContactDescription;
	private String typeOfTissueContact;
	private String tissueContactDuration;
	/**
	 * Same string-flag convention as componentOnlyPatientContactStatus; it is read back through
	 * getRepeatExposuePotentialStatus.
	 */
	private String repeatExposurePotentialStatus = "false";
	private String repeatExposureCircumstances;
	/**
	 * Untyped lists: the device list should hold only CDRH510K_Device and the component list only
	 * String, because the indexed getters cast each element and throw ClassCastException on
	 * anything else.
	 */
	private ArrayList listPatientContactDevices = new ArrayList();
	private ArrayList listPatientContactComponents = new ArrayList();

	public CDRH510K_PatientContactMaterials() {
	}

	public void setComponentOnlyPatientContactStatus(String aComponentOnlyPatientContactStatus) {
		componentOnlyPatientContactStatus = aComponentOnlyPatientContactStatus;
	}

	public String getComponentOnlyPatientContactStatus() {
		return(componentOnlyPatientContactStatus);
	}

	public void setMaterialName(String aMaterialName) {
		materialName = aMaterialName;
	}

	public String getMaterialName() {
		return(materialName);
	}

	public void setColorAdditive(String aColorAdditive) {
		colorAdditive = aColorAdditive;
	}

	public String getColorAdditive() {
		return(colorAdditive);
	}

	public void setIntendedContact(String aIntendedContact) {
		intendedContact = aIntendedContact;
	}

	public String getIntendedContact() {
		return(intendedContact);
	}

	public void setSimilarContactDevice(String aSimilarContactDevice) {
		similarContactDevice = aSimilarContactDevice;
	}

	public String getSimilarContactDevice() {
		return(similarContactDevice);
	}

	public void setSimilarContactDescription(String aSimilarContactDescription) {
		similarContactDescription = aSimilarContactDescription;
	}

	public String getSimilarContactDescription() {
		return(similarContactDescription);
	}

	public void setTypeOfTissueContact(String aTypeOfTissueContact) {
		typeOfTissueContact = aTypeOfTissueContact;
	}

	public String getTypeOfTissueContact() {
		return(typeOfTissueContact);
	}

	public void setTissueContactDuration(String aTissueContactDuration) {
		tissueContactDuration = aTissueContactDuration;
	}

	public String getTissueContactDuration() {
		return(tissueContactDuration);
	}

	public void setRepeatExposurePotentialStatus(String aRepeatExposurePotentialStatus) {
		repeatExposurePotentialStatus = aRepeatExposurePotentialStatus;
	}

	public String getRepeatExposuePotentialStatus() {
		return(repeatExposurePotentialStatus);
	}

	public void setRepeatExposureCircumstances(String aRepeatExposureCircumstances) {
		repeatExposureCircumstances = aRepeatExposureCircumstances;
	}

	public String getRepeatExposureCircumstances() {
		return(repeatExposureCircumstances);
	}

	/**
	 * Returns the live list, not a copy, so items added or removed through it change what the
	 * count and indexed getters report.
	 */
	public ArrayList getPatientContactDeviceList() {
		return(listPatientContactDevices);
	}

	public void addItemPatientContactDevice(CDRH510K_Device aDevice) {
		listPatientContactDevices.add(aDevice);
	}

	public int getItemPatientContactDeviceCount() {
		return(listPatientContactDevices.size());
	}

	public CDRH510K_Device getItemPatientContactDevice(int aIndex) {
		CDRH510K_Device mResult = null;
		// Only the upper bound is checked. An index at or past the size gives null, e.g. index 2
		// of a two-item list. A negative index reaches ArrayList.get and throws
		// IndexOutOfBoundsException.
		if(aIndex < listPatientContactDevices.size())
			mResult = (CDRH510K_Device) (listPatientContactDevices.get(aIndex));
		return(mResult);
	}

	public ArrayList getPatientContactComponentList() {
		return(listPatientContactComponents);
	}

	public void addItemPatientContactComponent(String aComponent) {
		listPatientContactComponents.add(aComponent);
	}

	public int getItemPatientContactComponentCount() {
		return(listPatientContactComponents.size());
	}

	public String getItemPatientContactComponent(int aIndex) {
		// Out of range gives an empty string rather than the null that getItemPatientContactDevice
		// returns. A negative index still throws from ArrayList.get.
		String mResult = "";
		if(aIndex < listPatientContactComponents.size())
			mResult = (String) (listPatientContactComponents.get(aIndex));
		return(mResult);
	}
}
