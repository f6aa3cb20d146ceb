/*
 * Holds the data of one reaction event as a set of HL7_Value holders, one per element of the
 * report, with the source path of each noted beside its field. The constructor runs clear(), so
 * every holder exists before any accessor is used, and each accessor delegates straight to its
 * holder without a null check. Each element has a String setter and getter that pass through
 * setValue and getValue, plus an ...Object getter that hands out the live holder itself.
 * containsTreatmentFacilityAddressInfo() is the only method that looks at several holders
 * together.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

/**
 * represents a single HL7 Reaction Event
 */
public class ICSR_ReactionEvent {
	
	/**
	 * Every field below is private and assigned only in clear(), always with a new HL7_Value, so
	 * none is null after construction; the accessors depend on that.
	 */
	private HL7_Value reactionID;							// SAEReport/component/observation/id
	private HL7_Value medDRACode;							// SAEReport/component/observation/code OR coding system "6.0"
	private HL7_Value reactionText;							// SAEReport/component/observation/code/translation
	private HL7_Value reactionTranslatedText;				// SAEReport/component/observation/code/originalText
	private HL7_Value highlightedTermCode;					// SAEReport/component/observation/code coding system "1.3" OR 2ND coding system "6.0" (In MedWatch 3500A, highlighted or more significant terms from the case)
	/**
	 * The criteria fields are eleven independent holders and the class keeps no rule among them,
	 * so criteriaNone and criteriaDeath, for example, can both hold values at the same time.
	 */
	private HL7_Value criteriaDeath;						// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.1"]/id (MedWatch 3500A: Death)
	private HL7_Value criteriaLifeThreatening;				// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.2"]/id (MedWatch 3500A: Life Threatening)
	private HL7_Value criteriaHospitalization;				// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.3"]/id (MedWatch 3500A: Hospitalization)
	private HL7_Value criteriaVAERSProlongedHospitalization;	// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.30"/id (VAERS hospitalization - Prolonged hospitalization)
	private HL7_Value criteriaVAERSHospitalizationRequired;	// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.31"/id (VAERS hospitalization - Required hospitalization)
	private HL7_Value criteriaDisabling;					// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.4"]/id (MedWatch 3500A: Disabling)
	private HL7_Value criteriaBirthDefect;					// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.5"]/id (MedWatch 3500A: Congenital Anomaly/Birth Defect)
	private HL7_Value criteriaImportantCondition;			// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.6"]/id (MedWatch 3500A: Other (Important) Condition)
	private HL7_Value criteriaVAERSEmergencyVisit;			// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.32"/id (VAERS emergency room / doctor visit - Emergency room/department or urgent care)
	private HL7_Value criteriaVAERSDoctorVisit;				// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.33"/id (VAERS emergency room / doctor visit - Visit to Physician and/or other doctor')
	private HL7_Value criteriaNone;							// SAEReport/component/observation/outboundRelationship[@typeCode='COMP']/observation[templateId/@root="2.16.840.1.113883.3.989.2.1.3.15"]/id (VAERS criteria - None)
	/**
	 * These five fields share one location element, but only country, city and state count as
	 * address info in containsTreatmentFacilityAddressInfo(); the name and the day count do not.
	 */
	private HL7_Value treatmentFacilityName;				// SAEReport/component/observation/location/priorParticipation/templateId/@root="2.16.840.1.113883.3.989.2.1.2.5"/participantRole/scopingEntity/code/originalText 
	private HL7_Value treatmentFacilityCountry;				// SAEReport/component/observation/location/priorParticipation/templateId/@root="2.16.840.1.113883.3.989.2.1.2.5"/participantRole/addr/country
	private HL7_Value treatmentFacilityCity;				// SAEReport/component/observation/location/priorParticipation/templateId/@root="2.16.840.1.113883.3.989.2.1.2.5"/participantRole/addr/city
	private HL7_Value treatmentFacilityState;				// SAEReport/component/observation/location/priorParticipation/templateId/@root="2.16.840.1.113883.3.989.2.1.2.5"/participantRole/addr/state
	private HL7_Value daysHospitalCount;					// SAEReport/component/observation/location/priorParticipation/templateId/@root="2.16.840.1.113883.3.989.2.1.2.5"/time/diagnosisEncounterDuration/low/@value
	/**
	 * startDate, endDate and duration are kept as the strings given; nothing in this class parses
	 * them, derives one from the others or checks that the start comes before the end.
	 */
	private HL7_Value startDate;							// SAEReport/component/observation/effectiveTime/low/@value
	private HL7_Value endDate;								// SAEReport/component/observation/effectiveTime/high/@value
	private HL7_Value duration;								// SAEReport/component/observation/value/@value
	private HL7_Value outcomeCode;							// SAEReport/component/observation/outboundRelationship[@typeCode='SAS'] /observation/value
	private HL7_Value confirmedByProfessional;				// SAEReport/component/observation/inboundRelationship[@typeCode='SAS'] /observation/value/@value
	private HL7_Value countryOccurred;						// SAEReport/component/observation/location/participation/templateId/@root="2.16.840.1.113883.13.253"/participantRole/code
	
