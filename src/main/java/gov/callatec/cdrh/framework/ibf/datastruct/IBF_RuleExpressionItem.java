package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A condition on one question: when it holds, either its nested expressions run or, with none, its
 * actions run. An empty question code with condition type 0 marks an "Otherwise" branch.
 */
public class IBF_RuleExpressionItem implements Cloneable
{
	private String questionCode;
	private int conditionType;
	private ArrayList comparisonValues;
	private boolean activeStatus;
	private boolean breakAfterActionStatus;
	private IBF_RuleExpressionList expressionList;
	private IBF_RuleActionList actionList;

	private String questionName;
	private String questionText;
	private ArrayList comparisonValuesText;


	/**
	 *  Constructor for the IBF_RuleExpressionItem object.
	 *
	 */
	public IBF_RuleExpressionItem()
	{
		// An empty comparison list is passed so the otherwise test in getOtherwiseStatus holds for
		// a fresh item.
		this("", 0, new ArrayList(), true, true);
	}


	/**
	 *  Constructor for the IBF_RuleExpressionItem object.
	 *
	 */
	public IBF_RuleExpressionItem(String aQuestionCode, int aConditionType)
	{
		this(aQuestionCode, aConditionType, "", true, true);
	}


	/**
	 *  Constructor for the IBF_RuleExpressionItem object.
	 *
	 */
	public IBF_RuleExpressionItem(String aQuestionCode, int aConditionType, String aComparisonValue)
	{
		this(aQuestionCode, aConditionType, aComparisonValue, true, true);
	}


	/**
	 *  Constructor for the IBF_RuleExpressionItem object. The comparison values
	 *  are given as a "|" delimited list.
	 *
	 */
	public IBF_RuleExpressionItem(String aQuestionCode, int aConditionType, String aComparisonValues,
		boolean aActiveStatus, boolean aBreakAfterActionStatus)
	{
		ArrayList mComparisonValues = new ArrayList();

		// Empty tokens are dropped, so "a||b" gives two values and "" gives an empty list; each
		// value is trimmed, so " a | b " gives "a" and "b".
		StringTokenizer mTokenizer = new StringTokenizer(aComparisonValues, "|");
		while (mTokenizer.hasMoreTokens())
		{
			mComparisonValues.add(mTokenizer.nextToken().trim());
		}

		init(aQuestionCode, aConditionType, mComparisonValues, aActiveStatus, aBreakAfterActionStatus);
	}


	/**
	 *  Constructor for the IBF_RuleExpressionItem object.
	 *
	 */
	public IBF_RuleExpressionItem(String aQuestionCode, int aConditionType, ArrayList aComparisonValues)
	{
		this(aQuestionCode, aConditionType, aComparisonValues, true, true);
	}


	/**
	 *  Constructor for the IBF_RuleExpressionItem object.
	 *
	 */
	public IBF_RuleExpressionItem(String aQuestionCode, int aConditionType, ArrayList aComparisonValues,
		boolean aActiveStatus, boolean aBreakAfterActionStatus)
	{
		init(aQuestionCode, aConditionType, aComparisonValues, aActiveStatus, aBreakAfterActionStatus);
	}


	/**
	 *  Sets the QuestionCode attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aQuestionCode  The new QuestionCode value
	 */
	public void setQuestionCode(String aQuestionCode)
	{
		questionCode = aQuestionCode;
	}


	/**
	 *  Gets the QuestionCode attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The QuestionCode value
	 */
	public String getQuestionCode()
	{
		return questionCode;
	}


	/**
	 *  Sets the ConditionType attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aConditionType  The new ConditionType value
	 */
	public void setConditionType(int aConditionType)
	{
		conditionType = aConditionType;
	}


	/**
	 *  Gets the ConditionType attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The ConditionType value
	 */
	public int getConditionType()
	{
		return conditionType;
	}


