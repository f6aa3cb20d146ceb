/*
 * Counts how many elements with a given name appear in an XML file by streaming the file through a
 * SAX parser. A caller builds the counter with a file name and element name, calls countElements,
 * then reads getElementCount, getErrorMessage or getElementCountObject. The inner handler resets
 * and increments the outer elementCount field, so each run's count replaces the previous one.
 */
package gov.callatec.cdrh.apps.xmlutil;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XML_ElementCounter {



    ////////////////////////////////////////////////////
    // Constants, Declarations: Private Properties
    ////////////////////////////////////////////////////
    private String inputFileName;
    private String elementName;
    /**
     * Empty means the last countElements call succeeded; getElementCountObject derives its status
     * from this.
     */
    private String errorMessage = "";
    private boolean trimWhiteSpace;
    private int elementCount = 0;







    ////////////////////////////////////////////////////
    // Methods: Public
    ////////////////////////////////////////////////////

    public XML_ElementCounter(String aInputFileName, String aElementName) {
        super();

        setInputFileName(aInputFileName);
        setElementName(aElementName);
        setTrimWhiteSpace(false);
    }


    public void setInputFileName(String aInputFileName) {
        inputFileName = aInputFileName;
    }


    public void setElementName(String aElementName) {
        elementName = aElementName;
    }

    public void setTrimWhiteSpace(boolean aTrimWhiteSpace) {
        trimWhiteSpace = aTrimWhiteSpace;
    }



    public int getElementCount() {
        return elementCount;
    }


    /**
     * Copies the current state into a new result object. Before countElements has run, it reports
     * success with a count of zero.
     */
    public XML_CountResults getElementCountObject() {
        XML_CountResults mResult = new XML_CountResults();
        mResult.setStatus((errorMessage.length() == 0));
        mResult.setErrorMessage(errorMessage);
        mResult.setElementCount(elementCount);
        return mResult;
    }


    public String getErrorMessage() {
        return errorMessage;
    }


    /**
     * Returns false and sets errorMessage when the file name is empty or any exception is thrown;
     * after a failure the count is left as it stood at that point.
     */
    public boolean countElements() {
        errorMessage = "";
        boolean mResult = true;

        FileInputStream mFileInputStream;
        SAXParserFactory mFactory;
        SAXParser mParser;
        CountElementDataHandler mCountElementHandler;

        // An empty name skips parsing entirely; a null name throws NullPointerException here,
        // outside the try.
        if (inputFileName.length() > 0) {
            String mSummaryMessage = "A problem occurred while counting file '"+inputFileName+"'. ";

            try {

                mFactory = SAXParserFactory.newInstance();
                // Do not resolve external entities from the input document.
                mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                mParser = mFactory.newSAXParser();
                mCountElementHandler = new CountElementDataHandler();
                File mFile = new File(inputFileName);
                mFileInputStream = new FileInputStream(mFile);

                System.out.println("=== Start Processing Document ===");
                mParser.parse(mFileInputStream, mCountElementHandler);
                System.out.println("=== Stop Processing Document ===");

            } catch (Exception exception) {
                mResult = false;
                errorMessage = mSummaryMessage+"Caught a "+ exception.getClass()+"\n with message: "+exception.getMessage();
                System.out.println(errorMessage);
            }
        } else {
            errorMessage = "No file name provided to be counted.";
            mResult = false;
        }

        return mResult;
    }



    ////////////////////////////////////////////////////
    // Methods: Private
    ////////////////////////////////////////////////////



 private class CountElementDataHandler extends DefaultHandler {

     /**
      * Creating the handler resets the shared count, so a run that reaches parsing always starts
      * from zero.
      */
     public CountElementDataHandler() {
         super();
         elementCount = 0;
     }

     /**
      * Matches on close tags by qualified name, ignoring case: with elementName submissionItem,
      * both SubmissionItem and SUBMISSIONITEM are counted.
      */
     public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {

         if (aQualifiedName.equalsIgnoreCase(elementName)) {
             elementCount++;
         }

     }


 }

}
