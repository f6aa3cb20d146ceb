/*
 * Writes each item document to its file by running an identity Transformer from the DOM tree into
 * a file output stream.
 */
package gov.callatec.cdrh.apps.xmlutil;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XML_SplitterStandardFileSaveItemListener extends XML_SplitterBaseFileSaveItemListener
{
    
    public XML_SplitterStandardFileSaveItemListener(String aOutputPath, XML_SubmissionList aSubmissionList)
    {
        super(aOutputPath, aSubmissionList);
    }
    
    protected boolean processNextBatchItem(Document aDocument, int aSequence, String aFileNamePath)
    {
        boolean mResult = true;
        try
        {
	        File mOutput = new File(aFileNamePath);
            FileOutputStream mOutputStream = new FileOutputStream(mOutput); 
            Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
            // Serializes the whole document, so the root element and its attributes are written
            // around the item.
            mTransformer.transform(new DOMSource(aDocument), new StreamResult(mOutputStream));
            mOutputStream.close();
        }
        catch( Exception exception )
        {
            mResult = false;
            // Marking the list failed records the reason and makes the base listener ignore every
            // later item event.
            getSubmissionList().setStatus(false);
            getSubmissionList().setErrorMessage("Failed during process to split out item: "+aFileNamePath+" using standard DOM Transform approach");
        }
        
        return mResult;
    }
    
}
