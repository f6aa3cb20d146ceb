/*
 * Exercises the template designer's data model with no window. A new template is created and saved
 * in a JUnit temporary folder, and the shared IBF_TreeList singleton is cleared and refilled each
 * time open runs. Outline edits go through the tree's DefaultTreeModel, so order changes happen as
 * in the designer. The sample-template tests read src/main/resources/template, then write
 * structured data and a schema into the temporary folder and validate one against the other with
 * the JDK's W3C schema validator. registerDesignerWindow runs once before every test, because the
 * outline loader needs an application window.
 */
package gov.callatec.cdrh.apps.des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutlineLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLSchema;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLTemplate;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_QuestionPropertyLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.tree.DefaultTreeModel;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

/**
 * The designer's template jobs, headless: a new template gets an outline node and a question,
 * the node is moved, the template is saved and opened again. The designer window itself cannot
 * be built without a display, so an unconstructed DES_Main is registered as the application
 * window that the outline loader asks for.
 */
public class DES_TemplateDesignTest {

  /**
   * Prefix for the designer's option file and the per-type property sheets; for example CONFIG +
   * "qprop_textfield.xml" names the sheet for a TEXTFIELD code.
   */
  private static final String CONFIG = "gov/callatec/cdrh/apps/des/config/";

  /**
   * Each test gets a new folder, which is deleted afterwards; saved templates, structured.xml and
   * the .xsd files go there.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void registerDesignerWindow() throws Exception {
    // AWT reads the headless property when it first checks for a display, so it is set before
    // anything here touches AWT classes.
    System.setProperty("java.awt.headless", "true");
    // Unsafe is reached through its private theUnsafe field, because its public factory rejects
    // callers that are not on the boot class path.
    Field mField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
    mField.setAccessible(true);
    sun.misc.Unsafe mUnsafe = (sun.misc.Unsafe) mField.get(null);
    // allocateInstance makes a DES_Main without running any constructor, so no frame is built and
    // every field keeps its default value; the object only has to exist for IBF_GUI to hand it
    // out.
    IBF_GUI.getInstance().setAppWindow((DES_Main) mUnsafe.allocateInstance(DES_Main.class));
  }

  /** Opens the template file the way the designer's openMasterTemplate does. */
  private static IBF_TreeList open(IBF_TemplateItem aItem, String aLocation) {
    // The tree list is a process-wide singleton; clearing it first means getTreeByIndex(0)
    // afterwards is the tree just parsed, not one left over from an earlier test.
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    mTreeList.clear();
    IBF_OutlineLoaderXML mLoader = new IBF_OutlineLoaderXML();
    // Only the bare file name is set here; setTemplateLocation supplies the folder, so both are
    // needed to find the file.
    mLoader.setFileXML(aItem.getTemplateFile());
    mLoader.setFileLocateMethod(0);
    mLoader.setTemplateLocation(aLocation);
    // Parsing fills the singleton in place, and the same object is returned, so callers and
    // IBF_TreeList.getInstance() see one tree list.
    mLoader.parseTemplate(mTreeList);
    mTreeList.setMasterTemplateFileName(aItem.getTemplateFile());
    mTreeList.setMasterTemplateCode(aItem.getTemplateCode());
    mTreeList.fillDataRows();
    return mTreeList;
  }

  private static String nodeText(IBF_TreeItem aTree, int aIndex) {
    // Casts the master node's child at aIndex to IBF_TreeNode, the node type both the loader and
    // these tests insert.
    return ((IBF_TreeNode) aTree.getMasterNode().getChildAt(aIndex)).getTreeNodeData().getOutlineText();
  }

