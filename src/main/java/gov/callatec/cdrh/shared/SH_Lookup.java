/*
 * Maps integer validation codes to user-facing text through two static tables that are built
 * lazily: a short progress table and a longer summary table. getMessage reads through the
 * protected messages field. In offline mode, which is the default, that field points to the
 * progress table after first use. getSummaryMessage builds and reads the summary table directly.
 * The public int constants are the keys shared by both tables, and the raw keys 26 and 32 have no
 * named constant. All state is static, so every caller shares the same maps.
 */
package gov.callatec.cdrh.shared;

import java.util.HashMap;

public class SH_Lookup {

	/**
	 * Built on the first getProgressMessages call and kept for the life of the class. getMessage
	 * may alias it through messages.
	 */
	private static HashMap<Integer, String> progressMessages;
	/**
	 * Built on the first getSummaryMessage call. It holds every progress key plus key 32, which
	 * only this table carries.
	 */
	private static HashMap<Integer, String> summaryMessages;

	/**
	 * The codes skip 4 and 8, and 26 appears only as a literal key below, so a lookup of 4 or 8 in
	 * either table returns null.
	 */
	public static final int FILE_INVALID_TYPE = 0;
	public static final int FILE_INVALID_PASSWORD = 1;
	public static final int FILE_INVALID_ATTACH = 2;
	public static final int FILE_CORRUPT = 3;
	public static final int FILE_INVALID_NAMING = 5;
	public static final int FILE_TOO_LARGE = 6;
	public static final int FOLDER_INVALID_FOLDER_LEVEL = 7;
	public static final int FOLDER_INVALID_NAMING = 9;
	public static final int SUB_ITEM_COVER_LETTER = 10;
	public static final int SUB_ITEM_ECOPY_STMT = 11;
	public static final int SUB_ITEM_SIGNATURE = 12;
	public static final int FILE_NON_PDF = 13;
	public static final int FILE_IN_STAT_NOT_ZIP = 14;
	public static final int FILE_IN_MISC_NOT_ZIP = 15;
	public static final int MANIFEST_FILE_NOT_IN_SUBMISSION = 16;
	public static final int MANIFEST_FOLDER_NOT_IN_SUBMISSION = 17;
	public static final int SUBMISSION_FILE_NOT_IN_MANIFEST = 18;
	public static final int SUBMISSION_FOLDER_NOT_IN_MANIFEST = 19;
	public static final int CHECKSUM_NOT_MATCHED = 20;
	public static final int FILE_INVALID_ESUBMITTER_MARKER = 21;
	public static final int FILE_SEQUENCE_ISSUE = 22;
	public static final int VOLUME_SEQUENCE_ISSUE = 23;
	public static final int OVERRIDE_NOT_ECOPY = 24;
	public static final int OVERRIDE_BROKEN = 25;
	public static final int FILE_INVALID_CHARS = 27;
	public static final int FILE_INVALID_PREFIX = 28;
	public static final int GHOST_FILE = 29;
	public static final int INVALID_LENGTH = 30;
	public static final int FOLDER_INVALID = 31;

	public static final String SYS_VOL_INFORMATION = "System Volume Information";
	public static final String DOT = ".";

	/**
	 * Starts true, so unless setOffline(false) is called first, getMessage fills messages from the
	 * progress table on its first lookup.
	 */
	private static boolean isOffline = true;

	/**
	 * The table getMessage reads from. It is protected, so code outside this class can assign a
	 * different map, and once it is non-null getMessage never replaces it.
	 */
	protected static HashMap<Integer, String> messages;

	/**
	 * Only matters before messages is first assigned. After getMessage has filled it, changing the
	 * flag has no effect.
	 */
	public static void setOffline(boolean bIsOffline) {
		isOffline = bIsOffline;
	}

	/**
	 * Returns null for a code with no entry. Precondition: if offline is false, messages must
	 * already have been set by other code, or the get call throws NullPointerException. Example: a
	 * first call getMessage(FILE_TOO_LARGE) with the default flag sets messages to the progress
	 * table and returns the entry for key 6, the file-size text.
	 */
	public static String getMessage(int code) {
		// The null test comes first, so once messages is set the offline flag is no longer
		// consulted.
		if (messages == null && isOffline) {
			messages = getProgressMessages();
		}

		return messages.get(code);
	}

