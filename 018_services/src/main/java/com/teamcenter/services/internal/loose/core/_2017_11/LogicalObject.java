package com.teamcenter.services.internal.loose.core._2017_11;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Both create and add operations in this version are deprecated in favour of the 2018-06 versions,
 * which take TraversalHop2 paths; the delete operations have no replacement.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2017-11/LogicalObject")
public interface LogicalObject {

    /**
     * @deprecated Use createLogicalObjectTypes2
     * 
     *                  This operation creates Logical Object types with their
     *                  member properties and presented properties.
     *             
     * @param
     *                logicalObjectTypeInputs  An array of LogicalObjectTypeInput containing the 
                                                required parameters needed to 
                                                create the Logical Object types.                         
     * 
     * @return           The created Logical Object types with a ServiceData object
                        containing the errors for the types that were not created.
     * 
     **/

    @Deprecated
    @InputParam(names = "logicalObjectTypeInputs")
    LogicalObjectTypeResponse createLogicalObjectTypes(
    LogicalObjectTypeInput[] logicalObjectTypeInputs
    );

    /**
     * Delete Logical Object types in bulk
     *         
     * @param
     *                logicalObjects    The Logical Object types to delete
     * 
     * @return           ServiceData listing the failed Logical Object type
            deletions with the cause of failure.
     * 
     **/

    @InputParam(names = "logicalObjects")
    ServiceData deleteLogicalObjectTypes(
    ModelObject[] logicalObjects
    );

    /**
     * This operation deletes the specified members and presented properties from the Logical
        Object types.
             
     * @param
     *                deleteMembersPresentedPropsInputs      
                                The Logical Object types and the ids of the
                                members or presented properties to be deleted.    
     * @return           ServiceData containing the errors for the members or
                        presented properties that could not be deleted.
     * 
     * 
     */

    @InputParam(names = "deleteMembersAndPresentedProps")
    ServiceData deleteMembersAndPresentedProps(
    DeleteMembersPresentedPropsInput[] deleteMembersPresentedPropsInputs
    );

    /**
     * @deprecated Use addMembersAndPresentedProps2
     * 
     *             This operation adds the specified members and presented properties to a Logical
                Object type.
             
     * @param
     *                addMembers    The Logical Object type and the member and presented
                                                property definitions to be added.
     * 
     * @return           Returns the added members and presented properties, and a ServiceData
            object containing the errors for the ones that could not be added.
     * 
     * 
     */

    @Deprecated
    @InputParam(names = "addMembersAndPresentedProps")
    AddMemberAndPresentedPropsResponse addMembersAndPresentedProps(
    AddMembersPresentedPropsInput addMembers
    );

    /**
     * This class specifies the Logical Object members and their corresponding
        traversals.
     */
    public static class MemberPropertyDefinition {

        /**
         * memberPropertyName must be unique within the type, since deletion and update address
         * members by that name or id.
         */
        public MemberPropertyDefinition() {

        }
        /**
         * An internal name needs to be provided for the member. This name needs to be unique.    
    	 */
        public String memberPropertyName  = "";
        /**
         * A name needs to be provided which will be displayed in the UI.    
    	 */
        public String displayName  = "";
        /**
         * A description for the member.    
    	 */
        public String description  = "";
        /**
         * This specifies the traversal path with respect to the root object    
    	 */
        public TraversalHop[] traversalPath =  new TraversalHop[0];
        /**
         * A flag to retrieve Classification data    
    	 */
        public boolean retrieveClassificationData ;
    }

	/**
	* This class contains the details of a presented property
    */ 
    public static class PresentedPropertyDefinition {

        /**
         * rootOrMemberName must name the root object or an existing member, and sourcePropertyName
         * is read from that source.
         */
        public PresentedPropertyDefinition() {

        }
        /**
         * A presentedPropertyName needs to be provided . This name needs to be  unique.    
    	 */
        public String presentedPropertyName  = "";
        /**
         * A name needs to be provided which will be displayed in the UI.    
    	 */
        public String displayName  = "";
        /**
         * A description for the Property.    
    	 */
        public String description  = "";
        /**
         * The root object or member name    
    	 */
        public String rootOrMemberName  = "";
        /**
         * The name of the property from whose source the presented property will be added    
    	 */
        public String sourcePropertyName  = "";
    }

