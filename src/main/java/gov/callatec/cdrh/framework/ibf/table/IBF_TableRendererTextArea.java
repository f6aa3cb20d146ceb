/*
 * A word-wrapping text area used as a table renderer. The font and margins are set once from the
 * GUI properties. Each call then sets the selection-dependent colors and the cell text, and
 * returns this same component for painting.
 */
package gov.callatec.cdrh.framework.ibf.table;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that shows the value in a wrapping text area.
 */
public class IBF_TableRendererTextArea extends JTextArea implements
        TableCellRenderer {
    public IBF_TableRendererTextArea() {
        super();

        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(GUIProperties.getFont("general_text"));
        setMargin(GUIProperties.getInsets("edit_text"));
    }

    /**
     * Return the JTextArea component for drawing.
     */
    public Component getTableCellRendererComponent(JTable aTable,
            Object aValue, boolean aIsSelected, boolean aIsFocused, int aRow,
            int aColumn) {

        // The colors must be reset on every call, because the single instance is shared across all
        // cells.
        if (aIsSelected) {
            setBackground(aTable.getSelectionBackground());
            setForeground(aTable.getSelectionForeground());
        } else {
            setBackground(aTable.getBackground());
            setForeground(aTable.getForeground());
        }

        // A null value becomes empty text; otherwise the value's toString is shown.
        setText(aValue == null ? "" : aValue.toString());

        return this;
    }
}