  @Test
  public void templateBuiltInTheDesignerSavesAndOpensWithItsOutlineAndQuestions() throws Exception {
    // The location ends in a separator, the same form openSample passes as
    // "src/main/resources/template/".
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
    // The freshly created template opens with one child under the master node: the "Sample Node"
    // the final assertions still expect, at index 1.
    mDataStore.createTemplateData(mItem);

    IBF_TreeList mTreeList = open(mItem, mLocation);
    IBF_TreeItem mTree = mTreeList.getTreeByIndex(0);
    assertEquals(1, mTree.getMasterNode().getChildCount());

    // Insert an outline node below the first one.
    IBF_TreeNode mNewNode = new IBF_TreeNode();
    IBF_TreeNodeData mNodeData = mNewNode.getTreeNodeData();
    // The node number is asked of the tree list for this template code rather than picked here;
    // the question number below is obtained the same way.
    mNodeData.setOutlineCode(mTree.getTemplateCode(), mTreeList.getNextUniqueNodeNumber(mTree.getTemplateCode()));
    mNodeData.setOutlineText("Applicant");
    mNodeData.setSectionText("2");
    mNodeData.setScreenLayout(0);
    mNodeData.setEnabledStatus(true);
    mNodeData.setVisibleStatus(true);
    mNodeData.addRows();
    DefaultTreeModel mModel = (DefaultTreeModel) mTree.getModel();
    // insertNodeInto on the DefaultTreeModel fires the insertion event to the model's listeners;
    // index 1 puts the node after the sample node.
    mModel.insertNodeInto(mNewNode, mTree.getMasterNode(), 1);

    // Add a question to its screen, with the settings the question dialog writes.
    IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
    // The dialog's settings are text keys in the question config, and these three keys are exactly
    // what is read back after reopening.
    mQuestion.getConfig().setText("questionTypeCode", "TEXTFIELD");
    mQuestion.getConfig().setText("questionText", "Name of the applicant");
    mQuestion.getConfig().setText("xmlName", "applicantName");
    mQuestion.setQuestionCode(mNodeData.getTemplateCode(), mTreeList.getNextUniqueQuestionNumber(mNodeData.getTemplateCode()));
    // The question goes in at position 0 of the node's screen, which is why the reloaded node has
    // one question and index 0 holds it.
    mNodeData.addQuestion(0, mQuestion);

    // Move the new node above the first one.
    mModel.removeNodeFromParent(mNewNode);
    mModel.insertNodeInto(mNewNode, mTree.getMasterNode(), 0);

    // Save, then open again.
    assertTrue(new IBF_OutputXMLTemplate(mItem, mTreeList, mLocation).performOutput());
    mTree = open(mItem, mLocation).getTreeByIndex(0);

    // Two children, not three: the move did not leave a duplicate of the new node.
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
    // The constructor's numeric arguments and the set code "2" are passed as they stand; the set
    // is read as the list of type codes to check.
    IBF_OptionDataStore mDesignerOptions = new IBF_OptionDataStore(1, CONFIG + "option_des.xml", 2);
    mDesignerOptions.loadData(true);
    IBF_OptionSet mTypes = mDesignerOptions.getOptionGroup().getSetByCode("2");
    assertNotNull(mTypes);
    // Requiring a non-empty set stops the loop from passing without checking anything.
    assertTrue(mTypes.getCount() > 0);
    for (int i = 0; i < mTypes.getCount(); i++) {
      // Each code is lowercased into a file name; for example the code TEXTFIELD gives CONFIG +
      // "qprop_textfield.xml".
      String mFile = CONFIG + "qprop_" + mTypes.getItemByIndex(i).getCode().toLowerCase() + ".xml";
      IBF_QuestionPropertyLoaderXML mSheet = new IBF_QuestionPropertyLoaderXML(mFile);
      // The loader's own error message goes into the failure text, so a broken sheet reports both
      // its path and the parse error.
      assertTrue(mFile + ": " + mSheet.getErrorMessage(), mSheet.loadQuestionPropertyList());
      assertTrue(mFile, mSheet.getQuestionPropertyList().getCount() > 0);
    }
  }

  /** The sample template, opened from the template folder the way the designer lists it. */
  private static IBF_TemplateItem openSample() {
    // A relative path is resolved against the working directory, so these tests expect to run from
    // the project root.
    String mLocation = "src/main/resources/template/";
    IBF_TemplateDataStore mStore = new IBF_TemplateDataStore();
    mStore.setTemplateLocation(mLocation);
    IBF_TemplateList mList = new IBF_TemplateList(mLocation);
    // The item is found by file name and opened into the shared tree list, so callers reach the
    // tree through IBF_TreeList.getInstance() rather than through a return value.
    mStore.loadTemplateListData(mList);
    IBF_TemplateItem mItem = mList.getTemplateItemByFile("SAMPLE.xml");
    open(mItem, mLocation);
    return mItem;
  }

