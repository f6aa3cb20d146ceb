/*
 * Holds the code tables and certification wording for regulatory submissions, plus three static
 * helpers that read those tables. Submission codes are plain strings: one-letter document types,
 * mostly one-letter sub-types and two-letter sub-classes. getSubClassFromCode and
 * getSubTypeFromCode cut a longer composite code down to a sub-class or sub-type.
 * getCertificationTextType maps a document type and a sub-type to one of the CERT_TYPE_* integers,
 * and a caller can use that integer to pick which block of CERT_* text to show. The class keeps no
 * state, so every call depends only on its arguments.
 */
package gov.callatec.cdrh.apps.cvm;

public final class CVM_Util {

    // Office and program codes
    public static final String OFFICE_CODE_OSC = "OSC";
    public static final String PROGRAM_CODE_OSC_DER = "DER";

    // Document type codes
    public static final String DOC_TYPE_ANADA = "A";
    public static final String DOC_TYPE_GC = "G";
    public static final String DOC_TYPE_GINADF = "J";
    public static final String DOC_TYPE_INAD = "I";
    public static final String DOC_TYPE_NADA = "N";
    public static final String DOC_TYPE_VMF = "V";
    public static final String DOC_TYPE_FAP = "C";
    public static final String DOC_TYPE_IFA = "B";
    public static final String DOC_TYPE_GRAS = "M";

    // MIFZ submission type
    public static final String DOC_TYPE_MIFZ = "Z";

    // MIFZ submission subType codes
    public static final String SUB_TYPE_MIFZ_A = "A";
    public static final String SUB_TYPE_MIFZ_NOTICE_SHIP = "B";
    public static final String SUB_TYPE_MIFZ_REACT_MOD_INDEX_LIST = "C";
    public static final String SUB_TYPE_MIFZ_DETERM_ELIG = "D";
    public static final String SUB_TYPE_MIFZ_GENERAL_CORR = "G";
    public static final String SUB_TYPE_MIFZ_REACT_DETERM_ELIG = "H";
    public static final String SUB_TYPE_MIFZ_ADD_INDEX = "I";
    public static final String SUB_TYPE_MIFZ_SPEC_INDEX_REP = "L";
    public static final String SUB_TYPE_MIFZ_MOD_REACT_LIST = "M";
    public static final String SUB_TYPE_MIFZ_REACT_ADD_INDEX = "N";
    public static final String SUB_TYPE_MIFZ_REQUEST_INFORM_CONF = "O";
    public static final String SUB_TYPE_MIFZ_ANNUAL_INDEX_EXP_REP = "R";
    public static final String SUB_TYPE_MIFZ_REACT_QUAL_EXPERT = "S";
    public static final String SUB_TYPE_MIFZ_T = "T";
    public static final String SUB_TYPE_MIFZ_QUAL_EXPERT = "X";
    public static final String SUB_TYPE_MIFZ_REQUEST_CHANGE_MOC = "Y";
    public static final String SUB_TYPE_MIFZ_REQUEST_MEET = "Z";

    // MIFZ submission Class Codes
    public static final String SUB_CLASS_MIFZ_ADMIN_REQ = "AD";
    public static final String SUB_CLASS_MIFZ_DIST_STATE = "DS";
    public static final String SUB_CLASS_MIFZ_EARLY_LIFE_STAGE = "EL";
    public static final String SUB_CLASS_MIFZ_EARLY_LIFE_STAGE_MOD = "EM";
    public static final String SUB_CLASS_MIFZ_FIFTEEN_DAY = "FD";
    public static final String SUB_CLASS_MIFZ_INFORM_CONF = "IC";
    public static final String SUB_CLASS_MIFZ_MOD_SELECT = "MS";
    public static final String SUB_CLASS_MIFZ_NON_FOOD_PROD = "NF";
    public static final String SUB_CLASS_MIFZ_NON_FOOD_PROD_MOD = "NM";
    public static final String SUB_CLASS_MIFZ_ORG_REQ = "OR";
    public static final String SUB_CLASS_MIFZ_ORG_SELECT = "OS";
    public static final String SUB_CLASS_MIFZ_OTHER = "OT";
    public static final String SUB_CLASS_MIFZ_PROD_DEVELOP = "PD";
    public static final String SUB_CLASS_MIFZ_POST_INDEX = "PO";
    public static final String SUB_CLASS_MIFZ_REMOVE = "RM";
    public static final String SUB_CLASS_MIFZ_SPEC_REP = "SR";
    public static final String SUB_CLASS_MIFZ_THREE_DAY = "TD";
    public static final String SUB_CLASS_MIFZ_TERMINATE = "TM";
    public static final String SUB_CLASS_MIFZ_URGENT_CHANGE = "UC";

