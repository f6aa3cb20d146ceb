/*
 * Builds section G of the report form as nested PDF tables: contact and site addresses,
 * report-source checkboxes, receipt date, premarket numbers, protocol, report type, event terms
 * and report number. The outer constructor adds a header cell and then wraps three grouping tables
 * in cells; each grouping builds its own section tables the same way, so the whole section is a
 * tree of tables built eagerly in constructors. Every section reads its values from the shared
 * data store by dotted path and renders them through the shared PDF utility's paragraph, checkbox
 * and cell helpers. Sections only read data, so their build order changes nothing but cell
 * placement.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

/**
* Section G. All Manufacturers
*/
public class OSB_FormSectionG extends OSB_TableBase {
	
 /**
  * Label constants are shared by the inner section classes, which read them directly as members of
  * the enclosing class.
  */
 public static final String HEADER_SECTION = "G. ALL MANUFACTURERS"; 
 public static final String SECTION1_LABEL1 = "1. Contact Office (and Manufacturing Site for Devices) or Compounding Outsourcing Facility"; 
 public static final String SECTION1_LABEL2 = "1. Contact Office - Manufacturing Site";
 public static final String SECTION2_LABEL  = "2. Report Source";
 public static final String SECTION2_LABEL1 = "Foreign"; 
 public static final String SECTION2_LABEL2 = "Study";
 public static final String SECTION2_LABEL3 = "Literature"; 
 public static final String SECTION2_LABEL4 = "Consumer";
 public static final String SECTION2_LABEL5 = "Health Professional";
 public static final String SECTION2_LABEL6 = "User Facility";
 public static final String SECTION2_LABEL7 = "Company Representative";
 public static final String SECTION2_LABEL8 = "Distributor/Importer";
 public static final String SECTION2_LABEL9 = "Other";
 public static final String SECTION3_LABEL  = "3. Date Received by Manufacturer";
 public static final String SECTION4_LABEL  = "4. Premarket Identification";
 public static final String SECTION4_LABEL_PMA_510K  = "PMA/510(k):";
 public static final String SECTION4_LABEL_PMA_BLA   = "Device BLA:";
 public static final String SECTION4_LABEL_COMBO_PROD = "Combination Product";
 public static final String SECTION5_LABEL  = "5. If IND/Pre-ANDA, Give Protocol #";
 /**
  * Only the 5, 7, 15 and 30-day, Periodic, Initial and Follow-up labels are defined here, and
  * Section6 renders exactly those seven checkboxes.
  */
 public static final String SECTION6_LABEL  = "6. Type of Report";
 public static final String SECTION6_LABEL1 = "5-day"; 
 public static final String SECTION6_LABEL2 = "7-day";
 public static final String SECTION6_LABEL4 = "15-day"; 
 public static final String SECTION6_LABEL5 = "30-day";
 public static final String SECTION6_LABEL6 = "Periodic";
 public static final String SECTION6_LABEL7= "Initial";
 public static final String SECTION6_LABEL8 = "Follow-up";
 public static final String SECTION7_LABEL = "7. Adverse Event Term(s)";
 public static final String SECTION8_LABEL = "8. Manufacturer Report Number";
 
