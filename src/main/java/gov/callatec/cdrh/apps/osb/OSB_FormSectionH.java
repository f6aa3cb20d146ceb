/*
 * Builds Section H of a PDF report form as nested iText tables, filled from an XML_DataStore. The
 * outer constructor adds a section header cell and then five block cells in page order. Each block
 * is a private inner table class whose constructor reads its fields from the data store, turns
 * coded values into selected or clear radio buttons and check boxes, and adds its own cells.
 * Grouping classes only arrange other section tables side by side. The Section classes hold the
 * labels and data. All of this work happens during construction, so the data store must already
 * hold the report's values when an OSB_FormSectionH is created.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;
import java.util.ArrayList;

/**
 * This class generates the sub-table for Section H of the PDF form.
 */
public class OSB_FormSectionH extends OSB_TableBase {

    // Constants for this PDF form section.
    public static final String HEADER_SECTION = "H. DEVICE MANUFACTURERS ONLY";

    /**
     * Section 1 texts: the numbered label heads the block, the next three label the event-type
     * radio buttons, and the last two label the summary check box and the event count line.
     */
    public static final String SECTION1_LABEL = "1. Type of Reportable Event";
    public static final String SECTION1_LABEL1 = "Death";
    public static final String SECTION1_LABEL2 = "Serious Injury";
    public static final String SECTION1_LABEL3 = "Malfunction";
    public static final String SECTION1_SUMMARY = "Summary Report";
    public static final String SECTION1_NO_EVNTS = "No. of Events Summarized";

    /**
     * Section 2 texts: one heading and four check-box labels, used in the same order the boxes are
     * added to the table.
     */
    public static final String SECTION2_LABEL = "2. If Follow-up, What Type?";
    public static final String SECTION2_LABEL1 = "Correction";
    public static final String SECTION2_LABEL2 = "Additional Information";
    public static final String SECTION2_LABEL3 = "Response to FDA Request";
    public static final String SECTION2_LABEL4 = "Device Evaluation";

    /**
     * Section 3 texts. LABEL1 and LABEL2 label the Yes and No buttons, which Section3 prints
     * together on one line.
     */
    public static final String SECTION3_LABEL = "3. Device Evaluated by Manufacturer?";
    public static final String SECTION3_LABEL1 = "Yes";
    public static final String SECTION3_LABEL2 = "No";
    public static final String SECTION3_LABEL4 = "Not Returned to Manufacturer";
    public static final String SECTION3_LABEL5 = "Evaluation Summary Attached";

    public static final String SECTION4_LABEL = "4. Device Manufacture Date";

    /**
     * Section 5 has its own Yes and No labels; like Section 3, both buttons share a single line.
     */
    public static final String SECTION5_LABEL = "5. Labeled for Single Use?";
    public static final String SECTION5_LABEL1 = "Yes";
    public static final String SECTION5_LABEL2 = "No";

    /**
     * The Section 6 row labels end with a colon, and Section6 appends a space and the joined codes
     * after each one.
     */
    public static final String SECTION6_LABEL = "6. Adverse Event Problem";
    public static final String SECTION6_NOTE = "(Refer to coding manual)";
    public static final String SECTION6_LABEL_HE_CC = "Health Effect - Clinical Code (E):";
    public static final String SECTION6_LABEL_HE_IC = "Health Effect - Impact Code (F):";
    public static final String SECTION6_LABEL_MD_PC = "Medical Device Problem Code (A):";
    public static final String SECTION6_LABEL_TI = "Type of Investigation (B):";
    public static final String SECTION6_LABEL_IF = "Investigation Findings (C):";
    public static final String SECTION6_LABEL_IC = "Investigation Conclusions (D):";
    public static final String SECTION6_LABEL_CC = "Component Code (G):";

    /**
     * In Section7, labels 1 to 4 form the left column, 6 to 9 form the right column, and label 5
     * (Other) spans the last row.
     */
    public static final String SECTION7_LABEL = "7. If Remedial Action initiated, Check Type";
    public static final String SECTION7_LABEL1 = "Recall";
    public static final String SECTION7_LABEL2 = "Repair";
    public static final String SECTION7_LABEL3 = "Replace";
    public static final String SECTION7_LABEL4 = "Relabeling";
    public static final String SECTION7_LABEL5 = "Other";
    public static final String SECTION7_LABEL6 = "Notification";
    public static final String SECTION7_LABEL7 = "Inspection";
    public static final String SECTION7_LABEL8 = "Patient Monitoring";
    public static final String SECTION7_LABEL9 = "Modification/Adjustment";

    /**
     * The three Section 8 radio labels; LABEL3 is the button selected by the ASKU and UNK codes.
     */
    public static final String SECTION8_LABEL = "8. Usage of Device";
    public static final String SECTION8_LABEL1 = "Initial Use of Device";
    public static final String SECTION8_LABEL2 = "Reuse";
    public static final String SECTION8_LABEL3 = "Unknown";

    /**
     * Heading that Section9 places above the correction/removal reporting number.
     */
    public static final String SECTION9_LABEL = "9. If action reported to FDA under 21 USC 360i(g), list correction/removal reporting number";

    /**
     * Heading for the related report number list built by Section12.
     */
    public static final String SECTION12_LABEL = "10. Related Report Numbers";

    public static final String SECTION10_LABEL = "Additional Manufacturer Narrative";
    public static final String SECTION11_LABEL = "Corrected Data";

    /**
     * SECTION_NOTE_DATE is passed as the note for the Section4 heading. SECTION_SPACE is the
     * four-space gap placed after a Yes (and Section5's No) label, so the following radio button
     * stands apart on the shared line.
     */
    public static final String SECTION_NOTE_DATE = "(dd-mmm-yyyy)";
    public static final String SECTION_SPACE = "    ";

