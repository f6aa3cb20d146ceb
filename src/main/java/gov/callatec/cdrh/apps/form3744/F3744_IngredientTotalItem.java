/*
 * Holds one ingredient's name and two sets of distributed quantities, domestic and export, for a
 * totals row filled by F3744_FormOutput. All strings start empty and both quantity objects start
 * as new empty items.
 */
package gov.callatec.cdrh.apps.form3744;

public class F3744_IngredientTotalItem {
        
    private String             ingredientNameCode = "";
    private String             ingredientNameText = "";
    private String             ingredientNameOther = "";
    
    private F3744_QuantityItem     qtyDistributedDomestic = new F3744_QuantityItem();
    private F3744_QuantityItem     qtyDistributedExport = new F3744_QuantityItem();
    

    public F3744_IngredientTotalItem() {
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
     * Uses the "other" name when it is non-empty, else the standard name text. ingredientNameOther
     * must not be null.
     */
    public String getIngredientNameOutputText() {
        
       if (this.ingredientNameOther.length() > 0 ) {
           return this.ingredientNameOther;
           
       } else {
           return this.ingredientNameText;
       }
    }

    /**
     * The setters store the passed objects themselves, and the getters return those same
     * references.
     */
    public void setQtyDistributedDomestic(F3744_QuantityItem aQtyDistributedDomestic) {
        this.qtyDistributedDomestic = aQtyDistributedDomestic;
    }

    public F3744_QuantityItem getQtyDistributedDomestic() {
        return this.qtyDistributedDomestic;
    }

    public void setQtyDistributedExport(F3744_QuantityItem aQtyDistributedExport) {
        this.qtyDistributedExport = aQtyDistributedExport;
    }

    public F3744_QuantityItem getQtyDistributedExport() {
        return this.qtyDistributedExport;
    }

}
