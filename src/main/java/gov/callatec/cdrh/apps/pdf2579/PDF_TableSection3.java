/*
 * Builds the "General Information" section of the 2579 PDF as nested iText tables, reading each
 * value from getDataStore() while the tables are constructed. The outer one-column table stacks
 * four rows: a header, the Section A radio-button table, the Section B check-box table, and a
 * three-column grouping table that holds Sections C, D and E side by side. Each nested class does
 * all its work in its constructor, so the data store must already hold the values when
 * PDF_TableSection3 is created. The section labels are static constants of the outer class, which
 * the static nested tables read directly for their headers.
 */
package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStr;

/**
 * This class represents Section 3 of the form for the 2579 PDF document.
 */
public class PDF_TableSection3 extends PDF_TableBase {

	/**
	 * Title text handed to getSectionHeaderCell for the first row of the outer table.
	 */
	public final static String SECTION_HEADER = "3. GENERAL INFORMATION";

	/**
	 * Label constants A to E are read by the nested classes as their header text, one label per
	 * sub-table.
	 */
	public final static String SECTION_LABEL_A = "THIS REPORT IS FOR ASSEMBLY OF CERTIFIED COMPONENTS WHICH ARE";

	public final static String SECTION_LABEL_B = "INTENDED USE(S)";

	public final static String SECTION_LABEL_C = "THE X_RAY SYSTEM IS";

	public final static String SECTION_LABEL_D = "THE MASTER CONTROL IS IN ROOM";

	public final static String SECTION_LABEL_E = "DATE OF ASSEMBLY";

	/**
	 * Constructor for main section table.
	 */
	public PDF_TableSection3() {

		// With a single column, each addCell below fills a whole row, so the header, A, B and the
		// C/D/E grouping appear top to bottom in the order they are added.
		super(1);
		PdfPCell mHeaderCell = getSectionHeaderCell(SECTION_HEADER);  // Header cell...

		// A nested table cannot be added as a bare row here, so Sections A and B are each wrapped
		// in a PdfPCell and given standard padding; the grouping cell is not padded here because
		// its own C, D and E cells are padded individually.
		PDF_TableSectionA mTableSectionA = new PDF_TableSectionA(this);
		PdfPCell mCellSectionA = new PdfPCell(mTableSectionA);
		getPdfUtil().setCellPadding(mCellSectionA, getStandardPadding());

		PDF_TableSectionB mTableSectionB = new PDF_TableSectionB(this);
		PdfPCell mCellSectionB = new PdfPCell(mTableSectionB);
		getPdfUtil().setCellPadding(mCellSectionB, getStandardPadding());

		PDF_TableGroupingCDE mTableGroupingCDE = new PDF_TableGroupingCDE(this);
		PdfPCell mCellGroupingCDE = new PdfPCell(mTableGroupingCDE);

		// The order of these calls is the order on the page; swapping them moves whole
		// sub-sections.
		addCell(mHeaderCell);
		addCell(mCellSectionA);
		addCell(mCellSectionB);
		addCell(mCellGroupingCDE);

	} // End constructor.


	/**
	 * This class represents Section A of the form for the 2579 PDF document.
	 */
	private static class PDF_TableSectionA extends PDF_TableBase {

		/**
		 * Each CODE_ value is compared case-insensitively with the stored
		 * "generalInformation.assemblyCertifiedComponent" value and pairs with the TEXT_ label
		 * that follows it; for example "rfs" selects the Reassembly-Fully Certified button.
		 */
		public final static String CODE_NEW_ASSEMBLY = "NFS";

		public final static String TEXT_NEW_ASSEMBLY = "New Assembly-Fully Certified System";

		public final static String CODE_CERTIFIED = "RFS";

		public final static String TEXT_CERTIFIED = "Reassembly-Fully Certified System";

		public final static String CODE_MIXED = "RMS";

		public final static String TEXT_MIXED1 = "Reassembly-Mixed System";

