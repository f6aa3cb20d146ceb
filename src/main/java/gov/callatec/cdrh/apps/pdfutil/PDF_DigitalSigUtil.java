/*
 * Opens a PKCS#12 key store file with a password and reads the signer's identity from the first
 * certificate of the first alias's chain. The subject fields CN, O, OU and E are stored in the
 * four fields, and the getters then read them. The method returns false instead of throwing when
 * anything fails.
 */
package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.pdf.PdfPKCS7;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public class PDF_DigitalSigUtil {
		
   /**
    * Used as the exception message when the file name or password is empty, so it appears in the
    * printed error.
    */
   public static final String EXCEPTION_NO_FILE_OR_PASSWORD = "NoFileNameOrPasswordProvided";      
   
   /**
    * These fields stay null until a call gets past reading the certificate. A later failed call
    * that stops earlier leaves the previous values in place.
    */
   private String digitalSignerName;
   private String digitalSignerOrg;
   private String digitalSignerOrgUnit;
   private String digitalSignerEmail;
   
   public String getDigitalSignerName() { return digitalSignerName; }  
   public String getDigitalSignerOrg() { return digitalSignerOrg; }
   public String getDigitalSignerOrgUnit() { return digitalSignerOrgUnit; }
   public String getDigitalSignerEmail() { return digitalSignerEmail; }
           
   /**
    * The same password opens both the store and the key entry. A null argument throws
    * NullPointerException inside the try and is reported as false.
    */
   public boolean performDigitialSigText(String aDigitalSigFile, String aDigitalSigPassword) {
      boolean mResult = true;
      try {
         if ((aDigitalSigFile.length() <= 0) || (aDigitalSigPassword.length() <= 0)) throw new Exception(EXCEPTION_NO_FILE_OR_PASSWORD);
         KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
         mKeyStore.load(new FileInputStream(aDigitalSigFile), aDigitalSigPassword.toCharArray());        
         // Only the first alias is used. An empty store makes nextElement throw
         // NoSuchElementException, which gives false.
         String mAlias = mKeyStore.aliases().nextElement();
         PrivateKey mPrivateKey = (PrivateKey)mKeyStore.getKey(mAlias, aDigitalSigPassword.toCharArray());
         // KeyStore returns null here when the alias holds no key entry, and the index below then
         // fails and gives false.
         Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);
         // Index 0 is the signer's own certificate, the first in the chain. A field missing from
         // its subject is returned as given by getField.
         digitalSignerName = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("CN");
         digitalSignerOrg = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("O");
         digitalSignerOrgUnit = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("OU");
         digitalSignerEmail = PdfPKCS7.getSubjectFields((X509Certificate)mChain[0]).getField("E");
      } catch (Exception aException) {
         mResult = false;
         System.out.println(" caught a " + aException.getClass() +
                 "\n with message: " + aException.getMessage());
         aException.printStackTrace();
      }
      return mResult;
   }

}
