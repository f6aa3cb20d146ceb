/*
 * Receives the splitter's item events, builds an output file name for each, and leaves the writing
 * to processNextBatchItem, which subclasses override. A path is added to the submission list only
 * when that hook returns true. Events are ignored once the list's status is false, so after one
 * failed write no later items are recorded.
 */
package gov.callatec.cdrh.apps.xmlutil;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Document;

public class XML_SplitterBaseFileSaveItemListener implements ActionListener
{
	private String outputPath;
    private String baseFileName;
    
    private int lengthFileNameSequence;
    
    private XML_SubmissionList submissionList;
    
    public XML_SplitterBaseFileSaveItemListener(String aOutputPath, XML_SubmissionList aSubmissionList)
    {
        outputPath = aOutputPath;
        submissionList = aSubmissionList;
        baseFileName = "";
        lengthFileNameSequence = 5;
    }
    
    public void actionPerformed(ActionEvent aEvent)
    {
        Object mSource = aEvent.getSource();
        // Events from any other source, or after a failure, are skipped entirely.
        if( mSource instanceof XML_Splitter && submissionList.isStatus() )
        {
            XML_Splitter mSplitter = (XML_Splitter)mSource;
            Document mNextBatchItem = mSplitter.getNextBatchItem();
            
            // The splitter passes the item sequence number in the modifiers field
            int mEventNumber = aEvent.getModifiers();
            
            IBF_UtilFile.createDirectory(outputPath);
            String mFileNamePath = IBF_UtilFile.checkFilePath(outputPath);
            
            if( baseFileName.length() > 0)
            {
                mFileNamePath += baseFileName + "_";
            }
            // The name is outputPath after checkFilePath, then baseFileName and an underscore when
            // a base is set, then the item number passed to padBefore with '0' and
            // lengthFileNameSequence (5 by default), then .xml.
            mFileNamePath += IBF_UtilStr.padBefore(mEventNumber+"", '0', lengthFileNameSequence)+".xml";

            if( processNextBatchItem(mNextBatchItem, mEventNumber, mFileNamePath) )
            {
                submissionList.addXMLSubmissionItem(mFileNamePath);
            }
        }
    }

    public void setBaseFileName( String aBaseFileName )
    {
        baseFileName = aBaseFileName;
    }
    
    public String getBaseFileName()
    {
        return baseFileName;
    }
    
    public void setLengthFileNameSequence(int aLengthFileNameSequence)
    {
        lengthFileNameSequence = aLengthFileNameSequence;
    }
    
    public int getLengthFileNameSequence()
    {
        return lengthFileNameSequence;
    }

    public String getOutputPath()
    {
        return outputPath;
    }

    public XML_SubmissionList getSubmissionList()
    {
        return submissionList;
    }
    
    /**
     * The default hook writes nothing and returns false, so this class by itself never adds items
     * to the list.
     */
    protected boolean processNextBatchItem(Document aDocument, int aSequence, String aFileNamePath)
    {
        return false;
    }
    
}
