package com.teamcenter.services.strong.manufacturing._2009_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service provides for building a working or simulation model based on import Item/ItemRevision,
 * ProcessRevision, etc.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-10/Model")
public interface Model
{


    /**
     * This operation can connect two objects. The objects are targets in construct rules. For example, if the attached
     * object is a process and it is attached to a parent process, parent and child relationship will be created. The
     * successor and predeccessor relations shall be attached to the roots of the objects (if any) for displaying on the
     * work instruction window.
     * 
     * @param input A list of objects to be attached. The objects must be either a BOPLine of Fnd0ProcessElementLine or a
     * Fnd0AssemblyProcessLine. The flow will be expanded to the work instruction window by attaching the root occurrence of the
     * input objects. This information will be used to search for and attached to the root flow object of the
     * corresponding objects for the flow.
     * 
     * @return FlowResponse This contains the created flow (an array of flows) and the ServiceData parameter that contains any
     * partial errors and warnings that correspond to input objects specified in the input parameter. 
     *  
     * ServiceData may contain one or more of the following partial errors for flow attachments: 
     * 
     * 0 One or more flow objects failed to attach. 
     */
    @InputParam(names={"input"})
    public FlowResponse createFlow(FlowInput[] input)
    throws ServiceException;

    /**
     * This operation can disconnect two objects.
     * 
     * @param input A collection of objects whose relations are disconnected.
     * 
     * @return ServiceData This parameter contains any partial errors and warnings associated with the operation.   
     *  
     * ServiceData may contain one or more of the following partial errors: 
     * 
     * 0 One or more objects failed to disconnect. 
     */
    @InputParam(names={"input"})
    public ServiceData removeFlow(ModelObject[] input);

    /**
     * Resolve a list of logical assignments. The logical assignments are resolved to a working model. If there is
     * already an object resolved to the logical assignment, it will first be disconnected. The parameters associate with
     * logical assignments such as defnierType, resourceKind, etc. are managed by the client and be sent in to properly
     * resolve the instances.
     * 
     * @param laVec A list of Logical Assignment objects to be resolved. This LOV should all be in the same context
     * @param resolveObjects List of objects to used to resolve the logical assignments.  This LOV should all be in the same context
     * @param externalSources External Resolve Source Objects not in the Context's Assigned List of logical Assignment
     * 
     * @return ServiceData This contains the logical assignment and the resolved objects as well as any partial error stacks or
     * errors setting in the logical assignetment resolution. 
     *  
     * ServiceData may contain one or more of the following partial errors: 
     * 
     * 0 The logical assignment is already resolved to a model.  The previous model object will be disconnected from the logical assignment. 
     * 1 ResolvedDefnier (definer) has more than 1 matching ResolvedObject defined in the logical assignment. 
     * 2 matchKind was set to worksite-specific, but the ResolvedDefnier(definer) has more than 1 matching ResolvedObject that are not work_site_specific. 
     * 3 qualifier has more than 1 matching ResolvedObject defined in the logical assignment. 
     * 4 matchKind was set to worksite-specific, but the qualifier has more than 1 matching ResolvedObject that are not work_site_specific. 
     */
    @InputParam(names={"laVec", "resolveObjects", "externalSources"})
    public ServiceData resolveLogicalAssignments(ModelObject[] laVec, ResolveData[] resolveObjects, ModelObject[] externalSources);