 /**
  * Shown beside the date label because Section3 formats its date with the matching day,
  * month-abbreviation, year encoder.
  */
 public static final String SECTION_NOTE_DATE  = "(dd-mmm-yyyy)";
 public static final String SECTION_NOTE_APPLY = "(Check all that apply)"; 	
 public static final String SECTION_SPACE = "    "; 	


/**
 * Each nested table is wrapped in a PdfPCell before being added, so a grouping occupies one cell
 * of this table and lays out its own columns inside it.
 */
public OSB_FormSectionG(XML_DataStore aDataStore, PdfWriter aPdfWriter,OSB_PdfUtil aPdfUtil  ){
  super(aDataStore,aPdfWriter,aPdfUtil);      
   
  // The header is added before any grouping so it renders as the first row of the section.
  PdfPCell mHeaderCell  = getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
  addCell(mHeaderCell);
  
  Grouping1 mGrouping1 = new Grouping1();
  PdfPCell  mCellGrouping1 = new PdfPCell(mGrouping1);
  
  Grouping2_3_4_5 mGrouping2_3_4_5 = new Grouping2_3_4_5();
  PdfPCell  mCellGrouping2_3_4_5 = new PdfPCell(mGrouping2_3_4_5);
  
  Grouping6_7_8 mGrouping6_7_8 = new Grouping6_7_8();
  PdfPCell  mCellGrouping6_7_8 = new PdfPCell(mGrouping6_7_8);
  
  // Add order fixes vertical order: addresses, then sources and identifiers, then report type,
  // terms and number.
  addCell(mCellGrouping1); 
  addCell(mCellGrouping2_3_4_5);
  addCell(mCellGrouping6_7_8);
   
 } // OSB_FormSectionG


/**
 * Places the contact-office block and the manufacturing-site block side by side in two equal
 * columns.
 */
private class Grouping1 extends OSB_TableBaseSub {
public Grouping1() {
 super(2, new float[]{1,1});
 
// contact persons address  
 ArrayList mContactAddress = getDataStore().getContactNameAddress("allManufacturerInformation.contactPerson",true);
 ArrayList mSiteAddress    = getDataStore().getContactNameAddress("allManufacturerInformation.manufacturingSite",true);
 
 // Both address lists come from the data store under different paths but go through the same
 // Section1data renderer, so they share one header-then-lines format.
 Section1data mSection1a = new Section1data (mContactAddress, SECTION1_LABEL1);
 PdfPCell mCellSection1a = new PdfPCell(mSection1a);
 getPdfUtil().setCellPadding(mCellSection1a, getPdfUtil().getStandardPadding()); 
 
 Section1data mSection1b = new Section1data (mSiteAddress, SECTION1_LABEL2);
 PdfPCell mCellSection1b = new PdfPCell(mSection1b);
 getPdfUtil().setCellPadding(mCellSection1b, getPdfUtil().getStandardPadding());   
 
 addCell(mCellSection1a);
 addCell(mCellSection1b);
 
 
} //Grouping1
} //Grouping1

/**
 * Renders one header line followed by one cell per address entry, in list order; an empty list
 * yields only the header.
 */
private class Section1data extends OSB_TableBaseSub {
 public Section1data(ArrayList aAdressData, String aHeader) {
 super();
 Paragraph mParagraphHeader = getPdfUtil().getParagraph(aHeader, "FontLabelBold");
 PdfPCell mCellHeader       = getPdfUtil().getNoBorderCell(mParagraphHeader,null);
 addCell(mCellHeader);

//print address 
 for (int i=0; i < aAdressData.size(); i++) {
  // A null entry is kept as an empty line instead of being skipped, so each entry still produces
  // one row.
  String field="";	 
  String addressLine = (String) aAdressData.get(i);
  if (addressLine != null) 
     field = addressLine.toString();
 // Every address line uses the list-row padding, unlike the header cell, which is created with no
 // padding argument.
 Paragraph mParagraphData = getPdfUtil().getParagraph(field, "StyleFontNormal");
 PdfPCell mCellData       = getPdfUtil().getNoBorderCell(mParagraphData,getPdfUtil().getRowListPadding());
 addCell(mCellData); 
 }
  
 }
}


/**
 * Two equal columns: report sources on the left and the stacked sections 3 to 5 on the right.
 */
private class Grouping2_3_4_5 extends OSB_TableBaseSub {
public Grouping2_3_4_5() {
 super(2, new float[]{1,1});
 
 // Each section table gets the standard padding on its wrapping cell before being added.
 Section2 mSection2 = new Section2();
 PdfPCell mCellSection2 = new PdfPCell(mSection2);
 getPdfUtil().setCellPadding(mCellSection2, getPdfUtil().getStandardPadding());   
 
 Grouping3_4_5 mGrouping3_4_5 = new Grouping3_4_5();
 PdfPCell mCellGrouping3_4_5 = new PdfPCell(mGrouping3_4_5);
 
 Section6 mSection6 = new Section6();
 PdfPCell mCellSection6 = new PdfPCell(mSection6);
 getPdfUtil().setCellPadding(mCellSection6, getPdfUtil().getStandardPadding());  
 
 // Only the Section2 and Grouping3_4_5 cells are added, filling exactly the two columns of this
 // table.
 addCell(mCellSection2);
 addCell(mCellGrouping3_4_5);

} // Grouping2_3_4_5
} // Grouping2_3_4_5

//=====================================================
// SECTION 2
//=====================================================
private class Section2 extends OSB_TableBaseSub {
/**
 * Codes matched against the report-source list items; each checkbox is checked only when its code
 * is present in the list.
 */
public static final String CODE_FOREIGN =    "C25512"; 
public static final String CODE_STUDY =      "C15206"; 
public static final String CODE_LITERATURE = "C48471"; 
public static final String CODE_CONSUMER =   "C53568"; 
public static final String CODE_HEALTH_PROF = "C53287";
public static final String CODE_USER_FACILITY = "C53567"; 
public static final String CODE_COMPANY       = "C51968"; 
public static final String CODE_DISTRIBUTOR   = "C48289"; 
public static final String CODE_OTHER         = "C17649"; 

public Section2() {
 // Weights 0.75 and 1 give the left column 0.75/1.75, about 43 percent of the width, and the right
 // about 57 percent.
 super (2, new float[]{0.75f,1});

 // Each source is tested independently, so any number of boxes can be checked at once, as the
 // check-all-that-apply note states; list items matching none of these codes check no box.
 boolean mIsForeign       =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_FOREIGN);
 boolean mIsStudy         =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_STUDY);
 boolean mIsLiterature    =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_LITERATURE);
 boolean mIsConsumer      =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_CONSUMER);
 boolean mIsHealthProf    =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_HEALTH_PROF);
 boolean mIsUserFacility  =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_USER_FACILITY);
 boolean mIsCompany       =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_COMPANY);
 boolean mIsDistributor   =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_DISTRIBUTOR);
 boolean mIsOther         =  getDataStore().isValueInList("allManufacturerInformation.listReportSource.item", CODE_OTHER);
 // Free text shown after the Other label; it is read whatever the Other checkbox state is.
 String mOtherText = getDataStore().getValue("allManufacturerInformation.otherReportSourceText");

 // The header carries the check-all-that-apply note in a separate note font beside the bold label.
 Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(SECTION2_LABEL,
                                        "FontLabelBold",
                                        SECTION_NOTE_APPLY,
                                        "FontLabelNote");
 
 PdfPCell mCellHeader       = getPdfUtil().getNoBorderCell(mParagraphHeader,null);
 // Spans both columns so the header row is complete and the checkboxes start on the next row.
 mCellHeader.setColspan(2);
 
 // Foreign and Health Professional use first-row padding because each opens its column; the rest
 // use list-row padding.
 Paragraph mParagraphForeign = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL1,mIsForeign,"StyleFontNormal");
 PdfPCell mCellForeign       = getPdfUtil().getNoBorderCell(mParagraphForeign,getPdfUtil().getFirstRowListPadding());
 
 Paragraph mParagraphStudy = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL2,mIsStudy,"StyleFontNormal");
 PdfPCell mCellStudy       = getPdfUtil().getNoBorderCell(mParagraphStudy,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraphLiterature = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL3,mIsLiterature,"StyleFontNormal");
 PdfPCell mCellLiterature       = getPdfUtil().getNoBorderCell(mParagraphLiterature,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraphConsumer = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL4,mIsConsumer,"StyleFontNormal");
 PdfPCell mCellConsumer       = getPdfUtil().getNoBorderCell(mParagraphConsumer,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraphOther    = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL9,mIsOther,"StyleFontNormal");
 PdfPCell mCellOther          = getPdfUtil().getNoBorderCell(mParagraphOther,getPdfUtil().getRowListPadding()); 
 // Spanning both columns puts Other, with its optional free text, on a full-width last row.
 mCellOther.setColspan(2);
 
 // Text is appended only when non-empty, for example "Other: phone survey" when the text is "phone
 // survey"; with empty text just the checkbox label shows.
 if (mOtherText.length() > 0) 
  mParagraphOther.add(new Phrase(": " +  mOtherText,getPdfUtil().getDataFont()));
 
 
 Paragraph mParagraphHealth = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL5,mIsHealthProf,"StyleFontNormal");
 PdfPCell mCellHealth       = getPdfUtil().getNoBorderCell(mParagraphHealth,getPdfUtil().getFirstRowListPadding());
 
 Paragraph mParagraphUserFacility = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL6,mIsUserFacility,"StyleFontNormal");
 PdfPCell mCellUserFacility = getPdfUtil().getNoBorderCell(mParagraphUserFacility,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraphCompany = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL7,mIsCompany,"StyleFontNormal");
 PdfPCell mCellCompany   = getPdfUtil().getNoBorderCell(mParagraphCompany,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraphDistributor = getPdfUtil().getParagraphCheckBox(SECTION2_LABEL8,mIsDistributor,"StyleFontNormal");
 PdfPCell mCellDistributor   = getPdfUtil().getNoBorderCell(mParagraphDistributor, getPdfUtil().getRowListPadding());

 // Cells fill the two columns row by row, so this interleaved order puts Foreign, Study,
 // Literature and Consumer on the left and Health Professional, User Facility, Company
 // Representative and Distributor/Importer on the right, paired row by row.
 addCell(mCellHeader);  
 addCell(mCellForeign);
 addCell(mCellHealth);
 addCell(mCellStudy);
 addCell(mCellUserFacility);
 addCell(mCellLiterature);
 addCell(mCellCompany);
 addCell(mCellConsumer);
 addCell(mCellDistributor);
 addCell(mCellOther);
 
    
} // Section2
} // Section2


