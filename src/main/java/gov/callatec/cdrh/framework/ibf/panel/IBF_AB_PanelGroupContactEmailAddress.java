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

/** 
 * The IBF_AB_PanelGroupContactEmailAddress defines a panel used to enter
 * contact name information: title, first/middle/last name, suffixes and
 * (optionally) occupation title.
 */
public class IBF_AB_PanelGroupContactEmailAddress extends IBF_Panel {

   // Constant - Used to determine which fields are selected (binary OR)

   /** Constant - Occupation Title Field (1) */
   static public final int FIELD_OCCUPATION_TITLE = 1;
   /** Constant - Header (2) */
   static public final int HEADER_CONTACT = 2;
   /** Constant - Generation Suffix Field (4) */
   static public final int FIELD_SUFFIX_GENERATION = 4;
   /** Constant - All (Field + Header) */
   static public final int FIELD_ALL = FIELD_OCCUPATION_TITLE + HEADER_CONTACT + FIELD_SUFFIX_GENERATION;

   // Constants - Used to define items that have configurable label properties
   static public final int ITEM_LABEL_CONTACT_TITLE = 1;
   static public final int ITEM_LABEL_CONTACT_FIRST = 2;
   static public final int ITEM_LABEL_CONTACT_MIDDLE = 3;
   static public final int ITEM_LABEL_CONTACT_LAST = 4;
   static public final int ITEM_LABEL_CONTACT_OCCUPATION = 5;
   static public final int ITEM_LABEL_CONTACT_EMAIL = 6;
   static public final int ITEM_LABEL_CONTACT_SUFFIX = 7;
   static public final int ITEM_LABEL_CONTACT_GENERATION = 8;

   // Constants - Used to define items that have configurable length properties
   static public final int FIELD_LENGTH_CONTACT_TITLE = 1;
   static public final int FIELD_LENGTH_CONTACT_FIRST = 2;
   static public final int FIELD_LENGTH_CONTACT_MIDDLE = 3;
   static public final int FIELD_LENGTH_CONTACT_LAST = 4;
   static public final int FIELD_LENGTH_CONTACT_OCCUPATION = 5;
   static public final int FIELD_LENGTH_CONTACT_EMAIL = 6;
   static public final int FIELD_LENGTH_CONTACT_SUFFIX = 7;
   static public final int FIELD_LENGTH_CONTACT_GENERATION = 8;

   // Constants - Used to define items that have configurable required field properties
   static public final int FIELD_REQUIRED_CONTACT_TITLE_NAME = 1;
   static public final int FIELD_REQUIRED_CONTACT_FIRST_NAME = 2;
   static public final int FIELD_REQUIRED_CONTACT_LAST_NAME = 3;
   static public final int FIELD_REQUIRED_CONTACT_OCCUPATION = 4;

   // Constants - width setting for text fields
   static public final int FIELD_WIDTH = 20;
   static public final int FIELD_LABEL_WIDTH = 15;

   // Contact information

   private IBF_QuestionHeader panelContactHeader;       //panel for header
   private IBF_QuestionTextField panelFieldTitleName;
   private IBF_QuestionTextField panelFieldFirstName;
   private IBF_QuestionTextField panelFieldMiddleName;
   private IBF_QuestionTextField panelFieldLastName;
   private IBF_QuestionTextField panelFieldSuffixGeneration;
   private IBF_QuestionTextField panelFieldSuffixName;
   private IBF_QuestionTextField panelFieldOccupationTitle;
   private IBF_QuestionTextField panelFieldEmailAddress;

   private IBF_QuestionTextField panelFieldOtherSuffix;
   private IBF_QuestionTextField panelFieldProfessionalSuffix;

   private IBF_TextFieldBasic fieldOtherSuffix;
   private IBF_TextFieldBasic fieldProfessionalSuffix;

   private IBF_QuestionComboBox panelFieldSuffixGenerationCombo;
   private IBF_ComboBox fieldSuffixGenerationCombo;
   
   
   private IBF_QuestionComboBox panelFieldTitleNameCombo;
   private IBF_ComboBox fieldTitleNameCombo;

