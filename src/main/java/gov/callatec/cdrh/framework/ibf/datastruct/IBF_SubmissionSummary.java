/*
 * Holds the descriptive text fields of one submission and tracks whether any of them changed: each
 * text setter trims its input and calls the inherited markChangeStatus only when the trimmed value
 * differs from the stored one. Date getters come in raw and display forms, and the display form is
 * produced by IBF_UtilStrFormat from the stored text. Report and package file names are derived
 * from the submission file name instead of being stored. getValueByIndex maps the integer
 * constants to these getters, so callers can read fields generically by index. The GUID sits
 * outside the change tracking.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

public class IBF_SubmissionSummary extends IBF_StandardItem {
	/**
	 * Index keys accepted by getValueByIndex; 0 is left to the superclass, so these run from 1 to
	 * 17.
	 */
	public static final int SUBMISSION_FILE_NAME = 1;
	public static final int SUBMISSION_NAME = 2;
	public static final int SUBMISSION_COMMENT = 3;
	public static final int MODIFIED_DATE = 4;
	public static final int MODIFIED_DATE_DISPLAY = 5;
	public static final int PACKAGED_DATE = 6;
	public static final int PACKAGED_DATE_DISPLAY = 7;	
	public static final int TEMPLATE_FILE = 8;
	public static final int TEMPLATE_NAME = 9;
	public static final int TEMPLATE_VERSION = 10;
	public static final int TEMPLATE_DATE = 11;
	public static final int TEMPLATE_DATE_DISPLAY = 12;
	public static final int REPORT_TYPE = 13;
	public static final int REPORT_TYPE_DISPLAY = 14;
	public static final int REPORT_ASSIGNED_ID = 15;
	public static final int APP_VERSION_CREATED = 16;
	public static final int APP_VERSION_UPDATED = 17;
	
	/**
	 * Text fields start as empty strings, so getters return "" rather than null before anything is
	 * set, and setters can call equals on them safely.
	 */
	private String submissionFileName = "";
	private String submissionName = "";
	private String submissionComment = "";
	
	/**
	 * Set by the constructor to "", and replaced only through setSubmissionGUID or
	 * resetSubmissionGUID.
	 */
	private String submissionGUID;

	private String modifiedDate = "";
	private String packagedDate = "";
	
	private String templateFile = "";
	private String templateName = "";
	private String templateVersion = "";
	private String templateDate = "";
	private String reportType = "";

	private String reportAssignedID = "";	

	private String appVersionCreated = "";
	private String appVersionUpdated = "";
	
	private IBF_ValidFormatDate dateFormatter;
	
	/**
	 * Delegates with item key 0.
	 */
	public IBF_SubmissionSummary() {
		this (0);
	}

	public IBF_SubmissionSummary (int aItemKey) {
		super (aItemKey);

		submissionGUID = "";
		
		dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
	}

	/**
	 * Trims before comparing, so setting " a.xml " when "a.xml" is stored leaves the item
	 * unmarked, while "b.xml" marks it and stores the new name. A null argument throws
	 * NullPointerException from trim, and the other text setters follow the same pattern.
	 */
	public void setSubmissionFileName (String aSubmissionFileName) {
		String mSubmissionFileName = aSubmissionFileName.trim();
		if (! submissionFileName.equals(mSubmissionFileName)) {
			markChangeStatus();
			submissionFileName = mSubmissionFileName;
		}
	}
	
	public String getSubmissionFileName () {
		return submissionFileName;
	}

	public void setSubmissionName (String aSubmissionName) {
		String mSubmissionName = aSubmissionName.trim();
		if (! submissionName.equals(mSubmissionName)) {
			markChangeStatus();
			submissionName = mSubmissionName;
		}
	}

	public String getSubmissionName () {
		return submissionName;
	}

	public void setSubmissionComment (String aSubmissionComment) {
		String mSubmissionComment = aSubmissionComment.trim();
		if (! submissionComment.equals(mSubmissionComment)) {
			markChangeStatus();
			submissionComment = mSubmissionComment;
		}
	}

	public String getSubmissionComment () {
		return submissionComment;
	}
	
	/**
	 * Stored as plain trimmed text; nothing here checks that it is a valid date.
	 */
	public void setModifiedDate (String aModifiedDate) {
		String mModifiedDate = aModifiedDate.trim();
		if (! modifiedDate.equals(mModifiedDate)) {
			markChangeStatus();
			modifiedDate = mModifiedDate;
		}
	}

	public String getModifiedDate () {
		return modifiedDate;
	}

	/**
	 * Formatting is delegated: the raw stored text and the argument 1 are passed to
	 * formatDateTextForDisplay on each call.
	 */
	public String getModifiedDateForDisplay () {
		return IBF_UtilStrFormat.formatDateTextForDisplay (getModifiedDate(), 1);
	}
	
	public void setPackagedDate (String aPackagedDate) {
		String mPackagedDate = aPackagedDate.trim();
		if (! packagedDate.equals(mPackagedDate)) {
			markChangeStatus();
			packagedDate = mPackagedDate;
		}
	}

	public String getPackagedDate () {
		return packagedDate;
	}
	
	public String getPackagedDateForDisplay () {
		return IBF_UtilStrFormat.formatDateTextForDisplay (getPackagedDate(), 1);
	}

	public void setTemplateFile (String aTemplateFile) {
		String mTemplateFile = aTemplateFile.trim();
		if (! templateFile.equals(mTemplateFile)) {
			markChangeStatus();
			templateFile = mTemplateFile;
		}
	}

	public String getTemplateFile () {
		return templateFile;
	}

	public void setTemplateName (String aTemplateName) {
		String mTemplateName = aTemplateName.trim();
		if (! templateName.equals(mTemplateName)) {
			markChangeStatus();
			templateName = mTemplateName;
		}
	}

	public String getTemplateName () {
		return templateName;
	}

	public void setTemplateVersion (String aTemplateVersion) {
		String mTemplateVersion = aTemplateVersion.trim();
		if (! templateVersion.equals(mTemplateVersion)) {
			markChangeStatus();
			templateVersion = mTemplateVersion;
		}
	}

	public String getTemplateVersion () {
		return templateVersion;
	}

	public void setReportType (String aReportType) {
		String mReportType = aReportType.trim();
		if (! reportType.equals(mReportType)) {
			markChangeStatus();
			reportType = mReportType;
		}
	}

	public String getReportType () {
		return reportType;
	}
	
	public void setTemplateDate (String aTemplateDate) {
		String mTemplateDate = aTemplateDate.trim();
		if (! templateDate.equals(mTemplateDate)) {
			markChangeStatus();
			templateDate = mTemplateDate;
		}
	}

	public String getTemplateDate () {
		return templateDate;
	}

	/**
	 * Built from the raw template date in the same way as the other display dates.
	 */
	public String getTemplateDateForDisplay () {
		return IBF_UtilStrFormat.formatDateTextForDisplay (getTemplateDate(), 1);
	}
	
	public void setReportAssignedID (String aReportAssignedID) {
		String mReportAssignedID = aReportAssignedID.trim();
		if (! reportAssignedID.equals(mReportAssignedID)) {
			markChangeStatus();
			reportAssignedID = mReportAssignedID;
		}
	}

	public String getReportAssignedID () {
		return reportAssignedID;
	}

	public void setAppVersionCreated (String aAppVersionCreated) {
		String mAppVersionCreated = aAppVersionCreated.trim();
		if (! appVersionCreated.equals(mAppVersionCreated)) {
			markChangeStatus();
			appVersionCreated = mAppVersionCreated;
		}
	}
	
	public String getAppVersionCreated () {
		return appVersionCreated;
	}

	public void setAppVersionUpdated (String aAppVersionUpdated) {
		String mAppVersionUpdated = aAppVersionUpdated.trim();
		if (! appVersionUpdated.equals(mAppVersionUpdated)) {
			markChangeStatus();
			appVersionUpdated = mAppVersionUpdated;
		}
	}
	
	public String getAppVersionUpdated () {
		return appVersionUpdated;
	}

	/**
	 * Returns the stored report type unchanged, so index REPORT_TYPE_DISPLAY yields the same value
	 * as REPORT_TYPE.
	 */
	public String getReportTypeForDisplay () {
		return reportType;
	}


	
	/**
	 * Derived on each call from submissionFileName by asking IBF_UtilFile to switch the extension
	 * from "xml" to "pdf"; nothing is stored.
	 */
	public String getSubmissionReportFileName () {
		return IBF_UtilFile.switchFileExtension(submissionFileName, "xml", "pdf");
	}
	
	
	/**
	 * Same derivation as the report name, but with "zip" as the target extension.
	 */
	public String getSubmissionPackageFileName () {
		return IBF_UtilFile.switchFileExtension(submissionFileName, "xml", "zip");
	}
	


	
	/**
	 * Unlike the text setters, this neither trims nor calls markChangeStatus, so a GUID change
	 * does not mark the item as changed, and null is stored as given.
	 */
	public void setSubmissionGUID (String aSubmissionGUID) {
		submissionGUID = aSubmissionGUID;
	}

	public String getSubmissionGUID () {   
		return submissionGUID;
	}		   	
   	
	/**
	 * Replaces the GUID with a newly generated one from IBF_UtilGUID, again without marking the
	 * item as changed.
	 */
	public void resetSubmissionGUID () {
		submissionGUID = new IBF_UtilGUID().getGUID();
	}   	


	/**
	 * Maps an index constant to its getter: 0 goes to the superclass, and 1 to 17 go to the
	 * matching getters here.
	 */
	public Object getValueByIndex (int aIndex) {
		if (aIndex == 0) {
			return super.getValueByIndex (aIndex);
		} else if (aIndex == SUBMISSION_FILE_NAME) {
			return getSubmissionFileName();
		} else if (aIndex == SUBMISSION_NAME) {
			return getSubmissionName();
		} else if (aIndex == SUBMISSION_COMMENT) {
			return getSubmissionComment();
		} else if (aIndex == MODIFIED_DATE) {
			return getModifiedDate();
		} else if (aIndex == MODIFIED_DATE_DISPLAY) {
			return getModifiedDateForDisplay();
		} else if (aIndex == PACKAGED_DATE) {
			return getPackagedDate();
		} else if (aIndex == PACKAGED_DATE_DISPLAY) {
			return getPackagedDateForDisplay();
		} else if (aIndex == TEMPLATE_FILE) {
			return getTemplateFile();
		} else if (aIndex == TEMPLATE_NAME) {
			return getTemplateName();
		} else if (aIndex == TEMPLATE_VERSION) {
			return getTemplateVersion();
		} else if (aIndex == TEMPLATE_DATE) {
			return getTemplateDate();
		} else if (aIndex == TEMPLATE_DATE_DISPLAY) {
			return getTemplateDateForDisplay();
		} else if (aIndex == REPORT_TYPE) {
			return getReportType();
		} else if (aIndex == REPORT_TYPE_DISPLAY) {
			return getReportTypeForDisplay();
		} else if (aIndex == REPORT_ASSIGNED_ID) {
			return getReportAssignedID();
		} else if (aIndex == APP_VERSION_CREATED) {
			return getAppVersionCreated();
		} else if (aIndex == APP_VERSION_UPDATED) {
			return getAppVersionUpdated();
		} else {
			// Unknown indexes yield null rather than an exception, so callers must check the
			// result.
			return null;
		}
	}
}
