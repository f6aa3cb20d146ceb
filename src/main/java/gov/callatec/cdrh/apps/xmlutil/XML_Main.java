/*
 * Runs hand-driven exercises of the xmlutil classes from the command line. The constructor runs
 * the data-store exercise. That exercise asks the user for a file with a Swing chooser and loads
 * it through XML_DataStoreLoader. It then writes every key with its values, in sorted key order,
 * to both a text file and standard output. The other private methods show how to split a batch
 * file into items, count its items, and split each structured-data file listed in a manifest.
 */
package gov.callatec.cdrh.apps.xmlutil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFileChooser;

public class XML_Main {



    public XML_Main() {
        super();


        TestMapDataStore();

    }



    /**
     * Splits batch10000.xml from the working directory at submissionItem elements; the listener is
     * given mSubmissionList, which is then read back for each item's file path.
     */
    private void TestFileSplitter() {
        Date start = new Date();

        XML_SubmissionList mSubmissionList = new XML_SubmissionList();
        XML_Splitter mSplitter = new XML_Splitter("batch10000.xml", "submissionItem");
        mSplitter.setTrimWhiteSpace(false);
        mSplitter.addNextItemActionListener(new XML_SplitterStandardFileSaveItemListener("xml", mSubmissionList));

        boolean mSplitStatus = mSplitter.splitData();

        if (mSplitStatus) {
            if (mSubmissionList.getItemCount() > 0) {
                // Example of how to access list.
                XML_SubmissionItem[] mSubmissionItems = mSubmissionList.getXMLSubmissionItems();
                for (int j = 0; j < mSubmissionItems.length; j++) {
                    System.out.println(mSubmissionItems[j].getFileNamePath());
                }
                System.out.println(mSubmissionList.getItemCount()+" items found.");
            } else {
                System.out.println("No items found.");
            }
        } else {
            // On failure the list is marked failed and given the splitter's message; nothing is
            // printed in this case.
            mSubmissionList.setStatus(false);
            mSubmissionList.setErrorMessage(mSplitter.getErrorMessage());
        }



        Date end = new Date();
        // Integer division truncates, so a run of 2,999 ms prints 0 and one of 3,999 ms prints 3.
        long seconds = (end.getTime() - start.getTime())/1000;
        System.out.print(seconds);
        System.out.println(" total seconds");
    }







    /**
     * Counts submissionItem elements in the same batch file and prints either the count or the
     * error message; this timing is kept in milliseconds.
     */
    private void TestElementCounter() {
        Date start = new Date();

        boolean mCountStatus;


        XML_ElementCounter mElementCounter = new XML_ElementCounter("batch10000.xml", "submissionItem");

        mElementCounter.setTrimWhiteSpace(false);

        mCountStatus = mElementCounter.countElements();

        if (mCountStatus) {
            System.out.println(mElementCounter.getElementCount()+" items found.");
        } else {
            System.out.println(mElementCounter.getErrorMessage());
        }



        Date end = new Date();
        long milliseconds = end.getTime() - start.getTime();
        System.out.print(milliseconds);
        System.out.println(" total milliseconds");
    }








