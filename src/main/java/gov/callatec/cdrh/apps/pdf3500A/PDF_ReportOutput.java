package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;

import java.io.FileOutputStream;

public class PDF_ReportOutput {

	public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

    /** This is the title of the document. */
    public static final String FORM_TITLE = "Form FDA 3500A";
    /** This is the author of the document. */
    public static final String FORM_AUTHOR = "FDA/CDRH Form 3500A Creator";

	private String fileName;
	private X2P_DataStore dataStore;

    /** This is the main Document. */
    private Document documentRpt;
    private PdfPTable tableMain;

	public PDF_ReportOutput(String aFileName, X2P_DataStore aDataStore) {

		fileName = aFileName;
		dataStore = aDataStore;

	}

	//***********************************************************************
	public boolean outputReport() {

		boolean mResult = false;

		try {

			// A null file name throws here too, and that exception is caught below just like this
			// one, so both cases end in a false result.
			if ((fileName.length() <= 0) || (dataStore == null)) {
				throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
			}

			documentRpt = new Document();

			//Set page size - simple call to 8.5 by 11 inches. LETTER is in PageSize class
			documentRpt.setPageSize(PageSize.LETTER);

			//Set margins - 0.5 inches on every side = 36 user units on every side
			// (1 default user unit = 1/72 of an inch)
			documentRpt.setMargins(PDF_Util.MARGIN_LEFT, PDF_Util.MARGIN_RIGHT, PDF_Util.MARGIN_TOP, PDF_Util.MARGIN_BOTTOM);

			//Get PDF Writer
			PdfWriter mPdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(fileName));

			//Set version of PDF
			mPdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);

	        // document metadata
	         documentRpt.addTitle(FORM_TITLE);
	         // Title, author, subject, keywords and creator must be set before open(), because the
	         // document information is fixed once the document is opened.
	         documentRpt.addAuthor(FORM_AUTHOR);
	         documentRpt.addSubject(FORM_TITLE);
	         documentRpt.addKeywords(FORM_TITLE);
	         documentRpt.addCreator(FORM_AUTHOR);

			//Open the document for writing
			documentRpt.open();

			//---------------------------------------
			tableMain = new PDF_TableBase(dataStore,1);
			tableMain.setWidthPercentage(100f);
			tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
			// The first row, the table header, repeats at the top of each page when the main table
			// breaks across pages.
			tableMain.setHeaderRows(1);

			//Output the table header
			outputTableHeader();

			// Each section becomes one row of the single-column main table, so the order of these
			// calls is the order of the sections in the report.
			outputSectionA();
			outputSectionB();
			outputSectionC();
			outputSectionD();
			outputSectionE();
			outputSectionF();
			outputSectionG();
			outputSectionH();
			outputAttachmentList();

			// The whole report is added as one table only after every row is built, so nothing
			// reaches the page until this line.
			documentRpt.add(tableMain);

			// close the document
			documentRpt.close();

			mResult = true;

		} catch (Exception aException) {
			// A failure is only printed and the method returns false, so the caller learns only
			// that output failed, not why.
			System.out.println(" caught a " + aException.getClass() +
			"\n with message: " + aException.getMessage());
	        aException.printStackTrace();
		}

		return mResult;

	}

	//***********************************************************************
	// Output the table header
	private void outputTableHeader() {

		PDF_TableHeader mTableHeader = new PDF_TableHeader();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableHeader));

	}

	//***********************************************************************
	// Output section A
	private void outputSectionA() {

		PDF_TableSectionA mTableSectionA = new PDF_TableSectionA();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionA));

	}

	//***********************************************************************
	// Output section B
	private void outputSectionB() {

		PDF_TableSectionB mTableSectionB = new PDF_TableSectionB();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionB));

	}

	//***********************************************************************
	// Output section C
	private void outputSectionC() {

		PDF_TableSectionC mTableSectionC = new PDF_TableSectionC();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionC));

	}

	//***********************************************************************
	// Output section D
	private void outputSectionD() {

		PDF_TableSectionD mTableSectionD = new PDF_TableSectionD();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionD));

	}

	//***********************************************************************
	// Output section E
	private void outputSectionE() {

		PDF_TableSectionE mTableSectionE = new PDF_TableSectionE();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionE));

	}

	//***********************************************************************
	// Output section F
	private void outputSectionF() {

		PDF_TableSectionF mTableSectionF = new PDF_TableSectionF();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionF));

	}

	//***********************************************************************
	// Output section G
	private void outputSectionG() {

		PDF_TableSectionG mTableSectionG = new PDF_TableSectionG();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionG));

	}

	//***********************************************************************
	// Output section H
	private void outputSectionH() {

		PDF_TableSectionH mTableSectionH = new PDF_TableSectionH();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableSectionH));

	}

	//***********************************************************************
	// Output attachment list
	private void outputAttachmentList() {

		PDF_TableAttachmentList mTableAttachmentList = new PDF_TableAttachmentList();
		tableMain.addCell(PDF_Util.getSectionDetailCell(mTableAttachmentList));

	}


}
