package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestion;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestionRule;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;

public class IBF_QuestionForm extends IBF_Panel
{
   private IBF_TreeNodeData treeNodeData;
   private IBF_QuestionDataList questionList;
   private JPopupMenu questionPopupMenu;
   private IBF_ScrollPane scrollPane;
   private IBF_Panel questionPanel;
   private Border panelBorder;
   private boolean designMode;
   private DesignMouseListener designListener;
   private boolean showFooter;
   private String footerText;
   private boolean allowScroll;
   private int minDisplayWidth;
   private int initWidth;
   private int screenLayout;
   private int detailLayoutStyle;
   private String screenTitle;
   private String tableTitle;
   private String detailsTitle;
   private String infoText;
   private boolean dataImportStatus;
   private boolean dataDuplicateStatus;
   private boolean dataMoveItemStatus;
   private int maxAllowed;
   private int minRequired;
   private int linesPerRow;
   private int numColumnsDisplayed;
   private IBF_Question initiallyFocusedQuestion;
   private IBF_Question selectedQuestion;
   private ArrayList listChangedQuestions;    // -- List to hold the questions that have changed during checkForChanges
   private IBF_QuestionLayout questionLayout = null;
   private boolean ignoreMultiConditionalRulesStatus;

   public IBF_QuestionForm()
   {
      this(null, true);
   }

   public IBF_QuestionForm(IBF_TreeNodeData aTreeNodeData, boolean aAllowScroll)
   {
      super();

      // Called before the settings are read so questionList is already taken from the node's
      // selected row. It stays unset when the node or its row list is null.
      setTreeNodeData(aTreeNodeData);

      allowScroll = aAllowScroll;
      setLayout(new GridBagLayout());
      designMode = false;
      designListener = null;
      showFooter = false;
      footerText = "";
      listChangedQuestions = null;
      initiallyFocusedQuestion = null;
      ignoreMultiConditionalRulesStatus = false;

      // Without tree node data, the form falls back to fixed defaults: layout 9, detail style 0,
      // empty titles, maxAllowed 10, minRequired 0 and one line and one column.
      if (aTreeNodeData == null)
      {
         dataImportStatus = false;
         dataDuplicateStatus = false;
         dataMoveItemStatus = false;
         screenLayout = IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_PLAIN;
         detailLayoutStyle = 0;
         screenTitle = "";
         tableTitle = "";
         detailsTitle = "";
         infoText = "";
         maxAllowed = 10;
         minRequired = 0;
         linesPerRow = 1;
         numColumnsDisplayed = 1;
      }
      else
      {
         dataImportStatus = aTreeNodeData.getDataImportStatus();
         dataDuplicateStatus = aTreeNodeData.getDataDuplicateStatus();
         dataMoveItemStatus = aTreeNodeData.getDataMoveItemStatus();
         screenLayout = aTreeNodeData.getScreenLayout();
         detailLayoutStyle = aTreeNodeData.getDetailLayoutStyle();
         screenTitle = aTreeNodeData.getScreenTitle();
         tableTitle = aTreeNodeData.getTableTitle();
         detailsTitle = aTreeNodeData.getDetailsTitle();
         infoText = aTreeNodeData.getInfoText();
         maxAllowed = aTreeNodeData.getMaxAllowed();
         minRequired = aTreeNodeData.getMinRequired();
         linesPerRow = aTreeNodeData.getLinesPerRow();
         numColumnsDisplayed = aTreeNodeData.getNumColumnsDisplayed();
      }

      scrollPane = new IBF_ScrollPane();
      JScrollBar mScrollBar;
      mScrollBar = scrollPane.getVerticalScrollBar();
      // Each scroll arrow step moves 20 pixels in both directions.
      mScrollBar.setUnitIncrement(20);
      mScrollBar = scrollPane.getHorizontalScrollBar();
      mScrollBar.setUnitIncrement(20);

      questionPanel = new IBF_Panel();
      // Only layout codes 9, 0, 2, 1 and 3 create a layout object. Any other code leaves
      // questionLayout null, and initDisplay and buildLayout then call through it.
      if (screenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_PLAIN)
      {
         // Construct the question layout object based on the screen layout chosen by user
         questionLayout = new IBF_QuestionLayoutPlain(this);
         questionLayout.buildLayout();
      }
      else if (screenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_SIMPLE)
      {
         // Construct the question layout object based on the screen layout chosen by user
         questionLayout = new IBF_QuestionLayoutSimple(this);
         questionLayout.buildLayout();
      }
      else if (screenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_TABLE)
      {
         // Construct the question layout object based on the screen layout chosen by user
         questionLayout = new IBF_QuestionLayoutTable(this);
         questionLayout.buildLayout();
      }
      else if (screenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_TABBED_TABLE)
      {
         // Construct the question layout object based on the screen layout chosen by user
         questionLayout = new IBF_QuestionLayoutTabbedTable(this);
         questionLayout.buildLayout();
      }
      else if (screenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_PANEL_TABLE)
      {
         // Construct the question layout object based on the screen layout chosen by user
         questionLayout = new IBF_QuestionLayoutPanelTable(this);
         questionLayout.buildLayout();
      }
      // The default border is empty, and setPanelBorder can replace it before buildLayout.
      panelBorder = BorderFactory.createEmptyBorder();
      this.setMinimumSize(new Dimension(0, 0));

      // Add an event listener to check for panel resize events. When a resize event occurs
      // a special resize processor is called to set the questions panel to the size of the
      // maximum width control so that all controls are properly positioned/sized when changing screens.
      this.addComponentListener(new IBF_QuestionForm.ComponentListener());
   }

   public void initDisplay()
   {
      // Let the question layout (e.g. table vs sub-area, etc.) determine what (if any) action (e.g., set columns widths in table) is required.
      questionLayout.initDisplay();
   }

   public void setDesignMode(boolean aDesignMode)
   {
      // Nothing happens when the mode does not change, so the design listeners are never
      // registered twice.
      if (designMode != aDesignMode)
      {
         designMode = aDesignMode;
         if (designMode)
         {
            // The popup menu exists only in design mode and is dropped again when the mode is
            // turned off.
            questionPopupMenu = new DesignerQuestionPopupMenu();
            designListener = new IBF_QuestionForm.DesignMouseListener();
            questionPanel.addMouseListener(designListener);
            questionPanel.addMouseMotionListener(designListener);
         }
         else
         {
            // The listener check means turning design mode off before it was ever on removes
            // nothing.
            if (designListener != null)
            {
               questionPopupMenu = null;
               questionPanel.removeMouseListener(designListener);
               questionPanel.removeMouseMotionListener(designListener);
               designListener = null;
            }
         }
      }
   }

   /**
    * Gets (and returns) the question layout object that is used to keep track of the question layout.
    *
    * @return a reference to the question layout object
    */
   public IBF_QuestionLayout getQuestionLayout()
   {
      return questionLayout;
   }

   public boolean getDesignMode()
   {
      return designMode;
   }

   public void setIgnoreMultiConditionalRulesStatus(boolean aIgnoreMultiConditionalRulesStatus)
   {
      // -- Set the internal flag to indicate whether or not to process multi-conditional rules.
      // -- If set to True then the rule manager is not asked to process multi-conditional rules.
      // -- If False then rules with multiple parent conditions are processed.
      ignoreMultiConditionalRulesStatus = aIgnoreMultiConditionalRulesStatus;
   }

   public boolean getIgnoreMultiConditionalRulesStatus()
   {
      return ignoreMultiConditionalRulesStatus;
   }

   public void setQuestionList(IBF_QuestionDataList aQuestionList)
   {
      questionList = aQuestionList;
   }

   public IBF_QuestionDataList getQuestionList()
   {
      return questionList;
   }

   public void setTreeNodeData(IBF_TreeNodeData aTreeNodeData)
   {
      treeNodeData = aTreeNodeData;
      if (treeNodeData != null)
      {
         IBF_TreeNodeDataRowList mTreeNodeDataRowList = treeNodeData.getRowListForSelectedGrouping();
         if (mTreeNodeDataRowList != null)
         {
            setQuestionList(mTreeNodeDataRowList.getSelectedRow());
         }
      }
   }

   public IBF_TreeNodeData getTreeNodeData()
   {
      return treeNodeData;
   }

   public ArrayList getListChangedQuestions()
   {
      return listChangedQuestions;
   }

   public boolean getDataImportStatus()
   {
      return dataImportStatus;
   }

   public boolean getDataDuplicateStatus()
   {
      return dataDuplicateStatus;
   }

   public boolean getDataMoveItemStatus()
   {
      return dataMoveItemStatus;
   }

   public String getScreenTitle()
   {
      return screenTitle;
   }

   public String getTableTitle()
   {
      return tableTitle;
   }

   public String getDetailsTitle()
   {
      return detailsTitle;
   }

   public String getInfoText()
   {
      return infoText;
   }

   public int getScreenLayout()
   {
      return screenLayout;
   }

   public int getDetailLayoutStyle()
   {
      return detailLayoutStyle;
   }

   public int getMaxAllowed()
   {
      return maxAllowed;
   }

   public int getMinRequired()
   {
      return minRequired;
   }

   public int getLinesPerRow()
   {
      return linesPerRow;
   }

   public int getNumColumnsDisplayed()
   {
      return numColumnsDisplayed;
   }

   public void setShowFooter(boolean aShowFooter)
   {
      showFooter = aShowFooter;
   }

   public boolean getShowFooter()
   {
      return showFooter;
   }

   public void setFooterText(String aFooterText)
   {
      footerText = aFooterText;
   }

   public String getFooterText()
   {
      return footerText;
   }

   public void setMinDisplayWidth(int aMinDisplayWidth)
   {
      minDisplayWidth = aMinDisplayWidth;
   }

   public void setInitWidth(int aInitWidth)
   {
      initWidth = aInitWidth;
   }

   public void setPanelBorder(Border aPanelBorder)
   {
      panelBorder = aPanelBorder;
   }

   public IBF_Panel getQuestionPanel()
   {
      return questionPanel;
   }

   public IBF_ScrollPane getScrollPane()
   {
      return scrollPane;
   }

   public IBF_Question getInitiallyFocusedQuestion()
   {
      return initiallyFocusedQuestion;
   }

   public void clearQuestionList()
   {
      questionList.clear();
   }

   public void clearLayout()
   {
      questionPanel.removeAll();
   }

