/*
 * Builds the Swing layout of a product code question: a product code field with add and delete
 * buttons, stacked above a product code name area and, as the question's flags select, device
 * class, classification panel and C.F.R. section areas. The constructor loads margins, icon paths
 * and colors into static fields, which the inner row panels read while they are built, so the
 * values in effect are those of the most recently constructed instance. buildQuestionUI clears the
 * question, hands its border to the text and indent panels, and measures the border's bottom
 * inset. That overlap goes to every row, and negative insets pull each border onto its neighbor.
 * Each row has its own GridBagLayout with a fixed-width label, so the field columns line up across
 * rows.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldProductCode;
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
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

//	========================================================================
/**
 *  This class provides a UI delegate to IBF_QuestionProductCode GUI components,
 *  using the basic L&F.
 *
 * @see         <code><b>{@link IBF_QuestionProductCode}</b></code>
 * @see         <code><b>{@link IBF_QuestionBasicUI}</b></code>
 */
//  ========================================================================
public class IBF_QuestionProductCodeBasicUI extends IBF_QuestionBasicUI
{
	/**
	 * Width given to every row label through setComponentTextWidth; since each row has its own
	 * layout, this shared value is what aligns the fields, and changing it moves all rows
	 * together.
	 */
	public static final int LABEL_LENGTH = 18;

	/**
	 * textMargin pads each text area; controlMargin is the inner margin around the product code
	 * field.
	 */
	private static Insets textMargin;
  private static Insets controlMargin;

  /**
   * Full icon paths built by the constructor; the _e fields take the enabled file names and the _d
   * fields the disabled ones, for the add and delete buttons.
   */
  private static String itemAdd_e;
  private static String itemAdd_d;
  private static String itemDelete_e;
  private static String itemDelete_d;

  /**
   * Background colors passed to the panel that holds the product code field.
   */
  private static Color background_light;
  private static Color background_dark;