		public final static String TEXT_MIXED2 = "(Both certified and non-certified components)";

		public final static String CODE_REPLACEMENT = "RCS";

		public final static String TEXT_REPLACEMENT = "Replacement Components in an Existing System";

		public final static String CODE_ADDITION = "AES";

		public final static String TEXT_ADDITION = "An Addition to an Existing System";

		final PDF_TableSection3 parent;

		/**
		 * Constructor for Section A table.
		 */
		public PDF_TableSectionA(PDF_TableSection3 parent) {

			// Two columns, filled left to right and row by row as cells are added.
			super(2);
			this.parent = parent;

			try {
				// Widths are relative: 1.9 and 2.1 out of a total of 4.0 give the left column
				// about 47.5% and the right column about 52.5% of the table width.
				float[] mCellWidths = {1.9F, 2.1F}; // Relative widths.
				setWidths(mCellWidths);
		
			} catch (DocumentException e) {

				// A failure here is only printed; construction goes on and the cells are still
				// added with whatever widths the table already had.
				System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
			}

			// The equalsIgnoreCase calls below need this value to be non-null; a value that
			// matches none of the five codes leaves every radio button unselected.
			String mCertCompType = getDataStore().getValue("generalInformation.assemblyCertifiedComponent");

			// The codes are distinct, so at most one flag is true; "RMS" in any case sets only
			// mIsReassemblyMixed.
			boolean mIsNewAssembly     = mCertCompType.equalsIgnoreCase(CODE_NEW_ASSEMBLY);
			boolean mIsReassemblyCertified = mCertCompType.equalsIgnoreCase(CODE_CERTIFIED);
			boolean mIsReassemblyMixed = mCertCompType.equalsIgnoreCase(CODE_MIXED);
			boolean mIsReplacement     = mCertCompType.equalsIgnoreCase(CODE_REPLACEMENT);
			boolean mIsAddition        = mCertCompType.equalsIgnoreCase(CODE_ADDITION);

			Paragraph mParagraphHeader            = getPdfUtil().getParagraph(SECTION_LABEL_A, "FontLabelBold");
			// The empty paragraph fills the left column of the first option row, which pushes
			// Reassembly-Mixed into the right column.
			Paragraph mParagraphBlank             = getPdfUtil().getParagraph("", "FontOptionSelection");
			PdfPCell  mCellHeader                 = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
				  // The header spans both columns, so it takes a row by itself and the option
				  // cells start on a fresh row.
				  mCellHeader.setColspan(2);
			PdfPCell  mCellBlank                  = getPdfUtil().getNoBorderCell(mParagraphBlank, getRowListPadding());


			// For reassembly-mixed, we have a phrase with mixed formatting.

			Paragraph mParagraphReassemblyMixed     = new Paragraph();
			// Built from separate phrases so the parenthesised note uses FontLabelNote while the
			// main label uses FontOptionSelection; the radio-button phrase comes first so it
			// renders to the left of the text.
			mParagraphReassemblyMixed.add(getPdfUtil().getPhraseRadioButton(mIsReassemblyMixed));
			mParagraphReassemblyMixed.add(new Phrase(TEXT_MIXED1 + " ", getPdfUtil().getFont("FontOptionSelection")));
			mParagraphReassemblyMixed.add(new Phrase(TEXT_MIXED2, getPdfUtil().getFont("FontLabelNote")));
			PdfPCell  mCellReassemblyMixed      = getPdfUtil().getNoBorderCell(mParagraphReassemblyMixed, getRowListPadding());

			Paragraph mParagraphNewAssembly         = getPdfUtil().getParagraphRadioButton(TEXT_NEW_ASSEMBLY, mIsNewAssembly, "FontOptionSelection");
			PdfPCell  mCellNewAssembly          = getPdfUtil().getNoBorderCell(mParagraphNewAssembly, getRowListPadding());

			Paragraph mParagraphReplacement         = getPdfUtil().getParagraphRadioButton(TEXT_REPLACEMENT, mIsReplacement, "FontOptionSelection");
			PdfPCell  mCellReplacement          = getPdfUtil().getNoBorderCell(mParagraphReplacement, getRowListPadding());

			Paragraph mParagraphReassemblyCertified = getPdfUtil().getParagraphRadioButton(TEXT_CERTIFIED, mIsReassemblyCertified, "FontOptionSelection");
			PdfPCell  mCellReassemblyCertified  = getPdfUtil().getNoBorderCell(mParagraphReassemblyCertified, getRowListPadding());

			Paragraph mParagraphAddition            = getPdfUtil().getParagraphRadioButton(TEXT_ADDITION, mIsAddition, "FontOptionSelection");
			PdfPCell  mCellAddition             = getPdfUtil().getNoBorderCell(mParagraphAddition, getRowListPadding());


			// The resulting grid is: header; blank | Reassembly-Mixed; New Assembly | Replacement;
			// Reassembly-Certified | Addition. Changing the order of these calls moves options
			// between the columns.
			addCell(mCellHeader);
			addCell(mCellBlank);
			addCell(mCellReassemblyMixed);
			addCell(mCellNewAssembly);
			addCell(mCellReplacement);
			addCell(mCellReassemblyCertified);
			addCell(mCellAddition);

		} // End of constructor for Section A table.
	}

