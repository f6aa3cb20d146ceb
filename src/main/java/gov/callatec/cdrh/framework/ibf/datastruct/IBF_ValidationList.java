/*
 * Keeps one application-wide list of validation items, reached through getInstance, with lookup
 * and removal by validation code and access by position. Code lookups go through
 * getValidationItemIndex, which scans in order and matches ignoring case. Only the first item with
 * a given code is found, fetched or deleted.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;

public class IBF_ValidationList {

  private static final IBF_ValidationList INSTANCE = new IBF_ValidationList();

  /**
   * Static but assigned in the private constructor; because it has no initializer of its own, the
   * list created while INSTANCE is built during class initialization stays in place.
   */
  private static ArrayList validationList;

  private IBF_ValidationList() {
    validationList = new ArrayList();
  }

  public static IBF_ValidationList getInstance() {
      return INSTANCE;
  }

  public void clear() {
    validationList.clear();
  }

  public void addValidationItem( IBF_ValidationItem aValidationItem ) {
    validationList.add(aValidationItem);
  }

  /**
   * ArrayList.set throws IndexOutOfBoundsException unless the position is already in use, so this
   * only replaces an item.
   */
  public void setValidationItem( int aIndex, IBF_ValidationItem aValidationItem ) {
    validationList.set(aIndex, aValidationItem);
  }

  public IBF_ValidationItem getValidationItem( String aValidationID ) {

    IBF_ValidationItem mResult = null;

    int mValidationItemIndex = getValidationItemIndex(aValidationID);

    if ( mValidationItemIndex >= 0 ) {
       mResult = getValidationItem( mValidationItemIndex );
    }

    return mResult;

  }

  /**
   * Positions out of range give null.
   */
  public IBF_ValidationItem getValidationItem( int aItemIndex ) {

    IBF_ValidationItem mResult = null;

    if ( aItemIndex >= 0 && aItemIndex < validationList.size() ) {

       mResult = (IBF_ValidationItem)validationList.get(aItemIndex);

    }

    return mResult;

  }

  /**
   * Removes only the first item whose code matches; an unknown code changes nothing.
   */
  public void deleteValidationItem( String aValidationID ) {

    int mValidationItemIndex = getValidationItemIndex(aValidationID);

    if ( mValidationItemIndex >= 0 ) {
       validationList.remove(mValidationItemIndex);
    }

  }

  public int getValidationCount() {
    return validationList.size();
  }

  /**
   * Returns the live list, so changes made by callers show up in the single shared instance.
   */
  public ArrayList getValidationList() {
    return validationList;
  }

  /**
   * Prints the name and count only for items whose instance counter is positive.
   */
  public void displayValidationList() {

    for ( int i=0; i<validationList.size(); i++ ) {

      IBF_ValidationItem mNextValidationItem = getValidationItem(i);

      if (mNextValidationItem.getInstanceCounter() > 0) {
         System.out.println(mNextValidationItem.getValidationName() + ": " + mNextValidationItem.getInstanceCounter());
      }

    }

  }

  /**
   * Returns -1 when no code matches.
   */
  private int getValidationItemIndex( String aValidationCode ) {

    int mResult = -1;

    for ( int i=0; i<validationList.size(); i++ ) {

      IBF_ValidationItem mNextValidationItem = getValidationItem(i);

      if ( mNextValidationItem.getValidationCode().equalsIgnoreCase(aValidationCode) ) {
        mResult = i;
        break;
      }

    }

    return mResult;

  }

}
