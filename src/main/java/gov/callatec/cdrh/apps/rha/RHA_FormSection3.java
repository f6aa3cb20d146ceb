package gov.callatec.cdrh.apps.rha;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;

/***
 *  Class to generate iText PdfTable object for section 3 data.
 */
public class RHA_FormSection3 extends RHA_TableBase
{
	//	Header for table.
	public static final String SECTION_HEADER = "3. GENERAL INFORMATION";
	
	//	Labels for each section.
	public static final String SECTION_LABEL_A = "THIS REPORT IS FOR ASSEMBLY OF CERTIFIED COMPONENTS WHICH ARE";
	public static final String SECTION_LABEL_B = "INTENDED USE(S)";
	public static final String SECTION_LABEL_C = "THE X_RAY SYSTEM IS";
	public static final String SECTION_LABEL_D = "THE MASTER CONTROL IS IN ROOM";
	public static final String SECTION_LABEL_E = "DATE OF ASSEMBLY";
	
	/***
	 * 
	 * @param aDataStore
	 * @param aPdfWriter
	 * @param aPdfUtil
	 */
	public RHA_FormSection3(XML_DataStore aDataStore, PdfWriter aPdfWriter, RHA_PdfUtil aPdfUtil)
	{
		//	Call our base class constructor.
		super(aDataStore, aPdfWriter, aPdfUtil);
		
		//	Get the cell for our header.
		PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(SECTION_HEADER);
		
		//	Build section.
		SectionA mSectionA = new SectionA();
		
		//	Create the cell for this section.
		PdfPCell mCellSectionA = new PdfPCell(mSectionA);
		
		//	Set general padding for this cell.
		getPdfUtil().setCellPadding(mCellSectionA, getPdfUtil().getStandardPadding());
				
		//	Build section.
		SectionB mSectionB = new SectionB();
		
		//	Create the cell for this section.
		PdfPCell mCellSectionB = new PdfPCell(mSectionB);
		
		//	Set general padding for this cell.
		getPdfUtil().setCellPadding(mCellSectionB, getPdfUtil().getStandardPadding());
		
		//	Build section.
		GroupingCDE mGroupingCDE = new GroupingCDE();
		
		//	Create the cell for this section.
		PdfPCell mCellGroupingCDE = new PdfPCell(mGroupingCDE);
			
		//	Add contents to our base table.
		addCell(mHeaderCell);
		addCell(mCellSectionA);
		addCell(mCellSectionB);
		addCell(mCellGroupingCDE);
	}
	
	/***
	 *	<p>
	 *	A sub class for section A.  Contains contents for section A of
	 *	this report.
	 *	</p>
	 *
	 */
	private class SectionA extends RHA_TableBaseSub
	{
		public static final String CODE_NEW_ASSEMBLY = "NFS";
		public static final String TEXT_NEW_ASSEMBLY = "New Assembly-Fully Certified System";
		public static final String CODE_CERTIFIED = "RFS";
		public static final String TEXT_CERTIFIED = "Reassembly-Fully Certified System";		
		public static final String CODE_MIXED = "RMS";
		public static final String TEXT_MIXED1 = "Reassembly-Mixed System";
		public static final String TEXT_MIXED2 = "(Both certified and non-certified components)";		
		public static final String CODE_REPLACEMENT = "RCS";
		public static final String TEXT_REPLACEMENT = "Replacement Components in an Existing System";
		public static final String CODE_ADDITION = "AES";
		public static final String TEXT_ADDITION = "An Addition to an Existing System";
		
