/*
 * An HTML-displaying pane used as a table renderer. One instance stamps every cell: each call
 * resets its colors and text from the table and the cell value, then returns itself to be painted.
 */
package gov.callatec.cdrh.framework.ibf.table;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that shows the value as HTML.
 */
public class IBF_TableRendererHTML extends IBF_EditorPane implements
        TableCellRenderer {
    public IBF_TableRendererHTML() {
        super();

        setEditable(false);
        setContentType("text/html");

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        // adjust margin for html
        Insets mMargin = mGUIProperties.getInsets("edit_text");
        mMargin.top = -16; // pull text up
        setMargin(mMargin);
    }

    /**
     * Return this editor pane for drawing.
     */
    public Component getTableCellRendererComponent(JTable aTable,
            Object aValue, boolean aIsSelected, boolean aIsFocused, int aRow,
            int aColumn) {

        if (aIsSelected) {
            setBackground(aTable.getSelectionBackground());
            setForeground(aTable.getSelectionForeground());
        } else {
            setBackground(aTable.getBackground());
            setForeground(aTable.getForeground());
        }

        // A null value becomes empty text so that content from the previous cell is cleared.
        setText(aValue == null ? "" : aValue.toString());

        return this;
    }
}
