package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_OtherPerson;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import java.util.ArrayList;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;

public class ICSR_OutputCBERMessage  {
	
	/** Define a global TransformerHandler to use to stream the output */
	private TransformerHandler handler;

	


	public void outputMessageItemPatientPrimaryRole( ICSR_Item_CBER aMessageItem ) throws SAXException
	{
	    /** Get the patient item */
	    ICSR_Patient_CBER mPatient = aMessageItem.getItemPatient();
	    
		// Everything this method writes sits inside subject1/primaryRole, and both are closed at
		// the very end, so the start and end calls must stay paired and in this order. Every inner
		// block is self-contained: it opens and closes its own element before the next one starts.
		String mSubject1 = "subject1";        
        /** Start subject1 element */
        HL7_Util.outputElementTypeStart( handler, mSubject1, "SBJ" );  
        
        /** Start primary role element */
        HL7_Util.outputElementClassStart( handler, "primaryRole", "INVSBJ" );
        
        
        // The characteristics block (player1) must come first inside primaryRole. The study
        // identification and all subjectOf2 observations follow it as siblings.
        outputMessageItemPatientCharacteristics( aMessageItem );
                
        /** Study Identification */
        outputMessageItemStudyIdentification( aMessageItem );  
        
		// The same element name is reused for each patient observation below. Each optional value
		// gets its own subjectOf2 wrapper, so an observation with neither a value nor a null
		// flavour leaves no empty element behind.
		String mSubjectOf2 = "subjectOf2";   
		HL7_Value mAgeEvent;
		
        /** Age at Time of Reaction */
        mAgeEvent = mPatient.getAgeTimeOfReactionObject();
        // Each of these getters is dereferenced without a null check, so the patient must always
        // return an HL7_Value object, even when it is empty.
        if (mAgeEvent.hasValueOrNullFlavor() ) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the age code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mAgeEvent, "3", "2.16.840.1.113883.3.989.2.1.1.19", "age", "PQ" );
	        
	        // The descriptive comment is written after the observation block and before its
	        // closing tag, so it lands inside that subjectOf2. The same pattern is used for the
	        // other commented items.
	        outputComment( "D.2.2", "Age at Time of Onset of Reaction" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        
        /** Age at Time of Vaccination */
        HL7_Value mAgeAtVaccination =  mPatient.getAgeTimeOfVaccinationObject();
        if (mAgeAtVaccination.hasValueOrNullFlavor() ) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the age code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mAgeAtVaccination, "C103173", "2.16.840.1.113883.3.26.1.1", "Age at Time of Vaccination", "PQ" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        /** Pregnancy at Time of Vaccination */
        HL7_Value mPregnantTimeVaccination =  mPatient.getPregnentTimeOfVaccinObject();
        // This observation is emitted as a BL (boolean) type with a provisional code "C_TBD".
        // Changing that code changes the emitted XML for every message that has this value.
        if (mPregnantTimeVaccination.hasValueOrNullFlavor() ) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the pregnancy code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mPregnantTimeVaccination, "C_TBD", "2.16.840.1.113883.3.26.1.1", "Pregnancy at Time of Vaccination", "BL" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        /** Foetus Gestation Period When Reaction/Event Was Observed */
        HL7_Value mGestationPeriod  = mPatient.getFoetusGestationPeriodObject();
        if (mGestationPeriod.hasValueOrNullFlavor()) { 
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the foetus gestation period code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mGestationPeriod, "16", "2.16.840.1.113883.3.989.2.1.1.19", "gestationPeriod", "PQ" );
	        outputComment( "D.2.2.1", "Gestation Period When Reaction/Event Was Observed in the Foetus" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Age group */
        HL7_Value mAgeGroup = mPatient.getAgeGroupObject();
        // The display name is derived from the coded value and stored on the object before output,
        // so the code block can write it as the display name. The object is changed in place, and
        // the change is visible to any later reader.
        if (mAgeGroup.hasValueOrNullFlavor()) {
	        /** Set the name for the ageGroupcode */
	        mAgeGroup.setName( ICSR_Util.getDisplayNameAgeGroup( mAgeGroup.getValue() ) );
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the age group code block */
	        HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mAgeGroup, "4", "2.16.840.1.113883.3.989.2.1.1.19", "ageGroup", "CE", "2.16.840.1.113883.3.989.2.1.1.9" );
	        
	        outputComment( "D.2.3", "Patient Age Group" );
	
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
        }
        
        /** Body Weight */
        HL7_Value mBodyWeight = mPatient.getBodyWeightObject();
        if (mBodyWeight.hasValueOrNullFlavor()) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the body weight code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mBodyWeight, "7", "2.16.840.1.113883.3.989.2.1.1.19", "bodyWeight", "PQ" );
	        
