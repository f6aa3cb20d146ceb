package gov.callatec.cdrh.apps.ibfutil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/**
* <b>Description:</b><br>
* IBF_UtilProperties extends the Properties class and provides some type casting
* and property naming standards.
* 
* <b>Design Considerations:</b><br>
* NONE
* 
* <b>Usage:</b><br>
* <pre>
* IBF_UtilProperties mFun = new IBF_UtilProperties();
* </pre>
* 
* <b>Implementation Notes:</b>
* <ul><li><b>{@link #getInt(String key)}</b></li><li><b>{@link #setInt(String key, int value)}</b></li><li><b>{@link #getLong(String key)}</b></li><li><b>{@link #setLong(String key, long value)}</b></li>
* <li><b>{@link #getDouble(String key)}</b></li><li><b>{@link #setDouble(String key, double value)}</b></li><li><b>{@link #getBoolean(String key)}</b></li><li><b>{@link #setBoolean(String key, boolean value)}</b></li>
* <li><b>{@link #getFont(String key)}</b></li><li><b>{@link #setFont(String key, String name, int style, int size)}</b></li><li><b>{@link #getColor(String key)}</b></li><li><b>{@link #setColor(String key, int red, int green, int blue)}</b></li>
* <li><b>{@link #getInsets(String key)}</b></li><li><b>{@link #setInsets(String key, int top, int left, int bottom, int right)}</b></li><li><b>{@link #getText(String key)}</b></li><li><b>{@link #setText(String key, String value)}</b></li>
* <li><b>{@link #getLabel(String key)}</b></li><li><b>{@link #getFileName(String key)}</b></li><li><b>{@link #setFileName(String key, String fileName)}</b></li>
* <li><b>{@link #getFileLocation(String key)}</b></li><li><b>{@link #setFileLocation(String key, String fileLocation)}</b></li><li><b>{@link #checkForPropertyExistance(String name)}</b></li>
* <li><b>{@link #clearData()}</b></li><li><b>{@link #removeWhiteSpace()}</b></li>
* <li><b>{@link #getStatus(String key)}</b></li><li><b>{@link #setStatus(String key, String status)}</b></li>
* <li><b>{@link #getItemList(String identifier)}</b></li><li><b>{@link #setItemList(String identifier, ArrayList items)}</b></li><li><b>{@link #getItemListCount(String identifier)}</b></li>
* <li><b>{@link #checkForItemInList(String identifier, String value)}</b></li><li><b>{@link #removeItemListAll(String identifier)}</b></li><li><b>{@link #removeItemFromList(String key, String value)}</b></li>
* </ul>
* 
*/
public class IBF_UtilProperties extends Properties implements Cloneable {

	
	/**
	* The method getInt(String Key) will get a value the identifying key,
	*	convert the value to an integer and return the value.
	* 
	* @param	aKey		Name/Key of integer value to be returned
	* @return	Value of key as a integer data type
	* @see IBF_UtilProperties#setInt
	*/
	public int getInt(String aKey) {
	   // getProperty gives null for a missing key and StringToInt turns any parse failure into 0,
	   // so absent, empty and non-numeric values all read as 0.
	   return IBF_UtilStr.StringToInt(getProperty(aKey));
	} //end getInt()
	
	
	
	
	/**
	* The method setInt(String Key, int Value) will set the value of
	*	 the identifying key but will make sure to store the value
	*	as a string value.
	* 
	* @param	aKey		Name/Key of integer value to be stored
	* @param	aValue	Integer value that is to be saved
	* @see IBF_UtilProperties#getInt
	*/
	public void setInt(String aKey, int aValue) {
	   // The value is stored as decimal text so that getInt can parse it back; for example, -5 is
	   // stored as "-5".
	   setProperty(aKey, Integer.toString(aValue));
	} //end setInt()
	
	
	
	
	/**
	* The method getLong(String Key) will get a value the identifying key,
	*	convert the value to an long and return the value.
	* 
	* @param	aKey		Name/Key of long value to be returned
	* @return	Value of key as a long data type
	* @see IBF_UtilProperties#setLong
	*/
	public long getLong(String aKey) {
	   // As with getInt, a value that is absent, empty, non-numeric or out of range for a long
	   // reads as 0.
	   return IBF_UtilStr.StringToLong(getProperty(aKey));
	} //end getLong()
	
	
	
	
	/**
	* The method setLong(String Key, long Value) will set the value of
	*	 the identifying key but will make sure to store the value
	*	as a string value.
	* 
	* @param	aKey		Name/Key of long value to be stored
	* @param	aValue	Long value that is to be saved
	* @see IBF_UtilProperties#getLong
	*/
	public void setLong(String aKey, long aValue) {
	   setProperty(aKey, Long.toString(aValue));
	} //end setLong()
	
	
	
	
	/**
	* The method getDouble(String Key) will get a value the identifying key,
	*	convert the value to a double and return the value.
	* 
	* @param	aKey		Name/Key of double value to be returned
	* @return	Value of key as a double data type
	* @see IBF_UtilProperties#setDouble
	*/
	public double getDouble(String aKey) {
	   // A missing key passes null, which StringToDouble catches, so an absent value reads as 0.0.
	   return IBF_UtilStr.StringToDouble(getProperty(aKey));
	} //end getDouble()
	
	
	
	
	/**
	* The method setDouble(String Key, double Value) will set the value of
	*	 the identifying key but will make sure to store the value
	*	as a string value.
	* 
	* @param	aKey		Name/Key of double value to be stored
	* @param	aValue	Double value that is to be saved
	* @see IBF_UtilProperties#getDouble
	*/
	public void setDouble(String aKey, double aValue) {
	   // Double.toString output parses back to the same double, so a stored value survives the
	   // round trip through getDouble.
	   setProperty(aKey, Double.toString(aValue));
	} //end setDouble()
	
	
	
	
	/**
	* The method getBoolean(String key) will grab the identified key
	*	and return a value of "Y" as true and a value of "N" as false.
	*	If any other value is found, false is returned.
	* 
   * @param	aKey identifer
	* @return	boolean  Boolean value of specified field
	* @see IBF_UtilProperties#setBoolean
	*/	
	public boolean getBoolean(String aKey) {
		// The "" default keeps a null away from YesNoCodeToBoolean. A missing key reads as false,
		// and both "y" and "Y" read as true.
		return IBF_UtilStr.YesNoCodeToBoolean(getProperty(aKey, ""));
	} //end getBoolean

	
	
  
	/**
	* The method setBoolean(String aKey, boolean aValue) will set the corresponding key/name
	*  with either a value of "Y" or a value of "N" depending upon whether aValue
	*  is true or false.
	* 
   * @param	aKey identifer
   * @param aValue     Boolean value stored as Y or N
	* @see IBF_UtilProperties#getBoolean
	*/
	public void setBoolean(String aKey, boolean aValue) {
		setProperty(aKey, IBF_UtilStr.BooleanToYesNoCode(aValue));
	} //end setBoolean()

	
	
	
	
