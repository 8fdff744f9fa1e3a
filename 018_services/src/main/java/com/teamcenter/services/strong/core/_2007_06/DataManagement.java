package com.teamcenter.services.strong.core._2007_06;

import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Core data management types of the 2007-06 release used by later releases.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/DataManagement")
public interface DataManagement
{
    /**
     * Relation type, and types of the objects on the other side, to expand.
     */
    public static class RelationAndTypesFilter
    {
        public String relationTypeName = "";
        /**
         * otherSideObjectTypes starts empty rather than null. It lists the types allowed at the
         * other end of relationTypeName.
         */
        public String[] otherSideObjectTypes = new String[0];
    }
}
