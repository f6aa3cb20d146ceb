/*
 * Stores the data of one drug entry: twenty single values, each in its own HL7_Value, and six
 * growable lists. Two lists hold HL7_Value items (coded info and product types); the others hold
 * substance-strength, dosage and indication-for-use objects. A single value is written as a string
 * into its existing holder, or through the holder returned by its get...Object method, so both
 * paths edit the same state. Every list has the same five operations: add, count, get by index,
 * delete by index and delete all. The constructor calls clear, so no field or list is null once an
 * instance exists.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class ICSR_Drug {

	private HL7_Value drugID;
	private HL7_Value medProdName;
	private HL7_Value genericName;
	private HL7_Value drugRole;
	private HL7_Value drugIDType;
	private HL7_Value mpid;
	private HL7_Value phpid;
	private HL7_Value countryObtained;
	private HL7_Value isProdBlinded;
	private HL7_Value authAppNum;
	private HL7_Value authCountryApp;
	private HL7_Value nameLicenseHolder;
	private HL7_Value cumDoseToReactionNum;
	private HL7_Value gestationPeriod;
	private HL7_Value actionTaken;
	private HL7_Value additionalInfo;
	private HL7_Value doseNumInSeries;
	private HL7_Value facilityMilitaryStatus;
//	Combination Product Report
	private HL7_Value combinationProductType;
//  Compound Product Report
	private HL7_Value compoundProductType;
	
	
	/**
	 * The lists are raw ArrayLists, and the typed add methods are the only writers shown. That is
	 * why each getItem method can cast its element to the expected type without a check.
	 */
	private ArrayList listCodedDrugInfo;	// HL7_Value items
	private ArrayList listCombinationProductType;	// HL7_Value items
	private ArrayList listCompoundProductType;	// HL7_Value	items
	private ArrayList listDrugSubstanceStrength;	// <ICSR_DrugSubstanceStrength> items
	private ArrayList listDrugDosage;	// <ICSR_DrugDosage> items
	private ArrayList listDrugIndicationForUse;	// <ICSR_DrugIndicationForUse> items
	
	/**
	 * Construction shares clear's code, so a new drug and a cleared drug start in the same state.
	 */
	public ICSR_Drug() {
		clear();
	}
	
	/**
	 * Clear builds new holders and lists rather than emptying the old ones. Any HL7_Value fetched
	 * earlier through a get...Object method, and any list contents, stay with whoever holds them
	 * but no longer belong to this drug. Example: v = getDrugIDObject(); clear(); v.setValue("X")
	 * leaves getDrugID() unaffected.
	 */
	public void clear() {
		drugID = new HL7_Value();
		medProdName = new HL7_Value();
		genericName = new HL7_Value();
		drugRole = new HL7_Value();
		drugIDType = new HL7_Value();
		mpid = new HL7_Value();
		phpid = new HL7_Value();
		countryObtained = new HL7_Value();
		isProdBlinded = new HL7_Value();
		authAppNum = new HL7_Value();
		authCountryApp = new HL7_Value();
		nameLicenseHolder = new HL7_Value();
		cumDoseToReactionNum = new HL7_Value();
		gestationPeriod = new HL7_Value();
		actionTaken = new HL7_Value();
		additionalInfo = new HL7_Value();
		doseNumInSeries = new HL7_Value();
		combinationProductType = new HL7_Value();
		compoundProductType = new HL7_Value();
		facilityMilitaryStatus = new HL7_Value();
		listCodedDrugInfo = new ArrayList();
		listCombinationProductType = new ArrayList();
		listCompoundProductType = new ArrayList();
		listDrugSubstanceStrength = new ArrayList();
		listDrugDosage = new ArrayList();
		listDrugIndicationForUse = new ArrayList();
	}
	
	public void setDrugID(String aDrugID) {
		// Writes into the existing holder instead of replacing it, so a reference taken earlier
		// from getDrugIDObject sees the new value. Every string setter in this class works this
		// way.
		drugID.setValue(aDrugID);	
	}
	
	public String getDrugID() {
		return drugID.getValue();
	}

	/**
	 * Returns the live holder, not a copy; a caller can change this drug's drugID through it
	 * without calling setDrugID.
	 */
	public HL7_Value getDrugIDObject() {
		return drugID;
	}

	public void setMedProdName(String aMedProdName) {
		medProdName.setValue(aMedProdName);	
	}
	
	public String getMedProdName() {
		return medProdName.getValue();
	}

	public HL7_Value getMedProdNameObject() {
		return medProdName;
	}

	public void setGenericName(String aGenericName) {
		genericName.setValue(aGenericName);	
	}
	
	public String getGenericName() {
		return genericName.getValue();
	}

	public HL7_Value getGenericNameObject() {
		return genericName;
	}

	public void setDrugRole(String aDrugRole) {
		drugRole.setValue(aDrugRole);	
	}
	
	public String getDrugRole() {
		return drugRole.getValue();
	}

	public HL7_Value getDrugRoleObject() {
		return drugRole;
	}

	public void setDrugIDType(String aDrugIDType) {
		drugIDType.setValue(aDrugIDType);	
	}
	
	public String getDrugIDType() {
		return drugIDType.getValue();
	}

	public HL7_Value getDrugIDTypeObject() {
		return drugIDType;
	}

	public void setMPID(String aMPID) {
		mpid.setValue(aMPID);	
	}
	
	public String getMPID() {
		return mpid.getValue();
	}

	public HL7_Value getMPIDObject() {
		return mpid;
	}

	public void setPhPID(String aPhPID) {
		phpid.setValue(aPhPID);	
	}
	
	public String getPhPID() {
		return phpid.getValue();
	}

	public HL7_Value getPhPIDObject() {
		return phpid;
	}

	public void setCountryObtained(String aCountryObtained) {
		countryObtained.setValue(aCountryObtained);	
	}
	
	public String getCountryObtained() {
		return countryObtained.getValue();
	}

	public HL7_Value getCountryObtainedObject() {
		return countryObtained;
	}

	public void setIsProdBlinded(String aIsProdBlinded) {
		isProdBlinded.setValue(aIsProdBlinded);	
	}
	
	public String getIsProdBlinded() {
		return isProdBlinded.getValue();
	}

	public HL7_Value getIsProdBlindedObject() {
		return isProdBlinded;
	}

	public void setAuthAppNum(String aAuthAppNum) {
		authAppNum.setValue(aAuthAppNum);	
	}
	
	public String getAuthAppNum() {
		return authAppNum.getValue();
	}

	public HL7_Value getAuthAppNumObject() {
		return authAppNum;
	}

	public void setAuthCountryApp(String aAuthCountryApp) {
		authCountryApp.setValue(aAuthCountryApp);	
	}
	
	public String getAuthCountryApp() {
		return authCountryApp.getValue();
	}

	public HL7_Value getAuthCountryAppObject() {
		return authCountryApp;
	}

	public void setNameLicenseHolder(String aNameLicenseHolder) {
		nameLicenseHolder.setValue(aNameLicenseHolder);	
	}
	
	public String getNameLicenseHolder() {
		return nameLicenseHolder.getValue();
	}

	public HL7_Value getNameLicenseHolderObject() {
		return nameLicenseHolder;
	}

	public void setCumDoseToReactionNum(String aCumDoseToReactionNum) {
		cumDoseToReactionNum.setValue(aCumDoseToReactionNum);	
	}
	
	public String getCumDoseToReactionNum() {
		return cumDoseToReactionNum.getValue();
	}

	public HL7_Value getCumDoseToReactionNumObject() {
		return cumDoseToReactionNum;
	}

	public void setGestationPeriod(String aGestationPeriod) {
		gestationPeriod.setValue(aGestationPeriod);	
	}
	
	public String getGestationPeriod() {
		return gestationPeriod.getValue();
	}

	public HL7_Value getGestationPeriodObject() {
		return gestationPeriod;
	}

	public void setActionTaken(String aActionTaken) {
		actionTaken.setValue(aActionTaken);	
	}
	
	public String getActionTaken() {
		return actionTaken.getValue();
	}

	public HL7_Value getActionTakenObject() {
		return actionTaken;
	}

	public void setAdditionalInfo(String aAdditionalInfo) {
		additionalInfo.setValue(aAdditionalInfo);	
	}
	
	public String getAdditionalInfo() {
		return additionalInfo.getValue();
	}

	public HL7_Value getAdditionalInfoObject() {
		return additionalInfo;
	}

	public void setDoseNumInSeries(String aDoseNumInSeries) {
		doseNumInSeries.setValue(aDoseNumInSeries);	
	}
	
	public String getDoseNumInSeries() {
		return doseNumInSeries.getValue();
	}

	public HL7_Value getDoseNumInSeriesObject() {
		return doseNumInSeries;
	}

