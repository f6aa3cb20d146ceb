package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldZip;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.border.Border;

/**
 * Class representing a ZIP code question, which is used to collect a zip code
 * for an organization/individual address. This type of question also supports
 * a null flavor component.
 */
public class IBF_QuestionZip extends IBF_Question implements IBF_QuestionDataEntryInterface {

    /**
     * The logger is named after SUB_Main, not this class, so these messages appear under the main
     * application's logger name.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
    /**
     * Panel used to display the question text (plus optional tag info).
     */
    private IBF_QuestionText questionTextPanel;
    
    /**
     * Field used for zip code entry.
     */
    private IBF_TextFieldZip fieldZip;
    
    /**
     * Panel used to indent the fieldZip (without null flavor) so that it aligns
     * with the following question.
     */
    private IBF_QuestionIndent questionIndentPanel;
    
    /**
     * Button used to select a null flavor type and to display null flavor info.
     */
    private IBF_ButtonNullFlavor nullFlavorButton;
    
    /**
     * Include indentation panel status.
     */
    private boolean includeIndent;
    
    /**
     * Include inline hint status.
     */
    private boolean includeHint;
    
    /**
     * Include null flavor button status.
     */
    private boolean includeNullFlavor;
    
    /**
     * Length of the fieldZip in screen characters (doesn't limit text).
     */
    private int displayLength;
    
    /**
     * Border used on this question and its sub-panels.
     */
    private Border questionBorder;

    
    /**
     * Constructs a IBF_QuestionZip question with all default settings.
     */
    public IBF_QuestionZip() {
        // Delegates with empty question text, no border, zero display length, no indent and
        // default colors. The null flavor button is never created on this path.
        this("", null, 0, false,null, null, null);
        LOGGER.info("In IBF_QuestionZip constructor1");
    }
    
