package gov.callatec.cdrh.apps.sub;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

/**
 * Main application class for submissions. It picks which submittal letter, if any, goes with the
 * current submission's report code.
 */
public class SUB_Main extends ESF_Main
{
  
  /**
   * Returns the report code that drives letter selection. A CESUB template takes its code from the
   * CDRH_OFFICE answer. Every other template uses its own report type as given.
   */
  public String getSubmissionReportCode()
  {
    String mResult = "";
    
    IBF_TemplateItem mCurrentTemplateItem = getTemplateItem();
    
    // Only the CESUB template is mapped through the office answer. Its template report type is
    // never read here.
    if( mCurrentTemplateItem.getTemplateCode().equalsIgnoreCase("CESUB") )
    {
      // An unanswered CDRH_OFFICE yields "" and so ends in "OTH". Matching is case-insensitive, so
      // "emdr" also gives "e3500A".
      String mTemplateType = 
        getTreeList().getVariableResponse("CDRH_OFFICE","");
      
      if( mTemplateType.equalsIgnoreCase("eMDR") )
      {
        mResult = "e3500A";
      }
      else if( mTemplateType.equalsIgnoreCase("OIVD") )
      {
         mResult = "PMN";
      }
      else if( mTemplateType.equalsIgnoreCase("eRadHealth") )
      {
         mResult = "RHR";
      }
      else
      {
         // "OTH" matches no branch in previewSubmittalLetter or getDefaultSubmittalLetter. It
         // falls through to the template-name test and then to the simple letter.
         mResult = "OTH";
      }
    }
    else
    {
      // The result is compared with equalsIgnoreCase by both callers. A null report type here
      // would throw NullPointerException at their first comparison.
      mResult = mCurrentTemplateItem.getTemplateReportType();
    }
    
    return mResult;
  }
  
  
  /**
   * Builds and previews the submittal letter for the current code. Branches are tested in order,
   * so any listed code wins over the OIVD template-name test further down. Only the PMN, RHR,
   * OIVD-template and fallback paths set mReport. VCC and VCR write and show their own PDF. Every
   * other listed code only shows a dialog, and nothing is previewed.
   */
  @Override
  public void previewSubmittalLetter()
  {
    String mSubmissionReportCode = getSubmissionReportCode();
    IBF_Report mReport = null;
    
    if( mSubmissionReportCode.equalsIgnoreCase("PMN") )
    {
      mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("RHR") )
    {
      mReport = new SUB_ReportLetterRadHealthHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("VCC") )
    {
      // VCC writes cover_letter.pdf to the output location instead of building an IBF_Report. The
      // viewer opens only if the file was created.
      if( createVCCLetter( IBF_Util.getOutputLocation() ) )
      {
        int mDisplayOption = getUserPDFOutputOptions();
        
        // A negative option means the user chose not to view the file. An option of 1 turns on the
        // viewer override, and any other non-negative value views without it.
        if( mDisplayOption >= 0 )
        {          
          // The path must match the name createVCCLetter writes, so both rely on cover_letter.pdf
          // in the same output location.
          IBF_FileViewer mFileViewer = new IBF_FileViewer(
            IBF_Util.getOutputLocation()+"cover_letter.pdf");
          
          mFileViewer.setViewerOverride( mDisplayOption==1 );       
          mFileViewer.viewFile();
        }
      }      
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("VCR") )
    {
      // Same flow as VCC, with a VCR letter written to the same cover_letter.pdf file name.
      if( createVCRLetter( IBF_Util.getOutputLocation() ) )
      {
        int mDisplayOption = getUserPDFOutputOptions();
        
        if( mDisplayOption >= 0 )
        {          
          IBF_FileViewer mFileViewer = new IBF_FileViewer(
            IBF_Util.getOutputLocation()+"cover_letter.pdf");
          
          mFileViewer.setViewerOverride( mDisplayOption==1 );       
          mFileViewer.viewFile();
        }
      }      
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("e3500A") )
    {
      String mMessage = "The Medication and Device Experience Report does "+
        "not require a Submittal Letter. Therefore, no Submittal Letter has "+
        "been provided for output.";
            
      // Informational dialog only. mReport stays null, so the final block does nothing for this
      // code.
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("RHA") )
    {
      String mMessage = "The Report of Assembly of a Diagnostic X-Ray System "+
        "does not include a Submittal Letter. Therefore, no Submittal Letter has "+
        "been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("ISO13485") )
    {
      String mMessage = "The ISO 13485 Voluntary Audit Submission Type "+
        "does not include a Submittal Letter. Therefore, no Submittal Letter has "+
        "been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDRH-PMN") ||
             mSubmissionReportCode.equalsIgnoreCase("CDRH-DEN") )
    {
      String mMessage = "The CDRH 510K Submission Type does not "+
        "include a Submittal Letter. Therefore, no Submittal Letter has been "+
        "provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CTP-TR") ||
             mSubmissionReportCode.equalsIgnoreCase("CTP-TI") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-TD") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-CI") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-CD") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-MF") ||
             mSubmissionReportCode.equalsIgnoreCase("CTP-GN") )
    {
      String mMessage = "A Center for Tobacco Products Submission does not "+
        "include a Submittal Letter. Therefore, no Submittal Letter has been "+
        "provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("GENERIC-PDF") )
    {
      String mMessage = "This Submission type does not "+
        "include a Submittal Letter. Therefore, no Submittal Letter has been "+
        "provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-IND") )
    {
      String mMessage = "The CBER eCTD Submission does not include a "+
        "generated Submittal Letter from the menu. The FDA 1571 and "+
        "3674 Forms are generated and included during the packaging "+
        "process, as needed. Therefore, no Submittal "+
        "Letter has been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-ECTD-BLA") )
    {
      String mMessage = "CBER eCTD Submissions do not include a "+
        "generated Submittal Letter from the menu. The appropriate "+
        "forms are included within the submission, as needed. "+
        "Therefore, no Submittal "+
        "Letter has been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("BLA") )
    {
      String mMessage = "The CBER BLA Submission does not include a "+
        "Submittal Letter. The 356h Form is generated during the "+
        "packaging process and serves as the CBER required Cover Letter. "+
        " Therefore, no Submittal Letter has been provided for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-510K") )
    {
      String mMessage = "The CBER 510(k) Pre-Submission and Premarket "+ 
        "Notifications Report does not include a "+
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-IDE") )
    {
      String mMessage = "The CBER Investigational Device Exemption Report "+ 
        "does not include a "+
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-ICSR") )
    {
      String mMessage = "The CBER ICSR Submission does not include a "+ 
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDRH-ECOPY") )
    {
      String mMessage = "The CDRH eCopies Submission does not include a "+ 
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDER-SPL") )
    {
      String mMessage = "The CDER SPL Establishment Registration and Listing "+
        "Submission does not include a Submittal Letter. "+
        " Therefore, no Submittal Letter has been provided as an output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDER-GDUFA") )
    {
      String mMessage = "The CDER/CBER Generic Drug Facility Electronic "+
        "Self-Identification Submission does not include a "+
        "Submittal Letter. "+
        " Therefore, no Submittal Letter has been provided as an output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDER-SADR") )
    {
      String mMessage = "The CDER ICSR Drug Adverse Event Submission "+
        "does not include a "+
        "Submittal Letter. "+
        " Therefore, no Submittal Letter has been provided as an output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CVM") ||
             mSubmissionReportCode.equalsIgnoreCase("CVM-OMUMS") ||
             mSubmissionReportCode.equalsIgnoreCase("CVMOSCDAF") || 
             mSubmissionReportCode.equalsIgnoreCase("CVMOSCDER") )
    {
      String mMessage = "A CVM Submission "+
        "does not include a Submittal Letter. An Administrative Cover "+
        "Form is generated during the packaging process "+
        "and serves as the CVM required Cover Letter. "+
        " Therefore, no Submittal Letter has been provided for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, 0,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("OSC3744") )
    {
      String mMessage = "A CVM OSC 3744 Submission "+
          "does not include a Submittal Letter. Therefore, no Submittal Letter "+
          "has been provided for the output.";
              
        IBF_DialogMessage mMessageDialog = 
          new IBF_DialogMessage(this, 0,
            mMessage);
            
        mMessageDialog.showAppDialog();
    }
    else if( getSelectedSubmission().getTemplateName().
      equalsIgnoreCase( "Premarket Approval Application (OIVD)" ) )
    {
       mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
         getSelectedSubmission() );
    }
    else
    {
      // Fallback for any unmatched code and template.
      mReport = new SUB_ReportLetterSimpleHTML( getTreeList(),
        getSelectedSubmission() );
    }      
    
    // Preview output always goes to letter.html in the shared output location. Previewing again
    // overwrites the previous file.
    if( mReport != null )
    {
      mReport.setFileName("letter.html");
      mReport.setFileLocation( IBF_Util.getOutputLocation() );

      processPreviewSubmittalLetter( mReport );
    }
  }
  
  /**
   * Returns the letter to include by default, written as letter.html to aOutputLocation. Returns
   * null for the codes in the no-letter list, and callers must handle that.
   */
  public IBF_Report getDefaultSubmittalLetter( String aOutputLocation )
  {
    String mSubmissionReportCode = getSubmissionReportCode();
    IBF_Report mReport = null;
    
    if( mSubmissionReportCode.equalsIgnoreCase("PMN") )
    {
      mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("RHR") )
    {
      mReport = new SUB_ReportLetterRadHealthHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("VCC") ||
             mSubmissionReportCode.equalsIgnoreCase("VCR") ||
             mSubmissionReportCode.equalsIgnoreCase("e3500A") ||
             mSubmissionReportCode.equalsIgnoreCase("RHA") ||
             mSubmissionReportCode.equalsIgnoreCase("CVM") ||
             mSubmissionReportCode.equalsIgnoreCase("CVM-OMUMS") ||
             mSubmissionReportCode.equalsIgnoreCase("OSC3744") )
    {
      // do nothing
    }
    else if( getSelectedSubmission().getTemplateName().
      equalsIgnoreCase( "Premarket Approval Application (OIVD)" ) )
    {
       mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
         getSelectedSubmission() );
    }
    else
    {
      mReport = new SUB_ReportLetterSimpleHTML( getTreeList(),
        getSelectedSubmission() );
    }      
    
    if( mReport != null )
    {
      // Unlike preview, this method attaches the basic HTML layout and gray small style itself
      // before returning.
      IBF_ReportLayoutHTMLBasic mReportLayout = 
        new IBF_ReportLayoutHTMLBasic(mReport);
      IBF_ReportStyleHTMLGraySmall mReportStyle =
        new IBF_ReportStyleHTMLGraySmall();
      
      mReport.setFileName("letter.html");
      mReport.setFileLocation( aOutputLocation );
      
      mReport.setReportLayout( mReportLayout );
      // The style is set on the layout, not on the report, so the layout must be created first.
      mReportLayout.setReportStyle( mReportStyle );
    }
    
    return mReport;
  }
  
  /**
   * The overrides below only delegate to the inherited process methods with no added behavior.
   */
  @Override
  public void displayEstablishmentAddressBook()
  {
    processDisplayEstablishmentAddressBook();
  }
  
  @Override
  public void displayAddressBook()
  {
    processDisplayAddressBook();
  }

  
  @Override
  public void displayContactAddressBook()
  {
    processDisplayContactAddressBook();
  }
  
  @Override
  public void displayFileList()
  {
    processDisplayFileList();
  }

  @Override
  public void displayAssignID()
  {
    processDisplayAssignID();
  }
}
