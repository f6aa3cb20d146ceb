package gov.callatec.cdrh.apps.form3744;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 *	<p><i>F3744_XMLOutput</i> provides support for writing
 *	out a structured XML file containing the data that is
 *	entered on the form.</p>
 */

public class F3744_XMLOutput {

	private F3744_FormData	formData;
	private String			fileLocation;
	private String			fileName;
	private TransformerHandler	handler;
	private String			errorText;

	/**
	 *	<p><i>F3744_XMLOutput</i> provides the constructor required
	 *	to define the basic data that this class is to use when generating
	 *	the structured XML file.</p>
	 *
	 * 	@param aFormData		the form data to be used in generating the XML file
	 * 	@param aFileLocation	the directory path where the XML file is to be created
	 * 	@param aFileName		the name to assign to the generated XML file
	 */
	public F3744_XMLOutput (F3744_FormData aFormData, String aFileLocation, String aFileName) {
		//	Save the important information about the files to be generated.

		formData = aFormData;
		// The directory is normalised once, at construction, because performOutput joins it
		// directly to the file name with no separator of its own.
		fileLocation = IBF_UtilFile.checkFilePath(aFileLocation);
		// An empty name makes performOutput write nothing at all.
		fileName = aFileName;
		errorText = "";
	}

	public String getErrorText () {
		return errorText;
	}

	/**
	 *	<p><i>performOutput</i> provides the function that controls the generation of a
	 *	structured XML file containing the data captured in the F3744 form.</p>
	 *
	 *	@return false when the file could not be written, with the reason in getErrorText
	 */
	public boolean performOutput () {
		//	Declare the variables used in generating a XML file.

		String	mSummaryMessage;
		String	mDetailMessage;
		boolean	mResult = true;

		//	Initialize the error information strings.

		mSummaryMessage = "Issue detected when writing updated structured XML file.";
		mDetailMessage = "";

		//	Can't proceed without a file name and the form data.

		if (fileName.length() > 0 && formData != null) {
			//	Set up the exception handler for any exceptions.

			try {
				//	Prepare for the output of the generated XML file.

				File 				mOutput = new File (fileLocation + fileName);
				// Opening the stream creates the file, or truncates an existing one, before any
				// content is produced.
				FileOutputStream	mOutputStream = new FileOutputStream(mOutput);
				// The PrintWriter sits between the stream and the transformer. Closing the
				// underlying stream afterwards does not flush anything still held in the writer.
				PrintWriter			mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "UTF-8"));
				StreamResult 		mStreamResult = new StreamResult(mWriter);
				// The factory is cast to SAXTransformerFactory because only that type offers
				// newTransformerHandler, which lets the document be written as a sequence of
				// events.
				SAXTransformerFactory	mTransformerFactory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();

				//	Obtain the transformer handler and initialize it.

				handler = mTransformerFactory.newTransformerHandler();
				Transformer transformer = handler.getTransformer();
				// The encoding is set on the transformer before any SAX event is sent, so the XML
				// declaration and the body both use UTF-8.
				IBF_UtilXML.setSaxEncoding(transformer, "UTF-8");
				// The result has to be attached before startDocument. The handler only begins
				// writing to its target once the document starts.
				handler.setResult(mStreamResult);
				handler.startDocument();

				//	Recreate the preface information.

				AttributesImpl mKeyAttrbute = new AttributesImpl ();
				IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xmlns:xs", "http://www.w3.org/2001/XMLSchema-instance");
				// Everything written afterwards nests inside this root element, and it is closed
				// only after the last list. The schema-instance namespace is declared here as an
				// attribute, under the prefix xs, so child elements could refer to it.
				IBF_UtilXML.outputSaxStartElementWithAttributes(handler, "fdaForm3744", mKeyAttrbute);

				//	Recreate the body of the form information.

				outputApplication ();
				outputDosageList ();
				outputTotalIngredientList ();

				//	Complete the form information.

				IBF_UtilXML.outputSaxEndElement (handler, "fdaForm3744");
				// endDocument must run before the stream is closed, so that the transformer
				// flushes the finished document through the PrintWriter. Closing the stream first
				// could leave a truncated file.
				handler.endDocument();

				//	Close the output stream after having written out the XML file.

				mOutputStream.close();
			}

