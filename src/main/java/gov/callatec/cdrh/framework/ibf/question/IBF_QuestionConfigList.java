package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Logger;

public class IBF_QuestionConfigList {
    //List of questions that are a part of a specific group.
    private ArrayList configList;
    
    //Key of configuration group to which this list belongs.
    private int groupKey = -1;

    /**
     * The logger is named after SUB_Main, not this class, so its messages come under that logger.
     */
    private final static Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
    public IBF_QuestionConfigList() {
        configList = new ArrayList();
    }
    
    public int getCount() {
        return configList.size();
    }
    
    /**
     * Sets the group key for the configuration list.
     * 
     * @param aGroupKey Key of the configuration group.
     */
    public void setGroupKey(int aGroupKey) {
        groupKey = aGroupKey;
    }

    /**
     * Gets the group key for the configuration list.
     * 
     * @return Returns the configuration group key.
     */
    public int getGroupKey() {
        return groupKey;
    }

    /**
     * Adds a question to the configuration list.  Question is appended to
     * whatever was the last question in the array.  The array does not
     * start with a known question.
     * 
     * @param aQuestionData Question to add.
     */
    public void addQuestion(IBF_QuestionData aQuestionData) {
        // No duplicate check; a second question with the same code is appended, and code lookups
        // may then find a different copy.
        configList.add(aQuestionData);
    }

    /**
     * Adds a question to the configuration list.  Question is inserted into
     * whatever was the location requested.
     * 
     * @param aIndex Index at which to place the new question.
     * @param aQuestionData Question to add.
     */
    public void addQuestion(int aIndex, IBF_QuestionData aQuestionData) {
        // ArrayList.add(int, ...) allows 0 to size and shifts later items along; other indexes
        // throw IndexOutOfBoundsException.
        configList.add(aIndex, aQuestionData);
    }

    /**
     * Replaces a question in the list at the requested index.
     * 
     * @param aIndex Index of the requested question to retrieve.
     * @param mQuestionData Replacement for data at that index location.
     */
    public void setQuestionByIndex(int aIndex, IBF_QuestionData mQuestionData) {
        // An index out of range is ignored without error.
        if(aIndex >= 0 && aIndex < getCount()) {
            configList.set(aIndex, mQuestionData);
        }
    }

    /**
     * Replaces a question in the list at the requested code.
     * 
     * @param aQuestionCode Code of the requested question to retrieve.
     * @param mQuestionData Replacement for data at that index location.
     */
    public void setQuestionByCode(String aQuestionCode, IBF_QuestionData mQuestionData) {
        int mIndex = getQuestionIndexByCode(aQuestionCode);
        // An unknown code is ignored without error.
        if(mIndex >= 0) {
            setQuestionByIndex(mIndex, mQuestionData);
        }
    }
    /**
     * Deletes a question from the configuration list.
     * 
     * @param aQuestionCode Code of the question to delete.
     */
    public void deleteQuestion(String aQuestionCode) {
        int mIndex = getQuestionIndexByCode(aQuestionCode);
        if(mIndex >= 0) {
            deleteQuestion(mIndex);
        }
    }

    /**
     * Deletes a question from the configuration list.
     * 
     * @param aIndex Index of the question to delete.
     */
    public void deleteQuestion(int aIndex) {
        if (aIndex >= 0 && aIndex < configList.size()) {
            configList.remove(aIndex);
        }
    }

    /**
     * Gets the configuration data object by itz index value.  If the index
     * is invalid, null is returned.
     * 
     * @param aIndex Index of the requested question to retrieve.
     * @return Returns the question data of the requested question.
     */
    public IBF_QuestionData getQuestionByIndex(int aIndex) {
        if (aIndex >= 0 && aIndex < getCount()) {
            return (IBF_QuestionData)configList.get(aIndex);
        }
        return null;
    }

    /**
     * Gets only visible questions by their index count.  This allows us to 
     * translate from the index of only the visible questions to an index
     * of the true list of questions.
     * 
     * @param aIndex Index of the requested question to retrieve.
     * @return Returns the question data of the requested question.
     */
    public IBF_QuestionData getVisibleQuestionByIndex(int aIndex) {
        IBF_QuestionData mResult = null;
        
        // The bound uses the full count, which is at least the visible count, so an index past the
        // last visible question returns null.
        if(aIndex >= 0 && aIndex < getCount()) {
            int mQuestionIndex = 0;
            for(int i=0; i<getCount(); i++) {
                IBF_QuestionData mQuestion = getQuestionByIndex(i);
                if (mQuestion.getQuestionVisibleStatus()) {
                    // The loop does not stop at a match; mQuestionIndex goes up only for visible
                    // questions, so hidden ones are skipped in the count.
                    if(mQuestionIndex == aIndex) {
                        mResult = mQuestion;
                    }
                    mQuestionIndex++;
                }
            }
        }
        return mResult;
    }
    
    /**
     * Gets the configuration data object by its question code.  If no
     * question has the code, null is returned.
     * 
     * @param aQuestionCode Unique question code identifier.
     * @return Returns the question data with the requested code.
     */
    public IBF_QuestionData getQuestionByCode(String aQuestionCode) {
        IBF_QuestionData mResult = null;

        // The loop does not stop at a match, so with duplicate codes the last match wins, while
        // getQuestionIndexByCode returns the first. Codes are compared ignoring case.
        for(int i=0; i<getCount(); i++) {
            IBF_QuestionData mQuestion = getQuestionByIndex(i);
            if (mQuestion.getQuestionCode().equalsIgnoreCase(aQuestionCode)) {
                mResult = mQuestion;
            }
        }
        return mResult;
    }