    /**
     * Each character is one sub-type code, and only the CERTIFICATION1 string is read by
     * getCertificationTextType, through indexOf. Here the letters match by value the ANADA
     * original, chemistry, supplement, the three reactivations and general correspondence.
     */
    public static final String ANADA_CERTIFICATION1_TYPES = "ABCEFGR";
    public static final String ANADA_CERTIFICATION2_TYPES = "YZ";

    /**
     * I, L and N match by value the GC MUMS initial request, amended request and report sub-types;
     * the two multi-letter GC supplement codes are handled separately because they cannot be found
     * as single letters here.
     */
    public static final String GC_CERTIFICATION1_TYPES = "ILN";
    public static final String GC_CERTIFICATION2_TYPES = "AGYZ";

    public static final String GINADF_CERTIFICATION1_TYPES = "";
    public static final String GINADF_CERTIFICATION2_TYPES = "ABDEGHMOPRSVXYZ";

    public static final String INAD_CERTIFICATION1_TYPES = "";
    public static final String INAD_CERTIFICATION2_TYPES = "ABDEGHILMNOPSVXYZ";

    /**
     * Same letter sets as ANADA, and the NADA sub-type letters carry the same values as the ANADA
     * ones.
     */
    public static final String NADA_CERTIFICATION1_TYPES = "ABCEFGR";
    public static final String NADA_CERTIFICATION2_TYPES = "YZ";

    public static final String VMF_CERTIFICATION1_TYPES = "";
    public static final String VMF_CERTIFICATION2_TYPES = "ACEGPYZ";

    /**
     * Two-letter codes; OR has the same value as SUB_CLASS_MIFZ_ORG_REQ, so the context decides
     * which one a stored OR means.
     */
    public static final String CODE_SUBMISSION_TYPE_SUPPLEMENT = "SU";
    public static final String CODE_SUBMISSION_TYPE_ORIGINAL = "OR";

    /**
     * Any FAP document gets CERT_TYPE_OSC_SIMPLE whatever its sub-type, because
     * getCertificationTextType checks sub-types only for GRAS within the OSC group.
     */
    public static final String SUB_TYPE_FAP_ORIGINAL = "A";
    public static final String SUB_TYPE_FAP_REACTIVATON = "E";
    public static final String SUB_TYPE_FAP_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_FAP_PROTOCOL_NO_DATA = "H";
    public static final String SUB_TYPE_FAP_PROTOCOL_DATA = "I";
    public static final String SUB_TYPE_FAP_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_FAP_MEETING_REQUEST_CONFERENCE = "Z";

    /**
     * IFA documents likewise always get CERT_TYPE_OSC_SIMPLE.
     */
    public static final String SUB_TYPE_IFA_INITIAL = "A";
    public static final String SUB_TYPE_IFA_NOTICE_SHIPMENT = "B";
    public static final String SUB_TYPE_IFA_AMENDED_AUTHORIZATION = "D";
    public static final String SUB_TYPE_IFA_PROTOCOL_NO_DATA = "E";
    public static final String SUB_TYPE_IFA_PROTOCOL_DATA = "F";
    public static final String SUB_TYPE_IFA_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_IFA_ORIGINAL_AUTHORIZATION = "O";
    public static final String SUB_TYPE_IFA_DATA_SUBMISSION = "P";
    public static final String SUB_TYPE_IFA_NOTICE_SLAUGHTER = "S";
    public static final String SUB_TYPE_IFA_NOTICE_FINAL_DISPOSITION = "V";
    public static final String SUB_TYPE_IFA_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_IFA_MEETING_REQUEST_CONFERENCE = "Z";

