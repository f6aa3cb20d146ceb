/*
 * Constant table of element names and slash-separated paths for a tobacco harmful-constituents
 * submission document, plus reference arrays for the constituents. DATA_ constants are paths:
 * those starting with "/" run from the root element NODE_ROOT_DCC, and the rest have no leading
 * slash, so they only resolve once appended, with a "/" between, to an absolute item path. NODE_
 * constants are single element names, the same segments those paths are spelled from. The arrays
 * NODE_HPHC_NAME_LIST, HPHC_CODE_LIST, HPHC_CAS_LIST and HPHC_UNI_LIST each hold 21 entries
 * aligned by index, so one index selects a name, its short code, its CAS number and its UNII code
 * together.
 */
package gov.callatec.cdrh.apps.ctp;

/**
 * Final with only a private constructor, so it is used solely through its static fields; editing
 * any string here changes every path built from it.
 */
public final class CTP_HPHCDataMap {

    // Selectable headers of interest
    public static final String DATA_COMPANY_ROLE = "/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companyRole";
    public static final String DATA_COMPANY_SMALL = "/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companySmall";
    public static final String DATA_COMPANY_AGENT = "/tobacco904a3HarmfulConstituentsDCC/instructionsCompany/companyAgent";

    /**
     * These three paths end at a name-address element; joining a relative field from further down
     * gives a full path, for example DATA_MANUFACTURER + "/" + DATA_ADDRESS_CITY gives
     * "/tobacco904a3HarmfulConstituentsDCC/manufacturerInfo/manufacturerNameAddress/addr/city".
     */
    public static final String DATA_MANUFACTURER = "/tobacco904a3HarmfulConstituentsDCC/manufacturerInfo/manufacturerNameAddress";
    public static final String DATA_IMPORTER = "/tobacco904a3HarmfulConstituentsDCC/importerInfo/importerNameAddress";
    public static final String DATA_CONTACT = "/tobacco904a3HarmfulConstituentsDCC/pointContact/pointContactNameAddress";

    /**
     * Path to one repeated product item; the product field names below carry no leading slash and
     * are relative to such an item, e.g. appending "/" + DATA_PRODUCT_BRAND gives
     * ".../productIdentificationItem/productBrand".
     */
    public static final String DATA_PRODUCT_ITEM = "/tobacco904a3HarmfulConstituentsDCC/productInfoList/productIdentificationItem";
    public static final String DATA_PRODUCT_BRAND = "productBrand";
    public static final String DATA_PRODUCT_SUBBRAND = "productSubbrand";
    public static final String DATA_PRODUCT_IDNUM = "productIDNum";
    public static final String DATA_PRODUCT_IDNUM_TYPE = "productIDNumType";
    public static final String DATA_PRODUCT_CATEGORY = "productCategory";
    public static final String DATA_PRODUCT_SUBCATEGORY = "productSubcategory";
    public static final String DATA_PRODUCT_OTHERTEXT = "productOther";
    /**
     * Two segments deep, NODE_PRODUCT_PACKAGE_SIZE then NODE_PRODUCT_PACKAGE_ITEM, so it reaches
     * the "item" entries inside packageSize rather than the packageSize element itself.
     */
    public static final String DATA_PRODUCT_PACKAGE_SIZE = "packageSize/item";
    public static final String DATA_PRODUCT_PORTIONED = "productPortioned";
    public static final String DATA_PRODUCT_MEAN_MASS = "meanMassTobacco";
    public static final String DATA_PRODUCT_VARIANCE_MASS = "varianceMass";
    public static final String DATA_PRODUCT_VARIANCE_TYPE = "varianceType";
    public static final String DATA_PRODUCT_QUANTITY_UNIT = "unitOfMeasurementQuantity";

