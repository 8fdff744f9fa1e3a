package com.teamcenter.services.strong.structuremanagement._2015_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ReleaseStatus;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations to edit and remove the effectivity assigned to occurrences and release statuses.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2015-10/Effectivity")
public interface Effectivity {
    /**
     * Edits the effectivity of occurrences.
     *
     * @return Partial error information detailing error codes and level.
     */
    @InputParam(names = { "input" })
    public ServiceData editOccurrenceEffectivity(EditOccEffectivityInput[] input);

    /**
     * Edits the effectivity of a release status.
     *
     * @return Partial error information detailing error codes and level.
     */
    @InputParam(names = { "input" })
    public ServiceData editReleaseStatusEffectivity(EditRelStatusEffectivityInput[] input);

    /**
     * Removes the given effectivity components from the input lines.
     *
     * @return Partial error information detailing error codes and level.
     */
    @InputParam(names = { "input" })
    public ServiceData removeOccurrenceEffectivities(RemoveOccEffectivitiesInput[] input);

    /**
     * Removes the given effectivity component from the input release status.
     *
     * @return Partial error information detailing error codes and level.
     */
    @InputParam(names = { "input" })
    public ServiceData removeReleaseStatusEffectivity(RemoveRelStatusEffectivityInput[] input);

    /**
     * An occurrence, the effectivity component already assigned to it and the new effectivity details.
     */
    public static class EditOccEffectivityInput {
        /**
         * Occurrence whose effectivity is edited.
         */
        public BOMLine bomLine;
        /**
         * The effectivity component which is already assigned to the specified occurrence.
         */
        public com.teamcenter.soa.client.model.strong.Effectivity effectivityComponent;
        /**
         * Simple structure containing the effectivity details.
         */
        public com.teamcenter.services.strong.structuremanagement._2014_12.Effectivity.EffectivityInfoInput effectivityInfoInput;

        /**
         * A new input leaves the line and the existing component null, so both must be set before
         * the call. The details structure is created up front, so callers fill in its fields
         * rather than having to build one.
         */
        public EditOccEffectivityInput() {
            bomLine = null;
            effectivityComponent = null;
            effectivityInfoInput = new com.teamcenter.services.strong.structuremanagement._2014_12.Effectivity.EffectivityInfoInput();
        }
    }


    /**
     * A release status, the effectivity component already assigned to it and the new effectivity details.
     */
    public static class EditRelStatusEffectivityInput {
        /**
         * Release status whose effectivity is edited.
         */
        public ReleaseStatus releaseStatus;
        /**
         * The effectivity component which is already assigned to the specified release status.
         */
        public com.teamcenter.soa.client.model.strong.Effectivity effectivityComponent;
        /**
         * Simple structure containing the effectivity details.
         */
        public com.teamcenter.services.strong.structuremanagement._2014_12.Effectivity.EffectivityInfoInput effectivityInfoInput;

        /**
         * The release status and existing component start as null and have to be assigned before
         * sending. The effectivity details object is always allocated, so it never reaches the
         * call as null unless a caller replaces it with null.
         */
        public EditRelStatusEffectivityInput() {
            releaseStatus = null;
            effectivityComponent = null;
            effectivityInfoInput = new com.teamcenter.services.strong.structuremanagement._2014_12.Effectivity.EffectivityInfoInput();
        }
    }


    /**
     * A BOMLine and the effectivity components to remove from it.
     */
    public static class RemoveOccEffectivitiesInput {
        /**
         * The line from which the effectivity components are to be removed.
         */
        public BOMLine bomLine;
        /**
         * The effectivity components to remove.
         */
        public com.teamcenter.soa.client.model.strong.Effectivity[] effectivityComponents;

        /**
         * The component array starts empty, not null. An input sent without filling it names no
         * components to remove from the line.
         */
        public RemoveOccEffectivitiesInput() {
            bomLine = null;
            effectivityComponents = new com.teamcenter.soa.client.model.strong.Effectivity[0];
        }
    }


    /**
     * A release status and the effectivity component to remove from it.
     */
    public static class RemoveRelStatusEffectivityInput {
        /**
         * The release status from which the effectivity component is to be removed.
         */
        public ReleaseStatus releaseStatus;
        /**
         * The effectivity component to remove.
         */
        public com.teamcenter.soa.client.model.strong.Effectivity effectivityComponent;

        /**
         * Both fields start as null; this structure has no nested details to allocate, so a
         * default instance carries no usable data until both are assigned.
         */
        public RemoveRelStatusEffectivityInput() {
            releaseStatus = null;
            effectivityComponent = null;
        }
    }


}