    /**
     * Only the initial sub-type A raises GRAS to CERT_TYPE_OSC_EXTENDED; G, Y and Z stay simple.
     */
    public static final String SUB_TYPE_GRAS_INITIAL = "A";
    public static final String SUB_TYPE_GRAS_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_GRAS_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_GRAS_MEETING_REQUEST_CONFERENCE = "Z";

    public static final String SUB_TYPE_INAD_ESTABLISH_FILE = "A";
    public static final String SUB_TYPE_INAD_DRUG_SHIP_NOTICE_EXEMPT = "B";
    public static final String SUB_TYPE_INAD_FOOD_USE_AMENDED = "D";
    public static final String SUB_TYPE_INAD_PROTOCOL_NO_DATA = "E";
    public static final String SUB_TYPE_INAD_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_INAD_GENERAL_INFO_DATA = "H";
    public static final String SUB_TYPE_INAD_MUMS_REQUEST_INITIAL = "I";
    public static final String SUB_TYPE_INAD_MUMS_REQUEST_AMENDED = "L";
    public static final String SUB_TYPE_INAD_MINOR_TECHNICAL_SECTION = "M";
    public static final String SUB_TYPE_INAD_MUMS_REPORT = "N";
    public static final String SUB_TYPE_INAD_FOOD_USE_ORIGINAL = "O";
    public static final String SUB_TYPE_INAD_MAJOR_TECHNICAL_SECTION = "P";
    public static final String SUB_TYPE_INAD_NOTICE_SLAUGHTER = "S";
    public static final String SUB_TYPE_INAD_NOTICE_FINAL_DISPOSITION = "V";
    public static final String SUB_TYPE_INAD_ENVIRONMENTAL_EVALUATION = "X";
    public static final String SUB_TYPE_INAD_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_INAD_MEETING_REQUEST_CONFERENCE = "Z";

    public static final String SUB_TYPE_NADA_ORIGINAL = "A";
    public static final String SUB_TYPE_NADA_CHEMISTRY = "B";
    public static final String SUB_TYPE_NADA_SUPPLEMENT = "C";
    public static final String SUB_TYPE_NADA_ORIGINAL_REACTIVATION = "E";
    public static final String SUB_TYPE_NADA_CHEMISTRY_REACTIVATION = "F";
    public static final String SUB_TYPE_NADA_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_NADA_SUPPLEMENT_REACTIVATION = "R";
    public static final String SUB_TYPE_NADA_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_NADA_MEETING_REQUEST_CONFERENCE = "Z";

    public static final String SUB_TYPE_ANADA_ORIGINAL = "A";
    public static final String SUB_TYPE_ANADA_CHEMISTRY = "B";
    public static final String SUB_TYPE_ANADA_SUPPLEMENT = "C";
    public static final String SUB_TYPE_ANADA_ORIGINAL_REACTIVATION = "E";
    public static final String SUB_TYPE_ANADA_CHEMISTRY_REACTIVATION = "F";
    public static final String SUB_TYPE_ANADA_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_ANADA_SUPPLEMENT_REACTIVATION = "R";
    public static final String SUB_TYPE_ANADA_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_ANADA_MEETING_REQUEST_CONFERENCE = "Z";

    public static final String SUB_TYPE_GC_ORIGINAL = "A";
    public static final String SUB_TYPE_GC_SUPPLEMENT = "C";
    /**
     * These two codes are longer than one letter, so getCertificationTextType compares them whole
     * with equalsIgnoreCase. Passing them through getSubTypeFromCode first would turn SAC into A,
     * which is not in GC_CERTIFICATION1_TYPES, and the result would drop to simple.
     */
    public static final String SUB_TYPE_GC_SUPPLEMENT_3126 = "SAC";
    public static final String SUB_TYPE_GC_SUPPLEMENT_3409 = "SAGC";
    public static final String SUB_TYPE_GC_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_GC_MUMS_REQUEST_INITIAL = "I";
    public static final String SUB_TYPE_GC_MUMS_REQUEST_AMENDED = "L";
    public static final String SUB_TYPE_GC_MUMS_REPORT = "N";
    public static final String SUB_TYPE_GC_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_GC_MEETING_REQUEST_CONFERENCE = "Z";

