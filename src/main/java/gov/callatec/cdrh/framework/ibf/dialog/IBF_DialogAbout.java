package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;

/**************************************************************************
 * The About dialog for the application.
 */
public class IBF_DialogAbout extends IBF_Dialog
{
   //**************************************************************************
   // CONSTANTS
   //**************************************************************************
   
   public static final int OTHER_LINE_COUNT = 5;
   public static final String ACTION_DISPLAY_CONFIG = "ActionDisplayConfig";
   
   
   
   //**************************************************************************
   // CONSTRUCTORS
   //**************************************************************************
   
   /**********************************************************************
    * Instantiates the dialog.
    *
    * @param aAppFrame the application frame which owns the dialog.
    */
   public IBF_DialogAbout(IBF_Main aAppFrame)
   {
      // The title is fixed here; the cancel action id set below must match one of the ids handled
      // in processAppDialogAction, or closing the window would fall through unhandled.
      super(aAppFrame, "About");
      setCancelAction("ActionCancel");
   }



   //**************************************************************************
   // IMPLEMENTED METHODS
   //**************************************************************************

   /**
    * Shows the dialog.
    */
   @Override
   public void showAppDialog()
   {
      //***************************
      // Create the panel with the splash logo.
      //***************************
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      // Only app properties are read here; the GUI properties fetched above are not used in this
      // method.
      IBF_UtilProperties appProperties = IBF_Util.getAppProperties();
      // The logo path is the images location joined directly to the file name, so the location
      // value must carry its own trailing separator.
      String                 logoFile = appProperties.getFileLocation("images") +
                                        appProperties.getFileName("app_logo_about");
      
      IBF_Label      labelLogo = new IBF_Label();
      labelLogo.setIcon(IBF_UtilGUI.getIconFromResource(logoFile));
      // Pinning the preferred size to the icon's natural size keeps the GridBag layout from
      // shrinking the logo when the dialog is packed.
      labelLogo.setPreferredSize(labelLogo.getPreferredSize());
      labelLogo.setBorder(BorderFactory.createLoweredBevelBorder());
      
      
      //***************************
      // Create the panel that displays the version and updated dates.
      //***************************
      StatusPanel statusPanel = new StatusPanel();
      
      //***************************
      // Get the content pane of the dialog, set the layout, and configure the
      // GridBagConstraints to be used to lay out the panels.  General default
      // values for all panels are set here, so individual values only need to
      // be set when they are different.
      //***************************
      Container contentPane = getContentPane();
      // Every component goes in column 0 with gridy RELATIVE, so they stack top to bottom in the
      // order they are added: logo, status panel, buttons.
      contentPane.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = GridBagConstraints.RELATIVE;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weightx = 1;
      // Only the logo gets vertical weight; the rows below reset weighty to 0 so any extra height
      // goes to the logo row.
      constraints.weighty = 1;
      constraints.insets = new Insets(10, 10, 0, 10);
      contentPane.add(labelLogo, constraints);
      
      // From here on, constraints carry over from the previous add, so each change below applies
      // to every later component until reset.
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weighty = 0;
      constraints.insets = new Insets(2, 10, 0, 10);
      contentPane.add(statusPanel, constraints);
      
      //***************************
      // Build the button panel and add to the dialog.
      //***************************
      constraints.insets = new Insets(0, 10, 0, 10);
      
      // The button panel must be filled before it is added and before pack(), so its preferred
      // height counts in the dialog size.
      buildStartupButtonPanel();
      contentPane.add(getButtonPanel(), constraints);
      
      //***************************
      // Configure the dialog.
      //***************************
      setResizable(false);
      // pack() runs after setResizable(false) and after all components are added, so the fixed
      // size matches the finished content.
      pack();
      
      //***************************
      // Position the frame in the center of the screen and show.
      //***************************
      IBF_UtilGUI.centerContainerToScreen(this);
      // Whether this call returns before the dialog closes depends on the modality set in
      // IBF_Dialog; the config action disposes its dialog right after showing it, which relies on
      // that call blocking.
      setVisible(true);
   }

