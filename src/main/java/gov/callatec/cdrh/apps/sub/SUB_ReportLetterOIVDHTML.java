/*
 * Builds an HTML submittal letter from a tree of questionnaire responses and a submission summary.
 * outputReport writes the letter in a fixed order: the submitter block, an optional secondary
 * contact, a dated recipient block and salutation, a paragraph chosen by the submission type code,
 * a boxed truth and accuracy statement, the signature block and, for one sub-sub-type code, an
 * extra declaration page. The private helpers each add one optional section to the same HTML
 * layout that the base report provides, so they are only meaningful between startReport and
 * endReport. Submitter name, title, company and registration are read early and reused in the
 * signature block and the user fee lines.
 */
package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTML;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTML;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Keeps the two inputs for one report; outputReport reads them and writes all output through the
 * layout held by the base class.
 */
public class SUB_ReportLetterOIVDHTML extends IBF_Report {
    /**
     * Source of every variable lookup in the letter; most lookups pass a bracketed placeholder
     * such as "[Common Name]" as their default argument.
     */
    private IBF_TreeList reportData;
    /**
     * Only its packaged date is read, to date the letter and the introduction paragraph.
     */
    private IBF_SubmissionSummary submissionSummary;

    /**
     * The logger is named after SUB_Main rather than this class, so these messages follow that
     * logger's level and handlers.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());    
	/**
	 * Constructor
	 */	
	public SUB_ReportLetterOIVDHTML(IBF_TreeList aReportData, IBF_SubmissionSummary aSubmissionSummary) {
		// Only stores the references; nothing is read until outputReport, which dereferences both
		// without null checks, so both must be non-null by then.
		super();
		
		reportData =aReportData;
		submissionSummary = aSubmissionSummary;
		LOGGER.info("We are in SUB_ReportLetterOIVDHTML constructor");
	}
	
	/**
	 * Every output call in this class goes through this cast, so the report must be set up with an
	 * HTML layout or a ClassCastException is thrown.
	 */
	public IBF_ReportLayoutHTML getHTMLReportLayout() {
		return (IBF_ReportLayoutHTML) getReportLayout();
	}
	
	/**
	 * The style is reached through the layout and cast the same way; its colors 0 and 1 shade
	 * table header and response cells.
	 */
	public IBF_ReportStyleHTML getHTMLReportStyle() {
		return (IBF_ReportStyleHTML) this.getReportLayout().getReportStyle();
	}
	