	/**
	* The method getFont(String aKey) retrieves the font information associated with
	*  the aKey identifier and returns a Font.  The following identifier extends will
	*  be searched: .font.name, .font.size, .font.style   for instance aKey = "title"
	*  would search for title.font.name, title.font.size, and title.font.style.
	* 
	* @param	aKey 	Name/Key identifier for font
	* @return	Font	Font found at the identifying key.
	*            Returns "SansSerif" with a size of 10 and plain style if not defined.
	* @see IBF_UtilProperties#setFont
	*/
	public Font getFont(String aKey) {
		// A missing name key falls back to "SansSerif", so a font can be defined by its size or
		// style keys alone.
		String mName = getProperty(aKey +".font.name", "SansSerif");
		  // A missing or non-numeric size key reads as 0 through getInt, and the test below then
		  // turns it into 10.
		  int mSize = getInt(aKey +".font.size");
		// Any size of zero or less, whether stored or defaulted, is replaced by 10 so the Font is
		// always given a positive size.
		if (mSize <= 0) {
			mSize = 10;
		} //end if
		
		String  mStyleText = getProperty(aKey +".font.style", "plain");
		int mStyle = Font.PLAIN;
		// Style text is matched without regard to case, so "Bold" and "BOLD" both give Font.BOLD;
		// any text not listed here gives a plain font.
		if (mStyleText.equalsIgnoreCase("bold+italic")) {
			// Font.BOLD and Font.ITALIC are separate bits, so their sum is the same value as BOLD
			// | ITALIC.
			mStyle = Font.ITALIC + Font.BOLD;
		} else if (mStyleText.equalsIgnoreCase("bold")) {
			mStyle = Font.BOLD;
		} else if (mStyleText.equalsIgnoreCase("italic")) {
			mStyle = Font.ITALIC;
		}//end if/else
		
		return new Font(mName, mStyle, mSize);
	} //end getFont()
	
	
	

