package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMMV_transform
 *
 */
public class CMMV_transform extends POM_object
{
    /**
     * Constructor CMMV_transform
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMMV_transform(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the double[] value of the
     * property 'transform'.
     * @return double[]
     * @throws NotLoadedException 
     */
    public double[] get_transform() throws NotLoadedException
    {
        // Returned as a flat array. Its length and element layout are not checked here.
        return getPropertyObject("transform").getDoubleArrayValue();
    }
}
