/*
 * Holds one product entry of the constituents data: brand, identifier, category, smoking-regimen
 * flags and portion and mass values as text, plus eight growable lists. The constructor and
 * clear() share one reset path that sets every text field to an empty string, every flag to false
 * and every list to a new empty ArrayList, so the plain getters return "" or false rather than
 * null unless a setter stores null. Each list has the same access pattern: append, count, bounded
 * get by index, return of the live list, and delete by index or all at once. Package sizes are
 * Strings, test laboratories are CTP_DataEstablishment objects, and the other six lists hold
 * CTP_HPHCDataItem objects.
 */
package gov.callatec.cdrh.apps.ctp;

import java.util.ArrayList;

//-- DATA OBJECT TO hold product data item used in Harmful and Potentially Harmful Constituents Data module
public class CTP_HPHCDataProduct
{
	/**
	 * Text fields, including the numeric-looking mass and variance values, are kept as Strings
	 * exactly as set; nothing in this class parses or checks them.
	 */
	private String productBrand;
	private String productSubBrand;
	private String productIDNumber;
	private String productIDNumberType;
	private String productCategory;
	private String productSubCategory;
	private String productSubCategoryOtherText;
	/**
	 * Three independent flags; the code sets and reads each on its own and never ties them to the
	 * matching regimen lists.
	 */
	private boolean smokingRegimenISO;
	private boolean smokingRegimenIntense;
	private boolean smokingRegimenOther;
	private String smokingRegimenOtherText;
	/**
	 * Raw ArrayLists: element types are kept only by the typed add methods and the casts in the
	 * indexed getters, not by the compiler.
	 */
	private ArrayList listPackageSize;
	private String productPortioned;
	private String meanMassTobacco;
	private String varianceMass;
	private String varianceType;
	private String unitOfMeasurementQuantityType;
	private ArrayList listTestLaboratory;
	private ArrayList listCigaretteRegimenISO;
	private ArrayList listCigaretteRegimenIntense;
	private ArrayList listCigaretteRegimenOther;
	private ArrayList listCigaretteFiller;
	private ArrayList listSmokelessTobacco;
	private ArrayList listRollYourOwn;

	//-- constructor
	public CTP_HPHCDataProduct()
	{
		// Delegates to clear() so a new object starts in exactly the same state as a reset one.
		clear();
	}

	/**
	 * Resets by assigning new ArrayLists rather than emptying the old ones, so a list obtained
	 * earlier through a get...List method keeps its former contents and is no longer attached to
	 * this product.
	 */
	public void clear()
	{
		productBrand = "";
		productSubBrand = "";
		productIDNumber = "";
		productIDNumberType = "";
		productCategory = "";
		productSubCategory = "";
		productSubCategoryOtherText = "";
		smokingRegimenISO = false;
		smokingRegimenIntense = false;
		smokingRegimenOther = false;
		smokingRegimenOtherText = "";
		productPortioned = "";
		meanMassTobacco = "";
		varianceMass = "";
		varianceType = "";
		unitOfMeasurementQuantityType = "";
		listTestLaboratory = new ArrayList();
		listPackageSize = new ArrayList();
		listCigaretteRegimenISO = new ArrayList();
		listCigaretteRegimenIntense = new ArrayList();
		listCigaretteRegimenOther = new ArrayList();
		listCigaretteFiller = new ArrayList();
		listSmokelessTobacco = new ArrayList();
		listRollYourOwn = new ArrayList();
	}

	public void setProductBrand(String aProductBrand) { productBrand = aProductBrand; }
	public String getProductBrand() { return productBrand; }

	public void setProductSubBrand(String aProductSubBrand) { productSubBrand = aProductSubBrand; }
	public String getProductSubBrand() { return productSubBrand; }

	public void setProductIDNumber(String aProductIDNumber) { productIDNumber = aProductIDNumber; }
	public String getProductIDNumber() { return productIDNumber; }

	public void setProductIDNumberType(String aProductIDNumberType) { productIDNumberType = aProductIDNumberType; }
	public String getProductIDNumberType() { return productIDNumberType; }

	public void setProductCategory(String aProductCategory) { productCategory = aProductCategory; }
	public String getProductCategory() { return productCategory; }

	public void setProductSubCategory(String aProductSubCategory) { productSubCategory = aProductSubCategory; }
	public String getProductSubCategory() { return productSubCategory; }

	public void setProductSubCategoryOtherText(String aProductSubCategoryOtherText) { productSubCategoryOtherText = aProductSubCategoryOtherText; }
	public String getProductSubCategoryOtherText() { return productSubCategoryOtherText; }

	public void setSmokingRegimenISO(boolean aSmokingRegimenISO) { smokingRegimenISO = aSmokingRegimenISO; }
	public boolean getSmokingRegimenISO() { return smokingRegimenISO; }

	public void setSmokingRegimenIntense(boolean aSmokingRegimenIntense) { smokingRegimenIntense = aSmokingRegimenIntense; }
	public boolean getSmokingRegimenIntense() { return smokingRegimenIntense; }