	/**
	* The method setFont(String aKey, String aName, int aStyle, int aSize)
	*  sets the font information into the
	*  corresponding keys.  For example, aKey = "title" would set title.font.name,
	*  title.font.size, and title.font.style to the corresponding values passed in.
	*
	* @param	aKey	Name/Key identifier for font
	* @param	aName	Font name
	* @param	aStyle	Font style
	* @param	aSize	Font size
	* @see IBF_UtilProperties#getFont
	*/
	public void setFont(String aKey, String aName, int aStyle, int aSize) {
		setProperty(aKey +".font.name", aName);
		String mStyleText = "plain";
		// The style must equal one of these three values exactly; any other int is written as
		// "plain", so a round trip through getFont keeps only these styles.
		if (aStyle == Font.ITALIC + Font.BOLD) {
			mStyleText = "bold+italic";
		} else if (aStyle == Font.BOLD) {
			mStyleText = "bold";
		} else if (aStyle == Font.ITALIC) {
			mStyleText = "italic";
		}//end if/else
		setProperty(aKey +".font.style", mStyleText);
		// The size is stored as decimal text, and getFont reads it back through getInt, where a
		// stored 0 or negative value becomes 10.
		setInt(aKey +".font.size", aSize);
	} //end setFont()

	
	
	

	/**
	* The method getColor(String aKey) retrieves the Color information associated with
	*  the aKey identifier and returns a Color value.  The following identifier extends will
	*  be searched: .color.red, .color.green, .color.blue   For instance aKey = "title" would search
	*  for title.color.red, title.color.green, and title.color.blue.
	* 
	* @param	aKey 	Name/Key identifier for color
	* @return	Color	Color found at the identifying key.
	* @see IBF_UtilProperties#setColor
	*/
	public Color getColor(String aKey) {
		// A missing or non-numeric component reads as 0, so a key with no color entries yields
		// black (0, 0, 0).
		int mRed   = getInt(aKey +".color.red");
		int mGreen = getInt(aKey +".color.green");
		int mBlue  = getInt(aKey +".color.blue");
		
		// java.awt.Color throws IllegalArgumentException when a component lies outside 0 to 255,
		// so stored values must stay in that range.
		return new Color(mRed, mGreen, mBlue);
	} //end getColor()
   
	
	
	
	
	/**
	* The method setColor(String aKey, int aRed, int aGreen, int aBlue)
	*  sets the color components into the
	*  corresponding keys.  For example, aKey = "title" would set title.color.red,
	*  title.color.green, and title.color.blue to the corresponding values passed in.
	*
	* @param	aKey	Name/Key identifier for color
	* @param	aRed	Red component
	* @param	aGreen	Green component
	* @param	aBlue	Blue component
	* @see IBF_UtilProperties#getColor
	*/
	public void setColor(String aKey, int aRed, int aGreen, int aBlue) {
		setInt(aKey +".color.red", aRed);
		setInt(aKey +".color.green", aGreen);
		setInt(aKey +".color.blue", aBlue);
	} //end setColor()
   
	
	
	
	
