package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.awt.Dimension;
import java.util.ArrayList;

/**
 * Holds a collection of question data objects and accessor methods for this data.<p>
 * Ordering of objects is important, so this class can include multiple objects meant
 * to be displayed in horizontal adjacent positions.
 */
public class IBF_QuestionDataList implements Cloneable {

	/* Instance variables */
	/** ArrayList to hold the collection of objects */
	private ArrayList dataList = new ArrayList();
	/** Primary key for this collection */
	private int rowKey;

	/**
	 * Constructor: Generates new instance of IBF_QuestionDataList object
	 */
	public IBF_QuestionDataList() {
		// The no-argument form uses row key 0, so questions added before setRowKey is called get
		// parent row key 0.
		this(0);
	}

	/**
	 * Constructor: Generates new instance of IBF_QuestionDataList object
	 * @param aRowKey Primary key for this collection
	 */
	public IBF_QuestionDataList(int aRowKey) {
		/* Keeps own copy of primary key */
		rowKey = aRowKey;
	}

	/**
	 * Sets the primary key of the collection
	 * @param aRowKey Primary key for this collection
	 */
	public void setRowKey(int aRowKey) {
		/* Keeps own copy of primary key */
		rowKey = aRowKey;
	}

	/**
	 * Gets the primary key of the collection
	 * @return Primary key for this collection
	 */
	public int getRowKey() {
		return rowKey;
	}

	/**
	 * Removes all objects from the collection.
	 */
	public void clear() {
		dataList.clear();
	}

