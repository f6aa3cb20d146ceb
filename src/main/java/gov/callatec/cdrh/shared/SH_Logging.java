package gov.callatec.cdrh.shared;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging for the shared classes: each message goes to the logger named after the class that
 * reports it.
 */
public class SH_Logging {

  public static void Log(Class aSource, String aMessage) {
    Log(aSource, aMessage, null);
  }

  public static void Log(Class aSource, String aMessage, Throwable aThrowable) {
    // Every message is logged at WARNING, whatever its kind. A null throwable logs the message
    // alone.
    Logger.getLogger(aSource.getName()).log(Level.WARNING, aMessage, aThrowable);
  }
}
