package gov.callatec.cdrh.framework.ibf;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * IBF_RadioButton provides an application-specific implementation of a standard JRadioButton
 * which allows for the property "multiLineTextStatus" to be set.  This allows the text of the
 * radio button to wrap to a second line and align to the left edge of the "radio portion" of
 * the button.  If the radio button text exceeds the width of the parent panel, the text will
 * simply be clipped and no horizontal scrollbar will be provided. 
 *
 */
public class IBF_RadioButton extends JRadioButton
{
	/**
	 * If the property "multiLineTextStatus" is true for this instance of radion button, we
	 * need to distribute the text among a JTextArea and a JRadioButton.  If this is NOT done,
	 * then by default, text is aligned to the midpoint of the radio button image vertically,
	 * and the text only wraps to the width of the radio button itself.  This is fine if you
	 * want a single word of text to display next to the radio button, but is useless if you
	 * want to have button texts like "Your car is parked in slot 1" in a series of radio 
	 * buttons aligned vertically. 
	 */
	private boolean      multiLineTextStatus = false;
	/**
	 * Exists only when multiLineTextStatus is true; every method that touches it checks that flag
	 * first.
	 */
	private JTextArea    multiLineTextArea   = null;

	public IBF_RadioButton()
	{
		this("",false);
	}
	
	public IBF_RadioButton(String aText)
	{
		this(aText,false);
	}
	
	public IBF_RadioButton(String aText, boolean aSelected)
	{
		super(aText, aSelected);
        multiLineTextStatus = false;
        multiLineTextArea   = null;
		// Lets a click on the button that is already selected clear the whole group.
		addMouseListener(new ToggleSelectionMouseListener());
	}
	