    /**
     * Constructor for the OSB_FormSectionH object.
     *
     * @param aDataStore This is the data store for the form.
     * @param aPdfWriter This is the document writer for the form.
     * @param aPdfUtil This is the PDF utility for writing the form.
     */
    public OSB_FormSectionH(XML_DataStore aDataStore, PdfWriter aPdfWriter,
            OSB_PdfUtil aPdfUtil) {

        // The base class receives the data store, writer and PDF utility first. Every nested
        // section built below reads its data and styles through getDataStore and getPdfUtil.
        super(aDataStore, aPdfWriter, aPdfUtil);

        // The section title is the first cell added, so it sits above every data block.
        PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(
                HEADER_SECTION);
        addCell(mHeaderCell);

        // Create a layout for each grouping block.
        Grouping1_2_3 mGrouping1_2_3 = new Grouping1_2_3();
        // Each grouping table is wrapped in a PdfPCell so it can be nested as a single cell of
        // this table. The grouping cells get no padding here because the section cells inside them
        // are padded instead.
        PdfPCell mCellGrouping1_2_3 = new PdfPCell(mGrouping1_2_3);
        Grouping4_5_6 mGrouping4_5_6 = new Grouping4_5_6();
        PdfPCell mCellGrouping4_5_6 = new PdfPCell(mGrouping4_5_6);
        Grouping7_8_9 mGrouping7_8_9 = new Grouping7_8_9();
        PdfPCell mCellGrouping7_8_9 = new PdfPCell(mGrouping7_8_9);

        Section12 mSection12 = new Section12();
        PdfPCell mCellSection12 = new PdfPCell(mSection12);
        // Section12 and Section10_11 are added directly rather than through a grouping, so their
        // cells receive the standard padding at this level.
        getPdfUtil().setCellPadding(mCellSection12,
                getPdfUtil().getStandardPadding());

        Section10_11 mSection10_11 = new Section10_11();
        PdfPCell mCellSection10_11 = new PdfPCell(mSection10_11);
        getPdfUtil().setCellPadding(mCellSection10_11,
                getPdfUtil().getStandardPadding());

        // The order of these addCell calls sets the order of the blocks: items 1 to 3, items 4 to
        // 6, items 7 to 9, then related report numbers, then the narrative.
        addCell(mCellGrouping1_2_3);
        addCell(mCellGrouping4_5_6);
        addCell(mCellGrouping7_8_9);
        addCell(mCellSection12);
        addCell(mCellSection10_11);
    }

    /**
     * Internal class to hold layout for Data Block 1, 2, 3.
     *
     */
    private class Grouping1_2_3 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Grouping1_2_3() {
            // Three columns in the ratio 0.50 : 0.50 : 1.00. Section1 and Section2 each take a
            // quarter of the width and Section3 takes half, because 0.50 out of a total of 2.00 is
            // one quarter.
            super(3, new float[]{0.50f, 0.50f, 1.00f});

            Section1 mSection1 = new Section1();
            PdfPCell mCellSection1 = new PdfPCell(mSection1);
            getPdfUtil().setCellPadding(mCellSection1,
                    getPdfUtil().getStandardPadding());

            Section2 mSection2 = new Section2();
            PdfPCell mCellSection2 = new PdfPCell(mSection2);
            getPdfUtil().setCellPadding(mCellSection2,
                    getPdfUtil().getStandardPadding());

            Section3 mSection3 = new Section3();
            PdfPCell mCellSection3 = new PdfPCell(mSection3);
            getPdfUtil().setCellPadding(mCellSection3,
                    getPdfUtil().getStandardPadding());

