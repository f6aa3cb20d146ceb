/*
 * Builds section 4 of a form as a tree of nested PDF tables, filled from an XML data store. The
 * section constructor adds a header cell and two grouping tables: one holds field A beside fields
 * B to F, and the other holds the selected-component lists (G) beside the counts of other
 * certified components (H). Each grouping and section is a non-static inner class, so it can use
 * the enclosing section's PDF helper, data store and private header-cell method. Each table reads
 * its data store keys and places its cells in its constructor. Cells are added row by row, so the
 * order of addCell calls fixes both their position and which cells share a row.
 */
package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_Util;

import java.awt.Insets;
import java.util.ArrayList;

/**
 * Top-level table of the section: it stacks the header cell, the A–F grouping and the G–H
 * grouping, in that order.
 */
public class RHA_FormSection4 extends RHA_TableBase
{
	public static final String SECTION_HEADER = "4. COMPONENT INFORMATION";
	public static final String SECTION_LABEL_A = "THE MASTER CONTROL IS";
	public static final String SECTION_LABEL_B = "CONTROL MANUFACTURER";
	public static final String SECTION_LABEL_C = "CONTROL MODEL NUMBER";
	public static final String SECTION_LABEL_D = "CONTROL SERIAL NUMBER";
	public static final String SECTION_LABEL_E = "DATE MANUFACTURED";
	public static final String SECTION_LABEL_F1 = "SYSTEM MODEL NAME";
	public static final String SECTION_LABEL_F2 = "(CT Systems Only)";
	public static final String SECTION_LABEL_G = "SELECTED COMPONENTS";
	public static final String SECTION_LABEL_H1 = "OTHER CERTIFIED COMPONENTS";
	public static final String SECTION_LABEL_H2 = "(Number of each installed)";

	/**
	 * All content is built here in one pass, so the data store must already hold its values when
	 * the section is constructed. The base constructor must run first because the nested tables
	 * reach the helper and data store through it.
	 */
	public RHA_FormSection4(XML_DataStore aDataStore, PdfWriter aPdfWriter, RHA_PdfUtil aPdfUtil)
	{
		super(aDataStore, aPdfWriter, aPdfUtil);

		PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(SECTION_HEADER);

		GroupingABCDEF mGroupingABCDEF = new GroupingABCDEF();
		PdfPCell mCellGroupingABCDEF = new PdfPCell(mGroupingABCDEF);

		GroupingGH mGroupingGH = new GroupingGH();
		PdfPCell mCellGroupingGH = new PdfPCell(mGroupingGH);

		// Cells are added in the vertical order they appear on the page; swapping these calls
		// would swap the blocks.
		addCell(mHeaderCell);
		addCell(mCellGroupingABCDEF);
		addCell(mCellGroupingGH);
	}

	/* ===============================
	 * Groupings
	 * ===============================
	 */
	private class GroupingABCDEF extends RHA_TableBaseSub
	{
		/**
		 * Places field A in a narrow left column and the B–F block in the wider right column of
		 * one row.
		 */
		public GroupingABCDEF()
		{
			// Relative widths 0.25 and 1.0 out of 1.25 give A 20% of the width and B–F 80%.
			super(2, new float[] { 0.25f, 1.0f });

			SectionA mSectionA = new SectionA();
			PdfPCell mCellSectionA = new PdfPCell(mSectionA);
			getPdfUtil().setCellPadding(mCellSectionA, getPdfUtil().getStandardPadding());

			GroupingBCDEF mGroupBCDEF = new GroupingBCDEF();
			PdfPCell mCellSectionBCDEF = new PdfPCell(mGroupBCDEF);
			// The nested B–F table gets null padding so its inner cells, which carry their own
			// padding, line up with the outer borders.
			getPdfUtil().setCellPadding(mCellSectionBCDEF, null);

			addCell(mCellSectionA);
			addCell(mCellSectionBCDEF);
		}
	}

	/**
	 * Combines the B/D/E row table and the C/F row table using the base class's default column
	 * layout, with no padding of its own.
	 */
	private class GroupingBCDEF extends RHA_TableBaseSub
	{
		public GroupingBCDEF()
		{
			GroupingBDE mGroupBDE = new GroupingBDE();
			PdfPCell mCellSectionBDE = new PdfPCell(mGroupBDE);
			getPdfUtil().setCellPadding(mCellSectionBDE, null);

			GroupingCF mGroupCF = new GroupingCF();
			PdfPCell mCellSectionCF = new PdfPCell(mGroupCF);
			getPdfUtil().setCellPadding(mCellSectionCF, null);

			addCell(mCellSectionBDE);
			addCell(mCellSectionCF);
		}
	}

	private class GroupingBDE extends RHA_TableBaseSub
	{
		public GroupingBDE()
		{
			// Three equal weights give B, D and E one third of the width each, left to right in
			// the order they are added below.
			super(3, new float[] { 1.0f, 1.0f, 1.0f });

			SectionB mSectionB = new SectionB();
			PdfPCell mCellSectionB = new PdfPCell(mSectionB);
			getPdfUtil().setCellPadding(mCellSectionB, getPdfUtil().getStandardPadding());

			SectionD mSectionD = new SectionD();
			PdfPCell mCellSectionD = new PdfPCell(mSectionD);
			getPdfUtil().setCellPadding(mCellSectionD, getPdfUtil().getStandardPadding());

			SectionE mSectionE = new SectionE();
			PdfPCell mCellSectionE = new PdfPCell(mSectionE);
			getPdfUtil().setCellPadding(mCellSectionE, getPdfUtil().getStandardPadding());

			addCell(mCellSectionB);
			addCell(mCellSectionD);
			addCell(mCellSectionE);
		}
	}

