/*
 * Gathers the string constants used around one form: XML element names for the application,
 * dosage, container and two ingredient lists, field names of the form for the same data, and
 * numeric-string codes for quantity units and unit groups. Two static helpers work on those unit
 * codes: getBaseUnit maps a unit code to its group code, and getBaseAmount rescales a value in
 * that unit to the smallest unit of its group. Base amounts can be added once both getBaseUnit
 * calls return the same group. The class keeps no state and cannot be instantiated.
 */
package gov.callatec.cdrh.apps.form3744;

public final class F3744_Util
{
    /**
     * Private so that this final class, which has only static members, is never instantiated.
     */
    private F3744_Util()
    {
        // Do nothing
    }

    // Constant Value ----
    // XML Tag - Root
    public static final String XML_ROOT = "fdaForm3744";
    // Application _____________________________________________________________
    public static final String XML_APP = "application";
    /**
     * XML_* values are literal element names, so changing one changes the markup it matches,
     * character for character.
     */
    public static final String XML_APP_TYPE = "applicationType";
    public static final String XML_APP_NUM = "applicationNumber";
    public static final String XML_APP_FIRM = "firmName";
    public static final String XML_APP_YEAR = "year";
    public static final String XML_APP_DATE = "packageDate";
    // Dosage _____________________________________________________________
    public static final String XML_DOSE_LIST = "dosageList";
    public static final String XML_DOSE = "dosage";
    public static final String XML_DOSE_FORM = "dosageForm";
    public static final String XML_DOSE_FORM_OTHER = "dosageFormOther";
    public static final String XML_DOSE_SPECIES = "speciesCategory";
    public static final String XML_DOSE_ANIMAL = "targetAnimals";
    public static final String XML_DOSE_CLASS = "productionClasses";
    public static final String XML_DOSE_INDICATION = "indications";
    // Container _____________________________________________________________
    public static final String XML_CONTAIN_LIST = "containerList";
    public static final String XML_CONTAIN = "container";
    public static final String XML_CONTAIN_SIZE = "containerSize";
    public static final String XML_CONTAIN_UNIT = "containerUnit";
    // IngredDetail _____________________________________________________________
    public static final String XML_DET_INGRED_LIST = "ingredientList";
    /**
     * Detail tags give strength as a numerator value and unit over a denominator value and unit,
     * then a distribution unit, one quantity per month and a total, the same January-to-December
     * layout that F3744_QuantityItem keeps.
     */
    public static final String XML_DET_INGRED = "ingredientDetail";
    public static final String XML_DET_INGRED_NAME = "ingredientName";
    public static final String XML_DET_INGRED_NAME_OTHER = "ingredientNameOther";
    public static final String XML_DET_INGRED_NUM_VALUE = "ingredientStrengthNumeratorValue";
    public static final String XML_DET_INGRED_NUM_UNIT = "ingredientStrengthNumeratorUnit";
    public static final String XML_DET_INGRED_DEN_VALUE = "ingredientStrengthDenominatorValue";
    public static final String XML_DET_INGRED_DEN_UNIT = "ingredientStrengthDenominatorUnit";
    public static final String XML_DET_INGRED_DIST_UNIT = "distUnitOfMeasure";
    public static final String XML_DET_INGRED_DIST_JAN = "distJanQty";
    public static final String XML_DET_INGRED_DIST_FEB = "distFebQty";
    public static final String XML_DET_INGRED_DIST_MAR = "distMarQty";
    public static final String XML_DET_INGRED_DIST_APR = "distAprQty";
    public static final String XML_DET_INGRED_DIST_MAY = "distMayQty";
    public static final String XML_DET_INGRED_DIST_JUN = "distJunQty";
    public static final String XML_DET_INGRED_DIST_JUL = "distJulQty";
    public static final String XML_DET_INGRED_DIST_AUG = "distAugQty";
    public static final String XML_DET_INGRED_DIST_SEP = "distSepQty";
    public static final String XML_DET_INGRED_DIST_OCT = "distOctQty";
    public static final String XML_DET_INGRED_DIST_NOV = "distNovQty";
    public static final String XML_DET_INGRED_DIST_DEC = "distDecQty";
    public static final String XML_DET_INGRED_DIST_TOT = "distTotalQty";
    // Total Ingredient _____________________________________________________________
    public static final String XML_TOT_INGRED_LIST = "totalQuantityIngredientList";
    public static final String XML_TOT_INGRED = "ingredientTotal";
    /**
     * Same string as XML_DET_INGRED_NAME, and the NAME_OTHER pair below matches too, so a lookup
     * by tag name alone cannot tell detail and total ingredient names apart.
     */
    public static final String XML_TOT_INGRED_NAME = "ingredientName";
    public static final String XML_TOT_INGRED_NAME_OTHER = "ingredientNameOther";
    /**
     * Total-ingredient tags come in two parallel sets, domestic and export, each with its own unit
     * of measure, twelve monthly quantities and a total.
     */
    public static final String XML_TOT_INGRED_DOM_UNIT = "domesticUnitOfMeasure";
    public static final String XML_TOT_INGRED_DOM_JAN = "domesticJanQty";
    public static final String XML_TOT_INGRED_DOM_FEB = "domesticFebQty";
    public static final String XML_TOT_INGRED_DOM_MAR = "domesticMarQty";
    public static final String XML_TOT_INGRED_DOM_APR = "domesticAprQty";
    public static final String XML_TOT_INGRED_DOM_MAY = "domesticMayQty";
    public static final String XML_TOT_INGRED_DOM_JUN = "domesticJunQty";
    public static final String XML_TOT_INGRED_DOM_JUL = "domesticJulQty";
    public static final String XML_TOT_INGRED_DOM_AUG = "domesticAugQty";
    public static final String XML_TOT_INGRED_DOM_SEP = "domesticSepQty";
    public static final String XML_TOT_INGRED_DOM_OCT = "domesticOctQty";
    public static final String XML_TOT_INGRED_DOM_NOV = "domesticNovQty";
    public static final String XML_TOT_INGRED_DOM_DEC = "domesticDecQty";
    public static final String XML_TOT_INGRED_DOM_TOT = "domesticTotalQty";
    public static final String XML_TOT_INGRED_EXP_UNIT = "exportUnitOfMeasure";
    public static final String XML_TOT_INGRED_EXP_JAN = "exportJanQty";
    public static final String XML_TOT_INGRED_EXP_FEB = "exportFebQty";
    public static final String XML_TOT_INGRED_EXP_MAR = "exportMarQty";
    public static final String XML_TOT_INGRED_EXP_APR = "exportAprQty";
    public static final String XML_TOT_INGRED_EXP_MAY = "exportMayQty";
    public static final String XML_TOT_INGRED_EXP_JUN = "exportJunQty";
    public static final String XML_TOT_INGRED_EXP_JUL = "exportJulQty";
    public static final String XML_TOT_INGRED_EXP_AUG = "exportAugQty";
    public static final String XML_TOT_INGRED_EXP_SEP = "exportSepQty";
    public static final String XML_TOT_INGRED_EXP_OCT = "exportOctQty";
    public static final String XML_TOT_INGRED_EXP_NOV = "exportNovQty";
    public static final String XML_TOT_INGRED_EXP_DEC = "exportDecQty";
    public static final String XML_TOT_INGRED_EXP_TOT = "exportTotalQty";
    public static final String XML_CODE = "code";
    public static final String XML_TEXT = "text";
    // Form Score - APPLICATION ____________________________________________________
    public static final String FORM_APP_TYPE = "Admin_ApplicationType";
    public static final String FORM_APP_NUM = "Admin_ApplicationNumber";
    public static final String FORM_FIRM = "Admin_FirmName";
    public static final String FORM_DATE = "Admin_DateSubmitted";
    // Form Score - Dosage ___________________________________________________
    public static final String FORM_DOSE_FORM = "Dosage_Forms";
    /**
     * The form has two fields here, food and non-food, where the XML side has the single
     * XML_DOSE_SPECIES tag.
     */
    public static final String FORM_DOSE_FOOD = "Dosage_FoodAnimal";
    public static final String FORM_DOSE_NONFOOD = "Dosage_NonFoodAnimal";
    public static final String FORM_DOSE_ANIMAL = "Dosage_TargetFoods";
    public static final String FORM_DOSE_CLASS = "Dosage_ProductionClasses";
    public static final String FORM_DOSE_INDICATION = "Dosage_Indications";
    // Form Score - Pager ____________________________________________________
    public static final String FORM_APP_PAGE = "Admin_PageNumber";
    // Form Score - Total Ingredient ____________________________________________________
    public static final String FORM_TOT_INGRED_NAME = "Total_Ingredient";
    public static final String FORM_TOT_INGRED_DOM_UNIT = "Total_IngredientDomesticQuantityUnit";
    /**
     * Reporting-year fields appear on the form for the domestic, export and product sections,
     * while the XML side has only XML_APP_YEAR under the application.
     */
    public static final String FORM_TOT_INGRED_DOM_YEAR = "Total_DomesticReportingYear";
    public static final String FORM_TOT_INGRED_DOM_JAN = "Total_IngredientDomesticJan";
    public static final String FORM_TOT_INGRED_DOM_FEB = "Total_IngredientDomesticFeb";
    public static final String FORM_TOT_INGRED_DOM_MAR = "Total_IngredientDomesticMar";
    public static final String FORM_TOT_INGRED_DOM_APR = "Total_IngredientDomesticApr";
    public static final String FORM_TOT_INGRED_DOM_MAY = "Total_IngredientDomesticMay";
    public static final String FORM_TOT_INGRED_DOM_JUN = "Total_IngredientDomesticJun";
    public static final String FORM_TOT_INGRED_DOM_JUL = "Total_IngredientDomesticJul";
    public static final String FORM_TOT_INGRED_DOM_AUG = "Total_IngredientDomesticAug";
    public static final String FORM_TOT_INGRED_DOM_SEP = "Total_IngredientDomesticSep";
    public static final String FORM_TOT_INGRED_DOM_OCT = "Total_IngredientDomesticOct";
    public static final String FORM_TOT_INGRED_DOM_NOV = "Total_IngredientDomesticNov";
    public static final String FORM_TOT_INGRED_DOM_DEC = "Total_IngredientDomesticDec";
    public static final String FORM_TOT_INGRED_DOM_TOT = "Total_IngredientDomesticTotal";
    public static final String FORM_TOT_INGRED_EXP_UNIT = "Total_IngredientExportQuantityUnit";
    public static final String FORM_TOT_INGRED_EXP_YEAR = "Total_ExportReportingYear";
    public static final String FORM_TOT_INGRED_EXP_JAN = "Total_IngredientExportJan";
    public static final String FORM_TOT_INGRED_EXP_FEB = "Total_IngredientExportFeb";
    public static final String FORM_TOT_INGRED_EXP_MAR = "Total_IngredientExportMar";
    public static final String FORM_TOT_INGRED_EXP_APR = "Total_IngredientExportApr";
    public static final String FORM_TOT_INGRED_EXP_MAY = "Total_IngredientExportMay";
    public static final String FORM_TOT_INGRED_EXP_JUN = "Total_IngredientExportJun";
    public static final String FORM_TOT_INGRED_EXP_JUL = "Total_IngredientExportJul";
    public static final String FORM_TOT_INGRED_EXP_AUG = "Total_IngredientExportAug";
    public static final String FORM_TOT_INGRED_EXP_SEP = "Total_IngredientExportSep";
    public static final String FORM_TOT_INGRED_EXP_OCT = "Total_IngredientExportOct";
    public static final String FORM_TOT_INGRED_EXP_NOV = "Total_IngredientExportNov";
    public static final String FORM_TOT_INGRED_EXP_DEC = "Total_IngredientExportDec";
    public static final String FORM_TOT_INGRED_EXP_TOT = "Total_IngredientExportTotal";
    public static final String FORM_TOT_INGRED_PAGE = "Total_PageNumber";