    /**
     * Constructs a IBF_QuestionZip question with the specified question text
     * and question border.
     * @param aQuestionText the text used for the question.
     * @param aQuestionBorder the border used to place around question (can be set to null).
     */
    public IBF_QuestionZip(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder,0, false, null, null, null);
    }
    
    /**
     * Constructs an IBF_QuestionZip question with the specified question text,
     * question border and field entry length.
     * @param aQuestionText the text used for the question.
     * @param aQuestionBorder the border used to place around question (can be set to null).
     * @param aDisplayLength The length of the field in screen characters (doesn't limit text).
     */
    public IBF_QuestionZip(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false, null, null, null);
    }
    
    public IBF_QuestionZip(String aQuestionText, Border aQuestionBorder, int aDisplayLength,
                                  boolean aIncludeIndent)
    {
        this(aQuestionText, aQuestionBorder,aDisplayLength, aIncludeIndent, null, null, null);
    }
    
    /**
     * Constructs a IBF_QuestionZip question with the specified question text,
     * question border, field entry length, indentation status and colors.
     * @param aQuestionText the question text to use.
     * @param aQuestionBorder the border used to place around question (can be set to null).
     * @param aDisplayLength The length of the field in screen characters (doesn't limit text).
     * @param aIncludeIndent include an indentation panel (used to align question components).
     * @param aColorForeground The foreground color for the question text.
     * @param aColorBackgroundStart The starting background color for the question area.
     * @param aColorBackgroundEnd The ending background color for the question area.
     */
    public IBF_QuestionZip(String aQuestionText, Border aQuestionBorder, int aDisplayLength,
                                             boolean aIncludeIndent,
                                             Color aColorForeground,
                                             Color aColorBackgroundStart,
                                             Color aColorBackgroundEnd)
    {
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        // The code-built constructors never create nullFlavorButton, so includeNullFlavor must
        // stay false here. Null flavor checks elsewhere depend on that button existing whenever
        // this flag is true.
        includeNullFlavor = false;
        
        //create the question text panel
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // The text panel must exist before it is registered as the selected panel, so this call
        // cannot move above its construction.
        setQuestionSelectedPanel(questionTextPanel); //register question text selected panel
        
        //create the zip code entry field
        fieldZip = new IBF_TextFieldZip();
        
        // The field has to be created before it is registered for scroll focus and before
        // buildQuestionUI lays it out.
        setComponentScrollFocus(fieldZip);
        
        //create the indent panel (auto-resizes)
        if (includeIndent) {
            // The indent panel is created only when indentation is requested. Otherwise it stays
            // null and getQuestionIndentPanel returns null.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        LOGGER.info("In IBF_QuestionZip constructor2"); 
        //setup the entire question panel
        buildQuestionUI(questionFactory.getQuestionZipUI());
    }
    
    /**
     * Constructs an IBF_QuestionZip question from the given question data.
     * @param aQuestionData the question data to use for the question settings.
     */
    public IBF_QuestionZip(IBF_QuestionData aQuestionData) {
        // Question data must be stored first, because setResponse, setNullFlavor and hasChanged
        // below read it back through getQuestionData.
        setQuestionData(aQuestionData);
        
        //extract config and response properties for the question
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        
        //set the question border section
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        
        //set the general config properties
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
        // displayLength sets only the visible width of the field. It does not limit how much text
        // can be entered.
        displayLength = mConfig.getInt("displayLength");
        
        //set the Question Text panel (with optional color settings)
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colors apply only when colorCustom is set and all three strings are exactly 9
        // characters; any other length falls back to program defaults. Each string holds three
        // 3-digit fields read as red, green and blue, so "255128000" gives 255, 128 and 0.
        if ((mColorCustom)
            && (mColorBackgroundStart.length() == 9)
            && (mColorBackgroundEnd.length() == 9)
            && (mColorForeground.length() == 9))
        {
            //extract color values from foreground text string
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                                               IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                                               IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            //extract color values from starting background gradient text string
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            //extract color values from ending background gradient text string
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                                  IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                                  IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
            
            //setup the question text panel with custom colors
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                          questionBorder,
                                                          mConfig.getBoolean("responseRequired"),
                                                          mConfig.getBoolean("responseCritical"),
                                                          includeHint, false,
                                                          mForeground,
                                                          mBackgroundStart,
                                                          mBackgroundEnd);
        }
        else
        {
            //setup the question text panel without custom colors (will use program defaults)
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                          questionBorder,
                                                          mConfig.getBoolean("responseRequired"),
                                                          mConfig.getBoolean("responseCritical"),
                                                          includeHint);
        }
        
       //setup common question text panel attributes
       questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
       // This must run before setEnabled further down, because setEnabled reads
       // getRequiredOverride from the text panel.
       questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
       questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
       
       //register the question text selected panel
       questionTextPanel.setParentQuestion(this);
       setQuestionSelectedPanel(questionTextPanel);
       
       //setup the indent panel
       if (includeIndent) {
           questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
       }
       
       //setup the null flavor button
       if (includeNullFlavor) {
           // The button is created only when the null flavor status is set. Every later use of
           // nullFlavorButton is guarded by includeNullFlavor for this reason.
           nullFlavorButton = new IBF_ButtonNullFlavor(this);
           nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
           
           setComponentScrollFocus(nullFlavorButton); //set component scrollbar mouse focus
       }
       
       //setup hint info
       if (includeHint) {
           questionTextPanel.setHintText(mConfig.getText("hintText"));
           questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
           questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
       }
       
       //setup the zip code entry field
       fieldZip = new IBF_TextFieldZip();
       
       // The format type is stored as an int in config. Its meaning is left to IBF_TextFieldZip.
       fieldZip.setFormatType(mConfig.getInt("format"));
       
       setComponentScrollFocus(fieldZip); //set component scrollbar mouse focus
       
       // setEnabled runs before setResponse. When this disables the question it clears the field,
       // and the response loaded next then fills it again.
       setEnabled(mConfig.getBoolean("enabledStatus"));
       
       //finally, set the response
       setResponse(mResponse);
       // setResponse runs after the null flavor button exists, so a stored null flavor can be
       // applied. A valid stored value also disables and empties the ZIP field.
       LOGGER.info("In IBF_QuestionZip constructor3"); 
        //setup the entire question panel
        buildQuestionUI(questionFactory.getQuestionZipUI());
    }

    //------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------

    /**
     * Returns the question type code for this question object.
     * @return the question type code.
     */
    @Override
    public String getQuestionType() {
        return "ZIP";
    }
    
    /**
     * Indicates this IBF_QuestionZip object is "focusable" for scrolling purpose.
     * @return true, since this can be focused.
     */
    @Override
    public boolean canRequestFocus() {
        return true;
    }
   
    /**
    * Return the "focusable" status of this IBF_QuestionZip object.
    * @return focus status.
    */
    @Override
    public boolean isCurrentlyFocusable() {
        // When a null flavor button is present, focusability follows the button, because the ZIP
        // field may be disabled only because a null flavor is selected.
        if (includeNullFlavor) {
           return nullFlavorButton.isEnabled();
        } else {
           return fieldZip.isEnabled();
        }
    }
   
    /**
    * Sets the initial focus to either the zip code field or the
    * null flavor button, depending on which is enabled.
    */
    @Override
    public void setInitialFocus()
    {
        // The ZIP field gets priority. The button receives focus only when the field is disabled
        // and the button exists.
        if (fieldZip.isEnabled()) {
            fieldZip.requestFocusInWindow();
        } else if (includeNullFlavor) {
            nullFlavorButton.requestFocusInWindow();
        }
    }

    /**
     * Set the question border used to surround the entire question and all of
     * its contained sub-panels.
     * @param aQuestionBorder the border to use.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // The comparison is by reference. Passing the same Border object skips the rebuild.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            
            buildQuestionUI(questionFactory.getQuestionZipUI());
        }
    }
    
    /**
     * Get the question border used to surround the entire question and all of
     * its contained sub-panels.
     * @return the border being used.
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }
    
    /**
     * Set the include indent status.  When this feature is enabled an non-visible
     * panel is created and is used to line-up the ending right parenthesis
     * at the end of the question with that of the next question.
     * @param aIncludeIndent the status of the feature.
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        // Changing this flag does not create or drop questionIndentPanel. It only rebuilds the
        // layout from the current state.
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            
            //NOTE: May need to set as a parent for the following question if
            //enabling indent feature
            
            buildQuestionUI(questionFactory.getQuestionZipUI());
        }
    }

    /**
     * Gets the include indent status.  When this feature is enabled an non-visible
     * panel is created and is used to line-up the ending right parenthesis
     * at the end of the question with that of the next question.
     * @return the status of the feature.
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Sets the include null flavor status, indicating whether or not a null
     * flavor button should be used.  When this is changed the entire
     * question panel is rebuilt.
     * @param aIncludeNullFlavor the desired status.
     */
    public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {
        if (includeNullFlavor != aIncludeNullFlavor) {
            if (aIncludeNullFlavor && nullFlavorButton == null) {
                nullFlavorButton = new IBF_ButtonNullFlavor(this);
                setComponentScrollFocus(nullFlavorButton);
            }
            includeNullFlavor = aIncludeNullFlavor;
            
            buildQuestionUI(questionFactory.getQuestionZipUI());
        }
    }
    
    /**
     * Gets the include null flavor status, indicating whether or not a null
     * flavor button should be used.
     * @return the include null flavor status.
     */
    public boolean getIncludeNullFlavor() {
        return includeNullFlavor;
    }
    
    /**
     * Set the inline hint status for this question.  When this feature is enabled,
     * an additional hint button is shown in the question (near the end).
     * The hint either has a default value or has a specific value as set by
     * the <code>setHintText</code> method.
     * @param aHintStatus the desired hint status.
     */
    public void setHintStatus(boolean aHintStatus) {
        // Unlike includeHint, this changes only the text panel. The stored flag is not updated.
        questionTextPanel.setHint(aHintStatus);
    }
    
    /**
     * Get the inline hint status for this question.  When this feature is enabled,
     * an additional hint button is shown in the question (near the end).
     * The hint either has a default value or has a specific value as set by
     * the <code>setHintText</code> method.
     * @return the current hint status.
     */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }
    
    /**
     * Set the inline hint text used for this question.
     * NOTE: This method does not enable the usage of the inline hint feature.
     * @param aHintText the desired hint text.
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * Get the inline hint text used for this question.
     * @return the hint text being used.
     */
    public String getHintText() {
        return questionTextPanel.getHintText();
    }

    /**
     * Returns the current inline hint text style setting.
     * @return the hint text style setting.
     * @see #setHintTextStyle
     */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    /**
     * Sets the inline hint text style setting.
     * @param aHintTextStyle the style setting (plain, HTML, etc.).
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * Sets the inline hint dialog size.
     * @param aHintDialogSize the hint dialog size.
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * Gets the inline hint dialog size.
     * @return the hint dialog size.
     */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }

    /**
     * Sets the display length on the ZIP code edit field.
     * @param aDisplayLength the length (in screen characters).
     */
    public void setDisplayLength(int aDisplayLength) {
        // The rebuild runs only when the value actually changes.
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            
            buildQuestionUI(questionFactory.getQuestionZipUI());
        }
    }
    
    /**
     * Gets the display length on the ZIP code edit field.
     * @return the ZIP code edit field display length.
     */
    public int getDisplayLength() {
        return displayLength;
    }
    
    /**
     * Returns the question text panel for this question.
     * @return the question text panel.
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }
    
    /**
     * Returns the field used to enter a ZIP code.
     * @return the ZIP code field.
     */
    public IBF_TextFieldZip getFieldZip() {
        return fieldZip;
    }

    /**
     * Used to retrieve the indentation panel for this question, indicating
     * if this special panel is being used.
     * @return the indentation panel.
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }
    
    /**
     * Retrieve the null flavor button used for null flavor entry, indicating if
     * this button exists.
     * @return the null flavor button.
     */
    public IBF_ButtonNullFlavor getNullFlavorButton() {
        return nullFlavorButton;
    }
    
    /**
     * Sets the ZIP code text for this question.
     * @param aZip the text to assign.
     */
    public void setZip(String aZip) {
        // The ZIP value always lives in the field itself. There is no separate stored copy.
        fieldZip.setText(aZip);
    }
    
    /**
     * Retrieves the ZIP code text assigned to this question.
     * @return the ZIP code text value.
     */
    public String getZip() {
        return fieldZip.getText();
    }
    
    //------------------------------------------------------------------------
    // IBF_QuestionDataEntryInterface Methods
    //------------------------------------------------------------------------

    /**
     * Returns the blank status of this question (any entered data no matter
     * how invalid it appears is still data).
     * @return the blank status.
     */
    @Override
    public boolean isBlank() {
        if (includeNullFlavor) {
            // Any text in the ZIP field counts as data even if it is badly formed. With a null
            // flavor, both values must be empty for the question to be blank.
            return (getZip().length() == 0) && (getNullFlavor().length() == 0);
        } else {
            return (getZip().length() == 0);
        }
    }
    
    /**
     * Returns the missing status of this question, which is based on whether
     * or not the question is setup as a required question and whether the
     * question has a blank response.
     * @return true if the question response is missing, else returns false.
     */
    @Override
    public boolean isMissing() {
        //check if a blank answer occurs when question is setup as required
        return getRequired() && isBlank();
    }

    /**
     * Clears the current response data so that the question UI component
     * is blank.
     */
    @Override
    public void clear() {
        // The ZIP field is cleared in every case. The null flavor is cleared only when the button
        // exists.
        setZip("");
        if (includeNullFlavor) {
            nullFlavorButton.clearNF();
        }
    }

    /**
     * Returns whether or not the question has changed, based on the response
     * data stored for that question (in the case of repeating questions this
     * is for a single repeat question, not for all repeats).
     * @return true if the response has changed since the last update.
     */
    @Override
    public boolean hasChanged() {
        // When no question data is attached, this always reports no change. save and refresh then
        // do nothing.
        boolean mResult = false;
        
        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            
            String mText = mResponse.getText("value");
            // This compares the field against the stored "value" text. The null flavor is checked
            // only when the ZIP text matches, since one difference is enough.
            mResult = !getZip().equals(mText);
            if (!mResult && includeNullFlavor) {
                String mNullFlavor = mResponse.getText("nullFlavor");
                mResult = !getNullFlavor().equals(mNullFlavor);
            }
        }
        return mResult;
    }

    /**
     * Save the current response data to the question data object.  Not
     * only are the changes saved to the owner question data object, but a
     * change log entry is also saved (if the change log feature is enabled).
     */
    @Override
    public void save() {
        // Nothing is written when the values match, so saving repeatedly does not add duplicate
        // change log entries.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            //save the change log entry only if change tracking enabled
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus()) {
                // The change log records the old stored value and the new ZIP text only. A change
                // to the null flavor alone is logged with identical old and new values.
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,
                                                  getChangeSource(),
                                                  mResponse.getText("value"), 
                                                  getZip());
            }

            //finally update the response data
            loadResponseProperties(mResponse);
        }
    }

    /**
     * Refreshes the data being display in the question UI with the data that
     * currently exists in the question data.  The refresh is only performed
     * when changes exist.
     */
    @Override
    public void refresh() {
        // When values already match, setResponse is skipped, so enable state that follows from the
        // null flavor is left as it is.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }
    
    /**
     * The enabled status for this question.  When set to false, the question
     * components (fields, etc.) are disabled and existing values are cleared.
     * @param aEnableStatus the desired enable status.
     */
    @Override
    public void setEnabled(boolean aEnableStatus) {
        //determine if enabling this question and this question allows the
        //required response to be overridden
        boolean mNewEnabledStatus = (aEnableStatus && !questionTextPanel.getRequiredOverride()); 

        //enable/disable question components based on availability status
        if (mNewEnabledStatus) {
            // The button is enabled first, because updateDataEntryEnableStatus acts only when
            // getEnabled, which reads the button, is true. It then decides whether the ZIP field
            // should be enabled.
            if (includeNullFlavor) {
                nullFlavorButton.setEnabled(true);
                updateDataEntryEnableStatus();
            } else {
                // With no null flavor, the ZIP field alone defines the enabled state.
                fieldZip.setEnabled(true);
            }
            
        } else {
            //disable the ZIP code entry field
            fieldZip.setEnabled(false);
            
            //clear the ZIP code entry field
            clear();
            
            // clear above already reset the null flavor. Clearing it again here is harmless.
            if (includeNullFlavor) {
                //clear and disable the null flavor button
                nullFlavorButton.clearNF();
                nullFlavorButton.setEnabled(false);
            }
        }
    }

    /**
     * Gets the enabled status of this question.  When the null flavor button
     * is used its status is returned, otherwise the ZIP code field status.
     * @return the enabled status.
     */
    @Override
    public boolean getEnabled() {
        // This mirrors isCurrentlyFocusable. With a null flavor, the button's state is the
        // question's state.
        if (includeNullFlavor) {
            return nullFlavorButton.isEnabled();
        } else {
            return fieldZip.isEnabled();
        }
    }

    /**
     * Set the required status. When required, this question must be filled
     * in for it to be considered valid.
     * @param aRequiredStatus the desired required status.
     */
    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);   
    }

    /**
     * Get the required status. When required, this question must be filled
     * in for it to be considered valid.
     * @return the current required status.
     */
    @Override
    public boolean getRequired() {
        return questionTextPanel.getRequired();   
    }

    /**
     * Sets the citation status.
     * @param aCitationStatus the desired citation status.
     */
    @Override
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }
    
    /**
     * Retrieves the citation status.
     * @return the citation status.
     */
    @Override
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }
    
    /**
     * Sets the null flavor value, assuming the null flavor button is
     * being used on this question. If this is being set to other than a null
     * flavor, all entry fields are enabled.
     * @param aValue the null flavor to use.
     */
    @Override
    public void setNullFlavor(String aValue) {
        //validate the null flavor value
        if (!getQuestionData().validateNullFlavorValue(aValue,
                                                       nullFlavorButton.getListFilterNF())) {
            // A value that fails validation against the button's filter becomes empty, which
            // leaves the ZIP field available again. This method assumes the button exists.
            aValue = "";
        }
        
        //updating the null flavor
        nullFlavorButton.setValueNF(aValue);
        
        //finally update entry field enabled status
        updateDataEntryEnableStatus();
    }
    
    /**
     * Get the null flavor value, which is based on the current null flavor button
     * selection.
     * @return the current null flavor value.
     */
    @Override
    public String getNullFlavor() {
        if (includeNullFlavor) {
            return nullFlavorButton.getValueNF();
            
        } else {
            // Without a button the null flavor is always empty. Blank checks and change checks can
            // rely on that.
            return "";
        }
    }
    
    /**
     * Get the response for this question (note: response data is retrieved
     * directly from the components on this question).
     * @return the current response.
     */
    @Override
    public IBF_UtilProperties getResponse() {
        // Each call returns a new properties object built from the current component values.
        // Stored question data is never changed here.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        
        return mResponse;
    }

    /**
     * Get the response value for this question (note: response data is retrieved
     * directly from the components on this question). This is for non-blank
     * data checking.
     * @return the current response value.
     */
    @Override
    public String getResponseValue() {
        return getZip();
    }
    
    /**
     * Get the null flavor portion of the response for this question (note:
     * response data is retrieved directly from the components on this question).
     * This is used for non-blank data checking.
     * @return the current response null flavor.
     */
    @Override
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    /**
     * Populates this question with the given response properties object
     * (global).
     * @param aResponse the response data object to use.
     */
    @Override
    public void setResponse(IBF_UtilProperties aResponse) {
        //setup the main ZIP code text
        setZip(aResponse.getText("value"));
        
        //setup the null flavor value
        if (includeNullFlavor) {
            // Without a null flavor button, any stored "nullFlavor" in the response is ignored.
            setNullFlavor(aResponse.getText("nullFlavor"));
        }
        
    }
    
    /**
     * Set the response using just the response "value". The null flavor
     * is left unchanged.
     * @param aResponse the response text to assign.
     */
    @Override
    public void setResponseValue(String aResponse) {
        //assign directly to the ZIP code text only
        setZip(aResponse);
    }
    
    //------------------------------------------------------------------------
    // IBF_QuestionInterface Methods
    //------------------------------------------------------------------------


    /**
     * Adjusts/changes the currently assigned PropertyNameChange property to a value of PropertyValueChange
     * @param aPropertyNameChange the name of the property to change.
     * @param aPropertyValueChange the new value of the property.
     */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        // Property names are matched without regard to case. Names that are not recognised are
        // silently ignored.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("format")) {
            fieldZip.setFormatType(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A question that ends up disabled is also made not required, so an empty disabled
            // field does not count as missing.
            if (!getEnabled()) {
                setRequired(false);
            }
        } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus")) {
            setIncludeNullFlavor(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter")) {
            if (nullFlavorButton != null) {
                nullFlavorButton.setListFilterNF(aPropertyValueChange);
            }
        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

    
    //------------------------------------------------------------------------
    // Local Methods
    //------------------------------------------------------------------------

    /**
     * Updates the entry field enabled status and data entry field value,
     * disabling and clearing the ZIP code field when a null flavor is selected.
     */
    private void updateDataEntryEnableStatus() {

        //only update the fields when the question is enabled
        if (getEnabled()) {
            
            //determine which type of question is active
            if (includeNullFlavor)
            {
                //check if entry fields should be empty
                if (nullFlavorButton.getValueNF().length() > 0)
                {
                    //this is a zip question, so just disable the field
                    fieldZip.setText("");
                    // A selected null flavor takes the place of a ZIP code, so the field is
                    // emptied and locked. Clearing the null flavor enables the field again.
                    fieldZip.setEnabled(false);
                } else {
                    //enabling the ZIP code entry field (when no issues exist)
                    fieldZip.setEnabled(true);
                }
            } else {
                //enabling the ZIP code entry field
                fieldZip.setEnabled(true);
            }
        }
    }

    /**
     * Saves the current response settings to the given response properties object.
     * @param aResponse the response data object to save the response to.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        //set the main ZIP code answer text
        aResponse.setText("value", getZip());
        
        // set the null flavor value
        if (includeNullFlavor) {
            // The "nullFlavor" key is written only when the button exists. Any earlier key is left
            // in place otherwise.
            aResponse.setText("nullFlavor", getNullFlavor());
        }
    }
}