		public SectionA()
		{
			//	Call our base class constructor for default, 2 column table.
			super(2, new float[] { (float) 1.9, (float) 2.1 });
			
			//	Get values from base class and determine what to display.
			String mCertCompType = getDataStore().getValue("generalInformation.assemblyCertifiedComponent");
			// Exactly one of the five flags is true only when the stored code matches one of the
			// codes above, ignoring case; an unknown or empty code leaves every radio button off.
			// A null value throws here, before any cell is built.
			boolean mIsNewAssembly = mCertCompType.equalsIgnoreCase(CODE_NEW_ASSEMBLY);
			boolean mIsReassemblyCertified = mCertCompType.equalsIgnoreCase(CODE_CERTIFIED);
			boolean mIsReassemblyMixed = mCertCompType.equalsIgnoreCase(CODE_MIXED);
			boolean mIsReplacement = mCertCompType.equalsIgnoreCase(CODE_REPLACEMENT);
			boolean mIsAddition = mCertCompType.equalsIgnoreCase(CODE_ADDITION);
			
			//	Section header is in first row.
			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_A, getPdfUtil().STYLE_FONT_LABEL_BOLD);
			
			//	Setup the cell.
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			
			//	Make this span the columbns.
			mCellHeader.setColspan(2);						
			
			// These insets are built but never handed to any cell in this constructor, so changing
			// them has no effect on the output.
			Insets mInsets = new Insets(0, 8, 0, 4);
			
