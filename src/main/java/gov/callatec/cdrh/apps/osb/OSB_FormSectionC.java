/*
 * Draws form section C of the PDF as one outer table: a section header cell first, then one nested
 * Product table per suspect product item. The constructor collects the item elements with
 * loadProducts. Each Product keeps its item element and reads every value through XPath relative
 * to that element. It lays its fields out in a three-column grid: labeled text fields, yes/no
 * radio rows and a product-type check-box row, all built through the shared OSB_PdfUtil.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_Util;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Form Section C: Suspect Products.
 * The suspect products are a repeated group, so they are read item by item from the structured
 * XML file, with the OSB_DataMap DATA_PRODUCT_* names relative to each item. One block is written
 * for each product, in file order; with no product (or no readable file) one empty block is
 * written, as on the blank form.
 */
public class OSB_FormSectionC extends OSB_TableBase
{
	/**
	 * Passed to getSectionHeaderCell and added before any product cell, so it always heads the
	 * section.
	 */
	public static final String HEADER_SECTION = "C. SUSPECT PRODUCTS";

	/**
	 * Followed by the item's sequence value or, when that is empty, the 1-based position; a second
	 * item with no sequence value gets the title "Product #2".
	 */
	public static final String LABEL_PRODUCT = "Product #";
	public static final String SECTION1_LABEL1 = "1. Name and Strength";
	public static final String SECTION1_LABEL2 = "Manufacturer/Compounder";
	public static final String SECTION1_LABEL3 = "NDC # or Unique ID";
	public static final String SECTION1_LABEL4 = "Lot #";
	public static final String SECTION2_LABEL = "2. Product Type";
	public static final String SECTION2_COMPOUNDED = "Is this Product Compounded?";
	public static final String SECTION2_OTC = "Is this Product Over-the-Counter?";
	public static final String SECTION3_LABEL1 = "3. Dose or Amount";
	public static final String SECTION3_LABEL2 = "Frequency";
	public static final String SECTION3_LABEL3 = "Route";
	public static final String SECTION3_LABEL4 = "# of Separate Dosages";
	public static final String SECTION4_LABEL1 = "4. Dates of Use (From)";
	public static final String SECTION4_LABEL2 = "Dates of Use (To)";
	public static final String SECTION5_LABEL = "5. Diagnosis or Reason for Use";
	public static final String SECTION6_LABEL = "6. Expiration Date";
	public static final String SECTION7_LABEL = "7. Event Abated After Use Stopped or Dose Reduced?";
	public static final String SECTION8_LABEL = "8. Event Reappeared After Reintroduction?";
	public static final String SECTION9_LABEL1 = "9. Application Type";
	public static final String SECTION9_LABEL2 = "Application #";
	public static final String SECTION9_LABEL3 = "IND Protocol #";

	/**
	 * Option labels of the radio rows; each option except the last is followed by SECTION_SPACE to
	 * separate it from the next one in the same paragraph.
	 */
	public static final String SECTION_LABEL_YES = "Yes";
	public static final String SECTION_LABEL_NO = "No";
	public static final String SECTION_LABEL_NA = "Doesn't Apply";
	/**
	 * Note shown with each of the three date fields.
	 */
	public static final String SECTION_NOTE_DATE = "(dd-mmm-yyyy)";
	public static final String SECTION_SPACE = "    ";

	/**
	 * Product type codes and their labels, in the order the HL7 message writes them.
	 */
	public static final String[][] PRODUCT_TYPES = {
		{"C94031", "Compounded"},
		{"C54068", "Over-the-Counter"},
		{"C151960", "Generic"},
		{"C156644", "Biosimilar"},
		{"C73584", "Pre-ANDA"},
		{"C93630", "Pre-1938"}
	};

	/**
	 * aFilePath names the structured XML file that the product items are read from.
	 */
	public OSB_FormSectionC(XML_DataStore aDataStore, PdfWriter aPdfWriter, OSB_PdfUtil aPdfUtil, String aFilePath)
	{
		super(aDataStore, aPdfWriter, aPdfUtil);

		addCell(getPdfUtil().getSectionHeaderCell(HEADER_SECTION));

		ArrayList mProducts = loadProducts(aFilePath);
		// The null entry still builds one Product; its getText returns "" for every path and
		// addProductType checks no box.
		if (mProducts.size() == 0)
		{
			mProducts.add(null);
		}
		for (int i = 0; i < mProducts.size(); i++)
		{
			// i + 1 gives the fallback number used when an item has no sequence value.
			addCell(new PdfPCell(new Product((Element) mProducts.get(i), i + 1)));
		}
	}

