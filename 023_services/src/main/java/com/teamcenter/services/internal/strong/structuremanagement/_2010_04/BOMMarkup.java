package com.teamcenter.services.internal.strong.structuremanagement._2010_04;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.POM_object;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service is used to create and apply the markups for the given bom lines
 **/
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2010-04/BOMMarkup")
public interface BOMMarkup
{

    /**
     * Each entry names one BOM line whose markups are applied; recursive and evaluate are plain
     * booleans, so an entry left unset sends false for both.
     */
    public static class ApplyBOMMarkupParam 
    {
        public BOMLine           bomLine   =  null;
        /**
         * When false, only the markups on this bom line are applied.
         */
        public boolean           recursive;  //Default: false
        public boolean           evaluate;  //Default: false

    }

    /**
     * One entry per markup to create; the string fields default to empty rather than null, so an
     * unset value is sent as an empty string.
     */
    public static class CreateBOMMarkupParam 
    {
        public BOMLine           bomLine   =  null; //Bomline for which Markups will be created
        /**
         * The integer is passed through as is; its meaning is set by the service, not checked
         * here.
         */
        public int               markupType;  //Type of markup to create
        public ModelObject       inputObject =  null; //Input object for the markup
        public ModelObject       context =  null;
        public String            propertyName  = "";
        public String            propertyValue  = "";
        public String            note  = "";
    }


    /**
     * The list starts empty, not null, so callers can iterate it even when no markups were
     * created; failures are reported in serviceData.
     */
    public static class CreateBOMMarkupResponse 
    {
        public CreateBOMMarkupOutput [] createBOMMarkupsList = new CreateBOMMarkupOutput [0];

        public ServiceData       serviceData;
    }


    /**
     * One output per created markup, pairing the markup and its change object with the bom line it
     * was created on.
     */
    public static class CreateBOMMarkupOutput 
    {
        public POM_object        markupChange =  null;
        public POM_object        markup =  null;
        public BOMLine           bomLine =  null;
    }

    /**
     * This service is used to apply the markups for the given bom lines
     * 
     * @param inputs - The array of ApplyBOMMarkupParam
     * @return - ServiceData
     **/
    @InputParam(names = "input")
    public ServiceData applyBOMMarkup( ApplyBOMMarkupParam inputs [] );

    /**
     * This service is used to create the markups for the given bom lines
     * 
     * @param inputs - The array of CreateBOMMarkupParam
     * @return - CreateBOMMarkupResponse
     **/
    @InputParam(names = "input")
    public CreateBOMMarkupResponse createBOMMarkup( CreateBOMMarkupParam inputs [] );

    /**
     * This service converts pending BOMs into BOM Markups and saves the BOM window.
     * 
     * @param bomWindow - The BomWindow
     * @return - CreateBOMMarkupResponse
     **/
    @InputParam(names = "window")
    public CreateBOMMarkupResponse savePendingEditsAsMarkup( BOMWindow bomWindow );
}
