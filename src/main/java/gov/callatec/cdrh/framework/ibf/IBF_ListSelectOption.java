package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class implements a list component, which allows selection from the
 * list items with a check box type of default selection display.
 */
public class IBF_ListSelectOption extends JList {
	// Member data for the class
	private DefaultListModel listModel;
	/**
	 * This is the caller's list, not a copy, so toggles change it directly. It holds item strings,
	 * so identical options share one checked state.
	 */
	private ArrayList selectedList;
	private Color selectionColor;

	/**
	 * Instantiates a IBF_ListSelectOption object based on the specified option list
	 * and selected list.
	 *
	 * @param aOptionList the array list of options to be displayed
	 * @param aSelectedList the array list of selected options
	 */
	public IBF_ListSelectOption(Vector aOptionList, ArrayList aSelectedList){
		// Create the initial interface

		selectedList = aSelectedList;
		listModel = new DefaultListModel();
		// Index 0 of aOptionList is never shown, so each row is one less than its option index.
		// For example, option 3 appears at row 2.
		for (int i = 1; i < aOptionList.size(); i++){
			// Exclude the first element of the option list
			listModel.addElement(aOptionList.get(i)); }
		setModel(listModel);

		// Retrieve information used from the properties manager for GUI implementation
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		// Read once at construction, so later property changes do not affect this list.
		selectionColor = mGUIProperties.getColor("selection");

		// Add event listeners

		ItemListMouseListener mouseListener = new ItemListMouseListener();
		addMouseListener(mouseListener);
		ItemListKeyListener keyListener = new ItemListKeyListener();
		addKeyListener(keyListener);
		// The selection listener only reports highlight changes. The checked state changes only on
		// a double-click or the Enter key.
		ItemListSelectionListener selectionListener = new ItemListSelectionListener();
		addListSelectionListener(selectionListener);
		ItemListCellRenderer cellRenderer = new ItemListCellRenderer();
		setCellRenderer(cellRenderer); }

	/**
	 * Method to define after user clicks an item from the list.
	 *
	 * @param aSelectedIndex the selected index from the list
	 * @param aSelectedValue the selected value from the list */
	public void selectionChanged(int aSelectedIndex, String aSelectedValue){ }

	/**
	 * Method to define after the selection status of an item has been toggled.
	 *
	 * @param aSelectedIndex the selected index from the list
	 * @param aSelectedValue the selected value from the list */
	public void selectionStatusUpdated(int aSelectedIndex, String aSelectedValue){ }

	/**
	 * Returns the number of selected list items.
	 *
	 * @return the selected count
	 */
	public int getSelectedCount(){
		// Return the number of items that have been selected
		return selectedList.size(); }

	/**
	 * Toggles the selection status of the option at the specified index.
	 *
	 * @param aOptionIndex the a option index
	 */
	public void optionSelected(int aOptionIndex){
		// Move the option that was selected to the selected list
		String mCurrentValue = (String)listModel.getElementAt(aOptionIndex);
		// contains and remove compare by equals, so the first equal string is removed.
		if (selectedList.contains(mCurrentValue)){
			// Remove an item that has been currently selected
			selectedList.remove(mCurrentValue); }
		else{
			// Add an item that has not been currently selected
			selectedList.add(mCurrentValue); }
		// Force the element to change so that the check/blank icon can be refreshed
		listModel.setElementAt(mCurrentValue, aOptionIndex);
		// Invoke the custom update procedure so that the item change status can be incorporated
		//    into an external repository for logging selections
		selectionStatusUpdated(aOptionIndex, mCurrentValue); }

