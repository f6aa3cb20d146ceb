package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;

/**********************************************************************
 * handles creation of a cell containing a table crafted from all
 * data elements for Section G.
 *
 *********************************************************************/
public class PDF_TableSectionG extends PDF_TableBase {

    /** label/data pair text elements */
    public static final String HEADER_SECTION = "G. ALL MANUFACTURERS";
    public static final String SECTION1_LABEL1 = "1, 2. Contact Office - Name/Address/Phone Number";
    public static final String SECTION1_LABEL2 = "1, 2. (Continued) Manufacturing Site Address/Phone for Devices";
    public static final String SECTION3_LABEL = "3. Report Source";
    public static final String SECTION3_LABEL1 = "Foreign";
    public static final String SECTION3_LABEL2 = "Study";
    public static final String SECTION3_LABEL3 = "Literature";
    public static final String SECTION3_LABEL4 = "Consumer";
    public static final String SECTION3_LABEL5 = "Health Professional";
    public static final String SECTION3_LABEL6 = "User Facility";
    public static final String SECTION3_LABEL7 = "Company Representative";
    public static final String SECTION3_LABEL8 = "Distributor";
    public static final String SECTION3_LABEL9 = "Other";
    public static final String SECTION4_LABEL = "4. Date Received by Manufacturer";
    public static final String SECTION4_NOTE = "(mm/dd/yyyy)";
    public static final String SECTION5_LABEL = "5. PMA/510(k)";
    public static final String SECTION6_LABEL = "6. If IND, Give Protocol #";
    public static final String SECTION7_LABEL = "7. Type of Report";
    public static final String SECTION7_LABEL1 = "5-day";
    public static final String SECTION7_LABEL2 = "Initial";
    public static final String SECTION7_LABEL3 = "Follow-up";
    public static final String SECTION8_LABEL = "8. Adverse Event Term(s)";
    public static final String SECTION9_LABEL = "9. Manufacturer Report Number";


    /** Note to print after the date field*/
    public static final String SECTION_NOTE_DATE = "(mm/dd/yyyy)";

    /** Note to print after the check box*/
    public static final String SECTION_NOTE_APPLY = "(Check all that apply)";
    
    /** space */
    public static final String SECTION_SPACE = "    ";  // four spaces for formatting in Section 7.label data pair
 

    /************************************************************
     * sets up the containing table and other elements used
     * to create section G cell
     *
     ************************************************************/
    public PDF_TableSectionG()
    {
        // One column: the section header, then three rows, each holding a nested grouping table.
        super(1);
        // get cell header
        PdfPCell mHeaderCell = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
        // The header is added first so it prints above all the groupings.
        addCell(mHeaderCell);

        // first row - table in cell
        PDF_TableGrouping1_2 mTableGrouping1_2 = new PDF_TableGrouping1_2();
        PdfPCell mCellGrouping1_2 = new PdfPCell(mTableGrouping1_2);

        // second row - table in cell
        PDF_TableGrouping3_4_5_6 mTableGrouping3_4_5_6 = new PDF_TableGrouping3_4_5_6();
        PdfPCell mCellGrouping3_4_5_6 = new PdfPCell(mTableGrouping3_4_5_6);

        // third row - table in cell
        PDF_TableGrouping7_8_9 mTableGrouping7_8_9 = new PDF_TableGrouping7_8_9();
        PdfPCell mCellGrouping7_8_9 = new PdfPCell(mTableGrouping7_8_9);

        // add tables to cell
        addCell(mCellGrouping1_2);
        addCell(mCellGrouping3_4_5_6);
        addCell(mCellGrouping7_8_9);
    }

    
    
    
    /*****************************************************/
    private class PDF_TableGrouping1_2 extends PDF_TableBase
    {
        /************************************************************
         * sets up containing table and adds data from sections 1 & 2
         ************************************************************/
        public PDF_TableGrouping1_2()
        {
            // Two columns, so the contact office and the manufacturing site print side by side in
            // one row.
            super(2);

            // get section 1 data
            PDF_TableSection1_1 mTableSection1_1 = new PDF_TableSection1_1();
            PdfPCell mCellSection1_1 = new PdfPCell(mTableSection1_1);
            // Each nested table is wrapped in a cell with standard padding so its text does not
            // touch the cell border.
            PDF_Util.setCellPadding(mCellSection1_1, PDF_Util.getStdCellPadding());

            // get section 2 data
            PDF_TableSection1_2 mTableSection1_2 = new PDF_TableSection1_2();
            PdfPCell mCellSection1_2 = new PdfPCell(mTableSection1_2);
            PDF_Util.setCellPadding(mCellSection1_2, PDF_Util.getStdCellPadding());

            // add sections to table
            addCell(mCellSection1_1);
            addCell(mCellSection1_2);
        }
    }  // end private class PDF_TableGrouping1_2