    // Form Score - Container ____________________________________________________
    public static final String FORM_CONTAIN_DOSAGE_FORM = "Product_DosageForm";
    /**
     * Container size and its units are separate fields, matching the separate XML_CONTAIN_SIZE and
     * XML_CONTAIN_UNIT tags.
     */
    public static final String FORM_CONTAIN_SIZE = "Product_ContainerSize";
    public static final String FORM_CONTAIN_UNIT = "Product_ContainerSizeUnits";

    // Form Score - DETAIL INGREDIENT ____________________________________________________
    public static final String FORM_DET_INGRED_NAME = "Product_Ingredient";
    public static final String FORM_DET_INGRED_NUM_VALUE = "Product_IngredientNumeratorNumber";
    public static final String FORM_DET_INGRED_NUM_UNIT = "Product_IngredientNumeratorUnit";
    public static final String FORM_DET_INGRED_DEN_VALUE = "Product_IngredientDenominatorNumber";
    public static final String FORM_DET_INGRED_DEN_UNIT = "Product_IngredientDenominatorUnit";
    public static final String FORM_DET_INGRED_DIST_UNIT = "Product_IngredientQuantityUnit";
    public static final String FORM_DET_INGRED_DIST_YEAR = "Product_ReportingYear";
    public static final String FORM_DET_INGRED_DIST_JAN = "Product_IngredientJan";
    public static final String FORM_DET_INGRED_DIST_FEB = "Product_IngredientFeb";
    public static final String FORM_DET_INGRED_DIST_MAR = "Product_IngredientMar";
    public static final String FORM_DET_INGRED_DIST_APR = "Product_IngredientApr";
    public static final String FORM_DET_INGRED_DIST_MAY = "Product_IngredientMay";
    public static final String FORM_DET_INGRED_DIST_JUN = "Product_IngredientJun";
    public static final String FORM_DET_INGRED_DIST_JUL = "Product_IngredientJul";
    public static final String FORM_DET_INGRED_DIST_AUG = "Product_IngredientAug";
    public static final String FORM_DET_INGRED_DIST_SEP = "Product_IngredientSep";
    public static final String FORM_DET_INGRED_DIST_OCT = "Product_IngredientOct";
    public static final String FORM_DET_INGRED_DIST_NOV = "Product_IngredientNov";
    public static final String FORM_DET_INGRED_DIST_DEC = "Product_IngredientDec";
    public static final String FORM_DET_INGRED_DIST_TOT = "Product_IngredientTotal";
    public static final String FORM_DET_INGRED_PAGE = "Product_PageNumber";