	/**
	 * Create an instance of IBF_RadioButton.
	 * @param aText - The text string to display next to the radio button.
	 * @param aSelected - Defines the initial state of the radio button. 
	 * @param aMultiLineTextStatus - If this boolean property is true, then the text supplied is allowed to wrap to 
	 * multiple lines and it aligns with the left edge of the radio button itself. This is accomplished by moving
	 * the text from the radio button text property to a multiline JTextArea which is configured to look and act like
	 * the text within a standard button.
	 */
	public IBF_RadioButton(String aText, boolean aSelected, boolean aMultiLineTextStatus)
	{
		// In multiline mode the text lives in the text area, not on the button, so getText on the
		// button returns empty; use getRadioButtonText.
		super("",aSelected);    // set no text temporarily
        multiLineTextStatus = aMultiLineTextStatus;
        if (multiLineTextStatus) {
			// Use a JTextArea component to place the button's text for display
        	this.setVerticalAlignment(AbstractButton.TOP);
			multiLineTextArea = new JTextArea(aText);
			multiLineTextArea.setFont(UIManager.getFont("Button"));
			multiLineTextArea.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
			multiLineTextArea.setLineWrap(true);
			multiLineTextArea.setWrapStyleWord(true);
			multiLineTextArea.setOpaque(false);
			multiLineTextArea.setEditable(false);
			// The text area must not take focus or respond to input itself; the button keeps the
			// focus and the text area only passes clicks on.
			multiLineTextArea.setFocusable(false);
			multiLineTextArea.addMouseListener(new MultiLineMouseListener());
			// Add the best visual cues to force rendering of button text the way we want
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx      = 0;
			mConstraints.gridy      = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth  = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor     = GridBagConstraints.NORTHWEST;
			mConstraints.fill       = GridBagConstraints.BOTH;
			mConstraints.weightx    = 1.0;
			mConstraints.weighty    = 1.0;
			// The left inset of 16 places the text just right of the radio image, and the top
			// inset of -5 lifts the first line level with it.
			mConstraints.insets     = new Insets(-5,16,0,0);
			
			this.add(multiLineTextArea, mConstraints);
			// Add a FocusListener to adjust the border on the JTextArea
			MultiLineFocusListener mMultiLineFocusListener = new MultiLineFocusListener();
			this.addFocusListener(mMultiLineFocusListener);
		}
		else {
			this.setText(aText);
			multiLineTextArea = null;
		}
		// Added in both modes, after any multiline setup.
		addMouseListener(new ToggleSelectionMouseListener());
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Force multiline text to "track" button enable status along with this button itself.
	 */
	public void setEnabled(boolean aEnabled)
	{
		// The text area does not follow the button's enabled state, so its color is switched here
		// by hand.
		super.setEnabled(aEnabled);
		if (multiLineTextStatus) {
			if (aEnabled) {
				multiLineTextArea.setForeground(UIManager.getColor("Button.foreground"));
			}
			else {
				multiLineTextArea.setForeground(UIManager.getColor("Button.disabledText"));
			}
		}
	}

	/**
	 * For a multiline text button, the label is actually placed in a JTextArea which
	 * is placed next to the radio button image itself in order to force text wrapping
	 * beyond the boundaries of the radio button image's bounding rectangle.  For normal
	 * single-line buttons (not multiline) the text can be set as usual and no JTextArea
	 * will be used.
	 */
	public void setRadioButtonText(String aText)
	{
		if (multiLineTextStatus) {
			multiLineTextArea.setText(aText);
		}
		else {
			this.setText(aText);
		}
	}
	
	public String getRadioButtonText()
	{
		if (multiLineTextStatus) {
			return multiLineTextArea.getText();
		}
		else {
			return this.getText();
		}
	}

	public boolean getMultiLineTextStatus()
	{
		return multiLineTextStatus;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	public void setTextWidthInColumns(int aColumns)
	{
		if (multiLineTextStatus) {
			multiLineTextArea.setColumns(aColumns);
		}
	}
	
	public class MultiLineMouseListener extends MouseAdapter
	{
		public void mousePressed(MouseEvent aEvent)
		{
			if (IBF_RadioButton.this.isEnabled()) {
				IBF_RadioButton.this.requestFocusInWindow();
			}
		}
		  
		public void mouseReleased(MouseEvent aEvent)
		{
			if (IBF_RadioButton.this.isEnabled()) {
				IBF_RadioButton.this.setSelected(true);
			}
		}
	}
	
	public class ToggleSelectionMouseListener extends MouseAdapter
	{
		/**
		 * Set on press when the button was already selected, so the following release clears the
		 * group instead of selecting again.
		 */
		private boolean toggleOff = false;      // Only turn off the click presses which toggle the button OFF
		  
		public void mousePressed(MouseEvent aEvent)
		{
			if (IBF_RadioButton.this.isEnabled()) {
				IBF_RadioButton.this.requestFocusInWindow();
				if (IBF_RadioButton.this.isSelected()) {
					toggleOff = true;
				}
			}
		}
		  
		public void mouseReleased(MouseEvent aEvent)
		{
			if (IBF_RadioButton.this.isEnabled()) {
				if (toggleOff) {
					// Assumes the button belongs to a ButtonGroup; with no group, getGroup returns
					// null and the clear throws.
					DefaultButtonModel mButtonModel = (DefaultButtonModel)IBF_RadioButton.this.getModel();
			        ButtonGroup mButtonGroup = mButtonModel.getGroup();
			        mButtonGroup.clearSelection();
			        toggleOff = false;
			        // Clearing the group fires no action event of its own, so one is sent by hand;
			        // the command string is matched as spelled.
			        IBF_RadioButton.this.fireActionPerformed(new ActionEvent(IBF_RadioButton.this, ActionEvent.ACTION_PERFORMED, "deslected"));
				}
				else {
					// Selection is also set here on release.
					IBF_RadioButton.this.setSelected(true);
				}
			}
		}
	}
	
	public class MultiLineFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent aEvent)
		{
			multiLineTextArea.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Button.focus")));
		}
		  
		public void focusLost(FocusEvent aEvent)
		{
			multiLineTextArea.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		}
	}
	
	/**
	 * Delivers the event straight to each action listener, in the order they are returned.
	 */
	protected void fireActionPerformed(ActionEvent event)
	{
	    ActionListener[] mListeners = this.getActionListeners();
	    for (int i=0; i<mListeners.length; i++) {
	    	ActionListener mItemListener = mListeners[i];
	        mItemListener.actionPerformed(event);
	    }
	}
}
