package gov.callatec.cdrh.apps.des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutlineLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLTemplate;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_QuestionPropertyLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.tree.DefaultTreeModel;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The designer's template jobs, headless: a new template gets an outline node and a question,
 * the node is moved, the template is saved and opened again. The designer window itself cannot
 * be built without a display, so an unconstructed DES_Main is registered as the application
 * window that the outline loader asks for.
 */
public class DES_TemplateDesignTest {

  private static final String CONFIG = "gov/callatec/cdrh/apps/des/config/";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void registerDesignerWindow() throws Exception {
    System.setProperty("java.awt.headless", "true");
    Field mField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
    mField.setAccessible(true);
    sun.misc.Unsafe mUnsafe = (sun.misc.Unsafe) mField.get(null);
    IBF_GUI.getInstance().setAppWindow((DES_Main) mUnsafe.allocateInstance(DES_Main.class));
  }

  /** Opens the template file the way the designer's openMasterTemplate does. */
  private static IBF_TreeList open(IBF_TemplateItem aItem, String aLocation) {
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    mTreeList.clear();
    IBF_OutlineLoaderXML mLoader = new IBF_OutlineLoaderXML();
    mLoader.setFileXML(aItem.getTemplateFile());
    mLoader.setFileLocateMethod(0);
    mLoader.setTemplateLocation(aLocation);
    mLoader.parseTemplate(mTreeList);
    mTreeList.setMasterTemplateFileName(aItem.getTemplateFile());
    mTreeList.setMasterTemplateCode(aItem.getTemplateCode());
    mTreeList.fillDataRows();
    return mTreeList;
  }

  private static String nodeText(IBF_TreeItem aTree, int aIndex) {
    return ((IBF_TreeNode) aTree.getMasterNode().getChildAt(aIndex)).getTreeNodeData().getOutlineText();
  }

  @Test
  public void templateBuiltInTheDesignerSavesAndOpensWithItsOutlineAndQuestions() throws Exception {
    String mLocation = tmp.newFolder("template").getPath() + File.separator;

    // New template.
    IBF_TemplateItem mItem = new IBF_TemplateItem();
    mItem.setTemplateName("Demo Template");
    mItem.setTemplateFile("DEMO.xml");
    mItem.setTemplateCode("DEMO");
    mItem.setTemplateVersion("1.0");
    mItem.setTemplateMasterGroupID("DEMO");
    mItem.setTemplateOrgGroupID("DEMO");
    IBF_TemplateDataStore mDataStore = new IBF_TemplateDataStore();
    mDataStore.setTemplateLocation(mLocation);
    mDataStore.createTemplateData(mItem);

    IBF_TreeList mTreeList = open(mItem, mLocation);
    IBF_TreeItem mTree = mTreeList.getTreeByIndex(0);
    assertEquals(1, mTree.getMasterNode().getChildCount());

    // Insert an outline node below the first one.
    IBF_TreeNode mNewNode = new IBF_TreeNode();
    IBF_TreeNodeData mNodeData = mNewNode.getTreeNodeData();
    mNodeData.setOutlineCode(mTree.getTemplateCode(), mTreeList.getNextUniqueNodeNumber(mTree.getTemplateCode()));
    mNodeData.setOutlineText("Applicant");
    mNodeData.setSectionText("2");
    mNodeData.setScreenLayout(0);
    mNodeData.setEnabledStatus(true);
    mNodeData.setVisibleStatus(true);
    mNodeData.addRows();
    DefaultTreeModel mModel = (DefaultTreeModel) mTree.getModel();
    mModel.insertNodeInto(mNewNode, mTree.getMasterNode(), 1);

    // Add a question to its screen, with the settings the question dialog writes.
    IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
    mQuestion.getConfig().setText("questionTypeCode", "TEXTFIELD");
    mQuestion.getConfig().setText("questionText", "Name of the applicant");
    mQuestion.getConfig().setText("xmlName", "applicantName");
    mQuestion.setQuestionCode(mNodeData.getTemplateCode(), mTreeList.getNextUniqueQuestionNumber(mNodeData.getTemplateCode()));
    mNodeData.addQuestion(0, mQuestion);

    // Move the new node above the first one.
    mModel.removeNodeFromParent(mNewNode);
    mModel.insertNodeInto(mNewNode, mTree.getMasterNode(), 0);

    // Save, then open again.
    assertTrue(new IBF_OutputXMLTemplate(mItem, mTreeList, mLocation).performOutput());
    mTree = open(mItem, mLocation).getTreeByIndex(0);

    assertEquals(2, mTree.getMasterNode().getChildCount());
    assertEquals("Applicant", nodeText(mTree, 0));
    assertEquals("Sample Node", nodeText(mTree, 1));
    IBF_TreeNodeData mLoaded = ((IBF_TreeNode) mTree.getMasterNode().getChildAt(0)).getTreeNodeData();
    assertEquals("2", mLoaded.getSectionText());
    assertEquals(1, mLoaded.getQuestionCount());
    IBF_QuestionData mLoadedQuestion = mLoaded.getStandardQuestionConfigList().getQuestionByIndex(0);
    assertEquals("TEXTFIELD", mLoadedQuestion.getConfig().getText("questionTypeCode"));
    assertEquals("Name of the applicant", mLoadedQuestion.getConfig().getText("questionText"));
    assertEquals("applicantName", mLoadedQuestion.getConfig().getText("xmlName"));
  }

  @Test
  public void everyQuestionTypeTheDesignerOffersHasItsPropertySheet() {
    IBF_OptionDataStore mDesignerOptions = new IBF_OptionDataStore(1, CONFIG + "option_des.xml", 2);
    mDesignerOptions.loadData(true);
    IBF_OptionSet mTypes = mDesignerOptions.getOptionGroup().getSetByCode("2");
    assertNotNull(mTypes);
    assertTrue(mTypes.getCount() > 0);
    for (int i = 0; i < mTypes.getCount(); i++) {
      String mFile = CONFIG + "qprop_" + mTypes.getItemByIndex(i).getCode().toLowerCase() + ".xml";
      IBF_QuestionPropertyLoaderXML mSheet = new IBF_QuestionPropertyLoaderXML(mFile);
      assertTrue(mFile + ": " + mSheet.getErrorMessage(), mSheet.loadQuestionPropertyList());
      assertTrue(mFile, mSheet.getQuestionPropertyList().getCount() > 0);
    }
  }
}