    // Code Key - QUANTITY UNIT

    public static final String UNIT_GRAM = "1";
    public static final String UNIT_INTERNATIONAL = "2";
    public static final String UNIT_KILOGRAM = "3";
    public static final String UNIT_LITER = "4";
    public static final String UNIT_MICROGRAM = "5";
    public static final String UNIT_MICROLITER = "6";
    public static final String UNIT_MICROMOLE = "7";
    public static final String UNIT_MILLEQUIVALENT = "8";
    public static final String UNIT_MILLIGRAM = "9";
    public static final String UNIT_MILLILITER = "10";
    public static final String UNIT_MILLIMETER = "11";
    public static final String UNIT_MILLIMOLE = "12";
    public static final String UNIT_MOLE = "13";
    public static final String UNIT_NANOGRAM = "14";
    public static final String UNIT_NANOMOLE = "15";
    public static final String UNIT_PHARMACOPEIA = "16";

    // Code Key - QUANTITY UNIT GROUPING
    public static final String UNIT_GROUPING_GRAM = "1";
    public static final String UNIT_GROUPING_LITER = "2";
    public static final String UNIT_GROUPING_MOLE = "3";
    public static final String UNIT_GROUPING_MILLIMETER = "4";
    public static final String UNIT_GROUPING_INTERNATIONAL = "5";
    public static final String UNIT_GROUPING_MILLEQUIVALENT = "6";
    public static final String UNIT_GROUPING_PHARMACOPEIA = "7";
    /**
     * Indexed by the numeric value of a group code: position 0 holds an empty entry so that
     * UNIT_GROUPING_GRAM "1" lands on "GRAM" and UNIT_GROUPING_PHARMACOPEIA "7" lands on
     * "PHARMACOPEIA".
     */
    public static final String[] UNIT_GROUPING_TEXT =
        {
            "",
            "GRAM",
            "LITER",
            "MOLE",
            "MILLIMETER",
            "INTERNATIONAL",
            "MILLEQUIVALENT",
            "PHARMACOPEIA"
        };

