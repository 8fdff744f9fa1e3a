package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECMImpactAnalysisTask are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECMImpactAnalysisTask extends EPMTask
{
    /**
     * An EPMTask subtype; it only forwards the type and uid.
     */
    public ECMImpactAnalysisTask( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
