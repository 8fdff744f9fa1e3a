/*
 * Declares the 2008-12 Core operations that check structures out and in for process simulation;
 * each takes root lines and a flag struct and returns ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2008_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2008-12/Core")
public interface Core
{
    class CheckinInput
    {
        public boolean ciProcess;
        public boolean isRecursive;
    }

    class CheckoutInput
    {
        /**
         * Strings start empty rather than null and every boolean starts false, so an untouched
         * CheckoutInput sends empty strings and all flags off.
         */
        public String changeId = "";
        public String reason="";
        public boolean isRecursive;
        public boolean coProcess;
        public boolean coTools;
        public boolean coPlant;
        public boolean coAssembly;
    }

    /**
     * The InputParam names match the parameters by position: rootLines first, then params.
     */
    @InputParam(names={"rootLines","params"})
    ServiceData  checkoutForProcessSimulate(ModelObject[] rootLines,
    		CheckoutInput params);

    @InputParam(names={"rootLines","params"})
    ServiceData  checkinForProcessSimulate(ModelObject[] rootLines,
    		CheckinInput params);

}
