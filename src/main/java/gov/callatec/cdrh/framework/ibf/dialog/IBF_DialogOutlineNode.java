/*
 * Builds and runs a four-tab Swing dialog for adding or editing one outline node, with General,
 * Tabular Layout, Data/Output Settings and Critical Stop tabs. The constructor creates every
 * control at once through DialogTabbedPane and its nested panel classes, which store the controls
 * in the dialog's fields. Callers then load values through the set methods, call showAppDialog to
 * lay out, synchronise and show the window, and read the results back through the get methods.
 * Combo box listeners keep dependent controls enabled and required as choices change, and the
 * screen layout listener also fills or clears the tabular fields. OK hides the dialog only after
 * validateDataEntry passes its ordered checks, while Cancel and Close hide it at once.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Supports the viewing and modification of Outline Node data.
 *
 */
public class IBF_DialogOutlineNode extends IBF_Dialog {

    /**
     * Mode codes passed to the constructor. Any value other than DIALOG_NEW gets the edit title,
     * and only DIALOG_NEW adds the insert options section to the General tab.
     */
    public static final int DIALOG_NEW  = 0;
    public static final int DIALOG_EDIT = 1;

    // Node Insertion Locations
    public static final String INSERT_BELOW = "0";
    /**
     * Insertion location codes are kept as Strings, the same type that setInsertionLocation and
     * getInsertionLocation use for the combo box code.
     */
    public static final String INSERT_ABOVE = "1";
    public static final String INSERT_CHILD = "2";


    /**
     * Window titles; the constructor picks one from dialogMode after calling the base constructor
     * with an empty title.
     */
    private static final String DIALOG_NEW_TITLE    = "Add Outline Node Dialog";
    private static final String DIALOG_EDIT_TITLE   = "Edit Outline Node Dialog";


    /**
     * Action IDs bound to the Previous and Next buttons in buildStartupButtonPanel and matched
     * back, ignoring case, in processAppDialogAction. Changing one side without the other leaves
     * the button's action unhandled by this class.
     */
    private static final String ACTION_PREVIOUSTAB  = "ActionPreviousTab";
    private static final String ACTION_NEXTTAB      = "ActionNextTab";

    /**
     * Button captions; the mnemonics P and N set in buildStartupButtonPanel match their first
     * letters.
     */
    private static final String CAPTION_PREVIOUSTAB = "Previous";
    private static final String CAPTION_NEXTTAB     = "Next";

    /**
     * Tab positions 0 to 3 follow the order in which DialogTabbedPane adds the tabs.
     * validateDataEntry uses these constants to jump to the tab holding a failed field, while
     * TabChangedListener compares against the same positions written as literals, so reordering
     * the tabs means updating both places.
     */
    private static final int TAB_GENERAL_INDEX = 0;
    private static final String TAB_GENERAL

            = "General";

    private static final String GENERAL_STEP
            = "Step 1";

    private static final String GENERAL_HEADER
            = "Assign General Properties";

    private static final String SECTION_HEADER
            = "OUTLINE TEXT SETTINGS";

    private static final String OUTLINE_LABEL
            = "Outline Descriptive Text";

    private static final String SECTION_LABEL
            = "Section Text (e.g., 1.1)";

    private static final String INSERT_HEADER
            = "INSERT OPTIONS";

    private static final String INSERT_LABEL
            = "Insert Location";

    private static final String OPERATION_HEADER
            = "OPERATIONAL SETTINGS";

    private static final String OVERALL_LAYOUT_LABEL
            = "Overall Screen Layout";

    private static final String DETAIL_LAYOUT_LABEL
            = "Detail Screen Layout";

    private static final String ENABLED_STATUS_LABEL
            = "Enabled Status";

    private static final String DATA_IMPORT_STATUS_LABEL
            = "Data Import Status";

    private static final String DATA_DUPLICATE_STATUS_LABEL
            = "Data Duplication Status";

    private static final String DATA_MOVE_ITEM_STATUS_LABEL
            = "Data Move Item Status";

    private static final String RELATE_STATUS_LABEL
            = "Data Relationship Status";

    private static final String RELATE_NAVIGATE_STATUS_LABEL
            = "Relationship Navigation Status";

    private static final String RELATE_COPY_STATUS_LABEL
            = "Relationship Copy Status";

    private static final String RELATE_GROUP_RULE_PROC_STATUS_LABEL
            = "Relationship Group Rule Processing Status";

    private static final String HEADER_ITEMS_LABEL
            = "Items Included for Header";

    /**
     * Width passed to the side-aligned General tab controls. The CTD output type, print status,
     * break type and critical stop status combo boxes on later tabs reuse it as well.
     */
    private static final int GENERAL_DATA_ENTRY_WIDTH = 35;


    private static final int TAB_TABULAR_LAYOUT_INDEX = 1;
    private static final String TAB_TABULAR_LAYOUT

            = "Tabular Layout";

    private static final String TABULAR_LAYOUT_STEP
            = "Step 2";

    private static final String TABULAR_LAYOUT_HEADER
            = "Assign Tabular Layout Properties";

    private static final String LAYOUT_HEADER
            = "TABULAR SCREEN LAYOUT OPTIONS";

    private static final String SCREEN_TITLE_LABEL
            = "Screen Title";

    private static final String TABLE_TITLE_LABEL
            = "Table Title";

    private static final String DETAILS_TITLE_LABEL
            = "Details Title";

    private static final String INFO_TEXT_LABEL
            = "Informational Text";

    private static final String MAX_ITEMS_LABEL
            = "Maximum Items Allowed";

    private static final String MIN_ITEMS_LABEL
            = "Minimum Items Required";

    private static final String LINES_LABEL
            = "Number Lines Per Row";

    private static final String TABLE_COLUMNS_LABEL
            = "Number Columns Displayed for Table";

    /**
     * Width given to the four numeric fields on the Tabular Layout tab; the text areas there take
     * no width argument.
     */
    private static final int TABULAR_DATA_ENTRY_WIDTH = 35;


    private static final int TAB_DATA_DESC_INDEX = 2;
    private static final String TAB_DATA_DESC

            = "Data/Output Settings";

    private static final String DATA_DESC_STEP
            = "Step 3";

    private static final String DATA_DESC_HEADER
            = "Assign Data Description Properties";

    private static final String DATA_HEADER
            = "DATA DESCRIPTIONS";

    private static final String NODE_LABEL
            = "Node Name";

    private static final String DESC_LABEL
            = "Short Descriptive Name";

    private static final String DATA_LABEL
            = "Data Element Name";

    private static final String XML_HEADER
            = "XML DESCRIPTIONS";

    private static final String XML_LABEL
            = "XML Element Name";

    private static final String XML_PARENT_LABEL
            = "XML Parent Element Name";

    private static final String XML_ITEM_LABEL
            = "XML Item Element Name";

    private static final String CTD_HEADER
            = "eCTD DESCRIPTIONS";

    private static final String CTD_OUTPUT_LABEL
            = "eCTD Output Type";

    private static final String CTD_ELEMENT_LABEL
            = "eCTD Element Name";

    private static final String CTD_FOLDER_LABEL
            = "eCTD Folder Name";

    private static final String CTD_FILE_LABEL
            = "eCTD Output File Name";

    private static final String CTD_STUDY_FILE_STATUS
            = "eCTD Study Tag File Status";

    private static final String PRINT_HEADER
            = "OUTPUT SETTINGS";

    private static final String PRINT_STATUS_LABEL
            = "Print Status";

    private static final String PRINT_BREAK_LABEL
            = "Break Type Between Nodes";

    /**
     * Width for the text fields on the Data/Output Settings tab and for the eCTD study tag status
     * combo box.
     */
    private static final int DESC_DATA_ENTRY_WIDTH = 40;


    private static final int TAB_CRITICAL_STOP_INDEX = 3;
    private static final String TAB_CRITICAL_STOP

            = "Critical Stop Settings";

    private static final String CRITICAL_STOP_STEP
            = "Step 4";

    private static final String CRITICAL_STOP_HEADER
            = "Assign Additional Critical Stop Properties";

    private static final String CRITICAL_STOP_OPTIONS_HEADER
            = "CRITICAL STOP OPTIONS";

    private static final String CRITICAL_STOP_STATUS_LABEL
            = "Critical Stop Status (when exiting)";

    private static final String CRITICAL_STOP_TEXT_LABEL
            = "Critical Stop Message Text";

    private static final int CRITICAL_STOP_DATA_ENTRY_WIDTH = 40;

    // Internally used codes
    private static final String PRINT_STATUS_ACTIVATION_CODE = "2";


    /**
     * Fixed at construction. The constructor reads it for the title, and GeneralControlsPanel
     * reads it to decide whether the insert options exist.
     */
    private int               dialogMode;
    /**
     * Built in the constructor. Its nested panel constructors create and store every question
     * control declared below, so those fields are set once the constructor returns, except
     * panelNodeInsertionOptions in edit mode.
     */
    private DialogTabbedPane  tabbedPane;
    /**
     * Created only in buildStartupButtonPanel, so these stay null until showAppDialog runs. After
     * that, setStatusTabMovementComponents keeps their enabled state in step with the selected
     * tab.
     */
    private IBF_Button        previousTabButton;
    private IBF_Button        nextTabButton;

    private TabGeneralPanel   tabGeneralPanel;
    private GeneralControlsPanel generalControlsPanel;

    /**
     * Question controls of the General tab. The combo boxes are read and written by code through
     * getCode and setCode, the text fields through getText and setText.
     */
    private IBF_QuestionTextField    panelOutlineText;
    private IBF_QuestionTextField    panelSectionText;
    private IBF_QuestionComboBox     panelNodeInsertionOptions;
    private IBF_QuestionComboBox     panelEnabledStatus;
    private IBF_QuestionComboBox     panelScreenLayout;
    private IBF_QuestionComboBox     panelDetailLayoutStyle;
    private IBF_QuestionComboBox     panelDataImportStatus;
    private IBF_QuestionComboBox     panelDataDuplicateStatus;
    private IBF_QuestionComboBox     panelDataMoveItemStatus;
    private IBF_QuestionComboBox     panelRelateStatus;
    private IBF_QuestionComboBox     panelRelateNavigateStatus;
    private IBF_QuestionComboBox     panelRelateCopyStatus;
    private IBF_QuestionComboBox     panelRelateGroupRuleProcessingStatus;
    private IBF_QuestionNumeric      panelHeaderItemsDisplayed;