	private class GroupingCF extends RHA_TableBaseSub
	{
		public GroupingCF()
		{
			// C and F each take half the width; C is added first, so it appears on the left.
			super(2, new float[] { 1.0f, 1.0f });

			SectionC mSectionC = new SectionC();
			PdfPCell mCellSectionC = new PdfPCell(mSectionC);
			getPdfUtil().setCellPadding(mCellSectionC, getPdfUtil().getStandardPadding());

			SectionF mSectionF = new SectionF();
			PdfPCell mCellSectionF = new PdfPCell(mSectionF);
			getPdfUtil().setCellPadding(mCellSectionF, getPdfUtil().getStandardPadding());

			addCell(mCellSectionC);
			addCell(mCellSectionF);
		}
	}

	/**
	 * Puts the selected-components block G beside the other-components block H.
	 */
	private class GroupingGH extends RHA_TableBaseSub
	{
		public GroupingGH()
		{
			// Weights 2.0 and 1.0 give G two thirds of the width and H one third.
			super(2, new float[] { 2.0f, 1.0f });

			GroupingG mGroupingG = new GroupingG();
			PdfPCell mCellGroupingG = new PdfPCell(mGroupingG);
			getPdfUtil().setCellPadding(mCellGroupingG, null);

			GroupingH mGroupingH = new GroupingH();
			PdfPCell mCellGroupingH = new PdfPCell(mGroupingH);
			getPdfUtil().setCellPadding(mCellGroupingH, null);

			addCell(mCellGroupingG);
			addCell(mCellGroupingH);
		}
	}

	/**
	 * Stacks the G header above its detail table using the base class's default layout, with no
	 * extra padding.
	 */
	private class GroupingG extends RHA_TableBaseSub
	{
		public GroupingG()
		{
			SectionG_Header mSectionG_Header = new SectionG_Header();
			PdfPCell mCellSectionG_Header = new PdfPCell(mSectionG_Header);
			getPdfUtil().setCellPadding(mCellSectionG_Header, null);

			SectionG_Detail mSectionG_Detail = new SectionG_Detail();
			PdfPCell mCellSectionG_Detail = new PdfPCell(mSectionG_Detail);
			getPdfUtil().setCellPadding(mCellSectionG_Detail, null);

			addCell(mCellSectionG_Header);
			addCell(mCellSectionG_Detail);
		}
	}

	private class GroupingH extends RHA_TableBaseSub
	{
		public GroupingH()
		{
			SectionH_Header mSectionH_Header = new SectionH_Header();
			PdfPCell mCellSectionH_Header = new PdfPCell(mSectionH_Header);
			getPdfUtil().setCellPadding(mCellSectionH_Header, null);

			SectionH_Detail mSectionH_Detail = new SectionH_Detail();
			PdfPCell mCellSectionH_Detail = new PdfPCell(mSectionH_Detail);
			// Unlike the header cell, the H detail cell gets standard padding, which sets the
			// count grid in from the cell border.
			getPdfUtil().setCellPadding(mCellSectionH_Detail, getPdfUtil().getStandardPadding());

			addCell(mCellSectionH_Header);
			addCell(mCellSectionH_Detail);
		}
	}

	/* ===============================
	 * Sections
	 * ===============================
	 */
	private class SectionA extends RHA_TableBaseSub
	{
		/**
		 * Each option has display text and a short code; the code is compared with the stored
		 * master control value to choose the marked radio button.
		 */
		public static final String TEXT_NEW_INSTALL = "A New Installation";
		public static final String CODE_NEW_INSTALL = "NI";

		public static final String TEXT_EXISTING_CERTIFIED1 = "Existing";
		public static final String TEXT_EXISTING_CERTIFIED2 = "(Certified)";
		public static final String CODE_EXISTING_CERTIFIED = "EC";

		public static final String TEXT_EXISTING_NON_CERTIFIED1 = "Existing";
		public static final String TEXT_EXISTING_NON_CERTIFIED2 = "(Non-certified)";
		public static final String CODE_EXISTING_NON_CERTIFIED = "EN";

		public SectionA()
		{
			// Reads the stored master control code. Exactly one of the three booleans below is
			// true when it matches a known code, and none when it matches none of them.
			String mMasterControlType = getDataStore().getValue("componentInformation.masterControl");

			// Comparison ignores case, so "ni", "Ni" and "NI" all mark the new-installation
			// option; an unknown code such as "XX" leaves all three buttons unmarked.
			boolean mNewInstall = (mMasterControlType.equalsIgnoreCase(CODE_NEW_INSTALL)) ? true : false;
			boolean mExistingCertified = (mMasterControlType.equalsIgnoreCase(CODE_EXISTING_CERTIFIED)) ? true : false;
			boolean mExistingNonCertified = (mMasterControlType.equalsIgnoreCase(CODE_EXISTING_NON_CERTIFIED)) ? true : false;

			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_A, "FontLabelBold");
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

