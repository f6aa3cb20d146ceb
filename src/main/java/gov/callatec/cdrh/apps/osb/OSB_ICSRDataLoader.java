/*
 * Reads one adverse-event report from an XML file into an in-memory report list. loadData parses
 * the file into a DOM, creates a single report item, fills its patient, event, device,
 * manufacturer, reporter, facility and product sections in a fixed order, and adds it to a new
 * list that carries the batch header. Each read goes through helpers that run Xalan XPath queries
 * against the parsed root held in a field, copying element text and any nullFlavor attribute into
 * HL7 value objects. Repeated sections become list entries, one per item element. Contact
 * addresses and phones switch between US-style parts and international forms by countryCode.
 */
package gov.callatec.cdrh.apps.osb;

import org.apache.xpath.XPathAPI;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All parse state lives in instance fields: the DOM root, the single item being filled and the
 * output list. Every private loader reads elementContentData and writes into icsrItem, so the
 * loaders only work after loadData has set both. Two loadData calls running at the same time on
 * one instance would overwrite each other's document and item.
 */
public class OSB_ICSRDataLoader {

   /**
    * The list handed out by getOsbICSRList. It is null until the first loadData call, and each
    * call replaces it with a new list rather than adding to the previous one.
    */
   private OSB_ICSR_List osbIcsrList = null;
   /**
    * The one report item per source file, and every section loader fetches its sub-object from it.
    * loadData creates it right after the file is parsed and adds it to the list only after every
    * section has loaded.
    */
   private OSB_ICSR_Item icsrItem;
   private Date dateTransform;

   private Element             rootElement;
   private Document            outputDevice;
   /**
    * Root element of the parsed source document. The helpers that take no context element, and
    * every list loader, query from here. Absolute paths such as /medWatch3500A/batch/... resolve
    * from the document root, whatever element is used as the context.
    */
   private Element             elementContentData;

   /**
    * Header values copied onto every new list in loadData; they do not depend on the source file.
    */
   private static final String BATCH_MESSAGE_TYPE = "1";
   private static final String BATCH_MESSAGE_TYPE_TEXT = "ichicsr";
   private static final String SLASH = "/";

   private static final String STATUS_TRUE  = "true";
   private static final String STATUS_FALSE = "false";

   private static final String STATUS_YES     = "Y";
   private static final String STATUS_NO      = "N";

   private static final String PRIMARY_SOURCE_PATIENT     = "C16960";

   private static final String COUNTRY_US     = "US";
   /**
    * Compared against the countryCode text to choose US-style address and phone parts. Most
    * sections ignore case in this comparison. The initial reporter section and the user-facility
    * manufacturer section compare exactly.
    */
   private static final String COUNTRY_USA    = "USA";

   private static final String MED_HISTORY_UNSTRUCT_STATUS_AVAIL = "AVAILABLE";
   private static final String MED_HISTORY_UNSTRUCT_STATUS_NONE  = "NONE";
   private static final String MED_HISTORY_UNSTRUCT_STATUS_UNKOWN= "UNK";

   /**
    * Returns null before any loadData call. After a failed loadData it returns the new list with
    * its header set but without the report item, because the item is only added at the end of the
    * try block.
    */
   public OSB_ICSR_List getOsbICSRList() {
	    return osbIcsrList;
   }

   /**
    * Returns true when every stage finished without throwing, and false otherwise; the exception
    * is printed, not rethrown. getSimpleData and getSimpleHL7Data swallow their own exceptions, so
    * a missing or malformed single element never makes this false. It only leaves that field as it
    * was.
    */
   public boolean loadData(String aSourceXMLFile) {

	    boolean mResult = true;
	    // Reassigned before each stage, so the message built in the catch block names the stage
	    // that was running when an exception escaped.
	    String mProcessingSection = "During initialization.";
		String mfrNumber ="";
	 	String usrFacNumber="";
		String impNumber="";
		String creationDtTime="";
		String creationDt="";

		new ArrayList<>();
		// One formatter serves both timestamps. It is first set to yyyyMMdd for the transmission
		// date and later re-patterned to yyyyMMddHHmmss for the batch number, so creationDt must
		// be formatted before the second applyPattern call. Both timestamps use the JVM's default
		// time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd");
		Date mCalendar = new Date();
		creationDt = sdf.format(mCalendar);

	    System.out.println("Parsed Date" + dateTransform);

		GregorianCalendar mCal = new GregorianCalendar();
		// The batch timestamp is 14 digits: four for the year, then two each for month, day, hour,
		// minute and second. It is taken a moment after the transmission date, so a run that
		// crosses midnight can give the two different days.
		sdf.applyPattern("yyyyMMddHHmmss");
		Date mCalendar2 =mCal.getTime();
	    creationDtTime = sdf.format(mCalendar2);

		// A new list on every call. The message type and transmission date are set before the file
		// is parsed, so they are present even when parsing fails; the batch number is only set
		// after the report numbers are read.
		osbIcsrList = new OSB_ICSR_List();
		osbIcsrList.setMessageType(BATCH_MESSAGE_TYPE);
		osbIcsrList.setMessageTypeText(BATCH_MESSAGE_TYPE_TEXT);
		osbIcsrList.setBatchTransmissionDate(creationDt);

		try {
		     //-------------------------------------------------------------------
		     // Load the source content data from a file
		     //-------------------------------------------------------------------
		      mProcessingSection = "Load the source content data.";
		      // Must run before any other stage because it sets elementContentData, which every
		      // helper and loader queries. A missing file or malformed XML throws here, before the
		      // item exists.
		      loadContentData(aSourceXMLFile);
		      // Created only after a successful parse, so all the loaders below write into the
		      // item that is added at the end.
		      icsrItem = new OSB_ICSR_Item();

		    //-----------------------------------------------------------
		    // Load medWatch Section
		    //-----------------------------------------------------------

			  //only one report per xml file is assumed
			  getSimpleHL7Data(icsrItem.getMfrNumberObject(),"/medWatch3500A/batch/reportInformation/numberManufacturer");
			  getSimpleHL7Data(icsrItem.getUsrFacNumberObject(),"/medWatch3500A/batch/reportInformation/numberUserFacility");
			  getSimpleHL7Data(icsrItem.getImpNumberObject(),"/medWatch3500A/batch/reportInformation/numberImporter");
			  getSimpleHL7Data(icsrItem.getExemptionNoObject(),"/medWatch3500A/batch/exemptionNumber");

			  // first token of mfrNumber is used for the batch number
			  StringTokenizer strTkn = new StringTokenizer(icsrItem.getMfrNumber(),"-");

			  String manufacturerNumber ="";

			  // If the manufacturer number has no token at all, for example when it is empty or
			  // made only of dashes, manufacturerNumber stays an empty string.
			  if (strTkn.hasMoreTokens()) {
				  manufacturerNumber = (String)strTkn.nextElement();
			 }

			 // The batch number is the first dash-separated token of the manufacturer number, then
			 // a dash, then the 14-digit timestamp. A manufacturer number of "ABC-12-3" gives
			 // "ABC-" followed by the timestamp, and an empty one gives a batch number that starts
			 // with the dash.
			 osbIcsrList.setBatchNumber(manufacturerNumber+"-"+creationDtTime);

		     //-----------------------------------------------------------
		     // Load Patient Information
		     //-----------------------------------------------------------
		      mProcessingSection = "parsing and loading (B1) Patient Information";
		      System.out.println("..." + mProcessingSection + "...");
			  // Each stage below follows the same pattern: set the stage label, echo it to
			  // standard output, then fill one section of icsrItem from the parsed document.
			  parseLoadPatient();

		     //-----------------------------------------------------------
		     // Load Reported Event Information
		     //-----------------------------------------------------------
		      mProcessingSection = "parsing and loading Adverse Events";
		      System.out.println("..." + mProcessingSection + "...");
			  parseLoadAdverseEventProductProblem();

			   //-----------------------------------------------------------
		       // Load Suspect Medical Device description Information
		       //-----------------------------------------------------------
		       mProcessingSection = "parsing and loading Suspect Medical Device";
		       System.out.println("..." + mProcessingSection + "...");
			   parseLoadSuspectMedicalDevice();

			    //-----------------------------------------------------------
			    // Load Device Manufacturer Entity
			    //-----------------------------------------------------------
				mProcessingSection = "parsing and loading Device Manufacturers";
				System.out.println("..." + mProcessingSection + "...");
				// Besides its own section, this stage appends secondary UDI entries to the suspect
				// medical device object that the previous stage filled.
				parseLoadDeviceManufacturers();

		                 //-----------------------------------------------------------
		                 // Load Initial Reporter Entity
		                 //-----------------------------------------------------------
				mProcessingSection = "parsing and loading Initial Reporter";
				System.out.println("..." + mProcessingSection + "...");
				parseLoadInitialReporter();

				//-----------------------------------------------------------
		                // Load User Facility Entity
			        //-----------------------------------------------------------
			        mProcessingSection = "parsing and loading UerFacility";
			        System.out.println("..." + mProcessingSection + "...");
				parseLoadUserFacility();

				//-----------------------------------------------------------
				// Load Manufacturer Entity
				//-----------------------------------------------------------
				mProcessingSection = "parsing and loading All Manufacturer";
				System.out.println("..." + mProcessingSection + "...");
				parseLoadAllManufacturer();



		    //-----------------------------------------------------------
			// Load Suspect products
			//-----------------------------------------------------------

		    mProcessingSection = "parsing and loading Suspect Products";
		    System.out.println("..." + mProcessingSection + "...");

			   parseLoadSuspectProducts();
			   // Reached only when no earlier stage threw, so the list ends up holding either one
			   // loaded item or none.
			   osbIcsrList.addItem(icsrItem);
		} catch (Exception aException) {
				// Catches every exception type, including runtime ones such as
				// NullPointerException from a loader. Each one becomes a false result plus a
				// printed message and stack trace.
				mResult = false;
				String mErrorMessage = "Problem loading the ICSR data prior to building "
						+ "the output message: " + mProcessingSection + " "
						+ "caught a " + aException.getClass() + " with message: "
						+ aException.getMessage();
				System.out.println(mErrorMessage);
				aException.printStackTrace();
		}

	    return mResult;
    }

	//============================================================
	// LOW LEVEL FACILITIES
	//============================================================

    private void loadContentData(String aSourceXMLFile) throws Exception {
	    // Any I/O or parse failure propagates to loadData, which reports it under the
	    // content-loading stage label.
	    File mFile = new File(aSourceXMLFile);
	    DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
	    // These three features stop the parser from loading external general entities, external
	    // parameter entities and any external DTD the document names, so parsing uses only the
	    // file's own content. A parser that does not recognise one of these feature names throws
	    // ParserConfigurationException, which also ends up in loadData's catch block.
	    mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    mDocumentFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    // XInclude processing is off, so include directives in the source remain ordinary elements
	    // and pull in no other files.
	    mDocumentFactory.setXIncludeAware(false);
	    DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
	    Document mDocument = mDocumentBuilder.parse(mFile);
	    // Only the root element is kept. Its owner document stays reachable through it, which is
	    // what lets absolute XPath paths be evaluated from it or from any element below it.
	    elementContentData = mDocument.getDocumentElement();
    }


	/**
	 * Convenience form that queries from the document root element.
	 */
	private String getSimpleData(String aElementXPath) {
	    return getSimpleData(elementContentData, aElementXPath);
	}

	/**
	 * Returns the text of the first element the path matches. The result is an empty string when
	 * nothing matches, when the match has no leading text child, or when XPath evaluation throws.
	 * Paths that start with a slash ignore aElement; relative ones such as "value" are resolved
	 * against it.
	 */
	private String getSimpleData(Element aElement, String aElementXPath) {
		String mResult = "";

		try {
			// selectSingleNode gives the first match in document order, so when the source repeats
			// an element, only its first occurrence is read.
			Node mNode = XPathAPI.selectSingleNode(aElement, aElementXPath);
			if (mNode != null) {
				// If the path selects a node that is not an element, such as an attribute, this
				// cast throws, and the catch below turns that into an empty result.
				Element mElement = (Element) mNode;
				if (mElement != null) {
					mResult = getElementTextValue((Element) mNode);
				}
			}
		} catch (Exception aException) {
			//ignore
		}

		return mResult;
	}

	/**
	 * Convenience form of the three-argument reader, querying from the document root element.
	 */
	private void getSimpleHL7Data(HL7_Value aHL7Value, String aElementXPath) {
		getSimpleHL7Data(aHL7Value, elementContentData, aElementXPath);
	}

	/**
	 * Copies an element's text and its nullFlavor attribute into aHL7Value. When the path matches
	 * nothing, or evaluation throws, the value object is left exactly as it was. The fallback
	 * reads elsewhere depend on this: a second call on the same object only changes it when the
	 * second element exists.
	 */
	private void getSimpleHL7Data(HL7_Value aHL7Value, Element aElement, String aElementXPath) {

	    try {
		    Node mNode = XPathAPI.selectSingleNode(aElement, aElementXPath);
		    if (mNode != null) {
			   Element mElement = (Element) mNode;
			   if (mElement != null) {
				   String mValue = getElementTextValue(mElement);
                                   // DOM getAttribute returns an empty string, not null, when the
                                   // attribute is absent, so a plain element such as
                                   // <city>X</city> stores value X with an empty null flavor.
                                   String mNullFlavor = mElement.getAttribute("nullFlavor");
				   aHL7Value.setValueAndNullFlavor(mValue, mNullFlavor);
                           System.out.println(mNode.getNodeName() + ": " + mValue + mNullFlavor);
			   }
		    }
            else
            {
            System.out.println(aElementXPath + ": [Element Not Found]");
            }
	    } catch (Exception aException) {
		    //ignore
	    }
	}