//	Combination Product Report
	public void setCombinationProductType(String aCombinationProductType) {
		// The single combinationProductType value and listCombinationProductType are separate
		// stores; setting this value adds nothing to the list, and list calls leave this value
		// alone.
		combinationProductType.setValue(aCombinationProductType);	
	}
	
	public String getCombinationProductType() {
		return combinationProductType.getValue();
	}

	public HL7_Value getCombinationProductTypeObject() {
		return combinationProductType;
	}

//	Compound Product Report
	public void setCompoundProductType(String aCompoundProductType) {
		// As with the combination type, this single value and listCompoundProductType are
		// independent of each other.
		compoundProductType.setValue(aCompoundProductType);	
	}
	
	public String getCompoundProductType() {
		return compoundProductType.getValue();
	}

	public HL7_Value getCompoundProductTypeObject() {
		return compoundProductType;
	}

//	Military Report
	public void setFacilityMilitaryStatus(String aFacilityMilitaryStatus) {
		facilityMilitaryStatus.setValue(aFacilityMilitaryStatus);	
	}
	
	public String getFacilityMilitaryStatus() {
		return facilityMilitaryStatus.getValue();
	}

	public HL7_Value getFacilityMilitaryStatusObject() {
		return facilityMilitaryStatus;
	}

//	CodedDrugInfo
	public void addItemCodedDrugInfo(HL7_Value aCodedDrugInfo) {
		// Appends at the end with no check for duplicates or null, so the same HL7_Value object
		// can sit in the list twice. A null item is later returned by getItemCodedDrugInfo exactly
		// as an out-of-range index is.
		listCodedDrugInfo.add(aCodedDrugInfo);
	}

	/**
	 * The count is the exclusive upper bound for getItemCodedDrugInfo: indexes 0 through count-1
	 * return stored items.
	 */
	public int getItemCodedDrugInfoCount() {
		return listCodedDrugInfo.size();
	}

	/**
	 * An index equal to or above the size yields null instead of an exception. Only that upper
	 * bound is tested, so a negative index goes on to ArrayList.get, which throws
	 * IndexOutOfBoundsException.
	 */
	public HL7_Value getItemCodedDrugInfo(int aIndex) {
		HL7_Value mResult = null;
		if (aIndex < listCodedDrugInfo.size()) {
			mResult = (HL7_Value)listCodedDrugInfo.get(aIndex);
		}
		return mResult;
	}

	/**
	 * An index at or past the end is ignored without notice. A removal shifts each later item down
	 * one place: with three items, deleting index 1 moves the former index 2 to index 1. A loop
	 * deleting by rising index therefore passes over items.
	 */
	public void deleteItemCodedDrugInfo(int aIndex) {
		if (aIndex < listCodedDrugInfo.size()) {
			listCodedDrugInfo.remove(aIndex);
		}
	}

	public void deleteAllCodedDrugInfo() {
		// Empties the existing list object in place, unlike clear, which swaps in a new list.
		listCodedDrugInfo.clear();
	}

