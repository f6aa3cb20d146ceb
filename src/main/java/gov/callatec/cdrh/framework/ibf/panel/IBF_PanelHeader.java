package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.border.CompoundBorder;

/**
 * A multi row/column panel that allows setting label and value
 * where label is smaller and fixed size but display value for rows/columns
 * are stretched out according to their display weights.  For instance:
 * <code>
 *                Last Name: Jones    Block: A
 *               First Name: John        Lot: 2
 *                  Street1: 100 Main Street
 * </code>
 * The items are placed in a grid bag panel in the center of a border layout.
 */
public class IBF_PanelHeader extends IBF_Panel
{
        /** Default amount of whitespace (pixels) between non-equal columns. */
        public static final int SPACE_BETWEEN_COLUMNS = 5;
        /** Default whitespace (pixels) between a label on the left and its value on the right. */
        public static final int SPACE_BETWEEN_LABEL_VALUE = 5;

        /** Margin for the border around whole item. */
        private Insets panelMargin;

        /** Whitespace (pixels) between unequal columns. */
        private int spaceBetweenColumns;
        /** Whitespace (pixels) between labels and values. */
        private int spaceBetweenLabelValue;
        /** Font for labels on left. */
        private Font fontLabel;
        /** Font for values on right. */
        private Font fontValue;

        /** List of header items that make up the header panel. */
        private ArrayList itemList;

        /**
         * Default constructor.
         */
        public IBF_PanelHeader()
        {
               // Initialize instance variables.
               setLayout(new java.awt.BorderLayout());

               // Initialize instance variables according to the GUI properties.
               IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
               // Margin, spacing and fonts are set here before any item is added, because each
               // HeaderItem copies the fonts current at its creation.
               setMargin(mGUIProperties.getInsets("view_text"));
               setSpaceBetweenColumns(SPACE_BETWEEN_COLUMNS);
               setSpaceBetweenLabelValue(SPACE_BETWEEN_LABEL_VALUE);
               setLabelFont(mGUIProperties.getFont("header_text"));
               setValueFont(mGUIProperties.getFont("general_text"));

               // Items are kept in insertion order; a later add at the same row and column
               // replaces the earlier item in place.
               itemList = new ArrayList();
        }

        /**
         * Add a header item to this panel.
         *
         * @param aRow Row for item
         * @param aColumn Column for item
         * @param aLabelText Text for label of item
         * @param aDisplayWeight Weight of value item, weight determines its size relative to other weights
         */
	public void addHeaderItem(int aRow, int aColumn, String aLabelText, double aDisplayWeight)
	{
               // The new item takes the fonts set at this moment; changing the fonts afterwards
               // does not restyle existing items.
               HeaderItem  mHeaderItem = new HeaderItem(aRow, aColumn, aLabelText, aDisplayWeight);

               // Try to find if the header item is already in the list.
               int  mIndex = getHeaderItemIndex(aRow, aColumn);
               // Row and column together form the key, so each grid cell holds at most one item.
               if (mIndex == -1)
               {
                      itemList.add(mHeaderItem);
               } else
               {
                      // The replaced item's value text is lost; the new item starts with a
                      // single-space value.
                      itemList.set(mIndex, mHeaderItem);
               }
	}

        /**
         * Return the specified header item.  Returns null if item not found.
         * 
         * @param aRow Row of item
         * @param aColumn Column of item
         * @return Header item
         */
	public HeaderItem getHeaderItem(int aRow, int aColumn)
	{
               // Returns null when no item sits at this row and column, so callers must check
               // before use.
               HeaderItem  mResult = null;

               int  mIndex = getHeaderItemIndex(aRow, aColumn);
               if (mIndex != -1)
               {
                      mResult = (HeaderItem)itemList.get(mIndex);
               }

               return mResult;
	}

