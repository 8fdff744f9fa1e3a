package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a Teamcenter component being exported
 */
public class AIEExportNode extends POM_object
{
    /**
     * Returns an instance of the AIEExportNode object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEExportNode(Type type, String uid)
    {
        // A node points to its parent through parent_ref and to its children through child_refs,
        // both untyped. comp_ref links to the component details.
        super(type,uid);
    }

    /**
     * Get the "export_comp" property
     * 
     * @return "export_comp" property value
     */
    public int get_export_comp() 
                        throws NotLoadedException
    {
        // export_comp, export_children, co_comp and co_children are plain ints, and their values
        // are not interpreted here.
        return getPropertyObject("export_comp").getIntValue();
    }


    /**
     * Get the "export_children" property
     * 
     * @return "export_children" property value
     */
    public int get_export_children() 
                        throws NotLoadedException
    {
        return getPropertyObject("export_children").getIntValue();
    }


    /**
     * Get the "co_comp" property
     * 
     * @return "co_comp" property value
     */
    public int get_co_comp() 
                        throws NotLoadedException
    {
        return getPropertyObject("co_comp").getIntValue();
    }


    /**
     * Get the "co_children" property
     * 
     * @return "co_children" property value
     */
    public int get_co_children() 
                        throws NotLoadedException
    {
        return getPropertyObject("co_children").getIntValue();
    }


    /**
     * Get the "expanded" property
     * 
     * @return "expanded" property value
     */
    public boolean get_expanded() 
                        throws NotLoadedException
    {
        return getPropertyObject("expanded").getBoolValue();
    }


    /**
     * Get the "owning_assy_ref" property
     * 
     * @return "owning_assy_ref" property value
     */
    public String get_owning_assy_ref() 
                        throws NotLoadedException
    {
        // owning_assy_ref is read as a string, not as a reference to an AIEExportAssembly object.
        return getPropertyObject("owning_assy_ref").getStringValue();
    }


    /**
     * Get the "num_children" property
     * 
     * @return "num_children" property value
     */
    public int get_num_children() 
                        throws NotLoadedException
    {
        // num_children is stored separately from child_refs. Use the length of child_refs when
        // walking the children.
        return getPropertyObject("num_children").getIntValue();
    }


    /**
     * Get the "child_refs" property
     * 
     * @return "child_refs" property value
     */
    public ModelObject []get_child_refs() 
                        throws NotLoadedException
    {
        // child_refs and parent_ref come back as ModelObject, so callers cast them to
        // AIEExportNode themselves after checking.
        return getPropertyObject("child_refs").getModelObjectArrayValue();
    }


    /**
     * Get the "parent_ref" property
     * 
     * @return "parent_ref" property value
     */
    public ModelObject get_parent_ref() 
                        throws NotLoadedException
    {
        return getPropertyObject("parent_ref").getModelObjectValue();
    }


    /**
     * Get the "comp_ref" property
     * 
     * @return "comp_ref" property value
     */
    public AIEComponentInfo get_comp_ref() 
                        throws NotLoadedException
    {
        // This throws ClassCastException if comp_ref is not an AIEComponentInfo. A null reference
        // passes through.
        return (AIEComponentInfo)getPropertyObject("comp_ref").getModelObjectValue();
    }

}
