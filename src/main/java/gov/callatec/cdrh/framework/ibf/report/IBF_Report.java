package gov.callatec.cdrh.framework.ibf.report;

/**
 * IBF_Report
 */

public class IBF_Report {

    // Report setup information
    private String fileName = "";
    /**
     * Fields start as empty strings rather than null, so a report that was never set up still
     * returns non-null text.
     */
    private String fileLocation = "";
    private String reportTitleText = "";

    // Report layout information
    private IBF_ReportLayout reportLayout = null;  // Interface for report layout

    /**
     * Set File Name Information
     * @param aFileName - File name
     */
    public void setFileName(String aFileName) {
        // Stored as given; a null argument replaces the empty default.
        fileName = aFileName;
    }
    public String getFileName() {
        return (fileName);
    }

    /**
     * Set File Path Information
     * @param aFileLocation - File location
     */
    public void setFileLocation(String aFileLocation) {
        fileLocation = aFileLocation;
    }
    public String getFileLocation() {
        return (fileLocation);
    }

    /**
     * Set Report Title Text
     * @param aReportTitleText - Report Title
     */
    public void setReportTitleText(String aReportTitleText) {
        reportTitleText = aReportTitleText;
    }
    public String getReportTitleText() {
        return (reportTitleText);
    }

    /**
     * Set Report Layout
     * @param aReportLayout - Layout Interface
     */
    public void setReportLayout(IBF_ReportLayout aReportLayout) {
        // The layout starts as null until one is set here.
        reportLayout = aReportLayout;
    }
    public IBF_ReportLayout getReportLayout() {
        return (reportLayout);
    }


    /**
     * Output report
     */
    public void outputReport() {
    }



}
