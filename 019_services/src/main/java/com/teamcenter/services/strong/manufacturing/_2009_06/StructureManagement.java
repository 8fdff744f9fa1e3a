package com.teamcenter.services.strong.manufacturing._2009_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.CfgActivityLine;
import com.teamcenter.soa.client.model.strong.CfgAttachmentLine;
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
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-06/StructureManagement")
public interface StructureManagement
{


    /**
     * Get top line of structure contexts
     * 
     * @param scs 
     * 
     * @return GetStructureContextTopLinesResponse 
     * 
     * @deprecated Use <code>StructureManagement.getStructureContextLines</code> operation.
     */
    @Deprecated
    @InputParam(names={"scs"})
    public GetStructureContextTopLinesResponse getStructureContextTopLines(StructureContext[] scs);

    /**
     * Get activity lines for structure contexts.
     * 
     * @param scs 
     * 
     * @return GetStructureContextActivityLinesResponse 
     */
    @InputParam(names={"scs"})
    public GetStructureContextActivityLinesResponse getStructureContextActivityLines(StructureContext[] scs);

    /**
     * Get attachment lines for bom lines.
     * 
     * @param bomlines 
     * @param filter 
     * 
     * @return GetBOMLineAttachmentsResponse 
     */
    @InputParam(names={"bomlines", "filter"})
    public GetBOMLineAttachmentsResponse getBOMLineAttachments(BOMLine[] bomlines, String[] filter);

    /**
     * Get activity lines for bom lines.
     * 
     * @param bomLines 
     * 
     * @return GetBOMLineActivitiesResponse 
     */
    @InputParam(names={"bomLines"})
    public GetBOMLineActivitiesResponse getBOMLineActivities(BOMLine[] bomLines);

    /**
     * Close the attachment windows specified by the given bom lines.
     * 
     * @param lines 
     * 
     * @return ServiceData The ServiceData object is used to return partial errors. It contains an array of ModelObjects that
     * correspond to the array of input objects. It can also contain an array of errors where each error 
     * contains the index to the corresponding input object.<P> 
     * 
     * ServiceData may contain one or more of the following partial error(s): 
     * 
     * 0 The closing of the attachment window failed. 
     */
    @InputParam(names={"lines"})
    public ServiceData closeAttachmentWindow(BOMLine[] lines);

    /**
     * Get the attchment line of top lines of the attachment window specified by delegate.
     * 
     * @param attlines 
     * 
     * @return GetAttachmentLineChildrenResponse 
     */
    @InputParam(names={"attlines"})
    public GetAttachmentLineChildrenResponse getAttachmentLineChildren(CfgAttachmentLine[] attlines);

    /**
     * Delete attchment lines in the attchment window specified by delegate.
     * 
     * @param lines 
     * 
     * @return ServiceData The ServiceData object is used to return partial errors. It contains an array of ModelObjects that
     * correspond to the array of input objects. It can also contain an array of errors where each error 
     * contains the index to the corresponding input object.<P> 
     * 
     * ServiceData may contain one or more of the following partial error(s): 
     * 
     * 0 The attachment line is invalid to delete. 
     */
    @InputParam(names={"lines"})
    public ServiceData deleteAttachments(CfgAttachmentLine[] lines);

    /**
     * Create or update objects to the attachment window specified by deleagte.If the attached objects are not
     * existing: add them, and when attachment line has a compound target, create an attachment window and update the
     * result to the attachment line.attLine it self as the new delegate for further use, e.g. add objects on
     * it.However, if the attached objects have already existed: first check if the given target type is the same as the
     * current one, if not, just return with errors, if yes, add new objectsRemark: In case of successful creation or
     * update, the updated attachment line is returned as parameter.
     * 
     * @param attachments 
     * 
     * @return ServiceData The ServiceData object is used to return partial errors. It contains an array of ModelObjects that
     * correspond to the array of input objects. It can also contain an array of errors where each error 
     * contains the index to the corresponding input object.<P> 
     * 
     * ServiceData may contain one or more of the following partial error(s): 
     * 
     * 0 The mfgCreateOrUpdateAttachments failed. 
     * 1 An attached object is not input. 
     * 2 An input object is not attached. 
     * 3 The given type is not same as current type of existing attached objects. 
     * 4 An attached object has the same object type as a secondary of delegate. 
     * 5 An input object has the same object type as a secondary of delegate. 
     */
    @InputParam(names={"attachments"})
    public ServiceData createOrUpdateAttachments(CreateOrUpdateAttachmentsData[] attachments);

