package gov.callatec.cdrh.framework.ibf.table;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_MDRCodeTreeTableNode;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer for MDR code tree table nodes.
 */
public class IBF_TableRendererMDRCode extends JLabel implements
        TableCellRenderer {

    private IBF_MDRCodeTreeTableNode treeTableNode;

    public Component getTableCellRendererComponent(JTable aTable,
            Object aValue, boolean aSelected, boolean aFocused, int aRowIndex,
            int aColumnIndex) {

        if (aValue instanceof IBF_MDRCodeTreeTableNode) {
            // Non-node values leave the node from the previous call in place; if no node has been
            // seen yet, the calls below throw NullPointerException.
            treeTableNode = ((IBF_MDRCodeTreeTableNode) aValue);
        }

        // The node's own offsets set the padding, so each node controls its indentation within the
        // cell.
        Border mBorder = BorderFactory.createEmptyBorder(treeTableNode
                .getTopOffset(), treeTableNode.getLeftOffset(), treeTableNode
                .getBottomOffset(), treeTableNode.getRightOffset());

        setBorder(mBorder);

        // selectable entries use the general font, others the header font.
        if (treeTableNode.isSelectable()) {
            setFont(IBF_Util.getGUIProperties().getFont("general_text"));
        } else {
            setFont(IBF_Util.getGUIProperties().getFont("header_text"));
        }

        // nodes with registered listeners show an expanded or collapsed icon,
        // others the leaf icon.
        if (treeTableNode.getRegisteredListeners().size() > 0) {
            if (treeTableNode.isExpanded()) {
                // The icon is cleared first since the same label is reused for every row and may
                // hold the previous row's icon.
                setIcon(null);
                setIcon(treeTableNode.getExpandedIcon());
            } else {
                setIcon(null);
                setIcon(treeTableNode.getCollapsedIcon());
            }
        } else {
            // if a deprecation entry then don't show an icon.
            setIcon(null);
            if (!treeTableNode.isDeprecation()) {
                setIcon(treeTableNode.getLeafIcon());
            }
        }

        // determine colors and assign text.
        if (aSelected) {
            setBackground(aTable.getSelectionBackground());
            setForeground(aTable.getSelectionForeground());
        } else {
            setBackground(aTable.getBackground());
            setForeground(aTable.getForeground());
        }

        setText(treeTableNode.getName());

        // Opaque is required for the JLabel to paint the background colors set above.
        setOpaque(true);
        setVisible(true);

        return this;
    }
}
