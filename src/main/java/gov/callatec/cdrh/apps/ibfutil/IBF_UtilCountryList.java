/*
 * Maps between country names and three country-code standards using a fixed in-memory table in
 * which each row holds a name and its GENC, FIPS 10-4 and ISO 3166 alpha-2 codes. getCountryValue
 * does a linear, case-insensitive search of one column and returns another column from the first
 * matching row, and both getCountryExist overloads are built on it by testing whether that result
 * is non-empty. Columns are chosen by the public int constants, which index directly into each
 * row. The two US helpers do not consult the table: one compares a code against fixed strings, the
 * other picks a US code from a standard index passed as text.
 */
package gov.callatec.cdrh.apps.ibfutil;

//======================================================
//  IBF COUNTRYLIST lookup
//======================================================
public class IBF_UtilCountryList {

//======================================================
//  properties
//======================================================
	public static int COUNTRY_NAME               = 0;
	/**
	 * Column indexes into each table row, used as both search and return columns; any value
	 * outside 0 to 3 makes the array access in getCountryValue throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int COUNTRY_CODE_STD_GENC      = 1;
	/**
	 * FIPS column; several rows leave it as an empty string, for example AKROTIRI, SOUTH SUDAN and
	 * SAINT MARTIN.
	 */
	public static int COUNTRY_CODE_STD_FIPS_2    = 2;
	/**
	 * ISO column; blank for rows such as KOSOVO, JAN MAYEN and WAKE ISLAND, so looking these up in
	 * this column yields "".
	 */
	public static int COUNTRY_CODE_STD_ISO3166_2 = 3;

