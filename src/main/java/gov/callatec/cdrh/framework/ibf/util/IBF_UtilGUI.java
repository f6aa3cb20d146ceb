package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Utility methods used to establish values needed to implement a GUI.
 */
public final class IBF_UtilGUI {
  /** Defines the gradient direction used to paint a component. */
  public final static int GRADIENT_OFF = 0;
  /** Defines the gradient direction used to paint a component. */
  public final static int GRADIENT_TOP_BOTTOM = 1;
  /** Defines the gradient direction used to paint a component. */
  public final static int GRADIENT_LEFT_RIGHT = 2;
  /** Defines the gradient direction used to paint a component. */
  public final static int GRADIENT_VERTICAL_IN_OUT = 3;
  /** Defines the gradient direction used to paint a component. */
  public final static int GRADIENT_HORIZONTAL_IN_OUT = 4;

  /** Defines the type of icon used for a button. */
  public final static int ICON_NORMAL = 0;
  /** Defines the type of icon used for a button. */
  public final static int ICON_SELECTED = 1;
  /** Defines the type of icon used for a button. */
  public final static int ICON_DISABLED = 2;

  /** Defines a standard font size used with fading panels for questions. */
  public final static int FONT_SIZE_SMALL = 0;
  /** Defines a standard font size used with fading panels for questions. */
  public final static int FONT_SIZE_NORMAL = 1;
  /** Defines a standard font size used with fading panels for questions. */
  public final static int FONT_SIZE_LARGE = 2;
  /** Defines a standard font size used with fading panels for questions. */
  public final static int FONT_SIZE_EXTRALARGE = 3;

  /** Defines standard message dialog window types. */
  public final static int MESSAGE_PLAIN = 0;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_CONFIRMATION = 1;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_STOP = 2;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_INFORMATION = 3;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_NOTE = 4;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_WARNING = 5;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_ERROR = 6;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_HELP = 7;
  /** Defines standard message dialog window types. */
  public final static int MESSAGE_HINT = 8;

  /** Defines the style of text entered into a panel or component. */
  public final static int TEXT_STYLE_PLAIN = 0;
  /** Defines the style of text entered into a panel or component. */
  public final static int TEXT_STYLE_HTML = 1;

  /** Defines the standard size of a dialog window. */
  public final static int DIALOG_SIZE_SMALL = 0;
  /** Defines the standard size of a dialog window. */
  public final static int DIALOG_SIZE_MEDIUM = 1;
  /** Defines the standard size of a dialog window. */
  public final static int DIALOG_SIZE_LARGE = 2;

  /** Defines the width in pixels of a small dialog window. */
  public final static int WIDTH_SMALL = 500;
  /** Defines the height in pixels of a small dialog window. */
  public final static int HEIGHT_SMALL = 320;
  /** Defines the width in pixels of a medium size dialog window. */
  public final static int WIDTH_MEDIUM = 585;
  /** Defines the height in pixels of a medium size dialog window. */
  public final static int HEIGHT_MEDIUM = 435;
  /** Defines the width in pixels of a large dialog window. */
  public final static int WIDTH_LARGE = 750;
  /** Defines the height in pixels of a large dialog window. */
  public final static int HEIGHT_LARGE = 550;

  /**
   * Defines the scrollbar height in pixels.
   */
  public static final int SCROLL_BAR_HEIGHT = 15;

  /**
   * Defines a default button width used when image only buttons are used.
   */
  public final static int STD_IMAGE_BUTTON_WIDTH = 36;

  /** Defines a default button width used when text only buttons are to be used. */
  public final static int STD_TEXT_BUTTON_WIDTH = 90;

  /**
   * Factor for adjusting the width of text components.
   */
  public static final double TEXT_WIDTH_ADJUST_FACTOR = 0.85;

  /**
   * Creates a new instance of IBF_UtilGUI.
   */
  private IBF_UtilGUI() {
  }

