package gov.callatec.cdrh.apps.hl7;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.TransformerHandler;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/** Class containing common Static values for HL7 XML, and Node/Attribute naming functions.
 */
public final class HL7_Util {

/*
 * HL7 v3 SPL Node Tag Names
 */
// Element declarations for HL7 v3
public static final String HL7_NODE_ACCEPT_ACK = "acceptAckCode";
public static final String HL7_NODE_ACT = "act";
public static final String HL7_NODE_ACT_REF = "actReference";
//	** NODE_ADDR - address - element declaration.
public static final String HL7_NODE_ADDR = "addr";
public static final String HL7_NODE_ADMIN_GENDER = "administrativeGenderCode";
public static final String HL7_NODE_ADV_EVENT_ASSESS = "adverseEventAssessment";
public static final String HL7_NODE_ADV_EFFECT_REF = "adverseEffectReference";
public static final String HL7_NODE_APPROACH_SITE = "approachSiteCode";
public static final String HL7_NODE_APPROVAL = "approval";
public static final String HL7_NODE_AS_GENERIC_ENTITY = "asEntityWithGeneric";
public static final String HL7_NODE_AS_IDENT_ENTITY = "asIdentifiedEntity";
public static final String HL7_NODE_AS_LOC_ENTITY = "asLocatedEntity";
public static final String HL7_NODE_AS_MFR_PROD = "asManufacturedProduct";
public static final String HL7_NODE_AS_QUAL_ENTITY = "asQualifiedEntity";
public static final String HL7_NODE_ASSIGN_ENTITY = "assignedEntity";
public static final String HL7_NODE_ASSIGN_PERSON = "assignedPerson";
public static final String HL7_NODE_ASSOC_PERSON = "associatedPerson";
public static final String HL7_NODE_AUTHOR = "author";
public static final String HL7_NODE_AUTH = "authorization";
public static final String HL7_NODE_AVAIL_TIME = "availabilityTime";
public static final String HL7_NODE_BIB_DESIGNATION = "bibliographicDesignationText";
public static final String HL7_NODE_BIRTH_TIME = "birthTime";
public static final String HL7_NODE_CAUSE_ASSESS = "causalityAssessment";
public static final String HL7_NODE_CENTER = "center";
public static final String HL7_NODE_CHARACTERISTIC = "characteristic";
public static final String HL7_NODE_CITY = "city";
public static final String HL7_NODE_CODE = "code";
public static final String HL7_NODE_COMP = "comp";
//	** COMPONENT - component - element declaration
public static final String HL7_NODE_COMPONENT = "component";
public static final String HL7_NODE_CONSUME = "consumable";
public static final String HL7_NODE_CTRL_ACT_EVENT = "controlActEvent";
public static final String HL7_NODE_CTRL_ACT_PROC = "controlActProcess";
public static final String HL7_NODE_COUNTRY = "country";
public static final String HL7_NODE_COUNTY = "county";
public static final String HL7_NODE_CREATE_TIME = "creationTime";
public static final String HL7_NODE_DECEASED_TIME = "deceasedTime";
public static final String HL7_NODE_DENOMINATOR = "denominator";
public static final String HL7_NODE_DEVICE = "device";
public static final String HL7_NODE_DOCUMENT = "document";
public static final String HL7_NODE_DOSE_QTY = "doseQuantity";
public static final String HL7_NODE_EFFECT_TIME = "effectiveTime";
public static final String HL7_NODE_FAMILY = "family";
public static final String HL7_NODE_FORM = "formCode";
public static final String HL7_NODE_GENERIC_MED = "genericMedicine";
//	** NODE_GIVEN - given - element declaration. Part of NODE_NAME.
public static final String HL7_NODE_GIVEN = "given";
public static final String HL7_NODE_GOV_PLACE = "governingPlace";
public static final String HL7_NODE_HIGH = "high";
public static final String HL7_NODE_HOLDER = "holder";
//	** NODE_ID - id - element declaration.
public static final String HL7_NODE_ID = "id";
public static final String HL7_NODE_INBOUND_REL = "inboundRelationship";
//	** NODE_INGRED - ingredient - element declaration.
public static final String HL7_NODE_INGRED = "ingredient";
public static final String HL7_NODE_INGRED_SUB = "ingredientSubstance";
public static final String HL7_NODE_INST_KIND = "instanceOfKind";
public static final String HL7_NODE_INTERACT = "interactionId";
public static final String HL7_NODE_INTERP = "interpretationCode";
public static final String HL7_NODE_INVEST_EVENT = "investigationEvent";
public static final String HL7_NODE_INVEST_CHARACTER = "investigationCharacteristic";
public static final String HL7_NODE_KIND_PROD = "kindOfProduct";
public static final String HL7_NODE_LOC_ENTITY = "locatedEntity";
public static final String HL7_NODE_LOC_PLACE = "locatedPlace";
public static final String HL7_NODE_LOC = "location";
public static final String HL7_NODE_LOT_NUM_TEXT = "lotNumberText";
public static final String HL7_NODE_LOW = "low";
public static final String HL7_NODE_METHOD = "methodCode";
//	** NODE_NAME - name - element declaration. For organization, person, contact person, container package, etc.
public static final String HL7_NODE_NAME = "name";
//	** NODE_NUMERATOR - numerator - element declaration. 
public static final String HL7_NODE_NUMERATOR = "numerator";
public static final String HL7_NODE_OBS = "observation";
public static final String HL7_NODE_OBS_EVENT = "observationEvent";
public static final String HL7_NODE_OBS_RANGE = "observationRange";
public static final String HL7_NODE_ORGANIZER = "organizer";
public static final String HL7_NODE_ORIG_TEXT = "originalText";
public static final String HL7_NODE_OUTBOUND_REL = "outboundRelationship";
public static final String HL7_NODE_PAUSE_QTY = "pauseQuantity";
public static final String HL7_NODE_PERFORMER = "performer";
public static final String HL7_NODE_PERIOD = "period";
public static final String HL7_NODE_PLAYER = "player";
public static final String HL7_NODE_PLAY_ORG = "playingOrganization";
public static final String HL7_NODE_POSTAL = "postalCode";
public static final String HL7_NODE_PREFIX = "prefix";
public static final String HL7_NODE_PRIMARY_ROLE = "primaryRole";
public static final String HL7_NODE_PRIORITY_NUMBER = "priorityNumber";
public static final String HL7_NODE_PROC = "processingCode";
public static final String HL7_NODE_PROC_MODE = "processingModeCode";
public static final String HL7_NODE_PROD_EVENT = "productEvent";
public static final String HL7_NODE_PROD_INST_INST = "productInstanceInstance";
public static final String HL7_NODE_PROD_USE_REF = "productUseReference";
//	** NODE_QTY - quantity - element declaration. 
public static final String HL7_NODE_QTY = "quantity";
public static final String HL7_NODE_RECEIVER = "receiver";
public static final String HL7_NODE_REFERENCE = "reference";
public static final String HL7_NODE_REF_RANGE = "referenceRange";
public static final String HL7_NODE_REL_INVEST = "relatedInvestigation";
public static final String HL7_NODE_REP_ORG = "representedOrganization";	
public static final String HL7_NODE_RES_STUDY = "researchStudy";
public static final String HL7_NODE_RESP_MODE = "responseModeCode";
public static final String HL7_NODE_ROLE = "role";
public static final String HL7_NODE_ROUTE = "routeCode";
public static final String HL7_NODE_SENDER = "sender";
public static final String HL7_NODE_SEQUENCE_NUMBER = "sequenceNumber";
//	** NODE_STATE - state - element declaration.
public static final String HL7_NODE_STATE = "state";
public static final String HL7_NODE_STATUS = "statusCode";
public static final String HL7_NODE_STREET = "streetAddressLine";
public static final String HL7_NODE_STUDY_REG = "studyRegistration";
public static final String HL7_NODE_SUBJECT = "subject";	
public static final String HL7_NODE_SUBJECT_OF = "subjectOf";
public static final String HL7_NODE_SUB_ADMIN = "substanceAdministration";
public static final String HL7_NODE_TELECOM = "telecom";
public static final String HL7_NODE_TERR_AUTH = "territorialAuthority";
public static final String HL7_NODE_TERR = "territory";
public static final String HL7_NODE_TEXT = "text";
//	** NODE_TITLE - title - element declaration.
public static final String HL7_NODE_TITLE = "title";
//	** NODE_VALUE - value - element declaration.
public static final String HL7_NODE_VALUE = "value";
public static final String HL7_NODE_WIDTH = "width";

/*
 * HL7 v3 SPL Attribute Values
 */
public static final String HL7_ATTR_ASSIGN_AUTH = "assigningAuthorityName";
public static final String HL7_ATTR_CLASS = "classCode";
//	** CODE - code
public static final String HL7_ATTR_CODE = "code";
//	** CODE_SYS - codeSystem
public static final String HL7_ATTR_CODE_SYS = "codeSystem";
public static final String HL7_ATTR_CODE_VER = "codeSystemVersion";
public static final String HL7_ATTR_COMPR = "compression";
public static final String HL7_ATTR_DETERMINER = "determinerCode";
public static final String HL7_ATTR_DISPLAYNAME = "displayName";
public static final String HL7_ATTR_EXT = "extension";
public static final String HL7_ATTR_INCL = "inclusive";
public static final String HL7_ATTR_LANGUAGE = "language";
public static final String HL7_ATTR_MEDIA = "mediaType";
public static final String HL7_ATTR_MOOD = "moodCode";
//	** NULL - nullFlavor - attribute declaration.
public static final String HL7_ATTR_NULL = "nullFlavor";
public static final String HL7_ATTR_OP = "operator";
public static final String HL7_ATTR_REP = "representation";
public static final String HL7_ATTR_ROOT = "root";
public static final String HL7_ATTR_TYPE = "typeCode";
public static final String HL7_ATTR_UNIT = "unit";
public static final String HL7_ATTR_VALUE = "value";
//	** HL7_TYPE_ATTR_XSI_TYPE - xsi:type - attribute declaration.
public static final String HL7_ATTR_XSI_TYPE = "xsi:type";

/*
 * HL7 v3 SPL NullFlavor attribute Values
 */
public static final String NULL_FLAVOR_NO_INFO = "NI";
public static final String NULL_FLAVOR_MASKED = "MSK";
public static final String NULL_FLAVOR_OTHER = "OTH";
public static final String NULL_FLAVOR_UNKNOWN = "UNK";
public static final String NULL_FLAVOR_NOT_APPLICABLE = "NA";
public static final String NULL_FLAVOR_ASKED_UNKNOWN = "ASKU";
public static final String NULL_FLAVOR_NOT_ASKED = "NASK";
public static final String NULL_FLAVOR_NEGATIVE_INFINITY = "NINF";
public static final String NULL_FLAVOR_POSITIVE_INFINITY = "PINF";
public static final String NULL_FLAVOR_TEMP_UNAVAILABLE = "NAV";
public static final String NULL_FLAVOR_TRACE = "TRC";
public static final String NULL_FLAVOR_NOT_PRESENT = "NP";
/*****************************************************************************/
	
/*
 * HL7 v3 SPL Media Type (Content Type) and Media Representation conventions 
 */
public static final String MEDIA_TYPE_PDF = "application/pdf";
public static final String MEDIA_TYPE_DOC = "application/msword";
public static final String MEDIA_TYPE_RTF = "application/rtf";
public static final String MEDIA_TYPE_WPD = "application/wordperfect";
public static final String MEDIA_TYPE_XLS = "application/excel";
public static final String MEDIA_TYPE_BMP = "image/bmp";
public static final String MEDIA_TYPE_GIF = "image/gif";
public static final String MEDIA_TYPE_JPEG = "image/jpeg";
public static final String MEDIA_TYPE_PNG = "image/png";
public static final String MEDIA_TYPE_TIFF = "image/tiff";
public static final String MEDIA_TYPE_PLAIN = "text/plain";
public static final String MEDIA_TYPE_SGML = "text/sgml";
public static final String MEDIA_TYPE_XML = "text/xml";
public static final String MEDIA_TYPE_AVI = "video/x-avi";

public static final String MEDIA_REP_TEXT = "TXT";
public static final String MEDIA_REP_BASE64 = "B64";

/*
 * HL7 v3 SPL CLASS conventions 
 */
public static final String CLASS_ACT = "ACT";
public static final String CLASS_ACTI = "ACTI";
public static final String CLASS_ASSIGNED = "ASSIGNED";
public static final String CLASS_CATEGORY = "CATEGORY";
public static final String CLASS_CACT = "CACT";
public static final String CLASS_CLINDOC = "CLINDOC";
public static final String CLASS_CLNTRL = "CLNTRL";
public static final String CLASS_CNTRCT = "CNTRCT";
public static final String CLASS_COUNTRY = "COUNTRY";
public static final String CLASS_DEV = "DEV";
public static final String CLASS_DOC = "DOC";
public static final String CLASS_ENC = "ENC";
public static final String CLASS_GRIC = "GRIC";
public static final String CLASS_HOLDER = "HLD";
public static final String CLASS_IDENT = "IDENT";
public static final String CLASS_INST = "INST";
public static final String CLASS_INVSBJ = "INVSBJ";
public static final String CLASS_INVSTG = "INVSTG";
public static final String CLASS_LOCE = "LOCE";
public static final String CLASS_MANU = "MANU";
public static final String CLASS_MMAT = "MMAT";
public static final String CLASS_NAT = "NAT";
public static final String CLASS_OBS = "OBS";
public static final String CLASS_ORG = "ORG";
public static final String CLASS_PRS = "PRS";
public static final String CLASS_PSN = "PSN";
public static final String CLASS_QUAL = "QUAL";
public static final String CLASS_SBADM = "SBADM";
public static final String CLASS_SPLY = "SPLY";
public static final String CLASS_TERR = "TERR";

////////////////////////////////////////////////////////////////
// HL7 v3 SPL DETERMINER CODE conventions 
////////////////////////////////////////////////////////////////
public static final String DETERMINER_KIND = "KIND";
public static final String DETERMINER_QTY_KIND = "QUANTIFIED_KIND";
public static final String DETERMINER_INSTANCE = "INSTANCE";	

////////////////////////////////////////////////////////////////
// HL7 v3 SPL MOOD CODE conventions 
////////////////////////////////////////////////////////////////
public static final String MOOD_CONFIRMATION = "CNF";
public static final String MOOD_DEFINITION = "DEF";
public static final String MOOD_EVENT = "EVN";
public static final String MOOD_EVENT_CRT = "EVN.CRT";
public static final String MOOD_INTENT = "INT";
public static final String MOOD_PROMISE = "PRMS";
public static final String MOOD_REQUEST = "RQO";	

////////////////////////////////////////////////////////////////
// HL7 v3 SPL TYPE CODE conventions 
////////////////////////////////////////////////////////////////	
public static final String TYPE_ARRIVED_BY = "ARR";
public static final String TYPE_AUTHORIZED_BY = "AUTH";
public static final String TYPE_CAUSE = "CAUS";
public static final String TYPE_COMPONENT_HAS = "COMP";
public static final String TYPE_COST_HAS = "COST";
public static final String TYPE_DRIV = "DRIV";
public static final String TYPE_EXPL = "EXPL";
public static final String TYPE_FULFILLS = "FLFS";
public static final String TYPE_GOAL_HAS = "GOAL";
public static final String TYPE_HOLDER = "HLD";
public static final String TYPE_INSTANTIATES = "INST";
public static final String TYPE_OCCURRENCE = "OCCR";
public static final String TYPE_OPTION_HAS = "OPTN";
public static final String TYPE_OUTCOME = "OUTC";
public static final String TYPE_PERT_INFO_HAS = "PERT";
public static final String TYPE_PRECOND_HAS = "PRCN";
public static final String TYPE_PREV_INST_HAS = "PREV";
public static final String TYPE_REF = "REFR";
public static final String TYPE_REF_VALUES_HAS = "REFV";
public static final String TYPE_REPLACES = "RPLC";
public static final String TYPE_REASON_HAS = "RSON";
public static final String TYPE_SEQUEL_IS = "SEQL";
public static final String TYPE_SPRT = "SPRT";
public static final String TYPE_SUCCEEDS = "SUCC";
public static final String TYPE_SUMM = "SUMM";

public static final String TYPE_ADMITTER = "ADM";
public static final String TYPE_ATTENDER = "ATND";
public static final String TYPE_AUTHOR = "AUT";
public static final String TYPE_CALL_BACK_CONTACT = "CBC";
public static final String TYPE_CONSULTANT = "CON";
public static final String TYPE_CONSENTER = "CNS";
public static final String TYPE_CONSUMABLE = "CSM";
public static final String TYPE_DEVICE = "DEV";
public static final String TYPE_DESTINATION = "DST";
public static final String TYPE_DISCHARGER = "DIS";
public static final String TYPE_ENTRY_DATA = "ENT";
public static final String TYPE_LOCATION = "LOC";
public static final String TYPE_PATIENT_SUBJECT = "PATSBJ";
public static final String TYPE_PERFORMED = "PRF";
public static final String TYPE_RECEIVER = "RCV";
public static final String TYPE_REFERENCE = "REFR";
public static final String TYPE_RESP_PROVIDER = "RESPROV";
public static final String TYPE_SAS = "SAS";
public static final String TYPE_SAE = "SAE";
public static final String TYPE_SBJ = "SBJ";
public static final String TYPE_SENDER = "SND";
public static final String TYPE_SPECIMEN = "SPC";
public static final String TYPE_SUBJECT = "SUBJ";
public static final String TYPE_THERAPEUTIC_AGENT = "TPA";
	
////////////////////////////////////////////////////////////////
// HL7 v3 SPL Medical Record (Chart) Record Types 
////////////////////////////////////////////////////////////////	
public static final String TYPE_MED_RECORD_GP = "GP";
public static final String TYPE_MED_RECORD_SPECIALIST = "SP";
public static final String TYPE_MED_RECORD_HOSPITAL = "HP";
public static final String TYPE_MED_RECORD_INVESTIGATION = "IV";

////////////////////////////////////////////////////////////////
// HL7 v3 SPL TYPE for Telecommunications
////////////////////////////////////////////////////////////////	
/** Telecom Type = tel: */
public static final String TYPE_TELECOM_PHONE = "tel:";
/** Telecom Type = tel:+1- */
public static final String TYPE_TELECOM_PHONE_US = "tel:+1-";
/** Telecom Type = tel:+ */
public static final String TYPE_TELECOM_PHONE_INT = "tel:+";
/** Telecom Type = fax: */
public static final String TYPE_TELECOM_FAX = "fax:";
/** Telecom Type = fax:+1- */
public static final String TYPE_TELECOM_FAX_US = "fax:+1-";
/** Telecom Type = fax:+ */
public static final String TYPE_TELECOM_FAX_INT = "fax:+";
/** Telecom Type = mailto: */
public static final String TYPE_TELECOM_EMAIL = "mailto:";
/** Telecom Token (symbol) = - */
public static final String TYPE_TELECOM_TOKEN = "-";
/** Telecom extension token = ;ext= */
public static final String TYPE_TELECOM_EXT = ";ext=";
/** Telecom Prefix = tel */
public static final String PREFIX_TELECOM_PHONE = "tel";
/** Telecom Prefix = fax */
public static final String PREFIX_TELECOM_FAX = "fax";
/** Telecom Prefix = mailto */
public static final String PREFIX_TELECOM_EMAIL = "mailto";

////////////////////////////////////////////////////////////////
// HL7 v3 SPL Datatype XSI Type Values 
////////////////////////////////////////////////////////////////
public static final String XSI_TYPE_IVL_DATE = "IVL_TS";
public static final String XSI_TYPE_SXPR_DATE = "SXPR_TS";
public static final String XSI_TYPE_PIVL_DATE = "PIVL_TS";
public static final String XSI_TYPE_IVL_PHY_QTY = "IVL_PQ";
public static final String XSI_TYPE_PHY_QTY = "PQ";
public static final String XSI_TYPE_TIME_STAMP = "TS";
public static final String XSI_TYPE_ELECT_DOC = "ED";
public static final String XSI_TYPE_BOOLEAN = "BL";
public static final String XSI_TYPE_INT = "INT";
public static final String XSI_TYPE_CODE_ENTRY = "CE";
public static final String XSI_TYPE_CODED = "CD";
public static final String XSI_TYPE_STRING = "ST";

////////////////////////////////////////////////////////////////
// HL7 v3 SPL GENC Country CODE conventions 
////////////////////////////////////////////////////////////////	
public static final String GENC_COUNTRY_CODE_US_TERRITORY_AMERICAN_SAMOA = "AS"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_BAKER_ISLAND = "XB"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_GUAM = "GU"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_HOWLAND_ISLAND = "XH"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_JARVIS_ISLAND = "XQ"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_JOHNSTON_ATOLL = "XU"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_KINGMAN_REEF = "XM"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_MIDWAY_ISLANDS = "QM"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_NAVASSA_ISLAND = "XV"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_NORTHERN_MARIANA_ISLANDS = "MP"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_PALMYRA_ATOLL = "XL"; 
public static final String GENC_COUNTRY_CODE_US_TERRITORY_PUERTO_RICO = "PR";  
public static final String GENC_COUNTRY_CODE_US_TERRITORY_VIRGIN_ISLANDS_US = "VI";  
public static final String GENC_COUNTRY_CODE_US_TERRITORY_WAKE_ISLAND = "QW"; 

/**
 * Array of Genc Country Codes considered to be US Territories.
*/
public static String [] gencCodeListForUsTerritories = {GENC_COUNTRY_CODE_US_TERRITORY_AMERICAN_SAMOA, 
		GENC_COUNTRY_CODE_US_TERRITORY_BAKER_ISLAND, GENC_COUNTRY_CODE_US_TERRITORY_GUAM, 
		GENC_COUNTRY_CODE_US_TERRITORY_HOWLAND_ISLAND, GENC_COUNTRY_CODE_US_TERRITORY_JARVIS_ISLAND, 
		GENC_COUNTRY_CODE_US_TERRITORY_JOHNSTON_ATOLL, GENC_COUNTRY_CODE_US_TERRITORY_KINGMAN_REEF,
		GENC_COUNTRY_CODE_US_TERRITORY_MIDWAY_ISLANDS, GENC_COUNTRY_CODE_US_TERRITORY_NAVASSA_ISLAND,
		GENC_COUNTRY_CODE_US_TERRITORY_NORTHERN_MARIANA_ISLANDS, GENC_COUNTRY_CODE_US_TERRITORY_PALMYRA_ATOLL,
		GENC_COUNTRY_CODE_US_TERRITORY_PUERTO_RICO, GENC_COUNTRY_CODE_US_TERRITORY_VIRGIN_ISLANDS_US,
		GENC_COUNTRY_CODE_US_TERRITORY_WAKE_ISLAND};

/**
 * isNullFlavor accepts only the codes in this list. A nullFlavor code not listed here is reported
 * as invalid.
 */
public static String [] listNullFlavor = {HL7_Util.NULL_FLAVOR_NO_INFO,
											HL7_Util.NULL_FLAVOR_MASKED,
											HL7_Util.NULL_FLAVOR_OTHER,
											HL7_Util.NULL_FLAVOR_UNKNOWN,
											HL7_Util.NULL_FLAVOR_NOT_APPLICABLE,
											HL7_Util.NULL_FLAVOR_ASKED_UNKNOWN,
											HL7_Util.NULL_FLAVOR_NOT_ASKED,
											HL7_Util.NULL_FLAVOR_NEGATIVE_INFINITY,
											HL7_Util.NULL_FLAVOR_POSITIVE_INFINITY,
											HL7_Util.NULL_FLAVOR_TEMP_UNAVAILABLE,
											HL7_Util.NULL_FLAVOR_TRACE,
											HL7_Util.NULL_FLAVOR_NOT_PRESENT};

///////////////////////////////////////////////////////////////////////
/// Private constructor to prevent creation of class instance object.
private HL7_Util() {
	// No default constructor to prevent object creation
}

public static void outputCreationTimeSAX(final TransformerHandler aHandler, final String aValue) throws SAXException {		
	outputElementValue(aHandler, HL7_Util.HL7_NODE_CREATE_TIME, aValue);
}

public static void outputEffectiveTimeSAX(final TransformerHandler aHandler, final String aValue) throws SAXException {		
	outputElementValue(aHandler, HL7_Util.HL7_NODE_EFFECT_TIME, aValue);
}

public static void outputEffectiveTimeRangeBlockSAX(final TransformerHandler aHandler, 
													final String aComplexDataType,
													final String aLowValue, 
													final String aHighValue,
													final String aDurationValue,
													final String aDurationUnit) throws SAXException {		
	
	// A single attribute list is reused for every element in the block. Each child clears it
	// first, so attributes from the previous element are never carried over.
	AttributesImpl mKeyAttrbute = new AttributesImpl();

	// The xsi:type attribute is added only when a type is given. An empty type gives a bare
	// effectiveTime start tag.
	if(aComplexDataType.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	}
	else {
		// The list is freshly created and already empty; clearing it keeps both branches leaving
		// it in a known state.
		mKeyAttrbute.clear();		
	}
	
	outputSaxStartElementWithAttributes(aHandler, HL7_Util.HL7_NODE_EFFECT_TIME, mKeyAttrbute);

	// low time
	if (aLowValue.length() > 0)	{
		mKeyAttrbute.clear();	
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aLowValue);
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_LOW, mKeyAttrbute);
	}
	
	// width time
	if (aDurationValue.length() > 0) {
		mKeyAttrbute.clear();	
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aDurationValue);
		// In this overload the unit attribute is written whenever a width value exists, even if
		// the unit string is empty.
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aDurationUnit);
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_WIDTH, mKeyAttrbute);
	}
	
	// high time
	if (aHighValue.length() > 0) {
		mKeyAttrbute.clear();	
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aHighValue);
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_HIGH, mKeyAttrbute);
	}
	
	outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_EFFECT_TIME);
}