    public static final String SUB_TYPE_GINADF_ESTABLISH_FILE = "A";
    public static final String SUB_TYPE_GINADF_DRUG_SHIP_NOTICE_EXEMPT = "B";
    public static final String SUB_TYPE_GINADF_FOOD_USE_AMENDED = "D";
    public static final String SUB_TYPE_GINADF_PROTOCOL_NO_DATA = "E";
    public static final String SUB_TYPE_GINADF_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_GINADF_GENERAL_INFO_DATA = "H";
    public static final String SUB_TYPE_GINADF_MINOR_TECHNICAL_SECTION = "M";
    public static final String SUB_TYPE_GINADF_FOOD_USE_ORIGINAL = "O";
    public static final String SUB_TYPE_GINADF_MAJOR_TECHNICAL_SECTION = "P";
    public static final String SUB_TYPE_GINADF_SUPPLEMENT_REACTIVATION = "R";
    public static final String SUB_TYPE_GINADF_NOTICE_SLAUGHTER = "S";
    public static final String SUB_TYPE_GINADF_NOTICE_FINAL_DISPOSITION = "V";
    public static final String SUB_TYPE_GINADF_ENVIRONMENTAL_EVALUATION = "X";
    public static final String SUB_TYPE_GINADF_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_GINADF_MEETING_REQUEST_CONFERENCE = "Z";

    public static final String SUB_TYPE_VMF_ORIGINAL = "A";
    public static final String SUB_TYPE_VMF_SUPPLEMENT = "C";
    public static final String SUB_TYPE_VMF_ORIGINAL_REACTIVATION = "E";
    public static final String SUB_TYPE_VMF_GENERAL_CORRESPONDENCE = "G";
    public static final String SUB_TYPE_VMF_MAJOR_TECHNICAL_SECTION = "P";
    public static final String SUB_TYPE_VMF_MEETING_REQUEST_MOC = "Y";
    public static final String SUB_TYPE_VMF_MEETING_REQUEST_CONFERENCE = "Z";

