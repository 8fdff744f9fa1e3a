package com.teamcenter.services.strong.workflow._2007_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * <p>
 * The Workflow service allows clients to manage the processes and tasks that
 * make up a workflow.
 * </p>
 * 
 * 
 * <dl>
 * <dt>Operation Details :</dt>
 * <dd>There are two types of managed 'Workflow Events' like <b>PROMOTE</b> and
 * <b>DEMOTE</b> which are initiated from an ECD/ECN or other managed object and
 * should change the managed object's state and current workflow status type.
 * When these Workflow Events occur involving a ECD/ECN or any managed object
 * for which is is importance to special operations for a specific workflow
 * change, then the application must call this operation.</dd>
 * </dl>
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Workflow/2007-06/Workflow")
public interface Workflow
{
    // Inner Structures
    public class ReleaseStatusInput
    {
        /**
         * Arrays start empty rather than null, so a caller that fills in only one of them still
         * sends a well-formed input.
         */
        public ReleaseStatusInput()
        {
            // An empty operations array means no release status change is requested for the listed
            // objects.
            this.operations = new ReleaseStatusOption[0];
            this.objects = new WorkspaceObject[0];

        }
        /**
         * The input for ECD/ECN change object
         */
        public ReleaseStatusOption operations[];
        /**
         * Collection of objects to be released.
         */
        public WorkspaceObject objects[];

    };

    /**
     * Which name fields matter depends on operation: ADD needs newReleaseStatusTypeName, REMOVE
     * needs existingreleaseStatusTypeName, and MODIFY needs both.
     */
    public class ReleaseStatusOption
    {

        /**
         * All three strings default to empty rather than null; a field the operation does not use
         * can be left as it is.
         */
        public ReleaseStatusOption()
        {
            this.newReleaseStatusTypeName = "";
            this.operation = "";
            this.existingreleaseStatusTypeName = "";
        }
        /**
         * Release status type name which needs to be added to the target
         * objects.
         */
        public String newReleaseStatusTypeName;
        /**
         * Operation type which will be either - ADD, MODIFY, REMOVE.
         */
        public String operation;
        /**
         * Name of the base release status type. This will be needed in case of
         * MODIFY and REMOVE operations.
         */
        public String existingreleaseStatusTypeName;
    };

    /**
     * No constructor is given, so serviceData stays null until the response is filled.
     */
    public class SetReleaseStatusResponse
    {

        /**
         * The ServiceData object contains created objects, updated objects,
         * deleted objects and plain objects, together with partial errors.
         * Please refer to ServiceData description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks
     * that make up a workflow.
     * </p>
     * 
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>There are two types of managed 'Workflow Events' like <b>PROMOTE</b>
     * and <b> DEMOTE </b> which are initiated from an ECD/ECN or other managed
     * object and should change the managed object's state and current workflow
     * status type. When these Workflow Events occur involving a ECD/ECN or any
     * managed object for which is is importance to special operations for a
     * specific workflow change, then the application must call this operation.
     * </dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd> Provide a custom implementation to group/ungroup/promote/demote
     * object from WorkflowHandler</dd>
     * </p>
     * </dl>
     * 
     * @param input
     * Collection of release status input (ECD/ECN change object &
     * collection of objects to be released ) <ul>
     *       <li> The optype is ADD, its additional inputs needed will be
     *       newReleaseStatusTypeName.
     *       <li>The optype is REMOVE, its additional inputs needed will be
     *       existingreleaseStatusTypeName. <li>The optype is MODIFY, its
     *       additional inputs needed will be existingreleaseStatusTypeName &
     *       newReleaseStatusTypeName </ul>
     * @return A ServiceData object containing the actual objects (such as an
     *         ECD/ECN), updated objects, deleted objects and plain objects.
     *         Partial errors with appropriate error codes and messages is
     *         contained in the ServiceData. [Note: In case of failure the
     *         Managed object (ECD/ECN and Affected/Target objects) remain in
     *         promoting/demoting state. The client must set the objects to
     *         promoted/demoted state, so that they can manually promote/demote
     *         the objects]
     */
    @InputParam(names =
    { "input" })
    public SetReleaseStatusResponse
            setReleaseStatus(ReleaseStatusInput[] input)
                    throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
}
