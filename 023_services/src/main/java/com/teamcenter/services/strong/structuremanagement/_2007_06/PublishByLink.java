package com.teamcenter.services.strong.structuremanagement._2007_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.PSBOMView;
import com.teamcenter.soa.client.model.strong.PublishLink;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Service operations for working with PublishLink objects between BOMLines.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2007-06/PublishByLink")
public interface PublishByLink
{
    /**
     * This structure holds a BOMLine and BOMWindow pair.
     */
    public class LineAndWindow
    {
        /**
         * BOMLine object.
         */
        public BOMLine line = null;
        /**
         * BOMWindow object.
         */
        public BOMWindow window = null;
    }

    /**
     * The result for one input of PublishByLink::findSourceInWindow().
     */
    public class FindSourceOutput
    {
        /**
         * Index of the corresponding input LineAndWindow structure.
         */
        public int inputIndex;
        /**
         * The source BOMLine found, or null.
         */
        public BOMLine sourceLine = null;
    }

    /**
     * Information for a single PublishLink object, used by PublishByLink::createLinks() and PublishByLink::publishData().
     */
    public class PublishLinkInfo
    {
        /**
         * Name of the link
         */
        public String name = "";
        /**
         * type of the PublishLink object.
         */
        public String type = "";
        /**
         * The source BOMLine of the link.
         */
        public BOMLine source = null;
        /**
         * The target BOMLines of the link.
         */
        public BOMLine[] targets = new BOMLine[0];
    }

    /**
     * This structure is used to collect all inputs relevant for the PublishByLink::publishData() service operation.
     */
    public class PublishDataInfo
    {
        /**
         * Specifies the link for publishDataInfo.
         */
        public PublishLinkInfo linkInfo = new PublishLinkInfo();
        /**
         * Additional flags to control behavior of publishData operation.
         */
        public int dataFlags;
    }

    /**
     * One input of the PublishByLink::completenessCheck() operation.
     */
    public class CompletenessCheckInputData
    {
        /**
         * The action for the provided bomline.
         */
        public String action = "";
        /**
         * The BOMLine to check.
         */
        public BOMLine bomline = null;
    }

    /**
     * The result for one input of the PublishByLink::completenessCheck() operation.
     */
    public class CompletenessCheckOutput
    {
        /**
         * Lines found complete.
         */
        public BOMLine[] completeLines = new BOMLine[0];
        /**
         * Lines found incomplete.
         */
        public BOMLine[] incompleteLines = new BOMLine[0];
        /**
         * Lines that were skipped.
         */
        public BOMLine[] skippedLines = new BOMLine[0];
        /**
         * Index of the corresponding input CompletenessCheckInputData structure.
         */
        public int inputIndex;
    }

    /**
     * The response of the PublishByLink::completenessCheck() operation.
     */
    public class CompletenessCheckResponse
    {
        /**
         * The per-input results; each one carries an inputIndex back to its input, so the order
         * may differ from the input order.
         */
        public CompletenessCheckOutput[] output = new CompletenessCheckOutput[0];
        /**
         * The ServiceData object holding created or updated model objects (if any) or the error stack.
         */
        public ServiceData serviceData;
    }

    /**
     * The result for one input of the PublishByLink::findTargetsInWindow() operation.
     */
    public class FindTargetsOutput
    {
        /**
         * The target BOMLines found.
         */
        public BOMLine[] targetLines = new BOMLine[0];
        /**
         * Index of the corresponding input LineAndWindow structure.
         */
        public int inputIndex;
    }

    /**
     * The result for one input BOMLine of the PublishByLink::getSourceTopLevel() operation.
     */
    public class GetSourceTopLevelOutput
    {
        /**
         * The top level PSBOMView found for the input BOMLine.
         */
        public PSBOMView topLevelBomView = null;
        /**
         * Index of the corresponding input BOMLine.
         */
        public int inputIndex;
    }

    /**
     * The result for one input of an operation returning PublishLinksResponse.
     */
    public class PublishLinkOutput
    {
        /**
         * The PublishLink object for the input.
         */
        public PublishLink publishLink = null;
        /**
         * Index of the corresponding input.
         */
        public int inputIndex;
    }

    /**
     * A source BOMLine and its target BOMLines, used by PublishByLink::addTargets().
     */
    public class SourceAndTargets
    {
        /**
         * The source BOMLine.
         */
        public BOMLine source = null;
        /**
         * The target BOMLines.
         */
        public BOMLine[] targets = new BOMLine[0];
    }

