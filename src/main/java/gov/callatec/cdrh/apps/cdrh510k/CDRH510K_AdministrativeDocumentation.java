/*
 * Groups the administrative parts of a submission: two statuses kept as strings, six single
 * attachments, and a growing list of Class III summary attachments. The single attachments stay
 * null until their setters run, so callers must check them before use. Class III summaries are
 * appended one at a time and read back by position or as the whole list.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//
//  Administrative documentation information.
//

public class CDRH510K_AdministrativeDocumentation{

  // Properties.
  private String allEnglishAttachmentsStatus;
  private String submitterIsOwnerStatus;
  private CDRH510K_Attachment truthfulAccuracyStatement = null;
  private CDRH510K_Attachment financialDisclosure = null;
  private CDRH510K_Attachment clinicalTrialsCertification = null;
  private CDRH510K_Attachment declarationOfConformity = null;
  private CDRH510K_Attachment executiveSummary = null;
  private CDRH510K_Attachment summary = null;

  // List of Class III Summaries.
  private ArrayList listClassIIISummary;



  // Initialization function.
  public CDRH510K_AdministrativeDocumentation(){
    // The statuses are text rather than booleans and start as the string "false". Their setters
    // store whatever string they are given without checking it.
    allEnglishAttachmentsStatus = "false";
    submitterIsOwnerStatus = "false";
    // The list is created here so that add and count work on a new object without a null check.
    // getClassIIISummaryList hands out this same list, so changes made through it show up in the
    // count and item methods.
    listClassIIISummary = new ArrayList();
  }


  // Set/Get All English Attachments Status.
  public void setAllEnglishAttachmentsStatus(String aAllEnglishAttachmentsStatus){
    allEnglishAttachmentsStatus = aAllEnglishAttachmentsStatus;
  }
  public String getAllEnglishAttachmentsStatus(){ return allEnglishAttachmentsStatus; }


  // Set/Get Submitter is Owner Status.
  public void setSubmitterIsOwnerStatus(String aSubmitterIsOwnerStatus){
    submitterIsOwnerStatus = aSubmitterIsOwnerStatus;
  }
  public String getSubmitterIsOwnerStatus(){ return submitterIsOwnerStatus; }


  // Set/Get Truthful/Accuracy Statement
  public void setTruthfulAccuracyStatement(CDRH510K_Attachment aTruthfulAccuracyStatement){
    truthfulAccuracyStatement = aTruthfulAccuracyStatement;
  }
  public CDRH510K_Attachment getTruthfulAccuracyStatement(){ return truthfulAccuracyStatement; }


  // Set/Get Financial Disclosure
  public void setFinancialDisclosure(CDRH510K_Attachment aFinancialDisclosure){
    financialDisclosure = aFinancialDisclosure;
  }
  public CDRH510K_Attachment getFinancialDisclosure(){ return financialDisclosure; }


  // Set/Get Clinical Trials Certification
  public void setClinicalTrialsCertification(CDRH510K_Attachment aClinicalTrialsCertification){
    clinicalTrialsCertification = aClinicalTrialsCertification;
  }
  public CDRH510K_Attachment getClinicalTrialsCertification(){ return clinicalTrialsCertification; }


  // Set/Get Declaration of Conformity
  public void setDeclarationOfConformity(CDRH510K_Attachment aDeclarationOfConformity){
    declarationOfConformity = aDeclarationOfConformity;
  }
  public CDRH510K_Attachment getDeclarationOfConformity(){ return declarationOfConformity; }


  // Set/Get Executive Summary.
  public void setExecutiveSummary(CDRH510K_Attachment aExecutiveSummary){
    executiveSummary = aExecutiveSummary;
  }
  public CDRH510K_Attachment getExecutiveSummary(){ return executiveSummary; }


  // Set/Get Summary.
  public void setSummary(CDRH510K_Attachment aSummary){ summary = aSummary; }
  public CDRH510K_Attachment getSummary(){ return summary; }


  // Get Class III Summary List.
  public ArrayList getClassIIISummaryList(){ return listClassIIISummary; }


  // Class III Summary Item Functions.
  public void addItemClassIIISummary(CDRH510K_Attachment aClassIIISummary){
    // Items keep their insertion order. Duplicates and nulls are stored as given, since ArrayList
    // allows both.
    listClassIIISummary.add(aClassIIISummary);
  }
  public int getItemClassIIISummaryCount(){ return listClassIIISummary.size(); }
  /**
   * Only the upper bound is checked. With two items, index 2 or higher returns null, while a
   * negative index still reaches ArrayList.get, which throws IndexOutOfBoundsException.
   */
  public CDRH510K_Attachment getItemClassIIISummary(int aIndex){
    CDRH510K_Attachment mResult = null;
    // The raw list holds Object, so this cast assumes every entry is an attachment. Anything else
    // placed in the list returned by getClassIIISummaryList would fail here with
    // ClassCastException.
    if(aIndex < listClassIIISummary.size()) mResult = (CDRH510K_Attachment)listClassIIISummary.get(aIndex);
    return mResult;
  }

}
