/*
 * Holds the fixed strings used when building registration output: element and attribute names for
 * the XML being produced, code and display-name values, pieces for telecom values, key names for
 * the data mapping, and dotted paths into the loaded data for the owner organization. Every member
 * is a public static final String and the class has no state or logic, so callers read the
 * constants directly. Several constants share one value, so changing a value may need the same
 * edit in its twins.
 */
package gov.callatec.cdrh.apps.spl;

public class Reg_Const {
	
	 
	// FEI 
	public static final String ID_TYPE_FEI = "FEIIdentifier";
	
	// DUNS
	public static final String ID_TYPE_DUNS = "DUNSIdentifier";
	
	/*============  Registration CONSTANTS < GROUP > ===================*/
	
	//  Code
	//<code code="51725-0" codeSystem="2.16.840.1.113883.6.1" displayName="ESTABLISHMENT REGISTRATION'./>
	//<code code="71743-9" codeSystem="2.16.840.1.113883.6.1" displayName="Generic Drug Facility Identification Submission'.>
	public static final String REG_CODE                      = "code";
	/**
	 * Three alternative values for the code attribute, each with a display-name constant below
	 * that carries the same suffix.
	 */
	public static final String REG_CODE_VALUE                = "51725-0";
	public static final String REG_CODE_VALUE_GUDFA_CDER       = "71743-9";
	public static final String REG_CODE_VALUE_GUDFA_CBER       = "72090-4";
	
	/**
	 * REG_CODESYSTEM_VALUE is the same string that the no-change and out-of-business builders
	 * write as a literal into their codeSystem attribute, so changing it here does not reach those
	 * builders.
	 */
	public static final String REG_CODESYSTEM                = "codeSystem";
	public static final String REG_CODESYSTEM_VALUE          = "2.16.840.1.113883.6.1";
	public static final String REG_DISPLAYNAME               = "displayName";
	/**
	 * REG_DISPLAYNAME_VALUE and REG_DISPLAYNAME_VALUE_GUDFA_CDER match SPL_DataMap.REGSTRN_TMPL
	 * and REGSTRN_GUDFA_TMPL exactly, so keeping them equal needs an edit on both sides.
	 */
	public static final String REG_DISPLAYNAME_VALUE         = "ESTABLISHMENT REGISTRATION";
	public static final String REG_DISPLAYNAME_VALUE_GUDFA_CDER = "Generic Drug Facility Identification Submission";
	/**
	 * The CBER display name has no counterpart among the template names in SPL_DataMap.
	 */
	public static final String REG_DISPLAYNAME_VALUE_GUDFA_CBER = "Identification of CBER-regulated Generic Drug Facility";
	
	/**
	 * This is the same element name that the no-change builder appends as an empty node.
	 */
	public static final String REG_TITLE = "title";
	
	public static final String REG_SUBJECTOF                 = "subjectOf";
    public static final String REG_APPROVAL                  = "approval";
    
    /**
     * These are the element names that the out-of-business builder nests as component, then
     * structuredBody, under the root.
     */
    public static final String REG_COMPONENT                 = "component";
    public static final String REG_STRUCTUREBODY             = "structuredBody";
    
	
	/**
	 * The TAG_REG paths at the end of this class pass through author, assignedEntity and
	 * representedOrganization in the same order as these names.
	 */
	public static final String REG_AUTHOR                    = "author";
	public static final String REG_TIME                      = "time";
	public static final String REG_ENTITY                    = "assignedEntity";
	
	public static final String REG_REP_ORGANIZATION          = "representedOrganization";
	
