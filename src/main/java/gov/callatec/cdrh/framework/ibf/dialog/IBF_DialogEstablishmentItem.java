/*
 * Dialog for creating or editing one establishment record: organization name, division, home page,
 * comment, optional reference numbers, and physical and mailing addresses. The constructor builds
 * a tabbed panel that owns every input field and copies the item's values into it. showAppDialog
 * then lays out that panel above the button row and displays the dialog. On OK,
 * processAppDialogAction checks the name against the establishment list and, if it passes, writes
 * the fields back into the same item. Cancel and close only hide the dialog.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedEstablishment;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

// ----------------------------------------------------------
// Start Definition of IBF_DialogEstablishmentItem class


public class IBF_DialogEstablishmentItem extends IBF_Dialog {

   /**
    * Mode constants. DIALOG_NEW rejects any existing match of the name, DIALOG_EDIT lets the name
    * match the edited item itself, and any mode other than DIALOG_NEW gets the edit title.
    */
   public static final int DIALOG_NEW = 0;
   public static final int DIALOG_EDIT = 1;


// ----------------------------------------------------------
// Start Target of Associations for IBF_DialogEstablishmentItem class

// BEGIN ERO SECTION - Target of Associations

   private IBF_EstablishmentList establishmentList;
   /**
    * Edited in place: saveDataEntryToItem writes into this object and into the reference-number
    * and address objects its getters return.
    */
   private IBF_EstablishmentItem establishmentItem;
   /**
    * Holds all input components; every protected getter below delegates to it.
    */
   private IBF_PanelTabbedEstablishment panelTabbedEstablishment;
   private int dialogMode;
   /**
    * Read once in the constructor; decides whether the reference-numbers group is built, loaded
    * and saved, and whether getGroupReferenceNumbers returns null.
    */
   private boolean includeFDAReferenceNumbers;

// END ERO SECTION

// End Target of Associations for IBF_DialogEstablishmentItem class



// ----------------------------------------------------------
//    Start Instance Constructor Area

// BEGIN ERO SECTION - Instance Constructors




  //  Constructor for the IBF_DialogEstablishmentItem Class Object.
 public IBF_DialogEstablishmentItem(IBF_Main aAppFrame,
                                    IBF_EstablishmentItem aEstablishmentItem,
                                    IBF_EstablishmentList aEstablishmentList,
                                    int aDialogMode)
  {
      // The empty title makes the main constructor pick a default title from the mode.
      this(aAppFrame,"",aEstablishmentItem,aEstablishmentList, aDialogMode);
  } // end Intance Constructor




  //  Constructor for the IBF_DialogEstablishmentItem Class Object.
 public IBF_DialogEstablishmentItem(IBF_Main aAppFrame,
                                    String aTitle,
                                    IBF_EstablishmentItem aEstablishmentItem,
                                    IBF_EstablishmentList aEstablishmentList,
                                    int aDialogMode)
  {
      super(aAppFrame,aTitle);
      establishmentItem = aEstablishmentItem;
      establishmentList = aEstablishmentList;
      dialogMode = aDialogMode;
      // The application property is read only here, so changing it later does not affect an
      // already built dialog.
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      includeFDAReferenceNumbers = mAppProperties.getBoolean("include_fda_reference_numbers");


      // A caller-supplied non-empty title is kept as passed to super; only an empty one is
      // replaced.
      if (aTitle.length() == 0 ) {
          if (dialogMode == DIALOG_NEW) {
              setTitle("New Address Dialog");
          } else {
              setTitle("Edit Address Dialog");
          }
      }

      // The panel is built one of two ways depending on the property, and every later
      // reference-numbers access is guarded by the same flag.
      if (includeFDAReferenceNumbers) {
         panelTabbedEstablishment = new IBF_PanelTabbedEstablishment();
      } else {
         // tab set without the reference numbers tab
         panelTabbedEstablishment = new IBF_PanelTabbedEstablishment(251);
     }
      // The name's response field is aligned below its label, and the tab panels are set to a
      // width of 650.
      panelTabbedEstablishment.getPanelFieldEstablishmentName().setResponseAlignment(IBF_QuestionTextField.ALIGN_BELOW);
      panelTabbedEstablishment.setTabPanelWidths(650);


      // Must run after the panel exists, since the field getters delegate to it. The cancel action
      // is registered as "ActionClose", which processAppDialogAction handles by hiding the dialog.
      loadDataEntryFromItem();
      setCancelAction("ActionClose");

   } // end Instance Constructor