  /**
   * Returns the height of a scroll bar.
   *
   * @return Height in pixels of the scroll bar.
   */

  public static int getScrollBarHeight() {
    return SCROLL_BAR_HEIGHT;
  }

  /**
   * Returns a line border in the question border color.
   *
   * @return The resulting border.
   */
  public static Border getQuestionBorder() {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    // Colors are read from the GUI properties on every call, so each call returns a new border in
    // the current color.
    return BorderFactory.createLineBorder(mGUIProperties.getColor("question_border"));
  }

  /**
   * Returns a two pixel line border in the question border color.
   *
   * @return The resulting border.
   */
  public static Border getQuestionListBorder() {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    return BorderFactory.createLineBorder(mGUIProperties.getColor("question_border"), 2);
  }

  /**
   * Creates a right aligned label painted with a left to right title bar gradient.
   *
   * @param aText The label text.
   * @param aMargin The margin around the label, or null for none.
   * @return The label.
   */
  public static IBF_Label getFadingTextBar(String aText, Insets aMargin) {
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    IBF_Label mLabel = new IBF_Label(aText);
    mLabel.setGradientType(IBF_UtilGUI.GRADIENT_LEFT_RIGHT);
    mLabel.setColorStart(GUIProperties.getColor("titlebar_dark"));
    mLabel.setColorEnd(GUIProperties.getColor("titlebar_light"));

    mLabel.setForeground(SystemColor.controlShadow);
    // Uses a fixed italic 12 point font and the system shadow color, not the GUI properties; only
    // the gradient colors come from the properties.
    mLabel.setFont(new Font("SansSerif", Font.ITALIC, 12));
    mLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    // Not opaque, so the label paints the gradient itself instead of a solid background.
    mLabel.setOpaque(false);
    //Apply border around label if set
    if (aMargin != null) {
      mLabel.setBorder(BorderFactory.createEmptyBorder(aMargin.top, aMargin.left, aMargin.bottom, aMargin.right));
    }
    return mLabel;
  }

  public static JPanel getGridBagFillPanel(GridBagConstraints aConstraints) {
    // Same as the two-argument form with a minimum height of zero.
    return getGridBagFillPanel(aConstraints, 0);
  }

  /**
   * Creates a panel to use as the last component in a GridBagLayout resizes to fill extra window space created by
   * resizing a window.
   *
   * @param aConstraints The GridBagConstraints to apply to the panel.
   *  @param aMinHeight - height we want to set for the panel/table.
   * @return A component sizing panel.
   */
  public static JPanel getGridBagFillPanel(GridBagConstraints aConstraints, int aMinHeight) {
    //Set constraints
    aConstraints.insets = new Insets(0, 0, 0, 0);
    aConstraints.fill = GridBagConstraints.BOTH;
    aConstraints.weightx = 1.0;
    aConstraints.weighty = 1.0;

    //Create fill panel
    JPanel mFillPanel = new JPanel();
    mFillPanel.setOpaque(false);
    // The fill panel's minimum and preferred size share one Dimension of zero width and the given
    // height; weights of 1.0 let it take all extra space.
    mFillPanel.setMinimumSize(new Dimension(0, aMinHeight));
    mFillPanel.setPreferredSize(mFillPanel.getMinimumSize());

    return mFillPanel;
  }

  //PUBLIC METHODS - ICON SUPPORT
  /**
   * Sets the requested icon for an button component.
   *
   * @param aComponent The component to set the icon for.
   * @param aFileName The file name and path for the icon file.
   * @param aIconType The type of icon (Normal, Rollover, Disabled).
   */
  public static void setButtonIcon(AbstractButton aComponent, String aFileName, int aIconType) {
    // An empty file name leaves the button untouched; a null name throws. An unknown icon type is
    // ignored.
    if (aFileName.length() > 0) {
      ImageIcon mIcon = getIconFromResource(aFileName);
      if (mIcon != null) {
        if (aIconType == ICON_NORMAL) {
          aComponent.setIcon(mIcon);
        } else if (aIconType == ICON_SELECTED) {
          // The selected icon also serves as the pressed icon, so rollover and press look the
          // same.
          aComponent.setRolloverIcon(mIcon);
          aComponent.setPressedIcon(mIcon);
        } else if (aIconType == ICON_DISABLED) {
          aComponent.setDisabledIcon(mIcon);
        }
      }
    }
  }

