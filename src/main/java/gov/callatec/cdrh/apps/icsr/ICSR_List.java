package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.cber.icsr.ICSR_List_CBER;
import gov.callatec.cdrh.apps.cber.icsr.ICSR_OutputCBERMessage;
import gov.callatec.cdrh.apps.hl7.HL7_UtilDate;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds batch header values and an ordered list of ICSR_Item messages, and writes them out as an
 * HL7 or E2BM message file.
 */
public class ICSR_List {

  // Data Declarations
  private String messageType;
  private String messageTypeText;
  private String batchNumber;
  private String batchSenderID;
  private String batchReceiverID;
  private String batchTransmissionDate;
  private boolean batchMode;
  private boolean base64Mode;
  private boolean includeCommentStatus;
  private ArrayList listItem;
  /**
   * This is not reset by clear(). It stays null until outputE2BMMessage runs, and that method sets
   * it to "" first.
   */
  private String errorText;
  
  // Constructor
  public ICSR_List() {
    clear();
  }

  // Initialize all the local data
  public void clear() {
    messageType = "";
    messageTypeText = "";
    batchNumber = "";
    batchSenderID = "";
    batchReceiverID = "";
    batchTransmissionDate = "";
    batchMode = false;
    // Base64 mode starts on, unlike the other flags. A reset list uses it unless
    // setBase64Mode(false) is called.
    base64Mode = true;
    includeCommentStatus = false;
    // A fresh list replaces the old one, so items fetched before clear() are no longer part of
    // this batch.
    listItem = new ArrayList();
  }
  
  // Get the Error Text
  public String getErrorText() {
    return errorText;
  }
  
  // Message Type
  public void setMessageType(String aMessageType) {
    messageType = aMessageType;
  }
  public String getMessageType () {
    return messageType;
  }

  // Message Type Text
  public void setMessageTypeText(String aMessageTypeText) {
    messageTypeText = aMessageTypeText;
  }
  public String getMessageTypeText () {
    return messageTypeText;
  }

  // Batch Number
  public void setBatchNumber(String aBatchNumber) {
    batchNumber = aBatchNumber;
  }
  public String getBatchNumber () {
    return batchNumber;
  }

  // Batch Sender ID
  public void setBatchSenderID(String aBatchSenderID) {
    batchSenderID = aBatchSenderID;
  }
  public String getBatchSenderID () {
    return batchSenderID;
  }

  // Batch Receiver ID
  public void setBatchReceiverID(String aBatchReceiverID) {
    batchReceiverID = aBatchReceiverID;
  }
  public String getBatchReceiverID () {
    return batchReceiverID;
  }

  // Batch Transmission Date
  public void setBatchTransmissionDate(String aBatchTransmissionDate) {
    batchTransmissionDate = aBatchTransmissionDate;
  }
  public void setBatchTransmissionDate(Date aBatchTransmissionDate) {
    // The text form is fourteen digits of local date and time followed by a numeric zone offset
    // such as -0500.
    batchTransmissionDate = HL7_UtilDate.convertDateTimeToString(aBatchTransmissionDate, "yyyyMMddHHmmssZ");
  }
  public String getBatchTransmissionDate () {
    return batchTransmissionDate;
  }

  // Batch Mode
  public void setBatchMode(boolean aBatchMode) {
    batchMode = aBatchMode;
  }
  public boolean getBatchMode () {
    return batchMode;
  }

  // Base64 Mode
  public void setBase64Mode(boolean aBase64Mode) {
    base64Mode = aBase64Mode;
  }
  public boolean getBase64Mode () {
    return base64Mode;
  }

  // Include Comment Status
  public void setIncludeCommentStatus(boolean aIncludeCommentStatus) {
    includeCommentStatus = aIncludeCommentStatus;
  }
  public boolean getIncludeCommentStatus () {
    return includeCommentStatus;
  }

  // Add a new ICSR Message Item to the List
  public void addItem(ICSR_Item aItem) {
    listItem.add(aItem);
  }

  // Get the Item at the specified location
  public ICSR_Item getItem(int aIndex) {
    // Returns null for an index at or past the end. A negative index is not caught here, and
    // ArrayList.get throws for it.
    ICSR_Item mResult = null;
    if (aIndex < listItem.size()) {
    mResult = (ICSR_Item) listItem.get(aIndex);
    }
    return mResult;
  }

  // Total number of ICSR Message Items in the List
  public int getItemCount() {
    return listItem.size() ;
  }

  // Delete the ICSR Message Item at the specified location
  public void deleteItem(int aIndex) {
    if (aIndex < listItem.size()) {
      listItem.remove(aIndex);
    }
  }

  // Delete all ICSR Message Items in the List
  public void deleteAllItems() {
    listItem.clear();
  }

  // Generate the basic HL7 Message from this list of ICSR Messages
  public boolean outputHL7Message(String aOutputFileName, String aOutputLocation) {
    boolean mResult = false;
    // The output path is built before the file name is appended, so the location must end with a
    // separator.
    String mOutputPathName = new StringBuffer().append(IBF_UtilFile.checkFilePath(aOutputLocation)).append(aOutputFileName).toString();
    ICSR_OutputCBERMessage mOutputMessage = (this instanceof ICSR_List_CBER) ? new ICSR_OutputCBERMessage (mOutputPathName, (ICSR_List_CBER) this) : null;
    if (mOutputMessage != null) {
      mResult = mOutputMessage.performOutput();
    }
    return mResult;
  }
  
  // Generate the E2BM Message from this list of ICSR Messages
  public boolean outputE2BMMessage(String aOutputFileName, String aOutputLocation) {
    boolean mResult = false;
    // The error text is cleared up front, so a success never leaves an earlier run's message
    // behind.
    errorText = "";
    // Unlike the HL7 output, location and file name are passed separately here.
    ICSR_OutputE2BMMessage mOutputMessage = new ICSR_OutputE2BMMessage (IBF_UtilFile.checkFilePath(aOutputLocation), aOutputFileName, this);
    if (mOutputMessage != null) {
      mResult = mOutputMessage.performOutput();
      if (!mResult) {
        errorText = mOutputMessage.getErrorText();
      }
    }
    return mResult;
  }
  
  // Get a complete Reference List for all file references in all of the ICSR Messages in this Batch
  public ArrayList getFileReferenceList() {
    // References are gathered in item order and duplicates are kept. A null item added through
    // addItem would throw here.
    ArrayList mResult = new ArrayList();
    for (int i = 0; i < getItemCount(); i++) {
      ICSR_Item mNextMessageItem = getItem(i);
      mResult.addAll(mNextMessageItem.getFileReferenceList());
    }
    return mResult;
  }
  
}
