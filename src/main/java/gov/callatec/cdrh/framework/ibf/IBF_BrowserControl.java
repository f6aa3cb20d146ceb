package gov.callatec.cdrh.framework.ibf;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * Displays a web page or a local file in the workstation's default browser (or the
 * program registered for the file's type).
 */
public class IBF_BrowserControl {

	/**
	 * Displays the given URL or file path name in the default system browser. Text that
	 * starts with a URL scheme (http:, https:, file:, mailto:) is taken as a URL; any
	 * other text is taken as the path name of a local file.
	 * 
	 * @param aURL URL or file path name to display
	 * @throws Exception when no browser can be started for it
	 */
	public static void displayURL(String aURL) throws Exception {
		// Spaces become %20 and backslashes become slashes so a Windows-style path inside a file:
		// URL parses as a URI. Plain paths go through File.toURI, which resolves relative names
		// against the working directory.
		URI mURI = aURL.matches("(?i)(https?|file|mailto):.*") ? new URI(aURL.replace(" ", "%20").replace('\\', '/')) 
				: new File(aURL).toURI();
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
			Desktop.getDesktop().browse(mURI);
			return; }
		// The fallback picks a launcher command by operating system name.
		String mOS = System.getProperty("os.name").toLowerCase();
		String[] mCommand = mOS.startsWith("windows") ? new String[]{"rundll32", "url.dll,FileProtocolHandler", mURI.toString()}
				: mOS.startsWith("mac") ? new String[]{"open", mURI.toString()} : new String[]{"xdg-open", mURI.toString()};
		// exec does not wait for the launched program; only a failure to start it is thrown.
		Runtime.getRuntime().exec(mCommand); }
}
