package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;

import javax.swing.border.Border;

/**
 * A Question made of a text panel, an optional indent panel and a group of reference number
 * fields. Only the fields whose enable flag is set take part in saving, change tracking and
 * loading of the response.
 */
public class IBF_QuestionReferenceNumbers extends IBF_Question implements IBF_QuestionDataEntryInterface {

	private IBF_QuestionText                   questionTextPanel;       // The Question Text Panel
	private IBF_QuestionIndent                 questionIndentPanel;     // The Question Indent Panel
	private Border                             questionBorder;          // The Question Input Form Border type
	private IBF_PanelGroupReferenceNumbers     panelReferenceNumbers;   // the Reference Numbers Group Panel for this Question
	private int                                fieldsSelected;          // which fields to display
	private boolean                            enableFEI;               // enable FEI field
	private boolean                            enableCFN;               // enable CFN fields
	private boolean                            enableDUNS;              // enable DUNS fields
	private boolean                            enableRegistration;      // enable Registration fields
	private boolean                            enableOwner;             // enable Owner fields
	private boolean                            includeIndent;           // does the Question have an Indent Panel ?
	private boolean                            includeHint;             // does the Question have a Hint Button ?
	private boolean                            requiredStatus;          // is the response required ?


	/**
	 * Passes 31, the sum of all five field bits, with an empty question text and no border. The
	 * enable flags stay false here, so no field takes part in the response methods.
	 */
	public IBF_QuestionReferenceNumbers() {
		
		// 31 selects all the reference number fields
		this("", (Border) null, 31, false);
		
	} // end IBF_QuestionReferenceNumbers()


	/**
	 * Same as the four-argument constructor with no indent panel.
	 */
	public IBF_QuestionReferenceNumbers(String            aQuestionText,
			                            Border            aQuestionBorder,
						                int               aFieldsSelected) {
		
		this(aQuestionText, aQuestionBorder, aFieldsSelected, false);
		
	} // end IBF_QuestionReferenceNumbers()


	/**
	 * This constructor sets only fieldsSelected, never the enable flags. The panel shows the
	 * selected fields, but hasChanged, setResponse and loadResponseProperties skip every field.
	 */
	public IBF_QuestionReferenceNumbers(String            aQuestionText,
						                Border            aQuestionBorder,
						                int               aFieldsSelected,
				                        boolean           aIncludeIndent) {
		
		// save the Question Input Form Border type
		questionBorder = aQuestionBorder;
		
		// save which fields to display
		fieldsSelected = aFieldsSelected;

		// save if the Indent Panel is to be used
		includeIndent = aIncludeIndent;
		
		// build and save the Question Text Panel
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);

		// set the Question Selected Panel
		setQuestionSelectedPanel(questionTextPanel);
						
		// build the Reference Numbers Panel
		panelReferenceNumbers = new IBF_PanelGroupReferenceNumbers(aFieldsSelected);
	    