	/**
	 * Public, and returns the shared map itself rather than a copy. A caller that puts or removes
	 * entries changes what later getMessage calls return while messages points at this table.
	 */
	public static HashMap<Integer, String> getProgressMessages() {
		// The null check makes construction happen once; every later call returns the same
		// instance.
		if (progressMessages == null) {
			progressMessages = new HashMap<Integer, String>();
			progressMessages.put(FILE_INVALID_TYPE, "File types is invalid");
			progressMessages.put(FILE_INVALID_PASSWORD, "File is password protected");
			progressMessages.put(FILE_INVALID_ATTACH, "Remove embedded/attached files from PDFs.");
			progressMessages.put(FILE_CORRUPT, "Invalid file(s): Adobe Acrobat version must be below 10.0");
			progressMessages.put(FILE_INVALID_NAMING,
					"The file has an invalid naming convention.  Incorrect sorting or characters used");
			progressMessages.put(FILE_TOO_LARGE, "PDF has exceeded maximum allowed PDF file size limit");
			progressMessages.put(FOLDER_INVALID_FOLDER_LEVEL,
					"Invalid folder structure: Remove any sub-folders or nested folders in submission.");
			progressMessages.put(FOLDER_INVALID_NAMING, "Folder type cannot be determined.  Invalid naming or characters.");
			progressMessages.put(SUB_ITEM_COVER_LETTER, "An eCopy submission must include an eCopy cover letter");
			progressMessages.put(SUB_ITEM_ECOPY_STMT, "The eCopy cover letter must include a valid eCopy statement");
			progressMessages.put(SUB_ITEM_SIGNATURE, "A signature must be included in the eCopy cover letter.");
			progressMessages.put(FILE_NON_PDF, "Non-PDF file should be placed in MISC FILES or STATISTICAL DATA folder");
			progressMessages.put(FILE_IN_STAT_NOT_ZIP, "Only zip files are allowed in STATISTICAL DATA folder");
			progressMessages.put(FILE_IN_MISC_NOT_ZIP, "Only zip files are allowed in MISC FILES folder");
			progressMessages.put(MANIFEST_FILE_NOT_IN_SUBMISSION,
					"The following files are in the manifest, but do not exist in the submission:");
			progressMessages.put(MANIFEST_FOLDER_NOT_IN_SUBMISSION,
					"The following folders are in the manifest, but do not exist in the submission:");
			progressMessages.put(SUBMISSION_FILE_NOT_IN_MANIFEST,
					"The following files are in the submission, but do not exist in the manifest:");
			progressMessages.put(SUBMISSION_FOLDER_NOT_IN_MANIFEST,
					"The following folders are in the submission, but do not exist in the manifest:");
			progressMessages.put(CHECKSUM_NOT_MATCHED, "The following objects do not have a matching checksum:");

			progressMessages.put(FILE_INVALID_ESUBMITTER_MARKER, "eSubmitter marker file format is invalid");
			progressMessages.put(FILE_SEQUENCE_ISSUE, "PDFs were not numbered correctly");
			progressMessages.put(VOLUME_SEQUENCE_ISSUE, "Volumes were not numbered correctly");
			progressMessages.put(OVERRIDE_NOT_ECOPY, "Not an eCopy");
			progressMessages.put(OVERRIDE_BROKEN, "Broken/not reading");
			// no eCopy error code
			progressMessages.put(26, "No eCopy was provided");
			progressMessages.put(FILE_INVALID_CHARS,
					"The file has an invalid naming convention, prohibited characters used");
			progressMessages.put(FILE_INVALID_PREFIX,
					"The file does not begin with 3 digits followed by an underscore ");
			progressMessages.put(GHOST_FILE,
					"The following files contain file extensions that are not accepted by the FDA (.ini, .tmp, .db) OR has files / folders that are hidden (do not display by default when showing a directory listing)."
					);
			progressMessages.put(INVALID_LENGTH,
					"The file(s) or folder(s) have exceeded 125 characters. ");
			progressMessages.put(FOLDER_INVALID,
					"The folder has an invalid naming convention. ");

		}
		return progressMessages;
	}

