package gov.callatec.cdrh.framework.ibf.report;

/**
 *    Base class for Report Styles.
 */
public class IBF_ReportStyle
{
}