	/**
	 * This class represents the Section B of the form for the 2579 PDF document.
	 */
	private static class PDF_TableSectionB extends PDF_TableBase {

		/**
		 * Labels for the intended-use check boxes, each shown next to a boolean read from a
		 * generalInformation.intendedUses key below.
		 */
		public final static String TEXT_RADIOGRAPHY      = "General Purpose Radiology";
		public final static String TEXT_UROLOGY          = "Urology";
		public final static String TEXT_CT_BODY_SCANNER  = "CT Whole Body Scanner";
		public final static String TEXT_RADIATON_THERAPY = "Radiation Therapy Simulator";
		public final static String TEXT_FLUOROSCOPY      = "General Purpose Fluoroscopy";
		public final static String TEXT_MAMMOGRAPHY      = "Mammography";

		/**
		 * Split labels: the first part is drawn in the option font and the second part in the
		 * smaller note font.
		 */
		public final static String TEXT_HEAD_NECK1       = "Head-Neck";
		public final static String TEXT_HEAD_NECK2       = "(medical)";

		public final static String TEXT_CARM_FLUOROSCOPIC         = "C-arm Fluoroscopic";

		public final static String TEXT_TOMOGRAPHY1       = "Tomography";
		public final static String TEXT_TOMOGRAPHY2       = "(other than CT)";

		public final static String TEXT_CHEST             = "Chest";

		public final static String TEXT_DENTAL_INTRAORAL  = "Dental-Intraoral";
		public final static String TEXT_DIGITAL           = "Digital";
		public final static String TEXT_ANGIOGRAPHY       = "Angiography";
		public final static String TEXT_CHIROPRACTIC      = "Chiropractic";
		public final static String TEXT_DENTAL_CEPHALOMETRIC = "Dental-Cephalometric";
		public final static String TEXT_BONE_MINERAL      = "Bone Mineral Analysis";
		public final static String TEXT_PODIATRY          = "Podiatry";
		public final static String TEXT_CT_HEAD_SCANNER   = "CT Headscanner";
		public final static String TEXT_DENTAL_PANORAMIC  = "Dental Panoramic";
		public final static String TEXT_DENTAL_CT         = "Dental-CT";
		public final static String TEXT_OTHER             = "Other";

		final PDF_TableSection3 parent;

