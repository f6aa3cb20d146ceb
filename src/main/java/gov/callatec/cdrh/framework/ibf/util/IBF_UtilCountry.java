package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;

import java.util.Properties;

/********************************************************************************
 * IBF_UtilCountry
 * 
 * This class provides general utility methods for dealing with countries.
 * 
 * This class cannot be extended.
 * 
 ********************************************************************************
 */
public final class IBF_UtilCountry
{
    /*****************************************************************************
     * CONSTRUCTORS
     *****************************************************************************
     */
    /**
     * Constructs the util class.
     */
    private IBF_UtilCountry()
    {
    }


    /*****************************************************************************
     * PUBLIC METHODS
     *****************************************************************************
     */
    /**
     * Converts the NIST country code to the ISO country code and returns it.  (If the NIST country code does
     * not match any ISO country code, an empty string is returned.)
     * 
     * @param aNistCountryCode NIST country code to convert (cannot be null)
     * 
     * @return String corresponding ISO country code
     */
    public static String getCountryCodeNistToISO(String aNistCountryCode)
    {
        // Stays empty unless the table has a non-empty translation, so callers get "" rather than
        // null for an unknown or unmapped code.
        String mResult = "";
        // The table is rebuilt on every call, so a lookup allocates a fresh Properties object each
        // time; nothing is cached between calls.
        Properties mCountryCodeList = getCountryCodeListNistToISO();
        // Properties.getProperty throws a NullPointerException on a null key, which is why the
        // argument must not be null. Keys match exactly and are case-sensitive, so "af" finds
        // nothing.
        String mTranslatedCode = mCountryCodeList.getProperty(aNistCountryCode);
        if(mTranslatedCode != null && mTranslatedCode.length() > 0)
        {
            mResult = mTranslatedCode;
        }
        return mResult;
    }