/**
 * Stacks sections 3, 4 and 5 vertically using the superclass's default table shape.
 */
private class Grouping3_4_5 extends OSB_TableBaseSub {
public Grouping3_4_5() {
 
 Section3 mSection3 = new Section3();
 PdfPCell mCellSection3 = new PdfPCell(mSection3);
 getPdfUtil().setCellPadding(mCellSection3, getPdfUtil().getStandardPadding());   
 
 Section4 mSection4 = new Section4();
 PdfPCell mCellSection4 = new PdfPCell(mSection4);
 getPdfUtil().setCellPadding(mCellSection4, getPdfUtil().getStandardPadding());  
 
 Section5 mSection5 = new Section5();
 PdfPCell mCellSection5 = new PdfPCell(mSection5);
 getPdfUtil().setCellPadding(mCellSection5, getPdfUtil().getStandardPadding());   
 
 // Add order gives top-to-bottom order: date received, premarket identification, protocol number.
 addCell(mCellSection3);
 addCell(mCellSection4);
 addCell(mCellSection5);
  
} // Grouping3_4_5
} // Grouping3_4_5

// SECTION 3
private class Section3 extends OSB_TableBaseSub {
public Section3() {
 super();

 // The stored date text is re-encoded for display in the day, month-abbreviation, year form named
 // by the note.
 String mDateReceived = 
    OSB_DateUtil.encodeDateDD_MMM_yyyy(getDataStore().getDateText("allManufacturerInformation.dateManufacturerReceived"));

 // The helper puts the label and date note above a cell holding the formatted date.
 getPdfUtil().addHeaderAboveDataCellToTable(this,SECTION3_LABEL,SECTION_NOTE_DATE,mDateReceived);
 
              
} // Section3  
} // Section3

