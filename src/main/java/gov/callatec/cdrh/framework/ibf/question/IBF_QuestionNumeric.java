/*
 * Presents one numeric question: a label panel, a numeric text field and, when configured, an
 * exponent list, a unit-of-measure list, an indent panel and a null-flavor button. The data-driven
 * constructor reads its settings from the question's config properties, fills the fields from the
 * stored response, then applies the enabled state before building the layout. Edits flow back
 * through hasChanged, save and refresh, which compare and copy the value, exponent, unit and
 * nullFlavor keys between the widgets and the stored response. Each text edit and each null-flavor
 * choice may run form rules, and a chosen null flavor empties and locks the data-entry widgets.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The include flags decide which optional components exist: each component is created only when
 * its flag is set, and most methods that touch one check the flag first.
 */
public class IBF_QuestionNumeric extends IBF_Question
								 implements IBF_QuestionDataEntryInterface
{
	/**
	 * Owns the question wording, required and critical markers, hint and citation state; many
	 * getters and setters here simply forward to it.
	 */
	private IBF_QuestionText questionTextPanel;
	/**
	 * Holds the typed number; in the data constructor its document listener drives rule processing
	 * and clears any null flavor on edit.
	 */
	private IBF_TextFieldNumeric fieldNumeric;
	/**
	 * Null unless the exponent is included; its selected code sets a power-of-ten multiplier on
	 * fieldNumeric.
	 */
	private IBF_ComboBox fieldExponent;
	private IBF_ComboBox fieldUnitOfMeasure;
	private IBF_QuestionIndent questionIndentPanel;
	/**
	 * Created only in the data constructor when includeNullFlavor is set; while a flavor is chosen
	 * the data-entry fields are emptied and disabled.
	 */
	private IBF_ButtonNullFlavor nullFlavorButton;
	
	/**
	 * In the data constructor each of these switches comes from its matching config key.
	 */
	private boolean includeIndent;
	private boolean includeHint;
	private boolean includeUnitOfMeasure;
	private boolean includeExponent;
	private boolean includeNullFlavor;
	private int displayLength;
	private Border questionBorder;
	/**
	 * Text put into an empty field when the question is enabled, if defaultReset is on and no null
	 * flavor is chosen.
	 */
	private String defaultValue;
	/**
	 * When true, disabling the question wipes its value, exponent, unit and null flavor.
	 */
	private boolean disabledClear;
	private boolean defaultReset;
	
	/* properties for enabling rule processing */
	private boolean enableRuleProcess;
	/**
	 * Regular expression the whole current text must match before rules run; an empty pattern or
	 * empty text lets rules run whenever enableRuleProcess is on. It stays null in the non-data
	 * constructors, where enableRuleProcess is false, so checkRules stops before reading it.
	 */
	private String validRuleProcess;
	
	/**
	 * Creates a blank question with no border, zero display length and no optional components.
	 */
	public IBF_QuestionNumeric() {
		this("", null, 0, false, false, false);
	}

	public IBF_QuestionNumeric(String aQuestionText, Border aQuestionBorder) {
		this(aQuestionText, aQuestionBorder, 0, false, false, false);
	}

	public IBF_QuestionNumeric(String aQuestionText, Border aQuestionBorder, 
								int aDisplayLength) 
	{
		this(aQuestionText, aQuestionBorder, aDisplayLength, false, false, false);
	}
	
	/**
	 * Builds the widgets without question data, so no listeners, validation limits, null flavor or
	 * stored response are attached; hasChanged reports false whenever getQuestionData returns
	 * null.
	 */
	public IBF_QuestionNumeric(String aQuestionText, Border aQuestionBorder, 
								int aDisplayLength,
								boolean aIncludeExponent, boolean aIncludeUnitOfMeasure,
								boolean aIncludeIndent)
	{
		super();
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		includeExponent = aIncludeExponent;
		includeUnitOfMeasure = aIncludeUnitOfMeasure;
		displayLength = aDisplayLength;
		includeNullFlavor = false;
		defaultValue = "";
		disabledClear = true;
		defaultReset = true;
		
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);				
		setQuestionSelectedPanel(questionTextPanel);
		fieldNumeric = new IBF_TextFieldNumeric();
		setComponentScrollFocus(fieldNumeric);
		
		if (includeExponent) {
			fieldExponent = new IBF_ComboBox();
			setComponentScrollFocus(fieldExponent);
		}
		if (includeUnitOfMeasure) {
			fieldUnitOfMeasure = new IBF_ComboBox();
			setComponentScrollFocus(fieldUnitOfMeasure);
		}
		if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		
		// Called last, once every included component has been created.
		buildQuestionUI(questionFactory.getQuestionNumericUI());
	}

	/**
	 * Reads its settings from the question data's config properties and seeds the fields from its
	 * stored response.
	 */
	public IBF_QuestionNumeric(IBF_QuestionData aQuestionData) {
		super();  
		setQuestionData(aQuestionData);
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();
		
		questionBorder = IBF_UtilGUI.getQuestionBorder();
		includeIndent = mConfig.getBoolean("indentInclude");
		includeHint = mConfig.getBoolean("hintInclude");
		includeExponent = mConfig.getBoolean("exponentInclude");
		includeUnitOfMeasure = mConfig.getBoolean("includeUnit");
		includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
		displayLength = mConfig.getInt("displayLength");
		defaultValue = mConfig.getText("defaultStandard");
		disabledClear = mConfig.getBoolean("disabledClear");
		defaultReset = mConfig.getBoolean("defaultReset");
		
		/* read property values for rule processing enable and valid
			regular expression to process */
		enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
		validRuleProcess = mConfig.getText("validRuleProcess");

		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

		// Custom colors apply only when all three strings are exactly nine characters, each cut
		// into three three-character red, green and blue parts, e.g. "255128000" gives "255",
		// "128" and "000"; otherwise the panel keeps its default colors. java.awt.Color throws
		// IllegalArgumentException for any part that converts to a number outside 0 to 255.
		if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
			Color mForeground = new Color (	IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
											IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
											IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
			Color mBackgroundStart = new Color (IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
												IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
												IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
			Color mBackgroundEnd =   new Color (IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
												IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
												IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
			
			questionTextPanel = new IBF_QuestionText(	mConfig.getText("questionText"), questionBorder, 
														mConfig.getBoolean("responseRequired"), 
														mConfig.getBoolean("responseCritical"), 
														includeHint, false,
														mForeground, mBackgroundStart, mBackgroundEnd);
		}
		else {
			questionTextPanel = new IBF_QuestionText (	mConfig.getText("questionText"), questionBorder, 
														mConfig.getBoolean("responseRequired"), 
													 	mConfig.getBoolean("responseCritical"), 
														includeHint);
		}
		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		// Lets the text panel call back into this question.
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);

		/* add the IBF_TextEditPopupMenu to the numeric field component */
		fieldNumeric = new IBF_TextFieldNumeric();
		fieldNumeric.addMouseListener(new IBF_TextEditPopupMenu(fieldNumeric));
		/* add document listener to check for rules */
		fieldNumeric.getDocument().addDocumentListener(new TextDocumentListener());
		
		/* numeric data validation parameters from question data */
		fieldNumeric.setValidRegularExpression(mConfig.getText("validRegExp"));
		fieldNumeric.setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
		fieldNumeric.setInvalidRegularExpressionMessage(mConfig.getText("invalidRegExpMessage"));
		fieldNumeric.setDataEntryOwnerCallBack(this);
		
		setComponentScrollFocus(fieldNumeric);
		
		if (includeExponent) {
			/* generate exponent values from the configured range or format */
			fieldExponent = new IBF_ComboBox();
			// fieldExponent must already exist here, since setExponentRange fills it directly.
			setExponentRange(mConfig.getInt("exponentLow"), mConfig.getInt("exponentHigh"), 
							 mConfig.getInt("exponentIncrement"), mConfig.getText("exponentFormat"));
			// Recomputes the numeric field's multiplier each time an exponent is chosen.
			fieldExponent.addActionListener(new ComboRangeActionListener());
			setComponentScrollFocus(fieldExponent);
		}
		if (includeUnitOfMeasure) {
			fieldUnitOfMeasure = new IBF_ComboBox();
			// Loads units from the question's option group key and option set key.
			setUnitOfMeasure(aQuestionData.getQuestionOptionGroupKey(), aQuestionData.getQuestionOptionSetKey());
			/* set unit display length from question data, if provided */
			int mUnitDisplayLength = mConfig.getInt("unitDisplayLength");
			// A positive unitDisplayLength sets the combo's text width from it; zero or less pins
			// its minimum size to its preferred size, so layouts that honor minimum size do not
			// squeeze it below its contents.
			if (mUnitDisplayLength > 0)
				IBF_UtilGUI.setComponentTextWidth(fieldUnitOfMeasure, mUnitDisplayLength);
			else	
				fieldUnitOfMeasure.setMinimumSize(fieldUnitOfMeasure.getPreferredSize());
			setComponentScrollFocus(fieldUnitOfMeasure);
		}
		if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		if (includeNullFlavor) {
			// Created with this question as owner and limited to the flavors listed in
			// nullFlavorFilter.
			nullFlavorButton = new IBF_ButtonNullFlavor(this);
			/* filter the null flavor display list */
			nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
			setComponentScrollFocus(nullFlavorButton);
		}
		if (includeHint) {  /* properties for control over hint configuration */
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}
		
		fieldNumeric.setFormatType(mConfig.getInt("format"));
		/* config parameter for max length of the numeric field */
		fieldNumeric.setMaxLength(mConfig.getInt("maxResponseLength"));
		fieldNumeric.setMinValueCheck(mConfig.getBoolean("minCheck"));
		fieldNumeric.setMinAsText(mConfig.getText("minValue"));
		fieldNumeric.setMinValueCheckInclusive(mConfig.getBoolean("minInclusive"));
		fieldNumeric.setMaxValueCheck(mConfig.getBoolean("maxCheck"));
		fieldNumeric.setMaxAsText(mConfig.getText("maxValue"));
		fieldNumeric.setMaxValueCheckInclusive(mConfig.getBoolean("maxInclusive"));
		
		// The stored response is loaded before setEnabled, so the default value is applied only to
		// a field the response left empty, and a disabled question with disabledClear set then
		// wipes what was loaded.
		setResponse(mResponse);
		setEnabled(mConfig.getBoolean("enabledStatus"));
		
		buildQuestionUI(questionFactory.getQuestionNumericUI());
	}

	public String getQuestionType(){
		return "NUMERIC";
	}
	
	public boolean canRequestFocus() {
		return true;
	}
	
	/**
	 * With null flavors included, the button's enabled state stands for the question's, because a
	 * chosen flavor disables the numeric field while the question itself stays enabled.
	 */
	public boolean isCurrentlyFocusable() {
		if (includeNullFlavor)
			return nullFlavorButton.isEnabled();
		else
			return fieldNumeric.isEnabled();
	}

	/**
	 * Prefers the numeric field; when a chosen null flavor has disabled it, focus goes to the
	 * flavor button instead.
	 */
	public void setInitialFocus() {
		if (fieldNumeric.isEnabled())
			fieldNumeric.requestFocusInWindow();
		else if (includeNullFlavor)
			nullFlavorButton.requestFocusInWindow();
	}
	
	/**
	 * This and the other layout setters rebuild the UI only when the value actually changes, so
	 * setting the same value costs nothing.
	 */
	public void setQuestionBorder(Border aQuestionBorder) {
		if (questionBorder != aQuestionBorder) {
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionNumericUI());
		}
	}
	
	public Border getQuestionBorder() {
		return questionBorder;
	}

	public void setIncludeIndent(boolean aIncludeIndent) {
		if (includeIndent != aIncludeIndent) {
			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionNumericUI());
		}
	}
	
	public boolean getIncludeIndent() {
		return includeIndent;
	}

	public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {
		if (includeNullFlavor != aIncludeNullFlavor) {
			includeNullFlavor = aIncludeNullFlavor;
			buildQuestionUI(questionFactory.getQuestionNumericUI());
		}
	}
	
	public boolean getIncludeNullFlavor() {
		return includeNullFlavor;
	}

	public void setHintStatus(boolean aHintStatus) {
		questionTextPanel.setHint(aHintStatus);
	}
	
	public boolean getHintStatus() {
		return questionTextPanel.getHint();
	}

	public void setHintText(String aHintText) {
		questionTextPanel.setHintText(aHintText);
	}
	
	public String getHintText() {
		return questionTextPanel.getHintText();
	}
	
	public void setHintTextStyle(int aHintTextStyle) {
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}
	
	public int getHintTextStyle() {
		return questionTextPanel.getHintTextStyle();
	}
	
	public void setHintDialogSize(int aHintDialogSize) {
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}
	
	public int getHintDialogSize() {
		return questionTextPanel.getHintDialogSize();
	}
	
	/**
	 * Creates the exponent combo the first time the exponent is switched on; this method neither
	 * calls setExponentRange nor attaches the multiplier listener, so both must be done
	 * separately.
	 */
	public void setIncludeExponent(boolean aIncludeExponent) {
		if (includeExponent != aIncludeExponent) {
			includeExponent = aIncludeExponent;
			if (includeExponent && fieldExponent == null) {
				fieldExponent = new IBF_ComboBox();
				setComponentScrollFocus(fieldExponent);
			}
			buildQuestionUI(questionFactory.getQuestionNumericUI());
		}
	}
	
	public boolean getIncludeExponent() {
		return includeExponent;
	}

	public void setIncludeUnitOfMeasure(boolean aIncludeUnitOfMeasure) {
		if (includeUnitOfMeasure != aIncludeUnitOfMeasure) {
			includeUnitOfMeasure = aIncludeUnitOfMeasure;
			buildQuestionUI(questionFactory.getQuestionNumericUI());
		}
	}
	
	public boolean getIncludeUnitOfMeasure() {
		return includeUnitOfMeasure;
	}

	public void setDisplayLength(int aDisplayLength) {
		if (displayLength != aDisplayLength) {
			displayLength = aDisplayLength;
			buildQuestionUI(questionFactory.getQuestionNumericUI());
		}
	}
	
	public int getDisplayLength() {
		return displayLength;
	}

	/* builds the exponent list from the format text when given (single values or
		"start:end@increment" ranges), otherwise from the low/high range; an empty
		format with no valid increment leaves the list untouched */
	public void setExponentRange(int aRangeLow, int aRangeHigh, 
								 int aRangeIncrement, String aFormat)
	{
		// Does nothing when the exponent is excluded, since fieldExponent may be null then.
		if (includeExponent) {
			// Non-empty format text always takes precedence over the numeric low, high and
			// increment arguments.
			if (aFormat.length() > 0) {
				ArrayList mVals = IBF_UtilStr.createListFromText(aFormat, ",");
				IBF_OptionSet mOptionSet = new IBF_OptionSet("0", "", false);
				
				for (int i=0; i< mVals.size(); i++) {
					String mVal = (String) mVals.get(i);
					// Spaces are stripped, so " 5" and "5 " are treated as "5".
					mVal = mVal.replaceAll(" ", "");
					// An '@' after the first character marks a range entry, which is used only if
					// all three parts are valid integers; any other entry is added only if it is
					// itself a valid integer.
					if (mVal.indexOf("@") > 0) {
						if (IBF_UtilStr.validInt(IBF_UtilStr.getLeftOf(mVal, ":")) &&
							IBF_UtilStr.validInt(IBF_UtilStr.getLeftOf(IBF_UtilStr.getRightOf(mVal, ":"), "@")) &&
							IBF_UtilStr.validInt(IBF_UtilStr.getRightOf(IBF_UtilStr.getRightOf(mVal, ":"), "@")) )
						{
							int mStart = Integer.parseInt(IBF_UtilStr.getLeftOf(mVal, ":"));
							String mRight = IBF_UtilStr.getRightOf(mVal, ":");
							int mEnd = Integer.parseInt(IBF_UtilStr.getLeftOf(mRight, "@"));
							int mIncrement = Integer.parseInt(IBF_UtilStr.getRightOf(mRight, "@"));
							// Direction must agree with the increment's sign: start 3, end -3,
							// increment -2 adds 3, 1, -1, -3, and start 0, end 4, increment 2 adds
							// 0, 2, 4. Equal ends, a zero increment or a mismatched sign add
							// nothing for that entry.
							if (mStart > mEnd && mIncrement < 0) {
								for (int k=mStart; k>=mEnd; k+=mIncrement)
									mOptionSet.add(new IBF_OptionItem(k+"", k+""));
							}
							else if (mStart < mEnd && mIncrement > 0) {
								for (int k=mStart; k<=mEnd; k+=mIncrement)
									mOptionSet.add(new IBF_OptionItem(k+"", k+""));
							}
						}
					}
					else if (IBF_UtilStr.validInt(mVal))
						mOptionSet.add(new IBF_OptionItem(mVal, mVal));
				}
				// The list is reloaded from the new set even when no entry was valid.
				fieldExponent.setOptionSet(mOptionSet);
				fieldExponent.loadList();
			}
			else if (aRangeIncrement > 0) {
				IBF_OptionSet mOptionSet = new IBF_OptionSet("0", "", false);
				// Counts down from high to low, e.g. high 2, low -2, increment 1 gives 2, 1, 0,
				// -1, -2; a low above the high gives an empty set.
				for (int i=aRangeHigh; i>=aRangeLow; i-=aRangeIncrement) {
					mOptionSet.add(new IBF_OptionItem(i+"", i+""));
				}
				fieldExponent.setOptionSet(mOptionSet);
				fieldExponent.loadList();
			}
		}
	}
	
	/**
	 * A no-op when units are excluded; otherwise points the combo at the option group and set,
	 * then loads it.
	 */
	public void setUnitOfMeasure(int aOptionGroupKey, String aOptionSetCode) {
		if (includeUnitOfMeasure) {
			fieldUnitOfMeasure.setOptionGroupKey(aOptionGroupKey);
			fieldUnitOfMeasure.setOptionSetCode(aOptionSetCode);
			fieldUnitOfMeasure.loadList();
		}
	}
	
	public IBF_QuestionText getQuestionTextPanel() {
		return questionTextPanel;
	}
	
	public IBF_TextFieldNumeric getFieldNumeric() {
		return fieldNumeric;
	}
	
	public IBF_ComboBox getFieldExponent() {
		return fieldExponent;
	}

	public IBF_ComboBox getFieldUnitOfMeasure() {
		return fieldUnitOfMeasure;
	}

	public IBF_QuestionIndent getQuestionIndentPanel() {
		return questionIndentPanel;
	}

	public IBF_ButtonNullFlavor getNullFlavorButton() {
		return nullFlavorButton;
	}

	/* methods to set and get associated question settings for the question
		validation regular expression and associated message */	
	public void setText(String aText) { fieldNumeric.setText(aText); }
	public String getText() { return fieldNumeric.getText(); }
	
	public void setValidRegularExpression(String aValidRegularExpression) { 
		fieldNumeric.setValidRegularExpression(aValidRegularExpression); }
	public String getValidRegularExpression() { 
		return fieldNumeric.getValidRegularExpression(); }
	
	public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage) {
		fieldNumeric.setInvalidRegularExpressionMessage(aInvalidRegularExpressionMessage); }
	public String getInvalidRegularExpressionMessage() { 
		return fieldNumeric.getInvalidRegularExpressionMessage(); }
	public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach) { 
		fieldNumeric.setInvalidRegularExpressionApproach(aInvalidRegularExpressionApproach); }
	public int getInvalidRegularExpressionApproach() { 
		return fieldNumeric.getInvalidRegularExpressionApproach(); }
	
	/**
	 * Exponent and unit setters are ignored when their part is excluded, and the getters then
	 * return an empty string, so callers need no null check for a missing combo.
	 */
	public void setExponent(String aExponent) {
		if (includeExponent) fieldExponent.setCode(aExponent);
	}
	
	public String getExponent() {
		if (includeExponent) return fieldExponent.getCode();
		else return "";
	}
	
	public void setUnitOfMeasure(String aUnitOfMeasure) {
		if (includeUnitOfMeasure) fieldUnitOfMeasure.setCode(aUnitOfMeasure);
	}
	public String getUnitOfMeasure() {
		if (includeUnitOfMeasure) return fieldUnitOfMeasure.getCode();
		else return "";
	}
	
	// IBF_QuestionDataEntryInterface
	public boolean isBlank() {
		// Blank means the text and each included exponent, unit and null flavor are all empty;
		// e.g. text "" with exponent "3" is not blank.
		boolean mResult = (getText().length() == 0);
		if (mResult && includeExponent) mResult = (getExponent().length() == 0);
		if (mResult && includeUnitOfMeasure) mResult = (getUnitOfMeasure().length() == 0);
		if (mResult && includeNullFlavor) {
			mResult = (getNullFlavor().length() == 0);
			return ((getText().length() == 0) && (getNullFlavor().length() == 0));
		}
		return mResult;
	}
	
	/* check for a missing (blank) question response, factoring in the
		exponent and unit of measure fields */
	public boolean isMissing() {
		// Unlike isBlank, this does not look at the null flavor. An optional question with all
		// three parts empty is not missing; otherwise any empty included part counts, e.g.
		// optional, text "5" and an included empty exponent gives missing.
		boolean mResult = false;
		boolean mNumericBlank = (getText().length() == 0);
		boolean mExponentBlank = (getExponent().length() == 0);
		boolean mUnitBlank = (getUnitOfMeasure().length() == 0);
		if (questionTextPanel.getRequired() || !(mNumericBlank && mExponentBlank && mUnitBlank)) {
			mResult = mNumericBlank;
			if (!mResult && includeExponent)
				mResult = mExponentBlank;
			if (!mResult && includeUnitOfMeasure)
				mResult = mUnitBlank;
		}
		return mResult;
	}
	
	public void clear() {
		fieldNumeric.setText("");
		if (includeExponent) fieldExponent.setText("");
		if (includeUnitOfMeasure) fieldUnitOfMeasure.setText("");
		if (includeNullFlavor) nullFlavorButton.clearNF();
	}
	
	public boolean hasChanged() {
		// the change check is done against the currently displayed values
		boolean mResult = false;
		// Without question data there is nothing to compare against, so nothing counts as changed.
		if (getQuestionData() != null) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			String mText = mResponse.getText("value");
			// Comparison stops at the first differing part, and excluded parts are never compared.
			mResult = !(getText().equals(mText));
			
			if (!mResult && includeExponent) {
				mText = mResponse.getText("exponent");
				mResult = !(getExponent().equals(mText));
			}
			if (!mResult && includeUnitOfMeasure) {
				mText = mResponse.getText("unit");
				mResult = !(getUnitOfMeasure().equals(mText));
			}
			
			/* force question data save of response if the null
				flavor has changed, even if the text has not */
			if (!mResult && includeNullFlavor) {
				String mNullFlavor = mResponse.getText("nullFlavor");
				mResult = !(getNullFlavor().equals(mNullFlavor));
			}
		}
		return mResult;
	}
	
	public void save() {
		if (hasChanged()) {
			// The stored response object is edited in place, so the change log must read the old
			// values before loadResponseProperties overwrites them.
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			
			IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
			// Old and new entries are formatted with the same option group and set keys, so the
			// logged texts are directly comparable.
			if (mChangeLogManager.getChangeTrackingStatus()) {
				/* use question formatter for numeric question text */
				String mOldText = IBF_UtilStrFormat.formatNumeric(mResponse.getText("value"), 
																  mResponse.getText("exponent"), 
																  mResponse.getText("unit"), 
																  getQuestionData().getQuestionOptionGroupKey(), 
																  getQuestionData().getQuestionOptionSetKey());
				String mNewText = IBF_UtilStrFormat.formatNumeric(getText(), getExponent(), getUnitOfMeasure(), 
																  getQuestionData().getQuestionOptionGroupKey(), 
																  getQuestionData().getQuestionOptionSetKey());
				getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), 
												  mOldText, mNewText);
			}
			loadResponseProperties(mResponse);
		}
	}
	
	public void refresh() {
		// Pulls the stored response back into the widgets only when they differ, which avoids
		// document events and rule runs for unchanged fields.
		if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}

	/* handle enable status when using the nullFlavorButton object */
	public void setEnabled(boolean aEnableStatus) {
		// A required-override on the text panel keeps the question disabled even when asked to
		// enable it.
		boolean mNewEnabledStatus = aEnableStatus && !(questionTextPanel.getRequiredOverride());
		if (mNewEnabledStatus) {
			if (includeNullFlavor) {
				// The button must be enabled first, because updateDataEntryEnableStatus reads
				// getEnabled, which follows the button when null flavors are included.
				nullFlavorButton.setEnabled(true);
				updateDataEntryEnableStatus();
			}
			else {
				fieldNumeric.setEnabled(true);
				if (includeExponent) fieldExponent.setEnabled(true);
				if (includeUnitOfMeasure) fieldUnitOfMeasure.setEnabled(true);
			}

			/* default text when question is enabled */
			if (defaultReset && getText().length() == 0 && getNullFlavor().length() == 0 && defaultValue.length() > 0)
				setText(defaultValue);
		}
		else {
			// Disabling drops any chosen null flavor before disabling the button, whether or not
			// disabledClear is set.
			fieldNumeric.setEnabled(false);
			if (includeExponent) fieldExponent.setEnabled(false);
			if (includeUnitOfMeasure) fieldUnitOfMeasure.setEnabled(false);
			if (includeNullFlavor) {
				nullFlavorButton.clearNF();
				nullFlavorButton.setEnabled(false);
			}
			
			/* clear the response when the question is disabled */
			if (disabledClear) clear();
		}
	}
	
	public boolean getEnabled() {
		if (includeNullFlavor)
			return nullFlavorButton.isEnabled();
		else
			return fieldNumeric.isEnabled();
	}

	public void setRequired(boolean aRequiredStatus) {
		questionTextPanel.setRequired(aRequiredStatus);
	}
	
	public boolean getRequired() {
		return questionTextPanel.getRequired();
	}
	
	public void setCitation(boolean aCitationStatus) {
		questionTextPanel.setCitation(aCitationStatus);
	}
	
	public boolean getCitation() {
		return questionTextPanel.getCitation();
	}
	
	/* validate the null flavor value against the question data flavor filter 
		before setting the property value, then update the data entry components
		and process rules */
	public void setNullFlavor(String aValue) {
		// Requires both question data and the null flavor button to exist; a value rejected by the
		// button's filter is stored as empty.
		if (!getQuestionData().validateNullFlavorValue(aValue, nullFlavorButton.getListFilterNF()))
			aValue = "";
		nullFlavorButton.setValueNF(aValue);
		// A chosen flavor empties and disables the data-entry fields here, and rules are then
		// rechecked because the response changed.
		updateDataEntryEnableStatus();
		
		checkRules();
	}
	
	public String getNullFlavor() {
		if (includeNullFlavor)
			return nullFlavorButton.getValueNF();
		else
			return "";
	}
	
	public void setValueInt(int aValueInt) {
		fieldNumeric.setValueInt(aValueInt);
	}
	
	public int getValueInt() {
		return fieldNumeric.getValueInt();
	}

	public void setValueDouble(double aValueDouble) {
		fieldNumeric.setValueDouble(aValueDouble);
	}
	
	public double getValueDouble() {
		return fieldNumeric.getValueDouble();
	}

	/**
	 * A fresh property set holds only the included keys, so excluded exponent, unit or nullFlavor
	 * keys are absent rather than empty.
	 */
	public IBF_UtilProperties getResponse() {
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}

	public String getResponseValue() { return getText(); }
	public String getResponseNullFlavor() { return getNullFlavor(); }
	
	public void setResponse(IBF_UtilProperties aResponse) {
		// Text is set before the null flavor: a non-empty value clears any current flavor through
		// the document listener, and a stored flavor set afterwards empties the text again.
		setText(aResponse.getText("value"));
		if (includeExponent) setExponent(aResponse.getText("exponent"));
		if (includeUnitOfMeasure) setUnitOfMeasure(aResponse.getText("unit"));
		if (includeNullFlavor) setNullFlavor(aResponse.getText("nullFlavor"));
	}
	
	public void setResponseValue(String aResponse) {
		setText(aResponse);
	}

	/* apply a change to a named question property */
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
		// Names match case-insensitively and an unrecognized name is ignored; boolean values go
		// through YesNoCodeToBoolean and numbers through StringToInt.
		if (aPropertyNameChange.equalsIgnoreCase("questionText"))
			questionTextPanel.setQuestionText(aPropertyValueChange);

		else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength"))
			fieldNumeric.setMaxLength(IBF_UtilStr.StringToInt(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			// Checks the resulting state rather than the requested one, so a required override
			// that keeps the question disabled also clears required.
			if (!getEnabled()) setRequired(false);
		}
		else if (aPropertyNameChange.equalsIgnoreCase("disabledClear"))
			disabledClear = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);
		else if (aPropertyNameChange.equalsIgnoreCase("defaultStandard")) 
			defaultValue = aPropertyValueChange;
		else if (aPropertyNameChange.equalsIgnoreCase("defaultReset"))
			defaultReset = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);
		
		else if (aPropertyNameChange.equalsIgnoreCase("validRegExp"))
			fieldNumeric.setValidRegularExpression(aPropertyValueChange);
		else if (aPropertyNameChange.equalsIgnoreCase("invalidApproach"))
			fieldNumeric.setInvalidRegularExpressionApproach(IBF_UtilStr.StringToInt(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("invalidRegExpMessage"))
			fieldNumeric.setInvalidRegularExpressionMessage(aPropertyValueChange);
		
		else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
			questionTextPanel.setHintText(aPropertyValueChange);
		else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
		
		else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
			questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
			questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
			questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
	}
	
	/**
	 * Does nothing while the question is disabled, so it never re-enables fields that setEnabled
	 * turned off.
	 */
	private void updateDataEntryEnableStatus() {
		/* enable status begins with the nullFlavor button and then if this button
			is not selected, rolls down to the appropriate enable status for the
			exponent and unit components */
		if (getEnabled()) {
			if (includeNullFlavor && nullFlavorButton.getValueNF().length() > 0) {
				// A chosen flavor replaces any entered value; each field is emptied before it is
				// disabled.
				fieldNumeric.setText("");
				fieldNumeric.setEnabled(false);
				if (includeExponent) {
					fieldExponent.setText("");
					fieldExponent.setEnabled(false);
				}
				if (includeUnitOfMeasure) {
					fieldUnitOfMeasure.setText("");
					fieldUnitOfMeasure.setEnabled(false);
				}
			}
			else {
				fieldNumeric.setEnabled(true);
				if (includeExponent) fieldExponent.setEnabled(true);
				if (includeUnitOfMeasure) fieldUnitOfMeasure.setEnabled(true);
			}
		}
	}
	
	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		// Only included parts are written; keys for excluded parts keep whatever the target
		// already held.
		aResponse.setText("value", getText());
		if (includeExponent) aResponse.setText("exponent", getExponent());
		if (includeUnitOfMeasure) aResponse.setText("unit", getUnitOfMeasure());
		if (includeNullFlavor) {
			aResponse.setText("nullFlavor", getNullFlavor());
		}
	}

	/* determine whether to process rules, and process them on the enclosing form */
	private void checkRules() {
		boolean mProcessRules = enableRuleProcess;
		// Matcher.matches requires the whole text to match, e.g. pattern "[0-9]+" runs rules for
		// "42" but not for "4.2".
		if (mProcessRules && validRuleProcess.length() > 0 && getText().length() > 0) {
			Pattern mPattern = Pattern.compile(validRuleProcess);
			Matcher mMatcher = mPattern.matcher(getText());
			mProcessRules = mMatcher.matches();
		}
		if (mProcessRules) {
			Container mContainer = getParent();
			// Walks up the Swing parent chain to the nearest IBF_QuestionForm; if none is found,
			// no rules run.
			while (mContainer != null) {
				if (mContainer instanceof IBF_QuestionForm) {
					((IBF_QuestionForm) mContainer).applyQuestionRules(getText(), getQuestionData());
					IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
					// The rule manager holds one form at a time: a nested call made while
					// processQuestionRules is running finds a form set and skips, so a rule pass
					// is never restarted from inside itself. The form is released afterwards so
					// the next edit can start a new pass.
					if (mRuleManager.getQuestionForm() == null) {
						mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);
						mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
						mRuleManager.setQuestionForm(null);
					}
					break;
				}
				mContainer = mContainer.getParent();
			}
		}
	}
	
	/* listener class to process document changes and test for rules */
	private class TextDocumentListener implements DocumentListener
	{
		/**
		 * All three document events are handled alike, so any insertion, removal or attribute
		 * change rechecks rules.
		 */
		public void insertUpdate(DocumentEvent e) {
			checkRules();
			checkTextNullFlavorStatus();
		}
		public void removeUpdate(DocumentEvent e) {
			checkRules();
			checkTextNullFlavorStatus();
		}
		public void changedUpdate(DocumentEvent e) {
			checkRules();
			checkTextNullFlavorStatus();
		}
		
		/**
		 * Typing a value cancels a chosen null flavor; emptying the field leaves the flavor as it
		 * is.
		 */
		private void checkTextNullFlavorStatus() {
			if (includeNullFlavor && getText().length() > 0)
				nullFlavorButton.clearNF();
		}
	}
	
	/* update the numeric field multiplier based on current exponent value */
	private class ComboRangeActionListener implements ActionListener
	{
		/**
		 * If the code converts to 3 the multiplier becomes 1000, and -2 gives 0.01; zero gives
		 * exactly 1.
		 */
		public void actionPerformed (ActionEvent aEvent) {
			double mExponent = IBF_UtilStr.StringToDouble(fieldExponent.getCode());
			if (mExponent == 0) {
				fieldNumeric.setValueMultiplier(1.d);
			} else {		
				fieldNumeric.setValueMultiplier(Math.pow(10.d, mExponent));
			}
		}
	}
}
