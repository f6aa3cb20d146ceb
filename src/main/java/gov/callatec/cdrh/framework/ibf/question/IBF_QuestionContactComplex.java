/*
 * Presents a contact and establishment entry question made of a question-text panel, a tabbed
 * contact panel, an optional indent panel and optional address-book copy buttons, all laid out by
 * the UI factory through buildQuestionUI. When the question is built from question data,
 * configuration flags choose the active fields and are packed into two integer selections for the
 * panel. The same flags decide which fields setResponse, hasChanged and loadResponseProperties
 * read and write. save and refresh use hasChanged to write the fields to the stored response or
 * reload the fields from it. Two inner actions copy data between the fields and the shared address
 * book.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedContactEstablishment;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

import org.apache.commons.lang.StringUtils;

/**

  IBF_QuestionContactComplex is the question that holds a contact /
  establishment entry panel, optionally with buttons for copying the
  data from and to the contact address book.
  
 */
public class IBF_QuestionContactComplex extends IBF_Question implements IBF_QuestionDataEntryInterface
{
  /**
   * Tooltip text of the button that runs CopyFromContactAction.
   */
  public static final String COPY_DOWN = "Copy from Address Book";
  /**
   * Tooltip text of the button that runs CopyToContactAction.
   */
  public static final String COPY_UP   = "Copy to Address Book";
    
  /**
   * Also holds the required, override, citation and hint state that setEnabled, setRequired and
   * the hint accessors read and write.
   */
  private IBF_QuestionText questionTextPanel;  // this holds the question text and graphics
  /**
   * Created only when includeIndent is true at construction; otherwise it stays null, and
   * setIncludeIndent does not create it later.
   */
  private IBF_QuestionIndent questionIndentPanel;
  /**
   * setQuestionBorder compares this by reference, so passing the same Border object again does not
   * rebuild the layout.
   */
  private Border             questionBorder; 
  /**
   * createCopyButtons creates both copy buttons together, so they are either both null or both
   * set. They are always non-null while enableCopy is true, and setEnabled and setInitialFocus
   * rely on that.
   */
  private IBF_Button         buttonCopyContactDown;
  private IBF_Button         buttonCopyContactUp;
  /**
   * Holds every data-entry field; all response loading, saving and change checks go through its
   * getters.
   */
  private IBF_PanelTabbedContactEstablishment panelContact;
  
  /**
   * Every constructor and setEnableCopy set enableCopy. Only the question-data constructor reads
   * the field flags that follow from configuration; the other constructors leave them false, so
   * setResponse, hasChanged and loadResponseProperties then touch no field. enableFEI through
   * enableOwner take effect only when enableReferenceNumbers is also true.
   */
  private boolean enableCopy;
  private boolean enableContactName;
  private boolean enableEstablishmentName;
  private boolean enableDivisionName;
  private boolean enableReferenceNumbers;
  private boolean enableFEI;
  private boolean enableCFN;
  private boolean enableDUNS;
  private boolean enableRegistration;
  private boolean enableOwner;
  private boolean enableComments;
  private boolean enablePhysicalAddress;
  private boolean enableMailingAddress;
  
  // Flags for optional components
  private boolean includeIndent;
  /**
   * Read only in the question-data constructor, where it decides whether the text panel is built
   * with hint support and whether the hint properties are loaded; later hint changes go straight
   * to the text panel.
   */
  private boolean includeHint;

  /**
   * The logger is named after SUB_Main's class, so this class's messages go to that shared logger
   * rather than to one named for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Delegates with empty question text, a null border, field selection 255 and neither copy
     * buttons nor indent. The log line below runs after the delegated constructor has logged its
     * own line.
     */
    public IBF_QuestionContactComplex()
    {
      // Invoke the local 'entry-point' constructor
      this("", null, 255, false, false);
        LOGGER.info("In IBF_QuestionContactComplex constructor1");
    }

    /**
     * Same as the four-argument entry point with copying and indent both off.
     */
    public IBF_QuestionContactComplex(String aQuestionText,
            Border aQuestionBorder, int aFieldsSelected)
    {
      // Invoke the local 'entry-point' constructor
      this(aQuestionText, aQuestionBorder, aFieldsSelected, false, false);
        LOGGER.info("In IBF_QuestionContactComplex constructor2");
    }

    /**
     * Same as the entry point with the indent off.
     */
    public IBF_QuestionContactComplex(String aQuestionText,
            Border aQuestionBorder, int aFieldsSelected, boolean aEnableCopy)
    {
      // Invoke the local 'entry-point' constructor
      this(aQuestionText, aQuestionBorder, aFieldsSelected, aEnableCopy, false);
        LOGGER.info("In IBF_QuestionContactComplex constructor3");
    }

    /**
     * Entry point for building the question in code. It stores the border and flags, builds the
     * text panel, the copy buttons when requested, the contact panel with the given field
     * selection and the optional indent, and then lays them out. It never calls setQuestionData
     * and leaves every field enable flag false, so the response methods compare or copy no fields
     * for questions built this way.
     */
    public IBF_QuestionContactComplex(String aQuestionText,
              Border aQuestionBorder, int aFieldsSelected, boolean aEnableCopy,                                        boolean aIncludeIndent)
    {
      // Call the abstract base class constructor
      super();
      questionBorder      = aQuestionBorder;
      enableCopy    = aEnableCopy;
      includeIndent = aIncludeIndent;
        LOGGER.info("In IBF_QuestionContactComplex constructor4");
      
      // Construct the question text panel        
      questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
      setQuestionSelectedPanel(questionTextPanel);
      
      // Construct the copy buttons for the panel
      if (enableCopy)
      {
          // Buttons are built only when copying is requested; setEnableCopy creates them later if
          // copying is turned on afterwards.
          createCopyButtons();
      }
      
      // Construct the contact panel
      panelContact = new IBF_PanelTabbedContactEstablishment(aFieldsSelected);
      
      // Optionally construct the indent panel
      if (includeIndent)
        questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    

      // Let the UI factory add all of the components to this class as appropriate
      buildQuestionUI(questionFactory.getQuestionContactComplexUI());
    }

