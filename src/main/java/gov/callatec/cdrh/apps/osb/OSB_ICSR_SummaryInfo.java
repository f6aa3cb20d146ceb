/*
 * Holds the summary part of a case: a narrative, a reporter comment and a sender comment as single
 * HL7_Value fields, plus lists of further reporter comments and sender diagnoses. Single fields
 * are set and read as text or returned as their HL7_Value objects, and each list has add, count,
 * get-by-index and delete methods. The constructor calls clear(), which builds every field and
 * list, so none is null before the first setter runs.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class OSB_ICSR_SummaryInfo 
{
	private HL7_Value caseNarrative;
	private HL7_Value reporterComment;
	private HL7_Value senderComment;
	private ArrayList listOtherReporterComments;
	private ArrayList listSenderDiagnosis;


	public OSB_ICSR_SummaryInfo() 
	{
		super();
		clear();
	}

	/**
	 * Assigns new objects instead of emptying the old ones, so objects already returned by the
	 * ...Object getters are cut off from this record.
	 */
	public void clear()
	{
		this.caseNarrative = new HL7_Value();
		this.reporterComment = new HL7_Value();
		this.senderComment = new HL7_Value();
		this.listOtherReporterComments = new ArrayList();
		this.listSenderDiagnosis = new ArrayList();
	}

	public void setCaseNarrative(String aCaseNarrative)
	{
		this.caseNarrative.setValue(aCaseNarrative);
	}

	public String getCaseNarrative()
	{
		return this.caseNarrative.getValue();
	}

	public HL7_Value getCaseNarrativeObject()
	{
		return this.caseNarrative; 
	}

	public void setReporterComment(String aReporterComment)
	{
		this.reporterComment.setValue(aReporterComment);
	}

	public String getReporterComment()
	{
		return this.reporterComment.getValue();
	}
	
	public HL7_Value getReporterCommentObject()
	{
		return this.reporterComment; 
	}


	public void setSenderComment(String aSenderComment)
	{
		this.senderComment.setValue(aSenderComment);
	}

	public String getSenderComment()
	{
		return this.senderComment.getValue();
	}
	
	public HL7_Value getSenderCommentObject()
	{
		return this.senderComment; 
	}

	
	/**
	 * Stores the given HL7_Value itself, so later changes the caller makes to it show in this
	 * list.
	 */
	public void addItemOtherReporterComments(HL7_Value aOtherReporterComments)
	{
		this.listOtherReporterComments.add(aOtherReporterComments);
	}

	public int getItemOtherReporterCommentsCount()
	{	
		return this.listOtherReporterComments.size();
	}
	
	public HL7_Value getItemOtherReporterComments(int aIndex)
	{	
		HL7_Value mResult;

		mResult = null;
	
		// An index at or past the end, e.g. 1 when one comment is held, yields null rather than
		// throwing.
		if (aIndex < this.listOtherReporterComments.size())
		{
			mResult = (HL7_Value) this.listOtherReporterComments.get(aIndex);
		}
		
		return mResult;
	}

	public void deleteItemOtherReporterComments(int aIndex)
	{	
		// An index at or past the end is ignored; a valid one shifts later comments down by one.
		if (aIndex < this.listOtherReporterComments.size())
			this.listOtherReporterComments.remove(aIndex);
	}
	
	public void deleteAllOtherReporterComments()
	{	
		this.listOtherReporterComments.clear();
	}
	
	
	public void addItemSenderDiagnosis(HL7_Value aSenderDiagnosis)
	{
		this.listSenderDiagnosis.add(aSenderDiagnosis);
	}

	public int getItemSenderDiagnosisCount()
	{	
		return this.listSenderDiagnosis.size();
	}
	
	public HL7_Value getItemSenderDiagnosis(int aIndex)
	{	
		HL7_Value mResult;

		mResult = null;
	
		// Same rule as for the other reporter comments: an index at or past the end gives null.
		if (aIndex < this.listSenderDiagnosis.size())
		{
			mResult = (HL7_Value) this.listSenderDiagnosis.get(aIndex);
		}
		
		return mResult;
	}

	public void deleteItemSenderDiagnosis(int aIndex)
	{	
		// Removal shifts later diagnoses down by one; an index at or past the end changes nothing.
		if (aIndex < this.listSenderDiagnosis.size())
			this.listSenderDiagnosis.remove(aIndex);
	}
	
	public void deleteAllSenderDiagnosis()
	{	
		this.listSenderDiagnosis.clear();
	}
	



}
