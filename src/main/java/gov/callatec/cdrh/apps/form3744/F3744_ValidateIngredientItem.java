/*
 * Keeps running monthly totals for one ingredient, identified by its name text and base unit. The
 * loader finds or creates one instance per name and base unit pair and feeds each parsed quantity
 * item to addQtyDistributed. That method converts each of the item's twelve monthly values with
 * F3744_Util.getBaseAmount, using the item's unit code, and adds the result to the matching month.
 * The getters then expose the sums.
 */
package gov.callatec.cdrh.apps.form3744;

public class F3744_ValidateIngredientItem
{
   // Fields
   
   private String ingredientNameText;
   
   /**
    * Set once in the constructor. The loader looks instances up by this value together with the
    * name, so the quantities added here come from items whose unit maps to this base unit.
    */
   private String baseUnit;
   
   /**
    * Twelve running totals, one per calendar month. Each holds a sum of amounts already passed
    * through F3744_Util.getBaseAmount, and all of them start at zero.
    */
   private double qtyJan;
   private double qtyFeb;
   private double qtyMar;
   private double qtyApr;
   private double qtyMay;
   private double qtyJun;
   private double qtyJul;
   private double qtyAug;
   private double qtySep;
   private double qtyOct;
   private double qtyNov;
   private double qtyDec;

   // Methods
   
   public F3744_ValidateIngredientItem( String aIngredientNameText, String aBaseUnit )
   {
      ingredientNameText = aIngredientNameText;
      
      baseUnit = aBaseUnit;
      
      qtyJan = 0;
      qtyFeb = 0;
      qtyMar = 0;
      qtyApr = 0;
      qtyMay = 0;
      qtyJun = 0;
      qtyJul = 0;
      qtyAug = 0;
      qtySep = 0;
      qtyOct = 0;
      qtyNov = 0;
      qtyDec = 0;
   }
   
   public String getIngredientNameText()
   {
      return ingredientNameText;
   }
   
   public String getBaseUnit()
   {
      return baseUnit;
   }
   
   public double getQtyJan()
   {
      return qtyJan;
   }

   public double getQtyFeb()
   {
      return qtyFeb;
   }

   public double getQtyMar()
   {
      return qtyMar;
   }

   public double getQtyApr()
   {
      return qtyApr;
   }

   public double getQtyMay()
   {
      return qtyMay;
   }

   public double getQtyJun()
   {
      return qtyJun;
   }

   public double getQtyJul()
   {
      return qtyJul;
   }

   public double getQtyAug()
   {
      return qtyAug;
   }

   public double getQtySep()
   {
      return qtySep;
   }

   public double getQtyOct()
   {
      return qtyOct;
   }

   public double getQtyNov()
   {
      return qtyNov;
   }

   public double getQtyDec()
   {
      return qtyDec;
   }

   /**
    * Adds one item's twelve monthly values to the totals, converting each with that item's single
    * unit code. For example, two items reporting 5 and 3 for January, whose units share a base
    * unit, leave qtyJan at the sum of both converted amounts.
    */
   public void addQtyDistributed( F3744_QuantityItem aNewQuantityItem )
   {
      qtyJan += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyJan(), aNewQuantityItem.getQtyUnitCode() );
      qtyFeb += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyFeb(), aNewQuantityItem.getQtyUnitCode() );
      qtyMar += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyMar(), aNewQuantityItem.getQtyUnitCode() );
      qtyApr += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyApr(), aNewQuantityItem.getQtyUnitCode() );
      qtyMay += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyMay(), aNewQuantityItem.getQtyUnitCode() );
      qtyJun += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyJun(), aNewQuantityItem.getQtyUnitCode() );
      qtyJul += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyJul(), aNewQuantityItem.getQtyUnitCode() );
      qtyAug += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyAug(), aNewQuantityItem.getQtyUnitCode() );
      qtySep += F3744_Util.getBaseAmount( aNewQuantityItem.getQtySep(), aNewQuantityItem.getQtyUnitCode() );
      qtyOct += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyOct(), aNewQuantityItem.getQtyUnitCode() );
      qtyNov += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyNov(), aNewQuantityItem.getQtyUnitCode() );
      qtyDec += F3744_Util.getBaseAmount( aNewQuantityItem.getQtyDec(), aNewQuantityItem.getQtyUnitCode() );
   }
}
