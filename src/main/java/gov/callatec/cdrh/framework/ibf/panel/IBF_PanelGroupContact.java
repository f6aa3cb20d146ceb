package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PersonItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

 /**
 *   This class implements a panel for entering person contact
 *   information.  It has fields for the following items:
 *     1. Name
 *     2. Suffix - Generation
 *     3. Suffix - Other 
 *     4. Occupation Title 
 *     5. Email Address
 */

public class IBF_PanelGroupContact extends IBF_Panel {

  // Public constants
  public static final int FIELD_OCCUPATION_TITLE = 1;
  /**
   * These are powers of two so they can be OR-ed together. FIELD_ALL is 1|2|4|8|16 = 31. A value
   * such as 1|2 = 3 builds the four name fields plus occupation and email, with no header and no
   * suffixes.
   */
  public static final int FIELD_EMAIL_ADDRESS = 2;
  public static final int HEADER_CONTACT = 4;
  public static final int FIELD_SUFFIX_NAME = 8;
  public static final int FIELD_SUFFIX_GENERATION = 16;
  public static final int FIELD_ALL = FIELD_OCCUPATION_TITLE |
                                      FIELD_EMAIL_ADDRESS |
                                      HEADER_CONTACT |
                                      FIELD_SUFFIX_NAME |
                                      FIELD_SUFFIX_GENERATION;

  /**
   * Unlike the FIELD_ flags, these IDs are plain sequential numbers matched with ==, so they must
   * not be OR-ed together. IDs 7 and 8 match no branch in changeItemLabel, so passing them does
   * nothing.
   */
  public static final int ITEM_LABEL_CONTACT_TITLE = 1;
  public static final int ITEM_LABEL_CONTACT_FIRST = 2;
  public static final int ITEM_LABEL_CONTACT_MIDDLE = 3;
  public static final int ITEM_LABEL_CONTACT_LAST = 4;
  public static final int ITEM_LABEL_CONTACT_OCCUPATION = 5;
  public static final int ITEM_LABEL_CONTACT_EMAIL = 6;
  public static final int ITEM_LABEL_CONTACT_SUFFIX = 7;
  public static final int ITEM_LABEL_CONTACT_GENERATION = 8;

  /**
   * These are sequential IDs matched with == in changeFieldLength, not bit flags. IDs 7 and 8
   * match no branch there, so passing them does nothing.
   */
  public static final int FIELD_LENGTH_CONTACT_TITLE = 1;
  public static final int FIELD_LENGTH_CONTACT_FIRST = 2;
  public static final int FIELD_LENGTH_CONTACT_MIDDLE = 3;
  public static final int FIELD_LENGTH_CONTACT_LAST = 4;
  public static final int FIELD_LENGTH_CONTACT_OCCUPATION = 5;
  public static final int FIELD_LENGTH_CONTACT_EMAIL = 6;
  public static final int FIELD_LENGTH_CONTACT_SUFFIX = 7;
  public static final int FIELD_LENGTH_CONTACT_GENERATION = 8;

  /**
   * These are sequential IDs for changeFieldRequiredStatus, matched with ==. There are no IDs for
   * the middle name or the suffixes.
   */
  public static final int FIELD_REQUIRED_CONTACT_TITLE_NAME = 1;
  public static final int FIELD_REQUIRED_CONTACT_FIRST_NAME = 2;
  public static final int FIELD_REQUIRED_CONTACT_LAST_NAME = 3;
  public static final int FIELD_REQUIRED_CONTACT_OCCUPATION = 4;
  public static final int FIELD_REQUIRED_CONTACT_EMAIL = 5;


  // Panel objects
  private IBF_QuestionHeader panelContactHeader;
  private IBF_QuestionTextField panelFieldTitleName;
  private IBF_QuestionTextField panelFieldFirstName;
  private IBF_QuestionTextField panelFieldMiddleName;
  private IBF_QuestionTextField panelFieldLastName;
  /**
   * When their bit is not set in fieldsSelected, these panels and their matching fields stay null.
   * Every use below checks the bit first, and the getters return null in that case.
   */
  private IBF_QuestionTextField panelFieldSuffixGeneration;
  private IBF_QuestionTextField panelFieldSuffixName;
  private IBF_QuestionTextField panelFieldOccupationTitle;
  private IBF_QuestionTextField panelFieldEmailAddress;

  
  // Data entry fields
  private IBF_TextFieldBasic fieldTitleName;
  private IBF_TextFieldBasic fieldFirstName;
  private IBF_TextFieldBasic fieldMiddleName;
  private IBF_TextFieldBasic fieldLastName;
  private IBF_TextFieldBasic fieldSuffixGeneration;
  private IBF_TextFieldBasic fieldSuffixName;
  private IBF_TextFieldBasic fieldOccupationTitle;
  private IBF_TextFieldBasic fieldEmailAddress;

