package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

/**
 * Class for Section 1 & 2, the information on the equipment location and
 * the assembler information.
 */
public class RHA_FormSection1_2 extends RHA_TableBase {

    // The contents of the section.
    public static final String SECTION1_HEADER = "1. EQUIPMENT LOCATION";
    /**
     * These labels are printed as they stand in the section cells.
     */
    public static final String SECTION1_LABEL = "HOSPITAL, DOCTOR OR OFFICE WHERE INSTALLED";

    public static final String SECTION2_HEADER = "2. ASSEMBLER INFORMATION";
    public static final String SECTION2_LABEL = "COMPANY INFORMATION";

    /**
     * Constructor for Section 1 & 2.
     * @param aDataStore The data store, which contains the report information.
     * @param aPdfWriter the PDF Writer.
     * @param aPdfUtil the utility class to access the styles and colors.
     */
    public RHA_FormSection1_2(XML_DataStore aDataStore, PdfWriter aPdfWriter,
                               RHA_PdfUtil aPdfUtil) {

        // Initialize the table, using three columns: (1) Section 1,
        // (2) spacer between the sections, and (3) Section 2.
        super(aDataStore, aPdfWriter, aPdfUtil, 3, new float[]{ 1.0f, 0.025f, 1.0f });

        // Prepare the contents of the cells in the table.
        // In column 1, "1. EQUIPMENT LOCATION",
        // with a label of "HOSPITAL, DOCTOR OR OFFICE WHERE INSTALLED,
        // and the appropriate location details.
        PdfPCell mHeaderCell1 = getPdfUtil().getSectionHeaderCell(SECTION1_HEADER);
        // The section content is built as a nested table and wrapped in a cell so that it gets its
        // own padding.
        Section1 mSection1 = new Section1();
        PdfPCell mCellSection1 = new PdfPCell(mSection1);
        getPdfUtil().setCellPadding(mCellSection1, getPdfUtil().getStandardPadding());

        // In column 3, "2. ASSEMBLER INFORMATION",
        // with a label of "COMPANY INFORMATION",
        // and the company information goes next.
        PdfPCell mHeaderCell2 = getPdfUtil().getSectionHeaderCell(SECTION2_HEADER);
        Section2 mSection2 = new Section2();
        PdfPCell mCellSection2 = new PdfPCell(mSection2);
        getPdfUtil().setCellPadding(mCellSection2, getPdfUtil().getStandardPadding());

        // Add a general cell spacer for filling between the two sections.
        PdfPCell mCellSpacer = getPdfUtil().getNoBorderCell(getPdfUtil().getParagraph("",null), null);

        // Add the headers for both Section 1 and Section 2, along with a spacer to
        // separate them.
        addCell(mHeaderCell1);
        // Cells fill rows left to right. These three make row 1: header, gap, header.
        addCell(mCellSpacer);
        addCell(mHeaderCell2);

        // Add Section 1, which is column 1, and the spacer in column 2.
        addCell(mCellSection1);
        // The same spacer object fills the gap column in both rows.
        addCell(mCellSpacer);

        // Add Section 2, which is column 3.
        addCell(mCellSection2);
    }

    /**
     * Class for Section 1 content.
     */
    private class Section1 extends RHA_TableBaseSub {

        /**
         * Constructor for Section 1, Equipment Location.
         */
        public Section1() {

            // Get Section 1 equipment location, and build the list of details.
            ArrayList mEquipmentLocation = getDataStore().getCompanyAddress("equipmentLocation",true);

            // Add the header and location data to the table.
            getPdfUtil().addHeaderAboveDataListCellToTable(this,
                                               SECTION1_LABEL,
                                               mEquipmentLocation);
        }
    }
    
    /**
     * Class for Section 2 content.
     */
    private class Section2 extends RHA_TableBaseSub {

        /**
         * Constructor for Section 2, Assembler Information.
         */
        public Section2() {

            // Get Section 2 assembler information, and build the list of details.
            ArrayList mAssemblerInfo = getDataStore().getCompanyAddress("assemblerInformation",true);

            // Add the header and assembler information to the table.
            getPdfUtil().addHeaderAboveDataListCellToTable(this,
                    SECTION2_LABEL,
                    mAssemblerInfo);
        }
    }
}
