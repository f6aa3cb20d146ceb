/*
 * A month-grid panel: a title bar above a 6-by-7 table of day numbers whose columns start on
 * Sunday, each headed by the first letter of its weekday name. setCalendarDate fills the table and
 * records the first-weekday offset and the month length. setCalendarDay, getCalendarDay and the
 * arrow-key handlers use those two values to convert between a day number and a cell (offset = day
 * + firstDayOfMonth - 1, row = offset / 7, column = offset % 7). Call setCalendarDate before
 * selecting a day, because both fields start at zero. Empty cells hold null and cannot be
 * selected.
 */
package gov.callatec.cdrh.framework.ibf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class IBF_Calendar extends IBF_Panel
{
	private CalendarTitle calendarTitle;
	private CalendarTable calendarTable;

	private String columnNames[] = new String[7];
	private int firstDayOfMonth;
	private int daysInMonth;
	
	public IBF_Calendar()
	{
		super();
		
		calendarTitle = new CalendarTitle();
		calendarTable = new CalendarTable();

		setLayout(new BorderLayout());
		add(calendarTitle, BorderLayout.NORTH);
		add(calendarTable, BorderLayout.CENTER);

		DateFormatSymbols mDateFormatSymbols = new DateFormatSymbols();
		String[] mWeekdays = mDateFormatSymbols.getWeekdays();
		// element zero of the weekdays array is an empty string
		for (int i = 0; i < columnNames.length; i++)
		{
			// getWeekdays lists Sunday at index 1 through Saturday at index 7 in the default
			// locale, so column 0 is Sunday, matching the DAY_OF_WEEK - 1 offset used in
			// setCalendarDate.
			columnNames[i] = mWeekdays[i + 1].substring(0, 1);
		}

	}

	public void setCalendarDate(Calendar aDate)
	{
		// This moves the caller's Calendar to day 1 of its month. Example: if the 1st falls on a
		// Wednesday (DAY_OF_WEEK 4), firstDayOfMonth is 3, day 1 lands at row 0 column 3, and day
		// 31 at offset 33, which is row 4 column 5.
		aDate.set(Calendar.DAY_OF_MONTH, 1);
		firstDayOfMonth = aDate.get(Calendar.DAY_OF_WEEK) - 1;
		daysInMonth = aDate.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Six rows cover the worst case. A 31-day month starting on Saturday (offset 6) ends at
		// offset 36, row 5. Cells never filled stay null.
		String mTableData[][] = new String[6][7];
		int mOffset = firstDayOfMonth;
		int row, column;
		for (int mDay = 1; mDay <= daysInMonth; mDay++)
		{
			row = mOffset / 7;
			column = mOffset % 7;

			mTableData[row][column] = Integer.toString(mDay);
			mOffset++;
		}
		
		DefaultTableModel mTableModel = (DefaultTableModel)calendarTable.getModel();
		mTableModel.setDataVector(mTableData, columnNames);
	}

	public void setStartOfMonth()
	{
		setCalendarDay(1);
	}
	
	public void setEndOfMonth()
	{
		setCalendarDay(daysInMonth);
	}
	
	public void setCalendarDay(int aDay)
	{
		setSelectedCell(aDay + firstDayOfMonth - 1);
	}

	public int getCalendarDay()
	{
		// Reverses the offset formula from the selected cell. With no selection both indexes are
		// -1, which gives a day below 1.
		int mRow = calendarTable.getSelectedRow();
		int mColumn = calendarTable.getSelectedColumn();
		int mOffset = mRow * 7 + mColumn;

		return mOffset - firstDayOfMonth + 1;
	}

	private void setSelectedCell(int aOffset)
	{
		// Selects a single cell by setting the row and column intervals to the same index, then
		// requests focus so that cell shows as current.
		int mRow = aOffset / 7;
		int mColumn = aOffset % 7;

		calendarTable.setRowSelectionInterval(mRow, mRow);
		calendarTable.setColumnSelectionInterval(mColumn, mColumn);

		calendarTable.requestFocusInWindow();
	}

	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	////////////////////////////////////////////////////
	
	// Supporting classes:
	
	private class CalendarTitle extends IBF_Panel
	{
		private IBF_Label labelTitle;
		private SimpleDateFormat labelFormat;

		public CalendarTitle()
		{
			setLayout(new BorderLayout());
			labelFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
			
			BorderFactory.createRaisedBevelBorder();
			
			labelTitle = new IBF_Label();
			labelTitle.setBorder(BorderFactory.createRaisedBevelBorder());
			labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
			add(labelTitle, BorderLayout.CENTER);

			BasicArrowButton mButtonPrevMonth = new BasicArrowButton(SwingConstants.WEST);
			add(mButtonPrevMonth, BorderLayout.WEST);

			BasicArrowButton mButtonNextMonth = new BasicArrowButton(SwingConstants.EAST);
			add(mButtonNextMonth, BorderLayout.EAST);
		}

		public void setTitle(Calendar aDate)
		{
			labelTitle.setText(labelFormat.format(aDate.getTime()));
		}

	}
	
	private class CalendarTable extends JTable
	{
		public CalendarTable()
		{
			super();

			setRowSelectionAllowed(false);

			TableCellRenderer mTableCellRenderer = new CalendarCellRenderer();
			setDefaultRenderer(Object.class, mTableCellRenderer);

			JTableHeader mHeader = getTableHeader();
			mHeader.setReorderingAllowed(false);
			mHeader.setResizingAllowed(false);

			int mCharWidth = getFontMetrics(getFont()).charWidth('w') * 3;
			int mColumns = getColumnCount();
			TableColumn mColumn;
			for (int i = 0; i < mColumns; i++)
			{
				mColumn = getColumnModel().getColumn(i);
				mColumn.setPreferredWidth(mCharWidth);
			}

			addKeyListener(new CalendarTableKeyListener());

		}

		// prohibits selecting row,col that do not contain a date
		@Override
		public void changeSelection(int aRow, int aColumn, boolean aToggle, boolean aExtend)
		{
			// getValueAt returns null for the cells setCalendarDate left empty, e.g. offsets 0 to
			// 2 when the month starts on a Wednesday.
			Object mCellObject = getValueAt(aRow, aColumn);
			if (mCellObject != null)
			{
				super.changeSelection(aRow, aColumn, aToggle, aExtend);
			}
		}

		@Override
		public boolean isCellEditable(int nRow, int nCol)
		{
			return false;
		}

		@Override
		public boolean isManagingFocus()
		{
			return false;
		}
		
		private void processPageUp(KeyEvent e)
		{
			
		}

		private void processPageDown(KeyEvent e)
		{
			
		}

		private void processLeft(KeyEvent e)
		{
			// Consuming the event stops the table's own left-arrow handling. At day 1 the event is
			// not consumed, and changeSelection then keeps the selection off the empty cell before
			// it. A Sunday wraps to the Saturday of the row above: with firstDayOfMonth 3, day 5
			// at row 1 column 0 moves to day 4 at row 0 column 6.
			int mDay = getCalendarDay();
			if (mDay > 1)
			{
				e.consume();
				setCalendarDay(mDay - 1);
			}
		}

		private void processRight(KeyEvent e)
		{
			int mDay = getCalendarDay();
			// The lower bound also skips the no-selection case, where getCalendarDay returns a
			// value below 1.
			if (mDay >= 1 && mDay < daysInMonth)
			{
				e.consume();
				setCalendarDay(mDay + 1);
			}
		}

		private class CalendarTableKeyListener implements KeyListener
		{
			@Override
			public void keyPressed(KeyEvent aEvent)
			{
				int mKeyCode = aEvent.getKeyCode();
				switch (mKeyCode)
				{
					case KeyEvent.VK_PAGE_UP:
						processPageUp(aEvent);
						break;

					case KeyEvent.VK_PAGE_DOWN:
						processPageDown(aEvent);
						break;

					case KeyEvent.VK_LEFT:
						processLeft(aEvent);
						break;

					case KeyEvent.VK_RIGHT:
						processRight(aEvent);
						break;

				}
			}

			@Override
			public void keyReleased(KeyEvent aEvent)
			{
			}
			@Override
			public void keyTyped(KeyEvent aEvent)
			{
			}
		}

		private class CalendarCellRenderer extends DefaultTableCellRenderer
		{
			@Override
			public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected, boolean aHasFocus, int aRow, int aColumn)
			{
				super.getTableCellRendererComponent(aTable, aValue, aIsSelected, aHasFocus, aRow, aColumn);
				setHorizontalAlignment(SwingConstants.CENTER);
	
				setOpaque(true);
				// The background depends on focus, not selection: only the cell holding focus
				// takes the table's background, and all other cells are white.
				if (!aHasFocus)
	            {
					setBackground(Color.white);
	            }
	            else
	            {
	                setBackground(aTable.getBackground());
	            }
	            
				return this;
			}
		}
	}
}