        /**
         * Arranges the panel with the added items so that
         * each column and row line up.
         */
	public void arrangePanel()
	{
               // Remove current panels and rebuild the panel.
               removeAll();

               // Create the compound border around the header.
               CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundBevelPanelBorder(0, null, panelMargin);
               // The border is rebuilt from the current margin on every call, so margin changes
               // only show after arrangePanel runs again.
               setBorder(mBorder);

               // Create a grid bag panel to hold the header items.
               IBF_Panel mPanel = new IBF_Panel();
               mPanel.setLayout(new GridBagLayout());
               // One constraints object is reused for all cells; insets, gridx, gridy and weightx
               // are reassigned for every label and value, so no setting leaks from one item to
               // the next.
               GridBagConstraints  mConstraints = new GridBagConstraints();
               mConstraints.gridwidth  = 1;
               mConstraints.gridheight = 1;
               mConstraints.anchor     = GridBagConstraints.NORTHWEST;
               mConstraints.fill       = GridBagConstraints.HORIZONTAL;

               // Add all of the header items to the grid bag panel.
               for (int i = 0; i < itemList.size(); i++)
               {
                      HeaderItem mHeaderItem = (HeaderItem)itemList.get(i);

                      // Each item takes two grid columns: one for the label and one for the value.
                      int  mActualDisplayColumn = mHeaderItem.getColumn() * 2;

                      // Only the first logical column starts flush left; every later column gets
                      // spaceBetweenColumns before its label.
                      if (mActualDisplayColumn == 0)
                      {
                              mConstraints.insets = new Insets(0, 0, 0, 0);
                      } else
                      {
                              mConstraints.insets = new Insets(0, spaceBetweenColumns, 0, 0);
                      }

                      // Place the label on the left.
                      mConstraints.gridx  = mActualDisplayColumn;
                      mConstraints.gridy  = mHeaderItem.getRow();
                      // Labels take zero weight so they stay at their preferred width and only
                      // values absorb extra horizontal space.
                      mConstraints.weightx = 0;
                      mPanel.add(mHeaderItem.getLabel(), mConstraints);

                      // Place the value on the right and stretch if possible.
                      mConstraints.insets = new Insets(0, spaceBetweenLabelValue, 0, 0);
                      mConstraints.gridx  = mActualDisplayColumn + 1;
                      mConstraints.gridy  = mHeaderItem.getRow();
                      // Extra width is shared among values in proportion to their weights; for
                      // weights 2.0 and 1.0 in one row the first value gets two thirds of the
                      // slack.
                      mConstraints.weightx = mHeaderItem.getDisplayWeight();
                      mPanel.add(mHeaderItem.getValue(), mConstraints);
               }

               // Add the panel to the center of the layout.
               add(mPanel, java.awt.BorderLayout.CENTER);
	}

        /**
         * Set value text of specified header item.
         *
         * @param aRow Row of item to set
         * @param aColumn Column of item to set
         * @param aValue Value to set for item
         */
	public void setValueText(int aRow, int aColumn, String aValue)
	{
               // Get the specified value and set the specified value.
               HeaderItem  mHeaderItem = getHeaderItem(aRow, aColumn);
               // Setting text for a cell that has no item is silently ignored.
               if (mHeaderItem != null)
               {
                      mHeaderItem.getValue().setText(aValue);
               }
	}

         /**
          * Set the margin around the panel.
          *
          * @param aMargin New margin for panel
          */
	public void setMargin(Insets aMargin)
	{
               // Takes effect only on the next arrangePanel call.
               panelMargin = aMargin;
	}

         /**
          * Return the panel margin.
          * 
          * @return Panel margins
          */
	public Insets getMargin()
	{
               return panelMargin;
	}

         /**
          * Sets the space between unequal columns in pixels.
          *
          * @param aSpaceBetweenColumns Specified number of pixels for space between unequal columns
          */
	public void setSpaceBetweenColumns(int aSpaceBetweenColumns)
	{
               spaceBetweenColumns = aSpaceBetweenColumns;
	}

         /**
          * Returns the space between unequal columns in pixels.
          * 
          * @return Number of pixels
          */
	public int getSpaceBetweenColumns()
	{
               return spaceBetweenColumns;
	}

        /**
         * Sets the space between a label and its value in pixels.
         *
         * @param aSpaceBetweenLabelValue Specified number of pixels between label and value
         */
	public void setSpaceBetweenLabelValue(int aSpaceBetweenLabelValue)
	{
               spaceBetweenLabelValue = aSpaceBetweenLabelValue;
	}

