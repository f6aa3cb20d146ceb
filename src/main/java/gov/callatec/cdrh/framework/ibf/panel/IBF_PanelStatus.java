/*
 * Status bar that shows a message label on the left and a progress bar filling the remaining
 * width, hidden until a task starts. showProgressBar makes the bar visible, picks indeterminate or
 * 0–100 percentage mode, resets it to 0 and sets the event processor's wait status;
 * hideProgressBar clears the message, resets the bar, hides it and clears that status, so the two
 * calls are meant to be paired. The repaintStatus flag, chosen on each showProgressBar call,
 * decides whether message and progress updates paint at once instead of waiting for normal Swing
 * repainting.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_EventProcessor;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;
import javax.swing.border.SoftBevelBorder;

public class IBF_PanelStatus extends IBF_Panel {
	private IBF_Label messageText;
	private JProgressBar progressBar;
	/**
	 * When true, every message or progress change is painted synchronously; it keeps the value
	 * from the last showProgressBar call, even after hideProgressBar.
	 */
	private boolean repaintStatus;
	
	public IBF_PanelStatus(int aMessageTextWidth) {
		
		// Set panel layout
		setLayout (new BorderLayout());
		setBorder (new SoftBevelBorder(SoftBevelBorder.LOWERED));
		
		// Construct MessageText
		messageText = new IBF_Label (" ");
		messageText.setBorder(IBF_UtilGUI.IBF_MarginBorder(new Insets(1,4,1,4)));
		// Fixes the label to the given text width so the progress bar always gets the rest of the
		// row.
		IBF_UtilGUI.setComponentTextWidth(messageText, aMessageTextWidth);
		add (messageText, BorderLayout.WEST);
		
		// Construct Progress Bar
		progressBar = new JProgressBar (0, 100);
		progressBar.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		progressBar.setVisible (false);
		add (progressBar, BorderLayout.CENTER);
		
		// Make vertical height of progressBar same as messageText
		IBF_UtilGUI.setComponentHeight(progressBar, messageText.getPreferredSize().height);
		
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		progressBar.setBackground(mGUIProperties.getColor("progressbar_background"));
		progressBar.setForeground(mGUIProperties.getColor("progressbar_foreground"));
		
		repaintStatus = false;
	}
	
    // return an ActionListener that will update (just) the ProgressBar
	public ActionListener getProgressUpdateActionListener() {
        // Each call returns a new listener; the event's action command must hold the progress
        // value as text, so a command of "42" moves the bar to 42 of 0..100.
        return new progressUpdateActionListener();
    }
	
	// Show progress bar for progressMessage
	public void showProgressBar (String aMessageText, boolean aIndeterminate, boolean aRepaintStatus) {
		repaintStatus = aRepaintStatus;
		setMessageText(aMessageText);
		progressBar.setVisible(true);
		progressBar.setIndeterminate(aIndeterminate);
		// The percentage string is drawn only in determinate mode, where the value means
		// something.
		progressBar.setStringPainted(!aIndeterminate);
		
		// Resets to 0 so a reused bar does not start at the previous run's value.
		updateProgressBar(0);

		IBF_EventProcessor.getInstance();
		IBF_EventProcessor.setWaitStatus(true);
	}
	
	// Show progress of progress bar
	public void updateProgressBar(int aValue) {
		progressBar.setValue(aValue);
		paintProgressBar();
	}
	
	// Hide progress bar
	public void hideProgressBar() {
		clearMessageText();
		// Turning indeterminate mode off here leaves the bar in determinate mode at 0 for the next
		// show.
		progressBar.setIndeterminate(false);
		updateProgressBar(0);
		progressBar.setVisible(false);
		IBF_EventProcessor.getInstance();
		IBF_EventProcessor.setWaitStatus(false);		
	}
	
	// Get ProgressBar
	public JProgressBar getProgressBar() {
		return progressBar;
	}
	
	// Set MessageText
	public void setMessageText (String aMessageText) {
		messageText.setText(aMessageText);
		paintMessageText();
	}
	
	// Clear MessageText
	public void clearMessageText() {
		setMessageText(" ");
	}
	
//******************************************************************************************
//******************************************************************************************
//PRIVATE METHODS

	// Paint after each action
	private void paintProgressBar () {
		if (repaintStatus) {
			Dimension mDimension = progressBar.getSize();
			// paintImmediately draws synchronously, so progress appears even while the caller is
			// still busy on the event-dispatch thread.
			progressBar.paintImmediately( new Rectangle( 0, 0, mDimension.width, mDimension.height ) );
		}
	}

	// Paint after each action
	private void paintMessageText () {
		if (repaintStatus) {
			Dimension mDimension = messageText.getSize();
			messageText.paintImmediately( new Rectangle( 0, 0, mDimension.width, mDimension.height ) );
		}
	}

	private class progressUpdateActionListener implements ActionListener {
		
	    @Override
	    public void actionPerformed (ActionEvent aEvent) {
	    	updateProgressBar(IBF_UtilStr.StringToInt(aEvent.getActionCommand()));
		}
	}

}