	/**
	 *  Sets the ComparisonValues attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aComparisonValues  The new ComparisonValues value
	 */
	public void setComparisonValues(ArrayList aComparisonValues)
	{
		// A null list is replaced with an empty one so the loops over comparisonValues never need
		// a null check.
		comparisonValues = aComparisonValues;
		if (comparisonValues == null)
		{
			comparisonValues = new ArrayList();
		}
	}


	/**
	 *  Gets the ComparisonValues attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The ComparisonValues value
	 */
	public ArrayList getComparisonValues()
	{
		return comparisonValues;
	}


	/**
	 *  Gets the ComparisonValuesDelimitedText attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The ComparisonValuesDelimitedText value
	 */
	public String getComparisonValuesDelimitedText()
	{
		String mResult = "";
		for (int i = 0; i < comparisonValues.size(); i++)
		{
			String mNextValue = (String) comparisonValues.get(i);
			mResult = IBF_UtilStr.addText(mResult, mNextValue, "|");
		}
		return mResult;
	}


	/**
	 *  Gets the ComparisonValuesDisplayedText attribute of the IBF_RuleExpressionItem object
	 *
	 *@return                          The ComparisonValuesDisplayedText value
	 */
	public String getComparisonValuesDisplayedText(boolean aIncludeDescriptiveText)
	{
		String mResult = "";
		for (int i = 0; i < comparisonValues.size(); i++)
		{
			String mNextValue = "[" + (String) comparisonValues.get(i) + "]";

			// Descriptive text is used only where a matching entry exists; shorter text lists
			// leave later values shown as the bare "[value]".
			if (aIncludeDescriptiveText && comparisonValuesText != null && comparisonValuesText.size() > i)
			{
				mNextValue = (String) comparisonValuesText.get(i) + " " + mNextValue;
			}

			// The last of two or more values is joined with " or ", the rest with ", ", e.g. "[A],
			// [B] or [C]"; a single value gets no separator.
			if (i == comparisonValues.size() - 1 && i > 0)
			{
				mResult = IBF_UtilStr.addText(mResult, mNextValue, " or ");
			}
			else
			{
				mResult = IBF_UtilStr.addText(mResult, mNextValue, ", ");
			}
		}
		return mResult;
	}


	/**
	 *  Sets the ComparisonValuesText attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aComparisonValuesText  The new ComparisonValuesText value
	 */
	public void setComparisonValuesText(ArrayList aComparisonValuesText)
	{
		comparisonValuesText = aComparisonValuesText;
		if(comparisonValuesText == null)
		{
			comparisonValuesText = new ArrayList();
		}
	}


	/**
	 *  Sets the ActiveStatus attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aActiveStatus  The new ActiveStatus value
	 */
	public void setActiveStatus(boolean aActiveStatus)
	{
		activeStatus = aActiveStatus;
	}


	/**
	 *  Gets the ActiveStatus attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The ActiveStatus value
	 */
	public boolean getActiveStatus()
	{
		return activeStatus;
	}


	/**
	 *  Sets the BreakAfterActionStatus attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aBreakAfterActionStatus  The new BreakAfterActionStatus value
	 */
	public void setBreakAfterActionStatus(boolean aBreakAfterActionStatus)
	{
		breakAfterActionStatus = aBreakAfterActionStatus;
	}


	/**
	 *  Gets the BreakAfterActionStatus attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The BreakAfterActionStatus value
	 */
	public boolean getBreakAfterActionStatus()
	{
		return breakAfterActionStatus;
	}


	/**
	 *  Turns this expression into an "Otherwise" expression (empty question code
	 *  and no condition). The argument is ignored.
	 *
	 */
	public void setOtherwiseStatus(boolean aOtherwiseStatus)
	{
		// The argument is not read; calling this with false still turns the item into an Otherwise
		// branch.
		this.setQuestionCode("");
		this.setConditionType(IBF_UtilRule.CONDITION_NONE);
		this.setComparisonValues(new ArrayList());
	}


