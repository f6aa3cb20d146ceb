package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Takes the basic properties of a report template (name, file, code, version, groups, type
 * and description) into a template item. A dialog type of 0 is for a new template (or one
 * saved under a new file), where the template file must be entered; a type of 1 shows the
 * properties of the open template, whose file is kept. The item is changed only on OK.
 */
public class IBF_DialogTemplateItem extends IBF_Dialog {
	private static final String[] DIALOG_TITLES = {"New Template Dialog", "Template Properties Dialog"};
	private static final int FIELD_WIDTH = 40;

	private int dialogType;
	private IBF_TemplateItem templateItem;
	private IBF_TextFieldBasic fieldName = new IBF_TextFieldBasic(FIELD_WIDTH, 100);
	private IBF_TextFieldBasic fieldFile = new IBF_TextFieldBasic(FIELD_WIDTH, 100);
	private IBF_TextFieldBasic fieldCode = new IBF_TextFieldBasic(FIELD_WIDTH, 20);
	private IBF_TextFieldBasic fieldVersion = new IBF_TextFieldBasic(FIELD_WIDTH, 20);
	private IBF_TextFieldBasic fieldDocumentNumber = new IBF_TextFieldBasic(FIELD_WIDTH, 40);
	private IBF_TextFieldBasic fieldMasterGroupID = new IBF_TextFieldBasic(FIELD_WIDTH, 40);
	private IBF_TextFieldBasic fieldOrgGroupID = new IBF_TextFieldBasic(FIELD_WIDTH, 40);
	private IBF_TextFieldBasic fieldReportType = new IBF_TextFieldBasic(FIELD_WIDTH, 40);
	private IBF_RadioButton radioTypeMaster = new IBF_RadioButton("Master", true);
	private IBF_RadioButton radioTypeSub = new IBF_RadioButton("Sub-template");
	private IBF_TextArea fieldDescription = new IBF_TextArea(4, FIELD_WIDTH, 2000);

	/**
	 * Instantiates the dialog for the template item.
	 * 
	 * @param aAppFrame application frame
	 * @param aDialogType 0 for a new template file, 1 for the properties of the open one
	 * @param aTemplateItem template item that receives the entries on OK
	 */
	public IBF_DialogTemplateItem(IBF_Main aAppFrame, int aDialogType, IBF_TemplateItem aTemplateItem){
		// Any type other than 1 uses the first title. For example, 0, 2 or -1 all give "New
		// Template Dialog", so the array index never goes out of range.
		super(aAppFrame, DIALOG_TITLES[aDialogType == 1 ? 1 : 0]);
		dialogType = aDialogType;
		templateItem = aTemplateItem;
		setDefaultAction(ACTION_OK);
		setCancelAction(ACTION_CANCEL);
		ButtonGroup mTypeGroup = new ButtonGroup();
		mTypeGroup.add(radioTypeMaster);
		mTypeGroup.add(radioTypeSub);
		// Only exactly 0 makes the file editable. For type 1 the file shown comes from the item
		// and cannot be changed.
		fieldFile.setEditable(dialogType == 0); }

