/*
 * A month-year entry question: a question text panel with required and critical markers and an
 * optional hint, plus a month-year text field, laid out by the factory's month-year UI builder.
 * The data-driven constructor reads indentation, hint, display length, optional custom colors, the
 * field format, min and max range bounds and the enabled state from the config, then loads the
 * stored response. The response lives in a single "value" key. hasChanged compares the field text
 * against that key, and it gates save and refresh and feeds the field's changed flag through the
 * action listener. Required, citation and hint state are held by the question text panel and
 * delegated to it.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldMonthYear;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.Border;

public class IBF_QuestionMonthYear extends IBF_Question implements IBF_QuestionDataEntryInterface {
   private IBF_QuestionText questionTextPanel;
   private IBF_TextFieldMonthYear fieldMonthYear;
   private IBF_QuestionIndent questionIndentPanel;            // optional
   
   private boolean includeIndent;
   /**
    * Only set by the data-driven constructor; the argument constructors leave it false.
    */
   private boolean includeHint;
   /**
    * Width of the field as used by the factory UI builder; the plain constructors pass 0.
    */
   private int displayLength;
   private Border questionBorder;


// constructors 

      // question factory constructor
   public IBF_QuestionMonthYear() {
      // Empty text, no border, zero display length and no indent, for creation through the
      // question factory.
      this("", null, 0, false); 
   }
   
      // simple constructor
   public IBF_QuestionMonthYear(String aQuestionText, Border aQuestionBorder) {
      this(aQuestionText, aQuestionBorder, 0, false); 
   }

      // partial constructor for nested questions
   public IBF_QuestionMonthYear(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
      this(aQuestionText, aQuestionBorder, aDisplayLength, false); 
   }

      // full constructor for nested questions
   public IBF_QuestionMonthYear(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {
      // No question data is attached on this path, so hasChanged stays false and save and refresh
      // do nothing.
      questionBorder = aQuestionBorder;
      
      includeIndent = aIncludeIndent;
      displayLength = aDisplayLength;

         // create and initialize question display
      questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder); 
      // The text panel is registered as the selectable part of the question.
      setQuestionSelectedPanel(questionTextPanel);

      fieldMonthYear = new IBF_TextFieldMonthYear();
      // The entry field is registered as the component that receives scroll focus.
      setComponentScrollFocus(fieldMonthYear);

         // create and initialize indent display
      if (includeIndent) {
         questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT); 
      }
      
         // build UI display
      buildQuestionUI(questionFactory.getQuestionMonthYearUI());    
   }

      // full constructor for populating from current questionData
   public IBF_QuestionMonthYear(IBF_QuestionData aQuestionData) {
      // The question data is stored first, because later calls such as setResponse and the
      // listener's hasChanged read it back.
      setQuestionData(aQuestionData);
      
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      IBF_UtilProperties mResponse = aQuestionData.getResponse();
      
      // The border always comes from the shared GUI default, not from the config.
      questionBorder = IBF_UtilGUI.getQuestionBorder();
      
      includeIndent = mConfig.getBoolean("indentInclude");
      includeHint = mConfig.getBoolean("hintInclude");
      displayLength = mConfig.getInt("displayLength");
      
         // see if personalized colors used and create
      boolean mColorCustom = mConfig.getBoolean("colorCustom");
      String mColorForeground = mConfig.getText("colorForeground");
      String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
      String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
      // Custom colors apply only when the flag is set and all three strings are exactly 9
      // characters long; otherwise the default-color constructor is used.
      if ((mColorCustom) && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9)) {
         // Each 9-character string is split into three 3-digit fields for red, green and blue; for
         // example, "255128000" gives Color(255,128,0). Fields above 255 make the Color
         // constructor throw.
         Color mForeground = new Color (IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)), 
                                        IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)), 
                                        IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
         Color mBackgroundStart = new Color (IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)), 
                                             IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)), 
                                             IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
         Color mBackgroundEnd = new Color (IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)), 
                                           IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)), 
                                           IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
         
            // create and initialize question display
         questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, 
                                                mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint,
                                                false, mForeground, mBackgroundStart, mBackgroundEnd); 
      }
      else {      // using default colors
            // create and initialize question display
         questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, 
                                                mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint); 
      }
      // The code, required override, citation flag and parent link are set after either branch, so
      // they apply with both the custom and the default colors.
      questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
      questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
      questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
      questionTextPanel.setParentQuestion(this);
      setQuestionSelectedPanel(questionTextPanel);

         // create and initialize indent display
      if (includeIndent) {
         questionIndentPanel = new IBF_QuestionIndent(aQuestionData); 
      }
         
      // Hint text, dialog size and style are copied only when hints are enabled in the config.
      if (includeHint) {
         questionTextPanel.setHintText(mConfig.getText("hintText"));
         questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
         questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
      }
      
      // The field is configured with the format and the optional min and max bounds, where the
      // Today flags use the current month-year in place of the fixed value.
      fieldMonthYear = new IBF_TextFieldMonthYear();
      fieldMonthYear.setFormatType(mConfig.getInt("format"));
      fieldMonthYear.setMinMonthYearCheck(mConfig.getBoolean("minCheck"));
      fieldMonthYear.setMinMonthYearToday(mConfig.getBoolean("minToday"));
      fieldMonthYear.setMinMonthYear(mConfig.getText("minValue"));
      fieldMonthYear.setMaxMonthYearCheck(mConfig.getBoolean("maxCheck"));
      fieldMonthYear.setMaxMonthYearToday(mConfig.getBoolean("maxToday"));
      fieldMonthYear.setMaxMonthYear(mConfig.getText("maxValue"));
      // Together with the listener below, the field is told whether its data differs from the
      // saved response, so range checks run only on changed data.
      fieldMonthYear.setPerformRangeCheckOnlyDataChanged(true);
      fieldMonthYear.addActionListener(new ValidationActionListener());
      setComponentScrollFocus(fieldMonthYear);
      
      // The enabled state is applied before the stored response is loaded, so the clear that
      // setEnabled performs on a disabled field doesn't wipe the loaded value.
      setEnabled(mConfig.getBoolean("enabledStatus"));
      setResponse(mResponse);
      
         // build UI display
      buildQuestionUI(questionFactory.getQuestionMonthYearUI());    
   }

   