	/**
	 * Calling clear() here is what makes every field non-null; without it the first setter or
	 * getter call would throw a NullPointerException.
	 */
	public ICSR_ReactionEvent(){
		clear();
	}
	/**
	 * Resets the event by assigning a new HL7_Value to each field rather than emptying the
	 * existing ones. A holder fetched earlier through a get...Object method keeps its old content
	 * and is no longer linked to this event, so callers must fetch the holders again after
	 * clear(). A field added to the class must also be created here, or its accessors will throw a
	 * NullPointerException.
	 */
	public void clear(){
		reactionID					= new HL7_Value();
		medDRACode					= new HL7_Value();
		reactionText				= new HL7_Value();
		reactionTranslatedText		= new HL7_Value();
		highlightedTermCode			= new HL7_Value();
		
		// The criteria holders are created in a different order from their declarations; the order
		// has no effect because each assignment stands alone.
		criteriaDeath				= new HL7_Value();
		criteriaLifeThreatening		= new HL7_Value();
		criteriaHospitalization		= new HL7_Value();
		criteriaDisabling			= new HL7_Value();
		criteriaBirthDefect			= new HL7_Value();
		criteriaImportantCondition	= new HL7_Value();
		criteriaVAERSProlongedHospitalization	= new HL7_Value();
		criteriaVAERSHospitalizationRequired	= new HL7_Value();
		criteriaVAERSEmergencyVisit	= new HL7_Value();
		criteriaVAERSDoctorVisit	= new HL7_Value();
		criteriaNone				= new HL7_Value();
		
		treatmentFacilityName		= new HL7_Value();
		treatmentFacilityCountry	= new HL7_Value();
		treatmentFacilityCity		= new HL7_Value();
		treatmentFacilityState		= new HL7_Value();
		daysHospitalCount			= new HL7_Value();
		
		startDate					= new HL7_Value();
		endDate						= new HL7_Value();
		duration					= new HL7_Value();
		outcomeCode					= new HL7_Value();
		confirmedByProfessional		= new HL7_Value();
		countryOccurred				= new HL7_Value();
	}
	
	/**
	 * Returns true when at least one of country, city or state reports a value or a null flavor,
	 * using short-circuit OR, so once one holder matches the later ones are not queried. For
	 * example, a facility with only a city filled in gives true, while one with only a name, or
	 * only a hospital day count, gives false.
	 */
	public boolean containsTreatmentFacilityAddressInfo(){
		return(
				// the facility name is not part of the address info
				treatmentFacilityCountry.hasValueOrNullFlavor() ||
				treatmentFacilityCity.hasValueOrNullFlavor() || 
				treatmentFacilityState.hasValueOrNullFlavor()	
			);	
	}
	
