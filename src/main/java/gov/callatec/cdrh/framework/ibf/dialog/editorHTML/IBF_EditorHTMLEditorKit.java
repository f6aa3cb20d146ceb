/*
 * Builds the documents that this editor kit hands to its text component: each one is an
 * IBF_EditorHTMLDocument with its own style sheet layered over the kit's, plus the kit's parser
 * and loading settings.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class IBF_EditorHTMLEditorKit extends HTMLEditorKit {

    /**
     * Constructor
     */
    public IBF_EditorHTMLEditorKit() {
    }

    /**
     * Sets up and returns the document to render this kit.
     * @return IBF_EditorHTMLDocument Instantiated editor document
     */
    @Override
    public Document createDefaultDocument() {
        StyleSheet mOldStyleSheet = getStyleSheet();
        StyleSheet mNewStyleSheet = new StyleSheet();
        // The kit's sheet is chained into a fresh sheet, so rules added to one document stay out
        // of the sheet shared by the kit and by other documents.
        mNewStyleSheet.addStyleSheet(mOldStyleSheet);
        IBF_EditorHTMLDocument mDocument = new IBF_EditorHTMLDocument(mNewStyleSheet);
        mDocument.setParser(getParser());
        mDocument.setAsynchronousLoadPriority(4);
        mDocument.setTokenThreshold(100);
        return mDocument;
    }
    
}