  /**
   * Loads an icon from the resources folder.
   *
   * @param aFileName The file name and path for the icon file.
   * @return The icon that was loaded.
   */
  public static ImageIcon getIconFromResource(String aFileName) {
    ImageIcon mIcon = null;
    try {
      // Looks up the name on the system class path. A missing resource gives a null URL, which the
      // ImageIcon constructor rejects; the catch then leaves the result null, so callers must
      // check for null.
      URL mURL = ClassLoader.getSystemResource(aFileName);
      mIcon = new ImageIcon(mURL);
    } catch (Exception exception) {
      //Icon stays null when the resource cannot be loaded
    }
    return mIcon;
  }

//PUBLIC METHODS - GRADIENT EFFECT SUPPORT
  /**
   * Paints a color gradient on the component using what ever color range is defined for the gradient.
   *
   * @param aGradientType The type and direction of the gradient to paint the component with.
   * @param aGraphics The graphics context to paint for.
   * @param aWidth The component pixel width.
   * @param aHeight The component pixel height.
   * @param aColorStart The component's starting color gradient.
   * @param aColorEnd The component's ending color gradient.
   */
  public static void paintGradientEffect(int aGradientType, Graphics2D aGraphics, int aWidth, int aHeight,
                                         Color aColorStart, Color aColorEnd) {
    float mFloatWidth = aWidth;
    float mFloatHeight = aHeight;

    //Paint gradient
    if (aGradientType == IBF_UtilGUI.GRADIENT_TOP_BOTTOM) {
      aGraphics.setPaint(new GradientPaint(0, 0, aColorStart, 0, mFloatHeight, aColorEnd));
      aGraphics.fillRect(0, 0, aWidth, aHeight);
    } else if (aGradientType == IBF_UtilGUI.GRADIENT_LEFT_RIGHT) {
      aGraphics.setPaint(new GradientPaint(0, 0, aColorStart, mFloatWidth, 0, aColorEnd));
      aGraphics.fillRect(0, 0, aWidth, aHeight);
    } else if (aGradientType == IBF_UtilGUI.GRADIENT_VERTICAL_IN_OUT) {
      //First section
      aGraphics.setPaint(new GradientPaint(0, 0, aColorStart, 0, mFloatHeight / 2, aColorEnd));
      // The in-out styles split the area at its midpoint and mirror the gradient, running start to
      // end into the middle and end back to start out to the far edge. With an odd size the
      // integer half leaves the second fill starting one pixel before the float midpoint.
      aGraphics.fillRect(0, 0, aWidth, aHeight / 2);
      //Second section
      aGraphics.setPaint(new GradientPaint(0, mFloatHeight / 2, aColorEnd, 0, mFloatHeight, aColorStart));
      // The fill height runs past the bottom edge; the extra area falls outside the component and
      // is clipped.
      aGraphics.fillRect(0, aHeight / 2, aWidth, aHeight);
    } else if (aGradientType == IBF_UtilGUI.GRADIENT_HORIZONTAL_IN_OUT) {
      //First section
      aGraphics.setPaint(new GradientPaint(0, 0, aColorStart, mFloatWidth / 2, 0, aColorEnd));
      aGraphics.fillRect(0, 0, aWidth / 2, aHeight);
      //Second section
      aGraphics.setPaint(new GradientPaint(mFloatWidth / 2, 0, aColorEnd, mFloatWidth, 0, aColorStart));
      aGraphics.fillRect(aWidth / 2, 0, aWidth, aHeight);
    }
  }

//PUBLIC METHODS - BORDER SUPPORT
  /**
   * Creates a border that adds margins around the border of a component by providing an empty border space.
   *
   * @param aMarginSize The size of the margins to add.
   * @return The resulting border.
   */
  public static Border IBF_MarginBorder(Insets aMarginSize) {
    Border mFinal;
    // A null margin gives a zero-size empty border instead of failing, so callers may pass null
    // for no margin.
    if (aMarginSize != null) {
      mFinal = BorderFactory.createEmptyBorder(aMarginSize.top, aMarginSize.left, aMarginSize.bottom,
          aMarginSize.right);
    } else {
      mFinal = BorderFactory.createEmptyBorder(0, 0, 0, 0);
    }

    return mFinal;
  }

