package com.teamcenter.services.internal.strong.structuremanagement._2014_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.PSViewType;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 *  Operations for replacing Items on BOMLines.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2014-12/Restructure")
public interface Restructure {
    /**
     *  Input of one replacement.
     */
    public static class ReplaceItemsParameter {
        /**
         *  The line on which the replacement is done.
         */
        public BOMLine bomLine = null;
        /**
         *  The item of the replacement.
         */
        public Item item = null;
        /**
         *  The view type of the replacement.
         */
        public PSViewType viewType = null;
        /**
         *  The item revision of the replacement.
         */
        public ItemRevision itemRevision = null;
        /**
         *  Option controlling the replacement.
         */
        public int replaceOption;
    }

    /**
     *  Replaces the items of the given lines.
     */
    @InputParam(names="replaceInputs")
    ServiceData replaceItems(Restructure.ReplaceItemsParameter[] replaceInputs);

}
