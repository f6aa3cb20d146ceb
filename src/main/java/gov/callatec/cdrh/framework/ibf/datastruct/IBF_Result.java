/*
 * Carries the outcome of an operation back to a caller. It holds a success flag, a summary and
 * detail text for an error and for a warning, and a flag saying whether to show a message to the
 * user. Both constructors set every string to empty and displayMessage to true.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_Result 
{
   // *****************************************
   //                Variables
   // *****************************************
   private boolean result;  // True if the associated operation was successful
   private String errorSummary;
   private String errorDetail;
   private String warningSummary;
   private String warningDetail;
   private boolean displayMessage;  // True if a message should be displayed to the user
   
   // *****************************************
   //               Public methods
   // *****************************************
   public IBF_Result()
   {
      // A new result counts as failure until setResult(true) is called.
      this(false);
   }
   
   public IBF_Result(boolean aResult)
   {
      setResult(aResult);
      setErrorSummary("");
      setErrorDetail("");
      setWarningSummary("");
      setWarningDetail("");
      // Display is on by default, even for a successful result, so a caller must clear it to
      // suppress the message.
      setDisplayMessage(true);
   }
   
   public void setResult(
      boolean aResult)
   {
      this.result = aResult;
   }
   
   public boolean getResult()
   {
      return this.result;
   }
   
   public void setErrorSummary(
      String aErrorSummary)
   {
      this.errorSummary = aErrorSummary;
   }
   
   public String getErrorSummary()
   {
      return this.errorSummary;
   }
   
   public void setErrorDetail(
      String aErrorDetail)
   {
      this.errorDetail = aErrorDetail;
   }
   
   public String getErrorDetail()
   {
      return this.errorDetail;
   }
   
   public void setWarningSummary(
      String aWarningSummary)
   {
      this.warningSummary = aWarningSummary;
   }
   
   public String getWarningSummary()
   {
      return this.warningSummary;
   }
   
   public void setWarningDetail(
      String aWarningDetail)
   {
      this.warningDetail = aWarningDetail;
   }
   
   public String getWarningDetail()
   {
      return this.warningDetail;
   }
   
   public void setDisplayMessage(
      boolean aDisplayMessage)
   {
      this.displayMessage = aDisplayMessage;
   }
   
   public boolean getDisplayMessage()
   {
      return this.displayMessage;
   }
}
