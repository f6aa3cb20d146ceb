/*
 * Builds the e2579 report PDFs: it renders blank, data and unsigned reports from a data store
 * through PDF_ReportOutput, signs the unsigned file with a key from a PKCS#12 keystore, and stamps
 * four recipient copies from the signed file. The steps must run in order (unsigned report, then
 * signing, then generateAllCopies), because each step reads the file the previous one wrote under
 * a fixed name. Each copy is made by generateCopy. It covers the signature field with drawn text,
 * then stamps a note box, the report number box and a recipient footer on every page. Failures are
 * printed and reported as a false return rather than thrown, and performTest drives the whole
 * chain through Swing dialogs.
 */
package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;
import gov.callatec.cdrh.apps.XML2PDF.X2P_Parser;
import gov.callatec.cdrh.framework.esf.ESF_AppOutputOld;

import java.awt.Color;
import java.io.File;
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

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class PDF_2579Output extends ESF_AppOutputOld {

	/**
	 * Page coordinates in PDF points, origin at the lower-left, for the report number box in
	 * addReportNumber: 170 wide (420 to 590) and 33 high (713 to 746). The text baseline starts 45
	 * points right of the box's left edge and 10 above its bottom.
	 */
	public static final int BOX_NUMBER_POSITION_TOP = 746;
	public static final int BOX_NUMBER_POSITION_LEFT = 420;
	public static final int BOX_NUMBER_POSITION_BOTTOM = 713;
	public static final int BOX_NUMBER_POSITION_RIGHT = 590;
	public static final int BOX_NUMBER_TEXT_POSITION_LEFT = 465;
	public static final int BOX_NUMBER_TEXT_POSITION_BOTTOM = 723;

	/**
	 * Fixed names that let each step find the previous step's output; generateAllCopies reads the
	 * signed name from its input location.
	 */
	public static final String FILENAME_REPORT_BLANK = "e2579_blank.pdf";
	public static final String FILENAME_REPORT_DATA = "e2579.pdf";
	public static final String FILENAME_REPORT_UNSIGNED = "e2579_unsigned.pdf";
	public static final String FILENAME_REPORT_SIGNED = "e2579_signed.pdf";
	
	/**
	 * Suffixes appended to the report number to name each copy, so report number D1234567 gives
	 * D1234567_fda.pdf.
	 */
	public static final String FILENAME_REPORT_FDA = "_fda.pdf";
	public static final String FILENAME_REPORT_STATE = "_state.pdf";
	public static final String FILENAME_REPORT_PURCHASER = "_purchaser.pdf";
	public static final String FILENAME_REPORT_ASSEMBLER = "_assembler.pdf";

	/**
	 * Footer text centered at the bottom of every page of the matching copy by addReportFooter.
	 */
	public static final String FOOTER_RECIPIENT_FDA = "Copy - FDA, HFZ-307, 2098 Gaither Road, Rockville, MD 20850";
	public static final String FOOTER_RECIPIENT_STATE = "Copy - State Agency";
	public static final String FOOTER_RECIPIENT_PURCHASER = "Copy - Purchaser";
	public static final String FOOTER_RECIPIENT_ASSEMBLER = "Copy - Assembler";
	

	/**
	 * Uses a fresh data store holding only a space for the location name and each address line,
	 * and five newlines for comments, instead of the inherited dataStore.
	 */
	public boolean outputBlankReport() {

		X2P_DataStore mDataStore = new X2P_DataStore();
		mDataStore.putValue("equipmentLocation.organization.name", " ");
		mDataStore.putValue("equipmentLocation.addr.streetAddressLine1", " ");
		mDataStore.putValue("equipmentLocation.addr.streetAddressLine2", " ");
		mDataStore.putValue("comments", "\n\n\n\n\n");

		PDF_ReportOutput mReportOutput = new PDF_ReportOutput(
			checkFileLocation(blankReportOutputLocation)
			+ FILENAME_REPORT_BLANK, mDataStore, false);

		return mReportOutput.outputReport();
	}

	/**
	 * Renders the inherited dataStore, which setDataStore must have filled beforehand; the false
	 * flag matches the blank report, while the unsigned report passes true.
	 */
	public boolean outputReport() {

		PDF_ReportOutput mReportOutput = new PDF_ReportOutput(
			checkFileLocation(reportOutputLocation)
			+ FILENAME_REPORT_DATA, dataStore, false);

		return mReportOutput.outputReport();
	}

	public boolean outputPackage() {
		
		return false;
	}
	
	/**
	 * Builds the copies in the fixed order FDA, state, purchaser, assembler, all from the same
	 * signed file. Each later copy is attempted only if every earlier one succeeded, so the first
	 * failure stops the chain and returns false, and copies written before it remain on disk.
	 */
	public boolean generateAllCopies(String aInputLocation, String aOutputLocation,
	    String aReportNumber) {
		
		String mInputFileName = checkFileLocation(aInputLocation) + FILENAME_REPORT_SIGNED;
		boolean mResult = generateCopy(
				mInputFileName,
		    aReportNumber + FILENAME_REPORT_FDA, aOutputLocation,
				aReportNumber, FOOTER_RECIPIENT_FDA);
		if (mResult) {
			mResult = generateCopy(
					mInputFileName,
			    aReportNumber + FILENAME_REPORT_STATE, aOutputLocation,
					aReportNumber, FOOTER_RECIPIENT_STATE);
			
		}
		if (mResult) {
			mResult = generateCopy(
					mInputFileName,
			    aReportNumber + FILENAME_REPORT_PURCHASER, aOutputLocation,
					aReportNumber, FOOTER_RECIPIENT_PURCHASER);
			
		}
		if (mResult) {
			mResult = generateCopy(
					mInputFileName,
			    aReportNumber + FILENAME_REPORT_ASSEMBLER, aOutputLocation,
					aReportNumber, FOOTER_RECIPIENT_ASSEMBLER);
			
		}
		
		return mResult;
	}
	
//###### testing routines ###############################################
	
	public static void main(String[] args) {
		PDF_2579Output mOutput = new PDF_2579Output();
		mOutput.performTest();
		// An explicit exit ends the JVM even if the Swing dialogs left the AWT event thread
		// running.
		System.exit(0);
	}
	
	/**
	 * Prompts in turn for the structured XML file, the PKCS#12 file and its password. Each prompt
	 * appears only if the earlier answer was non-empty, and the report chain runs only when all
	 * three are present.
	 */
	public void performTest() {
		String mStructXMLFileName = "";
		JFileChooser mFileChooser = new JFileChooser();
		mFileChooser.setCurrentDirectory(new File("."));
		mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		mFileChooser.setAcceptAllFileFilterUsed(false);
		mFileChooser.setApproveButtonMnemonic('s');
		mFileChooser.setApproveButtonToolTipText("Selects the file");
		mFileChooser.setDialogTitle("Select the e2579 Structured XML File to Output");
 
		if (JFileChooser.APPROVE_OPTION == mFileChooser.showDialog(null, "Select")) {
			File mSelectedFile = mFileChooser.getSelectedFile();
			// On cancel, or when the selection is not a regular file, the name stays empty, which
			// skips every later prompt and ends in the cancelled message.
			if (mSelectedFile != null && mSelectedFile.isFile()) {
				mStructXMLFileName = mSelectedFile.getAbsolutePath();
			}
		}

		//-- get digital signature file name -----------------------
		String mDigitalSigFileName = "";
		if (mStructXMLFileName.length() > 0) {
			mFileChooser = new JFileChooser();
			mFileChooser.setCurrentDirectory(new File("."));
			mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			mFileChooser.setAcceptAllFileFilterUsed(false);
			mFileChooser.setApproveButtonMnemonic('s');
			mFileChooser.setApproveButtonToolTipText("Selects the file");
			mFileChooser.setDialogTitle("Select the Digital Signature File");
	 
			if (JFileChooser.APPROVE_OPTION == mFileChooser.showDialog(null, "Select")) {
				File mSelectedFile = mFileChooser.getSelectedFile();
				if (mSelectedFile != null && mSelectedFile.isFile()) {
					mDigitalSigFileName = mSelectedFile.getAbsolutePath();
				}
			}
		}

		//-- get digital signature password -----------------------
		String mDigitalSigPassword = "";
		if (mDigitalSigFileName.length() > 0) {
			// showInputDialog returns null when cancelled, which is why the check below tests for
			// null before the length.
			mDigitalSigPassword = javax.swing.JOptionPane.showInputDialog(
					null,
					"Enter the Digital Signature Passord",
					"Password Dialog", JOptionPane.QUESTION_MESSAGE);
		}

		if (mStructXMLFileName.length() > 0 && mDigitalSigFileName.length() > 0
				&& mDigitalSigPassword != null && mDigitalSigPassword.length() > 0) {
			// Every output here uses an empty location, so signing and copying look for the files
			// under the same fixed names the earlier steps just wrote.
			setBlankReportFileNameAndLocation(FILENAME_REPORT_BLANK, "");
			outputBlankReport();

			//-- create and load data store from xml -----------------
			X2P_Parser mParser = new X2P_Parser(mStructXMLFileName);
			mParser.setBatchElementName("submissionItem");
			mParser.loadData();

			//=======================================================================
			//-- generate the data report --------------------------------
			setDataStore(mParser.getDataStore());
			setReportFileNameAndLocation(FILENAME_REPORT_DATA, "");
			outputReport();
			
			//-- generate the report that has not been signed yet --------------------------------
			setDataStore(mParser.getDataStore());
			setReportFileNameAndLocation(FILENAME_REPORT_UNSIGNED, "");
			outputReportUnsigned();
	
	
			//-- sign report --------------------------------------------------------
			signDocumentByUser(FILENAME_REPORT_UNSIGNED,
			                   FILENAME_REPORT_SIGNED,
			                   mDigitalSigFileName,
			                   mDigitalSigPassword);
			
			//-- generate the copies --------------------------------------------------
			generateAllCopies("", "", "D1234567");
	
			//=======================================================================
			javax.swing.JOptionPane.showMessageDialog(null, "Process Complete", "Message", JOptionPane.INFORMATION_MESSAGE);
		} else {
			javax.swing.JOptionPane.showMessageDialog(null, "Process Cancelled", "Message", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Its output is the input that outputReportSigned signs, so this must run first.
	 */
	public boolean outputReportUnsigned() {

		PDF_ReportOutput mReportOutput = new PDF_ReportOutput(
			checkFileLocation(reportOutputLocation) + FILENAME_REPORT_UNSIGNED, dataStore, true);

		return mReportOutput.outputReport();
	}
	
	/**
	 * Signs the unsigned report in reportOutputLocation and writes the signed report beside it;
	 * the keystore file name is used as given.
	 */
	public boolean outputReportSigned(String aDigitalSignatureFile,
			                              String aDigitalSignaturePassword) {
		
		return signDocumentByUser(
				checkFileLocation(reportOutputLocation) + FILENAME_REPORT_UNSIGNED,
				checkFileLocation(reportOutputLocation) + FILENAME_REPORT_SIGNED,
				aDigitalSignatureFile,
				aDigitalSignaturePassword
		);
	}	

	/**
	 * sign the first blank signature field of the unsigned report with the key
	 * from the given PKCS#12 file and write the signed report.
	 */
	private boolean signDocumentByUser(String aUnsignedFileName,
                                     String aSignedFileName,
			                               String aDigitalSignatureFile,
			                               String aDigitalSignaturePassword) {
		// Stays true unless an exception reaches the catch block, which covers every step
		// including writing the file.
		boolean mResult = true;

		try {
			//-- get the signature --------------------------------------------------------
			KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
			mKeyStore.load(new FileInputStream( aDigitalSignatureFile), aDigitalSignaturePassword.toCharArray());
			String mAlias = mKeyStore.aliases().nextElement();
			PrivateKey mPrivateKey = (PrivateKey)mKeyStore.getKey(mAlias, aDigitalSignaturePassword.toCharArray());
			Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

			PdfReader mReader = new PdfReader(aUnsignedFileName);
			// The '\0' version argument keeps the reader's PDF version. The signed file is only
			// fully written when close runs below.
			PdfStamper mStamper = PdfStamper.createSignature(mReader, new FileOutputStream(aSignedFileName), '\0');

			AcroFields mForm = mReader.getAcroFields();
			// Only unsigned signature fields are listed. If the report has none, get(0) throws and
			// the method returns false.
			ArrayList mSignatures = mForm.getBlankSignatureNames();
			String mName = (String) mSignatures.get(0);
	
			PdfSignatureAppearance mSigAppearance = mStamper.getSignatureAppearance();
			// Passes no CRL and uses the self-signed filter; the certificate chain from the
			// keystore is embedded as read.
			mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
			mSigAppearance.setSignDate(Calendar.getInstance());
			mSigAppearance.setVisibleSignature(mName);

			String cn = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0]).getField("CN");
			// Layer 2 holds the signature's description text; drawing into it here replaces
			// iText's default text with the signer's common name and date.
			mSigAppearance.setAcro6Layers(true);

			PdfTemplate layer = mSigAppearance.getLayer(2);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			layer.beginText();
			layer.setFontAndSize(bf, 12);
			// Coordinates are relative to the signature field's appearance box. The name is set in
			// 12 point at baseline 13 and the date in 6 point at baseline 5, both 22 points from
			// the left; replaceSignature draws the same two lines in the copies.
			layer.setTextMatrix(22, 13);
			layer.showText(cn);

			layer.setFontAndSize(bf, 6);
			layer.setTextMatrix(22, 5);
			// The date is read back from the appearance so the visible text matches the signing
			// time stored in the signature.
			Date mDateSigned = (mSigAppearance.getSignDate()).getTime();
			SimpleDateFormat mDateFormatter = new SimpleDateFormat();
			// Month/day/four-digit year, then a 12-hour time with seconds and an AM/PM marker;
			// replaceSignature uses the same pattern.
			mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
			String mDateText = mDateFormatter.format(mDateSigned);
			layer.showText("Digitally Signed On: " + mDateText);
			
			layer.endText();

			mStamper.close();

		} catch (Exception aException) {
			mResult = false;
			System.out.println(" caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}

		return mResult;
	}
	
	/**
	 * write a copy of the signed report with the signature replaced, the FDA note,
	 * the report number and the recipient footer added.
	 */
	private boolean generateCopy(String aExistingFileName,
			                         String aNewFileName,
	                             String aOutputLocation,
			                         String aReportNumber,
			                         String aRecipientFooterText) {
		boolean mResult = true;

		try {
			PdfReader mReader = new PdfReader(aExistingFileName);
			// The copy goes to checkFileLocation(aOutputLocation) plus the new name, and the
			// signed input file is only read.
			PdfStamper mStamper = new PdfStamper(mReader,
					new FileOutputStream(checkFileLocation(aOutputLocation) + aNewFileName));
			
			// The page count is read once and passed to each stamping helper so that they cover
			// pages 1 to this count.
			int mPageCount = mReader.getNumberOfPages();
			
			// The helpers' boolean results are not checked. Each one handles its own exceptions,
			// so this method's result reflects only opening, writing and closing the files.
			replaceSignature(mReader, mStamper);
			addFDANote(mStamper, mPageCount);
			addReportNumber(mStamper, aReportNumber, mPageCount);
			addReportFooter(mStamper, aRecipientFooterText, mPageCount);

	    mStamper.close();
			
		} catch (Exception aException) {
			mResult = false;
			String mErrorText = "Caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage();
			// Unlike the helpers, which only print, this also records the error through
			// addErrorText.
			addErrorText(mErrorText);

			System.out.println(mErrorText);
			aException.printStackTrace();
		}

		return mResult;		
	}
	
	/**
	 * add a block with signature information to replace the digital signature.
	 */
	private boolean replaceSignature(PdfReader aReader, PdfStamper aStamper) {
		boolean mResult = true;
		
		try {
			AcroFields mForm = aReader.getAcroFields();
			// Lists fields that hold a signature. If there is none, nothing is drawn, the form
			// fields are kept and the method still returns true.
			ArrayList mSignatures = mForm.getSignatureNames();
			if (mSignatures.size() > 0) {
				String mName = (String) mSignatures.get(0);
				// Each widget yields five values: page, left, bottom, right, top. Only the first
				// widget's edges are taken, and drawing always goes on page 1.
				float[] mPositions = mForm.getFieldPositions(mName);
				float mPositionLeft = mPositions[1];
				float mPositionBottom = mPositions[2];
				float mPositionRight = mPositions[3];
				float mPositionTop = mPositions[4];

				// The embedded signature is parsed here to read its signing certificate and date
				// for the visible text.
				PdfPKCS7 pk = mForm.verifySignature(mName);
				X509Certificate mCertificate = pk.getSigningCertificate();
				PdfPKCS7.X509Name mX509Name = PdfPKCS7.getSubjectFields(mCertificate);
				String cn = mX509Name.getField("CN");
				Date mDateSigned = (pk.getSignDate()).getTime();
				SimpleDateFormat mDateFormatter = new SimpleDateFormat();
				mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
				String mDateText = mDateFormatter.format(mDateSigned);
				
				// A white box inset 2 points on each side covers the field. A field at
				// 100,50,300,90 gives a box from 102,52 to 298,88, with text at x 104 on baselines
				// 63 and 55.
				Rectangle mRectangle = new Rectangle(
						mPositionLeft + 2,  //-- left
						mPositionBottom + 2,  //-- bottom
						mPositionRight - 2, //-- right
						mPositionTop - 2 //-- top
					);
				mRectangle.setBackgroundColor(Color.WHITE);

		    PdfContentByte mOverContent = aStamper.getOverContent(1);
		    mOverContent.rectangle(mRectangle);
				
				BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
				mOverContent.beginText();
				mOverContent.setFontAndSize(bf, 12);
				mOverContent.setTextMatrix(mPositionLeft + 4, mPositionBottom + 13);
				mOverContent.showText(cn);
				mOverContent.setFontAndSize(bf, 6);
				mOverContent.setTextMatrix(mPositionLeft + 4, mPositionBottom + 5);
				mOverContent.showText("Digitally Signed On: " + mDateText);
				mOverContent.endText();

				// Strips every form field, the signature included, from the copy, leaving the
				// drawn box and text as plain page content.
				aReader.removeFields();
			}
			
		} catch (Exception aException) {
			mResult = false;
			System.out.println(" caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}

		return mResult;
	}
	
	/**
	 * add a block to display the report number.
	 */
	private boolean addReportNumber(PdfStamper aStamper, String aReportNumber, int aPageCount) {
		boolean mResult = true;
		
		try {
			BaseFont mBaseFont = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);

			// A single rectangle, filled white, is built once and reused on every page to cover
			// whatever lies under the number.
			Rectangle mRectangle = new Rectangle(
					BOX_NUMBER_POSITION_LEFT,  //-- left
					BOX_NUMBER_POSITION_BOTTOM,  //-- bottom
					BOX_NUMBER_POSITION_RIGHT, //-- right
					BOX_NUMBER_POSITION_TOP //-- top
				);
			mRectangle.setBackgroundColor(Color.WHITE);
			
			// iText page numbers start at 1, so the loop runs from 1 to the page count inclusive.
			for (int i = 1; i <= aPageCount; i++) {
		    PdfContentByte mOverContent = aStamper.getOverContent(i);
		    mOverContent.rectangle(mRectangle);

		    mOverContent.beginText();
		    mOverContent.setFontAndSize(mBaseFont, 18);
				mOverContent.setTextMatrix(BOX_NUMBER_TEXT_POSITION_LEFT, BOX_NUMBER_TEXT_POSITION_BOTTOM);
				mOverContent.showText(aReportNumber);
				mOverContent.endText();
			}
			
		} catch (Exception aException) {
			mResult = false;
			System.out.println(" caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}

		return mResult;
	}

	/**
	 * add a block to display the footer at the bottom of each page.
	 */
	private boolean addReportFooter(PdfStamper aStamper, String aFooterText, int aPageCount) {
		boolean mResult = true;
		
		try {
			BaseFont mBaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

			for (int i = 1; i <= aPageCount; i++) {
		    PdfContentByte mOverContent = aStamper.getOverContent(i);

		    mOverContent.beginText();
		    mOverContent.setFontAndSize(mBaseFont, 8);
				// showTextAligned positions the text itself, centering it on x 303 with its
				// baseline 26 points above the page bottom.
				mOverContent.showTextAligned(PdfContentByte.ALIGN_CENTER, aFooterText, 303, 26, 0);
				mOverContent.endText();
			}
		} catch (Exception aException) {
			mResult = false;
			System.out.println(" caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}
		
		return mResult;
	}

	/**
	 * add a block to display the FDA message.
	 */
	private boolean addFDANote(PdfStamper aStamper, int aPageCount) {
		boolean mResult = true;
		
		try {
			BaseFont mBaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

			// A 128 by 44 point box near the top-left of each page, from 20,712 to 148,756.
			Rectangle mRectangle = new Rectangle(
					20,  //-- left
					712,  //-- bottom
					148, //-- right
					756 //-- top
				);
			
			for (int i = 1; i <= aPageCount; i++) {
		    PdfContentByte mOverContent = aStamper.getOverContent(i);
		    mOverContent.rectangle(mRectangle);

		    mOverContent.beginText();
		    mOverContent.setFontAndSize(mBaseFont, 10);
				mOverContent.setTextMatrix(30, 730);
				// Both lines are centered on x 84, the box's horizontal middle ((20 + 148) / 2),
				// on baselines 738 and 725, 13 points apart.
				mOverContent.showTextAligned(PdfContentByte.ALIGN_CENTER, "Digital Signature", 84, 738, 0);
				mOverContent.showTextAligned(PdfContentByte.ALIGN_CENTER, "on File at FDA", 84, 725, 0);
				mOverContent.endText();
			}
		} catch (Exception aException) {
			mResult = false;
			System.out.println(" caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}
		
		return mResult;
	}

	/**
	 * draw a gray block on the first page at the given position.
	 */
	public boolean addTestBlock(PdfStamper aStamper, float aPositionLeft, float aPositionBottom,
			                        float aPositionRight, float aPositionTop) {
		boolean mResult = true;

		try {
			Rectangle mRectangle = new Rectangle(
					aPositionLeft,  //-- left
					aPositionBottom,  //-- bottom
					aPositionRight, //-- right
					aPositionTop //-- top
				);
			mRectangle.setBackgroundColor(Color.GRAY);
			
	    PdfContentByte mOverContent = aStamper.getOverContent(1);
	    mOverContent.rectangle(mRectangle);
			
		} catch (Exception aException) {
			mResult = false;
			System.out.println(" caught a " + aException.getClass()
				+ "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}

		return mResult;
	}
}