    /**
     * Two-letter sub-class codes, the form getSubClassFromCode returns. The value AR is shared by
     * SUB_CLASS_MUMS_ANNUAL_RPT and SUB_CLASS_CHEM_ANNUAL_AR, so a lookup by value cannot tell
     * those two apart.
     */
    public static final String SUB_CLASS_CHEM_B1_SUPP_COMPARABLE = "AC";
    public static final String SUB_CLASS_ADMIN_REQUESTS = "AD";
    public static final String SUB_CLASS_CHEM_B1_SUPP_IMMEDIATE = "AI";
    public static final String SUB_CLASS_OTHER_INFO = "AO";
    public static final String SUB_CLASS_CHEM_B1_SUPP_PRIOR_APP = "AP";
    public static final String SUB_CLASS_MUMS_ANNUAL_RPT = "AR";
    public static final String SUB_CLASS_CHEM_B1_SUPP_30DAY_CMC = "AS";
    public static final String SUB_CLASS_SUPP_CONTAIN_SAFETY = "B1";
    public static final String SUB_CLASS_ADUFA_APP_FEE_WAIVER_B = "BI";
    public static final String SUB_CLASS_BIOEQUIVALENCE = "BQ";
    public static final String SUB_CLASS_CHEM_ANNUAL_CA = "CA";
    public static final String SUB_CLASS_CHEM_ANNUAL_AR = "AR";
    public static final String SUB_CLASS_CHEM_COMP_PROTOCOL = "CC";
    public static final String SUB_CLASS_ENVIRON_EXCLUSION = "CE";
    public static final String SUB_CLASS_CHEM_IMMEDIATE_CHANGE = "CI";
    public static final String SUB_CLASS_CHEM_PRIOR_APPROVAL = "CP";
    public static final String SUB_CLASS_CHEM_30DAY_CHANGE = "CS";
    public static final String SUB_CLASS_ENVIRON_ASSESSMENT = "EA";
    public static final String SUB_CLASS_EFFECTIVENESS = "EF";
    public static final String SUB_CLASS_ADUFA_ESTAB_FEE_WAIVER = "ES";
    public static final String SUB_CLASS_FINAL_PRINTED_LABELING = "FL";
    public static final String SUB_CLASS_ADUFA_APP_FEE_WAIVER_FC = "FT";
    public static final String SUB_CLASS_AGDUFA_APP_FEE_WAIVER = "GM";
    public static final String SUB_CLASS_AGDUFA_PROD_FEE_WAIVER = "GP";
    public static final String SUB_CLASS_AGDUFA_SPON_FEE_WAIVER = "GS";
    public static final String SUB_CLASS_HUMAN_FOOD_SAFETY = "HF";
    public static final String SUB_CLASS_MUMS_INITIAL_REQ = "IR";
    public static final String SUB_CLASS_LABELING = "LB";
    public static final String SUB_CLASS_CHEM_MFR_CONTROLS = "MC";
    public static final String SUB_CLASS_ADUFA_FEE_WAIVER_MUMS = "MM";
    public static final String SUB_CLASS_MUMS_TERMINATE_REQ = "MR";
    public static final String SUB_CLASS_SUPP_NON_FEE = "NF";
    public static final String SUB_CLASS_SUPP_LABELING = "NL";
    public static final String SUB_CLASS_ENVIRONMENTAL = "NV";
    public static final String SUB_CLASS_OTHER_ONADE = "OO";
    public static final String SUB_CLASS_ONADE_MEETING = "OM";
    public static final String SUB_CLASS_OTHER = "OT";
    public static final String SUB_CLASS_PATENT_EXCLUSIVITY = "PE";
    public static final String SUB_CLASS_PATENT_INFORMATION = "PI";
    public static final String SUB_CLASS_ADUFA_PROD_FEE_WAIVER = "PR";
    public static final String SUB_CLASS_PRESUB_CONFERENCE = "PS";
    public static final String SUB_CLASS_MUMS_REVISED_REQ = "RR";
    public static final String SUB_CLASS_ADUFA_APP_FEE_WAIVER_SB = "SB";
    public static final String SUB_CLASS_SUPPORT_PROTOCOL = "SP";
    public static final String SUB_CLASS_ADUFA_SPON_FEE_WAIVER = "SR";
    public static final String SUB_CLASS_TERMINATE_FILE_REQUESTS = "TM";
    public static final String SUB_CLASS_TARGET_ANIMAL_SAFETY = "TS";

    /**
     * Return values of getCertificationTextType, numbered 0 to 4; the method returns -1 when the
     * document type belongs to none of these groups.
     */
    public static final int CERT_TYPE_ONADE_SIMPLE = 0;
    public static final int CERT_TYPE_ONADE_EXTENDED = 1;
    public static final int CERT_TYPE_MIF = 2;
    public static final int CERT_TYPE_OSC_SIMPLE = 3;
    public static final int CERT_TYPE_OSC_EXTENDED = 4;

    /**
     * Part 1 is an intro line followed by four bullets, and part 2 is an intro line followed by
     * three bullets. Each bullet ends in the comma, "and" or full stop it needs to read as a list
     * once the lines are joined in order.
     */
    public static final String CERT_ONADE_PART1_LINE1 = "I certify that:";
    public static final String CERT_ONADE_PART1_BULLET1 = "I have personally reviewed this submission (or "
            + "received assurances from qualified personnel) and determined that this submission and all "
            + "supporting data are true, accurate, and complete to the best of my knowledge and belief,";
    public static final String CERT_ONADE_PART1_BULLET2 = "For any information submitted by reference in this "
            + "submission, I/we have submitted to FDA documentation granting the right of reference "
            + "and I/we have confirmed to the best of our ability that the information contained in "
            + "the referenced file is true, accurate, and complete,";
    public static final String CERT_ONADE_PART1_BULLET3 = "No services of any person debarred under section "
            + "306(a) of the Federal Food, Drug, and Cosmetic Act have been used in any capacity related to "
            + "this submission, and";
    public static final String CERT_ONADE_PART1_BULLET4 = "I am aware there are significant penalties for "
            + "submitting false information, including the possibility of fine and imprisonment for "
            + "knowing and willful violations (18 U.S.C. § 1001).";
    public static final String CERT_ONADE_PART2_LINE1 = "Further, I agree:";
    public static final String CERT_ONADE_PART2_BULLET1 = "To comply with all applicable statutes and "
            + "regulations governing the investigational use and approval of new animal drugs";
    public static final String CERT_ONADE_PART2_BULLET2 = "Not to market this drug product until the Drug "
            + "Enforcement Administration makes a final scheduling under the Controlled Substances Act, and";
    public static final String CERT_ONADE_PART2_BULLET3 = "To notify FDA of any change to an approved "
            + "application.";

