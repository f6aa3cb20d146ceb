package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**************************************************************************
 * The configuration dialog for the application. This displays the system
 * properties along with the current memory, screen and window sizes.
 */
public class IBF_DialogAboutConfig extends IBF_Dialog {
	// **************************************************************************
	// CLASS VARIABLES
	// **************************************************************************
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	// **************************************************************************
	// CONSTRUCTORS
	// **************************************************************************

	/**********************************************************************
	 * Instantiates the dialog.
	 *
	 * @param aAppFrame
	 *            the application frame which owns the dialog.
	 */
	public IBF_DialogAboutConfig(IBF_Main aAppFrame) {
		// The logger uses SUB_Main's class name, so these messages come out under that logger and
		// not this class.
		super(aAppFrame, "Configuration");
		LOGGER.info("In IBF_DialogAboutConfig configuration ");
		setCancelAction("ActionCancel");
	}

	// **************************************************************************
	// IMPLEMENTED METHODS
	// **************************************************************************

	/**
	 * Shows the dialog.
	 */
	@Override
	public void showAppDialog() {
		// *********************
		// create border
		// *********************
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		// The etched line is outside and the 10-pixel empty padding inside, between the line and
		// the table.
		CompoundBorder mBorder = BorderFactory.createCompoundBorder(etchedBorder, emptyBorder);

		// *********************
		// create main panel
		// *********************
		JPanel mPanel = new JPanel(new BorderLayout());
		mPanel.setBorder(mBorder);

		// *********************
		// create table with property settings
		// *********************
		// set model
		SystemPropertyTableModel mModel = new SystemPropertyTableModel();
		// Must run before the JTable is built; until then the name array holds only nulls.
		mModel.buildPropertyList();

		// create table
		JTable mTable = new JTable(mModel);
		// Auto-resize off so the preferred widths below are kept and a horizontal scrollbar
		// appears when they exceed the view.
		mTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // setting the
															// individual
															// column sizes
		mTable.setRowSelectionAllowed(true);

		// now set individual column sizes - 0 name, 1 value
		TableColumn column = null;
		// Column indexes 0 and 1 match the two entries of columnNames; adding a column requires
		// changing this bound.
		for (int i = 0; i <= 1; i++) {
			column = mTable.getColumnModel().getColumn(i);

			if (i == 1) {
				// 250 + 400 = 650 pixels, wider than the 540-pixel dialog, so the table scrolls
				// sideways.
				column.setPreferredWidth(400); // value column is
								// bigger
			} else {
				column.setPreferredWidth(250);
			}
		}

		// *********************
		// add the table to a scroll area
		// *********************
		JScrollPane mScrollArea = new JScrollPane(mTable);
		mPanel.add(mScrollArea, BorderLayout.CENTER);

		// *********************
		// Get the content pane of the dialog and add the panel to it.
		// *********************
		Container mContentPane = getContentPane();
		mContentPane.add(mPanel, BorderLayout.CENTER);

		// *********************
		// create button panel and add to content panel
		// *********************
		buildButtonPanel(BUTTON_CLOSE);

		mContentPane.add(getButtonPanel(), BorderLayout.SOUTH);

		// *********************
		// configure modal
		// *********************
		// size of dialog
		setSize(540, 400);

		// The starting 540 x 400 size becomes the minimum, so the user can enlarge the dialog but
		// not shrink it below that.
		setMinimumDialogSize(getSize());
		setResizable(true);

		// position the frame in the center of the screen and show
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}

