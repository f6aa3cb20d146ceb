package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * List of the user's submission data files, each held as an IBF_SubmissionSummary and filled by
 * IBF_SubmissionDataStore. Submission names are the list's unique text.
 */
public class IBF_SubmissionList extends IBF_StandardList {

	public IBF_SubmissionList() {
		setUniqueTextIdentifier(IBF_SubmissionSummary.SUBMISSION_NAME);
	}

	/**
	 * The cast assumes every item in this list is an IBF_SubmissionSummary; any other item type
	 * throws ClassCastException here.
	 */
	public IBF_SubmissionSummary getSubmissionSummaryByIndex(int aIndex) {
		return (IBF_SubmissionSummary) getItemByIndex(aIndex);
	}
}
