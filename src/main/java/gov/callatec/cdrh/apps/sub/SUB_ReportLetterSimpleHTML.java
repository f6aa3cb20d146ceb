/*
 * Builds a one-page submittal letter as an HTML report from the submitter's answers and the
 * submission's packaged date. outputReport adds lines between startReport and endReport in a fixed
 * order: the sender block, the date, a fixed recipient block, a short body sentence, and a
 * signature block. Sender and signature fields that are empty get bracketed placeholders, so the
 * letter keeps its shape. The inherited layout and its style must be the HTML variants, because
 * the getters cast them.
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
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Logger;

public class SUB_ReportLetterSimpleHTML extends IBF_Report
{
    /**
     * Question tree that the SUBMITTER question and its response properties are read from.
     */
    private IBF_TreeList reportData;
    /**
     * Supplies the packaged date text; it must not be null, because outputReport reads it
     * unconditionally.
     */
    private IBF_SubmissionSummary submissionSummary;

    private static final Logger LOGGER=Logger.getLogger(SUB_Main.class.getName());

    /*************************************************************************************
     * Initialize the report.
     *************************************************************************************/

    public SUB_ReportLetterSimpleHTML(IBF_TreeList aReportData,
        IBF_SubmissionSummary aSubmissionSummary)
    {
        super();
        LOGGER.info("in SUB_ReportLetterSimpleHTML ");
        reportData = aReportData;
        submissionSummary = aSubmissionSummary;
    }

    /*************************************************************************************
     * Get the report layout as an HTML layout.
     *************************************************************************************/

    public IBF_ReportLayoutHTML getHTMLReportLayout()
    {
        // The cast throws ClassCastException if the inherited layout is not an HTML layout.
        return ((IBF_ReportLayoutHTML)getReportLayout());
    }

    /*************************************************************************************
     * Get the report style as an HTML style.
     *************************************************************************************/

    public IBF_ReportStyleHTML getHTMLReportStyle()
    {
        return ((IBF_ReportStyleHTML)getReportLayout().getReportStyle());
    }

    /*************************************************************************************
     * Output the report.
     *************************************************************************************/

    @Override
    public void outputReport()
    {
        LOGGER.info("in SUB_ReportLetterSimpleHTML outputReport to generate submittal letter");
        // Set the main report title
        setReportTitleText("Submittal Letter");

        // Add the currently required data to the report
        getReportLayout().startReport();
        // Six blank lines come before the sender block at the top of the page.
        getReportLayout().addLineBreaks(6);
        // These default to empty, so without a SUBMITTER question the signature block falls back
        // to its placeholders.
        String mName = "";
        String mCompany = "";
        String mTitle = "";
        IBF_QuestionData mQuestionData = reportData
            .getQuestionDataByVariableName("SUBMITTER");
        // With no SUBMITTER question the whole sender block is skipped, placeholders included;
        // only the date, recipient, body and signature follow.
        if (mQuestionData != null)
        {
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            mName = IBF_UtilStrFormat.buildFullNameFirstLast(mResponse
                .getText("firstName"),
                mResponse.getText("middleName"),
                mResponse.getText("lastName"));

            mCompany = mResponse.getText("name");
            mTitle = mResponse.getText("occupation");
            // Get the addressing information for the submitter
            String mCountry = mResponse
                .getText("physicalAddress.country");
            String mStreet1 = mResponse
                .getText("physicalAddress.line1");
            String mStreet2 = mResponse
                .getText("physicalAddress.line2");
            // The country, city, state and zip code are combined into one line by buildAddress.
            String mAddress = IBF_UtilStrFormat
                .buildAddress(mResponse
                	       .getText("physicalAddress.country"),
                    mResponse
                      	.getText("physicalAddress.city"),
                    mResponse.getText("physicalAddress.state"),
                    mResponse
                        .getText("physicalAddress.zipCode"));
            String mPhone = mResponse
                .getText("physicalAddress.telephone");
            String mFax = mResponse.getText("physicalAddress.fax");

            // The company, first street line and city line get bracketed placeholders when empty.
            // The second street line, phone and fax are simply left out.
            if (mCompany.length() > 0)
            {
                getHTMLReportLayout().addLineOfText(mCompany, IBF_ReportStyleHTML.CS_AttrDefault);
            }
            else
            {
                getHTMLReportLayout().addLineOfText("[Submitter Company Name]",
                    IBF_ReportStyleHTML.CS_AttrDefault);
            }
            if (mStreet1.length() > 0)
            {
                getHTMLReportLayout().addLineOfText(mStreet1, IBF_ReportStyleHTML.CS_AttrDefault);
            }
            else
            {
                getHTMLReportLayout().addLineOfText("[Submitter Street Address]",
                    IBF_ReportStyleHTML.CS_AttrDefault);
            }
            if (mStreet2.length() > 0)
            {
                getHTMLReportLayout().addLineOfText(mStreet2, IBF_ReportStyleHTML.CS_AttrDefault);
            }
            if (mAddress.length() > 0)
            {
                getHTMLReportLayout().addLineOfText(mAddress, IBF_ReportStyleHTML.CS_AttrDefault);
            }
            else
            {
                getHTMLReportLayout().addLineOfText("[Submitter City, State, Zip]",
                    IBF_ReportStyleHTML.CS_AttrDefault);
            }
            if (mPhone.length() > 0)
            {
                // Phone and fax are formatted in US style only when the country text is "USA",
                // compared ignoring case.
                getHTMLReportLayout().addLineOfText(
                    "Phone: "
                        + IBF_UtilStrFormat.formatPhoneForDisplay(mPhone,
                            mCountry.equalsIgnoreCase("USA")), IBF_ReportStyleHTML.CS_AttrDefault);
            }
            if (mFax.length() > 0)
            {
                getHTMLReportLayout().addLineOfText(
                    "Fax: "
                        + IBF_UtilStrFormat.formatPhoneForDisplay(mFax,
                            mCountry.equalsIgnoreCase("USA")), IBF_ReportStyleHTML.CS_AttrDefault);
            }
        }
        // This placeholder is always replaced by one of the two branches below.
        String mDateText = "[Submission Date]";
        IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
        // The pattern gives the full month name, the day without padding and a four-digit year,
        // always in English whatever the default locale is.
        SimpleDateFormat mDateformat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
        // The stored packaged date is converted from the data format; if it is empty, the current
        // date is used instead.
        if (submissionSummary.getPackagedDate().length() > 0)
        {
            GregorianCalendar mSubmissionDate = dateFormatter
                .convertDataToGregorianDate(submissionSummary.getPackagedDate());
            mDateText = mDateformat.format(mSubmissionDate.getTime());
        }
        else
        {
            GregorianCalendar mFileDateTime = new GregorianCalendar();
            mDateText = mDateformat.format(mFileDateTime.getTime());
        }
        getHTMLReportLayout().addLineBreak();
        getHTMLReportLayout().addLineOfText(mDateText, IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineBreaks(2);
        // The recipient block is fixed text and does not depend on the submission.
        getHTMLReportLayout().addLineOfText("Attn: CeSub Team", IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineOfText("Center for Devices and Radiological Health",
            IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineOfText("Document Mail Center",
            IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineOfText("HFZ-401", IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineOfText("9200 Corporate Blvd.",
            IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineOfText("Rockville, MD 20850", IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineBreak();
        getHTMLReportLayout().addLineOfText("Dear Sir or Madam:", IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineBreak();
        // The body sentence repeats the same date text shown above it.
        String mText = "This submission dated " + mDateText + ", is filed pursuant "
            + "to the Center for Devices and Radiological Health (CDRH) program's Electronic Review "
            + "(eReview).";
        getHTMLReportLayout().addLineOfText(mText, IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineOfText("Sincerely,", IBF_ReportStyleHTML.CS_AttrDefault);
        getHTMLReportLayout().addLineBreaks(3);
        // Signature block: the name or a placeholder, then the title only when present, then the
        // company or a placeholder.
        if (mName.length() > 0)
        {
            getHTMLReportLayout().addLineOfText(mName, IBF_ReportStyleHTML.CS_AttrDefault);
        }
        else
        {
            getHTMLReportLayout().addLineOfText("[Submitter Name]",
                IBF_ReportStyleHTML.CS_AttrDefault);
        }
        if (mTitle.length() > 0)
        {
            getHTMLReportLayout().addLineOfText(mTitle, IBF_ReportStyleHTML.CS_AttrDefault);
        }
        if (mCompany.length() > 0)
        {
            getHTMLReportLayout().addLineOfText(mCompany, IBF_ReportStyleHTML.CS_AttrDefault);
        }
        else
        {
            getHTMLReportLayout().addLineOfText("[Submitter Company Name]",
                IBF_ReportStyleHTML.CS_AttrDefault);
        }
        // Closes the report that startReport opened at the top of this method.
        getReportLayout().endReport();
    }
}
