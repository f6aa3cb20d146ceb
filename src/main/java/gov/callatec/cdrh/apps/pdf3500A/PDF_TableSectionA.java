/*
 * Builds section A, patient information, as a four-column table: a header row spanning all
 * columns, then one row of four field boxes. Each box is a one-column inner table that reads its
 * values from getDataStore() in its constructor, runs coded values through the PDF_DataTranslator
 * singleton, and passes label and text to PDF_Util for formatting. Empty values skip translation
 * and are joined so they leave no stray spaces or commas.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPCell;

public class PDF_TableSectionA extends PDF_TableBase
{
  /**
   * Field 1 uses the four-argument helper form, which also carries the confidentiality note with
   * the label and patient identifier.
   */
  private static class PDF_TableSection1 extends PDF_TableBase
  {
    final PDF_TableSectionA owner;

    public PDF_TableSection1( PDF_TableSectionA a_owner)
    {
      super(1);
      owner = a_owner;

      String mPatientID = getDataStore().getValue( "patientInformation.identifier");

      PDF_Util.addStdHeaderDataCellToTable( this, SECTION1_LABEL, SECTION1_NOTE, mPatientID);
    }
  }

  /**
   * Field 2 merges age, age unit and birth date into one text.
   */
  private static class PDF_TableSection2 extends PDF_TableBase
  {
    final PDF_TableSectionA owner;

    public PDF_TableSection2( PDF_TableSectionA a_owner)
    {
      super(1);
      owner = a_owner;

      String mPatientAge = getDataStore().getValue( "patientInformation.age.value");
      String mPatientAgeUnit = getDataStore().getValue( "patientInformation.age.unit");
      String mPatientDateOfBirth = getDataStore().getDateText( "patientInformation.dateBirth");

      // Translate the age unit.
      if (mPatientAgeUnit.length() > 0)
      {
        PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();
        mPatientAgeUnit = mDataTranslator.getTranslation( mPatientAgeUnit);
      }

      // Joining with a space and trimming covers missing parts: age "45" with an empty unit gives
      // "45 " and then "45"; age and unit both empty give " " and then "", which the next step
      // treats as no age.
      String mDataText = mPatientAge + " " + mPatientAgeUnit;
      mDataText = mDataText.trim();

      // The birth date follows ", " only when age text exists; without it the date stands alone,
      // so the text never starts with a comma.
      if (mPatientDateOfBirth.length() > 0)
      {
        if (mDataText.length() > 0)
        {
          mDataText += ", ";
          mDataText += mPatientDateOfBirth;
        }
        else
        {
          mDataText = mPatientDateOfBirth;
        }
      }

      PDF_Util.addStdHeaderDataCellToTable( this, SECTION2_LABEL, mDataText);
    }
  }

  private static class PDF_TableSection3 extends PDF_TableBase
  {
    final PDF_TableSectionA owner;

    public PDF_TableSection3( PDF_TableSectionA a_owner)
    {
      super(1);
      owner = a_owner;

      // The gender code is translated only when non-empty; an empty code is passed through
      // unchanged as "".
      String mPatientGender = getDataStore().getValue( "patientInformation.codeGender");

      // Translate the gender code.
      if (mPatientGender.length() > 0)
      {
        PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();
        mPatientGender = mDataTranslator.getTranslation( mPatientGender);
      }

      PDF_Util.addStdHeaderDataCellToTable( this, SECTION3_LABEL, mPatientGender);
    }
  }

  private static class PDF_TableSection4 extends PDF_TableBase
  {
    final PDF_TableSectionA owner;

    public PDF_TableSection4( PDF_TableSectionA a_owner)
    {
      super(1);
      owner = a_owner;

      String mPatientWeight = getDataStore().getValue( "patientInformation.weight.value");
      String mPatientWeightUnit = getDataStore().getValue( "patientInformation.weight.unit");

      // Translate the weight unit.
      if (mPatientWeightUnit.length() > 0)
      {
        PDF_DataTranslator mDataTranslator = PDF_DataTranslator.getInstance();
        mPatientWeightUnit = mDataTranslator.getTranslation( mPatientWeightUnit);
      }

      // Same space-and-trim join as field 2: weight "70" with an empty unit gives "70", not "70 ".
      String mDataText = mPatientWeight + " " + mPatientWeightUnit;
      mDataText = mDataText.trim();

      PDF_Util.addStdHeaderDataCellToTable( this, SECTION4_LABEL, mDataText);
    }
  }

  public static final String HEADER_SECTION = "A. PATIENT INFORMATION";

  public static final String SECTION1_LABEL = "1. Patient Identifier";
  public static final String SECTION1_NOTE = "(In confidence)";
  public static final String SECTION2_LABEL = "2. Age at Time of Event, Date of Birth";
  public static final String SECTION3_LABEL = "3. Sex";
  public static final String SECTION4_LABEL = "4. Weight";


  /**
   * Four columns with relative widths 2, 2, 1, 1 out of 6: fields 1 and 2 each take one third, sex
   * and weight one sixth each.
   */
  public PDF_TableSectionA()
  {
    super( 4);

    // Set the cell widths to non-uniform.
    try
    {
      float[] mCellWidths = { 2.0f, 2.0f, 1.0f, 1.0f};
      this.setWidths( mCellWidths);
    }
    catch (DocumentException mException)
    {
      System.out.println( " caught a " + mException.getClass() +
                          "\n with message: " + mException.getMessage());
    }

    // "Patient Information" header.
    PdfPCell mHeaderCell = PDF_Util.getSectionHeaderCell( PDF_TableSectionA.HEADER_SECTION);
    // Spanning all four columns makes the header fill the first row alone, so the four field cells
    // added below fill the second row in order.
    mHeaderCell.setColspan( 4);
    addCell( mHeaderCell);

    // Each field box is wrapped in a cell with the standard padding before being added.
    PDF_TableSection1 mTableSection1 = new PDF_TableSection1( this);
    PdfPCell mCellSection1 = new PdfPCell( mTableSection1);
    PDF_Util.setCellPadding( mCellSection1, PDF_Util.getStdCellPadding());

    PDF_TableSection2 mTableSection2 = new PDF_TableSection2( this);
    PdfPCell mCellSection2 = new PdfPCell( mTableSection2);
    PDF_Util.setCellPadding( mCellSection2, PDF_Util.getStdCellPadding());

    PDF_TableSection3 mTableSection3 = new PDF_TableSection3( this);
    PdfPCell mCellSection3 = new PdfPCell( mTableSection3);
    PDF_Util.setCellPadding( mCellSection3, PDF_Util.getStdCellPadding());

    PDF_TableSection4 mTableSection4 = new PDF_TableSection4( this);
    PdfPCell mCellSection4 = new PdfPCell( mTableSection4);
    PDF_Util.setCellPadding( mCellSection4, PDF_Util.getStdCellPadding());

    // Add the four cells in.
    addCell( mCellSection1);
    addCell( mCellSection2);
    addCell( mCellSection3);
    addCell( mCellSection4);
  }

}

//End of file