/**
 * Same layout as the String overload, except that low and high fall back to a nullFlavor element
 * when they have no value. Width has no nullFlavor fallback and is omitted when its value is
 * empty.
 */
public static void outputEffectiveTimeRangeBlockSAX(	final TransformerHandler aHandler, 
														final String aComplexDataType,
														final HL7_Value aLowValue,
														final HL7_Value aHighValue,
														final HL7_Value aDurationValue) throws SAXException {		
	
	AttributesImpl mKeyAttrbute = new AttributesImpl();

	if(aComplexDataType.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	}
	else {
		mKeyAttrbute.clear();		
	}
	
	outputSaxStartElementWithAttributes(aHandler, HL7_Util.HL7_NODE_EFFECT_TIME, mKeyAttrbute);

	// low time
	if (aLowValue.getValue().length() > 0) {
		mKeyAttrbute.clear();	
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aLowValue.getValue());
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_LOW, mKeyAttrbute);
	}
	else if(aLowValue.getNullFlavor().length() > 0) {
		outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_LOW, aLowValue.getNullFlavor());
	}
		
	// width time
	if (aDurationValue.getValue().length() > 0)	{
		mKeyAttrbute.clear();	
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aDurationValue.getValue());
		// The unit is added unconditionally, so an empty unit is written as unit="".
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aDurationValue.getUnit());
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_WIDTH, mKeyAttrbute);
	}
	
	// high time
	if (aHighValue.getValue().length() > 0) {
		mKeyAttrbute.clear();	
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aHighValue.getValue());
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_HIGH, mKeyAttrbute);
	}
	else if(aHighValue.getNullFlavor().length() > 0) {
		outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_HIGH, aHighValue.getNullFlavor());
	}
		
	outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_EFFECT_TIME);
}

