package com.teamcenter.fms.config;

import java.util.List;

import org.jdom.Element;

/**
 * A helper class for getting the full list of JDOM elements out of a given
 * JDOM element.
 */
public final class ElementHelper {

	/**
	 * Get all the children of a given element as a typed list, so we can
	 * iterate through them with an enhanced for loop.
	 * 
	 * @param root The root node to get children from.
	 * @return The list of children.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Element> getChildren(final Element root) {
		
		// JDOM returns a raw List; the cast is unchecked but holds because getChildren yields only
		// elements.
		return root.getChildren();
		
	}
	
}