  /**
   * Creates a border consisting of a line border with empty margins around the border.
   *
   * @param aLineColor The color to use for the line segment.
   * @param aInnerMarginSize The size of the margins around the border.
   * @return The resulting border.
   */
  public static CompoundBorder IBF_CompoundLineBorder(Color aLineColor, Insets aInnerMarginSize) {
    Border mOuterBorder = BorderFactory.createLineBorder(aLineColor);
    Border mInnerMarginSpace = IBF_UtilGUI.IBF_MarginBorder(aInnerMarginSize);
    CompoundBorder mFinal = BorderFactory.createCompoundBorder(mOuterBorder, mInnerMarginSpace);

    return mFinal;
  }

  /**
   * Creates a border consisting of a compound etched border with empty margins around the border.
   *
   * @param aInnerMarginSize The size of the margins around the border.
   * @return The resulting border.
   */
  public static CompoundBorder IBF_CompoundEtchedBorder(Insets aInnerMarginSize) {
    Border mOuterBorder = BorderFactory.createEtchedBorder();
    Border mInnerMarginSpace = IBF_UtilGUI.IBF_MarginBorder(aInnerMarginSize);
    CompoundBorder mFinal = BorderFactory.createCompoundBorder(mOuterBorder, mInnerMarginSpace);

    return mFinal;
  }

  /**
   * Creates a compound border consisting of a bevel border surrounded by a line border and an empty margin width.
   *
   * @param aBevelType The bevel type (0 = Raised, otherwise Lowered) to apply.
   * @param aInnerMarginSize The size of the margins around the border.
   * @return The resulting border.
   */
  public static CompoundBorder IBF_CompoundBevelLineBorder(int aBevelType, Insets aInnerMarginSize) {
    //Create outside bevel line border segment
    Border mBevelBorder;
    if (aBevelType == 0) {
      mBevelBorder = BorderFactory.createRaisedBevelBorder();
    } else {
      mBevelBorder = BorderFactory.createLoweredBevelBorder();
    }

    //Create simulated bevel line segment to help keep some margin from text
    Border mLineBorder = BorderFactory.createLineBorder(Color.gray);

    //Create inner empty border to create empty space
    Border mInnerMarginSpace = IBF_UtilGUI.IBF_MarginBorder(aInnerMarginSize);

    //Create compound border and return it
    CompoundBorder mFinal = BorderFactory.createCompoundBorder(mBevelBorder, mLineBorder);
    // Order is outermost first: bevel, then the gray line, then the empty inner margin closest to
    // the content.
    mFinal = BorderFactory.createCompoundBorder(mFinal, mInnerMarginSpace);

    return mFinal;
  }

