/*
 * Writes the XML manifest for one submission package, streaming it through a SAX
 * TransformerHandler into a file encoded as ISO-8859-1. The root "manifest" element holds a
 * "submission" element, whose attributes come from the submission summary plus the package index,
 * package count and a freshly generated package GUID. Inside that sits an "attachment" element
 * with one empty "doc" element for each selected file. Callers construct the object, call
 * performOutput, and read getErrorMessage when it returns false. A batch index of -1 selects every
 * file in the list; any other value selects only the files tagged with that batch.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

public class IBF_OutputSubmissionManifest {

    //manifest XML file name
    public static final String MANIFEST_FILE_NAME = "manifest.xml";
    /**
     * Written as the submission source attribute on every manifest; no caller can override it.
     */
    public static final String SOURCE_DEFAULT = "eSubmitter";  //default source id for data
    /**
     * Only emitted as the dateformat attribute that labels the packaged date; this class never
     * formats a date with it.
     */
    public static final String FORMAT_DATE = "yyyyMMddhhmmss"; //date format
    public static final String DOC_TYPE_PLAIN = "plain";       //file type designator
    /**
     * Every doc element gets unpack="Y"; no per-file value is consulted.
     */
    public static final String DOC_UNPACK_DEFAULT = "Y";

    //Node/attribute names
    public static final String NODE_MASTER = "manifest";
    public static final String NODE_SUB = "submission";
    public static final String NODE_SUB_ATTR_SOURCE = "source";
    public static final String NODE_SUB_ATTR_TYPE = "type";
    public static final String NODE_SUB_ATTR_DATE = "date";
    public static final String NODE_SUB_ATTR_DATEFORMAT = "dateformat";
    public static final String NODE_SUB_ATTR_GUID = "guid";
    public static final String NODE_SUB_ATTR_PACKINDEX = "packageIndex";
    public static final String NODE_SUB_ATTR_PACKGUID  = "packageGUID";
    public static final String NODE_SUB_ATTR_PACKCOUNT = "packageCount";
    public static final String NODE_ATTACHMENT = "attachment";
    public static final String NODE_DOC = "doc";
    public static final String NODE_DOC_ATTR_FILEID = "fileID";
    public static final String NODE_DOC_ATTR_TYPE = "type";
    public static final String NODE_DOC_ATTR_PATH = "path";
    public static final String NODE_DOC_ATTR_UNPACK = "unpack";
    public static final String NODE_DOC_ATTR_CHECKSUM = "checksum";
    public static final String NODE_DOC_ATTR_GUID = "fileGUID";
    public static final String NODE_DOC_ATTR_TITLE = "title";
    public static final String NODE_DOC_ATTR_DESCRIPTION = "description";


    /**
     * Full path of the manifest file, opened directly by performOutput, so its parent directory
     * must already exist.
     */
    private String outputFileNamePath;
    private IBF_SubmissionSummary submissionSummary;
    private IBF_FileList fileList;
    /**
     * Emitted as-is as packageIndex, with no range check against packageCount.
     */
    private int packageIndex;
    private int packageCount;
    /**
     * Set to -1 to include every file; otherwise only files whose getBatchIndex() equals this
     * value are listed.
     */
    private int batchIndex;

    /**
     * Empty after a successful performOutput, and reset at the start of each call, so it only
     * describes the most recent run.
     */
    private String errorMessage;    //reservered for reporting any exceptions


    //constructor - Single Submission
    public IBF_OutputSubmissionManifest(String aOutputFileNamePath, IBF_SubmissionSummary aSubmissionSummary, IBF_FileList aFileList) {
        // A single submission is package 1 of 1 with batch -1, so the manifest lists every file in
        // aFileList.
        this(aOutputFileNamePath, aSubmissionSummary, aFileList, 1, 1, -1);
    }


    //constructor - Multiple Submission
    public IBF_OutputSubmissionManifest(String aOutputFileNamePath, IBF_SubmissionSummary aSubmissionSummary, IBF_FileList aFileList, int aPackageIndex,
    	int aPackageCount, int aBatchIndex) {
        outputFileNamePath = aOutputFileNamePath;
        submissionSummary = aSubmissionSummary;
        fileList = aFileList;
        packageIndex = aPackageIndex;
        packageCount = aPackageCount;
        batchIndex   = aBatchIndex;

        errorMessage = "";
    }


    public String getErrorMessage() {
        return errorMessage;
    }


    /**
     * Returns true when the whole document was written; on any exception it returns false and
     * fills errorMessage instead of throwing.
     */
    public boolean performOutput() {
        boolean mSuccess = true;
        errorMessage = "";

        try {
            File mOutput = new File(outputFileNamePath);
            FileOutputStream mOutputStream = new FileOutputStream(mOutput);
            // The writer's charset matches the encoding set on the transformer below, so the bytes
            // on disk agree with the encoding the serializer uses.
            PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
            StreamResult mStreamResult = new StreamResult(mWriter);

            // newInstance is declared to return TransformerFactory; the cast is needed to reach
            // newTransformerHandler, which streams SAX events straight to the result without
            // building a tree.
            SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            TransformerHandler mHandler = mTransformerFactory.newTransformerHandler();

            //encoding
            Transformer mTransformer = mHandler.getTransformer();
            IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
            // The encoding must be set and the result attached before startDocument, or the
            // handler has nowhere to send events.
            mHandler.setResult(mStreamResult);
            // A single attribute set is reused for every element, so it must be cleared before
            // each new element's attributes are added.
            AttributesImpl mKeyAttrbute = new AttributesImpl();

            //begin document output
            mHandler.startDocument();
            IBF_UtilXML.outputSaxStartElement(mHandler, NODE_MASTER);   //root node
            // Clears the attribute set before the submission attributes are added.
            mKeyAttrbute.clear();

            //Submission node attributes
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_SOURCE, SOURCE_DEFAULT);
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_TYPE, submissionSummary.getReportType());
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_DATE, submissionSummary.getPackagedDate());
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_DATEFORMAT, FORMAT_DATE);
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_GUID, submissionSummary.getSubmissionGUID());

            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_PACKINDEX, packageIndex + "");
            // A new GUID is generated on every call, so running performOutput twice for the same
            // package gives two different packageGUID values.
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_PACKGUID, new IBF_UtilGUID().getGUID());
            IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_SUB_ATTR_PACKCOUNT, packageCount + "");

            // The submission element stays open until after the attachment loop, so every doc
            // element ends up nested inside it.
            IBF_UtilXML.outputSaxStartElementWithAttributes(mHandler, NODE_SUB, mKeyAttrbute);
            IBF_UtilXML.outputSaxStartElement(mHandler, NODE_ATTACHMENT);   //output attachment node

            //loop thru files and output
            for (int i = 0; i < fileList.getCount(); i++) {
                //get the current file item
                IBF_FileItem mFileItem = fileList.getFileByIndex(i);
                // For example, with batchIndex 2, a file whose batch index is 1 is skipped, and
                // one whose batch index is 2 is written.
                if (batchIndex == -1 || mFileItem.getBatchIndex() == batchIndex) { //include for entire file list, or a specified batch designated file
                    // Drops the previous doc's attributes so none carry over to this file.
                    mKeyAttrbute.clear();

                    //doc node attributes
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_TYPE, mFileItem.getFileType());
                    // Only plain files get a fileID; the comparison ignores case, so a type of
                    // "PLAIN" also qualifies.
                    if (mFileItem.getFileType().equalsIgnoreCase(DOC_TYPE_PLAIN)) {
                        IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_FILEID, mFileItem.getItemKey() + "");
                    }
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_PATH, mFileItem.getFileZipEntryName());
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_UNPACK, DOC_UNPACK_DEFAULT);
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_CHECKSUM, mFileItem.getFileCRC());
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_TITLE, mFileItem.getFileTitle());
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_DESCRIPTION, mFileItem.getFileDescription());
                    IBF_UtilXML.addSaxAttribute(mKeyAttrbute, NODE_DOC_ATTR_GUID, mFileItem.getFileGUID());

                    // The doc element has no content: its start is followed at once by its end, so
                    // all data lives in the attributes.
                    IBF_UtilXML.outputSaxStartElementWithAttributes(mHandler, NODE_DOC, mKeyAttrbute);
                    IBF_UtilXML.outputSaxEndElement(mHandler, NODE_DOC);    //doc Node end
                }
            }

            // Closing tags go in the reverse order of opening (attachment, submission, manifest)
            // to keep the document well-formed.
            IBF_UtilXML.outputSaxEndElement(mHandler, NODE_ATTACHMENT); //Attachment Node end
            IBF_UtilXML.outputSaxEndElement(mHandler, NODE_SUB);    //Submission Node end
            IBF_UtilXML.outputSaxEndElement(mHandler, NODE_MASTER);  //mark the end for master node
            mHandler.endDocument(); //document end

            //close the output stream
            mOutputStream.close();
        }
        catch (Exception aException) {
            // Failure happens inside the try block, so the document may be left partly written on
            // disk.
            mSuccess = false;
            // The exception text follows a blank line, so callers can show a fixed summary line
            // above the detail.
            errorMessage = "Issue detected when creating submission manifest.\n\n" + aException.getMessage();
        }

        return mSuccess;
    }

}
