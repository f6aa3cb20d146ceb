package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_QuestionPropertyLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This question definition dialog presents three tabs to the user. The first
 * tab (QuestionTypeTextTab) allows the user to select the question type
 * and enter question text. The second tab allows the user to assign other
 * properties of the question. Its content is rebuilt whenever a question type
 * is selected. The preview tab lets the user see what the question looks like
 * at this point.
 */
public class IBF_DialogQuestion extends IBF_Dialog
{
/**
 * This member variable identifies the current dialog mode. It is used
 * to choose the dialog title. The valid modes are DIALOG_NEW and
 * DIALOG_EDIT.
 */
	private int dialogMode;

/**
 * This constant identifies a new dialog mode. It is used to help
 * compute the dialog title.
 */
	public static final int DIALOG_NEW = 0;
	
/**
 * This constant identifies an edit dialog mode. It is used to help
 * compute the dialog title.
 */
	public static final int DIALOG_EDIT = 1;

/**
 * This constant provides the title for a new question dialog.
 */
	public static final String DIALOG_NEW_TITLE = "New Question Dialog";
	
/**
 * This constant provides the title for an edit question dialog.
 */
	public static final String DIALOG_EDIT_TITLE = "Edit Question Dialog";
	
/**
 * This member variable is used to hold the tabbed control for the
 * dialog.
 */
	private DialogTabbedPane tabbedPane;
	
/**
 * This member variable is used to hold the previous tab command button.
 */
	private IBF_Button previousTabButton;

/**
 * This member variable is used to hold the next tab command button.
 */
	private IBF_Button nextTabButton;
	
/**
 * This member variable is used to hold the select question type command button.
 */
	private IBF_Button selectQuestionButton;
	
/**
 * This member variable is used to hold the field that is used to
 * display the current question type as text.
 */
	private IBF_TextFieldBasic fieldSelectedType;
	
/**
 * This member variable is used to hold the panel that houses the
 * question text area for the panel.
 */
	private IBF_QuestionTextArea panelQuestionText;

/**
 * This member variable is used to hold a link to the question
 * text field that displays the selected question text.
 */
	private IBF_TextArea questionText;
	
/**
 * This member variable is used to hold the currently selected
 * question type code.
 */
	private String questionTypeCode;

/**
 * This member variable holds the panel that is used to display the
 * currently selected question type.
 */
	private IBF_QuestionTextField panelSelectedType;
	
/**
 * This member variable is used to hold the outline panel used as a linkage
 * point for all properties associated with the question.
 */
	private IBF_QuestionForm propertyPanel;

/**
 * This member variable is used to hold the outline panel that shows the
 * question as currently configured. It is used in the preview tab.
 */
	private IBF_QuestionForm previewPanel;
	
/**
 * This member variable is used to provide a link to the list of
 * all IBF question names.
 */
	private IBF_OptionSet questionNameList;
	
/**
 * This member variable is used to hold the subpanel for the QuestionTypeTextTab.
 */
	private TabQuestionTypeTextPanel tabQuestionTypeTextPanel;
	
/**
 * This member variable is used to hold the subpanel for the QuestionPropertyTab.
 */
	private TabQuestionPropertyPanel tabQuestionPropertyPanel;

/**
 * This member variable is used to hold the subpanel for the QuestionPreviewTab.
 */
	private TabQuestionPreviewPanel tabQuestionPreviewPanel;
	
/**
 * This member variable is used to hold a handle to a question
 * factory to use to build new questions and obtain configuration data.
 */
	private IBF_QuestionFactory questionFactory; 

/**
 * This constant is used to identify the dynamic fields in the property list
 * that should be updated by the values in the screen panel. It is a xml
 * property name for special behavior.
 */
	public static final String PROPERTY_NAME = "propertyName";
	
/**
 * This constant is used to identify the previous tab command.
 */
	public static final String ACTION_PREVIOUSTAB = "ActionPreviousTab";

/**
 * This constant is used to identify the next tab command.
 */
	public static final String ACTION_NEXTTAB = "ActionNextTab";

/**
 * This constant is used to identify the select question type command.
 */
	public static final String ACTION_SELECTQUESTION = "ActionSelectQuestion";
	
/**
 * This constant is used to identify the caption for the previous tab command button.
 */
	public static final String CAPTION_PREVIOUSTAB = "Previous";

/**
 * This constant is used to identify the caption for the next tab command button.
 */
	public static final String CAPTION_NEXTTAB = "Next";
	
/**
 * This constant is used to identify the caption for the select question type button.
 */
	public static final String CAPTION_SELECTQUESTION = "Select Type...";
	
/**
 * This constructor builds the dialog for the given application frame and dialog mode.
 */
	public IBF_DialogQuestion(IBF_Main aAppFrame, int aDialogMode)
	{
		super(aAppFrame, "");
		
		String mSelected;
		
		dialogMode = aDialogMode;
		
		// This starts as an empty string, not null. The OK check relies on its length being 0 to
		// detect that no type has been chosen.
		questionTypeCode = "";
		
		questionFactory = IBF_QuestionFactory.getInstance();
		
		if(dialogMode == DIALOG_NEW)
			setTitle(DIALOG_NEW_TITLE);
		else
			setTitle(DIALOG_EDIT_TITLE);
			
		IBF_Options mOptions = IBF_Options.getInstance();
		// Group key 2 and set code "2" hold the question type names. If the group is missing, the
		// name list stays null.
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);
		if(mGroup != null)
			questionNameList = mGroup.getSetByCode("2");
			
