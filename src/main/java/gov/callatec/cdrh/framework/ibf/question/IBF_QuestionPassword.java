package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.text.IBF_PasswordFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * IBF_QuestionPassword is a question panel that allows users to enter and edit a password through an
 * embedded IBF_PasswordFieldBasic component.
 * Although this question is typically used to secure access to applications, it is not inherently designed to secure access.
 * It is recommended that all password data collected with this question be hashed for export to a data repository.
 * This question does not validate the strength of the password.
 */
public class IBF_QuestionPassword extends IBF_Question implements IBF_QuestionDataEntryInterface {

	/**
	 * Embedded reference to the IBF_QuestionText panel responsible for rendering the optional decorations of
	 * an IBF_QuestionPassword panel.
	 */
	private IBF_QuestionText questionTextPanel;
	
	/**
	 * Embedded reference to the IBF_QuestionIndent panel responsible for rendering the optional indentation
	 * of an IBF_QuestionPassword panel.
	 */
	private IBF_QuestionIndent questionIndentPanel;

	/**
	 * Embedded reference to the IBF_PasswordFieldBasic component responsible for capturing the targeted password
	 * associated with this question.
	 */
	private IBF_PasswordFieldBasic fieldPassword;

	/**
	 * Boolean identifier indicating whether a indent should be included with this question.
	 */
	private boolean includeIndent;

	/**
	 * Boolean identifier indicating whether a help hint should be included with this question.
	 */
	private boolean includeHint;

	/**
	 * Numeric identifier of the number of characters of the target password text to display at a time.
	 */
	private int displayLength;

	/**
	 * Border associated with the title panel.
	 */
	private Border questionBorder;

	/**
	 * IBF_QuestionData instance if created from a data source or null if the question is created directly through a call to one of the other constructors.
	 */
	private IBF_QuestionData questionData;

	/**
	 * Reference to the scroll panel to automatically set the scroll as the user navigates forward and backward within the form.
	 */
	private JPanel scrollPanel;

	/**
	 * Creates a blank password panel.
	 */
	public IBF_QuestionPassword () {
	
		// A blank question has empty text, a null border, a display length of zero, no indent and
		// no custom colours. No question data is attached, so hasChanged always reports false.
		this("", null, 0, false, null, null, null);
	}

	/**
	 * Creates a password panel with question title.
	 * @param aQuestionText String containing the displayed text associated with the question panel.  
	 * @param aQuestionBorder Border type to use for the question.  
	 */
	public IBF_QuestionPassword (String aQuestionText, Border aQuestionBorder) {
	
		this(aQuestionText, aQuestionBorder, 0, false, null, null, null);
	}

	/**
	 * Creates a password panel with question title and the specified display length.
	 * @param aQuestionText String containing the displayed text associated with the question panel.  
	 * @param aQuestionBorder Border type to use for the question.  
	 * @param aDisplayLength Integer number of characters to display at a time.
	 */
	public IBF_QuestionPassword (String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
	
		this(aQuestionText, aQuestionBorder, aDisplayLength, false, null, null, null);
	}


	/**
	 * Creates a password panel with question title and the specified display length
	 * for which a question indentation is optionally provided.
	 * @param aQuestionText String containing the displayed text associated with the question panel.  
	 * @param aQuestionBorder Border type to use for the question.  
	 * @param aDisplayLength Integer number of characters to display at a time.
	 * @param aIncludeIndent Boolean indicator to incorporate an indentation section into the question.  
	 * An indentation section will be incorporated if true is provided, not if false is provided.
	 */
	public IBF_QuestionPassword (String aQuestionText, Border aQuestionBorder, 
								 int aDisplayLength, boolean aIncludeIndent) {
	
		this(aQuestionText, aQuestionBorder, aDisplayLength, aIncludeIndent, null, null, null);
	}

