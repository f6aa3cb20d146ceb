package gov.callatec.cdrh.framework.ibf.table;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Provides a table with some standard features added, such as single row
 * selection and alternating row colors.
 */
public class IBF_Table extends JTable {
    public static final int ROW_MARGIN = 4;

    // height of a single row in pixels.
    private int defaultRowHeight;

    private Color evenBack;
    private Color evenFore;

    private Color oddBack;
    private Color oddFore;

    /**
     * Create a standard table.
     */
    public IBF_Table() {
        super();

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setRowSelectionAllowed(true);

        // Captured before setRowHeightInRows, since that call changes getRowHeight(); later calls
        // scale this original single-row height, not an already enlarged one.
        defaultRowHeight = getRowHeight();
        setRowHeightInRows(1);

        evenFore = getForeground();
        evenBack = getBackground();
        oddFore = getForeground();
        oddBack = getBackground();

        // Null traversal keys fall back to the inherited defaults, so Tab moves focus out of the
        // table instead of between cells.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                null);

        InputMap mInputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke mEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Binding Enter to "none" stops the table from moving the selection to the next row when
        // Enter is pressed inside it.
        mInputMap.put(mEnter, "none");
    }

    /**
     * Set the height for each row expressed in number of rows.
     */
    public void setRowHeightInRows(int aNumRows) {
        // Example: with a default height of 16 and aNumRows 2, the row height becomes 16 * 2 + 4 =
        // 36 pixels.
        setRowHeight(defaultRowHeight * aNumRows + ROW_MARGIN);
    }

    /**
     * Return the height to show a specific number of rows, optionally
     * including the header.
     */
    public int getHeightForRows(boolean aIncludeHeader, int aNumRows) {
        return getHeightForRows(aIncludeHeader, aNumRows, false);
    }

    public int getHeightForRows(boolean aIncludeHeader, int aNumRows,
            boolean aIncludeScrollbar) {
        // The base of 1 pixel is added even without a header; the header adds a fixed 18 pixels
        // rather than its measured height.
        int mHeaderHeight = 1;
        if (aIncludeHeader) {
            mHeaderHeight = mHeaderHeight + 18;
        }

        if (aIncludeScrollbar) {
            mHeaderHeight = mHeaderHeight + IBF_UtilGUI.getScrollBarHeight();
        }

        // Example: rows of 20 pixels, 3 rows, with header and no scrollbar gives 20 * 3 + 19 = 79.
        return getRowHeight() * aNumRows + mHeaderHeight;
    }

    /**
     * Set the row colors for even row numbers.
     */
    public void setEvenRowColors(Color aEvenFore, Color aEvenBack) {
        evenFore = aEvenFore;
        evenBack = aEvenBack;
    }

    /**
     * Set the row colors for odd row numbers.
     */
    public void setOddRowColors(Color aOddFore, Color aOddBack) {
        oddFore = aOddFore;
        oddBack = aOddBack;
    }

    public Component prepareRenderer(TableCellRenderer aRenderer, int aRow,
            int aColumn) {
        Component mComponent = super.prepareRenderer(aRenderer, aRow, aColumn);
        // Selected cells keep the selection colors set by the renderer; only unselected cells get
        // the alternating colors.
        if (!isCellSelected(aRow, aColumn)) {
            if (aRow % 2 == 0) {
                mComponent.setForeground(evenFore);
                mComponent.setBackground(evenBack);
            } else {
                mComponent.setForeground(oddFore);
                mComponent.setBackground(oddBack);
            }
        }
        return mComponent;
    }
}
