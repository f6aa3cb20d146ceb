/*
 * Holds the details of one failed Schematron check: the test expression, where the failure
 * occurred, its line and column, and the message text. All five fields are Strings that start
 * empty, so an unset field reads as an empty string rather than null.
 */
package gov.callatec.cdrh.apps.xmlutil;

public class XML_SchematronFailedItem {

    ////////////////////////////////////////////////////
    // Constants, Declarations: Private Properties
    ////////////////////////////////////////////////////
    private String testLogic = "";
    private String failureLocation = "";
    /**
     * Line and column are kept as text; a caller needing numbers must parse them, and an empty
     * value makes Integer.parseInt throw NumberFormatException.
     */
    private String failureLineNumber = "";
    private String failureColumnNumber = "";
    private String failureText = "";



    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods: Public
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void setTestLogic(String aTestLogic) {
        testLogic = aTestLogic;
    }

    public String getTestLogic() {
        return testLogic;
    }

    public void setFailureLocation(String aFailureLocation) {
        failureLocation = aFailureLocation;
    }

    public String getFailureLocation() {
        return failureLocation;
    }

    public void setFailureLineNumber(String aFailureLineNumber) {
        failureLineNumber = aFailureLineNumber;
    }

    public String getFailureLineNumber() {
        return failureLineNumber;
    }

    public void setFailureColumnNumber(String aFailureColumnNumber) {
        failureColumnNumber = aFailureColumnNumber;
    }

    public String getFailureColumnNumber() {
        return failureColumnNumber;
    }

    public void setFailureText(String aFailureText) {
        failureText = aFailureText;
    }

    public String getFailureText() {
        return failureText;
    }





}