		mSelected = "Question Type";
		panelSelectedType = new IBF_QuestionTextField(mSelected, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 25);
		panelSelectedType.setRequired(true);
		fieldSelectedType = panelSelectedType.getFieldText();
		fieldSelectedType.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
		
		IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_SELECTQUESTION, ACTION_SELECTQUESTION);
		selectQuestionButton = new IBF_Button(mAction);
		
		panelQuestionText = new IBF_QuestionTextArea("Question Text", IBF_UtilGUI.getQuestionBorder());
		panelQuestionText.setRequired(false);
		questionText = panelQuestionText.getFieldMemo();
		// Question text stays read-only until a selected type's config declares "questionText".
		questionText.setReadOnly(true);
		questionText.setColumns(55);
		questionText.setRows(5);
		// The minimum size is pinned to 55 columns by 5 rows, so the area does not collapse when
		// the dialog shrinks.
		questionText.setMinimumSize(questionText.getPreferredSize());
		
		// Building the tabbed pane also creates the tab panels, and with them propertyPanel and
		// previewPanel. Those panels need the fields set above to exist already.
		tabbedPane = new DialogTabbedPane();
		tabbedPane.addChangeListener(new TabChangedListener());
		tabbedPane.setMinimumSize(new Dimension(0, 0));
		
		// Closing the window is routed to "ActionClose". It is handled like cancel and only hides
		// the dialog.
		setCancelAction("ActionClose");
	}


/**
 * This method returns the current question type code being displayed.
 */
	public String getQuestionTypeCode()
	{
		return questionTypeCode;
	}
	
/**
 * This method builds and shows the dialog. It overrides the IBF_Dialog version.
 */
	@Override
	public void showAppDialog()
	{
		Container mContentPane = getContentPane();
		
		mContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints mConstraints = new GridBagConstraints();
		
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.weighty = 1;
		mConstraints.insets = new Insets(10, 10, 0, 10);
		
		mContentPane.add(tabbedPane, mConstraints);
		
		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		
		// The button panel must be built before setStatusTabMovementComponents, because that
		// method uses the previous and next buttons created here.
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);
		
//At this point, we know some characteristics about what will be displayed initially.
//Set up the status of the controls to get a match here.
		
		setStatusTabMovementComponents();
		
		setInitialComponent(selectQuestionButton);
		
		// The starting size of 750 by 575 also becomes the minimum size.
		setSize(750, 575);
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}

/**
 * This method builds the startup button panel. The button spacing and
 * panel height are taken from the GUI properties.
 */
	protected void buildStartupButtonPanel()
	{
		IBF_Panel mButtonPanel = getButtonPanel();
		
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		
		int mButtonSpacing = GUIProperties.getInt("button_spacing");
		int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
			
		IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_PREVIOUSTAB, ACTION_PREVIOUSTAB);
		previousTabButton = new IBF_Button(mAction);
		previousTabButton.setMnemonic('P');
		IBF_UtilGUI.setComponentWidth(previousTabButton, 90);
		mButtonPanel.add(previousTabButton);
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		
		mAction = new IBF_DialogAction(CAPTION_NEXTTAB, ACTION_NEXTTAB);
		nextTabButton = new IBF_Button(mAction);
		nextTabButton.setMnemonic('N');
		IBF_UtilGUI.setComponentWidth(nextTabButton, 90);
		mButtonPanel.add(nextTabButton);
		mButtonPanel.add(Box.createGlue());

		addOKButton();
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		
		addCancelButton();
		mButtonPanel.add(Box.createHorizontalStrut(1));
		
		// A width of 0 leaves the width to the layout. The height is fixed from the
		// "button_panel_height" GUI property.
		mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}
	
