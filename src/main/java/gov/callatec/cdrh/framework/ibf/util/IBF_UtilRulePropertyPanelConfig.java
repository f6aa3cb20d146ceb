/*
 * Configures the input panel that edits a rule's property value, choosing limits and option lists
 * from the panel's concrete type, the object type the rule acts on, and the property name. The
 * public entry point detects which question panel subclass it was given, pulls out that panel's
 * inner field, and applies defaults for that field kind. It then hands the field to one private
 * method per field kind and object type, and each of those overrides the defaults only for the
 * property names it recognizes. Property names are compared case-insensitively, and unrecognized
 * names or object types keep the defaults. No state is kept between calls, and every branch except
 * the color one resets its field's defaults first, so settings from an earlier configuration of
 * the same panel do not carry over.
 */
package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionColor;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDate;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;

/**
 * Static utility methods for configuring the rule property value panel.
 */
public final class IBF_UtilRulePropertyPanelConfig {

    // Private constructor to prevent instantiation
    private IBF_UtilRulePropertyPanelConfig() {}

    // Configures the property value panel for the given object type and property
    public static void configPropertyValuePanel(
        IBF_Question aPropertyValuePanel,
        int aObjectType,
        String aQuestionType,
        String aPropertyName) {

        // Panel is an editable combo box
        if (aPropertyValuePanel instanceof IBF_QuestionComboBox) {
            // The option group key and set code are reset before any override so a previous
            // property's list is not kept; -1 and an empty code are what remain when no branch
            // below matches.
            IBF_ComboBox mFieldCombo =
                ((IBF_QuestionComboBox) aPropertyValuePanel)
                    .getComboText();
            // Code group
            mFieldCombo.setOptionGroupKey(-1);
            // loadList comes after the per-property branch so it sees the final key and code; an
            // object type other than the three constants skips every branch and loads with the
            // reset values.
            mFieldCombo.setOptionSetCode("");
            // Properties for questions
            if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                // Only the question branch passes the question type; node and tab lookups depend
                // on the property name alone.
                configQuestionPropertyComboBox(
                    mFieldCombo,
                    aQuestionType,
                    aPropertyName);
            // Properties for nodes
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
                configNodePropertyComboBox(
                    mFieldCombo,
                    aPropertyName);
            // Properties for tabs
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
                // The tab method sets nothing, so a tab property's combo loads with the reset key
                // -1 and empty code.
                configTabPropertyComboBox(
                    mFieldCombo,
                    aPropertyName);
            } // no else
            // Load list of valid values
            mFieldCombo.loadList();
        // Panel is an editable text field
        } else if (aPropertyValuePanel
            instanceof IBF_QuestionTextField) {
            // Defaults allow 0 to 100 characters with no character check and no case conversion;
            // the overrides below change only the maximum length, for example node "nodeText"
            // drops it to 75 while "xmlName" stays at 100.
            IBF_TextFieldBasic mFieldText =
                ((IBF_QuestionTextField) aPropertyValuePanel)
                    .getFieldText();
            // Set defaults for a text field
            mFieldText.setMinLength(0);
            mFieldText.setMaxLength(100);
            mFieldText.setValidEntryCheck(IBF_DocumentBasic.CHAR_VALID_NONE);
            mFieldText.setCaseConversion(IBF_DocumentBasic.CONV_NONE);
            // Properties for questions
            if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                configQuestionPropertyText(
                    mFieldText,
                    aQuestionType,
                    aPropertyName);
            // Properties for nodes
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
                configNodePropertyText(
                    mFieldText,
                    aPropertyName);
            // Properties for tabs
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
                configTabPropertyText(
                    mFieldText,
                    aPropertyName);
            } // no else
        // Panel is an editable text area
        } else if (aPropertyValuePanel
            instanceof IBF_QuestionTextArea) {
            // The maximum length starts at -1 and is replaced only for the named properties
            // handled below, which set 2000 or 5000.
            IBF_TextArea mFieldMemo =
                ((IBF_QuestionTextArea) aPropertyValuePanel)
                    .getFieldMemo();
            // Set defaults for a text area
            mFieldMemo.setMaxLength(-1);
            // Properties for questions
            if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                configQuestionPropertyMemo(
                    mFieldMemo,
                    aQuestionType,
                    aPropertyName);
            // Properties for nodes
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
                configNodePropertyMemo(
                    mFieldMemo,
                    aPropertyName);
            // Properties for tabs
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
                configTabPropertyMemo(
                    mFieldMemo,
                    aPropertyName);
            } // no else
        // Panel is an editable numeric text field
        } else if (aPropertyValuePanel
            instanceof IBF_QuestionNumeric) {
            // Defaults accept integers of up to 3 digits between 0 and 100, both ends inclusive,
            // so "100" fits both the length and the range; node overrides change only the maximum
            // length and maximum value, leaving the minimum at 0.
            IBF_TextFieldNumeric mFieldNumeric =
                ((IBF_QuestionNumeric) aPropertyValuePanel)
                    .getFieldNumeric();
            // Set defaults for a numeric text field
            mFieldNumeric.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
            mFieldNumeric.setMaxLength(3);
            mFieldNumeric.setMinAsText("0");
            mFieldNumeric.setMinValueCheck(true);
            mFieldNumeric.setMinValueCheckInclusive(true);
            mFieldNumeric.setMaxAsText("100");
            mFieldNumeric.setMaxValueCheck(true);
            mFieldNumeric.setMaxValueCheckInclusive(true);
            // Properties for questions
            if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                configQuestionPropertyNumeric(
                    mFieldNumeric,
                    aQuestionType,
                    aPropertyName);
            // Properties for nodes
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
                configNodePropertyNumeric(
                    mFieldNumeric,
                    aPropertyName);
            // Properties for tabs
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
                configTabPropertyNumeric(
                    mFieldNumeric,
                    aPropertyName);
            } // no else
        // Panel is an editable date field
        } else if (aPropertyValuePanel
            instanceof IBF_QuestionDate) {
            // Both date checks are turned off, and none of the date override methods changes them,
            // so date values are never range-checked here.
            IBF_TextFieldDate mFieldDate =
                ((IBF_QuestionDate) aPropertyValuePanel)
                    .getFieldDate();
            // Set defaults for a date text field
            mFieldDate.setMinDateCheck(false);
            mFieldDate.setMaxDateCheck(false);
            // Properties for questions
            if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                configQuestionPropertyDate(
                    mFieldDate,
                    aQuestionType,
                    aPropertyName);
            // Properties for nodes
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_NODE) {
                configNodePropertyDate(
                    mFieldDate,
                    aPropertyName);
            // Properties for tabs
            } else if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TAB) {
                configTabPropertyDate(
                    mFieldDate,
                    aPropertyName);
            } // no else
        // Panel is an editable color selection panel
        } else if (aPropertyValuePanel
            instanceof IBF_QuestionColor) {
            // The color panel is configured directly rather than through an inner field, no
            // defaults are applied, and only question properties have overrides, so node and tab
            // color panels keep their current color.
            IBF_QuestionColor mPanelColor =
                ((IBF_QuestionColor) aPropertyValuePanel);
            // Properties for questions
            if (aObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_QUESTION) {
                configQuestionPropertyColor(
                    mPanelColor,
                    aQuestionType,
                    aPropertyName);
            } // no else
        } // no else
    }

    // Configuration methods for question properties
    private static void configQuestionPropertyComboBox(
        IBF_ComboBox aFieldComboBox,
        String aQuestionType,
        String aPropertyName) {

        // Every matching name uses option group 2, and most share set "14", so a new property of
        // the same kind needs one more branch with that pair. aPropertyName must be non-null,
        // since equalsIgnoreCase is called on it and would throw NullPointerException; names that
        // match nothing keep the caller's reset values.
        if (aPropertyName.equalsIgnoreCase("hintInclude")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("nullFlavorStatus")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("hintTextStyle")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("33");
        } else if (aPropertyName.equalsIgnoreCase("hintDialogSize")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("38");
        } else if (aPropertyName.equalsIgnoreCase("enableReferenceNumbers")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("enableFEI")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("requireFEI")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("enableCFN")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("requireCFN")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("enableRegistration")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("requireRegistration")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("enableOwner")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("requireOwner")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("enableDUNS")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("requireDUNS")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("colorCustom")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("disabledClear")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("defaultReset")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("format")) {
            // Only "format" depends on the question type: MESSAGE gives set "8", ZIP gives "5",
            // PHONE gives "6", and any other type keeps -1 and an empty code. This is the only
            // place aQuestionType is dereferenced, so a null type fails only when the property is
            // "format".
            if (aQuestionType.equalsIgnoreCase("MESSAGE")) {
                aFieldComboBox.setOptionGroupKey(
                    2);
                aFieldComboBox.setOptionSetCode("8");
            } else if (aQuestionType.equalsIgnoreCase("ZIP")) {
                aFieldComboBox.setOptionGroupKey(
                    2);
                aFieldComboBox.setOptionSetCode("5");
            } else if (aQuestionType.equalsIgnoreCase("PHONE")) {
                aFieldComboBox.setOptionGroupKey(
                    2);
                aFieldComboBox.setOptionSetCode("6");
            } // no else
        } else if (aPropertyName.equalsIgnoreCase("stopPackageStatus")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("invalidApproach")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("42");
        } // no else
    }
    /**
     * Node properties also all use group 2; screenLayout, printStatus and printSectionBreakType
     * each get their own set, while the three status flags share "14".
     */
    private static void configNodePropertyComboBox(
        IBF_ComboBox aFieldComboBox,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("screenLayout")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("19");
        } else if (aPropertyName.equalsIgnoreCase("enabledStatus")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("dataImportStatus")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("relateStatus")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("14");
        } else if (aPropertyName.equalsIgnoreCase("printStatus")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("20");
        } else if (aPropertyName.equalsIgnoreCase("printSectionBreakType")) {
            aFieldComboBox.setOptionGroupKey(
                2);
            aFieldComboBox.setOptionSetCode("36");
        } // no else
    }
    /**
     * Leaves the combo at the reset key and code for every tab property.
     */
    private static void configTabPropertyComboBox(
        IBF_ComboBox aFieldComboBox,
        String aPropertyName) {

    }

    /**
     * Only validRegExp raises the maximum length from the default 100 to 255; aQuestionType is not
     * read.
     */
    private static void configQuestionPropertyText(
        IBF_TextFieldBasic aFieldText,
        String aQuestionType,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("validRegExp")) {
            aFieldText.setMaxLength(255);
        } // no else
    }
    /**
     * sectionText is cut to 25 characters, the four name and text properties to 75, and the two
     * XML names set 100, which equals the default.
     */
    private static void configNodePropertyText(
        IBF_TextFieldBasic aFieldText,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("sectionText")) {
            aFieldText.setMaxLength(25);
        } else if (aPropertyName.equalsIgnoreCase("nodeText")) {
            aFieldText.setMaxLength(75);
        } else if (aPropertyName.equalsIgnoreCase("nodeName")) {
            aFieldText.setMaxLength(75);
        } else if (aPropertyName.equalsIgnoreCase("descName")) {
            aFieldText.setMaxLength(75);
        } else if (aPropertyName.equalsIgnoreCase("dataName")) {
            aFieldText.setMaxLength(75);
        } else if (aPropertyName.equalsIgnoreCase("xmlName")) {
            aFieldText.setMaxLength(100);
        } else if (aPropertyName.equalsIgnoreCase("xmlParentName")) {
            aFieldText.setMaxLength(100);
        } // no else
    }
    /**
     * Sets 100, the same value the caller already applied, so tab text fields end up with the
     * default limit whatever the name.
     */
    private static void configTabPropertyText(
        IBF_TextFieldBasic aFieldText,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("text")) {
            aFieldText.setMaxLength(100);
        } // no else
    }

    /**
     * Both matched properties get 5000 characters; any other question property keeps the -1
     * default.
     */
    private static void configQuestionPropertyMemo(
        IBF_TextArea aFieldMemo,
        String aQuestionType,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("hintText")) {
            aFieldMemo.setMaxLength(5000);
        } else if (aPropertyName.equalsIgnoreCase("invalidRegExpMessage")) {
            aFieldMemo.setMaxLength(5000);
        } // no else
    }
    /**
     * The three title properties get 2000 characters and infoText gets 5000; other node names keep
     * -1.
     */
    private static void configNodePropertyMemo(
        IBF_TextArea aFieldMemo,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("screenTitle")) {
            aFieldMemo.setMaxLength(2000);
        } else if (aPropertyName.equalsIgnoreCase("tableTitle")) {
            aFieldMemo.setMaxLength(2000);
        } else if (aPropertyName.equalsIgnoreCase("detailsTitle")) {
            aFieldMemo.setMaxLength(2000);
        } else if (aPropertyName.equalsIgnoreCase("infoText")) {
            aFieldMemo.setMaxLength(5000);
        } // no else
    }
    /**
     * Makes no changes, so tab memo fields keep the -1 maximum length.
     */
    private static void configTabPropertyMemo(
        IBF_TextArea aFieldMemo,
        String aPropertyName) {

    }

    /**
     * Makes no changes, so numeric question properties keep the 3-digit, 0 to 100 inclusive
     * defaults.
     */
    private static void configQuestionPropertyNumeric(
        IBF_TextFieldNumeric aFieldNumeric,
        String aQuestionType,
        String aPropertyName) {

    }
    /**
     * Each branch pairs a digit count with a maximum that fits it; for example "maxAllowed" allows
     * 4 digits and a maximum of 9999, so 9999 passes the inclusive check while the minimum stays
     * at 0 from the caller.
     */
    private static void configNodePropertyNumeric(
        IBF_TextFieldNumeric aFieldNumeric,
        String aPropertyName) {

        // Two digits covers the maximum of 50 here and the maximum of 10 for linesPerRow below.
        if (aPropertyName.equalsIgnoreCase("headerItemsDisplayed")) {
            aFieldNumeric.setMaxLength(2);
            aFieldNumeric.setMaxAsText("50");
        } else if (aPropertyName.equalsIgnoreCase("maxAllowed")) {
            aFieldNumeric.setMaxLength(4);
            aFieldNumeric.setMaxAsText("9999");
        } else if (aPropertyName.equalsIgnoreCase("minRequired")) {
            aFieldNumeric.setMaxLength(4);
            aFieldNumeric.setMaxAsText("9999");
        } else if (aPropertyName.equalsIgnoreCase("linesPerRow")) {
            aFieldNumeric.setMaxLength(2);
            aFieldNumeric.setMaxAsText("10");
        } else if (aPropertyName.equalsIgnoreCase("numColumnsDisplayed")) {
            aFieldNumeric.setMaxLength(2);
            aFieldNumeric.setMaxAsText("50");
        } // no else
    }
    /**
     * Makes no changes, so tab numeric properties keep the caller's 0 to 100 defaults.
     */
    private static void configTabPropertyNumeric(
        IBF_TextFieldNumeric aFieldNumeric,
        String aPropertyName) {

    }

    /**
     * This method and the two date methods after it make no changes, so every date field keeps
     * both checks off as set by the caller.
     */
    private static void configQuestionPropertyDate(
        IBF_TextFieldDate aFieldDate,
        String aQuestionType,
        String aPropertyName) {

    }
    private static void configNodePropertyDate(
        IBF_TextFieldDate aFieldDate,
        String aPropertyName) {

    }
    private static void configTabPropertyDate(
        IBF_TextFieldDate aFieldDate,
        String aPropertyName) {

    }

    /**
     * Only these three names set a starting color, each passed to setColorFromText as a nine-digit
     * string; any other name leaves the panel's color as it was, since the caller sets no color
     * default.
     */
    private static void configQuestionPropertyColor(
        IBF_QuestionColor aPanelColor,
        String aQuestionType,
        String aPropertyName) {

        if (aPropertyName.equalsIgnoreCase("colorForeground")) {
            aPanelColor.setColorFromText("000000000");
        } else if (aPropertyName.equalsIgnoreCase("colorBackgroundStart")) {
            aPanelColor.setColorFromText("255255255");
        } else if (aPropertyName.equalsIgnoreCase("colorBackgroundEnd")) {
            aPanelColor.setColorFromText("209239245");
        } // no else
    }
}
