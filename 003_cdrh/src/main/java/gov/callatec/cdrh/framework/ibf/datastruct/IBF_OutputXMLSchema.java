package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to generate an XML Schema based on the template definitions
 * that are currently held by the program.
 *
 */
public class IBF_OutputXMLSchema
{
  private String fileNamePath;
  private IBF_TreeList treeList;
  private IBF_TemplateItem templateItem;
  private Document outputDevice;
  private Element rootElement;
  
  /**
   * Constructor that stores the output location and template details used
   * to write the XML Schema.
   * 
   * @param aFileNamePath - directory and filename where results should be written.
   * @param aTreeList - tree list that contains node and question details.
   * @param aTemplateItem - template characteristics.
   */
  public IBF_OutputXMLSchema(String aFileNamePath, IBF_TreeList aTreeList, IBF_TemplateItem aTemplateItem)
  {
    fileNamePath = aFileNamePath;
    treeList = aTreeList;
    templateItem = aTemplateItem;
    rootElement = null;
  }
  
  
  /**
   * Performs document output.  A new document is created and written to the
   * output file.
   * 
   * @return true if successful; false otherwise.
   */
  public boolean performOutput()
  {
    boolean mSuccess = false;
    String mDetailMessage, mDisplayMessage;
    DocumentBuilderFactory mDocumentFactory;
    DocumentBuilder mDocumentBuilder;
    DOMSource mDomSource;

    // Only a missing tree list is checked. The template item may be null because it is not read
    // here.
    if (treeList != null)
    {
      mSuccess = true;
      try
      {
        // Initialize core tree structure for schema
        mDocumentFactory = DocumentBuilderFactory.newInstance();
        mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
        // The new document is written with no root element or children added, so the file holds
        // only the XML declaration.
        outputDevice = mDocumentBuilder.newDocument();

        // Prepare for output
        Transformer mTransformer;
        TransformerFactory mTransformerFactory = TransformerFactory.newInstance();

        mTransformer = mTransformerFactory.newTransformer();
        // Unlike the SAX data output, fileNamePath is used as a complete path with no name
        // appended.
        File mOutput = new File(fileNamePath);
        FileOutputStream mOutputStream = new FileOutputStream(mOutput);
        mDomSource = new DOMSource(outputDevice);
        mTransformer.transform(mDomSource, new StreamResult(mOutputStream));
        // If transform throws, this close is skipped and the stream stays open.
        mOutputStream.close();
      }
      catch (Exception exception)
      {
        mSuccess = false;
        mDetailMessage = "Issue detected when generating XML Schema.";
        mDisplayMessage = "";
        // The error dialog is shown only inside this check. A transformer error reports both its
        // location and its message, while other errors show just their message when it is
        // non-null.
        if (exception != null)
        {
          if (exception instanceof TransformerException)
          {
            TransformerException mException = (TransformerException) exception;
            mDisplayMessage = "Transformation Error: " + mException.getMessageAndLocation() +
                              ", " + mException.getMessage();
          }
          else if (exception.getMessage() != null)
          {
            mDisplayMessage = exception.getMessage();
          }
          IBF_UtilGUI.displayErrorMessage(mDetailMessage, mDisplayMessage);
        }
      }
    }
    return mSuccess;
  }
}
