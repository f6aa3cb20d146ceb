/*
 * Builds a Swing form panel for entering a contact's name parts, suffixes and occupation, and
 * copies those values to and from an IBF_AB_ContactItem. The constructor lays out labelled
 * question panels on a GridBagLayout in two side-by-side columns. It creates the header, the
 * generational suffix combo and the occupation field only when their bits are set in the
 * fieldsSelected mask, and every later method tests the same bits before touching those optional
 * controls. Most labels and all maximum lengths come from the application properties.
 * Required-field handling takes two steps: changeFieldRequiredStatus records which fields take
 * part, setRequired pushes the flag to those panels, and isMissing reads it back.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

/*
 * IBF_AB_PanelGroupContact
 *
 * USAGE: 
 * Create panel to enter address book item contact data entry information
 *
 */

public class IBF_AB_PanelGroupContact extends IBF_Panel {
    /**
     * Bit flag for the occupation title field; these flags are combined with bitwise OR into the
     * mask passed to the constructor.
     */
    static public final int FIELD_OCCUPATION_TITLE = 1; // Occupation Title
    /**
     * Bit flag that adds a header panel spanning the full width above the fields.
     */
    static public final int HEADER_CONTACT = 2; // Header contact panel
    static public final int FIELD_SUFFIX_GENERATION = 4; // Generation Suffix
    /**
     * FIELD_ALL is 1 | 2 | 4, so it turns on the occupation field, the header and the generational
     * suffix combo together; a mask of 5 (1 | 4) gives both optional fields but no header.
     */
    static public final int FIELD_ALL = 7; // All contact fields

    /*
     * Item Label ID's
     */
    static public final int ITEM_LABEL_CONTACT_TITLE = 1;
    /**
     * IDs accepted by changeItemLabel; only the title, first, middle, last and occupation values
     * have a branch there, so the email, suffix and generation IDs change nothing.
     */
    static public final int ITEM_LABEL_CONTACT_FIRST = 2;
    static public final int ITEM_LABEL_CONTACT_MIDDLE = 3;
    static public final int ITEM_LABEL_CONTACT_LAST = 4;
    static public final int ITEM_LABEL_CONTACT_OCCUPATION = 5;
    static public final int ITEM_LABEL_CONTACT_EMAIL = 6;
    static public final int ITEM_LABEL_CONTACT_SUFFIX = 7;
    static public final int ITEM_LABEL_CONTACT_GENERATION = 8;

    /*
     * Field Length ID's
     */
    static public final int FIELD_LENGTH_CONTACT_TITLE = 1;
    /**
     * IDs accepted by changeFieldLength; only the title, first, middle, last and occupation values
     * match a branch, and the title branch acts only when panelFieldTitleName is non-null.
     */
    static public final int FIELD_LENGTH_CONTACT_FIRST = 2;
    static public final int FIELD_LENGTH_CONTACT_MIDDLE = 3;
    static public final int FIELD_LENGTH_CONTACT_LAST = 4;
    static public final int FIELD_LENGTH_CONTACT_OCCUPATION = 5;
    static public final int FIELD_LENGTH_CONTACT_EMAIL = 6;
    static public final int FIELD_LENGTH_CONTACT_SUFFIX = 7;
    static public final int FIELD_LENGTH_CONTACT_GENERATION = 8;

    /*
     * Field Required ID's
     */
    static public final int FIELD_REQUIRED_CONTACT_TITLE_NAME = 1;
    /**
     * IDs accepted by changeFieldRequiredStatus, each selecting one statusRequired flag; the
     * numbers overlap with the label and length IDs but are a separate set.
     */
    static public final int FIELD_REQUIRED_CONTACT_FIRST_NAME = 2;
    static public final int FIELD_REQUIRED_CONTACT_LAST_NAME = 3;
    static public final int FIELD_REQUIRED_CONTACT_OCCUPATION = 4;

    // Layout constants
    static public final int FIELD_WIDTH = 20;
    /**
     * Display width given to each text question's label through setDisplayLengthQuestionText;
     * FIELD_WIDTH is the width passed to each question panel's constructor.
     */
    static public final int FIELD_LABEL_WIDTH = 15;

    // Header panel
    private IBF_QuestionHeader panelContactHeader;

