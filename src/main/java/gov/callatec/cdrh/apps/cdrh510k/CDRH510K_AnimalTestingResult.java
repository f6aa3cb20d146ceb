/*
 * Gathers the animal testing part of a submission: one predicate reference, a compliance statement
 * string, and three separate lists of attachments for documentation, protocols and final reports.
 * All three lists use the same pattern of append, count and lookup by index, and each method works
 * only on its own list. The lists are created in the constructor, while the predicate and the
 * statement are left unset.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//
//  Animal Testing Result information.
//

public class CDRH510K_AnimalTestingResult{

  // Properties.
  private CDRH510K_PredicateType animalTestingPredicate = null;
  /**
   * Unlike the lists, this string is not assigned in the constructor, so it is null until
   * setAnimalTestingComplianceStatement runs.
   */
  private String animalTestingComplianceStatement;

  private ArrayList listAnimalTestingDocumentation;
  private ArrayList listAnimalTestingProtocol;
  private ArrayList listAnimalTestingFinalReport;


  // Initialization function.
  public CDRH510K_AnimalTestingResult(){
    // Creating all three lists here lets the add and count methods run on a new object. The list
    // getters return these same objects, so outside changes are seen by the item methods.
    listAnimalTestingDocumentation = new ArrayList();
    listAnimalTestingProtocol = new ArrayList();
    listAnimalTestingFinalReport = new ArrayList();
  }


  // Set/Get Animal Testing Predicate.
  public void setAnimalTestingPredicate(CDRH510K_PredicateType aAnimalTestingPredicate){
    animalTestingPredicate = aAnimalTestingPredicate;
  }
  public CDRH510K_PredicateType getAnimalTestingPredicate(){ return animalTestingPredicate; }


  // Set/Get Animal Testing Compliance Statement.
  public void setAnimalTestingComplianceStatement(String aAnimalTestingComplianceStatement){
    animalTestingComplianceStatement = aAnimalTestingComplianceStatement;
  }
  public String getAnimalTestingComplianceStatement(){ return animalTestingComplianceStatement; }


  // Get Animal Testing Documentation List.
  public ArrayList getAnimalTestingDocumentationList(){ return listAnimalTestingDocumentation; }


  // Animal Testing Documentation Item Functions.
  public void addItemAnimalTestingDocumentation(CDRH510K_Attachment aAnimalTestingDocumentation){
    listAnimalTestingDocumentation.add(aAnimalTestingDocumentation);
  }
  public int getItemAnimalTestingDocumentationCount(){ return listAnimalTestingDocumentation.size(); }
  public CDRH510K_Attachment getItemAnimalTestingDocumentation(int aIndex){
    CDRH510K_Attachment mResult = null;
    // An index at or beyond the count gives null, for example index 0 on an empty list. Negative
    // indexes are not filtered and reach ArrayList.get, which throws.
    if(aIndex < listAnimalTestingDocumentation.size())
      mResult = (CDRH510K_Attachment)listAnimalTestingDocumentation.get(aIndex);
    return mResult;
  }


  // Get Animal Testing Protocol List.
  public ArrayList getAnimalTestingProtocolList(){ return listAnimalTestingProtocol; }


  // Animal Testing Protocol Item Functions.
  public void addItemAnimalTestingProtocol(CDRH510K_Attachment aAnimalTestingProtocol){
    listAnimalTestingProtocol.add(aAnimalTestingProtocol);
  }
  public int getItemAnimalTestingProtocolCount(){ return listAnimalTestingProtocol.size(); }
  public CDRH510K_Attachment getItemAnimalTestingProtocol(int aIndex){
    CDRH510K_Attachment mResult = null;
    // The protocol list uses the same bounds rule as the documentation lookup.
    if(aIndex < listAnimalTestingProtocol.size())
      mResult = (CDRH510K_Attachment)listAnimalTestingProtocol.get(aIndex);
    return mResult;
  }


  // Get Animal Testing Final Report List.
  public ArrayList getAnimalTestingFinalReportList(){ return listAnimalTestingFinalReport; }


  // Animal Testing Final Report Item Functions.
  public void addItemAnimalTestingFinalReport(CDRH510K_Attachment aAnimalTestingFinalReport){
    listAnimalTestingFinalReport.add(aAnimalTestingFinalReport);
  }
  public int getItemAnimalTestingFinalReportCount(){ return listAnimalTestingFinalReport.size(); }
  public CDRH510K_Attachment getItemAnimalTestingFinalReport(int aIndex){
    CDRH510K_Attachment mResult = null;
    // The final report list uses the same bounds rule. Entries are cast to attachments, so a
    // non-attachment added through getAnimalTestingFinalReportList would fail here with
    // ClassCastException.
    if(aIndex < listAnimalTestingFinalReport.size())
      mResult = (CDRH510K_Attachment)listAnimalTestingFinalReport.get(aIndex);
    return mResult;
  }

}