	/**
	 * The setter writes into the existing holder instead of replacing it, so a reference taken
	 * from getReactionIDObject() stays attached and sees the new value; every setter in this class
	 * follows the same pattern.
	 */
	public void setReactionID(String aReactionID){
		reactionID.setValue(aReactionID);
	}
	public String getReactionID(){
		return reactionID.getValue();
	}
	/**
	 * Returns the field itself rather than a copy, so changes made through the returned holder
	 * alter this event until the next clear() swaps in a new holder.
	 */
	public HL7_Value getReactionIDObject(){
		return reactionID;
	}
	
	/**
	 * medDRACode and highlightedTermCode are separate holders even though, per the field notes,
	 * both can come from the same coding system; this class stores whatever string each setter
	 * receives and does not choose between them.
	 */
	public void setMedDRACode(String aMedDRACode){
		medDRACode.setValue(aMedDRACode);
	}
	public String getMedDRACode(){
		return medDRACode.getValue();
	}
	public HL7_Value getMedDRACodeObject(){
		return medDRACode;
	}
	
	/**
	 * reactionText and reactionTranslatedText are stored independently; setting one leaves the
	 * other untouched.
	 */
	public void setReactionText(String aReactionText){
		reactionText.setValue(aReactionText);
	}
	public String getReactionText(){
		return reactionText.getValue();
	}
	public HL7_Value getReactionTextObject(){
		return reactionText;
	}
	
	public void setReactionTranslatedText(String aReactionTranslatedText){
		reactionTranslatedText.setValue(aReactionTranslatedText);
	}
	public String getReactionTranslatedText(){
		return reactionTranslatedText.getValue();
	}
	public HL7_Value getReactionTranslatedTextObject(){
		return reactionTranslatedText;
	}
	
	public void setHighlightedTermCode(String aHighlightedTermCode){
		highlightedTermCode.setValue(aHighlightedTermCode);
	}
	public String getHighlightedTermCode(){
		return highlightedTermCode.getValue();
	}
	public HL7_Value getHighlightedTermCodeObject(){
		return highlightedTermCode;
	}
	
	/**
	 * Each criteria setter only stores the given string in its own holder; no other criteria
	 * holder is read or reset, so marking several criteria takes one setter call per criterion.
	 */
	public void setCriteriaDeath(String aCriteriaDeath){
		criteriaDeath.setValue(aCriteriaDeath);
	}
	public String getCriteriaDeath(){
		return criteriaDeath.getValue();
	}
	public HL7_Value getCriteriaDeathObject(){
		return criteriaDeath;
	}
	
	public void setCriteriaLifeThreatening(String aCriteriaLifeThreatening){
		criteriaLifeThreatening.setValue(aCriteriaLifeThreatening);
	}
	public String getCriteriaLifeThreatening(){
		return criteriaLifeThreatening.getValue();
	}
	public HL7_Value getCriteriaLifeThreateningObject(){
		return criteriaLifeThreatening;
	}
	
	/**
	 * criteriaHospitalization is a separate holder from the two hospitalization criteria further
	 * down and from daysHospitalCount; setting it fills none of them.
	 */
	public void setCriteriaHospitalization(String aCriteriaHospitalization){
		criteriaHospitalization.setValue(aCriteriaHospitalization);
	}
	public String getCriteriaHospitalization(){
		return criteriaHospitalization.getValue();
	}
	public HL7_Value getCriteriaHospitalizationObject(){
		return criteriaHospitalization;
	}
	

	public void setCriteriaDisabling(String aCriteriaDisabling){
		criteriaDisabling.setValue(aCriteriaDisabling);
	}
	public String getCriteriaDisabling(){
		return criteriaDisabling.getValue();
	}
	public HL7_Value getCriteriaDisablingObject(){
		return criteriaDisabling;
	}
	
