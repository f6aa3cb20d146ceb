/*
 * Lays out a folder-location question as one row: an optional indent panel, the question text
 * panel, then a panel with the folder name field followed by select and clear icon buttons. The
 * constructor stores the margin, two colours and four icon paths in static fields, which the inner
 * LocationButtonPanel reads when buildQuestionUI creates it. buildQuestionUI applies the
 * question's border to the text and indent panels and takes the border's right inset as an
 * overlap. Negative insets by that overlap make adjacent bordered panels share a single edge.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFolderLocation;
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

public class IBF_QuestionFolderLocationBasicUI extends IBF_QuestionBasicUI
{
   /**
    * Static, so all instances share these values and the most recent constructor call decides
    * them.
    */
   private static Insets insetControlMargin;
   private static Color  background_dark;
   private static Color  background_light;

   private static String folderOpen_e;
   private static String folderOpen_d;

   private static String folderClear_e;
   private static String folderClear_d;

   public IBF_QuestionFolderLocationBasicUI()
   {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      insetControlMargin = mGUIProperties.getInsets("control_small");

      background_light = mGUIProperties.getColor("general_background_light");
      background_dark = mGUIProperties.getColor("general_background_dark");

      // Build all file folder locations (images)
      String mFileLocation = mGUIProperties.getFileLocation("images");

      // The folder buttons use the same file_open and file_delete property keys for their icons.
      // Each path is the images location concatenated with the file name, with no separator
      // inserted.
      folderOpen_e = mFileLocation + mGUIProperties.getFileName("file_open_small_enabled");
      folderOpen_d = mFileLocation + mGUIProperties.getFileName("file_open_small_disabled");
      folderClear_e = mFileLocation + mGUIProperties.getFileName("file_delete_small_enabled");
      folderClear_d = mFileLocation + mGUIProperties.getFileName("file_delete_small_disabled");
   }

   /**
    * The argument must be an IBF_QuestionFolderLocation, or the cast fails with
    * ClassCastException. removeAll lets the method rebuild the layout repeatedly without
    * duplicating children.
    */
   @Override
   public void buildQuestionUI(IBF_Question aQuestion)
   {
      IBF_QuestionFolderLocation mQuestion = (IBF_QuestionFolderLocation) aQuestion;
      mQuestion.removeAll();

      mQuestion.getQuestionData();

      IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
      IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

      Border mQuestionBorder = mQuestion.getQuestionBorder();
      int mDisplayLength = mQuestion.getDisplayLength();
      boolean mIncludeIndent = mQuestion.getIncludeIndent();

      int mBorderOverlap = 0;

      // A null border leaves the overlap at 0, so no panel is shifted and the panels keep their
      // existing borders.
      if (mQuestionBorder != null)
      {
         // This is a reference comparison: the border is only set when a different border object
         // is on the question.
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

         // Example: a border whose right inset is 2 gives an overlap of 2. The indent then gets a
         // right inset of -2 and the button panel a left inset of -2, so each pair of borders
         // overlaps by 2 pixels.
         Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
         mBorderOverlap = mInsets.right;
      }

      LocationButtonPanel mLocationButtonPanel = new LocationButtonPanel(mQuestion, mBorderOverlap);

      // A zero or negative display length uses the default width of 40.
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
      // One row, with columns assigned in add order through RELATIVE.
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
         mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
         mQuestion.add(mQuestionIndentPanel, mConstraints);
      }

      // Only the text panel has weightx 1, so all spare width goes to it.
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
    * Because it is an inner class, an outer instance exists before it, and that outer constructor
    * has already set the statics it reads.
    */
   public class LocationButtonPanel extends IBF_Panel
   {
      public LocationButtonPanel(IBF_QuestionFolderLocation aQuestion, int aBorderOverLap)
      {
         IBF_TextFieldBasic mFieldFileName = aQuestion.getFieldText();
         Border mQuestionBorder = aQuestion.getQuestionBorder();

         // The field is wrapped in the question border plus the control_small margin.
         CompoundBorder mTextBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));

         IBF_Panel mTextPanel = new IBF_Panel(1, background_light, background_dark);
         mTextPanel.setBorder(mTextBorder);
         mTextPanel.setLayout(new BorderLayout());
         mTextPanel.add(mFieldFileName, BorderLayout.CENTER);

         // The select and clear buttons are reused from the question, given enabled and disabled
         // icons, and each sized to a text width of 4.
         IBF_Button mSelectButton = aQuestion.getSelectButton();
         mSelectButton.setIcon(IBF_UtilGUI.getIconFromResource(folderOpen_e));
         mSelectButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(folderOpen_d));
         IBF_UtilGUI.setComponentTextWidth(mSelectButton, 4);

         IBF_Button mClearButton = aQuestion.getClearButton();
         mClearButton.setIcon(IBF_UtilGUI.getIconFromResource(folderClear_e));
         mClearButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(folderClear_d));
         IBF_UtilGUI.setComponentTextWidth(mClearButton, 4);

         // The two buttons sit left to right with a 1-pixel strut between them, inside the
         // question border and a 2-pixel margin.
         IBF_Panel mButtonPanel = new IBF_Panel();
         mButtonPanel.setLayout(new BoxLayout(mButtonPanel, BoxLayout.X_AXIS));
         mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
         mButtonPanel.add(mSelectButton);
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

         // The button strip keeps its preferred width and is shifted left by the overlap so its
         // border lies on the field panel's right edge.
         mConstraints.fill = GridBagConstraints.VERTICAL;
         mConstraints.weightx = 0.0;
         mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
         add(mButtonPanel, mConstraints);
      }
   }
}