    /**
     * Multiplies the value by a power of ten that takes it to its group's smallest unit: nanograms
     * for mass, microliters for volume, nanomoles for amount of substance; the millimeter,
     * international, milliequivalent and pharmacopeia codes pass through unchanged. Each of the
     * sixteen unit codes has a branch. A null code throws NullPointerException at the first
     * equalsIgnoreCase.
     */
    public static double getBaseAmount(double aQtyValue, final String aQtyUnit)
    {
        // Stays 0.0 when no branch matches, for example for "" or "17", so a zero result can mean
        // either a zero quantity or an unknown code.
        double mResult = 0.0;
        if (aQtyUnit.equalsIgnoreCase(UNIT_NANOGRAM))
        {
            mResult = aQtyValue;
        }
        // *-* GRAM Unit Measure, must convert to Base Unit which is nanograms.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MICROGRAM))
        {
            // Micrograms to nanograms: 2.5 micrograms gives 2.5 * 1000 = 2500.
            mResult = (aQtyValue * Math.pow(10, 3));
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLIGRAM))
        {
            // Example: 2.5 milligrams gives 2.5 * 10^6 = 2,500,000 nanograms; Math.pow returns
            // exact powers of ten for these small integer exponents, so the factor itself adds no
            // rounding.
            mResult = (aQtyValue * Math.pow(10, 6));
        }

