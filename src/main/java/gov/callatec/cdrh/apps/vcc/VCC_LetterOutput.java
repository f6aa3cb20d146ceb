/*
 * Writes the complaint submittal letter as a PDF with iText. The constructor stores the target
 * path and data store and fills two tables that map codes to display text. outputLetter reads
 * values through the VCC_DataMap paths, composes the body sentence, and writes the reporter
 * address, date, recipient block, body, signature and CC lines through addDocText before closing
 * the document. The document and pdfUtil fields are created inside outputLetter, so addDocText
 * works only between document.open() and close() in that method. Any failure is printed and
 * reported as false.
 */
package gov.callatec.cdrh.apps.vcc;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

/**
 *
 * This program reads the XML_data store that is in memory and generates
 * the PDF file for the submittal letter.
 *
 */
public class VCC_LetterOutput {

    //Data Members
    private static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";
    /**
     * These strings are written into the PDF's title, author and creator metadata.
     */
    private static final String FORM_TITLE = "CDRH Complaints Submittal Letter";
    private static final String FORM_GENERATED_BY = "FDA eSubmitter Generated Letter";
    /**
     * iText measures in points, with 72 points to an inch, so each margin is 1 * 72 / 2 = 36
     * points, or half an inch.
     */
    private static final int    SIZE_INCH = 72; // points
    private static final int    MARGIN_TOP = 1 * SIZE_INCH / 2;
    private static final int    MARGIN_LEFT = 1 * SIZE_INCH / 2;
    private static final int    MARGIN_BOTTOM = 1 * SIZE_INCH / 2;
    private static final int    MARGIN_RIGHT = 1 * SIZE_INCH / 2;


    
    /**
     * This path is passed to FileOutputStream when writing starts.
     */
    private String            fileName;
    private XML_DataStore     dataStore;
    
    // iText Objects
    private PDF_Util          pdfUtil;
    /**
     * The writer and document are created fresh on every outputLetter call.
     */
    private PdfWriter         pdfWriter;
    private Document          document;
    
    // Properties
    private Properties  propCompSubject;
    /**
     * Both tables are looked up by exact, case-sensitive key. A key that is not listed gives null
     * from getProperty.
     */
    private Properties  propCompRelate;    

    /**
     * Nothing is checked here. An empty file name or a null data store is rejected by
     * outputLetter.
     */
    public VCC_LetterOutput(String aFileName, XML_DataStore aDataStore) {
        fileName = aFileName;
        dataStore = aDataStore;
        
        // Initialize Properties with Coded Values 
        propCompSubject = new Properties();
        propCompSubject.setProperty("C", "Counterfeit issues");
        propCompSubject.setProperty("CR", "Criminal issues involving a product");
        propCompSubject.setProperty("EC", "Export issues");
        propCompSubject.setProperty("ARO", "Failure to report issues and/or follow-up investigations on an Accidental Radiation Occurrence (ARO)");
        propCompSubject.setProperty("MDR", "Failure to report issues and/or follow-up investigations regarding Medical Device Reporting (MDR)");
        propCompSubject.setProperty("HF", "Health Fraud issues");
        propCompSubject.setProperty("I", "Import issues");
        propCompSubject.setProperty("NON", "Noncompliance with applicable required FDA standards");
        propCompSubject.setProperty("PA", "Promotion and advertising issues");
        // Keys must match the stored code exactly, including the space in "QS GMP" and the
        // ampersand in "R&L".
        propCompSubject.setProperty("QS GMP", "Quality System/Good Manufacturing Practices (GMP) issues");
        propCompSubject.setProperty("R&L", "Registration and Listing (R&L) issues");
        propCompSubject.setProperty("TI", "Trade industry (trade group, professionals, industry, etc.) issues");
        propCompSubject.setProperty("NCD", "Unapproved or not cleared device issues");
        propCompSubject.setProperty("U", "Unknown");
        propCompSubject.setProperty("O", "Other");

        propCompRelate = new Properties();
        propCompRelate.setProperty("C1", "Competitor");
        propCompRelate.setProperty("C2", "Consumer");
        propCompRelate.setProperty("CE", "Current Employee");
        propCompRelate.setProperty("HP", "Healthcare Professional");
        propCompRelate.setProperty("M", "Manufacturer");
        propCompRelate.setProperty("PE", "Past Employee");
        propCompRelate.setProperty("P", "Patient");
        propCompRelate.setProperty("PFF", "Patient Family or Friend");
        propCompRelate.setProperty("PO", "Professional Organization");
        propCompRelate.setProperty("TO", "Trade Organization");
        // "U" means User in this table but Unknown in the subject table, because the two tables
        // are separate.
        propCompRelate.setProperty("U", "User");
        propCompRelate.setProperty("O", "Other");
        
    }
    
