/*
 * Stand-in for the validation report of the org.probatron library, which no package registry
 * serves: it holds the SVRL report that Session got from ph-schematron.
 */
package org.probatron;

public class ValidationReport
{
    private final byte[] report;

    ValidationReport(byte[] aReport)
    {
        report = aReport;
    }

    /** Returns the SVRL report as XML bytes. */
    public byte[] reportAsBytes()
    {
        return report;
    }
}
