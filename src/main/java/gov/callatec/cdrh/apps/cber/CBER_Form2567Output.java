/*
 * Builds Form 2567 as a letter-size PDF when the labeling data marks the label as new or revised.
 * outputReport opens an iText Document on a temp file and stacks the OMB header, part 1 and part 2
 * tables as rows of a single-column main table. It then closes the document and reads the temp
 * file back, either to apply a PKCS#12 signature or to copy it unchanged to outputLocation. The
 * helpers rely on pdfWriter, pdfUtil and tableMain being set by outputReport.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This class creates the Form 2567: Transmittal of Labels and Correspondence
 */
public class CBER_Form2567Output
{

	public static final String FILENAME_2567 = "2567.pdf";
	public static final String FILENAME_2567_TEMP = "2567.tmp";

	/**
	 * Sizes are in PDF points at 72 per inch, so a quarter-inch margin is 18 points and the
	 * half-inch bottom margin is 36.
	 */
	public static final int SIZE_INCH = 72;
	public static final int MARGIN_TOP = (int)(0.25d * SIZE_INCH);
	public static final int MARGIN_LEFT = (int)(0.25d * SIZE_INCH);
	public static final int MARGIN_BOTTOM = (int)(0.5d * SIZE_INCH);
	public static final int MARGIN_RIGHT = (int)(0.25d * SIZE_INCH);

	public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

	public static final String FORM_TITLE = "Form FDA 2567";
	public static final String FORM_AUTHOR = "FDA eSubmitter";

	private XML_DataStore dataStore;
	private boolean includeBlankDigitalSignature;

	private CBER_PdfUtil pdfUtil;
	private PdfWriter pdfWriter;
	private Document documentRpt;
	private PdfPTable tableMain;
	private AcroFields form;

	private String digitalSignatureFile;
	private String digitalSignaturePassword;
	private String outputLocation;
	private String formLocation;
	private String tempLocation;


    /**
     * Constructor
     */
	public CBER_Form2567Output(XML_DataStore aDataStore, String aDigitalSignatureFile,
		String aDigitalSignaturePassword, String aOutputLocation, String aFormLocation, String aTempLocation)
	{

		dataStore = aDataStore;
		formLocation = aFormLocation;
		tempLocation = aTempLocation;
		outputLocation = aOutputLocation;
		digitalSignatureFile = aDigitalSignatureFile;
		digitalSignaturePassword = aDigitalSignaturePassword;
	}


