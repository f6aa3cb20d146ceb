package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PersonItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogContactList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogContactSimple;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * IBF_QuestionContactMulti.java define a generator class to create types of Questions 
 *                        used within the IBF application.
 *
 * The IBF_QuestionContactMulti is a concrete subclass of IBF_Question class and the
 * GUI components are built using the IBF_QuestionFactory class Creator methods. This
 * class inherits the same application properties as defined on the IBF_Question class.
 *
 * The IBF_QuestionContactMulti responsibility is to store, process, render and handle
 * the data entered in a Multiple Person Contact question/response.  This class is 
 * similar to the IBF_QuestionContact class, but allows for multiple responses.
 * Handling simple responses only.
 */
public class IBF_QuestionContactMulti extends IBF_Question implements IBF_QuestionDataEntryInterface
{
    // Internal String Constants
    private static final String CONTACT_COPY_DOWN     = "Copy from Address Book";
    private static final String CONTACT_COPY_UP       = "Copy to Address Book";
    private static final String CONTACT_ADD           = "Add Contact"; 
    private static final String CONTACT_EDIT          = "Edit Selected Contact";
    private static final String CONTACT_DELETE        = "Delete Selected Contact";
    private static final String CONTACT_MOVE_UP       = "Move Selected Contact Up";
    private static final String CONTACT_MOVE_DOWN     = "Move Selected Contact Down";


    private IBF_QuestionText questionTextPanel;
    private IBF_Button buttonCopyUp;
    private IBF_Button buttonCopyDown;
    private IBF_Label  statusLabel;
    private IBF_Button buttonNew;
    private IBF_Button buttonEdit;
    private IBF_Button buttonDelete;
    private IBF_Button buttonMoveUp;
    private IBF_Button buttonMoveDown;
    private IBF_Table tableContactList;
    private ContactListTableModel tableModelContactList;
    private IBF_ScrollPane scrollPane;
    private IBF_QuestionIndent questionIndentPanel;


    private Border  questionBorder;
    private boolean enableCopy;
    private boolean includeIndent;
    private boolean includeHint;
    private boolean requiredStatus;
    private boolean enabledStatus;
    private int displayedRowCount;
    private int minRowCount;
    private int maxRowCount;


    private int      fieldsSelected;       // Field selection bits passed to the
                                           // Contact panel used in the IBF_QuestionContactMulti.
                                           // (value: 1 Occupation, 2 Email, 4 Name+Default)

    private boolean enableOccupation;      // Enable the entry of the Occupation Title
    private boolean enableEmail;           // Enable the entry of the Contact Email Address

    private IBF_ContactList contactList;   // Holds the contacts entered for the question

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    

    /**
     *
     *================================================================================
     * Constructors and initializers
     *================================================================================
     */
    /**
     *
     * This Constructor sets up the default Question Text attributes and passes
     * the data needed for entry for a name and one or both of the optional fields.
     *
     * @param   None.
     */
    public IBF_QuestionContactMulti()
    {

        // Defaults use empty text, no border and field mask 31; the low bits 1 and 2 turn on both
        // occupation and email.
        this("", null, 31, false, false, false);
        
        LOGGER.info("In IBF_QuestionContactMulti constructor1");
        return;
    }

    /**
     *
     * This Constructor setup the specific Question Text attributes and passes
     * the data needed for entry for a name and one or both of the optional fields.
     *
     * @param   aQuestionText, required, the question text.
     * @param   aQuestionBorder, optional, the question border.
     * @param   aContactFieldsSelected, which optional fields to include in the
     *          contact, occupation, email or both.
     * 
     */
    public IBF_QuestionContactMulti(String aQuestionText, Border aQuestionBorder,
                                    int  aContactFieldsSelected)
    {

        this(aQuestionText, aQuestionBorder, aContactFieldsSelected, false, false, false);

        LOGGER.info("In IBF_QuestionContactMulti constructor2");
        return;
    }

    /**
     *
     * This Constructor setup the specific Question Text attributes passing  
     * a parameter indicating if the Copy menu items should be enable.
     *
     * @param   aQuestionText, required, the question text.
     * @param   aQuestionBorder, optional, the question border.
     * @param   aContactFieldsSelected, which optional fields to include in the
     *          contact, occupation, email or both.
     * @param   aEnableCopy, Enable the Copy menu items.
     *
     */
    public IBF_QuestionContactMulti(String aQuestionText, Border aQuestionBorder,
                                    int aContactFieldsSelected, boolean aEnableCopy)
    {

        this(aQuestionText, aQuestionBorder, aContactFieldsSelected, aEnableCopy, false, false);

        LOGGER.info("In IBF_QuestionContactMulti constructor3");
        return;
    }

    /**
     *
     * This Constructor setup the specific Question Text attributes passing  
     * a parameter indicating if the indent panel and Copy menu items should 
     *  be enable.
     *
     * @param   aQuestionText, required, the question text.
     * @param   aQuestionBorder, optional, the question border.
     * @param   aContactFieldsSelected, which optional fields to include in the
     *          contact, occupation, email or both.
     * @param   aEnableCopy, Enable the Copy menu items.
     * @param   aIncludeIndent, include and enable the indent panel on the question.
     *
     */
    public IBF_QuestionContactMulti(String aQuestionText, Border aQuestionBorder,
                                    int  aContactFieldsSelected, boolean aEnableCopy, 
                                    boolean aIncludeIndent)
    {

        this(aQuestionText, aQuestionBorder, aContactFieldsSelected, aEnableCopy, 
             aIncludeIndent, false);

        LOGGER.info("In IBF_QuestionContactMulti constructor4");
        return;
    }

    /**
     *
     * This Constructor setup the specific Question Text, Hint Button and Indent attributes 
     * passing a parameter indicating if the Copy menu items should be enable.
     *
     * @param   aQuestionText, required, the question text.
     * @param   aQuestionBorder, optional, the question border.
     * @param   aContactFieldsSelected, which optional fields to include in the
     *          contact, occupation, email or both.
     * @param   aEnableCopy, Enable the Copy menu items.
     * @param   aIncludeIndent, include and enable the indent panel on the question.
     * @param   aIncludeHint, enable the optional hint button and its functionality
     *          on the question.
     *
     */
    public IBF_QuestionContactMulti(String aQuestionText, Border aQuestionBorder,
                              int  aContactFieldsSelected, boolean aEnableCopy, 
                              boolean aIncludeIndent, boolean aIncludeHint)
    {
         LOGGER.info("In IBF_QuestionContactMulti constructor5");
        
         questionBorder = aQuestionBorder;
         enableCopy     = aEnableCopy;
         includeIndent  = aIncludeIndent;
         includeHint    = aIncludeHint;
         fieldsSelected = aContactFieldsSelected;

         // Set up the optional fields selected
         enableOccupation = (aContactFieldsSelected & 1) != 0;
         enableEmail      = (aContactFieldsSelected & 2) != 0;

         // Create the Question Text Panel
         questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, includeHint);

         // Save the panel as the question component
         setQuestionSelectedPanel(questionTextPanel);

         // Initialize the control components
         initControls();

         // Conditionally create the indent panel
         if (includeIndent)
         {
             questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
         }