			// The new-installation option gets first-row list padding so it starts just below the
			// label; the two later options use row-list padding.
			Paragraph mParagraphNewInstall = getPdfUtil().getParagraphRadioButton(TEXT_NEW_INSTALL, mNewInstall, "FontOptionSelection");
			PdfPCell mCellNewInstall = getPdfUtil().getNoBorderCell(mParagraphNewInstall, getPdfUtil().getFirstRowListPadding());

			// The existing options are assembled phrase by phrase because each mixes two fonts:
			// the option word in the selection font and the parenthetical in the smaller note
			// font.
			Paragraph mParagraphExistingCertified = new Paragraph();
			mParagraphExistingCertified.add(getPdfUtil().getPhraseRadioButton(mExistingCertified));
			mParagraphExistingCertified.add(new Phrase(TEXT_EXISTING_CERTIFIED1 + " ", getPdfUtil().getFont("FontOptionSelection")));
			mParagraphExistingCertified.add(new Phrase(TEXT_EXISTING_CERTIFIED2, getPdfUtil().getFont("FontLabelNote")));
			PdfPCell mCellExistingCertified = getPdfUtil().getNoBorderCell(mParagraphExistingCertified, getPdfUtil().getRowListPadding());

			Paragraph mParagraphExistingNonCertified = new Paragraph();
			mParagraphExistingNonCertified.add(getPdfUtil().getPhraseRadioButton( mExistingNonCertified));
			mParagraphExistingNonCertified.add(new Phrase(TEXT_EXISTING_NON_CERTIFIED1 + " ", getPdfUtil().getFont("FontOptionSelection")));
			mParagraphExistingNonCertified.add(new Phrase(TEXT_EXISTING_NON_CERTIFIED2, getPdfUtil().getFont("FontLabelNote")));
			PdfPCell mCellExistingNonCertified = getPdfUtil().getNoBorderCell(mParagraphExistingNonCertified, getPdfUtil().getRowListPadding());

