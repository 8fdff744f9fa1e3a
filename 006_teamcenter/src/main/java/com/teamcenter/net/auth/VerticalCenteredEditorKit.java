package com.teamcenter.net.auth;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * A styled editor kit whose text is centered vertically in the text pane, used by
 * {@link ErrorDialog} so that a short error message sits level with the error icon.
 */
public class VerticalCenteredEditorKit extends StyledEditorKit {

	private static final long serialVersionUID = 1L;

	@Override
	public ViewFactory getViewFactory() {
		// A new factory is made on each call. It holds no state.
		return new CenteredViewFactory();
	}

	/**
	 * Builds the usual styled views, with a section view that centers its content vertically.
	 */
	static class CenteredViewFactory implements ViewFactory {
		/**
		 * Maps elements to views the same way the standard StyledEditorKit factory does, except
		 * that a section gets a CenteredBoxView, so the whole text block is centered.
		 */
		public View create(Element elem) {
			String kind = elem.getName();
			if (kind != null) {
				if (kind.equals(AbstractDocument.ContentElementName)) {
					return new LabelView(elem);
				} else if (kind.equals(AbstractDocument.ParagraphElementName)) {
					return new ParagraphView(elem);
				} else if (kind.equals(AbstractDocument.SectionElementName)) {
					return new CenteredBoxView(elem, View.Y_AXIS);
				} else if (kind.equals(StyleConstants.ComponentElementName)) {
					return new ComponentView(elem);
				} else if (kind.equals(StyleConstants.IconElementName)) {
					return new IconView(elem);
				}
			}
			// Unnamed and unknown elements fall back to plain text views.
			return new LabelView(elem);
		}
	}

	/**
	 * A box view that offsets its children so that they are centered in the space it is given.
	 */
	static class CenteredBoxView extends BoxView {
		CenteredBoxView(Element elem, int axis) {
			super(elem, axis);
		}

		@Override
		protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
			// BoxView lays out top-aligned first, and then the whole block is shifted down.
			super.layoutMajorAxis(targetSpan, axis, offsets, spans);
			int textBlockHeight = 0;
			for (int i = 0; i < spans.length; i++) {
				textBlockHeight += spans[i];
			}
			// For example, a target of 100 with children of 20 and 30 gives an offset of 25.
			// Integer division drops an odd pixel.
			int offset = (targetSpan - textBlockHeight) / 2;
			// When the content is as tall as the space or taller, the layout stays top-aligned
			// rather than moving up.
			if (offset > 0) {
				for (int i = 0; i < offsets.length; i++) {
					offsets[i] += offset;
				}
			}
		}
	}

	/**
	 * A panel that shows an image loaded from a class path resource (relative to this package).
	 */
	public static class ImagePanel extends JPanel {

		private static final long serialVersionUID = 1L;

		private final Image image;

		public ImagePanel(String resource) {
			// A name without a leading slash resolves relative to this class's package.
			URL url = VerticalCenteredEditorKit.class.getResource(resource);
			// A missing resource leaves image null. The panel then gets no preferred size of its
			// own and paints nothing.
			image = (url == null) ? null : new ImageIcon(url).getImage();
			if (image != null) {
				// ImageIcon waits for the image to load, so its width and height are known here.
				setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));
			}
			// Not opaque, so the parent's background shows around and through the image.
			setOpaque(false);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (image != null) {
				g.drawImage(image, 0, 0, this);
			}
		}
	}
}
