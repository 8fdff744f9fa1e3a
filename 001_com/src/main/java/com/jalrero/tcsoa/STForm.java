/*
 * Returns the first master form of an Item (IMAN_master_form) or of an ItemRevision
 * (IMAN_master_form_rev), loading the property first. Any other object, or an empty list, gives
 * null.
 */
package com.jalrero.tcsoa;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class STForm {
	public static Form form_get_masterForm(final ModelObject tc_object) {
		Form result = null;
		ModelObject[] itm_forms = null;
		try {
			if ((tc_object instanceof Item)) {
				STProp.loadObjectProperties(tc_object, new String[]{"IMAN_master_form"});
				itm_forms = tc_object.getPropertyObject("IMAN_master_form").getModelObjectArrayValue();
			} else if ((tc_object instanceof ItemRevision)) {
				STProp.loadObjectProperties(tc_object, new String[]{"IMAN_master_form_rev"});
				itm_forms = tc_object.getPropertyObject("IMAN_master_form_rev").getModelObjectArrayValue();
			}
			if ((itm_forms != null) && (itm_forms.length > 0)) {
				// Only the first entry is returned, and it is cast to Form.
				result = (Form) itm_forms[0];
			}
			return result;
		} catch (NotLoadedException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
