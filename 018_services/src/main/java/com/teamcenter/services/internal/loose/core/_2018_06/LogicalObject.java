package com.teamcenter.services.internal.loose.core._2018_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * These operations supersede the deprecated 2017-11 ones but still return the 2017-11 response
 * types, so callers read results the same way.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2018-06/LogicalObject")
public interface LogicalObject {

    /**
     * This operation creates Logical Object types with their members and
                presented properties from the given root type.
             
     * @param
     *                logicalObjectTypeInputs       Type of Logical object
                                        and its Members and Presented
                                        Properties to be added.    
     * @return           response of the creation of Logical Object Types including partial errors
     * 
     **/

    @InputParam(names = "logicalObjectTypeInputs")
    com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.LogicalObjectTypeResponse createLogicalObjectTypes2(
    LogicalObjectTypeInput2[] logicalObjectTypeInputs
    );
    /**
     * This operation adds the specified members and presented properties to a Logical
                Object type.
             
     * @param
     *                addMembers    The Logical Object Type and the newly added members
                                        and presented properties details.    
     * @return           response with the added members and presented properties including partial errors
     * 
     * 
     */

    @InputParam(names = "addMembersAndPresentedProps")
    com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.AddMemberAndPresentedPropsResponse addMembersAndPresentedProps2(
    AddMembersPresentedPropsInput2 addMembers
    );

    /**
     * Updates existing members' traversal
     *         The operation updateMembers updates existing members in the given logicalObjectType
     *         @param  
     *                 updateMemberInput An instance of UpdateMemberInput contains 
                    the members to be updated.
     * 
     * 
     * @return           Returns serviceData object containing the list of members, the traversal path of 
            which has been modified; list of members, the traversal path of which could not be modified 
            and the error information for the members not updated
     * 
     **/

    @InputParam(names = "updateMemberInputStruct")
    ServiceData updateMembers(
    UpdateMemberInput updateMemberInput
    );

	/**
	* Definition of a Logical Object member and its traversal path.
    */ 
    public static class MemberPropertyDefinition2 {

        /**
         * Same as the 2017-11 definition except that the path uses TraversalHop2, which can filter
         * destination objects.
         */
        public MemberPropertyDefinition2() {

        }
        /**
         * An internal name needs to be provided for the member. This name must be unique.    
    	 */
        public String memberPropertyName  = "";
        /**
         * A name to be displayed in the UI.    
    	 */
        public String displayName  = "";
        /**
         * (Optional) A description for the member.    
    	 */
        public String description  = "";
        /**
         * This specifies the traversal path with respect to the root object.    
    	 */
        public TraversalHop2[] traversalPath =  new TraversalHop2[0];
        /**
         * A flag to retrieve Classification data    
    	 */
        public boolean retrieveClassificationData ;
    }

	/**
	* The data needed to create a Logical Object type.
    */ 
    public static class LogicalObjectTypeInput2 {

        /**
         * Presented properties reuse the 2017-11 definition, since only members changed in this
         * version.
         */
        public LogicalObjectTypeInput2() {

        }
        /**
         * The internal name of the Logical Object type to be created.    
    	 */
        public String name  = "";
        /**
         * A name to be displayed in the UI.    
    	 */
        public String displayName  = "";
        /**
         * (Optional) A description for the Logical Object type.    
    	 */
        public String description  = "";
        /**
         * the name of the root type to bind the created Logical Object Type    
    	 */
        public String rootTypeName  = "";
        /**
         * the name of the parent logical object type    
    	 */
        public String parentTypeName  = "";
        /**
         * A flag to retrieve Classification data    
    	 */
        public boolean retrieveClassificationData ;
        /**
         * Members of the Logical Object type to be added.    
    	 */
        public MemberPropertyDefinition2[] memberPropertyDefinitions =  new MemberPropertyDefinition2[0];
        /**
         * Presented properties of the Logical Object type to be added    
    	 */
        public com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.PresentedPropertyDefinition[] presentedPropertyDefinitions =  new com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.PresentedPropertyDefinition[0];
    }

	/**
	*     One hop of the traversal path from the root object to the
            member object. It can be structured as:
            [
            {"propertyName":"", “propertyType”:"", "destinationType":"", "direction":"", "destinationObjectCriteria":""},
            ...
            ]
    */ 
    public static class TraversalHop2 {

        /**
         * destinationObjectCriteria narrows the objects reached by this hop; left empty, nothing
         * is filtered.
         */
        public TraversalHop2() {

        }
        /**
         * The name of the property to be traversed.    
    	 */
        public String propertyName  = "";
        /**
         * Type of the property chosen    
    	 */
        public String propertyType  = "";
        /**
         * The type of the object which has to be searched    
    	 */
        public String destinationType  = "";
        /**
         * The direction in which the property is to be traversed    
    	 */
        public String direction  = "";
        /**
         * Criteria narrowing down the destination objects    
    	 */
        public String destinationObjectCriteria  = "";
    }

	/**
	*     The members and presented properties to be added to a Logical Object type.
     */
    public static class AddMembersPresentedPropsInput2 {

        /**
         * The member array here is called memberPropertiesDefinitions, unlike memberDefinitions in
         * the 2017-11 input, so code moving between versions must rename it.
         */
        public AddMembersPresentedPropsInput2() {

        }
        /**
         * The Logical Object Type to which you want to add the properties    
    	 */
        public ModelObject logicalObjectType  = null;
        /**
         * Members of the Logical Object type to be added.    
    	 */
        public MemberPropertyDefinition2[] memberPropertiesDefinitions =  new MemberPropertyDefinition2[0];
        /**
         * Presented properties of the Logical Object type to be added    
    	 */
        public com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.PresentedPropertyDefinition[] presentedPropertiesDefinitions =  new com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.PresentedPropertyDefinition[0];
    }

	/**
	* The members of a Logical Object type to be updated.
    */ 
    public static class UpdateMemberInput {

        /**
         * Members are keyed by their existing name; each value replaces that member's definition,
         * mainly its traversal path.
         */
        public UpdateMemberInput() {

        }
        /**
         * The Logical Object type to be updated    
    	 */
        public ModelObject logicalObjectType  = null;
        /**
         * Map from the name of each member to be updated to its new member definition.    
    	 */
        public Map<String,MemberPropertyDefinition2> membersToBeUpdated =  new HashMap<String,MemberPropertyDefinition2>();
    }

}
