/*
 * Pairs a free-text summary with a list of attachment documents, created empty by the constructor.
 * getItemDocumentation returns null for an index at or past the end. getDocumentationList hands
 * out the live internal list, so edits through it show up in the count and item reads.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

public class CDRH510K_ElectromagneticCompatibility {

  private String summary;
  private ArrayList listDocumentation;

  public CDRH510K_ElectromagneticCompatibility() {
      listDocumentation = new ArrayList();
  }

  public void setSummary(String aSummary) {
    summary = aSummary;
  }

  public String getSummary() {
    return summary;
  }

  public ArrayList getDocumentationList() {
    return listDocumentation;
  }

  public void addItemDocumentation(CDRH510K_Attachment aDocumentation) {
    listDocumentation.add(aDocumentation);
  }

  public int getItemDocumentationCount() {
    return listDocumentation.size();
  }

  public CDRH510K_Attachment getItemDocumentation(int aIndex) {
    CDRH510K_Attachment mResult = null;
    if (aIndex < listDocumentation.size())
    {
      mResult = (CDRH510K_Attachment) listDocumentation.get(aIndex);
    }
    return mResult;
  }

}