	/**
	 * Creates the IBF_PasswordFieldBasic associated with this question
	 * for which colors may be optionally assigned to customize the question appearance.
	 * @param aQuestionText String containing the displayed text associated with the question panel.  
	 * @param aQuestionBorder Border type to use for the question.  
	 * @param aDisplayLength Integer number of characters to display at a time.
	 * @param aIncludeIndent Boolean indicator to incorporate an indentation section into the question.  
	 * An indentation section will be incorporated if true is provided, not if false is provided.
	 * @param aColorForeground Color reference to use for the rendered foreground of the question.
	 * @param aColorBackgroundStart Color reference to use for the start of the rendered background of the question.
	 * @param aColorBackgroundEnd Color reference to use for the end of the rendered background of the question.
	 */
	public IBF_QuestionPassword (String aQuestionText, Border aQuestionBorder, 
								        int aDisplayLength,
										boolean aIncludeIndent,
										Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd) {
		
		//Initialize all local fields							   			   
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		displayLength = aDisplayLength;
		scrollPanel = null;
		
		//Build the title panel for the application based on the specified text and border								 
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false, 
												 aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
		setQuestionSelectedPanel(questionTextPanel);
		
		//Now build the password field embedded within the question panel
		fieldPassword = new IBF_PasswordFieldBasic();
		// The password field is the component scrolled to and focused when the form is navigated,
		// rather than the title panel.
		setComponentScrollFocus(fieldPassword);

		//Build the question indentation for the application if it has been specified	
		if(includeIndent) {
			// The indent panel is created only when requested, so questionIndentPanel stays null
			// otherwise and getQuestionIndentPanel can return null.
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}					   			   
		// The layout is delegated to the factory's password UI and runs last, after the text
		// panel, the field and any optional indent are in place.
		buildQuestionUI(questionFactory.getQuestionPasswordUI());				
	}

	/**
	 * Creates a password panel from the configuration and response held by the specified question data.
	 * @param aQuestionData IBF_QuestionData instance providing the configuration and response of this question.
	 */
	public IBF_QuestionPassword (IBF_QuestionData aQuestionData) {

		// This constructor requires a non-null question data object whose config and response are
		// both present, since both are read at once. Keeping the reference also turns on
		// hasChanged, save and refresh, which do nothing when it is null.
		questionData = aQuestionData;
		scrollPanel = null;
		IBF_UtilProperties mConfig = questionData.getConfig();
		IBF_UtilProperties mResponse = questionData.getResponse();

		//Initialize all local fields from the configuration
		questionBorder = IBF_UtilGUI.getQuestionBorder();
		includeIndent = mConfig.getBoolean("indentInclude");
		includeHint = mConfig.getBoolean("hintInclude");
		displayLength = mConfig.getInt("displayLength");
		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

		//Custom colors are stored as nine digits, three for each of red, green and blue
		if(mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9
				&& mColorForeground.length() == 9) {
			// Each colour setting holds three three-digit channels in red, green, blue order, so
			// "255128000" gives red 255, green 128 and blue 0. The Color constructor rejects any
			// channel outside 0 to 255, so a stored channel such as "300" stops construction of
			// this question.
			Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
										  IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
										  IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
			Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
											   IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
											   IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
			Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
											 IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
											 IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
													 mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false,
													 mForeground, mBackgroundStart, mBackgroundEnd);
		}
		else {
			// This shorter constructor leaves the colours to IBF_QuestionText, so the question
			// looks the same as one with no custom colour setting.
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
													 mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
		}
		setQuestionSelectedPanel(questionTextPanel);

		//Build the question indentation if it has been specified
		if(includeIndent) {
			// The indentation is built from the question data rather than from the border, so its
			// look is driven by the same configuration as the rest of the question.
			questionIndentPanel = new IBF_QuestionIndent(questionData);
		}

		//Assign the hint settings if a hint has been specified
		if(includeHint) {
			// The hint settings are applied only when the hint is enabled, so when it is not, any
			// hint keys in the configuration are ignored.
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}