	public void setCriteriaBirthDefect(String aCriteriaBirthDefect){
		criteriaBirthDefect.setValue(aCriteriaBirthDefect);
	}
	public String getCriteriaBirthDefect(){
		return criteriaBirthDefect.getValue();
	}
	public HL7_Value getCriteriaBirthDefectObject(){
		return criteriaBirthDefect;
	}
	
	public void setCriteriaImportantCondition(String aCriteriaImportantCondition){
		criteriaImportantCondition.setValue(aCriteriaImportantCondition);
	}
	public String getCriteriaImportantCondition(){
		return criteriaImportantCondition.getValue();
	}
	public HL7_Value getCriteriaImportantConditionObject(){
		return criteriaImportantCondition;
	}
	
	/**
	 * The two hospitalization criteria here and the two visit criteria below are four more
	 * independent holders, each set without regard to criteriaHospitalization.
	 */
	public void setCriteriaVAERSProlongedHospitalization(String aCriteriaVAERSProlongedHospitalization){
		criteriaVAERSProlongedHospitalization.setValue(aCriteriaVAERSProlongedHospitalization);
	}
	public String getCriteriaVAERSProlongedHospitalization(){
		return criteriaVAERSProlongedHospitalization.getValue();
	}
	public HL7_Value getCriteriaVAERSProlongedHospitalizationObject(){
		return criteriaVAERSProlongedHospitalization;
	}
	
	public void setCriteriaVAERSHospitalizationRequired(String aCriteriaVAERSHospitalizationRequired){
		criteriaVAERSHospitalizationRequired.setValue(aCriteriaVAERSHospitalizationRequired);
	}
	public String getCriteriaVAERSHospitalizationRequired(){
		return criteriaVAERSHospitalizationRequired.getValue();
	}
	public HL7_Value getCriteriaVAERSHospitalizationRequiredObject(){
		return criteriaVAERSHospitalizationRequired;
	}
	
	public void setCriteriaVAERSEmergencyVisit(String aCriteriaVAERSEmergencyVisit){
		criteriaVAERSEmergencyVisit.setValue(aCriteriaVAERSEmergencyVisit);
	}
	public String getCriteriaVAERSEmergencyVisit(){
		return criteriaVAERSEmergencyVisit.getValue();
	}
	public HL7_Value getCriteriaVAERSEmergencyVisitObject(){
		return criteriaVAERSEmergencyVisit;
	}
	
	public void setCriteriaVAERSDoctorVisit(String aCriteriaVAERSDoctorVisit){
		criteriaVAERSDoctorVisit.setValue(aCriteriaVAERSDoctorVisit);
	}
	public String getCriteriaVAERSDoctorVisit(){
		return criteriaVAERSDoctorVisit.getValue();
	}
	public HL7_Value getCriteriaVAERSDoctorVisitObject(){
		return criteriaVAERSDoctorVisit;
	}
	
	/**
	 * setCriteriaNone does not reset the other criteria holders, so any criteria set earlier
	 * remain alongside it.
	 */
	public void setCriteriaNone(String aCriteriaNone){
		criteriaNone.setValue(aCriteriaNone);
	}
	public String getCriteriaNone(){
		return criteriaNone.getValue();
	}
	public HL7_Value getCriteriaNoneObject(){
		return criteriaNone;
	}
	
	/**
	 * The hospital day count is held as a String, so any numeric parsing or range check is left to
	 * whoever reads getDaysHospitalCount().
	 */
	public void setDaysHospitalCount(String aDaysHospitalCount){
		daysHospitalCount.setValue(aDaysHospitalCount);
	}
	public String getDaysHospitalCount(){
		return daysHospitalCount.getValue();
	}
	public HL7_Value getDaysHospitalCountObject(){
		return daysHospitalCount;
	}
	
