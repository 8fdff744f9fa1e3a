/*
 * Declares the client-side contract for two traceability report operations under the 2014-06
 * DataManagement schema namespace. getTraceReportLegacy returns flat parent and child lists
 * grouped into four trees, while getTraceReport2 returns recursive node trees. Each nested class
 * is a plain public-field holder. Its constructor replaces every array with an empty one and every
 * string with an empty string, so callers can iterate those fields without null checks.
 * ModelObject references, booleans and ServiceData fields stay null or false until filled.
 */
package com.teamcenter.services.loose.core._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2014-06/DataManagement")
public interface DataManagement
{
    /**
     * One node in a report tree. childNodes makes the type recursive, and a freshly built node is
     * a leaf because its child array starts empty. isDirectLink and isTraceLinkObj are not set
     * here, so they default to false.
     */
    public class TraceReportTreeNode2
    {
        public ModelObject object;
        public ModelObject displayObj;
        public String srcContextName;
        public String tarContextName;
        public ModelObject bomView;
        public ModelObject contextLineObj;
        public boolean isDirectLink;
        public boolean isTraceLinkObj;
        public TraceReportTreeNode2[] childNodes;
        
        public TraceReportTreeNode2()
        {
            object = null;
            displayObj = null;
            srcContextName = "";
            tarContextName = "";
            bomView = null;
            contextLineObj = null;
            childNodes = new TraceReportTreeNode2[0];
        }
    }

    public class ObjectInfoLegacy
    {
        public String contextName;
        public ModelObject displayObj;
        public ModelObject object;
        public ModelObject bomView;
        public ModelObject contextLineObj;
        
        public ObjectInfoLegacy()
        {
            contextName = "";
            displayObj = null;
            object = null;
            bomView = null;
            contextLineObj = null;
        }
    }

    public class ReportLegacy
    {
        public ObjectInfoLegacy parent;
        public ObjectInfoLegacy[] children;
        
        public ReportLegacy()
        {
            // parent is built eagerly rather than left null, so a new ReportLegacy always has an
            // empty ObjectInfoLegacy to read or fill.
            parent = new ObjectInfoLegacy();
            children = new ObjectInfoLegacy[0];
        }
    }

    public class TraceReport2
    {
        public TraceReportTreeNode2 defRootNode;
        public TraceReportTreeNode2 compRootNode;
        public ModelObject selectedObject;
        public ModelObject[] persistentObjects;
        
        public TraceReport2()
        {
            // Both roots are created here, so each TraceReport2 starts with two empty leaf nodes
            // rather than null roots.
            defRootNode   = new TraceReportTreeNode2();
            compRootNode  = new TraceReportTreeNode2();
            selectedObject = null;
            persistentObjects = new ModelObject[0];
        }
    }

    public class TraceReportLegacy
    {
        public ReportLegacy[] definingTree;
        public ReportLegacy[] indirectDefiningTree;
        public ReportLegacy[] complyingTree;
        public ReportLegacy[] indirectComplyingTree;
        public ModelObject selectedObject;
        public ModelObject[] persistentObjects;
        
        public TraceReportLegacy()
        {
            definingTree = new ReportLegacy[0];
            indirectDefiningTree = new ReportLegacy[0];
            complyingTree = new ReportLegacy[0];
            indirectComplyingTree = new ReportLegacy[0];
            selectedObject = null;
            persistentObjects = new ModelObject[0];
        }
    }

    public class TraceabilityReportOutput2
    {
        public ServiceData serviceData;
        public TraceReport2[] traceReports;
        public String[] transientFileReadTickets;
        
        public TraceabilityReportOutput2()
        {
            traceReports = new TraceReport2[0];
            transientFileReadTickets = new String[0];
        }
    }

    public class TraceabilityReportOutputLegacy
    {
        public ServiceData serviceData;
        public TraceReportLegacy[] traceReports;
        
        public TraceabilityReportOutputLegacy()
        {
            traceReports = new TraceReportLegacy[0];
        }
    }

    /**
     * Takes a single input object from the 2011-06 package, unlike getTraceReport2, which takes an
     * array from the 2012-10 package. In both cases the annotation name is "input", not the Java
     * parameter name.
     */
    @InputParam(names = {"input"})
    public TraceabilityReportOutputLegacy getTraceReportLegacy(com.teamcenter.services.loose.core._2011_06.DataManagement.TraceabilityInfoInput inputs);

    @InputParam(names = {"input"})
    public TraceabilityReportOutput2 getTraceReport2(com.teamcenter.services.loose.core._2012_10.DataManagement.TraceabilityInfoInput1[] inputs);
}