	/**
	* The method getInsets(String aKey) retrieves the Insets information associated with
	*  the aKey identifier and returns a Insets value.  The following identifier extends will
	*  be searched: .inset.top, .inset.left, .inset.bottom,  .inset.right.  For instance aKey = "title" would search
	*  for title.inset.top, title.inset.left, title.inset.bottom,  title.inset.right.
	* 
	* @param	aKey 	Name/Key identifier for insets
	* @return	Insets  Insets found at the identifying key.
	* @see IBF_UtilProperties#setInsets
	*/
	public Insets getInsets(String aKey) {
		// Each missing or non-numeric side reads as 0, so an undefined key yields an Insets of all
		// zeros.
		int mTop    = getInt(aKey +".inset.top");
		int mLeft   = getInt(aKey +".inset.left");
		int mBottom = getInt(aKey +".inset.bottom");
		int mRight  = getInt(aKey +".inset.right");
		
		return new Insets(mTop, mLeft, mBottom, mRight);
	} //end getInsets()	
   
	
	
	
	
	/**
	* The method setInsets(String aKey, int aTop, int aLeft, int aBottom, int aRight)
	*  sets the inset values into the
	*  corresponding keys.  For example, aKey = "title" would set title.inset.top,
	*  title.inset.left, title.inset.bottom, and title.inset.right to the corresponding values passed in.
	*
	* @param	aKey	Name/Key identifier for insets
	* @param	aTop	Top inset
	* @param	aLeft	Left inset
	* @param	aBottom	Bottom inset
	* @param	aRight	Right inset
	* @see IBF_UtilProperties#getInsets
	*/
	public void setInsets(String aKey, int aTop, int aLeft, int aBottom, int aRight) {
		setInt(aKey +".inset.top", aTop);
		setInt(aKey +".inset.left", aLeft);
		setInt(aKey +".inset.bottom", aBottom);
		setInt(aKey +".inset.right", aRight);
	} //end setInsets()
   
	
	
	
	
	/**
	* The getText method grabs the identifying name associated
	*	with the corresponding key.
	* 
	* @param	aKey  Name or identifying key for text value
	* @return	String Text value found at identifying key or an
	*				 empty string if not found.
	* @see IBF_UtilProperties#setText
	*/
	public String getText(String aKey) {
	   // The "" default means callers never get null back, even for a key that was never set.
	   String mResult = getProperty(aKey, "");
	   return mResult;
	} //end getText()
	
	
	
	
	/**
	* The setText method updates the text/value field with the 
	*	corresponding key.  
	* 
	* @param	aKey		Name or identifying key for text value
   * @param  aValue     Text value to associate with identifier
	* @see IBF_UtilProperties#getText
	*/
	public void setText(String aKey, String aValue) {
	   setProperty(aKey,aValue);
	} //end setText()
	
	
	
	
	/**
	* The getLabel method grabs the identifying name associated
	*	with the corresponding key and make it a standardize label.
	*	The text found at the corresponding key will have a colon (:)
	*	appended to the end of value found unless the text is empty
	*	or already ends with a colon.
	* 
	* @param  aKey  Name or identifying key for text value
	* @return String Text value found at identifying key or an
	*				 empty string if not found.
	*/
	public String getLabel(String aKey) {
		String mResult = getProperty(aKey, "");
		// Empty text stays empty so that an undefined label does not turn into a lone ":".
		if (mResult.length() > 0) {
			// A trailing colon is added only once; for example, both "Name" and "Name:" give
			// "Name:".
			if (!mResult.endsWith(":")) {
				mResult = mResult + ":";
			}//end if
		}//endif
		return mResult;
	} //end getLabel()
	
	
	
	
	/**
	* The getFileName method the .file.name extension to the identifying
	*	key and then attemps to the identified text value.  NOTE: The text
	* associated with this search is always trimmed.
	* 
	* @param  aKey Name or identifying key for text value
	* @return String Text value found at identifying key or an
	*				 empty string if not found.
	* @see IBF_UtilProperties#setFileName
	*/
	public String getFileName(String aKey) {
		// The value is trimmed on read as well as on write, so text entered directly into the
		// properties still comes back without surrounding spaces.
		String mResult = getProperty(aKey +".file.name", "");
		mResult = mResult.trim();
		return mResult;
	} //end getFileName()
	

	

