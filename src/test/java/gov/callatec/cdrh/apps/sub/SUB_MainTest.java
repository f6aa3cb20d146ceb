package gov.callatec.cdrh.apps.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * Starts the main program the way its start command does: in its own process, from a working
 * folder that holds template.jar and data/prop_user.xml. The started process reports the
 * messages it shows and what it did on its standard output.
 */
public class SUB_MainTest {

    private File workFolder;

    @Before
    public void setUp() throws Exception {
        workFolder = Files.createTempDirectory("sub_main").toFile();
        new File(workFolder, "data").mkdirs();
        Files.write(new File(workFolder, "data/prop_user.xml").toPath(), (
            "<properties>"
            + "<property><propertyName>location_data</propertyName><propertyValue>data/</propertyValue></property>"
            + "<property><propertyName>location_output</propertyName><propertyValue>output/</propertyValue></property>"
            + "<property><propertyName>location_pack</propertyName><propertyValue>package/</propertyValue></property>"
            + "<property><propertyName>location_temp</propertyName><propertyValue>temp/</propertyValue></property>"
            + "<property><propertyName>skip_registration_dialog</propertyName><propertyValue>Y</propertyValue></property>"
            + "</properties>").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void createsSavesAndReopensASubmission() throws Exception {
        // The main window needs a display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("create");
        assertTrue(mOutput, mOutput.contains("SAVED Sample one.xml"));
        assertTrue(new File(workFolder, "data/Sample one.xml").isFile());
        assertTrue(mOutput, mOutput.contains("REOPENED Widget"));
        assertTrue(mOutput, mOutput.contains("KINDS Contact Phone Address Zip Table ProductCode ProductCodeMulti Guidance MDRCodeList Memo"));
        assertTrue(mOutput, !mOutput.contains("DIALOG"));
    }

    @Test
    public void warnsOfAnOldJavaVersion() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("java1.5");
        assertTrue(mOutput, mOutput.contains("Older Version of Java detected"));
        assertTrue(mOutput, mOutput.contains("STARTED"));
        mOutput = runMain("java17");
        assertTrue(mOutput, !mOutput.contains("DIALOG"));
    }

    @Test
    public void reportsAnExpiredTemplateOnOpen() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(true);
        String mOutput = runMain("expired");
        assertTrue(mOutput, mOutput.contains("SAVED Old one.xml"));
        assertTrue(mOutput, mOutput.contains("has expired"));
    }

    @Test
    public void offersOnlyActiveTemplatesForNewSubmissions() throws Exception {
        copyTemplateJar(true);
        String mOutput = runMain("templates");
        assertTrue(mOutput, mOutput.contains("ACTIVE [SAMPLE.xml]"));
        assertTrue(mOutput, mOutput.contains("ALL [OLD.xml, SAMPLE.xml]"));
    }

