package com.teamcenter.services.internal.strong.structuremanagement._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.IDCWindow;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Client Recipe for Publish By Link feature.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2007-06/PublishByLink")
public interface PublishByLink
{

    /**
     * A Client Recipe to create IDC Window for Design Assemblies.
     * 
     * @param designAsmRevList
     *            The designAsmRevList is an array of type ModelObject.
     *            Each element is design assembly revision.
     * 
     * @return
     *         CreateIDCWindowResponse - Each CreateIDCWindowOutput instance consists of input index and newly created IdcWindow.
     *         CreateIDCWindowResponse object carries the following ::
     *         1. CreateIDCWindowResponse#CreateIDCWindowOutput array
     *         2. ServiceData
     * 
     */
    @InputParam(names = { "comps" })
    public CreateIDCWindowResponse createIDCWindowForDesignAsm(ModelObject[] designAsmRevList);


    /**
     * Output entry holding the input index and the IDC window created for it.
     */
    public static class CreateIDCWindowOutput
    {
        /**
         * Ties each output back to its position in the input array, so results can be matched to
         * inputs even when some inputs produce no window; for example, inputIndex 2 refers to
         * designAsmRevList[2].
         */
        public int inputIndex;// This is the input index of the input object whose design assembly is put into IDC window.
        /**
         * Stays null until a window is assigned, so an entry read without one has no window to
         * use.
         */
        public IDCWindow idcWindow = null;// Newly created IDC Window.
    }


    /**
     * Each CreateIDCWindowOutput instance consists of input index and newly created IDC Window.
     */
    public static class CreateIDCWindowResponse
    {
        /**
         * Starts empty, so a response with no created windows iterates cleanly; match entries to
         * inputs by inputIndex, not by array position.
         */
        public CreateIDCWindowOutput[] output = new CreateIDCWindowOutput[0];
        /**
         * Not initialised, so this is null until the response is populated.
         */
        public ServiceData serviceData;
    }
}