	/**
	 *  Gets the OtherwiseStatus attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The OtherwiseStatus value
	 */
	public boolean getOtherwiseStatus()
	{
		// Comparison values are not part of this test; only the question code and condition type
		// decide it.
		return (questionCode.length() == 0 && conditionType == IBF_UtilRule.CONDITION_NONE);
	}


	/**
	 *  Sets the ExpressionList attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aExpressionList  The new ExpressionList value
	 */
	public void setExpressionList(IBF_RuleExpressionList aExpressionList)
	{
		expressionList = aExpressionList;
	}


	/**
	 *  Gets the ExpressionList attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The ExpressionList value
	 */
	public IBF_RuleExpressionList getExpressionList()
	{
		return expressionList;
	}


	/**
	 *  Sets the ActionList attribute of the IBF_RuleExpressionItem object
	 *
	 *@param  aActionList  The new ActionList value
	 */
	public void setActionList(IBF_RuleActionList aActionList)
	{
		actionList = aActionList;
	}


	/**
	 *  Gets the ActionList attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The ActionList value
	 */
	public IBF_RuleActionList getActionList()
	{
		return actionList;
	}


	/**
	 * Items are added by reference to the existing action list, so both lists share the same
	 * action objects afterwards.
	 */
	public void importActionList(IBF_RuleActionList aActionList)
	{
		if (aActionList != null)
		{
			for (int i = 0; i < aActionList.getActionItemCount(); i++)
			{
				IBF_RuleActionItem mActionItem = aActionList.getActionItem(i);
				actionList.addActionItem(mActionItem);
			}
		}
	}