  // Private variables
  private int fieldsSelected;
  private boolean enabled;
  private boolean required;
  /**
   * These flags choose which questions setRequired touches. Changing one has no visible effect
   * until setRequired is called again.
   */
  private boolean statusRequiredTitleName;
  private boolean statusRequiredFirstName;
  private boolean statusRequiredLastName;
  private boolean statusRequiredOccupation;
  private boolean statusRequiredEmail;
  private IBF_UtilProperties appProperties;


  /**
  *   Creates a new contact information panel object with all fields selected.
  *
  */

  public IBF_PanelGroupContact() {
    // Here FIELD_ALL is 31, so every optional question and the header are built. No colors are
    // passed, so each question gets null for foreground and both background colors.
    this(FIELD_ALL, null, null, null);
  }


  /**
  *   Creates a new contact information panel object where a subset of the
  *   fields will be selected.
  *
  *   @param aFieldsSelected the selected fields
  */

  public IBF_PanelGroupContact(int aFieldsSelected) {
    this(aFieldsSelected, null, null, null);
  }


  /**
  *   Creates a new contact information panel object where a subset of the
  *   fields will be selected.
  *
  *   @param aFieldsSelected the selected fields
  *   @param aColorForeground the required field foreground color
  *   @param aColorBackgroundStart the required field background color (for the start)
  *   @param aColorBackgroundEnd the required field background color (for the end)
  */

  public IBF_PanelGroupContact(int aFieldsSelected,
                               Color aColorForeground,
                               Color aColorBackgroundStart,
                               Color aColorBackgroundEnd) {
    // Only first name, last name and email start as candidates for the required mark. They become
    // required only once setRequired(true) is called.
    fieldsSelected = aFieldsSelected;
    enabled = true;
    required = true;
    appProperties = IBF_Util.getAppProperties();
    statusRequiredTitleName = false;
    statusRequiredFirstName = true;
    statusRequiredLastName = true;
    statusRequiredOccupation = false;
    statusRequiredEmail = true;

    // Initialize the panel

    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    // A gridy of -1 is GridBagConstraints.RELATIVE, so each add places the next question in the
    // row below the previous one in column 0.
    mConstraints.gridy = -1;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);

    // The FIELD_ and HEADER_ constants are bit flags tested with a mask. The header, both
    // suffixes, occupation and email are built only when their bit is set. Title, first, middle
    // and last name are always built, whatever the flags are.
    if ((fieldsSelected & HEADER_CONTACT) != 0) {
      panelContactHeader = new IBF_QuestionHeader(appProperties.getText("label_contact"),
                                                  IBF_UtilGUI.getQuestionBorder(),
                                                  false, false, aColorForeground,
                                                  aColorBackgroundStart,
                                                  aColorBackgroundEnd);
      add(panelContactHeader, mConstraints);
      // The -1 top inset pulls each following question up one pixel so that its border overlaps
      // the border above it.
      mConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    panelFieldTitleName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_title"),
                                                    IBF_UtilGUI.getQuestionBorder(),
                                                    IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                    false, false, aColorForeground,
                                                    aColorBackgroundStart,
                                                    aColorBackgroundEnd);
    // The text field belongs to the question panel. Both references are kept so that callers can
    // reach either one.
    fieldTitleName = panelFieldTitleName.getFieldText();
    // The maximum length comes from the application properties. changeFieldLength can override it
    // later.
    fieldTitleName.setMaxLength(appProperties.getInt("length_contact_title"));
    add(panelFieldTitleName, mConstraints);
    // This is set again here so that fields after the title overlap it even when no header was
    // added. The title itself keeps a zero top inset in that case.
    mConstraints.insets = new Insets(-1, 0, 0, 0);

