/*
 * Picks a builder by the submission type read from a shared data store, takes the DOM document it
 * produces, and writes it as indented XML to a file under the package output folder. The
 * constructor writes the destination folder and id into the store and sets a default output path.
 * outputHL7 then chooses the builder, replaces that path for ICSR, creates the folder and writes
 * the file. Failures are printed, shown in a dialog and returned as false. xmlToString serializes
 * any document to a string without indentation.
 */
package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class SPL_HL7Output {

	public final static String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";
	private String fileName;
	private XML_DataStore dataStore;
	private String packageOutputLocation;
	private String guidName;
	
	/**
	 * Holds the document from whichever builder outputHL7 chose and is overwritten on every call.
	 */
	private Document outputDevice;
	private boolean isICSR = false;
	
	public SPL_HL7Output(final String packageOutputLocation, final String guidName, final XML_DataStore dataStore) {
		this.packageOutputLocation = packageOutputLocation;
		this.guidName = guidName;
		this.dataStore = dataStore;
		// The location is joined directly to the guid, so it must end with a separator: "out/" and
		// "abc" give "out/abc/abc.xml", while "out" would give "outabc/abc.xml".
		fileName = new StringBuffer().append(packageOutputLocation).append(guidName).append(File.separator).append(guidName).append(".xml").toString();
		// Both values go into the store before any builder is constructed from it in outputHL7.
		dataStore.putValue("destinationFolder", packageOutputLocation);
		dataStore.putValue("id", guidName);
		
	}
	
	/**
	 * main method that starts entire process(public).
	 */
	public boolean outputHL7() {
		boolean mResult = false;
		
		if (fileName.length() > 0) {
			mResult = true;
			
			try {
				// get type of xml to build a new file type before exporting
				Transformer mTransformer = TransformerFactory.newInstance().newTransformer();

				// A new transformer is made on each call, so the ICSR-only properties set below
				// never carry over to a later call.
				mTransformer.setOutputProperty(OutputKeys.INDENT, "yes");

				final String codeText = dataStore.getValue("CodeIdentifier.DisplayName");
				final String listingCodeText = dataStore.getValue("codeIdentifier.documentTypeDisplayName.text");
				// Unlike the case-insensitive codeText checks, this list is matched exactly with
				// contains, so "vaccine label" in lower case would not select ProductListing.
				final String[] listingDocType = { "BULK INGREDIENT", "CELLULAR THERAPY",
						"HUMAN OTC DRUG LABEL", "HUMAN PRESCRIPTION DRUG LABEL",
						"LICENSE BLOOD INTERMEDIATES/PASTE LABEL",
						"LICENSED VACCINE BULK INTERMEDIATE LABEL",
						"NON-STANDARDIZED ALLERGENIC LABEL",
						"OTC ANIMAL DRUG LABEL",
						"OTC TYPE A MEDICATED ARTICLE ANIMAL DRUG LABEL",
						"OTC TYPE B MEDICATED FEED ANIMAL DRUG LABEL",
						"OTC TYPE C MEDICATED FEED ANIMAL DRUG LABEL",
						"PLASMA DERIVATIVE", "PRESCRIPTION ANIMAL DRUG LABEL",
						"STANDARDIZED ALLERGENIC", "VACCINE LABEL",
						"VFD TYPE A MEDICATED ARTICLE ANIMAL DRUG LABEL",
						"VFD TYPE B MEDICATED FEED ANIMAL DRUG LABEL",
						"VFD TYPE C MEDICATED FEED ANIMAL DRUG LABEL" };
				AbstractHL7Builder builder = null;
				AbstractICSRBuilder abstractICSRBuilder = null;

				// The codeText checks run before the listing check, so a store whose code is a
				// notification builds that notification even if its listing type is also in the
				// list.
				if (codeText.equalsIgnoreCase("NO CHANGE NOTIFICATION")) {
					builder = new NoChangeHL7Builder(dataStore);
					builder.buildOutput();
				} else if (codeText
						.equalsIgnoreCase("OUT OF BUSINESS NOTIFICATION")) {
					builder = new OutOfBuzzHL7Builder(dataStore);
					builder.buildOutput();
				} else if (codeText.equalsIgnoreCase("NDC LABELER CODE REQUEST")) {
					builder = new LabelerCodeHL7Builder(dataStore);
					builder.buildOutput();
				} else if (codeText
						.equalsIgnoreCase("ESTABLISHMENT REGISTRATION")) {
					builder = new EstablishmentRegistration(dataStore, "51725-0",
							"ESTABLISHMENT REGISTRATION");
					builder.buildOutput();
				} else if (codeText
						.equalsIgnoreCase("Generic Drug Facility Identification Submission")) {
					String mCenterCode = dataStore.getValue("documentDisplayName");
					String mGUDFACode = "71743-9";
					String mGUDFAName = "Generic Drug Facility Identification Submission";
					// For CBER the document code and name are both replaced; any other or missing
					// center value keeps the generic facility code.
					if ("CBER".equalsIgnoreCase(mCenterCode)) {
						// documentDisplayName=CBER
						mGUDFACode = "72090-4";
						mGUDFAName = "Identification of CBER-regulated Generic Drug Facility";
					}
					builder = new EstablishmentRegistration(dataStore, mGUDFACode,
							mGUDFAName);
					builder.buildOutput();
				} else if (listingCodeText != null
						&& Arrays.asList(listingDocType).contains(listingCodeText)) {
					builder = new ProductListing(dataStore);
					builder.buildOutput();
				} else if (codeText != null && codeText.equalsIgnoreCase("ICSR")) {
					// This branch calls no buildOutput here and only fetches the document further
					// down.
					abstractICSRBuilder = new AbstractICSRBuilder(dataStore);
					// reference the ICSR DTD in the output
					mTransformer.setOutputProperty(OutputKeys.METHOD, "xhtml");				
					mTransformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "icsr-xml-v2.1.dtd");
					// The name comes from StringUtility.now with pattern "MM-dd-yyyy hhmmssSSS",
					// so it contains a space and uses a 12-hour clock with no AM/PM marker.
					fileName = new StringBuffer().append("ICSR-").append(StringUtility.now()).append(".xml").toString();
					// The result is still placed in the guid folder, in place of the default
					// guid-named file.
					fileName = new StringBuffer().append(packageOutputLocation).append(guidName).append(File.separator).append(fileName).toString();
				} else {
					final String mDetailMessage = new StringBuffer().append("Unknown SPL type: ").append(codeText).toString();
					
					// An unknown type returns false before any folder or file is created.
					JOptionPane.showMessageDialog(null, mDetailMessage, "Message", JOptionPane.INFORMATION_MESSAGE);
					return false;
				}

				if (builder != null) {
					outputDevice = builder.getOutputXMLDoc();
				} else if (abstractICSRBuilder != null) {
					outputDevice = abstractICSRBuilder.getOutputXMLDoc();
				}

				// The folder must exist before FileOutputStream opens the file, or opening it
				// fails with an exception; the mkdirs result is not checked.
				final String destDir = new StringBuffer().append(packageOutputLocation).append(guidName).toString();
		        File guidDir = new File(destDir);
		        if(!guidDir.exists())
		        	guidDir.mkdirs();
		        
		        System.out.println(fileName);

				final File mOutput = new File(fileName);

				final FileOutputStream mOutputStream = new FileOutputStream(mOutput);

				mTransformer.transform(new DOMSource(outputDevice),
						new StreamResult(mOutputStream));
				mOutputStream.close();
			} catch (TransformerConfigurationException exception) {
					exception.printStackTrace();
					mResult = false;
					final String mDetailMessage = "Issue detected when writing submission report data.";
					System.out.println(exception);
					JOptionPane.showMessageDialog(null, mDetailMessage, "Message", JOptionPane.INFORMATION_MESSAGE);
			} catch (TransformerException exception) {
					exception.printStackTrace();
					mResult = false;
					final String mDetailMessage = "Issue detected when writing submission report data.";
					System.out.println(exception);
					JOptionPane.showMessageDialog(null, mDetailMessage, "Message", JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception exception) {
					exception.printStackTrace();
					mResult = false;
					final String mDetailMessage = "Issue detected when writing submission report data.";
					System.out.println(exception);
					JOptionPane.showMessageDialog(null, mDetailMessage, "Message", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		
		return mResult;
	}

	/**
	 * 
	 * Method Name: xmlToString
	 * Method Description:
	 * @param doc   Document object
	 * @return String object for the xml
	 */
	public static String xmlToString(final Document doc) {
		// Uses a default transformer with no indent property, so the text is not indented; on a
		// transform failure the trace is printed and null is returned.
		Source source;
		String xmlString = null;
		StringWriter stringWriter;
		Result result;
		TransformerFactory factory;
		Transformer transformer;
		
		try {
			source = new DOMSource(doc);
		
			stringWriter = new StringWriter();
			
			result = new StreamResult(stringWriter);
			
			factory = TransformerFactory.newInstance();
			transformer = factory.newTransformer();
			transformer.transform(source, result);
			
			xmlString = stringWriter.getBuffer().toString();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		return xmlString;
	}


	
}
