package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CDRH510K_Util {

	// 	-------- General Data --------
	// Country Codes - these are country codes that can be on a 510(k) submission
	public static final String COUNTRY_CODE_US = "1";
	public static final String BOOLEAN_TRUE = "true";
	public static final String BOOLEAN_FALSE = "false";

	// 	-------- Standards Codes --------
	// the standards file
	public static final String STANDARDS_INDEX_LOCATION = "data/support/standards";
	// standard field (record) names
	public static final String STANDARD_FIELD_ID = "ID";
	public static final String STANDARD_FIELD_YEAR = "YEAR";
	public static final String STANDARD_FIELD_TITLE = "TITLE";
	public static final String STANDARD_FIELD_CATEGORY = "CATEGORY";
	public static final String STANDARD_FIELD_ORGANIZATION = "ORGANIZATION";
	
	// 	-------- Product Codes --------
	// the product code file
	public static final String PRODUCT_INDEX_LOCATION = "data/support/prodcode";
	// product (record) names
	public static final String PRODUCT_CODE = "PRODUCT_CODE";
	public static final String PRODUCT_NAME = "PRODUCT_NAME";
	public static final String PRODUCT_CLASS_CODE = "CLASS_CODE";
	public static final String PRODUCT_PANEL_CODE = "PANEL_CODE";
	public static final String PRODUCT_CFR_CODE = "CFR_CODE";
	public static final String PRODUCT_CFR_NAME = "CFR_NAME";
	
	// 	-------- Summary Data --------
	// Device Attributes - environments, device attribute, intended population, prescription	
	// Environments - these are the codes for environments
	public static final String DEVICE_ENV_HOSPITAL = "Hospital";
	public static final String DEVICE_ENV_HOME = "Home";
	public static final String DEVICE_ENV_MR = "MR";
	public static final String DEVICE_ENV_TRANSPORT = "Transport";
	public static final String DEVICE_ENV_OTHER = "Other";

	// Device Attribute Types - these are the codes for attribute types
	public static final String DEVICE_ATTR_COMPANION_DIAGNOSTIC = "CD";	
	public static final String DEVICE_ATTR_MEDICAL_COUNT_MEASURE = "MCMD";	
	public static final String DEVICE_ATTR_NANOTECHNOLOGY = "NT";	
	public static final String DEVICE_ATTR_REPROCESSED_SINGLE_USE = "RSUD";	

	// Intended Population - codes	
	public static final String DEVICE_INTENDED_POP_ADULTS = "AllAdults";
	public static final String DEVICE_INTENDED_POP_NEWBORN = "NeonateNewborn";
	public static final String DEVICE_INTENDED_POP_INFANT = "Infant";
	public static final String DEVICE_INTENDED_POP_CHILD = "Child";
	public static final String DEVICE_INTENDED_POP_ADOLESCENT = "Adolescent";
	public static final String DEVICE_INTENDED_POP_TRANS_A = "TransitionalAdolescentA";
	public static final String DEVICE_INTENDED_POP_TRANS_B = "TransitionalAdolescentB";
		
	// Prescription - codes	
	public static final String PRESCRIPTION_ONLY = "PrescriptionOnly";
	public static final String PRESCRIPTION_OTC = "OTCOnly";
	public static final String PRESCRIPTION_BOTH = "PrescriptionAndOTC";

	// 	-------- Statement Codes --------
	// Summary - data supporting a premarket notification
	// ST = Statements
	// PCBASEDON
	public static final String ST_PC_BASED_ON_COMPONENT = "CA";
	public static final String ST_PC_BASED_ON_DEVICE = "DV";

	// -------- Certification Data --------
	public static final String CERT_HEADER_TITLE = "Premarket Notification Truthful And Accurate Statement";
	public static final String CERT_HEADER_NOTE = "[As Required by 21 CFR 807.87(k)]";
	/**
	 * The ~POSITION~ and ~COMPANY~ markers here must match CERT_TEXT_POSITION and
	 * CERT_TEXT_COMPANY, because those constants drive the text replacement.
	 */
	public static final String CERT_PART1 =
		"I certify that, in my capacity as ~POSITION~ of ~COMPANY~, I believe to the best of my knowledge," +
		" that all data and information submitted in the premarket notification are truthful and accurate and"+
		" that no material fact has been omitted.";
	public static final String CERT_PART2 =
		"Must be signed by a responsible person of the firm required to submit the premarket notification "+
		"[e.g., not a consultant for the 510(k) submitter].";
	// text replace values
	public static final String CERT_TEXT_POSITION = "~POSITION~";
	public static final String CERT_TEXT_COMPANY = "~COMPANY~";
	// labels
	public static final String CERT_LABEL_SIGNATURE = "(Signature)";
	public static final String CERT_LABEL_NAME = "(Typed Name)";
	public static final String CERT_LABEL_DATE = "(Date)";
	public static final String CERT_LABEL_KNUMBER = "*(Premarket Notification [510(k)] Number)";
	public static final String CERT_NOTE_KNUMBER = "*For a new submission, the 510(k) number is blank.";
	public static final String FORM_IFU = "IFU-Form.pdf";

	// private constructor - static utility class
	private CDRH510K_Util() {}

	// this method will build a complete name from the passed name parts
	public static String buildFullName(String aTitle, String aFirst, String aMiddle, String aLast) {
		// Every part must be non-null, or length() throws; an empty part is skipped along with its
		// separating space.
		String mFullName = aFirst;
		if (aMiddle.length() > 0) {
			// A one-character middle part is taken as an initial and gets a period, so "J" becomes
			// "J." but "James" stays as is.
			if (aMiddle.length() > 1) {
				mFullName = mFullName + " " + aMiddle;
			} else {
				mFullName = mFullName + " " + aMiddle + ".";
			}
		}
		if (aLast.length() > 0) {
			mFullName = mFullName + " " + aLast;
		}
		// The title is prepended last, so it always leads: ("Dr", "Ann", "B", "Lee") gives "Dr Ann
		// B. Lee".
		if (aTitle.length() > 0) {
			mFullName = aTitle + " " + mFullName;
		}
		return mFullName;
    }
    
	// ---------- Element Utility Functions ----------
	
    // this function will return the text value of the single element found by the passed xpath
	public static String getSimpleData(Element aElement, String aElementXPath) {
		String mResult = "";
		try {
			// A bad xpath is swallowed by the empty catch and yields "", the same as a missing
			// element or an element without text.
			Node mNode = org.apache.xpath.XPathAPI.selectSingleNode(aElement, aElementXPath);
			// The cast to Element can throw ClassCastException when the xpath selects an attribute
			// or text node, because that exception is not caught.
			mResult = getElementTextValue((Element)mNode);
		} catch (javax.xml.transform.TransformerException ex) {}
		return mResult;
    }

	// this function will find and return a list of elements from the passed xpath
	public static ArrayList getElementList(Element aElement, String aElementXPath) {
		ArrayList mResult = new ArrayList();
		try {
			// this returns a node list
			NodeList mNodeList = org.apache.xpath.XPathAPI.selectNodeList(aElement, aElementXPath);
			if (mNodeList != null) {
				// iterate the node list and put the found elements into the array list
				for (int i = 0; i < mNodeList.getLength(); i++) {
					Node mNode = mNodeList.item(i);
					if (mNode != null) {
						if (mNode.getNodeType() == Node.ELEMENT_NODE) {
							mResult.add((Element)mNode);
						}
					}
				}
			}
		} catch (javax.xml.transform.TransformerException ex) {
		}
		return mResult;
    }
    
	// this function will load the found single element from the path into the element
	public static Element getElementSingle(Element aElement, String aElementXPath) {
		Element mResult = null;
		try {
			Node mNode = org.apache.xpath.XPathAPI.selectSingleNode(aElement, aElementXPath);
			if (mNode != null) {
				// if the node type is element, then load it into the element
				if (mNode.getNodeType() == Node.ELEMENT_NODE) {
					mResult = (Element)mNode;
				}
			}
		} catch (javax.xml.transform.TransformerException ex) {
		}
		return mResult;
	}
    
    // Return the value of an element containing only text.
    public static String getElementTextValue(Element aElementNode) {
        String mResult = "";
		// A null element gives "" instead of throwing, which lets getSimpleData pass a missing
		// match straight through.
		if (aElementNode != null) {
			// get the first child node of the element
			Node mChild = aElementNode.getFirstChild();
			if (mChild != null) {
				// make sure the child is of type text
				if (mChild.getNodeType() == Node.TEXT_NODE) {
					mResult = mChild.getNodeValue();
				}
			}
		}
        return mResult;
    }
}
