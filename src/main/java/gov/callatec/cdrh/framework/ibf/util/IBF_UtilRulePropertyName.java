package gov.callatec.cdrh.framework.ibf.util;

/**
* Static utility class for proper names of properties associated with rules.
*/
public final class IBF_UtilRulePropertyName {
	
	/**
  	* Private, empty, default constructor
  	* Static methods only - not to be instantiated
  	*/
	private IBF_UtilRulePropertyName() {
	} // end of IBF_UtilRulePropertyName

	/**
   	* Retrieves a proper name for a property.
   	* 
   	* @param aObjectType The type of object the rule acts on (1 = question, 2 = node, 3 = tab)
   	* @param aPropertyName The name of the property to change associated with the rule
   	* @return The proper name of the property
   	*/
  	public static String getPropertyProperName(int aObjectType, String aPropertyName) {
  		// Passing "" rather than null keeps the type-dependent branches below from throwing, since
  		// they call equalsIgnoreCase on the question type. An empty type matches no listed type,
  		// so those branches take their fallback. For example, "optionList" gives "Option List" and
  		// "itemRequired" gives "Require Table Entry". Properties whose only branch needs a
  		// specific type, such as "label1Text", give "Unknown".
  		return IBF_UtilRulePropertyName.getPropertyProperName(aObjectType, aPropertyName, "");
  	} // end of getPropertyProperName(int, String)

