/*
 * Implements a question that collects several contacts, each stored in the response properties
 * under indexed keys such as firstName_0, lastName_0 and email_1. The number of contacts is the
 * count of consecutive non-empty lastName_ keys starting at index 0. That count drives the
 * missing-data check, the "-" rule condition and getFilledContactList, which turns each counted
 * row into a trimmed IBF_ContactItem. The DOM and SAX writers both walk that list and emit the
 * same contactItem/contactName structure, adding occupation and email only when the enableTitle
 * and enableEmail config flags are true. initConfigProperties resets the config to defaults,
 * partly taken from the application properties.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Question data for a multi-contact question; the contact rows themselves are kept only in the
 * inherited response properties, not in fields of this class.
 */
public class IBF_QuestionDataContactMulti extends IBF_QuestionData {
    
    /**
     * Default width handed to getStandardTableColumnSize when the table column size is computed.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 30;
    /**
     * The logger is obtained under SUB_Main's class name, so this class's messages go to that
     * logger rather than to one named for this class.
     */
    private static final Logger LOGGER = 
        Logger.getLogger(SUB_Main.class.getName()); 
    
    public IBF_QuestionDataContactMulti() {
        
        LOGGER.info("In IBF_QuestionDataContactMulti");
        
    }
    
    @Override
    public boolean checkMissingDataStatus() {
        
        boolean mResult = false;
        
        // A hidden question never reports missing data, whatever its settings or responses.
        if(getQuestionVisibleStatus()) {
            
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            if(mConfig.getBoolean("responseRequired")) {
                // The required override switches the check off even when responseRequired is true.
                if(!getRequiredOverrideStatus()) {
                    
                    int mMinCount = mConfig.getInt("minValue");
                    int mCurrentCount = getContactCount();
                    
                    // Example: with minValue 2 and filled rows lastName_0 and lastName_2, the
                    // count stops at the empty lastName_1, so the count is 1 and the data is
                    // reported missing.
                    mResult = (mCurrentCount < mMinCount);
                }
            }
        }
        
        return mResult;
        
    }
    
    @Override
    public void initResponseProperties() {

        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();
        
        // After clearing, no lastName_ key is filled, so getContactCount returns 0 and the filled
        // contact list is empty.
        mResponse.clear();

    }

    @Override
    public void initConfigProperties() {
        
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        
        IBF_UtilProperties mConfig = getConfig();
        
        // Clearing first keeps keys from an earlier config from surviving alongside the defaults.
        mConfig.clear();
        mConfig.setText("questionTypeCode", "CONTACT_MULTI");
        mConfig.setText("questionText", "");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("enableEditorDialog", "Y");
        
        //editor
        mConfig.setText("minValue", "0");
        // With the default minValue of 0 the missing-data check can never fire, because a contact
        // count is never below 0.
        mConfig.setText("maxValue", "10");
        mConfig.setText("rowCount", "5");
        // Field lengths and the occupation label come from the application properties rather than
        // being fixed here.
        mConfig.setText("lengthTitleName", 
            mAppProperties.getText("length_contact_title"));
        mConfig.setText("lengthFirstName", 
            mAppProperties.getText("length_contact_first"));
        mConfig.setText("lengthMiddleName", 
            mAppProperties.getText("length_contact_middle"));
        mConfig.setText("lengthLastName", 
            mAppProperties.getText("length_contact_last"));
        // enableTitle and enableEmail are read by both XML writers to decide whether occupation
        // and email elements are written.
        mConfig.setText("enableTitle", "Y");
        mConfig.setText("requireTitle", "N");
        mConfig.setText("lengthTitle", 
            mAppProperties.getText("length_contact_occupation"));
        mConfig.setText("labelTitle", 
            mAppProperties.getText("label_contact_occupation"));

        mConfig.setText("enableEmail", "Y");
        mConfig.setText("requireEmail", "Y");
        mConfig.setText("lengthEmail", 
            mAppProperties.getText("length_contact_email"));
        
        //display
        mConfig.setText("contactHeaderInclude", "Y");
        mConfig.setText("hintInclude", "N");
        mConfig.setText("hintTextStyle", "1");
        mConfig.setText("hintDialogSize", "1");
        mConfig.setText("hintText", "");
        mConfig.setText("tableColumnInclude", "Y");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");
        
        //rule
        mConfig.setText("responseRequired", "N");
        mConfig.setText("responseRequiredOverride", "N");
        mConfig.setText("visibleStatus", "Y");

        //import export
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
        
    }