	/**
	 * Process the actions for the dialog.
	 *
	 * @param aActionID
	 *            the action ID for the action to be processed.
	 * @param aEvent
	 *            the event which triggered the action.
	 *
	 * @return true if the action was processed, false if not.
	 */
	@Override
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		// **************************
		// handle standard actions in the superclass
		// **************************
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		if (!mActionFound) {
			// Both close and cancel ids just hide the dialog; disposing is left to the caller.
			if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionCancel")) {
				setVisible(false);
				mActionFound = true;
			}
		}

		return (mActionFound);
	}

	// **************************************************************************
	// PRIVATE INNER CLASS
	// **************************************************************************

	/**************************************************************************
	 * Inner class that keeps track of the data to hold each row in the table -
	 * only 2 columns here (the system property name and value), so no need to
	 * keep track of each individual piece of data. The header information is
	 * kept in another array.
	 */
	class SystemPropertyTableModel extends AbstractTableModel {
		/**
		 * The property set is captured when the model is created; the array is sized from its
		 * count at that moment.
		 */
		private Properties systemProperties = System.getProperties();
		private String[] columnNames = { "Name", "Value" };
		/**
		 * Six extra slots hold the computed rows; e.g. 50 system properties give 56 rows, the last
		 * six being memory, screen and window sizes.
		 */
		private String[] propertyNames = new String[systemProperties.size() + 6]; // 6
		// are
		// the
		// custom
		// data

		/**********************************************************************
		 * Builds the list of properties for the table model.
		 */
		public void buildPropertyList() {
			// *******************************
			// loop through the property list and get the list of property
			// names
			// *******************************
			Enumeration e = systemProperties.propertyNames();
			int mRow = 0;

			// Fills the first slots in enumeration order; if properties were added after the array
			// was sized, the writes below would run past its end.
			while (e.hasMoreElements()) {
				propertyNames[mRow] = (String) e.nextElement();
				mRow += 1;
			}

			// *******************************
			// now add the custom data for the memory in use, max memory,
			// screen resolution and application window size
			// *******************************
			propertyNames[mRow] = "memory in use";
			// These six names must stay in the same order as the row checks in getValueAt, which
			// find them by offset from the end.
			propertyNames[mRow + 1] = "max memory available";
			propertyNames[mRow + 2] = "screen width";
			propertyNames[mRow + 3] = "screen height";
			propertyNames[mRow + 4] = "application window width";
			propertyNames[mRow + 5] = "application window height";
		}

		/**********************************************************************
		 * Return the number of columns in the table, which is specified by how
		 * many column headers there are.
		 */
		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		/**********************************************************************
		 * Return the number of rows in the table, which is based on the number
		 * of properties in the property array.
		 */
		@Override
		public int getRowCount() {
			// Counts the array, including any null slots left if properties were removed before
			// buildPropertyList ran.
			return propertyNames.length;
		}

		/**********************************************************************
		 * Returns the column header name that corresponds to the passed
		 * parameter. Indexing starts at 0.
		 *
		 * @param col
		 *            the column to get the header for.
		 * @return the column header as a String.
		 */
		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		/**********************************************************************
		 * Returns the data for the table (property name and value).
		 *
		 * @param row
		 *            the row in the table.
		 * @param col
		 *            the column in the table.
		 * @return a String with the appropriate property value.
		 */
		@Override
		public Object getValueAt(int row, int col) {
			String mPropertyName = propertyNames[row];

			if (col == 0) {
				// **************************
				// get the appropriate system property column (name)
				// **************************
				return mPropertyName;
			} else {
				// **************************
				// handle standard java property cases
				// **************************
				if (row < propertyNames.length - 6) {
					// System rows are looked up again on each call, so a value changed since
					// creation shows its current value.
					return System.getProperty(mPropertyName);
				}

				// **************************
				// handle custom data
				// **************************
				if (row == propertyNames.length - 6) {
					// Used heap = total minus free, in whole kilobytes; e.g. 64 MB total with 16
					// MB free gives 49152k.
					return ((Runtime.getRuntime().totalMemory()) - (Runtime.getRuntime().freeMemory())) / 1024 + "k";
				} else if (row == propertyNames.length - 5) {
					return (Runtime.getRuntime().maxMemory()) / 1024 + "k";
				} else if (row == propertyNames.length - 4) {
					Toolkit mKit = Toolkit.getDefaultToolkit();
					Dimension mScreenSize = mKit.getScreenSize();
					return mScreenSize.width + " pixels";
				} else if (row == propertyNames.length - 3) {
					Toolkit mKit = Toolkit.getDefaultToolkit();
					Dimension mScreenSize = mKit.getScreenSize();
					return mScreenSize.height + " pixels";
				} else if (row == propertyNames.length - 2) {
					// Window sizes are read on each render from the owning frame, so they track
					// the frame as it is resized.
					return getAppFrame().getWidth() + " pixels";
				} else if (row == propertyNames.length - 1) {
					return getAppFrame().getHeight() + " pixels";
				} else {
					// Cannot be reached: every row from length-6 to length-1 is matched above.
					return "unknown";
				}
			}
		}
	}
}
