/*
 * Keeps the column names and their text widths in two parallel lists, where position i in one list
 * matches position i in the other. Every add, insert and remove changes both lists so that they
 * stay aligned. Name-based lookups find a column's index in the names list and then read the width
 * at that same index.
 */
package gov.callatec.cdrh.framework.ibf.table;

import java.util.ArrayList;
import java.util.List;

/**
 * IBF_TableConfig holds the ordering of columns and their text widths for
 * table components.
 */
public class IBF_TableConfig {
    /**
     * Column names, in column order; add and insert reject a name that is already present.
     */
    private List columnNames;
    /**
     * Widths as Integer objects, aligned by index with columnNames; the getters cast each element
     * to Integer.
     */
    private List columnTextWidths;

    public IBF_TableConfig() {
        super();

        columnNames = new ArrayList();
        columnTextWidths = new ArrayList();
    }

    public IBF_TableConfig(List aColumnNames, List aColumnTextWidths) {
        super();

        // Stores references to the caller's lists, so any later change to them on either side is
        // shared; the lists must be the same length.
        columnNames = aColumnNames;
        columnTextWidths = aColumnTextWidths;
    }

    public String getColumnName(int aIndex) {
        return (String) columnNames.get(aIndex);
    }

    public int getColumnTextWidth(int aIndex) {
        return ((Integer) columnTextWidths.get(aIndex)).intValue();
    }

    public int getColumnTextWidth(String aName) {
        int mIndex = columnNames.indexOf(aName);

        // An unknown name makes indexOf return -1, and the get then throws.
        return ((Integer) columnTextWidths.get(mIndex)).intValue();
    }

    public boolean insertColumn(String aName, int aWidth, int aIndex) {
        boolean mReturn = false;

        if (!columnNames.contains(aName)) {
            // An index past the end is clamped so the column is appended: with 3 columns, an index
            // of 7 becomes 3.
            if (aIndex > columnNames.size()) {
                aIndex = columnNames.size();
            }

            columnNames.add(aIndex, aName);
            columnTextWidths.add(aIndex, new Integer(aWidth));
            mReturn = true;
        }

        return mReturn;
    }

    public boolean addColumn(String aName, int aWidth) {
        boolean mReturn = false;

        if (!columnNames.contains(aName)) {
            columnNames.add(aName);
            columnTextWidths.add(new Integer(aWidth));
            mReturn = true;
        }

        return mReturn;
    }

    public boolean removeColumn(int index) {
        RuntimeException e = null;

        // Both lists are always attempted before any exception is rethrown, so a failure in one
        // does not skip the removal from the other.
        try {
            columnNames.remove(index);
        } catch (ArrayIndexOutOfBoundsException ae) {
            e = ae;
        }

        try {
            columnTextWidths.remove(index);
        } catch (ArrayIndexOutOfBoundsException ae) {
            e = ae;
        }

        if (e != null) {
            throw e;
        }

        return true;
    }

    public int columnCount() {
        return columnNames.size();
    }
}