// SECTION 4
private class Section4 extends OSB_TableBaseSub {
public Section4() {
 // Same 0.75 to 1 column weighting as the report-source table.
 super (2, new float[]{0.75f,1});

 String mPMA_510k  = getDataStore().getValue("allManufacturerInformation.numberPMA510K"); 
 String mBLA       = getDataStore().getValue("allManufacturerInformation.numberBla");
 String mCombProd  = getDataStore().getValue("allManufacturerInformation.combinationProduct");

 // Only "Y" in any letter case checks the combination-product box; calling equalsIgnoreCase on the
 // literal also yields false for a null value.
 boolean bCombProd = ("Y".equalsIgnoreCase(mCombProd));

 Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION4_LABEL,"FontLabelBold");
 PdfPCell mCellHeader       = getPdfUtil().getNoBorderCell(mParagraphHeader,null);
 
 // Each number follows its label after one space in the data font, for example "PMA/510(k): " plus
 // the stored number.
 Paragraph m510kppg  = getPdfUtil().getParagraph(SECTION4_LABEL_PMA_510K,"StyleFontNormal");
  m510kppg.add(new Phrase(" " + mPMA_510k,getPdfUtil().getDataFont()));
 PdfPCell mCell510k     = getPdfUtil().getNoBorderCell(m510kppg,getPdfUtil().getRowListPadding());
 
