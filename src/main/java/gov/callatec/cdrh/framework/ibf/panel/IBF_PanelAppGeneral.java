/*
 * Builds the main application panel: a striped header with two logos, a left menu column, a tabbed
 * message area and a footer with two logos. The constructor only stores the tab bit mask and the
 * three property sets. Callers register menu components with addMenuComponent and then call
 * buildPanelLayout once, which builds the whole component tree and loads the first tab. Each tab
 * except Welcome compares the last-updated value of its packaged content with the user's last-read
 * value to set a "Mark as Read?" box and a tab icon, and saveMessageStatuses writes any changes
 * back to the user properties. A category filter is shared across those tabs through
 * adjustCategoryFilterCode and the processCategoryFilterCodeChange flag.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_LoadXMLHistoryToHTML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_LoadXMLSummaryDetailToHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IBF_PanelAppGeneral extends IBF_Panel {

	//--- Applicaiton Dependent Text ---
	public static final java.lang.String TITLE_BUTTON  = "Menu Options";
	public static final java.lang.String TITLE_MESSAGE = "Messages";

	/**
	 * These four insets go around MainPanel in buildPanelLayout, so the outer gradient shows as a
	 * 15-pixel frame on every side.
	 */
	public static final int BORDER_TOP      	= 15;
	public static final int BORDER_LEFT     	= 15;
	public static final int BORDER_BOTTOM   	= 15;
	public static final int BORDER_RIGHT    	= 15;

	/**
	 * Both title bars use this fixed height, so the menu title and the message title line up
	 * across the center split.
	 */
	public static final int PANEL_TITLE_HEIGHT 	= 28;

	public static final java.lang.String IMAGE_HEADER_LOGO_LEFT  = "app_header_logo_left";
	public static final java.lang.String IMAGE_HEADER_LOGO_RIGHT = "app_header_logo_right";
	public static final java.lang.String IMAGE_FOOTER_LOGO_LEFT  = "app_footer_logo_left";
	public static final java.lang.String IMAGE_FOOTER_LOGO_RIGHT = "app_footer_logo_right";

    public static final java.lang.String IMAGE_STATUS_UPDATED    = "star_yellow_small_enabled";

    public static final java.lang.String BUTTON_LABEL_NEW     = "Create New";
    public static final java.lang.String BUTTON_LABEL_OPEN    = "Open Existing";
    public static final java.lang.String BUTTON_LABEL_HELP    = "Quick Guide...";
    public static final java.lang.String BUTTON_LABEL_EXIT    = "Exit Application";
    public static final java.lang.String BUTTON_IMAGE_NEW     = "file_new_xlarge_enabled";
    public static final java.lang.String BUTTON_IMAGE_OPEN    = "file_open_xlarge_enabled";
    public static final java.lang.String BUTTON_IMAGE_EXIT    = "file_exit_xlarge_enabled";
    public static final java.lang.String BUTTON_IMAGE_HELP    = "help_guide_large";

    //--- used in parameters for optional tabs ---
	public static final java.lang.String TAB_LABEL_WELCOME 		= "Welcome";
	public static final java.lang.String TAB_LABEL_ALERTS_NEWS 	= "Alerts and News";
	public static final java.lang.String TAB_LABEL_TIPS    		= "Helpful Tips";
	public static final java.lang.String TAB_LABEL_CONTACTS		= "Addresses and Contacts";
	public static final java.lang.String TAB_LABEL_LINKS   		= "Links";
	public static final java.lang.String TAB_LABEL_FAQS    		= "Frequently Asked Questions";
	public static final java.lang.String TAB_LABEL_HISTORY 		= "History";

	//--- Configured Tabs ---
	public static final int CONFIG_TAB_WELCOME 		= 1;
	/**
	 * Each tab constant is a single bit, and the tab config is their OR: WELCOME | TIPS | HISTORY
	 * = 1 + 4 + 64 = 69 builds exactly those three tabs, in the fixed order MessagePanel uses.
	 */
	public static final int CONFIG_TAB_ALERTS_NEWS 	= 2;
	public static final int CONFIG_TAB_TIPS 		= 4;
	public static final int CONFIG_TAB_CONTACTS 	= 8;
	public static final int CONFIG_TAB_LINKS 		= 16;
	public static final int CONFIG_TAB_FAQS 		= 32;
	public static final int CONFIG_TAB_HISTORY 		= 64;

	/**
	 * 127 is 1+2+4+8+16+32+64, so every one of the seven tab bits is set.
	 */
	public static final int CONFIG_TAB_ALL 			= 127;

	//--- date last read ---
	public static final java.lang.String PROP_PREV_READ_ALERTS_NEWS = "prev_read_alerts_news";
	/**
	 * The user property keys named prev_read keep the last-read value that was in force before the
	 * box was last checked, so unchecking it can restore that value in setUpdateLastReadText.
	 */
	public static final java.lang.String PROP_PREV_READ_TIPS        = "prev_read_tips";
	public static final java.lang.String PROP_PREV_READ_CONTACTS    = "prev_read_contacts";
	public static final java.lang.String PROP_PREV_READ_LINKS       = "prev_read_links";
	public static final java.lang.String PROP_PREV_READ_FAQS        = "prev_read_faq";
	public static final java.lang.String PROP_PREV_READ_HISTORY     = "prev_read_history";

	/**
	 * These keys hold the content's last-updated value as it was when the user marked the tab
	 * read; initializeReadStatus compares it as an integer with the content's current value.
	 */
	public static final java.lang.String PROP_LAST_READ_ALERTS_NEWS = "last_read_news";
	public static final java.lang.String PROP_LAST_READ_TIPS        = "last_read_tips";
	public static final java.lang.String PROP_LAST_READ_CONTACTS    = "last_read_contacts";
	public static final java.lang.String PROP_LAST_READ_LINKS       = "last_read_links";
	public static final java.lang.String PROP_LAST_READ_FAQS        = "last_read_faq";
	public static final java.lang.String PROP_LAST_READ_HISTORY     = "last_read_history";

	/**
	 * Saves the shared category filter between runs; buildPanelLayout reads it and
	 * saveMessageStatuses writes it.
	 */
	public static final java.lang.String PROP_MESSAGE_FILTER_CODE   = "message_filter_code";

	//--- File Names ---
	public static final java.lang.String FILE_MESSAGE_WELCOME 		= "welcome";
	/**
	 * These are application property keys that appProperties.getFileName turns into the actual
	 * resource names; they are not used as file names directly.
	 */
	public static final java.lang.String FILE_MESSAGE_ALERTS_NEWS 	= "application_alerts_news";
	public static final java.lang.String FILE_MESSAGE_TIPS    		= "application_tips";
	public static final java.lang.String FILE_MESSAGE_CONTACTS		= "application_contacts";
	public static final java.lang.String FILE_MESSAGE_LINKS   		= "application_links";
	public static final java.lang.String FILE_MESSAGE_FAQS    		= "application_faqs";
	public static final java.lang.String FILE_MESSAGE_HISTORY 		= "application_history";

	//*** End Application Specific Text ***


	private IBF_UtilProperties 	appProperties;
	/**
	 * All three property sets are fetched once in the constructor. guiProperties supplies colors,
	 * fonts, insets and image names; userProperties is both read and written for per-user state.
	 */
	private IBF_UtilProperties  guiProperties;
	private IBF_UtilProperties  userProperties;

	/**
	 * Both panel fields are assigned inside nested panel constructors during buildPanelLayout, so
	 * they stay null until then; CollapseExpandAction depends on them.
	 */
	private MessageTitlePanel    messageTitlePanel;
	private CenterHeaderButtonPanel centerHeaderButtonPanel;
	/**
	 * Menu column width saved when the menu is collapsed, so that expanding can restore it.
	 */
	private int buttonPanelWidth;

	/**
	 * Raw list of java.awt.Component objects in the order they were added; ButtonPanel reads it
	 * only once, while it is being built.
	 */
	private ArrayList menuComponents;

	//--- Tab Components ---
	private JTabbedPane messageTabbedPane;
	/**
	 * A panel field is assigned only when its bit is set in tabConfig; otherwise it stays null,
	 * which is why every use below first checks the mask.
	 */
	private WelcomePanel panelWelcome;
	private AlertsNewsPanel panelAlertsNews;
	private TipsPanel panelTips;
	private ContactsPanel panelContacts;
	private LinksPanel panelLinks;
	private FAQPanel panelFAQ;
	private HistoryPanel panelHistory;

	/**
	 * The tab whose content is loaded now; TabChangedListener resets it to placeholder text before
	 * loading the newly selected tab.
	 */
	private MessagePanelBase currentTabbedPanel;

	/**
	 * Bit mask made of the CONFIG_TAB_* values; it decides which tabs exist and which panel fields
	 * may be used.
	 */
	private int tabConfig;

	/**
	 * Filter code shared by all standard tabs; each ControlPanel copies it into its combo box when
	 * the panel is built.
	 */
	private String defaultCategoryFilterCode;
	/**
	 * When false, FilterActionListener ignores combo box events, so codes set from code do not
	 * reload content or set off another round of propagation.
	 */
	private boolean processCategoryFilterCodeChange;

	/**
     **********************************************************************************************
     * Main panel for general application.
     **********************************************************************************************
     */
	public IBF_PanelAppGeneral(int aTabConfig)
	{
		// Only state is stored here, so menu components can still be registered before
		// buildPanelLayout builds the tree.
		tabConfig  		= aTabConfig;

		menuComponents = new ArrayList();

		appProperties = IBF_Util.getAppProperties();
		guiProperties = IBF_Util.getGUIProperties();
		userProperties = IBF_Util.getUserProperties();
	}

	/**
	 * Must be called before buildPanelLayout: ButtonPanel stacks the list top to bottom once, so
	 * components added later never appear.
	 */
	public void addMenuComponent(java.awt.Component aComponent)
	{
		menuComponents.add(aComponent);
	}

    /**
     * Returns a left-aligned icon-and-text button whose image name is a GUI property key; the
     * caller still has to pass it to addMenuComponent to place it.
     */
    public IBF_Button createMenuButton(java.lang.String aButtonText, java.lang.String aButtonImageFileName, javax.swing.AbstractAction aButtonAction)
    {
    	return new ButtonBarButton(aButtonText, aButtonImageFileName, aButtonAction);
    }

    /**
     * Separator colored with the "line_separator" GUI color, meant for placement between menu
     * components.
     */
    public javax.swing.JSeparator createMenuDivider()
    {
    	javax.swing.JSeparator mSeparator = new javax.swing.JSeparator();
    	mSeparator.setForeground(guiProperties.getColor("line_separator"));

    	return mSeparator;
    }

    /**
     * A fixed vertical strut of aSpacing pixels for gaps between menu components.
     */
    public java.awt.Component createMenuSpacing(int aSpacing)
    {
    	return javax.swing.Box.createVerticalStrut(aSpacing);
    }

    /**
     * Call this once, after all addMenuComponent calls. It sets the background gradient, picks the
     * filter code, builds the tree and then loads the selected tab.
     */
    public void buildPanelLayout()
    {
	  	setGradientType(1);
	  	setColorStart(guiProperties.getColor("general_background_light"));
	  	setColorEnd(guiProperties.getColor("general_background_dark"));

		// Must be settled before MainPanel is built, because each ControlPanel sets its combo from
		// this field; an empty saved value becomes "ALL".
		defaultCategoryFilterCode = userProperties.getText(PROP_MESSAGE_FILTER_CODE);
		if (defaultCategoryFilterCode.length() == 0)
		{
			defaultCategoryFilterCode = "ALL";
		}

		//--- adds need to be process for first load ---
		processCategoryFilterCodeChange = false;

	  	// Building MainPanel builds every nested panel, every tab and every combo box while the
	  	// filter flag is still false, so no filter event during construction reloads content.
	  	MainPanel mMainPanel = new MainPanel();

	  	// A single cell with weights of 1.0 and BOTH fill makes MainPanel fill the whole panel
	  	// except the 15-pixel border insets.
	  	setLayout(new java.awt.GridBagLayout());
	  	java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();

	  	mConstraints.gridx       = 0;
	  	mConstraints.gridy       = 0;
	  	mConstraints.gridwidth   = 1;
	  	mConstraints.gridheight  = 1;
	  	mConstraints.weightx     = 1.0;
	  	mConstraints.weighty     = 1.0;
	  	mConstraints.fill        = java.awt.GridBagConstraints.BOTH;
	  	mConstraints.insets      = new java.awt.Insets(BORDER_TOP, BORDER_LEFT, BORDER_BOTTOM, BORDER_RIGHT);

	  	add(mMainPanel, mConstraints);

	  	// Filter events are processed only from this point on, after every ControlPanel exists.
	  	processCategoryFilterCodeChange = true;

	  	//--- dispay the first tab
	  	currentTabbedPanel = (MessagePanelBase) messageTabbedPane.getSelectedComponent();
	  	// The change listener is added only after all tabs exist, so the automatic selection of
	  	// the first tab fires no load; the first tab is loaded here instead. The value is null
	  	// when tabConfig selects no tab.
	  	if (currentTabbedPanel != null)
	  	{
	  		currentTabbedPanel.loadHTMLText();
	  	}
    }

    /**
     * Stores the shared filter code and lets each present standard tab record a read-status
     * change. Welcome has no read status.
     */
    public void saveMessageStatuses()
    {
    	userProperties.setText(PROP_MESSAGE_FILTER_CODE, defaultCategoryFilterCode);

		// The bit test comes before each call because the panel fields of absent tabs are null.
		if ((tabConfig & CONFIG_TAB_ALERTS_NEWS) != 0)
		{
			panelAlertsNews.setUpdateLastReadText();
		}
		if ((tabConfig & CONFIG_TAB_TIPS) != 0)
		{
			panelTips.setUpdateLastReadText();
		}
		if ((tabConfig & CONFIG_TAB_CONTACTS) != 0)
		{
			panelContacts.setUpdateLastReadText();
		}
		if ((tabConfig & CONFIG_TAB_LINKS) != 0)
		{
			panelLinks.setUpdateLastReadText();
		}
		if ((tabConfig & CONFIG_TAB_FAQS) != 0)
		{
			panelFAQ.setUpdateLastReadText();
		}
		if ((tabConfig & CONFIG_TAB_HISTORY) != 0)
		{
			panelHistory.setUpdateLastReadText();
		}
    }

	/**
	 * Copies the code chosen in one tab to every standard tab. The flag is cleared first because
	 * each setCode can fire the combo's action listener, which would otherwise reload and call
	 * back into this method. Other tabs reload with the new code only when they are next selected.
	 */
	public void adjustCategoryFilterCode(java.lang.String aCategoryFilterCode)
	{
		//	--- code changes adjusted outside of process call will avoid this being called ---
		processCategoryFilterCodeChange = false;

		// The tab that raised the change also gets its own code set again; with the flag off this
		// has no side effect.
		defaultCategoryFilterCode = aCategoryFilterCode;

		// Each present tab gets the same code; null panels of absent tabs are skipped by the mask
		// test.
		if ((tabConfig & CONFIG_TAB_ALERTS_NEWS) != 0)
		{
			panelAlertsNews.setCategoryFilterCode(defaultCategoryFilterCode);
		}
		if ((tabConfig & CONFIG_TAB_TIPS) != 0)
		{
			panelTips.setCategoryFilterCode(defaultCategoryFilterCode);
		}
		if ((tabConfig & CONFIG_TAB_CONTACTS) != 0)
		{
			panelContacts.setCategoryFilterCode(defaultCategoryFilterCode);
		}
		if ((tabConfig & CONFIG_TAB_LINKS) != 0)
		{
			panelLinks.setCategoryFilterCode(defaultCategoryFilterCode);
		}
		if ((tabConfig & CONFIG_TAB_FAQS) != 0)
		{
			panelFAQ.setCategoryFilterCode(defaultCategoryFilterCode);
		}
		if ((tabConfig & CONFIG_TAB_HISTORY) != 0)
		{
			panelHistory.setCategoryFilterCode(defaultCategoryFilterCode);
		}

		// Turned back on only after every combo box has been updated.
		processCategoryFilterCodeChange = true;
	}

	/***********************************************************************************************
	 * <p>Application Panel
	 * <p>
	 * *********************************************************************************************
     */

	private class MainPanel extends IBF_Panel {

		/**
		 * Stacks header, center and footer in one column; only the center row takes vertical
		 * weight, so extra height goes to the message area.
		 */
		public MainPanel()
		{
			setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(152, 186, 207), 3));

			setBackground(java.awt.Color.WHITE);

			HeaderPanel mHeaderPanel = new HeaderPanel();
			CenterPanel mCenterPanel = new CenterPanel();
			FooterPanel mFooterPanel = new FooterPanel();

		  	setLayout(new java.awt.GridBagLayout());

		  	java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();

		  	mConstraints.gridx       = 0;
		  	// RELATIVE puts each add call on the next row below the previous one.
		  	mConstraints.gridy       = java.awt.GridBagConstraints.RELATIVE;
		  	mConstraints.gridwidth   = 1;
		  	mConstraints.gridheight  = 1;
		  	mConstraints.weightx     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;
		  	mConstraints.insets      = new java.awt.Insets(3, 3, 3, 3);

		  	add(mHeaderPanel, mConstraints);

		  	// Only the center row gets weighty 1.0 and BOTH fill.
		  	mConstraints.weighty     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.BOTH;
		  	mConstraints.insets      = new java.awt.Insets(0, 3, 0, 3);

		  	add(mCenterPanel, mConstraints);

		  	// Weight goes back to 0 so the footer keeps its preferred height at the bottom.
		  	mConstraints.weighty     = 0.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;
		  	mConstraints.insets      = new java.awt.Insets(3, 3, 3, 3);

		  	add(mFooterPanel, mConstraints);
		}  // end of MainPanel constructor
	} // end of MainPanel class

	/**
	 * Dark band with the left and right header logos pushed to the edges by horizontal glue, plus
	 * painted stripes.
	 */
	private class HeaderPanel extends IBF_Panel {

		public HeaderPanel()
		{
			setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(23, 82, 159)));

			setBackground(new java.awt.Color(23, 82, 159));

			//--- logo left and right ---
			String mImageFileLocation = appProperties.getFileLocation("images");

			IBF_Label mHeaderLogoLeft = new IBF_Label();
			// The logo name is an application property key; it is joined to the "images" file
			// location to form the resource path.
			String mImageLogoLeft = appProperties.getFileName(IMAGE_HEADER_LOGO_LEFT);
			mHeaderLogoLeft.setIcon(IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageLogoLeft));

			IBF_Label mHeaderLogoRight = new IBF_Label();
			String mImageLogoRight = appProperties.getFileName(IMAGE_HEADER_LOGO_RIGHT);
			mHeaderLogoRight.setIcon(IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageLogoRight));


		  	setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));

			add(mHeaderLogoLeft);
			add(javax.swing.Box.createHorizontalGlue());
			add(mHeaderLogoRight);
		}

		/**
		 * Draws after the default painting so the stripes appear over the background color.
		 */
		public void paintComponent(java.awt.Graphics g)
		{
			super.paintComponent(g);

			java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;

			java.awt.Color mStripeColor = new java.awt.Color(58, 110, 182);
			g2.setPaint(mStripeColor);

			// Seven one-pixel lines across the full width: y = 2 + i*3 + 1 gives 3, 6, 9 up to 21
			// for i = 6.
			for (int i=0; i < 7; i++)
			{
				int mPositionY = 2 + (i * 3) + 1;
				java.awt.geom.Line2D.Double mLine = new java.awt.geom.Line2D.Double(0.0, mPositionY, getWidth(), mPositionY);
				g2.draw(mLine);
			}
		}
	}  // end of HeaderPanel class


	/**
	 * Menu column in BorderLayout.WEST at its preferred width, with the message area in CENTER
	 * taking the rest; CollapseExpandAction changes the WEST width.
	 */
	private class CenterPanel extends IBF_Panel {

		public CenterPanel()
		{
			// Assigns the outer field that CollapseExpandAction reads and resizes.
			centerHeaderButtonPanel = new CenterHeaderButtonPanel();
			CenterHeaderMessagePanel mCenterHeaderMessagePanel = new CenterHeaderMessagePanel();

			//--- Set the layout ---
		  	setLayout(new java.awt.BorderLayout());

		  	add(centerHeaderButtonPanel, java.awt.BorderLayout.WEST);
		  	add(mCenterHeaderMessagePanel, java.awt.BorderLayout.CENTER);
		}
	}  // end of CenterPanel class

	/**
	 * Menu title bar above the button panel; the button panel takes all the vertical space that is
	 * left.
	 */
	private class CenterHeaderButtonPanel extends IBF_Panel {

		public CenterHeaderButtonPanel()
		{
			setBackground(Color.WHITE);

			ButtonTitlePanel mButtonTitlePanel = new ButtonTitlePanel();
			ButtonPanel mButtonPanel = new ButtonPanel();

		  	setLayout(new java.awt.GridBagLayout());
		  	java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();

		  	mConstraints.gridx       = 0;
		  	mConstraints.gridy       = java.awt.GridBagConstraints.RELATIVE;
		  	mConstraints.gridwidth   = 1;
		  	mConstraints.gridheight  = 1;
		  	mConstraints.weightx     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;
		  	// The 2-pixel right inset leaves a gap between the menu column and the message area.
		  	mConstraints.insets      = new java.awt.Insets(0, 0, 0, 2);

		  	add(mButtonTitlePanel, mConstraints);

		  	mConstraints.weighty     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.BOTH;

		  	add(mButtonPanel, mConstraints);
		}
	}  // end of CenterHeaderButtonPanel class

	/**
	 * Fixed-height gradient bar with the centered white "Menu Options" title.
	 */
	private class ButtonTitlePanel extends IBF_Panel {

		public ButtonTitlePanel()
		{
			IBF_UtilGUI.setComponentHeight(this, PANEL_TITLE_HEIGHT);

			setGradientType(1);
			setColorStart(new java.awt.Color(146, 181, 203));
			setColorEnd(new java.awt.Color(54, 103, 150));

			IBF_Label mLabelTitle = new IBF_Label(TITLE_BUTTON);
			mLabelTitle.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 16));
			mLabelTitle.setForeground(java.awt.Color.WHITE);
			mLabelTitle.setHorizontalAlignment(IBF_Label.CENTER);
			mLabelTitle.setVerticalAlignment(IBF_Label.CENTER);

		  	setLayout(new java.awt.BorderLayout());

		  	add(mLabelTitle, java.awt.BorderLayout.CENTER);
		}

	}  // end of ButtonTitlePanel class

	private class ButtonPanel extends IBF_Panel {

		/**
		 * Stacks the registered menu components, then a fill panel, then the version and
		 * last-updated labels and a bottom strut, all in one column.
		 */
		public ButtonPanel()
		{
			setBackground(new java.awt.Color(224, 224, 224));

			setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();

			mConstraints.gridx       = 0;
		  	mConstraints.gridy       = java.awt.GridBagConstraints.RELATIVE;
		  	mConstraints.gridwidth   = 1;
		  	mConstraints.gridheight  = 1;
		  	mConstraints.weightx     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;
		  	mConstraints.insets      = new java.awt.Insets(0, 4, 0, 4);

		  	//--- the menu is created by descendants reflecting the options
		  	//--- available to user

		  	for (int i=0; i < menuComponents.size(); i++)
		  	{
		  		// The cast is needed because menuComponents is a raw list; components appear in
		  		// the order they were registered.
		  		add((java.awt.Component) menuComponents.get(i), mConstraints);
		  	}

		  	//---fill remaining space on panel when smaller then
		  	//---menu size
		  	add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);

		  	//--- status info for version and last updated date ---
			IBF_Label headerVersionLabel = new IBF_Label();
			headerVersionLabel.setHorizontalAlignment(IBF_Label.CENTER);
			headerVersionLabel.setFont(guiProperties.getFont("title_small_text"));
			headerVersionLabel.setForeground(Color.GRAY);
			// Text comes from the "app_version" application property; the line below uses
			// "app_last_updated".
			headerVersionLabel.setText("Version: " + appProperties.getText("app_version"));

			IBF_Label headerUpdatedLabel = new IBF_Label();
			headerUpdatedLabel.setHorizontalAlignment(IBF_Label.CENTER);
			headerUpdatedLabel.setFont(guiProperties.getFont("title_small_text"));
			headerUpdatedLabel.setForeground(Color.GRAY);
			headerUpdatedLabel.setText("Last Updated: " + appProperties.getText("app_last_updated"));

			// Zero vertical weight keeps the two status labels at their preferred height below the
			// menu.
			mConstraints.weighty     = 0.0;
			mConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;
			add(headerVersionLabel, mConstraints);

			// A 2-pixel top inset separates the second status line from the first.
			mConstraints.insets      = new java.awt.Insets(2, 4, 0, 4);
			add(headerUpdatedLabel, mConstraints);

			// The bottom margin height is the "button_margin" GUI integer.
			add(javax.swing.Box.createVerticalStrut(guiProperties.getInt("button_margin")), mConstraints);
		}

	}  // end of ButtonPanel class


	/**
	 * Right-aligned white version and last-updated labels in two rows with a 5-pixel gap; the
	 * panel is transparent so its parent's background shows through.
	 */
	private class HeaderStatusPanel extends IBF_Panel {
		private IBF_Label headerVersionLabel;
		private IBF_Label headerUpdatedLabel;

		public HeaderStatusPanel()
		{
			setOpaque(false);

			//---info for version and last updated date ---
			headerVersionLabel = new IBF_Label();
			headerVersionLabel.setHorizontalAlignment(IBF_Label.RIGHT);
			headerVersionLabel.setFont(guiProperties.getFont("title_small_text"));
			headerVersionLabel.setForeground(Color.WHITE);
			headerVersionLabel.setText("Version: " + appProperties.getText("app_version"));

			headerUpdatedLabel = new IBF_Label();
			headerUpdatedLabel.setHorizontalAlignment(IBF_Label.RIGHT);
			headerUpdatedLabel.setFont(guiProperties.getFont("title_small_text"));
			headerUpdatedLabel.setForeground(Color.WHITE);
			headerUpdatedLabel.setText("Last Updated: " + appProperties.getText("app_last_updated"));

			//--- Set the layout ---
		  	setLayout(new java.awt.GridBagLayout());

		  	java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();

		  	mConstraints.gridx       = 0;
		  	mConstraints.gridy       = java.awt.GridBagConstraints.RELATIVE;
		  	mConstraints.gridwidth   = 1;
		  	mConstraints.gridheight  = 1;
		  	mConstraints.weightx     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;

		  	add(headerVersionLabel, mConstraints);

		  	mConstraints.insets      = new java.awt.Insets(5, 0, 0, 0);
		  	add(headerUpdatedLabel, mConstraints);
		}
	}  // end of HeaderStatusPanel class

	private class ButtonBarButton extends IBF_Button {
		public ButtonBarButton(java.lang.String aText, java.lang.String aImageFileName, javax.swing.AbstractAction aAction)
		{
			String mFileLocation = guiProperties.getFileLocation("images");
			String mFileName = guiProperties.getFileName(aImageFileName);

			// setAction copies properties from the action onto the button, so the text and icon
			// set after it take precedence over any the action carries.
			setAction(aAction);

			setText(aText);
			setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mFileName));

			setHorizontalAlignment(IBF_Button.LEFT);
			// Icon and text are left-aligned with an 8-pixel gap, so labels line up down the menu
			// column.
			setIconTextGap(8);
		}
	}

	private class CenterHeaderMessagePanel extends IBF_Panel {

		public CenterHeaderMessagePanel()
		{
			// Assigns the outer field that CollapseExpandAction uses to read and flip the expand
			// state.
			messageTitlePanel = new MessageTitlePanel();
			MessagePanel mMessagePanel = new MessagePanel();

			//--- Set the layout ---
		  	setLayout(new java.awt.BorderLayout());

		  	add(messageTitlePanel, java.awt.BorderLayout.NORTH);
		  	add(mMessagePanel, java.awt.BorderLayout.CENTER);
		}
	}  // end of CenterHeaderMessagePanel class

	/**
	 * Title bar for the message area: collapse/expand button on the left, and previous/title/next
	 * navigation centered between two glue cells.
	 */
	private class MessageTitlePanel extends IBF_Panel {
		private IBF_Button  messageExpandButton;
		/**
		 * True while the menu column is shown; the expand button's icon follows this value.
		 */
		private boolean  messageExpandStatus;

		public MessageTitlePanel()
		{
			IBF_UtilGUI.setComponentHeight(this, PANEL_TITLE_HEIGHT);

			setGradientType(1);
			setColorStart(new java.awt.Color(146, 181, 203));
			setColorEnd(new java.awt.Color(54, 103, 150));

			messageExpandButton = new IBF_Button(new CollapseExpandAction());
			messageExpandButton.setContentAreaFilled(false);
			messageExpandButton.setBorder(IBF_UtilGUI.IBF_MarginBorder(new java.awt.Insets(2, 2, 2, 2)));
			messageExpandButton.setBorderPainted(false);

			// Called only after messageExpandButton exists, because it sets that button's icon;
			// the panel starts in the expanded state.
			setMessageExpandStatus(true);

			IBF_Button mPrevButton = new IBF_Button(new PreviousMessageAction());
			mPrevButton.setContentAreaFilled(false);
			mPrevButton.setBorder(IBF_UtilGUI.IBF_MarginBorder(new java.awt.Insets(2, 2, 2, 2)));
			mPrevButton.setBorderPainted(false);
			mPrevButton.setIcon(IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
					+ guiProperties.getFileName("navigation_previous_large")));
			mPrevButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
					+ guiProperties.getFileName("navigation_previous_pressed_large")));

			IBF_Button mNextButton = new IBF_Button(new NextMessageAction());
			mNextButton.setContentAreaFilled(false);
			mNextButton.setBorder(IBF_UtilGUI.IBF_MarginBorder(new java.awt.Insets(2, 2, 2, 2)));
			mNextButton.setBorderPainted(false);
			mNextButton.setIcon(IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
					+ guiProperties.getFileName("navigation_next_large")));
			mNextButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
					+ guiProperties.getFileName("navigation_next_pressed_large")));

			IBF_Label mLabelTitle = new IBF_Label(TITLE_MESSAGE);
			mLabelTitle.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 16));
			mLabelTitle.setForeground(java.awt.Color.WHITE);
			mLabelTitle.setHorizontalAlignment(IBF_Label.CENTER);
			mLabelTitle.setVerticalAlignment(IBF_Label.CENTER);

		  	setLayout(new java.awt.GridBagLayout());

		  	//---setup two gaps on panel as spacing using a voished border on
		  	//---button will have action area stay in the same position once
		  	//---activated

		  	java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();

		  	mConstraints.gridx       = java.awt.GridBagConstraints.RELATIVE;;
		  	mConstraints.gridy       = 0;
		  	mConstraints.gridwidth   = 1;
		  	mConstraints.gridheight  = 1;
		  	mConstraints.weighty     = 1.0;
		  	mConstraints.weightx     = 0.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.VERTICAL;

		  	add(messageExpandButton, mConstraints);

		  	//--- expand to take up extra space ---
		  	mConstraints.weightx     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.BOTH;

		  	add(javax.swing.Box.createHorizontalGlue(), mConstraints);

		  	mConstraints.weightx     = 0.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.VERTICAL;

		  	add(mPrevButton, mConstraints);
		  	add(javax.swing.Box.createHorizontalStrut(20), mConstraints);
		  	add(mLabelTitle, mConstraints);
		  	add(javax.swing.Box.createHorizontalStrut(20), mConstraints);
		  	add(mNextButton, mConstraints);

		  	// The two glue cells share extra width equally, so the previous, title and next group
		  	// stays centered between the expand button and this 28-pixel strut.
		  	add(javax.swing.Box.createHorizontalStrut(28), mConstraints);

		  	//--- fill remaining with panel
		  	mConstraints.weightx     = 1.0;
		  	mConstraints.fill        = java.awt.GridBagConstraints.BOTH;

		  	add(javax.swing.Box.createHorizontalGlue(), mConstraints);
		}

		/**
		 * Records the state and swaps the icon: expanded shows the collapse icon, collapsed shows
		 * the expand icon, matching what the next click will do.
		 */
		public void setMessageExpandStatus(boolean aMessageExpandStatus)
		{
			messageExpandStatus = aMessageExpandStatus;
			messageExpandButton.setIcon(null);

			if (messageExpandStatus == true)
			{
				messageExpandButton.setIcon(IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
						+ guiProperties.getFileName("collapse_left_enabled")));
			}
			else
			{
				messageExpandButton.setIcon(IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
						+ guiProperties.getFileName("expand_left_enabled")));
			}
		}

		public boolean getMessageExpandStatus()
		{
			return messageExpandStatus;
		}

	} // end of MessageTitlePanel class

	private class MessagePanel extends IBF_Panel {

		/**
		 * Adds tabs in a fixed order (Welcome, Alerts and News, Tips, Contacts, Links, FAQs,
		 * History), skipping any whose bit is clear in tabConfig.
		 */
		public MessagePanel()
		{
			messageTabbedPane = new JTabbedPane();

			//--- Welcome Panel ---
			if ((tabConfig & CONFIG_TAB_WELCOME) != 0)
			{
				panelWelcome = new WelcomePanel();
				messageTabbedPane.addTab(TAB_LABEL_WELCOME, panelWelcome);
			}

			// Pre-incremented from the last existing tab, so the first standard panel follows the
			// welcome tab when present. Each index must match the order of the addTab calls below,
			// because setReadStatusIndicator uses it as the tab position.
			int mTabIndex = messageTabbedPane.getTabCount() - 1;

			//--- Alerts and News Panel ---
			if ((tabConfig & CONFIG_TAB_ALERTS_NEWS) != 0)
			{
				// Example: with Welcome present the tab count is 1, so mTabIndex starts at 0 and
				// this tab gets 1; without Welcome it starts at -1 and this tab gets 0.
				panelAlertsNews = new AlertsNewsPanel(++mTabIndex, PROP_PREV_READ_ALERTS_NEWS, PROP_LAST_READ_ALERTS_NEWS);
				messageTabbedPane.addTab(TAB_LABEL_ALERTS_NEWS, panelAlertsNews);
				// Called after addTab because it sets an icon only when a tab exists at tabIndex;
				// a checked box during construction could not set the icon yet.
				panelAlertsNews.setReadStatusIndicator();
			}

			//--- Helpful Tips Panel ---
			if ((tabConfig & CONFIG_TAB_TIPS) != 0)
			{
				panelTips = new TipsPanel(++mTabIndex, PROP_PREV_READ_TIPS, PROP_LAST_READ_TIPS);
				messageTabbedPane.addTab(TAB_LABEL_TIPS, panelTips);
				panelTips.setReadStatusIndicator();
			}

			//--- Address and Contacts Panel ---
			if ((tabConfig & CONFIG_TAB_CONTACTS) != 0)
			{
				panelContacts = new ContactsPanel(++mTabIndex, PROP_PREV_READ_CONTACTS, PROP_LAST_READ_CONTACTS);
				messageTabbedPane.addTab(TAB_LABEL_CONTACTS, panelContacts);
				panelContacts.setReadStatusIndicator();
			}

			//--- Links Panel ---
			if ((tabConfig & CONFIG_TAB_LINKS) != 0)
			{
				panelLinks = new LinksPanel(++mTabIndex, PROP_PREV_READ_LINKS, PROP_LAST_READ_LINKS);
				messageTabbedPane.addTab(TAB_LABEL_LINKS, panelLinks);
				panelLinks.setReadStatusIndicator();
			}

			//--- FAQs Panel ---
			if ((tabConfig & CONFIG_TAB_FAQS) != 0)
			{
				panelFAQ = new FAQPanel(++mTabIndex, PROP_PREV_READ_FAQS, PROP_LAST_READ_FAQS);
				messageTabbedPane.addTab(TAB_LABEL_FAQS, panelFAQ);
				panelFAQ.setReadStatusIndicator();
			}

			//--- History Panel ---
			if ((tabConfig & CONFIG_TAB_HISTORY) != 0)
			{
				panelHistory = new HistoryPanel(++mTabIndex, PROP_PREV_READ_HISTORY, PROP_LAST_READ_HISTORY);
				messageTabbedPane.addTab(TAB_LABEL_HISTORY, panelHistory);
				panelHistory.setReadStatusIndicator();
			}

			// Added after all tabs because the listener calls clearHTMLText on currentTabbedPanel,
			// which is still null while the tabs are added.
			messageTabbedPane.addChangeListener(new TabChangedListener());

		  	//--- Set the layout ---
		  	setLayout(new java.awt.BorderLayout());

		  	add(messageTabbedPane, java.awt.BorderLayout.CENTER);
		}
	}  // end of MessagePanel

	private class FooterPanel extends IBF_Panel {

		/**
		 * Same logo arrangement as the header, with a flat background and no stripes.
		 */
		public FooterPanel()
		{
			setBackground(new java.awt.Color(23, 82, 159));

			//--- logo left and right ---
			String mImageFileLocation = appProperties.getFileLocation("images");

			IBF_Label mFooterLogoLeft = new IBF_Label();
			String mImageLogoLeft = appProperties.getFileName(IMAGE_FOOTER_LOGO_LEFT);
			mFooterLogoLeft.setIcon(IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageLogoLeft));

			IBF_Label mFooterLogoRight = new IBF_Label();
			String mImageLogoRight = appProperties.getFileName(IMAGE_FOOTER_LOGO_RIGHT);
						mFooterLogoRight.setIcon(IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageLogoRight));

		  	setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));

			add(mFooterLogoLeft);
			add(javax.swing.Box.createHorizontalGlue());
			add(mFooterLogoRight);
		}
	}  // end of FooterPanel class

	/**
	 * Read-only HTML view in an etched scroll pane; subclasses decide where the scroll pane goes
	 * and how content is loaded.
	 */
	private abstract class MessagePanelBase extends IBF_Panel {
		protected IBF_EditorPane messagePane;
		protected IBF_ScrollPane scrollPane;

		public MessagePanelBase()
		{
			// Content type and HTML editor kit are set so setText strings are rendered as HTML
			// rather than plain text.
			messagePane = new IBF_EditorPane();
			messagePane.setContentType("text/html");
			messagePane.setEditorKit(new javax.swing.text.html.HTMLEditorKit());
			messagePane.setEditable(false);

			messagePane.setMargin(guiProperties.getInsets("view_text"));

			// Link clicks in the content are handled by IBF_HyperlinkListener.
			messagePane.addHyperlinkListener(new IBF_HyperlinkListener(messagePane));

			scrollPane = new IBF_ScrollPane(messagePane);
		 	scrollPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		}

		/**
		 * No-op by default; every concrete tab overrides it to build its content and show it.
		 */
		public void loadHTMLText()
		{
		}

		//--- display a default text when no text is available, this
		//--- gives the user some feedback about what processing
		//--- is occuring; only executing the loadHTMLText on mouse
		//--- click will reload each menu item
		public void clearHTMLText()
		{
			String mHTMLText = "<html>";
			mHTMLText = mHTMLText + "<body style=\"font-family: arial, helvetica, sans-serif\">";
			mHTMLText = mHTMLText + "<p style=\"font-size:medium\">Loading Content...</p>";

			messagePane.setText(mHTMLText);
		}
	}  // end of MessagePanelBase class

	/**
	 * Adds the filter and read-status control bar above the content and tracks whether the user
	 * changed the read state during this run.
	 */
	private abstract class StandardPanel extends MessagePanelBase {
		protected ControlPanel controlPanel;
		/**
		 * Position of this tab in messageTabbedPane, used to set its status icon.
		 */
		protected int  tabIndex;
		protected java.lang.String userPropPrevRead;
		protected java.lang.String userPropLastRead;
		protected java.lang.String prevReadText;
		protected java.lang.String lastReadText;
		/**
		 * Set by each subclass constructor after super returns, so initializeReadStatus must be
		 * called only after it is assigned.
		 */
		protected java.lang.String lastUpdatedText;
		/**
		 * Read state computed at startup; setUpdateLastReadText writes properties only if the
		 * check box now differs from it.
		 */
		protected boolean initReadSetting;

		public StandardPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super();

			tabIndex  		 = aTabIndex;

			userPropPrevRead = aUserPropPrevRead;
			userPropLastRead = aUserPropLastRead;

			// Both values are read once here; later property changes are not seen until the panel
			// is rebuilt.
			prevReadText = userProperties.getText(userPropPrevRead);
			lastReadText = userProperties.getText(userPropLastRead);

			// The control bar gets this panel so its listeners reload and mark this particular
			// tab.
			controlPanel = new ControlPanel(this);
			setLayout(new java.awt.BorderLayout());
		  	add(controlPanel, java.awt.BorderLayout.NORTH);
		  	add(scrollPane, java.awt.BorderLayout.CENTER);

		  	//--- show placeholder text until content is loaded ---
		  	clearHTMLText();
		}

		/**
		 * Checks the box when the stored last-read value is at least the content's last-updated
		 * value, both converted to integers.
		 */
		public void initializeReadStatus()
		{
			// Example: last read 105 and last updated 110 gives 105 >= 110 false, so the box is
			// left unchecked and the tab gets the updated icon.
			initReadSetting = IBF_UtilStr.StringToInt(lastReadText) >= IBF_UtilStr.StringToInt(lastUpdatedText);

			controlPanel.setReadStatus(initReadSetting);
		}

		/**
		 * Writes only when the user changed the box. Example: last read 105, updated 110, the user
		 * checks it, so prev becomes 105 and last becomes 110; unchecking in a later run sets last
		 * back to 105, which makes the tab unread again.
		 */
		public void setUpdateLastReadText()
		{
			if (initReadSetting != controlPanel.getReadStatus())
			{
				// Now checked: keep the old last-read value as prev, then mark everything up to
				// lastUpdatedText as read.
				if (controlPanel.getReadStatus())
				{
					userProperties.setText(userPropPrevRead, lastReadText);
					userProperties.setText(userPropLastRead, lastUpdatedText);
				}
				else
				{
					// Now unchecked: restore the last-read value that was saved when the box was
					// checked.
					userProperties.setText(userPropLastRead, prevReadText);
				}
			}
		}

		public String getCategoryFilterCode()
		{
			return controlPanel.getCategoryFilterCode();
		}

		public void setCategoryFilterCode(String aCategoryFilterCode)
		{
			controlPanel.setCategoryFilterCode(aCategoryFilterCode);
		}

		//--- inidicate status based on if user has read the messages ---
		public void setReadStatusIndicator()
		{
			// Guard for calls made before this tab is added; for example, tabIndex 2 needs at
			// least 3 tabs.
			if (messageTabbedPane.getTabCount() >= tabIndex + 1)
			{
				if (controlPanel.getReadStatus())
				{
					// A read tab shows no icon; an unread one shows the IMAGE_STATUS_UPDATED
					// image.
					messageTabbedPane.setIconAt(tabIndex, null);
				}
				else
				{
					messageTabbedPane.setIconAt(tabIndex, IBF_UtilGUI.getIconFromResource(guiProperties.getFileLocation("images")
							+ guiProperties.getFileName(IMAGE_STATUS_UPDATED)));
				}
			}
		}
	}  // end of StandardPanel class


	private class ControlPanel extends IBF_Panel {
		private IBF_ComboBox categoryFilter;
		private IBF_CheckBox readStatus;

		/**
		 * Builds the filter combo box and read check box, and wires both to the owning
		 * StandardPanel through listeners.
		 */
		public ControlPanel(StandardPanel aMessagePanel)
		{
		  	setGradientType(1);
		  	setColorStart(guiProperties.getColor("general_background_light"));
		  	setColorEnd(guiProperties.getColor("general_background_dark"));

			Insets  mInsetControlMargin = guiProperties.getInsets("control_small");
			setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(mInsetControlMargin));

			IBF_Label mFilterLabel = new IBF_Label("Category Filter:");
			mFilterLabel.setOpaque(false);

			categoryFilter = new IBF_ComboBox(4, "18");
			categoryFilter.setForceBlankAsFirst(false);
			categoryFilter.loadList();
			// The code is set before the action listener is attached, so this initial value never
			// reaches FilterActionListener.
			categoryFilter.setCode(defaultCategoryFilterCode);
			categoryFilter.addActionListener(new FilterActionListener(aMessagePanel));

			readStatus = new IBF_CheckBox("Mark as Read?");
			readStatus.setOpaque(false);
			readStatus.addItemListener(new ReadStatusListener(aMessagePanel));

			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			add(javax.swing.Box.createHorizontalStrut(5));
			add(mFilterLabel);
			add(javax.swing.Box.createHorizontalStrut(3));
			add(categoryFilter);
			add(javax.swing.Box.createHorizontalGlue());
			add(readStatus);
			add(javax.swing.Box.createHorizontalStrut(5));
		}

		public void setCategoryFilterCode(String aCategoryFilterCode)
		{
			categoryFilter.setCode(aCategoryFilterCode);
		}

		public String getCategoryFilterCode()
		{
			return categoryFilter.getCode();
		}

		/**
		 * setSelected fires an item event only when the state changes, which calls
		 * ReadStatusListener and updates the tab icon.
		 */
		public void setReadStatus(boolean aReadStatus)
		{
			readStatus.setSelected(aReadStatus);
		}

		public boolean getReadStatus()
		{
			return readStatus.isSelected();
		}
	} // end of controlPanel

	/**
	 * Tab without a control bar or read status; it shows one HTML text resource unfiltered.
	 */
	private class WelcomePanel extends MessagePanelBase {

		public WelcomePanel()
		{
			super();

		  	setLayout(new java.awt.BorderLayout());
		  	add(scrollPane, java.awt.BorderLayout.CENTER);
		}

		/**
		 * invokeLater queues the load behind the current event, so the tab switch finishes first;
		 * the load still runs on the event thread.
		 */
		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
					String mHTMLText = IBF_UtilZipExt.loadTextFromFileInJar(appProperties.getFileName(FILE_MESSAGE_WELCOME));
					messagePane.setText(mHTMLText);
					// Scrolls back to the top, because the new text replaces content the user may
					// have scrolled through.
					messagePane.goTop();
			    }
			});
		}
	} // end of WelcomePanel

	/**
	 * The constructor reads the file once only to get its last-updated value; loadHTMLText reads
	 * it again with the current filter to produce the HTML.
	 */
	private class AlertsNewsPanel extends StandardPanel {

		public AlertsNewsPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super(aTabIndex, aUserPropPrevRead, aUserPropLastRead);

			// Passing true here and false in loadHTMLText separates this last-updated read from
			// the full HTML load.
			IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_ALERTS_NEWS), true);
			mLoadXMLSummaryDetailToHTML.loadData();

			lastUpdatedText = mLoadXMLSummaryDetailToHTML.getLastUpdatedText();

		  	initializeReadStatus();
		}

		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
					IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_ALERTS_NEWS), false);
					// The filter is read when the queued task runs, so it reflects the combo box
					// at that moment.
					mLoadXMLSummaryDetailToHTML.setFilterCategoryCode(controlPanel.getCategoryFilterCode());
					mLoadXMLSummaryDetailToHTML.loadData();

					messagePane.setText(mLoadXMLSummaryDetailToHTML.getHTMLText());
					messagePane.goTop();
			    }
			});
		}
	} // end of AlertsNewsPanel

	/**
	 * Same two-pass pattern as Alerts and News, using the tips file key.
	 */
	private class TipsPanel extends StandardPanel {

		public TipsPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super(aTabIndex, aUserPropPrevRead, aUserPropLastRead);

			// Only getLastUpdatedText is used from this first load.
			IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_TIPS), true);
			mLoadXMLSummaryDetailToHTML.loadData();

			lastUpdatedText = mLoadXMLSummaryDetailToHTML.getLastUpdatedText();

		  	initializeReadStatus();
		}

		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
			    	IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_TIPS), false);
					mLoadXMLSummaryDetailToHTML.setFilterCategoryCode(controlPanel.getCategoryFilterCode());
					mLoadXMLSummaryDetailToHTML.loadData();

					messagePane.setText(mLoadXMLSummaryDetailToHTML.getHTMLText());
					messagePane.goTop();
			    }
			});
		}
	} // end of TipsPanel

	/**
	 * Same two-pass pattern, using the contacts file key.
	 */
	private class ContactsPanel extends StandardPanel {

		public ContactsPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super(aTabIndex, aUserPropPrevRead, aUserPropLastRead);

			IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_CONTACTS), true);
			mLoadXMLSummaryDetailToHTML.loadData();

			lastUpdatedText = mLoadXMLSummaryDetailToHTML.getLastUpdatedText();

		  	initializeReadStatus();
		}

		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
			    	IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_CONTACTS), false);
					mLoadXMLSummaryDetailToHTML.setFilterCategoryCode(controlPanel.getCategoryFilterCode());
					mLoadXMLSummaryDetailToHTML.loadData();

					messagePane.setText(mLoadXMLSummaryDetailToHTML.getHTMLText());
					messagePane.goTop();
			    }
			});
		}
	} // end of ContactsPanel

	/**
	 * Same two-pass pattern, using the links file key.
	 */
	private class LinksPanel extends StandardPanel {

		public LinksPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super(aTabIndex, aUserPropPrevRead, aUserPropLastRead);

			IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_LINKS), true);
			mLoadXMLSummaryDetailToHTML.loadData();

			lastUpdatedText = mLoadXMLSummaryDetailToHTML.getLastUpdatedText();

		  	initializeReadStatus();
		}

		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
					IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_LINKS), false);
					mLoadXMLSummaryDetailToHTML.setFilterCategoryCode(controlPanel.getCategoryFilterCode());
					mLoadXMLSummaryDetailToHTML.loadData();

					messagePane.setText(mLoadXMLSummaryDetailToHTML.getHTMLText());
					messagePane.goTop();
			    }
			});
		}
	} // end of LinksPanel

	/**
	 * Same two-pass pattern, using the FAQ file key.
	 */
	private class FAQPanel extends StandardPanel {

		public FAQPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super(aTabIndex, aUserPropPrevRead, aUserPropLastRead);

			IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_FAQS), true);
			mLoadXMLSummaryDetailToHTML.loadData();

			lastUpdatedText = mLoadXMLSummaryDetailToHTML.getLastUpdatedText();

		  	initializeReadStatus();
		}

		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
			    	IBF_LoadXMLSummaryDetailToHTML mLoadXMLSummaryDetailToHTML = new IBF_LoadXMLSummaryDetailToHTML(appProperties.getFileName(FILE_MESSAGE_FAQS), false);
					mLoadXMLSummaryDetailToHTML.setFilterCategoryCode(controlPanel.getCategoryFilterCode());
					mLoadXMLSummaryDetailToHTML.loadData();

					messagePane.setText(mLoadXMLSummaryDetailToHTML.getHTMLText());
					messagePane.goTop();
			    }
			});
		}
	} // end of FAQPanel

	/**
	 * Same two-pass pattern as the other standard tabs, but through the history loader class
	 * instead of the summary/detail loader.
	 */
	private class HistoryPanel extends StandardPanel {

		public HistoryPanel(int aTabIndex, java.lang.String aUserPropPrevRead, java.lang.String aUserPropLastRead)
		{
			super(aTabIndex, aUserPropPrevRead, aUserPropLastRead);

			// As in the other tabs, this first pass only supplies lastUpdatedText before
			// initializeReadStatus runs.
			IBF_LoadXMLHistoryToHTML mLoadXMLHistoryToHTML = new IBF_LoadXMLHistoryToHTML(appProperties.getFileName(FILE_MESSAGE_HISTORY), true);
			mLoadXMLHistoryToHTML.loadData();

			lastUpdatedText = mLoadXMLHistoryToHTML.getLastUpdatedText();

		  	initializeReadStatus();
		}

		public void loadHTMLText()
		{
			SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
			    	IBF_LoadXMLHistoryToHTML mLoadXMLHistoryToHTML = new IBF_LoadXMLHistoryToHTML(appProperties.getFileName(FILE_MESSAGE_HISTORY), false);
					mLoadXMLHistoryToHTML.setFilterCategoryCode(controlPanel.getCategoryFilterCode());
					mLoadXMLHistoryToHTML.loadData();

					messagePane.setText(mLoadXMLHistoryToHTML.getHTMLText());
					messagePane.goTop();
			    }
			});
		}
	} // end of HistoryPanel

	/**
	 * On every tab change, the old tab goes back to the "Loading Content..." placeholder and the
	 * new tab reloads, so content is always rebuilt with the current filter.
	 */
	private class TabChangedListener implements ChangeListener {
	     public void stateChanged(ChangeEvent aEvent)
	     {
	    	Component mSelectedComponent = messageTabbedPane.getSelectedComponent();

	    	// Every tab is a MessagePanelBase; the check keeps any other component from being
	    	// cast.
	    	if (mSelectedComponent instanceof MessagePanelBase)
	    	{
		    	MessagePanelBase mNewTabbedPanel = (MessagePanelBase) mSelectedComponent;

		    	// currentTabbedPanel is non-null here because buildPanelLayout sets it before any
		    	// user tab change can happen.
		    	currentTabbedPanel.clearHTMLText();

		    	currentTabbedPanel = mNewTabbedPanel;
		    	mNewTabbedPanel.loadHTMLText();
	    	}
	     }
	}

	/**
	 * Moves to the previous tab and wraps from the first to the last; the selection change starts
	 * TabChangedListener's reload.
	 */
	public class PreviousMessageAction extends javax.swing.AbstractAction
	{
		public PreviousMessageAction()
		{
			putValue(SHORT_DESCRIPTION, "Go to Previous Message");
		}

		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			int mPosition = messageTabbedPane.getSelectedIndex();

			// Example: with 4 tabs, index 0 goes to index 3.
			if (mPosition == 0)
			{
				messageTabbedPane.setSelectedIndex(messageTabbedPane.getTabCount() - 1);
			}
			else
			{
				messageTabbedPane.setSelectedIndex(--mPosition);
			}

			//--- cause the mounsweel to be captured by tab
			messageTabbedPane.requestFocusInWindow();
		}
	}  // end of PreviousMessageAction

	/**
	 * Moves to the next tab and wraps from the last to the first.
	 */
	public class NextMessageAction extends javax.swing.AbstractAction
	{
		public NextMessageAction()
		{
			putValue(SHORT_DESCRIPTION, "Go to Next Message");
		}

		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			int mPosition = messageTabbedPane.getSelectedIndex();

			// Example: with 4 tabs, index 3 goes back to 0.
			if (mPosition == (messageTabbedPane.getTabCount() - 1))
			{
				messageTabbedPane.setSelectedIndex(0);
			}
			else
			{
				messageTabbedPane.setSelectedIndex(++mPosition);
			}

			//--- cause the mounsweel to be captured by tab
			messageTabbedPane.requestFocusInWindow();
		}
	} // end of NextMessageAction

	/**
	 * Reacts to the user picking a filter in one tab's combo box.
	 */
	private class FilterActionListener  implements ActionListener {
		private StandardPanel messagePanel;

		public FilterActionListener(StandardPanel aMessagePanel)
		{
			messagePanel = aMessagePanel;
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			// Skips events raised while codes are being set from code, including those from
			// adjustCategoryFilterCode itself.
			if (processCategoryFilterCodeChange)
			{
				// Reloads this tab first, then copies its code to the other tabs; those tabs
				// reload only when they are next selected.
				messagePanel.loadHTMLText();
				adjustCategoryFilterCode(messagePanel.getCategoryFilterCode());
			}
		}
	}

	/**
	 * Keeps the tab icon in step with the check box; the user properties change only later, in
	 * saveMessageStatuses.
	 */
	private class ReadStatusListener  implements ItemListener {
		private StandardPanel messagePanel;

		public ReadStatusListener(StandardPanel aMessagePanel)
		{
			messagePanel = aMessagePanel;
		}

		public void itemStateChanged(ItemEvent aEvent)
		{
			messagePanel.setReadStatusIndicator();
		}
	}

	/**
	 * Hides or shows the menu column by setting its width to 0 or back to the saved width.
	 */
	public class CollapseExpandAction extends javax.swing.AbstractAction
	{
		public CollapseExpandAction()
		{
			putValue(SHORT_DESCRIPTION, "Expand/Collapse Message Area");
		}

		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			// Expanded state: save the width and collapse; collapsed state: restore the width and
			// expand.
			if (messageTitlePanel.getMessageExpandStatus() == true)
			{
				// The width must be read before it is set to 0, or the saved value would be the
				// collapsed width.
				buttonPanelWidth = centerHeaderButtonPanel.getWidth();
				IBF_UtilGUI.setComponentWidth(centerHeaderButtonPanel, 0);

				messageTitlePanel.setMessageExpandStatus(false);
			}
			else
			{
				// Restores the width recorded at the last collapse.
				IBF_UtilGUI.setComponentWidth(centerHeaderButtonPanel, buttonPanelWidth);

				messageTitlePanel.setMessageExpandStatus(true);
			}

			//--- cause the mounsweel to be captured by tab
			messageTabbedPane.requestFocusInWindow();
		}
	} // end of CollapseExpandAction

}  // end of IBF_PanelAppGeneral