		/**
		 * Constructor for Section B table.
		 */
		public PDF_TableSectionB(PDF_TableSection3 parent) {

			// Four columns. After the full-width header, 20 option cells fill five rows of four,
			// and Other is placed last on a full-width row of its own.
			super(4);
			this.parent = parent;

			try {
				// Relative widths 2.5, 2.0, 2.0 and 2.5 total 9.0, so each outer column gets about
				// 27.8% of the table width and each inner column about 22.2%.
				float[] mCellWidths = {2.5F, 2.0F, 2.0F, 2.5F}; // Relative widths.
				setWidths(mCellWidths);
		
			} catch (DocumentException e) {

				System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
			}


			// /generalInformation/intendedUses/generalPurposeRadiography
			// /generalInformation/intendedUses/urology
			// /generalInformation/intendedUses/ctWholeBodyScanner
			// /generalInformation/intendedUses/radiationTherapySimulator
			// /generalInformation/intendedUses/generalPurposeFluoroscopy
			// /generalInformation/intendedUses/mammography
			// /generalInformation/intendedUses/headNeck
			// /generalInformation/intendedUses/cArmFluoroscopic
			// /generalInformation/intendedUses/tomography
			// /generalInformation/intendedUses/chest
			// /generalInformation/intendedUses/dentalIntraoral
			// /generalInformation/intendedUses/digital
			// /generalInformation/intendedUses/angiography
			// /generalInformation/intendedUses/chiropractic
			// /generalInformation/intendedUses/dentalCephalometric
			// /generalInformation/intendedUses/boneMineralAnalysis
			// /generalInformation/intendedUses/podiatry
			// /generalInformation/intendedUses/ctHeadscanner
			// /generalInformation/intendedUses/dentalPanoramic
			// /generalInformation/intendedUses/dentalCT
			// /generalInformation/intendedUses/other
			// /generalInformation/intendedUses/otherText


			boolean mIsRadiography    = getDataStore().getBoolean("generalInformation.intendedUses.generalPurposeRadiography");
			// Each flag is read independently, so any number of intended uses can be checked at
			// once.
			boolean mIsUrology        = getDataStore().getBoolean("generalInformation.intendedUses.urology");
			boolean mIsCTBodyScanner  = getDataStore().getBoolean("generalInformation.intendedUses.ctWholeBodyScanner");
			boolean mIsRadiationTherapy = getDataStore().getBoolean("generalInformation.intendedUses.radiationTherapySimulator");
			boolean mIsFluoroscopy    = getDataStore().getBoolean("generalInformation.intendedUses.generalPurposeFluoroscopy");
			boolean mIsMammography    = getDataStore().getBoolean("generalInformation.intendedUses.mammography");
			boolean mIsHeadNeck       = getDataStore().getBoolean("generalInformation.intendedUses.headNeck");
			boolean mIsCArmFluroscopic = getDataStore().getBoolean("generalInformation.intendedUses.cArmFluoroscopic");
			boolean mIsTomography     = getDataStore().getBoolean("generalInformation.intendedUses.tomography");
			boolean mIsChest          = getDataStore().getBoolean("generalInformation.intendedUses.chest");
			boolean mIsDentalIntraoral = getDataStore().getBoolean("generalInformation.intendedUses.dentalIntraoral");
			boolean mIsDigital        = getDataStore().getBoolean("generalInformation.intendedUses.digital");
			boolean mIsAngiography    = getDataStore().getBoolean("generalInformation.intendedUses.angiography");
			boolean mIsChiropratic    = getDataStore().getBoolean("generalInformation.intendedUses.chiropractic");
			boolean mIsDentalCephalometric = getDataStore().getBoolean("generalInformation.intendedUses.dentalCephalometric");
			boolean mIsBoneMineral    = getDataStore().getBoolean("generalInformation.intendedUses.boneMineralAnalysis");
			boolean mIsPodiatry       = getDataStore().getBoolean("generalInformation.intendedUses.podiatry");
			boolean mIsCTHeadScanner  = getDataStore().getBoolean("generalInformation.intendedUses.ctHeadscanner");
			boolean mIsDentalPanoramic = getDataStore().getBoolean("generalInformation.intendedUses.dentalPanoramic");
			boolean mIsDentalCT       = getDataStore().getBoolean("generalInformation.intendedUses.dentalCT");
			boolean mIsOther          = getDataStore().getBoolean("generalInformation.intendedUses.other");
			// length() is called on this value later, so it must be non-null; an empty string
			// means no free text is printed after Other.
			String  mOtherText        = getDataStore().getValue("generalInformation.intendedUses.otherText");


			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_B, "FontLabelBold");
			PdfPCell  mCellHeader      = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
				  // Spanning all four columns keeps the header on its own row.
				  mCellHeader.setColspan(4);