         // Set Default Properties
         setMinRowCount(0);
         setMaxRowCount(10);
         setDisplayedRowCount(5);
         setEnabled(true);

         buildQuestionUI( questionFactory.getQuestionContactMultiUI() );

         return;
    }

    /**
     *
     * This Constructor define the Question using the Question Data Accessor
     * to set the question attributes and initialize the question properties.
     *
     * @param   aQuestionData, the Question Data Accessor that provide the
     *          access methods to properly configure and load existing
     *          response data.
     *
     */
    public IBF_QuestionContactMulti(IBF_QuestionData aQuestionData)
    {   
        // The question data must be set first, because setResponse below casts it to
        // IBF_QuestionDataContactMulti to build the contact list.
        setQuestionData(aQuestionData);
        LOGGER.info("In IBF_QuestionContactMulti constructor6");
        
        IBF_UtilProperties mConfig   = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // Set the flag for the Question properties
        questionBorder  = IBF_UtilGUI.getQuestionBorder();
        includeIndent   = mConfig.getBoolean("indentInclude");
        includeHint     = mConfig.getBoolean("hintInclude");

        boolean mColorCustom          = mConfig.getBoolean("colorCustom");
        String  mColorForeground      = mConfig.getText("colorForeground");
        String  mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String  mColorBackgroundEnd   = mConfig.getText("colorBackgroundEnd");

        enableCopy       = mConfig.getBoolean("enableEditorDialog");
        enableOccupation = mConfig.getBoolean("enableTitle");
        enableEmail      = mConfig.getBoolean("enableEmail");

        // Build the Contact Field Selected Mask
        fieldsSelected = 4;
        if (enableOccupation)  fieldsSelected ++;
        if (enableEmail)       fieldsSelected += 2;

        // Determine if the text panel uses the definable colors
        if (mColorCustom &&
            mColorBackgroundStart.length() == 9  &&
            mColorBackgroundEnd.length()   == 9  && 
            mColorForeground.length()      == 9)
        {
            Color mForeground        = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                                                 IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                                                 IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));

            Color mBackgroundStart        = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                                                      IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                                                      IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));

            Color mBackgroundEnd             = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                                                         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                                                         IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

            // Create the Question Text Panel
            questionTextPanel = new IBF_QuestionText(
                     mConfig.getText("questionText"), questionBorder, 
                     mConfig.getBoolean("responseRequired"),
                     mConfig.getBoolean("responseCritical"), includeHint,
                     false, mForeground, mBackgroundStart, mBackgroundEnd);
        }
        else
        {
            // Create the Question Text Panel using default colors
            questionTextPanel = new IBF_QuestionText(
                     mConfig.getText("questionText"), questionBorder, 
                     mConfig.getBoolean("responseRequired"),
                     mConfig.getBoolean("responseCritical"), includeHint);
        }

        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));

        // Determine if the Question has a citation
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);

        // Save the panel as the question component
        setQuestionSelectedPanel(questionTextPanel);

        // Initialize the control components
        initControls();

        // Conditionally create the indent panel
        if (includeIndent)
        {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // Configure the optional Hint Button
        if (includeHint)
        {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Set Properties
        setMinRowCount(mConfig.getInt("minValue"));
        setMaxRowCount(mConfig.getInt("maxValue"));
        setDisplayedRowCount(mConfig.getInt("rowCount"));

        // Set Enabled status here to override controls status
        setEnabled(mConfig.getBoolean("enabledStatus"));
        setResponse(mResponse);
        
        buildQuestionUI( questionFactory.getQuestionContactMultiUI() );

        return;
    }


    /**
     *
     *================================================================================
     * Public Methods for the Question
     *================================================================================
     */
    /**
     *
     * This method return the String that identifies the question type.
     *
     * @param   None.
     * @return  The question type as a String value.
     *
     */
    @Override
    public String getQuestionType()
    {
        return "CONTACT_MULTI";
    }

    public IBF_QuestionText getQuestionTextPanel()
    {
         return questionTextPanel;
    }

    public void setQuestionBorder(Border aQuestionBorder)
    {
         if (questionBorder != aQuestionBorder)
         {
             questionBorder = aQuestionBorder;
             buildQuestionUI( questionFactory.getQuestionContactMultiUI() );
         }

         return;
    }

    public Border getQuestionBorder()
    {
         return questionBorder;
    }

    public void setEnableCopy(boolean aEnableCopy)
    {
        if (enableCopy != aEnableCopy)
        {
             enableCopy = aEnableCopy;
             // Rebuilds the UI when the copy flag changes. The copy buttons are created here when
             // copy is turned on later and initControls did not create them.
             if (enableCopy && buttonCopyDown == null)
             {
                 createCopyButtons();

                 setStatusOfRelatedComponents();
             }
             buildQuestionUI( questionFactory.getQuestionContactMultiUI() );
        }

        return;
    }

    /**
     * Creates the copy buttons, at construction or when copying is turned on later.
     */
    private void createCopyButtons()
    {
        buttonCopyDown = new IBF_Button(new CopyFromContactAction());
        buttonCopyDown.setToolTipText(CONTACT_COPY_DOWN);
        setComponentScrollFocus(buttonCopyDown);
        buttonCopyUp = new IBF_Button(new CopyToContactAction());
        buttonCopyUp.setToolTipText(CONTACT_COPY_UP);
        setComponentScrollFocus(buttonCopyUp);
    }

    public boolean getEnableCopy()
    {
        return enableCopy;
    }

    public void setIncludeIndent(boolean aIncludeIndent)
    {
        if (includeIndent != aIncludeIndent)
        {
            includeIndent = aIncludeIndent;

            if (includeIndent)
            {
                questionIndentPanel = new IBF_QuestionIndent(questionBorder, IBF_QuestionIndent.TYPE_TEXT);
            }
            else
            {
                questionIndentPanel = null;
            }

            buildQuestionUI( questionFactory.getQuestionContactMultiUI() );
        }

        return;
    }

    public boolean getIncludeIndent()
    {
        return includeIndent;
    }

    public IBF_QuestionIndent getQuestionIndentPanel()
    {
        return questionIndentPanel;
    }

    public IBF_Table getContactListTable()
    {
        return tableContactList;
    }

    public ContactListTableModel getContactListTableModel()
    {
        return tableModelContactList;
    }


    public IBF_Label getStatusLabel()
    {
        return statusLabel;
    }

    public IBF_ScrollPane getScrollPane()
    {
        return scrollPane;
    }

    public IBF_Button getButtonCopyUp()
    {
        return buttonCopyUp;
    }

    public IBF_Button getButtonCopyDown()
    {
        return buttonCopyDown;
    }

    public IBF_Button getButtonNew()
    {
        return buttonNew;
    }

    public IBF_Button getButtonEdit()
    {
        return buttonEdit;
    }

    public IBF_Button getButtonDelete()
    {
        return buttonDelete;
    }

    public IBF_Button getButtonMoveUp()
    {
        return buttonMoveUp;
    }

    public IBF_Button getButtonMoveDown()
    {
        return buttonMoveDown;
    }

    public void setMinRowCount(int aMinRowCount)
    {
         minRowCount = aMinRowCount;

         return;
    }

    public int getMinRowCount()
    {
         return minRowCount;
    }

    public void setMaxRowCount(int aMaxRowCount)
    {
         maxRowCount = aMaxRowCount;

         return;
    }

    public int getMaxRowCount()
    {
         return maxRowCount;
    }

    /**
     *
     * This method set the number of rows displayed on the TableList.
     *
     * @param   aDisplayedRowCount, the number of rows to display.
     * 
     */
    public void setDisplayedRowCount(int aDisplayedRowCount)
    {
        displayedRowCount = aDisplayedRowCount;

        // Sets the scroll pane height to fit the given number of table rows; needs scrollPane and
        // the table to exist, so it cannot be called before initControls.
        IBF_UtilGUI.setComponentHeight(scrollPane, tableContactList.getHeightForRows(true, displayedRowCount));

        return;
    }

    public int getDisplayedRowCount()
    {
        return displayedRowCount;
    }

    /**
     *
     * This method indicates if this component (Question) can receive
     * focus.  If so, return true since this question can normally
     * receive focus.
     *
     * @param   None.
     * @return  Boolean, true to allow the question to receive focus.
     *
     */
    public boolean canRequestFocus()
    {
        return true;
    }


    /**
     *
     * This method indicates if the component Question is currently
     * focusable.
     *
     * @param   None.
     * @return  Boolean, Specifies whether the question is currently focusable
     *
     */
    public boolean isCurrentlyFocusable()
    {
        return enabledStatus;
    }



    /**
     *
     * This method requests that the question panel gain input focus.
     * This is different than "requestFocus" - this request does not com from
     * an ancestor component.
     *
     * @param   None.
     *
     */
    public void setInitialFocus()
    {
        buttonNew.requestFocusInWindow();

        return;
    }

    /**
     *
     * This method set the Contact List and populates the TableList
     * used to display the contacts.
     *
     * @param   aContactList, the IBF_ContactList to set.
     * 
     */
    public void setContactList(IBF_ContactList aContactList)
    {
        // setContactList and updateRowCountStatus assume a non-null list; clear() passes an empty
        // list rather than null.
        contactList = aContactList;

        tableModelContactList.fireTableDataChanged();

        // After a load, the first contact is selected so Edit, Delete and the move buttons have a
        // target.
        if (tableContactList.getRowCount() > 0)
        {
            tableContactList.setRowSelectionInterval(0, 0);
            Rectangle rect = tableContactList.getCellRect(0, 0, true); 
            tableContactList.scrollRectToVisible(rect);            
        }

        setStatusOfRelatedComponents();
        updateRowCountStatus();

        return;
    }


    /**
     *
     * This method return the Contact List.
     *
     * @param   None.
     * @return  The current IBF_ContactList.
     * 
     */
    public IBF_ContactList getContactList()
    {
        return contactList;
    }

    /**
     *
     * This method return the Blank status of all components on the
     * question.  Blank is true if all components are blank.
     *
     * @param   None.
     * @return  boolean, true to indicate the question is blank.
     * 
     */
    public boolean isBlank()
    {
        // Assumes contactList is non-null; initControls always installs an empty list.
        return (contactList.getCount() == 0);
    }

    /**
     *
     * This method return the Missing Information status of the question.
     * If the question is Required and there isn't the minimum required number
     * of contact entries, the question return true.
     *
     * @param   None.
     * @return  boolean, true to indicate the question has missing information and
     *          false if the question has all information.
     * 
     */
    public boolean isMissing()
    {
        if (getRequired())
        {
            // Under-minimum only counts while required. With min 2 and one contact, a required
            // question is missing and an optional one is not.
            return (contactList.getCount() < minRowCount);
        }

        return false;
    }


    /**
     *
     * This method clears the current internal contact list.
     *
     * @param   None.
     * 
     */
    public void clear()
    {
        setContactList(new IBF_ContactList());

        tableModelContactList.fireTableDataChanged();

        return;
    }


    /**
     *
     * This method return the Change status of all components on the
     * question and their related TextFields.
     *
     * @param   None.
     * @return  boolean, true to indicate the question Has Changed.
     * 
     */
    public boolean hasChanged()
    {
        boolean       mResult = false;

        IBF_QuestionDataContactMulti mQuestionData = (IBF_QuestionDataContactMulti) getQuestionData();

        IBF_ContactList mContactList = mQuestionData.getFilledContactList();

        // With no saved list to compare against, the question reports no change.
        if (mContactList == null || contactList == null )
        {
            return false;
        }

        // Only the identifying person details are compared item by item; a pure reorder of two
        // contacts shows as changed only if their details differ.
        if (mContactList.getCount() != contactList.getCount())
        {
            return true;
        }

        for (int i=0; i<contactList.getCount(); i++)
        {
            IBF_ContactItem  mOldContactItem   = mContactList.getContactByIndex(i);
            IBF_PersonItem   mOldPersonItem    = mOldContactItem.getContactIdentification();

            IBF_ContactItem  mNewContactItem   = contactList.getContactByIndex(i);
            IBF_PersonItem   mNewPersonItem    = mNewContactItem.getContactIdentification();

            if (!mOldPersonItem.compareItemDetails(mNewPersonItem))
            {
                mResult = true;
                break;
            }
        }

        return mResult;
    }


    /** 
     *
     * This method save the state of all components on the question and their
     * related TextFields.
     *
     * @param   None.
     * @return  None.
     * 
     */
    public void save()
    {
        if (hasChanged())
        {
            // Get the saved response properties
            IBF_UtilProperties mResponse  = getQuestionData().getResponse();

            // Save the contact changes to the change log
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                // The change log is written before the response properties are overwritten.
                getQuestionData().saveListToChangeLog();
            }

            // Load the new values into the saved response properties         
            loadResponseProperties(mResponse);
        }

        return;
    }


    /**
     *
     * This method refresh the state of all components on the question and their
     * related TextFields by reloading then from the properties.
     *
     * @param   None.
     * @return  None.
     * 
     */
    public void refresh()
    {
        // Reloads only when the controls differ from the saved data, so unchanged selection and
        // scroll state are kept.
        if (hasChanged())
        {
            // Get the response properties to be loaded into the controls         
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // Sets the state of the controls
            setResponse(mResponse);
        }

        return;
    }


    /**
     *
     * This method set the enabled flag used to determine if the questions
     * GUI components respond to user input.
     *
     * @param   aEnableStatus, the enabled status of the controls on the question..
     * 
     */
    public void setEnabled(boolean aEnableStatus)
    {
         // Check based on the questionText override status
        enabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();

        // In the constructors contactList is still null at first and then becomes empty, so the
        // else branch sets the safe all-off state. New follows enabledStatus.
        if (enabledStatus && contactList != null)
        {
            setStatusOfRelatedComponents();
        }
        else
        {
            tableContactList.setEnabled(false);
            buttonNew.setEnabled(enabledStatus);
            buttonDelete.setEnabled(false);
            buttonMoveUp.setEnabled(false);
            buttonMoveDown.setEnabled(false);
            buttonEdit.setEnabled(false);
        }

        // Disabling discards all entered contacts; re-enabling does not restore them.
        if (!enabledStatus) 
        {
            clear();
        }

        return;
    }

    /**
     *
     * This method returns the enabled status of the Question.
     *
     * @param   None.
     * @return  The enabled status as a boolean value.
     *
     */
    public boolean getEnabled()
    {
        return enabledStatus;
    }

    /**
     *
     * This method set the response required flag.
     *
     * @param   aRequiredStatus
     *
     */
    public void setRequired(boolean aRequiredStatus)
    {
        questionTextPanel.setRequired(aRequiredStatus);

        return;
     }

    /**
     *
     * This method returns the response required flag.
     *
     * @param   none
     *
     */
    public boolean getRequired()
    {
        return questionTextPanel.getRequired();
    }

    /**
     *
     * This method set the Citation status. See the IBF_Citation
     * class for details.
     *
     * @param   aCitationStatus
     *
     */
    public void setCitation(boolean aCitationStatus)
    {
        questionTextPanel.setCitation(aCitationStatus);

        return;
    }

    /**
     *
     * This method returns the Citation attribute of the question.
     * See the IBF_Citation class for details.
     *
     * @param   none
     *
     */
    public boolean getCitation()
    {
        return questionTextPanel.getCitation();
    }


    /**
     *
     * This method sets the null flavor value.  
     * This question does not support Null Flavor data.
     *
     * @param   aValue, the null flavor value.
     * 
     */
    public void setNullFlavor(String aValue)
    {
        return;
    }


    /**
     *
     * This method return the null flavor value.  
     * This question does not support Null Flavor data.
     *
     * @param   None.
     * @return  The null flavor value as an empty String.
     * 
     */
    public String getNullFlavor()
    {
        return "";
    }


    /**
     *
     * This method return the Response Data Items to be saved in the
     * record file.  The contacts are loaded into a new properties object
     * which is then returned.
     *
     * @param   None.
     * @return  The IBF_UtilProperties that make up the response data.
     *
     */
    public IBF_UtilProperties getResponse()
    {
         IBF_UtilProperties mResponse = new IBF_UtilProperties();

         loadResponseProperties(mResponse);

         return mResponse;
    }


    /**
     *
     * This method returns the individual response value.  Since the Contact Question
     * returns multiple responses, it always returns an empty String.
     *
     * @param   None.
     * @return  An empty String.
     *
     */
    public String getResponseValue()
    {
        return "";
    }


    /**
     *
     * This method returns the individual response null flavor.  Since the Contact 
     * Question returns multiple responses, it always returns the blank null flavor
     * value.
     *
     * @param   None.
     * @return  The null flavor value.
     *
     */
    public String getResponseNullFlavor()
    {
        return getNullFlavor();
    }


    /**
     *
     * This method set the response value from the Response String Data.  The
     * Response String Data is in the form of a ResponseProperties file.
     *
     * @param   aResponse, the Response String Data.
     * 
     */
    public void setResponse(IBF_UtilProperties aResponse)
    {
        IBF_QuestionDataContactMulti mQuestionData = (IBF_QuestionDataContactMulti) getQuestionData();

        // Create a contact list using the passed Response data
        IBF_ContactList mContactList = mQuestionData.getFilledContactList(aResponse);

        // Load the contacts into the controls
        setContactList(mContactList);

        return;
    }


    /**
     *
     * This method set the single response value from the Response String Data.  
     * The Response String Data is in the form of a Text field and not a ResponseProperties 
     * file.  In this Multiple Person Contact case, its not appropriate to use this method
     * to set the data.  The ResponseProperties form should be used instead.  As such this
     * method does nothing.
     *
     * @param   aResponse, the Response String Data.
     * 
     */
    public void setResponseValue(String aResponse)
    {
        return;
    }


    /**
     *
     * This Method is called by the processRuleAction method on
     * the QuestionForm to adjust the question properties as defined
     * by the RuleAction that was processed.
     *
     * @param   aPropertyNameChange, the question property to change.
     * @param   aPropertyValueChange, the new property value of the
     *          question to set.
     *
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
    {
        if (aPropertyNameChange.equalsIgnoreCase("questionText"))
        {
             questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
        {
             setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
        {
             setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

             // A rule that disables the question also drops the required flag, so the empty list
             // does not count as missing.
             if (!getEnabled())
             {
                 setRequired(false);
             }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
        {
             questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
        {
             questionTextPanel.setHintText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
        {
             questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
        {
             questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
        {
             questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
        {
             questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
        {
             questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }

        return;
    }

    /**
     *
     *=========================================================================================
     *  Methods for the ResponseProperties file
     *=========================================================================================
     */
    /**
     *
     * This method return the Contact information in the form Response Properties.
     * so the information can be saved to the Response record file.
     *
     * @param   aResponse, ResponseProperties, the Response properties information
     *          to load.
     * @return  None.
     *
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse)
    {
         String mPostKey;

         // Properties are cleared first so contacts deleted since the last save do not leave stale
         // keys behind.
         aResponse.clear();

         // Load the controls data into the ResponseProperties object
         if (contactList != null)
         {
             for (int i=0; i<contactList.getCount(); i++)
             {
                  IBF_ContactItem mContactItem = contactList.getContactByIndex(i);

                  if (mContactItem != null) 
                  {
                      // Keys are suffixed with the list position: the first contact writes
                      // firstName_0, lastName_0, and so on. Occupation and email keys are written
                      // only when those fields are enabled.
                      mPostKey = "_" + i;

                      aResponse.setText("titleName"  + mPostKey,  mContactItem.getContactIdentification().getTitleName());
                      aResponse.setText("firstName"  + mPostKey,  mContactItem.getContactIdentification().getFirstName());
                      aResponse.setText("middleName" + mPostKey, mContactItem.getContactIdentification().getMiddleName());
                      aResponse.setText("lastName"   + mPostKey,  mContactItem.getContactIdentification().getLastName());

                      if (enableOccupation)
                      {
                          aResponse.setText("occupation"  + mPostKey, mContactItem.getContactIdentification().getOccupationTitle());
                      }

                      if (enableEmail)
                      {
                          aResponse.setText("email"       + mPostKey, mContactItem.getContactIdentification().getEmailAddress());
                      }
                  }
             }
         }

         return;
    }


    /**
     *
     *================================================================================
     * Private Methods for the Question
     *================================================================================
     */
    /**
     *
     * This method creates and initializes the control components used in the
     * Question when it is created and configured using the Parameter defined
     * protected data members.
     *
     * @param   None.
     *
     */
    private void initControls()
    {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        mGUIProperties.getFileLocation("images");

        scrollPane = new IBF_ScrollPane();
        scrollPane.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        /* Create the Contact List TableList */
        tableModelContactList = new ContactListTableModel();
        tableContactList = new IBF_Table();
        tableContactList.setModel(tableModelContactList);
        // Scroll-focus registration is done for each focusable control in the question.
        setComponentScrollFocus(tableContactList);

        /* Size the table columns */
        tableModelContactList.sizeColumns(tableContactList);

        ListSelectionModel mSelectionModel = tableContactList.getSelectionModel();

        tableContactList.addMouseListener(new TableMouseListener());
        tableContactList.addKeyListener(new TableKeyListener());
        mSelectionModel.addListSelectionListener(new QuestionListSelectionListener());

        // Conditionally create the copy buttons
        if (enableCopy)
        {
             createCopyButtons();
        }

        // Create the control buttons
        buttonNew    = new IBF_Button(new NewContactAction());
        buttonNew.setToolTipText(CONTACT_ADD);
        setComponentScrollFocus(buttonNew);

        buttonEdit   = new IBF_Button(new EditContactAction());
        buttonEdit.setToolTipText(CONTACT_EDIT);
        setComponentScrollFocus(buttonEdit);

        buttonDelete = new IBF_Button(new DeleteContactAction());
        buttonDelete.setToolTipText(CONTACT_DELETE);
        setComponentScrollFocus(buttonDelete);

        buttonMoveUp = new IBF_Button(new MoveContactUpAction());
        buttonMoveUp.setToolTipText(CONTACT_MOVE_UP);
        setComponentScrollFocus(buttonMoveUp);

        buttonMoveDown = new IBF_Button(new MoveContactDownAction());
        buttonMoveDown.setToolTipText(CONTACT_MOVE_DOWN);
        setComponentScrollFocus(buttonMoveDown);


        // Create the Label to show the row count and status
        statusLabel = new IBF_Label(" ");

        // Clear the contact list
        clear();

        return;
    }

    /**
     *
     * This method process the user selection of copying a Contact from the
     * Contact Address Book.  If selected then copy the new contact into the 
     * local contactList and the table list.
     *
     * @param   None
     * 
     */
    private void doCopyFromContactBook()
    {
        Properties mConfig = new Properties();

        mConfig.setProperty("ContactList.FileName",     "clist.xml");
        mConfig.setProperty("ContactList.FileLocation", IBF_Util.getContactAddressBookLocation());

        // Create the contact list
        IBF_ContactList  mContactList = new IBF_ContactList(mConfig);
        mContactList.loadContactListData();
        // Change flags are reset right after loading so a contact copied from the book starts out
        // unchanged.
        mContactList.clearAllChangeStatus();


        // Display the contact list dialog for the user to select the contact to copy
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        IBF_DialogContactList mContactDialog = new IBF_DialogContactList(mAppFrame, mContactList, true);
        mContactDialog.showAppDialog();      


        // If selected then copy the new contact into the local contact list
        if (mContactDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
        {
            IBF_ContactItem mContactItem = mContactDialog.getSelectedContact();

            // Copy the selected contact to the internal collection
            contactList.addItem(mContactItem);

            // Save the new contact to the change log.
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                 // Adds are logged here with an empty old value; edits log old and new text,
                 // deletes log an empty new value.
                 getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, "", getFullContactText(mContactItem));
            }

            // The new contact is appended, so its row is the last one: count 3 after the add gives
            // row 2.
            int mNewRowPosition  = contactList.getCount() - 1;
            tableModelContactList.fireTableDataChanged();

            // The table must be told the data changed before the new row can be selected;
            // selecting a row index the table does not yet know about would throw.
            tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true); 
            tableContactList.scrollRectToVisible(rect);            

            setStatusOfRelatedComponents();
            updateRowCountStatus();

            // Call the processRule method on the QuestionForm
            processRule();
        }

        // Dispose of the dialog
        mContactDialog.dispose();

        return;
    }

    /**
     *
     * This method process the user selection of copying a response Contact
     * to the Contact Address Book.  If the contact exists ask if the items
     * should be added as New or Replace the existing items.
     *
     * @param   None
     * 
     */
    private void doCopyToContactBook()
    {
        IBF_UtilProperties mConfig;
        boolean        mContinue;
        int            mNextKey;
        int            mButtons;
        int            mItemIndex;


        // Get the selected contact and ask for confirmation
        IBF_GUI mGUI       = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        String mConfirmMessage = "Copy the Contact Information from the selected response to the Contact Address Book?";

        IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage);
        mConfirmDialog.setButtonOption(6);
        mConfirmDialog.showAppDialog();      

        // If Yes then get the selected contact to copy
        if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {                           
            mItemIndex = tableContactList.getSelectedRow();
            // Uses the current selection; Copy Up is enabled only when contacts exist.
            IBF_ContactItem mContactItem = contactList.getContactByIndex(mItemIndex);


            // Create a temporary Contact List from the Contact Address Book
            mConfig = new IBF_UtilProperties();

            mConfig.setProperty("ContactList.FileName",     "clist.xml");
            mConfig.setProperty("ContactList.FileLocation", IBF_Util.getContactAddressBookLocation());

            // Create the contact list
            IBF_ContactList  mContactList = new IBF_ContactList(mConfig);
            mContactList.loadContactListData();

            // Check if the contact name is already in the Contact Address Book
            String mContactName = mContactItem.getContactIdentification().getFullNameLastFirst();
            // The address book is matched on the "Last, First" full name, so two people with the
            // same name count as one existing entry.
            IBF_ContactItem mNewContactItem = mContactList.getContactByUniqueText(mContactName);

            mContinue = true;

            // If it exists in the Contact Address Book then ask the user how it should be added.
            if (mNewContactItem != null)
            {
                mConfirmMessage = "Add the information as a New contact or " 
                                       + "Replace the information in the existing contact?";
                String mWarningText = 
                           "The Contact: '" + mContactName + "' already exists in the Contact Address Book.";

                mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, 
                                                    mConfirmMessage, mWarningText);
                // Button option for this prompt; the handling below expects it to offer Add New,
                // Replace and Cancel. Any other action leaves mContinue true, so the copy still
                // runs into the matched contact without clearing it.
                mButtons = 98320;
                mConfirmDialog.setButtonOption(mButtons);
                mConfirmDialog.showAppDialog();

                if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew"))
                {
                     // Create a new contact and required fields
                     mNextKey = mContactList.getNextKey();

                     mNewContactItem = new IBF_ContactItem(mNextKey);

                     mContactList.addItem(mNewContactItem);
                }
                else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace"))
                {
                     // Replace clears the matched address-book entry and keeps its key, so the
                     // copy below refills it in place.
                     mNewContactItem.clear();
                }
                else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionCancel"))
                {
                     mContinue = false;
                }
            }
            else
            {
                // Create a new contact and required fields
                mNextKey = mContactList.getNextKey();

                mNewContactItem = new IBF_ContactItem(mNextKey);

                mContactList.addItem(mNewContactItem);
            }

            // If okay, copy the contact information to the new contact
            if (mContinue)
            {
                // Copy the information to the new contact from the selected response
                mNewContactItem.getContactIdentification().setTitleName(
                      mContactItem.getContactIdentification().getTitleName());
                mNewContactItem.getContactIdentification().setFirstName(
                      mContactItem.getContactIdentification().getFirstName());
                mNewContactItem.getContactIdentification().setMiddleName(
                      mContactItem.getContactIdentification().getMiddleName());
                mNewContactItem.getContactIdentification().setLastName(
                      mContactItem.getContactIdentification().getLastName());

                mNewContactItem.getContactIdentification().setOccupationTitle(
                      mContactItem.getContactIdentification().getOccupationTitle());
                mNewContactItem.getContactIdentification().setEmailAddress(
                      mContactItem.getContactIdentification().getEmailAddress());


                // Save the copied contact to the address book
                mContactList.saveContactListData();


                // Display a message that the information was copied.
                IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(
                       mAppFrame, IBF_DialogMessage.MESSAGE_INFORMATION,
                       "Contact information successfully copied to the Contact Address book");
                mMessageDialog.showAppDialog(); 
            }
        }

        return;
    }

    /**
     *
     * This method process the user selection of adding a new Contact.
     *
     * @param   None
     *
     */
    private void doNewContact()
    {
        int    mNewRowPosition;

        IBF_ContactItem mNewContactItem = new IBF_ContactItem();

        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        // Mode 0 opens the dialog for a new contact
        IBF_DialogContactSimple mDialog 
                 = new IBF_DialogContactSimple(mAppFrame, mNewContactItem, contactList, fieldsSelected,
                                               IBF_DialogContactSimple.DIALOG_NEW);

        // The dialog panel takes its field lengths and required flags from this question's
        // configuration before it is shown.
        configureContactPanel(mDialog.getPanelGroupContact());

        mDialog.showAppDialog();

        // The contact is only added on OK; on any other action the new item is discarded and the
        // list stays unchanged.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
             // Copy the new contact from the dialog to the internal collection
             contactList.addItem(mNewContactItem);

             // Save the new contact to the change log.
             IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
             if (mChangeLogManager.getChangeTrackingStatus())
             {
                 getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, "", getFullContactText(mNewContactItem));
             }

             mNewRowPosition  = contactList.getCount() - 1;

             tableModelContactList.fireTableDataChanged();

             tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
             Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true); 
             tableContactList.scrollRectToVisible(rect);            

             setStatusOfRelatedComponents();
             updateRowCountStatus();

             // Call the processRule method on the QuestionForm
             processRule();
        }

        return;
    }

    /**
     *
     * This method process the user selection of editing the selected Contact.
     *
     * @param   None
     *
     */
    private void doEditContact()
    {
        // With no row selected there is nothing to edit.
        int    mItemIndex = tableContactList.getSelectedRow();
        if (mItemIndex < 0)
        {
            return;
        }

        IBF_ContactItem mContactItem = contactList.getContactByIndex(mItemIndex);

        // Captured before the dialog runs because the dialog edits this item directly; afterwards
        // the old values are gone.
        String mOldContactText = getFullContactText(mContactItem);

        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        // Mode 1 opens the dialog for editing an existing contact
        IBF_DialogContactSimple mDialog 
                 = new IBF_DialogContactSimple(mAppFrame, mContactItem, contactList, fieldsSelected,
                                               IBF_DialogContactSimple.DIALOG_EDIT);

        configureContactPanel(mDialog.getPanelGroupContact());

        mDialog.showAppDialog();

        // Nothing is logged or repainted unless OK was pressed and the dialog actually changed the
        // item. The dialog edits mContactItem in place, so the old text had to be captured before
        // it opened.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") &&
            mContactItem.getChangeStatus())
        {
            // Save the changed contact to the change log.
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, mOldContactText, getFullContactText(mContactItem));
            }

            tableModelContactList.fireTableRowsUpdated(mItemIndex, mItemIndex);

            tableContactList.setRowSelectionInterval(mItemIndex, mItemIndex);
            Rectangle rect = tableContactList.getCellRect(mItemIndex, 0, true); 
            tableContactList.scrollRectToVisible(rect);
        }

        // Dispose of the dialog
        mDialog.dispose();

        return;
    }

    /**
     *
     * This method configures the Specified Contact Panel based on the
     * Question Properties.
     *
     * @param   aPanelGroupContact, the Contact panel to configure.
     *
     */
    private void configureContactPanel(IBF_PanelGroupContact aPanelGroupContact)
    {
        IBF_UtilProperties mConfig = getQuestionData().getConfig();

        // Configure the Contact item fields using the Property settings
        aPanelGroupContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_TITLE, mConfig.getInt("lengthTitleName"));
        aPanelGroupContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_FIRST, mConfig.getInt("lengthFirstName"));
        aPanelGroupContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_MIDDLE, mConfig.getInt("lengthMiddleName"));
        aPanelGroupContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_LAST, mConfig.getInt("lengthLastName"));
        aPanelGroupContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_OCCUPATION, mConfig.getInt("lengthTitle"));
        aPanelGroupContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_EMAIL, mConfig.getInt("lengthEmail"));

        aPanelGroupContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_OCCUPATION, mConfig.getBoolean("requireTitle"));
        aPanelGroupContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_EMAIL, mConfig.getBoolean("requireEmail"));

        return;
    }

    /**
     *
     * This method process the user selection of deleting a selected Contact.
     *
     * @param   None
     * 
     */
    private void doDeleteContact()
    {
        int     mItemIndex = tableContactList.getSelectedRow();
        int     mNewRowPosition;
        if (mItemIndex < 0)
        {
            return;
        }

        IBF_ContactItem mContactItem = contactList.getContactByIndex(mItemIndex);

        String mText = (String) mContactItem.getValueByIndex(39);

        String mDeleteMessage = 
               "Delete Contact '" + mText + "' .\n\nDo you want to continue?\n";

        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                                                    mDeleteMessage);
        mDialog.showAppDialog();      

        // If Yes then delete the selected contact
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        { 
            // Deleting the last row moves the selection up one; any other row keeps the same
            // index, which then holds the next contact. With rows 0..4, deleting 4 selects 3 and
            // deleting 2 selects 2.
            if (mItemIndex == contactList.getCount() - 1)
            {
                mNewRowPosition = mItemIndex - 1;
            }
            else
            {
                mNewRowPosition = mItemIndex;
            }


            // Save the deleted contact to the change log.
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                 // The contact text is logged before removal, while the item is still at
                 // mItemIndex.
                 getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_DELETE, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, getFullContactText(mContactItem), "");
            }

            contactList.getDataList().remove(mItemIndex);

            tableModelContactList.fireTableRowsDeleted(mItemIndex, mItemIndex);

            // With the list now empty there is no row to select; mNewRowPosition would be -1 in
            // that case.
            if (contactList.getCount() > 0)
            {
                tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true); 
                tableContactList.scrollRectToVisible(rect);
            }

            setStatusOfRelatedComponents();
            updateRowCountStatus();

            // Call the processRule method on the QuestionForm
            processRule();
        }

        return;
    }

    /**
     *
     * This method process the user selection of moving a selected 
     * Contact up one row.
     *
     * @param   None
     * 
     */
    private void doMoveContactUp()
    {
        int mNewSelectedRow;

        int mCurrentRowPosition = tableContactList.getSelectedRow();

        // Precondition: a row other than the first is selected. setStatusOfReorderComponents
        // disables Move Up on row 0, so swapRows never gets index -1 from the button.
        swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);

        // Both swapped rows are repainted; the row count is unchanged, so an update event is
        // enough.
        tableModelContactList.fireTableRowsUpdated(mCurrentRowPosition - 1, mCurrentRowPosition);

        mNewSelectedRow = mCurrentRowPosition - 1;

        tableContactList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableContactList.getCellRect(mNewSelectedRow, 0, true); 
        tableContactList.scrollRectToVisible(rect);

        return;
    }

    /**
     *
     * This method process the user selection of moving a selected 
     * Contact down one row.
     *
     * @param   None
     * 
     */
    private void doMoveContactDown()
    {
        int mNewSelectedRow;

        int mCurrentRowPosition = tableContactList.getSelectedRow();

        // Precondition: a row other than the last is selected; Move Down is disabled on the last
        // row.
        swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);

        tableModelContactList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition + 1);

        mNewSelectedRow = mCurrentRowPosition + 1;

        tableContactList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = tableContactList.getCellRect(mNewSelectedRow, 0, true); 
        tableContactList.scrollRectToVisible(rect);

        return;
    }


    /**
     *
     * This method swap the Rows in the contact response collection to 
     * reflect the change in position of the TableList entries.
     *
     * @param   mRow1, the first row to swap.
     * @param   mRow2, the second row to swap.
     *
     */
    private void swapRows(int mRow1, int mRow2)
    {
        // Both items are read before either slot is written, so the swap does not overwrite one
        // with the other.
        Object mItem1Data = contactList.getDataList().get(mRow1);
        Object mItem2Data = contactList.getDataList().get(mRow2);

        contactList.getDataList().set(mRow1, mItem2Data);
        contactList.getDataList().set(mRow2, mItem1Data);

        return;
    }

    /**
     *
     * This method set the status of the contact panel components
     * based on the state of the TableList items selected and other
     * selected attributes of the question.
     *
     * @param   None.
     *
     */
    private void setStatusOfRelatedComponents()
    {
        boolean mItemsExists = (contactList.getCount() > 0);

        if (enableCopy)
        {
            // Adding from the book is allowed only while below maxRowCount. With maxRowCount 10
            // and 10 contacts, Copy Down and New are disabled. A maxRowCount of 0 or less is no
            // limit, as in updateRowCountStatus.
            buttonCopyDown.setEnabled((maxRowCount <= 0 || contactList.getCount() < maxRowCount) && enabledStatus);
            buttonCopyUp.setEnabled(mItemsExists && enabledStatus);
        }

        buttonNew.setEnabled((maxRowCount <= 0 || contactList.getCount() < maxRowCount) && enabledStatus);
        tableContactList.setEnabled(mItemsExists && enabledStatus);
        buttonEdit.setEnabled(mItemsExists && enabledStatus);
        buttonDelete.setEnabled(mItemsExists && enabledStatus);

        // The reorder buttons depend on the current selection, so they are refreshed after the
        // other buttons and also on every selection change.
        setStatusOfReorderComponents();

        return;
    }

    /**
     *
     * This method set the status of the reorder components
     * based on the state of the TableList items selected and other
     * selected attributes of the question.
     *
     * @param   None.
     *
     */
    private void setStatusOfReorderComponents()
    {
        boolean mItemsExists = (contactList.getCount() > 0);

        boolean mFirstRow = false;
        boolean mLastRow  = false;

        // Handle the movement buttons
        if (mItemsExists)
        {
            // With contacts present but no selection, getSelectedRow is -1. That counts as neither
            // first nor last row, so both move buttons are enabled; the actions then act on row
            // -1.
            int mCurrentRowPosition = tableContactList.getSelectedRow();

            mFirstRow = (mCurrentRowPosition == 0);
            // Compared against the table's row count, so the model must have fired its change
            // before this runs.
            mLastRow  = (mCurrentRowPosition == tableContactList.getRowCount() - 1);
        }

        buttonMoveUp.setEnabled(  mItemsExists && !mFirstRow && enabledStatus);
        buttonMoveDown.setEnabled(mItemsExists && !mLastRow  && enabledStatus);

        return;
    }


    /**
     *
     * This method updates the Row Count Status for the Question
     * to reflect the minRowCount, maxRowCount, and
     * requiredStatus.
     *
     * @param   None
     *
     */
    public void updateRowCountStatus()
    {
        String mText;

        int    mContactCount = contactList.getCount();

        // A positive maximum shows "3 of 10 contacts"; otherwise the count is shown alone with a
        // plural: "1 contact", "0 contacts".
        if (maxRowCount > 0)
        {
            mText = mContactCount + " of " + maxRowCount + " contacts";
        }
        else
        {
            mText = mContactCount + " contact";
            if (mContactCount != 1) mText += "s";
        }

        mText += " in the list";


        // The minimum is only shown while the question is required, matching isMissing, which
        // ignores minRowCount otherwise.
        if (getRequired()) mText += " (" + minRowCount + " required)";

        statusLabel.setText(mText);
        return;
    }


    /**
     *
     * This method call the QuestionForm to process all Rules
     * that apply to the current question value.
     *
     * @param   None.
     *
     */
    private void processRule()
    {
        IBF_QuestionForm mQuestionForm;

        // Locate the QuestionForm container
        Container mContainer = getParent();
        // Walks up the Swing parent chain to the enclosing question form. If the question is not
        // inside one, no rules run.
        while (mContainer != null)
        {
            if (mContainer instanceof IBF_QuestionForm)
            {
                mQuestionForm = (IBF_QuestionForm) mContainer;

                // Apply the current question rule actions to the question.
                mQuestionForm.applyQuestionRules(contactList.getDataList(), maxRowCount, getQuestionData());

                // Process any rules defined for this question also
                IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();

                // Rules are processed only when no form is already set on the shared rule manager.
                // This keeps a rule-triggered change from starting a nested pass, and the form is
                // cleared again afterward.
                if (mRuleManager.getQuestionForm() == null)
                {
                    mRuleManager.setQuestionForm(mQuestionForm);
                    mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                    mRuleManager.setQuestionForm(null);
                }

                // Reapply question rule actions
                mQuestionForm.applyQuestionRules(contactList.getDataList(), maxRowCount, getQuestionData());
                break;
            }

            // Make the container now the parent container
            mContainer = mContainer.getParent();

        }

        return;
    }

    /**
     *
     * This method return the full contact text for the specified contact item.
     *
     * @param   mContactItem, the IBF_ContactItem selected.
     * @return  The full text for the specified contact.
     *
     */
    private String getFullContactText(IBF_ContactItem mContactItem)
    {
        String mText = mContactItem.getContactIdentification().getFullNameFirstLast();

        if (enableOccupation)
        {
             String mOccupation = mContactItem.getContactIdentification().getOccupationTitle();
             // Empty occupation or email parts are left out, so a name-only contact gives just the
             // name, for example "Ann Lee; Nurse" versus "Ann Lee".
             if (mOccupation.length() > 0)
             {
                 mText += "; " + mOccupation;
             }
        }

        if (enableEmail)
        {
             String mEmail = mContactItem.getContactIdentification().getEmailAddress();
             if (mEmail.length() > 0)
             {
                 mText += "; " + mEmail;
             }
        }

        return mText;
    }


    /**
     *
     *================================================================================
     * Private Classes
     *================================================================================
     */
    /**
     *
     * The ContactListTableModel class is used to display the data in the
     * Contact List Table.
     *
     */
    private class ContactListTableModel extends AbstractTableModel
    {
        /* Table Model Constants */
        private final static int COLUMN_WIDTH = 30;  // Column width in standard characters.
    
        /**
         *
         * This method supplies the number of rows.
         *
         * @param   None.
         * @return  Integer, the number of rows.
         *
         */
        public int getRowCount()
        {
            if (contactList != null)
            {
                return contactList.getCount();
            }
            else
            {
                return 0;
            }
        }

        /**
         *
         * This method supplies the number of columns. 
         *
         * @param   None.
         * @return  Integer, the number of columns.
         *
         */
        public int getColumnCount()
        {
            // One column for the name, plus one each for occupation and email when enabled: 1 to 3
            // columns.
            int mColumnCount = 1;

            if (enableOccupation) mColumnCount++;
            if (enableEmail)      mColumnCount++;

            return mColumnCount;
        }

        /**
         *
         * This method return the column name for the specified column index.
         *
         * @param   aColumnIndex, the column index.
         * @return  String, the column name.
         * 
         */
        public String getColumnName(int aColumnIndex)
        {
            String  mColumnName = "";

            if (aColumnIndex == 0)
            {
                mColumnName = "Contact Name";
            }
            else if (aColumnIndex == 1 && enableOccupation)
            {
                mColumnName = "Occupation Title";
            }
            else if (enableEmail)
            {
                mColumnName = "Email"; 
            }

            return mColumnName;
        }

        /**
         *
         * This method set the TableList Column sizes to a fixed number of
         * standard characters.  This method sets each column size and does not
         * yet support the resize option.
         *
         * @param   aTable, the table to set the column sizes.
         *
         */
        public void sizeColumns(JTable aTable)
        {
            // Get the width of a standard character in the table
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

            TableColumnModel mTableColumnModel = aTable.getColumnModel();

            for (int i=0; i<getColumnCount(); i++)
            {
                // Set the column size to the fixed column width
                TableColumn mColumn = mTableColumnModel.getColumn(i);

                // Each column is COLUMN_WIDTH standard characters wide: with an 8-pixel character
                // width, 30 * 8 = 240 pixels.
                mColumn.setPreferredWidth(COLUMN_WIDTH * mStdCharWidth);
            }

            return;
        }

        /**
         *
         * This method supplies the value for the cell at the specified location.
         *
         * @param   aRowIndex, the cell row index.
         * @param   aColumnIndex, the cell column index.
         * @return  Object, the cell data.
         *
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            String mValue = "";

            // Catch any possible Null pointer exception
            if (contactList.getCount() > 0)
            {
                IBF_ContactItem mContactItem = contactList.getContactByIndex(aRowIndex);

                if (mContactItem != null) 
                {
                    if (aColumnIndex == 0)
                    {
                        // Item index 39 is also used for the name in the delete prompt; 7 and 8
                        // give the occupation and email cells.
                        mValue = (String) mContactItem.getValueByIndex(39);
                    }
                    else if (aColumnIndex == 1 && enableOccupation)
                    {
                        mValue = (String) mContactItem.getValueByIndex(7);
                    }
                    else if (enableEmail)
                    {
                        mValue = (String) mContactItem.getValueByIndex(8);
                    }
                }

            }

            return mValue;
        }
    }

    /**
     *
     * The CopyFromContactAction class define an ActionListener that
     * responds to the selection of copying a contact from the Contact
     * Address Book to the Question contact list.
     *
     */
    public class CopyFromContactAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doCopyFromContactBook();
        }
    }

    /**
     *
     * The CopyToContactAction class define an ActionListener that
     * responds to the selection of copying a contact from the Question
     * contact list to the Contact Address Book.
     *
     */
    public class CopyToContactAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doCopyToContactBook();
        }
    }


    /**
     *
     * The NewContactAction class define an ActionListener that
     * responds to the selection of creating a new contact and adding
     * it to the question contact list.
     *
     */
    public class NewContactAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doNewContact();
        }
    }

    /**
     *
     * The EditContactAction class define an ActionListener that
     * responds to the selection of editing an existing contact in
     * the question contact list.
     *
     */
    public class EditContactAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doEditContact();
        }
    }

    /**
     *
     * The DeleteContactAction class define an ActionListener that
     * responds to the selection of deleting an existing contact in
     * the question contact list.
     *
     */
    public class DeleteContactAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doDeleteContact();
        }
    }

    /**
     *
     * The MoveContactUpAction class define an ActionListener that
     * responds to the selection of moving up an existing contact in
     * the question contact list.
     *
     */
    public class MoveContactUpAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doMoveContactUp();
        }
    }

    /**
     *
     * The MoveContactDownAction class define an ActionListener that
     * responds to the selection of moving down an existing contact in
     * the question contact list.
     *
     */
    public class MoveContactDownAction extends AbstractAction
    {
        /**
         *
         * This method is invoked when the action occurs.  The actionPerformed
         * method acts on the data associated with the action and causes it to
         * be passed to wherever.
         *
         * @param   ActionEvent
         *
         */
        public void actionPerformed(ActionEvent event)
        {
            doMoveContactDown();
        }
    }


    /**
     *
     * The QuestionListSelectionListener class implements the ListSelection
     * handling for the contact table.  This class updates the status of
     * the reorder buttons without updating the data items.
     *
     */
    private class QuestionListSelectionListener implements ListSelectionListener
    {
        /**
         *
         * This method handles the ListSelection events for the
         * contact table.
         *
         * @param   aEvent, the ListSelectionEvent that triggered this handler.
         *
         */
        public void valueChanged(ListSelectionEvent aEvent)
        {
            // Waits for the final selection event, so the move buttons are not updated during a
            // drag.
            if (!aEvent.getValueIsAdjusting())
            {
                setStatusOfReorderComponents();
            }

            return;
        }
    }

    /**
     *
     * The TableMouseListener class implements the MouseListener handling
     * for allowing edit when clicked twice on a row.
     *
     */
    private class TableMouseListener extends MouseAdapter 
    {
        /**
         * This method handles the MouseListener events for the
         * Table List.
         *
         * @param   evt, the MouseEvent that triggered this handler.
         *
         */
        public void mouseClicked(MouseEvent evt) 
        {
            if (evt.getClickCount() == 2) 
            {
                Point mPoint = evt.getPoint();
                int mRowIndex = tableContactList.rowAtPoint(mPoint);
                tableContactList.columnAtPoint(mPoint);

                // The double click is ignored outside any row. Edit still works on the current
                // selection, which the first click of the pair sets.
                if ((mRowIndex >= 0)) 
                {
                    doEditContact();
                }
            }

            return;
        }
    }

    /**
     *
     * The TableKeyListeners class implements the KeyListener handling
     * for allowing edit when keypad ENTER is pressed on a row.
     *
     */
    private class TableKeyListener extends KeyAdapter 
    {
        /**
         * This method handles key events for the ENTER key.
         *
         * @param  event, The KeyEvent that triggered this event.
         * @return none
         *
         */
        public void keyPressed(KeyEvent event)
        {
            int keyCode = event.getKeyCode();

            // If ENTER key selected
            if (keyCode == KeyEvent.VK_ENTER)
            {
                // Enter edits the selected row. This listener does not check whether the question
                // is enabled or whether a row is selected.
                doEditContact();
            }

            return;
        }
    }
}