	/**
	 * Builds the summary table if needed, then returns its entry, or null for an unknown code such
	 * as 4 or 8. Unlike getMessage, it ignores the offline flag and the messages field.
	 */
	public static String getSummaryMessage(int code) {
		setSummaryMessages();
		return summaryMessages.get(code);
	}

	/**
	 * Fills the table once, guarded by the null check, so repeated getSummaryMessage calls only
	 * cost the lookup.
	 */
	private static void setSummaryMessages() {
		if (summaryMessages == null) {
			summaryMessages = new HashMap<Integer, String>();
			// Many summary texts end with a colon or a trailing space, reading as a lead-in to the
			// items that follow them.
			summaryMessages
					.put(FILE_INVALID_TYPE,
							"The following files(s) are found invalid for the unspecified reason(s).  Please review the technical specification in the eCopy guidance and submit a compatible format.");
			summaryMessages.put(FILE_INVALID_PASSWORD, "The following PDF file(s) are protected by a password: ");
			summaryMessages.put(FILE_INVALID_ATTACH, "The following PDF file(s) include embedded/attached documents:");
			summaryMessages.put(FILE_CORRUPT, "The following PDF file(s) are corrupted or damaged: ");
			summaryMessages
					.put(FILE_INVALID_NAMING,
							"The following PDF file(s) have an invalid naming convention (e.g., numbering scheme incorrect, no underscore between number and descriptive name, descriptive name includes prohibited special characteristics):");
			// The size figure exists only in this message text; no constant in this class holds
			// it.
			summaryMessages.put(FILE_TOO_LARGE, "The following PDF file(s) exceeded the 50MB size limit.");
			summaryMessages.put(FOLDER_INVALID_FOLDER_LEVEL,
					"The following folder(s) are not at the root level of the eCopy (Subfolders are not allowed):");
			// This text and the FILE_INVALID_CHARS one below match except for the trailing spaces
			// here, so the two codes give nearly identical summaries.
			summaryMessages
					.put(FOLDER_INVALID_NAMING,
							"The following file(s) or folder(s) have an invalid naming convention containing prohibited character(s).\nBelow are the allowed characters: \nEnglish alphanumeric (A-Z, a-z, 0-9), underscores, dashes, curly quotes, square and curly braces, dollar sign, plus sign, equal sign, parenthesis, at sign, caret, ampersand, percent, exclamation point, comma, semi-colon, period and spaces.    ");
			summaryMessages.put(SUB_ITEM_COVER_LETTER, "No cover letter was sent.");
			summaryMessages.put(SUB_ITEM_ECOPY_STMT, "The cover letter did not include an adequate eCopy statement.");
			summaryMessages.put(SUB_ITEM_SIGNATURE, "The cover letter did not include a signature.");
			summaryMessages
					.put(FILE_NON_PDF,
							"The following non-PDF file(s) are not allowed in your eCopy.  If those are necessary files, then please add them into the Zip file and place it either under the \"STATISTICAL DATA\" or \"MISC FILES\" folder, whichever is appropriate: ");
			summaryMessages
					.put(FILE_IN_STAT_NOT_ZIP,
							"The following non-ZIP file(s) are found in the STATISTICAL DATA folder.  Only the ZIP files are allowed in the STATISTICAL DATA folder:");
			summaryMessages
					.put(FILE_IN_MISC_NOT_ZIP,
							"The following non-ZIP file(s) are found in the MISC FILES folder.  Only the ZIP files are allowed in the MISC FILES folder:");
			summaryMessages
					.put(MANIFEST_FILE_NOT_IN_SUBMISSION,
							"Please contact CeSub Help Desk for help.\nThe following file(s) listed in the manifest are not found in the submission:");
			summaryMessages
					.put(MANIFEST_FOLDER_NOT_IN_SUBMISSION,
							"Please contact CeSub Help Desk for help.\nThe following folder(s) listed in the manifest are not found in the submission:");
			summaryMessages
					.put(SUBMISSION_FILE_NOT_IN_MANIFEST,
							"Please contact CeSub Help Desk for help.\nThe following file(s) in the submission are not found from the manifest:");
			summaryMessages
					.put(SUBMISSION_FOLDER_NOT_IN_MANIFEST,
							"Please contact CeSub Help Desk for help.\nThe following folder(s) in the submission are not found from the manifest:");
			// Same wording as the progress entry for this code.
			summaryMessages.put(CHECKSUM_NOT_MATCHED, "The following objects do not have a matching checksum:");
			summaryMessages.put(FILE_INVALID_ESUBMITTER_MARKER,
					"The following eSubmitter marker file does not contain the appropriate text:");
			summaryMessages.put(FILE_SEQUENCE_ISSUE,
					"The PDF files were not sequentially numbered starting with 001, with no two PDF files having the same number.");
			summaryMessages.put(VOLUME_SEQUENCE_ISSUE,
					"The volumes were not sequentially numbered starting with Vol_001, with no two volumes having the same number.");
			// This entry and key 26 contain HTML anchor markup, while OVERRIDE_BROKEN carries a
			// bare address, so the summary texts are not uniformly plain text.
			summaryMessages
					.put(OVERRIDE_NOT_ECOPY,
							"The Submission was not processed as it did not meet the definition of an eCopy from the eCopy guidance at <a href=\"http://www.callatec.gov/downloads/MedicalDevices/DeviceRegulationandGuidance/GuidanceDocuments/UCM313794.pdf\">http://www.callatec.gov/downloads/MedicalDevices/DeviceRegulationandGuidance/GuidanceDocuments/UCM313794.pdf</a>.");
			summaryMessages
					.put(OVERRIDE_BROKEN,
							"Your eCopy could not be processed because it was broken or could not be read.  Please provide a Replacement eCopy that meets the definition and the technical standards described in the eCopy guidance at http://www.callatec.gov/downloads/MedicalDevices/DeviceRegulationandGuidance/GuidanceDocuments/UCM313794.pdf.");
			// no eCopy error code
			summaryMessages
					.put(26,
							"The submission is not a valid eCopy.  Please refer to below eCopy guidance to appropriately create eCopy then resubmit.\n<a href=\"http://www.callatec.gov/downloads/MedicalDevices/DeviceRegulationandGuidance/GuidanceDocuments/UCM313794.pdf\">http://www.callatec.gov/downloads/MedicalDevices/DeviceRegulationandGuidance/GuidanceDocuments/UCM313794.pdf</a>.");
			summaryMessages
					.put(FILE_INVALID_CHARS,
							"The following file(s) or folder(s) have an invalid naming convention containing prohibited character(s).\nBelow are the allowed characters: \nEnglish alphanumeric (A-Z, a-z, 0-9), underscores, dashes, curly quotes, square and curly braces, dollar sign, plus sign, equal sign, parenthesis, at sign, caret, ampersand, percent, exclamation point, comma, semi-colon, period and spaces.");
			summaryMessages
					.put(FILE_INVALID_PREFIX,
							"The following PDF file(s) do not contain 3 digits prefix followed by an underscore.\nExample: 001_FileName.pdf");
			summaryMessages
					.put(GHOST_FILE,
							"WARNING: The following file(s) or folder(s) are hidden or system files and folders.  They will be ignored and will not be loaded as part of the eCopy submission. ");
			summaryMessages
							.put(INVALID_LENGTH,
									"The following file(s) or folder(s) have the name exceeding 125 characters (Including spaces).  Please shorten the name: ");
			// Built from three concatenated literals. The embedded line break closes the first
			// line after the second piece, and the third piece forms the second line.
			summaryMessages
							.put(FOLDER_INVALID,
									"Below listed invalid folder(s) are found in the eCopy.  "
											+ "Only Volume (ex. \"VOL_001_TEST\"), \"STATISTICAL DATA,\" and \"MISC FILES\" are allowed folders.\n"
											+ "If the folder(s) contains necessary files and needs to be included to this eCopy, then please add them to the Zip file and place it either under the \"STATISTICAL DATA\" or \"MISC FILES\" folder, whichever is appropriate: ");
			// nested path length too long error code
			summaryMessages
			.put(32,
					"Zip files containing a nested path length that is too long cannot be processed successfully. Please shorten internal paths of your zip files to under 200 characters. ");
		}
	}
}
