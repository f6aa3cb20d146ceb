package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

/******************************************************************************
 * The IBF_SpellTokenizer provides simple logic to separate the document into
 * tokens of pure words.  It is within this class that the definition of word
 * separator characters can occur.
 *
 * How specialized words are handled and special characters, beyond regular
 * punctuation, can be dealt with here.
 *
 *
 * @product IBF
 *****************************************************************************/
public class IBF_SpellTokenizer {

    /******** Constants **************************************************************/
    // The definition of a word separator will be defined by all of the characters seen in this literal
    public static final char[] WORD_SEPARATORS = {' ', '\t', '\n', '\r', '\f',   /* white space characters */
                                                  '.', ',', ':',                 /* punctuations */
                                                  '-', '(', ')', '[', ']', '{', '}', '<', '>',    /* tokenizers */
                                                  '/', '|', '\\', '"'};          /* tokenizers */

    /******** Attributes *************************************************************/
    /***** Private *****/
    private Document           document;
    /**
     * Reused for every single-character read so no new buffer is allocated per character.
     */
    private Segment            segment;
    private int                startPosition;
    /**
     * Set only when a separator ends a word. A word running to the document end keeps the previous
     * value.
     */
    private int                endPosition;
    private int                currentPosition;

    /*****************************
     * IBF_SpellTokenizer
     *****************************/
    public IBF_SpellTokenizer(Document aDocument, int aOffset) {
        document = aDocument;
        segment = new Segment();
        setPosition(aOffset);
    }

    /******** Public Functions *******************************************************/

    /*****************************
     * hasMoreTokens
     *****************************/
    public boolean hasMoreTokens() {
        // The bound is <=, not <. The extra position past the end makes getText fail, and the
        // catch then moves currentPosition to the document length.
        return (currentPosition <= document.getLength());
    }

    /*****************************
     * nextToken
     *****************************/
    public String nextToken() {
        char mCharacter;
        StringBuffer mBuffer = new StringBuffer();
        try {
            // Skip all characters from the current position that are word separators (ie. white space or
            // punctuation) until the start of a word has been reached.

            while (hasMoreTokens()) {
                // Extract a single character from the document as the stem for analysis.  Does NOT advance
                // document current position indicator.
                document.getText(currentPosition, 1, segment);
                // The document may return a shared array, so the character sits at segment.offset
                // rather than at index 0.
                mCharacter = segment.array[segment.offset];
                if (!isSeparator(mCharacter)) {
                    // When a character that is not a separator is found then this must alert the
                    // process to set the beginning position.
                    startPosition = currentPosition;
                    break;
                }
                currentPosition++;
            }

            // With the beginning position set process the document until a separator has been encountered
            // for the filling the stream buffer with the word content.
            while (hasMoreTokens()) {
                document.getText(currentPosition, 1, segment);
                mCharacter = segment.array[segment.offset];
                if (isSeparator(mCharacter)) {
                    // When a separator is found then this must alert the
                    // process to set the ending position.
                    endPosition = currentPosition;
                    break;
                } else {
                    // Append the character onto the buffer without any case changing.  In being word specific
                    // case sensitivity is important in order to later check against the dictionary.
                    mBuffer.append(mCharacter);
                    currentPosition++;
                }
            }
        } catch (BadLocationException ex) {
            System.err.println("nextToken: " + ex.toString());
            // Parking at the document length keeps hasMoreTokens true, so one more empty token is
            // produced. The next call fails again at the same position, so the loop in
            // checkSpelling never ends.
            currentPosition = document.getLength();
        }
        return mBuffer.toString();
    }

    /*****************************
     * getStartPos
     *****************************/
    public int getStartPos() {
        return startPosition;
    }

    /*****************************
     * getEndPos
     *****************************/
    public int getEndPos() {
        return endPosition;
    }

    /*****************************
     * setPosition
     *****************************/
    public void setPosition(int pos) {
        // Resetting all three positions makes the next token start scanning from pos.
        startPosition = pos;
        endPosition = pos;
        currentPosition = pos;
    }

    /******** Helper Functions *******************************************************/

    /*****************************
     * isSeparator
     *****************************/
    public boolean isSeparator(char aCharacter) {
        // A linear scan over about twenty separators for each character.
        for (int i=0; i<WORD_SEPARATORS.length; i++) {
            if (aCharacter == WORD_SEPARATORS[i]) {
                return true;
            }
        }
        return false;
    }

}
