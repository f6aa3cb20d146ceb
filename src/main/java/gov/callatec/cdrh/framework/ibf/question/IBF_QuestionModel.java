package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogModelInfo;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
* the intelligent battery framework question container and input widget for
* model information. this allows multiple model information entry.
*/

public class IBF_QuestionModel extends IBF_Question
	implements IBF_QuestionDataEntryInterface
{
	public static final String	TOOLTIP_NEW = "Add Model";
	public static final String	TOOLTIP_EDIT = "Edit Selected Model";
	public static final String	TOOLTIP_DELETE = "Delete Selected Model";
	public static final String	TOOLTIP_MOVEITEMUP = "Move Model Up";
	public static final String	TOOLTIP_MOVEITEMDOWN = "Move Model Down";

	private IBF_QuestionText						questionTextPanel;
	private IBF_Table									tableList;
	private ListTableModel						tableModelList;
	private IBF_ScrollPane							scrollPane;
	private IBF_QuestionIndent					questionIndentPanel;
	private boolean										includeIndent;
	private boolean										includeHint;
	private IBF_Label									statusLabel;
	private IBF_Button									newButton;
	private IBF_Button									editButton;
	private IBF_Button									deleteButton;
	private IBF_Button									moveUpButton;
	private IBF_Button									moveDownButton;
	private int												displayedRowCount;
	private int												minRowCount;
	private int												maxRowCount;
	private int												format;
	private Border										questionBorder;
	private boolean										enable;
	private String										textModelName;
	private String										textFamilyName;
	private String										textBrandName;
	private int												lengthModelName;
	private int												lengthFamilyName;
	private int												lengthBrandName;
	private boolean										clearTradeNameOnAdd;
	private boolean										includeBrandName;
	private ArrayList									itemList;

	/**
	* constructor - create a model question object
	*/

	public IBF_QuestionModel()
	{
		this("", null, false);
	}

	/**
	* constructor - create a model question object
	* @param aQuestionText question text.
	* @param aQuestionBorder color and shape of the question wrapper.
	*/

	public IBF_QuestionModel(String aQuestionText, Border aQuestionBorder)
	{
		this(aQuestionText, aQuestionBorder, false);
	}

	/**
	* constructor - create a model question object
	* @param aQuestionText question text.
	* @param aQuestionBorder color and shape of the question wrapper.
	* @param aIncludeIndent include indentation
	*/

	public IBF_QuestionModel
	(
		String aQuestionText,
		Border aQuestionBorder,
		boolean aIncludeIndent
	)
	{
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;

		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);

		textModelName = "Model Name";
		textFamilyName = "Model Family";
		textBrandName = "Brand Name";

		lengthModelName = 50;
		lengthFamilyName = 50;
		lengthBrandName = 50;

		clearTradeNameOnAdd = false;
		includeBrandName = true;

		// model and family order
		setFormat(0);

		initControls();

		if (includeIndent)
		questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

		setDisplayedRowCount(3);

		// The UI is built last, after all components exist.
		buildQuestionUI(questionFactory.getQuestionModelUI());
	}

	/**
	* constructor - create a model question object
	* @param aQuestionData the intelligent battery framework question
	*/

	public IBF_QuestionModel(IBF_QuestionData aQuestionData)
	{
		setQuestionData(aQuestionData);

		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		questionBorder = IBF_UtilGUI.getQuestionBorder();
		includeIndent = mConfig.getBoolean("indentInclude");
		includeHint = mConfig.getBoolean("hintInclude");
		clearTradeNameOnAdd = mConfig.getBoolean("modelTradeClearOnAdd");
		includeBrandName = mConfig.getBoolean("modelBrandInclude");

		questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
			questionBorder,mConfig.getBoolean("responseRequired"),
			mConfig.getBoolean("responseCritical"),includeHint);

		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);

		setFormat(mConfig.getInt("format"));
		setMinRowCount(mConfig.getInt("minValue"));
		setMaxRowCount(mConfig.getInt("maxValue"));

		textModelName = IBF_UtilStr.getSetting(mConfig.getText("label1Text"), "Model Name");
		textFamilyName = IBF_UtilStr.getSetting(mConfig.getText("label2Text"), "Model Family");
		textBrandName = IBF_UtilStr.getSetting(mConfig.getText("label3Text"), "Brand Name");
		lengthModelName = mConfig.getInt("modelLength");
		lengthFamilyName = mConfig.getInt("modelFamilyLength");
		lengthBrandName = mConfig.getInt("modelBrandLength");

		initControls();

		if (includeIndent)
		questionIndentPanel = new IBF_QuestionIndent(aQuestionData);

		if (includeHint)
		{
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}

		setDisplayedRowCount(mConfig.getInt("rowCount"));
		setEnabled(mConfig.getBoolean("enabledStatus"));
		// The response is loaded after the enabled status is set, so a disabled question still
		// shows the stored items; setEnabled's clear only empties a list that is not yet loaded.
		setResponse(mResponse);

		buildQuestionUI(questionFactory.getQuestionModelUI());
	}

	/**
	* get the ibf question type
	* @return ibf question type
	*/

	public String getQuestionType()
	{
		return "MODEL";
	}

	/**
	* determine if this object can accept focus
	* @return true if this object can accept focus; otherwise, false
	*/

	public boolean canRequestFocus()
	{
		return true;
	}

	/**
	* determine if this object can currently get the input focus
	* @return true if this object can currently get the input focus; otherwise, false
	*/
	
	public boolean isCurrentlyFocusable()
	{
		return enable;
	}

	/**
	* set focus to the initial component for this object
	*/

	public void setInitialFocus()
	{
		// The new button gets focus because it is the one control usable even when the list is
		// empty.
		newButton.requestFocusInWindow();
	}

	// wrapper methods -------------------------------------------------

	/**
	* set the ibf question wrapper border
	* @param aQuestionBorder color and shape of the question wrapper
	*/

	public void setQuestionBorder(Border aQuestionBorder)
	{
		if (questionBorder != aQuestionBorder)
		{
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionModelUI());
		}
	}

	/**
	* get the ibf question wrapper border
	* @return ibf question wrapper border
	*/

	public Border getQuestionBorder()
	{
		return questionBorder;
	}

	/**
	* set the indentation status
	* @param aIncludeIndent include indentation
	*/

	public void setIncludeIndent(boolean aIncludeIndent)
	{
		if (includeIndent != aIncludeIndent)
		{
			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionModelUI());
		}
	}

	/**
	* get the indentation status
	* @return the indentation status: true--include indent; otherwise--no indent
	*/

	public boolean getIncludeIndent()
	{
		return includeIndent;
	}

	// hint methods -------------------------------------------------

	/**
	* set the hint status
	* @param aHintStatus question display hint tree status 
	*/

	public void setHintStatus(boolean aHintStatus)
	{
		questionTextPanel.setHint(aHintStatus);
	}

	/**
	* get the hint status
	* @return question display hint tree status
	*/

	public boolean getHintStatus()
	{
		return questionTextPanel.getHint();
	}

	/**
	* set the hint text
	* @param aHintText hint text
	*/

	public void setHintText(String aHintText)
	{
		questionTextPanel.setHintText(aHintText);
	}

	/**
	* get the hint text
	* @return hint text
	*/

	public String getHintText()
	{
		return questionTextPanel.getHintText();
	}

	/**
	* set the hint text style
	* @param aHintTextStyle hint text style code
	*/

	public void setHintTextStyle(int aHintTextStyle)
	{
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}

	/**
	* get the hint text style
	* @return hint text style code
	*/

	public int getHintTextStyle()
	{
		return questionTextPanel.getHintTextStyle();
	}

	/**
	* set the hint dialog size
	* @param aHintDialogSize question display hint tree dialog height
	*/

	public void setHintDialogSize(int aHintDialogSize)
	{
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}

	/**
	* get the hint dialog size
	* @return hint dialog size
	*/

	public int getHintDialogSize()
	{
		return questionTextPanel.getHintDialogSize();
	}

	// sub-components methods -------------------------------------------------

	/**
	* get the question indent panel
	* @return the question indent panel
	*/

	public IBF_QuestionIndent getQuestionIndentPanel()
	{
		return questionIndentPanel;
	}

	// data methods ----------------------------------------------------

	/**
	* set the item list
	* @param aItemList item list
	*/

	public void setItemList(ArrayList aItemList)
	{
		// The list passed in is kept, not copied; edits made here change the caller's list.
		itemList = aItemList;
		tableModelList.fireTableDataChanged();

		setStatusOfRelatedComponents();
		updateRowCountStatus();

		// set the initial row selection
		if (tableList.getRowCount() > 0)
		tableList.setRowSelectionInterval(0,0);
	}

	/**
	* get the item list
	* @return item list
	*/

	public ArrayList getItemList()
	{
		return itemList;
	}

	/**
	* set the format
	* @param aFormat name format: 0 = model and family; 1 = family and model
	*/

	public void setFormat(int aFormat)
	{
		format = aFormat;
	}

	/**
	* get the format
	* @return format code: 0 = model and family; 1 = family and model
	*/

	public int getFormat()
	{
		return format;
	}

	/**
	* set the minimum row count
	* @param aMinRowCount minimum row count
	*/

	public void setMinRowCount(int aMinRowCount)
	{
		minRowCount = aMinRowCount;
	}

	/**
	* get the minimum row count
	* @return minimum row count
	*/

	public int getMinRowCount()
	{
		return minRowCount;
	}

	/**
	* set the maximum row count
	* @param aMaxRowCount maximum row count
	*/

	public void setMaxRowCount(int aMaxRowCount)
	{
		maxRowCount = aMaxRowCount;
	}

	/**
	* get the maximum row count
	* @return maximum row count
	*/

	public int getMaxRowCount()
	{
		return maxRowCount;
	}

	/**
	* set the displayed row count
	* @param aDisplayedRowCount displayed row count
	*/

	public void setDisplayedRowCount(int aDisplayedRowCount)
	{
		if (displayedRowCount != aDisplayedRowCount)
		{
			// The scroll pane height is sized to show this many rows; the work is skipped when the
			// count is unchanged.
			displayedRowCount = aDisplayedRowCount;
			IBF_UtilGUI.setComponentHeight(scrollPane,tableList.getHeightForRows
				(true,displayedRowCount,true));
		}
	}

	/**
	* get the displayed row count
	* @return displayed row count
	*/

	public int getDisplayedRowCount()
	{
		return displayedRowCount;
	}

	// sub-components methods -------------------------------------------------

	/**
	* get the question text panel
	* @return the question text panel
	*/

	public IBF_QuestionText getQuestionTextPanel()
	{
		return questionTextPanel;
	}

	/**
	* get the table
	* @return the table
	*/

	public IBF_Table getTable()
	{
		return tableList;
	}

	/**
	* get the table model
	* @return the table model
	*/

	public ListTableModel getTableModel()
	{
		return tableModelList;
	}

	/**
	* get the status text label
	* @return the status text label
	*/

	public IBF_Label getStatusLabel()
	{
		return statusLabel;
	}

	/**
	* get the scroll pane
	* @return the scroll pane
	*/

	public IBF_ScrollPane getScrollPane()
	{
		return scrollPane;
	}

	/**
	* get the new button
	* @return the new button
	*/

	public IBF_Button getNewButton()
	{
		return newButton;
	}

	/**
	* get the edit button
	* @return the edit button
	*/

	public IBF_Button getEditButton()
	{
		return editButton;
	}

	/**
	* get the delete button
	* @return the delete button
	*/

	public IBF_Button getDeleteButton()
	{
		return deleteButton;
	}

	/**
	* get the move up button
	* @return the move up button
	*/

	public IBF_Button getMoveUpButton()
	{
		return moveUpButton;
	}

	/**
	* get the move down button
	* @return the move down button
	*/

	public IBF_Button getMoveDownButton()
	{
		return moveDownButton;
	}

	// state methods -------------------------------------------------

	/**
	* determines if the question is blank
	* @return true if blank; otherwise, false
	*/

	public boolean isBlank()
	{
		return itemList.size() == 0;
	}

	/**
	* determines if the question is missing a required response
	* @return true if missing; otherwise, false
	*/

	public boolean isMissing()
	{
		boolean mResult = false;
		// Only required questions can be missing; then fewer than minRowCount items counts as
		// missing.
		if (getRequired())
		mResult = itemList.size() < minRowCount;
		return mResult;
	}

	/**
	* clear the response
	*/

	public void clear()
	{
		// setItemList notifies the table.
		setItemList(new ArrayList());
	}

	/**
	* determines if the response has changed from the previously saved response
	* @return true if changed; otherwise, false
	*/

	public boolean hasChanged()
	{
		boolean mResult = false;

		if (getQuestionData() != null)
		{
			if (itemList != null)
			{
				IBF_UtilProperties mResponse = getQuestionData().getResponse();

				// Differing counts count as changed without comparing entries. Equal counts are
				// compared position by position, so reordering items also counts as a change.
				if (mResponse.size() == itemList.size())
				{
					for (int i=0;i<itemList.size();i++)
					{
						// Responses are keyed "item1", "item2", and so on, one-based, matching
						// loadResponseProperties.
						String mPrevResponse = mResponse.getText("item" + (i + 1));
						String mCurrentResponse = (String)itemList.get(i);

						if (!mPrevResponse.equals(mCurrentResponse))
						{
							mResult = true;
							break;
						}
					}
				}
				else
				mResult = true;
			}
		}
		
		return mResult;
	}

	/**
	* save any changes to this question to the questiondata object
	*/

	public void save()
	{
		if (hasChanged())
		{
			IBF_UtilProperties mResponse = getQuestionData().getResponse();

			// export that data to a change log list
			IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
			// The old list is written to the change log before the response is overwritten, so the
			// log still sees the previous values.
			if (mChangeLogManager.getChangeTrackingStatus())
			getQuestionData().saveListToChangeLog();

			loadResponseProperties(mResponse);
		}
	}

	/**
	* refresh the question with the latest value from the questiondata object
	*/

	public void refresh()
	{
		if (hasChanged())
		{
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}

	// properties methods -------------------------------------------------

	/**
	* set the enable status
	* @param aEnableStatus enable status:
	*	<br>true--enable
	*	<br>false--disable
	*/

	public void setEnabled(boolean aEnableStatus)
	{
		enable = aEnableStatus;

		// question over-ride is the latest state of 'enable'
		if (questionTextPanel.getRequiredOverride())
		enable = false;

		// The per-item state needs itemList, which is still null when the data constructor calls
		// this before setResponse; in that case everything is simply disabled.
		if (enable && itemList != null)
		setStatusOfRelatedComponents();

		else
		{
			tableList.setEnabled(false);
			newButton.setEnabled(false);
			editButton.setEnabled(false);
			deleteButton.setEnabled(false);
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
		}

		// clear out the response if not enabled
		if (!enable)
		clear();
	}

	/**
	* get the enable status
	* @return the enable status: true--enable; false--disable
	*/

	public boolean getEnabled()
	{
		return enable;
	}

	/**
	* set the required status
	* @param aRequiredStatus required status
	*/

	public void setRequired(boolean aRequiredStatus)
	{
		questionTextPanel.setRequired(aRequiredStatus);
	}

	/**
	* get the required status
	* @return the required status
	*/

	public boolean getRequired()
	{
		return questionTextPanel.getRequired();
	}

	/**
	* set the citation status.
	* @param aCitationStatus citation status
	*/

	public void setCitation(boolean aCitationStatus)
	{
			questionTextPanel.setCitation(aCitationStatus);
	}

	/**
	* get the citation status.
	* @return the citation status
	*/

	public boolean getCitation()
	{
			return questionTextPanel.getCitation();
	}

	/**
	 * Set the nullFlavor attribute for this question.
	 */
	public void setNullFlavor(String aValue)
	{
		/* stub for questionInterface */
	}

	/**
	 * Get the nullFlavor attribute for this question.
	 */
	public String getNullFlavor()
	{
		return "";
	}

	/**
	* get the response
	* @return the response properties
	*/

	public IBF_UtilProperties getResponse()
	{
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}

	/**
	* get the response value
	* @return the response value
	*/

	public String getResponseValue()
	{
		return "";
	}

	/**
	 * Get the response nullFlavor attribute for this question.
	 */
	public String getResponseNullFlavor()
	{
		// the question nullFlavor value is used as the response value
		return getNullFlavor();
	}

	/**
	* set the response
	* @param aResponse response properties
	*/

	public void setResponse(IBF_UtilProperties aResponse)
	{
		ArrayList mItemList = new ArrayList();
		// Assumes the response holds only the item keys, numbered from 1 with no gaps, since its
		// size sets how many items are read.
		for (int i=0;i<aResponse.size();i++)
		{
			String mValue = aResponse.getText("item" + (i + 1));
			mItemList.add(mValue);
		}
		setItemList(mItemList);
	}

	/**
	* set the response value
	* @param aResponse response value
	*/

	public void setResponseValue(String aResponse)
	{
	}

	// config methods -------------------------------------------------

	/**
	* this will adjust a property of this question that was changed
	* as a result of an adjusting event
	* @param aPropertyNameChange name of changed property
	* @param aPropertyValueChange value of changed property
	*/

	public void adjustQuestionProperty
	(
		String aPropertyNameChange,
		String aPropertyValueChange
	)
	{
		if (aPropertyNameChange.equalsIgnoreCase("questionText"))
		questionTextPanel.setQuestionText(aPropertyValueChange);

		else
		if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
		setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

		else
		if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
		{
			// set enable status
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

			// make sure question is not being watched for required status
			if (!getEnabled())
			{
				// make sure its not required -- old value
				setRequired(false);
			}
		}

		else
		if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
		questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

		else
		if (aPropertyNameChange.equalsIgnoreCase("hintText"))
		questionTextPanel.setHintText(aPropertyValueChange);

		else
		if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
		questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));

		else
		if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
		questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));

		else
		if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
		questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

		else
		if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
		questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

		else
		if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
		questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
}

	// convenience methods -------------------------------------------------

	/**
	* load the response property object with the current response
	* @param aResponse response property object
	*/

	private void loadResponseProperties(IBF_UtilProperties aResponse)
	{
		// Clears first so items removed since the last save do not linger under higher keys.
		aResponse.clear();
		if (itemList != null)
		{
			for (int i=0;i<itemList.size();i++)
			aResponse.setText("item" + (i + 1),(String)itemList.get(i));
		}
	}

	/**
	* set the status of components related to this question
	*/

	public void setStatusOfRelatedComponents()
	{
		boolean mItemsExists = itemList.size() > 0;
		tableList.setEnabled(mItemsExists && enable );
		// New is allowed only below maxRowCount; a maximum of 0 or less means no limit, as in the
		// status text.
		newButton.setEnabled((maxRowCount <= 0 || itemList.size() < maxRowCount) && enable );
		editButton.setEnabled(mItemsExists && enable );
		deleteButton.setEnabled(mItemsExists && enable );
		setStatusOfReorderComponents();
	}

	/**
	* set the status of the rearrange components related to this question
	*/

	protected void setStatusOfReorderComponents()
	{
		boolean mItemsExists = itemList.size() > 0;
		boolean mFirstRow=false;
		boolean mLastRow=false;
		if (mItemsExists)
		{
			int mCurrentRowPosition = tableList.getSelectedRow();
			mFirstRow = mCurrentRowPosition==0;
			// With no selection getSelectedRow returns -1, so neither the first row nor the last
			// row matches and both move buttons stay enabled.
			mLastRow = mCurrentRowPosition==tableList.getRowCount() - 1;
		}
		moveUpButton.setEnabled(mItemsExists && !mFirstRow && enable );
		moveDownButton.setEnabled(mItemsExists && !mLastRow && enable );
	}

	/**
	* display the correct status of the number of rows allowed
	*/

	public void updateRowCountStatus()
	{
		int mItemCount = itemList.size();
		String mText;
		// A positive maximum shows "n of max items"; otherwise a plain count with the plural for
		// every count but 1, for example "0 items" and "1 item".
		if (maxRowCount > 0)
		mText = mItemCount + " of " + maxRowCount + " items";
		else
		{
			mText = mItemCount + " item";
			if (mItemCount != 1)
			mText += "s";
		}

		mText += " in the list";

		if (getRequired())
		mText += " (" + minRowCount + " required)";
		statusLabel.setText(mText);
	}

	/**
	* initialize controls
	*/

	private void initControls()
	{
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

		// scroll pane
		scrollPane = new IBF_ScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		// table
		tableModelList = new ListTableModel();
		tableList = new IBF_Table();
		tableList.setModel(tableModelList);
		tableModelList.sizeColumns(tableList);
		tableList.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));

		// for text wrap
		tableList.getColumnModel().getColumn(0).setCellRenderer
			(new IBF_TableRendererTextArea());
		tableList.getColumnModel().getColumn(1).setCellRenderer
			(new IBF_TableRendererTextArea());

		// Only when the brand column exists; the column model has just two columns otherwise, so
		// asking for column 2 there would fail. includeBrandName must be set before initControls
		// runs, which is why both constructors assign it first.
		if (includeBrandName)
		tableList.getColumnModel().getColumn(2).setCellRenderer
			(new IBF_TableRendererTextArea());

		setComponentScrollFocus(tableList);

		// event listeners
		ListSelectionModel mSelectionModel = tableList.getSelectionModel();
		mSelectionModel.addListSelectionListener(new QuestionListSelectionListener());

		addComponentListener(new QuestionListener());

		// new button
		newButton = new IBF_Button(new NewAction());
		newButton.setToolTipText(TOOLTIP_NEW);
		setComponentScrollFocus(newButton);

		// edit button
		editButton = new IBF_Button(new EditAction());
		editButton.setToolTipText(TOOLTIP_EDIT);
		setComponentScrollFocus(editButton);

		// delete button
		deleteButton = new IBF_Button(new DeleteAction());
		deleteButton.setToolTipText(TOOLTIP_DELETE);
		setComponentScrollFocus(deleteButton);

		// move up button
		moveUpButton = new IBF_Button(new MoveUpAction());
		moveUpButton.setToolTipText(TOOLTIP_MOVEITEMUP);
		setComponentScrollFocus(moveUpButton);

		// move down button
		moveDownButton = new IBF_Button(new MoveDownAction());
		moveDownButton.setToolTipText(TOOLTIP_MOVEITEMDOWN);
		setComponentScrollFocus(moveDownButton);

		// status label
		statusLabel = new IBF_Label(" ");
	}

	/**
	* get the model text from the item
	* @param aItemText combined model information text.
	* @return model text
	*/

	private String getModelText
	(
		String aItemText
	)
	{
		// model
		return IBF_UtilStr.getLeftOf(aItemText,"|");
	}

 	/**
	* get the family text from the item
	* @param aItemText combined model information text.
	* @return family text
	*/
	
	private String getFamilyText
	(
		String aItemText
	)
	{
		String mResult = "";

		// family
		// if there is no brand name then family is the last item
		if (includeBrandName)
		{
			// Each item is stored as one string split on "|" in model, family, brand order,
			// whatever the display format. With brand included, family is the middle part, so take
			// the right side and then its left side.
			String mText = IBF_UtilStr.getRightOf(aItemText,"|");
			mResult = IBF_UtilStr.getLeftOf(mText,"|");
		}
		else
		mResult = IBF_UtilStr.getRightOf(aItemText,"|");
		
		return mResult;
	}

	/**
	* get the brand text from the item
	* @param aItemText combined model information text.
	* @return brand text
	*/

	private String getBrandText
	(
		String aItemText
	)
	{
		String mResult = "";

		// brand
 
		if (includeBrandName)
		{
			// Brand is everything after the second "|", so an item "A|B|C" gives "C".
			String mText = IBF_UtilStr.getRightOf(aItemText,"|");
			mResult = IBF_UtilStr.getRightOf(mText,"|");
		}

		return mResult;
	}

	/**
	* get the full text from the item
	* @param aItemText combined model information text.
	* @return full text
	*/
	
	private String getFullText
	(
		String aItemText
	)
	{
		// Builds the text used in change log entries and the delete prompt, following the display
		// order: format 0 gives model, family; any other format gives family, model; brand is
		// always last when included.
		String mResult = "";

		if (format == 0)
		{
			mResult = IBF_UtilStr.addText(mResult,getModelText(aItemText),
				IBF_UtilStr.TEXT_ADD_COMMA);

			mResult = IBF_UtilStr.addText(mResult,getFamilyText(aItemText),
				IBF_UtilStr.TEXT_ADD_COMMA);
		}
		else
		{
			mResult = IBF_UtilStr.addText(mResult,getFamilyText(aItemText),
				IBF_UtilStr.TEXT_ADD_COMMA);

			mResult = IBF_UtilStr.addText(mResult,getModelText(aItemText),
				IBF_UtilStr.TEXT_ADD_COMMA);
		}

		if (includeBrandName)
		mResult = IBF_UtilStr.addText(mResult,getBrandText(aItemText),
			IBF_UtilStr.TEXT_ADD_COMMA);

		return mResult;
	}

	// inner classes -------------------------------------------------

	/**
	* table model for question entry table
	*/

	private class ListTableModel extends AbstractTableModel
	{
		/**
		 * Minimum widths in characters, one per column; the array needs an entry for every column
		 * getColumnCount can report, which is at most three.
		 */
		private int[] columnTextWidths = {25,25,25};

		/**
		* get the row count in the table
		* @return the row count in the table
		*/

		public int getRowCount()
		{
			if (itemList != null)
			return itemList.size();
			else
			return 0;
		}
		
		/**
		* get the column count in the table
		* @return the column count in the table
		*/

		public int getColumnCount()
		{
			if (includeBrandName)
			return 3;
			else
			return 2;
		}
		
		/**
		* get the column name
		* @param aColumnIndex the column index position
		* @return the column name
		*/

		public String getColumnName(int aColumnIndex)
		{
			String mColumName = "";

			if (aColumnIndex == 0)
			{
				if (format == 0) 
				mColumName = textModelName;
				else
				mColumName = textFamilyName;
			}
			else
			if (aColumnIndex == 1)
			{
				if (format == 0) 
				mColumName = textFamilyName;
				else
				mColumName = textModelName;
			}
			else
			if (includeBrandName)
			if (aColumnIndex == 2)
			mColumName = textBrandName;

			return mColumName;
		}

		/**
		* set the width of the table columns
		* @param aTable the jtable
		*/

		public void sizeColumns(JTable aTable)
		{
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mCombinedColumnWidth = 0;
			for (int i=0;i<getColumnCount();i++)
			{
				TableColumn mColumn = mTableColumnModel.getColumn(i);

				int mColumnWidth;

				if (i == getColumnCount() - 1)
				{
					// get remainder of width to give to text column
					// subtract vertical scroll bar and 1 of width of each column
					mColumnWidth = scrollPane.getWidth() - mCombinedColumnWidth - 
						scrollPane.getVerticalScrollBar().getWidth() - getColumnCount();

					// minimum size
					if (mColumnWidth < columnTextWidths[i] * mStdCharWidth)
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
				}
				else
				{
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}

				mColumn.setPreferredWidth(mColumnWidth);
			}
		}

		/**
		* get the value in a cell
		* @param aRowIndex 0-based row position
		* @param aColumnIndex 0-based column position
		*/

		public Object getValueAt(int aRowIndex,int aColumnIndex)
		{
			String mValue = "";

			if (itemList != null)
			{
				String mItem = (String)itemList.get(aRowIndex);

				if (aColumnIndex == 0)
				{
					if (format == 0)
					mValue = getModelText(mItem);
					else
					mValue = getFamilyText(mItem);
				}
				else
				if (aColumnIndex == 1)
				{
					if (format == 0)
					mValue = getFamilyText(mItem);
					else
					mValue = getModelText(mItem);
				}
				else
				if (includeBrandName)
				if (aColumnIndex == 2)
				mValue = getBrandText(mItem);
			}

			return mValue;
		}
	}

	/**
	* selection listener for table rows
	*/
	
	private class QuestionListSelectionListener implements ListSelectionListener
	{
		public QuestionListSelectionListener()
		{
		}
		
		/**
		* handle selection of a table row
		* @param aEvent the list selection event
		*/

		public void valueChanged(ListSelectionEvent aEvent)
		{
			// Ignore intermediate events while the selection is still changing, so the move
			// buttons are updated once per final selection.
			if (!aEvent.getValueIsAdjusting())
			setStatusOfReorderComponents();
		}
	} 

	/**
	* component listener for question panel
	*/
	
	private class QuestionListener extends ComponentAdapter
	{
		public QuestionListener()
		{
		}
		
		/**
		* handle resize event
		* @param evt component event
		*/

		public void componentResized(java.awt.event.ComponentEvent evt)
		{
			// adjust the columns's size in the table
			tableModelList.sizeColumns(tableList);
		}

		/**
		* handle shown event
		* @param evt component event
		*/
		
		public void componentShown(java.awt.event.ComponentEvent evt)
		{
		}
	}

	// action methods --------------------------------------------------

	/**
	* new action - response to clicking the new button
	*/

	public class NewAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			/**
			* add a model to the model questionlist
			*/

			boolean mContinueDataEntry = true;

			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			IBF_DialogModelInfo mDialog = new IBF_DialogModelInfo
				(mAppFrame,0,"Add Model Information",
					format,includeBrandName,itemList);

			mDialog.setModelLabel(textModelName);
			mDialog.setFamilyLabel(textFamilyName);
			mDialog.setBrandLabel(textBrandName);
			mDialog.setModelLength(lengthModelName);
			mDialog.setFamilyLength(lengthFamilyName);
			mDialog.setBrandLength(lengthBrandName);
			mDialog.setClearTradeOnAdd(clearTradeNameOnAdd);

			// show dialog
			mDialog.showAppDialog();

			// The dialog is reused for repeated entry: "ActionAnother" adds the item and shows the
			// dialog again, "ActionOK" adds and stops, and any other action stops without adding.
			while (mContinueDataEntry)
			{
				if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") ||
					mDialog.getLastAction().equalsIgnoreCase("ActionAnother"))
				{
					// add response to array
					itemList.add(mDialog.getText());

					// adjust table
					int mNewRowPosition = itemList.size() - 1;
					// Fire the data change before selecting the new row so the table already knows
					// the row exists when the selection is set.
					tableModelList.fireTableDataChanged();
					tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
					Rectangle rect = tableList.getCellRect(mNewRowPosition,0,true);
					tableList.scrollRectToVisible(rect);

					setStatusOfRelatedComponents();
					updateRowCountStatus();

					IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
					if (mChangeLogManager.getChangeTrackingStatus())
					getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD,
						IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,"",getFullText(mDialog.getText()));
				
					// The dialog is only disposed after the loop ends, so the same dialog instance
					// serves every entry made in one click.
					if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
					mContinueDataEntry = false;
					else
					mDialog.reshowAppDialog();
				}
				else
				mContinueDataEntry = false;
			}

			mDialog.dispose();
		}
	}


	/**
	* edit action - response to clicking the edit button
	*/

	public class EditAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			/* edit model in the response */
			int mItemIndex = tableList.getSelectedRow();
			String mText = (String)itemList.get(mItemIndex);

			IBF_DialogModelInfo mDialog = new IBF_DialogModelInfo
				(mAppFrame,1,
					"Edit Selected Model Information",format,includeBrandName,itemList);

			mDialog.setModelLabel(textModelName);
			mDialog.setFamilyLabel(textFamilyName);
			mDialog.setBrandLabel(textBrandName);
			mDialog.setModelLength(lengthModelName);
			mDialog.setFamilyLength(lengthFamilyName);
			mDialog.setBrandLength(lengthBrandName);
			mDialog.setClearTradeOnAdd(clearTradeNameOnAdd);
			mDialog.setText(mText);

			// show dialog
			mDialog.showAppDialog();

			// apply the edited text only when the user confirmed with ok
			if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
			{
				itemList.set(mItemIndex,mDialog.getText());

				IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
				if (mChangeLogManager.getChangeTrackingStatus())
				getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,
					IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,getFullText(mText),getFullText(mDialog.getText()));

				// fire event
				tableModelList.fireTableRowsUpdated(mItemIndex,mItemIndex);

				tableList.setRowSelectionInterval(mItemIndex,mItemIndex);
				Rectangle rect = tableList.getCellRect(mItemIndex,0,true);
				tableList.scrollRectToVisible(rect);
			}

			mDialog.dispose();
		}
	}

	/**
	* delete action - response to clicking the delete button
	*/

	public class DeleteAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			// Uses the selected row as the item index; the table rows map one to one onto
			// itemList.
			int mItemIndex = tableList.getSelectedRow();
			String mText = (String)itemList.get(mItemIndex);

			String mDeleteMessage = "Delete  '" +
				getFullText(mText) +
				"' .\n" +
				"\n" +
				"Do you want to continue?\n";

			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			IBF_DialogMessage mDialog = new IBF_DialogMessage
				(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mDeleteMessage);
			mDialog.showAppDialog();

			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				int mNewRowPosition;

				// reset new row post
				if (mItemIndex == itemList.size() - 1)
				mNewRowPosition = mItemIndex - 1;
				else
				mNewRowPosition = mItemIndex;

				/* delete the selected model */
				itemList.remove(mItemIndex);

				IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
				if (mChangeLogManager.getChangeTrackingStatus())
				getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_DELETE,
					IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,getFullText(mText),"");

				// adjust table
				tableModelList.fireTableRowsDeleted(mItemIndex,mItemIndex);

				// Only reselect when rows remain, since an empty table has no valid index to
				// select.
				if (itemList.size() > 0)
				{
					tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
					Rectangle rect = tableList.getCellRect(mNewRowPosition,0,true);
					tableList.scrollRectToVisible(rect);
				}

				setStatusOfRelatedComponents();
				updateRowCountStatus();
			}

			mDialog.dispose();
		}
	}

	/**
	* move up action - response to clicking the move up button
	*/

	public class MoveUpAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			// The move up button is disabled on the first row, so the row above always exists
			// here.
			int mCurrentRowPosition = tableList.getSelectedRow();
			swapRows(mCurrentRowPosition,mCurrentRowPosition-1);
			tableModelList.fireTableRowsUpdated(mCurrentRowPosition-1,mCurrentRowPosition);

			/* place cursor on highlighted model */
			int mNewSelectedRow = mCurrentRowPosition-1;
			tableList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
			Rectangle rect = tableList.getCellRect(mNewSelectedRow,0,true);
			tableList.scrollRectToVisible(rect);
		}
	}

	/**
	* move down action - response to clicking the move down button
	*/

	public class MoveDownAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			// The move down button is disabled on the last row, so the row below always exists
			// here.
			int mCurrentRowPosition = tableList.getSelectedRow();
			swapRows(mCurrentRowPosition,mCurrentRowPosition + 1);
			tableModelList.fireTableRowsUpdated(mCurrentRowPosition,mCurrentRowPosition + 1);

			/* place cursor on highlighted model */
			int mNewSelectedRow = mCurrentRowPosition + 1;
			tableList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
			Rectangle rect = tableList.getCellRect(mNewSelectedRow,0,true);
			tableList.scrollRectToVisible(rect);
		}
	}

	/**
	* swap the two rows in the itemlist
	* @param mRow1 0-based index of first row
	* @param mRow2 0-based index of second row
	*/
	
	private void swapRows(int mRow1,int mRow2)
	{
		Object mItem1Data = itemList.get(mRow1);
		Object mItem2Data = itemList.get(mRow2);
		itemList.set(mRow1,mItem2Data);
		itemList.set(mRow2,mItem1Data);
	}
}
