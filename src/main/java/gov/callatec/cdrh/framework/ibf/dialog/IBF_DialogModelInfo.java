/*
 * Collects a model name, a model family and, when the brand flag is set, a brand name, and
 * exchanges them with callers as one pipe-joined string through setText and getText. The
 * constructor builds the model and brand question panels, and through FamilyNamePanel and
 * FamilyControlsPanel it builds the family field and its pick-list button. showAppDialog then lays
 * these out in an order chosen by the required format. OK and Another check the required fields
 * and reject text already in the shared item list, while DisplayFamilyListDialog fills the family
 * field from families found in that list. activateComponent carries a pending focus target from
 * reshowAppDialog or the pick list to processDialogOnActivate.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.AbstractList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Builds a dialog for entering or editing model name, model family and,
 * optionally, brand name information.
 */
public class IBF_DialogModelInfo extends IBF_Dialog {
  /**
   * Mode values are tested in showAppDialog and in the duplicate check; any value other than
   * DIALOG_NEW gets the edit button panel and skips the duplicate check.
   */
  public static final int DIALOG_NEW = 0;
  public static final int DIALOG_EDIT = 1;
  public static final String DIALOG_NEW_TITLE = "Add Model Information";
  public static final String DIALOG_EDIT_TITLE = "Edit Selected Model Information";

  /**
   * Selects which fields must be non-empty and which field comes first: only FORMAT_REQUIRED_MODEL
   * puts the model panel above the family panel.
   */
  public static final int FORMAT_REQUIRED_MODEL = 0;
  public static final int FORMAT_REQUIRED_FAMILY = 1;
  public static final int FORMAT_REQUIRED_FAMILY_AND_MODEL = 2;

  /**
   * FIELD_WIDTH is passed to the question panel constructors and sizes the family controls panel;
   * PANEL_WIDTH sizes the model and brand question panels.
   */
  public static final int FIELD_WIDTH = 40;
  public static final int PANEL_WIDTH = 60;

  private IBF_QuestionTextField panelModel;
  private IBF_TextFieldBasic fieldModel;
  private FamilyNamePanel panelFamily;
  /**
   * Not created in the outer constructor but assigned by FamilyControlsPanel, which
   * FamilyNamePanel builds.
   */
  private IBF_TextFieldBasic fieldFamily;
  /**
   * panelBrand and fieldBrand stay null when includeBrandName is false, so every brand access is
   * guarded by that flag.
   */
  private IBF_QuestionTextField panelBrand;
  private IBF_TextFieldBasic fieldBrand;

  private int dialogMode;
  /**
   * Pipe-joined strings in the getText format, read for the duplicate check and for the family
   * pick list; a null list is treated as empty by both uses.
   */
  private AbstractList itemList;
  private int requiredFormat;
  private boolean clearTradeOnAdd;
  private boolean includeBrandName;
  /**
   * Value last passed to setText; edit mode compares it with getText, ignoring case, to decide
   * whether the duplicate check is needed.
   */
  private String initialText;

  private String labelFamilyName;
  private String labelModelName;
  private String labelBrandName;
  private int lengthFamilyName;
  private int lengthModelName;
  private int lengthBrandName;

  /**
   * One-shot focus target consumed by processDialogOnActivate; null means focus is left as it is.
   */
  private JComponent activateComponent;

  public IBF_DialogModelInfo(IBF_Main aAppFrame, int aDialogMode,
      String aDialogTitle, int aRequiredFormat, boolean aIncludeBrandName,
      AbstractList aItemList) {
    super(aAppFrame, aDialogTitle);

    dialogMode = aDialogMode;
    requiredFormat = aRequiredFormat;
    itemList = aItemList;
    includeBrandName = aIncludeBrandName;

    labelFamilyName = "Model Family";
    labelModelName = "Model Name";
    labelBrandName = "Brand Name";
    lengthFamilyName = 50;
    lengthModelName = 50;
    lengthBrandName = 50;

    panelModel = new IBF_QuestionTextField(labelModelName,
        BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE,
        FIELD_WIDTH);
    // The model is marked required for the model-only and family-and-model formats, the same
    // formats whose model field is checked for emptiness on OK.
    panelModel.setRequired((requiredFormat == FORMAT_REQUIRED_MODEL)
        || (requiredFormat == FORMAT_REQUIRED_FAMILY_AND_MODEL));
    IBF_UtilGUI.setComponentTextWidth(panelModel, PANEL_WIDTH);
    fieldModel = panelModel.getFieldText();
    fieldModel.setMaxLength(lengthModelName);

    // Building FamilyNamePanel also creates fieldFamily through FamilyControlsPanel, so it must
    // follow the assignments above that the inner panels read: requiredFormat, labelFamilyName and
    // lengthFamilyName.
    panelFamily = new FamilyNamePanel();
    IBF_UtilGUI.setComponentTextWidth(panelModel, PANEL_WIDTH);

    if (includeBrandName) {
      panelBrand = new IBF_QuestionTextField(labelBrandName,
          BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE,
          FIELD_WIDTH);
      IBF_UtilGUI.setComponentTextWidth(panelBrand, PANEL_WIDTH);
      fieldBrand = panelBrand.getFieldText();
      fieldBrand.setMaxLength(lengthBrandName);
    }

    activateComponent = null;
    // Both IDs named here are ones processAppDialogAction handles itself.
    setDefaultAction("ActionOK");
    setCancelAction("ActionCancel");
  }