    // Data Entry Controls
    private IBF_QuestionTextField panelFieldTitleName;
    /**
     * Each question panel wraps a label and an input and holds the required flag and parent panel
     * link, while the matching field member below is the text control that load, save and the
     * checks read.
     */
    private IBF_QuestionTextField panelFieldFirstName;
    private IBF_QuestionTextField panelFieldMiddleName;
    private IBF_QuestionTextField panelFieldLastName;
    private IBF_QuestionTextField panelFieldSuffixGeneration;
    private IBF_QuestionTextField panelFieldSuffixName;
    private IBF_QuestionTextField panelFieldOccupationTitle;
    private IBF_QuestionTextField panelFieldEmailAddress; 

    /**
     * The other and professional suffix panels are created for every mask, with literal labels and
     * no maximum length taken from the properties.
     */
    private IBF_QuestionTextField panelFieldOtherSuffix;
    private IBF_QuestionTextField panelFieldProfessionalSuffix;
    private IBF_TextFieldBasic fieldOtherSuffix;
    private IBF_TextFieldBasic fieldProfessionalSuffix;
    
    /**
     * Created only when FIELD_SUFFIX_GENERATION is in the mask; otherwise both stay null, which is
     * why each use is guarded by that bit.
     */
    private IBF_QuestionComboBox panelFieldSuffixGenerationCombo;
    private IBF_ComboBox fieldSuffixGenerationCombo;

    /**
     * The title combo is created for every mask and is the control that setInitialFocus targets.
     */
    private IBF_QuestionComboBox panelFieldTitleNameCombo;
    private IBF_ComboBox fieldTitleNameCombo;
    private IBF_TextFieldBasic fieldFirstName;
    private IBF_TextFieldBasic fieldMiddleName;
    private IBF_TextFieldBasic fieldLastName;
    /**
     * Created only when FIELD_OCCUPATION_TITLE is in the mask; otherwise null.
     */
    private IBF_TextFieldBasic fieldOccupationTitle;
    private IBF_TextFieldBasic fieldEmailAddress; 

    // Data storage members
    private int fieldsSelected;
    private boolean enabled; // Boolean variable for panel question data entry enable/disable status
    private boolean required; // Boolean variable for panel question data required setting
    /**
     * Select which question panels setRequired touches: first and last name start true, title and
     * occupation start false, and changeFieldRequiredStatus rewrites them.
     */
    private boolean statusRequiredTitleName;
    private boolean statusRequiredFirstName;
    private boolean statusRequiredLastName;
    private boolean statusRequiredOccupation;
    /**
     * Source of the header text, property-based labels and maximum lengths read in the
     * constructor.
     */
    private IBF_UtilProperties appProperties;

    /**
     * Shows every optional part by using FIELD_ALL, and passes null colours through to the
     * question panels.
     */
    public IBF_AB_PanelGroupContact() {
        this(FIELD_ALL, null, null, null);
    }

    /**
     * Uses the given mask and passes null colours through to the question panels.
     */
    public IBF_AB_PanelGroupContact(int aFieldsSelected) {
        this(aFieldsSelected, null, null, null);
    }

    public IBF_AB_PanelGroupContact(int aFieldsSelected, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd) {
        // The mask is stored before any layout work because both the constructor and the later
        // methods test it to decide whether optional controls exist.
        super();

        // Set global variables
        this.fieldsSelected = aFieldsSelected;
        this.enabled = true; // Enable question data entry by default
        this.required = true; // Set question data to be required by default
        this.appProperties = IBF_Util.getAppProperties();
        // With these defaults setRequired affects only the first and last name panels until
        // changeFieldRequiredStatus is called.
        this.statusRequiredTitleName = false;
        this.statusRequiredFirstName = true;
        this.statusRequiredLastName = true;
        this.statusRequiredOccupation = false;

        // Set the contact panel layout
        this.setLayout(new GridBagLayout());

        // Set default constraints settings - full width and left align column
        GridBagConstraints mConstraints = new GridBagConstraints();
        // gridx 0 with gridy RELATIVE puts each left-column component on the next free row;
        // switching gridx to 2 puts the right-column component beside it, because GridBagLayout
        // then takes the first free row in those columns.
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        // Width 4 lets the header span both halves; it is reduced to 2 before the first field is
        // added.
        mConstraints.gridwidth = 4;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.NONE;
        // weightx 1.0 with fill NONE spreads extra width across the columns without stretching the
        // controls, and NORTHWEST pins each one to the top-left of its cell.
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);

