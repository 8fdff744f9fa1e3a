package com.teamcenter.services.strong.manufacturing._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * This service provides capabilities to Manufacturing clients for creating and disconnecting objects.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-10/DataManagement")
public interface DataManagement
{


    /**
     * Creates objects and attach them to the given parent objects if needed. If context is specified and relation type
     * 'Fnd0RevisionMaster', it will also create new revisions for the object if the context is of complete state and is
     * not latest. This operation creates objects in 4 different calls, property settings are done when objects are
     * created and relations are attached when all objects require the relation are created in the same call.
     * 
     * @param input The criteria for creating new objects and attach relations if needed. This csontains a list of name-value-pair
     * type of input that the client can specify to provide relation information and property values as appropriate.The
     * client can provide a client ID to associate the input to a specific result. The outut will return the same client
     * ID, which allows clients to correlate the input and output.
     * 
     * @return CreateResponse This contains a list of created objects which are returned in the order as input. Before returning,
     * any objects in this list will be cached on the client, any ServiceData for partial errors that may occur due to
     * the creation. If the current user does not have the privilege for reading this object, then an error is returned
     * instead of the actual result.
     */
    @InputParam(names={"input"})
    public CreateResponse createObjects(CreateIn[] input);

    /**
     * Disconnect the list of specified objects from the given parents and deletes them if needed. If the object has a
     * realization relation to another object, it will disconnect the object and delete only if the object has no more
     * relations after the disconnect.
     * 
     * @param input 
     * 
     * @return ServiceData 
     */
    @InputParam(names={"input"})
    public ServiceData disconnectObjects(DisconnectInput[] input);

    /**
     * Property values for one object to create, grouped into one map per value type. Each map is
     * keyed by attribute name and starts empty rather than null, so the caller fills only the
     * types it needs. Integer scalars are BigInteger, while intArrayProps holds primitive ints, so
     * large values fit only in the scalar form. compoundCreateInput nests further CreateInput
     * arrays for secondary objects created together with this one.
     */
    public class CreateInput
    {
        // type:
        // Input for type of the object to create.
        public String type = "";

        // stringProps:
        // Input for processing the attributes of strings types. The key will be the name of the attribute.
        public Map<String, String>  stringProps = new HashMap<String, String> ();

        // stringArrayProps:
        // Input for processing the attributes of string array types.The key will be the name of the attribute.
        public Map<String, String[]>  stringArrayProps = new HashMap<String, String[]> ();

        // doubleProps:
        // Input for processing the attributes of double types. The key will be the name of the attribute.
        public Map<String, Double>  doubleProps = new HashMap<String, Double> ();

        // doubleArrayProps:
        // Input for processing the attributes of double array types.The key will be the name of the attribute.
        public Map<String, double[]>  doubleArrayProps = new HashMap<String, double[]> ();

        // floatProps:
        // Input for processing the attributes of float types. The key will be the name of the attribute.
        public Map<String, Float>  floatProps = new HashMap<String, Float> ();

        // floatArrayProps:
        // Input for processing the attributes of float array types.The key will be the name of the attribute.
        public Map<String, float[]>  floatArrayProps = new HashMap<String, float[]> ();

        // intProps:
        // Input for processing the attributes of int types. The key will be the name of the attribute.
        public Map<String, BigInteger>  intProps = new HashMap<String, BigInteger> ();

        // intArrayProps:
        // Input for processing the attributes of int array types.The key will be the name of the attribute.
        public Map<String, int[]>  intArrayProps = new HashMap<String, int[]> ();

        // boolProps:
        // Input for processing the attributes of boolean types. The key will be the name of the attribute.
        public Map<String, Boolean>  boolProps = new HashMap<String, Boolean> ();

        // boolArrayProps:
        // Input for processing the attributes of boolean array types.The key will be the name of the
        // attribute.
        public Map<String, boolean[]>  boolArrayProps = new HashMap<String, boolean[]> ();

        // dateProps:
        // Input for processing the attributes of date types. The key will be the name of the attribute.
        public Map<String, Calendar>  dateProps = new HashMap<String, Calendar> ();

        // dateArrayProps:
        // Input for processing the attributes of date array types. The key will be the name of the
        // attribute.
        public Map<String, Calendar[]>  dateArrayProps = new HashMap<String, Calendar[]> ();

        // tagProps:
        // Input for processing the attributes of object types. The key will be the name of the attribute.
        public Map<String, ModelObject>  tagProps = new HashMap<String, ModelObject> ();

