package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

/**
 * Creates a section in PDF AE form to list all the file attachments provided by the data 
 * XML package.
 */
public class OSB_FormAttachmentList extends OSB_TableBase {
	
	/**
	 * Header text for this section.
	 */
	public static final String HEADER_SECTION = "File Attachments";

	/**
	 * Constructor. 
	 * @param aDataStore
	 * 	The current report data store loaded from the XML package.
	 * @param aPdfWriter
	 * 	The current PDF object instance for the PDF form.
	 * @param aPdfUtil
	 * 	A PDF utility 
	 */
	public OSB_FormAttachmentList(XML_DataStore aDataStore, PdfWriter aPdfWriter,
			OSB_PdfUtil aPdfUtil) {
		
		// The section header cell must be added before the list cell so that it appears above it
		// in the table.
		super(aDataStore, aPdfWriter, aPdfUtil);
		
		PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
		addCell(mHeaderCell);
		
		// Section1 is an inner class; it reads the data store through the enclosing instance,
		// which is initialized by the super call above.
		Section1 mSection1 = new Section1();
		PdfPCell mCellSection1 = new PdfPCell(mSection1);
		getPdfUtil().setCellPadding(mCellSection1, getPdfUtil().getStandardPadding());
		addCell(mCellSection1);
		
	} // OSB_FormAttachmentList()

	private class Section1 extends OSB_TableBaseSub {
		
		
		
		public Section1() {
			
			// look up the files under the manufacturer information first, 
			// falling back to the top-level narrative section.
			
			ArrayList mFileNameList = getDataStore().getValueList("deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileName");
			ArrayList mFileTitleList = getDataStore().getValueList("deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileTitle");
			
			// Each list falls back on its own, so names and titles may come from different
			// sections of the package.
			if(mFileNameList == null || mFileNameList.size() == 0) {
				mFileNameList = getDataStore().getValueList("additionalNarrativeTextAndFiles.listFiles.fileItem.fileName");
			}
			if(mFileTitleList == null || mFileTitleList.size() == 0) {
				mFileTitleList = getDataStore().getValueList("additionalNarrativeTextAndFiles.listFiles.fileItem.fileTitle");
			}
			
			if (mFileNameList != null && mFileNameList.size() > 0) {
			
				for (int i = 0; i < mFileNameList.size(); i++) {
					
					String mFileName = (String)mFileNameList.get(i);
					// Titles are read by the same index as names. A name without a matching
					// title is printed with an empty title.
					String mFileTitle = (mFileTitleList != null && i < mFileTitleList.size())
							? (String)mFileTitleList.get(i) : "";
					
					// Entries with an empty file name are skipped; when no entry is printed at
					// all, the section stays blank rather than saying "No files attached."
					if(mFileName.length() > 0) {
						addFileLine(mFileTitle + " (" + mFileName + ")");
					}
				}
				
			} else {
				// Printed only when no file-name list was found in either location, or when it was
				// empty.
				addFileLine("No files attached.");
			}
			
			
			
		} // Section1()
		
		private void addFileLine(String aFileText) {
			Paragraph mParagraph = new Paragraph();
			mParagraph.add(new Phrase(aFileText, getPdfUtil().getFont("StyleFontNormal")));
			PdfPCell mCell = getPdfUtil().getNoBorderCell(mParagraph, getPdfUtil().getMemoPadding());
			addCell(mCell);
		} // addFileLine()
		
	} // Section1
	
} // OSB_FormAttachmentList
