/*
 * Runs a four-step wizard. It collects a package name and output location, lists the attached
 * files, gathers the transmission, submittal-letter and digital-signature inputs, builds the
 * package, and then shows transmission instructions. Callers construct it, set the show flags,
 * texts and defaults, and only then call showAppDialog, because the step panels and hint texts
 * read those flags once when that method builds them. Previous and Next move the active index in
 * WizardPanel through displayPanel, which also refreshes the button states. The package button
 * validates input, confirms overwriting and any disclaimer, and packages on an IBF_SwingWorker;
 * the resulting packageIssuesText and packageComplete drive the summary, the review text and the
 * Done button.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.pdfutil.PDF_DSData;
import gov.callatec.cdrh.apps.pdfutil.PDF_DSUtil;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioGroup;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.IBF_SwingWorker;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFolderLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPassword;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_PasswordFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This dialog is used to manage the packaging of submission files into a ZIP file.
 */
public class IBF_DialogSubmissionPackageWizard extends IBF_Dialog
{
  /**
   * Title passed to the base dialog. The header and caption constants below that call
   * IBF_Util.getAppSubTerm() are static finals, so the term is read once when the class is
   * initialized, and later changes to it never reach these texts.
   */
  public static final String DIALOG_TITLE = "Packaging Files Dialog";
  /**
   * Values accepted by setPackageDesignationType. In file mode getDefaultFileName appends .zip and
   * the name field keeps its illegal-character filter. In folder mode the trimmed name is used as
   * it stands and the filter is cleared.
   */
  public static final int PACK_DESIGNATION_TYPE_FILE = 0;
  public static final int PACK_DESIGNATION_TYPE_FOLDER = 1;

  /**
   * Action ids bound to the wizard buttons in buildStartupButtonPanel. processAppDialogAction
   * matches them case-insensitively, but only after the base dialog has declined to handle the id.
   */
  private static final String ACTION_PREVIOUS = "ActionPrevious";
  private static final String ACTION_NEXT = "ActionNext";
  private static final String ACTION_CANCEL = "ActionCancel";
  private static final String ACTION_DONE = "ActionDone";

  private static final String HEADER_TITLE = "Packaging " + IBF_Util.getAppSubTerm() + " Files";

  private static final String CAPTION_PREVIOUS = "Previous";
  private static final String CAPTION_NEXT = "Next";
  private static final String CAPTION_CANCEL = "Cancel";
  private static final String CAPTION_DONE = "Done";

  private static final String HEADER_STEP_1 = "Overview and Package File Information";
  private static final String HEADER_OVERVIEW = "What " + IBF_Util.getAppSubTerm() + " Packaging Entails...";
  private static final String HEADER_FILE = "General " + IBF_Util.getAppSubTerm() + " Package Information";
  private static final String CAPTION_FILENAME = "Package File Name";
  private static final String CAPTION_FOLDER = "Package Folder Name";
  private static final String CAPTION_LOCATION = "Package Output Location";

  private static final String HEADER_STEP_2 = "File Attachment Verification (may not be relevant for all " + IBF_Util.getAppSubTerm() + " types)";
  private static final String HEADER_FILELIST = "File Attachment List";

  /**
   * Pieces of the step 3 header. PanelStep3 starts from HEADER_STEP_3_3 and prepends each piece
   * whose show flag is set, separated by a comma and a space.
   */
  private static final String HEADER_STEP_3_1 = "Transmission Approach";
  private static final String HEADER_STEP_3_2 = "Submittal Letter";
  private static final String HEADER_STEP_3_3 = "Package Creation";
  private static final String HEADER_STEP_3_4 = "Digital Signature";

  private static final String HEADER_TRANSMIT = "Select Transmission Approach";
  private static final String CAPTION_TRANSMIT = "Transmission Approach";
  private static final String CAPTION_CD = "Send " + IBF_Util.getAppSubTerm() + " in the mail on CD";
  private static final String CAPTION_GATEWAY = "Send " + IBF_Util.getAppSubTerm() + " electronically through the Gateway";

  private static final String HEADER_LETTER = "Output Submittal Letter";
  private static final String CAPTION_LETTER = "Submittal Letter";
  private static final String CAPTION_SIGNED = "Attach Signed Letter";
  private static final String CAPTION_PRINT = "View/Print Submittal Letter...";

  private static final String HEADER_SIGNATURE = "Digitally Sign " + IBF_Util.getAppSubTerm();
  private static final String CAPTION_REPORT = IBF_Util.getAppSubTerm() + " Report";
  private static final String CAPTION_VIEWREPORT = "Review " + IBF_Util.getAppSubTerm() + " Report...";
  private static final String CAPTION_SIGNATURE = "Attach Digital Signature";
  private static final String CAPTION_PASSWORD = "Digital Signature Password";

  private static final String HEADER_PACKAGE = "Produce " + IBF_Util.getAppSubTerm() + " Package";
  private static final String CAPTION_PACKAGE = "Package " + IBF_Util.getAppSubTerm() + " Files";
  private static final String CAPTION_PACKAGE_SIG = "Package & Sign " + IBF_Util.getAppSubTerm() + " Files";

  private static final String HEADER_STEP_4 = "Transmit " + IBF_Util.getAppSubTerm() + " Package";
  private static final String HEADER_REVIEW = "Review " + IBF_Util.getAppSubTerm() + " Package Transmission Instructions";

  /**
   * Positions of the step panels in WizardPanel's list. They must match the order in which the
   * panels are added there, since displayPanel and setStatusWizardMovementComponents compare the
   * active index against these values.
   */
  private static final int INDEX_STEP_1 = 0;
  private static final int INDEX_STEP_2 = 1;
  private static final int INDEX_STEP_3 = 2;
  private static final int INDEX_STEP_4 = 3;

  /**
   * A flag that indicates if it should display the options related to choosing a transmission approach.
   */
  private boolean showTransmissionApproach;

  /**
   * A flag that indicates if the submittal letter should be printed.
   */
  private boolean showSubmittalLetterPrint;

  /**
   * A flag that indicates if there will be a submittal letter attachment.
   */
  private boolean showSubmittalLetterAttach;

  /**
   * A flag that indicates if the package is to be digitally signed.
   */
  private boolean showDigitalSignature;

  /**
   * A flag that indicates if the package is complete.
   */
  private boolean packageComplete;

  /**
   * The problem issues encountered while packaging the submission.
   */
  private String packageIssuesText;

  /**
   * The panel with the multiple step controls included.
   */
  private WizardPanel panelWizard;

  /**
   * Created in buildStartupButtonPanel, so these stay null until showAppDialog runs. PackageAction
   * disables all four while a package is being built.
   */
  private IBF_Button buttonPrevious;
  private IBF_Button buttonNext;
  private IBF_Button buttonCancel;
  private IBF_Button buttonDone;

  /**
   * Step 1 overview pane. setPackagingIntroText writes straight into it, so the intro text can be
   * set before or after showAppDialog.
   */
  private IBF_EditorPane htmlOverview;
  private IBF_ScrollPane scrollPaneOverview;

  private IBF_QuestionHeader fileHeaderPanel;
  private IBF_QuestionTextField fileNamePanel;
  /**
   * Field taken from fileNamePanel. Its trimmed text is the package name used by
   * getDefaultFileName and the first value checked by validateDataEntry.
   */
  private IBF_TextFieldBasic fieldFileName;
  private IBF_QuestionFolderLocation folderLocationPanel;

  private IBF_QuestionHeader attachmentHeaderPanel;

  /**
   * The data for this submission package.
   */
  private IBF_SubmissionSummary submissionItem;

  /**
   * The template for the submission being processed.
   */
  private IBF_TemplateItem templateItem;

  /**
   * The list of files to be included in the submission.
   */
  private IBF_FileList fileList;

  /**
   * Created by TablePanel while showAppDialog builds the wizard, not in the constructor.
   * showAppDialog and displayPanel use them only after that point.
   */
  private IBF_Table tableFileList;
  private ListTableModel tableModelFileList;

  private IBF_QuestionHeader transmissionHeaderPanel;
  private IBF_QuestionRadioGroup optionsTransmitApproach;

  private IBF_QuestionHeader letterHeaderPanel;
  /**
   * Letter controls for step 3. setTransmissionStatus enables or disables the view button and the
   * signed-letter chooser together, according to the selected transmission code.
   */
  private QuestionViewLetter questionViewLetter;
  private IBF_Button buttonFileView;
  private IBF_QuestionFileLocation fileLocationPanel;

  private IBF_QuestionHeader signatureHeaderPanel;
  /**
   * Signature controls, placed on step 3 only when showDigitalSignature is set. validateDataEntry
   * checks their texts and doPackageSubmission passes them on for signing.
   */
  private QuestionViewReport questionViewReport;
  private IBF_QuestionFileLocation fileDSLocationPanel;
  private IBF_QuestionPassword signaturePasswordPanel;
  private IBF_PasswordFieldBasic fieldSignaturePassword;

  private IBF_QuestionHeader packageHeaderPanel;
  /**
   * Created inside PackagePanel when step 3 is built. PasswordKeyListener clicks this button on
   * Enter, which works because the password field is only on screen after showAppDialog has built
   * it.
   */
  private IBF_Button buttonPackage;
  private JProgressBar progressBar;

