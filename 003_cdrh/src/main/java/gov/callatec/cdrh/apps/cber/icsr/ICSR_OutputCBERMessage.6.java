package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrix;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugSubstanceStrength;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;

/**
 * Writes CBER ICSR messages as XML.
 */
public class ICSR_OutputCBERMessage {

    /**
     * SAX sink for every element written here; each method assumes it is set and that the caller
     * has already opened the enclosing element, so start and end calls must stay balanced across
     * methods.
     */
    private TransformerHandler handler;
    
    
    /**
     * Writes the consumable/instanceOfKind block for one drug: lot numbers, the kindOfProduct with
     * its codes, approval, product types, generic name, substances and device parts, then the
     * country obtained, and finally one performer per device operator after consumable is closed.
     */
    public void outputItemDrugIdentifierApplication(ICSR_Drug_CBER aMessageItem) throws SAXException
    {
//          drug/application
            HL7_Util.outputElementTypeStart(handler, "consumable", "CSM");
            HL7_Util.outputElementClassStart(handler, "instanceOfKind", "INST");

            // Lot numbers go first, one productInstanceInstance per device that has a lot value or
            // null flavor, so they precede kindOfProduct inside instanceOfKind. Devices without a
            // lot number add nothing here.
            for (int i = 0; i < aMessageItem.getItemDrugDeviceInformationCount(); i++)
            {
                ICSR_DrugDeviceInfo_CBER mNextDevice = aMessageItem.getItemDrugDeviceInformation(i);
                // Unlike outputMessageItemDeviceInformation, this loop has no null check on the
                // device, so every index below the count must return an entry.
                if (mNextDevice.getDeviceLotNumberObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputElementClassDeterminerStart(handler, "productInstanceInstance", "MMAT", "INSTANCE");
                    HL7_Util.outputSaxStartElement(handler, "part");
                    HL7_Util.outputSaxStartElement(handler, "partProductInstance");
                    HL7_Util.outputSaxTextElementNullFlavor(handler, "lotNumberText", mNextDevice.getDeviceLotNumberObject());
                    HL7_Util.outputSaxEndElement(handler, "partProductInstance");
                    HL7_Util.outputSaxEndElement(handler, "part");
                    

                    // The comment is written inside productInstanceInstance, after part is closed
                    // and before the end tag, so it lands next to the lot number it labels.
                    outputComment("", "G.K.12.r.9  Device Lot number");
                    HL7_Util.outputSaxEndElement(handler, "productInstanceInstance");
                }
            }

            // start kindOfProduct
            HL7_Util.outputElementClassDeterminerStart(handler, "kindOfProduct", "MMAT", "KIND");


            // MPID and PhPID are written as separate code elements under the same code system;
            // when both are present, two code elements appear in that order.
            if (aMessageItem.getMPID().length() > 0)
            {
                HL7_Util.outputElementCodeCodeSystem(handler, "code", 
                        aMessageItem.getMPIDObject(), "2.16.840.1.113883.6.69");
            }

            if (aMessageItem.getPhPID().length() > 0)
            {
                HL7_Util.outputElementCodeCodeSystem(handler, "code", 
                        aMessageItem.getPhPIDObject(), "2.16.840.1.113883.6.69");
            }        

            if (aMessageItem.getMedProdName().length() > 0)
            {
                HL7_Util.outputName(handler, aMessageItem.getMedProdNameObject());
            }

            // asManufacturedProduct and its approval are always opened, even when no license
            // number, holder or country exists, which leaves an empty approval element in that
            // case.
            HL7_Util.outputElementClassStart(handler, "asManufacturedProduct", "MANU");
            
            HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
            
            HL7_Util.outputElementMoodClassStart(handler, "approval", "EVN", "CNTRCT");
            
            // license number
            if (aMessageItem.getAuthAppNumObject().hasValueOrNullFlavor())
            {
                // The license number is written as an id whose root is the fixed OID and whose
                // extension is the application number.
                HL7_Util.outputIDExtensionRoot(handler, aMessageItem.getAuthAppNumObject(), "2.16.840.1.113883.3.989.2.1.3.4");
            }

            // holder/role/playingOrganization is opened and closed only as a whole, so the three
            // end calls must stay in reverse order of the three starts.
            if (aMessageItem.getNameLicenseHolder().length() > 0)
            {
                HL7_Util.outputElementTypeStart(handler, "holder", "HLD");
                HL7_Util.outputElementClassStart(handler, "role", "HLD");
                
                HL7_Util.outputElementClassDeterminerStart(handler, "playingOrganization", "ORG", "INSTANCE");

                HL7_Util.outputName(handler, aMessageItem.getNameLicenseHolderObject());

                HL7_Util.outputSaxEndElement(handler, "playingOrganization");
                HL7_Util.outputSaxEndElement(handler, "role");
                HL7_Util.outputSaxEndElement(handler, "holder");
            }

            if (aMessageItem.getAuthCountryApp().length() > 0)
            {
                HL7_Util.outputElementTypeStart(handler, "author", "AUT");
                HL7_Util.outputElementClassStart(handler, "territorialAuthority", "TERR");
                HL7_Util.outputElementClassDeterminerStart(handler, "territory", "NAT", "INSTANCE");

                // The country goes out as a code in the 1.0.3166.1.2.2 code system, so
                // getAuthCountryApp must hold a code value from that system rather than a country
                // name.
                HL7_Util.outputCodeCodeCodeSystem(handler, aMessageItem.getAuthCountryApp(), "1.0.3166.1.2.2");

                HL7_Util.outputSaxEndElement(handler, "territory");
                HL7_Util.outputSaxEndElement(handler, "territorialAuthority");
                HL7_Util.outputSaxEndElement(handler, "author");
            }
            
            HL7_Util.outputSaxEndElement(handler, "approval");
            HL7_Util.outputSaxEndElement(handler, "subjectOf");
            
            // Combination and compound types use the same characteristic code C94031 and differ
            // only in the display name lookup; each writes its own subjectOf when its value is
            // non-empty.
            HL7_Value mCombinationProductType = aMessageItem.getCombinationProductTypeObject();
            
            if (mCombinationProductType.getValue().length() > 0)
            {
                // setName changes the shared HL7_Value held by the item, so after this call the
                // object keeps the looked-up display name.
                mCombinationProductType.setName(ICSR_Util.getDisplayNameCombinationProductType(mCombinationProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mCombinationProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }

            HL7_Value mCompoundProductType = aMessageItem.getCompoundProductTypeObject();
            
            if (mCompoundProductType.getValue().length() > 0)
            {
                mCompoundProductType.setName(ICSR_Util.getDisplayNameCompoundProductType(mCompoundProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mCompoundProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }            

            
            // asManufacturedProduct closes here, so the generic name, substances and device parts
            // below are children of kindOfProduct, not of the manufactured product.
            HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");


            if (aMessageItem.getGenericNameObject().hasValueOrNullFlavor())
            {
                HL7_Util.outputElementClassStart(handler, "asEntityWithGeneric", "GRIC");
                HL7_Util.outputElementClassDeterminerStart(handler, "genericMedicine", "MMAT", "KIND");
                    HL7_Util.outputName(handler, aMessageItem.getGenericNameObject());
                HL7_Util.outputSaxEndElement(handler, "genericMedicine");
                HL7_Util.outputSaxEndElement(handler, "asEntityWithGeneric");
            }

            // now output the substances

            outputMessageItemDrugSubstance(aMessageItem);

            outputMessageItemDeviceInformation(aMessageItem);

            // end kindOfProduct
            HL7_Util.outputSaxEndElement(handler, "kindOfProduct");



            // The place where the product was obtained is written as a retailSupply productEvent;
            // its performer organization carries only the country in addr.
            if (aMessageItem.getCountryObtainedObject().hasValueOrNullFlavor())
            {
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementMoodClassStart(handler, "productEvent", "EVN", "ACT");
                
                HL7_Util.outputElementCodeCodeSystem(handler, 
                        "code", 
                        "1", 
                        "2.16.840.1.113883.3.989.2.1.1.18",
                        "retailSupply");


                HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
                HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                HL7_Util.outputElementClassDeterminerStart(handler, "representedOrganization", "ORG", "INSTANCE");

                HL7_Util.outputSaxStartElement(handler, "addr");
                HL7_Util.outputSaxTextElementNullFlavor(handler, "country", aMessageItem.getCountryObtainedObject());
                HL7_Util.outputSaxEndElement(handler, "addr");

                HL7_Util.outputSaxEndElement(handler, "representedOrganization");
                HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                HL7_Util.outputSaxEndElement(handler, "performer");

                HL7_Util.outputSaxEndElement(handler, "productEvent");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }

            
            // instanceOfKind and consumable close here, so the device operator performers below
            // fall outside consumable, in the enclosing element the caller has open.
            HL7_Util.outputSaxEndElement(handler, "instanceOfKind");
            HL7_Util.outputSaxEndElement(handler, "consumable");
            
            for (int i = 0; i < aMessageItem.getItemDrugDeviceInformationCount(); i++)
            {
                ICSR_DrugDeviceInfo_CBER mNextDevice = aMessageItem.getItemDrugDeviceInformation(i);
                
                // Each device with an operator value or null flavor produces its own
                // performer/assignedEntity. The code value is a plain string, with its display
                // name found through ICSR_Util.
                if (mNextDevice.getDeviceOperatorObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
                    HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");


                    HL7_Util.outputElementCodeCodeSystem(handler, "code", 
                        mNextDevice.getDeviceOperator(), 
                        "2.16.840.1.113883.3.989.5.1.2.2.1.1.6",
                        ICSR_Util.getDisplayNameDeviceOperator(mNextDevice.getDeviceOperator()));

                    HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                    HL7_Util.outputSaxEndElement(handler, "performer");
                }
            }

    }
    
    
    /**
     * Writes one subjectOf/characteristic per combination product type in the list. Null entries
     * are skipped, and each written value gets its display name set on the stored object.
     */
    public void outputMessageItemDrugCombinationProductTypes(ICSR_Drug aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemCombinationProductTypeCount(); i++)
        {
            HL7_Value mNextProductType = aMessageItem.getItemCombinationProductType(i);
            if (mNextProductType != null)
            {
                mNextProductType.setName(ICSR_Util.getDisplayNameCombinationProductType(mNextProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mNextProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }
        }
    }
    
    /**
     * Same as the combination version but uses the compound display name lookup. The
     * characteristic code and code system are identical, so the two kinds are told apart only by
     * value and display name.
     */
    public void outputMessageItemDrugCompoundProductTypes(ICSR_Drug aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemCompoundProductTypeCount(); i++)
        {
            HL7_Value mNextProductType = aMessageItem.getItemCompoundProductType(i);
            if (mNextProductType != null)
            {
                mNextProductType.setName(ICSR_Util.getDisplayNameCompoundProductType(mNextProductType.getValue()));
                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                HL7_Util.outputElementCodeValueCodeBlockSAX(handler, mNextProductType, "characteristic", "C94031", 
                        "2.16.840.1.113883.3.26.1.1", 
                        "Product Type Code", "CE", "2.16.840.1.113883.3.26.1.1");
                HL7_Util.outputSaxEndElement(handler, "subjectOf");
            }
        }
    }
    
    /**
     * Writes one part/partProduct per non-null device with product code, names, manufacturer,
     * usage, malfunction, problems, remedial actions and follow-up types. A device with no data
     * still produces an empty part with asManufacturedProduct.
     */
    public void outputMessageItemDeviceInformation(ICSR_Drug_CBER aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemDrugDeviceInformationCount(); i++)
        {
            ICSR_DrugDeviceInfo_CBER mNextDevice = aMessageItem.getItemDrugDeviceInformation(i);
            if (mNextDevice != null)
            {
                HL7_Util.outputSaxStartElement(handler, "part");
                
                    HL7_Util.outputSaxStartElement(handler, "partProduct");
                    
                        if (mNextDevice.getDeviceProductCodeObject().hasValueOrNullFlavor())
                        {
                            HL7_Util.outputElementCodeCodeSystem(handler, "code", mNextDevice.getDeviceProductCodeObject(), "2.16.840.1.113883.3.26.1.1",
                                "syringe");
                        }

                        // Brand name and common name both go out as name elements, brand first; a
                        // reader can tell them apart only by position.
                        if (mNextDevice.getDeviceBrandNameObject().hasValueOrNullFlavor())
                        {
                            HL7_Util.outputSaxTextElementNullFlavor(handler, "name", mNextDevice.getDeviceBrandNameObject());
                        }
                        
                        if (mNextDevice.getCommonDeviceNameObject().hasValueOrNullFlavor())
                        {
                            HL7_Util.outputSaxTextElementNullFlavor(handler, "name", mNextDevice.getCommonDeviceNameObject());
                        }
                        
                        HL7_Util.outputElementClassStart(handler, "asManufacturedProduct", "MANU");
                            
                            // manufacturerOrganization is opened only when there is a name or
                            // address to put inside it. The element name includes a trailing
                            // space, and the same string is used for the matching end call below.
                            if (mNextDevice.getManufacturerNameObject().hasValueOrNullFlavor() 
                                    || mNextDevice.containsManufacurerAddressInfo())
                            {
                                HL7_Util.outputElementClassDeterminerStart(handler, "manufacturerOrganization ", "ORG", "INSTANCE");

                                if (mNextDevice.getManufacturerNameObject().hasValueOrNullFlavor())
                                {
                                    HL7_Util.outputName(handler, mNextDevice.getManufacturerNameObject());
                                }
                                // addr is written only when containsManufacurerAddressInfo reports
                                // address data; each line inside still checks its own value, so
                                // addr may hold any subset of street, city, state and country.
                                if (mNextDevice.containsManufacurerAddressInfo())
                                {
                                    HL7_Util.outputSaxStartElement(handler, "addr");

                                    if (mNextDevice.getManufacturerAddressLine1Object().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "streetAddressLine", mNextDevice.getManufacturerAddressLine1Object());
                                    }

                                    if (mNextDevice.getManufacturerCityObject().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "city", mNextDevice.getManufacturerCityObject());
                                    }

                                    if (mNextDevice.getManufacturerStateObject().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "state", mNextDevice.getManufacturerStateObject());
                                    }

                                    if (mNextDevice.getManufacturerCountryObject().hasValueOrNullFlavor())
                                    {
                                        HL7_Util.outputSaxTextElementNullFlavor(handler, "country", mNextDevice.getManufacturerCountryObject());
                                    }


                                    HL7_Util.outputSaxEndElement(handler, "addr");
                                }

                                HL7_Util.outputSaxEndElement(handler,  "manufacturerOrganization ");
                            }

                            
                            // Device usage is an observation coded C54595, with the usage value as
                            // a CE in its own code system and the display name looked up from that
                            // value.
                            if (mNextDevice.getDeviceUsageObject().hasValueOrNullFlavor())
                            {
                                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");

                                HL7_Util.outputElementMoodClassStart(handler, "characteristic", "EVN", "OBS");

                                    HL7_Util.outputElementCodeCodeSystem(handler, "code", "C54595", "2.16.840.1.113883.3.989.2.1.1.19",
                                        "Device Usage");

                                    HL7_Util.outputValueXSITypeCodeCodeSystem(handler, "CE", 
                                            mNextDevice.getDeviceUsage(), 
                                            "2.16.840.1.113883.3.989.5.1.2.2.1.1.4", "", 
                                            ICSR_Util.getDisplayNameDeviceUsageType(mNextDevice.getDeviceUsage()));
                                    
                                    // The comment is written inside characteristic, after the
                                    // value it labels.
                                    outputComment("", "Devive Usage G.K.12.r.8");    
                                    
                                HL7_Util.outputSaxEndElement(handler, "characteristic");

                                HL7_Util.outputSaxEndElement(handler, "subjectOf");
                            } 
                            
                            if (mNextDevice.getMalFunctionObject().hasValueOrNullFlavor())
                            {                                                                
                                HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                    HL7_Util.outputElementMoodClassStart(handler, "characteristic", "EVN", "OBS");
                                        HL7_Util.outputElementCodeCodeSystem(handler, "code", "C54026", "2.16.840.1.113883.3.26.1.1", 
                                            "Malfunction");
                                        // Malfunction is written as a BL value, so the stored
                                        // object is expected to hold a boolean-style value or a
                                        // null flavor.
                                        HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mNextDevice.getMalFunctionObject());
                                    HL7_Util.outputSaxEndElement(handler, "characteristic");
                                HL7_Util.outputSaxEndElement(handler, "subjectOf");
                            }


                            // Problem codes are written as given and get no display name lookup,
                            // unlike remedial actions and follow-up types. An entry without a
                            // value or null flavor is skipped, but a null entry is not checked
                            // for.
                            for (int j = 0; j < mNextDevice.getItemItemDrugDeviceProblemCount(); j++)
                            {
                                HL7_Value deviceProblem = mNextDevice.getItemDrugDeviceProblem(j);
                                if (deviceProblem.hasValueOrNullFlavor())
                                {
                                   HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                   HL7_Util.outputElementCodeValueCodeBlockSAX(handler, deviceProblem, "characteristic", "C54451",
                                            "2.16.840.1.113883.3.26.1.1", 
                                            "FDA Device Problem Code Hierarchy", "CE", "2.16.840.1.113883.3.26.1.1");
                                    HL7_Util.outputSaxEndElement(handler, "subjectOf");
                                }
                            }

                            

                            for (int k = 0; k < mNextDevice.getItemDrugRemedialActionCount(); k++)
                            {
                                HL7_Value remidialAction = mNextDevice.getItemDrugRemedialAction(k);
                                if (remidialAction.hasValueOrNullFlavor())
                                {
                                    // As with the product types, setName changes the stored value
                                    // object before it is written.
                                    remidialAction.setName(ICSR_Util.getDisplayNameRemedialAction(remidialAction.getValue()));
                                    HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                    HL7_Util.outputElementCodeValueCodeBlockSAX(handler, remidialAction, "characteristic", "C54594", "2.16.840.1.113883.3.26.1.1", 
                                            "Type of Remedial Action ICSR Hierarchy", "CE", "2.16.840.1.113883.3.989.5.1.2.2.1.1.4");
                                    HL7_Util.outputSaxEndElement(handler, "subjectOf");
                                }
                            }


                            for (int l = 0; l < mNextDevice.getItemItemDrugFollowUpTypeCount(); l++)
                            {
                                HL7_Value followUpType = mNextDevice.getItemDrugFollowUpType(l);
                                if (followUpType.hasValueOrNullFlavor())
                                {
                                    followUpType.setName(ICSR_Util.getDisplayNameFollowUpType(followUpType.getValue()));
                                    HL7_Util.outputElementTypeStart(handler, "subjectOf", "SBJ");
                                    HL7_Util.outputElementCodeValueCodeBlockSAX(handler, followUpType, "characteristic", "C54592", "2.16.840.1.113883.3.26.1.1", 
                                            "Type of Follow Up Report", "CE", "2.16.840.1.113883.3.989.5.1.2.2.1.1.5");
                                    HL7_Util.outputSaxEndElement(handler, "subjectOf");
                                }
                            }

                        HL7_Util.outputSaxEndElement(handler, "asManufacturedProduct");

                        
                    HL7_Util.outputSaxEndElement(handler, "partProduct");
                    
                HL7_Util.outputSaxEndElement(handler, "part");
            }
        }
    }

    /**
     * Writes one ingredient per non-null substance, with an optional strength quantity and an
     * ingredientSubstance holding an optional code and a name.
     */
    public void outputMessageItemDrugSubstance(ICSR_Drug aMessageItem) throws SAXException
    {
        for (int i = 0; i < aMessageItem.getItemDrugSubstanceStrengthCount(); i++)
        {
            ICSR_DrugSubstanceStrength mNextSubstance = aMessageItem.getItemDrugSubstanceStrength(i);
            if (mNextSubstance != null)
            {
                // start active ingredient
                HL7_Util.outputElementClassStart(handler, "ingredient", "ACTI");

                if (mNextSubstance.getStrengthObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputSaxStartElement(handler, "quantity");

                    // Strength is written as a ratio: the numerator takes the stored value and
                    // unit, and the denominator is fixed at 1 in the same unit. For example, 20 mg
                    // gives numerator 20 mg over denominator 1 mg.
                    HL7_Util.outputElementValueUnit(handler, "numerator", mNextSubstance.getStrengthObject());
                    HL7_Util.outputElementValueUnit(handler, "denominator", "1", 
                            mNextSubstance.getStrengthObject().getUnit());


                    HL7_Util.outputSaxEndElement(handler, "quantity");
                }

                // ingredient
                HL7_Util.outputElementClassDeterminerStart(handler, "ingredientSubstance", "MMAT", "KIND");

                if (mNextSubstance.getTermIDObject().hasValueOrNullFlavor())
                {
                    HL7_Util.outputElementCodeCodeSystem(handler, "code", mNextSubstance.getTermIDObject(), 
                            "2.16.840.1.113883.4.9");
                }            
                // The substance name is written even when empty, because no value check guards
                // this call.
                HL7_Util.outputName(handler, mNextSubstance.getSubstanceNameObject());

                HL7_Util.outputSaxEndElement(handler, "ingredientSubstance");

                // end active ingredient
                HL7_Util.outputSaxEndElement(handler, "ingredient");
            }
        }
    }

    
    /**
     * Writes outboundRelationship1 elements linking this drug to reactions through the matrix rows
     * whose drug ID matches aDrugID, ignoring case. A row may produce a start-interval SAS
     * element, an end-interval SAE element, both, or neither.
     */
    public void outputItemDrugReactionMatrix(ICSR_Item aMessageItem, String aDrugID) throws SAXException
    {
        ICSR_DrugReactionMatrix
            mNextReactionMatrix = null;
            
        String
            mOutboundRelate1 = "outboundRelationship1";                    
        
        for (int i = 0; i < aMessageItem.getItemDrugReactionMatrixCount(); i++)
        {
            mNextReactionMatrix = aMessageItem.getItemDrugReactionMatrix(i);
            
            if (mNextReactionMatrix != null)
            {
                if (mNextReactionMatrix.getDrugID().equalsIgnoreCase(aDrugID))
                {
                    
                    // Intervals are written only when their string is non-empty; a blank interval
                    // gives no relationship for that side, even though the reaction link exists.
                    if (mNextReactionMatrix.getIntervalStartTime().length() > 0)
                    {              
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate1, "SAS");


                        // pauseQuantity takes the interval value and unit from the stored object,
                        // and actReference points to the reaction by ID root only.
                        HL7_Util.outputElementValueUnit(handler, "pauseQuantity", 
                                mNextReactionMatrix.getIntervalStartTimeObject());


                        HL7_Util.outputElementMoodClassStart(handler, "actReference", "EVN", "OBS");

                        HL7_Util.outputIDRoot(handler, mNextReactionMatrix.getReactionID());

                        HL7_Util.outputSaxEndElement(handler, "actReference");


                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate1);
                    }
                         
                    if (mNextReactionMatrix.getIntervalEndTime().length() > 0)
                    {              
                        HL7_Util.outputElementTypeStart(handler, mOutboundRelate1, "SAE");


                        HL7_Util.outputElementValueUnit(handler, "pauseQuantity", 
                                mNextReactionMatrix.getIntervalEndTimeObject());


                        HL7_Util.outputElementMoodClassStart(handler, "actReference", "EVN", "OBS");

                        HL7_Util.outputIDRoot(handler, mNextReactionMatrix.getReactionID());

                        HL7_Util.outputSaxEndElement(handler, "actReference");


                        HL7_Util.outputSaxEndElement(handler, mOutboundRelate1);
                    }
                }
            }
        }
    }
    
}