            // Cells are placed left to right in add order, so Section1, Section2 and Section3 fill
            // the single row in that order.
            addCell(mCellSection1);
            addCell(mCellSection2);
            addCell(mCellSection3);
        }
    }

    /**
     * Internal class for Section 1. This is the radio button list for the
     * section.
     *
     */
    private class Section1 extends OSB_TableBaseSub {

        /**
         * Each constant is compared case-insensitively with codeReportableEventType. Because the
         * three codes differ, at most one of the Death, Serious Injury and Malfunction buttons is
         * selected; an unmatched code leaves all three clear.
         */
        public static final String CODE_DEATH = "C28554";
        public static final String CODE_INJURY = "C53569";
        public static final String CODE_MALFUNCTION = "C25745";

        /**
         * Create the layout for the section.
         */
        public Section1() {
            // Field defined in the PDF form are as follows:.
            String mTypeReportableEvent = getDataStore().getValue("deviceManufacturerInformation.codeReportableEventType");

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(
                    SECTION1_LABEL, "FontLabelBold");
            // Header cells are passed a null padding. The option rows below use the first-row
            // padding for the first option and the row padding for the others.
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(
                    mParagraphHeader, null);

            // >>>Read data from the data store.        
            boolean mDeath = mTypeReportableEvent.equalsIgnoreCase(CODE_DEATH);
            boolean mInjury = mTypeReportableEvent.equalsIgnoreCase(CODE_INJURY);
            boolean mMalfunction = mTypeReportableEvent.equalsIgnoreCase(CODE_MALFUNCTION);
            // The summary check box is independent of the event type. It is checked only when
            // summaryReport is Y in any case. Calling equalsIgnoreCase on the literal means a
            // missing value simply gives false.
            boolean mSummaryReport = "Y".equalsIgnoreCase(getDataStore().getValue("deviceManufacturerInformation.summaryReport"));
            String mNoEvents = getDataStore().getValue("deviceManufacturerInformation.summarizedEventNo");

            // >>>Create the radio buttons layout.
            Paragraph mParagraphDeath = getPdfUtil().getParagraphRadioButton(
                    SECTION1_LABEL1, mDeath, "StyleFontNormal");
            PdfPCell mCellDeath = getPdfUtil().getNoBorderCell(mParagraphDeath,
                    getPdfUtil().getFirstRowListPadding());

            Paragraph mParagraphInjury = getPdfUtil().getParagraphRadioButton(
                    SECTION1_LABEL2, mInjury, "StyleFontNormal");
            PdfPCell mCellInjury = getPdfUtil().getNoBorderCell(
                    mParagraphInjury, getPdfUtil().getRowListPadding());

            Paragraph mParagraphMalfunction = getPdfUtil().getParagraphRadioButton(
                    SECTION1_LABEL3, mMalfunction, "StyleFontNormal");
            PdfPCell mCellMalfunction = getPdfUtil().getNoBorderCell(
                    mParagraphMalfunction, getPdfUtil().getRowListPadding());

            Paragraph mParagraphSummary = getPdfUtil().getParagraphCheckBox(
                    SECTION1_SUMMARY, mSummaryReport, "StyleFontNormal");
            PdfPCell mCellSummary = getPdfUtil().getNoBorderCell(mParagraphSummary,
                    getPdfUtil().getRowListPadding());

            Paragraph mParagraphEvents = getPdfUtil().getParagraph(SECTION1_NO_EVNTS,
                    "StyleFontNormal");
            // The event count is appended after a colon in the data font. A value of 3 prints as
            // the normal-style label followed by ": 3", with only the count in the data font.
            mParagraphEvents.add(new Phrase(": " + mNoEvents,
                    getPdfUtil().getDataFont()));
            PdfPCell mCellBLA = getPdfUtil().getNoBorderCell(mParagraphEvents,
                    getPdfUtil().getRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            // Add order sets the order of the cells: header, the three event-type buttons, the
            // summary box, then the event count.
            addCell(mCellDeath);
            addCell(mCellInjury);
            addCell(mCellMalfunction);
            addCell(mCellSummary);
            addCell(mCellBLA);
        }
    }

    /**
     * Internal class for Section 2. This is the check box list for the
     * section.
     *
     */
    private class Section2 extends OSB_TableBaseSub {

        /**
         * Each code is tested separately with isValueInList on listFolowUpType. The four results
         * are independent, so any combination of follow-up boxes can be checked, unlike the single
         * choice in Section1.
         */
        public static final String CODE_CORRECTION = "C53585";
        public static final String CODE_INFORMATION = "C53586";
        public static final String CODE_REQUEST = "C53587";
        public static final String CODE_EVALUATION = "C53588";

        /**
         * Create the layout for the section.
         */
        public Section2() {
            // Field defined in the PDF form are as follows:.
            boolean mIsCorrection = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_CORRECTION);
            boolean mIsInformation = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_INFORMATION);
            boolean mIsRequest = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_REQUEST);
            boolean mIsEvaluation = getDataStore().isValueInList("deviceManufacturerInformation.listFolowUpType.item", CODE_EVALUATION);

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(
                    SECTION2_LABEL, "FontLabelBold");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(
                    mParagraphHeader, null);

            // >>>Create the check boxes layout.
            Paragraph mParagraphCorrection = getPdfUtil().getParagraphCheckBox(
                    SECTION2_LABEL1, mIsCorrection, "StyleFontNormal");
            // Only Correction, the first option, uses the first-row padding; the three boxes after
            // it use the row padding.
            PdfPCell mCellCorrection = getPdfUtil().getNoBorderCell(
                    mParagraphCorrection, getPdfUtil().getFirstRowListPadding());

            Paragraph mParagraphInformation = getPdfUtil().getParagraphCheckBox(
                    SECTION2_LABEL2, mIsInformation, "StyleFontNormal");
            PdfPCell mCellInformation = getPdfUtil().getNoBorderCell(
                    mParagraphInformation, getPdfUtil().getRowListPadding());

            Paragraph mParagraphRequest = getPdfUtil().getParagraphCheckBox(
                    SECTION2_LABEL3, mIsRequest, "StyleFontNormal");
            PdfPCell mCellRequest = getPdfUtil().getNoBorderCell(
                    mParagraphRequest, getPdfUtil().getRowListPadding());

            Paragraph mParagraphEvaluation = getPdfUtil().getParagraphCheckBox(
                    SECTION2_LABEL4, mIsEvaluation, "StyleFontNormal");
            PdfPCell mCellEvaluation = getPdfUtil().getNoBorderCell(
                    mParagraphEvaluation, getPdfUtil().getRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            addCell(mCellCorrection);
            addCell(mCellInformation);
            addCell(mCellRequest);
            addCell(mCellEvaluation);
        }
    }

    /**
     * Internal class for Section 3. This is the radio button list for the
     * section.
     *
     */
    private class Section3 extends OSB_TableBaseSub {

        /**
         * The explanation code that permits free text; Section7 uses the same value for its Other
         * box.
         */
        public static final String CODE_OTHER = "C17649";

        /**
         * Create the layout for the section.
         */
        public Section3() {

            String mEvaluated = getDataStore().getValue("deviceManufacturerInformation.codeDeviceEvaluatedByManufacturer");
            String mNotReturned = getDataStore().getValue("deviceManufacturerInformation.codeNotReturnedToManufacturer");
            String mEvalSummary = getDataStore().getValue("deviceManufacturerInformation.codeEvaluationSummaryAttached");
            String mNoEvalExplain = getDataStore().getValue("deviceManufacturerInformation.codeNotEvaluatedExplanation");
            String mOtherNoEvalExplain = getDataStore().getValue("deviceManufacturerInformation.otherNotEvaluatedExplanationText");

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(
                    SECTION3_LABEL, "FontLabelBold");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(
                    mParagraphHeader, null);

            // >>>Create row for the first question.
            boolean mIsNotReturned = mNotReturned.equalsIgnoreCase("Y");
            boolean mIsEvalSummary = mEvalSummary.equalsIgnoreCase("Y");
            // Only Y or N, in any case, selects a button; any other evaluated value leaves both
            // Yes and No clear.
            boolean mYes = mEvaluated.equalsIgnoreCase("Y");
            boolean mNo = mEvaluated.equalsIgnoreCase("N");
            
            // The explanation code is turned into display text by the shared OSB_DataTranslator
            // instance. For the other code, that text is then extended with the free-text
            // explanation.
            OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();
            String mExplainText = mDataTranslator.getTranslation(mNoEvalExplain);
            // Free text is appended only for the other code and only when it is non-empty. For
            // example, free text Lost gives the translated label followed by " - Lost"; an empty
            // free text leaves the translation alone.
            if (mNoEvalExplain.equalsIgnoreCase(CODE_OTHER) && mOtherNoEvalExplain.length() > 0) {
                mExplainText = mExplainText + " - " + mOtherNoEvalExplain;
            }

            // Yes and No share one paragraph so they print on one line. SECTION_SPACE separates
            // the Yes label from the No button.
            Paragraph mParagraphYesNo = new Paragraph();
            mParagraphYesNo.add(getPdfUtil().getPhraseRadioButton(mYes));
            mParagraphYesNo.add(new Phrase(SECTION3_LABEL1 + SECTION_SPACE,
                    getPdfUtil().getDataFont()));
            mParagraphYesNo.add(getPdfUtil().getPhraseRadioButton(mNo));
            mParagraphYesNo.add(new Phrase(SECTION3_LABEL2,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellYesNo = getPdfUtil().getNoBorderCell(
                    mParagraphYesNo, getPdfUtil().getFirstRowListPadding());
            
            // The explanation cell is added even when the text is empty, so the table always
            // receives the same three cells. A non-empty text is indented by three spaces.
            Paragraph mParagraphExplanation = new Paragraph();
            if (mExplainText.length() > 0) {
                mParagraphExplanation.add( new Phrase("   " + mExplainText,
                        getPdfUtil().getDataFont()));
            }

            PdfPCell mCellExplanation = getPdfUtil().getNoBorderCell(
                    mParagraphExplanation, getPdfUtil().getFirstRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            // Header first, then the Yes/No line, then the explanation line beneath it.
            addCell(mCellYesNo);
            addCell(mCellExplanation);
        }
    }

    /**
     * Internal class to hold layout for Data Block 4, 5, 6.
     *
     */
    private class Grouping4_5_6 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Grouping4_5_6() {
            // Two columns of equal width: the left holds Grouping4_5 and the right holds Section6.
            super(2, new float[]{1.00f, 1.00f});

            Grouping4_5 mGrouping4_5 = new Grouping4_5();
            // No padding is set on this cell because Section4 and Section5 each get the standard
            // padding inside Grouping4_5.
            PdfPCell mCellGrouping4_5 = new PdfPCell(mGrouping4_5);

            Section6 mSection6 = new Section6();
            PdfPCell mCellSection6 = new PdfPCell(mSection6);
            getPdfUtil().setCellPadding(mCellSection6,
                    getPdfUtil().getStandardPadding());

            addCell(mCellGrouping4_5);
            addCell(mCellSection6);
        }
    }

    /**
     * Internal class to hold layout for Data Block 4, 5.
     *
     */
    private class Grouping4_5 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Grouping4_5() {
            // Grouping4_5 uses the base class's default layout. Section4 is added before Section5,
            // so the manufacture date, formatted by OSB_DateUtil and shown with the date note,
            // comes first.
            Section4 mSection4 = new Section4();
            PdfPCell mCellSection4 = new PdfPCell(mSection4);
            getPdfUtil().setCellPadding(mCellSection4,
                    getPdfUtil().getStandardPadding());

            Section5 mSection5 = new Section5();
            PdfPCell mCellSection5 = new PdfPCell(mSection5);
            getPdfUtil().setCellPadding(mCellSection5,
                    getPdfUtil().getStandardPadding());

            addCell(mCellSection4);
            addCell(mCellSection5);
        }
    }

    /**
     * Internal class for Section 4. This is the date for the section.
     *
     */
    private class Section4 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Section4() {
            // Field defined in the PDF form are as follows:.
            // >>>Retrieve the data.
            String mDateManufactured = OSB_DateUtil.encodeDateDD_MMM_yyyy(getDataStore().getDateText("deviceManufacturerInformation.dateDeviceManufactured"));

            // >>>Add the header above the data and the data to this section of the table.
            getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL,
                    SECTION_NOTE_DATE, mDateManufactured);
        }
    }

    /**
     * Internal class for Section 5. This is the radio button list for the
     * section.
     *
     */
    private class Section5 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Section5() {
            // Field defined in the PDF form are as follows:.
            String mLabeledSingleUse = getDataStore().getValue("deviceManufacturerInformation.codeLabeledForSingleUse");

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(
                    SECTION5_LABEL, "FontLabelBold");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

            // >>>Create row for the first question.
            boolean mYes = mLabeledSingleUse.equalsIgnoreCase("Y");
            // Together with mYes, this means only Y or N in any case selects a button; any other
            // codeLabeledForSingleUse value leaves both clear.
            boolean mNo = mLabeledSingleUse.equalsIgnoreCase("N");

            // Both buttons go into one paragraph so Yes and No print on a single line, each label
            // followed by SECTION_SPACE.
            Paragraph mParagraphData = new Paragraph();
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mYes));
            mParagraphData.add(new Phrase(SECTION5_LABEL1 + SECTION_SPACE,
                    getPdfUtil().getDataFont()));
            mParagraphData.add(getPdfUtil().getPhraseRadioButton(mNo));
            mParagraphData.add(new Phrase(SECTION5_LABEL2 + SECTION_SPACE,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellData = getPdfUtil().getNoBorderCell(
                    mParagraphData, getPdfUtil().getFirstRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            addCell(mCellData);
        }
    }

    /**
     * Internal class for Section 6. This is the code list for the section.
     *
     */
    private class Section6 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Section6() {
            // Each code string starts empty, so a null or empty list leaves its row showing the
            // label followed only by a space.
            String mPatientCode = "";
            String mDeviceCode = "";
            String mMethodCode = "";
            String mResultCode = "";
            String mConclusionCode = "";
            String mHealthImpactCode = "";
            String mEvalCompCode = "";

            // Field defined in the PDF form are as follows:.
            ArrayList<String> mPatientList = getDataStore().getValueList("deviceManufacturerInformation.listEventProblemPatient.item");
            // Eight lists are read, and any of them may come back null. Each loop below checks for
            // null before iterating, so a missing list is treated like an empty one.
            ArrayList<String> mDeviceList = getDataStore().getValueList("deviceManufacturerInformation.listEventProblemDevice.item");
            ArrayList<String> mComponentList = getDataStore().getValueList("deviceManufacturerInformation.listEventComponentDevice.item");
            ArrayList<String> mMethodList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationMethod.item");
            ArrayList<String> mResultList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationResults.item");
            ArrayList<String> mConclusionList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationConclusion.item");
            ArrayList<String> mHealthImpactList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationImpact.item");
            ArrayList<String> mEvalCompList = getDataStore().getValueList("deviceManufacturerInformation.listEvaluationComponent.item");

            // Items are added in list order through IBF_UtilStr.addText, with " - " as the
            // separator, building one running string per row.
            if (mPatientList != null) {
                for (int i=0; i< mPatientList.size(); i++) {
                    String mPatientCodeItem = mPatientList.get(i);
                    mPatientCode = IBF_UtilStr.addText(mPatientCode, mPatientCodeItem, " - ");
                }
            }

            if (mDeviceList != null) {
                for (int i=0; i< mDeviceList.size(); i++) {
                    String mDeviceCodeItem = mDeviceList.get(i);
                    mDeviceCode = IBF_UtilStr.addText(mDeviceCode, mDeviceCodeItem, " - ");
                }
            }

            if (mComponentList != null) {
                for (int i=0; i< mComponentList.size(); i++) {
                    String mComponentCodeItem = mComponentList.get(i);
                    // Component items from listEventComponentDevice are appended to mDeviceCode
                    // after the device items, so they print in the Medical Device Problem Code
                    // row. The Component Code row is built from listEvaluationComponent instead.
                    mDeviceCode = IBF_UtilStr.addText(mDeviceCode, mComponentCodeItem, " - ");
                }
            }

            if (mMethodList != null) {
                for (int i=0; i< mMethodList.size(); i++) {
                    String mMethodCodeItem = mMethodList.get(i);
                    mMethodCode = IBF_UtilStr.addText(mMethodCode, mMethodCodeItem, " - ");
                }
            }

            if (mResultList != null) {
                for (int i=0; i< mResultList.size(); i++) {
                    String mResultCodeItem = mResultList.get(i);
                    mResultCode = IBF_UtilStr.addText(mResultCode, mResultCodeItem, " - ");
                }
            }

            if (mConclusionList != null) {
                for (int i=0; i< mConclusionList.size(); i++) {
                    String mConclusionCodeItem = mConclusionList.get(i);
                    mConclusionCode = IBF_UtilStr.addText(mConclusionCode, mConclusionCodeItem, " - ");
                }
            }

            if (mHealthImpactList != null) {
                for (int i=0; i< mHealthImpactList.size(); i++) {
                    String mHealthImpactCodeItem = mHealthImpactList.get(i);
                    mHealthImpactCode = IBF_UtilStr.addText(mHealthImpactCode, mHealthImpactCodeItem, " - ");
                }
            }

            if (mEvalCompList != null) {
                for (int i=0; i< mEvalCompList.size(); i++) {
                    String mEvalCompCodeItem = mEvalCompList.get(i);
                    mEvalCompCode = IBF_UtilStr.addText(mEvalCompCode, mEvalCompCodeItem, " - ");
                }
            }

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(
                    SECTION6_LABEL, "FontLabelBold", SECTION6_NOTE,
                    "FontLabelNote");
            // The header pairs the bold item label with the coding-manual note, each in its own
            // font style.
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

            // >>>Create row for list items.
            Paragraph mParagraphHE_CC = getPdfUtil().getParagraph(
                    SECTION6_LABEL_HE_CC, "StyleFontNormal");
            // Each row is the label in normal style, then a space and the joined codes in the data
            // font.
            mParagraphHE_CC.add(new Phrase(" " + mPatientCode,
                    getPdfUtil().getDataFont()));

            // Every code row uses the first-row padding, not only the first one.
            PdfPCell mCellHE_CC = getPdfUtil().getNoBorderCell(
                    mParagraphHE_CC, getPdfUtil().getFirstRowListPadding());

            // >>>Create row for list items.
            Paragraph mParagraphMD_PC = getPdfUtil().getParagraph(SECTION6_LABEL_MD_PC,
                    "StyleFontNormal");
            mParagraphMD_PC.add(new Phrase(" " + mDeviceCode,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellMD_PC = getPdfUtil().getNoBorderCell(
                    mParagraphMD_PC, getPdfUtil().getFirstRowListPadding());

            // >>>Create row for list items.
            Paragraph mParagraphTI = getPdfUtil().getParagraph(SECTION6_LABEL_TI,
                    "StyleFontNormal");
            mParagraphTI.add(new Phrase(" " + mMethodCode,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellTI = getPdfUtil().getNoBorderCell(
                    mParagraphTI, getPdfUtil().getFirstRowListPadding());

            // >>>Create row for list items.
            Paragraph mParagraphIF = getPdfUtil().getParagraph(SECTION6_LABEL_IF,
                    "StyleFontNormal");
            mParagraphIF.add(new Phrase(" " + mResultCode,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellIF = getPdfUtil().getNoBorderCell(
                    mParagraphIF, getPdfUtil().getFirstRowListPadding());

            // >>>Create row for list items.
            Paragraph mParagraphIC = getPdfUtil().getParagraph(SECTION6_LABEL_IC,
                    "StyleFontNormal");
            mParagraphIC.add(new Phrase(" " + mConclusionCode,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellIC = getPdfUtil().getNoBorderCell(
                    mParagraphIC, getPdfUtil().getFirstRowListPadding());

            // >>>Create row for list items.
            Paragraph mParagraphHE_IC = getPdfUtil().getParagraph(
                    SECTION6_LABEL_HE_IC, "StyleFontNormal");
            mParagraphHE_IC.add(new Phrase(" " + mHealthImpactCode,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellHE_IC = getPdfUtil().getNoBorderCell(
                    mParagraphHE_IC, getPdfUtil().getFirstRowListPadding());

            // >>>Create row for list items.
            Paragraph mParagraphCC = getPdfUtil().getParagraph(
                    SECTION6_LABEL_CC, "StyleFontNormal");
            mParagraphCC.add(new Phrase(" " + mEvalCompCode,
                    getPdfUtil().getDataFont()));

            PdfPCell mCellCC = getPdfUtil().getNoBorderCell(
                    mParagraphCC, getPdfUtil().getFirstRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            // Rows appear in this add order, not the order they were built: clinical code, impact
            // code, device problem, component, investigation type, findings, conclusions.
            addCell(mCellHE_CC);
            addCell(mCellHE_IC);
            addCell(mCellMD_PC);
            addCell(mCellCC);
            addCell(mCellTI);
            addCell(mCellIF);
            addCell(mCellIC);
        }
    }

    /**
     * Internal class to hold layout for Data Block 7, 8, 9.
     *
     */
    private class Grouping7_8_9 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Grouping7_8_9() {
            // Three columns in the ratio 1.0 : 0.50 : 0.50. Section7 gets half the width for its
            // two check-box columns, and Section8 and Section9 get a quarter each.
            super(3, new float[]{1.0f, 0.50f, 0.50f});

            Section7 mSection7 = new Section7();
            PdfPCell mCellSection7 = new PdfPCell(mSection7);
            getPdfUtil().setCellPadding(mCellSection7,
                    getPdfUtil().getStandardPadding());

            Section8 mSection8 = new Section8();
            PdfPCell mCellSection8 = new PdfPCell(mSection8);
            getPdfUtil().setCellPadding(mCellSection8,
                    getPdfUtil().getStandardPadding());

            // Section9 shows the correction/removal reporting number under its heading through
            // addHeaderAboveDataCellToTable, using the form without a note argument.
            Section9 mSection9 = new Section9();
            PdfPCell mCellSection9 = new PdfPCell(mSection9);
            getPdfUtil().setCellPadding(mCellSection9,
                    getPdfUtil().getStandardPadding());

            addCell(mCellSection7);
            addCell(mCellSection8);
            addCell(mCellSection9);
        }
    }

    /**
     * Internal class for Section 7. This is the check box list for the
     * section.
     *
     */
    private class Section7 extends OSB_TableBaseSub {

        /**
         * Each remedial action code is looked up independently in listRemedialActionInitiated, so
         * any set of these boxes may be checked together.
         */
        public static final String CODE_RECALL = "C53609";
        public static final String CODE_REPAIR = "C53611";
        public static final String CODE_REPLACE = "C53610";
        public static final String CODE_RELABEL = "C53608";
        public static final String CODE_NOTIFY = "C25297";
        public static final String CODE_INSPECT = "C53604";
        public static final String CODE_MONITOR = "C53607";
        public static final String CODE_MODIFY = "C53606";
        /**
         * Same value as Section3's CODE_OTHER. When it is in the list the Other box is checked,
         * and the free text can be added after it.
         */
        public static final String CODE_OTHER = "C17649";

        /**
         * Create the layout for the section.
         */
        public Section7() {
            // Two columns in the ratio 0.75 : 1.00, holding the left and right check-box lists.
            super(2, new float[]{0.75f, 1.00f});

            // Field defined in the PDF form are as follows:.
            boolean mIsRecall = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_RECALL);
            boolean mIsRepair = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_REPAIR);
            boolean mIsReplace = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_REPLACE);
            boolean mIsRelabel = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_RELABEL);
            boolean mIsNotify = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_NOTIFY);
            boolean mIsInspect = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_INSPECT);
            boolean mIsMonitor = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_MONITOR);
            boolean mIsModify = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_MODIFY);
            boolean mIsOther = getDataStore().isValueInList("deviceManufacturerInformation.listRemedialActionInitiated.item", CODE_OTHER);
            String mOtherText = getDataStore().getValue("deviceManufacturerInformation.otherRemedialActionInitiatedText");

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(
                    SECTION7_LABEL, "FontLabelBold");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(
                    mParagraphHeader, null);
            // The header spans both columns, so the pairs of options start on the following row.
            mCellHeader.setColspan(2);

            // >>>Row 1.
            Paragraph mParagraphRecall = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL1, mIsRecall, "StyleFontNormal");
            PdfPCell mCellRecall = getPdfUtil().getNoBorderCell(
                    mParagraphRecall, getPdfUtil().getFirstRowListPadding());

            // >>>Row 2.
            Paragraph mParagraphRepair = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL2, mIsRepair, "StyleFontNormal");
            PdfPCell mCellRepair = getPdfUtil().getNoBorderCell(
                    mParagraphRepair, getPdfUtil().getRowListPadding());

            // >>>Row 3.
            Paragraph mParagraphReplace = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL3, mIsReplace, "StyleFontNormal");
            PdfPCell mCellReplace = getPdfUtil().getNoBorderCell(
                    mParagraphReplace, getPdfUtil().getRowListPadding());

            // >>>Row 4.
            Paragraph mParagraphRelabel = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL4, mIsRelabel, "StyleFontNormal");
            PdfPCell mCellRelabel = getPdfUtil().getNoBorderCell(
                    mParagraphRelabel, getPdfUtil().getRowListPadding());

            // >>>Row 5.
            Paragraph mParagraphOther = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL5, mIsOther, "StyleFontNormal");
            PdfPCell mCellOther = getPdfUtil().getNoBorderCell(
                    mParagraphOther, getPdfUtil().getRowListPadding());
            // Other spans both columns, so it fills the whole last row instead of leaving one
            // column empty.
            mCellOther.setColspan(2);
            // The free text is appended to the Other paragraph only when non-empty. Text X adds ":
            // X" in the data font after the check-box label.
            if (mOtherText.length() > 0) {
                mParagraphOther.add(new Phrase(": " + mOtherText,
                        getPdfUtil().getDataFont()));
            }

            // >>>Row 1.
            Paragraph mParagraphNotify = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL6, mIsNotify, "StyleFontNormal");
            // Notification heads the right column, so it also uses the first-row padding, matching
            // Recall in the left column.
            PdfPCell mCellNotify = getPdfUtil().getNoBorderCell(
                    mParagraphNotify, getPdfUtil().getFirstRowListPadding());

            // >>>Row 2.
            Paragraph mParagraphInspect = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL7, mIsInspect, "StyleFontNormal");
            PdfPCell mCellInspect = getPdfUtil().getNoBorderCell(
                    mParagraphInspect, getPdfUtil().getRowListPadding());

            // >>>Row 3.
            Paragraph mParagraphMonitor = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL8, mIsMonitor, "StyleFontNormal");
            PdfPCell mCellMonitor = getPdfUtil().getNoBorderCell(
                    mParagraphMonitor, getPdfUtil().getRowListPadding());

            // >>>Row 4.
            Paragraph mParagraphModify = getPdfUtil().getParagraphCheckBox(
                    SECTION7_LABEL9, mIsModify, "StyleFontNormal");
            PdfPCell mCellModify = getPdfUtil().getNoBorderCell(
                    mParagraphModify, getPdfUtil().getRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            // Cells fill the two columns row by row, so this interleaved order puts Recall,
            // Repair, Replace and Relabeling down the left column and Notification, Inspection,
            // Patient Monitoring and Modification/Adjustment down the right, with Other last.
            addCell(mCellRecall);
            addCell(mCellNotify);
            addCell(mCellRepair);
            addCell(mCellInspect);
            addCell(mCellReplace);
            addCell(mCellMonitor);
            addCell(mCellRelabel);
            addCell(mCellModify);
            addCell(mCellOther);

        }
    }

    /**
     * Internal class for Section 8. This is the radio button list for the
     * section.
     *
     */
    private class Section8 extends OSB_TableBaseSub {

        /**
         * CODE_INITIAL and CODE_REUSE each select a single button by a case-insensitive match with
         * codeDeviceUsage. Since all the codes differ, at most one of the three buttons is on.
         */
        public static final String CODE_INITIAL = "C53612";
        public static final String CODE_REUSE = "C53613";
        public static final String CODE_ASKU = "ASKU";
        public static final String CODE_UNK = "UNK";

        /**
         * Create the layout for the section.
         */
        public Section8() {
            // Field defined in the PDF form are as follows:.
            String mDeviceUsage = getDataStore().getValue("deviceManufacturerInformation.codeDeviceUsage");

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(
                    SECTION8_LABEL, "FontLabelBold");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(
                    mParagraphHeader, null);

            // >>>Create row for the first question.
            boolean mInitial = mDeviceUsage.equalsIgnoreCase(CODE_INITIAL);
            boolean mReuse = mDeviceUsage.equalsIgnoreCase(CODE_REUSE);
            // The ASKU or UNK code selects the Unknown button. Any other value leaves all three
            // buttons clear.
            boolean mASKU = mDeviceUsage.equalsIgnoreCase(CODE_ASKU)
                    || mDeviceUsage.equalsIgnoreCase(CODE_UNK);

            Paragraph mParagraphUsageInitial = getPdfUtil().getParagraphRadioButton(
                    SECTION8_LABEL1, mInitial, "StyleFontNormal");
            PdfPCell mCellUsageInitial = getPdfUtil().getNoBorderCell(
                    mParagraphUsageInitial, getPdfUtil().getFirstRowListPadding());

            Paragraph mParagraphUsageReuse = getPdfUtil().getParagraphRadioButton(
                    SECTION8_LABEL2, mReuse, "StyleFontNormal");
            PdfPCell mCellUsageReuse = getPdfUtil().getNoBorderCell(
                    mParagraphUsageReuse, getPdfUtil().getRowListPadding());

            Paragraph mParagraphUsageASKU = getPdfUtil().getParagraphRadioButton(
                    SECTION8_LABEL3, mASKU, "StyleFontNormal");
            PdfPCell mCellUsageASKU = getPdfUtil().getNoBorderCell(
                    mParagraphUsageASKU, getPdfUtil().getRowListPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellHeader);
            // Rows follow this order: header, Initial Use, Reuse, Unknown.
            addCell(mCellUsageInitial);
            addCell(mCellUsageReuse);
            addCell(mCellUsageASKU);
        }
    }

    /**
     * Internal class for Section 9. This is the data for the section.
     *
     */
    private class Section9 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Section9() {
            // Field defined in the PDF form are as follows:.
            // >>>Retrieve the data.

            String mNumber = getDataStore().getValue("deviceManufacturerInformation.correctionRemovalReportingNumber");

            // >>>Add the header above the data and the data to this section of the table.
            getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION9_LABEL,
                    mNumber);
        }
    }

    /**
     * Internal class for Section 12. This is the data for the section.
     *
     */
    private class Section12 extends OSB_TableBaseSub {

        /**
         * Create the layout for the section.
         */
        public Section12() {
            // Field defined in the PDF form are as follows:.
            // >>>Retrieve the data.
            ArrayList<String> mNumberList = getDataStore().getValueList("deviceManufacturerInformation.relatedReportNumber.item");

            // >>>Create the header label.
            Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(
                    SECTION12_LABEL, "FontLabelBold", "", "FontLabelNote");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
            mCellHeader.setColspan(2);
            addCell(mCellHeader);

            // >>>Add the list of data.
            if (mNumberList != null && mNumberList.size()>0) {
                // A null or empty list skips the loop entirely, leaving only the header in this
                // table.
                for (int i=0; i<mNumberList.size(); i++) {
                    Insets mPaddingRow;
                    // Padding is chosen by list position, not by how many cells are shown. For the
                    // items A, an empty string and B: A gets the first-row padding, the empty item
                    // is skipped, and B gets the row padding.
                    if (i==0) {
                        mPaddingRow = getPdfUtil().getFirstRowListPadding();
                    }
                    else {
                        mPaddingRow = getPdfUtil().getRowListPadding();
                    }

                    String mRRNumber = mNumberList.get(i);

                    // >>>Add the data to this section of the table.
                    if (mRRNumber.length() > 0) {
                        // Empty numbers were skipped by the test above, so no blank cell is added
                        // for them.
                        Paragraph mParagraphDataRRNumber = getPdfUtil().getParagraph(
                                mRRNumber, "StyleFontNormal");

                        PdfPCell mCellDataRRNumber = getPdfUtil().getNoBorderCell(
                                mParagraphDataRRNumber, mPaddingRow);
                        addCell(mCellDataRRNumber);
                    }
                }
            }
        }
    }

    /**
     * Internal class for Sections 10, 11. This is the data for the section.
     *
     */
    private class Section10_11 extends OSB_TableBaseSub {

        /**
         * Each code is searched in both the manufacturer list and the top-level list, so a code
         * found in either place sets its flag.
         */
        public static final String CODE_NARRATIVE = "MN";
        public static final String CODE_DATA = "CD";

        /**
         * Create the layout for the section.
         */
        public Section10_11() {
            // The narrative type and text may be stored under the manufacturer
            // information or at the top level, so both places are checked.
            // The top-level text is used when the manufacturer text is empty.
            
            boolean mIsNarrative = getDataStore().isValueInList("deviceManufacturerInformation.listAdditionalNarrativeType.item", CODE_NARRATIVE)
                    || getDataStore().isValueInList("listAdditionalNarrativeType.item", CODE_NARRATIVE);
            boolean mIsData = getDataStore().isValueInList("deviceManufacturerInformation.listAdditionalNarrativeType.item", CODE_DATA)
                    || getDataStore().isValueInList("listAdditionalNarrativeType.item", CODE_DATA);
            
            String mNarrative = getDataStore().getValue("deviceManufacturerInformation.additionalNarrativeTextAndFiles.text");
            // A null or whitespace-only manufacturer text leads to the top-level lookup. The
            // top-level value is then used as it is returned, with no further check.
            if (mNarrative == null || "".equals(mNarrative.trim()) ) {
                mNarrative = getDataStore().getValue("additionalNarrativeTextAndFiles.text");
            }

            // >>>Create data type indicator.
            Paragraph mParagraphType = new Paragraph();
            // The indicator is built from literal text: the item number in the label font,
            // followed by the caption in the data font.
            mParagraphType.add(new Phrase("11. ", getPdfUtil().getLabelFont()));
            mParagraphType.add(new Phrase("Additional Manufacturer Narrative", getPdfUtil().getDataFont()));

            PdfPCell mCellType = getPdfUtil().getNoBorderCell(mParagraphType, null);

            // The narrative is set in the FontDataMemo style and gets the memo padding, separate
            // from the indicator cell.
            Paragraph mParagraphNarrative = getPdfUtil().getParagraph(
                    mNarrative, "FontDataMemo");

            PdfPCell mCellNarrative = getPdfUtil().getNoBorderCell(
                    mParagraphNarrative, getPdfUtil().getMemoPadding());

            // >>>Add the paragraphs into the table cells.
            addCell(mCellType);
            // The indicator cell is added before the narrative cell, so the caption always
            // precedes the text.
            addCell(mCellNarrative);
        }
    }

}
