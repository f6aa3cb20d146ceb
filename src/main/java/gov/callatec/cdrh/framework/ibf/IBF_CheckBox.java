/*
 * A check box that shows its label either as normal button text or, in multi-line mode, as a
 * wrapping, non-editable text area placed inside the button by a grid-bag layout. In multi-line
 * mode the text area takes over the label text, the enabled colour and the focus border. Its mouse
 * listener passes presses and releases on to the button. setCheckBoxText and getCheckBoxText route
 * to whichever component holds the label. The mode is fixed at construction, and only the
 * three-argument constructor can turn it on.
 */
package gov.callatec.cdrh.framework.ibf;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class IBF_CheckBox extends JCheckBox
{
	private boolean multiLineTextStatus;
	private JTextArea multiLineTextArea;

	public IBF_CheckBox()
	{
		this("", false);
	}

	public IBF_CheckBox(AbstractAction aAction)
	{
		super(aAction);
	}

	public IBF_CheckBox(String aText)
	{
		this(aText, false);
	}

	public IBF_CheckBox(String aText, boolean aSelected)
	{
		super(aText, aSelected);

		multiLineTextStatus = false;
		multiLineTextArea = null;
	}

	public IBF_CheckBox(String aText, boolean aSelected, boolean aMultiLineStatus)
	{
		// The button's own text stays empty in multi-line mode, because the text area draws the
		// label.
		super("", aSelected);

		multiLineTextStatus = aMultiLineStatus;

		if (multiLineTextStatus)
		{
			setVerticalAlignment(SwingConstants.TOP);

			// a wrapping, read-only text area stands in for the check box label
			multiLineTextArea = new JTextArea(aText); 
			multiLineTextArea.setFont(UIManager.getFont("Button"));
			multiLineTextArea.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1)); 
			multiLineTextArea.setLineWrap(true);
			multiLineTextArea.setWrapStyleWord(true);
			multiLineTextArea.setOpaque(false);
			multiLineTextArea.setEditable(false);
			multiLineTextArea.setFocusable(false);

			Insets mMargin = getMargin();
			// Adds 1 pixel above and 3 below to the button's existing margin around the text area.
			mMargin.top++;
			mMargin.bottom = mMargin.bottom + 3;
			setMargin(mMargin);
			
			multiLineTextArea.addMouseListener(new MultiLineMouseListener());

			setLayout(new GridBagLayout());

			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			// Offsets the text area 16 pixels right and 5 up within the button. With fill BOTH and
			// weights of 1 it takes all the remaining space.
			mConstraints.insets = new Insets(-5, 16, 0, 0);
			add(multiLineTextArea, mConstraints);

			MultiLineFocusListener mMultiLineFocusListener = new MultiLineFocusListener();
			// The text area is not focusable, so focus stays on the button, and the button's focus
			// changes drive the text area's border.
			addFocusListener(mMultiLineFocusListener);
		}
		else
		{
			setText(aText);
			multiLineTextArea = null;
		}

	}

	@Override
	public void setEnabled(boolean aEnabled)
	{
		super.setEnabled(aEnabled);

		// Only the text area needs recolouring; in single-line mode the button greys its own text.
		if (multiLineTextStatus)
		{
			if (aEnabled)
			{
				multiLineTextArea.setForeground(UIManager.getColor("Button.foreground"));
			}
			else
			{
				multiLineTextArea.setForeground(UIManager.getColor("Button.disabledText"));
			}
		}

	}

	public void setCheckBoxText(String aText)
	{
		if (multiLineTextStatus)
		{
			multiLineTextArea.setText(aText);
		}
		else
		{
			setText(aText);
		}

	}

	public String getCheckBoxText()
	{
		String mText;

		if (multiLineTextStatus)
		{
			mText = multiLineTextArea.getText();
		}
		else
		{
			mText = getText();
		}

		return mText;

	}

	public boolean getMultiLineTextStatus()
	{
		return multiLineTextStatus;

	}

	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	////////////////////////////////////////////////////

	public void setTextWidthInColumns(int aColumns)
	{
		// Has no effect in single-line mode.
		if (multiLineTextStatus == true)
		{
			multiLineTextArea.setColumns(aColumns);
		}

	}

	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	
	// Supporting classes:
	
	public class MultiLineFocusListener implements FocusListener
	{
		@Override
		public void focusGained(FocusEvent aEvent)
		{
			// Draws a line border in the look-and-feel focus colour. Losing focus restores the
			// 1-pixel empty border, so the text area keeps the same size.
			multiLineTextArea.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Button.focus")));

		}

		@Override
		public void focusLost(FocusEvent aEvent)
		{
			multiLineTextArea.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

		}

	}

	public class MultiLineMouseListener extends MouseAdapter
	{
		@Override
		public void mousePressed(MouseEvent aEvent)
		{
			if (isEnabled() == true)
			{
				requestFocusInWindow();
			}

		}

		@Override
		public void mouseReleased(MouseEvent aEvent)
		{
			// A release always checks the box and never toggles it, so clicking the text of a
			// checked box leaves it checked; a press only requests focus.
			if (isEnabled() == true)
			{
				setSelected(true);
			}

		}

	}

}
