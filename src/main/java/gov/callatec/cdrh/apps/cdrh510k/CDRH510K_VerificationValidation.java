package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

// this class contains the data from the Verification/Validation section
public class CDRH510K_VerificationValidation {
	// individual values
	private String designModifications;
	private String riskAssessment;
	private String testing;
	private String confirmationStatement;

	// lists
	private ArrayList listDesignModificationFiles = new ArrayList();
	private ArrayList listRiskAssessmentFiles = new ArrayList();
	private ArrayList listTestingFiles = new ArrayList();

	// design modification methods
	public void setDesignModifications(String aDesignModifications) {
		designModifications = aDesignModifications;
	}
	
	public String getDesignModifications() {
		return this.designModifications;
	}

	// risk assessment methods
	public void setRiskAssessment(String aRiskAssessment) {
		riskAssessment = aRiskAssessment;
	}
	
	public String getRiskAssessment() {
		return this.riskAssessment;
	}
	
	// testing methods
	public void setTesting(String aTesting) {
		testing = aTesting;
	}
	
	public String getTesting() {
		return this.testing;
	}
	
	// confirmation statement
	public void setConfirmationStatement(String aConfirmationStatement) {
		confirmationStatement = aConfirmationStatement;
	}
	
	public String getConfirmationStatement() {
		return this.confirmationStatement;
	}
	
	// -------------------- Design Modification Methods --------------------
	// this method will return the list of attachment files for design modifications
	public ArrayList getDesignModificationFileList() {
		// The live list is returned, not a copy, so changes a caller makes to it alter this
		// object's contents.
		return this.listDesignModificationFiles;
	}

	// this method will add the passed item to the design modification list
	public void addItemDesignModificationFile(CDRH510K_Attachment aDesignModificationFile) {
		// Nothing is checked before adding, so null or duplicate attachments are stored as given
		// and counted in the size.
		listDesignModificationFiles.add(aDesignModificationFile);
	}

	// this method will return the number of attachment files for design modifications
	public int getItemDesignModificationFileCount() {
		return this.listDesignModificationFiles.size();
	}
	
	// this method will return the file object from passed index
	public CDRH510K_Attachment getItemDesignModificationFile(int aIndex) {
		CDRH510K_Attachment mResult = null;
		// Only the upper bound is checked: an index at or past the size gives null, but a negative
		// index still throws IndexOutOfBoundsException.
		if (aIndex < listDesignModificationFiles.size()) {
			mResult = (CDRH510K_Attachment)listDesignModificationFiles.get(aIndex);
		}
		return mResult;
	}
	
	// -------------------- Risk Assessment Methods --------------------
	// this method will return the list of attachment files for risk assessment
	public ArrayList getRiskAssessmentFileList() {
		return this.listRiskAssessmentFiles;
	}

	// this method will add the passed item to the risk assessment list
	public void addItemRiskAssessmentFile(CDRH510K_Attachment aRiskAssessmentFile) {
		listRiskAssessmentFiles.add(aRiskAssessmentFile);
	}

	// this method will return the number of attachment files for risk assessment
	public int getItemRiskAssessmentFileCount() {
		return this.listRiskAssessmentFiles.size();
	}
	
	// this method will return the file object from passed index
	public CDRH510K_Attachment getItemRiskAssessmentFile(int aIndex) {
		CDRH510K_Attachment mResult = null;
		// The same bounds rule applies here: an out-of-range high index gives null, and a negative
		// one throws.
		if (aIndex < listRiskAssessmentFiles.size()) {
			mResult = (CDRH510K_Attachment)listRiskAssessmentFiles.get(aIndex);
		}
		return mResult;
	}
	
	// -------------------- Testing Methods --------------------
	// this method will return the list of attachment files for testing
	public ArrayList getTestingFileList() {
		return this.listTestingFiles;
	}

	// this method will add the passed item to the testing list
	public void addItemTestingFile(CDRH510K_Attachment aTestingFile) {
		listTestingFiles.add(aTestingFile);
	}

	// this method will return the number of attachment files for testing
	public int getItemTestingFileCount() {
		return this.listTestingFiles.size();
	}
	
	// this method will return the file object from passed index
	public CDRH510K_Attachment getItemTestingFile(int aIndex) {
		CDRH510K_Attachment mResult = null;
		// The same bounds rule applies here: an out-of-range high index gives null, and a negative
		// one throws.
		if (aIndex < listTestingFiles.size()) {
			mResult = (CDRH510K_Attachment)listTestingFiles.get(aIndex);
		}
		return mResult;
	}
	
}
