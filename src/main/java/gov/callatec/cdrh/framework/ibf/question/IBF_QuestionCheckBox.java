/*
 * Shows a question as a text panel next to a single check box whose selected state is the answer,
 * stored in the question data's response properties as the boolean property "value". An instance
 * is built either from explicit layout arguments or from an IBF_QuestionData whose config sets
 * colours, hint, defaults and flags; both paths end in buildQuestionUI with the factory's check
 * box layout. hasChanged compares the box with the stored response, save writes the box back (with
 * a change-log entry when tracking is on) and refresh reloads it. User clicks go through
 * CheckBoxActionListener, which may ask for confirmation, undo the click and run the enclosing
 * form's rules. The warningMessageOverride and actionOverride flags are shared between the setters
 * and that listener to suppress the dialog or the whole handler.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A check box question that is also a data-entry question, so it exposes response, null-flavor and
 * property-adjustment methods alongside the layout setters.
 */
public class IBF_QuestionCheckBox extends IBF_Question implements IBF_QuestionDataEntryInterface {

	//Designator for the Alignment Choices
	public static final int ALIGN_LEFT   = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT  = 2;

	//Parts of the QuestionUI
	private IBF_QuestionText questionTextPanel;
	private IBF_CheckBox     checkBox;
	private IBF_QuestionIndent questionIndentPanel;

	//Question Properties
	private boolean includeIndent;
	private boolean includeHint;
	private int     responseAlignment;
	private int     displayLength;
	private Border questionBorder;

	//Other Properties
    private String  warningMessage;
    /**
     * True while the response is being set from code, so any action event raised in that window
     * skips the confirmation dialog; set and reset around each call that changes the status from
     * code.
     */
    private boolean warningMessageOverride;
    /**
     * True only while the listener itself reverses a rejected click; while set, the listener
     * returns at once, so re-entering it cannot prompt again or run the rules.
     */
    private boolean actionOverride;
    private String  defaultValue;
    /**
     * When true, disabling the question clears the check mark.
     */
    private boolean disabledClear;
    /**
     * When true, enabling an unchecked question applies defaultValue.
     */
    private boolean defaultReset;
    /**
     * When true, the question counts as required while enabled, and an unchecked enabled box
     * counts as missing.
     */
    private boolean forceConfirm;
    /**
     * Gates all click handling: when false, clicks show no dialog and run no rules. The parameter
     * constructors leave it false.
     */
    private boolean enableRuleProcess;

//Constructors, Initialization, and Creation Methods ------------------------------------------------------------------

	public IBF_QuestionCheckBox(){
        // Defaults: empty text, no border, centred response, display length 0 and no indent panel.
        this("", null, ALIGN_CENTER, 0, false);
	}

	public IBF_QuestionCheckBox(String aQuestionText, Border aQuestionBorder, int aResponseAlignment) {
        this(aQuestionText, aQuestionBorder, aResponseAlignment, 0, false);
	}

	public IBF_QuestionCheckBox(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength) {
		this(aQuestionText, aQuestionBorder, aResponseAlignment, aDisplayLength, false);
	}

	/**
	 * Builds the question from explicit layout values. includeHint, forceConfirm and
	 * enableRuleProcess keep their Java default of false here, so such a question shows no hint,
	 * is never missing and runs no rules on a click.
	 */
	public IBF_QuestionCheckBox(String aQuestionText, Border aQuestionBorder, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent) {
		super();
        warningMessageOverride = false;
        actionOverride = false;

        //Property initialization
        this.warningMessage = "";
        this.defaultValue = "";
        this.disabledClear = true;
        this.defaultReset = true;
        this.questionBorder = aQuestionBorder;
        this.responseAlignment = aResponseAlignment;
		this.includeIndent     = aIncludeIndent;
		this.displayLength     = aDisplayLength;

        //Create the Text Question Panel.
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        // The text panel is created before buildQuestionUI, because the UI assembly at the end
        // reads the panels from this object.
        super.setQuestionSelectedPanel(questionTextPanel);

	    //Create the check box
        checkBox = new IBF_CheckBox();
		// The box has no readable label: its text is six spaces centred on it both horizontally
		// and vertically.
		checkBox.setText(IBF_UtilStr.replicate(' ', 6));
		checkBox.setHorizontalTextPosition(SwingConstants.CENTER);
		checkBox.setVerticalTextPosition(SwingConstants.CENTER);
		// Every click passes through CheckBoxActionListener, which handles confirmation and rule
		// processing.
		checkBox.addActionListener(new CheckBoxActionListener());
        super.setComponentScrollFocus(checkBox);

  		// The indent panel exists only when requested here; otherwise it stays null and
  		// getQuestionIndentPanel returns null.
  		if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}