		//Now build the password field embedded within the question panel
		fieldPassword = new IBF_PasswordFieldBasic();
		fieldPassword.setMinLength(mConfig.getInt("minResponseLength"));
		fieldPassword.setMaxLength(mConfig.getInt("maxResponseLength"));
		fieldPassword.setValidRegularExpression(mConfig.getText("validRegExp"));
		fieldPassword.setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
		fieldPassword.setInvalidRegularExpressionMessage(mConfig.getText("invalidRegExpMessage"));
		// This registers this question as the data-entry owner of the field. Only the data-driven
		// constructor does this, so fields built by the other constructors have no owner callback.
		fieldPassword.setDataEntryOwnerCallBack(this);
		setComponentScrollFocus(fieldPassword);

		// Both setEnabled and setResponse delegate to fieldPassword, so they must run after the
		// field is created above. The UI is built last, once every part it lays out exists.
		setEnabled(mConfig.getBoolean("enabledStatus"));
		setResponse(mResponse);
		buildQuestionUI(questionFactory.getQuestionPasswordUI());
	}

	/**
	 * Retrieves a String instance used to identify the question type.
	 * @return String containing the PASSWORD identifier.	
	 */
	@Override
	public String getQuestionType() {
		
		return "PASSWORD";
	}

	/**
	 * Retrieves a boolean indicator that specifies whether the question can gain focus.
	 * @return boolean value set to true if this question is set for input focus.
	 */
	@Override
	public boolean canRequestFocus() {
		
		return true;
	}

	/**
	 * Retrieves a boolean indicator specifying whether the password field of this question can gain focus.
	 * @return boolean value set to true if the password field of this question in not read-only.
	 */
	@Override
	public boolean isCurrentlyFocusable() {
		
		// Focus follows the enabled state of the field, so a read-only question is skipped during
		// focus navigation.
		return fieldPassword.isEnabled();
	}

	/**
	 * Sets the initial focus to the password field of this question.
	 */
	@Override
	public void setInitialFocus() {
	
		// requestFocusInWindow asks for focus without bringing the window to the front. The
		// request may be refused, for example when the field is not displayable yet.
		fieldPassword.requestFocusInWindow();
	}
	
	/**
	 * Sets the scroll panel reference for this question allowing custom scrolling associated
	 * with the delegation model.
	 * @param aScrollPanel JPanel containing a viewport reference from which this panel is attached.
	 */
	public void setScrollPanel(JPanel aScrollPanel) {
	
		scrollPanel = aScrollPanel;
		if(scrollPanel != null) {
			// The focus listener is added only for a non-null scroll panel, so focusGained can
			// rely on scrollPanel being set when the listener first fires. Every call with a
			// non-null panel adds a further listener.
			fieldPassword.addFocusListener(new DataEntryFocusListener());
		}
	}
	
	/**
	 * Sets the border of this password question.
	 * @param aQuestionBorder Border type to use for the question.  
	 */
	public void setQuestionBorder(Border aQuestionBorder) {
		
		// This compares references, so passing the same border instance again skips the rebuild,
		// while an equal but distinct border still triggers it.
		if(questionBorder != aQuestionBorder) {
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionPasswordUI());
		}		
	}

	/**
	 * Retrieves the border of this password question.
	 * @return Border type associated with the question.  
	 */
	public Border getQuestionBorder() {
		
		return questionBorder;		
	}

	/**
	 * Retrieves a Boolean value indicating whether this component can be edited.
	 * @return boolean value set to true if the IBF_PasswordFieldBasic component of this question is enabled, 
	 * not if the IBF_PasswordFieldBasic component of this question is read-only.
	 */
	@Override
	public boolean getEnabled() {
		
		return fieldPassword.isEnabled();
	}

	/**
	 * Sets the indentation provided for this password question.
	 * @param aIncludeIndent Boolean indicator to incorporate an indentation section into the question.
	 * An indentation section will be incorporated if true is provided, not if false is provided.
	 */
	public void setIncludeIndent(boolean aIncludeIndent) {
		
		// The UI is rebuilt only when the flag actually changes, which avoids needless relayout.
		if(includeIndent != aIncludeIndent) {
			includeIndent = aIncludeIndent;
			if(includeIndent && questionIndentPanel == null) {
				questionIndentPanel = (questionData != null) ? new IBF_QuestionIndent(questionData)
															 : new IBF_QuestionIndent(questionBorder, IBF_QuestionIndent.TYPE_TEXT);
			}
			buildQuestionUI(questionFactory.getQuestionPasswordUI());
		}
	}

	/**
	 * Retrieves a Boolean value indicating whether this password question has an associated indentation section.
	 * @return boolean value set to true if this question includes an indentation section, 
	 * not if indentation is not associated with this question.
	 */
	public boolean getIncludeIndent() {
		
		return includeIndent;
	}

	/**
	 * Sets the visibility and behavior of the hint button associated with this question.
	 * @param aHintStatus Boolean indicator of hint status.<br><br>
	 * True indicates that a hint status button will be associated with the question and the respective button will be enabled.<br><br>
	 * False indicates that a hint button will not be associated with the question and therefore the button will not be displayed.
	 */
	public void setHintStatus(boolean aHintStatus) {
		
		// The hint flag lives only in the text panel, so the includeHint field set at construction
		// is not updated by this call.
		questionTextPanel.setHint(aHintStatus);
	}

	/**
	 * Retrieves the visibility status of the hint button associated with this question.
	 * @return boolean value of true indicating a hint button is available.
	 */	
	public boolean getHintStatus() {

		return questionTextPanel.getHint();
	}

	/**
	 * Sets the hint text associated with this password question.
	 * @param aHintText String containing a hint associated with the question.
	 */
	public void setHintText(String aHintText) {
	
		questionTextPanel.setHintText(aHintText);
	}

	/**
	 * Retrieves the hint text associated with this password question.
	 * @return String containing the hint text associated with the question.
	 */
	public String getHintText() {
	
		return questionTextPanel.getHintText();
	}

	/**
	 * Sets the style of the hint dialog.
	 * @param aHintTextStyle integer value representing the binary summation of the font styles associated with the hint dialog.
	 * See IBF_StyleJava for further details regarding the specific font styles that may be combined together to set this property.
	 */
	public void setHintTextStyle(int aHintTextStyle) {
	
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}

	/**
	 * Retrieves the style of the hint dialog.
	 * @return integer value representing the binary summation of the font styles associated with the hint dialog.   
	 * See IBF_StyleJava for further details regarding the specific font styles that may be combined together to set this property.
	 */
	public int getHintTextStyle() {
	
		return questionTextPanel.getHintTextStyle();
	}

	/**
	 * Sets the size of the hint dialog.
	 * @param aHintDialogSize integer value representing the size of the font associated with the hint dialog.   
	 */
	public void setHintDialogSize(int aHintDialogSize) {
	
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}

	/**
	 * Retrieves the hint dialog size.
	 * @return integer value representing the size of the font associated with the hint dialog.   
	 */
	public int getHintDialogSize() {
	
		return questionTextPanel.getHintDialogSize();
	}

	/**
	 * Sets the number of displayed characters associated with the password field and rebuilds the question
	 * if the value changes.
	 * @param aDisplayLength Integer number of characters to display at a time.
	 */
	public void setDisplayLength(int aDisplayLength) {

		// The display length only takes effect through a rebuild of the UI, so the new value is
		// applied by rebuilding when it changes.
		if(displayLength != aDisplayLength) {
			displayLength=aDisplayLength;
			buildQuestionUI(questionFactory.getQuestionPasswordUI());
		}		
	}

	/**
	 * Retrieves the number of displayed characters associated with the password field.
	 * @return Integer number of characters to display at a time.
	 */
	public int getDisplayLength() {
		
		return displayLength;
	}

	/**
	 * Retrieves a reference to the internal question text panel used to embed all of the visual elements
	 * associated with this password question.
	 * @return reference to the IBF_QuestionText panel object used for this password question.
	 */
	public IBF_QuestionText getQuestionTextPanel() {
		
		return questionTextPanel;
	}
	
	/**
	 * Retrieves a reference to the internal question indentation panel used to embed all of the indentation visual elements
	 * associated with this password question.
	 * @return reference to the IBF_QuestionIndent object used for this password question.
	 */
	public IBF_QuestionIndent getQuestionIndentPanel() {
		
		return questionIndentPanel;
	}
	
	/**
	 * Retrieves a reference to the password component embedded within this question.
	 * @return reference to the IBF_PasswordFieldBasic object created for this password question.
	 */
	public IBF_PasswordFieldBasic getFieldPassword() {
		
		return fieldPassword;
	}

	/**
	 * Returns the question data model associated with this question.
	 * @return IBF_QuestionData instance if created from a data source or null if
	 * the question is created directly through a call to one of the other constructors.
	 */	
	@Override
	public IBF_QuestionData getQuestionData() {
		
		return questionData;
	}

	/**
	 * Sets the specified text to the password field.
	 * @param aText String specifying the text associated with the password field.
	 */
	public void setText(String aText) {
		
		fieldPassword.setText(aText);
	}

	/**
	 * Returns the String text associated with the password field.
	 * @return String containing the text associated with the password field.
	 */
	public String getText() {
		
		// Reading goes through getPasswordText, which returns the entered characters as a String
		// for comparison and storage.
		return fieldPassword.getPasswordText();
	}
	
	/**
	 * Sets the valid regular expression indicating conditions that are acceptable for an arbitrary password string.  
	 * @param aValidRegularExpression String specifying the valid regular expression to evaluate against each full targeted password.
	 */
	public void setValidRegularExpression(String aValidRegularExpression) {
		
		fieldPassword.setValidRegularExpression(aValidRegularExpression);
	}
	
	/**
	 * Retrieves the valid regular expression indicating conditions that are acceptable for an arbitrary password string.
	 * @return String specifying the regular expression to evaluate against each full targeted password.
	 */
	public String getValidRegularExpression() {
		
		return fieldPassword.getValidRegularExpression();
	}
	
	/**
	 * Sets the error message to be displayed when a regular expression match is not found.
	 * @param aInvalidRegularExpressionMessage String containing the error message to display when a regular expression mismatch occurs.
	 */
	public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage) {
		
		fieldPassword.setInvalidRegularExpressionMessage(aInvalidRegularExpressionMessage);
	}

	/**
	 * Retrieves the regular expression error message used by this password component.
	 * @return String containing the error message to display when a regular expression mismatch occurs.
	 */
	public String getInvalidRegularExpressionMessage() {
		
		return fieldPassword.getInvalidRegularExpressionMessage();
	}
	
	/**
	 * Sets the approach for handling and displaying regular expression errors when a regular expression match is
	 * not found.
	 * @param aInvalidRegularExpressionApproach int value indicating the approach used to handle the regular expression mismatch.
	 */
	public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach) {
		
		fieldPassword.setInvalidRegularExpressionApproach(aInvalidRegularExpressionApproach);		
	}
	
	/**
	 * Retrieves the approach for handling and displaying regular expression errors when a regular expression match is not found.
	 * @return int value indicating the approach used to handle the regular expression mismatch.
	 */
	public int getInvalidRegularExpressionApproach() {
			
		return fieldPassword.getInvalidRegularExpressionApproach();
	}
	
	/**
	 * Identifies whether this question is currently blank, that is, not containing any data entry.
	 * @return boolean value set to true if the text associated with the question is blank.
	 */
	@Override
	public boolean isBlank() 	{ 
	
		// A question counts as blank only when it holds no characters at all, so a password made
		// only of spaces is not blank.
		return getText().length()==0;	
	}

	/**
	 * Identifies whether this question is currently required, yet, still blank.  In other words, while this question is listed as required, 
	 * the respective content has not been entered.
	 * @return boolean value set to true if the question is required and currently blank.
	 */
	@Override
	public boolean isMissing() { 
	
		// A question that is not required is never reported as missing, even when it is blank.
		return getRequired() && isBlank();		
	}
	
	/**
	 * Clears the password field associated with this question.
	 */
	@Override
	public void clear() {
		
		// Clearing goes through setText, so it follows the same path as any other text change in
		// the field.
		setText("");
	}

	/**
	 * Identify whether the current values are different from those initially loaded.
	 * @return boolean representing whether changes have been made to the required elements.
	 */
	@Override
	public boolean hasChanged() {

		boolean mResult = false;
	
		// Without question data there is nothing to compare against, so the question always counts
		// as unchanged. This in turn keeps save and refresh from reading a null data object.
		if(questionData != null) {
			IBF_UtilProperties mResponse = questionData.getResponse();
			String mText = mResponse.getText("value");
			// The current text is compared with the stored "value" entry of the response, so any
			// difference in content, including case, counts as a change.
			mResult =  ! getText().equals(mText);
		}
		return mResult;
	}
	
	/**
	 * Save the current values to the underlying data model.
	 */
	@Override
	public void save() {
		
		// Writing back only when something differs leaves the data model untouched when the text
		// matches what was loaded.
		if(hasChanged()) {
			IBF_UtilProperties mResponse = questionData.getResponse();
			loadResponseProperties(mResponse);
		}	
	}
	
	/**
	 * Refresh the current values for this question from questionnaire's data model.
	 */
	@Override
	public void refresh() {

		// This reloads only when the field differs from the model, so an unchanged field is not
		// overwritten and its caret position is kept.
		if(hasChanged()) {
			IBF_UtilProperties mResponse = questionData.getResponse();
			setResponse(mResponse);
		}
	}

	/**
	 * Sets the Boolean value indicating whether this component can be edited.
	 * @param aEnableStatus boolean value set to true if this IBF_PasswordFieldBasic component of this question is enabled, 
	 * not if this IBF_PasswordFieldBasic component of this question is read-only.
	 */
	@Override	
	public void setEnabled(boolean aEnableStatus) {
		
		fieldPassword.setEnabled(aEnableStatus);
	}

	/**
	 * Sets the required status for this component identifying whether an entry in a target field must be provided for the questionnaire 
	 * to be considered complete during any validation processing.<br>
	 * @param aRequiredStatus boolean value set to true if a value must be provided before the entire questionnaire can be considered complete, 
	 * not if a value is not needed.
	 */
	@Override
	public void setRequired(boolean aRequiredStatus) {
		
		questionTextPanel.setRequired(aRequiredStatus);
	}

	/**
	 * Retrieves the required status for this component identifying whether an entry in a target field must be provided 
	 * for the questionnaire to be considered complete during any validation processing.
	 * @return boolean value set to true if a value must be provided before the entire questionnaire can be considered complete, 
	 * not if a value is not needed.
	 */
	@Override
	public boolean getRequired() {
		return questionTextPanel.getRequired();
	}

	/**
	 * Sets the citation required status for this component identifying whether an external reference citation must be 
	 * provided for the questionnaire to be considered complete during any validation processing.<br>
	 * @param aCitationStatus boolean value set to true if an external reference citation must be provided before the 
	 * entire questionnaire can be considered complete, not if an external reference citation is not needed.
	 */
	@Override
	public void setCitation(boolean aCitationStatus) {
		
		questionTextPanel.setCitation(aCitationStatus);
	}

	/**
	 * Retrieves the citation required status for this component identifying whether an external reference citation must be provided for the 
	 * questionnaire to be considered complete during any validation processing.
	 * @return boolean value set to true if an external reference citation must be provided before the 
	 * entire questionnaire can be considered complete, not if an external reference citation is not needed.
	 */
	@Override
	public boolean getCitation() {
		
		return questionTextPanel.getCitation();
	}
	
	/**
	 * This method is provided to support interface compliance and does not impact the behavior of this question in any way.
	 * @param aValue String specifying a character description associated with the abstracted null flavor
	 * associated with this question.
	 */
	@Override
	public void setNullFlavor(String aValue) {
		//Intentionally blank
	}

	/**
	 * Retrieves null flavor for this question.  IBF_QuestionPassword does not support any null flavor 
	 * property.  However, this method is provided to satisfy the IBF_QuestionDataEntryInterface 
	 * interface, and therefore always returns a blank string.
	 * @return String always returns a blank text string.
	 */
	@Override
	public String getNullFlavor() {
		// The null flavour is always the empty string, and getResponseNullFlavor reports the same
		// value.
		return "";
	}

	/**
	 * Retrieves the current response information for this question panel including the content of the
	 * primary response field.
	 * @return IBF_UtilProperties instance containing information about the data within the current question panel.
	 */
	@Override
	public IBF_UtilProperties getResponse() {
		
		// A new properties instance is returned, so callers get a snapshot that is separate from
		// the stored question data. Changing it does not alter the model until save is called.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}

	/**
	 * Retrieves the current response value for this question panel extracted from the associated IBF_PasswordFieldBasic component.
	 * @return String response value of the IBF_PasswordFieldBasic component.
	 */
	@Override
	public String getResponseValue() {
		
		return getText();
	}

	/**
	 * This method is provided to support interface compliance and always returns an empty string.
	 * @return String representing the current response null flavor of this question.
	 */
	@Override
	public String getResponseNullFlavor() {
		
		return getNullFlavor();
	}

	/**
	 * Sets the response information for this question.
	 * @param aResponse IBF_UtilProperties instance containing response content based on the response content within this question.
	 */
	@Override
	public void setResponse(IBF_UtilProperties aResponse) {
		
		// Only the "value" entry of the given response is read, and any other keys are ignored.
		setText(aResponse.getText("value"));
	}

	/**
	 * Sets the response value for this question.
	 * @param aResponse String containing response content based on the response content within this question.
	 */
	@Override
	public void setResponseValue(String aResponse) {
		
		setText(aResponse);
	}

	/**
	 * This method is provided to support interface compliance and does nothing for this question.
	 * @param aPropertyNameChange String containing the name of a property associated with this question to be adjusted.
	 * @param aPropertyValueChange String containing the new value of a property associated with this question to be adjusted.
	 */
	@Override
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
		
	}

	/**
	 * Loads all possible response content to the property instance
	 * @param aResponse IBF_UtilProperties instance containing response content based on the response content within this question.
	 */
	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		
		// Only the "value" key is written, because this question has no null flavour or other
		// response parts to store.
		aResponse.setText("value", getText());
	}
	
	/**
	 * This class enables this question panel to properly position itself within the scroll panel window.  Any time the field
	 * gains focus, the scroll panel is scrolled so that the question text panel is visible to the user.
	 */
	private class DataEntryFocusListener extends FocusAdapter {

		/**
		 * Executes when the focus is gained in order to ensure the question text panel is visible.
		 * @param evt FocusEvent information associated with the event that caused this focusGained method to be called. 
		 */
		@Override
		public void focusGained(FocusEvent evt) {
		
			// The scroll target is the question text panel rather than the field, so the question
			// title comes into view along with the input.
			scrollPanel.scrollRectToVisible(IBF_UtilGUI.getRelativeLocation(scrollPanel,questionTextPanel));
		}
	}		
}