    /**
     * The cover letter and comments paths are absolute and point at single elements, while
     * DATA_FILE_LIST_ITEM points at the repeated fileItem element that the relative file fields
     * below extend.
     */
    public static final String DATA_COVER_LETTER = "/tobacco904a3HarmfulConstituentsDCC/submissionAttachment/coverLetterAttachment";
    public static final String DATA_COMMENTS = "/tobacco904a3HarmfulConstituentsDCC/submissionAttachment/submissionComments";
    public static final String DATA_FILE_LIST_ITEM = "/tobacco904a3HarmfulConstituentsDCC/submissionAttachment/submissionAttachmentFiles/listFiles/fileItem";
    /**
     * Each file field is a bare child name of one fileItem, so fileName, fileGUID, fileHash and
     * the rest resolve only when appended to DATA_FILE_LIST_ITEM, e.g.
     * ".../listFiles/fileItem/fileName".
     */
    public static final String DATA_FILE_NAME = "fileName";
    public static final String DATA_FILE_LOCATION = "fileLocation";
    public static final String DATA_FILE_TITLE = "fileTitle";
    public static final String DATA_FILE_DESCRIPTION = "fileDescription";
    public static final String DATA_FILE_GUID = "fileGUID";
    public static final String DATA_FILE_SIZE = "fileSize";
    public static final String DATA_FILE_HASH = "fileHash";
    /**
     * Relative three-level path, NODE_LAB_LIST, NODE_LAB_ITEM, NODE_LAB_NAME_ADDR in that order,
     * ending at a laboratory name-address element, so the contact and address fields below join to
     * it the same way they join to DATA_MANUFACTURER.
     */
    public static final String DATA_LAB_LIST_ITEM = "testLabList/additionalTestLabsItem/laboratoryNameAddress";

    // Lists of Harmful/Potentially Harmful Constituent (HPHC) parameters
    public static final String DATA_HPHC_REGIMEN = "smokingRegimen";
    /**
     * The regimen and test fields are plain child names with no path prefix; DATA_HPHC_REGIMEN
     * above has the same value as NODE_PRODUCT_REGIMEN_LIST.
     */
    public static final String DATA_HPHC_REGIMEN_OTHER = "smokingRegimenOther";
    public static final String DATA_HPHC_SMOKE_MACHINE_TYPE = "smokingMachine";
    public static final String DATA_HPHC_SMOKE_TRAP_NUM = "numCigSmokeTrap";
    public static final String DATA_HPHC_SMOKE_TRAP_REP_NUM = "numSmokeTrapReplicate";
    public static final String DATA_HPHC_REP_NUM = "numReplicates";
    /**
     * The two date-range names are parents of a min/max pair; appending DATA_HPHC_DATE_START or
     * DATA_HPHC_DATE_END gives, e.g., "testDateRange" + "/dateMin" = "testDateRange/dateMin".
     */
    public static final String DATA_HPHC_TEST_DATE = "testDateRange";
    public static final String DATA_HPHC_MFR_DATE = "manufactureDateRange";
    public static final String DATA_HPHC_METHOD_EXTRACT = "methodExtraction";
    public static final String DATA_HPHC_METHOD_CALC = "methodCalculation";
    public static final String DATA_HPHC_METHOD_SEPARATE = "methodSeparation";
    public static final String DATA_HPHC_METHOD_SEPARATE_OTHER = "methodSeparationOther";
    public static final String DATA_HPHC_METHOD_DETECT = "methodDetection";
    public static final String DATA_HPHC_METHOD_DETECT_OTHER = "methodDetectionOther";
    public static final String DATA_HPHC_MEAN_QTY = "meanQuantityHPHC";
    public static final String DATA_HPHC_VARIANCE = "variance";
    /**
     * Same string "varianceType" as DATA_PRODUCT_VARIANCE_TYPE and NODE_PRODUCT_VARIANCE_TYPE;
     * which field is reached depends only on the parent path it is appended to.
     */
    public static final String DATA_HPHC_VARIANCE_TYPE = "varianceType";
    public static final String DATA_HPHC_UNIT_MEASURE = "unitOfMeasurement";
    public static final String DATA_HPHC_UNIT_MEASURE_OTHER = "unitOfMeasurementIfOther";
    
