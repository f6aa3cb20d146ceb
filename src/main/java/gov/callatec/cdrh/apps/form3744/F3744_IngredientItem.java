/*
 * Holds one ingredient's name, its strength as a numerator and denominator each with a unit, and
 * its distributed quantities for one container. F3744_FormOutput reads it to fill a product detail
 * row. Each value is kept as text with a separate code and display text, and numeric strengths are
 * parsed from the stored text on request. All strings start empty, so the getters return "" rather
 * than null until a setter is called.
 */
package gov.callatec.cdrh.apps.form3744;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

public class F3744_IngredientItem {
        
    private String             ingredientNameCode = "";
    private String             ingredientNameText = "";
    private String             ingredientNameOther = "";
    
    private String             numeratorStrength = "";
    private String             numeratorStrengthUnitCode = "";
    private String             numeratorStrengthUnitText = "";
    private String             denominatorStrength = "";
    private String             denominatorStrengthUnitCode = "";
    private String             denominatorStrengthUnitText = "";
    
    private F3744_QuantityItem     qtyDistributed = new F3744_QuantityItem();
    

    public F3744_IngredientItem() {
    }

    public void setIngredientNameCode(String aIngredientNameCode) {
        this.ingredientNameCode = aIngredientNameCode;
    }

    public String getIngredientNameCode() {
        return this.ingredientNameCode;
    }

    public void setIngredientNameText(String aIngredientNameText) {
        this.ingredientNameText = aIngredientNameText;
    }

    public String getIngredientNameText() {
        return this.ingredientNameText;
    }
    
    public void setIngredientNameOther(String aIngredientNameOther) {
        this.ingredientNameOther = aIngredientNameOther;
    }

    public String getIngredientNameOther() {
        return this.ingredientNameOther;
    }

    /**
     * Prefers the free-text "other" name whenever it is non-empty. Otherwise it falls back to the
     * standard name text, so other "" with text "A" yields "A". ingredientNameOther must not be
     * null, since length() is called on it.
     */
    public String getIngredientNameOutputText() {
        
       if (this.ingredientNameOther.length() > 0 ) {
           return this.ingredientNameOther;
           
       } else {
           return this.ingredientNameText;
       }
    }

    public void setNumeratorStrengthText(String aNumeratorStrengthText) {
        this.numeratorStrength = aNumeratorStrengthText;
    }

    public String getNumeratorStrengthText() {
        return this.numeratorStrength;
    }
    
    /**
     * Parses the stored text on every call through IBF_UtilStr.StringToDouble. The text itself
     * stays as entered, and that text is what the form prints.
     */
    public double getNumeratorStrength() {
        return IBF_UtilStr.StringToDouble(numeratorStrength);
    }

    public void setNumeratorStrengthUnitCode(String aNumeratorStrengthUnitCode) {
        this.numeratorStrengthUnitCode = aNumeratorStrengthUnitCode;
    }

    public String getNumeratorStrengthUnitCode() {
        return this.numeratorStrengthUnitCode;
    }

    public void setNumeratorStrengthUnitText(String aNumeratorStrengthUnitText) {
        this.numeratorStrengthUnitText = aNumeratorStrengthUnitText;
    }

    public String getNumeratorStrengthUnitText() {
        return this.numeratorStrengthUnitText;
    }

    public void setDenominatorStrengthText(String aDenominatorStrengthText) {
        this.denominatorStrength = aDenominatorStrengthText;
    }

    public String getDenominatorStrengthText() {
        return this.denominatorStrength;
    }
    
    /**
     * Parsed from the stored denominator text the same way as the numerator.
     */
    public double getDenominatorStrength() {
        return IBF_UtilStr.StringToDouble(denominatorStrength);
    }

    public void setDenominatorStrengthUnitCode(String aDenominatorStrengthUnitCode) {
        this.denominatorStrengthUnitCode = aDenominatorStrengthUnitCode;
    }

    public String getDenominatorStrengthUnitCode() {
        return this.denominatorStrengthUnitCode;
    }

    public void setDenominatorStrengthUnitText(String aDenominatorStrengthUnitText) {
        this.denominatorStrengthUnitText = aDenominatorStrengthUnitText;
    }

    public String getDenominatorStrengthUnitText() {
        return this.denominatorStrengthUnitText;
    }

    /**
     * Stores the given object itself rather than a copy, so later changes to it show through
     * getQtyDistributed.
     */
    public void setQtyDistributed(F3744_QuantityItem aQtyDistributed) {
        this.qtyDistributed = aQtyDistributed;
    }

    /**
     * Starts as a new empty F3744_QuantityItem, so callers get a usable object unless a setter
     * stored null.
     */
    public F3744_QuantityItem getQtyDistributed() {
        return this.qtyDistributed;
    }


}