/**
 * This method sets the status of components that help determine
 * tab movement.
 */
	protected void setStatusTabMovementComponents()
	{
		// The previous button is disabled on the first tab and the next button on the last one.
		// This keeps previousTab and nextTab from setting an index out of range.
		previousTabButton.setEnabled(tabbedPane.getSelectedIndex() != 0);
		nextTabButton.setEnabled(tabbedPane.getSelectedIndex() != tabbedPane.getTabCount() - 1);
	}

/**
 * This method implements the dialog specific actions associated
 * with the dialog. Actions not handled by the base class are
 * processed here, including validation on OK.
 */
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound;
		String mMessage;
		String mDetails;
		boolean mValid;
		
		// The base class handles its own actions first. Only IDs it does not claim are matched
		// here, ignoring case.
		mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		if(!mActionFound)
		{
			if(aActionID.equalsIgnoreCase(ACTION_PREVIOUSTAB))
			{
				previousTab();
				mActionFound = true;
			}
			else if(aActionID.equalsIgnoreCase(ACTION_NEXTTAB))
			{
				nextTab();
				mActionFound = true;
			}
			else if(aActionID.equalsIgnoreCase(ACTION_SELECTQUESTION))
			{
				selectQuestion();
				mActionFound = true;
			}
			else if(aActionID.equalsIgnoreCase("ActionOK"))
			{
				IBF_Result mResult;
				mActionFound = true;
				
				mValid = true;
				// The checks run in a fixed order: type first, then question text, then the
				// property sheet. Each failure shows a warning and switches to the tab that holds
				// the problem, 0 or 1.
				if(questionTypeCode.length() == 0)
				{
					mMessage = "Invalid Question Type";
					mDetails = "No question type has been selected.";
					selectQuestionButton.requestFocusInWindow();
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
					tabbedPane.setSelectedIndex(0);
					mValid = false;
				}
				else if(panelQuestionText.getRequired() && questionText.getText().length() == 0)
				{
					mMessage = "Invalid Question Text";
					mDetails = "Question text is required.";
					questionText.requestFocusInWindow();
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
					tabbedPane.setSelectedIndex(0);
					mValid = false;	
				}
				else
				{
					mResult = new IBF_Result(false);
					mResult.setErrorSummary("A Problem occurred during data entry. Data is missing from one or more of the required responses.");
					mResult.setErrorDetail("Responses missing data are as follows:");
					
					// The property sheet's required responses are checked through the result
					// object. A true result here means data is missing, not that validation
					// passed.
					IBF_UtilDataEntry.checkChildrenForMissingData(propertyPanel, mResult);
					
					if(mResult.getResult())
					{
						IBF_UtilGUI.displayWarningMessage(mResult.getErrorSummary(), mResult.getErrorDetail());
						tabbedPane.setSelectedIndex(1);
						mValid = false;
					}
				}
				
				// The dialog is hidden only when every check passed. Otherwise it stays open for
				// correction.
				if(mValid)
					setVisible(false);
			}
			else if(aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
			{
				setVisible(false);
				mActionFound = true;
			}
		}
		
		return mActionFound;
	}
	
/**
 * This method performs the actions associated with the previous
 * tab button.
 */
	private void previousTab()
	{
		tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() - 1);
		setStatusTabMovementComponents();
	}

/**
 * This method performs the actions associated with the next
 * tab button.
 */
	private void nextTab()
	{
		tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() + 1);
		setStatusTabMovementComponents();
	}
	