  /**
   * Creates a compound border consisting of a bevel border surrounded by an empty margin width of a second bevel
   *    border.
   *
   * @param aBevelType The bevel type (0 = Raised, otherwise Lowered) to apply.
   * @param aBorderSize The size of the margins separating the borders.
   * @param aInnerMarginSize The size of the margins inside of the border.
   * @return The resulting border.
   */
  public static CompoundBorder IBF_CompoundBevelPanelBorder(int aBevelType, Insets aBorderSize, Insets
      aInnerMarginSize) {
    //Create outside bevel border segment
    Border mOuterBorder;
    Border mInnerBorder;
    // Type 0 gives a raised outer and lowered inner bevel; any other value reverses both, so the
    // two bevels always face opposite ways.
    if (aBevelType == 0) {
      mOuterBorder = BorderFactory.createRaisedBevelBorder();
      mInnerBorder = BorderFactory.createLoweredBevelBorder();
    } else {
      mOuterBorder = BorderFactory.createLoweredBevelBorder();
      mInnerBorder = BorderFactory.createRaisedBevelBorder();
    }

    //Create outside empty border to create empty space
    Border mBorderSpace = IBF_UtilGUI.IBF_MarginBorder(aBorderSize);

    //Create inner empty border to create empty space
    Border mInnerMarginSpace = IBF_UtilGUI.IBF_MarginBorder(aInnerMarginSize);

    //Create compound border and return it
    CompoundBorder mFinal = BorderFactory.createCompoundBorder(mOuterBorder, mBorderSpace);
    // Nesting order from outside in: outer bevel, spacing margin, inner bevel, then the inner
    // content margin.
    mFinal = BorderFactory.createCompoundBorder(mFinal, mInnerBorder);
    mFinal = BorderFactory.createCompoundBorder(mFinal, mInnerMarginSpace);

    return mFinal;
  }



//PUBLIC METHODS - COMPONENT SIZING SUPPORT - SUPPORT FOR TEXT BASED TEXT WIDTHS (NOT ACTUAL PIXELS)
  /**
   * Returns the approximate character width in pixels for a component using its font to calculate it.
   *
   * @param aComponent The component to return the character width for.
   * @return The character width in pixels.
   */
  public static int getComponentCharWidth(JComponent aComponent) {
    FontMetrics mFontMetrics = aComponent.getFontMetrics(aComponent.getFont());
    // Width of a lowercase 'm', used as the character unit for the text-based column and field
    // sizing in this class.
    return mFontMetrics.stringWidth("m");
  }

  /**
   * Sets a components width using the approximate size of an 'm' character.
   *
   * @param aComponent The component to set the width for.
   * @param aTextWidth The number of characters to calculate the pixel width on.
   */
  public static void setComponentTextWidth(JComponent aComponent, int aTextWidth) {
    setComponentCharWidth(aComponent, aTextWidth, "m");
  }

  /**
   * Sets a components width using the approximate size of a '0' character.
   *
   * @param aComponent The component to set the width for.
   * @param aTextWidth The number of characters to calculate the pixel width on.
   */
  public static void setComponentNumberWidth(JComponent aComponent, int aTextWidth) {
    setComponentCharWidth(aComponent, aTextWidth, "0");
  }

  /**
   * Sets a components width using the approximate size of a specific character.
   *
   * @param aComponent The component to set the width for.
   * @param aTextWidth The number of characters to calculate the pixel width on.
   * @param aChar The character to use for calculating pixel character sizes.
   */
  public static void setComponentCharWidth(JComponent aComponent, int aTextWidth, String aChar) {
    FontMetrics mFontMetrics = aComponent.getFontMetrics(aComponent.getFont());
    // Width is the measured width of the sample string times the character count. Example: a '0'
    // of 8 pixels and a width of 6 gives 48 pixels.
    int mPixelWidth = mFontMetrics.stringWidth(aChar) * aTextWidth;
    setComponentWidth(aComponent, mPixelWidth);
  }

