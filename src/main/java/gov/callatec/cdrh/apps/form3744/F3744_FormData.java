package gov.callatec.cdrh.apps.form3744;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Whole form contents: header fields, dosage forms, ingredient totals, and two parallel lists of
 * per-month quantities used only for cross-section validation.
 */
public class F3744_FormData
{
	//constants
	public static final String CATEGORY_SPECIES_FOOD = "F";
	public static final String CATEGORY_SPECIES_NONFOOD = "N";
	
	//variables
	private String applicationTypeCode;
	private String applicationTypeText;
	private String applicationNumber;
	private String firmName;
	private String yearReported;
	private String applicationDate;  //set to the date this object was created
	private ArrayList dosageList;
	private ArrayList ingredientTotalList;
	private ArrayList validateIngredientDetailList;
	private ArrayList validateIngredientTotalList;
	
	public F3744_FormData()
	{
		applicationTypeCode = "";
		applicationTypeText = "";
		applicationNumber = "";
		firmName = "";
		yearReported = "";
		
		//set the current date as the application date.  this date should not be set by the process that
		//populates the form data class
		Date mDateSubmitted = Calendar.getInstance().getTime();
		SimpleDateFormat mDateFormatter = new SimpleDateFormat();
	    mDateFormatter.applyPattern("MM/dd/yyyy");

		applicationDate = mDateFormatter.format(mDateSubmitted);
		
		dosageList = new ArrayList();
		ingredientTotalList = new ArrayList();
		validateIngredientDetailList = new ArrayList();
		validateIngredientTotalList = new ArrayList();
	}

	/**
	 * Appends one message per container without ingredients, or one message for a dosage form with
	 * no containers; nothing is removed from the provided list.
	 */
	public void validateDosageContainer(ArrayList aProblemMessages)
	{
		//validate that all dosage items have containers with active ingredients.  if not create the appropriate
		//problem message and add to the provided messages list
		
		//loop through all dosage items and make sure they have at least one container with ingredients
		for (int mDosageIndex = 0; mDosageIndex < this.getDosageCount(); mDosageIndex++)
		{
			F3744_DosageItem mNextDosageItem = this.getDosageItem(mDosageIndex);
			
			if (mNextDosageItem.getContainerCount() > 0)
			{
				for (int mContainIndex = 0; mContainIndex < mNextDosageItem.getContainerCount(); mContainIndex++)
				{
					F3744_ContainerItem mNextContainerItem = mNextDosageItem.getContainerItem(mContainIndex);
					
					if (mNextContainerItem.getIngredientCount() == 0)
					{
						aProblemMessages.add("Dosage Form: " + mNextDosageItem.getDosageFormOutputText() 
								+ ", Container Size: " + mNextContainerItem.getSize() + " " + mNextContainerItem.getSizeUnitText() 
								+ " is missing active ingredients.");
					}
				}
			}
			else
			{
				aProblemMessages.add("Dosage Form: " + mNextDosageItem.getDosageFormOutputText() + " is missing containers with active ingredients.");
			}
		}
	}
	
	/**
	 * Two passes are needed because a match is searched from each side; an ingredient missing in
	 * both directions of pairing yields one message per side.
	 */
	public void validateProductIngredientsMissing(ArrayList aProblemMessages)
	{
		//check to see if there are any ingredients missing from either the active ingredients or the total quantities section

		//loop through each of the detail entries and look for an associated grouping total entry
		for (int i = 0; i < validateIngredientDetailList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentDetailItem = (F3744_ValidateIngredientItem)validateIngredientDetailList.get(i);
			
			//attempt to identify the total item with the same ingredient and base unit as the detail item
			F3744_ValidateIngredientItem mCurrentSummaryItem = this.getValidateIngredientTotalItem(mCurrentDetailItem.getIngredientNameText(), 
					mCurrentDetailItem.getBaseUnit());
			
			//if no total item was found for the current detail item then the ingredient is missing from 
			//the total section and this should be noted for now.
			if (mCurrentSummaryItem == null)
			{
				// The base unit text is used as an index into UNIT_GROUPING_TEXT, so it must parse
				// to a value within that array's bounds or the lookup throws.
				int mBaseUnitIndex = IBF_UtilStr.StringToInt(mCurrentDetailItem.getBaseUnit());
				
				aProblemMessages.add("Ingredient: " + mCurrentDetailItem.getIngredientNameText() 
						+ " ("
						+ F3744_Util.UNIT_GROUPING_TEXT[mBaseUnitIndex]
						+ ") found in the active "
						+ "ingredients section but missing from the total quantities distributed section.");
			}
		}
		
		//loop through each of the total entries and look for an associated detail entry
		for (int i = 0; i < validateIngredientTotalList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentSummaryItem = (F3744_ValidateIngredientItem)validateIngredientTotalList.get(i);
			
			//attempt to identify the detail item with the same ingredient and base unit as the summary item
			F3744_ValidateIngredientItem mCurrentDetailItem = this.getValidateIngredientDetailItem(mCurrentSummaryItem.getIngredientNameText(), 
					mCurrentSummaryItem.getBaseUnit());
			
			//if no detail item was found for the summary item then the ingredient is missing from 
			//the detail section and this should be noted for now.
			if (mCurrentDetailItem == null)
			{
				int mBaseUnitIndex = IBF_UtilStr.StringToInt(mCurrentSummaryItem.getBaseUnit());
				
				aProblemMessages.add("Ingredient: " + mCurrentSummaryItem.getIngredientNameText() 
						+ " ("
						+ F3744_Util.UNIT_GROUPING_TEXT[mBaseUnitIndex]
						+ ") found in the total quantities distributed section but missing from the "
						+ "active ingredients section.");
			}
		}
	}
	
