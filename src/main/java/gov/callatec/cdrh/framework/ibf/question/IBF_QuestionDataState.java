package gov.callatec.cdrh.framework.ibf.question;

// Contains the IBF question data for the state question

public class IBF_QuestionDataState extends IBF_QuestionData
{

}