	/**
	 * Every field set here is static, so each new instance overwrites the values seen by all
	 * instances.
	 */
	public IBF_QuestionProductCodeBasicUI()
	{
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    textMargin = mGUIProperties.getInsets("edit_text");
    controlMargin = mGUIProperties.getInsets("control_small");

    // The location and each file name are joined by plain concatenation, with no separator added
    // between them.
    String mFileLocation = mGUIProperties.getFileLocation("images");

    itemAdd_e = (mFileLocation + mGUIProperties.getFileName("table_add_small_enabled"));
    itemAdd_d = (mFileLocation + mGUIProperties.getFileName("table_add_small_disabled"));
    itemDelete_e = (mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled"));
    itemDelete_d = (mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled"));

    background_light  = mGUIProperties.getColor("general_background_light");
    background_dark   = mGUIProperties.getColor("general_background_dark");
	}

  /**
   * Rebuilds the whole component tree of the question on each call.
   */
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    // The cast throws ClassCastException if any other kind of question is passed.
    IBF_QuestionProductCode mQuestion = (IBF_QuestionProductCode) aQuestion;
    // Clearing first lets the method run again without adding a second copy of the rows.
    mQuestion.removeAll();

    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();

    // Stays 0 when the question has no border, so every negative inset below becomes zero and
    // nothing overlaps.
    int mBorderOverlap = 0;
    if (mQuestionBorder != null)
    {
      // The border is compared by reference and set only when it differs; the indent panel gets it
      // only when the indent is shown.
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

      // Measured against the text panel. For a border whose bottom inset is 1, the overlap is 1,
      // and each later row shifts up or left by 1 pixel, so two 1-pixel lines draw as one.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.bottom;
    }

    QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    if (mIncludeIndent)
    {
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // A right inset of -overlap, e.g. -1, lets the question panel start under the indent panel's
      // right border.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    // The question panel takes all spare width and height, while the indent panel, added first in
    // row 0, keeps its preferred width.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0d;
    mConstraints.weightx = 1.0d;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mQuestion.add(mQuestionPanel, mConstraints);
  }

  /**
   * Stacks the question text and the field rows in one column; gridy RELATIVE places each add
   * below the previous one.
   */
  public class QuestionPanel extends IBF_Panel
  {
    public QuestionPanel(IBF_QuestionProductCode aQuestion, int aBorderOverLap)
    {

      boolean mIncludeClass = aQuestion.getIncludeClassName();
      boolean mIncludePanel = aQuestion.getIncludePanelName();
      boolean mIncludeCFR = aQuestion.getIncludeCFRName();

  		IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

	    setLayout(new GridBagLayout());
	    GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
  		mConstraints.fill = GridBagConstraints.BOTH;
  		mConstraints.weightx = 1.0d;
  		add(mQuestionTextPanel, mConstraints);
      mConstraints.gridwidth = 1;
      // From here on, each row moves up by the overlap so its top border lies on the bottom border
      // of the row above; the text panel was added before this inset was set.
      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
      ProductCodePanel mProductCodePanel = new ProductCodePanel(aQuestion, aBorderOverLap);
      add(mProductCodePanel, mConstraints);
  		// Set after the product code row is added, so the text and product code rows keep their
  		// height and spare height goes to the name row and any optional rows.
  		mConstraints.weighty = 1.0d;
      ProductNamePanel mProductNamePanel = new ProductNamePanel(aQuestion, aBorderOverLap);
      add(mProductNamePanel, mConstraints);
      // Optional rows are added in the fixed order class, panel, CFR; a false flag drops that row
      // and the rows after it close up.
      if (mIncludeClass)
      {
        ClassPanel mClassPanel = new ClassPanel(aQuestion, aBorderOverLap);
        add(mClassPanel, mConstraints);
      }
      if (mIncludePanel)
      {
        PanelPanel mPanelPanel = new PanelPanel(aQuestion, aBorderOverLap);
        add(mPanelPanel, mConstraints);
      }
      if (mIncludeCFR)
      {
        CFRPanel mCFRPanel = new CFRPanel(aQuestion, aBorderOverLap);
        add(mCFRPanel, mConstraints);
      }
    }
  }

  /**
   * One row laid out left to right: label, product code field in a bordered panel, then the add
   * and delete buttons.
   */
  public class ProductCodePanel extends IBF_Panel
  {
    public static final String LABEL_TEXT = "Product Code";

    public ProductCodePanel(IBF_QuestionProductCode aQuestion, int aBorderOverLap)
    {
    	IBF_TextFieldProductCode mField = aQuestion.getFieldProductCode();

    	Border mQuestionBorder = aQuestion.getQuestionBorder();
      IBF_QuestionText mLabel = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);
      IBF_UtilGUI.setComponentTextWidth(mLabel, LABEL_LENGTH);

      // The question border is drawn outside and the control margin inside, so the field sits
      // inset from the border line.
      CompoundBorder mBorder = BorderFactory.createCompoundBorder(
                               	mQuestionBorder,
                                 			IBF_UtilGUI.IBF_MarginBorder(controlMargin));
      IBF_Panel mPanel = new IBF_Panel(1, background_light, background_dark);
      mPanel.setBorder(mBorder);
      mPanel.setLayout(new BorderLayout());
      mPanel.add(mField, BorderLayout.CENTER);

    	// The buttons belong to the question and only get their icons here; Swing shows the
    	// disabled icon while a button is disabled.
    	IBF_Button mNewButton = aQuestion.getNewButton();
      mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
      mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));
    	IBF_Button mDeleteButton = aQuestion.getDeleteButton();
      mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
      mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));
      // Buttons sit side by side on the x axis with a 1-pixel strut between them, inside the
      // question border plus a 2-pixel margin.
      IBF_Panel mButtonPanel = new IBF_Panel();
  		mButtonPanel.setLayout(new BoxLayout(mButtonPanel, BoxLayout.X_AXIS));
  	  mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
                             	IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
  		mButtonPanel.add(mNewButton);
  		mButtonPanel.add(Box.createHorizontalStrut(1));
  		mButtonPanel.add(mDeleteButton);
	    setLayout(new GridBagLayout());
	    GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
  		mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
  		add(mLabel, mConstraints);
  		mConstraints.fill = GridBagConstraints.BOTH;
  		mConstraints.weightx = 1.0;
      // The left inset of -overlap pulls the field panel onto the label's right border.
      mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
  		add(mPanel, mConstraints);
  		// weightx returns to 0 so the buttons keep their preferred width and the field takes the
  		// spare width; the insets are left as set above, so the button panel also overlaps the
  		// field panel's border.
  		mConstraints.fill = GridBagConstraints.VERTICAL;
  		mConstraints.weightx = 0.0;
  		mConstraints.weighty = 1.0;
  		add(mButtonPanel, mConstraints);
    }
  }

  /**
   * One row holding the label and the product name text area, shown inside the question's own
   * scroll pane.
   */
  public class ProductNamePanel extends IBF_Panel
  {
    public static final String LABEL_TEXT = "Product Code Name";

    public ProductNamePanel(IBF_QuestionProductCode aQuestion, int aBorderOverLap)
    {
    	IBF_TextArea mField = aQuestion.getFieldProductName();
      JScrollPane mScrollPane = aQuestion.getScrollPaneProductName();

    	Border mQuestionBorder = aQuestion.getQuestionBorder();
      IBF_QuestionText mLabel = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);
      IBF_UtilGUI.setComponentTextWidth(mLabel, LABEL_LENGTH);

      mField.setMargin(textMargin);
      // Each build installs the area as the viewport view; the scroll pane, not the area, carries
      // the question border.
      mScrollPane.setViewportView(mField);
      mScrollPane.setBorder(mQuestionBorder);

	    setLayout(new GridBagLayout());
	    GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
  		mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
  		add(mLabel, mConstraints);
  		mConstraints.fill = GridBagConstraints.BOTH;
  		mConstraints.weightx = 1.0;
      // Same overlap as the product code row, so the scroll pane's border lies over the label's
      // right border.
      mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
  		add(mScrollPane, mConstraints);
      mConstraints.weightx = 0.0;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0, -aBorderOverLap, -1, -1);
      // GridBagLayout falls back to minimum sizes when a row is smaller than its preferred size.
      // Pinning the minimum to the preferred size, measured after the add, keeps the scroll pane
      // from collapsing.
      mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());
    }
  }

  /**
   * Device class row, built like the product name row from the question's class name area and
   * scroll pane.
   */
  public class ClassPanel extends IBF_Panel
  {
    public static final String LABEL_TEXT = "Device Class";

    public ClassPanel(IBF_QuestionProductCode aQuestion, int aBorderOverLap)
    {
    	IBF_TextArea mField = aQuestion.getFieldClassName();
      JScrollPane mScrollPane = aQuestion.getScrollPaneClassName();

    	Border mQuestionBorder = aQuestion.getQuestionBorder();
      IBF_QuestionText mLabel = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);
      IBF_UtilGUI.setComponentTextWidth(mLabel, LABEL_LENGTH);

      // The shared text margin gives this area the same padding as the product name area.
      mField.setMargin(textMargin);
      mScrollPane.setViewportView(mField);
      mScrollPane.setBorder(mQuestionBorder);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
  		mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
  		add(mLabel, mConstraints);
  		mConstraints.fill = GridBagConstraints.BOTH;
  		mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
  		add(mScrollPane, mConstraints);
      mConstraints.weightx = 0.0;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0, -aBorderOverLap, -1, -1);
      mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());
    }
  }

  /**
   * Classification panel row, built like the product name row from the question's panel name area
   * and scroll pane.
   */
  public class PanelPanel extends IBF_Panel
  {
    public static final String LABEL_TEXT = "Classification Panel";

    public PanelPanel(IBF_QuestionProductCode aQuestion, int aBorderOverLap)
    {
    	IBF_TextArea mField = aQuestion.getFieldPanelName();
      JScrollPane mScrollPane = aQuestion.getScrollPanePanelName();

    	Border mQuestionBorder = aQuestion.getQuestionBorder();
      IBF_QuestionText mLabel = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);
      IBF_UtilGUI.setComponentTextWidth(mLabel, LABEL_LENGTH);

      mField.setMargin(textMargin);
      mScrollPane.setViewportView(mField);
      mScrollPane.setBorder(mQuestionBorder);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
  		mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
  		add(mLabel, mConstraints);
  		mConstraints.fill = GridBagConstraints.BOTH;
  		mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
  		add(mScrollPane, mConstraints);
      mConstraints.weightx = 0.0;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0, -aBorderOverLap, -1, -1);
      // Pins the minimum to the current preferred size, as in the name row, so the area keeps its
      // height when the question is squeezed.
      mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());
    }
  }

  /**
   * Row labelled C.F.R. Section, built like the product name row from the question's CFR name area
   * and scroll pane.
   */
  public class CFRPanel extends IBF_Panel
  {
    public static final String LABEL_TEXT = "C.F.R. Section";

    public CFRPanel(IBF_QuestionProductCode aQuestion, int aBorderOverLap)
    {
    	IBF_TextArea mField = aQuestion.getFieldCFRName();
      JScrollPane mScrollPane = aQuestion.getScrollPaneCFRName();

    	Border mQuestionBorder = aQuestion.getQuestionBorder();
      IBF_QuestionText mLabel = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);
      IBF_UtilGUI.setComponentTextWidth(mLabel, LABEL_LENGTH);

      mField.setMargin(textMargin);
      mScrollPane.setViewportView(mField);
      mScrollPane.setBorder(mQuestionBorder);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
  		mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
  		add(mLabel, mConstraints);
  		mConstraints.fill = GridBagConstraints.BOTH;
  		mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
  		add(mScrollPane, mConstraints);
      mConstraints.weightx = 0.0;
  		mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0, -aBorderOverLap, -1, -1);
      // Same pinned minimum as the other text rows, so this last row does not shrink below its
      // preferred height.
      mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());
    }
  }

	
}