    /*****************************************************/
    private class PDF_TableSection1_1 extends PDF_TableBase
    {
        /************************************************************
         * get contact name data
         * adds header/data pair to table
         ************************************************************/
        public PDF_TableSection1_1()
        {
            super(1);

            // get data from data store
            ArrayList mContactAddress =
                getDataStore().getContactNameAddress("allManufacturerInformation.contactPerson", true);

            // add data to table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION1_LABEL1, mContactAddress);
        }

    }  // end private class PDF_TableSection1_1


    /*****************************************************/
    private class PDF_TableSection1_2 extends PDF_TableBase
    {
        /************************************************************
         * sets up containing table to display data from section 2
         ************************************************************/
        public PDF_TableSection1_2()
        {
            super(1);

            // get data from data store
            ArrayList mSiteAddress =
                getDataStore().getCompanyAddress("allManufacturerInformation.manufacturingSite", true);

            // add data to table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION1_LABEL2, mSiteAddress);
        }
    }  // end private class PDF_TableSection1_2


    /*****************************************************/
    private class PDF_TableGrouping3_4_5_6 extends PDF_TableBase
    {
        /************************************************************
         * sets up containing table
         * adds data from sections 3, 4, 5, & 6
         ************************************************************/
        public PDF_TableGrouping3_4_5_6()
        {
            // Two columns: section 3 on the left, and sections 4, 5 and 6 stacked on the right.
            // Section 6 is already placed inside the right-hand grouping.
            super(2);  // two groupings in one cell

            // get section 3 data
            PDF_TableSection3 mTableSection3 = new PDF_TableSection3();
            PdfPCell mCellSection3 = new PdfPCell(mTableSection3);
            PDF_Util.setCellPadding(mCellSection3, PDF_Util.getStdCellPadding());

            // get data for sections 4, 5, & 6
            PDF_TableGrouping4_5_6 mTableGrouping4_5_6 = new PDF_TableGrouping4_5_6();
            PdfPCell mCellGrouping4_5_6 = new PdfPCell(mTableGrouping4_5_6);
            // section 6 has no data
            PDF_TableSection6 mTableSection6 = new PDF_TableSection6();
            PdfPCell mCellSection6 = new PdfPCell(mTableSection6);
            PDF_Util.setCellPadding(mCellSection6, PDF_Util.getStdCellPadding());
            
            // add sections to table
            addCell(mCellSection3);
            addCell(mCellGrouping4_5_6);

        }
    } // end private class PDF_TableGrouping3_4_5_6


    /*****************************************************/
    private class PDF_TableSection3 extends PDF_TableBase
    {
        /** codes for values checked in section 3 list */
        public static final String CODE_FOREIGN = "C25512";
        public static final String CODE_STUDY = "C15206";
        public static final String CODE_LITERATURE = "C48471";
        public static final String CODE_CONSUMER = "C53568";
        public static final String CODE_HEALTH_PROF = "C53287";
        public static final String CODE_USER_FACILITY = "C53567";
        public static final String CODE_COMPANY = "C51968";
        public static final String CODE_DISTRIBUTOR = "C48289";
        public static final String CODE_OTHER = "C17649";

        /************************************************************
         * turn checked values into checkbox text for printing
         ************************************************************/
        public PDF_TableSection3()
        {
            // Two columns: the left holds Foreign, Study, Literature and Consumer, the right holds
            // Health Professional, User Facility, Company Representative and Distributor. The
            // cells are placed by the order of the addCell calls at the end of this constructor.
            super(2);  // 2 columns
            // set column widths
            try {
                // These are relative widths. 0.75 : 1.0 gives the left column about 43% of the
                // section width and the right column about 57%.
                float[] mCellWidths = { 0.75f, 1.0f };
                this.setWidths(mCellWidths);
            } catch (DocumentException e) {
                System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
            }

            // get checked report sources from data store
            boolean mIsForeign =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_FOREIGN);

            boolean mIsStudy =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_STUDY);