    // Append suffix to get dates min / max
    public static final String DATA_HPHC_DATE_START = "/dateMin";
    /**
     * These suffixes already begin with "/", so they are concatenated with no separator added;
     * NODE_HPHC_DATE_START and NODE_HPHC_DATE_END hold the same segments without the slash.
     */
    public static final String DATA_HPHC_DATE_END = "/dateMax";
    
    // Contact information
    public static final String DATA_CONTACT_TITLE = "contactName/titleName";
    /**
     * Name parts sit one level down under NODE_CONTACT ("contactName"), while email is a direct
     * child of the name-address element, which is why DATA_CONTACT_EMAIL has no prefix.
     */
    public static final String DATA_CONTACT_FIRST = "contactName/firstName";
    public static final String DATA_CONTACT_MIDDLE = "contactName/middleName";
    public static final String DATA_CONTACT_LAST = "contactName/lastName";
    public static final String DATA_CONTACT_SUFFIX_GEN = "contactName/suffixGenerational";
    public static final String DATA_CONTACT_SUFFIX_NAME = "contactName/suffixName";
    public static final String DATA_CONTACT_OCCUPATION = "contactName/occupation";
    public static final String DATA_CONTACT_EMAIL = "email";
    
    // Organization and address
    public static final String DATA_ORG_NAME = "organization/name";
    /**
     * Address fields are prefixed with NODE_ADDR and the organization name with NODE_ORG;
     * stateCode, zipCode and zipCodeExt sit beside province and postalCode as separate elements
     * under addr.
     */
    public static final String DATA_ADDRESS_COUNTRY = "addr/countryCode";
    public static final String DATA_ADDRESS_STREET1 = "addr/streetAddressLine1";
    public static final String DATA_ADDRESS_STREET2 = "addr/streetAddressLine2";
    public static final String DATA_ADDRESS_CITY = "addr/city";
    public static final String DATA_ADDRESS_STATE = "addr/stateCode";
    public static final String DATA_ADDRESS_PROVINCE = "addr/province";
    public static final String DATA_ADDRESS_ZIPCODE = "addr/zipCode";
    public static final String DATA_ADDRESS_ZIPCODE_EXT = "addr/zipCodeExt";
    public static final String DATA_ADDRESS_POSTAL = "addr/postalCode";
    
    // Phone information
    public static final String DATA_PHONE_LIST = "phone";           // Phone list is an array
    public static final String DATA_FAX_LIST = "fax";               // Fax list is an array
    /**
     * Phone part names carry no prefix and name the children of one phone or fax array entry; the
     * number is split into area code, exchange and line number, with phoneInternational as a
     * separate element.
     */
    public static final String DATA_PHONE_AREACODE = "phoneAreaCode";
    public static final String DATA_PHONE_EXCHANGE = "phoneExchange";
    public static final String DATA_PHONE_LINE = "phoneLineNumber";
    public static final String DATA_PHONE_INTERNATIONAL = "phoneInternational";
    public static final String DATA_PHONE_EXT = "phoneExt";
    public static final String DATA_PHONE_TYPE = "type";
    public static final String DATA_PHONE_TYPE_OTHER = "typeOtherText";
    
    /**
     * Reference numbers are one level down under NODE_REFNUM, giving the relative paths
     * "referenceNumbers/fei" and "referenceNumbers/duns".
     */
    public static final String DATA_REFERENCE_FEI = "referenceNumbers/fei";
    public static final String DATA_REFERENCE_DUNS = "referenceNumbers/duns";
    
    // Root node names
    public static final String NODE_ROOT_INDUSTRY = "tobacco904a3HarmfulConstituents";
    public static final String NODE_ROOT_DCC = "tobacco904a3HarmfulConstituentsDCC";