	/**
	 * The Class ItemListCellRenderer defines the settings for how list items
	 * are to be displayed. 
	 */
	private class ItemListCellRenderer extends JLabel implements ListCellRenderer { 
		/* (non-Javadoc)
		 * @see javax.swing.ListCellRenderer
		 * getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			// Define the text to be displayed for each item
			String mItemText = value.toString();
			// This text is also the key looked up in selectedList to choose the checked or blank
			// icon.
			setText(mItemText);
			setFont(UIManager.getFont("List.font"));
			setOpaque(true);

			// Retrieve information used from the properties manager for GUI implementation
			IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
			// The icon path is the images location concatenated with the file name, so the
			// location must end with a separator.
			String mImageFileLoc = GUIProperties.getFileLocation("images");
			String mImageFileName = "";
			setForeground(Color.black);

			// Define the background color based on if it has been selected or not
			if (isSelected){
				setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
				setBackground(selectionColor); }
			else{
				setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
				setBackground(list.getBackground()); }

			// Define the item-specific icon
			if (selectedList.contains(mItemText)){
				mImageFileName = GUIProperties.getFileName("selected_item");
				setIcon(IBF_UtilGUI.getIconFromResource(mImageFileLoc + mImageFileName)); }
			else{
				mImageFileName = GUIProperties.getFileName("blank");
				setIcon(IBF_UtilGUI.getIconFromResource(mImageFileLoc + mImageFileName)); }
			return this; } }

	/**
	 * The Class ItemListSelectionListener defines the behavior
	 * if the selection status is changed.   
	 */
	private class ItemListSelectionListener implements ListSelectionListener { 
		/* (non-Javadoc)
		 * @see javax.swing.event.ListSelectionListener
		 * valueChanged(javax.swing.event.ListSelectionEvent)
		 */
		public void valueChanged(ListSelectionEvent aEvent) {
			// Invoke code ONLY if the selection is done (i.e., mouse button
			//   is released. This also fixes the problem of having two events
			//   fire when a selection is done)
			if (!aEvent.getValueIsAdjusting()) {
				JList mList = (JList) aEvent.getSource();
				int mSelectedIndex = mList.getSelectedIndex();
				// A value of -1 means nothing is highlighted; no callback is made then.
				if(mSelectedIndex >= 0){
					String mSelectedValue = (String) listModel.getElementAt(mSelectedIndex);
					selectionChanged(mSelectedIndex, mSelectedValue); } } } }

	/**
	 * The Class ItemListMouseListener defines the behavior
	 * if the user selects an item using the mouse.   
	 */
	private class ItemListMouseListener extends MouseAdapter { 
		/* (non-Javadoc)
		 * @see javax.swing.event.MouseAdapter
		 * mouseClicked(javax.swing.event.MouseEvent)
		 */
		public void mouseClicked(MouseEvent aEvent){
			// A single click only highlights the row. Only a click count of exactly 2 toggles, so
			// a triple click does not.
			if (aEvent.getClickCount() == 2){
				// Perform a mouse click for the double click event
				Point mPoint = aEvent.getPoint();
				JList mList = (JList)aEvent.getSource();
				// locationToIndex returns the nearest row, so a double-click below the last item
				// toggles that item. It returns -1 only for an empty list.
				int mIndex = mList.locationToIndex(mPoint);
				if (mIndex >= 0){
					optionSelected(mIndex); } } } }

	/**
	 * The Class ItemListKeyListener defines the behavior
	 * if the user selects an item from the list.   
	 */
	private class ItemListKeyListener implements KeyListener { 
		/* (non-Javadoc)
		 * @see java.awt.event.KeyListener
		 * keyPressed(java.awt.event.KeyEvent)
		 */
		public void keyPressed(KeyEvent aEvent){
			// Enter toggles the highlighted row, giving keyboard users the same toggle as a
			// double-click.
			if (aEvent.getKeyCode() == KeyEvent.VK_ENTER){
				JList mList = (JList)aEvent.getSource();
				int mIndex = mList.getSelectedIndex();
				if (mIndex >= 0){
					optionSelected(mIndex); } } }
		
		/**
		 * Required by KeyListener; only keyPressed is used.
		 */
		public void keyReleased(KeyEvent keyEvent) { }
		public void keyTyped(KeyEvent keyEvent) { } }

}