			Paragraph mParagraphRadiography = getPdfUtil().getParagraphCheckBox(TEXT_RADIOGRAPHY, mIsRadiography, "FontOptionSelection");
			// The first four option cells form the first row under the header and use
			// getFirstRowListPadding; every later option cell uses getRowListPadding.
			PdfPCell  mCellRadiography      = getPdfUtil().getNoBorderCell(mParagraphRadiography, getFirstRowListPadding());

			Paragraph mParagraphUrology     = getPdfUtil().getParagraphCheckBox(TEXT_UROLOGY, mIsUrology, "FontOptionSelection");
			PdfPCell  mCellUrology          = getPdfUtil().getNoBorderCell(mParagraphUrology, getFirstRowListPadding());

			Paragraph mParagraphCTBodyScanner = getPdfUtil().getParagraphCheckBox(TEXT_CT_BODY_SCANNER, mIsCTBodyScanner, "FontOptionSelection");
			PdfPCell  mCellCTBodyScanner      = getPdfUtil().getNoBorderCell(mParagraphCTBodyScanner, getFirstRowListPadding());

			Paragraph mParagraphRadiationTherapy = getPdfUtil().getParagraphCheckBox(TEXT_RADIATON_THERAPY, mIsRadiationTherapy, "FontOptionSelection");
			PdfPCell  mCellRadiationTherapy      = getPdfUtil().getNoBorderCell(mParagraphRadiationTherapy, getFirstRowListPadding());

			Paragraph mParagraphFluoroscopy    = getPdfUtil().getParagraphCheckBox(TEXT_FLUOROSCOPY, mIsFluoroscopy, "FontOptionSelection");
			// Fluoroscopy starts the second option row, which is why row padding changes here.
			PdfPCell  mCellFluoroscopy          = getPdfUtil().getNoBorderCell(mParagraphFluoroscopy, getRowListPadding());

			Paragraph mParagraphMammography    = getPdfUtil().getParagraphCheckBox(TEXT_MAMMOGRAPHY, mIsMammography, "FontOptionSelection");
			PdfPCell  mCellMammography          = getPdfUtil().getNoBorderCell(mParagraphMammography, getRowListPadding());

			// A mixed font line: "Head-Neck (medical)"

			Paragraph mParagraphHeadNeck        = new Paragraph();
			// A mixed-font line built like the Reassembly-Mixed option in Section A, but with a
			// check-box phrase instead of a radio button.
			mParagraphHeadNeck.add(getPdfUtil().getPhraseCheckBox(mIsHeadNeck));
			mParagraphHeadNeck.add(new Phrase(TEXT_HEAD_NECK1 + " ", getPdfUtil().getFont("FontOptionSelection")));
			mParagraphHeadNeck.add(new Phrase(TEXT_HEAD_NECK2, getPdfUtil().getFont("FontLabelNote")));
			PdfPCell mCellHeadNeck      = getPdfUtil().getNoBorderCell(mParagraphHeadNeck, getRowListPadding());

			Paragraph mParagraphCArmFluroscopic = getPdfUtil().getParagraphCheckBox(TEXT_CARM_FLUOROSCOPIC, mIsCArmFluroscopic, "FontOptionSelection");
			PdfPCell  mCellCArmFluroscopic      = getPdfUtil().getNoBorderCell(mParagraphCArmFluroscopic, getRowListPadding());

			// A mixed font line:  "Tomography (other than CT)"

