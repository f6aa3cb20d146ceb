/*
 * Holds the settings of one template as plain fields with getters and setters, built on top of
 * IBF_StandardItem. Most string setters trim their input, compare it with the stored value and
 * call the inherited markChangeStatus only when the value really differs, so storing an equal
 * value leaves the item untouched. The three list setters compare element by element instead and
 * keep the caller's list object. Read-only helpers turn the numeric type, the numeric status and
 * the raw date strings into display text. getValueByIndex exposes twelve of these as columns
 * addressed by the public index constants and passes index 0 to the superclass. clone rebuilds two
 * of the lists so that a copy can gain or lose entries without touching the original.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;

/**
 * Every field is private and reached only through its accessors, so each change that goes through
 * a setter passes the same equality check before markChangeStatus is called; the getters that
 * return lists are the exception, because they hand out the stored objects themselves.
 */
public class IBF_TemplateItem
	extends IBF_StandardItem
{

//Public Constants for Template Master Properties

	public static final int TEMPLATE_FILE = 1;
	/**
	 * Column indexes read by getValueByIndex run from 1 to 12 without gaps. Index 0 is not among
	 * them because getValueByIndex hands it to the superclass, so a new column must take 13 or
	 * above and needs its own branch in getValueByIndex, or it falls through to null.
	 */
	public static final int TEMPLATE_NAME = 2;
	public static final int TEMPLATE_CODE = 3;
	public static final int TEMPLATE_MASTER_GROUP = 4;
	public static final int TEMPLATE_ORG_GROUP = 5;
	public static final int TEMPLATE_TYPE_DISPLAY = 6;
	public static final int TEMPLATE_REPORT_TYPE = 7;
	public static final int TEMPLATE_VERSION = 8;
	public static final int TEMPLATE_DATE_DISPLAY = 9;
	public static final int TEMPLATE_STATUS_DISPLAY = 10;
	public static final int TEMPLATE_STATUS_CREATE_DATE_DISPLAY = 11;
	public static final int TEMPLATE_STATUS_SUBMIT_DATE_DISPLAY = 12;

	/**
	 * Values for templateType. getTemplateTypeForDisplay checks only for TEMPLATE_TYPE_SUB, so any
	 * other integer, including ones outside these two, displays as Master.
	 */
	public static final int TEMPLATE_TYPE_MASTER = 0;
	public static final int TEMPLATE_TYPE_SUB = 1;
	public static final String TEMPLATE_CONFIG_TYPE_TEXT = "T";
	public static final String TEMPLATE_CONFIG_TYPE_PROCESS = "P";

	/**
	 * Values for templateStatus. getTemplateStatusForDisplay maps each of these three to a label
	 * and any other integer to an empty string; setTemplateStatus stores whatever integer it
	 * receives without checking it against this range.
	 */
	public static final int TEMPLATE_STATUS_ACTIVE = 0;
	public static final int TEMPLATE_STATUS_INACTIVE = 1;
	public static final int TEMPLATE_STATUS_INACTIVE_DATE = 2;

//Private Attributes for Template Master

	private String templateName = "";
	/**
	 * String fields start as empty strings rather than null because each trimming setter calls
	 * equals on the stored value; a null field would make the first call to its setter throw
	 * NullPointerException.
	 */
	private String templateFile = "";
	private String templateCode = "";
	private String templateVersion = "";
	private String templateDocumentNumber = "";
	private String templateMasterGroupID = "";
	private String templateOrgGroupID = "";
	/**
	 * A new item is a master template, which getTemplateTypeForDisplay shows as Master until
	 * setTemplateType changes it.
	 */
	private int templateType = TEMPLATE_TYPE_MASTER;
	private String templateReportType = "";
	private boolean templateReportTypeOverride = false;
	/**
	 * A new item is active, which getTemplateStatusForDisplay shows as Active.
	 */
	private int templateStatus = TEMPLATE_STATUS_ACTIVE;
	private String templateStatusCreateDate = "";
	private String templateStatusSubmitDate = "";
	private String templateDescription = "";
	/**
	 * Holds whatever list setTemplateCustomOptionListFiles last accepted, by reference. That
	 * setter casts the elements to String, so entries are expected to be strings. Unlike the other
	 * two lists, clone does not rebuild this one.
	 */
	private ArrayList templateCustomOptionListFiles = new ArrayList();

	/**
	 * Outgoing letter settings: an include flag followed by three strings, each trimmed and
	 * compared by its setter before it is stored.
	 */
	private boolean templateOutLetterInclude = false;
	private String templateOutLetterFileName = "";
	private String templateOutLetterProcConfig = "";
	private String templateOutLetterNoMessage = "";
	/**
	 * Outgoing report settings, laid out like the letter group with an added type and title; all
	 * strings are trimmed on set.
	 */
	private boolean templateOutReportInclude = false;
	private String templateOutReportType = "";
	private String templateOutReportTitle = "";
	private String templateOutReportFileName = "";
	private String templateOutReportProcConfig = "";
	private String templateOutReportNoMessage = "";

	/**
	 * Starts from the library constant converted to text by concatenation with an empty string, so
	 * the field always holds a String here. Its setter is one of the two string setters that skip
	 * trimming and accept null.
	 */
	private String templateCountryCodeStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2 + "";
	private boolean templateFileNamingSupport = false;
	private boolean templateECTDSupport = false;

	/**
	 * XML names and schema file names, each trimmed on set; the attribute list below follows the
	 * list-setter rules instead.
	 */
	private String templateXMLName = "";
	private String templateXMLItemName = "";
	private String templateXMLSchemaFileName = "";
	private String templateXMLSchematronFileName = "";
	/**
	 * Replaced by reference in setTemplateXMLAttribList and swapped for a fresh list in clone, so
	 * a clone never shares this list object with the original.
	 */
	private ArrayList templateXMLAttribList = new ArrayList();

	/**
	 * Pack settings use the same pattern as the other groups: boolean flags are compared with !=
	 * and strings are trimmed before comparison.
	 */
	private boolean templatePackTransAppInclude = false;
	private String templatePackTransAppMailLabel = "";
	private String templatePackTransAppElectronicLabel = "";
	private String templatePackTransAppDefault = "";
	private boolean templatePackLetterPrintInclude = false;
	private boolean templatePackLetterAttachInclude = false;
	private boolean templatePackDigSigInclude = false;

	private boolean templatePackSplitSubInclude = false;
	private boolean templatePackSplitAttachInclude = false;
	/**
	 * Defaults to 500. setTemplatePackSplitSubSize stores any int, including zero or negative
	 * values, and marks a change whenever the number differs.
	 */
	private int templatePackSplitSubSize = 500;
	
	/**
	 * Three instruction groups (General, Gateway, CD), each made of a type, a message and a
	 * ProcConfig string with identical trim-and-compare setters.
	 */
	private String templatePackInstructGeneralType = "";
	private String templatePackInstructGeneralMessage = "";
	private String templatePackInstructGeneralProcConfig = "";
	private String templatePackInstructGatewayType = "";
	private String templatePackInstructGatewayMessage = "";
	private String templatePackInstructGatewayProcConfig = "";
	private String templatePackInstructCDType = "";
	private String templatePackInstructCDMessage = "";
	private String templatePackInstructCDProcConfig = "";
	
	//Template Pack Builder Outputs
	private boolean templatePackConfirmInclude = false;
	private String templatePackConfirmType = "";
	private String templatePackConfirmMessage = "";
	private String templatePackConfirmProcConfig = "";

	private boolean templatePackLetterFileInclude = false;
	private String templatePackPathOverrideLetterFile = "";
	private String templatePackLetterFileName = "";
	private String templatePackLetterProcConfig = "";
	private boolean templatePackReportFileInclude = false;
	private String templatePackPathOverrideReportFile = "";
	private String templatePackReportType = "";
	private String templatePackReportTitle = "";
	private String templatePackReportShading = "";
	private String templatePackReportFontSize = "";
	private boolean templatePackReportExpandInclude = false;
	private String templatePackReportExpandOption = "";
	private String templatePackReportAttachOverride = "";
	private String templatePackReportFileName = "";
	private String templatePackReportProcConfig = "";

	private boolean templatePackDataFileInclude = false;
	private String templatePackPathOverrideDataFile = "";
	private boolean templatePackStructFileInclude = false;
	private String templatePackPathOverrideStructFile = "";
	private boolean templatePackContentFileInclude = false;
	private String templatePackPathOverrideContentFile = "";
	private boolean templatePackOtherFileInclude = false;
	private String templatePackPathOverrideOtherFile = "";	
	private String templatePackPathOverrideAttachments = "";
	/**
	 * Other-file list; like the XML attribute list it is stored by reference in its setter and
	 * rebuilt as a new list by clone.
	 */
	private ArrayList templatePackOtherFileList = new ArrayList();
	private String templatePackOtherFileProcConfig = "";
	private boolean templatePackManifestOverrideInclude = false;
	private String templatePackManifestOverrideProcConfig = "";
	private boolean templatePackOverrideOptionInclude = false;
	private String templatePackOverrideOptionProcConfig = "";
	private boolean templatePackOverrideProcessInclude = false;
	private String templatePackOverrideProcessProcConfig = "";

//TemplateDate
	private String templateDate;

//CRC
	private String templateCRC;
	/**
	 * templateDate, templateCRC and this field have no initializer, so they are null until the
	 * constructor sets them to empty strings; their setters and isCRCValid call equals or length
	 * on them and depend on that.
	 */
	private String templateCRCCheck;
    /**
     * Set and returned exactly as given: its setter neither trims nor compares and does not call
     * markChangeStatus, so changing it never flags the item.
     */
    private String templateResourceFile;

//Template Master Constructor

	public IBF_TemplateItem()
	{
		// Delegates to the keyed constructor with 0, so the no-argument form differs from it only
		// in the value handed to the superclass.
		this(0);
	}

	/**
	 * Java runs the field initializers after super(aItemKey) returns and before the statements
	 * below, so the pack fields reassigned here already hold these same defaults. The assignments
	 * that matter are the last four, for fields declared without an initializer.
	 */
	public IBF_TemplateItem(int aItemKey)
	{
		super(aItemKey);
		// Reassigning these pack fields to their declared defaults leaves a new item's state
		// unchanged; templatePackConfirmType is not in this list and relies on its field
		// initializer alone.
		templatePackConfirmInclude = false;
		templatePackConfirmMessage = "";
		templatePackConfirmProcConfig = "";
		templatePackLetterFileInclude = false;
		templatePackPathOverrideLetterFile = "";
		templatePackLetterFileName = "";
		templatePackLetterProcConfig = "";
		templatePackReportFileInclude = false;
		templatePackPathOverrideReportFile = "";
		templatePackReportType = "";
		templatePackReportTitle = "";
		templatePackReportShading = "";
		templatePackReportFontSize = "";
		templatePackReportExpandInclude = false;
		templatePackReportExpandOption = "";
		templatePackReportAttachOverride = "";
		templatePackReportFileName = "";
		templatePackReportProcConfig = "";
		templatePackDataFileInclude = false;
		templatePackPathOverrideDataFile = "";
		templatePackStructFileInclude = false;
		templatePackPathOverrideStructFile = "";
		templatePackContentFileInclude = false;
		templatePackPathOverrideContentFile = "";
		templatePackOtherFileInclude = false;
		templatePackPathOverrideOtherFile = "";	
		// Replaces the list created by the field initializer with another empty list; the first
		// one is dropped before anything can reach it.
		templatePackOtherFileList = new ArrayList();
		templatePackOtherFileProcConfig = "";
		templatePackManifestOverrideInclude = false;
		templatePackManifestOverrideProcConfig = "";
		templatePackPathOverrideAttachments = "";
		templatePackOverrideOptionInclude = false;
		templatePackOverrideOptionProcConfig = "";
		templatePackOverrideProcessInclude = false;
		templatePackOverrideProcessProcConfig = "";
		// These four fields would otherwise be null. Giving them empty strings lets
		// setTemplateDate, setTemplateCRC, setTemplateCRCCheck and isCRCValid call equals or
		// length without a NullPointerException.
		templateDate = "";
		templateCRC = "";
		templateCRCCheck = "";
	    templateResourceFile = "";
	}

	/**
	 * Trims the argument, so "  Report A " and "Report A" count as the same name. A null argument
	 * throws NullPointerException from trim before anything is stored or marked.
	 */
	public void setTemplateName(String aTemplateName)
	{
		String mTemplateName = aTemplateName.trim();
		// Comparing after trimming means a call with the same text plus surrounding spaces neither
		// marks a change nor replaces the field.
		if(! templateName.equals(mTemplateName))
		{
			// markChangeStatus runs before the assignment and only on a real difference, so
			// calling the setter again and again with an equal value calls it no more than once.
			markChangeStatus();
			templateName = mTemplateName;
		}
	}
	public String getTemplateName()
	{
		return templateName;
	}

	/**
	 * Same trim-compare-mark steps as setTemplateName; the stored value is also served as column
	 * TEMPLATE_FILE by getValueByIndex.
	 */
	public void setTemplateFile(String aTemplateFile)
	{
		String mTemplateFile = aTemplateFile.trim();
		if(! templateFile.equals(mTemplateFile))
		{
			markChangeStatus();
			templateFile = mTemplateFile;
		}
	}
	public String getTemplateFile()
	{
		return templateFile;
	}

	/**
	 * Trimmed and compared like the name; getValueByIndex serves it as column TEMPLATE_CODE.
	 */
	public void setTemplateCode(String aTemplateCode)
	{
		String mTemplateCode = aTemplateCode.trim();
		if(! templateCode.equals(mTemplateCode))
		{
			markChangeStatus();
			templateCode = mTemplateCode;
		}
	}
	public String getTemplateCode()
	{
		return templateCode;
	}

	/**
	 * Compared as text after trimming, so "1.0" and "1.00" count as different versions and setting
	 * one after the other marks a change.
	 */
	public void setTemplateVersion(String aTemplateVersion)
	{
		String mTemplateVersion = aTemplateVersion.trim();
		if(! templateVersion.equals(mTemplateVersion))
		{
			markChangeStatus();
			templateVersion = mTemplateVersion;
		}
	}
	public String getTemplateVersion()
	{
		return templateVersion;
	}

	/**
	 * Trimmed and stored like the other strings, but it is not one of the getValueByIndex columns.
	 */
	public void setTemplateDocumentNumber(String aTemplateDocumentNumber)
	{
		String mTemplateDocumentNumber = aTemplateDocumentNumber.trim();
		if(! templateDocumentNumber.equals(mTemplateDocumentNumber))
		{
			markChangeStatus();
			templateDocumentNumber = mTemplateDocumentNumber;
		}
	}
	public String getTemplateDocumentNumber()
	{
		return templateDocumentNumber;
	}

	/**
	 * Stored trimmed and served as column TEMPLATE_MASTER_GROUP; no check is made that the ID
	 * refers to anything.
	 */
	public void setTemplateMasterGroupID(String aTemplateMasterGroupID)
	{
		String mTemplateMasterGroupID = aTemplateMasterGroupID.trim();
		if(! templateMasterGroupID.equals(mTemplateMasterGroupID))
		{
			markChangeStatus();
			templateMasterGroupID = mTemplateMasterGroupID;
		}
	}
	public String getTemplateMasterGroupID()
	{
		return templateMasterGroupID;
	}

	/**
	 * Stored trimmed and served as column TEMPLATE_ORG_GROUP.
	 */
	public void setTemplateOrgGroupID(String aTemplateOrgGroupID)
	{
		String mTemplateOrgGroupID = aTemplateOrgGroupID.trim();
		if(! templateOrgGroupID.equals(mTemplateOrgGroupID))
		{
			markChangeStatus();
			templateOrgGroupID = mTemplateOrgGroupID;
		}
	}
	public String getTemplateOrgGroupID()
	{
		return templateOrgGroupID;
	}

	/**
	 * Integer setters skip trimming and compare with !=. Any int is accepted; a value other than
	 * TEMPLATE_TYPE_SUB is later shown as Master.
	 */
	public void setTemplateType(int aTemplateType)
	{
		if(templateType != aTemplateType)
		{
			markChangeStatus();
			templateType = aTemplateType;
		}
	}
	public int getTemplateType()
	{
		return templateType;
	}

	/**
	 * Stored trimmed; getValueByIndex reads this field directly for TEMPLATE_REPORT_TYPE, which
	 * yields the same value this class's getter returns.
	 */
	public void setTemplateReportType(String aTemplateReportType)
	{
		String mTemplateReportType = aTemplateReportType.trim();
		if(! templateReportType.equals(mTemplateReportType))
		{
			markChangeStatus();
			templateReportType = mTemplateReportType;
		}
	}
	public String getTemplateReportType()
	{
		return templateReportType;
	}

	/**
	 * Boolean setters mark a change only when the flag actually flips, for example from false to
	 * true; setting true twice marks it once.
	 */
	public void setTemplateReportTypeOverride(boolean aTemplateReportTypeOverride)
	{
		if(templateReportTypeOverride != aTemplateReportTypeOverride)
		{
			markChangeStatus();
			templateReportTypeOverride = aTemplateReportTypeOverride;
		}
	}
	public boolean getTemplateReportTypeOverride()
	{
		return templateReportTypeOverride;
	}

	/**
	 * No range check: setting 5 stores 5 and marks a change, and getTemplateStatusForDisplay then
	 * returns an empty string for it.
	 */
	public void setTemplateStatus(int aTemplateStatus)
	{
		if(templateStatus != aTemplateStatus)
		{
			markChangeStatus();
			templateStatus = aTemplateStatus;
		}
	}
	public int getTemplateStatus()
	{
		return templateStatus;
	}

	/**
	 * Date strings are kept as raw trimmed text; formatting happens only in
	 * getTemplateStatusCreateDateForDisplay.
	 */
	public void setTemplateStatusCreateDate(String aTemplateStatusCreateDate)
	{
		String mTemplateStatusCreateDate = aTemplateStatusCreateDate.trim();
		if(! templateStatusCreateDate.equals(mTemplateStatusCreateDate))
		{
			markChangeStatus();
			templateStatusCreateDate = mTemplateStatusCreateDate;
		}
	}
	public String getTemplateStatusCreateDate()
	{
		return templateStatusCreateDate;
	}

	/**
	 * Stored the same way as the create date and formatted only by
	 * getTemplateStatusSubmitDateForDisplay.
	 */
	public void setTemplateStatusSubmitDate(String aTemplateStatusSubmitDate)
	{
		String mTemplateStatusSubmitDate = aTemplateStatusSubmitDate.trim();
		if(! templateStatusSubmitDate.equals(mTemplateStatusSubmitDate))
		{
			markChangeStatus();
			templateStatusSubmitDate = mTemplateStatusSubmitDate;
		}
	}
	public String getTemplateStatusSubmitDate()
	{
		return templateStatusSubmitDate;
	}

	/**
	 * Free text is trimmed too, so leading and trailing whitespace of a description is dropped on
	 * every set.
	 */
	public void setTemplateDescription(String aTemplateDescription)
	{
		String mTemplateDescription = aTemplateDescription.trim();
		if(! templateDescription.equals(mTemplateDescription))
		{
			markChangeStatus();
			templateDescription = mTemplateDescription;
		}
	}
	public String getTemplateDescription()
	{
		return templateDescription;
	}

	/**
	 * Accepts a new list only if its contents differ from the stored list, comparing by size first
	 * and then element by element.
	 */
	public void setTemplateCustomOptionListFiles(ArrayList aTemplateCustomOptionListFiles)
	{
		// A null list is ignored entirely: nothing is stored and no change is marked, so passing
		// null leaves the previous list in place.
		if (aTemplateCustomOptionListFiles != null)
		{
			boolean mListChanged = false;
			// A size difference counts as a change without looking at the elements; equal sizes
			// fall through to a pairwise check.
			if (aTemplateCustomOptionListFiles.size() == templateCustomOptionListFiles.size())
			{
				// Walks both lists by index and stops at the first mismatch. Example: stored
				// ["a","b"] and new ["a","c"] differ at index 1, so the list counts as changed; a
				// new ["a","b"] in a different list object counts as unchanged and the stored
				// object is kept.
				for (int i = 0; i < aTemplateCustomOptionListFiles.size(); i++)
				{
					// Elements are cast to String, so any other element type throws
					// ClassCastException. A null in the stored list throws NullPointerException at
					// equals, while a null only in the new list just counts as a difference.
					String mOldValue = (String)templateCustomOptionListFiles.get(i);
					String mNewValue = (String)aTemplateCustomOptionListFiles.get(i);
					if (! mOldValue.equals(mNewValue))
					{
						mListChanged = true;
						break;
					}
				}
			}
			else
			{
				mListChanged = true;
			}

			if (mListChanged)
			{
				markChangeStatus();
				// Keeps the caller's list object rather than a copy, so later edits the caller
				// makes to it show through getTemplateCustomOptionListFiles without marking a
				// change.
				templateCustomOptionListFiles = aTemplateCustomOptionListFiles;
			}
		}
	}
	/**
	 * Returns the stored list itself; edits made through it bypass the setter's comparison and
	 * markChangeStatus.
	 */
	public ArrayList getTemplateCustomOptionListFiles()
	{
		return templateCustomOptionListFiles;
	}

	/**
	 * Letter include flag; a flip marks a change, a repeated equal value does not.
	 */
	public void setTemplateOutLetterInclude(boolean aTemplateOutLetterInclude)
	{
		if(templateOutLetterInclude != aTemplateOutLetterInclude)
		{
			markChangeStatus();
			templateOutLetterInclude = aTemplateOutLetterInclude;
		}
	}
	public boolean getTemplateOutLetterInclude()
	{
		return templateOutLetterInclude;
	}

	/**
	 * Trimmed before comparison, so a file name with stray spaces is stored without them.
	 */
	public void setTemplateOutLetterFileName(String aTemplateOutLetterFileName)
	{
		String mTemplateOutLetterFileName = aTemplateOutLetterFileName.trim();
		if(! templateOutLetterFileName.equals(mTemplateOutLetterFileName))
		{
			markChangeStatus();
			templateOutLetterFileName = mTemplateOutLetterFileName;
		}
	}
	public String getTemplateOutLetterFileName()
	{
		return templateOutLetterFileName;
	}

	public void setTemplateOutLetterProcConfig(String aTemplateOutLetterProcConfig)
	{
		String mTemplateOutLetterProcConfig = aTemplateOutLetterProcConfig.trim();
		if(! templateOutLetterProcConfig.equals(mTemplateOutLetterProcConfig))
		{
			markChangeStatus();
			templateOutLetterProcConfig = mTemplateOutLetterProcConfig;
		}
	}
	public String getTemplateOutLetterProcConfig()
	{
		return templateOutLetterProcConfig;
	}

	/**
	 * Message text is trimmed like every other string in the letter group.
	 */
	public void setTemplateOutLetterNoMessage(String aTemplateOutLetterNoMessage)
	{
		String mTemplateOutLetterNoMessage = aTemplateOutLetterNoMessage.trim();
		if(! templateOutLetterNoMessage.equals(mTemplateOutLetterNoMessage))
		{
			markChangeStatus();
			templateOutLetterNoMessage = mTemplateOutLetterNoMessage;
		}
	}
	public String getTemplateOutLetterNoMessage()
	{
		return templateOutLetterNoMessage;
	}

	/**
	 * Report include flag, compared and marked like the letter flag.
	 */
	public void setTemplateOutReportInclude(boolean aTemplateOutReportInclude)
	{
		if(templateOutReportInclude != aTemplateOutReportInclude)
		{
			markChangeStatus();
			templateOutReportInclude = aTemplateOutReportInclude;
		}
	}
	public boolean getTemplateOutReportInclude()
	{
		return templateOutReportInclude;
	}

	public void setTemplateOutReportType(String aTemplateOutReportType)
	{
		String mTemplateOutReportType = aTemplateOutReportType.trim();
		if(! templateOutReportType.equals(mTemplateOutReportType))
		{
			markChangeStatus();
			templateOutReportType = mTemplateOutReportType;
		}
	}
	public String getTemplateOutReportType()
	{
		return templateOutReportType;
	}

	public void setTemplateOutReportTitle(String aTemplateOutReportTitle)
	{
		String mTemplateOutReportTitle = aTemplateOutReportTitle.trim();
		if(! templateOutReportTitle.equals(mTemplateOutReportTitle))
		{
			markChangeStatus();
			templateOutReportTitle = mTemplateOutReportTitle;
		}
	}
	public String getTemplateOutReportTitle()
	{
		return templateOutReportTitle;
	}

	/**
	 * Trimmed and compared as text; no check is made that the file exists.
	 */
	public void setTemplateOutReportFileName(String aTemplateOutReportFileName)
	{
		String mTemplateOutReportFileName = aTemplateOutReportFileName.trim();
		if(! templateOutReportFileName.equals(mTemplateOutReportFileName))
		{
			markChangeStatus();
			templateOutReportFileName = mTemplateOutReportFileName;
		}
	}
	public String getTemplateOutReportFileName()
	{
		return templateOutReportFileName;
	}

	public void setTemplateOutReportProcConfig(String aTemplateOutReportProcConfig)
	{
		String mTemplateOutReportProcConfig = aTemplateOutReportProcConfig.trim();
		if(! templateOutReportProcConfig.equals(mTemplateOutReportProcConfig))
		{
			markChangeStatus();
			templateOutReportProcConfig = mTemplateOutReportProcConfig;
		}
	}
	public String getTemplateOutReportProcConfig()
	{
		return templateOutReportProcConfig;
	}

	public void setTemplateOutReportNoMessage(String aTemplateOutReportNoMessage)
	{
		String mTemplateOutReportNoMessage = aTemplateOutReportNoMessage.trim();
		if(! templateOutReportNoMessage.equals(mTemplateOutReportNoMessage))
		{
			markChangeStatus();
			templateOutReportNoMessage = mTemplateOutReportNoMessage;
		}
	}
	public String getTemplateOutReportNoMessage()
	{
		return templateOutReportNoMessage;
	}

	/**
	 * Flag compared with !=; only a flip calls markChangeStatus.
	 */
	public void setTemplateFileNamingSupport(boolean aTemplateFileNamingSupport)
	{
		if(templateFileNamingSupport != aTemplateFileNamingSupport)
		{
			markChangeStatus();
			templateFileNamingSupport = aTemplateFileNamingSupport;
		}
	}
	public boolean getTemplateFileNamingSupport()
	{
		return templateFileNamingSupport;
	}

	/**
	 * Unlike most string setters it neither trims nor rejects null. Objects.equals treats two
	 * nulls as equal and null against text as different, so null can be stored and later returned
	 * by the getter.
	 */
	public void setTemplateCountryCodeStandard(String aTemplateCountryCodeStandard)
	{
		if(! java.util.Objects.equals(templateCountryCodeStandard, aTemplateCountryCodeStandard))
		{
			markChangeStatus();
			templateCountryCodeStandard = aTemplateCountryCodeStandard;
		}
	}
	public String getTemplateCountryCodeStandard()
	{
		return templateCountryCodeStandard;
	}

	/**
	 * Flag compared with !=; only a flip calls markChangeStatus.
	 */
	public void setTemplateECTDSupport(boolean aTemplateECTDSupport)
	{
		if(templateECTDSupport != aTemplateECTDSupport)
		{
			markChangeStatus();
			templateECTDSupport = aTemplateECTDSupport;
		}
	}
	public boolean getTemplateECTDSupport()
	{
		return templateECTDSupport;
	}

	/**
	 * Trimmed and compared like the other XML strings.
	 */
	public void setTemplateXMLName(String aTemplateXMLName)
	{
		String mTemplateXMLName = aTemplateXMLName.trim();
		if(! templateXMLName.equals(mTemplateXMLName))
		{
			markChangeStatus();
			templateXMLName = mTemplateXMLName;
		}
	}
	public String getTemplateXMLName()
	{
		return templateXMLName;
	}

	public void setTemplateXMLItemName(String aTemplateXMLItemName)
	{
		String mTemplateXMLItemName = aTemplateXMLItemName.trim();
		if(! templateXMLItemName.equals(mTemplateXMLItemName))
		{
			markChangeStatus();
			templateXMLItemName = mTemplateXMLItemName;
		}
	}
	public String getTemplateXMLItemName()
	{
		return templateXMLItemName;
	}

	/**
	 * Stores the trimmed schema file name; the schematron file name below is handled the same way.
	 */
	public void setTemplateXMLSchemaFileName(String aTemplateXMLSchemaFileName)
	{
		String mTemplateXMLSchemaFileName = aTemplateXMLSchemaFileName.trim();
		if(! templateXMLSchemaFileName.equals(mTemplateXMLSchemaFileName))
		{
			markChangeStatus();
			templateXMLSchemaFileName = mTemplateXMLSchemaFileName;
		}
	}
	public String getTemplateXMLSchemaFileName()
	{
		return templateXMLSchemaFileName;
	}

	public void setTemplateXMLSchematronFileName(String aTemplateXMLSchematronFileName)
	{
		String mTemplateXMLSchematronFileName = aTemplateXMLSchematronFileName.trim();
		if(! templateXMLSchematronFileName.equals(mTemplateXMLSchematronFileName))
		{
			markChangeStatus();
			templateXMLSchematronFileName = mTemplateXMLSchematronFileName;
		}
	}
	public String getTemplateXMLSchematronFileName()
	{
		return templateXMLSchematronFileName;
	}

	/**
	 * Same rules as setTemplateCustomOptionListFiles: null is ignored, a size difference or the
	 * first unequal String element marks a change, and the caller's list object is stored.
	 */
	public void setTemplateXMLAttribList(ArrayList aTemplateXMLAttribList)
	{
		if (aTemplateXMLAttribList != null)
		{
			boolean mListChanged = false;
			if (aTemplateXMLAttribList.size() == templateXMLAttribList.size())
			{
				for (int i = 0; i < aTemplateXMLAttribList.size(); i++)
				{
					String mOldValue = (String)templateXMLAttribList.get(i);
					String mNewValue = (String)aTemplateXMLAttribList.get(i);
					if (! mOldValue.equals(mNewValue))
					{
						mListChanged = true;
						break;
					}
				}
			}
			else
			{
				mListChanged = true;
			}

			if (mListChanged)
			{
				markChangeStatus();
				// Stored by reference, so clone's rebuilt copy is the only point where this list
				// is duplicated.
				templateXMLAttribList = aTemplateXMLAttribList;
			}
		}
	}
	/**
	 * Returns the live list; changes made through it are not seen by the setter's comparison.
	 */
	public ArrayList getTemplateXMLAttribList()
	{
		return templateXMLAttribList;
	}

	/**
	 * Pack flags follow the boolean pattern: != comparison, then markChangeStatus and assignment
	 * only on a flip.
	 */
	public void setTemplatePackTransAppInclude(boolean aTemplatePackTransAppInclude)
	{
		if(templatePackTransAppInclude != aTemplatePackTransAppInclude)
		{
			markChangeStatus();
			templatePackTransAppInclude = aTemplatePackTransAppInclude;
		}
	}
	public boolean getTemplatePackTransAppInclude()
	{
		return templatePackTransAppInclude;
	}

	/**
	 * The label strings are trimmed and compared before storing, so equal text with different
	 * padding is not a change.
	 */
	public void setTemplatePackTransAppMailLabel(String aTemplatePackTransAppMailLabel)
	{
		String mTemplatePackTransAppMailLabel = aTemplatePackTransAppMailLabel.trim();
		if(! templatePackTransAppMailLabel.equals(mTemplatePackTransAppMailLabel))
		{
			markChangeStatus();
			templatePackTransAppMailLabel = mTemplatePackTransAppMailLabel;
		}
	}
	public String getTemplatePackTransAppMailLabel()
	{
		return templatePackTransAppMailLabel;
	}

	public void setTemplatePackTransAppElectronicLabel(String aTemplatePackTransAppElectronicLabel)
	{
		String mTemplatePackTransAppElectronicLabel = aTemplatePackTransAppElectronicLabel.trim();
		if(! templatePackTransAppElectronicLabel.equals(mTemplatePackTransAppElectronicLabel))
		{
			markChangeStatus();
			templatePackTransAppElectronicLabel = mTemplatePackTransAppElectronicLabel;
		}
	}
	public String getTemplatePackTransAppElectronicLabel()
	{
		return templatePackTransAppElectronicLabel;
	}

	public void setTemplatePackTransAppDefault(String aTemplatePackTransAppDefault)
	{
		String mTemplatePackTransAppDefault = aTemplatePackTransAppDefault.trim();
		if(! templatePackTransAppDefault.equals(mTemplatePackTransAppDefault))
		{
			markChangeStatus();
			templatePackTransAppDefault = mTemplatePackTransAppDefault;
		}
	}
	public String getTemplatePackTransAppDefault()
	{
		return templatePackTransAppDefault;
	}

	/**
	 * Print flag for the pack letter, separate from the attach flag below; each can be set
	 * independently.
	 */
	public void setTemplatePackLetterPrintInclude(boolean aTemplatePackLetterPrintInclude)
	{
		if(templatePackLetterPrintInclude != aTemplatePackLetterPrintInclude)
		{
			markChangeStatus();
			templatePackLetterPrintInclude = aTemplatePackLetterPrintInclude;
		}
	}
	public boolean getTemplatePackLetterPrintInclude()
	{
		return templatePackLetterPrintInclude;
	}

	public void setTemplatePackLetterAttachInclude(boolean aTemplatePackLetterAttachInclude)
	{
		if(templatePackLetterAttachInclude != aTemplatePackLetterAttachInclude)
		{
			markChangeStatus();
			templatePackLetterAttachInclude = aTemplatePackLetterAttachInclude;
		}
	}
	public boolean getTemplatePackLetterAttachInclude()
	{
		return templatePackLetterAttachInclude;
	}

	public void setTemplatePackDigSigInclude(boolean aTemplatePackDigSigInclude)
	{
		if(templatePackDigSigInclude != aTemplatePackDigSigInclude)
		{
			markChangeStatus();
			templatePackDigSigInclude = aTemplatePackDigSigInclude;
		}
	}
	public boolean getTemplatePackDigSigInclude()
	{
		return templatePackDigSigInclude;
	}

	/**
	 * First of the nine instruction setters; all trim, compare with equals and mark a change only
	 * on a real difference.
	 */
	public void setTemplatePackInstructGeneralType(String aTemplatePackInstructGeneralType)
	{
		String mTemplatePackInstructGeneralType = aTemplatePackInstructGeneralType.trim();
		if(! templatePackInstructGeneralType.equals(mTemplatePackInstructGeneralType))
		{
			markChangeStatus();
			templatePackInstructGeneralType = mTemplatePackInstructGeneralType;
		}
	}
	public String getTemplatePackInstructGeneralType()
	{
		return templatePackInstructGeneralType;
	}

	public void setTemplatePackInstructGeneralMessage(String aTemplatePackInstructGeneralMessage)
	{
		String mTemplatePackInstructGeneralMessage = aTemplatePackInstructGeneralMessage.trim();
		if(! templatePackInstructGeneralMessage.equals(mTemplatePackInstructGeneralMessage))
		{
			markChangeStatus();
			templatePackInstructGeneralMessage = mTemplatePackInstructGeneralMessage;
		}
	}
	public String getTemplatePackInstructGeneralMessage()
	{
		return templatePackInstructGeneralMessage;
	}

	public void setTemplatePackInstructGeneralProcConfig(String aTemplatePackInstructGeneralProcConfig)
	{
		String mTemplatePackInstructGeneralProcConfig = aTemplatePackInstructGeneralProcConfig.trim();
		if(! templatePackInstructGeneralProcConfig.equals(mTemplatePackInstructGeneralProcConfig))
		{
			markChangeStatus();
			templatePackInstructGeneralProcConfig = mTemplatePackInstructGeneralProcConfig;
		}
	}
	public String getTemplatePackInstructGeneralProcConfig()
	{
		return templatePackInstructGeneralProcConfig;
	}

	/**
	 * Gateway group setters repeat the General group's logic field for field.
	 */
	public void setTemplatePackInstructGatewayType(String aTemplatePackInstructGatewayType)
	{
		String mTemplatePackInstructGatewayType = aTemplatePackInstructGatewayType.trim();
		if(! templatePackInstructGatewayType.equals(mTemplatePackInstructGatewayType))
		{
			markChangeStatus();
			templatePackInstructGatewayType = mTemplatePackInstructGatewayType;
		}
	}
	public String getTemplatePackInstructGatewayType()
	{
		return templatePackInstructGatewayType;
	}

	public void setTemplatePackInstructGatewayMessage(String aTemplatePackInstructGatewayMessage)
	{
		String mTemplatePackInstructGatewayMessage = aTemplatePackInstructGatewayMessage.trim();
		if(! templatePackInstructGatewayMessage.equals(mTemplatePackInstructGatewayMessage))
		{
			markChangeStatus();
			templatePackInstructGatewayMessage = mTemplatePackInstructGatewayMessage;
		}
	}
	public String getTemplatePackInstructGatewayMessage()
	{
		return templatePackInstructGatewayMessage;
	}

	public void setTemplatePackInstructGatewayProcConfig(String aTemplatePackInstructGatewayProcConfig)
	{
		String mTemplatePackInstructGatewayProcConfig = aTemplatePackInstructGatewayProcConfig.trim();
		if(! templatePackInstructGatewayProcConfig.equals(mTemplatePackInstructGatewayProcConfig))
		{
			markChangeStatus();
			templatePackInstructGatewayProcConfig = mTemplatePackInstructGatewayProcConfig;
		}
	}
	public String getTemplatePackInstructGatewayProcConfig()
	{
		return templatePackInstructGatewayProcConfig;
	}

	/**
	 * CD group setters repeat the same logic; a null argument throws NullPointerException from
	 * trim.
	 */
	public void setTemplatePackInstructCDType(String aTemplatePackInstructCDType)
	{
		String mTemplatePackInstructCDType = aTemplatePackInstructCDType.trim();
		if(! templatePackInstructCDType.equals(mTemplatePackInstructCDType))
		{
			markChangeStatus();
			templatePackInstructCDType = mTemplatePackInstructCDType;
		}
	}
	public String getTemplatePackInstructCDType()
	{
		return templatePackInstructCDType;
	}

	public void setTemplatePackInstructCDMessage(String aTemplatePackInstructCDMessage)
	{
		String mTemplatePackInstructCDMessage = aTemplatePackInstructCDMessage.trim();
		if(! templatePackInstructCDMessage.equals(mTemplatePackInstructCDMessage))
		{
			markChangeStatus();
			templatePackInstructCDMessage = mTemplatePackInstructCDMessage;
		}
	}
	public String getTemplatePackInstructCDMessage()
	{
		return templatePackInstructCDMessage;
	}

	public void setTemplatePackInstructCDProcConfig(String aTemplatePackInstructCDProcConfig)
	{
		String mTemplatePackInstructCDProcConfig = aTemplatePackInstructCDProcConfig.trim();
		if(! templatePackInstructCDProcConfig.equals(mTemplatePackInstructCDProcConfig))
		{
			markChangeStatus();
			templatePackInstructCDProcConfig = mTemplatePackInstructCDProcConfig;
		}
	}
	public String getTemplatePackInstructCDProcConfig()
	{
		return templatePackInstructCDProcConfig;
	}

	/**
	 * Confirm include flag; the constructor resets it to false after its initializer already did.
	 */
	public void setTemplatePackConfirmInclude(boolean aTemplatePackConfirmInclude)
	{
		if(templatePackConfirmInclude != aTemplatePackConfirmInclude)
		{
			markChangeStatus();
			templatePackConfirmInclude = aTemplatePackConfirmInclude;
		}
	}
	public boolean getTemplatePackConfirmInclude()
	{
		return templatePackConfirmInclude;
	}

	/**
	 * Confirm type is the one confirm field the constructor does not reassign; its field
	 * initializer alone gives it the empty string that equals needs here.
	 */
	public void setTemplatePackConfirmType(String aTemplatePackConfirmType)
	{
		String mTemplatePackConfirmType = aTemplatePackConfirmType.trim();
		if(! templatePackConfirmType.equals(mTemplatePackConfirmType))
		{
			markChangeStatus();
			templatePackConfirmType = mTemplatePackConfirmType;
		}
	}
	public String getTemplatePackConfirmType()
	{
		return templatePackConfirmType;
	}

	public void setTemplatePackConfirmMessage(String aTemplatePackConfirmMessage)
	{
		String mTemplatePackConfirmMessage = aTemplatePackConfirmMessage.trim();
		if(! templatePackConfirmMessage.equals(mTemplatePackConfirmMessage))
		{
			markChangeStatus();
			templatePackConfirmMessage = mTemplatePackConfirmMessage;
		}
	}
	public String getTemplatePackConfirmMessage()
	{
		return templatePackConfirmMessage;
	}

	public void setTemplatePackConfirmProcConfig(String aTemplatePackConfirmProcConfig)
	{
		String mTemplatePackConfirmProcConfig = aTemplatePackConfirmProcConfig.trim();
		if(! templatePackConfirmProcConfig.equals(mTemplatePackConfirmProcConfig))
		{
			markChangeStatus();
			templatePackConfirmProcConfig = mTemplatePackConfirmProcConfig;
		}
	}
	public String getTemplatePackConfirmProcConfig()
	{
		return templatePackConfirmProcConfig;
	}

	/**
	 * Letter file include flag for the pack builder outputs.
	 */
	public void setTemplatePackLetterFileInclude(boolean aTemplatePackLetterFileInclude)
	{
		if(templatePackLetterFileInclude != aTemplatePackLetterFileInclude)
		{
			markChangeStatus();
			templatePackLetterFileInclude = aTemplatePackLetterFileInclude;
		}
	}
	public boolean getTemplatePackLetterFileInclude()
	{
		return templatePackLetterFileInclude;
	}

	/**
	 * Path override strings are trimmed, so a path typed with trailing spaces is stored without
	 * them.
	 */
	public void setTemplatePackPathOverrideLetterFile(String aTemplatePackPathOverrideLetterFile)
	{
		String mTemplatePackPathOverrideLetterFile = aTemplatePackPathOverrideLetterFile.trim();
		if(! templatePackPathOverrideLetterFile.equals(mTemplatePackPathOverrideLetterFile))
		{
			markChangeStatus();
			templatePackPathOverrideLetterFile = mTemplatePackPathOverrideLetterFile;
		}
	}
	public String getTemplatePackPathOverrideLetterFile()
	{
		return templatePackPathOverrideLetterFile;
	}

	public void setTemplatePackLetterFileName(String aTemplatePackLetterFileName)
	{
		String mTemplatePackLetterFileName = aTemplatePackLetterFileName.trim();
		if(! templatePackLetterFileName.equals(mTemplatePackLetterFileName))
		{
			markChangeStatus();
			templatePackLetterFileName = mTemplatePackLetterFileName;
		}
	}
	public String getTemplatePackLetterFileName()
	{
		return templatePackLetterFileName;
	}

	public void setTemplatePackLetterProcConfig(String aTemplatePackLetterProcConfig)
	{
		String mTemplatePackLetterProcConfig = aTemplatePackLetterProcConfig.trim();
		if(! templatePackLetterProcConfig.equals(mTemplatePackLetterProcConfig))
		{
			markChangeStatus();
			templatePackLetterProcConfig = mTemplatePackLetterProcConfig;
		}
	}
	public String getTemplatePackLetterProcConfig()
	{
		return templatePackLetterProcConfig;
	}

	/**
	 * Report file include flag, separate from the outgoing report flag earlier in the class.
	 */
	public void setTemplatePackReportFileInclude(boolean aTemplatePackReportFileInclude)
	{
		if(templatePackReportFileInclude != aTemplatePackReportFileInclude)
		{
			markChangeStatus();
			templatePackReportFileInclude = aTemplatePackReportFileInclude;
		}
	}
	public boolean getTemplatePackReportFileInclude()
	{
		return templatePackReportFileInclude;
	}

	public void setTemplatePackPathOverrideReportFile(String aTemplatePackPathOverrideReportFile)
	{
		String mTemplatePackPathOverrideReportFile = aTemplatePackPathOverrideReportFile.trim();
		if(! templatePackPathOverrideReportFile.equals(mTemplatePackPathOverrideReportFile))
		{
			markChangeStatus();
			templatePackPathOverrideReportFile = mTemplatePackPathOverrideReportFile;
		}
	}
	public String getTemplatePackPathOverrideReportFile()
	{
		return templatePackPathOverrideReportFile;
	}

	public void setTemplatePackReportType(String aTemplatePackReportType)
	{
		String mTemplatePackReportType = aTemplatePackReportType.trim();
		if(! templatePackReportType.equals(mTemplatePackReportType))
		{
			markChangeStatus();
			templatePackReportType = mTemplatePackReportType;
		}
	}
	public String getTemplatePackReportType()
	{
		return templatePackReportType;
	}

	public void setTemplatePackReportTitle(String aTemplatePackReportTitle)
	{
		String mTemplatePackReportTitle = aTemplatePackReportTitle.trim();
		if(! templatePackReportTitle.equals(mTemplatePackReportTitle))
		{
			markChangeStatus();
			templatePackReportTitle = mTemplatePackReportTitle;
		}
	}
	public String getTemplatePackReportTitle()
	{
		return templatePackReportTitle;
	}

	public void setTemplatePackReportShading(String aTemplatePackReportShading)
	{
		String mTemplatePackReportShading = aTemplatePackReportShading.trim();
		if(! templatePackReportShading.equals(mTemplatePackReportShading))
		{
			markChangeStatus();
			templatePackReportShading = mTemplatePackReportShading;
		}
	}
	public String getTemplatePackReportShading()
	{
		return templatePackReportShading;
	}

	/**
	 * Font size is stored as text, so "10" and "10.0" are different values and no numeric check is
	 * made.
	 */
	public void setTemplatePackReportFontSize(String aTemplatePackReportFontSize)
	{
		String mTemplatePackReportFontSize = aTemplatePackReportFontSize.trim();
		if(! templatePackReportFontSize.equals(mTemplatePackReportFontSize))
		{
			markChangeStatus();
			templatePackReportFontSize = mTemplatePackReportFontSize;
		}
	}
	public String getTemplatePackReportFontSize()
	{
		return templatePackReportFontSize;
	}

	/**
	 * Expand include flag; the expand option string below is stored independently of it.
	 */
	public void setTemplatePackReportExpandInclude(boolean aTemplatePackReportExpandInclude)
	{
		if(templatePackReportExpandInclude != aTemplatePackReportExpandInclude)
		{
			markChangeStatus();
			templatePackReportExpandInclude = aTemplatePackReportExpandInclude;
		}
	}
	public boolean getTemplatePackReportExpandInclude()
	{
		return templatePackReportExpandInclude;
	}

	public void setTemplatePackReportExpandOption(String aTemplatePackReportExpandOption)
	{
		String mTemplatePackReportExpandOption = aTemplatePackReportExpandOption.trim();
		if(! templatePackReportExpandOption.equals(mTemplatePackReportExpandOption))
		{
			markChangeStatus();
			templatePackReportExpandOption = mTemplatePackReportExpandOption;
		}
	}
	public String getTemplatePackReportExpandOption()
	{
		return templatePackReportExpandOption;
	}

	/**
	 * Trimmed and compared like the other report strings.
	 */
	public void setTemplatePackReportAttachOverride(String aTemplatePackReportAttachOverride)
	{
		String mTemplatePackReportAttachOverride = aTemplatePackReportAttachOverride.trim();
		if(! templatePackReportAttachOverride.equals(mTemplatePackReportAttachOverride))
		{
			markChangeStatus();
			templatePackReportAttachOverride = mTemplatePackReportAttachOverride;
		}
	}
	public String getTemplatePackReportAttachOverride()
	{
		return templatePackReportAttachOverride;
	}

	public void setTemplatePackReportFileName(String aTemplatePackReportFileName)
	{
		String mTemplatePackReportFileName = aTemplatePackReportFileName.trim();
		if(! templatePackReportFileName.equals(mTemplatePackReportFileName))
		{
			markChangeStatus();
			templatePackReportFileName = mTemplatePackReportFileName;
		}
	}
	public String getTemplatePackReportFileName()
	{
		return templatePackReportFileName;
	}

	public void setTemplatePackReportProcConfig(String aTemplatePackReportProcConfig)
	{
		String mTemplatePackReportProcConfig = aTemplatePackReportProcConfig.trim();
		if(! templatePackReportProcConfig.equals(mTemplatePackReportProcConfig))
		{
			markChangeStatus();
			templatePackReportProcConfig = mTemplatePackReportProcConfig;
		}
	}
	public String getTemplatePackReportProcConfig()
	{
		return templatePackReportProcConfig;
	}

	/**
	 * Data file include flag; the path override below is kept even while the flag is false.
	 */
	public void setTemplatePackDataFileInclude(boolean aTemplatePackDataFileInclude)
	{
		if(templatePackDataFileInclude != aTemplatePackDataFileInclude)
		{
			markChangeStatus();
			templatePackDataFileInclude = aTemplatePackDataFileInclude;
		}
	}
	public boolean getTemplatePackDataFileInclude()
	{
		return templatePackDataFileInclude;
	}

	public void setTemplatePackPathOverrideDataFile(String aTemplatePackPathOverrideDataFile)
	{
		String mTemplatePackPathOverrideDataFile = aTemplatePackPathOverrideDataFile.trim();
		if(! templatePackPathOverrideDataFile.equals(mTemplatePackPathOverrideDataFile))
		{
			markChangeStatus();
			templatePackPathOverrideDataFile = mTemplatePackPathOverrideDataFile;
		}
	}
	public String getTemplatePackPathOverrideDataFile()
	{
		return templatePackPathOverrideDataFile;
	}

	public void setTemplatePackStructFileInclude(boolean aTemplatePackStructFileInclude)
	{
		if(templatePackStructFileInclude != aTemplatePackStructFileInclude)
		{
			markChangeStatus();
			templatePackStructFileInclude = aTemplatePackStructFileInclude;
		}
	}
	public boolean getTemplatePackStructFileInclude()
	{
		return templatePackStructFileInclude;
	}

	public void setTemplatePackPathOverrideStructFile(String aTemplatePackPathOverrideStructFile)
	{
		String mTemplatePackPathOverrideStructFile = aTemplatePackPathOverrideStructFile.trim();
		if(! templatePackPathOverrideStructFile.equals(mTemplatePackPathOverrideStructFile))
		{
			markChangeStatus();
			templatePackPathOverrideStructFile = mTemplatePackPathOverrideStructFile;
		}
	}
	public String getTemplatePackPathOverrideStructFile()
	{
		return templatePackPathOverrideStructFile;
	}

	/**
	 * Content file include flag, compared with != like every other flag.
	 */
	public void setTemplatePackContentFileInclude(boolean aTemplatePackContentFileInclude)
	{
		if(templatePackContentFileInclude != aTemplatePackContentFileInclude)
		{
			markChangeStatus();
			templatePackContentFileInclude = aTemplatePackContentFileInclude;
		}
	}
	public boolean getTemplatePackContentFileInclude()
	{
		return templatePackContentFileInclude;
	}

	public void setTemplatePackPathOverrideContentFile(String aTemplatePackPathOverrideContentFile)
	{
		String mTemplatePackPathOverrideContentFile = aTemplatePackPathOverrideContentFile.trim();
		if(! templatePackPathOverrideContentFile.equals(mTemplatePackPathOverrideContentFile))
		{
			markChangeStatus();
			templatePackPathOverrideContentFile = mTemplatePackPathOverrideContentFile;
		}
	}
	public String getTemplatePackPathOverrideContentFile()
	{
		return templatePackPathOverrideContentFile;
	}

	/**
	 * Other-file include flag; the list and ProcConfig for other files are set separately.
	 */
	public void setTemplatePackOtherFileInclude(boolean aTemplatePackOtherFileInclude)
	{
		if(templatePackOtherFileInclude != aTemplatePackOtherFileInclude)
		{
			markChangeStatus();
			templatePackOtherFileInclude = aTemplatePackOtherFileInclude;
		}
	}
	public boolean getTemplatePackOtherFileInclude()
	{
		return templatePackOtherFileInclude;
	}

	public void setTemplatePackPathOverrideOtherFile(String aTemplatePackPathOverrideOtherFile)
	{
		String mTemplatePackPathOverrideOtherFile = aTemplatePackPathOverrideOtherFile.trim();
		if(! templatePackPathOverrideOtherFile.equals(mTemplatePackPathOverrideOtherFile))
		{
			markChangeStatus();
			templatePackPathOverrideOtherFile = mTemplatePackPathOverrideOtherFile;
		}
	}

	public String getTemplatePackPathOverrideOtherFile()
	{
		return templatePackPathOverrideOtherFile;
	}

	/**
	 * Attachments path override, trimmed and compared before storing.
	 */
	public void setTemplatePackPathOverrideAttachments(String aTemplatePackPathOverrideAttachments)
	{
		String mTemplatePackPathOverrideAttachments = aTemplatePackPathOverrideAttachments.trim();
		if(! templatePackPathOverrideAttachments.equals(mTemplatePackPathOverrideAttachments))
		{
			markChangeStatus();
			templatePackPathOverrideAttachments = mTemplatePackPathOverrideAttachments;
		}
	}
	public String getTemplatePackPathOverrideAttachments()
	{
		return templatePackPathOverrideAttachments;
	}

	/**
	 * Same comparison rules as the other two list setters: null is ignored, sizes first, then the
	 * first unequal String element.
	 */
	public void setTemplatePackOtherFileList(ArrayList aTemplatePackOtherFileList)
	{
		if (aTemplatePackOtherFileList != null)
		{
			boolean mListChanged = false;
			if (aTemplatePackOtherFileList.size() == templatePackOtherFileList.size())
			{
				for (int i = 0; i < aTemplatePackOtherFileList.size(); i++)
				{
					String mOldValue = (String)templatePackOtherFileList.get(i);
					String mNewValue = (String)aTemplatePackOtherFileList.get(i);
					if (! mOldValue.equals(mNewValue))
					{
						mListChanged = true;
						break;
					}
				}
			}
			else
			{
				mListChanged = true;
			}

			if (mListChanged)
			{
				markChangeStatus();
				// Stores the caller's object; clone later gives a copy its own list with the same
				// elements.
				templatePackOtherFileList = aTemplatePackOtherFileList;
			}
		}
	}
	/**
	 * Returns the stored list, not a copy.
	 */
	public ArrayList getTemplatePackOtherFileList()
	{
		return templatePackOtherFileList;
	}

	/**
	 * Split flags are stored independently of the split size, which keeps its value when the flags
	 * are turned off.
	 */
	public void setTemplatePackSplitSubInclude(boolean aTemplatePackSplitSubInclude)
	{
		if(templatePackSplitSubInclude != aTemplatePackSplitSubInclude)
		{
			markChangeStatus();
			templatePackSplitSubInclude = aTemplatePackSplitSubInclude;
		}
	}
	public boolean getTemplatePackSplitSubInclude()
	{
		return templatePackSplitSubInclude;
	}

	public void setTemplatePackSplitAttachInclude(boolean aTemplatePackSplitAttachInclude)
	{
		if(templatePackSplitAttachInclude != aTemplatePackSplitAttachInclude)
		{
			markChangeStatus();
			templatePackSplitAttachInclude = aTemplatePackSplitAttachInclude;
		}
	}
	public boolean getTemplatePackSplitAttachInclude()
	{
		return templatePackSplitAttachInclude;
	}

	/**
	 * Any int is stored, including zero or negative; changing from the default 500 to 250 marks a
	 * change, setting 250 again does not.
	 */
	public void setTemplatePackSplitSubSize(int aTemplatePackSplitSubSize)
	{
		if(templatePackSplitSubSize != aTemplatePackSplitSubSize)
		{
			markChangeStatus();
			templatePackSplitSubSize = aTemplatePackSplitSubSize;
		}
	}
	public int getTemplatePackSplitSubSize()
	{
		return templatePackSplitSubSize;
	}

	/**
	 * Trimmed and compared like the other ProcConfig strings.
	 */
	public void setTemplatePackOtherFileProcConfig(String aTemplatePackOtherFileProcConfig)
	{
		String mTemplatePackOtherFileProcConfig = aTemplatePackOtherFileProcConfig.trim();
		if(! templatePackOtherFileProcConfig.equals(mTemplatePackOtherFileProcConfig))
		{
			markChangeStatus();
			templatePackOtherFileProcConfig = mTemplatePackOtherFileProcConfig;
		}
	}

	public String getTemplatePackOtherFileProcConfig()
	{
		return templatePackOtherFileProcConfig;
	}

	/**
	 * Manifest override flag; its ProcConfig string below is stored separately.
	 */
	public void setTemplatePackManifestOverrideInclude(boolean aTemplatePackManifestOverrideInclude)
	{
		if(templatePackManifestOverrideInclude != aTemplatePackManifestOverrideInclude)
		{
			markChangeStatus();
			templatePackManifestOverrideInclude = aTemplatePackManifestOverrideInclude;
		}
	}
	public boolean getTemplatePackManifestOverrideInclude()
	{
		return templatePackManifestOverrideInclude;
	}

	public void setTemplatePackManifestOverrideProcConfig(String aTemplatePackManifestOverrideProcConfig)
	{
		String mTemplatePackManifestOverrideProcConfig = aTemplatePackManifestOverrideProcConfig.trim();
		if(! templatePackManifestOverrideProcConfig.equals(mTemplatePackManifestOverrideProcConfig))
		{
			markChangeStatus();
			templatePackManifestOverrideProcConfig = mTemplatePackManifestOverrideProcConfig;
		}
	}
	public String getTemplatePackManifestOverrideProcConfig()
	{
		return templatePackManifestOverrideProcConfig;
	}

	/**
	 * Option override flag, compared with != like the rest.
	 */
	public void setTemplatePackOverrideOptionInclude(boolean aTemplatePackOverrideOptionInclude)
	{
		if(templatePackOverrideOptionInclude != aTemplatePackOverrideOptionInclude)
		{
			markChangeStatus();
			templatePackOverrideOptionInclude = aTemplatePackOverrideOptionInclude;
		}
	}
	public boolean getTemplatePackOverrideOptionInclude()
	{
		return templatePackOverrideOptionInclude;
	}

	public void setTemplatePackOverrideOptionProcConfig(String aTemplatePackOverrideOptionProcConfig)
	{
		String mTemplatePackOverrideOptionProcConfig = aTemplatePackOverrideOptionProcConfig.trim();
		if(! templatePackOverrideOptionProcConfig.equals(mTemplatePackOverrideOptionProcConfig))
		{
			markChangeStatus();
			templatePackOverrideOptionProcConfig = mTemplatePackOverrideOptionProcConfig;
		}
	}
	public String getTemplatePackOverrideOptionProcConfig()
	{
		return templatePackOverrideOptionProcConfig;
	}

	/**
	 * Process override flag, compared with != like the rest.
	 */
	public void setTemplatePackOverrideProcessInclude(boolean aTemplatePackOverrideProcessInclude)
	{
		if(templatePackOverrideProcessInclude != aTemplatePackOverrideProcessInclude)
		{
			markChangeStatus();
			templatePackOverrideProcessInclude = aTemplatePackOverrideProcessInclude;
		}
	}
	public boolean getTemplatePackOverrideProcessInclude()
	{
		return templatePackOverrideProcessInclude;
	}

	/**
	 * Last of the pack ProcConfig setters; same trim, compare and mark steps.
	 */
	public void setTemplatePackOverrideProcessProcConfig(String aTemplatePackOverrideProcessProcConfig)
	{
		String mTemplatePackOverrideProcessProcConfig = aTemplatePackOverrideProcessProcConfig.trim();
		if(! templatePackOverrideProcessProcConfig.equals(mTemplatePackOverrideProcessProcConfig))
		{
			markChangeStatus();
			templatePackOverrideProcessProcConfig = mTemplatePackOverrideProcessProcConfig;
		}
	}
	public String getTemplatePackOverrideProcessProcConfig()
	{
		return templatePackOverrideProcessProcConfig;
	}
	
	/**
	 * Trims and compares against the field the constructor set to an empty string; the raw text is
	 * what getTemplateDateForDisplay later formats.
	 */
	public void setTemplateDate(String aTemplateDate)
	{
		String mTemplateDate = aTemplateDate.trim();
		if(! templateDate.equals(mTemplateDate))
		{
			markChangeStatus();
			templateDate = mTemplateDate;
		}
	}
	public String getTemplateDate()
	{
		return templateDate;
	}


	/**
	 * Stores the trimmed CRC text. isCRCValid compares it with templateCRCCheck as plain strings,
	 * so surrounding whitespace cannot cause a mismatch but letter case can.
	 */
	public void setTemplateCRC(String aTemplateCRC)
	{
		String mTemplateCRC = aTemplateCRC.trim();
		if(! templateCRC.equals(mTemplateCRC))
		{
			markChangeStatus();
			templateCRC = mTemplateCRC;
		}
	}
	public String getTemplateCRC()
	{
		return templateCRC;
	}

	/**
	 * Trimmed the same way as templateCRC so both sides of the isCRCValid comparison are
	 * normalised alike.
	 */
	public void setTemplateCRCCheck(String aTemplateCRCCheck)
	{
		String mTemplateCRCCheck = aTemplateCRCCheck.trim();
		if(! templateCRCCheck.equals(mTemplateCRCCheck))
		{
			markChangeStatus();
			templateCRCCheck = mTemplateCRCCheck;
		}
	}
	public String getTemplateCRCCheck()
	{
		return templateCRCCheck;
	}
	
	/**
	 * Assigns directly: no trim, no equality check and no markChangeStatus, and null is stored as
	 * is.
	 */
	public void setTemplateResourceFile(String aTemplateResourceFile)
	{
		templateResourceFile = aTemplateResourceFile;
	}
	public String getTemplateResourceFile()
	{
		return templateResourceFile;
	}	
	
	/**
	 * Returns "Subordinate" only for TEMPLATE_TYPE_SUB; 0 and every other value give "Master".
	 */
	public String getTemplateTypeForDisplay()
	{
		if (templateType == TEMPLATE_TYPE_SUB)
			return "Subordinate";
		else
			return "Master";
	}

	/**
	 * True only when both CRC strings are non-empty and equal. Examples: "A1" and "A1" give true,
	 * "A1" and "a1" give false, and "" with "" gives false, so two unset values never pass.
	 */
	public boolean isCRCValid()
	{
		boolean mValid = false;
		// The length guard keeps two empty strings from counting as a match; without it a new item
		// would report a valid CRC.
		if (templateCRC.length() > 0 && templateCRCCheck.length() > 0)
		{
			mValid = templateCRC.equals(templateCRCCheck);
		}
		return mValid;
	}

	/**
	 * Maps 0, 1 and 2 to their labels; any other status, such as 5, gives an empty string rather
	 * than an error.
	 */
	public String getTemplateStatusForDisplay()
	{
		if (templateStatus == TEMPLATE_STATUS_ACTIVE)
			return "Active";
		else if (templateStatus == TEMPLATE_STATUS_INACTIVE)
			return "Inactive";
		else if (templateStatus == TEMPLATE_STATUS_INACTIVE_DATE)
			return "Inactive By Date";
		else
			return "";
	}

	/**
	 * Passes the raw template date with 1 as the second argument to the shared formatter, while
	 * both status dates pass 0; the result is whatever that formatter returns.
	 */
	public String getTemplateDateForDisplay()
	{
		return IBF_UtilStrFormat.formatDateTextForDisplay(getTemplateDate(), 1);
	}

	/**
	 * Formats the raw create date with the shared formatter and second argument 0.
	 */
	public String getTemplateStatusCreateDateForDisplay()
	{
		return IBF_UtilStrFormat.formatDateTextForDisplay(getTemplateStatusCreateDate(), 0);
	}

	/**
	 * Same as the create date, using the raw submit date.
	 */
	public String getTemplateStatusSubmitDateForDisplay()
	{
		return IBF_UtilStrFormat.formatDateTextForDisplay(getTemplateStatusSubmitDate(), 0);
	}

	/**
	 * Maps a column index to a value: 0 goes to the superclass, 1 through 12 follow the constants
	 * at the top, and any other index, negative or above 12, returns null. Display columns return
	 * formatted strings rather than raw fields, so index 9 gives getTemplateDateForDisplay output,
	 * not templateDate.
	 */
	@Override
	public Object getValueByIndex(int aIndex)
	{
		// Index 0 is checked first and handed to IBF_StandardItem, so the superclass decides that
		// column's value.
		if (aIndex == 0)
		{
			return super.getValueByIndex(aIndex);
		}
		else if (aIndex == TEMPLATE_FILE)
		{
			return getTemplateFile();
		}
		else if (aIndex == TEMPLATE_NAME)
		{
			return getTemplateName();
		}
		else if (aIndex == TEMPLATE_CODE)
		{
			return getTemplateCode();
		}
		else if (aIndex == TEMPLATE_MASTER_GROUP)
		{
			return getTemplateMasterGroupID();
		}
		else if (aIndex == TEMPLATE_ORG_GROUP)
		{
			return getTemplateOrgGroupID();
		}
		else if (aIndex == TEMPLATE_TYPE_DISPLAY)
		{
			return getTemplateTypeForDisplay();
		}
		else if (aIndex == TEMPLATE_REPORT_TYPE)
		{
			// Reads the field directly rather than through the getter; both give the same stored
			// string.
			return templateReportType;
		}
		else if (aIndex == TEMPLATE_VERSION)
		{
			return getTemplateVersion();
		}
		else if (aIndex == TEMPLATE_DATE_DISPLAY)
		{
			return getTemplateDateForDisplay();
		}
		else if (aIndex == TEMPLATE_STATUS_DISPLAY)
		{
			return getTemplateStatusForDisplay();
		}
		else if (aIndex == TEMPLATE_STATUS_CREATE_DATE_DISPLAY)
		{
			return getTemplateStatusCreateDateForDisplay();
		}
		else if (aIndex == TEMPLATE_STATUS_SUBMIT_DATE_DISPLAY)
		{
			return getTemplateStatusSubmitDateForDisplay();
		}
		else
		{
			// Unknown indexes yield null, so callers must handle a null column value.
			return null;
		}
	}

	/**
	 * Starts from super.clone, then gives the copy new lists for the XML attributes and other
	 * files, holding the same elements in the same order. Adding or removing entries on the copy
	 * leaves the original's lists alone; templateCustomOptionListFiles is not rebuilt here and
	 * stays whatever super.clone left in that field.
	 */
	@Override
	public Object clone()
	{
		// The cast throws ClassCastException unless super.clone returns an IBF_TemplateItem.
		IBF_TemplateItem mClonedItem = (IBF_TemplateItem)super.clone();
		ArrayList mXMLAttribList = new ArrayList();
		// The new list is attached before the loop fills it; since the loop adds to that same
		// object, the clone ends up with every element.
		mClonedItem.templateXMLAttribList = mXMLAttribList;
		for (int i = 0; i < templateXMLAttribList.size(); i++)
		{
			mXMLAttribList.add(templateXMLAttribList.get(i));
		}
		// Same copy steps for the other-file list: a fresh list, filled in the original order.
		ArrayList mOtherFileList = new ArrayList();
		mClonedItem.templatePackOtherFileList = mOtherFileList;
		for (int i = 0; i < templatePackOtherFileList.size(); i++)
		{
			mOtherFileList.add(templatePackOtherFileList.get(i));
		}
		// Only the list containers are new; the element objects are shared between the original
		// and the copy.
		return mClonedItem;
	}

}