    /**
     * Edit logical assignments. Rule properties can be associated with this Logical Assignment to customize the construct
     * or model builder in Teamcenter.
     * 
     * @param laEditVec A collection of input objects. For each input logical assignment object, any provided properties should be
     * edited. Existing properties on the object but not on the input logical assignment object should be deleted.
     * 
     * @return ServiceData This contains the errors associate with the logical assignment being edited as well as ra property edited
     *  (e.g. resourceRequirementStatement, etc.)after setting the logical assignment. 
     *  
     * ServiceData may contain one or more of the following partial errors: 
     * 
     * 0 The logical assignment is already resolved to a model.  The previous model object will be disconnected from the logical assignment. 
     * 1 ResolvedDefnier (definer) has more than 1 matching ResolvedObject defined in the logical assignment. 
     * 2 matchKind was set to worksite-specific, but the ResolvedDefnier(definer) has more than 1 matching ResolvedObject that are not work_site_specific. 
     * 3 qualifier has more than 1 matching ResolvedObject defined in the logical assignment. 
     * 4 matchKind was set to worksite-specific, but the qualifier has more than 1 matching ResolvedObject that are not work_site_specific. 
     * 5 The user has entered an invalid value. 
     * 6 Setting an unmodifiable property. 
     */
    @InputParam(names={"laEditVec"})
    public ServiceData editLogicalAssignments(LogicalAssignmentData[] laEditVec);

    /**
     * Calculate critical path based on the input roots.
     * 
     * @param roots A collection of start objects for the traversal algorithms discovery of critical path.
     * 
     * @return CalculateCriticalPathResponse This contains the resultset for all the logical assignment objects found to be on the critical path.
     */
    @InputParam(names={"roots"})
    public CalculateCriticalPathResponse calculateCriticalPath(ModelObject[] roots);

    /**
     * Get the list of resolved nodes from logical assignment objects. The structure manager tree nodes, at the time of
     * implementation, support di esgn, process facility and process assembly node types.
     * 
     * @param inputObjects Input objects for resolving and finding the resolved nodes from the logical assignment objects.
     * 
     * @return GetResolvedNodesFromLAResponse This is a list of objects resolved for each of the logical assignment objects, associated with the
     * context object.
     */
    @InputParam(names={"inputObjects"})
    public GetResolvedNodesFromLAResponse getResolvedNodesFromLA(ResolvedNodesInput[] inputObjects);

    /**
     * Edit request for one logical assignment. Properties that are on the object but not in
     * laAttributes are deleted, so leaving the array empty clears them all instead of changing
     * nothing.
     */
    public class LogicalAssignmentData
    {
        // laObj:
        // This is the Logical Assignment object to be edited.
        public ModelObject laObj = null;

        // laAttributes:
        // The attributes to set on the logical assignment.
        public LogicalAssignmentAttribute[] laAttributes = new LogicalAssignmentAttribute[0];
    }

    /**
     * A name/value pair for one logical assignment attribute. Both parts are strings, so typed
     * values have to be given in text form.
     */
    public class LogicalAssignmentAttribute
    {
        // name:
        // This is the logical assignment attribute id, such as definerType, requirementStatement, etc.
        public String name = "";

        // value:
        // Property value of the logical assignment such as resource requirement statuement, etc.
        public String value = "";
    }

    /**
     * A predecessor and successor pair for createFlow. delay is in actual minutes, for example 2
     * hours gives 120. It is not in working-day units, so one day is not 1440 here. An unset delay
     * defaults to 0.0.
     */
    public class FlowInput
    {
        // predecessor:
        // The predessor object ot be attached to the flow root.
        public ModelObject predecessor = null;

        // successor:
        // The successor object ot be attached to the flow root.
        public ModelObject successor = null;

        // delay:
        // Delay to specify between the predecessor and successor in actual duration of time in minutes (not
        // day=1440 mins, etc.)
        public double delay;
    }

    /**
     * Critical path for one start object. duration is the total along the path in components,
     * which lists the objects found on it.
     */
    public class CalculateCriticalPathResult
    {
        // object:
        // This is the start object to calculate the critical path.
        public ModelObject object = null;

        // components:
        // This is the critical path found for the root object. This is in addition to the information in
        // object parameter that finds ALL logical assignment objects along the calculated critical path for this object.
        public ModelObject[] components = new ModelObject[0];

        // duration:
        // This is the duration for the critical path. Critical path is part of the resultSet of object and
        // components parameters from Sch0Assignment objects for this object.
        public double duration;
    }