	// columns: name, GENC code, FIPS 10-4 code, ISO 3166 alpha-2 code
	private static final String[][] countryList = 
	{
		{"AFGHANISTAN","AFG","AF","AF"},
		{"AKROTIRI","XQZ","",""},
		{"ALBANIA","ALB","AL","AL"},
		{"ALGERIA","DZA","AG","DZ"},
		{"AMERICAN SAMOA","ASM","AQ","AS"},
		{"ANDORRA","AND","AN","AD"},
		{"ANGOLA","AGO","AO","AO"},
		{"ANGUILLA","AIA","AV","AI"},
		{"ANTARCTICA","ATA","AY","AQ"},
		{"ANTIGUA AND BARBUDA","ATG","AC","AG"},
		{"ARGENTINA","ARG","AR","AR"},
		{"ARMENIA","ARM","AM","AM"},
		{"ARUBA","ABW","AA","AW"},
		{"ASHMORE AND CARTIER ISLANDS","XAC","",""},
		{"AUSTRALIA","AUS","AS","AU"},
		{"AUSTRIA","AUT","AU","AT"},
		{"AZERBAIJAN","AZE","AJ","AZ"},
		{"BAHAMAS","BHS","BF","BS"},
		{"BAHRAIN","BHR","BA","BH"},
		{"BAKER ISLAND","XBK","",""},
		{"BANGLADESH","BGD","BG","BD"},
		{"BARBADOS","BRB","BB","BB"},
		{"BASSAS DA INDIA","XBI","",""},
		{"BELARUS","BLR","BO","BY"},
		{"BELGIUM","BEL","BE","BE"},
		{"BELIZE","BLZ","BH","BZ"},
		{"BENIN","BEN","BN","BJ"},
		{"BERMUDA","BMU","BD","BM"},
		{"BHUTAN","BTN","BT","BT"},
		{"BOLIVIA","BOL","BL","BO"},
		{"BONAIRE, SINT EUSTATIUS, AND SABA","BES","","BQ"},
		{"BOSNIA AND HERZEGOVINA","BIH","BK","BA"},
		{"BOTSWANA","BWA","BC","BW"},
		{"BOUVET ISLAND","BVT","BV","BV"},
		{"BRAZIL","BRA","BR","BR"},
		{"BRITISH INDIAN OCEAN TERRITORY","IOT","IO","IO"},
		{"BRUNEI","BRN","BX","BN"},
		{"BULGARIA","BGR","BU","BG"},
		{"BURKINA FASO","BFA","UV","BF"},
		{"BURMA","MMR","BM","MM"},
		{"BURUNDI","BDI","BY","BI"},
		{"CABO VERDE","CPV","CV","CV"},
		{"CAMBODIA","KHM","CB","KH"},
		{"CAMEROON","CMR","CM","CM"},
		{"CANADA","CAN","CA","CA"},
		{"CAYMAN ISLANDS","CYM","CJ","KY"},
		{"CENTRAL AFRICAN REPUBLIC","CAF","CT","CF"},
		{"CHAD","TCD","CD","TD"},
		{"CHILE","CHL","CI","CL"},
		{"CHINA","CHN","CH","CN"},
		{"CHRISTMAS ISLAND","CXR","KT","CX"},
		{"CLIPPERTON ISLAND","CPT","",""},
		{"COCOS (KEELING) ISLANDS","CCK","CK","CC"},
		{"COLOMBIA","COL","CO","CO"},
		{"COMOROS","COM","CN","KM"},
		{"CONGO (BRAZZAVILLE)","COG","CF","CG"},
		{"CONGO (KINSHASA)","COD","CG","CD"},
		{"COOK ISLANDS","COK","CW","CK"},
		{"CORAL SEA ISLANDS","XCS","",""},
		{"COSTA RICA","CRI","CS","CR"},
		{"CÃ”TE Dâ€™IVOIRE","CIV","IV","CI"},
		{"CROATIA","HRV","HR","HR"},
		{"CUBA","CUB","CU","CU"},
		{"CURAÃ‡AO","CUW","","CW"},
		{"CYPRUS","CYP","CY","CY"},
		{"CZECH REPUBLIC","CZE","EZ","CZ"},
		{"DENMARK","DNK","DA","DK"},
		{"DHEKELIA","XXD","",""},
		{"DIEGO GARCIA","DGA","",""},
		{"DJIBOUTI","DJI","DJ","DJ"},
		{"DOMINICA","DMA","DO","DM"},
		{"DOMINICAN REPUBLIC","DOM","DR","DO"},
		{"ECUADOR","ECU","EC","EC"},
		{"EGYPT","EGY","EG","EG"},
		{"EL SALVADOR","SLV","ES","SV"},
		{"EQUATORIAL GUINEA","GNQ","EK","GQ"},
		{"ERITREA","ERI","ER","ER"},
		{"ESTONIA","EST","EN","EE"},
		{"ETHIOPIA","ETH","ET","ET"},
		{"EUROPA ISLAND","XEU","",""},
		{"FALKLAND ISLANDS (ISLAS MALVINAS)","FLK","FK","FK"},
		{"FAROE ISLANDS","FRO","FO","FO"},
		{"FIJI","FJI","FJ","FJ"},
		{"FINLAND","FIN","FI","FI"},
		{"FRANCE","FRA","FR","FR"},
		{"FRENCH GUIANA","GUF","FG","GF"},
		{"FRENCH POLYNESIA","PYF","FP","PF"},
		{"FRENCH SOUTHERN AND ANTARCTIC LANDS","ATF","FS","TF"},
		{"GABON","GAB","GB","GA"},
		{"GAMBIA, THE","GMB","GA","GM"},
		{"GAZA STRIP","XGZ","",""},
		{"GEORGIA","GEO","GG","GE"},
		{"GERMANY","DEU","GM","DE"},
		{"GHANA","GHA","GH","GH"},
		{"GIBRALTAR","GIB","GI","GI"},
		{"GLORIOSO ISLANDS","XGL","",""},
		{"GREECE","GRC","GR","GR"},
		{"GREENLAND","GRL","GL","GL"},
		{"GRENADA","GRD","GJ","GD"},
		{"GUADELOUPE","GLP","GP","GP"},
		{"GUAM","GUM","GQ","GU"},
		{"GUANTANAMO BAY NAVAL BASE","AX2","",""},
		{"GUATEMALA","GTM","GT","GT"},
		{"GUERNSEY","GGY","GK","GG"},
		{"GUINEA","GIN","GV","GN"},
		{"GUINEA-BISSAU","GNB","PU","GW"},
		{"GUYANA","GUY","GY","GY"},
		{"HAITI","HTI","HA","HT"},
		{"HEARD ISLAND AND MCDONALD ISLANDS","HMD","HM","HM"},
		{"HONDURAS","HND","HO","HN"},
		{"HONG KONG","HKG","HK","HK"},
		{"HOWLAND ISLAND","XHO","HQ",""},
		{"HUNGARY","HUN","HU","HU"},
		{"ICELAND","ISL","IC","IS"},
		{"INDIA","IND","IN","IN"},
		{"INDONESIA","IDN","ID","ID"},
		{"IRAN","IRN","IR","IR"},
		{"IRAQ","IRQ","IZ","IQ"},
		{"IRELAND","IRL","EI","IE"},
		{"ISLE OF MAN","IMN","IM","IM"},
		{"ISRAEL","ISR","IS","IL"},
		{"ITALY","ITA","IT","IT"},
		{"JAMAICA","JAM","JM","JM"},
		{"JAN MAYEN","XJM","JN",""},
		{"JAPAN","JPN","JA","JP"},
		{"JARVIS ISLAND","XJV","DQ",""},
		{"JERSEY","JEY","JE","JE"},
		{"JOHNSTON ATOLL","XJA","JQ",""},
		{"JORDAN","JOR","JO","JO"},
		{"JUAN DE NOVA ISLAND","XJN","",""},
		{"KAZAKHSTAN","KAZ","KZ","KZ"},
		{"KENYA","KEN","KE","KE"},
		{"KINGMAN REEF","XKR","KQ",""},
		{"KIRIBATI","KIR","KR","KI"},
		{"KOREA, NORTH","PRK","KN","KP"},
		{"KOREA, SOUTH","KOR","KS","KR"},
		{"KOSOVO","XKS","",""},
		{"KUWAIT","KWT","KU","KW"},
		{"KYRGYZSTAN","KGZ","KG","KG"},
		{"LAOS","LAO","LA","LA"},
		{"LATVIA","LVA","LG","LV"},
		{"LEBANON","LBN","LE","LB"},
		{"LESOTHO","LSO","LT","LS"},
		{"LIBERIA","LBR","LI","LR"},
		{"LIBYA","LBY","LY","LY"},
		{"LIECHTENSTEIN","LIE","LS","LI"},
		{"LITHUANIA","LTU","LH","LT"},
		{"LUXEMBOURG","LUX","LU","LU"},
		{"MACAU","MAC","MC","MO"},
		{"MACEDONIA","MKD","MK","MK"},
		{"MADAGASCAR","MDG","MA","MG"},
		{"MALAWI","MWI","MI","MW"},
		{"MALAYSIA","MYS","MY","MY"},
		{"MALDIVES","MDV","MV","MV"},
		{"MALI","MLI","ML","ML"},
		{"MALTA","MLT","MT","MT"},
		{"MARSHALL ISLANDS","MHL","RM","MH"},
		{"MARTINIQUE","MTQ","MB","MQ"},
		{"MAURITANIA","MRT","MR","MR"},
		{"MAURITIUS","MUS","MP","MU"},
		{"MAYOTTE","MYT","MF","YT"},
		{"MEXICO","MEX","MX","MX"},
		{"MICRONESIA, FEDERATED STATES OF","FSM","FM","FM"},
		{"MIDWAY ISLANDS","XMW","MQ",""},
		{"MOLDOVA","MDA","MD","MD"},
		{"MONACO","MCO","MN","MC"},
		{"MONGOLIA","MNG","MG","MN"},
		{"MONTENEGRO","MNE","MJ","ME"},
		{"MONTSERRAT","MSR","MH","MS"},
		{"MOROCCO","MAR","MO","MA"},
		{"MOZAMBIQUE","MOZ","MZ","MZ"},
		{"NAMIBIA","NAM","WA","NA"},
		{"NAURU","NRU","NR","NR"},
		{"NAVASSA ISLAND","XNV","",""},
		{"NEPAL","NPL","NP","NP"},
		{"NETHERLANDS","NLD","NL","NL"},
		{"NEW CALEDONIA","NCL","NC","NC"},
		{"NEW ZEALAND","NZL","NZ","NZ"},
		{"NICARAGUA","NIC","NU","NI"},
		{"NIGER","NER","NG","NE"},
		{"NIGERIA","NGA","NI","NG"},
		{"NIUE","NIU","NE","NU"},
		{"NORFOLK ISLAND","NFK","NF","NF"},
		{"NORTHERN MARIANA ISLANDS","MNP","CQ","MP"},
		{"NORWAY","NOR","NO","NO"},
		{"OMAN","OMN","MU","OM"},
		{"PAKISTAN","PAK","PK","PK"},
		{"PALAU","PLW","PS","PW"},
		{"PALMYRA ATOLL","XPL","LQ",""},
		{"PANAMA","PAN","PM","PA"},
		{"PAPUA NEW GUINEA","PNG","PP","PG"},
		{"PARACEL ISLANDS","XPR","",""},
		{"PARAGUAY","PRY","PA","PY"},
		{"PERU","PER","PE","PE"},
		{"PHILIPPINES","PHL","RP","PH"},
		{"PITCAIRN ISLANDS","PCN","PC","PN"},
		{"POLAND","POL","PL","PL"},
		{"PORTUGAL","PRT","PO","PT"},
		{"PUERTO RICO","PRI","RQ","PR"},
		{"QATAR","QAT","QA","QA"},
		{"REUNION","REU","RE","RE"},
		{"ROMANIA","ROU","RO","RO"},
		{"RUSSIA","RUS","RS","RU"},
		{"RWANDA","RWA","RW","RW"},
		{"SAINT BARTHELEMY","BLM","","BL"},
		{"SAINT HELENA, ASCENSION, AND TRISTAN DA CUNHA","SHN","SH","SH"},
		{"SAINT KITTS AND NEVIS","KNA","SC","KN"},
		{"SAINT LUCIA","LCA","ST","LC"},
		{"SAINT MARTIN","MAF","","MF"},
		{"SAINT PIERRE AND MIQUELON","SPM","SB","PM"},
		{"SAINT VINCENT AND THE GRENADINES","VCT","VC","VC"},
		{"SAMOA","WSM","WS","WS"},
		{"SAN MARINO","SMR","SM","SM"},
		{"SAO TOME AND PRINCIPE","STP","TP","ST"},
		{"SAUDI ARABIA","SAU","SA","SA"},
		{"SENEGAL","SEN","SG","SN"},
		{"SERBIA","SRB","RB","RS"},
		{"SEYCHELLES","SYC","SE","SC"},
		{"SIERRA LEONE","SLE","SL","SL"},
		{"SINGAPORE","SGP","SN","SG"},
		{"SINT MAARTEN","SXM","","SX"},
		{"SLOVAKIA","SVK","LO","SK"},
		{"SLOVENIA","SVN","SI","SI"},
		{"SOLOMON ISLANDS","SLB","BP","SB"},
		{"SOMALIA","SOM","SO","SO"},
		{"SOUTH AFRICA","ZAF","SF","ZA"},
		{"SOUTH GEORGIA AND SOUTH SANDWICH ISLANDS","SGS","SX","GS"},
		{"SOUTH SUDAN","SSD","","SS"},
		{"SPAIN","ESP","SP","ES"},
		{"SPRATLY ISLANDS","XSP","",""},
		{"SRI LANKA","LKA","CE","LK"},
		{"SUDAN","SDN","SU","SD"},
		{"SURINAME","SUR","NS","SR"},
		{"SVALBARD","XSV","SV","SJ"},
		{"SWAZILAND","SWZ","WZ","SZ"},
		{"SWEDEN","SWE","SW","SE"},
		{"SWITZERLAND","CHE","SZ","CH"},
		{"SYRIA","SYR","SY","SY"},
		{"TAIWAN","TWN","TW","TW"},
		{"TAJIKISTAN","TJK","TI","TJ"},
		{"TANZANIA","TZA","TZ","TZ"},
		{"THAILAND","THA","TH","TH"},
		{"TIMOR-LESTE","TLS","TT","TL"},
		{"TOGO","TGO","TO","TG"},
		{"TOKELAU","TKL","TL","TK"},
		{"TONGA","TON","TN","TO"},
		{"TRINIDAD AND TOBAGO","TTO","TD","TT"},
		{"TROMELIN ISLAND","XTR","",""},
		{"TUNISIA","TUN","TS","TN"},
		{"TURKEY","TUR","TU","TR"},
		{"TURKMENISTAN","TKM","TX","TM"},
		{"TURKS AND CAICOS ISLANDS","TCA","TK","TC"},
		{"TUVALU","TUV","TV","TV"},
		{"UGANDA","UGA","UG","UG"},
		{"UKRAINE","UKR","UP","UA"},
		{"UNITED ARAB EMIRATES","ARE","TC","AE"},
		{"UNITED KINGDOM","GBR","UK","GB"},
		{"UNITED STATES","USA","US","US"},
		{"UNKNOWN","AX1","",""},
		{"URUGUAY","URY","UY","UY"},
		{"UZBEKISTAN","UZB","UZ","UZ"},
		{"VANUATU","VUT","NH","VU"},
		{"VATICAN CITY","VAT","VT","VA"},
		{"VENEZUELA","VEN","VE","VE"},
		{"VIETNAM","VNM","VM","VN"},
		{"VIRGIN ISLANDS, BRITISH","VGB","VI","VG"},
		{"VIRGIN ISLANDS, U.S.","VIR","VQ","VI"},
		{"WAKE ISLAND","XWK","WQ",""},
		{"WALLIS AND FUTUNA","WLF","WF","WF"},
		{"WEST BANK","XWB","",""},
		{"WESTERN SAHARA","ESH","WI","EH"},
		{"YEMEN","YEM","YM","YE"},
		{"ZAMBIA","ZMB","ZA","ZM"},
		{"ZIMBABWE","ZWE","ZI","ZW"}
	};

