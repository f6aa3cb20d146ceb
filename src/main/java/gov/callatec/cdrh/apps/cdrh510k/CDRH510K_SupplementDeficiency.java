package gov.callatec.cdrh.apps.cdrh510k;

/*** This object holds a deficiency letter and response to FDA **/
public class CDRH510K_SupplementDeficiency
{
     /*** This value holds the deficiency **/
     private String deficiency;

     /*** This value holds the response to the deficiency **/
     private String response;

     /** Set the deficiency letter **/
     public void setDeficiency(String aDeficiency)
     {
        // The deficiency and its response are set independently, so either can be null while the
        // other is filled.
        deficiency = aDeficiency;
     }

     /** Get the deficiency letter **/
     public  String getDeficiency()
     {
       return deficiency;
     }

     /** Set the response to the deficiency **/
     public void setResponse(String aResponse)
     {
        response = aResponse;
     }

     /** Get the response to the deficiency **/
     public String getResponse()
     {
       return response;
     }


}
