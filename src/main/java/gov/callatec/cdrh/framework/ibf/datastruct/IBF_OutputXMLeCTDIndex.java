/*
 * Builds an eCTD index XML document in memory and writes it as index.xml under the file location.
 * performOutput creates the document and its root element, with namespace and DTD-version
 * attributes, and puts a stylesheet instruction ahead of that root. It then calls the inherited
 * outputContentBody, which fills the root through the shared document, rootElement and
 * eCTDOutputType fields, before serializing to UTF-8. setNewFileItems should be called first,
 * because the inherited leaf output walks that list. Failures return false and leave the exception
 * message in errorText.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.ProcessingInstruction;

/**
 * Output XML class for producing an eCTD Index file
 */
public class IBF_OutputXMLeCTDIndex extends IBF_OutputXMLeCTDBase {
    // Define XML based constants
    public static final String OUTPUT_FILE_NAME = "index.xml";
    /**
     * The root name carries the ectd prefix directly, and the namespaces are declared as plain
     * attributes, because createElement builds elements without namespace handling.
     */
    private static final String NODE_ROOT = "ectd:ectd";
    private static final String XML_ATTR_XMLNS_ECTD = "xmlns:ectd";
    private static final String XML_ATTR_XMLNS_XLINK = "xmlns:xlink";
    private static final String XML_ATTR_DTD_VER = "dtd-version";
    private static final String TEXT_ATTR_XMLNS_ECTD = "http://www.ich.org/ectd";
    private static final String TEXT_ATTR_XMLNS_XLINK = "http://www.w3c.org/1999/xlink";
    private static final String TEXT_ATTR_DTD_VER = "3.2";

    public IBF_OutputXMLeCTDIndex(String aFileLocation, IBF_TreeList aTreeList) {
        super(aFileLocation, aTreeList);
        // This value picks which trees and nodes the inherited traversal emits; each item's CTD
        // output type is compared against it ignoring case.
        eCTDOutputType = "0";
    }

    /**
     * Main function which each calling module calls to begin all low level output
     */
    @Override
    public boolean performOutput() {
        boolean mSuccess = false;
        // Clearing errorText keeps a message from an earlier failed call from being reported after
        // this one.
        errorText = "";
        if (treeList != null) {
            // Success is assumed here and only the catch block clears it, so a null tree list
            // returns false with errorText left empty.
            mSuccess = true;
            try {
                // First we need to set up the document for output
                DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
                document = mDocumentBuilder.newDocument();
                rootElement = document.createElement(NODE_ROOT);
                rootElement.setAttribute(XML_ATTR_XMLNS_ECTD, TEXT_ATTR_XMLNS_ECTD);
                rootElement.setAttribute(XML_ATTR_XMLNS_XLINK, TEXT_ATTR_XMLNS_XLINK);
                rootElement.setAttribute(XML_ATTR_DTD_VER, TEXT_ATTR_DTD_VER);
                document.appendChild(rootElement);

                // Add the stylesheet processing instruction ahead of the root element
                ProcessingInstruction mProcInstruct = document.createProcessingInstruction("xml-stylesheet",
                        "type=\"text/xsl\" href=\"util/style/ectd-2-0.xsl\"");
                // insertBefore places the instruction ahead of the root element, so it comes
                // before the root in the written file.
                document.insertBefore(mProcInstruct, rootElement);

                // Output the tree body content
                outputContentBody();

                // At this point we need to write the document to an output stream
                TransformerFactory mTransformerFactory = TransformerFactory.newInstance();
                Transformer mTransformer = mTransformerFactory.newTransformer();
                mTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
                mTransformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
                mTransformer.setOutputProperty(OutputKeys.VERSION, "1.0");
                mTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

                // Setting a system identifier makes the serializer emit a DOCTYPE declaration that
                // points to this relative DTD path.
                mTransformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "util/dtd/ich-ectd-3-2.dtd");
                File mOutput = new File(IBF_UtilFile.combinePathAndFileName(fileLocation, OUTPUT_FILE_NAME));
                FileOutputStream mFileOutputStream = new FileOutputStream(mOutput);
                BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(mFileOutputStream);

                // Create results stream with UTF-8 character encoding
                mTransformer.transform(new DOMSource(document),
                        new StreamResult(new OutputStreamWriter(mBufferedOutputStream, "utf-8")));
                mBufferedOutputStream.close();
                mFileOutputStream.close();
            } catch (Exception aException) {
                mSuccess = false;
                if (aException != null) {
                    // getErrorText returns this message to the caller.
                    errorText = aException.getMessage();
                }
                aException.printStackTrace();
            }
        }
        return mSuccess;
    }
}