  /**
   * Step 4 headline. It shows the not-yet-created text from showAppDialog onward, then the success
   * or failure text set when the worker finishes.
   */
  private IBF_EditorPane htmlReviewSummary;

  /**
   * Step 4 instructions. setTransmissionReviewText fills this pane from one of the three review
   * texts below or from packageIssuesText.
   */
  private IBF_EditorPane htmlReviewInstructions;
  private IBF_ScrollPane scrollPaneReview;

  /**
   * Supplied by callers. setTransmissionReviewText uses them only after a successful package: the
   * CD or Gateway text when the transmission choice is shown, the default text otherwise.
   */
  private String packagingReviewDefaultText;
  private String packagingReviewCDText;
  private String packagingReviewGatewayText;
  /**
   * Starts empty in the constructor. Any non-empty value makes PackageAction show a confirmation
   * dialog that must be accepted before packaging continues.
   */
  private String signatureDisclaimerText;

  /**
   * The type of template being processed.
   */
  private String templateType;

  /**
   * Set by setPackageDesignationReadOnly; when true, the name field is switched to read-only
   * display mode.
   */
  private boolean packageDesignationReadOnly;

  /**
   * The type of package designation (either file or folder).
   */
  private int packageDesignationType;

  /**
   * The packaging process message text (to output warnings and other messages about the packaging operation).
   */
  private StringBuffer packProcMessage;

  /**
   * @param aAppFrame the application window
   * @param aTemplateItem the template for the submission
   * @param aSubmissionItem the submission data summary
   * @param aFileList the list of files included with the submission
   */
  public IBF_DialogSubmissionPackageWizard(IBF_Main aAppFrame, IBF_TemplateItem aTemplateItem, IBF_SubmissionSummary aSubmissionItem, IBF_FileList aFileList)
  {
    // Builds every control that does not depend on the show flags. The step panels that arrange
    // them are created later in showAppDialog, so setters called between construction and display
    // can still change what appears.
    super(aAppFrame, DIALOG_TITLE);

    templateItem = aTemplateItem;
    submissionItem = aSubmissionItem;
    fileList = aFileList;
    // Stays false until a worker run returns no issues. The close confirmation, the Done button
    // and the review text all depend on it.
    packageComplete = false;

    // Collects the process messages from processSubmissionFilePackaging. The worker's finished
    // step shows them in an information dialog whenever the buffer is non-empty.
    packProcMessage = new StringBuffer();

    showTransmissionApproach = false;
    showSubmittalLetterPrint = false;
    showSubmittalLetterAttach = false;
    showDigitalSignature = false;
    signatureDisclaimerText = "";
    packageIssuesText = "";

    // Defaults to an editable zip file name; setPackageDesignationType and
    // setPackageDesignationReadOnly change both settings.
    packageDesignationType = PACK_DESIGNATION_TYPE_FILE;
    packageDesignationReadOnly = false;

    htmlOverview = new IBF_EditorPane();
    htmlOverview.setEditable(false);
    htmlOverview.setContentType("text/html");
    htmlOverview.setMargin(new Insets(7, 10, 7, 10));
    // Lets links in the overview HTML be followed from inside the pane.
    htmlOverview.addHyperlinkListener(new IBF_HyperlinkListener(htmlOverview));

    scrollPaneOverview = new IBF_ScrollPane(htmlOverview);

    fileHeaderPanel = new IBF_QuestionHeader(HEADER_FILE, BorderFactory.createEtchedBorder(), false, true);
    fileHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
    fileHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

    fileNamePanel = new IBF_QuestionTextField(CAPTION_FILENAME, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 40, true);
    IBF_QuestionIndent mIndentPanel = fileNamePanel.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);
    fileNamePanel.setRequired(true);
    IBF_UtilGUI.setComponentTextWidth(fileNamePanel, 55);

    fieldFileName = fileNamePanel.getFieldText();
    // Characters rejected in the name field, with the message shown on rejection. Folder mode
    // clears both.
    fieldFileName.setIllegalCharList(":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
    fieldFileName.setIllegalCharListMessage("An illegal character was entered. The following characters are not allowed: period, colon, question mark, pound, angled braces, bar, tilde, asterisk, single/double quotes, and forward/backward slashes");
    // Caps the typed name at 100 characters; in file mode getDefaultFileName appends .zip
    // afterwards.
    fieldFileName.setMaxLength(100);

    folderLocationPanel = new IBF_QuestionFolderLocation(CAPTION_LOCATION, BorderFactory.createEtchedBorder(), 40, true);
    folderLocationPanel.setRequired(true);
    // The folder chooser starts at the working directory, taken as the path of new File(".").
    folderLocationPanel.setSelectionFolderLocation(new File(".").getPath());
    folderLocationPanel.setSelectionDialogTitle("Select Output Location");

    mIndentPanel = folderLocationPanel.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);
    IBF_UtilGUI.setComponentTextWidth(folderLocationPanel, 55);

    attachmentHeaderPanel = new IBF_QuestionHeader(HEADER_FILELIST, BorderFactory.createEtchedBorder(), false, true);
    attachmentHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
    attachmentHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

    transmissionHeaderPanel = new IBF_QuestionHeader(HEADER_TRANSMIT, BorderFactory.createEtchedBorder(), false, true);
    transmissionHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    transmissionHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

    IBF_OptionSet mTransApproachSet = new IBF_OptionSet();
    // The codes CD and GATEWAY are what setTransmissionStatus, setTransmissionReviewText and
    // setDefaultTransmissionApproach compare against. Only the labels come from the template, with
    // the quoted text passed to getSetting as the fallback.
    mTransApproachSet.add(new IBF_OptionItem("CD", IBF_UtilStr.getSetting(templateItem.getTemplatePackTransAppMailLabel(), "Send through the mail on CD")));
    mTransApproachSet.add(new IBF_OptionItem("GATEWAY", IBF_UtilStr.getSetting(templateItem.getTemplatePackTransAppElectronicLabel(), "Send electronically through the Gateway")));