    /** 
     * This method reads the structured data and writes the submittal
     * letter to the PDF file.
     *  
     * @return true if successful
     */
    public boolean outputLetter() {
        boolean mResult = true;
        try {
            // An empty name or a missing store throws a marker exception. The catch below turns it
            // into a false result.
            if ((fileName.length() <= 0)||(dataStore==null)) {
                mResult = false;
                throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
            }
            document = new Document();
            // LETTER is 8.5 by 11 inches, which is 612 by 792 points.
            document.setPageSize(PageSize.LETTER);
            document.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);
            // step 2:
            // we create a writer that listens to the document
            // and directs a PDF-stream to a file
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(fileName));
            // The character '5' selects PDF version 1.5 for the file header.
            pdfWriter.setPdfVersion('5');
            // The metadata is added before document.open(), which iText requires for it to appear
            // in the file.
            document.addTitle(FORM_TITLE);
            document.addAuthor(FORM_GENERATED_BY);
            document.addCreator(FORM_GENERATED_BY);
            pdfUtil = new PDF_Util();
            PDF_StyleProperties mStyleProperties = pdfUtil.getStyleProperties();
            mStyleProperties.initDefaultStyleProperties();
            // The style name "StyleFontNormal" must match the name addDocText looks up.
            mStyleProperties.setFont("StyleFontNormal", 1, 10, 0);
            // Start the document open
            document.open();
            // Today's date for the letter
            SimpleDateFormat mDateFormatter = new SimpleDateFormat();
            GregorianCalendar mCalendar = new GregorianCalendar();
            Date mDateToday = mCalendar.getTime();
            mDateFormatter.applyPattern("MMMM d, yyyy");
            String mLetterDate = mDateFormatter.format(mDateToday);
            
            // Reporter Address
            ArrayList mContactAddress = dataStore.getAddress(VCC_DataMap.DATA_REPORTER, false);
            String mReporterName = dataStore.getContactName(VCC_DataMap.DATA_REPORTER);
            String mReporterPhone = dataStore.getPhone(VCC_DataMap.DATA_REPORTER);
            
            // Relationship
            String mRelateCompText = "";
            // An empty code leaves the text empty. "O" in any case uses the free-text field. Any
            // other code is looked up in the relationship table.
            String mRelateCompCode = dataStore.getValue(VCC_DataMap.DATA_TRACK_RELATE);
            if (mRelateCompCode.length() > 0) {
                if (mRelateCompCode.equalsIgnoreCase("O")) {
                    mRelateCompText = dataStore.getValue(VCC_DataMap.DATA_TRACK_RELATE_OTHER);
                } else {
                    mRelateCompText = propCompRelate.getProperty(mRelateCompCode);
                }
            }
            // Subject
            String mSubjectCompText = "";
            // The subject code follows the same three-way choice as the relationship code, using
            // the subject table.
            String mSubjectCompCode = dataStore.getValue(VCC_DataMap.DATA_TRACK_SUBJECT);
            if (mSubjectCompCode.length() > 0) {
                if (mSubjectCompCode.equalsIgnoreCase("O")) {
                    mSubjectCompText = dataStore.getValue(VCC_DataMap.DATA_TRACK_SUBJECT_OTHER);
                } else {
                    mSubjectCompText = propCompSubject.getProperty(mSubjectCompCode);
                }
            }

