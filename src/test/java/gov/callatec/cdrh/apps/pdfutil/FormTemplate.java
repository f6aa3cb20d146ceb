package gov.callatec.cdrh.apps.pdfutil;

import java.io.File;
import java.io.FileOutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

/**
 * Writes a two-page fillable form, the named text fields and, when asked, one blank signature
 * field on the first page: a stand-in for the agency's form templates in the tests.
 */
public class FormTemplate {

   public static final String SIGNER = "004_cdrh/samples/2579_signer.p12";

   public static final String SIGNER_PASSWORD = "sample";

   public static void write(File aFile, String[] aFieldNames, boolean aSignature) throws Exception {
      Document mDocument = new Document();
      PdfWriter mWriter = PdfWriter.getInstance(mDocument, new FileOutputStream(aFile));
      mDocument.open();
      mDocument.add(new Paragraph("Form"));
      for (int i = 0; i < aFieldNames.length; i++) {
         float mTop = 780 - 22 * i;
         TextField mField = new TextField(mWriter, new Rectangle(40, mTop - 18, 560, mTop), aFieldNames[i]);
         mField.setOptions(TextField.MULTILINE);
         mWriter.addAnnotation(mField.getTextField());
      }
      if (aSignature) {
         PdfFormField mSignature = PdfFormField.createSignature(mWriter);
         mSignature.setFieldName("signature");
         mSignature.setWidget(new Rectangle(40, 40, 300, 90), PdfAnnotation.HIGHLIGHT_INVERT);
         mSignature.setFlags(PdfAnnotation.FLAGS_PRINT);
         mWriter.addAnnotation(mSignature);
      }
      mDocument.newPage();
      mDocument.add(new Paragraph("Certification"));
      mDocument.close();
   }
}