	/**
	 * REG_ROOT and REG_EXTENSION share their values with the last segments of TAG_REG_DUNSID_ROOT
	 * and TAG_REG_DUNSID_EXT.
	 */
	public static final String REG_ASN_ORGANIZATION          = "assignedOrganization";
	public static final String REG_ID                        = "id";
	public static final String REG_ROOT                      = "root";
	public static final String REG_NAME                      = "name";
	public static final String REG_CONTACT_PARTY             = "contactParty";
	/**
	 * The output address names differ in one place from the input mapping names: the postal code
	 * is postalCode here but zipCode in REG_ZIPCODE.
	 */
	public static final String REG_ADDR                      = "addr";
	public static final String REG_ADDR_STREET               = "streetAddressLine";
	public static final String REG_ADDR_CITY                 = "city";
	public static final String REG_ADDR_STATE                = "state";
	public static final String REG_ADDR_ZIP                  = "postalCode";
	public static final String REG_ADDR_COUNTRY              = "country";
	public static final String REG_CONTACT_TELECOM           = "telecom";
	public static final String REG_CONTACT_PERSON            = "contactPerson";
	

	
	/**
	 * Unlike the other names in this group, REG_NONGENERIC_TYPE holds two dot-separated segments,
	 * nonGenericType and item, and the second one equals REG_ITEM.
	 */
	public static final String REG_PERFORMANCE               = "performance";
	public static final String REG_NONGENERIC_TYPE           = "nonGenericType.item";
	public static final String REG_ITEM                       = "item";
	public static final String REG_EXTENSION                      = "extension";
	public static final String REG_ACTDEFINE                 = "actDefinition";
	// data mapping names
	public static final String REG_ESTABLISHMENT			 = "establishment";
	/**
	 * REG_FEIID equals ID_TYPE_FEI, and REG_DUNSID, REG_DUNS_ID and ID_TYPE_DUNS all equal
	 * DUNSIdentifier, so each of these constants can stand for its twins at run time.
	 */
	public static final String REG_FEIID					 = "FEIIdentifier";
	public static final String REG_DUNSID					 = "DUNSIdentifier";
	public static final String REG_ORGANIZATION				 = "organization";
	public static final String REG_COUNTRYCODE				 = "countryCode";
	/**
	 * On the input side the street is split into two keys, while the output has the single name
	 * REG_ADDR_STREET.
	 */
	public static final String REG_STREET1					 = "streetAddressLine1";
	public static final String REG_STREET2					 = "streetAddressLine2";
	public static final String REG_STATECODE				 = "stateCode";
	public static final String REG_ZIPCODE					 = "zipCode";
	public static final String REG_ZIPCODEEXT				 = "zipCodeExt";
	public static final String REG_PROVINCE					 = "province";
	public static final String REG_PHONE					 = "phone";
	public static final String REG_FAX					     = "fax";
	/**
	 * The phone number is held as separate parts, with their own keys for an international number
	 * and an extension; each of these is the last segment of a TAG_REG_CONTACT_PHONE path.
	 */
	public static final String REG_PHONE1					 = "phoneAreaCode";
	public static final String REG_PHONE2					 = "phoneExchange";
	public static final String REG_PHONE3					 = "phoneLineNumber";
	public static final String REG_PHONEEXT					 = "phoneExt";
	public static final String REG_PHONEINT					 = "phoneInternational";
	public static final String REG_EMAIL					 = "email";
	/**
	 * REG_TITLENAME has no matching TAG_REG path, while the other three name parts end
	 * TAG_REG_CONTACT_FIRSTNAME, MIDDLENAME and LASTNAME.
	 */
	public static final String REG_CONTACTNAME				 = "contactName";
	public static final String REG_TITLENAME				 = "titleName";
	public static final String REG_FIRSTNAME				 = "firstName";
	public static final String REG_MIDDLENAME				 = "middleName";
	public static final String REG_LASTNAME					 = "lastName";
	public static final String REG_TEXT						 = "text";
	public static final String REG_USAGENT					 = "USAgent";
	public static final String REG_AGENT_ITEM				 = "agentItem";
	public static final String REG_IMPORTER					 = "Importer";
	public static final String REG_IMPORTER_ITEM			 = "importerItem";
	public static final String REG_COMPANY_NAME				 = "companyName";
	public static final String REG_DUNS_ID					 = "DUNSIdentifier";
	
	
	/**
	 * These are pieces for telecom values. For example, REG_TEL_US followed by 301, REG_TEL_TOKEN,
	 * 555, REG_TEL_TOKEN, 0100, REG_TEL_EXT and 12 gives tel:+1-301-555-0100;ext=12. The _INT
	 * prefixes lack the 1- that the _US prefixes carry.
	 */
	public static final String REG_CONTACT_PHONE		 = "contactPhone";
	public static final String REG_CONTACT_EMAIL		 = "contactEmail";
	public static final String REG_VALUE		 = "value";
	public static final String REG_MAILTO				 = "mailto:";
	public static final String REG_TEL_US				 = "tel:+1-";
	public static final String REG_TEL_INT				 = "tel:+";
	public static final String REG_FAX_US				 = "fax:+1-";
	public static final String REG_FAX_INT				 = "fax:+";
	public static final String REG_TEL_TOKEN			 = "-";
	public static final String REG_TEL_EXT				 = ";ext=";
	/**
	 * F and T are single-letter flags that match the first letters of the fax: and tel: prefixes
	 * above.
	 */
	public static final String REG_PHONE_FAX			 = "F";
	public static final String REG_PHONE_TEL			 = "T";
	