   /**
    * Builds the question panel from questionList. Only questions whose config marks them visible
    * are added. When the list is null, only the trailing panel and the footer are added. Call
    * clearLayout first when rebuilding, because this method only adds components.
    */
   public void buildLayout()
   {
      boolean mFirstQuestion;
      boolean mSizeToFitForm;
      mFirstQuestion = true;

      mSizeToFitForm = false;

      // A new GridBagLayout and the current panelBorder are applied on every build, so
      // setPanelBorder must be called before buildLayout to take effect.
      questionPanel.setLayout(new GridBagLayout());
      questionPanel.setBorder(panelBorder);

      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.anchor = GridBagConstraints.NORTHWEST;

      // --------------------------------------------------------------
      // VERTICAL
      // --------------------------------------------------------------
      if (detailLayoutStyle == 0)
      {
         mConstraints.gridx = 0;
         // RELATIVE places each question on the next row, so the vertical style stacks questions
         // in list order in column 0.
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         // weightx 1.0 together with HORIZONTAL fill stretches every question to the panel width
         // in the vertical style.
         mConstraints.weightx = 1.0;
      }

      if (questionList != null)
      {
         IBF_QuestionFactory mQuestionFactory = IBF_QuestionFactory.getInstance();
         for (int i = 0; i < questionList.getCount(); i++)
         {
            IBF_QuestionData mQuestionData = questionList.getQuestionByIndex(i);
            IBF_UtilProperties mQuestionConfig = mQuestionData.getConfig();
            String mQuestionText = mQuestionConfig.getText("questionText");
            String mQuestionTypeCode = mQuestionConfig.getText("questionTypeCode");
            boolean mVisibleStatus = mQuestionConfig.getBoolean("visibleStatus");

            // Check to see if the span width fields are used to indicate that the question cell is
            // to be sized to fit the width of the entire form panel.
            mSizeToFitForm = mQuestionConfig.getBoolean("sizeToForm");

            if (mVisibleStatus == true)
            {
               // The factory can return null for a type code it does not build. The else branch
               // below then shows the question text and type code as a read-only label.
               IBF_Question mQuestion = mQuestionFactory.getNewQuestion(mQuestionTypeCode, mQuestionData);
               if (mQuestion != null)
               {
                  mQuestion.setParentPanel(questionPanel);
                  // The first visible question that can take focus becomes the initially focused
                  // one. Later questions never replace it, because the field is only set while it
                  // is still null.
                  if ((initiallyFocusedQuestion == null) &&
                      (mQuestion.canRequestFocus()) &&
                      (mQuestion.isCurrentlyFocusable()))
                  {
                     initiallyFocusedQuestion = mQuestion;
                  }

                  if (detailLayoutStyle == 0)
                  {
                     // Determine whether or not there should be extra spacing above and/or below the question
                     if (mFirstQuestion == true)
                     {
                        // The first question gets no insets, so it sits flush with the top of the
                        // panel.
                        mConstraints.insets = new Insets(0, 0, 0, 0);
                        mFirstQuestion = false;
                     }
                     else
                     {
                        if (mQuestionTypeCode.equals("DIVIDER"))
                        {
                           // A divider keeps a 1-pixel gap below it.
                           mConstraints.insets = new Insets(0, 0, 1, 0);
                        }
                        else
                        {
                           // A -1 top inset overlaps each question by one pixel with the one
                           // above, so adjacent borders draw as a single line.
                           mConstraints.insets = new Insets(-1, 0, 0, 0);
                        }
                     }
                     if (mSizeToFitForm)
                     {
                        // A size-to-form question fills both ways and takes the spare vertical
                        // space through weighty 1.0. The other questions use weighty 0, so they
                        // keep their height.
                        mConstraints.fill = GridBagConstraints.BOTH;
                        mConstraints.weighty = 1.0;
                     }
                     else
                     {
                        mConstraints.fill = GridBagConstraints.HORIZONTAL;
                        mConstraints.weighty = 0.0;
                     }
                     questionPanel.add(mQuestion, mConstraints);
                  }
                  else     // -- NOT "detailsLayoutStyle == 0"
                  {
                     // Get the layout config values from the question config list (as "real" layout cell is 0-based)
                     int mLayoutRowPosition = mQuestionConfig.getInt("layoutRowPosition");
                     // Config positions are 1-based while GridBag cells are 0-based. For example,
                     // a configured row 3 becomes gridy 2. Zero or negative values are clamped to
                     // cell 0.
                     if (mLayoutRowPosition > 0)
                     {
                        mLayoutRowPosition--;
                     }
                     else
                     {
                        mLayoutRowPosition = 0;
                     }
                     // Same 1-based to 0-based rule as the row: column 1 becomes gridx 0, and 0 or
                     // less also gives 0.
                     int mLayoutColPosition = mQuestionConfig.getInt("layoutColPosition");
                     if (mLayoutColPosition > 0)
                     {
                        mLayoutColPosition--;
                     }
                     else
                     {
                        mLayoutColPosition = 0;
                     }
                     int mLayoutWidthCells = mQuestionConfig.getInt("layoutWidthCells");
                     int mLayoutHeightCells = mQuestionConfig.getInt("layoutHeightCells");
                     String mLayoutFillStyle = mQuestionConfig.getText("layoutFillStyle");
                     int mLayoutCellDisplayLength = mQuestionConfig.getInt("layoutCellDisplayLength");
                     int mLayoutMarginTop = mQuestionConfig.getInt("layoutMarginTop");
                     int mLayoutMarginLeft = mQuestionConfig.getInt("layoutMarginLeft");
                     int mLayoutMarginBottom = mQuestionConfig.getInt("layoutMarginBottom");
                     int mLayoutMarginRight = mQuestionConfig.getInt("layoutMarginRight");

                     // Assign the layout values to their appropriate constraints
                     mConstraints.gridx = mLayoutColPosition;
                     mConstraints.gridy = mLayoutRowPosition;
                     // Width and height in cells are used exactly as configured, with no clamping,
                     // unlike the row and column positions.
                     mConstraints.gridwidth = mLayoutWidthCells;
                     mConstraints.gridheight = mLayoutHeightCells;
                     mConstraints.insets = new Insets(mLayoutMarginTop, mLayoutMarginLeft, mLayoutMarginBottom, mLayoutMarginRight);
                     // The fill codes "H", "V" and "B" are matched without regard to case. Any
                     // other value, including an empty one, gives NONE. A null fill style would
                     // throw here.
                     if (mLayoutFillStyle.equalsIgnoreCase("H"))
                     {
                        mConstraints.fill = GridBagConstraints.HORIZONTAL;
                     }
                     else if (mLayoutFillStyle.equalsIgnoreCase("V"))
                     {
                        mConstraints.fill = GridBagConstraints.VERTICAL;
                     }
                     else if (mLayoutFillStyle.equalsIgnoreCase("B"))
                     {
                        mConstraints.fill = GridBagConstraints.BOTH;
                     }
                     else
                     {
                        mConstraints.fill = GridBagConstraints.NONE;
                     }

                     // If a width/display length has been set then set the question display width
                     if (mLayoutCellDisplayLength > 0)
                     {
                        IBF_UtilGUI.setComponentTextWidth(mQuestion, mLayoutCellDisplayLength);
                     }

                     // Add the question to the specified layout cell location (after having set the layout size/padding values)
                     questionPanel.add(mQuestion, mConstraints);
                  }
               }
               else
               {
                  JTextArea mLabelArea = new JTextArea();
                  mLabelArea.setEditable(false);
                  mLabelArea.setLineWrap(true);
                  mLabelArea.setWrapStyleWord(true);
                  mLabelArea.setBackground(getBackground());
                  // For example, the text "Name" with type "XYZ" is shown as "Name (XYZ)". The
                  // label uses the current constraints and is never registered as a question.
                  mLabelArea.setText(mQuestionText + " (" + mQuestionTypeCode + ")");
                  questionPanel.add(mLabelArea, mConstraints);
               }
            }
         }
      }

      // In the cell layout style, gridy still holds the last question's row, so adding 1 places
      // the trailing panel on the row below it. In the vertical style gridy stays RELATIVE and
      // needs no change.
      if (detailLayoutStyle == 1)
      {
         mConstraints.gridy = mConstraints.gridy + 1;
      }

      // If the form is being sized to fit the entire form panel then add a 4
      // pixel spacer panel at the end to provide a gap between the question
      // and the panel border. If not done then the question will be sized to
      // the width of the panel border on the right side. Otherwise, add a fill
      // panel to the current row (i.e., dumby panel with no component on it).
      // It is needed because the grid can (even with fill) expand so that the
      // form would not be scrollable (i.e., Just like adding a vertical fill
      // panel). Because there is no horizontal scroller the questions need to be
      // contained but always within the scrollable area.
      if (mSizeToFitForm)
      {
         IBF_Panel mSpacerPanel = new IBF_Panel();
         mSpacerPanel.setOpaque(false);
         mSpacerPanel.setMinimumSize(new Dimension(0, 4));
         // The spacer's preferred size equals its minimum size, a 0 by 4 pixel gap, so the layout
         // gives it no more than that.
         mSpacerPanel.setPreferredSize(mSpacerPanel.getMinimumSize());
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weighty = 0.0;
         questionPanel.add(mSpacerPanel, mConstraints);
      }
      else
      {
         // The fill panel is added with the current constraints. Its weight keeps the questions
         // packed at the top instead of spread over the viewport.
         questionPanel.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 4), mConstraints);
      }

      // A footer is added only in screen layout 0, with showFooter on and non-empty text. A null
      // footerText would throw here.
      if ((showFooter == true) && (footerText.length() > 0) &&
          (screenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_SIMPLE))
      {
         if (detailLayoutStyle == 1)
         {
            mConstraints.gridy = mConstraints.gridy + 1;
         }
         IBF_QuestionFooter mFooterPanel = new IBF_QuestionFooter(footerText);
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1.0;
         mConstraints.weighty = 0.0;
         questionPanel.add(mFooterPanel, mConstraints);
      }

      // -- Set the scrollpane viewport view to the question panel if scrolling is required
      // -- otherwise, add the question panel directly to the form
      if (allowScroll == true)
      {
         scrollPane.setViewportView(questionPanel);
      }
      else      // -- Not scrolling, just add the question panel
      {
         // -- Use another GridBagConstraints to make sure that weightx/weighty are set to 1 to fill form
         GridBagConstraints mConstraints2 = new GridBagConstraints();

         mConstraints2.gridx = 0;
         mConstraints2.gridy = 0;
         mConstraints2.gridwidth = 1;
         mConstraints2.gridheight = 1;
         mConstraints2.anchor = GridBagConstraints.NORTHWEST;
         mConstraints2.fill = GridBagConstraints.BOTH;
         mConstraints2.weightx = 1.0;
         mConstraints2.weighty = 1.0;

         this.add(questionPanel, mConstraints2);
      }

      // -- Refresh the view on the layout. This has the layout manager do its job of updating labels, widths, etc.
      questionLayout.refreshDisplay();
   }

   public void saveChanges()
   {
      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionDataEntryInterface)
         {
            IBF_QuestionDataEntryInterface mQuestion = (IBF_QuestionDataEntryInterface)mComponent;
            mQuestion.save();
         }
      }
   }

   /**
    * Adds up the attachment counts for the key over the four file attachment question types on the
    * panel. The result is 0 when there are none.
    */
   public int getAttachedFileCount(int aFileKey)
   {
// -- Check for and return the count of the attached files on the file attachment questions
      int mResult = 0;

      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionFileAttachment)
         {
            IBF_QuestionFileAttachment mFileQuestion = (IBF_QuestionFileAttachment)mComponent;
            mResult = mResult + mFileQuestion.getFileAttachCount(aFileKey);
         }
         else if (mComponent instanceof IBF_QuestionFileAttachmentCTD)
         {
            IBF_QuestionFileAttachmentCTD mFileQuestionCTD = (IBF_QuestionFileAttachmentCTD)mComponent;
            mResult = mResult + mFileQuestionCTD.getFileAttachCount(aFileKey);
         }
         else if (mComponent instanceof IBF_QuestionFileAttachmentMulti)
         {
            IBF_QuestionFileAttachmentMulti mFileMultiQuestion = (IBF_QuestionFileAttachmentMulti)mComponent;
            mResult = mResult + mFileMultiQuestion.getFileAttachCount(aFileKey);
         }
         else if (mComponent instanceof IBF_QuestionFileAttachmentMultiCTD)
         {
            IBF_QuestionFileAttachmentMultiCTD mFileMultiQuestionCTD = (IBF_QuestionFileAttachmentMultiCTD)mComponent;
            mResult = mResult + mFileMultiQuestionCTD.getFileAttachCount(aFileKey);
         }
      }
      return mResult;
   }

   public void deleteAttachedFile(int aFileKey)
   {
      // Only ask the file attachment questions to delete when at least one attached file exists for the key
      if (getAttachedFileCount(aFileKey) > 0)
      {
         for (int i = 0; i < questionPanel.getComponentCount(); i++)
         {
            Component mComponent = questionPanel.getComponent(i);

            if (mComponent instanceof IBF_QuestionFileAttachment)
            {
               IBF_QuestionFileAttachment mFileQuestion = (IBF_QuestionFileAttachment)mComponent;
               mFileQuestion.deleteFileAttach(aFileKey);
            }
            else if (mComponent instanceof IBF_QuestionFileAttachmentCTD)
            {
               IBF_QuestionFileAttachmentCTD mFileQuestionCTD = (IBF_QuestionFileAttachmentCTD)mComponent;
               mFileQuestionCTD.deleteFileAttach(aFileKey);
            }
            else if (mComponent instanceof IBF_QuestionFileAttachmentMulti)
            {
               IBF_QuestionFileAttachmentMulti mFileMultiQuestion = (IBF_QuestionFileAttachmentMulti)mComponent;
               mFileMultiQuestion.deleteFileAttach(aFileKey);
            }
            else if (mComponent instanceof IBF_QuestionFileAttachmentMultiCTD)
            {
               IBF_QuestionFileAttachmentMultiCTD mFileMultiQuestionCTD = (IBF_QuestionFileAttachmentMultiCTD)mComponent;
               mFileMultiQuestionCTD.deleteFileAttach(aFileKey);
            }
         }
      }
   }

   public void refreshData()
   {
      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionDataEntryInterface)
         {
            IBF_QuestionDataEntryInterface mQuestion = (IBF_QuestionDataEntryInterface)mComponent;
            mQuestion.refresh();
         }
      }
   }

   public boolean checkForChanges()
   {
      // -- Use the overloaded version of the routine and instruct it NOT
      // -- to build a new "changed questions" list. This will cause it to
      // -- return immediately if one change is found.
      return checkForChanges(false);
   }

   public boolean checkForChanges(boolean aBuildChangedQuestionList)
   {
      // -- Create new list array if a list is being built. This will erase the old list data
      if (aBuildChangedQuestionList == true)
      {
         // A new list replaces the old one only when building is requested. A plain check leaves
         // the previous list, or null, untouched.
         listChangedQuestions = new ArrayList();
      }
      boolean mResult = false;

      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionDataEntryInterface)
         {
            IBF_QuestionDataEntryInterface mQuestion = (IBF_QuestionDataEntryInterface)mComponent;
            if (mQuestion.hasChanged() == true)
            {
               mResult = true;

               // -- If NOT building the "changed questions list" then simply return with
               // -- that fact. Otherwise, continue the loop to add all changed questions
               // -- to the list; then return.
               if (aBuildChangedQuestionList == false)
               {
                  // Without list building, the first changed question ends the scan, so later
                  // questions are not checked.
                  return mResult;
               }
               else
               {
                  // The list holds question codes as strings, not question objects.
                  listChangedQuestions.add(mQuestion.getQuestionData().getQuestionCode());
               }
            }
         }
      }

      return mResult;
   }

   public boolean checkForQuestions()
   {
      // Return a flag indicating whether or not the question form is for data entry (i.e. does it contain questions)
      // or is only used for message display (i.e., does it not contain any data entry questions)
      boolean mResult = false;

      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);
         if (mComponent instanceof IBF_QuestionDataEntryInterface)
         {
            mResult = true;
            break;
         }
      }

      return mResult;
   }

   public boolean applyFormRules()
   {
      IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
      // The rule manager singleton is pointed at this form only while the rules are applied, and
      // is reset to null at the end.
      mRuleManager.setQuestionForm(this);
      boolean mResult = false;

      boolean mConditionFound;
      mConditionFound = false;

      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionDataEntryInterface)
         {
            IBF_QuestionDataEntryInterface mQuestion =
               (IBF_QuestionDataEntryInterface)mComponent;

            if (mQuestion.getQuestionData() != null)
            {
               IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
               // getResponse is called before the rules are checked. Its return value is ignored.
               mQuestion.getResponse();

               // -- First, determine if any conditional rules are set to apply based on the response on this question
               // -- Second, if none are found the look for an "ELSE" condition to apply
               mConditionFound = false;
               // Every non-else rule whose parent value matches the response is applied, not just
               // the first one.
               for (int j = 0; j < mQuestionData.getRuleCount(); j++)
               {
                  IBF_QuestionDataRule mRule = mQuestionData.getRuleByIndex(j);
                  if ((mQuestionData.checkDataForValue(mRule.getParentValue())) && (mRule.getElseCondition() == false))
                  {
                     mConditionFound = true;
                     processQuestionRule(mRule);
                  }
               }

               // Else rules run only when no non-else rule matched. When several else rules exist,
               // all of them run.
               if (mConditionFound == false)
               {
                  for (int j = 0; j < mQuestionData.getRuleCount(); j++)
                  {
                     IBF_QuestionDataRule mRule = mQuestionData.getRuleByIndex(j);
                     if (mRule.getElseCondition() == true)
                     {
                        processQuestionRule(mRule);
                     }
                  }
               }

               // -- Now that all local question rules are applied then notify the Rule Manager that the on-screen
               // -- response value for this question has changed so that cross-section and multi-conditional rules
               // -- (i.e., they are dependent on 2 or more question responses that are on different sections) conditional
               // -- rules can be processed across entire questionaire. However, if the form has been flagged to ignore
               // -- multi-conditional rules then skip this step.
               if (ignoreMultiConditionalRulesStatus == false)
               {
                  // Cross-section processing runs once per data entry question, after that
                  // question's local rules.
                  mRuleManager.processQuestionRules(mQuestionData.getQuestionCode());
               }
            }
         }
      }
      mRuleManager.setQuestionForm(null);
      // The result is always false.
      return mResult;
   }

   public void applyQuestionRules(String aCurrentValue, IBF_QuestionData aQuestionData)
   {
      boolean mConditionFound;

      // -- First, determine if any conditional rules are set to apply based on the response on this question
      // -- Second, if none are found the look for an "ELSE" condition to apply
      mConditionFound = false;
      for (int i = 0; i < aQuestionData.getRuleCount(); i++)
      {
         IBF_QuestionDataRule mRule = aQuestionData.getRuleByIndex(i);
         // The parent value is compared without regard to case. For example, a rule value "YES"
         // fires for a current value "yes".
         if ((mRule.getParentValue().equalsIgnoreCase(aCurrentValue)) && (mRule.getElseCondition() == false))
         {
            mConditionFound = true;
            processQuestionRule(mRule);
         }
      }

      if (mConditionFound == false)
      {
         for (int j = 0; j < aQuestionData.getRuleCount(); j++)
         {
            IBF_QuestionDataRule mRule = aQuestionData.getRuleByIndex(j);
            if (mRule.getElseCondition() == true)
            {
               processQuestionRule(mRule);
            }
         }
      }
   }          // applyQuestionRules

   /**
    * For multi-select answers, "+" matches only when every option is selected (for example, 3
    * chosen of 3 options), and "-" only when none is selected. Any other parent value matches if
    * it equals one of the selected values, ignoring case.
    */
   public void applyQuestionRules(ArrayList aCurrentValueList, int aOptionListSize, IBF_QuestionData aQuestionData)
   {
      boolean mConditionFound;

      // -- First, determine if any conditional rules are set to apply based on the response on this question
      // -- Second, if none are found the look for an "ELSE" condition to apply
      mConditionFound = false;
      for (int i = 0; i < aQuestionData.getRuleCount(); i++)
      {
         IBF_QuestionDataRule mRule = aQuestionData.getRuleByIndex(i);
         if (mRule.getElseCondition() == false)
         {
            boolean mProcessRule = false;
            String mCheckValue = mRule.getParentValue();

            // "+" and "-" are compared as whole values, so a real option value of "+" or "-"
            // cannot be matched literally.
            if (mCheckValue.equalsIgnoreCase("+"))
            {
               if (aCurrentValueList.size() == aOptionListSize)
               {
                  mProcessRule = true;
               }
            }
            else if (mCheckValue.equalsIgnoreCase("-"))
            {
               if (aCurrentValueList.size() == 0)
               {
                  mProcessRule = true;
               }
            }
            else
            {
               for (int j = 0; j < aCurrentValueList.size(); j++)
               {
                  String mCurrentValue = (String)aCurrentValueList.get(j);
                  if (mCheckValue.equalsIgnoreCase(mCurrentValue))
                  {
                     mProcessRule = true;
                     break;
                  }
               }
            }
            if (mProcessRule == true)
            {
               mConditionFound = true;
               processQuestionRule(mRule);
            }
         }
      }

      if (mConditionFound == false)
      {
         for (int j = 0; j < aQuestionData.getRuleCount(); j++)
         {
            IBF_QuestionDataRule mRule = aQuestionData.getRuleByIndex(j);
            if (mRule.getElseCondition() == true)
            {
               processQuestionRule(mRule);
            }
         }
      }
   }          // applyQuestionRules

   public IBF_QuestionDataEntryInterface getQuestionOnForm(String aQuestionCode)
   {
      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionDataEntryInterface)
         {
            IBF_QuestionDataEntryInterface mQuestion =
               (IBF_QuestionDataEntryInterface)mComponent;

            if ((mQuestion.getQuestionData() != null) &&
                (mQuestion.getQuestionData().getQuestionCode().equalsIgnoreCase(aQuestionCode)))
            {
               return mQuestion;
            }
         }
      }
      return null;
   }

   public IBF_QuestionNonDataEntryInterface getNonDataQuestionOnForm(String aQuestionCode)
   {
      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_QuestionNonDataEntryInterface)
         {
            IBF_QuestionNonDataEntryInterface mQuestion =
               (IBF_QuestionNonDataEntryInterface)mComponent;

            if ((mQuestion.getQuestionData() != null) &&
                (mQuestion.getQuestionData().getQuestionCode().equalsIgnoreCase(aQuestionCode)))
            {
               return mQuestion;
            }
         }
      }
      return null;
   }

   public void processQuestionRule(IBF_QuestionDataRule aRule)
   {
      // Rules whose child question is not on this form are ignored. The cast to IBF_Question
      // assumes that every data entry question on the panel is an IBF_Question.
      IBF_QuestionDataEntryInterface mQuestionDE = getQuestionOnForm(aRule.getChildCode());
      IBF_Question mQuestion = (IBF_Question)mQuestionDE;

      if (mQuestionDE != null)
      {
         // Show, hide and any other actions do nothing here.
         if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_REQUIRED)
         {
            mQuestionDE.setRequired(true);
         }
         else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_NOT_REQUIRED)
         {
            mQuestionDE.setRequired(false);
         }
         else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE)
         {
            mQuestionDE.setEnabled(true);
         }
         else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE)
         {
            mQuestionDE.setEnabled(false);
            mQuestionDE.setRequired(false);
            mQuestion.setChangeSource(IBF_Question.QUESTION_CHANGE_SOURCE_SYSTEM);
         }
         else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_ENABLE_REQUIRED)
         {
            mQuestionDE.setEnabled(true);
            mQuestionDE.setRequired(true);
         }
         else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED)
         {
            mQuestionDE.setEnabled(false);
            mQuestionDE.setRequired(false);
            mQuestion.setChangeSource(IBF_Question.QUESTION_CHANGE_SOURCE_SYSTEM);
         }
         else if (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_CHANGE_OPTION_LIST)
         {
            // The change is ignored for a child question that does not support option lists.
            if (mQuestionDE instanceof IBF_QuestionListInterface)
            {
               ((IBF_QuestionListInterface)mQuestionDE).changeOptionList(aRule.getOptionGroupKey(), aRule.getOptionSetCode());
            }
         }
         else if ((aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_SHOW) || (aRule.getRuleAction() == IBF_UtilRule.RULE_ACTION_QUESTION_HIDE))
         {
            // These rule actions are not processed on the form.
         }
      }
   }

   public boolean isDataValid()
   {
      // The result starts as valid, so a panel with nothing to check is valid.
      IBF_Result mResult = new IBF_Result(true);
      IBF_UtilDataEntry.validateChildren(questionPanel, mResult, true);

      return mResult.getResult();
   }

   public void resizeForm()
   {
      // Reset the question panel to its preferred height at the minimum display width
      // to avoid adding a horizontal scrollbar

      SwingUtilities.invokeLater(new Runnable()
      {
                                    public void run()
                                    {
                                       IBF_QuestionForm.this.questionPanel.setPreferredSize(null);
                                       Dimension mDimension = IBF_QuestionForm.this.questionPanel.getPreferredSize();
                                       IBF_QuestionForm.this.questionPanel.setPreferredSize(new Dimension(IBF_QuestionForm.this.minDisplayWidth, mDimension.height));
                                       IBF_QuestionForm.this.scrollPane.goTop();
                                       IBF_QuestionForm.this.revalidate();
                                    }
      });
   }

   public ArrayList getQuestionListByDataGroupName(String aDataGroupName)
   {
      ArrayList mResult = new ArrayList();

      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null)
            {
               String mQuestionDataGroupName = mQuestionData.getQuestionDataGroupName();

               // Check whether or not the current question has data group name that matches what was requested
               if (mQuestionDataGroupName.equalsIgnoreCase(aDataGroupName))
               {
                  mResult.add(mQuestion);
               }
            }           // if
         }
      }
      return mResult;
   }

   public String getValueByDataGroupDataName(String aDataGroupName, String aDataName)
   {
      String mResult = "";

      // -- Get the question object that is cross-section cross-screen referenced in the business rule
      // -- NOTE: each question that can participate in a business rule has the two cross-screen fields (data group name and data name)
      // --       set in the config list (i.e., these are propagated to the database data item). If unique then the question can be
      // --       referenced across questionaire sections (but not html views). The search here involves a brute-force search of displayed
      // --       questions; if necessary, an indexing technique can be incorporated but requires consideration of growing the list as
      // --       the questionaire (or html view) is displayed; and in the case of the questionaire the elimination of the index when
      // --       the questionaire is closed. This "key'ing" feature would ultimate be done by the question outline manager.

      IBF_Question mQuestion = getQuestionByDataGroupDataName(aDataGroupName, aDataName);

      // -- If the question was not found or does not allow a value response the result stays empty
      if ((mQuestion != null) && (mQuestion instanceof IBF_QuestionDataEntryInterface))
      {
         // -- This *ASSUMES* that there cannot be questions with the same group and data names (i.e., it is unique). The first
         // -- one found is used.
         // -- Try to get the question response
         IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface)mQuestion;
         mResult = mQuestionDataEntry.getResponseValue();
      }
      return mResult;
   }

   public IBF_Question getQuestionByDataGroupDataName(String aDataGroupName, String aDataName)
   {
      IBF_Question mResult = null;

      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null)
            {
               String mQuestionDataGroupName = mQuestionData.getQuestionDataGroupName();
               String mQuestionDataName = mQuestionData.getQuestionDataName();

               // Check whether or not the current question has data name AND data group name that match what was requested
               if ((mQuestionDataGroupName.equalsIgnoreCase(aDataGroupName)) &&
                   (mQuestionDataName.equalsIgnoreCase(aDataName)))
               {
                  // -- Populate the result here; this will abort the loop.
                  mResult = mQuestion;
                  break;
               }
            }           // if
         }
      }
      return mResult;
   }

   public boolean containsQuestionByDataGroupDataName(String aDataGroupName, String aDataName)
   {
      // This method will return True as soon as ONE question in the specified
      // data group has a data name matching the requested name (a leading and/or
      // trailing "*" acts as a wildcard).

      // -- Get the question object that is cross-section cross-screen referenced in the business rule
      // -- NOTE: each question that can participate in a business rule has the two cross-screen fields (data group name and data name)
      // --       set in the config list (i.e., these are propagated to the database data item). If unique then the question can be
      // --       referenced across questionaire sections (but not html views). The search here involves a brute-force search of displayed
      // --       questions; if necessary, an indexing technique can be incorporated but requires consideration of growing the list as
      // --       the questionaire (or html view) is displayed; and in the case of the questionaire the elimination of the index when
      // --       the questionaire is closed. This "key'ing" feature would ultimate be done by the question outline manager.
      boolean mResult = false;

      final int COMP_STARTS = 0;
      final int COMP_ENDS = 1;
      final int COMP_CONTAINS = 2;
      int mCompType = -1;
      String mCompValue = aDataName;

      // Check for wildcard usage
      if (aDataName.startsWith("*") || aDataName.endsWith("*"))
      {
         if (aDataName.startsWith("*") && aDataName.endsWith("*"))
         {
            mCompValue = aDataName.substring(1, aDataName.length() - 1);
            mCompType = COMP_CONTAINS;
         }
         else if (aDataName.startsWith("*"))
         {
            mCompValue = aDataName.substring(1);
            mCompType = COMP_ENDS;
         }
         else if (aDataName.endsWith("*"))
         {
            mCompValue = aDataName.substring(0, aDataName.length() - 1);
            mCompType = COMP_STARTS;
         }
      }

      // Loop through the questions on the current panel
      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null)
            {
               String mQuestionDataGroupName = mQuestionData.getQuestionDataGroupName();

               // Check whether or not the current question has data name AND data group name that match what was requested
               if (mQuestionDataGroupName.equalsIgnoreCase(aDataGroupName))
               {
                  String mQuestionDataName = mQuestionData.getQuestionDataName();

                  // Take action based on the type of comparison to perform
                  if (mCompType == COMP_CONTAINS)
                  {
                     mResult = (mQuestionDataName.indexOf(mCompValue) >= 0);
                  }
                  else if (mCompType == COMP_STARTS)
                  {
                     mResult = mQuestionDataName.startsWith(mCompValue);
                  }
                  else if (mCompType == COMP_ENDS)
                  {
                     mResult = mQuestionDataName.endsWith(mCompValue);
                  }
                  else
                  {
                     mResult = mQuestionDataName.equalsIgnoreCase(mCompValue);
                  }

                  // If result is True the break from the loop
                  if (mResult == true)
                  {
                     break;
                  }
               }
            }           // if
         }
      }
      return mResult;
   }

   public boolean doesDataGroupContainData(String aDataGroupName)
   {
      // This method will return True as soon as ONE question on the section
      // has data (i.e., one question is not blank then stop loop). Used to
      // just check if data has been entered in a givent section (i.e., has
      // been active not the result of the data being present).

      // -- Get the question object that is cross-section cross-screen referenced in the business rule
      // -- NOTE: each question that can participate in a business rule has the two cross-screen fields (data group name and data name)
      // --       set in the config list (i.e., these are propagated to the database data item). If unique then the question can be
      // --       referenced across questionaire sections (but not html views). The search here involves a brute-force search of displayed
      // --       questions; if necessary, an indexing technique can be incorporated but requires consideration of growing the list as
      // --       the questionaire (or html view) is displayed; and in the case of the questionaire the elimination of the index when
      // --       the questionaire is closed. This "key'ing" feature would ultimate be done by the question outline manager.
      boolean mResult = false;

      // Loop through the questions on the current panel
      for (int i = 0; i < questionPanel.getComponentCount(); i++)
      {
         Component mComponent = questionPanel.getComponent(i);

         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
            if (mQuestionData != null)
            {
               String mQuestionDataGroupName = mQuestionData.getQuestionDataGroupName();

               // Check whether or not the current question has data group name that matches what was requested
               if (mQuestionDataGroupName.equalsIgnoreCase(aDataGroupName) &&
                   (mQuestion instanceof IBF_QuestionDataEntryInterface))
               {
                  IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface)mQuestion;
                  if (mQuestionDataEntry.isBlank() == false)
                  {
                     mResult = true;
                     break;
                  }
               }
            }           // if
         }
      }
      return mResult;
   }

   /**
    * Every size change of the form triggers the width and scroll reset in resizeForm.
    */
   private class ComponentListener extends ComponentAdapter
   {
      public void componentResized(ComponentEvent evt)
      {
         resizeForm();
      }
   }          //--INTERNAL CLASS ComponentListener

   /**
    * Handles design mode mouse input: selection with Control and Shift, drag to reorder, popup on
    * release and double click to edit. It is attached to the question panel only while design mode
    * is on.
    */
   private class DesignMouseListener extends MouseInputAdapter
   {
      Component selectedComponent;
      GridBagConstraints constraints;
      Point start;

      boolean dragging;
      boolean possibleMove;

      final int MIN_DRAG_DISTANCE = 5;

      public DesignMouseListener()
      {
         super();
         dragging = false;
         possibleMove = false;
      }

      public void mousePressed(MouseEvent aEvent)
      {
         IBF_Question mQuestion = getSelectedQuestion(aEvent.getPoint());

         if (mQuestion != null)
         {
            // Check modifiers and handle the question selections
            // -- If CONTROL held toggle the selection of the hover question
            // -- If SHIFT held select the questions in the range up to the hover question
            // -- No Key then clear current selections and select hover question
            if (aEvent.isControlDown())
            {
               // Control is down so toggle the current question but do not change what is currently
               // selected.
               mQuestion.setQuestionSelected(!mQuestion.isQuestionSelected());
            }
            else if (aEvent.isShiftDown())
            {
               // Only process if the current question was found on the panel
               int mIndex = IBF_QuestionForm.this.getQuestionIndex(mQuestion);
               if (mIndex > -1)
               {
                  // -- If a range from the question to be selected is selected then
                  // -- use the first and last index values of the range.
                  int mIndexFirst = IBF_QuestionForm.this.getFirstSelectedQuestionIndex();
                  // Shift-click: when the first selected question lies above the clicked one,
                  // everything from it up to (but not including) the clicked question is selected.
                  if ((mIndexFirst > -1) && (mIndexFirst < mIndex))
                  {
                     IBF_QuestionForm.this.selectQuestionsRange(true, mIndexFirst, mIndex);
                  }
                  // The clicked question itself is toggled. Because the range end is exclusive, it
                  // is not covered by either range.
                  mQuestion.setQuestionSelected(!mQuestion.isQuestionSelected());
                  int mIndexLast = IBF_QuestionForm.this.getLastSelectedQuestionIndex();
                  // When a selected question lies below the clicked one, the range from the
                  // clicked index up to (but not including) that last selected index is selected
                  // too.
                  if ((mIndexLast > -1) && (mIndexLast > mIndex))
                  {
                     IBF_QuestionForm.this.selectQuestionsRange(true, mIndex, mIndexLast);
                  }
               }
            }
            else
            {
               // Determine if the current mouse button which has been pressed is for the "move" function.
               // If so then make the glass pane visible and set the cursor to indicate that the move function
               // is being done. In addition, turn off the selected/highlighting of the questions so that it
               // will be easier to see the move activity. Once a selection to be moved occurs the selections
               // will again be turned on. Also note that a the glass pane must be cleared/hidden on release
               // of the mouse button in order deactivate the the move cursor. Also get and save a reference
               // to the component being moved.
               if (aEvent.getModifiers() == InputEvent.BUTTON1_MASK)
               {
                  // Clearing all selections before the move makes the moved question the only one
                  // selected, because of the setQuestionSelected(true) further down.
                  IBF_QuestionForm.this.selectQuestionsAll(false);
                  selectedComponent = mQuestion;
                  start = aEvent.getPoint();
                  possibleMove = true;

                  // Get the ancestor form and get the glass pane. Then make show glass pane and in doing so
                  // set the cursor to the drag cursor. This will change the question form back to its normal
                  // view but will allow the entire form to indicate the drag.
                  RootPaneContainer mRoot = (RootPaneContainer) IBF_QuestionForm.this.questionPanel.getTopLevelAncestor();
                  mRoot.getGlassPane().setVisible(true);
               }
               else if ((aEvent.getModifiers() == InputEvent.BUTTON3_MASK) && (mQuestion.isQuestionSelected() == false))
               {
                  // -- If only the right mouse button is pressed on an unselected question then all existing selections need to be cleared.
                  // -- If an item is to be selected and it is already selected then nothing is done.
                  IBF_QuestionForm.this.selectQuestionsAll(false);
               }
               // Reached for every press without Control or Shift, so the pressed question always
               // ends up selected.
               mQuestion.setQuestionSelected(true);
            }
         }
      }         // mousePressed

      public void mouseReleased(MouseEvent aEvent)
      {
         IBF_Question mQuestion = getSelectedQuestion(aEvent.getPoint());

         // The popup is opened on release, where isPopupTrigger is checked. selectedQuestion is
         // stored first so the menu actions know which question they work on, and it can be null
         // over empty space.
         if (aEvent.isPopupTrigger())
         {
            Point mPoint = aEvent.getPoint();
            IBF_QuestionForm.this.selectedQuestion = mQuestion;
            IBF_QuestionForm.this.questionPopupMenu.show(IBF_QuestionForm.this.questionPanel, mPoint.x, mPoint.y);
         }
         else
         {
            RootPaneContainer mRoot = (RootPaneContainer) IBF_QuestionForm.this.questionPanel.getTopLevelAncestor();
            // With no real drag, the release just restores the default cursor and hides the glass
            // pane that was shown on the press. Nothing is moved.
            if (dragging == false)
            {
               possibleMove = false;
               mRoot.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               mRoot.getGlassPane().setVisible(false);

               return;
            }

            Point p = aEvent.getPoint();

            // Check to see if the mouse is still in the panel. If so then
            // get the index of the currently hovered component and insert
            // the dragged component next to it.
            if (IBF_QuestionForm.this.questionPanel.contains(p) == false)
            {
               mRoot.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               mRoot.getGlassPane().setVisible(false);
               possibleMove = false;
               dragging = false;
               return;
            }
            Component comp = IBF_QuestionForm.this.questionPanel.getComponentAt(p);
            int index;
            // getComponentAt returns the panel itself when the pointer is over empty space. In
            // that case the drop index comes from the vertical position of the children instead.
            if (comp == IBF_QuestionForm.this.questionPanel)
            {
               index = getDropIndex(IBF_QuestionForm.this.questionPanel, p);
               // Removing the dragged question from above the drop point shifts the later indices down by one.
               if (getComponentIndex(IBF_QuestionForm.this.questionPanel, selectedComponent) < index)
               {
                  index--;
               }
            }
            else if (comp instanceof IBF_Question)
            {
               Rectangle r = comp.getBounds();
               index = getComponentIndex(IBF_QuestionForm.this.questionPanel, comp);

               // Compare the pointer's distance from the top edge with its distance from the
               // bottom edge. If it is further from the top, the pointer is in the lower half and
               // the drop goes after the hovered question. For example, with r.y = 100, r.height =
               // 40 and p.y = 130, the test is 30 > 10, so the index moves one past the hovered
               // question.
               if (p.y - r.y > (r.y + r.height) - p.y)
               {
                  index++;
               }
               // Removing the dragged question from above the drop point shifts the later indices down by one.
               if (getComponentIndex(IBF_QuestionForm.this.questionPanel, selectedComponent) < index)
               {
                  index--;
               }
            }
            else
            {
               // The pointer is over a non-question child, such as the fill panel or the footer.
               // The drop goes at the index of the last question.
               index = IBF_QuestionForm.this.getLastQuestionIndex();
            }
            GridBagLayout layout = (GridBagLayout) IBF_QuestionForm.this.questionPanel.getLayout();
            // Read the dragged question's grid constraints before removing it, because removing a
            // component also drops its entry from the GridBagLayout. The same constraints are then
            // used to add it back at the new index.
            constraints = layout.getConstraints(selectedComponent);
            // The question is taken out and then added again at the drop index, so only its
            // position in the panel's child order changes, not its grid constraints.
            IBF_QuestionForm.this.questionPanel.remove(selectedComponent);
            IBF_QuestionForm.this.questionPanel.add(selectedComponent, constraints, index);
            IBF_QuestionForm.this.questionPanel.revalidate();
            mRoot.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            mRoot.getGlassPane().setVisible(false);
            possibleMove = false;
            dragging = false;
         }
      }         // mouseReleased

      public void mouseClicked(MouseEvent aEvent)
      {
         // Only a double click opens the editor. Single clicks are handled by mousePressed.
         if (aEvent.getClickCount() == 2)
         {
            IBF_Question mQuestion = getSelectedQuestion(aEvent.getPoint());

            if (mQuestion != null)
            {
               IBF_QuestionForm.this.editQuestion(mQuestion);
            }
         }
      }

      public void mouseDragged(MouseEvent e)
      {
         // Drag events count only after a plain left press on a question has set possibleMove.
         if (possibleMove)
         {
            RootPaneContainer mRoot = (RootPaneContainer) IBF_QuestionForm.this.questionPanel.getTopLevelAncestor();
            Point p = e.getPoint();

            // Check to see if the mouse is still in the panel. If so then
            // make sure that the cursor is set to the drag cursor. If the
            // mouse is outside the panel then set to the default cursor.
            if (IBF_QuestionForm.this.questionPanel.contains(p) == false)
            {
               // The cursor is changed only when it differs, which avoids resetting it on every
               // drag event.
               if (mRoot.getGlassPane().getCursor() != Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR))
               {
                  mRoot.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               }
            }
            else
            {
               if (mRoot.getGlassPane().getCursor() != Cursor.getPredefinedCursor(Cursor.HAND_CURSOR))
               {
                  mRoot.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
               }
            }

            // The pointer has to move more than MIN_DRAG_DISTANCE (5 pixels) from the press point
            // before this counts as a drag. A small jitter during a click stays a click, and the
            // release then only hides the glass pane.
            if (e.getPoint().distance(start) > MIN_DRAG_DISTANCE)
            {
               dragging = true;
            }
         }
      }         // mouseDragged

      private int getDropIndex(Container parent, Point p)
      {
         Component[] c = parent.getComponents();

         for (int j = 0; j < c.length; j++)
         {
            // Returns the index of the first child whose top is below the pointer. It returns -1
            // when none is below, and Container.add treats an index of -1 as append.
            if (c[j].getY() > p.y)
            {
               return j;
            }
         }           // for () j
         return -1;
      }

      private int getComponentIndex(Container parent, Component target)
      {
         Component[] c = parent.getComponents();

         for (int j = 0; j < c.length; j++)
         {
            if (c[j] == target)
            {
               return j;
            }
         }           // for () j
         return -1;
      }

      /**
       * getComponentAt returns only the direct child under the point. A point inside a question,
       * but over the panel background or another child type, gives null.
       */
      private IBF_Question getSelectedQuestion(Point aPoint)
      {
         IBF_Question mResult = null;

         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponentAt(aPoint);
         if (mComponent instanceof IBF_Question)
         {
            mResult = (IBF_Question)mComponent;
         }
         return mResult;
      }
   }

   public class DesignerQuestionPopupMenu extends JPopupMenu
   {
      private JMenu menuInsert;
      private JMenu menuInsertFirst;
      private JMenu menuInsertAbove;
      private JMenu menuInsertBelow;
      private JMenu menuInsertLast;
      private JMenuItem menuItemEdit;
      private JMenuItem menuItemDelete;
      private JMenuItem menuItemCut;
      private JMenuItem menuItemCopy;
      private JMenu menuPaste;
      private JMenuItem menuItemPasteFirst;
      private JMenuItem menuItemPasteAbove;
      private JMenuItem menuItemPasteBelow;
      private JMenuItem menuItemPasteLast;
      private JMenuItem menuItemSelectAll;
      private JMenuItem menuItemSelectClear;
      private JMenu menuMove;
      private JMenuItem menuItemMoveFirst;
      private JMenuItem menuItemMoveUp;
      private JMenuItem menuItemMoveDown;
      private JMenuItem menuItemMoveLast;
      private JMenuItem menuItemRules;
      private JCheckBoxMenuItem menuItemShowHidden;

      public DesignerQuestionPopupMenu()
      {
         // All of these menus and items are built, but only Edit and Business Rules are added to
         // the popup, so the other actions are reachable only if they are added elsewhere.
         menuInsert = new JMenu("Insert");
         menuInsertFirst = new JMenu("As First");
         menuInsertAbove = new JMenu("Above Selected");
         menuInsertBelow = new JMenu("Below Selected");
         menuInsertLast = new JMenu("As Last");
         menuInsert.add(menuInsertFirst);
         menuInsert.add(menuInsertAbove);
         menuInsert.add(menuInsertBelow);
         menuInsert.add(menuInsertLast);

         // Insert locations: 0 is first, 1 is above the selection, 2 is below it and 3 is last.
         // addQuestion treats any value other than 0, 1 or 2 as append.
         addQuestionTypeMenu(menuInsertFirst, 0);
         addQuestionTypeMenu(menuInsertAbove, 1);
         addQuestionTypeMenu(menuInsertBelow, 2);
         addQuestionTypeMenu(menuInsertLast, 3);

         menuItemEdit = new JMenuItem(new DesignerMenuEdit());
         menuItemEdit.setText("Edit...");
         menuItemDelete = new JMenuItem(new DesignerMenuDelete());
         menuItemDelete.setText("Delete");
         menuItemRules = new JMenuItem(new DesignerMenuRules());
         menuItemRules.setText("Business Rules...");

         menuMove = new JMenu("Move");
         menuItemMoveFirst = new JMenuItem(new DesignerMenuMoveFirst());
         menuItemMoveFirst.setText("To First");
         menuItemMoveUp = new JMenuItem(new DesignerMenuMoveUp());
         menuItemMoveUp.setText("Up");
         menuItemMoveDown = new JMenuItem(new DesignerMenuMoveDown());
         menuItemMoveDown.setText("Down");
         menuItemMoveLast = new JMenuItem(new DesignerMenuMoveLast());
         menuItemMoveLast.setText("To Last");
         menuMove.add(menuItemMoveFirst);
         menuMove.add(menuItemMoveUp);
         menuMove.add(menuItemMoveDown);
         menuMove.add(menuItemMoveLast);

         menuItemCut = new JMenuItem(new DesignerMenuCut());
         menuItemCut.setText("Cut");
         menuItemCopy = new JMenuItem(new DesignerMenuCopy());
         menuItemCopy.setText("Copy");

         menuPaste = new JMenu("Paste");
         menuItemPasteFirst = new JMenuItem(new DesignerMenuPasteFirst());
         menuItemPasteFirst.setText("As First");
         menuItemPasteAbove = new JMenuItem(new DesignerMenuPasteAbove());
         menuItemPasteAbove.setText("Above Selected");
         menuItemPasteBelow = new JMenuItem(new DesignerMenuPasteBelow());
         menuItemPasteBelow.setText("Below Selected");
         menuItemPasteLast = new JMenuItem(new DesignerMenuPasteLast());
         menuItemPasteLast.setText("As Last");
         menuPaste.add(menuItemPasteFirst);
         menuPaste.add(menuItemPasteAbove);
         menuPaste.add(menuItemPasteBelow);
         menuPaste.add(menuItemPasteLast);

         menuItemSelectAll = new JMenuItem(new DesignerMenuSelectAll());
         menuItemSelectAll.setText("Select All");
         menuItemSelectClear = new JMenuItem(new DesignerMenuSelectClear());
         menuItemSelectClear.setText("Clear Selection");
         menuItemShowHidden = new JCheckBoxMenuItem(new DesignerMenuShowHidden());
         menuItemShowHidden.setText("Show Hidden");

         add(menuItemEdit);
         addSeparator();
         add(menuItemRules);
      }

      public class DesignerMenuEdit extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.editQuestion(IBF_QuestionForm.this.selectedQuestion);
         }
      }

      public class DesignerMenuDelete extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            int mCount = IBF_QuestionForm.this.getSelectedQuestionCount();

            String mDeleteMessage;
            if (mCount > 1)
            {
               mDeleteMessage = "Delete the selected questions.\n\nDo you want to continue?\n";
            }
            else
            {
               mDeleteMessage = "Delete the selected question.\n\nDo you want to continue?\n";
            }

            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
            IBF_DialogMessage mDialog = new IBF_DialogMessage(
                  mAppFrame,           // parent this type of dialog needs an IBF_Frame parent
               IBF_DialogMessage.MESSAGE_CONFIRMATION,           // typeOfDialog for the appearance of the buttons
               mDeleteMessage);           // message to display
            mDialog.showAppDialog();

            // The template is marked changed and the questions are removed only when the dialog
            // ended with "ActionYes". The dialog is disposed either way.
            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
            {
               // Template has been changed so be sure that the flag is set
               if (mAppFrame.getTemplateChanged() == false)
               {
                  mAppFrame.setTemplateChanged(true);
               }

               // Get the tree view so that the rules tree can be synched as needed
               IBF_TreeList mTreeList = IBF_TreeList.getInstance();

               // Get all question components currently on the panel and loop through those getting a reference
               // to any that are selected then removing. In order to retrieve the question code get the index
               // for the question from the panel and get the question code from the config list.
               Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();
               // Walk the components from last to first, so removing one does not shift the
               // indices of those not yet visited. The same index i is used to look up the visible
               // question config, which relies on the panel order matching the order of visible
               // questions in the config list.
               for (int i = mComponentList.length - 1; i >= 0; i--)
               {
                  Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);

                  if (mComponent instanceof IBF_Question)
                  {
                     IBF_Question mQuestion = (IBF_Question)mComponent;
                     if (mQuestion.isQuestionSelected())
                     {
                        IBF_QuestionForm.this.questionPanel.remove(mQuestion);
                        IBF_QuestionConfigList mQuestionConfigList = IBF_QuestionForm.this.treeNodeData.getStandardQuestionConfigList();
                        // The panel index is used as the visible-question index, so panel children
                        // and visible config entries must stay in the same order.
                        IBF_QuestionData mQuestionData = mQuestionConfigList.getVisibleQuestionByIndex(i);
                        String mQuestionCode = mQuestionData.getQuestionCode();
                        IBF_QuestionForm.this.treeNodeData.deleteQuestion(mQuestionCode);

                        // Synch the rules tree for the current question. Once done then the question code
                        // can be removed from the collection.
                        mTreeList.deleteAllChildRulesForQuestion(mQuestionCode);
                     }
                  }           // if instanceof IBF..
               }           // for loop on component list

               IBF_QuestionForm.this.questionPanel.revalidate();
            }
            mDialog.dispose();
         }
      }

      public class DesignerMenuCut extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Cut", "");
         }
      }

      public class DesignerMenuCopy extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Copy", "");
         }
      }

      public class DesignerMenuSelectAll extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.selectQuestionsAll(true);
         }
      }

      public class DesignerMenuSelectClear extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.selectQuestionsAll(false);
         }
      }

      public class DesignerMenuPasteFirst extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Paste First", "");
         }
      }

      public class DesignerMenuPasteAbove extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Paste Above", "");
         }
      }

      public class DesignerMenuPasteBelow extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Paste Below", "");
         }
      }

      public class DesignerMenuPasteLast extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Paste Last", "");
         }
      }

      public class DesignerMenuMoveFirst extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Move First", "");
         }
      }

      public class DesignerMenuMoveUp extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Move Up", "");
         }
      }

      public class DesignerMenuMoveDown extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Move Down", "");
         }
      }

      public class DesignerMenuMoveLast extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Move Last", "");
         }
      }

      public class DesignerMenuRules extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            String mSummary;
            String mDetail;

            // The rules dialog also maps the panel index to the visible config index, under the
            // same ordering assumption as delete and edit.
            int mIndex = IBF_QuestionForm.this.getQuestionIndex(IBF_QuestionForm.this.selectedQuestion);
            if (mIndex == -1)
            {
               return;
            }
            IBF_QuestionConfigList mQuestionConfigList = IBF_QuestionForm.this.treeNodeData.getStandardQuestionConfigList();
            IBF_QuestionData mQuestionData = mQuestionConfigList.getVisibleQuestionByIndex(mIndex);

            // -- Make sure that the selected question will support business rules. If
            // -- it will not the give the user an opportunity to pick again.
            if (mQuestionData.canContainRules() == true)
            {
               // -- A question that can have rules needs a rules source. Source types 2 and 3 are accepted
               // -- directly; source type 1 is accepted only when rule conditions are present. Otherwise the
               // -- user is warned and no rules dialog is shown.
               if ((mQuestionData.getRuleSourceType() == IBF_QuestionData.RULE_SOURCE_TYPE_TEXT) ||
                   (mQuestionData.getRuleSourceType() == IBF_QuestionData.RULE_SOURCE_TYPE_BOOLEAN) ||
                   ((mQuestionData.getRuleSourceType() == IBF_QuestionData.RULE_SOURCE_TYPE_OPTION) &&
                    (mQuestionData.getRuleConditions() != null)))
               {
                  IBF_GUI mGUI = IBF_GUI.getInstance();
                  IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
                  IBF_DialogQuestionRule mDialog = new IBF_DialogQuestionRule(mAppFrame);
                  mDialog.setDefaultOutlineCode(IBF_QuestionForm.this.treeNodeData.getOutlineCode());
                  mDialog.setQuestionText(mQuestionData.getQuestionText());
                  mDialog.setQuestionData(mQuestionData);
                  mDialog.showAppDialog();

                  // If user has flagged changes to keep (i.e., OK clicked) then update the rule tree and mark template as changed.
                  if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
                  {
                     // -- Sync the data for the current question rules collection with the rules tree, using the
                     // -- question code as the common link for the rule tree group.
                     IBF_QuestionForm.this.treeNodeData.synchQuestionRuleData(mQuestionData.getQuestionCode());

                     // Template has been changed so be sure that the flag is set
                     mAppFrame.setTemplateChanged(true);

                     // Reprocess all rules on the form to reflect the changes
                     IBF_QuestionForm.this.applyFormRules();
                  }
                  // The dialog is disposed whether or not OK was chosen.
                  mDialog.dispose();
               }
               else
               {
                  // -- The question does not have an rules source type so tell the user how to change the question so that
                  // -- it can have rules. Never attempt to add a rule without the question having a valid source type (i.e.,
                  // -- this could create unknown/unusable rules).
                  mSummary = "While the selected question does support rules no option list has been set so no rules can be built yet. "
                          + "Through the question properties select an option list first before attempting to add rules.";
                  mDetail = "In the case that the option list for this question is set dynamically through rules you must answer and process "
                          + "the related questions first to activate the setting of an option list before rules can be added and updated. "
                          + "Also, it is recommended to only add and adjust rules related to the active option list (i.e., to add or adjust other rules "
                          + "change the value of the controlling question and reprocess).";
                  IBF_UtilGUI.displayInformationMessage(mSummary, mDetail);
               }
            }
            else
            {
               // This question will not support rules. Tell the user why and let them try again.
               mSummary = "The selected question type does not support business rules at this time.";
               mDetail = "Only question types with known responses (i.e., based on option lists) "
                       + "currently support business (e.g., combo-boxes, check boxes, tables and radio button groups).";
               IBF_UtilGUI.displayInformationMessage(mSummary, mDetail);
            }
         }
      }

      public class DesignerMenuInsertSelect extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertSelect(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
         }
      }

      public class DesignerMenuShowHidden extends AbstractAction
      {
         public void actionPerformed(ActionEvent event)
         {
            IBF_UtilGUI.displayInformationMessage("Show Hidden", "");
         }
      }

      public class DesignerMenuInsertCheckBox extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertCheckBox(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("CHECKBOX", insertLocation);
         }
      }

      public class DesignerMenuInsertCheckBoxGroup extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertCheckBoxGroup(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("CHECKBOX_GROUP", insertLocation);
         }
      }

      public class DesignerMenuInsertComboBox extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertComboBox(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("COMBOBOX", insertLocation);
         }
      }

      public class DesignerMenuInsertMemoHTML extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertMemoHTML(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("MEMO", insertLocation);
         }
      }

      public class DesignerMenuInsertMemoPlain extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertMemoPlain(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("TEXTAREA", insertLocation);
         }
      }

      public class DesignerMenuInsertNumeric extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertNumeric(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("NUMERIC", insertLocation);
         }
      }

      public class DesignerMenuInsertNumericSpinner extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertNumericSpinner(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("SPINNER", insertLocation);
         }
      }

      public class DesignerMenuInsertRadioGroup extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertRadioGroup(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("RADIO_GROUP", insertLocation);
         }
      }

      public class DesignerMenuInsertTable extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertTable(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("TABLE", insertLocation);
         }
      }

      public class DesignerMenuInsertTextField extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertTextField(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("TEXTFIELD", insertLocation);
         }
      }

      public class DesignerMenuInsertTextMask extends AbstractAction
      {
         private int insertLocation;

         public DesignerMenuInsertTextMask(int aInsertLocation)
         {
            insertLocation = aInsertLocation;
         }

         public void actionPerformed(ActionEvent event)
         {
            IBF_QuestionForm.this.addQuestion("TEXTMASK", insertLocation);
         }
      }

      private void addQuestionTypeMenu(JMenu aMenu, int aInsertLocation)
      {
         JMenuItem mQuestionSelect = new JMenuItem(new DesignerMenuInsertSelect(aInsertLocation));
         mQuestionSelect.setText("Select Question Type...");

         JMenu mQuestionSimpleMenu = new JMenu("Simple Types");

         JMenuItem mSimple1 = new JMenuItem(new DesignerMenuInsertCheckBox(aInsertLocation));
         mSimple1.setText("Check Box...");
         JMenuItem mSimple2 = new JMenuItem(new DesignerMenuInsertCheckBoxGroup(aInsertLocation));
         mSimple2.setText("Check Box Group...");
         JMenuItem mSimple3 = new JMenuItem(new DesignerMenuInsertComboBox(aInsertLocation));
         mSimple3.setText("Combo Box...");
         JMenuItem mSimple4 = new JMenuItem(new DesignerMenuInsertMemoHTML(aInsertLocation));
         mSimple4.setText("Memo (HTML)...");
         JMenuItem mSimple5 = new JMenuItem(new DesignerMenuInsertMemoPlain(aInsertLocation));
         mSimple5.setText("Memo (plain text)...");
         JMenuItem mSimple6 = new JMenuItem(new DesignerMenuInsertNumeric(aInsertLocation));
         mSimple6.setText("Numeric...");
         JMenuItem mSimple7 = new JMenuItem(new DesignerMenuInsertNumericSpinner(aInsertLocation));
         mSimple7.setText("Numeric Spinner...");
         JMenuItem mSimple8 = new JMenuItem(new DesignerMenuInsertRadioGroup(aInsertLocation));
         mSimple8.setText("Radio Button Group...");
         JMenuItem mSimple9 = new JMenuItem(new DesignerMenuInsertTable(aInsertLocation));
         mSimple9.setText("Table...");
         JMenuItem mSimple10 = new JMenuItem(new DesignerMenuInsertTextField(aInsertLocation));
         mSimple10.setText("Text (single-line text)...");
         JMenuItem mSimple11 = new JMenuItem(new DesignerMenuInsertTextMask(aInsertLocation));
         mSimple11.setText("Text Mask (single-line text)...");

         mQuestionSimpleMenu.add(mSimple1);
         mQuestionSimpleMenu.add(mSimple2);
         mQuestionSimpleMenu.add(mSimple3);
         mQuestionSimpleMenu.add(mSimple4);
         mQuestionSimpleMenu.add(mSimple5);
         mQuestionSimpleMenu.add(mSimple6);
         mQuestionSimpleMenu.add(mSimple7);
         mQuestionSimpleMenu.add(mSimple8);
         mQuestionSimpleMenu.add(mSimple9);
         mQuestionSimpleMenu.add(mSimple10);
         mQuestionSimpleMenu.add(mSimple11);

         JMenu mQuestionSpecialMenu = new JMenu("Specialized Types");
         JMenuItem mSpecial1 = new JMenuItem("Date...");
         JMenuItem mSpecial2 = new JMenuItem("Date (Month/Year)...");
         JMenuItem mSpecial3 = new JMenuItem("File Attachment (single)...");
         JMenuItem mSpecial4 = new JMenuItem("File Attachment (multiple)...");
         JMenuItem mSpecial5 = new JMenuItem("List Item (multi-line)...");
         JMenuItem mSpecial6 = new JMenuItem("Phone Number...");
         JMenuItem mSpecial7 = new JMenuItem("Zip Code...");
         mQuestionSpecialMenu.add(mSpecial1);
         mQuestionSpecialMenu.add(mSpecial2);
         mQuestionSpecialMenu.add(mSpecial3);
         mQuestionSpecialMenu.add(mSpecial4);
         mQuestionSpecialMenu.add(mSpecial5);
         mQuestionSpecialMenu.add(mSpecial6);
         mQuestionSpecialMenu.add(mSpecial7);

         JMenu mQuestionVisualMenu = new JMenu("Visual Types");
         JMenuItem mVisual1 = new JMenuItem("Divider...");
         JMenuItem mVisual2 = new JMenuItem("Header...");
         JMenuItem mVisual3 = new JMenuItem("Header w/Step Number...");
         JMenuItem mVisual4 = new JMenuItem("HTML...");
         JMenuItem mVisual5 = new JMenuItem("Message...");
         mQuestionVisualMenu.add(mVisual1);
         mQuestionVisualMenu.add(mVisual2);
         mQuestionVisualMenu.add(mVisual3);
         mQuestionVisualMenu.add(mVisual4);
         mQuestionVisualMenu.add(mVisual5);

         JMenu mQuestionComplexMenu = new JMenu("Complex Types");
         JMenuItem mComplex1 = new JMenuItem("Address...");
         JMenuItem mComplex2 = new JMenuItem("Contact (simple)...");
         JMenuItem mComplex3 = new JMenuItem("Contact (multi-part)...");
         JMenuItem mComplex4 = new JMenuItem("Establishment (multi-part)...");
         JMenuItem mComplex5 = new JMenuItem("Guidance Documents...");
         JMenuItem mComplex6 = new JMenuItem("MDR Problem Event/Evaluation Code List...");
         JMenuItem mComplex7 = new JMenuItem("Product Code (single)...");
         JMenuItem mComplex8 = new JMenuItem("Product Code (multiple)...");
         JMenuItem mComplex9 = new JMenuItem("Reference Numbers...");
         JMenuItem mComplex10 = new JMenuItem("Standards...");
         mQuestionComplexMenu.add(mComplex1);
         mQuestionComplexMenu.add(mComplex2);
         mQuestionComplexMenu.add(mComplex3);
         mQuestionComplexMenu.add(mComplex4);
         mQuestionComplexMenu.add(mComplex5);
         mQuestionComplexMenu.add(mComplex6);
         mQuestionComplexMenu.add(mComplex7);
         mQuestionComplexMenu.add(mComplex8);
         mQuestionComplexMenu.add(mComplex9);
         mQuestionComplexMenu.add(mComplex10);

         aMenu.add(mQuestionSelect);
         aMenu.addSeparator();
         aMenu.add(mQuestionSimpleMenu);
         aMenu.add(mQuestionSpecialMenu);
         aMenu.add(mQuestionVisualMenu);
         aMenu.add(mQuestionComplexMenu);
      }
   }          // DesignerQuestionPopupMenu

   public void editQuestion(IBF_Question aQuestion)
   {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
      IBF_DialogQuestion mDialog =
         new IBF_DialogQuestion(
            mAppFrame,           // parent this type of dialog needs an IBF_Frame parent
         IBF_DialogQuestion.DIALOG_EDIT);

      // Save the current data so that a refresh of the screen that is being edited will
      // show the current changes (up to this point).
      if (aQuestion instanceof IBF_QuestionDataEntryInterface)
      {
         ((IBF_QuestionDataEntryInterface)aQuestion).save();
      }

      // Get the question config data for the selected question; this is the data that will be
      // updated and then sent to the outline data structs to be synched.
      int mIndex = getQuestionIndex(aQuestion);
      if (mIndex == -1)
      {
         mDialog.dispose();
         return;
      }
      IBF_QuestionConfigList mQuestionConfigList = treeNodeData.getStandardQuestionConfigList();
      IBF_QuestionData mQuestionData = mQuestionConfigList.getVisibleQuestionByIndex(mIndex);

      IBF_UtilProperties mConfig = mQuestionData.getConfig();

      // Populate the dialog with the current question data to be edited
      mDialog.updateQuestionDataEntry(mConfig);

      mDialog.showAppDialog();
      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
      {
         // Template has been changed so be sure that the flag is set
         mAppFrame.setTemplateChanged(true);

         // Get the data from the dialog and save it to the config list
         mDialog.updateQuestionConfig(mConfig);

         // Synch the data for the current question with the underlying config list. This is a public
         // function at the treenode data level so it can be called here and/or by the question outline
         // data manager if needed.
         IBF_QuestionForm.this.treeNodeData.synchQuestionConfigData(mQuestionData.getQuestionCode());

         // -- Now rebuild the layout from the question list so that size/position/bound properties are valid,
         // -- retaining the current scroll pane location.
         Point mCurrentLocation = this.getScrollPane().getLocation();
         this.clearLayout();
         this.buildLayout();
         this.setSize(this.getPreferredSize());
         this.getScrollPane().setLocation(mCurrentLocation);
      }
      mDialog.dispose();
   }

   private void addQuestion(String aQuestionType, int aInsertLocation)
   {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
      IBF_DialogQuestion mDialog =
         new IBF_DialogQuestion(
            mAppFrame,           // parent this type of dialog needs an IBF_Frame parent
         IBF_DialogQuestion.DIALOG_NEW);

      // Create the new question data then get the default config from the question
      IBF_QuestionFactory mQuestionFactory = IBF_QuestionFactory.getInstance();
      // The factory builds the data for the type code, and its default config fills the dialog
      // before it is shown.
      IBF_QuestionData mQuestionData = mQuestionFactory.getNewQuestionData(aQuestionType);
      mQuestionData.initConfigProperties();
      IBF_UtilProperties mConfig = mQuestionData.getConfig();

      // Populate the dialog controls/screen with the default config data
      mDialog.updateQuestionDataEntry(mConfig);

      mDialog.showAppDialog();
      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
      {
         // Template has been changed so be sure that the flag is set
         mAppFrame.setTemplateChanged(true);

         // Get the data from the dialog and save it to the config list
         mDialog.updateQuestionConfig(mConfig);

         // Get the next new question number; add it to the new question. Get the insert
         // position for the new question. Add the question information to the config list
         // for the current question form
         IBF_TreeList mTreeList = IBF_TreeList.getInstance();
         // A new question number is requested only after OK, so a cancelled dialog uses none.
         int mNewQuestionNumber = mTreeList.getNextUniqueQuestionNumber(treeNodeData.getTemplateCode());
         int mIndex = getQuestionIndex(selectedQuestion);
         // The default position is the end of the node's question list. For example, with 5
         // questions, "As Last" gives position 5.
         int mInsertPosition = treeNodeData.getQuestionCount();
         if (aInsertLocation == 0)         // -- insert as first
         {
            mInsertPosition = 0;
         }
         else if (aInsertLocation == 1)         // -- insert above selected
         {
            // Above and below use the selected question's panel index. For example, index 2 gives
            // 2 for above and 3 for below. With no selection on the panel (index -1), both append.
            if (mIndex > -1)          // -- if there is a selected question insert above it otherwise append
            {
               mInsertPosition = mIndex;
            }
            else
            {
               mInsertPosition = treeNodeData.getQuestionCount();
            }
         }
         else if (aInsertLocation == 2)         // -- insert below selected
         {
            if (mIndex > -1)          // -- if there is a selected question insert below it otherwise append
            {
               mInsertPosition = mIndex + 1;
            }
            else
            {
               mInsertPosition = treeNodeData.getQuestionCount();
            }
         }
         else          // -- insert location unknown; append to question
         {
            mInsertPosition = treeNodeData.getQuestionCount();
         }
         // The question code is set from the template code and the new number before the data is
         // added to the node.
         mQuestionData.setQuestionCode(treeNodeData.getTemplateCode(), mNewQuestionNumber);

         // -- Save the question to the config list.
         treeNodeData.addQuestion(mInsertPosition, mQuestionData);

         // -- Now rebuild the layout from the question list so that size/position/bound properties are valid.
         // -- This does not retain the current panel position within the scroll panel.
         this.clearLayout();
         this.buildLayout();
      }
      mDialog.dispose();
   }

   private void selectQuestionsAll(boolean aStatus)
   {
      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();
      // The range end is exclusive, so passing the component count covers every child from 0 to
      // length - 1.
      IBF_QuestionForm.this.selectQuestionsRange(aStatus, 0, mComponentList.length);
   }

   private void selectQuestionsRange(boolean aStatus, int aFirst, int aLast)
   {
      // -- Set the selection status (True/False based on aStatus) for all questions
      // -- on the panel where the panel index is in the range from aFirst up to
      // -- (but not including) aLast.
      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      // aLast is exclusive. For example, aFirst = 2 and aLast = 5 touches indices 2, 3 and 4.
      // Non-question children in the range are skipped.
      for (int i = aFirst; i < aLast; i++)
      {
         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);

         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            // The selection is only set when it differs from the current state, so questions
            // already in the wanted state are not touched.
            if (aStatus == true)         // -- Setting all to true
            {
               if (mQuestion.isQuestionSelected() == false)
               {
                  mQuestion.setQuestionSelected(true);
               }
            }
            else          // -- Setting all to false
            {
               if (mQuestion.isQuestionSelected() == true)
               {
                  mQuestion.setQuestionSelected(false);
               }
            }
         }           // if instanceof
      }           // for()
   }

   /**
    * Returns the panel index of the first IBF_Question, or -1 when there is none.
    */
   private int getFirstQuestionIndex()
   {
      int mResult = -1;

      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      for (int i = 0; i < mComponentList.length; i++)
      {
         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);
         if (mComponent instanceof IBF_Question)
         {
            mResult = i;
            break;
         }
      }
      return mResult;
   }

   /**
    * Returns the panel index of the first selected question, or -1 when none is selected.
    */
   private int getFirstSelectedQuestionIndex()
   {
      int mResult = -1;

      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      for (int i = 0; i < mComponentList.length; i++)
      {
         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);
         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            if (mQuestion.isQuestionSelected() == true)
            {
               mResult = i;
               break;
            }
         }           // if instanceof..()
      }           // for (i...)
      return mResult;
   }

   /**
    * Scans from the end, so this is the highest panel index holding a question, or -1.
    */
   private int getLastQuestionIndex()
   {
      int mResult = -1;

      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      for (int i = mComponentList.length - 1; i >= 0; i--)
      {
         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);
         if (mComponent instanceof IBF_Question)
         {
            mResult = i;
            break;
         }
      }
      return mResult;
   }

   /**
    * Scans from the end for the last selected question. The result is -1 when none is selected.
    */
   private int getLastSelectedQuestionIndex()
   {
      int mResult = -1;

      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      for (int i = mComponentList.length - 1; i >= 0; i--)
      {
         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);
         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            if (mQuestion.isQuestionSelected() == true)
            {
               mResult = i;
               break;
            }
         }           // if instanceof..()
      }           // for (i...)
      return mResult;
   }

   /**
    * Counts only selected questions. The delete dialog uses it to choose between the singular and
    * plural message.
    */
   private int getSelectedQuestionCount()
   {
      int mResult = 0;

      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      for (int i = 0; i < mComponentList.length; i++)
      {
         Component mComponent = IBF_QuestionForm.this.questionPanel.getComponent(i);
         if (mComponent instanceof IBF_Question)
         {
            IBF_Question mQuestion = (IBF_Question)mComponent;
            if (mQuestion.isQuestionSelected() == true)
            {
               mResult++;
            }
         }           // if instanceof..()
      }           // for (i...)
      return mResult;
   }

   private int getQuestionIndex(IBF_Question mQuestion)
   {
      int mResult = -1;

      // Loop through the components list to find the position of the question on the panel
      Component[] mComponentList = IBF_QuestionForm.this.questionPanel.getComponents();

      // This is a panel child index, not a question count. Any non-question children placed before
      // a question shift its index.
      for (int i = 0; i < mComponentList.length; i++)
      {
         // Components are matched by reference, not by equality. There is no break, so if the same
         // object appeared twice the last index would win. The result is -1 when the question is
         // not on the panel, including when it is null.
         if (mComponentList[i] == mQuestion)
         {
            mResult = i;
         }
      }
      return mResult;
   }
}
