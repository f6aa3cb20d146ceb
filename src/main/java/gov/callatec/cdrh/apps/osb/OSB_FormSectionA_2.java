/*
 * Renders the ethnicity and race subsections of form section A as nested PDF tables filled from
 * the XML data store. The outer constructor builds one sub-table per subsection, wraps each in a
 * padded cell and adds them in order, ethnicity first. Each inner class reads its values from the
 * data store in its own constructor, so the store and PDF utilities handed to the outer table must
 * be ready before the outer constructor creates them. Ethnicity is shown as a pair of radio
 * buttons with at most one selected, race as independent check boxes.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 * Form Section A, continued.
 * This section consists of the following subsections:
 * 5. Ethnicity.
 * 6. Race.
 */
public class OSB_FormSectionA_2 extends OSB_TableBase
{
	/**
	 * Label for section 5.
	 */
	public static final String SECTION5_LABEL = "5. Ethnicity";
	
	/**
	 * Label for section 6.
	 */
	public static final String SECTION6_LABEL = "6. Race";

	/**
	 * Spacer placed after a label, before the next radio button or check box.
	 */
	public static final String SECTION_SPACE = "    ";

	/**
	 * Wide spacer used to line up the check boxes of the race list in columns.
	 */
	public static final String SECTION_SPACE_WIDE = "                                              ";
	
	
	/**
	 * Constructs a new form section A.
	 * @param aDataStore A data store with the current XML data.
	 * @param aPdfWriter A PDF writer for this document.
	 * @param aPdfUtil A general PDF utilities class.
	 */
	public OSB_FormSectionA_2(	XML_DataStore 	aDataStore,
								PdfWriter 		aPdfWriter,
								OSB_PdfUtil aPdfUtil)
	{
		super(aDataStore, aPdfWriter, aPdfUtil);
		
		// Add section 5.
		Section5 mSection5 = new Section5();
		PdfPCell mCellSection5  = new PdfPCell(mSection5);
		// The ethnicity cell spans two columns, while the race cell keeps the default span of one.
		mCellSection5.setColspan(2);
		getPdfUtil().setCellPadding(mCellSection5,  getPdfUtil().getStandardPadding());

		// Add section 6.
		Section6 mSection6 = new Section6();
		PdfPCell mCellSection6 = new PdfPCell(mSection6);
		getPdfUtil().setCellPadding(mCellSection6, getPdfUtil().getStandardPadding());

		// Cells are placed in the order they are added, so swapping these two lines would put race
		// before ethnicity.
		addCell(mCellSection5);
		addCell(mCellSection6);
	}
	
	/**
	 * Builds the ethnicity sub-table: a header cell followed by a data cell holding two radio
	 * buttons with their labels.
	 */
	private class Section5 extends OSB_TableBaseSub
	{
		/**
		 * Values of the "Ethnicity" list.
		 */
		public static final String	CODE_HISPANIC 		= "C17459";
		public static final String	CODE_NOT_HISPANIC 	= "C41222";
	
		/**
		 * Labels for the "Ethnicity" list.
		 */
		public static final String	LABEL_HISPANIC 		= "Hispanic/Latino";
		public static final String	LABEL_NOT_HISPANIC 	= "Not Hispanic/Latino";

		
		public Section5()
		{
			boolean		hispanic = false;
			boolean		nHispanic = false;

			String mEthnicityText = getDataStore().getValue("patientInformation.ethnicity");
			
			// The literals hold the same text as CODE_HISPANIC and CODE_NOT_HISPANIC, and the
			// comparison ignores case, so a lower-case code still selects its button; a value
			// matching neither code leaves both buttons unselected, and the else-if keeps at most
			// one selected.
			if (mEthnicityText.equalsIgnoreCase("C17459"))
			{
				hispanic = true;
			}
			else if (mEthnicityText.equalsIgnoreCase("C41222"))
			{
				nHispanic = true;
			}

			Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(
					SECTION5_LABEL, 
					"FontLabelBold",
					"",
					"FontLabelNote");

			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

			// Each radio button is followed by its label and a trailing spacer, which sets the
			// second button apart from the first label.
			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(hispanic));
			mParagraphData.add(new Phrase(LABEL_HISPANIC+SECTION_SPACE, getPdfUtil().getDataFont()));		
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(nHispanic));
			mParagraphData.add(new Phrase(LABEL_NOT_HISPANIC+SECTION_SPACE, getPdfUtil().getDataFont()));		
			
			PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding()); // List paddings on first row.

			addCell(mCellHeader);
			addCell(mCellData);
		}
	}
	
	/**
	 * Builds the race sub-table; unlike ethnicity, several races may be ticked, since each code is
	 * looked up in the race item list on its own.
	 */
	private class Section6 extends OSB_TableBaseSub
	{
		/**
		 * Values of the "Race" list.
		 */
		public static final String	CODE_WHITE 		= "C41261";
		public static final String	CODE_BLACK 		= "C16352";
		public static final String	CODE_ASIAN 		= "C41260";
		public static final String	CODE_HAWAIIAN 	= "C41219";
		public static final String	CODE_ALASKAN 	= "C41259";

	
		/**
		 * Labels for the "Race" list.
		 */
		public static final String	LABEL_WHITE 		= "White";
		public static final String	LABEL_BLACK 		= "Black or African American";
		public static final String	LABEL_HAWAIIAN 		= "Native Hawaiian or Other Pacific Islander";
		public static final String	LABEL_ALASKAN 		= "American Indian or Alaska Native  ";
		public static final String	LABEL_ASIAN 		= "Asian";

		public Section6()
		{
			boolean isWhite		= false;
			boolean isBlack 	= false;
			boolean isAlaskan	= false;
			boolean isHawaiian	= false;
			boolean isAsian 	= false;
			
			// Each flag is true when its code appears among the patientInformation.race.item
			// entries; the literals match the CODE_ constants above, and these calls overwrite the
			// false initial values.
			isWhite		= getDataStore().isValueInList("patientInformation.race.item", "C41261");
			isBlack 	= getDataStore().isValueInList("patientInformation.race.item", "C16352");
			isAlaskan 	= getDataStore().isValueInList("patientInformation.race.item", "C41259");
			isHawaiian	= getDataStore().isValueInList("patientInformation.race.item", "C41219");
			isAsian 	= getDataStore().isValueInList("patientInformation.race.item", "C41260");

			// Section header.
			Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(
					SECTION6_LABEL, 
					"FontLabelBold",
					"",
					"FontLabelNote");

			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
			mCellHeader.setColspan(2);
			
			Paragraph mParagraphLeftData1 = new Paragraph();
			mParagraphLeftData1.add(getPdfUtil().getPhraseCheckBox(isAlaskan));
			// The wide spacer after the long label pushes the Hawaiian check box to the right,
			// forming a second column on the first row.
			mParagraphLeftData1.add(new Phrase(LABEL_ALASKAN+SECTION_SPACE_WIDE, getPdfUtil().getDataFont()));		
			mParagraphLeftData1.add(getPdfUtil().getPhraseCheckBox(isHawaiian));
			mParagraphLeftData1.add(new Phrase(LABEL_HAWAIIAN, getPdfUtil().getDataFont()));		

			PdfPCell mCellLeftData1 = getPdfUtil().getNoBorderCell(mParagraphLeftData1, getPdfUtil().getFirstRowListPadding()); 
		
			Paragraph mParagraphLeftData2 = new Paragraph();
			mParagraphLeftData2.add(getPdfUtil().getPhraseCheckBox(isAsian));
			// Asian is much shorter than the label on the row above, so it gets two wide spacers
			// to bring the White check box near the position of the Hawaiian box.
			mParagraphLeftData2.add(new Phrase(LABEL_ASIAN+SECTION_SPACE_WIDE+SECTION_SPACE_WIDE, getPdfUtil().getDataFont()));		
			mParagraphLeftData2.add(getPdfUtil().getPhraseCheckBox(isWhite));
			mParagraphLeftData2.add(new Phrase(LABEL_WHITE, getPdfUtil().getDataFont()));		

			PdfPCell mCellLeftData2 = getPdfUtil().getNoBorderCell(mParagraphLeftData2, getPdfUtil().getRowListPadding()); 

			// The last option sits alone on its row, so it uses the utility's single check-box
			// paragraph instead of phrases assembled by hand.
			Paragraph mParagraphLeftData3 = getPdfUtil().getParagraphCheckBox(LABEL_BLACK, isBlack, "StyleFontNormal");
			PdfPCell mCellLeftData3 = getPdfUtil().getNoBorderCell(mParagraphLeftData3, getPdfUtil().getRowListPadding()); 
			
			addCell(mCellHeader);
			addCell(mCellLeftData1);
			addCell(mCellLeftData2);
			addCell(mCellLeftData3);
		}
	}
	

}
