package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The APNSymLink class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}.
 * It is a symbolic link object between appearance path nodes (source,destination)
 *
 */
public class APNSymLink extends POM_object
{
    /**
     * Constructs a APNSymLink object with the specified type and UID.
     */
    public APNSymLink( Type type, String uid )
    {
        // The parent constructor takes the type and UID. Three getters cast their references to
        // MEAppearancePathNode.
        super( type, uid );
    }

      /** Name of the "config_bvr" property. */
      public static final String  PROP_CONFIG_BVR   = "config_bvr";    
      /** Name of the "orig_visible" property. */
      public static final String  PROP_ORIG_VISIBLE = "orig_visible";
      /** Name of the "seqno" property. */
      public static final String  PROP_SEQNO        = "seqno";
      /** Name of the "last_mod_date" property. */
      public static final String  PROP_LAST_MOD_DATE        = "last_mod_date";
      /** Name of the "orig_apn" property. */
      public static final String  PROP_ORIG_APN             = "orig_apn";
      /** Name of the "symbolic_apn" property. */
      public static final String  PROP_SYM_APN              = "symbolic_apn";
      /** Name of the "destination_parent_apn" property. */
      public static final String  PROP_DEST_PARENT_APN      = "destination_parent_apn";
      
    /**
     * Return the value of the "config_bvr" property.
     */
    public ModelObject get_config_bvr()throws NotLoadedException
    {
        return getPropertyObject(PROP_CONFIG_BVR).getModelObjectValue();
    }

    /**
     * Return the value of the "orig_visible" property.
     */
    public boolean get_orig_visible()throws NotLoadedException
    {
        return getPropertyObject(PROP_ORIG_VISIBLE).getBoolValue();
    }

    /**
     * Return the value of the "seqno" property.
     */
    public String get_seqno()throws NotLoadedException
    {
        // seqno is returned as a String, not a number, so comparing two values compares text.
        return getPropertyObject(PROP_SEQNO).getStringValue();
    }

    /**
     * Return the value of the "last_mod_date" property.
     */
    public Calendar get_last_mod_date()throws NotLoadedException
    {
        // Returns a Calendar. Changing it mutates whatever object the property object handed out.
        return getPropertyObject(PROP_LAST_MOD_DATE).getCalendarValue();
    }

    /**
     * Return the value of the "orig_apn" property.
     */
    public MEAppearancePathNode get_orig_apn()throws NotLoadedException
    {
        // The cast to MEAppearancePathNode throws ClassCastException if the referenced object is
        // another type. A null reference returns null.
        return (MEAppearancePathNode) getPropertyObject(PROP_ORIG_APN).getModelObjectValue();
    }
    
    /**
     * Return the value of the "symbolic_apn" property.
     */
    public MEAppearancePathNode get_symbolic_apn()throws NotLoadedException
    {
        // This has the same cast rule as get_orig_apn.
        return (MEAppearancePathNode) getPropertyObject(PROP_SYM_APN).getModelObjectValue();
    }

    /**
     * Return the value of the "destination_parent_apn" property.
     */
    public MEAppearancePathNode get_destination_parent_apn()throws NotLoadedException
    {
        // This has the same cast rule as get_orig_apn.
        return (MEAppearancePathNode) getPropertyObject(PROP_DEST_PARENT_APN).getModelObjectValue();
    }    
}