	        outputComment( "D.3", "Body Weight (kg)" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Height */
        HL7_Value mHeight = mPatient.getHeightObject();
        if (mHeight.hasValueOrNullFlavor()) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );        
	        /** Output the height code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mHeight, "17", "2.16.840.1.113883.3.989.2.1.1.19", "height", "PQ" );
	        
	        outputComment( "D.4", "Height (cm)" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Last Menstrual Date */
        HL7_Value mLastMenstrualDate = mPatient.getLastMenstrualDateObject();
        if (mLastMenstrualDate.hasValueOrNullFlavor()) {
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the last menstrual date  code block */
	        HL7_Util.outputObservationCodeValueBlockSAX( handler, mLastMenstrualDate, "22", "2.16.840.1.113883.3.989.2.1.1.19", "lastMenstrualPeriodDate", "TS" );
	        
	        outputComment( "D.6", "Last Menstrual Period Date" );
	        
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		
        }        

        
        /** Race classification */
        outputMessageItemRaceClassification( mPatient.getItemRaceClassList(), mSubjectOf2 );
        
        /** Ethnicity */
        HL7_Value mEthnicity = mPatient.getEthnicityObject();
        // Ethnicity, like race, takes its display name from its code before output. The codeSystem
        // of the value is the same OID as the observation code's.
        if (mEthnicity.hasValueOrNullFlavor()) {
	        /** Set the name for the ethnicity code */
	        mEthnicity.setName( ICSR_Util.getDisplayNameEthnicity( mEthnicity.getValue() ) );
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the ethnicity code block */
	        HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mEthnicity, "C16564", "2.16.840.1.113883.3.26.1.1", "Ethnic Group", "CE", "2.16.840.1.113883.3.26.1.1" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		
        }
        
