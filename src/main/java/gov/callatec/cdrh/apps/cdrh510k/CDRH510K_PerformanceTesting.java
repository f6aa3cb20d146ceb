/*
 * Collects the performance-testing part of a 510(k) submission: three free-text summaries, a
 * guidance adherence answer, and three string flags that start as "false". It also keeps four
 * lists, holding CDRH510K_Attachment reports and bench, clinical and animal testing result
 * objects. Each list is filled with its add method and read back by count and index, or taken
 * whole through its list getter. The flags and lists are not tied together, so a flag left "false"
 * does not stop items being added to the matching list.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/**
 * Purpose:		Holds Performance Testing related information as
 *				   required for 510(k) Submission pages.
 */
public class CDRH510K_PerformanceTesting {
	private String summaryNonclinical;
	private String summaryClinical;
	private String summaryConclusiveData;
	private String performanceTestingGuidanceSpecialControlsAdherence;
	/**
	 * Flags are stored as text; each starts as "false", and the setters store whatever string they
	 * get, including null.
	 */
	private String benchTestingRequiredStatus = "false";
	private String clinicalTestingRequiredStatus = "false";
	private String animalTestingRequiredStatus = "false";
	/**
	 * Created with the object, so the add and count methods never meet a null list. Each list
	 * should hold only the type its add method takes, since the indexed getters cast every
	 * element.
	 */
	private ArrayList listAbbreviatedSummaryReports = new ArrayList();
	private ArrayList listBenchTesting = new ArrayList();
	private ArrayList listClinicalTesting = new ArrayList();
	private ArrayList listAnimalTesting = new ArrayList();

	public CDRH510K_PerformanceTesting() {
	}

	public void setSummaryNonclinical(String aSummaryNonclinical) {
		summaryNonclinical = aSummaryNonclinical;
	}

	public String getSummaryNonclinical() {
		return(summaryNonclinical);
	}

	public void setSummaryClinical(String aSummaryClinical) {
		summaryClinical = aSummaryClinical;
	}

	public String getSummaryClinical() {
		return(summaryClinical);
	}

	public void setSummaryConclusiveData(String aSummaryConclusiveData) {
		summaryConclusiveData = aSummaryConclusiveData;
	}

	public String getSummaryConclusiveData() {
		return(summaryConclusiveData);
	}

	public void setPerformanceTestingGuidanceSpecialControlsAdherence(String aPerformanceTestingGuidanceSpecialControlsAdherence) {
		performanceTestingGuidanceSpecialControlsAdherence = aPerformanceTestingGuidanceSpecialControlsAdherence;
	}

	public String getPerformanceTestingGuidanceSpecialControlsAdherence() {
		return(performanceTestingGuidanceSpecialControlsAdherence);
	}

	public void setBenchTestingRequiredStatus(String aBenchTestingRequiredStatus) {
		benchTestingRequiredStatus = aBenchTestingRequiredStatus;
	}

	public String getBenchTestingRequiredStatus() {
		return(benchTestingRequiredStatus);
	}

	public void setClinicalTestingRequiredStatus(String aClinicalTestingRequiredStatus) {
		clinicalTestingRequiredStatus = aClinicalTestingRequiredStatus;
	}

	public String getClinicalTestingRequiredStatus() {
		return(clinicalTestingRequiredStatus);
	}

	public void setAnimalTestingRequiredStatus(String aAnimalTestingRequiredStatus) {
		animalTestingRequiredStatus = aAnimalTestingRequiredStatus;
	}

	public String getAnimalTestingRequiredStatus() {
		return(animalTestingRequiredStatus);
	}

	/**
	 * Hands out the list itself, so outside changes show up in the count and indexed getters.
	 */
	public ArrayList getAbbreviatedSummaryReportList() {
		return(listAbbreviatedSummaryReports);
	}

    public void addItemAbbreviatedSummaryReport(CDRH510K_Attachment aAbbreviatedSummaryReport) {
    	listAbbreviatedSummaryReports.add(aAbbreviatedSummaryReport);
    }

	public int getItemAbbreviatedSummaryReportCount() {
		return(listAbbreviatedSummaryReports.size());
	}

	public CDRH510K_Attachment getItemAbbreviatedSummaryReport(int aIndex) {
		CDRH510K_Attachment mResult = null;
		// Checks the upper bound only. An index equal to or above the size returns null, e.g.
		// index 0 of an empty list. A negative index is passed on, and ArrayList.get throws.
		if(aIndex < listAbbreviatedSummaryReports.size())
			mResult = (CDRH510K_Attachment) (listAbbreviatedSummaryReports.get(aIndex));
		return(mResult);
	}

	public ArrayList getBenchTestingList() {
		return(listBenchTesting);
	}

    public void addItemBenchTesting(CDRH510K_BenchTestingResult aBenchTesting) {
    	listBenchTesting.add(aBenchTesting);
    }

	public int getItemBenchTestingCount() {
		return(listBenchTesting.size());
	}

	public CDRH510K_BenchTestingResult getItemBenchTesting(int aIndex) {
		CDRH510K_BenchTestingResult mResult = null;
		// Same range rule as getItemAbbreviatedSummaryReport: null when past the end, an exception
		// when negative.
		if(aIndex < listBenchTesting.size())
			mResult = (CDRH510K_BenchTestingResult) (listBenchTesting.get(aIndex));
		return(mResult);
	}

	public ArrayList getClinicalTestingList() {
		return(listClinicalTesting);
	}

    public void addItemClinicalTesting(CDRH510K_ClinicalTestingResult aClinicalTesting) {
    	listClinicalTesting.add(aClinicalTesting);
    }

	public int getItemClinicalTestingCount() {
		return(listClinicalTesting.size());
	}

	public CDRH510K_ClinicalTestingResult getItemClinicalTesting(int aIndex) {
		CDRH510K_ClinicalTestingResult mResult = null;
		// Same range rule again, with the element cast to CDRH510K_ClinicalTestingResult.
		if(aIndex < listClinicalTesting.size())
			mResult = (CDRH510K_ClinicalTestingResult) (listClinicalTesting.get(aIndex));
		return(mResult);
	}

	public ArrayList getAnimalTestingList() {
		return(listAnimalTesting);
	}

    public void addItemAnimalTesting(CDRH510K_AnimalTestingResult aAnimalTesting) {
    	listAnimalTesting.add(aAnimalTesting);
    }

	public int getItemAnimalTestingCount() {
		return(listAnimalTesting.size());
	}

	public CDRH510K_AnimalTestingResult getItemAnimalTesting(int aIndex) {
		CDRH510K_AnimalTestingResult mResult = null;
		// Same range rule again, with the element cast to CDRH510K_AnimalTestingResult.
		if(aIndex < listAnimalTesting.size())
			mResult = (CDRH510K_AnimalTestingResult) (listAnimalTesting.get(aIndex));
		return(mResult);
	}
}
