/*
 * Builds a fixed-size startup dialog with three stacked areas: a gradient title panel, a read-only
 * HTML message pane, and a button row with a "show at startup" checkbox and a close button.
 * Callers set the title and message text, either directly or from a classpath resource through
 * loadMessageTextFromFile, may fix the message size, and then call showAppDialog, which lays out,
 * packs, centers and shows the dialog. Closing goes through processAppDialogAction, which hides
 * the dialog, and getShowStatus then reports the checkbox.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.text.html.HTMLEditorKit;

/**
   Presents a startup splash screen and provides a choice to view at startup or not.
*/

public class IBF_DialogStartup extends IBF_Dialog {
   
   //--------------------------------------------------------------------------
   public static final String DEFAULT_STATUS_TEXT = "Show this screen at Startup";
   
   
   //--------------------------------------------------------------------------
   
   protected IBF_StartupDialogTitlePanel titlePanel = new IBF_StartupDialogTitlePanel();
   /**
    * Has no initializer because the title panel's constructor, run by the titlePanel initializer
    * above, assigns it; an initializer here would run after that and overwrite the label.
    */
   protected JLabel titleLabel;
   protected IBF_StartupDialogMessagePane messagePane = new IBF_StartupDialogMessagePane();
   protected IBF_CheckBox showStatus = new IBF_CheckBox(DEFAULT_STATUS_TEXT);
   
   
   //--------------------------------------------------------------------------
   
   /**
      Create a new application dialog.
      
      @param aAppFrame the parent frame
      @param aWindowTitle the title for the dialog
   */
   public IBF_DialogStartup(IBF_Main aAppFrame, String aWindowTitle)
   {
      super(aAppFrame, aWindowTitle);
      // The checkbox starts checked, so getShowStatus returns true unless the user clears it.
      showStatus.setSelected(true);
      // Cancel is registered as "ActionClose", the only ID this class's own action handler acts
      // on.
      setCancelAction("ActionClose");
   }
   
   //--------------------------------------------------------------------------
   
   /**
      Display this dialog.
   */
   public void showAppDialog() 
   {
      //Determine our main content pane
      Container mContentPane = getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      
      //Build layout grid constraints for the main content pane
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      // These constraints are reused for all three rows; only the insets change after the title
      // row.
      mConstraints.insets = new Insets(10, 10, 10, 10);
      
      //Add the title panel
      mContentPane.add(titlePanel, mConstraints);

      //Add the text panel
      mConstraints.insets = new Insets(0, 10, 0, 10);
      // With gridy RELATIVE each add goes one row below the last. There is no weighty, so pack
      // decides each row's height.
      mContentPane.add(messagePane, mConstraints);
      
      //Build the button area.
      buildStartupButtonPanel();
      // The button row keeps the same zero top and bottom insets as the message pane.
      mContentPane.add(getButtonPanel(), mConstraints);
      
      setResizable(false);
      // pack must come before centering, because centering works from the packed size, which
      // includes any size fixed by setMessageSize.
      pack();
      IBF_UtilGUI.centerContainerToScreen(this);      
      setVisible(true);
   }
   
   public void setTitleText(String aTitle)
   {
      // Can be called before showAppDialog, because the label is created while the dialog is
      // constructed.
      titleLabel.setText(aTitle);
   }   
   public void setMessageText(String aMessage)
   {
      messagePane.setText(aMessage);
   }
   public void setMessageSize(Dimension aSize)
   {
      messagePane.setPreferredSize(aSize);
      // Preferred, current and minimum size are made equal, so pack and the layout keep the size
      // the caller asked for.
      messagePane.setSize(messagePane.getPreferredSize());
      messagePane.setMinimumSize(messagePane.getPreferredSize());
   }
   
   public IBF_Panel getTitlePanel()
   {
      return titlePanel;
   }
   
   public void loadMessageTextFromFile(String aFileName)
   {
      String mMessage = "";
      try
      {
         // getSystemResource returns null for a missing resource, so openStream then throws and
         // the catch leaves the message empty.
         URL mURL = ClassLoader.getSystemResource(aFileName);
         InputStream mInputStream = mURL.openStream();
         InputStreamReader mInputStreamReader = new InputStreamReader(mInputStream);
         BufferedReader mBufferedReader = new BufferedReader(mInputStreamReader);
         
         String mLine = "";
         while ((mLine = mBufferedReader.readLine()) != null)
         {
            // readLine strips line terminators and the lines are joined with no separator. For
            // example, "<p>a" and "b</p>" become "<p>ab</p>", so the HTML tags alone control line
            // breaks.
            mMessage += mLine;
         }
      }
      catch (Exception e)// On any problem, show whatever text was read so far.
      {
      }
      
      // Runs even after a failure, showing whatever text was read, which may be empty.
      setMessageText(mMessage);
   }
   
   public boolean getShowStatus()
   {
      return showStatus.isSelected();
   }
   
   /**
      Builds the button panel w/the status text
   */
   protected void buildStartupButtonPanel()
   {
      IBF_Panel mButtonPanel = getButtonPanel();
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
      
      int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
      
      // The checkbox is added first, then glue, then the close button, then a 1-pixel strut on the
      // right edge.
      mButtonPanel.add(showStatus);
      mButtonPanel.add(Box.createGlue());
      addCloseButton();
      mButtonPanel.add(Box.createHorizontalStrut(1));
      // A preferred width of 0 is allowed because the content pane stretches this row
      // horizontally; only the height from "button_panel_height" is fixed.
      mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
      mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
   }
   
   /**
      Process a startup dialog action.
   
      @param aActionID action identifier to process
      @param aEvent Action event to process
      
      @return true if action processing was completed or false otherwise
   */
   protected boolean processAppDialogAction(String aActionID, 
                                            ActionEvent aEvent)
   {      
      //Call the base dialog processing first
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      // Only IDs the base dialog did not handle reach this point.
      if (!mActionFound) {
         //-------------------------------------------------------------------
         if (aActionID.equalsIgnoreCase("ActionClose")) {
            setVisible(false);
            mActionFound = true;
         }
      }      
            
      return mActionFound;
   }     
   
   private class IBF_StartupDialogTitlePanel extends IBF_Panel
   {
      public IBF_StartupDialogTitlePanel()
      {
         super();
         setLayout(new BorderLayout());
         
         IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
         
         setGradientType(1);
         setColorStart(GUIProperties.getColor("title_light"));
         // The gradient runs between the "title_light" and "title_dark" colors from the GUI
         // properties.
         setColorEnd(GUIProperties.getColor("title_dark"));
         
         CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(GUIProperties.getInsets("control_small"));
 
         setBorder(mBorder);
               
         // Assigns the outer dialog's field so that setTitleText can change the label later.
         titleLabel = new JLabel();
         titleLabel.setFont(new Font("SansSerif", Font.PLAIN, 20));
         titleLabel.setHorizontalAlignment(JLabel.CENTER);
         titleLabel.setVerticalAlignment(JLabel.CENTER);
         
         add(titleLabel, BorderLayout.NORTH);
      }
   }
   
   private class IBF_StartupDialogMessagePane extends IBF_EditorPane
   {
      public IBF_StartupDialogMessagePane()
      {
         super();
         
         IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
         
         CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(GUIProperties.getInsets("edit_text"));
         
         setBorder(mBorder);
         // The text is rendered as HTML and cannot be edited. Hyperlink events are passed to
         // IBF_HyperlinkListener.
         setContentType("text/html");
         setEditorKit(new HTMLEditorKit());
         setEditable(false);
         addHyperlinkListener(new IBF_HyperlinkListener(this));
      }
   }
}
