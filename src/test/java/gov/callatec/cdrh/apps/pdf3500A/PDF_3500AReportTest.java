/*
 * Loads samples/3500A_sample.xml with X2P_Parser, using batch as the batch element, and hands the
 * resulting data store to PDF_3500AReport. The report writes either a PDF to the path given to its
 * constructor or an HL7 message to the path set with setHL7FileName. The checks read page 1 of the
 * PDF or the whole message file. A report with no data store, or an HL7 path inside a missing
 * folder, yields false instead of output.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.XML2PDF.X2P_Parser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDF_3500AReportTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sampleBatchBecomesReport() throws Exception
    {
        X2P_Parser mParser = new X2P_Parser("samples/3500A_sample.xml");
        mParser.setBatchElementName("batch");
        assertTrue(mParser.loadData());

        File mPdf = new File(folder.getRoot(), "3500A.pdf");
        PDF_3500AReport mReport = new PDF_3500AReport(mPdf.getAbsolutePath());
        mReport.setDataStore(mParser.getDataStore());
        assertTrue(mReport.outputReport());

        String mText = new PdfTextExtractor(new PdfReader(mPdf.getAbsolutePath())).getTextFromPage(1);
        assertTrue(mText, mText.contains("PT-0042"));
        // Age and date of birth appear together on one line: years first, then the date.
        assertTrue(mText, mText.contains("57 Year(s), 04/02/1969"));
        assertTrue(mText, mText.contains("Female"));
        assertTrue(mText, mText.contains("SampleFlow 300"));
    }

    @Test
    public void sampleBatchBecomesHL7Message() throws Exception
    {
        X2P_Parser mParser = new X2P_Parser("samples/3500A_sample.xml");
        mParser.setBatchElementName("batch");
        assertTrue(mParser.loadData());

        File mHL7 = new File(folder.getRoot(), "HL7_ICSR.xml");
        // The no-argument constructor is enough here because only the HL7 path is used.
        PDF_3500AReport mReport = new PDF_3500AReport();
        mReport.setDataStore(mParser.getDataStore());
        mReport.setHL7FileName(mHL7.getAbsolutePath());
        assertTrue(mReport.outputHL7());

        String mMessage = new String(Files.readAllBytes(mHL7.toPath()), StandardCharsets.UTF_8);
        assertTrue(mMessage, mMessage.contains("<PORR_IN040001UV01"));
        assertTrue(mMessage, mMessage.contains("1234567-2026-00001"));
        assertTrue(mMessage, mMessage.contains("PT-0042"));
        assertTrue(mMessage, mMessage.contains("20261120"));
        assertTrue(mMessage, mMessage.contains("SampleFlow 300"));

        // the writer's failure (no such folder) comes back as false
        mReport.setHL7FileName(new File(folder.getRoot(), "none/HL7_ICSR.xml").getAbsolutePath());
        assertFalse(mReport.outputHL7());
    }

    @Test
    public void reportNeedsDataStore()
    {
        // setDataStore is never called, so outputReport has no data to fill and returns false.
        PDF_3500AReport mReport = new PDF_3500AReport(new File(folder.getRoot(), "x.pdf").getAbsolutePath());
        assertFalse(mReport.outputReport());
    }
}