    /**
     * Builds the question from stored question data. Configuration chooses the components and
     * fields, the text panel is configured, and then the enabled state, required state and stored
     * response are applied before the layout is built. The order matters: setEnabled and
     * setRequired read the text panel's override and touch the copy buttons and contact panel, so
     * all three must exist before those calls.
     */
    public IBF_QuestionContactComplex(IBF_QuestionData aQuestionData)
    {
        // call the abstract superclass constructor to initialize defaults
        super();

        // Set the question data reference passed in from the caller, so
        // that the question can be initialized from the values in the
        // question data object.
        setQuestionData(aQuestionData);
        LOGGER.info("In IBF_QuestionContactComplex constructor5");

        // mConfig supplies layout and behaviour settings; mResponse holds the saved field values
        // under keys such as firstName and physicalAddress.city, the same keys setResponse reads.
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // Set the border
        questionBorder = IBF_UtilGUI.getQuestionBorder();

        // Get the optional components flags
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");

        // Get the variables for enabling the contact panel
        enableCopy = mConfig.getBoolean("enableEditorDialog");
        // Each key turns on one field or group. The same flags later gate setResponse, hasChanged
        // and loadResponseProperties, so a field that is off is never loaded, compared or saved.
        enableContactName = mConfig.getBoolean("enableContact");
        enableEstablishmentName = mConfig.getBoolean("enableName");
        enableDivisionName = mConfig.getBoolean("enableDivision");
        enableReferenceNumbers = mConfig.getBoolean("enableReferenceNumbers");
        enableFEI = mConfig.getBoolean("enableFEI");
        enableCFN = mConfig.getBoolean("enableCFN");
        enableDUNS = mConfig.getBoolean("enableDUNS");
        enableRegistration = mConfig.getBoolean("enableRegistration");
        enableOwner = mConfig.getBoolean("enableOwner");
        enableComments = mConfig.getBoolean("enableComments");
        enablePhysicalAddress = mConfig.getBoolean("enablePhysicalAddress");
        enableMailingAddress = mConfig.getBoolean("enableMailingAddress");

        // Build the field selection flags for the contact panel and its reference numbers
        int mFieldsSelected = 0;
        // Both masks are built by adding fixed values for each enabled flag. Each flag is tested
        // once and the values do not overlap, so each addition acts like setting a bit. Example:
        // contact name, physical address and mailing address give 1 + 64 + 128 + 256 = 449.
        int mFieldsSelectedReference = 0;
        if(enableContactName)
          mFieldsSelected++;
        // Establishment name adds two values at once, 8 + 4 = 12, so it sets two bits of the mask.
        if(enableEstablishmentName)
          mFieldsSelected = mFieldsSelected + 8 + 4;
        if(enableDivisionName)
          mFieldsSelected = mFieldsSelected + 16;
        // The reference mask is filled only inside this branch. FEI or DUNS without
        // enableReferenceNumbers leave it 0; with references, FEI and DUNS on, it is 1 + 16 = 17.
        if(enableReferenceNumbers)
        {
          // The group value 32 is added whenever references are on, even if none of the five
          // individual numbers is enabled.
          mFieldsSelected = mFieldsSelected + 32;
          if(enableFEI)
          {
            mFieldsSelectedReference++;
          }
          if(enableCFN)
          {
            mFieldsSelectedReference = mFieldsSelectedReference + 2;
          }
          if(enableDUNS)
          {
            mFieldsSelectedReference = mFieldsSelectedReference + 16;
          }
          if(enableRegistration)
          {
            mFieldsSelectedReference = mFieldsSelectedReference + 4;
          }
          if(enableOwner)
          {
            mFieldsSelectedReference = mFieldsSelectedReference + 8;
          }
        }
        if(enableComments)
          mFieldsSelected = mFieldsSelected + 2;
        if(enablePhysicalAddress)
          mFieldsSelected = mFieldsSelected + 64;
        // Mailing address also adds two values, 128 + 256 = 384. Both finished masks go to the
        // contact panel in the next statement.
        if(enableMailingAddress)
          mFieldsSelected = mFieldsSelected + 128 + 256;

        // Construct the contact panel
        panelContact = new IBF_PanelTabbedContactEstablishment(mFieldsSelected,mFieldsSelectedReference);
        
        // Construct the question text (or prompt) -
        // NOTE: If a hint is to be displayed it must be enabled in the constructor
        String mQuestionText = mConfig.getText("questionText");
        // responseRequired is passed to the text panel here and is applied again through
        // setRequired further down, which also reaches the contact panel.
        questionTextPanel = new IBF_QuestionText(mQuestionText, questionBorder, mConfig.getBoolean("responseRequired"), false, includeHint);
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        // setEnabled and setRequired read this override, so it has to be set before those calls
        // below.
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        // Gives the text panel a reference back to this question.
        questionTextPanel.setParentQuestion(this);
        setQuestionSelectedPanel(questionTextPanel);
        
        // Construct the copy buttons for the panel
        if (enableCopy)
        {
            // Created before setEnabled runs below, because setEnabled enables or disables both
            // buttons whenever enableCopy is true.
            createCopyButtons();
        }
        
        // Optionally construct the indent panel
        if (includeIndent)
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        
        // Set the hint properties if required
        if (includeHint)
        {
            // Hint text, dialog size and text style are read from configuration and passed
            // unchanged to the text panel; size and style are read as integers.
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        
        // Set the enabled and required status
        setEnabled(mConfig.getBoolean("enabledStatus"));
        // setEnabled has just run, and it clears all fields when the result is disabled.
        // setResponse below still loads the stored values whatever the enabled state, so a
        // disabled question built from data shows its saved response.
        setRequired(mConfig.getBoolean("responseRequired"));
        
        // Set the response if one exists
        setResponse(mResponse);
        
        // Let the UI factory add all of the components to this class as appropriate
        buildQuestionUI(questionFactory.getQuestionContactComplexUI());
    }
    
    /**
     * Fixed type code, the same for every instance.
     */
    @Override
    public String getQuestionType() {return("CONTACT_COMPLEX");}
    
    /**
     * Calls the superclass first and then gives the same panel to the contact panel for its
     * scrolling.
     */
    @Override
    public void setParentPanel(IBF_Panel aParentPanel)
    {
      super.setParentPanel(aParentPanel);

      // Pass on the reference to the panel that keeps the focused component 
      // in view (regardless of window size changes).
      panelContact.setParentFocusScrollingPanel(aParentPanel);
    }
    
    /**
     * Always allows focus to be requested; isCurrentlyFocusable decides whether focus is possible
     * right now.
     */
    @Override
    public boolean canRequestFocus()
    {
        return true;
    }
    
    @Override
    public boolean isCurrentlyFocusable()
    {
         // Focusable whenever the contact panel's data entry is enabled
         return panelContact.isDataEnabled();
    }

    /**
     * With copying on, initial focus goes to the copy-from button ahead of every data field;
     * otherwise the contact panel chooses its own first field. The button exists because
     * enableCopy being true means createCopyButtons has run.
     */
    @Override
    public void setInitialFocus()         
    {
      if(enableCopy)
        buttonCopyContactDown.requestFocusInWindow();
      else
        panelContact.setInitialFocus();
    }

    /**
     * The border is compared by reference, so only a different Border object triggers the rebuild
     * through the UI factory.
     */
    public void setQuestionBorder(Border aQuestionBorder)   
    {
        if (questionBorder != aQuestionBorder)
        {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionContactComplexUI());
        }
    }

