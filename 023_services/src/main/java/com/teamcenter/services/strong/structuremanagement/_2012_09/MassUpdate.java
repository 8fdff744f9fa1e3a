package com.teamcenter.services.strong.structuremanagement._2012_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Fnd0Markup;
import com.teamcenter.soa.client.model.strong.Fnd0MarkupChange;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace URI fixes the 2012-09 MassUpdate schema version; request and response types are
 * matched against it.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2012-09/MassUpdate")
public interface MassUpdate
{
    /**
     * Finds the affected parent revisions of the input change revision and target item revision.
     * 
     * @param input
     *            Contains the target and change revisions for which to get the affected parents list.
     * @return List of affected parents.
     */
    @InputParam(names =
    { "input" })
    public MassUpdateAffectedResponse massGetAffectedParents(MassUpdateAffectedInput[] input);

    /**
     * Executes the Mass Update operations for the given inputs
     * 
     * @param input
     *            Contains list of input objects for which to execute the Mass Update operations.
     * 
     * @return Output having a list of structures with updated parent information.
     */
    @InputParam(names =
    { "input" })
    public MassUpdateExecuteECRresponse massUpdateExecutionECR(MassUpdateExecuteECRinput[] input);

    /**
     * Executes the Mass Update operations for the given change item revisions
     * 
     * @param changeItemRevs
     *            List of change item revisions.
     * 
     * @return Output having the markup data for each change item revision.
     */
    @InputParam(names =
    { "changeItemRevs" })
    public MassUpdateExecuteECNresponse massUpdateExecutionECN(ItemRevision[] changeItemRevs);

    /**
     * This structure contains input object for massGetAffectedParents operation
     */
    public class MassUpdateAffectedInput
    {
        /** The old revision object */
        public ItemRevision target = null;

        /** The change revision object */
        public ItemRevision change = null;

        /** Operation to be performed for the input */
        public int operation;
    }

    /**
     * This structure contains output object for massGetAffectedParents operation
     */
    public class MassUpdateAffectedResponse
    {
        /** List of affected parent Revisions. */
        public MassUpdateAffectedOutput[] massUpdateAffectedOutputs = new MassUpdateAffectedOutput[0];

        /** Service Data. */
        public ServiceData serviceData;
    }

    /**
     * This structure contains output object for massUpdateExecutionECR operation
     */
    public class MassUpdateExecuteECRresponse
    {
        /** List of all the output objects for the operation. */
        public MassUpdateExecuteECRoutput[] outputs = new MassUpdateExecuteECRoutput[0];

        /** Service Data. */
        public ServiceData serviceData;
    }

    /**
     * This structure contains output object for massUpdateExecutionECN operation
     */
    public class MassUpdateExecuteECNresponse
    {
        /** List of all the output objects for the operation. */
        public MassUpdateExecuteECNoutput[] outputs = new MassUpdateExecuteECNoutput[0];

        /** Service Data. */
        public ServiceData serviceData;
    }

    /**
     * This structure contains output for massUpdateExecutionECN operation
     */
    public class MassUpdateExecuteECNoutput
    {
        /** Change Item Revision */
        public ItemRevision changeItemRev = null;

        /** Markup header of the change. */
        public Fnd0Markup markup = null;

        /** List of markup changes. */
        public Fnd0MarkupChange[] markupChanges = new Fnd0MarkupChange[0];
    }

    /**
     * This structure contains input object for massUpdateExecutionECR operation
     */
    public class MassUpdateExecuteECRinput
    {
        /** The mode in which operations have to be executed */
        public int executionMode;

        /** The operation performed */
        public int operation;

        /** The old revision Object */
        public ItemRevision target = null;

        /** Set true if the target revision has to be added to the problem item. */
        public boolean addToProblem;

        /** Set true if the new revision has to be added to the solution items. */
        public boolean addToSolution;

        /** The new revision Object */
        public ItemRevision newItem = null;

        /** The change Revision Object */
        public ItemRevision change = null;

        /** The markup change data. */
        public Fnd0MarkupChange markupChange = null;

        /** List of parent revisions on which the operation has to be performed. */
        public ItemRevision[] parents = new ItemRevision[0];

        /** Flags for the corresponding parents. */
        public boolean[] sParents = new boolean[0];
    }

    /**
     * Class : MassUpdateAffectedOutput Represents the each affected parent item revision details.
     */
    public class MassUpdateAffectedOutput
    {
        /** Item Revision which is affected due to target and/or change item. */
        public ItemRevision parent = null;

        /** True if a Mass Update operation can be performed on this parent revision. */
        public boolean selectable;

        /** Associated comment if the parent is not selectable. */
        public String selectableComment = "";
    }

    /**
     * This structure contains output for massUpdateExecutionECR operation
     */
    public class MassUpdateExecuteECRoutput
    {
        /** Item Revision which is affected due to target and/or change item. */
        public ItemRevision parent = null;

        /** Status after execution of operation on this parent. */
        public int status;

        /** Associated comment with status. */
        public String statusComment = "";
    }

}
