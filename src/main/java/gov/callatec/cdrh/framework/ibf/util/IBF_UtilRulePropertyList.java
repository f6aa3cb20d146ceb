/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package gov.callatec.cdrh.framework.ibf.util;

public class IBF_UtilRulePropertyList
{
}
