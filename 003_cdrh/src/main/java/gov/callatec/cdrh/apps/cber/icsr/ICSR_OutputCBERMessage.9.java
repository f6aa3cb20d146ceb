package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;
import gov.callatec.cdrh.apps.icsr.ICSR_IdentifyOtherCase;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_PrimarySource;
import gov.callatec.cdrh.apps.icsr.ICSR_Reporter;
import gov.callatec.cdrh.apps.icsr.ICSR_Sender;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;

/**
 * Writes parts of an ICSR message as SAX events to handler. Every method opens and closes its own
 * elements, so calls can be made in any order without leaving elements open.
 */
public class ICSR_OutputCBERMessage {

	private TransformerHandler		handler;
	
	private boolean includeCommentStatus;
	
	public void outputMessageItemLinkedReports( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();

		// Null entries are skipped, so the number of blocks written can be smaller than
		// getItemLinkedReportsCount().
		for( int i = 0; i < mIdentify.getItemLinkedReportsCount(); i++ ) {

			HL7_Value	mNextReport	= mIdentify.getItemLinkedReports( i );
			if( mNextReport != null ) {
				HL7_Util.outputElementTypeStart( handler, "outboundRelationship", "SPRT" );
				HL7_Util.outputElementMoodClassStart( handler, "relatedInvestigation", "EVN", "INVSTG" );
				HL7_Util.outputSaxElementNullFlavor( handler, "code", "NA" );
				String mSubjectOf2="subjectOf2";
				HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
				// Each linked report gets its own outboundRelationship. The ID is written under
				// the fixed root for linked report numbers, and code is given null flavor NA.
				HL7_Util.outputIDExtensionRoot( handler, mNextReport.getValue(), "2.16.840.1.113883.3.989.2.1.3.2" );
				outputComment("C.1.10.r", "Identification Number of Report Linked to this Report");
				HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
				HL7_Util.outputSaxEndElement( handler, "relatedInvestigation" );
				HL7_Util.outputSaxEndElement( handler, "outboundRelationship" );
			}
		}
	}
	
	public void outputMessageItemPrimarySourceInfo( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_PrimarySource	mPrimarySource	= aMessageItem.getItemPrimarySource();

		// Assumes the primary source always has a contact object. It is written with priority, so
		// priorityNumber 1 comes first.
		ICSR_Reporter	mReporter	= mPrimarySource.getPrimaryContactInfoObject();
		outputMessageItemSingleSourceInfo( mReporter, true );
	}
				
	public void outputMessageItemOtherSourceInfo( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_PrimarySource	mPrimarySource	= aMessageItem.getItemPrimarySource();

		// Null entries are skipped. Each other source is written as a non-primary source, so it
		// has no priorityNumber.
		for( int i = 0; i < mPrimarySource.getItemOtherSourceCount(); i++ ) {
		
			ICSR_Reporter	mNextReporter	= mPrimarySource.getItemOtherSource( i );
			if( mNextReporter != null ) {
				outputMessageItemSingleSourceInfo( mNextReporter, false );
			}
		}
	}
	