    /**
     * Shown on the Critical Stop tab although declared with the General controls;
     * CriticalStopControlsPanel creates it.
     */
    private IBF_QuestionComboBox     panelCriticalStopStatus;

    private TabTabularLayoutPanel    tabTabularLayoutPanel;
    private TabularLayoutControlsPanel tabularLayoutControlsPanel;

    /**
     * Tabular Layout controls. setStatusScreenLayoutComponents enables them only for tabular
     * screen layouts, and ScreenLayoutActionListener fills or clears them when the layout switches
     * between tabular and non-tabular.
     */
    private IBF_QuestionTextArea     panelScreenTitle;
    private IBF_QuestionTextArea     panelTableTitle;
    private IBF_QuestionTextArea     panelDetailsTitle;
    private IBF_QuestionTextArea     panelInfoText;
    private IBF_QuestionNumeric      panelMaxAllowed;
    private IBF_QuestionNumeric      panelMinRequired;
    private IBF_QuestionNumeric      panelLinesPerRow;
    private IBF_QuestionNumeric      panelNumColumnsDisplayed;

    private TabDataDescriptionPanel  tabDataDescriptionPanel;
    private DataDescriptionControlsPanel dataDescriptionControlsPanel;

    /**
     * Data/Output Settings controls. The eCTD fields after panelCTDOutputType are enabled only
     * while an eCTD output type is chosen, and the break type only while the print status matches
     * PRINT_STATUS_ACTIVATION_CODE.
     */
    private IBF_QuestionTextField    panelNodeName;
    private IBF_QuestionTextField    panelDescName;
    private IBF_QuestionTextField    panelDataName;

    private IBF_QuestionTextField    panelXMLName;
    private IBF_QuestionTextField    panelXMLParentName;
    private IBF_QuestionTextField    panelXMLItemName;

    private IBF_QuestionComboBox     panelCTDOutputType;
    private IBF_QuestionTextField    panelCTDElementName;
    private IBF_QuestionTextField    panelCTDFolderName;
    private IBF_QuestionTextField    panelCTDOutputFile;
    private IBF_QuestionComboBox     panelCTDStudyFileStatus;

    private IBF_QuestionComboBox     panelPrintStatus;
    private IBF_QuestionComboBox     panelPrintSectionBreakType;

    private TabCriticalStopPanel  tabCriticalStopPanel;
    private CriticalStopControlsPanel criticalStopControlsPanel;

    /**
     * Enabled and required only while panelCriticalStopStatus holds Y, as set by
     * setStatusCriticalStopComponents.
     */
    private IBF_QuestionTextArea     panelCriticalStopText;


    /**
     * Last screen layout code seen, set by setScreenLayout and again at the end of each
     * ScreenLayoutActionListener event. The listener compares the new code with it to tell a
     * switch into or out of a tabular layout from a change within one group.
     */
    private String screenLayoutSetting;

    /**
     * Creates a dialog window used to view, add, and edit the Outline data.
     */
    public IBF_DialogOutlineNode( IBF_Main aAppFrame, int aDialogMode )
    {
        // An empty title is passed here; the real title is set just below, once the mode is known.
        super( aAppFrame, "" );

        // Must be stored before the tabbed pane is built below, because GeneralControlsPanel reads
        // it during that construction to decide whether to create the insert options.
        dialogMode = aDialogMode;

        // Assign the appropriate general title
        if (dialogMode == DIALOG_NEW)
            setTitle( DIALOG_NEW_TITLE );
        else
            setTitle( DIALOG_EDIT_TITLE );

        // Create the tabbed pane for the dialog
        // -------------------------------------------------------------------
        tabbedPane = new DialogTabbedPane();
        // Attached only after DialogTabbedPane's constructor has added all four tabs, so the
        // listener isn't registered while the controls it reads are still being created. The
        // Previous and Next buttons it updates are created later, in showAppDialog.
        tabbedPane.addChangeListener( new TabChangedListener() );
        IBF_UtilGUI.setComponentTextWidth( tabbedPane, 70 );

        // Define the cancel key press to close the dialog window.
        // -------------------------------------------------------------------
        setCancelAction( "ActionClose" );

        // Define the key press that performs the OK action
        // -------------------------------------------------------------------
        setDefaultAction( "ActionOK" );
    }



    /**
     * The accessors below read and write the controls created by the constructor, so values can be
     * loaded right after construction and read back once the dialog is hidden. showAppDialog
     * derives enabled and required states from the values present when it runs, so load values
     * before calling it.
     */
    public void setOutlineText( String aOutlineText )
    {
        panelOutlineText.setText( aOutlineText );
    }

    public String getOutlineText()
    {
        // Returns the field text as entered. validateDataEntry trims only for its own check, so
        // any leading or trailing spaces come back unchanged.
        return panelOutlineText.getText();
    }

    public void setSectionText( String aSectionText )
    {
        panelSectionText.setText( aSectionText );
    }

    public String getSectionText()
    {
        return panelSectionText.getText();
    }

    /**
     * panelNodeInsertionOptions is created only in DIALOG_NEW mode. In edit mode the field stays
     * null, so these two methods apply to new nodes.
     */
    public void setInsertionLocation( String aInsertionLocation )
    {
        panelNodeInsertionOptions.setCode( aInsertionLocation );
    }

    public String getInsertionLocation()
    {
        return panelNodeInsertionOptions.getCode();
    }

    public void setEnabledStatus( String aEnabledStatus )
    {
        panelEnabledStatus.setCode( aEnabledStatus );
    }

    /**
     * Enabled status is set required and is checked for blankness without consulting getRequired,
     * so after OK has hidden the dialog it holds a non-blank code.
     */
    public String getEnabledStatus()
    {
        return panelEnabledStatus.getCode();
    }

    /**
     * Besides setting the combo box, this records the code in screenLayoutSetting so that
     * ScreenLayoutActionListener measures the user's next layout change against this loaded value.
     */
    public void setScreenLayout( String aScreenLayout )
    {
        panelScreenLayout.setCode( aScreenLayout );
        screenLayoutSetting = aScreenLayout;
    }

    public String getScreenLayout()
    {
        return panelScreenLayout.getCode();
    }

    public void setDetailLayoutStyle( String aDetailLayoutStyle )
    {
        panelDetailLayoutStyle.setCode( aDetailLayoutStyle );
    }

    public String getDetailLayoutStyle()
    {
        return panelDetailLayoutStyle.getCode();
    }

    public void setDataImportStatus( String aDataImportStatus )
    {
        panelDataImportStatus.setCode( aDataImportStatus );
    }

    public String getDataImportStatus()
    {
        return panelDataImportStatus.getCode();
    }

    public void setDataDuplicateStatus( String aDataDuplicateStatus )
    {
        panelDataDuplicateStatus.setCode( aDataDuplicateStatus );
    }

    public String getDataDuplicateStatus()
    {
        return panelDataDuplicateStatus.getCode();
    }

    public void setDataMoveItemStatus( String aDataMoveItemStatus )
    {
        panelDataMoveItemStatus.setCode( aDataMoveItemStatus );
    }

    public String getDataMoveItemStatus()
    {
        return panelDataMoveItemStatus.getCode();
    }

    public void setRelateStatus( String aRelateStatus )
    {
        panelRelateStatus.setCode( aRelateStatus );
    }

    /**
     * After OK has hidden the dialog, a blank relationship status can't occur, because no status
     * method removes its required flag.
     */
    public String getRelateStatus()
    {
        return panelRelateStatus.getCode();
    }

    public void setRelateNavigateStatus( String aRelateNavigateStatus )
    {
        panelRelateNavigateStatus.setCode( aRelateNavigateStatus );
    }

    /**
     * Returns whatever code the navigate control holds, even while it is disabled because the
     * relationship status isn't Y; nothing in this class clears it.
     */
    public String getRelateNavigateStatus()
    {
        return panelRelateNavigateStatus.getCode();
    }

    public void setRelateCopyStatus( String aRelateCopyStatus )
    {
        panelRelateCopyStatus.setCode( aRelateCopyStatus );
    }

    public String getRelateCopyStatus()
    {
        return panelRelateCopyStatus.getCode();
    }

    public void setRelateGroupRuleProcessingStatus( String aRelateGroupRuleProcessingStatus )
    {
        panelRelateGroupRuleProcessingStatus.setCode( aRelateGroupRuleProcessingStatus );
    }

    public String getRelateGroupRuleProcessingStatus()
    {
        return panelRelateGroupRuleProcessingStatus.getCode();
    }

    public void setCriticalStopStatus( String aCriticalStopStatus )
    {
        panelCriticalStopStatus.setCode( aCriticalStopStatus );
    }

    public String getCriticalStopStatus()
    {
        return panelCriticalStopStatus.getCode();
    }

    /**
     * Text area questions go through setMemo and getMemo rather than setText and getText.
     */
    public void setScreenTitle( String aScreenTitle )
    {
        panelScreenTitle.setMemo( aScreenTitle );
    }

    public String getScreenTitle()
    {
        // Returns the memo whatever the layout. ScreenLayoutActionListener clears it only on a
        // switch from a tabular to a non-tabular layout, so text loaded with a non-tabular layout
        // stays.
        return panelScreenTitle.getMemo();
    }

    public void setTableTitle( String aTableTitle )
    {
        panelTableTitle.setMemo( aTableTitle );
    }

    public String getTableTitle()
    {
        return panelTableTitle.getMemo();
    }

    public void setDetailsTitle( String aDetailsTitle )
    {
        panelDetailsTitle.setMemo( aDetailsTitle );
    }

    public String getDetailsTitle()
    {
        return panelDetailsTitle.getMemo();
    }

    public void setInfoText( String aInfoText )
    {
        panelInfoText.setMemo( aInfoText );
    }

    public String getInfoText()
    {
        return panelInfoText.getMemo();
    }

