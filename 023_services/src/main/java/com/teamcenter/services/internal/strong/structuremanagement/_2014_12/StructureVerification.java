package com.teamcenter.services.internal.strong.structuremanagement._2014_12;

import com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.PartialMatchCriteria2;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 *  Services to support comparing and validating structure data.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2014-12/StructureVerification")
public interface StructureVerification {
    /**
     *  Response of getStructureChangeDetails.
     */
    public static class GetStructureChangeDetailsResponse {
        /**
         *  A service data  object containing partial errors.
         */
        public ServiceData serviceData;
        /**
         *  The change details for each input element.
         */
        public StructureChangeDetailsResponseElement[] details = new StructureChangeDetailsResponseElement[0];
    }

    /**
     *  Input of getStructureChangeDetails.
     */
    public static class StructureChangeDetailsElement {
        /**
         *  The search context of the changes.
         */
        public PartialMatchCriteria2 searchContext = new PartialMatchCriteria2();
        /**
         * Incremental change information of the changes, given as typed property values keyed by
         * property name.
         */
        public PartialMatchCriteria2 icChangesInfo = new PartialMatchCriteria2();
        /**
         * Revision change information of the changes, in the same typed maps as the other fields.
         */
        public PartialMatchCriteria2 revisionChangesInfo = new PartialMatchCriteria2();
        /**
         * Occurrence effectivity change information of the changes; each field starts as an empty
         * set of maps rather than null.
         */
        public PartialMatchCriteria2 occEffChangesInfo = new PartialMatchCriteria2();
        /**
         * Period change information of the changes; the response element returns a matching
         * periodChangeDetails field for it.
         */
        public PartialMatchCriteria2 periodChangesInfo = new PartialMatchCriteria2();
    }

    /**
     *  The change details of one input element.
     */
    public static class StructureChangeDetailsResponseElement {
        /**
         *  The incremental change details.
         */
        public PartialMatchCriteria2 icChangeDetails = new PartialMatchCriteria2();
        /**
         *  The revision change details.
         */
        public PartialMatchCriteria2 revisionChangeDetails = new PartialMatchCriteria2();
        /**
         *  The occurrence effectivity change details.
         */
        public PartialMatchCriteria2 occEffChangeDetails = new PartialMatchCriteria2();
        /**
         *  The period change details.
         */
        public PartialMatchCriteria2 periodChangeDetails = new PartialMatchCriteria2();
    }

    /**
     *  Input of createOrUpdatePropagationDetails.
     */
    public static class CreateOrUpdatePropagationDetailsIn {
        /**
         *  The line on which the change is present.
         */
        public BOMLine changedLine = null;
        /**
         *  Object that describes the change present on the line.
         */
        public ModelObject changedObject = null;
        /**
         *  The type of the change.
         */
        public String changeType = "";
        /**
         *  List of targets on which the propagation status is set.
         */
        public TargetCreateOrUpdateParams[] targets = new TargetCreateOrUpdateParams[0];
    }

    /**
     *  A target of the propagation.
     */
    public static class TargetCreateOrUpdateParams {
        /**
         *  Could be below bill of material line / top line
         */
        public BOMLine targetLine = null;
        /**
         * The incremental change element of this target; null is the default when none is given.
         */
        public ModelObject incrementalChangeElement = null;
        /**
         * The propagation status to set on the target line.
         */
        public String status = "";
    }

    /**
     *  Response of createOrUpdatePropagationDetails.
     */
    public static class CreateOrUpdatePropagationDetailsResp {
        /**
         *  The propagation details for each input.
         */
        public CreateOrUpdatePropagationDetailsRespElem[] details = new CreateOrUpdatePropagationDetailsRespElem[0];
        /**
         *  Contains partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  The propagation details of one input.
     */
    public static class CreateOrUpdatePropagationDetailsRespElem {
        /**
         * The propagation status for each target context of this input; empty is the default when
         * no detail is returned.
         */
        public PropagationDetail[] propagationDetails = new PropagationDetail[0];
    }

    /**
     *  The propagation status in one target context.
     */
    public static class PropagationDetail {
        /**
         * The propagation status in the target context.
         */
        public String status = "";
        /**
         * The target context of the status; null is the default when none is returned.
         */
        public ModelObject targetContext = null;
    }

    /**
     *  Creates or updates the propagation details of the changed lines.
     */
    @InputParam(names="input")
    CreateOrUpdatePropagationDetailsResp createOrUpdatePropagationDetails(CreateOrUpdatePropagationDetailsIn[] input);

    /**
     *  Creates or updates the review status of the impacted scopes.
     */
    @InputParam(names="input")
    CreateOrUpdateReviewStatusResponse createOrUpdateReviewStatus(CreateOrUpdateReviewStatusIn[] input);