// property routines

   @Override
   public String getQuestionType() {
      return "MONTH_YEAR";
   }

   
      // controls focus property
   @Override
   public boolean canRequestFocus() {
      // This question can always request focus; isCurrentlyFocusable decides whether it may take
      // focus right now.
      return true;
   }


      // controls focus property
   @Override
   public boolean isCurrentlyFocusable() {
      // The question is focusable only while the entry field is enabled.
      return fieldMonthYear.isEnabled();
   }


      // sets initial focus for panel
   @Override
   public void setInitialFocus() {
      fieldMonthYear.requestFocusInWindow();
   }

   
// other public routines

      // setup question border and rebuild display
   public void setQuestionBorder(Border aQuestionBorder) {
      if (questionBorder != aQuestionBorder) {
         questionBorder = aQuestionBorder;
      
            // set display 
         buildQuestionUI(questionFactory.getQuestionMonthYearUI());          
      }
   }
   
   
   public Border getQuestionBorder() {
      return questionBorder;
   }
   
   
      // setup indentation inclusion and rebuild display
   public void setIncludeIndent(boolean aIncludeIndent) {
      if (includeIndent != aIncludeIndent) {
         includeIndent = aIncludeIndent;
      
            // set display 
         buildQuestionUI(questionFactory.getQuestionMonthYearUI());          
      }
   }

   
   public boolean getIncludeIndent() {
      return includeIndent;
   }

   
      // setup optional question hint
   public void setHintStatus(boolean aHintStatus) {
      // Hint settings are held by the question text panel; this class keeps no copy of them.
      questionTextPanel.setHint(aHintStatus);
   }

   
   public boolean getHintStatus() {
      return questionTextPanel.getHint();
   }
   
   
      // setup optional question hint text
   public void setHintText(String aHintText) {
      questionTextPanel.setHintText(aHintText);
   }

   
   public String getHintText() {
      return questionTextPanel.getHintText();
   }

   
      // setup optional style of question hint
   public void setHintTextStyle(int aHintTextStyle) {
      questionTextPanel.setHintTextStyle(aHintTextStyle);
   }

   
   public int getHintTextStyle() {
      return questionTextPanel.getHintTextStyle();
   }


      // setup optional size of question hint
   public void setHintDialogSize(int aHintDialogSize) {
      questionTextPanel.setHintDialogSize(aHintDialogSize);
   }

   
   public int getHintDialogSize() {
      return questionTextPanel.getHintDialogSize();
   }


      // setup visible length of control
   public void setDisplayLength(int aDisplayLength) {
      // The layout is rebuilt only when the length actually changes.
      if (displayLength != aDisplayLength) {
         displayLength = aDisplayLength;

            // set display 
         buildQuestionUI(questionFactory.getQuestionMonthYearUI());          
      }
   }

   
   public int getDisplayLength() {
      return displayLength;
   }

   
   public IBF_QuestionText getQuestionTextPanel() {
      return questionTextPanel;
   }
   
   
   public IBF_TextFieldMonthYear getFieldMonthYear() {
      return fieldMonthYear;
   }
   
   
   public IBF_QuestionIndent getQuestionIndentPanel() {
      return questionIndentPanel;
   }


// public routines

   public void setMonthYear(String aMonthYear) {
      fieldMonthYear.setText(aMonthYear);
   }
   

   public String getMonthYear() {
      return fieldMonthYear.getText();
   }

   