    /**
     * The MIF text has the same shape as the ONADE text but with three bullets in part 1 and two
     * in part 2, and its reference bullet speaks of another index file.
     */
    public static final String CERT_MIF_PART1_LINE1 = "I certify that:";
    public static final String CERT_MIF_PART1_BULLET1 = "I have personally reviewed this submission (or "
            + "received assurances from qualified personnel) and determined that this submission and "
            + "all supporting data are true, accurate, and complete to the best of my knowledge and belief,";
    public static final String CERT_MIF_PART1_BULLET2 = "For any information submitted by reference from another "
            + "Minor species Index File (MIF), I/we have submitted to FDA documentation "
            + "granting the right of reference to the MIF and I/we have confirmed to the best "
            + "of our ability that the information contained in the referenced file is true, "
            + "accurate, and complete, and";
    public static final String CERT_MIF_PART1_BULLET3 = "I am aware there are significant penalties for "
            + "submitting false information, including the possibility of fine and imprisonment "
            + "for knowing and willful violations (18 U.S.C. § 1001).";
    public static final String CERT_MIF_PART2_LINE1 = "Further, I agree:";
    public static final String CERT_MIF_PART2_BULLET1 = "To comply with all applicable statutes and regulations "
            + "governing indexing of new animal drugs, and";
    public static final String CERT_MIF_PART2_BULLET2 = "To notify FDA of any change to an indexed drug.";

    public static final String CERT_OSC_TYPE1 = "I certify that information in this submission and"
            + " in all supporting data, to the best of my knowledge and belief, is true,"
            + " accurate, and complete.";

    /**
     * The placeholders ~FIRM~ and ~SUBSTANCE~ are left in the text; nothing in this class replaces
     * them.
     */
    public static final String CERT_OSC_TYPE2 = "I certify that I am informing FDA that ~FIRM~ has concluded "
            + "that the intended use of ~SUBSTANCE~, as discussed in this notice, is exempt from the premarket "
            + "approval requirements of section 409 of the Federal Food, Drug, and Cosmetic Act because the "
            + "intended use is generally recognized as safe. I also certify that information in this submission "
            + "and in all supporting data, to the best of my knowledge and belief, is true, accurate, and complete.";

    public static final String CERT_OSC_WARNING = "WARNING: A willfully false certification is a criminal offense."
            + " U.S. Code, Title 18, Sec. 1001.";

    /**
     * Unlike the other intro lines, this one ends with a trailing space.
     */
    public static final String CERT_OSC_DER_LINE1 = "I certify that: ";
    public static final String CERT_OSC_DER_LINE2 = "I have personally reviewed this submission "
            + "(or received assurances from qualified personnel) and determined that this submission "
            + "and all supporting data are true, accurate, and complete to the best of my knowledge and belief,";
    public static final String CERT_OSC_DER_LINE3 = "I am aware there are significant penalties for "
            + "submitting false information, including the possibility of fine and imprisonment for "
            + "knowing and willful violations (18 U.S.C. § 1001).";

    /**
     * The private constructor together with the final class keeps this a holder of statics only.
     */
    private CVM_Util() {
    }

    // Returns the last two characters of a longer code, otherwise the code itself
    public static String getSubClassFromCode(String aSubClassCode) {
        String mResult = aSubClassCode;
        if (aSubClassCode.length() > 2) {
            // Example: for "SUAR", length 4 gives substring(2), which returns "AR".
            mResult=aSubClassCode.substring(aSubClassCode.length()-2);
        }
        return mResult;
    }

    // Returns the second character of a longer code, otherwise the code itself
    public static String getSubTypeFromCode(String aSubTypeCode) {
        // Index 1 is taken whatever the length, so "ZB" gives "B" and "SAC" gives "A". A null code
        // throws NullPointerException.
        if (aSubTypeCode.length() > 1) {
                return aSubTypeCode.substring(1,2);
        }
        return aSubTypeCode;
    }

