/*
 * Keeps the ordered actions of a rule in an ArrayList. It offers access by position, lookup by
 * object type, object code and action type, reordering, template renaming and deep cloning. Reads
 * by index return null, and writes or deletes by index do nothing, when the index is out of range.
 * IBF_RuleActionGroupItem uses getActionItemCount and getActionItem(int) to run actions in order,
 * and uses changeTemplateCode and clone when renaming or copying a group.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;

/**
   List of action items for a rule.
**/

public class IBF_RuleActionList
   implements Cloneable
{
   // **********************************************************
   //                 Private variables
   // **********************************************************
   private ArrayList actionList;
   
   // **********************************************************
   //                 Public methods
   // **********************************************************
   public IBF_RuleActionList()
   {
      actionList = new ArrayList();
   }
   
   public void addActionItem(IBF_RuleActionItem aActionItem)
   {
      actionList.add(aActionItem);
   }
   
   public void insertActionItem(
      int aPosition,
      IBF_RuleActionItem aActionItem)
   {
      // aPosition must be from 0 to the current size, or ArrayList throws
      // IndexOutOfBoundsException. Items at and after that position move up by one.
      actionList.add(aPosition, aActionItem);
   }
   
   public IBF_RuleActionItem getActionItem(
      int aObjectType,
      String aObjectCode,
      int aActionType)
   {
      IBF_RuleActionItem mResult = null;
      
      // Returns the first item that matches all three keys, with the code compared ignoring case,
      // or null when none matches.
      int mActionItemIndex = 
         getActionItemIndex(aObjectType, aObjectCode, aActionType);
      if (mActionItemIndex >= 0)
      {
         mResult = (IBF_RuleActionItem)actionList.get(mActionItemIndex);
      }
      
      return mResult;
   }
   
   public IBF_RuleActionItem getActionItem(int aItemIndex)
   {
      IBF_RuleActionItem mResult = null;
      
      if (aItemIndex >= 0 && aItemIndex < actionList.size())
      {
         mResult = (IBF_RuleActionItem)actionList.get(aItemIndex);
      }
      
      return mResult;
   }
   
   public void setActionItemByIndex(
      int aIndex,
      IBF_RuleActionItem aActionItem)
   {
      if (aIndex >= 0 && aIndex < getActionItemCount())
      {
         actionList.set(aIndex, aActionItem);
      }
   }
   
   public void deleteActionItem(int aIndex)
   {
      if (aIndex >= 0 && aIndex < getActionItemCount())
      {
         actionList.remove(aIndex);
      }
   }
   
   public void deleteAllActionItems()
   {
      actionList.clear();
   }  
   
   public void setActionItemList(ArrayList aActionList)
   {
      // Stores the caller's list itself rather than a copy, so later changes to that list show
      // through this object; clone relies on this to install its new list.
      this.actionList = aActionList;
   }
   
   public ArrayList getActionItemList()
   {
      // Returns the live list, so adding or removing items through it changes this object.
      return this.actionList;
   }

   public int getActionItemCount()
   {
      return actionList.size();      
   }
   
   public void swapRows(int mRow1, int mRow2)
   {
     // Both rows should be valid indexes. Example: with items A, B, C, swapRows(0, 2) leaves C, B,
     // A.
     IBF_RuleActionItem mItem1 = getActionItem(mRow1);
     IBF_RuleActionItem mItem2 = getActionItem(mRow2);
     setActionItemByIndex(mRow1, mItem2);
     setActionItemByIndex(mRow2, mItem1);
   }
   
   public void changeTemplateCode(
      String aOldTemplateCode,
      String aNewTemplateCode)
   {
      for (int i = 0; i < actionList.size(); i++)
      {
         IBF_RuleActionItem mNextAction =
            (IBF_RuleActionItem)actionList.get(i);
         // Every action receives the old and new codes; this loop does no matching of its own.
         mNextAction.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
      }
   }
   
   // **********************************************************
   //     IBF_RuleActionList Interface Methods 
   // **********************************************************
   
   /** 
      Make a clone of the object.  Overrides the clone
      method in the Object class.
   */
   public Object clone()
   {
      IBF_RuleActionList cloned;
      
      try
      {
         // Make a shallow copy.
         cloned = (IBF_RuleActionList)super.clone();
         
         // Make a deep copy.
         ArrayList mActionList = new ArrayList();
         // The shallow copy would share this ArrayList, so a new list is filled with a clone of
         // each item in the same order, and the copy no longer shares items with the original.
         for (int i = 0; i < actionList.size(); i++)
         {
            mActionList.add((IBF_RuleActionItem)getActionItem(i).clone());
         }
         cloned.setActionItemList(mActionList);
         
         return cloned;
      }
      catch (CloneNotSupportedException exception)
      {
         return null;
      }
   }
   
   // **********************************************************
   //          Private methods
   // **********************************************************
   private int getActionItemIndex(
      int aObjectType,
      String aObjectCode,
      int aActionType)
   {
      int mResult = -1;
      
      for (int i = 0; i < actionList.size(); i++)
      {
         IBF_RuleActionItem mNextAction =
            (IBF_RuleActionItem)actionList.get(i);
         // Nothing stops duplicate entries, so the loop stops at the first match, which gives the
         // lowest index; -1 means no match.
         if (mNextAction.getObjectType() == aObjectType &&
             mNextAction.getObjectCode().equalsIgnoreCase(aObjectCode) &&
             mNextAction.getActionType() == aActionType)
         {
            mResult = i;
            break;
         }
      }
            
      return mResult;
   }
}
