/*
 * Shows a read-only message: a block of text beside an optional icon, drawn over a gradient panel
 * whose colors and icon come from the message type or from a stop override. Constructors take
 * values either from arguments or from the question data config, then create the controls, set the
 * text and pass the component to the factory's message UI builder. setImageIcon is the one place
 * that maps a type to colors, an image and a text margin. The type, border and indent setters
 * rebuild the display only when the value actually changes, and designer edits arrive through
 * adjustQuestionProperty.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class IBF_QuestionMessage extends IBF_Question implements IBF_QuestionNonDataEntryInterface {
   /**
    * Non-editable, non-focusable text area that also ignores the mouse, so the message text can't
    * be selected or given a caret.
    */
   private IBF_TextArea questionTextArea;
   private IBF_Label imageLabel;
   private IBF_Panel messagePanel;
   private IBF_QuestionIndent questionIndentPanel;            // optional
   
   private boolean includeIndent;
   private boolean stopMessageStatus;     // override standard message code type
   private Border questionBorder;
   /**
    * One of the IBF_UtilGUI MESSAGE_ constants; setImageIcon ignores it while stopMessageStatus is
    * true.
    */
   private int messageType;


// constructors 

      // question factory constructor
   public IBF_QuestionMessage() {
      // MESSAGE_PLAIN falls to the default case in setImageIcon, giving plain colors, no image and
      // no text margin.
      this(IBF_UtilGUI.MESSAGE_PLAIN, "", null, false); 
   }
   
      // simple constructor
   public IBF_QuestionMessage(int aMessageType, String aQuestionText) {
      this(aMessageType, aQuestionText, null, false); 
   }

      // partial constructor for nested questions
   public IBF_QuestionMessage(int aMessageType, String aQuestionText, Border aQuestionBorder) {
      this(aMessageType, aQuestionText, aQuestionBorder, false); 
   }

      // full constructor for nested questions
   public IBF_QuestionMessage(int aMessageType, String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent) {
      // These fields are assigned before initControls because initControls calls setImageIcon,
      // which reads messageType and stopMessageStatus to choose the colors and icon.
      messageType = aMessageType;
      questionBorder = aQuestionBorder;
      includeIndent = aIncludeIndent;
      stopMessageStatus = false;
      
         // create and initialize indent display
      if (includeIndent) {
         // Only created when indentation is requested, so the field stays null when includeIndent
         // is false.
         questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT); 
      }
      
         // establish controls
      initControls();

         // initialize controls
      questionTextArea.setText(aQuestionText);

         // build UI display
      buildQuestionUI(questionFactory.getQuestionMessageUI());    
   }

      // full constructor for populating from current questionData
   public IBF_QuestionMessage(IBF_QuestionData aQuestionData) {
      // The question data is stored first so the config read below and any later getQuestionData
      // call see it.
      setQuestionData(aQuestionData);
      
      IBF_UtilProperties mConfig = aQuestionData.getConfig();

      // The border always comes from the shared GUI default here, not from the config.
      questionBorder = IBF_UtilGUI.getQuestionBorder();
      messageType = mConfig.getInt("format");
      includeIndent = mConfig.getBoolean("indentInclude");
      // A true "stopPackageStatus" forces warning colors and the stop image whatever "format"
      // says.
      stopMessageStatus = mConfig.getBoolean("stopPackageStatus");
            
         // create and initialize indent display
      if (includeIndent) {
         questionIndentPanel = new IBF_QuestionIndent(aQuestionData); 
      }
            
         // establish controls
      initControls();

         // initialize controls
      questionTextArea.setText(mConfig.getText("questionText"));

         // build UI display
      buildQuestionUI(questionFactory.getQuestionMessageUI());    
   }

   
// property routines

   @Override
   public String getQuestionType() {
      // Type code reported for this question; it matches nothing in setImageIcon.
      return "MESSAGE";
   }
   
   