    panelFieldFirstName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_first"),
                                                    IBF_UtilGUI.getQuestionBorder(),
                                                    IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                    false, false, aColorForeground,
                                                    aColorBackgroundStart,
                                                    aColorBackgroundEnd);
    fieldFirstName = panelFieldFirstName.getFieldText();
    fieldFirstName.setMaxLength(appProperties.getInt("length_contact_first"));
    add(panelFieldFirstName, mConstraints);

    panelFieldMiddleName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_middle"),
                                                     IBF_UtilGUI.getQuestionBorder(),
                                                     IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                     false, false, aColorForeground,
                                                     aColorBackgroundStart,
                                                     aColorBackgroundEnd);
    fieldMiddleName = panelFieldMiddleName.getFieldText();
    fieldMiddleName.setMaxLength(appProperties.getInt("length_contact_middle"));
    add(panelFieldMiddleName, mConstraints);

    panelFieldLastName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_last"),
                                                   IBF_UtilGUI.getQuestionBorder(),
                                                   IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                   false, false, aColorForeground,
                                                   aColorBackgroundStart,
                                                   aColorBackgroundEnd);
    fieldLastName = panelFieldLastName.getFieldText();
    fieldLastName.setMaxLength(appProperties.getInt("length_contact_last"));
    add(panelFieldLastName, mConstraints);

    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      panelFieldSuffixGeneration = new IBF_QuestionTextField(appProperties.getLabel("label_contact_generation"),
                                                             IBF_UtilGUI.getQuestionBorder(),
                                                             IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                             false, false, aColorForeground,
                                                             aColorBackgroundStart,
                                                             aColorBackgroundEnd);
      fieldSuffixGeneration = panelFieldSuffixGeneration.getFieldText();
      fieldSuffixGeneration.setMaxLength(appProperties.getInt("length_contact_generation"));
      add(panelFieldSuffixGeneration, mConstraints);
    }

    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      panelFieldSuffixName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_suffix"),
                                                       IBF_UtilGUI.getQuestionBorder(),
                                                       IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                       false, false, aColorForeground,
                                                       aColorBackgroundStart,
                                                       aColorBackgroundEnd);
      fieldSuffixName = panelFieldSuffixName.getFieldText();
      fieldSuffixName.setMaxLength(appProperties.getInt("length_contact_suffix"));
      add(panelFieldSuffixName, mConstraints);
    }

    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      panelFieldOccupationTitle = new IBF_QuestionTextField(appProperties.getLabel("label_contact_occupation"),
                                                            IBF_UtilGUI.getQuestionBorder(),
                                                            IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                            false, false, aColorForeground,
                                                            aColorBackgroundStart,
                                                            aColorBackgroundEnd);
      fieldOccupationTitle = panelFieldOccupationTitle.getFieldText();
      fieldOccupationTitle.setMaxLength(appProperties.getInt("length_contact_occupation"));
      add(panelFieldOccupationTitle, mConstraints);
    }

    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      panelFieldEmailAddress = new IBF_QuestionTextField(appProperties.getLabel("label_contact_email"),
                                                         IBF_UtilGUI.getQuestionBorder(),
                                                         IBF_QuestionTextField.ALIGN_SIDE, 30,
                                                         false, false, aColorForeground,
                                                         aColorBackgroundStart,
                                                         aColorBackgroundEnd);
      fieldEmailAddress = panelFieldEmailAddress.getFieldText();
      fieldEmailAddress.setMaxLength(appProperties.getInt("length_contact_email"));
      add(panelFieldEmailAddress, mConstraints);
    }
  }


  /**
  *   Load the data entry panel from the contact item.
  *
  *   @param aContactItem the contact item
  */

  public void loadDataEntryFromItem(IBF_PersonItem aContactItem) {
    // The item's getters supply the text directly. Optional fields that were not selected keep
    // their current text and are never read from the item.
    fieldTitleName.setText(aContactItem.getTitleName());
    fieldFirstName.setText(aContactItem.getFirstName());
    fieldMiddleName.setText(aContactItem.getMiddleName());
    fieldLastName.setText(aContactItem.getLastName());
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      fieldSuffixGeneration.setText(aContactItem.getSuffixGeneration());
    }
    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      fieldSuffixName.setText(aContactItem.getSuffixName());
    }
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      fieldOccupationTitle.setText(aContactItem.getOccupationTitle());
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      fieldEmailAddress.setText(aContactItem.getEmailAddress());
    }
  }


  /**
  *   Load the data entry panel from the contact item.
  *
  *   @param aContactItem the contact item
  */

  public void loadDataEntryFromContactItem(IBF_AB_ContactItem aContactItem) {
    // Title, first, middle and last name load the same way as from a person item. Only the
    // optional fields use the contact item's own getter names.
    fieldTitleName.setText(aContactItem.getTitleName());
    fieldFirstName.setText(aContactItem.getFirstName());
    fieldMiddleName.setText(aContactItem.getMiddleName());
    fieldLastName.setText(aContactItem.getLastName());
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      fieldSuffixGeneration.setText(aContactItem.getGenerationalSuffix());
    }
    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      fieldSuffixName.setText(aContactItem.getProfessionalSuffix());
    }
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      fieldOccupationTitle.setText(aContactItem.getOccupationTitle());
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      fieldEmailAddress.setText(aContactItem.getEmailAddress());
    }
  }


  /**
  *   Save the data entry panel to the contact item.
  *
  *   @param aContactItem the contact item
  */

  public void saveDataEntryToItem(IBF_PersonItem aContactItem) {
    // Optional fields that were not selected are not written, so the item keeps whatever values it
    // already had for them.
    aContactItem.setTitleName(fieldTitleName.getText());
    aContactItem.setFirstName(fieldFirstName.getText());
    aContactItem.setMiddleName(fieldMiddleName.getText());
    aContactItem.setLastName(fieldLastName.getText());
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      aContactItem.setSuffixGeneration(fieldSuffixGeneration.getText());
    }
    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      aContactItem.setSuffixName(fieldSuffixName.getText());
    }
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      aContactItem.setOccupationTitle(fieldOccupationTitle.getText());
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      aContactItem.setEmailAddress(fieldEmailAddress.getText());
    }
  }


  /**
  *   Save the data entry panel to the contact item.
  *
  *   @param aContactItem the contact item
  */

  public void saveDataEntryToContactItem(IBF_AB_ContactItem aContactItem) {
    // Unselected optional fields leave the contact item's values for them unchanged.
    aContactItem.setTitleName(fieldTitleName.getText());
    aContactItem.setFirstName(fieldFirstName.getText());
    aContactItem.setMiddleName(fieldMiddleName.getText());
    aContactItem.setLastName(fieldLastName.getText());
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      aContactItem.setGenerationalSuffix(fieldSuffixGeneration.getText());
    }
    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      aContactItem.setProfessionalSuffix(fieldSuffixName.getText());
    }
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      aContactItem.setOccupationTitle(fieldOccupationTitle.getText());
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      aContactItem.setEmailAddress(fieldEmailAddress.getText());
    }
  }


  /**
  *   Set the initial focus in the panel.  This method should
  *   be called after the containing dialog or frame is visible.
  *
  */

  public void setInitialFocus() {
    // The title field is always built, so this call never hits an unselected field.
    fieldTitleName.requestFocusInWindow();
  }


  /**
  *   Indicate if the data entry panel contains information.
  *
  *   @return true if the panel does not contain any text in the fields
  */

  public boolean isDataEntryBlank() {
    // Checks stop at the first non-empty field. Unselected optional fields are skipped by the mask
    // test before their text is read, and the header is never checked. Whitespace counts as
    // content because only the length is checked.
    if (fieldTitleName.getText().length() > 0) {
      return false;
    }
    else if (fieldFirstName.getText().length() > 0) {
      return false;
    }
    else if (fieldMiddleName.getText().length() > 0) {
      return false;
    }
    else if (fieldLastName.getText().length() > 0) {
      return false;
    }
    else if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0 &&
             fieldSuffixGeneration.getText().length() > 0) {
      return false;
    }
    else if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0 &&
             fieldSuffixName.getText().length() > 0) {
      return false;
    }
    else if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0 &&
             fieldOccupationTitle.getText().length() > 0) {
      return false;
    }
    else if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0 &&
             fieldEmailAddress.getText().length() > 0) {
      return false;
    }
    else {
      return true;
    }
  }


  /**
  *   Clear the data entry panel.
  *
  */

  public void clearData() {
    // Clearing works by loading a freshly constructed person item. Each field ends up with
    // whatever that new item's getters return, and unselected fields are left untouched.
    IBF_PersonItem mContactItem = new IBF_PersonItem();
    loadDataEntryFromItem(mContactItem);
  }


  /**
  *   Indicate if the contact information panel has information that is missing.
  *
  *   @return true if required information has missing information
  */

  public boolean isMissing() {
    // A missing field is a required field where length is zero
    if (fieldFirstName.getText().length() == 0 &&
        panelFieldFirstName.getRequired()) {
      return true;
    }
    else if (fieldLastName.getText().length() == 0 &&
             panelFieldLastName.getRequired()) {
      return true;
    }
    else if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0 &&
             fieldOccupationTitle.getText().length() == 0 &&
             panelFieldOccupationTitle.getRequired()) {
      return true;
    }
    else if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0 &&
             fieldEmailAddress.getText().length() == 0 &&
             panelFieldEmailAddress.getRequired()) {
      return true;
    }
    else {
      return false;
    }
  }


  /**
  *   Toggle the requirement status for the contact information fields in this
  *   panel.  Note that this is the overall requirement status for this panel.
  *   The requirement status for individual questions must be enabled through
  *   the other class methods.
  *
  *   @param aRequiredStatus true if the panel is required
  */

  public void setRequired(boolean aRequiredStatus) {
    // Only questions whose statusRequired flag is true are updated. If a flag is switched off
    // after setRequired(true), that question stays required until setRequired(false) is called
    // while its flag is still on.
    required = aRequiredStatus;
    if (statusRequiredTitleName) {
      panelFieldTitleName.setRequired(aRequiredStatus);
    }
    if (statusRequiredFirstName) {
      panelFieldFirstName.setRequired(aRequiredStatus);
    }
    if (statusRequiredLastName) {
      panelFieldLastName.setRequired(aRequiredStatus);
    }
    // The mask test comes first so that an unselected, null panel is never dereferenced even if
    // its status flag is true.
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0 &&
        statusRequiredOccupation) {
      panelFieldOccupationTitle.setRequired(aRequiredStatus);
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0 &&
        statusRequiredEmail) {
      panelFieldEmailAddress.setRequired(aRequiredStatus);
    }
  }


  /**
  *   Determine if the entry fields are enabled or disabled.
  *
  *   @return true if the data can be entered
  */

  public boolean isDataEnabled() {
    return enabled;
  }


  /**
  *   Enable or disable the fields in this panel.
  *
  *   @param aEnableStatus true to enable the fields
  */

  public void enableData(boolean aEnableStatus) {
    // The stored flag is what isDataEnabled reports. The header is not enabled or disabled here.
    enabled = aEnableStatus;   
    fieldTitleName.setEnabled(aEnableStatus);
    fieldFirstName.setEnabled(aEnableStatus);
    fieldMiddleName.setEnabled(aEnableStatus);
    fieldLastName.setEnabled(aEnableStatus);
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      fieldSuffixGeneration.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      fieldSuffixName.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      fieldOccupationTitle.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      fieldEmailAddress.setEnabled(aEnableStatus);
    }
  }


  /**
  *   Change a field label for an item in this panel.
  *
  *   @param aItemLabelID the panel item associated with the label
  *   @param aNewLabel the new field label
  */

  public void changeItemLabel(int aItemLabelID, String aNewLabel) {
    // Occupation and email changes are silently ignored when those questions were not selected.
    // Unknown IDs also do nothing.
    if (aItemLabelID == ITEM_LABEL_CONTACT_TITLE) {
      panelFieldTitleName.getQuestionTextPanel().setQuestionText(aNewLabel);
    }
    else if (aItemLabelID == ITEM_LABEL_CONTACT_FIRST) {
      panelFieldFirstName.getQuestionTextPanel().setQuestionText(aNewLabel);
    }
    else if (aItemLabelID == ITEM_LABEL_CONTACT_MIDDLE) {
      panelFieldMiddleName.getQuestionTextPanel().setQuestionText(aNewLabel);
    }
    else if (aItemLabelID == ITEM_LABEL_CONTACT_LAST) {
      panelFieldLastName.getQuestionTextPanel().setQuestionText(aNewLabel);
    }
    else if (aItemLabelID == ITEM_LABEL_CONTACT_OCCUPATION) {
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
        panelFieldOccupationTitle.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_CONTACT_EMAIL) {
      if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
        panelFieldEmailAddress.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
  }


  /**
  *   Change the length for a field in this panel.
  *
  *   @param aFieldLengthID the panel field whose length will be changed
  *   @param aNewLength the new maximum field length
  */
  
  public void changeFieldLength(int aFieldLengthID, int aNewLength) {
    // Sizes set here replace the maximums read from the application properties in the constructor.
    // Occupation and email are ignored when they were not selected, and unknown IDs do nothing.
    if (aFieldLengthID == FIELD_LENGTH_CONTACT_TITLE) {
      panelFieldTitleName.getFieldText().setMaxLength(aNewLength);
    }
    else if (aFieldLengthID == FIELD_LENGTH_CONTACT_FIRST) {
      panelFieldFirstName.getFieldText().setMaxLength(aNewLength);
    }
    else if (aFieldLengthID == FIELD_LENGTH_CONTACT_MIDDLE) {
      panelFieldMiddleName.getFieldText().setMaxLength(aNewLength);
    }
    else if (aFieldLengthID == FIELD_LENGTH_CONTACT_LAST) {
      panelFieldLastName.getFieldText().setMaxLength(aNewLength);
    }
    else if (aFieldLengthID == FIELD_LENGTH_CONTACT_OCCUPATION) {
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
        panelFieldOccupationTitle.getFieldText().setMaxLength(aNewLength);
      }
    }
    else if (aFieldLengthID == FIELD_LENGTH_CONTACT_EMAIL) {
      if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
        panelFieldEmailAddress.getFieldText().setMaxLength(aNewLength);
      }
    }   
  }
    
    
  /**
  *   Set the required status for a specific panel field. The panel field must be selected and the
  *   required status will be set only if the panel has been set as required.
  *
  *   @param aFieldRequiredID the field ID for which the required status will be set
  *   @param aNewRequiredStatus the new required status for the field
  */

  public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus) {
    // This only records the per-field status. The question's required mark does not change until
    // the next setRequired call, and that call applies the current overall status. Occupation and
    // email requests are dropped when those questions were not selected.
    if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_TITLE_NAME) {
      statusRequiredTitleName = aNewRequiredStatus;
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_FIRST_NAME) {
      statusRequiredFirstName = aNewRequiredStatus;
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_LAST_NAME) {
      statusRequiredLastName = aNewRequiredStatus;
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_OCCUPATION) {
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
        statusRequiredOccupation = aNewRequiredStatus;
      }
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_EMAIL) {
      if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
        statusRequiredEmail = aNewRequiredStatus;
      }
    }
  }


  /**
  *   Set the parent panel so the scrolling panel will work on a scrolling
  *   pane.
  *
  *   @param aParentPanel the parent panel for this panel
  */

  public void setParentFocusScrollingPanel(IBF_Panel aParentPanel) {
    // Every built question panel gets the same parent. The header is not given one.
    panelFieldTitleName.setParentPanel(aParentPanel);
    panelFieldFirstName.setParentPanel(aParentPanel);
    panelFieldMiddleName.setParentPanel(aParentPanel);
    panelFieldLastName.setParentPanel(aParentPanel);
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
      panelFieldSuffixGeneration.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
      panelFieldSuffixName.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
      panelFieldOccupationTitle.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_EMAIL_ADDRESS) != 0) {
      panelFieldEmailAddress.setParentPanel(aParentPanel);
    }
  }


  /**
  *   Get the contact information header panel.
  *
  *   @return the header panel
  */

  public IBF_QuestionHeader getPanelContactHeader() {
    // This returns null when HEADER_CONTACT was not in the mask.
    return panelContactHeader;
  }


  /**
  *   Get the contact information title panel.
  *
  *   @return the title panel
  */

  public IBF_QuestionTextField getPanelFieldTitleName() {
    return panelFieldTitleName;
  }


  /**
  *   Get the contact information first name panel.
  *
  *   @return the first name panel
  */

  public IBF_QuestionTextField getPanelFieldFirstName() {
    return panelFieldFirstName;
  }


  /**
  *   Get the contact information middle name panel.
  *
  *   @return the middle name panel
  */

  public IBF_QuestionTextField getPanelFieldMiddleName() {
    return panelFieldMiddleName;
  }


  /**
  *   Get the contact information last name panel.
  *
  *   @return the last name panel
  */

  public IBF_QuestionTextField getPanelFieldLastName() {
    return panelFieldLastName;
  }


  /**
  *   Get the often called Generation component panel.
  *
  *   @return the Generation component panel
  */

  public IBF_QuestionTextField getPanelFieldSuffixGeneration() {
    // This returns null when FIELD_SUFFIX_GENERATION was not in the mask.
    return panelFieldSuffixGeneration;
  }


  /**
  *   Get the often called Suffix component panel.
  *
  *   @return the Suffix component panel
  */

  public IBF_QuestionTextField getPanelFieldSuffixName() {
    // This returns null when FIELD_SUFFIX_NAME was not in the mask.
    return panelFieldSuffixName;
  }

  
  /**
  *   Get the occupation title component panel.
  *
  *   @return the occupation title panel
  */

  public IBF_QuestionTextField getPanelFieldOccupationTitle() {
    // This returns null when FIELD_OCCUPATION_TITLE was not in the mask.
    return panelFieldOccupationTitle;
  }


  /**
  *   Get the email component panel.
  *
  *   @return the email component panel
  */

  public IBF_QuestionTextField getPanelFieldEmailAddress() {
    // This returns null when FIELD_EMAIL_ADDRESS was not in the mask.
    return panelFieldEmailAddress;
  }


  /**
  *   Get the title field.
  *
  *   @return the title field
  */

  public IBF_TextFieldBasic getFieldTitleName() {
    return fieldTitleName;
  }


  /**
  *   Get the first name field.
  *
  *   @return the first name field
  */

  public IBF_TextFieldBasic getFieldFirstName() {
    return fieldFirstName;
  }


  /**
  *   Get the middle name field.
  *
  *   @return the middle name field
  */

  public IBF_TextFieldBasic getFieldMiddleName() {
    return fieldMiddleName;
  }


  /**
  *   Get the last name field.
  *
  *   @return the last name field
  */

  public IBF_TextFieldBasic getFieldLastName() {
    return fieldLastName;
  }


  /**
  *   Get the Generation component field.
  *
  *   @return the Generation component field
  */

  public IBF_TextFieldBasic getFieldSuffixGeneration() {
    // This returns null when FIELD_SUFFIX_GENERATION was not in the mask.
    return fieldSuffixGeneration;
  }


  /**
  *   Get the Suffix component field.
  *
  *   @return the Suffix component field
  */

  public IBF_TextFieldBasic getFieldSuffixName() {
    // This returns null when FIELD_SUFFIX_NAME was not in the mask.
    return fieldSuffixName;
  }


  /**
  *   Get the occupation title field.
  *
  *   @return the occupation title field
  */

  public IBF_TextFieldBasic getFieldOccupationTitle() {
    // This returns null when FIELD_OCCUPATION_TITLE was not in the mask.
    return fieldOccupationTitle;
  }


  /**
  *   Get the email field.
  *
  *   @return the email field
  */

  public IBF_TextFieldBasic getFieldEmailAddress() {
    // This returns null when FIELD_EMAIL_ADDRESS was not in the mask.
    return fieldEmailAddress;
  }


  /**
  *   Get the last name and suffix as a single string.
  *
  *   @return the person's name with the suffix
  */

  public String getLastNameSuffix() {
    String mResult = fieldLastName.getText();
    // Suffixes are appended only after a non-empty last name. With last name "Smith", generation
    // "Jr" and suffix "PhD", the result is "Smith, Jr, PhD". An empty last name returns "" even
    // when suffixes are filled in, and empty or unselected suffixes add no comma.
    if (mResult.length() > 0) {
      if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
        String mSuffixGeneration = fieldSuffixGeneration.getText();
        if (mSuffixGeneration.length() > 0) {
          mResult = mResult + ", " + mSuffixGeneration;
        }
      }
      if ((fieldsSelected & FIELD_SUFFIX_NAME) != 0) {
        String mSuffixName = fieldSuffixName.getText();
        if (mSuffixName.length() > 0) {
          mResult = mResult + ", " + mSuffixName;
        }
      }
    }
    return mResult;
  }
}
