package com.teamcenter.services.internal.loose.core._2017_11;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The response keeps the order of the input, so trees can be matched to inputs by index as well as
 * by clientId.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2017-11/Type")
public interface Type {

    /**
     * Get the sub type hierarchical trees of given types. The service returns a tree 
     *         structure which follows the type hierarchy.
     *             
     * @param
     *                givenTypes    A list of pairs of the type internal name whose 
                    sub type hierarchical tree is wanted and a unique ID used for 
                    lookup in the output data
     * 
     * @return           Sub type hierarchical trees in the same order as givenTypes
                        in input, and serviceData including the partial errors if occurred.
     * 
     * 
     */

    @InputParam(names = "givenTypes")
    GetSubTypeHierarchicalTreeResponse getSubTypeHierarchicalTrees(
    GetSubTypeHierarchicalTreeInput[] givenTypes
    );
    /**
     * One requested type; clientId lets the caller match this input to its tree in the response.
     */
    public static class GetSubTypeHierarchicalTreeInput {

        public GetSubTypeHierarchicalTreeInput() {

        }
        /**
         * The type internal name of which wants to get the sub type hierarchical tree.    
    	 */
        public String typeInternalName  = "";
        /**
         * The ID is used for input and output lookup    
    	 */
        public String clientId  = "";
    }
    /**
     * Node of type hierarchical tree containing type internal name and display name, as well as sub type nodes.
    */ 
    public static class TypeHierarchicalTreeNode {

        /**
         * The tree is recursive: a leaf type has an empty subTypes array, never null, so walking
         * it needs no null checks.
         */
        public TypeHierarchicalTreeNode() {

        }
        /**
         * Type internal name    
    	 */
        public String typeInternalName  = "";
        /**
         * Type display name of above internal name    
    	 */
        public String typeDisplayName  = "";
        /**
         * Sub type nodes, empty if the current type has no sub type    
    	 */
        public TypeHierarchicalTreeNode[] subTypes =  new TypeHierarchicalTreeNode[0];
    }
    /**
     * The response of service getSubTypeHierarchicalTrees.
    */ 
    public static class GetSubTypeHierarchicalTreeResponse {

        /**
         * treeRootNodes follows the order of givenTypes, and types that failed are reported in
         * serviceData.
         */
        public GetSubTypeHierarchicalTreeResponse() {

        }
        /**
         * Sub type hierarchical trees in the same order as givenTypes in input.    
    	 */
        public TypeHierarchicalTreeNode[] treeRootNodes =  new TypeHierarchicalTreeNode[0];
    	/**
    	 * Standard ServiceData object to pass back information and partial error
    	 */
        public ServiceData serviceData;
    }

}
