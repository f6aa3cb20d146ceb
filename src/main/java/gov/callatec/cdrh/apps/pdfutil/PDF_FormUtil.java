/*
 * Makes fields of a PDF form being stamped read-only, either one named field or every field, by
 * setting the read-only flag through the stamper's AcroFields.
 */
package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfStamper;

import java.util.HashMap;
import java.util.Iterator;

public final class PDF_FormUtil {
    private PDF_FormUtil() {
    }

    public static void setFieldReadOnly(PdfStamper aPdfStamper, String aFieldName) {
        AcroFields mAcroFields = aPdfStamper.getAcroFields();
        // "setfflags" adds the read-only bit to the field's existing flags rather than replacing
        // them, and null applies it to every widget of the field.
        mAcroFields.setFieldProperty(aFieldName, "setfflags", PdfFormField.FF_READ_ONLY, null);
    }
    
    public static void setAllFieldsReadOnly(PdfStamper aPdfStamper) {
        AcroFields mAcroFields = aPdfStamper.getAcroFields();
        HashMap mFields = mAcroFields.getFields();
        // Each key is a field name from the same AcroFields, so each call below finds its field.
        for (Iterator i = mFields.keySet().iterator(); i.hasNext();) {
            String mFieldKey = (String) i.next();
            setFieldReadOnly(aPdfStamper, mFieldKey);
        }
    }
}
