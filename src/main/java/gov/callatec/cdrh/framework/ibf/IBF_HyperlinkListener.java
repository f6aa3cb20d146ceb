package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Rectangle;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

/**
 * This program contains the hyperlink listener method specific to this application.
 * In support of the standard Java HyperlinkListener architecture, this class is 
 * implemented as an event listener and will be effected whenever a hyperlink is
 * clicked by the application user. See the hyperlinkUpdate method for how the 
 * HyperlinkListener interface is implemented by this application. 
 * 
 * @see javax.swing.event.HyperlinkListener
 */
public class IBF_HyperlinkListener implements HyperlinkListener {
	private IBF_EditorPane editorPane;

	/**
	 * Instantiates a new IBF_HyperlinkListener object based on the
	 * specified JEditorPane.
	 */
	public IBF_HyperlinkListener(IBF_EditorPane aEditorPane){
		editorPane = aEditorPane; }

	/**
	 * When a hyperlink is clicked on, this method is invoked. If the hyperlink has a URL,
	 * the URL is displayed within this system's native browser. Otherwise, if the 
	 * description refers to a location in the same file (prefixed with "#"), the file's 
	 * control is moved internally to that location; if not, the file is processed using 
	 * the file viewer invocation. 
	 * 
	 * @param event the hyperlink event that occurred
	 */
	public void hyperlinkUpdate(HyperlinkEvent event){
		// Only clicks act here; hover enter and exit events are ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			// The URL is null when the href could not be turned into a URL, as with a bare "#name"
			// link.
			if (event.getURL() != null){
				String mURLText = event.getURL().toExternalForm();
				// Allow the user's native browser to best process the URL
				try {
					new IBF_BrowserControl();
					IBF_BrowserControl.displayURL(mURLText); }
				catch (Exception exception) {
					IBF_UtilGUI.displayWarningMessage("Unable to display the hyperlink page: " + 
							mURLText + " in the native browser of this workstation", 
							exception.getMessage()); } }
			else
			{
				// Process a hyperlink that has no URL (an internal location or a file)

				String mDescText = event.getDescription();
				// A description such as "#intro" selects the element whose id is "intro". Anything
				// else is treated as a file path.
				if (mDescText.length() > 0 && mDescText.startsWith("#")){
					// The location is determined based on the tag name being the description field (must
					//    prefix with the pound sign ("#") in the HTML code); see doc.getElement below
					//    (i.e., "mDescText") 
					mDescText = mDescText.substring(1);
					// This cast requires the pane to hold an HTMLDocument, which holds for HTML
					// content.
					HTMLDocument doc = (HTMLDocument) editorPane.getDocument();
					Element text = doc.getElement(mDescText);
					if (text != null){
						try {
							// Move the caret position of the text to the location specified
							//    by the mDescText
							editorPane.setCaretPosition(text.getStartOffset());
							// Determine the layout of the screen
							Rectangle mRectangle1 = editorPane.modelToView(text.getStartOffset());
							// The target rectangle is given the full visible height, so the anchor
							// scrolls to the top of the view rather than just into view at the
							// bottom.
							Rectangle mRectangle2 = new Rectangle(mRectangle1.x, mRectangle1.y, 
									mRectangle1.width, editorPane.getVisibleRect().height);
							// Reposition the scroll pane
							editorPane.scrollRectToVisible(mRectangle2); }
						catch (BadLocationException e) { } } }
				else{
					// Let the file viewer handle the request to display the file
					IBF_FileViewer mFileViewer = new IBF_FileViewer(mDescText);
					// A relative description is resolved against the working directory by the
					// viewer.
					mFileViewer.viewFile(); } } } }

}
