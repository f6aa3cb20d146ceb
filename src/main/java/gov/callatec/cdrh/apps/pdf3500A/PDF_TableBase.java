/*
 * Extends PdfPTable with a data store kept in a static field, so every table shares whichever
 * store the two-argument constructor set last.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.pdf.PdfPTable;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;

public class PDF_TableBase extends PdfPTable {

	private static X2P_DataStore dataStore;

	public PDF_TableBase(int aColumnCount) {
		// Passes the current static store back in, leaving it unchanged; before any two-argument
		// call it is null.
		this(dataStore, aColumnCount);
	}

	public PDF_TableBase (X2P_DataStore aDataStore, int aColumnCount) {

		super(aColumnCount);

		dataStore = aDataStore;
		setSplitLate(false);

    }

	public X2P_DataStore getDataStore() {
		return dataStore;
	}

 }
