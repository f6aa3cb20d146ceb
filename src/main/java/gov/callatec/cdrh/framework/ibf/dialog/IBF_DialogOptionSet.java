package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/*******************************************************************************
 *  Create the IBF Option Set Dialog.  This class creates and shows a dialog that allows
 *  the user to:
 *  <ul>
 *    <li>rename an existing option set, and</li>
 *    <li>change the auto-sort option for an existing option set.</li>
 *  </ul>
 *  <br><br>
 *  The following public methods are provided:
 *  <ul>
 *    <li><b>getOptionSetChanged</b> - Did the user change any data in the option set?</li>
 *    <li><b>getFieldSetName</b> - Return the name of the option set.</li>
 *    <li><b>getFieldAutoSort</b> - Has the user indicated that the auto-sort property is enabled?</li>
 *  </ul>
 *  <br>
 *
 ******************************************************************************/
public class IBF_DialogOptionSet extends IBF_Dialog
{
  public static final int DIALOG_NEW   = 0;
  public static final int DIALOG_EDIT  = 1;
  public static final int DIALOG_PASTE = 2;

  public static final String DIALOG_NEW_TITLE   = "New Option Set Dialog";
  public static final String DIALOG_EDIT_TITLE  = "Edit Option Set Dialog";
  public static final String DIALOG_PASTE_TITLE = "Paste Option Set Dialog";

  private IBF_QuestionTextField panelSetName;
  private IBF_TextFieldBasic    fieldSetName;

  private IBF_QuestionCheckBox panelAutoSort;
  private IBF_CheckBox         fieldAutoSort;

  private int dialogMode;

  private IBF_OptionGroup optionGroup;
  private IBF_OptionSet   optionSet;

  /***************************************************************************
   *  Constructor.  Create an instance of the IBF Option Set dialog.
   *  <br><br>
   *
   *  @param aAppFrame         The parent frame.
   *  @param aDialogMode       The type of option set dialog.
   *  @param aOptionGroup      The option group associated with option set.
   *  @param aOptionSet        The option set.
   *
   **************************************************************************/
  public IBF_DialogOptionSet( IBF_Main aAppFrame, int aDialogMode, IBF_OptionGroup aOptionGroup, IBF_OptionSet aOptionSet )
  {
    // The title is left empty here and set below once the mode is known.
    super( aAppFrame, "" );

    dialogMode  = aDialogMode;
    optionGroup = aOptionGroup;
    optionSet   = aOptionSet;

    panelSetName = new IBF_QuestionTextField( "Set Name", BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 40 );
    panelSetName.setRequired( true );
    IBF_UtilGUI.setComponentTextWidth( panelSetName, 55 );

    panelAutoSort = new IBF_QuestionCheckBox( "Auto-Sort Text", BorderFactory.createEtchedBorder(), IBF_QuestionCheckBox.ALIGN_LEFT, 40 );
    IBF_UtilGUI.setComponentTextWidth( panelAutoSort, 55 );

    fieldSetName  = panelSetName.getFieldText();
    // Entry is capped at 75 characters, whatever the panel width set above.
    fieldSetName.setMaxLength( 75 );

    fieldAutoSort  = panelAutoSort.getCheckBox();

    if ( dialogMode == DIALOG_NEW )
    {
      setTitle( DIALOG_NEW_TITLE );

      // New sets default to auto-sort on. Edit and Paste keep the stored value instead.
      fieldAutoSort.setSelected( true );
    }
    else
    {
      // Any mode other than New or Edit is treated as Paste, including values outside the three
      // constants.
      if ( dialogMode == DIALOG_EDIT )
      {
        setTitle( DIALOG_EDIT_TITLE );
      }
      else
      {
        setTitle( DIALOG_PASTE_TITLE );
      }
      // Edit and Paste both start from the existing set's name and flag. Only New starts blank.
      fieldSetName.setText( optionSet.getListName() );

      fieldAutoSort.setSelected( optionSet.getAutoSort() );
    }

    setDefaultAction( "ActionOK" );
    // Escape and the window close both map to ActionClose, which is handled the same as Cancel
    // below, so nothing is saved.
    setCancelAction(  "ActionClose"      );
  }

  /***************************************************************************
   *  Show the Option Set Dialog because it is ready to be displayed.
   *
   **************************************************************************/
  // Show the Option Set Dialog because it is ready to be displayed.
  @Override
  public void showAppDialog()
  {
    // Bring in the content pane, set it to the GridBagLayout, and set all default
    // constraints.
    Container mContentPane = getContentPane();
    mContentPane.setLayout( new GridBagLayout() );
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx      = 0;
    mConstraints.gridy      = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth  = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor     = GridBagConstraints.NORTHWEST;
    mConstraints.fill       = GridBagConstraints.BOTH;
    mConstraints.weightx    = 1.0;
    mConstraints.insets     = new Insets( 10, 10, 0, 10 );

    // Add the set name field.
    mContentPane.add( panelSetName, mConstraints );

    // Add the auto-sort field.
    mConstraints.insets = new Insets( -2, 10, 0, 10 );
    mContentPane.add( panelAutoSort, mConstraints );

    // Build and add the dialog button panel.
    mConstraints.insets     = new Insets( 0, 10, 0, 10 );
    buildButtonPanel( 24 );
    mContentPane.add( getButtonPanel(), mConstraints );

    // The name field gets initial focus because it is the only required input.
    setInitialComponent( fieldSetName );
    // Pack must run after all panels are added so the fixed, non-resizable size fits them. The
    // dialog is centred after packing so the final size is used.
    setResizable( false );
    pack();
    IBF_UtilGUI.centerContainerToScreen( this );
    // This call shows the dialog to the user.
    setVisible( true );
  }