    /**
     * Single-segment names; each group below spells out, one segment at a time, a path that
     * appears whole among the DATA_ constants above.
     */
    public static final String NODE_INSTR_COMPANY = "instructionsCompany";
    public static final String NODE_COMPANY_ROLE = "companyRole";
    public static final String NODE_COMPANY_SMALL = "companySmall";
    public static final String NODE_COMPANY_AGENT = "companyAgent";
    
    public static final String NODE_MFR_INFO = "manufacturerInfo";
    public static final String NODE_MFR_NAME_ADDR = "manufacturerNameAddress";
    public static final String NODE_IMPORTER_INFO = "importerInfo";
    public static final String NODE_IMPORTER_NAME_ADDR = "importerNameAddress";
    public static final String NODE_CONTACT_INFO = "pointContact";
    public static final String NODE_CONTACT_NAME_ADDR = "pointContactNameAddress";
    
    public static final String NODE_CONTACT = "contactName";
    public static final String NODE_CONTACT_TITLE = "titleName";
    public static final String NODE_CONTACT_FIRST = "firstName";
    public static final String NODE_CONTACT_MIDDLE = "middleName";
    public static final String NODE_CONTACT_LAST = "lastName";
    public static final String NODE_CONTACT_SUFFIX_GEN = "suffixGenerational";
    public static final String NODE_CONTACT_SUFFIX_NAME = "suffixName";
    public static final String NODE_CONTACT_OCCUPATION = "occupation";
    public static final String NODE_EMAIL = "email";
    public static final String NODE_ORG = "organization";
    public static final String NODE_ORG_NAME = "name";
    public static final String NODE_ADDR = "addr";
    public static final String NODE_ADDR_COUNTRY = "countryCode";
    public static final String NODE_ADDR_STREET1 = "streetAddressLine1";
    public static final String NODE_ADDR_STREET2 = "streetAddressLine2";
    public static final String NODE_ADDR_CITY = "city";
    public static final String NODE_ADDR_STATE = "stateCode";
    public static final String NODE_ADDR_PROVINCE = "province";
    public static final String NODE_ADDR_ZIPCODE = "zipCode";
    public static final String NODE_ADDR_ZIPCODE_EXT = "zipCodeExt";
    public static final String NODE_ADDR_POSTAL = "postalCode";
    
    /**
     * NODE_PHONE_LIST and NODE_PHONE share the value "phone", as does DATA_PHONE_LIST, so the
     * three are interchangeable as strings.
     */
    public static final String NODE_PHONE_LIST = "phone";
    public static final String NODE_FAX_LIST = "fax";
    public static final String NODE_PHONE = "phone";
    public static final String NODE_PHONE_AREACODE = "phoneAreaCode";
    public static final String NODE_PHONE_EXCHANGE = "phoneExchange";
    public static final String NODE_PHONE_LINE = "phoneLineNumber";
    public static final String NODE_PHONE_INTERN = "phoneInternational";
    public static final String NODE_PHONE_EXT = "phoneExt";
    public static final String NODE_PHONE_TYPE = "type";
    public static final String NODE_PHONE_TYPE_OTHER = "typeOtherText";

    public static final String NODE_REFNUM = "referenceNumbers";
    public static final String NODE_REFNUM_FEI = "fei";
    public static final String NODE_REFNUM_DUNS = "duns";
    