  /**
   * Sets a components width.
   *
   * @param aComponent The component to set the width for.
   * @param aPixelWidth The width to use for the component specified in pixels.
   */
  public static void setComponentWidth(JComponent aComponent, int aPixelWidth) {
    //Adjust components minimum size
    Dimension mDimension = aComponent.getPreferredSize();
    // Starts from the preferred size so the other dimension keeps its preferred value, then stores
    // the same size as both minimum and preferred so layouts that honor either get the same width.
    mDimension.width = aPixelWidth;

    //Set size of component
    aComponent.setMinimumSize(mDimension);
    aComponent.setPreferredSize(aComponent.getMinimumSize());
  }

  /**
   * Sets a components height using the line height of its font.
   *
   * @param aComponent The component to set the height for.
   * @param aTextHeight The height to use for the component specified in terms of the number of text lines.
   */
  public static void setComponentTextHeight(JComponent aComponent, int aTextHeight) {
    FontMetrics mFontMetrics = aComponent.getFontMetrics(aComponent.getFont());
    // One pixel is added per line on top of the font's line height. Example: a 15 pixel line
    // height and 3 lines gives (15+1)*3 = 48 pixels.
    int mPixelHeight = (mFontMetrics.getHeight() + 1) * aTextHeight;
    setComponentHeight(aComponent, mPixelHeight);
  }

  /**
   * Sets a components height.
   *
   * @param aComponent The component to set the height for.
   * @param aPixelHeight The height to use for the component.
   */
  public static void setComponentHeight(JComponent aComponent, int aPixelHeight) {
    //Adjust components minimum size
    Dimension mDimension = aComponent.getPreferredSize();
    // Same as the width setter, but keeps the preferred width and replaces only the height.
    mDimension.height = aPixelHeight;

    //Set size of component
    aComponent.setMinimumSize(mDimension);
    aComponent.setPreferredSize(aComponent.getMinimumSize());
  }

//PUBLIC METHODS - WINDOW UTILITY SUPPORT

  /**
   * Centers the windows relative to the current screen resolution.
   *
   * @param aContainer The container to center.
   */
  public static void centerContainerToScreen(Container aContainer) {
    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();

    // Uses the container's current size, so it must be sized before centering. A container larger
    // than the screen gets a negative offset.
    int screenLeft = (screenSize.width - aContainer.getWidth()) / 2;
    int screenTop = (screenSize.height - aContainer.getHeight()) / 2;
    aContainer.setLocation(screenLeft, screenTop);
  }

  /**
   * Sets a window to the full width and height of the current desktop.
   *
   * @param aContainer The container to maximize.
   */
  public static void maximizeContainerToScreen(Container aContainer) {
    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();

    aContainer.setLocation(0, 0);
    aContainer.setSize(screenSize);
  }

  /**
   * Sets a window to the specified percentage of the screen.
   *
   * @param aContainer The container to size.
   * @param aWidthPercentage The percentage of the screen width to set the container to.
   * @param aHeightPercentage The percentage of the screen height to set the container to.
   */
  public static void sizeContainerByScreenPercentage(Container aContainer, float aWidthPercentage, float
      aHeightPercentage) {
    Toolkit mKit = Toolkit.getDefaultToolkit();
    Dimension mScreenSize = mKit.getScreenSize();
    // Percentages are fractions of the screen, so 0.5 gives half the width. Example: 1920 times
    // 0.75 rounds to 1440. Results above the screen size are clamped to it; negative fractions are
    // not clamped.
    int mScreenWidth = Math.round(mScreenSize.width * aWidthPercentage);
    if (mScreenWidth > mScreenSize.width) {
      mScreenWidth = mScreenSize.width;
    }
    int mScreenHeight = Math.round(mScreenSize.height * aHeightPercentage);
    if (mScreenHeight > mScreenSize.height) {
      mScreenHeight = mScreenSize.height;
    }
    aContainer.setSize(new Dimension(mScreenWidth, mScreenHeight));
  }

