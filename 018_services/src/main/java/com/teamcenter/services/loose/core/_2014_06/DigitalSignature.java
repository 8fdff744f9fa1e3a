/*
 * Declares three digital signature operations under the 2014-06 DigitalSignature schema namespace,
 * each taking an array of input records and returning ServiceData, either alone or inside a
 * response. The nested classes only hold public fields. Their constructors set strings to empty
 * and arrays to empty arrays, while object references and the response's serviceData start null.
 */
package com.teamcenter.services.loose.core._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2014-06/DigitalSignature")
public interface DigitalSignature
{
	
    public class GetSignatureMessagesOutput
    {
        /**
         * Object to be queried
         */
        public ModelObject targetObject;
        /**
         * Actual Signature 
         */
        public String message;
        
        public GetSignatureMessagesOutput()
        {
        	targetObject = null;
            message = "";
        }
    }

    public class GetSignatureMessagesResponse
    {
        public ServiceData  serviceData;
        /**
         * Array of GetSignatureMessagesOutput, one entry per queried object
         */
        public GetSignatureMessagesOutput[] output;
        
        /**
         * serviceData is not assigned, so it stays null until a response is filled in; only the
         * output array is non-null on a fresh instance.
         */
        public GetSignatureMessagesResponse()
        {
            output = new GetSignatureMessagesOutput[0];
        }
    }

    public class ApplySignaturesInputData
    {
        /**
         * Input object to which signature has to be applied
         */
        public ModelObject  object;
        /**
         * Encrypted string generated for signature
         */
        public String encryptedString;
        
        public ApplySignaturesInputData()
        {
            object          = null;
            encryptedString = "";
        }
    }

    public class VoidSignaturesInputData
    {
        /**
         * Object to be queried
         */
        public ModelObject  targetObject;
        /**
         * Signature Objects
         */
        public ModelObject[] signatureobject;
        /**
         * Comment 
         */
        public String comment;
        
        /**
         * signatureobject starts as an empty array, so an entry built with the defaults names no
         * signature objects.
         */
        public VoidSignaturesInputData()
        {
            targetObject            = null;
            signatureobject         = new ModelObject[0];
            comment                 = "";
        }
    }

    @InputParam(names = {"targetObject"})
    public GetSignatureMessagesResponse getSignatureMessages(ModelObject[] targetObject);

    @InputParam(names = {"input"})
    public ServiceData applySignatures(ApplySignaturesInputData[] input);

    /**
     * The annotation lists one name per parameter in declaration order. electronicSignature is a
     * single string passed alongside the whole input array rather than once per entry.
     */
    @InputParam(names = {"input", "electronicSignature"})
    public ServiceData voidSignatures(VoidSignaturesInputData[] input,
    								  java.lang.String electronicSignature);
}
