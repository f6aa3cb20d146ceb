/*
 * Presents a form question whose answer is one product code, chosen through a filter dialog and
 * shown as category, product and performance standard names in three read-only text areas. Either
 * constructor sets up the controls, a question text panel and an optional indent panel, then asks
 * the question factory's UI to lay them out. setProduct is where the held code changes: it
 * validates the code, fills or empties the three areas and sets the delete button. clear,
 * setResponse, the dialog actions and disabling all route through it. The held code is kept in the
 * response properties under the key "value", which hasChanged, save and refresh compare against
 * and copy to or from.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeFilterRH;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**
 * Implements the data-entry interface on top of IBF_Question; the product code string is the whole
 * response, and the question has no null flavor.
 */
public class IBF_QuestionProductCodeRH extends IBF_Question implements IBF_QuestionDataEntryInterface {
    public static final String TOOLTIP_NEW = "Select Product Code";
    public static final String TOOLTIP_DELETE = "Clear Product Code";
    
    private IBF_QuestionText questionTextPanel;
    private IBF_TextArea fieldCategoryName;
    private IBF_TextArea fieldProductName;
    private IBF_TextArea fieldPerformanceName;
    private IBF_Button newButton;
    private IBF_Button deleteButton;
    private IBF_QuestionIndent questionIndentPanel;
    private Border questionBorder;
    private boolean includeIndent;
    private boolean includeHint;
    
    /**
     * Empty string when no product is held, never null. initControls starts it at "", and
     * setProduct stores only a non-empty validated code or "", which lets getProductFound read its
     * length directly.
     */
    private String productID;
    /**
     * Passed unchanged to the filter dialog each time it opens; it plays no part in which codes
     * setProduct accepts.
     */
    private String abbrevFilter;
    /**
     * Validates codes and then supplies the category, product and standard names and codes that
     * the getSelected methods read, so those reads follow a successful validation of productID.
     */
    private IBF_ValidFormatProductCodeRH productCodeValidater;
    
    public IBF_QuestionProductCodeRH() {
        // Empty question text, no border, no indent and no hint.
        this("", null, false, false);
    }
    
