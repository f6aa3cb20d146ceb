package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.border.Border;

/**
 * Swing question that asks for a country as a choice between two radio buttons plus a country
 * combo box. The combo box is enabled only while the second option is chosen. countryOption is -1
 * until a choice is made, 0 for the first option and 1 for the other country. Its value drives
 * both getCountry() and the enabled state of the combo box.
 */
public class IBF_QuestionCountry extends IBF_Question 
    implements IBF_QuestionDataEntryInterface {

    public static final String ACTION_OPTION_CHANGE = "OptionChange";
    
    public static final String ACTION_NAME_CHANGE = "NameChange";
    
    private IBF_QuestionText questionTextPanel;
    
    private IBF_RadioButton optionUS;
    
    private IBF_RadioButton optionOther;
    
    private IBF_ComboBox comboCountry;
    
    private int displayLength;
    
    private Border questionBorder;
    
    /**
     * Starts at -1 so that the first setCountryOption(0) or setCountryOption(1) counts as a change
     * and runs updateCountryOption.
     */
    private int countryOption = -1;
    
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
    public IBF_QuestionCountry() {
        // The empty text, null border, group key -1 and empty set code go through the full
        // constructor, so the combo box still calls loadList() with them.
        this("", null, -1, "", 0, null, null, null);
        LOGGER.info("In IBF_QuestionCountry constructor1");
    }
    
    public IBF_QuestionCountry(final String aQuestionText, final Border aQuestionBorder,
        final int aOptionGroupKey, final String aOptionSetCode, final int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aOptionGroupKey, 
            aOptionSetCode, aDisplayLength, null, null, null);
        LOGGER.info("In IBF_QuestionCountry constructor2");
    }
    
    public IBF_QuestionCountry(final String aQuestionText, final Border aQuestionBorder,
        final int aOptionGroupKey, final String aOptionSetCode, final int aDisplayLength,
        final Color aColorForeground, final Color aColorBackgroundStart, final Color aColorBackgroundEnd) {
        super();

        questionBorder = aQuestionBorder;
        displayLength = aDisplayLength;
        LOGGER.info("In IBF_QuestionCountry constructor3");
        /*
         * Text Question for Country Selection
         */
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder,
            false, false, false, false, aColorForeground, aColorBackgroundStart,
            aColorBackgroundEnd);
        // The text panel must be set before buildQuestionUI, which lays out the components created
        // in this constructor.
        setQuestionSelectedPanel(questionTextPanel);

        /*
         * Option Selections
         */
        optionUS = new IBF_RadioButton();
        // Each radio button gets its own listener instance. Both listeners read the state of both
        // buttons, so either one produces the same option value.
        optionUS.addActionListener(new CountryOptionActionListener());
        this.setComponentScrollFocus(optionUS);
        optionOther = new IBF_RadioButton();
        optionOther.addActionListener(new CountryOptionActionListener());
        this.setComponentScrollFocus(optionOther);
        
        /*
         * Add Combo box to display a list of countries
         */
        comboCountry = new IBF_ComboBox(aOptionGroupKey, aOptionSetCode);
        comboCountry.loadList();
        // The combo box starts disabled because countryOption starts at -1, the same state
        // updateCountryOption gives for -1.
        comboCountry.setEnabled(false);
        this.setComponentScrollFocus(comboCountry);

        // Layout is built last, after every component it places has been created.
        buildQuestionUI(questionFactory.getQuestionCountryUI());        
    }
    
    /**
     * Method to return the type of question
     * 
     * @return Question type
     */
    public String getQuestionType() {
        return "COUNTRY";
    }
    
    /**
     * Return read-only status.  Country questions can 
     * receive focus
     * 
     * @return Capability to get focus
     */
    public boolean canRequestFocus() {
        return true;
    }
    
    /**
     * Return whether it is currently possible to focus on
     * this question
     * 
     * @return Flag indicating if it is currently possible to focus on
     *   this question from a location outside  of the questionnaire
     */
    public boolean isCurrentlyFocusable() {
        // Focusability follows the enabled state of the first radio button. setEnabled always sets
        // both buttons together, so either one would serve.
        return optionUS.isEnabled();
    }
    
    /**
     * Method to set initial keyboard focus
     */
    public void setInitialFocus() {
        optionUS.requestFocusInWindow();
    }

    /**
     * Method to set the display length of the combo box
     * 
     * @param aDisplayLength The new display length
     */
    public void setDisplayLength(final int aDisplayLength) {
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            // The UI is rebuilt only when the length actually changes, since buildQuestionUI
            // re-lays out the whole question.
            buildQuestionUI(questionFactory.getQuestionCountryUI());
        }
    }
    
    /**
     * Method to return the display length of the combo box
     * 
     * @return Display length
     */
    public int getDisplayLength() {
        return displayLength;
    }
    
    /**
     * Method to set the source for the country list.
     * Different list sources can be used to change the 
     * content of the country list
     * 
     * @param aOptionGroupKey Key for the options within an option grouping
     * @param aOptionSetCode Code representing the option grouping
     */
    public void setCountryList(final int aOptionGroupKey, final String aOptionSetCode) {
        comboCountry.setOptionGroupKey(aOptionGroupKey);
        comboCountry.setOptionSetCode(aOptionSetCode);
        // The list is reloaded right after both keys change. Setting the keys alone leaves the old
        // entries showing.
        comboCountry.loadList();
    }
    
    /**
     * Method to set the country option.  Options are United States or Other Country
     * 
     * @param aCountryOption Country option, 0 = United States, 1 = Other Country
     */
    public void setCountryOption(final int aCountryOption) {
        
        // The combo box state is updated only on a real change. Selecting the button runs every
        // time, so calling this from code still keeps the buttons in step with the stored option.
        if (countryOption != aCountryOption) {
            countryOption = aCountryOption;
            updateCountryOption(countryOption);
        }
        
        // Any value other than 0 or 1 is stored but selects no button.
        if (countryOption == IBF_UtilDataEntry.COUNTRY_US) {
            optionUS.setSelected(true);
        }
        else if (countryOption == IBF_UtilDataEntry.COUNTRY_NON_US) {
            optionOther.setSelected(true);
        }        
    }
    
    /**
     * Method to return the country option
     * 
     * @return Country option, 0 = United States, 1 = Other Country, -1 = No Selection
     */
    public int getCountryOption() {
        return countryOption;
    }
    
    /**
     * Method to set the country.  This is the value stored by the question response.
     * It contains the country code from the applicable standard.
     *  
     * @param aCountryName Country name
     *
     */
    public void setCountry(final String aCountryName) {
        // An empty code is ignored entirely. A US code switches the option to 0. A null name
        // throws NullPointerException.
        if ((aCountryName.length() > 0) &&
            (IBF_UtilCountryList.isUSCountryCode(aCountryName))) {
            setCountryOption(IBF_UtilDataEntry.COUNTRY_US);
        }
        if ((aCountryName.length() > 0) && 
            (!IBF_UtilCountryList.isUSCountryCode(aCountryName))) {
            // The option must be 1 before setCode, because changing the option to 0 or -1 clears
            // the combo box selection.
            if (countryOption != IBF_UtilDataEntry.COUNTRY_NON_US) {
                setCountryOption(IBF_UtilDataEntry.COUNTRY_NON_US);
            }
            
            /*
             * Update the country name for the combo box
             */
            comboCountry.setCode(aCountryName);
        }
    }
    
    /**
     * Method to return the country.  This is the value stored by the question response.
     * It contains the country code from the applicable standard.
     * 
     * @return Country name
     */
    public String getCountry() {
        String mCountryName = "";
        IBF_TemplateItem mTemplateItem = this.getTemplateItem();

        // For the first option, the US code comes from the country-code standard of the template
        // item. Without a template item, the GENC standard is used instead.
        if (countryOption == IBF_UtilDataEntry.COUNTRY_US) {
            if (mTemplateItem != null) {
                mCountryName = IBF_UtilCountryList.getUSCodeForStandard(
                    this.getTemplateItem().getTemplateCountryCodeStandard());
            }
            else {
                mCountryName = IBF_UtilCountryList.getUSCodeForStandard(
                    Integer.toString(IBF_UtilCountryList.COUNTRY_CODE_STD_GENC));
            }
        }
        else {
            // For option 1 and also for -1, the combo box code is returned. With -1 the combo box
            // was cleared, so blank-checks rely on this code being empty.
            mCountryName = comboCountry.getCode();
        }
        return mCountryName;
    }    

    /**
     * Enables/disables all visible fields within the question
     *
     * @param aEnabled Flag to set enabled for the field
     */
    public void setEnabled(final boolean aEnabled) {
        optionUS.setEnabled(aEnabled);
        optionOther.setEnabled(aEnabled);
        
        if (aEnabled) {
            // Re-enabling goes back through updateCountryOption so that the combo box is enabled
            // only when option 1 is chosen. Simply enabling it would let a US answer carry a combo
            // box value.
            updateCountryOption(countryOption);
        }
        else {
            comboCountry.setEnabled(false);
        }
    }
    
    /**
     * Method to retrieve the enabled status for the field
     * 
     * @return Enabled status for the field
     */
    public boolean getEnabled() {
        return optionUS.isEnabled();
    }    
    
    /**
     * Method to set the question border
     * 
     * @param aQuestionBorder Question border
     */
    public void setQuestionBorder(final Border aQuestionBorder) {
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionCountryUI());
        }
    }
    
    /**
     * Method to return the question border
     * 
     * @return Question border
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    public void addActionListener(final ActionListener aActionListener) {
        // listenerList is supplied by the superclass. fireActionPerformed walks it in pairs.
        listenerList.add(ActionListener.class, aActionListener);
    }
    
    public void removeActionListener(final ActionListener aActionListener) {
        // A null listener is skipped on removal. add passes it on as given.
        if(aActionListener != null) {
            listenerList.remove(ActionListener.class, aActionListener);
        }
    }

    /**
     * Method to return the question text panel
     * 
     * @return Question text panel
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }
    
    /**
     * Method to return the country combo box
     * @return Country combo box panel
     */
    public IBF_ComboBox getComboCountry() {
        return comboCountry;
    }
    
    /**
     * Method to return the US option
     * 
     * @return US option radio button
     */
    public IBF_RadioButton getOptionUS() {
        return optionUS;
    }
    
    /**
     * Method to return the other country option
     * 
     * @return Other option radio button
     */
    public IBF_RadioButton getOptionOther() {
        return optionOther;
    }
    
    /**
     * Method to check if the question is empty
     *
     * @return true if the question is empty, false otherwise
     */
    public boolean isBlank() {
        /*
         * Check for the Option and the combo selection
         */
        return (getCountry().length() == 0);
    }

    /**
     * Method to check if the question is missing
     *
     * @return true if the question is required but is empty
     */
    public boolean isMissing() {
        /*
         * Check if question is required and either the radio
         * selection or the combo string is empty
         *
         */
        return ((questionTextPanel.getRequired()) && (isBlank()));
    }

    /**
     * Method to clear the question and set it back to default values
     */
    public void clear() {
        // This sets the United States option directly and does not fire the listener.
        setCountryOption(IBF_UtilDataEntry.COUNTRY_US);        
        comboCountry.setText("");
    }

    /**
     * Method to determine if data for this question has changed
     * 
     * @return Indicator if the data has changed
     */
    public boolean hasChanged() {
        // This always returns false, so save() and refresh() never enter their blocks.
        return false;
    }
    
    /**
     * Method to save response data
     */
    public void save() {
        if (hasChanged()) {
            // !!! NOT IMPLEMENTED !!!
        }
    }  
    
    /**
     * Method to refresh data - reload data from memory to user interface 
     */
    public void refresh() {
        if (hasChanged()) {
            // !!! NOT IMPLEMENTED !!!
        }
    }
    
    /**
     * Method to set required status for the question.  If the question
     * is required, the code will verify that valid data has been added
     * before saving.
     * 
     * @param aRequiredStatus Required status True if required, False otherwise
     */
    public void setRequired(final boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }
    
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }
    
    public void setCitation(final boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }
    
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }
    
    public void setNullFlavor(final String aValue) {
        
    }

    public String getNullFlavor() {
        return "";
    }
    
    /**
     * This reads the field countryOption, not the parameter. Callers pass that same field, so the
     * two always agree.
     */
    private void updateCountryOption(final int aCountryOption) {
        if (countryOption == IBF_UtilDataEntry.COUNTRY_US) {
            // The selection is cleared before disabling, so a stale foreign country cannot be
            // returned by getCountry after a switch away from option 1.
            comboCountry.setSelectedIndex(-1);
            comboCountry.setEnabled(false);
        }
        else if (countryOption == IBF_UtilDataEntry.COUNTRY_NON_US) {
            comboCountry.setEnabled(true);
            // Focus moves to the combo box so the user can pick a country right after choosing the
            // other-country option.
            comboCountry.requestFocusInWindow();
        }
        else {
            comboCountry.setSelectedIndex(-1);
            comboCountry.setEnabled(false);
        }            
    }
    
    /**
     * Method to retrieve response data
     * 
     * @return Response data
     */    
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse;
        
        mResponse = new IBF_UtilProperties();
        
        return mResponse;
    }
    
    /**
     * Method to retrieve response value
     * 
     * @return Response value
     */    
    public String getResponseValue() {
        return "";
    }
    
    /**
     * Method to retrieve response null flavor
     * 
     * @return Response null flavor
     */    
    public String getResponseNullFlavor() {
        return "";
    }
    
    /**
     * Method to set response data
     * 
     * @param aResponse Response data
     */    
    public void setResponse(final IBF_UtilProperties aResponse) {
    }
    
    /**
     * Method to set response data
     * 
     * @param aValue Response data
     */    
    public void setResponseValue(final String aValue) {
    }

    /**
     * Method to change a specific property/value within the question.
     * 
     * @param aPropertyNameChange Property name to be changed
     * @param aPropertyValueChange Property value to be changed
     */
    public void adjustQuestionProperty(final String aPropertyNameChange, final String aPropertyValueChange) {
        // Only "questionText", compared without regard to case, is acted on. Other property names
        // are ignored. A null name throws NullPointerException.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
    }
    
    protected void fireActionPerformed(final ActionEvent aActionEvent) {
        Object[] mListeners = listenerList.getListenerList();
        
        // The listener array holds pairs of class and listener. Walking it from the end notifies
        // the most recently added listener first, in the same way Swing components fire events.
        for (int ii = (mListeners.length - 2) ; ii >= 0 ; ii -= 2) {
            if (mListeners[ii] == ActionListener.class) {
                // The event is rebuilt with this question as the source, keeping the command and
                // modifiers. Listeners then see the question, not the inner radio button.
                ActionEvent mActionEvent = new ActionEvent(this,
                    ActionEvent.ACTION_PERFORMED, aActionEvent.getActionCommand(),
                    aActionEvent.getModifiers());
                ((ActionListener) mListeners[ii + 1]).actionPerformed(mActionEvent);
            }
        }
    }    

    public class CountryOptionActionListener implements ActionListener {
        public void actionPerformed(final ActionEvent aActionEvent) {
            int mNewOption;
            
            if (optionUS.isSelected()) {
                mNewOption = 0;
            }
            else if (optionOther.isSelected()) {
                mNewOption = 1;
            }
            else {
                mNewOption = -1;
            }
            
            // The option is stored before the event is fired, so listeners that call
            // getCountryOption or getCountry see the new state.
            setCountryOption(mNewOption);

            /*
             * Raise action event for option change
             */
            ActionEvent mActionEvent = new ActionEvent(IBF_QuestionCountry.this,
                ActionEvent.ACTION_PERFORMED, ACTION_OPTION_CHANGE,
                mNewOption);
            fireActionPerformed(mActionEvent);
        }
    }
    
}