   private IBF_TextFieldBasic fieldFirstName;     // First Name field - User Data Entry
   private IBF_TextFieldBasic fieldMiddleName;     // Middle Name field - User Data Entry
   private IBF_TextFieldBasic fieldLastName;     // Last Name field - User Data Entry
   private IBF_TextFieldBasic fieldOccupationTitle;     // Occupation Title field - User Data Entry
   private IBF_TextFieldBasic fieldEmailAddress;     // Email Address field - User Data Entry

   // Configuration variables
   private int fieldsSelected;
   private boolean enabled;    // This is set when 'data' is enabled/disabled
   private boolean required;     // This is set when 'data' is 'required/not required'

   // Individual required field properties
   private boolean statusRequiredTitleName;
   private boolean statusRequiredFirstName;
   private boolean statusRequiredLastName;
   private boolean statusRequiredOccupation;

   private IBF_UtilProperties appProperties;  // Reference to resource files for application properties

   public IBF_AB_PanelGroupContactEmailAddress() {

      // FIELD_ALL is 7 (1 + 2 + 4), so the default panel has the header, the occupation title and
      // the generational suffix.
      this(FIELD_ALL, null, null, null);
   }

   public IBF_AB_PanelGroupContactEmailAddress(int aFieldsSelected) {

      this(aFieldsSelected, null, null, null);
   }