	    // build the Question Indent Panel (if it is being used)
	    if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);		

	    
		// build the Question panel User Interface
		buildQuestionUI(questionFactory.getQuestionReferenceNumbersUI());

	} // end IBF_QuestionReferenceNumbers()


	/**
	 * Builds the Question from its config properties. The text panel is built first because
	 * setEnabled and setRequired read its required override. The response is loaded before the UI
	 * is built.
	 */
	public IBF_QuestionReferenceNumbers(IBF_QuestionData aQuestionData) {

		// save the Question Input Form data
		setQuestionData(aQuestionData);

		// get the Question config properties
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		
		// and the newly loaded (empty) response
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		// set the Question Input Form Border type (default)
		questionBorder = IBF_UtilGUI.getQuestionBorder();
	    
		// set Question Include Indent Panel indicator
		includeIndent = mConfig.getBoolean("indentInclude");
	
		// set Question Include Hint Dialog Button indicator
		includeHint = mConfig.getBoolean("hintInclude");
		
		// set enable flags for individual fields
		enableFEI          = mConfig.getBoolean("enableFEI");
		enableCFN          = mConfig.getBoolean("enableCFN");
		enableDUNS         = mConfig.getBoolean("enableDUNS");
		enableRegistration = mConfig.getBoolean("enableRegistration");
		enableOwner        = mConfig.getBoolean("enableOwner");

		// setup which fields to display
		fieldsSelected = 0;
		// Each enabled field adds its own bit: FEI 1, CFN 2, Registration 4, Owner 8, DUNS 16.
		// DUNS is tested third here but still takes bit 16, so all five on gives 31, the value the
		// no-argument constructor passes.
		if (enableFEI)          fieldsSelected += 1;
		if (enableCFN)          fieldsSelected += 2;
		if (enableDUNS)         fieldsSelected += 16;
		if (enableRegistration) fieldsSelected += 4;
		if (enableOwner)        fieldsSelected += 8;
	
		
		// determine what forecolor/bkcolor will be used for question text
		boolean    mColorCustom             = mConfig.getBoolean("colorCustom");
		// The three colors are used only when colorCustom is set and every string is exactly 9
		// characters long. Each string holds three 3-digit parts for red, green and blue; for
		// example "255000128" gives 255, 0, 128. Any other length falls back to the default
		// colors.
		String     mColorForeground         = mConfig.getText("colorForeground");
		String     mColorBackgroundStart    = mConfig.getText("colorBackgroundStart");
		String     mColorBackgroundEnd      = mConfig.getText("colorBackgroundEnd");
		
		// if custom colors are needed we need to perform additional processing
		if (mColorCustom && 
			mColorBackgroundStart.length() == 9 && 
		    mColorBackgroundEnd.length()   == 9 &&
		    mColorForeground.length()      == 9) {
			
			// build the actual color objects from property values
			Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
		                                IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
		                                IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
			
			// Each part must be in 0..255, or the Color constructor throws
			// IllegalArgumentException.
			Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
	                                           IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
	                                           IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
			
			Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
	                                         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
	                                         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
			
			// build the Question Text Panel
			this.questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
													      questionBorder,
									   				      mConfig.getBoolean("responseRequired"),
									   				      mConfig.getBoolean("responseCritical"),
									   				      includeHint,
									   				      false,
													      mForeground,
													      mBackgroundStart,
													      mBackgroundEnd);
			
		} else {       // use default colors for the Question
		
			// Build the Question Text Panel
			this.questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
													      this.questionBorder,
													      mConfig.getBoolean("responseRequired"),
													      mConfig.getBoolean("responseCritical"),
													      includeHint);
		} // end if
		
		// save the question code 
		this.questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		
		// save the Question Required Field Override flag
		this.questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		
		// save the Question Citation Panel flag
		this.questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		
		// save a direct reference to the parent question in the Question Text Panel
		this.questionTextPanel.setParentQuestion(this);
		
		// set the Question Selected Panel
		setQuestionSelectedPanel(questionTextPanel);
					
		// build the Reference Numbers Panel
		this.panelReferenceNumbers = new IBF_PanelGroupReferenceNumbers(this.fieldsSelected);
		
	    // build the Question Indent Panel (if it is being used)
	    if (includeIndent)
	    	this.questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		
	    // if we are using the hint dialog button, setup its properties as well
	    if (includeHint) {
		    // The hint text, size and style are read only when hintInclude is set.
		    questionTextPanel.setHintText(mConfig.getText("hintText"));
	    	questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
		    questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
	    } // end if

		// set enabled state for the Question and its components
		this.setEnabled(mConfig.getBoolean("enabledStatus"));
		
		// set required state for the Question and its components
		this.setRequired(mConfig.getBoolean("responseRequired"));
		
		// load response values into the Question components
		this.setResponse(mResponse);

		// build the Question panel User Interface
		buildQuestionUI(questionFactory.getQuestionReferenceNumbersUI());

	} // end IBF_QuestionReferenceNumbers()
	
	
	@Override
	public String getQuestionType() {
		
		return "REFERENCE_NUMBERS";
		
	} // end getQuestionType()

	
	// the Question can always request focus
	@Override
	public boolean canRequestFocus() {
		
		return true;
		
	} // end canRequestFocus()

	
	// the Question is currently focusable based on the enabled/disabled state of the data entry fields
	@Override
	public boolean isCurrentlyFocusable() {
		
		// Focus follows the enabled state of the field panel, so a disabled or overridden Question
		// is skipped.
		return this.panelReferenceNumbers.isDataEnabled();
		
	} // end isCurrentlyFocusable()
	
	
	// method used to request input focus on the question data field(s)
	@Override
	public void setInitialFocus() {
		
		this.panelReferenceNumbers.setInitialFocus();
		
	} // end setInitialFocus()


	/**
	 * Passing the same Border instance does nothing. Any new instance rebuilds the whole Question
	 * UI.
	 */
	public void setQuestionBorder(Border aQuestionBorder) {
		
		// only need to do something if the new value is different from the current value
		if (this.questionBorder != aQuestionBorder) {
			
			// set the new Question Input Form Border type
			questionBorder = aQuestionBorder;
			
			// rebuild the Question Panel User Interface
			buildQuestionUI(questionFactory.getQuestionReferenceNumbersUI());
			
		} // end if
		
	} // end setQuestionBorder()
	
	
	public Border getQuestionBorder() {
		
		return(this.questionBorder);
		
	} // end getQuestionBorder()

	
	/**
	 * Changing the flag rebuilds the UI but does not create a missing indent panel. If the
	 * Question was built without an indent, questionIndentPanel stays null.
	 */
	public void setIncludeIndent(boolean aIncludeIndent) {

		// only need to do something if the new value is different from the current value 
		if (this.includeIndent != aIncludeIndent) {
			
			// set the new Question Indent Panel indicator
			this.includeIndent = aIncludeIndent;
			
			// rebuild the Question panel User Interface, which will add or delete the Question Indent Panel, as necessary
			buildQuestionUI(questionFactory.getQuestionReferenceNumbersUI());
			
		} // end if
		
	} // end setIncludeIndent
	
	
	public boolean getIncludeIndent() {
		
		return(this.includeIndent);
		
	} // end getIncludeIndent()

	
	public void setHintStatus(boolean aHintStatus) {
		
		// pass the change on to the hint text panel to do all the work
		this.questionTextPanel.setHint(aHintStatus);

	} // end setHintStatus()


	public boolean getHintStatus() {

		// get the hint panel status from the Question Text Panel
		return this.questionTextPanel.getHint();

	} // end getHintStatus()


	public void setHintText(String aHintText) {

		// pass the change on to the hint text panel to do all the work
		this.questionTextPanel.setHintText(aHintText);

	} // end setHintText()

	
	public String getHintText() {

		// get the hint text from the hint panel
		return this.questionTextPanel.getHintText();

	} // end getHintText()

	
	public void setHintTextStyle(int aHintTextStyle) {

		// pass the change on to the hint text panel to do all the work
		this.questionTextPanel.setHintTextStyle(aHintTextStyle);

	} // end setHintTextStyle()

	
	public int getHintTextStyle() {

		// get the hint text style from the hint panel
		return this.questionTextPanel.getHintTextStyle();

	} // end getHintTextStyle
	
	
	// sets the Hint Dialog Popup Height and Width
	public void setHintDialogSize(int aHintDialogSize) {
		
		// pass the change on to the hint text panel to do all the work
		this.questionTextPanel.setHintDialogSize(aHintDialogSize);

	} // end setHintDialogSize()

	
	// returns the Hint Dialog Popup Height and Width
	public int getHintDialogSize() {
		
		// get the hint dialog size from the hint panel
		return this.questionTextPanel.getHintDialogSize();
		
	} // end getHintDialogSize()
	
	
	public IBF_QuestionText getQuestionTextPanel() {
		
		return(this.questionTextPanel);
		
	} // end getQuestionTextPanel()
	
	
	/**
	 * Returns null when the Question was built without an indent panel.
	 */
	public IBF_QuestionIndent getQuestionIndentPanel() {
		
		return(this.questionIndentPanel);
		
	} // end getQuestionIndentPanel()
	
	
	public IBF_PanelGroupReferenceNumbers getQuestionReferenceNumbersPanel() {

		return(this.panelReferenceNumbers);
		
	} // end getQuestionReferenceNumbersPanel()
	
	
	// returns true if the data entry fields are BLANK or EMPTY - as opposed to "missing" data
	@Override
	public boolean isBlank() {
		
		// Blank means the fields are empty. This is not the same as missing required data, which
		// isMissing reports.
		return this.panelReferenceNumbers.isDataEntryBlank();

	} // end isBlank()

	
	// returns true if required data entry is missing
	@Override
	public boolean isMissing() {
		
		return this.panelReferenceNumbers.isMissing();
		
	} // end isMissing()
	
	
   // erase fields for the object
	@Override
	public void clear() {
		
		// clear the panel data
		this.panelReferenceNumbers.clearData();
			
	} // end clear()

	
	// returns true if the data entry field(s) have changed
	@Override
	public boolean hasChanged() {
		
		// A Question built without Question data never reports a change. Only enabled fields are
		// compared, and the first difference found returns true.
		if (getQuestionData() != null) {
			
			// get the original response values from the Question Input Form
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();

			// get each field's value from the original response
			// get the old field value and compare it to the latest
			if (this.enableFEI) {
				String       mText   = mResponse.getText("FEI");			
				// Compares the value stored in the response with the text now in the field.
				if (!mText.equals(this.panelReferenceNumbers.getPanelFieldFEI().getText()))
					return true;					
			} // end if
			
			// get the old field value and compare it to the latest
			if (this.enableCFN) {
				String       mText   = mResponse.getText("CFN");			
				if (!mText.equals(this.panelReferenceNumbers.getPanelFieldCFN().getText()))
					return true;					
			} // end if
			
			// get the old field value and compare it to the latest
			if (this.enableDUNS) {
				String       mText   = mResponse.getText("DUNS");			
				if (!mText.equals(this.panelReferenceNumbers.getPanelFieldDUNS().getText()))
					return true;					
			} // end if
			
			// get the old field value and compare it to the latest
			if (this.enableRegistration) {
				String       mText   = mResponse.getText("registration");			
				if (!mText.equals(this.panelReferenceNumbers.getPanelFieldRegistration().getText()))
					return true;					
			} // end if
			
			// get the old field value and compare it to the latest
			if (this.enableOwner) {
				String       mText   = mResponse.getText("owner");			
				if (!mText.equals(this.panelReferenceNumbers.getPanelFieldOwner().getText()))
					return true;					
			} // end if
				
		} // end if

		// if we get this far nothing has changed
		return false;
		
	} // end hasChanged()

	
	// save a snapshot of the data entry field(s)
	@Override
	public void save() {
		
		// Writes back only when something changed, so the stored response stays the same when
		// nothing was edited.
		if (hasChanged() == true) {
			
			// get the original response values from the Question Input Form
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
						
			// fill response properties with elements from the current state of data entry fields
			this.loadResponseProperties(mResponse);

		} // end if

	} // end save()

	
	// refresh the data entry field(s) based on the last snapshot taken
	@Override
	public void refresh() {
		
		// Reloads the fields from the stored response only when they differ from it.
		if (hasChanged() == true) {
			
			// get the original response values from the Question Input Form
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
						
			// load the Question components from the saved response properties
			this.setResponse(mResponse);

		} // end if

	} // end refresh()

	
	// overrides the default method to enable the data entry field(s) 
	@Override
	public void setEnabled(boolean aEnableStatus) {
		
		// but only if the Question Text Panel enabled is "not" true.
		// this means that either the Required flag needs to be "on", or the 
		// Citation flag needs to be "off (therefore resulting in the Required 
		// Field Override function being unavailable) 
		boolean     mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();		
		
		// set the enabled state of the data entry field(s)
		panelReferenceNumbers.enableData(mNewEnabledStatus);

		// clear the field(s) if required
		if (mNewEnabledStatus != true) 
			clear();
		
	} // end setEnabled()

	
	// returns "true" if the data entry field(s) are enabled, otherwise "false"
	@Override
	public boolean getEnabled() {
		
		// Reports the enabled state of the field panel. This can be false even after
		// setEnabled(true) when the required override is on.
		return this.panelReferenceNumbers.isDataEnabled();
		
	} // end getEnabled()
	
	
	// set the Question required indicator
	@Override
	public void setRequired(boolean aRequiredStatus) {
		
		// save the new required status
		this.requiredStatus = aRequiredStatus;
	
		// but only if the Question Text Panel enabled is "not" true.
		// this means that either the Required flag needs to be "on", or the 
		// Citation flag needs to be "off (therefore resulting in the Required 
		// Field Override function being unavailable") 
		panelReferenceNumbers.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
		
	} // end setRequired()

	
	// returns TRUE if the Question is required, 
	// FALSE if the Question is not required.
	@Override
	public boolean getRequired() {
		
		// Returns the requested status, which can differ from the panel's effective required state
		// when the override is on.
		return this.requiredStatus;
		
	} // end getRequired()
	

	// turn the Question Citation Panel on (TRUE)or off (FALSE)
	@Override
	public void setCitation(boolean aCitationStatus) {
		
		// pass the change on to the Question Text Panel to do all the work
		this.questionTextPanel.setCitation(aCitationStatus);
		
	} // end setCitation()

	
	// returns TRUE if the Question Citation Panel is turned on, 
	// returns FALSE if the Question Citation Panel is turned off
	@Override
	public boolean getCitation() {

		// get the question citation panel status from the Question Text Panel
		return this.questionTextPanel.getCitation();

	} // end getCitation()

	
	// Question null flavor
	@Override
	public void setNullFlavor(String aValue) {}
	
	
	/**
	 * This Question has no null flavor, so setNullFlavor ignores its value and this always returns
	 * an empty string.
	 */
	@Override
	public String getNullFlavor() {
		
		return "";

	} // end getNullFlavor()

	
	/**
	 * Returns a new properties object holding only the enabled fields, built from the current
	 * field text.
	 */
	@Override
	public IBF_UtilProperties getResponse() {
		
		IBF_UtilProperties    mResponse = new IBF_UtilProperties();
		
		loadResponseProperties(mResponse);
		
		return(mResponse);
		
	} // end getResponse()
	
	
	@Override
	public String getResponseValue() {

	    // There is no single value for this Question, so this always returns an empty string.
	    return "";
	    
	} // end getResponseValue()

	
	@Override
	public String getResponseNullFlavor() {

		// just get the Question nullFlavor
		return getNullFlavor();

	} // end getResponseNullFlavor()


	@Override
	public void setResponse(IBF_UtilProperties aResponse) {
		
        // Uses the same keys as loadResponseProperties: FEI, CFN, DUNS, registration and owner.
        // Only enabled fields are loaded.
        if (enableFEI)
            this.panelReferenceNumbers.getPanelFieldFEI().setText(aResponse.getText("FEI"));
            
        if (enableCFN)
            this.panelReferenceNumbers.getFieldCFN().setText(aResponse.getText("CFN"));
            
        if (enableDUNS)
            this.panelReferenceNumbers.getFieldDUNS().setText(aResponse.getText("DUNS"));
            
        if (enableRegistration)
            this.panelReferenceNumbers.getFieldRegistration().setText(aResponse.getText("registration"));
        
        if (enableOwner)
            this.panelReferenceNumbers.getFieldOwner().setText(aResponse.getText("owner"));
            
	} // end setResponse()


	// method used to set the Question response via a simple String type
	@Override
	public void setResponseValue(String aResponse) {
		// do nothing
	} // end setResponseValue(String aResponse)

	
	/**
	 * Applies one named property change; names are matched without regard to case. An unknown name
	 * does nothing, and a null name throws NullPointerException.
	 */
	@Override
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
		
		// Question Text
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			
			this.questionTextPanel.setQuestionText(aPropertyValueChange);
			
		} else
		
		// Question Response Required Flag
		if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
			
			// Flag values go through YesNoCodeToBoolean.
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			
		} else
			
		// Question Enabled Status Flag
		if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {			
			
			// pass in the new enabled status to the question
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			
			// if the question is not enabled, then it cannot be required also
			if (!getEnabled())
				setRequired(false);

		} else

		// Question Text Panel Hint flag
		if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
			
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			
		} else
			
		// Question Text Panel Hint text
		if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
			
			questionTextPanel.setHintText(aPropertyValueChange);
			
		} else
			
		// Hint Dialog Popup Height/Width
		if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
			
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
			
		} else
		
		// Question Text Panel Hint text style
		if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
			
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
			
		} else
			
		// Question Text Panel Foreground Color
		if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
			
			this.questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
			
		} else
			
		// Question Text Panel Panel Background Color
		if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
			
			this.questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
			
		} else
		    
		// Question Text Panel Panel Background Color
		if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
			
			this.questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
			
		} // end if

	} // end adjustQuestionProperty()	

	
	/**
	 * Writes the text of each enabled field into the given properties. Keys of disabled fields are
	 * left unchanged.
	 */
	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		
		// store the text of each enabled field in the response properties
        if (this.enableFEI)
            aResponse.setText("FEI", this.panelReferenceNumbers.getPanelFieldFEI().getText());
        
        if (this.enableCFN)
            aResponse.setText("CFN", this.panelReferenceNumbers.getPanelFieldCFN().getText());
         
        if (this.enableDUNS)
            aResponse.setText("DUNS", this.panelReferenceNumbers.getPanelFieldDUNS().getText());
        
        if (this.enableRegistration)
            aResponse.setText("registration", this.panelReferenceNumbers.getPanelFieldRegistration().getText());
        
		if (this.enableOwner)
            aResponse.setText("owner", this.panelReferenceNumbers.getPanelFieldOwner().getText());
		    		    
	} // end loadResponseProperties


} // end class IBF_QuestionReferenceNumbers