	/**
         * Returns the space between a label and its value in pixels.
         * 
         * @return Number of pixels
         */
	public int getSpaceBetweenLabelValue()
	{
               return spaceBetweenLabelValue;
	}

        /**
         * Set the label font.
         * 
         * @param aLabelFont Font to use
         */
	public void setLabelFont(Font aLabelFont)
	{
               fontLabel = aLabelFont;
	}

        /**
         * Return the label font.
         * 
         * @return Label font used
         */
	public Font getLabelFont()
	{
               return fontLabel;
	}

        /**
         * Set the value font.
         *
         * @param aValueFont Font to use
         */
	public void setValueFont(Font aValueFont)
	{
               fontValue = aValueFont;
	}

        /**
         * Return the value font.
         * 
         * @return Value font used
         */
	public Font getValueFont()
	{
               return fontValue;
	}

        /**
         * Return the index of the specified header item.
         * 
         * @param aRow Row of item
         * @param aColumn Column of item
         * @return Index to header item or -1 if not found
         */
        private int getHeaderItemIndex(int aRow, int aColumn)
        {
               // Linear search in insertion order; the first match is returned, and -1 means no
               // item at that cell.
               int  mResult = -1;

               for (int i = 0; i < itemList.size(); i++)
               {
                      HeaderItem  mHeaderItem = (HeaderItem)itemList.get(i);
                      if ((mHeaderItem.getRow() == aRow) && (mHeaderItem.getColumn() == aColumn))
                      {
                             mResult = i;
                             break;
                      }
               }

               return mResult;
        }


        //================================================================
        /** Class that holds a single unit for a header panel (i.e. "label: value"). */
        public class HeaderItem
        {
               /** Row location. */
	       private int row;
               /** Column location. */
	       private int column;
               /** Label. */
	       private IBF_Label label;
               /** value. */
	       private IBF_Label value;
               /** Weight for value - how it will be stretched out. */
               private double displayWeight;

	       /**
                * Constructor that initializes all properties.
                *
                * @param aRow Row location
                * @param aColumn Column location
                * @param aLabelText Text for label item
                * @param aDisplayWeight Display weight for value - determines size relative to other weights
                */
	       public HeaderItem(int aRow, int aColumn, String  aLabelText, double aDisplayWeight)
	       {
                      // Set up instance variables based on specified parms.
                      row    = aRow;
                      // Row and column are fixed for the item's life; there are no setters, so
                      // moving an item means adding a new one.
                      column = aColumn;
                      label  = new IBF_Label();
                      // Fonts are read from the enclosing panel at construction, which is why this
                      // is an inner, non-static class.
                      label.setFont(getLabelFont());
                      label.setText(aLabelText);
                      // A single space rather than an empty string gives the value label a nonzero
                      // height before any text is set.
                      value  = new IBF_Label(" ");
                      value.setFont(getValueFont());

                      setDisplayWeight(aDisplayWeight);
	       }

	       /**
                * Returns the row location for this item.
                * 
                * @return Row location
                */
	       public int getRow()
	       {
                      return row;
	       }

	       /**
                * Returns the column location for this item.
                * 
                * @return Column location
                */
	       public int getColumn()
	       {
                      return column;
	       }

	       /**
                * Returns the label for this item.
                * 
                * @return the label for this item
                */
	       public IBF_Label getLabel()
	       {
                      return label;
	       }

	       /**
                * Returns the value part of this item.
                * 
                * @return The value
                */
	       public IBF_Label getValue()
	       {
                      return value;
	       }

	       /**
                * Set the display weight for the value
                * 
                * @param aDisplayWeight Weight to use for size determination of the value
                */
	       public void setDisplayWeight(double aDisplayWeight)
	       {
                      displayWeight = aDisplayWeight;
	       }

	       /**
                * Returns the current display weight
                * 
                * @return The display weight
                */
	       public double getDisplayWeight()
	       {
                      return displayWeight;
	       }
        }
}
/** END OF FILE */
