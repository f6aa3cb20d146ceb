package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextPane;
import javax.swing.text.Document;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/******************************************************************************
 * The IBF_SpellChecker provides all of the functionality necessary to peruse
 * and perform spell checking services against the contents of an HTML text
 * panel that is passed to it.
 *
 * The IBF_SpellChecker leverages functions available within APACHE-LUCENE
 * to perform dictionary word lookup and user-defined dictionary updates.
 *
 *
 * @product IBF
 *****************************************************************************/
public class IBF_SpellChecker {

    /******** Attributes *************************************************************/
    /***** Private *****/
    private IBF_Main                  appFrame;
    /**
     * Supplies the text pane, the document and the selection highlighting the checker works on.
     */
    private IBF_EditorHTMLPanel       editorHTML;

    /**
     * Keys are lower-cased words, so "Ignore All" applies to every casing of a word for the life
     * of this checker.
     */
    private IBF_UtilProperties        ignoreAll         =   new IBF_UtilProperties();
    private IBF_DocumentWordTokenizer tokenizer;
    /**
     * Both searchers are opened on each checkSpelling call and closed at its end. addNewWord
     * reopens the local one while a check is in progress.
     */
    private Searcher                  dictionaryMaster;
    private Searcher                  dictionaryLocal;

    /*****************************
     * IBF_SpellChecker
     *****************************/
    public IBF_SpellChecker(IBF_Main aAppFrame, IBF_EditorHTMLPanel aEditorHTML) {
        appFrame = aAppFrame;
        editorHTML = aEditorHTML;
    }

    /******** Public Functions *******************************************************/