    public IBF_QuestionProductCodeRH(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, false, false);
    }
    
    public IBF_QuestionProductCodeRH(String aQuestionText,
                                     Border aQuestionBorder,
                                     boolean aIncludeIndent) {
        this(aQuestionText, aQuestionBorder, aIncludeIndent, false);
    }
    
    public IBF_QuestionProductCodeRH(String aQuestionText,
                                     Border aQuestionBorder,
                                     boolean aIncludeIndent,
                                     boolean aIncludeHint) {
        super();
        
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        includeHint = aIncludeHint;
        // initControls must run before anything touches the buttons or text areas, since all of
        // them are created there, and before the UI is built from them.
        initControls();
        
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, aIncludeHint);
        setQuestionSelectedPanel(questionTextPanel);
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        // Built last so the factory's UI sees the finished text panel and indent panel.
        buildQuestionUI(questionFactory.getQuestionProductCodeRHUI());
    }
    
    /**
     * Builds the question from stored configuration and response properties; many of the keys read
     * here are the same names adjustQuestionProperty accepts for later changes.
     */
    public IBF_QuestionProductCodeRH(IBF_QuestionData aQuestionData) {
        super();
        
        setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        // The border always comes from IBF_UtilGUI here, not from the configuration.
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        initControls();
        
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colors are used only when the flag is set and all three strings are exactly nine
        // characters. Each string holds three 3-character parts, so "255128000" splits into "255",
        // "128" and "000" for red, green and blue. Any other length takes the else branch, which
        // builds the panel without colors.
        if (mColorCustom &&
                mColorBackgroundStart.length() == 9 &&
                mColorBackgroundEnd.length() == 9 &&
                mColorForeground.length() == 9) {
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                     questionBorder,
                                                     mConfig.getBoolean("responseRequired"),
                                                     mConfig.getBoolean("responseCritical"),
                                                     includeHint,
                                                     false,
                                                     mForeground,
                                                     mBackgroundStart,
                                                     mBackgroundEnd);
        } else {
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                     questionBorder,
                                                     mConfig.getBoolean("responseRequired"),
                                                     mConfig.getBoolean("responseCritical"),
                                                     includeHint);
        }
        // The panel gets the question code and a back reference to this question before it becomes
        // the selected panel.
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        setQuestionSelectedPanel(questionTextPanel);
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        
        // The filter is set before setEnabled and setResponse. setResponse runs last, so a disabled
        // question shows its stored product while its delete button stays disabled.
        setAbbreviatedFilter(mConfig.getText("filter"));
        setEnabled(mConfig.getBoolean("enabledStatus"));
        setResponse(mResponse);
        buildQuestionUI(questionFactory.getQuestionProductCodeRHUI());
    }
    
    /**
     * Type key reported for this question kind.
     */
    public String getQuestionType() {
        return "PRODUCT_CODE_RH";
    }
    
    public boolean canRequestFocus() {
        return true;
    }
    
    /**
     * Focus is possible only while the new button is enabled, the same button setInitialFocus
     * targets.
     */
    public boolean isCurrentlyFocusable() {
        return newButton.isEnabled();
    }
    
    public void setInitialFocus() {
        newButton.requestFocusInWindow();
    }
    
    public void setQuestionBorder(Border aQuestionBorder) {
        // Reference comparison: the layout is rebuilt only when a different Border object is
        // passed, not for an equal one.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionProductCodeRHUI());
        }
    }
    
    public Border getQuestionBorder() {
        return questionBorder;
    }
    
    public void setIncludeIndent(boolean aIncludeIndent) {
        // Rebuilds the layout only when the flag actually changes.
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionProductCodeRHUI());
        }
    }
    
    public boolean getIncludeIndent() {
        return includeIndent;
    }
    
    public void setAbbreviatedFilter(String aAbbrevFilter) {
        abbrevFilter = aAbbrevFilter;
    }
    
    public String getAbbreviatedFilter() {
        return abbrevFilter;
    }
    
    /**
     * The hint settings live on the question text panel; these accessors pass straight through to
     * it.
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }
    
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }
    
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }
    
    public String getHintText() {
        return questionTextPanel.getHintText();
    }
    
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }
    
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }
    
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }
    
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }
    
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }
    
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }
    
    public IBF_TextArea getFieldCategoryName() {
        return fieldCategoryName;
    }
    
    public IBF_TextArea getFieldProductName() {
        return fieldProductName;
    }
    
    public IBF_TextArea getFieldPerformanceName() {
        return fieldPerformanceName;
    }
    
    public IBF_Button getDeleteButton() {
        return deleteButton;
    }
    
    public IBF_Button getNewButton() {
        return newButton;
    }
    
    /**
     * True when a validated code is held; this relies on productID never being null.
     */
    public boolean getProductFound() {
        return productID.length() > 0;
    }
    
    /**
     * aProduct must not be null, since its length is read first. A code is kept only when it is
     * non-empty and accepted by the validator. Anything else, including a rejected code, empties
     * productID and all three text areas, so an invalid stored response loads as blank.
     */
    public void setProduct(String aProduct) {
        if (aProduct.length() > 0
                && productCodeValidater.validateProductCode(aProduct)) {
            productID = aProduct;
            // The names are read right after validation. The caret is set to 0 so each two-row
            // area shows the start of its text.
            fieldCategoryName.setText(getSelectedCategoryName());
            fieldCategoryName.setCaretPosition(0);
            fieldProductName.setText(getSelectedProductName());
            fieldProductName.setCaretPosition(0);
            fieldPerformanceName.setText(getSelectedStandardName());
            fieldPerformanceName.setCaretPosition(0);
        } else {
            productID = "";
            fieldCategoryName.setText("");
            fieldProductName.setText("");
            fieldPerformanceName.setText("");
        }
        // The delete button follows whether a product is held while the question is enabled, so
        // clearing or rejecting a code also disables it.
        deleteButton.setEnabled(getProductFound() && newButton.isEnabled());
    }
    
    public String getProduct() {
        return productID;
    }
    
    public boolean isBlank() {
        return !getProductFound();
    }
    
    /**
     * A blank answer counts as missing only for required questions; an optional blank question is
     * never missing.
     */
    public boolean isMissing() {
        boolean mResult = false;
        
        if (getRequired()) {
            mResult = isBlank();
        }
        return mResult;
    }
    
    public void clear() {
        setProduct("");
    }
    
    /**
     * False when there is no question data, which makes save and refresh do nothing for questions
     * built without it. Otherwise compares the held code with the stored "value" text; for
     * example, after clear the held code is "", which differs from a stored code.
     */
    public boolean hasChanged() {
        boolean mResult = false;
        
        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mProduct = mResponse.getText("value");
            mResult =
                    !getProduct().equals(mProduct);
        }
        return mResult;
    }
    
    public void save() {
        // Writes only when the held code differs from the stored response, copying it into the
        // properties object the question data returns.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);
        }
    }
    
    public void refresh() {
        // Reloads the stored value through setProduct, discarding an unsaved selection; the stored
        // code is validated again on the way in.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }
    
    public void setEnabled(boolean aEnableStatus) {
        // A required-override on the text panel keeps the question disabled even when enabling is
        // asked for.
        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
        
        deleteButton.setEnabled(mNewEnabledStatus);
        newButton.setEnabled(mNewEnabledStatus);
        // Disabling also drops any held product through clear, so a disabled question reports
        // blank until a response is loaded again.
        if (!mNewEnabledStatus) {
            clear();
        }
    }
    
    /**
     * The new button's state is the record of whether the question is enabled; no separate field
     * holds it.
     */
    public boolean getEnabled() {
        return newButton.isEnabled();
    }
    
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }
    
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }
    
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }
    
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }
    
    /**
     * Setting a null flavor is ignored and reading one gives an empty string.
     */
    public void setNullFlavor(String aValue) { }
    
    public String getNullFlavor()  {
        return "";
    }
    
    /**
     * Returns a fresh properties object holding only "value"; it is separate from the question
     * data's stored response.
     */
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }
    
    public String getResponseValue() {
        return getProduct();
    }
    
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }
    
    public void setResponse(IBF_UtilProperties aResponse) {
        setProduct(aResponse.getText("value"));
    }
    
    public void setResponseValue(String aResponse) {
        setProduct(aResponse);
    }
    
    /**
     * Opens the product code filter dialog over the application window, seeded with the current
     * abbreviated filter. Only a last action equal to "ActionSelect", ignoring case, passes the
     * dialog's product ID to setProduct, where it is validated again. The dialog is disposed
     * afterward whichever way it closed.
     */
    public class DisplayProductDialogAction extends AbstractAction {
        public void actionPerformed(ActionEvent event) {
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_DialogProductCodeFilterRH mDialog = new IBF_DialogProductCodeFilterRH(mAppFrame);
            mDialog.setAbbreviatedFilter(getAbbreviatedFilter());
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
                setProduct(mDialog.getProductID());
            }
            mDialog.dispose();
        }
    }
    
    /**
     * Asks for confirmation before clearing, listing the names currently held. Only an "ActionYes"
     * answer, ignoring case, clears the product; the performance standard line is empty when the
     * code has none.
     */
    public class ClearProductAction extends AbstractAction {
        public void actionPerformed(ActionEvent event) {
            String mDeleteMessage = "Delete Product:\n\nCategory - " + getSelectedCategoryName() + "\n" +
                    "Product - " + getSelectedProductName() + "\n" +
                    "Performance Standard - " + getSelectedStandardName() + "\n\n" +
            "Do you want to continue?\n";
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
                clear();
            }
        }
    }
    
    /**
     * Applies a single property change by name, matched ignoring case; names not listed here are
     * ignored. Yes/no codes become booleans, and sizes and styles are converted with StringToInt,
     * before being handed on.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // getEnabled() reads the new button, whose state setEnabled has just changed.
            if (!getEnabled()) {
                // A question that ends up disabled is also made not required. Disabling clears the
                // product, so a required disabled question would otherwise be reported missing
                // with no way for the user to answer it.
                setRequired(false);
            }
        } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            // Color values here go through getColorFromText, unlike the nine-character parsing in
            // the data constructor.
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }
    
    /**
     * Resets productID and the filter to empty and creates the validator, text areas and buttons.
     * It runs in both constructors before the question text panel exists, so nothing here may use
     * questionTextPanel.
     */
    private void initControls() {
        productID = "";
        abbrevFilter = "";
        productCodeValidater = new IBF_ValidFormatProductCodeRH();
        
        fieldCategoryName = new IBF_TextArea();
        fieldCategoryName.setReadOnly(true);
        fieldCategoryName.setRows(2);
        // Each area is read-only with two rows and registered with setComponentScrollFocus, as the
        // buttons are.
        setComponentScrollFocus(fieldCategoryName);
        
        fieldProductName = new IBF_TextArea();
        fieldProductName.setReadOnly(true);
        fieldProductName.setRows(2);
        setComponentScrollFocus(fieldProductName);
        
        fieldPerformanceName = new IBF_TextArea();
        fieldPerformanceName.setReadOnly(true);
        fieldPerformanceName.setRows(2);
        setComponentScrollFocus(fieldPerformanceName);
        
        // Each button's action is an inner-class instance bound to this question, so a click calls
        // back into setProduct or clear on this object.
        newButton = new IBF_Button(new DisplayProductDialogAction());
        newButton.setToolTipText(TOOLTIP_NEW);
        setComponentScrollFocus(newButton);
        
        deleteButton = new IBF_Button(new ClearProductAction());
        deleteButton.setToolTipText(TOOLTIP_DELETE);
        setComponentScrollFocus(deleteButton);
    }
    
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.setText("value", getProduct());
    }
    
    /**
     * Returns the form "Name (Code)", a category name followed by its code in parentheses, or an
     * empty string when no product is held.
     */
    private String getSelectedCategoryName() {
        String mCategory = "";
        
        if (productID.length() > 0) {
            mCategory = productCodeValidater.getCategoryName() + " (" + productCodeValidater.getCategoryCode() + ")";
        }
        return mCategory;
    }
    
    private String getSelectedProductName() {
        String mProduct = "";
        
        if (productID.length() > 0) {
            mProduct = productCodeValidater.getProductName() + " (" + productCodeValidater.getProductCode() + ")";
        }
        return mProduct;
    }
    
    private String getSelectedStandardName() {
        String mStandard = "";
        
        // Unlike category and product, the standard is optional: an empty standard code leaves
        // this text empty even when a product is held.
        if (productID.length() > 0
                && productCodeValidater.getPerfStandardCode().length() > 0) {
            mStandard = productCodeValidater.getPerfStandardName()
                    + " (" + productCodeValidater.getPerfStandardCode() + ")";
        }
        return mStandard;
    }
}