/**
 * Writes a value element whose child is either a center, or a low and/or high pair. Any of the
 * three HL7_Value arguments may be null.
 */
public static void outputValueXSITypeValueUnitRangeBlockSAX(	final TransformerHandler aHandler, 
														final String aComplexDataType,
														final HL7_Value aCenterValue, 
														final HL7_Value aLowValue,
														final HL7_Value aHighValue) throws SAXException {		
	
	AttributesImpl mKeyAttrbute = new AttributesImpl();

	if(aComplexDataType.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	}
	else {
		mKeyAttrbute.clear();		
	}
	
	outputSaxStartElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);

	// A center with a value or nullFlavor takes priority, and low and high are then ignored
	// entirely. When none of the three carries anything, only the value element with its optional
	// xsi:type is written.
	if (aCenterValue != null && aCenterValue.hasValueOrNullFlavor())
	{
		if (aCenterValue.getValue().length() > 0) {
			mKeyAttrbute.clear();	
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aCenterValue.getValue());
			// Unit and inclusive are written only when non-empty, unlike the effectiveTime width,
			// which always writes unit.
			if (aCenterValue.getUnit().length() > 0) {
				addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aCenterValue.getUnit());
			}
			outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_CENTER, mKeyAttrbute);
		}
		else if(aCenterValue.getNullFlavor().length() > 0) {
			outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_CENTER, aCenterValue.getNullFlavor());
		}
	}
	else if ((aLowValue != null && aLowValue.hasValueOrNullFlavor()) || (aHighValue != null && aHighValue.hasValueOrNullFlavor()))
	{
		if (aLowValue != null)
		{
			if (aLowValue.getValue().length() > 0) {
				mKeyAttrbute.clear();	
				addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aLowValue.getValue());
				if (aLowValue.getUnit().length() > 0) {
					addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aLowValue.getUnit());
				}
				// The inclusive string is passed through unchanged as the attribute text.
				if (aLowValue.getInclusive().length() > 0) {
					addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_INCL, aLowValue.getInclusive());
				}

				outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_LOW, mKeyAttrbute);
			}
			else if(aLowValue.getNullFlavor().length() > 0) {
				outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_LOW, aLowValue.getNullFlavor());
			}
		}
		
		if (aHighValue != null)
		{
			if (aHighValue.getValue().length() > 0) {
				mKeyAttrbute.clear();	
				addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aHighValue.getValue());
				if (aHighValue.getUnit().length() > 0) {
					addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aHighValue.getUnit());
				}
				if (aHighValue.getInclusive().length() > 0) {
					addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_INCL, aHighValue.getInclusive());
				}
				outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_HIGH, mKeyAttrbute);
			}
			else if(aHighValue.getNullFlavor().length() > 0) {
				outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_HIGH, aHighValue.getNullFlavor());
			}
		}
	}

	outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_VALUE);
}