    /**
     * Numeric questions exchange int values through setValueInt and getValueInt; their length and
     * range limits are configured in TabularLayoutControlsPanel.
     */
    public void setMaxAllowed( int aMaxAllowed )
    {
        panelMaxAllowed.setValueInt( aMaxAllowed );
    }

    public int getMaxAllowed()
    {
        return panelMaxAllowed.getValueInt();
    }

    public void setMinRequired( int aMinRequired )
    {
        panelMinRequired.setValueInt( aMinRequired );
    }

    public int getMinRequired()
    {
        return panelMinRequired.getValueInt();
    }

    public void setLinesPerRow( int aLinesPerRow )
    {
        panelLinesPerRow.setValueInt( aLinesPerRow );
    }

    public int getLinesPerRow()
    {
        return panelLinesPerRow.getValueInt();
    }

    public void setNumColumnsDisplayed( int aNumColumnsDisplayed )
    {
        panelNumColumnsDisplayed.setValueInt( aNumColumnsDisplayed );
    }

    public int getNumColumnsDisplayed()
    {
        return panelNumColumnsDisplayed.getValueInt();
    }

    /**
     * Header item count, limited to 0 through 50 by the numeric field set up in
     * GeneralControlsPanel.
     */
    public void setHeaderItemsDisplayed( int aHeaderItemsDisplayed )
    {
        panelHeaderItemsDisplayed.setValueInt( aHeaderItemsDisplayed );
    }

    public int getHeaderItemsDisplayed()
    {
        return panelHeaderItemsDisplayed.getValueInt();
    }

    public void setNodeName( String aNodeName )
    {
        panelNodeName.setText( aNodeName );
    }

    public String getNodeName()
    {
        return panelNodeName.getText();
    }

    public void setDescName( String aDescName )
    {
        panelDescName.setText( aDescName );
    }

    public String getDescName()
    {
        return panelDescName.getText();
    }

    public void setDataName( String aDataName )
    {
        panelDataName.setText( aDataName );
    }

    public String getDataName()
    {
        return panelDataName.getText();
    }

    public void setXMLName( String aXMLName )
    {
        panelXMLName.setText( aXMLName );
    }

    public String getXMLName()
    {
        return panelXMLName.getText();
    }

    public void setXMLParentName( String aXMLParentName )
    {
        panelXMLParentName.setText( aXMLParentName );
    }

    public String getXMLParentName()
    {
        return panelXMLParentName.getText();
    }

    public void setXMLItemName( String aXMLItemName )
    {
        panelXMLItemName.setText( aXMLItemName );
    }

    public String getXMLItemName()
    {
        return panelXMLItemName.getText();
    }

    /**
     * setStatusCTDOutputTypeComponents enables the four eCTD fields that follow whenever this code
     * is non-empty.
     */
    public void setCTDOutputType( String aCTDOutputType )
    {
        panelCTDOutputType.setCode( aCTDOutputType );
    }

    public String getCTDOutputType()
    {
        return panelCTDOutputType.getCode();
    }

    public void setCTDElementName( String aCTDElementName )
    {
        panelCTDElementName.setText( aCTDElementName );
    }

    public String getCTDElementName()
    {
        return panelCTDElementName.getText();
    }

    public void setCTDFolderName( String aCTDFolderName )
    {
        panelCTDFolderName.setText( aCTDFolderName );
    }

    public String getCTDFolderName()
    {
        return panelCTDFolderName.getText();
    }

    public void setCTDOutputFile( String aCTDOutputFile )
    {
        panelCTDOutputFile.setText( aCTDOutputFile );
    }

    public String getCTDOutputFile()
    {
        return panelCTDOutputFile.getText();
    }

    public void setCTDStudyFileStatus( String aCTDStudyFileStatus )
    {
        panelCTDStudyFileStatus.setCode( aCTDStudyFileStatus );
    }

    public String getCTDStudyFileStatus()
    {
        // Returns the study tag code even if the output type is now empty, since clearing the type
        // only disables this field.
        return panelCTDStudyFileStatus.getCode();
    }

    /**
     * Loading a status equal to PRINT_STATUS_ACTIVATION_CODE before showAppDialog leaves the break
     * type enabled and required when the dialog opens; any other code disables it.
     */
    public void setPrintStatus( String aPrintStatus )
    {
        panelPrintStatus.setCode( aPrintStatus );
    }

    public String getPrintStatus()
    {
        return panelPrintStatus.getCode();
    }

    public void setPrintSectionBreakType( String aPrintSectionBreakType )
    {
        panelPrintSectionBreakType.setCode( aPrintSectionBreakType );
    }

    public String getPrintSectionBreakType()
    {
        // Blank after the user switches the print status away from the activation code, because
        // PrintStatusActionListener clears it then.
        return panelPrintSectionBreakType.getCode();
    }

    /**
     * The critical stop text becomes required only when the critical stop status is Y.
     */
    public void setCriticalStopText( String aCriticalStopText )
    {
        panelCriticalStopText.setMemo( aCriticalStopText );
    }

    public String getCriticalStopText()
    {
        // Returns the memo even when the status isn't Y; the critical stop listener disables the
        // area but doesn't clear it.
        return panelCriticalStopText.getMemo();
    }


    /**
     * Constructs the form that is presented by this dialog.  This is
     * overridden from the base class.
     */
    @Override
    public void showAppDialog()
    {
        // Expects the constructor to have built every control and the caller to have loaded
        // values. It lays out the content pane, builds the buttons, derives each dependent
        // control's enabled and required state from those values, then packs, centres and shows
        // the window.
        Container mContentPane = getContentPane();
        mContentPane.setLayout( new GridBagLayout() );

        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx      = 0;
        // gridx 0 with a RELATIVE gridy puts each added component in a new row below the previous
        // one, so the tab pane sits on top and the buttons go below it.
        mConstraints.gridy      = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth  = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor     = GridBagConstraints.NORTHWEST;
        mConstraints.fill       = GridBagConstraints.BOTH;
        mConstraints.weightx    = 1.0;
        // With fill BOTH and full weight, the tab pane takes any extra space. The button row below
        // drops weighty to 0 so it keeps its own height.
        mConstraints.weighty    = 1.0;
        mConstraints.insets     = new Insets( 10, 10, 0, 10 );

        // Attach the tab panel to the dialog
        // -------------------------------------------------------------------
        mContentPane.add( tabbedPane, mConstraints );

        // Attach the buttons to the dialog
        // -------------------------------------------------------------------
        mConstraints.weighty = 0.0;
        // The button row stretches only horizontally and has no top inset, so it sits directly
        // under the tab pane.
        mConstraints.fill    = GridBagConstraints.HORIZONTAL;
        mConstraints.insets  = new Insets( 0, 10, 0, 10 );
        // The buttons are built here rather than in the constructor, so previousTabButton and
        // nextTabButton exist only from this point on.
        buildStartupButtonPanel();
        mContentPane.add( getButtonPanel(), mConstraints );

        // Define the initial status of the tab screen components
        // -------------------------------------------------------------------
        setStatusScreenLayoutComponents();
        // These status calls read the loaded codes after the buttons exist and before pack. The
        // screen layout call replaces the required flag that GeneralControlsPanel set on the data
        // duplicate status, and the print call does the same for the break type.
        setStatusRelateComponents();
        setStatusCriticalStopComponents();
        setStatusPrintComponents();
        setStatusCTDOutputTypeComponents();

        // Define the status of the tab movement buttons
        // -------------------------------------------------------------------
        setStatusTabMovementComponents();

        // Focus starts on the outline text field, the first field of the General tab, which is the
        // tab shown first.
        setInitialComponent( panelOutlineText.getFieldText() );
        setResizable( false );
        // pack sizes the window from the preferred sizes once every component is added. Centring
        // follows so that it uses the packed size, and setVisible comes last.
        pack();
        IBF_UtilGUI.centerContainerToScreen( this );
        setVisible( true );
    }

    /**
     * Constructs the Previous/Next and OK/Cancel buttons displayed when the
     * data entry dialog is first shown.
     */
    protected void buildStartupButtonPanel()
    {
        // Fills the base class's button panel in add order: Previous, spacing, Next, glue, OK,
        // spacing, Cancel and a 1-wide strut.
        IBF_Panel mButtonPanel = getButtonPanel();
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

        // Spacing and panel height come from the GUI properties under these two keys.
        int mButtonSpacing = GUIProperties.getInt( "button_spacing" );
        int mButtonPanelHeight = GUIProperties.getInt( "button_panel_height" );

        // Create Previous button panel
        // ---------------------------------------------------------------------------------
        IBF_Dialog.IBF_DialogAction mAction = new IBF_Dialog.IBF_DialogAction( CAPTION_PREVIOUSTAB, ACTION_PREVIOUSTAB );
        previousTabButton = new IBF_Button( mAction );
        previousTabButton.setMnemonic( 'P' );
        // Both tab buttons get the same width of 90 so that Previous and Next line up evenly.
        IBF_UtilGUI.setComponentWidth( previousTabButton, 90 );
        mButtonPanel.add( previousTabButton );
        mButtonPanel.add( Box.createHorizontalStrut( mButtonSpacing ) );


        // Create Next button panel
        // ---------------------------------------------------------------------------------
        mAction = new IBF_Dialog.IBF_DialogAction( CAPTION_NEXTTAB, ACTION_NEXTTAB );
        nextTabButton = new IBF_Button( mAction );
        nextTabButton.setMnemonic( 'N' );
        IBF_UtilGUI.setComponentWidth( nextTabButton, 90 );
        mButtonPanel.add( nextTabButton );
        // The glue takes the spare width, separating Previous and Next from OK and Cancel.
        mButtonPanel.add( Box.createGlue() );


        // Create OK and Cancel buttons
        // ---------------------------------------------------------------------------------
        addOKButton();
        // addOKButton and addCancelButton come from the base class; this strut sets the gap
        // between them.
        mButtonPanel.add( Box.createHorizontalStrut( mButtonSpacing ) );
        addCancelButton();
        // A 1-wide strut ends the row after Cancel.
        mButtonPanel.add( Box.createHorizontalStrut( 1 ) );

        // Assign a fixed height to the button panel by giving its
        // preferred size a 0 width.
        // ---------------------------------------------------------------------------------
        mButtonPanel.setPreferredSize( new Dimension( 0, mButtonPanelHeight ) );
        // The minimum size is tied to the preferred size so the panel keeps its fixed height when
        // the GridBag layout is short of space.
        mButtonPanel.setMinimumSize( mButtonPanel.getPreferredSize() );
    }

