/*
 * Collects report items in the order they are added, along with batch-level settings that the
 * output writers can read through the getters. The settings are the message type, batch
 * identifiers, transmission date, batch and base64 flags, and the comment flag. Each output method
 * builds a writer from a target path and this list, then returns that writer's success flag. Only
 * the E2B method records an error text, which callers read afterwards through getErrorText().
 * clear() restores the defaults: base64Mode on, all other flags off, and all strings empty.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_UtilDate;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.util.ArrayList;
import java.util.Date;

public class OSB_ICSR_List
{
   /**
    * Only addItem adds to this raw list, so every element is an OSB_ICSR_Item and the cast in
    * getItem holds.
    */
   private ArrayList listItem;
   /**
    * Set only by outputE2BMMessage, so this is null before the first E2B output.
    */
   private String errorText;
   private boolean includeCommentStatus;
   private String messageType;
   private String messageTypeText;
   private String batchNumber;
   private String batchSenderID;
   private String batchReceiverID;
   private String batchTransmissionDate;
   private boolean batchMode;
   private boolean base64Mode;


   public OSB_ICSR_List()
   {
      clear();
   }
   
   /**
    * Assigns a new item list instead of emptying the old one. errorText is left unchanged.
    */
   public void clear()
   {
      listItem = new ArrayList();
      includeCommentStatus = false;
      messageType = "";
      messageTypeText = "";
      batchNumber = "";
      batchSenderID = "";
      batchReceiverID = "";
      batchTransmissionDate = "";
      batchMode = false;
      base64Mode = true;
   }
   
   public String getErrorText()
   {
      return errorText;
   }
      
   public void addItem(OSB_ICSR_Item aItem)
   {
      listItem.add(aItem);
   }
   
   /**
    * An index at or past the end gives null instead of an exception; with three items, getItem(3)
    * returns null.
    */
   public OSB_ICSR_Item getItem(int aIndex)
   {
      OSB_ICSR_Item mResult = null;
      
      if (aIndex < listItem.size())
         mResult = (OSB_ICSR_Item) listItem.get(aIndex);
      
      return mResult;
   }
   
   public int getItemCount()
   {
      return listItem.size();
   }
   
   /**
    * An index at or past the end is ignored. Removing an item shifts every later item down by one,
    * so indexes taken before the call no longer match.
    */
   public void deleteItem(int aIndex)
   {
      if (aIndex < listItem.size())
         listItem.remove(aIndex);
   }
   
   public void deleteAllItems()
   {
      listItem.clear();
   }

   /**
    * Joins the folder, as returned by checkFilePath, with the file name and passes that one path
    * plus this list to the HL7 writer. errorText is not changed here.
    */
   public boolean outputHL7Message(String aOutputFileName, String aOutputLocation)
   {
      boolean mResult = false;
      OSB_ICSR_OutputHL7Message mOutputMessage = null;
      String mOutputPathName;
      
      mOutputPathName = IBF_UtilFile.checkFilePath(aOutputLocation) + aOutputFileName;
      mOutputMessage = new OSB_ICSR_OutputHL7Message(mOutputPathName, this);
      
      if (mOutputMessage != null)
         mResult = mOutputMessage.performOutput();
      
      return mResult;
   }
   
   /**
    * errorText is emptied first so a message from an earlier failed run cannot remain after a
    * success. Unlike the HL7 method, the folder and the file name are passed to the writer
    * separately.
    */
   public boolean outputE2BMMessage(String aOutputFileName, String aOutputLocation)
   {
      boolean mResult = false;
      errorText = "";
      OSB_ICSR_OutputE2BMessage mOutputMessage = new OSB_ICSR_OutputE2BMessage(IBF_UtilFile.checkFilePath(aOutputLocation),aOutputFileName , this);
      
      if (mOutputMessage != null)
      {
         mResult = mOutputMessage.performOutput();
         
         if (! mResult)
            errorText = mOutputMessage.getErrorText();            
      }
      
      return mResult;
   }
   
   
   
   /**
    * Copies each item's references into a new list in item order, so changing the returned list
    * does not affect the items.
    */
   public ArrayList getFileReferenceList()
   {
      ArrayList mResult = new ArrayList();
      OSB_ICSR_Item mNextMessageItem;
      
      for (int i = 0; i < getItemCount(); i++)
      {
         mNextMessageItem = getItem(i);
         mResult.addAll(mNextMessageItem.getFileReferenceList());
      }
        
      return mResult;
   }
   
   public void setIncludeCommentStatus(boolean aIncludeCommentStatus)
   {
      includeCommentStatus =  aIncludeCommentStatus;
   }
   
   public boolean getIncludeCommentStatus()
   {
      return includeCommentStatus;
   }

   
   public void setMessageType(String aMessageType)
   {
      messageType = aMessageType;
   }
   
   public String getMessageType()
   {
      return messageType;
   }

   public void setMessageTypeText(String aMessageTypeText)
   {
      messageTypeText = aMessageTypeText;
   }
   
   public String getMessageTypeText()
   {
      return messageTypeText;
   }

   public void setBatchNumber(String aBatchNumber)
   {
      batchNumber = aBatchNumber;
   }
   
   public String getBatchNumber()
   {
      return batchNumber;
   }
   
   public void setBatchSenderID(String aBatchSenderID)
   {
      batchSenderID = aBatchSenderID;
   }
   
   public String getBatchSenderID()
   {
      return batchSenderID;
   }
   
   public void setBatchReceiverID(String aBatchReceiverID)
   {
      batchReceiverID = aBatchReceiverID;
   }
   
   public String getBatchReceiverID()
   {
      return batchReceiverID;
   }
   
   public void setBatchTransmissionDate(String aBatchTransmissionDate)
   {
      batchTransmissionDate = aBatchTransmissionDate;
   }
   
   /**
    * Both overloads write the same field, so the last call wins; the Date is formatted with the
    * pattern below.
    */
   public void setBatchTransmissionDate(Date aBatchTransmissionDate)
   {
      batchTransmissionDate = HL7_UtilDate.convertDateTimeToString(aBatchTransmissionDate, "yyyyMMddHHmmssZ");
   }
   
   public String getBatchTransmissionDate()
   {
      return batchTransmissionDate;
   }
   
   public void setBatchMode(boolean aBatchMode)
   {
      batchMode =  aBatchMode;
   }
   
   public boolean getBatchMode()
   {
      return batchMode;
   }

   public void setBase64Mode(boolean aBase64Mode)
   {
      base64Mode =  aBase64Mode;
   }
   
   public boolean getBase64Mode()
   {
      return base64Mode;
   }
   
}
