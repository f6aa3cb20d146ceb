/*
 * Maps a rule action's target object and property name to a small integer code for that property's
 * value, with 0 when the name is not handled for that object. The public entry point picks one of
 * three private lookup chains by comparing the object type with constants from IBF_UtilRule.
 * Question properties may also depend on the question type string, while node and tab properties
 * depend only on the name. Every comparison is a case-insensitive string match, and the first
 * matching name ends its chain. No state is kept between calls, so the methods need no set-up and
 * no call order.
 */
package gov.callatec.cdrh.framework.ibf.util;

/**
 * Declared final with only a private constructor, so all use goes through the static methods and
 * the class holds no per-instance data.
 */
public final class IBF_UtilRulePropertyValueType
{
    /**
     * Blocks instantiation; nothing here needs an object, since every lookup is a pure function of
     * its arguments.
     */
    private IBF_UtilRulePropertyValueType()
    {
    }

    /**
     * High level method to get property value type for a given object
     * and property name
     */
    public static int getPropertyValueType(int aObjectType, String aPropertyName, String aQuestionType)
    {
        // Starts at 0, so an object type that matches none of the three constants falls through
        // and returns 0. That is the same code an unknown property name gives.
        int mResult = 0;

        // Only the question branch passes aQuestionType on, so for nodes and tabs it is ignored
        // and may even be null. aPropertyName is dereferenced in every branch, so a null name
        // throws NullPointerException once an object type matches; with an unmatched object type
        // the name is never read.
        if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION)
            mResult = getQuestionPropertyValueType(aPropertyName, aQuestionType); 
        else
        if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE)
            mResult = getNodePropertyValueType(aPropertyName);
        else
        if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB)
            mResult = getTabPropertyValueType(aPropertyName);
        
        // Example: a question with property "DisplayLength" returns 5 because equalsIgnoreCase
        // ignores letter case. The same name on a tab returns 0, because the tab chain knows only
        // text and visibleStatus.
        return mResult;
    }
    
    /**
     * Mid level method to get property value type for a question object
     * and a given question object property name
     */
    private static int getQuestionPropertyValueType(String aPropertyName, String aQuestionType)
    {
		// Stays 0 for any name not in the chain. It also stays 0 for the type-dependent properties
		// below whose question type matches none of their listed types.
		int mResult = 0;

		// Names are tested top to bottom, and the first match ends the chain. Most names map to a
		// fixed code whatever the question type. aQuestionType is read only for optionList,
		// format, filter, label1Text to label3Text, messageText, minValue and maxValue. A null
		// question type therefore throws NullPointerException only when one of those names is
		// asked for.
		if (aPropertyName.equalsIgnoreCase("questionText")) mResult = 3;
		else
		if (aPropertyName.equalsIgnoreCase("questionName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("variableName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("dataName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("tableShortName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("visibleStatus")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enabledStatus")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("disabledClear")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("displayLength")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("minResponseLength")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("maxResponseLength")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("responseCaseConversion")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("responseValidEntryCheck")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("optionList")) {
			
			// Every question type except FILE_MULTI, in any letter case, gives 4 for optionList.
			// FILE_MULTI has no else branch to set a value, so it leaves the result at 0.
			if (!aQuestionType.equalsIgnoreCase("FILE_MULTI"))
				mResult = 4;
		}
		else
		if (aPropertyName.equalsIgnoreCase("responseRequired")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("memoRequired")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("itemRequired")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("responseDescriptor")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("alignment")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("format")) {
			
			// The format code depends on the question type. The FILE, GUIDANCE, product code,
			// STANDARDS, MDR_CODE_LIST and MESSAGE types give 1; HEADER_STEP and TEXTMASK give 2;
			// MODEL gives -1. The final else gives 1 to every other type, so format never returns
			// 0. Example: "textmask" gives 2, while "NUMERIC" matches no test and reaches the
			// else, giving 1.
			if (aQuestionType.equalsIgnoreCase("FILE") ||
				aQuestionType.equalsIgnoreCase("FILE_CTD") ||
				aQuestionType.equalsIgnoreCase("FILE_MULTI") ||
				aQuestionType.equalsIgnoreCase("FILE_MULTI_CTD") ||
				aQuestionType.equalsIgnoreCase("GUIDANCE") ||
				aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI") ||
				aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH") ||
				aQuestionType.equalsIgnoreCase("STANDARDS"))
				mResult = 1;
			else
			if (aQuestionType.equalsIgnoreCase("HEADER_STEP") ||
				aQuestionType.equalsIgnoreCase("TEXTMASK"))
				mResult = 2;
			else 
			if (aQuestionType.equalsIgnoreCase("MDR_CODE_LIST"))
				mResult = 1;
			else
			if (aQuestionType.equalsIgnoreCase("MESSAGE"))
				mResult = 1;
			else
			if (aQuestionType.equalsIgnoreCase("MODEL"))
				mResult = -1;
			else
				mResult = 1;
		}
		else
		if (aPropertyName.equalsIgnoreCase("formatMask")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("enableFormatMask")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableMultiLines")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("filter"))
		{
			// filter is -1 only for PRODUCT_CODE_RH and PRODUCT_CODE_MULTI_RH. With no else
			// branch, every other question type keeps 0, so a caller never gets a positive code
			// for this name.
			if (aQuestionType.equalsIgnoreCase("PRODUCT_CODE_RH") ||
				aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH"))
				mResult = -1;
		}
		else
		if (aPropertyName.equalsIgnoreCase("fileTypeFilter")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("html")) mResult = 3;
		else
		if (aPropertyName.equalsIgnoreCase("includeUnit")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("unitDisplayLength")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("includeLabel")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("labelText")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("label1Text"))
		{
			// label1Text, like label2Text and label3Text below, gives 2 only for MODEL questions.
			// Any other question type falls through and gets 0.
			if (aQuestionType.equalsIgnoreCase("MODEL"))
				mResult = 2;
		}
		else
		if (aPropertyName.equalsIgnoreCase("label2Text"))
		{
			// Same MODEL-only rule as label1Text; any other question type gives 0.
			if (aQuestionType.equalsIgnoreCase("MODEL"))
				mResult = 2;
		}	
		else
		if (aPropertyName.equalsIgnoreCase("label3Text"))
		{
			// Same MODEL-only rule again; a question type such as "TABLE" would return 0 here.
			if (aQuestionType.equalsIgnoreCase("MODEL"))
				mResult = 2;
		}	
		else
		if (aPropertyName.equalsIgnoreCase("messageText"))
		{
			// messageText gives 3 only for CHECKBOX, CHECKBOX_GROUP, COMBOBOX and RADIO_GROUP,
			// matched without regard to case. A question of any other type gets 0 for this name.
			if (aQuestionType.equalsIgnoreCase("CHECKBOX") ||
				aQuestionType.equalsIgnoreCase("CHECKBOX_GROUP") ||
				aQuestionType.equalsIgnoreCase("COMBOBOX") ||
				aQuestionType.equalsIgnoreCase("RADIO_GROUP"))
				mResult = 3;
		}
		else
		if (aPropertyName.equalsIgnoreCase("illegalCharList")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("illegalCharListMessage")) mResult = 3;
		else	
		if (aPropertyName.equalsIgnoreCase("validRegExp")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("invalidApproach")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("invalidRegExpMessage")) mResult = 3;
		else	
		if (aPropertyName.equalsIgnoreCase("stopPackageStatus")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("defaultStandard")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("defaultReset")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("indentInclude")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("indentType")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("indentLevel")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("indentImage")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("indentText")) mResult = 2;
		else	
		if (aPropertyName.equalsIgnoreCase("indentWidth")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("borderInclude")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("hintInclude")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("hintTextStyle")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("hintDialogSize")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("hintText")) mResult = 3;
		else	
		if (aPropertyName.equalsIgnoreCase("nullFlavorStatus")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("nullFlavorFilter")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("phraseWarningInclude")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("phraseWarningLength")) mResult = 5;	
		else
		if (aPropertyName.equalsIgnoreCase("phraseWarningTextStyle")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("phraseWarningDialogSize")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("phraseWarningText")) mResult = 3;
		else	
		if (aPropertyName.equalsIgnoreCase("exponentInclude")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("exponentLow")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("exponentHigh")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("exponentIncrement")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("minCheck")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("minValue"))
		{
			// minValue has three tiers: MODEL and TABLE give 1, SPINNER and NUMERIC give 5, and
			// DATE and MONTH_YEAR give 6. With no final else, any other type stays 0. Example:
			// "Spinner" gives 5, while an unlisted type gives 0.
			if (aQuestionType.equalsIgnoreCase("MODEL") ||
				aQuestionType.equalsIgnoreCase("TABLE"))
				mResult = 1;
			else
			if (aQuestionType.equalsIgnoreCase("SPINNER") ||
				aQuestionType.equalsIgnoreCase("NUMERIC"))
				mResult = 5;
			else
			if (aQuestionType.equalsIgnoreCase("DATE") ||
				aQuestionType.equalsIgnoreCase("MONTH_YEAR"))
				mResult = 6;
		}
		else
		if (aPropertyName.equalsIgnoreCase("minInclusive")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("minToday")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("maxCheck")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("maxValue"))
		{
			// maxValue uses the same type tiers as minValue, so for any given question type both
			// bounds come back with the same code. That keeps a rule that sets both ends of a
			// range consistent.
			if (aQuestionType.equalsIgnoreCase("MODEL") ||
				aQuestionType.equalsIgnoreCase("TABLE"))
				mResult = 1;
			else
			if (aQuestionType.equalsIgnoreCase("SPINNER") ||
				aQuestionType.equalsIgnoreCase("NUMERIC"))
				mResult = 5;
			else
			if (aQuestionType.equalsIgnoreCase("DATE") ||
				aQuestionType.equalsIgnoreCase("MONTH_YEAR"))
			{
				mResult = -1;
				mResult = 6;
			}
		}
		else
		if (aPropertyName.equalsIgnoreCase("maxInclusive")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("maxToday")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("stepSize")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("rowCount")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("sizeToForm")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("enableEditorDialog")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("enableMemo")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("enableTitle")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("requireTitle")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("lengthTitle")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("labelTitle")) mResult = 2;	
		else
		if (aPropertyName.equalsIgnoreCase("enableContact")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("enableName")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("requireName")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("lengthName")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("labelName")) mResult = 2;
		else	
		if (aPropertyName.equalsIgnoreCase("alignmentName")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("enableDivision")) mResult = 1 ;
		else	
		if (aPropertyName.equalsIgnoreCase("requireDivision")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("lengthDivision")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("labelDivision")) mResult = 2;
		else	
		if (aPropertyName.equalsIgnoreCase("enableReferenceNumbers")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableHomePage")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableAddress")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableMailingAddress")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enablePhysicalAddress")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableComments")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableCountry")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("lengthAddressLine1")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("lengthAddressLine2")) mResult = 5;	
		else
		if (aPropertyName.equalsIgnoreCase("lengthCity")) mResult = 5;
		else	
		if (aPropertyName.equalsIgnoreCase("lengthProvince")) mResult = 5;	
		else
		if (aPropertyName.equalsIgnoreCase("enableTelephone")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("requireTelephone")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("enableFax")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("requireFax")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("lengthTitleName")) mResult = 5;	
		else
		if (aPropertyName.equalsIgnoreCase("lengthFirstName")) mResult = 5;	
		else
		if (aPropertyName.equalsIgnoreCase("lengthMiddleName")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("lengthLastName")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("enableEmail")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("requireEmail")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("lengthEmail")) mResult = 5;		
		else
		if (aPropertyName.equalsIgnoreCase("enableFEI")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("requireFEI")) mResult = 1;	
		else 
		if (aPropertyName.equalsIgnoreCase("enableCFN")) mResult = 1;
		else 
		if (aPropertyName.equalsIgnoreCase("requireCFN")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableRegistration")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("requireRegistration")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableOwner")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("requireOwner")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("enableDUNS")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("requireDUNS")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("enableSymbols")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("contactHeaderInclude")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("addressHeaderInclude")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("phoneHeaderInclude")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("referenceHeaderInclude")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("validRegExp")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("invalidApproach")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("invalidRegExpMessage")) mResult = 3;
		else	
		if (aPropertyName.equalsIgnoreCase("classInclude")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("panelInclude")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("cfrInclude")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("colorCustom")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("colorForeground")) mResult = 7;
		else	
		if (aPropertyName.equalsIgnoreCase("colorBackgroundStart")) mResult = 7;
		else	
		if (aPropertyName.equalsIgnoreCase("colorBackgroundEnd")) mResult = 7;
		else	
		if (aPropertyName.equalsIgnoreCase("reportPrintStatus")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("xmlName")) mResult = 2;	
		else
		if (aPropertyName.equalsIgnoreCase("xmlParentName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("xmlOutputStatus")) mResult = 1;
		else	
		if (aPropertyName.equalsIgnoreCase("xmlOutputData")) mResult = 2; 

        // The result reaches the caller unchanged through getPropertyValueType. Question lookups
        // can therefore yield positive codes, 0 for an unhandled name or type, and -1 from the
        // format and filter branches.
        return mResult;
    }

    /**
     * Mid level method to get property value type for a node object
     * and a given node (section) object property name
     */
    private static int getNodePropertyValueType(String aPropertyName)
    {
		// Node lookups take no question type at all. Any name outside this chain returns 0,
		// including some question names such as visibleStatus, which the node chain does not list.
		int mResult = 0;
	
		// Node codes are only 1, 2, 3 or 5. sectionText and nodeText both give 2, the title and
		// infoText names give 3, and the count and limit names give 5.
		if (aPropertyName.equalsIgnoreCase("sectionText")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("nodeText")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("screenLayout")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("enabledStatus")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("dataImportStatus")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("relateStatus")) mResult = 1;
		else
		if (aPropertyName.equalsIgnoreCase("headerItemsDisplayed")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("printStatus")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("printSectionBreakType")) mResult = 1;	
		else
		if (aPropertyName.equalsIgnoreCase("screenTitle")) mResult = 3;
		else
		if (aPropertyName.equalsIgnoreCase("tableTitle")) mResult = 3;
		else
		if (aPropertyName.equalsIgnoreCase("detailsTitle")) mResult = 3;
		else
		if (aPropertyName.equalsIgnoreCase("infoText")) mResult = 3;	
		else
		if (aPropertyName.equalsIgnoreCase("maxAllowed")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("minRequired")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("linesPerRow")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("numColumnsDisplayed")) mResult = 5;
		else
		if (aPropertyName.equalsIgnoreCase("nodeName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("descName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("dataName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("xmlName")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("xmlParentName")) mResult = 2;

        // Example: "MAXALLOWED" on a node returns 5 through the case-insensitive match, while
        // "minValue" returns 0 because only the question chain handles it.
        return mResult;
    }

    /**
     * Mid level method to get property value type for a tab object
     * and a given tab object property name
     */
    private static int getTabPropertyValueType(String aPropertyName)
    {
	
        // Any tab name other than the two tested below keeps 0.
        int mResult = 0;
	
		// Only two names are recognised here. text gives 2, and visibleStatus gives 1, the same
		// code visibleStatus has for questions.
		if (aPropertyName.equalsIgnoreCase("text")) mResult = 2;
		else
		if (aPropertyName.equalsIgnoreCase("visibleStatus")) mResult = 1;	

        // No other tab property yields a nonzero code, so callers get 0 for everything else on a
        // tab.
        return mResult;
    }
}
