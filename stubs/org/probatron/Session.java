/*
 * Stand-in for the Schematron validation session of the org.probatron library, which no
 * package registry serves. It holds only what XML_Validator calls, and hands the check to
 * ph-schematron (pure implementation), returning its SVRL report.
 */
package org.probatron;

import java.net.URL;

import javax.xml.transform.stream.StreamSource;

import com.helger.schematron.pure.SchematronResourcePure;
import com.helger.schematron.svrl.SVRLMarshaller;
import com.helger.schematron.svrl.jaxb.SchematronOutputType;

public class Session
{
    private String schemaDoc;

    /** Sets the URL of the Schematron schema the next validations use. */
    public void setSchemaDoc(String aSchemaDocURL)
    {
        schemaDoc = aSchemaDocURL;
    }

    /**
     * Validates the document at the given URL and returns the SVRL report, or null when the
     * schema or the document cannot be read.
     */
    public ValidationReport doValidation(String aCandidateURL)
    {
        try
        {
            SchematronResourcePure mSchematron = SchematronResourcePure.fromURL(new URL(schemaDoc));
            SchematronOutputType mOutput = mSchematron.applySchematronValidationToSVRL(
                new StreamSource(aCandidateURL));
            return (mOutput == null) ? null
                : new ValidationReport(new SVRLMarshaller().getAsBytes(mOutput));
        }
        catch (Exception aException)
        {
            System.out.println("Schematron validation failed: " + aException.getMessage());
            return null;
        }
    }
}