    /**
     * Input for getResolvedNodesFromLA. parentObject is returned unchanged in the output so the
     * caller can match the results to this input.
     */
    public class ResolvedNodesInput
    {
        // parentObject:
        // This is the context object that the logical assignment will be associated with for the resolved
        // objects.
        public ModelObject parentObject = null;

        // laObjects:
        // This contains a list of objects to be resolved to node to get the resolved nodes.
        public ModelObject[] laObjects = new ModelObject[0];
    }

    /**
     * Resolution candidates for one logical assignment. resolvedNodes may hold resolve-target
     * elements instead of tree nodes, and the client picks the final node.
     */
    public class LogicalAssignmentResolvedNodes
    {
        // laObj:
        // THe logical assignment objects found from the context.
        public ModelObject laObj = null;

        // resolvedNodes:
        // This is list of resolved objects to be used by the client to resolve the resolved node. Note that
        // the object may be a ResolveTarget element (e.g. Fnd0AssemblyProcessElem, etc.)
        public ModelObject[] resolvedNodes = new ModelObject[0];
    }

    /**
     * Results for one parentObject. Because the parent is echoed back, results can be matched
     * without relying on input order.
     */
    public class ResolvedNodesOutput
    {
        // parentObject:
        // This is the input parentObject used to restore the results back to client.
        public ModelObject parentObject = null;

        // laResolvedNodes:
        // The client can use this list of resolved data (Logical Assignment and resolved object list) and
        // other methods and conditions to determine the resolved node for the assignment objects. For example, the client
        // will be able to evaluate the context of the assignment operation (e.g. EBOM, MBOM, Schedule, etc.) and based on
        // the node information to determine the outcome.
        public LogicalAssignmentResolvedNodes[] laResolvedNodes = new LogicalAssignmentResolvedNodes[0];
    }

    /**
     * Response for getResolvedNodesFromLA. It may succeed for only some inputs; check serviceData
     * for the rest.
     */
    public class GetResolvedNodesFromLAResponse
    {
        // serviceData:
        // This is for any partial or total success
        public ServiceData serviceData;

        // outResolvedNodes:
        // This is a list of objects resolved for each of the logical assignment objects, associated with
        // the context object.
        public ResolvedNodesOutput[] outResolvedNodes = new ResolvedNodesOutput[0];
    }

    /**
     * Response for calculateCriticalPath, with one result per root.
     */
    public class CalculateCriticalPathResponse
    {
        // serviceData:
        // This is for any partial or total success
        public ServiceData serviceData;

        // results:
        // This contains the resultset for all the logical assignment objects found to be on the critical
        // path.
        public CalculateCriticalPathResult[] results = new CalculateCriticalPathResult[0];
    }

    /**
     * One logical assignment to resolve, together with its resolve type and the recursive flag.
     */
    public class ResolveData
    {
        // object:
        // This is the logical assignment object to be resolved.
        public ModelObject object = null;

        // laResolveType:
        // The resolve type for the logical assignment.
        public String laResolveType = "";

        // recursive:
        // Flag is used to control resolving logical assignment that are currently being resolved wtihin
        // this context or all logical assignments for the same context that are currently being resolved.
        public boolean recursive;
    }

    /**
     * Response for createFlow. flowsResult follows input order by index, and inputs that failed
     * are reported in serviceData.
     */
    public class FlowResponse
    {
        // flowsResult:
        // For each input  objects flow pair, this will contain the resultset that included created flow
        // objects for the processes (e.g. Fnd0AssemblyProcessRevision). A client will be able to track the flow to the
        // appropriate root object by accessing the corresponding element in the flow array (index as input) and try to
        // resolve the corresponding objects being updated with the flow. Of course, errors are handled in the serviceData
        // parameter.
        public ModelObject[]flowsResult = new ModelObject[0];

        // serviceData:
        // This contains any partial errors and warnings that correspond to input objects specified in the
        // input parameter. There may be total or partial success.
        public ServiceData serviceData;
    }
}