    /**
     *  Returns the resultant review status of the impacted scopes.
     */
    @InputParam(names="input")
    FindReviewStatusResponse findReviewStatus(FindReviewStatusIn[] input);

    /**
     *  Property propagation details of one input.
     */
    public static class GetPropPropagationDetailsRespElem {
        /**
         *  Propagation details on each impacted scope lines
         */
        public FindReviewStatusDetails[] propagationStatusDetails = new FindReviewStatusDetails[0];
        /**
         *  Extra detail information on changedObjects.
         */
        public PropertyDetail2[] propertyDetails = new PropertyDetail2[0];
        /**
         *  Additional information keyed by name.
         */
        public PartialMatchCriteria2 additionalInfo = new PartialMatchCriteria2();
    }

    /**
     *  Returns the property propagation status details of the changed lines.
     */
    @InputParam(names="input")
    GetPropPropagationStatusDetailsResp getPropertyPropagationStatusDetails(GetPropPropagationStatusDetailsIn[] input);

    /**
     *  Input of getPropertyPropagationStatusDetails.
     */
    public static class GetPropPropagationStatusDetailsIn {
        /**
         *  List of changed lines whose property propagation status is requested.
         */
        public ModelObject[] changedLines = new ModelObject[0];
        /**
         *  List of impacted lines.
         */
        public ModelObject[] impactedLines = new ModelObject[0];
        /**
         *  Objects describing the change.
         */
        public ModelObject[] objectsDescribingChange = new ModelObject[0];
        /**
         *  Additional information keyed by name.
         */
        public PartialMatchCriteria2 additionalInfo = new PartialMatchCriteria2();
    }

    /**
     *  Review status of one impacted object.
     */
    public static class CreateOrUpdateSingleReviewStatusDetail {
        /**
         *  Impacted object of the ImpactedScopeStatus.
         */
        public ModelObject impactedScopeObject = null;
        /**
         *  Review status for that impacted object.
         */
        public String reviewStatus = "";
    }

    /**
     *  Structure of the details for each input. InputIndex is the input number.
     */
    public static class CreateOrUpdateReviewStatusDetails {
        /**
         *  Index of the input for which details are returned.
         */
        public int inputIndex;
        /**
         *  Review status for that impacted object.
         */
        public CreateOrUpdateSingleReviewStatusDetail[] statusDetails = new CreateOrUpdateSingleReviewStatusDetail[0];
    }

    /**
     *  Response of createOrUpdateReviewStatus.
     */
    public static class CreateOrUpdateReviewStatusResponse {
        /**
         *  Structure of the details for each input. InputIndex is the input number.
         */
        public CreateOrUpdateReviewStatusDetails[] statusDetails = new CreateOrUpdateReviewStatusDetails[0];
        /**
         *  Contains partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  Extra detailed information attached with the propagation status.
     */
    public static class PropertyDetail2 {
        /**
         *  Input index of the changed line.
         */
        public int index;
        /**
         *  Property details of changedObject.
         */
        public PropertyDetailsElement2[] propertyDetails = new PropertyDetailsElement2[0];
    }

    /**
     *  Detail of one property.
     */
    public static class PropertyDetailsElement2 {
        /**
         *  Property name of a changed object.
         */
        public String propertyName = "";
        /**
         *  Set to true if there are differences among other property details list. If same, it will be false.
         */
        public boolean isDifferent;
    }

    /**
     *  Review status details of one input.
     */
    public static class FindReviewStatusDetails {
        /**
         *  The index of the input.
         */
        public int inputIndex;
        /**
         *  Review status of that impacted objects.
         */
        public FindSingleReviewStatusDetail[] statusDetails = new FindSingleReviewStatusDetail[0];
    }

    /**
     *  Review status of one resultant scope.
     */
    public static class FindSingleReviewStatusDetail {
        /**
         * The scope for which the resultant status is evaluated; evaluatedScopes and
         * evaluatedStatus are parallel arrays, so index i of one goes with index i of the other.
         */
        public ModelObject resultantScope = null;
        /**
         *  Resultant review status based on the evaluated status.
         */
        public String resultantStatus = "";
        /**
         *  List of scope for which status exists.
         */
        public ModelObject[] evaluatedScopes = new ModelObject[0];
        /**
         *  Status for each scope for which status exists.
         */
        public String[] evaluatedStatus = new String[0];
        /**
         *  Set to true if status were set by the user.
         */
        public boolean setByUser;
    }