    /**
     * Loads manifest.xml with an empty input path and splits each listed document whose type
     * matches structuredData, ignoring case.
     */
    private void TestManifestLoadAndSplitter() {

        XML_ManifestLoader mManifestLoader =new XML_ManifestLoader("");
        // When loading fails, nothing is printed and the loader's error message is left unread.
        if (mManifestLoader.loadManifest()) {
            XML_Manifest mManifest = mManifestLoader.getXMLManifest();

            for (int i = 0; i < mManifest.getDocCount(); i++) {
                XML_ManifestDocument mManifestDocument = mManifest.getManifestDocumentByIndex(i);

                if (mManifestDocument.getDocType().equalsIgnoreCase(XML_ManifestDocument.DOC_TYPE_DATA_STRUCT)) {

                    // The path goes through IBF_UtilFile.removePathFromFile; an empty result skips
                    // the document.
                    String mFileName = mManifestDocument.getDocPathFileNameOnly();

                    if (mFileName.length() > 0) {
                        XML_SubmissionList mSubmissionList = new XML_SubmissionList();
                        XML_Splitter mSplitter = new XML_Splitter(mFileName, "submissionItem");
                        mSplitter.setTrimWhiteSpace(false);
                        mSplitter.addNextItemActionListener(new XML_SplitterStandardFileSaveItemListener("xml", mSubmissionList));
                        boolean mSplitStatus = mSplitter.splitData();
                        if (mSplitStatus) {
                            if (mSubmissionList.getItemCount() > 0) {
                                // Example of how to access list.
                                XML_SubmissionItem[] mSubmissionItems = mSubmissionList.getXMLSubmissionItems();
                                for (int j = 0; j < mSubmissionItems.length; j++) {
                                    System.out.println(mSubmissionItems[j].getFileNamePath());
                                }
                            } else {
                                System.out.println("No items found.");
                            }
                        } else {
                            mSubmissionList.setStatus(false);
                            mSubmissionList.setErrorMessage(mSplitter.getErrorMessage());
                        }
                    }
                }  // End Inner If

            }  // End For


        }  // End If

    }


    private void TestMapDataStore() {

        JFileChooser mFileChooser = new JFileChooser();
        mFileChooser.setCurrentDirectory(new File("."));
        mFileChooser.setDialogTitle("Select File to Import");
        mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // disable the "All files" option.
        mFileChooser.setAcceptAllFileFilterUsed(false);
        mFileChooser.setApproveButtonMnemonic('s');
        mFileChooser.setApproveButtonToolTipText("Selects the file");



        int mResult = mFileChooser.showDialog(null, "Select");
        if (mResult == JFileChooser.APPROVE_OPTION) {
            File mSelectedFile = mFileChooser.getSelectedFile();
            // Cancel, a null selection or a directory ends the method without any output.
            if ((mSelectedFile != null) && (mSelectedFile.isFile())) {
                XML_DataStoreLoader mParser = new XML_DataStoreLoader(mSelectedFile.getAbsolutePath());
                // The boolean from loadData is not checked; getDataStore is read either way.
                mParser.loadData();
                XML_DataStore mDataStore = mParser.getDataStore();


                PrintWriter mOut;
                try {
                    File mOutFile = new File("TestParserOutout.txt");
                    FileWriter mWriter = new FileWriter(mOutFile);
                    mOut = new PrintWriter(mWriter);



                    Map mMap = mDataStore.getDataStoreMap();

                    // Copying into a TreeMap orders the keys naturally, so the output order does
                    // not depend on the store's map; the String cast below needs every key to be a
                    // String.
                    Map mSortedMap = new TreeMap(mMap);

                    Iterator mMapIterator = mSortedMap.entrySet().iterator();

                    while (mMapIterator.hasNext()) {
                        Map.Entry mMapEntry = (Map.Entry)mMapIterator.next();

                        String mKeyName = (String)(mMapEntry.getKey());

                        mOut.println(mKeyName);
                        System.out.println(mKeyName);

                        // Each value is read as an ArrayList of Strings. Null lists and null
                        // entries are skipped; any other type raises a ClassCastException, which
                        // the catch below prints.
                        ArrayList mKeyList = (ArrayList)(mMapEntry.getValue());
                        if (mKeyList != null) {
                            for (int i = 0; i < mKeyList.size(); i++) {
                                String mKeyValue = (String)mKeyList.get(i);
                                if (mKeyValue != null) {
                                    mOut.println("    Value: "+mKeyValue);
                                    System.out.println("    Value: "+mKeyValue);
                                }
                            }
                        }
                    }


                    // Closing flushes the PrintWriter's buffered text into the file.
                    mOut.close();

                } catch (Exception exception) {
                    System.out.println(" caught a "+ exception.getClass()+"\n with message: "+exception.getMessage());
                }
            }
        }

    }



    /**
     * System.exit ends the JVM, including any Swing event thread the file chooser started; "Done."
     * is printed without a trailing newline.
     */
    public static void main(String[] args) {
        System.out.println("Begin...");
        new XML_Main();
        System.out.print("Done.");
        System.exit(0);
    }


}