	/**
	* The setFileName method assigned the passed in name to the
	*	identifying key along with the .file.name extension.
	* 
	* @param  aKey		  Name or identifying key for text value to be modified
	* @param  aFileName  File name value to be saved
	* @see IBF_UtilProperties#getFileName
	*/
	public void setFileName(String aKey, String aFileName) {
		// aFileName must not be null, because it is trimmed before it is stored.
		setProperty(aKey +".file.name", aFileName.trim());
	} //end setFileName()
	
	
	


	/**
	* The getFileLocation method the .file.location extension to the identifying
	*	key and then attemps to the identified text value.  NOTE: The text
	* associated with this search is always trimmed.
	* 
	* @param  aKey  Name or identifying key for text value
	* @return String Text value found at identifying key or an
	*				 empty string if not found.
	* @see IBF_UtilProperties#setFileLocation
	*/
	public String getFileLocation(String aKey) {
		String mResult = getProperty(aKey +".file.location", "");
		mResult = mResult.trim();
		return mResult;
	} //end getFileLocation()
	

	

	/**
	* The setFileLocation method assigned the passed in name to the
	*	identifying key along with the .file.location extension.
	* 
	* @param  aKey	  				Name or identifying key for text value to be modified
	* @param  aFileLocation  	File location value to be saved
	* @see IBF_UtilProperties#getFileLocation
	*/
	public void setFileLocation(String aKey, String aFileLocation) {
		// aFileLocation must not be null, because it is trimmed before it is stored.
		setProperty(aKey +".file.location", aFileLocation.trim());
	} //end setFileLocation()
	
	
	

	/**
	* The getStatus method returns the status of the variable.
	*
	* @param  aKey Name or identifying key for text value
	* @return String Value will be "Y", "N" or an empty string
	* @see IBF_UtilProperties#setStatus
	*/
	public String getStatus(String aKey) {
		// Case is normalised, so a stored "y" comes back as "Y". Anything other than Y or N,
		// including a missing key, comes back as "".
		String mStatus = getProperty(aKey +".status", "").trim();
		mStatus = mStatus.toUpperCase();
		if ((mStatus.equalsIgnoreCase("Y")) || (mStatus.equalsIgnoreCase("N"))) {
			return mStatus;
		} else {
			return "";
		}//end if
	} //end getStatus()
	
	
	
	
	/**
	* The setStatus method sets the status of the variable.
	*
	* @param  aKey Name or identifying key for text value
	* @param  aStatus Value "Y" or "N"; any other value is stored as an empty string
	* @see IBF_UtilProperties#getStatus
	*/
	public void setStatus(String aKey, String aStatus) {
		// aStatus must not be null. A lowercase "n" is stored as "N", and any other text is stored
		// as "" rather than left unchanged.
		aStatus = aStatus.toUpperCase().trim();
		if ((!aStatus.equalsIgnoreCase("Y")) && (!aStatus.equalsIgnoreCase("N"))) {
			aStatus = "";
		}//end if
		setProperty(aKey +".status", aStatus);
	} //end setStatus()
	
	
	
	
	/**
	* The checkForPropertyExistance(String propertyName) returns a boolean as true
	*	if the property exists in the property object, if not it will return a value
	*	of false.
	*
	* @param aPropertyName Name of property (case insensitive)
	* @return boolean value of true if property found else false
	*/	
	public boolean checkForPropertyExistance(String aPropertyName) {
		boolean mResult = false;
		
		// Every name is scanned because the match ignores case, while getProperty only finds an
		// exact match. propertyNames also lists keys that come from defaults.
		Enumeration mPropertyNames = propertyNames();
		while (mPropertyNames.hasMoreElements()) {
			String mPropertyName = (String) mPropertyNames.nextElement();
			if (mPropertyName.equalsIgnoreCase(aPropertyName)) {
				mResult = true;
				break;
			}//end if
		}//end while
		
		return mResult;
	} //end checkForPropertyExistance()
   
	
	
   
	/**
	* The clearData() changes all entries to a value of blank.
	*/
	public void clearData() {
		Enumeration mPropertyNames = propertyNames();
		while (mPropertyNames.hasMoreElements()) {
			String mPropertyName = (String) mPropertyNames.nextElement();
			// The keys are kept with empty values, so checkForPropertyExistance still finds them.
			// getItemListCount, however, now counts 0, because a blank value ends the count.
			setText(mPropertyName,"");
		}//end while
	} //end clearData()
	



