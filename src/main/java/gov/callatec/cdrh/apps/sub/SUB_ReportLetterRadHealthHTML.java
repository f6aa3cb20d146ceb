/*
 * Builds an HTML cover letter for an electronic radiation-health submission. It reads question
 * responses from reportData and the packaged date from submissionSummary, then writes lines in
 * order to the HTML layout inherited from IBF_Report. outputReport drives the whole letter: sender
 * header, date, fixed recipient block, a body sentence chosen from submission-type codes, an
 * optional bullet list of special considerations, and a signature block. The body wording comes
 * from mapping answer codes to an integer look, and getModelFamilyModelNameText with
 * buildFamilyWithModels turns model and family data into a readable phrase. Every write goes
 * through casts to the HTML layout and style, so the inherited layout must be HTML, with
 * startReport called first and endReport last.
 */
package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataModel;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTML;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTML;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Logger;

// This report writes out a Cover Letter for eSubmission for RadHealth file 

public class SUB_ReportLetterRadHealthHTML extends IBF_Report
{

  /**
   * Source of every question response the letter reads, looked up by variable name throughout
   * outputReport and getModelFamilyModelNameText.
   */
  private IBF_TreeList           reportData;
  /**
   * Only its packaged date is used, and that date sets both the letter date and the date inside
   * the body sentence.
   */
  private IBF_SubmissionSummary  submissionSummary;
  /**
   * Shared logger obtained under the SUB_Main class name, so its level and handlers are those
   * configured for that name rather than for this class.
   */
  private static final Logger    LOGGER = Logger.getLogger(SUB_Main.class.getName());

  // ----------------------------------------------------------------------
  /** Constructor provides required field data to construct a cover letter  */

  public SUB_ReportLetterRadHealthHTML (IBF_TreeList aReportData, IBF_SubmissionSummary aSubmissionSummary)
  {
    // Keeps the references as given and reads no responses here, so the tree list only needs to be
    // complete by the time outputReport runs.
    reportData = aReportData;
    submissionSummary = aSubmissionSummary;
    LOGGER.info("in SUB_ReportLetterRadHealthHTML constructor");
  }

  // ---------------------------------------------------------------------
  /** Get HTML report layout */

  public IBF_ReportLayoutHTML getHTMLReportLayout ()
  {
    // Casts the inherited layout, so a layout of any other type makes this throw
    // ClassCastException; every write in this class passes through here.
    return (IBF_ReportLayoutHTML) getReportLayout();
  }

  // ---------------------------------------------------------------------
  /** Get HTML report style */

  public IBF_ReportStyleHTML getHTMLReportStyle ()
  {
    // Style is taken from the current layout, so it always matches the layout in use, and it must
    // be an HTML style for the cast to succeed.
    return (IBF_ReportStyleHTML) getReportLayout().getReportStyle();
  }

  // ---------------------------------------------------------------------
  /** Output report to layout */