    /** Puts the program's template.jar in the working folder, with an expired copy if asked. */
    private void copyTemplateJar(boolean aWithExpiredCopy) throws Exception {
        File mSource = new File("target/classes/template.jar");
        try (ZipFile mIn = new ZipFile(mSource);
             ZipOutputStream mOut = new ZipOutputStream(new FileOutputStream(new File(workFolder, "template.jar")))) {
            for (ZipEntry mEntry : java.util.Collections.list(mIn.entries())) {
                String mText = read(mIn.getInputStream(mEntry));
                if (aWithExpiredCopy && mEntry.getName().equals("CRCLIST.xml")) {
                    mText = mText.replace("</templateCRCList>",
                        "<template><fileName>OLD.xml</fileName><crc></crc></template></templateCRCList>");
                }
                if (aWithExpiredCopy && mEntry.getName().equals("SAMPLE.xml")) {
                    String mExpired = mText
                        .replace("<templateStatus>0</templateStatus>", "<templateStatus>2</templateStatus>")
                        .replace("<templateStatusCreateDate></templateStatusCreateDate>",
                                 "<templateStatusCreateDate>20200101</templateStatusCreateDate>")
                        .replace("<templateStatusSubmitDate></templateStatusSubmitDate>",
                                 "<templateStatusSubmitDate>20200301</templateStatusSubmitDate>");
                    mOut.putNextEntry(new ZipEntry("OLD.xml"));
                    mOut.write(mExpired.getBytes(StandardCharsets.UTF_8));
                }
                mOut.putNextEntry(new ZipEntry(mEntry.getName()));
                mOut.write(mText.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(InputStream aIn) throws Exception {
        ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
        aIn.transferTo(mBytes);
        return mBytes.toString(StandardCharsets.UTF_8);
    }

    private String runMain(String aCase) throws Exception {
        String mClassPath = new File("target/test-classes").getAbsolutePath() + File.pathSeparator
            + new File("target/classes").getAbsolutePath() + File.pathSeparator
            + new String(Files.readAllBytes(new File("target/classpath.txt").toPath()), StandardCharsets.UTF_8).trim();
        ProcessBuilder mBuilder = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", mClassPath, SUB_MainTest.class.getName(), aCase);
        mBuilder.directory(workFolder);
        mBuilder.redirectErrorStream(true);
        Process mProcess = mBuilder.start();
        ByteArrayOutputStream mOutput = new ByteArrayOutputStream();
        Thread mReader = new Thread(() -> {
            try {
                mProcess.getInputStream().transferTo(mOutput);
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
        String mText = mOutput.toString(StandardCharsets.UTF_8);
        assertTrue("ended: " + mText, mEnded);
        assertEquals(mText, 0, mProcess.exitValue());
        return mText;
    }

    // ---- the started process ----

    public static void main(String[] aArgs) throws Exception {
        String mCase = aArgs[0];
        if (mCase.equals("templates")) {
            // The template lists the start loads, read without a window.
            System.setProperty("java.awt.headless", "true");
            System.out.println("ACTIVE " + templateFiles(1));
            System.out.println("ALL " + templateFiles(0));
            return;
        }
        startDialogWatcher();
        if (mCase.startsWith("java")) {
            System.setProperty("java.specification.version", mCase.substring(4));
        }
        SUB_Main.main(new String[0]);
        SUB_Main mApp = (SUB_Main) IBF_GUI.getInstance().getAppWindow();
        System.out.println("STARTED " + mApp.getTitle());
        if (mCase.equals("create")) {
            createAndSave(mApp, "SAMPLE.xml", "Sample one");
            reopen(mApp, "Sample one.xml");
        } else if (mCase.equals("expired")) {
            createAndSave(mApp, "OLD.xml", "Old one");
            reopen(mApp, "Old one.xml");
        }
        System.out.flush();
        Runtime.getRuntime().halt(0);
    }

    /** The template files of the list SUB_Main loads, from template.jar, with a load restriction. */
    private static String templateFiles(int aLoadRestriction) {
        IBF_TemplateList mList = new IBF_TemplateList("");
        mList.setFileLocateMethod(2);
        mList.setLoadRestriction(aLoadRestriction);
        mList.loadTemplateListData();
        java.util.List<String> mFiles = new java.util.ArrayList<String>();
        for (int i = 0; i < mList.getCount(); i++) {
            mFiles.add(mList.getTemplateItemByIndex(i).getTemplateFile());
        }
        java.util.Collections.sort(mFiles);
        return mFiles.toString();
    }

    private static void createAndSave(SUB_Main aApp, String aTemplateFile, String aName) {
        IBF_TemplateItem mTemplate = aApp.getTemplateList(2, 0).getTemplateItemByFile(aTemplateFile);
        IBF_SubmissionList mList = new IBF_SubmissionList();
        new IBF_SubmissionDataStore().loadSubmissionListData(mList);
        IBF_SubmissionSummary mItem = new IBF_SubmissionSummary(mList.getNextKey());
        mItem.setTemplateFile(mTemplate.getTemplateFile());
        mItem.setTemplateName(mTemplate.getTemplateName());
        mItem.setTemplateVersion(mTemplate.getTemplateVersion());
        mItem.setTemplateDate(mTemplate.getTemplateDate());
        mItem.setReportType(mTemplate.getTemplateReportType());
        mItem.setSubmissionName(aName);
        mItem.setSubmissionFileName(aName + ".xml");
        aApp.setSelectedSubmission(mItem);
        aApp.createSubmission();
        aApp.getTreeList().getQuestionDataByCode("SAMPLE.1.1").getResponse().setText("value", "Widget");
        aApp.setDataChanged(true);
        if (aApp.saveSubmission()) {
            System.out.println("SAVED " + mItem.getSubmissionFileName());
        }
    }

    private static void reopen(SUB_Main aApp, String aFileName) {
        aApp.processCloseSubmissionFile();
        IBF_SubmissionList mList = new IBF_SubmissionList();
        new IBF_SubmissionDataStore().loadSubmissionListData(mList);
        for (int i = 0; i < mList.getCount(); i++) {
            IBF_SubmissionSummary mItem = mList.getSubmissionSummaryByIndex(i);
            if (mItem.getSubmissionFileName().equals(aFileName)) {
                aApp.setSelectedSubmission(mItem);
                aApp.openSubmission();
                System.out.println("REOPENED " + aApp.getTreeList().getVariableResponse("PRODUCT_NAME", ""));
                StringBuilder mKinds = new StringBuilder("KINDS");
                for (String mCode : new String[] {"SAMPLE.5.1", "SAMPLE.5.2", "SAMPLE.5.3", "SAMPLE.5.4", "SAMPLE.6.1",
                    "SAMPLE.7.1", "SAMPLE.7.2", "SAMPLE.7.3", "SAMPLE.7.4", "SAMPLE.7.5"}) {
                    mKinds.append(' ').append(aApp.getTreeList().getQuestionDataByCode(mCode)
                        .getClass().getSimpleName().replace("IBF_QuestionData", ""));
                }
                System.out.println(mKinds);
            }
        }
    }

    /** Prints the text of each dialog the program shows, then closes it. */
    private static void startDialogWatcher() {
        Thread mWatcher = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(300);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window mWindow : Window.getWindows()) {
                            if (mWindow instanceof JDialog && mWindow.isShowing()) {
                                StringBuilder mText = new StringBuilder();
                                collectText(mWindow, mText);
                                System.out.println("DIALOG " + mText.toString().replace('\n', ' '));
                                mWindow.dispose();
                            }
                        }
                    });
                } catch (Exception e) {
                    return;
                }
            }
        });
        mWatcher.setDaemon(true);
        mWatcher.start();
    }

    private static void collectText(Component aComponent, StringBuilder aText) {
        if (aComponent instanceof JLabel) {
            aText.append(((JLabel) aComponent).getText()).append(' ');
        } else if (aComponent instanceof JTextComponent) {
            aText.append(((JTextComponent) aComponent).getText()).append(' ');
        }
        if (aComponent instanceof Container) {
            for (Component mChild : ((Container) aComponent).getComponents()) {
                collectText(mChild, aText);
            }
        }
    }
}