/**
 * This method processes the specified question type dialog box
 */
	private void selectQuestion()
	{
		IBF_DialogQuestionType mDialog = new IBF_DialogQuestionType(getAppFrame(), questionTypeCode);
		mDialog.showAppDialog();
		
		// The property sheet is rebuilt only when the type dialog ended with its select action.
		// Cancelling leaves the current type untouched.
		if(mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
		{
			// A new question data object for the chosen type supplies the default config. That
			// config rebuilds the property sheet, so selecting a type discards the property values
			// entered before.
			IBF_QuestionData mQuestionData = questionFactory.getNewQuestionData(mDialog.getQuestionTypeCode());
			mQuestionData.initConfigProperties();

			IBF_UtilProperties mConfig = mQuestionData.getConfig();
			
			updateQuestionDataEntry(mConfig);
		}
		
		// The type dialog is disposed whether or not a type was chosen.
		mDialog.dispose();
	}

/**
 * This method updates the passed property list of key-value pairs to capture
 * the configuration information associated with the IBF question type that is
 * represented by this dialog. It is called when the preview tab is selected.
 *
 * Each question on the property sheet is visited. A question whose
 * configuration names a property stores its response value under that name.
 * A IBF_QuestionTable question marked as the property list contributes each
 * of its "name=value" items as a separate property. A question without a
 * property name contributes all of its response properties.
 */
	public void updateQuestionConfig(IBF_UtilProperties aConfig)
	{
		// The config is cleared first, so it holds only what this dialog supplies. Any defaults
		// the caller put there are discarded.
		aConfig.clear();
		aConfig.setText("questionTypeCode", questionTypeCode);
		// Question text is written only when the area is editable, which happens only when the
		// type's config declared "questionText".
		if(!questionText.getReadOnly()) //The design intent here is if it is not read only, the data is to be captured for a config.
			aConfig.setText("questionText", questionText.getText());
		
//Each component on the property sheet is visited in screen order and
//contributes its data to the current property config.
		
		IBF_Panel mScreenPanel = propertyPanel.getQuestionPanel();
		IBF_QuestionData mQuestionData;
		IBF_QuestionDataEntryInterface mQuestion;
		IBF_UtilProperties mResponse;
		String mPropertyName;
		String mPropertyText;
		String mPropertyValue;
		
		// Components are visited in screen order, so a later question overwrites a key set
		// earlier.
		for(int i = 0; i < mScreenPanel.getComponentCount(); i++)
		{
			Component mComponent = mScreenPanel.getComponent(i);
			if(mComponent instanceof IBF_QuestionDataEntryInterface)
			{
				mQuestion = (IBF_QuestionDataEntryInterface)mComponent;
				mQuestionData = mQuestion.getQuestionData();
				if(mQuestionData != null)
				{
					mResponse = mQuestion.getResponse();
					IBF_UtilProperties mConfig = mQuestionData.getConfig();
					String mProperty = mConfig.getText(PROPERTY_NAME);
					String mValue;
					
					// The mapping here mirrors updateQuestionDataEntry. A named property stores
					// the response's "value", the property list table expands into separate keys,
					// and an unnamed question copies all its response keys.
					if(mProperty.length() > 0)
					{
						if(mProperty.equalsIgnoreCase("questionPropertyList"))
						{
							// The cast assumes the question marked "questionPropertyList" is
							// always an IBF_QuestionTable.
							ArrayList mPropertyList = ((IBF_QuestionTable)mQuestion).getItemList();
							for(int j = 0; j < mPropertyList.size(); j++)
							{
								mPropertyText = (String)mPropertyList.get(j);
								// The text is split at "=". For example "width=40" becomes name
								// "width" and value "40". Items with nothing left of "=" are
								// skipped.
								mPropertyName = IBF_UtilStr.getLeftOf(mPropertyText, "=", true);
								mPropertyValue = IBF_UtilStr.getRightOf(mPropertyText, "=", false);
								if(mPropertyName.length() > 0)
									aConfig.setText(mPropertyName, mPropertyValue);
							}
						}
						else
						{
							mValue = mResponse.getText("value");
							aConfig.setText(mProperty, mValue);
						}
					}
					else
					{
						// Keys are copied in enumeration order. A later question that writes the
						// same key replaces the earlier value.
						Enumeration mPropertyNames = mResponse.propertyNames();
						while(mPropertyNames.hasMoreElements())
						{
							mPropertyName = (String)mPropertyNames.nextElement();
							mValue = mResponse.getText(mPropertyName);
							aConfig.setText(mPropertyName, mValue);
						}
					}
				}
			}
		}
	}
	
	
/**
 * This method uses the passed property list of key-value pairs to rebuild
 * the property panel for the question type and populate the specific IBF
 * questions shown on it.
 */
	public void updateQuestionDataEntry(IBF_UtilProperties aConfig)
	{
		// The incoming config must carry "questionTypeCode". The rest of the method, including the
		// file name, is derived from it.
		questionTypeCode = aConfig.getProperty("questionTypeCode");
		
		// The code is looked up in the question name option set taken from option group 2. A code
		// with no entry still gets a property sheet, from the undefined file.
		IBF_OptionItem mQuestionNameItem = questionNameList.getItemByCode(questionTypeCode);
		String mPropFileName;
		
		if(mQuestionNameItem != null)
		{
			fieldSelectedType.setText(mQuestionNameItem.getText());
			mPropFileName = "qprop_" + questionTypeCode.toLowerCase() + ".xml";
		}
		else // Unknown question codes fall back to the undefined property file.
		{
			fieldSelectedType.setText("Undefined Type: "  + questionTypeCode);
			mPropFileName = "qprop_undefined.xml";
		}
		
		IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();
		// The property sheet layout is loaded from a per-type XML file under the frame's config
		// location, for example a code of "TF" loads "qprop_tf.xml". The cast assumes the owning
		// frame is always an IBF_MainOutlineScreen.
		IBF_QuestionPropertyLoaderXML mQuestionPropertyList = new IBF_QuestionPropertyLoaderXML(mAppFrame.getConfigLocation() + mPropFileName);
		mQuestionPropertyList.loadQuestionPropertyList();
		propertyPanel.setQuestionList(mQuestionPropertyList.getQuestionPropertyList());
		propertyPanel.clearLayout();
		propertyPanel.buildLayout();
		propertyPanel.applyFormRules();
		// Sizing and scrolling to the top are deferred to the event queue so they run after the
		// rebuilt layout has been validated. Run immediately, the preferred size would reflect the
		// old layout.
		SwingUtilities.invokeLater(new Runnable() {@Override public void run() {propertyPanel.setSize(propertyPanel.getPreferredSize()); propertyPanel.getScrollPane().goTop();}});

//Unlike the property panel, the question text configuration rules are dictated externally.
//Update the question text area to reflect this condition.
		
		String mQuestionText;
		// The presence of "questionText" in the config, not its value, decides whether question
		// text is editable and required. This same read-only flag later decides whether
		// updateQuestionConfig writes the text back out.
		if(aConfig.checkForPropertyExistance("questionText"))
		{
			mQuestionText = aConfig.getProperty("questionText");
			questionText.setReadOnly(false);
			panelQuestionText.setRequired(true);
			// The config's question text only seeds an empty area. Text the user has already typed
			// is kept when the type is reselected.
			if(questionText.getText().length() == 0) // This is a seed. Only set this the first time or we
				questionText.setText(mQuestionText); // clobber what we want. 
		}
		else
		{
			// When the type has no question text, any earlier text is cleared. That way no stale
			// text is validated on OK or written into the config.
			questionText.setText("");
			questionText.setReadOnly(true);
			panelQuestionText.setRequired(false);
		}

//Refresh the question text panel and focus the text area when it is editable.
		
		SwingUtilities.invokeLater(new Runnable() {@Override public void run() {panelQuestionText.validate(); panelQuestionText.repaint(); if(!questionText.getReadOnly()) questionText.requestFocusInWindow();}});

//At this point, we have all the rules established and ready for business.
//Now we cycle through each panel component, find the configuration information,
//and populate any question that might be associated with the panel element.
		
		IBF_Panel mScreenPanel = propertyPanel.getQuestionPanel();
		IBF_QuestionData mQuestionData;
		IBF_QuestionDataEntryInterface mQuestion;
		// A single response object is reused for every question in the loop. Each question
		// receives it with "value" overwritten.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		
		for(int i = 0; i < mScreenPanel.getComponentCount(); i++)
		{
			Component mComponent = mScreenPanel.getComponent(i);
			if(mComponent instanceof IBF_QuestionDataEntryInterface)
			{
				mQuestion = (IBF_QuestionDataEntryInterface)mComponent;
				mQuestionData = mQuestion.getQuestionData();
				if(mQuestionData != null)
				{
					IBF_UtilProperties mConfig = mQuestionData.getConfig();
					String mScreenProperty = mConfig.getText(PROPERTY_NAME);
					
					String mValue;
					if(mScreenProperty.length() > 0)
					{
						// The property list table receives every config entry except the type code
						// as "name=value" strings. updateQuestionConfig splits these strings back
						// apart, so the two methods must agree on this format.
						if(mScreenProperty.equalsIgnoreCase("questionPropertyList"))
						{
							ArrayList mPropertyList = new ArrayList();
							String mPropertyName;
							String mPropertyValue;
							
							Enumeration mPropertyNames = aConfig.propertyNames();
							while(mPropertyNames.hasMoreElements())
							{
								mPropertyName = (String)mPropertyNames.nextElement();
								if(!mPropertyName.equalsIgnoreCase("questionTypeCode"))
								{
									mPropertyValue = aConfig.getText(mPropertyName);
									mPropertyList.add(mPropertyName + "=" + mPropertyValue);
								}
							}
							
							((IBF_QuestionTable)mQuestion).setItemList(mPropertyList);
						}
						else if(aConfig.checkForPropertyExistance(mScreenProperty))
						{
							mValue = aConfig.getText(mScreenProperty);
							mResponse.setText("value", mValue);
							mQuestion.setResponse(mResponse);
						}
					}
					else
					{
						// A question with no property name gets the whole config as its response.
						// It picks out whatever keys it understands.
						mQuestion.setResponse(aConfig);
					}
				}
			}
		}
	}

/**
 * This is the tabbed pane that holds the dialog tabs.
 */
	private class DialogTabbedPane extends JTabbedPane
	{
		public static final String TAB_QUESTION_TYPETEXT = "Type and Text";
		public static final String TAB_QUESTION_PROPERTY = "Properties";
		public static final String TAB_QUESTION_PREVIEW = "Preview";
		
		public DialogTabbedPane()
		{
			// These tab panels are assigned to fields of the outer dialog. The tab order gives
			// indexes 0, 1 and 2, which are hard-coded in the OK validation and in the change
			// listener.
			tabQuestionTypeTextPanel = new TabQuestionTypeTextPanel();
			addTab(TAB_QUESTION_TYPETEXT, tabQuestionTypeTextPanel);

			tabQuestionPropertyPanel = new TabQuestionPropertyPanel();
			addTab(TAB_QUESTION_PROPERTY, tabQuestionPropertyPanel);

			tabQuestionPreviewPanel = new TabQuestionPreviewPanel();
			addTab(TAB_QUESTION_PREVIEW, tabQuestionPreviewPanel);
		}
	}
	
/**
 * This is the change listener for the tabs. Its primary function is to update
 * the data on the preview tab with the current content of the property sheet
 * whenever this tab is selected. It also controls which movement tab buttons
 * are enabled based on the selected tab item.
 */
	private class TabChangedListener implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent aEvent)
		{
			IBF_QuestionData mQuestionData;
			
			// The button states are refreshed on every tab change, including clicks on the tab
			// headers themselves.
			setStatusTabMovementComponents();
			// Index 2 is the preview tab. Each time it is selected, a fresh question of the
			// current type is configured from the property sheet and shown alone.
			if(tabbedPane.getSelectedIndex() == 2)
			{
				// This assumes a type has been chosen. Until then the type code is the empty
				// string set in the constructor.
				mQuestionData = questionFactory.getNewQuestionData(questionTypeCode);
				IBF_UtilProperties mConfig = mQuestionData.getConfig();
				updateQuestionConfig(mConfig);
				
				IBF_QuestionDataList mQuestionDataList = new IBF_QuestionDataList();
				mQuestionDataList.addQuestion(mQuestionData);
				previewPanel.setQuestionList(mQuestionDataList);
				// The preview layout is rebuilt later on the event queue, after the tab switch has
				// completed.
				SwingUtilities.invokeLater(new Runnable() {@Override public void run() {previewPanel.clearLayout(); previewPanel.buildLayout(); previewPanel.setSize(previewPanel.getPreferredSize()); previewPanel.getScrollPane().goTop();}});
			}
		}
	}
	