	private void getNumericHL7Data(HL7_Value aHL7Value, String aElementXPath) {
		getNumericHL7Data(aHL7Value, elementContentData, aElementXPath);
	}

	/**
	 * Reads a quantity-style element whose value and unit are child elements rather than text. For
	 * example, <weight><value>70</value><unit>kg</unit></weight> gives value 70 and unit kg.
	 * Unlike getSimpleHL7Data, a matched element that lacks those children still overwrites value
	 * and unit with empty strings.
	 */
	private void getNumericHL7Data(HL7_Value aHL7Value, Element aElement, String aElementXPath) {
	    try {
		    Node mNode = XPathAPI.selectSingleNode(aElement, aElementXPath);
		    if (mNode != null) {
			   Element mElement = (Element)mNode;
			   if (mElement != null) {
					   // The null flavor is taken from the outer element, not from the value
					   // child.
					   String mNullFlavor = mElement.getAttribute("nullFlavor");
					   aHL7Value.setNullFlavor(mNullFlavor);
					   // Relative paths, resolved against the matched element through
					   // getSimpleData, so only this element's own children are read.
					   String mValue = getSimpleData(mElement,"value");
					   aHL7Value.setValue(mValue);
					   String mUnit = getSimpleData(mElement,"unit");
				 	   aHL7Value.setUnit(mUnit);
                       System.out.println(mNode.getNodeName() + ": " + mValue + ", " + mUnit + ", " + mNullFlavor);
			   }
		    }
            else
            {
                System.out.println(aElementXPath + ": [Element Not Found]");
            }
	    } catch (Exception aException) {
		    //ignore
	    }
	}

	/**
	 * Returns the first child's text only when that child is a text node, and an empty string
	 * otherwise. <a>abc</a> gives abc, while <a><b/>x</a> gives an empty string. Text wrapped in
	 * CDATA, or preceded by a comment, also gives an empty string because the first child is then
	 * not of TEXT_NODE type. Surrounding whitespace is kept as written.
	 */
	private String getElementTextValue(Element aElementNode) {
		String mResult = "";
		Node mChild = aElementNode.getFirstChild();
		if (mChild != null) {
			if (mChild.getNodeType() == Node.TEXT_NODE) {
				mResult = mChild.getNodeValue();
			}
		}
		return mResult;
	}

	//============================================================
	// CONTENT LOADING
	//============================================================

	/**
	 * Loads patientInformation: identifier, dates of birth and death, age, weight,
	 * gender, gender type, race items and ethnicity.
	 */

	private void parseLoadPatient() {

		// Patient sub-object of the shared item; every field below is written into it in place.
		OSB_ICSR_Patient mPatient = icsrItem.getItemPatient();

		//identifier
		HL7_Value mPatientIdentifier = mPatient.getIdentifierObject();
		getSimpleHL7Data(mPatientIdentifier,"/medWatch3500A/batch/patientInformation/identifier");

		//dateBirth
		HL7_Value mBirthDateObject = mPatient.getBirthDateObject();
		getSimpleHL7Data(mBirthDateObject,"/medWatch3500A/batch/patientInformation/dateBirth");
		// Fields handled like this one get the NI null flavor only when the read left neither a
		// value nor a null flavor. An element that carries its own nullFlavor keeps it, and an
		// absent element gets NI.
		if (!mBirthDateObject.hasValueOrNullFlavor()) {
			mBirthDateObject.setNullFlavor("NI");
		}

		//dateDeceased
		HL7_Value mDeceasedDateObject = mPatient.getDeceasedDateObject();
		getSimpleHL7Data(mDeceasedDateObject,"/medWatch3500A/batch/patientInformation/dateDeceased");
		if (!mDeceasedDateObject.hasValueOrNullFlavor()) {
			mDeceasedDateObject.setNullFlavor("NI");
		}

		//age value and unit
		HL7_Value mAge = mPatient.getAgeObject();
		// Age is a value-and-unit pair, so it goes through the numeric reader rather than the text
		// reader.
		getNumericHL7Data(mAge,"/medWatch3500A/batch/patientInformation/age");
		if (!mAge.hasValueOrNullFlavor()) {
			mAge.setNullFlavor("NI");
		}

		HL7_Value mBodyWeightObject = mPatient.getBodyWeightObject();
		getNumericHL7Data(mBodyWeightObject,"/medWatch3500A/batch/patientInformation/weight");
		// A blank unit defaults to kg before the null-flavor check, so a weight with no element at
		// all ends up with unit kg and null flavor NI. Because of the trim, a unit made only of
		// spaces also counts as blank.
		if (!(mBodyWeightObject.getUnit().trim().length() > 0)){
			mBodyWeightObject.setUnit("kg");
		}
		if (!mBodyWeightObject.hasValueOrNullFlavor()) {
			mBodyWeightObject.setNullFlavor("NI");
		}

		HL7_Value mGenderObject = mPatient.getGenderObject();
		// Gender and ethnicity get no NI default; when their elements are absent they stay as the
		// patient object created them.
		getSimpleHL7Data(mGenderObject,"/medWatch3500A/batch/patientInformation/codeGender");

		//genderType
		HL7_Value mGenderTypeObject = mPatient.getGenderTypeObject();
		getSimpleHL7Data(mGenderTypeObject,"/medWatch3500A/batch/patientInformation/genderType");
		if (!mGenderTypeObject.hasValueOrNullFlavor()) {
			mGenderTypeObject.setNullFlavor("NI");
		}

		//genderTypeOther
		HL7_Value mGenderTypeOtherObject = mPatient.getGenderTypeOtherObject();
		getSimpleHL7Data(mGenderTypeOtherObject,"/medWatch3500A/batch/patientInformation/genderTypeOther");
		if (!mGenderTypeOtherObject.hasValueOrNullFlavor()) {
			mGenderTypeOtherObject.setNullFlavor("NI");
		}

		//list <race> elements
		parseLoadPatientRaceClassifications(mPatient);


		//ethnicity
		HL7_Value mEthnicityObject = mPatient.getEthnicityObject();
		getSimpleHL7Data(mEthnicityObject,"/medWatch3500A/batch/patientInformation/ethnicity");

  }