//	Combination Product Report
	public void addItemCombinationProductType(HL7_Value aCombinationProductType) {
		// Same contract as addItemCodedDrugInfo: appended at the end, with duplicates and null
		// accepted.
		listCombinationProductType.add(aCombinationProductType);
	}

	public int getItemCombinationProductTypeCount() {
		return listCombinationProductType.size();
	}

	public HL7_Value getItemCombinationProductType(int aIndex) {
		HL7_Value mResult = null;
		// Null for an index at or past the end, as with the coded-info list; a negative index
		// still reaches ArrayList.get.
		if (aIndex < listCombinationProductType.size()) {
			mResult = (HL7_Value)listCombinationProductType.get(aIndex);
		}
		return mResult;
	}

	public void deleteItemCombinationProductType(int aIndex) {
		// Indexes at or past the end are ignored; later items shift down by one after a removal.
		if (aIndex < listCombinationProductType.size()) {
			listCombinationProductType.remove(aIndex);
		}
	}

	public void deleteAllCombinationProductType() {
		listCombinationProductType.clear();
	}

//  Compound Product Report
	public void addItemCompoundProductType(HL7_Value aCompoundProductType) {
		// Appends to the compound-type list under the same rules as the other lists; the single
		// compoundProductType value is untouched.
		listCompoundProductType.add(aCompoundProductType);
	}

	public int getItemCompoundProductTypeCount() {
		return listCompoundProductType.size();
	}

	public HL7_Value getItemCompoundProductType(int aIndex) {
		HL7_Value mResult = null;
		if (aIndex < listCompoundProductType.size()) {
			// Indexes at or past the end give null; the cast holds because only
			// addItemCompoundProductType fills this list.
			mResult = (HL7_Value)listCompoundProductType.get(aIndex);
		}
		return mResult;
	}

	public void deleteItemCompoundProductType(int aIndex) {
		if (aIndex < listCompoundProductType.size()) {
			listCompoundProductType.remove(aIndex);
		}
	}

	public void deleteAllCompoundProductType() {
		listCompoundProductType.clear();
	}