    /**
     * NODE_PRODUCT_LIST then NODE_PRODUCT_ITEM are the segments of DATA_PRODUCT_ITEM that follow
     * the root.
     */
    public static final String NODE_PRODUCT_LIST = "productInfoList";
    public static final String NODE_PRODUCT_ITEM = "productIdentificationItem";
    public static final String NODE_PRODUCT_BRAND = "productBrand";
    public static final String NODE_PRODUCT_SUBBRAND = "productSubbrand";
    public static final String NODE_PRODUCT_IDNUM = "productIDNum";
    public static final String NODE_PRODUCT_IDNUM_TYPE = "productIDNumType";
    public static final String NODE_PRODUCT_CATEGORY = "productCategory";
    public static final String NODE_PRODUCT_SUBCATEGORY = "productSubcategory";
    public static final String NODE_PRODUCT_OTHERTEXT = "productOther";
    public static final String NODE_PRODUCT_REGIMEN_LIST = "smokingRegimen";
    /**
     * NODE_PRODUCT_REGIMEN_ITEM and NODE_PRODUCT_PACKAGE_ITEM are both "item"; only the parent,
     * smokingRegimen or packageSize, separates them.
     */
    public static final String NODE_PRODUCT_REGIMEN_ITEM = "item";           // all inside of smokingRegimen object
    public static final String NODE_PRODUCT_PACKAGE_SIZE = "packageSize";
    public static final String NODE_PRODUCT_PACKAGE_ITEM = "item";
    public static final String NODE_PRODUCT_PORTIONED = "productPortioned";
    public static final String NODE_PRODUCT_MEAN_MASS = "meanMassTobacco";
    public static final String NODE_PRODUCT_VARIANCE_MASS = "varianceMass";
    public static final String NODE_PRODUCT_VARIANCE_TYPE = "varianceType";
    public static final String NODE_PRODUCT_QUANTITY_UNIT = "unitOfMeasurementQuantity";

    /**
     * These three names are the segments of DATA_LAB_LIST_ITEM, in that order.
     */
    public static final String NODE_LAB_LIST = "testLabList";
    public static final String NODE_LAB_ITEM = "additionalTestLabsItem";
    public static final String NODE_LAB_NAME_ADDR = "laboratoryNameAddress";
    
    /**
     * Six list/item pairs for the ISO, intense, other-regimen, cigarette filler, smokeless and
     * "ryo" test data; each list element name is followed by the name of its repeated item.
     */
    public static final String NODE_HPHC_REGIMEN_ISO_LIST = "isoRegimenList";
    public static final String NODE_HPHC_REGIMEN_ISO_ITEM = "testDataISOItem";
    public static final String NODE_HPHC_REGIMEN_INTENSE_LIST = "intenseRegimenList";
    public static final String NODE_HPHC_REGIMEN_INTENSE_ITEM = "testDataHCItem";
    public static final String NODE_HPHC_REGIMEN_OTHER_LIST = "otherRegimenList";
    public static final String NODE_HPHC_REGIMEN_OTHER_ITEM = "testDataOtherItem";
    public static final String NODE_HPHC_CIG_FILLER_LIST = "cigaretteFillerList";
    public static final String NODE_HPHC_CIG_FILLER_ITEM = "testDataFillerItem";
    public static final String NODE_HPHC_SMOKELESS_LIST = "smokelessTobaccoList";
    public static final String NODE_HPHC_SMOKELESS_ITEM = "testDataSmokelessItem";
    public static final String NODE_HPHC_ROLL_YOUR_OWN_LIST = "ryoList";
    public static final String NODE_HPHC_ROLL_YOUR_OWN_ITEM = "testDataRyoItem";
    
    /**
     * Three identifying element names per HPHC entry, kept apart from the measurement fields
     * below.
     */
    public static final String NODE_HPHC_NAME_CODE = "hphcName";
    public static final String NODE_HPHC_CAS_CODE = "casCode";
    public static final String NODE_HPHC_UNII_CODE = "uniiCode";

