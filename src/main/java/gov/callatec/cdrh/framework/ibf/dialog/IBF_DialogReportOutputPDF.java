/*
 * Lets the user choose how a PDF report is opened: with the workstation's default viewer, or with
 * a program file they pick. Callers set the initial choice and path, call showAppDialog, then read
 * getSelectedOption and getAppSelected once the dialog hides. The option panel is built by a field
 * initializer, and its constructor also creates the application-path panel and stores it in the
 * outer field. A radio listener enables the Select button only while the Other option is chosen.
 * On OK, the dialog closes only when System is chosen or a non-empty path is present.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextField;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class IBF_DialogReportOutputPDF extends IBF_Dialog {
   
   // Internal Constants
   private static final String DIALOG_TITLE = "Report Output Dialog";
   /**
    * Option codes shared by the setters and getters; any value other than APP_OTHER is treated as
    * APP_SYSTEM.
    */
   public static final int APP_SYSTEM = 0;
   public static final int APP_OTHER = 1;
   
   // Internal Values
   private ViewerOptionControlsPanel viewerOptionControlsPanel = new ViewerOptionControlsPanel();
   /**
    * Has no initializer, so the value stored here by the ViewerOptionControlsPanel constructor
    * during the field initializer above is kept; adding an initializer here would overwrite that
    * panel with the new value.
    */
   private SelectedAppPanel selectedAppPanel;
   
   public IBF_DialogReportOutputPDF(IBF_Main aAppFrame) {
      super(aAppFrame,DIALOG_TITLE);
      // The radio buttons start with neither one selected, so this selection fires the item
      // listener, which disables the Select button because Other is not chosen.
      setSelectedOption(APP_SYSTEM);
      // The ID given here matches the cancel branch of processAppDialogAction below.
      setCancelAction("ActionCancel");
   }
   
   /**
    * Values other than APP_OTHER select the System option, so for example 7 behaves like
    * APP_SYSTEM.
    */
   public void setSelectedOption(int aSelectedOption) {
      viewerOptionControlsPanel.setSelectedOption(aSelectedOption);
   }
   
   public int getSelectedOption() {
      return viewerOptionControlsPanel.getSelectedOption();
   }

   /**
    * The path field is read-only, so apart from this setter it changes only through the file
    * chooser.
    */
   public void setAppSelected(String aAppSelected) {
      selectedAppPanel.setAppSelected(aAppSelected);
   }
   
   public String getAppSelected() {
      return selectedAppPanel.getAppSelected();
   }
   
   @Override
   public void showAppDialog() {
      // A new MainPanel is made on each call, but it holds the existing option panel field, so
      // choices set earlier through the setters appear in the dialog.
      MainPanel mMainPanel = new MainPanel();
      // Assign to Content Pane (pulled from IBF_Dialog above) and add to content pane of this dialog
      Container mContentPane = getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      // RELATIVE rows stack each added component below the previous one in a single column.
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1;
      mConstraints.weighty = 1;
      mConstraints.insets = new Insets(10,10,0,10);
      mContentPane.add(mMainPanel,mConstraints);
      // The button row keeps its height and stretches only horizontally, while the main panel
      // above takes any extra vertical space.
      mConstraints.weighty = 0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0,10,0,10);
      buildButtonPanel(24);
      mContentPane.add(getButtonPanel(),mConstraints);
      // Final Settings
      setResizable(false);
      // Packing comes before centering so the dialog's final size is known when its position is
      // computed.
      pack();
      IBF_UtilGUI.centerContainerToScreen(this);
      setVisible(true);      
   }

   @Override
   protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
      // The superclass handles the action ID first; the local branches run only if it did not
      // claim it.
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
      if (!(mActionFound)) {
         if (aActionID.equalsIgnoreCase("ActionOK")) {
            // Check for Valid Response
            boolean mValidPass = true;
            // Only the Other option needs a path; System Default passes with an empty field.
            if (getSelectedOption() == APP_OTHER) {
               String mAppSelected = getAppSelected();
               if (mAppSelected.length() == 0) {
                  mValidPass = false;
                  String mMessage = "Invalid Application Viewer";
                  String mDetails = "No application viewer has been selected.";
                  // Focus goes to the Select button rather than the read-only field, because that
                  // button is the only way to supply a path.
                  selectedAppPanel.requestFocus();
                  IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
               }
            }
            // On failure the dialog stays visible and false is returned, so the user can pick a
            // file and press OK again.
            if (mValidPass) {
               setVisible(false);
               mActionFound = true;
            }
         } else if (aActionID.equalsIgnoreCase("ActionCancel") ||
                    aActionID.equalsIgnoreCase("ActionClose")) {
            setVisible(false);
            mActionFound = true;
         }
      }
      return mActionFound;
   }
   
   // The following generates the hint for the Header of Main Panel
   private String getHeaderHint() {
      // Builds the HTML hint text for the header's hint dialog, placing the shared style text
      // inside the head element.
      String mHTML = "<html><head>" +
                     IBF_UtilHTML.getHTMLStyleText();
      mHTML = mHTML + "<h3>" + DIALOG_TITLE + "</h3>";
      mHTML = mHTML + "<p>This dialog provides options for displaying a Report based on Adobe " +
                      "Acrobat. The options are as follows:</p>";
      mHTML = mHTML + "<ul>";
      mHTML = mHTML + "<li><b>System Default Viewer:</b> Displays the Report using the default " +
                      "software as specified by your workstation.</li>";
      mHTML = mHTML + "<li><b>Other PDF Viewer:</b> Displays the Report using software " + 
                      "specified by you (the user).</li>";
      mHTML = mHTML + "</ul>";
      mHTML = mHTML + "<p><u>Note:</u> If the Report does not display then you either manually " +
                      "selected an application incapable of viewing Adobe Acrobat files or your " +
                      "workstation does not have software installed to support Adobe Acrobat files. To " +
                      "correct this issue, either install compatible software (e.g., Adobe Acrobat " +
                      "Reader), or select another application that does support Adobe Acrobat files." +
                      "</p><br>";
      mHTML = mHTML + "</body></html>";
      return mHTML;
   }
   
   // Main Panel
   private class MainPanel extends IBF_Panel {

      public MainPanel() {
         // Header Panel
         String mHeaderMessage = "Select the approach to be used to view the output";
         // The header shows the prompt and carries the hint text produced by getHeaderHint.
         IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(
               mHeaderMessage, BorderFactory.createEtchedBorder(), false, true);
         mHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
         mHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         mHeaderPanel.setHintText(IBF_DialogReportOutputPDF.this.getHeaderHint());
         // Add Components to this panel
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.WEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1;
         mConstraints.insets = new Insets(0,0,0,0);
         add(mHeaderPanel, mConstraints);
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.weighty = 1;
         // The negative top inset pulls the option panel up two pixels so it sits tight against
         // the header's border.
         mConstraints.insets = new Insets(-2,0,0,0);
         add(viewerOptionControlsPanel,mConstraints);
      }

   }
   
   /**
    * Holds the note, the two mutually exclusive viewer options and the application path panel, and
    * turns the radio state into the option codes.
    */
   private class ViewerOptionControlsPanel extends IBF_Panel {

      private IBF_RadioButton optionAppSystem;
      private IBF_RadioButton optionAppOther;
      
      public ViewerOptionControlsPanel() {
         // Dress Up this Panel
         setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(10,10,10,10)));
         // Setup Note Panel
         String mNoteLabel = "The application selected must be capable of viewing PDF output " +
                             "(e.g., the system default viewer, Adobe Acrobat). If the Report does not display, " +
                             "see the hint (light bulb) for additional guidance.";
         IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE,
                                          mNoteLabel,BorderFactory.createEtchedBorder());
         mNotePanel.setWidthColumn(40);
         // Build Options
         ButtonGroup mButtonGroup = new ButtonGroup();
         optionAppSystem = new IBF_RadioButton("System Default Viewer");
         optionAppOther = new IBF_RadioButton("Other PDF Viewer");
         mButtonGroup.add(optionAppSystem);
         mButtonGroup.add(optionAppOther);
         // Set ItemListener
         SelectedOptionListener mSelectedOptionListener = new SelectedOptionListener();
         optionAppSystem.addItemListener(mSelectedOptionListener);
         optionAppOther.addItemListener(mSelectedOptionListener);
         // Setup Selected App Panel
         selectedAppPanel = new SelectedAppPanel();
         // Add to this Panel
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.WEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1;
         mConstraints.insets = new Insets(0,0,0,0);
         add(mNotePanel,mConstraints);
         mConstraints.insets = new Insets(12,0,0,0);
         add(optionAppSystem,mConstraints);
         mConstraints.insets = new Insets(3,0,0,0);
         add(optionAppOther,mConstraints);
         // The left inset of 20 indents the path row under the Other option it belongs to.
         mConstraints.insets = new Insets(3,20,0,0);
         add(selectedAppPanel,mConstraints);
      }
      
      public void setSelectedOption(int aSelectedOption) {
         if (aSelectedOption == IBF_DialogReportOutputPDF.APP_OTHER) {
            optionAppOther.setSelected(true);
         } else {
            optionAppSystem.setSelected(true);
         }
      }
      
      public int getSelectedOption() {
         // Reads only the Other button, so if neither button is selected the result is APP_SYSTEM.
         if (optionAppOther.isSelected()) {
            return IBF_DialogReportOutputPDF.APP_OTHER;
         } else {
            return IBF_DialogReportOutputPDF.APP_SYSTEM;
         }
      }
      
      private class SelectedOptionListener implements ItemListener {

         @Override
         public void itemStateChanged(ItemEvent aEvent) {
            // Uses the current state of Other, not the event type, so whichever event of a switch
            // comes last leaves the button matching the selected option.
            selectedAppPanel.setEnabled(optionAppOther.isSelected());
         }

      }
      
   }
   
   /**
    * Shows the chosen program path in a read-only field beside a Select button that opens a file
    * chooser to fill it.
    */
   private class SelectedAppPanel extends IBF_Panel {

      private IBF_TextField fieldSelectedApp = new IBF_TextField();
      private IBF_Button buttonSelect;
      
      public SelectedAppPanel() {
         // Setup Components
         fieldSelectedApp.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
         buttonSelect = new IBF_Button(new FileSelectAction());
         buttonSelect.setText("Select...");
         // Add these components to this panel
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = GridBagConstraints.RELATIVE;
         mConstraints.gridy = 0;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.weightx = 1;
         mConstraints.weighty = 1;
         // The bottom inset of minus one lets the field overlap the row edge by a pixel to line up
         // with the button.
         mConstraints.insets = new Insets(0,0,-1,0);
         add(fieldSelectedApp, mConstraints);
         // The button keeps its natural size while the field takes all remaining width.
         mConstraints.weightx = 0;
         mConstraints.weighty = 0;
         mConstraints.fill = GridBagConstraints.NONE;
         mConstraints.insets = new Insets(0,0,0,0);
         add(buttonSelect, mConstraints);
      }
      
      public void setAppSelected(String aAppSelected) {
         fieldSelectedApp.setText(aAppSelected);
      }
      
      public String getAppSelected() {
         return fieldSelectedApp.getText();
      }

      @Override
      public void setEnabled(boolean aEnabled) {
         // Only the button changes; the field and the panel's own enabled state are not touched
         // because the superclass method is not called.
         buttonSelect.setEnabled(aEnabled);
      }
      
      @Override
      public void requestFocus() {
         // Focus requests on the panel go to the Select button.
         buttonSelect.requestFocusInWindow();
      }
      
      public class FileSelectAction extends AbstractAction {

         @Override
         public void actionPerformed(ActionEvent event) {
            // A new chooser is made on each click, starting in the working directory, so a folder
            // browsed earlier is not remembered.
            JFileChooser mFileChooser = new JFileChooser();
            mFileChooser.setCurrentDirectory(new File("."));
            mFileChooser.setDialogTitle("Select PDF Viewer Application File");
            mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            mFileChooser.setApproveButtonMnemonic('s');
            mFileChooser.setApproveButtonToolTipText("Selects the file");
            // The executable filter is only the initial choice; the chooser's standard all-files
            // filter stays available.
            mFileChooser.setFileFilter(new EXE_Filter()); // Default is EXE files
            boolean mContinue = true;
            // The chooser reopens after each invalid pick and the loop ends only on a valid file
            // or when the chooser is dismissed.
            while (mContinue) {
               int mResult = mFileChooser.showDialog(getAppFrame(),"Select");
               if (mResult == JFileChooser.APPROVE_OPTION) {
                  File mSelectedFile = mFileChooser.getSelectedFile();
                  // Directories and paths that do not exist as regular files are rejected with a
                  // warning.
                  if ((mSelectedFile == null) || (!(mSelectedFile.isFile()))) {
                     String mSummaryText = "A problem was detected with the selected file.";
                     String mDetailText = "The selection is not a file (e.g., it could be a directory). Please try again.";
                     IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
                  } else {
                     // Selected just exit and move current file over to form panel
                     mContinue = false;
                     // The chosen file's path goes into the field; cancelling leaves any earlier
                     // value unchanged.
                     fieldSelectedApp.setText(mSelectedFile.getPath());
                  }
               } else {
                  // Chooser cancelled or dismissed
                  mContinue = false;
               }
            }
         }
         
      }
      
      public class EXE_Filter extends FileFilter {

         @Override
         public boolean accept(File aFile) {
            // The name check ignores case, so "Viewer.EXE" passes and "report.pdf" does not;
            // directories are accepted so the user can still move between folders.
            return ((aFile.getName().toLowerCase().endsWith(".exe")) ||
                    (aFile.isDirectory()));
         }

         @Override
         public String getDescription() {
            // Label shown for this filter in the chooser's file type list.
            return "Program Executable Files";
         }
         
      }
      
   }

}