        // tagArrayProps:
        // Input for processing the attributes of object array types.The key will be the name of the
        // attribute.
        public Map<String, ModelObject[]>  tagArrayProps = new HashMap<String, ModelObject[]> ();

        // compoundCreateInput:
        // Compound create input if any.
        public Map<String, CreateInput[]>  compoundCreateInput = new HashMap<String, CreateInput[]> ();
    }

    /**
     * Reply of createObjects and createAttachments: one CreateOut per input, plus the
     * ServiceData with the created objects and any partial errors.
     */
    public class CreateResponse
    {
        public ServiceData serviceData;

        public CreateOut[] output = new CreateOut[0];
    }

    /**
     * Result for one createObjects input, matched back by clientId because results are not tied to
     * input position. objects can hold more than one entry, for example an Item together with its
     * new revision. It starts as an empty array, not null.
     */
    public class CreateOut
    {
        // clientId:
        // User supplied id for correlating input and output.
        public String clientId = "";

        // objects:
        // This is the returned objects for the creation specified by the clientId. There may be more than one object if
        // the target ItemCreation object requires also creating a revision of the Item.
        public ModelObject[] objects = new ModelObject[0];
    }

    /**
     * One createObjects request. context may stay null; then a root Item and its first revision
     * are created. relationName starts empty, so the caller must set it whenever a context is
     * given. data is created up front, which means property maps can be filled without allocating
     * a CreateInput first.
     */
    public class CreateIn
    {
        // clientId:
        // User supplied id for mapping the input to the output.
        public String clientId = "";

        // context:
        // This is the object to which the target object will be attached to. The context type may be of a
        // general Item/ItemRevision or a specific Item/ItemRevision. If the context is of a specific type and it is revised
        // (working version) then the target revision will be attached. If it is in a complete state (frozen or latest) or
        // any other general case, then the target object (typically a general ItemRevision) will be automatically promoted
        // to a revision regardless if a target revision is specifed or not. A target revision (child) will be attached to a
        // context revision (parent). If the context is not specified, then a root Item and its initial ItemRevision will be
        // created. The target object may not have a relation to this context object.
        public ModelObject context = null;

        // target:
        // This is the target object specified by hierarchy (Item and ItemRevision), ModelObject or stubs
        // Testing, etc.). For example, a root item, a component item, its sub-assembly revision, the child component item,
        // its sub-assembly revision or it is just a plain ICO type. A specific ItemRevision type maybe specified (e.g., for
        // realization).
        public ModelObject target = null;

        // relationName:
        // This is the relation type between the target and the context.
        public String relationName = "";

        // data:
        // This property value settings for the creating object
        public CreateInput data = new CreateInput();
    }

    /**
     * One disconnectObjects request. An empty relationName removes every relation between object
     * and disconnectFrom, not just one, so it must be set when only one link should go. object and
     * disconnectFrom both start as null.
     */
    public class DisconnectInput
    {
        // clientId:
        // User supplied id for mapping the input to the output.
        public String clientId = "";

        // object:
        // This is the object to disconnect which may be an Item or an Item Revision if the latter it'll
        // disconnect the underlying BOMView which in turn disconnect the Item as well. The Item will be deleted otherwise.
        // If a realization  occurs to a revision, this will disconnect to the revision and also delete the realization
        // relation. The target may one that is revisable.
        public ModelObject object = null;

        // disconnectFrom:
        // This is an object that the target is related to. If the disconnectFrom ojbect is of a general
        // type then all these attachments will be removed. If the disconnectFrom object is of a specific revision then the
        // attachment to that object will be removed. If the target ojbect is deleted and it is a part of multiple objects
        // that need to maintain the new group rule, then the new latest revision of the target will be assigned. If this is
        // an empty object then it is assumed that the relation will also be disconnected. If disconnecting an attachment
        // object (i.e., IMAN_Reference), this target object may not resides on the disconnectFrom object. In case of drawing
        // sheets, it is possible that the drawing sheet may not resides on the target object and was not created. It exists
        // by itself representing an edge in its association with a bomview revision. Disconnecting it means removing this
        // edge.
        public ModelObject disconnectFrom = null;

        // relationName:
        // This is the relation type between the target and the disconnectFrom objects. If the relation
        // type is empty, it is assumed that ALL relations between the target and the disconnectFrom object are removed.
        public String relationName = "";
    }
}
