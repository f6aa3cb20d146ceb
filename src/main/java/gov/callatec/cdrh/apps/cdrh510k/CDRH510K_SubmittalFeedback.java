package gov.callatec.cdrh.apps.cdrh510k;

/** The object is used to represent the SubmittalFeedback portion of the PreliminaryInformation. **/
public class CDRH510K_SubmittalFeedback
{
     /** This value represents the MDUFA user fee coversheet. **/
     private CDRH510K_Attachment mdufaUserFeeCoverSheet = null;

     /** This value represents the MDUFA payment number. **/
     private String mdufaPaymentNumber;


     /** Set the user fee coversheet information. **/
     public void setMDUFAUserFeeCoverSheet(CDRH510K_Attachment aMDUFAUserFeeCoverSheet)
     {
        // Null is accepted and clears any coversheet set earlier.
        mdufaUserFeeCoverSheet = aMDUFAUserFeeCoverSheet;
     }

     /** Get the user fee coversheet information. **/
     public  CDRH510K_Attachment getMDUFAUserFeeCoverSheet()
     {
       return mdufaUserFeeCoverSheet;
     }

     /** Set the MDUFA payment number. **/
     public void setMDUFAPaymentNumber(String aMDUFAPaymentNumber)
     {
        // The payment number is kept as text, so leading zeros or letters are not lost.
        mdufaPaymentNumber = aMDUFAPaymentNumber;
     }

     /** Get the MDUFA payment number. **/
     public String getMDUFAPaymentNumber()
     {
       return mdufaPaymentNumber;
     }

}
