/*
 * Holds one "set property" step of a rule action: a property name, its value, an active flag and
 * the action item it belongs to. The display name is resolved through the parent action's object
 * type and question type, and values longer than 50 characters are cut short in toString, with the
 * full text available through getDesignerOtherText.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRule;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilRulePropertyName;

public class IBF_RulePropertyItem implements Cloneable
{
    /**
     * Longest value shown in full by toString; getDesignerOtherText returns text only when the
     * value is longer than this.
     */
    private static int PROPERTY_LENGTH_CHECK = 50;
    private IBF_RuleActionItem parentActionItem;
    private String propertyName;
    private String propertyValue;
    private boolean activeStatus;

    /**
     * Items built without a status start out active.
     */
    public IBF_RulePropertyItem(IBF_RuleActionItem aParentActionItem, String aPropertyName, String aPropertyValue)
    {
        this(aParentActionItem, aPropertyName, aPropertyValue, true);
    }

    public IBF_RulePropertyItem(IBF_RuleActionItem aParentActionItem, String aPropertyName, String aPropertyValue,
                                boolean aActiveStatus)
    {
        parentActionItem = aParentActionItem;
        propertyName = aPropertyName;
        propertyValue = aPropertyValue;
        activeStatus = aActiveStatus;
    }

    public void setPropertyName(String aPropertyName)
    {
        propertyName = aPropertyName;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public void setPropertyValue(String aPropertyValue)
    {
        propertyValue = aPropertyValue;
    }

    public String getPropertyValue()
    {
        return propertyValue;
    }

    public void setActiveStatus(boolean aActiveStatus)
    {
        activeStatus = aActiveStatus;
    }

    public boolean getActiveStatus()
    {
        return activeStatus;
    }

    public void setParentActionItem(IBF_RuleActionItem aParentActionItem)
    {
        parentActionItem = aParentActionItem;
    }

    public IBF_RuleActionItem getParentActionItem()
    {
        return parentActionItem;
    }

    /**
     * Requires a non-null parent. Template-type actions always show "N/A"; any other type is
     * mapped through the property-name utility using the object type, the raw name and the
     * parent's question type.
     */
    public String getPropertyProperName()
    {
        String mResult = propertyName;

        int mObjectType = parentActionItem.getObjectType();
        if (mObjectType == IBF_UtilRule.RULE_ACTION_OBJECT_TYPE_TEMPLATE)
        {
            mResult = "N/A";
        }
        else
        {
            mResult = IBF_UtilRulePropertyName.getPropertyProperName(mObjectType,
                propertyName, parentActionItem.getQuestionType());
        }
        return mResult;
    }

    /**
     * Returns "" for values of 50 characters or fewer, so the full value is offered only when
     * toString has cut it short. The value must not be null.
     */
    public String getDesignerOtherText()
    {
        String mResult = "";
        if (propertyValue.length() > PROPERTY_LENGTH_CHECK)
        {
            mResult = "Property Value: " + propertyValue;
        }
        return mResult;
    }

    public String toString()
    {
        String mResult = "";
        String mValue = propertyValue;
        // Example: a 60-character value is shown as its first 50 characters followed by "...".
        if (propertyValue.length() > PROPERTY_LENGTH_CHECK)
        {
            mValue = propertyValue.substring(0, PROPERTY_LENGTH_CHECK) + "...";
        }
        mResult = "Set Property: " + getPropertyProperName() + " To: '" + mValue + "'";
        if (!activeStatus)
        {
            mResult = "[Inactive] - " + mResult;
        }
        return mResult;
    }

    public Object clone()
    {
        try
        {
            // Object.clone copies the fields, so the copy shares the parent action item and the
            // name and value strings with the original.
            IBF_RulePropertyItem cloned = (IBF_RulePropertyItem) super.clone();
            cloned.setParentActionItem(getParentActionItem());
            return cloned;
        }
        catch (CloneNotSupportedException exception)
        {
            return null;
        }
    }
}
