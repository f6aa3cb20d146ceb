/*
 * Subclasses JSplitPane without adding any behavior, so the framework has its own split pane type.
 */
package gov.callatec.cdrh.framework.ibf;

import java.awt.Component;

import javax.swing.JSplitPane;

public class IBF_SplitPane extends JSplitPane
{
  public IBF_SplitPane()
  {
    super();
  }

  public IBF_SplitPane(int aNewOrientation)
  {
    super(aNewOrientation);
  }

  public IBF_SplitPane(int aNewOrientation, boolean aNewContinuousLayout)
  {
    super(aNewOrientation, aNewContinuousLayout);
  }

  /**
   * Each constructor passes its arguments straight to the matching JSplitPane constructor, and
   * orientation takes JSplitPane.HORIZONTAL_SPLIT or VERTICAL_SPLIT.
   */
  public IBF_SplitPane(int aNewOrientation, boolean aNewContinuousLayout, Component aNewLeftComponent, Component aNewRightComponent)
  {
    super(aNewOrientation, aNewContinuousLayout, aNewLeftComponent, aNewRightComponent);
  }

  public IBF_SplitPane(int aNewOrientation, Component aNewLeftComponent, Component aNewRightComponent)
  {
    super(aNewOrientation, aNewLeftComponent, aNewRightComponent);
  }

}