	/**
	 * Setting only the facility name does not make containsTreatmentFacilityAddressInfo() return
	 * true.
	 */
	public void setTreatmentFacilityName(String aTreatmentFacilityName){
		treatmentFacilityName.setValue(aTreatmentFacilityName);
	}
	public String getTreatmentFacilityName(){
		return treatmentFacilityName.getValue();
	}
	public HL7_Value getTreatmentFacilityNameObject(){
		return treatmentFacilityName;
	}
	
	/**
	 * Country, city and state are the three holders whose state
	 * containsTreatmentFacilityAddressInfo() inspects; any one of them reporting a value or null
	 * flavor is enough for it to return true.
	 */
	public void setTreatmentFacilityCountry(String aTreatmentFacilityCountry){
		treatmentFacilityCountry.setValue(aTreatmentFacilityCountry);
	}
	public String getTreatmentFacilityCountry(){
		return treatmentFacilityCountry.getValue();
	}
	public HL7_Value getTreatmentFacilityCountryObject(){
		return treatmentFacilityCountry;
	}
	
	public void setTreatmentFacilityCity(String aTreatmentFacilityCity){
		treatmentFacilityCity.setValue(aTreatmentFacilityCity);
	}
	public String getTreatmentFacilityCity(){
		return treatmentFacilityCity.getValue();
	}
	public HL7_Value getTreatmentFacilityCityObject(){
		return treatmentFacilityCity;
	}
	
	public void setTreatmentFacilityState(String aTreatmentFacilityState){
		treatmentFacilityState.setValue(aTreatmentFacilityState);
	}
	public String getTreatmentFacilityState(){
		return treatmentFacilityState.getValue();
	}
	public HL7_Value getTreatmentFacilityStateObject(){
		return treatmentFacilityState;
	}
	
	/**
	 * The start date is stored as given; it is not compared with endDate or used to compute
	 * duration.
	 */
	public void setStartDate(String aStartDate){
		startDate.setValue(aStartDate);
	}
	public String getStartDate(){
		return startDate.getValue();
	}
	public HL7_Value getStartDateObject(){
		return startDate;
	}
	
	/**
	 * endDate, startDate and duration are independent; setting one does not recompute or clear
	 * either of the others.
	 */
	public void setEndDate(String aEndDate){
		endDate.setValue(aEndDate);
	}
	public String getEndDate(){
		return endDate.getValue();
	}
	public HL7_Value getEndDateObject(){
		return endDate;
	}


	public void setDuration(String aDuration){
		duration.setValue(aDuration);
	}
	public String getDuration(){
		return duration.getValue();
	}
	public HL7_Value getDurationObject(){
		return duration;
	}

	
	/**
	 * outcomeCode holds the code string as given; this class neither maps it to a meaning nor
	 * validates it.
	 */
	public void setOutcomeCode(String aOutcomeCode){
		outcomeCode.setValue(aOutcomeCode);
	}
	public String getOutcomeCode(){
		return outcomeCode.getValue();
	}
	public HL7_Value getOutcomeCodeObject(){
		return outcomeCode;
	}
	

	/**
	 * confirmedByProfessional is a plain string holder; any interpretation of its value belongs to
	 * the code that reads it.
	 */
	public void setConfirmedByProfessional(String aConfirmedByProfessional){
		confirmedByProfessional.setValue(aConfirmedByProfessional);
	}
	public String getConfirmedByProfessional(){
		return confirmedByProfessional.getValue();
	}
	public HL7_Value getConfirmedByProfessionalObject(){
		return confirmedByProfessional;
	}
	
	/**
	 * countryOccurred is distinct from treatmentFacilityCountry and is not considered by
	 * containsTreatmentFacilityAddressInfo().
	 */
	public void setCountryOccurred(String aCountryOccurred){
		countryOccurred.setValue(aCountryOccurred);
	}
	public String getCountryOccurred(){
		return countryOccurred.getValue();
	}
	public HL7_Value getCountryOccurredObject(){
		return countryOccurred;
	}
	
}