public static void outputReferenceBlockSAX(final TransformerHandler aHandler, 
										   final String aClassCodeValue,
										   final String aMoodCodeValue,
										   final String aDocTypeCode,
										   final String aDocTypeCodeSystem,
										   final String aDisplayName,
										   final HL7_File aFileRef) throws SAXException {		
	// An empty file reference produces no output at all: no reference, document or text element.
	if (!aFileRef.isEmpty())
	{		
		AttributesImpl mKeyAttrbute = new AttributesImpl();
		
		outputElementTypeStart(aHandler, HL7_Util.HL7_NODE_REFERENCE, HL7_Util.TYPE_REF);
		
		outputElementMoodClassStart(aHandler, HL7_Util.HL7_NODE_DOCUMENT, aMoodCodeValue, aClassCodeValue);
		
		outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aDocTypeCode, aDocTypeCodeSystem, aDisplayName);
		
		// reference type 0: output "title"
		if (aFileRef.getReferenceType() == HL7_File.REFERENCE_TYPE_TITLE)
		{
			// A title takes priority over the nullFlavor. The same nullFlavor from the file
			// reference also serves bibliographicDesignationText for type 1.
			if (aFileRef.getTitle().length() > 0) {
				outputSaxTextElement(aHandler, HL7_Util.HL7_NODE_TITLE, aFileRef.getTitle());
			}
			else if(aFileRef.getNullFlavor().length() > 0) {
				outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_TITLE, aFileRef.getNullFlavor());
			}
		}
		
		// "text" from the content text, or from the referenced file
		if (aFileRef.getContentText().length() > 0) {
			String mFileContentText = aFileRef.getContentText();
			
			mKeyAttrbute.clear();
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_MEDIA, aFileRef.getMediaType());
			// Inline content text uses only the mediaType attribute. The text goes directly
			// between the start and end tags, so no child reference element is written on this
			// path.
			aHandler.startElement("", "", HL7_Util.HL7_NODE_TEXT, mKeyAttrbute);
			aHandler.characters(mFileContentText.toCharArray(), 0, mFileContentText.length());
			outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_TEXT);
		}
		else if (aFileRef.getFileName().length() > 0)  
		{		
			mKeyAttrbute.clear();
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_MEDIA, aFileRef.getMediaType());
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_REP, aFileRef.getRepresentation());

			String mFileContentText = "";
			
			// Only the B64 representation reads the file from disk. For any other representation
			// the text element gets the mediaType and representation attributes and a reference
			// child, but its character content is empty.
			if (aFileRef.getRepresentation().equalsIgnoreCase(MEDIA_REP_BASE64))
			{
				File mFile = new File(aFileRef.getFilePathName());
				byte [] mBytes = null;

				try 
				{
					// If opening or reading the file throws, the exception is printed and passed
					// to the caller as a SAXException, so no text element is written.
					InputStream mInputStream = new FileInputStream(mFile);
					mBytes = IOUtils.toByteArray(mInputStream);
					mInputStream.close();
					System.out.println("File loaded to Byte array, size: " + mBytes.length);
				}
				catch(Exception aException) 
				{
					System.out.println("File loaded failed to load into Byte array: " + aException.getMessage());
					aException.printStackTrace();   
					throw new SAXException(aException);
				}

				if (mBytes != null) 
				{
					try 
					{
						// Chunked Base64 breaks the output into lines of 76 characters with CRLF
						// endings. Every 3 input bytes become 4 characters, so a 300-byte file
						// yields 400 characters spread over 6 lines.
						byte[] mEncoded = Base64.encodeBase64Chunked(mBytes);
						mFileContentText = new String(mEncoded);
						// Dropping this reference means only the String copy of the encoded data
						// stays reachable while the rest of the document is written.
						mEncoded = null;
						System.out.println("Base64 Encoded String into String: " + mFileContentText.length());
					} catch (OutOfMemoryError e) {
						System.out.println("Out of memory..." + mFileContentText.length());
						e.printStackTrace();  
						
						JOptionPane.showMessageDialog(null, "Out of memory error encoding file: " + aFileRef.getFilePathName(), "Warning Message", JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			
			// Order matters here: the start tag of text, then the empty reference child naming the
			// file, then the Base64 characters, then the end tag. The reference element therefore
			// comes before the encoded content inside text.
			aHandler.startElement("", "", HL7_Util.HL7_NODE_TEXT, mKeyAttrbute);
			// The text start tag has already been handed to the handler, so the same attribute
			// list can be cleared and reused for the reference child.
			mKeyAttrbute.clear();
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aFileRef.getFileName());
			outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_REFERENCE, mKeyAttrbute);
			
			aHandler.characters(mFileContentText.toCharArray(), 0, mFileContentText.length());
			outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_TEXT);
		}
		
		// reference type 1: output "bibliographicDesignationText"
		if (aFileRef.getReferenceType() == HL7_File.REFERENCE_TYPE_BIBLIOGRAPHIC)
		{
			if (aFileRef.getBibliographicText().length() > 0) {
				outputSaxTextElement(aHandler, HL7_Util.HL7_NODE_BIB_DESIGNATION, aFileRef.getBibliographicText());
			}
			else if(aFileRef.getNullFlavor().length() > 0) {
				outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_BIB_DESIGNATION, aFileRef.getNullFlavor());
			}
		}
		
		// Closes document and then reference, in reverse order of the two starts above, so the
		// nesting stays balanced.
		outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_DOCUMENT);		
        outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_REFERENCE);
	}
}

/////////////////////////////////////////////////////////////////////////
/** Output 'Receiver' related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aExtValue String to be used as the content of "extension" (<id> value).
 * @param aRootOID String to be used as the content of "root" (<id> value).
 * @throws SAXException
 */
public static void outputReceiverBlockSAX(final TransformerHandler aHandler, final String aExtValue, final String aRootOID) throws SAXException {		
	outputSenderReceiverBlockSAX(aHandler, HL7_Util.TYPE_RECEIVER, HL7_Util.HL7_NODE_RECEIVER, aExtValue, aRootOID);
}

/////////////////////////////////////////////////////////////////////////
/** Output 'Sender' related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aExtValue String to be used as the content of "extension" (<id> value).
 * @param aRootOID String to be used as the content of "root" (<id> value).
 * @throws SAXException
 */
