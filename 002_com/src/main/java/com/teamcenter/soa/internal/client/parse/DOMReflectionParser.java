package com.teamcenter.soa.internal.client.parse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers shared by the serializer.
 */
public class DOMReflectionParser
{
    /**
     * The fields of a structure that are written: the non-static, non-synthetic ones, in their
     * declared order.
     */
    public static Field[] cleanFieldList(Field[] fields)
    {
        List<Field> clean = new ArrayList<Field>();
        for (Field field : fields)
        {
            // Static fields are not per-structure data, and synthetic fields are not declared
            // ones, so neither is written.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
                continue;
            // This lets private fields be read, and it changes the Field objects that were passed
            // in.
            field.setAccessible(true);
            clean.add(field);
        }
        return clean.toArray(new Field[clean.size()]);
    }
}