		//Assemble UI and fit to the panel.
        this.buildQuestionUI(questionFactory.getQuestionCheckBoxUI());
    }

	/**
	 * Builds the question from stored data: config supplies layout, hint, colours and behaviour
	 * flags, and the response supplies the initial check state. The border always comes from
	 * IBF_UtilGUI instead of the config.
	 */
	public IBF_QuestionCheckBox(IBF_QuestionData aQuestionData) {
        super.setQuestionData(aQuestionData);
        warningMessageOverride = false;
        actionOverride = false;

        //Load the question properties.
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

        //Property initialization
        this.questionBorder = IBF_UtilGUI.getQuestionBorder();
        this.responseAlignment = mConfig.getInt("alignment");
		this.displayLength     = mConfig.getInt("displayLength");
        this.includeIndent     = mConfig.getBoolean("indentInclude");
        this.includeHint       = mConfig.getBoolean("hintInclude");
        this.warningMessage    = mConfig.getText("messageText");
        this.defaultValue = mConfig.getText("defaultStandard");
        this.disabledClear = mConfig.getBoolean("disabledClear");
        this.defaultReset  = mConfig.getBoolean("defaultReset");
        this.enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
        this.forceConfirm = mConfig.getBoolean("forceConfirmStatus");


        //Create the Text Question Panel.
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String  mColorForeground = mConfig.getText("colorForeground");
        String  mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String  mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colours are used only when the flag is set and all three strings are exactly 9
        // characters. Each string holds three 3-character numbers, read as red, green and blue;
        // for example "255128000" gives Color(255, 128, 0). java.awt.Color throws
        // IllegalArgumentException for a component outside 0 to 255.
        if (mColorCustom
        &&  (mColorBackgroundStart.length() == 9)
        &&  (mColorBackgroundEnd.length() == 9)
        && (mColorForeground.length() == 9)) {
            Color mForeground = new java.awt.Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3))
                                                  ,IBF_UtilStr.StringToInt(mColorForeground.substring(3,6))
                                                  ,IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
            Color mBackgroundStart = new java.awt.Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3))
                                                       ,IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6))
                                                       ,IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
            Color mBackgroundEnd = new java.awt.Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3))
                                                     ,IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6))
                                                     ,IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, false, false, this.includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
        } else {
            // With no custom colours, or with a colour string of another length, the text panel is
            // built with its default colours.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, false, false, this.includeHint);
        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        // The text panel gets a back reference to this question.
        questionTextPanel.setParentQuestion(this);
        super.setQuestionSelectedPanel(questionTextPanel);

        //Create the Indent Panel
        if (this.includeIndent) {
            // Unlike the parameter constructor, the indent panel here is configured from the
            // question data.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        //Load the Hint
        if (this.includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

	    //Create the check box
        checkBox = new IBF_CheckBox();
		checkBox.setText(IBF_UtilStr.replicate(' ', 6));
		checkBox.setHorizontalTextPosition(SwingConstants.CENTER);
		checkBox.setVerticalTextPosition(SwingConstants.CENTER);
		checkBox.addActionListener(new CheckBoxActionListener());
        super.setComponentScrollFocus(checkBox);

        //Set the Response and Enabled Status
        this.setResponse(mResponse);
        this.setEnabled(mConfig.getBoolean("enabledStatus"));

        //Assemble UI and fit to the panel.
        this.buildQuestionUI(questionFactory.getQuestionCheckBoxUI());
    }

    public String getQuestionType() {
		return "CHECKBOX";
	}

    public boolean canRequestFocus() {
		return true;
	}

    public boolean isCurrentlyFocusable() {
		// Focus is possible only while the check box is enabled, although canRequestFocus always
		// answers true.
		return checkBox.isEnabled();
	}

    public void setInitialFocus() {
		checkBox.requestFocusInWindow();
	}

//Question Formatting Methods -----------------------------------------------------------------------------------------

    public void setQuestionBorder(Border aQuestionBorder) {
    	// Each layout setter rebuilds the UI only when the value actually changes, so repeating
    	// the same value costs nothing.
    	if (this.questionBorder != aQuestionBorder) {
	    	this.questionBorder = aQuestionBorder;
	        this.buildQuestionUI(questionFactory.getQuestionCheckBoxUI());
    	}
    }

    public Border getQuestionBorder() {
        return this.questionBorder;
    }

    public void setResponseAlignment(int aResponseAlignment) {
    	if (this.responseAlignment != aResponseAlignment) {
    		this.responseAlignment = aResponseAlignment;
    		this.buildQuestionUI(questionFactory.getQuestionCheckBoxUI());
    	}
    }

    public int getResponseAlignment() {
        return this.responseAlignment;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
    	if (this.includeIndent != aIncludeIndent) {
	    	this.includeIndent = aIncludeIndent;
	        this.buildQuestionUI(questionFactory.getQuestionCheckBoxUI());
    	}
    }

    public boolean getIncludeIndent() {
        return this.includeIndent;
    }

    /**
     * Hint settings live on the text panel, so these accessors pass straight through to it.
     */
    public void setHintStatus(boolean aHintStatus) {
        this.questionTextPanel.setHint(aHintStatus);
    }

    public boolean getHintStatus() {
        return this.questionTextPanel.getHint();
    }

    public void setHintText(String aHintText) {
    	this.questionTextPanel.setHintText(aHintText);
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

    public void setDisplayLength(int aDisplayLength) {
    	if (this.displayLength != aDisplayLength) {
	        this.displayLength = aDisplayLength;
	        this.buildQuestionUI(questionFactory.getQuestionCheckBoxUI());
    	}
    }

    public int getDisplayLength() {
        return this.displayLength;
    }

//Special Property Methods --------------------------------------------------------------------------------------------

    public void setWarningMessage(String aWarningMessage) {
        // Changing the message takes effect on the next click: a non-empty message turns on the
        // confirmation dialog, and an empty one turns it off.
        this.warningMessage = aWarningMessage;
    }

    public String getWarningMessage() {
        return this.warningMessage;
    }

    public void setForceConfirm(boolean aForceConfirm) {
        this.forceConfirm = aForceConfirm;
    }

    public boolean getForceConfirm() {
        return this.forceConfirm;
    }

//Question Panels Methods ---------------------------------------------------------------------------------------------

    public IBF_QuestionText getQuestionTextPanel() {
    	return this.questionTextPanel;
    }

    public IBF_CheckBox getCheckBox() {
    	return this.checkBox;
    }

    public IBF_QuestionIndent getQuestionIndentPanel() {
    	return this.questionIndentPanel;
    }

//Response Methods ----------------------------------------------------------------------------------------------------

    public void setStatus(boolean aStatus) {
    	checkBox.setSelected(aStatus);
    }

    /**
     * The box itself holds the answer; no separate field mirrors it.
     */
    public boolean getStatus() {
    	return checkBox.isSelected();
    }

    /**
     * An unchecked box counts as blank, whatever forceConfirm says.
     */
    public boolean isBlank() {
        return (!(getStatus()));
    }

    public boolean isMissing() {
        /*
         * A checkbox is an odd question construct in that a not checked box means either "NO" or missing!
         * If the "Require Status Confirmation" is checked, then a check must be made on a selected checkbox.
         * Otherwise there is no way to know if a visited checkbox means "No" or was missed!
         */
        return (this.forceConfirm && this.checkBox.isEnabled() && (!this.checkBox.isSelected()));
    }

    public void clear() {
    	//Remove the status without showing the warning message.
        warningMessageOverride = true;
    	setStatus(false);
        warningMessageOverride = false;
    }

    public boolean hasChanged()	{
        boolean mResult = false;
        // A question built without question data never reports a change, so save and refresh do
        // nothing for it.
        if (this.getQuestionData() != null) {
            IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
            // Compares the box with the stored boolean "value"; for example, stored false with the
            // box checked gives true.
            boolean mStatus = mResponse.getBoolean("value");
            mResult = (this.getStatus() != mStatus);
        }
        return mResult;
	}

    public void save() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            // The log records old and new values as Yes/No text. The old value is read as a Yes/No
            // code from the stored response, and the new one comes from the box.
            if (mChangeLogManager.getChangeTrackingStatus()) {
                String mOldStatus = IBF_UtilStr.BooleanToYesNoText(IBF_UtilStr.YesNoCodeToBoolean(mResponse.getText("value")));
                String mNewStatus = IBF_UtilStr.BooleanToYesNoText(this.getStatus());
                this.getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, this.getChangeSource(), mOldStatus, mNewStatus);
            }
            // Writes the box state back into the stored response object, so a later hasChanged
            // returns false.
            this.loadResponseProperties(mResponse);
        }
    }

    public void refresh() {
        // Reloads the stored value only when it differs from the box, overwriting any unsaved
        // click.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
            this.setResponse(mResponse);
        }
    }