  /**
   * Checks to see if the size of the container is within the specified minimum and maximum window sizes.
   *
   * @param aContainer The container to check.
   * @param aMinimumSize The minimum allowable size for the container.
   * @param aMaximumSize The maximum allowable size for the container.
   */
  public static void checkContainerSize(Container aContainer, Dimension aMinimumSize, Dimension aMaximumSize) {
    Dimension mCurrentSize = aContainer.getSize();
    int mNewWidth = mCurrentSize.width;
    int mNewHeight = mCurrentSize.height;

    //Check minimum sizes
    if ((aMinimumSize.width > -1) && (mNewWidth < aMinimumSize.width)) {
      mNewWidth = aMinimumSize.width;
    }
    if ((aMinimumSize.height > -1) && (mNewHeight < aMinimumSize.height)) {
      mNewHeight = aMinimumSize.height;
    }

    //Check maximum sizes
    if ((aMaximumSize.width > -1) && (mNewWidth > aMaximumSize.width)) {
      mNewWidth = aMaximumSize.width;
    }
    if ((aMaximumSize.height > -1) && (mNewHeight > aMaximumSize.height)) {
      mNewHeight = aMaximumSize.height;
    }

    //Resize if necessary
    if ((mNewWidth != mCurrentSize.width) || (mNewHeight != mCurrentSize.height)) {
      aContainer.setSize(new Dimension(mNewWidth, mNewHeight));
    }
  }

