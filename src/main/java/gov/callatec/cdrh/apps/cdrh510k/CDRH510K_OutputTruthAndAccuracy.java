/*
 * Builds a letter-size "truthful and accurate" statement PDF with iText into tempFile. It then
 * either signs that file into outputFile with a PKCS#12 key or copies it there unsigned.
 * outputReport pulls the position, company, name and number from the submission, with placeholder
 * text as a fallback, and stacks everything in one single-column table. An inner cell event adds
 * an empty form signature field where the signature cell is laid out. The signing step finds that
 * blank field by reading tempFile back, so the document must be closed before signing. The event
 * and outputDataRow rely on the pdfWriter and tableMain fields that outputReport sets first.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.awt.Insets;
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
 * This class creates signed PDFs of the FDA premarket truth and accurate statement based on submission data.
 */
public class CDRH510K_OutputTruthAndAccuracy {

	/**
	 *  Report constants
	 */
	public static final int SIZE_INCH = 72; // 72 point in an inch
	/**
	 * Sizes are in points. On the 612-point-wide letter page, 612 - 72 - 216 leaves 324 points
	 * (4.5 inches) for the table.
	 */
	public static final int MARGIN_TOP = 72; // 1 inch
	public static final int MARGIN_LEFT = 72; // 1 inch
	public static final int MARGIN_BOTTOM = 72; // 1 inch
	public static final int MARGIN_RIGHT = 216; // 3 inches
	public static final String FORM_TITLE = "FDA Premarket Truth and Accurate Statement";
	public static final String FORM_AUTHOR = "FDA eSubmitter";

	/**
	 *  Report variables used by iText
	 */
	private CDRH510K_PdfUtil pdfUtil;
	/**
	 * The signature cell event reads this writer to reach its AcroForm, so it must be set before
	 * the table is added to the document.
	 */
	private PdfWriter pdfWriter;
	private Document documentRpt;
	private PdfPTable tableMain;

	/**
	 *  Specify all the variables for working with the submission
	 */
	private String digitalSignatureFile;
	/**
	 * The same password opens the keystore and unlocks its private key. An empty signature file or
	 * password skips signing.
	 */
	private String digitalSignaturePassword;
	/**
	 * Holds the unsigned intermediate PDF. It is deleted only at the start of the next run, so it
	 * remains after this one.
	 */
	private String tempFile;
	private String outputFile;
	private CDRH510K_Submission submissionData;

	/**
	 * Constructor to initialize variables.
	 */
	public CDRH510K_OutputTruthAndAccuracy(String aDigitalSignatureFile, String aDigitalSignaturePassword, String aTempFile, String aOutputFile, CDRH510K_Submission aSubmissionData) {
		digitalSignatureFile = aDigitalSignatureFile;
		digitalSignaturePassword = aDigitalSignaturePassword;
		tempFile = aTempFile;
		outputFile = aOutputFile;
		submissionData = aSubmissionData;
	}
	
