/*
 * Holds constants for grouping submission files and for checking names, plus two static checks
 * that pass a name and a character list to IBF_UtilStr and return its answer unchanged.
 */
package gov.callatec.cdrh.shared;

public class SH_Util  {
	/**
	 * Each group constant is the index of its label in groupFileTypes. For example,
	 * GROUP_FILE_TYPE_STATISTICAL = 2 selects "Statistical Data", and GROUP_FILE_TYPE_OTHER = 0
	 * selects the empty string.
	 */
	public static final int GROUP_FILE_TYPE_OTHER = 0;
	public static final int GROUP_FILE_TYPE_LETTER = 1;
	public static final int GROUP_FILE_TYPE_STATISTICAL = 2;
	public static final int GROUP_FILE_TYPE_MISC = 3;

	public static final String ESUBMITTER_MANIFEST_XML_FILE_NAME = "manifest.xml";

	/**
	 * Evaluates to 104,857,600, well inside int range, so the multiplication does not overflow.
	 */
	public static final int MAX_PDF_PAGE_CHECK = 100*1024*1024; //100Mb

	public static final String[] groupFileTypes = { "", "Cover Letter",	"Statistical Data", "Misc Files" };

	/**
	 * Blocked list made of eleven ASCII symbols plus one character appended by code point.
	 */
	public static final String ILLEGAL_CHARACTERS =  "~/\\*:?<>|\"'" +
                                                     (char) 0x2013;
	/**
	 * Allowed list built by concatenation: four curly quotes, ASCII punctuation and space, then
	 * further characters given by code point.
	 */
	public static final String LEGAL_CHARACTERS = "" +
                                                 (char) 0x2018 + //curly  ‘
                                                 (char) 0x2019 + //curly  ’
                                                 (char) 0x201d + //curly  ”
                                                 (char) 0x201c + //curly  “
                                                 "@^&%!,;{}[]$+=._-() " +
                                                 (char)0x00A0 +
                                                 (char)0x1680 +
                                                 (char)0x2000 +
                                                 (char)0x2001 +
                                                 (char)0x2002 +
                                                 (char)0x2003 +
                                                 (char)0x2004 +
                                                 (char)0x2005 +
                                                 (char)0x2006 +
                                                 (char)0x2007 +
                                                 (char)0x2008 +
                                                 (char)0x2009 +
                                                 (char)0x200A +
                                                 (char)0x202F +
                                                 (char)0x205F +
                                                 (char)0x2800 +
                                                 (char)0x3000 +
                                                 (char)0x3164 +
                                                 (char)0xFFA0;


	public SH_Util() {
		super();
	}

	public static boolean containsIllegalChar(String aText) {
		boolean mResult = IBF_UtilStr.containsIllegalChar(aText, ILLEGAL_CHARACTERS);
		return mResult;
	}

	public static boolean containsAllLegalChar(String aText) {
		// In Java regex, \s without the UNICODE_CHARACTER_CLASS flag matches only ASCII
		// whitespace. Tabs and line breaks are therefore dropped before the check, while non-ASCII
		// characters, including those listed by code point in LEGAL_CHARACTERS, remain. A null
		// aText throws NullPointerException here.
		String newText = aText.replaceAll("\\s", ""); //remove all spaces including CR, LF

		boolean mResult = IBF_UtilStr.containsAllLegalChar(newText, LEGAL_CHARACTERS);
		return mResult;
	}
}
