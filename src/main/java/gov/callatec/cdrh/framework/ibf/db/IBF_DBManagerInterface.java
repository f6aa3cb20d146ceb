/*
 * Declares the adapter's contract: driver loading, connecting, shutdown, SQL execution, and
 * reading each call's status and message.
 */
package gov.callatec.cdrh.framework.ibf.db;

import java.sql.ResultSet;

public interface IBF_DBManagerInterface {

  public boolean loadDriver();
  public boolean connect();
  public boolean shutDown();

  public boolean executeStatement(String aSQL);
  public ResultSet executeQuery(String aSQL);

  public String getMessage();
  public boolean getResultStatus();
}
