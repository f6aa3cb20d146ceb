package gov.callatec.cdrh.framework.ibf.dialog;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.data.prodcode2.PC2_Indexer;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeRH;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The radiation-emitting product code question of the sample template, in the main program
 * started in its own process from a working folder holding template.jar and the product code 2
 * index that PC2_Indexer builds: the question's button opens the filter dialog, the dialog lists
 * the categories, a keyword search lists the matching code, and the picked code becomes the
 * answer that the saved submission holds.
 */
public class IBF_DialogProductCodeFilterRHTest {

    private static final String PRODCODE2 = "gov/callatec/cdrh/framework/data/prodcode2/prodcode2.xml";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void picksALaserProductCodeByCategoryAndKeyword() throws Exception {
        // The main window needs a display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        File mClasses = location(SUB_Main.class);
        File mWork = tmp.newFolder("work");
        new File(mWork, "data").mkdirs();
        Files.write(new File(mWork, "data/prop_user.xml").toPath(), ("<properties>"
            + "<property><propertyName>location_data</propertyName><propertyValue>data/</propertyValue></property>"
            + "<property><propertyName>location_output</propertyName><propertyValue>output/</propertyValue></property>"
            + "<property><propertyName>location_pack</propertyName><propertyValue>package/</propertyValue></property>"
            + "<property><propertyName>location_temp</propertyName><propertyValue>temp/</propertyValue></property>"
            + "<property><propertyName>skip_registration_dialog</propertyName><propertyValue>Y</propertyValue></property>"
            + "</properties>").getBytes(StandardCharsets.UTF_8));
        Files.copy(new File(mClasses, "template.jar").toPath(), new File(mWork, "template.jar").toPath());
        new File(mWork, PRODCODE2).getParentFile().mkdirs();
        Files.copy(new File(mClasses, PRODCODE2).toPath(), new File(mWork, PRODCODE2).toPath());

        String mClassPath = location(IBF_DialogProductCodeFilterRHTest.class) + File.pathSeparator + mClasses
            + File.pathSeparator + new String(Files.readAllBytes(
                new File(mClasses.getParentFile(), "classpath.txt").toPath()), StandardCharsets.UTF_8).trim();
        ProcessBuilder mBuilder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", mClassPath, IBF_DialogProductCodeFilterRHTest.class.getName());
        mBuilder.directory(mWork);
        mBuilder.redirectErrorStream(true);
        Process mProcess = mBuilder.start();
        ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
        Thread mReader = new Thread(() -> {
            try {
                mProcess.getInputStream().transferTo(mBytes);
            } catch (Exception e) {
                // the process ended
            }
        });
        mReader.start();
        boolean mEnded = mProcess.waitFor(120, TimeUnit.SECONDS);
        if (!mEnded) {
            mProcess.destroyForcibly();
        }
        mReader.join(5000);
        String mOutput = mBytes.toString(StandardCharsets.UTF_8);

        assertTrue(mOutput, mOutput.contains("CATEGORIES [, Laser Products, Microwave Ovens, Diagnostic X-Ray]"));
        assertTrue(mOutput, mOutput.contains("KEYWORD true"));
        assertTrue(mOutput, mOutput.contains("MATCHES 1 LASER, POINTER, HAND-HELD (RDN)"));
        assertTrue(mOutput, mOutput.contains("ANSWER 102 LASER, POINTER, HAND-HELD (RDN)"));
        String mSaved = new String(Files.readAllBytes(new File(mWork, "data/Laser one.xml").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(mSaved, mSaved.contains("<question key=\"SAMPLE.7.7\"><value>102</value></question>"));
    }

    private static File location(Class<?> aClass) throws Exception {
        return new File(aClass.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    // ---- the started process ----

    public static void main(String[] aArgs) throws Exception {
        PC2_Indexer.main(new String[0]);
        SUB_Main.main(new String[0]);
        SUB_Main mApp = (SUB_Main) IBF_GUI.getInstance().getAppWindow();

        // File -> New with the sample template.
        IBF_TemplateItem mTemplate = mApp.getTemplateList(2, 0).getTemplateItemByFile("SAMPLE.xml");
        IBF_SubmissionSummary mItem = new IBF_SubmissionSummary(new IBF_SubmissionList().getNextKey());
        mItem.setTemplateFile(mTemplate.getTemplateFile());
        mItem.setTemplateName(mTemplate.getTemplateName());
        mItem.setTemplateVersion(mTemplate.getTemplateVersion());
        mItem.setTemplateDate(mTemplate.getTemplateDate());
        mItem.setReportType(mTemplate.getTemplateReportType());
        mItem.setSubmissionName("Laser one");
        mItem.setSubmissionFileName("Laser one.xml");
        mApp.setSelectedSubmission(mItem);
        SwingUtilities.invokeAndWait(() -> mApp.createSubmission());

        // The Codes screen's question, built the way the screen builds it, and its button.
        IBF_QuestionData mData = mApp.getTreeList().getQuestionDataByCode("SAMPLE.7.7");
        IBF_QuestionProductCodeRH[] mQuestion = new IBF_QuestionProductCodeRH[1];
        SwingUtilities.invokeAndWait(() -> mQuestion[0] = (IBF_QuestionProductCodeRH)
            IBF_QuestionFactory.getInstance().getNewQuestion(mData.getConfig().getText("questionTypeCode"), mData));
        SwingUtilities.invokeLater(() -> mQuestion[0].getNewButton().doClick());
        IBF_DialogProductCodeFilterRH mDialog = null;
        for (int i = 0; i < 100 && mDialog == null; i++) {
            Thread.sleep(100);
            for (Window mWindow : Window.getWindows()) {
                if (mWindow instanceof IBF_DialogProductCodeFilterRH && mWindow.isShowing()) {
                    mDialog = (IBF_DialogProductCodeFilterRH) mWindow;
                }
            }
        }
        IBF_DialogProductCodeFilterRH mShown = mDialog;
        SwingUtilities.invokeAndWait(() -> {
            IBF_ComboBox mCombo = find(mShown, IBF_ComboBox.class).get(0);
            List<Object> mCategories = new ArrayList<Object>();
            for (int i = 0; i < mCombo.getItemCount(); i++) {
                mCategories.add(mCombo.getItemAt(i));
            }
            System.out.println("CATEGORIES " + mCategories);
            mCombo.setSelectedItem("Laser Products");
            IBF_TextFieldBasic mKeyword = find(mShown, IBF_TextFieldBasic.class).get(0);
            System.out.println("KEYWORD " + mKeyword.isEnabled());
            mKeyword.setText("POINTER");
            IBF_Table mTable = find(mShown, IBF_Table.class).get(0);
            System.out.println("MATCHES " + mTable.getRowCount() + " " + mTable.getValueAt(0, 0));
            for (AbstractButton mButton : find(mShown, AbstractButton.class)) {
                if ("Select".equals(mButton.getText())) {
                    mButton.doClick();
                }
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            System.out.println("ANSWER " + mQuestion[0].getResponseValue() + " "
                + mQuestion[0].getFieldProductName().getText());
            mQuestion[0].save();
            mApp.setDataChanged(true);
            mApp.saveSubmission();
        });
        System.out.flush();
        Runtime.getRuntime().halt(0);
    }

    private static <T> List<T> find(Component aComponent, Class<T> aType) {
        List<T> mFound = new ArrayList<T>();
        if (aType.isInstance(aComponent)) {
            mFound.add(aType.cast(aComponent));
        }
        if (aComponent instanceof Container) {
            for (Component mChild : ((Container) aComponent).getComponents()) {
                mFound.addAll(find(mChild, aType));
            }
        }
        return mFound;
    }
}