	//------------------------------------------------------
	//  static functions
	//------------------------------------------------------
	public static String getCountryValue(int aSearchType, String aSearchValue, int aReturnType)
	{
		// The empty string is the not-found result, and it is also what a matching row with a
		// blank return column yields, so callers cannot tell those two cases apart from the value
		// alone.
		String mResult = "";

		// Linear scan in table order, so the cost grows with the row count and the earliest
		// matching row wins.
		for (int i = 0; i < countryList.length; i++)
		{
			// Case-insensitive comparison, so "canada" matches "CANADA". A null search value never
			// matches and gives "". An empty search value matches the first row whose column is
			// blank; searching the FIPS column for "" hits AKROTIRI.
			if (countryList[i][aSearchType].equalsIgnoreCase(aSearchValue))
			{
				// Example: search column COUNTRY_NAME, value "germany", return column
				// COUNTRY_CODE_STD_FIPS_2 finds the GERMANY row and returns "GM", while the ISO
				// column of that row gives "DE".
				mResult = countryList[i][aReturnType];
				// Stop at the first match so any later row with the same value in the search
				// column is never returned.
				break;
			}
		}

		// Returns either a code or name taken from the table, or "" when no row matched.
		return mResult;
	}

    //------------------------------------------------------
    //  searches the aSearchType column for aSearchValue and returns true
    //  if the matching entry has a GENC code, otherwise false
    //------------------------------------------------------
    public static boolean getCountryExist(int aSearchType, String aSearchValue)
    {
        // Always reads back the GENC column, so the result is true exactly when a row matched and
        // that row's GENC entry is non-empty. Example: getCountryExist(COUNTRY_NAME, "peru") finds
        // "PER" and gives true; an unknown name gives "" and false. Because an empty search value
        // matches a row with a blank column, getCountryExist(COUNTRY_CODE_STD_FIPS_2, "") finds
        // AKROTIRI with "XQZ" and returns true.
        String mValue = getCountryValue(aSearchType, aSearchValue, COUNTRY_CODE_STD_GENC);
        // True only for a non-empty result; a null from getCountryValue is not possible because it
        // starts from "" and copies table strings.
        return !(mValue.length() == 0);
    }

