/*
 * Builds the application toolbar from fixed groups in this order: file, view, edit, a package
 * group and help. The integer for each standard group is read from the GUI properties under the
 * keys menu_file, menu_view, menu_edit and menu_help. The package group adds a separator and a
 * button. The button does not create its own action; it takes the output-package action from the
 * output menu of the attached ESF_MenuBar, so the toolbar button and that menu item share one
 * action object.
 */
package gov.callatec.cdrh.framework.esf.menu;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_ToolBarBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

/**
 *  ESF_ToolBar is a custom implementation of the IBF_ToolBarBasic class for use in the 
 *    CDRH Electronic Submission Framework application.
 */
public class ESF_ToolBar extends IBF_ToolBarBasic 
{
  private IBF_UtilProperties appProperties;
  private IBF_ToolBarButton appToolBarButtonPackage;

  
  public ESF_ToolBar(String aTitle, String aAppIconSize)
  {
    super(aTitle, aAppIconSize);
    
    appProperties = IBF_Util.getAppProperties();
  }
  
  public void buildAppToolBar()
  {
    // The package group takes no properties value; its separator is always added, and its button
    // only when an output menu is available.
    addAppToolBarFileGroup(getGUIProperties().getInt("menu_file"));
    addAppToolBarViewGroup(getGUIProperties().getInt("menu_view"));
    addAppToolBarEditGroup(getGUIProperties().getInt("menu_edit"));
    addAppToolBarPackageGroup();
    addAppToolBarHelpGroup(getGUIProperties().getInt("menu_help"));
    
  }
  
  protected void addAppToolBarPackageGroup()
  {
    addSeparator();
    addAppToolBarButtonPackage();

  }
  
  protected ESF_MenuOutput getAppMenuOutput()
  {
    // Both casts require the attached menu bar to be an ESF_MenuBar whose output menu is an
    // ESF_MenuOutput, so the menu bar must be in place before buildAppToolBar runs.
    ESF_MenuBar mAppMenuBar = (ESF_MenuBar) this.getAppMenuBar();
    return (ESF_MenuOutput) mAppMenuBar.getAppMenuOutput();
  }
  
  public void addAppToolBarButtonPackage()
  {
    ESF_MenuOutput mAppMenuOutput = this.getAppMenuOutput();
    
    // With no output menu, no button is created, but the separator from addAppToolBarPackageGroup
    // has already been added.
    if (mAppMenuOutput != null)
    {
      IBF_MenuItemAction mAction = mAppMenuOutput.getAppActionOutputPackageFiles();
      // The button wraps the existing menu action, so it reuses the action held by ESF_MenuOutput.
      appToolBarButtonPackage = new IBF_ToolBarButton(mAction);
      setButtonIconSize(appToolBarButtonPackage, this.getAppIconSize());
      this.add(appToolBarButtonPackage);
    }
  }
}
