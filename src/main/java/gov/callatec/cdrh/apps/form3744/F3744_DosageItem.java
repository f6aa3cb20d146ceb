package gov.callatec.cdrh.apps.form3744;

import java.util.ArrayList;

/**
 * Holds one dosage form, its species and use details, and the containers assigned to it in
 * insertion order.
 */
public class F3744_DosageItem
{
	//class for holding a dosage form and the containers assigned to it
	
	//constants 
	public static final String SPECIES_CATEGORY_ONLY_FOOD = "F";
	public static final String SPECIES_CATEGORY_FOOD_AND_NON_FOOD = "N";
	
	private String dosageFormCode;
	private String dosageFormText;
	private String dosageFormOther;
	private String speciesCategory;
	private String productionClass;
	private String targetFood;
	private String indication;
	private ArrayList containerList;

	public F3744_DosageItem()
	{
		dosageFormCode = "";
		dosageFormText = "";
		dosageFormOther = "";
		speciesCategory = "";
		productionClass = "";
		targetFood = "";
		indication = "";
		containerList = new ArrayList();
	}
	
	/**
	 * Sum of each container's page count, so a container with 4 ingredients adds 2 pages and an
	 * empty container adds none.
	 */
	public int getDosageContainerPageCount()
	{
		//identify the number of pages required to handle all of the containers assigned to this dosage form
		
		int mResult = 0;
		
		//loop through each container and add together all of their respective page count
		for (int i = 0; i < containerList.size(); i++)
		{
			F3744_ContainerItem mNextContainerItem = (F3744_ContainerItem)containerList.get(i);
			
			mResult += mNextContainerItem.getContainerPageCount();
		}
		
		return mResult;
	}
	
	public void setDosageFormCode(String aDosageFormCode)
	{
		dosageFormCode = aDosageFormCode;
	}
	
	public String getDosageFormCode()
	{
		return dosageFormCode;
	}
	
	public void setDosageFormText(String aDosageFormText)
	{
		dosageFormText = aDosageFormText;
	}
	
	public String getDosageFormText()
	{
		return dosageFormText;
	}
	
	public void setDosageFormOther(String aDosageFormOther)
	{
		dosageFormOther = aDosageFormOther;
	}
	
	public String getDosageFormOther()
	{
		return dosageFormOther;
	}
	
	/**
	 * A non-empty "other" text takes precedence; the fields start as empty strings, so a null only
	 * arrives through a setter and would fail on length().
	 */
	public String getDosageFormOutputText()
	{
		//return the text used in the output, which is the dosage form other text when present,
		//otherwise the dosage form text
		
		String mResult = "";
		
		//check to see if there is text in for dosage form other
		if (dosageFormOther.length() > 0)
		{
			mResult = dosageFormOther;
		}
		else
		{
			mResult = dosageFormText;
		}
		
		return mResult;
	}
	
	public void setSpeciesCategory(String aSpeciesCategory)
	{
		speciesCategory = aSpeciesCategory;
	}
	
	public String getSpeciesCategory()
	{
		return speciesCategory;
	}
	
	public void setProductionClass(String aProductionClass)
	{
		productionClass = aProductionClass;
	}
	
	public String getProductionClass()
	{
		return productionClass;
	}
	
	public void setTargetFood(String aTargetFood)
	{
		targetFood = aTargetFood;
	}
	
	public String getTargetFood()
	{
		return targetFood;
	}
	
	public void setIndication(String aIndication)
	{
		indication = aIndication;
	}
	
	public String getIndication()
	{
		return indication;
	}
	
	public void addContainerItem(F3744_ContainerItem aContainerItem)
	{
		containerList.add(aContainerItem);
	}
	
	public int getContainerCount()
	{
		return containerList.size();
	}
	
	/**
	 * Null for an index at or past the end, matching the other indexed getters in this package.
	 */
	public F3744_ContainerItem getContainerItem(int aIndex)
	{
		F3744_ContainerItem mResult = null;
		
		if (containerList.size() > aIndex)
		{
			mResult = (F3744_ContainerItem)containerList.get(aIndex);
		}
		
		return mResult;
	}
}
