/*
 * Base for question panels: it defines the type-name constants subclasses report and holds each
 * question's data, change source and parent panel. On the first construction it fetches a factory
 * stored in a static field that every question shares. Selection highlighting backs up the
 * question's border and the selected panel's gradient colors the first time it is applied, and
 * restores them on deselect. UI building and updating are handed back to an IBF_QuestionUI object.
 * Other helpers scroll the parent panel to show a focused component, find the enclosing question
 * form, and fetch the template item from the main window.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

public abstract class IBF_Question extends IBF_Panel
{
  
  /**
   * Class Constants
   */
  public static final String QUESTION_TYPE_ADDRESS = "ADDRESS";
  public static final String QUESTION_TYPE_ADDRESS_COPY = "ADDRESS_COPY";
  public static final String QUESTION_TYPE_BUTTON = "BUTTON";
  public static final String QUESTION_TYPE_CHECKBOX = "CHECKBOX";
  public static final String QUESTION_TYPE_CHECKBOX_GROUP = "CHECKBOX_GROUP";
  public static final String QUESTION_TYPE_COLOR = "COLOR";
  public static final String QUESTION_TYPE_COMBOBOX = "COMBOBOX";
  public static final String QUESTION_TYPE_CONTACT = "CONTACT";
  public static final String QUESTION_TYPE_CONTACT_BOOK = "CONTACT_BOOK";
  public static final String QUESTION_TYPE_CONTACT_ADDRESS = "CONTACT_ADDRESS";
  public static final String QUESTION_TYPE_CONTACT_EMAIL_ADDRESS = "CONTACT_EMAIL_ADDRESS";
  public static final String QUESTION_TYPE_CONTACT_COMPLEX = "CONTACT_COMPLEX";
  public static final String QUESTION_TYPE_CONTACT_MULTI = "CONTACT_MULTI";
  public static final String QUESTION_TYPE_COUNTRY = "COUNTRY";
  public static final String QUESTION_TYPE_COUNTRY_LIST = "COUNTRY_LIST";
  public static final String QUESTION_TYPE_DATE = "DATE";
  public static final String QUESTION_TYPE_DATE_TIME = "DATE_TIME";
  public static final String QUESTION_TYPE_DATE_RANGE = "DATE_RANGE";
  public static final String QUESTION_TYPE_DIVIDER = "DIVIDER";
  public static final String QUESTION_TYPE_ESTABLISHMENT_ADDRESS = "ESTABLISHMENT_ADDRESS";
  public static final String QUESTION_TYPE_ESTABLISHMENT_COMPLEX = "ESTABLISHMENT_COMPLEX";
  public static final String QUESTION_TYPE_ESTABLISHMENT_MULTI = "ESTABLISHMENT_MULTI";
  public static final String QUESTION_TYPE_FILE = "FILE";
  public static final String QUESTION_TYPE_FILE_CTD = "FILE_CTD";
  public static final String QUESTION_TYPE_FILE_LOCATION = "FILE_LOCATION";
  public static final String QUESTION_TYPE_FILE_MULTI = "FILE_MULTI";
  public static final String QUESTION_TYPE_FILE_MULTI_CTD = "FILE_MULTI_CTD";
  public static final String QUESTION_TYPE_FOLDER_LOCATION = "FOLDER_LOCATION";
  public static final String QUESTION_TYPE_FOOTER = "FOOTER";
  public static final String QUESTION_TYPE_GUID_GENERATOR = "GUID_GENERATOR";
  public static final String QUESTION_TYPE_GUIDANCE = "GUIDANCE";
  public static final String QUESTION_TYPE_HEADER = "HEADER";
  public static final String QUESTION_TYPE_HEADER_STEP = "HEADER_STEP";
  public static final String QUESTION_TYPE_HTML = "HTML";
  public static final String QUESTION_TYPE_INDENT = "INDENT";
  public static final String QUESTION_TYPE_LIST_ITEM = "LIST_ITEM";
  public static final String QUESTION_TYPE_MDR_CODE_LIST = "MDR_CODE_LIST";
  public static final String QUESTION_TYPE_MDR_MANUFACTURER_CODE = "MDR_MANUFACTURER_CODE";
  public static final String QUESTION_TYPE_MDR_USER_FACILITY_CODE = "MDR_USER_FACILITY_CODE";
  public static final String QUESTION_TYPE_MEDDRA_CODE = "MEDDRA_CODE";
  public static final String QUESTION_TYPE_MEMO = "MEMO";
  public static final String QUESTION_TYPE_MESSAGE = "MESSAGE";
  public static final String QUESTION_TYPE_MODEL = "MODEL";
  public static final String QUESTION_TYPE_MONTH_YEAR = "MONTH_YEAR";
  public static final String QUESTION_TYPE_NUMERIC = "NUMERIC";
  public static final String QUESTION_TYPE_OPTION_LIST = "OPTION_LIST";
  public static final String QUESTION_TYPE_OPTION_LIST_EXTENDED = "OPTION_LIST_EXTENDED";
  public static final String QUESTION_TYPE_PARENT_XML_ID = "PARENT_XML_ID";
  public static final String QUESTION_TYPE_PASSWORD = "PASSWORD";
  public static final String QUESTION_TYPE_PHONE = "PHONE";
  public static final String QUESTION_TYPE_PHONE_LIST = "PHONE_LIST";
  public static final String QUESTION_TYPE_PRODUCT_CODE = "PRODUCT_CODE";
  public static final String QUESTION_TYPE_PRODUCT_CODE_MULTI = "PRODUCT_CODE_MULTI";
  public static final String QUESTION_TYPE_PRODUCT_CODE_RH = "PRODUCT_CODE_RH";
  public static final String QUESTION_TYPE_PRODUCT_CODE_MULTI_RH = "PRODUCT_CODE_MULTI_RH";
  public static final String QUESTION_TYPE_RADIO_GROUP = "RADIO_GROUP";
  public static final String QUESTION_TYPE_REFERENCE_ID = "REFERENCE_ID";
  public static final String QUESTION_TYPE_REFERENCE_NUMBERS = "REFERENCE_NUMBERS";
  public static final String QUESTION_TYPE_RPS = "RPS";
  public static final String QUESTION_TYPE_SPINNER = "SPINNER";
  public static final String QUESTION_TYPE_STANDARDS = "STANDARDS";
  public static final String QUESTION_TYPE_STATE = "STATE";
  public static final String QUESTION_TYPE_TABLE = "TABLE";
  public static final String QUESTION_TYPE_TEXT = "TEXT";
  public static final String QUESTION_TYPE_TEXTAREA = "TEXTAREA";
  public static final String QUESTION_TYPE_TEXTFIELD = "TEXTFIELD";
  public static final String QUESTION_TYPE_TEXTMASK = "TEXTMASK";
  public static final String QUESTION_TYPE_UNDER_CONSTRUCTION = "UNDER_CONSTRUCTION";
  public static final String QUESTION_TYPE_ZIP = "ZIP";
  
  /**
   * Values for changeSource, which starts as USER and is only changed through setChangeSource.
   */
  public static final int QUESTION_CHANGE_SOURCE_USER = 0;
  public static final int QUESTION_CHANGE_SOURCE_SYSTEM = 1;
  
  /**
   * Class Data Members
   */
  protected static IBF_QuestionFactory questionFactory = null;

  /**
   * Question Data
   */
  private IBF_Panel parentPanel = null;
  /**
   * Tracks selection separately from the visuals, so it is updated even when no selected panel is
   * set.
   */
  private boolean selectedStatus = false;
  private IBF_Panel questionSelectedPanel = null;
  /**
   * Null means not yet captured; once set, these values are never overwritten, so the first colors
   * seen are the ones restored.
   */
  private Color backupBackgroundStartColor = null;
  private Color backupBackgroundEndColor = null;
  /**
   * Captured on the first select only and restored on every deselect.
   */
  private Border backupBorder = null;
  private IBF_QuestionData questionData = null;
  private int changeSource = QUESTION_CHANGE_SOURCE_USER;

  /**
   * Messages go to the logger named after SUB_Main, not after this class.
   */
  private final static Logger LOGGER = Logger.getLogger (SUB_Main.class.getName());

  /**
   * Constructor
   */
  public IBF_Question()
  {
    // Only the first question constructed fetches the factory; later instances reuse the static
    // value.
    if (questionFactory == null)
    {
      questionFactory = IBF_QuestionFactory.getInstance();
    }
  }

  /**
   * Subclasses supply their type name.
   */
  public abstract String getQuestionType();

  public void setQuestionData(IBF_QuestionData aQuestionData)
  {
    questionData = aQuestionData;
  }

  public IBF_QuestionData getQuestionData()
  {
    return questionData;
  }

  public void setChangeSource(int aChangeSource)
  {
    changeSource = aChangeSource;
  }

  public int getChangeSource()
  {
    return changeSource;
  }

  public void setParentPanel(IBF_Panel aParentPanel)
  {
    parentPanel = aParentPanel;
  }

  public IBF_Panel getParentPanel()
  {
    return parentPanel;
  }

  public void setQuestionSelectedPanel(IBF_Panel aQuestionSelectedPanel)
  {
    questionSelectedPanel = aQuestionSelectedPanel;
  }

  public void setQuestionSelected(boolean aQuestionSelected)
  {
    IBF_UtilProperties mGUIProperties;

    // Set before the panel check, so isQuestionSelected follows every call even when no highlight
    // is drawn.
    setSelectedStatus(aQuestionSelected);
    if (questionSelectedPanel != null)
    {
      if (aQuestionSelected)
      {
        // Backing up only once matters: a second select would otherwise save the highlight line
        // border and later restore it instead of the real one.
        if (backupBorder == null)
        {
          if (this.getBorder() == null)
          {
            // An absent border is saved as an empty border, so deselect sets an empty border
            // rather than null.
            backupBorder = BorderFactory.createEmptyBorder();
          }
          else
          {
            backupBorder = this.getBorder();
          }
        }
        //initialize properties
        mGUIProperties = IBF_Util.getGUIProperties();

        // Colors must be saved before setSelectedColors runs, or the highlight colors would be the
        // ones kept.
        saveBackgroundColors(questionSelectedPanel);
        setSelectedColors(questionSelectedPanel);
        setBorder(BorderFactory.createLineBorder(mGUIProperties.getColor("question_select_background_dark")));
      }
      else
      {
        // A deselect with no earlier select restores no colors (both backups are null) and sets
        // the border to null.
        restoreBackgroundColors(questionSelectedPanel);
        setBorder(backupBorder);
      }
    }
  }
  
  public boolean isQuestionSelected()
  {
    return selectedStatus;
  }
  
  protected void setSelectedStatus(boolean aSelectedStatus)
  {
    selectedStatus = aSelectedStatus;
  }
  
  protected void saveBackgroundColors(IBF_Panel aBackgroundPanel)
  {
    // Each color is saved only when it has not been saved before, which keeps the original colors
    // across repeated selects.
    if (backupBackgroundStartColor == null)
    {
      backupBackgroundStartColor = aBackgroundPanel.getColorStart();
    }
    if (backupBackgroundEndColor == null)
    {
      backupBackgroundEndColor = aBackgroundPanel.getColorEnd();
    }
  }
  
  protected void restoreBackgroundColors(IBF_Panel aBackgroundPanel)
  {
    // Each restore is skipped while its backup is null, leaving the panel's current color.
    if (backupBackgroundStartColor != null)
    {
      aBackgroundPanel.setColorStart(backupBackgroundStartColor);
    }
    if (backupBackgroundEndColor != null)
    {
      aBackgroundPanel.setColorEnd(backupBackgroundEndColor);
    }
  }
  
  protected void setSelectedColors(IBF_Panel aBackgroundPanel)
  {
    IBF_UtilProperties mGUIProperties;

    //initialize properties
    mGUIProperties = IBF_Util.getGUIProperties();
    // The gradient runs from the light color to the dark color; the same dark color is used for
    // the selection border.
    aBackgroundPanel.setColorStart(mGUIProperties.getColor("question_select_background_light"));
    aBackgroundPanel.setColorEnd(mGUIProperties.getColor("question_select_background_dark"));
  }

  /**
   * buildQuestionUI is called with the current interface object as a parameter.
   * we reverse dispatch back to that interface, which builds the UI for this question.
   */
  public void buildQuestionUI(IBF_QuestionUI aCurrentUI)
  {
    // Double dispatch: the UI object receives this question and chooses how to build it.
    aCurrentUI.buildQuestionUI(this);
  }

  /**
   * updateQuestionUI is called with the current interface object as a parameter.
   * we reverse dispatch back to that interface, which updates the UI for this question.
   */
  public void updateQuestionUI(IBF_QuestionUI aCurrentUI, int aUpdateCode)
  {
    aCurrentUI.updateQuestionUI(this, aUpdateCode);
  }

  /**
   * Defaults to false; subclasses that accept focus override this and the next two methods.
   */
  public boolean canRequestFocus()
  {
    return false;
  }

  public void setInitialFocus()
  {

  }

  public boolean isCurrentlyFocusable ()
  {
    return false;
  }

  public void setComponentScrollFocus(JComponent aComponent)
  {
    // Each call adds another listener, so registering one component twice scrolls twice per focus
    // gain.
    aComponent.addFocusListener(new ComponentScrollToViewListener());
  }

  public class ComponentScrollToViewListener extends FocusAdapter
  {
    public ComponentScrollToViewListener()
    {
      super();
    }

    @Override
    public void focusGained(FocusEvent aEvent)
    {
      // Does nothing until a parent panel is set, or when the focused component is not a
      // JComponent.
      if (parentPanel != null)
      {
        if (aEvent.getComponent() instanceof JComponent)
        {
          // The focused component's location is converted to the parent panel's coordinates before
          // that panel scrolls to it.
          parentPanel.scrollRectToVisible(IBF_UtilGUI.getRelativeLocation(parentPanel, (JComponent)aEvent.getComponent()));
        }
      }
    }
  }

  public IBF_QuestionForm getParentQuestionForm()
  {
    IBF_QuestionForm mResult = null;
    Container mContainer = getParent();
    // Walks up the container chain and stops at the nearest IBF_QuestionForm; returns null if the
    // question has no parent or no ancestor form.
    while (mContainer != null)
    {
      if (mContainer instanceof IBF_QuestionForm)
      {
        mResult = (IBF_QuestionForm)mContainer;
        break;
      }
      mContainer = mContainer.getParent();
    }

    return mResult;
  }
  
  public IBF_TemplateItem getTemplateItem()
  {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    // The cast throws ClassCastException if the application window is not an
    // IBF_MainOutlineScreen.
    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
    IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();
    // Logs at info level on every call.
    LOGGER.info("In IBF_Question getTemplateItem:");
    return mTemplateItem;
  }

}