	/**
   	* Retrieves a proper name for a property associated with a form object type.
   	* For questions, it is necessary to specify the question type to get the exact title.
   	* 
   	* @param aObjectType The type of object (1 = question, 2 = node, 3 = tab)
   	* @param aPropertyName The name of the property that will change
   	* @param aQuestionType The type of question for questions
  	* @return The proper name of the property
   	*/
  	public static String getPropertyProperName(int aObjectType, String aPropertyName, String aQuestionType) {

    // "Unknown" is returned for any object type other than 1, 2 or 3, including 0 and negative
    // values. It is also returned when the property name is not listed for that object type.
    String mResult = "Unknown";

    // Object type 1 is the only case that uses the question type. Node and tab lookups ignore it,
    // so any value, even null, is accepted for types 2 and 3.
    if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
    	// The property name is dereferenced inside each lookup, so a null name throws
    	// NullPointerException for object types 1 to 3. For any other object type the name is
    	// never touched and "Unknown" comes back.
    	mResult = getQuestionPropertyProperName(aPropertyName, aQuestionType);
    } // end of if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION)
    else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
    	// Nodes and questions share some property names, such as "enabledStatus", "dataName" and
    	// "xmlName". The object type decides which table resolves them, and they can map
    	// differently. For example, "minRequired" exists only for nodes, while questions use
    	// "minValue".
    	mResult = getNodePropertyProperName(aPropertyName);
    } // end of else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE)
    else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
    	// Tabs recognize only two properties. Anything else, including "enabledStatus", which
    	// questions and nodes accept, gives "Unknown".
    	mResult = getTabPropertyProperName(aPropertyName);
    } // end of else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB)

    return mResult;
  } // end of getPropertyProperName(int, String, String)

	/**
   	* Retrieves the proper name for the specified property of a question.
   	* 
   	* @param aPropertyName The name of the property that will change
   	* @param aQuestionType The type of question for questions
   	* @return The proper name of the question property
   	*/
  	private static String getQuestionPropertyProperName(String aPropertyName, String aQuestionType) {

	  // Property names match case-insensitively, so "QUESTIONTEXT" and "questiontext" both give
	  // "Question Text". The chain stops at the first match, so each name may appear only once
	  // here. A second branch with the same name would never be reached.
	  String mResult = "Unknown";
	  
      // The question type is dereferenced only inside type-dependent branches, such as
      // "optionList", "itemRequired", "alignment", "format", "filter", the label and message
      // texts, and the min/max entries. A null question type throws only when one of those
      // property names is given.
      if (aPropertyName.equalsIgnoreCase("questionText")) {
      	mResult = "Question Text";
      } // end of if (aPropertyName.equalsIgnoreCase("questionText")) 
      else if (aPropertyName.equalsIgnoreCase("questionName")) {
      	mResult = "Question Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("questionName")) 
      else if (aPropertyName.equalsIgnoreCase("variableName")) {
      	mResult = "Variable Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("variableName")) 
      else if (aPropertyName.equalsIgnoreCase("dataName")) {
      	mResult = "Data Element Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("dataName"))
      else if (aPropertyName.equalsIgnoreCase("tableShortName")) {
      	mResult = "Table Column Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("tableShortName")) 
      else if (aPropertyName.equalsIgnoreCase("visibleStatus")) {
      	mResult = "Visible Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("visibleStatus"))
      else if (aPropertyName.equalsIgnoreCase("enabledStatus")) {
      	mResult = "Enabled Status";
      }// end of else if (aPropertyName.equalsIgnoreCase("enabledStatus"))
      else if (aPropertyName.equalsIgnoreCase("disabledClear")) {
      	mResult = "Clear Response when Disabled";
      }// end of else if (aPropertyName.equalsIgnoreCase("disabledClear"))
      else if (aPropertyName.equalsIgnoreCase("displayLength")) {
      	mResult = "Display Length";
      } // end of else if (aPropertyName.equalsIgnoreCase("displayLength"))
      else if (aPropertyName.equalsIgnoreCase("minResponseLength")) {
      	mResult = "Minimum Response Length";
      } // end of else if (aPropertyName.equalsIgnoreCase("minResponseLength"))
      else if (aPropertyName.equalsIgnoreCase("maxResponseLength")) {
      	mResult = "Maximum Response Length";
      } // end of else if (aPropertyName.equalsIgnoreCase("maxResponseLength"))
      else if (aPropertyName.equalsIgnoreCase("responseCaseConversion")) {
      	mResult = "Case Conversion";
      } // end of else if (aPropertyName.equalsIgnoreCase("responseCaseConversion"))
      else if (aPropertyName.equalsIgnoreCase("responseValidEntryCheck")) {
      	mResult = "Data Entry Validation";
      } // end of else if (aPropertyName.equalsIgnoreCase("responseValidEntryCheck"))
      else if (aPropertyName.equalsIgnoreCase("optionList")) {

        // Only the two multi-file types rename the option list. All other question types,
        // including the single-file "FILE", keep "Option List".
        if (aQuestionType.equalsIgnoreCase("FILE_MULTI") || aQuestionType.equalsIgnoreCase("FILE_MULTI_CTD")) {
          mResult = "Warning Phrase List";
        } // end of if (aQuestionType.equalsIgnoreCase("FILE_MULTI") ||  aQuestionType.equalsIgnoreCase("FILE_MULTI_CTD"))
        else {
          mResult = "Option List";
        } // end of else
      } // end of else if (aPropertyName.equalsIgnoreCase("optionList"))
      else if (aPropertyName.equalsIgnoreCase("responseRequired")) {
      	mResult = "Response Required Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("responseRequired"))
      else if (aPropertyName.equalsIgnoreCase("memoRequired")) {
      	mResult = "Require Memo";
      } // end of else if (aPropertyName.equalsIgnoreCase("memoRequired"))
      else if (aPropertyName.equalsIgnoreCase("itemRequired")) {

        // Only the single-file types count as attachments here. "FILE_MULTI" and every other type
        // fall to "Require Table Entry".
        if (aQuestionType.equalsIgnoreCase("FILE") || aQuestionType.equalsIgnoreCase("FILE_CTD")) {
          mResult = "Require File Attachment";
        } // end of if (aQuestionType.equalsIgnoreCase("FILE"))
        else {
          mResult = "Require Table Entry";
        } // end of else
      } // end of else if (aPropertyName.equalsIgnoreCase("itemRequired"))
      else if (aPropertyName.equalsIgnoreCase("responseDescriptor")) {
      	mResult = "Data Description";
      } // end of else if (aPropertyName.equalsIgnoreCase("responseDescriptor")) 
      else if (aPropertyName.equalsIgnoreCase("alignment")) {

        // This list of memo-style types must stay in step with the identical list in the "format"
        // branch below. If an entry is added to one list and not the other, that type gets "Memo
        // Alignment" but "Data Entry Format", or the reverse.
        if (aQuestionType.equalsIgnoreCase("FILE") || aQuestionType.equalsIgnoreCase("FILE_CTD") ||
            aQuestionType.equalsIgnoreCase("FILE_MULTI") || aQuestionType.equalsIgnoreCase("FILE_MULTI_CTD") ||
            aQuestionType.equalsIgnoreCase("GUIDANCE") || aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI") ||
            aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH") ||
            aQuestionType.equalsIgnoreCase("STANDARDS")) {
          mResult = "Memo Alignment";
        } // end of if (aQuestionType.equalsIgnoreCase("FILE"))
        else {
          mResult = "Display Alignment";
        } // end of else
      } // end of else if (aPropertyName.equalsIgnoreCase("alignment")) 
      else if (aPropertyName.equalsIgnoreCase("format")) {
        // The memo-style types are tested first. A type must not be both in this list and named in
        // the later checks, because only the first match counts.
        if (aQuestionType.equalsIgnoreCase("FILE") || aQuestionType.equalsIgnoreCase("FILE_CTD") ||
            aQuestionType.equalsIgnoreCase("FILE_MULTI") || aQuestionType.equalsIgnoreCase("FILE_MULTI_CTD") ||
            aQuestionType.equalsIgnoreCase("GUIDANCE") || aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI") ||
            aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH") ||
            aQuestionType.equalsIgnoreCase("STANDARDS")) {
          mResult = "Text Format";
        } // end of if (aQuestionType.equalsIgnoreCase("FILE"))  ||
        else if (aQuestionType.equalsIgnoreCase("HEADER_STEP")) {
          mResult = "Displayed Step Text";
        } // end of else if (aQuestionType.equalsIgnoreCase("HEADER_STEP"))
        else if (aQuestionType.equalsIgnoreCase("MDR_CODE_LIST")) {
          mResult = "MDR List Type";
        } // end of else if (aQuestionType.equalsIgnoreCase("MDR_CODE_LIST"))
        else if (aQuestionType.equalsIgnoreCase("MESSAGE")) {
        mResult = "Message Type";
        } // end of else if (aQuestionType.equalsIgnoreCase("MESSAGE"))
        else if (aQuestionType.equalsIgnoreCase("MODEL")) {
          mResult = "Require Values";
        } // end of else if (aQuestionType.equalsIgnoreCase("MODEL"))
        else if (aQuestionType.equalsIgnoreCase("ZIP")) {
          mResult = "Postal Code Format";
        } // end of else if (aQuestionType.equalsIgnoreCase("ZIP"))
        else {
          // Every type not listed above falls here, including an empty question type. So "format"
          // never yields "Unknown" for questions.
          mResult = "Data Entry Format";
        } // end of else
      } // end of else if (aPropertyName.equalsIgnoreCase("format")) 
      else if (aPropertyName.equalsIgnoreCase("formatMask")) {
      	mResult = "Data Entry Format Mask";
      } // end of else if (aPropertyName.equalsIgnoreCase("formatMask"))
      else if (aPropertyName.equalsIgnoreCase("enableFormatMask")) {
      	mResult = "Enable Data Entry Mask";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableFormatMask"))
      else if (aPropertyName.equalsIgnoreCase("enableMultiLines")) {
      	mResult = "Support Multi-Line Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableMultiLines"))
      else if (aPropertyName.equalsIgnoreCase("filter")) {
      	
        // Only the two product-code types give a name. For any other question type, "filter" keeps
        // the "Unknown" default rather than a generic label.
        if ((aQuestionType.equalsIgnoreCase("PRODUCT_CODE_RH")) ||
            (aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH"))) {
          mResult = "Product Type Filter";
        } // end of if 
      } // end of else if (aPropertyName.equalsIgnoreCase("filter"))
      else if (aPropertyName.equalsIgnoreCase("fileTypeFilter")) {
      	mResult = "File Type Filter";
      } // end of else if (aPropertyName.equalsIgnoreCase("fileTypeFilter"))
      else if (aPropertyName.equalsIgnoreCase("html")) {
      	mResult = "HTML Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("html"))
      else if (aPropertyName.equalsIgnoreCase("includeUnit")) {
      	mResult = "Include Unit of Measure";
      } // end of else if (aPropertyName.equalsIgnoreCase("includeUnit"))
      else if (aPropertyName.equalsIgnoreCase("unitDisplayLength")) {
      	mResult = "Unit Display Length";
      } // end of else if (aPropertyName.equalsIgnoreCase("unitDisplayLength"))
      else if (aPropertyName.equalsIgnoreCase("includeLabel")) {
      	mResult = "Include Text Label";
      } // end of else if (aPropertyName.equalsIgnoreCase("includeLabel"))
      else if (aPropertyName.equalsIgnoreCase("labelText")) {
      	mResult = "Label Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("labelText"))
      else if (aPropertyName.equalsIgnoreCase("label1Text")) {
        // The three label texts have a display name only for "MODEL". For other question types
        // they stay "Unknown".
        if (aQuestionType.equalsIgnoreCase("MODEL")) {
          mResult = "Model Name Override";
        } // end of if (aQuestionType.equalsIgnoreCase("MODEL")) 
      } // end of else if (aPropertyName.equalsIgnoreCase("label1Text")) 
      else if (aPropertyName.equalsIgnoreCase("label2Text")) {
        if (aQuestionType.equalsIgnoreCase("MODEL")) {
          mResult = "Family Name Override";
        } // end of if (aQuestionType.equalsIgnoreCase("MODEL")) 
      } // end of else if (aPropertyName.equalsIgnoreCase("label2Text")) 
      else if (aPropertyName.equalsIgnoreCase("label3Text")) {
        if (aQuestionType.equalsIgnoreCase("MODEL")) {
          mResult = "Brand Name Override";
        } // end of if (aQuestionType.equalsIgnoreCase("MODEL")) 
      } // end of else if (aPropertyName.equalsIgnoreCase("label3Text")) 
      else if (aPropertyName.equalsIgnoreCase("messageText")) {
        // Only the four choice-style types get a name for "messageText". "MESSAGE" questions and
        // all others give "Unknown" here.
        if (aQuestionType.equalsIgnoreCase("CHECKBOX") || aQuestionType.equalsIgnoreCase("CHECKBOX_GROUP") ||
            aQuestionType.equalsIgnoreCase("COMBOBOX") || aQuestionType.equalsIgnoreCase("RADIO_GROUP")) {
          mResult = "Warning Message";
        } // end of if (aQuestionType.equalsIgnoreCase("CHECKBOX") ||
      } // end of else if (aPropertyName.equalsIgnoreCase("messageText")) 
      else if (aPropertyName.equalsIgnoreCase("illegalCharList")) {
      	mResult = "Illegal Character List";
      } // end of else if (aPropertyName.equalsIgnoreCase("illegalCharList")) 
      else if (aPropertyName.equalsIgnoreCase("illegalCharListMessage")) {
      	mResult = "Illegal Character Warning Message Override";
      } // end of else if (aPropertyName.equalsIgnoreCase("illegalCharListMessage"))
      else if (aPropertyName.equalsIgnoreCase("stopPackageStatus")) {
          mResult = "Stop Packaging Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("stopPackageStatus"))
      else if (aPropertyName.equalsIgnoreCase("defaultStandard")) {
        mResult = "Default Response";
      } // end of else if (aPropertyName.equalsIgnoreCase("defaultStandard"))
      else if (aPropertyName.equalsIgnoreCase("defaultReset")) {
        mResult = "Reset Default when Enabled (if blank)";
      } // end of else if (aPropertyName.equalsIgnoreCase("defaultReset"))
      else if (aPropertyName.equalsIgnoreCase("indentInclude")) {
        mResult = "Include Indentation";
      } // end of else if (aPropertyName.equalsIgnoreCase("indentInclude")) 
      else if (aPropertyName.equalsIgnoreCase("indentType")) {
          mResult = "Indentation Type";
      } // end of else if (aPropertyName.equalsIgnoreCase("indentType")) 
      else if (aPropertyName.equalsIgnoreCase("indentLevel")) {
        mResult = "Indentation Level";
      } // end of else if (aPropertyName.equalsIgnoreCase("indentLevel")) 
      else if (aPropertyName.equalsIgnoreCase("indentImage")) {
        mResult = "Indentation Image";
      } // end of else if (aPropertyName.equalsIgnoreCase("indentImage")) 
      else if (aPropertyName.equalsIgnoreCase("indentText")) {
        mResult = "Indentation Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("indentText")) 
      else if (aPropertyName.equalsIgnoreCase("indentWidth")) {
        mResult = "Indentation Width Override";
      } // end of else if (aPropertyName.equalsIgnoreCase("indentWidth")) 
      else if (aPropertyName.equalsIgnoreCase("borderInclude")) {
        mResult = "Include Border";
      } // end of else if (aPropertyName.equalsIgnoreCase("borderInclude")) 
      else if (aPropertyName.equalsIgnoreCase("hintInclude")) {
        mResult = "Hint Include";
      } // end of else if (aPropertyName.equalsIgnoreCase("hintInclude")) 
      else if (aPropertyName.equalsIgnoreCase("hintTextStyle")) {
          mResult = "Hint Text Style";
      } // end of else if (aPropertyName.equalsIgnoreCase("hintTextStyle")) 
      else if (aPropertyName.equalsIgnoreCase("hintDialogSize")) {
          mResult = "Hint Dialog Size";
      } // end of else if (aPropertyName.equalsIgnoreCase("hintDialogSize"))
      else if (aPropertyName.equalsIgnoreCase("hintText")) {
        mResult = "Hint Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("hintText")) 
      else if (aPropertyName.equalsIgnoreCase("nullFlavorStatus")) {
        mResult = "Null Flavor Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("nullFlavorStatus")) 
      else if (aPropertyName.equalsIgnoreCase("nullFlavorFilter")) {
        mResult = "Null Flavor Filter";
      } // end of else if (aPropertyName.equalsIgnoreCase("nullFlavorFilter")) 
      else if (aPropertyName.equalsIgnoreCase("phraseWarningInclude")) {
        mResult = "Include Warning Phrase Check";
      } // end of else if (aPropertyName.equalsIgnoreCase("phraseWarningInclude")) 
      else if (aPropertyName.equalsIgnoreCase("phraseWarningLength")) {
        mResult = "Warning Phrase Check Length";
      } // end of else if (aPropertyName.equalsIgnoreCase("phraseWarningLength")) 
      else if (aPropertyName.equalsIgnoreCase("phraseWarningTextStyle")) {
        mResult = "Warning Text Style";
      } // end of else if (aPropertyName.equalsIgnoreCase("phraseWarningTextStyle")) 
      else if (aPropertyName.equalsIgnoreCase("phraseWarningDialogSize")) {
        mResult = "Warning Dialog Size";
      } // end of else if (aPropertyName.equalsIgnoreCase("phraseWarningDialogSize")) 
      else if (aPropertyName.equalsIgnoreCase("phraseWarningText")) {
        mResult = "Warning Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("phraseWarningText")) 
      else if (aPropertyName.equalsIgnoreCase("exponentInclude")) {
        mResult = "Include Exponent";
      } // end of else if (aPropertyName.equalsIgnoreCase("exponentInclude"))
      else if (aPropertyName.equalsIgnoreCase("exponentLow")) {
        mResult = "Low Exponent Value";
      } // end of else if (aPropertyName.equalsIgnoreCase("exponentLow"))
      else if (aPropertyName.equalsIgnoreCase("exponentHigh")) {
        mResult = "High Exponent Value";
      } // end of else if (aPropertyName.equalsIgnoreCase("exponentHigh"))
      else if (aPropertyName.equalsIgnoreCase("exponentIncrement")) {
        mResult = "Exponent Increment";
      } // end of else if (aPropertyName.equalsIgnoreCase("exponentIncrement"))
      else if (aPropertyName.equalsIgnoreCase("minCheck")) {
        // "SPINNER" gets names for minValue/maxValue but not for minCheck/maxCheck. For a spinner,
        // or a type not listed, minCheck gives "Unknown".
        if (aQuestionType.equalsIgnoreCase("NUMERIC")) {
          mResult = "Perform Minimum Value Check";
        } // end of if (aQuestionType.equalsIgnoreCase("NUMERIC")) 
        else if (aQuestionType.equalsIgnoreCase("DATE") || aQuestionType.equalsIgnoreCase("MONTH_YEAR")) {
          mResult = "Perform Minimum Date Check";
        } // end of else if (aQuestionType.equalsIgnoreCase("DATE") ||
      } // end of else if (aPropertyName.equalsIgnoreCase("minCheck")) 
      else if (aPropertyName.equalsIgnoreCase("minValue")) {
        // The same property reads as an item count, a number or a date depending on the type.
        // "MODEL" and "TABLE" give "Minimum Items Required", "NUMERIC" gives "Minimum Value", and
        // "DATE" gives "Minimum Date". Other types give "Unknown".
        if (aQuestionType.equalsIgnoreCase("MODEL") || aQuestionType.equalsIgnoreCase("TABLE")) {
          mResult = "Minimum Items Required";
        } // end of if (aQuestionType.equalsIgnoreCase("MODEL") || aQuestionType.equalsIgnoreCase("TABLE"))
        else if (aQuestionType.equalsIgnoreCase("SPINNER") || aQuestionType.equalsIgnoreCase("NUMERIC")) {
          mResult = "Minimum Value";
        } // end of else if (aQuestionType.equalsIgnoreCase("SPINNER") || aQuestionType.equalsIgnoreCase("NUMERIC"))
        else if (aQuestionType.equalsIgnoreCase("DATE") || aQuestionType.equalsIgnoreCase("MONTH_YEAR")) {
          mResult = "Minimum Date";
        } // end of else if (aQuestionType.equalsIgnoreCase("DATE") ||
      } // end of else if (aPropertyName.equalsIgnoreCase("minValue")) 
      else if (aPropertyName.equalsIgnoreCase("minInclusive")) {
        mResult = "Include Minimum Value in Check";
      } // end of else if (aPropertyName.equalsIgnoreCase("minInclusive")) 
      else if (aPropertyName.equalsIgnoreCase("minToday")) {
        mResult = "Minimum Date using Current Date";
      } // end of else if (aPropertyName.equalsIgnoreCase("minToday")) 
      else if (aPropertyName.equalsIgnoreCase("maxCheck")) {
        // This mirrors the minCheck branch. Keep the type lists of the two branches the same so
        // the pair stays symmetric.
        if (aQuestionType.equalsIgnoreCase("NUMERIC")) {
          mResult = "Perform Maximum Value Check";
        } // end of if (aQuestionType.equalsIgnoreCase("NUMERIC")) 
        else if (aQuestionType.equalsIgnoreCase("DATE") || aQuestionType.equalsIgnoreCase("MONTH_YEAR")) {
          mResult = "Perform Maximum Date Check";
        } // end of else if (aQuestionType.equalsIgnoreCase("DATE") ||
      } // end of else if (aPropertyName.equalsIgnoreCase("maxCheck")) 
      else if (aPropertyName.equalsIgnoreCase("maxValue")) {
        // This mirrors the minValue branch with the same three type groups. Any other type, such
        // as "COMBOBOX", gives "Unknown".
        if (aQuestionType.equalsIgnoreCase("MODEL") || aQuestionType.equalsIgnoreCase("TABLE")) {
          mResult = "Maximum Items Required";
        } // end of if (aQuestionType.equalsIgnoreCase("MODEL") || aQuestionType.equalsIgnoreCase("TABLE"))
        else if (aQuestionType.equalsIgnoreCase("SPINNER") || aQuestionType.equalsIgnoreCase("NUMERIC")) {
          mResult = "Maximum Value";
        } // end of else if (aQuestionType.equalsIgnoreCase("SPINNER") || aQuestionType.equalsIgnoreCase("NUMERIC"))
        else if (aQuestionType.equalsIgnoreCase("DATE") || aQuestionType.equalsIgnoreCase("MONTH_YEAR")) {
          mResult = "Maximum Date";
        } // end of else if (aQuestionType.equalsIgnoreCase("DATE") ||
      } // end of else if (aPropertyName.equalsIgnoreCase("maxValue")) 
      else if (aPropertyName.equalsIgnoreCase("maxInclusive")) {
        mResult = "Include Maximum Value in Check";
      } // end of else if (aPropertyName.equalsIgnoreCase("maxInclusive")) 
      else if (aPropertyName.equalsIgnoreCase("maxToday")) {
        mResult = "Maximum Date using Current Date";
      } // end of else if (aPropertyName.equalsIgnoreCase("maxToday")) 
      else if (aPropertyName.equalsIgnoreCase("stepSize")) {
        mResult = "Step Size";
      } // end of else if (aPropertyName.equalsIgnoreCase("stepSize"))
      else if (aPropertyName.equalsIgnoreCase("rowCount")) {
        mResult = "Number of Rows Displayed";
      } // end of else if (aPropertyName.equalsIgnoreCase("rowCount"))
      else if (aPropertyName.equalsIgnoreCase("sizeToForm")) {
        mResult = "Size to Fit Form";
      } // end of else if (aPropertyName.equalsIgnoreCase("sizeToForm")) 
      else if (aPropertyName.equalsIgnoreCase("enableEditorDialog")) {
        mResult = "Include Editor Dialog Option";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableEditorDialog")) 
      else if (aPropertyName.equalsIgnoreCase("enableMemo")) {
        mResult = "Include Memo";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableMemo")) 
      else if (aPropertyName.equalsIgnoreCase("enableTitle")) {
        // Here the result is an empty string, not "Unknown". The property is recognized but has no
        // display name, and callers see "" rather than the default. The same holds for every
        // branch below that assigns "".
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableTitle")) 
      else if (aPropertyName.equalsIgnoreCase("requireTitle")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireTitle")) 
      else if (aPropertyName.equalsIgnoreCase("lengthTitle")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthTitle")) 
      else if (aPropertyName.equalsIgnoreCase("labelTitle")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("labelTitle")) 
      else if (aPropertyName.equalsIgnoreCase("enableContact")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableContact")) 
      else if (aPropertyName.equalsIgnoreCase("enableName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableName")) 
      else if (aPropertyName.equalsIgnoreCase("requireName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireName")) 
      else if (aPropertyName.equalsIgnoreCase("lengthName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthName")) 
      else if (aPropertyName.equalsIgnoreCase("labelName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("labelName")) 
      else if (aPropertyName.equalsIgnoreCase("alignmentName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("alignmentName")) 
      else if (aPropertyName.equalsIgnoreCase("enableDivision")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableDivision")) 
      else if (aPropertyName.equalsIgnoreCase("requireDivision")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireDivision")) 
      else if (aPropertyName.equalsIgnoreCase("lengthDivision")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthDivision")) 
      else if (aPropertyName.equalsIgnoreCase("labelDivision")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("labelDivision")) 
      else if (aPropertyName.equalsIgnoreCase("enableReferenceNumbers")) {
        // Among the contact-style enable and require flags, only the reference-number,
        // identifier-number and symbol entries carry a display name. The rest return "".
        mResult = "Reference Numbers Include Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableReferenceNumbers"))
      else if (aPropertyName.equalsIgnoreCase("enableHomePage")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableHomePage")) 
      else if (aPropertyName.equalsIgnoreCase("enableAddress")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableAddress")) 
      else if (aPropertyName.equalsIgnoreCase("enableMailingAddress")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableMailingAddress")) 
      else if (aPropertyName.equalsIgnoreCase("enablePhysicalAddress")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enablePhysicalAddress")) 
      else if (aPropertyName.equalsIgnoreCase("enableComments")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableComments")) 
      else if (aPropertyName.equalsIgnoreCase("enableCountry")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableCountry")) 
      else if (aPropertyName.equalsIgnoreCase("lengthAddressLine1")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthAddressLine1")) 
      else if (aPropertyName.equalsIgnoreCase("lengthAddressLine2")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthAddressLine2")) 
      else if (aPropertyName.equalsIgnoreCase("lengthCity")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthCity")) 
      else if (aPropertyName.equalsIgnoreCase("lengthProvince")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthProvince")) 
      else if (aPropertyName.equalsIgnoreCase("enableTelephone")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableTelephone")) 
      else if (aPropertyName.equalsIgnoreCase("requireTelephone")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireTelephone")) 
      else if (aPropertyName.equalsIgnoreCase("enableFax")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableFax")) 
      else if (aPropertyName.equalsIgnoreCase("requireFax")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireFax")) 
      else if (aPropertyName.equalsIgnoreCase("lengthTitleName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthTitleName")) 
      else if (aPropertyName.equalsIgnoreCase("lengthFirstName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthFirstName")) 
      else if (aPropertyName.equalsIgnoreCase("lengthMiddleName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthMiddleName")) 
      else if (aPropertyName.equalsIgnoreCase("lengthLastName")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthLastName")) 
      else if (aPropertyName.equalsIgnoreCase("enableEmail")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableEmail")) 
      else if (aPropertyName.equalsIgnoreCase("requireEmail")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireEmail")) 
      else if (aPropertyName.equalsIgnoreCase("lengthEmail")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("lengthEmail")) 
      else if (aPropertyName.equalsIgnoreCase("enableFEI")) {
        mResult = "FDA Establishment Identifier (FEI) Include Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableFEI")) 
      else if (aPropertyName.equalsIgnoreCase("requireFEI")) {
        mResult = "FDA Establishment Identifier (FEI) Required Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireFEI")) 
      else if (aPropertyName.equalsIgnoreCase("enableCFN")) {
        mResult = "Central File Number (CFN) Include Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableCFN")) 
      else if (aPropertyName.equalsIgnoreCase("requireCFN")) {
        mResult = "Central File Number (CFN) Required Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireCFN")) 
      else if (aPropertyName.equalsIgnoreCase("enableRegistration")) {
        // The returned text is used exactly as written. Changing its spelling changes what callers
        // receive and display.
        mResult = "Regsitration Number Include Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableRegistration")) 
      else if (aPropertyName.equalsIgnoreCase("requireRegistration")) {
        mResult = "Regsitration Number Required Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireRegistration")) 
      else if (aPropertyName.equalsIgnoreCase("enableOwner")) {
        mResult = "Owner/Operator Number Include Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableOwner")) 
      else if (aPropertyName.equalsIgnoreCase("requireOwner")) {
        mResult = "Owner/Operator Number Required Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireOwner")) 
      else if (aPropertyName.equalsIgnoreCase("enableDUNS")) {
        mResult = "D-U-N-S Number Include Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableDUNS")) 
      else if (aPropertyName.equalsIgnoreCase("requireDUNS")) {
        mResult = "D-U-N-S Number Required Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("requireDUNS"))
      else if (aPropertyName.equalsIgnoreCase("enableSymbols")) {
        mResult = "Enable Symbols Dialog";
      } // end of else if (aPropertyName.equalsIgnoreCase("enableSymbols"))
      else if (aPropertyName.equalsIgnoreCase("contactHeaderInclude")) {
        // The header include flags are recognized but, like the other contact parts, have an empty
        // display name.
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("contactHeaderInclude")) 
      else if (aPropertyName.equalsIgnoreCase("addressHeaderInclude")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("addressHeaderInclude")) 
      else if (aPropertyName.equalsIgnoreCase("phoneHeaderInclude")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("phoneHeaderInclude")) 
      else if (aPropertyName.equalsIgnoreCase("referenceHeaderInclude")) {
        mResult = "";
      } // end of else if (aPropertyName.equalsIgnoreCase("referenceHeaderInclude"))
      else if (aPropertyName.equalsIgnoreCase("validRegExp")) {
        mResult = "Regular Expression Validation";
      } // end of else if (aPropertyName.equalsIgnoreCase("validRegExp")) 
      else if (aPropertyName.equalsIgnoreCase("invalidApproach")) {
        mResult = "Regular Expression Validation Approach";
      } // end of else if (aPropertyName.equalsIgnoreCase("invalidApproach")) 
      else if (aPropertyName.equalsIgnoreCase("invalidRegExpMessage")) {
        mResult = "Invalid Regular Expression Validation Message";
      } // end of else if (aPropertyName.equalsIgnoreCase("invalidRegExpMessage")) 
      else if (aPropertyName.equalsIgnoreCase("classInclude")) {
        mResult = "Include Device Class";
      } // end of else if (aPropertyName.equalsIgnoreCase("classInclude")) 
      else if (aPropertyName.equalsIgnoreCase("panelInclude")) {
        mResult = "Include Classification Panel";
      } // end of else if (aPropertyName.equalsIgnoreCase("panelInclude")) 
      else if (aPropertyName.equalsIgnoreCase("cfrInclude")) {
          mResult = "Include C.F.R. Section";
      } // end of else if (aPropertyName.equalsIgnoreCase("cfrInclude")) 
      else if (aPropertyName.equalsIgnoreCase("colorCustom")) {
        mResult = "Color Customization";
      } // end of else if (aPropertyName.equalsIgnoreCase("colorCustom"))
      else if (aPropertyName.equalsIgnoreCase("colorForeground")) {
        mResult = "Foreground Color";
      } // end of else if (aPropertyName.equalsIgnoreCase("colorForeground")) 
      else if (aPropertyName.equalsIgnoreCase("colorBackgroundStart")) {
          mResult = "Background Gradient Color Start";
      } // end of else if (aPropertyName.equalsIgnoreCase("colorBackgroundStart")) 
      else if (aPropertyName.equalsIgnoreCase("colorBackgroundEnd")) {
          mResult = "Background Gradient Color End";
      } // end of else if (aPropertyName.equalsIgnoreCase("colorBackgroundEnd"))
      else if (aPropertyName.equalsIgnoreCase("reportPrintStatus")) {
        mResult = "Report Print Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("reportPrintStatus"))
      else if (aPropertyName.equalsIgnoreCase("xmlName")) {
        mResult = "XML Element Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("xmlName")) 
      else if (aPropertyName.equalsIgnoreCase("xmlParentName")) {
        mResult = "XML Parent Element Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("xmlParentName")) 
      else if (aPropertyName.equalsIgnoreCase("xmlOutputStatus")) {
        mResult = "XML Output Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("xmlOutputStatus")) 
      else if (aPropertyName.equalsIgnoreCase("xmlOutputData")) {
        mResult = "XML Output Data";
      } // end of else if (aPropertyName.equalsIgnoreCase("xmlOutputData")) 

    // The result is never null. It is a mapped name, "" for recognized unnamed properties, or
    // "Unknown".
    return mResult;
  } // end of getQuestionPropertyProperName(String, String)

  /**
   * Maps a node property name to its display name, ignoring case. Unlisted names give "Unknown". A
   * null name throws NullPointerException from the first comparison.
   */
  private static String getNodePropertyProperName(String aPropertyName) {

	  String mResult = "Unknown";
	  
      // The comparisons run in order and stop at the first match. The names are distinct, so
      // reordering changes nothing unless a duplicate is added.
      if (aPropertyName.equalsIgnoreCase("nodeText")) {
      	mResult = "Outline Descriptive Text";
      } // end of if (aPropertyName.equalsIgnoreCase("nodeText")) 
      else if (aPropertyName.equalsIgnoreCase("sectionText")) {
      	mResult = "Section Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("sectionText")) 
      else if (aPropertyName.equalsIgnoreCase("screenLayout")) {
      	mResult = "Screen Layout";
      } // end of else if (aPropertyName.equalsIgnoreCase("screenLayout")) 
      else if (aPropertyName.equalsIgnoreCase("enabledStatus")) {
      	mResult = "Enabled Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("enabledStatus"))
      else if (aPropertyName.equalsIgnoreCase("dataImportStatus")) {
      	mResult = "Data Import Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("dataImportStatus")) 
      else if (aPropertyName.equalsIgnoreCase("relateStatus")) {
      	mResult = "Data Relationship Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("relateStatus")) 
      else if (aPropertyName.equalsIgnoreCase("headerItemsDisplayed")) {
        mResult = "Items Included for Header";
      } // end of else if (aPropertyName.equalsIgnoreCase("headerItemsDisplayed")) 
      else if (aPropertyName.equalsIgnoreCase("printStatus")) {
        mResult = "Print Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("printStatus"))
      else if (aPropertyName.equalsIgnoreCase("printSectionBreakType")) {
        mResult = "Break Type Between Nodes";
      } // end of else if (aPropertyName.equalsIgnoreCase("printSectionBreakType"))
      else if (aPropertyName.equalsIgnoreCase("screenTitle")) {
        mResult = "Screen Title";
      } // end of else if (aPropertyName.equalsIgnoreCase("screenTitle")) 
      else if (aPropertyName.equalsIgnoreCase("tableTitle")) {
        mResult = "Table Title";
      } // end of else if (aPropertyName.equalsIgnoreCase("tableTitle")) 
      else if (aPropertyName.equalsIgnoreCase("detailsTitle")) {
        mResult = "Details Title";
      } // end of else if (aPropertyName.equalsIgnoreCase("detailsTitle")) 
      else if (aPropertyName.equalsIgnoreCase("infoText")) {
        mResult = "Informational Text";
      } // end of else if (aPropertyName.equalsIgnoreCase("infoText")) 
      else if (aPropertyName.equalsIgnoreCase("maxAllowed")) {
        // The node count limits use their own property names, "maxAllowed" and "minRequired". They
        // do not use the question-side "maxValue" or "minValue".
        mResult = "Maximum Items Allowed";
      } // end of else if (aPropertyName.equalsIgnoreCase("maxAllowed")) 
      else if (aPropertyName.equalsIgnoreCase("minRequired")) {
        mResult = "Minimum Items Required";
      } // end of else if (aPropertyName.equalsIgnoreCase("minRequired")) 
      else if (aPropertyName.equalsIgnoreCase("linesPerRow")) {
        mResult = "Number of Lines Per Row";
      } // end of else if (aPropertyName.equalsIgnoreCase("linesPerRow")) 
      else if (aPropertyName.equalsIgnoreCase("numColumnsDisplayed")) {
        mResult = "Number of Columns Displayed";
      } // end of else if (aPropertyName.equalsIgnoreCase("numColumnsDisplayed")) 
      else if (aPropertyName.equalsIgnoreCase("nodeName")) {
      	mResult = "Node Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("nodeName")) 
      else if (aPropertyName.equalsIgnoreCase("descName")) {
      	mResult = "Short Descriptive Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("descName")) 
      else if (aPropertyName.equalsIgnoreCase("dataName")) {
      	mResult = "Data Element Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("dataName"))
      else if (aPropertyName.equalsIgnoreCase("xmlName")) {
        mResult = "XML Element Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("xmlName")) 
      else if (aPropertyName.equalsIgnoreCase("xmlParentName")) {
        mResult = "XML Parent Element Name";
      } // end of else if (aPropertyName.equalsIgnoreCase("xmlParentName")) 

    // Like the question lookup, this never returns null. Unlike it, no node property maps to "".
    return mResult;
  } // end of getNodePropertyProperName(String)

  /**
   * Maps a tab property name to its display name, ignoring case. Only "text" and "visibleStatus"
   * are recognized. A null name throws NullPointerException.
   */
  private static String getTabPropertyProperName(String aPropertyName) {

	  String mResult = "Unknown";
	  
      // The tab's "text" is distinct from the question's "questionText" and the node's "nodeText".
      // It matches only through object type 3.
      if (aPropertyName.equalsIgnoreCase("text")) {
      	mResult = "Tab Text";
      } // end of if (aPropertyName.equalsIgnoreCase("text")) 
      else if (aPropertyName.equalsIgnoreCase("visibleStatus")) {
      	mResult = "Visible Status";
      } // end of else if (aPropertyName.equalsIgnoreCase("visibleStatus"))

    // Any other tab property gives "Unknown".
    return mResult;
  } // end of getTabPropertyProperName(String)

} // end of class IBF_UtilRulePropertyName