public static void outputSenderBlockSAX(final TransformerHandler aHandler, final String aExtValue, final String aRootOID) throws SAXException {		
		outputSenderReceiverBlockSAX(aHandler, HL7_Util.TYPE_SENDER, HL7_Util.HL7_NODE_SENDER, aExtValue, aRootOID);
}

public static void outputSenderReceiverBlockSAX(final TransformerHandler aHandler,
												final String aType,
												final String aElementName,
												final String aExtValue,
												final String aRootOID) throws SAXException {	
		
		// This attribute list is never used; the helper calls build their own lists.
		AttributesImpl mKeyAttrbute = new AttributesImpl();
	
		// Element nesting is typeCode element, then device with classCode DEV and determinerCode
		// INSTANCE, then id; both ends are closed in reverse order.
		outputElementTypeStart(aHandler, aElementName, aType);
		
		outputElementClassDeterminerStart(aHandler, HL7_Util.HL7_NODE_DEVICE, HL7_Util.CLASS_DEV, HL7_Util.DETERMINER_INSTANCE);
		
		outputIDExtensionRoot(aHandler, aExtValue, aRootOID);

		outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_DEVICE);

		outputSaxEndElement(aHandler, aElementName);
}

/**
 * Writes asIdentifiedEntity containing an id (extension or nullFlavor, plus root) followed by a
 * code element.
 */
public static void outputIdentifiedEntityBlockSAX(final TransformerHandler aHandler, 
													final String aClassCodeValue,
													final HL7_Value aExtValue,
													final String aRootOID,
													final String aCodeValue,
													final String aCodeSystemValue,
													final String aDisplayName) throws SAXException {
		outputElementClassStart(aHandler, HL7_Util.HL7_NODE_AS_IDENT_ENTITY, aClassCodeValue);
		outputIDExtensionRoot(aHandler, aExtValue, aRootOID);
		outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aCodeValue, aCodeSystemValue, aDisplayName);
		outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_AS_IDENT_ENTITY);		
	}

/////////////////////////////////////////////////////////////////////////
/** Output 'Observation' related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML
 * @param aValue HL7_Value object.
 * @param aCode String to be used as the content of "code" (<code> value).
 * @param aCodeSystem String to be used as the content of "codeSystem" (<code> value).
 * @param aDisplayName String to be used as the content of "displayName" (<code> value).
 * @throws SAXException
 */
public static void outputObservationCodeValueBlockSAX(final TransformerHandler aHandler, 
												final HL7_Value aValue,
												final String aCode,
												final String aCodeSystem,
                                                final String aDisplayName,
												final String aXSIType) throws SAXException {

	// The observation is always written with moodCode EVN and classCode OBS, whatever the caller's
	// data.
	outputElementMoodClassStart(aHandler, HL7_Util.HL7_NODE_OBS, HL7_Util.MOOD_EVENT, HL7_Util.CLASS_OBS);
		
	outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aCode, aCodeSystem, aDisplayName);

	outputValueXSITypeValueUnit(aHandler, aXSIType, aValue);		
			
	outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_OBS);

}
	

public static void outputObservationCodeValueCodeBlockSAX(final TransformerHandler aHandler, 
												final HL7_Value aValue,
												final String aCode,
												final String aCodeSystem,
												final String aCodeDisplayName,
												final String aXSIType,
												final String aValueCodeSystem) throws SAXException 
{

	outputElementCodeValueCodeBlockSAX(aHandler, aValue, HL7_Util.HL7_NODE_OBS, aCode, aCodeSystem, aCodeDisplayName, aXSIType, aValueCodeSystem);

}	

/**
 * Generic form of the observation block in which the caller names the wrapping element. The mood
 * and class are still fixed to EVN and OBS.
 */
public static void outputElementCodeValueCodeBlockSAX(final TransformerHandler aHandler, 
												final HL7_Value aValue,
												final String aElement,
												final String aCode,
												final String aCodeSystem,
												final String aCodeDisplayName,
												final String aXSIType,
												final String aValueCodeSystem) throws SAXException 
{
	
	AttributesImpl mKeyAttrbute;
	outputElementMoodClassStart(aHandler, aElement, HL7_Util.MOOD_EVENT, HL7_Util.CLASS_OBS);
		
	outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aCode, aCodeSystem, aCodeDisplayName);

	// A nullFlavor on the value replaces all code attributes, leaving only xsi:type and nullFlavor
	// on value. Otherwise the value string becomes the code, its version becomes
	// codeSystemVersion, and its name becomes displayName.
	if (aValue.getNullFlavor().length() > 0) {
		mKeyAttrbute = new AttributesImpl();
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aXSIType);
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aValue.getNullFlavor());
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);
	}
	else
	{
		// The value's code system is taken from aValueCodeSystem, not from the HL7_Value itself.
		outputValueXSITypeCodeCodeSystem(aHandler, aXSIType, aValue.getValue(), aValueCodeSystem, aValue.getVersion(), aValue.getName());
	}
			
	outputSaxEndElement(aHandler, aElement);

}	
		

/////////////////////////////////////////////////////////////////////////

/**
 * Output formatted <id> XML TAG.
 * @param aHandler TransformerHandler for current XML.
 * @param aRootValue Value for "root" argument within <id> TAG.  Usually the OID for sender or receiver components.
 * @throws SAXException SAX Exception exception.
 */
public static void outputIDRoot(final TransformerHandler aHandler, final String aRootValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_ROOT, aRootValue);
	outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_ID, mKeyAttrbute);
}

/** Output formatted <id> XML TAG, for HL7 v3 (SPL) document.
 * @param aHandler TransformerHandler for current XML.
 * @param aExtValue Value of the "extension" argument for <id> TAG.
 * @param aRootOID Value of the root argument for <id> TAG.
 * @throws SAXException SAX Exception exception.
 */
public static void outputIDExtensionRoot(final TransformerHandler aHandler, final String aExtValue, final String aRootOID) throws SAXException {
	outputElementExtensionRoot(aHandler, HL7_Util.HL7_NODE_ID, aExtValue, aRootOID);
}

/** Output formatted <id> XML TAG, for HL7 v3 (SPL) document.
 * @param aHandler TransformerHandler for current XML.
 * @param aExtValue Value of the "extension" argument for <id> TAG.
 * @param aRootOID Value of the root argument for <id> TAG.
 * @throws SAXException SAX Exception exception.
 */
public static void outputIDExtensionRoot(final TransformerHandler aHandler, final HL7_Value aExtValue, final String aRootOID) throws SAXException {
	outputElementExtensionRoot(aHandler, HL7_Util.HL7_NODE_ID, aExtValue, aRootOID);
}

/** Output formatted XML TAG with "extension" and "root" attributes, for HL7 v3 (SPL) document.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to be output.
 * @param aExtValue String Value of the "extension" argument for  TAG.
 * @param aRootOID Value of the root argument for  TAG.
 * @throws SAXException SAX Exception exception.
 */
public static void outputElementExtensionRoot(final TransformerHandler aHandler, final String aElementName, final String aExtValue, final String aRootOID) throws SAXException {

	// The plain string is wrapped in an HL7_Value so both overloads share one output path. Whether
	// that wrapper carries a nullFlavor depends on HL7_Value's constructor.
	HL7_Value mExtValue = new HL7_Value(aExtValue);
	outputElementExtensionRoot(aHandler, aElementName, mExtValue, aRootOID);
}

/** Output formatted XML TAG with "extension" (or "nullFlavor") and "root" attributes, for HL7 v3 (SPL) document.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to be output.
 * @param aExtValue Value of the "extension" argument for  TAG.
 * @param aRootOID Value of the root argument for  TAG.
 * @throws SAXException SAX Exception exception.
 */
public static void outputElementExtensionRoot(final TransformerHandler aHandler, final String aElementName, final HL7_Value aExtValue, final String aRootOID) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// A nullFlavor replaces the extension attribute; the two are never written together. The root
	// attribute is always written, even when it is empty.
	if (aExtValue.getNullFlavor().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aExtValue.getNullFlavor());
	} else {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_EXT, aExtValue.getValue());
	}
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_ROOT, aRootOID);
	outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/** Output formatted  XML TAG, for HL7 v3 (SPL) document.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to be output.
 * @param aAttributeName Name of an optional additional attribute (besides "extension" and "root") to be output.
 * @param aAttributeValue Value of an optional additional attribute (besides "extension" and "root") to be output.
 * @param aExtValue Value of the "extension" argument for  TAG.
 * @param aRootOID Value of the root argument for  TAG.
 * @throws SAXException SAX Exception exception.
 */
public static void outputElementAttributeValueExtensionRoot(final TransformerHandler aHandler, 
															final String aElementName,
															final String aAttributeName,
															final String aAttributeValue,
															final HL7_Value aExtValue,
															final String aRootOID) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	
	// The extra attribute is written first and only when its name is non-empty. Its value is
	// written as given, including empty.
	if (aAttributeName.length() > 0) {
		addSaxAttribute(mKeyAttrbute, aAttributeName, aAttributeValue);
	}
	if (aExtValue.getNullFlavor().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aExtValue.getNullFlavor());
	} else {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_EXT, aExtValue.getValue());
	}	
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_ROOT, aRootOID);
	outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/////////////////////////////////////////////////////////////////////////
