package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Image is a dataset which contains a 2D image file such as that
 * displayed in a viewer.
 *
 */
public class Image extends Dataset
{
    public Image(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Images may contain markups
     *
     */
    public ModelObject[] get_IMAN_capture() throws NotLoadedException 
    {
        // These three return untyped ModelObject arrays, so element classes are not checked here.
        return getPropertyObject("IMAN_capture").getModelObjectArrayValue();
    }
    
    
    /**
     * Session objects referenced by the image
     *
     */
    public ModelObject[] get_Session() throws NotLoadedException 
    {
        // The key "Session" is capitalised and must be kept that way, since lookup is by exact
        // name.
        return getPropertyObject("Session").getModelObjectArrayValue();
    }
    
    
    /**
     * DMI markups of the image
     *
     */
    public ModelObject[] get_DMI_markup() throws NotLoadedException 
    {
        return getPropertyObject("DMI_markup").getModelObjectArrayValue();
    }
    
    
}
