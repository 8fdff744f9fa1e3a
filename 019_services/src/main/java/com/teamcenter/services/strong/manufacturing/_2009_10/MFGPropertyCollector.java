package com.teamcenter.services.strong.manufacturing._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service is used to collect various properties of business objects.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-10/MFGPropertyCollector")
public interface MFGPropertyCollector
{


    /**
     * This interface is used by Teamcenter clients to find properties of business objects. The clients are expected to
     * provide the starting business point, the traversal rules, and visitor rules. The interface will traverse the
     * business object tree , collect info, and return the property values.The client is required to provide rules for
     * traversal and visiting and the business service will calculate the properties as requested by the client.Note that
     * a user must have display property access for those properties that are being collected.
     * 
     * @param input It contains a list of inputs, each with a root node, traversal rules and property visitor rules.
     * 
     * @return CollectPropertiesResponse The collected property values for each input.
     */
    @InputParam(names={"input"})
    public CollectPropertiesResponse collectProperties(CollectPropertiesInputInfo[] input);

    /**
     * A type filter used as a traversal or visitor key. types lists the matching type names, and
     * context names the previous object in the traversal. An empty context is the default, because
     * the field starts as "" and not null.
     */
    public class TraversalKeyInfo
    {
        // types:
        // List of types for traversal keys.
        public String[] types = new String[0];

        // context:
        // Context to the previous object for this qualification rule.
        public String context = "";
    }

    /**
     * One collectProperties request. Outputs may come back in a different order from the inputs,
     * so clientId should be unique per input for results to be mapped back. The rule arrays start
     * empty; with no traversal rules or visitors, nothing is collected.
     */
    public class CollectPropertiesInputInfo
    {
        // clientId:
        // This is used to correlate the input to the output as the service supports multiple inputs in one
        // instance and the inputs and output may not come in a one to one order and this provides the means to identify
        // between the inputs and the outputs. A client set since an input may not come in a one to one order for the
        // outputs.
        public String clientId = "";

        // rootNode:
        // The root object from which the property gathering will be based on. Based on the traversal and
        // other qualification rules, the proeprty gathering starts only after traversing to one or more appropriate affected
        // workspace objects from this rootnode.
        public ModelObject rootNode = null;

        // traversalRuleList:
        // Traversal rules for property collection.
        public TraversalRuleInfo[] traversalRuleList = new TraversalRuleInfo[0];

        // propVisitorList:
        // Visitor rule information for property collection.
        public PropertyCollectorVisitorInfo[] propVisitorList = new PropertyCollectorVisitorInfo[0];
    }

    /**
     * One level of traversal. The targets found at this level become the starting objects for the
     * next TraversalRuleInfo, so the order of traversalRuleList matters.
     */
    public class TraversalRuleInfo
    {
        // traversalRuleKeys:
        // TraversalRuleKeys for property collection (list of TraversalRuleKeys).This object will give
        // you the information which will be used to construct the traversal for for the tree search....
        public TraversalKeyInfo[] traversalRuleKeys = new TraversalKeyInfo[0];

        // targets:
        // Available affected work space objects found from traversal for property collection.It will be used
        // to construct the remaining levels of traversal.The targets will be used to assign to the traversal object of the
        // subsequent traversal object entry.
        public String[] targets = new String[0];
    }

    /**
     * Visitor rule. propToCollectList is matched to traversalVisitorsKeys by position, so both
     * arrays must stay in the same order and be edited together.
     */
    public class PropertyCollectorVisitorInfo
    {
        // traversalVisitorsKeys:
        // List of pair of arrays of strings, one array is a list of types, which are types of interest to
        // be searched for in the traversal, and the second array is for context object for this object.
        public TraversalKeyInfo[] traversalVisitorsKeys = new TraversalKeyInfo[0];

        // propToCollectList:
        // The input is here the properties the caller wants to collect. This input from client will be
        // mapped to the corresponding visitorKeys int he same order of entries.
        public String[] propToCollectList = new String[0];
    }

    /**
     * Output for one input, identified by its clientId. output has an entry for every visitor even
     * when nothing was found; in that case its nodeValueList is empty, not missing.
     */
    public class CollectPropertiesOutput
    {
        // clientId:
        // This is the id that was passed in from the input so the caller can correlate between inputs and
        // outputs. In theory, the user should pass a different id for each input in consequencing calls. When collecting
        // results this id will be returned back to the caller so the caller can map each result with the appropraite input.
        public String clientId = "";

        // output:
        // This contains a list of output collectors based on the input regardless if the property collector
        // finds the result (business requirement failing). The contextType value will reflect the context type the property
        // collector is specified in the input. If the property is not found, the nodevaluelist count will be zero.
        public PropertyCollectorOutput[] output = new PropertyCollectorOutput[0];
    }

    /**
     * Top-level collectProperties result. outputList must be matched to inputs by clientId, not by
     * index.
     */
    public class CollectPropertiesResponse
    {
        // outputList:
        // List of collected values for each input.
        public CollectPropertiesOutput[] outputList = new CollectPropertiesOutput[0];

        // serviceData:
        // Any SOA related error, partial error, or success error goes into this property.
        public ServiceData serviceData;
    }

    /**
     * Values collected for one context type. An empty nodeValueList means the property was not
     * found, not that an error occurred.
     */
    public class PropertyCollectorOutput
    {
        // contextType:
        // This is the type (ItemRevision) for collecting the results, this will be used to resolve the
        // collector/accumulator class to use in resolving the proeprty value for the traversal node.
        public String contextType = "";

        // nodeValueList:
        // A list of input traversal nodes and their collected values.
        public MFGNodePropertyValues[] nodeValueList = new MFGNodePropertyValues[0];
    }

    /**
     * Values for one traversal node. Each property name maps to an array because a property can
     * yield several values.
     */
    public class MFGNodePropertyValues
    {
        // node :
        // The node in the traversal for finding the values.
        public ModelObject node = null;

        // props:
        // Each name in entry and its collected values (as an array of values).
        public Map<String, String[]>  props = new HashMap<String, String[]> ();
    }
}
