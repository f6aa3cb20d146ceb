/*
 * Extends a styled text pane into a data-entry field that moves focus on Tab and Shift+Tab,
 * colours itself by display mode and filters HTML on paste. The constructor rebinds both Tab keys
 * and installs an input verifier. When focus tries to leave, the verifier runs checkValid only if
 * the check-on-exit flag is set. setDisplayMode reads the six colour fields at the moment it is
 * called, so the colours must be set before the mode. For an HTML content type, paste puts a
 * filtering wrapper on the system clipboard, lets the superclass paste, then passes the whole text
 * through a helper with the <p> and </p> markers.
 */
package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.TextAction;

/*******************************************************************************
 *
 * Description:
 *     Model View Controller pattern used.
 *
 *******************************************************************************/
public  class IBF_TextPane
              extends JTextPane
	              implements IBF_DataEntryHandler {
//----------------------------------------------------------------------------
// Constants
//----------------------------------------------------------------------------

	// none

//----------------------------------------------------------------------------
// Private Instance Variables
//----------------------------------------------------------------------------
	private String description;
	/**
	 * Stored and returned only by its accessors, as is description above; nothing else in this
	 * class reads either field.
	 */
	private boolean required;
	/**
	 * Holds the last value passed to setDisplayMode, even one that matches none of the three mode
	 * constants.
	 */
	private int displayMode;

	/**
	 * The six colour fields start null and are applied only inside setDisplayMode, so changing one
	 * afterwards has no visible effect until setDisplayMode is called again.
	 */
	private Color displayModeEditBackgroundColor;
	private Color displayModeEditForegroundColor;

	private Color displayModeViewOnlyBackgroundColor;
	private Color displayModeViewOnlyForegroundColor;

	private Color displayModeReadOnlyBackgroundColor;
	private Color displayModeReadOnlyForegroundColor;

	/**
	 * Read by the inner input verifier each time focus tries to leave. When false, the default,
	 * the verifier skips checkValid and lets focus go.
	 */
	private boolean validCheckOnExit;
	/**
	 * This and the three validation fields below are only stored and returned here; no code in
	 * this class reads them.
	 */
	private int validMessageTextStyle;
	private String validSummaryText;
	private String validMessageText;
	private int validMessageDialogSize;	
	
//----------------------------------------------------------------------------
// Constructor(s)
//----------------------------------------------------------------------------
	public IBF_TextPane(	)	{
		//This IBF_TextPane does not need knowledge of the Tab key.
		//That knowledge is obtained by the parent container.
		setFocusTraversalKeys(
			KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			null);
		// Clearing both traversal key sets lets the Tab keystrokes reach the bindings below instead
		// of being consumed by the focus manager.
		setFocusTraversalKeys(
			KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			null);
		//Replace TAB actions in this pane's own input map so TAB moves the focus.
		// A plain Tab would otherwise insert a tab character into the document. It is rebound here
		// so that it moves focus.
		KeyStroke mTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
		// Shift+Tab needs its own binding because an input map matches modifiers exactly, so the
		// plain Tab entry would not catch it.
		KeyStroke mShiftTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
		                          InputEvent.SHIFT_MASK);
		// The input map refers to the action-map key, not to this action's name; the input map and
		// the action map below both use the string "tab".
		Action mNewTabKeyAction = new TextAction("tab") {
			public void actionPerformed(ActionEvent evt) {
				// Moves focus to the component after the current focus owner in its traversal
				// order; the event itself is not used.
				KeyboardFocusManager.
				        getCurrentKeyboardFocusManager()
				        .focusNextComponent();
			}
		};
		Action mNewShiftTabKeyAction = new TextAction("shift-tab") {
			public void actionPerformed(ActionEvent evt) {
				// Mirror of the Tab action: focus goes to the component before the current focus
				// owner.
				KeyboardFocusManager.
				        getCurrentKeyboardFocusManager()
				        .focusPreviousComponent();
			}
		};

		// The pane's own input and action maps come before the keymap shared by all text panes,
		// so only this pane is rebound.
		getInputMap().put(mTabKey, "tab");
		getActionMap().put("tab", mNewTabKeyAction);
		getInputMap().put(mShiftTabKey, "shift-tab");
		getActionMap().put("shift-tab", mNewShiftTabKeyAction);

		// Swing asks this verifier whether focus may leave the pane, including when the Tab
		// actions above move it; a false result keeps focus here.
		setInputVerifier( new IBF_TextPaneInputVerifier() );
	}

	//--------------------------------------------------------------------------
	// setDescription
	//--------------------------------------------------------------------------
	public void setDescription( String aDescription ){
		description = aDescription;
	}
	
	//--------------------------------------------------------------------------
	// getDescription
	//--------------------------------------------------------------------------
	public String getDescription(  ){
		return description;
	}
	
	//--------------------------------------------------------------------------
	// setRequired
	//--------------------------------------------------------------------------
	public void setRequired( boolean aRequired ){
		required = aRequired;
	}
	
	//--------------------------------------------------------------------------
	// getRequired
	//--------------------------------------------------------------------------
	public boolean getRequired(  ){
		return required;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayMode
	//--------------------------------------------------------------------------
	public void setDisplayMode( int aDisplayMode ){
		// The mode is stored before the colour branches, so getDisplayMode reports it even when no
		// branch matches.
		displayMode = aDisplayMode;
		// EDIT_MODE, VIEW_ONLY_MODE and READ_ONLY_MODE are not declared in this class and come
		// from its supertypes; any other value changes neither colour. A null colour passed to
		// setBackground or setForeground makes AWT use the parent container's colour.
		if (displayMode == EDIT_MODE){
			this.setBackground( getDisplayModeEditBackgroundColor() );
			this.setForeground( getDisplayModeEditForegroundColor() );
		} else if (displayMode == VIEW_ONLY_MODE){
			this.setBackground( getDisplayModeViewOnlyBackgroundColor() );
			this.setForeground( getDisplayModeViewOnlyForegroundColor() );
		} else if (displayMode == READ_ONLY_MODE){
			this.setBackground( getDisplayModeReadOnlyBackgroundColor() );
			this.setForeground( getDisplayModeReadOnlyForegroundColor() );
		}
	}
	
	//--------------------------------------------------------------------------
	// getDisplayMode
	//--------------------------------------------------------------------------
	public int getDisplayMode(  ){
		return displayMode;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayModeEditBackgroundColor
	//--------------------------------------------------------------------------
	public void setDisplayModeEditBackgroundColor( 
	                Color aDisplayModeEditBackgroundColor ){
		displayModeEditBackgroundColor = aDisplayModeEditBackgroundColor;
	}
	
	//--------------------------------------------------------------------------
	// getDisplayModeEditBackgroundColor
	//--------------------------------------------------------------------------
	public Color getDisplayModeEditBackgroundColor(  ){
		return displayModeEditBackgroundColor;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayModeEditForegroundColor
	//--------------------------------------------------------------------------
	public void setDisplayModeEditForegroundColor( 
	                Color aDisplayModeEditForegroundColor ){
		displayModeEditForegroundColor = aDisplayModeEditForegroundColor;
	}
	
	//--------------------------------------------------------------------------
	// getDisplayModeEditForegroundColor
	//--------------------------------------------------------------------------
	public Color getDisplayModeEditForegroundColor(  ){
		return displayModeEditForegroundColor;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayModeViewOnlyBackgroundColor
	//--------------------------------------------------------------------------
	public void setDisplayModeViewOnlyBackgroundColor( 
	                Color aDisplayModeViewOnlyBackgroundColor ){
		displayModeViewOnlyBackgroundColor = aDisplayModeViewOnlyBackgroundColor;
	}
	
	//--------------------------------------------------------------------------
	// getDisplayModeViewOnlyBackgroundColor
	//--------------------------------------------------------------------------
	public Color getDisplayModeViewOnlyBackgroundColor(  ){
		return displayModeViewOnlyBackgroundColor;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayModeViewOnlyForegroundColor
	//--------------------------------------------------------------------------
	public void setDisplayModeViewOnlyForegroundColor( 
	                Color aDisplayModeViewOnlyForegroundColor ){
		displayModeViewOnlyForegroundColor = aDisplayModeViewOnlyForegroundColor;
	}
	
	//--------------------------------------------------------------------------
	// getDisplayModeViewOnlyForegroundColor
	//--------------------------------------------------------------------------
	public Color getDisplayModeViewOnlyForegroundColor(  ){
		return displayModeViewOnlyForegroundColor;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayModeReadOnlyBackgroundColor
	//--------------------------------------------------------------------------
	public void setDisplayModeReadOnlyBackgroundColor( 
	                Color aDisplayModeReadOnlyBackgroundColor ){
		displayModeReadOnlyBackgroundColor = aDisplayModeReadOnlyBackgroundColor;
	}
	
	//--------------------------------------------------------------------------
	// getDisplayModeReadOnlyBackgroundColor
	//--------------------------------------------------------------------------
	public Color getDisplayModeReadOnlyBackgroundColor(  ){
		return displayModeReadOnlyBackgroundColor;
	}
	
	//--------------------------------------------------------------------------
	// setDisplayModeReadOnlyForegroundColor
	//--------------------------------------------------------------------------
	public void setDisplayModeReadOnlyForegroundColor( 
	                Color aDisplayModeReadOnlyForegroundColor ){
		displayModeReadOnlyForegroundColor = aDisplayModeReadOnlyForegroundColor;
	}
	
	//--------------------------------------------------------------------------
	// getDisplayModeReadOnlyForegroundColor
	//--------------------------------------------------------------------------
	public Color getDisplayModeReadOnlyForegroundColor(  ){
		return displayModeReadOnlyForegroundColor;
	}
	
	//--------------------------------------------------------------------------
	// setValidCheckOnExit
	//--------------------------------------------------------------------------
	public void setValidCheckOnExit( boolean aValidCheckOnExit ){
		validCheckOnExit = aValidCheckOnExit;
	}
	
	//--------------------------------------------------------------------------
	// getValidCheckOnExit
	//--------------------------------------------------------------------------
	public boolean getValidCheckOnExit(  ){
		return validCheckOnExit;
	}
	
	//--------------------------------------------------------------------------
	// setValidMessageTextStyle
	//--------------------------------------------------------------------------
	public void setValidMessageTextStyle( int aValidMessageTextStyle ){
		validMessageTextStyle = aValidMessageTextStyle;
	}
	
	//--------------------------------------------------------------------------
	// getValidMessageTextStyle
	//--------------------------------------------------------------------------
	public int getValidMessageTextStyle(  ){
		return validMessageTextStyle;
	}
	
	//--------------------------------------------------------------------------
	// setValidSummaryText
	//--------------------------------------------------------------------------
	public void setValidSummaryText( String aValidSummaryText ){
		validSummaryText = aValidSummaryText;
	}
	
	//--------------------------------------------------------------------------
	// getValidSummaryText
	//--------------------------------------------------------------------------
	public String getValidSummaryText(  ){
		return validSummaryText;
	}
	
	//--------------------------------------------------------------------------
	// setValidMessageText
	//--------------------------------------------------------------------------
	public void setValidMessageText( String aValidMessageText ){
		validMessageText = aValidMessageText;
	}
	
	//--------------------------------------------------------------------------
	// getValidMessageText
	//--------------------------------------------------------------------------
	public String getValidMessageText(  ){
		return validMessageText;
	}
	
	//--------------------------------------------------------------------------
	// setValidMessageDialogSize
	//--------------------------------------------------------------------------
	public void setValidMessageDialogSize( int aValidMessageDialogSize ){
		validMessageDialogSize = aValidMessageDialogSize;
	}
	
	//--------------------------------------------------------------------------
	// getValidMessageDialogSize
	//--------------------------------------------------------------------------
	public int getValidMessageDialogSize(  ){
		return validMessageDialogSize;
	}
	
//----------------------------------------------------------------------------
// Public Instance Methods
//----------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	// isBlank
	//--------------------------------------------------------------------------
	public boolean isBlank( ){
		return true;
	}

	//--------------------------------------------------------------------------
	// isMissing
	//--------------------------------------------------------------------------
	public boolean isMissing( ){
		boolean mResult = false;
		return mResult;
	}

	//--------------------------------------------------------------------------
	// checkValid
	//--------------------------------------------------------------------------
	public void checkValid( IBF_Result aResult ){

	}

	//----------------------------------------------------------------------------
	// paste
	//----------------------------------------------------------------------------
	public void paste( ){
		
		// Only an HTML content type gets the clipboard wrapper, and the comparison ignores case.
		// For any other type the method goes straight to the superclass paste and the paragraph
		// pass that follows it.
		if (this.getContentType().equalsIgnoreCase("text/html")){
		    // The superclass paste reads this same system clipboard, which is why the wrapper must
		    // be installed on it before that call.
		    Clipboard clipboard = getToolkit().getSystemClipboard();
		    // Captured as final so the anonymous wrapper can read it later. Every request made to
		    // the wrapper goes back to these original contents at that time.
		    final Transferable content = clipboard.getContents( this );
		    	
		    	//Strip extra paste information from HTML
		    	//Cannot just filter out EOL as other control characters
		    	//need to eventually be interpreted by JTextPane.paste();
		    	final Transferable newContent = new Transferable (){
		    	

		    		//--------------------------------------------------------
		    		// getTransferDataFlavors
		    		//--------------------------------------------------------
		    		public DataFlavor[] getTransferDataFlavors (){
		    		  // Lists only flavors whose full MIME string, which includes the
		    		  // representation class parameter, contains "String". For example, text/html
		    		  // with class=java.lang.String is kept and text/html with
		    		  // class=java.io.InputStream is dropped. The match is case sensitive.
		    		  DataFlavor[] flavors = content.getTransferDataFlavors ();
		    		  // Raw list sized to the original flavor count as an upper bound. The loop
		    		  // below copies it into a typed array of exactly the kept size, which is
		    		  // empty if no String flavor exists.
		    		  ArrayList myFlavorList = new ArrayList( flavors.length );
		    		  
		    		  for (int i=0, n=flavors.length; i<n; i++) {
		    		    DataFlavor flavor = flavors [i];
		    		    String mimeType = flavor.getMimeType ();
		    		    	if (mimeType.indexOf ("String") >= 0) {
		    		    myFlavorList.add( flavor );
		    		      }
		    		  }
		    		  
		    		  DataFlavor[] myFlavors = new DataFlavor[myFlavorList.size()];
		    	      for (int i = 0; i < myFlavorList.size(); i++) {
		    	    	  DataFlavor flavor = (DataFlavor) myFlavorList.get(i);
		    	          myFlavors[i]= flavor;
		    	      }
		    	      
		    		  return myFlavors;
		    		}

		    		
		    		
		    		//--------------------------------------------------------
		    		// isDataFlavorSupported
		    		//--------------------------------------------------------
		    		public boolean isDataFlavorSupported( DataFlavor flavor ){
		    		  // Answers for the original contents, without the String filter used in
		    		  // getTransferDataFlavors.
		    		  return content.isDataFlavorSupported( flavor );
		    		}

		    		
		    		
		    		//--------------------------------------------------------
		    		// getTransferData
		    		//--------------------------------------------------------
		    		public Object getTransferData( DataFlavor flavor )
		    		    throws UnsupportedFlavorException, IOException {
		    		  // getMimeType returns the MIME string together with its parameters, and that
		    		  // full string is what the substring tests below search.
		    		  String mimeType = flavor.getMimeType ();
		    		  
		    		  // Only String flavors whose MIME string also contains lowercase "html" are
		    		  // cleaned; plain-text String flavors fall through unchanged.
		    		  if (mimeType.indexOf ("String") >= 0 &&
		    		      mimeType.indexOf ("html") >= 0){
		    		    // The cast holds because the flavor's MIME string names a String
		    		    // representation class.
		    		    String data = (String)(content.getTransferData( flavor ) );

	    				// This keeps the range from "<body" through "</body>" inclusive, where 7
	    				// is the length of "</body>". A fragment without both tags is kept whole.
	    				int mBodyStart = data.indexOf("<body");
	    				int mBodyEnd = data.indexOf("</body>");
	    				if (mBodyStart >= 0 && mBodyEnd > mBodyStart)
	    					data = data.substring( mBodyStart ,
	    					                       mBodyEnd + 7);

	    				// Each helper call takes the output of the one before, so these filters
	    				// apply in sequence, starting with the HTML comment delimiters.
	    				data = IBF_UtilHTML.removeSection(data, "<!--", "-->");

	    				data = IBF_UtilHTML.removeSection(data, "<o:p>", "</o:p>");

	    				// The one-argument form is passed a single attribute string rather than an
	    				// opening and closing pair.
	    				data = IBF_UtilHTML.removeSection(data, "class=MsoTableGrid");

	    				data = IBF_UtilHTML.removeSection(data, "class=MsoNormal");

	    				data = IBF_UtilHTML.removeSection(data, "lang=EN-US");

	    				// The <thead> pair goes to removeSectionParts, a different helper from the
	    				// removeSection calls above.
	    				data = IBF_UtilHTML.removeSectionParts(data, "<thead>", "</thead>");

	    				// These opening markers lack a closing bracket, unlike the <thead> pair,
	    				// so they can match a tag with attributes after its name; the closing
	    				// markers lack it too.
	    				data = IBF_UtilHTML.removeSectionPartsWithAttributes(data, "<span", "</span");

	    				data = IBF_UtilHTML.removeSectionPartsWithAttributes(data, "<st1:", "</st1:");
	    				
		    		      // Returns the filtered markup to whichever caller asked for this flavor,
		    		      // such as the superclass paste below.
		    		      return data; //Return HTML clipboard
		    		    }
		    		      // Every other flavor, including ones left out of the list above, is
		    		      // fetched unchanged from the original contents.
		    		      return content.getTransferData( flavor ); //Return other clipboard
		    		  } //End getTransferData
		    		}; //End new Transferable
		    	// The wrapper replaces the clipboard contents with a null owner, so no
		    	// lost-ownership notice is sent. It stays there after this paste, so later reads
		    	// of the clipboard go through the same filters.
		    	clipboard.setContents( newContent , null );

		}
		//call on superclass to implement the paste
		super.paste();
		
		//Remove blank <p></p>'s
		setText( IBF_UtilHTML.removeEmptySection( getText(), "<p>", "</p>"));
	}


	//--------------------------------------------------------------------------
	//INNER CLASS 
	//--------------------------------------------------------------------------	
	public class IBF_TextPaneInputVerifier 
	              extends InputVerifier {
		//--------------------------------------------------------------------------	
		// verify
		//--------------------------------------------------------------------------		
		public boolean verify( JComponent aSource ){
			// Starts as a pass, so focus may leave unless checkValid marks the result false.
			IBF_Result mValid = new IBF_Result(true);
			// With the flag off, verification always succeeds without calling checkValid.
			if (validCheckOnExit == true){
				checkValid(mValid);
			}
			// A false return makes Swing keep focus in this pane.
			return mValid.getResult();
		}
	}

}
