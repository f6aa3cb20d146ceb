package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

/**
 * Splits a Swing Document into words by reading one character at a time, so no copy of the whole
 * text is made.
 */
public class IBF_DocumentWordTokenizer {
    public static final char[] WORD_SEPARATORS =  // separate on these characters
        {' ', '\t', '\n', '\r', '\f', '.', ',', ':', '-', '(', ')',
         '[', ']', '{', '}', '<', '>', '|', '\\', '"'};
    private Document document;
    private Segment segment;
    private int startPosition, endPosition, currentPosition;
    
    /**
     * Constructor
     * @param aDocument Document to utilize in engine
     * @param aOffset Starting offset in document
     */
    public IBF_DocumentWordTokenizer(Document aDocument, int aOffset) {
        document = aDocument;
        segment = new Segment();
        setPosition(aOffset);
    }
    
    /**
     * Check to determine if more data
     * @return True if there is more data to be processed
     */
    public boolean hasMoreTokens() {
        // Position getLength() is past the last character, so it does not count as more data.
        return (currentPosition < document.getLength());
    }
    
    /**
     * Moves ahead to the next token
     * @returns The next token in the document
     */
    public String nextToken() {
        StringBuffer mBuffer = new StringBuffer();
        try {
            // First loop skips leading separators; startPosition is updated only when a word
            // character is found.
            while (hasMoreTokens()) {
                document.getText(currentPosition,1,segment);
                char mCharacter = segment.array[segment.offset];
                if (!isSeparator(mCharacter)) {
                    startPosition = currentPosition;
                    break;
                }
                currentPosition++;
            }
            // Second loop collects characters until the next separator or the end of the
            // document; endPosition is set to where the word stops.
            while (hasMoreTokens()) {
                document.getText(currentPosition,1,segment);
                char mCharacter = segment.array[segment.offset];
                if (isSeparator(mCharacter)) {
                    endPosition = currentPosition;
                    break;
                }
                mBuffer.append(mCharacter);
                currentPosition++;
            }
            endPosition = currentPosition;
            
        } catch (BadLocationException ex) {
            System.err.println("nextToken: " + ex.toString());
            // The read failed, so the position moves to the end and hasMoreTokens becomes false.
            currentPosition = document.getLength();
        }
        // For text "ab, c" read from 0, the first call returns "ab" with start 0 and end 2; the
        // next call returns "c" with start 4.
        return mBuffer.toString();
    }
    
    /**
     * Returns starting location of current token
     * @returns The starting location of the current token
     */
    public int getStartPos() {
        return startPosition;
    }
    
    /**
     * Returns ending location of current token
     * @returns The ending location of the current token
     */
    public int getEndPos() {
        return endPosition;
    }
    
    /**
     * Sets position
     * @param in The new position to set
     */
    public void setPosition(int in) {
        // All three positions are reset together, so getStartPos and getEndPos report the new
        // offset until a token is read.
        startPosition = in;
        endPosition = in;
        currentPosition = in;
    }
    
    /**
     * Check to determine if passed character is word separator
     * @param aCharacter Character to check
     * @return True if character is a word separator
     */
    public boolean isSeparator(char aCharacter) {
        // Linear scan over the twenty separator characters; a character that is not listed, such
        // as an apostrophe or a digit, counts as part of a word.
        for (int i = 0; i < WORD_SEPARATORS.length; ++i) {
            if (aCharacter == WORD_SEPARATORS[i])
                return true;
        }
        return false;
    }
}