   public IBF_AB_PanelGroupContactEmailAddress(int aFieldsSelected, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd) {

      // Bit mask built from the FIELD_/HEADER_ constants. For example, 5 (1 + 4) builds occupation
      // title and generational suffix but no header. Only the bits 1, 2 and 4 are tested; other
      // bits have no effect.
      fieldsSelected = aFieldsSelected;

      // Initial default values for configuration variables
      enabled = true;
      required = true;
      // Properties are fetched before any component is built, because labels and maximum lengths
      // below are read from them.
      this.appProperties = IBF_Util.getAppProperties();

      // Individual required default flags
      this.statusRequiredTitleName = false;
      this.statusRequiredFirstName = false;
      this.statusRequiredLastName = false;
      this.statusRequiredOccupation = false;

      GridBagLayout mLayout = new GridBagLayout();
      setLayout(mLayout);

      // Set the 'nominal' constraints template values for the fields
      GridBagConstraints mConstraints = new GridBagConstraints();
      // One constraints object serves as a template for every add call. GridBagLayout keeps its
      // own copy on each add, so changing gridx or insets afterwards affects only components added
      // later.
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      // Stays 4 only for the header, which spans both two-column halves; it is cut to 2 before the
      // field rows are added.
      mConstraints.gridwidth = 4;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.NONE;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      //Panel for the contact header

      if ((fieldsSelected & HEADER_CONTACT) != 0) {
         panelContactHeader = new IBF_QuestionHeader(appProperties.getText("label_contact"),
                     IBF_UtilGUI.getQuestionBorder(), false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

         add(panelContactHeader, mConstraints);
         // A negative top inset pulls the next row up one pixel, so the bordered rows overlap and
         // share a single border line instead of drawing a double one.
         mConstraints.insets = new Insets(-1, 0, 0, 0);
      }

      // ------------------------------------------------------------------------------
      // The panel for the title(prefix)
      // ------------------------------------------------------------------------------
      mConstraints.insets = new Insets(-1, 0, 0, -1);
      panelFieldTitleNameCombo = new IBF_QuestionComboBox("Title:",
            BorderFactory.createEtchedBorder(), 4, "22", IBF_QuestionComboBox.ALIGN_SIDE, FIELD_WIDTH);
      
      // Minimum width of 166 pixels keeps the combo's question label from shrinking below that
      // width when the layout is narrow.
      panelFieldTitleNameCombo.getQuestionTextPanel().setMinimumSize(new Dimension(166, 10));
      fieldTitleNameCombo = panelFieldTitleNameCombo.getComboText();
      // From here on each field takes two grid columns. Left-hand fields use gridx 0 and
      // right-hand fields use gridx 2, giving a two-column form.
      mConstraints.gridwidth = 2;
      add(panelFieldTitleNameCombo, mConstraints);   
       // Switches to the right-hand column. If FIELD_SUFFIX_GENERATION is not selected, nothing is
       // placed beside the title.
       mConstraints.gridx = 2;
     // Left inset of 5 leaves a gap between the two columns.
     mConstraints.insets = new Insets(-1, 5, 0, -1);
     
    // ------------------------------------------------------------------------------
     // The panel for Generation Suffix
     // ------------------------------------------------------------------------------
      if ((aFieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
         panelFieldSuffixGenerationCombo = new IBF_QuestionComboBox("Generational Suffix:",
               BorderFactory.createEtchedBorder(), 4, "23", IBF_QuestionComboBox.ALIGN_SIDE, FIELD_WIDTH);
         
         panelFieldSuffixGenerationCombo.getQuestionTextPanel().setMinimumSize(new Dimension(166, 10));
         // fieldSuffixGenerationCombo stays null unless this bit is set. That is why every later
         // use of it is guarded by the same mask test.
         fieldSuffixGenerationCombo = panelFieldSuffixGenerationCombo.getComboText();
         
         add(panelFieldSuffixGenerationCombo, mConstraints);
      }// end the Generation Suffix panel
     
     
     // Back to the left column for the next row.
     mConstraints.gridx = 0;
     mConstraints.insets = new Insets(-1, 0, 0, 0);
     
         // ------------------------------------------------------------------------------
         // The panel for First Name
         // ------------------------------------------------------------------------------
      panelFieldFirstName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_first"),
            IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false,
            aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      // Label area is FIELD_LABEL_WIDTH (15) wide, so the left-column labels line up.
      panelFieldFirstName.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
      fieldFirstName = panelFieldFirstName.getFieldText();
      // Maximum input length comes from the "length_contact_first" property, not from a constant.
      // The same pattern is used for middle, last and occupation below.
      fieldFirstName.setMaxLength(appProperties.getInt("length_contact_first"));
      add(panelFieldFirstName, mConstraints);
    // ------------------------------------------------------------------------------
      // The panel for other Suffix
      // ------------------------------------------------------------------------------
      mConstraints.gridx = 2;
      mConstraints.insets = new Insets(-1, 5, 0, 0);
       panelFieldOtherSuffix = new IBF_QuestionTextField("Other Suffix:",
               IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false,
             aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
             
       panelFieldOtherSuffix.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);     
  
       // Unlike the name fields, the other-suffix and professional-suffix fields get no maximum
       // length here.
       fieldOtherSuffix = panelFieldOtherSuffix.getFieldText();
       add(panelFieldOtherSuffix, mConstraints);
       
       
      mConstraints.gridx = 0;
     mConstraints.insets = new Insets(-1, 0, 0, 0);
     
         // ------------------------------------------------------------------------------
         // The panel for Middle Name
         // ------------------------------------------------------------------------------
      panelFieldMiddleName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_middle"),
            IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false,
            aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      panelFieldMiddleName.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
      fieldMiddleName = panelFieldMiddleName.getFieldText();
      fieldMiddleName.setMaxLength(appProperties.getInt("length_contact_middle"));
      add(panelFieldMiddleName, mConstraints);
      
      mConstraints.gridx = 2;
      mConstraints.insets = new Insets(-1, 5, 0, 0);
      
    // ------------------------------------------------------------------------------
      // The panel for Professional Suffix
      // ------------------------------------------------------------------------------
       panelFieldProfessionalSuffix = new IBF_QuestionTextField("Professional Suffix:",
               IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false,
             aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
             
       panelFieldProfessionalSuffix.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);     
  
       fieldProfessionalSuffix = panelFieldProfessionalSuffix.getFieldText();
       add(panelFieldProfessionalSuffix, mConstraints);
             
      mConstraints.gridx = 0;
      mConstraints.insets = new Insets(-1, 0, 0, 0);
      
         // ------------------------------------------------------------------------------
         // The panel for Last Name
         // ------------------------------------------------------------------------------
      panelFieldLastName = new IBF_QuestionTextField(appProperties.getLabel("label_contact_last"),
            IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false,
            aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      panelFieldLastName.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
      fieldLastName = panelFieldLastName.getFieldText();
      fieldLastName.setMaxLength(appProperties.getInt("length_contact_last"));
      add(panelFieldLastName, mConstraints);

     mConstraints.gridx = 2;
     mConstraints.insets = new Insets(-1, 5, 0, 0);
     
         // ------------------------------------------------------------------------------
         // The panel for Occupation Title
         // ------------------------------------------------------------------------------
      if ((aFieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
         panelFieldOccupationTitle = new IBF_QuestionTextField(appProperties.getLabel("label_contact_occupation"),
               IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, FIELD_WIDTH, false, false,
               aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

         panelFieldOccupationTitle.setDisplayLengthQuestionText(FIELD_LABEL_WIDTH);
         // fieldOccupationTitle and panelFieldOccupationTitle stay null unless
         // FIELD_OCCUPATION_TITLE is set. All later uses test the bit first.
         fieldOccupationTitle = panelFieldOccupationTitle.getFieldText();
         fieldOccupationTitle.setMaxLength(appProperties.getInt("length_contact_occupation"));
         add(panelFieldOccupationTitle, mConstraints);
      }
   }// end constructor

   // --------------------------------------------------------------------------
   // Load and save methods
   // --------------------------------------------------------------------------

   /**
    * Loads item data contents into the data panel.
    * @param aContactItem - the contact item entity
    */
   public void loadDataEntryFromItem(IBF_AB_ContactItem aContactItem) {
     
    // aContactItem must not be null. Title, names and both free-text suffixes are always loaded;
    // the optional fields are loaded only when their components were built.
    fieldTitleNameCombo.setSelectedItem(aContactItem.getTitleName());
    fieldFirstName.setText(aContactItem.getFirstName());
    fieldMiddleName.setText(aContactItem.getMiddleName());
    fieldLastName.setText(aContactItem.getLastName());
    fieldOtherSuffix.setText(aContactItem.getGenerationalSuffixOtherText());
    fieldProfessionalSuffix.setText(aContactItem.getProfessionalSuffix());
    // Guard needed: without this bit the combo was never created.
    if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
       fieldSuffixGenerationCombo.setSelectedItem(aContactItem.getGenerationalSuffix());
     }

    if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
          fieldOccupationTitle.setText(aContactItem.getOccupationTitle());
    } 
   }// end loadDataEntryFromItem

   /**
    * Save changes from the data entry panel to the contact item.
    * @param aContactItem - the contact item entity
    */
   public void saveDataEntryToItem(IBF_AB_ContactItem aContactItem) {

      // Optional fields that were not built are left untouched on the item. Any value they already
      // hold survives a save.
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


   // --------------------------------------------------------------------------
   // Specialized Data Entry methods
   // --------------------------------------------------------------------------

   /**
    * Set initial focus to the first data entry field in the panel.
    */
   public void setInitialFocus() {

      // Focus goes to the title combo because it is the first field in the layout.
      fieldTitleNameCombo.requestFocusInWindow();
   }

   /**
    * Check to see if there is any data in the data entry fields.
    * @return true if all entry fields are blank
    */
   public boolean isDataEntryBlank() {

      // Is the title blank
      if (fieldTitleNameCombo.getText().length() > 0) {
         return false;
      }
      // Is the first name blank
      if (fieldFirstName.getText().length() > 0) {
         return false;
      }
      // Is the middle name blank
      if (fieldMiddleName.getText().length() > 0) {
         return false;
      }
      // Is the last name blank
      if (fieldLastName.getText().length() > 0) {
         return false;
      }
      // Only title, names, generational suffix and occupation are consulted. Text typed only into
      // the other-suffix or professional-suffix fields still counts as blank.
      if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
         if (fieldSuffixGenerationCombo.getText().length() > 0) {
            return false;
         }
      }
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
         if (fieldOccupationTitle.getText().length() > 0) {
            return false;
         }
      }
      return true;
   }

   /**
    * Clear data entry fields.
    */
   public void clearData() {

      // Clearing means loading a freshly constructed item. The fields end up with whatever that
      // item's getters return by default, and every field that load sets is reset.
      IBF_AB_ContactItem mContactItem = new IBF_AB_ContactItem();
      loadDataEntryFromItem(mContactItem);
   }

   /**
    * Check if any required field data is missing (empty)
    * @return true = Missing Data, false = Data OK
    */
   public boolean isMissing() {

      // First Name empty and required
      if (fieldFirstName.getText().length() == 0) {
         // The required state is read from the question panel itself. The statusRequired flags
         // reach the panel only through setRequired.
         if (panelFieldFirstName.getRequired()) {
            return true;
         }
      }

      // Last Name empty and required
      if (fieldLastName.getText().length() == 0) {
         if (panelFieldLastName.getRequired()) {
            return true;
         }
      }
      // The occupation title is checked only when built. Title, middle name and the suffixes are
      // never treated as required here.
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
         // Occupation Title empty and required
         if (fieldOccupationTitle.getText().length() == 0) {
            if (panelFieldOccupationTitle.getRequired()) {
               return true;
            }
         }
      }
      // Everything, looks good!
      return false;
   }

   /**
    * Data entry items: "required" or "not required"
    * @param aRequiredStatus - true = Required, false = Not Required
    */
   public void setRequired(boolean aRequiredStatus) {

      // The statusRequired flags act as a mask. Only fields marked through
      // changeFieldRequiredStatus follow aRequiredStatus, so call that method before this one.
      // Unmarked fields keep their panel state.
      this.required = aRequiredStatus;
      if (statusRequiredTitleName && panelFieldTitleName != null) {
         panelFieldTitleName.setRequired(aRequiredStatus);
      }
      if (statusRequiredFirstName) {
         panelFieldFirstName.setRequired(aRequiredStatus);
      }
      if (statusRequiredLastName) {
         if (statusRequiredLastName) {
            panelFieldLastName.setRequired(aRequiredStatus);
         }
      }
      // The occupation flag is honoured only when the field exists. changeFieldRequiredStatus also
      // refuses to set that flag otherwise.
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
         if (statusRequiredOccupation) {
            panelFieldOccupationTitle.setRequired(aRequiredStatus);
         }
      }
   }// end required