//Enabling Methods ----------------------------------------------------------------------------------------------------

    public void setEnabled(boolean aEnableStatus) {
        // Enabling with forceConfirm marks the question required. With defaultReset set, an
        // unchecked box takes the Yes/No default code when one is configured; an already checked
        // box is left as it is.
        if (aEnableStatus) {
        	checkBox.setEnabled(true);
            if (this.forceConfirm) {
                this.setRequired(true);
            }
            if ((this.defaultReset) && (!(this.getStatus()))) {
                if (this.defaultValue.length() > 0) {
                    this.setStatus(IBF_UtilStr.YesNoCodeToBoolean(this.defaultValue));
                }
            }
        } else {
        	// Disabling drops the required mark that forceConfirm added. With disabledClear set,
        	// it clears the check without the confirmation dialog.
        	checkBox.setEnabled(false);
            if (this.forceConfirm) {
                this.setRequired(false);
            }
            if (this.disabledClear) {
                this.clear();
            }

        }
        checkBox.setEnabled(aEnableStatus) ;
    }

    public boolean getEnabled() {
        return checkBox.isEnabled();
    }

    public void setRequired(boolean aRequiredStatus) {
        // The required state is kept and shown by the text panel, not by this class.
        questionTextPanel.setRequired(aRequiredStatus);
    }

    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