    /**
     * Method that generates the PDF document.  Called by the class's sister controller class
     * @return Indicates success for failure of the output
     */
	public boolean outputReport()
	{
		boolean mResult = false;
		// When this flag is false, no file is written and the method still returns true, so
		// callers see a skipped form as success.
		boolean mIsLabelNewRevised = dataStore.getBoolean(CBER_DataMap.DATA_LABELING_IS_NEW_REVISED);

		if (mIsLabelNewRevised)
		{
			try
			{
				if(dataStore == null)
				{
					throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
				}

				// The unsigned PDF goes to the temp location; the signing or copying step below
				// writes the final file to outputLocation.
				String mTempFile = tempLocation + FILENAME_2567_TEMP;
				// Creation the document with the specified page size
				documentRpt = new Document();

				documentRpt.setPageSize(PageSize.LETTER);
				documentRpt.setMargins(MARGIN_TOP, MARGIN_RIGHT, MARGIN_BOTTOM, MARGIN_LEFT);
				// tempLocation and outputLocation are joined to file names with no separator, so
				// both must end with one. The writer and its page event handler are set up before
				// open() so the handler sees the first page.
				pdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(mTempFile));
				pdfWriter.setPdfVersion(PdfWriter.PDF_VERSION_1_5);
				pdfWriter.setPageEvent(new CBER_FormPageEventHandler());

				// Add attributes to the document
				documentRpt.addTitle(FORM_TITLE);
				documentRpt.addAuthor(FORM_AUTHOR);
				documentRpt.addCreator(FORM_AUTHOR);

				documentRpt.open();

				pdfUtil = new CBER_PdfUtil();
				tableMain = new PdfPTable(1);
				tableMain.setWidthPercentage(100.0f);
				tableMain.setHorizontalAlignment(Table.ALIGN_CENTER);
				// With split-late off, a row too tall for the space left on the page is split
				// there instead of first being moved to the next page; each form part is one tall
				// row.
				tableMain.setSplitLate(false);

				// Call order sets row order: OMB header, then part 1, then part 2.
				outputFormOMBInfo();
				outputFormPart1();
				outputFormPart2();

				// Add the main table to the document and close the document
				documentRpt.add(tableMain);
				documentRpt.close();


				// With no signature file or password, the unsigned temp file is copied to
				// outputLocation as 2567.pdf.
				if(digitalSignatureFile.length() > 0 && digitalSignaturePassword.length() > 0)
				{
					// The keystore and its private key are unlocked with the same password, and
					// only the first alias the store enumerates is used.
					KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
					mKeyStore.load(new FileInputStream(digitalSignatureFile),
						digitalSignaturePassword.toCharArray());

					String mAlias = mKeyStore.aliases().nextElement();
					PrivateKey mPrivateKey =
						(PrivateKey)mKeyStore.getKey(mAlias, digitalSignaturePassword.toCharArray());
					Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

					PdfReader mSigReader = new PdfReader(mTempFile);
					// Passing '\0' keeps the temp file's PDF version; the signed result goes to
					// outputLocation, leaving the temp file as it is.
					PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader,
						new FileOutputStream(outputLocation + FILENAME_2567), '\0');
					AcroFields mForm = mSigReader.getAcroFields();
					// The visible signature goes into the first blank signature field of the temp
					// PDF; if there is none, get(0) throws and the result stays false.
					ArrayList mSignatures = mForm.getBlankSignatureNames();
					String mName = (String)mSignatures.get(0);
					PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();

					mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
					mSigAppearance.setSignDate(Calendar.getInstance());
					mSigAppearance.setVisibleSignature(mName);

					// Print specific signature information
					String cn = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("CN");
					// With setAcro6Layers on, layer 2 carries the signature text, so the name and
					// date drawn here replace the default description.
					mSigAppearance.setAcro6Layers(true);
					PdfTemplate t = mSigAppearance.getLayer(2);
					BaseFont mBaseFont = BaseFont.createFont (BaseFont.HELVETICA, BaseFont.CP1252, false);
					t.beginText();
					t.setFontAndSize (mBaseFont, 16);
					// x & y offset from lower left corner
					t.setTextMatrix (22, 16);
					t.showText (cn);

					// The date line is set in 6-point type at y 6, below the 16-point name at y
					// 16; both start 22 points in from the left.
					t.setFontAndSize(mBaseFont, 6);
					t.setTextMatrix(22, 6);
					Date mDateSigned = mSigAppearance.getSignDate().getTime();
					SimpleDateFormat mDateFormatter = new SimpleDateFormat();

					// The pattern prints month/day/year and a 12-hour time with an AM/PM marker,
					// taken from the sign date set above.
					mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
					String mDateText = mDateFormatter.format(mDateSigned);

					t.showText("Digitally Signed On: " + mDateText);
					t.endText();

					mSigStamper.close();
				}
				else
				{
					// Stamping with no changes copies the temp PDF to its final name.
					new PdfStamper(new PdfReader(mTempFile),
						new FileOutputStream(outputLocation + FILENAME_2567)).close();
				}

				mResult = true;
			}
			catch(Exception aException)
			{
				// Any failure, such as a missing keystore, a wrong password or a write error, is
				// printed and leaves the result false.
				System.out.println(" caught a " + aException.getClass() + "\n with message: " +
					aException.getMessage());

				aException.printStackTrace();
			}
		}
		else
		{
			mResult = true;
		}

		return mResult;
	}


 	/**
 	 * Outputs the OMB info table and adds it to the main table
 	 */
	private void outputFormOMBInfo()
	{
		CBER_Form2567OMBInfo mTableOMBInfo = new CBER_Form2567OMBInfo(dataStore,
			pdfWriter, pdfUtil);

    	// The OMB table is wrapped through pdfUtil.getCellForTable, while the two form parts get
    	// plain cells with a 1.2-point border.
    	tableMain.addCell(pdfUtil.getCellForTable(mTableOMBInfo));
	}


	/**
	 * Container table for form part 1
	 */
	private void outputFormPart1()
	{
		CBER_Form2567Part1 mTablePart1 = new CBER_Form2567Part1(dataStore, pdfWriter, pdfUtil);

		PdfPCell mCellPart1 = new PdfPCell(mTablePart1);
		mCellPart1.setBorderWidth(1.2f);

		tableMain.addCell(mCellPart1);
	}


	/**
	 * Container table for form part 2
	 */
	private void outputFormPart2()
	{
		CBER_Form2567Part2 mTablePart2 = new CBER_Form2567Part2(dataStore, pdfWriter, pdfUtil);

		PdfPCell mCellPart2 = new PdfPCell(mTablePart2);
		mCellPart2.setBorderWidth(1.2f);

		tableMain.addCell(mCellPart2);
	}

}