    optionsTransmitApproach = new IBF_QuestionRadioGroup(CAPTION_TRANSMIT, BorderFactory.createEtchedBorder(), mTransApproachSet, IBF_QuestionRadioGroup.ALIGN_SIDE, 45, true, false, false);
    mIndentPanel = optionsTransmitApproach.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);

    letterHeaderPanel = new IBF_QuestionHeader(HEADER_LETTER, BorderFactory.createEtchedBorder(), false, true);
    letterHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    letterHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

    questionViewLetter = new QuestionViewLetter();
    mIndentPanel = questionViewLetter.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);

    // Signed-letter chooser, limited to .pdf files. It starts out required, and
    // setTransmissionStatus drops that requirement for the CD approach.
    fileLocationPanel = new IBF_QuestionFileLocation(CAPTION_SIGNED, BorderFactory.createEtchedBorder(), 45, true);
    fileLocationPanel.setRequired(true);
    fileLocationPanel.setSelectionFolderLocation(new File(".").getPath());
    fileLocationPanel.setSelectionDialogTitle("Select Signed Cover Letter File");
    fileLocationPanel.setSelectionFileFilter("Adobe Files (.pdf)", ".pdf");
    mIndentPanel = fileLocationPanel.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);
    IBF_UtilGUI.setComponentTextWidth(fileLocationPanel, 55);

    signatureHeaderPanel = new IBF_QuestionHeader(HEADER_SIGNATURE, BorderFactory.createEtchedBorder(), false, true);
    signatureHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    signatureHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

    questionViewReport = new QuestionViewReport();
    mIndentPanel = questionViewReport.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);

    // Digital ID chooser, limited to .pfx files and, like the signed-letter chooser, required.
    fileDSLocationPanel = new IBF_QuestionFileLocation(CAPTION_SIGNATURE, BorderFactory.createEtchedBorder(), 42, true);
    fileDSLocationPanel.setRequired(true);
    fileDSLocationPanel.setSelectionFolderLocation(new File(".").getPath());
    fileDSLocationPanel.setSelectionDialogTitle("Select Digital Signature File");
    fileDSLocationPanel.setSelectionFileFilter("Adobe Digital Signature Files (.pfx)", ".pfx");

    mIndentPanel = fileDSLocationPanel.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);
    IBF_UtilGUI.setComponentTextWidth(fileLocationPanel, 55);

    // Pre-fills the digital ID path from the user property that the Done action writes back, so
    // the last file used is offered again. An empty value leaves the chooser blank.
    IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
    String mDefaultDigSigFile = mUserProperties.getText("digital_signature_file");

    if (mDefaultDigSigFile.length() > 0)
      fileDSLocationPanel.setText(mDefaultDigSigFile);

    signaturePasswordPanel = new IBF_QuestionPassword(CAPTION_PASSWORD, BorderFactory.createEtchedBorder(), 42, true);
    // Pressing Enter in the password field clicks the package button, through PasswordKeyListener.
    signaturePasswordPanel.getFieldPassword().addKeyListener(new PasswordKeyListener());
    mIndentPanel = signaturePasswordPanel.getQuestionIndentPanel();
    mIndentPanel.setIndentTypeImage(0, 1);
    signaturePasswordPanel.setRequired(true);
    IBF_UtilGUI.setComponentTextWidth(signaturePasswordPanel, 55);

    fieldSignaturePassword = signaturePasswordPanel.getFieldPassword();
    // Limits the digital ID password to 50 characters.
    fieldSignaturePassword.setMaxLength(50);

    packageHeaderPanel = new IBF_QuestionHeader(HEADER_PACKAGE, BorderFactory.createEtchedBorder(), false, true);
    packageHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
    packageHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

    htmlReviewSummary = new IBF_EditorPane();
    htmlReviewSummary.setEditable(false);
    htmlReviewSummary.setContentType("text/html");
    htmlReviewSummary.setMargin(new Insets(7, 10, 7, 10));
    // Fixes the summary at a three-line height, so the instructions pane below it takes the
    // remaining step 4 space.
    IBF_UtilGUI.setComponentTextHeight(htmlReviewSummary, 3);

    htmlReviewInstructions = new IBF_EditorPane();
    htmlReviewInstructions.setEditable(false);
    htmlReviewInstructions.setContentType("text/html");
    htmlReviewInstructions.setMargin(new Insets(7, 10, 7, 10));
    htmlReviewInstructions.addHyperlinkListener(new IBF_HyperlinkListener(htmlReviewInstructions));

    scrollPaneReview = new IBF_ScrollPane(htmlReviewInstructions);
    // No border of its own, because PanelStep4 wraps this pane and the summary in one etched
    // panel.
    scrollPaneReview.setBorder(null);

    IBF_RadioGroup mRadioGroup = optionsTransmitApproach.getRadioGroup();
    // Any change of the radio selection re-runs setTransmissionStatus and
    // setTransmissionReviewText through this listener.
    mRadioGroup.addItemListener(new TransmissionItemListener());

    // Preselects the GATEWAY code. Its effect on the letter controls is applied when showAppDialog
    // calls setTransmissionStatus, after the show flags are known.
    setDefaultTransmissionApproach("GATEWAY");

    // Routes the dialog's cancel to ActionClose, which asks for confirmation while packageComplete
    // is false.
    setCancelAction("ActionClose");
  }

  /**
   * Sets a flag that indicates if it should display the options related to choosing a transmission approach.
   * @param aShowTransmissionApproach the flag
   */
  public void setShowTransmissionApproach(boolean aShowTransmissionApproach)
  {
    // showAppDialog reads this flag to build step 3 and the hint texts. Changing it after display
    // alters only what setTransmissionStatus and setTransmissionReviewText do, not the layout.
    showTransmissionApproach = aShowTransmissionApproach;
  }

  /**
   * Sets a flag that indicates if the submittal letter should be printed.
   * @param aShowSubmittalLetterPrint the flag
   */
  public void setShowSubmittalLetterPrint(boolean aShowSubmittalLetterPrint)
  {
    // Read by the letter hint text and by PanelStep3; it is also passed to the packaging call, so
    // it must be set before showAppDialog.
    showSubmittalLetterPrint = aShowSubmittalLetterPrint;
  }

  /**
   * Sets a flag that indicates if there will be a submittal letter attachment.
   * @param aShowSubmittalLetterAttach the flag
   */
  public void setShowSubmittalLetterAttach(boolean aShowSubmittalLetterAttach)
  {
    // Besides the layout, this flag decides whether validateDataEntry demands a signed letter and
    // whether setTransmissionStatus touches the letter controls.
    showSubmittalLetterAttach = aShowSubmittalLetterAttach;
  }

  public void setShowDigitalSignature(boolean aShowDigitalSignature)
  {
    // Read at showAppDialog to add the signature controls and to caption the package button. It
    // also makes validateDataEntry check the ID file and password, and makes Done save the ID file
    // path.
    showDigitalSignature = aShowDigitalSignature;
  }

  /**
   * @param aTemplateType the type of template being processed
   */
  public void setTemplateType(String aTemplateType)
  {
    // Passed unchanged to processSubmissionFilePackaging; nothing else here reads it.
    templateType = aTemplateType;
  }

  /**
   * Sets the text to provide overview information about the packaging process.
   * @param aPackagingIntroText the text that describes the packaging process
   */
  public void setPackagingIntroText(String aPackagingIntroText)
  {
    htmlOverview.setText(aPackagingIntroText);
  }

  /**
   * The text used to describe the packaging process for the final step of that process.
   * @param aPackagingReviewDefaultText the text
   */
  public void setPackagingReviewDefaultText(String aPackagingReviewDefaultText)
  {
    packagingReviewDefaultText = aPackagingReviewDefaultText;
  }

  /**
   * The text used to describe the packaging process for the final step of that process that is related to transmitting
   * via CD.
   * @param aPackagingReviewCDText the text
   */
  public void setPackagingReviewCDText(String aPackagingReviewCDText)
  {
    packagingReviewCDText = aPackagingReviewCDText;
  }

  /**
   * The text used to describe the packaging process for the final step of that process that is related to transmitting
   * via Gateway.
   * @param aPackagingReviewGatewayText the text
   */
  public void setPackagingReviewGatewayText(String aPackagingReviewGatewayText)
  {
    packagingReviewGatewayText = aPackagingReviewGatewayText;
  }

  /**
   * @param aSignatureDisclaimerText the disclaimer text that must be agreed upon when digitally signing a submission
   */
  public void setSignatureDisclaimerText(String aSignatureDisclaimerText)
  {
    signatureDisclaimerText = aSignatureDisclaimerText;
  }

  /**
   * Sets the type of package designation to assume for the package file location and name.
   * @param aPackageDesignationType PACK_DESIGNATION_TYPE_FILE or PACK_DESIGNATION_TYPE_FOLDER
   */
  public void setPackageDesignationType(int aPackageDesignationType)
  {
    // Folder mode swaps in the folder caption and clears the illegal-character list and its
    // message, so any name text is accepted. File mode only restores the caption and leaves the
    // character list as it is at that point.
    packageDesignationType = aPackageDesignationType;

    if (packageDesignationType == PACK_DESIGNATION_TYPE_FOLDER)
    {
      fileNamePanel.getQuestionTextPanel().setQuestionText(CAPTION_FOLDER);
      fieldFileName.setIllegalCharList("");
      fieldFileName.setIllegalCharListMessage("");
    }
    else
      fileNamePanel.getQuestionTextPanel().setQuestionText(CAPTION_FILENAME);
  }

  /**
   * Sets a flag to control if the package name should be provided by the user or if it is fixed.
   * @param aPackageDesignationReadOnly true if fixed (read only) and false if entered by the user
   */
  public void setPackageDesignationReadOnly(boolean aPackageDesignationReadOnly)
  {
    // Only true changes the field; passing false leaves its current display mode in place.
    packageDesignationReadOnly = aPackageDesignationReadOnly;

    if (packageDesignationReadOnly)
      fieldFileName.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
  }

  /**
   * Sets the default file name to assume for creating the package file.
   * @param aDefaultFileName the default file name to use (just the name and NOT the path)
   */
  public void setDefaultFileName(String aDefaultFileName)
  {
    // Drops everything from the last period on, since getDefaultFileName adds .zip itself. For
    // example, "Study.v2.zip" becomes "Study.v2". A name whose only period is its first character,
    // such as ".pkg", gives lastIndexOf 0 and is kept whole.
    if (aDefaultFileName.lastIndexOf(".") > 0)
    {
      aDefaultFileName = aDefaultFileName.substring(0, aDefaultFileName.lastIndexOf(".")); // Strip off the file type, treat all submission packages as zip files
      fieldFileName.setText(aDefaultFileName);
    }
    else
    {
      fieldFileName.setText(aDefaultFileName);
      System.out.println("fieldFileName.setText() with aDefaultFileName in ELSE: " + fieldFileName.getText());
    }
  }

  /**
   * @return the default zip file name to use for creating the package file
   */
  public String getDefaultFileName()
  {
    // The name is trimmed first. For example, " Study " gives "Study" in folder mode and
    // "Study.zip" in file mode. An empty field would give ".zip", but validateDataEntry rejects an
    // empty field before packaging.
    if (packageDesignationType == PACK_DESIGNATION_TYPE_FOLDER)
      return (fieldFileName.getText().trim());
    else // Always assume the package will have a file name ending in .zip
      return (fieldFileName.getText().trim() + ".zip");
  }

  /**
   * Sets the default file location (path) where the package file will be created.
   * @param aDefaultFileLocation the package output location (the path and NOT the file name)
   */
  public void setDefaultFileLocation(String aDefaultFileLocation)
  {
    folderLocationPanel.setText(aDefaultFileLocation);
  }

  /**
   * @return the default file location (path) where the package file will be created
   */
  public String getDefaultFileLocation()
  {
    // Trimmed, so a location made only of spaces counts as empty in validateDataEntry.
    return (folderLocationPanel.getText().trim());
  }

  /**
   * Selects the radio option whose code matches the argument, such as CD or GATEWAY.
   */
  public void setDefaultTransmissionApproach(String aDefaultTransmissionApproach)
  {
    optionsTransmitApproach.setCode(aDefaultTransmissionApproach);
  }

  public String getDefaultTransmissionApproach()
  {
    // Returns the code of the selected option, not its displayed label.
    return (optionsTransmitApproach.getCode());
  }

  /**
   * @return true if the submission package was packaged successfully and false if not
   */
  public boolean getPackageComplete()
  {
    return (packageComplete);
  }

  /**
   * Builds the panel for displaying this dialog.
   */
  public void showAppDialog()
  {
    // Must be called after all setters. The four step panels are constructed here, and PanelStep3
    // and PackagePanel read the show flags in their constructors.
    IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE, true, getHelpPageTag());
    panelWizard = new WizardPanel();
    // Step 1 is shown before the buttons exist; setStatusWizardMovementComponents runs further
    // down, once buildStartupButtonPanel has created them.
    panelWizard.setActivePanel(INDEX_STEP_1);

    // The hints are built now so that the submittal-letter hint reflects the current show flags.
    fileHeaderPanel.setHintText(getPackageFileHintText());
    attachmentHeaderPanel.setHintText(getFileAttachmentHintText());
    transmissionHeaderPanel.setHintText(getTransmissionApproachHintText());
    letterHeaderPanel.setHintText(getSubmittalLetterHintText());
    signatureHeaderPanel.setHintText(getDigitalSignatureHintText());
    packageHeaderPanel.setHintText(getPackageSubmissionHintText());

    // Applies the preselected approach to the letter controls. The review pane ends up empty,
    // since packageComplete is false and packageIssuesText is empty.
    setTransmissionStatus();
    setTransmissionReviewText();
    htmlReviewSummary.setText(getNoPackageText());

    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mContentPane.add(mTitlePanel, mConstraints);

    // Only the wizard row takes extra height; its -2 top inset overlaps its border with the title
    // panel above.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.insets = new Insets(-2, 0, 0, 0);
    mContentPane.add(panelWizard, mConstraints);

    mConstraints.weighty = 0.0;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(0, 10, 0, 10);

    // The buttons must exist before setStatusWizardMovementComponents, which dereferences them.
    buildStartupButtonPanel();
    mContentPane.add(getButtonPanel(), mConstraints);

    setStatusWizardMovementComponents();

    // Focus starts in the name field when it is enabled, otherwise on Next.
    if (fieldFileName.isEnabled())
      setInitialComponent(fieldFileName);
    else
      setInitialComponent(buttonNext);

    // tableFileList was created when panelWizard was built above. With no files the table is
    // disabled, which makes displayPanel send step 2 focus to Next instead.
    if (fileList.getCount() > 0)
      tableFileList.setRowSelectionInterval(0, 0);
    else
      tableFileList.setEnabled(false);

    // The dialog is shown at a fixed 720 by 580 size, centred on the screen, and cannot be
    // resized.
    setResizable(false);
    setSize(720, 580);

    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * Builds the button panel for this dialog.
   */
  protected void buildStartupButtonPanel()
  {
    // The two glue boxes split the free width. That leaves Cancel at the left, Previous and Next
    // together in the middle with a button_spacing gap, and Done at the right.
    IBF_Panel mButtonPanel = getButtonPanel();

    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    int mButtonSpacing = GUIProperties.getInt("button_spacing");
    int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

    IBF_Dialog.IBF_DialogAction mAction = new IBF_Dialog.IBF_DialogAction(CAPTION_CANCEL, ACTION_CANCEL);
    buttonCancel = new IBF_Button(mAction);
    buttonCancel.setMnemonic('C');
    IBF_UtilGUI.setComponentWidth(buttonCancel, 90);

    mAction = new IBF_Dialog.IBF_DialogAction(CAPTION_PREVIOUS, ACTION_PREVIOUS);
    buttonPrevious = new IBF_Button(mAction);
    buttonPrevious.setMnemonic('P');
    IBF_UtilGUI.setComponentWidth(buttonPrevious, 90);

    mAction = new IBF_Dialog.IBF_DialogAction(CAPTION_NEXT, ACTION_NEXT);
    buttonNext = new IBF_Button(mAction);
    buttonNext.setMnemonic('N');
    IBF_UtilGUI.setComponentWidth(buttonNext, 90);

    mAction = new IBF_Dialog.IBF_DialogAction(CAPTION_DONE, ACTION_DONE);
    buttonDone = new IBF_Button(mAction);
    buttonDone.setMnemonic('D');
    // Done starts disabled; only setStatusWizardMovementComponents enables it, on step 4 after a
    // successful package.
    buttonDone.setEnabled(false);
    IBF_UtilGUI.setComponentWidth(buttonDone, 90);

    mButtonPanel.add(buttonCancel);
    mButtonPanel.add(Box.createGlue());
    mButtonPanel.add(buttonPrevious);
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
    mButtonPanel.add(buttonNext);
    mButtonPanel.add(Box.createGlue());
    mButtonPanel.add(buttonDone);
    mButtonPanel.add(Box.createHorizontalStrut(1));
    // A preferred width of 0 lets the parent layout decide the width, while the height is fixed to
    // button_panel_height.
    mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
  }

  /**
   * Enables/disables the appropriate components based on the step flags.
   */
  protected void setStatusWizardMovementComponents()
  {
    // With four panels, Previous is disabled at index 0 and Next at index 3. previous and next do
    // no range check of their own and rely on these states.
    buttonPrevious.setEnabled(!panelWizard.isFirstPanel());
    buttonNext.setEnabled(!panelWizard.isLastPanel());

    // Done is only ever enabled here, never disabled; PackageAction turns it off explicitly when a
    // new run starts.
    if (panelWizard.getActiveIndex() == INDEX_STEP_4)
    {
      if (packageComplete)
        buttonDone.setEnabled(true);
    }
  }

  /**
   * Gives the base dialog the first chance at the action id, then handles the wizard ids. It
   * returns false for ActionClose when the user declines the confirmation, so the dialog stays
   * open.
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (mActionFound == false)
    {
      if (aActionID.equalsIgnoreCase(ACTION_PREVIOUS))
      {
        previous();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_NEXT))
      {
        next();
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_CANCEL))
      {
        // Cancel hides the dialog without asking, unlike ActionClose.
        setVisible(false);
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase("ActionClose"))
      {
        // While no package has been completed, closing needs a Yes in the confirmation dialog;
        // after a success the dialog closes directly.
        if (!packageComplete)
        {
          String mExitMessage = "Packaging has not been completed.\n\n" + "Do you want to cancel the packaging process?\n";
          IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mExitMessage);
          mDialog.showAppDialog();

          if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
          {
            setVisible(false);
            mActionFound = true;
          }
        }
        else
        {
          setVisible(false);
          mActionFound = true;
        }
      }
      else if (aActionID.equalsIgnoreCase(ACTION_DONE))
      {
        // Stores the chosen digital ID path in the user properties, so the constructor can
        // pre-fill it next time.
        if (showDigitalSignature)
        {
          IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
          mUserProperties.setText("digital_signature_file", fileDSLocationPanel.getText());
        }

        setVisible(false);
        mActionFound = true;
      }
    }

    return (mActionFound);
  }

  /**
   * @return the HTML text for the package file step
   */
  private String getPackageFileHintText()
  {
    // Builds fixed HTML for the step 1 header hint; only the application term varies.
    String mResult = "<HTML><BODY>";

    mResult += "<h3>Package File Information:</h3>";
    mResult += "<p><b>Specify the " + IBF_Util.getAppSubTerm() + " package file name.</b></p>";
    mResult += "<ul>";
    mResult += "<li>The Package File Name (.zip) text box identifies the default ";
    mResult += "zip file name for the " + IBF_Util.getAppSubTerm() + ". (eSubmitter automatically ";
    mResult += "uses the " + IBF_Util.getAppSubTerm() + " name for the zip file.)  Make a note of ";
    mResult += "the name for the zip file.</li>";

    mResult += "</ul>";

    mResult += "<p><b>Specify the package output location.</b></p>";
    mResult += "<ul>";
    mResult += "<li>The Package Output Location identifies the default file folder ";
    mResult += "where the zip file is located. (If you did not change the location of the eSubmitter ";
    mResult += "software when it was installed, the default output location is ";
    mResult += "C:\\Program Files\\eSub\\output\\ or if installed after january 2007, the default ";
    mResult += "output location is C:\\Documents and Settings\\eSub_Home\\output\\).  ";
    mResult += "Make a note of the output location.</li>";

    mResult += "<li>To change the output location click the file folder icon, ";
    mResult += "locate the desired location, and click Select.</li>";

    mResult += "</ul>";
    mResult += "</BODY></HTML>";

    return (mResult);
  }

  /**
   * @return the text to display in the hint panel for the second step
   */
  private String getFileAttachmentHintText()
  {
    String mResult = "<HTML><BODY>";

    mResult += "<h3>File Attachment Verification:</h3>";
    mResult += "<p><b>This section lists all file attachments used in the " + IBF_Util.getAppSubTerm() + ".</b></p>";
    mResult += "<ul>";
    mResult += "<li>Check the list to make sure that all of the appropriate file ";
    mResult += "attachments are listed (only files referenced in responses will be included).</li>";

    mResult += "<li>Check the question counts to confirm that the files are ";
    mResult += "attached. \tNOTE: If a file appears to be missing from the list, go to the ";
    mResult += IBF_Util.getAppSubTerm() + " File List within eSubmitter (File Menu > Tools > ";
    mResult += IBF_Util.getAppSubTerm() + " File List).  In the Master File List, ensure that each ";
    mResult += "file is attached to a question.  A zero in the Question Count ";
    mResult += "column indicates that the file is not attached to a specific question and therefore ";
    mResult += "will not be included in the packaged " + IBF_Util.getAppSubTerm() + ".</li>";

    mResult += "<li>Check the file dates, size, and locations to ensure the correct ";
    mResult += "versions of the files are provided.</li>";

    mResult += "<li>Click Next to proceed to Step 3 and continue packaging the ";
    mResult += IBF_Util.getAppSubTerm() + " or Click Previous to go back to Step 1 or Cancel and ";
    mResult += "exit the Package File Dialog box.</li>";

    mResult += "</ul>";
    mResult += "</BODY></HTML>";

    return (mResult);
  }

  /**
   * @return the text to display in the hint panel for the transmission approach
   */
  private String getTransmissionApproachHintText()
  {
    String mResult = "<HTML><BODY>";

    mResult += "<h3>Select Transmission Approach:</h3>";
    mResult += "<p><b>Choose the selected approach to send your " + IBF_Util.getAppSubTerm() + " to FDA.</b></p>";
    mResult += "<ul>";
    mResult += "<li>The first approach is the traditional CD and signed cover letter ";
    mResult += "mailed to CDRH.</li>";

    mResult += "<li>The second approach is only to be used when sending your " + IBF_Util.getAppSubTerm() + " ";
    mResult += "through the FDA Electronic Submission Gateway (ESG).</li>";
    mResult += "</ul>";
    mResult += "<p><b>NOTE:</b> If you plan to send your " + IBF_Util.getAppSubTerm() + " through the ";
    mResult += "ESG, you will need to register to use the ESG and set up an account.  Please see ";
    mResult += "<a href=\"http://www.callatec.gov/esg/\"><FONT COLOR=blue>< http://www.callatec.gov/esg/</a> ";
    mResult += "for more information regarding the ESG.  In addition, if the Attach Signed Submittal ";
    mResult += "Letter is available, you must have the capability to scan your signed cover letter ";
    mResult += "in the subsequent Output Submittal Letter step.</p>";

    mResult += "</BODY></HTML>";

    return (mResult);
  }

  /**
   * @return the text to display in the submittal letter hint panel
   */
  private String getSubmittalLetterHintText()
  {
    // The hint depends on the flags. The print instructions appear only with
    // showSubmittalLetterPrint, worded for mailing or scanning when the transmission choice is
    // shown. The attach instructions appear only with showSubmittalLetterAttach. With neither
    // flag, only the heading remains.
    String mResult = "<HTML><BODY>";

    mResult += "<h3>Output Submittal Letter:</h3>";

    if (showSubmittalLetterPrint)
    {
      mResult += "<p><b>Click the View/Print Submittal Letter button.</b></p>";
      mResult += "<ul>";
      mResult += "<li>Ensure that your submittal letter is accurate.</li>";
      mResult += "<li>Print and sign the submittal letter.</li>";

      if (showTransmissionApproach)
      {
        mResult += "<li>Prepare to mail the submittal letter (for CD ";
        mResult += "transmission approach), or Scan the submittal letter (for Gateway ";
        mResult += "transmission approach) and note the location where you store the file ";
        mResult += "(you will need to navigate to this location in the next step).</li>";
      }
      else
        mResult += "<li>Prepare to mail the submittal letter.</li>";

      mResult += "</ul>";
    }

    if (showSubmittalLetterAttach)
    {
      mResult += "<p><b>Click on the folder icon to attach the signed ";
      mResult += "submittal letter.</p>";
      mResult += "<ul>";
      mResult += "<li>Once you have located the signed cover letter, click ";
      mResult += "Select to attach the file to the packaging dialog box.</li>";
      mResult += "</ul>";
    }

    mResult += "</BODY></HTML>";

    return (mResult);
  }

  /**
   * @return the text to display in the digital signature step hint
   */
  private String getDigitalSignatureHintText()
  {
    // Fixed HTML whose two links name guide documents by relative path.
    String mResult = "<HTML><BODY>";

    mResult += "<h3>Digitally Signing " + IBF_Util.getAppSubTerm() + ":</h3>";
    mResult += "<p>NOTE: " + IBF_Util.getAppSubTerm() + " of this type must be ";
    mResult += "digitally signed using an Adobe Self-Signed Digital ID.  For information on ";
    mResult += "creating a Digital ID from within Adobe Reader or Acrobat Professional, please ";
    mResult += "see <a href=\"manual/AdobeDigitalSignatures.pdf\">Creating Digital Signatures ";
    mResult += "Quick Guide</a>. For additional guidance on completing the packaging process with ";
    mResult += "a digital signature, see ";
    mResult += "<a href=\"manual/PackagingSubmissionUsingDigitalSignatures.pdf\">Packaging ";
    mResult += IBF_Util.getAppSubTerm() + " Using Digital Signatures</a>.</p>";

    mResult += "</BODY></HTML>";

    return (mResult);
  }

  /**
   * @return the text to display in the hint panel for when they are ready to package the submission
   */
  private String getPackageSubmissionHintText()
  {
    String mResult = "<HTML><BODY>";

    mResult += "<h3>Produce " + IBF_Util.getAppSubTerm() + " Package:</h3>";
    mResult += "<ul>";
    mResult += "<li>Click on the Package " + IBF_Util.getAppSubTerm() + " Files ";
    mResult += "to initiate the packaging of the ZIP file.  NOTE:  Once the " + IBF_Util.getAppSubTerm() + " ";
    mResult += "has packaged successfully, the status bar will indicate ";
    mResult += "that the packaging is complete.</li>";

    mResult += "<li>Click Next to proceed to Step 4 to view the transmission ";
    mResult += "instructions related to your " + IBF_Util.getAppSubTerm() + ".</li>";
    mResult += "</ul>";

    mResult += "</BODY></HTML>";

    return (mResult);
  }

  /**
   * Moves to the previous panel.
   */
  private void previous()
  {
    // No bounds check here; Previous is disabled on the first step, so the index does not go below
    // 0 through the buttons.
    displayPanel(panelWizard.getActiveIndex() - 1);
  }

  /**
   * Moves to the next panel.
   */
  private void next()
  {
    // Likewise unchecked; Next is disabled on the last step, so the index stays within the four
    // panels.
    displayPanel(panelWizard.getActiveIndex() + 1);
  }

  /**
   * Sets the default options based on the transmission selection.
   */
  private void setTransmissionStatus()
  {
    // Does nothing unless the approach choice is shown. For CD with an attach field, the signed
    // letter becomes optional and disabled, and the view button is disabled. For GATEWAY all three
    // are turned back on. validateDataEntry skips the signed-letter check while the field is
    // disabled.
    if (showTransmissionApproach)
    {
      if (optionsTransmitApproach.getCode().equalsIgnoreCase("CD"))
      {
        if (showSubmittalLetterAttach)
        {
          fileLocationPanel.setRequired(false);
          fileLocationPanel.setEnabled(false);
          questionViewLetter.setEnabled(false);
        }
      }
      else if (optionsTransmitApproach.getCode().equalsIgnoreCase("GATEWAY"))
      {
        if (showSubmittalLetterAttach)
        {
          fileLocationPanel.setRequired(true);
          fileLocationPanel.setEnabled(true);
          questionViewLetter.setEnabled(true);
        }
      }
    }
  }

  /**
   * Sets the transmission instructions text shown in the review step.
   */
  private void setTransmissionReviewText()
  {
    // Before a success, the pane shows the issues from the last failed run or nothing. After a
    // success it shows the CD or Gateway text for the selected code, or the default text when no
    // choice is shown. A code matching neither option leaves the pane unchanged.
    if (packageComplete)
    {
      if (showTransmissionApproach)
      {
        if (optionsTransmitApproach.getCode().equalsIgnoreCase("CD"))
          htmlReviewInstructions.setText(packagingReviewCDText);
        else if (optionsTransmitApproach.getCode().equalsIgnoreCase("GATEWAY"))
          htmlReviewInstructions.setText(packagingReviewGatewayText);
      }
      else
        htmlReviewInstructions.setText(packagingReviewDefaultText);
    }
    else
    {
      if (packageIssuesText.length() > 0)
        htmlReviewInstructions.setText(packageIssuesText);
      else
        htmlReviewInstructions.setText("");
    }
  }

  /**
   * Displays the specified panel.
   * @param aIndex the index of the panel to display
   */
  private void displayPanel(int aIndex)
  {
    // Swaps the step panel in at once. The validate and repaint are queued with invokeLater, so
    // the new layout is computed after the current event finishes.
    panelWizard.setActivePanel(aIndex);

    SwingUtilities.invokeLater(
        new Runnable()
        {
          public void run()
          {
            panelWizard.validate();
            panelWizard.repaint();
          }
        }
    );

    setStatusWizardMovementComponents();

    // Focus moves to the first useful control of the new step. Step 3 has no preferred control and
    // keeps whatever focus it has.
    if (aIndex == INDEX_STEP_1)
    {
      if (fieldFileName.isEnabled())
        fieldFileName.requestFocusInWindow();
      else
        buttonNext.requestFocusInWindow();
    }
    else if (aIndex == INDEX_STEP_2)
    {
      if (tableFileList.isEnabled())
        tableFileList.requestFocusInWindow();
      else
        buttonNext.requestFocusInWindow();
    }
    else if (aIndex == INDEX_STEP_3)
    {

    }
    else if (aIndex == INDEX_STEP_4)
    {
      // Done may still be disabled at this point, in which case the focus request does not take
      // effect.
      buttonDone.requestFocusInWindow();
    }
  }

  /**
   * @return true if the user provided the needed information (e.g. password) to complete the packaging and false if not
   */
  private boolean validateDataEntry()
  {
    // Checks run in a fixed order and stop at the first failure, so each click shows at most one
    // warning. The order is name, output location, signed letter, ID file, password, and finally
    // the ID's contents. The first five failures also move to the step holding the field.
    boolean mResult = true;

    if (fieldFileName.getText().trim().length() == 0)
    {
      mResult = false;
      String mMessage = "Invalid Package File Name";
      String mDetails = IBF_Util.getAppSubTerm() + " packages must have a file name in order to be saved. ";
      mDetails += "Please provide a valid file name.";

      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      displayPanel(INDEX_STEP_1);
      fieldFileName.requestFocusInWindow();
    }
    else if (getDefaultFileLocation().length() == 0)
    {
      mResult = false;
      String mMessage = "Invalid Package Output Location";
      String mDetails = IBF_Util.getAppSubTerm() + " packages must have an output location in order to be saved. ";
      mDetails += "Please provide a valid output location.";

      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      displayPanel(INDEX_STEP_1);
      folderLocationPanel.setInitialFocus();
    }
    else if (showSubmittalLetterAttach && fileLocationPanel.getEnabled() && (fileLocationPanel.getText().trim().length() == 0))
    {
      mResult = false;
      String mMessage = "Invalid Signed Submittal Letter";
      String mDetails = "This type of " + IBF_Util.getAppSubTerm() + " package requires an attached signed cover letter in order to be submitted. ";
      mDetails += "Please print out the submittal letter, sign it, and attach it.";

      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
      displayPanel(INDEX_STEP_3);
      fileLocationPanel.setInitialFocus();
    }
    else if (showDigitalSignature)
    {
      // The ID path is checked without trimming, unlike the name and location above.
      if (fileDSLocationPanel.getText().length() == 0)
      {
        mResult = false;
        String mMessage = "No Digital ID File Attached";
        String mDetails = "Please attach the appropriate digital ID for signing the " + IBF_Util.getAppSubTerm() + ".";

        IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        displayPanel(INDEX_STEP_3);
        fileDSLocationPanel.setInitialFocus();
      }
      else if (signaturePasswordPanel.getText().length() == 0)
      {
        mResult = false;
        String mMessage = "No Password for the Attached Digital ID";
        String mDetails = "Please enter the appropriate password for the attached digital ID.";

        IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        displayPanel(INDEX_STEP_3);
        signaturePasswordPanel.setInitialFocus();
      }
      else
      {
        try
        {
          PDF_DSUtil mPDFDSUtil = new PDF_DSUtil();
          // Opens the ID file with the password. A false status is reported as a wrong file or
          // password, and any exception as an invalid or unsupported ID.
          PDF_DSData mSigData = mPDFDSUtil.getDigitalSignatureFileData(fileDSLocationPanel.getText(), signaturePasswordPanel.getText());

          if (mSigData.isStatus() == true)
          {
            String mDigitalSignerName = mSigData.getSignerName();
            String mDigitalSignerOrg = mSigData.getSignerOrg();
            String mDigitalSignerEmail = mSigData.getSignerEmail();

            // A valid ID must also carry a signer name, organization and email. Each empty one
            // gets its own line in the warning; for example, an ID lacking only the email produces
            // the single line for Digital Signer Email.
            if (mDigitalSignerName.length() == 0 || mDigitalSignerOrg.length() == 0 || mDigitalSignerEmail.length() == 0)
            {
              mResult = false;
              String mMessage = "Digital Signature File Missing Information";
              String mDetails = "A problem was detected with the digital ID file selected, it is missing the following required information: ";

              if (mDigitalSignerName.length() == 0)
                mDetails += "\n   - Digital Signer Name";

              if (mDigitalSignerOrg.length() == 0)
                mDetails += "\n   - Digital Signer Organization";

              if (mDigitalSignerEmail.length() == 0)
                mDetails += "\n   - Digital Signer Email";

              mDetails += "\n\nPlease correct the digital ID file and try again.";

              IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
              fileDSLocationPanel.setInitialFocus();
            }
          }
          else
          {
            mResult = false;
            String mMessage = "Invalid Digital Signature or Password";
            String mDetails = "A problem was detected between the digital ID file selected and the password provided. ";
            mDetails += "Either the digital ID file is invalid or an incorrect password was provided. Please try again.";

            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
            signaturePasswordPanel.setInitialFocus();
          }
        }
        catch (Exception e)
        {
          mResult = false;
          String mMessage = "Invalid or Unsupported Digital Signature";
          String mDetails = "A problem was detected when attempting to verify the digital ID file selected. Either the digital ID file is invalid or ";
          mDetails += "was of a signature type not currently supported. Currently, only Adobe self-sign signature types are supported. Instructions on ";
          mDetails += "creating an Adobe self-sign signature can be found with the Digital Signature hints.";

          IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
          signaturePasswordPanel.setInitialFocus();
        }
      }
    }

    return (mResult);
  }

  /**
   * The data entry panel portion related to steps which will be shown in the wizard panel.
   */
  private class WizardPanel extends IBF_Panel
  {
    private ArrayList panelList;
    private int currentIndex;

    /**
     * Holds the four step panels in INDEX_STEP order and shows one at a time in the centre of a
     * BorderLayout. currentIndex is -1 until setActivePanel first runs, so neither isFirstPanel
     * nor isLastPanel is true before then.
     */
    public WizardPanel()
    {
      setLayout(new BorderLayout());

      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
      CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
      setBorder(mBorder);

      currentIndex = -1;
      panelList = new ArrayList();

      // Building the steps here reads the show flags and, as a side effect, creates tableFileList,
      // buttonPackage and progressBar in the dialog.
      panelList.add(new PanelStep1());
      panelList.add(new PanelStep2());
      panelList.add(new PanelStep3());
      panelList.add(new PanelStep4());
    }

    /**
     * Makes the specified panel active.
     * @param aIndex the panel to display
     */
    public void setActivePanel(int aIndex)
    {
      // The index is not range-checked. An index outside 0 to 3 throws IndexOutOfBoundsException
      // from the list after currentIndex is set and removeAll has emptied the panel.
      currentIndex = aIndex;
      removeAll();
      add((IBF_Panel) panelList.get(aIndex), BorderLayout.CENTER);
    }

    /**
     * @return the index of the current panel being displayed
     */
    public int getActiveIndex()
    {
      return (currentIndex);
    }

    /**
     * @return true if it is on the first panel and false if not
     */
    public boolean isFirstPanel()
    {
      return (currentIndex == 0);
    }

    /**
     * @return true if it is on the last panel and false if not
     */
    public boolean isLastPanel()
    {
      // Derived from the list size, so adding a step moves the last index along with it.
      return (currentIndex == panelList.size() - 1);
    }
  }

  /**
   * The panel used to display the controls related to the first step (package file information).
   */
  private class PanelStep1 extends IBF_Panel
  {
    /**
     * Stacks the step header, the overview and the name and location questions in one column; only
     * the overview scroll pane takes extra height.
     */
    public PanelStep1()
    {
      IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(HEADER_STEP_1, "Step 1", BorderFactory.createEtchedBorder());
      IBF_QuestionHeader mOverviewHeaderPanel = new IBF_QuestionHeader(HEADER_OVERVIEW, BorderFactory.createEtchedBorder());

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      add(mStepPanel, mConstraints);
      add(new IBF_QuestionDivider(), mConstraints);
      add(mOverviewHeaderPanel, mConstraints);

      // A -2 top inset places a component flush against the one above, overlapping their borders.
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;

      add(IBF_DialogSubmissionPackageWizard.this.scrollPaneOverview, mConstraints);
      mConstraints.insets = new Insets(0, 0, 0, 0);
      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;

      add(new IBF_QuestionDivider(), mConstraints);
      add(IBF_DialogSubmissionPackageWizard.this.fileHeaderPanel, mConstraints);

      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(IBF_DialogSubmissionPackageWizard.this.fileNamePanel, mConstraints);
      add(IBF_DialogSubmissionPackageWizard.this.folderLocationPanel, mConstraints);
    }
  }

  /**
   * The panel used to display the controls related to the second step (attachment verification).
   */
  private class PanelStep2 extends IBF_Panel
  {
    /**
     * Step header above TablePanel, which takes all of the remaining height.
     */
    public PanelStep2()
    {
      IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(HEADER_STEP_2, "Step 2", BorderFactory.createEtchedBorder());
      TablePanel mTablePanel = new TablePanel();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      add(mStepPanel, mConstraints);
      add(new IBF_QuestionDivider(), mConstraints);

      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;

      add(mTablePanel, mConstraints);
    }
  }

  /**
   * The panel used to display the controls related to the third step (package creation).
   */
  private class PanelStep3 extends IBF_Panel
  {
    /**
     * Reads the show flags once, here, to build the header, the note text and the set of question
     * groups. For example, with the letter print and signature flags set, the header reads Digital
     * Signature, Submittal Letter, Package Creation.
     */
    public PanelStep3()
    {
      String mStepHeaderText = HEADER_STEP_3_3;

      if (showSubmittalLetterPrint || showSubmittalLetterAttach)
        mStepHeaderText = HEADER_STEP_3_2 + ", " + mStepHeaderText;

      if (showTransmissionApproach)
        mStepHeaderText = HEADER_STEP_3_1 + ", " + mStepHeaderText;

      if (showDigitalSignature)
        mStepHeaderText = HEADER_STEP_3_4 + ", " + mStepHeaderText;

      IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(mStepHeaderText, "Step 3", BorderFactory.createEtchedBorder());

      String mPackageText = CAPTION_PACKAGE;

      if (showDigitalSignature)
        mPackageText = CAPTION_PACKAGE_SIG;

      String mNoteLabel = "After completing all steps to this point, click the \"";
      mNoteLabel += mPackageText + "\" button below to begin creating the package file.";

      IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, mNoteLabel, BorderFactory.createEtchedBorder());
      PackagePanel mPackagePanel = new PackagePanel();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      add(mStepPanel, mConstraints);

      // Each optional group is a divider, a header and its questions. The groups are added in the
      // order transmission, letter, signature, which differs from the order of names in the step
      // header.
      if (showTransmissionApproach)
      {
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(new IBF_QuestionDivider(), mConstraints);
        add(IBF_DialogSubmissionPackageWizard.this.transmissionHeaderPanel, mConstraints);
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        add(IBF_DialogSubmissionPackageWizard.this.optionsTransmitApproach, mConstraints);
      }
      if (showSubmittalLetterPrint || showSubmittalLetterAttach)
      {
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(new IBF_QuestionDivider(), mConstraints);
        add(IBF_DialogSubmissionPackageWizard.this.letterHeaderPanel, mConstraints);
        mConstraints.insets = new Insets(-2, 0, 0, 0);

        if (showSubmittalLetterPrint)
          add(IBF_DialogSubmissionPackageWizard.this.questionViewLetter, mConstraints);

        if (showSubmittalLetterAttach)
          add(IBF_DialogSubmissionPackageWizard.this.fileLocationPanel, mConstraints);
      }

      if (showDigitalSignature)
      {
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(new IBF_QuestionDivider(), mConstraints);
        add(IBF_DialogSubmissionPackageWizard.this.signatureHeaderPanel, mConstraints);
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        add(IBF_DialogSubmissionPackageWizard.this.questionViewReport, mConstraints);
        add(IBF_DialogSubmissionPackageWizard.this.fileDSLocationPanel, mConstraints);
        add(IBF_DialogSubmissionPackageWizard.this.signaturePasswordPanel, mConstraints);
      }

      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(new IBF_QuestionDivider(), mConstraints);
      add(IBF_DialogSubmissionPackageWizard.this.packageHeaderPanel, mConstraints);
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(mNotePanel, mConstraints);
      add(mPackagePanel, mConstraints);

      mConstraints.insets = new Insets(0, 0, 0, 0);
      // A trailing fill panel absorbs the spare height, so the questions stay at the top.
      add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 0), mConstraints);
    }
  }

  /**
   * The panel used to display the controls related to the fourth step (transmission instructions).
   */
  private class PanelStep4 extends IBF_Panel
  {
    /**
     * Puts the summary headline above the scrolling instructions, inside one etched panel that
     * fills the step.
     */
    public PanelStep4()
    {
      IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(HEADER_STEP_4, "Step 4", BorderFactory.createEtchedBorder());
      IBF_QuestionHeader mReviewHeaderPanel = new IBF_QuestionHeader(HEADER_REVIEW, BorderFactory.createEtchedBorder());
      IBF_Panel mHTMLReviewPanel = new IBF_Panel();
      mHTMLReviewPanel.setBorder(BorderFactory.createEtchedBorder());
      mHTMLReviewPanel.setLayout(new BorderLayout());
      mHTMLReviewPanel.add(htmlReviewSummary, BorderLayout.NORTH);
      mHTMLReviewPanel.add(scrollPaneReview, BorderLayout.CENTER);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;

      add(mStepPanel, mConstraints);
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(new IBF_QuestionDivider(), mConstraints);
      add(mReviewHeaderPanel, mConstraints);
      mConstraints.insets = new Insets(-2, 0, 0, 0);

      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      add(mHTMLReviewPanel, mConstraints);
    }
  }

  /**
   * The panel used to display the list of file attachments.
   */
  private class TablePanel extends JPanel
  {
    /**
     * Creates the table model and table and stores them in the dialog's fields, so they exist only
     * once the wizard has been built.
     */
    public TablePanel()
    {
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;

      add(attachmentHeaderPanel, mConstraints);

      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(-1, 0, 0, 0);
      tableModelFileList = new ListTableModel();
      tableFileList = new IBF_Table();
      tableFileList.setModel(tableModelFileList);

      tableModelFileList.sizeColumns(tableFileList);
      tableFileList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
      tableFileList.addKeyListener(new TableKeyListener());

      JScrollPane mScrollArea = new JScrollPane(tableFileList);

      add(mScrollArea, mConstraints);

      // Sizes the scroll area to show eight rows; with more files the table scrolls.
      IBF_UtilGUI.setComponentHeight(mScrollArea, tableFileList.getHeightForRows(true, 8));
    }
  }

  /**
   * The model used to provide the data for rendering the table containing the file attachments.
   */
  private class ListTableModel extends AbstractTableModel
  {
    /**
     * The three arrays are parallel by column: header, width in characters, and the file item
     * value shown. For example, column 2, Question Count, is 10 characters wide and reads value
     * index 22.
     */
    private String[] columnNames = {"File Name", "File Title", "Question Count", "File Date", "File Size", "File Location"};
    private int[] columnTextWidths = {20, 25, 10, 15, 10, 40};
    // Value indexes of the file item fields shown in each column
    private int[] columnValueIndex = {1, 7, 22, 6, 4, 2};

    /**
     * Rows and values are read from fileList on every call, so the table shows the list as it is
     * whenever it paints.
     */
    public int getRowCount()
    {
      return (fileList.getCount());
    }

    public int getColumnCount()
    {
      return (columnNames.length);
    }

    public String getColumnName(int aColumnIndex)
    {
      return (columnNames[aColumnIndex]);
    }

    /**
     * Preferred width is the character count times the table's character width. With a 7-pixel
     * character, File Location gets 40 × 7 = 280 pixels.
     */
    public void sizeColumns(JTable aTable)
    {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();

      for (int i = 0; i < getColumnCount(); i++)
      {
        TableColumn mColumn = mTableColumnModel.getColumn(i);
        mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
      }
    }

    public Object getValueAt(int aRowIndex, int aColumnIndex)
    {
      IBF_FileItem mItem = fileList.getFileByIndex(aRowIndex);

      // A row with no file item yields null, so the cell renders empty.
      if (mItem != null)
        return (mItem.getValueByIndex(columnValueIndex[aColumnIndex]));
      else
        return (null);
    }
  }

  /**
   * Escape in the file table acts like closing the dialog, including the confirmation while
   * packaging is incomplete.
   */
  private class TableKeyListener extends KeyAdapter
  {
    public void keyPressed(KeyEvent event)
    {
      int keyCode = event.getKeyCode();

      switch (keyCode)
      {
        case KeyEvent.VK_ESCAPE:
          processAppDialogAction("ActionClose", null);
          break;
      }
    }
  }

  /**
   * A question allowing the user to view the report file.
   */
  public class QuestionViewReport extends IBF_QuestionButton
  {
    /**
     * Required button question whose action asks the main outline screen to preview the submission
     * report.
     */
    public QuestionViewReport()
    {
      super(CAPTION_REPORT, CAPTION_VIEWREPORT, BorderFactory.createEtchedBorder(), 42, true);
      setRequired(true);
    }

    public void processButtonAction()
    {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      // The cast assumes the application window is an IBF_MainOutlineScreen; any other window type
      // throws ClassCastException.
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
      mAppFrame.previewSubmissionReport();
    }
  }

  /**
   * A question allowing the user to view the submittal letter.
   */
  public class QuestionViewLetter extends IBF_QuestionButton
  {
    /**
     * Unlike the report question, this one is not marked required; setTransmissionStatus may
     * disable it.
     */
    public QuestionViewLetter()
    {
      super(CAPTION_LETTER, CAPTION_PRINT, BorderFactory.createEtchedBorder(), 45, true);
    }

    public void processButtonAction()
    {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
      mAppFrame.previewSubmittalLetter();
    }
  }

  /**
   * Enter in the password field starts packaging as if the package button were clicked, including
   * the same validation.
   */
  private class PasswordKeyListener extends KeyAdapter
  {
    public void keyPressed(KeyEvent event)
    {
      int keyCode = event.getKeyCode();

      switch (keyCode)
      {
        case KeyEvent.VK_ENTER:
          buttonPackage.doClick();
          break;
      }
    }
  }

  /**
   * The button and progress panel on packaging the file.
   */
  private class PackagePanel extends IBF_Panel
  {
    /**
     * Lays out the package button with a progress bar that takes the remaining width. The button
     * caption switches to the package-and-sign text when showDigitalSignature is set.
     */
    public PackagePanel()
    {
      super();

      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
      Insets mInsetControlMargin = mGUIProperties.getInsets("control_small");

      setGradientType(1);
      setColorStart(mGUIProperties.getColor("general_background_light"));
      setColorEnd(mGUIProperties.getColor("general_background_dark"));

      CompoundBorder mBorderButton = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(mInsetControlMargin));
      setBorder(mBorderButton);

      PackageAction mPackageAction = new PackageAction();
      buttonPackage = new IBF_Button(mPackageAction);

      if (showDigitalSignature)
        buttonPackage.setText(CAPTION_PACKAGE_SIG);
      else
        buttonPackage.setText(CAPTION_PACKAGE);

      progressBar = new JProgressBar();
      progressBar.setVisible(true);
      progressBar.setStringPainted(true);
      progressBar.setBorder(IBF_UtilGUI.getQuestionBorder());
      progressBar.setBackground(mGUIProperties.getColor("progressbar_background"));
      progressBar.setForeground(mGUIProperties.getColor("progressbar_foreground"));

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      add(buttonPackage, mConstraints);
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 10, 0, 0);

      add(progressBar, mConstraints);
    }
  }

  /**
   * Handles running the package action.
   */
  public class PackageAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent event)
    {
      // Validation comes first. A failed check has already shown its own warning, so nothing else
      // happens on that click.
      if (validateDataEntry())
      {
        boolean mContinue = true;

        // A non-empty disclaimer must be accepted; any other result from the dialog cancels the
        // run with a warning.
        if (signatureDisclaimerText.length() > 0)
        {
          IBF_DialogConfirmDigitalSignature mDialog = new IBF_DialogConfirmDigitalSignature(getAppFrame(), signatureDisclaimerText);
          mDialog.showAppDialog();

          if (!mDialog.getLastAction().equalsIgnoreCase("ActionAccept"))
          {
            mContinue = false;
            String mMessage = "Packaging Cancelled";
            String mDetails = "The certification agreement was not accepted.";

            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
          }

          mDialog.dispose();
        }

        if (mContinue)
        {
          boolean mFileValid = true;
          // The full path is built the same way as in doPackageSubmission, so the existence check
          // here and the later write refer to the same file.
          String mPathFileName = getDefaultFileName();
          mPathFileName = IBF_UtilFile.combinePathAndFileName(getDefaultFileLocation(), mPathFileName);
          File mFilePackageSubmission = new File(mPathFileName);

          // An existing file is deleted only after a Yes; otherwise the run stops here with
          // nothing changed.
          if (mFilePackageSubmission.exists())
          {
            String mExistsMessage = "File '" + mPathFileName + "' already exists.";
            mExistsMessage += "\n\nDo you want to overwrite it?\n";
            IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mExistsMessage);
            mDialog.showAppDialog();

            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
              mFilePackageSubmission.delete();
            else
              mFileValid = false;
          }

          if (mFileValid)
          {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Clears the previous outcome and locks the navigation and package buttons, so the
            // user cannot move between steps or start a second run while the worker is busy.
            packageIssuesText = "";

            packageComplete = false;
            buttonPrevious.setEnabled(false);
            buttonNext.setEnabled(false);
            buttonCancel.setEnabled(false);
            buttonDone.setEnabled(false);
            buttonPackage.setEnabled(false);
            progressBar.setIndeterminate(true);

            Dimension mDimension = getSize();

            progressBar.setString("Working...");
            // Paints the Working text on the bar at once, before control returns to the event
            // loop.
            progressBar.paintImmediately(new Rectangle(0, 0, mDimension.width, mDimension.height));

            final IBF_SwingWorker mWorker = new IBF_SwingWorker()
            {
              public Object construct()
              {
                // construct runs doPackageSubmission, which sets packageIssuesText and
                // packageComplete for finished to read.
                doPackageSubmission();
                return null;
              }

              public void finished()
              {
                progressBar.setIndeterminate(false);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                // On failure, the issue text is shown in a scrollable warning and also kept for
                // the step 4 instructions.
                if (packageComplete)
                {
                  progressBar.setString("Complete.");
                  htmlReviewSummary.setText(getSuccessText());
                }
                else
                {
                  progressBar.setString("Packaging Failed.");
                  htmlReviewSummary.setText(getFailedText());
                  String mSummaryText = "A problem was detected during packaging.";

                  IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_WARNING, mSummaryText);
                  mDialog.setDetailText(packageIssuesText);
                  mDialog.setDetailScrollable(true);
                  mDialog.showAppDialog();
                  mDialog.dispose();
                }

                // Restores Previous and Next by the current index and re-enables the package
                // button so another run is possible. Done stays off until the user reaches step 4
                // after a success.
                setStatusWizardMovementComponents();
                buttonPackage.setEnabled(true);
                setTransmissionReviewText();
                buttonNext.requestFocusInWindow();

                // Process messages are shown whether or not packaging succeeded.
                if (packProcMessage != null && packProcMessage.length() > 0) //If there is a packaging process message to display
                {
                  IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_INFORMATION, packProcMessage.toString());
                  mMessageDialog.showAppDialog();
                  mMessageDialog.dispose();
                }
              }
            };
            mWorker.start();
          }
        }
      }
    }
  }

  /**
   * Hands every packaging input to the main outline screen and treats an empty returned issue
   * string as success. The file list is passed as fileList.clone() rather than fileList itself.
   * The signed-letter path is trimmed, but the ID path and password are passed as entered.
   */
  private void doPackageSubmission()
  {
    String mPathFileName = getDefaultFileName();
    mPathFileName = IBF_UtilFile.combinePathAndFileName(getDefaultFileLocation(), mPathFileName);

    IBF_FileList mFileListCopy = (IBF_FileList) fileList.clone();
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
    packageIssuesText = mAppFrame.processSubmissionFilePackaging(mPathFileName, getDefaultFileName(), getDefaultFileLocation(), mFileListCopy, templateType, showSubmittalLetterPrint, showSubmittalLetterAttach, fileLocationPanel.getText().trim(), showDigitalSignature, fileDSLocationPanel.getText(), signaturePasswordPanel.getText(), packProcMessage);
    // Any returned text longer than zero leaves packageComplete false; that keeps Done disabled
    // and puts the text into the step 4 instructions.
    packageComplete = packageIssuesText.length() == 0;
  }

  /**
   * Keeps the letter controls and the step 4 instructions in step with the selected approach
   * whenever the radio selection changes.
   */
  private class TransmissionItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent aEvent)
    {
      setTransmissionStatus();
      setTransmissionReviewText();
    }
  }

  /**
   * @return the text to display when the package is complete
   */
  private String getSuccessText()
  {
    // Uses the same horizontal-rule framing as the other two summary texts; only the headline
    // differs. The worker puts it into htmlReviewSummary after a success.
    String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") + IBF_UtilXML.outputElementStartTag("BODY");
    mHTMLText += IBF_UtilHTML.getHorizontalLine(1);
    mHTMLText += IBF_UtilHTML.getLineOfText(IBF_Util.getAppSubTerm() + " Package Created Successfully", "arial,helvetica,georgia,verdana", 4, 1);
    mHTMLText += IBF_UtilHTML.getHorizontalLine(1);
    mHTMLText += IBF_UtilXML.outputElementEndTag("BODY") + IBF_UtilXML.outputElementEndTag("HTML");

    return (mHTMLText);
  }

  /**
   * @return the text to display when the package has not yet been attempted
   */
  private String getNoPackageText()
  {
    // Shown in the summary from showAppDialog until the first run finishes.
    String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") + IBF_UtilXML.outputElementStartTag("BODY");
    mHTMLText += IBF_UtilHTML.getHorizontalLine(1);
    mHTMLText += IBF_UtilHTML.getLineOfText(IBF_Util.getAppSubTerm() + " Package Not Yet Created", "arial,helvetica,georgia,verdana", 4, 1);
    mHTMLText += IBF_UtilHTML.getHorizontalLine(1);
    mHTMLText += IBF_UtilXML.outputElementEndTag("BODY") + IBF_UtilXML.outputElementEndTag("HTML");

    return (mHTMLText);
  }

  /**
   * @return the text to display when the package failed
   */
  private String getFailedText()
  {
    // Set by the worker's finished step when packageComplete is false.
    String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") + IBF_UtilXML.outputElementStartTag("BODY");
    mHTMLText += IBF_UtilHTML.getHorizontalLine(1);
    mHTMLText += IBF_UtilHTML.getLineOfText(IBF_Util.getAppSubTerm() + " Failed to Package", "arial,helvetica,georgia,verdana", 4, 1);
    mHTMLText += IBF_UtilHTML.getHorizontalLine(1);
    mHTMLText += IBF_UtilXML.outputElementEndTag("BODY") + IBF_UtilXML.outputElementEndTag("HTML");

    return (mHTMLText);
  }
}