    public Border getQuestionBorder()   
    {
      return(questionBorder);
    }
    
    public void setEnableCopy(boolean aEnableCopy)   
    {
        // Changing this flag rebuilds the layout, first creating the copy buttons if the
        // constructor did not.
        if (enableCopy != aEnableCopy)
        {
            enableCopy = aEnableCopy;
            // Turning copying off keeps the existing buttons, so turning it back on reuses them
            // instead of creating new ones; the layout is rebuilt either way.
            if (enableCopy && buttonCopyContactDown == null)
            {
                createCopyButtons();
            }
            buildQuestionUI(questionFactory.getQuestionContactComplexUI());
        }
    }

    /**
     * Creates the copy buttons, at construction or when copying is turned on later.
     */
    private void createCopyButtons()
    {
        // Each button wraps its own new action instance and is registered through
        // setComponentScrollFocus. Creating both here keeps the pair either both null or both set.
        buttonCopyContactDown = new IBF_Button(new CopyFromContactAction());
        buttonCopyContactDown.setToolTipText(COPY_DOWN);
        setComponentScrollFocus(buttonCopyContactDown);
        buttonCopyContactUp = new IBF_Button(new CopyToContactAction());
        buttonCopyContactUp.setToolTipText(COPY_UP);
        setComponentScrollFocus(buttonCopyContactUp);
    }
    
    public boolean getEnableCopy()
    {
        return (enableCopy);
    }
    
