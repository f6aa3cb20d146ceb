package gov.callatec.cdrh.apps.pdf3500A;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;
import gov.callatec.cdrh.apps.osb.OSB_ICSRDataLoader;
import gov.callatec.cdrh.apps.osb.OSB_ICSR_List;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the HL7 ICSR message for the 3500A data through the OSB ICSR writer. The data store holds
 * the values under their dotted element paths below the batch element, so the batch document the
 * OSB loader reads (/medWatch3500A/batch/...) is built again from it first.
 */
public class PDF_HL7Output {

	public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

	public static final String ELEMENT_ROOT = "medWatch3500A";
	public static final String ELEMENT_BATCH = "batch";

	private String fileName;
	private X2P_DataStore dataStore;

	private Document outputDevice;
	private Element rootElement;

	public PDF_HL7Output(String aFileName, X2P_DataStore aDataStore) {

		fileName = aFileName;
		dataStore = aDataStore;

	}

	//***********************************************************************
	public boolean outputHL7() {

		boolean mResult = false;
		File mBatchFile = null;

		try {

			// A null file name throws here as well, and ends in a false result the same way.
			if ((fileName.length() <= 0) || (dataStore == null)) {
				throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
			}

			buildBatchDocument();

			// The loader reads its source from a file
			mBatchFile = File.createTempFile("3500A", ".xml");
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(outputDevice),
					new StreamResult(mBatchFile));

			OSB_ICSRDataLoader mICSRDataLoader = new OSB_ICSRDataLoader();

			if (mICSRDataLoader.loadData(mBatchFile.getPath())) {
				OSB_ICSR_List mICSRList = mICSRDataLoader.getOsbICSRList();
				// The same message settings as the OSB plug-in's package output
				mICSRList.setBatchMode(true);
				mICSRList.setBase64Mode(true);
				mICSRList.setIncludeCommentStatus(true);
				mResult = mICSRList.outputHL7Message(fileName, "");
			}

		} catch (Exception aException) {
			System.out.println(" caught a " + aException.getClass() +
			"\n with message: " + aException.getMessage());
			aException.printStackTrace();
		} finally {
			if (mBatchFile != null) {
				mBatchFile.delete();
			}
		}

		return mResult;

	}

	//***********************************************************************
	// Builds <medWatch3500A><batch>...</batch></medWatch3500A> from the dotted keys of the data store
	private void buildBatchDocument() throws Exception {

		outputDevice = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		rootElement = outputDevice.createElement(ELEMENT_ROOT);
		outputDevice.appendChild(rootElement);

		HashMap mElements = new HashMap();
		ArrayList mBatch = new ArrayList();
		mBatch.add(outputDevice.createElement(ELEMENT_BATCH));
		rootElement.appendChild((Element) mBatch.get(0));
		// The parser stores the batch element's own end under the empty key
		mElements.put("", mBatch);

		Iterator mKeys = new TreeSet(dataStore.getDataStoreMap().keySet()).iterator();
		while (mKeys.hasNext()) {
			getElements((String) mKeys.next(), mElements);
		}

	}

	//***********************************************************************
	// Returns the elements for the key, one a value, each under its parent in step with the
	// parent's own elements (the value at one position belongs to the parent at that position).
	private ArrayList getElements(String aKey, HashMap aElements) {

		ArrayList mResult = (ArrayList) aElements.get(aKey);

		if (mResult == null) {
			int mDot = aKey.lastIndexOf('.');
			ArrayList mParents = getElements(mDot < 0 ? "" : aKey.substring(0, mDot), aElements);
			ArrayList mValues = dataStore.getValueList(aKey);
			mResult = new ArrayList();

			for (int i = 0; i < Math.max(1, dataStore.getValueListCount(aKey)); i++) {
				Element mElement = outputDevice.createElement(aKey.substring(mDot + 1));
				String mValue = (mValues != null && i < mValues.size()) ? (String) mValues.get(i) : "";
				if (mValue.length() > 0) {
					mElement.appendChild(outputDevice.createTextNode(mValue));
				}
				((Element) mParents.get(Math.min(i, mParents.size() - 1))).appendChild(mElement);
				mResult.add(mElement);
			}
			aElements.put(aKey, mResult);
		}

		return mResult;

	}
}
