/*
 * Declares a final utility class that has no members or behavior.
 */
package gov.callatec.cdrh.framework.ibf.util;

public final class IBF_UtilRulePropertyValueText {
}
