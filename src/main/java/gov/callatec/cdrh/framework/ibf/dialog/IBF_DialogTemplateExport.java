/*
 * Shows a two-step modal-style form for exporting a template: choose an export type, then an
 * output folder and file name. The constructor builds the three question widgets and wires a
 * listener on the type combo box. showAppDialog later lays these shared widgets into nested step
 * panels and shows the window. Choosing a non-empty type enables and pre-fills the folder and file
 * fields. OK runs a validation pass that hides the dialog only when all three values are present.
 * Callers then read the choices through the getters.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFolderLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

public class IBF_DialogTemplateExport
      extends IBF_Dialog
{
   /**
    * Export type codes compared against the combo box code in setDefaultExportFileName to pick a
    * file name suffix; any other non-empty code gets the generic suffix.
    */
   public static final String EXPORT_TYPE_XML_PROP = "0";
   public static final String EXPORT_TYPE_REQ = "1";

   private static final String DIALOG_TITLE = "Export Template Dialog";
   private static final String HEADER_TITLE = "Export Template";

   private static final String HEADER_STEP1 = "Select the Type of Export";
   private static final String HEADER_STEP2 = "Select the Export Output Location and File Name";

   private static final String LABEL_EXPORT_TYPE = "Export Type";
   private static final String LABEL_FOLDER = "Folder Location";
   private static final String LABEL_FILENAME = "File Name";

   private static final int PANEL_WIDTH = 60;
   private static final int DATA_ENTRY_WIDTH = 45;

   /**
    * Used only to derive the default export file name from its template file.
    */
   private IBF_TemplateItem templateItem;
	/**
	 * The widget fields are created once in the constructor and shared with the inner step panels,
	 * which add them to their layouts. showAppDialog must therefore run after construction.
	 */
	private IBF_QuestionComboBox panelExportType;
	private IBF_QuestionFolderLocation	panelFolderLocation;
   private IBF_QuestionTextField panelFileName;

	public IBF_DialogTemplateExport(IBF_MainOutlineScreen aAppFrame, IBF_TemplateItem aTemplateItem)
   {
		super(aAppFrame, DIALOG_TITLE);

      templateItem = aTemplateItem;

      panelExportType = new IBF_QuestionComboBox(
         LABEL_EXPORT_TYPE, BorderFactory.createEtchedBorder(),
         2, "72", IBF_QuestionComboBox.ALIGN_SIDE, DATA_ENTRY_WIDTH);
      IBF_ComboBox mComboType = panelExportType.getComboText();
      // The listener drives enabling of the later fields, so selecting a type is what unlocks step
      // 2.
      mComboType.addActionListener(new ExportTypeListener());

		panelFolderLocation = new IBF_QuestionFolderLocation(LABEL_FOLDER,
         BorderFactory.createEtchedBorder(), DATA_ENTRY_WIDTH);
      // Folder and file fields start optional and disabled until a non-empty export type is
      // chosen; ExportTypeListener toggles both flags together.
      panelFolderLocation.setRequired(false);
      panelFolderLocation.setEnabled(false);
      panelFolderLocation.setSelectionDialogTitle("Select Export Output Folder");

      panelFileName = new IBF_QuestionTextField(LABEL_FILENAME,
         BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, DATA_ENTRY_WIDTH);
      panelFileName.setRequired(false);
      panelFileName.setEnabled(false);
      IBF_TextFieldBasic mFieldTitle = panelFileName.getFieldText();
      // Typed characters found in this list are rejected and the message below is shown; the list
      // and the message text are maintained separately.
      mFieldTitle.setIllegalCharList(":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
      mFieldTitle.setIllegalCharListMessage("An illegal character was entered. The following characters are not allowed: colon, question mark, pound, angled braces, bar, tilde, asterisk, single/double quotes, and forward/backward slashes");
      // Caps the base name only; getOutputFileName appends a four-character extension afterwards.
      mFieldTitle.setMaxLength(100);

      // Routes the window's cancel path through the "ActionCancel" ID, which
      // processAppDialogAction handles by hiding the dialog.
      setCancelAction("ActionCancel");
	}

   /**
    * Each getter reads the live widget value at call time, so results reflect whatever the fields
    * hold when called, even after Cancel.
    */
   public String getExportType()
   {
      return panelExportType.getCode();
   }

   public String getOutputFolderLocation()
   {
      return panelFolderLocation.getText();
   }

   public String getOutputFileName()
   {
      // The extension is always appended, even when the field is empty or already ends in ".xls";
      // for "plan_export" this returns "plan_export.xls".
      return (panelFileName.getText() + ".xls");
   }

	public void showAppDialog()
   {
      //-- Construct the dialog window, set the title and position it --//
		IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE, true, getHelpPageTag());
      // Building MainPanel here adds the shared question widgets to the step panels, so this must
      // not run twice on the same dialog instance.
      MainPanel mMainPanel = new MainPanel();
      // Applied before the panel is added and packed so the text width feeds into the preferred
      // size that pack computes.
      IBF_UtilGUI.setComponentTextWidth(mMainPanel, PANEL_WIDTH);

      Container mContentPane = this.getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      // RELATIVE gridy stacks each added component in a single column below the previous one:
      // title, main panel, then buttons.
      mConstraints.gridx = 0;  mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;  mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1d;
      mConstraints.insets = new Insets(0,0,0,0);
      mContentPane.add(mTitlePanel, mConstraints);
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1d;
      // The negative top inset pulls the main panel up two pixels so its border overlaps the title
      // panel's bottom edge.
      mConstraints.insets = new Insets(-2,0,0,0);
      mContentPane.add(mMainPanel, mConstraints);

      mConstraints.weighty = 0d;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0,10,0,10);
      // The button panel must be built before getButtonPanel is called, or there is nothing to
      // add.
      buildButtonPanel(24);
      mContentPane.add(getButtonPanel(), mConstraints);

      setResizable(false);
      // pack runs before centering so the window size is known when the position is computed.
      pack();
      IBF_UtilGUI.centerContainerToScreen(this);
      setVisible(true);
	}


   //------------------------------------------------------------------------//
   //                   GENERAL SUPPORTING FUNCTIONS                         //
   //------------------------------------------------------------------------//

   protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// The parent class gets first chance at the action; only unhandled IDs fall through to the
		// local OK, Cancel and Close handling.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		if (mActionFound == false)
      {
			if (aActionID.equalsIgnoreCase("ActionOK") == true)
         {
            // A failed validation leaves the dialog visible and returns false, so the user can
            // correct the field that was focused.
            if (validateDataEntry() == true)
            {
               setVisible(false);
               mActionFound = true;
            }
			}
         else if (aActionID.equalsIgnoreCase("ActionCancel") == true ||
                  aActionID.equalsIgnoreCase("ActionClose") == true)
         {
				setVisible(false);
				mActionFound = true;
			}
		}
		return mActionFound;
	}

   /**
    * Checks run in field order and stop at the first empty value, so only one warning is shown and
    * focus moves to that field.
    */
   private boolean validateDataEntry()
   {
      boolean mResult = true;

      // An empty code is treated as no selection; the same test drives enabling in
      // ExportTypeListener.
      if (panelExportType.getCode().length() == 0)
      {
         mResult = false;
         String mMessage = "No export type has been specified";
         String mDetails = "Please specify an export type.";
         panelExportType.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      }
      else if (panelFolderLocation.getText().length() == 0)
      {
         mResult = false;
         String mMessage = "No output folder location has been provided";
         String mDetails = "Please enter an output folder location.";
         panelFolderLocation.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      }
      else if (panelFileName.getText().length() == 0)
      {
         mResult = false;
         String mMessage = "No output file name has been provided";
         String mDetails = "Please enter an output file name.";
         panelFileName.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      }
      return (mResult);
   }

   private void setDefaultExportFileName()
   {
      // The base name is the part of the template file name left of "." as returned by getLeftOf.
      // If that is "plan" and the code is "1", the field becomes "plan_requirements_export", and
      // getOutputFileName later returns "plan_requirements_export.xls".
      String mDefaultName = IBF_UtilStr.getLeftOf(templateItem.getTemplateFile(), ".", true);
      String mExportTypeCode = panelExportType.getCode();
      if (mExportTypeCode.equalsIgnoreCase(EXPORT_TYPE_XML_PROP) == true)
      { mDefaultName += "_properties_export"; }
      else if (mExportTypeCode.equalsIgnoreCase(EXPORT_TYPE_REQ) == true)
      { mDefaultName += "_requirements_export"; }
      else { mDefaultName += "_export"; }
      // This overwrites any name the user typed, because the listener calls this method on every
      // type change with a non-empty code.
      panelFileName.setText(mDefaultName);
   }


   //------------------------------------------------------------------------//
   //                          INTERNAL PANEL CLASSES                        //
   //------------------------------------------------------------------------//

   private class MainPanel
      extends IBF_Panel
   {
      /**
       * Wraps the two step panels in a compound etched border whose insets come from the
       * "control_large" GUI property.
       */
      public MainPanel()
      {
         //-- Initialize the environment --//
         IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
         CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(
            mGUIProperties.getInsets("control_large"));
         setBorder(mBorder);

         //-- Construct the panels which comprise the main panel --//
         Step1MainPanel mStep1MainPanel = new Step1MainPanel();
         Step2MainPanel mStep2MainPanel = new Step2MainPanel();

         //-- Construct the main panel which comprises the dialog panel --//
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;  mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1d;
         mConstraints.insets = new Insets(0,0,0,0);
         add(mStep1MainPanel, mConstraints);
         // A divider separates step 1 from step 2 in the single-column stack.
         add(new IBF_QuestionDivider(), mConstraints);
         add(mStep2MainPanel, mConstraints);
      }
   }

   /**
    * Inner, non-static class so it can add the outer dialog's export type widget directly.
    */
   private class Step1MainPanel
      extends IBF_Panel
   {
      public Step1MainPanel()
      {
         //-- Construct the step header for display in the dialog --//
         IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(
            HEADER_STEP1, "Step 1", BorderFactory.createEtchedBorder(), false, true);
         // The step header carries a help hint rendered as HTML in a medium-sized dialog.
         mStepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
         mStepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         mStepPanel.setHintText(getStep1Hint());

         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;  mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1d;
         mConstraints.insets = new Insets(0,0,0,0);
         add(mStepPanel, mConstraints);
         // Same two-pixel upward overlap as in the dialog layout, so the question's border meets
         // the header's.
         mConstraints.insets = new Insets(-2,0,0,0);
         add(panelExportType, mConstraints);
      }
   }

   /**
    * Hosts the folder and file name widgets, which stay disabled until step 1 has a value.
    */
   private class Step2MainPanel
      extends IBF_Panel
   {
      public Step2MainPanel()
      {
         //-- Construct the step header for display in the dialog --//
         IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(
            HEADER_STEP2, "Step 2", BorderFactory.createEtchedBorder(), false, true);
         mStepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
         mStepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         mStepPanel.setHintText(getStep2Hint());

         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;  mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1d;
         mConstraints.insets = new Insets(0,0,0,0);
         add(mStepPanel, mConstraints);
         mConstraints.insets = new Insets(-2,0,0,0);
         // Both step 2 widgets share the overlapping inset set just above.
         add(panelFolderLocation, mConstraints);
         add(panelFileName, mConstraints);
      }
   }

   /**
    * Fires on combo box actions and keeps the required and enabled state of both step 2 fields in
    * sync with whether a type is selected.
    */
   private class ExportTypeListener
      implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
         if (panelExportType.getCode().length() > 0)
         {
            panelFolderLocation.setRequired(true);
            panelFolderLocation.setEnabled(true);
            panelFileName.setRequired(true);
            panelFileName.setEnabled(true);
            // Each non-empty selection resets the folder to the application output location,
            // replacing any folder the user had picked.
            panelFolderLocation.setText(IBF_Util.getOutputLocation());
            setDefaultExportFileName();
         }
         else
         {
            // Clearing the type disables the fields but leaves their text in place; validation
            // still catches the empty type first.
            panelFolderLocation.setRequired(false);
            panelFolderLocation.setEnabled(false);
            panelFileName.setRequired(false);
            panelFileName.setEnabled(false);
         }
      }
   }


   //------------------------------------------------------------------------//
   //                      HELPER FUNCTIONS FOR THE FORM                     //
   //------------------------------------------------------------------------//

   private String getStep1Hint()
   {
      // Builds the hint as concatenated HTML; the style block defines list classes that this body
      // does not use.
      String mHTML = "<html><head>";
      mHTML += "<style type=\"text/css\">";
      mHTML += "ol.none {list-style-type: none}";
      mHTML += "ol.decimal {list-style-type: decimal}";
      mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
      mHTML += "ul.circle {list-style-type: circle}";
      mHTML += "</style></head>";
      mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
      mHTML += "<h3>Step 1:  Select the Export Detail Level</h3>";
      mHTML += "<p>In this step, ...</p>";
      mHTML += "</body></html>";
      return (mHTML);
   }

   private String getStep2Hint()
   {
      // Same HTML scaffold as the step 1 hint, differing only in the heading text.
      String mHTML = "<html><head>";
      mHTML += "<style type=\"text/css\">";
      mHTML += "ol.none {list-style-type: none}";
      mHTML += "ol.decimal {list-style-type: decimal}";
      mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
      mHTML += "ul.circle {list-style-type: circle}";
      mHTML += "</style></head>";
      mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
      mHTML += "<h3>Step 2:  Select the Export Output Location and File Name</h3>";
      mHTML += "<p>In this step, ...</p>";
      mHTML += "</body></html>";
      return (mHTML);
   }

}