	/**
	 * Removes the response for all objects in the collection.
	 */
	public void clearResponse() {
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			mQuestion.clearResponse();
		}
	}

	/**
	 * Gets the total number of object in the collection.
	 * @return Total number of objects in the collection.
	 */
	public int getCount() {
		return dataList.size();
	}

	/**
	 * Adds a new question data object to the collection. Order of the addition is important.<p>
	 * Objects that are added first to the collection would be placed in the upper left area
	 * of the layout. Objects that physically are below another object in the layout
	 * must be added after its parent object.
	 * @param aQuestionData Question data object to be added to the collection.
	 */
	public void addQuestion(IBF_QuestionData aQuestionData) {
		// Every added question is stamped with this list's current row key. A later setRowKey does
		// not restamp questions already in the list.
		aQuestionData.setParentRowKey(rowKey);
		dataList.add(aQuestionData);
	}

	/**
	 * Adds a new question data object to the collection. Order of the addition is important.<p>
	 * Objects that are added first to the collection would be placed in the upper left area
	 * of the layout. Objects that physically are below another object in the layout
	 * must be added after its parent object.
	 * @param aIndex Postion in the collection to add the object at
	 * @param aQuestionData Question data object to be added to the collection.
	 */
	public void addQuestion(int aIndex, IBF_QuestionData aQuestionData) {
		aQuestionData.setParentRowKey(rowKey);
		// The index must lie between 0 and getCount() inclusive. Unlike the index-based setters
		// and getters, an out-of-range index here is not ignored and the list throws.
		dataList.add(aIndex, aQuestionData);
	}

	/**
	 * Sets an existing question data object at a certain collection index position.
	 * @param aIndex Index of the object (zero offset)
	 * @param mQuestionData Question data object
	 */
	public void setQuestionByIndex(int aIndex, IBF_QuestionData mQuestionData) {
		// An index outside the current range is silently ignored, so this method never grows the
		// list. Unlike addQuestion, the stored question's parent row key is left as it is.
		if ((aIndex >= 0) && (aIndex < this.getCount())) {
			dataList.set(aIndex, mQuestionData);
		}
	}

	/**
	 * Sets an existing question data object by its question code.
	 * @param aQuestionCode Question code of the object
	 * @param aQuestionData Question data object
	 */
	public void setQuestionByCode(String aQuestionCode, IBF_QuestionData aQuestionData) {
		int mIndex = getQuestionIndexByCode(aQuestionCode);
		// An unknown code gives -1 and nothing is replaced. When codes repeat, the first match is
		// replaced, whereas getQuestionByCode returns the last one.
		if (mIndex >= 0) {
			setQuestionByIndex(mIndex, aQuestionData);
		}
	}

	/**
	 * Removes an object from the list by its question code.
	 * @param aQuestionCode Question code of the object
	 */
	public void deleteQuestion(String aQuestionCode) {
		int mIndex = getQuestionIndexByCode(aQuestionCode);
		// Only the first question with a matching code is removed. Any later duplicates stay in
		// the list.
		if (mIndex >= 0) {
			deleteQuestion(mIndex);
		}
	}

	/**
	 * Removes an object from the list by its index position.
	 * @param aIndex Index of the object (zero offset)
	 */
	public void deleteQuestion(int aIndex) {
		if ((aIndex >= 0) && (aIndex < dataList.size())) {
			dataList.remove(aIndex);
		}
	}

	/**
	 * Gets a question data object by its index position in the collection.
	 * @param aIndex Index of the object (zero offset)
	 * @return Question data object
	 */
	public IBF_QuestionData getQuestionByIndex(int aIndex) {
		if ((aIndex >= 0) && (aIndex < this.getCount())) {
			return (IBF_QuestionData) dataList.get(aIndex);
		}
		// Callers looping from 0 to getCount() never see this null. Only direct calls with an
		// index outside the range do.
		return null;
	}

	/**
	 * Gets a question data object by its question code.
	 * If several questions share the code, the last one is returned.
	 * @param aQuestionCode Question code of the object
	 * @return Question data object
	 */
	public IBF_QuestionData getQuestionByCode(String aQuestionCode) {
		IBF_QuestionData mResult = null;

		// Loop through all questions for this section looking for question with code
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			if (mQuestion.getQuestionCode().equalsIgnoreCase(aQuestionCode)) {
				mResult = mQuestion;
			}
		}

		return mResult;
	}

	/**
	 * Calculates the number of columns and rows needed to lay out all the object in this list.<p>
	 * This is based on the information configured in each individual object's properties, like
	 * row position, column position, width and height.
	 * @return Dimension object containing the height (in row) and width (in columns) of this collection
	 */
	public Dimension getLayoutDimension() {
		// Each extent is position plus span, so positions are taken as zero-based cells. For
		// example, a question at row 2 with height 3 needs 5 rows. An empty list gives 0 by 0.
		Dimension mResult = new Dimension(0,0);
		int mTotalRows = 0;
		int mTotalColumns = 0;

		for (int i = 0; i < this.getCount(); i++) {
			// Determine if this is wider or taller than current max
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			int mLayoutRowPosition = mQuestion.getConfig().getInt("layoutRowPosition");
			int mLayoutColPosition = mQuestion.getConfig().getInt("layoutColPosition");
			int mLayoutWidthCells = mQuestion.getConfig().getInt("layoutWidthCells");
			int mLayoutHeightCells = mQuestion.getConfig().getInt("layoutHeightCells");
			int mCurrentRow = mLayoutRowPosition + mLayoutHeightCells;
			if (mCurrentRow > mTotalRows) {
				mTotalRows = mCurrentRow;
			}

			int mCurrentColumn = mLayoutColPosition + mLayoutWidthCells;
			if (mCurrentColumn > mTotalColumns) {
				mTotalColumns = mCurrentColumn;
			}
		}

		// Dimension.setSize takes width first, so columns go into the width and rows into the
		// height.
		mResult.setSize(mTotalColumns, mTotalRows);
		return mResult;
	}

	/**
	 * Determines if the collection of object should cause a potential stop in the package.<p>
	 * Each question message object could specify if it can cause a stop of the package.
	 * @return Question message object that would case a stop in the package
	 */
	public IBF_QuestionDataMessage getVisibleStopPackageMessage() {
		IBF_QuestionDataMessage mResult = null;

		// Loop through all questions for this section looking for first one that
		//  causes a stop in the package
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// The cast relies on every question with type code MESSAGE being an
			// IBF_QuestionDataMessage. Any other class with that code would throw
			// ClassCastException.
			if (mQuestion.getQuestionTypeCode().equalsIgnoreCase("MESSAGE")) {
				IBF_QuestionDataMessage mQuestionMessage = (IBF_QuestionDataMessage) mQuestion;
				if ((mQuestionMessage.getQuestionVisibleStatus()) && (mQuestionMessage.getQuestionStopPackageStatus())) {
					mResult = mQuestionMessage;
					// The first visible stop message in list order wins, unlike getQuestionByCode,
					// which keeps the last match.
					break;
				}
			}
		}

		return mResult;
	}

	/**
	 * Gets a question contained withing this list by its variable name.
	 * @param aVariableName Variable name
	 * @return Question data object
	 */
	public IBF_QuestionData getQuestionByVariableName(String aVariableName) {
		IBF_QuestionData mResult = null;
		// Loop through all questions for this section looking for question with variable name
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Hidden or disabled questions are skipped even if the name matches, so null can mean
			// either no match or no active match.
			if (mQuestion.getQuestionVisibleStatus() && mQuestion.getQuestionEnabledStatus()) {
				// Compare variable name
				if (mQuestion.getQuestionVariableName().equalsIgnoreCase(aVariableName)) {
					mResult = mQuestion;
					break;
				}
			}
		}

		return mResult;
	}


	/**
	 * Checks for missing data marked as required in each question of the collection.
	 * @return True if at least one question in the collection
	 * has missing data. False otherwise.
	 */
	public boolean checkMissingDataStatus() {
		boolean mResult = false;

		// Loop through all questions for this section
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Call method on question to determine if value is missing
			//  stop processing if first missing value encountered
			if (mQuestion.getQuestionVisibleStatus() && mQuestion.checkMissingDataStatus()) {
				mResult = true;
				break;
			}

			// Stop processing if a visible popup message found and stop package specified
			if (mQuestion.getQuestionVisibleStatus()) {
				// A visible MESSAGE that stops the package counts as missing data, even though it
				// holds no response.
				if (mQuestion.getQuestionTypeCode().equalsIgnoreCase("MESSAGE")) {
					IBF_QuestionDataMessage mQuestionMessage = (IBF_QuestionDataMessage) mQuestion;
					if (mQuestionMessage.getQuestionStopPackageStatus()) {
						mResult = true;
						break;
					}
				} else if (mQuestion.checkMissingDataStatus()) {
					mResult = true;
					break;
				}
			}
		}

		return mResult;
	}

	/**
	 * Checks for missing data marked as required and critical in each question of the collection.
	 * @return True if at least one critical question in the collection
	 * has missing data. False otherwise.
	 */
	public boolean checkMissingDataCriticalStatus() {
		boolean mResult = false;

		// Loop through all questions for this section
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Call method on question to determine if value is missing
			//  stop processing if first missing value encountered
			if (mQuestion.getQuestionVisibleStatus() && mQuestion.getQuestionCriticalStatus() && mQuestion.checkMissingDataStatus()) {
				mResult = true;
				break;
			}
		}

		return mResult;
	}


	/**
	 * Checks if at least one question in the collection can contain data.
	 * @return True if at least one question in the collection can contain data.
	 * False otherwise.
	 */
	public boolean canContainData() {
		boolean mResult = false;

		// Loop through all questions for this section
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Stop processing at the first question that can contain data
			if (mQuestion.canContainData()) {
				mResult = true;
				break;
			}
		}

		return mResult;
	}

	/**
	 * Checks if at least one question data object in the collection has data.
	 * @return True if at least one question in the collection has data.
	 * False otherwise.
	 */
	public boolean containsData() {
		boolean mResult = false;

		// Loop through all questions for this section
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Stop processing at the first question that has data
			if (mQuestion.containsData()) {
				mResult = true;
				break;
			}
		}

		return mResult;
	}

	/**
	 * Checks if the list has at least one question that is "Visible".
	 * @return True if at least one question in the collection is "Visible".
	 * False otherwise.
	 */
	public boolean containsVisibleQuestions() {
		boolean mResult = false;

		// Loop through all questions for this section
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Stop processing at the first visible question
			if (mQuestion.getQuestionVisibleStatus()) {
				mResult = true;
				break;
			}
		}

		return mResult;
	}

	/**
	 * Checks if the list has at least one question that is "Enabled".
	 * @return True if at least one question in the collection is "Enabled".
	 * False otherwise.
	 */
	public boolean containsEnabledQuestions() {
		boolean mResult = false;

		// Loop through all questions for this section
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Stop processing at the first enabled question
			if (mQuestion.getQuestionEnabledStatus()) {
				mResult = true;
				break;
			}
		}

		return mResult;
	}

	/**
	 * Updates all questions that are marked as duplicate with the response value
	 * of the question at the same position in the source questions list.
	 * @param aSourceQuestionDataList Source question data list used to obtain reponses
	 * @param aOverwriteAll Switch to overwrite all responses regardless of their duplicate status
	 */
	public void overwriteQuestionData(IBF_QuestionDataList aSourceQuestionDataList, boolean aOverwriteAll) {

		// Loop through all questions in destination list
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestionDestination = this.getQuestionByIndex(i);
			// Overwrite data from source list if marked as duplicate
			//  or overwrite flag is set to True
			boolean mOverwriteStatus = false;
			// With aOverwriteAll set, the duplicate flag is ignored and every position that has a
			// source question is copied.
			if (aOverwriteAll) {
				mOverwriteStatus = true;
			} else {
				if (mQuestionDestination.getQuestionDuplicateStatus()) {
					mOverwriteStatus = true;
				}
			}
			if (mOverwriteStatus) {
				// Copy question data from source list
				IBF_QuestionData mQuestionSource = aSourceQuestionDataList.getQuestionByIndex(i);
				if (mQuestionSource != null) {
					// The response is cloned so that later edits to one list's response do not
					// reach the other list.
					mQuestionDestination.setResponse((IBF_UtilProperties) mQuestionSource.getResponse().clone());
				}
			}
		}

	}

	/**
	 * Removes all rules for the specified question code.
	 * @param aQuestionCode Question code
	 */
	public void deleteAllChildRulesForQuestion(String aQuestionCode) {
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			// Call method on question to delete any child rules referencing the question code
			mQuestion.deleteAllChildRulesForQuestion(aQuestionCode);
		}
	}

	/**
	 * Gets a combined list of properties for specific question objects contained in the
	 * collection that could be used for the display of a group header in a table.
	 * @param aItemCount Total number of questions that should be included in the list
	 * @return String variable containing a list of property values for the question data objects
	 */
	public String getHeaderValue(int aItemCount) {
		String mResult = "";

		// A count of zero or less returns the empty string without scanning.
		if (aItemCount > 0) {
			int mHeaderDataIndex = 0;
			for (int i = 0; i < this.getCount(); i++) {
				// Get question data and check if can contain data
				IBF_QuestionData mQuestionData = this.getQuestionByIndex(i);
				// Only visible questions that can hold data count toward aItemCount, including
				// those whose display text is empty. For example, with aItemCount 2, two such
				// questions are consumed even if one of them adds no text.
				if (mQuestionData.canContainData() && mQuestionData.getQuestionVisibleStatus()) {
					mHeaderDataIndex++;
					// Get data value for this question and add it to current header
					String mValueText = mQuestionData.getTableDisplay();
					if (mValueText.length() > 0) {
						// Non-empty display texts are joined with "; " in list order.
						mResult = IBF_UtilStr.addText(mResult, mValueText, "; ");
					}
					// Have all the header items been found
					if (mHeaderDataIndex == aItemCount) {
						break;
					}
				}
			}

		}

		return mResult;
	}



	/**
	 * Clones the information contained in the current object into a new
	 * object.
	 * @return A clone of the current object
	 */
	@Override
	public Object clone() {
		// The clone is built with this list's row key. Each cloned question added here is
		// therefore stamped with that parent row key.
		IBF_QuestionDataList objClone = new IBF_QuestionDataList(rowKey);

		IBF_QuestionData mQuestionData;
		for (int i = 0; i < dataList.size(); i++) {
			mQuestionData = (IBF_QuestionData) dataList.get(i);
			objClone.addQuestion((IBF_QuestionData) mQuestionData.clone());
		}

		return objClone;
	}

	/**
	 * Gets a question index in the collection using its question code.
	 * @param aQuestionCode Question code
	 * @return Index of the question in the collection (zero offset)
	 */
	private int getQuestionIndexByCode(String aQuestionCode) {
		// -1 means no match. Callers check for a value of 0 or more before using the result.
		int mIndex = -1;

		// Loop through all questions for this section looking for question with code
		for (int i = 0; i < this.getCount(); i++) {
			IBF_QuestionData mQuestion = this.getQuestionByIndex(i);
			if (mQuestion.getQuestionCode().equalsIgnoreCase(aQuestionCode)) {
				mIndex = i;
				break;
			}
		}

		return mIndex;
	}
}