	/**
	* One hop of the traversal path with respect to the root object.<br/>
            A typical traversal path would be <br/>
            <pre>
            [{
                “propertyName”:”bom_line”,
                “destinationType”:”Awb0Element”,
                “propertyType”:”IMANREL”,
                “direction”:”Forward”
            }]
            </pre>
    */ 
    public static class TraversalHop {

        /**
         * A path is an ordered array of hops from the root object, and each hop follows one
         * property in the stated direction to objects of destinationType.
         */
        public TraversalHop() {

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
    }

	/**
	* This class specifies the detailed information about the member and presented property to
            be added to the Logical Object.
     */
    public static class AddMembersPresentedPropsInput {

        /**
         * Both definition arrays start empty, so a call that fills only one of them adds only that
         * kind of property.
         */
        public AddMembersPresentedPropsInput() {

        }
        /**
         * The Logical Object type to which you want to add the properties    
    	 */
        public ModelObject logicalObjectType  = null;
        /**
         * Members of the Logical Object type to be added.    
    	 */
        public MemberPropertyDefinition[] memberDefinitions =  new MemberPropertyDefinition[0];
        /**
         * Presented properties of the Logical Object type to be added    
    	 */
        public PresentedPropertyDefinition[] presentedPropertiesDefinitions =  new PresentedPropertyDefinition[0];
    }

	/**
	* This class contains the list of member properties and presented properties
             for deletion
     */
    public static class DeleteMembersPresentedPropsInput {

        /**
         * memberIdsOrPresentedProps mixes member ids and presented property ids in one list, and
         * an empty list removes nothing.
         */
        public DeleteMembersPresentedPropsInput() {

        }
        /**
         * The Logical Object from which you want to delete the list of members and presented properties    
    	 */
        public ModelObject logicalObject  = null;
        /**
         * A list of strings specifying the Member Property Ids or Presented Property Ids to be removed from the Logical Object.    
    	 */
        public String[] memberIdsOrPresentedProps =  new String[0];
    }

	/**
	* Struct contains the list of members and presented properties added to
            the Logical Object Type.
     */
    public static class AddMemberAndPresentedPropsResponse {

        /**
         * memberOrPresentedProps holds only what was created; items that failed appear in
         * serviceData instead.
         */
        public AddMemberAndPresentedPropsResponse() {

        }
        /**
         * The list of newly created members and presented properties    
    	 */
        public ModelObject[] memberOrPresentedProps =  new ModelObject[0];
        /**
         * The Service data containing the information corresponding to the members or presented properties failed to add to the Logical Object Type.    
    	 */
        public ServiceData serviceData;
    }

	/**
	* The data needed to create a Logical Object type.
    */ 
    public static class LogicalObjectTypeInput {

        /**
         * name is mandatory, and displayName falls back to name when it is left empty.
         */
        public LogicalObjectTypeInput() {

        }
        /**
         * Specifies the name of the Logical Object to be created. This is mandatory to be provided with the call    
    	 */
        public String name  = "";
        /**
         * Specifies the display name of the logical object , otherwise uses the name passed to display    
    	 */
        public String displayName  = "";
        /**
         * The description of the Logical Object type    
    	 */
        public String description  = "";
        /**
         * Specifies the name of the root type    
    	 */
        public String rootTypeName  = "";
        /**
         * Specifies the name of the parent type    
    	 */
        public String parentTypeName  = "";
        /**
         * A flag to retrieve Classification data    
    	 */
        public boolean retrieveClassificationData ;
        /**
         * Properties of the Logical Object to be added.    
    	 */
        public MemberPropertyDefinition[] memberPropertyDefinitions =  new MemberPropertyDefinition[0];
        /**
         * Properties  in the context of Logical Object  to be added    
    	 */
        public PresentedPropertyDefinition[] presentedPropertyDefinitions =  new PresentedPropertyDefinition[0];
    }

	/**
	* Struct contains the newly created Logical Object types.
     */
    public static class LogicalObjectTypeResponse {

        /**
         * loTypes lists only the types that were created; each failure is reported in serviceData.
         */
        public LogicalObjectTypeResponse() {

        }
        /**
         * The list of newly created Logical Object Type    
    	 */
        public ModelObject[] loTypes =  new ModelObject[0];
        /**
         * The Service data containing the exception stack corresponding to the Logical Object Type that failed to create.    
    	 */
        public ServiceData serviceData;
    }

}