            boolean mIsLiterature =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_LITERATURE);

            boolean mIsConsumer =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_CONSUMER);

            boolean mIsHealthProf =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_HEALTH_PROF);

            boolean mIsUserFacility =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_USER_FACILITY);

            boolean mIsCompany =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_COMPANY);

            boolean mIsDistributor =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_DISTRIBUTOR);

            boolean mIsOther =
                getDataStore().isValueInList("allManufacturerInformation.listReportSource.item",
                                             CODE_OTHER);

            // The free text is read whether or not Other is checked. It is printed whenever it is
            // non-empty.
            String mOtherText = getDataStore().getValue("allManufacturerInformation.otherReportSourceText");

            // create header for this area
            // format: label (note)
            Paragraph mParagraphHeader = PDF_Util.getParagraphHeaderWithNote(SECTION3_LABEL,
                                                                             SECTION_NOTE_APPLY);
            // create cell for this part of the table
            PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
            // The header spans both columns so it fills a whole row and the checkbox cells start
            // on the next row.
            mCellHeader.setColspan(2);

            // create text fragments to add to cell
            // CheckBox foreign
            Paragraph mParagraphForeign = PDF_Util.getParagraphCheckBox(SECTION3_LABEL1,
                                                                        PDF_Util.getStdDataFont(),
                                                                        mIsForeign);
            // Foreign is the top cell of the left column, so it takes the first-row padding. Every
            // cell below it uses the other-row padding.
            PdfPCell mCellForeign = PDF_Util.getStdNoBorderCell(mParagraphForeign,
                                                                PDF_Util.getStdFirstRowDataPadding());

            // CheckBox study
            Paragraph mParagraphStudy = PDF_Util.getParagraphCheckBox(SECTION3_LABEL2,
                                                                      PDF_Util.getStdDataFont(),
                                                                      mIsStudy);
            PdfPCell mCellStudy = PDF_Util.getStdNoBorderCell(mParagraphStudy,
                                                              PDF_Util.getStdOtherRowDataPadding());
            // CheckBox literature
            Paragraph mParagraphLiterature = PDF_Util.getParagraphCheckBox(SECTION3_LABEL3,
                                                                           PDF_Util.getStdDataFont(),
                                                                           mIsLiterature);
            PdfPCell mCellLiterature = PDF_Util.getStdNoBorderCell(mParagraphLiterature,
                                                                   PDF_Util.getStdOtherRowDataPadding());
            // CheckBox consumer
            Paragraph mParagraphConsumer = PDF_Util.getParagraphCheckBox(SECTION3_LABEL4,
                                                                         PDF_Util.getStdDataFont(),
                                                                         mIsConsumer);
            PdfPCell mCellConsumer = PDF_Util.getStdNoBorderCell(mParagraphConsumer,
                                                                 PDF_Util.getStdOtherRowDataPadding());

            // CheckBox other and data from other text
            Paragraph mParagraphOther = PDF_Util.getParagraphCheckBox(SECTION3_LABEL9,
                                                                      PDF_Util.getStdDataFont(),
                                                                      mIsOther);
            PdfPCell mCellOther = PDF_Util.getStdNoBorderCell(mParagraphOther,
                                                              PDF_Util.getStdOtherRowDataPadding());
            // Other spans both columns. It is added last, so it becomes a full-width bottom row
            // and its free text has room to run.
            mCellOther.setColspan(2);
            // The ": text" suffix is added only when free text is present. Otherwise the Other box
            // prints alone.
            if (mOtherText.length() > 0)
            {
                // add separator and text to 'other' paragraph
                mParagraphOther.add(new Phrase(": " + mOtherText, PDF_Util.getStdDataFont()));
            }

            // CheckBox health prof
            Paragraph mParagraphHealth = PDF_Util.getParagraphCheckBox(SECTION3_LABEL5,
                                                                       PDF_Util.getStdDataFont(),
                                                                       mIsHealthProf);
            // Health Professional is the top cell of the right column, so it also takes the
            // first-row padding.
            PdfPCell mCellHealth = PDF_Util.getStdNoBorderCell(mParagraphHealth,
                                                               PDF_Util.getStdFirstRowDataPadding());

            // CheckBox user facility
            Paragraph mParagraphUserFacility = PDF_Util.getParagraphCheckBox(SECTION3_LABEL6,
                                                PDF_Util.getStdDataFont(),
                                                mIsUserFacility);
            PdfPCell mCellUserFacility = PDF_Util.getStdNoBorderCell(mParagraphUserFacility,
                                                                     PDF_Util.getStdOtherRowDataPadding());
            // CheckBox company rep
            Paragraph mParagraphCompany = PDF_Util.getParagraphCheckBox(SECTION3_LABEL7,
                                                                        PDF_Util.getStdDataFont(),
                                                                        mIsCompany);
            PdfPCell mCellCompany = PDF_Util.getStdNoBorderCell(mParagraphCompany,
                                                                PDF_Util.getStdOtherRowDataPadding());
            // CheckBox distributor
            Paragraph mParagraphDistributor = PDF_Util.getParagraphCheckBox(SECTION3_LABEL8,
                                                                            PDF_Util.getStdDataFont(),
                                                                            mIsDistributor);
            PdfPCell mCellDistributor = PDF_Util.getStdNoBorderCell(mParagraphDistributor,
                                                                    PDF_Util.getStdOtherRowDataPadding());

            // add elements to this table
            this.addCell(mCellHeader);
            this.addCell(mCellForeign);
            this.addCell(mCellHealth);
            this.addCell(mCellStudy);
            this.addCell(mCellUserFacility);
            this.addCell(mCellLiterature);
            this.addCell(mCellCompany);
            this.addCell(mCellConsumer);
            this.addCell(mCellDistributor);
            this.addCell(mCellOther);
        }
    }  // end private class PDF_TableSection3


    /*****************************************************/
    private class PDF_TableGrouping4_5_6 extends PDF_TableBase
    {
        /************************************************************
         * sets up containing table
         * adds data from sections 4, 5, & 6
         ************************************************************/
        public PDF_TableGrouping4_5_6()
        {
            // One column, so sections 4, 5 and 6 are stacked top to bottom in the order they are
            // added.
            super(1);  // one column

            // get data for section 4
            PDF_TableSection4 mTableSection4 = new PDF_TableSection4();
            PdfPCell mCellSection4 = new PdfPCell(mTableSection4);
            PDF_Util.setCellPadding(mCellSection4, PDF_Util.getStdCellPadding());

            // get data for section 5
            PDF_TableSection5 mTableSection5 = new PDF_TableSection5();
            PdfPCell mCellSection5 = new PdfPCell(mTableSection5);
            PDF_Util.setCellPadding(mCellSection5, PDF_Util.getStdCellPadding());

            // get data for section 6
            PDF_TableSection6 mTableSection6 = new PDF_TableSection6();
            PdfPCell mCellSection6 = new PdfPCell(mTableSection6);
            PDF_Util.setCellPadding(mCellSection6, PDF_Util.getStdCellPadding());

            // add sections to table
            addCell(mCellSection4);
            addCell(mCellSection5);
            addCell(mCellSection6);
        }

    } // end private class PDF_TableGrouping4_5_6


    /*****************************************************/
    private class PDF_TableSection4 extends PDF_TableBase
    {
        /************************************************************
         * get date received data
         * adds header/data pair with note to table
         ************************************************************/
        public PDF_TableSection4()
        {
            super(1);
            // get data from data store
            String mDateReceived =
                getDataStore().getDateText("allManufacturerInformation.dateManufacturerReceived");

            // add data to table
            PDF_Util.addStdHeaderDataCellToTable(this,
                                                 SECTION4_LABEL,
                                                 SECTION4_NOTE,
                                                 mDateReceived);

        }  // end PDF_TableSection4 Ctor


    }  // end private class PDF_TableSection4


    /*****************************************************/
    private class PDF_TableSection5 extends PDF_TableBase
    {
        public PDF_TableSection5()
        {
            super(1);
            // get data from data store
            String mPMA_510k = getDataStore().getValue("allManufacturerInformation.numberPMA510K");

            // add data to table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION5_LABEL, mPMA_510k);

        }  // end PDF_TableSection5 Ctor

    }  // end private class PDF_TableSection5


    /*****************************************************/
    private class PDF_TableSection6 extends PDF_TableBase
    {
        public PDF_TableSection6()
        {
            super(1);
            // no data items for section 6
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION6_LABEL, "");

        }  // end PDF_TableSection6 Ctor
    }  // end private class PDF_TableSection6


    /*****************************************************/
    private class PDF_TableGrouping7_8_9 extends PDF_TableBase
    {
        /************************************************************
         * sets up containing table
         * adds data from sections 7, 8, & 9
         ************************************************************/
        public PDF_TableGrouping7_8_9()
        {
            // Three columns give sections 7, 8 and 9 side by side in a single row.
            super(3);  // 3 sections in a row

            // column widths
            try {
                // These are relative widths. 1.0 : 0.5 : 0.5 gives section 7 half the row, and
                // sections 8 and 9 a quarter each. Section 7 needs the extra width for its three
                // checkboxes and follow-up number on one line.
                float[] mCellWidths = { 1.0f, 0.5f, 0.5f };
                this.setWidths(mCellWidths);
            } catch (DocumentException e) {
                System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
            }

            // get data for section 7
            PDF_TableSection7 mTableSection7 = new PDF_TableSection7();
            PdfPCell mCellSection7 = new PdfPCell(mTableSection7);
            PDF_Util.setCellPadding(mCellSection7, PDF_Util.getStdCellPadding());

            // get data for section 8
            PDF_TableSection8 mTableSection8 = new PDF_TableSection8();
            PdfPCell mCellSection8 = new PdfPCell(mTableSection8);
            PDF_Util.setCellPadding(mCellSection8, PDF_Util.getStdCellPadding());

            // get data for section 9
            PDF_TableSection9 mTableSection9 = new PDF_TableSection9();
            PdfPCell mCellSection9 = new PdfPCell(mTableSection9);
            PDF_Util.setCellPadding(mCellSection9, PDF_Util.getStdCellPadding());

            // The add order sets the left-to-right column order, and so which width each section
            // receives.
            addCell(mCellSection7);
            addCell(mCellSection8);
            addCell(mCellSection9);


        }  // end PDF_TableGrouping7_8_9 Ctor

    }  // end private class PDF_TableGrouping7_8_9



    /*****************************************************/
    private class PDF_TableSection7 extends PDF_TableBase
    {
        /** codes for values checked in section 7 list */
        public static final String CODE_5DAY = "C53573";
        public static final String CODE_INITIAL = "C53577";
        public static final String CODE_FOLLOWUP = "C53579";
        /************************************************************
         * get report type data
         * adds header and checkbox data cell to table
         ************************************************************/
        public PDF_TableSection7()
        {
            super(1);

            // get checked report types from data store
            boolean mIs5Day =
                getDataStore().isValueInList("allManufacturerInformation.codeReportType.item",
                                             CODE_5DAY);

            boolean mIsInitial =
                getDataStore().isValueInList("allManufacturerInformation.codeReportType.item",
                                             CODE_INITIAL);

            boolean mIsFollowup =
                getDataStore().isValueInList("allManufacturerInformation.codeReportType.item",
                                             CODE_FOLLOWUP);

            String mFollowupNumber = getDataStore().getValue("allManufacturerInformation.numberFollowUp");

            // create header for this area
            // format: label
            Paragraph mParagraphHeader = PDF_Util.getParagraphHeader(SECTION7_LABEL);
            // create cell for this part of the table
            PdfPCell mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);

            // create data elements to add to cell
            // checkboxes
            Paragraph mParagraphData = new Paragraph();
            // All three checkboxes go into one paragraph so they print on a single line.
            // SECTION_SPACE puts four spaces after each label to separate it from the next box.
            mParagraphData.add(PDF_Util.getPhraseCheckBox(mIs5Day));
            mParagraphData.add(new Phrase(SECTION7_LABEL1 + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseCheckBox(mIsInitial));
            mParagraphData.add(new Phrase(SECTION7_LABEL2 + SECTION_SPACE, PDF_Util.getStdDataFont()));
            mParagraphData.add(PDF_Util.getPhraseCheckBox(mIsFollowup));
            // No trailing space is added after Follow-up because the follow-up number, when
            // present, is appended directly after it.
            mParagraphData.add(new Phrase(SECTION7_LABEL3, PDF_Util.getStdDataFont()));

            // follow-up number when the follow-up checkbox is checked
            if(mIsFollowup)
            {
                // add space and text to data paragraph
                mParagraphData.add(new Phrase(" #: " + mFollowupNumber, PDF_Util.getStdDataFont()));
            }
            // put data elements in the data cell (no border)
            PdfPCell mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getStdFirstRowDataPadding());

            // add header and data cell to table
            addCell(mCellHeader);
            addCell(mCellData);
        }


    }  // end private class PDF_TableSection7
    
    
    
    /*****************************************************/
    private class PDF_TableSection8 extends PDF_TableBase
    {
        /************************************************************
         * adds adverse event terms header with empty data
         ************************************************************/
        public PDF_TableSection8()
        {
            super(1);
            // Section 8 prints only its label, with an empty data cell.
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION8_LABEL, "");

        }
    }  // end private class PDF_TableSection8


    /*****************************************************/
    private class PDF_TableSection9 extends PDF_TableBase
    {
        /************************************************************
         * get manufacturer report number
         * adds header/data pair to table
         ************************************************************/
        public PDF_TableSection9()
        {
            super(1);
            // get data from data store
            String mMFRNumber = getDataStore().getValue("reportInformation.numberManufacturer");

            // add data to table
            PDF_Util.addStdHeaderDataCellToTable(this, SECTION9_LABEL, mMFRNumber);

        }  // end PDF_TableSection9 Ctor

    }
    
}  // end public class PDF_TableSectionG
