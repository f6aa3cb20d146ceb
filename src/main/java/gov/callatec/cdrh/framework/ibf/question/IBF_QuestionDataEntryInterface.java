/*
 * Declares what a data entry screen component offers for one question: blank, missing and changed
 * checks; save, clear and refresh actions; getter and setter pairs for the enabled, required and
 * citation flags; the response as an IBF_UtilProperties set, a single value or a null flavor; and
 * the backing IBF_QuestionData.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

/**
 * Interface between question data and data entry screens
 */
public interface IBF_QuestionDataEntryInterface {

    boolean isBlank();

    boolean isMissing();

    boolean hasChanged();

    void save();

    void clear();

    void refresh();

    void setEnabled( boolean mEnabled );

    boolean getEnabled();

    void setRequired( boolean mRequired );

    boolean getRequired();

    void setCitation( boolean mCitation );

    boolean getCitation();

    IBF_UtilProperties getResponse();

    String getResponseValue();

    String getResponseNullFlavor();

    void setResponse( IBF_UtilProperties mProperties );

    void setResponseValue( String mValue );

    void setNullFlavor( String mValue );

    String getNullFlavor();

    IBF_QuestionData getQuestionData();

    void adjustQuestionProperty(String mName, String mValue);

}
