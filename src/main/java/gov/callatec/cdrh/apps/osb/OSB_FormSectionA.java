package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 * Patient information section: a header row spanning five columns, then one row of subsection
 * cells.
 */
public class OSB_FormSectionA
  extends OSB_TableBase {
  // Header Section
  public static final String HEADER_SECTION = "A. PATIENT INFORMATION";
  
  // Section 1 - Patient identifier
  public static final String SECTION1_LABEL = "1. Patient Identifier";
  public static final String SECTION1_NOTE = "(In confidence)";
  
  // Section 2 - Age at time of event
  public static final String SECTION2_LABEL = "2. Age at Time of Event, Date of Birth";
  
  // Section 3 - Sex
  public static final String SECTION3_LABEL = "3a. Sex";
    /**
     * Label for an empty placeholder cell that keeps the five-column row complete.
     */
    public static final String SECTION3b_LABEL = "3b. Section Removed";
    public static final String SECTION3c_LABEL = "3c. Gender Other";
  // Section 4 - Weight
  public static final String SECTION4_LABEL = "4. Weight";
  
  // Section 5 - Ethnicity
  public static final String SECTION5_LABEL = "5. Ethnicity";
  
  //
  // Inner class used to manage the table layout within the subsections in
  // section A (1, 2, 3, 4)
  //
  private class Section1
    extends OSB_TableBaseSub {
    /**
     * Patient identifier shown under its label and the confidentiality note.
     */
    public Section1() {
      super();
      
      // Get the patient indentifier for section A number 1
      final String mPatientID = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.identifier");
      OSB_FormSectionA.this.getPdfUtil().
        addHeaderAboveDataCellToTable(this, SECTION1_LABEL, SECTION1_NOTE, mPatientID);
    }
  }
  
  /**
   * Joins age, unit and date of birth into one text. For example, "45", unit "Years" and
   * 01-JAN-1970 give "45 Years, 01-JAN-1970". With no age, only the date shows, with no leading
   * comma.
   */
  private class Section2
    extends OSB_TableBaseSub {
    public Section2() {
      super();
     
      // Get the patient age for section A number 2a
      final String mPatientAge = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.age.value");
      final String mPatientAgeUnit = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.age.unit");
      final String mPatientDateOfBirth =
        OSB_DateUtil.encodeDateDD_MMM_yyyy(OSB_FormSectionA.this.getDataStore().
          getDateText("patientInformation.dateBirth"));
      
      // Decode the unit if it exists
      StringBuilder mDataText = null;
      String mAgeUnit = mPatientAgeUnit;
      // The unit is translated only when present, so an empty unit stays empty and trim drops the
      // trailing space.
      if (mAgeUnit.length() > 0) {
        final OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
        mAgeUnit = mDataTranslator.getTranslation(mAgeUnit);
      }
      // Build up the age data
      mDataText = new StringBuilder((mPatientAge + " " + mAgeUnit).trim());
      
      // Build up the date of birth data
      if (mPatientDateOfBirth.length() > 0) {
        if (mDataText.length() > 0) {
          mDataText.append(", ").append(mPatientDateOfBirth);
        }
        else {
          mDataText = new StringBuilder(mPatientDateOfBirth);
        }
      }
      
      // Add the cell to the table
      OSB_FormSectionA.this.getPdfUtil().
        addHeaderAboveDataCellToTable(this, SECTION2_LABEL, mDataText.toString());
    }
  }
  
  /**
   * Gender code translated for display; an empty code shows nothing.
   */
  private class Section3
    extends OSB_TableBaseSub {
    public Section3() {
      super();
      
      // Get the patient Gender
      final String mPatientGender = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.codeGender");
      
      // Translate the gender
      String mGender = mPatientGender;
      String mData = "";
      if (mGender.length() > 0) {
          final OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
          mData = mDataTranslator.getTranslation(mGender);
      }
      
      OSB_FormSectionA.this.getPdfUtil().
        addHeaderAboveDataCellToTable(this, SECTION3_LABEL, mData);
    }
  }

 private class Section3b
    extends OSB_TableBaseSub {
    /**
     * The gender type is read but discarded, so this cell always shows an empty value.
     */
    public Section3b() {
      super();
      
      // The gender type is read but no longer displayed
      final String mPatientGenderType = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.genderType");
      final String mPatientGender = "";
      
      OSB_FormSectionA.this.getPdfUtil().
        addHeaderAboveDataCellToTable(this, SECTION3b_LABEL, mPatientGender);
    }
  }

  private class Section4
    extends OSB_TableBaseSub {
    /**
     * Weight and unit are joined like the age, for example "70 kg"; with no unit only the number
     * shows.
     */
    public Section4() {
      super();
      
      // Get the patient weight for section A number 4a
      final String mPatientWeight = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.weight.value");
      final String mPatientWeightUnit = OSB_FormSectionA.this.getDataStore().getValue("patientInformation.weight.unit");
      
      // Decode the unit if it exists
      StringBuilder mDataText = null;
      String mWeightUnit = mPatientWeightUnit;
      if (mWeightUnit.length() > 0) {
        final OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
        mWeightUnit = mDataTranslator.getTranslation(mWeightUnit);
      }
      // Build up the weight and unit data
      mDataText = new StringBuilder((mPatientWeight + " " + mWeightUnit).trim());
      
      // Add the cell to the table
      OSB_FormSectionA.this.getPdfUtil().
        addHeaderAboveDataCellToTable(this, SECTION4_LABEL, mDataText.toString());
    }
  }
  
  /**
   * Labelled as ethnicity but filled from the event problem text. This class is never added to the
   * table.
   */
  private class Section5
    extends OSB_TableBaseSub {
    public Section5() {
      super();
      
      // Get the ethnicity for section A number 5
      final String mProblemText =
        OSB_FormSectionA.this.getDataStore().getValue("adverseEventProductProblemInformation.eventProblem");
      OSB_FormSectionA.this.getPdfUtil().
        addMemoHeaderAboveDataCellToTable(this, SECTION5_LABEL, "", mProblemText);
    }
  }
  
  // OSB_FormSectionA Methods
  public OSB_FormSectionA(
    XML_DataStore aDataStore,
    PdfWriter     aPdfWriter,
    OSB_PdfUtil   aPdfUtil) {
    // The five column weights 2:2:1:1:1 give the identifier and the age/birth date twice the width
    // of sex, the removed cell and weight.
    super(aDataStore, aPdfWriter, aPdfUtil, 5, new float[] {2f, 2f, 1f, 1f, 1f});
    
    // Create and add the header cell to the table
    final PdfPCell mHeaderCell = this.getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
    // The header spans all five columns so it fills the first row alone.
    mHeaderCell.setColspan(5);
    this.addCell(mHeaderCell);
    
      // Number 1 - Patient identifier
      final Section1 mSection1 = new Section1();
      final PdfPCell mCellSection1 = new PdfPCell(mSection1);
      this.getPdfUtil().setCellPadding(mCellSection1, this.getPdfUtil().getStandardPadding());
      
      // Number 2a - Age at time of event
      final Section2 mSection2 = new Section2();
      final PdfPCell mCellSection2 = new PdfPCell(mSection2);
      this.getPdfUtil().setCellPadding(mCellSection2, this.getPdfUtil().getStandardPadding());
      
      // Number 3 - Sex
      final Section3 mSection3 = new Section3();
      final PdfPCell mCellSection3 = new PdfPCell(mSection3);
      this.getPdfUtil().setCellPadding(mCellSection3, this.getPdfUtil().getStandardPadding());
      
      // Number 3b - Removed section (empty cell)
      final Section3b mSection3b = new Section3b();
      final PdfPCell mCellSection3b = new PdfPCell(mSection3b);
      this.getPdfUtil().setCellPadding(mCellSection3b, this.getPdfUtil().getStandardPadding());
      
      // Number 4a - Weight
      final Section4 mSection4 = new Section4();
      final PdfPCell mCellSection4 = new PdfPCell(mSection4);
      this.getPdfUtil().setCellPadding(mCellSection4, this.getPdfUtil().getStandardPadding());
      
      // Add all of the subsections to the main table
      this.addCell(mCellSection1);
      this.addCell(mCellSection2);
      this.addCell(mCellSection3);
      this.addCell(mCellSection3b);
      this.addCell(mCellSection4);
      
  }
}
