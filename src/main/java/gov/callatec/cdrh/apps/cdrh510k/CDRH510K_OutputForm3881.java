/*
 * Fills a PDF form template with submission data and saves the result to outputFile. fillForm
 * opens the template and stores the stamper's field collection in the shared form field. Three
 * private fill methods then read the submission and write values through that field, so they work
 * only after fillForm has set it. After filling, the five named fields are made read-only, and
 * closing the stamper writes the file. Any failure is printed and reported as a false return
 * value.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_FormUtil;

import java.io.FileOutputStream;

/**
 * This class creates form-fillable PDFs of the FDA Form 3881 based on submission data.
 */
public class CDRH510K_OutputForm3881 {
	
	/**
	 * Specify all the constants for the form fields
	 */
	private static final String FORM_FIELD_510K_NUMBER = "topmostSubform[0].Page1[0].#subform[0].number510[0]";
	/**
	 * Each name is the full field path inside the template and must match it exactly. iText's
	 * setField finds no field for a name that doesn't match, so that value would not appear.
	 */
	private static final String FORM_FIELD_DEVICE_NAME = "topmostSubform[0].Page1[0].#subform[0].devicename[0]";
	private static final String FORM_FIELD_INDICATIONS = "topmostSubform[0].Page1[0].#subform[1].indications[0]";
	private static final String FORM_FIELD_PRESCRIPTION = "topmostSubform[0].Page1[0].#subform[2].prescript[0]";
	private static final String FORM_FIELD_OTC = "topmostSubform[0].Page1[0].#subform[2].overthe[0]";
	
	/**
	 * Specify all the variables for working with the PDF
	 */
	private AcroFields form;
	/**
	 * Set only inside fillForm. The fill methods dereference it, so calling them any other way
	 * would fail on null.
	 */
	private String outputFile;
	private String formFile;
	private CDRH510K_Submission submissionData;

	/**
	 * Constructor to initialize variables.
	 */
	public CDRH510K_OutputForm3881(String aOutputFile, String aFormFile, CDRH510K_Submission aSubmissionData) {
		outputFile = aOutputFile;
		formFile = aFormFile;
		submissionData = aSubmissionData;
	}
	
	/**
	 * Fill and save the form.
	 */
	public boolean fillForm() {
		// Stays true unless the submission is missing or a step throws.
		boolean mResult = true;
		try {
			if (submissionData != null) {
				PdfReader mReader = new PdfReader(formFile);
				// The '\0' version argument keeps the template's own PDF version in the output.
				PdfStamper mStamper = new PdfStamper(mReader, new FileOutputStream(outputFile), '\0');
				form = mStamper.getAcroFields();
				// Process each section of the form
				fill510KNumber();
				fillDeviceName();
				fillIndicationsForUse();
				// Make all fields read-only
				PDF_FormUtil.setFieldReadOnly(mStamper, FORM_FIELD_510K_NUMBER);
				PDF_FormUtil.setFieldReadOnly(mStamper, FORM_FIELD_DEVICE_NAME);
				PDF_FormUtil.setFieldReadOnly(mStamper, FORM_FIELD_INDICATIONS);				
				PDF_FormUtil.setFieldReadOnly(mStamper, FORM_FIELD_PRESCRIPTION);				
				PDF_FormUtil.setFieldReadOnly(mStamper, FORM_FIELD_OTC);				
				// Closing the stamper is what writes the filled, read-only form to outputFile.
				mStamper.close();
			} else {
				// A null submission produces no output file and returns false without opening the
				// template.
				mResult = false;
			}
		} catch (Exception aException) {
			// Every exception from reading, filling or writing ends here. It is printed rather
			// than rethrown, so the caller sees only false.
			mResult = false;
			System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
			aException.printStackTrace();
		}
		return mResult;
	}

	/**
	 * Fill the 510K NUMBER field.
	 */
	private void fill510KNumber() throws Exception {
		// Get the 510K Number
		String m510KNumber = submissionData.getKNumber();
		// Set the form field
		form.setField(FORM_FIELD_510K_NUMBER, m510KNumber);
	}

	/**
	 * Fill the Device Name field.
	 */
	private void fillDeviceName() throws Exception {
		// Each missing level of the data (preliminary information, device description) silently
		// leaves the device name field as it is in the template.
		CDRH510K_PreliminaryInformation mPreliminaryInfo = submissionData.getPreliminaryInformation();
		if (mPreliminaryInfo != null) {
			CDRH510K_DeviceDescription mDeviceDescription = mPreliminaryInfo.getDeviceDescription();
			if (mDeviceDescription != null) {
				int mDeviceListCount = mDeviceDescription.getItemDeviceCount();
				// With zero devices the field is never set.
				if (mDeviceListCount > 0) {
					String mDeviceList = "";
					for (int i = 0; i < mDeviceListCount; i++) {
						CDRH510K_Device mDevice = mDeviceDescription.getItemDevice(i);
						// Each device adds "trade name, model/version" to the list, with "; "
						// passed to IBF_UtilStr.addText as the separator. A null trade name or
						// model number becomes the text "null" through string concatenation.
						mDeviceList = IBF_UtilStr.addText(mDeviceList, (mDevice.getTradeName() + ", " + mDevice.getModelVersionNumber()), "; ");
					}
					form.setField(FORM_FIELD_DEVICE_NAME, mDeviceList);
				}
			}
		}
	}

	/**
	 * Fill the INDICATIONS FOR USE field.
	 */
	private void fillIndicationsForUse() throws Exception {
		// Follows the same null checks as fillDeviceName, so a missing level leaves the
		// description and both checkboxes untouched.
		CDRH510K_PreliminaryInformation mPreliminaryInfo = submissionData.getPreliminaryInformation();
		if (mPreliminaryInfo != null) {
			CDRH510K_IndicationsForUse mIndicationsForUse = mPreliminaryInfo.getIndicationsForUse();
			if (mIndicationsForUse != null) {
				String mIndicationsText = mIndicationsForUse.getIndicationsForUseDescription();
				form.setField(FORM_FIELD_INDICATIONS, mIndicationsText);
				String mPrecriptionType = mIndicationsForUse.getPrescriptionUseType();
				// A null prescription type leaves both boxes unchecked.
				if ("PrescriptionOnly".equalsIgnoreCase(mPrecriptionType)) {
					// Writes "1" to a checkbox field, which is the value this code uses to check
					// it. The two boxes are independent fields, so the combined type sets both.
					form.setField(FORM_FIELD_PRESCRIPTION, "1");
				} else if ("OTCOnly".equalsIgnoreCase(mPrecriptionType)) {
					form.setField(FORM_FIELD_OTC, "1");
				} else if ("PrescriptionAndOTC".equalsIgnoreCase(mPrecriptionType)) {
					form.setField(FORM_FIELD_PRESCRIPTION, "1");
					form.setField(FORM_FIELD_OTC, "1");
				}
			}
		}
	}
	
}