	/**
	* The removeWhiteSpace() will remove the leading and trailing whitespace
	*  from all text values in the object.
	*/  
	public void removeWhiteSpace() {
		Enumeration mPropertyNames = propertyNames();
		while (mPropertyNames.hasMoreElements()) {
			String mPropertyName = (String) mPropertyNames.nextElement();
			// The trimmed value replaces the old one under the same key, and every key is kept.
			setText(mPropertyName, getText(mPropertyName).trim());
		}//end while
	} //end removeWhiteSpace()
	



	/**
	* The getItemList(String itemIdentifier) returns the word fields
	*	beginning with the identifier into an ArrayList for easy viewing/manipulation.
	*
	* @param  aItemIdentifier  String that identifies the properties to be converted to a list
	* @return ArrayList containing all words begining with the identifier.
	*/
	public ArrayList getItemList(String aItemIdentifier) {
		// Items are stored under the identifier followed by a 1-based number; for example, "color"
		// gives color1, color2 and so on. Reading stops at the first missing or blank entry.
		ArrayList mResult = new ArrayList();
		int mItemCount = getItemListCount(aItemIdentifier);
		for (int i = 0; i < mItemCount; i++) {
			String mValue = getText(aItemIdentifier + (i + 1));
			mResult.add(mValue);
		}//end for
		
		return mResult;
	} //end getItemList()




	/**
	* The setItemList(String identifier, ArrayList items) puts the word fields
	*	beginning with the identifier into the properties object.
	*
	* @param  aItemIdentifier  String that identifies the properties to be converted to a list
	* @param  aItemList ArrayList containing all words begining with the identifier.
	*/
	public void setItemList(String aItemIdentifier, ArrayList aItemList) {
		// Only keys 1 through size() are written, and higher-numbered keys from an earlier, longer
		// list stay as they were. Every element must be a String.
		for (int i = 0; i < aItemList.size(); i++) {
			setText(aItemIdentifier + (i + 1), (String) aItemList.get(i));
		}//end for
	} //end setItemList()




	/**
	* The removeItemListAll(String identifier) removes all properties whose names begin with the identifier.
	*
	* @param  aItemIdentifier  String that identifies the item list property to be removed
	*/
	public void removeItemListAll(String aItemIdentifier) {
		Enumeration mPropertyNames = propertyNames();
		while (mPropertyNames.hasMoreElements()) {
			String mPropertyName = (String) mPropertyNames.nextElement();
			// The match is a plain prefix test, so keys such as "item10" or "itemName" are also
			// removed for the identifier "item".
			if (mPropertyName.startsWith(aItemIdentifier)) {
				remove(mPropertyName);
			}//end if
		}//end while
	} //end removeItemListAll()
   




