/*
 * Loads one object by a fixed UID and prints its object_string property to the console.
 */
package com.jalrero.tcsoa;

import com.teamcenter.soa.client.model.ModelObject;

public class Test {
	public static void main(String[] args) {
		ModelObject tag = STTag.tag_get_tag("R0bpHd8SoX8LsC");
		String object_string = STProp.prop_get_prop_string_value(tag,
				"object_string");
		System.out.println("object_string:" + object_string);
	}
}