        // Add central contact question header panel
        if ((fieldsSelected & HEADER_CONTACT) != 0) {
            // Header text comes from getText rather than getLabel; when added, the header occupies
            // the first row.
            panelContactHeader = new IBF_QuestionHeader(appProperties.getText("label_contact"), IBF_UtilGUI.getQuestionBorder(),
                    false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
            this.add(panelContactHeader, mConstraints);

            // Reset insets
            mConstraints.insets = new Insets(-1, 0, 0, 0);
        }

        // Add contact title name combo box
        mConstraints.insets = new Insets(-1, 0, 0, -1);
        // The -1 top inset overlaps this border with the one above by a pixel, and the -1 right
        // inset does the same against the right column.
        panelFieldTitleNameCombo = new IBF_QuestionComboBox("Title:", BorderFactory.createEtchedBorder(), 4, "22",
                 IBF_QuestionComboBox.ALIGN_SIDE, FIELD_WIDTH);
        // Both combos get the same minimum size on their label panel.
        panelFieldTitleNameCombo.getQuestionTextPanel().setMinimumSize(new Dimension (166,10));
        fieldTitleNameCombo = panelFieldTitleNameCombo.getComboText();   
        // From here on every field spans two columns, so each half covers two of the header's
        // four.
        mConstraints.gridwidth = 2;
        this.add(panelFieldTitleNameCombo, mConstraints);

        // Add contact generation suffix combo box
        mConstraints.gridx = 2;
        // The 5-pixel left inset separates the right column from the left one.
        mConstraints.insets = new Insets(-1, 5, 0, -1);
        // When this bit is off the right cell of the first field row stays empty and both combo
        // members stay null.
        if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
            panelFieldSuffixGenerationCombo = new IBF_QuestionComboBox("Generational Suffix:", BorderFactory.createEtchedBorder(), 4, "23",
                     IBF_QuestionComboBox.ALIGN_SIDE, FIELD_WIDTH);
            panelFieldSuffixGenerationCombo.getQuestionTextPanel().setMinimumSize(new Dimension (166,10));
            fieldSuffixGenerationCombo = panelFieldSuffixGenerationCombo.getComboText();   
            this.add(panelFieldSuffixGenerationCombo, mConstraints);
        }