			// Label first, then the options in display order; each added cell becomes its own
			// line.
			addCell(mCellHeader);
			addCell(mCellNewInstall);
			addCell(mCellExistingCertified);
			addCell(mCellExistingNonCertified);
		}
	}

	private class SectionB extends RHA_TableBaseSub
	{
		public SectionB()
		{
			// Sections B to F follow one pattern: read one data store key, then have the helper
			// add a label cell above a value cell in this table.
			String mControlMFR = getDataStore().getValue("componentInformation.controlManufacturer");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_B, mControlMFR );
		}
	}

	private class SectionC extends RHA_TableBaseSub
	{
		public SectionC()
		{
			String mControlModel = getDataStore().getValue("componentInformation.controlModelNumber");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_C, mControlModel);
		}
	}

	private class SectionD extends RHA_TableBaseSub
	{
		public SectionD()
		{
			String mControlSerial = getDataStore().getValue("componentInformation.controlSerialNumber");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_D, mControlSerial);
		}
	}

	private class SectionE extends RHA_TableBaseSub
	{
		public SectionE()
		{
			// The date uses getDateText rather than getValue, so the data store supplies it
			// already converted to display text.
			String mMFRDate = getDataStore().getDateText("componentInformation.dateManufactured");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_E, mMFRDate);
		}
	}

	private class SectionF extends RHA_TableBaseSub
	{
		public SectionF()
		{
			String mSystemModel = getDataStore().getValue("componentInformation.ctSystemModelName");

			// This overload takes two label strings, so F shows its main label and a qualifying
			// note above the model name.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_F1, SECTION_LABEL_F2, mSystemModel);
		}
	}

	/**
	 * Returns a header cell with optional note text appended after the header text
	 */
	private PdfPCell getSectionHeaderCell_GH(String aHeaderText, String aNoteText)
	{
		// The header text always appears, in the bold label font.
		Paragraph mParagraph = new Paragraph();
		mParagraph.add(new Phrase(aHeaderText, getPdfUtil().getFont("FontLabelBold")));

		// A note is added only when it is non-empty. Callers pass an empty string for "no note",
		// as section G does, instead of null, because length() is called on it.
		if(aNoteText.length() > 0)
		{
			// A leading space separates the note from the header, e.g. "OTHER CERTIFIED COMPONENTS
			// (Number of each installed)".
			String mText = " " + aNoteText;
			mParagraph.add(new Phrase(mText, getPdfUtil().getFont("FontLabelNote")));
		}

		// Unlike the helper-built cells, this header cell keeps the default PdfPCell border and
		// gets fixed padding: 6 points above and below and 4 points left and right.
		PdfPCell mHeaderCell = new PdfPCell(mParagraph);
		mHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		mHeaderCell.setPaddingTop(6f);
		mHeaderCell.setPaddingLeft(4f);
		mHeaderCell.setPaddingBottom(6f);
		mHeaderCell.setPaddingRight(4f);

		return mHeaderCell;
	}

	private class SectionG_Header extends RHA_TableBaseSub
	{
		public SectionG_Header()
		{
			//Section G header has no note
			PdfPCell mCellHeader = getSectionHeaderCell_GH(SECTION_LABEL_G, "");
			// Being an inner class lets this table call the enclosing section's private
			// getSectionHeaderCell_GH.
			addCell(mCellHeader);
		}
	}

	private class SectionG_Detail extends RHA_TableBaseSub
	{
		public SectionG_Detail()
		{
			// A narrow column for the rotated type header and a wide column for its list: 0.15 of
			// 2.15, about 7%, against about 93%.
			super(2, new float[] { 0.15f, 2.0f });

			//Section G -- Beam Limiting Device
			SectionG_CompTypeHeader mBeamHeader = new SectionG_CompTypeHeader("BEAM", "LIMITING", "DEVICE");
			PdfPCell mCellBeamHeader = new PdfPCell(mBeamHeader);

			// Each component type gets three parallel key paths (manufacturer, model, date) and a
			// fixed row count: 4 for beam limiting devices, 2 for tables and 1 for CT gantries.
			// The form keeps these row counts however many items are stored.
			SectionG_CompTypeList mBeamData = new SectionG_CompTypeList("componentInformation.selectedComponents.beamLimitingDeviceList.item.manufacturer",
																		"componentInformation.selectedComponents.beamLimitingDeviceList.item.modelNumber",
																		"componentInformation.selectedComponents.beamLimitingDeviceList.item.dateManufactured",
																		4);
			PdfPCell mCellBeamData = new PdfPCell(mBeamData);
			getPdfUtil().setCellPadding(mCellBeamData, getPdfUtil().getStandardPadding());

			//Section G -- Tables
			SectionG_CompTypeHeader mTableHeader = new SectionG_CompTypeHeader("TABLES", "", "");
			PdfPCell mCellTableHeader = new PdfPCell(mTableHeader);

			SectionG_CompTypeList mTableData = new SectionG_CompTypeList("componentInformation.selectedComponents.tableList.item.manufacturer",
																		 "componentInformation.selectedComponents.tableList.item.modelNumber",
																		 "componentInformation.selectedComponents.tableList.item.dateManufactured",
																		 2);
			PdfPCell mCellTableData = new PdfPCell(mTableData);
			getPdfUtil().setCellPadding(mCellTableData, getPdfUtil().getStandardPadding());

			//Section G -- CT Gantry
			SectionG_CompTypeHeader mCTGantryHeader = new SectionG_CompTypeHeader("CT", "GANTRY", "");
			PdfPCell mCellCTGantryHeader = new PdfPCell(mCTGantryHeader);

			SectionG_CompTypeList mCTGantryData = new SectionG_CompTypeList("componentInformation.selectedComponents.ctGantryList.item.manufacturer",
																			"componentInformation.selectedComponents.ctGantryList.item.modelNumber",
																			"componentInformation.selectedComponents.ctGantryList.item.dateManufactured",
																			1);
			PdfPCell mCellCTGantryData = new PdfPCell(mCTGantryData);
			getPdfUtil().setCellPadding(mCellCTGantryData, getPdfUtil().getStandardPadding());

			// With two columns, each header/list pair forms one row, so beam devices, tables and
			// CT gantry stack top to bottom in that order.
			addCell(mCellBeamHeader);
			addCell(mCellBeamData);
			addCell(mCellTableHeader);
			addCell(mCellTableData);
			addCell(mCellCTGantryHeader);
			addCell(mCellCTGantryData);
		}
	}

	/**
	 * Passing the second H label as the note makes it render in the note font after the bold
	 * header on the same line.
	 */
	private class SectionH_Header extends RHA_TableBaseSub
	{
		public SectionH_Header()
		{
			//Section H header has a note appended after the header text
			PdfPCell mCellHeader = getSectionHeaderCell_GH(SECTION_LABEL_H1, SECTION_LABEL_H2);
			addCell(mCellHeader);
		}
	}

	private class SectionH_Detail extends RHA_TableBaseSub
	{
		public static final String TEXT_XRAY_CONTROL = "X-Ray Control";
		public static final String TEXT_CRADLE = "Cradle";
		public static final String TEXT_HIGH_VOLTAGE_GENERATOR = "High Voltage Generator";
		public static final String TEXT_FILM_CHANGER = "Film Changer";
		public static final String TEXT_VERTICAL_CASSETTE_HOLDER = "Vertical Cassette Holder";
		public static final String TEXT_IMAGE_INTENSIFIER = "Image Intensifier";
		public static final String TEXT_TUBE_HOUSING_ASSEMBLY = "Tube Housing Assembly";
		public static final String TEXT_SPOT_FILM_DEVICE = "Spot Film Device";
		public static final String TEXT_DENTAL_TUBE_HEAD = "Dental Tube Head";
		public static final String TEXT_FLUOROSCOPIC_IMAGING_ASSEMBLY = "Fluoroscopic Imaging Assembly";
		public static final String TEXT_CEPHALOMETRIC_DEVICE = "Cephalometric Device";
		public static final String TEXT_IMAGE_RECEPTOR = "Image Receptor";
		public static final String TEXT_IMAGE_RECEPTOR_SUPPORT_DEVICE = "Image Receptor Support Device";
		public static final String TEXT_FLUOROSCOPIC_AIR_KERMA_DISPLAY_DEVICE = "Fluorocopic Air Kerma Display Device";
		public static final String TEXT_OTHER = "Other";

		public SectionH_Detail()
		{
			// Four columns hold two count/label pairs per row, with weights 0.4 and 1.0 for each
			// pair, so each count box is narrower than its label.
			super(4, new float[] { 0.4f, 1.0f, 0.4f, 1.0f });

			//Define padding for the first row and the other rows
			Insets mPaddingFirstRowCount = new Insets(1, 0, 0, 4);
			// java.awt.Insets takes top, left, bottom, right; label cells sit one unit lower than
			// count cells in the same row, and later rows get more top space than the first.
			Insets mPaddingFirstRowText = new Insets(2, 0, 0, 4);
			Insets mPaddingOtherRowsCount = new Insets(3, 0, 0, 4);
			Insets mPaddingOtherRowsText = new Insets(4, 0, 0, 4);

			//Get all of the values from the xml document
			String mNumXRayControl = getDataStore().getValue("componentInformation.otherCertifiedComponents.xRayControl");
			// Every count is read as text and shown as is; nothing here parses or checks it as a
			// number.
			String mNumCradle = getDataStore().getValue("componentInformation.otherCertifiedComponents.cradle");
			String mNumHighVoltage = getDataStore().getValue("componentInformation.otherCertifiedComponents.highVoltageGenerator");
			String mNumFilmChanger = getDataStore().getValue("componentInformation.otherCertifiedComponents.filmChanger");
			String mNumVerticalCassette = getDataStore().getValue("componentInformation.otherCertifiedComponents.verticalCassetteHolder");
			String mNumImageIntensifier = getDataStore().getValue("componentInformation.otherCertifiedComponents.imageIntensifier");
			String mNumTubeHousing = getDataStore().getValue("componentInformation.otherCertifiedComponents.tubeHousingAssembly");
			String mNumSpotFilm = getDataStore().getValue("componentInformation.otherCertifiedComponents.spotFilmDevice");
			String mNumDentalTube = getDataStore().getValue("componentInformation.otherCertifiedComponents.dentalTubeHead");
			String mNumFluroscopicImaging = getDataStore().getValue("componentInformation.otherCertifiedComponents.fluoroscopicImagingAssembly");
			String mNumCephalometricDevice = getDataStore().getValue("componentInformation.otherCertifiedComponents.cephalometricDevice");
			String mNumImageReceptor = getDataStore().getValue("componentInformation.otherCertifiedComponents.imageReceptor");
			String mNumImageReceptorSupport = getDataStore().getValue("componentInformation.otherCertifiedComponents.imageReceptorSupportDevice");
			String mNumFluroscopicAir = getDataStore().getValue("componentInformation.otherCertifiedComponents.fluoroscopicAirKermaDisplayDevice");
			String mNumOther = getDataStore().getValue("componentInformation.otherCertifiedComponents.other");
			String mOtherText = getDataStore().getValue("componentInformation.otherCertifiedComponents.otherText");

			//-- Number columns, "other" field text box
			Paragraph mParagraphXRayControlCount = new Paragraph();
			// Each count goes into a text-box phrase; the same second argument, 2, is passed for
			// every count box in this section.
			mParagraphXRayControlCount.add(getPdfUtil().getPhraseTextBox(mNumXRayControl, 2));

			// X-ray control and cradle share the first row, so both pairs use the first-row
			// padding.
			PdfPCell mCellXRayControlCount = getPdfUtil().getNoBorderCell(mParagraphXRayControlCount, mPaddingFirstRowCount);

			Paragraph mParagraphXRayControlText = getPdfUtil().getParagraph(TEXT_XRAY_CONTROL, "FontOptionSelection");
			PdfPCell mCellXRayControlText = getPdfUtil().getNoBorderCell(mParagraphXRayControlText, mPaddingFirstRowText);

			Paragraph mParagraphCradleCount = new Paragraph();
			mParagraphCradleCount.add(getPdfUtil().getPhraseTextBox(mNumCradle, 2));

			PdfPCell mCellCradleCount = getPdfUtil().getNoBorderCell(mParagraphCradleCount, mPaddingFirstRowCount);

			Paragraph mParagraphCradleText = getPdfUtil().getParagraph(TEXT_CRADLE, "FontOptionSelection");
			PdfPCell mCellCradleText = getPdfUtil().getNoBorderCell(mParagraphCradleText, mPaddingFirstRowText);

			Paragraph mParagraphHighVoltageCount = new Paragraph();
			mParagraphHighVoltageCount.add(getPdfUtil().getPhraseTextBox(mNumHighVoltage, 2));

			// From the high voltage generator onward, every pair uses the other-rows padding.
			PdfPCell mCellHighVoltageCount = getPdfUtil().getNoBorderCell(mParagraphHighVoltageCount, mPaddingOtherRowsCount);

			Paragraph mParagraphHighVoltageText = getPdfUtil().getParagraph(TEXT_HIGH_VOLTAGE_GENERATOR, "FontOptionSelection");
			PdfPCell mCellHighVoltageText = getPdfUtil().getNoBorderCell(mParagraphHighVoltageText, mPaddingOtherRowsText);

			Paragraph mParagraphFilmChangerCount = new Paragraph();
			mParagraphFilmChangerCount.add(getPdfUtil().getPhraseTextBox(mNumFilmChanger, 2));

			PdfPCell mCellFilmChangerCount = getPdfUtil().getNoBorderCell(mParagraphFilmChangerCount, mPaddingOtherRowsCount);

			Paragraph mParagraphFilmChangerText = getPdfUtil().getParagraph(TEXT_FILM_CHANGER, "FontOptionSelection");
			PdfPCell mCellFilmChangerText = getPdfUtil().getNoBorderCell(mParagraphFilmChangerText, mPaddingOtherRowsText);

			Paragraph mParagraphVerticalCassetteCount = new Paragraph();
			mParagraphVerticalCassetteCount.add(getPdfUtil().getPhraseTextBox(mNumVerticalCassette, 2));

			PdfPCell mCellVerticalCassetteCount = getPdfUtil().getNoBorderCell(mParagraphVerticalCassetteCount, mPaddingOtherRowsCount);

			Paragraph mParagraphVerticalCassetteText = getPdfUtil().getParagraph(TEXT_VERTICAL_CASSETTE_HOLDER, "FontOptionSelection");
			PdfPCell mCellVerticalCassetteText = getPdfUtil().getNoBorderCell(mParagraphVerticalCassetteText, mPaddingOtherRowsText);

			Paragraph mParagraphImageIntensifierCount = new Paragraph();
			mParagraphImageIntensifierCount.add(getPdfUtil().getPhraseTextBox(mNumImageIntensifier, 2));

			PdfPCell mCellImageIntensifierCount = getPdfUtil().getNoBorderCell(mParagraphImageIntensifierCount, mPaddingOtherRowsCount);

			Paragraph mParagraphImageIntensifierText = getPdfUtil().getParagraph(TEXT_IMAGE_INTENSIFIER, "FontOptionSelection");
			PdfPCell mCellImageIntensifierText = getPdfUtil().getNoBorderCell(mParagraphImageIntensifierText, mPaddingOtherRowsText);

			Paragraph mParagraphTubeHousingCount = new Paragraph();
			mParagraphTubeHousingCount.add(getPdfUtil().getPhraseTextBox(mNumTubeHousing, 2));

			PdfPCell mCellTubeHousingCount = getPdfUtil().getNoBorderCell(mParagraphTubeHousingCount, mPaddingOtherRowsCount);

			Paragraph mParagraphTubeHousingText = getPdfUtil().getParagraph(TEXT_TUBE_HOUSING_ASSEMBLY, "FontOptionSelection");
			PdfPCell mCellTubeHousingText = getPdfUtil().getNoBorderCell(mParagraphTubeHousingText, mPaddingOtherRowsText);

			Paragraph mParagraphSpotFilmCount = new Paragraph();
			mParagraphSpotFilmCount.add(getPdfUtil().getPhraseTextBox(mNumSpotFilm, 2));

			PdfPCell mCellSpotFilmCount = getPdfUtil().getNoBorderCell(mParagraphSpotFilmCount, mPaddingOtherRowsCount);

			Paragraph mParagraphSpotFilmText = getPdfUtil().getParagraph(TEXT_SPOT_FILM_DEVICE, "FontOptionSelection");
			PdfPCell mCellSpotFilmText = getPdfUtil().getNoBorderCell(mParagraphSpotFilmText, mPaddingOtherRowsText);

			Paragraph mParagraphDentalTubeCount = new Paragraph();
			mParagraphDentalTubeCount.add(getPdfUtil().getPhraseTextBox(mNumDentalTube, 2));

			PdfPCell mCellDentalTubeCount = getPdfUtil().getNoBorderCell(mParagraphDentalTubeCount, mPaddingOtherRowsCount);

			Paragraph mParagraphDentalTubeText = getPdfUtil().getParagraph(TEXT_DENTAL_TUBE_HEAD, "FontOptionSelection");
			PdfPCell mCellDentalTubeText = getPdfUtil().getNoBorderCell(mParagraphDentalTubeText, mPaddingOtherRowsText);

			Paragraph mParagraphFluroscopicImagingCount = new Paragraph();
			mParagraphFluroscopicImagingCount.add(getPdfUtil().getPhraseTextBox(mNumFluroscopicImaging, 2));

			PdfPCell mCellFluroscopicImagingCount = getPdfUtil().getNoBorderCell(mParagraphFluroscopicImagingCount, mPaddingOtherRowsCount);

			Paragraph mParagraphFluroscopicImagingText = getPdfUtil().getParagraph(TEXT_FLUOROSCOPIC_IMAGING_ASSEMBLY, "FontOptionSelection");
			PdfPCell mCellFluroscopicImagingText = getPdfUtil().getNoBorderCell(mParagraphFluroscopicImagingText, mPaddingOtherRowsText);

			Paragraph mParagraphCephalometricDeviceCount = new Paragraph();
			mParagraphCephalometricDeviceCount.add(getPdfUtil().getPhraseTextBox(mNumCephalometricDevice, 2));

			PdfPCell mCellCephalometricDeviceCount = getPdfUtil().getNoBorderCell(mParagraphCephalometricDeviceCount, mPaddingOtherRowsCount);

			Paragraph mParagraphCephalometricDeviceText = getPdfUtil().getParagraph(TEXT_CEPHALOMETRIC_DEVICE, "FontOptionSelection");
			PdfPCell mCellCephalometricDeviceText = getPdfUtil().getNoBorderCell(mParagraphCephalometricDeviceText, mPaddingOtherRowsText);

			Paragraph mParagraphImageReceptorCount = new Paragraph();
			mParagraphImageReceptorCount.add(getPdfUtil().getPhraseTextBox(mNumImageReceptor, 2));

			PdfPCell mCellImageReceptorCount = getPdfUtil().getNoBorderCell(mParagraphImageReceptorCount, mPaddingOtherRowsCount);

			Paragraph mParagraphImageReceptorText = getPdfUtil().getParagraph(TEXT_IMAGE_RECEPTOR, "FontOptionSelection");
			PdfPCell mCellImageReceptorText = getPdfUtil().getNoBorderCell(mParagraphImageReceptorText, mPaddingOtherRowsText);

			Paragraph mParagraphImageReceptorSupportCount = new Paragraph();
			mParagraphImageReceptorSupportCount.add(getPdfUtil().getPhraseTextBox(mNumImageReceptorSupport, 2));

			PdfPCell mCellImageReceptorSupportCount = getPdfUtil().getNoBorderCell(mParagraphImageReceptorSupportCount, mPaddingOtherRowsCount);

			Paragraph mParagraphImageReceptorSupportText = getPdfUtil().getParagraph(TEXT_IMAGE_RECEPTOR_SUPPORT_DEVICE, "FontOptionSelection");
			PdfPCell mCellImageReceptorSupportText = getPdfUtil().getNoBorderCell(mParagraphImageReceptorSupportText, mPaddingOtherRowsText);

			Paragraph mParagraphFluroscopicAirCount = new Paragraph();
			mParagraphFluroscopicAirCount.add(getPdfUtil().getPhraseTextBox(mNumFluroscopicAir, 2));

			PdfPCell mCellFluroscopicAirCount = getPdfUtil().getNoBorderCell(mParagraphFluroscopicAirCount, mPaddingOtherRowsCount);

			Paragraph mParagraphFluroscopicAirText = getPdfUtil().getParagraph(TEXT_FLUOROSCOPIC_AIR_KERMA_DISPLAY_DEVICE, "FontOptionSelection");
			PdfPCell mCellFluroscopicAirText = getPdfUtil().getNoBorderCell(mParagraphFluroscopicAirText, mPaddingOtherRowsText);

			Paragraph mParagraphOtherCount = new Paragraph();
			mParagraphOtherCount.add(getPdfUtil().getPhraseTextBox(mNumOther, 2));

			PdfPCell mCellOtherCount = getPdfUtil().getNoBorderCell(mParagraphOtherCount, mPaddingOtherRowsCount);

			Paragraph mParagraphOtherText = getPdfUtil().getParagraph(TEXT_OTHER, "FontOptionSelection");
			// Free text for "Other" is appended after a colon only when present; an empty value
			// leaves the bare label.
			if(mOtherText.length() > 0)
			{
				// The user's text uses the normal font, not the option selection font, so it
				// stands apart from the label.
				mParagraphOtherText.add(new Phrase(": " + mOtherText, getPdfUtil().getFont("StyleFontNormal")));
			}

			PdfPCell mCellOtherText = getPdfUtil().getNoBorderCell(mParagraphOtherText, mPaddingOtherRowsText);
			// The 14 pairs before this fill 28 cells, i.e. 7 full rows of 4. The Other count then
			// takes column 1 and this label spans columns 2–4, so the last row is full and has
			// room for longer free text.
			mCellOtherText.setColspan(3);


			//Add cells above to table section in proper order
			addCell(mCellXRayControlCount);
			// Order matters: consecutive pairs fill left then right, so moving a pair shifts every
			// later item by half a row.
			addCell(mCellXRayControlText);

			addCell(mCellCradleCount);
			addCell(mCellCradleText);

			addCell(mCellHighVoltageCount);
			addCell(mCellHighVoltageText);

			addCell(mCellFilmChangerCount);
			addCell(mCellFilmChangerText);

			addCell(mCellVerticalCassetteCount);
			addCell(mCellVerticalCassetteText);

			addCell(mCellImageIntensifierCount);
			addCell(mCellImageIntensifierText);

			addCell(mCellTubeHousingCount);
			addCell(mCellTubeHousingText);

			addCell(mCellSpotFilmCount);
			addCell(mCellSpotFilmText);

			addCell(mCellDentalTubeCount);
			addCell(mCellDentalTubeText);

			addCell(mCellFluroscopicImagingCount);
			addCell(mCellFluroscopicImagingText);

			addCell(mCellCephalometricDeviceCount);
			addCell(mCellCephalometricDeviceText);

			addCell(mCellImageReceptorCount);
			addCell(mCellImageReceptorText);

			addCell(mCellImageReceptorSupportCount);
			addCell(mCellImageReceptorSupportText);

			addCell(mCellFluroscopicAirCount);
			addCell(mCellFluroscopicAirText);

			addCell(mCellOtherCount);
			addCell(mCellOtherText);
		}
	}

	private class SectionG_CompTypeHeader extends RHA_TableBaseSub
	{
		/**
		 * Builds a one-cell table with up to three stacked lines of bold text; an empty second or
		 * third line is skipped.
		 */
		public SectionG_CompTypeHeader(String aHeaderTextLine1, String aHeaderTextLine2, String aHeaderTextLine3)
		{
			//Define padding vertically, but none horizontally
			Insets mPadding = new Insets(2, 0, 2, 0);

			// The first line is always added; "TABLES" with two empty lines gives a single line,
			// while "CT", "GANTRY" gives two.
			Paragraph mParagraphHeader = new Paragraph();
			mParagraphHeader.add(new Phrase(aHeaderTextLine1, getPdfUtil().getFont("FontLabelBold")));

			if(aHeaderTextLine2.length() > 0)
			{
				mParagraphHeader.add(new Phrase("\n", getPdfUtil().getFont("FontLabelBold")));
				mParagraphHeader.add(new Phrase(aHeaderTextLine2, getPdfUtil().getFont("FontLabelBold")));
			}

			if(aHeaderTextLine3.length() > 0)
			{
				mParagraphHeader.add(new Phrase("\n", getPdfUtil().getFont("FontLabelBold")));
				mParagraphHeader.add(new Phrase(aHeaderTextLine3, getPdfUtil().getFont("FontLabelBold")));
			}

			// Vertical padding of 2 with no horizontal padding; after the rotation below, this
			// padding runs along the text.
			PdfPCell mCellHeader = getPdfUtil().getBorderCell(mParagraphHeader, mPadding);
			mCellHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
			mCellHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// Rotating by 90 degrees runs the text along the narrow left column, so multi-word
			// labels fit in about 7% of the width.
			mCellHeader.setRotation(90);

			addCell(mCellHeader);
		}
	}

	/**
	 * Utility class for displaying lists of items for section 4 category entries
	 */
	private class SectionG_CompTypeList extends RHA_TableBaseSub
	{
		/**
		 * Column headings shared by the beam device, table and CT gantry lists.
		 */
		public static final String TEXT_MFR = "MANUFACTURER";
		public static final String TEXT_MODEL = "MODEL NUMBER";
		public static final String TEXT_DATE = "DATE MFR'ED";

		public SectionG_CompTypeList(String aMFR_Code, String aModel_Code, String aDate_Code, int aListCount )
		{
			// Weights 1.2, 0.8 and 0.3 out of 2.3 give the manufacturer about 52%, the model about
			// 35% and the date about 13% of the width.
			super(3, new float[] { 1.2f, 0.8f, 0.3f });

			//Create item value list for each group
			ArrayList mMFRList = getDataStore().getValueList(aMFR_Code);
			// The three lists are read at the same index, so the model and date lists are expected
			// to hold at least as many entries as the manufacturer list.
			ArrayList mModelList = getDataStore().getValueList(aModel_Code);
			ArrayList mDateList = getDataStore().getValueList(aDate_Code);

			//Create table header cells
			Paragraph mParagraphHeaderMFR = getPdfUtil().getParagraph(TEXT_MFR, "FontLabelBold");
			PdfPCell mCellHeaderMFR = getPdfUtil().getNoBorderCell(mParagraphHeaderMFR, null);

			Paragraph mParagraphHeaderModel = getPdfUtil().getParagraph(TEXT_MODEL, "FontLabelBold");
			PdfPCell mCellHeaderModel = getPdfUtil().getNoBorderCell(mParagraphHeaderModel, null);

			Paragraph mParagraphHeaderDate = getPdfUtil().getParagraph(TEXT_DATE, "FontLabelBold");
			PdfPCell mCellHeaderDate = getPdfUtil().getNoBorderCell(mParagraphHeaderDate, null);

			//Add cells to table
			addCell(mCellHeaderMFR);
			// The heading row is always drawn, even when no items are stored.
			addCell(mCellHeaderModel);
			addCell(mCellHeaderDate);

			//Create data row cells for each list item
			for(int i = 0; i < aListCount; i++)
			{
				// Exactly aListCount data rows are drawn, regardless of list length. For example,
				// with aListCount 2 and three stored tables only the first two appear; with one
				// stored table the second row is blank.
				String mValueMFR, mValueModel, mValueDate;
				Insets mPaddingRow;

				// The first data row uses the helper's first-row spacing below the headings; later
				// rows use a fixed 4-unit top, left and right padding.
				if(i == 0)
				{
					mPaddingRow = getPdfUtil().getFirstRowListPadding();
				}
				else
				{
					mPaddingRow = new Insets(4, 4, 0, 4);
				}

				//Test if value exists in list
				if(mMFRList != null && mMFRList.size() > i)
				{
					// Only the manufacturer list is checked for null and for size before indexing;
					// a null or short manufacturer list sends the row to the blank branch.
					mValueMFR = (String)mMFRList.get(i);
					mValueModel = (String)mModelList.get(i);
					// The stored date is reformatted through XML_Util.formatDate before it is
					// shown.
					mValueDate = XML_Util.formatDate( (String)mDateList.get(i) );
				}
				else
				{
					// Missing items become single-space cells, so every row is still added and the
					// list keeps its fixed number of rows.
					mValueMFR = " ";
					mValueModel = " ";
					mValueDate = " ";
				}

				//Create paragraph and cells
				Paragraph mParagraphDataMFR = getPdfUtil().getParagraph(mValueMFR, "StyleFontNormal");
				PdfPCell mCellDataMFR = getPdfUtil().getNoBorderCell(mParagraphDataMFR, mPaddingRow);

				Paragraph mParagraphDataModel = getPdfUtil().getParagraph(mValueModel, "StyleFontNormal");
				PdfPCell mCellDataModel = getPdfUtil().getNoBorderCell(mParagraphDataModel, mPaddingRow);

				Paragraph mParagraphDataDate = getPdfUtil().getParagraph(mValueDate, "StyleFontNormal");
				PdfPCell mCellDataDate = getPdfUtil().getNoBorderCell(mParagraphDataDate, mPaddingRow);

				//Add cells to table
				addCell(mCellDataMFR);
				addCell(mCellDataModel);
				addCell(mCellDataDate);
			}
		}
	}
}
