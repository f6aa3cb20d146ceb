package gov.callatec.cdrh.apps.form3744;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.util.ArrayList;

/**
 * Holds one container size with its unit code and text, and the ordered list of ingredients
 * printed under it.
 */
public class F3744_ContainerItem
{
	//class for holding a container and the ingredients assigned to it
	
	private String size;
	private String sizeUnitCode;
	private String sizeUnitText;
	private ArrayList ingredientList;
	
	public F3744_ContainerItem()
	{
		size = "";
		sizeUnitCode = "";
		sizeUnitText = "";
		ingredientList = new ArrayList();
	}
	
	/**
	 * Ceiling of ingredient count divided by 3; for example 7 ingredients give 7 / 3 = 2 plus 1
	 * for the remainder, so 3 pages, and no ingredients give 0 pages.
	 */
	public int getContainerPageCount()
	{
		//identify the number of pages required to handle all of the ingredients assigned to this container
		//since the output form allows 3 ingredients per page
		int mResult = ingredientList.size() / 3;
		
		//if the number of ingredients is not a multiple of 3 then set the result to the next page count
		if ((ingredientList.size() % 3) > 0)
		{
			mResult++;
		}
			
		return mResult;
	}
	
	public void setSizeText(String aSize)
	{
		size = aSize;
	}
	
	public String getSizeText()
	{
		return size;
	}
	
	/**
	 * Numeric form of the size text as parsed by the string utility; the raw text stays available
	 * through getSizeText.
	 */
	public double getSize()
	{
		return IBF_UtilStr.StringToDouble(size);
	}
	
	public void setSizeUnitCode(String aSizeUnitCode)
	{
		sizeUnitCode = aSizeUnitCode;
	}
	
	public String getSizeUnitCode()
	{
		return sizeUnitCode;
	}

	public void setSizeUnitText(String aSizeUnitText)
	{
		sizeUnitText = aSizeUnitText;
	}
	
	public String getSizeUnitText()
	{
		return sizeUnitText;
	}
	
	public void addIngredientItem(F3744_IngredientItem aIngredientItem)
	{
		ingredientList.add(aIngredientItem);
	}
	
	public int getIngredientCount()
	{
		return ingredientList.size();
	}
	
	/**
	 * Returns null rather than throwing when the index is at or past the end; a negative index is
	 * not guarded and reaches the list.
	 */
	public F3744_IngredientItem getIngredientItem(int aIndex)
	{
		F3744_IngredientItem mResult = null;
		
		//with all "getXItem" methods, check to see if the index is greater than the number of items in the ArrayList.  
		//this is to avoid an error if an invalid index is asked for.  also, only return the result object if the ArrayList 
		//actually has something in it.
		//
		if (ingredientList.size() > aIndex)
		{
			mResult = (F3744_IngredientItem)ingredientList.get(aIndex);
		}
		
		return mResult;
	}
}