   /**
    * Determines whether all data items in the panel are enabled or disabled.
    * @return true = Enabled, false = Disabled
    */
   public boolean isDataEnabled() {

      return enabled;
   }

   /**
    * Sets or resets the enabled/disabled state for all data items in the panel.
    * @param aEnableStatus - true = Enable Data Items, false = Disable Data
    */
   public void enableData(boolean aEnableStatus) {

      enabled = aEnableStatus;
      // Enables or disables the title, name and optional fields. The other-suffix and
      // professional-suffix fields are not changed by this method.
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

   /**
    * Provides a mechanism to change the label for an individual item (preset to 'new' value).
    * Use for updating the item label.
    * @param aItemLabelID - ID for the field (specific constant values for the panel)
    * @param aNewLabel - new value for the item label
    */
   public void changeItemLabel(int aItemLabelID, String aNewLabel) {

      // IDs without a branch are ignored silently, such as email, suffix and generation. The
      // occupation label changes only when that field exists.
      if (aItemLabelID == ITEM_LABEL_CONTACT_TITLE) {
         this.panelFieldTitleNameCombo.getQuestionTextPanel().setQuestionText(aNewLabel);
      } else if (aItemLabelID == ITEM_LABEL_CONTACT_FIRST) {
         this.panelFieldFirstName.getQuestionTextPanel().setQuestionText(aNewLabel);
      } else if (aItemLabelID == ITEM_LABEL_CONTACT_MIDDLE) {
         this.panelFieldMiddleName.getQuestionTextPanel().setQuestionText(aNewLabel);
      } else if (aItemLabelID == ITEM_LABEL_CONTACT_LAST) {
         this.panelFieldLastName.getQuestionTextPanel().setQuestionText(aNewLabel);
      } else if (aItemLabelID == ITEM_LABEL_CONTACT_OCCUPATION) {
         if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            this.panelFieldOccupationTitle.getQuestionTextPanel().setQuestionText(aNewLabel);
         }
      }
   }

