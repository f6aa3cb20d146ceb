/*
 * Builds the US regional eCTD XML file, us-regional.xml, in fileLocation. Callers set the admin
 * values and products through the setters, then call performOutput. performOutput creates a DOM
 * with a prefixed root and a stylesheet instruction, and fills the admin section according to the
 * sectionsIncluded bitmask. It then copies the optional eSubmitter and form files into subfolders
 * and records them in the inherited newFileItems list. Finally it runs the inherited
 * outputContentBody and serializes the document with indentation and a DTD reference. All setters
 * must be called before performOutput, because their values are only read while the document is
 * built.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

/**
 * Shares document, rootElement, fileLocation, treeList and newFileItems with IBF_OutputXMLeCTDBase
 * and fills them during performOutput.
 */
public class IBF_OutputXMLeCTDRegionalUS
    extends IBF_OutputXMLeCTDBase
{
    /**
     * Bit flags that can be OR-ed into sectionsIncluded, where each bit switches one part of the
     * output on.
     */
    public static final int SECTION_ADMIN_APPLICANT     = 0x00000001;
    public static final int SECTION_ADMIN_PRODUCT       = 0x00000002;
    public static final int SECTION_ADMIN_APPLICATION   = 0x00000004;
    public static final int SECTION_MODULE1             = 0x00000008;
    /**
     * Combines all four flags, 1 | 2 | 4 | 8 = 0xF.
     */
    public static final int SECTION_ALL                 = 0x0000000F;
    
    /**
     * Written into the fileLocation folder, and any earlier file with this name is overwritten.
     */
    private static final String OUTPUT_FILE_NAME = "us-regional.xml";
    
    /**
     * These namespace declarations are set as plain attributes on the root, because the document
     * is built with non-namespace-aware createElement.
     */
    private static final String XML_ATTR_XMLNS_REGION = "xmlns:fda-regional";
    private static final String XML_ATTR_XMLNS_XLINK = "xmlns:xlink";
    private static final String XML_ATTR_DTD_VER = "dtd-version";

    private static final String TEXT_ATTR_XMLNS_REGION = "http://www.ich.org/fda";
    private static final String TEXT_ATTR_XMLNS_XLINK = "http://www.w3c.org/1999/xlink";
    private static final String TEXT_ATTR_DTD_VER = "2.01";
    
    /**
     * The prefix is part of the literal element name, and xmlns:fda-regional on the same element
     * declares what it maps to.
     */
    private static final String NODE_ROOT = "fda-regional:fda-regional";
    private static final String NODE_ADMIN = "admin";
    private static final String NODE_ADMIN_APPLICANT = "applicant-info";
    private static final String NODE_ADMIN_APP_COMPANY = "company-name";
    private static final String NODE_ADMIN_APP_DATE_SUB = "date-of-submission";
    private static final String NODE_ADMIN_APP_DATE_SUB_DATE = "date";
    private static final String NODE_ADMIN_PRODUCT = "product-description";
    private static final String NODE_ADMIN_PROD_APP_NUM = "application-number";
    private static final String NODE_ADMIN_PROD_NAME = "prod-name";
    private static final String NODE_ADMIN_APPLICATION = "application-information";
    private static final String NODE_ADMIN_APP_SUB = "submission";
    private static final String NODE_ADMIN_APP_SUB_SEQ = "sequence-number";

    private static final String NODE_ATTR_FORMAT = "format";
    private static final String NODE_ATTR_TYPE = "type";
    private static final String NODE_ATTR_APP_TYPE = "application-type";
    private static final String NODE_ATTR_SUB_TYPE = "submission-type";
    /**
     * Value of the format attribute on the date element, describing how submissionDate is laid
     * out.
     */
    private static final String NODE_ATTR_VALUE_DATE = "yyyymmdd";

    /**
     * Holds the OR-ed SECTION_ flags and starts as SECTION_ALL, so every section is included
     * unless a caller narrows it.
     */
    private int sectionsIncluded;
    private String companyName;
    private String submissionDate;
    private String applicationNumber;
    /**
     * Each entry is a single String of the form type|name, built by addProduct and split again in
     * outputAdminSection.
     */
    private ArrayList productList;
    private String applicationType;
    private String submissionType;
    private String sequenceNumber;
    
    public IBF_OutputXMLeCTDRegionalUS(String aFileLocation, IBF_TreeList aTreeList)
    {
        super(aFileLocation, aTreeList);
        
        eCTDOutputType = "1";
        sectionsIncluded = SECTION_ALL;
        
        // Admin values start as empty strings rather than null, so each one has a non-null value
        // until its setter is called.
        companyName = "";
        submissionDate = "";
        applicationNumber = "";
        applicationType = "";
        submissionType = "";
        sequenceNumber = "";
        
        productList = new ArrayList();
        
    }

    public void setSectionsIncluded(int aSectionsIncluded)
    {
        sectionsIncluded = aSectionsIncluded;
    }    
    
    public void setCompanyName(String aCompanyName)
    {
        companyName = aCompanyName;
    }

    public void setSubmissionDate(String aSubmissionDate)
    {
        submissionDate = aSubmissionDate;
    }

    public void setApplicationNumber(String aApplicationNumber)
    {
        applicationNumber = aApplicationNumber;
    }

    /**
     * Joins the two parts with a pipe; for example, type "trade" and name "X" give "trade|X",
     * which outputAdminSection splits back into type "trade" and name "X".
     */
    public void addProduct(String mProductNameType, String mProductName)
    {
        productList.add(mProductNameType + "|" + mProductName);
    }
    
    public void setApplicationType(String aApplicationType)
    {
        applicationType = aApplicationType;
    }
    
    public void setSubmissionType(String aSubmissionType)
    {
        submissionType = aSubmissionType;
    }
    
    public void setSequenceNumber(String aSequenceNumber)
    {
        sequenceNumber = aSequenceNumber;
    }
    
    @Override
    public boolean performOutput()
    {
        boolean mSuccess = false;

        // The summary is shown for every failure, and the detail part is filled from the exception
        // message.
        String mSummaryMessage = "Issue detected when eCTD US Regional XML file.";
        String mDetailMessage = "";
        
        // With no tree list nothing is built or written, no message is shown, and the method
        // returns false.
        if (treeList != null) {
            mSuccess = true;

            try{

                //Create instance of DocumentBuilderFactory
                DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
  
	            //Get the DocumentBuilder
                DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();

                //Create blank DOM Document
                document = mDocumentBuilder.newDocument();

                //create the root element
                rootElement = document.createElement(NODE_ROOT);

                rootElement.setAttribute(XML_ATTR_XMLNS_REGION, TEXT_ATTR_XMLNS_REGION);
                rootElement.setAttribute(XML_ATTR_XMLNS_XLINK, TEXT_ATTR_XMLNS_XLINK);
                rootElement.setAttribute(XML_ATTR_DTD_VER, TEXT_ATTR_DTD_VER);

                document.appendChild(rootElement);
                
                // The processing instruction is inserted before rootElement, so it appears ahead
                // of the root in the output file; its href is relative to the written file.
                ProcessingInstruction mProcInstruct = document.createProcessingInstruction("xml-stylesheet", "type=\"text/xsl\" href=\"../../util/style/us-regional.xsl\"");
                document.insertBefore(mProcInstruct, rootElement);
                
                // admin section
                outputAdminSection();
                
                // add additional files
                addAdditionalFiles();
                
                // body
                outputContentBody();
                
                //  output the DOM document as an XML file
                TransformerFactory mTransformerFactory = TransformerFactory.newInstance();
                // The transformer runs only after the admin section, the additional files and the
                // body have all been added to the DOM.
                Transformer mTransformer = mTransformerFactory.newTransformer();
                DOMSource mDOMSource = new DOMSource(document);
                
                mTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // Sets an indent of four spaces per level for processors that honour this
                // Xalan-specific key, in addition to the standard INDENT switch.
                mTransformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
                mTransformer.setOutputProperty(OutputKeys.VERSION, "1.0");
                mTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                
                // Adds a DOCTYPE with this relative system identifier to the output, pointing at
                // the version 2.01 DTD that matches dtd-version on the root.
                mTransformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "../../util/dtd/us-regional-v2-01.dtd");

                File mOutput = new File(IBF_UtilFile.combinePathAndFileName(fileLocation, OUTPUT_FILE_NAME));

                FileOutputStream mFileOutputStream = new FileOutputStream(mOutput);
                BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(mFileOutputStream);
                // The writer encodes in UTF-8, which matches the ENCODING property declared in the
                // XML header.
                mTransformer.transform(mDOMSource, new StreamResult(new OutputStreamWriter(mBufferedOutputStream, "utf-8")));
                
                // Closing the buffered stream first flushes its pending bytes into the file stream
                // before that stream is closed.
                mBufferedOutputStream.close();
                mFileOutputStream.close();
                
            }catch(Exception aException){

                // Any failure in parser setup, DOM building, file copying or serialization lands
                // here and makes the method return false.
                mSuccess = false;

                if (aException != null) {
                    mDetailMessage = aException.getMessage();
                }
                
		        IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
            
		        aException.printStackTrace();
            }

        }
            
        // True only when treeList was non-null and no exception was thrown.
        return mSuccess;
    }    

    private void outputAdminSection()
    {
        // The admin element is created only if at least one of the three admin bits is set; for
        // example, 8 (SECTION_MODULE1) & 7 = 0 gives no admin element, while SECTION_ALL gives 15
        // & 7 = 7.
        if ((sectionsIncluded & (SECTION_ADMIN_APPLICANT | SECTION_ADMIN_PRODUCT | SECTION_ADMIN_APPLICATION)) != 0) {
            
            //admin
            Element mAdminElement = IBF_UtilXML.createElement(document, rootElement, NODE_ADMIN);

            // Each admin child is tested separately, so any combination of the three can appear
            // under admin, in this fixed order.
            if ((sectionsIncluded & SECTION_ADMIN_APPLICANT) != 0) {
                
                //applicant-info
                Element mAppElement = IBF_UtilXML.createElement(document, mAdminElement, NODE_ADMIN_APPLICANT);
                IBF_UtilXML.createTextElement(document, mAppElement, NODE_ADMIN_APP_COMPANY, companyName);

                //date-of-submission
                Element mDateElement = IBF_UtilXML.createElement(document, mAppElement, NODE_ADMIN_APP_DATE_SUB);
                IBF_UtilXML.createTextElementWithAttribute(document, mDateElement, NODE_ADMIN_APP_DATE_SUB_DATE, submissionDate, NODE_ATTR_FORMAT, NODE_ATTR_VALUE_DATE);
                
            }

            // The application number is written first, followed by one prod-name per product; an
            // empty productList leaves only application-number.
            if ((sectionsIncluded & SECTION_ADMIN_PRODUCT) != 0) {
                
                //product-description
                Element mProductElement = IBF_UtilXML.createElement(document, mAdminElement, NODE_ADMIN_PRODUCT);
                IBF_UtilXML.createTextElement(document, mProductElement, NODE_ADMIN_PROD_APP_NUM, applicationNumber);
                
                //prod-name
                for(int i = 0; i < productList.size(); i++){
                	
                	// The cast is needed because productList is a raw ArrayList; the text left of
                	// the pipe becomes the type attribute and the text right of it becomes the
                	// element text.
                	String mProductText = (String) productList.get(i);
                    String mProductType = IBF_UtilStr.getLeftOf(mProductText, "|");
                    String mProductName = IBF_UtilStr.getRightOf(mProductText, "|");
                    
                    IBF_UtilXML.createTextElementWithAttribute(document, mProductElement, NODE_ADMIN_PROD_NAME, mProductName, NODE_ATTR_TYPE, mProductType);
                }
                
            }
            
            // Both application-type and submission-type become attributes, while the sequence
            // number becomes a child element's text.
            if ((sectionsIncluded & SECTION_ADMIN_APPLICATION) != 0) {

                //application-information
                Element mAppElement = IBF_UtilXML.createElementWithAttribute(document, mAdminElement, NODE_ADMIN_APPLICATION, NODE_ATTR_APP_TYPE, applicationType);

                //submission
                Element mSubElement = IBF_UtilXML.createElementWithAttribute(document, mAppElement, NODE_ADMIN_APP_SUB, NODE_ATTR_SUB_TYPE, submissionType);
                IBF_UtilXML.createTextElement(document, mSubElement, NODE_ADMIN_APP_SUB_SEQ, sequenceNumber);
                
            }
            
        }
    }
    
    private void addAdditionalFiles()
    {
        // File names are appended to this location with no separator added here, so the returned
        // string needs to end with one.
        String mOutputFolder = IBF_Util.getOutputLocation();
        
        // The folder is created before any copy, so the destination paths exist even when no
        // source file is present.
        String mCoverLetterFolder = fileLocation + File.separator + "102-cover-letters" + File.separator;
        IBF_UtilFile.createDirectory(mCoverLetterFolder);

        // add the eSubmitter data file (if it is available)
        String mDataFileSource = mOutputFolder + "structured.xml";
        String mDataFileDest = mCoverLetterFolder + "eSubmitter-data.xml";
        // Each optional file is copied only if its source exists, and a failed copy is printed and
        // skipped, so the remaining files and the XML output still go ahead.
        if (IBF_UtilFile.doesFileExist(mDataFileSource)) {
            try {
                System.out.println("File: " + mDataFileDest);
                IBF_UtilFile.copyFile(mDataFileSource, mDataFileDest);
                // The file is registered only after a successful copy, so the MD5 is computed from
                // the copied file at the destination path.
                addNewFileItem("m1-2-cover-letters", 0, 0, "eSubmitter-data.xml", mDataFileDest);
                
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // add the eSubmitter report file (if it is available)
        String mReportFileSource = mOutputFolder + "report.pdf";
        String mReportFileDest = mCoverLetterFolder + "eSubmitter-report.pdf";
        if (IBF_UtilFile.doesFileExist(mReportFileSource)) {
            try {
                System.out.println("File: " + mReportFileSource);
                IBF_UtilFile.copyFile(mReportFileSource, mReportFileDest);
                addNewFileItem("m1-2-cover-letters", 0, 0, "eSubmitter-report.pdf", mReportFileDest);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // Form PDFs go into their own folder under fileLocation, and that folder is created the
        // same way as the cover-letter folder.
        String mFormsFolder = fileLocation + File.separator + "101-forms" + File.separator;
        IBF_UtilFile.createDirectory(mFormsFolder);
        
        // add the 1571 data file (if it is available)
        String m1571FileSource = mOutputFolder + "1571.pdf";
        String m1571FileDest = mFormsFolder + "1571.pdf";
        if (IBF_UtilFile.doesFileExist(m1571FileSource)) {
            try {
                System.out.println("File: " + m1571FileDest);
                IBF_UtilFile.copyFile(m1571FileSource, m1571FileDest);
                addNewFileItem("m1-1-1-fda-form-1571", 0, 0, "1571.pdf", m1571FileDest);
                
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // add the 3674 data file (if it is available)
        String m3674FileSource = mOutputFolder + "3674.pdf";
        String m3674FileDest = mFormsFolder + "3674.pdf";
        if (IBF_UtilFile.doesFileExist(m3674FileSource)) {
            try {
                System.out.println("File: " + m3674FileDest);
                IBF_UtilFile.copyFile(m3674FileSource, m3674FileDest);
                addNewFileItem("m1-1-1-fda-form-1571", 0, 0, "3674.pdf", m3674FileDest);
                
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

    }
    
    /**
     * Builds one IBF_FileItem for a file already placed in the output tree and appends it to the
     * inherited newFileItems list; every caller shown passes group and item index 0.
     */
    private void addNewFileItem(String aCTDElementName, int aGroupIndex, int aItemIndex, String aFileName, String aFileNamePath)
    {
        String mGUID = new IBF_UtilGUID().getGUID();
        // Hyphens are stripped from the GUID and an underscore is put in front; for example,
        // "ab-12" becomes "_ab12".
        mGUID = "_" + mGUID.replaceAll("-", "");
        
        // The MD5 hash read from the file is what gets stored through setFileCRC.
        String mFileCRC = IBF_UtilFile.getMD5(aFileNamePath);
        
        IBF_FileItem mNewFileItem = new IBF_FileItem();
        
        mNewFileItem.setFileName(aFileName);
        // The title is the part of the file name before the dot, as returned by getLeftOf with its
        // third argument set to true.
        mNewFileItem.setFileTitle(IBF_UtilStr.getLeftOf(aFileName, ".", true));
        mNewFileItem.setFileNameWithPath(aFileNamePath);
        mNewFileItem.setFileGUID(mGUID);
        // Each file added here carries operation code "N".
        mNewFileItem.setFileOperationCode("N");
        mNewFileItem.setFileCRC(mFileCRC);
        // The CTD element name is kept as the file description, which is how the item is linked to
        // a section such as m1-2-cover-letters.
        mNewFileItem.setFileDescription(aCTDElementName);
        mNewFileItem.setGroupIndex(aGroupIndex);
        mNewFileItem.setItemIndex(aItemIndex);
        
        newFileItems.add(mNewFileItem);
    }
    
}
