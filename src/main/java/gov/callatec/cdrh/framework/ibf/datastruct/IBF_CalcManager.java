package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The list and the question form are static, so every caller of getInstance shares them, and the
 * static initialize() resets both for all users.
 */
public class IBF_CalcManager {
    // Store the single instance of this class.
    private final static IBF_CalcManager INSTANCE = new IBF_CalcManager();

    // Holds the list of calcs.
     private static ArrayList calcItemList;

    // Holds the current question form.
     private static IBF_QuestionForm questionForm;

    /**
     * Creates a new instance.
     */
    private IBF_CalcManager() {
        // The class is initialized by the singleton
        initialize();
    }

    /**
     * Return the instance to this singleton class.
     * @return Instance of the singleton class.
     */
    public static IBF_CalcManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clear the list of calculations
     */
    public static void initialize() {
        // Create an empty calculation list.
        calcItemList = new ArrayList();
        // initialize() also drops the question form, so a caller must set it again after any
        // reset.
        questionForm = null;
    }

    /**
     * Set the question form object for this calc manager.
     * @param aQuestionForm New question form object.
     */
    public void setQuestionForm(IBF_QuestionForm aQuestionForm) {
        questionForm = aQuestionForm;
    }

    /**
     * Get the question form object for this calc manager.
     * @return Current question form object.
     */
    public IBF_QuestionForm getQuestionForm() {
        return questionForm;
    }

    /**
     * Add a calculation definition to this list.
     * @param aCalcItem Calculation definition.
     */
    public void addCalcItem(IBF_CalcItem aCalcItem) {
        // Add the item to the array list.
        calcItemList.add(aCalcItem);
    }

    /**
     * Return the calculation with the specified code.
     * @param aCalcItemCode Code for the calculation.
     * @return Calculation item or null if the code is not found.
     */
    public IBF_CalcItem getCalcItem(String aCalcItemCode) {
        IBF_CalcItem mResult = null;

        // Get the index of the calculation code.
        int mCalcItemIndex = getCalcItemIndex(aCalcItemCode);

        // Check if the calcuation is found.
        if (mCalcItemIndex >= 0) {
            // Get the data stored in this item.
            mResult = getCalcItem(mCalcItemIndex);
        }
        return mResult;
    }

    /**
     * Get the calculation item from the list.
     * @param aItemIndex Index value for this item.
     * @return Calculation item or null if the index is not valid.
     */
    public IBF_CalcItem getCalcItem(int aItemIndex) {
        IBF_CalcItem mResult = null;
        // Check if the requested value is valid for the array.
        if ((aItemIndex >= 0) && (aItemIndex < calcItemList.size())) {
            // Get the data stored in this item.
            mResult = (IBF_CalcItem)(calcItemList.get(aItemIndex));
        }
        return mResult;
    }

    /**
     * Get the list index value that stores the specified calculation code.
     * @param aCalcItemCode Code of the calculation to check for.
     * @return Index value of the calculation code or -1 if the code is not found.
     */
    public int getCalcItemIndex(String aCalcItemCode) {
        // Initialize the return value.
        int mResult = -1;
        // Search the list for the first item with the code, ignoring case.
        for (int i = 0; i < calcItemList.size(); i++) {
            // Get the current calc item to process.
            IBF_CalcItem mNextCalcItem = getCalcItem(i);

            // If the code is found then return the index value.
            if (mNextCalcItem.getCalcItemCode().equalsIgnoreCase(aCalcItemCode)) {
                // Assign the index for the code.
                mResult = i;
                // Codes are compared ignoring case, and only the first match is returned, so a
                // duplicate code added later can never be found or deleted by code until the first
                // one is gone.
                break;
            }
        }
        return mResult;
    }

    /**
     * Get the calculation item from this list with the specified calculation name.
     * @param aCalcItemName The name the calculation to find.
     * @return The last calculation item object with the name or null if the name is not found.
     */
    public IBF_CalcItem getCalcItemByName(String aCalcItemName) {
        // Define the return value.
        IBF_CalcItem mResult = null;

        // Check all items for the name; the last match is kept.
        for (int i = 0; i < calcItemList.size(); i++) {
            // Get the current calc item to process.
            IBF_CalcItem mNextCalcItem = getCalcItem(i);

            // If the calc name is found assign the calc object to the result.
            if (mNextCalcItem.getCalcItemName().equalsIgnoreCase(aCalcItemName)) {
                // Assign the new calculation object.
                mResult = mNextCalcItem;
            }
        }
        // Unlike the lookup by code, the last item with a matching name wins.
        return mResult;
    }

