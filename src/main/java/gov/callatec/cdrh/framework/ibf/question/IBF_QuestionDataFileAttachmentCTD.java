/*
 * Keeps the answer to a question whose response is one attached file plus an optional memo, and
 * writes that answer as XML or CTD output. The response holds "file" as the decimal key of an item
 * in the shared IBF_Files file list, and "memo" as text. setElementData imports a FileName value,
 * which finds or adds the list item and stores its key, and then a FileTitle value for that stored
 * key, so FileName must be applied before FileTitle. The output methods look the key up again and
 * leave out the file details when the key is empty or no longer in the list.
 * initResponseProperties reads enableMemo, so config must be set before the response is
 * initialised.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Class holds data for a CTD File Attachment Question and module<br>
 *
 */
public class IBF_QuestionDataFileAttachmentCTD
  extends IBF_QuestionData
{

  /**
   * Default width passed to the inherited getStandardTableColumnSize.
   */
  private final static int DEFAULT_COLUMN_WIDTH = 25;

  @Override
  public boolean checkMissingDataStatus()
  {
    boolean mResult = false;

    // A hidden question never reports missing data, whatever the response holds.
    if (getQuestionVisibleStatus())
    {

      IBF_UtilProperties mResponse = getResponse();
      IBF_UtilProperties mConfig = getConfig();

      boolean mFileRequired = mConfig.getBoolean("itemRequired");
      boolean mMemoRequired = mConfig.getBoolean("memoRequired");
      boolean mEnableMemo = mConfig.getBoolean("enableMemo");

      String mValueFile = mResponse.getText("file");
      String mValueMemo = mResponse.getText("memo");

      if ((mConfig.getBoolean("responseRequired")) &&
          (!getRequiredOverrideStatus()))
      {
        // When a part is marked required, only the required parts are checked; otherwise either
        // part will do. Example: responseRequired Y, itemRequired N, enableMemo Y and memoRequired
        // N flags data as missing only when the file and the memo are both empty.
        if ((mFileRequired) || ((mEnableMemo) && (mMemoRequired)))
        {

          if (mFileRequired)
            mResult = mValueFile.length() == 0;

          // The memo is checked only when the file check has not already flagged missing data.
          if ((!mResult) && (mEnableMemo) && (mMemoRequired))
            mResult = mValueMemo.length() == 0;

        }
        else
        {
          if (mEnableMemo)
            mResult = (mValueFile.length() == 0) && (mValueMemo.length() == 0);
          else
            mResult = mValueFile.length() == 0;
        }
      }
    }
    return mResult;
  }

  @Override
  public void initResponseProperties()
  {
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    // Clearing first drops keys left by an earlier setup, such as a memo kept from when enableMemo
    // was on.
    mResponse.clear();

    // response properties go here
    mResponse.setText("file", "");

    // The memo key exists only when memos are enabled; checkMissingDataStatus reads it only in
    // that case.
    if (mConfig.getBoolean("enableMemo"))
      mResponse.setText("memo", "");
  }

  @Override
  public void initConfigProperties()
  {
    IBF_UtilProperties mConfig = getConfig();
    // control itself
    mConfig.clear();
    // Flags are stored as "Y"/"N" text and read back with getBoolean, for example itemRequired,
    // enableMemo and responseRequired in checkMissingDataStatus.
    mConfig.setText("questionTypeCode", "FILE_CTD");
    mConfig.setText("questionText", "");
    mConfig.setText("fileTypeFilter", "1");
    mConfig.setText("itemRequired", "Y");
    mConfig.setText("enableMemo", "N");
    mConfig.setText("fileAttachType", "0");
    mConfig.setText("fileTitleUniqueStatus", "Y");
    mConfig.setText("fileTitleToFileStatus", "N");
    mConfig.setText("fileTitleDefaultName", "");
    // hint
    mConfig.setText("hintInclude", "N");
    // table
    mConfig.setText("tableColumnInclude", "Y");
    // indent
    mConfig.setText("indentInclude", "N");
    // coloring
    mConfig.setText("colorCustom", "N");
    mConfig.setText("colorBackgroundStart", "255255255"); // white
    mConfig.setText("colorBackgroundEnd", "209239245"); // light blue
    mConfig.setText("colorForeground", "000000000"); // black
    // required
    mConfig.setText("responseRequired", "N");
    mConfig.setText("responseCritical", "N");
    mConfig.setText("responseRequiredOverride", "N");
    // general
    mConfig.setText("visibleStatus", "Y");
    mConfig.setText("enabledStatus", "Y");
    mConfig.setText("duplicateStatus", "Y");
    // rules
    mConfig.setText("enableRuleProcess", "N");
    // import
    mConfig.setText("importStatus", "N");
    // report
    mConfig.setText("reportPrintStatus", "V");
    // xml output
    mConfig.setText("xmlOutputStatus", "E");
    // ctd output
    mConfig.setText("ctdSiteIDStatus", "N");
  }

  @Override
  public int getTableColumnSize()
  {
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  @Override
  public String getTableDisplay()
  {
    String mResult = "";

    IBF_UtilProperties mResponse = getResponse();
    // The cell shows the file's descriptive title, not its name; a key of zero or less is treated
    // as no file.
    int mFileKey = mResponse.getInt("file");
    if (mFileKey > 0)
    {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      // A positive key may no longer be in the file list. A stale key leaves the cell blank.
      IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
      if (mFileItem != null)
        mResult = mFileItem.getFileTitle();
    }

    return mResult;
  }

  @Override
  public boolean canContainData()
  {
    return true;
  }

  @Override
  public boolean canContainCTDData()
  {
    return true;
  }

  @Override
  public ArrayList getCTDFileList()
  {
    // Returns a one-element list holding the trimmed stored file key, taken from the output
    // response; the element is an empty string when no file is attached.
    ArrayList mResult = new ArrayList();

    IBF_UtilProperties mResponse = getOutputResponse();
    mResult.add(mResponse.getText("file").trim());

    return mResult;
  }

  @Override
  public String getCTDTextResponse()
  {
    IBF_UtilProperties mResponse = getOutputResponse();
    return mResponse.getText("memo").trim();
  }

  @Override
  public int getRuleSourceType()
  {
    return RULE_SOURCE_TYPE_COMPLEX;
  }

  @Override
  public int getRuleConditionType()
  {
    return RULE_CONDITION_TYPE_SINGLE;
  }

  @Override
  public IBF_OptionSet getRuleExpressionConditions()
  {
    IBF_Options mOptions = IBF_Options.getInstance();
    // The condition choices come from the shared IBF_Options set for these arguments, not from
    // this question's config.
    return mOptions.getOptionSet(2, "53");
  }

  @Override
  public void addToDataDescTextList(ArrayList aDataDescTextList)
  {
    IBF_UtilProperties mConfig = getConfig();

    String mDescName = getQuestionShortText();
    // The two descriptions are added in the same order as the element names in
    // addToDataElementList: path and name pair with FileName, title with FileTitle.
    aDataDescTextList.add(getFullDescName(mDescName, "File Path and Name"));
    aDataDescTextList.add(getFullDescName(mDescName, "File Descriptive Title"));
  }

  @Override
  public void addToDataElementList(ArrayList aDataElementList)
  {
    // Only questions marked for import contribute element names, so non-importable questions add
    // nothing.
    if (getQuestionImportStatus())
    {

      IBF_UtilProperties mConfig = getConfig();

      String mXMLName = getQuestionXMLName();
      aDataElementList.add(getFullElementName(mXMLName, "FileName"));
      aDataElementList.add(getFullElementName(mXMLName, "FileTitle"));
    }
  }

  @Override
  public ArrayList getContraintList(int aIndex,
                                    String aElementName)
  {
    IBF_UtilProperties mConfig = getConfig();
    boolean mResponseRequired = mConfig.getBoolean("responseRequired");

    ArrayList mConstraintList = new ArrayList();

    String mSubElementName = getSubElementName(aElementName);
    // FileName gets the file-name and required constraints and FileTitle only the title
    // constraint; any other sub-element name yields an empty list.
    if (mSubElementName.equalsIgnoreCase("FileName"))
    {
      addFileNameConstraint(mConstraintList);
      addRequiredConstraint(mConstraintList);
    }
    else
    if (mSubElementName.equalsIgnoreCase("FileTitle"))
    {
      addFileTitleConstraint(mConstraintList);
    }

    return mConstraintList;
  }

  @Override
  public IBF_Result setElementData(String aFullElementName,
                                   String aValue)
  {
    // The result starts as success; only a missing file or an empty title turns it into a failure,
    // so unknown sub-elements and an empty FileName succeed with no change.
    IBF_Result mResult = new IBF_Result();
    mResult.setResult(true);

    IBF_UtilProperties mResponse = getResponse();

    String mSubElementName = getSubElementName(aFullElementName);

    String mDescName = getQuestionShortText();
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

    if (mSubElementName.equalsIgnoreCase("FileName"))
    {
      if (aValue.length() > 0)
      {
        // When the list already has an item matching the value, only its key is stored and no
        // second item is added.
        IBF_FileItem mFileItem = mFileList.getFileByUniqueText(aValue);
        if (mFileItem == null)
        {
          // The key is taken before the file is checked; when the file is not found, the new item
          // is never added to the list.
          int mNextKey = mFileList.getNextKey();
          IBF_FileItem mNewFileItem = new IBF_FileItem(mNextKey);
          File mFile = new File(aValue);
          // isFile is false for directories and for paths that do not exist, and both give the
          // "File not found." failure.
          if ((mFile != null) && (mFile.isFile()))
          {
            IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);

            GregorianCalendar mFileDateTime = new GregorianCalendar();
            // Moving the Gregorian change to the earliest date makes the calendar apply Gregorian
            // rules to every date, Julian rules never.
            mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
            mFileDateTime.setTime(new Date(mFile.lastModified()));

            mNewFileItem.setFileName(mFile.getName());
            mNewFileItem.setFileNameWithPath(mFile.getPath());
            mNewFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
            mNewFileItem.setFileSize(mFile.length());

            // The item is added and the list sorted before its key is stored in the response.
            mFileList.addItem(mNewFileItem);
            mFileList.sort();

            // The key is stored as decimal text; a next key of 7 becomes "7".
            mResponse.setText("file", mNextKey + "");
          }
          else
          {
            mResult.setResult(false);
            mResult.setErrorDetail("File not found.");
          }

        }
        else
        {
          mResponse.setText("file", mFileItem.getItemKey() + "");
        }
      }
    }
    else
    if (mSubElementName.equalsIgnoreCase("FileTitle"))
    {
      // A title can only be attached once a FileName call has stored a key; without one, or when
      // the key has no item, the title is dropped and the call still succeeds.
      String mResponseValue = mResponse.getText("file");
      if (mResponseValue.length() > 0)
      {
        int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);
        IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);
        if (mFileItem != null)
        {
          if (aValue.length() > 0)
          {
            // Titles longer than 60 characters are cut; a 75-character title keeps its first 60.
            if (aValue.length() > 60)
              aValue = aValue.substring(0, 60);
            mFileItem.setFileTitle(aValue);
          }
          else
          {
            // empty title... remove file
            mResponse.setText("file", "");
            mFileList.deleteItem(mFileKey);
            mResult.setResult(false);
            mResult.setErrorDetail("No descriptive title provided for file: '" + mFileItem.getFileNameWithPath() + "'.");
          }

        }
      }
    }

    return mResult;
  }

  @Override
  public void addXMLElementDataDOM(Document aOutputDevice,
                                   Element aParentElement)
  {
    // The question element is named by the question's XML name and holds all the children added
    // below.
    Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

    IBF_UtilProperties mResponse = getOutputResponse();
    IBF_UtilProperties mConfig = getConfig();

    // The text child is written only when memos are enabled, with surrounding spaces trimmed.
    if (mConfig.getBoolean("enableMemo"))
    {
      String mMemo = mResponse.getText("memo").trim();
      IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "text", mMemo);
    }

    String mResponseValue = mResponse.getText("file").trim();
    // File children are written only when a key is stored and its item still exists, in a fixed
    // order: fileName, fileLocation from the zip entry name, fileTitle, fileDescription, fileGUID,
    // fileSize and fileHash from the CRC getter.
    if (mResponseValue.length() > 0)
    {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);
      IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);
      if (mFileItem != null)
      {
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileName", mFileItem.getFileName());
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileLocation", mFileItem.getFileZipEntryName());
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileTitle", mFileItem.getFileTitle());
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileDescription", mFileItem.getFileDescription());
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileGUID", mFileItem.getFileGUID());
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileSize", mFileItem.getFileSize() + "");
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileHash", mFileItem.getFileCRC());
      }
    }
  }

  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler)
    throws SAXException
  {
    // Opens the question element that outputSaxEndElement closes below; unlike the DOM version,
    // the memo and the key are not trimmed.
    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());
    IBF_UtilProperties mResponse = getOutputResponse();
    IBF_UtilProperties mConfig = getConfig();
    if (mConfig.getBoolean("enableMemo"))
    {
      String mMemo = mResponse.getText("memo");
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mMemo);
    }
    String mResponseValue = mResponse.getText("file");
    if (mResponseValue.length() > 0)
    {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);
      IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);
      if (mFileItem != null)
      {
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileName", mFileItem.getFileName());
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileLocation", mFileItem.getFileZipEntryName());
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileTitle", mFileItem.getFileTitle());
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileDescription", mFileItem.getFileDescription());
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileGUID", mFileItem.getFileGUID());
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileSize", mFileItem.getFileSize() + "");
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileHash", mFileItem.getFileCRC());
      }
    }
    IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
  }

  /**
   * Gets CTD output for question<br>
   *
   * @param aOutputDevice a Document object value
   * @param aParentElement an Element object value
   */
  @Override
  public void addCTDElementData(Document aOutputDevice,
                                Element aParentElement)
  {
    IBF_UtilProperties mResponse = getOutputResponse();
    IBF_UtilProperties mConfig = getConfig();

    String mResponseValue = mResponse.getText("file");
    if (mResponseValue.length() > 0)
    {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
      int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);
      IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);
      if (mFileItem != null)
      {
        // The hash is computed only when empty, as the MD5 of the file at its stored path, and
        // kept on the item so later output reuses it.
        if (mFileItem.getFileCRC().length() == 0)
          mFileItem.setFileCRC(IBF_UtilFile.getMD5(mFileItem.getFileNameWithPath()));
        
        String mLeafID = mFileItem.getFileGUID();
        mLeafID = "_"+mLeafID.replaceAll("-", "");
        
        String mBestName = mFileItem.getFileBestName();
        // The whole file item is handed to the inherited leaf writer.
        outputCTDLeafElementData(aOutputDevice, aParentElement, mFileItem);
      }
    }
  }

  // ------------------ Text Properties ------------------

  @Override
  public String getQuestionDataStructureText()
  {
    // Entries are appended after "Lengths:" each with a leading comma; when the three config texts
    // are empty, the result is "Lengths:, File Name=No Limit, File Location=No Limit, File
    // Title=250, File Description=No Limit".
    String mResult = "Lengths:";

    IBF_UtilProperties mConfig = getConfig();

    mResult += ", File Name=No Limit" + mConfig.getText("lengthTitleName");
    mResult += ", File Location=No Limit" + mConfig.getText("lengthFirstName");
    mResult += ", File Title=250";
    mResult += ", File Description=No Limit" + mConfig.getText("lengthLastName");

    return mResult;
  }

}