            // Manufacturer Information:
            String mManufactureName = dataStore.getOrganizationName(VCC_DataMap.DATA_MANUFACTURER);

            // Product Information
            String mBrandName = dataStore.getValue(VCC_DataMap.DATA_PRODUCT_BRAND);
            ArrayList mProductCodes = dataStore.getValueList(VCC_DataMap.DATA_PRODUCT_CODES);
            
            // Set up the letter as one big block of text
            String mLetterText = "This submission dated " + mLetterDate + " provides "
                    + "information related to a complaint"; 
            // addText joins the manufacturer, brand, each product code and the complaint type in
            // order, separated by commas.
            String mLetterOtherText = mManufactureName;
            mLetterOtherText = IBF_UtilStr.addText(mLetterOtherText, mBrandName, IBF_UtilStr.TEXT_ADD_COMMA);
            // A null list skips the product codes. Each item is cast to String.
            if (mProductCodes != null) {
                for (int i=0; i < mProductCodes.size(); i++) {
                    mLetterOtherText = IBF_UtilStr.addText(mLetterOtherText, (String)mProductCodes.get(i), IBF_UtilStr.TEXT_ADD_COMMA);
                }
            }
            mLetterOtherText = IBF_UtilStr.addText(mLetterOtherText, mSubjectCompText, IBF_UtilStr.TEXT_ADD_COMMA);
            // When the joined text is empty, the sentence stops at "a complaint" and gets only the
            // period added below.
            if (mLetterOtherText.length() > 0) {
                mLetterText += " involving the " + mLetterOtherText;
            }
            mLetterText += ".";
            
            // Start adding the letter text
            pdfUtil.addBlankLines(document, 10);
            // Contact Address
            if (mContactAddress!=null) {
                for (int i=0; i < mContactAddress.size(); i++) {
                    addDocText((String)mContactAddress.get(i));
                }
                pdfUtil.addBlankLines(document, 2);
            }
            // Add the Date of the Letter
            addDocText(mLetterDate);
            pdfUtil.addBlankLines(document, 2);
            
            // Add the CDRH Address
            addDocText("U.S. Food and Drug Administration");
            addDocText("Center for Devices and Radiological Health");
            addDocText("Attn: Complaints Team");
            addDocText("100 Example Avenue");
            addDocText("Room 0000");
            addDocText("Springfield, ST 00000-0000");
            pdfUtil.addBlankLines(document, 1);
            addDocText("Dear Complaint Coordinator,");
            pdfUtil.addBlankLines(document, 1);
            addDocText(mLetterText);
            pdfUtil.addBlankLines(document, 1);
            addDocText("Sincerely,");
            pdfUtil.addBlankLines(document, 3);
            // Reporter name, relationship text and phone form the signature. Each is printed only
            // when non-empty, and a null relationship text from an unlisted code throws here,
            // which makes the method return false.
            if (mReporterName.length() > 0) {
                addDocText(mReporterName);
            }
            if (mRelateCompText.length() > 0) {
                addDocText(mRelateCompText);
            }
            if (mReporterPhone.length() > 0) {
                addDocText(mReporterPhone);
            }
            pdfUtil.addBlankLines(document, 3);
            addDocText("CC");
            addDocText("complaints@agency.example");

            // Close up down here
            document.close();
        } catch (Exception aException) {
            // Every exception, including the marker one, is printed and turned into false, so no
            // exception reaches the caller.
            mResult = false;
            aException.printStackTrace();
        }
        return mResult;
    }


    /**
     * This method adds the text to the PDF document with new lines
     * 
     * @param aText
     * @throws java.io.IOException
     * @throws com.lowagie.text.DocumentException
     */
    private void addDocText(String aText) throws IOException, DocumentException {
        // The appended newline starts each call on a new line. The document must already be open,
        // which holds only inside outputLetter.
        document.add(pdfUtil.getPhrase(aText + "\n", "StyleFontNormal"));
    }

}