// END ERO SECTION

// End Instance Constructors Area






// ----------------------------------------------------------
//    Start Instance Method Area

// BEGIN ERO SECTION - Instance Methods


  //performs basic set-up and creates container items, then sets components
  //for the subpane and appropriate actions
  @Override
  public void showAppDialog() {
    // The content pane is a single GridBag column: gridx 0 with RELATIVE gridy stacks components
    // in the order they are added, each stretched horizontally.
    Container mContentPane = this.getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10,10,0,10);

    // The first row, the tabbed panel, gets a 10-pixel top inset; the button row below reuses the
    // constraints with a zero top inset.
    mContentPane.add(panelTabbedEstablishment,mConstraints);

    mConstraints.insets = new Insets(0,10,0,10);
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(),mConstraints);

    // Puts initial focus on the organization name, the one field the OK action validates.
    setInitialComponent(panelTabbedEstablishment.getFieldEstablishmentName());
    setResizable(false);
    // pack runs before centering so the dialog's final size is known when it is positioned, and
    // the dialog is not resizable.
    pack();
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * Copies item values into the fields; reference numbers are copied only when the property flag
   * is set.
   */
  public void loadDataEntryFromItem() {
      getFieldEstablishmentName().setText(establishmentItem.getEstablishmentName());
      getFieldDivisionName().setText(establishmentItem.getDivisionName());
      getFieldInternetHomePage().setText(establishmentItem.getInternetHomePage());
      getFieldEstablishmentComment().setText(establishmentItem.getEstablishmentComment());
      if (includeFDAReferenceNumbers) {
          panelTabbedEstablishment.getGroupReferenceNumbers().loadDataEntryFromItem(establishmentItem.getReferenceNumbers());
      }
      panelTabbedEstablishment.getGroupAddressPhysical().loadDataEntryFromItem(establishmentItem.getPhysicalAddress());
      panelTabbedEstablishment.getGroupAddressMailing().loadDataEntryFromItem(establishmentItem.getMailingAddress());
   } // loadDataEntryFromItem

  /**
   * The inverse of loadDataEntryFromItem. Text fields are stored exactly as typed, untrimmed, even
   * though validation trims the name.
   */
  public void saveDataEntryToItem() {
      establishmentItem.setEstablishmentName(getFieldEstablishmentName().getText());
      establishmentItem.setDivisionName(getFieldDivisionName().getText());
      establishmentItem.setInternetHomePage(getFieldInternetHomePage().getText());
      establishmentItem.setEstablishmentComment(getFieldEstablishmentComment().getText());
      if (includeFDAReferenceNumbers) {
          panelTabbedEstablishment.getGroupReferenceNumbers().saveDataEntryToItem(establishmentItem.getReferenceNumbers());
      }
      panelTabbedEstablishment.getGroupAddressPhysical().saveDataEntryToItem(establishmentItem.getPhysicalAddress());
      panelTabbedEstablishment.getGroupAddressMailing().saveDataEntryToItem(establishmentItem.getMailingAddress());
   } // saveDataEntryToItem

   /**
    * The superclass handles shared actions first; only actions it does not claim reach the OK,
    * cancel and close branches here.
    */
   protected boolean processAppDialogAction(String aActionID,ActionEvent aEvent)
   {
      boolean mActionFound;

      //first, call super, so universal actions can be handled
      mActionFound = super.processAppDialogAction(aActionID,aEvent);

      //then, look for remaining actions specific to this dialog
      if(!mActionFound) {
            if(aActionID.equalsIgnoreCase("ActionOK"))
         {
            mActionFound = true;
            boolean mValid = true;
            String mMessage = "Invalid organization name";
            String mDetails;
            // The name is trimmed before checking, so a name of only spaces is rejected as empty.
            String mEstablishmentName = getFieldEstablishmentName().getText().trim();
            if (mEstablishmentName.length() == 0) {
               mDetails = "An address must have a unique organization name. Please provide a unique name for the address.";
               getFieldEstablishmentName().requestFocusInWindow();
               IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
               mValid = false;
            } else {
               if (dialogMode == DIALOG_NEW) {
                   // In new mode any existing entry with the same name is a conflict, because the
                   // item is not yet its own match.
                   if (establishmentList.checkForDuplicateUniqueText(mEstablishmentName)) {
                        mDetails = "The organization name entered '"+mEstablishmentName+"' is a "
                                 + "duplicate of another organization name. Please provide a "
                                 + "unique organization name.";
                        getFieldEstablishmentName().requestFocusInWindow();
                        IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
                        mValid = false;
                   }
               } else if (dialogMode == DIALOG_EDIT) {
                  // In edit mode a key above zero marks a match. A match is allowed only when it
                  // is this item's own key. For example, editing item 3 named "Acme": a lookup
                  // that returns 3 is accepted, while one that returns 5 is rejected.
                  int mDuplicateKey = establishmentList.getKeyOfDuplicateUniqueText(mEstablishmentName);
                  if (mDuplicateKey > 0) {
                     if (mDuplicateKey != establishmentItem.getItemKey()) {
                        mDetails = "The organization name entered '"+mEstablishmentName+"' is a "
                                 + "duplicate of another organization name. Please provide a "
                                 + "unique organization name.";
                        getFieldEstablishmentName().requestFocusInWindow();
                        IBF_UtilGUI.displayWarningMessage(mMessage,mDetails);
                        mValid = false;
                     }
                  }
               }
            }
            // On any failure the dialog stays open with focus on the name field and nothing is
            // written to the item.
            if (mValid) {
               saveDataEntryToItem();
               setVisible(false);
            }
         }
         else if (aActionID.equalsIgnoreCase("ActionCancel")
               || aActionID.equalsIgnoreCase("ActionClose"))
         {
            // Hides without saving, so the item keeps its previous values.
            setVisible(false);
            mActionFound = true;
         }
      }

      // False tells the caller that neither the superclass nor this dialog recognized the action
      // ID.
      return mActionFound;
   } // end processAppDialogAction

  protected IBF_TextFieldBasic getFieldEstablishmentName() {
      return panelTabbedEstablishment.getFieldEstablishmentName();
  }

  protected IBF_TextFieldBasic getFieldDivisionName() {
      return panelTabbedEstablishment.getFieldDivisionName();
  }

  protected IBF_TextFieldBasic getFieldInternetHomePage() {
      return panelTabbedEstablishment.getFieldInternetHomePage();
  }

  /**
   * Returns null when reference numbers are disabled, so callers must check for null before use.
   */
  protected IBF_PanelGroupReferenceNumbers getGroupReferenceNumbers() {
      if (includeFDAReferenceNumbers) {
         return panelTabbedEstablishment.getGroupReferenceNumbers();
      } else {
         return null;
      }
  }

  protected IBF_TextArea getFieldEstablishmentComment() {
      return panelTabbedEstablishment.getFieldEstablishmentComment();
  }

  protected IBF_PanelGroupAddress getGroupAddressPhysical() {
      return panelTabbedEstablishment.getGroupAddressPhysical();
  }

  protected IBF_PanelGroupAddress getGroupAddressMailing() {
      return panelTabbedEstablishment.getGroupAddressMailing();
  }

} // end Definition of IBF_DialogEstablishmentItem class