    /**
     * Processes window action events triggered by button or menu selection.
     */
    @Override
    protected boolean processAppDialogAction( String aActionID, ActionEvent aEvent )
    {
        // The base class gets the first chance at each action; only IDs it leaves unhandled reach
        // the checks below.
        boolean mActionFound = super.processAppDialogAction( aActionID, aEvent );

        if (mActionFound == false)
        {
            if (aActionID.equalsIgnoreCase( ACTION_PREVIOUSTAB ))
            {
                // The tab buttons move one tab at a time and report the action as handled.
                previousTab();
                mActionFound = true;
            }

            else if (aActionID.equalsIgnoreCase( ACTION_NEXTTAB ))
            {
                nextTab();
                mActionFound = true;
            }

            else if (aActionID.equalsIgnoreCase( "ActionOK" ))
            {
                // OK hides the dialog only when validateDataEntry passes. On failure the dialog
                // stays open with the warning shown, and the method returns false even though the
                // ID was recognised.
                if (validateDataEntry())
                {
                    setVisible( false );
                    mActionFound = true;
                }
            }

            else if (aActionID.equalsIgnoreCase( "ActionCancel" )
                 ||  aActionID.equalsIgnoreCase( "ActionClose" ))
            {
                // Cancel, and the Close action bound to the cancel key in the constructor, both
                // hide the dialog without validating and leave the controls as the user left them.
                setVisible( false );
                mActionFound = true;
            }
        }

        // False tells the caller the action was not consumed, which includes an OK that failed
        // validation.
        return mActionFound;
    }

    /**
     * Handles the enabled/disabled status of the next/previous tab buttons.
     */
    private void setStatusTabMovementComponents()
    {
        // Example with four tabs: at index 0 Previous is disabled, at index 3 (getTabCount() - 1)
        // Next is disabled, and at 1 or 2 both are enabled. previousTab and nextTab have no bounds
        // checks of their own and depend on these states.
        previousTabButton.setEnabled( (tabbedPane.getSelectedIndex() != 0) );
        nextTabButton.setEnabled( (tabbedPane.getSelectedIndex() != tabbedPane.getTabCount() - 1) );
    }

    /**
     * Handles the enabled/disabled status of the Screen Layout data controls
     */
    private void setStatusScreenLayoutComponents()
    {
        // A tabular layout enables the tabular controls. For the combo boxes and numeric fields
        // the same flag also sets required, so validateDataEntry checks them only for tabular
        // layouts.
        boolean mActivateControls = isLayoutTabular( panelScreenLayout.getCode() );

        panelDataImportStatus.setEnabled( mActivateControls );
        panelDataImportStatus.setRequired( mActivateControls );

        panelDataMoveItemStatus.setEnabled( mActivateControls );
        panelDataMoveItemStatus.setRequired( mActivateControls );

        panelDataDuplicateStatus.setEnabled( mActivateControls );
        panelDataDuplicateStatus.setRequired( mActivateControls );

        panelHeaderItemsDisplayed.setEnabled( mActivateControls );
        panelHeaderItemsDisplayed.setRequired( mActivateControls );

        // The four title and text areas are only enabled or disabled, never made required, so they
        // stay optional even in tabular layouts.
        panelScreenTitle.setEnabled( mActivateControls );

        panelTableTitle.setEnabled( mActivateControls );

        panelDetailsTitle.setEnabled( mActivateControls );

        panelInfoText.setEnabled( mActivateControls );

        panelMaxAllowed.setEnabled( mActivateControls );
        panelMaxAllowed.setRequired( mActivateControls );

        panelMinRequired.setEnabled( mActivateControls );
        panelMinRequired.setRequired( mActivateControls );

        panelLinesPerRow.setEnabled( mActivateControls );
        panelLinesPerRow.setRequired( mActivateControls );

        panelNumColumnsDisplayed.setEnabled( mActivateControls );
        panelNumColumnsDisplayed.setRequired( mActivateControls );
    }

    /**
     * Handles the enabled/disabled status of the Data Relationship data controls
     */
    private void setStatusRelateComponents()
    {
        // Only Y, in either case, activates the three dependent relationship controls. Any other
        // code, including an empty one, disables them and drops their required flag.
        boolean mRelateActive = panelRelateStatus.getCode().equalsIgnoreCase( "Y" );

        panelRelateNavigateStatus.setEnabled( mRelateActive );
        panelRelateNavigateStatus.setRequired( mRelateActive );

        panelRelateCopyStatus.setEnabled( mRelateActive );
        panelRelateCopyStatus.setRequired( mRelateActive );

        panelRelateGroupRuleProcessingStatus.setEnabled( mRelateActive );
        panelRelateGroupRuleProcessingStatus.setRequired( mRelateActive );
    }

    /**
     * Handles the enabled/disabled status of the Critical Stop data controls
     */
    private void setStatusCriticalStopComponents()
    {
        // Y in either case makes the critical stop text enabled and required; any other code
        // disables it and removes the requirement.
        if (panelCriticalStopStatus.getCode().equalsIgnoreCase( "Y" ))
        {
            panelCriticalStopText.setEnabled( true );
            panelCriticalStopText.setRequired( true );
        }

        else
        {
            panelCriticalStopText.setEnabled( false );
            panelCriticalStopText.setRequired( false );
        }
    }

    /**
     * Handles the enabled/disabled status of the Print Status data controls
     */
    private void setStatusPrintComponents()
    {
        // The break type applies only when the print status equals PRINT_STATUS_ACTIVATION_CODE,
        // compared ignoring case.
        if (panelPrintStatus.getCode().equalsIgnoreCase( PRINT_STATUS_ACTIVATION_CODE ))
        {
            panelPrintSectionBreakType.setEnabled( true );
            panelPrintSectionBreakType.setRequired( true );
        }

        else
        {
            panelPrintSectionBreakType.setEnabled( false );
            panelPrintSectionBreakType.setRequired( false );
        }
    }

    /**
     * Handles the enabled/disabled status of the eCTD data controls
     */
    private void setStatusCTDOutputTypeComponents()
    {
        // Any non-empty eCTD output type code enables the four eCTD fields. They are never made
        // required, so validateDataEntry has no check for them.
        if (panelCTDOutputType.getCode().length() > 0)
        {
            panelCTDElementName.setEnabled( true );
            panelCTDFolderName.setEnabled( true );
            panelCTDOutputFile.setEnabled( true );
            panelCTDStudyFileStatus.setEnabled( true );
        }

        else
        {
            panelCTDElementName.setEnabled( false );
            panelCTDFolderName.setEnabled( false );
            panelCTDOutputFile.setEnabled( false );
            panelCTDStudyFileStatus.setEnabled( false );
        }
    }

    /**
     * Determine if the selected screen layout involves a tabular layout
     * controls panel.
     */
    private boolean isLayoutTabular( String aScreenLayoutCode )
    {
        // Only the tabbed table, table and panel table layout codes count as tabular layouts. Any
        // other value, including one that does not parse, leaves the tabular controls disabled.
        int mScreenLayout = IBF_UtilStr.StringToInt( aScreenLayoutCode );
        return ((mScreenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_TABLE)
                || (mScreenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_PANEL_TABLE)
                || (mScreenLayout == IBF_QuestionLayout.QUESTION_TYPE_LAYOUT_TABBED_TABLE));
    }

    /**
     * Enables processing of clicking the Previous button for a lower tab
     */
    private void previousTab()
    {
        // Depends on the Previous button being disabled at index 0, since nothing here guards
        // against stepping to index -1.
        tabbedPane.setSelectedIndex( tabbedPane.getSelectedIndex() - 1 );
        setStatusTabMovementComponents();
    }

    /**
     * Enables processing of clicking the Next button for a higher tab
     */
    private void nextTab()
    {
        // Likewise depends on Next being disabled on the last tab to avoid stepping past
        // getTabCount() - 1.
        tabbedPane.setSelectedIndex( tabbedPane.getSelectedIndex() + 1 );
        setStatusTabMovementComponents();
    }