    /**
     * Same strings as the DATA_HPHC_ fields above, with NODE_HPHC_DATE_START and
     * NODE_HPHC_DATE_END added as the slash-free min and max segments.
     */
    public static final String NODE_HPHC_SMOKE_MACHINE_TYPE = "smokingMachine";
    public static final String NODE_HPHC_SMOKE_TRAP_NUM = "numCigSmokeTrap";
    public static final String NODE_HPHC_SMOKE_TRAP_REP_NUM = "numSmokeTrapReplicate";
    public static final String NODE_HPHC_REP_NUM = "numReplicates";
    public static final String NODE_HPHC_TEST_DATE = "testDateRange";
    public static final String NODE_HPHC_MFR_DATE = "manufactureDateRange";
    public static final String NODE_HPHC_DATE_START = "dateMin";
    public static final String NODE_HPHC_DATE_END = "dateMax";
    public static final String NODE_HPHC_METHOD_EXTRACT = "methodExtraction";
    public static final String NODE_HPHC_METHOD_CALC = "methodCalculation";
    public static final String NODE_HPHC_METHOD_SEPARATE = "methodSeparation";
    public static final String NODE_HPHC_METHOD_SEPARATE_OTHER = "methodSeparationOther";
    public static final String NODE_HPHC_METHOD_DETECT = "methodDetection";
    public static final String NODE_HPHC_METHOD_DETECT_OTHER = "methodDetectionOther";
    public static final String NODE_HPHC_MEAN_QTY = "meanQuantityHPHC";
    public static final String NODE_HPHC_VARIANCE = "variance";
    public static final String NODE_HPHC_VARIANCE_TYPE = "varianceType";
    public static final String NODE_HPHC_UNIT_MEASURE = "unitOfMeasurement";
    public static final String NODE_HPHC_UNIT_MEASURE_OTHER = "unitOfMeasurementIfOther";
    
    
    /**
     * Segments of the attachment paths: DATA_FILE_LIST_ITEM is "/" + NODE_ROOT_DCC,
     * NODE_SUBMISSION_ATTACHMENT, NODE_ATTACHMENT_LIST, NODE_FILE_LIST and NODE_FILE_ITEM joined
     * by "/".
     */
    public static final String NODE_SUBMISSION_ATTACHMENT = "submissionAttachment";
    public static final String NODE_COVER_LETTER = "coverLetterAttachment";
    public static final String NODE_ATTACHMENT_LIST = "submissionAttachmentFiles";
    public static final String NODE_FILE_LIST = "listFiles";
    public static final String NODE_FILE_ITEM = "fileItem";
    public static final String NODE_FILE_NAME = "fileName";
    public static final String NODE_FILE_LOCATION = "fileLocation";
    public static final String NODE_FILE_TITLE = "fileTitle";
    public static final String NODE_FILE_DESCRIPTION = "fileDescription";
    public static final String NODE_FILE_GUID = "fileGUID";
    public static final String NODE_FILE_SIZE = "fileSize";
    public static final String NODE_FILE_HASH = "fileHash";
    public static final String NODE_COMMENTS = "submissionComments";
    
    // HPHC node names: the full list, then the subsets per product type
    public static final String[] NODE_HPHC_NAME_LIST = {
        "acetaldehyde",
        "acrolein",
        "acrylonitrile",
        "aminobiphenyl4",
        "aminonaphthalene",
        "aminonaphthalene2",
        "ammonia",
        "arsenic",
        "benzene",
        "benzoapyrene",
        "butadiene13",
        "cadmium",
        "carbonMonoxide",
        "crotonaldehyde",
        "formaldehyde",
        "isoprene",
        "nicotineFree",
        "nicotineTotal",
        "nnk",
        "nnn",
        "toluene"
    };
    
    /**
     * Cigarette subset: the full list minus "nicotineFree", 20 names. Subsets keep the order of
     * NODE_HPHC_NAME_LIST but not its indexes, so a code, CAS or UNII is found from the name's
     * index in the full list; e.g. "nicotineTotal" is index 16 here but 17 in the full list, and
     * HPHC_CODE_LIST[17] is "NIT" while [16] is "NIF".
     */
    public static final String[] NODE_HPHC_NAME_LIST_CIGARETTE = {
        "acetaldehyde",
        "acrolein",
        "acrylonitrile",
        "aminobiphenyl4",
        "aminonaphthalene",
        "aminonaphthalene2",
        "ammonia",
        "arsenic",
        "benzene",
        "benzoapyrene",
        "butadiene13",
        "cadmium",
        "carbonMonoxide",
        "crotonaldehyde",
        "formaldehyde",
        "isoprene",
        "nicotineTotal",
        "nnk",
        "nnn",
        "toluene"
    };