  private static void validate(File aSchema, File aData) throws Exception {
    // The schema is compiled from the file on every call; a mismatch surfaces as a SAXException,
    // which the rejection test catches.
    SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(aSchema).newValidator()
        .validate(new StreamSource(aData));
  }

  /** Writes the structured data and the schema of the open template, and validates the one by the other. */
  private File generateAndValidate(IBF_TemplateItem aItem) throws Exception {
    File mData = new File(tmp.getRoot(), "structured.xml");
    // The schema file is named after the template's XML name; the rejection test opens it again as
    // sampleSubmission.xsd, so the two names must stay in step.
    File mSchema = new File(tmp.getRoot(), aItem.getTemplateXMLName() + ".xsd");
    // Both outputs read the shared tree list, so they reflect the edits each test makes after
    // openSample.
    assertTrue(new IBF_OutputXMLStructuredData(mData.getPath(), IBF_TreeList.getInstance(), aItem).performOutput());
    assertTrue(new IBF_OutputXMLSchema(mSchema.getPath(), IBF_TreeList.getInstance(), aItem).performOutput());
    // validate throws on any mismatch, so returning normally means the data just written fits the
    // schema just written.
    validate(mSchema, mData);
    return mData;
  }

  @Test
  public void generatedSchemaValidatesTheSampleStructuredDataAndNothingElse() throws Exception {
    IBF_TemplateItem mItem = openSample();
    IBF_TreeNodeData mGeneral = ((IBF_TreeNode) IBF_TreeList.getInstance().getTreeByIndex(0).getMasterNode().getChildAt(0))
        .getTreeNodeData();
    // The first question of row 0 under grouping key 0 on the first outline node is the one
    // written as productName, as the assertion below shows.
    mGeneral.getRowListGroupingByKey(0).getRowByIndex(0).getQuestionByIndex(0).getResponse().setText("value", "Widget");

    File mData = generateAndValidate(mItem);

    String mText = new String(Files.readAllBytes(mData.toPath()), StandardCharsets.UTF_8);
    assertTrue(mText, mText.contains("<productName>Widget</productName>"));
    // An element the template does not name is rejected.
    Files.write(mData.toPath(), mText.replace("<productName>", "<unknown/><productName>").getBytes(StandardCharsets.UTF_8));
    try {
      validate(new File(tmp.getRoot(), "sampleSubmission.xsd"), mData);
      // fail throws an AssertionError, not a SAXException, so it passes the catch and fails the
      // test.
      fail("unknown element accepted");
    } catch (SAXException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("unknown"));
    }
  }

  @Test
  public void eachRowOfAListScreenIsARepeatingItem() throws Exception {
    IBF_TemplateItem mItem = openSample();
    IBF_TreeItem mTree = IBF_TreeList.getInstance().getTreeByIndex(0);
    IBF_TreeNode mNode = new IBF_TreeNode();
    IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
    mNodeData.setOutlineCode(mTree.getTemplateCode(), IBF_TreeList.getInstance().getNextUniqueNodeNumber(mTree.getTemplateCode()));
    mNodeData.setOutlineText("Sites");
    // A multi-item list layout with an XML name and an item name gives a sites element that wraps
    // one site element per row.
    mNodeData.setScreenLayout(IBF_TreeNodeData.SCREEN_LAYOUT_MULTI_ITEM_LIST);
    mNodeData.setEnabledStatus(true);
    mNodeData.setXMLName("sites");
    mNodeData.setXMLItemName("site");
    IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
    mQuestion.initConfigProperties();
    mQuestion.getConfig().setText("xmlName", "siteName");
    mNodeData.addQuestion(0, mQuestion);
    ((DefaultTreeModel) mTree.getModel()).insertNodeInto(mNode, mTree.getMasterNode(), 1);
    for (int i = 0; i < 2; i++) {
      // addRow(i) creates the row and returns it; rows 0 and 1 carry "Site 0" and "Site 1" and
      // must come out in that order.
      mNodeData.getRowListGroupingByKey(0).addRow(i).getQuestionByIndex(0).getResponse().setText("value", "Site " + i);
    }

    String mText = new String(Files.readAllBytes(generateAndValidate(mItem).toPath()), StandardCharsets.UTF_8);
    // The expected text has no whitespace between tags, so the writer's exact layout is part of
    // the check.
    assertTrue(mText, mText.contains("<sites><site><siteName>Site 0</siteName></site><site><siteName>Site 1</siteName></site></sites>"));
  }

  @Test
  public void defaultOutputOfAnUnansweredReferenceIsWrittenButNotStored() throws Exception {
    IBF_TemplateItem mItem = openSample();
    IBF_TreeNodeData mGeneral = ((IBF_TreeNode) IBF_TreeList.getInstance().getTreeByIndex(0).getMasterNode().getChildAt(0))
        .getTreeNodeData();
    IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("REFERENCE_ID");
    mQuestion.initConfigProperties();
    mQuestion.getConfig().setText("xmlName", "referenceNumber");
    // With defaultOutput "NONE" and responseRequired "Y" but no answer, the output shows "NONE"
    // while the stored response stays empty.
    mQuestion.getConfig().setText("defaultOutput", "NONE");
    mQuestion.getConfig().setText("responseRequired", "Y");
    // initResponseProperties runs after the config keys are set, before the question joins the
    // node.
    mQuestion.initResponseProperties();
    mGeneral.addQuestion(0, mQuestion);
    // addQuestion(0, ...) put the new question ahead of the sample's own, so question 0 of row 0
    // is this reference question.
    IBF_QuestionData mAnswer = mGeneral.getRowListGroupingByKey(0).getRowByIndex(0).getQuestionByIndex(0);

    String mText = new String(Files.readAllBytes(generateAndValidate(mItem).toPath()), StandardCharsets.UTF_8);
    assertTrue(mText, mText.contains("<referenceNumber>NONE</referenceNumber>"));
    // The default is not written back into the response: the value stays empty and the question
    // still counts as missing data.
    assertEquals("", mAnswer.getResponse().getText("value"));
    assertTrue(mAnswer.checkMissingDataStatus());
  }

  @Test
  public void defaultOutputOfAnUnansweredTextFieldIsReportedButNotStored() {
    IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
    mQuestion.initConfigProperties();
    mQuestion.getConfig().setText("defaultOutput", "NONE");
    mQuestion.getConfig().setText("responseRequired", "Y");
    mQuestion.initResponseProperties();

    // the report layouts print the output response
    assertEquals("NONE", mQuestion.getOutputResponse().getText("value"));
    // Only the output response carries the default; the stored response is still empty, so a
    // required check still fails.
    assertEquals("", mQuestion.getResponse().getText("value"));
    assertTrue(mQuestion.checkMissingDataStatus());
  }

  @Test(timeout = 30000)
  public void templateSavedAsANewTemplateKeepsItsXMLAttributes() {
    IBF_TemplateItem mItem = openSample();
    // A raw ArrayList as setTemplateXMLAttribList takes it, holding one attribute in name="value"
    // form.
    java.util.ArrayList mAttribs = new java.util.ArrayList();
    mAttribs.add("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    mItem.setTemplateXMLAttribList(mAttribs);

    // Save As works on a copy of the open template.
    IBF_TemplateItem mCopy = (IBF_TemplateItem) mItem.clone();
    mCopy.setTemplateFile("");

    // The copy keeps an equal attribute list, and the original still holds exactly one entry after
    // the clone and the edit.
    assertEquals(mAttribs, mCopy.getTemplateXMLAttribList());
    assertEquals(1, mItem.getTemplateXMLAttribList().size());
  }

  @Test
  public void templateWithoutXMLNameGetsNoSchema() {
    IBF_TemplateItem mItem = openSample();
    // With an empty XML name, performOutput reports false and no schema file is created.
    mItem.setTemplateXMLName("");
    File mSchema = new File(tmp.getRoot(), "none.xsd");

    assertFalse(new IBF_OutputXMLSchema(mSchema.getPath(), IBF_TreeList.getInstance(), mItem).performOutput());
    assertFalse(mSchema.exists());
  }
}
