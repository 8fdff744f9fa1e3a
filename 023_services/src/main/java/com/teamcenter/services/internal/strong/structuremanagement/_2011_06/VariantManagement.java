package com.teamcenter.services.internal.strong.structuremanagement._2011_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Variant;
import com.teamcenter.soa.client.model.strong.VariantRevision;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace string ties this interface to the service schema, so it must match the server's
 * schema exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2011-06/VariantManagement")
public interface VariantManagement
{

    /**
     * This structure is to get the All possible modular options and also gets the mvl string from bomlines which are associated with VariantRules or Product Configurator contexts.
     *  
     * @param bomWindow the BomWindow object
     * @param bomLines array of bomline objects
     */
    public static class ModularOptionsInput 
    {
        /**
         * The window gives the configuration context in which the listed lines are read.
         */
        public BOMWindow         bomWindow =  null;
        public BOMLine           bomLines [] =  new BOMLine [0];

    }


    /**
     * This structure consists of options and mvl string
     *  
     * @param bomWindow the BomWindow object
     * @param optionsInfo Consists of the bomlines and their available options
     */
    public static class ModularOptionsOutput 
    {
        /**
         * The window is returned with the options so each output can be matched back to its input.
         */
        public BOMWindow         bomWindow =  null;
        public ModularOptionsInfo optionsInfo [] =  new ModularOptionsInfo [0];

    }


    /**
     * This structure is the response of the getModularOptionsForBom
     *  
     */
    public static class ModularOptionsForBomResponse 
    {
        public ModularOptionsOutput optionsOutput [] =  new ModularOptionsOutput [0];
        public ServiceData       serviceData;

    }


    /**
     *  This structure consists of a bomline and the modular options and mvl string associated with it.
     *  
     */
    public static class ModularOptionsInfo 
    {
        public BOMLine           bomLine =  null;
        /**
         * The options holder is created eagerly, so a line with no options still has an empty
         * array and an empty mvl string.
         */
        public ModularOptions    options =  new ModularOptions();

    }


    /**
     *  This is the structure to hold the information related to classic options
     *  
     */
    public static class ClassicOption 
    {
        public String            optionName  = "";
        public String            optionDescription  = "";
        public String            itemId  = "";
        /**
         * The values array starts empty rather than null.
         */
        public String            optionValues [] =  new String[0];
        public Variant           variant =  null;
        public VariantRevision   variantRev =  null;

    }


    /**
     *  This is the structure to hold the information related to modular options
     *  
     */
    public static class ModularOption 
    {
        /**
         * Integer ids and type codes are passed through from the service and not checked here.
         */
        public int               optionId;
        public String            optionName  = "";
        public String            optionDescription  = "";
        public int               optionValueType;
        public int               optionType;
        public String            allowedValues [] =  new String[0];
        public String            defaultValue  = "";
        public int               optionScope;
        /**
         * minValues, maxValues and operationTypes are parallel arrays filled by the service, all
         * empty by default.
         */
        public double            minValues [] =  new double[0];
        public double            maxValues [] =  new double[0];
        public int               operationTypes [] =  new int[0];
        /**
         * Created eagerly, so the based-on option is never null unless a caller sets it.
         */
        public BasedOnOptionInfo basedOnOption =  new BasedOnOptionInfo();
        public String            mvlDefinitions [] =  new String[0];

    }


    /**
     *  This structure consists of modular options and an mvl string
     *  
     */
    public static class ModularOptions 
    {
        public ModularOption     options [] =  new ModularOption [0];
        /**
         * The mvl text defaults to an empty string when the service returns none.
         */
        public String            mvl  = "";

    }


    /**
     * This structure defines the details about the classic/modular  option.
     *  
     * @param basedOnType How this option is based on another option
     * @param path Path of the option
     * @param basedOptionId Id of the option of which this option is based on
     * @param owningModuleKey Key of the module
     * @param owningOptionName Name of the owning option
     */
    public static class BasedOnOptionInfo 
    {
        /**
         * basedOnType and basedOptionId are plain integers that default to zero when unset.
         */
        public int               basedOnType;
        public String            path  = "";
        public int               basedOptionId;
        public String            owningModuleKey  = "";
        public String            owningOptionName  = "";

    }


    /**
     * This structure is for BOM Variant Configuration Option.
     *  
     * @param variantType Variant type.
     * @param howSet How the option rule is set.
     * @param valueSet The value set.
     * @param whereSet Where the value set.
     * @param defaultSet Default value set for the option rule.
     * @param defaultValue Default value.
     * @param classicOption The classic option structure.
     * @param modularOption The modular option structure.
     */
    public static class BOMVariantConfigurationOption 
    {
        /**
         * Both option structures are created eagerly, so both are always present; variantType
         * gives the option kind, and the other field keeps its default values.
         */
        public String            variantType  = "";
        public int               howSet;
        public String            valueSet  = "";
        public String            whereSet  = "";
        public int               defaultSet;
        public String            defaultValue  = "";
        public ModularOption     modularOption =  new ModularOption();
        public ClassicOption     classicOption =  new ClassicOption();

    }


    /**
     * This structure is to get the variant configuration options for a bomline.
     *  
     * @param bomWindow The BOMWindow object.
     * @param dbSOSOrSVR Either SOS or SVR
     * @param configuredOptions The configuredOptions information.
     */
    public static class BOMVariantConfigOutput 
    {
        /**
         * dbSOSOrSVR holds either kind of stored configuration, so it is typed as the common
         * WorkspaceObject.
         */
        public BOMWindow         bomWindow =  null;
        public BOMVariantConfigurationOption configuredOptions [] =  new BOMVariantConfigurationOption [0];
        public WorkspaceObject   dbSOSOrSVR =  null;

    }


    /**
     * This structure provides the output information of BomVariantConfigOption.
     *  
     */
    public static class BOMVariantConfigOptionResponse 
    {
        /**
         * Created eagerly, so callers can read output without a null check even when the call
         * fails; errors are held in serviceData.
         */
        public BOMVariantConfigOutput output =  new BOMVariantConfigOutput();
        public ServiceData       serviceData;

    }


    /**
     * This operation gets mvl and modular option information of the input bomline. The operation also returns, for each of
     * the returned modular option, whether these are used within the input bomline structure or not.
     * 
     * @param modules The moduleInputs information.
     * @returns ModularOptionsForBomResponse The output structure that gives all possible modular options for the context associated with input bomline whether is used in the input bomline or not.
     **/
    @InputParam(names = "modules")
    public ModularOptionsForBomResponse getModularOptionsForBom( ModularOptionsInput modules [] );


    /**
     * This operation returns the Variant Configuration Options for a bomline.
     * 
     * @param bomWindow The bomWindow value.
     * @param bomLine The bomLine value for which the option values information is to be queried.
     * @returns BOMVariantConfigOptionResponse The output structure.
     **/
    @InputParam(names = { "bomWindow", "bomLine" })
    public BOMVariantConfigOptionResponse getBOMVariantConfigOptions( BOMWindow bomWindow, BOMLine bomLine );
}
