/*
 * Lays out a file-location question as one row: an optional indent panel, the question text panel,
 * then a panel holding the file name field beside select, view and clear icon buttons. The
 * constructor loads the margin, two colours and six icon paths from the GUI properties into static
 * fields. The inner LocationButtonPanel reads those fields when buildQuestionUI creates it.
 * buildQuestionUI copies the question's border onto the text and indent panels and derives an
 * overlap from the border's right inset. Negative insets then let neighbouring bordered panels
 * share one edge.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class IBF_QuestionFileLocationBasicUI extends IBF_QuestionBasicUI
{
   /**
    * Static, so every instance shares these values, and each constructor call overwrites them with
    * the current GUI properties.
    */
   private static Insets insetControlMargin;
   private static Color  background_dark;
   private static Color  background_light;

   /**
    * Icon paths come in pairs: the _e path becomes a button's normal icon and the _d path its
    * disabled icon.
    */
   private static String fileOpen_e;
   private static String fileOpen_d;

   private static String fileClear_e;
   private static String fileClear_d;

   private static String fileView_e;
   private static String fileView_d;

   public IBF_QuestionFileLocationBasicUI()
   {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      insetControlMargin = mGUIProperties.getInsets("control_small");

      background_light = mGUIProperties.getColor("general_background_light");
      background_dark = mGUIProperties.getColor("general_background_dark");

      // Build all file folder locations (images)
      String mFileLocation = mGUIProperties.getFileLocation("images");

      // Each path is the images folder location joined directly to a file name, with no separator
      // added between them.
      fileOpen_e = mFileLocation + mGUIProperties.getFileName("file_open_small_enabled");
      fileOpen_d = mFileLocation + mGUIProperties.getFileName("file_open_small_disabled");
      fileClear_e = mFileLocation + mGUIProperties.getFileName("file_delete_small_enabled");
      fileClear_d = mFileLocation + mGUIProperties.getFileName("file_delete_small_disabled");
      fileView_e = mFileLocation + mGUIProperties.getFileName("view_small_enabled");
      fileView_d = mFileLocation + mGUIProperties.getFileName("view_small_disabled");
   }

   /**
    * Rebuilds the question's children from scratch, so it can be called again after settings
    * change. The argument must be an IBF_QuestionFileLocation, or the cast throws
    * ClassCastException.
    */
   @Override
   public void buildQuestionUI(IBF_Question aQuestion)
   {
      IBF_QuestionFileLocation mQuestion = (IBF_QuestionFileLocation) aQuestion;
      // Clearing first keeps repeated builds from stacking duplicate children.
      mQuestion.removeAll();

      mQuestion.getQuestionData();

      IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
      IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

      Border mQuestionBorder = mQuestion.getQuestionBorder();
      int mDisplayLength = mQuestion.getDisplayLength();
      boolean mIncludeIndent = mQuestion.getIncludeIndent();

      int mBorderOverlap = 0;

      // With no border the overlap stays 0, the text and indent panels keep their own borders, and
      // the negative insets below all become zero.
      if (mQuestionBorder != null)
      {
         // The borders are compared by reference, so the border is only reassigned when the
         // question holds a different object.
         if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
         {
             mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
         }

         if (mIncludeIndent)
         {
            if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
            {
               mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }
         }

         // The border's right inset, measured against the text panel, becomes the overlap. For
         // example, a right inset of 1 pulls the button panel 1 pixel left onto the text panel, so
         // the two borders draw as one line instead of two.
         Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
         mBorderOverlap = mInsets.right;
      }

      LocationButtonPanel mLocationButtonPanel = new LocationButtonPanel(mQuestion, mBorderOverlap);

      // A display length of zero or less falls back to a width of 40.
      if (mDisplayLength > 0)
      {
         IBF_UtilGUI.setComponentTextWidth(mLocationButtonPanel, mDisplayLength);
      }
      else
      {
         IBF_UtilGUI.setComponentTextWidth(mLocationButtonPanel, 40);
      }

      mQuestion.setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();
      // Every cell sits in row 0, and RELATIVE puts each add in the next column, so the add order
      // below fixes the left-to-right order.
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weighty = 1.0;

      if (mIncludeIndent)
      {
         mConstraints.fill = GridBagConstraints.VERTICAL;
         // The negative right inset lets the indent overlap the text panel by the border width.
         // weightx is still 0 here, so the indent takes no extra width.
         mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
         mQuestion.add(mQuestionIndentPanel, mConstraints);
      }

      // Only the text panel gets horizontal weight, so it absorbs all extra width while the indent
      // and the button panel keep their preferred widths.
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      mQuestion.add(mQuestionTextPanel, mConstraints);

      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
      mQuestion.add(mLocationButtonPanel, mConstraints);
   }

   /**
    * A non-static inner class, so it is only created through an outer instance whose constructor
    * has already filled the static margin, colour and icon fields.
    */
   public class LocationButtonPanel extends IBF_Panel
   {
      public LocationButtonPanel(IBF_QuestionFileLocation aQuestion, int aBorderOverLap)
      {
         IBF_TextFieldBasic mFieldFileName = aQuestion.getFieldText();
         Border mQuestionBorder = aQuestion.getQuestionBorder();

         // The question border wraps an inner control_small margin, so the file name field sits
         // padded inside the same border style as the text panel.
         CompoundBorder mTextBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));

         IBF_Panel mTextPanel = new IBF_Panel(1, background_light, background_dark);
         mTextPanel.setBorder(mTextBorder);
         mTextPanel.setLayout(new BorderLayout());
         mTextPanel.add(mFieldFileName, BorderLayout.CENTER);

         // The buttons belong to the question and are only restyled and reparented here. Each gets
         // its icon pair and a text width of 4, so a rebuild reapplies the same settings.
         IBF_Button mSelectButton = aQuestion.getSelectButton();
         mSelectButton.setIcon(IBF_UtilGUI.getIconFromResource(fileOpen_e));
         mSelectButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(fileOpen_d));
         IBF_UtilGUI.setComponentTextWidth(mSelectButton, 4);

         IBF_Button mViewButton = aQuestion.getViewButton();
         mViewButton.setIcon(IBF_UtilGUI.getIconFromResource(fileView_e));
         mViewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(fileView_d));
         IBF_UtilGUI.setComponentTextWidth(mViewButton, 4);

         IBF_Button mClearButton = aQuestion.getClearButton();
         mClearButton.setIcon(IBF_UtilGUI.getIconFromResource(fileClear_e));
         mClearButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(fileClear_d));
         IBF_UtilGUI.setComponentTextWidth(mClearButton, 4);

         // The buttons run left to right with 1-pixel struts between them, inside the question
         // border plus a 2-pixel margin on every side.
         IBF_Panel mButtonPanel = new IBF_Panel();
         mButtonPanel.setLayout(new BoxLayout(mButtonPanel,BoxLayout.X_AXIS));
         mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
         mButtonPanel.add(mSelectButton);
         mButtonPanel.add(Box.createHorizontalStrut(1));
         mButtonPanel.add(mViewButton);
         mButtonPanel.add(Box.createHorizontalStrut(1));
         mButtonPanel.add(mClearButton);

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
         add(mTextPanel, mConstraints);

         // The field panel takes all extra width, while the button strip only stretches
         // vertically. The strip's negative left inset lays its border over the field panel's
         // right border edge.
         mConstraints.fill = GridBagConstraints.VERTICAL;
         mConstraints.weightx = 0.0;
         mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
         add(mButtonPanel, mConstraints);
      }
   }
}