        // Add contact first name field
        mConstraints.gridx = 0;
        mConstraints.insets = new Insets(-1, 0, 0, 0);
        panelFieldFirstName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_first"), IBF_UtilGUI
                .getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false, aColorForeground, aColorBackgroundStart,
                aColorBackgroundEnd);

        // Sets the label display width to FIELD_LABEL_WIDTH, as for every other text question.
        panelFieldFirstName.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
        fieldFirstName = panelFieldFirstName.getFieldText();
        // Maximum length comes from the length_contact_first property; changeFieldLength can
        // replace it later.
        fieldFirstName.setMaxLength(appProperties.getInt("length_contact_first"));
        this.add(panelFieldFirstName, mConstraints);

        // Add contact other suffix
        mConstraints.gridx = 2;
        mConstraints.insets = new Insets(-1, 5, 0, 0);
        // Unlike the name fields, this one reads neither its label nor a maximum length from the
        // properties.
        panelFieldOtherSuffix = new IBF_QuestionTextField("Other Suffix:", 
        		IBF_UtilGUI.getQuestionBorder(),
        		IBF_QuestionTextField.ALIGN_SIDE, 
        		FIELD_WIDTH, 
        		false, 
        		false, 
        		aColorForeground, 
        		aColorBackgroundStart,
        		aColorBackgroundEnd);

        panelFieldOtherSuffix.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
        fieldOtherSuffix = panelFieldOtherSuffix.getFieldText();
        this.add(panelFieldOtherSuffix, mConstraints);
        
        // Add contact middle name
        mConstraints.gridx = 0;
        mConstraints.insets = new Insets(-1, 0, 0, 0);
        // Middle name sits in the left column, paired on its row with the professional suffix.
        panelFieldMiddleName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_middle"), IBF_UtilGUI
                .getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false, aColorForeground,
                aColorBackgroundStart, aColorBackgroundEnd);
        panelFieldMiddleName.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
        fieldMiddleName = panelFieldMiddleName.getFieldText();
        fieldMiddleName.setMaxLength(appProperties.getInt("length_contact_middle"));
        this.add(panelFieldMiddleName, mConstraints);

        // Add contact professional suffix
        mConstraints.gridx = 2;
        mConstraints.insets = new Insets(-1, 5, 0, 0);
        panelFieldProfessionalSuffix = new IBF_QuestionTextField("Professional Suffix:",
        		IBF_UtilGUI.getQuestionBorder(), 
        		IBF_QuestionTextField.ALIGN_SIDE, 
        		FIELD_WIDTH, 
        		false, 
        		false, 
        		aColorForeground,
        		aColorBackgroundStart,
                    aColorBackgroundEnd);

        panelFieldProfessionalSuffix.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
        fieldProfessionalSuffix = panelFieldProfessionalSuffix.getFieldText();
        this.add(panelFieldProfessionalSuffix, mConstraints);
        
        // Add contact last name
        mConstraints.gridx = 0;
        mConstraints.insets = new Insets(-1, 0, 0, 0);
        // Last name ends the left column and takes its maximum length from length_contact_last.
        panelFieldLastName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_last"), IBF_UtilGUI
                .getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE,
                FIELD_WIDTH, false, false,
                aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

        panelFieldLastName.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
        fieldLastName = panelFieldLastName.getFieldText();
        fieldLastName.setMaxLength(appProperties.getInt("length_contact_last"));
        this.add(panelFieldLastName, mConstraints);
        
        // Add contact occupation title
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            // Occupation sits in the right column beside last name; without the bit that cell
            // stays empty and both occupation members stay null.
            mConstraints.gridx = 2;
            mConstraints.insets = new Insets(-1, 5, 0, 0);
            panelFieldOccupationTitle = new IBF_QuestionTextField(appProperties.getLabel("label_contact_occupation"),
                    IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE,
                    FIELD_WIDTH, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
            panelFieldOccupationTitle.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
            fieldOccupationTitle = panelFieldOccupationTitle.getFieldText();
            fieldOccupationTitle.setMaxLength(appProperties.getInt("length_contact_occupation"));
            this.add(panelFieldOccupationTitle, mConstraints);
        };
        
    }

    /*
     * Contact Panel High-level Method: loadDataEntryFromItem()
     */
    public void loadDataEntryFromItem(IBF_AB_ContactItem aContactItem) {
        // Copies each item value into its control; the combo and occupation field are set only
        // when their mask bits are on, since those controls do not exist otherwise.
        fieldTitleNameCombo.setSelectedItem(aContactItem.getTitleName());
        fieldFirstName.setText(aContactItem.getFirstName());
        fieldMiddleName.setText(aContactItem.getMiddleName());
        fieldLastName.setText(aContactItem.getLastName());
        fieldOtherSuffix.setText(aContactItem.getGenerationalSuffixOtherText());
        fieldProfessionalSuffix.setText(aContactItem.getProfessionalSuffix());
        
        if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
            fieldSuffixGenerationCombo.setSelectedItem(aContactItem.getGenerationalSuffix());
        }
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            fieldOccupationTitle.setText(aContactItem.getOccupationTitle());
        }
    }

    /*
     * Contact Panel High-level Method: saveDataEntryToItem()
     */
    public void saveDataEntryToItem(IBF_AB_ContactItem aContactItem) {
        // Reads each control back into the item; when a mask bit is off, the item's matching value
        // is left as it was rather than cleared.
        aContactItem.setTitleName(fieldTitleNameCombo.getText());
        aContactItem.setFirstName(fieldFirstName.getText());
        aContactItem.setMiddleName(fieldMiddleName.getText());
        aContactItem.setLastName(fieldLastName.getText());
        aContactItem.setGenerationalSuffixOtherText(fieldOtherSuffix.getText());
        aContactItem.setProfessionalSuffix(fieldProfessionalSuffix.getText());
        if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
            aContactItem.setGenerationalSuffix(fieldSuffixGenerationCombo.getText());
        }
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            aContactItem.setOccupationTitle(fieldOccupationTitle.getText());
        }
    }

    /*
     * Contact Panel High-level Method: setInitialFocus()
     */
    public void setInitialFocus() {
        // Focus goes to the title combo, the first input in the layout.
        fieldTitleNameCombo.requestFocusInWindow();
    }

    /*
     * Contact Panel High-level Method: isDataEntryBlank()
     */
    public boolean isDataEntryBlank() {
        // Checks title, first, middle and last name, then each optional control that exists; it
        // returns false at the first non-empty one and true only if every checked control has
        // length 0.
        if (fieldTitleNameCombo.getText().length() > 0) return false;
        if (fieldFirstName.getText().length() > 0) return false;
        if (fieldMiddleName.getText().length() > 0) return false;
        if (fieldLastName.getText().length() > 0) return false;
        if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) { // Generation Suffix
            if (fieldSuffixGenerationCombo.getText().length() > 0) return false;
        }
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) { // Occupation Title
            if (fieldOccupationTitle.getText().length() > 0) return false;
        }
        return true;
    }

    /*
     * Contact Panel High-level Method: clearData()
     */
    public void clearData() {
        // Loading a freshly constructed contact item resets each control to that item's defaults
        // and reuses the optional-control guards in loadDataEntryFromItem.
        IBF_AB_ContactItem mContactItem = new IBF_AB_ContactItem();

        // Load the data from init contact item instance
        loadDataEntryFromItem(mContactItem);
    }

    /*
     * Contact Panel High-level Method: isMissing()
     */
    public boolean isMissing() {
        // A field counts as missing only if its text is empty and its question panel reports
        // required. Example: with the default status flags, an empty first name after
        // setRequired(true) returns true, and after setRequired(false) returns false.
        if (fieldFirstName.getText().length() == 0 && panelFieldFirstName.getRequired()) return true;
        if (fieldLastName.getText().length() == 0 && panelFieldLastName.getRequired()) return true;
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0){ // Occupation Title
            if (fieldOccupationTitle.getText().length() == 0 && panelFieldOccupationTitle.getRequired()) return true;
        }
        return false;
    }

    /*
     * Contact Panel High-level Method: setRequired()
     */
    public void setRequired(boolean aRequiredStatus) {
        // Applies the flag only to panels whose statusRequired flag is set, so
        // changeFieldRequiredStatus must run first to take effect; a panel whose status is turned
        // off after setRequired(true) keeps its required flag, since later calls skip it.
        this.required = aRequiredStatus;
        if (statusRequiredTitleName && this.panelFieldTitleName != null) this.panelFieldTitleName.setRequired(aRequiredStatus);
        if (statusRequiredFirstName) this.panelFieldFirstName.setRequired(aRequiredStatus);
        if (statusRequiredLastName) this.panelFieldLastName.setRequired(aRequiredStatus);
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            // The occupation panel is touched only when it exists and its status flag is on.
            if (statusRequiredOccupation) this.panelFieldOccupationTitle.setRequired(aRequiredStatus);
        };
    }

    /*
     * Contact Panel High-level Method: isDataEnabled()
     */
    public boolean isDataEnabled() {
        // Reflects the last value passed to enableData, true from construction.
        return this.enabled;
    }

    /*
     * Contact Panel High-level Method: enableData()
     */
    public void enableData(boolean aEnableStatus) {
        // Stores the state for isDataEnabled and toggles the title combo and name fields, plus the
        // generation combo and occupation field when their bits are set.
        this.enabled = aEnableStatus;
        fieldTitleNameCombo.setEnabled(aEnableStatus);
        fieldFirstName.setEnabled(aEnableStatus);
        fieldMiddleName.setEnabled(aEnableStatus);
        fieldLastName.setEnabled(aEnableStatus);
        if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
            fieldSuffixGenerationCombo.setEnabled(aEnableStatus);
        }
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            fieldOccupationTitle.setEnabled(aEnableStatus);
        }
    }

    /*
     * Contact Panel High-level Method: changeItemLabel()
     */
    public void changeItemLabel(int aItemLabelID, String aNewLabel) {
        // IDs are compared in turn; an ID with no branch, or the occupation ID when that field was
        // not created, leaves every label unchanged.
        if (aItemLabelID == ITEM_LABEL_CONTACT_TITLE) { // Set new contact title name label
            panelFieldTitleNameCombo.getQuestionTextPanel().setQuestionText(aNewLabel);
        } else if (aItemLabelID == ITEM_LABEL_CONTACT_FIRST) { // Set new contact first name label
            panelFieldFirstName.getQuestionTextPanel().setQuestionText(aNewLabel);
        } else if (aItemLabelID == ITEM_LABEL_CONTACT_MIDDLE) { // Set new contact middle initial label
            panelFieldMiddleName.getQuestionTextPanel().setQuestionText(aNewLabel);
        } else if (aItemLabelID == ITEM_LABEL_CONTACT_LAST) { // Set new contact last name label
            panelFieldLastName.getQuestionTextPanel().setQuestionText(aNewLabel);
        } else if (aItemLabelID == ITEM_LABEL_CONTACT_OCCUPATION) { // Set new contact occupation title label
            if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
                panelFieldOccupationTitle.getQuestionTextPanel().setQuestionText(aNewLabel);
            }
        }
    }

    /*
     * Contact Panel High-level Method: changeFieldLength()
     */
    public void changeFieldLength(int aFieldLengthID, int aNewLength) {
        // Overrides the property-based maximum length set in the constructor; unmatched IDs, and
        // the occupation ID without its field, do nothing.
        if (aFieldLengthID == FIELD_LENGTH_CONTACT_TITLE) { // Set new contact title name maximum field length
            if (panelFieldTitleName != null) panelFieldTitleName.getFieldText().setMaxLength(aNewLength);
        } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_FIRST) { // Set new contact first name maximum field length
            panelFieldFirstName.getFieldText().setMaxLength(aNewLength);
        } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_MIDDLE) { // Set new contact middle initial maximum field length
            panelFieldMiddleName.getFieldText().setMaxLength(aNewLength);
        } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_LAST) { // Set new contact last name maximum field length
            panelFieldLastName.getFieldText().setMaxLength(aNewLength);
        } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_OCCUPATION) { // Set new contact occupation title maximum field length
            if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
                panelFieldOccupationTitle.getFieldText().setMaxLength(aNewLength);
            }
        }
    }

    /*
     * Contact Panel High-level Method: changeFieldRequiredStatus()
     */
    public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus) {
        // Only records the status; nothing changes on the panels until setRequired is called, and
        // the occupation status stays unchanged if its field was not created.
        if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_TITLE_NAME) {
            statusRequiredTitleName = aNewRequiredStatus;
        } else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_FIRST_NAME) {
            statusRequiredFirstName = aNewRequiredStatus;
        } else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_LAST_NAME) {
            statusRequiredLastName = aNewRequiredStatus;
        } else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_OCCUPATION) {
            if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0){
                statusRequiredOccupation = aNewRequiredStatus;
            }
        }
    }

    /*
     * Contact Panel High-level Method: setParentFocusScrollingPanel()
     * Method call required for panel focus auto-scrolling functionality
     */
    public void setParentFocusScrollingPanel(IBF_Panel aParentPanel) {
        // Each question panel that exists gets the parent reference; the null checks and mask
        // tests skip panels that were not created.
        if (panelFieldTitleName != null) panelFieldTitleName.setParentPanel(aParentPanel);
        panelFieldFirstName.setParentPanel(aParentPanel);
        panelFieldMiddleName.setParentPanel(aParentPanel);
        panelFieldLastName.setParentPanel(aParentPanel);
        if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
            if (panelFieldSuffixGeneration != null) panelFieldSuffixGeneration.setParentPanel(aParentPanel);
        }
        if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            panelFieldOccupationTitle.setParentPanel(aParentPanel);
        }
    }

    /*
     * Contact Panel Support Method: getPanelContactHeader()
     */
    public IBF_QuestionHeader getPanelContactHeader() {
        // Null unless HEADER_CONTACT was in the mask.
        return this.panelContactHeader;
    }

    /*
     * Contact Panel Support Method: getPanelFieldTitleName()
     */
    public IBF_QuestionTextField getPanelFieldTitleName() {
        return this.panelFieldTitleName;
    }

    /*
     * Contact Panel Support Method: getPanelFieldFirstName()
     */
    public IBF_QuestionTextField getPanelFieldFirstName() {
        return this.panelFieldFirstName;
    }

    /*
     * Contact Panel Support Method: getPanelFieldMiddleName()
     */
    public IBF_QuestionTextField getPanelFieldMiddleName() {
        return this.panelFieldMiddleName;
    }

    /*
     * Contact Panel Support Method: getPanelFieldLastName()
     */
    public IBF_QuestionTextField getPanelFieldLastName() {
        return this.panelFieldLastName;
    }

    /*
     * Contact Panel Support Method: getPanelFieldSuffixGeneration()
     */
    public IBF_QuestionTextField getPanelFieldSuffixGeneration() {
        return this.panelFieldSuffixGeneration;
    }

    /*
     * Contact Panel Support Method: getPanelFieldSuffixName()
     */
    public IBF_QuestionTextField getPanelFieldSuffixName() {
        return this.panelFieldSuffixName;
    }

    /*
     * Contact Panel Support Method: getPanelFieldOccupationTitle()
     */
    public IBF_QuestionTextField getPanelFieldOccupationTitle() {
        // Null unless FIELD_OCCUPATION_TITLE was in the mask.
        return this.panelFieldOccupationTitle;
    }

    /*
     * Contact Panel Support Method: getPanelFieldEmailAddress()
     */
    public IBF_QuestionTextField getPanelFieldEmailAddress() {
        return this.panelFieldEmailAddress;
    }

    /*
     * Contact Panel Support Method: getFieldFirstName()
     */
    public IBF_TextFieldBasic getFieldFirstName() {
        return this.fieldFirstName;
    }

    /*
     * Contact Panel Support Method: getFieldMiddleName()
     */
    public IBF_TextFieldBasic getFieldMiddleName() {
        return this.fieldMiddleName;
    }

    /*
     * Contact Panel Support Method: getFieldLastName()
     */
    public IBF_TextFieldBasic getFieldLastName() {
        return this.fieldLastName;
    }


    /*
     * Contact Panel Support Method: setFieldSuffixGenerationCombo()
     */
    public void setFieldSuffixGenerationCombo(IBF_ComboBox fieldSuffixGenerationCombo) {
        // Only the reference changes: the combo already placed in the layout stays on screen,
        // while load, save, enable and the blank and suffix checks use the new object from then
        // on.
        this.fieldSuffixGenerationCombo = fieldSuffixGenerationCombo;
    }

    /*
     * Contact Panel Support Method: getFieldSuffixGenerationCombo()
     */
    public IBF_ComboBox getFieldSuffixGenerationCombo() {
        // Null unless FIELD_SUFFIX_GENERATION was in the mask or the setter supplied a combo.
        return this.fieldSuffixGenerationCombo;
    }

    /*
     * Contact Panel Support Method: setFieldTitleNameCombo()
     */
    public void setFieldTitleNameCombo(IBF_ComboBox fieldTitleNameCombo) {
        // As with the generation combo setter, the on-screen combo stays in place while load,
        // save, focus and enable use the new object.
        this.fieldTitleNameCombo = fieldTitleNameCombo;
    }

    /*
     * Contact Panel Support Method: getFieldTitleNameCombo()
     */
    public IBF_ComboBox getFieldTitleNameCombo() {
        return this.fieldTitleNameCombo;
    }

    /*
     * Contact Panel Support Method: getFieldOccupationTitle()
     */
    public IBF_TextFieldBasic getFieldOccupationTitle() {
        // Null unless FIELD_OCCUPATION_TITLE was in the mask.
        return this.fieldOccupationTitle;
    }

    /*
     * Contact Panel Support Method: getFieldEmailAddress()
     */
    public IBF_TextFieldBasic getFieldEmailAddress() {
        return this.fieldEmailAddress;
    }

    /*
     * Contact Panel Support Method: getLastNameSuffix()
     */
    public String getLastNameSuffix() {
        // Returns the last name, followed by a comma, a space and the generational suffix when
        // that combo exists and holds text. Example: last name Smith with suffix Jr. gives Smith,
        // Jr.; an empty last name returns the empty string even if a suffix is chosen.
        String mResult = this.fieldLastName.getText();
        if (mResult.length() > 0) {
            if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
                String mSuffixGeneration = fieldSuffixGenerationCombo.getText();
                if (mSuffixGeneration.length() > 0) {
                    mResult = mResult + ", " + mSuffixGeneration;
                }
            }
        };
        return mResult;
    }
};