// other public routines

      // setup message type and rebuild display
   public void setMessageType(int aMessageType) {
      // Rebuilds the display, with the new type's icon, colors and text margin, only when the
      // type changes.
      if (messageType != aMessageType) {
         messageType = aMessageType;
         setImageIcon(messageType);

            // set display 
         buildQuestionUI(questionFactory.getQuestionMessageUI());          
      }
   }


   public int getMessageType() {
      return messageType;
   }

   
      // setup question border and rebuild display
   public void setQuestionBorder(Border aQuestionBorder) {
      // Compares references, so passing an equal but distinct Border object still triggers a
      // rebuild.
      if (questionBorder != aQuestionBorder) {
         questionBorder = aQuestionBorder;
      
            // set display 
         buildQuestionUI(questionFactory.getQuestionMessageUI());          
      }
   }
   
   
   public Border getQuestionBorder() {
      return questionBorder;
   }
   
   
      // setup indentation inclusion and rebuild display
   public void setIncludeIndent(boolean aIncludeIndent) {
      // The rebuild runs only on a real change; setting the same value twice does nothing.
      if (includeIndent != aIncludeIndent) {
         includeIndent = aIncludeIndent;
      
            // set display 
         buildQuestionUI(questionFactory.getQuestionMessageUI());          
      }
   }

   
   public boolean getIncludeIndent() {
      return includeIndent;
   }

      // sets preferred character width for text control on form
   public void setWidthColumn(int aWidthColumn) {
      // Columns drive the preferred size, which is then used as both the current and the minimum
      // size so the layout can't squeeze the text narrower.
      questionTextArea.setColumns(aWidthColumn);
      questionTextArea.setSize(questionTextArea.getPreferredSize());
      questionTextArea.setMinimumSize(questionTextArea.getPreferredSize());   
               
      // The whole question's minimum size follows its new preferred size, which now includes the
      // widened text area.
      setMinimumSize(getPreferredSize());
   }

   
   public IBF_TextArea getQuestionTextArea() {
      return questionTextArea;
   }
   
   
   public IBF_Label getImageLabel() {
      return imageLabel;
   }
   
   
   public IBF_Panel getMessagePanel() {
      return messagePanel;
   }
   
   
   public IBF_QuestionIndent getQuestionIndentPanel() {
      return questionIndentPanel;
   }


// private routines - initialization


   private void initControls() {
   
         // set up components
      questionTextArea = new IBF_TextArea();
      // Read-only and transparent, so the gradient of messagePanel shows through behind the text.
      questionTextArea.setEditable(false);                     
      questionTextArea.setOpaque(false);
      
            // this prevents the textArea from gaining focus when accessed
      questionTextArea.setAllowFocus(false);                 

         // remove mouse listeners so the text area ignores mouse clicks
      MouseListener[] mMouseListeners = questionTextArea.getMouseListeners();
      // Every mouse listener the text area already has is removed, so clicks don't place a caret
      // or start a selection.
      for (int i=0; i<mMouseListeners.length; i++) {
         questionTextArea.removeMouseListener(mMouseListeners[i]);
      }
         // remove mouse motion listeners so the text area ignores mouse movement
      MouseMotionListener[] mMouseMotionListeners = questionTextArea.getMouseMotionListeners();
      for (int i=0; i<mMouseMotionListeners.length; i++) {
         questionTextArea.removeMouseMotionListener(mMouseMotionListeners[i]);
      }

      imageLabel = new IBF_Label();
      imageLabel.setOpaque(false);     // allows other objects under this to be visible
      imageLabel.setVerticalAlignment(SwingConstants.TOP);
      imageLabel.setHorizontalAlignment(SwingConstants.LEFT);

         // gradient panel behind the message display
      messagePanel = new IBF_Panel();
      messagePanel.setGradientType(1);
      
         // adjust icon image
      setImageIcon(messageType);
   }
  
   