// public routines - from IBF_QuestionDataEntryInterface

   @Override
   public boolean isBlank() {
      // Any text at all, even whitespace, counts as not blank.
      return (getMonthYear().length() == 0);   
   }


   
   @Override
   public boolean isMissing() {
      // Missing only when a response is required and the field is empty; a blank optional question
      // isn't missing.
      return (questionTextPanel.getRequired() && (isBlank()));
   }


   @Override
   public void clear () {
      setMonthYear("");
   }
   
   
   @Override
   public boolean hasChanged() {
      // Without question data there is nothing to compare against, so the result is false.
      boolean mResult = false;
      if (getQuestionData() != null) {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         String mText = mResponse.getText("value");
         // Compares the field text with the stored "value"; for example, a field of "03/2021"
         // against a stored "04/2021" reports a change.
         mResult = (getMonthYear().equals(mText) == false);
      }
      return mResult;
   }
   
   
   @Override
   public void save() {
      // Writes into the question data's own response properties, and only when the text differs
      // from them.
      if (hasChanged()) {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         loadResponseProperties(mResponse);
      }
   }
   
   
   @Override
   public void refresh() {
      // Reloads the field from the stored response, discarding unsaved edits, and only when they
      // differ.
      if (hasChanged()) {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
      
         setResponse(mResponse);
      }
   }
   
   
   @Override
   public void setEnabled(boolean aEnableStatus) {
      // The field stays disabled while the required override is on; for example, asking to enable
      // with the override set still leaves it disabled and cleared.
      boolean mNewEnabledStatus = aEnableStatus && (questionTextPanel.getRequiredOverride() == false) ;

      fieldMonthYear.setEnabled(mNewEnabledStatus);
      // Disabling also empties the field, so a disabled question reports blank.
      if (!mNewEnabledStatus){
         clear();
      }
   }

   
   @Override
   public boolean getEnabled() {
      return fieldMonthYear.isEnabled();
   }

   
      // override of regular 
   @Override
   public void setRequired(boolean aRequiredStatus) {
      questionTextPanel.setRequired(aRequiredStatus);
   }

   
   @Override
   public boolean getRequired() {
      return questionTextPanel.getRequired();
   }

   
      // override of regular 
   @Override
   public void setCitation(boolean aCitationStatus) {
      questionTextPanel.setCitation(aCitationStatus);
   }

   
   @Override
   public boolean getCitation() {
      return questionTextPanel.getCitation();
   }

   
      // no effect
   @Override
   public void setNullFlavor(String aValue) {}


   @Override
   public String getNullFlavor() {
      return "";
   }

   
   @Override
   public IBF_UtilProperties getResponse() {
      // Builds a fresh properties object each call, holding only the current "value".
      IBF_UtilProperties mResponse = new IBF_UtilProperties();
      
      loadResponseProperties(mResponse);
      
      return mResponse;
   }
   
   
   @Override
   public String getResponseValue() {
      return getMonthYear();
   }
   
   
   @Override
   public String getResponseNullFlavor() {
      return getNullFlavor();
   }
   
   
   @Override
   public void setResponse(IBF_UtilProperties aResponse) {
      // Only the "value" key is read; the field shows whatever text it holds.
      setMonthYear(aResponse.getText("value"));
   }
   

   @Override
   public void setResponseValue(String aResponse) {
      setMonthYear(aResponse);
   }
   

   @Override
   public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
      // Property names are matched without regard to case; unknown names are ignored.
      if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
         questionTextPanel.setQuestionText(aPropertyValueChange);
      }
      else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
         // Yes/no codes are converted with YesNoCodeToBoolean before being applied.
         setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange)); 
      }
      else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
         setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
         // A question that ends up disabled, whether by request or by the required override, also
         // loses its required flag.
         if (getEnabled() == false){
            setRequired(false);
         }   
      }
      else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
         questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
         questionTextPanel.setHintText(aPropertyValueChange);
      }
      else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
         questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
         questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
         // The color properties go straight to the question text panel, changing its foreground
         // and gradient without a rebuild.
         questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
         questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
         questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
   }
   
   
// private routines

      // loads response info into IBF_UtilProperties
   private void loadResponseProperties(IBF_UtilProperties aResponse) {
   
      // The whole response is the field text under the single "value" key, the same key hasChanged
      // and setResponse use.
      aResponse.setText("value", getMonthYear());
   }
   
   
// class - ValidationActionListener

	public class ValidationActionListener implements ActionListener {
	   @Override
	   public void actionPerformed (ActionEvent aActionEvent) {
	   	// On each field action the field is told whether its text now differs from the saved
	   	// response.
	   	fieldMonthYear.setDataHasChanged(hasChanged());   
      }
   }
}