/** Output 'Code' related information using SAX, with no display name.
 * @param aHandler TransformerHandler for current XML.
 * @param aCodeValue String to be used as the content of "code" (<code> value).
 * @param aCodeOID String to be used as the content of "codeSystem" (<code> value).
 * @throws SAXException
 */
public static void outputCodeCodeCodeSystem(final TransformerHandler aHandler, final String aCodeValue, final String aCodeOID) throws SAXException {		
	outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aCodeValue, aCodeOID);
}

/////////////////////////////////////////////////////////////////////////
/** Output 'Code' related information using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aCodeValue String to be used as the content of "code" (<code> value).
 * @param aCodeOID String to be used as the content of "codeSystem" (<code> value).
 * @param aDisplayName String to be used as the content of "displayName" (<code> value).
 * @throws SAXException
 */
public static void outputCodeCodeCodeSystem(final TransformerHandler aHandler, 
											final String aCodeValue,
											final String aCodeOID,
											final String aDisplayName) throws SAXException {		
	outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aCodeValue, aCodeOID, aDisplayName);
}

/////////////////////////////////////////////////////////////////////////
/** Output 'Code' related information using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aCodeValue HL7_Value object.
 * @param aCodeOID String to be used as the content of "codeSystem" (<code> value).
 * @throws SAXException
 */
public static void outputCodeCodeCodeSystem(final TransformerHandler aHandler, final HL7_Value aCodeValue, final String aCodeOID) throws SAXException {		
	outputElementCodeCodeSystem(aHandler, HL7_Util.HL7_NODE_CODE, aCodeValue, aCodeOID);
}

public static void outputElementCodeCodeSystem(final TransformerHandler aHandler, final String aElementName, final String aCodeValue, final String aCodeOID) throws SAXException 
{		
	outputElementCodeCodeSystem(aHandler, aElementName, aCodeValue, aCodeOID, "");
}

public static void outputElementCodeCodeSystem(final TransformerHandler aHandler, 
    final String aElementName,												
    final String aCodeValue, 
    final String aCodeOID, 
    final String aDisplayName) throws SAXException {
AttributesImpl mKeyAttrbute = new AttributesImpl();
addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE, aCodeValue);
addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_SYS, aCodeOID);
// In the String overload the code and codeSystem are always written, even when empty. Only
// displayName is optional.
if (aDisplayName.length() > 0) {
addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_DISPLAYNAME, aDisplayName);
}
outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

public static void outputElementCodeCodeSystem(final TransformerHandler aHandler, 
													final String aElementName,												
													final HL7_Value aCodeValue, 
													final String aCodeOID) throws SAXException {

	// The display name comes from the HL7_Value's name, so callers of this overload can't supply a
	// separate one.
	outputElementCodeCodeSystem(aHandler, aElementName, aCodeValue, aCodeOID, aCodeValue.getName());
}

public static void outputElementCodeCodeSystem(	final TransformerHandler aHandler, 
												final String aElementName,												
												final HL7_Value aCodeValue, 
												final String aCodeOID,
												final String aDisplayName) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// The nullFlavor wins over the code. When both are empty, neither attribute is written, but
	// codeSystem still is.
	if (aCodeValue.getNullFlavor().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aCodeValue.getNullFlavor());
	} else if (aCodeValue.getValue().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE, aCodeValue.getValue());
	}
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_SYS, aCodeOID);
	// codeSystemVersion and displayName appear only when non-empty. Attribute order is code or
	// nullFlavor, codeSystem, codeSystemVersion, displayName.
	if (aCodeValue.getVersion().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_VER, aCodeValue.getVersion());
	}
	if (aDisplayName.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_DISPLAYNAME, aDisplayName);
	}
	
	outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/**
 * Same attributes as outputElementCodeCodeSystem for an HL7_Value, but only opens the element. The
 * caller must close it with outputSaxEndElement using the same name.
 */
public static void outputElementCodeCodeSystemStart(	final TransformerHandler aHandler, 
														final String aElementName,												
														final HL7_Value aCodeValue, 
														final String aCodeOID) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	if (aCodeValue.getNullFlavor().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aCodeValue.getNullFlavor());
	} else if (aCodeValue.getValue().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE, aCodeValue.getValue());
	}
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_SYS, aCodeOID);
	if (aCodeValue.getVersion().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_VER, aCodeValue.getVersion());
	}
	if (aCodeValue.getName().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_DISPLAYNAME, aCodeValue.getName());
	}
	
	outputSaxStartElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/**
 * Only opens the element, with classCode written before moodCode; the caller must write the
 * matching end element.
 */
public static void outputElementMoodClassStart(	final TransformerHandler aHandler,
												final String aElementName,
												final String aMoodCodeValue,
												final String aClassCodeValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CLASS, aClassCodeValue);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_MOOD, aMoodCodeValue);
	outputSaxStartElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
	}

/**
 * Only opens the element; the caller must close it.
 */
public static void outputElementClassDeterminerStart(	final TransformerHandler aHandler,
														final String aElementName,
														final String aClassCodeValue,
														final String aDeterminerCodeValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CLASS, aClassCodeValue);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_DETERMINER, aDeterminerCodeValue);
	outputSaxStartElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/**
 * Only opens the element; the caller must close it.
 */
public static void outputElementTypeStart(	final TransformerHandler aHandler,
											final String aElementName,
											final String aTypeCodeValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_TYPE, aTypeCodeValue);
	outputSaxStartElementWithAttributes(aHandler, aElementName, mKeyAttrbute);	
}

/**
 * Only opens the element; the caller must close it.
 */
public static void outputElementClassStart(	final TransformerHandler aHandler,
											final String aElementName,
											final String aClassCodeValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CLASS, aClassCodeValue);
	outputSaxStartElementWithAttributes(aHandler, aElementName, mKeyAttrbute);	
}

/** Output value using SAX, with attribut. Used for "effectiveTime".
 * @param aHandler TransformerHandler for current XML.
 * @param aElement String to be used as the element name.
 * @param aValue String to be used as the content of "value" attribute (<element value="">).
 * @throws SAXException
 */
public static void outputElementValue(final TransformerHandler aHandler, 
                                    final String aElement, 
                                    final String aValue) throws SAXException {		
    // The value attribute is always written, including value="" for an empty string.
    AttributesImpl mKeyAttrbute = new AttributesImpl();
    addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValue);
    outputSaxElementWithAttributes(aHandler, aElement, mKeyAttrbute);
}

/** Output 'element' with value using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to generate.
 * @param aAttribName Name of the attribute holding the value.
 * @param aValue HL7_Value object to be used as the content of the attribute (<element aAttribName="">).
 * @throws SAXException
 */
public static void outputElementValue(final TransformerHandler aHandler, 
									final String aElementName, 
									final String aAttribName, 
									final HL7_Value aValue) throws SAXException {		
	// The nullFlavor takes priority. When both the nullFlavor and the value are empty, nothing is
	// written at all.
	if (aValue.getNullFlavor().length() > 0) {
		outputSaxElementNullFlavor(aHandler, aElementName, aValue.getNullFlavor());
	} else if (aValue.getValue().length() > 0) {
		AttributesImpl mKeyAttrbute = new AttributesImpl();
		addSaxAttribute(mKeyAttrbute, aAttribName, aValue.getValue());
		outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
	}
}

/**
 * Output element with attributes 'value' and 'unit' using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to generate.
 * @param aValue HL7_Value object.
 * @throws SAXException SAX Exception
 */
public static void outputElementValueUnit(final TransformerHandler aHandler, final String aElementName, final HL7_Value aValue) throws SAXException {		
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// Unlike outputElementValue, an empty element with no attributes is still written when both
	// the nullFlavor and the value are empty.
	if (aValue.getNullFlavor().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aValue.getNullFlavor());
	} else if (aValue.getValue().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValue.getValue());
		if (aValue.getUnit().length() > 0) {
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aValue.getUnit());
		}
	}
	outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/**
 * Output element with attributes 'value' and 'unit' using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to generate.
 * @param aValue String to be used as the content of attribute 'value'. 
 * @param aUnitValue String to be used as the content of attribute 'unit'.
 * @throws SAXException SAX Exception
 */
public static void outputElementValueUnit(final TransformerHandler aHandler, final String aElementName, final String aValue, final String aUnitValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// The value is always written and the unit only when non-empty. For example, "5" with "mg"
	// gives value="5" unit="mg", and "5" with "" gives value="5".
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValue);
	if (aUnitValue.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aUnitValue);
	}
	outputSaxElementWithAttributes(aHandler, aElementName, mKeyAttrbute);
}

/** Output start of element with attribute 'xsi:type' using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aElementName Name of the element to generate.
 * @param aComplexDataType - xsi:type complex datatype.
 * @throws SAXException SAX Exception
 */
public static void outputElementXSITypeStart(	final TransformerHandler aHandler, 
														final String aElementName, 
														final String aComplexDataType) throws SAXException {		
	// The xsi:type attribute is written even when empty. The caller must close the element.
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	outputSaxStartElementWithAttributes(aHandler, aElementName, mKeyAttrbute);		
}

/** Output start of 'value' element with attribute 'xsi:type' using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aComplexDataType - xsi:type complex datatype.
 * @throws SAXException SAX Exception
 */
