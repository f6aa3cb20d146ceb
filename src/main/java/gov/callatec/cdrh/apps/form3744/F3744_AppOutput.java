package gov.callatec.cdrh.apps.form3744;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Plugin output step for form 3744: validates the staged structured XML and renders the form and a
 * fresh structured XML copy to the output location.
 */
public class F3744_AppOutput extends PLG_AppOutput
{
	/**
	 * Returns true when no form data loads at all, so only loaded data with problem messages
	 * yields false; the messages themselves are collected but not returned.
	 */
	public boolean outputPackage()
	{
		//set the default result to indicate success in case no form data could be loaded
		boolean mResult = true;
		
		F3744_XMLLoader mXMLLoader = new F3744_XMLLoader();
		// The input file is always named structured.xml inside the temp location, and the same
		// name is reused for the output copy.
		mXMLLoader.setFileNameLocation(IBF_UtilFile.combinePathAndFileName(tempLocation, "structured.xml"));
		
		mXMLLoader.loadXMLData();
		F3744_FormData mFormData = mXMLLoader.getFormData();
		
		if (mFormData != null)
		{
			ArrayList mProblemMessages = new ArrayList();
			
			//check to see if there are any dosage forms without a corresponding container with active ingredients
			mFormData.validateDosageContainer(mProblemMessages);
			
			//check to see if there are any ingredients missing from either the active ingredients or the total quantities section
			mFormData.validateProductIngredientsMissing(mProblemMessages);
			
			//check the active ingredients table for any month where the ingredient quantity was not consistent
			mFormData.validateProductIngredientQuantities(mProblemMessages);
			
			//indicate the package was valid if there are no problems found
			mResult = (mProblemMessages.size() == 0);
		}

		return mResult;
	}

	/**
	 * Output runs only if loading succeeds; the structured XML is written even when building the
	 * form fails, and the result reflects both.
	 */
	public boolean outputReport()
	{
		F3744_XMLLoader mXMLLoader = new F3744_XMLLoader();
		mXMLLoader.setFileNameLocation(IBF_UtilFile.combinePathAndFileName(tempLocation, "structured.xml"));
		
		boolean mResult = mXMLLoader.loadXMLData();
		
		if (mResult)
		{			
			F3744_FormOutput mFormOutput = new F3744_FormOutput(mXMLLoader.getFormData(), outputLocation, formLocation, tempLocation);
			
			//build the form output
			mResult = mFormOutput.buildForm();
			
			F3744_FormData mFormData = mXMLLoader.getFormData();

			//build the structured XML output
			F3744_XMLOutput mXMLOutput = new F3744_XMLOutput(mFormData, outputLocation, "structured.xml");
			
			boolean mXMLResult = mXMLOutput.performOutput();
			
			if (!mResult)
			{
				// The error text goes both to the console and to the accumulated error text so
				// callers can report it.
				System.out.println(mFormOutput.getErrorText());
				this.addErrorText(mFormOutput.getErrorText());
			}
			if (!mXMLResult)
			{
				mResult = false;
				System.out.println(mXMLOutput.getErrorText());
				this.addErrorText(mXMLOutput.getErrorText());
			}
		}
		else
		{
			this.addErrorText(mXMLLoader.getErrorText());
			System.out.println(mXMLLoader.getErrorText());
		}
		
		return mResult;
	}
	
	/**
	 * Standalone entry point with empty locations, so paths resolve against whatever the utility
	 * combines with an empty base.
	 */
	public static void main(String[] args)
	{
		F3744_AppOutput mAppOutput = new F3744_AppOutput();
		
		mAppOutput.setOutputLocation("");
		mAppOutput.setTempLocation("");
		mAppOutput.setFormLocation("");
		
		boolean mResult = mAppOutput.outputReport();
		
		if (mResult)
		{
			JOptionPane.showMessageDialog(null, "Process Complete", "Message", JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Process failed", "Message", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// Exits explicitly so the process ends after the Swing dialog closes.
		System.exit(0);
	}
}
