/*
 * Holds one submission: company status codes as text, a comment, single manufacturer, importer,
 * contact and cover-letter objects, and lists of CTP_HPHCDataProduct entries and CTP_DataFileItem
 * files. The constructor and clear() share one reset that empties the text fields and builds fresh
 * child objects and lists, so the object getters do not return null after construction. The child
 * objects have no setters and are filled by changing the objects those getters return.
 */
package gov.callatec.cdrh.apps.ctp;

import java.util.ArrayList;

//-- DATA OBJECT TO hold submission data item used in Harmful and Potentially Harmful Constituents Data module
public class CTP_HPHCDataSubmission
{
	private String companyRoleCode;
	private String companyIsSmallStatus;
	private String companyAsAgentStatus;

	private CTP_DataEstablishment manufacturer;
	private CTP_DataEstablishment importer;
	private CTP_DataContact pointOfContact;
	private CTP_DataFileItem fileCoverLetter;

	private String comments;

	private ArrayList listProduct;
	private ArrayList listFile;

	//-- constructor
	public CTP_HPHCDataSubmission()
	{
		clear();
	}

	/**
	 * Replaces the four child objects and both lists with new ones, so references taken earlier
	 * from the get...Object or get...List methods point at detached data after a reset.
	 */
	public void clear()
	{
		companyRoleCode = "";
		companyIsSmallStatus = "";
		companyAsAgentStatus = "";

		comments = "";

		manufacturer = new CTP_DataEstablishment();
		importer = new CTP_DataEstablishment();
		pointOfContact = new CTP_DataContact();
		fileCoverLetter = new CTP_DataFileItem();
		listProduct  = new ArrayList();
		listFile = new ArrayList();
	}

	public void setCompanyRoleCode(String aCompanyRoleCode) { companyRoleCode = aCompanyRoleCode; }
	public String getCompanyRoleCode() { return companyRoleCode; }

	public void setCompanyIsSmallStatus(String aCompanyIsSmallStatus) { companyIsSmallStatus = aCompanyIsSmallStatus; }
	public String getCompanyIsSmallStatus() { return companyIsSmallStatus; }

	public void setCompanyAsAgentStatus(String aCompanyAsAgentStatus) { companyAsAgentStatus = aCompanyAsAgentStatus; }
	public String getCompanyAsAgentStatus() { return companyAsAgentStatus; }

	public void setComments(String aComments) { comments = aComments; }
	public String getComments() { return comments; }

	/**
	 * Each returns the held object itself; edits made through the returned reference change this
	 * submission.
	 */
	public CTP_DataEstablishment getManufacturerObject() { return manufacturer; }
	public CTP_DataEstablishment getImporterObject() { return importer; }
	public CTP_DataContact getPointOfContactObject() { return pointOfContact; }
	public CTP_DataFileItem getFileCoverLetterObject() { return fileCoverLetter; }

	public void addItemProduct(CTP_HPHCDataProduct aProduct) { listProduct.add(aProduct); }
	public int getItemProductCount() { return listProduct.size(); }
	/**
	 * Returns null for an index at or past the product count; only that upper bound is checked, so
	 * the index must be non-negative.
	 */
	public CTP_HPHCDataProduct getItemProduct(int aIndex)
	{
		CTP_HPHCDataProduct mResult = null;

		if (aIndex < listProduct.size()) mResult = (CTP_HPHCDataProduct)listProduct.get(aIndex);
		return mResult;
	}

	public ArrayList getItemProductList() { return listProduct; }
	/**
	 * Indexes at or above the count are ignored; removing shifts later products down by one, so
	 * stored indexes must be refreshed afterwards.
	 */
	public void deleteItemProduct(int aIndex) { if (aIndex < listProduct.size()) listProduct.remove(aIndex); }
	public void deleteAllProducts() { listProduct.clear(); }

	public void addItemFile(CTP_DataFileItem aFile) { listFile.add(aFile); }
	public int getItemFileCount() { return listFile.size(); }
	public CTP_DataFileItem getItemFile(int aIndex)
	{
		CTP_DataFileItem mResult = null;

		if (aIndex < listFile.size()) mResult = (CTP_DataFileItem)listFile.get(aIndex);
		return mResult;
	}

	public ArrayList getItemFileList() { return listFile; }
	public void deleteItemFile(int aIndex) { if (aIndex < listFile.size()) listFile.remove(aIndex); }
	public void deleteAllFiles() { listFile.clear(); }
}
