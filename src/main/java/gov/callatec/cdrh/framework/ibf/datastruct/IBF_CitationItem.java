/*
 * Holds one citation: its ID, its print, status, Part 11 and added-by codes, its observation and
 * sort text, the bracketed optional phrases chosen for it, and the rule codes linked to it, each
 * with its own list of question codes. The citation's template text comes from a validator that is
 * loaded by ID. Three renderers walk the bracket pairs of that template to build an editing HTML
 * view, an HTML view of the chosen wording, or plain joined text. Most setters notify the main
 * window only when the value differs. Linking or unlinking a rule calls IBF_CitationList to update
 * question citation flags.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatCitation;

import java.util.ArrayList;

public class IBF_CitationItem {

    /**
     * Added-by codes are ranked R over S over M in setAddedByCode, and both system codes display
     * the same text.
     */
    public final static String ADDED_BY_SYSTEM_SUGGEST_CODE = "S";
    public final static String ADDED_BY_SYSTEM_SUGGEST_TEXT = "System";
    public final static String ADDED_BY_SYSTEM_REQUIRE_CODE = "R";
    public final static String ADDED_BY_SYSTEM_REQUIRE_TEXT = "System";
    public final static String ADDED_BY_USER_MANUAL_CODE = "M";
    public final static String ADDED_BY_USER_MANUAL_TEXT = "User";
    public final static String STATUS_ACTIVE_CODE = "A";
    public final static String STATUS_ACTIVE_TEXT = "Active";
    public final static String STATUS_INACTIVE_CODE = "I";
    public final static String STATUS_INACTIVE_TEXT = "Inactive";
    /**
     * Print type codes; the constructor's default comes from the validator rather than from these
     * constants.
     */
    public final static String PRINT_NORMAL_CODE = "Y";
    public final static String PRINT_NORMAL_TEXT = "Normal Printing";
    public final static String PRINT_NO_483_CODE = "N";
    public final static String PRINT_NO_483_TEXT = "Do Not Print on 483";
    public final static String PRINT_NEVER_CODE = "X";
    public final static String PRINT_NEVER_TEXT = "Do Not Ever Print on 483";
    /**
     * Part 11 option codes; ER or ES appends a fixed run of bracketed phrases to the template in
     * getCompleteTemplate, while any other code appends nothing.
     */
    public final static String OPTION_PART11_NA_CODE = "NA";
    public final static String OPTION_PART11_NA_TEXT = "Not Applicable";
    public final static String OPTION_PART11_ER_CODE = "ER";
    public final static String OPTION_PART11_ER_TEXT = "Electronic Record";
    public final static String OPTION_PART11_ES_CODE = "ES";
    public final static String OPTION_PART11_ES_TEXT = "Electronic Siganture";

    /**
     * Compared ignoring case here and in IBF_CitationList lookups.
     */
    private String citationID;
    private String printTypeCode;
    private String observationText;
    private String addedByCode;
    private String statusCode;
    private String part11Code;
    /**
     * This is the only key that IBF_CitationList's sort uses; setting it never marks data as
     * changed.
     */
    private String sortText;
    private IBF_Main appFrame;
    /**
     * Parallel to relatedQuestionsList: the rule code at index i owns the question list at the
     * same index, so the two lists are added to and removed from together.
     */
    private ArrayList relatedRules;
    private ArrayList relatedQuestionsList;
    /**
     * Chosen phrases are stored with their brackets, e.g. "[retention]", because every template
     * scan compares the bracketed substring ignoring case.
     */
    private ArrayList citationOptionalTextList;
    /**
     * Loaded by validateCitationID; supplies the default print type, long description and
     * reference fields for the current ID.
     */
    private IBF_ValidFormatCitation citationValidator;

    /**
     * The ID is validated before the print type is read, so the validator's default reflects this
     * ID; added-by starts as M, status as A, and Part 11 as NA.
     */
    public IBF_CitationItem(String aCitationID) {
        citationValidator = new IBF_ValidFormatCitation();
        citationID = aCitationID;
        citationValidator.validateCitationID(citationID);
        printTypeCode = citationValidator.getDefaultPrintType();
        addedByCode = ADDED_BY_USER_MANUAL_CODE;
        statusCode = STATUS_ACTIVE_CODE;
        part11Code = OPTION_PART11_NA_CODE;
        observationText = "";
        sortText = "";

        // The window is fetched once here, and every change-flagging setter notifies this same
        // window.
        IBF_GUI mGUI = IBF_GUI.getInstance();
        appFrame = mGUI.getAppWindow();

        relatedRules = new ArrayList();
        relatedQuestionsList = new ArrayList();
        citationOptionalTextList = new ArrayList();
    }
    
    /**
     * The comparison ignores case, so an edit that only changes letter case keeps the old ID and
     * skips revalidation; a real change reloads the validator data behind the template and
     * reference getters.
     */
    public void setCitationID(String aCitationID) {
        if (citationID.equalsIgnoreCase(aCitationID) == false) {
            citationID = aCitationID;
            citationValidator.validateCitationID(citationID);
            appFrame.setDataChanged(true);
        }
    }
    
    public String getCitationID() {
        return citationID;
    }

    public void setSortText(String aSortText) {
        sortText = aSortText;
    }

    public String getSortText() {
        return sortText;
    }

    /**
     * The code is stored as given, with no check that it is Y, N or X.
     */
    public void setPrintTypeCode(String aPrintTypeCode) {
        if (printTypeCode.equalsIgnoreCase(aPrintTypeCode) == false) {
            printTypeCode = aPrintTypeCode;
            appFrame.setDataChanged(true);
        };
    }

    public String getPrintTypeCode() {
        return printTypeCode;
    }

    public void setPart11Code(String aPart11Code) {
        if (part11Code.equalsIgnoreCase(aPart11Code) == false) {
            part11Code = aPart11Code;
            appFrame.setDataChanged(true);
        }
    }

    public String getPart11Code() {
        return part11Code;
    }

    /**
     * Unlike the code setters, this comparison is case-sensitive, so an edit that only changes
     * case counts as a change.
     */
    public void setObservationText(String aObservationText) {
        if (observationText.equals(aObservationText) == false) {
            observationText = aObservationText;
            appFrame.setDataChanged(true);
        };
    }

    public String getObservationText() {
        return observationText;
    }

    /**
     * Replacement follows a priority: R always wins, S replaces only an empty code or M, and M
     * replaces only an empty code; any other value is ignored. Example: with current R, an
     * incoming S leaves R in place.
     */
    public void setAddedByCode(String aAddedByCode) {
        boolean mDataChanged;

        mDataChanged = false;
        if (addedByCode.equalsIgnoreCase(aAddedByCode) == false) {
            // Use the following rules on replacing addedByCode:
            //  1. ADDED_BY_SYSTEM_REQUIRE_CODE (highest priority)
            //  2. ADDED_BY_SYSTEM_SUGGEST_CODE
            //  3. ADDED_BY_USER_MANUAL_CODE (lowest priority)

            if (aAddedByCode.equalsIgnoreCase(ADDED_BY_SYSTEM_REQUIRE_CODE) == true) {
                addedByCode = ADDED_BY_SYSTEM_REQUIRE_CODE;
            } else {
                if (aAddedByCode.equalsIgnoreCase(ADDED_BY_SYSTEM_SUGGEST_CODE) == true) {
                    if ((addedByCode.length() == 0) || (addedByCode.equalsIgnoreCase(ADDED_BY_USER_MANUAL_CODE) == true)) {
                        addedByCode = ADDED_BY_SYSTEM_SUGGEST_CODE;
                    };
                } else {
                    if (aAddedByCode.equalsIgnoreCase(ADDED_BY_USER_MANUAL_CODE) == true) {
                        if (addedByCode.length() == 0) {
                            addedByCode = ADDED_BY_USER_MANUAL_CODE;
                        };
                    };
                };
            };
            // Set for any differing input, whether or not a replacement happened above.
            mDataChanged = true;
        };
        if (mDataChanged == true) {
            appFrame.setDataChanged(true);
        };
    }

    public String getAddedByCode() {
        return addedByCode;
    }

    /**
     * Returns an empty string for any code other than R, S or M.
     */
    public String getAddedByText() {
        String mResult;

        mResult = "";
        if (addedByCode.equalsIgnoreCase(ADDED_BY_SYSTEM_REQUIRE_CODE) == true) {
            mResult = ADDED_BY_SYSTEM_REQUIRE_TEXT;
        } else if (addedByCode.equalsIgnoreCase(ADDED_BY_SYSTEM_SUGGEST_CODE) == true) {
            mResult = ADDED_BY_SYSTEM_SUGGEST_TEXT;
        } else if (addedByCode.equalsIgnoreCase(ADDED_BY_USER_MANUAL_CODE) == true) {
            mResult = ADDED_BY_USER_MANUAL_TEXT;
        };
        return mResult;
    }

    public void setStatusCode(String aStatusCode) {
        if (statusCode.equalsIgnoreCase(aStatusCode) == false) {
            statusCode = aStatusCode;
            appFrame.setDataChanged(true);
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Any code other than I, including an unknown one, reads as Active.
     */
    public String getStatusText() {
        String mResult;

        mResult = "";
        if (statusCode.equalsIgnoreCase(STATUS_INACTIVE_CODE) == true) {
            mResult = STATUS_INACTIVE_TEXT;
        } else {
            mResult = STATUS_ACTIVE_TEXT;
        }
        return mResult;
    }
    
    /**
     * The reference getters delegate to the validator, so they reflect the ID it last validated.
     */
    public String getReferenceNo() {
       return citationValidator.getReferenceNo();
    }

    public String getRevisionDate() {
       return citationValidator.getRevisionDate();
    }

    public String getShortDesc() {
       return citationValidator.getShortDesc();
    }

    public String getNotes() {
       return citationValidator.getNotes();
    }

    /**
     * The duplicate check ignores case, so "[Retention]" is not added beside "[retention]".
     */
    public void addCitationOptionalText(String aCitationOptionalText) {
        if (getCitationOptionalTextIndex(aCitationOptionalText) == -1) {
            citationOptionalTextList.add(aCitationOptionalText);
        };
    }

    /**
     * Removes the first case-insensitive match; text that is not present is ignored.
     */
    public void deleteCitationOptionalText(String aCitationOptionalText) {
        int mIndexPosition;

        mIndexPosition = getCitationOptionalTextIndex(aCitationOptionalText);
        if (mIndexPosition >= 0) {
            citationOptionalTextList.remove(mIndexPosition);
        };
    }

    public void clearCitationOptionalText() {
        citationOptionalTextList.clear();
    }

    public int getCitationOptionalTextCount() {
        return citationOptionalTextList.size();
    }

    /**
     * An index out of range returns an empty string instead of throwing.
     */
    public String getCitationOptionalTextByIndex(int aIndex) {
        String mResult;

        mResult = "";
        if ((aIndex >= 0) && (aIndex < citationOptionalTextList.size())) {
            mResult = (String)citationOptionalTextList.get(aIndex);
        };
        return mResult;
    }

    /**
     * A rule code that is already present (ignoring case) is skipped entirely, including the
     * status update. The question list is cloned before it is stored, so later changes to the
     * caller's list do not alter this item.
     */
    public void addRuleCode(String aRuleCode, ArrayList aRelatedQuestions) {
        if (getRuleCodeIndex(aRuleCode) == -1) {
            relatedRules.add(aRuleCode);

            // This runs before the questions are stored below, so this item's own list does not
            // yet count as a reference when the citation list checks for existing ones.
            IBF_CitationList mCitationList = IBF_CitationList.getInstance();
            mCitationList.addQuestionCitationStatus(aRelatedQuestions);

            relatedQuestionsList.add(aRelatedQuestions.clone());
        };
    }

    /**
     * The rule and its question list are removed at the same index to keep the two lists parallel.
     */
    public void deleteRuleCode(String aRuleCode) {
        int mIndexPosition;

        mIndexPosition = getRuleCodeIndex(aRuleCode);
        if (mIndexPosition >= 0) {
            relatedRules.remove(mIndexPosition);
            ArrayList mQuestionList = (ArrayList)relatedQuestionsList.get(mIndexPosition);
            relatedQuestionsList.remove(mIndexPosition);

            // This runs after the removal, so this item no longer counts as referencing those
            // questions; a question still cited elsewhere keeps its flag.
            IBF_CitationList mCitationList = IBF_CitationList.getInstance();
            mCitationList.removeQuestionCitationStatus(mQuestionList);
        };
    }

    public boolean containsRules() {
        return (relatedRules.size() > 0);
    }

    public int getRuleCount() {
        return  relatedRules.size();
    }

    public String getRuleCodeByIndex(int aIndex) {
        String mResult;

        mResult = "";
        if ((aIndex >= 0) && (aIndex < relatedRules.size())) {
            mResult = (String)relatedRules.get(aIndex);
        };
        return mResult;
    }

    /**
     * Returns the stored list itself, not a copy, or null when the rule code is absent.
     */
    public ArrayList getQuestionListByRuleCode(String aRuleCode) {
        ArrayList mResult;
        int mIndexPosition;

        mResult = null;
        mIndexPosition = getRuleCodeIndex(aRuleCode);
        if (mIndexPosition >= 0) {
            mResult = (ArrayList)relatedQuestionsList.get(mIndexPosition);
        };
        return mResult;
    }

    /**
     * Bounds are checked against relatedRules, which relies on it staying the same size as
     * relatedQuestionsList; returns null when out of range.
     */
    public ArrayList getQuestionListByIndex(int aIndex) {
        ArrayList mResult;

        mResult = null;
        if ((aIndex >= 0) && (aIndex < relatedRules.size())) {
            mResult = (ArrayList)relatedQuestionsList.get(aIndex);
        };
        return mResult;
    }

    /**
     * Searches every rule's question list ignoring case. The break ends only the inner loop, so
     * later lists are still scanned, but the result cannot return to false.
     */
    public boolean findQuestionCode(String aQuestionCode) {
        ArrayList mNextQuestionList;
        String mQuestionCode;
        boolean mResult;

        mResult = false;
        for (int i = 0; i < relatedQuestionsList.size(); i++) {
            mNextQuestionList = (ArrayList)relatedQuestionsList.get(i);
            if (mNextQuestionList != null) {
                for (int j = 0; j < mNextQuestionList.size(); j++) {
                    mQuestionCode = (String)mNextQuestionList.get(j);
                    if (mQuestionCode.equalsIgnoreCase(aQuestionCode) == true) {
                        mResult = true;
                        break;
                    };
                };
            };
        };
        return mResult;
    }

    /**
     * Renders the full template for editing: chosen phrases appear in bold, and every other phrase
     * becomes a link whose href is the bracketed phrase, e.g. <a
     * href="[retention]">[retention]</a>.
     */
    public String getCitationTemplateHTML() {
        String mLeftBracket = "[";
        String mRightBracket = "]";

        String mTemplate = getCompleteTemplate();
        String mResult = "";
        while (true) {
            int mLeftPosition = mTemplate.indexOf(mLeftBracket);
            int mRightPosition = mTemplate.indexOf(mRightBracket);

            // Stops when no [ remains or the first ] does not come after the first [; the
            // remaining text, stray brackets included, is then appended unchanged.
            if ((mLeftPosition < 0) || (mRightPosition <= mLeftPosition)) {
                break;
            }

            String mOptionalText = mTemplate.substring(mLeftPosition, mRightPosition + 1);
            if (getCitationOptionalTextIndex(mOptionalText) >= 0) {
                mResult = mResult + mTemplate.substring(0, mLeftPosition) +
                            "<b>" + mOptionalText + "</b>";
            } else {
                mResult = mResult + mTemplate.substring(0, mLeftPosition) +
                            "<a href=\"" + mOptionalText + "\">" +
                            mOptionalText + "</a>";
            };
            // Drops the consumed prefix and phrase so that the next pass finds the next bracket
            // pair.
            mTemplate = mTemplate.substring(mRightPosition + 1);
        };
        mResult = mResult + mTemplate;
        mResult = "<html><body><p>" + mResult + "</p></body></html>";
        return mResult;
    }
    
    /**
     * Scans the same way as getCitationTemplateHTML, but drops unchosen phrases and turns chosen
     * ones into links, so the view shows the final wording with clickable selections.
     */
    public String getCitationTextHTML() {
        String mLeftBracket = "[";
        String mRightBracket = "]";

        String mTemplate = getCompleteTemplate();
        String mResult = "";
        while (true) {
            int mLeftPosition = mTemplate.indexOf(mLeftBracket);
            int mRightPosition = mTemplate.indexOf(mRightBracket);

            if ((mLeftPosition < 0) || (mRightPosition <= mLeftPosition)) {
                break;
            }

            String mOptionalText = mTemplate.substring(mLeftPosition, mRightPosition + 1);
            if (getCitationOptionalTextIndex(mOptionalText) >= 0) {
                mResult = mResult + mTemplate.substring(0, mLeftPosition) +
                            "<a href=\"" + mOptionalText + "\">" + mOptionalText + "</a>";
            } else {
                mResult = mResult + mTemplate.substring(0, mLeftPosition);
            };
            mTemplate = mTemplate.substring(mRightPosition + 1);
        };
        mResult = mResult + mTemplate;
        mResult = "<html><body><p>" + mResult + "</p></body></html>";
        return mResult;
    }

    /**
     * Builds plain text from the selected template, where every bracket pair is a chosen phrase.
     * It strips the brackets and joins adjacent phrases as a list. Example: "not meet [retention]
     * [audit trail] [device check] requirements" builds "not meet retention, audit trail and
     * device check  requirements" before fixTextSpacing runs.
     */
    public String getCitationText() {
        String mLeftBracket = "[";
        String mRightBracket = "]";

        String mTemplate = getSelectedTemplate();
        String mResult = "";
        while (true) {
            int mLeftPosition = mTemplate.indexOf(mLeftBracket);
            int mRightPosition = mTemplate.indexOf(mRightBracket);

            if ((mLeftPosition < 0) || (mRightPosition <= mLeftPosition)) {
                break;
            }

            // Unlike in the HTML renderers, the phrase here excludes its brackets.
            String mOptionalText = mTemplate.substring(mLeftPosition + 1, mRightPosition);
            // A phrase separated from the previous one only by whitespace joins the list: with ",
            // " when another bracket follows directly, otherwise with " and ".
            if ((mResult.length() > 0) &&
                (mTemplate.substring(0, mLeftPosition).trim()).length() == 0) {
                if (mTemplate.substring(mRightPosition + 1).trim().startsWith(mLeftBracket)) {
                    mResult = mResult + mTemplate.substring(0, mLeftPosition).trim() + ", " +
                                mOptionalText;
                } else {
                    mResult = mResult + mTemplate.substring(0, mLeftPosition).trim() + " and " +
                                mOptionalText;
                };
            } else {
                // The first phrase, or one that follows real text, keeps the text before it
                // untrimmed.
                mResult = mResult + mTemplate.substring(0, mLeftPosition) + mOptionalText;
            };
            mTemplate = mTemplate.substring(mRightPosition + 1);
        };
        // The space restores the gap that getSelectedTemplate trims from the tail; without it,
        // "[audit trail] b" would end as "audit trailb".
        mResult = mResult + " " + mTemplate;
        mResult = IBF_UtilStr.fixTextSpacing(mResult);
        return mResult;
    }

    // ---------------------------------------------------------------
    // Private Methods.
    // ---------------------------------------------------------------

    private int getCitationOptionalTextIndex(String aCitationOptionalText) {
        // Linear, case-insensitive search that returns the first matching index or -1; the
        // brackets must be part of the argument, since stored phrases include them.
        String mCurrentOptionalText;
        int mIndex;

        mIndex = -1;
        for (int i = 0; i < citationOptionalTextList.size(); i++) {
            mCurrentOptionalText = (String)citationOptionalTextList.get(i);
            if (mCurrentOptionalText.equalsIgnoreCase(aCitationOptionalText) == true) {
                mIndex = i;
                break;
            };
        };
        return mIndex;
    }

    /**
     * Linear, case-insensitive search; the -1 it returns for an absent code is the not-found
     * signal that add and delete rely on.
     */
    private int getRuleCodeIndex(String aRuleCode) {
        String mCurrentRuleCode;
        int mIndex;

        mIndex = -1;
        for (int i = 0; i < relatedRules.size(); i++) {
            mCurrentRuleCode = (String)relatedRules.get(i);
            if (mCurrentRuleCode.equalsIgnoreCase(aRuleCode) == true) {
                mIndex = i;
                break;
            };
        };
        return mIndex;
    }

    /**
     * The template is the validator's long description plus, for ER or ES, a fixed run of
     * bracketed options that the renderers treat as selectable phrases; the two leading spaces
     * separate the run from the description.
     */
    private String getCompleteTemplate() {
        String mResult = "";

        mResult = citationValidator.getLongDesc();
        if (part11Code.equalsIgnoreCase(OPTION_PART11_ER_CODE) == true) {
            // Electronic record type.
            mResult = mResult +
                "  Electronic records are used, but they do not meet " +
                "[systems validation] [electronic and human readable copy] [retention] " +
                "[system access limitation] [audit trail] [operational system check] " +
                "[authority check] [device check] [personnel qualifications] " +
                "[employee accountability/responsibility policy] [systems documentation control] " +
                "[open systems control] [signature manifestation] [signature to record linking] " +
                "requirements to ensure that they are trustworthy, reliable and generally " +
                "equivalent to paper records.";
        } else if (part11Code.equalsIgnoreCase(OPTION_PART11_ES_CODE) == true) {
            // Electronic signature type.
            mResult = mResult + "  Electronic signatures based on " +
                "[biometrics] [non-biometrics] [identification codes/passwords] are used, but they do " +
                "not meet the [uniqueness] [individual identity verification] " +
                "[electronic signature certification] [non-biometric component] " +
                "[non-biometric component use control] [non-biometric genuine owner use] " +
                "[non-biometric administration and execution design] [biometric use design] " +
                "[id/password uniqueness] [id/password issuance control] " +
                "[id/password loss management procedure] [id/password transaction safeguard] " +
                "[id/password device/token testing] requirements of 21 CFR Part 11.";
        };
        return mResult;
    }

    /**
     * Keeps the chosen phrases with their brackets, drops the others, and keeps all text between
     * them. Example: with only "[audit trail]" chosen, "a [retention] [audit trail] b" becomes "a
     * [audit trail]b", since the tail is trimmed.
     */
    private String getSelectedTemplate() {
        String mLeftBracket = "[";
        String mRightBracket = "]";

        String mTemplate = getCompleteTemplate();
        String mResult = "";
        while (true) {
            int mLeftPosition = mTemplate.indexOf(mLeftBracket);
            int mRightPosition = mTemplate.indexOf(mRightBracket);

            if ((mLeftPosition < 0) || (mRightPosition <= mLeftPosition)) {
                break;
            }

            String mOptionalText = mTemplate.substring(mLeftPosition, mRightPosition + 1);
            if (getCitationOptionalTextIndex(mOptionalText) >= 0) {
                mResult = mResult + mTemplate.substring(0, mLeftPosition) + mOptionalText;
            } else {
                mResult = mResult + mTemplate.substring(0, mLeftPosition);
            };
            mTemplate = mTemplate.substring(mRightPosition + 1);
        };
        // Trimming removes the space before the tail; getCitationText adds one back.
        mResult = mResult + mTemplate.trim();
        return mResult;
    }
}