	public void setSmokingRegimenOther(boolean aSmokingRegimenOther) { smokingRegimenOther = aSmokingRegimenOther; }
	public boolean getSmokingRegimenOther() { return smokingRegimenOther; }

	public void setSmokingRegimenOtherText(String aSmokingRegimenOtherText) { smokingRegimenOtherText = aSmokingRegimenOtherText; }
	public String getSmokingRegimenOtherText() { return smokingRegimenOtherText; }

	public void setProductPortioned(String aProductPortioned) { productPortioned = aProductPortioned; }
	public String getProductPortioned() { return productPortioned; }

	public void setMeanMassTobacco(String aMeanMassTobacco) { meanMassTobacco = aMeanMassTobacco; }
	public String getMeanMassTobacco() { return meanMassTobacco; }

	public void setVarianceMass(String aVarianceMass) { varianceMass = aVarianceMass; }
	public String getVarianceMass() { return varianceMass; }

	public void setVarianceType(String aVarianceType) { varianceType = aVarianceType; }
	public String getVarianceType() { return varianceType; }

	public void setUnitOfMeasurementQuantityType(String aUnitOfMeasurementQuantityType) { unitOfMeasurementQuantityType = aUnitOfMeasurementQuantityType; }
	public String getUnitOfMeasurementQuantityType() { return unitOfMeasurementQuantityType; }

	/**
	 * Appends to the end; duplicates and null are accepted, and the new entry's index equals the
	 * count before the call.
	 */
	public void addItemPackageSize(String aPackageSize) { listPackageSize.add(aPackageSize); }
	public int getItemPackageSizeCount() { return listPackageSize.size(); }
	/**
	 * Returns "" instead of throwing when the index is too large: with two sizes stored, index 1
	 * returns the second and index 2 returns "". Only the upper bound is checked, so callers must
	 * pass a non-negative index, and any non-String put in through the returned list fails the
	 * cast here.
	 */
	public String getItemPackageSize(int aIndex)
	{
		String mResult = "";

		if (aIndex < listPackageSize.size()) mResult = (String)listPackageSize.get(aIndex);
		return mResult;
	}

	/**
	 * Returns the field itself, not a copy: changes made through it show up in this object, and
	 * items added that way skip the typed add method.
	 */
	public ArrayList getItemPackageSizeList() { return listPackageSize; }
	/**
	 * Indexes at or above the count are ignored silently; removal shifts later entries down, so
	 * after deleting index 1 of three entries the old index 2 becomes index 1.
	 */
	public void deleteItemPackageSize(int aIndex) { if (aIndex < listPackageSize.size()) listPackageSize.remove(aIndex); }
	/**
	 * Empties the same list object, unlike clear(), so a reference taken from
	 * getItemPackageSizeList sees it emptied too.
	 */
	public void deleteAllPackageSizes() { listPackageSize.clear(); }

	public void addItemTestLaboratory(CTP_DataEstablishment aTestLaboratory) { listTestLaboratory.add(aTestLaboratory); }
	public int getItemTestLaboratoryCount() { return listTestLaboratory.size(); }
	/**
	 * Returns null rather than throwing for an index at or past the count, so callers must
	 * null-check; index 0 on an empty list gives null.
	 */
	public CTP_DataEstablishment getItemTestLaboratory(int aIndex)
	{
		CTP_DataEstablishment mResult = null;

		if (aIndex < listTestLaboratory.size()) mResult = (CTP_DataEstablishment)listTestLaboratory.get(aIndex);
		return mResult;
	}

	public ArrayList getItemTestLaboratoryList() { return listTestLaboratory; }
	public void deleteItemTestLaboratory(int aIndex) { if (aIndex < listTestLaboratory.size()) listTestLaboratory.remove(aIndex); }
	public void deleteAllTestLaboratories() { listTestLaboratory.clear(); }

	/**
	 * The regimen, filler, smokeless and roll-your-own lists below repeat the test-laboratory
	 * pattern with CTP_HPHCDataItem elements: null for an index at or above the count, a silent
	 * skip on such a delete, and the live list from each get...List method.
	 */
	public void addItemCigaretteRegimenISO(CTP_HPHCDataItem aCigaretteRegimenISO) { listCigaretteRegimenISO.add(aCigaretteRegimenISO); }
	public int getItemCigaretteRegimenISOCount() { return listCigaretteRegimenISO.size(); }
	public CTP_HPHCDataItem getItemCigaretteRegimenISO(int aIndex)
	{
		CTP_HPHCDataItem mResult = null;

		if (aIndex < listCigaretteRegimenISO.size()) mResult = (CTP_HPHCDataItem)listCigaretteRegimenISO.get(aIndex);
		return mResult;
	}

	public ArrayList getItemCigaretteRegimenISOList() { return listCigaretteRegimenISO; }
	public void deleteItemCigaretteRegimenISO(int aIndex) { if (aIndex < listCigaretteRegimenISO.size()) listCigaretteRegimenISO.remove(aIndex); }
	public void deleteAllCigaretteRegimenISO() { listCigaretteRegimenISO.clear(); }

