/*
 * Plain holder for one predicate device reference. Submission number, device name and product code
 * are null until set, and the pre-amendment flag is kept as a string that starts as "false".
 */
package gov.callatec.cdrh.apps.cdrh510k;

public class CDRH510K_PredicateType {
	private String preAmendmentStatus = "false";
	private String submissionNumber;
	private String deviceName;
	private String productCode;

	public CDRH510K_PredicateType() {
	}

	public void setPreAmendmentStatus(String aPreAmendmentStatus) {
		preAmendmentStatus = aPreAmendmentStatus;
	}

	public String getPreAmendmentStatus() {
		return(preAmendmentStatus);
	}

	public void setSubmissionNumber(String aSubmissionNumber) {
		submissionNumber = aSubmissionNumber;
	}

	public String getSubmissionNumber() {
		return(submissionNumber);
	}

	public void setDeviceName(String aDeviceName) {
		deviceName = aDeviceName;
	}

	public String getDeviceName() {
		return(deviceName);
	}

	public void setProductCode(String aProductCode) {
		productCode = aProductCode;
	}

	public String getProductCode() {
		return(productCode);
	}
}
