package gov.callatec.cdrh.framework.ibf.question;

import java.util.ArrayList;

/**
 * IBF_QuestionClipboard provides the "clipboard" management services for one or
 * more questions.
 * 
 * It is a singleton class, which enforces that there is only one clipboard
 * contents object maintained at all times.
 *  
 */
public class IBF_QuestionClipboard {
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final IBF_QuestionClipboard INSTANCE = new IBF_QuestionClipboard();

    //List of the question data objects currently held in the clipboard.
    private static ArrayList questionDataList;
    
    /** Creates a new instance of IBF_QuestionClipboard */
    private IBF_QuestionClipboard() {
        // The list is static but assigned here; since the constructor is private and runs only for
        // INSTANCE, it is set exactly once.
        questionDataList = new ArrayList();
    }

    /**
     * Gets the singleton instance of the question clipboard.
     * 
     * @return Returns a reference to the singleton question clipboard.
     */
    public static IBF_QuestionClipboard getInstance() {
        return INSTANCE;
    }
    
    /**
     * Used to determine if the question clipboard contains something that can
     * currently be pasted into another location of the form.
     * 
     * @return Returns TRUE if a question has been copied and can be pasted. 
     */
    public boolean getPasteStatus() {
        // True as soon as one item is held; the clipboard does not check that the item can be
        // pasted anywhere.
        return (questionDataList.size() > 0);
    }

    /**
     * Clears the definition information in the question clipboard.
     */
    public void clear() {
        questionDataList.clear();
    }
   
	/**
	 * Adds a question to the end of the clipboard.
	 * 
	 * @param aQuestionDataItem The question that was copied.
	 */
    public void addQuestionDataItem(IBF_QuestionData aQuestionDataItem) {
        //Add the question data without its rules.
        aQuestionDataItem.setRuleList(new ArrayList());
        questionDataList.add(aQuestionDataItem);
    }
    
	/**
	 * Sets a question to a specific location in the clipboard.
	 * 
	 * @param aIndex The requested location of the clipboard insertion.
	 * @param aQuestionDataItem The question that was copied.
	 */
    public void setQuestionDataItemPosition(int aIndex, IBF_QuestionData aQuestionDataItem) {
        // Unlike the other index methods this has no bounds check; ArrayList.set throws
        // IndexOutOfBoundsException for an index outside 0 to size-1, and it cannot append.
        questionDataList.set(aIndex, aQuestionDataItem);
    }

    /**
     * Gets the last copied question in the clipboard.
     * 
     * @return Returns a reference to the last copied question (or null if the
     * question clipboard is empty).
     */
    public IBF_QuestionData getLastQuestionDataItem() {
        // On an empty clipboard this asks for index -1, which the range check in
        // getQuestionDataItem turns into null.
        return getQuestionDataItem(questionDataList.size() - 1);
    }

	/**
	 * Gets the selected question in the clipboard.
	 * 
	 * @param aItemIndex The requested location of the question.
	 * @return Returns the question at the specified index.
	 */
    public IBF_QuestionData getQuestionDataItem(int aItemIndex) {
        IBF_QuestionData mResult = null;
        // An index outside 0 to size-1 returns null rather than throwing.
        if (aItemIndex >= 0 && aItemIndex < questionDataList.size()) {
            mResult = (IBF_QuestionData) questionDataList.get(aItemIndex);
        }
        return mResult;
    }
    
	/**
	 * Deletes the selected question in the clipboard.
	 * 
	 * @param aItemIndex The requested location for the deletion.
	 */
	public void deleteQuestionDataItem(int aItemIndex) {
		// An index out of range is ignored without error.
		if (aItemIndex >= 0 && aItemIndex < questionDataList.size()) {
			questionDataList.remove(aItemIndex);
		}
	}
	
	/**
	 * Gets the number of questions in the clipboard.
	 * 
	 * @return Returns the number of questions.
	 */
    public int getQuestionDataCount() {
        return questionDataList.size();
    }
    
    /**
     * Gets the entire arraylist of question data objects.
     * 
     * @return Returns an arraylist, of the question data in the clipboard.
     */
    public ArrayList getFullQuestionDataList() {
        // Returns the live list, not a copy, so changes made by the caller change the clipboard
        // itself.
        return questionDataList;
    }

}