    /**
     * Changing the flag only rebuilds the layout. The indent panel is created only in the
     * constructors, so turning the indent on for a question built without it leaves
     * questionIndentPanel null.
     */
    public void setIncludeIndent(boolean aIncludeIndent)
    {
        if (includeIndent != aIncludeIndent)
        {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionContactComplexUI());
        }
    }
    
    public boolean getIncludeIndent()
    {
        return (includeIndent);
    }

    /**
     * Hint state, text, style and dialog size live only in the text panel; these accessors
     * delegate to it and keep no copy here.
     */
    public void setHintStatus(boolean aHintStatus)
    {
        questionTextPanel.setHint(aHintStatus);
    }

    public boolean getHintStatus()
    {
        return questionTextPanel.getHint();
    }

    public void setHintText(String aHintText)
    {
        questionTextPanel.setHintText(aHintText);
    }

    public String getHintText()
    {
        return questionTextPanel.getHintText();
    }    
    
    public void setHintTextStyle(int aHintTextStyle)
    {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }
    
    public int getHintTextStyle()
    {
        return questionTextPanel.getHintTextStyle();
    }    
    
    public void setHintDialogSize(int aHintDialogSize)
    {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }
    
    public int getHintDialogSize()
    {
        return questionTextPanel.getHintDialogSize();
    }    

    public IBF_QuestionText getQuestionTextPanel()   
    {
      return(questionTextPanel);
    }

    /**
     * Null when copying was never enabled.
     */
    public IBF_Button getButtonCopyDown()   
    {
        return(buttonCopyContactDown);
    }
    
    /**
     * Null when copying was never enabled, and always set together with the copy-down button.
     */
    public IBF_Button getButtonCopyUp()   
    {
        return(buttonCopyContactUp);
    }

    /**
     * Null unless an indent was included at construction.
     */
    public IBF_QuestionIndent getQuestionIndentPanel()   
    {
      return(questionIndentPanel);
    }

    public IBF_PanelTabbedContactEstablishment getQuestionContactPanel()   
    {
      return(panelContact);
    }

    /**
     * Blank means the contact panel's data entry is blank, not that the stored response is empty.
     */
    @Override
    public boolean isBlank()
    {
        return panelContact.isDataEntryBlank();
    }

    @Override
    public boolean isMissing()
    {
        return panelContact.isMissing();
    }
    
    /**
     * Clears only the visible fields. The stored response stays as it is until save writes the
     * cleared fields back.
     */
    @Override
    public void clear()
    {
        panelContact.clearData();
    }
    
    /**
     * Compares each enabled field with the stored response and returns true at the first
     * difference. It returns false when there is no question data or when every enabled field
     * matches. It uses the same keys and flags as setResponse and loadResponseProperties, so a
     * field added to those must be added here too, or save would skip edits to it.
     */
    @Override
    public boolean hasChanged()
    {
       boolean mResult = false;
       
       // Without question data there is nothing to compare and mResult stays false. save and
       // refresh rely on this, because they read getQuestionData only after hasChanged returns
       // true.
       if(this.getQuestionData() != null)
       {
            // Set a pointers to the response property list
            IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
            
            // Check the contact identification
            if(this.enableContactName)
            {
                // Check the contact title name
                String mText = mResponse.getText("titleName");
                // The comparison is an exact, case-sensitive String.equals, so a change of letter
                // case or an added trailing space counts as a change.
                if(!mText.equals(this.panelContact.getGroupContactIdentification().getFieldTitleName().getText()))
                    return true;
                
                // Check the contact first name
                mText = mResponse.getText("firstName");
                if(!mText.equals(this.panelContact.getGroupContactIdentification().getFieldFirstName().getText()))
                    return true;

                // Check the contact middle name
                mText = mResponse.getText("middleName");
                if(!mText.equals(this.panelContact.getGroupContactIdentification().getFieldMiddleName().getText()))
                    return true;

                // Check the contact last name
                mText = mResponse.getText("lastName");
                if(!mText.equals(this.panelContact.getGroupContactIdentification().getFieldLastName().getText()))
                    return true;

                // Check the contact occupation
                mText = mResponse.getText("occupation");
                if(!mText.equals(this.panelContact.getGroupContactIdentification().getFieldOccupationTitle().getText()))
                    return true;

                // Check the contact email address
                mText = mResponse.getText("email");
                if(!mText.equals(this.panelContact.getGroupContactIdentification().getFieldEmailAddress().getText()))
                    return true;
            }
            
            // Check the establishment name
            if(this.enableEstablishmentName)
            {
                String mText = mResponse.getText("name");
                if(!mText.equals(this.panelContact.getFieldEstablishmentName().getText()))
                    return true;
            }
            
            // Check the division name
            if(this.enableDivisionName)
            {
               String mText = mResponse.getText("division");
               if(!mText.equals(this.panelContact.getFieldDivisionName().getText()))
                  return true;
            }
            
            // Check the comments
            if(this.enableComments)
            {
               String mText = mResponse.getText("memo");
               if(!mText.equals(this.panelContact.getFieldContactComment().getText()))
                  return true;
            }

            // Check the reference numbers
            if(this.enableReferenceNumbers)
            {                  
                  // Each reference number is compared only when both the group flag and its own
                  // flag are on, the same nesting used when the reference mask was built.
                  if(this.enableFEI)
                  {
                      String mText = mResponse.getText("FEI");
                      if(!mText.equals(this.panelContact.getGroupReferenceNumbers().getPanelFieldFEI().getText()))
                        return true;
                  }

                  if(this.enableCFN)
                  {
                      String mText = mResponse.getText("CFN");
                      if(!mText.equals(this.panelContact.getGroupReferenceNumbers().getFieldCFN().getText()))
                        return true;
                  }

                  if(this.enableDUNS)
                  {
                      String mText = mResponse.getText("DUNS");
                      if(!mText.equals(this.panelContact.getGroupReferenceNumbers().getFieldDUNS().getText()))
                        return true;
                  }

                  if(this.enableRegistration)
                  {
                      String mText = mResponse.getText("registration");
                      if(!mText.equals(this.panelContact.getGroupReferenceNumbers().getFieldRegistration().getText()))
                        return true;
                  }

                  if(this.enableOwner)
                  {
                      String mText = mResponse.getText("owner");
                      if(!mText.equals(this.panelContact.getGroupReferenceNumbers().getFieldOwner().getText()))
                        return true;
                  }
            }
            
            // Check the physical address
            if(this.enablePhysicalAddress)
            {
                // Check the country name
                String mText = mResponse.getText("physicalAddress.country");
                // An empty stored country is replaced by the code returned for the template's
                // country-code standard before comparing, so a panel showing that code after an
                // empty response is not counted as changed. This pairs with
                // loadResponseProperties, which stores an empty country whenever the address group
                // is blank.
                if(mText.length() == 0)
                  mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldCountryName().getCountry()))
                  return true;

                // Check the line 1
                mText = mResponse.getText("physicalAddress.line1");
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldLine1().getText()))
                  return true;

                // Check the line 2
                mText = mResponse.getText("physicalAddress.line2");
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldLine2().getText()))
                  return true;

                // Check the city name
                mText = mResponse.getText("physicalAddress.city");
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldCityName().getText()))
                  return true;

                // Check the state name
                mText = mResponse.getText("physicalAddress.state");
                // State, zip code and phone numbers are compared through getState, getZip and
                // getPhone rather than getText, the same getters loadResponseProperties uses when
                // it stores them.
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldStateName().getState()))
                  return true;

                // Check the zip code
                mText = mResponse.getText("physicalAddress.zipCode");
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldZipCode().getZip()))
                  return true;

                // Check the telephone
                mText = mResponse.getText("physicalAddress.telephone");
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldTelephoneNumber().getPhone()))
                  return true;

                // Check the fax
                mText = mResponse.getText("physicalAddress.fax");
                if(!mText.equals(this.panelContact.getGroupAddressPhysical().getPanelFieldFaxNumber().getPhone()))
                  return true;
            }

            // Check the mailing address
            if(this.enableMailingAddress)
            {
                // Check the country name
                String mText = mResponse.getText("mailingAddress.country");
                // Same empty-country default as the physical address above.
                if(mText.length() == 0)
                  mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldCountryName().getCountry()))
                  return true;

                // Check the line 1
                mText = mResponse.getText("mailingAddress.line1");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldLine1().getText()))
                  return true;

                // Check the line 2
                mText = mResponse.getText("mailingAddress.line2");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldLine2().getText()))
                  return true;

                // Check the city name
                mText = mResponse.getText("mailingAddress.city");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldCityName().getText()))
                  return true;

                // Check the state name
                mText = mResponse.getText("mailingAddress.state");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldStateName().getState()))
                  return true;

                // Check the zip code
                mText = mResponse.getText("mailingAddress.zipCode");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldZipCode().getZip()))
                  return true;

                // Check the telephone
                mText = mResponse.getText("mailingAddress.telephone");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldTelephoneNumber().getPhone()))
                  return true;

                // Check the fax
                mText = mResponse.getText("mailingAddress.fax");
                if(!mText.equals(this.panelContact.getGroupAddressMailing().getPanelFieldFaxNumber().getPhone()))
                  return true;
            }
       }
       
       // Reached only when there is no question data or no enabled field differed.
       return(mResult);
    }

    /**
     * Writes the fields into the stored response only when something differs, so an unchanged
     * question leaves the stored properties untouched.
     */
    @Override
    public void save()                    
    {
      if(hasChanged())
      {
        IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
        loadResponseProperties(mResponse);
      }
    }
    
    /**
     * The reverse of save: when the fields differ from the stored response, they are reloaded from
     * it and unsaved edits are discarded.
     */
    @Override
    public void refresh()                 
    {
      if(hasChanged())
      {
        // Set a pointers to the response property list
        IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
        this.setResponse(mResponse);
      }
    }
    
    /**
     * The result is enabled only when enabling is requested and the required override is off. For
     * example, true with no override gives true, but true with the override set gives false.
     * Disabling also clears every field, so the panel stays empty until setResponse or refresh
     * reloads it.
     */
    @Override
    public void setEnabled(boolean aEnableStatus)
    {
        // Intializations
        boolean mNewEnabledStatus = false;

        // If the response is required than this response can
        // not be 'disabled'; although it can be made invisible.
        mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
        // The buttons always exist while enableCopy is true, so they can be toggled without a null
        // check.
        if (enableCopy)
        {
            buttonCopyContactDown.setEnabled(mNewEnabledStatus);
            buttonCopyContactUp.setEnabled(mNewEnabledStatus);
        }
        panelContact.enableData(mNewEnabledStatus);

        // If disabling field, clear the contents
        if (mNewEnabledStatus == false)
          this.clear();        
    }
    
    @Override
    public boolean getEnabled()
    {
        // Read back from the contact panel rather than from a stored flag, so it reflects the
        // override applied in setEnabled.
        return (panelContact.isDataEnabled());
    }

    @Override
    public void setRequired(boolean aRequiredStatus)
    {
        // Make sure the response override is honored
        questionTextPanel.setRequired(aRequiredStatus);
        // The text panel always receives the requested status, but the fields are marked required
        // only without the override. With required true and the override set, the question text
        // shows as required while the fields do not.
        panelContact.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
    }
    
    @Override
    public boolean getRequired()
    {
        // Reports the text panel's status, which ignores the override, so this can be true while
        // the fields are not required.
        return (questionTextPanel.getRequired());
    }
    
    @Override
    public void setCitation(boolean aCitationStatus)
    {
       questionTextPanel.setCitation(aCitationStatus);
    }
    
    @Override
    public boolean getCitation()
    {
      return (questionTextPanel.getCitation());
    }

    /**
     * This question keeps no null flavor: setNullFlavor ignores its value and getNullFlavor always
     * returns the empty string.
     */
    @Override
    public void setNullFlavor(String aValue)
    {
        // No action for now.
    }
    
    @Override
    public String getNullFlavor()
    {
        return("");
    }

    /**
     * Builds a new property list from the current fields without touching the stored response,
     * unlike save.
     */
    @Override
    public IBF_UtilProperties getResponse()
    {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return(mResponse);
    }

    /**
     * There is no single response value; this question's data is available only through
     * getResponse.
     */
    @Override
    public String getResponseValue() {return "";}

    @Override
    public String getResponseNullFlavor() {return getNullFlavor();}

    /**
     * Copies the stored values into each enabled field, using the same keys that
     * loadResponseProperties writes. Fields that are off are left as they are, not cleared.
     */
    @Override
    public void setResponse(IBF_UtilProperties aResponse)
    {
      if(this.enableContactName)
      {
          this.panelContact.getGroupContactIdentification().getFieldTitleName().setText(aResponse.getText("titleName"));
          this.panelContact.getGroupContactIdentification().getFieldFirstName().setText(aResponse.getText("firstName"));
          this.panelContact.getGroupContactIdentification().getFieldMiddleName().setText(aResponse.getText("middleName"));
          this.panelContact.getGroupContactIdentification().getFieldLastName().setText(aResponse.getText("lastName"));
          this.panelContact.getGroupContactIdentification().getFieldOccupationTitle().setText(aResponse.getText("occupation"));
          this.panelContact.getGroupContactIdentification().getFieldEmailAddress().setText(aResponse.getText("email"));
      }
      if(this.enableEstablishmentName)
        this.panelContact.getFieldEstablishmentName().setText(aResponse.getText("name"));
      if(this.enableDivisionName)
        this.panelContact.getFieldDivisionName().setText(aResponse.getText("division"));
      if(this.enableComments)
        this.panelContact.getFieldContactComment().setText(aResponse.getText("memo"));
      if(this.enableReferenceNumbers)
      {
          if(this.enableFEI)
            this.panelContact.getGroupReferenceNumbers().getPanelFieldFEI().setText(aResponse.getText("FEI"));
          if(this.enableCFN)
            this.panelContact.getGroupReferenceNumbers().getFieldCFN().setText(aResponse.getText("CFN"));
          if(this.enableDUNS)
            this.panelContact.getGroupReferenceNumbers().getFieldDUNS().setText(aResponse.getText("DUNS"));
          if(this.enableRegistration)
            this.panelContact.getGroupReferenceNumbers().getFieldRegistration().setText(aResponse.getText("registration"));
          if(this.enableOwner)
            this.panelContact.getGroupReferenceNumbers().getFieldOwner().setText(aResponse.getText("owner"));
      }
      // One address item serves both addresses. It is cleared before the mailing values are set,
      // so only mailing values reach the mailing group.
      IBF_AddressItem mAddressItem = new IBF_AddressItem();
      if(this.enablePhysicalAddress)
      {
          mAddressItem.setCountryName(aResponse.getText("physicalAddress.country"));
          mAddressItem.setLine1(aResponse.getText("physicalAddress.line1"));
          mAddressItem.setLine2(aResponse.getText("physicalAddress.line2"));
          mAddressItem.setCityName(aResponse.getText("physicalAddress.city"));
          mAddressItem.setStateName(aResponse.getText("physicalAddress.state"));
          mAddressItem.setZipCode(aResponse.getText("physicalAddress.zipCode"));
          mAddressItem.setTelephoneNumber(aResponse.getText("physicalAddress.telephone"));
          mAddressItem.setFaxNumber(aResponse.getText("physicalAddress.fax"));
          // The address group loads all of its fields from the item in one call, instead of field
          // by field as the other groups do.
          this.panelContact.getGroupAddressPhysical().loadDataEntryFromItem(mAddressItem);
      }
      if(this.enableMailingAddress)
      {
          mAddressItem.clear();
          mAddressItem.setCountryName(aResponse.getText("mailingAddress.country"));
          mAddressItem.setLine1(aResponse.getText("mailingAddress.line1"));
          mAddressItem.setLine2(aResponse.getText("mailingAddress.line2"));
          mAddressItem.setCityName(aResponse.getText("mailingAddress.city"));
          mAddressItem.setStateName(aResponse.getText("mailingAddress.state"));
          mAddressItem.setZipCode(aResponse.getText("mailingAddress.zipCode"));
          mAddressItem.setTelephoneNumber(aResponse.getText("mailingAddress.telephone"));
          mAddressItem.setFaxNumber(aResponse.getText("mailingAddress.fax"));
          this.panelContact.getGroupAddressMailing().loadDataEntryFromItem(mAddressItem);
      }
    }

    @Override
    public void setResponseValue(String aResponse) 
    {
      // No action for now
    }
    
    /**
     * This method allows the question to make any changes needed when the 
     * template property that the question was loaded with changes.
     * 
     * @param aPropertyNameChange  This is the name of the template property that changed.
     * @param aPropertyValueChange This is the value of the template property that changed.
     */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
    {
        // Adjust the question text and graphics
        if (aPropertyNameChange.equalsIgnoreCase("questionText"))
            questionTextPanel.setQuestionText(aPropertyValueChange);
        else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
        {
            // getEnabled reads the contact panel after setEnabled has run. A question that ends up
            // disabled, whether by a No value or by the required override, also loses its required
            // status. Property names not matched here are ignored.
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            if (!this.getEnabled())
                setRequired(false);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
             questionTextPanel.setHintText(aPropertyValueChange);      
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
    
    /**
     * Writes each enabled field into the given properties under the keys setResponse reads. Keys
     * of fields that are off are not written, so an earlier value under such a key stays in a list
     * that is reused, such as the stored response.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse)
    {
      if(this.enableContactName)
      {
          aResponse.setText("titleName", this.panelContact.getGroupContactIdentification().getFieldTitleName().getText());
          aResponse.setText("firstName", this.panelContact.getGroupContactIdentification().getFieldFirstName().getText());
          aResponse.setText("middleName", this.panelContact.getGroupContactIdentification().getFieldMiddleName().getText());
          aResponse.setText("lastName", this.panelContact.getGroupContactIdentification().getFieldLastName().getText());
          aResponse.setText("occupation", this.panelContact.getGroupContactIdentification().getFieldOccupationTitle().getText());
          aResponse.setText("email", this.panelContact.getGroupContactIdentification().getFieldEmailAddress().getText());
      }
      if(this.enableEstablishmentName)
        aResponse.setText("name", this.panelContact.getFieldEstablishmentName().getText());
      if(this.enableDivisionName)
        aResponse.setText("division", this.panelContact.getFieldDivisionName().getText());
      if(this.enableComments)
        aResponse.setText("memo", this.panelContact.getFieldContactComment().getText());
      if(this.enableReferenceNumbers)
      {
          if(this.enableFEI)
            aResponse.setText("FEI", this.panelContact.getGroupReferenceNumbers().getPanelFieldFEI().getText());
          if(this.enableCFN)
            aResponse.setText("CFN", this.panelContact.getGroupReferenceNumbers().getFieldCFN().getText());
          if(this.enableDUNS)
            aResponse.setText("DUNS", this.panelContact.getGroupReferenceNumbers().getFieldDUNS().getText());
          if(this.enableRegistration)
            aResponse.setText("registration", this.panelContact.getGroupReferenceNumbers().getFieldRegistration().getText());
          if(this.enableOwner)
            aResponse.setText("owner", this.panelContact.getGroupReferenceNumbers().getFieldOwner().getText());
      }
      if(this.enablePhysicalAddress)
      {
          // When the address group reports blank data entry, the country is stored empty instead
          // of being read from the selector, so a blank address leaves no country behind.
          if(this.panelContact.getGroupAddressPhysical().isDataEntryBlank())
            aResponse.setText("physicalAddress.country", "");
          else
            aResponse.setText("physicalAddress.country", this.panelContact.getGroupAddressPhysical().getPanelFieldCountryName().getCountry());
          aResponse.setText("physicalAddress.line1", this.panelContact.getGroupAddressPhysical().getPanelFieldLine1().getText());
          aResponse.setText("physicalAddress.line2", this.panelContact.getGroupAddressPhysical().getPanelFieldLine2().getText());
          aResponse.setText("physicalAddress.city", this.panelContact.getGroupAddressPhysical().getPanelFieldCityName().getText());
          aResponse.setText("physicalAddress.state", this.panelContact.getGroupAddressPhysical().getPanelFieldStateName().getState());
          aResponse.setText("physicalAddress.zipCode", this.panelContact.getGroupAddressPhysical().getPanelFieldZipCode().getZip());
          aResponse.setText("physicalAddress.telephone", this.panelContact.getGroupAddressPhysical().getPanelFieldTelephoneNumber().getPhone());
          aResponse.setText("physicalAddress.fax", this.panelContact.getGroupAddressPhysical().getPanelFieldFaxNumber().getPhone());
      }
      if(this.enableMailingAddress)
      {
          // Same blank-address rule for the mailing country.
          if(this.panelContact.getGroupAddressMailing().isDataEntryBlank())
            aResponse.setText("mailingAddress.country", "");
          else
            aResponse.setText("mailingAddress.country", this.panelContact.getGroupAddressMailing().getPanelFieldCountryName().getCountry());
          aResponse.setText("mailingAddress.line1", this.panelContact.getGroupAddressMailing().getPanelFieldLine1().getText());
          aResponse.setText("mailingAddress.line2", this.panelContact.getGroupAddressMailing().getPanelFieldLine2().getText());
          aResponse.setText("mailingAddress.city", this.panelContact.getGroupAddressMailing().getPanelFieldCityName().getText());
          aResponse.setText("mailingAddress.state", this.panelContact.getGroupAddressMailing().getPanelFieldStateName().getState());
          aResponse.setText("mailingAddress.zipCode", this.panelContact.getGroupAddressMailing().getPanelFieldZipCode().getZip());
          aResponse.setText("mailingAddress.telephone", this.panelContact.getGroupAddressMailing().getPanelFieldTelephoneNumber().getPhone());
          aResponse.setText("mailingAddress.fax", this.panelContact.getGroupAddressMailing().getPanelFieldFaxNumber().getPhone());
      }
    }
    
    /**
     * Copies a contact selected in the address book into the question's fields.
     */
    public class CopyFromContactAction extends AbstractAction
    {
        /**
         * Opens the address book for contact selection. After a selection, it copies the contact
         * and its owning company into the enabled fields. Groups that already hold data are listed
         * in a warning, and the copy goes ahead only if the user then answers yes. The comment
         * field is neither checked nor overwritten.
         */
        @Override
        public void actionPerformed(ActionEvent event)
        {
            // Initializations
            IBF_AB_ContactItem mContactItem = null;
            IBF_AB_CompanyItem mCompanyItem = null;
            // Used only to supply the label_establishment text in the warning list.
            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            IBF_DialogOrganizationContactBook mContactDialog;
            boolean mDataExists;
            String mWarningMessage;
            boolean mAcceptChange;
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            
            // Force the open of the contact address book.
            mContactDialog = new IBF_DialogOrganizationContactBook(mAppFrame, true, IBF_DialogOrganizationContactBook.OPTION_TYPE_CONTACT);
            // The dialog's last action is read right after showAppDialog. Only ActionSelect leads
            // to copying; any other action goes straight to dispose.
            mContactDialog.showAppDialog();
            if (mContactDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
            {
                mContactItem = mContactDialog.getSelectedContact();
                // A select that returns no contact, for example for an organization without
                // contacts, shows an error and returns at once.
                if (mContactItem == null)
                {
                    // Show a message alerting user that nothing was imported
                    mWarningMessage = "No contact was selected, or a contact does not exist for the organization selected " +
                                      "in the address book.  Nothing was imported from the address book.";
                    IBF_DialogMessage mErrorDialog  = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_ERROR, mWarningMessage);
                    mErrorDialog.showAppDialog();
                    return;
                }
                                
                // Get the company item from owning the contact
                mCompanyItem = (IBF_AB_CompanyItem)mContactItem.getOwningBookEntry();
                
                // Determine if data exists in the fields, assuming we don't to 
                // prevent overwriting of data without warning the user first.
                mDataExists = false;
                // The owning book entry is cast to a company item, so the selected contact must
                // belong to a company. Each enabled group that holds data sets mDataExists and
                // adds one line; for example, a filled division name and a filled mailing address
                // add two lines under the heading.
                mWarningMessage = "The following data will be overwritten:";
                if (enableContactName)
                {
                    if (!panelContact.getGroupContactIdentification().isDataEntryBlank())
                    {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- Contact Identification", IBF_UtilStr.TEXT_ADD_LINE);
                    }
                }
                if (enableEstablishmentName)
                {
                    // A single text field counts as holding data when its text is non-empty, so
                    // whitespace alone counts. Groups decide through their own isDataEntryBlank.
                    if (panelContact.getFieldEstablishmentName().getText().length() > 0)
                    {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + mAppProperties.getText("label_establishment") + " Name", IBF_UtilStr.TEXT_ADD_LINE);
                    }
                }
                if (enableDivisionName)
                {
                    if (panelContact.getFieldDivisionName().getText().length() > 0)
                    {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- Division Name", IBF_UtilStr.TEXT_ADD_LINE);
                    }
                }
                if (enableReferenceNumbers)
                {
                    if (!panelContact.getGroupReferenceNumbers().isDataEntryBlank())
                    {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- Reference Numbers", IBF_UtilStr.TEXT_ADD_LINE);
                    }
                }
                if (enablePhysicalAddress)
                {
                    if (!panelContact.getGroupAddressPhysical().isDataEntryBlank())
                    {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- Physical Location", IBF_UtilStr.TEXT_ADD_LINE);
                    }
                }
                if (enableMailingAddress)
                {
                    if (!panelContact.getGroupAddressMailing().isDataEntryBlank())
                    {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- Mailing Location", IBF_UtilStr.TEXT_ADD_LINE);
                    }
                }
                
                // Warn user of overwriting if data exists on the fields and ask user if they want to continue
                mAcceptChange = true;
                // With nothing to overwrite, the copy goes ahead without asking. Otherwise only an
                // ActionYes answer keeps mAcceptChange true; closing the dialog any other way
                // cancels the copy.
                if (mDataExists)
                {
                    String mConfirmationMessage = "Copying the contact will result in the " + 
                                                  "overwriting of existing data.\n\nDo you want to continue?"; 
                    IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
                    mConfirmationDialog.setWarningText(mWarningMessage);
                    mConfirmationDialog.showAppDialog();
                    if (!mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes"))
                        mAcceptChange = false;
                    mConfirmationDialog.dispose();
                }

                // Finally copy the selected data from the contact to the fields
                if (mAcceptChange)
                {
                    // The company supplies the establishment name, division, reference numbers and
                    // both addresses; the contact itself fills only the identification group.
                    if (enableContactName)
                        panelContact.getGroupContactIdentification().loadDataEntryFromContactItem(mContactItem);
                    if (enableEstablishmentName)
                        panelContact.getFieldEstablishmentName().setText(mCompanyItem.getCompanyName());
                    if (enableDivisionName)
                        panelContact.getFieldDivisionName().setText(mCompanyItem.getDivisionName());
                    if (enableReferenceNumbers)
                        panelContact.getGroupReferenceNumbers().loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
                    if (enablePhysicalAddress)
                        panelContact.getGroupAddressPhysical().loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem());
                    if (enableMailingAddress)
                        panelContact.getGroupAddressMailing().loadDataEntryFromItem(mCompanyItem.getLegacyMailingAddressItem());
                }
            }
            // Reached after any action other than select, and after a copy that was either done or
            // declined.
            mContactDialog.dispose();
        }
    }
   
    /**
     * Copies the question's contact data into the address book.
     */
    public class CopyToContactAction extends AbstractAction
    {
        /**
         * Copies the current fields into the address book, creating or reusing a contact and
         * company as the user chooses, and then saves the book. An establishment name is required.
         * A matching company already in the book keeps its own data and pushes it back into the
         * fields, while a new or same-named company is overwritten from the fields.
         */
        @Override
        public void actionPerformed(ActionEvent aEvent)
        {
            // Initialization
            IBF_DialogMessage mConfirmDialog;
            String mConfirmMessage;
            IBF_DialogMessage mMessageDialog;
            IBF_AB_CompanyItem mCompanyItem;
            String mWarningText;
            String mCompanyName;
            String mContactName;

            IBF_AB_ContactItem mNewContactItem;
            boolean mContinue, mExistingCompany;
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_AddressBookManager mAddrMgr = IBF_AddressBookManager.getInstance();

            // Ask the user if they want to copy to the contact
            mConfirmMessage = "Copy the Contact Information from the selected response to the Contact Address Book?";
            mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage);
            mConfirmDialog.setButtonOption(6);
            mConfirmDialog.showAppDialog();
            // Only ActionYes continues; any other answer ends the action with no change.
            if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes"))
            {
                // If no organization is available to create a contact, then ask user to enter one
                mCompanyName = "";
                // The getter can return null when there is no establishment field. The name then
                // stays empty and the action stops with the warning below.
                if (panelContact.getPanelFieldEstablishmentName() != null)
                    mCompanyName = panelContact.getPanelFieldEstablishmentName().getText();
                // StringUtils.isBlank treats null, empty and whitespace-only names alike, so a
                // name made only of spaces is refused.
                if (StringUtils.isBlank(mCompanyName))
                {
                    mWarningText = "To import the contact, please enter the establishment/company name";
                    mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_WARNING, mWarningText);
                    mConfirmDialog.setButtonOption(8);
                    mConfirmDialog.showAppDialog();
                    return;
                }
                
                //Check for organization and contact name
                mContactName = IBF_UtilStrFormat.buildFullNameLastFirst( panelContact.getGroupContactIdentification().getFieldFirstName().getText(),
                        panelContact.getGroupContactIdentification().getFieldMiddleName().getText(),
                        panelContact.getGroupContactIdentification().getFieldLastName().getText());
          
                // mContactName is built last-first only for the message below; the lookup uses the
                // three name parts separately.
                mNewContactItem = mAddrMgr.getContactByFullName(panelContact.getGroupContactIdentification().getFieldFirstName().getText(),
                        panelContact.getGroupContactIdentification().getFieldMiddleName().getText(),
                        panelContact.getGroupContactIdentification().getFieldLastName().getText());
                // mContinue is cleared only by ActionCancel. mExistingCompany is set when the
                // contact ends up under a company that was already in the book, and it later
                // decides which way the company data is copied.
                mContinue = true;
                mExistingCompany = false;
              
                // Create new company/contact or replace existing company/contact
                if (mNewContactItem != null)
                {
                    mConfirmMessage = "Add the information as a New contact or Replace the information in the existing contact?";
                    mWarningText = "The Contact: '" + mContactName + "' already exists in the Contact Address Book.";
                   
                    mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage, mWarningText);
                    mConfirmDialog.setButtonOption(98320);
                    mConfirmDialog.showAppDialog();

                    // AddNew always creates a fresh company, even if one with the same name
                    // exists, and leaves mExistingCompany false, so that company is filled from
                    // the fields below.
                    if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew"))
                    {
                        // Add a new contact under a new company
                        IBF_AB_CompanyItem mCompany = new IBF_AB_CompanyItem();
                        mCompany.setCode(new IBF_UtilGUID().toString());
                        mNewContactItem = new IBF_AB_ContactItem();
                        mNewContactItem.setCode(new IBF_UtilGUID().toString());

                        // The link is set both ways: the contact points to its company, and the
                        // company's list holds the contact.
                        mNewContactItem.setOwningBookEntry(mCompany);
                        mCompany.getContactList().add(mNewContactItem);
                        mAddrMgr.addCompany(mCompany);
                    }
                    else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace"))
                    {
                        // Replace the existing contact
                        mNewContactItem.clear();
                        // Replace clears the found contact first. The company names are then
                        // compared after deleting whitespace and ignoring case, so Acme Corp and
                        // acmecorp match; on a match the contact stays with its company, and that
                        // company is overwritten from the fields.
                        mCompanyItem = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
                        String mNormalizedCompanyName = StringUtils.deleteWhitespace(mCompanyItem.getCompanyName());
                        String mNormalizedFormData = StringUtils.deleteWhitespace(mCompanyName);
                        if (!StringUtils.equalsIgnoreCase(mNormalizedCompanyName, mNormalizedFormData))
                        {
                            // When the names differ, the contact moves to the company named in the
                            // form if the book has one, or otherwise to a newly created company.
                            // In both cases it is first removed from its old company's list.
                            mCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
                            if (mCompanyItem != null)
                            {
                                // Remove the replaced contact item from the old company
                                mExistingCompany = true;
                                IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
                                mCurrentCompany.getContactList().remove(mNewContactItem);
                                
                                // Add the replaced contact item to the existing company
                                mNewContactItem.setOwningBookEntry(mCompanyItem);
                                mCompanyItem.getContactList().add(mNewContactItem);
                            }
                            else
                            {
                                // Remove the replaced contact item from the old company
                                IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
                                mCurrentCompany.getContactList().remove(mNewContactItem);

                                // Add the replaced contact item to a new company
                                mCompanyItem = new IBF_AB_CompanyItem();
                                mCompanyItem.setCode(new IBF_UtilGUID().toString());

                                mCompanyItem.getContactList().add(mNewContactItem);

                                mNewContactItem.setOwningBookEntry(mCompanyItem);
                                mAddrMgr.addCompany(mCompanyItem);
                            }
                        }
                    }
                    else if(mConfirmDialog.getLastAction().equalsIgnoreCase("ActionCancel"))
                        // Make no further changes to the contact
                        mContinue = false;
                }
                else
                {
                    // Create new contact and add it to company
                    mNewContactItem = new IBF_AB_ContactItem();
                    // No contact with this name exists, so a new one is created. It is attached to
                    // the company named in the form when the book already has that company, or
                    // otherwise to a new company.
                    mNewContactItem.setCode(new IBF_UtilGUID().toString());
                  
                    mCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
                    if (mCompanyItem != null)
                    {
                        mExistingCompany = true;
                        mNewContactItem.setOwningBookEntry(mCompanyItem);
                        mCompanyItem.getContactList().add(mNewContactItem);
                    }
                    else
                    {
                        // But with new company
                        IBF_AB_CompanyItem mNewCompany = new IBF_AB_CompanyItem();
                        mNewCompany.setCode(new IBF_UtilGUID().toString());
                        mNewContactItem.setOwningBookEntry(mNewCompany);
                        mNewCompany.getContactList().add(mNewContactItem);

                        mAddrMgr.addCompany(mNewCompany);
                    }
                }
              
                // Finally, copy the data from the question into the selected contact.
                if (mContinue)
                {
                    // The company is read back from the contact, which covers every branch above.
                    // If the add-or-replace dialog ends with an action other than the three
                    // tested, the found contact is used as it is, without clearing, and its
                    // company is overwritten from the fields.
                    mCompanyItem = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
                    // The identification is saved whenever its group exists, whatever
                    // enableContactName says.
                    if (panelContact.getGroupContactIdentification() != null)
                        panelContact.getGroupContactIdentification().saveDataEntryToContactItem(mNewContactItem);
                   
                    // New or same-named companies take their data from the fields, guarded by a
                    // null check on each group rather than by the enable flags. A company already
                    // in the book keeps its data instead and loads it back into the enabled
                    // fields, so the form then matches the book.
                    if (!mExistingCompany)
                    {
                        // Save the data to the company
                        if (panelContact.getFieldEstablishmentName() != null)
                            mCompanyItem.setCompanyName(panelContact.getFieldEstablishmentName().getText());
                        if (panelContact.getFieldDivisionName() != null)
                            mCompanyItem.setDivisionName(panelContact.getFieldDivisionName().getText());
                        if (panelContact.getGroupReferenceNumbers() != null)
                            panelContact.getGroupReferenceNumbers().saveDataEntryToCompanyItem(mCompanyItem);
                        if (panelContact.getGroupAddressPhysical() != null)
                            panelContact.getGroupAddressPhysical().saveDataEntryToCompanyItem(mCompanyItem);
                        if (panelContact.getGroupAddressMailing() != null)
                            panelContact.getGroupAddressMailing().saveDataEntryToCompanyItem(mCompanyItem);
                    }
                    else
                    {
                        // Load the existing company's data into the fields
                        if (enableEstablishmentName)
                            panelContact.getFieldEstablishmentName().setText(mCompanyItem.getCompanyName());
                        if (enableDivisionName)
                            panelContact.getFieldDivisionName().setText(mCompanyItem.getDivisionName());
                        if (enableReferenceNumbers)
                            panelContact.getGroupReferenceNumbers().loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
                        if (enablePhysicalAddress)
                            panelContact.getGroupAddressPhysical().loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem());
                        if (enableMailingAddress)
                            panelContact.getGroupAddressMailing().loadDataEntryFromItem(mCompanyItem.getLegacyMailingAddressItem());
                    }
                    // Save the address book
                    mAddrMgr.saveAddressBook();
                    
                    // Notify the user that the information has been stored in the address book.
                    mMessageDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_INFORMATION, "Contact information successfully copied to the Contact Address book");
                    // The address book was saved just before this message, so the message follows
                    // only a completed save call.
                    mMessageDialog.showAppDialog();
                }
            }
        }
    }    
    
}