    /**
     * Sorts the document type into one of three groups (ONADE letters, MIFZ, OSC letters) and sets
     * that group's simple type as a baseline. It then upgrades the baseline to the group's
     * extended type when the sub-type falls in that document type's extended list. A null document
     * type throws NullPointerException, and a null sub-type throws only on the branches that read
     * it.
     */
    public static int getCertificationTextType(String aDocType, String aSubTypeCode) {
        // Stays -1 for any document type outside the listed letters, for example "X" with any
        // sub-type.
        int mResult = -1;
        if (aDocType.equalsIgnoreCase(DOC_TYPE_ANADA)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_GC)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_GINADF)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_INAD)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_NADA)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_VMF)) {
            // Every ONADE document type starts here; the else-if chain below can only raise the
            // result to CERT_TYPE_ONADE_EXTENDED, never to another group.
            mResult = CERT_TYPE_ONADE_SIMPLE;
            if (aDocType.equalsIgnoreCase(DOC_TYPE_ANADA)) {
                // indexOf looks for a substring and is case-sensitive. ("A","B") gives 1 and
                // ("A","Y") gives 0, but ("A","b") gives 0, even though the document type itself
                // matched regardless of case.
                if (ANADA_CERTIFICATION1_TYPES.indexOf(aSubTypeCode) > -1) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                }
            } else if (aDocType.equalsIgnoreCase(DOC_TYPE_GC)) {
                // equalsIgnoreCase means "sac" also matches here, unlike the single-letter
                // lookups.
                if (aSubTypeCode.equalsIgnoreCase(SUB_TYPE_GC_SUPPLEMENT_3126)) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                } else if (aSubTypeCode.equalsIgnoreCase(SUB_TYPE_GC_SUPPLEMENT_3409)) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                } else if (GC_CERTIFICATION1_TYPES.indexOf(aSubTypeCode) > -1) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                }
            } else if (aDocType.equalsIgnoreCase(DOC_TYPE_GINADF)) {
                if (GINADF_CERTIFICATION1_TYPES.indexOf(aSubTypeCode) > -1) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                }
            } else if (aDocType.equalsIgnoreCase(DOC_TYPE_INAD)) {
                if (INAD_CERTIFICATION1_TYPES.indexOf(aSubTypeCode) > -1) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                }
            } else if (aDocType.equalsIgnoreCase(DOC_TYPE_NADA)) {
                // Same lookup as ANADA over an identical letter set, so ("N","R") returns 1.
                if (NADA_CERTIFICATION1_TYPES.indexOf(aSubTypeCode) > -1) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                }
            } else if (aDocType.equalsIgnoreCase(DOC_TYPE_VMF)) {
                if (VMF_CERTIFICATION1_TYPES.indexOf(aSubTypeCode) > -1) {
                    mResult = CERT_TYPE_ONADE_EXTENDED;
                }
            }
        } else if (aDocType.equalsIgnoreCase(DOC_TYPE_MIFZ)) {
            // The sub-type is not touched on this path, so ("Z", null) returns 2 without an
            // exception.
            mResult = CERT_TYPE_MIF;
        } else if (aDocType.equalsIgnoreCase(DOC_TYPE_FAP)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_IFA)
                ||  aDocType.equalsIgnoreCase(DOC_TYPE_GRAS)) {
            // FAP, IFA and GRAS all start from CERT_TYPE_OSC_SIMPLE; only GRAS is tested further.
            mResult = CERT_TYPE_OSC_SIMPLE;
            if (aDocType.equalsIgnoreCase(DOC_TYPE_GRAS)) {
                // ("M","a") returns 4 because this comparison ignores case; ("M","G") returns 3,
                // and ("C","A") also returns 3 because FAP never reaches this test.
                if (aSubTypeCode.equalsIgnoreCase(SUB_TYPE_GRAS_INITIAL)) {
                    mResult = CERT_TYPE_OSC_EXTENDED;
                }
            }
        }
        // The result is one of -1, 0, 1, 2, 3 or 4; the method does not otherwise check the codes
        // it is given.
        return mResult;
    }

}