	/**
	 * These are fixed code and display-name pairs for the agent and importer entries. Nothing in
	 * this class derives or checks them.
	 */
	public static final String REG_VALUE_AGENTCODE			 = "C73330";
	public static final String REG_VALUE_AGENTNAME			 = "UNITED STATES AGENT";
	
	public static final String REG_VALUE_IMPORTCODE			 = "C73599";
	public static final String REG_VALUE_IMPORTNAME			 = "IMPORT";
	
	/*===================== Registration Data Mapping CONSTANTS =================*/
	
	/********** Registration.Owner *************/
	public static final String TAG_REG_ORGANIZATION = "author.assignedEntity.representedOrganization.owner.assignedOrganization";
	/**
	 * Each path begins with the full value of TAG_REG_ORGANIZATION, but none is built from it, so
	 * changing that prefix means editing every path here. All of them except registrantName end in
	 * a segment equal to a constant above; for example, TAG_REG_ADDR_CITY ends in city.
	 */
	public static final String TAG_REG_DUNSID_EXT = "author.assignedEntity.representedOrganization.owner.assignedOrganization.DUNSIdentifier.extension";
	public static final String TAG_REG_DUNSID_ROOT = "author.assignedEntity.representedOrganization.owner.assignedOrganization.DUNSIdentifier.root";
	/**
	 * The organization name has two sources: registrantName directly under the owner organization,
	 * and name under contactParty.organization.
	 */
	public static final String TAG_REG_ORGAN_NAME1 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.registrantName";
	public static final String TAG_REG_ORGAN_NAME2 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.organization.name";
	public static final String TAG_REG_ADDR_STREET1 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.streetAddressLine1";
	public static final String TAG_REG_ADDR_STREET2 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.streetAddressLine2";
	public static final String TAG_REG_ADDR_CITY = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.city";
	public static final String TAG_REG_ADDR_STATE = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.stateCode";
	public static final String TAG_REG_ADDR_PROVINCE = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.province";
	/**
	 * Both zipCode and postalCode paths exist under contactParty.addr; they match REG_ZIPCODE and
	 * REG_ADDR_ZIP.
	 */
	public static final String TAG_REG_ADDR_ZIP = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.zipCode";
	public static final String TAG_REG_ADDR_POSTALCODE = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.postalCode";
	public static final String TAG_REG_ADDR_COUNTRY = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.addr.countryCode";
	public static final String TAG_REG_CONTACT_PHONE1 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.phone.phoneAreaCode";
	public static final String TAG_REG_CONTACT_PHONE2 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.phone.phoneExchange";
	public static final String TAG_REG_CONTACT_PHONE3 = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.phone.phoneLineNumber";
	
    /**
     * The international number and the extension sit under contactParty.phone, beside the
     * three-part number.
     */
    public static final String TAG_REG_CONTACT_PHONE_INT = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.phone.phoneInternational";
	public static final String TAG_REG_CONTACT_PHONE_EXT = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.phone.phoneExt";
	
	/**
	 * Email sits directly under contactParty, while phone parts and name parts sit under their own
	 * sub-elements.
	 */
	public static final String TAG_REG_CONTACT_EMAIL = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.email";
	public static final String TAG_REG_CONTACT_FIRSTNAME = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.contactName.firstName";
	public static final String TAG_REG_CONTACT_MIDDLENAME = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.contactName.middleName";
	public static final String TAG_REG_CONTACT_LASTNAME = "author.assignedEntity.representedOrganization.owner.assignedOrganization.contactParty.contactName.lastName";

}