	/**
	 * Emits the whole letter in one pass between startReport and endReport; section order here is
	 * the order in the HTML, so moving a block moves it in the letter.
	 */
	@Override
	public void outputReport() {
		LOGGER.info("in SUB_ReportLetterOIVDHTML outputReport to generate submittal letter");
		
		// SET THE REPORT TITLE
		setReportTitleText("Submittal Letter");
		
		// START THE REPORT
		this.getReportLayout().startReport();
		// These submitter values outlive the SUBMITTER block: with no SUBMITTER question they stay
		// empty, so the signature block prints the name and company placeholders and the user fee
		// section omits the registration line.
		String mName = "";
		String mCompany = "";
		String mDivision = "";
		String mTitle = "";
		String mRegistration = "";
		
		// GET SUBMITTER DATA
		IBF_QuestionData mQuestionData = reportData.getQuestionDataByVariableName("SUBMITTER");
		if (mQuestionData != null) {
			
			// GET THE DATA OBJECT
			IBF_UtilProperties mResponse = mQuestionData.getResponse();
			// The prefix selects the mailing or the physical address keys; when it is empty, the
			// lookups below use bare keys such as "country" and "line1".
			String mAddressPrefix = this.getAddressPrefix(mResponse);
			String mCountry = "";
			String mStreet1 = "";
			String mStreet2 = "";
			String mAddress = "";
			String mPhone = "";
			String mFax = "";
			
			// GET THE DATA
			mName = IBF_UtilStrFormat.buildFullNameFirstLast(mResponse.getText("firstName"), mResponse.getText("middleName"), mResponse.getText("lastName"));
			mTitle = mResponse.getText("occupation");
			mCompany = mResponse.getText("name");
			mDivision = mResponse.getText("division");
			mRegistration = mResponse.getText("registration");
			mCountry = mResponse.getText(mAddressPrefix + "country");
			mStreet1 = mResponse.getText(mAddressPrefix + "line1");
			mStreet2 = mResponse.getText(mAddressPrefix + "line2");
			// Country is kept in its own variable as well because the phone and fax lines below
			// need it to choose a display format.
			mAddress = IBF_UtilStrFormat.buildAddress(mCountry, mResponse.getText(mAddressPrefix + "city"), mResponse.getText(mAddressPrefix + "state"), mResponse.getText(mAddressPrefix + "zipCode"));
			mPhone = mResponse.getText(mAddressPrefix + "telephone");
			mFax = mResponse.getText(mAddressPrefix + "fax");
			
			// OUTPUT THE SUBMITTER DATA
			this.getHTMLReportLayout().addLineOfText("Submitter:", 4);
			// Name, title, division, second street line, phone and fax are dropped when empty, but
			// company, first street line and the city line get bracketed placeholders so the
			// letter always shows those three lines.
			if (mName.length() > 0) {
				getHTMLReportLayout().addLineOfText(mName, IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mTitle.length() > 0) {
				getHTMLReportLayout().addLineOfText(mTitle, IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mCompany.length() > 0) {
				getHTMLReportLayout().addLineOfText(mCompany, IBF_ReportStyleHTML.CS_AttrDefault);
			} else {
				getHTMLReportLayout().addLineOfText("[Submitter Company Name]", IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mDivision.length() > 0) {
				getHTMLReportLayout().addLineOfText(mDivision, IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mStreet1.length() > 0) {
				getHTMLReportLayout().addLineOfText(mStreet1, IBF_ReportStyleHTML.CS_AttrDefault);
			} else {
				getHTMLReportLayout().addLineOfText("[Submitter Street Address]", IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mStreet2.length() > 0) {
				getHTMLReportLayout().addLineOfText(mStreet2, IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mAddress.length() > 0) {
				getHTMLReportLayout().addLineOfText(mAddress, IBF_ReportStyleHTML.CS_AttrDefault);
			} else {
				getHTMLReportLayout().addLineOfText("[Submitter City, State, Zip]", IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mPhone.length() > 0) {
				// The country test is case-insensitive, so "usa" and "Usa" pass the same true flag
				// to formatPhoneForDisplay as "USA".
				getHTMLReportLayout().addLineOfText("Phone: " + IBF_UtilStrFormat.formatPhoneForDisplay(mPhone, mCountry.equalsIgnoreCase("USA")), IBF_ReportStyleHTML.CS_AttrDefault);
			}
			if (mFax.length() > 0) {
				getHTMLReportLayout().addLineOfText("Fax: " + IBF_UtilStrFormat.formatPhoneForDisplay(mFax, mCountry.equalsIgnoreCase("USA")), IBF_ReportStyleHTML.CS_AttrDefault);
			}
		}

		// GET SECONDARY CONTACT (CORRESPONDENT) DATA
		mQuestionData = reportData.getQuestionDataByVariableName("CORRESPONDENT");
		if (mQuestionData != null) {
			
			// GET THE DATA OBJECT
			IBF_UtilProperties mResponse = mQuestionData.getResponse();
			String mAddressPrefix = this.getAddressPrefix(mResponse);
			String mCorrespondentName = "";
			String mCorrespondentCompany = "";
			String mCorrespondentDivision = "";
			String mCorrespondentTitle = "";
			String mCorrespondentCountry = "";
			String mCorrespondentStreet1 = "";
			String mCorrespondentStreet2 = "";
			String mCorrespondentAddress = "";
			String mCorrespondentPhone = "";
			String mCorrespondentFax = "";
			
			// GET THE DATA
			mCorrespondentName = IBF_UtilStrFormat.buildFullNameFirstLast(mResponse.getText("firstName"), mResponse.getText("middleName"), mResponse.getText("lastName"));
			mCorrespondentTitle = mResponse.getText("occupation");
			mCorrespondentCompany = mResponse.getText("name");
			mCorrespondentDivision = mResponse.getText("division");
			mCorrespondentCountry = mResponse.getText(mAddressPrefix + "country");
			mCorrespondentStreet1 = mResponse.getText(mAddressPrefix + "line1");
			mCorrespondentStreet2 = mResponse.getText(mAddressPrefix + "line2");
			mCorrespondentAddress = IBF_UtilStrFormat.buildAddress(mCorrespondentCountry, mResponse.getText(mAddressPrefix + "city"), mResponse.getText(mAddressPrefix + "state"), mResponse.getText(mAddressPrefix + "zipCode"));
			mCorrespondentPhone = mResponse.getText(mAddressPrefix + "telephone");
			mCorrespondentFax = mResponse.getText(mAddressPrefix + "fax");
			
			// OUTPUT THE SECONDARY CONTACT DATA
			if (mCorrespondentName.length() > 0 || mCorrespondentCompany.length() > 0) {
				this.getHTMLReportLayout().addLineBreak();
				this.getHTMLReportLayout().addLineOfText("Secondary Contact:", 4);
				if (mCorrespondentName.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentName, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentTitle.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentTitle, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentCompany.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentCompany, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentDivision.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentDivision, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentStreet1.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentStreet1, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentStreet2.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentStreet2, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentAddress.length() > 0) {
					getHTMLReportLayout().addLineOfText(mCorrespondentAddress, IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentPhone.length() > 0) {
					getHTMLReportLayout().addLineOfText("Phone: " + IBF_UtilStrFormat.formatPhoneForDisplay(mCorrespondentPhone, mCorrespondentCountry.equalsIgnoreCase("USA")), IBF_ReportStyleHTML.CS_AttrDefault);
				}
				if (mCorrespondentFax.length() > 0) {
					getHTMLReportLayout().addLineOfText("Fax: " + IBF_UtilStrFormat.formatPhoneForDisplay(mCorrespondentFax, mCorrespondentCountry.equalsIgnoreCase("USA")), IBF_ReportStyleHTML.CS_AttrDefault);
				}
			}
			
		}
		
		// GET THE SUBMISSION DATE
		String mDateText = "[Submission Date]";
		IBF_ValidFormatDate oValidFormatDate = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
		// The pattern gives the full English month name, the day without a leading zero and a
		// four-digit year, whatever the default locale is.
		SimpleDateFormat mDateformat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
		// A packaged date is parsed with the US date format; without one the current time at
		// report generation is used. The same text is reused in the introduction paragraph, so
		// heading and body show the same date.
		if (submissionSummary.getPackagedDate().length() > 0) {
			GregorianCalendar mSubmissionDate = oValidFormatDate.convertDataToGregorianDate(submissionSummary.getPackagedDate());
			mDateText = mDateformat.format(mSubmissionDate.getTime());
		} else {
			GregorianCalendar mFileDateTime = new GregorianCalendar();
			mDateText = mDateformat.format(mFileDateTime.getTime());
		}
		
		// FDA ADDRESS
		this.getHTMLReportLayout().addLineBreak();
		getHTMLReportLayout().addLineOfText(mDateText, IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineBreaks(2);
		getHTMLReportLayout().addLineOfText("U.S. Food and Drug Administration", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineOfText("Center for Devices and Radiological Health", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineOfText("Attn: eSubmitter Team", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineOfText("Document Mail Center - WO66-G609", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineOfText("10903 New Hampshire Avenue", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineOfText("Silver Spring, MD 20993-0002 ", IBF_ReportStyleHTML.CS_AttrDefault);
		
		// SALUTATION
		getHTMLReportLayout().addLineBreak();
		getHTMLReportLayout().addLineOfText("Dear Sir or Madam:", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineBreak();
		
		// PREDICATE SECTION
		String mText = "";
		String mSubType = "";
		String mSubTypeCode = "";
		String mSubSubType = "";
		String mSubSubTypeCode = "";
		String mSubSubSubType = "";
		String mSubSubSubTypeCode = "";
		String mCommon = "";
		String mTrade = "";
		String mModel = "";
		String mProduct = "";
		
		// GET THE SUBMISSION TYPE
		mSubType = reportData.getVariableOptionResponse("SUBMISSION_TYPE", "[Submission Type]"); 
		mSubTypeCode = reportData.getVariableResponse("SUBMISSION_TYPE", "");
		
		// GET THE SUBMISSION SUBTYPE
		mSubSubType = reportData.getVariableOptionResponse("SUBMISSION_SUB_TYPE", "[Submission SubType]");
		mSubSubTypeCode = reportData.getVariableResponse("SUBMISSION_SUB_TYPE", "");
		
		// GET THE SUBMISSION SUBSUBTYPE
		mSubSubSubType = reportData.getVariableOptionResponse("SUBMISSION_SUB_SUB_TYPE", "[Submission Sub-SubType]");
		mSubSubSubTypeCode = reportData.getVariableResponse("SUBMISSION_SUB_SUB_TYPE", "");
		
		// GET THE COMMON NAME
		mCommon = reportData.getVariableResponse("COMMON_NAME", "[Common Name]");
		
		// GET THE TRADE NAME
		mTrade = reportData.getTabularVariableResponse("TRADE_NAME", "[Trade Name]");
		
		// GET THE MODEL IDENTIFIER
		mModel = reportData.getTabularVariableResponse("MODEL_IDENTIFIER", "[Model]");
		
		// GET THE PRODUCT CODE
		mProduct = reportData.getVariableResponse("PRODUCT_CODE", "");
		
		// OUTPUT THE INTRODUCTION PARAGRAPH
		mText = "This submission dated " + mDateText + ", is filed pursuant " +
				"to the In Vitro Diagnostic Device Evaluation and Safety program's Electronic Review " +
				"(eReview).";
		getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);

		// OUTPUT THE 'PREDICATE' PARAGRAPH
		getHTMLReportLayout().addLineBreak();
		// Codes "04" and "07" share this path and "07" adds the CLIA waiver sentence; "05" and
		// "06" have their own paragraphs, and any other code prints no paragraph before the
		// statement box. Comparisons are whole-string and case-insensitive, so "4" does not match
		// "04".
		if (mSubTypeCode.equalsIgnoreCase("04") || mSubTypeCode.equalsIgnoreCase("07")) {
			// Sub-type "03" yields only the supplement sentence, with none of the summary,
			// indications, prior submission, equivalence or user fee sections.
			if (mSubSubTypeCode.equalsIgnoreCase("03")) {

				// SUPPLEMENT
				String mSubmissionNumber = reportData.getVariableResponse("SUBMISSION_NUMBER", "[Submission Number]");
				mText = "The submission is a Supplement to " + mSubmissionNumber + ".";
				if (mSubTypeCode.equalsIgnoreCase("07")) {
					mText += "  This submission includes a <b>CLIA Waiver</b>.";
				}
				getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
				
			} else {
				
				// PRODUCT
				mText = "The submission is a(n) <b>" + mSubType + "</b>, <b>" + mSubSubType + "</b>, <b>" + mSubSubSubType +
						"</b> referring to the product, " + mCommon + " also known as trade name(s): " + mTrade +
						" with model(s): " + mModel + ".";
				
				// GET THE PRODUCT CODE PANEL FOR 3 CHARACTER PRODUCT CODES
				if (mProduct.length() > 0) {
					IBF_ValidFormatProductCode productCodeValidater = new IBF_ValidFormatProductCode();
					if (mProduct.length() == 3 && productCodeValidater.validateProductCode(mProduct)) {
						String mPanel = productCodeValidater.getPanelName();
						mText += " The classification panel for this submission is " + mPanel + ".";
					}
				}
				
				// The CLIA sentence follows the panel sentence when both apply, set off by two
				// spaces.
				if (mSubTypeCode.equalsIgnoreCase("07")) {
					mText += "  This submission includes a <b>CLIA Waiver</b>.";
				}
				getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
				
				// ADD SUMMARY STATEMENT
				this.addSummaryStatement();
				
				// ADD THE INDICATIONS FOR USE
				this.addIndicationsForUse();
				
				// ADD THE PRIOR SUBMISSIONS
				this.addPriorSubmissions();
				
				// ADD SUBSTANTIAL EQUIVALENCE SUBMISSIONS
				this.addSubEquivalenceSubmissions();
				
				// ADD THE USER FEE REGISTRATION NUMBER
				this.addUserFeeRegistrationNumber(mRegistration);
			}
		} else if (mSubTypeCode.equalsIgnoreCase("05")) {
			// CLIA WAIVER ADD-TO-FILE
			String mSubmissionNumber = reportData.getVariableResponse("SUBMISSION_NUMBER", "[Submission Number]");
			// The "05" paragraph mirrors the product paragraph but names the prior submission
			// number and omits the user fee section.
			mText = "The submission is a <b>CLIA Waiver</b> Add-to File for the 510(k) Number, <b>" +
					mSubmissionNumber + "</b>, referring to the product, "  + mCommon +
					" also known as trade name(s): " + mTrade + " with model(s): " + mModel + ".";
			// GET THE PRODUCT CODE PANEL FOR 3 CHARACTER PRODUCT CODES
			if (mProduct.length() > 0) {
				IBF_ValidFormatProductCode productCodeValidater = new IBF_ValidFormatProductCode();
				if (mProduct.length() == 3 && productCodeValidater.validateProductCode(mProduct)) {
					String mPanel = productCodeValidater.getPanelName();
					mText += " The classification panel for this submission is " + mPanel + ".";
				}
			}
			getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
			
			// ADD SUMMARY STATEMENT
			this.addSummaryStatement();
			
			// ADD THE INDICATIONS FOR USE
			this.addIndicationsForUse();
			
			// ADD THE PRIOR SUBMISSIONS
			this.addPriorSubmissions();
			
			// ADD SUBSTANTIAL EQUIVALENCE SUBMISSIONS
			this.addSubEquivalenceSubmissions();
		} else if (mSubTypeCode.equalsIgnoreCase("06")) {
			// CLIA REQUEST
			mText = "The submission is a <b>CLIA Categorization Request</b>";
			// The Add-to File phrase is added only when the number text is non-empty; the closing
			// period is added either way.
			String mSubmissionNumber = reportData.getVariableResponse("SUBMISSION_NUMBER", "[Submission Number]");
			if (mSubmissionNumber.length() > 0) {
				mText += " Add-to File for " + mSubmissionNumber;
			}
			mText += ".";
			// GET THE PRODUCT CODE PANEL FOR 3 CHARACTER PRODUCT CODES
			if (mProduct.length() > 0) {
				IBF_ValidFormatProductCode productCodeValidater = new IBF_ValidFormatProductCode();
				if (mProduct.length() == 3 && productCodeValidater.validateProductCode(mProduct)) {
					String mPanel = productCodeValidater.getPanelName();
					mText += " The classification panel for this submission is " + mPanel + ".";
				}
			}
			getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
		}
		
		// TRUTH AND ACCURACY PARAGRAPH
		getHTMLReportLayout().addLineBreak();
		getHTMLReportLayout().beginTable(true, 0, 3, 100, getHTMLReportStyle().getDefaultBorderColor());
		getHTMLReportLayout().beginRow("center", "top");
		getHTMLReportLayout().beginCell(100, "", getHTMLReportStyle().getColor(0), 1, 1);
		getHTMLReportLayout().addFormattedText("Truth and Accurate Statement", 3);
		getHTMLReportLayout().endCell();
		getHTMLReportLayout().endRow();
		getHTMLReportLayout().beginRow("left", "top");
		getHTMLReportLayout().beginCell(100, "", "", 1, 1);
		getHTMLReportLayout().addFormattedText("To the best of my knowledge, the data and information submitted in this premarket notification are " +
			"truthful and accurate, and no material fact has been omitted (as required by 21 CFR 807.87).", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().endCell();
		getHTMLReportLayout().endRow();
		getHTMLReportLayout().endTable();
		
		// SINCERELY
		getHTMLReportLayout().addLineBreaks(2);
		getHTMLReportLayout().addLineOfText("Sincerely,", IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().addLineBreaks(3);
		// The signature block reuses the submitter values; name and company fall back to
		// placeholders while an empty title is omitted.
		if (mName.length() > 0) {
			getHTMLReportLayout().addLineOfText(mName, IBF_ReportStyleHTML.CS_AttrDefault);
		} else {
			getHTMLReportLayout().addLineOfText("[Submitter Name]", IBF_ReportStyleHTML.CS_AttrDefault);
		}
		if (mTitle.length() > 0) {
			getHTMLReportLayout().addLineOfText(mTitle, IBF_ReportStyleHTML.CS_AttrDefault);
		}
		if (mCompany.length() > 0) {
			getHTMLReportLayout().addLineOfText(mCompany, IBF_ReportStyleHTML.CS_AttrDefault);
		} else {
			getHTMLReportLayout().addLineOfText("[Submitter Company Name]", IBF_ReportStyleHTML.CS_AttrDefault);
		}

		// MODIFICATION PAGE
		if (mSubSubSubTypeCode.equalsIgnoreCase("3")) {
			getHTMLReportLayout().addPageBreak();
			getHTMLReportLayout().addLineBreaks(2);
			
			// TITLE
			mText = "Declaration of Conformity:";
			getHTMLReportLayout().addLineOfText(mText, 2);
			getHTMLReportLayout().addLineBreaks(3);
			mText = "Verification Activities:";
			getHTMLReportLayout().addLineOfText(mText, 4);
			
			// VERIFICATION ACTIVITIES
			getHTMLReportLayout().addLineBreak();
			mText = "To the best of my knowledge, the verification activities, as required by the risk analysis, for the modification " +
						"were performed by the designated individual(s) and the results demonstrated " +
						"that the predetermined acceptance criteria were met.";
			getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
			getHTMLReportLayout().addLineBreak();
			// Each row gives 30 of the 80 percent to the label and the remaining 50 to a blank
			// cell to sign or write in.
			getHTMLReportLayout().beginTable(true, 0, 3, 80);
			// The same five-row block of blank fields is emitted again for the manufacturing
			// facility statement below.
			outputLabelResponse(80, 30, "Signature");
			outputLabelResponse(80, 30, "Date");
			outputLabelResponse(80, 30, "Name (Print)");
			outputLabelResponse(80, 30, "Title");
			outputLabelResponse(80, 30, "Company");
			getHTMLReportLayout().endTable();
	
			// MANUFACTURING FACILITY
			getHTMLReportLayout().addLineBreaks(3);
			mText = "Manufacturing Facility:";
			getHTMLReportLayout().addLineOfText(mText, 4);
			getHTMLReportLayout().addLineBreak();
			// A single-row table holds the blank field for the facility name.
			getHTMLReportLayout().beginTable(true, 0, 3, 80);
			this.outputLabelResponse(80, 30, "Manufacturing Facility");
			getHTMLReportLayout().endTable();
			getHTMLReportLayout().addLineBreak();
			
			mText = "The manufacturing facility identified above is in conformance with the design control " +
						"requirements as specified in 21 CFR 820.30 and the records are available for review.";
			getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
			getHTMLReportLayout().addLineBreak();
			getHTMLReportLayout().beginTable(true, 0, 3, 80);
			outputLabelResponse(80, 30, "Signature");
			outputLabelResponse(80, 30, "Date");
			outputLabelResponse(80, 30, "Name (Print)");
			outputLabelResponse(80, 30, "Title");
			outputLabelResponse(80, 30, "Company");
			getHTMLReportLayout().endTable();
		}

		// END THE REPORT
		getHTMLReportLayout().endReport();
	}

	/**
	 * Add summary or statement if present
	 */
	private void addSummaryStatement() {
		// ADD THE SUMMARY STATEMENT
		String mSummary = "";
		// The default is empty, so the whole boxed section is skipped when there is no summary;
		// the box uses the same header and body layout as the truth and accuracy statement.
		mSummary = reportData.getVariableResponse("SUMMARY_STATEMENT", "", "memo");
		if (mSummary.length() > 0) {
			getHTMLReportLayout().addLineBreak();
			getHTMLReportLayout().beginTable(true, 0, 3, 100, getHTMLReportStyle().getDefaultBorderColor());
			getHTMLReportLayout().beginRow("center", "top");
			getHTMLReportLayout().beginCell(100, "", getHTMLReportStyle().getColor(0), 1, 1);
			getHTMLReportLayout().addFormattedText("Summary or Statement", 3);
			getHTMLReportLayout().endCell();
			getHTMLReportLayout().endRow();
			getHTMLReportLayout().beginRow("left", "top");
			getHTMLReportLayout().beginCell(100, "", "", 1, 1);
			getHTMLReportLayout().addFormattedText(mSummary, IBF_ReportStyleHTML.CS_AttrDefault);
			getHTMLReportLayout().endCell();
			getHTMLReportLayout().endRow();
			getHTMLReportLayout().endTable();
		}
	}
	
	/**
	 * Add indications for use paragraph
	 */
	private void addIndicationsForUse() {
		// ADD THE INDICATIONS FOR USE
		String mIndicationsForUse = "";
		// Same boxed layout and empty-skip rule as the summary section, with its own header text.
		mIndicationsForUse = reportData.getVariableResponse("INDICATIONS_FOR_USE", "", "memo");
		if (mIndicationsForUse.length() > 0) {
			getHTMLReportLayout().addLineBreak();
			getHTMLReportLayout().beginTable(true, 0, 3, 100, getHTMLReportStyle().getDefaultBorderColor());
			getHTMLReportLayout().beginRow("center", "top");
			getHTMLReportLayout().beginCell(100, "", getHTMLReportStyle().getColor(0), 1, 1);
			getHTMLReportLayout().addFormattedText("Indications for Use", 3);
			getHTMLReportLayout().endCell();
			getHTMLReportLayout().endRow();
			getHTMLReportLayout().beginRow("left", "top");
			getHTMLReportLayout().beginCell(100, "", "", 1, 1);
			getHTMLReportLayout().addFormattedText(mIndicationsForUse, IBF_ReportStyleHTML.CS_AttrDefault);
			getHTMLReportLayout().endCell();
			getHTMLReportLayout().endRow();
			getHTMLReportLayout().endTable();
		}
	}
	
	/**
	 * Add prior submissions if present
	 */
	private void addPriorSubmissions() {
		// ADD THE PRIOR SUBMISSIONS
		String mPriorSubmissions = "";
		// The table response arrives as one string and is set into a single sentence with a period
		// added at its end.
		mPriorSubmissions = reportData.getVariableTableResponse("RELATED_SUBMISSION", "");
		// This section adds a line break before its sentence, while the equivalence section does
		// not, so that sentence sits directly under this one.
		if (mPriorSubmissions.length() > 0) {
			getHTMLReportLayout().addLineBreak();
			getHTMLReportLayout().addLineOfText("The prior submissions that are related to this release are as follows: " +
					mPriorSubmissions + ".", IBF_ReportStyleHTML.CS_AttrDefault);
		}
	}
	
	/**
	 * Add substantial equivalence submissions if present
	 */
	private void addSubEquivalenceSubmissions() {
		// ADD SUBSTANTIAL EQUIVALENCE SUBMISSIONS
		String mSubEquivalenceSubmissions = "";
		// Like the prior submissions, the table response is inserted as one string; nothing is
		// printed when it is empty.
		mSubEquivalenceSubmissions = reportData.getVariableTableResponse("SUBSTANTIAL_EQUIVALENCE", "");
		if (mSubEquivalenceSubmissions.length() > 0) {
			getHTMLReportLayout().addLineOfText("The devices to which substantial equivalence is claimed are as follows: " +
					mSubEquivalenceSubmissions + ".", IBF_ReportStyleHTML.CS_AttrDefault);
		}
	}
	
	/**
	 * Add user fee id and registration number
	 */
	private void addUserFeeRegistrationNumber(String aRegistrationNumber) {
		// USER FEE PAYMENT ID, REGISTRATION NUMBER
		getHTMLReportLayout().addLineBreak();
		// The payment ID line is always printed, with a placeholder when no ID exists; the
		// registration line is printed only when a registration number was passed in.
		String mPaymantID = reportData.getVariableResponse("PAYMENT_ID", "[User Fee Payment ID]");
		getHTMLReportLayout().addLineOfText("User Fee Payment ID: " + mPaymantID, IBF_ReportStyleHTML.CS_AttrDefault);
		if (aRegistrationNumber.length() > 0) {
			getHTMLReportLayout().addLineOfText("Registration Number: " + aRegistrationNumber, IBF_ReportStyleHTML.CS_AttrDefault);
		}
	}
	
	
	/**
	 * Output a label / response pairing in an HTML table
	 */
	private void outputLabelResponse(int aOverallWidthPercentage, int aLabelWidthPercentage,
			String aLabelText) {
		// Emits one table row only, so callers must wrap calls in beginTable and endTable. The
		// label cell is shaded with color 0 and the response cell with color 1; with 80 and 30 the
		// cells get 30 and 50 percent. The response cell holds only a "<br>" so it keeps its
		// height while empty.
		getHTMLReportLayout().beginRow("left", "top");
		getHTMLReportLayout().beginCell(aLabelWidthPercentage, "", getHTMLReportStyle().getColor(0), 1, 1);
		getHTMLReportLayout().addFormattedText(aLabelText, IBF_ReportStyleHTML.CS_AttrDefault);
		getHTMLReportLayout().endCell();
		getHTMLReportLayout().beginCell(aOverallWidthPercentage - aLabelWidthPercentage, "", getHTMLReportStyle().getColor(1), 1, 1);
		getHTMLReportLayout().addText("<br>");
		getHTMLReportLayout().endCell();
		getHTMLReportLayout().endRow();
	}
	
	/**
	 * Get the prefix for finding the address either mailing address or physical address
	 */
	private String getAddressPrefix(IBF_UtilProperties aResponse) {
		// Returns "mailingAddress.", "physicalAddress." or an empty string. A mailing address wins
		// whenever its first street line is non-empty, even if a physical address also exists; the
		// physical address is used only when the mailing one has no first line.
		String mResult = "";
		String mStreet1 = aResponse.getText("mailingAddress.line1");
		if (mStreet1.length() > 0) {
			mResult = "mailingAddress.";
		} else {
			mStreet1 = aResponse.getText("physicalAddress.line1");
			if (mStreet1.length() > 0) {
				mResult = "physicalAddress.";
			}
		}
		return mResult;
	}

}
