package com.teamcenter.services.strong.manufacturing._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Supports the creation or updation of configuraton contexts. A config context
 * would specify the set of business objects to have effective configuration on.
 * A config content is also associated with any operations that can be applied
 * on the included business objects.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2012-09/DataManagement")
public interface DataManagement {

    /**
     * Apply one or more configuration objects to an object.
     *
     * @param input
     *            Specifies the application of one or more configuration object
     *            to an object.
     * @return Standard error information
     */
    @InputParam(names = "input")
    public ServiceData applyConfigObjects(final ApplyConfigInput[] input);

    /**
     * Creates or updates configuration context objects.
     */
    @InputParam(names = "input")
    public CreateConfigResponse createOrUpdateConfigObjects(
            final CreateConfigInput[] input);

    /**
     * Input structure for passing the configuration object, the context of the
     * configuration object and object to be configured
     */
    static class ApplyConfigInput {
        /**
         * Holds the configuration objects representing a particular
         * configuration and context, that can be applied to the object passed
         * in context object
         */
        public ModelObject configObj = null;

        /**
         * Holds the object to apply the configuration
         */
        public ModelObject context = null;
    }

    /**
     * Input structure for creating configuration context
     */
    static class CreateConfigInput {
        /**
         * Basic properties defining a config context
         */
        public com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateInput data = new com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateInput();

        /**
         * Optional object that is to be modified. If not specified, a new
         * configuration context is created.
         */
        public ModelObject modifyObject = null;

        /**
         * Existing config context object. If specified, the content of
         * basedOnfiguration context is reused. modifyingObject must be
         * specified if basedOn is specified.
         */
        public ModelObject basedOn = null;

        /**
         * Nested config contexts if there are any.
         */
        public CreateConfigInput[] internalConfigData = new CreateConfigInput[0];
    }

    /**
     * Output structure for creating configuration context
     */
    static class CreateConfigOutput {
        /**
         * The created or modified config context object.
         */
        public ModelObject object = null;

        /**
         * The corresponding config context object
         */
        public ModelObject context = null;

        /**
         * List of created nested config context objects and their
         * corresponding config context objects
         */
        public CreateConfigOutput[] internalConfigData = new CreateConfigOutput[0];
    }

    /**
     * Response structure for creating configuration context
     */
    static class CreateConfigResponse {
        /**
         * A list of CreateConfigOutput structure
         */
        public CreateConfigOutput[] output = new CreateConfigOutput[0];

        /**
         * Error information
         */
        public ServiceData serviceData;
    }
}
