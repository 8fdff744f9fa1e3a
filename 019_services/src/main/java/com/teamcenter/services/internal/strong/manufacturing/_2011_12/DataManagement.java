package com.teamcenter.services.internal.strong.manufacturing._2011_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace binds these types to the 2011-12 DataManagement schema; changing it breaks the
 * mapping.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2011-12/DataManagement")
public interface DataManagement
{
    /**
     * Struct to provide clients with the occurrence reference information needed for ID generation.
     * <li>For root occurrence (which does not need a unique thread ref in Manufacturing, this value is left blank.<BR>
     * <li>Non-root objects should have a unique identifier (typically a uuid) for each object in the occurrence thread chain.<BR>
     * <li>Also will contain a ref to the stock-able thread from among the threads in the occurrence chain.<BR>
     */
    class OccurenceInfo
    {
        /**
         * STRINGVEC: sequence of occurrence threads belonging to the occurrence chain, with the first entry in the
         * vector being the leaf level occ. thread and the last value being the root occurrence thread.
         */
        public String[] occThreadsChain = new String[0];

        /**
         * STRING: stock-able occurrence id from the occurrences in the thread chain.
         */
       public String stockAbleOccThread = "";

        /**
         * STRING: a PART_OBJ_UID-occt_id combo (separated by ::)
         * clientID - a string to help identify the occurrence structure for which this information is being provided. 
         */
         public String clientID = "";
    }

    /**
     * Generated ID for one occurrence, paired with the client ID it was requested for.
     */
    class OccurrenceIDIC
    {
        /**
         * Return: IDIC generated using the thread chain information AND stock-able occurrence ID.
         */
        public String returnID = "";

        /**
         * A PART_OBJ_UID-occt_id combo. Return the same value as the one sent as input block.
         */
        public String clientID = "";
    }


    /**
     * <p> Specifies information required to generate post-assign occurrence ID and context related info to generate assignment.<BR>
     */
    class PostAssignIDICInput
    {
        /**
         * Context ROOT TC_OBJECT ref of the occurrence.
         */
        public ModelObject context = null ;

        /**
         * Collection of OccurenceInfo objects for which IDs need to be generated.
         */
        public OccurenceInfo[] occurrences = new OccurenceInfo[0];
    }

    /**
     * Response of postAssignIDICMaker.
     */
    class PostAssignIDICResponse
    {

        /**
         * A collection of OccurrenceIDIC, one ID for each occurrence thread chain information sent.
         */
        public OccurrenceIDIC[] occurrenceIDICs = new OccurrenceIDIC[0];

        /**
         * Standard service data
         */
        public ServiceData serviceData;
    }

    /**
     * Returns for each occurrence a IDIC string.
     *
     * @param params
     * A collection of inputs, one for each occurrence in a structure, for which an IDIC needs to be generated.
     * @return the generated IDICs and service data
     */

    @InputParam(names={"postAssignInput"})
    PostAssignIDICResponse postAssignIDICMaker(PostAssignIDICInput[] params);

}