	/**
	 * Compares each month of a detail entry with the matching total entry and lists every month
	 * that differs in one message per ingredient.
	 */
	public void validateProductIngredientQuantities(ArrayList aProblemMessages)
	{
		//check the active ingredients table for any month where the ingredient quantity was not consistent
		
		//loop through each of the detail entries and compare each month of data to each month in the total entry
		for (int i = 0; i < validateIngredientDetailList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentDetailItem = (F3744_ValidateIngredientItem)validateIngredientDetailList.get(i);
			
			String mBaseUnit = mCurrentDetailItem.getBaseUnit();
			
			//only the ingredients with base units 1 through 4 require the check for data entry inconsistency
			if ((mBaseUnit.equalsIgnoreCase("1")) 
					|| (mBaseUnit.equalsIgnoreCase("2"))
					|| (mBaseUnit.equalsIgnoreCase("3"))
					|| (mBaseUnit.equalsIgnoreCase("4")))
			{
				//attempt to identify the total item with the same ingredient and base unit as the detail item
				F3744_ValidateIngredientItem mCurrentSummaryItem = this.getValidateIngredientTotalItem(mCurrentDetailItem.getIngredientNameText(), 
						mCurrentDetailItem.getBaseUnit());
				
				//if a total item was found for the current detail item then check if month values for the ingredient are consistent
				//between the detail and the total entry.  if not, then this is considered a problem
				if (mCurrentSummaryItem != null)
				{
					// Month names are accumulated through addText in calendar order, for example
					// "January" then "March", joined by that utility's separator mode 4.
					String mIngredientMonths = "";
					
					// Quantities are compared with !=, so this is an exact match check with no
					// tolerance.
					if (mCurrentDetailItem.getQtyJan() != mCurrentSummaryItem.getQtyJan())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "January", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyFeb() != mCurrentSummaryItem.getQtyFeb())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "February", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyMar() != mCurrentSummaryItem.getQtyMar())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "March", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyApr() != mCurrentSummaryItem.getQtyApr())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "April", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyMay() != mCurrentSummaryItem.getQtyMay())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "May", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyJun() != mCurrentSummaryItem.getQtyJun())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "June", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyJul() != mCurrentSummaryItem.getQtyJul())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "July", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyAug() != mCurrentSummaryItem.getQtyAug())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "August", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtySep() != mCurrentSummaryItem.getQtySep())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "September", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyOct() != mCurrentSummaryItem.getQtyOct())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "October", IBF_UtilStr.TEXT_ADD_COMMA);						
					}
					
					if (mCurrentDetailItem.getQtyNov() != mCurrentSummaryItem.getQtyNov())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "November", IBF_UtilStr.TEXT_ADD_COMMA);						
					}

					if (mCurrentDetailItem.getQtyDec() != mCurrentSummaryItem.getQtyDec())
					{
						mIngredientMonths = IBF_UtilStr.addText(mIngredientMonths, "December", IBF_UtilStr.TEXT_ADD_COMMA);						
					}

					//if some quantity inconsistencies were found for the current ingredient then create a 
					//problem message and add to the provided list
					if (mIngredientMonths.length() > 0)
					{
						int mBaseUnitIndex = IBF_UtilStr.StringToInt(mCurrentDetailItem.getBaseUnit());
						
						aProblemMessages.add("Ingredient: " + mCurrentDetailItem.getIngredientNameText() 
								+ " ("
								+ F3744_Util.UNIT_GROUPING_TEXT[mBaseUnitIndex]
								+ ") has quantity inconsistencies across the following months: "
								+ mIngredientMonths + ".");
					}
				}
			}
		}
	}
	
	/**
	 * One page per dosage form, regardless of how many containers it has.
	 */
	public int getDosagePageCount()
	{
		return dosageList.size();
	}
	
	/**
	 * Ceiling of total entries over 3, the same per-page rule as containers: 3 totals give 1 page,
	 * 4 give 2.
	 */
	public int getIngredientSummaryPageCount()
	{
		//identify the number of pages required to handle all of the ingredient totals
		//since the output form allows 3 ingredients per page
		int mResult = ingredientTotalList.size() / 3;
		
		//if the number of ingredients is not a multiple of 3 then set the result to the next page count
		if ((ingredientTotalList.size() % 3) > 0)
		{
			mResult++;
		}
			
		return mResult;
	}
	
	/**
	 * Sum over all dosage forms of their container page counts.
	 */
	public int getProductDetailPageCount()
	{
		//identify the number of pages required to handle all of the containers of all dosage forms
		
		int mResult = 0;
		
		//loop through each dosage and add together all of their respective page count
		for (int i = 0; i < dosageList.size(); i++)
		{
			F3744_DosageItem mNextDosageItem = (F3744_DosageItem)dosageList.get(i);
			
			mResult += mNextDosageItem.getDosageContainerPageCount();
		}
		
		return mResult;
	}
	
	public void setApplicationTypeCode(String aApplicationTypeCode)
	{
		applicationTypeCode = aApplicationTypeCode;
	}
	
	public String getApplicationTypeCode()
	{
		return applicationTypeCode;
	}

	public void setApplicationTypeText(String aApplicationTypeText)
	{
		applicationTypeText = aApplicationTypeText;
	}
	
	public String getApplicationTypeText()
	{
		return applicationTypeText;
	}
	
	public void setApplicationNumber(String aApplicationNumber)
	{
		applicationNumber = aApplicationNumber;
	}
	
	public String getApplicationNumber()
	{
		return applicationNumber;
	}
	
	public void setFirmName(String aFirmName)
	{
		firmName = aFirmName;
	}
	
	public String getFirmName()
	{
		return firmName;
	}
	
	public void setYearReported(String aYearReported)
	{
		yearReported = aYearReported;
	}
	
	public String getYearReported()
	{
		return yearReported;
	}
	
	public String getApplicationDate()
	{
		//do not allow the application date to be changed from the date used in the construction
		//of this class
		return applicationDate;
	}
	
	public void addDosageItem(F3744_DosageItem aDosageItem)
	{
		dosageList.add(aDosageItem);
	}
	
	public int getDosageCount()
	{
		return dosageList.size();
	}
	
	public F3744_DosageItem getDosageItem(int aIndex)
	{
		F3744_DosageItem mResult = null;
		
		if (dosageList.size() > aIndex)
		{
			mResult = (F3744_DosageItem)dosageList.get(aIndex);
		}
		
		return mResult;
	}
	
	public void addIngredientTotalItem(F3744_IngredientTotalItem aIngredientTotalItem)
	{
		ingredientTotalList.add(aIngredientTotalItem);
	}
	
	public int getIngredientTotalCount()
	{
		return ingredientTotalList.size();
	}
	
	public F3744_IngredientTotalItem getIngredientTotalItem(int aIndex)
	{
		F3744_IngredientTotalItem mResult = null;
		
		if (ingredientTotalList.size() > aIndex)
		{
			mResult = (F3744_IngredientTotalItem)ingredientTotalList.get(aIndex);
		}
		
		return mResult;
	}
	
	public void addValidateIngredientDetailItem(F3744_ValidateIngredientItem aValidateIngredientItem)
	{
		validateIngredientDetailList.add(aValidateIngredientItem);
	}
	
	public int getValidateIngredientDetailCount()
	{
		return validateIngredientDetailList.size();
	}
	
	/**
	 * Case-insensitive match on both ingredient name and base unit; if several entries match, the
	 * last one in the list wins, and null means none matched.
	 */
	public F3744_ValidateIngredientItem getValidateIngredientDetailItem(String aIngredientName, String aBaseUnit)
	{
		F3744_ValidateIngredientItem mResult = null;
		
		//search through the validate detail list for a match to the given ingredient and base unit.  if found then 
		//update the return value to the found item
		for (int i = 0; i < validateIngredientDetailList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentItem = (F3744_ValidateIngredientItem)validateIngredientDetailList.get(i);
			
			if ((mCurrentItem.getIngredientNameText().equalsIgnoreCase(aIngredientName))
					&& (mCurrentItem.getBaseUnit().equalsIgnoreCase(aBaseUnit)))
			{
				mResult = mCurrentItem;
			}
		}
		
		return mResult;
	}
	
	/**
	 * Console dump of the detail validation list: name, base unit, then the twelve monthly
	 * quantities in calendar order.
	 */
	public void OutputValidateIngredientDetailList()
	{
		System.out.println("Ingredient Detail Validation List ------------------------------------");
		
		//loop through each ingredient detail item and print each item
		for (int i = 0; i < validateIngredientDetailList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentItem = (F3744_ValidateIngredientItem)validateIngredientDetailList.get(i);
			
			System.out.print(mCurrentItem.getIngredientNameText() + ", " + mCurrentItem.getBaseUnit() + ":");
			System.out.print(" " + mCurrentItem.getQtyJan());
			System.out.print(" " + mCurrentItem.getQtyFeb());
			System.out.print(" " + mCurrentItem.getQtyMar());
			System.out.print(" " + mCurrentItem.getQtyApr());
			System.out.print(" " + mCurrentItem.getQtyMay());
			System.out.print(" " + mCurrentItem.getQtyJun());
			System.out.print(" " + mCurrentItem.getQtyJul());
			System.out.print(" " + mCurrentItem.getQtyAug());
			System.out.print(" " + mCurrentItem.getQtySep());
			System.out.print(" " + mCurrentItem.getQtyOct());
			System.out.print(" " + mCurrentItem.getQtyNov());
			System.out.println(" " + mCurrentItem.getQtyDec());
		}
	}
	
	public void addValidateIngredientTotalItem(F3744_ValidateIngredientItem aValidateIngredientItem)
	{
		validateIngredientTotalList.add(aValidateIngredientItem);
	}
	
	public int getValidateIngredientTotalCount()
	{
		return validateIngredientTotalList.size();
	}
	
	/**
	 * Same lookup rule as the detail search: case-insensitive on both keys, last match wins, null
	 * when absent.
	 */
	public F3744_ValidateIngredientItem getValidateIngredientTotalItem(String aIngredientName, String aBaseUnit)
	{
		F3744_ValidateIngredientItem mResult = null;
		
		//search through the validate total list for a match to the given ingredient and base unit.  if found then 
		//update the return value to the found item
		for (int i = 0; i < validateIngredientTotalList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentItem = (F3744_ValidateIngredientItem)validateIngredientTotalList.get(i);
			
			if ((mCurrentItem.getIngredientNameText().equalsIgnoreCase(aIngredientName))
					&& (mCurrentItem.getBaseUnit().equalsIgnoreCase(aBaseUnit)))
			{
				mResult = mCurrentItem;
			}
		}
		
		return mResult;
	}
	
	/**
	 * Console dump of the total validation list in the same layout as the detail dump.
	 */
	public void OutputValidateIngredientTotalList()
	{
		System.out.println("Ingredient Total Validation List ----------------------------------------------");

		//loop through each ingredient total item and print each item
		for (int i = 0; i < validateIngredientTotalList.size(); i++)
		{
			F3744_ValidateIngredientItem mCurrentItem = (F3744_ValidateIngredientItem)validateIngredientTotalList.get(i);
			
			System.out.print(mCurrentItem.getIngredientNameText() + ", " + mCurrentItem.getBaseUnit() + ":");
			System.out.print(" " + mCurrentItem.getQtyJan());
			System.out.print(" " + mCurrentItem.getQtyFeb());
			System.out.print(" " + mCurrentItem.getQtyMar());
			System.out.print(" " + mCurrentItem.getQtyApr());
			System.out.print(" " + mCurrentItem.getQtyMay());
			System.out.print(" " + mCurrentItem.getQtyJun());
			System.out.print(" " + mCurrentItem.getQtyJul());
			System.out.print(" " + mCurrentItem.getQtyAug());
			System.out.print(" " + mCurrentItem.getQtySep());
			System.out.print(" " + mCurrentItem.getQtyOct());
			System.out.print(" " + mCurrentItem.getQtyNov());
			System.out.println(" " + mCurrentItem.getQtyDec());
		}
		
	}
}