   /**
    * Builds a custom button row with a Display Configuration button and the standard close button,
    * in place of the usual buildButtonPanel.
    */
   protected void buildStartupButtonPanel()
   {
      IBF_Panel mButtonPanel = getButtonPanel();
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      
      //***********************
      //* button settings
      //***********************
      GUIProperties.getInt("button_spacing");
      // The panel height comes from GUI properties; the spacing value read on the line above is
      // discarded.
      int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
      
      
      //***********************
      //* create buttons
      //***********************
      IBF_Dialog.IBF_DialogAction mDialogAction;

      mDialogAction = new IBF_Dialog.IBF_DialogAction("Display Configuration...", ACTION_DISPLAY_CONFIG);
      IBF_Button mConfigButton   = new IBF_Button(mDialogAction);
      // Fixed width of 180 so the longer label fits regardless of the default button width.
      IBF_UtilGUI.setComponentWidth(mConfigButton, 180);

      // The config button is placed on the panel after this call, so any button addCloseButton
      // adds itself sits to its left.
      addCloseButton();
      
      //***********************
      //* add buttons to panel
      //***********************
      mButtonPanel.add(Box.createGlue());
      mButtonPanel.add(mConfigButton);
      // A 1-pixel strut keeps the config button from touching the panel's right edge.
      mButtonPanel.add(Box.createHorizontalStrut(1));
      
      
      //***********************
      //* set panel size
      //***********************
      mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
      // Preferred width 0 lets the layout's HORIZONTAL fill set the width, while the minimum keeps
      // the configured height when space is short.
      mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
   }
   
   
   /**********************************************************************
    * Process the actions for the dialog.
    *
    * @param aActionID the action ID for the action to be processed.
    * @param aEvent the event which triggered the action.
    *
    * @return true if the action was processed, false if not.
    */
   @Override
   protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
   {
      //***************************
      // Check the action by id with superclass.  If not handled, then the
      // action id is checked here and the appropriate action handled.
      //***************************
      boolean actionFound = super.processAppDialogAction(aActionID, aEvent);
      
      // Only ids the superclass did not handle are checked here; ids are compared ignoring case.
      if (!actionFound)
      {
         if (aActionID.equalsIgnoreCase("ActionClose") ||
             aActionID.equalsIgnoreCase("ActionCancel"))
         {
            setVisible(false);
            actionFound = true;
         }
      	else if (aActionID.equalsIgnoreCase(ACTION_DISPLAY_CONFIG))
         {
            // A new config dialog is created on each click and disposed once showAppDialog
            // returns, so no state is kept between openings.
            IBF_DialogAboutConfig dialog = new IBF_DialogAboutConfig(getAppFrame());
            dialog.showAppDialog();
            dialog.dispose();
            actionFound = true;
         }
      }
      
      // Returns false for any id not matched here or in the superclass.
      return(actionFound);
   }
   
   

   
   //**************************************************************************
   // PRIVATE CLASS StatusPanel
   //**************************************************************************
   
   /**************************************************************************
    * A status panel that displays the current version and last updated dates.
    */
   private class StatusPanel extends IBF_Panel
   {
      /**
       * Version and last-updated labels sit on one row, pushed to opposite ends by glue.
       */
      private IBF_Label headerVersionLabel;
      private IBF_Label headerUpdatedLabel;
      
      public StatusPanel()
      {
         IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
         IBF_UtilProperties appProperties = IBF_Util.getAppProperties();
         
         setBorder(IBF_UtilGUI.IBF_CompoundBevelLineBorder(1,
                   new Insets(2, 7, 2, 7)));
         setBackground(Color.white);
         
         headerVersionLabel = new IBF_Label();
         headerVersionLabel.setFont(GUIProperties.getFont("title_small_text"));
         // The text comes from app properties at construction time, so it does not change while
         // the dialog is open.
         headerVersionLabel.setText("Version: " + appProperties.getText("app_version"));
         
         headerUpdatedLabel = new IBF_Label();
         headerUpdatedLabel.setFont(GUIProperties.getFont("title_small_text"));
         headerUpdatedLabel.setText("Last Updated: " + appProperties.getText("app_last_updated"));
         
         // X_AXIS with glue between the labels places version at the left and the updated date at
         // the right.
         setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
         this.add(headerVersionLabel);
         this.add(Box.createGlue());
         this.add(headerUpdatedLabel);
         
      }
   }
}