			Paragraph mParagraphTomography       = new Paragraph();
			// Same mixed-font pattern as Head-Neck, so "(other than CT)" is drawn in the note
			// font.
			mParagraphTomography.add(getPdfUtil().getPhraseCheckBox(mIsTomography));
			mParagraphTomography.add(new Phrase(TEXT_TOMOGRAPHY1 + " ", getPdfUtil().getFont("FontOptionSelection")));
			mParagraphTomography.add(new Phrase(TEXT_TOMOGRAPHY2, getPdfUtil().getFont("FontLabelNote")));
			PdfPCell mCellTomography    = getPdfUtil().getNoBorderCell(mParagraphTomography, getRowListPadding());

			Paragraph mParagraphChest = getPdfUtil().getParagraphCheckBox(TEXT_CHEST, mIsChest, "FontOptionSelection");
			PdfPCell  mCellChest      = getPdfUtil().getNoBorderCell(mParagraphChest, getRowListPadding());

			Paragraph mParagraphDentalIntraoral = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_INTRAORAL, mIsDentalIntraoral, "FontOptionSelection");
			PdfPCell  mCellDentalIntraoral      = getPdfUtil().getNoBorderCell(mParagraphDentalIntraoral, getRowListPadding());

			Paragraph mParagraphDigital    = getPdfUtil().getParagraphCheckBox(TEXT_DIGITAL, mIsDigital, "FontOptionSelection");
			PdfPCell  mCellDigital         = getPdfUtil().getNoBorderCell(mParagraphDigital, getRowListPadding());

			Paragraph mParagraphAngiography = getPdfUtil().getParagraphCheckBox(TEXT_ANGIOGRAPHY, mIsAngiography, "FontOptionSelection");
			PdfPCell  mCellAngiography      = getPdfUtil().getNoBorderCell(mParagraphAngiography, getRowListPadding());

			Paragraph mParagraphChiropratic = getPdfUtil().getParagraphCheckBox(TEXT_CHIROPRACTIC, mIsChiropratic, "FontOptionSelection");
			PdfPCell  mCellChiropratic      = getPdfUtil().getNoBorderCell(mParagraphChiropratic, getRowListPadding());