/**
 * This is the panel that is used to house the Question Type and Text panes.
 */
	private class TabQuestionTypeTextPanel extends IBF_Panel
	{
		public TabQuestionTypeTextPanel()
		{
			QuestionTypePanel mQuestionTypePanel = new QuestionTypePanel();
			QuestionTextPanel mQuestionTextPanel = new QuestionTextPanel();
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			add(mQuestionTypePanel, mConstraints);
			
			mConstraints.insets = new Insets(0, 10, 0, 10);
			add(new IBF_QuestionDivider(), mConstraints);
			
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(0, 10, 10, 10);
			add(mQuestionTextPanel, mConstraints);
		}
	}

/**
 * This is the panel that is used to house the Question Type panel.
 */
	private class QuestionTypePanel extends IBF_Panel
	{
		public QuestionTypePanel()
		{
			String mMessage = "Select an Appropriate Question Type";
			IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage, "Step 1", BorderFactory.createEtchedBorder());
			QuestionTypeControlsPanel mTypeControlsPanel = new QuestionTypeControlsPanel();
						
			IBF_Panel mTypeSelectPanel = new IBF_Panel();
			mTypeSelectPanel.setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(10, 10, 10, 10)));
			mTypeSelectPanel.setLayout(new BorderLayout());
			mTypeSelectPanel.add(mTypeControlsPanel, BorderLayout.CENTER);
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mStepTextPanel, mConstraints);

			mConstraints.gridy = 1;
			mConstraints.gridwidth = 1;
			// The negative top inset overlaps the borders of the header and the body by 2 pixels
			// so they meet.
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mTypeSelectPanel, mConstraints);
		}
	}