    /**
     * Response holder for getStructureContextTopLines, which is deprecated in favour of
     * getStructureContextLines. Each requested StructureContext maps to its BOMLine top lines. The
     * map starts empty rather than null, so it can be read directly even when nothing came back;
     * check serviceData for partial errors first.
     */
    public class GetStructureContextTopLinesResponse
    {
        // serviceData:
        // This contains the list of "partial" or "total" error
        public ServiceData serviceData;

        // lines:
        // This is a map of topLines and its related elements, please treat like a hash map
        public Map<StructureContext, BOMLine[]>  lines = new HashMap<StructureContext, BOMLine[]> ();
    }

    /**
     * Response holder for getStructureContextActivityLines. Contexts are map keys, so a context
     * given twice in the input can only hold one entry here. A context missing from the map should
     * be looked up in serviceData rather than taken as having no activities.
     */
    public class GetStructureContextActivityLinesResponse
    {
        // serviceData:
        // This contains the list of "partial" or "total" error
        public ServiceData serviceData;

        // lines:
        // This is a map of activity ines and its related elements, please treat like a hash map
        public Map<StructureContext, CfgActivityLine[]>  lines = new HashMap<StructureContext, CfgActivityLine[]> ();
    }

    /**
     * Response holder for getBOMLineAttachments. Keys are the input BOMLines and the values are
     * their attachment lines. The filter array passed to the operation limits which attachments
     * show up. The map is never null, but a key may be missing when that line failed.
     */
    public class GetBOMLineAttachmentsResponse
    {
        // serviceData:
        // This contains the list of "partial" or "total" error
        public ServiceData serviceData;

        // lines:
        // This is a map of attachment lines and its related elements, please treat like a hash map
        public Map<BOMLine, CfgAttachmentLine[]>  lines = new HashMap<BOMLine, CfgAttachmentLine[]> ();
    }

    /**
     * Response holder for getBOMLineActivities, keyed by the input BOMLine. Like the other maps in
     * this service, it is an unordered HashMap, so results must be looked up by line and not
     * matched to the input by position.
     */
    public class GetBOMLineActivitiesResponse
    {
        // serviceData:
        // This contains the list of "partial" or "total" error
        public ServiceData serviceData;

        // lines:
        // This is a map of activity lines and its related elements, please treat like a hash map
        public Map<BOMLine, CfgActivityLine[]>  lines = new HashMap<BOMLine, CfgActivityLine[]> ();
    }

    /**
     * Response holder for getAttachmentLineChildren. Each input attachment line maps to its child
     * attachment lines. Because keys and values share one type, a child can itself be passed back
     * in as input to walk further down.
     */
    public class GetAttachmentLineChildrenResponse
    {
        // serviceData:
        // This contains the list of "partial" or "total" error
        public ServiceData serviceData;

        // lines:
        // This is a map of attachment lines and its related elements, please treat like a hash map
        public Map<CfgAttachmentLine, CfgAttachmentLine[]>  lines = new HashMap<CfgAttachmentLine, CfgAttachmentLine[]> ();
    }

    /**
     * One entry for createOrUpdateAttachments. Both bomLine and attLine start as null and must be
     * filled in by the caller. objects is keyed by relation name, so each relation name can hold
     * only one array; putting the same relation again replaces the earlier array instead of adding
     * to it.
     */
    public class CreateOrUpdateAttachmentsData
    {
        // bomLine:
        // Attached BomLine
        public BOMLine bomLine = null;

        // attLine:
        // Attachment line  (The attached objects of primary and secondary will be added under this attachment)
        public CfgAttachmentLine attLine = null;

        // objects:
        // Map from relation name to attached Workspace objects   (Apply to both primary and secondary)
        public Map<String, WorkspaceObject[]>  objects = new HashMap<String, WorkspaceObject[]> ();
    }
}
