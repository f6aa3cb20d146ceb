package gov.callatec.cdrh.apps.cber.icsr;
import gov.callatec.cdrh.apps.hl7.HL7_Util;
import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugIndicationForUse;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrix;
import gov.callatec.cdrh.apps.icsr.ICSR_DrugReactionMatrixAssessment;
import gov.callatec.cdrh.apps.icsr.ICSR_Identify;
import gov.callatec.cdrh.apps.icsr.ICSR_Item;
import gov.callatec.cdrh.apps.icsr.ICSR_SummaryInfo;
import gov.callatec.cdrh.apps.icsr.ICSR_Util;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;

/**
 * Writes the CBER parts of an ICSR message as SAX events, one method per section. Each method
 * leaves the handler at the same nesting depth it found it, so callers can invoke them in any
 * order within the enclosing element.
 */
public class ICSR_OutputCBERMessage {

      /**
       * Every method writes only to this handler. Each start element opened here is closed before
       * the method returns, so the surrounding document stays well formed.
       */
      private TransformerHandler handler;

      public void outputItemDrugIndicationsForUse(ICSR_Drug aDrugItem)
      throws SAXException
      {
          //Indications
          for(int i=0; i<aDrugItem.getItemDrugIndicationForUseCount(); i++)
          {
              ICSR_DrugIndicationForUse mNextIndication = aDrugItem.getItemDrugIndicationForUse(i);
              // Null entries are skipped without emitting anything. The loop bound is re-read on
              // each pass, so the count must not change while output is running.
              if(mNextIndication != null)
              {
                  HL7_Util.outputElementTypeStart(handler, "inboundRelationship", "RSON");
                  HL7_Util.outputElementMoodClassStart(handler, "observation", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "19", "2.16.840.1.113883.3.989.2.1.1.19", "indication");
                  //*******************************************************************
                  // Indication name MedDRA Code & Text
                  //*******************************************************************
                  if(mNextIndication.getMedDRACodeObject().hasValueOrNullFlavor())
                  {
                      // This only opens the value element. It must stay open so originalText can
                      // be written as its child, and it is closed below only after that optional
                      // child.
                      HL7_Util.outputValueXSITypeCodeCodeSystemStart(handler,
                                                                     "CE",
                                                                     mNextIndication.getMedDRACode(),
                                                                     "2.16.840.1.113883.6.163",
                                                                     mNextIndication.getMedDRACodeObject().getVersion(),
                                                                     mNextIndication.getMedDRACodeObject().getName());
                      // The free-text indication goes inside the coded value as originalText. It
                      // is written here only when a MedDRA code exists; otherwise the else branch
                      // writes it as its own value.
                      if(mNextIndication.getIndicationForUseObject().hasValueOrNullFlavor())
                      {
                          HL7_Util.outputSaxTextElementNullFlavor(handler,
                                                              "originalText",
                                                              mNextIndication.getIndicationForUseObject());
                      }
                      HL7_Util.outputSaxEndElement(handler, "value");
                  }
                  else
                  {
                      //*******************************************************************
                      // Indication
                      //*******************************************************************
                      if(mNextIndication.getIndicationForUseObject().hasValueOrNullFlavor())
                      {
                          HL7_Util.outputValueXSITypeStart(handler, "CE");
                          HL7_Util.outputSaxTextElementNullFlavor(handler,
                                                              "originalText",
                                                              mNextIndication.getIndicationForUseObject());
                          HL7_Util.outputSaxEndElement(handler, "value");
                      }
                  }
                  //*******************************************************************
                  // Source of Indication
                  //*******************************************************************
                  HL7_Util.outputElementTypeStart(handler, "performer", "PRF");
                  HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.21", "sourceReporter");
                  HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                  HL7_Util.outputSaxEndElement(handler, "performer");
                  // Closing order mirrors the opening order: observation, then
                  // inboundRelationship. Reordering these calls would produce mismatched SAX end
                  // events.
                  HL7_Util.outputSaxEndElement(handler, "observation");
                  HL7_Util.outputSaxEndElement(handler, "inboundRelationship");
              }
          }                // Ends for loop for indications
      }

