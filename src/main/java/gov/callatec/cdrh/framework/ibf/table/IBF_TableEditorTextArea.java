/*
 * A cell editor that edits text in a word-wrapping text area instead of the text field given to
 * the superclass. Each edit loads the cell value into the same shared text area and returns it
 * wrapped in a new borderless scroll pane. The edited text is read back from that text area.
 */
package gov.callatec.cdrh.framework.ibf.table;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Table cell editor that edits the value in a wrapping text area.
 */
public class IBF_TableEditorTextArea extends DefaultCellEditor {
    private JTextArea textArea = new JTextArea();

    public IBF_TableEditorTextArea() {
        // DefaultCellEditor needs an editor component, but the editing itself happens in textArea.
        super(new JTextField());

        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(true);
    }

    public Component getTableCellEditorComponent(JTable aTable, Object aValue,
            boolean aIsSelected, boolean aIsFocused, int aRow, int aColumn) {

        if (aIsSelected) {
            textArea.setBackground(aTable.getSelectionBackground());
            textArea.setForeground(aTable.getSelectionForeground());
        } else {
            textArea.setBackground(aTable.getBackground());
            textArea.setForeground(aTable.getForeground());
        }

        textArea.setText(aValue == null ? "" : aValue.toString());
        // A new scroll pane is made on every call, reusing the one shared text area.
        JScrollPane mScrollPane = new JScrollPane(textArea);
        mScrollPane.setBorder(BorderFactory.createEmptyBorder());

        return mScrollPane;
    }

    public Object getCellEditorValue() {
        return textArea.getText();
    }

    /**
     * Accepts every event, so editing starts without the click count the superclass would check.
     */
    public boolean isCellEditable(EventObject aEventObject) {
        return true;
    }
}
