package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0ReportProvider business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ReportProvider business object.
 * 
 */
public class Fnd0ReportProvider extends Fnd0BaseProvider
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0ReportProvider object.
    *
    * @param type The type object.
    * @param uid The Fnd0ReportProvider uid.
    */
    public Fnd0ReportProvider(Type type, String uid)
    {
        // Adds nothing to Fnd0BaseProvider; the constructor only forwards.
        super(type, uid);
    }


 }