      public void outputMessageItemDrugRole(ICSR_Item_CBER aMessageItem)
      throws SAXException
      {
          for(int i=0; i<aMessageItem.getItemDrugCount(); i++)
          {
              ICSR_Drug_CBER mNextDrug = aMessageItem.getItemDrug(i);
              String drug_code_entry = null;
              String displayName = null;
              //DrugRole Info
              if(mNextDrug != null)
              {
                  // -------------------------------------------------------------------
                  // Drug Role HL7 XML
                  // -------------------------------------------------------------------
                  HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                  // One causalityAssessment component is written per non-null drug. It links the
                  // drug role to the drug through its ID in subject2/productUseReference.
                  HL7_Util.outputElementMoodClassStart(handler, "causalityAssessment", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "20", "2.16.840.1.113883.3.989.2.1.1.19", "interventionCharacterization");
                  // The role code is written with an empty version. The display name is looked up
                  // from the same role code, so an unknown role yields whatever that lookup
                  // returns.
                  HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                            "CE",
                                                            mNextDrug.getDrugRole(),
                                                            "2.16.840.1.113883.3.989.2.1.1.13",
                                                            "",
                                                            ICSR_Util.getDisplayNameDrugRole(mNextDrug.getDrugRole()));
                  // The element name is held in a variable so the start and end calls below use
                  // exactly the same name.
                  String mSubjectOf2 = "subject2";
                  HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
                  HL7_Util.outputElementMoodClassStart(handler, "productUseReference", "EVN", "SBADM");
                  HL7_Util.outputIDRoot(handler, mNextDrug.getDrugID());
                  HL7_Util.outputSaxEndElement(handler, "productUseReference");
                  HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
                  HL7_Util.outputSaxEndElement(handler, "causalityAssessment");
                  HL7_Util.outputSaxEndElement(handler, "component");
                  //--------------------------------------------------------------------
                  // CBER Only - additional drug role
                  //--------------------------------------------------------------------
                  if((mNextDrug.getDrugRole().equals("4")) &&
                     (mNextDrug.getOtherDrugRole().equals("1")))
                  {
                      HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                      HL7_Util.outputElementMoodClassStart(handler, "causalityAssessment", "EVN", "OBS");
                      HL7_Util.outputElementCodeCodeSystem(handler, "code", "20", "2.16.840.1.113883.3.989.2.1.1.19", "interventionCharacterization");
                      // The value code comes from the other drug role, which is always "1" in this
                      // branch. The code system differs from the primary role's, and the display
                      // name is looked up for role "5" rather than for the code written.
                      HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                                "CE",
                                                                mNextDrug.getOtherDrugRole(),
                                                                "2.16.840.1.113883.3.989.5.1.2.1.1.8",
                                                                "",
                                                                ICSR_Util.getDisplayNameDrugRole("5"));
                      mSubjectOf2 = "subject2";
                      HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
                      HL7_Util.outputElementMoodClassStart(handler, "productUseReference", "EVN", "SBADM");
                      // The same drug ID as the primary component is used, so both causality
                      // assessments point to the same productUseReference.
                      HL7_Util.outputIDRoot(handler, mNextDrug.getDrugID());
                      HL7_Util.outputSaxEndElement(handler, "productUseReference");
                      HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
                      HL7_Util.outputSaxEndElement(handler, "causalityAssessment");
                      HL7_Util.outputSaxEndElement(handler, "component");
                  }
              }
          }
      }

      public void outputMessageItemDrugReactionAssessments(ICSR_Item aMessageItem)
      throws SAXException
      {
          for(int i=0; i<aMessageItem.getItemDrugReactionMatrixCount(); i++)
          {
              ICSR_DrugReactionMatrix mNextReactionMatrix = aMessageItem.getItemDrugReactionMatrix(i);
              //Reaction Assessment info
              if(mNextReactionMatrix != null)
              {
                  // The drug and reaction IDs belong to the matrix entry. Every assessment under
                  // it is linked to this same drug and reaction pair.
                  String mDrugID = mNextReactionMatrix.getDrugID();
                  String mReactionID = mNextReactionMatrix.getReactionID();
                  for(int j=0; j<mNextReactionMatrix.getItemDrugReactionMatrixAssessmentCount(); j++)
                  {
                      ICSR_DrugReactionMatrixAssessment mNextAssessment = mNextReactionMatrix.getItemDrugReactionMatrixAssessment(j);

                      //*******************************************************************
                      // Output the individual drug + reaction assessment
                      //*******************************************************************
                      if((mNextAssessment != null) &&
                         ((mNextAssessment.getAssessmentSource().length() > 0) ||
                          (mNextAssessment.getAssessmentMethod().length() > 0)  ||
                          (mNextAssessment.getAssessmentResult().length() > 0)
                         )
                        )
                      {
                          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                          HL7_Util.outputElementMoodClassStart(handler, "causalityAssessment", "EVN", "OBS");
                          HL7_Util.outputElementCodeCodeSystem(handler, "code", "39", "2.16.840.1.113883.3.989.2.1.1.19", "causality");
                          // The children are written in a fixed order: value, methodCode, author,
                          // subject1, subject2. Each of the first three is left out when its text
                          // is empty.
                          if(mNextAssessment.getAssessmentResult().length() > 0)
                          {
                              // The result is written as plain text (ST) with an empty language
                              // argument, not as a coded value.
                              HL7_Util.outputValueXSITypeText(handler,
                                                              "ST",
                                                              "",
                                                              mNextAssessment.getAssessmentResult());
                          }
                          if(mNextAssessment.getAssessmentMethod().length() > 0)
                          {
                              // The method and the source are carried only as originalText, with
                              // no code or code system attached.
                              HL7_Util.outputSaxStartElement(handler, "methodCode");
                              HL7_Util.outputSaxTextElement(handler, "originalText", mNextAssessment.getAssessmentMethod());
                              HL7_Util.outputSaxEndElement(handler, "methodCode");
                          }
                          if(mNextAssessment.getAssessmentSource().length() > 0)
                          {
                              HL7_Util.outputElementTypeStart(handler, "author", "AUT");
                              HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                              HL7_Util.outputSaxStartElement(handler, "code");
                              HL7_Util.outputSaxTextElement(handler, "originalText", mNextAssessment.getAssessmentSource());
                              HL7_Util.outputSaxEndElement(handler, "code");
                              HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                              HL7_Util.outputSaxEndElement(handler, "author");
                          }
                          // The subject1 reference to the reaction comes before the subject2
                          // reference to the drug. Both are always written for an emitted
                          // assessment, even if the IDs themselves are empty.
                          String mSubjectOf1 = "subject1";
                          HL7_Util.outputElementTypeStart(handler, mSubjectOf1, "SUBJ");
                          HL7_Util.outputElementMoodClassStart(handler, "adverseEffectReference", "EVN", "OBS");
                          HL7_Util.outputIDRoot(handler, mReactionID);
                          HL7_Util.outputSaxEndElement(handler, "adverseEffectReference");
                          HL7_Util.outputSaxEndElement(handler, mSubjectOf1);
                          String mSubjectOf2 = "subject2";
                          HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
                          HL7_Util.outputElementMoodClassStart(handler, "productUseReference", "EVN", "SBADM");
                          HL7_Util.outputIDRoot(handler, mDrugID);
                          HL7_Util.outputSaxEndElement(handler, "productUseReference");
                          HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
                          HL7_Util.outputSaxEndElement(handler, "causalityAssessment");
                          HL7_Util.outputSaxEndElement(handler, "component");
                      }
                  }              // End of loop for assessments
              }
          }
      }


      public void outputMessageItemReporterComments(ICSR_Item aMessageItem)
      throws SAXException
      {
          // The item must have non-null summary info, and the reporter comment must be non-null.
          // An empty comment means no component is written.
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();
          String mReporterComment = mSummaryInfo.getReporterComment();
          // --------------------------------------------------------------------
          // Comments
          // --------------------------------------------------------------------
          if(mReporterComment.length() > 0)
          {
              // This section uses the element name component1, unlike the component used elsewhere
              // in this class. The same variable closes it so the names match.
              String mComponent = "component1";
              //Start Component Class
              HL7_Util.outputElementTypeStart(handler, mComponent, "COMP");
              HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "10", "2.16.840.1.113883.3.989.2.1.1.19", "comment");
              HL7_Util.outputValueXSITypeText(handler, "ED", "", mReporterComment);
              // The comment call runs while observationEvent is still open. Its output therefore
              // lands inside the observation, after the value and before the author.
              outputComment("H.2","Reporter's Comments");
              HL7_Util.outputElementTypeStart(handler,"author", "AUT");
              HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "3", "2.16.840.1.113883.3.989.2.1.1.21", "sourceReporter");
              HL7_Util.outputSaxEndElement(handler, "assignedEntity");
              HL7_Util.outputSaxEndElement(handler, "author");
              HL7_Util.outputSaxEndElement(handler, "observationEvent");
              HL7_Util.outputSaxEndElement(handler, mComponent);
          }
      }

      /**
       * Each non-null sender diagnosis becomes its own component1 observation. The loop writes
       * nothing when the count is zero.
       */
      public void outputMessageItemSenderDiagnosis(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();

          // --------------------------------------------------------------------
          // SenderDiagnosis
          // --------------------------------------------------------------------
          for(int i=0; i<mSummaryInfo.getItemSenderDiagnosisCount(); i++)
          {
              HL7_Value mNextDiagnosis = mSummaryInfo.getItemSenderDiagnosis(i);
              if(mNextDiagnosis != null)
              {
                  String mComponent = "component1";
                  //Start Component Class
                  HL7_Util.outputElementTypeStart(handler, mComponent, "COMP");
                  HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "15", "2.16.840.1.113883.3.989.2.1.1.19", "diagnosis");
                  // The diagnosis value, version and text come from the HL7_Value and are written
                  // under the same code system as the indication MedDRA codes.
                  HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                            "CE",
                                                            mNextDiagnosis.getValue(),
                                                            "2.16.840.1.113883.6.163",
                                                            mNextDiagnosis.getVersion(),
                                                            mNextDiagnosis.getText());
                  outputComment("H.3.r","Sender's Diagnosis");
                  HL7_Util.outputElementTypeStart(handler,"author", "AUT");
                  HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                  // This author is coded as sender. The reporter comment above uses sourceReporter
                  // and the native-language comments below use reporter, so each section keeps its
                  // own author code.
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.21", "sender");
                  HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                  HL7_Util.outputSaxEndElement(handler, "author");
                  HL7_Util.outputSaxEndElement(handler, "observationEvent");
                  HL7_Util.outputSaxEndElement(handler, mComponent);
              }
          }          //for sender diagnosis

      }


      public void outputMessageItemSenderComments(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();
          // Same rules as the reporter comment: summary info and the comment must be non-null, and
          // an empty comment skips the section entirely.
          String mSenderComment = mSummaryInfo.getSenderComment();

          // --------------------------------------------------------------------
          // Comments
          // --------------------------------------------------------------------
          if(mSenderComment.length() > 0)
          {
              String mComponent = "component1";
              //Start Component Class
              HL7_Util.outputElementTypeStart(handler, mComponent, "COMP");
              HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "10", "2.16.840.1.113883.3.989.2.1.1.19", "comment");
              HL7_Util.outputValueXSITypeText(handler, "ED", "", mSenderComment);
              outputComment("H.4","Sender's Comments");
              HL7_Util.outputElementTypeStart(handler,"author", "AUT");
              HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.21", "sender");
              HL7_Util.outputSaxEndElement(handler, "assignedEntity");
              HL7_Util.outputSaxEndElement(handler, "author");
              HL7_Util.outputSaxEndElement(handler, "observationEvent");
              HL7_Util.outputSaxEndElement(handler, mComponent);
          }
      }

      /**
       * This component is always written. The boolean value carries the status string as it is,
       * with an empty unit, even when the status is empty.
       */
      public void outputMessageItemAdditionalDocumentsAvailable(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_Identify mIdentify = aMessageItem.getItemIdentify();
          // The identify object and its status must be non-null. No check is made before use.
          String mDocsAvail = mIdentify.getDocsAvailableStatus();

          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
          HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.19", "additionalDocumentsAvailable");
          HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mDocsAvail, "");
          outputComment("C.1.6.1","Are Additional Documents Available");
          HL7_Util.outputSaxEndElement(handler, "observationEvent");
          HL7_Util.outputSaxEndElement(handler, "component");
      }

      /**
       * The component and observation are always written. The BL value is added only when the
       * indicator has a value or a null flavor, so the observation can be left with just its code.
       */
      public void outputMessageItemCombinationProductReportIndicator(ICSR_Item_CBER aMessageItem)
      throws SAXException
      {
          ICSR_Identify_CBER mIdentify = aMessageItem.getItemIdentify();
          HL7_Value mComboProductIndicator = mIdentify.getComboProductIndicatorObject();

          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
          HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "C156384", "2.16.840.1.113883.3.26.1.1", "Combination Product Report Indicator");
          if(mComboProductIndicator.hasValueOrNullFlavor())
          {
              HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mComboProductIndicator);
          }
          HL7_Util.outputSaxEndElement(handler, "observationEvent");
          HL7_Util.outputSaxEndElement(handler, "component");
      }

      public void outputMessageItemLocalCriteriaReportType(ICSR_Item_CBER aMessageItem)
      throws SAXException
      {
          String mLocalCriteriaReportType = aMessageItem.getLocalCriteriaReportType();

          // Null and empty report types are treated alike. In both cases nothing at all is
          // written, not even an empty component.
          if((mLocalCriteriaReportType != null) &&
             (mLocalCriteriaReportType.length() > 0))
          {
              HL7_Util.outputElementTypeStart(handler, "component", "COMP");
              HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
              HL7_Util.outputElementCodeCodeSystem(handler, "code", "C54588", "2.16.840.1.113883.3.26.1.1", "localCriteriaReportType");
              // The display name is derived from the report-type code itself and is written with
              // an empty code system version.
              String mDisplayName = ICSR_Util.getDisplayNameLocalCriteriaReportType(mLocalCriteriaReportType);
              HL7_Util.outputValueXSITypeCodeCodeSystem(handler,
                                                        "CE",
                                                        mLocalCriteriaReportType,
                                                        "2.16.840.1.113883.3.989.5.1.2.2.1.1.1",
                                                        "",
                                                        mDisplayName);
              HL7_Util.outputSaxEndElement(handler, "observationEvent");
              HL7_Util.outputSaxEndElement(handler, "component");
          }
      }

      public void outputMessageItemLocalCriteriaForExpeditedReport(ICSR_Item aMessageItem)
      throws SAXException
      {

          ICSR_Identify mIdentify = aMessageItem.getItemIdentify();
          // Only the plain value of this object is written below, as a BL with an empty unit. Any
          // null flavor it holds is not passed to the output call.
          HL7_Value mLocalCritExpReport = mIdentify.getFulfillCriteraExpReportStatusObject();

          HL7_Util.outputElementTypeStart(handler, "component", "COMP");
          HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "23", "2.16.840.1.113883.3.989.2.1.1.19", "localCriteriaForExpedited");
          HL7_Util.outputValueXSITypeValueUnit(handler, "BL", mLocalCritExpReport.getValue(), "");
          outputComment("C.1.7","Does the Case Fullfill the Local Criteria for an Expedited Report?");
          HL7_Util.outputSaxEndElement(handler, "observationEvent");
          HL7_Util.outputSaxEndElement(handler, "component");
      }

      public void outputMessageItemNarrativeOtherReporterComments(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_SummaryInfo mSummaryInfo = aMessageItem.getItemSummaryInfo();
          // Each non-null comment becomes its own summaryAndComment component. The language from
          // the HL7_Value is passed along with the text, so the language and text of one comment
          // stay together.
          for(int i=0; i<mSummaryInfo.getItemOtherReporterCommentsCount(); i++)
          {
              HL7_Value mNextComment = mSummaryInfo.getItemOtherReporterComments(i);
              if(mNextComment != null)
              {
                  HL7_Util.outputElementTypeStart(handler, "component", "COMP");
                  HL7_Util.outputElementMoodClassStart(handler, "observationEvent", "EVN", "OBS");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "36", "2.16.840.1.113883.3.989.2.1.1.19", "summaryAndComment");
                  HL7_Util.outputValueXSITypeText(handler, "ED", mNextComment.getLanguage(), mNextComment.getValue());
                  outputComment("H.5.r","Case Summary and reporter's Comments in Native Language");
                  HL7_Util.outputElementTypeStart(handler, "author", "AUT");
                  HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
                  HL7_Util.outputElementCodeCodeSystem(handler, "code", "2", "2.16.840.1.113883.3.989.2.1.1.21", "reporter");
                  HL7_Util.outputSaxEndElement(handler, "assignedEntity");
                  HL7_Util.outputSaxEndElement(handler, "author");
                  HL7_Util.outputSaxEndElement(handler, "observationEvent");
                  HL7_Util.outputSaxEndElement(handler, "component");
              }
          }
      }

      public void outputMessageItemFirstSenderOrgType(ICSR_Item aMessageItem)
      throws SAXException
      {
          ICSR_Identify mIdentify = aMessageItem.getItemIdentify();
          String mFirstSenderOrgType = mIdentify.getFirstSenderOfCase();

          // The nesting here is six levels deep: outboundRelationship, relatedInvestigation,
          // subjectOf2, controlActEvent, author, assignedEntity. The closing calls below must stay
          // in exact reverse order.
          HL7_Util.outputElementTypeStart(handler, "outboundRelationship", "SPRT");
          HL7_Util.outputElementMoodClassStart(handler, "relatedInvestigation", "EVN", "INVSTG");
          HL7_Util.outputElementCodeCodeSystem(handler, "code", "1", "2.16.840.1.113883.3.989.2.1.1.22", "initialReport");
          // The element here is subjectOf2, a different name from the subject2 used in the
          // causality sections. The variable keeps the start and end names identical.
          String mSubjectOf2 = "subjectOf2";
          HL7_Util.outputElementTypeStart(handler, mSubjectOf2, "SUBJ");
          HL7_Util.outputElementMoodClassStart(handler, "controlActEvent", "EVN", "CACT");
          HL7_Util.outputElementTypeStart(handler, "author", "AUT");
          HL7_Util.outputElementClassStart(handler, "assignedEntity", "ASSIGNED");
          // The display name is looked up from the first-sender code. That code is written
          // directly as the code of assignedEntity, with no separate code element around it.
          String mDisplayName = ICSR_Util.getDisplayNameFirstSender(mFirstSenderOrgType);
          HL7_Util.outputCodeCodeCodeSystem(handler, mFirstSenderOrgType, "2.16.840.1.113883.3.989.2.1.1.3", mDisplayName);
          outputComment("C.1.8.2","First Sender of this Case");
          HL7_Util.outputSaxEndElement(handler, "assignedEntity");
          HL7_Util.outputSaxEndElement(handler, "author");
          HL7_Util.outputSaxEndElement(handler, "controlActEvent");
          HL7_Util.outputSaxEndElement(handler, mSubjectOf2);
          HL7_Util.outputSaxEndElement(handler, "relatedInvestigation");
          HL7_Util.outputSaxEndElement(handler, "outboundRelationship");
      }

}