//Citation Methods ----------------------------------------------------------------------------------------------------

	public void setCitation(boolean aCitationStatus) {
 		this.questionTextPanel.setCitation(aCitationStatus);
  	}

	public boolean getCitation() {
        return this.questionTextPanel.getCitation();
	}

//XML Support Methods -------------------------------------------------------------------------------------------------

   	public void setNullFlavor(String aValue) {
   		//This is just an interface requirement for IBF_QuestionDataEntryInterface
	 }

	public String getNullFlavor() {
		return "";
	}

	public IBF_UtilProperties getResponse() {
		// Returns a new property set holding only "value". The stored question data is left
		// untouched.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		this.loadResponseProperties(mResponse);
		return mResponse;
	}

	public String getResponseValue() {
		// The box state is converted to a Yes/No code, the same form setResponseValue and the rule
		// engine use.
		return IBF_UtilStr.BooleanToYesNoCode(this.getStatus());
	}

	public String getResponseNullFlavor() {
		return this.getNullFlavor();
	}

	public void setResponse(IBF_UtilProperties aResponse) {
        // The flag brackets the change, so setting a response from code is not treated as a user
        // change needing confirmation.
        warningMessageOverride = true;
		this.setStatus(aResponse.getBoolean("value"));
        warningMessageOverride = false;
	 }

	public void setResponseValue(String aResponse) {
        warningMessageOverride = true;
		this.setStatus(IBF_UtilStr.YesNoCodeToBoolean(aResponse));
        warningMessageOverride = false;
	 }

    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
		// Property names match case-insensitively, and names not listed here are ignored. Boolean
		// values arrive as Yes/No codes and numbers as text converted by StringToInt.
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			this.questionTextPanel.setQuestionText(aPropertyValueChange);
		} else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
			this.setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
			// After the enable change, a disabled question is always made not required, even
			// without forceConfirm.
			this.setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			//Turn off required properties automatically if the property has been disabled
        	if (!(this.getEnabled())) {
        	   this.setRequired(false);
        	}
		} else if (aPropertyNameChange.equalsIgnoreCase("messageText")) {
			this.warningMessage = aPropertyValueChange;
		} else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
			this.questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
			this.questionTextPanel.setHintText(aPropertyValueChange);
		} else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
			this.questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
			this.questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            // Colours here are parsed by IBF_UtilGUI.getColorFromText instead of by the fixed
            // 9-character split used in the constructor.
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		}
	}

