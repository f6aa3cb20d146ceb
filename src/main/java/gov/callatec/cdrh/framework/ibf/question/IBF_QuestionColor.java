package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.border.Border;

/**
 * IBF_QuestionColor collects a color for a question.
 */
public class IBF_QuestionColor extends IBF_Question
                               implements IBF_QuestionDataEntryInterface {
    /**
     * Action command sent to listeners every time setColor runs, including during construction and
     * when loading a response.
     */
    public final static String ACTION_COLOR_CHANGED = "ColorChange";

    /**
     * Selectors for getColorFromText, not color values; each picks one 3-digit field of the stored
     * color text.
     */
    public static final int RED_COLOR = 0;
    public static final int GREEN_COLOR = 1;
    public static final int BLUE_COLOR = 2;

    //Factory components are used to build the question as it will
    //be diaplayed on the screen.  See construct method for the
    //specifics of these paramters.
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;

    private boolean includeIndent;
    private int displayLength;
    private Border questionBorder;

    private IBF_Button buttonColor;
    private IBF_Label labelColor;

    //Currently selected color.
    private int redColor;
    private int greenColor;
    private int blueColor;

    //Last color loaded into the question.
    private int redColorLast;
    private int greenColorLast;
    private int blueColorLast;

    //Default constructors.
    public IBF_QuestionColor() {
        this("", null, 0, false);
    }

    public IBF_QuestionColor(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, 0, false);
    }

    public IBF_QuestionColor(String aQuestionText, Border aQuestionBorder,
                             int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false);
    }

    public IBF_QuestionColor(String aQuestionText, Border aQuestionBorder,
                             int aDisplayLength, boolean aIncludeIndent) {
        // Used when building a question by hand; it has no question data, so clear falls back to
        // white and hasChanged always reports false.
        super();

        //Load all paramters into persisted properties variables.
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;

        //Create a text question for the top of this screen.
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        //Create the color display and color button.
        buttonColor = new IBF_Button(new ColorButtonAction ());
        buttonColor.setText("Select Color");
        setComponentScrollFocus(buttonColor);

        labelColor = new IBF_Label();
        labelColor.setOpaque(true);
        labelColor.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        labelColor.setFocusable(false);
        // Starts as white; the label must exist before this call because setColor paints its
        // background.
        setColor(255, 255, 255);

        //Create the indent panel based on whether the panel should be indented.
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        //Build the visual presentation of the question.
        buildQuestionUI(questionFactory.getQuestionColorUI());
    }

    //Constructor used by the IBF application.
    public IBF_QuestionColor(IBF_QuestionData aQuestionData) {
        // Used when the question comes from stored data; the configuration supplies layout and
        // enabled state, and the response supplies the color.
        super();

        setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        //Create all visual components of the question.
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        displayLength = mConfig.getInt("displayLength");
        includeIndent = mConfig.getBoolean("indentInclude");

        questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        //Create the indent panel based on whether the panel should be indented.
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        //Create the color display and color button.
        buttonColor = new IBF_Button(new ColorButtonAction ());
        buttonColor.setText("Select Color");
        setComponentScrollFocus(buttonColor);

        labelColor = new IBF_Label();
        labelColor.setOpaque(true);
        labelColor.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        labelColor.setFocusable(false);
        // The white default is set before setResponse, so the label exists and the "last" values
        // are filled before a stored response is read.
        setColorFromText("255255255");

        //Set the enabled state from the configuration.
        setEnabled(mConfig.getBoolean("enabledStatus"));

        //Load the response data into the newly created visual controls.
        setResponse(mResponse);

        //Build the visual presentation of the question.
        buildQuestionUI(questionFactory.getQuestionColorUI());
    }

    public String getQuestionType() {
        return "COLOR";
    }

    public boolean canRequestFocus() {
        return true;
    }

    public boolean isCurrentlyFocusable() {
        return buttonColor.isEnabled();
    }

    public void setInitialFocus() {
        buttonColor.requestFocusInWindow();
    }

    /********************************************************************
     * Question configuration methods.  These methods manipulate the
     * individual data entry panels such that they meet the requested
     * characteristics as set in the dialogs.
     *********************************************************************/
     public void setQuestionBorder(Border aQuestionBorder) {
        // The UI is rebuilt only when the reference changes; two different but equal border
        // objects still cause a rebuild.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionColorUI());
        }
    }

     public Border getQuestionBorder() {
        return questionBorder;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionColorUI());
        }
    }

    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Set the display length of the question.  Action is only taken
     * if value actually changes.
     */
    public void setDisplayLength(int aDisplayLength) {
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionColorUI());
        }
    }

    public int getDisplayLength() {
        return displayLength;
    }

    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    public IBF_Button getButtonColor() {
        return buttonColor;
    }

    public IBF_Label getLabelColor() {
        return labelColor;
    }

    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    public void addActionListener(ActionListener aActionListener)   {
        listenerList.add(ActionListener.class, aActionListener);
    }
    public void removeActionListener(ActionListener aActionListener)   {
        if (aActionListener != null) {
            listenerList.remove(ActionListener.class, aActionListener);
        }
    }
    protected void fireActionPerformed(ActionEvent aActionEvent) {
        Object[] mListeners = listenerList.getListenerList();
        // Swing listener lists hold pairs of class and listener, so the loop steps by 2 from the
        // end and calls listeners in reverse order of adding.
        for (int i = mListeners.length - 2; i >= 0; i -= 2) {
            if (mListeners[i] == ActionListener.class) {
                // A new event is built with this question as its source, so listeners see the
                // question and not the original sender.
                ActionEvent mActionEvent = new ActionEvent(this,
                        ActionEvent.ACTION_PERFORMED, aActionEvent.getActionCommand(),
                        aActionEvent.getModifiers());
                ((ActionListener)mListeners[i + 1]).actionPerformed(mActionEvent);
            }
        }
    }

    /**
     * Values are not range checked; java.awt.Color throws IllegalArgumentException if any part is
     * outside 0-255.
     */
    public void setColor(int aRedColor, int aGreenColor, int aBlueColor) {
        redColor = aRedColor;
        greenColor = aGreenColor;
        blueColor = aBlueColor;

        labelColor.setBackground(new Color(redColor, greenColor, blueColor));

        ActionEvent mActionEvent = new ActionEvent(this,
                ActionEvent.ACTION_PERFORMED, ACTION_COLOR_CHANGED);
        fireActionPerformed(mActionEvent);
    }

    public int getRedColor () {
        return redColor;
    }

    public int getGreenColor () {
        return greenColor;
    }

    public int getBlueColor () {
        return blueColor;
    }

    //******************************************************************
    //Methods that must be present to meet the requirements of the
    //IBF_QuestionDataEntryInterface.
    //******************************************************************
    public boolean isBlank() {
        // A color always holds a value, so the question is never blank or missing.
        return false;
    }

    public boolean isMissing() {
        return false;
    }

    public void clear() {
        //Undo all changes.  If no original data was ever loaded, then reset the color to white.
        if(getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mColorText = mResponse.getText("value");

            setColor(getColorFromText(mColorText, RED_COLOR),
                     getColorFromText(mColorText, GREEN_COLOR),
                     getColorFromText(mColorText, BLUE_COLOR));
        } else {
            setColor (255, 255, 255);
        }
    }

    public boolean hasChanged() {
        boolean mResult = false;

        // With no question data this is always false, so save and refresh do nothing.
        if(getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mColorText = mResponse.getText("value");

            mResult = (getColorFromText(mColorText, RED_COLOR) != redColor
                    || getColorFromText(mColorText, GREEN_COLOR) != greenColor
                    || getColorFromText(mColorText, BLUE_COLOR) != blueColor);
        }

        return mResult;
    }

    /**
     * Writes to the question data only if the value differs, so an unchanged question leaves its
     * response untouched.
     */
    public void save() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);
        }
    }

    public void refresh() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }

    public void setEnabled(boolean aEnableStatus) {
        buttonColor.setEnabled(aEnableStatus);
        // A disabled question hides its color swatch by making the label transparent.
        labelColor.setOpaque(aEnableStatus);
    }

    public boolean getEnabled() {
        return buttonColor.isEnabled();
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

    public void setNullFlavor(String aValue) {
    }

    public String getNullFlavor() {
        return "";
    }

    /**
     * Builds a new properties object on each call; the stored response is not touched.
     */
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }

    public String getResponseValue() {
        return "";
    }

    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    public void setResponse(IBF_UtilProperties aResponse) {

        String mColorText = aResponse.getText("value");
        setColorFromText(mColorText);
    }

    public void setResponseValue(String aResponse) {
    }

    public String getColorText() {
        return buildColorText(redColor, greenColor, blueColor);
    }

    //******************************************************************
    //Methods that must be present to meet the requirements of the
    //IBF_QuestionDataEntryInterface.
    //******************************************************************
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
    }

    //******************************************************************
    //Private methods used to manipulate question functionality.  These
    //are really components of the public methods.
    //******************************************************************
    private void loadResponseProperties(IBF_UtilProperties aResponse)    {
        aResponse.setText("value", buildColorText(redColor, greenColor,
                blueColor));
    }

    /**
     * The color text is used to persist the colors in the response.
     */
    private String buildColorText(int aRedColor, int aGreenColor, int aBlueColor) {
        String mRedColor = aRedColor + "";
        String mGreenColor = aGreenColor + "";
        String mBlueColor = aBlueColor + "";
        return IBF_UtilStr.padBefore(mRedColor, '0', 3) + 
               IBF_UtilStr.padBefore(mGreenColor, '0', 3) + 
               IBF_UtilStr.padBefore(mBlueColor, '0', 3);
    }

    /**
     * *********************************************************************
     * The color text is used to persist the colors in the response.
     * **********************************************************************
     */
    public void setColorFromText(String aColorText) {
        // The "last" values are updated before setColor, so bad text later falls back to this most
        // recent good color.
        redColorLast = getColorFromText(aColorText, RED_COLOR);
        greenColorLast = getColorFromText(aColorText, GREEN_COLOR);
        blueColorLast = getColorFromText(aColorText, BLUE_COLOR);
        setColor(redColorLast, greenColorLast, blueColorLast);
    }

    private int getColorFromText(String aColorText, int aColorType) {
        int mResult = 255;
        // Only a 9-character string is parsed. Any other length, including empty, returns the last
        // loaded part, which starts at 0 before any load.
        if(aColorText.length() == 9) {
            if (aColorType == RED_COLOR) {
                mResult = IBF_UtilStr.StringToInt(aColorText.substring(0, 3));
            } else if (aColorType == GREEN_COLOR) {
                mResult = IBF_UtilStr.StringToInt(aColorText.substring(3, 6));
            } else if (aColorType == BLUE_COLOR) {
                mResult = IBF_UtilStr.StringToInt(aColorText.substring(6, 9));
            }
        } else {
            // The return value of this call is not used.
            IBF_Util.getGUIProperties();
            if (aColorType == RED_COLOR) {
                mResult = redColorLast;
            } else if (aColorType == GREEN_COLOR) {
                mResult = greenColorLast;
            } else if (aColorType == BLUE_COLOR) {
                mResult = blueColorLast;
            }
        }
        return mResult;
    }

//------------------------------------------------------------
//Control action classes that respond to user interactions
//with the interface controls.
//------------------------------------------------------------
    /**
     * Manages the showing of the color chooser when the select
     * button is pushed by the user.
     */
    public class ColorButtonAction extends AbstractAction {
        public ColorButtonAction () {
        }

        public void actionPerformed(ActionEvent event) {
            //Get reference to IBF GUI for use in showing related dialogs.
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();

            //Present the color chooser and set the color of the new selection.
            Color mNewColor = JColorChooser.showDialog(mAppFrame,
                    "Select a Color", new Color(redColor, greenColor, blueColor));
            // showDialog returns null when the user cancels, and the current color is then kept.
            if (mNewColor != null) {
                setColor(mNewColor.getRed(), mNewColor.getGreen(),
                        mNewColor.getBlue());
            }
        }
    }

}
