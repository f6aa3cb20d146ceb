package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

/**
 * A named rule owning a top-level expression list; its code has the form "template.number".
 */
public class IBF_RuleItem implements Cloneable
{
	private String ruleItemCode;
	private String ruleItemName;
	private int ruleItemOwner;
	private boolean activeStatus;
	private IBF_RuleExpressionList expressionList;


	/**
	 *  Constructor for the IBF_RuleItem object.
	 *
	 */
	public IBF_RuleItem()
	{
		this("", "", true);
	}


	/**
	 *  Constructor for the IBF_RuleItem object.
	 *
	 */
	public IBF_RuleItem(String aRuleItemCode, String aRuleItemName)
	{
		this(aRuleItemCode, aRuleItemName, true);
	}


	/**
	 *  Constructor for the IBF_RuleItem object.
	 *
	 */
	public IBF_RuleItem(String aRuleItemCode, String aRuleItemName, boolean aActiveStatus)
	{
		setRuleItemCode(aRuleItemCode);
		setRuleItemName(aRuleItemName);
		setActiveStatus(aActiveStatus);
		// The owner always starts as the user whatever constructor is used.
		setRuleItemOwner(IBF_UtilRule.RULE_ITEM_OWNER_USER);

		expressionList = new IBF_RuleExpressionList();
	}


	/**
	 *  Sets the RuleItemCode attribute of the IBF_RuleItem object
	 *
	 *@param  aRuleItemCode  The new RuleItemCode value
	 */
	public void setRuleItemCode(String aRuleItemCode)
	{
		ruleItemCode = aRuleItemCode;
	}


	/**
	 *  Sets the RuleItemCode attribute of the IBF_RuleItem object as
	 *  "template.number", or just the number when the template code is empty.
	 *
	 */
	public void setRuleItemCode(String aTemplateCode, int aRuleNumber)
	{
		// With template "T" and number 5 the code becomes "T.5"; with an empty template it is "5".
		if( aTemplateCode.length() > 0 )
		{
			ruleItemCode = aTemplateCode + "." + aRuleNumber;
		}
		else
		{
			ruleItemCode = aRuleNumber + "";
		}
	}


	/**
	 *  Gets the RuleItemCode attribute of the IBF_RuleItem object
	 *
	 *@return    The RuleItemCode value
	 */
	public String getRuleItemCode()
	{
		return ruleItemCode;
	}


	/**
	 *  Sets the RuleItemName attribute of the IBF_RuleItem object
	 *
	 *@param  aRuleItemName  The new RuleItemName value
	 */
	public void setRuleItemName(String aRuleItemName)
	{
		ruleItemName = aRuleItemName;
	}


	/**
	 *  Gets the RuleItemName attribute of the IBF_RuleItem object
	 *
	 *@return    The RuleItemName value
	 */
	public String getRuleItemName()
	{
		return ruleItemName;
	}


	/**
	 *  Sets the RuleItemOwner attribute of the IBF_RuleItem object
	 *
	 *@param  aRuleItemOwner  The new RuleItemOwner value
	 */
	public void setRuleItemOwner(int aRuleItemOwner)
	{
		ruleItemOwner = aRuleItemOwner;
	}


	/**
	 *  Gets the RuleItemOwner attribute of the IBF_RuleItem object
	 *
	 *@return    The RuleItemOwner value
	 */
	public int getRuleItemOwner()
	{
		return ruleItemOwner;
	}


	/**
	 *  Sets the ActiveStatus attribute of the IBF_RuleItem object
	 *
	 *@param  aActiveStatus  The new ActiveStatus value
	 */
	public void setActiveStatus(boolean aActiveStatus)
	{
		activeStatus = aActiveStatus;
	}


	/**
	 *  Gets the ActiveStatus attribute of the IBF_RuleItem object
	 *
	 *@return    The ActiveStatus value
	 */
	public boolean getActiveStatus()
	{
		return activeStatus;
	}
	


	/**
	 *  Gets the ExpressionList attribute of the IBF_RuleItem object
	 *
	 *@return    The ExpressionList value
	 */
	public IBF_RuleExpressionList getExpressionList()
	{
		return expressionList;
	}


	/**
	 *  Sets the ExpressionList attribute of the IBF_RuleItem object
	 *
	 *@param  aExpressionList  The new ExpressionList value
	 */
	public void setExpressionList(IBF_RuleExpressionList aExpressionList)
	{
		expressionList = aExpressionList;
	}


	/**
	 *  Gets the TemplateCode attribute of the IBF_RuleItem object
	 *
	 *@return    The TemplateCode value
	 */
	public String getTemplateCode()
	{
		return IBF_UtilStr.getLeftOf(ruleItemCode, ".");
	}


	public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode)
	{
		// The number is read from the current code before it is rebuilt, so "OLD.5" becomes
		// "NEW.5".
		if (getTemplateCode().equalsIgnoreCase(aOldTemplateCode))
		{
			setRuleItemCode(aNewTemplateCode, getRuleItemNumber());
		}
		expressionList.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
	}


	/**
	 *  Gets the RuleItemNumber attribute of the IBF_RuleItem object
	 *
	 *@return    The RuleItemNumber value
	 */
	public int getRuleItemNumber()
	{
		// The number is taken from the text after the first "." and turned into an int by
		// StringToInt, e.g. "T.12" gives 12.
		return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(ruleItemCode, ".", true));
	}


	public Object clone()
	{
		try
		{
			IBF_RuleItem cloned = (IBF_RuleItem)super.clone();
			// The expression list is cloned so the copy can be edited on its own; name and code
			// strings are shared, which is harmless as strings never change.
			cloned.setExpressionList((IBF_RuleExpressionList)expressionList.clone());

			return cloned;
		}
		catch (CloneNotSupportedException exception)
		{
			return null;
		}
	}


	/**
	 *  Evaluates the active expressions in order and performs their actions,
	 *  stopping after a matching expression that breaks after its action.
	 */
	public void evaluateAllAndPerformAction()
	{
		// An inactive rule does nothing, including its Otherwise branches.
		if (activeStatus == true)
		{
			boolean mResultStatus = false;
			
			for (int i = 0; i < expressionList.getExpressionItemCount(); i++)
			{
				IBF_RuleExpressionItem mNextExpression = expressionList.getExpressionItem(i);
				if (mNextExpression.getActiveStatus() == true 
						&& mNextExpression.evaluateAndPerformAction(mResultStatus))
				{
					mResultStatus = true;
					
					// When the matching expression does not break, later ones are still tested,
					// but a later Otherwise is skipped since the result flag is now true.
					if (mNextExpression.getBreakAfterActionStatus() == true)
					{
						break;
					}
				}
			}
		}
	}

}