  @Override
  public void outputReport()
  {
    // Each step below appends to the layout, so the order of these calls is exactly the order of
    // the printed letter.
    LOGGER.info("in SUB_ReportLetterRadHealthHTML outputReport to generate submittal letter");

    // Set report title

    setReportTitleText("Submittal Letter");

    // Start report

    getReportLayout().startReport();

    // Add line spaces at top of page (page header area)

    getReportLayout().addLineBreaks(6);

    // Output header section of submission (to agency and date)

    String mRole = reportData.getVariableResponse("ROLE", "");

    // Defaults are empty so the closing block can test their length and print placeholders when
    // the SUBMITTER question is missing; mRole also defaults to empty, so an unanswered ROLE is
    // handled like a non-agency submitter, and mFDAOffice is filled only in the agency field-test
    // branch.
    String mName = "";
    String mCompany = "";
    String mTitle = "";
    String mPhone = "";
    String mFDAOffice = "";

    // SUBMITTER is a compound response whose keyed parts (name pieces, company, occupation,
    // physical address) are read with getText; when it is absent the sender header is skipped
    // entirely and the closing falls back to placeholders.
    IBF_QuestionData mQuestionData = reportData.getQuestionDataByVariableName("SUBMITTER");
    if (mQuestionData != null)
    {
      IBF_UtilProperties mResponse = mQuestionData.getResponse();
      mName = IBF_UtilStrFormat.buildFullNameFirstLast(mResponse.getText("firstName"), mResponse.getText("middleName"), mResponse.getText("lastName"));
      mCompany = mResponse.getText("name");
      mTitle = mResponse.getText("occupation");

      String mCountry = mResponse.getText("physicalAddress.country");
      // The second argument is true only when the country text equals USA ignoring case, which
      // selects the formatter's domestic display form.
      mPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mResponse.getText("physicalAddress.telephone"), mCountry.equalsIgnoreCase("USA"));

      String mStreet1 = mResponse.getText("physicalAddress.line1");
      String mStreet2 = mResponse.getText("physicalAddress.line2");
      // City, state and zip are combined with the country into one line, while the street lines
      // stay separate so each prints on its own line.
      String mAddress = IBF_UtilStrFormat.buildAddress(mResponse.getText("physicalAddress.country"), mResponse.getText("physicalAddress.city"),
          mResponse.getText("physicalAddress.state"), mResponse.getText("physicalAddress.zipCode"));

      // FDA users do not get a submitter address.

      if ( !mRole.equalsIgnoreCase("FDA"))
      {
        // Company, first street line and city line always produce a line, either the real text or
        // a bracketed placeholder, whereas the second street line prints only when it has text.
        if (mCompany.length() > 0)
        {
          getHTMLReportLayout().addLineOfText(mCompany, getHTMLReportStyle().CS_AttrDefault);
        }
        else
        {
          getHTMLReportLayout().addLineOfText("[Submitter Company Name]", getHTMLReportStyle().CS_AttrDefault);
        }
        if (mStreet1.length() > 0)
        {
          getHTMLReportLayout().addLineOfText(mStreet1, getHTMLReportStyle().CS_AttrDefault);
        }
        else
        {
          getHTMLReportLayout().addLineOfText("[Submitter Street Address]", getHTMLReportStyle().CS_AttrDefault);
        }
        if (mStreet2.length() > 0)
        {
          getHTMLReportLayout().addLineOfText(mStreet2, getHTMLReportStyle().CS_AttrDefault);
        }
        if (mAddress.length() > 0)
        {
          getHTMLReportLayout().addLineOfText(mAddress, getHTMLReportStyle().CS_AttrDefault);
        }
        else
        {
          getHTMLReportLayout().addLineOfText("[Submitter City, State, Zip]", getHTMLReportStyle().CS_AttrDefault);
        }
      }
    }