	public void addItemCigaretteRegimenIntense(CTP_HPHCDataItem aCigaretteRegimenIntense) { listCigaretteRegimenIntense.add(aCigaretteRegimenIntense); }
	public int getItemCigaretteRegimenIntenseCount() { return listCigaretteRegimenIntense.size(); }
	public CTP_HPHCDataItem getItemCigaretteRegimenIntense(int aIndex)
	{
		CTP_HPHCDataItem mResult = null;

		if (aIndex < listCigaretteRegimenIntense.size()) mResult = (CTP_HPHCDataItem)listCigaretteRegimenIntense.get(aIndex);
		return mResult;
	}

	public ArrayList getItemCigaretteRegimenIntenseList() { return listCigaretteRegimenIntense; }
	public void deleteItemCigaretteRegimenIntense(int aIndex) { if (aIndex < listCigaretteRegimenIntense.size()) listCigaretteRegimenIntense.remove(aIndex); }
	public void deleteAllCigaretteRegimenIntense() { listCigaretteRegimenIntense.clear(); }

	public void addItemCigaretteRegimenOther(CTP_HPHCDataItem aCigaretteRegimenOther) { listCigaretteRegimenOther.add(aCigaretteRegimenOther); }
	public int getItemCigaretteRegimenOtherCount() { return listCigaretteRegimenOther.size(); }
	public CTP_HPHCDataItem getItemCigaretteRegimenOther(int aIndex)
	{
		CTP_HPHCDataItem mResult = null;

		if (aIndex < listCigaretteRegimenOther.size()) mResult = (CTP_HPHCDataItem)listCigaretteRegimenOther.get(aIndex);
		return mResult;
	}

	public ArrayList getItemCigaretteRegimenOtherList() { return listCigaretteRegimenOther; }
	public void deleteItemCigaretteRegimenOther(int aIndex) { if (aIndex < listCigaretteRegimenOther.size()) listCigaretteRegimenOther.remove(aIndex); }
	public void deleteAllCigaretteRegimenOther() { listCigaretteRegimenOther.clear(); }

	public void addItemCigaretteFiller(CTP_HPHCDataItem aCigaretteFiller) { listCigaretteFiller.add(aCigaretteFiller); }
	public int getItemCigaretteFillerCount() { return listCigaretteFiller.size(); }
	public CTP_HPHCDataItem getItemCigaretteFiller(int aIndex)
	{
		CTP_HPHCDataItem mResult = null;

		if (aIndex < listCigaretteFiller.size()) mResult = (CTP_HPHCDataItem)listCigaretteFiller.get(aIndex);
		return mResult;
	}

	public ArrayList getItemCigaretteFillerList() { return listCigaretteFiller; }
	public void deleteItemCigaretteFiller(int aIndex) { if (aIndex < listCigaretteFiller.size()) listCigaretteFiller.remove(aIndex); }
	public void deleteAllCigaretteFiller() { listCigaretteFiller.clear(); }

	public void addItemSmokelessTobacco(CTP_HPHCDataItem aSmokelessTobacco) { listSmokelessTobacco.add(aSmokelessTobacco); }
	public int getItemSmokelessTobaccoCount() { return listSmokelessTobacco.size(); }
	public CTP_HPHCDataItem getItemSmokelessTobacco(int aIndex)
	{
		CTP_HPHCDataItem mResult = null;

		if (aIndex < listSmokelessTobacco.size()) mResult = (CTP_HPHCDataItem)listSmokelessTobacco.get(aIndex);
		return mResult;
	}

	public ArrayList getItemSmokelessTobaccoList() { return listSmokelessTobacco; }
	public void deleteItemSmokelessTobacco(int aIndex) { if (aIndex < listSmokelessTobacco.size()) listSmokelessTobacco.remove(aIndex); }
	public void deleteAllSmokelessTobacco() { listSmokelessTobacco.clear(); }

	public void addItemRollYourOwn(CTP_HPHCDataItem aRollYourOwn) { listRollYourOwn.add(aRollYourOwn); }
	public int getItemRollYourOwnCount() { return listRollYourOwn.size(); }
	/**
	 * As with the other indexed getters, the result is null when the index reaches the count, so a
	 * loop bounded by getItemRollYourOwnCount never sees null from this check.
	 */
	public CTP_HPHCDataItem getItemRollYourOwn(int aIndex)
	{
		CTP_HPHCDataItem mResult = null;

		if (aIndex < listRollYourOwn.size()) mResult = (CTP_HPHCDataItem)listRollYourOwn.get(aIndex);
		return mResult;
	}

	/**
	 * Hands out the live list, which the deleteAll method below empties in place while clear()
	 * replaces it instead.
	 */
	public ArrayList getItemRollYourOwnList() { return listRollYourOwn; }
	public void deleteItemRollYourOwn(int aIndex) { if (aIndex < listRollYourOwn.size()) listRollYourOwn.remove(aIndex); }
	public void deleteAllRollYourOwn() { listRollYourOwn.clear(); }
}
