/*
 * Builds a tabbed contact panel whose tabs depend on bit flags passed to the constructor: an
 * email/phone tab when the email or phone bit is set, and a comments tab when the comments bit is
 * set. The stored flags guard every later method, because the comment, email and list fields stay
 * null for tabs that were never built. Blank, missing, clear and enable checks act only on the
 * comments text area; the email field and phone/fax lists are exposed through getters and setters.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhoneList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class IBF_PanelTabbedContact extends IBF_TabbedPane
{
  /**
   * Each constant is a distinct bit so callers can combine them with addition or OR.
   */
  public static final int FIELD_CONTACT     = 1; // contact person
  public static final int FIELD_COMMENTS    = 2; // comments
  public static final int FIELD_EMAIL       = 4; // email address
  public static final int FIELD_PHONE       = 8; // phone number
  /**
   * Sums to 15, so every bit test below succeeds for the default constructor.
   */
  public static final int FIELD_ALL         = FIELD_CONTACT + FIELD_COMMENTS + FIELD_EMAIL + FIELD_PHONE;

  public static final String TAB_EMAIL_PHONE = "Email/Phone Numbers";
  public static final String TAB_COMMENTS    = "Comments";

  private IBF_QuestionTextArea      panelContactComment;
  private IBF_QuestionTextField     panelFieldEmailAddress;

  private IBF_QuestionPhoneList     phoneList;
  private IBF_QuestionPhoneList     faxList;

  private IBF_TextArea              fieldContactComment;
  private IBF_TextFieldBasic        fieldEmailAddress;

  private int                       fieldsSelected, fieldsSelectedReference;
  private boolean                   enabled;

  private JPanel                    panelEmailPhoneTab;
  private JPanel                    panelCommentsTab;
  
  public IBF_PanelTabbedContact()
  {
    this(FIELD_ALL,31);
  }
  public IBF_PanelTabbedContact(int aFieldsSelected)
  {
    this(aFieldsSelected,31);
  }
  /**
   * Builds the tabs here, so the flags cannot change which tabs exist after construction; for
   * example FIELD_EMAIL + FIELD_COMMENTS (6) yields both tabs, and FIELD_CONTACT alone (1) yields
   * none.
   */
  public IBF_PanelTabbedContact(int aFieldsSelected, int aFieldsSelectedReference)
  {
    fieldsSelected          = aFieldsSelected;
    fieldsSelectedReference = aFieldsSelectedReference;
    enabled                 = true;

    IBF_Util.getAppProperties();

    panelContactComment = null;

    if ( ((fieldsSelected & FIELD_PHONE) != 0) || ((fieldsSelected & FIELD_EMAIL) != 0) )
    {
      addEmailPhoneTab();
    }
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      addCommentsTab();
    }
  }

  /**
   * Email takes priority when its bit is set; the comment area gets focus only when neither the
   * phone nor the email bit is set, and a phone-only selection requests no focus here.
   */
  public void setInitialFocus()
  {
    if (((fieldsSelected & FIELD_PHONE) == 0) && ((fieldsSelected & FIELD_EMAIL) == 0))
    {
      if ((fieldsSelected & FIELD_COMMENTS) != 0)
      {
        fieldContactComment.requestFocusInWindow();
      }
    }
    else if ((fieldsSelected & FIELD_EMAIL) != 0)
    {
      panelFieldEmailAddress.setInitialFocus();
    }
  }
  /**
   * Only the comments text counts, so a panel built without the comments bit always reports blank
   * whatever is typed into email or phone.
   */
  public boolean isDataEntryBlank()
  {
    if (((fieldsSelected & FIELD_COMMENTS) != 0) && (fieldContactComment.getText().length() > 0))
    {
      return false;
    }
    return true;
  }
  /**
   * Reports missing only when comments are selected, the text is empty and the comments question
   * says it is required.
   */
  public boolean isMissing()
  {
    boolean mMissing = false;

    if (((fieldsSelected & FIELD_COMMENTS) != 0) && (fieldContactComment.getText().length() == 0))
    {
      mMissing = panelContactComment.getRequired();
    }
    return mMissing;
  }
  public void clearData()
  {
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      fieldContactComment.setText("");
    }
  }
  public void setRequired(boolean aRequiredStatus)
  {
  }
  public boolean isDataEnabled()
  {
    return enabled;
  }
  /**
   * The flag is stored even when the comments bit is absent, so isDataEnabled reflects the last
   * call although no field was changed.
   */
  public void enableData(boolean aEnableStatus)
  {
    enabled = aEnableStatus;

    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      fieldContactComment.setEnabled(aEnableStatus);
    }
  }
  /**
   * The parent is passed only to the comments question; the email/phone tab is not given one.
   */
  public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
  {
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      panelContactComment.setParentPanel(aParentPanel);
    }
  }
  public int getFieldsSelected()
  {
    return fieldsSelected;
  }
  public IBF_TextArea getFieldContactComment()
  {
    return fieldContactComment;
  }
  /**
   * Called only from the constructor when the phone or email bit is set; the phone and fax lists
   * are built whenever this runs, even when only the email bit is set.
   */
  private void addEmailPhoneTab()
  {
    boolean                 mFirstPanel = true;

    panelEmailPhoneTab = new JPanel(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx      = 0;
    // RELATIVE places each component added with these constraints in the next row of column 0, so
    // insertion order sets the top-to-bottom order.
    mConstraints.gridy      = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth  = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor     = GridBagConstraints.NORTHWEST;
    mConstraints.fill       = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx    = 1.0;
    mConstraints.insets     = new Insets(10, 10, 0, 10);

    if ((fieldsSelected & FIELD_EMAIL) != 0)
    {
      // Email Address
      IBF_UtilProperties mProperties = IBF_Util.getAppProperties();

      panelFieldEmailAddress = new IBF_QuestionTextField(mProperties.getLabel("label_contact_email"), IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false);
      fieldEmailAddress = panelFieldEmailAddress.getFieldText();
      // The limit comes from application properties, unlike the fixed comment limit.
      fieldEmailAddress.setMaxLength(mProperties.getInt("length_contact_email"));
      panelEmailPhoneTab.add(panelFieldEmailAddress, mConstraints);
    }

    // Add the phone number(s) panel.
    phoneList = new IBF_QuestionPhoneList("Phone Number(s)", BorderFactory.createEtchedBorder());
    // Both lists show four rows, so the two lists stack to a predictable height.
    phoneList.setDisplayedRowCount(4);

    // Add the fax number(s) panel.
    faxList = new IBF_QuestionPhoneList("Fax Number(s)", BorderFactory.createEtchedBorder());
    faxList.setDisplayedRowCount(4);
    faxList.setItemDescriptor("Fax");    

    // add the phone and fax lists to the email/phone pane
    panelEmailPhoneTab.add(phoneList, mConstraints);
    panelEmailPhoneTab.add(faxList, mConstraints);      
    
    // add a resizable panel to collapse the fax and phone questions to the top of the email/phone pane
    panelEmailPhoneTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);

    // This tab is added before the comments tab, so when both exist it is the first tab.
    addTab(TAB_EMAIL_PHONE, panelEmailPhoneTab);
  }
  /**
   * The comments bit test inside always passes, since the constructor calls this only when that
   * bit is set.
   */
  private void addCommentsTab()
  {
    panelCommentsTab = new JPanel(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx       = 0;
    mConstraints.gridy       = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth   = 1;
    mConstraints.gridheight  = 1;
    mConstraints.anchor      = GridBagConstraints.NORTHWEST;
    mConstraints.fill        = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx     = 1.0;
    mConstraints.insets     = new Insets(10, 10, 0, 10);

    if ((getFieldsSelected() & FIELD_COMMENTS) != 0)
    {
      // The bottom inset, BOTH fill and vertical weight let the comment area grow to fill the tab
      // instead of keeping one row's height.
      mConstraints.insets     = new Insets(10, 10, 10, 10);
      mConstraints.fill       = GridBagConstraints.BOTH;
      mConstraints.weighty    = 1.0;
      panelContactComment     = new IBF_QuestionTextArea("Comments", BorderFactory.createEtchedBorder(),true);
      fieldContactComment     = panelContactComment.getFieldMemo();
      // Text beyond 250 characters is capped by the field's own limit.
      fieldContactComment.setMaxLength(250);
      panelCommentsTab.add(panelContactComment, mConstraints);
    }

    // add a resizable panel to collapse the comments question to the top of the comments pane
    panelCommentsTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);
    
    // Added after the email/phone tab, so it is first only when that tab was not built.
    addTab(TAB_COMMENTS, panelCommentsTab);
  }
  /**
   * Either panel field is still null when its tab was not built by the constructor.
   */
  public void setTabPanelWidths(int aWidth)
  {
    IBF_UtilGUI.setComponentWidth(panelEmailPhoneTab, aWidth);
    IBF_UtilGUI.setComponentWidth(panelCommentsTab, aWidth);
  }
  
  /**
   * Replacing the reference does not change the component already shown in the tab.
   */
  public void setFieldEmailAddress(IBF_TextFieldBasic fieldEmailAddress)
  {
    this.fieldEmailAddress = fieldEmailAddress;
  }

  public IBF_TextFieldBasic getFieldEmailAddress()
  {
    return fieldEmailAddress;
  }

  /**
   * Swaps only the stored reference; the list originally added to the tab stays displayed.
   */
  public void setPhoneList(IBF_QuestionPhoneList phoneList)
  {
    this.phoneList = phoneList;
  }

  public IBF_QuestionPhoneList getPhoneList()
  {
    return phoneList;
  }

  /**
   * As with the phone list, the displayed fax list is unchanged by this call.
   */
  public void setFaxList(IBF_QuestionPhoneList faxList)
  {
    this.faxList = faxList;
  }

  public IBF_QuestionPhoneList getFaxList()
  {
    return faxList;
  }
}
