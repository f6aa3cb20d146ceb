/*
 * Holds the preliminary section of a 510(k) submission: purpose and subcategory text, a cover
 * letter, and applicant and consultant addresses. It also keeps other sites, related submissions
 * with their documents, standards, and the device description and indications-for-use objects. The
 * constructor sets both existence flags to "false" and creates the four lists, so list methods
 * work at once. The single-object fields stay null until their setters run. Each list is filled by
 * its add method and read back by count and index, or as a whole.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/**
 * Purpose:		Holds Preliminary Information as required for 510(k)
 *				   Submission pages.
 */
public class CDRH510K_PreliminaryInformation {
	private String applicationPurpose;
	private String applicationSubcategory;
	private CDRH510K_Attachment coverLetter = null;
	private CDRH510K_ContactAddress applicantOrganization = null;
	/**
	 * Nothing here links this flag to consultantOrganization; the two are set independently.
	 */
	private String consultantExistsStatus;
	private CDRH510K_ContactAddress consultantOrganization = null;
	/**
	 * Likewise independent of listOtherSites; a "false" flag neither empties nor blocks the list.
	 */
	private String otherSiteExistsStatus;
	private ArrayList listOtherSites;
	private ArrayList listRelatedSubmissions;
	private ArrayList listRelatedSubmissionDocuments;
	private String noRelatedSubmissionsJustification;
	private ArrayList listStandards;
	private String deviationFromStandards;
	private CDRH510K_DeviceDescription deviceDescription = null;
	private CDRH510K_IndicationsForUse indicationsForUse = null;

	/**
	 * Defaults are set here rather than at the declarations. The four lists must exist before any
	 * add or count call, or those calls throw NullPointerException.
	 */
	public CDRH510K_PreliminaryInformation() {
		consultantExistsStatus = "false";
		otherSiteExistsStatus = "false";
		listOtherSites = new ArrayList();
		listRelatedSubmissions = new ArrayList();
		listRelatedSubmissionDocuments = new ArrayList();
		listStandards = new ArrayList();
	}

	public void setApplicationPurpose(String aApplicationPurpose) {
		applicationPurpose = aApplicationPurpose;
	}

	public String getApplicationPurpose() {
		return(applicationPurpose);
	}

	public void setApplicationSubcategory(String aApplicationSubcategory) {
		applicationSubcategory = aApplicationSubcategory;
	}

	public String getApplicationSubcategory() {
		return(applicationSubcategory);
	}

	public void setCoverLetter(CDRH510K_Attachment aCoverLetter) {
		coverLetter = aCoverLetter;
	}

	public CDRH510K_Attachment getCoverLetter() {
		return(coverLetter);
	}

	public void setApplicantOrganization(CDRH510K_ContactAddress aApplicantOrganization) {
		applicantOrganization = aApplicantOrganization;
	}

	public CDRH510K_ContactAddress getApplicantOrganization() {
		return(applicantOrganization);
	}

	public void setConsultantExistsStatus(String aConsultantExistsStatus) {
		consultantExistsStatus = aConsultantExistsStatus;
	}

	public String getConsultantExistsStatus() {
		return(consultantExistsStatus);
	}

	public void setConsultantOrganization(CDRH510K_ContactAddress aConsultantOrganization) {
		consultantOrganization = aConsultantOrganization;
	}

	public CDRH510K_ContactAddress getConsultantOrganization() {
		return(consultantOrganization);
	}

	public void setOtherSiteExistsStatus(String aOtherSiteExistsStatus) {
		otherSiteExistsStatus = aOtherSiteExistsStatus;
	}

	public String getOtherSiteExistsStatus() {
		return(otherSiteExistsStatus);
	}

	/**
	 * Returns the live list, so changes made through it are seen by the count and indexed getters.
	 */
	public ArrayList getOtherSiteList() {
		return(listOtherSites);
	}

