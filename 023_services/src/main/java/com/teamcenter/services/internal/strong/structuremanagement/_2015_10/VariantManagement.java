package com.teamcenter.services.internal.strong.structuremanagement._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/StructureManagement/2015-10/VariantManagement")
public interface VariantManagement {

	/**
	 * Both fields default to empty rather than null, so an untouched instance carries no formula
	 * and no saved rules.
	 */
	public static class VariantConfigurationCriteria {

		public String variantConfiguratorFormula;
		public ModelObject[] savedVariantRules;

		public VariantConfigurationCriteria() {
			variantConfiguratorFormula = "";
			savedVariantRules = new ModelObject[0];
		}
	}

	/**
	 * Applies the variant configuration given in VariantConfigurationCriteria
	 * (a variant configurator formula and/or saved variant rules) to the
	 * BOMWindow.
	 * 
	 * @param window
	 *            BOMWindow Object reference on which the configuration is
	 *            applied
	 * @param context
	 *            VariantConfigurationCriteria with the formula and the saved
	 *            variant rules to apply
	 * @return ServiceData containing return status for performed action
	 */
	@InputParam(names = { "window", "variantConfigurationCriteria" })
	public ServiceData applyVariantConfiguration(BOMWindow window, VariantConfigurationCriteria context);
}
