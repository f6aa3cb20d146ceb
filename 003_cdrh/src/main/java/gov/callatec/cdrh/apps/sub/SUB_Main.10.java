package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class SUB_Main extends ESF_Main {
    private long startTime;
    /**
     * The value is in milliseconds: 15 × 86,400,000 = 1,296,000,000. It still fits in an int,
     * whose maximum is 2,147,483,647. Each timer delay below is computed from it when that timer
     * is constructed.
     */
    private int MAX_DURATION = 1296000000;  // 15 days
    /**
     * This counts how many warnings have been shown. Each timer acts only when the count equals
     * its position (0 to 4), so the warnings always appear in order and each appears at most once.
     */
    private int stage = 0;
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());  

    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CDER_GDUFA() {
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        // The folder name is the submission GUID, so a submission must be selected before this is
        // called.
        mResult = mResult +"<li>The submission folder and contents have been successfully "+
            "created. It is named: <b>"+getSelectedSubmission().getSubmissionGUID()+
            "</b> and is "+
            "stored in the Package Folder designated within eSubmitter (i.e., the Package "+
            "location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";
        return mResult;
    }    

    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CDER_SADR() {
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        mResult = mResult +"<li>The submission folder and contents have been successfully "+
            "created. It is named: <b>"+getSelectedSubmission().getSubmissionGUID()+
            "</b> and is "+
            "stored in the Package Folder designated within eSubmitter (i.e., the Package "+
            "location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";
        return mResult;
    }    

    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CBER_IND() {
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        // The IND and BLA variants describe the folder by its numbers instead of naming it, so
        // they do not read the selected submission.
        mResult = mResult +"<li>The submission folder and contents have been successfully "+
            "created. The folder structure is based on the submission IND and sequence number and is "+
            "stored in the Package Folder designated within eSubmitter (i.e., the Package "+
            "location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";
        return mResult;
    }    
    
    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CBER_ECTD_BLA() {
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        mResult = mResult +"<li>The submission folder and contents have been successfully created. The folder "+
        	"structure is based on the BLA application number and sequence number and is stored in the Package "+ 
        	"Folder designated within eSubmitter (i.e., the Package location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";        
        return mResult;
    }    
    
    /**
     * Gets the text for the RHA-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_RHA() {
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>I affirm that all certified components assembled or installed " +
            "by me, for which this report is being made, were adjusted and tested by me " +
            "according to the instructions provided by the manufacture(s), were of the type " +
            "required by the manufacture(s), were of the type required by the diagnostic "+
            "x-ray performance standard (21 CFR Part 1020), were not modified to adversely "+
            "affect performance, and were installed in accordance with the provisions of "+
            "21 CFR Part 1020.</p>";
        mResult = mResult+"<p>I also affirm that all instruction manuals and other "+
            "information required by 21 CFR Part 1020 for this assembly have been furnished "+
            "to the purchaser and, within 15 days from the date of assembly, each copy of "+
            "this report will be distributed as indicated at the bottom of each copy.</p>";        
        return mResult;
    }
    
    /**
     * Gets the text for the CDER-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CDER() {
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>The data and information in this submission have been reviewed " +
            "and, to the best of my knowledge are certified to be true and accurate. " +
            "I agree to report changes to this information as required under Section 905 of the "+
            "Act.</p>";
        mResult = mResult+"<p>Warning:  A willfully false statement is a criminal offense, "+
            "U.S. Code, title 18, section 1001.</p>";        
        return mResult;
    }	
    	
    /**
     * Gets the text for the BLA-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_BLA() {
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>I agree to update this application with new safety information " +
            "about the product that may reasonably affect the statement of contraindications, " +
            "warnings, precautions, or adverse reactions in the draft labeling.  I agree to " +
            "submit safety update reports as provided for by regulation or as requested by FDA. " +
            "If this application is approved, I agree to comply with all applicable laws and "+
            "regulations that apply to approved applications, including, but not limited to the "+
            "following:</p>";
        mResult = mResult+ "<ol><li>Good manufacturing practice regulations in 21 CFR Parts "+
            "210, 211 or applicable regulations, Parts 606, and/or 820.</li>"+
            "<li>Biological "+
            "establishment standards in 21 CFR Part 600.</li><li>Labeling regulations "+
            "in 21 "+
            "CFR Parts 201, 606, 610, 660, and/or 809.</li><li>In the case of a "+
            "prescription "+ 
            "drug or biological product, prescription drug advertising regulations in 21 CFR "+
            "Part 202.</li><li>Regulations on making changes in application in FD&C Act "+ 
            "section 506A, 21 CFR 314.71, 314.72, 314.97, 314.99, and 601.12.</li><li>" +
            "Regulations on Reports in 21 CFR 314.80, 314.81, 600.80, and 600.81.</li>"+
            "<li>Local, State, and Federal environmental impact laws.</li></ol>";
        mResult = mResult + "<p>If this application applies to a drug product that FDA has " +
            "proposed for scheduling under the Controlled Substances Act, I agree not to market "+ 
            "the product until the Drug Enforcement Administration makes a final scheduling "+ 
            "decision.</p>";
        mResult = mResult + "<p>The data and information in this submission have been reviewed " +
            "and, to the best of my knowledge are certified to be true and accurate.</p>";
        mResult = mResult + "<p><b>Warning: </b>A willfully false statement is a criminal "+
           "offense, U.S. Code, title 18, section 1001.</b></p>";        
        return mResult;
    }	
  
    /**
     * Gets the text for the CBER-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CBER_510K() {
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>Premarket Notification Truthful And Accurate Statement<br>" +
            "[As Required by 21 CFR 807.87(k)]</p>";
        mResult = mResult+ "<p>I certify that I believe to the best of my knowledge, that all data and information "+
        	"submitted in the premarket notification are truthful and accurate and that no material fact has been "+
        	"omitted.</p>";
        return mResult;
    }	

    /**
     * Gets the text for the CVM-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CVM() {
        // The result stays empty when the structured output fails, when no data store is loaded,
        // or when the plugin call throws or returns something other than a String.
        String mResult = "";
        // The plugin reads the form data from this file, so it must be written before it is parsed
        // below. The 510K variant uses the same temp path, so each call overwrites that file.
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation()+"structured.xml",getTreeList(),getTemplateItem());
        boolean mSuccess = mOutputStructuredXMLData.performOutput();
        if (mSuccess) {
            XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
            mParser.loadData();
            XML_DataStore mDataStore = mParser.getDataStore();
            if (mDataStore != null) {
                try {
                	// This is a relative path, so the jar is looked up relative to the process
                	// working directory.
                	File jarfileobj = new File("outcvm.jar");            
        			URL url = jarfileobj.toURI().toURL();
        			URLClassLoader cl = new URLClassLoader(new URL[]{url});
        			Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cvm.CVM_AppOutput");
        			// The cast needs PLG_AppOutput to be the same type on both sides. The new
        			// loader's parent is the system class loader, which supplies this interface to
        			// the plugin.
        			PLG_AppOutput mOutput= (PLG_AppOutput)(mClass.newInstance());
	                // The method is called through reflection by name, so the plugin class only
	                // has to declare it with this exact signature.
	                Method mMethod = mClass.getMethod("setDataStore",new Class[]{XML_DataStore.class});
	                mMethod.invoke(mOutput,new Object[]{mDataStore});                           
	                mMethod = mClass.getMethod("getCertificationText");
	                Object mValue = mMethod.invoke(mOutput);
	                if (mValue instanceof String) {
	                    mResult = (String)mValue;
	                }
	            } catch (Exception e) {
	                mResult = "";
	                System.out.println(e.getMessage());
	                e.printStackTrace();
	                LOGGER.log(Level.SEVERE,"An error has occured",e);
	            }                          
            }
        }	        
        return mResult;
    }      

    /**
     * Gets the text for the CDRH/510K-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CDRH_510K() {
        String mResult = "";
        // This rewrites the same temp file as the CVM variant. Here the plugin gets the file path
        // and not a parsed data store.
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation()+"structured.xml",getTreeList(),getTemplateItem());
        boolean mSuccess = mOutputStructuredXMLData.performOutput();
        if (mSuccess) {
            try {
        	    IBF_UtilProperties mArguments = new IBF_UtilProperties();
                // The plugin locates its input through this argument key instead of receiving the
                // data directly.
                mArguments.setText(PLG_AppOutput.XML_SOURCE_FILENAME,IBF_Util.getTempLocation()+"structured.xml");            
            	// This jar is also resolved against the working directory.
            	File jarfileobj = new File("out510K.jar");            
    			URL url = jarfileobj.toURI().toURL();
    			URLClassLoader cl = new URLClassLoader(new URL[]{url});
    			Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cdrh510k.CDRH510K_AppOutput");
    			PLG_AppOutput mOutput= (PLG_AppOutput)(mClass.newInstance());
                // The arguments must be set before getCertificationText is invoked, because the
                // certification text is produced from them.
                Method mMethod = mClass.getMethod("setArgumentValues",new Class[]{IBF_UtilProperties.class});
                mMethod.invoke(mOutput,new Object[]{mArguments});                           
                mMethod = mClass.getMethod("getCertificationText");
                Object mValue = mMethod.invoke(mOutput);
                if (mValue instanceof String) {
                    mResult = (String)mValue;
                }	                           
            } catch (Exception e) {
               mResult = "";
               System.out.println(e.getMessage());
               e.printStackTrace();
               LOGGER.log(Level.SEVERE,"An error has occured",e);
            }                          
        }	        
        return mResult;
    }	

    
    /**
     * Starts the timers that warn the user about a long running session and
     * finally close the application.
     */    	
    public void UsageAlertApp() {  
    	
    	// The start time is kept in a field so every timer's listener measures elapsed time from
    	// the same starting point.
    	startTime = System.currentTimeMillis();
        
        // First timer (15 days)
		Timer timer1 = new Timer(MAX_DURATION, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	            long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION1:"+elapsedTime);
	            // The dialog is modal and runs on the event dispatch thread. Later timer events
	            // wait until the user dismisses it, so the stage has already advanced by the time
	            // they run.
	            if(stage == 0) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. To receive the most recent software enhancements and maintain template functionality, you need to completely restart the application.\n"
	            			+ "Please save any current work, close eSubmitter entirely, and reopen it to initiate the automatic update process.");
	            	// This update does not move any other timer. All five delays were fixed when
	            	// those timers were constructed. The cast to int holds because the elapsed
	            	// time is near 1.3 billion milliseconds.
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer1.start();
		
		// Second timer (Add an additional day after Timer 1 is done)
		Timer timer2 = new Timer(MAX_DURATION+86400000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION2:"+elapsedTime);
	            // This warning shows only if the first warning has already been shown. Otherwise
	            // the timer stops itself and never warns.
	            if(stage == 1) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. Your eSubmitter application will be closing for updates in 3 hours,please save your work.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer2.start();

		// Third timer (Add 1 hour after Timer 2 is done)
		Timer timer3 = new Timer(MAX_DURATION+90000000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION3:"+elapsedTime);
	            if(stage == 2) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. Your eSubmitter application will be closing for updates in 2 hours,please save your work.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer3.start();
		
		// Fourth timer (Add 1 hour after Timer 3 is done)
		Timer timer4 = new Timer(MAX_DURATION+93600000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION4:"+elapsedTime);
	            if(stage == 3) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. Your eSubmitter application will be closing for updates in 1 hours,please save your work.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer4.start();		
		
		// Fifth timer (Add 1 hour after Timer 4 is done)
		Timer timer5 = new Timer(MAX_DURATION+97200000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION5:"+elapsedTime);
	            // The exit happens only after all four earlier warnings have been shown. If the
	            // chain broke earlier, this timer stops without closing the application.
	            if(stage == 4) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application is closing.");
	            	System.exit(0);
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
	    timer5.start();	    	    	
    }
    
    
    private class NewSubmissionAction extends AbstractAction {      
        @Override
        public void actionPerformed(ActionEvent event) {
            newAppFile();
        }
    }    
    
    private class OpenSubmissionAction extends AbstractAction {      
        @Override
        public void actionPerformed(ActionEvent event) {
            openAppFile();
        }
    }
    
    private class ExitApplicationAction extends AbstractAction {      
        @Override
        public void actionPerformed(ActionEvent event) {
            exitApp();
        }
    }
    
    private class HelpGuideAction extends AbstractAction {      
        @Override
        public void actionPerformed(ActionEvent event) {
            // The guide file name comes from the app properties key app_help_guide. The viewer
            // opens it at page 1.
            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            String mQuickGuideFileName = mAppProperties.getText("app_help_guide");
            IBF_FileViewer mFileViewer = new IBF_FileViewer(mQuickGuideFileName);
            mFileViewer.setPDFStartPage(1);
            mFileViewer.viewFile();    
        }
    }    
    
    /**
     * Pairs an address book company with a match score.
     */
    private class AddressBookParentMatch {
        private IBF_AB_CompanyItem parent;
        private double score = 0.0;
       
        public void setParent(IBF_AB_CompanyItem aValue) {
            parent = aValue;
        }
       
        public IBF_AB_CompanyItem getParent() {
            return parent;
        }
       
        public void setScore(double aValue) {
            score = aValue;
        }
       
        public double getScore() {
            return score;
        }
       
        public void addToScore(double aValue) {
            score = score + aValue;
        }
    }

}