    //------------------------------------------------------
    //  checks for the existence of aSearchValue and will return true or false
    //  aSearchType = COUNTRY_CODE_STD_GENC, COUNTRY_CODE_STD_FIPS_2, COUNTRY_CODE_STD_ISO3166_2
    //------------------------------------------------------
    public static boolean getCountryExist(int aSearchType, String aSearchValue, int aReturnType)
    {
        // Unlike the two-argument form, a row that matches can still give false when its
        // aReturnType column is blank. Example: searching COUNTRY_NAME for "SOUTH SUDAN" with
        // return type COUNTRY_CODE_STD_FIPS_2 finds the row but returns "", so the result is
        // false; with COUNTRY_CODE_STD_ISO3166_2 it returns "SS" and true.
        String mValue = getCountryValue(aSearchType, aSearchValue, aReturnType);
        // The same empty-string test as the two-argument form, applied to whichever column the
        // caller chose to read back.
        return !(mValue.length() == 0);
    }

	//------------------------------------------------------
	//  output the country list
	//------------------------------------------------------
	public static void outputList()
	{
		// Console Output
		for (int i = 0; i < countryList.length; i++)
		{
			// Prints one line per row in table order, name then GENC code, for example
			// "AFGHANISTAN, AFG"; the FIPS and ISO columns are not printed.
			System.out.println(countryList[i][COUNTRY_NAME] + ", " + countryList[i][COUNTRY_CODE_STD_GENC]);
		}
	}

