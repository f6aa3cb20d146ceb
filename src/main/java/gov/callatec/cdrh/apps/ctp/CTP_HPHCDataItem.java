/*
 * Holds the text fields of one measured constituent entry as plain strings, each with a matching
 * setter and getter. The constructor calls clear, so every field starts as an empty string rather
 * than null, and clear can reset an instance for reuse. No field is parsed or checked: counts,
 * dates, quantities and units are stored exactly as given.
 */
package gov.callatec.cdrh.apps.ctp;

public class CTP_HPHCDataItem
{
	/**
	 * Identifier codes are kept as text, so leading zeros and separators stay unchanged.
	 */
	private String hphcName;
	private String casCode;
	private String uniiCode;
	private String smokingMachineType;
	/**
	 * Counts are strings, so callers must parse them before any arithmetic. An empty string means
	 * the count is unset after clear.
	 */
	private String smokeTrapCount;
	private String smokeTrapReplicateCount;
	private String replicateCount;
	/**
	 * Each range is two separate fields, and nothing here checks that the start comes before the
	 * end or that both are set.
	 */
	private String testDateRangeStart;
	private String testDateRangeEnd;
	private String manufactureDateRangeStart;
	private String manufactureDateRangeEnd;
	private String methodExtraction;
	private String methodCalculation;
	private String methodSeparationType;
	/**
	 * Each "OtherText" field sits beside a type field but is set and cleared on its own; nothing
	 * links the two.
	 */
	private String methodSeparationOtherText;
	private String methodDetectionType;
	private String methodDetectionOtherText;
	/**
	 * Mean and variance stay as text, so the number format from the source is kept as it is.
	 */
	private String meanQuantity;
	private String meanVariance;
	private String varianceType;
	private String unitOfMeasurementType;
	private String unitOfMeasurementOtherText;


	/**
	 * Delegates to clear, so construction and reset produce the same empty state.
	 */
	public CTP_HPHCDataItem()
	{
		clear();
	}


	/**
	 * Sets all 22 fields to empty strings. A field added to the class needs a line here too, or it
	 * will start as null.
	 */
	public void clear()
	{
		hphcName = "";
		casCode = "";
		uniiCode = "";
		smokingMachineType = "";
		smokeTrapCount = "";
		smokeTrapReplicateCount = "";
		replicateCount = "";
		testDateRangeStart = "";
		testDateRangeEnd = "";
		manufactureDateRangeStart = "";
		manufactureDateRangeEnd = "";
		methodExtraction = "";
		methodCalculation = "";
		methodSeparationType = "";
		methodSeparationOtherText = "";
		methodDetectionType = "";
		methodDetectionOtherText = "";
		meanQuantity = "";
		meanVariance = "";
		varianceType = "";
		unitOfMeasurementType = "";
		unitOfMeasurementOtherText = "";
	}

	/**
	 * Each setter stores its argument as passed, null included, and each getter returns it
	 * unchanged; no setter touches any other field.
	 */
	public void setHPHCName( String aHPHCName ) { hphcName = aHPHCName; }
	public String getHPHCName() { return hphcName; }

	public void setCASCode( String aCASCode ) { casCode = aCASCode; }
	public String getCASCode() { return casCode; }

	public void setUNIICode( String aUNIICode ) { uniiCode = aUNIICode; }
	public String getUNIICode() { return uniiCode; }

	public void setSmokingMachineType( String aSmokingMachineType ) { smokingMachineType = aSmokingMachineType; }
	public String getSmokingMachineType() { return smokingMachineType; }

	public void setSmokeTrapCount( String aSmokeTrapCount ) { smokeTrapCount = aSmokeTrapCount; }
	public String getSmokeTrapCount() { return smokeTrapCount; }

	public void setSmokeTrapReplicateCount( String aSmokeTrapReplicateCount ) { smokeTrapReplicateCount = aSmokeTrapReplicateCount; }
	public String getSmokeTrapReplicateCount() { return smokeTrapReplicateCount; }

	public void setReplicateCount( String aReplicateCount ) { replicateCount = aReplicateCount; }
	public String getReplicateCount() { return replicateCount; }

	public void setTestDateRangeStart( String aTestDateRangeStart ) { testDateRangeStart = aTestDateRangeStart; }
	public String getTestDateRangeStart() { return testDateRangeStart; }

	public void setTestDateRangeEnd( String aTestDateRangeEnd ) { testDateRangeEnd = aTestDateRangeEnd; }
	public String getTestDateRangeEnd() { return testDateRangeEnd; }

	public void setManufactureDateRangeStart( String aManufactureDateRangeStart ) { manufactureDateRangeStart = aManufactureDateRangeStart; }
	public String getManufactureDateRangeStart() { return manufactureDateRangeStart; }

	public void setManufactureDateRangeEnd( String aManufactureDateRangeEnd ) { manufactureDateRangeEnd = aManufactureDateRangeEnd; }
	public String getManufactureDateRangeEnd() { return manufactureDateRangeEnd; }

	public void setMethodExtraction( String aMethodExtraction ) { methodExtraction = aMethodExtraction; }
	public String getMethodExtraction() { return methodExtraction; }

	public void setMethodCalculation( String aMethodCalculation ) { methodCalculation = aMethodCalculation; }
	public String getMethodCalculation() { return methodCalculation; }

	public void setMethodSeparationType( String aMethodSeparationType ) { methodSeparationType = aMethodSeparationType; }
	public String getMethodSeparationType() { return methodSeparationType; }

	public void setMethodSeparationOtherText( String aMethodSeparationOtherText ) { methodSeparationOtherText = aMethodSeparationOtherText; }
	public String getMethodSeparationOtherText() { return methodSeparationOtherText; }

	public void setMethodDetectionType( String aMethodDetectionType ) { methodDetectionType = aMethodDetectionType; }
	public String getMethodDetectionType() { return methodDetectionType; }

	public void setMethodDetectionOtherText( String aMethodDetectionOtherText ) { methodDetectionOtherText = aMethodDetectionOtherText; }
	public String getMethodDetectionOtherText() { return methodDetectionOtherText; }

	public void setMeanQuantity( String aMeanQuantity ) { meanQuantity = aMeanQuantity; }
	public String getMeanQuantity() { return meanQuantity; }

	public void setMeanVariance( String aMeanVariance ) { meanVariance = aMeanVariance; }
	public String getMeanVariance() { return meanVariance; }

	public void setVarianceType( String aVarianceType ) { varianceType = aVarianceType; }
	public String getVarianceType() { return varianceType; }

	public void setUnitOfMeasurementType( String aUnitOfMeasurementType ) { unitOfMeasurementType = aUnitOfMeasurementType; }
	public String getUnitOfMeasurementType() { return unitOfMeasurementType; }

	public void setUnitOfMeasurementOtherText( String aUnitOfMeasurementOtherText ) { unitOfMeasurementOtherText = aUnitOfMeasurementOtherText; }
	public String getUnitOfMeasurementOtherText() { return unitOfMeasurementOtherText; }
}
