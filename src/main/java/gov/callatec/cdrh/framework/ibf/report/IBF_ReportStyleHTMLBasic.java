package gov.callatec.cdrh.framework.ibf.report;

/**
 *    Basic HTML Report Style.
 */
public class IBF_ReportStyleHTMLBasic extends IBF_ReportStyleHTML
{
}