			//	Add blank cell.
			Paragraph mParagraphBlank = getPdfUtil().getParagraph("", getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			// The blank cell fills the right-hand column of the first option row, so the
			// mixed-system option sits alone on the left. Removing it shifts every option one
			// column and pairs the options differently.
			PdfPCell mCellBlank = getPdfUtil().getNoBorderCell(mParagraphBlank, getPdfUtil().getRowListPadding());
			
			//	Setup options for table.
			//	Reassembly of Mixed Certified and Non-Certified
			Paragraph mParagraphReassemblyMixed = new Paragraph();
			// The mixed option is built by hand rather than with getParagraphRadioButton because
			// it needs a second phrase in the note font on the same line.
			Phrase mPhraseReassemblyMixedRadio = getPdfUtil().getPhraseRadioButton(mIsReassemblyMixed);
			mParagraphReassemblyMixed.add(mPhraseReassemblyMixedRadio);
			// The trailing space keeps the note from running into the option text.
			Phrase mPhraseReassemblyMixedText = new Phrase(TEXT_MIXED1 + " ",
					getPdfUtil().getFont(getPdfUtil().STYLE_FONT_OPTION_SELECTION));
			mParagraphReassemblyMixed.add(mPhraseReassemblyMixedText);
			
			//	Notice contained on same line.
			Phrase mPhraseReassemblyMixedNote = new Phrase(TEXT_MIXED2,
					getPdfUtil().getFont(getPdfUtil().STYLE_FONT_LABEL_NOTE));
			mParagraphReassemblyMixed.add(mPhraseReassemblyMixedNote);
			PdfPCell mCellReassemblyMixed = getPdfUtil().getNoBorderCell(
					mParagraphReassemblyMixed, getPdfUtil().getRowListPadding());
			
			//	New Assembly			
			Paragraph mParagraphNewAssembly = getPdfUtil().getParagraphRadioButton(TEXT_NEW_ASSEMBLY,
					mIsNewAssembly, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellNewAssembly = getPdfUtil().getNoBorderCell(mParagraphNewAssembly, getPdfUtil().getRowListPadding());
						
			//	Replacement Components in an Existing System
			Paragraph mParagraphReplacement = getPdfUtil().getParagraphRadioButton(TEXT_REPLACEMENT,
					mIsReplacement, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellReplacement = getPdfUtil().getNoBorderCell(mParagraphReplacement, getPdfUtil().getRowListPadding());
			
			//	Reassembly of Certified Components only
			Paragraph mParagraphReassemblyCertified = getPdfUtil().getParagraphRadioButton(TEXT_CERTIFIED,
					mIsReassemblyCertified, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellReassemblyCertified = getPdfUtil().getNoBorderCell(mParagraphReassemblyCertified,
					getPdfUtil().getRowListPadding());
			
			//	An Addition to an Existing System.
			Paragraph mParagraphAddition = getPdfUtil().getParagraphRadioButton(TEXT_ADDITION, mIsAddition,
					getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellAddition = getPdfUtil().getNoBorderCell(mParagraphAddition, getPdfUtil().getRowListPadding());
			
							
			//	Add contents to this table.
			addCell(mCellHeader);
			// Cells fill the two columns left to right, so this order fixes the layout: row two is
			// blank and mixed, row three is new assembly and replacement, row four is certified
			// reassembly and addition. Reordering these calls moves options between columns.
			addCell(mCellBlank);
			addCell(mCellReassemblyMixed);
			addCell(mCellNewAssembly);
			addCell(mCellReplacement);
			addCell(mCellReassemblyCertified);
			addCell(mCellAddition);
		}
	}
	
	/***
	 *	<p>
	 *	A sub class for section B.  Contains contents for section B of
	 *	this report.
	 *	</p>
	 *
	 */
	private class SectionB extends RHA_TableBaseSub
	{
		/**
		 * These labels are printed as they stand; the data store keys read in the constructor are
		 * separate and are not derived from these strings.
		 */
		public static final String TEXT_RADIOGRAPHY = "General Purpose Radiology";
		public static final String TEXT_UROLOGY = "Urology";
		public static final String TEXT_CT_BODY_SCANNER = "CT Whole Body Scanner";
		public static final String TEXT_RADIATON_THERAPY = "Radiation Therapy Simulator";
		public static final String TEXT_FLUOROSCOPY = "General Purpose Fluoroscopy";
		public static final String TEXT_MAMMOGRAPHY = "Mammography";
		public static final String TEXT_HEAD_NECK1 = "Head-Neck";
		public static final String TEXT_HEAD_NECK2 = "(medical)";
		public static final String TEXT_CARM_FLUOROSCOPIC = "C-arm Fluoroscopic";
		public static final String TEXT_TOMOGRAPHY1 = "Tomography";
		public static final String TEXT_TOMOGRAPHY2 = "(other than CT)";		
		public static final String TEXT_CHEST = "Chest";
		
		public static final String TEXT_DENTAL_INTRAORAL = "Dental-Intraoral";
		public static final String TEXT_DIGITAL = "Digital";
		public static final String TEXT_ANGIOGRAPHY = "Angiography";
		public static final String TEXT_CHIROPRACTIC = "Chiropractic";
		public static final String TEXT_DENTAL_CEPHALOMETRIC = "Dental-Cephalometric";
		public static final String TEXT_BONE_MINERAL = "Bone Mineral Analysis";
		public static final String TEXT_PODIATRY = "Podiatry";
		public static final String TEXT_CT_HEAD_SCANNER = "CT Headscanner";
		public static final String TEXT_DENTAL_PANORAMIC = "Dental Panoramic";
		public static final String TEXT_DENTAL_CT = "Dental-CT";
		public static final String TEXT_OTHER = "Other";
		
		/***
		 *	<p>
		 *	Class constructor sets up a 4 column table for this form section.
		 *	</p>
		 *
		 */
		public SectionB()
		{
			//	Call our base class constructor for default, 4 column table.
			super(4, new float[] { (float) 2.5, (float) 2.0, (float) 2.0, (float) 2.5 });
			
			//	Get values from base form.  This will determine what we draw.
			boolean mIsRadiography = getDataStore().getBoolean(
					"generalInformation.intendedUses.generalPurposeRadiography");
			// getBoolean is read once per key; each result only decides whether its checkbox is
			// drawn checked, and the box is drawn either way.
			boolean mIsUrology = getDataStore().getBoolean("generalInformation.intendedUses.urology");
			boolean mIsCTBodyScanner = getDataStore().getBoolean("generalInformation.intendedUses.ctWholeBodyScanner");
			boolean mIsRadiationTherapy = getDataStore().getBoolean(
					"generalInformation.intendedUses.radiationTherapySimulator");
			boolean mIsFluoroscopy = getDataStore().getBoolean(
					"generalInformation.intendedUses.generalPurposeFluoroscopy");
			boolean mIsMammography = getDataStore().getBoolean("generalInformation.intendedUses.mammography");
			boolean mIsHeadNeck = getDataStore().getBoolean("generalInformation.intendedUses.headNeck");
			boolean mIsCArmFluroscopic = getDataStore().getBoolean("generalInformation.intendedUses.cArmFluoroscopic");
			boolean mIsTomography = getDataStore().getBoolean("generalInformation.intendedUses.tomography");
			boolean mIsChest = getDataStore().getBoolean("generalInformation.intendedUses.chest");
			
			boolean mIsDentalIntraoral = getDataStore().getBoolean(
					"generalInformation.intendedUses.dentalIntraoral");
			boolean mIsDigital = getDataStore().getBoolean("generalInformation.intendedUses.digital");
			boolean mIsAngiography = getDataStore().getBoolean("generalInformation.intendedUses.angiography");
			boolean mIsChiropratic = getDataStore().getBoolean("generalInformation.intendedUses.chiropractic");
			boolean mIsDentalCephalometric = getDataStore().getBoolean(
					"generalInformation.intendedUses.dentalCephalometric");
			boolean mIsBoneMineral = getDataStore().getBoolean(
					"generalInformation.intendedUses.boneMineralAnalysis");
			boolean mIsPodiatry = getDataStore().getBoolean("generalInformation.intendedUses.podiatry");
			boolean mIsCTHeadScanner = getDataStore().getBoolean(
					"generalInformation.intendedUses.ctHeadscanner");
			boolean mIsDentalPanoramic = getDataStore().getBoolean(
					"generalInformation.intendedUses.dentalPanoramic");
			boolean mIsDentalCT = getDataStore().getBoolean("generalInformation.intendedUses.dentalCT");
			
			//	Other is on a separate line, so treat as a special case.
			boolean mIsOther = getDataStore().getBoolean("generalInformation.intendedUses.other");
			// This text is read even when the Other box is unchecked, so it is appended below
			// whenever it is non-empty, whatever the checkbox state. A null value throws at the
			// length check below.
			String mOtherText = getDataStore().getValue("generalInformation.intendedUses.otherText");
			
			//	Section header is in first row.
			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_B, getPdfUtil().STYLE_FONT_LABEL_BOLD);
			
			//	Setup the cell.
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			
			//	Make this span the columbns.
			mCellHeader.setColspan(4);
					
			//	Setup options for table.
			Paragraph mParagraphRadiography = getPdfUtil().getParagraphCheckBox(TEXT_RADIOGRAPHY, mIsRadiography,
					getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			// Only the first row of options uses the first-row padding; every later row uses the
			// standard row padding, which keeps the top row's spacing against the header distinct.
			PdfPCell mCellRadiography = getPdfUtil().getNoBorderCell(mParagraphRadiography,
					getPdfUtil().getFirstRowListPadding());
			Paragraph mParagraphUrology = getPdfUtil().getParagraphCheckBox(TEXT_UROLOGY, mIsUrology,
					getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellUrology = getPdfUtil().getNoBorderCell(mParagraphUrology, getPdfUtil().getFirstRowListPadding());
			Paragraph mParagraphCTBodyScanner = getPdfUtil().getParagraphCheckBox(TEXT_CT_BODY_SCANNER,
					mIsCTBodyScanner, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellCTBodyScanner = getPdfUtil().getNoBorderCell(mParagraphCTBodyScanner,
					getPdfUtil().getFirstRowListPadding());
			Paragraph mParagraphRadiationTherapy = getPdfUtil().getParagraphCheckBox(TEXT_RADIATON_THERAPY,
					mIsRadiationTherapy, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellRadiationTherapy = getPdfUtil().getNoBorderCell(mParagraphRadiationTherapy,
					getPdfUtil().getFirstRowListPadding());
			
			//	Add row.
			Paragraph mParagraphFluoroscopy = getPdfUtil().getParagraphCheckBox(TEXT_FLUOROSCOPY,
					mIsFluoroscopy, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellFluoroscopy = getPdfUtil().getNoBorderCell(mParagraphFluoroscopy,
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphMammography = getPdfUtil().getParagraphCheckBox(TEXT_MAMMOGRAPHY,
					mIsMammography, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellMammography = getPdfUtil().getNoBorderCell(mParagraphMammography, getPdfUtil().getRowListPadding());
			// Head-Neck and Tomography are built by hand for the same reason as the mixed option
			// in section A: a checkbox, the label and a smaller note phrase must share one line.
			Paragraph mParagraphHeadNeck = new Paragraph();
			Phrase mPhraseHeadNeckChkBox = getPdfUtil().getPhraseCheckBox(mIsHeadNeck);
			mParagraphHeadNeck.add(mPhraseHeadNeckChkBox);
			Phrase mPhraseHeadNeckText = new Phrase(TEXT_HEAD_NECK1 + " ", getPdfUtil().getFont(getPdfUtil().STYLE_FONT_OPTION_SELECTION));
			mParagraphHeadNeck.add(mPhraseHeadNeckText);
			
			//	Notice contained on same line.
			Phrase mPhraseHeadNeckNote = new Phrase(TEXT_HEAD_NECK2, getPdfUtil().getFont(getPdfUtil().STYLE_FONT_LABEL_NOTE));
			mParagraphHeadNeck.add(mPhraseHeadNeckNote);
			PdfPCell mCellHeadNeck = getPdfUtil().getNoBorderCell(mParagraphHeadNeck, getPdfUtil().getRowListPadding());
			Paragraph mParagraphCArmFluroscopic = getPdfUtil().getParagraphCheckBox(TEXT_CARM_FLUOROSCOPIC,
					mIsCArmFluroscopic, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellCArmFluroscopic = getPdfUtil().getNoBorderCell(mParagraphCArmFluroscopic, 
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphTomography = new Paragraph();
			Phrase mPhraseTomographyChkBox = getPdfUtil().getPhraseCheckBox(mIsTomography);
			mParagraphTomography.add(mPhraseTomographyChkBox);
			Phrase mPhraseTomographyText = new Phrase(TEXT_TOMOGRAPHY1 + " ", getPdfUtil().getFont(getPdfUtil().STYLE_FONT_OPTION_SELECTION));
			mParagraphTomography.add(mPhraseTomographyText);
			
			//	Notice contained on same line.
			Phrase mPhraseTomographyNote = new Phrase(TEXT_TOMOGRAPHY2, getPdfUtil().getFont(getPdfUtil().STYLE_FONT_LABEL_NOTE));
			mParagraphTomography.add(mPhraseTomographyNote);
			PdfPCell mCellTomography = getPdfUtil().getNoBorderCell(mParagraphTomography, getPdfUtil().getRowListPadding());
						
			//	Add row.
			Paragraph mParagraphChest = getPdfUtil().getParagraphCheckBox(TEXT_CHEST, mIsChest,
					getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellChest = getPdfUtil().getNoBorderCell(mParagraphChest, getPdfUtil().getRowListPadding());
			Paragraph mParagraphDentalIntraoral = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_INTRAORAL,
					mIsDentalIntraoral, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellDentalIntraoral = getPdfUtil().getNoBorderCell(mParagraphDentalIntraoral,
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphDigital = getPdfUtil().getParagraphCheckBox(TEXT_DIGITAL,
					mIsDigital, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellDigital = getPdfUtil().getNoBorderCell(mParagraphDigital, getPdfUtil().getRowListPadding());
			Paragraph mParagraphAngiography = getPdfUtil().getParagraphCheckBox(TEXT_ANGIOGRAPHY,
					mIsAngiography, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellAngiography = getPdfUtil().getNoBorderCell(mParagraphAngiography,
					getPdfUtil().getRowListPadding());
			
			//	Add row.
			Paragraph mParagraphChiropratic = getPdfUtil().getParagraphCheckBox(TEXT_CHIROPRACTIC,
					mIsChiropratic, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellChiropratic = getPdfUtil().getNoBorderCell(mParagraphChiropratic,
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphDentalCephalometric = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_CEPHALOMETRIC,
					mIsDentalCephalometric, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellDentalCephalometric = getPdfUtil().getNoBorderCell(mParagraphDentalCephalometric,
					getPdfUtil().getRowListPadding());		
			Paragraph mParagraphBoneMineral = getPdfUtil().getParagraphCheckBox(TEXT_BONE_MINERAL,
					mIsBoneMineral, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellBoneMineral = getPdfUtil().getNoBorderCell(mParagraphBoneMineral,
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphPodiatry = getPdfUtil().getParagraphCheckBox(TEXT_PODIATRY,
					mIsPodiatry, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellPodiatry = getPdfUtil().getNoBorderCell(mParagraphPodiatry,
					getPdfUtil().getRowListPadding());
			
			//	Add row.
			Paragraph mParagraphCTHeadScanner = getPdfUtil().getParagraphCheckBox(TEXT_CT_HEAD_SCANNER,
					mIsCTHeadScanner, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellCTHeadScanner = getPdfUtil().getNoBorderCell(mParagraphCTHeadScanner,
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphDentalPanoramic = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_PANORAMIC,
					mIsDentalPanoramic, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellDentalPanoramic = getPdfUtil().getNoBorderCell(mParagraphDentalPanoramic,
					getPdfUtil().getRowListPadding());
			Paragraph mParagraphDentalCT = getPdfUtil().getParagraphCheckBox(TEXT_DENTAL_CT,
					mIsDentalCT, getPdfUtil().STYLE_FONT_OPTION_SELECTION);
			PdfPCell mCellDentalCT = getPdfUtil().getNoBorderCell(mParagraphDentalCT,
					getPdfUtil().getRowListPadding());
			
			//	Other takes up the whole row; its text value is appended if present.
			Paragraph mParagraphOther = getPdfUtil().getParagraphCheckBox(TEXT_OTHER, mIsOther,
					getPdfUtil().STYLE_FONT_OPTION_SELECTION); 	
			// An empty string adds nothing, so no stray ": " appears after the label.
			if(mOtherText.length() > 0 )
			{
				// The free text uses the normal font rather than the option font, so it stands
				// apart from the fixed label.
				Phrase mPhraseOtherText = new Phrase(": " + mOtherText, getPdfUtil().getFont(PDF_StyleProperties.STYLE_FONT_NORMAL));
				mParagraphOther.add(mPhraseOtherText);
			}
					
			//	Add this one cell.						
			PdfPCell mCellOther = getPdfUtil().getNoBorderCell(mParagraphOther, getPdfUtil().getRowListPadding());
			
			//	Make this span the columbns.
			mCellOther.setColspan(4);
							
			//	Add contents to this table.
			addCell(mCellHeader);
			// The order of these calls is the reading order of the grid, four cells per row,
			// starting at the row after the header. Adding or removing one option without
			// adjusting the rest shifts every later cell by one column.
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
			// Because this cell spans four columns, it must come last or after a completed row;
			// placed mid-row it would not fit and the row would be left incomplete.
			addCell(mCellOther);				
		}
	}
	
	/***
	 *	<p>
	 *	This class is a wrapper for sections C, D, and E.  We do this to
	 *	allow more control over how the section displays.
	 *	</p>
	 *
	 */
	private class GroupingCDE extends RHA_TableBaseSub
	{
		/***
		 * Default constructor creates a 3 column table.
		 */
		public GroupingCDE()
		{
			//	Call our base class constructor for default, 3 column table.
			super(3, new float[] { 1.0f, 2.0f, 0.75f });
			
			//	Build section.
			SectionC mSectionC = new SectionC();
			
			//	Create the cell for this section.
			PdfPCell mCellSectionC = new PdfPCell(mSectionC);
			
			//	Set general padding for this cell.
			getPdfUtil().setCellPadding(mCellSectionC, getPdfUtil().getStandardPadding());
			
			//	Build section.
			SectionD mSectionD = new SectionD();
			
			//	Create the cell for this section.
			PdfPCell mCellSectionD = new PdfPCell(mSectionD);
			
			//	Set general padding for this cell.
			getPdfUtil().setCellPadding(mCellSectionD, getPdfUtil().getStandardPadding());
			
			//	Build section.
			SectionE mSectionE = new SectionE();
			
			//	Create the cell for this section.
			PdfPCell mCellSectionE = new PdfPCell(mSectionE);
			
			//	Set general padding for this cell.
			getPdfUtil().setCellPadding(mCellSectionE, getPdfUtil().getStandardPadding());
			
			//	Add parts of this form.
			addCell(mCellSectionC);
			// Three cells in a three-column table make exactly one row, with C, D and E side by
			// side in that order.
			addCell(mCellSectionD);
			addCell(mCellSectionE);
		}
	}
	
	/***
	 *	<p>
	 *	A sub class for section C.  Contains contents for section C of
	 *	this report.  This class extends the base table class with default
	 *	constructor options.
	 *	</p>
	 *
	 */
	private class SectionC extends RHA_TableBaseSub
	{
		public static final String TEXT_STATIONARY = "Stationary";
		public static final String CODE_STATIONARY = "S";
		public static final String TEXT_MOBILE = "Mobile";
		public static final String CODE_MOBILE = "M";
		
		/***
		 * Class constructor for building section C of this report.
		 */
		public SectionC()
		{					
			//	Get data to determine what we display.
			String mXRaySystemType = getDataStore().getValue("generalInformation.xRaySystemMobility");			
			// Both flags are false for any value other than the two codes, ignoring case, so
			// neither radio button is marked; a null value throws here.
			boolean mStationary = mXRaySystemType.equalsIgnoreCase(CODE_STATIONARY);
			boolean mMobile = mXRaySystemType.equalsIgnoreCase(CODE_MOBILE);
			
			//	Setup data for this section.
			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_C, getPdfUtil().STYLE_FONT_LABEL_BOLD);
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			
			//	Setup for options selected.
			Paragraph mParagraphData = new Paragraph();
			
			//	Use horizontal blanks to separate the two radio button options.
			Phrase mPhraseStationaryRadio = getPdfUtil().getPhraseRadioButton(mStationary);
			mParagraphData.add(mPhraseStationaryRadio);
			// The four spaces are the only gap between the Stationary label and the Mobile radio
			// button, since both options share one paragraph in a single cell.
			String mStationaryLabel = TEXT_STATIONARY + IBF_UtilStr.replicate(" ", 4);
			Phrase mPhraseStationaryLabel = new Phrase(mStationaryLabel, getPdfUtil().getFont(getPdfUtil().STYLE_FONT_OPTION_SELECTION));
			mParagraphData.add(mPhraseStationaryLabel);
			Phrase mPhraseMobileRadio = getPdfUtil().getPhraseRadioButton(mMobile);
			mParagraphData.add(mPhraseMobileRadio);
			Phrase mPhraseMobileLabel = new Phrase(TEXT_MOBILE, getPdfUtil().getFont(getPdfUtil().STYLE_FONT_OPTION_SELECTION));
			mParagraphData.add(mPhraseMobileLabel);
			PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());			
			
			//	Add contents to class.
			addCell(mCellHeader);
			// The header and data cells share the table built with the base class defaults, so how
			// they are placed side by side or stacked depends on that default column count.
			addCell(mCellData);
		}
	}
	
	/***
	 *	<p>
	 *	A sub class for section D.  Contains contents for section D of
	 *	this report.  This class extends the base table class with default
	 *	constructor options.
	 *	</p>
	 *
	 */
	private class SectionD extends RHA_TableBaseSub
	{
		/***
		 * Class constructor creates a new header above data style table.
		 * Data for this table is retrieved from the data store and set.
		 */
		public SectionD()
		{
			//	Get data.
			String mMasterControlRoom = getDataStore().getValue("generalInformation.masterControlRoom");
			
			//	Build the table.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_D, mMasterControlRoom);
		}
	}
	
	/***
	 *	<p>
	 *	A sub class for section E.  Contains contents for section E of
	 *	this report.  This class extends the base table class with default
	 *	constructor options.
	 *	</p>
	 *
	 */
	private class SectionE extends RHA_TableBaseSub
	{
		/***
		 * Class constructor creates a new header above data style table.
		 * Data for this table is retrieved from the data store and set.
		 */
		public SectionE()
		{
			//	Get the data.
			String mDateAssembly = getDataStore().getDateText("generalInformation.dateAssembly");
			
			//	Build the table.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION_LABEL_E, mDateAssembly);
		}
	}
}