        /** Patient Military Status */
        HL7_Value mMilitaryStatus = mPatient.getMilitaryStatusObject();
        // Military status follows the same pattern: the display name is set from the code, then a
        // CE code block is written.
        if (mMilitaryStatus.hasValueOrNullFlavor()  ) {
	        /** Set the name for the military status code */
	        mMilitaryStatus.setName( ICSR_Util.getDisplayNameMilitaryStatus( mMilitaryStatus.getValue() ) );
	        /** Start subjectOf2 element */
	        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
	        /** Output the military status code block */
	        HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mMilitaryStatus, "C114855", "2.16.840.1.113883.3.26.1.1", "Patient Military Status ICSR Terminology", "CE", "2.16.840.1.113883.3.26.1.1" );
	        /** End subjectOf2 element */
	        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );
        }
        
        /** Illness/Vaccination */
        outputMessageItemIllnessVaccination( mPatient.getItemIllnessVaccinationList(), mSubjectOf2 );
        
        /** Relevant Medical History */
        outputMessageItemMedicalHistory( mPatient.getRelevantHistoryTextObject(), mPatient.getItemStructuredRelevantHistoryList(), mPatient.getConcomitantTherapyGiven() );
              
        /** Relevant Drug History */
        outputMessageItemDrugHistory( mPatient.getItemRelevantPastDrugHistoryList() );      

        /** Prior vaccinations [4 weeks] */
        outputMessageItemPriorVaccinationsFourWeeks( aMessageItem );
        
	    /** Cause(s) of death */
        outputMessageItemReportedCauseOfDeath( mPatient );        
        
        /** Cause(s) of Death (Autopsy) */
        outputMessageItemAutopsyCauseOfDeath( mPatient );        
        
        /** Reaction/Event (MedDRA code) */
        outputMessageItemReactionEvent( aMessageItem );
               
        /** Testing Procedures */
        outputMessageItemTestingProcedures( mPatient );

		/** Drug Information */
        outputMessageItemDrugInfo( aMessageItem );	        
	    		
	    
        /** End primary role element */
        HL7_Util.outputSaxEndElement( handler, "primaryRole" );        
              
        /** End subject1 element */
        HL7_Util.outputSaxEndElement( handler, mSubject1 );        
	}
	

	/**
	 * This writes the player1 person element for the patient: name, telecoms, gender, birth and
	 * death times, address, and the four record-number identifiers, then the associated persons.
	 * The elements appear in that fixed order, and each one is written only when it has a value or
	 * a null flavour.
	 */
	public void outputMessageItemPatientCharacteristics( ICSR_Item_CBER aMessageItem ) throws SAXException
	{
	    /** Get the patient item */
	    ICSR_Patient mPatient = aMessageItem.getItemPatient();        
        

        // This is the contact held by the patient. It may be replaced by a fresh placeholder
        // contact for report type "5" when the patient was not involved in the malfunction.
        HL7_Contact mContact = mPatient.getContactInfoObject();
        
        // Only report type "5" can replace the patient contact, and both values are null-checked
        // before equals, so a missing type or missing malfunction flag keeps the contact read from
        // the patient.
        if (null != aMessageItem.getLocalCriteriaReportType() && aMessageItem.getLocalCriteriaReportType().equals("5") ) {
        	
        	// When the patient was not involved in the malfunction, every contact field is set to
        	// the literal "None". The name, telecom and address blocks below then see content and
        	// are always written. Fax is not set, so it keeps whatever a new HL7_Contact holds.
        	if ( null != aMessageItem.getPatientInvolvedinMalfunction() && aMessageItem.getPatientInvolvedinMalfunction().equals("N") ) {
                mContact = new HL7_Contact();
                mContact.setPrefix( "None" );
                mContact.setFirstName(  "None" );
                mContact.setMiddleName(  "None" );
                mContact.setLastName(  "None" );
                mContact.setAddressLine1(  "None" );
                mContact.setAddressLine2(  "None" );
                mContact.setCity(  "None" );
                mContact.setState(  "None" );
                mContact.setCounty(  "None" );
                mContact.setPostalCode(  "None" );
                mContact.setCountry(  "None" );
                mContact.setPhone(  "None" );
                mContact.setEmail(  "None" );        		
        	}
        }
        
        /** Start player1 element */
        
        String mPlayer1 = "player1";
        // player1 stays open until after the associated persons are written, so their role
        // elements nest inside it.
        HL7_Util.outputElementClassDeterminerStart( handler, mPlayer1, "PSN", "INSTANCE" );
                    
        /** Output the contact name */
        if (mContact.containsNameInfo() ) {
	        HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(), mContact.getMiddleNameObject(), mContact.getLastNameObject() );
	        
	        outputComment( "D.1", "Patient Name" );
        }
        
        /** Phone */
        if ( mContact.getPhoneObject().hasValueOrNullFlavor() ) {
	        // The telecom value is adjusted with its URI scheme prefix before output. The same
	        // adjustment is applied to fax ("fax:") and email ("mailto:").
	        adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );	    	
	        HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );	
	        // The empty first argument produces a comment that has a description but no data
	        // element reference.
	        outputComment( "", "Patient Phone" );
        }
		
	    /** Fax */	    
        if ( mContact.getFaxObject().hasValueOrNullFlavor() ) {
	        adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );	    	
	        HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
	        outputComment( "", "Patient Fax" );
        }
		
	    /** Email */
        if ( mContact.getEmailObject().hasValueOrNullFlavor() ) {
	        adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );	    	
	        HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );	
	        outputComment( "", "Patient Email" );
        }
	    
	    /** Gender */
        HL7_Value mGender = mPatient.getGenderObject();
        if ( mGender.hasValueOrNullFlavor() ) {
	        // Gender is written with the code system "1.0.5218" and a display name looked up from
	        // the code value.
	        HL7_Util.outputElementCodeCodeSystem( handler, "administrativeGenderCode", mGender, "1.0.5218", ICSR_Util.getDisplayNameGender( mGender.getValue() ) );
	        
	        outputComment( "D.5", "Gender/Sex" );
        }
	    
        /** Date of birth */
        HL7_Value mBirthDate = mPatient.getBirthDateObject();
        if ( mBirthDate.hasValueOrNullFlavor() ) {
	        HL7_Util.outputElementValue( handler, "birthTime", "value", mBirthDate );
	        
	        outputComment( "D.2.1", "Date of Birth" );
        }
	    
        /** Date of death */
        HL7_Value mDeathDate = mPatient.getDeceasedDateObject();
        if ( mDeathDate.hasValueOrNullFlavor() ) {
	        HL7_Util.outputElementValue( handler, "deceasedTime", "value", mDeathDate );
	        
	        outputComment( "D.9.1", "Date of Death" );
        }
	    
	    /** Address block */
        if ( mContact.containsAddressInfo() ) {
	    	// The first address line and the city, state, county, postal code and country lines
	    	// are always written, with their null flavour when they are empty. The second street
	    	// line is added only when its text is non-empty.
	    	HL7_Util.outputSaxStartElement( handler, "addr" );	    	
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "streetAddressLine", mContact.getAddressLine1Object() );
	        // getValue() is called without a null check, so the second address line must yield a
	        // non-null string.
	        if ( mContact.getAddressLine2Object().getValue().length() > 0) {
	        	HL7_Util.outputSaxTextElement( handler, "streetAddressLine", mContact.getAddressLine2Object().getValue() );	
	        }
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "city", mContact.getCityObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "state", mContact.getStateObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "county", mContact.getCountyObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "postalCode", mContact.getPostalCodeObject() );
	        HL7_Util.outputSaxTextElementNullFlavor( handler, "country", mContact.getCountryObject() );	        
	    	HL7_Util.outputSaxEndElement( handler, "addr" );
	        
	        outputComment( "", "Patient Address" );
        }
	    
	    /** Medical Record Number - GP record number */
        HL7_Value mMedicalRecordGP = mPatient.getMedicalRecordNumberGPObject();
        if ( mMedicalRecordGP.hasValueOrNullFlavor() ) {
	        // The four record-number identifiers differ only in their root OID, sequence code ("1"
	        // to "4") and display name. They share the code system OID, and each is written only
	        // when it is present.
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordGP, "2.16.840.1.113883.3.989.2.1.3.7", "1", "2.16.840.1.113883.3.989.2.1.1.4", "GP" );
	        
	        outputComment( "D.1.1.1", "Patient Medical Record (GP Record Number)" );
        }
	    
	    /** Medical Record Number - Specialist record number */
        HL7_Value mMedicalRecordSpecialist = mPatient.getMedicalRecordNumberSpecialistObject();
        if ( mMedicalRecordSpecialist.hasValueOrNullFlavor() ) {
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordSpecialist, "2.16.840.1.113883.3.989.2.1.3.8", "2", "2.16.840.1.113883.3.989.2.1.1.4", "Specialist" );
	        
	        outputComment( "D.1.1.2", "Patient Medical Record (Specialist Record Number)" );
        }

	    
	    /** Medical Record Number - Hospital record number */
        HL7_Value mMedicalRecordHospital = mPatient.getMedicalRecordNumberHospitalObject();
        if ( mMedicalRecordHospital.hasValueOrNullFlavor() ) {
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordHospital, "2.16.840.1.113883.3.989.2.1.3.9", "3", "2.16.840.1.113883.3.989.2.1.1.4", "Hospital Record" );
	        
	        outputComment( "D.1.1.3", "Patient Medical Record (Hospital Record Number)" );
        }
	    
	    /** Medical Record Number - Investigation record number */
        HL7_Value mMedicalRecordInvestigation = mPatient.getMedicalRecordNumberInvestigationObject();
        if ( mMedicalRecordInvestigation.hasValueOrNullFlavor() ) {
	        HL7_Util.outputIdentifiedEntityBlockSAX( handler, "IDENT", mMedicalRecordInvestigation, "2.16.840.1.113883.3.989.2.1.3.10", "4", "2.16.840.1.113883.3.989.2.1.1.4", "Investigation" );
	        
	        outputComment( "D.1.1.4", "Patient Medical Record (Investigation Record Number)" );
        }
	       
	    /** Patient associated persons */
	    outputMessageItemPatientAssociatedPersons( aMessageItem );        
	    

	    /** End player1 element */
	    HL7_Util.outputSaxEndElement( handler, mPlayer1 );        	    	    

	}	
	
	
	/**
	 * A role element is written for each non-null other person. Null entries are skipped without
	 * affecting the loop index, so positions in the list are not renumbered.
	 */
	public void outputMessageItemPatientAssociatedPersons( ICSR_Item aMessageItem ) throws SAXException
	{
	    /** Go through the list of other persons and create a role entry for each person */
	    for ( int i = 0; i < aMessageItem.getItemOtherPersonCount(); i++ )
	    {
	        /** Get the other person item from the list */
	        ICSR_OtherPerson mNextPerson = aMessageItem.getItemOtherPerson( i );

	        /** Create a record for each entry */
	        if ( mNextPerson != null )
	        {
	            HL7_Util.outputElementClassStart( handler, "role", "PRS" );
	            // The person role is passed both as a raw value and, for its display name, through
	            // its value object, so the role object must be non-null.
	            HL7_Util.outputCodeCodeCodeSystem( handler, mNextPerson.getPersonRole(), "2.16.840.1.113883.5.111", ICSR_Util.getDisplayNamePersonRole( mNextPerson.getPersonRoleObject().getValue() ) );
	            /** Now output the associated person */
	            HL7_Util.outputElementClassDeterminerStart( handler, "associatedPerson", "PSN", "INSTANCE" );
	            HL7_Contact mContact = mNextPerson.getContactInfoObject();
	            // Name output is conditional here, but the three telecoms are always written,
	            // whatever their content. This differs from the patient, where each telecom is
	            // checked first.
	            if ( mContact.containsNameInfo() )
	            {
	                HL7_Util.outputElementContactNameBlock( handler, mContact.getPrefixObject(), mContact.getFirstNameObject(), mContact.getMiddleNameObject(), mContact.getLastNameObject() );
	            }
	            /** Output the Telecom */
	            adjustTelecomPrefix( mContact.getPhoneObject(), "tel:" );	    	
	            HL7_Util.outputTelecom( handler, mContact.getPhoneObject(), true, "tel" );	
	            adjustTelecomPrefix( mContact.getFaxObject(), "fax:" );	    	
	            HL7_Util.outputTelecom( handler, mContact.getFaxObject(), true, "fax" );
	            adjustTelecomPrefix( mContact.getEmailObject(), "mailto:" );	    	
	            HL7_Util.outputTelecom( handler, mContact.getEmailObject(), true, "mailto" );	

	            HL7_Value mGender = mNextPerson.getGenderObject();
	            if ( mGender.hasValueOrNullFlavor() ) {
		            HL7_Util.outputElementCodeCodeSystem( handler, "administrativeGenderCode", mGender, "1.0.5218", ICSR_Util.getDisplayNameGender( mGender.getValue() ) );
	            }
	            
		        // Birth time is written without a hasValueOrNullFlavor check, unlike the patient's
		        // own birth date.
		        HL7_Value mBirthDate = mNextPerson.getBirthDateObject();
		        HL7_Util.outputElementValue( handler, "birthTime", "value", mBirthDate );
	            
	            /** Now output the address info */
	            if ( mContact.containsAddressInfo() )
	            {
	                // The address of an associated person uses the shared address-block helper
	                // rather than the field-by-field output used for the patient.
	                HL7_Util.outputElementAddressBlock( handler, mContact.getAddressLine1Object(), mContact.getAddressLine2Object(), mContact.getCityObject(), mContact.getStateObject(),
	                                                    mContact.getCountyObject(), mContact.getPostalCodeObject(), mContact.getCountryObject() );
	            }
	            /** End the associated person */
	            HL7_Util.outputSaxEndElement( handler, "associatedPerson" );
	
	            // The race, ethnicity and measurement observations come after associatedPerson
	            // closes, so they are siblings inside role and not children of the person.
	            String mSubjectOf2 = "subjectOf2";     
	            /** Output the race classification for the associated person */
	            outputMessageItemRaceClassification( mNextPerson.getItemRaceClassList(), mSubjectOf2 );
	            
	            /** Output the ethnicity for the associated person */
	            HL7_Value mEthnicity = mNextPerson.getEthnicityObject();
	            if ( mEthnicity.hasValueOrNullFlavor() ) {
		            /** Set the name for the ethnicity code */
		            mEthnicity.setName( ICSR_Util.getDisplayNameEthnicity( mEthnicity.getValue() ) );
		            
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the ethnicity code block */
		            HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mEthnicity, "C16564", "2.16.840.1.113883.3.26.1.1", "Ethnic Group", "CE", "2.16.840.1.113883.3.26.1.1" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		            
	            }
	            
	            /** Output the Age of the associated person */
	            HL7_Value mAge = mNextPerson.getAgeObject();
	            // The age of an associated person uses the same code "3" as the patient's age at
	            // reaction.
	            if ( mAge.hasValueOrNullFlavor() )
	            {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the age human block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mAge, "3", "2.16.840.1.113883.3.989.2.1.1.19", "age", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );	
	            }

	            
	            /** Output the Age at Time of Vaccination of the associated person */
	            HL7_Value mAgeAtVaccination =  mNextPerson.getAgeTimeOfVaccinationObject();
	            if (mAgeAtVaccination.hasValueOrNullFlavor() ) {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the age code block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mAgeAtVaccination, "C103173", "2.16.840.1.113883.3.26.1.1", "Age at Time of Vaccination", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
	            }

	            /** Output the Last Menstrual Period Date of the associated person */
		        HL7_Value mLastMenstrualDate = mNextPerson.getLastMenstrualDateObject();
		        if (mLastMenstrualDate.hasValueOrNullFlavor()) {
			        /** Start subjectOf2 element */
			        HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
			        /** Output the last menstrual date  code block */
			        HL7_Util.outputObservationCodeValueBlockSAX( handler, mLastMenstrualDate, "22", "2.16.840.1.113883.3.989.2.1.1.19", "lastMenstrualPeriodDate", "TS" );
			        /** End subjectOf2 element */
			        HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );		
		        }	            
	            
	            /** Output the bodyWeight of the associated person */
	            HL7_Value mBodyWeight = mNextPerson.getBodyWeightObject();
	            if (mBodyWeight.hasValueOrNullFlavor()) {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );
		            /** Output the body weight human block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mBodyWeight, "7", "2.16.840.1.113883.3.989.2.1.1.19", "bodyWeight", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
	            }

	            
	            /** Output the height of the associated person */
	            HL7_Value mHeight = mNextPerson.getHeightObject(); 
	            if (mHeight.hasValueOrNullFlavor()) {
		            /** Start subjectOf2 element */
		            HL7_Util.outputElementTypeStart( handler, mSubjectOf2, "SBJ" );        
		            /** Output the height human block */
		            HL7_Util.outputObservationCodeValueBlockSAX( handler, mHeight, "17", "2.16.840.1.113883.3.989.2.1.1.19", "height", "PQ" );
		            /** End subjectOf2 element */
		            HL7_Util.outputSaxEndElement( handler, mSubjectOf2 );    
	            }
	            
	            /** Output the relevant medical history of the associated person */
	            outputMessageItemMedicalHistory( mNextPerson.getRelevantHistoryTextObject(), mNextPerson.getItemStructuredRelevantHistoryList(), "" );
	            
	            /** Output the relevant drug history of the associated person */
	            outputMessageItemDrugHistory( mNextPerson.getItemRelevantPastDrugHistoryList() );
	            
	            /** End the role */
	            HL7_Util.outputSaxEndElement( handler, "role" );
	        }
	    }	    	
	}
	
	/**
	 * One subjectOf element, named by aSubjectOf, is written for each race entry that is non-null
	 * and has a value or a null flavour. An empty list writes nothing. The list must hold
	 * HL7_Value objects, or the cast fails.
	 */
	public void outputMessageItemRaceClassification( ArrayList aRaceClassificationList, String aSubjectOf ) throws SAXException
	{
	    /** Go through the list of race classifications and create a subjectOf entry for each race classification */
        for ( int i = 0; i < aRaceClassificationList.size(); i++ )
        {
            /** Get the race classification from the list */
            HL7_Value mNextRaceClassification = (HL7_Value) aRaceClassificationList.get( i );
            
            // The null check lets the list contain gaps without breaking the output.
            if ( ( mNextRaceClassification != null ) && ( mNextRaceClassification.hasValueOrNullFlavor() ) )
            {
                /** Set the display name for the race classification code */
                mNextRaceClassification.setName( ICSR_Util.getDisplayNameRaceClassification( mNextRaceClassification.getValue() ) );
                
                /** Start subjectOf element */
                HL7_Util.outputElementTypeStart( handler, aSubjectOf, "SBJ" );
                /** Output the race classification code block */
                HL7_Util.outputObservationCodeValueCodeBlockSAX( handler, mNextRaceClassification, "C17049", "2.16.840.1.113883.3.26.1.1", "Race", "CE", "2.16.840.1.113883.3.26.1.1" );
                /** End subjectOf element */
                HL7_Util.outputSaxEndElement( handler, aSubjectOf );
            }            
        }		
	}
}