	public void outputMessageItemSenderInfo( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_Sender	mSender	= aMessageItem.getItemSender();		
		HL7_Contact	mContact	= mSender.getContactInfoObject();
		
		String mSubjectOf1="subjectOf1";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf1, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
		HL7_Util.outputElementTypeStart( handler, "author", "AUT" );
		HL7_Util.outputElementClassStart( handler, "assignedEntity", "ASSIGNED" );
		HL7_Util.outputCodeCodeCodeSystem(handler, mSender.getSenderOrgType(),  "2.16.840.1.113883.3.989.2.1.1.7" );
		outputComment( "C.3.1", "Sender Type" );
		
		if( mContact.containsAddressInfo() ) {
			HL7_Util.outputElementAddressBlock( handler, mContact.getAddressLine1Object(), mContact.getAddressLine2Object(),
									mContact.getCityObject(), mContact.getStateObject(), mContact.getCountyObject(),
									mContact.getPostalCodeObject(), mContact.getCountryObject() );
			outputComment( "C.3.4.1 - C.3.4.4", "Sender's Address" );
		}
		
		// The sender block writes phone, fax and email with no check for a value, unlike the
		// reporter block. An empty value is written out without a prefix.
		adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );
		HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );
		outputComment( "C.3.4.6", "Sender's Telephone" );

		adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );
		HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
		outputComment( "C.3.4.7", "Sender's Fax" );
	
		adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );
		HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );	
		outputComment( "C.3.4.8", "Sender's Email" );
	
		HL7_Util.outputElementClassDeterminerStart( handler, "assignedPerson", "PSN", "INSTANCE" );
		if( mContact.containsNameInfo() ) {
			HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(),
														mContact.getMiddleNameObject(), mContact.getLastNameObject() );
			outputComment( "C.3.3.2 - C.3.3.5", "Sender's Name" );
		}
		
		// The country block goes inside assignedPerson, before it is closed, while the
		// organization block comes after it. The order of the XML depends on this.
		outputCountryBlock( "asLocatedEntity", "location", mContact.getCountryObject(), "1.0.3166.1.2.2" );
		outputComment( "C.3.4.5", "Sender's Country Code" );
		
		HL7_Util.outputSaxEndElement( handler, "assignedPerson" );
		
		// The organization block is written if either the organization or the division has a value
		// or a null flavor. The method itself writes both names every time.
		if( mContact.getOrganizationObject().hasValueOrNullFlavor() ||
			mContact.getDivisionObject().hasValueOrNullFlavor() ) {
			outputOrganizationNameDepartmentBlock( mContact.getOrganizationObject(), mContact.getDivisionObject() );
			outputComment( "C.3.2 - C.3.3.1", "Sender's Organization and Department" );
		}
			
		HL7_Util.outputSaxEndElement( handler, "assignedEntity" );
		HL7_Util.outputSaxEndElement( handler, "author" );
		HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf1 );
	}
	
	public void outputMessageItemSourceCaseID( ICSR_Item aMessageItem ) throws SAXException {

		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();

		// Each non-null identifier gets its own subjectOf1 / controlActEvent pair. The case ID
		// source is written as assigningAuthorityName.
		for( int i = 0; i < mIdentify.getItemOtherCaseIdentifiersCount(); i++ ) {
		
			ICSR_IdentifyOtherCase	mNextCaseID	= mIdentify.getItemOtherCaseIdentifiers( i );
			if( mNextCaseID != null ) {
				String	mSubjectOf1="subjectOf1";
				HL7_Util.outputElementTypeStart( handler, mSubjectOf1, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
				HL7_Util.outputElementAttributeValueExtensionRoot( handler, "id",
						"assigningAuthorityName", mNextCaseID.getCaseIDSource(), 
						mNextCaseID.getCaseIDNumberObject(), "2.16.840.1.113883.3.989.2.1.3.3");
				
				outputComment( "C.1.9.1.r", "Other Case Identifiers" );
				HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf1 );
			}
		}
	}
	
	public void outputMessageItemReportType( ICSR_Item aMessageItem ) throws SAXException {
		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();
		String	mReportType	= mIdentify.getReportType();
		String mSubjectOf2="subjectOf2";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
		HL7_Util.outputElementCodeCodeSystem( handler, "code",  "1", "2.16.840.1.113883.3.989.2.1.1.23", "ICH ReportType");
		outputComment( "C.1.3", "Type of Report" );
		
		String	mDisplayName	= ICSR_Util.getDisplayNameReportType( mReportType );
		// The display name is looked up from the raw report type code. It is passed as is even if
		// the lookup finds no match.
		HL7_Util.outputValueXSITypeCodeCodeSystem( handler, "CE", mReportType, "2.16.840.1.113883.3.989.2.1.1.2", "", mDisplayName );		
		HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
	}
	
	public void outputMessageItemOtherCaseIDAvail( ICSR_Item aMessageItem ) throws SAXException {
		
		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();

		String	mSubjectOf2="subjectOf2";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
		HL7_Util.outputElementCodeCodeSystem( handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.23",
																"otherCaseIds" );
		// When the status is false, the value is written as BL with null flavor NI, not as
		// "false".
		if( mIdentify.getOtherCaseIDsStatus() ) {
			HL7_Util.outputValueXSITypeValueUnit( handler, "BL", "true", "" );
			outputComment( "C.1.9.1", "Other Case Identifiers in previous Submission?" );
		}
		else {
			HL7_Value	mNullValue	= new HL7_Value();
			mNullValue.setNullFlavor( "NI" );
			HL7_Util.outputValueXSITypeValueUnit( handler, "BL", mNullValue );
			outputComment( "C.1.9.1", "Other Case Identifiers in previous Submission?" );
		}
		HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
	}
	
	public void outputMessageItemNullAmend( ICSR_Item aMessageItem ) throws SAXException {
		
		ICSR_Identify	mIdentify	= aMessageItem.getItemIdentify();
		String	mNullAmendType	= mIdentify.getReportNullAmend();
		// Both the type and the reason must be non-empty. If either is missing, neither
		// characteristic is written. Both getters must return non-null strings.
		if( mNullAmendType.length() > 0 ) {
			String	mReason	= mIdentify.getReportNullAmendReason();
			if( mReason.length() > 0 ) {
				String mSubjectOf2="subjectOf2";
				HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
				HL7_Util.outputElementCodeCodeSystem( handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.23",
									"Nullification/Amendment Code" );
				HL7_Util.outputValueXSITypeCodeCodeSystem( handler, "CE", mNullAmendType,
								"2.16.840.1.113883.3.989.2.1.1.5", "",
								ICSR_Util.getDisplayNameNullificationReport( mNullAmendType ) );
				outputComment( "C.1.11.1", "Report Nullification/Amendment" );
				HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );

				// mSubjectOf2 is reused here for a second sibling element. The first subjectOf2
				// must already be closed above.
				HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
				HL7_Util.outputElementMoodClassStart( handler, "investigationCharacteristic", "EVN", "OBS" );
				HL7_Util.outputElementCodeCodeSystem( handler, "code", "4", "2.16.840.1.113883.3.989.2.1.1.23",
								"Nullification/Amendment Reason" );
				HL7_Util.outputValueXSITypeStart( handler, "CE" );
				HL7_Util.outputSaxTextElement( handler, "originalText", mReason );
				outputComment( "C.1.11.2", "Reason for Nullification/Amendment" );
				
				// Closes the value element opened by outputValueXSITypeStart. originalText was
				// closed by the text-element helper.
				HL7_Util.outputSaxEndElement( handler, "value" );
				HL7_Util.outputSaxEndElement( handler, "investigationCharacteristic" );
				HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
			}
		}
	}

	public void outputMessageItemSingleSourceInfo( ICSR_Reporter aReporter, boolean aPriorty ) 
							throws SAXException {

		HL7_Contact	mContact	= aReporter.getContactInfoObject();
		
		HL7_Util.outputElementTypeStart( handler, "outboundRelationship", "SPRT" );

		// priorityNumber has to come before relatedInvestigation inside outboundRelationship. Only
		// the primary source gets it, so other sources leave it out.
		if( aPriorty ) {
			HL7_Util.outputElementValue( handler, "priorityNumber", "1" );
			outputComment( "C.2.r.5", "Primary Source for Regulatory Purposes" );
		}
		HL7_Util.outputElementMoodClassStart( handler, "relatedInvestigation", "EVN", "INVSTG" );
		HL7_Util.outputElementCodeCodeSystem( handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.22", "sourceReport" );
		String mSubjectOf2="subjectOf2";
		HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SUBJ" );
		HL7_Util.outputElementMoodClassStart( handler, "controlActEvent", "EVN", "CACT" );
		HL7_Util.outputElementTypeStart( handler, "author", "AUT" );
		HL7_Util.outputElementClassStart( handler, "assignedEntity", "ASSIGNED" );
		

		if( mContact.containsAddressInfo() ) {
			HL7_Util.outputElementAddressBlock( handler, mContact.getAddressLine1Object(), mContact.getAddressLine2Object(),
								mContact.getCityObject(), mContact.getStateObject(), mContact.getCountyObject(),
								mContact.getPostalCodeObject(), mContact.getCountryObject() );
			outputComment( "C.2.r.2.3 - C.2.r.2.6", "Reporter's Address" );
		}
		
		// Unlike the sender block, a reporter's phone, fax and email are each written only if they
		// have a value or a null flavor.
		if( mContact.getPhoneObject().hasValueOrNullFlavor() ) {
			adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );
			HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );
			outputComment( "C.2.r.2.7", "Reporter's Telephone" );
		}
		
		if( mContact.getFaxObject().hasValueOrNullFlavor() ) {
			adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );
			HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
			outputComment( "", "Reporter's Fax" );
		}
		
		if( mContact.getEmailObject().hasValueOrNullFlavor() ) {
			adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );
			HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );
			outputComment( "", "Reporter's Email" );
		}
		
		HL7_Util.outputElementClassDeterminerStart( handler, "assignedPerson", "PSN", "INSTANCE" );
		
		if( mContact.containsNameInfo() ) {
			HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(),
														mContact.getMiddleNameObject(), mContact.getLastNameObject() );
			outputComment( "C.2.r.1.1 - C.2.r.1.4", "Reporter's Name" );
		}

		HL7_Value mReporterQualification	= aReporter.getQualificationObject();
		// The default OID is for the ICH qualification list. The two codes C16960 and C42709 are
		// taken from the code system under the other OID, so they are checked first.
		String QualificationOID ="2.16.840.1.113883.3.989.2.1.1.6";
		// getValue() is called with no null check, so the qualification must always hold a string,
		// even if it is empty.
		if ( mReporterQualification.getValue().equalsIgnoreCase("C16960") ||
		    mReporterQualification.getValue().equalsIgnoreCase("C42709")){
			QualificationOID = "2.16.840.1.113883.3.26.1.1";
		}

		// This sets the display name on the shared qualification object itself, not on a copy, so
		// the reporter's stored value is changed.
		mReporterQualification.setName(ICSR_Util.getDisplayNameReporterQualification( mReporterQualification.getValue()) );
		HL7_Util.outputElementClassStart( handler, "asQualifiedEntity", "QUAL" );
		HL7_Util.outputCodeCodeCodeSystem( handler, aReporter.getQualificationObject(),
												QualificationOID);
		outputComment( "C.2.r.4", "Reporter's Qualification" );
		HL7_Util.outputSaxEndElement( handler, "asQualifiedEntity" );
		
		outputCountryBlock( "asLocatedEntity", "location", mContact.getCountryObject(), "1.0.3166.1.2.2" );
		outputComment( "C.2.r.3", "Reporter's Country Code" );	
		 
		HL7_Util.outputSaxEndElement( handler, "assignedPerson" );
		
		outputComment( "C.2.r.1.1 - C.2.r.1.4", "Reporter's Name" );
		
		if( mContact.getOrganizationObject().hasValueOrNullFlavor() ||
				mContact.getDivisionObject().hasValueOrNullFlavor() ) {
				outputOrganizationNameDepartmentBlock( mContact.getOrganizationObject(), mContact.getDivisionObject() );
				outputComment( "C.2.r.2.1 - C.2.r.2.2", "Reporter's Organization and Department" );
			}

		
		HL7_Util.outputSaxEndElement( handler, "assignedEntity" );
		HL7_Util.outputSaxEndElement( handler, "author" );
		HL7_Util.outputSaxEndElement( handler, "controlActEvent" );
		HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
		HL7_Util.outputSaxEndElement( handler, "relatedInvestigation" );
		HL7_Util.outputSaxEndElement( handler, "outboundRelationship" );
	}
	
	/**
	 * Wraps a country code in the entity / location pair (LOCE, then COUNTRY INSTANCE). Both
	 * callers pass the same element names and OID.
	 */
	private void outputCountryBlock( String aLocationEntityElement, String aLocationElement,
			HL7_Value aCountry, String aOIDValue ) throws SAXException {
		
		HL7_Util.outputElementClassStart( handler, aLocationEntityElement, "LOCE" );
		HL7_Util.outputElementClassDeterminerStart( handler, aLocationElement, "COUNTRY", "INSTANCE" );
		HL7_Util.outputCodeCodeCodeSystem( handler, aCountry, aOIDValue );
		HL7_Util.outputSaxEndElement( handler, aLocationElement );
		HL7_Util.outputSaxEndElement( handler, aLocationEntityElement );
	}
	
	/**
	 * Always writes the full nested organization block, even when only one of the two values is
	 * set. Callers check beforehand that at least one has a value or null flavor.
	 */
	private void outputOrganizationNameDepartmentBlock( HL7_Value aOrgName, HL7_Value aOrgDept )
						throws SAXException {

		// The department is named in the outer representedOrganization, the
		// organization itself in the one nested under its assignedEntity.
		HL7_Util.outputElementClassDeterminerStart( handler, "representedOrganization", "ORG", "INSTANCE" );
		HL7_Util.outputName( handler, aOrgDept );
		HL7_Util.outputElementClassStart( handler, "assignedEntity", "ASSIGNED" );
		HL7_Util.outputElementClassDeterminerStart( handler, "representedOrganization", "ORG", "INSTANCE" );
		HL7_Util.outputName( handler, aOrgName );
		HL7_Util.outputSaxEndElement( handler, "representedOrganization" );
		HL7_Util.outputSaxEndElement( handler, "assignedEntity" );
		HL7_Util.outputSaxEndElement( handler, "representedOrganization" );
	}

	private void outputDrugIdentifierNameBlock( HL7_Value aDrugName, HL7_Value aDrugIdentifier,
				String aCodeSystem ) throws SAXException {

		// consumable / instanceOfKind / kindOfProduct, holding the code and then the name
		HL7_Util.outputElementTypeStart( handler, "consumable", "CSM" );
		HL7_Util.outputElementClassStart( handler, "instanceOfKind", "INST" );
		HL7_Util.outputElementClassDeterminerStart( handler, "kindOfProduct", "MMAT", "KIND" );
		
		// The code element is written only when the identifier has a non-empty value, so an
		// identifier with only a null flavor is skipped. The name, in contrast, is written for a
		// value or a null flavor.
		if( aDrugIdentifier.getValue().length() > 0 ) {
			HL7_Util.outputElementCodeCodeSystem( handler, "code", aDrugIdentifier, aCodeSystem );
		}
		
		if( aDrugName.hasValueOrNullFlavor() ) {
			HL7_Util.outputName( handler, aDrugName );
		}

		HL7_Util.outputSaxEndElement( handler, "kindOfProduct" );
		HL7_Util.outputSaxEndElement( handler, "instanceOfKind" );
		HL7_Util.outputSaxEndElement( handler, "consumable" );
	}
	
	/**
	 * Adds the URI scheme prefix to a telecom value in place, unless it already starts with it.
	 * For example "555-1234" becomes "tel:555-1234", and "tel:555-1234" is left as it is. An empty
	 * value is not changed, so a null-flavor-only entry stays without a prefix. Because the check
	 * is for the prefix, running this twice on the same object gives the same result.
	 */
	private void adjustTelecomPrefix( HL7_Value aTelecomObject, String aTelecomPrefix ) {
		String		mTelecomText	= aTelecomObject.getValue();
		if( mTelecomText.length() > 0 && !mTelecomText.startsWith( aTelecomPrefix ) ) {
			mTelecomText	= aTelecomPrefix + mTelecomText;
			aTelecomObject.setValue( mTelecomText );
		}		
	}
	
	private void outputComment( String aReferenceID, String aReferenceText ) throws SAXException {
		
		// Writes the HL7 reference as an XML comment. ID and text are joined
		// with ": " only when both are non-empty.
		if( includeCommentStatus  ) {
			String		mCommentText	= "";
			
			// For example, ("C.1.3", "Type of Report") gives "C.1.3: Type of Report", and ("",
			// "Reporter's Fax") gives "Reporter's Fax". No comment is written unless
			// includeCommentStatus is set.
			if( aReferenceID.length() > 0 && aReferenceText.length() > 0 ) {
				mCommentText	= aReferenceID + ": " + aReferenceText;
			}
			else
			{
				mCommentText	= aReferenceID + aReferenceText;
			}
			HL7_Util.outputSaxComment( handler, mCommentText );
		}
	}

}