//	Drug Substance Strength
	public void addItemDrugSubstanceStrength(ICSR_DrugSubstanceStrength aDrugSubstanceStrength) {
		// Stores the given object itself, so later edits the caller makes to it show up when it is
		// read back from this list.
		listDrugSubstanceStrength.add(aDrugSubstanceStrength);
	}

	public int getItemDrugSubstanceStrengthCount() {
		return listDrugSubstanceStrength.size();
	}

	public ICSR_DrugSubstanceStrength getItemDrugSubstanceStrength(int aIndex) {
		ICSR_DrugSubstanceStrength mResult = null;
		// Out-of-range indexes at the top end yield null, as in every list accessor here.
		if (aIndex < listDrugSubstanceStrength.size()) {
			mResult = (ICSR_DrugSubstanceStrength)listDrugSubstanceStrength.get(aIndex);
		}
		return mResult;
	}

	public void deleteItemDrugSubstanceStrength(int aIndex) {
		// Removal closes the gap: with items at 0, 1 and 2, deleting 0 leaves the former items 1
		// and 2 at indexes 0 and 1.
		if (aIndex < listDrugSubstanceStrength.size()) {
			listDrugSubstanceStrength.remove(aIndex);
		}
	}

	public void deleteAllDrugSubstanceStrengths() {
		listDrugSubstanceStrength.clear();
	}

//  Drug Dosage
	public void addItemDrugDosage(ICSR_DrugDosage aDrugDosage) {
		// Dosage objects are kept by reference in insertion order, and that order is the one the
		// index getters expose.
		listDrugDosage.add(aDrugDosage);
	}

	public int getItemDrugDosageCount() {
		return listDrugDosage.size();
	}

	public ICSR_DrugDosage getItemDrugDosage(int aIndex) {
		ICSR_DrugDosage mResult = null;
		// Null comes back both for a stored null and for an index at or past the end.
		if (aIndex < listDrugDosage.size()) {
			mResult = (ICSR_DrugDosage)listDrugDosage.get(aIndex);
		}
		return mResult;
	}

	public void deleteItemDrugDosage(int aIndex) {
		// Out-of-range deletes do nothing; a valid one shifts later dosages down by one index.
		if (aIndex < listDrugDosage.size()) {
			listDrugDosage.remove(aIndex);
		}
	}

	public void deleteAllDrugDosage() {
		listDrugDosage.clear();
	}

//  Drug Indication For Use
	public void addItemDrugIndicationForUse(ICSR_DrugIndicationForUse aDrugIndicationForUse) {
		// Appended by reference, with no check for duplicates; the same indication object may be
		// added more than once.
		listDrugIndicationForUse.add(aDrugIndicationForUse);
	}

	public int getItemDrugIndicationForUseCount() {
		return listDrugIndicationForUse.size();
	}

	public ICSR_DrugIndicationForUse getItemDrugIndicationForUse(int aIndex) {
		ICSR_DrugIndicationForUse mResult = null;
		// Same bounds rule: an index at or past the end gives null.
		if (aIndex < listDrugIndicationForUse.size()) {
			mResult = (ICSR_DrugIndicationForUse)listDrugIndicationForUse.get(aIndex);
		}
		return mResult;
	}

	public void deleteItemDrugIndicationForUse(int aIndex) {
		// Same bounds rule as getItemDrugIndicationForUse; a removal shifts later indications down
		// by one.
		if (aIndex < listDrugIndicationForUse.size()) {
			listDrugIndicationForUse.remove(aIndex);
		}
	}

	public void deleteAllDrugIndicationForUse() {
		// Empties the current list in place; an earlier reference to this list is not possible,
		// since no method returns the list itself.
		listDrugIndicationForUse.clear();
	}

	
}