 Paragraph mBLAppg   = getPdfUtil().getParagraph(SECTION4_LABEL_PMA_BLA,"StyleFontNormal");
 mBLAppg.add(new Phrase(" " + mBLA,getPdfUtil().getDataFont()));
 PdfPCell mCellBLA      = getPdfUtil().getNoBorderCell(mBLAppg,getPdfUtil().getRowListPadding());
 
 // The combination-product flag is shown as a checkbox, not as text.
 Paragraph mCombo    =getPdfUtil().getParagraphCheckBox(SECTION4_LABEL_COMBO_PROD, bCombProd ,"StyleFontNormal");
 PdfPCell mCellCombo = getPdfUtil().getNoBorderCell(mCombo,getPdfUtil().getRowListPadding());
                
 
 // Cells fill the two columns row by row in this order, so the combination-product checkbox shares
 // a row with the BLA line.
 addCell(mCellHeader);
 addCell(mCell510k);
 addCell(mCellCombo);
 addCell(mCellBLA);
               
} // Section4  
} // Section4

// SECTION 5
private class Section5 extends OSB_TableBaseSub {
public Section5() {
 super();
 // Passes an empty string as the data, so the table shows the label with an empty data area.
 getPdfUtil().addHeaderAboveDataCellToTable(this,SECTION5_LABEL,"");
 
 
} // Section5
} // Section5


private class Grouping6_7_8 extends OSB_TableBaseSub {
public Grouping6_7_8() {
 // Weights 1, 0.5 and 0.5 give report type half the width, 1/(1+0.5+0.5), and the term and number
 // columns a quarter each.
 super(3, new float[]{1,0.5f,0.5f});
 
  Section6 mSection6 = new Section6();
 PdfPCell mCellSection6 = new PdfPCell(mSection6);
 getPdfUtil().setCellPadding(mCellSection6, getPdfUtil().getStandardPadding());   
 
 Section7 mSection7 = new Section7();
 PdfPCell mCellSection7 = new PdfPCell(mSection7);
 getPdfUtil().setCellPadding(mCellSection7, getPdfUtil().getStandardPadding());  
 
 Section8 mSection8 = new Section8();
 PdfPCell mCellSection8 = new PdfPCell(mSection8);
 getPdfUtil().setCellPadding(mCellSection8, getPdfUtil().getStandardPadding());   
 
 
 // Left to right: report type, event terms, manufacturer report number.
 addCell(mCellSection6);
 addCell(mCellSection7);
 addCell(mCellSection8);
 
} // Grouping6_7_8
} // Grouping6_7_8