   /**
    * Provides a mechanism to change the data field length for an individual item (preset to 'new' value).
    * Use for updating the item data field length.
    * @param aFieldLengthID - ID for the field (specific constant values for the panel)
    * @param aNewLength - new field length for the item
    */
   public void changeFieldLength(int aFieldLengthID, int aNewLength) {

      // Same dispatch rule as changeItemLabel: IDs without a branch do nothing, and occupation is
      // changed only when built. The new length applies to later input.
      if (aFieldLengthID == FIELD_LENGTH_CONTACT_TITLE) {
         if (panelFieldTitleName != null) {
            this.panelFieldTitleName.getFieldText().setMaxLength(aNewLength);
         }
      } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_FIRST) {
         this.panelFieldFirstName.getFieldText().setMaxLength(aNewLength);
      } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_MIDDLE) {
         this.panelFieldMiddleName.getFieldText().setMaxLength(aNewLength);
      } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_LAST) {
         this.panelFieldLastName.getFieldText().setMaxLength(aNewLength);
      } else if (aFieldLengthID == FIELD_LENGTH_CONTACT_OCCUPATION) {
         if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            this.panelFieldOccupationTitle.getFieldText().setMaxLength(aNewLength);
         }
      }
   }

   /**
    * Provides a mechanism to change the "required" status for an individual field item.
    * Use for updating individual item status.
    * @param aFieldRequiredID - ID for the field (specific constant values for the panel)
    * @param aNewRequiredStatus - new status for the item ("required" = true/"not required" = false)
    */
   public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus) {

      if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_TITLE_NAME) {
         // This only records the flag. It takes effect on the panel at the next setRequired call.
         this.statusRequiredTitleName = aNewRequiredStatus;
      } else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_FIRST_NAME) {
         this.statusRequiredFirstName = aNewRequiredStatus;
      } else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_LAST_NAME) {
         this.statusRequiredLastName = aNewRequiredStatus;
      } else if (aFieldRequiredID == FIELD_REQUIRED_CONTACT_OCCUPATION) {
         // Without the occupation field the request is dropped, so statusRequiredOccupation stays
         // false.
         if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
            this.statusRequiredOccupation = aNewRequiredStatus;
         }
      }
   }

   /**
    * Set a new parent panel reference for components that control scrolling the panel
    * when focus traversal takes place.
    * @param aParentPanel - reference to the panel that automatically connects with tabbed focus traversal
    */
   public void setParentFocusScrollingPanel(IBF_Panel aParentPanel) {

      if (panelFieldTitleName != null) {
         panelFieldTitleName.setParentPanel(aParentPanel);
      }
      panelFieldFirstName.setParentPanel(aParentPanel);
      panelFieldMiddleName.setParentPanel(aParentPanel);
      panelFieldLastName.setParentPanel(aParentPanel);
      if (panelFieldSuffixGeneration != null) {
         panelFieldSuffixGeneration.setParentPanel(aParentPanel);
      }
      if ((fieldsSelected & FIELD_OCCUPATION_TITLE) != 0) {
         panelFieldOccupationTitle.setParentPanel(aParentPanel);
      }
   }

   // -------------------------------------------------------------------------
   // Get component methods
   // -------------------------------------------------------------------------

   /**
    * Get the Contact Header panel
    * @return - the Contact Header panel
    */
   public IBF_QuestionHeader getPanelContactHeader() {
      // Null when HEADER_CONTACT was not in the field mask.
      return panelContactHeader;
   }

   /**
    * Get the Title form field panel
    * @return - the Title form field panel
    */
   public IBF_QuestionTextField getPanelFieldTitleName() {
      return panelFieldTitleName;
   }

   /**
    * Get the First Name form field panel
    * @return - the First Name form field panel
    */
   public IBF_QuestionTextField getPanelFieldFirstName() {
      return panelFieldFirstName;
   }

   /**
    * Get the Middle Name form field panel
    * @return - the Middle Name form field panel
    */
   public IBF_QuestionTextField getPanelFieldMiddleName() {
      return panelFieldMiddleName;
   }

   /**
    * Get the Last Name form field panel
    * @return - the Last Name form field panel
    */
   public IBF_QuestionTextField getPanelFieldLastName() {
      return panelFieldLastName;
   }

   /**
    * Get the Generation Suffix form field panel
    * @return - the Generation Suffix form field panel
    */
   public IBF_QuestionTextField getPanelFieldSuffixGeneration() {
      return panelFieldSuffixGeneration;
   }

   /**
    * Get the Suffix Name form field panel
    * @return - the Suffix Name form field panel
    */
   public IBF_QuestionTextField getPanelFieldSuffixName() {
      return panelFieldSuffixName;
   }

   /**
    * Get the Occupation Title form field panel
    * @return - the Occupation Title form field panel
    */
   public IBF_QuestionTextField getPanelFieldOccupationTitle() {
      // Null when FIELD_OCCUPATION_TITLE was not selected.
      return panelFieldOccupationTitle;
   }

   /**
    * Get the Email Address form field panel
    * @return - the Email Address form field panel
    */
   public IBF_QuestionTextField getPanelFieldEmailAddress() {
      return panelFieldEmailAddress;
   }

   /**
    * Get the First Name form field data item
    * @return - the First Name form field data item
    */
   public IBF_TextFieldBasic getFieldFirstName() {
      return fieldFirstName;
   }

   /**
    * Get the Middle Name form field data item
    * @return - the Middle Name form field data item
    */
   public IBF_TextFieldBasic getFieldMiddleName() {
      return fieldMiddleName;
   }

   /**
    * Get the Last Name form field data item
    * @return - the Last Name form field data item
    */
   public IBF_TextFieldBasic getFieldLastName() {
      return fieldLastName;
   }

   /**
    * Replaces only the reference used by load, save, blank check and enable. The combo already
    * added to the layout stays on screen.
    */
   public void setFieldSuffixGenerationCombo(IBF_ComboBox fieldSuffixGenerationCombo) {
      this.fieldSuffixGenerationCombo = fieldSuffixGenerationCombo;
   }

   /**
    * Get the Generation Suffix form field data item
    * @return - the Generation Suffix form field data item
    */
   public IBF_ComboBox getFieldSuffixGenerationCombo() {
      // Null unless FIELD_SUFFIX_GENERATION was selected, or a combo was supplied through the
      // setter.
      return fieldSuffixGenerationCombo;
   }
   
   /**
    * Like the generation setter, this swaps the reference used by the data methods, not the
    * displayed component.
    */
   public void setFieldTitleNameCombo(IBF_ComboBox fieldTitleNameCombo) {
      this.fieldTitleNameCombo = fieldTitleNameCombo;
   }

   /**
    * Get the Title form field data item
    * @return - the Title form field data item
    */
   public IBF_ComboBox getFieldTitleNameCombo() {
      return fieldTitleNameCombo;
   }

   /**
    * Get the Occupation Title form field data item
    * @return - the Occupation Title form field data item
    */
   public IBF_TextFieldBasic getFieldOccupationTitle() {
      // Null when FIELD_OCCUPATION_TITLE was not selected.
      return fieldOccupationTitle;
   }

   /**
    * Get the Email Address form field data item
    * @return - the Email Address form field data item
    */
   public IBF_TextFieldBasic getFieldEmailAddress() {
      return fieldEmailAddress;
   }

   /**
    * Get the Last Name with Suffix (if applicable) as a single text item.
    * This is a special function to assist with processing Signature Panels.
    * @return Last Name with Suffix (if applicable) as a single text item
    */
   public String getLastNameSuffix() {
      // The suffix is appended only after a non-empty last name. For example, "Smith" with
      // generation "Jr." gives "Smith, Jr.". An empty last name returns "" even if a suffix is
      // chosen. The other and professional suffixes are never included.
      String mResult = fieldLastName.getText();
      if (mResult.length() > 0) {
         // Without the generation bit the last name is returned unchanged.
         if ((fieldsSelected & FIELD_SUFFIX_GENERATION) != 0) {
            String mSuffixGeneration = fieldSuffixGenerationCombo.getText();
            if (mSuffixGeneration.length() > 0) {
               mResult += ", " + mSuffixGeneration;
            }
         }
      }
      return mResult;
   }
} //end class