    /**
     * The result for one input of the PublishByLink::findLinesWithSameLogicalIdentity() operation.
     */
    public class LogicallyEquivalentLinesOutput
    {
        /**
         * The BOMLines found for the input.
         */
        public BOMLine[] lines = new BOMLine[0];
        /**
         * Index of the corresponding input LineAndWindow structure.
         */
        public int inputIndex;
    }

    /**
     * The response of operations returning PublishLink objects.
     */
    public class PublishLinksResponse
    {
        /**
         * The PublishLink results, one per input.
         */
        public PublishLinkOutput[] output = new PublishLinkOutput[0];
        /**
         * The ServiceData object holding created or updated model objects (if any) or the error stack.
         */
        public ServiceData serviceData;
    }

    /**
     * The response of the PublishByLink::findSourceInWindow() operation.
     */
    public class FindSourceResponse
    {
        /**
         * The results, one per input.
         */
        public FindSourceOutput[] output = new FindSourceOutput[0];
        /**
         * The ServiceData object holding created or updated model objects (if any) or the error stack.
         */
        public ServiceData serviceData;
    }

    /**
     * The response of the PublishByLink::findTargetsInWindow() operation.
     */
    public class FindTargetsResponse
    {
        /**
         * The results, one per input.
         */
        public FindTargetsOutput[] output = new FindTargetsOutput[0];
        /**
         * The ServiceData object holding created or updated model objects (if any) or the error stack.
         */
        public ServiceData serviceData;
    }

    /**
     * The response of the PublishByLink::getSourceTopLevel() operation.
     */
    public class GetSourceTopLevelResponse
    {
        /**
         * The results, one per input BOMLine.
         */
        public GetSourceTopLevelOutput[] output = new GetSourceTopLevelOutput[0];
        /**
         * The ServiceData object holding created or updated model objects (if any) or the error stack.
         */
        public ServiceData serviceData;
    }

    /**
     * The response of the PublishByLink::findLinesWithSameLogicalIdentity() operation.
     */
    public class LogicallyEquivalentLinesResponse
    {
        /**
         * The results, one per input.
         */
        public LogicallyEquivalentLinesOutput[] output = new LogicallyEquivalentLinesOutput[0];
        /**
         * The ServiceData object holding created or updated model objects (if any) or the error stack.
         */
        public ServiceData serviceData;
    }

    /**
     * Adds targets to the links of the given sources.
     */
    @InputParam(names = "input")
    public PublishLinksResponse addTargets(SourceAndTargets[] input);

    /**
     * Checks the completeness of the given BOMLines.
     */
    @InputParam(names = "input")
    public CompletenessCheckResponse completenessCheck(CompletenessCheckInputData[] input);

    /**
     * Creates PublishLink objects from the given link information.
     */
    @InputParam(names = "linkInfos")
    public PublishLinksResponse createLinks(PublishLinkInfo[] linkInfos);

    /**
     * Finds lines with the same logical identity as the given lines.
     */
    @InputParam(names = "input")
    public LogicallyEquivalentLinesResponse findLinesWithSameLogicalIdentity(LineAndWindow[] input);

    /**
     * Finds the source line of each given line in its window.
     */
    @InputParam(names = "input")
    public FindSourceResponse findSourceInWindow(LineAndWindow[] input);

    /**
     * Finds the target lines of each given line in its window.
     */
    @InputParam(names = "input")
    public FindTargetsResponse findTargetsInWindow(LineAndWindow[] input);

    /**
     * Publishes data onto the given links.
     */
    @InputParam(names = "publishDataInfos")
    public PublishLinksResponse publishData(PublishDataInfo[] publishDataInfos);

    /**
     * Deletes the links of the given source BOMLines.
     */
    @InputParam(names = "sources")
    public ServiceData deleteLinkForSource(BOMLine[] sources);

    /**
     * Gets the top level source of the given target BOMLines.
     */
    @InputParam(names = "targets")
    public GetSourceTopLevelResponse getSourceTopLevel(BOMLine[] targets);

    /**
     * Removes the given target BOMLines from their links.
     */
    @InputParam(names = "targets")
    public ServiceData deleteTargetsFromLink(BOMLine[] targets);

}
