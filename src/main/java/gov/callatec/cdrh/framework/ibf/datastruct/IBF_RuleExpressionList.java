package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;

/**
 * Ordered list of expressions; order decides which branch matches first and whether an Otherwise
 * runs.
 */
public class IBF_RuleExpressionList implements Cloneable
{
	private ArrayList expressionList;


	/**
	 *  Constructor for the IBF_RuleExpressionList object.
	 *
	 */
	public IBF_RuleExpressionList()
	{
		expressionList = new ArrayList();
	}


	public void addExpressionItem(IBF_RuleExpressionItem aExpressionItem)
	{
		expressionList.add(aExpressionItem);
	}


	public void insertExpressionItem(int aPosition, IBF_RuleExpressionItem aExpressionItem)
	{
		expressionList.add(aPosition, aExpressionItem);
	}


	/**
	 *  Gets the ExpressionItem attribute of the IBF_RuleExpressionList object
	 *
	 *@return             The ExpressionItem value, or null if the index is out of range
	 */
	public IBF_RuleExpressionItem getExpressionItem(int aItemIndex)
	{
		// An out-of-range index returns null instead of throwing; callers looping to the count
		// never see it.
		IBF_RuleExpressionItem mResult = null;
		if (aItemIndex >= 0 && aItemIndex < expressionList.size())
		{
			mResult = (IBF_RuleExpressionItem) expressionList.get(aItemIndex);
		}
		return mResult;
	}


	public void deleteExpressionItem(int aItemIndex)
	{
		if (aItemIndex >= 0 && aItemIndex < expressionList.size())
		{
			expressionList.remove(aItemIndex);
		}
	}


	public void deleteAllExpressionItems()
	{
		expressionList.clear();
	}


	/**
	 *  Sets the ExpressionItemList attribute of the IBF_RuleExpressionList object
	 *
	 *@param  aExpressionList  The new ExpressionItemList value
	 */
	public void setExpressionItemList(ArrayList aExpressionList)
	{
		// The given list is stored as is and not copied, so later changes by the caller show here.
		expressionList = aExpressionList;
	}


	/**
	 *  Gets the ExpressionItemList attribute of the IBF_RuleExpressionList object
	 *
	 *@return    The ExpressionItemList value
	 */
	public ArrayList getExpressionItemList()
	{
		return expressionList;
	}


	/**
	 *  Gets the ExpressionItemCount attribute of the IBF_RuleExpressionList object
	 *
	 *@return    The ExpressionItemCount value
	 */
	public int getExpressionItemCount()
	{
		return expressionList.size();
	}


	public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode)
	{
		for (int i = 0; i < getExpressionItemCount(); i++)
		{
			IBF_RuleExpressionItem mNextExpression = getExpressionItem(i);
			mNextExpression.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
		}
	}


	/**
	 *  Checks whether any expression in this list, or in its nested lists,
	 *  refers to one of the given question codes.
	 *
	 */
	public boolean containsQuestionReferences(ArrayList aQuestionList)
	{
		boolean mResult = false;

		for (int i = 0; i < expressionList.size(); i++)
		{
			IBF_RuleExpressionItem mNextExpression = (IBF_RuleExpressionItem) expressionList.get(i);

			for (int j = 0; j < aQuestionList.size(); j++)
			{
				String mNextQuestionCode = (String) aQuestionList.get(j);
				// Question codes are compared ignoring case; nested lists are searched only after
				// the item itself does not match.
				if (mNextExpression.getQuestionCode().equalsIgnoreCase(mNextQuestionCode))
				{
					mResult = true;
					break;
				}
			}

			if (mResult)
			{
				break;
			}
			else if (mNextExpression.getExpressionList().containsQuestionReferences(aQuestionList))
			{
				mResult = true;
				break;
			}
		}

		return mResult;
	}


	public Object clone()
	{
		try
		{
			IBF_RuleExpressionList cloned = (IBF_RuleExpressionList)super.clone();

			ArrayList mExpressionList = new ArrayList();
			for (int i = 0; i < expressionList.size(); i++)
			{
				// Each expression is cloned so the copy shares no items with this list.
				mExpressionList.add((IBF_RuleExpressionItem)this.getExpressionItem(i).clone());
			}
			cloned.setExpressionItemList(mExpressionList);

			return cloned;
		}
		catch (CloneNotSupportedException exception)
		{
			return null;
		}
	}
}