  /**
   * Updates both the stored label, which validation messages and the empty pick-list notice use,
   * and the visible question text.
   */
  public void setFamilyLabel(String aLabelText) {
    labelFamilyName = aLabelText;
    panelFamily.getQuestionTextPanel().setQuestionText(aLabelText);
  }

  public void setModelLabel(String aLabelText) {
    labelModelName = aLabelText;
    panelModel.getQuestionTextPanel().setQuestionText(aLabelText);
  }

  public void setBrandLabel(String aLabelText) {
    labelBrandName = aLabelText;
    if (includeBrandName) {
      panelBrand.getQuestionTextPanel().setQuestionText(aLabelText);
    }
  }

  /**
   * fieldFamily already exists here because the constructor built FamilyNamePanel.
   */
  public void setFamilyLength(int aLength) {
    lengthFamilyName = aLength;
    fieldFamily.setMaxLength(lengthFamilyName);
  }

  public void setModelLength(int aLength) {
    lengthModelName = aLength;
    fieldModel.setMaxLength(lengthModelName);
  }

  public void setBrandLength(int aLength) {
    lengthBrandName = aLength;
    if (includeBrandName) {
      fieldBrand.setMaxLength(lengthBrandName);
    }
  }

  /**
   * When true, reshowAppDialog also blanks the family field; otherwise the family is kept so
   * consecutive adds can reuse it.
   */
  public void setClearTradeOnAdd(boolean aClearTradeOnAdd) {
    clearTradeOnAdd = aClearTradeOnAdd;
  }

  /**
   * Reverses getText: the part left of the pipe goes to the model, and with brand the part that
   * getRightOf returns is split again into family and brand, while without brand that whole part
   * becomes the family.
   */
  public void setText(String aText) {
    initialText = aText;
    fieldModel.setText(IBF_UtilStr.getLeftOf(initialText, "|"));
    if (includeBrandName) {
      String mText = IBF_UtilStr.getRightOf(initialText, "|");
      fieldFamily.setText(IBF_UtilStr.getLeftOf(mText, "|"));
      fieldBrand.setText(IBF_UtilStr.getRightOf(mText, "|"));
    } else {
      fieldFamily.setText(IBF_UtilStr.getRightOf(initialText, "|"));
    }
  }

  /**
   * Joins the trimmed fields with pipes: model X100, family Alpha and brand Acme give
   * X100|Alpha|Acme, or X100|Alpha without brand; an empty family still leaves the separator, as
   * in X100|.
   */
  public String getText() {
    String mResult = fieldModel.getText().trim() + "|"
        + fieldFamily.getText().trim();
    if (includeBrandName) {
      mResult += "|" + fieldBrand.getText().trim();
    }
    return mResult;
  }