    /**
     * Gets the configuration data object by the XML name of the question.  If the 
     * XML name doesn't exist, a null is returned.
     * 
     * @param aQuestionXMLName Question xml name.
     * @return Returns the question data item with that XML name.
     */
    public IBF_QuestionData getQuestionByXMLName(String aQuestionXMLName) {
        IBF_QuestionData mResult = null;

        // The last match wins and the comparison ignores case; a question whose XML name is null
        // would throw here.
        for (int i = 0; i < getCount(); i++) {
            IBF_QuestionData mQuestion = getQuestionByIndex(i);
            if (mQuestion.getQuestionXMLName().equalsIgnoreCase(aQuestionXMLName)) {
                mResult = mQuestion;
            }
        }
        return mResult;
    }

    /**
     * Determines if the configuration list contains any questions that are 
     * set to be displayed.
     * 
     * @return Returns TRUE if at least one question is visible.
     */
    public boolean containsVisibleQuestions() {
        boolean mResult = false;

        for (int i = 0; i < getCount(); i++) {
            IBF_QuestionData mQuestion = getQuestionByIndex(i);
            if (mQuestion.getQuestionVisibleStatus()) {
                mResult = true;
                break;
            }
        }
        return mResult;
    }

    /**
     * Determines if the configuration list contains any questions that are 
     * set to be enabled.
     * 
     * @return Returns TRUE if at least one question is enabled.
     */
    public boolean containsEnabledQuestions() {
        boolean mResult = false;

        for (int i = 0; i < getCount(); i++) {
            IBF_QuestionData mQuestion = getQuestionByIndex(i);
            if (mQuestion.getQuestionEnabledStatus()) {
                mResult = true;
                break;
            }
        }
        return mResult;
    }
    
    /**
     * Removes all references to a specific question and it's related rules
     * in questions that are parents of the specific question.
     * 
     * @param aQuestionCode Code of question to remove (this may be a parent
     *      of other questions).
     */
    public void deleteAllChildRulesForQuestion(String aQuestionCode) {
        for(int i=0; i<getCount(); i++) {
            IBF_QuestionData mQuestion = getQuestionByIndex(i);
            // Each question removes its own rules that point at this code; the question itself
            // stays in the list.
            mQuestion.deleteAllChildRulesForQuestion(aQuestionCode);
        }
    }

    /**
     * Synchronizes configuration level data with the local copy level of the
     * same question, add the question if necessary.
     *
     * @param aQuestionCode Unique code of the instance of question to update.
     * @param aConfigQuestionData question data to be synchronized with already
     * existing local question data object.
     */
    public void synchQuestionConfigData(String aQuestionCode, IBF_QuestionData aConfigQuestionData) {
        IBF_QuestionData mQuestionData = getQuestionByCode(aQuestionCode);
        if (mQuestionData == null) {
            // A missing question is added as a clone, so later changes to the caller's object do
            // not reach this list.
            addQuestion((IBF_QuestionData) aConfigQuestionData.clone());
        } else {
            //Grab reference to both instances of the new and old configuration information.
            IBF_UtilProperties mNewConfig = aConfigQuestionData.getConfig();
            // The existing object is updated in place so that other holders of it see the new
            // config; only config properties are copied, not rules or response.
            IBF_UtilProperties mOldConfig = mQuestionData.getConfig();

            //Clear all proeprties out so we can put a copy of the specified properties.
            mOldConfig.clear();

            //Copy each type contextual setting.
            Enumeration mEnum = mNewConfig.propertyNames();
            while(mEnum.hasMoreElements()) {
                String mPropertyName = (String)mEnum.nextElement();
                // Reads from propertyNames, so defaults are included, and each value is copied as
                // a string.
                String mPropertyValue = mNewConfig.getProperty(mPropertyName, "");
                mOldConfig.setText(mPropertyName, mPropertyValue);
            }
        }
    }

    /**
     * Synchronizes rule configuration level data with the local copy level of the
     * same questio's rule.
     *
     * @param aQuestionCode Code of question to apply it's rules to.
     * @param aConfigQuestionData Questions whose rules are to be applied.
     */
    public void synchQuestionRuleData(String aQuestionCode, IBF_QuestionData aConfigQuestionData) {
        //Load up the actual question to apply the new rules to.
        IBF_QuestionData mQuestionData = getQuestionByCode(aQuestionCode);

        //If the question exists, update it's rules with those to be imported.
        if (mQuestionData != null) {
            //Remove any existing rules from the question.
            mQuestionData.deleteAllRules();

            //Copy each rule to the question.
            for(int i=0; i<aConfigQuestionData.getRuleCount(); i++) {
                IBF_QuestionDataRule mDataRule = aConfigQuestionData.getRuleByIndex(i);
                // Each rule is cloned so the two questions never share rule objects.
                mQuestionData.addRule((IBF_QuestionDataRule)mDataRule.clone());
            }
        }
    }    

    /**
     * Private method to find the index of a question based upon a requested
     * question code.
     */
    private int getQuestionIndexByCode(String aQuestionCode) {
        int mIndex = -1;
        for(int i=0; i<getCount(); i++) {
            IBF_QuestionData mQuestion = getQuestionByIndex(i);
            if(mQuestion.getQuestionCode().equalsIgnoreCase(aQuestionCode)) {
                mIndex = i;
                // Stops at the first match, ignoring case; -1 means no question has the code.
                break;
            }
        }        
        return mIndex;
    }
}
