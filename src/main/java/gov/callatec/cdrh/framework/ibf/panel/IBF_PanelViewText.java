/*
 * Shows a titled, read-only text view: an etched header above a vertically scrolling editor pane
 * that reports hyperlink events through an IBF_HyperlinkListener. The constructor builds the whole
 * layout, and setText is then called to swap the displayed content, choosing HTML or plain
 * rendering from the text's prefix and returning to the top.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

public class IBF_PanelViewText extends IBF_Panel
{
  /**
   * The only pane setText writes into; it is created once in the constructor and reused for every
   * later text.
   */
  private IBF_EditorPane textArea;

  public IBF_PanelViewText(String aTitleText)
  {
    IBF_ScrollPane mScrollArea;
    IBF_QuestionText mHeaderPanel;
    IBF_UtilProperties mGUIProperties;

    //initialize properties
    mGUIProperties = IBF_Util.getGUIProperties();

    mHeaderPanel = new IBF_QuestionText(aTitleText, BorderFactory.createEtchedBorder());

    mScrollArea = new IBF_ScrollPane();
    mScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    // No horizontal bar is ever shown, so content is not reachable by sideways scrolling.
    mScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    //initialize the read-only text area
    textArea = new IBF_EditorPane();
    textArea.setEditable(false);
    textArea.setMargin(mGUIProperties.getInsets("view_text"));
    // The HTML kit is only the starting kit; the setContentType call in setText can replace it.
    textArea.setEditorKit(new HTMLEditorKit());
    textArea.addHyperlinkListener(new IBF_HyperlinkListener(textArea));
    mScrollArea.setViewportView(textArea);

    //build display
    this.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    mConstraints.gridx = 0;
    // RELATIVE places each added component in the next row of column 0, so the header sits above
    // the scroll area.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;

    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);
    this.add(mHeaderPanel, mConstraints);

    // The constraints object is reused, so anchor and weightx carry over; weighty is set only
    // here, so the header keeps its preferred height and the scroll area takes all extra vertical
    // space.
    mConstraints.weighty = 1.0;
    mConstraints.fill = GridBagConstraints.BOTH;
    // The negative top inset pulls the scroll area two pixels up under the header.
    mConstraints.insets = new Insets(-2,0,0,0);
    this.add(mScrollArea,mConstraints);

    // A zero minimum size lets an enclosing layout shrink this panel below its contents' needs.
    this.setMinimumSize(new Dimension(0,0));
  }

  public void setText(String aText)
  {
    // The check is case-sensitive and exact at the start: "<html><body>Hi" renders as HTML, but
    // "<HTML>" or " <html>" renders as plain; a null text throws NullPointerException.
    if (aText.startsWith("<html"))
    {
      textArea.setContentType("text/html");
    }
    else
    {
      textArea.setContentType("plain");
    }

    textArea.setText(aText);
    // Called after setText so it acts on the new content.
    textArea.goTop();
  }
}