  /**
   * Build the dialog and make it visible.
   */
  public void showAppDialog() {
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    // A RELATIVE gridy stacks each added component below the previous one in a single column.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10, 10, 0, 10);

    // Only the model-only format puts the model first and focuses it; the family and
    // family-and-model formats start with the family field.
    if (requiredFormat == FORMAT_REQUIRED_MODEL) {
      mContentPane.add(panelModel, mConstraints);
      // The negative top inset pulls each following panel up by two pixels so adjacent bordered
      // panels sit tight together.
      mConstraints.insets = new Insets(-2, 10, 0, 10);
      mContentPane.add(panelFamily, mConstraints);
      if (includeBrandName) {
        mContentPane.add(panelBrand, mConstraints);
      }
      setInitialComponent(fieldModel);
    } else {
      mContentPane.add(panelFamily, mConstraints);
      mConstraints.insets = new Insets(-2, 10, 0, 10);
      mContentPane.add(panelModel, mConstraints);
      if (includeBrandName) {
        mContentPane.add(panelBrand, mConstraints);
      }
      setInitialComponent(fieldFamily);
    }
    mConstraints.insets = new Insets(0, 10, 0, 10);

    if (dialogMode == DIALOG_NEW) {
      buildButtonPanel(16408);
    } else {
      buildButtonPanel(24);
    }
    mContentPane.add(getButtonPanel(), mConstraints);

    setResizable(false);
    pack();

    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * Reshow the dialog after it has been built and set to not visible.
   */
  public void reshowAppDialog() {
    // Reuses the built dialog for the next entry: model and brand are cleared, the family is kept
    // unless clearTradeOnAdd is set, and focus is queued for the first field of the layout chosen
    // in showAppDialog.
    panelModel.clear();
    if (clearTradeOnAdd) {
      fieldFamily.setText("");
    }
    if (includeBrandName) {
      panelBrand.clear();
    }
    if (requiredFormat == FORMAT_REQUIRED_MODEL) {
      activateComponent = fieldModel;
    } else {
      activateComponent = fieldFamily;
    }
    setVisible(true);
  }

  /**
   * Set the focus on the first component of interest.
   */
  public void processDialogOnActivate() {
    // Reset after use so later activations of the window don't pull focus back.
    if (activateComponent != null) {
      activateComponent.requestFocusInWindow();
      activateComponent = null;
    }
  }

  /**
   * Process choices after OK button pressed.
   */
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    // The base class gets the first chance; only IDs it leaves unhandled are checked here.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound) {
      // ActionAnother goes through the same validation as ActionOK and also hides the dialog when
      // it passes.
      if (aActionID.equalsIgnoreCase("ActionOK")
          || aActionID.equalsIgnoreCase("ActionAnother")) {
        mActionFound = true;
        // Perform processing
        boolean mPassValid;

        // mode-dependent data validation
        mPassValid = true;
        String mWarningMessage = "Invalid Information.";
        String mDetailMessage = "";

        // Checks run in the order model, family, duplicate; each later check is skipped once one
        // fails, so only the first problem is reported and focused.
        if (((requiredFormat == FORMAT_REQUIRED_MODEL) || (requiredFormat == FORMAT_REQUIRED_FAMILY_AND_MODEL))
            && (panelModel.getText().trim().length() == 0)) {
          mPassValid = false;
          mDetailMessage = "The " + labelModelName + " can not be empty.";
          fieldModel.requestFocusInWindow();
        }

        if (mPassValid
            && ((requiredFormat == FORMAT_REQUIRED_FAMILY) || (requiredFormat == FORMAT_REQUIRED_FAMILY_AND_MODEL))
            && (fieldFamily.getText().trim().length() == 0)) {
          mPassValid = false;
          mDetailMessage = "The " + labelFamilyName + " can not be empty.";
          fieldFamily.requestFocusInWindow();
        }

        // In edit mode the duplicate check runs only when the text differs from initialText
        // ignoring case, so saving an unchanged item doesn't match its own entry in itemList; this
        // needs setText to have been called first, since initialText is dereferenced.
        if (mPassValid
            && ((dialogMode == DIALOG_NEW) || ((dialogMode == DIALOG_EDIT) && (!initialText
                .equalsIgnoreCase(getText()))))) {
          // getText trims the fields, so surrounding spaces cannot hide a duplicate, but indexOf
          // compares with String equals, so an entry that differs only in case is not treated as a
          // duplicate.
          mPassValid = !duplicateFound(getText());
          if (!mPassValid) {
            mDetailMessage = "The information entered cannot be a duplicate of previously entered item.";
            fieldModel.requestFocusInWindow();
          }
        }

        // On failure the dialog stays visible; mActionFound was already set above, so the event
        // counts as handled either way.
        if (mPassValid) {
          setVisible(false);
          mActionFound = true;
        } else {
          /*
           * display the warnings
           */
          IBF_UtilGUI.displayWarningMessage(mWarningMessage, mDetailMessage);
        }
      } else if (aActionID.equalsIgnoreCase("ActionCancel")
          || aActionID.equalsIgnoreCase("ActionClose")) {
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  }

  private boolean duplicateFound(String aText) {
    boolean mResult = false;

    // A null itemList leaves nothing to compare against, so no duplicate is reported.
    if (itemList != null) {
      mResult = itemList.indexOf(aText) >= 0;
    }
    return mResult;
  }

  /*
   * Panel that handles the input and queries of Family Name
   */
  public class FamilyNamePanel extends IBF_Panel {
    private IBF_QuestionText questionText;

    public FamilyNamePanel() {

      // The boolean passed third is true exactly for the formats whose family is checked for
      // emptiness in processAppDialogAction.
      questionText = new IBF_QuestionText(labelFamilyName,
          BorderFactory.createEtchedBorder(),
          (requiredFormat == FORMAT_REQUIRED_FAMILY)
              || (requiredFormat == FORMAT_REQUIRED_FAMILY_AND_MODEL), false,
          false);

      FamilyControlsPanel mFamilyControlsPanel = new FamilyControlsPanel();
      IBF_UtilGUI.setComponentTextWidth(mFamilyControlsPanel, FIELD_WIDTH);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(questionText, mConstraints);

      // The controls panel only stretches vertically and takes no extra width, so the label column
      // absorbs any horizontal slack.
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      mConstraints.insets = new Insets(0, -2, 0, 0);
      add(mFamilyControlsPanel, mConstraints);
    }

    public IBF_QuestionText getQuestionTextPanel() {
      return questionText;
    }
  }

  /*
   * Panel that handles the input and queries of Family Name
   */
  public class FamilyControlsPanel extends IBF_Panel {
    public FamilyControlsPanel() {

      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
      Insets mInsetControlMargin = mGUIProperties.getInsets("control_small");
      String mFileLocation = mGUIProperties.getFileLocation("images");
      String mQueryImageFileName = mFileLocation
          + mGUIProperties.getFileName("filter_small_enabled");

      setGradientType(1);
      setColorStart(mGUIProperties.getColor("general_background_light"));
      setColorEnd(mGUIProperties.getColor("general_background_dark"));
      setBorder(BorderFactory.createCompoundBorder(BorderFactory
          .createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(mInsetControlMargin)));
      // Assigns the outer dialog's fieldFamily, so the family field exists only once this panel
      // has been built by FamilyNamePanel.
      fieldFamily = new IBF_TextFieldBasic();
      fieldFamily.setMaxLength(lengthFamilyName);
      // The button runs DisplayFamilyListDialog to pick a family from earlier entries.
      IBF_Button mQueryButton = new IBF_Button(new DisplayFamilyListDialog());
      mQueryButton.setIcon(IBF_UtilGUI.getIconFromResource(mQueryImageFileName));
      mQueryButton.setToolTipText("Select from Model Family list");

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(fieldFamily, mConstraints);

      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      add(mQueryButton, mConstraints);
    }
  }

  /**
   * Button action that displays the previously entered family names for
   * selection.
   */
  public class DisplayFamilyListDialog extends AbstractAction {
    /**
     * Gathers non-empty family names from itemList, skipping names that checkForDuplicateText
     * reports as already present; each option's code is the index of the item it came from, as a
     * string.
     */
    public void actionPerformed(ActionEvent event) {
      IBF_OptionSet mFamilyList = new IBF_OptionSet("0", "", false);
      String mText, mFamilyName;
      // Add unique family names to list
      for (int i = 0; itemList != null && i < itemList.size(); i++) {
        mText = IBF_UtilStr.getRightOf((String) itemList.get(i), "|");
        if (includeBrandName) {
          mFamilyName = IBF_UtilStr.getLeftOf(mText, "|");
        } else {
          mFamilyName = mText;
        }
        if (mFamilyName.length() > 0) {
          if (!mFamilyList.checkForDuplicateText(mFamilyName)) {
            mFamilyList.add(new IBF_OptionItem(i + "", mFamilyName));
          }
        }
      }
      if (mFamilyList.getCount() > 0) {
        // get the current application window
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        IBF_DialogTableList mDialog = new IBF_DialogTableList(mAppFrame,
            mFamilyList, "", 10, 40);
        mDialog.showAppDialog();
        // Cleared first so a cancelled pick leaves focus alone; after a selection focus moves to
        // what follows the family in the layout: brand or OK when the model comes first, otherwise
        // the model field.
        activateComponent = null;
        if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
          fieldFamily.setText(mDialog.getSelectedOptionItemText());
          if (requiredFormat == FORMAT_REQUIRED_MODEL) {
            if (includeBrandName) {
              activateComponent = fieldBrand;
            } else {
              activateComponent = getOKButton();
            }
          } else {
            activateComponent = fieldModel;
          }
        }
        // A new list dialog is built on each click, so each one is disposed after use.
        mDialog.dispose();
      } else {
        // With nothing to pick, focus returns to the family field and a notice names the family
        // label.
        fieldFamily.requestFocusInWindow();
        IBF_UtilGUI.displayInformationMessage("No " + labelFamilyName
            + "(s) have been " + "entered from which to select.", "");
      }
    }
  }
}