  /**
   * Displays a warning message window.
   *
   * @param aMessageText The message to display.
   * @param aDetailText The message detail text to display.
   */
  public static void displayWarningMessage(String aMessageText, String aDetailText) {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    //Display dialog window
    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_WARNING, aMessageText);
    mDialog.setDetailText(aDetailText);
    mDialog.showAppDialog();
    // The dialog is disposed right after showAppDialog returns, so the dialog must stay open until
    // then for the message to be seen.
    mDialog.dispose();
  }

  /**
   * Displays an error message window.
   *
   * @param aMessageText The message to display.
   * @param aDetailText The message detail text to display.
   */
  public static void displayErrorMessage(String aMessageText, String aDetailText) {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    //Display dialog window
    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_ERROR, aMessageText);
    mDialog.setDetailText(aDetailText);
    mDialog.showAppDialog();
    mDialog.dispose();
  }

  /**
   * Displays an informational message window.
   *
   * @param aMessageText The message to display.
   * @param aDetailText The message detail text to display.
   */
  public static void displayInformationMessage(String aMessageText, String aDetailText) {
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    //Display dialog window
    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, MESSAGE_PLAIN, aMessageText);
    mDialog.setDetailText(aDetailText);
    mDialog.showAppDialog();
    mDialog.dispose();
  }

  /**
   * Determines the relative screen location of a component relative to another component. Relative locations are often
   *    needed when working with palette type windows so that they don't display at an absolute screen location.
   *
   * @param aParent The parent component to use for the relativity.
   * @param aChild The child component to calculate a relative location for.
   * @return The relative location and size of the child.
   */
  public static Rectangle getRelativeLocation(JComponent aParent, JComponent aChild) {
    // Starts with the child's position inside its direct parent and then adds each ancestor's
    // offset while climbing.
    int mXLoc = (int) aChild.getLocation().getX();
    int mYLoc = (int) aChild.getLocation().getY();
    Container mParent = aChild.getParent();
    while ((mParent != null) && !mParent.equals(aParent)) {
      mXLoc += (int) mParent.getLocation().getX();
      mYLoc += (int) mParent.getLocation().getY();
      mParent = mParent.getParent();
      // The walk stops once the next container is aParent, so aParent's own location is never
      // added and the result is relative to it. If aParent is not an ancestor, the walk sums every
      // ancestor up to the top.
      if ((mParent != null) && (mParent.equals(aParent))) {
        break;
      }
    }

    return new Rectangle(mXLoc, mYLoc, aChild.getWidth(), aChild.getHeight());
  }


  /**
   * Sizes the columns of a table to an fully occupy the width.
   *
   * @param aTable The table to use for the sizing.
   * @param aColumnCount The count of the columns in the table.
   * @param aColumnTextWidths The text based column width.
   * @param aScrollPane The table scroll pane.
   */
  public static void sizeTableColumnsToFillWidth(JTable aTable, int aColumnCount, int[] aColumnTextWidths, JScrollPane
      aScrollPane) {
    //Determine character width for setting columns
    int mStdCharWidth = getComponentCharWidth(aTable);

    //Size columns
    TableColumnModel mTableColumnModel = aTable.getColumnModel();
    int mCombinedColumnWidth = 0;
    // aColumnCount must not exceed the model's column count or the width array length, or
    // getColumn or the array access throws. With a count of zero nothing is sized.
    for (int i = 0; i < aColumnCount; i++) {
      TableColumn mColumn = mTableColumnModel.getColumn(i);
      int mColumnWidth;

      //Determine column widths - last column should fill entire panel size
      if (i == aColumnCount - 1) {
        // Last column gets whatever width is left: scroll pane width minus the earlier columns,
        // minus the vertical scroll bar width, minus one pixel per column and one more. Example:
        // pane 600, earlier columns 300, scroll bar 15, 3 columns gives 600-300-15-3-1 = 281.
        mColumnWidth = aScrollPane.getWidth() - mCombinedColumnWidth - aScrollPane.getVerticalScrollBar().getWidth() -
            aColumnCount - 1;
        // The last column never shrinks below its own text width, so when the pane is too narrow
        // the table grows wider than the pane rather than cutting the column.
        if (mColumnWidth < (aColumnTextWidths[i] * mStdCharWidth)) {
          mColumnWidth = (aColumnTextWidths[i] * mStdCharWidth);
        }
      } else {
        // Columns before the last take exactly their text width and add it to the running total
        // the last column subtracts from. Example: 10 characters at an 'm' width of 7 gives 70
        // pixels.
        mColumnWidth = (aColumnTextWidths[i] * mStdCharWidth);
        mCombinedColumnWidth += mColumnWidth;
      }

      //Size/Set column
      mColumn.setPreferredWidth(mColumnWidth);
    }
  }

  /**
   * Sizes the columns of a table to an fully occupy the width.
   *
   * @param aTable The table to use for the sizing.
   * @param aScrollPane The table scroll pane.
   */
  public static void sizeTableSingleColumnToFillWidth(JTable aTable, JScrollPane aScrollPane) {
    //Size columns
    TableColumnModel mTableColumnModel = aTable.getColumnModel();
    TableColumn mColumn = mTableColumnModel.getColumn(0);
    // The single column fills the pane width less the vertical scroll bar and one pixel. The
    // result can be negative when the pane is not yet laid out and its width is still zero.
    mColumn.setPreferredWidth(aScrollPane.getWidth() - aScrollPane.getVerticalScrollBar().getWidth() - 1);
  }

  //CONVERTERS - RGB
  /**
   * Returns a color from a String RGB Text.
   *
   * @param aColorText The String RGB text color.
   * @return The Java color.
   */
  public static Color getColorFromText(String aColorText) {
    Color mResult = Color.WHITE;
    // Only text of exactly nine characters is parsed, as three three-digit fields for red, green
    // and blue. Example: text of nine digits splits at 0-3, 3-6 and 6-9. Any other length,
    // including empty, gives white; a null string throws.
    if (aColorText.length() == 9) {
      int mRedColor = IBF_UtilStr.StringToInt(aColorText.substring(0, 3));
      int mGreenColor = IBF_UtilStr.StringToInt(aColorText.substring(3, 6));
      int mBlueColor = IBF_UtilStr.StringToInt(aColorText.substring(6, 9));
      // The Color constructor throws when a field is outside 0 to 255.
      mResult = new Color(mRedColor, mGreenColor, mBlueColor);
    }
    return (mResult);
  }

}     //end class IBF_UtilGUI