/**
 * This is the subpanel that is used to house the question type display
 * and selector button.
 */
	private class QuestionTypeControlsPanel extends IBF_Panel
	{
		public QuestionTypeControlsPanel()
		{
			IBF_Panel mButtonPanel = new IBF_Panel();
			mButtonPanel.setLayout(new BorderLayout());
			mButtonPanel.setBorder(BorderFactory.createCompoundBorder(IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
			mButtonPanel.add(selectQuestionButton, BorderLayout.CENTER);
			IBF_UtilGUI.setComponentWidth(mButtonPanel, 125);
		
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST; 
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(panelSelectedType, mConstraints);
		
			mConstraints.weightx = 0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The -1 left inset makes the button border overlap the type field's border.
			mConstraints.insets = new Insets(0, -1, 0, 0);
			add(mButtonPanel, mConstraints);
		}
	}

/**
 * This is the panel that is used to house the Question Text panel.
 */
	private class QuestionTextPanel extends IBF_Panel
	{
		public QuestionTextPanel()
		{
			String mMessage = "Enter Question Text";
			IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage, "Step 2", BorderFactory.createEtchedBorder());
						
			IBF_Panel mTextPanel = new IBF_Panel();
			mTextPanel.setLayout(new BorderLayout());
			mTextPanel.setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(10, 10, 10, 10)));
			mTextPanel.add(panelQuestionText, BorderLayout.CENTER);
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mStepTextPanel, mConstraints);

			mConstraints.gridy = 1;
			mConstraints.weighty = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mTextPanel, mConstraints);
		}
	}
	
