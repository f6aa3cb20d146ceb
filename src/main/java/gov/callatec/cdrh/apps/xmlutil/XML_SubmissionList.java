/*
 * Collects the submission items recorded during a split, together with an overall status flag and
 * error message that listeners set on failure. Status starts true and the message empty.
 */
package gov.callatec.cdrh.apps.xmlutil;

import java.util.ArrayList;

public class XML_SubmissionList 
{
    private ArrayList xmlList;
    private boolean status;
    private String errorMessage;
    
    public XML_SubmissionList()
    {
        xmlList = new ArrayList();
        setStatus(true);
        setErrorMessage("");
    }
    
    public void setStatus(boolean aStatus)
    {
        status = aStatus;
    }
    
    public boolean isStatus()
    {
        return status;
    }
    
    public void setErrorMessage(String aErrorMessage)
    {
        errorMessage = aErrorMessage;
    }
    
    public String getErrorMessage()
    {
        return errorMessage;
    }
    
    public void setItemCount(int aItemCount)
    {
    }

    /**
     * The count is always the list size; setItemCount does not change it.
     */
    public int getItemCount()
    {
        return xmlList.size();
    }
    
    public void addXMLSubmissionItem(XML_SubmissionItem aXMLSubmissionItem)
    {
        xmlList.add(aXMLSubmissionItem);
    }
    
    public void addXMLSubmissionItem(String aXMLFileNamePath)
    {
        XML_SubmissionItem mSubmissionXMLItem = new XML_SubmissionItem();
        mSubmissionXMLItem.setFileNamePath(aXMLFileNamePath);
        xmlList.add(mSubmissionXMLItem);
    }
    
    /**
     * Replaces the current contents with the array's elements, in order.
     */
    public void setXMLSubmissionItems(XML_SubmissionItem[] aXMLSubmissionItems)
    {
        xmlList.clear();
        for( int i = 0; i < aXMLSubmissionItems.length; i++)
        {
            xmlList.add(aXMLSubmissionItems[i]);
        }
    }
    
    public XML_SubmissionItem[] getXMLSubmissionItems()
    {
        // Returns null, not an empty array, when no items are recorded, so callers must check for
        // null.
        if( xmlList.size() > 0 )
        {
            XML_SubmissionItem[] mResult = new XML_SubmissionItem[xmlList.size()];
            for( int i = 0; i < xmlList.size(); i++)
            {
                mResult[i] = (XML_SubmissionItem)xmlList.get(i);
            }
            return mResult;
        }
        else
        {
            return null;
        }
    }
    

}
