package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

/**
 * <p>Title: IBF_ExtProcItem</p>
 * <p>Description: This class contains an External Processing item.</p>
 *
 */

public class IBF_ExtProcItem
{
  // Setup local variables
  private String    extProcItemCode;
  private String    extProcItemName;
  private String    extProcItemConfig;

  /**
   * IBF_ExtProcItem object's main constructor.
   */
  public IBF_ExtProcItem()
  {
    // Call standard constructor with default values
    this("");
  }

  /**
   * IBF_ExtProcItem object's standard constructor.
   * @param aExtProcItemCode String
   */
  public IBF_ExtProcItem(String aExtProcItemCode)
  {
    // Set the default values
    this.setExtProcItemCode(aExtProcItemCode);
    this.setExtProcItemName("");
    this.setExtProcItemConfig("");
  }

  //--------------------------------------------------------------------------
  // Mutator methods
  //--------------------------------------------------------------------------
  public void setExtProcItemCode(String aExtProcItemCode)
  {
    // Set the extProcItemCode with the given value
    this.extProcItemCode = aExtProcItemCode;
  }

  /**
   * An empty template code yields just the number, for example "7"; otherwise the code is joined
   * with a dot, for example "ABC.7".
   */
  public void setExtProcItemCode(String aTemplateCode, int aExtProcNumber)
  {
    // Check if we have an empty template code
    if (aTemplateCode.length() > 0)
    {
      // Clean up the code to ensure the correct format
      this.extProcItemCode = aTemplateCode + "." + aExtProcNumber;
    }
    else
    {
      // Just use the code number
      this.extProcItemCode = aExtProcNumber + "";
    }
  }

  public void setExtProcItemName(String aExtProcItemName)
  {
    // Set the extProcItemName with the given value
    this.extProcItemName = aExtProcItemName;
  }

  public void setExtProcItemConfig(String aExtProcItemConfig)
  {
    // Set the extProcItemConfig with the given value
    this.extProcItemConfig = aExtProcItemConfig;
  }

  //--------------------------------------------------------------------------
  // Accessor methods
  //--------------------------------------------------------------------------
  public String getExtProcItemCode()
  {
    // Return the extProcItemCode value
    return this.extProcItemCode;
  }

  public String getExtProcItemName()
  {
    // Return the extProcItemName value
    return this.extProcItemName;
  }

  public String getExtProcItemConfig()
  {
    // Return the extProcItemConfig value
    return this.extProcItemConfig;
  }

  /**
   * The template code is everything before the dot. A code with no dot depends on getLeftOf, which
   * is outside this class.
   */
  public String getTemplateCode()
  {
    // Return all characters to the left of the '.' separator
    return IBF_UtilStr.getLeftOf(this.extProcItemCode, ".");
  }

  /**
   * Keeps the item number and changes only the prefix; the template match ignores case.
   */
  public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode)
  {
    // Check if the current items has a matching fields template code
    if (this.getTemplateCode().equalsIgnoreCase(aOldTemplateCode))
    {
      // Change this fields template code to the new computed one
      this.setExtProcItemCode(aNewTemplateCode, this.getExtProcItemNumber());
    }
  }

  /**
   * Number after the dot, parsed by StringToInt; malformed text is handled by that helper.
   */
  public int getExtProcItemNumber()
  {
    // Return all characters to the right of the '.' separator as a number
    return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(this.extProcItemCode, ".", true));
  }
}  // End IBF_ExtProcItem class
