/*
 * Shows a dialog that displays a read-only, word-wrapped message above an OK button. Both are
 * placed by absolute coordinates on a null layout, and pressing OK disposes the dialog.
 */
package gov.callatec.cdrh.apps.standalone;

import gov.callatec.cdrh.framework.ibf.IBF_Button;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * 
 * SA_SecurityDialog
 *
 */
public class SA_SecurityDialog extends JDialog implements ActionListener
{
	IBF_Button button;
	JTextArea text;
	
	/**
	 * 
	 * @param owner
	 * @param modal
	 * @param message 
	 * @param title 
	 */
	public SA_SecurityDialog(JFrame owner, boolean modal, String message, String title)
	{
		super(owner, title, modal);
		Container pane = getContentPane();
		pane.setLayout(null);

		button = new IBF_Button("OK");
		button.setBounds(150, 300, 100, 40);
		button.addActionListener(this);
		button.requestFocus();
		pane.add(button);
		
		text = new JTextArea(message);
		// The text area ends at y 280, which leaves room for the button placed from y 300 to 340.
		text.setBounds( 10, 10, 360, 270 );
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		pane.requestFocusInWindow();
		pane.getAccessibleContext().setAccessibleDescription(message);
		pane.add(text);

		setSize(400, 400);
		setMinimumSize(new Dimension(400, 400));
		setLocationRelativeTo(null);
		// When modal is true, setVisible returns only after the dialog is hidden, so the calls
		// below it run at that point.
		setVisible(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addComponentListener(new ComponentAdapter() 
		{
		    public void componentResized(ComponentEvent event) 
		    {
		              // Setting 400 by 400 again on every resize keeps the absolutely placed
		              // components inside the window.
		              setSize(400, 400); // set the desired size here
		    }
		});
		pack();
	}

	/**
	 * Closes the dialog when OK is pressed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