			Paragraph mParagraphDentalCephalometric = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_CEPHALOMETRIC, mIsDentalCephalometric, "FontOptionSelection");
			PdfPCell  mCellDentalCephalometric      = getPdfUtil().getNoBorderCell(mParagraphDentalCephalometric, getRowListPadding());

			Paragraph mParagraphBoneMineral        = getPdfUtil().getParagraphCheckBox(TEXT_BONE_MINERAL, mIsBoneMineral, "FontOptionSelection");
			PdfPCell  mCellBoneMineral              = getPdfUtil().getNoBorderCell(mParagraphBoneMineral, getRowListPadding());

			Paragraph mParagraphPodiatry        = getPdfUtil().getParagraphCheckBox(TEXT_PODIATRY, mIsPodiatry, "FontOptionSelection");
			PdfPCell  mCellPodiatry             = getPdfUtil().getNoBorderCell(mParagraphPodiatry, getRowListPadding());

			Paragraph mParagraphCTHeadScanner   = getPdfUtil().getParagraphCheckBox(TEXT_CT_HEAD_SCANNER, mIsCTHeadScanner, "FontOptionSelection");
			PdfPCell  mCellCTHeadScanner        = getPdfUtil().getNoBorderCell(mParagraphCTHeadScanner, getRowListPadding());

			Paragraph mParagraphDentalPanoramic = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_PANORAMIC, mIsDentalPanoramic, "FontOptionSelection");
			PdfPCell  mCellDentalPanoramic      = getPdfUtil().getNoBorderCell(mParagraphDentalPanoramic, getRowListPadding());

			Paragraph mParagraphDentalCT        = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_CT, mIsDentalCT, "FontOptionSelection");
			PdfPCell  mCellDentalCT             = getPdfUtil().getNoBorderCell(mParagraphDentalCT, getRowListPadding());

			Paragraph mParagraphOther           = getPdfUtil().getParagraphCheckBox(TEXT_OTHER, mIsOther, "FontOptionSelection");
			// The free text is added only when it is non-empty; for example, an otherText of
			// "Veterinary" renders the Other check box followed by ": Veterinary" in
			// StyleFontData.
			if (mOtherText.length() > 0) {
				mParagraphOther.add(new Phrase(": " + mOtherText, getPdfUtil().getFont("StyleFontData")));
			}
			PdfPCell  mCellOther                = getPdfUtil().getNoBorderCell(mParagraphOther, getRowListPadding());
			          // Other is the 21st option cell. The first 20 fill five complete rows, so
			          // spanning four columns puts Other alone on the last row, with room for its
			          // appended text.
			          mCellOther.setColspan(4);

			// Rows come out as: header; Radiography, Urology, CT Whole Body, Radiation Therapy;
			// Fluoroscopy, Mammography, Head-Neck, C-arm; Tomography, Chest, Dental-Intraoral,
			// Digital; Angiography, Chiropractic, Dental-Cephalometric, Bone Mineral; Podiatry, CT
			// Head, Dental Panoramic, Dental-CT; Other.
			addCell(mCellHeader);
			addCell(mCellRadiography);
			addCell(mCellUrology);
			addCell(mCellCTBodyScanner);
			addCell(mCellRadiationTherapy);
			addCell(mCellFluoroscopy);
			addCell(mCellMammography);
			addCell(mCellHeadNeck);
			addCell(mCellCArmFluroscopic);
			addCell(mCellTomography);
			addCell(mCellChest);
			addCell(mCellDentalIntraoral);
			addCell(mCellDigital);
			addCell(mCellAngiography);
			addCell(mCellChiropratic);
			addCell(mCellDentalCephalometric);
			addCell(mCellBoneMineral);
			addCell(mCellPodiatry);
			addCell(mCellCTHeadScanner);
			addCell(mCellDentalPanoramic);
			addCell(mCellDentalCT);
			addCell(mCellOther);

		} // End of constructor for Section B table.
	}


	/**
	 * This class represents the grouping Sections C, D, and E as a single table object that controls the layout of the form for the 2579 PDF document.
	 */
	private static class PDF_TableGroupingCDE extends PDF_TableBase {

		/**
		 * Reference to the outer section table, which this grouping forwards to the C, D and E
		 * tables.
		 */
		final PDF_TableSection3 parent;

		/**
		 * Constructor for grouping table.
		 */
		public PDF_TableGroupingCDE(PDF_TableSection3 parent) {

			// Three columns, so the three section cells added below sit side by side on one row.
			super(3);
			this.parent = parent;

			try {
				// Relative widths 1.0, 2.0 and 0.75 total 3.75, giving C about 26.7%, D about
				// 53.3% and E 20% of the row.
				float[] mCellWidths = {1.0F, 2.0F, .75F}; // Relative widths.
				setWidths(mCellWidths);
		
			} catch (DocumentException e) {

				System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
			}

			// The sub-tables receive the outer section table as their parent, not this grouping
			// table.
			PDF_TableSectionC mTableSectionC = new PDF_TableSectionC(parent);
			PdfPCell mCellSectionC = new PdfPCell(mTableSectionC);
			getPdfUtil().setCellPadding(mCellSectionC, getStandardPadding());

			PDF_TableSectionD mTableSectionD = new PDF_TableSectionD(parent);
			PdfPCell mCellSectionD = new PdfPCell(mTableSectionD);
			getPdfUtil().setCellPadding(mCellSectionD, getStandardPadding());

			PDF_TableSectionE mTableSectionE = new PDF_TableSectionE(parent);
			PdfPCell mCellSectionE = new PdfPCell(mTableSectionE);
			getPdfUtil().setCellPadding(mCellSectionE, getStandardPadding());

			// Add order is the left-to-right order: C, then D, then E.
			addCell(mCellSectionC);
			addCell(mCellSectionD);
			addCell(mCellSectionE);

		} // End of constructor for grouping table.
	}


	/**
	 * This class represents Section C of the form for the 2579 PDF document.
	 */
	private static class PDF_TableSectionC extends PDF_TableBase {

		/**
		 * CODE_ values are matched case-insensitively against
		 * "generalInformation.xRaySystemMobility"; each TEXT_ value is the label shown beside its
		 * radio button.
		 */
		public final static String TEXT_STATIONARY = "Stationary";
		public final static String CODE_STATIONARY = "S";

		public final static String TEXT_MOBILE     = "Mobile";
		public final static String CODE_MOBILE     = "M";

		final PDF_TableSection3 parent;

		/**
		 * Constructor for Section C table.
		 */
		public PDF_TableSectionC(PDF_TableSection3 parent) {

			// One column: a header row with the data row beneath it.
			super(1);
			this.parent = parent;

			// Must be non-null for the comparisons below; a value other than S or M in any case
			// leaves both buttons unselected.
			String mXRaySystemType = getDataStore().getValue("generalInformation.xRaySystemMobility");
			boolean mStationary = (mXRaySystemType.equalsIgnoreCase(CODE_STATIONARY));
			boolean mMobile     = (mXRaySystemType.equalsIgnoreCase(CODE_MOBILE));

			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_C, "FontLabelBold");
			PdfPCell  mCellHeader      = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

			Paragraph mParagraphData        = new Paragraph();
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mStationary));
			// The four spaces after "Stationary" keep it apart from the Mobile radio button that
			// follows on the same line.
			mParagraphData.add(new Phrase(TEXT_STATIONARY + IBF_UtilStr.replicate(" ", 4), getPdfUtil().getFont("FontOptionSelection")));
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mMobile));
			mParagraphData.add(new Phrase(TEXT_MOBILE, getPdfUtil().getFont("FontOptionSelection")));
			// Both radio buttons share this single cell, so Stationary and Mobile appear on one
			// line instead of on separate rows; it uses first-row padding as the first data row
			// under the header.
			PdfPCell  mCellData             = getPdfUtil().getNoBorderCell(mParagraphData, getFirstRowListPadding());

			addCell(mCellHeader);
			addCell(mCellData);

		} // End of constructor for Section C table.
	}


	/**
	 * This class represents Section D of the form for the 2579 PDF document.
	 */
	private static class PDF_TableSectionD extends PDF_TableBase {

		final PDF_TableSection3 parent;

		/**
		 * Constructor for Section D table.
		 */
		public PDF_TableSectionD(PDF_TableSection3 parent) {

			// One column, filled by the shared helper with the label above the value.
			super(1);
			this.parent = parent;

			String mMasterControlRoom = getDataStore().getValue("generalInformation.masterControlRoom");
			// The helper receives this table as the target, so the Section D label and the stored
			// room value end up stacked in this one-column table.
			addHeaderAboveDataCellToTable(this, SECTION_LABEL_D, mMasterControlRoom);

		} // End of constructor for Section D table.

	}

	/**
	 * This class represents Section E of the form for the 2579 PDF document.
	 */
	private static class PDF_TableSectionE extends PDF_TableBase {

		final PDF_TableSection3 parent;

		/**
		 * Constructor for Section E table.
		 */
		public PDF_TableSectionE(PDF_TableSection3 parent) {

			// One column holding the label and the date beneath it, matching Section D.
			super(1);
			this.parent = parent;

			// Read through getDateText rather than getValue, so the date's text form comes from
			// the data store; the helper then places it under the Section E label.
			String mDateAssembly = getDataStore().getDateText("generalInformation.dateAssembly");
			addHeaderAboveDataCellToTable(this, SECTION_LABEL_E, mDateAssembly);

		} // End of constructor for Section E table.

	}

}
