/*
 * Builds section D of the report form, the suspect medical device section, as a nested PDF table.
 * The constructor adds a header cell and then one cell per grouping, and each grouping's
 * constructor builds its own inner table of section cells. Each leaf section reads keys under
 * suspectMedicalDeviceInformation from the data store and adds cells through the PDF helper: a
 * label above a value, a list of lines, or rows of radio buttons and checkboxes. All inner classes
 * are non-static and are created only during this constructor, so the whole section is complete as
 * soon as the constructor returns.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_Util;

import java.awt.Insets;
import java.util.ArrayList;

public class OSB_FormSectionD extends OSB_TableBase 
{
	
	/**
	 * Title given to the section-header cell, which is always the first cell added to this table.
	 */
	public final static String HEADER_SECTION ="D. SUSPECT MEDICAL DEVICE";


	//Section 1
	
	public static final String SECTION1_LABEL ="1. Brand Name";
	
	//Section 2
	
	public static final String SECTION2_LABEL = "2. Common Device Name";	
	
	//Section 3
	
	public static final String SECTION3_LABEL = "3. Manufacturer Name, City and State";
	
	//Section 4
	
	public static final String SECTION4_LABEL1 = "4. Model #";
	/**
	 * The remaining item 4 labels carry no number of their own because they are laid out in the
	 * same group as "4. Model #".
	 */
	public static final String SECTION4_LABEL2="Catalog #";
	public static final String SECTION4_LABEL3 ="Serial #";
	public static final String SECTION4_LABEL4 ="Lot #";
	public static final String SECTION4_LABEL5 ="Expiration Date";
	public static final String SECTION4_LABEL6 ="Primary Unique Device Identifier (UDI) #";
	public static final String SECTION4_LABEL7 ="Additional Unique Device Identifier (UDIs) #";
	
	//Section 5

	public static final String SECTION5_LABEL = "5. Operator of Device";	
	
	//Section 6
	
	public static final String SECTION6A_LABEL = "6a. If Implanted, Give Date";
	public static final String SECTION6B_LABEL = "6b. If Explanted, Give Date";

	//Section 7
	
	public static final String SECTION7A_LABEL = "7a. Is this a Single-Use Device that was reprocessed and Reused on a Patient?";
	public static final String SECTION7B_LABEL = "7b. If yes, Enter Name and Address of Reprocessor";	
	
	//Section 8
	
	public static final String SECTION8_LABEL = "8. Was this device ever serviced by a third party?";

	//Section 9
	
	public static final String SECTION9_LABEL1 = "9. Is this Device Available for Evaluation?";
	/**
	 * SECTION9_LABEL2 is the caption of the checkbox under item 9, and SECTION9_NOTE is shown
	 * beside the item 9 heading in the note font.
	 */
	public static final String SECTION9_LABEL2 = "Returned to Manufacturer";
	public static final String SECTION9_NOTE = "(Do not send to FDA)";
	
	//Section 10

	public static final String SECTION10_LABEL = "10. ConComitant Medical Products and Therapy Dates";
	public static final String SECTION10_NOTE = "(Excludes treatment of event)";
	
	/**
	 * Option captions shared by the radio-button rows of items 7a, 8 and 9.
	 */
	public static final String SECTION_LABEL_YES = "Yes";
	public static final String SECTION_LABEL_NO = "No";
	public static final String SECTION_LABEL_UNK = "Unknown";
	
	/**
	 * Format hint shown next to date values; it matches the output of
	 * OSB_DateUtil.encodeDateDD_MMM_yyyy used for every date here.
	 */
	public static final String SECTION_NOTE_DATE = "(dd-mmm-yyyy)";	
	
	/**
	 * Appended after the Yes and No captions so the next radio button in the same paragraph keeps
	 * a gap from the caption before it.
	 */
	public static final String SECTION_SPACE = "    ";	

	
	/**
	 * Cells are added in the order the items appear in the section, so reordering these addCell
	 * calls reorders the printed items.
	 */
	public OSB_FormSectionD(XML_DataStore aDataStore, PdfWriter aPdfWriter,	OSB_PdfUtil aPdfUtil)
	{
		super(aDataStore, aPdfWriter, aPdfUtil);
	
		PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(HEADER_SECTION);
		
		addCell(mHeaderCell);

		Grouping1_2 mGrouping1_2 = new Grouping1_2();
		PdfPCell mCellGrouping1_2 = new PdfPCell(mGrouping1_2);	
		
		Grouping3_4 mGrouping3_4 = new Grouping3_4();
		PdfPCell mCellGrouping3_4 = new PdfPCell(mGrouping3_4);	
		
		Grouping5_6_7 mGrouping5_6_7 = new Grouping5_6_7();
		PdfPCell mCellGrouping5_6_7 = new PdfPCell(mGrouping5_6_7);	

		Grouping7A_7B mGrouping7a_7b = new Grouping7A_7B();
		PdfPCell mCellGrouping7a_7b= new PdfPCell(mGrouping7a_7b);	
		
		Grouping8_9 mGrouping8_9 = new Grouping8_9();
		PdfPCell mCellGrouping8_9 = new PdfPCell(mGrouping8_9);	

		Section10 mSection10 = new Section10();
		PdfPCell mCellSection10 = new PdfPCell(mSection10);	
		// Only Section10 gets padding at this level; the grouping cells stay unpadded because the
		// section cells inside them already carry the standard padding.
		getPdfUtil().setCellPadding(mCellSection10, getPdfUtil().getStandardPadding());

		addCell(mCellGrouping1_2);
		addCell(mCellGrouping3_4);
		addCell(mCellGrouping5_6_7);
		addCell(mCellGrouping7a_7b);
		addCell(mCellGrouping8_9);
		addCell(mCellSection10);
	}
	
	/**
	 * Items 1 and 2 side by side in two equal-width columns.
	 */
	private class Grouping1_2 extends OSB_TableBaseSub
	{
		public Grouping1_2()
		{
			super(2,new float[] {1.0f, 1.0f});

			Section1 mSection1 = new Section1();
			PdfPCell mCellSection1 = new PdfPCell(mSection1);	
			getPdfUtil().setCellPadding(mCellSection1, getPdfUtil().getStandardPadding());
			
			Section2 mSection2 = new Section2();
			PdfPCell mCellSection2 = new PdfPCell(mSection2);	
			getPdfUtil().setCellPadding(mCellSection2, getPdfUtil().getStandardPadding());
			
			addCell(mCellSection1);
			addCell(mCellSection2);
		}		
	}	

	private class Section1 extends OSB_TableBaseSub
	{
		public Section1()
		{
			//Brand Name
			
			String mBrandName = getDataStore().getValue("suspectMedicalDeviceInformation.brandName");

			// Puts the brand name under its label in a single cell.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION1_LABEL, mBrandName);					
		}		
	}
	
	private class Section2 extends OSB_TableBaseSub
	{
		public Section2()
		{
			//Common Device Name
			
			String mCommonName = getDataStore().getValue("suspectMedicalDeviceInformation.commonDeviceName");
			String mProductCode = getDataStore().getValue("suspectMedicalDeviceInformation.codeDeviceProduct");
			
			// The prefix is applied only when a code exists, so an empty code stays empty and the
			// length checks below still treat it as absent.
			if (mProductCode.length() > 0)
			{
				mProductCode = "Product Code: " + mProductCode;
			}
			
			String mDataText = "";
			
			// Joins whichever parts are present: name "Pump" with code "XYZ" gives "Pump, Product
			// Code: XYZ"; only the name gives "Pump"; only the code gives "Product Code: XYZ";
			// with neither, mDataText stays empty and the label prints over a blank value.
			if (mCommonName.length()> 0 && mProductCode.length() > 0)
			{
				mDataText = mCommonName + ", " + mProductCode;
			}
			else if (mCommonName.length() > 0)
			{
				mDataText = mCommonName;
			}
			else if (mProductCode.length() > 0)
			{
				mDataText = mProductCode;
			}		
			
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION2_LABEL, mDataText);		
		}		
	}

	/**
	 * Manufacturer address on the left and all of item 4 on the right, in two equal columns.
	 */
	private class Grouping3_4 extends OSB_TableBaseSub
	{
		public Grouping3_4()
		{
			super(2,new float[] {1.0f, 1.0f});

			Section3 mSection3 = new Section3();
			PdfPCell mCellSection3= new PdfPCell(mSection3);	
			getPdfUtil().setCellPadding(mCellSection3, getPdfUtil().getStandardPadding());
			
			Grouping4 mGrouping4 = new Grouping4(); 
			PdfPCell mCellGrouping4 = new PdfPCell(mGrouping4);	
		
			addCell(mCellSection3);
			// The item 4 cell is left unpadded; its Section4_x cells are padded one level down.
			addCell(mCellGrouping4);
		}		
	}

	private class Section3 extends OSB_TableBaseSub
	{
		public Section3()
		{
			//Manufacturer Name, City and State
			
			ArrayList mCompanyAddress = getDataStore().getCompanyAddress("suspectMedicalDeviceInformation.deviceManufacturer", true);

			getPdfUtil().addHeaderAboveDataListCellToTable(this, SECTION3_LABEL,mCompanyAddress);				
		}		
	}

	private class Grouping4 extends OSB_TableBaseSub
	{
		/**
		 * Uses the base class's default layout and adds the Grouping4a cell before the Grouping4b
		 * cell.
		 */
		public Grouping4()
		{
			Grouping4a mGrouping4a = new Grouping4a();
			PdfPCell mCellGrouping4a = new PdfPCell(mGrouping4a);	
	
			Grouping4b mGrouping4b = new Grouping4b(); 
			PdfPCell mCellGrouping4b = new PdfPCell(mGrouping4b);		
			
			addCell(mCellGrouping4a);
			addCell(mCellGrouping4b);
		}		
	}

	private class Grouping4a extends OSB_TableBaseSub
	{
		public Grouping4a()
		{
			// Two columns with four cells make two rows: Model and Catalog, then Serial and Lot.
			super(2,new float[] {1.0f, 1.0f});
	
			Section4_1 mSection4_1 = new Section4_1();
			PdfPCell mCellSection4_1 = new PdfPCell(mSection4_1);	
			getPdfUtil().setCellPadding(mCellSection4_1, getPdfUtil().getStandardPadding());
			
			Section4_2 mSection4_2 = new Section4_2(); 
			PdfPCell mCellSection4_2 = new PdfPCell(mSection4_2);	
			getPdfUtil().setCellPadding(mCellSection4_2, getPdfUtil().getStandardPadding());

			Section4_3 mSection4_3 = new Section4_3();
			PdfPCell mCellSection4_3 = new PdfPCell(mSection4_3);
			getPdfUtil().setCellPadding(mCellSection4_3, getPdfUtil().getStandardPadding());
		
			Section4_4 mSection4_4 = new Section4_4();
			PdfPCell mCellSection4_4 = new PdfPCell(mSection4_4);	
			getPdfUtil().setCellPadding(mCellSection4_4, getPdfUtil().getStandardPadding());

			addCell(mCellSection4_1);
			addCell(mCellSection4_2);
			addCell(mCellSection4_3);
			addCell(mCellSection4_4);
		}		
	}
	private class Grouping4b extends OSB_TableBaseSub
	{
		/**
		 * Holds the expiration date, the primary UDI and the additional UDI list, in that order.
		 */
		public Grouping4b()
		{
			Section4_5 mSection4_5 = new Section4_5();
			PdfPCell mCellSection4_5 = new PdfPCell(mSection4_5);	
			getPdfUtil().setCellPadding(mCellSection4_5, getPdfUtil().getStandardPadding());
			
			Section4_6 mSection4_6 = new Section4_6(); 
			PdfPCell mCellSection4_6 = new PdfPCell(mSection4_6);	
			getPdfUtil().setCellPadding(mCellSection4_6, getPdfUtil().getStandardPadding());
			
			Section4_7 mSection4_7 = new Section4_7();
			PdfPCell mCellSection4_7 = new PdfPCell(mSection4_7);
			getPdfUtil().setCellPadding(mCellSection4_7, getPdfUtil().getStandardPadding());
			
			addCell(mCellSection4_5);
			addCell(mCellSection4_6);
			addCell(mCellSection4_7);
		}		
	}
	private class Section4_1 extends OSB_TableBaseSub
	{
		public Section4_1()
		{
			//Model #
			
			String mModel = getDataStore().getValue("suspectMedicalDeviceInformation.numberModel");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL1, mModel);					
		}		
	}

	private class Section4_2 extends OSB_TableBaseSub
	{
		public Section4_2()
		{
			//Catalog #
			
			String mCatalog = getDataStore().getValue("suspectMedicalDeviceInformation.numberCatalog");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL2, mCatalog);					
		}		
	}
	
	private class Section4_3 extends OSB_TableBaseSub
	{
		public Section4_3()
		{
			//Serial #
			
			String mSerial = getDataStore().getValue("suspectMedicalDeviceInformation.numberSerial");
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL3, mSerial);					
		}		
	}

	private class Section4_4 extends OSB_TableBaseSub
	{
		public Section4_4()
		{
			//Lot #
			
			String mLot = getDataStore().getValue("suspectMedicalDeviceInformation.numberLot");

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL4, mLot);					
		}		
	}

	private class Section4_5 extends OSB_TableBaseSub
	{
		public Section4_5()
		{
			//Expiration Date
			
			String mDateExpires = OSB_DateUtil.encodeDateDD_MMM_yyyy(getDataStore().getDateText("suspectMedicalDeviceInformation.dateExpiration"));

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL5, SECTION_NOTE_DATE, mDateExpires);					
		}		
	}
	private class Section4_6 extends OSB_TableBaseSub
	{
		public Section4_6()
		{
			//Primary Unique Device Identifier (UDI) #
			
			String mUDI = getDataStore().getValue("suspectMedicalDeviceInformation.numberUDI");
			System.out.println(" testing  " + mUDI);

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION4_LABEL6, mUDI);					
		}		
	}
	private class Section4_7 extends OSB_TableBaseSub
	{
		public Section4_7()
		{
			//Additional Unique Device Identifier (UDIs) #
			ArrayList mSUDIList = getDataStore().getValueList("suspectMedicalDeviceInformation.secondaryUDI.item");
			
			// Built with an empty note string, so the heading is styled like the noted headings of
			// items 9 and 10 but shows no note text.
			Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(SECTION4_LABEL7, "FontLabelBold", "", "FontLabelNote");
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);					
			// The heading spans two columns so it sits above the list entries that follow.
			mCellHeader.setColspan(2);
			addCell(mCellHeader);

			Insets mPaddingRow = null;

	        if (mSUDIList != null && mSUDIList.size() > 0) 
	        {
				for (int i=0; i<mSUDIList.size(); i++) 
				{
					// Padding is chosen by list index, not by the number of cells already added;
					// when the first entry is empty and skipped, the next entry that is printed
					// still gets the later-row padding.
					if (i == 0)
					{
						mPaddingRow = getPdfUtil().getFirstRowListPadding();
					}
					else
					{
						mPaddingRow = getPdfUtil().getRowListPadding();
					}
					
					String mSUDI = (String)mSUDIList.get(i);
					// Empty entries add no cell, so blank items leave no gap in the list.
					if (mSUDI.length() > 0)
					{
						Paragraph mParagraphDataSUDI = getPdfUtil().getParagraph(mSUDI, "StyleFontNormal");					
						PdfPCell mCellDataSUDI = getPdfUtil().getNoBorderCell(mParagraphDataSUDI, mPaddingRow);					
						addCell(mCellDataSUDI);	
					}

				}
	        }		
		}		
	}
	
	private class Grouping5_6_7 extends OSB_TableBaseSub
	{
		public Grouping5_6_7()
		{
			// The weights 1.0, 0.5 and 0.5 give the operator column as much room as the two date
			// columns together.
			super(3,new float[] {1.0f, 0.5f, 0.5f});

			Section5 mSection5 = new Section5();
			PdfPCell mCellSection5= new PdfPCell(mSection5);	
			getPdfUtil().setCellPadding(mCellSection5, getPdfUtil().getStandardPadding());
			
			Section6A mSection6 = new Section6A(); 
			PdfPCell mCellSection6 = new PdfPCell(mSection6);	
			getPdfUtil().setCellPadding(mCellSection6, getPdfUtil().getStandardPadding());

			Section6B mSection6b = new Section6B();
			PdfPCell mCellSection6b = new PdfPCell(mSection6b);	
			getPdfUtil().setCellPadding(mCellSection6b, getPdfUtil().getStandardPadding());
		
			addCell(mCellSection5);
			addCell(mCellSection6);
			addCell(mCellSection6b);
		}		
	}
	private class Section5 extends OSB_TableBaseSub
	{
		/**
		 * Operator code that, compared without regard to case, lets the free-text operator be
		 * appended to the translated operator name.
		 */
		public final static String CODE_OTHER = "C17649";
	
		public Section5()
		{
			//Operator of Device
			
			String mOperator = getDataStore().getValue("suspectMedicalDeviceInformation.codeDeviceOperator");
			String mOperatorOther = getDataStore().getValue("suspectMedicalDeviceInformation.otherDeviceOperatorText");

			OSB_DataTranslator mDataTranslator = OSB_DataTranslator.getInstance();			
			// The stored value is a code; the translator turns it into the text printed on the
			// form.
			String mOperatorText = mDataTranslator.getTranslation(mOperator);
						
			// The free text is added only when the code matches CODE_OTHER and the text is
			// non-empty: translation T with other text "Aide" prints "T: Aide". For any other code
			// a filled-in free text is not shown.
			if (mOperator.equalsIgnoreCase(CODE_OTHER) && mOperatorOther.length() > 0)
			{
				mOperatorText += ": " + mOperatorOther;
			}

			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION5_LABEL,mOperatorText);				
		}		
	}

	private class Section6A extends OSB_TableBaseSub
	{
		public Section6A()
		{
			//Date Implanted
			
			String mDateImplanted = OSB_DateUtil.encodeDateDD_MMM_yyyy(getDataStore().getDateText("suspectMedicalDeviceInformation.dateImplanted"));

			// Same date handling as the expiration date: re-encoded to dd-mmm-yyyy, with the
			// format hint beside the label.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION6A_LABEL, SECTION_NOTE_DATE, mDateImplanted);					
		}		
	}
	
	private class Section6B extends OSB_TableBaseSub
	{
		public Section6B()
		{
			//Date Explanted
			
			String mDateExplanted = OSB_DateUtil.encodeDateDD_MMM_yyyy(getDataStore().getDateText("suspectMedicalDeviceInformation.dateExplanted"));

			// The explant date follows the same path as the implant date, from its own key.
			getPdfUtil().addHeaderAboveDataCellToTable(this, SECTION6B_LABEL, SECTION_NOTE_DATE, mDateExplanted);					
		}		
	}

	private class Grouping7A_7B extends OSB_TableBaseSub
	{
		public Grouping7A_7B()
		{
			// Item 7a on the left and item 7b on the right, in two equal columns.
			super(2,new float[] {1.0f, 1.0f});

			Section7A mSection7a = new Section7A();
			PdfPCell mCellSection7a= new PdfPCell(mSection7a);	
			getPdfUtil().setCellPadding(mCellSection7a, getPdfUtil().getStandardPadding());
			
			Section7B mSection7b = new Section7B(); 
			PdfPCell mCellSection7b = new PdfPCell(mSection7b);	
			getPdfUtil().setCellPadding(mCellSection7b, getPdfUtil().getStandardPadding());

			addCell(mCellSection7a);
			addCell(mCellSection7b);
		}		
	}
	
	private class Section7A extends OSB_TableBaseSub
	{
		public Section7A()
		{
			String mSingleUseDevice = getDataStore().getValue("suspectMedicalDeviceInformation.codeSingleUseDeviceReprocessedReused");
			
			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION7A_LABEL, "FontLabelBold");
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);					
			
			// Only "Y" or "N", in any case, fills a button; a blank or any other value leaves both
			// buttons empty, so the form shows the question unanswered.
			boolean mYes = mSingleUseDevice.equalsIgnoreCase("Y");
			boolean mNo = mSingleUseDevice.equalsIgnoreCase("N");

			Paragraph mParagraphData = new Paragraph();
			// The paragraph runs button, caption, button, caption on one line, with SECTION_SPACE
			// after each caption.
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mYes));
			mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, getPdfUtil().getDataFont()));
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, getPdfUtil().getDataFont()));

			// The data cell gets first-row list padding so the buttons sit just below the heading
			// cell, which is added first.
			PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());
			
			addCell(mCellHeader);
			addCell(mCellData);
		}		
	}

	private class Section7B extends OSB_TableBaseSub
	{
		public Section7B()
		{
			//Enter Name and Address of Reprocessor.

			ArrayList mCompanyAddress = getDataStore().getCompanyAddress("suspectMedicalDeviceInformation.reprocessor", true);

			getPdfUtil().addHeaderAboveDataListCellToTable(this, SECTION7B_LABEL,mCompanyAddress);				
		}		
	}

	private class Grouping8_9 extends OSB_TableBaseSub
	{
		public Grouping8_9()
		{
			// Item 8 on the left and item 9 on the right, in two equal columns.
			super(2,new float[] {1.0f, 1.0f});

			Section8 mSection8 = new Section8();
			PdfPCell mCellSection8= new PdfPCell(mSection8);	
			getPdfUtil().setCellPadding(mCellSection8, getPdfUtil().getStandardPadding());
			
			Section9 mSection9 = new Section9(); 
			PdfPCell mCellSection9 = new PdfPCell(mSection9);	
			getPdfUtil().setCellPadding(mCellSection9, getPdfUtil().getStandardPadding());

			addCell(mCellSection8);
			addCell(mCellSection9);
		}		
	}

	private class Section8 extends OSB_TableBaseSub
	{
		public Section8()
		{
			//Was this device ever serviced by a third party?
			
			String mThirdParty = getDataStore().getValue("suspectMedicalDeviceInformation.deviceServicedByThirdParty");

			Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION8_LABEL, "FontLabelBold");
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);					
			
			// Three answers are recognised here: "Y", "N" and "ASKU", each compared without regard
			// to case; any other value leaves all three buttons empty.
			boolean mYes = mThirdParty.equalsIgnoreCase("Y");
			boolean mNo = mThirdParty.equalsIgnoreCase("N");
			boolean mUnk = mThirdParty.equalsIgnoreCase("ASKU");

			Paragraph mParagraphData = new Paragraph();
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mYes));
			mParagraphData.add(new Phrase(SECTION_LABEL_YES + SECTION_SPACE, getPdfUtil().getDataFont()));
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mNo));
			mParagraphData.add(new Phrase(SECTION_LABEL_NO + SECTION_SPACE, getPdfUtil().getDataFont()));
			mParagraphData.add(getPdfUtil().getPhraseRadioButton(mUnk));
			// The last caption has no SECTION_SPACE after it because nothing follows it on the
			// line.
			mParagraphData.add(new Phrase(SECTION_LABEL_UNK, getPdfUtil().getDataFont()));
			
			PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());
			
			addCell(mCellHeader);
			addCell(mCellData);
		}		
	}

	private class Section9 extends OSB_TableBaseSub
	{
		public Section9()
		{
			//Is this Device Available for Evaluation?
			
			String mDeviceAvailEval = getDataStore().getValue("suspectMedicalDeviceInformation.codeDeviceAvailableEvaluation");
			String mDeviceReturnMfr = getDataStore().getValue("suspectMedicalDeviceInformation.codeDeviceReturnedManufacturer");
		
			// The return date is formatted on its own and does not depend on the returned flag; it
			// is added whenever it is non-empty, even if mReturned is false.
			String mDeviceReturnDate = OSB_DateUtil.encodeDateDD_MMM_yyyy(getDataStore().getDateText("suspectMedicalDeviceInformation.dateReturnedManufacturer"));

			Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(SECTION9_LABEL1, "FontLabelBold", SECTION9_NOTE, "FontLabelNote");
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);					

			boolean mYes = mDeviceAvailEval.equalsIgnoreCase("Y");
			boolean mNo = mDeviceAvailEval.equalsIgnoreCase("N");
			// The checkbox is marked only when the returned code is "Y".
			boolean mReturned = mDeviceReturnMfr.equalsIgnoreCase("Y");
			
			// Yes and No each get their own cell: Yes uses first-row padding to sit under the
			// heading, and No uses the padding for later rows.
			Paragraph mParagraphAvailEvalYes = getPdfUtil().getParagraphRadioButton(SECTION_LABEL_YES, mYes, "StyleFontNormal");
			PdfPCell mCellAvailEvalYes = getPdfUtil().getNoBorderCell(mParagraphAvailEvalYes, getPdfUtil().getFirstRowListPadding());
			
			Paragraph mParagraphAvailEvalNo = getPdfUtil().getParagraphRadioButton(SECTION_LABEL_NO, mNo, "StyleFontNormal");
			PdfPCell mCellAvailEvalNo = getPdfUtil().getNoBorderCell(mParagraphAvailEvalNo, getPdfUtil().getRowListPadding());

			Paragraph mParagraphReturned = getPdfUtil().getParagraphCheckBox(SECTION9_LABEL2, mReturned, "StyleFontNormal");			
			// When a date exists the line reads like "Returned to Manufacturer: 05-Jan-2020
			// (dd-mmm-yyyy)", with the hint in the note font; when there is no date only the
			// checkbox and caption are shown.
			if (mDeviceReturnDate.length() > 0)
			{
				mParagraphReturned.add(new Phrase(": " + mDeviceReturnDate, getPdfUtil().getDataFont()));				
				mParagraphReturned.add(new Phrase(" " + SECTION_NOTE_DATE, getPdfUtil().getNoteFont()));
			}
			PdfPCell mCellReturned = getPdfUtil().getNoBorderCell(mParagraphReturned, getPdfUtil().getFirstRowListPadding());
			
			// Cells go in heading, Yes, No, Returned order, which is the order they are printed.
			addCell(mCellHeader);
			addCell(mCellAvailEvalYes);
			addCell(mCellAvailEvalNo);
			addCell(mCellReturned);
		}		
	}
	
	private class Section10 extends OSB_TableBaseSub
	{
		public Section10()
		{
			// Two equal columns: the product on the left and its therapy date on the right.
			super(2,new float[] {1.0f, 1.0f});

			//Concomitant Medical Products and Therapy Dates
			ArrayList mProductList = getDataStore().getValueList("suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.medicalProduct");
			// The two lists are paired by index, so therapy entry i belongs to product i. The
			// therapy list must be at least as long as the product list, because ArrayList.get on
			// a missing index throws IndexOutOfBoundsException.
			ArrayList mTherapyList = getDataStore().getValueList("suspectMedicalDeviceInformation.listConcomitantMedicalProducts.item.dateTherapy");			

			Paragraph mParagraphHeader = getPdfUtil().getParagraphWithNote(SECTION10_LABEL, "FontLabelBold", SECTION10_NOTE, "FontLabelNote");
			PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);					
			// The heading spans both columns so each product and date pair starts a new row below
			// it.
			mCellHeader.setColspan(2);
			addCell(mCellHeader);

			Insets mPaddingRow = null;

	        if (mProductList != null && mProductList.size() > 0) 
	        {
				for (int i=0; i<mProductList.size(); i++) 
				{
					// As in the UDI list, the first-row padding goes to index 0 whether or not
					// that row is printed.
					if (i == 0)
					{
						mPaddingRow = getPdfUtil().getFirstRowListPadding();
					}
					else
					{
						mPaddingRow = getPdfUtil().getRowListPadding();
					}
					
					String mProduct = (String)mProductList.get(i);
					// The raw list value passes through XML_Util.formatDate before being encoded
					// for display, because these items are read with getValueList and not with
					// getDateText.
					String mTherapyDate = OSB_DateUtil.encodeDateDD_MMM_yyyy(XML_Util.formatDate((String)mTherapyList.get(i)));
					
					// A row is printed when either part is present: a product with no date gives
					// the product next to an empty date cell, while a pair with both parts empty
					// is skipped entirely, so the two columns stay aligned.
					if (mProduct.length() > 0 || mTherapyDate.length() > 0)
					{
						Paragraph mParagraphDataProduct = getPdfUtil().getParagraph(mProduct, "StyleFontNormal");					
						PdfPCell mCellDataProduct = getPdfUtil().getNoBorderCell(mParagraphDataProduct, mPaddingRow);					
						
						Paragraph mParagraphDataTherapy = new Paragraph();
						mParagraphDataTherapy.add(new Phrase(mTherapyDate, getPdfUtil().getDataFont()));
						
						// The format hint is added only next to an actual date, so rows without a
						// date show no stray "(dd-mmm-yyyy)".
						if (mTherapyDate.length() > 0)
						{
							mParagraphDataTherapy.add(new Phrase("   " + SECTION_NOTE_DATE, getPdfUtil().getNoteFont()));
						}
						PdfPCell mCellDataTherapy = getPdfUtil().getNoBorderCell(mParagraphDataTherapy, mPaddingRow);					
						
						// Product and date cells are always added together, so every printed row
						// holds exactly two cells and the pairs never drift across columns.
						addCell(mCellDataProduct);
						addCell(mCellDataTherapy);					
					}
				}
			}
	        else
	        {
	        	// When the product list is missing or empty, a single blank cell keeps one data
	        	// line under the heading so the item still takes up space on the form.
	        	Paragraph mParagraphData = getPdfUtil().getParagraph(" ", "StyleFontNormal");
	        	PdfPCell mCellData = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());
	        	addCell(mCellData);
	        }

			
		}
	}
}
