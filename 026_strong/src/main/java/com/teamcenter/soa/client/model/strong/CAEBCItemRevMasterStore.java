package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *  This persists information for a CAE BC Item Revision Master Store.<br>
 *  <br>
 * CAEBCItemRevMasterStore is used to define the data that is associated to a cae boundary conditions and loads.<br>
 * <br>
 * The following information is stored: <br>
 * <br>
 * Boundary Condition Name <br>
 * Boundary Condition Type<br>
 * Geometry<br>
 * Constraint Type<br>
 * Coordinate Type<br>
 * Components<br>
 * Magnitude<br>
 * Path information.<br>
 * <br>
 * Keywords: CAEBCItemRevMasterStore, boundary condition.
 */
public class CAEBCItemRevMasterStore extends POM_object
{

    /**
     * CAEBCItemRevMasterStore Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEBCItemRevMasterStore(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * bc_name<hr>
     * CAE Boundary Condition Name
     *
     * @return bc_name to String.
     */
    public String get_bc_name()
    throws NotLoadedException
    {
        return getPropertyObject("bc_name").getStringValue();
    }


    /**
     * bc_desc<hr>
     * CAE Boundary Condition Description
     *
     * @return bc_desc to String.
     */
    public String get_bc_desc()
    throws NotLoadedException
    {
        return getPropertyObject("bc_desc").getStringValue();
    }


    /**
     * bc_type<hr>
     * CAE Boundary Condition Type
     *
     * @return bc_type to String.
     */
    public String get_bc_type()
    throws NotLoadedException
    {
        return getPropertyObject("bc_type").getStringValue();
    }


    /**
     * geometry<hr>
     * CAE Boundary Condition Geometry
     *
     * @return geometry to String.
     */
    public String get_geometry()
    throws NotLoadedException
    {
        return getPropertyObject("geometry").getStringValue();
    }


    /**
     * constraint_type<hr>
     * CAE Boundary Condition Constraint Type
     *
     * @return constraint_type to String.
     */
    public String get_constraint_type()
    throws NotLoadedException
    {
        return getPropertyObject("constraint_type").getStringValue();
    }


    /**
     * coord_type<hr>
     * CAE Boundary Condition Coordinate Type
     *
     * @return coord_type to String.
     */
    public String get_coord_type()
    throws NotLoadedException
    {
        return getPropertyObject("coord_type").getStringValue();
    }


    /**
     * components<hr>
     * CAE Boundary Condition Components
     *
     * @return components to String.
     */
    public String get_components()
    throws NotLoadedException
    {
        return getPropertyObject("components").getStringValue();
    }


    /**
     * magnitude<hr>
     * CAE Boundary Condition Magnitude
     *
     * @return magnitude to String.
     */
    public String get_magnitude()
    throws NotLoadedException
    {
        // The magnitude is stored as a string, so callers must parse it before any arithmetic.
        return getPropertyObject("magnitude").getStringValue();
    }


    /**
     * owner_form_obj<hr>
     * CAE Boundary Condition owned Form Object
     *
     * @return owner_form_obj to ModelObject
     */
    public ModelObject get_owner_form_obj()
    throws NotLoadedException
    {
        // The owned form is returned as an untyped ModelObject.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }


    /**
     * bc_link_path<hr>
     * CAE Boundary Condition Path for link to external system generated from internal attributes
     *
     * @return bc_link_path to String.
     */
    public String get_bc_link_path()
    throws NotLoadedException
    {
        // Per its doc, this path is generated on the server from the other attributes; this class
        // only reads it.
        return getPropertyObject("bc_link_path").getStringValue();
    }


    /**
     * bc_eint_form_type<hr>
     * CAE Boundary Condition Type Form for the Boundary Condition External File Integration object
     *
     * @return bc_eint_form_type to String.
     */
    public String get_bc_eint_form_type()
    throws NotLoadedException
    {
        return getPropertyObject("bc_eint_form_type").getStringValue();
    }


    /**
     * bc_vault_mode<hr>
     * CAE Boundary Condition Vault Mode for the Boundary Condition External File Integration object
     * (0-> do not add files to vault, 1-> add files to vault)
     *
     * @return bc_vault_mode to String.
     */
    public String get_bc_vault_mode()
    throws NotLoadedException
    {
        // The vault mode is a string. Per its doc, "0" means do not add files to the vault and "1"
        // means add them, and callers must compare the text.
        return getPropertyObject("bc_vault_mode").getStringValue();
    }


    /**
     * bc_rev_id<hr>
     * CAE Boundary Condition Revision ID of the Item Revision
     *
     * @return bc_rev_id to String.
     */
    public String get_bc_rev_id()
    throws NotLoadedException
    {
        // The revision id is stored as a string, so ordering it is textual.
        return getPropertyObject("bc_rev_id").getStringValue();
    }


    /**
     * bc_rev_name<hr>
     * CAE Boundary Condition Revision Name of the Item Revision
     *
     * @return bc_rev_name to String.
     */
    public String get_bc_rev_name()
    throws NotLoadedException
    {
        return getPropertyObject("bc_rev_name").getStringValue();
    }


}