	/**
	 * Returns the product item elements of the structured XML file; a file that is missing or
	 * can't be read gives an empty list.
	 */
	private static ArrayList loadProducts(String aFilePath)
	{
		ArrayList mResult = new ArrayList();
		try
		{
			// A null path or a path that is not a regular file skips parsing and returns the empty
			// list.
			if (aFilePath != null && new File(aFilePath).isFile())
			{
				Document mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(aFilePath));
				// The leading "//" matches item children of a product root element at any depth,
				// in document order.
				NodeList mItems = XPathAPI.selectNodeList(mDocument,
					"//" + OSB_DataMap.DATA_PRODUCT_ROOT + "/" + OSB_DataMap.DATA_PRODUCT_ITEM);
				for (int i = 0; i < mItems.getLength(); i++)
				{
					mResult.add(mItems.item(i));
				}
			}
		}
		catch (Exception aException)
		{
			// Any failure is only printed; since adding to the list cannot fail, the caller then
			// gets the empty list and draws a blank block.
			System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
		}
		return mResult;
	}

	/**
	 * One suspect product in three equal columns; aItem null gives an empty block.
	 */
	private class Product extends OSB_TableBaseSub
	{
		private Element item;

		public Product(Element aItem, int aNumber)
		{
			// The colspans of each row of fields add up to 3. For example, name (2) plus
			// manufacturer (1), then type (3), then dose, frequency and route (1 each).
			super(3, new float[] {1.0f, 1.0f, 1.0f});
			// Must be set before the getText calls below, since it is the context node of every
			// XPath.
			item = aItem;

			String mSeq = getText(OSB_DataMap.DATA_PRODUCT_SEQ);
			PdfPCell mCellTitle = getPdfUtil().getNoBorderCell(getPdfUtil().getParagraph(
				LABEL_PRODUCT + (mSeq.length() > 0 ? mSeq : String.valueOf(aNumber)), "FontLabelBold"),
				getPdfUtil().getStandardPadding());
			// Spanning all three columns puts the title on a row of its own.
			mCellTitle.setColspan(3);
			addCell(mCellTitle);

			addField(SECTION1_LABEL1, "", getText(OSB_DataMap.DATA_PRODUCT_NAME_STRENGTH), 2);
			addField(SECTION1_LABEL2, "", getText(OSB_DataMap.DATA_PRODUCT_MFR), 1);
			addField(SECTION1_LABEL3, "", getText(OSB_DataMap.DATA_PRODUCT_NDC), 2);
			addField(SECTION1_LABEL4, "", getText(OSB_DataMap.DATA_PRODUCT_LOT), 1);

			// Takes a full row, so the compounded (1) and over-the-counter (2) rows that follow
			// start a new row together.
			addProductType();
			addYesNo(SECTION2_COMPOUNDED, getText(OSB_DataMap.DATA_PRODUCT_COMPOUNDED), false, 1);
			addYesNo(SECTION2_OTC, getText(OSB_DataMap.DATA_PRODUCT_OTC), false, 2);

			// For dose "10" and unit "mg" the field shows "10 mg"; with only a unit it shows "mg",
			// since the join is trimmed.
			addField(SECTION3_LABEL1, "", joinValueUnit(OSB_DataMap.DATA_PRODUCT_DOSE, OSB_DataMap.DATA_PRODUCT_DOSE_UNIT), 1);
			addField(SECTION3_LABEL2, "", joinValueUnit(OSB_DataMap.DATA_PRODUCT_FREQUENCY, OSB_DataMap.DATA_PRODUCT_FREQUENCY_UNIT), 1);
			addField(SECTION3_LABEL3, "", getText(OSB_DataMap.DATA_PRODUCT_ROUTE_USED), 1);

			addField(SECTION3_LABEL4, "", getText(OSB_DataMap.DATA_PRODUCT_NUM_DOSAGES), 1);
			// The group and element names are joined with "/" so the path stays relative to the
			// item.
			addField(SECTION4_LABEL1, SECTION_NOTE_DATE, getDate(OSB_DataMap.DATA_PRODUCT_THERAPY_DATES + "/" + OSB_DataMap.DATA_PRODUCT_THERAPY_START_DATE), 1);
			addField(SECTION4_LABEL2, SECTION_NOTE_DATE, getDate(OSB_DataMap.DATA_PRODUCT_THERAPY_DATES + "/" + OSB_DataMap.DATA_PRODUCT_THERAPY_END_DATE), 1);

			addField(SECTION5_LABEL, "", getText(OSB_DataMap.DATA_PRODUCT_DIAGNOSIS_USE), 2);
			addField(SECTION6_LABEL, SECTION_NOTE_DATE, getDate(OSB_DataMap.DATA_PRODUCT_EXP_DATE), 1);

			// true adds the Doesn't Apply option, which the compounded and over-the-counter rows
			// leave out.
			addYesNo(SECTION7_LABEL, getText(OSB_DataMap.DATA_PRODUCT_EVENT_ABATED), true, 1);
			addYesNo(SECTION8_LABEL, getText(OSB_DataMap.DATA_PRODUCT_REAPPEARED), true, 2);

			addField(SECTION9_LABEL1, "", getText(OSB_DataMap.DATA_PRODUCT_DRUG_TYPE), 1);
			addField(SECTION9_LABEL2, "", getText(OSB_DataMap.DATA_PRODUCT_DRUG_NUMBER), 1);
			addField(SECTION9_LABEL3, "", getText(OSB_DataMap.DATA_PRODUCT_IND_PROTOCOL), 1);
		}

		/**
		 * Text of the element at aPath below the item, trimmed; "" when there is no item or no
		 * such element.
		 */
		private String getText(String aPath)
		{
			String mResult = "";
			if (item != null)
			{
				try
				{
					// str() gives the string value of the first matching node, or "" when nothing
					// matches, so a missing element gives "" and not an exception.
					mResult = XPathAPI.eval(item, aPath).str().trim();
				}
				catch (Exception aException)
				{
					System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
				}
			}
			return mResult;
		}

		private String getDate(String aPath)
		{
			return OSB_DateUtil.encodeDateDD_MMM_yyyy(XML_Util.formatDate(getText(aPath)));
		}

		private String joinValueUnit(String aValuePath, String aUnitPath)
		{
			// Trimming drops the joining space when either part is empty.
			return (getText(aValuePath) + " " + getText(aUnitPath)).trim();
		}

		private void addField(String aLabel, String aNote, String aData, int aColspan)
		{
			OSB_TableBaseSub mField = new OSB_TableBaseSub();
			// Fills a fresh nested table with the label, the note and the data; addFieldCell then
			// wraps it in one padded cell of the grid.
			getPdfUtil().addHeaderAboveDataCellToTable(mField, aLabel, aNote, aData);
			addFieldCell(mField, aColspan);
		}

		private void addFieldCell(OSB_TableBaseSub aField, int aColspan)
		{
			PdfPCell mCell = new PdfPCell(aField);
			getPdfUtil().setCellPadding(mCell, getPdfUtil().getStandardPadding());
			// The colspan decides where the grid wraps to its next row.
			mCell.setColspan(aColspan);
			addCell(mCell);
		}

		/**
		 * Y and N mark Yes and No; with aWithNotApplicable any other value marks Doesn't Apply.
		 */
		private void addYesNo(String aLabel, String aValue, boolean aWithNotApplicable, int aColspan)
		{
			Paragraph mParagraphData = new Paragraph();
			// The comparison ignores case, so "y" also marks Yes; an empty value marks no option.
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(aValue.equalsIgnoreCase("Y")));
			mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, getPdfUtil().getDataFont()));
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(aValue.equalsIgnoreCase("N")));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, getPdfUtil().getDataFont()));
			if (aWithNotApplicable)
			{
				// A value such as "U" marks Doesn't Apply only when that option is shown; an empty
				// value leaves all three unmarked.
				boolean mNotApplicable = aValue.length() > 0 && !aValue.equalsIgnoreCase("Y") && !aValue.equalsIgnoreCase("N");
				mParagraphData.add(getPdfUtil().getPhraseRadioButton(mNotApplicable));
				mParagraphData.add(new Phrase(SECTION_LABEL_NA, getPdfUtil().getDataFont()));
			}

			OSB_TableBaseSub mField = new OSB_TableBaseSub();
			// The label sits on the first row of the nested table and the options on the second.
			mField.addCell(getPdfUtil().getNoBorderCell(getPdfUtil().getParagraph(aLabel, "FontLabelBold"), null));
			mField.addCell(getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding()));
			addFieldCell(mField, aColspan);
		}

		/**
		 * One check box for each product type code; a code listed under the item's productType
		 * checks its box.
		 */
		private void addProductType()
		{
			ArrayList mTypes = new ArrayList();
			if (item != null)
			{
				// getElementsByTagName searches all descendants of the item, so type lists and
				// codes nested at any depth are collected.
				NodeList mTypeItems = item.getElementsByTagName(OSB_DataMap.DATA_PRODUCT_TYPE_LIST);
				for (int i = 0; i < mTypeItems.getLength(); i++)
				{
					NodeList mCodes = ((Element) mTypeItems.item(i)).getElementsByTagName(OSB_DataMap.DATA_PRODUCT_TYPE_ITEM);
					for (int j = 0; j < mCodes.getLength(); j++)
					{
						// Trimming lets a code surrounded by whitespace still match a
						// PRODUCT_TYPES code exactly.
						mTypes.add(mCodes.item(j).getTextContent().trim());
					}
				}
			}

			Paragraph mParagraphData = new Paragraph();
			for (int i = 0; i < PRODUCT_TYPES.length; i++)
			{
				// contains compares exactly, with case. A listed "C94031" checks the first box,
				// codes not in PRODUCT_TYPES are ignored, and a repeated code checks its box once.
				mParagraphData.add(getPdfUtil().getPhraseCheckBox(mTypes.contains(PRODUCT_TYPES[i][0])));
				mParagraphData.add(new Phrase(PRODUCT_TYPES[i][1] + SECTION_SPACE, getPdfUtil().getDataFont()));
			}

			OSB_TableBaseSub mField = new OSB_TableBaseSub();
			mField.addCell(getPdfUtil().getNoBorderCell(getPdfUtil().getParagraph(SECTION2_LABEL, "FontLabelBold"), null));
			mField.addCell(getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding()));
			// The check-box row spans the whole row.
			addFieldCell(mField, 3);
		}
	}
}
