package com.teamcenter.services.strong.manufacturing._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.StructureContext;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service provides capabilities to get useful information for structures in Diagram Viewer.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-10/StructureManagement")
public interface StructureManagement
{


    /**
     * Get the structure line objects for given structure context.
     * 
     * @param scList 
     * 
     * @return GetStructureContextLinesResponse 
     */
    @InputParam(names={"scList"})
    public GetStructureContextLinesResponse getStructureContextLines(StructureContext[] scList);

    /**
     * Add selected structure objects under the Working New window and return the pasted elements with the source
     * lines as key. Source and target lines have to be the same length.
     * 
     * @param srcLines A list of source structure elements. For EBOP, G4MManufacturingElement, G4MManufacturingLine, all process lines
     * are fine. For configuring EBOP, the middle line or sub bom line will not be allow selected.
     * @param targetLines A list of the tree lines of the Working New window. Only one - overwrite, match with the source line
     * @param copyRulesKey The copy rules key.
     * @param copyFutureEffectivity If true, the future revision of the child created for the pasted parent's break future revison will
     * be copied.
     * 
     * @return PasteDuplicateStructureResponse 
     */
    @InputParam(names={"srcLines", "targetLines", "copyRulesKey", "copyFutureEffectivity"})
    public PasteDuplicateStructureResponse pasteDuplicateStructure(ModelObject[] srcLines, ModelObject[] targetLines, String copyRulesKey,
            boolean copyFutureEffectivity);

    /**
     * Copy EBOP 
     * 
     * @param newRoot 
     * @param configuringEBOPWindow 
     * @param workingWindow 
     * @param copyRuleType The revision copy rules. They will use the same set of copy to old and future objects.
     * @param copyFutureEffectivity If true, the future revision of the child created for the pasted parent's break future revison will
     * be copied.
     * 
     * @return CopyEBOPStructureResponse 
     */
    @InputParam(names={"newRoot", "configuringEBOPWindow", "workingWindow", "copyRulesKey", "copyFutureEffectivity"})
    public CopyEBOPStructureResponse copyEBOPStructure(WorkspaceObject newRoot, ModelObject configuringEBOPWindow, ModelObject workingWindow,
            String copyRuleType, boolean copyFutureEffectivity);

    /**
     * Response for pasteDuplicateStructure. createdFutureICRevs is empty when no future revisions
     * were needed. newChildLines maps each new root or pasted element to its lines in the target
     * window.
     */
    public class PasteDuplicateStructureResponse
    {
        // serviceData:
        // This parameter contains any partial errors and warnings associated with the operation.
        public ServiceData serviceData;

        // createdICRevs:
        // ItemRevisions for the latest revs created for the original at root.
        public WorkspaceObject[] createdICRevs = new WorkspaceObject[0];

        // createdFutureICRevs:
        // ItemRevisions for the future revs created for the original at root. This will be an empty list
        // if the future revisions are not needed or existed at root window.
        public WorkspaceObject[] createdFutureICRevs = new WorkspaceObject[0];

        // newChildLines:
        // Map from new root or the pasted element in the target window to the target tree lines.  If
        // lines are created from pasting, these are to be the root of the map for all the overlapping new lines.
        public Map<ModelObject, ModelObject[]>  newChildLines = new HashMap<ModelObject, ModelObject[]> ();
    }

    /**
     * Response for copyEBOPStructure. updatedObject is the configuring EBOP window; when it was
     * newly created, the created item and revision are filled in.
     */
    public class CopyEBOPStructureResponse
    {
        // serviceData:
        // This parameter contains any partial errors and warnings associated with the operation.
        public ServiceData serviceData;

        // updatedObject:
        // The Configuring EBOP Window. If it is a new object then it will contain the createdITem and
        // createdRevision cached and its reference filled in. Otw, it will be its updated new value.
        public WorkspaceObject updatedObject = null;

        // createdICRevs:
        // ItemRevisions for the latest revs created for the original at root.
        public WorkspaceObject[] createdICRevs = new WorkspaceObject[0];

        // createdFutureICRevs:
        // ItemRevisions for the future revs created for the original at root. This will be an empty list
        // if the future revisions are not needed or existed at root window.
        public WorkspaceObject[] createdFutureICRevs = new WorkspaceObject[0];
    }

    /**
     * Response for getStructureContextLines, the replacement for getStructureContextTopLines. It
     * holds both top lines and selected lines per context, and both maps start empty.
     */
    public class GetStructureContextLinesResponse
    {
        // serviceData:
        // This contains the list of "partial" or "total" error
        public ServiceData serviceData;

        // topLines:
        // This is a map of toplines and its related elements, please treat like a map
        public Map<StructureContext, BOMLine[]>  topLines = new HashMap<StructureContext, BOMLine[]> ();

        // selectedLines:
        // This is the map of lines in the structure that are selected.
        public Map<StructureContext, BOMLine[]>  selectedLines = new HashMap<StructureContext, BOMLine[]> ();
    }
}
