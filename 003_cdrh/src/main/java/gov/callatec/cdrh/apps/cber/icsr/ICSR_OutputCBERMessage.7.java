package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugDosage;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrix;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Outputs an ICSR instance to XML as a CBER message
 */
public class ICSR_OutputCBERMessage
{
    /* Member variables */

    private TransformerHandler handler;

	/**
	 * Outputs all of an ICSR drug object's ItemDrugDosageInfo
	 * according to the XML CBER schema
	 * @param  aDrugItem the drug object
	 * @throws SAXException for XML processing errors
	 */
	public void outputItemDrugDosageInfo(ICSR_Drug aDrugItem) throws SAXException
	{
		/* Local variables */

		ICSR_DrugDosage mNextDosage;
		int mI;
        // One attribute list is reused for every element in all iterations. It is cleared before
        // each use.
        AttributesImpl mKeyAttrbute = new AttributesImpl();
		String mOutboundRelate2 = "outboundRelationship2";

		/* Output substance administration-related info */

		for (mI = 0; mI < aDrugItem.getItemDrugDosageCount(); mI++)
		{
			/* Get the next info */

			mNextDosage = aDrugItem.getItemDrugDosage(mI);
			// Null dosage slots are skipped, so the count may be larger than the number of blocks
			// written.
			if (mNextDosage != null)
			{
				/* Output this info */

				HL7_Util.outputElementTypeStart(handler, mOutboundRelate2, 
					"COMP");
				HL7_Util.outputElementMoodClassStart(handler, 
					"substanceAdministration", "EVN", "SBADM");

				/* Output the dose text */

				if (mNextDosage.getDoseText().length() > 0)
				{
				    // Empty dose text is omitted, and no empty text element is written.
				    HL7_Util.outputSaxTextElement(handler, "text",
					mNextDosage.getDoseText());
				}

				/* Determine which form is appropriate
				 * for the effective time element */

				boolean mIntervalAvail = mNextDosage.getIntervalUnitNumObject().
					hasValueOrNullFlavor();
				// Dates count as present if either the start or the end has a value or a null
				// flavor. A lone end date therefore still selects the IVL_TS date form, with only
				// a high child.
				boolean mDateAvail = mNextDosage.getStartDateTimeObject().
					hasValueOrNullFlavor() || mNextDosage.getEndDateTimeObject().
					hasValueOrNullFlavor();
				boolean mDurationAvail = mNextDosage.getDurationObject().
					hasValueOrNullFlavor();
				// When none of the three timing parts has a value or a null flavor, no
				// effectiveTime is written at all.
				if (mIntervalAvail || mDateAvail || mDurationAvail)
				{
					// The effective time takes one of four shapes. A single kind of timing data
					// (interval, dates or duration) gets a bare element of its own type. Any mix
					// of two or more is wrapped in an SXPR_TS set expression with one comp per
					// kind present.
					if (mIntervalAvail && !mDateAvail && !mDurationAvail)
					{
						/* If Number, Unit, but no Date/Time, Duration, or Duration Unit */

						HL7_Util.outputElementXSITypeStart(handler, 
							"effectiveTime", "PIVL_TS");
						HL7_Util.outputElementValueUnit(handler, 
							"period", mNextDosage.getIntervalUnitNumObject());
						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
					else if (mDateAvail && !mIntervalAvail && !mDurationAvail)
					{
						/* If Date/Time and Date Time Zone, but no Number, Unit, Duration, or Duration Unit */

						mKeyAttrbute.clear();
						HL7_Util.addSaxAttribute(mKeyAttrbute,
					       "xsi:type", "IVL_TS");
						HL7_Util.addSaxAttribute(mKeyAttrbute,
							"operator", "A");
						HL7_Util.outputSaxStartElementWithAttributes(handler,
					       "effectiveTime", mKeyAttrbute);
					    // Start and end are checked separately, so low and high each appear only
					    // when their own object has data.
					    if (mNextDosage.getStartDateTimeObject().hasValueOrNullFlavor())
					    {
						    HL7_Util.outputElementValue(handler, "low", "value",
							    mNextDosage.getStartDateTimeObject());
					    }
					    if (mNextDosage.getEndDateTimeObject().hasValueOrNullFlavor())
					    {
						    HL7_Util.outputElementValue(handler, "high", "value",
							    mNextDosage.getEndDateTimeObject());
					    }
						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
					else if (mDurationAvail && !mDateAvail && 
						!mIntervalAvail)
					{
						/* If Duration and Duration Unit, but no Number, Unit, Date/Time, or Date Time Zone */

						mKeyAttrbute.clear();
						HL7_Util.addSaxAttribute(mKeyAttrbute,
					       "xsi:type", "IVL_TS");
						HL7_Util.addSaxAttribute(mKeyAttrbute,
							"operator", "A");
						HL7_Util.outputSaxStartElementWithAttributes(handler,
					       "effectiveTime", mKeyAttrbute);
						HL7_Util.outputElementValueUnit(handler, "width", 
							mNextDosage.getDurationObject());
						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
					else
					{
						/* Output the set expression */

						HL7_Util.outputElementXSITypeStart(handler, 
							"effectiveTime", "SXPR_TS");

						/* Output number and unit */
						
						if (mNextDosage.getIntervalUnitNumObject().
							hasValueOrNullFlavor())
						{
							// Comp parts appear in a fixed order: interval, then dates, then
							// duration.
							HL7_Util.outputElementXSITypeStart(handler, "comp",
								"PIVL_TS");
							HL7_Util.outputElementValueUnit(handler, "period",
								mNextDosage.getIntervalUnitNumObject());
							HL7_Util.outputSaxEndElement(handler, "comp");
						}

						/* Output Date/Time and Date Time Zone */

						if (mNextDosage.getStartDateTimeObject().hasValueOrNullFlavor() ||
							mNextDosage.getEndDateTimeObject().hasValueOrNullFlavor())
						{
							// The shared attribute list is cleared before each use. Without this,
							// xsi:type and operator from an earlier element would be added a
							// second time.
							mKeyAttrbute.clear();
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"xsi:type", "IVL_TS");
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"operator", "A");
							HL7_Util.outputSaxStartElementWithAttributes(handler,
								"comp", mKeyAttrbute);
							if (mNextDosage.getStartDateTimeObject().hasValueOrNullFlavor())
							{
								HL7_Util.outputElementValue(handler, "low", "value",
									mNextDosage.getStartDateTimeObject());
							}
							if (mNextDosage.getEndDateTimeObject().hasValueOrNullFlavor())
							{
								HL7_Util.outputElementValue(handler, "high", "value",
									mNextDosage.getEndDateTimeObject());
							}
							HL7_Util.outputSaxEndElement(handler, "comp");
						}

						/* Output Duration and Duration Unit */
						
						if (mNextDosage.getDurationObject().hasValueOrNullFlavor())
						{
							mKeyAttrbute.clear();
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"xsi:type", "IVL_TS");
							HL7_Util.addSaxAttribute(mKeyAttrbute,
								"operator", "A");
							HL7_Util.outputSaxStartElementWithAttributes(handler,
								"comp", mKeyAttrbute);
							HL7_Util.outputElementValueUnit(handler, "width", 
								mNextDosage.getDurationObject());
							HL7_Util.outputSaxEndElement(handler, "comp");
						}
						
						/* All done */

						HL7_Util.outputSaxEndElement(handler, "effectiveTime");
					}
				}

				/* Output vaccine approach site for this dosage record */

				if (mNextDosage.getVaccineApproachSite().length() > 0)
				{
					// The approach site is chosen by its plain string and written with a display
					// name looked up from its code.
					HL7_Value mVaccineApproachSite = mNextDosage.getVaccineApproachSiteObject();
					mVaccineApproachSite.setName(ICSR_Util.getDisplayNameApproachSite(
						mVaccineApproachSite.getValue()));
					HL7_Util.outputElementCodeCodeSystem(handler, "approachSiteCode",
						mVaccineApproachSite, "2.16.840.1.113883.3.26.1.1");
				}

				/* Output admin route for this dosage record */

				HL7_Value mAdminRouteObject = mNextDosage.getAdminRouteObject();
				// Text alone is enough to emit a route. The check must include getText, or
				// text-only routes would be skipped.
				if (mAdminRouteObject.hasValueOrNullFlavor() || mAdminRouteObject.getText().length() > 0)
				{
					/* If we have null flavor */

					if (mAdminRouteObject.getNullFlavor().length() > 0)
					{
						HL7_Util.outputSaxElementNullFlavor(handler, 
							"routeCode", mAdminRouteObject.getNullFlavor());
					}
					else if (mAdminRouteObject.getValue().length() > 0)
					{
						/* If we have version specified */

						if (mAdminRouteObject.getVersion().length() > 0)
						{
							/* If we have original text specified */

							if (mAdminRouteObject.getText().length() > 0)
							{
								HL7_Util.outputElementCodeCodeSystemStart(handler, 
									"routeCode", mAdminRouteObject, mAdminRouteObject.getCodeSystem());
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mAdminRouteObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"routeCode");
							}
							else
							{
								HL7_Util.outputElementCodeCodeSystem(handler, 
									"routeCode", mAdminRouteObject, mAdminRouteObject.getCodeSystem());
							}
						}
						else
						{
							// This sets the name and version on the object returned by the dosage
							// before it is written, so the lookup result appears as the code's
							// display name.
							mAdminRouteObject.setName(ICSR_Util.getDisplayNameRouteAdmin(mAdminRouteObject.getValue()));
							mAdminRouteObject.setVersion("20141030");

							/* If we have original text specified */

							if (mAdminRouteObject.getText().length() > 0)
							{
								HL7_Util.outputElementCodeCodeSystemStart(handler, 
									"routeCode", mAdminRouteObject, "2.16.840.1.113883.3.26.1.1");
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mAdminRouteObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"routeCode");
							}
							else
							{
								HL7_Util.outputElementCodeCodeSystem(handler, 
									"routeCode", mAdminRouteObject, "2.16.840.1.113883.3.26.1.1");
							}
						}
					}
					else if (mAdminRouteObject.getText().length() > 0)
					{
						/* If we have orginial text only */

						HL7_Util.outputSaxStartElement(handler, "routeCode");
						HL7_Util.outputSaxTextElement(handler, 
							"originalText", mAdminRouteObject.getText());
						HL7_Util.outputSaxEndElement(handler, "routeCode");
					}
				}

				/* Output the dose number for this dosage record */
				
				if (mNextDosage.getDoseNumObject().hasValueOrNullFlavor())
				{
					// The dose quantity is written with its unit whenever a value or a null flavor
					// is present.
					HL7_Util.outputElementValueUnit(handler, 
						"doseQuantity", mNextDosage.getDoseNumObject());
				}

				/* If we have either the lot number, or 
				 * dosage form specified in the drug dosage */

				if (mNextDosage.getBatchNumObject().
					hasValueOrNullFlavor() ||
					mNextDosage.getPharmaFormObject().
					hasValueOrNullFlavor() || 
					mNextDosage.getPharmaFormObject().getText().length() > 0)
				{
					/* Output consumable element */

					HL7_Util.outputElementTypeStart(handler, 
						"consumable", "CSM");
					HL7_Util.outputElementClassStart(handler, 
						"instanceOfKind", "INST");

					/* If we have the Lot/Batch num, then output it */
					
					if (mNextDosage.getBatchNumObject().
						hasValueOrNullFlavor())
					{
						// The lot number is written as text, or as a null flavor if it has one.
						HL7_Util.outputElementClassDeterminerStart(handler, 
							"productInstanceInstance", "MMAT", "INSTANCE");
						HL7_Util.outputSaxTextElementNullFlavor(handler, 
							"lotNumberText", mNextDosage.getBatchNumObject());
						HL7_Util.outputSaxEndElement(handler, 
							"productInstanceInstance");
					}

					/* If the dosage form is specified, then
					 * output the dosage form info */

					HL7_Value mDosageFormObject = mNextDosage.getPharmaFormObject();
					// The dosage form follows the same null flavor, versioned code, unversioned
					// code and text-only order as the route.
					if (mDosageFormObject.hasValueOrNullFlavor() || mDosageFormObject.getText().length() > 0)
					{
						/* Output the kind of product */
						
						HL7_Util.outputElementClassDeterminerStart(handler, 
							"kindOfProduct", "MMAT", "KIND");

						/* If we have null flavor */

						if (mDosageFormObject.getNullFlavor().length() > 0)
						{
							HL7_Util.outputSaxElementNullFlavor(handler, 
								"formCode", mDosageFormObject.getNullFlavor());
						}
						else if (mDosageFormObject.getValue().length() > 0)
						{
							/* If we have version specified */

							if (mDosageFormObject.getVersion().length() > 0)
							{
								if (mDosageFormObject.getText().length() > 0)
								{
									HL7_Util.outputElementCodeCodeSystemStart(handler, 
										"formCode", mDosageFormObject, mDosageFormObject.getCodeSystem());
									HL7_Util.outputSaxTextElement(handler, 
										"originalText", mDosageFormObject.getText());
									HL7_Util.outputSaxEndElement(handler, 
										"formCode");
								}
								else
								{
									HL7_Util.outputElementCodeCodeSystem(handler, 
										"formCode", mDosageFormObject, mDosageFormObject.getCodeSystem());
								}
							}
							else
							{
								mDosageFormObject.setName(ICSR_Util.getDisplayNameDosageForm(mDosageFormObject.getValue()));
								mDosageFormObject.setVersion("20141030");

								/* If original text available */

								if (mDosageFormObject.getText().length() > 0)
								{
									HL7_Util.outputElementCodeCodeSystemStart(handler, 
										"formCode", mDosageFormObject, "2.16.840.1.113883.3.26.1.1");
									HL7_Util.outputSaxTextElement(handler, 
										"originalText", mDosageFormObject.getText());
									HL7_Util.outputSaxEndElement(handler, 
										"formCode");
								}
								else
								{
									HL7_Util.outputElementCodeCodeSystem(handler, 
										"formCode", mDosageFormObject, "2.16.840.1.113883.3.26.1.1");
								}
							}
						}
						else if (mDosageFormObject.getText().length() > 0)
						{
							/* If we have orginial text only */

							HL7_Util.outputSaxStartElement(handler, "formCode");
							HL7_Util.outputSaxTextElement(handler, 
								"originalText", mDosageFormObject.getText());
							HL7_Util.outputSaxEndElement(handler, "formCode");
						}

						/* End kind of product */

						HL7_Util.outputSaxEndElement(handler, "kindOfProduct");
					}

					/* We're done with this consumable */

					HL7_Util.outputSaxEndElement(handler, "instanceOfKind");
					// The consumable closes last, after instanceOfKind.
					HL7_Util.outputSaxEndElement(handler, "consumable");
				}

				/* If we have facility info for this dosage record */

				HL7_Contact mFacilityInfo = mNextDosage.getFacilityObject();
				// The performer is written when any facility field is present, including the
				// facility type alone. The organization element is always opened inside it, even
				// when it ends up empty.
				if (mFacilityInfo.containsAddressInfo() ||
					mFacilityInfo.getOrganizationObject().hasValueOrNullFlavor() ||
					mFacilityInfo.getPhoneObject().hasValueOrNullFlavor() ||
					mFacilityInfo.getFaxObject().hasValueOrNullFlavor() ||
					mNextDosage.getFacilityTypeObject().hasValueOrNullFlavor())
				{
					/* Output performer element */

					HL7_Util.outputElementTypeStart(handler, 
						"performer", "PRF");
					HL7_Util.outputElementClassStart(handler, 
						"assignedEntity", "ASSIGNED");

					/* If we have the facility type */
					
					if (mNextDosage.getFacilityTypeObject().hasValueOrNullFlavor())
					{
						// The facility type is written as a code with a looked-up display name,
						// ahead of the organization.
						HL7_Util.outputElementCodeCodeSystem(handler, "code",
							mNextDosage.getFacilityTypeObject(), "2.16.840.1.113883.3.26.1.1",
							ICSR_Util.getDisplayNameVaccineFacilityType(mNextDosage.getFacilityTypeObject().getValue()));
					}

					/* Output represented organization */
					
					HL7_Util.outputElementClassDeterminerStart(handler, 
						"representedOrganization", "ORG", "INSTANCE");

					/* If we have the organization text, then output it */
					
					if (mFacilityInfo.getOrganizationObject().hasValueOrNullFlavor())
					{
						// The organization name is written only when present, inside
						// representedOrganization.
						HL7_Util.outputName(handler, mFacilityInfo.getOrganizationObject());
					}

					/* If we have some telecom then output it */

					if (mFacilityInfo.getPhoneObject().hasValueOrNullFlavor())
					{
						// The prefix is adjusted before output so the telecom value carries the
						// scheme matching the type passed to outputTelecom.
						adjustTelecomPrefix(mFacilityInfo.getPhoneObject(), "tel:");
						HL7_Util.outputTelecom(handler,
							mFacilityInfo.getPhoneObject(), true, "tel");
					}
					if (mFacilityInfo.getFaxObject().hasValueOrNullFlavor())
					{
						adjustTelecomPrefix(mFacilityInfo.getFaxObject(), "fax:");
						HL7_Util.outputTelecom(handler,
						    mFacilityInfo.getFaxObject(), true, "fax");
					}

					/* Output the facility address (if present) */
                    
					if (mFacilityInfo.containsAddressInfo())
                    {
						HL7_Util.outputElementAddressBlock(handler, mFacilityInfo.getAddressLine1Object(), 
							mFacilityInfo.getAddressLine2Object(), mFacilityInfo.getCityObject(), 
							mFacilityInfo.getStateObject(), mFacilityInfo.getCountyObject(), 
							mFacilityInfo.getPostalCodeObject(), mFacilityInfo.getCountryObject());
                    }

					/* End the entire performer block */
					
					HL7_Util.outputSaxEndElement(handler, 
						"representedOrganization");
					// Closing follows the reverse of the open order: organization, entity, then
					// performer.
					HL7_Util.outputSaxEndElement(handler, 
						"assignedEntity");
					HL7_Util.outputSaxEndElement(handler, 
						"performer");
				}

				/* If we have healthcare professional info for this dosage record */

				HL7_Contact mHealthProfInfo = mNextDosage.getHealthProfessionalObject();
				// The author block needs a name, phone or email. Each of these is then written
				// only if it is present.
				if (mHealthProfInfo.containsNameInfo() ||
					mHealthProfInfo.getPhoneObject().hasValueOrNullFlavor() ||
					mHealthProfInfo.getEmailObject().hasValueOrNullFlavor())
				{
					/* Output author element */

					HL7_Util.outputElementTypeStart(handler, 
						"author", "AUT");
					HL7_Util.outputElementClassStart(handler, 
						"assignedEntity", "ASSIGNED");

					/* Output assigned person (individual) */
					
					HL7_Util.outputElementClassDeterminerStart(handler, 
						"assignedPerson", "PSN", "INSTANCE");

					/* If we have the health care professional contact info, then output it */
					
					if (mHealthProfInfo.containsNameInfo())
					{
						// Name parts are passed separately, and the block builder decides which to
						// emit.
						HL7_Util.outputElementContactNameBlock(handler, mHealthProfInfo.getPrefixObject(), 
							mHealthProfInfo.getFirstNameObject(), mHealthProfInfo.getMiddleNameObject(), 
							mHealthProfInfo.getLastNameObject());
					}

					/* If we have some telecom then output it */

					if (mHealthProfInfo.getPhoneObject().hasValueOrNullFlavor())
					{
						adjustTelecomPrefix(mHealthProfInfo.getPhoneObject(), "tel:");
						HL7_Util.outputTelecom(handler,
							mHealthProfInfo.getPhoneObject(), true, "tel");
					}
					if (mHealthProfInfo.getEmailObject().hasValueOrNullFlavor())
					{
						adjustTelecomPrefix(mHealthProfInfo.getEmailObject(), "mailto:");
						HL7_Util.outputTelecom(handler,
							mHealthProfInfo.getEmailObject(), true, "mailto");
					}

					/* End the entire author block */
					
					HL7_Util.outputSaxEndElement(handler, 
						"assignedPerson");
					// This closes assignedEntity after assignedPerson, the reverse of the open
					// order.
					HL7_Util.outputSaxEndElement(handler, 
						"assignedEntity");
					HL7_Util.outputSaxEndElement(handler, 
						"author");
				}

				/* Output parent admin route for this dosage record */

				HL7_Value mParentAdminObject = mNextDosage.getParentAdminRouteObject();
				// The parent route is written as an observation with a fixed code. Its value
				// follows the same precedence as the route, but the unversioned branch passes the
				// object's existing name rather than looking one up.
				if (mParentAdminObject.hasValueOrNullFlavor() || mParentAdminObject.getText().length() > 0)
				{
					/* Output the observation for the parent route of administration */

					HL7_Util.outputElementTypeStart(handler, 
						"inboundRelationship", "REFR");
				    HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");

					/* Output the static piece of the observation */

					HL7_Util.outputElementCodeCodeSystem(handler, 
						"code", "28", "2.16.840.1.113883.3.989.2.1.1.19", "parentRouteOfAdministration");

					/* If we have null flavor */

					if (mParentAdminObject.getNullFlavor().length() > 0)
					{
						// A null flavor here goes on a value element typed CD, while coded and
						// text values use CE.
						HL7_Util.outputSaxElementXSITypeNullFlavor(handler, 
							"value", "CD", mParentAdminObject.getNullFlavor());
					}
					else if (mParentAdminObject.getValue().length() > 0)
					{
						/* If we have version specified */

						if (mParentAdminObject.getVersion().length() > 0)
						{
							/* If we have original text specified */

							if (mParentAdminObject.getText().length() > 0)
							{
								HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, 
									"CE", mParentAdminObject.getValue(), mParentAdminObject.getCodeSystem(), 
									mParentAdminObject.getVersion());
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mParentAdminObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"value");
							}
							else
							{
								HL7_Util.outputValueXSITypeCodeCodeSystem(handler, 
									"CE", mParentAdminObject.getValue(), mParentAdminObject.getCodeSystem(), 
									mParentAdminObject.getVersion());
							}
						}
						else
						{
							/* If we have original text specified */

							if (mParentAdminObject.getText().length() > 0)
							{
								HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler, 
									"CE", mParentAdminObject.getValue(), "2.16.840.1.113883.3.26.1.1", 
									"20141030", mParentAdminObject.getName());
								HL7_Util.outputSaxTextElement(handler, 
									"originalText", mParentAdminObject.getText());
								HL7_Util.outputSaxEndElement(handler, 
									"value");
							}
							else
							{
								HL7_Util.outputValueXSITypeCodeCodeSystem(handler, 
									"CE", mParentAdminObject.getValue(), "2.16.840.1.113883.3.26.1.1", 
									"20141030", mParentAdminObject.getName());
							}
						}
					}
					else if (mParentAdminObject.getText().length() > 0)
					{
						// Text only: the value is typed CE with originalText and has no code
						// attributes.
						HL7_Util.outputValueXSITypeStart(handler, "CE");
						HL7_Util.outputSaxTextElement(handler, "originalText", mParentAdminObject.getText());
						HL7_Util.outputSaxEndElement(handler, "value");
					}

					/* End this observation */
		
					HL7_Util.outputSaxEndElement(handler, "observation");
					// The observation closes before its relationship.
					HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
				}

				/* End this drug dosage record */

				HL7_Util.outputSaxEndElement(handler, "substanceAdministration");
				// This closes the wrapper opened at the top of this iteration and uses the same
				// name variable, so the start and end tags cannot drift apart.
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
			}
		}
	}

	/**
	 * Outputs all of an CBER message item's
	 * drug reaction matrix Recurrence objects
	 * @param  aMessageItem the CBER message item
	 * @param     aDrugID a specific drug id to search for
	 * @throws SAXException for XML processing errors
	 */
	public void outputItemDrugReactionMatrixRecurReadministration(ICSR_Item aMessageItem,
		String aDrugID) throws SAXException
	{
		/* Local variables */

		int               mI = 0;
		// This is reassigned on each pass and used only for the current drug's matches.
		ICSR_DrugReactionMatrix mNextReactionMatrix;
		// Names are held in variables so each start and its matching end use the same string.
		String mOutboundRelate1 = "outboundRelationship1";
		String mOutboundRelate2 = "outboundRelationship2";

		/* For all reaction matrix instances */

		for (mI = 0; mI < aMessageItem.getItemDrugReactionMatrixCount(); mI++)
		{
			/* Get the next info */

			mNextReactionMatrix = aMessageItem.getItemDrugReactionMatrix(mI);
			// Only matrix entries for the given drug, compared without regard to case, that have a
			// non-empty recurrence are written. Other drugs' entries and empty recurrences are
			// skipped.
			if (mNextReactionMatrix != null && 
				mNextReactionMatrix.getDrugID().equalsIgnoreCase(aDrugID) &&
				mNextReactionMatrix.getReactionRecurrence().length() > 0)
			{

				/* Output the observation for the reaction recurrance */

				HL7_Util.outputElementTypeStart(handler, 
					mOutboundRelate2, "PERT");
				HL7_Util.outputElementMoodClassStart(handler, "observation", 
					"EVN", "OBS");

				/* Output the static piece of the observation */

				HL7_Util.outputElementCodeCodeSystem(handler, 
					"code", "31", "2.16.840.1.113883.3.989.2.1.1.19", "recurranceOfReaction");

				/* And output the value for the reaction recurrance */

				HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", 
					mNextReactionMatrix.getReactionRecurrence(), 
					"2.16.840.1.113883.3.989.2.1.1.16", "", 
					ICSR_Util.getDisplayNameReactionRecurrance(
					mNextReactionMatrix.getReactionRecurrence()));

				/* Output the reference to the reaction */

				HL7_Util.outputElementTypeStart(handler, 
					mOutboundRelate1, "REFR");
				// The nested outboundRelationship1 links this recurrence observation back to its
				// reaction by id. It must close before the observation does.
				HL7_Util.outputElementMoodClassStart(handler, "actReference", 
					"EVN", "OBS");

				/* Output the reaction's id */

				HL7_Util.outputIDRoot(handler, 
					mNextReactionMatrix.getReactionID());

				/* Done with the act reference */

				HL7_Util.outputSaxEndElement(handler, "actReference");
				// End tags run in reverse order of their starts so the SAX stream stays well
				// nested.
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate1);

				/* Done with this observation */

				HL7_Util.outputSaxEndElement(handler, "observation");
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
			}
		}
	}

	/**
	 * Outputs all of an ICSR drug object's Coded Drug Information.
	 * @param     aDrugItem the drug object
	 * @throws SAXException for XML processing errors
	 */
	public void outputItemDrugCodedInfo(ICSR_Drug aDrugItem) throws SAXException
    {
		 /* Local variables */

		HL7_Value mCode;
		String mCodeValue;
		// This walks every coded drug entry in index order.
		int               mI;
		String mOutboundRelate2 = "outboundRelationship2";

		/* For all coded drug info instances */

		for (mI = 0; mI < aDrugItem.getItemCodedDrugInfoCount(); mI++)
		{
			/* Determine whether or not to output this coded drug info */

			mCode = aDrugItem.getItemCodedDrugInfo(mI);
			// An entry returned here is dereferenced without a null check, unlike the dosage and
			// matrix loops.
			mCodeValue = mCode.getValue();
			// Coded entries with an empty value are skipped entirely, so no empty observation is
			// produced.
			if (mCodeValue.length() > 0)
            {
				/* Process this coded drug info */

				HL7_Util.outputElementTypeStart(handler, 
					mOutboundRelate2, "REFR");
				HL7_Util.outputElementMoodClassStart(handler, "observation", 
					"EVN", "OBS");

				/* Output the static piece of the observation */

				HL7_Util.outputElementCodeCodeSystem(handler, 
					"code", "9", "2.16.840.1.113883.3.989.2.1.1.19", "codedDrugInformation");

				/* Output the value for this coded drug info */

				HL7_Util.outputValueXSITypeCodeCodeSystem(handler, 
					"CE", mCodeValue, "2.16.840.1.113883.3.989.2.1.1.17", "", 
							ICSR_Util.getDisplayNameSubAdminAddInfo(mCodeValue));

				/* Done with this observation */

				HL7_Util.outputSaxEndElement(handler, "observation");
				HL7_Util.outputSaxEndElement(handler, mOutboundRelate2);
			}
		}
    }

}
