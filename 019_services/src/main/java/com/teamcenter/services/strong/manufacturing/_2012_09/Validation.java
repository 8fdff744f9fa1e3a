package com.teamcenter.services.strong.manufacturing._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The interface represents the Validation services. It defines data structures
 * and operations supported by Validation service.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2012-09/Validation")
public interface Validation {

    /**
     * This represents the structure of a Validations callback function
     * *#@param type This represents the type of callback function; used by CPP
     * code only and hence will be null when called from Java
     * *#@param library This represents the name of the library; used by CPP
     * code only and hence will be null when called from Java
     * *#@param name This represents the name of the Validation check
     * *#@param func Verification check callback function name; used by CPP code
     * only and hence will be null when called from Java
     * *#@param failAllOnError Indicates whether we can rollback the tranaction
     * in case the callback function Validation fails or Not *****
     */
    public static class ValidationCheckCallbackParam {
        /**
         * This represents the type of callback function; used by CPP code only
         */
        public String type = "";

        /**
         * This represents the name of the library; used by CPP code only
         */
        public String library = "";

        /**
         * This represents the name of the Validation check
         */
        public String name = "";

        /**
         * Verification check callback function name; used by CPP code only
         */
        public String func = "";

        /**
         * Indicates whether we can rollback the transaction in case the
         * callback function Validation fails or Not
         */
        public boolean failAllOnError;

    }

    /**
     * This represents the structure holding information which will be used to
     * send details to the FO regarding Validation requested by the user. This
     * structure will provide details for every Validation whose execution fails
     * for an object.
     */
    public static class ValidationCheckExecutionErrorsDetails {
        /**
         * The status code for the error
         */
        public int msgId;

        /**
         * Actual error message
         */
        public String msg = "";

        /**
         * Managed Object on which error occurs
         */
        public ModelObject object = null;

        /**
         * Type of message as display in the GUI
         */
        public String validationNoticeType = "";

    }

    /**
     * This represents the structure holding information which will be returned
     * to the FO regarding any Validation failure. This structure will provide
     * details for every object on which there was any validation check failure.
     * It also provides details about the validation check which failed
     */
    public static class ValidationCheckExecutionErrors {
        /**
         * The Object on which there is a Validation failure
         */
        public ModelObject object = null;

        /**
         * The validation error details for the object
         */
        public ValidationCheckExecutionErrorsDetails[] validationErrors = new ValidationCheckExecutionErrorsDetails[0];

        /**
         * The Validation whose execution fails
         */
        public ValidationCheckCallbackParam validationTest = new ValidationCheckCallbackParam();
    }

    /**
     * This represents the structure of a Validations check which needs to be
     * initiated for a series of objects. It commands the item type and Validate
     * operation of an item
     */
    public static class ValidationCheckExecutionParam {
        /**
         * Root business object for which validation is to be searched
         */
        public ModelObject root = null;

        /**
         * The list of the Validation functions which are defined for the item
         * and need to be executed
         */
        public ValidationCheckCallbackParam[] validationChecks = new ValidationCheckCallbackParam[0];

    }

    /**
     * This represents the structure which specifies the output of the
     * getAllValidations operation. It gets the list of the Validations that may
     * be used to do checks on the entire multi-dimensional representation of
     * NOMs prior to the data being actually used
     */
    public static class ValidationsChecksObjectsResponse {
        /**
         * List of all the Validation checks with their actual information
         */
        public ValidationCheckCallbackParam[] params = new ValidationCheckCallbackParam[0];

        /**
         * History of execution or run time error
         */
        public ServiceData serviceData;

    }

    /**
     * This represents the structure which specifies the output of the
     * executeValidations parameter
     */
    public static class ValidationsChecksExecutionResponse {
        /**
         * List of all the Validation checks execution failure
         */
        public ValidationCheckExecutionErrors[] errors = new ValidationCheckExecutionErrors[0];

        /**
         * History of execution or run time error
         */
        public ServiceData serviceData;

    }

    /**
     * There may be error conditions that can be handled by ITK applications by
     * using the RAISE_FATAL_ERROR mechanism supplied as part of ITK. This
     * operation Validates such functions to do checks. It executes the
     * provided-list of Validation checks on the requested object
     **/
    @InputParam(names = { "input", "failAllOnError" })
    public ValidationsChecksExecutionResponse executeValidations(
            final ValidationCheckExecutionParam[] input,
            final boolean failAllOnError);

    /**
     * There may be error conditions that can be handled by ITK applications by
     * using the RAISE_FATAL_ERROR mechanism supplied as part of ITK. This
     * operation Validates such functions to do checks. It will get the list of
     * the Validations that may be used to do checks on the entire
     * multi-dimensional representation of Bill of Process or Occurrence
     * Management structure prior to the data being actually used
     **/
    @InputParam(names = {})
    public ValidationsChecksObjectsResponse getAllValidations();

}
