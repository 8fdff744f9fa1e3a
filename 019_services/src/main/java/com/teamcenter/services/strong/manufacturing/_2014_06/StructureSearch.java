package com.teamcenter.services.strong.manufacturing._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
This abstruct class provides method signatures for operations; <c>searchConnectedLines</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-06/StructureSearch" )
public interface StructureSearch
{
    /**
        This operation returns all those BOP/process lines that are connected to the specified BOP/Process lines under the same Parent/Grandparent board or Sub-company WS Object. BOP/Process lines that are Synchronously checked out and the ones that are checked out in a Transient Volume are considered while searching. This operation navigates the structure of boards of the modelline which connects to the modelobjects. This operation returns an empty lists of connected BOP/Modelline objects when it is called with an input BOP/modelline object which is not present under any of the existing boards/Sub-Companies.This operation returns all BOP/Modelline objects which are actually connected to the modelline objects constituting the input connection line objects.
    */
    @InputParam (names={"inputConnLines"})
    public SrchConnectedLinesResponse searchConnectedLines(
        ModelObject[] inputConnLines
    );

    /**
        connectionLine - ModelObject
        connectedLines - ModelObject[]
    */
    public class SrchConnectedLinesOutput
    {
        /**
         * The input connection line this output refers to.
         */
        public ModelObject              connectionLine    = null;
        /**
         * This array is empty when the line sits under no board or sub-company.
         */
        public ModelObject[]            connectedLines    = new ModelObject[] {};
    }

    // Response of searchConnectedLines, holding one output element per input connection line.
    public class SrchConnectedLinesResponse
    {
        public SrchConnectedLinesOutput[] output            = new SrchConnectedLinesOutput[] {};
        public ServiceData              serviceData       = null;
    }

}