	//------------------------------------------------------
	// check to see if code belongs to US
	//------------------------------------------------------
	public static boolean isUSCountryCode(String aCode)
	{
		// Accepts the two-letter form used by the FIPS and ISO columns and the three-letter GENC
		// form, ignoring case, so "us", "Us" and "usa" all give true; "840" or "U.S." give false.
		// A null aCode throws NullPointerException because the method is called on it.
		return (aCode.equalsIgnoreCase("US") || aCode.equalsIgnoreCase("USA"));
	}
	
	//------------------------------------------------------
	// get the US code based on the country standard code
	//------------------------------------------------------
	public static String getUSCodeForStandard(String aStandardCode)
	{
	    // Defaults to the two-letter code, which is the US entry in both the FIPS and ISO columns
	    // of the table.
	    String mCode = "US";
	    
	    // The standard is passed as text and converted to one of the column index constants before
	    // comparison.
	    int mStandardCode = IBF_UtilStr.StringToInt(aStandardCode);
	    
	    // Only a value that parses to 1, the GENC column index, switches to the three-letter
	    // "USA". Example: "1" gives "USA", while "2", "3" or any other value gives "US".
	    if (mStandardCode == COUNTRY_CODE_STD_GENC) { mCode = "USA"; }
	        
	    // The result matches the UNITED STATES row for the chosen standard, so it can be fed back
	    // into getCountryValue as a search value in that column.
	    return mCode;
	}
}
