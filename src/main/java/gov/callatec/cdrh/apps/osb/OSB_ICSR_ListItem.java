/*
 * Wraps a single HL7_Value for one list entry: the string accessors pass through to it,
 * getItemObject() returns that same wrapper, and clear() swaps in a new one.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class OSB_ICSR_ListItem
{
   private HL7_Value item;

   
   public OSB_ICSR_ListItem()
   {
      clear();
   }
   
   public void clear()
   {
      item = new HL7_Value();
   }
   
   public void setItem(String aItem)
   {
      item.setValue(aItem);
   }
   
   public String getItem()
   {
      return item.getValue();
   }
   
   public HL7_Value getItemObject()
   {
      return item;
   }   
   
}
