/*
 * Lets the user pick an input file in a Swing dialog, parses it with X2P_Parser using "batch" as
 * the batch element name, and passes the parsed data store to PDF_ReportOutput and PDF_HL7Output
 * to write the two output files. An instance holds the two output file names and the data store,
 * so the setters must run before outputReport or outputHL7.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;
import gov.callatec.cdrh.apps.XML2PDF.X2P_Parser;

import java.io.File;

import javax.swing.JFileChooser;

public class PDF_3500AReport {

    public PDF_3500AReport () {

        this ("");
        return;
    }

    public PDF_3500AReport (String aReportFileName) {

        setReportFileName(aReportFileName);

        dataStore = null;

        return;
    }

    public void setReportFileName (String aReportFileName) {

        reportFileName = aReportFileName;

        return;
    }

    public void setHL7FileName (String aHL7FileName) {

        hl7FileName = aHL7FileName;

        return;
    }

    public void setDataStore (X2P_DataStore aDataStore) {

        dataStore = aDataStore;

        return;
    }

    public static void main (String[] args) {

        File            mSelectedFile;
        JFileChooser    mFileChooser;
        int             mResult;
        X2P_Parser      mParser;
        PDF_3500AReport mReport;

        System.out.println("Begin...");

        mFileChooser = new JFileChooser();

        mFileChooser.setCurrentDirectory(new File("."));
        mFileChooser.setDialogTitle("Select File to Output");
        mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        mFileChooser.setAcceptAllFileFilterUsed(false);
        mFileChooser.setApproveButtonMnemonic('s');
        mFileChooser.setApproveButtonToolTipText("Selects the file");

        mResult = mFileChooser.showDialog(null, "Select");

        // Cancelling the dialog skips all parsing and output, but the program still prints Done
        // and exits.
        if (mResult == JFileChooser.APPROVE_OPTION) {

            mSelectedFile = mFileChooser.getSelectedFile();

            // isFile rejects directories and paths that do not exist.
            if (mSelectedFile != null && mSelectedFile.isFile()) {
                // User has selected a regular file, continue

                // Parse the supplied file
                mParser = new X2P_Parser(mSelectedFile.getAbsolutePath());

                mParser.setBatchElementName("batch");
                mParser.loadData();

                // Create the output report
                mReport = new PDF_3500AReport();

                mReport.setDataStore(mParser.getDataStore());
                mReport.setReportFileName("3500A.pdf");
                // The boolean results of both outputs are ignored, so the HL7 step runs even if
                // the report step returned false.
                mReport.outputReport();

                // Create the HL7 output
                mReport.setHL7FileName("HL7_ICSR.xml");
                mReport.outputHL7();
            }
        }

        System.out.print("Done.");
        // Exit status is 0 on every path, and the return after it is never reached.
        System.exit (0);
        return;
    }

    /**
     * Builds a new writer on each call from the current file name and data store, so a setter
     * called between calls takes effect.
     */
    public boolean outputReport () {

        PDF_ReportOutput mReportOutput;

        mReportOutput = new PDF_ReportOutput(reportFileName, dataStore);

        return mReportOutput.outputReport();
    }

    public boolean outputHL7 () {

        PDF_HL7Output mHL7Output;

        mHL7Output = new PDF_HL7Output(hl7FileName, dataStore);

        return mHL7Output.outputHL7();
    }

    // Private instance data fields
    private String              reportFileName;
    /**
     * Stays null until setHL7FileName is called, because neither constructor sets it.
     */
    private String              hl7FileName;
    private X2P_DataStore       dataStore;
}
