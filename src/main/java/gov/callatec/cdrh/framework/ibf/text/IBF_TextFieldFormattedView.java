package gov.callatec.cdrh.framework.ibf.text;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;

/**
 * The view of a formatted text field: it shows the entered characters placed into the format of
 * the field's mask, e.g. "03/12/____", and keeps the caret and selection on the entered
 * characters. Without a mask it is a plain field view.
 *
 */
public class IBF_TextFieldFormattedView extends FieldView
{
	/**
	 * The data entry format mask
	 */
	protected IBF_TextFieldFormattedMask formatMask;

	/**
	 * Create the view of a formatted text field
	 *
	 * @param elem        The element of the field's document
	 * @param aFormatMask The data entry format mask, or null for none
	 */
	public IBF_TextFieldFormattedView(Element elem, IBF_TextFieldFormattedMask aFormatMask)
	{
		super(elem);
		formatMask = aFormatMask;
	}

	/**
	 * Return the entered text placed into the format
	 *
	 * @return The displayed text
	 */
	protected String getDisplayText()
	{
		Document mDocument = getDocument();
		try
		{
			// Reached only after the null-mask return in each caller, so formatMask is non-null
			// here.
			return(formatMask.getDisplayText(mDocument.getText(0, mDocument.getLength())));
		}
		catch (BadLocationException e)
		{
			// A failed read shows the unfilled format.
			return(formatMask.getFormat());
		}
	}

	/**
	 * Paint the displayed text, with the selection
	 */
	public void paint(Graphics g, Shape a)
	{
		if (formatMask == null)
		{
			super.paint(g, a);
			return;
		}
		JTextComponent mHost = (JTextComponent) getContainer();
		Highlighter mHighlighter = mHost.getHighlighter();
		// Highlights are painted first so the text is drawn over them.
		if (mHighlighter instanceof LayeredHighlighter)
		{
			((LayeredHighlighter) mHighlighter).paintLayeredHighlights(g, getStartOffset(), getEndOffset(), a, mHost, this);
		}
		Rectangle mAlloc = adjustAllocation(a).getBounds();
		g.setFont(mHost.getFont());
		FontMetrics mMetrics = g.getFontMetrics();
		String mText = getDisplayText();
		Color mColor = mHost.isEnabled() ? mHost.getForeground() : mHost.getDisabledTextColor();
		boolean mSelectionShown = (mHost.getCaret() != null) && mHost.getCaret().isSelectionVisible();
		// Selection bounds are model offsets; mapping them lets the separators between selected
		// characters take the selected color too.
		int mSelectionStart = formatMask.getDisplayOffset(mHost.getSelectionStart());
		int mSelectionEnd = formatMask.getDisplayOffset(mHost.getSelectionEnd());
		int x = mAlloc.x;
		int y = mAlloc.y + mMetrics.getAscent();
		// Drawn one character at a time so each can take its own color; x advances by charWidth,
		// the same per-character widths that viewToModel uses.
		for (int i = 0; i < mText.length(); i++)
		{
			boolean mSelected = mSelectionShown && (i >= mSelectionStart) && (i < mSelectionEnd);
			g.setColor(mSelected ? mHost.getSelectedTextColor() : mColor);
			g.drawString(mText.substring(i, i + 1), x, y);
			x += mMetrics.charWidth(mText.charAt(i));
		}
	}

	/**
	 * Return the width of the displayed text, or the height of a line
	 */
	public float getPreferredSpan(int axis)
	{
		if ((formatMask == null) || (axis != X_AXIS))
			return(super.getPreferredSpan(axis));
		// The width covers the whole format even before anything is entered, so the field is sized
		// for the full mask.
		return(getFontMetrics().stringWidth(getDisplayText()));
	}

	/**
	 * Return the place of the caret before an entered character
	 */
	public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException
	{
		if (formatMask == null)
			return(super.modelToView(pos, a, b));
		Container mHost = getContainer();
		FontMetrics mMetrics = mHost.getFontMetrics(mHost.getFont());
		String mText = getDisplayText();
		Rectangle mAlloc = adjustAllocation(a).getBounds();
		// Clamped so an offset past the displayed text places the caret at its end instead of
		// making substring throw.
		mAlloc.x += mMetrics.stringWidth(mText.substring(0, Math.min(formatMask.getDisplayOffset(pos), mText.length())));
		mAlloc.width = 1;
		return(mAlloc);
	}

	/**
	 * Return the offset of the entered character nearest to a point
	 */
	public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias)
	{
		if (formatMask == null)
			return(super.viewToModel(fx, fy, a, bias));
		bias[0] = Position.Bias.Forward;
		Container mHost = getContainer();
		FontMetrics mMetrics = mHost.getFontMetrics(mHost.getFont());
		String mText = getDisplayText();
		Rectangle mAlloc = adjustAllocation(a).getBounds();
		int mWidth = mAlloc.x;
		int i = 0;
		// Stops at the first character whose midpoint lies right of the point, so a click on a
		// character's right half lands after it.
		while ((i < mText.length()) && (mWidth + mMetrics.charWidth(mText.charAt(i)) / 2 < fx))
		{
			mWidth += mMetrics.charWidth(mText.charAt(i));
			i++;
		}
		// Clamped because a point inside the unfilled format maps past the entered text; with "03"
		// entered, the end of "03/__/____" gives 8, clamped to 2.
		return(Math.min(formatMask.getModelOffset(i), getDocument().getLength()));
	}
}
