package gov.callatec.cdrh.apps.ecp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Carries the file lists read from the structured XML, keyed by section element name, and the
 * validation messages (process output) gathered while reading.
 */
public class ECP_PiggyBack extends HashMap {

  /**
   * Any entry here stops later sections from being stored and stops all copying.
   */
  private List processOutput = new ArrayList();

  public List getProcessOutput() { return processOutput; }
}
