/*
 * Edits user preferences in a three-tab dialog: auto-save, startup layout, file locking and
 * messages; nine path fields with Browse buttons; and minimum and maximum memory. The components
 * are created with the object, so the caller can fill them through the setters before
 * showAppDialog lays them out and shows the dialog. OK checks the auto-save interval and then the
 * memory range, and only hides the dialog when both pass. Cancel hides it without any check. The
 * numeric getters parse the field text through IBF_UtilStr.StringToInt.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * The user preferences dialog (File->Preferences): auto-save, startup layout, file
 * locking and messages on the 'General' tab, the system folders and the PDF viewer on
 * the 'File Locations' tab, and the memory given to the program on the 'Memory' tab.
 * The caller sets the current values before showAppDialog and reads them back once the
 * last action is "ActionOK".
 */
public class IBF_DialogPreferences extends IBF_Dialog {
	private static final String DIALOG_TITLE = "User Preferences Dialog";
	/**
	 * Shared by all nine location fields so their rows line up at the same size.
	 */
	private static final int LOCATION_WIDTH = 40;

	private IBF_CheckBox checkAutoSave = new IBF_CheckBox("Automatically save the data every");
	/**
	 * Enabled only while checkAutoSave is ticked; both the checkbox listener and setAutoSaveStatus
	 * keep the two in step.
	 */
	private IBF_TextFieldNumeric fieldAutoSaveInterval = new IBF_TextFieldNumeric(3, 0);
	private IBF_RadioButton radioLayoutStandard = new IBF_RadioButton("Standard (outline and screen side by side)");
	private IBF_RadioButton radioLayoutWizard = new IBF_RadioButton("Wizard (one screen at a time)");
	private IBF_CheckBox checkFileLock = new IBF_CheckBox("Lock the open data file against use by other users");
	private IBF_CheckBox checkMissingDataMessage = new IBF_CheckBox("Show the missing data message");
	private IBF_CheckBox checkListAddNavigationMessage = new IBF_CheckBox("Show the navigation message after adding to a list");
	private IBF_TextFieldBasic fieldDataLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldOutputLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldPackLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldTempLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldAttachLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldContactAddressBookLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldMedDRASourceLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldMedDRAOutputLocation = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldBasic fieldAdobeApplicationFile = new IBF_TextFieldBasic(LOCATION_WIDTH, 255);
	private IBF_TextFieldNumeric fieldMemoryMinimum = new IBF_TextFieldNumeric(5, 0);
	private IBF_TextFieldNumeric fieldMemoryMaximum = new IBF_TextFieldNumeric(5, 0);

