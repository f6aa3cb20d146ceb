/*
 * Builds in memory one tab tree holding one outline node and one text question, in the shape a
 * template read from an indented file would have. It registers the tree in the shared IBF_TreeList
 * singleton and writes it with IBF_OutputXMLTemplate into a temporary folder. XPath then checks
 * the written file: exactly one tab and one question, each text under its key. Last,
 * IBF_TemplateDataStore scans the same folder and has to list the file under the name set on
 * IBF_TemplateItem.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import static org.junit.Assert.assertEquals;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;

import java.io.File;

import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class IBF_OutputXMLTemplateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenTemplateKeepsItsLayoutAndIsListedUnderItsName() throws Exception {
        // A template read from an indented file holds the text between its layout tags under the
        // tags' names; those must not come back as a second tab or question.
        IBF_UtilProperties mTab = new IBF_UtilProperties();
        mTab.setText("text", "Submission");
        // This empty "tab" entry, like the empty "question" entry below, is the stray layout text
        // from the comment above; the tab and question counts after output have to stay at 1
        // despite it.
        mTab.setText("tab", "");
        // The tree's code SAMPLE.1 is the key the written tab carries, checked below as
        // @key='SAMPLE.1'.
        IBF_TreeItem mTree = new IBF_TreeItem("COPY.xml", "SAMPLE.1", mTab);
        IBF_TreeNode mMaster = new IBF_TreeNode();
        IBF_TreeNode mNode = new IBF_TreeNode();
        mNode.getTreeNodeData().setOutlineCode("SAMPLE.1");
        mNode.getTreeNodeData().setOutlineText("General Information");
        IBF_UtilProperties mConfig = new IBF_UtilProperties();
        mConfig.setText("questionTypeCode", "TEXTFIELD");
        mConfig.setText("questionText", "Product name");
        mConfig.setText("question", "");
        IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
        mQuestion.updateConfig(mConfig);
        mQuestion.setQuestionCode("SAMPLE.1.1");
        mNode.getTreeNodeData().getStandardQuestionConfigList().addQuestion(mQuestion);
        mMaster.add(mNode);
        mTree.setModel(new DefaultTreeModel(mMaster));
        IBF_TreeList mTrees = IBF_TreeList.getInstance();
        // IBF_TreeList is a singleton shared across tests, so it is cleared first; otherwise trees
        // left by an earlier test would be written into this template too.
        mTrees.clear();
        mTrees.setMasterTemplateCode("SAMPLE");
        mTrees.addTree(mTree);
        IBF_TemplateItem mItem = new IBF_TemplateItem(1);
        mItem.setTemplateFile("COPY.xml");
        mItem.setTemplateName("Sample Copy");
        mItem.setTemplateCode("SAMPLE");
        String mLocation = folder.getRoot().getPath() + File.separator;

        new IBF_OutputXMLTemplate(mItem, mTrees, mLocation).performOutput();

        Document mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(mLocation, "COPY.xml"));
        XPath mPath = XPathFactory.newInstance().newXPath();
        // One tab means the empty "tab" property was not written as a second tab element.
        assertEquals("1", mPath.evaluate("count(//tab)", mDocument));
        assertEquals("Submission", mPath.evaluate("/reportTemplate/reportLayout/tab[@key='SAMPLE.1']/tabPropertyList/text", mDocument));
        assertEquals("General Information", mPath.evaluate("//tab/outlineNodeList/outlineNode[@key='SAMPLE.1']/outlineNodePropertyList/nodeText", mDocument));
        assertEquals("1", mPath.evaluate("count(//question)", mDocument));
        assertEquals("Product name", mPath.evaluate("//outlineNode/questionList/question[@key='SAMPLE.1.1']/questionText", mDocument));

        // The store reads the folder back with no other link to the writer, so finding "Sample
        // Copy" under COPY.xml shows the template name went into the file.
        IBF_TemplateDataStore mStore = new IBF_TemplateDataStore();
        mStore.setTemplateLocation(mLocation);
        IBF_TemplateList mList = new IBF_TemplateList(mLocation);
        mStore.loadTemplateListData(mList);
        assertEquals("Sample Copy", mList.getTemplateItemByFile("COPY.xml").getTemplateName());
    }
}
