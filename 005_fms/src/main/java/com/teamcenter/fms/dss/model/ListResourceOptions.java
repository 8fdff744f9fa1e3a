package com.teamcenter.fms.dss.model;

/**
 * Options selecting which resources a list call returns
 *
 */
public enum ListResourceOptions {
	/**
	 * The constant names are lower case, so their names match the lower-case values sent in a list
	 * request.
	 */
	all, shared, owned;
}