    /**
     * Handles validating each tab of data entered by the user.
     */
    private boolean validateDataEntry()
    {
        // Checks run as one else-if chain, so only the first failure is reported, and the chain's
        // order rather than the tab order decides which problem the user sees. Example: a blank
        // outline text together with a blank print status reports only the outline text and
        // switches to the General tab.
        boolean mResult = true;
        String mMessage = "";
        String mDetails = "";

        // ------------------------------------------------------------------------
        // Validate the General Tab (controls are combo boxes unless noted by NUM)
        // ------------------------------------------------------------------------
        if (panelOutlineText.getText().trim().length() == 0)
        {
            // The text is trimmed first, so an outline made only of spaces fails here.
            mResult = false;
            mMessage = "Invalid Outline Text.";
            mDetails = "A node must have descriptive outline text.";
            panelOutlineText.setInitialFocus();
            // Focus is requested on the field before its tab is selected; for tab 0
            // TabChangedListener focuses the outline text as well, which is the same field.
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelScreenLayout.isBlank())
        {
            // Screen layout, detail layout and enabled status are checked unconditionally, unlike
            // the later combo boxes, which are checked only while getRequired reports them as
            // required.
            mResult = false;
            mMessage = "Invalid Overall Screen Layout.";
            mDetails = "No Overall Screen Layout has been selected.";
            panelScreenLayout.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelDetailLayoutStyle.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Detail Screen Layout.";
            mDetails = "No Detail Screen Layout has been selected.";
            panelDetailLayoutStyle.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelEnabledStatus.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Enabled Status.";
            mDetails = "No Enabled Status has been selected.";
            panelEnabledStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelDataImportStatus.getRequired() && panelDataImportStatus.isBlank())
        {
            // These three statuses are required only for tabular layouts, as set by
            // setStatusScreenLayoutComponents, so non-tabular layouts skip their checks.
            mResult = false;
            mMessage = "Invalid Data Import Status.";
            mDetails = "No Data Import Status has been selected.";
            panelDataImportStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelDataMoveItemStatus.getRequired() && panelDataMoveItemStatus.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Data Move Item Status.";
            mDetails = "No Data Move Item Status has been selected.";
            panelDataMoveItemStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelDataDuplicateStatus.getRequired() && panelDataDuplicateStatus.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Data Duplicate Status.";
            mDetails = "No Data Duplicate Status has been selected.";
            panelDataDuplicateStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelRelateStatus.getRequired() && panelRelateStatus.isBlank())
        {
            // The relationship status stays required as set in GeneralControlsPanel; the three
            // checks that follow apply only while it is Y.
            mResult = false;
            mMessage = "Invalid Data Relationship Status.";
            mDetails = "No Data Relationship Status has been selected.";
            panelRelateStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelRelateNavigateStatus.getRequired() && panelRelateNavigateStatus.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Relationship Navigation Status.";
            mDetails = "No Relationship Navigation Status has been selected.";
            panelRelateNavigateStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelRelateCopyStatus.getRequired() && panelRelateCopyStatus.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Relationship Copy Status.";
            mDetails = "No Relationship Copy Status has been selected.";
            panelRelateCopyStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelRelateGroupRuleProcessingStatus.getRequired() && panelRelateGroupRuleProcessingStatus.isBlank())
        {
            mResult = false;
            mMessage = "Invalid Relationship Group Rule Processing Status.";
            mDetails = "No Relationship Group Rule Processing Status has been selected.";
            panelRelateGroupRuleProcessingStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }
        else if (panelHeaderItemsDisplayed.getRequired() && panelHeaderItemsDisplayed.isBlank()) // NUM
        {
            // Only blankness is checked here; the 0 to 50 range is configured on the numeric field
            // itself.
            mResult = false;
            mMessage = "Invalid Header Items Displayed.";
            mDetails = "No Header Items Displayed has been entered.";
            panelHeaderItemsDisplayed.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_GENERAL_INDEX );
        }

        // ------------------------------------------------------------------------
        // Validate the Critical Stop Tab
        // ------------------------------------------------------------------------