        	catch (Exception aException) {
				// Any failure while building or writing the file ends up here. The file may then
				// hold only part of the document.
				if (aException != null)
					mDetailMessage = aException.getMessage();

				aException.printStackTrace();
				mResult = false;
				errorText = mSummaryMessage + " " + mDetailMessage;
        	}
		}
		return mResult;
	}

	/**
	 *	<p><i>outputApplication</i> provides the function that controls the
	 *	generation of the F3744 application based information.</p>
	 */
	private void outputApplication () throws SAXException {
		//	Recreate the application information.

		IBF_UtilXML.outputSaxStartElement (handler, "application");
		IBF_UtilXML.outputSaxStartElement (handler, "applicationType");
		IBF_UtilXML.outputSaxTextElement (handler, "code", formData.getApplicationTypeCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", formData.getApplicationTypeText());
		IBF_UtilXML.outputSaxEndElement (handler, "applicationType");
		// Text elements are always written, even when a value is empty. This keeps every element
		// present for anyone reading the file.
		IBF_UtilXML.outputSaxTextElement (handler, "applicationNumber", formData.getApplicationNumber());
		IBF_UtilXML.outputSaxTextElement (handler, "firmName", formData.getFirmName());
		IBF_UtilXML.outputSaxTextElement (handler, "year", formData.getYearReported());
		IBF_UtilXML.outputSaxTextElement (handler, "packageDate", formData.getApplicationDate());
		IBF_UtilXML.outputSaxEndElement (handler, "application");
	}

	/**
	 *	<p><i>outputDosageList</i> provides the function that controls the
	 *	production of the dosage information.</p>
	 *
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputDosageList () throws SAXException {
		//	Declare the variables used in generating the
		//	output based on the form's dosage items.

		F3744_DosageItem	mNextDosageItem;

		//	Recreate the information for the various dosage items.

		IBF_UtilXML.outputSaxStartElement (handler, "dosageList");
		// The count is read again on each pass, so the loop follows the form data as it is at that
		// moment. With zero dosages the list is still written, as an empty dosageList element.
		for (int mDosageIndex = 0; mDosageIndex < formData.getDosageCount(); mDosageIndex++) {
			//	Output the current dosage item.

			mNextDosageItem = formData.getDosageItem(mDosageIndex);
			this.outputDosageItem(mNextDosageItem);
		}

		//	Complete the list of dosage items.

		IBF_UtilXML.outputSaxEndElement (handler, "dosageList");
	}

	/**
	 *	<p><i>outputDosageItem</i> provides the function that controls the
	 *	production of the dosage information.</p>
	 *
	 *	@param aDosageItem    the desired dosage item
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputDosageItem (F3744_DosageItem aDosageItem) throws SAXException {
		//	Recreate the information for a dosage item.

		IBF_UtilXML.outputSaxStartElement (handler, "dosage");
		IBF_UtilXML.outputSaxStartElement (handler, "dosageForm");
		IBF_UtilXML.outputSaxTextElement (handler, "code", aDosageItem.getDosageFormCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", aDosageItem.getDosageFormText());
		IBF_UtilXML.outputSaxEndElement (handler, "dosageForm");
		// The "other" form element is written only when text was entered, so it may be absent from
		// the file. A null value here would end the whole output through the exception handler.
		if (aDosageItem.getDosageFormOther().length() > 0) {
			IBF_UtilXML.outputSaxTextElement (handler, "dosageFormOther", aDosageItem.getDosageFormOther());
		}
		// The element name targetAnimals is filled from getTargetFood. The element names in this
		// file, not the getter names, define the output format.
		IBF_UtilXML.outputSaxTextElement (handler, "speciesCategory", aDosageItem.getSpeciesCategory());
		IBF_UtilXML.outputSaxTextElement (handler, "targetAnimals", aDosageItem.getTargetFood());
		IBF_UtilXML.outputSaxTextElement (handler, "productionClasses", aDosageItem.getProductionClass());
		IBF_UtilXML.outputSaxTextElement (handler, "indications", aDosageItem.getIndication());

		//	Recreate the container information for the dosage item.

		this.outputContainerList(aDosageItem);

		//	Close off the recreation of the dosage item information.

		IBF_UtilXML.outputSaxEndElement (handler, "dosage");
	}

	/**
	 *	<p><i>outputContainerList</i> provides the function that controls the
	 *	production of the container list information.</p>
	 *
	 *	@param aDosageItem    the desired dosage item
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputContainerList (F3744_DosageItem aDosageItem) throws SAXException {
		//	Declare the variables used in generating the
		//	output based on the form's container items.

		F3744_ContainerItem	mNextContainerItem;

		//	Recreate the container list information.

		IBF_UtilXML.outputSaxStartElement (handler, "containerList");
		// An empty container list still produces an open and close containerList pair.
		for (int mContainIndex = 0; mContainIndex < aDosageItem.getContainerCount(); mContainIndex++) {
			//	Output the current container item.

			mNextContainerItem = aDosageItem.getContainerItem(mContainIndex);
			this.outputContainerItem(mNextContainerItem);
		}

		//	Complete the list of container items.

		IBF_UtilXML.outputSaxEndElement (handler, "containerList");
	}

	/**
	 *	<p><i>outputContainerItem</i> provides the function that controls the
	 *	production of a container list item detail.</p>
	 *
	 *	@param aContainerItem  the instance of the container item to be output.
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputContainerItem (F3744_ContainerItem aContainerItem) throws SAXException {
		//	Recreate the information for a container item.

		IBF_UtilXML.outputSaxStartElement (handler, "container");
		// The container size is written as entered text rather than as a number, so its format is
		// passed through unchanged.
		IBF_UtilXML.outputSaxTextElement (handler, "containerSize", aContainerItem.getSizeText());
		IBF_UtilXML.outputSaxStartElement (handler, "containerUnit");
		IBF_UtilXML.outputSaxTextElement (handler, "code", aContainerItem.getSizeUnitCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", aContainerItem.getSizeUnitText());
		IBF_UtilXML.outputSaxEndElement (handler, "containerUnit");

		//	Recreate the ingredient information for the container item.

		outputIngredientList(aContainerItem);

		//	Close off the recreation of the container item information.

		IBF_UtilXML.outputSaxEndElement (handler, "container");
	}

	/**
	 *	<p><i>outputIngredientList</i> provides the method used to build
	 *	the ingredient list SAX block.</p>
	 *
	 *	@param aContainerItem  the container item instance that is to be processed.
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputIngredientList (F3744_ContainerItem aContainerItem) throws SAXException {
		//	Declare the variables used in generating the
		//	output for the container's ingredient items.

		F3744_IngredientItem	mNextIngredItem;

		//	Recreate the ingredient list information.

		IBF_UtilXML.outputSaxStartElement (handler, "ingredientList");
		// An empty ingredient list still produces an ingredientList element with no children.
		for (int mIngredIndex = 0; mIngredIndex < aContainerItem.getIngredientCount(); mIngredIndex++) {
			//	Output the current ingredient item.

			mNextIngredItem = aContainerItem.getIngredientItem(mIngredIndex);
			this.outputIngredientItem(mNextIngredItem);
		}

		//	Complete the list of ingredient items.

		IBF_UtilXML.outputSaxEndElement (handler, "ingredientList");
	}

	/**
	 *	<p><i>outputIngredientItem</i> provides the method used to build
	 *	the ingredient detail SAX block.</p>
	 *
	 *	@param aIngredientItem  the ingredient item instance that is to be processed.
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputIngredientItem (F3744_IngredientItem aIngredientItem) throws SAXException {
		//	Declare the variables used in generating the
		//	output for the container's ingredient items.

		F3744_QuantityItem		mQuantityItem;

		//	Recreate the information for an ingredient item.

		IBF_UtilXML.outputSaxStartElement (handler, "ingredientDetail");
		IBF_UtilXML.outputSaxStartElement (handler, "ingredientName");
		IBF_UtilXML.outputSaxTextElement (handler, "code", aIngredientItem.getIngredientNameCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", aIngredientItem.getIngredientNameText());
		IBF_UtilXML.outputSaxEndElement (handler, "ingredientName");
		// This element is optional in the same way as dosageFormOther. It is written only when it
		// has text.
		if (aIngredientItem.getIngredientNameOther().length() > 0) {
			IBF_UtilXML.outputSaxTextElement (handler, "ingredientNameOther", aIngredientItem.getIngredientNameOther());
		}
		// Strength is written as a numerator value and unit followed by a denominator value and
		// unit. For example, 10 mg per 1 mL becomes a numerator of 10 in mg and a denominator of 1
		// in mL.
		IBF_UtilXML.outputSaxTextElement (handler, "ingredientStrengthNumeratorValue", aIngredientItem.getNumeratorStrengthText());
		IBF_UtilXML.outputSaxStartElement (handler, "ingredientStrengthNumeratorUnit");
		IBF_UtilXML.outputSaxTextElement (handler, "code", aIngredientItem.getNumeratorStrengthUnitCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", aIngredientItem.getNumeratorStrengthUnitText());
		IBF_UtilXML.outputSaxEndElement (handler, "ingredientStrengthNumeratorUnit");
		IBF_UtilXML.outputSaxTextElement (handler, "ingredientStrengthDenominatorValue", aIngredientItem.getDenominatorStrengthText());
		IBF_UtilXML.outputSaxStartElement (handler, "ingredientStrengthDenominatorUnit");
		IBF_UtilXML.outputSaxTextElement (handler, "code", aIngredientItem.getDenominatorStrengthUnitCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", aIngredientItem.getDenominatorStrengthUnitText());
		IBF_UtilXML.outputSaxEndElement (handler, "ingredientStrengthDenominatorUnit");

		// A single quantity item holds the unit of measure, the twelve monthly figures and the
		// total. Its unit is written first so that a reader knows the unit before the values.
		mQuantityItem =  aIngredientItem.getQtyDistributed();
		IBF_UtilXML.outputSaxStartElement (handler, "distUnitOfMeasure");
		IBF_UtilXML.outputSaxTextElement (handler, "code", mQuantityItem.getQtyUnitCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", mQuantityItem.getQtyUnitText());
		IBF_UtilXML.outputSaxEndElement (handler, "distUnitOfMeasure");
		IBF_UtilXML.outputSaxTextElement (handler, "distJanQty", mQuantityItem.getQtyJanText());
		IBF_UtilXML.outputSaxTextElement (handler, "distFebQty", mQuantityItem.getQtyFebText());
		IBF_UtilXML.outputSaxTextElement (handler, "distMarQty", mQuantityItem.getQtyMarText());
		IBF_UtilXML.outputSaxTextElement (handler, "distAprQty", mQuantityItem.getQtyAprText());
		IBF_UtilXML.outputSaxTextElement (handler, "distMayQty", mQuantityItem.getQtyMayText());
		IBF_UtilXML.outputSaxTextElement (handler, "distJunQty", mQuantityItem.getQtyJunText());
		IBF_UtilXML.outputSaxTextElement (handler, "distJulQty", mQuantityItem.getQtyJulText());
		IBF_UtilXML.outputSaxTextElement (handler, "distAugQty", mQuantityItem.getQtyAugText());
		IBF_UtilXML.outputSaxTextElement (handler, "distSepQty", mQuantityItem.getQtySepText());
		IBF_UtilXML.outputSaxTextElement (handler, "distOctQty", mQuantityItem.getQtyOctText());
		IBF_UtilXML.outputSaxTextElement (handler, "distNovQty", mQuantityItem.getQtyNovText());
		IBF_UtilXML.outputSaxTextElement (handler, "distDecQty", mQuantityItem.getQtyDecText());
		// The total is written exactly as the quantity item provides it. It is not recomputed here
		// from the monthly values.
		IBF_UtilXML.outputSaxTextElement (handler, "distTotalQty", mQuantityItem.getQtyTotalText());

		//	Close off the recreation of the ingredient item information.

		IBF_UtilXML.outputSaxEndElement (handler, "ingredientDetail");
	}

	/**
	 *	<p><i>outputTotalIngredientList</i> performs the function of
	 *	outputting all of the quantity total based ingredient list information.</p>
	 *
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputTotalIngredientList () throws SAXException {
		//	Declare the variables that maintain information
		//	related to the items being output.

		F3744_IngredientTotalItem	mNextIngredientTotalItem;

		//	Recreate all of the information for the total quantity ingredient items.

		IBF_UtilXML.outputSaxStartElement (handler, "totalQuantityIngredientList");
		// These totals come from the form level, separate from the per-container ingredients. They
		// are written after all dosages.
		for (int mIngredIndex = 0; mIngredIndex < formData.getIngredientTotalCount(); mIngredIndex++) {
			mNextIngredientTotalItem = formData.getIngredientTotalItem(mIngredIndex);
			this.outputIngredientTotalItem(mNextIngredientTotalItem);
		}

		//	Complete the list of total quantity ingredient items.

		IBF_UtilXML.outputSaxEndElement (handler, "totalQuantityIngredientList");
	}

	/**
	 *	<p><i>outputIngredientTotalItem</i> provides the method used to build
	 *	the total quantity ingredient detail SAX block.</p>
	 *
	 *	@param aIngredientItem  the ingredient total item instance that is to be processed.
	 *	@throws org.xml.sax.SAXException
	 */
	private void outputIngredientTotalItem (F3744_IngredientTotalItem aIngredientItem) throws SAXException {
		//	Declare the variables used in generating the
		//	output for the ingredient total item.

		F3744_QuantityItem		mQuantityItem;

		//	Recreate the information for an ingredient total item.

		IBF_UtilXML.outputSaxStartElement (handler, "ingredientTotal");
		// The name block repeats the layout of ingredientDetail, so one reader can handle both
		// kinds of element.
		IBF_UtilXML.outputSaxStartElement (handler, "ingredientName");
		IBF_UtilXML.outputSaxTextElement (handler, "code", aIngredientItem.getIngredientNameCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", aIngredientItem.getIngredientNameText());
		IBF_UtilXML.outputSaxEndElement (handler, "ingredientName");
		if (aIngredientItem.getIngredientNameOther().length() > 0) {
			IBF_UtilXML.outputSaxTextElement (handler, "ingredientNameOther", aIngredientItem.getIngredientNameOther());
		}

		// Domestic and export quantities are separate quantity items, each with its own unit of
		// measure. They are written domestic first, then export, each with the same thirteen
		// fields.
		mQuantityItem =  aIngredientItem.getQtyDistributedDomestic();
		IBF_UtilXML.outputSaxStartElement (handler, "domesticUnitOfMeasure");
		IBF_UtilXML.outputSaxTextElement (handler, "code", mQuantityItem.getQtyUnitCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", mQuantityItem.getQtyUnitText());
		IBF_UtilXML.outputSaxEndElement (handler, "domesticUnitOfMeasure");
		IBF_UtilXML.outputSaxTextElement (handler, "domesticJanQty", mQuantityItem.getQtyJanText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticFebQty", mQuantityItem.getQtyFebText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticMarQty", mQuantityItem.getQtyMarText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticAprQty", mQuantityItem.getQtyAprText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticMayQty", mQuantityItem.getQtyMayText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticJunQty", mQuantityItem.getQtyJunText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticJulQty", mQuantityItem.getQtyJulText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticAugQty", mQuantityItem.getQtyAugText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticSepQty", mQuantityItem.getQtySepText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticOctQty", mQuantityItem.getQtyOctText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticNovQty", mQuantityItem.getQtyNovText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticDecQty", mQuantityItem.getQtyDecText());
		IBF_UtilXML.outputSaxTextElement (handler, "domesticTotalQty", mQuantityItem.getQtyTotalText());

		// The same variable is reused for the export item. The domestic values have already been
		// written, so nothing depends on their earlier contents.
		mQuantityItem =  aIngredientItem.getQtyDistributedExport();
		IBF_UtilXML.outputSaxStartElement (handler, "exportUnitOfMeasure");
		IBF_UtilXML.outputSaxTextElement (handler, "code", mQuantityItem.getQtyUnitCode());
		IBF_UtilXML.outputSaxTextElement (handler, "text", mQuantityItem.getQtyUnitText());
		IBF_UtilXML.outputSaxEndElement (handler, "exportUnitOfMeasure");
		IBF_UtilXML.outputSaxTextElement (handler, "exportJanQty", mQuantityItem.getQtyJanText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportFebQty", mQuantityItem.getQtyFebText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportMarQty", mQuantityItem.getQtyMarText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportAprQty", mQuantityItem.getQtyAprText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportMayQty", mQuantityItem.getQtyMayText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportJunQty", mQuantityItem.getQtyJunText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportJulQty", mQuantityItem.getQtyJulText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportAugQty", mQuantityItem.getQtyAugText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportSepQty", mQuantityItem.getQtySepText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportOctQty", mQuantityItem.getQtyOctText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportNovQty", mQuantityItem.getQtyNovText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportDecQty", mQuantityItem.getQtyDecText());
		IBF_UtilXML.outputSaxTextElement (handler, "exportTotalQty", mQuantityItem.getQtyTotalText());

		//	Close off the recreation of the ingredient total item information.

		IBF_UtilXML.outputSaxEndElement (handler, "ingredientTotal");
	}
}