    // The placeholder never reaches the page, since both branches below assign a formatted date.
    String mDateText = "[Submission Date]";
    IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
    // Gives a full English month name, a day without leading zero and a four-digit year,
    // independent of the default locale.
    SimpleDateFormat mDateformat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);

    // A packaged submission shows its stored date, parsed in US format; an unpackaged one shows
    // the current date, so the letter date can change each time it is regenerated before
    // packaging.
    if (submissionSummary.getPackagedDate().length() > 0)
    {
      // Get package date value if it is set
      GregorianCalendar mSubmissionDate = dateFormatter.convertDataToGregorianDate(submissionSummary.getPackagedDate());
      mDateText = mDateformat.format(mSubmissionDate.getTime());
    }
    else
    {
      // If package date not set yet then use "today".
      GregorianCalendar mFileDateTime = new GregorianCalendar();
      mDateText = mDateformat.format(mFileDateTime.getTime());  
    }

    // The same formatted date appears here and again inside the body sentence.
    getHTMLReportLayout().addLineBreak();
    getHTMLReportLayout().addLineOfText(mDateText, getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineBreaks(2);
    // Recipient block is fixed text printed for every role.
    getHTMLReportLayout().addLineOfText("U.S. Food and Drug Administration", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineOfText("Center for Devices and Radiological Health", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineOfText("Attn: eSubmitter Team", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineOfText("Document Mail Center - WO66-0609", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineOfText("10903 New Hampshire Avenue", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineOfText("Silver Spring, MD 20993-0002", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineBreak();
    getHTMLReportLayout().addLineOfText("Dear Sir or Madam:", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineBreak();

    // Output content dependent on type of submission

    String mSubmissionDetailText = "";

    // Base regulatory sentence that every letter gets; the branches below append to it, and when
    // no look is chosen it is printed on its own.
    mSubmissionDetailText =
       "This submission dated " + mDateText +
       ", is filed pursuant " +
       "to the regulations for the administration and enforcement of the Federal Food, " +
       "Drug, and Cosmetic Act, Chapter V, Subchapter C, Electronic Product Radiation " +
       "Control (Title 21, Code of Federal Regulations, Subchapter J, Parts 1000-1050).";

    // Non-agency submitters: the submission-type code and its sub-codes map to a look number.
    // Values 1 to 99 select report wording, 100 and above select correspondence wording, and 0,
    // left by an unknown or missing code, adds nothing to the base sentence.
    if ( !mRole.equalsIgnoreCase("FDA"))
    {
      String mSubTypeCode = reportData.getVariableResponse("SUBMISSION_TYPE_MFR", "");
      int mReportLook = 0;

      // Codes compare ignoring case; AR selects the annual-report wording, while OEM, GVR and ABV
      // share look 1.
      if (mSubTypeCode.equalsIgnoreCase("AR"))
      {
        mReportLook = 4;
      }
      else if (mSubTypeCode.equalsIgnoreCase("OEM"))
      {
        mReportLook = 1;
      }
      else if (mSubTypeCode.equalsIgnoreCase("GVR"))
      {
        mReportLook = 1;
      }
      else if (mSubTypeCode.equalsIgnoreCase("ABV"))
      {
        mReportLook = 1;
      }
      else if (mSubTypeCode.equalsIgnoreCase("RSR"))
      {
        // For RSR the look depends on PRODUCT_REPORT: CT and CX give 5, DXMC gives 6, LLS gives 2
        // (show and projector wording), and L, SL, TUP and MVLP give 1; any other value leaves 0.
        String mProductReportCode = reportData.getVariableResponse("PRODUCT_REPORT", "");
        if (mProductReportCode.equalsIgnoreCase("CT"))
        {
          mReportLook = 5;
        }
        else if (mProductReportCode.equalsIgnoreCase("CX"))
        {
          mReportLook = 5;
        }
        else if (mProductReportCode.equalsIgnoreCase("L"))
        {
          mReportLook = 1;
        }
        else if (mProductReportCode.equalsIgnoreCase("SL"))
        {
          mReportLook = 1;
        }
        else if (mProductReportCode.equalsIgnoreCase("TUP"))
        {
          mReportLook = 1;
        }
        else if (mProductReportCode.equalsIgnoreCase("MVLP"))
        {
          mReportLook = 1;
        }
        else if (mProductReportCode.equalsIgnoreCase("DXMC"))
        {
          mReportLook = 6;
        }
        else if (mProductReportCode.equalsIgnoreCase("LLS"))
        {
          mReportLook = 2;
        }
      }
      else if (mSubTypeCode.equalsIgnoreCase("LLSD"))
      {
        // LLS_DOCUMENT_TYPE answers 1 to 5 map to looks 1, 2, 2, 3 and 4; for example, answer 4
        // gives look 3, the event-name sentence.
        String mLaserLightShowDocumentCode = reportData.getVariableResponse("LLS_DOCUMENT_TYPE", "");
        if (mLaserLightShowDocumentCode.equalsIgnoreCase("1"))
        {
          mReportLook = 1;
        }
        else if (mLaserLightShowDocumentCode.equalsIgnoreCase("2"))
        {
          mReportLook = 2;
        }
        else if (mLaserLightShowDocumentCode.equalsIgnoreCase("3"))
        {
          mReportLook = 2;
        }
        else if (mLaserLightShowDocumentCode.equalsIgnoreCase("4"))
        {
          mReportLook = 3;
        }
        else if (mLaserLightShowDocumentCode.equalsIgnoreCase("5"))
        {
          mReportLook = 4;
        }
      }
      else if (mSubTypeCode.equalsIgnoreCase("C"))
      {
        // Correspondence answers choose among three endings: 4 gives 101 (document date), 5 and 7
        // give 102 (plain period), and 1, 2, 3, 6, 8 and 9 give 100 (optional model list).
        String mCorrespondenceCode = reportData.getVariableResponse("CORRESPONDENCE_TYPE", "");
        if (mCorrespondenceCode.equalsIgnoreCase("1"))
        {
          mReportLook = 100;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("2"))
        {
          mReportLook = 100;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("3"))
        {
          mReportLook = 100;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("4"))
        {
          mReportLook = 101;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("5"))
        {
          mReportLook = 102;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("6"))
        {
          mReportLook = 100;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("7"))
        {
          mReportLook = 102;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("8"))
        {
          mReportLook = 100;
        }
        else if (mCorrespondenceCode.equalsIgnoreCase("9"))
        {
          mReportLook = 100;
        }
      }

      // Report wording: the type text shown is the option label of whichever answer decided the
      // look.
      if  ((mReportLook >= 1) && (mReportLook < 100) )
      {
        String mSubTypeText;

        // LLSD uses the document-type label, every other code uses the submission-type label, and
        // the bracketed placeholder stands in when no label is found.
        if (mSubTypeCode.equalsIgnoreCase("LLSD"))
        {
          mSubTypeText = reportData.getVariableOptionResponse("LLS_DOCUMENT_TYPE", "[Submission Type]");
        }
        else
        {
          mSubTypeText = reportData.getVariableOptionResponse("SUBMISSION_TYPE_MFR", "[Submission Type]");
        }
        mSubmissionDetailText = mSubmissionDetailText + " The submission is a(n) " + mSubTypeText ;

        // Get product type text using new approach but default to old approach
        // If the new approach is used, then the response value is 3 parts code, name
        String mProductTypeText = reportData.getVariableResponse("RH_PRODUCT_CODE", "");
        // A value longer than three characters is read in the newer coded form: the first three
        // characters are shown in parentheses, and the characters at positions 4 and 5 are the key
        // passed to getOptionItemText with the fixed arguments shown. For example, ABC,01,Name
        // yields the label for key 01 followed by (ABC). This relies on the value having at least
        // six characters.
        if (mProductTypeText.length() > 3)
        {
          // This is the new approach to product type so reformat the text for output
          IBF_Options mOptions = IBF_Options.getInstance();
          mProductTypeText = mOptions.getOptionItemText(1, "14", mProductTypeText.substring(4,6)) + " (" + mProductTypeText.substring(0,3) + ")";
        }
        else
        {
          // Use old approach to get product type text
          String mOldApproach = reportData.getVariableOptionResponse("PRODUCT_TYPE", "[Product Type]");
          // Only a non-empty label replaces the short RH_PRODUCT_CODE value; otherwise that value,
          // possibly empty, stays as the product text.
          if (mOldApproach.length() > 0)
          {
            mProductTypeText = mOldApproach;
          }
        }

        // Looks 1, 2, 5 and 6 build the same sentence and differ only in the look passed on, which
        // for 2 switches the model wording to shows and projectors. The model phrase is required
        // here, so missing data prints [Model Information].
        if (mReportLook == 1)
        {
          // Get Model Family and Model names from an IBF_QuestionDataModel class table or old tab values
          String mModelInformation = getModelFamilyModelNameText(mReportLook, true);
          mSubmissionDetailText = mSubmissionDetailText + ". These " + mProductTypeText + " include designated " + mModelInformation + ".";
        }
        else if (mReportLook == 2)
        {
          // Get Model Family and Model names from an IBF_QuestionDataModel class table or old tab values
          String mModelInformation = getModelFamilyModelNameText(mReportLook, true);
          mSubmissionDetailText = mSubmissionDetailText + ". These " + mProductTypeText + " include designated " + mModelInformation + ".";
        }
        else if (mReportLook == 3)
        {
          // Event wording, reached only from laser light show document type 4; an unanswered event
          // name prints the bracketed default.
          String mEventName = reportData.getVariableResponse("EVENT_NAME", "[Event Name]");
          mSubmissionDetailText = mSubmissionDetailText + " for the " + mEventName + ".";
        }
        else if (mReportLook == 4)
        {
          String mStartYear = reportData.getVariableResponse("ANNUAL_REPORT_START_YEAR", "[Start Date]");
          String mEndYear = reportData.getVariableResponse("ANNUAL_REPORT_END_YEAR", "[End Date]");

          // A leading bracket marks the placeholder default, so only real answers are expanded: a
          // two-digit year NN becomes July 1, 20NN for the start and June 30, 20NN for the end,
          // giving a July-to-June period.
          if (!mStartYear.startsWith("["))
          {
            mStartYear = "July 1, 20" + mStartYear;
          }

          if (!mEndYear.startsWith("["))
          {
            mEndYear = "June 30, 20" + mEndYear;
          }

          mSubmissionDetailText = mSubmissionDetailText + ". This Annual Report covers the " +
              "period from " + mStartYear +
              " to " + mEndYear + " for product " + mProductTypeText + ".";
        }
        else if (mReportLook == 5)
        {
          // Get Model Family and Model names from an IBF_QuestionDataModel class table or old tab values
          String mModelInformation = getModelFamilyModelNameText(mReportLook, true);
          mSubmissionDetailText = mSubmissionDetailText + ". These " + mProductTypeText + " include designated " + mModelInformation + ".";
        }
        else if (mReportLook == 6)
        {
          // Get Model Family and Model names from an IBF_QuestionDataModel class table or old tab values
          String mModelInformation = getModelFamilyModelNameText(mReportLook, true);
          mSubmissionDetailText = mSubmissionDetailText + ". These " + mProductTypeText + " include designated " + mModelInformation + ".";
        }

        // The supplement sentence follows any look-specific wording and is added only when
        // SUPPLEMENT has text.
        String mSupplement = reportData.getVariableResponse("SUPPLEMENT", "");
        if (mSupplement.length() > 0)
        {
          mSubmissionDetailText = mSubmissionDetailText + " This submission is a supplement " +
              "to " + mSupplement + ".";
        }
      }
      else if (mReportLook >= 100)
      {
        // Correspondence wording names the correspondence type label and the product, then ends
        // according to the look.
        String mCorrespondenceTypeText = reportData.getVariableOptionResponse("CORRESPONDENCE_TYPE", "[Correspondence Type]");
        // The default here is empty, as above, so the old-style response is used when the code
        // is absent.
        String mProductTypeText = reportData.getVariableResponse("RH_PRODUCT_CODE", "");

        // Same coded-product handling as the report branch, including its reliance on at least six
        // characters.
        if (mProductTypeText.length() > 3)
        {
          // This is the new approach to product type so reformat the text for output
          IBF_Options mOptions = IBF_Options.getInstance();
          mProductTypeText = mOptions.getOptionItemText(1, "14", mProductTypeText.substring(4,6)) + " (" + mProductTypeText.substring(0,3) + ")";
        }
        else
        {
          // Use old approach to get product type text
          String mOldApproach = reportData.getVariableOptionResponse("PRODUCT_TYPE", "[Product Type]");
          if (mOldApproach.length() > 0)
          {
            mProductTypeText = mOldApproach;
          }
        }

        mSubmissionDetailText = mSubmissionDetailText + " This submission includes " + mCorrespondenceTypeText + " on a " + mProductTypeText;

        // Look 100 passes false for aRequired, so missing model data adds no placeholder and no
        // model sentence.
        if (mReportLook == 100)
        {
          String mModelInformation = getModelFamilyModelNameText(mReportLook, false);
          if (mModelInformation.length() > 0)
          {
            mSubmissionDetailText = mSubmissionDetailText + ". These " + mProductTypeText + " include designated " + mModelInformation + ".";
          }
        }
        else if (mReportLook == 101)
        {
          // An empty answer becomes the placeholder, while any non-empty answer, the bracketed
          // default included, passes through the display date formatter.
          String mDocumentDateText = reportData.getVariableResponse("DOCUMENT_DATE", "[Document Date]");
          if (mDocumentDateText.length() > 0)
          {
            // Format the document date for display
            mDocumentDateText = IBF_UtilStrFormat.formatDateTextForDisplay(mDocumentDateText, IBF_ValidFormatDate.DISPLAY_DATE);
          }
          else
          {
            mDocumentDateText = "[Document Date]";
          }
          mSubmissionDetailText = mSubmissionDetailText + ", FDA document date " + mDocumentDateText + ".";
        }
        else if (mReportLook == 102)
        {
          // Look 102 simply closes the sentence.
          mSubmissionDetailText = mSubmissionDetailText + ".";
        }
        else
        {
          mSubmissionDetailText = mSubmissionDetailText + ".";
        }

        String mSupplement = reportData.getVariableResponse("SUPPLEMENT", "");
        if (mSupplement.length() > 0)
        {
          mSubmissionDetailText = mSubmissionDetailText + " This submission is a supplement " +
              "to " + mSupplement + ".";
        }
      }
      // The whole body is written as a single line of text, however many sentences were appended.
      getHTMLReportLayout().addLineOfText(mSubmissionDetailText, getHTMLReportStyle().CS_AttrDefault);

      // Now get any add-on special consideration items

      ArrayList mConsiderationList = new ArrayList();
      // Special considerations are numbered questions SPECIAL_CONSIDERATION_1, _2 and so on, and
      // the scan ends at the first number with no question, so a gap in numbering hides every
      // later one.
      boolean mLocateNextConsideration = true;
      int mIndex = 0;

      while (mLocateNextConsideration)
      {
        mIndex = mIndex + 1;
        mQuestionData = reportData.getQuestionDataByVariableName("SPECIAL_CONSIDERATION_" + mIndex);
        if (mQuestionData != null)
        {
          IBF_UtilProperties mConfig = mQuestionData.getConfig();
          String mQuestionType = mConfig.getText("questionTypeCode");
          IBF_UtilProperties mResponse = mQuestionData.getResponse();

          // A combo box qualifies only when its value is Y ignoring case; questions of other types
          // are skipped without ending the scan.
          if (mQuestionType.equalsIgnoreCase("COMBOBOX"))
          {
            String mResponseValue = mResponse.getText("value");
            if (mResponseValue.equalsIgnoreCase("Y"))
            {
              String mQuestionText = mConfig.getText("questionText");
              mConsiderationList.add(mQuestionText);
            }
          }
          else if (mQuestionType.equalsIgnoreCase("TABLE"))
          {
            // A table counts when it has at least one item
            if (mResponse.getItemListCount("item") > 0)
            {
              // A qualifying table is listed by its question text, not by its rows.
              String mQuestionText = mConfig.getText("questionText");
              mConsiderationList.add(mQuestionText);
            }
          }
        }
        else
        {
          mLocateNextConsideration = false;
        }
      }

      // The heading and bullet list appear only when at least one item qualified.
      if (mConsiderationList.size() > 0)
      {
        getHTMLReportLayout().addLineBreak();
        getHTMLReportLayout().addFormattedText("This submission includes the following item(s) for special consideration:", getHTMLReportStyle().CS_AttrDefault);
        getHTMLReportLayout().beginBulletList();

        for (int i=0; i<mConsiderationList.size(); i++)
        {

          String mOutputText = (String) mConsiderationList.get(i);
          // One trailing question mark is dropped to turn question text into a list item, so
          // Includes X? prints as Includes X.
          if (mOutputText.endsWith("?"))
          {
            mOutputText = mOutputText.substring(0, mOutputText.length() - 1);
          }
          getHTMLReportLayout().addListItem(mOutputText, getHTMLReportStyle().CS_AttrDefault );
        }
        getHTMLReportLayout().endBulletList();
      }
    }
    else if (mRole.equalsIgnoreCase("FDA"))
    {
      // Agency role: the body names the submission type label, and only a field test (code FT)
      // adds product, model and establishment details.
      String mSubTypeCode = reportData.getVariableResponse("SUBMISSION_TYPE_FDA", "");
      String mSubTypeText = reportData.getVariableOptionResponse("SUBMISSION_TYPE_FDA", "[Submission Type]");
      mSubmissionDetailText = mSubmissionDetailText + " The submission is a " + mSubTypeText;

      if (mSubTypeCode.equalsIgnoreCase("FT"))
      {
        String mFieldTestText = reportData.getVariableOptionResponse("FIELD_TEST", "[Field Test Type]");
        mSubmissionDetailText = mSubmissionDetailText + " on a " + mFieldTestText;

        String mModelNumber = reportData.getVariableResponse("MODEL_NUMBER", "[Model Number]");
        String mModelName = reportData.getVariableResponse("MODEL_NAME", "[Model Name]");
        String mEstablishmentName = "[Establishment Name]";
        mQuestionData = reportData.getQuestionDataByVariableName("ESTABLISHMENT_NAME");
        // The establishment name comes from the name key of a compound response; without that
        // question the placeholder stays.
        if (mQuestionData != null)
        {
          IBF_UtilProperties mResponse = mQuestionData.getResponse();
          mEstablishmentName = mResponse.getText("name");
        }
        // Set only in this branch, so for other agency submission types the closing prints the
        // office placeholder.
        mFDAOffice = reportData.getVariableResponse("FDA_OFFICE", "[FDA Office]");

        mSubmissionDetailText = mSubmissionDetailText + " The product is designated " +
            mModelNumber + " " + mModelName +
            ", manufactured by " + mEstablishmentName + ".";
      }
      getHTMLReportLayout().addLineOfText(mSubmissionDetailText, getHTMLReportStyle().CS_AttrDefault);
    }

    // Closing block: the name always gets a line, real or placeholder, while the title appears
    // only when present.
    getHTMLReportLayout().addLineBreaks(2);
    getHTMLReportLayout().addLineOfText("Sincerely,", getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().addLineBreaks(3);

    if (mName.length() > 0)
    {
      getHTMLReportLayout().addLineOfText(mName, getHTMLReportStyle().CS_AttrDefault);
    }
    else
    {
      getHTMLReportLayout().addLineOfText("[Submitter Name]", getHTMLReportStyle().CS_AttrDefault);
    }

    if (mTitle.length() > 0)
    {
      getHTMLReportLayout().addLineOfText(mTitle, getHTMLReportStyle().CS_AttrDefault);
    }

    // The non-agency closing repeats the company, with a placeholder if empty, and adds the phone
    // only when one was formatted; the agency closing prints the office line instead.
    if ( !mRole.equalsIgnoreCase("FDA"))
    {
      if (mCompany.length() > 0)
      {
        getHTMLReportLayout().addLineOfText(mCompany, getHTMLReportStyle().CS_AttrDefault);
      }
      else
      {
        getHTMLReportLayout().addLineOfText("[Submitter Company Name]", getHTMLReportStyle().CS_AttrDefault);
      }

      if (mPhone.length() > 0)
      {
        getHTMLReportLayout().addLineOfText(mPhone, getHTMLReportStyle().CS_AttrDefault);
      }
    }
    else
    {
      if (mFDAOffice.length() > 0)
      {
        getHTMLReportLayout().addLineOfText("FDA District Office, Resident Post, or State: " + mFDAOffice, getHTMLReportStyle().CS_AttrDefault);
      }
      else
      {
        getHTMLReportLayout().addLineOfText("FDA District Office, Resident Post, or State: [FDA District Office]", getHTMLReportStyle().CS_AttrDefault);
      }
    }

    // End report

    getHTMLReportLayout().endReport();
  }

  // ---------------------------------------------------------------------
  /** Output response as a miniature table  */

  private void outputHeaderResponse (String aHeader, int aHeaderWidth, String aResponse, int aResponseWidth)
  {
    // Writes one table row of two cells, header then response, each at its given width, with the
    // header cell also given style color 0; the begin and end calls pair up so the row and cells
    // are closed in order.
    getHTMLReportLayout().beginRow("left", "top");
    getHTMLReportLayout().beginCell(aHeaderWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
    getHTMLReportLayout().addFormattedText(aHeader, getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().endCell();
    getHTMLReportLayout().beginCell(aResponseWidth, "", "", 1, 1);
    getHTMLReportLayout().addFormattedText(aResponse, getHTMLReportStyle().CS_AttrDefault);
    getHTMLReportLayout().endCell();
    getHTMLReportLayout().endRow();
  }
  // ---------------------------------------------------------------------
  /** Get text comprised of either none, one, or more model family names with their associated model names from latest approach or use older tabular approach */

  private String getModelFamilyModelNameText (int aReportLook, boolean aRequired)
  {
    // Builds the model phrase from the Model_And_Family model question when it exists, otherwise
    // from older tabular answers. With aRequired true, an empty result becomes [Model
    // Information], and with false it stays empty; aReportLook 2 switches the wording to shows and
    // projectors.
    String mResult = "";

    // First try looking for modern approach and if not found, then use the tabular approach (it should be an old submission).

    IBF_QuestionData mQuestionData = reportData.getQuestionDataByVariableName("Model_And_Family");
    // The tabular fallback runs only when the question is absent; a question that is present but
    // not a model question, or whose sorted list is empty, yields an empty result.
    if (mQuestionData != null)
    {
      if (mQuestionData instanceof IBF_QuestionDataModel)
      {
        IBF_QuestionDataModel mQuestionModel = (IBF_QuestionDataModel) mQuestionData;
        ArrayList mSortedFamilModeList = mQuestionModel.getSortedList();

        if (mSortedFamilModeList.size() > 0)
        {
          ArrayList mStatementList = new ArrayList();
          String mListText = "";
          String mFamilyName = "";
          String mModelName = "";
          String mPreviousFamilyName = "";
          ArrayList mModelsNames = new ArrayList();

          // Process all items by family name grouping (this time not unassigned models)

          for (int i = 0; i < mSortedFamilModeList.size(); i++)
          {
            mListText = (String) mSortedFamilModeList.get(i);
            // Each entry is a bar-separated string whose first field is taken as the model name
            // and second as the family name, so M1|FamA|x gives model M1 in family FamA.
            mFamilyName = IBF_UtilStr.getLeftOf(IBF_UtilStr.getRightOf(mListText, "|"), "|");
            if (mFamilyName.length() > 0)
            {
              // A new statement starts whenever the family differs from the previous entry's, so
              // the sorted order is what keeps all of a family's models in one statement.
              if  ( !mFamilyName.equalsIgnoreCase(mPreviousFamilyName))
              {
                // Nothing is flushed before the first family, because nothing has been collected
                // yet.
                if ((mPreviousFamilyName.length() > 0) || (mModelsNames.size() > 0))
                {
                  // Output previous family name and its models names

                  String mStatement = buildFamilyWithModels(mPreviousFamilyName, mModelsNames, aReportLook);
                  if (mStatement.length() > 0)
                  {
                    mStatementList.add(mStatement);
                  }
                }
                mModelsNames.clear();
                mPreviousFamilyName = mFamilyName;
              }

              // Empty model names are not collected, so a family can be reported with no models.
              mModelName = IBF_UtilStr.getLeftOf(mListText, "|");
              if (mModelName.length() > 0)
              {
                mModelsNames.add(mModelName);
              }
            }
          }

          // Output final family/model names

          if ((mFamilyName.length() > 0) || (mModelsNames.size() > 0))
          {
            // Flushes the group still being collected when the loop ends.
            String mStatement = buildFamilyWithModels(mFamilyName, mModelsNames, aReportLook);
            if (mStatement.length() > 0)
            {
              mStatementList.add(mStatement);
            }
          }

          // Now handle any models with no associated family name

          mModelsNames.clear();

          // A second pass gathers every entry without a family into one statement, so those models
          // always come last.
          for (int i = 0; i < mSortedFamilModeList.size(); i++)
          {
            mListText = (String) mSortedFamilModeList.get(i);
            mFamilyName = IBF_UtilStr.getLeftOf(IBF_UtilStr.getRightOf(mListText, "|"), "|");
            if (mFamilyName.length() == 0)
            {
              mModelName = IBF_UtilStr.getLeftOf(mListText, "|");
              mModelsNames.add(mModelName);
            }
          }

          if (mModelsNames.size() > 0)
          {
            String mStatement = buildFamilyWithModels("", mModelsNames, aReportLook);
            if (mStatement.length() > 0)
            {
              mStatementList.add(mStatement);
            }
          }

          // Finally combine all elements into the final statement text

          for (int i = 0; i < mStatementList.size(); i++)
          {
            // Statements join like a list with semicolons: one gives A, two give A and B, three
            // give A; B; and C.
            String mStatement = (String) mStatementList.get(i);
            if (i == 0)
            {
              mResult = mResult + mStatement;
            }
            else if ((i>0) && (i==mStatementList.size()-1))
            {
              if (mStatementList.size() == 2)
              {
                mResult = mResult + " and " + mStatement;
              }
              else
              {
                mResult = mResult + "; and " + mStatement;
              }
            }
            else
            {
              mResult = mResult + "; " + mStatement;
            }
          }
        }
      }
    }
    else
    {
      String mFamilyNames;
      String mModelNames;
      String mFamilyWording;
      String mModelWording;

      // Older submissions keep names in tabular answers, and look 2 reads the show and projector
      // variables instead of the model ones.
      if (aReportLook == 2)
      {
        // Special approach for laser light show projectors
        mFamilyNames = reportData.getTabularVariableResponse("MODEL_NAME_SHOW", "");
        mModelNames = reportData.getTabularVariableTableResponse("MODEL_NAME_PROJECTOR", "");
        mFamilyWording = "show(s)";
        mModelWording = "projector(s)";
      }
      else
      {
        mFamilyNames = reportData.getTabularVariableResponse("MODEL_NAME", "");
        mModelNames = reportData.getTabularVariableTableResponse("MODEL_NAME2", "");
        mFamilyWording = "model family(s)";
        mModelWording = "model(s)";
      }

      // The result starts with a space and joins the two lists with "; with", for example " model
      // family(s): F; with model(s): M"; when only one list has text, only that part appears.
      if ((mFamilyNames.length() > 0) && (mModelNames.length() > 0))
      {
        mResult = mResult + " " + mFamilyWording + ": " + mFamilyNames + "; with " + mModelWording + ": " + mModelNames;
      }
      else if (mFamilyNames.length() > 0)
      {
        mResult = mResult + " " + mFamilyWording + ": " + mFamilyNames;
      }
      else if (mModelNames.length() > 0)
      {
        mResult = mResult + " " + mModelWording + ": " + mModelNames;
      }
    }

    if (aRequired)
    {
      if (mResult.length() == 0)
        mResult = "[Model Information]";
    }

    return mResult;
  }
  // ---------------------------------------------------------------------
  /** Build the statement for one family name (or for models without a family) and its model names */

  private String buildFamilyWithModels (String aFamilyName, ArrayList aModelList, int aReportLook)
  {
    // Builds one phrase for a family and its models: family F1 with [M1, M2] under look 1 gives
    // model family: F1 with models: M1 and M2, and an empty family with [M3] gives model not
    // associated with a model family: M3.
    String mResult = "";
    String mFamilyWording;
    String mModelWording;

    if (aReportLook == 2)
    {
      mFamilyWording = "show";
      mModelWording = "projector";
    }
    else
    {
      mFamilyWording = "model family";
      mModelWording = "model";
    }

    // Only the model word is pluralized, and only for more than one model; the family word stays
    // singular.
    if (aModelList.size() > 1)
    {
      mModelWording = mModelWording + "s";
    }

    if (aFamilyName.length() > 0)
    {
      mResult = mFamilyWording + ": " + aFamilyName;

      // A family with no models ends right after its name, with no "with" clause.
      if (aModelList.size() > 0)
      {
        mResult = mResult + " with " + mModelWording + ": ";
      }
    }
    else
    {
      mResult = mModelWording + " not associated with a " + mFamilyWording + ": ";
    }

    // Model names join with commas and a final and: X alone, X and Y, or X, Y, and Z.
    for (int i=0; i<aModelList.size(); i++)
    {
      String mModelName = (String) aModelList.get(i);
      if (i == 0)
      {
        mResult = mResult + mModelName;
      }
      else if ((i>0) && (i==aModelList.size()-1))
      {
        if (aModelList.size() == 2)
        {
          mResult = mResult + " and " + mModelName;
        }
        else
        {
          mResult = mResult + ", and " + mModelName;
        }
      }
      else
      {
        mResult = mResult + ", " + mModelName;
      }
    }

    return mResult;
  }
}