        else if (panelCriticalStopStatus.getRequired() && panelCriticalStopStatus.isBlank())
        {
            // The critical stop status is checked before the Tabular Layout fields even though its
            // tab comes last, so its failure is reported ahead of theirs.
            mResult = false;
            mMessage = "Invalid Critical Stop Status.";
            mDetails = "No Critical Stop Status has been selected.";
            panelCriticalStopStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_CRITICAL_STOP_INDEX );
        }

        // ------------------------------------------------------------------------
        // Validate the Tabular Layout Tab (controls are text areas unless noted by NUM)
        // ------------------------------------------------------------------------

        else if (panelMaxAllowed.getRequired() && panelMaxAllowed.isBlank())  // NUM
        {
            // Example: with a tabular layout, an empty Maximum Items Allowed fails here and
            // selects tab 1. With a non-tabular layout the field isn't required and the check is
            // skipped.
            mResult = false;
            mMessage = "Invalid Maximum Items Allowed.";
            mDetails = "No Maximum Items Allowed has been entered.";
            panelMaxAllowed.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_TABULAR_LAYOUT_INDEX );
        }

        else if (panelMinRequired.getRequired() && panelMinRequired.isBlank()) // NUM
        {
            mResult = false;
            mMessage = "Invalid Minimum Items Required.";
            mDetails = "No Minimum Items Required has been entered.";
            panelMinRequired.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_TABULAR_LAYOUT_INDEX );
        }

        else if (panelLinesPerRow.getRequired() && panelLinesPerRow.isBlank())  // NUM
        {
            mResult = false;
            mMessage = "Invalid Number Lines Per Row.";
            mDetails = "No Number Lines Per Row has been entered.";
            panelLinesPerRow.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_TABULAR_LAYOUT_INDEX );
        }

        else if (panelNumColumnsDisplayed.getRequired() && panelNumColumnsDisplayed.isBlank())  // NUM
        {
            mResult = false;
            mMessage = "Invalid Number Columns Displayed.";
            mDetails = "No Number Columns Displayed has been entered.";
            panelNumColumnsDisplayed.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_TABULAR_LAYOUT_INDEX );
        }


        // ------------------------------------------------------------------------
        // Validate the Data/Output Settings Tab (controls are combo boxes)
        // ------------------------------------------------------------------------
        else if (panelPrintStatus.isBlank())
        {
            // The print status is checked without getRequired, matching the fixed
            // setRequired(true) in DataDescriptionControlsPanel, which no status method changes.
            mResult = false;
            mMessage = "Invalid Print Status.";
            mDetails = "No Print Status has been selected.";
            panelPrintStatus.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_DATA_DESC_INDEX );
        }
        else if (panelPrintSectionBreakType.getRequired() && panelPrintSectionBreakType.isBlank())
        {
            // Required only while the print status equals PRINT_STATUS_ACTIVATION_CODE.
            mResult = false;
            mMessage = "Invalid Break Type Between Nodes.";
            mDetails = "No Break Type Between Nodes has been selected.";
            panelPrintSectionBreakType.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_DATA_DESC_INDEX );
        }


        // ------------------------------------------------------------------------
        // Validate the Critical Stop Tab
        // ------------------------------------------------------------------------
        else if (panelCriticalStopText.getRequired() && panelCriticalStopText.isBlank())
        {
            // The critical stop text is checked last; it is required only while the critical stop
            // status is Y.
            mResult = false;
            mMessage = "Invalid Critical Stop Text.";
            mDetails = "No Critical Stop Text has been provided.";
            panelCriticalStopText.setInitialFocus();
            tabbedPane.setSelectedIndex( TAB_CRITICAL_STOP_INDEX );
        }


        // ------------------------------------------------------------------------
        // If any errors were encountered, display the error to the user
        // ------------------------------------------------------------------------
        if (mResult == false)
            IBF_UtilGUI.displayWarningMessage( mMessage, mDetails );

        // True only when every check in the chain passed; the warning above shows the single
        // message and details pair set by the failing branch.
        return mResult;
    }

    /**
     * Creates the tabbed pane holding the data entry tabs of the dialog.
     * <p>
     * Each tab definition must include the tab panel that provides
     * the tabs GUI representation.
     */
    private class DialogTabbedPane extends IBF_TabbedPane
    {
        /**
         * Each nested panel constructor also assigns the dialog's fields for its controls, so
         * adding the tabs here is what creates every control. The order of the addTab calls fixes
         * the indices 0 to 3 named by the tab index constants.
         */
        public DialogTabbedPane()
        {
            // A panel used to create and package the "General" tab
            // -------------------------------------------------------
            tabGeneralPanel = new TabGeneralPanel();
            addTab( TAB_GENERAL, tabGeneralPanel );

            // A panel used to create and package the "Tabular Layout" tab
            // -------------------------------------------------------
            tabTabularLayoutPanel = new TabTabularLayoutPanel();
            addTab( TAB_TABULAR_LAYOUT, tabTabularLayoutPanel );

            // A panel used to create and package the "Data Description" tab
            // -------------------------------------------------------
            tabDataDescriptionPanel = new TabDataDescriptionPanel();
            addTab( TAB_DATA_DESC, tabDataDescriptionPanel );

            // A panel used to create and package the "Critical Stop" tab
            // -------------------------------------------------------
            tabCriticalStopPanel = new TabCriticalStopPanel();
            // Critical Stop is added last, which is why TabChangedListener treats index 3 as the
            // tab where Next is disabled.
            addTab( TAB_CRITICAL_STOP, tabCriticalStopPanel );
        }
    }

    /**
     * Defines the "General" panel tab for the dialog tabbed pane
     */
    private class TabGeneralPanel extends IBF_Panel
    {
        /**
         * Stacks the step header over the controls panel; only the controls panel gets vertical
         * weight, so it takes the tab's extra height.
         */
        public TabGeneralPanel()
        {
            // Define the general panel information, including the step details panel that belongs
            // with this panel
            // -------------------------------------------------------
            IBF_QuestionHeaderStep mStepPanel
                = new IBF_QuestionHeaderStep( GENERAL_HEADER, GENERAL_STEP, BorderFactory.createEtchedBorder() );

            // Constructing GeneralControlsPanel creates every General tab control and stores each
            // one in the dialog's fields.
            generalControlsPanel = new GeneralControlsPanel();

            // Assemble the panels that make up the General tab GUI
            // -------------------------------------------------------
            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mStepPanel, mConstraints );

            mConstraints.fill    = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            // The -2 top inset pulls the controls panel 2 pixels up, overlapping the bottom edge
            // of the step header.
            mConstraints.insets = new Insets( -2, 10, 10, 10 );
            add( generalControlsPanel, mConstraints );
        }
    }

    /**
     * Defines the controls used within the "General" panel tab
     */
    private class GeneralControlsPanel extends IBF_Panel
    {
        public GeneralControlsPanel()
        {
            setBorder( BorderFactory.createEtchedBorder() );

            // Outline Text Settings
            // -------------------------------------------------------
            IBF_QuestionHeader mSectionHeader = new IBF_QuestionHeader( SECTION_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Required
            panelOutlineText = new IBF_QuestionTextField( OUTLINE_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // Marked required; validateDataEntry enforces it through its trimmed-text check rather
            // than through getRequired.
            panelOutlineText.setRequired( true );
            IBF_QuestionIndent mIndent = panelOutlineText.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Outline text is limited to 75 characters and the section text below to 25.
            panelOutlineText.getFieldText().setMaxLength( 75 );

            // Optional
            panelSectionText = new IBF_QuestionTextField( SECTION_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            mIndent = panelSectionText.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelSectionText.getFieldText().setMaxLength( 25 );


            // Requires this panel section be defined only when in a "Add" mode
            IBF_QuestionHeader mInsertHeader = null;
            // Insert options exist only for new nodes. The same test guards adding them to the
            // layout further down, so in edit mode mInsertHeader and panelNodeInsertionOptions
            // stay null and are never added.
            if (dialogMode == DIALOG_NEW)
            {
                // Insert Options
                // -------------------------------------------------------
                mInsertHeader = new IBF_QuestionHeader( INSERT_HEADER, IBF_UtilGUI.getQuestionBorder() );

                // Required
                panelNodeInsertionOptions = new IBF_QuestionComboBox( INSERT_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "37", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
                panelNodeInsertionOptions.setRequired( true );
                mIndent = panelNodeInsertionOptions.getQuestionIndentPanel();
                mIndent.setIndentTypeImage( 0, 1 );
            }

            // Operational Settings
            // -------------------------------------------------------
            IBF_QuestionHeader mOperationalHeader = new IBF_QuestionHeader( OPERATION_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Required
            panelScreenLayout = new IBF_QuestionComboBox( OVERALL_LAYOUT_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "19", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            panelScreenLayout.setRequired( true );
            mIndent = panelScreenLayout.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Layout choices go to ScreenLayoutActionListener, which fills or clears the tabular
            // fields and then refreshes their enabled and required state.
            panelScreenLayout.getComboText().addActionListener( new ScreenLayoutActionListener() );

            // Required
            panelDetailLayoutStyle = new IBF_QuestionComboBox( DETAIL_LAYOUT_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "88", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            panelDetailLayoutStyle.setRequired( true );
            mIndent = panelDetailLayoutStyle.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required
            panelEnabledStatus = new IBF_QuestionComboBox( ENABLED_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            panelEnabledStatus.setRequired( true );
            mIndent = panelEnabledStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required if applicable
            panelDataImportStatus = new IBF_QuestionComboBox( DATA_IMPORT_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // Its required flag is left to setStatusScreenLayoutComponents, which sets it from the
            // screen layout; the move item status below is handled the same way.
            mIndent = panelDataImportStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required if applicable
            panelDataMoveItemStatus = new IBF_QuestionComboBox( DATA_MOVE_ITEM_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            mIndent = panelDataMoveItemStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required
            panelDataDuplicateStatus = new IBF_QuestionComboBox( DATA_DUPLICATE_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // This setRequired(true) doesn't persist. showAppDialog calls
            // setStatusScreenLayoutComponents, which sets the flag from the screen layout just as
            // it does for the import and move item statuses.
            panelDataDuplicateStatus.setRequired( true );
            mIndent = panelDataDuplicateStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required
            panelRelateStatus = new IBF_QuestionComboBox( RELATE_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // No status method changes this flag, so the relationship status stays required. Its
            // listener refreshes the three relationship controls below whenever a choice is made.
            panelRelateStatus.setRequired( true );
            mIndent = panelRelateStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelRelateStatus.getComboText().addActionListener( new RelateStatusActionListener() );


            // Required if applicable
            panelRelateNavigateStatus = new IBF_QuestionComboBox( RELATE_NAVIGATE_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // Enabled and required only while the relationship status is Y, as set by
            // setStatusRelateComponents; the copy and group rule statuses below follow the same
            // rule.
            mIndent = panelRelateNavigateStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required if applicable
            panelRelateCopyStatus = new IBF_QuestionComboBox( RELATE_COPY_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            mIndent = panelRelateCopyStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required if applicable
            panelRelateGroupRuleProcessingStatus = new IBF_QuestionComboBox( RELATE_GROUP_RULE_PROC_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            mIndent = panelRelateGroupRuleProcessingStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Required if applicable
            panelHeaderItemsDisplayed = new IBF_QuestionNumeric( HEADER_ITEMS_LABEL, IBF_UtilGUI.getQuestionBorder(), GENERAL_DATA_ENTRY_WIDTH, false, false, true );
            mIndent = panelHeaderItemsDisplayed.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // An integer field of at most 2 digits with an inclusive range of 0 to 50. Example: 51
            // fits in two digits but is above the maximum, while 100 exceeds the two-digit length.
            IBF_TextFieldNumeric mFieldHeaderItemsDisplayed = panelHeaderItemsDisplayed.getFieldNumeric();
            mFieldHeaderItemsDisplayed.setFormatType( IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER );
            mFieldHeaderItemsDisplayed.setMaxLength( 2 );
            mFieldHeaderItemsDisplayed.setMinValueCheck( true );
            mFieldHeaderItemsDisplayed.setMinAsText( "0" );
            mFieldHeaderItemsDisplayed.setMinValueCheckInclusive( true );
            mFieldHeaderItemsDisplayed.setMaxValueCheck( true );
            mFieldHeaderItemsDisplayed.setMaxAsText( "50" );
            mFieldHeaderItemsDisplayed.setMaxValueCheckInclusive( true );


            // From the above, create the actual tab GUI representation
            // -------------------------------------------------------
            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            // Rows are added top to bottom in call order because gridy is RELATIVE.
            add( mSectionHeader, mConstraints );

            // The -1 top inset overlaps each question row with the one above by one pixel; headers
            // and dividers go back to a 0 top inset.
            mConstraints.insets = new Insets( -1, 10, 0,10 );
            add( panelOutlineText, mConstraints );
            add( panelSectionText, mConstraints );

            mConstraints.insets = new Insets( 0, 10, 0, 10 );
            add( new IBF_QuestionDivider(), mConstraints );

            // Matches the creation test above, so the null insert controls of edit mode are never
            // added.
            if (dialogMode == DIALOG_NEW)
            {
                add( mInsertHeader, mConstraints );
                mConstraints.insets = new Insets( -1, 10, 0, 10 );
                add( panelNodeInsertionOptions, mConstraints );
                mConstraints.insets = new Insets( 0, 10, 0, 10 );
                add( new IBF_QuestionDivider(), mConstraints );
            }

            add( mOperationalHeader, mConstraints );
            mConstraints.insets = new Insets( -1, 10, 0, 10 );
            add( panelScreenLayout, mConstraints );
            add( panelDetailLayoutStyle, mConstraints );
            add( panelEnabledStatus, mConstraints );
            add( panelDataImportStatus, mConstraints );
            add( panelDataMoveItemStatus, mConstraints );
            add( panelDataDuplicateStatus, mConstraints );
            add( panelRelateStatus, mConstraints );
            add( panelRelateNavigateStatus, mConstraints );
            add( panelRelateCopyStatus, mConstraints );
            add( panelRelateGroupRuleProcessingStatus, mConstraints );
            add( panelHeaderItemsDisplayed, mConstraints );
            // A filler built by IBF_UtilGUI from the current constraints is added after the last
            // question row.
            add( IBF_UtilGUI.getGridBagFillPanel( mConstraints, 10 ), mConstraints );
        }
    }

    /**
     * Defines the "Tabular Layout" panel tab for the dialog tabbed pane
     */
    private class TabTabularLayoutPanel extends IBF_Panel
    {
        /**
         * Uses the same step-header-over-controls arrangement as TabGeneralPanel, with only the
         * controls panel taking extra height.
         */
        public TabTabularLayoutPanel()
        {
            // Define the general panel information, including the step details panel that belongs
            // with this panel
            // -------------------------------------------------------
            IBF_QuestionHeaderStep mStepPanel
                = new IBF_QuestionHeaderStep( TABULAR_LAYOUT_HEADER, TABULAR_LAYOUT_STEP, BorderFactory.createEtchedBorder() );

            // Creates the Tabular Layout controls and stores each one in the dialog's fields.
            tabularLayoutControlsPanel = new TabularLayoutControlsPanel();

            // Assemble the panels that make up the Tabular Layout tab GUI
            // -------------------------------------------------------
            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mStepPanel, mConstraints );

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets( -2, 10, 10, 10 );
            add( tabularLayoutControlsPanel, mConstraints );
        }
    }

    /**
     * Defines the controls used within the "Tabular Layout" panel tab
     */
    private class TabularLayoutControlsPanel extends IBF_Panel
    {
        public TabularLayoutControlsPanel()
        {
            setBorder( BorderFactory.createEtchedBorder() );

            IBF_QuestionHeader mLayoutHeader = new IBF_QuestionHeader( LAYOUT_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Optional
            panelScreenTitle = new IBF_QuestionTextArea( SCREEN_TITLE_LABEL, IBF_UtilGUI.getQuestionBorder(), true, true );
            // The four text areas are optional: nothing sets them required, and
            // setStatusScreenLayoutComponents only toggles whether they are enabled.
            IBF_QuestionIndent mIndent = panelScreenTitle.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            IBF_TextArea mFieldScreenTitle = panelScreenTitle.getFieldMemo();
            // The screen title holds up to 2000 characters over 4 rows. The table and details
            // titles below take 2000 characters over 2 rows, and the informational text takes 5000
            // over 4.
            mFieldScreenTitle.setMaxLength( 2000 );
            mFieldScreenTitle.setRows( 4 );


            // Optional
            panelTableTitle = new IBF_QuestionTextArea( TABLE_TITLE_LABEL, IBF_UtilGUI.getQuestionBorder(), true, true );
            mIndent = panelTableTitle.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            IBF_TextArea mFieldTableTitle = panelTableTitle.getFieldMemo();
            mFieldTableTitle.setMaxLength( 2000 );
            mFieldTableTitle.setRows( 2 );


            // Optional
            panelDetailsTitle = new IBF_QuestionTextArea( DETAILS_TITLE_LABEL, IBF_UtilGUI.getQuestionBorder(), true, true );
            mIndent = panelDetailsTitle.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            IBF_TextArea mFieldDetailsTitle = panelDetailsTitle.getFieldMemo();
            mFieldDetailsTitle.setMaxLength( 2000 );
            mFieldDetailsTitle.setRows( 2 );


            // Optional
            panelInfoText = new IBF_QuestionTextArea( INFO_TEXT_LABEL, IBF_UtilGUI.getQuestionBorder(), true, true );
            mIndent = panelInfoText.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            IBF_TextArea mFieldInfoText = panelInfoText.getFieldMemo();
            mFieldInfoText.setMaxLength( 5000 );
            mFieldInfoText.setRows( 4 );


            // Required if applicable
            panelMaxAllowed = new IBF_QuestionNumeric( MAX_ITEMS_LABEL, IBF_UtilGUI.getQuestionBorder(), TABULAR_DATA_ENTRY_WIDTH, false, false, true );
            mIndent = panelMaxAllowed.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // An integer of up to 4 digits with an inclusive range of 0 to 9999, the largest
            // 4-digit value, so the length and range limits agree; Minimum Items Required below
            // uses the same limits.
            IBF_TextFieldNumeric mFieldMaxAllowed = panelMaxAllowed.getFieldNumeric();
            mFieldMaxAllowed.setFormatType( IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER );
            mFieldMaxAllowed.setMaxLength( 4 );
            mFieldMaxAllowed.setMinValueCheck( true );
            mFieldMaxAllowed.setMinAsText( "0" );
            mFieldMaxAllowed.setMinValueCheckInclusive( true );
            mFieldMaxAllowed.setMaxValueCheck( true );
            mFieldMaxAllowed.setMaxAsText( "9999" );
            mFieldMaxAllowed.setMaxValueCheckInclusive( true );


            // Required if applicable
            panelMinRequired = new IBF_QuestionNumeric( MIN_ITEMS_LABEL, IBF_UtilGUI.getQuestionBorder(), TABULAR_DATA_ENTRY_WIDTH, false, false, true );
            mIndent = panelMinRequired.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            IBF_TextFieldNumeric mFieldMinRequired = panelMinRequired.getFieldNumeric();
            mFieldMinRequired.setFormatType( IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER );
            mFieldMinRequired.setMaxLength( 4 );
            mFieldMinRequired.setMinValueCheck( true );
            mFieldMinRequired.setMinAsText( "0" );
            mFieldMinRequired.setMinValueCheckInclusive( true );
            mFieldMinRequired.setMaxValueCheck( true );
            mFieldMinRequired.setMaxAsText( "9999" );
            mFieldMinRequired.setMaxValueCheckInclusive( true );


            // Required if applicable
            panelLinesPerRow = new IBF_QuestionNumeric( LINES_LABEL, IBF_UtilGUI.getQuestionBorder(), TABULAR_DATA_ENTRY_WIDTH, false, false, true );
            mIndent = panelLinesPerRow.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Up to 2 digits but capped at 10 inclusive, so a typed 11 passes the length limit yet
            // falls outside the range.
            IBF_TextFieldNumeric mFieldLinesPerRow = panelLinesPerRow.getFieldNumeric();
            mFieldLinesPerRow.setFormatType( IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER );
            mFieldLinesPerRow.setMaxLength( 2 );
            mFieldLinesPerRow.setMinValueCheck( true );
            mFieldLinesPerRow.setMinAsText( "0" );
            mFieldLinesPerRow.setMinValueCheckInclusive( true );
            mFieldLinesPerRow.setMaxValueCheck( true );
            mFieldLinesPerRow.setMaxAsText( "10" );
            mFieldLinesPerRow.setMaxValueCheckInclusive( true );


            // Required if applicable
            panelNumColumnsDisplayed = new IBF_QuestionNumeric( TABLE_COLUMNS_LABEL, IBF_UtilGUI.getQuestionBorder(), TABULAR_DATA_ENTRY_WIDTH, false, false, true );
            mIndent = panelNumColumnsDisplayed.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Two digits with an inclusive range of 0 to 50, the same limits as the header item
            // count on the General tab.
            IBF_TextFieldNumeric mFieldNumColumnsDisplayed = panelNumColumnsDisplayed.getFieldNumeric();
            mFieldNumColumnsDisplayed.setFormatType( IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER );
            mFieldNumColumnsDisplayed.setMaxLength( 2 );
            mFieldNumColumnsDisplayed.setMinValueCheck( true );
            mFieldNumColumnsDisplayed.setMinAsText( "0" );
            mFieldNumColumnsDisplayed.setMinValueCheckInclusive( true );
            mFieldNumColumnsDisplayed.setMaxValueCheck( true );
            mFieldNumColumnsDisplayed.setMaxAsText( "50" );
            mFieldNumColumnsDisplayed.setMaxValueCheckInclusive( true );


            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mLayoutHeader, mConstraints );

            // Uses the same -1 row overlap as the General tab; this tab has no dividers.
            mConstraints.insets = new Insets( -1, 10, 0,10 );
            add( panelScreenTitle, mConstraints );
            add( panelTableTitle, mConstraints );
            add( panelDetailsTitle, mConstraints );
            add( panelInfoText, mConstraints );
            add( panelMaxAllowed, mConstraints );
            add( panelMinRequired, mConstraints );
            add( panelLinesPerRow, mConstraints );
            add( panelNumColumnsDisplayed, mConstraints );

            add( IBF_UtilGUI.getGridBagFillPanel( mConstraints, 10 ), mConstraints );
        }
    }

    /**
     * Defines the "Data Description" panel tab for the dialog tabbed pane
     */
    private class TabDataDescriptionPanel extends IBF_Panel
    {
        public TabDataDescriptionPanel()
        {
            // Define the general panel information, including the step details panel that belongs
            // with this panel
            // -------------------------------------------------------
            IBF_QuestionHeaderStep mStepPanel
                = new IBF_QuestionHeaderStep( DATA_DESC_HEADER, DATA_DESC_STEP, BorderFactory.createEtchedBorder() );

            // Creates the Data/Output Settings controls and stores them in the dialog's fields
            // before they are stacked under the step header.
            dataDescriptionControlsPanel = new DataDescriptionControlsPanel();

            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mStepPanel, mConstraints );

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets( -2, 10, 10, 10 );
            add( dataDescriptionControlsPanel, mConstraints );
        }
    }

    /**
     * Defines the controls used within the "Data Description" panel tab
     */
    private class DataDescriptionControlsPanel extends IBF_Panel
    {
        public DataDescriptionControlsPanel()
        {
            setBorder( BorderFactory.createEtchedBorder() );

            IBF_QuestionHeader mDataHeader = new IBF_QuestionHeader( DATA_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Optional
            panelNodeName = new IBF_QuestionTextField( NODE_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            IBF_QuestionIndent mIndent = panelNodeName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Node, short descriptive and data element names allow 75 characters each; the XML
            // names below allow 100.
            panelNodeName.getFieldText().setMaxLength( 75 );

            // Optional
            panelDescName = new IBF_QuestionTextField( DESC_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelDescName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelDescName.getFieldText().setMaxLength( 75 );

            // Optional
            panelDataName = new IBF_QuestionTextField( DATA_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelDataName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelDataName.getFieldText().setMaxLength( 75 );


            // XML Descriptions
            // -------------------------------------------------------
            IBF_QuestionHeader mXMLHeader = new IBF_QuestionHeader( XML_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Optional
            panelXMLName = new IBF_QuestionTextField( XML_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelXMLName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelXMLName.getFieldText().setMaxLength( 100 );

            // Optional
            panelXMLParentName = new IBF_QuestionTextField( XML_PARENT_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelXMLParentName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelXMLParentName.getFieldText().setMaxLength( 100 );

            // Optional
            panelXMLItemName = new IBF_QuestionTextField( XML_ITEM_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelXMLItemName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelXMLItemName.getFieldText().setMaxLength( 100 );


            // eCTD Descriptions
            // -------------------------------------------------------
            IBF_QuestionHeader mCTDHeader = new IBF_QuestionHeader( CTD_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Optional
            panelCTDOutputType = new IBF_QuestionComboBox( CTD_OUTPUT_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "73", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            mIndent = panelCTDOutputType.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Choosing an eCTD output type refreshes whether the element, folder, file and study
            // tag fields are enabled.
            panelCTDOutputType.getComboText().addActionListener( new CTDOutputTypeActionListener() );

            // Optional
            panelCTDElementName = new IBF_QuestionTextField( CTD_ELEMENT_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelCTDElementName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelCTDElementName.getFieldText().setMaxLength( 100 );

            // Optional
            panelCTDFolderName = new IBF_QuestionTextField( CTD_FOLDER_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelCTDFolderName.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Folder names allow 64 characters and output file names allow 50.
            panelCTDFolderName.getFieldText().setMaxLength( 64 );

            // Optional
            panelCTDOutputFile = new IBF_QuestionTextField( CTD_FILE_LABEL, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            mIndent = panelCTDOutputFile.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelCTDOutputFile.getFieldText().setMaxLength( 50 );

            // Optional
            panelCTDStudyFileStatus = new IBF_QuestionComboBox( CTD_STUDY_FILE_STATUS, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, DESC_DATA_ENTRY_WIDTH, true );
            // Enabled together with the other eCTD fields and, like them, never made required.
            mIndent = panelCTDStudyFileStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            IBF_QuestionHeader mPrintHeader = new IBF_QuestionHeader( PRINT_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Required
            panelPrintStatus = new IBF_QuestionComboBox( PRINT_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "20", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // No status method changes this flag, and validateDataEntry checks the print status
            // without consulting getRequired.
            panelPrintStatus.setRequired( true );
            mIndent = panelPrintStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            // Print status choices go to PrintStatusActionListener, which sets or clears the break
            // type before refreshing its state.
            panelPrintStatus.getComboText().addActionListener( new PrintStatusActionListener() );

            // Required
            panelPrintSectionBreakType = new IBF_QuestionComboBox( PRINT_BREAK_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "36", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // showAppDialog replaces this flag through setStatusPrintComponents, leaving the break
            // type required only while the print status equals PRINT_STATUS_ACTIVATION_CODE.
            panelPrintSectionBreakType.setRequired( true );
            mIndent = panelPrintSectionBreakType.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );


            // Data Description Layout
            // -------------------------------------------------------
            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mDataHeader, mConstraints );

            // Each section follows the same pattern: a header, overlapped question rows, then a
            // divider at a 0 top inset before the next header.
            mConstraints.insets = new Insets( -1, 10, 0, 10 );
            add( panelNodeName, mConstraints );
            add( panelDescName, mConstraints );
            add( panelDataName, mConstraints );

            mConstraints.insets = new Insets( 0, 10, 0, 10 );
            add( new IBF_QuestionDivider(), mConstraints );

            add( mXMLHeader, mConstraints );
            mConstraints.insets = new Insets( -1, 10, 0, 10 );
            add( panelXMLName, mConstraints );
            add( panelXMLParentName, mConstraints );
            add( panelXMLItemName, mConstraints );

            mConstraints.insets = new Insets( 0, 10, 0, 10 );
            add( new IBF_QuestionDivider(), mConstraints );

            add( mCTDHeader, mConstraints );
            mConstraints.insets = new Insets( -1, 10, 0, 10 );
            add( panelCTDOutputType, mConstraints );
            add( panelCTDElementName, mConstraints );
            add( panelCTDFolderName, mConstraints );
            add( panelCTDOutputFile, mConstraints );
            add( panelCTDStudyFileStatus, mConstraints );

            mConstraints.insets = new Insets( 0, 10, 0, 10 );
            add( new IBF_QuestionDivider(), mConstraints );

            add( mPrintHeader, mConstraints );
            mConstraints.insets = new Insets( -1, 10, 0, 10 );
            add( panelPrintStatus, mConstraints );
            add( panelPrintSectionBreakType, mConstraints );

            add( IBF_UtilGUI.getGridBagFillPanel( mConstraints, 10 ), mConstraints );
        }
    }


    /**
     * Defines the "Critical Stop" panel tab for the dialog tabbed pane
     */
    private class TabCriticalStopPanel extends IBF_Panel
    {
        public TabCriticalStopPanel()
        {
            // Define the general panel information, including the step details panel that belongs
            // with this panel
            // -------------------------------------------------------
            IBF_QuestionHeaderStep mStepPanel
                = new IBF_QuestionHeaderStep( CRITICAL_STOP_HEADER, CRITICAL_STOP_STEP, BorderFactory.createEtchedBorder() );

            // Creates the critical stop status and text controls and stores them in the dialog's
            // fields.
            criticalStopControlsPanel = new CriticalStopControlsPanel();

            // Assemble the panels that make up the Critical Stop tab GUI
            // -------------------------------------------------------
            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mStepPanel, mConstraints );

            mConstraints.fill    = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets( -2, 10, 10, 10 );
            add( criticalStopControlsPanel, mConstraints );
        }
    }

    /**
     * Defines the controls used within the "Critical Stop" panel tab
     */
    private class CriticalStopControlsPanel extends IBF_Panel
    {
        public CriticalStopControlsPanel()
        {
            setBorder( BorderFactory.createEtchedBorder() );

            IBF_QuestionHeader mCriticalStopHeader = new IBF_QuestionHeader( CRITICAL_STOP_OPTIONS_HEADER, IBF_UtilGUI.getQuestionBorder() );

            // Required
            panelCriticalStopStatus = new IBF_QuestionComboBox( CRITICAL_STOP_STATUS_LABEL, IBF_UtilGUI.getQuestionBorder(), 2, "14", IBF_QuestionComboBox.ALIGN_SIDE, GENERAL_DATA_ENTRY_WIDTH, true );
            // Required throughout; its listener enables the text area below only for the code Y.
            panelCriticalStopStatus.setRequired( true );
            IBF_QuestionIndent mIndent = panelCriticalStopStatus.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            panelCriticalStopStatus.getComboText().addActionListener( new CriticalStopStatusActionListener() );

            // Required (if applicable)
            panelCriticalStopText = new IBF_QuestionTextArea( CRITICAL_STOP_TEXT_LABEL, IBF_UtilGUI.getQuestionBorder(), false, true );
            mIndent = panelCriticalStopText.getQuestionIndentPanel();
            mIndent.setIndentTypeImage( 0, 1 );
            IBF_TextArea mFieldCriticalStopText = panelCriticalStopText.getFieldMemo();
            // The message text allows up to 5000 characters; no row count is set, unlike the
            // Tabular Layout text areas.
            mFieldCriticalStopText.setMaxLength( 5000 );


            setLayout( new GridBagLayout() );

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets( 10, 10, 0, 10 );

            add( mCriticalStopHeader, mConstraints );

            mConstraints.insets = new Insets( -1, 10, 0, 10 );
            add( panelCriticalStopStatus, mConstraints );


            // There is no filler panel on this tab. Instead the text area gets fill BOTH and full
            // weight, so it takes the remaining height of the tab.
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets( -1, 10, 10, 10 );
            add( panelCriticalStopText, mConstraints );
        }
    }


    /**
     * ChangeListener that handles when tabs are changing in the
     * tabbed pane control.  This is specifically used to define what field
     * focus should exist when the tab is displayed to the screen.
     */
    private class TabChangedListener implements ChangeListener
    {
        /**
         * Runs on selection changes, whether they come from a tab click, the Previous and Next
         * buttons, or validateDataEntry jumping to a failed field. It first refreshes the tab
         * buttons and then picks the focus for the new tab.
         */
        @Override
        public void stateChanged( ChangeEvent aEvent )
        {
            setStatusTabMovementComponents();

            // Define the focus for the screen when changing tab selection
            // -------------------------------------------------------------------
            if (tabbedPane.getSelectedIndex() == 0)
                panelOutlineText.setInitialFocus();

            else if (tabbedPane.getSelectedIndex() == 1)
            {
                // Tab 1 fields are disabled for non-tabular layouts. In that case focus goes to
                // Next, which is enabled on that tab.
                if (panelScreenTitle.isCurrentlyFocusable())  // may be disabled, so navigate appropriately
                    panelScreenTitle.setInitialFocus();
                else
                    nextTabButton.requestFocusInWindow();
            }

            else if (tabbedPane.getSelectedIndex() == 2)
                panelNodeName.setInitialFocus();

            else if (tabbedPane.getSelectedIndex() == 3)
            {
                // Tab 3 is the last tab, where Next is disabled, so Previous takes focus when the
                // critical stop text is disabled.
                if (panelCriticalStopText.isCurrentlyFocusable())  // may be disabled, so navigate appropriately
                    panelCriticalStopText.setInitialFocus();
                else
                    previousTabButton.requestFocusInWindow();
            }
        }
    }

    /**
     * Provides logic supporting when user selects a screen layout option
     * that may impact other sections of the dialog.
     */
    public class ScreenLayoutActionListener implements ActionListener
    {
        /**
         * Example: with screenLayoutSetting holding a non-tabular code, choosing a tabular one
         * sets the three statuses to N, the header items, lines and columns to 1, the maximum to
         * 10 and the minimum to 0. Going the other way clears those fields and the four text
         * areas. A change within one group, or a repeated event for the same code, matches neither
         * branch and keeps the values.
         */
        @Override
        public void actionPerformed( ActionEvent aActionEvent )
        {
            // Switching from a non-tabular to a tabular layout
            if (isLayoutTabular( panelScreenLayout.getCode() )
            && !isLayoutTabular( screenLayoutSetting ))
            {
                // Provide default values for all the tabular containers
                panelDataImportStatus.setCode( "N" );
                panelDataMoveItemStatus.setCode( "N" );
                panelDataDuplicateStatus.setCode( "N" );
                panelHeaderItemsDisplayed.setValueInt( 1 );

                // These defaults are set before setStatusScreenLayoutComponents marks the fields
                // required, so a fresh tabular choice passes the blank checks in validateDataEntry
                // without further input.
                panelMaxAllowed.setValueInt( 10 );
                panelMinRequired.setValueInt( 0 );
                panelLinesPerRow.setValueInt( 1 );
                panelNumColumnsDisplayed.setValueInt( 1 );
            }

            // Switching from a tabular to a non-tabular layout
            else if (!isLayoutTabular( panelScreenLayout.getCode() )
            &&        isLayoutTabular( screenLayoutSetting ))
            {
                // Clear all the tabular containers
                panelDataImportStatus.clear();
                panelDataMoveItemStatus.clear();
                panelDataDuplicateStatus.clear();
                panelHeaderItemsDisplayed.clear();

                // The text areas get no defaults when switching to a tabular layout, but they are
                // cleared when switching away from one.
                panelScreenTitle.clear();
                panelTableTitle.clear();
                panelDetailsTitle.clear();
                panelInfoText.clear();

                panelMaxAllowed.clear();
                panelMinRequired.clear();
                panelLinesPerRow.clear();
                panelNumColumnsDisplayed.clear();
            }

            // Recorded after both branches so the next event compares against this choice;
            // setStatusScreenLayoutComponents then enables and requires the fields to match.
            screenLayoutSetting = panelScreenLayout.getCode();
            setStatusScreenLayoutComponents();
        }
    }

    /**
     * Provides logic supporting when user selects Data Relationship option
     * that may impact other sections of the dialog.
     */
    public class RelateStatusActionListener implements ActionListener
    {
        /**
         * Each relationship status choice re-derives the state of the three dependent controls
         * from whether the code is Y.
         */
        @Override
        public void actionPerformed( ActionEvent aActionEvent )
        {
            setStatusRelateComponents();
        }
    }

    /**
     * Provides logic supporting when user selects Critical Stop Status option
     * that may impact other sections of the dialog.
     */
    public class CriticalStopStatusActionListener implements ActionListener
    {
        /**
         * Each critical stop status choice re-derives whether the text area is enabled and
         * required.
         */
        @Override
        public void actionPerformed( ActionEvent aActionEvent )
        {
            setStatusCriticalStopComponents();
        }
    }


    /**
     * Provides logic supporting when user selects Print Status option
     * that may impact other sections of the dialog.
     */
    public class PrintStatusActionListener implements ActionListener
    {
        /**
         * Unlike the relationship and critical stop listeners, this one changes a value before
         * refreshing state.
         */
        @Override
        public void actionPerformed( ActionEvent aActionEvent )
        {
            // The Section Break Type only applies when the print status
            // matches the activation code, so default it then and clear it
            // otherwise.
            if (panelPrintStatus.getCode().equalsIgnoreCase( PRINT_STATUS_ACTIVATION_CODE ))
                panelPrintSectionBreakType.setCode( "1" );

            else
                panelPrintSectionBreakType.clear();

            // State is refreshed after the value changes, so a cleared break type is also disabled
            // and no longer required within the same event.
            setStatusPrintComponents();
        }
    }

    /**
     * Provides logic supporting when user selects eCTD Output option
     * that may impact other sections of the dialog.
     */
    public class CTDOutputTypeActionListener implements ActionListener
    {
        /**
         * Only the enabled state changes here; eCTD field values are kept when the output type is
         * cleared.
         */
        @Override
        public void actionPerformed( ActionEvent aActionEvent )
        {
            setStatusCTDOutputTypeComponents();
        }
    }

}