  /***************************************************************************
   *  Process all of the option set dialog defined buttons.  We know which button
   *  was pressed by looking at the action command (aActionID) of the target
   *  button.  Return "true" if the action event was processed.
   *
   *  @param  aActionID The action ID of the selected button.
   *  @param  aEvent    The action event that caused this method to be called.
   *
   *  @return True if the action has been processed, False otherwise.
   *
   **************************************************************************/
  // Process all of the option set dialog defined buttons.
  @Override
  protected boolean processAppDialogAction( String aActionID, ActionEvent aEvent )
  {
    // Always call the super class first to handle the default options.
    boolean mActionFound = super.processAppDialogAction( aActionID, aEvent );

    // If the default action was not found, then handle the dialog specific action.
    if ( !mActionFound )
    {
      // OK closes the dialog only when validation passes. On failure the dialog stays open so the
      // user can correct the name.
      if ( aActionID.equalsIgnoreCase( "ActionOK" ) )
      {
        mActionFound = true;

        boolean mValid     = true;
        String  mMessage   = "Invalid Set";
        String  mDetails   = "";

        // First check that the option set has a name.
        if ( getFieldSetName().length() == 0 )
        {
          mDetails   = "The set name cannot be blank.";
          mValid     = false;
        }
        else
        {
          // If the user is trying to edit an option set, did they modify the name at all?
          // If so, then we need to check the new name for duplicates.  This does not apply
          // for the New and Paste options.
          if (   dialogMode != DIALOG_EDIT
                || ( dialogMode == DIALOG_EDIT &&
                     !optionSet.getListName().equalsIgnoreCase( getFieldSetName() )
                   )
             )
          {
            // Make sure that the set name does not match any of the current set names.
            mValid = !optionGroup.checkForDuplicate( getFieldSetName() );
            if ( !mValid )
            {
              mDetails   = "The set name cannot be a duplicate.";
            }
          }
        }

        if ( mValid )
        {
          // The option set dialog was OK.
          setVisible( false );
        }
        else
        {
          // Validation of the current data failed.  Display a message and allow
          // the user to fix the data.
          fieldSetName.requestFocusInWindow();
          IBF_UtilGUI.displayWarningMessage( mMessage, mDetails );
        }
      }
      else
      if (   aActionID.equalsIgnoreCase( "ActionCancel" )
          || aActionID.equalsIgnoreCase( "ActionClose" )
         )
      {
        // The option set dialog was Canceled.  Never save any of the options that may
        // have been modified by the user.
        setVisible( false );

        mActionFound = true;
      }
    }
    // Returns false for unknown action IDs so the caller can handle them.
    return mActionFound;
  }

  /***************************************************************************
   *  Return if the option set was changed.  The user who selected
   *  OK may have an effect.
   *
   **************************************************************************/
  // Return if the option set was changed.  The user who selected ok may have an effect.
  public boolean getOptionSetChanged()
  {
    // Take a quick first look and see what button the user pressed.
    if ( getLastAction().equalsIgnoreCase( "ActionOK" ) )
    {
      // Take a second look to see what mode the user's dialog
      // was in.
      if ( dialogMode != DIALOG_EDIT )
      {
        // New and Paste modes always report a change after OK, since they produce a set the group
        // does not yet hold.
        return true;
      }
      else
      {
        // It can be dangeous to access values which are in a
        // "blank" state.  For this reason, handle the last action checks
        // first so that the current checks are only performed when
        // we know the dialog was valid.
        return     !optionSet .getListName().equals( getFieldSetName() )
                || !optionSet.getAutoSort() == getFieldAutoSort();
      }
    }
    // Any last action other than OK means nothing is applied.
    return false;
  }

  /***************************************************************************
   *  Get the set name entered by the user.  We should only call this method when
   *  the lastAction of the Option Set Dialog was "ActionOK".
   *
   **************************************************************************/
  // Get the set name entered by the user.
  public String getFieldSetName()
  {
    // Leading and trailing blanks are dropped, so an all-space name counts as blank. The duplicate
    // and change checks also compare trimmed text.
    return fieldSetName.getText().trim();
  }

  /***************************************************************************
   *  Get the auto sort flag entered by the user.  We should only call this method when
   *  the lastAction of the Option Set Dialog was "ActionOK".
   *
   **************************************************************************/
  // Get the auto sort flag entered by the user.
  public boolean getFieldAutoSort()
  {
    return fieldAutoSort.isSelected();
  }
}
