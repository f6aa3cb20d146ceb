package gov.callatec.cdrh.apps.standalone;

import gov.callatec.cdrh.shared.SH_Logging;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * 
 * SA_Config
 *
 */
public class SA_Config
{
	// Private Class Data
	private static final String CONFIG_FILE_NAME = "resource/config.xml";
	
	// Public Class Data
	public static int HEIGHT = 600;
	/**
	 * Each value here is a fallback for when the config file cannot be read; the static block
	 * below replaces them.
	 */
	public static int WIDTH = 800;
	public static String DEFAULT_FOLDER = "";
	public static String DEFAULT_FOLDER_WIN = "C:\\";
	public static String DEFAULT_FOLDER_MAC = "home";
	
	// Get the name of the running Operating System
    private static String OS = System.getProperty("os.name").toLowerCase();
	
    // Initialize the Properties class with no defaults
    private static Properties configFile = new Properties();
    
    // The implementation below uses the current threads ClassLoader to get
    // the resource as a stream. This is compatible when loaded from
    // the classpath.
    static 
    {
    	URL configURL = null;
    	try 
        {
    		 // A missing resource gives a null URL, so the next line throws and the catch keeps
    		 // the defaults.
    		 configURL = Thread.currentThread().getContextClassLoader().getResource(CONFIG_FILE_NAME);
             InputStream stream = configURL.openStream();
    		 configFile.loadFromXML(stream);
    		
    		 // Set public class data to each corresponding XML element
    		 SA_Config.WIDTH = Integer.parseInt(configFile.getProperty("width"));
    		 // If a value before the failing one was already assigned, it stays. A missing or
    		 // non-numeric "height" still leaves the new WIDTH set.
    		 SA_Config.HEIGHT = Integer.parseInt(configFile.getProperty("height"));
    		 SA_Config.DEFAULT_FOLDER_WIN = configFile.getProperty("default_folder_win");
    		 SA_Config.DEFAULT_FOLDER_MAC = configFile.getProperty("default_folder_mac");
    		 
    		 // Instead of setting it to Mac user's desktop, we should allow them to set the desktop from xml
    		 // Set the default folder based on Runtime environment
    		 if (isWindows())
    		 {
    			 // Only Windows takes the folder from the config file. On a Mac the configured
    			 // value is read but replaced by the user's Desktop, and on other systems
    			 // DEFAULT_FOLDER stays empty.
    			 SA_Config.DEFAULT_FOLDER = SA_Config.DEFAULT_FOLDER_WIN;
    		 }
    		 else if (isMac())
    		 {
    			 SA_Config.DEFAULT_FOLDER = System.getProperty("user.home") + File.separator + "Desktop";
    		 }
        } 
        catch (Exception e) 
        {
        	SH_Logging.Log(SA_Config.class, "Unable to load config file, using defaults", e);
        	if (configURL != null) {
        		SH_Logging.Log(SA_Config.class, "configURL = " + configURL.getPath());
        	}
        } 
    	
    }
    
    /**
     * Substring tests on the lower-cased os.name. "darwin" contains "win", so that name would
     * count as Windows.
     */
    private static boolean isWindows() 
    {
		return (OS.indexOf("win") >= 0);
	}
 
    private static boolean isMac() 
    {
		return (OS.indexOf("mac") >= 0);
	}
 
    private static boolean isUnix() 
    {
		return (OS.indexOf("nux") >= 0);
	}
   
}