// SECTION 6
private class Section6 extends OSB_TableBaseSub {
/**
 * Codes matched against the report-type list items; as with report sources, each box reflects only
 * whether its code is present.
 */
public static final String CODE_5DAY = "C53573";
public static final String CODE_7DAY = "C53574";
public static final String CODE_10DAY ="C53575";
public static final String CODE_15DAY ="C53576";
public static final String CODE_30DAY ="C53577";
public static final String CODE_PERIODIC = "C53578";
public static final String CODE_INITIAL  = "C53620";
public static final String CODE_FOLLOWUP = "C53579"; 

/**
 * Two columns weighted 0.75 to 1, matching sections 2 and 4.
 */
public Section6() {
 super(2, new float[]{.75f,1});
 
 boolean mIs5Day    = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_5DAY);
 boolean mIs7Day    = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_7DAY);
 boolean mIs15Day   = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_15DAY);
 boolean mIs30Day   = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_30DAY);
 boolean mIsPeriodic = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_PERIODIC);
 boolean mIsInitial  = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_INITIAL);
 boolean mIsFollowup = getDataStore().isValueInList("allManufacturerInformation.codeReportType.item", CODE_FOLLOWUP); 
 
 // The follow-up number is read here but shown only when the Follow-up box is checked.
 String mFollowupNumber = getDataStore().getValue("allManufacturerInformation.numberFollowUp");

 Paragraph mParagraphHeader = 
 getPdfUtil().getParagraph(SECTION6_LABEL, "FontLabelBold");
 PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader,null);
 // Spans both columns so the checkbox rows begin below the header.
 mCellHeader.setColspan(2);
  
 // 5-day and Periodic get first-row padding because each starts a column; other checkboxes use
 // list-row padding.
 Paragraph mParagraph5Day = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL1,mIs5Day,"StyleFontNormal");
 PdfPCell mCell5Day  = getPdfUtil().getNoBorderCell(mParagraph5Day,getPdfUtil().getFirstRowListPadding());
 
 Paragraph mParagraph7Day = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL2,mIs7Day,"StyleFontNormal");
 PdfPCell mCell7Day  = getPdfUtil().getNoBorderCell(mParagraph7Day,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraph15Day = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL4,mIs15Day,"StyleFontNormal");
 PdfPCell mCell15Day  = getPdfUtil().getNoBorderCell(mParagraph15Day,getPdfUtil().getRowListPadding());
 
 Paragraph mParagraphFollowup = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL8,mIsFollowup,"StyleFontNormal");
 PdfPCell mCellFollowup  = getPdfUtil().getNoBorderCell(mParagraphFollowup,getPdfUtil().getRowListPadding());
 mCellFollowup.setColspan(2);
 // Appends the number after the label, for example "Follow-up #: 2" for number 2; an unchecked
 // Follow-up box shows no number.
 if (mIsFollowup)
  mParagraphFollowup.add(new Phrase(" #: " + mFollowupNumber,getPdfUtil().getDataFont()));
 
 Paragraph mParagraph30Day = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL5,mIs30Day,"StyleFontNormal");
 PdfPCell mCell30Day  = getPdfUtil().getNoBorderCell(mParagraph30Day,getPdfUtil().getRowListPadding());
 
 
 Paragraph mParagraphPeriodic = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL6,mIsPeriodic,"StyleFontNormal");
 PdfPCell mCellPeriodic   = getPdfUtil().getNoBorderCell(mParagraphPeriodic,getPdfUtil().getFirstRowListPadding());
 
 Paragraph mParagraphInitial = getPdfUtil().getParagraphCheckBox(OSB_FormSectionG.SECTION6_LABEL7,mIsInitial,"StyleFontNormal");
 PdfPCell mCellInitial   = getPdfUtil().getNoBorderCell(mParagraphInitial,getPdfUtil().getRowListPadding());
 
 // Blank cell placed after the 30-day box so that last row has a second cell.
 Paragraph mEmpty = getPdfUtil().getParagraph("","StyleFontNormal");
 PdfPCell mCellEmpty = getPdfUtil().getNoBorderCell(mEmpty,getPdfUtil().getRowListPadding());

 
 // Cells fill row by row, so 5-day sits beside Periodic, 7-day beside Initial and 15-day before
 // Follow-up.
 addCell(mCellHeader);
 addCell(mCell5Day); 
 addCell(mCellPeriodic);
 addCell(mCell7Day);
 addCell(mCellInitial);
 addCell(mCell15Day); 
 addCell(mCellFollowup);
 addCell(mCell30Day);
 addCell(mCellEmpty); 
  

 
} // Section6 
}// Section6

// SECTION 7
private class Section7 extends OSB_TableBaseSub {
public Section7() {
 super();
 
 // The stored value is passed unchanged as the data under the adverse-event label.
 String mAdEventTerms = getDataStore().getValue("allManufacturerInformation.adverseEventTerm");
 
 getPdfUtil().addHeaderAboveDataCellToTable(this,SECTION7_LABEL, mAdEventTerms);

                  
} // Section7
} // Section7

// SECTION 8

private class Section8 extends OSB_TableBaseSub {
public Section8() {
 super();
 
 // Read from the report-information path, not from the manufacturer-information paths used by the
 // other sections.
 String mMFRNumber = getDataStore().getValue("reportInformation.numberManufacturer");
 
 // Uses the same header-above-data layout as sections 3, 5 and 7.
 getPdfUtil().addHeaderAboveDataCellToTable(this,SECTION8_LABEL, mMFRNumber);

                  
} // Section8
} // Section8


}//OSB_FormSectionG