public static void outputValueXSITypeStart(	final TransformerHandler aHandler, final String aComplexDataType) throws SAXException {		
	outputElementXSITypeStart(aHandler, HL7_Util.HL7_NODE_VALUE, aComplexDataType);
}

/**
 * Output 'ED' related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aComplexDataType String to be used as the value of "xsi:type" (<element xsi:type="ED">).
 * @param aTextValue String to be used as the content of "text" (<element>text</element>).
 * @throws SAXException SAX Exception
 */
public static void outputElementXSITypeText(	final TransformerHandler aHandler, 
											    final String aElementName, 
												final String aComplexDataType, 
												final String aLanguage, 
												final String aTextValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// Both xsi:type and language are optional here. With neither set, the element carries only its
	// text content.
	if (aComplexDataType.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	}
	if (aLanguage.length() > 0)
	{
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_LANGUAGE, aLanguage);
	}
	outputSaxTextElementWithAttributes(aHandler, aElementName, aTextValue, mKeyAttrbute);
}	
	
/**
 * Output 'ED' related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aComplexDataType String to be used as the value of "xsi:type" (<element xsi:type="ED">).
 * @param aLanguage String to be used as the value of "language" attribute (<value language="">).
 * @param aTextValue String to be used as the content of "text" (<element>text</element>).
 * @throws SAXException SAX Exception
 */
public static void outputValueXSITypeText(	final TransformerHandler aHandler, 
												final String aComplexDataType, 
												final String aLanguage, 
												final String aTextValue) throws SAXException {
	outputElementXSITypeText(aHandler, HL7_Util.HL7_NODE_VALUE, aComplexDataType, aLanguage, aTextValue);
}

public static void outputValueXSITypeText(	final TransformerHandler aHandler, 
										    final String aComplexDataType, 
										    final HL7_Value aValue) throws SAXException {

	// A nullFlavor gives an empty value element with xsi:type and nullFlavor. The language and
	// text are dropped in that case.
	if (aValue.getNullFlavor().length() > 0) {
		AttributesImpl mKeyAttrbute = new AttributesImpl();
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aValue.getNullFlavor());
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);
	} else {
		outputElementXSITypeText(aHandler, HL7_Util.HL7_NODE_VALUE, aComplexDataType, aValue.getLanguage(), aValue.getValue());
	}
}	
	
/**  Output 'Physical Quantity' or 'Interval Physical Quantity' type information.
 * @param aHandler TransformerHandler for current XML.
 * @param aComplexDataType String to be used as the content of "xsi:type" (<element xsi:type="">).
 * @param aValue - numerical values for the physical quantity.
 * @param aUnitValue - unit values for the physical quantity.
 * @throws SAXException SAX Exception
 */
public static void outputValueXSITypeValueUnit(	final TransformerHandler aHandler, 
												final String aComplexDataType, 
												final String aValue, 
												final String aUnitValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// The xsi:type is optional here, but the value attribute is always written, even when empty.
	if (aComplexDataType.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	}
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValue);
	if (aUnitValue.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aUnitValue);
	}
	outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);
}

public static void outputValueXSITypeValueUnit(	final TransformerHandler aHandler, 
												final String aComplexDataType, 
												final HL7_Value aValue) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	if (aComplexDataType.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	}
	// A nullFlavor excludes both value and unit. An HL7_Value with neither gives a value element
	// with at most xsi:type.
	if (aValue.getNullFlavor().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aValue.getNullFlavor());
	} else if (aValue.getValue().length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValue.getValue());
		
		if (aValue.getUnit().length() > 0) {
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_UNIT, aValue.getUnit());
		}
	}
	outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);
}

/**
 * Output 'CodeEntry' or 'CoordinatedEntry' related information inside 'Element' TAG into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aComplexDataType String to be used as the value of "xsi:type" (<element xsi:type="CD">).
 * @param aCodeValue String to be used as the content of "code" (<element code="">).
 * @param aCodeSystemValue String to be used as the content of "codeSystem" (<element codeSystem="">).
 * @param aCodeSystemVersionValue String to be used as the content of "codeSystemVersion" (<element codeSystemVersion="">).
 * @throws SAXException SAX Exception
 */
public static void outputValueXSITypeCodeCodeSystem(	final TransformerHandler aHandler, 
														final String aComplexDataType, 
														final String aCodeValue, 
														final String aCodeSystemValue, 
														final String aCodeSystemVersionValue) throws SAXException {
	outputValueXSITypeCodeCodeSystem(aHandler, aComplexDataType, aCodeValue, aCodeSystemValue, aCodeSystemVersionValue, "");
}

public static void outputValueXSITypeCodeCodeSystem(	final TransformerHandler aHandler, 
														final String aComplexDataType, 
														final String aCodeValue, 
														final String aCodeSystemValue, 
														final String aCodeSystemVersionValue,
														final String aCodeDisplayNameValue) throws SAXException {

	AttributesImpl mKeyAttrbute = new AttributesImpl();
	// xsi:type, code and codeSystem are always written, even when empty; version and displayName
	// are written only when non-empty.
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE, aCodeValue);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_SYS, aCodeSystemValue);
	if (aCodeSystemVersionValue.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_VER, aCodeSystemVersionValue);
	}
	if (aCodeDisplayNameValue.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_DISPLAYNAME, aCodeDisplayNameValue);
	}
	outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);
}

public static void outputValueXSITypeCodeCodeSystemStart(	final TransformerHandler aHandler, 
															final String aComplexDataType, 
															final String aCodeValue, 
															final String aCodeSystemValue, 
															final String aCodeSystemVersionValue) throws SAXException {
	outputValueXSITypeCodeCodeSystemStart(aHandler, aComplexDataType, aCodeValue, aCodeSystemValue, aCodeSystemVersionValue, "");
}

public static void outputValueXSITypeCodeCodeSystemStart(	final TransformerHandler aHandler, 
															final String aComplexDataType, 
															final String aCodeValue, 
															final String aCodeSystemValue, 
															final String aCodeSystemVersionValue,
															final String aCodeDisplayNameValue) throws SAXException {

	// Same attributes as outputValueXSITypeCodeCodeSystem, but the value element is left open for
	// child elements; the caller must close it.
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aComplexDataType);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE, aCodeValue);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_SYS, aCodeSystemValue);
	if (aCodeSystemVersionValue.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_CODE_VER, aCodeSystemVersionValue);
	}
	if (aCodeDisplayNameValue.length() > 0) {
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_DISPLAYNAME, aCodeDisplayNameValue);
	}
	outputSaxStartElementWithAttributes(aHandler, HL7_Util.HL7_NODE_VALUE, mKeyAttrbute);
}

/** Output 'name' related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aNameValue HL7_Value object.
 * @throws SAXException
 */
public static void outputName(final TransformerHandler aHandler, final HL7_Value aNameValue) throws SAXException {		
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_NAME, aNameValue);
}

/**
 * Output 'Telecom' TAG and related information into SPL XML, using SAX.
 * @param aHandler TransformerHandler for current XML.
 * @param aValue HL7_Value object for the telecom to be output.
 * @param aIncludeValueType Flag indicating whether to include the Telecom's Value Type, such as "tel:" or  "fax:" or "mailto:".
 * @param aValueTypePrefix String used to indicate the prefix for this telecom value.  
 * Must use the provided constants for telecommunication prefix ("fax", "tel", or "mailto").
 * @throws SAXException SAX Exception
 */
public static void outputTelecom(	final TransformerHandler aHandler, 
									final HL7_Value aValue, 
									final boolean aIncludeValueType, 
									final String aValueTypePrefix) throws SAXException {
	// With aIncludeValueType set, a nullFlavor telecom still carries the prefix as its value
	// attribute, for example nullFlavor="UNK" value="tel". Without it, only nullFlavor is written.
	if (aValue.getNullFlavor().length() > 0) {
		if (aIncludeValueType) {
			AttributesImpl mKeyAttrbute = new AttributesImpl();
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aValue.getNullFlavor());
			addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValueTypePrefix);
			outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_TELECOM, mKeyAttrbute);			
		} else {
			outputSaxElementNullFlavor(aHandler, HL7_Util.HL7_NODE_TELECOM, aValue.getNullFlavor());
		}
	} else if (aValue.getValue().length() > 0) {
		AttributesImpl mKeyAttrbute = new AttributesImpl();
		addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_VALUE, aValue.getValue());
		outputSaxElementWithAttributes(aHandler, HL7_Util.HL7_NODE_TELECOM, mKeyAttrbute);
	}
}

public static void outputElementContactNameBlock(final TransformerHandler aHandler,
												final HL7_Value aPrefixValue,
												final HL7_Value aFirstNameValue,
												final HL7_Value aMiddleNameValue,
												final HL7_Value aLastNameValue) throws SAXException {

	// The parts are written in the order prefix, given (first), given (middle), family. Each part
	// with neither a value nor a nullFlavor is skipped, so an all-empty name gives an empty name
	// element.
	outputSaxStartElement(aHandler, HL7_Util.HL7_NODE_NAME);
	
	// append prefix
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_PREFIX, aPrefixValue);
	// first name
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_GIVEN, aFirstNameValue);
	// middle name
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_GIVEN, aMiddleNameValue);
	// last name
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_FAMILY, aLastNameValue);

	outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_NAME);
}