    @Override
    public int getTableColumnSize() {
        
        // Delegates to the inherited sizing helper with a default width of 30.
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);

    }

    @Override
    public String getTableDisplay() {
        
        String mResult = "";
        IBF_ContactList mContactList = getFilledContactList();
        
        if(mContactList != null) {
            // Only the first contact appears in the table cell, formatted by
            // buildFullNameLastFirst; any further contacts are not shown.
            if(mContactList.getCount() > 0) {
                IBF_ContactItem mContactItem 
                    = mContactList.getContactByIndex(0);
                mResult = 
                    IBF_UtilStrFormat.buildFullNameLastFirst(
                    mContactItem.getContactIdentification().getFirstName(),
                    mContactItem.getContactIdentification().getMiddleName(),
                    mContactItem.getContactIdentification().getLastName());           
            }
        }
        
        return mResult;
        
    }


    //rules / logic / scripts
    @Override
       public int getBlankFormItemCount() {
           return 3;
       }
    
    @Override
    public boolean canContainData() {
        return true;
    }
    
    @Override
    public boolean canContainRules() {
        return true;
    }
    
    @Override
    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_COMPLEX;
    }
    
    @Override
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_MULTIPLE;
    }
    
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        // Expression conditions come from the shared IBF_Options instance rather than being built
        // here.
        return mOptions.getOptionSet(2, "52");
    }

    @Override
    public IBF_OptionSet getRuleConditions() {

        IBF_OptionSet mResult = null;
        // The returned set holds a single option, "-", meaning no contacts entered;
        // checkDataForValue recognises only this value.
        mResult = new IBF_OptionSet();
        
        Vector mOptionList = mResult.getItemList();
        mOptionList.add(0, new IBF_OptionItem("-", "<none entered>"));

        return mResult;
        
    }
    
    @Override
    public boolean checkDataForValue(String aCheckValue) {

        boolean mResult = false;
        
        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();
        
        // "-" matches when no contact rows are filled; any other check value leaves the result
        // false.
        if(aCheckValue.equalsIgnoreCase("-")) {
            mResult = (getContactCount() == 0);
        }
        
        return mResult;
        
    }
    
    //output data
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, 
        Element aParentElement) {
        
        // The question element is created even when there are no contacts, so an empty element is
        // written in that case.
        Element mQuestionElement = 
            IBF_UtilXML.createElement(aOutputDevice, 
                aParentElement, getQuestionXMLName());
            
        IBF_ContactList mContactList = getFilledContactList();

        // The contact list is used directly here without a null check; getFilledContactList always
        // returns a newly created list.
        if(mContactList.getCount() > 0) {
                
            IBF_UtilProperties mConfig = getConfig();
            
            for(int i = 0; i < mContactList.getCount(); i++) {
                
                IBF_ContactItem mContactItem = mContactList.getContactByIndex(i);
                
                Element mContactItemElement =
                    IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, 
                        "contactItem");
                
                Element mContactNameElement =
                    IBF_UtilXML.createElement(aOutputDevice, 
                        mContactItemElement, "contactName");

                // Name parts are nested under contactName, while email is attached to contactItem
                // so it sits beside contactName, matching the SAX output.
                IBF_UtilXML.createTextElement(aOutputDevice, 
                    mContactNameElement, "titleName", 
                    mContactItem.getContactIdentification().getTitleName());

                IBF_UtilXML.createTextElement(aOutputDevice, 
                    mContactNameElement, "firstName", 
                    mContactItem.getContactIdentification().getFirstName());
 
                IBF_UtilXML.createTextElement(aOutputDevice, 
                    mContactNameElement, "middleName", 
                    mContactItem.getContactIdentification().getMiddleName());
 
                IBF_UtilXML.createTextElement(aOutputDevice, 
                    mContactNameElement, "lastName", 
                    mContactItem.getContactIdentification().getLastName());
                    
                if(mConfig.getBoolean("enableTitle")) {
                    IBF_UtilXML.createTextElement(aOutputDevice, 
                        mContactNameElement, "occupation", 
                        mContactItem.getContactIdentification().
                        getOccupationTitle());
 
                }
 
                if(mConfig.getBoolean("enableEmail")) {
                    IBF_UtilXML.createTextElement(aOutputDevice, 
                        mContactItemElement, "email", 
                        mContactItem.getContactIdentification().getEmailAddress());
 
                }
 
            }
            
        }
            
    }
        
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) 
        throws SAXException {
        
        // Opens the question element; it is closed after the loop, so it is written even when
        // there are no contacts.
        outputXMLElementDataSAX(aTransformerHandler, 
            getQuestionXMLName());
            
        IBF_ContactList mContactList = getFilledContactList();
        
        if(mContactList.getCount() > 0) {
                
            IBF_UtilProperties mConfig = getConfig();
            
            for(int i = 0; i < mContactList.getCount(); i++) {
                
                IBF_ContactItem mContactItem = mContactList.getContactByIndex(i);
                
                // Each contact is wrapped in contactItem, with the name fields nested one level
                // deeper in contactName.
                IBF_UtilXML.outputSaxStartElement(
                    aTransformerHandler, "contactItem");
                
                IBF_UtilXML.outputSaxStartElement(
                    aTransformerHandler, "contactName");
                    
                IBF_UtilXML.outputSaxTextElement(
                    aTransformerHandler, "titleName", 
                    mContactItem.getContactIdentification().getTitleName());

                IBF_UtilXML.outputSaxTextElement(
                    aTransformerHandler, "firstName", 
                    mContactItem.getContactIdentification().getFirstName());
                    
                IBF_UtilXML.outputSaxTextElement(
                    aTransformerHandler, "middleName", 
                    mContactItem.getContactIdentification().getMiddleName());

                IBF_UtilXML.outputSaxTextElement(
                    aTransformerHandler, "lastName", 
                    mContactItem.getContactIdentification().getLastName());
                    
                if(mConfig.getBoolean("enableTitle")) {
                    IBF_UtilXML.outputSaxTextElement(
                        aTransformerHandler, "occupation", 
                        mContactItem.getContactIdentification().
                        getOccupationTitle());
                }
                
                // contactName must be closed before email is written so that email becomes a
                // sibling of contactName, as in the DOM version.
                IBF_UtilXML.outputSaxEndElement(
                    aTransformerHandler, "contactName");

                if(mConfig.getBoolean("enableEmail")) {
                    IBF_UtilXML.outputSaxTextElement(
                        aTransformerHandler, "email", 
                        mContactItem.getContactIdentification().getEmailAddress());
                }
                
                // Closing contactItem on every iteration keeps the start and end events balanced
                // for each contact.
                IBF_UtilXML.outputSaxEndElement(
                    aTransformerHandler, "contactItem");


            }
            
        }
        
        IBF_UtilXML.outputSaxEndElement(
            aTransformerHandler, getQuestionXMLName());
        
    }


    /**
     * Counts contact rows by probing lastName_0, lastName_1 and so on, stopping at the first empty
     * last name; rows after a gap are not counted.
     */
    private int getContactCount(IBF_UtilProperties aResponse) {
        
        int mResult = 0;

        boolean mPassedAll = false;

        while(!mPassedAll) {

            String mLastName = aResponse.getText("lastName_" + mResult);
            
            // The test uses the untrimmed value, so a last name of spaces only still counts as a
            // row.
            if(mLastName.length() > 0) {
                mResult += 1;
            } else {
                mPassedAll = true;
            }
            
        }
        
        return mResult;
        
    }

    /**
     * Counts rows in this question's own response properties.
     */
    private int getContactCount() {
        
        return getContactCount(getResponse());
        
    }

    /**
     * Builds the contact list from this question's own response.
     */
    public IBF_ContactList getFilledContactList() {
        
        IBF_UtilProperties mResponse = getResponse();
        return getFilledContactList(mResponse);
        
    }


    /**
     * Builds trimmed contact items from the given response, taking the row count from aResponse
     * itself.
     */
    public IBF_ContactList getFilledContactList(IBF_UtilProperties aResponse) {
        
        IBF_ContactList mResult = new IBF_ContactList();
        
        // Only the counted rows are read, so rows after the first empty last name are never
        // included.
        int mContactCount = getContactCount(aResponse);
        
        for(int i = 0; i < mContactCount; i++) {
            
            String mPostKey = "_" + i;
       
            // Every field is trimmed; a row counted because its last name held only spaces ends up
            // with an empty last name here.
            String mTitleName = aResponse.getText("titleName" + mPostKey).trim();
            String mFirstName = aResponse.getText("firstName" + mPostKey).trim();
            String mMiddleName = aResponse.getText("middleName" + mPostKey).trim();
            String mLastName = aResponse.getText("lastName" + mPostKey).trim();
            String mOccupation = aResponse.getText("occupation" + mPostKey).trim();
            String mEmailAddress = aResponse.getText("email" + mPostKey).trim();

            // Each item is created with its row index, matching the _i suffix of the keys it was
            // read from.
            IBF_ContactItem mContactItem = new IBF_ContactItem(i);
            
            mContactItem.getContactIdentification().setTitleName(mTitleName);
            mContactItem.getContactIdentification().setFirstName(mFirstName);
            mContactItem.getContactIdentification().setMiddleName(mMiddleName);
            mContactItem.getContactIdentification().setLastName(mLastName);
            mContactItem.getContactIdentification().setOccupationTitle(mOccupation);
            mContactItem.getContactIdentification().setEmailAddress(mEmailAddress);
            
            mResult.addItem(mContactItem);
            
        }
        
        return mResult;
        
    }

}
