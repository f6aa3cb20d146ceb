/*
 * Holds the outcome of an element count: a count, a success flag and an error message.
 * XML_ElementCounter.getElementCountObject fills one from its own state, and sets the flag true
 * only when its error message is empty.
 */
package gov.callatec.cdrh.apps.xmlutil;

public class XML_CountResults {

    ////////////////////////////////////////////////////
    // Constants, Declarations: Private Properties
    ////////////////////////////////////////////////////
    private int elementCount;
    private boolean status;
    private String errorMessage;


    ////////////////////////////////////////////////////
    // Methods: Public
    ////////////////////////////////////////////////////
    public XML_CountResults() {
        super();
        setElementCount(0);
        setStatus(true);
        setErrorMessage("");
    }

    public void setStatus(boolean aStatus) {
        status = aStatus;
    }

    public boolean isStatus() {
        return status;
    }

    public void setErrorMessage(String aErrorMessage) {
        errorMessage = aErrorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setElementCount(int aElementCount) {
        elementCount = aElementCount;
    }

    public int getElementCount() {
        return elementCount;
    }


}