    public void addItemOtherSite(CDRH510K_Establishment aOtherSite) {
    	listOtherSites.add(aOtherSite);
    }

	public int getItemOtherSiteCount() {
		return(listOtherSites.size());
	}

	public CDRH510K_Establishment getItemOtherSite(int aIndex) {
		CDRH510K_Establishment mResult = null;
		// Only the upper bound is checked: past the end gives null, and a negative index throws
		// from ArrayList.get.
		if(aIndex < listOtherSites.size())
			mResult = (CDRH510K_Establishment) (listOtherSites.get(aIndex));
		return(mResult);
	}

	public ArrayList getRelatedSubmissionList() {
		return(listRelatedSubmissions);
	}

    public void addItemRelatedSubmission(String aRelatedSubmission) {
    	listRelatedSubmissions.add(aRelatedSubmission);
    }

	public int getItemRelatedSubmissionCount() {
		return(listRelatedSubmissions.size());
	}

	public String getItemRelatedSubmission(int aIndex) {
		// Out of range gives null here, not the empty string that CDRH510K_PatientContactMaterials
		// returns for component names, so callers must check for null.
		String mResult = null;
		if(aIndex < listRelatedSubmissions.size())
			mResult = (String) (listRelatedSubmissions.get(aIndex));
		return(mResult);
	}

	public ArrayList getRelatedSubmissionDocumentList() {
		return(listRelatedSubmissionDocuments);
	}

    public void addItemRelatedSubmissionDocument(CDRH510K_Attachment aRelatedSubmissionDocument) {
    	listRelatedSubmissionDocuments.add(aRelatedSubmissionDocument);
    }

	public int getItemRelatedSubmissionDocumentCount() {
		return(listRelatedSubmissionDocuments.size());
	}

	public CDRH510K_Attachment getItemRelatedSubmissionDocument(int aIndex) {
		CDRH510K_Attachment mResult = null;
		if(aIndex < listRelatedSubmissionDocuments.size())
			mResult = (CDRH510K_Attachment) (listRelatedSubmissionDocuments.get(aIndex));
		return(mResult);
	}

	public void setNoRelatedSubmissionsJustification(String aNoRelatedSubmissionsJustification) {
		noRelatedSubmissionsJustification = aNoRelatedSubmissionsJustification;
	}

	public String getNoRelatedSubmissionsJustification() {
		return(noRelatedSubmissionsJustification);
	}

	public ArrayList getStandardList() {
		return(listStandards);
	}

    /**
     * The list should hold only CDRH510K_Standard objects. getItemStandard casts each element and
     * throws ClassCastException on any other type added through getStandardList.
     */
    public void addItemStandard(CDRH510K_Standard aStandard) {
    	listStandards.add(aStandard);
    }

	public int getItemStandardCount() {
		return(listStandards.size());
	}

	public CDRH510K_Standard getItemStandard(int aIndex) {
		CDRH510K_Standard mResult = null;
		if(aIndex < listStandards.size())
			mResult = (CDRH510K_Standard) (listStandards.get(aIndex));
		return(mResult);
	}

	public void setDeviationFromStandards(String aDeviationFromStandards) {
		deviationFromStandards = aDeviationFromStandards;
	}

	public String getDeviationFromStandards() {
		return(deviationFromStandards);
	}

	public void setDeviceDescription(CDRH510K_DeviceDescription aDeviceDescription) {
		deviceDescription = aDeviceDescription;
	}

	/**
	 * Null until setDeviceDescription is called, because the constructor does not create one; the
	 * same holds for indicationsForUse, coverLetter and both organizations.
	 */
	public CDRH510K_DeviceDescription getDeviceDescription() {
		return(deviceDescription);
	}

	public void setIndicationsForUse(CDRH510K_IndicationsForUse aIndicationsForUse) {
		indicationsForUse = aIndicationsForUse;
	}

	public CDRH510K_IndicationsForUse getIndicationsForUse() {
		return(indicationsForUse);
	}
}