	public void showAppDialog(){
		IBF_Panel mPanel = new IBF_Panel();
		mPanel.setLayout(new GridBagLayout());
		mPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		addRow(mPanel, "Template Name:", fieldName);
		addRow(mPanel, "Template File:", fieldFile);
		addRow(mPanel, "Template Code:", fieldCode);
		addRow(mPanel, "Version:", fieldVersion);
		addRow(mPanel, "Document Number:", fieldDocumentNumber);
		addRow(mPanel, "Master Group ID:", fieldMasterGroupID);
		addRow(mPanel, "Organization Group ID:", fieldOrgGroupID);
		addRow(mPanel, "Report Type:", fieldReportType);
		IBF_Panel mTypePanel = new IBF_Panel();
		mTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		mTypePanel.add(radioTypeMaster);
		mTypePanel.add(radioTypeSub);
		addRow(mPanel, "Template Type:", mTypePanel);
		// With word wrap on, long descriptions wrap at word boundaries inside the scroll pane.
		fieldDescription.setLineWrap(true);
		fieldDescription.setWrapStyleWord(true);
		addRow(mPanel, "Description:", new IBF_ScrollPane(fieldDescription));

		Container mContentPane = getContentPane();
		mContentPane.setLayout(new BorderLayout());
		mContentPane.add(mPanel, BorderLayout.CENTER);
		buildButtonPanel(BUTTON_OK | BUTTON_CANCEL);
		mContentPane.add(getButtonPanel(), BorderLayout.SOUTH);
		setInitialComponent(fieldName);
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true); }

	private void addRow(IBF_Panel aPanel, String aCaption, JComponent aComponent){
		GridBagConstraints mConstraints = new GridBagConstraints();
		// Each row adds two components, a label and a field, so half the count is the next row
		// index. For example, after three rows there are 6 components, which gives row 3. Nothing
		// else may be added to the panel before the rows.
		mConstraints.gridy = aPanel.getComponentCount() / 2;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.insets = new Insets(3, 3, 3, 3);
		aPanel.add(new IBF_Label(aCaption), mConstraints);
		// Fill and weight are set only after the label is added, so only the field stretches.
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		aPanel.add(aComponent, mConstraints); }

	/**
	 * Shows the values of the template item in the entry fields.
	 */
	public void loadDataEntryFromItem(){
		fieldName.setText(templateItem.getTemplateName());
		fieldFile.setText(templateItem.getTemplateFile());
		fieldCode.setText(templateItem.getTemplateCode());
		fieldVersion.setText(templateItem.getTemplateVersion());
		fieldDocumentNumber.setText(templateItem.getTemplateDocumentNumber());
		fieldMasterGroupID.setText(templateItem.getTemplateMasterGroupID());
		fieldOrgGroupID.setText(templateItem.getTemplateOrgGroupID());
		fieldReportType.setText(templateItem.getTemplateReportType());
		// Both buttons are set so that exactly one is selected. Any type other than SUB shows as
		// Master.
		radioTypeSub.setSelected(templateItem.getTemplateType() == IBF_TemplateItem.TEMPLATE_TYPE_SUB);
		radioTypeMaster.setSelected(templateItem.getTemplateType() != IBF_TemplateItem.TEMPLATE_TYPE_SUB);
		fieldDescription.setText(templateItem.getTemplateDescription()); }

	/**
	 * Stores the entry fields in the template item. A template file is given the ".xml"
	 * extension that the template list looks for.
	 */
	public void saveDataEntryToItem(){
		// The file is trimmed before the check, and the check ignores case. For example, "
		// Report.XML " is stored as "Report.XML", and "report" becomes "report.xml".
		String mFile = fieldFile.getText().trim();
		if (!mFile.toLowerCase().endsWith(".xml")){
			mFile += ".xml"; }
		templateItem.setTemplateName(fieldName.getText());
		templateItem.setTemplateFile(mFile);
		templateItem.setTemplateCode(fieldCode.getText());
		templateItem.setTemplateVersion(fieldVersion.getText());
		templateItem.setTemplateDocumentNumber(fieldDocumentNumber.getText());
		templateItem.setTemplateMasterGroupID(fieldMasterGroupID.getText());
		templateItem.setTemplateOrgGroupID(fieldOrgGroupID.getText());
		templateItem.setTemplateReportType(fieldReportType.getText());
		templateItem.setTemplateType(radioTypeSub.isSelected() ? IBF_TemplateItem.TEMPLATE_TYPE_SUB 
				: IBF_TemplateItem.TEMPLATE_TYPE_MASTER);
		templateItem.setTemplateDescription(fieldDescription.getText()); }

	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent){
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		if (aActionID.equalsIgnoreCase(ACTION_OK)){
			mActionFound = true;
			// The name and file are what the template list shows and loads a template by.
			String mMissing = fieldName.getText().trim().length() == 0 ? "Template Name" 
					: fieldFile.getText().trim().length() == 0 ? "Template File" : null;
			if (mMissing != null){
				// On failure the dialog stays visible and the last action is reset to empty
				// instead of OK.
				setLastAction("");
				IBF_UtilGUI.displayWarningMessage("Invalid template item", "The " + mMissing + " cannot be blank."); }
			else {
				// The item is written only here, after both checks pass. Cancel leaves the item
				// unchanged.
				saveDataEntryToItem();
				setVisible(false); } }
		else if (aActionID.equalsIgnoreCase(ACTION_CANCEL)){
			mActionFound = true;
			setVisible(false); }
		return mActionFound; }
}
