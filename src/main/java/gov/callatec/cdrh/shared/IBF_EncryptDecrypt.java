/*
 * Encrypts and decrypts short strings with a password-based cipher that is set up once in the
 * constructor: the pass phrase becomes the key, and the salt and iteration count become its
 * parameters. Two ciphers are initialized, one for each direction. encrypt turns text into bytes
 * of the charset, runs them through the encrypting cipher and returns Base64, and decrypt reverses
 * those steps. A value therefore round-trips only through an object built with the same pass
 * phrase, salt, count and charset.
 */
package gov.callatec.cdrh.shared;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption of short texts, such as the checksums of a manifest: the text is
 * encoded in the given charset, encrypted, and written as Base64.
 */
public class IBF_EncryptDecrypt {

  private static final String ALGORITHM = "PBEWithMD5AndDES";

  private Cipher encryptCipher;
  private Cipher decryptCipher;
  private String charset;

  /**
   * Any failure in the algorithm lookup or cipher setup propagates as Exception, so no object is
   * created.
   */
  public IBF_EncryptDecrypt(String aPassPhrase, byte[] aSalt, int aIterationCount, String aCharset) throws Exception {
    SecretKey mKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(aPassPhrase.toCharArray()));
    PBEParameterSpec mParameters = new PBEParameterSpec(aSalt, aIterationCount);
    encryptCipher = Cipher.getInstance(ALGORITHM);
    encryptCipher.init(Cipher.ENCRYPT_MODE, mKey, mParameters);
    decryptCipher = Cipher.getInstance(ALGORITHM);
    decryptCipher.init(Cipher.DECRYPT_MODE, mKey, mParameters);
    charset = aCharset;
  }

  public String encrypt(String aText) throws Exception {
    return Base64.getEncoder().encodeToString(encryptCipher.doFinal(aText.getBytes(charset)));
  }

  /**
   * Input that is not valid Base64 makes the decoder throw before the cipher is used.
   */
  public String decrypt(String aText) throws Exception {
    return new String(decryptCipher.doFinal(Base64.getDecoder().decode(aText)), charset);
  }
}
