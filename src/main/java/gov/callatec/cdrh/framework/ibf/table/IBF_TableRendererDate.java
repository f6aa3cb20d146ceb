package gov.callatec.cdrh.framework.ibf.table;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a date object set in a table according to the date format set in the
 * constructor.
 */
public class IBF_TableRendererDate extends DefaultTableCellRenderer {
    protected SimpleDateFormat dateFormatter;

    /**
     * Create instance and set date format.
     */
    public IBF_TableRendererDate(String aDateFormat) {
        dateFormatter = new SimpleDateFormat(aDateFormat);
    }

    /**
     * Override default behavior for returning components to the table.
     */
    public Component getTableCellRendererComponent(JTable aTable,
            Object aValue, boolean aIsSelected, boolean aIsFocused, int aRow,
            int aColumn) {

        Component mComponent = super.getTableCellRendererComponent(aTable,
                aValue, aIsSelected, aIsFocused, aRow, aColumn);

        // Null and any value other than GregorianCalendar show as an empty cell, not the toString
        // text the superclass set.
        if (aValue == null) {
            ((JLabel) mComponent).setText("");
        } else if (aValue instanceof GregorianCalendar) {
            GregorianCalendar mDate = (GregorianCalendar) aValue;
            ((JLabel) mComponent).setText(dateFormatter.format(mDate.getTime()));
        } else {
            ((JLabel) mComponent).setText("");
        }
        return mComponent;
    }
}
