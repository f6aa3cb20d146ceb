package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_RadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Swing UI delegate that lays out a radio-group question: indent panel, question text, and the
 * buttons either beside or below the text depending on the response alignment.
 */
public class IBF_QuestionRadioGroupBasicUI 
		extends IBF_QuestionBasicUI {
    
	/**
	 * Static fields are overwritten by every constructor call, so all instances share whatever the
	 * most recently created delegate read from the GUI properties.
	 */
	private static Insets insetControlMargin;
	private static Color background_dark;
	private static Color background_light;

    public IBF_QuestionRadioGroupBasicUI() {
    	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    	insetControlMargin = GUIProperties.getInsets("control_small");
    	background_light = GUIProperties.getColor("general_background_light");
    	background_dark = GUIProperties.getColor("general_background_dark");
    }
    
    @Override
    public void buildQuestionUI (IBF_Question aQuestion) {
       //Gets the question object being built
    	IBF_QuestionRadioGroup mQuestion = (IBF_QuestionRadioGroup)aQuestion;

        //Reset the component
        mQuestion.removeAll();
        
        //get the basic components
        IBF_QuestionText mQuestionTextPanel = 
             mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = 
             mQuestion.getQuestionIndentPanel();
        
        //get values from the Question bean object
        //needed in order to use UI Delegate
        IBF_RadioGroup mRadioGroup = mQuestion.getRadioGroup();
        // A null border means no shared border is applied and the overlap stays 0, so the panels
        // sit edge to edge.
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        int mResponseAlignment = mQuestion.getResponseAlignment();
        int mDisplayLength = mQuestion.getDisplayLength();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();
        
        // Wrapping the group moves its buttons into this panel, which becomes their parent.
        RadioGroupPanel mPanelRadioGroup =
             new RadioGroupPanel(mRadioGroup);
        mPanelRadioGroup.setGradientType(1);
        mPanelRadioGroup.setColorStart(background_light);
        mPanelRadioGroup.setColorEnd(background_dark);

        // Width of the shared border edge that neighbouring panels are pulled over, so two
        // touching borders draw as one line, e.g. a 2 pixel border gives an overlap of 2 instead
        // of a 4 pixel double edge.
        int mBorderOverlap = 0;
        if (mQuestionBorder != null) {
            //update border of Question Text with Question Border
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
            	mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }
            
            //update border of Question Indent with Question Border
            if (mIncludeIndent && 
                (mQuestionIndentPanel.getQuestionBorder()!= mQuestionBorder)) {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }

            //build border for RadioGroup
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            //alignment 0: response beside the question text
            if (mResponseAlignment == IBF_QuestionRadioGroup.ALIGN_SIDE) {
            	// Side by side, the radio panel overlaps the text panel's right border edge;
            	// stacked, it overlaps the bottom edge.
            	mBorderOverlap = mInsets.right;
            } else {
            	mBorderOverlap = mInsets.bottom;
            }
            
            // The outer border matches the question border so the seam lines up, and the inner
            // margin keeps the buttons off the border line.
            CompoundBorder mBorderRadioGroup = BorderFactory.createCompoundBorder(
                mQuestionBorder, 
                IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
            mPanelRadioGroup.setBorder (mBorderRadioGroup);
        }
        
        IBF_Panel mQuestionPanel = null;
        //Checks the alignment of the response
        if (mResponseAlignment == IBF_QuestionRadioGroup.ALIGN_SIDE) {
        	
            //check if the default size is to be used
            //if it isn't then set the size
        	if (mDisplayLength > 0) {
        		//check if the response should span multiple lines of text
        		if (mRadioGroup.getMultiLineTextStatus()) {
        			// Multi-line text is sized in columns, with 4 columns kept back for the button
        			// icon and spacing, e.g. a display length of 30 leaves 26 text columns.
        			mRadioGroup.setTextWidthInColumns(mDisplayLength - 4);
        		} else {
        			IBF_UtilGUI.setComponentTextWidth(mPanelRadioGroup, mDisplayLength);
        		}
            } else {
            	// With no display length, the minimum is pinned to the preferred size so the
            	// side-by-side layout cannot squeeze the buttons narrower than their labels.
            	mPanelRadioGroup.setMinimumSize(mPanelRadioGroup.getPreferredSize());
            } 
            
            //create a panel to hold the question text panel
            //and the radiogroup side by side
            mQuestionPanel =
                new QuestionAlignSidePanel(mQuestionTextPanel,mPanelRadioGroup, mBorderOverlap);
        } else {

        	//create a panel to hold the question text panel
        	//and the RadioGroup one on top of the other
        	mQuestionPanel =
        		new QuestionAlignBelowPanel(mQuestionTextPanel,mPanelRadioGroup,mBorderOverlap);
        	
        }
        
        //Adds text panel to object
        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;
        //add question indent panel to object
        if (mIncludeIndent) {
        	mConstraints.fill = GridBagConstraints.VERTICAL;
        	// A negative right inset pulls the next cell left over the indent's border by the
        	// overlap width, so the shared edge is drawn once.
        	mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
        	mQuestion.add (mQuestionIndentPanel, mConstraints);
        }
        //add main question panel to object
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the main panel takes extra horizontal space, so the indent keeps its preferred
        // width.
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints);	
    }
    
    /**
     * This panel represents a RadioGroup. Used to display radiobuttons 
     * with more inner spacing.
     */
    public class RadioGroupPanel extends IBF_Panel {
        /**
         * Stacks every button in the group in one column, top to bottom, in enumeration order; an
         * empty group yields only the filler panel.
         */
        public RadioGroupPanel (IBF_RadioGroup mRadioGroup) {
        	//Add the size controls
            setLayout (new GridBagLayout());
            //add the Radio Buttons
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 3, 0, 5);
            if (mRadioGroup.getButtonCount() > 0) {
            	Enumeration mRadioButtons = mRadioGroup.getElements();
            	while (mRadioButtons.hasMoreElements()) {
            		IBF_RadioButton mRadioButton = 
            			(IBF_RadioButton)mRadioButtons.nextElement();
            		// Transparent buttons let the panel's gradient background show through.
            		mRadioButton.setOpaque(false);
            		add(mRadioButton, mConstraints);
            	}
            }
            //add a transparent JPanel to fill to bottom
            mConstraints.insets = new Insets(0, 0, 0, 0);
            // The trailing filler soaks up leftover height so the buttons stay packed at the top.
            add(IBF_UtilGUI.getGridBagFillPanel (mConstraints, 
                     0), mConstraints);
        }
    }
    
    /**
     * This panel displays a Question Text Panel and a RadioGroup, with the 
     * RadioGroup to the side of the Question Text Panel
     */
    public class QuestionAlignSidePanel extends IBF_Panel {
    	/**
    	 * Text takes all spare width; the response keeps its preferred width and is shifted left
    	 * by the overlap onto the text's right border.
    	 */
    	public QuestionAlignSidePanel (IBF_Panel aQuestionText, 
    			                      IBF_Panel aQuestionRadioGroup,
    			                      int aOverLap) {
    		//add the size controls
    		setLayout (new GridBagLayout());
    		GridBagConstraints mConstraints = new GridBagConstraints();
    		
    		//add question text panel
    		mConstraints.gridx = GridBagConstraints.RELATIVE;
    		mConstraints.gridy = 0;
    		mConstraints.gridwidth = 1;
    		mConstraints.gridheight = 1;
    		mConstraints.anchor = GridBagConstraints.WEST;
    		mConstraints.fill = GridBagConstraints.BOTH;
    		mConstraints.weightx = 1.0;
    		mConstraints.weighty = 1.0;
    		mConstraints.insets = new Insets(0, 0, 0, 0);
    		add (aQuestionText, mConstraints);
    		//add radio group
    		mConstraints.fill = GridBagConstraints.VERTICAL;
    		mConstraints.weightx = 0.0;
    		// Negative left inset draws the response's left border over the text's right border.
    		mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
    		add (aQuestionRadioGroup, mConstraints);
    	}
    }

    /**
     * This panel displays a Question Text Panel and a RadioGroup, with the 
     * RadioGroup below the Question Text Panel
     */
    public class QuestionAlignBelowPanel extends IBF_Panel {
    		/**
    		 * Text over response; the response is pulled up by the overlap so its top border
    		 * covers the text's bottom border.
    		 */
    		public QuestionAlignBelowPanel (IBF_Panel aQuestionText, 
    				IBF_Panel aQuestionRadioGroup,
    				int aOverLap) {
	    	//add the size controls
	    	setLayout (new GridBagLayout());
	    	GridBagConstraints mConstraints = new GridBagConstraints();
	
	    	//add question text panel
	    	mConstraints.gridx = 0;
	    	mConstraints.gridy = GridBagConstraints.RELATIVE;
	    	mConstraints.gridwidth = 1;
	    	mConstraints.gridheight = 1;
	    	mConstraints.anchor = GridBagConstraints.WEST;
	    	mConstraints.fill = GridBagConstraints.BOTH;
	    	mConstraints.weightx = 1.0;
	    	mConstraints.weighty = 1.0;
	    	mConstraints.insets = new Insets(0, 0, 0, 0);
	    	add (aQuestionText, mConstraints);
	    	//add radio group
	    	mConstraints.fill = GridBagConstraints.HORIZONTAL;
	    	// Extra height goes to the text row only, so the response row keeps its preferred
	    	// height.
	    	mConstraints.weighty = 0.0;
	    	mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
	    	add (aQuestionRadioGroup, mConstraints);
    	}
    }
}
