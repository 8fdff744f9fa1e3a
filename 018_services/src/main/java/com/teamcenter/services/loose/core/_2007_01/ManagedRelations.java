/*
 * Declares operations that create managed relations from lists of primary and secondary objects,
 * change their sources and targets, and build traceability reports. Creation and modification both
 * take arrays and return relation objects in a ManagedRelationResponse. getTraceReport takes a
 * single input record and returns four report trees.
 */
package com.teamcenter.services.loose.core._2007_01;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-01/ManagedRelations")
public interface ManagedRelations {

    public static class ComplyingReport {
        public ModelObject parent = null;
        public ModelObject[] children = new ModelObject[0];
    }

    public static class CreateManagedRelationInput {
        public String name = "";
        public String type = "";
        public ModelObject[] primaryTagList = new ModelObject[0];
        public ModelObject[] secondaryTagList = new ModelObject[0];
    }

    public static class DefiningReport {
        public ModelObject parent = null;
        public ModelObject[] children = new ModelObject[0];
    }

    public static class ManagedRelationResponse {
        public ServiceData serviceData;
        public ModelObject[] managedRelationObjects = new ModelObject[0];
    }

    public static class ModifyManagedRelationInput {
        public ModelObject relationTag = null;
        /**
         * Both nested records start as fresh instances with empty add and remove arrays, so an
         * input that sets only one side sends empty lists for the other rather than null.
         */
        public ModifySources setSourcesInput = new ModifySources();
        public ModifyTargets setTargetsInput = new ModifyTargets();
    }

    public static class ModifySources {
        public ModelObject[] addSources = new ModelObject[0];
        public ModelObject[] removeSources = new ModelObject[0];
    }

    public static class ModifyTargets {
        public ModelObject[] addTargets = new ModelObject[0];
        public ModelObject[] removeTargets = new ModelObject[0];
    }

    public static class TraceabilityInfoInput {
        public ModelObject inputTag = null;
        public String reportType = "";
        /**
         * reportDepth is a primitive int, so it defaults to zero when left unset.
         */
        public int reportDepth;
    }

    public static class TraceabilityReportOutput {
        public ServiceData serviceData;
        /**
         * The defining and indirect defining trees use DefiningReport and the two complying trees
         * use ComplyingReport; both types have the same parent-and-children shape.
         */
        public DefiningReport[] definingTree = new DefiningReport[0];
        public DefiningReport[] indirectDefiningTree = new DefiningReport[0];
        public ComplyingReport[] complyingTree = new ComplyingReport[0];
        public ComplyingReport[] indirectComplyingTree = new ComplyingReport[0];
    }


    @InputParam( names={"relationinfo"} )
    public ManagedRelationResponse createRelation(CreateManagedRelationInput[] relationinfo);

    @InputParam( names={"newInput"} )
    public ManagedRelationResponse modifyRelation(ModifyManagedRelationInput[] newInput);

    @InputParam( names={"input"} )
    public TraceabilityReportOutput getTraceReport(TraceabilityInfoInput input);
}
