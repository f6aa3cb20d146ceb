package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;

/**
 *    This class provides helper methods for outputting report data from each section.
 */
public class IBF_ReportOutputSection extends IBF_Report
{
  // Results Header
  private String sectionHeaderText = "";


  /*-----
  * setSectionHeaderText
  *-----*/
  public void setSectionHeaderText(String aSectionHeaderText)
  { sectionHeaderText = aSectionHeaderText; }


  /*---------------------------------------------------------------------------
  /* Section Reporting Methods
  /*-------------------------------------------------------------------------*/
  /*-----
  * outputSectionRow
  *-----*/
  public void outputSectionRow(IBF_QuestionDataList aQuestionDataList)
  {
    // Runs a full report: start, optional title, optional section header, the questions that pass
    // the print check, then end.
    int i;
    IBF_QuestionData mQuestionData;
    boolean mQuestionPrintStatus;

    // Start Report
    getReportLayout().startReport();

    // Output Report Title if Specified.
    if (getReportTitleText().length() > 0)
    { getReportLayout().formatReportTitle(getReportTitleText()); }

    // Output Section Header if Specified.
    if (sectionHeaderText.length() > 0)
    { getReportLayout().formatHeader2(sectionHeaderText, "", ""); }

    // Output Questions/Data
    for (i = 0; i < aQuestionDataList.getCount(); i++)
    {
      // Indexes run from 0 to getCount()-1; null entries are skipped.
      mQuestionData = aQuestionDataList.getQuestionByIndex(i);
      if (mQuestionData != null)
      {
        // Determine if question should be printed
        mQuestionPrintStatus = getReportLayout().getQuestionPrintStatus(mQuestionData);

        // Print Question To Report
        if (mQuestionPrintStatus)
        { getReportLayout().formatQuestion(mQuestionData); }
      }
    }

    // End Report
    getReportLayout().endReport();
  }

  /*-----
  * outputSectionQuestion
  *-----*/
  public void outputSectionQuestion(IBF_QuestionData aQuestionData)
  {
    // Start Report
    getReportLayout().startReport();

    // Output Report Title if Specified.
    if (getReportTitleText().length() > 0)
    { getReportLayout().formatReportTitle(getReportTitleText()); }

    // Output Section Header if Specified.
    if (sectionHeaderText.length() > 0)
    { getReportLayout().formatHeader2(sectionHeaderText, "", ""); }

    // Output Question/Data
    getReportLayout().formatQuestion(aQuestionData);

    // End Report
    getReportLayout().endReport();
  }


}