//Response Support Methods --------------------------------------------------------------------------------------------

    private void loadResponseProperties(IBF_UtilProperties aResponse) {
    	// The only response property this question owns is the boolean "value".
    	aResponse.setBoolean("value", this.getStatus());
	}

//Helper Classes ------------------------------------------------------------------------------------------------------

	private class CheckBoxActionListener implements ActionListener {

		public void actionPerformed(ActionEvent aEvent){
            // Set only while the listener reverses a rejected click; returning here stops that
            // reversal from prompting again or running the rules.
            if (actionOverride) {
                //Terminate the action
                return;
            }

            // Rule processing and the confirmation dialog both depend on enableRuleProcess. A
            // rejected change then clears this local flag so the rules are skipped.
            boolean mProcessChange = enableRuleProcess;
            if (mProcessChange) {
                // The dialog appears only for a change that is not flagged as coming from code,
                // and only when a warning message is configured. The message is followed by a
                // blank line and the accept prompt.
                if ((warningMessageOverride == false) && (warningMessage.length() > 0)) {
                    IBF_GUI mGUI = IBF_GUI.getInstance();
                    IBF_Main mAppFrame = mGUI.getAppWindow();
                    String mConfirmationMessage = warningMessage + "\n\n" + "Accept the change?";
                    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
                    mDialog.setButtonOption(6);
                    mDialog.showAppDialog();
                    // Only an explicit "ActionNo" reverts the click; any other last action accepts
                    // the change.
                    if (mDialog.getLastAction().equalsIgnoreCase("ActionNo")) {
                        actionOverride = true;
                        //Undo the click change
                        checkBox.setSelected(!(checkBox.isSelected()));
                        mProcessChange = false;
                        actionOverride = false;
                    }
                }
            }

            // Walks up the Swing parents to the nearest IBF_QuestionForm. If there is none, the
            // change is accepted but no rules run.
            if (mProcessChange) {
                //Loop through the parents until the question form is found.
                Container mContainer = getParent();
                while (mContainer != null) {
                    if (mContainer instanceof IBF_QuestionForm) {
                        //Apply the question rules for the new value
                        ((IBF_QuestionForm)mContainer).applyQuestionRules(IBF_UtilStr.BooleanToYesNoCode(getStatus()), getQuestionData());
                        //Process the rules only if no question form is already assigned to the Rule Manager
                        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                        // The shared rule manager runs a processing pass only when no form is
                        // assigned. It assigns this form, processes rules for this question code,
                        // then clears the form. A click that arrives while another pass holds the
                        // manager therefore runs only the form-level rules above.
                        if (mRuleManager.getQuestionForm() == null) {
                            mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
                            mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                            mRuleManager.setQuestionForm(null);
                        }
                        // Stops at the first form found, so outer forms further up are not
                        // visited.
                        break;
                    } else {
                        mContainer = mContainer.getParent();
                    }
                }
            }
		}
	}
}
