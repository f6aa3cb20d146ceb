package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * A response override for one question on one row. The pair of row key and question code
 * identifies it within IBF_ResponseOverrideList.
 */
public class IBF_ResponseOverrideItem 
{
	// *****************************************
	//                Variables
	// ***************************************** 
	int rowKey;
	String questionCode;
	String dateFutureResponse;
	String reasonOverride;
	
	// *****************************************
   //               Public methods
   // ***************************************** 
	
	/**
	   Constructor 
	**/
	public IBF_ResponseOverrideItem(
		int aRowKey,
		String aQuestionCode)
	{
		rowKey = aRowKey;
		questionCode = aQuestionCode;
	}
	
	/**
	   Get the row key.
	**/
	public int getRowKey()
	{
		return rowKey;
	}
	
	/**
	   Get the question code.
	**/
	public String getQuestionCode()
	{
		return questionCode;
	}
	
	/**
	   Set the date of the future response.  The format is YYYYMMDD.
	**/
	public void setDateFutureResponse(String aDateFutureResponse)
	{
		dateFutureResponse = aDateFutureResponse;
	}
	
	/**
	   Get the date of the future response.  The format is YYYYMMDD.
	**/
	public String getDateFutureResponse()
	{
		return dateFutureResponse;
	}
	
	/**
	   Get the date of the future response for display.  
	   The format is MM/DD/YYYY.
	**/
	public String getDateFutureResponseForDisplay()
	{
		String mResult = "";
	
		// Only an eight-character value is reformatted, so "20240131" gives "01/31/2024". Any
		// other length gives "", and a date that was never set throws because the field is null.
		if (dateFutureResponse.length() == 8)
		{
			mResult = dateFutureResponse.substring(4, 6) + "/" + 
					    dateFutureResponse.substring(6, 8) + "/" +
					    dateFutureResponse.substring(0, 4);
		}
		
		return mResult;
	}
	
	/**
	   Set the reason for the response override.
	**/
	public void setReasonOverride(String aReasonOverride)
	{
		reasonOverride = aReasonOverride;
	}
	
	/**
	   Get the reason for the response override.
	**/
	public String getReasonOverride()
	{
		return reasonOverride;
	}
}