	/**
	 *  Replaces the template prefix of the question code (and of all nested
	 *  expressions and actions) when it matches the old template code.
	 *
	 */
	public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode)
	{
		if (questionCode.length() > 0)
		{
			// Only the part before the first "." is compared, ignoring case; with an empty new
			// template code the prefix and its dot are dropped.
			String mCurrentTemplateCode = IBF_UtilStr.getLeftOf(questionCode, ".");
			if (mCurrentTemplateCode.equalsIgnoreCase(aOldTemplateCode))
			{
				if( aNewTemplateCode.length() > 0 )
				{
					questionCode = aNewTemplateCode + "." + IBF_UtilStr.getRightOf(questionCode, ".", true);
				}
				else
				{
					questionCode = IBF_UtilStr.getRightOf(questionCode, ".", true);
				}
			}
		}
		
		// Nested lists are always updated, even when this item's own code did not match, so deeper
		// expressions with other prefixes still get changed.
		expressionList.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
		actionList.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
	}


	/**
	 *  Evaluates this expression; if it holds, evaluates the nested expressions,
	 *  or performs the actions when there are no nested expressions.
	 *
	 *@return    true if an action branch was reached
	 */
	public boolean evaluateAndPerformAction(boolean aResultStatus)
	{
		boolean mResult = false;

		IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();

		// The parent's result flag is passed so an Otherwise branch runs only when no earlier
		// sibling matched.
		if (evaluateExpression(aResultStatus) == true)
		{
			// The question code is recorded while the branch is followed and the record is cleared
			// once actions run, so it holds the path of the branch being processed.
			mRuleManager.getQuestionListProcessing().add(questionCode);

			if (expressionList.getExpressionItemCount() > 0)
			{
				for (int i = 0; i < expressionList.getExpressionItemCount(); i++)
				{
					IBF_RuleExpressionItem mNextExpression = expressionList.getExpressionItem(i);
					// mResult is passed as the sibling flag, so a nested Otherwise fires only when
					// no earlier nested expression has matched.
					if (mNextExpression.getActiveStatus() == true
							&& mNextExpression.evaluateAndPerformAction(mResult) == true)
					{
						mResult = true;
						if (mNextExpression.getBreakAfterActionStatus() == true)
						{
							break;
						}
					}
				}
			}
			else
			{
				// A matching leaf counts as handled even with no actions; in that case the
				// processing list is left as is.
				mResult = true;

				if (actionList.getActionItemCount() > 0)
				{
					for (int i = 0; i < actionList.getActionItemCount(); i++)
					{
						IBF_RuleActionItem mNextAction = actionList.getActionItem(i);
						mNextAction.performActionItem();
					}
					
					mRuleManager.getQuestionListProcessing().clear();
				}
			}
		}

		return mResult;
	}


	public void buildDesignerText()
	{
		IBF_TreeList mTreeList = IBF_TreeList.getInstance();
		// The designer text fills only when the question is found; otherwise the name, text and
		// value text keep their earlier values.
		IBF_QuestionData mQuestionData = mTreeList.getStandardQuestionConfigByCode(questionCode);
		if (mQuestionData != null)
		{
			questionName = mQuestionData.getQuestionName();
			questionText = mQuestionData.getQuestionText();

			mQuestionData.getConfig();

			int mOptionGroupKey = mQuestionData.getQuestionOptionGroupKey();
			String mOptionSetCode = mQuestionData.getQuestionOptionSetKey();

			// Value text is looked up only for questions with an option group and set; other
			// questions show bare values.
			if (mOptionGroupKey >= 0 && mOptionSetCode.length() > 0)
			{
				IBF_Options mOptions = IBF_Options.getInstance();

				comparisonValuesText = new ArrayList();

				for (int i = 0; i < comparisonValues.size(); i++)
				{
					String mNextValue = (String) comparisonValues.get(i);

					comparisonValuesText.add(mOptions.getOptionItemText(mOptionGroupKey,
							mOptionSetCode,
							mNextValue));
				}
			}
		}
	}


	public void clearDesignerText()
	{
		questionName = "";
		questionText = "";
		// Null rather than an empty list marks the designer text as not built, which
		// getDesignerExpressionText checks before rebuilding.
		comparisonValuesText = null;
	}


	/**
	 *  Gets the DesignerExpressionText attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The DesignerExpressionText value
	 */
	public String getDesignerExpressionText()
	{
		String mResult = "";
		if (getOtherwiseStatus())
		{
			mResult = "Otherwise";
		}
		else
		{
			// The text is built lazily once; after a build that finds nothing it is tried again on
			// every call, since all three stay empty.
			if (questionName.length() == 0
				&& questionText.length() == 0
				&& comparisonValuesText == null)
			{
				buildDesignerText();
			}

			// Main question and condition
			if (questionName.length() > 0)
			{
				mResult = questionName;
			}
			else if (questionCode.length() > 0)
			{
				mResult = questionCode;
			}
			else
			{
				mResult = "<unknown question>";
			}

			String mConditionText = "<unknown condition>";
			// Condition type 0 or below keeps the "<unknown condition>" text.
			if (conditionType > 0)
			{
				IBF_Options mOptions = IBF_Options.getInstance();
				mConditionText = mOptions.getOptionItemText(2, "50", conditionType + "");
			}

			// Provide text for the list of comparison values that this expression is looking for
			String mComparisonText = this.getComparisonValuesDisplayedText(true);

			mResult = mResult + " " + mConditionText;
			if (mComparisonText.length() > 0)
			{
				mResult = mResult + " " + mComparisonText;
			}
		}

		if (activeStatus == false)
		{
			mResult = "[Inactive] - " + mResult;
		}

		if (breakAfterActionStatus == false)
		{
			mResult = mResult + " - <Continue>";
		}

		return mResult;
	}


	/**
	 *  Gets the DesignerOtherText attribute of the IBF_RuleExpressionItem object
	 *
	 *@return    The DesignerOtherText value
	 */
	public String getDesignerOtherText()
	{
		String mResult = "";
		if (questionText.length() > 0)
		{
			mResult = "Question Text: " + questionText;
		}

		return mResult;
	}


	public String toString()
	{
		return getDesignerExpressionText();
	}


	/**
	 * Action and expression lists are cloned deeply and both value lists copied, so editing the
	 * clone leaves this item unchanged. The value text list becomes empty rather than null, so the
	 * clone is not rebuilt by getDesignerExpressionText.
	 */
	public Object clone()
	{
		try
		{
			IBF_RuleExpressionItem cloned = (IBF_RuleExpressionItem)super.clone();
			cloned.setActionList((IBF_RuleActionList)actionList.clone());
			cloned.setExpressionList((IBF_RuleExpressionList)expressionList.clone());

			ArrayList mComparisonValues = new ArrayList();
			for (int i = 0; i < comparisonValues.size(); i++)
			{
				mComparisonValues.add((String)comparisonValues.get(i));
			}
			cloned.setComparisonValues(mComparisonValues);

			ArrayList mComparisonValuesText = new ArrayList();
			if (comparisonValuesText != null)
			{
				for (int i = 0; i < comparisonValuesText.size(); i++)
				{
					mComparisonValuesText.add((String)comparisonValuesText.get(i));
				}
			}
			cloned.setComparisonValuesText(mComparisonValuesText);

			return cloned;
		}
		catch (CloneNotSupportedException exception)
		{
			return null;
		}
	}


	/**
	 * Replaces both nested lists with new empty ones, so calling this on an existing item drops
	 * its nested expressions and actions.
	 */
	public void init(String aQuestionCode, int aConditionType, ArrayList aComparisonValues, boolean aActiveStatus,
		boolean aBreakAfterActionStatus)
	{
		setQuestionCode(aQuestionCode);
		setConditionType(aConditionType);
		setComparisonValues(aComparisonValues);
		setActiveStatus(aActiveStatus);
		setBreakAfterActionStatus(aBreakAfterActionStatus);

		actionList = new IBF_RuleActionList();
		expressionList = new IBF_RuleExpressionList();

		clearDesignerText();
	}


	/**
	 * Condition types checked against the single response of the question; CONDITION_HAS_CHANGED is
	 * not among them.
	 */
	private boolean isSingularResponseCheck()
	{
		return (conditionType == IBF_UtilRule.CONDITION_EQUAL || conditionType == IBF_UtilRule.CONDITION_NOT_EQUAL
				 || conditionType == IBF_UtilRule.CONDITION_BLANK || conditionType == IBF_UtilRule.CONDITION_NOT_BLANK
				 || conditionType == IBF_UtilRule.CONDITION_BLANK_NF || conditionType == IBF_UtilRule.CONDITION_NOT_BLANK_NF);
	}


	/**
	 * Condition types checked against the list of responses of the question.
	 */
	private boolean isListResponseCheck()
	{
		return (conditionType == IBF_UtilRule.CONDITION_EMPTY || conditionType == IBF_UtilRule.CONDITION_NOT_EMPTY
				 || conditionType == IBF_UtilRule.CONDITION_CONTAIN || conditionType == IBF_UtilRule.CONDITION_NOT_CONTAIN
				 || conditionType == IBF_UtilRule.CONDITION_CONTAINS_ALL);
	}


	/**
	 *  Evaluates the condition of this expression against the current responses
	 *  and question states.
	 *
	 *@param  aResultStatus  true if an earlier expression in the same list already matched
	 *@return                true if the condition holds
	 */
	private boolean evaluateExpression(boolean aResultStatus)
	{
		boolean mResult = false;

		// Special logic check for otherwise condition (question code will be empty)
		if (getOtherwiseStatus())
		{
			// DO NOT perform Otherwise Action if a Response was found earlier in this list of conditions.
			if (aResultStatus == false)
			{
				mResult = true;
			}
		}
		else
		{
			IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();

			if (isSingularResponseCheck())
			{
				// select single response item for this item (or "empty item", or for other question vals)
				String mResponse = mRuleManager.getResponseDataItem(this);

				if (conditionType == IBF_UtilRule.CONDITION_EQUAL)
				{
					// Singular Question response matches {value}
					mResult = false;
					for (int i = 0; i < comparisonValues.size(); i++)
					{
						String mNextValue = (String) comparisonValues.get(i);
						if (mResponse.equalsIgnoreCase(mNextValue) == true)
						{
							mResult = true;
							break;
						}
					}
				}
				else if (conditionType == IBF_UtilRule.CONDITION_NOT_EQUAL)
				{
					// Singular Question response does not match {value}
					mResult = false;
					// With no comparison values the "does not match" test is false, not vacuously
					// true.
					if (comparisonValues.size() > 0)
					{
						mResult = true;
						for (int i = 0; i < comparisonValues.size(); i++)
						{
							String mNextValue = (String) comparisonValues.get(i);
							if (mResponse.equalsIgnoreCase(mNextValue) == true)
							{
								mResult = false;
								break;
							}
						}
					}
				}
				else if (conditionType == IBF_UtilRule.CONDITION_BLANK)
				{
					// Singular Question response is empty
					mResult = (mResponse.length() == 0);
				}
				else if (conditionType == IBF_UtilRule.CONDITION_NOT_BLANK)
				{
					// Singular Question response is not empty
					mResult = (mResponse.length() > 0);
				}
				else if (conditionType == IBF_UtilRule.CONDITION_BLANK_NF)
				{
					// Singular Question response is blank & does not have null flavor
					String mNullFlavor = mRuleManager.getResponseDataItemNullFlavor(this);
					mResult = (mResponse.length() == 0) && (mNullFlavor.length() == 0);
				}
				else if (conditionType == IBF_UtilRule.CONDITION_NOT_BLANK_NF)
				{
					// Singular Question response is not blank | or has null flavor
					String mNullFlavor = mRuleManager.getResponseDataItemNullFlavor(this);
					mResult = (mResponse.length() > 0) || (mNullFlavor.length() > 0);
				}
			}
			else if (isListResponseCheck())
			{
				// select list response item for this item
				ArrayList mResponseList = mRuleManager.getResponseDataList(this);
				if (mResponseList == null)
				{
					mResponseList = new ArrayList();
				}

				if (conditionType == IBF_UtilRule.CONDITION_EMPTY)
				{
					// List question response is empty
					mResult = (mResponseList == null) || (mResponseList.isEmpty());
				}
				else if (conditionType == IBF_UtilRule.CONDITION_NOT_EMPTY)
				{
					// List question response is not empty
					mResult = (mResponseList != null) && (!mResponseList.isEmpty());
				}
				else if (conditionType == IBF_UtilRule.CONDITION_CONTAIN)
				{
					// List question response includes any {value}
					mResult = false;
					for (int i = 0; i < comparisonValues.size(); i++)
					{
						String mNextCompValue = (String) comparisonValues.get(i);
						// The break leaves only the inner loop; the outer loop keeps going, which
						// changes no result once a match is found.
						for (int j = 0; j < mResponseList.size(); j++)
						{
							String mNextValue = (String) mResponseList.get(j);
							if (compareValues(mNextValue, mNextCompValue) == true)
							{
								mResult = true;
								break;
							}
						}
					}
				}
				else if (conditionType == IBF_UtilRule.CONDITION_NOT_CONTAIN)
				{
					// List question response does not include {value}
					mResult = false;
					// As with 101, an empty comparison list gives false.
					if (comparisonValues.size() > 0)
					{
						mResult = true;
						for (int i = 0; i < comparisonValues.size(); i++)
						{
							String mNextCompValue = (String) comparisonValues.get(i);
							for (int j = 0; j < mResponseList.size(); j++)
							{
								String mNextValue = (String) mResponseList.get(j);
								if (compareValues(mNextValue, mNextCompValue) == true)
								{
									mResult = false;
									break;
								}
							}
						}
					}
				}
				else if (conditionType == IBF_UtilRule.CONDITION_CONTAINS_ALL)
				{
					// List question response includes all values (an entry for all defined option items)
					mResult = true;
					int mOptionListCount = 0;

					IBF_TreeList mTreeList = IBF_TreeList.getInstance();
					IBF_QuestionData mQuestionData = mTreeList.getSelectedQuestionConfigByCode(questionCode);
					if (mQuestionData != null)
					{
						mQuestionData.getConfig();

						int mOptionGroupKey = mQuestionData.getQuestionOptionGroupKey();
						String mOptionSetCode = mQuestionData.getQuestionOptionSetKey();

						if (mOptionGroupKey >= 0 && mOptionSetCode.length() > 0)
						{
							IBF_Options mOptions = IBF_Options.getInstance();
							IBF_OptionSet mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetCode);
							if (mOptionSet != null)
							{
								mOptionListCount = mOptionSet.getCount();
							}
						}
					}

					int mResponseCount = mResponseList.size();

					// When the option set cannot be found or is empty, the check stays true
					// whatever the responses are; otherwise only the counts are compared, not the
					// values themselves.
					if (mOptionListCount > 0)
					{
						mResult = (mOptionListCount == mResponseCount);
					}
				}
			}

			else if (conditionType == IBF_UtilRule.CONDITION_VISIBLE)
			{
				// Question is visible
				mResult = mRuleManager.getQuestionVisibleStatus(questionCode);
			}
			else if (conditionType == IBF_UtilRule.CONDITION_NOT_VISIBLE)
			{
				// Question is not visible
				mResult = !mRuleManager.getQuestionVisibleStatus(questionCode);
			}
			else if (conditionType == IBF_UtilRule.CONDITION_ENABLED)
			{
				// Question is enabled
				mResult = mRuleManager.getQuestionEnabledStatus(questionCode);
			}
			else if (conditionType == IBF_UtilRule.CONDITION_NOT_ENABLED)
			{
				// Question is disabled (not enabled)
				mResult = !mRuleManager.getQuestionEnabledStatus(questionCode);
			}
			else if (conditionType == IBF_UtilRule.CONDITION_REQUIRED)
			{
				// Question is required
				mResult = mRuleManager.getQuestionRequiredStatus(questionCode);
			}
			else if (conditionType == IBF_UtilRule.CONDITION_NOT_REQUIRED)
			{
				// Question is not required
				mResult = !mRuleManager.getQuestionRequiredStatus(questionCode);
			}

		}

		return mResult;
	}


	/**
	 *  Compares a response value with a comparison value. A leading and/or
	 *  trailing "*" in the comparison value acts as a wildcard; otherwise the
	 *  values are compared ignoring case.
	 *
	 */
	private boolean compareValues(String aValue, String aCompValue)
	{
		boolean mResult = false;

		// A lone "*" is compared as plain text, not as a wildcard. Wildcard matches are
		// case-sensitive, unlike the exact match; e.g. "*ab*" matches "xaby" but not "XABY".
		if (!aCompValue.equalsIgnoreCase("*")
			&& (aCompValue.startsWith("*") || aCompValue.endsWith("*")))
		{
			if (aCompValue.startsWith("*") && aCompValue.endsWith("*"))
			{
				String mNewCompValue = aCompValue.substring(1, aCompValue.length() - 1);
				mResult = (aValue.indexOf(mNewCompValue) >= 0);
			}
			else if (aCompValue.startsWith("*"))
			{
				String mNewCompValue = aCompValue.substring(1);
				mResult = aValue.endsWith(mNewCompValue);
			}
			else if (aCompValue.endsWith("*"))
			{
				String mNewCompValue = aCompValue.substring(0, aCompValue.length() - 1);
				mResult = aValue.startsWith(mNewCompValue);
			}
		}
		else
		{
			mResult = aValue.equalsIgnoreCase(aCompValue);
		}

		return mResult;
	}
}
