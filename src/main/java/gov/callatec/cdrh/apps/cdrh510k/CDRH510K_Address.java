/*
 * Holds the parts of one postal address as separate strings and renders them as a single line with
 * getFullAddress.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

//
//  Address information.
//

public class CDRH510K_Address{

  // Properties.
  private String street1;
  private String street2;
  private String city;
  private String stateProvinceTerritory;
  private String country;
  private String zipPostalCode;


  // Initialization function.
  public CDRH510K_Address(){
    // Every part starts as an empty string rather than null, because getFullAddress calls length()
    // on each part even if its setter has never run.
    street1 = "";
    street2 = "";
    city = "";
    stateProvinceTerritory = "";
    country = "";
    zipPostalCode = "";
  }


  // Get full address.
  public String getFullAddress(){

    // Initialization.
    String mResult = "";

    // Build.
    if(street1.length() > 0)
      mResult = IBF_UtilStr.addText(mResult, street1, ", ");
    // Each non-empty part is passed to IBF_UtilStr.addText together with the text built so far and
    // ", ", and the result replaces mResult. Empty parts are skipped, so no blank piece is handed
    // on.
    if(street2.length() > 0)
      mResult = IBF_UtilStr.addText(mResult, street2, ", ");
    if(city.length() > 0)
      mResult = IBF_UtilStr.addText(mResult, city, ", ");
    if(stateProvinceTerritory.length() > 0)
      mResult = IBF_UtilStr.addText(mResult, stateProvinceTerritory, ", ");
    // Postal code is added before country rather than in field order, so the sequence is street1,
    // street2, city, state, zip, country.
    if(zipPostalCode.length() > 0)
      mResult = IBF_UtilStr.addText(mResult, zipPostalCode, ", ");
    if(country.length() > 0)
      mResult = IBF_UtilStr.addText(mResult, country, ", ");

    // If every part is empty, nothing was added and the empty starting string is returned.
    return mResult;
  }


  // Set/Get Street1.
  public void setStreet1(String aStreet1){ street1 = aStreet1; }
  public String getStreet1(){ return street1; }


  // Set/Get Street2.
  public void setStreet2(String aStreet2){ street2 = aStreet2; }
  public String getStreet2(){ return street2; }


  // Set/Get City.
  public void setCity(String aCity){ city = aCity; }
  public String getCity(){ return city; }


  // Set/Get State/Province/Territory.
  public void setStateProvinceTerritory(String aStateProvinceTerritory){
    stateProvinceTerritory = aStateProvinceTerritory;
  }
  public String getStateProvinceTerritory(){ return stateProvinceTerritory; }


  // Set/Get Country.
  public void setCountry(String aCountry){ country = aCountry; }
  public String getCountry(){ return country; }


  // Set/Get ZipPostalCode.
  public void setZipPostalCode(String aZipPostalCode){ zipPostalCode = aZipPostalCode; }
  public String getZipPostalCode(){ return zipPostalCode; }
}
