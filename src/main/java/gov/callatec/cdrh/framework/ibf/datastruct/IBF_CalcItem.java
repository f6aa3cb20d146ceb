package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

/**
 * Cloneable is declared so super.clone() succeeds; the catch is only there because Object.clone
 * declares the checked exception.
 */
public class IBF_CalcItem implements Cloneable {
    // Hold calc item information.
    private String  calcItemCode;          // This is the code for this calc item.
    private String  calcItemName;          // This is the name for this calc item.
    private boolean activeStatus;          // Holds the active status of the calc item.
    private String  resultQuestionCode;    // Store the question that will hold the result.
    private String  equation;              // Store the defined equation.

    /**
     * Initializes a new object.
     */
    public IBF_CalcItem() {
        // Every constructor ends up here with a name of "", active status true and empty result
        // question code and equation unless they are supplied.
        this("", "", true);
    }

    /**
     * Initializes a new object and assigns the code.
     * @param aCalcItemCode Code for this calc item.
     */
    public IBF_CalcItem(String aCalcItemCode) {
        this(aCalcItemCode, "", true);
    }

    /**
     * Initializes a new object and assigns the code and name.
     * @param aCalcItemCode Code for this calc item.
     * @param aCalcItemName Name for this calc item.
     */
    public IBF_CalcItem(String aCalcItemCode, String aCalcItemName) {
        this(aCalcItemCode, aCalcItemName, true);
    }

    /**
     * Initializes a new object and assigns the code, name, and activeStatus.
     * @param aCalcItemCode Code for this calc item
     * @param aCalcItemName Name for this calc item.
     * @param aActiveStatus True if this item will be evaluated.
     */
    public IBF_CalcItem(String aCalcItemCode, String aCalcItemName, boolean aActiveStatus) {
        // Store the calc item code for this item.
        setCalcItemCode(aCalcItemCode);

        // Store the calc item name for this item.
        setCalcItemName(aCalcItemName);

        // Store the active status.
        setActiveStatus(aActiveStatus);

        // Initialize the result question code.
        setResultQuestionCode("");

        // Initialize the equation.
        setEquation("");
    }

    /**
     * This method assigns the calc id code.
     * @param aCalcItemCode The calc id code.
     */
    public void setCalcItemCode(String aCalcItemCode) {
        // Store the code.
        calcItemCode = aCalcItemCode;
    }

    /**
     * This method assigns the calc id code.
     * @param aTemplateCode The name of the template the calc belongs to.
     * @param aCalcNumber   The id number for this calc item.
     */
    public void setCalcItemCode(String aTemplateCode, int aCalcNumber) {
        // With a template "ab" and number 7 the code is "ab.7"; with an empty template it is just
        // "7". getTemplateCode and getCalcItemNumber split on this same ".".
        if (aTemplateCode.length() > 0) {
            // Store the code as "template.number".
            calcItemCode = aTemplateCode+"."+aCalcNumber;
        } else {
            calcItemCode = aCalcNumber+"";
        }
    }

    /**
     * Returns the unique calc id code.
     * @return The unique calc id code.
     */
    public String getCalcItemCode() {
        return calcItemCode;
    }

    /**
     * Assigns the name for this calc.
     * @param aCalcItemName Name for this calc.
     */
    public void setCalcItemName(String aCalcItemName) {
        // Store the name.
        calcItemName = aCalcItemName;
    }

    /**
     * Returns the current name of the calc.
     * @return Current name of the calc.
     */
    public String getCalcItemName() {
        return calcItemName;
    }

    /**
     * Set a value that indicates if this item will be evaluated.
     * @param aActiveStatus True if the item will be evaluated.
     */
    public void setActiveStatus(boolean aActiveStatus) {
        // Store the enabled status.
        activeStatus = aActiveStatus;
    }

    /**
     * Returns a value indicating if this item will be evaluation.
     * @return True if the item is enabled will be evaluated.
     */
    public boolean getActiveStatus() {
        return activeStatus;
    }

    /**
     * This method assigns the calc result question code.
     * @param aResultQuestionCode The result question code.
     */
    public void setResultQuestionCode(String aResultQuestionCode) {
        // Store the question code.
        resultQuestionCode = aResultQuestionCode;
    }

    /**
     * Returns the calc result question code.
     * @return The calc result question code.
     */
    public String getResultQuestionCode() {
        return resultQuestionCode;
    }

    /**
     * This method assigns the calc equation.
     * @param aEquation The calc equation.
     */
    public void setEquation(String aEquation) {
        // Store the equation.
        equation = aEquation;
    }

    /**
     * Returns the calc equation.
     * @return The calc equation.
     */
    public String getEquation() {
        return equation;
    }

    /**
     * Return the calc template code used for this calc.
     * @return Text code for the calc template.
     */
    public String getTemplateCode() {
        // A code with no "." gives a template code taken from whatever IBF_UtilStr.getLeftOf
        // returns for a missing separator.
        return IBF_UtilStr.getLeftOf(calcItemCode, ".");
    }

    /**
     * Change the template name for calcs that have the old template name.
     * @param aOldTemplateCode Old code for the calc template name.
     * @param aNewTemplateCode New code for the calc template name.
     */
    public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode) {
        // Check if the old template code matches the value for this calc item.
        if (this.getTemplateCode().equalsIgnoreCase(aOldTemplateCode)) {
            // Set the calc item code to the new value.
            this.setCalcItemCode(aNewTemplateCode, this.getCalcItemNumber());
        }
    }

    /**
     * Return the calc number as an integer value.
     * @return Calc number assigned to this item.
     */
    public int getCalcItemNumber() {
        // The number after the "." is read back as an int, so "ab.7" gives 7; changeTemplateCode
        // and getNextCalcItemNumber depend on this parsing.
        return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(calcItemCode, ".", true));
    }

    /**
     * Evaluate the equation for this calculation.
     */
    public void evaluate() {
        // Evaluation only applies to active calcs; nothing is evaluated yet.
        if (activeStatus == true) {
        }
    }

    /**
     * Clone the information for this object.
     * @return A clone (copy) of this object.
     */
    @Override
    public Object clone() {
        // super.clone() is a shallow copy, but every field is a String or a boolean, so the copy
        // shares no changeable state with the original.
        try {
            // Return a copy of the object.
            IBF_CalcItem myClone = (IBF_CalcItem)super.clone();
            return myClone;

        } catch (CloneNotSupportedException exception) {
            // Cannot create a copy.
            return null;
        }
    }
}
