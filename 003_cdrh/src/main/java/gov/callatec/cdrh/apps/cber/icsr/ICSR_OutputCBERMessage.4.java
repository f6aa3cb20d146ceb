package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_AutopsyCauseOfDeath;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_Patient;
import gov.callatec.cdrh.apps.icsr.ICSR_ReactionEvent;
import gov.callatec.cdrh.apps.icsr.ICSR_ReportedCauseOfDeath;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Writes CBER-specific HL7 ICSR XML fragments as SAX events to the handler. Every method opens and
 * closes its own elements, so each call leaves the element nesting balanced.
 */
public class ICSR_OutputCBERMessage
{

     /**
      * Target for all SAX output. It must be set before any output method is called, and calls
      * must come in document order because events are written straight to the stream.
      */
     private TransformerHandler handler;



    /********************************************************************************************
     * Method to output the HL7 XML related to the patient cause(s) of death data
     *@param   aPatient  The  patient object
     *@throws  SAXException  on output errors
     *********************************************************************************************/
    public void outputMessageItemReportedCauseOfDeath(ICSR_Patient aPatient) throws SAXException 
    {

     final String mSubjectOf2 = "subjectOf2";
	 AttributesImpl mKeyAttrbute = new AttributesImpl();

     //Output a separate cause of death block for each item in the list
     for (int i=0; i < aPatient.getItemReportedCauseOfDeathCount(); i++)
     {
        ICSR_ReportedCauseOfDeath mNextCauseOfDeath = aPatient.getItemReportedCauseOfDeath(i);
        // Null entries in the list are skipped without output, so the number of subjectOf2 blocks
        // can be less than the count.
        if (mNextCauseOfDeath != null)
        {
         HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
         //This code represents Reported Cause Of Death (value=32) from CBER vocab coding system
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "32", "2.16.840.1.113883.3.989.2.1.1.19", "reportedCauseOfDeath");
         // The attribute set is reused for every cause of death, so clearing it here stops
         // attributes from the previous item carrying over into this one.
         mKeyAttrbute.clear();
         HL7_Util.addSaxAttribute(mKeyAttrbute, "xsi:type", "CE");
  		 HL7_Util.addSaxAttribute(mKeyAttrbute, "code", mNextCauseOfDeath.getMedDRACode());
  		 //Must always be MedDRA code system OID
  		 HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystem", "2.16.840.1.113883.6.163");
  		 String mMedDRAVersion = mNextCauseOfDeath.getMedDRACodeObject().getVersion();
  	     // The version and name are read from the MedDRA code object and must be non-null here; an
  	     // empty string omits the attribute instead of writing an empty one.
  	     if (mMedDRAVersion.length() > 0)
  	     {
  	      //Optional attribute
  	      HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemVersion", mMedDRAVersion);
  	     }
  	     String mMedDRAName = mNextCauseOfDeath.getMedDRACodeObject().getName();
  	     if (mMedDRAName.length() > 0)
  	     {
  	      //Optional attribute
  	      HL7_Util.addSaxAttribute(mKeyAttrbute, "displayName", mMedDRAName);
  	     }
  	     // The value element stays open so originalText can be written as its child; it is closed
  	     // immediately after.
  	     HL7_Util.outputSaxStartElementWithAttributes(handler, "value", mKeyAttrbute);
  	     //Output the free text cause of death description
  	     HL7_Util.outputSaxTextElement(handler, "originalText", mNextCauseOfDeath.getCauseOfDeathText());
  	     HL7_Util.outputSaxEndElement(handler, "value");
  	     HL7_Util.outputSaxEndElement(handler, "observation");
         HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
        }
     }

    }



     /********************************************************************************************
     * Method to output the HL7 XML related to the patient autopsy cause(s) of death data
     *@param   aPatient  The  patient object
     *@throws  SAXException  on output errors
     *********************************************************************************************/
    public void outputMessageItemAutopsyCauseOfDeath(ICSR_Patient aPatient) throws SAXException 
    {
        HL7_Value mAutopsyStatusObject = aPatient.getAutopsyStatusObject();
        // A null flavor alone is enough to emit the autopsy observation, so an unknown autopsy
        // status still produces the block with its nullFlavor value.
        if (mAutopsyStatusObject.hasValueOrNullFlavor())
        {
        	//If autopsy status has a value then output an autopsy observation
         final String mSubjectOf2 = "subjectOf2";
    	 AttributesImpl mKeyAttrbute = new AttributesImpl();
         HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
         //This code represents An Autopsy (value=5) from CBER vocab coding system
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "5", "2.16.840.1.113883.3.989.2.1.1.19", "autopsy");
         HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mAutopsyStatusObject);
   
         final String mOutboundRelate2 = "outboundRelationship2";
   	     // Autopsy causes of death are written as DRIV relationships nested inside the autopsy
   	     // observation, so they are emitted only when autopsy status has a value or null flavor.
   	     // Otherwise the list is silently skipped even when it is non-empty.
   	     for (int i=0; i < aPatient.getItemAutopsyCauseOfDeathCount(); i++)
         {
          ICSR_AutopsyCauseOfDeath mNextCauseOfDeath = aPatient.getItemAutopsyCauseOfDeath(i);
          if (mNextCauseOfDeath != null)
          {
           HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "DRIV");
           HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
           //This code represents Cause Of Death (value=8) from CBER vocab coding system
           HL7_Util.outputElementCodeCodeSystem(handler, "code", "8", "2.16.840.1.113883.3.989.2.1.1.19", "causeOfDeath");
           // The attribute set is shared across loop passes, so it is cleared first to keep the
           // previous item's code, version and name from leaking into this value element.
           mKeyAttrbute.clear();
           HL7_Util.addSaxAttribute(mKeyAttrbute, "xsi:type", "CE");
    	   HL7_Util.addSaxAttribute(mKeyAttrbute, "code", mNextCauseOfDeath.getMedDRACode());
    	   //Must always be MedDRA code system OID
    	   HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystem", "2.16.840.1.113883.6.163");
    	   String mMedDRAVersion = mNextCauseOfDeath.getMedDRACodeObject().getVersion();
           if (mMedDRAVersion.length() > 0)
    	   {
    	       //Optional attribute
    	       HL7_Util.addSaxAttribute(mKeyAttrbute, "codeSystemVersion", mMedDRAVersion);
    	   }
    	   String mMedDRAName = mNextCauseOfDeath.getMedDRACodeObject().getName();
    	   if (mMedDRAName.length() > 0)
    	   {
    	       //Optional attribute
    	       HL7_Util.addSaxAttribute(mKeyAttrbute, "displayName", mMedDRAName);
    	   }
    	   HL7_Util.outputSaxStartElementWithAttributes(handler, "value", mKeyAttrbute);
    	   //Output the free text cause of death description
    	   HL7_Util.outputSaxTextElement(handler, "originalText", mNextCauseOfDeath.getCauseOfDeathText());
    	   HL7_Util.outputSaxEndElement(handler, "value");
    	   HL7_Util.outputSaxEndElement(handler, "observation");
    	   HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
          }
          }

          //Cleanup the autopsy observation code block
          HL7_Util.outputSaxEndElement(handler, "observation");
          HL7_Util.outputSaxEndElement(handler, mSubjectOf2);

        }

    }




    /********************************************************************************************
     * Method to output the HL7 XML related to the reaction event data
     *@param   aMessageItem  The  message item object
     *@throws  SAXException  on output errors
     *********************************************************************************************/
    public void outputMessageItemReactionEvent(ICSR_Item aMessageItem) throws SAXException 
    {

     final String mSubjectOf2 = "subjectOf2";

     //Output a separate reaction block for each item in the list
     for (int i=0; i < aMessageItem.getItemReactionEventCount(); i++)
     {
        ICSR_ReactionEvent mNextReaction = aMessageItem.getItemReactionEvent(i);
        // Null reactions are skipped entirely. The relationship name below is declared per pass
        // but is only a constant element name.
        if (mNextReaction != null)
        {
        final String mOutboundRelate2 = "outboundRelationship2";
        HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SBJ");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
        //Output the id of this reaction
        HL7_Util.outputIDRoot(handler, mNextReaction.getReactionID());
        //Next output the reaction code
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "29", "2.16.840.1.113883.3.989.2.1.1.19", "reaction");
        //Output the start and end dates if the value is not missing
        if (mNextReaction.getStartDateObject().hasValueOrNullFlavor() ||
        		mNextReaction.getEndDateObject().hasValueOrNullFlavor() ||
        		mNextReaction.getDurationObject().hasValueOrNullFlavor())
        {
        	HL7_Util.outputEffectiveTimeRangeBlockSAX(handler, "IVL_TS", mNextReaction.getStartDateObject(),
                mNextReaction.getEndDateObject(), mNextReaction.getDurationObject());
        }
        //Output the reaction term if it has a value
        if (mNextReaction.getMedDRACode().length() > 0 || mNextReaction.getReactionText().length() > 0)
        {
        	HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler,  "CE", mNextReaction.getMedDRACode(), "2.16.840.1.113883.6.163",
                    mNextReaction.getMedDRACodeObject().getVersion(), mNextReaction.getMedDRACodeObject().getName());
        	
	        // The text test uses hasValueOrNullFlavor, unlike the outer length test, so a
	        // null-flavored text still yields an originalText element inside the value.
	        if (mNextReaction.getReactionTextObject().hasValueOrNullFlavor())
	        {
	        	HL7_Util.outputElementXSITypeText(handler, "originalText", "", mNextReaction.getReactionTextObject().getLanguage(), mNextReaction.getReactionText());
	        }
	        // Closes the value element opened by the Start call above, with or without
	        // originalText in between.
	        HL7_Util.outputSaxEndElement(handler, "value");
        }
        //Next output the country of reaction occurrence
        if (mNextReaction.getCountryOccurred().length() > 0)
        {
        	HL7_Util.outputElementTypeStart(handler, "location", "LOC");
           // The country is written as an ISO 3166 alpha-2 code inside
           // location/locatedEntity/locatedPlace.
           outputCountryBlock("locatedEntity", "locatedPlace", mNextReaction.getCountryOccurredObject(), "1.0.3166.1.2.2");
           HL7_Util.outputSaxEndElement(handler, "location");
        }  
        //Next output the reaction translated text if present
		if (mNextReaction.getReactionTranslatedText().length() > 0)
		{
			 HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
	         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
	
	         //Output a code for reaction translated text label
	         HL7_Util.outputElementCodeCodeSystem(handler, "code", "30", "2.16.840.1.113883.3.989.2.1.1.19", "reactionForTranslation");
	
	        //Output the reaction translated text
	        HL7_Util.outputValueXSITypeText(handler, "ED", "", mNextReaction.getReactionTranslatedText());
	        HL7_Util.outputSaxEndElement(handler, "observation");
	        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
		}
		
		
        //Next output the reaction highlighted term text
        if (mNextReaction.getHighlightedTermCode().length() > 0)
        {
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
        
         //Output a code for reaction highlight term label
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "37", "2.16.840.1.113883.3.989.2.1.1.19", "termHighlightedByReporter");

        //Output the reaction highlight term
         HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", mNextReaction.getHighlightedTermCode(), "2.16.840.1.113883.3.989.2.1.1.10", "", ICSR_Util.getDisplayNameHighlightedTerms(mNextReaction.getHighlightedTermCode()));
        
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }
        //Next output the reaction result in death flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for result in death
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "34", "2.16.840.1.113883.3.989.2.1.1.19", "resultsInDeath");

        //Output the result in death flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaDeathObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction life threat flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for life threatening
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "21", "2.16.840.1.113883.3.989.2.1.1.19", "isLifeThreatening");

        //Output the life threatening flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaLifeThreateningObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction hospitalization flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for inpatient hospitalization
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "33", "2.16.840.1.113883.3.989.2.1.1.19", "requiresInpatientHospitalization");

        //Output the hospitalization flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaHospitalizationObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction disability flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for disability results
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "35", "2.16.840.1.113883.3.989.2.1.1.19", "resultsInPersistentOrSignificantDisability");

        //Output the disability results flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaDisablingObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the birth defect flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for Birth Defect results
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "12", "2.16.840.1.113883.3.989.2.1.1.19", "congenitalAnomalyBirthDefect");

        //Output the birth defect results flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaBirthDefectObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction medically important flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for other medically important condition
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "26", "2.16.840.1.113883.3.989.2.1.1.19", "otherMedicallyImportantCondition");

        //Output the medically important condition flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaImportantConditionObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction ER visit flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for needs ER Visit
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C53513", "2.16.840.1.113883.3.26.1.1", "Emergency Room");

        //Output the ER visit flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSEmergencyVisitObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next output the reaction Doctor visit flag
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for needs Doctor Visit
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C16988", "2.16.840.1.113883.3.26.1.1", "Physician Office");

        //Output the  Doctor Visit flag
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSDoctorVisitObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        //Next allow optional (null means omit) reaction result in prolonged hospitalization flag
        if (mNextReaction.getCriteriaVAERSProlongedHospitalizationObject().hasValueOrNullFlavor())
        {
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

         //Output a code for needs Prolonged Hospitalization
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "C102450", "2.16.840.1.113883.3.26.1.1", "Resulted in Prolongation of Hospitalization");

         //Output the  Prolonged Hospitalization flag
         HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSProlongedHospitalizationObject());
         HL7_Util.outputSaxEndElement(handler, "observation");
         HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }

        //Next allow optional (null means omit) reaction result in Hospitalization required flag
        if (mNextReaction.getCriteriaVAERSHospitalizationRequiredObject().hasValueOrNullFlavor())
        {
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

         //Output a code for needs Hospitalization Required
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "C50414", "2.16.840.1.113883.3.26.1.1", "Hospitalization Required");

         //Output the  Hospitalization Required flag
         HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaVAERSHospitalizationRequiredObject());

         //Next allow optional (null means omit) reaction days of hospital stay
		 if (mNextReaction.getDaysHospitalCountObject().hasValueOrNullFlavor())
	     {

			//Output a code for days of hospital stay
	    	HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
		    HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );
		    HL7_Util.outputElementCodeCodeSystem(handler, "code", "C102443", "2.16.840.1.113883.3.26.1.1", "number of hospitalization days");
          
			//Output the  number of hospital days
		    HL7_Util.outputValueXSITypeValueUnit(handler, "INT", mNextReaction.getDaysHospitalCountObject());
            //The treatment facility block is nested inside the hospital days observation
            if (mNextReaction.getTreatmentFacilityNameObject().hasValueOrNullFlavor() || mNextReaction.containsTreatmentFacilityAddressInfo())
			{
             //Next output the treatment facility fields namely name and address
             HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
			 HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
			 HL7_Util.outputElementClassDeterminerStart(handler, "representedOrganization","ORG", "INSTANCE");

			 if (mNextReaction.getTreatmentFacilityNameObject().hasValueOrNullFlavor())
			 {
				//Now output the name of the treatment facility
			    HL7_Util.outputName(handler, mNextReaction.getTreatmentFacilityNameObject());
		     }

			 //Next output the treatment facility address info
			 if (mNextReaction.containsTreatmentFacilityAddressInfo())
			 {
				HL7_Util.outputSaxStartElement(handler, "addr");
				if (mNextReaction.getTreatmentFacilityCityObject().hasValueOrNullFlavor())
				{
				  HL7_Util.outputSaxTextElementNullFlavor(handler, "city", mNextReaction.getTreatmentFacilityCityObject());
				}
			    if (mNextReaction.getTreatmentFacilityStateObject().hasValueOrNullFlavor())
			    {
			     HL7_Util.outputSaxTextElementNullFlavor(handler, "state", mNextReaction.getTreatmentFacilityStateObject());
			    }
				HL7_Util.outputSaxEndElement(handler, "addr");
			 }


			 HL7_Util.outputSaxEndElement(handler, "representedOrganization");
	     	 HL7_Util.outputSaxEndElement(handler, "assignedEntity");
			 HL7_Util.outputSaxEndElement(handler, "performer");

			}
			//Cleanup the observation block for #days hospital
			HL7_Util.outputSaxEndElement(handler, "observation");
			// These two end tags close the days-of-stay observation; the pair that follows closes
			// the enclosing hospitalization-required observation. The end calls must stay in
			// reverse order of the start calls or the SAX stream becomes unbalanced.
			HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

	     }

	     //Cleanup the observation block for Hospitalization required
         HL7_Util.outputSaxEndElement(handler, "observation");
         // Closes the hospitalization-required observation and relationship opened at the top of
         // this block, after any nested days-of-stay block has been closed.
         HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);

        }

        //Next allow optional (null means omit) reaction none listed/applicable results code flag
        if (mNextReaction.getCriteriaNoneObject().hasValueOrNullFlavor())
        {
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for none listed/applicable
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C17649", "2.16.840.1.113883.3.989.2.1.1.19", "Other");

        //Output the flag for none listed/applicable
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getCriteriaNoneObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }

        //Next allow optional (null means omit) reaction medical confirmation results code flag

        if (mNextReaction.getConfirmedByProfessionalObject().hasValueOrNullFlavor())
        {
        HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
        HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

        //Output a code for medical confirmation results
        HL7_Util.outputElementCodeCodeSystem(handler, "code", "24", "2.16.840.1.113883.3.989.2.1.1.19", "medicalConfirmationByHealthProfessional");

        //Output the flag for medical confirmation results
        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextReaction.getConfirmedByProfessionalObject());
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }
        //Finally output the reaction outcome if present
        if (mNextReaction.getOutcomeCodeObject().hasValueOrNullFlavor())
        {
         HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, "PERT");
         HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN","OBS" );

         //Output a code for outcome
         HL7_Util.outputElementCodeCodeSystem(handler, "code", "27", "2.16.840.1.113883.3.989.2.1.1.19", "outcome");

         //Output the value for outcome
         HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", mNextReaction.getOutcomeCode(), "2.16.840.1.113883.3.989.2.1.1.11", "", ICSR_Util.getDisplayNameReactionOutcome(mNextReaction.getOutcomeCode()));
         HL7_Util.outputSaxEndElement(handler, "observation");
         HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
        }

        //Closeout the reaction block
        HL7_Util.outputSaxEndElement(handler, "observation");
        HL7_Util.outputSaxEndElement(handler, mSubjectOf2);


        }

        }

    }

}
