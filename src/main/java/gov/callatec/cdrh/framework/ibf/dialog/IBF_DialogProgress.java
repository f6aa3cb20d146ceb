package gov.callatec.cdrh.framework.ibf.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * A modal dialog showing a progress bar with a progress text above it.
 *
 * Methods of interest:
 * <ul>
 * <li>updateProgressBarValue    - Sets the value for the current progress bar location (it is in terms of the min and max)
 * <li>updateProgressBarText     - Sets the label for the progress bar to the input value
 * <br>
 * <li>getProgressBar()     - Gets the JProgressBar so one can change the properties
 * <li>getPregressLabel()	  - Gets the JLabel for the progress text
 * <br>
 * <li>displayDialog()           - Displays the dialog asynchronously
 * <li>setupProgressBar          - Initializes the progress bar minimum, maximum and value
 * <li>refreshDisplay()          - Repaints the progress bar and the progress text immediately
 * </ul>
 *
 */
public class IBF_DialogProgress extends JDialog
{

  private JProgressBar  progressBar ;
  private JLabel progressText;

  /**
   * The dialog is modal, so setVisible(true) blocks its caller; displayDialog therefore shows it
   * from another thread.
   */
  public IBF_DialogProgress(JFrame aFrame)
  {

    // Basic dialog setup and superclass configuration
    super(aFrame,"Progress Dialog", true);

    // Progress Bar and Text
    progressBar = new JProgressBar();
    progressText = new JLabel("Progress...");
    progressText.setHorizontalAlignment(SwingConstants.CENTER);
    progressText.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

    // Layout for the dialog (progress text and the bar)
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new BorderLayout());
    mContentPane.add("North", progressText);
    mContentPane.add("Center", progressBar);

    // Doesn't allow the dialog to be closed by using the dialog window itself
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setResizable(false);
    setSize(500,100);

    centerDialogToScreen();

  }

  /**
   * Show the dialog in an asynchronous manner.
   */
  public void displayDialog()
  {
    // Showing the modal dialog on a new thread keeps the calling thread free to keep working and
    // post progress updates.
    Thread t = new Thread(
      new Runnable()
      {
        @Override
        public void run()
        {
          setVisible(true);
        }
      }
    );
    t.start();
  }

  /**
   * Sets up the progress bar with new minimum and maximum values.  If only the value is changing, use updateProgressBarValue()
   *
   * @param   aMinimum  Minimum value for the progress bar
   * @param   aMaximum  Maximum value for the progress bar
   */
  public void setupProgressBar(int aMinimum, int aMaximum)
  {
    progressBar.setMinimum(aMinimum);
    progressBar.setMaximum(aMaximum);
    // The value is reset to the minimum so a reused bar starts empty for the new range.
    progressBar.setValue(aMinimum);
    refreshDisplay();
  }

  /**
   * Sets the progress bar value and refreshes the display.
   *
   * @param   aProgressValue  The progress amount used to move the progress bar.
   */
  public void updateProgressBarValue(int aProgressValue)
  {
    progressBar.setValue(aProgressValue);
    refreshDisplay();
  }

  /**
   * Sets the progress text above the progress bar and refreshes the display.
   *
   * @param aProgressText      New text that will denote the progress such as "user input (90%)"
   */
  public void updateProgressBarText(String aProgressText)
  {
    progressText.setText(aProgressText);
    refreshDisplay();
  }

  /**
   * Repaints the progress bar and the progress text immediately.
   */
  public void refreshDisplay()
  {
    Dimension mDimension = this.getSize();
    progressBar.paintImmediately((new Rectangle(0,0,mDimension.width, mDimension.height)));
    progressText.paintImmediately((new Rectangle(0,0,mDimension.width, mDimension.height)));
  }

  /**
   *  Accessor for the internal progress bar component for the dialog.
   */
  public JProgressBar getProgressBar()
  {
    return(this.progressBar);
  }

  /**
   *  Accessor for the internal progress bar text component for the dialog.
   */
  public JLabel getPregressLabel()
  {
    return(this.progressText);
  }

  /**
   * Centers the dialog to the default screen.
   */
  private void centerDialogToScreen()
  {
    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();
    // Centering uses the size set just before; for example, a 1920x1080 screen puts the 500x100
    // dialog at (710, 490).
    int screenLeft = (screenSize.width - this.getWidth()) / 2;
    int screenTop  = (screenSize.height - this.getHeight()) / 2;
    this.setLocation(screenLeft, screenTop);
  }

}
