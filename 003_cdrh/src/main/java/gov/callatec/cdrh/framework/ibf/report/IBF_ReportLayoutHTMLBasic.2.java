package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

/**
 * Basic HTML layout for the contact, contact-plus-address, establishment-detail and country-list
 * response types. Each method opens its own table and closes it with endTable, so every branch in
 * between must leave the rows balanced.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML {

    /**
     * Caption for the establishment sub header in formatQuestionContactComplex. Nothing in this
     * class assigns it.
     */
    private String headerEstablishment;

    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  CONTACT CONTACT - BASIC
    //-------------------------------------------------------------------------

    @Override
    public void formatQuestionContact(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        int mIndentLevel = 0;
        int mIndentType = 0;
        int mIndentImage = 0;
        String mIndentText = "";
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

        //calculate the number of rows
        int mNumRows = 2;
        // The base of 2 is the question-text row plus the Contact Name row. Title and email each
        // add the one row they print below, so with both enabled the count is 4. The count is
        // taken before beginTable because addIndent receives it with the first row.
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTitle"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableEmail"), 1);

        //set the overall table width
        int mQuestionWidthPercent = 100;

        // The indent cell has to be the first cell of the first row, so the table and row are
        // opened before the indent step.
        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //add first cell for indent
        if (mIncludeIndent) {
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");

            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            // The indent takes its share out of the 100 percent, and the question cell and every
            // label/response row below use the reduced width. This keeps the indent and the
            // content summing to the full table.
            mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
        }

        //add cell for main question text
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();

        //----------------------------------------------------------------
        //build contact name = title name + first name + middle name + last name
        //----------------------------------------------------------------
        String mName = IBF_UtilStrFormat.buildFullNameFirstLast(mQuestionResponse.getText("titleName"),
                mQuestionResponse.getText("firstName"),
                mQuestionResponse.getText("middleName"),
                mQuestionResponse.getText("lastName"));
        // Adjustment is applied to the joined name, not to each part, so it sees the spaces
        // buildFullNameFirstLast puts in.
        mName = getAdjustedText(mName);
        outputLabelResponse(mQuestionWidthPercent, 20, "Contact Name", mName);

        //optional occupation
        if (mQuestionConfig.getBoolean("enableTitle")) {
            String mTitle = getAdjustedText(mQuestionResponse.getText("occupation"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelOccupation(mQuestionConfig), mTitle);
        }

        //optional email address
        if (mQuestionConfig.getBoolean("enableEmail")) {
            String mEmail = getAdjustedText(mQuestionResponse.getText("email"));
            outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
        }

        endTable();
    }

    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  CONTACT CONTACT + ADDRESS - BASIC
    //-------------------------------------------------------------------------

    @Override
    public void formatQuestionContactAddress(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        int mIndentLevel = 0;
        int mIndentType = 0;
        int mIndentImage = 0;
        String mIndentText = "";
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

        //calculate the number of rows
        int mNumRows = 5;
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTitle"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableEmail"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableCountry"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTelephone"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFax"), 1);

        //set the overall table width
        int mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //add first cell for indent
        if (mIncludeIndent) {
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");

            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
        }

        //add cell for main question text
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();

        //----------------------------------------------------------------
        // --CONTACT INFO SECTION --
        //---------------------------

        int mNumColumns = 2;
        String mCaptionHeader = "Contact Information:";
        outputSubHeader(mQuestionWidthPercent, mCaptionHeader, mNumColumns);

        //build contact name = title name + first name + middle name + last name
        String mName = IBF_UtilStrFormat.buildFullNameFirstLast(mQuestionResponse.getText("titleName"),
                mQuestionResponse.getText("firstName"),
                mQuestionResponse.getText("middleName"),
                getLastNameSuffix(mQuestionResponse.getText("lastName"),
                        mQuestionResponse.getText("suffixGenerational"),
                        mQuestionResponse.getText("suffixName")));
        mName = getAdjustedText(mName);
        outputLabelResponse(mQuestionWidthPercent, 20, "Contact Name", mName);

        //optional occupation
        if (mQuestionConfig.getBoolean("enableTitle")) {
            String mTitle = getAdjustedText(mQuestionResponse.getText("occupation"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelOccupation(mQuestionConfig), mTitle);
        }

        //optional email address
        if (mQuestionConfig.getBoolean("enableEmail")) {
            String mEmail = getAdjustedText(mQuestionResponse.getText("email"));
            outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
        }

        // --ADDRESS SECTION --
        //------------------------
        mNumColumns = 2;
        mCaptionHeader = "Address";
        outputSubHeader(mQuestionWidthPercent, mCaptionHeader, mNumColumns);

        //first add name of establishment if enabled
        if (mQuestionConfig.getBoolean("enableName")) {
            String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
        }

        //next add division if enabled
        if (mQuestionConfig.getBoolean("enableDivision")) {
            String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision);
        }

        //next add the address
        String mAddress = buildAddress(mQuestionResponse.getText("line1"),
                mQuestionResponse.getText("line2"),
                mQuestionResponse.getText("city"),
                mQuestionResponse.getText("state"),
                mQuestionResponse.getText("zipCode"),
                mQuestionResponse.getText("country"));
        mAddress = getAdjustedText(mAddress);
        outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);

        //determine if the address is in the US or non-US
        boolean mCountryUS = true;
        if (mQuestionConfig.getBoolean("enableCountry")) {
            mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("country"));
        }

        //next add telephone # if enabled
        if (mQuestionConfig.getBoolean("enableTelephone")) {
            String mAddressPhone = mQuestionResponse.getText("telephone");
            mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
        }

        //next add fax # if enabled
        if (mQuestionConfig.getBoolean("enableFax")) {
            String mAddressFax = mQuestionResponse.getText("fax");
            mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
        }

        //next add FEI# if enabled
        if (mQuestionConfig.getBoolean("enableFEI")) {
            String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
            // The reference-number labels get a 35 percent label column instead of 20 because
            // their captions are longer.
            outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
        }

        //next add CFN# if enabled
        if (mQuestionConfig.getBoolean("enableCFN")) {
            String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
            outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
        }

        //next add registration# if enabled
        if (mQuestionConfig.getBoolean("enableRegistration")) {
            String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
            outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
        }

        //next add owner/operator# if enabled
        if (mQuestionConfig.getBoolean("enableOwner")) {
            String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
            outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
        }

        //next add DUNS# if enabled
        if (mQuestionConfig.getBoolean("enableDUNS")) {
            String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
            outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
        }

        endTable();
    }

    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  ESTABLISHMENT DETAIL
    //-------------------------------------------------------------------------

    @Override
    public void formatQuestionContactComplex(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

        //calculate the number of rows, start with 1
        int mNumRows = 1;
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableContact"), 4);
        if ((mQuestionConfig.getBoolean("enableName")) ||
                (mQuestionConfig.getBoolean("enableDivision")) ||
                (mQuestionConfig.getBoolean("enableReferenceNumbers"))) {

            // The establishment block is counted once for its shared sub header when any of its
            // three parts is enabled. This mirrors the condition that prints it further down.
            mNumRows += 1;
            mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
            mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
            mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableReferenceNumbers"), 4);
        }
        // The physical address section adds 4: its sub header, address, telephone and fax.
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enablePhysicalAddress"), 4);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableMailingAddress"), 2);
        // The comments section adds 2: its sub header and the memo row.
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableComments"), 2);

        //set the overall table width
        int mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //add first cell for indent
        if (mIncludeIndent) {
            int mIndentLevel = mQuestionConfig.getInt("indentLevel");
            int mIndentType = mQuestionConfig.getInt("indentType");
            int mIndentImage = mQuestionConfig.getInt("indentImage");
            String mIndentText = mQuestionConfig.getText("indentText");

            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
        }

        //add cell for main question text
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();

        //----------------------------------------------------------------
        // --CONTACT INFO SECTION --
        //---------------------------
        if (mQuestionConfig.getBoolean("enableContact")) {

            //build contact name = title name + first name + middle name + last name
            String mName = IBF_UtilStrFormat.buildFullNameFirstLast(mQuestionResponse.getText("titleName"),
                    mQuestionResponse.getText("firstName"),
                    mQuestionResponse.getText("middleName"),
                    getLastNameSuffix(mQuestionResponse.getText("lastName"),
                            mQuestionResponse.getText("suffixGenerational"),
                            mQuestionResponse.getText("suffixName")));
            mName = getAdjustedText(mName);

            // Occupation and email are always shown here. enableTitle and enableEmail are not
            // checked in this layout.
            String mTitle = getAdjustedText(mQuestionResponse.getText("occupation"));
            String mEmail = getAdjustedText(mQuestionResponse.getText("email"));

            String mCaptionHeader = "Contact Information:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            outputLabelResponse(mQuestionWidthPercent, 20, "Contact Name", mName);
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelOccupation(mQuestionConfig), mTitle);
            outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
        }

        // --ALL THIS ESTABLISHMENT INFO LUMPED TOGETHER --
        //---------------------------------------------------
        if ((mQuestionConfig.getBoolean("enableName")) ||
                (mQuestionConfig.getBoolean("enableDivision")) ||
                (mQuestionConfig.getBoolean("enableReferenceNumbers"))) {

            //add the sub header
            outputSubHeader(mQuestionWidthPercent, headerEstablishment, 2);

            if (mQuestionConfig.getBoolean("enableName")) {
                String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
                outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
            }
            if (mQuestionConfig.getBoolean("enableDivision")) {
                String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
                outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision);
            }

            //add reference numbers, each on its own line
            if (mQuestionConfig.getBoolean("enableReferenceNumbers")) {
                // Reference numbers are all-or-nothing in this layout. One flag prints all five
                // rows, unlike the per-number flags in formatQuestionContactAddress.
                String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
                String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
                String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
                String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
                String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));

                outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
                outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
                outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
                outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
                outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
            }
        }

        // --PHYSICAL ADDRESS SECTION --
        //----------------------------------
        if (mQuestionConfig.getBoolean("enablePhysicalAddress")) {

            //add the address section
            String mAddress = buildAddress(mQuestionResponse.getText("physicalAddress.line1"),
                    mQuestionResponse.getText("physicalAddress.line2"),
                    mQuestionResponse.getText("physicalAddress.city"),
                    mQuestionResponse.getText("physicalAddress.state"),
                    mQuestionResponse.getText("physicalAddress.zipCode"),
                    mQuestionResponse.getText("physicalAddress.country"));
            mAddress = getAdjustedText(mAddress);

            String mCaptionHeader = "Physical Location:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);

            //determine if the country is US or non-US
            boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("physicalAddress.country"));

            //add telephone
            String mAddressPhone = mQuestionResponse.getText("physicalAddress.telephone");
            mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);

            //add fax
            String mAddressFax = mQuestionResponse.getText("physicalAddress.fax");
            mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
        }

        // --MAILING ADDRESS SECTION --
        //----------------------------------
        if (mQuestionConfig.getBoolean("enableMailingAddress")) {

            //add the address section
            String mAddress = buildAddress(mQuestionResponse.getText("mailingAddress.line1"),
                    mQuestionResponse.getText("mailingAddress.line2"),
                    mQuestionResponse.getText("mailingAddress.city"),
                    mQuestionResponse.getText("mailingAddress.state"),
                    mQuestionResponse.getText("mailingAddress.zipCode"),
                    mQuestionResponse.getText("mailingAddress.country"));
            mAddress = getAdjustedText(mAddress);

            String mCaptionHeader = "Mailing Location:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);

            //determine if the country is US or non-US
            boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("mailingAddress.country"));

            //add telephone
            String mAddressPhone = mQuestionResponse.getText("mailingAddress.telephone");
            mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);

            //add fax
            String mAddressFax = mQuestionResponse.getText("mailingAddress.fax");
            mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
        }

        // --COMMENTS SECTION --
        //----------------------------------
        if (mQuestionConfig.getBoolean("enableComments")) {
            String mComments = getAdjustedText(mQuestionResponse.getText("memo"));

            String mCaptionHeader = "Comments:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            // The memo row spans both columns, since it has no label cell.
            outputResponse(mQuestionWidthPercent, mComments, 2);
        }

        endTable();
    }

    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  COUNTRY LIST
    //-------------------------------------------------------------------------
    @Override
    public void formatQuestionCountryList(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        String mResponseText = "";
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        // A displayLength of 0 means the width is taken from the option set, further down.
        int mDisplayLength = mQuestionConfig.getInt("displayLength");
        int mAlignment = mQuestionConfig.getInt("alignment");
        // Indent settings are read unconditionally here. They are only used when indentInclude is
        // set.
        int mIndentLevel = mQuestionConfig.getInt("indentLevel");
        int mIndentType = mQuestionConfig.getInt("indentType");
        int mIndentImage = mQuestionConfig.getInt("indentImage");
        String mIndentText = mQuestionConfig.getText("indentText");

        boolean mUseDefaultList = mQuestionConfig.getBoolean("defaultListStatus");
        int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
        String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
        String mResponseCode = mQuestionResponse.getText("value");

        IBF_OptionSet mOptionSet;
        // List selection order: the default-list flag wins over everything. After that, a
        // non-empty set key with a group key of zero or less selects a user-defined tree list.
        // Every other case looks up a standard list by group and set key.
        if (mUseDefaultList) {
            //......(1) using default list
            IBF_Options mOptions = IBF_Options.getInstance();
            mOptionSet = mOptions.getOptionSet(4, "20");
        } else if ((mOptionSetKey.length() > 0) && (mOptionGroupKey <= 0)) {
            //......(2) using user-defined list
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
        } else {
            //......(3) using standard list
            IBF_Options mOptions = IBF_Options.getInstance();
            mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
        }


        //---(C) get right field value
        if ((mResponseCode.length() > 0) && (mOptionSet != null)) {
            IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mResponseCode);
            if (mOptionItem != null) {
                mResponseText = mOptionItem.getText();
                // The width falls back to the widest option only when the stored code matched an
                // item. An unmatched code leaves a configured width of 0 as it is.
                if (mDisplayLength == 0) {
                    mDisplayLength = mOptionSet.getMaxWidth();
                }
            }
        }
        // The null flavor is shown only when no option text was resolved and the question allows
        // null flavors. A resolved answer always takes precedence.
        if ((mResponseText.length() == 0) && (mQuestionConfig.getBoolean("nullFlavorStatus"))) {
            mResponseText = mQuestionResponse.getText("nullFlavor");
        }
        mResponseText = getAdjustedText(mResponseText);

        //---(D) handle the left/right alignment
        //----------------
        if (mAlignment == 0) {
            //left response
            if (mIncludeIndent) {
                outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
            } else {
                outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
            }

        } else {
            //right response
            //set the overall table width
            int mQuestionWidthPercent = 100;

            beginTable(true, 0, 3, 100);
            beginRow("left", "top");
            //add first cell for indent
            if (mIncludeIndent) {
                // The indent here covers exactly the two rows this branch prints: the question and
                // the response.
                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
                mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
            }

            //add cell for main question text
            beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
            outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
            endCell();
            endRow();

            //main response
            outputResponse(mQuestionWidthPercent, mResponseText, 1);

            endTable();
        }

    }


}
