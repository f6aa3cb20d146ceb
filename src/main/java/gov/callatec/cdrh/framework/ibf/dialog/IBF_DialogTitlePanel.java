package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.border.CompoundBorder;

/**
 * Title panel for dialogs. This panel is painted with a
 * gradient running from a lighter color to a darker color.<br><br>
 *
 *
 */
public class IBF_DialogTitlePanel extends IBF_Panel {
	
	
	/**
	 * Class constructor.
	 *
	 * @param  aTitleText    Text for title
	 */
	public IBF_DialogTitlePanel(String aTitleText) {
		// Passes no help button and an empty help code, so the title panel shows only the centered
		// text.
		this(aTitleText, false, "");
	}
	
	
	/**
	 * Class constructor.
	 *
	 * @param  aTitleText			Text for title
	 * @param  aIncludeHelp			Boolean flag to specify if 'Help' button should be included in panel
	 * @param  aHelpCode			Start page within the help file
	 *
	 */
	public IBF_DialogTitlePanel(String aTitleText, boolean aIncludeHelp, String aHelpCode) {
		setLayout(new BorderLayout());
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		
		/* Set gradient colors and border */
		setGradientType(1);
		setColorStart(mGUIProperties.getColor("title_light"));
		setColorEnd(mGUIProperties.getColor("title_dark"));
		CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_small"));
		setBorder(mBorder);
		
		/* Add title text */
		IBF_Label mTitleLabel = new IBF_Label(aTitleText);
		// The font is fixed here rather than read from the GUI properties, so title size does not
		// follow the property file.
		mTitleLabel.setFont(new Font("SansSerif", Font.PLAIN, 20));
		mTitleLabel.setHorizontalAlignment(IBF_Label.CENTER);
		mTitleLabel.setVerticalAlignment(IBF_Label.CENTER);
		add(mTitleLabel, BorderLayout.CENTER);
		
		// The empty label on the west balances the help button on the east, so the title text
		// stays centered in the panel.
		if (aIncludeHelp == true) {
			IBF_Label mLeftSpace = new IBF_Label();
			// Set to 24 pixels so that it roughly matches the width of the large help icon on the
			// other side.
			IBF_UtilGUI.setComponentWidth(mLeftSpace, 24);
			
			/* Create Help button */
			IBF_ToolBarButton mHelpButton = new IBF_ToolBarButton(new DisplayHelpAction(aHelpCode));
			// Fill, border and margin are cleared so that only the icon is drawn over the gradient
			// background.
			mHelpButton.setContentAreaFilled(false);
			mHelpButton.setBorder(null);
			mHelpButton.setMargin(new Insets(0, 0, 0, 0));
			
			/* Add icons to button */
			String mLocation = mGUIProperties.getFileLocation("images");
			// The icon file names are appended directly to the images location, so that location
			// must end with a path separator.
			mHelpButton.setIcon(IBF_UtilGUI.getIconFromResource(mLocation + mGUIProperties.getFileName("help_topics1_large_enabled")));
			mHelpButton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(mLocation + mGUIProperties.getFileName("help_topics1_rollover_large_enabled")));
			mHelpButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(mLocation + mGUIProperties.getFileName("help_topics1_down_large_enabled")));
			
			add(mLeftSpace, BorderLayout.WEST);
			add(mHelpButton, BorderLayout.EAST);
		}
	}
	
	
	/**
	 * Displays the help file at the page given by the help code.
	 */
	public class DisplayHelpAction extends AbstractAction {
		/**
		 * Kept as text and converted to a page number only when the action runs.
		 */
		private String helpCode;
		
		public DisplayHelpAction(String aHelpCode) {
			helpCode = aHelpCode;
			putValue(SHORT_DESCRIPTION, "Display Help");
		}
		
		@Override
		public void actionPerformed(ActionEvent event) {
			IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
			
			String mUserManualFileName = mAppProperties.getText("app_help_content");
			IBF_FileViewer mFileViewer = new IBF_FileViewer(mUserManualFileName);
			// The help code must be a numeric string; the result of StringToInt on anything else
			// decides the start page.
			mFileViewer.setPDFStartPage(IBF_UtilStr.StringToInt(helpCode));
			mFileViewer.viewFile();
		}
	}
	
	
}