/**
 * This is the panel that is used for the Question Properties Subpanel Type.
 */
	private class TabQuestionPropertyPanel extends IBF_Panel
	{
		public TabQuestionPropertyPanel()
		{
			String mMessage = "Assign Question Properties";
			IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage, "Step 3", BorderFactory.createEtchedBorder());

			propertyPanel = new IBF_QuestionForm();
			// Multi-conditional rule status is ignored on the property sheet and on the preview.
			propertyPanel.setIgnoreMultiConditionalRulesStatus(true);
			propertyPanel.setBorder(BorderFactory.createEtchedBorder());
			propertyPanel.setPanelBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			add(mStepTextPanel, mConstraints);

			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(-2, 10, 10, 10);
			add(propertyPanel, mConstraints); 
		}
	}
	
/**
 * This is the panel that is used for the Question Preview Subpanel Type.
 */
	private class TabQuestionPreviewPanel extends IBF_Panel
	{
		public TabQuestionPreviewPanel()
		{
			String mMessage = "Preview Question";
			IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(mMessage, "Step 4", BorderFactory.createEtchedBorder());
			
			previewPanel = new IBF_QuestionForm();
			previewPanel.setIgnoreMultiConditionalRulesStatus(true);
			previewPanel.setBorder(BorderFactory.createEtchedBorder());
			previewPanel.setPanelBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			add(mStepTextPanel, mConstraints);

			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(-2, 10, 10, 10);
			add(previewPanel, mConstraints); 
		}
	}

}
