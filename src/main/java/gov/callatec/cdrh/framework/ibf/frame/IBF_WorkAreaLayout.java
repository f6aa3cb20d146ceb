/*
 * Abstract base for work-area layouts that keeps the work area given at construction and declares
 * the panel getters and update hooks a concrete layout supplies.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;

public abstract class IBF_WorkAreaLayout{
    /**
     * Set once by the constructor; subclasses read it through getAppWorkArea().
     */
    IBF_AppWorkArea appWorkArea;

    public IBF_WorkAreaLayout(IBF_AppWorkArea aAppWorkArea){
        appWorkArea = aAppWorkArea;
    }

    public IBF_AppWorkArea getAppWorkArea(){
        return appWorkArea;
    }

    public abstract IBF_Panel getOutlinePanel();
    public abstract IBF_Panel getScreenPanel();
    public abstract void clearArea();
    public abstract void updateScreenSection();
    public abstract void updateScreenTitle();
    public abstract void updateLayoutView();
    public abstract void updateScreenStatus();

}