	/**
	 * Instantiates the preferences dialog for the application frame.
	 * 
	 * @param aAppFrame application frame
	 */
	public IBF_DialogPreferences(IBF_Main aAppFrame){
		super(aAppFrame, DIALOG_TITLE);
		setDefaultAction(ACTION_OK);
		setCancelAction(ACTION_CANCEL);
		// The group makes the two layout choices mutually exclusive; it needs no field because
		// Swing keeps each button's model tied to its group after the constructor returns.
		ButtonGroup mLayoutGroup = new ButtonGroup();
		mLayoutGroup.add(radioLayoutStandard);
		mLayoutGroup.add(radioLayoutWizard);
		// Covers only clicks by the user; setSelected fires no ActionEvent, which is why
		// setAutoSaveStatus sets the enabled state itself.
		checkAutoSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent aEvent){
				fieldAutoSaveInterval.setEnabled(checkAutoSave.isSelected()); } }); }

	public void showAppDialog(){
		IBF_Panel mGeneral = gridPanel();
		IBF_Panel mAutoSave = new IBF_Panel();
		mAutoSave.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		mAutoSave.add(checkAutoSave);
		mAutoSave.add(fieldAutoSaveInterval);
		mAutoSave.add(new IBF_Label("minutes"));
		// A null caption becomes a blank label in addRow, so the auto-save row still starts in the
		// component column.
		addRow(mGeneral, null, mAutoSave, null);
		addRow(mGeneral, new IBF_Label("Startup layout:"), radioLayoutStandard, null);
		addRow(mGeneral, null, radioLayoutWizard, null);
		addRow(mGeneral, null, checkFileLock, null);
		addRow(mGeneral, null, checkMissingDataMessage, null);
		addRow(mGeneral, null, checkListAddNavigationMessage, null);

		IBF_Panel mLocations = gridPanel();
		// Passing true makes the Browse button pick folders; only the PDF viewer row passes false
		// and picks a file.
		addRow(mLocations, new IBF_Label("Data:"), fieldDataLocation, browseButton(fieldDataLocation, true));
		addRow(mLocations, new IBF_Label("Output:"), fieldOutputLocation, browseButton(fieldOutputLocation, true));
		addRow(mLocations, new IBF_Label("Package:"), fieldPackLocation, browseButton(fieldPackLocation, true));
		addRow(mLocations, new IBF_Label("Temporary:"), fieldTempLocation, browseButton(fieldTempLocation, true));
		addRow(mLocations, new IBF_Label("Attachments:"), fieldAttachLocation, browseButton(fieldAttachLocation, true));
		addRow(mLocations, new IBF_Label("Contact address book:"), fieldContactAddressBookLocation, 
				browseButton(fieldContactAddressBookLocation, true));
		addRow(mLocations, new IBF_Label("MedDRA source:"), fieldMedDRASourceLocation, browseButton(fieldMedDRASourceLocation, true));
		addRow(mLocations, new IBF_Label("MedDRA output:"), fieldMedDRAOutputLocation, browseButton(fieldMedDRAOutputLocation, true));
		addRow(mLocations, new IBF_Label("PDF viewer program:"), fieldAdobeApplicationFile, browseButton(fieldAdobeApplicationFile, false));

		IBF_Panel mMemory = gridPanel();
		addRow(mMemory, new IBF_Label("Minimum memory (MB):"), fieldMemoryMinimum, null);
		addRow(mMemory, new IBF_Label("Maximum memory (MB):"), fieldMemoryMaximum, null);
		addRow(mMemory, null, new IBF_Label("A memory change takes effect the next time the application is opened."), null);

		IBF_TabbedPane mTabs = new IBF_TabbedPane();
		mTabs.addTab("General", mGeneral);
		mTabs.addTab("File Locations", mLocations);
		mTabs.addTab("Memory", mMemory);
		mTabs.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		Container mContentPane = getContentPane();
		mContentPane.setLayout(new BorderLayout());
		mContentPane.add(mTabs, BorderLayout.CENTER);
		// The OK and Cancel panel is built first, then fetched and placed along the bottom.
		buildButtonPanel(BUTTON_OK | BUTTON_CANCEL);
		mContentPane.add(getButtonPanel(), BorderLayout.SOUTH);
		setInitialComponent(checkAutoSave);
		// Packing comes before centering so that the centering works from the dialog's final size.
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true); }

	private IBF_Panel gridPanel(){
		IBF_Panel mPanel = new IBF_Panel();
		mPanel.setLayout(new GridBagLayout());
		return mPanel; }

	/**
	 * Adds a row of a caption, a component and an optional button to a tab's panel.
	 */
	private void addRow(IBF_Panel aPanel, JComponent aCaption, JComponent aComponent, JComponent aButton){
		GridBagConstraints mConstraints = new GridBagConstraints();
		// Each row adds exactly three components, so rows get gridy 0, 3, 6 and so on;
		// GridBagLayout gives the unused row numbers no height, so the rows still stack in call
		// order.
		mConstraints.gridy = aPanel.getComponentCount();
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.insets = new Insets(4, 6, 4, 6);
		// The blank placeholder keeps every row at three cells. With gridx left as RELATIVE, each
		// cell lands in the next column, so the components line up in the middle column.
		aPanel.add(aCaption != null ? aCaption : new IBF_Label(""), mConstraints);
		// GridBagLayout copies the constraints on add, so changing fill and weightx here affects
		// only the cells added after this point.
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		aPanel.add(aComponent, mConstraints);
		// Only the middle component takes extra width; the button cell keeps HORIZONTAL fill but
		// has no weight.
		mConstraints.weightx = 0.0;
		aPanel.add(aButton != null ? aButton : new IBF_Label(""), mConstraints); }

	/**
	 * Returns a "Browse..." button that picks a folder (or a file) into the given field.
	 */
	private IBF_Button browseButton(final IBF_TextFieldBasic aField, final boolean aFolder){
		IBF_Button mButton = new IBF_Button("Browse...");
		mButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent aEvent){
				JFileChooser mChooser = new JFileChooser(aField.getText());
				mChooser.setFileSelectionMode(aFolder ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
				if (mChooser.showOpenDialog(IBF_DialogPreferences.this) == JFileChooser.APPROVE_OPTION){
					String mPath = mChooser.getSelectedFile().getPath();
					// A chosen folder always ends with the separator, e.g. "/home/u/data" becomes
					// "/home/u/data/" where the separator is "/". A chosen file keeps its path
					// unchanged. Typed text is never altered.
					aField.setText(aFolder && !mPath.endsWith(File.separator) ? mPath + File.separator : mPath); } } });
		return mButton; }

	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent){
		// The base class runs first. OK and Cancel are reported as handled whatever it returns.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		if (aActionID.equalsIgnoreCase(ACTION_OK)){
			mActionFound = true;
			// A timer needs a positive interval, and the program cannot start with a minimum
			// memory above its maximum.
			if (getAutoSaveStatus() && getAutoSaveInterval() <= 0){
				// Clearing the last action means a caller that looks for "ActionOK" will not
				// accept these values, while the dialog stays open for correction.
				setLastAction("");
				IBF_UtilGUI.displayWarningMessage("Invalid auto-save interval", 
						"Enter the number of minutes (1 or more) between automatic saves."); }
			else if (getMemoryMinimum() > getMemoryMaximum()){
				setLastAction("");
				IBF_UtilGUI.displayWarningMessage("Invalid memory setting", 
						"The minimum memory cannot be larger than the maximum memory."); }
			else {
				// Only input that passes both checks hides the dialog with the last action still
				// OK.
				setVisible(false); } }
		else if (aActionID.equalsIgnoreCase(ACTION_CANCEL)){
			mActionFound = true;
			// No check runs here; the fields keep whatever the user typed, and the cleared or
			// cancel action tells the caller to ignore them.
			setVisible(false); }
		return mActionFound; }

	public void setAutoSaveStatus(boolean aAutoSaveStatus){
		checkAutoSave.setSelected(aAutoSaveStatus);
		// Mirrors the checkbox listener, because setSelected alone would leave the interval
		// field's enabled state unchanged.
		fieldAutoSaveInterval.setEnabled(aAutoSaveStatus); }

	public boolean getAutoSaveStatus(){
		return checkAutoSave.isSelected(); }

	public void setAutoSaveInterval(int aAutoSaveInterval){
		fieldAutoSaveInterval.setText(String.valueOf(aAutoSaveInterval)); }

	public int getAutoSaveInterval(){
		// The text is parsed on every call, so the value reflects the current field contents
		// rather than what was set.
		return IBF_UtilStr.StringToInt(fieldAutoSaveInterval.getText()); }

	/**
	 * Sets the startup layout: "S" for the standard layout, anything else for the wizard.
	 */
	public void setStartupLayout(String aStartupLayout){
		// The comparison ignores case, so "s" also selects the standard layout. A null argument
		// throws NullPointerException here.
		radioLayoutStandard.setSelected(aStartupLayout.equalsIgnoreCase("S"));
		radioLayoutWizard.setSelected(!aStartupLayout.equalsIgnoreCase("S")); }

	public String getStartupLayout(){
		// Any value other than standard comes back as "W". For example, setting "X" selects the
		// wizard layout, and the getter then returns "W".
		return radioLayoutStandard.isSelected() ? "S" : "W"; }

	public void setFileLockStatus(boolean aFileLockStatus){
		checkFileLock.setSelected(aFileLockStatus); }

	public boolean getFileLockStatus(){
		return checkFileLock.isSelected(); }

	public void setMissingDataMessageStatus(boolean aStatus){
		checkMissingDataMessage.setSelected(aStatus); }

	public boolean getMissingDataMessageStatus(){
		return checkMissingDataMessage.isSelected(); }

	public void setListAddNavigationMessageStatus(boolean aStatus){
		checkListAddNavigationMessage.setSelected(aStatus); }

	public boolean getListAddNavigationMessageStatus(){
		return checkListAddNavigationMessage.isSelected(); }

	public void setDataLocation(String aLocation){
		fieldDataLocation.setText(aLocation); }

	public String getDataLocation(){
		// Returns the text as it stands; only the Browse button adds a trailing separator, so
		// typed paths may lack one.
		return fieldDataLocation.getText(); }

	public void setOutputLocation(String aLocation){
		fieldOutputLocation.setText(aLocation); }

	public String getOutputLocation(){
		return fieldOutputLocation.getText(); }

	public void setPackLocation(String aLocation){
		fieldPackLocation.setText(aLocation); }

	public String getPackLocation(){
		return fieldPackLocation.getText(); }

	public void setTempLocation(String aLocation){
		fieldTempLocation.setText(aLocation); }

	public String getTempLocation(){
		return fieldTempLocation.getText(); }

	public void setAttachLocation(String aLocation){
		fieldAttachLocation.setText(aLocation); }

	public String getAttachLocation(){
		return fieldAttachLocation.getText(); }

	public void setContactAddressBookLocation(String aLocation){
		fieldContactAddressBookLocation.setText(aLocation); }

	public String getContactAddressBookLocation(){
		return fieldContactAddressBookLocation.getText(); }

	public void setMedDRASourceLocation(String aLocation){
		fieldMedDRASourceLocation.setText(aLocation); }

	public String getMedDRASourceLocation(){
		return fieldMedDRASourceLocation.getText(); }

	public void setMedDRAOutputLocation(String aLocation){
		fieldMedDRAOutputLocation.setText(aLocation); }

	public String getMedDRAOutputLocation(){
		return fieldMedDRAOutputLocation.getText(); }

	public void setAdobeApplicationFile(String aFile){
		fieldAdobeApplicationFile.setText(aFile); }

	public String getAdobeApplicationFile(){
		return fieldAdobeApplicationFile.getText(); }

	public void setMemoryMinimum(int aMemory){
		fieldMemoryMinimum.setText(String.valueOf(aMemory)); }

	public int getMemoryMinimum(){
		// The minimum and maximum are compared with each other only when OK is pressed; the
		// setters accept any number.
		return IBF_UtilStr.StringToInt(fieldMemoryMinimum.getText()); }

	public void setMemoryMaximum(int aMemory){
		fieldMemoryMaximum.setText(String.valueOf(aMemory)); }

	public int getMemoryMaximum(){
		return IBF_UtilStr.StringToInt(fieldMemoryMaximum.getText()); }
}