	/**
	 * Loads allManufacturerInformation: contact person, manufacturing site,
	 * PMA/510K, BLA and follow-up numbers, received date, report source text,
	 * adverse event term, report types and report sources.
	 * Address, phone and fax fields are read in US or international form depending on countryCode.
	 */
    private void parseLoadAllManufacturer(){
		// Reads two contacts with the same rules, the contact person and the manufacturing site,
		// then several numbers, two text fields and the two code lists. Every contact field is
		// written in place through the HL7_Contact getters.
		OSB_ICSR_AllManufactureInfo allMfr = icsrItem.getAllManufacturer();

		HL7_Contact contactP=allMfr.getContactPerson();
		HL7_Value title = contactP.getPrefixObject();
		getSimpleHL7Data(title,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/contactName/titleName");

		HL7_Value firstName = contactP.getFirstNameObject();
		getSimpleHL7Data(firstName,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/contactName/firstName");

		HL7_Value middleName = contactP.getMiddleNameObject();
		getSimpleHL7Data(middleName,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/contactName/middleName");

		HL7_Value lastName = contactP.getLastNameObject();
		getSimpleHL7Data(lastName,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/contactName/lastName");

		HL7_Value addr1 = contactP.getAddressLine1Object();
		getSimpleHL7Data(addr1,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/streetAddressLine1 ");

		HL7_Value addr2 = contactP.getAddressLine2Object();
		getSimpleHL7Data(addr2,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/streetAddressLine2");

		HL7_Value city = contactP.getCityObject();
		getSimpleHL7Data(city,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/city");

		HL7_Value country = contactP.getCountryObject();
		getSimpleHL7Data(country,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/countryCode");

		// Non-USA addresses store the province in the state object and take the postal code whole.
		// USA addresses store the county and join the ZIP code with its extension. The stateCode
		// read after this branch writes into the same state object, so when both province and
		// stateCode are present, stateCode wins.
		if (!country.getValue().equalsIgnoreCase(COUNTRY_USA)){
			HL7_Value dprovince=contactP.getStateObject();
			getSimpleHL7Data(dprovince,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/province");
			String zipCode = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/postalCode");
			contactP.setPostalCode(zipCode);}
		else{
			HL7_Value dcounty=contactP.getCountyObject();
			getSimpleHL7Data(dcounty,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/county");
			String mzipCode = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/zipCode");
			String mzipCodeExt = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/zipCodeExt");
			// The extension is appended only when it is non-empty. ZIP 12345 with extension 6789
			// gives 12345-6789; with no extension the result is just 12345.
			if (!mzipCodeExt.equals(""))
				contactP.setPostalCode(mzipCode+"-"+mzipCodeExt);
			else
				contactP.setPostalCode(mzipCode);
		}

		HL7_Value state = contactP.getStateObject();
		getSimpleHL7Data(state,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/addr/stateCode");

		HL7_Value orgName = contactP.getOrganizationObject();
		getSimpleHL7Data(orgName,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/organization/name");

		HL7_Value division = contactP.getDivisionObject();
		getSimpleHL7Data(division,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/organization/division");

	    String mphoneArea = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/phone/phoneAreaCode");
	    String mphoneExch = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/phone/phoneExchange");
		String mphoneLin = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/phone/phoneLineNumber");
		String mphoneExt = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/phone/phoneExt");

		// US numbers are the bare concatenation of area code, exchange, line number and extension
		// with no separators, so 123, 456, 7890 and extension 12 give 123456789012. Other
		// countries use the international element with every dash removed, so 44-20-1234 becomes
		// 44201234.
		if (country.getValue().equalsIgnoreCase(COUNTRY_USA))
			contactP.setPhone(mphoneArea+mphoneExch+mphoneLin+mphoneExt);
		else
			contactP.setPhone(getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/phone/phoneInternational").replaceAll("-",""));

		// The US fax is built like the phone, but without an extension part.
		if (country.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String mphoneAreaCode = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/fax/phoneAreaCode");
			String mphoneExchange = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/fax/phoneExchange");
			String mphoneLineNumber = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/fax/phoneLineNumber");
			contactP.setFax(mphoneAreaCode+mphoneExchange+mphoneLineNumber);
		} else
			contactP.setFax(getSimpleData("/medWatch3500A/batch/allManufacturerInformation/contactPerson/fax/phoneInternational").replaceAll("-",""));

		HL7_Value memail = contactP.getEmailObject();
		getSimpleHL7Data(memail,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/email");

		// These two debug lines print before the establishment name is read just below, so they
		// show its state as created, not as loaded.
		System.out.println("contactP.getEstNameObject() " + contactP.getEstNameObject());
        System.out.println("contactP.getEstNameObject() " + contactP.getEstName());

		HL7_Value estName= contactP.getEstNameObject();
		getSimpleHL7Data(estName,"/medWatch3500A/batch/allManufacturerInformation/contactPerson/establishmentName");

		// The numbers and the received date are single values with no NI default, so a missing
		// element leaves each one untouched.
		HL7_Value pma = allMfr.getNumberPMA510KObject();
		getSimpleHL7Data(pma,"/medWatch3500A/batch/allManufacturerInformation/numberPMA510K");

		HL7_Value bla = allMfr.getNumberBlaObject();
		getSimpleHL7Data(bla,"/medWatch3500A/batch/allManufacturerInformation/numberBla");

		HL7_Value followUp = allMfr.getNumberFollowUpObject();
		getSimpleHL7Data(followUp,"/medWatch3500A/batch/allManufacturerInformation/numberFollowUp");

		HL7_Value dateRec = allMfr.getDateManufacturerReceivedObject();
		getSimpleHL7Data(dateRec,"/medWatch3500A/batch/allManufacturerInformation/dateManufacturerReceived");

		// The manufacturing site follows the same address, phone and fax rules as the contact
		// person above, but it has no division field.
		HL7_Contact manSite=allMfr.getManufactringSite();
		getSimpleHL7Data(manSite.getPrefixObject(),"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/contactName/titleName");
		getSimpleHL7Data(manSite.getFirstNameObject(),"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/contactName/firstName");
		getSimpleHL7Data(manSite.getMiddleNameObject(),"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/contactName/middleName");
		getSimpleHL7Data(manSite.getLastNameObject(),"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/contactName/lastName");
		HL7_Value addr11 = manSite.getAddressLine1Object();
		getSimpleHL7Data(addr11,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/streetAddressLine1 ");
		HL7_Value addr21 = manSite.getAddressLine2Object();

		getSimpleHL7Data(addr21,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/streetAddressLine2");

		HL7_Value city1 = manSite.getCityObject();
		getSimpleHL7Data(city1,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/city");

		HL7_Value country1 = manSite.getCountryObject();
		getSimpleHL7Data(country1,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/countryCode");

		// The same province-or-county choice as for the contact person. The stateCode read
		// afterwards again overrides any province when its element exists.
		if (!country1.getValue().equalsIgnoreCase(COUNTRY_USA)){
			HL7_Value dprovince=manSite.getStateObject();
			getSimpleHL7Data(dprovince,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/province");
			String zipCode = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/postalCode");
			manSite.setPostalCode(zipCode);}
		else{
			HL7_Value dcounty=manSite.getCountyObject();
			getSimpleHL7Data(dcounty,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/county");
			String mzipCode = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/zipCode");
			String mzipCodeExt = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/zipCodeExt");
			if (!mzipCodeExt.equals(""))
				manSite.setPostalCode(mzipCode+"-"+mzipCodeExt);
			else
				manSite.setPostalCode(mzipCode);
		}

		HL7_Value state1 = manSite.getStateObject();
		getSimpleHL7Data(state1,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/addr/stateCode");

		HL7_Value orgName1 = manSite.getOrganizationObject();
		getSimpleHL7Data(orgName1,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/organization/name");

        String mphoneArea1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/phone/phoneAreaCode");
	    String mphoneExch1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/phone/phoneExchange");
		String mphoneLin1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/phone/phoneLineNumber");
		String mphoneExt1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/phone/phoneExt");

		if (country1.getValue().equalsIgnoreCase(COUNTRY_USA))
			manSite.setPhone(mphoneArea1+mphoneExch1+mphoneLin1+mphoneExt1);
		else
			manSite.setPhone(getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/phone/phoneInternational").replaceAll("-",""));

		if (country1.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String mphoneAreaCode1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/fax/phoneAreaCode");
			String mphoneExchange1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/fax/phoneExchange");
			String mphoneLineNumber1 = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/fax/phoneLineNumber");
			manSite.setFax(mphoneAreaCode1+mphoneExchange1+mphoneLineNumber1);
		}
		else manSite.setFax(getSimpleData("/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/fax/phoneInternational").replaceAll("-",""));

		HL7_Value memail1 = manSite.getEmailObject();
		getSimpleHL7Data(memail1,"/medWatch3500A/batch/allManufacturerInformation/manufacturingSite/email");

		HL7_Value otherReportSrcTxt = allMfr.getOtherReportSrcTextObject();
		getSimpleHL7Data(otherReportSrcTxt,"/medWatch3500A/batch/allManufacturerInformation/otherReportSourceText");

        HL7_Value adverseTerm = allMfr.getAdverseTermObject();
		getSimpleHL7Data(adverseTerm,"/medWatch3500A/batch/allManufacturerInformation/adverseEventTerm");

		// Both code lists are read last, each from its own item elements under
		// allManufacturerInformation.
		parseLoadCodeReportTypeList(allMfr);
		parseLoadListReportSource(allMfr);

	}


	/**
	 * Turns each codeReportType item into a list entry holding its text and nullFlavor, then may
	 * append one more entry based on combinationProduct.
	 */
	private void parseLoadCodeReportTypeList(OSB_ICSR_AllManufactureInfo allMfr){
	//loading codeReportTypeList from list of elements <item>C54588</item><item>C54696</item>

	    try {
			// An XPath failure here skips both the whole list and the combination-product step,
			// because both sit in the same try block.
			NodeList mListCodeReport = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/allManufacturerInformation/codeReportType/item");

			if (mListCodeReport != null) {
				for (int i=0; i<mListCodeReport.getLength(); i++) {
					Node mListCodeReportTypeItemNode = mListCodeReport.item(i);
					// Entries keep document order. An item with no text and no nullFlavor still
					// becomes an entry, with an empty value and an empty null flavor.
					if ((mListCodeReportTypeItemNode != null) && (mListCodeReportTypeItemNode.getNodeType() == Node.ELEMENT_NODE)) {
					Element mListCodeReportTypeItemElement = (Element) mListCodeReportTypeItemNode;
					OSB_ICSR_ListItem mListCodeReportTypeItem = new OSB_ICSR_ListItem();
					HL7_Value mItemObject = mListCodeReportTypeItem.getItemObject();
					String value = getElementTextValue(mListCodeReportTypeItemElement);
					String mNullFlavor = mListCodeReportTypeItemElement.getAttribute("nullFlavor");
					mItemObject.setValueAndNullFlavor(value, mNullFlavor);
					System.out.println(mListCodeReportTypeItemElement.getNodeName() + ": " + value + mNullFlavor);
					allMfr.addCodeReportType(mListCodeReportTypeItem);
					}
				}
			}

			//a combination product adds report type C54696
			String comboProd = getSimpleData("/medWatch3500A/batch/allManufacturerInformation/combinationProduct");
			// Only the exact text Y triggers this; y, Yes or an absent element add nothing. The
			// entry is appended after all the listed items, and it is added even when the list
			// already holds the same code, so that code can appear twice.
			if (STATUS_YES.equals(comboProd)) {
				OSB_ICSR_ListItem mListCodeReportTypeItem = new OSB_ICSR_ListItem();
				mListCodeReportTypeItem = new OSB_ICSR_ListItem();
				mListCodeReportTypeItem.getItemObject().setValue("C54696");
				allMfr.addCodeReportType(mListCodeReportTypeItem);
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }

   }

	/**
	 * Same item-to-entry conversion as the report type list, for listReportSource, with no extra
	 * derived entry.
	 */
	private void parseLoadListReportSource(OSB_ICSR_AllManufactureInfo allMfr){
	//loading listReportSource from list of elements <item>C54577</item>
	    try {
			NodeList mListReportSource = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/allManufacturerInformation/listReportSource/item");

			if (mListReportSource != null) {
				for (int i=0; i<mListReportSource.getLength(); i++) {
					Node mListReportSourceItemNode = mListReportSource.item(i);
					if ((mListReportSourceItemNode != null) && (mListReportSourceItemNode.getNodeType() == Node.ELEMENT_NODE)) {

					Element mListReportSourceItemElement = (Element) mListReportSourceItemNode;
					OSB_ICSR_ListItem mListReportSourceItem = new OSB_ICSR_ListItem();
					HL7_Value mItemObject = mListReportSourceItem.getItemObject();
					String value = getElementTextValue(mListReportSourceItemElement);
					String mNullFlavor = mListReportSourceItemElement.getAttribute("nullFlavor");
					mItemObject.setValueAndNullFlavor(value, mNullFlavor);
					System.out.println(mListReportSourceItemElement.getNodeName() + ": " + value + mNullFlavor);
					allMfr.addListReportSource(mListReportSourceItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
   }

   /*
	Loads initialReporterInformation: the reporter person (name, address, organization,
	phone, fax, email, establishment name), codeOccupation, codeHealthProfessional
	and codeReportSentFDA.
	 */
	private void parseLoadInitialReporter() {
		// Reads the reporter's contact fields, then three reporter-level codes. Unlike the other
		// contacts, the organization name goes onto the reporter object rather than the contact.
		OSB_ICSR_InitialReporter mInitialReporter = icsrItem.getInitialReporter();

		HL7_Contact initContact=mInitialReporter.getContactInfoObject();

		HL7_Value title = initContact.getPrefixObject();
		getSimpleHL7Data(title,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/contactName/titleName");

		HL7_Value firstName = initContact.getFirstNameObject();
		getSimpleHL7Data(firstName,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/contactName/firstName");

		HL7_Value middleName = initContact.getMiddleNameObject();
		getSimpleHL7Data(middleName,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/contactName/middleName");

		HL7_Value lastName = initContact.getLastNameObject();
		getSimpleHL7Data(lastName,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/contactName/lastName");

		HL7_Value addr1 = initContact.getAddressLine1Object();
		getSimpleHL7Data(addr1,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/streetAddressLine1 ");

		HL7_Value addr2 = initContact.getAddressLine2Object();
		getSimpleHL7Data(addr2,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/streetAddressLine2");

		HL7_Value city = initContact.getCityObject();
		getSimpleHL7Data(city,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/city");

		HL7_Value country = initContact.getCountryObject();
		getSimpleHL7Data(country,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/countryCode");

		// This comparison and the phone and fax checks below are case-sensitive, so only exactly
		// USA selects the US parts; usa or Usa is treated as international.
		if (!country.getValue().equals(COUNTRY_USA)){
			HL7_Value dprovince=initContact.getStateObject();
			getSimpleHL7Data(dprovince,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/province");
			String mzipCode = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/postalCode");
			initContact.setPostalCode(mzipCode);
		}
		else{
			HL7_Value dcounty=initContact.getCountyObject();
			getSimpleHL7Data(dcounty,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/county");
			String mzipCode = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/zipCode");
			String mzipCodeExt = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/zipCodeExt");
			if (!mzipCodeExt.equals(""))
				initContact.setPostalCode(mzipCode+"-"+mzipCodeExt);
			else
				initContact.setPostalCode(mzipCode);
		}

		// Read after the branch, so stateCode overwrites the province stored in the same state
		// object whenever the stateCode element exists.
		HL7_Value state = initContact.getStateObject();
		getSimpleHL7Data(state,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/addr/stateCode");

		// Stored on the reporter rather than on initContact, so this method leaves the contact's
		// own organization field unfilled.
		HL7_Value orgName = mInitialReporter.getOrganizationNameObject();
		getSimpleHL7Data(orgName,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/organization/name");

	    String mphoneArea = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/phone/phoneAreaCode");
	    String mphoneExch = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/phone/phoneExchange");
			String mphoneLin = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/phone/phoneLineNumber");
			String mphoneExt = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/phone/phoneExt");
			// Same concatenation rules as for the all-manufacturer contact: US parts joined bare
			// with the extension, or the international number with its dashes removed.
			if (country.getValue().equals(COUNTRY_USA))
				initContact.setPhone(mphoneArea+mphoneExch+mphoneLin+mphoneExt);
			else
				initContact.setPhone(getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/phone/phoneInternational").replaceAll("-",""));

			if (country.getValue().equals(COUNTRY_USA)){
			String mphoneAreaCode = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/fax/phoneAreaCode");
			String mphoneExchange = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/fax/phoneExchange");
			String mphoneLineNumber = getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/fax/phoneLineNumber");
			initContact.setFax(mphoneAreaCode+mphoneExchange+mphoneLineNumber);
			}
			else
				initContact.setFax(getSimpleData("/medWatch3500A/batch/initialReporterInformation/reporterPerson/fax/phoneInternational").replaceAll("-",""));

		HL7_Value memail = initContact.getEmailObject();
		getSimpleHL7Data(memail,"/medWatch3500A/batch/initialReporterInformation/reporterPerson/email");

		HL7_Value mEstName = initContact.getEstNameObject();
		getSimpleHL7Data(mEstName, "/medWatch3500A/batch/initialReporterInformation/reporterPerson/establishmentName");

		//codeOccupation
		HL7_Value codeOccupation = mInitialReporter.getCodeOccupationObject();
		getSimpleHL7Data(codeOccupation,"/medWatch3500A/batch/initialReporterInformation/codeOccupation");

		//codeHealthProfessional
		HL7_Value codeHealthProfessional = mInitialReporter.getCodeHealthProfessionalObject();
		getSimpleHL7Data(codeHealthProfessional,"/medWatch3500A/batch/initialReporterInformation/codeHealthProfessional");

		//codeReportSentFDA
		HL7_Value codeReportSentFDA = mInitialReporter.getCodeReportSentFDAObject();
		getSimpleHL7Data(codeReportSentFDA,"/medWatch3500A/batch/initialReporterInformation/codeReportSentFDA");
		// Of the three reporter codes, only this one gets the NI default. The occupation and
		// health-professional codes stay as created when their elements are absent.
		if (!codeReportSentFDA.hasValueOrNullFlavor()) {
			codeReportSentFDA.setNullFlavor("NI");
		}
	}

	 /*
	 <adverseEventProductProblemInformation>
		<dateEvent>200108</dateEvent>
		<dateReport>19090827</dateReport>
		<eventProblem>Allergic reactions </eventProblem>
		<relevantData>There were are no relevant test/laboratory data performed. </relevantData>
		<otherRelevantHistory>The patient's past medical history was irrelevant to the current adverse event.</otherRelevantHistory>
		<dateOutcomeDeath>200102</dateOutcomeDeath>
		<listOutcome>
			<item>C49487</item>
		</listOutcome>
		<listReportType>
			<item>C56990</item>
		</listReportType>
	 </adverseEventProductProblemInformation>
	  */
	private void parseLoadAdverseEventProductProblem() {
		// Fills the event section. Two dates are read as HL7 values and three free-text fields as
		// plain strings, followed by the death-outcome date and then the outcome and report-type
		// lists.
		OSB_ICSR_AdverseEventProductProblem mAdvEvtProdProb = icsrItem.getAdvEvtProdProb();

		// dateEvent
		HL7_Value mDateEvent = mAdvEvtProdProb.getDateEventObject();
		getSimpleHL7Data(mDateEvent,"/medWatch3500A/batch/adverseEventProductProblemInformation/dateEvent");
		// dateReport
		HL7_Value mDateReportObject = mAdvEvtProdProb.getDateReportObject();
		getSimpleHL7Data(mDateReportObject,"/medWatch3500A/batch/adverseEventProductProblemInformation/dateReport");

		//eventProblem
		String eventProb = getSimpleData("/medWatch3500A/batch/adverseEventProductProblemInformation/eventProblem");
		mAdvEvtProdProb.setEventProblem(eventProb);
		//relevantData
		String relevantData = getSimpleData("/medWatch3500A/batch/adverseEventProductProblemInformation/relevantData");
		mAdvEvtProdProb.setRelevantData(relevantData);
		//otherRelevantHistory
		String otherRelevantHistory = getSimpleData("/medWatch3500A/batch/adverseEventProductProblemInformation/otherRelevantHistory");
		mAdvEvtProdProb.setOtherRelevantHistory(otherRelevantHistory);

		HL7_Value dateDeathOutcome = mAdvEvtProdProb.getDeathOutcomeDateObject();
		getSimpleHL7Data(dateDeathOutcome,"/medWatch3500A/batch/adverseEventProductProblemInformation/dateOutcomeDeath");

		// Each list has its own try block, so an XPath failure while reading outcomes does not
		// stop the report types from loading.
		parseLoadOutcomeList(mAdvEvtProdProb);
		parseLoadReportTypeList(mAdvEvtProdProb);

	}


	/**
	 * Loads userFacilityImporterInformation: date aware of event, contact person,
	 * manufacturer, location of the event, report-sent codes and dates, follow-up
	 * number, report type, device age and the event problem lists.
	 */
	private void parseLoadUserFacility() {
		// Fills the user facility section: the awareness date, a contact person, a manufacturer
		// contact, location and reporting codes, dates, the device age and four event-problem
		// lists.
		OSB_ICSR_UsefacilityInfo mUserFacility = icsrItem.getUserFacility();

		//dateAwareEvent
		HL7_Value mDateEvent = mUserFacility.getDateAwareEventObject();
		getSimpleHL7Data(mDateEvent, "/medWatch3500A/batch/userFacilityImporterInformation/dateAwareEvent");

		HL7_Contact contactPerson = mUserFacility.getContactPerson();

		HL7_Value title = contactPerson.getPrefixObject();
		getSimpleHL7Data(title,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/contactName/titleName");

		HL7_Value firstName = contactPerson.getFirstNameObject();
		getSimpleHL7Data(firstName,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/contactName/firstName");

		HL7_Value middleName = contactPerson.getMiddleNameObject();
		getSimpleHL7Data(middleName,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/contactName/middleName");

		HL7_Value lastName = contactPerson.getLastNameObject();
		getSimpleHL7Data(lastName,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/contactName/lastName");

		HL7_Value addrLine1 = contactPerson.getAddressLine1Object();
		getSimpleHL7Data(addrLine1,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/streetAddressLine1 ");

		HL7_Value addrLine2 = contactPerson.getAddressLine2Object();
		getSimpleHL7Data(addrLine2,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/streetAddressLine2");

		HL7_Value city = contactPerson.getCityObject();
		getSimpleHL7Data(city,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/city");

		// Here stateCode is read before the country branch, so for a non-USA address the province
		// read below overwrites it whenever a province element exists. This is the opposite order
		// to the one used in the all-manufacturer and initial reporter sections.
		HL7_Value state = contactPerson.getStateObject();
		getSimpleHL7Data(state,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/stateCode");

		HL7_Value country = contactPerson.getCountryObject();
		getSimpleHL7Data(country,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/countryCode");

		if (!country.getValue().equalsIgnoreCase(COUNTRY_USA)){
			HL7_Value dprovince=contactPerson.getStateObject();
			getSimpleHL7Data(dprovince,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/province");
			String zipCode = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/postalCode");
			contactPerson.setPostalCode(zipCode);
		}
		else{
			HL7_Value dcounty=contactPerson.getCountyObject();
			getSimpleHL7Data(dcounty,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/county");
			String zipCode = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/zipCode");
			String zipCodeExt = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/addr/zipCodeExt");
			if (!zipCodeExt.equals(""))
				contactPerson.setPostalCode(zipCode+"-"+zipCodeExt);
			else
				contactPerson.setPostalCode(zipCode);
		}

		HL7_Value organization = contactPerson.getOrganizationObject();
		getSimpleHL7Data(organization,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/organization/name");

		// In this section the phone parts are read only inside the US branch, and the
		// international element only outside it.
		if (country.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String phoneArea = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/phone/phoneAreaCode");
			String phoneExch = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/phone/phoneExchange");
			String phoneLin = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/phone/phoneLineNumber");
			String phoneExt = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/phone/phoneExt");
			contactPerson.setPhone(phoneArea+phoneExch+phoneLin+phoneExt);
		}
		else
			contactPerson.setPhone(getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/phone/phoneInternational").replaceAll("-",""));

		if (country.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String phoneAreaCode = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/fax/phoneAreaCode");
			String phoneExchange = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/fax/phoneExchange");
			String phoneLineNumber = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/fax/phoneLineNumber");
			contactPerson.setFax(phoneAreaCode+phoneExchange+phoneLineNumber);
		}
		else
			contactPerson.setFax(getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/fax/phoneInternational").replaceAll("-",""));

		HL7_Value email = contactPerson.getEmailObject();
		getSimpleHL7Data(email,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/email");

		// The establishment name read here also feeds the organization fallback that follows. If
		// the organization read left neither a value nor a null flavor, and the establishment name
		// has either, the establishmentName element is read again into the organization object.
		// Both fields then hold the same value and null flavor.
		HL7_Value estName= contactPerson.getEstNameObject();
		getSimpleHL7Data(estName,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/establishmentName");

		//without an organization name the establishment name is used as organization
		if (!contactPerson.getOrganizationObject().hasValueOrNullFlavor() && contactPerson.getEstNameObject().hasValueOrNullFlavor())
			getSimpleHL7Data(organization,"/medWatch3500A/batch/userFacilityImporterInformation/contactPerson/establishmentName");

		 //manufacturer

		HL7_Contact manufacturer = mUserFacility.getManufacturer();

		  // The manufacturer's name parts sit directly under manufacturer, without the contactName
		  // wrapper that the contact person uses.
		  HL7_Value mtitle = manufacturer.getPrefixObject();
		  getSimpleHL7Data(mtitle,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/titleName");

		  HL7_Value mfirstName = manufacturer.getFirstNameObject();
		  getSimpleHL7Data(mfirstName,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/firstName");

		  HL7_Value mmiddleName = manufacturer.getMiddleNameObject();
		  getSimpleHL7Data(mmiddleName,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/middleName");

		  HL7_Value mlastName = manufacturer.getLastNameObject();
		  getSimpleHL7Data(mlastName,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/lastName");

		  HL7_Value maddrLine1 = manufacturer.getAddressLine1Object();
		  getSimpleHL7Data(maddrLine1,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/streetAddressLine1 ");

		  HL7_Value maddrLine2 = manufacturer.getAddressLine2Object();
		  getSimpleHL7Data(maddrLine2,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/streetAddressLine2");

		  HL7_Value mcity = manufacturer.getCityObject();
		  getSimpleHL7Data(mcity,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/city");


		  HL7_Value mstate = manufacturer.getStateObject();
		  getSimpleHL7Data(mstate,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/stateCode");


		  HL7_Value mcountry = manufacturer.getCountryObject();
		  getSimpleHL7Data(mcountry,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/countryCode");

		  // Case-sensitive comparison, as in the initial reporter section. stateCode was read
		  // before this branch, so a province element overwrites it for non-USA addresses.
		  if (!mcountry.getValue().equals(COUNTRY_USA)){
				HL7_Value dprovince=manufacturer.getStateObject();
				getSimpleHL7Data(dprovince,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/province");
				String mzipCode = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/postalCode");
				manufacturer.setPostalCode(mzipCode);
			}
			else{
				HL7_Value dcounty=manufacturer.getCountyObject();
				getSimpleHL7Data(dcounty,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/county");
				String mzipCode = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/zipCode");
				String mzipCodeExt = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/addr/zipCodeExt");
				if (!mzipCodeExt.equals(""))
					manufacturer.setPostalCode(mzipCode+"-"+mzipCodeExt);
				else
					manufacturer.setPostalCode(mzipCode);
			}

		  HL7_Value morganization = manufacturer.getOrganizationObject();
		  getSimpleHL7Data(morganization,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/organization/name");

		  String mphoneArea = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/phone/phoneAreaCode");
		  String mphoneExch = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/phone/phoneExchange");
			String mphoneLin = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/phone/phoneLineNumber");
			String mphoneExt = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/phone/phoneExt");
			if (mcountry.getValue().equals(COUNTRY_USA))
				manufacturer.setPhone(mphoneArea+mphoneExch+mphoneLin+mphoneExt);
			else
				manufacturer.setPhone(getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/phone/phoneInternational").replaceAll("-",""));

			if (mcountry.getValue().equals(COUNTRY_USA)) {
				String mphoneAreaCode = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/fax/phoneAreaCode");
				String mphoneExchange = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/fax/phoneExchange");
				String mphoneLineNumber = getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/fax/phoneLineNumber");
				manufacturer.setFax(mphoneAreaCode+mphoneExchange+mphoneLineNumber);
			}
			else
				manufacturer.setFax(getSimpleData("/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/fax/phoneInternational").replaceAll("-",""));


		  HL7_Value memail = manufacturer.getEmailObject();
		  getSimpleHL7Data(memail,"/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/email");

		  HL7_Value mEstName = manufacturer.getEstNameObject();
		  getSimpleHL7Data(mEstName, "/medWatch3500A/batch/userFacilityImporterInformation/manufacturer/establishmentName");


		//codeLocationEventOccurred
		HL7_Value codeLocationEventOccurred = mUserFacility.getCodeLocationEventOccurredObject();
		// The location and reporting codes are single values with no NI default.
		getSimpleHL7Data(codeLocationEventOccurred, "/medWatch3500A/batch/userFacilityImporterInformation/codeLocationEventOccurred");

		//otherLocationEventOccurredText
		HL7_Value codeOtherLocationEventOccurred = mUserFacility.getCodeOtherLocationEventOccurredObject();
		getSimpleHL7Data(codeOtherLocationEventOccurred, "/medWatch3500A/batch/userFacilityImporterInformation/otherLocationEventOccurredText");

		//codeReportSentFDA
		HL7_Value codeReportSentFDA = mUserFacility.getCodeReportSentFDAObject();
		getSimpleHL7Data(codeReportSentFDA,"/medWatch3500A/batch/userFacilityImporterInformation/codeReportSentFDA");

		//dateReportSentFDA
		HL7_Value dateReportSentFDA = mUserFacility.getDateReportSentFDAObject();
		getSimpleHL7Data(dateReportSentFDA,"/medWatch3500A/batch/userFacilityImporterInformation/dateReportSentFDA");
		// Only the FDA report date gets the NI default; the manufacturer report date just below
		// does not.
		if (!dateReportSentFDA.hasValueOrNullFlavor()) {
			dateReportSentFDA.setNullFlavor("NI");
		}

		//codeReportSentManufacturer
		HL7_Value codeReportSentManufacturer = mUserFacility.getCodeReportSentManufacturerObject();
		getSimpleHL7Data(codeReportSentManufacturer,"/medWatch3500A/batch/userFacilityImporterInformation/codeReportSentManufacturer");

		//dateReportSentManufacturer
		HL7_Value dateReportSentManufacturer = mUserFacility.getDateReportSentManufacturerObject();
		getSimpleHL7Data(dateReportSentManufacturer,"/medWatch3500A/batch/userFacilityImporterInformation/dateReportSentManufacturer");

		//numberFollowUp
		HL7_Value numberFollowUp = mUserFacility.getNumberFollowUpObject();
		getSimpleHL7Data(numberFollowUp,"/medWatch3500A/batch/userFacilityImporterInformation/numberFollowUp");

		//codeReportType
		HL7_Value codeReportType = mUserFacility.getCodeReportTypeObject();
		getSimpleHL7Data(codeReportType,"/medWatch3500A/batch/userFacilityImporterInformation/codeReportType");

		//deviceAge
		HL7_Value deviceAge=mUserFacility.getDeviceAgeObject();
		// The device age is read as a value-and-unit pair.
		getNumericHL7Data(deviceAge,"/medWatch3500A/batch/userFacilityImporterInformation/deviceAge");

		//listEventProblemPatient (for patient event)
		parseLoadEventProblemPatientListUserFacility(mUserFacility);

		//listEventProblemDevice (for device problem code)
		parseLoadEventProblemDeviceListUserFacility(mUserFacility);

		//listEventProblemComponent
		String pathCompProb = "/medWatch3500A/batch/userFacilityImporterInformation/listEventProblemComponent/item";
		// The component and impact lists go through the generic path loader, which appends
		// directly into the list objects these getters return.
		parsePathAndAddToList(pathCompProb, mUserFacility.getListEventComponentList());

		//listEventProblemImpact
		String pathProbImpact = "/medWatch3500A/batch/userFacilityImporterInformation/listEventProblemImpact/item";
		parsePathAndAddToList(pathProbImpact, mUserFacility.getListEventImpactPatientList());


	}

	/**
	 * Loads deviceManufacturerInformation: reportable event type, summary report data,
	 * evaluation codes, manufacture date, single-use and usage codes, correction/removal
	 * number, additional narrative text and files, the evaluation, event problem,
	 * follow-up, related report and remedial action lists, plus the suspect device's
	 * secondary UDI list.
	 */

	private void parseLoadDeviceManufacturers() {
		// Fills the device manufacturer section. Codes and dates are read as single values, two
		// narrative fields are read with the help of a batch-level fallback, and then a run of
		// item lists follows. The secondary UDI list is the one list here that goes onto the
		// suspect medical device instead.
		OSB_ICSR_DeviceManufacturerInfo mDevMfr = icsrItem.getDeviceManufacturer();

		// Fetched only so that the secondary UDI loader further down has somewhere to put its
		// entries.
		OSB_ISCRSuspectMedicalDevice mSusDevInfo = icsrItem.getSuspectMedicalDevice();

		//code reportable event type
		HL7_Value mCodeRptEvent = mDevMfr.getCodeReportableEventTypeObject();
		getSimpleHL7Data(mCodeRptEvent, "/medWatch3500A/batch/deviceManufacturerInformation/codeReportableEventType");

		//summaryReport
		HL7_Value mSummaryReport = mDevMfr.getSummaryReport();
		getSimpleHL7Data(mSummaryReport, "/medWatch3500A/batch/deviceManufacturerInformation/summaryReport");

		//summarizedEventNo
		HL7_Value mSummarizedEventNo = mDevMfr.getSummarizedEventNo();
		getSimpleHL7Data(mSummarizedEventNo, "/medWatch3500A/batch/deviceManufacturerInformation/summarizedEventNo");

		//codeDeviceEvaluatedByManufacturer
		HL7_Value mCodeDeviceEvalMfr = mDevMfr.getCodeDeviceEvaluatedByManufacturerObject();
		getSimpleHL7Data(mCodeDeviceEvalMfr, "/medWatch3500A/batch/deviceManufacturerInformation/codeDeviceEvaluatedByManufacturer");		

		//codeNotEvaluatedExplanation
		HL7_Value mCodeNotEvaluatedExpl = mDevMfr.getCodeNotEvaluatedExplanationObject();
		getSimpleHL7Data(mCodeNotEvaluatedExpl, "/medWatch3500A/batch/deviceManufacturerInformation/codeNotEvaluatedExplanation");

		//codeEvaluationSummaryAttached
        HL7_Value codeEvaluationSummaryAttached = mDevMfr.getCodeEvaluationSummaryAttachedObject();
		getSimpleHL7Data(codeEvaluationSummaryAttached,"/medWatch3500A/batch/deviceManufacturerInformation/codeEvaluationSummaryAttached");

		//codeNotReturnedToManufacturer
        HL7_Value codeNotReturnedToManufacturer = mDevMfr.getCodeNotReturnedToManufacturerObject();
		getSimpleHL7Data(codeNotReturnedToManufacturer,"/medWatch3500A/batch/deviceManufacturerInformation/codeNotReturnedToManufacturer");

		//dateDeviceManufactured
        HL7_Value dateDeviceManufactured = mDevMfr.getDateDeviceManufacturedObject();
		getSimpleHL7Data(dateDeviceManufactured,"/medWatch3500A/batch/deviceManufacturerInformation/dateDeviceManufactured");
		// In this section, the manufacture date is the only field that receives an NI default.
		if (!dateDeviceManufactured.hasValueOrNullFlavor()) {
			dateDeviceManufactured.setNullFlavor("NI");
		}

		//codeLabeledForSingleUse
	    HL7_Value codeLabeledForSingleUse = mDevMfr.getCodeLabeledForSingleUseObject();
		getSimpleHL7Data(codeLabeledForSingleUse,"/medWatch3500A/batch/deviceManufacturerInformation/codeLabeledForSingleUse");			

		//codeDeviceUsage; ASKU and NI given as values become null flavors
		HL7_Value codeDeviceUsage = mDevMfr.getCodeDeviceUsagObject();
		getSimpleHL7Data(codeDeviceUsage,"/medWatch3500A/batch/deviceManufacturerInformation/codeDeviceUsage");
		// Only exact, case-sensitive matches convert. Whatever nullFlavor attribute the element
		// carried is replaced, and a value such as asku stays a value.
		if (codeDeviceUsage.getValue().equals("ASKU")) {
			codeDeviceUsage.setValue("");
			codeDeviceUsage.setNullFlavor("ASKU");
		}
		if (codeDeviceUsage.getValue().equals("NI")) {
			codeDeviceUsage.setValue("");
			codeDeviceUsage.setNullFlavor("NI");
		}

		//correctionRemovalReportingNumber
	    HL7_Value correctionRemovalReportingNumber = mDevMfr.getCorrectionRemovalReportingNumberObject();
		getSimpleHL7Data(correctionRemovalReportingNumber,"/medWatch3500A/batch/deviceManufacturerInformation/correctionRemovalReportingNumber");	

	    //additional narrative text, falling back to the batch level element
		HL7_Value additionalNarrativeTextFiles = mDevMfr.getAdditionalNarrativeTextFilesObject();
		getSimpleHL7Data(additionalNarrativeTextFiles, "/medWatch3500A/batch/deviceManufacturerInformation/additionalNarrativeTextAndFiles/text");
		// Either a null or a blank device-level value triggers the batch-level read. If the
		// batch-level text element is absent too, the object keeps whatever the first read left,
		// including a value made only of whitespace.
		if (additionalNarrativeTextFiles.getValue() == null || "".equals(additionalNarrativeTextFiles.getValue().trim())) {
			getSimpleHL7Data(additionalNarrativeTextFiles, "/medWatch3500A/batch/additionalNarrativeTextAndFiles/text");
		}

		HL7_Value otherRemedialText = mDevMfr.getOtherRemedialActionTextObject();
		getSimpleHL7Data(otherRemedialText, "/medWatch3500A/batch/deviceManufacturerInformation/otherRemedialActionInitiatedText");

	    //listFollowUp
	    parseLoadListFollowUp(mDevMfr);

	    //listEventProblemPatient
	    parseLoadEventProblemPatientList(mDevMfr);

	    //listEventProblemDevice
	    parseLoadEventProblemDeviceList(mDevMfr);

	    //relatedReportNumber
	    parseLoadRelatedReportList(mDevMfr);

	    //listEvaluationResults
	    parseLoadEvaluationResultList(mDevMfr);

	    //listEvaluationMethod
	    parseLoadEvaluationMethodList(mDevMfr);

	    //listEvaluationConclusion
	    parseLoadEvaluationConclusionList(mDevMfr);

	    //listRemedialActionInitiated
	    parseLoadRemedialActionList(mDevMfr);

	    //listAdditionalNarrativeType
	    parseLoadAdditionalNarrativeList(mDevMfr);

	    //additionalNarrativeTextAndFiles file items
            parseLoadAddntNarrativeTextAndFilesList(mDevMfr);

	    //secondaryUDI
	    parseLoadSecondaryUDIList(mSusDevInfo);

	    //listEvaluationImpact
	   	String evalImpact= "/medWatch3500A/batch/deviceManufacturerInformation/listEvaluationImpact/item";
		// The impact and component lists go through the generic loader, straight into the lists
		// the getters return.
		parsePathAndAddToList(evalImpact, mDevMfr.getListEvaluationImpact());

		//listEvaluationComponent
	   	String evalComp= "/medWatch3500A/batch/deviceManufacturerInformation/listEvaluationComponent/item";
		parsePathAndAddToList(evalComp, mDevMfr.getListEvaluationComponent());

	}

    /**
     * Builds one file entry per listFiles element under the device manufacturer's narrative block,
     * reading six child elements relative to it. The batch-level listFiles path is tried only when
     * the first selection returns null; an empty but non-null result is used as it is.
     */
    private void parseLoadListFiles(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {

        try {
			NodeList mFilesList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/additionalNarrativeTextAndFiles/listFiles");
			if (mFilesList == null) {
				mFilesList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/additionalNarrativeTextAndFiles/listFiles");
			}

			if (mFilesList != null) {
				for (int i=0; i<mFilesList.getLength(); i++) {
					Node mFileNode = mFilesList.item(i);
					if ((mFileNode != null) && (mFileNode.getNodeType() == Node.ELEMENT_NODE)) {
					   Element mFileElement = (Element)mFileNode;
					   OSB_ICSR_File mFile = new OSB_ICSR_File();

						HL7_Value fDesc = mFile.getFileDescriptionObject();
						// Relative paths, so each field comes from the current listFiles element.
						// A missing child leaves that field as the new file object set it.
						getSimpleHL7Data(fDesc,mFileElement,"fileDescription");

						HL7_Value fGuid = mFile.getFileGUIDObject();
						getSimpleHL7Data(fGuid,mFileElement,"fileGUID");

						HL7_Value fHash = mFile.getFileHashObject();
						getSimpleHL7Data(fHash,mFileElement,"fileHash");

						HL7_Value fName = mFile.getFileNameObject();
						getSimpleHL7Data(fName,mFileElement,"fileName");

						HL7_Value fpath = mFile.getFilePathNameObject();
						getSimpleHL7Data(fpath,mFileElement,"fileLocation");

						HL7_Value fsize = mFile.getFileSizeObject();
						getSimpleHL7Data(fsize,mFileElement,"fileSize");

					   mDevMfr.addListFiles(mFile);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
    }



    /**
     * Reads the items under the path segment listFolowUpType, which has to match the source
     * element name exactly, into the device manufacturer's follow-up list.
     */
    private void parseLoadListFollowUp(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
	    try {
			NodeList mListFollowUp = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listFolowUpType/item");

			if (mListFollowUp != null) {
				for (int i=0; i<mListFollowUp.getLength(); i++) {
					Node mFollowupNode = mListFollowUp.item(i);
					if ((mFollowupNode != null) && (mFollowupNode.getNodeType() == Node.ELEMENT_NODE)) {				
						Element mFollowUpItemElement = (Element) mFollowupNode;
						OSB_ICSR_ListItem mFollowUpItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mFollowUpItem.getItemObject();
						String value = getElementTextValue(mFollowUpItemElement);
						String mNullFlavor = mFollowUpItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mFollowUpItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListFollowUp(mFollowUpItem);							
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
    }

	//listEventProblemPatient for event problem code
	private void parseLoadEventProblemPatientListUserFacility(OSB_ICSR_UsefacilityInfo mUserFacilityInfo) {					
		try {
			NodeList mPatientProbList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/userFacilityImporterInformation/listEventProblemPatient/item");
							
			if (mPatientProbList != null) {
				for (int i=0; i<mPatientProbList.getLength(); i++) {
					Node mPatProbItemNode = mPatientProbList.item(i);
					if ((mPatProbItemNode != null) && (mPatProbItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mPatProbItemElement = (Element) mPatProbItemNode;
						OSB_ICSR_ListItem mPatProbItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mPatProbItem.getItemObject();
						String value = getElementTextValue(mPatProbItemElement);
						String mNullFlavor = mPatProbItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mPatProbItemElement.getNodeName() + ": " + value + mNullFlavor);							
						mUserFacilityInfo.addListEventProblemPatient(mPatProbItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

    /**
     * Generic form of the item loaders. Each element the path matches becomes a list entry holding
     * its text and nullFlavor, and the entries are appended to list in document order. The entries
     * reach their owner only through this same list object, so callers must pass the owner's own
     * list.
     */
    private void parsePathAndAddToList(String path, ArrayList list){

		try {

			// An XPath failure leaves the list untouched, because the selection happens before
			// anything is appended.
			NodeList mList = XPathAPI.selectNodeList(elementContentData,path);

			if (mList != null) {
				for (int i=0; i<mList.getLength(); i++) {
					Node mItemNode = mList.item(i);
					if ((mItemNode != null) && (mItemNode.getNodeType() == Node.ELEMENT_NODE)) {

						Element mItemElement = (Element) mItemNode;
						OSB_ICSR_ListItem mItem = new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mItem.getItemObject();
						String value = getElementTextValue(mItemElement);
						String mNullFlavor = mItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mItemElement.getNodeName() + ": " + value + mNullFlavor);
						list.add(mItem);
					}
				}
			}
		}
		catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
		}
	}

    //listEventProblemPatient for event problem code
	private void parseLoadEventProblemPatientList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mPatientProbList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listEventProblemPatient/item");
			if (mPatientProbList != null) {
				for (int i=0; i<mPatientProbList.getLength(); i++) {
					Node mPatProbItemNode = mPatientProbList.item(i);
					if ((mPatProbItemNode != null) && (mPatProbItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mPatProbItemElement = (Element) mPatProbItemNode;
						OSB_ICSR_ListItem mPatProbItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mPatProbItem.getItemObject();
						String value = getElementTextValue(mPatProbItemElement);
						String mNullFlavor = mPatProbItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mPatProbItemElement.getNodeName() + ": " + value + mNullFlavor);							
						mDevMfr.addListEventProblemPatient(mPatProbItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	//<listEventProblemDevice> for device problem code
	private void parseLoadEventProblemDeviceListUserFacility(OSB_ICSR_UsefacilityInfo userFacilityInfo) {
		try {
			NodeList mPatientDeviceList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/userFacilityImporterInformation/listEventProblemDevice/item");
			if (mPatientDeviceList != null) {
				for (int i=0; i<mPatientDeviceList.getLength(); i++) {
					Node mDeviceProbItemNode = mPatientDeviceList.item(i);
					if ((mDeviceProbItemNode != null) && (mDeviceProbItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mDeviceProbItemElement = (Element) mDeviceProbItemNode;
						OSB_ICSR_ListItem mDeviceProbItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject = mDeviceProbItem.getItemObject();
						String value = getElementTextValue(mDeviceProbItemElement);
						String mNullFlavor = mDeviceProbItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mDeviceProbItemElement.getNodeName() + ": " + value + mNullFlavor);
						userFacilityInfo.addListEventProblemDevice(mDeviceProbItem);
					}
				}
			}
	    }
		catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	//<listEventProblemDevice> for device problem code
	private void parseLoadEventProblemDeviceList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mPatientDeviceList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listEventProblemDevice/item");
			if (mPatientDeviceList != null) {
				for (int i=0; i<mPatientDeviceList.getLength(); i++) {
					Node mDeviceProbItemNode = mPatientDeviceList.item(i);
					if ((mDeviceProbItemNode != null) && (mDeviceProbItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mDeviceProbItemElement = (Element) mDeviceProbItemNode;
						OSB_ICSR_ListItem mDeviceProbItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mDeviceProbItem.getItemObject();
						String value = getElementTextValue(mDeviceProbItemElement);
						String mNullFlavor = mDeviceProbItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mDeviceProbItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListEventProblemDevice(mDeviceProbItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	/**
	 * Reads relatedReportNumber items into the related reports list. Each item's text is kept as
	 * it appears, so multiple report numbers keep their source order.
	 */
	private void parseLoadRelatedReportList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mRelatedReportList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/relatedReportNumber/item");

			if (mRelatedReportList != null) {
				for (int i=0; i<mRelatedReportList.getLength(); i++) {
					Node mRelatedReportItemNode = mRelatedReportList.item(i);
					if ((mRelatedReportItemNode != null) && (mRelatedReportItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mDeviceProbItemElement = (Element) mRelatedReportItemNode;
						OSB_ICSR_ListItem mDeviceProbItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mDeviceProbItem.getItemObject();
						String value = getElementTextValue(mDeviceProbItemElement);
						String mNullFlavor = mDeviceProbItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mDeviceProbItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListRelatedReports(mDeviceProbItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	/**
	 * Reads the secondary UDI items from the suspect medical device section, even though it is
	 * called during the device manufacturer stage. The entries go onto the suspect medical device
	 * object that is passed in.
	 */
	private void parseLoadSecondaryUDIList(OSB_ISCRSuspectMedicalDevice mSMD) {
		try {
			System.out.println("elementContentData "+elementContentData );
			System.out.println("OSB_ICSRDataMap/medWatch3500A/batch/suspectMedicalDeviceInformation/secondaryUDI");
			// The debug prints around this selection show the number of matches and the first
			// match; the first match prints as null when there are none.
			NodeList mSecondaryUDIList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/suspectMedicalDeviceInformation/secondaryUDI/item");
			System.out.println("ggggg "+mSecondaryUDIList.getLength());
			System.out.println("ggggg22 "+mSecondaryUDIList.item(0));
			if (mSecondaryUDIList != null) {
				for (int i=0; i<mSecondaryUDIList.getLength(); i++) {
					Node mSecondaryUDIItemNode = mSecondaryUDIList.item(i);
					if ((mSecondaryUDIItemNode != null) && (mSecondaryUDIItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mDeviceProbItemElement = (Element) mSecondaryUDIItemNode;
						OSB_ICSR_ListItem mDeviceProbItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mDeviceProbItem.getItemObject();
						String value = getElementTextValue(mDeviceProbItemElement);
						String mNullFlavor = mDeviceProbItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mDeviceProbItemElement.getNodeName() + ": " + value + mNullFlavor);
						mSMD.addListSecondaryUDI(mDeviceProbItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	/**
	 * Reads the evaluation method items. Unlike most loaders, it prints a method-specific message
	 * when XPath evaluation fails.
	 */
	private void parseLoadEvaluationMethodList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mEvalMethodList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listEvaluationMethod/item");

			if (mEvalMethodList != null) {
				for (int i=0; i<mEvalMethodList.getLength(); i++) {
					Node mEvalMethodItemNode = mEvalMethodList.item(i);
					if ((mEvalMethodItemNode != null) && (mEvalMethodItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mEvalMethodItemElement = (Element) mEvalMethodItemNode;
						OSB_ICSR_ListItem mEvalMethodItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mEvalMethodItem.getItemObject();
						String value = getElementTextValue(mEvalMethodItemElement);
						String mNullFlavor = mEvalMethodItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mEvalMethodItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListEvaluationMethod(mEvalMethodItem);
					}
				}
			}
 	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report evaluation method information");
	    }
	}


	/**
	 * Reads the evaluation result items into the results list, printing a result-specific message
	 * when XPath evaluation fails.
	 */
	private void parseLoadEvaluationResultList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mEvalResultList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listEvaluationResults/item");

			if (mEvalResultList != null) {
				for (int i=0; i<mEvalResultList.getLength(); i++) {
					Node mEvalResultItemNode = mEvalResultList.item(i);
					if ((mEvalResultItemNode != null) && (mEvalResultItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mEvalResultItemElement = (Element) mEvalResultItemNode;
						OSB_ICSR_ListItem mEvalResultItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mEvalResultItem.getItemObject();
						String value = getElementTextValue(mEvalResultItemElement);
						String mNullFlavor = mEvalResultItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mEvalResultItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListEvaluationResults(mEvalResultItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting evaluation result information");
	    }
	}

	/**
	 * Reads the evaluation conclusion items into the conclusions list, printing a
	 * conclusion-specific message when XPath evaluation fails.
	 */
	private void parseLoadEvaluationConclusionList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mEvalConclusionList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listEvaluationConclusion/item");

			if (mEvalConclusionList != null) {
				for (int i=0; i<mEvalConclusionList.getLength(); i++) {
					Node mEvalConclusionItemNode = mEvalConclusionList.item(i);
					if ((mEvalConclusionItemNode != null) && (mEvalConclusionItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mEvalConclusionItemElement = (Element) mEvalConclusionItemNode;
						OSB_ICSR_ListItem mEvalConclusionItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mEvalConclusionItem.getItemObject();
						String value = getElementTextValue(mEvalConclusionItemElement);
						String mNullFlavor = mEvalConclusionItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mEvalConclusionItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListEvaluationConclusion(mEvalConclusionItem);
					}
				}
			}
		}
		catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report evaluation conclusion information");
	    }
	}

	/**
	 * Reads the remedial action items into the device manufacturer's remedial action list, one
	 * entry per item.
	 */
	private void parseLoadRemedialActionList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {
		try {
			NodeList mRemedialActionList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listRemedialActionInitiated/item");
			if (mRemedialActionList != null) {
				for (int i=0; i<mRemedialActionList.getLength(); i++) {
					Node mRemedialActionItemNode = mRemedialActionList.item(i);
					if ((mRemedialActionItemNode != null) && (mRemedialActionItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mRemedialActionItemElement = (Element) mRemedialActionItemNode;
						OSB_ICSR_ListItem mRemedialActionItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mRemedialActionItem.getItemObject();
						String value = getElementTextValue(mRemedialActionItemElement);
						String mNullFlavor = mRemedialActionItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mRemedialActionItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListRemedialActionInitiated(mRemedialActionItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}


	/**
	 * Reads the narrative type codes. These are single text items, separate from the narrative
	 * file entries loaded next.
	 */
	private void parseLoadAdditionalNarrativeList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {

		try {
			NodeList mNarrativeTxtList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/listAdditionalNarrativeType/item");
			
			if (mNarrativeTxtList != null) {
				for (int i=0; i<mNarrativeTxtList.getLength(); i++) {
					Node mAddtnlNarrItemNode = mNarrativeTxtList.item(i);
					if ((mAddtnlNarrItemNode != null) && (mAddtnlNarrItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mAddtnlNarrItemElement = (Element) mAddtnlNarrItemNode;
						OSB_ICSR_ListItem mAddtnlNarrItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mAddtnlNarrItem.getItemObject();
						String value = getElementTextValue(mAddtnlNarrItemElement);
						String mNullFlavor = mAddtnlNarrItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mAddtnlNarrItemElement.getNodeName() + ": " + value + mNullFlavor);
						mDevMfr.addListAdditionalNarrativeType(mAddtnlNarrItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	/**
	 * Builds one file entry per fileItem under listFiles, reading six child fields relative to
	 * each item.
	 */
	private void parseLoadAddntNarrativeTextAndFilesList(OSB_ICSR_DeviceManufacturerInfo mDevMfr) {

		try {
			NodeList mNarrativeTxtList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/deviceManufacturerInformation/additionalNarrativeTextAndFiles/listFiles/fileItem");
			// The batch-level list is used only when the device manufacturer list is missing or
			// empty. The two lists are never merged, so if the device manufacturer block holds
			// even one fileItem, all batch-level items are ignored.
			if (mNarrativeTxtList == null || mNarrativeTxtList.getLength() == 0){ //fall back to the batch level file list
				mNarrativeTxtList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/additionalNarrativeTextAndFiles/listFiles/fileItem");
			}
			if (mNarrativeTxtList != null) {
				for (int i=0; i<mNarrativeTxtList.getLength(); i++) {
					Node mAddtnlNarrItemNode = mNarrativeTxtList.item(i);
					if ((mAddtnlNarrItemNode != null) && (mAddtnlNarrItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mAddtnlNarrItemElement = (Element) mAddtnlNarrItemNode;
						OSB_ICSR_File mAddtnlNarrItem = new OSB_ICSR_File();
				     	HL7_Value mDesc = mAddtnlNarrItem.getFileDescriptionObject();
					 	getSimpleHL7Data(mDesc, mAddtnlNarrItemElement, "fileDescription");
					 	HL7_Value mGuid = mAddtnlNarrItem.getFileGUIDObject();
					 	getSimpleHL7Data(mGuid, mAddtnlNarrItemElement, "fileGUID");
					 	HL7_Value mHash = mAddtnlNarrItem.getFileHashObject();
					 	getSimpleHL7Data(mHash, mAddtnlNarrItemElement, "fileHash");
					 	HL7_Value mName = mAddtnlNarrItem.getFileNameObject();
					 	getSimpleHL7Data(mName, mAddtnlNarrItemElement, "fileName");
					 	HL7_Value mPath = mAddtnlNarrItem.getFilePathNameObject();
					 	getSimpleHL7Data(mPath, mAddtnlNarrItemElement, "fileLocation");
					 	HL7_Value mSize = mAddtnlNarrItem.getFileSizeObject();
					 	getSimpleHL7Data(mSize, mAddtnlNarrItemElement, "fileSize");
					   	// File entries go into the same list that parseLoadListFiles fills.
					   	mDevMfr.addListFiles(mAddtnlNarrItem);
					}
				}
			}
	    }
	    catch (javax.xml.transform.TransformerException aException)  {
			//--------------------------------------------------------------------------------
			// Ignore
			//--------------------------------------------------------------------------------
			System.out.println("Issues detected extracting report study registration information");
	    }
	}

	 /*
	  Loads the listReportType items of adverseEventProductProblemInformation.
	  */
	private void parseLoadReportTypeList(OSB_ICSR_AdverseEventProductProblem aAdvEvt){
		      // Reads the listReportType items into the event section's report type list, keeping
		      // each item's nullFlavor.
		      try {
				   NodeList mListReportTypeList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/adverseEventProductProblemInformation/listReportType/item");
				   
				   if (mListReportTypeList != null) {
				   	for (int i=0; i<mListReportTypeList.getLength(); i++) {
					   	Node mListReportTypeItemNode = mListReportTypeList.item(i);
					   	if ((mListReportTypeItemNode != null) && (mListReportTypeItemNode.getNodeType() == Node.ELEMENT_NODE)) {
					      	Element mListReportTypeItemElement = (Element) mListReportTypeItemNode;
					      	OSB_ICSR_ListItem mListReportTypeItem =new OSB_ICSR_ListItem();
					      	HL7_Value mItemObject=mListReportTypeItem.getItemObject();
					 		String value = getElementTextValue(mListReportTypeItemElement);
							String mNullFlavor = mListReportTypeItemElement.getAttribute("nullFlavor");
					 		mItemObject.setValueAndNullFlavor(value, mNullFlavor);
							System.out.println(mListReportTypeItemElement.getNodeName() + ": " + value + mNullFlavor);                      
					 		aAdvEvt.addListReportType(mListReportTypeItem);
					   	}
				   	}
				   }
          }
	         catch (javax.xml.transform.TransformerException aException)  {
	         //--------------------------------------------------------------------------------
	         // Ignore
	         //--------------------------------------------------------------------------------
              System.out.println("Issues detected extracting report study registration information");
	         }
	}

	 /**
	  * Reads the listOutcome items into the event section's outcome list. Each entry keeps its
	  * item's text and nullFlavor.
	  */
	 private void parseLoadOutcomeList(OSB_ICSR_AdverseEventProductProblem aAdvEvt){
	      try {
					NodeList mListOutcomeList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/adverseEventProductProblemInformation/listOutcome/item");
					if (mListOutcomeList != null) {
					   	for (int i=0; i<mListOutcomeList.getLength(); i++) {
						   	Node mListOutcomeItemNode = mListOutcomeList.item(i);
							if ((mListOutcomeItemNode != null) && (mListOutcomeItemNode.getNodeType() == Node.ELEMENT_NODE)) {
							  	Element mListOutcomeItemElement = (Element) mListOutcomeItemNode;
							  	OSB_ICSR_ListItem mListOutcomeItem =new OSB_ICSR_ListItem();
							  	HL7_Value mItemObject=mListOutcomeItem.getItemObject();
							  	String value = getElementTextValue(mListOutcomeItemElement);
							  	String mNullFlavor = mListOutcomeItemElement.getAttribute("nullFlavor");
							  	
							  	mItemObject.setValueAndNullFlavor(value, mNullFlavor);
									System.out.println(mListOutcomeItemElement.getNodeName() + ": " + value + mNullFlavor);                      
							  	aAdvEvt.addListOutcome(mListOutcomeItem);
							}
						}
					}
         }
					catch (javax.xml.transform.TransformerException aException)  {
         //--------------------------------------------------------------------------------
         // Ignore
         //--------------------------------------------------------------------------------
              System.out.println("Issues detected extracting report study registration information");
         }
	}

	  /*
	   Loads the suspectProducts item list.
	    */
	private void parseLoadSuspectProducts() {

		// The suspect product container comes from the shared item; all its entries are added by
		// the list loader.
		OSB_ICSR_SuspectProduct mSuspectProduct = icsrItem.getSuspectProduct();

		parseLoadSuspectProductList(mSuspectProduct);		
	}

	  /*
	   Loads suspectMedicalDeviceInformation: device names and numbers, operator,
	   dates, reprocessing and evaluation codes, the device manufacturer and
	   reprocessor contacts and the concomitant medical products.
	    */
	private void parseLoadSuspectMedicalDevice(){

		// Fills the suspect medical device section: identifying names and numbers, dates and codes
		// as single values, then the device manufacturer and reprocessor contacts without name
		// parts, then the concomitant product list.
		OSB_ISCRSuspectMedicalDevice mSuspectMedicalDevice = icsrItem.getSuspectMedicalDevice();
		//brandName
		HL7_Value mBrandName = mSuspectMedicalDevice.getBrandNameObject();
		getSimpleHL7Data(mBrandName,"/medWatch3500A/batch/suspectMedicalDeviceInformation/brandName");
		//commonDeviceName
		HL7_Value mCommonDeviceName = mSuspectMedicalDevice.getCommonDeviceNameObject();
		getSimpleHL7Data(mCommonDeviceName,"/medWatch3500A/batch/suspectMedicalDeviceInformation/commonDeviceName");
		//codeDeviceProduct
		HL7_Value mCodeDeviceProduct = mSuspectMedicalDevice.getCodeDeviceProductObject();
		getSimpleHL7Data(mCodeDeviceProduct,"/medWatch3500A/batch/suspectMedicalDeviceInformation/codeDeviceProduct");
		//numberModel
		HL7_Value mNumberModel = mSuspectMedicalDevice.getNumberModelObject();
		getSimpleHL7Data(mNumberModel,"/medWatch3500A/batch/suspectMedicalDeviceInformation/numberModel");
		//numberCatalog
		HL7_Value numberCatalog = mSuspectMedicalDevice.getNumberCatalogObject();
		getSimpleHL7Data(numberCatalog,"/medWatch3500A/batch/suspectMedicalDeviceInformation/numberCatalog");
		//numberSerial
		HL7_Value numberSerial = mSuspectMedicalDevice.getNumberSerialObject();
		getSimpleHL7Data(numberSerial,"/medWatch3500A/batch/suspectMedicalDeviceInformation/numberSerial");
		// The serial number gets the NI default, while the lot number read next does not.
		if (!numberSerial.hasValueOrNullFlavor()) {
			numberSerial.setNullFlavor("NI");
		}
		//numberLot
		HL7_Value numberLot = mSuspectMedicalDevice.getNumberLotObject();
		getSimpleHL7Data(numberLot,"/medWatch3500A/batch/suspectMedicalDeviceInformation/numberLot");
		//otherOperator
		HL7_Value otherOperator = mSuspectMedicalDevice.getOtherDeviceOperatorTextObject();
		getSimpleHL7Data(otherOperator,"/medWatch3500A/batch/suspectMedicalDeviceInformation/otherDeviceOperatorText");
		//dateExpiration
		HL7_Value dateExpiration = mSuspectMedicalDevice.getDateExpirationObject();
		getSimpleHL7Data(dateExpiration,"/medWatch3500A/batch/suspectMedicalDeviceInformation/dateExpiration");
		// The expiration date gets the NI default; the implant and explant dates do not.
		if (!dateExpiration.hasValueOrNullFlavor()) {
			dateExpiration.setNullFlavor("NI");
		}
		//numberUDI
		HL7_Value numberUDI = mSuspectMedicalDevice.getNumberUDIObject();
		getSimpleHL7Data(numberUDI,"/medWatch3500A/batch/suspectMedicalDeviceInformation/numberUDI");
		//codeDeviceOperator
		HL7_Value codeDeviceOperator = mSuspectMedicalDevice.getCodeDeviceOperatorObject();
		getSimpleHL7Data(codeDeviceOperator,"/medWatch3500A/batch/suspectMedicalDeviceInformation/codeDeviceOperator");
		//dateImplanted
		HL7_Value dateImplanted = mSuspectMedicalDevice.getDateImplantedObject();
		getSimpleHL7Data(dateImplanted,"/medWatch3500A/batch/suspectMedicalDeviceInformation/dateImplanted");
		//dateExplanted
		HL7_Value dateExplanted = mSuspectMedicalDevice.getDateExplantedObject();
		getSimpleHL7Data(dateExplanted,"/medWatch3500A/batch/suspectMedicalDeviceInformation/dateExplanted");
		//codeSingleUseDeviceReprocessedReused
		HL7_Value codeSingleUseDeviceReprocessedReused = mSuspectMedicalDevice.getCodeSingleUseDeviceReprocessedReusedObject();
		getSimpleHL7Data(codeSingleUseDeviceReprocessedReused,"/medWatch3500A/batch/suspectMedicalDeviceInformation/codeSingleUseDeviceReprocessedReused");
		//dateReturnedManufacturer
		HL7_Value dateReturnedMan = mSuspectMedicalDevice.getDateReturnedManufacturerObject();
		getSimpleHL7Data(dateReturnedMan,"/medWatch3500A/batch/suspectMedicalDeviceInformation/dateReturnedManufacturer");
		//codeDeviceAvailableEvaluation
		HL7_Value deviceAvailForEval = mSuspectMedicalDevice.getCodeDeviceAvailableEvaluationObject();
		getSimpleHL7Data(deviceAvailForEval,"/medWatch3500A/batch/suspectMedicalDeviceInformation/codeDeviceAvailableEvaluation");
		//deviceServicedByThirdParty
		HL7_Value devicesrvcThirdParty = mSuspectMedicalDevice.getServicedByThirdPartyObject();
		getSimpleHL7Data(devicesrvcThirdParty,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceServicedByThirdParty");
		//device manufacturer
		HL7_Contact devMfr = mSuspectMedicalDevice.getDevManufacturer();
		HL7_Value daddrLine1 = devMfr.getAddressLine1Object();
		getSimpleHL7Data(daddrLine1,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/streetAddressLine1 ");

		HL7_Value daddrLine2 = devMfr.getAddressLine2Object();
		getSimpleHL7Data(daddrLine2,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/streetAddressLine2");

		HL7_Value dcity = devMfr.getCityObject();
		getSimpleHL7Data(dcity,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/city");

		// stateCode is read before the country branch here, so for a non-USA address a province
		// element overwrites it.
		HL7_Value dstate = devMfr.getStateObject();
		getSimpleHL7Data(dstate,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/stateCode");

		HL7_Value dcountry = devMfr.getCountryObject();
		getSimpleHL7Data(dcountry,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/countryCode");

		HL7_Value dorganization = devMfr.getOrganizationObject();
		getSimpleHL7Data(dorganization,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/organization/name");

		// The fax follows the usual rule: bare US parts without an extension, or the international
		// element with its dashes removed.
		if (dcountry.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String dphoneAreaCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/fax/phoneAreaCode");
			String dphoneExchange = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/fax/phoneExchange");
			String dphoneLineNumber = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/fax/phoneLineNumber");
			devMfr.setFax(dphoneAreaCode+dphoneExchange+dphoneLineNumber);
		}
		else devMfr.setFax(getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/fax/phoneInternational").replaceAll("-",""));

		// The phone parts for this contact are read from the area code, exchange, line number and
		// extension elements and joined with no separators.
		String dfAreaCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/phone/phoneAreaCode");
		String dfExchange = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/phone/phoneExchange");
		String dfLineNumber = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/phone/phoneLineNumber");
		String dfExt = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/phone/phoneExt");
		devMfr.setPhone(dfAreaCode+dfExchange+dfLineNumber+dfExt);


		if (!dcountry.getValue().equalsIgnoreCase(COUNTRY_USA)){
			HL7_Value dprovince=devMfr.getStateObject();
			getSimpleHL7Data(dprovince,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/province");
			String dzipCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/postalCode");
			devMfr.setPostalCode(dzipCode);
		}
		else{
			HL7_Value dcounty=devMfr.getCountyObject();
			getSimpleHL7Data(dcounty,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/county");
			String dzipCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/zipCode");
			String dzipCodeExt = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/addr/zipCodeExt");
			if (!dzipCodeExt.equals(""))
				devMfr.setPostalCode(dzipCode+"-"+dzipCodeExt);
			else
				devMfr.setPostalCode(dzipCode);
		}

		HL7_Value demail = devMfr.getEmailObject();
		getSimpleHL7Data(demail,"/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/email");

		HL7_Value dEstName = devMfr.getEstNameObject();
		getSimpleHL7Data(dEstName, "/medWatch3500A/batch/suspectMedicalDeviceInformation/deviceManufacturer/establishmentName");

		//reprocessor
		HL7_Contact mReprocessor = mSuspectMedicalDevice.getReprocessor();
		// The reprocessor contact has address, organization, division, phone, fax, email and
		// establishment fields, but no name parts.
		HL7_Value addrLine1 = mReprocessor.getAddressLine1Object();
		getSimpleHL7Data(addrLine1,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/streetAddressLine1 ");

		HL7_Value addrLine2 = mReprocessor.getAddressLine2Object();
		getSimpleHL7Data(addrLine2,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/streetAddressLine2");

		HL7_Value city = mReprocessor.getCityObject();
		getSimpleHL7Data(city,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/city");

		// Read before the country branch, so a province element overwrites this stateCode for
		// non-USA addresses.
		HL7_Value state = mReprocessor.getStateObject();
		getSimpleHL7Data(state,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/stateCode");

		HL7_Value country = mReprocessor.getCountryObject();
		getSimpleHL7Data(country,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/countryCode");

		if (!country.getValue().equalsIgnoreCase(COUNTRY_USA)){
			HL7_Value dprovince=mReprocessor.getStateObject();
			getSimpleHL7Data(dprovince,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/province");
			String zipCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/postalCode");
			mReprocessor.setPostalCode(zipCode);
		}
		else{
			HL7_Value dcounty=mReprocessor.getCountyObject();
			getSimpleHL7Data(dcounty,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/county");
			String zipCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/zipCode");
			String zipCodeExt = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/addr/zipCodeExt");
			if (!zipCodeExt.equals(""))
				mReprocessor.setPostalCode(zipCode+"-"+zipCodeExt);
			else
				mReprocessor.setPostalCode(zipCode);
		}

		HL7_Value organization = mReprocessor.getOrganizationObject();
		getSimpleHL7Data(organization,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/organization/name");

		HL7_Value division = mReprocessor.getDivisionObject();
		getSimpleHL7Data(division,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/organization/division");

		// For US addresses the fax joins the area code, exchange and line number; otherwise the
		// international element is used with its dashes removed.
		if (country.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String phoneAreaCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/fax/phoneAreaCode");
			String phoneExchange = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/fax/phoneExchange");
			String phoneLineNumber = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/fax/phoneLineNumber");
			mReprocessor.setFax(phoneAreaCode+phoneExchange+phoneLineNumber);
	    }
		else{
			String faxPath = "/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/fax/phoneInternational";
			mReprocessor.setFax(getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/fax/phoneInternational").replaceAll("-",""));
		}

		// The phone includes the extension for US addresses, and uses the international element
		// with its dashes removed otherwise.
		if (country.getValue().equalsIgnoreCase(COUNTRY_USA)) {
			String fAreaCode = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/phone/phoneAreaCode");
			String fExchange = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/phone/phoneExchange");
			String fLineNumber = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/phone/phoneLineNumber");
			String fExt = getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/phone/phoneExt");
			mReprocessor.setPhone(fAreaCode+fExchange+fLineNumber+fExt);
		}
		else
			mReprocessor.setPhone(getSimpleData("/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/phone/phoneInternational").replaceAll("-",""));

		HL7_Value email = mReprocessor.getEmailObject();
		getSimpleHL7Data(email,"/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/email");

		HL7_Value estName = mReprocessor.getEstNameObject();
		getSimpleHL7Data(estName, "/medWatch3500A/batch/suspectMedicalDeviceInformation/reprocessor/establishmentName");

		// Concomitant products are loaded last, after both contacts, into the suspect medical
		// device object.
		parseLoadConcomitantProductList(mSuspectMedicalDevice);

	}

	/**
 <listConcomitantMedicalProducts>
     <item>
          <dateTherapy>2005</dateTherapy>
          <medicalProduct>Abigrx</medicalProduct>
     </item>
     <item>
          <dateTherapy>2005</dateTherapy>
          <medicalProduct>Aspirin 81 mg</medicalProduct>
     </item>
</listConcomitantMedicalProducts>
	*/	
	private void parseLoadConcomitantProductList(OSB_ISCRSuspectMedicalDevice mSuspectMedicalDevice) {
		// Each listConcomitantMedicalProducts item becomes one product entry, with its therapy
		// date and product name read from its child elements.
		try {
			NodeList mProdList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/suspectMedicalDeviceInformation/listConcomitantMedicalProducts/item");			
			if (mProdList != null) {
				for (int i=0; i<mProdList.getLength(); i++) {
					Node mProdItemNode = mProdList.item(i);
					if ((mProdItemNode != null) && (mProdItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mProdItemElement = (Element) mProdItemNode;
						OSB_ICSR_ConcomitantProduct mProdItem = new OSB_ICSR_ConcomitantProduct();
						
						HL7_Value mDateObject = mProdItem.getDateTherapyObject();
						// Relative paths, so each product only reads its own item's children; a
						// missing child leaves that field as created.
						getSimpleHL7Data(mDateObject,mProdItemElement,"dateTherapy");
						
						HL7_Value mMedProdObject = mProdItem.getMedicalProductObject();
						getSimpleHL7Data(mMedProdObject,mProdItemElement,"medicalProduct");
						
						mSuspectMedicalDevice.addListConcomitantProducts(mProdItem);
					}
				}
			}
        }
		catch (javax.xml.transform.TransformerException aException) {
			System.out.println("Issues detected extracting report study registration information");
		}			
	}	

	  /*
	   Loads each suspectProducts/item: name, NDC, manufacturer, lot number, compounded
	   flag, product types, dose, frequency, route, therapy dates, diagnosis, OTC flag,
	   expiration date, abated/reappeared codes, sequence number, drug type, approval
	   and IND numbers and number of separate dosages.
	    */
	private void parseLoadSuspectProductList (OSB_ICSR_SuspectProduct mSuspectProduct) {
		try {
				// Each suspectProducts item becomes one product. Every field is read by a relative
				// child path, so each product only sees the elements inside its own item.
				NodeList mProdList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/suspectProducts/item");
				if (mProdList != null) {
				   for (int i=0; i<mProdList.getLength(); i++) {
					  Node mProdItemNode = mProdList.item(i);
					  if ((mProdItemNode != null) && (mProdItemNode.getNodeType() == Node.ELEMENT_NODE)) {
							Element mProdItemElement = (Element) mProdItemNode;
							OSB_ICSR_Product mProdItem = new OSB_ICSR_Product();

//                          <productName>
							HL7_Value mNameObject = mProdItem.getProductNameObject();
							getSimpleHL7Data(mNameObject,mProdItemElement,"productName");

//                          <productNDC>
							HL7_Value ndcObject = mProdItem.getProductNDCObject();
							getSimpleHL7Data(ndcObject,mProdItemElement,"productNDC");

  //                        <productManufacturer>
							HL7_Value productManufacturer = mProdItem.getProductManufacturerObject();
							getSimpleHL7Data(productManufacturer,mProdItemElement,"productManufacturer");

	//                        <productLotNumber>
							HL7_Value productLotNumber = mProdItem.getProductLotNumberObject();
							getSimpleHL7Data(productLotNumber,mProdItemElement,"productLotNumber");

	//                      <productCompounded>
							HL7_Value productCompounded = mProdItem.getProductCompoundedObject();
							getSimpleHL7Data(productCompounded,mProdItemElement,"productCompounded");

//                        <productType> 
            				NodeList prodType = mProdItemElement.getElementsByTagName("productType");
           					// Only the first productType element found among the item's
           					// descendants is used.
           					if(prodType.getLength() > 0){
								Node nProdType = prodType.item(0);
		        				if ((nProdType != null) && (nProdType.getNodeType() == Node.ELEMENT_NODE)) {
				//                                    <item> 
		        					Element eProdType = (Element) nProdType;
		        					
		        					// getElementsByTagName matches at any depth, not just direct
		        					// children, so nested elements named item inside productType
		        					// are collected too.
		        					NodeList prodItem = eProdType.getElementsByTagName("item");
		        					for(int j=0;j<prodItem.getLength();j++){
		        						Node item = prodItem.item(j);
		        						// getTextContent returns all the text of the item and its
		        						// descendants, unlike getElementTextValue, which takes
		        						// only the first text child. The types are added as plain
		        						// strings without null flavors:
		        						// <productType><item>A</item><item>B</item></productType>
		        						// adds A, then B.
		        						mProdItem.addProductType(item.getTextContent());
		        					}
		        				}
           					}
            				
            //                        <productDose>
							HL7_Value productDose = mProdItem.getProductDoseObject();
							getSimpleHL7Data(productDose,mProdItemElement,"productDose");

            //                        <productDoseUnit>
							HL7_Value productDoseUnit = mProdItem.getProductDoseUnitObject();
							getSimpleHL7Data(productDoseUnit,mProdItemElement,"productDoseUnit");

           //                        <productFrequency>
							HL7_Value productFrequency = mProdItem.getProductFrequencyObject();
							getSimpleHL7Data(productFrequency,mProdItemElement,"productFrequency");

           //                        <productFrequencyUnit>
							HL7_Value productFrequencyUnit = mProdItem.getProductFrequencyUnitObject();
							getSimpleHL7Data(productFrequencyUnit,mProdItemElement,"productFrequencyUnit");

           //                        <productRouteUsed>
							HL7_Value productRoute = mProdItem.getProductRouteUsedObject();
							getSimpleHL7Data(productRoute,mProdItemElement,"productRouteUsed");

           //                        <productTherapyDates>
           //                            <dateMin>
							HL7_Value therapyDateMin = mProdItem.getTherapyDateMinObject();
							// The two-step relative path reaches the date inside
							// productTherapyDates; if that wrapper is missing, both dates stay as
							// created.
							getSimpleHL7Data(therapyDateMin,mProdItemElement,"productTherapyDates/dateMin");

           //                            <dateMax>
								HL7_Value therapyDateMax = mProdItem.getTherapyDateMaxObject();
								getSimpleHL7Data(therapyDateMax,mProdItemElement,"productTherapyDates/dateMax");

           //                        <productDiagnosisforUse>
								HL7_Value productDiagnosisforUse = mProdItem.getProductDiagnosisforUseObject();
								getSimpleHL7Data(productDiagnosisforUse,mProdItemElement,"productDiagnosisforUse");

           //                        <productOTC>
								HL7_Value productOTC = mProdItem.getProductOTCObject();
								getSimpleHL7Data(productOTC,mProdItemElement,"productOTC");

           //                        <productExpirationDate>
								HL7_Value productExpirationDate = mProdItem.getProductExpirationDateObject();
								getSimpleHL7Data(productExpirationDate,mProdItemElement,"productExpirationDate");

           //                        <productEventAbated>
								HL7_Value productEventAbated = mProdItem.getProductEventAbatedObject();
								getSimpleHL7Data(productEventAbated,mProdItemElement,"productEventAbated");

           //                        <productReappeared>
								HL7_Value productReappeared = mProdItem.getProductReappearedObject();
								getSimpleHL7Data(productReappeared,mProdItemElement,"productReappeared");

           //						<productDrugSequenceNumber>
								HL7_Value productSeqNo = mProdItem.getProductSeqNoObject();
								getSimpleHL7Data(productSeqNo,mProdItemElement,"productDrugSequenceNumber");
	
           //						<productDrugType>
								HL7_Value productDrugType = mProdItem.getProductDrugTypeObject();
								getSimpleHL7Data(productDrugType,mProdItemElement,"productDrugType");
	
           //						<productApprovalNumber>
								HL7_Value productDrugNum = mProdItem.getProductDrugNumberObject();
								getSimpleHL7Data(productDrugNum,mProdItemElement,"productApprovalNumber");
	
           //  					<productINDProtocolNumber>
								HL7_Value productIndNum = mProdItem.getProductINDProtocolObject();
								getSimpleHL7Data(productIndNum,mProdItemElement,"productINDProtocolNumber");
	
           //  					<productNumberSeparateDosages>
								HL7_Value productNumDosage = mProdItem.getProductNumDosageObject();
								getSimpleHL7Data(productNumDosage,mProdItemElement,"productNumberSeparateDosages");

					// Each product is added after all of its fields are read, in the order the
					// items appear in the source.
					mSuspectProduct.addListSuspectProducts(mProdItem);
              }
            }
          }
        }
	      catch (javax.xml.transform.TransformerException aException) {
	           System.out.println("Issues detected extracting report study registration information");
	      }			
      }

    /**
     * Collects the concomitant products listed under
     * suspectProducts/productConcomitantMedicalProduct into a new list and returns it. The
     * selection happens before the loop, so an XPath failure returns an empty list.
     */
    private List parseLoadConComitantProductList() {
    	List conMeds = new ArrayList();
    	
    	try {
			NodeList mProdList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/suspectProducts/productConcomitantMedicalProduct/item");			
			if (mProdList != null) {
				for (int i=0; i<mProdList.getLength(); i++) {
					Node mProdItemNode = mProdList.item(i);
					if ((mProdItemNode != null) && (mProdItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mProdItemElement = (Element) mProdItemNode;
						OSB_ICSR_ConcomitantProduct mProdItem =  new OSB_ICSR_ConcomitantProduct();

						//<productConMed></productConMed>
						HL7_Value medProdObject = mProdItem.getMedicalProductObject();
						// The child names here differ from those in the suspect device's
						// concomitant list: productConMed and productConMedDate.
						getSimpleHL7Data(medProdObject,mProdItemElement,"productConMed");
						
						//<productConMedDate></productConMedDate>
						HL7_Value medDtObject = mProdItem.getDateTherapyObject();
						getSimpleHL7Data(medDtObject,mProdItemElement,"productConMedDate");
						
						//<productDrugSequenceNumber></productDrugSequenceNumber>
						HL7_Value prodSeqNoObject = mProdItem.getProductSeqNoObject();
						getSimpleHL7Data(prodSeqNoObject,mProdItemElement,"productDrugSequenceNumber");
						
						conMeds.add(mProdItem);
					}
				}
			}
		}
	    catch (javax.xml.transform.TransformerException aException) {
         System.out.println("Issues detected extracting report study registration information");
		}	
    	
    	return conMeds;
	}

	    
	/**
	 * Normalises a phone value in place. It removes spaces, turns ;Ext: into x, then cuts the
	 * result with IBF_UtilStr.getLeftOf at the semicolon. For 123 4567;Ext:89;home, the first two
	 * steps give 1234567x89;home before the cut. replaceAll treats its first argument as a regular
	 * expression, but neither pattern contains special characters, so both match literally.
	 */
	private void adjustPhoneFormatting(HL7_Value aPhoneObject) {
		String mPhoneText = aPhoneObject.getValue();
		// An empty value is left unchanged and is not written back.
		if (mPhoneText.length() > 0) {
			//----------------------------------------------------------
			//remove spaces from the number
			//----------------------------------------------------------
			mPhoneText = mPhoneText.replaceAll(" ", "");
			//-----------------------------------------------------------
			// Replace the text marker for Ext with a small x
			//-----------------------------------------------------------
			mPhoneText = mPhoneText.replaceAll(";Ext:", "x");
			//------------------------------------------------------------
			// Keep only the part left of any remaining ';'
			//------------------------------------------------------------
			mPhoneText = IBF_UtilStr.getLeftOf(mPhoneText, ";", true);
			aPhoneObject.setValue(mPhoneText);
		}
	}

	 /*
	 Loads the patientInformation/race items.
	*/

	private void parseLoadPatientRaceClassifications(OSB_ICSR_Patient aPatient) {
		 try {
			 // Race items keep document order, and each becomes a list entry with its text and
			 // nullFlavor. An XPath failure prints a race-specific message and adds nothing.
			 NodeList mRaceList = XPathAPI.selectNodeList(elementContentData,"/medWatch3500A/batch/patientInformation/race/item");
			 if (mRaceList != null) {
				for (int i=0; i<mRaceList.getLength(); i++) {
					Node mRaceItemNode = mRaceList.item(i);
					if ((mRaceItemNode != null) && (mRaceItemNode.getNodeType() == Node.ELEMENT_NODE)) {
						Element mRaceItemElement = (Element) mRaceItemNode;
						OSB_ICSR_ListItem mRaceClassItem =new OSB_ICSR_ListItem();
						HL7_Value mItemObject=mRaceClassItem.getItemObject();
						String value = getElementTextValue(mRaceItemElement);
						String mNullFlavor = mRaceItemElement.getAttribute("nullFlavor");
						mItemObject.setValueAndNullFlavor(value, mNullFlavor);
						System.out.println(mRaceItemElement.getNodeName() + ": " + value + mNullFlavor);		
						aPatient.addListRaceClass(mRaceClassItem);
					}
				}
			 }
		 }
		 catch (javax.xml.transform.TransformerException aException)  {
          //--------------------------------------------------------------------------------
          // Ignore
          //--------------------------------------------------------------------------------
           System.out.println("Issues detected extracting race information");
         }
	}

	//reads the non-empty text of all elements matching the given path
	private ArrayList getListData(String aElementXPath) {
		  // Convenience form that queries from the document root element.
		  return getListData(elementContentData, aElementXPath);
	    }

	/**
	 * Returns the first-child text of every element the path matches, skipping empty ones, so
	 * three matches with texts A, empty and B give [A, B]. The selection happens before the loop,
	 * so an XPath failure yields an empty list.
	 */
	private ArrayList getListData(Element aElement, String aElementXPath) {
		   ArrayList mResult = new ArrayList();
		   try {
		     NodeList mNodeList = XPathAPI.selectNodeList(aElement,aElementXPath);

		     for(int i =0;i < mNodeList.getLength();i++) {
		    	Node mNode = mNodeList.item(i);
		        // Matches that are not elements, such as attributes, are skipped.
		        if (mNode.getNodeType() == Node.ELEMENT_NODE) {
                   Element mElement = (Element)mNode;
                   String mNodeText = getElementTextValue(mElement);
                   // Text counts as empty when the first child is not a text node or holds no
                   // characters; whitespace-only text is kept.
                   if(mNodeText.length()>0)
	                 mResult.add(mNodeText);
                }
 	          }
              }
	          catch (javax.xml.transform.TransformerException aException)  {
		    	  //--------------------------------------------------------------------------------
		     	  // Ignore
		     	  //--------------------------------------------------------------------------------
	          }
	          return mResult;
	    }
}