        // A new if chain begins here rather than an else; the nanogram, microgram and milligram
        // codes handled above match none of the tests below, so their value is kept.
        if (aQtyUnit.equalsIgnoreCase(UNIT_GRAM))
        {
            mResult = (aQtyValue * Math.pow(10, 9));
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_KILOGRAM))
        {
            // Kilograms scale by 10^12, so 3 kilograms becomes 3e12 nanograms; doubles hold every
            // integer exactly only up to about 9.0e15, so above roughly 9,007 kilograms the
            // nanogram value is no longer exact to the unit.
            mResult = (aQtyValue * Math.pow(10, 12));
        }
        // *-* LITER Unit Measure, must convert to Base Unit which is microliters.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MICROLITER))
        {
            mResult = (aQtyValue);
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLILITER))
        {
            mResult = (aQtyValue * Math.pow(10, 3));
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_LITER))
        {
            // 0.5 liters gives 0.5 * 10^6 = 500,000 microliters, and 0.5 milliliters gives 500.
            mResult = (aQtyValue * Math.pow(10, 6));
        }
        // *-* MOLE Unit Measure, must convert to Base Unit which is Nanomoles.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_NANOMOLE))
        {
            mResult = aQtyValue;
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MICROMOLE))
        {
            mResult = (aQtyValue * Math.pow(10, 3));
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLIMOLE))
        {
            mResult = (aQtyValue * Math.pow(10, 6));
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MOLE))
        {
            // Moles scale by 10^9 just as grams do, so 1 mole and 1 gram both become 1e9; only
            // getBaseUnit's group code tells them apart, so compare groups before adding base
            // amounts.
            mResult = (aQtyValue * Math.pow(10, 9));
        }
        // *-* MILLIMETER Unit Measure, must convert to Base Unit which is Millimeters.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLIMETER))
        {
            // These four units have no smaller unit in this table, so each is its own base and the
            // value is returned as given.
            mResult = (aQtyValue);
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_INTERNATIONAL))
        {
            mResult = (aQtyValue);
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLEQUIVALENT))
        {
            mResult = (aQtyValue);
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_PHARMACOPEIA))
        {
            mResult = (aQtyValue);
        }
        return mResult;
    }


    /**
     * Returns the group code for a unit code, the same grouping getBaseAmount scales within; for
     * example milligram "9" gives "1" (GRAM) and milliliter "10" gives "2" (LITER). A null code
     * throws NullPointerException.
     */
    public static String getBaseUnit(final String aQtyUnit)
    {
        String mResult = "";
        // *-* GRAM Unit Measure, must convert to Base Unit which is nanograms.
        if (aQtyUnit.equalsIgnoreCase(UNIT_GRAM) ||
            aQtyUnit.equalsIgnoreCase(UNIT_KILOGRAM) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MICROGRAM) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MILLIGRAM) ||
            aQtyUnit.equalsIgnoreCase(UNIT_NANOGRAM))
        {
            mResult = UNIT_GROUPING_GRAM;
        }
        // *-* LITER Unit Measure, must convert to Base Unit which is microliters.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_LITER) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MICROLITER) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MILLILITER))
        {
            mResult = UNIT_GROUPING_LITER;
        }
        // *-* MOLE Unit Measure, must convert to Base Unit which is Nanomoles.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_NANOMOLE) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MICROMOLE) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MILLIMOLE) ||
            aQtyUnit.equalsIgnoreCase(UNIT_MOLE))
        {
            mResult = UNIT_GROUPING_MOLE;
        }
        // *-* MILLIMETER Unit Measure, must convert to Base Unit which is Millimeters.
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLIMETER))
        {
            // Each of the last four groups has exactly one member unit, so unit and group map
            // one-to-one there.
            mResult = UNIT_GROUPING_MILLIMETER;
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_INTERNATIONAL))
        {
            mResult = UNIT_GROUPING_INTERNATIONAL;
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_MILLEQUIVALENT))
        {
            mResult = UNIT_GROUPING_MILLEQUIVALENT;
        }
        else
        if (aQtyUnit.equalsIgnoreCase(UNIT_PHARMACOPEIA))
        {
            mResult = UNIT_GROUPING_PHARMACOPEIA;
        }
        // Every one of the sixteen unit codes maps to a group, so an empty result marks a code
        // outside them.
        return mResult;
    }
}
