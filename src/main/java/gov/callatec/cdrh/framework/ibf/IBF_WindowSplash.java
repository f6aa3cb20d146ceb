/*
 * Undecorated splash window with a bordered centre panel for the caller's content and a one-line
 * status label beneath it. The constructor builds both through the inner panel, which writes the
 * outer fields, so the getters return them from construction onward. showWindow packs and centres
 * the window. displayStatus and close hand their work to the event dispatch thread, where close
 * restores the default cursor, then hides and disposes the window.
 */
package gov.callatec.cdrh.framework.ibf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/*******************************************************************************
 *
 * Description:
 *     Model View Controller pattern used.
 *     Java made name used instead of JWindow.
 *******************************************************************************/
public class IBF_WindowSplash
              extends JWindow {
//----------------------------------------------------------------------------
// Private Instance Variables
//----------------------------------------------------------------------------
	private IBF_Panel centerPanel;
	/**
	 * Both fields are assigned by MainPanel's constructor, not by this class's constructor body.
	 */
	private IBF_Label statusLabel;
	
//----------------------------------------------------------------------------
// Constructor(s)
//----------------------------------------------------------------------------
	public IBF_WindowSplash( ){
		super();
		
		// The wait cursor shows while the pointer is over the splash; closeSplashScreen resets it.
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR) );

		MainPanel mMainPanel = new MainPanel();
		getContentPane().add(mMainPanel);
	}
	
//----------------------------------------------------------------------------
// Public Instance Methods
//----------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	// getCenterPanel
	//--------------------------------------------------------------------------
	public JPanel getCenterPanel( ){
		return centerPanel;
	}

	//--------------------------------------------------------------------------
	// getStatusLabel
	//--------------------------------------------------------------------------
	public JLabel getStatusLabel( ){
		return statusLabel;
	}

	//--------------------------------------------------------------------------
	// showWindow
	//--------------------------------------------------------------------------
	public void showWindow( ){
		// pack comes first so getWidth and getHeight hold the packed size used for centring.
		// Content added to the centre panel after this call does not resize the window.
		pack();
		
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		// For a 1920 by 1080 screen and a 400 by 300 window, the top-left corner lands at 760,
		// 390; a window larger than the screen gets a negative offset.
		int screenLeft = (screenSize.width - getWidth()) / 2;
		int screenTop = (screenSize.height - getHeight()) / 2;

		setLocation( screenLeft, screenTop );

		setVisible(true);
		
	}

	//--------------------------------------------------------------------------
	// displayStatus
	//--------------------------------------------------------------------------
	public void displayStatus( String aText ) {
		// Queues the label update on the event dispatch thread, so a loading thread may call this;
		// updates run in the order they were queued.
		SwingUtilities.invokeLater(new displaySplashScreenStatus( aText ));
	}

	//--------------------------------------------------------------------------
	// close
	//--------------------------------------------------------------------------
	public void close( ) {
		// Queued behind any earlier displayStatus updates, which therefore run before the window
		// is disposed.
		SwingUtilities.invokeLater(new closeSplashScreen( ));
	}
	
	
	
	//--------------------------------------------------------------------------
	//INNER CLASS
	//--------------------------------------------------------------------------
	private class MainPanel
	              extends IBF_Panel { 
	   //--------------------------------------------------------------------------
	   // MainPanel
	   //--------------------------------------------------------------------------
	   public MainPanel( ){
	      super();
		
		//Define main panel borders
		Border mBevelBorder = BorderFactory.createRaisedBevelBorder();
		// The compound border puts its first argument outside, giving a black line around a raised
		// bevel.
		Border mLineBorder = BorderFactory.createLineBorder(Color.black);
		setBorder(BorderFactory.createCompoundBorder( mLineBorder,
		                                              mBevelBorder ) );
		
		centerPanel = new IBF_Panel();
		centerPanel.setLayout( new BorderLayout() );
		centerPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		
		// A single space gives the label the height of one text line before the first status
		// arrives.
		statusLabel = new IBF_Label(" ");
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		setLayout( new GridBagLayout() );
		GridBagConstraints mConstraints = new GridBagConstraints();
		
		mConstraints.gridx=0;
		// RELATIVE places each added component in the row below the previous one, in column 0.
		mConstraints.gridy=GridBagConstraints.RELATIVE;
		mConstraints.gridwidth=1;
		mConstraints.gridheight=1;
		mConstraints.anchor=GridBagConstraints.NORTHWEST; 
		mConstraints.fill=GridBagConstraints.BOTH;
		mConstraints.weightx=1;
		// Weight 1 in both directions lets the centre panel take all extra space, while the status
		// label below, with weighty 0, gets no extra height.
		mConstraints.weighty=1;
		mConstraints.insets=new Insets( 5 , 5 , 5 , 5 );
		add( centerPanel , mConstraints );
		
		mConstraints.gridx=0;     //Don't change, always 0
		mConstraints.gridy=GridBagConstraints.RELATIVE;             //Don't change, always RELATIVE
		mConstraints.gridwidth=1; //Don't change, always 1
		mConstraints.gridheight=1;//Don't change, always 1
		mConstraints.anchor=GridBagConstraints.NORTHWEST;  //Don't change, always NORTHWEST
		mConstraints.fill=GridBagConstraints.HORIZONTAL;
		mConstraints.weightx=1;
		mConstraints.weighty=0;
		// Top inset is 0 because the centre panel's bottom inset already leaves 5 pixels between
		// the two.
		mConstraints.insets=new Insets( 0, 5, 5, 5 );
		add( statusLabel , mConstraints );

	   }
	}
	
	//--------------------------------------------------------------------------
	//INNER CLASS
	//--------------------------------------------------------------------------
	private class displaySplashScreenStatus
	              implements Runnable {
		
		private String text;
		
		public displaySplashScreenStatus( String aText ){
			  text = aText;
		}
		
		public void run() {
			// Runs on the event dispatch thread through displayStatus; the text was captured when
			// the update was queued.
			IBF_WindowSplash.this.statusLabel.setText( text );
		}
	}
	
	//--------------------------------------------------------------------------
	//INNER CLASS
	//--------------------------------------------------------------------------
	private class closeSplashScreen
	              implements Runnable {
		public void run() {
			IBF_WindowSplash.this.setCursor( 
			                 Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR) );
			IBF_WindowSplash.this.setVisible( false );
			// dispose releases the window's native resources after it has been hidden.
			IBF_WindowSplash.this.dispose( );
		}
	}

}
