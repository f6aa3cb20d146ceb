/*
 * Builds the file attachments section: a one-column table with a header cell and one padded cell
 * holding a nested table of lines. The nested table reads parallel file-name and file-title lists
 * from the shared data store. It adds one line per non-empty name, or a single placeholder line
 * when there are no names.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;

//***********************************************************************
// Output attachment list
public class PDF_TableAttachmentList extends PDF_TableBase {

	public static final String HEADER_SECTION = "File Attachments";

	public PDF_TableAttachmentList() {

		super(1);		// Only 1 column table

		PdfPCell mHeaderCell = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
		addCell(mHeaderCell);

		// The nested table gets its data through the static store of PDF_TableBase, so a table
		// holding the report's data store must have been built before this one.
		PDF_TableAttachmentList.PDF_TableSection1 mTableSection1 = new PDF_TableAttachmentList.PDF_TableSection1(this);
		PdfPCell mCellSection1 = new PdfPCell(mTableSection1);
		PDF_Util.setCellPadding(mCellSection1, PDF_Util.getStdCellPadding());
		addCell(mCellSection1);

	}

	//***********************************************************
	// Class internal to PDF_TableAttachmentList
	private static class PDF_TableSection1 extends PDF_TableBase {

		final PDF_TableAttachmentList attachmentList;

		//***********************************************************************
		public PDF_TableSection1(PDF_TableAttachmentList attachmentList) {

			super(1);		// single column table inside cell

			this.attachmentList = attachmentList;

			ArrayList mFileNameList = getDataStore().getValueList("deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileName");
			ArrayList mFileTitleList = getDataStore().getValueList("deviceManufacturerInformation.additionalNarrativeTextAndFiles.listFiles.fileItem.fileTitle");

			// A null or empty name list gives the placeholder line; a list whose names are all
			// empty gives no lines at all.
			if (mFileNameList != null && mFileNameList.size() > 0) {

				for (int i=0; i<mFileNameList.size(); i++) {

					String mFileName = (String)mFileNameList.get(i);
					// Titles are matched to names by position, so the title list must hold at
					// least as many entries as the name list.
					String mFileTitle = (String)mFileTitleList.get(i);

					if (mFileName.length() > 0) {

						// For example, title Scan and name scan.pdf print as Scan (scan.pdf).
						addFileLine(mFileTitle + " (" + mFileName + ")");
					}
				}

			} else {

				addFileLine("No files attached.");

			}
		}


		//***********************************************************************
		// Add the File line to display
		private void addFileLine (String aFileText) {

			Paragraph mParagraph = new Paragraph();

			mParagraph.add(new Phrase(aFileText, PDF_Util.getStdDataFont()));

			PdfPCell mCell = PDF_Util.getStdNoBorderCell(mParagraph, PDF_Util.getMemoIndentCellPadding());

			addCell(mCell);

		}

	}   // end PDF_TableSection1

}