// private routines

      // sets up proper image file and panel colors
   private void setImageIcon(int aMessageType) {
      // Colors, image names and spacing are looked up from the shared GUI properties on every
      // call, so a type change picks up the current settings.
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      Color mQuestionColor_light = mGUIProperties.getColor("question_light");
      Color mQuestionColor_dark = mGUIProperties.getColor("question_dark");
      Color mWarningColor_light = mGUIProperties.getColor("warning_light");
      Color mWarningColor_dark = mGUIProperties.getColor("warning_dark");
      Color mTitleColor_light = mGUIProperties.getColor("title_light");
      Color mTitleColor_dark = mGUIProperties.getColor("title_dark");
      Color mNoteColor_light = mGUIProperties.getColor("note_light");
      Color mNoteColor_dark = mGUIProperties.getColor("note_dark");
      Color mPlainColor_light = mGUIProperties.getColor("plain_light");
      Color mPlainColor_dark = mGUIProperties.getColor("plain_dark");
      
      // The image location is prefixed directly to each file name, so it must end with whatever
      // separator the class path lookup needs.
      String mImageLoc = mGUIProperties.getFileLocation("images");
         // standard images
      String mConfirmationImageFile = mGUIProperties.getFileName("confirmation_large");
      String mStopImageFile = mGUIProperties.getFileName("stop_large");
      String mInformationImageFile = mGUIProperties.getFileName("information_large");
      String mNoteImageFile = mGUIProperties.getFileName("note_large");
      String mWarningImageFile = mGUIProperties.getFileName("warning_large");
      String mErrorImageFile = mGUIProperties.getFileName("error_large");
      String mHelpImageFile = mGUIProperties.getFileName("help_large");
      String mHintImageFile = mGUIProperties.getFileName("hint_large");
      
      // Left margin applied to the text only when an icon is shown, keeping the text clear of the
      // image.
      int mImageSpacing = mGUIProperties.getInt("image_text_spacing");


      String mImageFile = "";
      // The stop override takes precedence over aMessageType: with it set, even MESSAGE_NOTE gets
      // warning colors and the stop image.
      if (stopMessageStatus) {
         messagePanel.setColorStart(mWarningColor_light);
         messagePanel.setColorEnd(mWarningColor_dark);
         mImageFile = mStopImageFile;
      }
      else {
         // Stop, warning and error share the warning colors; confirmation, help and hint share the
         // question colors; information uses the title colors and note the note colors.
         switch (aMessageType) {
            case IBF_UtilGUI.MESSAGE_CONFIRMATION:
               messagePanel.setColorStart(mQuestionColor_light);
               messagePanel.setColorEnd(mQuestionColor_dark);
               mImageFile = mConfirmationImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_STOP:
               messagePanel.setColorStart(mWarningColor_light);
               messagePanel.setColorEnd(mWarningColor_dark);
               mImageFile = mStopImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_INFORMATION:
               messagePanel.setColorStart(mTitleColor_light);
               messagePanel.setColorEnd(mTitleColor_dark);
               mImageFile = mInformationImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_NOTE:
               messagePanel.setColorStart(mNoteColor_light);
               messagePanel.setColorEnd(mNoteColor_dark);
               mImageFile = mNoteImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_WARNING:
               messagePanel.setColorStart(mWarningColor_light);
               messagePanel.setColorEnd(mWarningColor_dark);
               mImageFile = mWarningImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_ERROR:
               messagePanel.setColorStart(mWarningColor_light);
               messagePanel.setColorEnd(mWarningColor_dark);
               mImageFile = mErrorImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_HELP:
               messagePanel.setColorStart(mQuestionColor_light);
               messagePanel.setColorEnd(mQuestionColor_dark);
               mImageFile = mHelpImageFile;
               break;
            case IBF_UtilGUI.MESSAGE_HINT:
               messagePanel.setColorStart(mQuestionColor_light);
               messagePanel.setColorEnd(mQuestionColor_dark);
               mImageFile = mHintImageFile;
               break;
            // Any other value, including MESSAGE_PLAIN, gets the plain colors and an empty file
            // name, which removes the icon below.
            default:
               messagePanel.setColorStart(mPlainColor_light);
               messagePanel.setColorEnd(mPlainColor_dark);
               mImageFile = "";
               break;
         }
      }

         // get image from class path               
      if (mImageFile.length() > 0) {
         // The image is resolved through the system class loader from location plus file name.
         URL mImageURL = ClassLoader.getSystemResource(mImageLoc + mImageFile);
         imageLabel.setIcon(new ImageIcon(mImageURL));
         // With an icon present the text is indented by image_text_spacing; for example, a spacing
         // of 10 gives Insets(0,10,0,0).
         questionTextArea.setMargin(new Insets(0,mImageSpacing,0,0));
      }
      else {
         // No image clears any earlier icon and resets the margin, so switching from a typed
         // message to plain doesn't leave an old icon or gap.
         imageLabel.setIcon(null);
         questionTextArea.setMargin(new Insets(0,0,0,0));
      }
         
         // repaint so the color change shows on messagePanel
      messagePanel.repaint(); 

   }
   
   
// public routines - from IBF_QuestionNonDataEntryInterface

      // override property change at designer level
   @Override
   public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {   
      // Property names are matched without regard to case; names other than these three are
      // ignored.
      if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
         questionTextArea.setText(aPropertyValueChange);
      }
      else if (aPropertyNameChange.equalsIgnoreCase("format")) {
         // The new format is parsed to an int and goes through setMessageType, which rebuilds the
         // display only if the type differs.
         setMessageType(IBF_UtilStr.StringToInt(aPropertyValueChange));
         setImageIcon(messageType);
      }
      else if (aPropertyNameChange.equalsIgnoreCase("stopPackageStatus")) {
         // Only "Y", in any case, turns the stop override on; any other value turns it off and
         // restores the colors and icon for the current messageType.
         if (aPropertyValueChange.equalsIgnoreCase("Y") == true) {
            stopMessageStatus = true;
            setImageIcon(IBF_UtilGUI.MESSAGE_STOP);
         }
         else {
            stopMessageStatus = false;
            setImageIcon(messageType);
         }
      }      
   }

}