	/**
	 * Create the PDF report.
	 */
	public boolean outputReport() {
		// Becomes true only after the final file has been written.
		boolean mResult = false;
		// Delete any old output files
		IBF_UtilFile.deleteFile(tempFile);
		IBF_UtilFile.deleteFile(outputFile);
		// Initialize the data for this report
		String mAppPosition = "(position held within company)"; 
		String mCompanyName = "(company name)";
		String mAppName = "(applicant name)";
		// Stays empty without a submission, matching the printed note that a new submission has a
		// blank 510(k) number.
		String mKNumber = "";
		if (submissionData != null) {
			mKNumber = submissionData.getKNumber();
			CDRH510K_PreliminaryInformation mPreliminaryInfo = submissionData.getPreliminaryInformation();
			if (mPreliminaryInfo != null) {
				CDRH510K_ContactAddress mApplicant = mPreliminaryInfo.getApplicantOrganization();
				if (mApplicant != null) {
					mCompanyName = mApplicant.getCompanyName();
					CDRH510K_Contact mContact = mApplicant.getContact();
					if (mContact != null) {
						mAppPosition = mContact.getJobTitle();
						mAppName = CDRH510K_Util.buildFullName(mContact.getTitleName(), mContact.getFirstName(), mContact.getMiddleName(), mContact.getLastName());
					}
				}
			}
		}
		try {
			// Define the page
			documentRpt = new Document();		
			documentRpt.setPageSize(PageSize.LETTER);
			documentRpt.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);
			// The writer must be attached before open() so that all content goes to tempFile.
			pdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(tempFile));
			pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);
			documentRpt.addTitle(FORM_TITLE);
			documentRpt.addAuthor(FORM_AUTHOR);
			documentRpt.addCreator(FORM_AUTHOR);
			// Render the document
			documentRpt.open();
			pdfUtil = new CDRH510K_PdfUtil();
			// Create the main table for this report
			tableMain = new PdfPTable(1);
			tableMain.setWidthPercentage(100f);
			tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
			// Output the header
			Paragraph mParagraphHeaderTitle = pdfUtil.getParagraph("Premarket Notification Truthful And Accurate Statement", "FontHeaderLarge");
			PdfPCell mCellHeaderTitle = pdfUtil.getNoBorderCell(mParagraphHeaderTitle, new Insets(0, 0, 0, 0));
			tableMain.addCell(mCellHeaderTitle);
			Paragraph mParagraphHeaderNote = pdfUtil.getParagraph("[As Required by 21 CFR 807.87(k)]", "FontHeaderMedium");
			PdfPCell mCellHeaderNote = pdfUtil.getNoBorderCell(mParagraphHeaderNote, new Insets(8, 0, 0, 0));
			tableMain.addCell(mCellHeaderNote);
			// Output the certification
			String mCertText = "I certify that, in my capacity as ~POSITION~ of ~COMPANY~, I believe to the best of my knowledge, that all data and information "
					+ "submitted in the premarket notification are truthful and accurate and that no material fact has been omitted.";
			// replace substitutes every occurrence of each placeholder with the looked-up or
			// default value.
			mCertText = mCertText.replace("~POSITION~", mAppPosition);
			mCertText = mCertText.replace("~COMPANY~", mCompanyName);
			Paragraph mParagraphCertText = pdfUtil.getParagraph(mCertText, "FontStandard");
			PdfPCell mCellCertText = pdfUtil.getNoBorderCell(mParagraphCertText, new Insets(20, 0, 20, 0));
			// Leading 0 + 1.5 × font size gives one-and-a-half line spacing.
			mCellCertText.setLeading(0, 1.5f); // Set line spacing
			tableMain.addCell(mCellCertText);
			// Add the signature field
			PdfPCell mCellSignature = new PdfPCell();
			mCellSignature.setBorderWidthLeft(0f);
			mCellSignature.setBorderWidthRight(0f);
			mCellSignature.setBorderWidthTop(0);
			mCellSignature.setFixedHeight(40f);
			// The field can't be placed until iText knows where the cell lands, so it is added
			// from the layout event rather than here.
			mCellSignature.setCellEvent(new AddSignatureEvent());
			tableMain.addCell(mCellSignature);
			Paragraph mParagraphSigLabel = pdfUtil.getParagraph("(Signature)", "FontStandard");
			PdfPCell mCellSigLabel = pdfUtil.getNoBorderCell(mParagraphSigLabel, new Insets(4, 0, 0, 0));
			tableMain.addCell(mCellSigLabel);
			// Output the applicant name field
			outputDataRow(mAppName, "(Typed Name)");
			// Output the current date field
			Calendar mDate = Calendar.getInstance();
			Date mDateToday = mDate.getTime();
			// Prints today's date as two-digit month, two-digit day and four-digit year, separated
			// by slashes.
			SimpleDateFormat mDateFormatter = new SimpleDateFormat();
			mDateFormatter.applyPattern("MM/dd/yyyy");
			String mDateText = mDateFormatter.format(mDateToday);
			outputDataRow(mDateText, "(Date)");
			// Output the 510K number field
			outputDataRow(mKNumber, "*(Premarket Notification [510(k)] Number)");
			// Output the notes
			Paragraph mParagraphNumberNote = pdfUtil.getParagraph("*For a new submission, the 510(k) number is blank.", "FontStandard");
			PdfPCell mCellNumberNote = pdfUtil.getNoBorderCell(mParagraphNumberNote, new Insets(20, 0, 0, 0));
			tableMain.addCell(mCellNumberNote);
			Paragraph mParagraphFinalNote = pdfUtil.getParagraph("Must be signed by a responsible person of the firm required to submit the premarket notification "
					+ "[e.g., not a consultant for the 510(k) submitter].", "FontStandard");
			PdfPCell mCellFinalNote = pdfUtil.getNoBorderCell(mParagraphFinalNote, new Insets(8, 0, 0, 0));
			mCellFinalNote.setLeading(0, 1.5f); // Set line spacing
			tableMain.addCell(mCellFinalNote);
			// Add the table to the document
			documentRpt.add(tableMain);
			// Closing writes the unsigned file; the signing or copying step reads it back from
			// tempFile.
			documentRpt.close();
			// Digitally sign the form
			if (digitalSignatureFile.length() > 0 && digitalSignaturePassword.length() > 0) {
				final KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
				mKeyStore.load(new FileInputStream(digitalSignatureFile), digitalSignaturePassword.toCharArray());
				// Uses whichever alias the keystore lists first, for both the key and its chain.
				final String mAlias = mKeyStore.aliases().nextElement();
				final PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias, digitalSignaturePassword.toCharArray());
				final Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);
				// Reader and stamper
				final PdfReader mSigReader = new PdfReader(tempFile);
				final PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader, new FileOutputStream(outputFile), '\0');
				//  Retrieve the AcroForm in the existing document
				final AcroFields mForm = mSigReader.getAcroFields();
				//  Find the names of all the signature fields
				final ArrayList mSignatures = mForm.getBlankSignatureNames();
				final String mName = (String) mSignatures.get(0);        
				final PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();
				// The self-signed filter signs with the key and chain alone. The null argument
				// passes no revocation lists.
				mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
				mSigAppearance.setSignDate(Calendar.getInstance());
				mSigAppearance.setVisibleSignature(mName);
				// Show the signer name taken from the Common Name (CN) of the certificate
				String commonName = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0]).getField("CN");
				// Keeps only the layers that newer Acrobat versions recommend, so the text written
				// to layer 2 is the visible appearance.
				mSigAppearance.setAcro6Layers(true);
				// Write the signer name and signing date onto the signature layer
				PdfTemplate layer2 = mSigAppearance.getLayer(2);
				// Helvetica is a standard PDF font, so it is referenced without embedding.
				BaseFont baseFont = BaseFont.createFont("Helvetica", "Cp1252", false);
				layer2.beginText();
				layer2.setFontAndSize(baseFont, 16f);
				layer2.setTextMatrix(22f, 16f);
				layer2.showText(commonName);
				layer2.setFontAndSize(baseFont, 6f);
				layer2.setTextMatrix(22f, 6f);
				// Reads the date back from the appearance so the printed time matches the date
				// stored in the signature.
				Date mDateSigned = mSigAppearance.getSignDate().getTime();
				mDateFormatter = new SimpleDateFormat();
				// hh with the a marker gives a 12-hour clock with AM/PM.
				mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
				mDateText = mDateFormatter.format(mDateSigned);
				layer2.showText("Digitally Signed On: " + mDateText);
				layer2.endText();
				// Closing the signature stamper computes the signature and writes the signed file
				// to outputFile.
				mSigStamper.close();
			} else {
				// Without credentials, the stamper rewrites tempFile into outputFile, and the
				// signature field stays blank for signing later.
				new PdfStamper(new PdfReader(tempFile), new FileOutputStream(outputFile), '\0').close();
			}
			mResult = true;
		} catch (Exception aException) {
			System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}
		return mResult;
	}
	
	/**
	 * Output a data row with a specific data field and a specific data label.
	 */
	private void outputDataRow(String aDataText, String aDataLabel) {
		// Adds two rows: the value over a bottom-only border that acts as an underline, and then
		// its label.
		Paragraph mParagraphData = pdfUtil.getParagraph(aDataText, "FontStandard");
		// The 20-point top inset spaces each row from the one above, and the 6-point bottom inset
		// keeps the text off the underline.
		PdfPCell mCellData = pdfUtil.getBorderCell(mParagraphData, new Insets(20, 0, 6, 0));
		mCellData.setBorderWidthLeft(0f);
		mCellData.setBorderWidthRight(0f);
		mCellData.setBorderWidthTop(0f);
		tableMain.addCell(mCellData);
		Paragraph mParagraphLabel = pdfUtil.getParagraph(aDataLabel, "FontStandard");
		PdfPCell mCellLabel = pdfUtil.getNoBorderCell(mParagraphLabel, new Insets(4, 0, 0, 0));
		tableMain.addCell(mCellLabel);
	}
	
	/**
	 * This class specifies the signature field.
	 */
	private class AddSignatureEvent implements PdfPCellEvent {
		/**
		 * iText calls this while rendering the cell, passing the cell's final rectangle. The field
		 * therefore covers exactly the cell's area on the page.
		 */
		public void cellLayout(PdfPCell aCell, Rectangle aPosition, PdfContentByte[] aCanvases) {
			// Define the signature field
			PdfAcroForm mAcroForm = pdfWriter.getAcroForm();
			// The field's name is "signature". The signing step finds it through
			// getBlankSignatureNames rather than by this name.
			mAcroForm.addSignature("signature", aPosition.getLeft(), aPosition.getBottom(), aPosition.getRight(), aPosition.getTop());
		}
	}

}
