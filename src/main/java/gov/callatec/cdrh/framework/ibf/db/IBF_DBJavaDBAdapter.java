/*
 * Wraps a Derby (JavaDB) database behind IBF_DBManagerInterface, in either embedded or
 * client/server mode. Each public operation first resets the shared status fields through
 * clearStatus and sets an operation label. It then records either a success message or the
 * SQLException's state, code and text, which callers read through getResultStatus and getMessage.
 * The expected order is loadDriver, connect, then statements or queries, and finally shutDown. The
 * later calls use the stored connection, which stays null until connect succeeds.
 */
package gov.callatec.cdrh.framework.ibf.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class IBF_DBJavaDBAdapter implements IBF_DBManagerInterface {

  private String    dbDriver;
  private String    dbName;
  private String    dbHostNamePortNumber;
  private Properties  dbProperties;
  private String    operationMessage;
  private String    successMessage;
  private String    sqlStateCode;
  private int       errCode;
  private String    errText;
  private boolean   resultStatus;
  private boolean   debugOn;

  private Connection connection;

  public static final String DATABASE_EMBEDDED_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
  public static final String DATABASE_CLIENT_DRIVER   = "org.apache.derby.jdbc.ClientDriver";
  public static final String DATABASE_JDBC            = "jdbc:derby:";
  public static final String DATABASE_SHUTDOWN        = ";shutdown=true";
  public static final String DATABASE_CREATE          = ";create=true";


  /**
   * Constructor for an embedded database
   */
  public IBF_DBJavaDBAdapter(String aDBName) {
    // Passes an empty host, which the main constructor turns into "//"; connect ignores the host
    // for the embedded driver.
    this(DATABASE_EMBEDDED_DRIVER, aDBName, "");
  }


  public IBF_DBJavaDBAdapter(String aDBName, String aDBHostNamePortNumber) {
    this(DATABASE_CLIENT_DRIVER, aDBName, aDBHostNamePortNumber);
  }


  public IBF_DBJavaDBAdapter(String aDBDriver, String aDBName, String aDBHostNamePortNumber) {
    dbDriver = aDBDriver;
    dbName = aDBName;
    dbHostNamePortNumber = aDBHostNamePortNumber;
    debugOn = false;
    clearStatus();
    // Normalizes the host so connect can append dbName directly; for example "localhost:1527"
    // becomes "//localhost:1527/". A null host throws NullPointerException here.
    if (!dbHostNamePortNumber.startsWith("//"))
      dbHostNamePortNumber = "//" + dbHostNamePortNumber;
    if (!dbHostNamePortNumber.endsWith("/"))
      dbHostNamePortNumber = dbHostNamePortNumber + "/";
    // These properties go to every connect call, so setSystemDirectory only takes effect if it is
    // called before connect.
    dbProperties = new Properties();

  }  //end of Constructor Method


  public void setSystemDirectory(String aSystemDirectory) {
    dbProperties.setProperty("derby.system.home", aSystemDirectory);
  }


  public void setDebugOn(boolean aStatus) {
    debugOn = aStatus;
  }


  public Connection getConnection() {
    return connection;
  }


  public String getSQLStateCode() {
    return sqlStateCode;
  }


  public int getErrorCode() {
    return errCode;
  }


  public String getErrorText() {
    return errText;
  }


  public boolean getResultStatus() {
    return resultStatus;
  }


  /**
   * For example, a failed connect yields "Connecting to database (x): SQL State: ..., Error Code:
   * ..., Error Text: ...". After a failed loadDriver, only errText is set, so the state stays ""
   * and the code stays -1.
   */
  public String getMessage() {
    String mResult;

    mResult = operationMessage + ": ";
    if (resultStatus) {
      mResult = mResult + successMessage;
    }
    else {
      mResult = mResult + "SQL State: " + sqlStateCode +
                          ", Error Code: " + errCode +
                          ", Error Text: " + errText;
    }
    return mResult;
  }


  public boolean loadDriver() {
    clearStatus();
    operationMessage = "Loading database JDBC driver";

    try {
      // Loading the class by name is what makes the driver available to DriverManager in connect.
      Class.forName(dbDriver);
      successMessage = dbDriver + " loaded successfully";
    }
    catch (ClassNotFoundException mClassException) {
      resultStatus = false;
      errText = mClassException.getMessage();
      if (debugOn) mClassException.printStackTrace();
    }

    return resultStatus;
  }


  public boolean connect() {
    String mConnectString;

    clearStatus();
    operationMessage = "Connecting to database (" + dbName + ")";

    if (dbDriver.equalsIgnoreCase(DATABASE_CLIENT_DRIVER))
      mConnectString = DATABASE_JDBC + dbHostNamePortNumber + dbName;
    else
      mConnectString = DATABASE_JDBC + dbName;

    try {
      connection = DriverManager.getConnection(mConnectString, dbProperties);
      successMessage = "Connected to Database (" + dbName + ") successfully";
    }
    catch (SQLException mSQLException) {
      resultStatus = false;
      setSQLErrorExceptionValues(mSQLException);
      if (debugOn) mSQLException.printStackTrace();
    }

    return resultStatus;
  }


  public boolean shutDown() {
    clearStatus();
    operationMessage = "Shutting database (" + dbName + ") down";
    // The result starts false because a Derby system shutdown reports success by throwing; if
    // getConnection returns normally, the call counts as failed.
    resultStatus = false;

    try {
      // If close throws, the shutdown request is skipped and the result depends on that
      // exception's SQL state.
      connection.close();
      DriverManager.getConnection(DATABASE_JDBC + DATABASE_SHUTDOWN);
    }
    catch (SQLException mSQLException) {
      setSQLErrorExceptionValues(mSQLException);
      // Derby reports a normal system shutdown with SQL state XJ015
      resultStatus = sqlStateCode.equals("XJ015");
    }
    if (resultStatus) successMessage = "Database shut down normally";

    return resultStatus;
  }


  public boolean executeStatement(String aStatement) {
    clearStatus();
    operationMessage = "Executing Statement";

    try {
      Statement mStatement = connection.createStatement();
      mStatement.execute(aStatement);
      mStatement.close();
      successMessage = "Statement executed successfully";
    }
    catch (SQLException mSQLException) {
      resultStatus = false;
      setSQLErrorExceptionValues(mSQLException);
      if (debugOn) mSQLException.printStackTrace();
    }

    return resultStatus;
  }


  public ResultSet executeQuery(String aStatement) {
    clearStatus();
    operationMessage = "Executing Query";

    // The result stays null when the query fails, with getResultStatus then false.
    ResultSet mResultSet = null;
    try {
      Statement mStatement = connection.createStatement();
      mResultSet = mStatement.executeQuery(aStatement);
      successMessage = "Query executed successfully";
    }
    catch (SQLException mSQLException) {
      resultStatus = false;
      setSQLErrorExceptionValues(mSQLException);
      if (debugOn) mSQLException.printStackTrace();
    }

    return mResultSet;
  }


  public boolean checkForTable(String aTableName) {
    clearStatus();
    operationMessage = "Checking for Table existance";

    try {
      // The condition 1=2 returns no rows, so the query fails only when the table cannot be
      // queried.
      String mStatementText = "select * from " + aTableName + " where 1=2";
      Statement mStatement = connection.createStatement();
      mStatement.executeQuery(mStatementText);
    }
    catch (SQLException mSQLException) {
      setSQLErrorExceptionValues(mSQLException);
      // SQL state 42X05 means the table does not exist
      resultStatus = !sqlStateCode.equals("42X05");
    }
    // Any SQL error other than 42X05 still leaves the result true, so the table is reported as
    // existing.
    if (resultStatus) successMessage = "Table (" + aTableName + ") exists";

    return resultStatus;
  }


  private void clearStatus() {
    operationMessage = "";
    successMessage = "";
    sqlStateCode = "";
    // The value -1 marks that no SQLException has been recorded for the current operation.
    errCode = -1;
    errText = "";
    resultStatus = true;
  }


  private void setSQLErrorExceptionValues(SQLException mSQLException) {
    sqlStateCode = mSQLException.getSQLState();
    errCode = mSQLException.getErrorCode();
    errText = mSQLException.getMessage();
  }


}
