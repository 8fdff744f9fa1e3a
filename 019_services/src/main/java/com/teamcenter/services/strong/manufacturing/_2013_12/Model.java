package com.teamcenter.services.strong.manufacturing._2013_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
This abstruct class provides method signatures for operations; <c>computeAppearancePath</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2013-12/Model" )
public interface Model
{
    /**
        This operation computes absolute occurrence UID and APN UID for input structure of parent (top line or processss line object) and occurrence path of the objects within the structure.
    */
    @InputParam (names={"input"})
    public ComputeAppearancePathResponse computeAppearancePath(
        AppearancePathInput input
    );

    /**
        This structure represents input element for compute GetAppearance path operation. The structure contains 'parentObject' for which the occurrence paths are passed in the parameter 'childPaths'.
        <li> object parentObject - Specifies the top line object
        <li> NodePath[] childPaths - Specifies array of occurence paths to the objects which are children of ParentObject
    */
    public class AppearancePathInput
    {
        /**
         * Null by default, so a caller must set the top line or process line before sending the
         * request.
         */
        public ModelObject              parentObject      = null;
        /**
         * Each entry is one occurrence path under parentObject; an empty array asks for no paths
         * to be resolved.
         */
        public NodePath[]               childPaths  = new NodePath[] {};
    }

    /**
        This structure represents absolute occurrence UID and APN UID for the corresponding supplied Occurrence Path.
        <li> string absOccUID - Specifies resolved absolute occurrence UID. If this is not resolved this will be empty.
        <li> string apnUID - Specifies the APN UID. If this is not resolved this will be empty.
    */
    public class AppearancePathResult
    {
        /**
         * Stays empty when the path cannot be resolved, so callers should test for an empty string
         * rather than null.
         */
        public String                   absOccUID         = "";
        /**
         * Like absOccUID, this is left empty instead of null when the path does not resolve.
         */
        public String                   apnUID            = "";
    }

    /**
        This structure represents resolved absolute occurrence UID and APN UID for the supplied Occurrence Paths of the corresponding top line.
        <li> POM_object parentObject - Specifies the top line object.
        <li> AppearancePathResult[] childResults - Specifies the array of absolute occurrence UID and APN UID for the corresponding input occurence paths.
    */
    public class ComputeAppearancePathResult
    {
        /**
         * Identifies which input top line these results belong to, so results can be matched back
         * to their requests.
         */
        public ModelObject              parentObject      = null;
        /**
         * One entry per input occurrence path, in the same order as childPaths.
         */
        public AppearancePathResult[]   childResults = new AppearancePathResult[] {};
    }

    /**
        This is the response structure representing results for compute appearance path operation.
        <li> ComputeAppearancePathResult[] results - Specifies the array of resulting structure to represent results of occurence path calculation.
        <li> ServiceData serviceData - Standard ServiceData for returning partial errors, plain objects created, updated and deleted.
    */
    public class ComputeAppearancePathResponse
    {
        /**
         * Starts as an empty array, so a response with no results can still be iterated without a
         * null check.
         */
        public ComputeAppearancePathResult[] results = new ComputeAppearancePathResult[] {};
        /**
         * Null until the response is filled in; partial errors for individual paths are reported
         * here.
         */
        public ServiceData              serviceData  = null;
    }

    /**
        This structure represents a single occurrence path.
        <li> string[] threadIDs - Specifies the array of occurrence thread Ids.
    */
    public class NodePath
    {
        /**
         * The thread IDs run in order from the parent down to the target object; an empty array
         * describes no path at all.
         */
        public String[]                 threadIDs         = new String[] {};
    }

}