/**
 * 
 * @param aHandler
 * @param aStreetLine1Value is the primary street number (and street name)
 * @param aStreetLine2Value is the suite (or apartment number, unit...)
 * @param aCityValue
 * @param aStateValue
 * @param aCountyValue
 * @param aPostalCodeValue
 * @param aCountryValue
 * @throws SAXException
 */
public static void outputElementAddressBlock(	final TransformerHandler aHandler,
												final HL7_Value aStreetLine1Value,
												final HL7_Value aStreetLine2Value,
												final HL7_Value aCityValue,
												final HL7_Value aStateValue,
												final HL7_Value aCountyValue,
												final HL7_Value aPostalCodeValue,
												final HL7_Value aCountryValue) throws SAXException {
	// Two streetAddressLine elements are written in line order, followed by city, state, county,
	// postalCode and country. Any part with neither a value nor a nullFlavor is skipped.
	outputSaxStartElement(aHandler, HL7_Util.HL7_NODE_ADDR);
	
	// street address 1
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_STREET, aStreetLine1Value);
	// street address 2
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_STREET, aStreetLine2Value);
	// city
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_CITY, aCityValue);
	// state
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_STATE, aStateValue);
	// county
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_COUNTY, aCountyValue);
	// postal code
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_POSTAL, aPostalCodeValue);
	// country
	outputSaxTextElementNullFlavor(aHandler, HL7_Util.HL7_NODE_COUNTRY, aCountryValue);

	outputSaxEndElement(aHandler, HL7_Util.HL7_NODE_ADDR);
	
}

/**
 * The match is case-insensitive against listNullFlavor, so "unk" is accepted. A null or unlisted
 * string returns false.
 */
public static boolean isNullFlavor(String aNullFlavor) {
	
	boolean mResult = false;
	
	for (int i = 0; i < listNullFlavor.length; i++) {
		if (listNullFlavor[i].equalsIgnoreCase(aNullFlavor)) {
			mResult = true;
			break;
		}
	}
	
	return mResult;	
	
}

/**
 * This routine will determine whether the Genc Country Code being submitted is considered to be a US Territory.
 * @param countryCode Genc Country Code
 * @return true if the code is in the list of US territories
 */
public static boolean isGencUsTerritory(String countryCode) {

	boolean isUsTerritory = false;
	
	for (int i = 0; i < gencCodeListForUsTerritories.length; i++) {
			if (gencCodeListForUsTerritories[i].equalsIgnoreCase(countryCode)) {
				isUsTerritory = true;
				break;
			}
		}
	
	return isUsTerritory;	
	
}		


////////////////////////////////////////////////////////////////////////////////////////
// General SAX Output Functions
////////////////////////////////////////////////////////////////////////////////////////

/**
 * Set SAX output encoding.
 * @param aTransformer Transformer using generated SAX XML.
 * @param aEncoding String used to specify encoding (i.e. "UTF-8").
 */
public static void setSaxEncoding(final Transformer aTransformer, final String aEncoding) {
	aTransformer.setOutputProperty("encoding", aEncoding);
}

public static void setSaxIndent(final Transformer aTransformer, final boolean aStatus, final int aIndentSize) {
	if (aStatus) {
		aTransformer.setOutputProperty("indent", "yes");
		// The indent amount uses a namespaced Xalan output key. Transformers accept namespaced
		// keys they don't recognise, so on other processors the amount may simply have no effect.
		// An int of 2 becomes the string "2".
		aTransformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", aIndentSize + "");
	} else {
		// Turning indentation off leaves any indent-amount set earlier in place, but it has no
		// effect without indent="yes".
		aTransformer.setOutputProperty("indent", "no");
	}
}

/**
 * Outputs a comment into SAX XML.
 * @param aHandler TransformerHandler for current XML.
 * @param aComment Comment to be added.
 * @throws SAXException SAX Exception
 */
public static void outputSaxComment(final TransformerHandler aHandler, final String aComment) throws SAXException {
	// The whole string becomes one XML comment; the text is passed to the handler unchanged.
	aHandler.comment(aComment.toCharArray(), 0, aComment.length());
}

/**
 * Output start SAX XML element.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @throws SAXException
 */
public static void outputSaxStartElement(final TransformerHandler aHandler, final String aNodeName) throws SAXException {
	// A fresh empty attribute list is used so that no attributes are carried in from elsewhere.
	aHandler.startElement("", "", aNodeName, new AttributesImpl());
}

/**
 * Output end SAX XML element.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the XML element.
 * @throws SAXException
 */
public static void outputSaxEndElement(final TransformerHandler aHandler, final String aNodeName) throws SAXException {
	aHandler.endElement("", "", aNodeName);
}

/**
 * Output SAX XML element with no attributes or name space.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @param aNodeValue Value of the new XML element.
 * @throws SAXException
 */
public static void outputSaxTextElement(final TransformerHandler aHandler, 
                                           final String aNodeName, 
                                           final String aNodeValue) throws SAXException {
	aHandler.startElement("", "", aNodeName, new AttributesImpl());
	aHandler.characters(aNodeValue.toCharArray(), 0, aNodeValue.length());
	aHandler.endElement("", "", aNodeName);
}

public static void outputSaxTextElementNullFlavor(final TransformerHandler aHandler, 
									                    final String aNodeName,
									                    final HL7_Value aHL7Value) throws SAXException {
	// Here the value takes priority over the nullFlavor, the reverse of most helpers above. When
	// both are empty, nothing is written.
	if (aHL7Value.getValue().length() > 0) {
		outputSaxTextElement(aHandler, aNodeName, aHL7Value.getValue());
	} else if (aHL7Value.getNullFlavor().length() > 0) {
		outputSaxElementNullFlavor(aHandler, aNodeName, aHL7Value.getNullFlavor());
	}
}

/** Output Sax Element with NullFlavor attribute.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @param aNullFlavor String representing valid HL7 Null Flavor value.
 * @throws SAXException
 */
public static void outputSaxElementNullFlavor(final TransformerHandler aHandler, 
                                           final String aNodeName, 
                                           final String aNullFlavor) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aNullFlavor);
	outputSaxElementWithAttributes(aHandler, aNodeName, mKeyAttrbute);
}

/***
 * Output Sax Element with xsi:type attribute and NullFlavor attribute.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @param aXSIType HL7 XSI Data Type.
 * @param aNullFlavor String representing valid HL7 Null Flavor value.
 * @throws SAXException
 */
public static void outputSaxElementXSITypeNullFlavor(final TransformerHandler aHandler, 
													final String aNodeName,
													final String aXSIType, 
													final String aNullFlavor) throws SAXException {
	AttributesImpl mKeyAttrbute = new AttributesImpl();
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_XSI_TYPE, aXSIType);
	addSaxAttribute(mKeyAttrbute, HL7_Util.HL7_ATTR_NULL, aNullFlavor);
	outputSaxElementWithAttributes(aHandler, aNodeName, mKeyAttrbute);
}	
	
/**
 * Output start SAX XML element with attributes and no value.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @param aAttributes SAX Attributes to be added to the XML element.
 * @throws SAXException
 */
public static void outputSaxStartElementWithAttributes(final TransformerHandler aHandler, 
													  final String aNodeName,
													  final AttributesImpl aAttributes) throws SAXException {
	aHandler.startElement("", "", aNodeName, aAttributes);
}

/**
 * Output SAX XML element with attributes.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @param aAttributes SAX Attributes to be added to the XML element.
 * @throws SAXException
 */
public static void outputSaxElementWithAttributes(final TransformerHandler aHandler,
										          final String aNodeName,
										          final AttributesImpl aAttributes) throws SAXException {
	// Start and end are emitted back to back, which gives an element with no content.
	aHandler.startElement("", "", aNodeName, aAttributes);
	aHandler.endElement("", "", aNodeName);
}

/**
 * Output SAX XML element with attributes and value.
 * @param aHandler TransformerHandler for current XML.
 * @param aNodeName Name of the new XML element.
 * @param aNodeValue Value of the XML element's content.
 * @param aAttributes SAX Attributes to be added to the XML element.
 * @throws SAXException
 */
public static void outputSaxTextElementWithAttributes(final TransformerHandler aHandler, 
                                                   final String aNodeName, 
                                                   final String aNodeValue, 
                                                   final AttributesImpl aAttributes) throws SAXException {
	// The characters are passed to the handler as given, and the serializer handles any escaping
	// of markup characters.
	aHandler.startElement("", "", aNodeName, aAttributes);
	aHandler.characters(aNodeValue.toCharArray(), 0, aNodeValue.length());
	aHandler.endElement("", "", aNodeName);

}

/**
 * Add an SAX XML attribute to base list of attributes.
 * @param aAttributes AttributesImpl list to which attribute is added.
 * @param aAttrName Name of the new attribute.
 * @param aAttrValue Value of the new attribute.
 */
public static void addSaxAttribute(final AttributesImpl aAttributes,
								   final String aAttrName, 
								   final String aAttrValue) {
	// The namespace URI and local name are left empty and only the qualified name is set, so
	// "xsi:type" is written literally as a prefixed name. Every attribute is declared with type
	// CDATA.
	aAttributes.addAttribute("", "", aAttrName, "CDATA", aAttrValue);
}

	
}
