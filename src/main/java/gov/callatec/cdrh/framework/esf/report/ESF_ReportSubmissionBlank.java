package gov.callatec.cdrh.framework.esf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTML;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutPDF;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.util.Enumeration;

/** This class defines the submission report printing functionality specific for this application. */
public class ESF_ReportSubmissionBlank extends IBF_Report
{
/** Class variable for storing report data. */
private IBF_TreeList reportData;
/** Class storage variable for defining tab printing behavior. A-All, otherwise only visible tabs. */
private String tabConfig;
/** Class storage variable for defining node printing behavior. A-All, otherwise only enabled nodes. */
private String nodeConfig;
/** Class storage variable for defining question printing behavior. A-All, V-Only Visible, E-Only Enabled and Visible. */
private String questionConfig;
/** Class storage variable for defining how many times to print a questions within a Table layout node. */
private int nodeTableCountConfig;
/** Class storage variable for defining how many dynamic items to print per dynamic question. */
private int questionTableCountConfig;

/** Class constructor stores the report data. */
public ESF_ReportSubmissionBlank(IBF_TreeList aReportData)
    {
    super();
    this.reportData = aReportData;
    }

/** Sets tab print setting based on configuration data value. */
public void setTabConfig(String aTabConfig)
    {
    this.tabConfig = aTabConfig;
    }
/** Sets node print setting based on configuration data value. */
public void setNodeConfig(String aNodeConfig)
    {
    this.nodeConfig = aNodeConfig;
    }
/** Sets question print setting based on configuration data value. */
public void setQuestionConfig(String aQuestionConfig)
    {
    this.questionConfig = aQuestionConfig;
    }

public void setNodeTableCountConfig(int aNodeTableCountConfig)
	{
	this.nodeTableCountConfig = aNodeTableCountConfig;
	}

public void setQuestionTableCountConfig(int aQuestionTableCountConfig)
	{
	this.questionTableCountConfig = aQuestionTableCountConfig;
	}

/** Outputs the submission report by generating the required PDF or HTML file. */
public void outputReport()
    {
    // An empty title is replaced with a default so the page header and the report title never
    // print blank; a null title would throw here instead.
    if (this.getReportTitleText().length() == 0)
        {
        this.setReportTitleText("Blank Submission Report");
        }

    // handling code for formatting the header for each page
    ESF_ReportSubmissionBlankPageHandler mReportPageHandler = new ESF_ReportSubmissionBlankPageHandler(this.getReportTitleText());

    // Only the PDF layout draws per-page headers and footers. An HTML layout gets its document key
    // appended at the end of the body instead, so that text appears once in either format.
    if (getReportLayout() instanceof IBF_ReportLayoutPDF)
        {
        IBF_ReportLayoutPDF mReportLayoutPDF = (IBF_ReportLayoutPDF)getReportLayout();
        // The handler passed here is a fresh instance, so the one built just above never reaches
        // the layout.
        mReportLayoutPDF.setReportPageHandler(new ESF_ReportSubmissionBlankPageHandler(this.getReportTitleText()));
        }

    getReportLayout().startReport();
    getReportLayout().formatReportTitle(this.getReportTitleText());
    getReportLayout().addLineBreak();

    IBF_TreeItem mCurrentTree;
    // Trees are printed in index order, and each one's visible status is checked against tabConfig
    // before any of its nodes are walked.
    for (int t = 0; t < reportData.getTreeCount(); t++)
        {
        mCurrentTree = reportData.getTreeByIndex(t);
        if (getTabPrintStatus(mCurrentTree))
            {
            getReportLayout().formatHeader1(mCurrentTree.getTabText(), "", this.getOutlineLinkForTree(mCurrentTree));
            getReportLayout().addLineBreak();
            IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
            // A preorder walk prints a parent header before its children, which keeps the header
            // levels and outline links nested in document order.
            Enumeration e = mMasterNode.preorderEnumeration();
			int mNodeIndex = 0;
            while (e.hasMoreElements())
                {
                IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
                mNodeIndex++;
                IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                // Nodes without data, such as the master node, produce no output and are skipped.
                if (mNodeData == null)
                    {
                    continue;
                    }

                if (this.getNodePrintStatus(mNodeData))
                    {
                    String mParentLinkCode;
                    // A node with no parent code links to its tree's bookmark, so top-level nodes
                    // hang directly under the tab heading.
                    if (mNodeData.getParentCode().length() > 0)
                        {
                        mParentLinkCode = this.getOutlineLinkForNode(mNodeData.getParentCode(),0);
                        }
                    else
                        {
                        mParentLinkCode = this.getOutlineLinkForTree(mCurrentTree);
                        }
                    getReportLayout().formatHeader2(mNodeData.toString(), mParentLinkCode, this.getOutlineLinkForNode(mNodeData.getOutlineCode(),0));
                    getReportLayout().addLineBreak();

                    int mRowCount = 1;
                    // A tabular node repeats its question block nodeTableCountConfig times. If
                    // that value is zero or negative, the node prints only its header and no rows.
                    if (mNodeData.isLayoutTabular())
                        {
                        mRowCount = nodeTableCountConfig;
                        }
                    for (int i = 0; i < mRowCount; i++)
                        {
                        IBF_QuestionConfigList mQuestionConfigList = mNodeData.getStandardQuestionConfigList();
                        if (mNodeData.isLayoutTabular())
                            {
                            // The last argument is true only for the first row, and the row header
                            // shows the min/max description only for item 1.
                            getReportLayout().formatHeader3(this.getItemHeaderText(mNodeData, i + 1), this.getOutlineLinkForNode(mNodeData.getOutlineCode(),0), this.getOutlineLinkForItem(mNodeData.getOutlineCode(),0,i), (i + 1) == 1);
                            getReportLayout().addLineBreak();
                            }

                        for (int j = 0; j < mQuestionConfigList.getCount(); j++)
                            {
                            // Each question is cloned with a placeholder response before printing,
                            // so the report never touches the live response data.
                            IBF_QuestionData mQuestionData = this.getBlankQuestionData(mQuestionConfigList.getQuestionByIndex(j));
                            if (mQuestionData != null)
                                {
                                if (this.getQuestionPrintStatus(mQuestionData))
                                    {
                                    getReportLayout().formatQuestion(mQuestionData);
                                    }
                                }
                            }
                            
                        // add a lineBreak only if the node has questions
                        if (mQuestionConfigList.getCount() > 0)
                            {
                            getReportLayout().addLineBreak();
                            }
                        }
                    }
                }
            }
        }

    // The HTML layout has no page footer, so the same document key the PDF footer shows is written
    // once at the end.
    if (getReportLayout() instanceof IBF_ReportLayoutHTML)
        {
        getReportLayout().addLineBreak();
        IBF_ReportLayoutHTML mReportLayout = (IBF_ReportLayoutHTML)getReportLayout();
        mReportLayout.addParagraph("Document Key: Specialized Response content is defined within straight brackets [ ]; Special code: [L] List of Values.", IBF_ReportStyleHTML.STYLE_NORMAL);
        }

    getReportLayout().endReport();
    }

/**
 * Creates a bookmark key for a tab used in formatHeader1() to create the PDF bookmarks tree.
 * The String "T_" is prepended to the tree code to reduce the likelihood of a match with a question id.
 */
private String getOutlineLinkForTree(IBF_TreeItem aTreeItem)   
    {
    // The prefix keeps tree bookmark keys apart from node and item keys that might share the same
    // code.
    return ("T_" + aTreeItem.getTreeCode());
    }

/**
 * Creates a bookmark key for a node used in formatHeader2() and formatHeader3() to create the PDF bookmarks tree.
 * The String "N_" is prepended to the node code to reduce the likelihood of a match with a tree code.
 * The row index parameter is appended to the node code.
 */
private String getOutlineLinkForNode(String aNodeCode, int aRowIndex)   
    {
    // Every current caller passes row 0, so a node key is always its code followed by "_0", for
    // example "N_A1_0".
    return ("N_" + aNodeCode + "_" + aRowIndex + "");
    }

/** 
 * Creates a bookmark key for an item used in formatHeader3() to create the PDF bookmarks tree.
 * The String "I_" is prepended to the node code to reduce the likelihood of a match with a tree code.
 * the node code appended to the row index to provide a unique bookmark for the tabular node item
 */
private String getOutlineLinkForItem(String aNodeCode, int aGroupIndex, int aRowIndex)   
    {
    // Row indexes start at 0, so for code "A1" the third row gets "I_A1_0_2"; the group index is
    // always 0 here.
    return ("I_" + aNodeCode + "_" + aGroupIndex + "_" + aRowIndex);
    }

/** Returns true if the tab has its visble status set true or if the tabConfig is set to All. */
private boolean getTabPrintStatus(IBF_TreeItem aCurrentTree)
    {
    // A null tabConfig throws here, so the setter must be called before outputReport. Any value
    // other than "A", in any case, means visible tabs only.
    if (this.tabConfig.equalsIgnoreCase("A"))
        {
        return true;
        }

    return (aCurrentTree.getVisibleStatus());
    }

/** Returns true if the node is enabled or if the nodeConfig is set to All. */
private boolean getNodePrintStatus(IBF_TreeNodeData aNodeData)
    {
    // As with tabs, nodeConfig must be set before printing; any value other than "A" falls back to
    // the node's enabled status.
    if (this.nodeConfig.equalsIgnoreCase("A"))
        {
        return true;
        }
    return (aNodeData.getEnabledStatus());
    }

/**
 * Returns whether the question is printed based on the questionConfig setting; without a matching setting
 * the print status of the report layout object is used.
 */
private boolean getQuestionPrintStatus(IBF_QuestionData aQuestionData)
    {
    // Values other than A, V or E defer to the layout's own rule, and a null questionConfig throws
    // before that fallback is reached.
    if (this.questionConfig.equalsIgnoreCase("A"))
        {
        return true;
        }
    else if (this.questionConfig.equalsIgnoreCase("V"))
        {
        return aQuestionData.getQuestionVisibleStatus();
        }
    else if (this.questionConfig.equalsIgnoreCase("E"))
        {
        return (aQuestionData.getQuestionEnabledStatus() && aQuestionData.getQuestionVisibleStatus());
        }

    return (getReportLayout().getQuestionPrintStatus(aQuestionData));
    }
    
/** Returns a blank question data object based on the question data response record. */
private IBF_QuestionData getBlankQuestionData(IBF_QuestionData aQuestionData)
    {
    IBF_QuestionData mNewQuestionData;
    // The clone is edited so the original question's config and response stay unchanged. Changes
    // to the config object below apply to the clone only if clone() copies that config.
    mNewQuestionData = (IBF_QuestionData) aQuestionData.clone();

    // the cloned object is used for customizing the question element for a blank submission
    IBF_UtilProperties mConfig = mNewQuestionData.getConfig();

    // the blank question is not marked as requiring a response
    mConfig.setBoolean("responseRequired", false);
    IBF_UtilProperties mNewResponse = new IBF_UtilProperties();
    // The placeholder text depends on the question type code, and the match ignores case.
    if (aQuestionData.getQuestionTypeCode().equalsIgnoreCase("COMBOBOX"))
        {
        // by modifying the optionList configuration value, the response record was not necessary to modify
        mConfig.setText("optionList", "2|71");
        // The value "L" shows up in the report as the [L] "List of Values" code described in the
        // document key.
        mNewResponse.setText("value", "L");
        }
    else if (aQuestionData.getQuestionTypeCode().equalsIgnoreCase("DATE"))
        {
        mNewResponse.setText("value", "[Date]");
        }
    else if (aQuestionData.getQuestionTypeCode().equalsIgnoreCase("TEXTAREA"))
        {
        mNewResponse.setText("value", "[Multi-Line Plain Text]");
        }
    else if (aQuestionData.getQuestionTypeCode().equalsIgnoreCase("MEMO"))
        {
        // A format value of 1 means HTML text; any other value, including an unset one, prints as
        // plain text.
        int mTextFormat = mConfig.getInt("format");
        if (mTextFormat == 1)
            {
            mNewResponse.setText("value", "[HTML Text]");
            }
        else
            {
            mNewResponse.setText("value", "[Multi-Line Plain Text]");
            }
        }
    else if (aQuestionData.getQuestionTypeCode().equalsIgnoreCase("FILE") ||
             aQuestionData.getQuestionTypeCode().equalsIgnoreCase("FILE_CTD") ||
             aQuestionData.getQuestionTypeCode().equalsIgnoreCase("FILE_MULTI") ||
             aQuestionData.getQuestionTypeCode().equalsIgnoreCase("FILE_MULTI_CTD"))
        {
        String mFileOutput = "";
        String mTextOutput = "";
        // This value goes straight into getFormattedFileTypes, which throws if it is null.
        String mFileTypes = mConfig.getText("fileTypeFilter");
        if (aQuestionData.getQuestionTypeCode().equalsIgnoreCase("FILE") ||
            aQuestionData.getQuestionTypeCode().equalsIgnoreCase("FILE_CTD"))
            {
            mFileOutput = "[Single File Attachment" + getFormattedFileTypes(mFileTypes) + "]";
            // Single-file types put their placeholder under "file", while multi-file types use
            // "item1" as the first list entry.
            mNewResponse.setText("file", mFileOutput);
            }
        else
            {
            mFileOutput = "[Multiple File Attachments" + getFormattedFileTypes(mFileTypes) + "]";
            mNewResponse.setText("item1", mFileOutput);
            }

        // add the memo reference if the memo option has been enabled
        boolean mEnableMemo = mConfig.getBoolean("enableMemo");
        if (mEnableMemo)
            {
            int mTextFormat = mConfig.getInt("format");
            if (mTextFormat == 1)
                {
                mTextOutput = mTextOutput + "[HTML Text]";
                }
            else
                {
                mTextOutput = mTextOutput + "[Multi-Line Plain Text]";
                }
            }
        // The memo key is always written, and it stays empty when enableMemo is false.
        mNewResponse.setText("memo", mTextOutput);
        }
    else
        {
        // at this point the question element is a form and the packaging of the responses for clearing is the same
        // so the item count can be used
        int mQuestionBlankFormCount = aQuestionData.getBlankFormItemCount();
        if (mQuestionBlankFormCount > 0)
            {
            // Form-type questions get questionTableCountConfig blank items, so with a count of 3
            // the keys are item1, item2 and item3, each holding a single space. This happens only
            // when the question reports at least one blank form item.
            for (int i=0; i<this.questionTableCountConfig; i++)
                {
                mNewResponse.setText("item"+(i+1), " ");
                }
            }
        }

    // assigns the new response record to the cloned object
    mNewQuestionData.setResponse(mNewResponse);
    return mNewQuestionData;
    }

/** Returns the properly formatted header for a tabular layout item */
private String getItemHeaderText(IBF_TreeNodeData aNodeData, int aItemNumber)
    {
    String mResult;
    mResult = "Item: " + aItemNumber;

    // only show the item configuration information one time for each tabular item
    if (aNodeData != null && aItemNumber == 1)
        {
        int mMaxAllowed = aNodeData.getMaxAllowed();
        int mMinRequired = aNodeData.getMinRequired();

        if (mMaxAllowed == 1)
            {
            if (mMinRequired > 0)
                {
                mResult = mResult + " (requires at list one item and no more)";
                }
            else
                {
                mResult = mResult + " (could contain up to 1 item but none are required)";
                }
            }
        else if (mMaxAllowed > 1)
            {
            if (mMinRequired > 0)
                {
                mResult = mResult + " (could contain up to " + mMaxAllowed + " items with " + mMinRequired + " required)";
                }
            else
                {
                mResult = mResult + " (could contain up to " + mMaxAllowed + " items with " + "none required)";
                }
            }
        }
    return mResult;
    }

/** Returns the formatted file types used when required file formats are shown in the report. */
private String getFormattedFileTypes(String aFileTypes)
    {
    String mResult;
    mResult = "";

    // A filter of "1" expands to every known extension. Any other filter is treated as a
    // pipe-separated list, so "pdf|doc" becomes "pdf, doc".
    if (aFileTypes.equalsIgnoreCase("1")) // All file types are accepted
        {
        IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList();
        for (int i = 0; i < mFileTypeList.getCount(); i++)
            {
            IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex(i);
            mResult = IBF_UtilStr.addText(mResult, mFileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
            }
        }
    else
        {
        mResult = aFileTypes.replaceAll("[|]", ", ");
        }

    // An empty result adds no parentheses, so the placeholder reads just "[Single File
    // Attachment]".
    if (mResult.length() > 0)
        {
        mResult = " (" + mResult + ")";
        }

    return mResult;
    }

}
