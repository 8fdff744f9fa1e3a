package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AM_tree class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}.
 * An AM_tree object is a node in an access rule tree, linked to its parent and previous node.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AM_tree extends POM_object
{
    /**
     * Constructs an AM_tree object with the specified type and UID.
     */
    public AM_tree( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The parent, prev and acl getters cast the
        // referenced objects to concrete classes.
        super( type, uid );
    }

      /** Name of the "rule_name" property. */
      public static final String  PROP_RULE_NAME      = "rule_name";
      /** Name of the "rule_arg" property. */
      public static final String  PROP_RULE_ARG       = "rule_arg";
      /** Name of the "parent" property. */
      public static final String  PROP_PARENT         = "parent";
      /** Name of the "prev" property. */
      public static final String  PROP_PREV           = "prev";
      /** Name of the "edit_children" property. */
      public static final String  PROP_EDIT_CHILDREN  = "edit_children";
      /** Name of the "expand_below" property. */
      public static final String  PROP_EXPAND_BELOW   = "expand_below";
      /** Name of the "cut" property. */
      public static final String  PROP_CUT            = "cut";
      /** Name of the "acl" property. */
      public static final String  PROP_ACL            = "acl";

    /**
     * Return the value of the "rule_name" property.
     */
    public String get_rule_name()throws NotLoadedException
    {
        return getPropertyObject(PROP_RULE_NAME).getStringValue();
    }

    /**
     * Return the value of the "rule_arg" property.
     */
    public String get_rule_arg()throws NotLoadedException
    {
        return getPropertyObject(PROP_RULE_ARG).getStringValue();
    }
    
    /**
     * Return the value of the "parent" property.
     */
    public AM_tree get_parent()throws NotLoadedException
    {
        // The cast to AM_tree throws ClassCastException if the referenced object is some other
        // type. A null reference passes through the cast unchanged.
        return (AM_tree)getPropertyObject(PROP_PARENT).getModelObjectValue();
    }
    
    /**
     * Return the value of the "prev" property.
     */
    public AM_tree get_prev()throws NotLoadedException
    {
        // This has the same cast rule as get_parent. A null value passes through as null.
        return (AM_tree)getPropertyObject(PROP_PREV).getModelObjectValue();
    }
    
    /**
     * Return the value of the "edit_children" property.
     */
    public boolean get_edit_children()throws NotLoadedException
    {
        return getPropertyObject(PROP_EDIT_CHILDREN).getBoolValue();
    }
    
    /**
     * Return the value of the "expand_below" property.
     */
    public boolean get_expand_below()throws NotLoadedException
    {
        return getPropertyObject(PROP_EXPAND_BELOW).getBoolValue();
    }
    
    /**
     * Return the value of the "cut" property.
     */
    public boolean get_cut()throws NotLoadedException
    {
        return getPropertyObject(PROP_CUT).getBoolValue();
    }
    
    /**
     * Return the value of the "acl" property.
     */
    public AM_ACL get_acl()throws NotLoadedException
    {
        // The cast to AM_ACL fails at runtime if the referenced object is a different model class.
        return (AM_ACL)getPropertyObject(PROP_ACL).getModelObjectValue();
    }
}