    /**
     *  Response of findReviewStatus.
     */
    public static class FindReviewStatusResponse {
        /**
         *  Review status details for each input.
         */
        public FindReviewStatusDetails[] statusDetails = new FindReviewStatusDetails[0];
        /**
         *  Contains partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  Impacted lines information of one input.
     */
    public static class GetStructureChangeImpactedLinesInfo {
        /**
         * Lines impacted by incremental changes, given as typed property values keyed by property
         * name.
         */
        public PartialMatchCriteria2 icImpactedLinesInfo = new PartialMatchCriteria2();
        /**
         * Lines impacted by revision changes, in the same typed maps.
         */
        public PartialMatchCriteria2 revisionImpactedLinesInfo = new PartialMatchCriteria2();
        /**
         * Lines impacted by occurrence effectivity changes, in the same typed maps.
         */
        public PartialMatchCriteria2 occEffImpactedLinesInfo = new PartialMatchCriteria2();
        /**
         * Lines impacted by period changes; each field starts as an empty set of maps rather than
         * null.
         */
        public PartialMatchCriteria2 periodImpactedLinesInfo = new PartialMatchCriteria2();
    }

    /**
     *  Response of getStructureChangeImpactedLines.
     */
    public static class GetStructureChangeImpactedLinesResponse {
        /**
         *  Impacted lines information for each input.
         */
        public GetStructureChangeImpactedLinesInfo[] impactedLinesInfo = new GetStructureChangeImpactedLinesInfo[0];
        /**
         *  Contains partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  Criteria for finding impacted lines.
     */
    public static class ImpactedLinesCriteria {
        /**
         * Criteria for finding impacted lines by incremental change information, as typed property
         * values keyed by property name.
         */
        public PartialMatchCriteria2 findImpactedLinesByICInfo = new PartialMatchCriteria2();
        /**
         * Criteria for finding impacted lines by revision effectivity; the response returns
         * revisionImpactedLinesInfo for it.
         */
        public PartialMatchCriteria2 findImpactedLinesByRevisionEff = new PartialMatchCriteria2();
        /**
         * Criteria for finding impacted lines by occurrence effectivity; the response returns
         * occEffImpactedLinesInfo for it.
         */
        public PartialMatchCriteria2 findImpactedLinesByOccEff = new PartialMatchCriteria2();
        /**
         * Criteria for finding impacted lines by period; each field starts as an empty set of maps
         * rather than null.
         */
        public PartialMatchCriteria2 findImpactedLinesByPeriod = new PartialMatchCriteria2();
    }

    /**
     *  Used to get status details ( related to property propagation status)
     */
    public static class GetPropPropagationStatusDetailsResp {
        /**
         *  List of GetPropPropagationDetailsRespElem elements. Each element corresponds to an input.
         */
        public GetPropPropagationDetailsRespElem[] details = new GetPropPropagationDetailsRespElem[0];
        /**
         *  Partial errors that might have occured.
         */
        public ServiceData serviceData;
    }

    /**
     *  Status to set on one impacted scope line.
     */
    public static class ReviewStatusInfo {
        /**
         *  The impacted scope line.
         */
        public BOMLine impactedScopeLine = null;
        /**
         *  The status to be set.
         */
        public String status = "";
    }

    /**
     *  Input of findReviewStatus.
     */
    public static class FindReviewStatusIn {
        /**
         *  The changed line.
         */
        public BOMLine changedLine = null;
        /**
         *  List of changedObjects for which the status needs to be computed.
         */
        public ModelObject[] changedObjects = new ModelObject[0];
        /**
         *  List of impacted scopes for which the status needs to be computed.
         */
        public BOMLine[] impactedScopes = new BOMLine[0];
    }

    /**
     *  Input of createOrUpdateReviewStatus.
     */
    public static class CreateOrUpdateReviewStatusIn {
        /**
         *  Input line for which the changedObject has to be propagated.
         */
        public BOMLine changedLine = null;
        /**
         *  Changed object for which the status needs to be set.
         */
        public ModelObject changedObject = null;
        /**
         *  The type of the change.
         */
        public String changeType = "";
        /**
         *  Impacted scope lines and the statuses to be set on them.
         */
        public ReviewStatusInfo[] impactedScopeStatus = new ReviewStatusInfo[0];
    }

    /**
     *  Returns the structure change details for each input element.
     */
    @InputParam(names="detailsElements")
    GetStructureChangeDetailsResponse getStructureChangeDetails(StructureChangeDetailsElement[] detailsElements);

    /**
     *  Returns the lines impacted by structure changes for each criteria.
     */
    @InputParam(names="impactedLinesCriteria")
    GetStructureChangeImpactedLinesResponse getStructureChangeImpactedLines(ImpactedLinesCriteria[] impactedLinesCriteria);

}