	/**
	* The removeItemFromList(String key, String value) removes an item from the itemList
	*	as long as the value matches the required search.
	*
	* @param  aItemIdentifier	String that partially identifies the item list key values
	* @param  aItemValue  String value of the item in the list to be removed.
	*/
	public void removeItemFromList(String aItemIdentifier, String aItemValue) {
		// Only the first entry that matches, ignoring case, is removed. The list is then rewritten
		// so the numbering has no gap; for example, removing b from a, b, c leaves item1=a and
		// item2=c.
		ArrayList mItemList = getItemList(aItemIdentifier);
		boolean mItemFound = false;
		for (int i = 0; i < mItemList.size(); i++) {
			String mValue = (String) mItemList.get(i);
			if (mValue.equalsIgnoreCase(aItemValue)) {
				mItemList.remove(i);
				mItemFound = true;
				break;
			}//end if
		}//end for
		
		if (mItemFound) {
			// Old keys are removed before the shorter list is written, so the former last key does
			// not remain past the new end.
			removeItemListAll(aItemIdentifier);
			setItemList(aItemIdentifier, mItemList);
		}//end if

	} //end removeItemFromList()





	/**
	* The getItemListCount(String identifier) calcuates the number of items
	*	 found begining with the identifier
	*
	* @param  aItemIdentifier  String that identifies the properties to be counted
	* @return int value of the number of items found.
	*/
	public int getItemListCount(String aItemIdentifier) {
		int mResult = 0;
		// The count is bounded by size() so the loop always ends. Only consecutive non-blank
		// entries starting at 1 are counted; a gap at n hides n+1 and beyond.
		for (int i = 0; i < this.size(); i++) {
			String mResponse = getText(aItemIdentifier + (i + 1));
			if (mResponse.length() > 0) {
				mResult++;
			} else {
				break;
			}//end if/else			
		}//end for
		
		return mResult;
	} //end getItemListCount()




	/**
	* The checkForItemInList(String Key, String Value) determines if the value is
	*	in the search list or not.  If the value is found, value of true will be
	*	returned, else if false will be returned.
	*
	* @param	aItemIdentifier  	String to be search by
	* @param  aItemValue	String to check to see if it is in the list
	* @return boolean value of true if value is in the list, else a value of false
	*				if not present.
	*/
	public boolean checkForItemInList(String aItemIdentifier, String aItemValue) {
		boolean mResult = false;
		Enumeration mPropertyNames = propertyNames();
		while (mPropertyNames.hasMoreElements()) {
			String mPropertyName = (String) mPropertyNames.nextElement();
			// Unlike getItemList, this checks every key that starts with the identifier, whether
			// or not it is numbered or follows a gap.
			if (mPropertyName.startsWith(aItemIdentifier)) {
				String mPropertyValue = getText(mPropertyName);
				if (mPropertyValue.equalsIgnoreCase(aItemValue)) {
					mResult = true;
					break;
				}//end if
			}//end if
		}//end while
		
		return mResult;
	} //end checkForItemInList()
	
	
	
	
	/**
	* clone() method used to copy all of the properties into a new object.
	* 
	* @return	Object	Object that can be cast to a Properties object.
	*/  
	public Object clone() {
		// Copying through propertyNames moves any default values into the copy's own entries. The
		// copy has no defaults of its own and does not share this object's table.
		IBF_UtilProperties cloned = new IBF_UtilProperties();
		Enumeration mEnum = this.propertyNames();
		while(mEnum.hasMoreElements()) {
			String mPropertyName = (String) mEnum.nextElement();
			String mPropertyValue = this.getProperty(mPropertyName, "");
			cloned.setText(mPropertyName, mPropertyValue);
		}//end while
		return cloned;
	} //end clone()
	
	
} //end IBF_UtilProperties
