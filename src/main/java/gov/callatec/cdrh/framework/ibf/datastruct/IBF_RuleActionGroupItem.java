/*
 * Represents one group of rule actions, identified by a code of the form template.number, with a
 * name, an active flag and its own IBF_RuleActionList. The code can be built from a template code
 * and a group number and read back in those two parts. changeTemplateCode uses those parts to
 * rename the group and its actions together. clone yields a copy with its own action list, and
 * performActionGroup runs the group's active actions in list order.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

/**
   One item in a list of action group items for a rule.
**/

public class IBF_RuleActionGroupItem
   implements Cloneable
{
   // **********************************************************
   //                 Private variables
   // **********************************************************
   private String actionGroupCode;
   private String actionGroupName;
   private boolean activeStatus;
   private IBF_RuleActionList actionList;
   
   // **********************************************************
   //                 Public methods
   // **********************************************************
   public IBF_RuleActionGroupItem()
   {
      this("", "", true);
   }
   
   /*
      Constructor
   */
   public IBF_RuleActionGroupItem(
      String aActionGroupCode,
      String aActionGroupName,
      boolean aActiveStatus)
   {
      setActionGroupCode(aActionGroupCode);
      setActionGroupName(aActionGroupName);
      setActiveStatus(aActiveStatus);
      actionList = new IBF_RuleActionList();
   }
   
   public void setActionGroupCode(String aActionGroupCode)
   {
      this.actionGroupCode = aActionGroupCode;
   }
   
   public void setActionGroupCode(
      String aTemplateCode,
      int aActionGroupNumber)
   {
      // Example: template T1 and number 3 give T1.3, while an empty template gives just 3, with no
      // dot.
      if (aTemplateCode.length() > 0)
      {
         actionGroupCode = aTemplateCode + "." + aActionGroupNumber;
      }
      else
      {
         actionGroupCode =  aActionGroupNumber + "";
      }
   }
   
   public String getActionGroupCode()
   {
      return this.actionGroupCode;
   }
   
   public void setActionGroupName(
      String aActionGroupName)
   {
      this.actionGroupName = aActionGroupName;
   }
   
   public String getActionGroupName()
   {
      return this.actionGroupName;
   }
   
   public void setActiveStatus(
      boolean aActiveStatus)
   {
      this.activeStatus = aActiveStatus;
   }
   
   public boolean getActiveStatus()
   {
      return this.activeStatus;
   }
   
   public void setActionList(IBF_RuleActionList aActionList)
   {
      this.actionList = aActionList;
   }
   
   public IBF_RuleActionList getActionList()
   {
      return this.actionList;
   }
   
   public String getTemplateCode()
   {
      return IBF_UtilStr.getLeftOf(actionGroupCode, ".");   
   }
   
   public void changeTemplateCode(
      String aOldTemplateCode,
      String aNewTemplateCode)
   {
      // The comparison ignores case and the group keeps its number, so T1.3 renamed from t1 to T2
      // becomes T2.3. The action list below is updated whether or not the group's own template
      // matched.
      if (getTemplateCode().equalsIgnoreCase(aOldTemplateCode))
      {
         setActionGroupCode(aNewTemplateCode, getActionGroupNumber());
      }
      
      actionList.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
   }
   
   public int getActionGroupNumber()
   {
      // The number is taken from the part of the code right of the dot, as returned by
      // IBF_UtilStr.getRightOf, and converted with StringToInt.
      return IBF_UtilStr.StringToInt(
         IBF_UtilStr.getRightOf(actionGroupCode, ".", true));
   }
   
   // **********************************************************
   //               IBF_RuleActionGroupItem 
   //                Interface Methods 
   // **********************************************************
   
   /* 
      Make a clone of the object.  Overrides the clone
      method in the Object class.
   */
   public Object clone()
   {
      IBF_RuleActionGroupItem cloned;
      
      // super.clone copies the field values, so the clone would share actionList with this item.
      // Replacing it with a cloned list lets either copy's actions be edited without touching the
      // other.
      try
      {
         // Make a shallow copy.
         cloned = (IBF_RuleActionGroupItem)super.clone();
         
         // Make a deep copy.
         cloned.setActionList((IBF_RuleActionList)actionList.clone());
         
         return cloned;
      }
      catch (CloneNotSupportedException exception)
      {
         return null;
      }
   }
   
   /*
      Perform the specified action group.
   */
   public boolean performActionGroup()
   {
      // An inactive group, or one with no actions, reports success without running anything.
      boolean mResult = true;
      
      // If the action group is active...
      if (activeStatus)
      {
         IBF_RuleActionItem mNextAction;
      
         // Perform each active action in the action group.
         for (int i = 0; i < actionList.getActionItemCount(); i++)
         {
            mNextAction = actionList.getActionItem(i);
            if (mNextAction.getActiveStatus())
            {
               // The first active action that returns false stops the loop, so later actions are
               // not run and the group reports false. Inactive actions are skipped and do not
               // affect the result.
               if (!mNextAction.performActionItem())
               {
                  mResult = false;
                  break;
               }
            }
         }
      }
      
      return mResult;
   }
}