    /**
     * Returns the country code list that maps the NIST country code to the ISO country code. Properties 
     * are indexed by NIST country code and store the corresponding ISO country code. 
     * 
     * @return Properties NIST-to-Alpha2 conversion list
     */
    public static Properties getCountryCodeListNistToISO()
    {
        // A new table is built on each call, so a caller may change the returned Properties
        // without affecting later lookups or other callers.
        Properties mResult = new Properties();
        // Keys are the NIST codes and values the ISO codes. Many identical-looking pairs map to
        // different codes, e.g. "AU" gives "AT" and "AS" gives "AU", so both sides must be checked
        // when adding or editing an entry. A repeated key would silently replace the earlier
        // value.
        mResult.setProperty("AF", "AF");
        mResult.setProperty("AL", "AL");
        mResult.setProperty("AG", "DZ");
        mResult.setProperty("AN", "AD");
        mResult.setProperty("AO", "AO");
        mResult.setProperty("AV", "AI");
        mResult.setProperty("AY", "AQ");
        mResult.setProperty("AC", "AG");
        mResult.setProperty("AR", "AR");
        mResult.setProperty("AM", "AM");
        mResult.setProperty("AA", "AW");
        mResult.setProperty("AS", "AU");
        mResult.setProperty("AU", "AT");
        mResult.setProperty("AJ", "AZ");
        mResult.setProperty("BF", "BS");
        mResult.setProperty("BA", "BH");
        mResult.setProperty("FQ", "FQ");
        mResult.setProperty("BG", "BD");
        mResult.setProperty("BB", "BB");
        mResult.setProperty("BO", "BY");
        mResult.setProperty("BE", "BE");
        mResult.setProperty("BH", "BZ");
        mResult.setProperty("BN", "BJ");
        mResult.setProperty("BD", "BM");
        mResult.setProperty("BT", "BT");
        mResult.setProperty("BL", "BO");
        mResult.setProperty("BK", "BA");
        mResult.setProperty("BC", "BW");
        mResult.setProperty("BV", "BV");
        mResult.setProperty("BR", "BR");
        mResult.setProperty("IO", "IO");
        mResult.setProperty("VI", "VG");
        mResult.setProperty("BX", "BN");
        mResult.setProperty("BU", "BG");
        mResult.setProperty("UV", "BF");
        mResult.setProperty("BY", "BI");
        mResult.setProperty("CB", "KH");
        mResult.setProperty("CM", "CM");
        mResult.setProperty("CA", "CA");
        mResult.setProperty("CV", "CV");
        mResult.setProperty("CJ", "KY");
        mResult.setProperty("CT", "CF");
        mResult.setProperty("CD", "TD");
        mResult.setProperty("CI", "CL");
        mResult.setProperty("CH", "CN");
        mResult.setProperty("TW", "TW");
        mResult.setProperty("KT", "CX");
        mResult.setProperty("IP", "IP");
        mResult.setProperty("CK", "CC");
        mResult.setProperty("CO", "CO");
        mResult.setProperty("CN", "KM");
        mResult.setProperty("CF", "CG");
        mResult.setProperty("CW", "CK");
        mResult.setProperty("CS", "CR");
        mResult.setProperty("HR", "HR");
        mResult.setProperty("CU", "CU");
        mResult.setProperty("CY", "CY");
        mResult.setProperty("EZ", "CZ");
        mResult.setProperty("KN", "KP");
        mResult.setProperty("DA", "DK");
        mResult.setProperty("DJ", "DJ");
        mResult.setProperty("DO", "DM");
        mResult.setProperty("DR", "DO");
        mResult.setProperty("EC", "EC");
        mResult.setProperty("EG", "EG");
        mResult.setProperty("ES", "SV");
        mResult.setProperty("EK", "GQ");
        mResult.setProperty("ER", "ER");
        mResult.setProperty("EN", "EE");
        mResult.setProperty("ET", "ET");
        mResult.setProperty("EU", "EU");
        mResult.setProperty("FK", "FK");
        mResult.setProperty("FO", "FO");
        mResult.setProperty("FM", "FM");
        mResult.setProperty("FJ", "FJ");
        mResult.setProperty("FI", "FI");
        mResult.setProperty("FR", "FR");
        mResult.setProperty("FG", "GF");
        mResult.setProperty("FP", "PF");
        mResult.setProperty("FS", "TF");
        mResult.setProperty("FT", "FT");
        mResult.setProperty("GB", "GA");
        mResult.setProperty("GZ", "GZ");
        mResult.setProperty("GG", "GE");
        mResult.setProperty("GM", "DE");
        mResult.setProperty("GH", "GH");
        mResult.setProperty("GI", "GI");
        mResult.setProperty("GO", "GO");
        mResult.setProperty("GR", "GR");
        mResult.setProperty("GL", "GL");
        mResult.setProperty("GJ", "GD");
        mResult.setProperty("GP", "GP");
        mResult.setProperty("GT", "GT");
        mResult.setProperty("GK", "GG");
        mResult.setProperty("GV", "GN");
        mResult.setProperty("PU", "GW");
        mResult.setProperty("GY", "GY");
        mResult.setProperty("HA", "HT");
        mResult.setProperty("HM", "HM");
        mResult.setProperty("HO", "HN");
        mResult.setProperty("HK", "HK");
        mResult.setProperty("HQ", "HQ");
        mResult.setProperty("HU", "HU");
        mResult.setProperty("IC", "IS");
        mResult.setProperty("IN", "IN");
        mResult.setProperty("ID", "ID");
        mResult.setProperty("IR", "IR");
        mResult.setProperty("IZ", "IQ");
        mResult.setProperty("IY", "IY");
        mResult.setProperty("EI", "IE");
        mResult.setProperty("IM", "IM");
        mResult.setProperty("IS", "IL");
        mResult.setProperty("IT", "IT");
        mResult.setProperty("IV", "CI");
        mResult.setProperty("JM", "JM");
        mResult.setProperty("JN", "JN");
        mResult.setProperty("JA", "JP");
        mResult.setProperty("DQ", "DQ");
        mResult.setProperty("JE", "JE");
        mResult.setProperty("JQ", "JQ");
        mResult.setProperty("JO", "JO");
        mResult.setProperty("JU", "JU");
        mResult.setProperty("KZ", "KZ");
        mResult.setProperty("KE", "KE");
        mResult.setProperty("KQ", "KQ");
        mResult.setProperty("KR", "KI");
        mResult.setProperty("KU", "KW");
        mResult.setProperty("KG", "KG");
        mResult.setProperty("LA", "LA");
        mResult.setProperty("LG", "LV");
        mResult.setProperty("LE", "LB");
        mResult.setProperty("LT", "LS");
        mResult.setProperty("LI", "LR");
        mResult.setProperty("LY", "LY");
        mResult.setProperty("LS", "LI");
        mResult.setProperty("LH", "LT");
        mResult.setProperty("LU", "LU");
        mResult.setProperty("MC", "MO");
        mResult.setProperty("MK", "MK");
        mResult.setProperty("MA", "MG");
        mResult.setProperty("MI", "MW");
        mResult.setProperty("MY", "MY");
        mResult.setProperty("MV", "MV");
        mResult.setProperty("ML", "ML");
        mResult.setProperty("MT", "MT");
        mResult.setProperty("RM", "MH");
        mResult.setProperty("MB", "MQ");
        mResult.setProperty("MR", "MR");
        mResult.setProperty("MP", "MU");
        mResult.setProperty("MF", "YT");
        mResult.setProperty("MX", "MX");
        mResult.setProperty("MD", "MD");
        mResult.setProperty("MN", "MC");
        mResult.setProperty("MG", "MN");
        mResult.setProperty("MH", "MS");
        mResult.setProperty("MO", "MA");
        mResult.setProperty("MZ", "MZ");
        // The two code sets reuse the same letters for different entries. Here "WA" maps to "NA",
        // while "NT" below maps to "AN".
        mResult.setProperty("WA", "NA");
        mResult.setProperty("NR", "NR");
        mResult.setProperty("BQ", "BQ");
        mResult.setProperty("NP", "NP");
        mResult.setProperty("NL", "NL");
        mResult.setProperty("NT", "AN");
        mResult.setProperty("NC", "NC");
        mResult.setProperty("NZ", "NZ");
        mResult.setProperty("NU", "NI");
        mResult.setProperty("NG", "NE");
        mResult.setProperty("NI", "NG");
        mResult.setProperty("NE", "NU");
        mResult.setProperty("NF", "NF");
        mResult.setProperty("NO", "NO");
        mResult.setProperty("MU", "OM");
        mResult.setProperty("PK", "PK");
        mResult.setProperty("LQ", "LQ");
        mResult.setProperty("PM", "PA");
        mResult.setProperty("PP", "PG");
        mResult.setProperty("PA", "PY");
        mResult.setProperty("PE", "PE");
        mResult.setProperty("RP", "PH");
        mResult.setProperty("PC", "PN");
        mResult.setProperty("PL", "PL");
        mResult.setProperty("PO", "PT");
        mResult.setProperty("QA", "QA");
        mResult.setProperty("KS", "KR");
        mResult.setProperty("RE", "RE");
        mResult.setProperty("RO", "RO");
        mResult.setProperty("RS", "RU");
        mResult.setProperty("RW", "RW");
        mResult.setProperty("SM", "SM");
        mResult.setProperty("TP", "ST");
        mResult.setProperty("SA", "SA");
        mResult.setProperty("SG", "SN");
        mResult.setProperty("SE", "SC");
        mResult.setProperty("SL", "SL");
        mResult.setProperty("SN", "SG");
        mResult.setProperty("LO", "SK");
        mResult.setProperty("SI", "SI");
        mResult.setProperty("BP", "SB");
        mResult.setProperty("SO", "SO");
        mResult.setProperty("SF", "ZA");
        mResult.setProperty("SX", "GS");
        mResult.setProperty("SP", "ES");
        mResult.setProperty("CE", "LK");
        mResult.setProperty("SC", "KN");
        mResult.setProperty("SH", "SH");
        mResult.setProperty("ST", "LC");
        mResult.setProperty("SB", "PM");
        mResult.setProperty("VC", "VC");
        mResult.setProperty("SU", "SD");
        mResult.setProperty("NS", "SR");
        mResult.setProperty("SV", "SJ");
        mResult.setProperty("WZ", "SZ");
        mResult.setProperty("SW", "SE");
        mResult.setProperty("SZ", "CH");
        mResult.setProperty("SY", "SY");
        mResult.setProperty("TI", "TJ");
        mResult.setProperty("TH", "TH");
        mResult.setProperty("GA", "GM");
        mResult.setProperty("TO", "TG");
        mResult.setProperty("TL", "TK");
        mResult.setProperty("TN", "TO");
        mResult.setProperty("TD", "TT");
        mResult.setProperty("TE", "TE");
        mResult.setProperty("TS", "TN");
        mResult.setProperty("TU", "TR");
        mResult.setProperty("TX", "TM");
        mResult.setProperty("TK", "TC");
        mResult.setProperty("TV", "TV");
        mResult.setProperty("UG", "UG");
        mResult.setProperty("UP", "UA");
        mResult.setProperty("TC", "AE");
        mResult.setProperty("UK", "GB");
        mResult.setProperty("TZ", "TZ");
        mResult.setProperty("US", "US");
        mResult.setProperty("UY", "UY");
        mResult.setProperty("UZ", "UZ");
        mResult.setProperty("NH", "VU");
        mResult.setProperty("VT", "VA");
        mResult.setProperty("VE", "VE");
        mResult.setProperty("VM", "VN");
        mResult.setProperty("WQ", "WQ");
        mResult.setProperty("WF", "WF");
        mResult.setProperty("WE", "WE");
        mResult.setProperty("WI", "EH");
        mResult.setProperty("WS", "WS");
        mResult.setProperty("YM", "YE");
        // A value found in the table is returned as stored. Nothing checks it against a current
        // ISO list.
        mResult.setProperty("CG", "ZR");
        mResult.setProperty("ZA", "ZM");
        mResult.setProperty("ZI", "ZW");
        return mResult;
    }

    
    /**
     * GENC is the template country code standard
     * <pre>
     * For CBER or RHA report types
     *   IF alpha 2, use FIPS2 to GENC
     *   ELSE, use the template country code standard to GENC
     * Otherwise, use the template country code standard to GENC
     * </pre>
     */
    public static String resolveCountryCodeToGENC(String aCountryCode)
    {
    
        // declare variable(s)
        // local app frame needed to access the currently selected submission and template data
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();
        // Zero means no standard has been chosen yet. The check below relies on it to fall back to
        // GENC when there is no selected submission, or when the template standard converts to 0.
        int mCountryStandard = 0;
        int mCountryCodeStandard = 0;
        
        // determine necessary country code standards - i.e., country code and template
        if(mAppFrame.getSelectedSubmission() != null)
        {
            // CBER or RHA with a two-letter code, so shift the country-code "parameters"
            if ((mAppFrame.getSelectedSubmission().getReportType().indexOf("CBER") > -1 || mAppFrame.getSelectedSubmission().getReportType().indexOf("RHA") > -1) && (aCountryCode.length() == 2))
            {
                // For CBER or RHA report types, a two-letter input is read as a FIPS 10-4 code and
                // converted to GENC. Both indexOf tests match the text anywhere in the report
                // type, so a type such as "XCBERY" also qualifies.
                mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2;// set standard to FIPS 10-4
                mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC; // set product format standard to GENC
            }
            else 
            {
                // use template country code values for standard and format
                mCountryStandard = IBF_UtilStr.StringToInt(mAppFrame.getTemplateItem().getTemplateCountryCodeStandard());
                mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC; // set product format standard to GENC
            }
        }
    
        
        // This runs whenever no branch picked a nonzero standard. GENC is then both source and
        // target, so the code is passed through the GENC-to-GENC lookup.
        if (mCountryStandard == 0)
        {
            // default to use internal country code
            mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC;  // set standard to GENC
            mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC; // set product format standard to GENC
        }
    
        
        // call Common for country translation; parm order: from-standard, from-country-value, to-standard
        return IBF_UtilCountryList.getCountryValue(mCountryStandard,aCountryCode,mCountryCodeStandard);
    }
    
    
    /**
     * GENC is the template country code standard
     * <pre>
     * For CBER report types
     *   IF alpha 2, use FIPS2 to FIPS2
     *   ELSE, use GENC to FIPS2
     * Otherwise, use GENC to the template country code standard
     * </pre>
     */
    public static String resolveGENCToCountryCode(String aCountryCode)
    {
        // declare variable(s)
        // local app frame needed to access the currently selected submission and template data
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();
        // Zero means no standard chosen, as in resolveCountryCodeToGENC; it triggers the GENC
        // default below.
        int mCountryStandard = 0;
        int mCountryCodeStandard = 0;
    
        // determine necessary country code standards - i.e., country code and template
        if(mAppFrame.getSelectedSubmission() != null)
        {
            // CBER so shift the country-code "parameters"
            if (mAppFrame.getSelectedSubmission().getReportType().indexOf("CBER") > -1 && (aCountryCode.length() != 2))
            {
                // mCountryStandard is the target and mCountryCodeStandard the source, because the
                // final call passes them in swapped order. This branch therefore converts GENC to
                // FIPS 10-4.
                mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2;// set standard to FIPS 10-4
                mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC; // set product format standard to GENC
            }
            // should this scenario be handled or will CBER always report in GENC?
            else if (mAppFrame.getSelectedSubmission().getReportType().indexOf("CBER") > -1 && (aCountryCode.length() == 2))
            {
                // Source and target are both FIPS 10-4, so a two-letter CBER code goes through the
                // FIPS-to-FIPS lookup.
                mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2;// set standard to FIPS 10-4
                mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2; // set product format standard to FIPS 10-4
            }
            else
            {
                // use template country code values for standard and format
                mCountryStandard = IBF_UtilStr.StringToInt(mAppFrame.getTemplateItem().getTemplateCountryCodeStandard());
                // In the template case the target is the template's standard and the source is
                // GENC.
                mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC; // set product format standard to GENC
            }
        }
    
        // The GENC-to-GENC default applies when there is no submission or the template standard is
        // 0.
        if (mCountryStandard == 0)
        {
            // default to use internal country code
            mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC;  // set standard to GENC
            mCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC; // set product format standard to GENC
        }
    
        
        // call Common for country translation; parm order: from-standard, from-country-value, to-standard
        return IBF_UtilCountryList.getCountryValue(mCountryCodeStandard,aCountryCode,mCountryStandard);
    }


}