    /**
     * Delete the calculation item with the specified ID code.
     * @param aCalcItemCode The code of the item to delete.
     */
    public void deleteCalcItem(String aCalcItemCode) {
        // Get the index of the calculation code.
        int mCalcItemIndex = getCalcItemIndex(aCalcItemCode);

        // Check if the calcuation is found.
        if (mCalcItemIndex >= 0) {
            // Remove the calc item from the array.
            calcItemList.remove(mCalcItemIndex);
        }
    }

    /**
     * Get the count of calculation items managed by this object.
     * @return Number of calculation items in the list.
     */
    public int getCalcItemCount() {
        // The list keeps whatever addCalcItem gets, with no check for duplicate codes or names.
        return calcItemList.size();
    }

    /**
     * Gets the next available auto generated calculation item number for the specified template.
     * @param aTemplateCode The template code to check for matching calculation items.
     * @return Next unused auto generated calculation number.
     */
    public int getNextCalcItemNumber(String aTemplateCode) {
        // Initialize the found number to an invalid value.
        int mMaxNumber = -1;

        // Check all values and determine the maximum number used for this template name.
        for (int i = 0; i < calcItemList.size(); i++) {
            // Get the current calc item to process.
            IBF_CalcItem mNextCalcItem = getCalcItem(i);

            // If the template name matches the specified value then continue.
            if (mNextCalcItem.getTemplateCode().equalsIgnoreCase(aTemplateCode)) {
                // Assign the number used by this calculation to the max value.
                mMaxNumber = Math.max(mMaxNumber, mNextCalcItem.getCalcItemNumber());
            }
        }

        // Return the next unused value or 0.
        return mMaxNumber + 1;
    }

    /**
     * Sort the items in the manager by the calculation item names.
     */
    public void sortCalcName() {
        // Use the sort calculation name class to determine the order.
        Collections.sort(calcItemList, new SortCalcName());
    }

    /**
     * Clear all calculations that are part of the specified template.
     * @param aTemplateCode Code of the template whose calculations are deleted.
     */
    public void clearTemplateCodeCalc(String aTemplateCode) {
        // Check all values and remove any items that match the specified template code.
        for (int i = (calcItemList.size() - 1); i >= 0; i--) {
            // Get the current calc item to process.
            IBF_CalcItem mNextCalcItem = getCalcItem(i);
            // If the template name matches the specified value then remove this item.
            if (mNextCalcItem.getTemplateCode().equalsIgnoreCase(aTemplateCode)) {
                // Remove the calc item from the array.
                calcItemList.remove(i);
            }
        }
    }

    /**
     * Change the template name for calcs that have the old template name.
     * @param aOldTemplateCode Old code for the calc template name.
     * @param aNewTemplateCode New code for the calc template name.
     */
    public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode) {
        // Process all loaded calculations.
        for (int i = 0; i < calcItemList.size(); i++) {
            // Get the current calc item to process.
            IBF_CalcItem mNextCalcItem = getCalcItem(i);

            // Change the template code.
            mNextCalcItem.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
        }
    }

    /**
     * A comparison class used to sort calculation items based on their names.
     */
    private class SortCalcName implements Comparator {
        /**
         * The name comparison is case-sensitive while the lookups by name ignore case, so "abc"
         * and "ABC" sort apart even though getCalcItemByName treats them as one name.
         */
        @Override
        public int compare(Object aObjectA, Object aObjectB) {
            // Get the calculation items used for the comparison.
            IBF_CalcItem mItemA = (IBF_CalcItem)aObjectA;
            // A null element or a null name throws here and stops the sort.
            IBF_CalcItem mItemB = (IBF_CalcItem)aObjectB;

            // Get the name the calculation items.
            String mCalcNameA = mItemA.getCalcItemName();
            String mCalcNameB = mItemB.getCalcItemName();

            // Use the standard compare method for strings.
            return (mCalcNameA.compareTo(mCalcNameB));
        }
    }
}