    /*****************************
     * checkSpelling
     *****************************/
    public void checkSpelling() {
        JTextPane mTextPane = editorHTML.getTextPane();
        Document mDocument = editorHTML.getDocument();
        IBF_DialogSpellCheck mSpellDialog = null;

        try {
            // Open the master and local dictionaries that the words will be looked up in.
            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            dictionaryMaster = new IndexSearcher(mAppProperties.getFileLocation("spell_master"));
            dictionaryLocal = new IndexSearcher(mAppProperties.getFileLocation("spell_local"));
            Analyzer mAnalyzer = new IBF_SpellIndexAnalyzer();

            boolean mWordFound;

            // Initialize a tokenizer bound to the document being subject to spell checking.  Each token will
            // be checked for its existence within the dictionary.
            tokenizer = new IBF_DocumentWordTokenizer(mDocument, 0);
            // The loop ends when the tokenizer runs past the document end or the user closes the
            // dialog. Replacements move the tokenizer through replaceSelection.
            while (tokenizer.hasMoreTokens()) {
                // Retrieve the word that is now up for evaluation.  Check it against the dictionary to ensure it is an
                // existing word.  If so skip it, it need not be spell checked.
                String mWord = tokenizer.nextToken().trim();
                if (mWord.length() > 0) {
                    // If the word is uppercase, previously identified to be ignored or contains numeric data then it
                    // should be skipped and can act as proper nouns and such.
                    boolean mIgnoreSpellCheck = (mWord.equals(mWord.toUpperCase())) ||
                                                ignoreAll.getBoolean(mWord.toLowerCase()) ||
                                                IBF_UtilStr.hasDigits(mWord);
                    if (!mIgnoreSpellCheck) {
                        // Word is not of a type to be ignored so process it.  The objective is to lookup the word
                        // with what the dictionary considers the "check" value.  This means a word that can be found
                        // inside the text of the dictionary.
                        mWordFound = false;

                        String mCheckWord = mWord.toLowerCase();
                        // The query runs against the lower-cased "check" field. A miss in both
                        // dictionaries leads to the fuzzy search on "display" below.
                        Query mQuery = QueryParser.parse(mCheckWord, "check", mAnalyzer);

                        Hits mHits = dictionaryMaster.search(mQuery);
                        mWordFound = (mHits.length() >= 1);

                        // Check first for the word in the master dictionary, if it was not found then the word could
                        // be a custom word in the local dictionary.
                        if (!mWordFound) {
                            mHits = dictionaryLocal.search(mQuery);
                            mWordFound = (mHits.length() >= 1);
                        }

                        // Stands to reason if the word is now agreed to be valid then it is in the expected casing
                        // format.  However, if the word cannot be found but a similar word is found then don't take
                        // it for granted that the word exists, it could be different in casing.
                        if (!mWordFound) {
                            ArrayList mSuggestionList = new ArrayList();

                            // Query the dictionary with a fuzzy version of the word to determine what words may be
                            // of a similar value to the one being searched.  This logic will provide hints to the
                            // spell checker.  In addition an exact match on the display value accepts the word.
                            mQuery= QueryParser.parse(mCheckWord + "~", "display", mAnalyzer);
                            mHits = dictionaryMaster.search(mQuery);
                            for (int i = 0; i < mHits.length(); i++) {
                                org.apache.lucene.document.Document mDictionaryDocument = mHits.doc(i);
                                String mDisplayWord = mDictionaryDocument.get("display");
                                // A word whose casing exactly matches a stored display form counts
                                // as correct even though the "check" lookup missed it.
                                if (mWord.equals(mDisplayWord)) {
                                    mWordFound = true;
                                    break;
                                } else {
                                    mSuggestionList.add(mDisplayWord);
                                }
                            }
                            if (!mWordFound) {
                                // The local dictionary is searched only when the master has no
                                // exact display match. Its suggestions are added after the
                                // master's.
                                mQuery= QueryParser.parse(mCheckWord + "~", "display", mAnalyzer);
                                mHits = dictionaryLocal.search(mQuery);
                                for (int i = 0; i < mHits.length(); i++) {
                                    org.apache.lucene.document.Document mDictionaryDocument = mHits.doc(i);
                                    String mDisplayWord = mDictionaryDocument.get("display");
                                    if (mWord.equals(mDisplayWord)) {
                                        mWordFound = true;
                                        break;
                                    } else {
                                        mSuggestionList.add(mDisplayWord);
                                    }
                                }
                            }
                            if (!mWordFound) {
                                // Word does not exist so raise the dialog for the user to determine how to handle
                                // this word.  Either ignore and continue, change and continue it, or perform any other maintenance.

                                // Sort the suggestion list and present it to the suggestion list box of the spell check
                                // dialog for the user to review.  Note that the dictionaries will have words that have
                                // mixed cases for proper spelling so use a case-insensitive comparator to sort the list.
                                Collections.sort(mSuggestionList, new SortList());

                                // Adjust the selection to highlight the word that is to be checked for the spelling
                                editorHTML.setSelection(tokenizer.getStartPos(), tokenizer.getEndPos(), false);

                                // The dialog is created and shown once per run and then reused for
                                // each misspelled word. It is disposed after the loop.
                                if (mSpellDialog == null) {
                                    // Initialize the spell check dialog, this really only needs to happen once
                                    // in order to streamline the spell checking process.
                                    mSpellDialog = new IBF_DialogSpellCheck(appFrame, this);
                                    mSpellDialog.showAppDialog();
                                }
                                // Set the word to be considered by the dialog and then raise the dialog.
                                mSpellDialog.setWord(mWord);
                                mSpellDialog.setSuggestionList(mSuggestionList);
                                mSpellDialog.setVisible(true);

                                // Check the return action we get back from the result, if this comes back as a close
                                // then the user wants to terminate the process now.
                                if (mSpellDialog.getLastAction().equalsIgnoreCase("ActionClose")) {
                                    // Exit out the loop, spell checking is done.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // An exception anywhere before this line skips closing the searchers and the
            // completion message; the catch reports that the check did not finish.
            dictionaryMaster.close();
            dictionaryLocal.close();

            // Finished the spell check, reset the selection within the panel to the bottom of the document so the
            // user does not get lost as to where they are.
            mTextPane.setCaretPosition(mDocument.getLength());

            // The caret and selection go to the document end so the last highlighted word is not
            // left selected.
            editorHTML.setSelection(mDocument.getLength(), mDocument.getLength(), false);
            IBF_UtilGUI.displayInformationMessage("Spell check complete.","");
        } catch (Exception e) {
            IBF_UtilGUI.displayInformationMessage("Spell check stopped before the whole document was checked: " + e.getMessage(), "");
        }
        if (mSpellDialog != null) {
            mSpellDialog.dispose();
        }
        // Focus goes back to the pane even when the check ended with an exception.
        mTextPane.requestFocusInWindow();    // Move focus back to the text pane that was checked
    }

    /*****************************
     * addWordToIgnore
     *****************************/
    public void addWordToIgnore(String aWord) {
        // Lower-cased to match the lookup in checkSpelling.
        ignoreAll.setBoolean(aWord.toLowerCase(), true);
    }

    /*****************************
     * addNewWord
     *****************************/
    public void addNewWord(ArrayList newWords) {
        // A new word requires that the local dictionary know about it.  This addition requires a bit
        // of work so we must do the following:
        // 1. Rewrite the dictionary source XML file with the new words appended
        // 2. Close the current local database
        // 3. Rebuild the local database from the source file and reopen it

        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mSpellSourceLocation = mAppProperties.getFileLocation("spell_source");
        String mSpellIndexLocation = mAppProperties.getFileLocation("spell_local");
        IBF_SpellDataStore mDataStore = new IBF_SpellDataStore();
        // The source file is rewritten from its .bak copy with newWords appended. The local index
        // is then rebuilt from scratch out of that file, unless the rewrite failed.
        String mResult = mDataStore.buildSpellDictionarySourceFile(mSpellSourceLocation, "spelling.xml", newWords);
        if (mResult.length() > 0) {
            IBF_UtilGUI.displayInformationMessage("The word could not be added to the dictionary.", mResult);
            return;
        }
        try {
            // The searcher is closed before the rebuild overwrites the index directory. Any
            // failure is swallowed and leaves dictionaryLocal closed.
            dictionaryLocal.close();
            mDataStore.buildSpellDictionaryDatabase(mSpellSourceLocation + "spelling.xml", mSpellIndexLocation);
            dictionaryLocal = new IndexSearcher(mAppProperties.getFileLocation("spell_local"));
        } catch (Exception e) {
        }
    }

    /*****************************
     * replaceSelection
     *****************************/
    public void replaceSelection(String replacement) {
        // The positions are those of the word highlighted for the dialog, taken before the
        // document changes.
        int xStart = tokenizer.getStartPos();
        int xFinish = tokenizer.getEndPos();

        // Ensure the selection is set and then replace it with the replacement
        editorHTML.setSelection(xStart, xFinish, false);
        editorHTML.getTextPane().replaceSelection(replacement);

        // Compute the new replacement value so it can be used to reset the tokenizer so that any insertion
        // done does not get fouled by the spell check.
        xFinish = xStart + replacement.length();
        editorHTML.setSelection(xStart, xFinish, false);
        tokenizer.setPosition(xFinish);
    }

    /******** Inner Classes **********************************************************/

    /*****************************
     * public class SortList
     *****************************/
    public class SortList implements Comparator {
        /**
         * Case-insensitive order, so "apple" and "Apple" sort together. Strings that differ only
         * in case compare as equal.
         */
        public int compare(Object aObjectA, Object aObjectB) {
            int mResult = 0;
            String mItemA = ((String) aObjectA).toUpperCase();
            String mItemB = ((String) aObjectB).toUpperCase();
            mResult = mItemA.compareTo(mItemB);
            return mResult;
        }
    }

}
