package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A BomChange is an object that keeps track of a bill of materials change arising from
 * the execution of a change order against an item, configuration specification, part, 
 * or quantity. It stores the change qty, ecrevision, problem part, 
 * and supersedure part of the BomChange object. BomChanges are specified by 
 * Change Managers and are processed by Bill Of Materials Managers.<br><br>
 * 
 * Keywords: Change Manager, bom changes, change object, find bom changes, bom view revision, occurrence, substitute.
 */
public class BomChange extends POM_object
{

    /**
     * BomChange Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BomChange(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature; changing it breaks
        // creation of BomChange objects from service responses.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * change_type<hr>
     * Specifies the bill of materials change action represented by
     * the BomChange object. Examples are:<br>
     * 0 = Remove<br>
     * 1 = Add<br>
     * 2 = Add Substitute<br>
     * 3 = Replace Substitute<br>
     * 4 = Change Quantity<br>
     * 5 = Replace Item<br>
     * 6 = Replace Object<br>
     * 7 = Supersedure.<br>
     *
     * @return change_type to int.
     */
    public int get_change_type()
    throws NotLoadedException
    {
        // The value comes back as a raw int code; callers map it to an action themselves, and
        // nothing here rejects codes outside the listed range.
        return getPropertyObject("change_type").getIntValue();
    }


    /**
     * is_derived<hr>
     * Specifies whether or not the BomChange object is derived from
     * another BomChange. If TRUE (Yes), the derived BomChange is
     * created explicitly by a Bill Of Materials Manager in order to
     * preserve an update to the original (source) BomChange.
     *
     * @return is_derived to boolean.
     */
    public boolean get_is_derived()
    throws NotLoadedException
    {
        return getPropertyObject("is_derived").getBoolValue();
    }


    /**
     * ec_rev_tag<hr>
     * The ECRevision that carries out the effectivity of
     * the BomChange object's parent BomChangeLine object.
     *
     * @return ec_rev_tag to ModelObject
     */
    public ModelObject get_ec_rev_tag()
    throws NotLoadedException
    {
        // Returned as a plain ModelObject with no cast, so the caller must check the concrete type
        // before narrowing it.
        return getPropertyObject("ec_rev_tag").getModelObjectValue();
    }


    /**
     * bvr_tag<hr>
     * The assembly of components of changes to be applied.
     * In the case of an addition of a component part, it is the
     * Existing BVR. In the case of an elimination of a component part,
     * it is BOMViewRevision that is being deleted. In the case of a
     * substitution, this is the component which is being replaced and
     * the substituting component refered to in the BomChange is found
     * in this object as a substitute.<hr/>
     * If there are substitutes, the key/description of this substitute is
     * added as a substitute attribute in the BomChange.
     *
     * @return bvr_tag to ModelObject
     */
    public ModelObject get_bvr_tag()
    throws NotLoadedException
    {
        return getPropertyObject("bvr_tag").getModelObjectValue();
    }


    /**
     * occurrence_tag<hr>
     * The Occurrence applied to BOM View Revision.
     *
     * @return occurrence_tag to ModelObject
     */
    public ModelObject get_occurrence_tag()
    throws NotLoadedException
    {
        return getPropertyObject("occurrence_tag").getModelObjectValue();
    }


    /**
     * custom_obj_tag<hr>
     * The custom object tag defines information for custom typed BOM
     * change lines, such as parts list information.
     *
     * @return custom_obj_tag to ModelObject
     */
    public ModelObject get_custom_obj_tag()
    throws NotLoadedException
    {
        return getPropertyObject("custom_obj_tag").getModelObjectValue();
    }


    /**
     * bomchange_qty<hr>
     * The quantity of the changed component that is applied to the
     * problem part.
     *
     * @return bomchange_qty to double.
     */
    public double get_bomchange_qty()
    throws NotLoadedException
    {
        // Quantities are doubles, so comparing them for equality is subject to floating-point
        // rounding.
        return getPropertyObject("bomchange_qty").getDoubleValue();
    }


    /**
     * object_name<hr>
     * The object name of the BomChange.
     *
     * @return object_name to String.
     */
    public String get_object_name()
    throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }


    /**
     * quantity_diff<hr>
     * This property is no longer used and is not displayed in
     * user interfaces. To cancel quantity differences, use a Save As
     * change operation on the BomChangeLine object.
     *
     * @return quantity_diff to double.
     */
    public double get_quantity_diff()
    throws NotLoadedException
    {
        // The property is still declared and readable, but its value carries no meaning for
        // current change processing.
        return getPropertyObject("quantity_diff").getDoubleValue();
    }


    /**
     * supersedure<hr>
     * Pointer to the BOMViewRevision this component is going to
     * supersede at an effectivity.
     *
     * @return supersedure to ModelObject
     */
    public ModelObject get_supersedure()
    throws NotLoadedException
    {
        return getPropertyObject("supersedure").getModelObjectValue();
    }


    /**
     * problem_bvr<hr>
     * Pointer to the problem BOMViewRevision.
     *
     * @return problem_bvr to ModelObject
     */
    public ModelObject get_problem_bvr()
    throws NotLoadedException
    {
        return getPropertyObject("problem_bvr").getModelObjectValue();
    }


    /**
     * object_type<hr>
     *
     *
     * @return object_type to String.
     */
    public String get_object_type()
    throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }


    /**
     * object_full_name<hr>
     *
     *
     * @return object_full_name to String.
     */
    public String get_object_full_name()
    throws NotLoadedException
    {
        return getPropertyObject("object_full_name").getStringValue();
    }


}