    /**
     * Filler subset of six names; "cadmium" is index 2 here but index 11 in the full list, which
     * selects code "CAD" and CAS "7440-43-9".
     */
    public static final String[] NODE_HPHC_NAME_LIST_CIGARETTE_FILLER = {
        "ammonia",
        "arsenic",
        "cadmium",
        "nicotineTotal",
        "nnk",
        "nnn"
    };

    /**
     * Smokeless subset of ten names and the only subset with both "nicotineFree" and
     * "nicotineTotal"; the trailing comma after "nnn" is legal in a Java array initializer and
     * adds no element.
     */
    public static final String[] NODE_HPHC_NAME_LIST_SMOKELESS = {
        "acetaldehyde",
        "arsenic",
        "benzoapyrene",
        "cadmium",
        "crotonaldehyde",
        "formaldehyde",
        "nicotineFree",
        "nicotineTotal",
        "nnk",
        "nnn",
    };

    /**
     * Roll-your-own subset, the same six names in the same order as the filler subset. In the
     * three arrays that follow, index 16 ("nicotineFree") and index 17 ("nicotineTotal") carry the
     * same CAS and the same UNII value, so neither value alone tells the two nicotine names apart;
     * only the short code, NIF versus NIT, differs. Adding or reordering a name needs the same
     * change at the same index in all four aligned arrays.
     */
    public static final String[] NODE_HPHC_NAME_LIST_RYO = {
        "ammonia",
        "arsenic",
        "cadmium",
        "nicotineTotal",
        "nnk",
        "nnn"
    };
    
    // Short codes for these HPHC names.
    // Listed in the same order as NODE_HPHC_NAME_LIST
    public static final String[] HPHC_CODE_LIST = {
        "ACE",
        "ACR",
        "ACRY",
        "AMI4",
        "AMI1",
        "AMI2",
        "AM",
        "ARS",
        "BEN",
        "BE",
        "BUT13",
        "CAD",
        "CM",
        "CRO",
        "FOR",
        "ISO",
        "NIF",
        "NIT",
        "NNK",
        "NNN",
        "TOL"
    };
    
    // CAS numbers, in the same order as NODE_HPHC_NAME_LIST
    public static final String[] HPHC_CAS_LIST = {
        "75-07-0",
        "107-02-8",
        "107-13-1",
        "92-67-1",
        "134-32-7",
        "91-59-8",
        "7664-41-7",
        "7440-38-2",
        "71-43-2",
        "50-32-8",
        "106-99-0",
        "7440-43-9",
        "630-08-0",
        "4170-30-3",
        "50-00-0",
        "78-79-5",
        "54-11-5",
        "54-11-5",
        "64091-91-4",
        "16543-55-8",
        "108-88-3"           
    };

    // UNII codes, in the same order as NODE_HPHC_NAME_LIST
    public static final String[] HPHC_UNI_LIST = {
        "GO1N1ZPR3B",
        "7864XYD3JJ",
        "MP1U0D42PE",
        "16054949HJ",
        "9753I242R5",
        "CKR7XL41N4",
        "5138Q19F1X",
        "N712M78A8G",
        "J64922108F",
        "3417WMA06D",
        "JSD5FGP5VD",
        "00BH33GNGH",
        "7U1EE4V452",
        "9G72074TUW",
        "1HG84L3525",
        "0A62964IBU",
        "6M3C89ZY6R",
        "6M3C89ZY6R",
        "7S395EDO61",
        "X656TZ86DX",
        "3FPU23BG52"            
    };
    
    /**
     * No instance can be created from outside the class; all access is through the static fields.
     */
    private CTP_HPHCDataMap() {}
}
