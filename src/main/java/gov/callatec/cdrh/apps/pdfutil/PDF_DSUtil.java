/*
 * Reads signer identity either from the first signature of an opened PDF or from the first entry
 * of a PKCS#12 key file, and returns it in a fresh PDF_DSData. Each method starts its result as a
 * success with an empty error message and changes both only on a failure path. The PDF path also
 * records the signing time and verifies the signature. The key-file path turns every problem into
 * one error message instead of throwing. No state is kept between calls.
 */
package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class PDF_DSUtil
{
  /**
   * Get digital signature information from an open PDF file.
   */
  public PDF_DSData getDigitalSignatureData(PdfReader aReader)
  {
    // Starting as success with "" lets callers read isStatus() and getErrorMessage() without null
    // checks; only the branches below change them.
    PDF_DSData mResult = new PDF_DSData();
    mResult.setStatus(true);
    mResult.setErrorMessage("");

    // Get the form fields.
    AcroFields mForm = aReader.getAcroFields();

    // Get the signature field names.
    ArrayList mSignatures = mForm.getSignatureNames();

    // Make sure that there is at least one signature.
    if (mSignatures.size() > 0 ) {

        // Get the first signature.
        String mName = (String)mSignatures.get(0);

        // Retrieve the signature information
        PdfPKCS7 pk = mForm.verifySignature( mName );
        // The subject distinguished name of the signing certificate is split into attributes, and
        // the common name, organization, unit and e-mail are looked up by their short keys.
        X509Certificate mCertificate = pk.getSigningCertificate();
        PdfPKCS7.X509Name mX509Name = PdfPKCS7.getSubjectFields(mCertificate);
        // A subject lacking an attribute leaves that field "".
        mResult.setSignerName(StringUtils.defaultString(mX509Name.getField("CN")));
        mResult.setSignerOrg(StringUtils.defaultString(mX509Name.getField("O")));
        mResult.setSignerOrgUnit(StringUtils.defaultString(mX509Name.getField("OU")));
        mResult.setSignerEmail(StringUtils.defaultString(mX509Name.getField("E")));

        // getSignDate() gives a Calendar, so it is turned into a Date and kept both as a value and
        // as display text.
        Date mDateSigned = pk.getSignDate().getTime();
        mResult.setSignedDate(mDateSigned);
        SimpleDateFormat mDateFormatter = new SimpleDateFormat();
        // Two-digit month and day with a 12-hour clock and an AM/PM marker, so 14:05:09 prints as
        // 02:05:09 PM.
        mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
        mResult.setSignedDateText( mDateFormatter.format(mDateSigned) );

        // Check that the signature matches the signed content.
        boolean mVerified;
        try
        {
          // A SignatureException is treated the same as a false result, so both give a single
          // error message.
          mVerified = pk.verify();
        }
        catch (SignatureException aException)
        {
          mVerified = false;
        }

        // The identity and date fields stay filled even when verification fails, so callers must
        // check the status before relying on them.
        if (!mVerified)
        {
          mResult.setStatus(false);
          mResult.setErrorMessage("Signature could not be verified.");
        }
    }
    else
    {
      // With no signature fields, only the status and message change; the other fields keep "" and
      // a null date.
      mResult.setStatus(false);
      mResult.setErrorMessage("No signature found.");
    }

    return mResult;
  }

  /**
   * Retrieve digital signature file information from signature file and password.
   */
  public PDF_DSData getDigitalSignatureFileData(String aSignatureFile, String aSignaturePassword)
  {
    PDF_DSData mResult = new PDF_DSData();
    mResult.setStatus(true);
    mResult.setErrorMessage("");

    try
    {
      // Both arguments must be non-empty; a null argument throws NullPointerException, which the
      // catch below reports with the file message.
      if ((aSignatureFile.length() > 0) && (aSignaturePassword.length() > 0))
      {
        //Load the signature
        KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
  
        //Load the certificate
        mKeyStore.load(new FileInputStream(aSignatureFile), aSignaturePassword.toCharArray());

        // Only the first alias is used; an empty key store makes nextElement() throw, which is
        // caught below.
        String mAlias = mKeyStore.aliases().nextElement();
        PrivateKey mPrivateKey = (PrivateKey)mKeyStore.getKey(mAlias, aSignaturePassword.toCharArray());
        Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

        // The subject of the first certificate in the chain is used. No signed date is set on this
        // path, so getSignedDate() stays null.
        mResult.setSignerName(PdfPKCS7.getSubjectFields( (X509Certificate)mChain[0] ).getField("CN") );
        mResult.setSignerOrg(PdfPKCS7.getSubjectFields( (X509Certificate)mChain[0] ).getField("O") );
        mResult.setSignerOrgUnit(PdfPKCS7.getSubjectFields( (X509Certificate)mChain[0] ).getField("OU") );
        mResult.setSignerEmail(PdfPKCS7.getSubjectFields( (X509Certificate)mChain[0] ).getField("E") );
      }
      else
      {
        mResult.setStatus(false);
        mResult.setErrorMessage("No Signature File invalid or incorrect password.");
      }
    }
    catch (Exception aException)
    {
      // A missing file, a wrong password, an unreadable format or a failed cast all end here with
      // the same message.
      mResult.setStatus(false);
      mResult.setErrorMessage("Digital signature file invalid or incorrect password.");
    }

    return mResult;
  }
}
