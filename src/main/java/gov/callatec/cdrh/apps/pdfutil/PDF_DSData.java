package gov.callatec.cdrh.apps.pdfutil;

import java.util.Date;

/**
 * Object that represents digital signature information contained in a PDF file
 */
public class PDF_DSData
{
  /**
   * String fields start as "" so getters return an empty string, not null, until set; the Date and
   * error message start null.
   */
  private String    signerName                    = "";
  private String    signerOrg                     = "";
  private String    signerOrgUnit                 = "";
  private String    signerEmail                   = "";
  private Date      signedDate                    = null;
  /**
   * Text form of signedDate; the two are set separately and nothing keeps them in step.
   */
  private String    signedDateText                = "";
  /**
   * Defaults to false; PDF_DSUtil sets it true first and clears it on failure, so a bare instance
   * reads as failed.
   */
  private boolean   status;
  private String    errorMessage;

  /**
   * Constructor
   */
  public PDF_DSData()
  {
  }

  /**
   * Set signer name.
   */
  public void setSignerName( String aSignerName )
  {
    signerName = aSignerName;
  }

  /**
   * Retrieve signer name.
   */
  public String getSignerName()
  {
    return signerName;
  }

  /**
   * Set signer organization.
   */
  public void setSignerOrg( String aSignerOrg )
  {
    signerOrg = aSignerOrg;
  }

  /**
   * Retrieve signer organization.
   */
  public String getSignerOrg()
  {
    return signerOrg;
  }

  /**
   * Set signer organizational unit.
   */
  public void setSignerOrgUnit( String aSignerOrgUnit )
  {
    signerOrgUnit = aSignerOrgUnit;
  }

  /**
   * Retrieve signer organizational unit.
   */
  public String getSignerOrgUnit()
  {
    return signerOrgUnit;
  }

  /**
   * Set signer e-mail.
   */
  public void setSignerEmail( String aSignerEmail )
  {
    signerEmail = aSignerEmail;
  }

  /**
   * Retrieve signer e-mail.
   */
  public String getSignerEmail()
  {
    return signerEmail;
  }

  /**
   * Set signed date.
   */
  public void setSignedDate( Date aSignedDate )
  {
    signedDate = aSignedDate;
  }

  /**
   * Retrieve signed date.
   */
  public Date getSignedDate()
  {
    return signedDate;
  }

  /**
   * Set signed date as formatted string.
   */
  public void setSignedDateText( String aSignedDateText )
  {
    signedDateText = aSignedDateText;
  }

  /**
   * Retrieve signed date text.
   */
  public String getSignedDateText()
  {
    return signedDateText;
  }

  /**
   * Set success/failure status of last operation.
   */
  public void setStatus( boolean aStatus )
  {
    status = aStatus;
  }

  /**
   * Retrieve status of last operation
   */
  public boolean isStatus()
  {
    return status;
  }

  /**
   * Set error message of last operation.
   */
  public void setErrorMessage( String aErrorMessage )
  {
    errorMessage = aErrorMessage;
  }

  /**
   * Retrieve error message of last operation
   */
  public String getErrorMessage()
  {
    return errorMessage;
  }
}
