/*
 * Guice module that wires client security: the signature version factory interface is bound to its
 * implementation, and the client security interface is bound to the public constructor that takes
 * that factory, so Guice supplies the factory when it builds it.
 */
package com.teamcenter.fms.dss.inject;

import com.google.inject.AbstractModule;

import siemens.plm.teamcenter.clientsecurity.IClientSecurity;
import siemens.plm.teamcenter.clientsecurity.impl.ClientSecurity;
import siemens.plm.teamcenter.clientsecurity.signatureversions.ISignatureVersionFactory;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SignatureVersionFactory;

/**
 *   Dependency injection module for Client Security
 */
public class ClientSecurityModule extends AbstractModule
{
    protected void configure( )
    {
        try
        {
            bind( ISignatureVersionFactory.class ).to( SignatureVersionFactory.class );
            // getConstructor finds public constructors only; if the lookup throws, the exception
            // is swallowed and no IClientSecurity binding is made.
            bind( IClientSecurity.class ).toConstructor( ClientSecurity.class.getConstructor( ISignatureVersionFactory.class ) );
        }
        catch( NoSuchMethodException | SecurityException e )
        {
            // The ClientSecurity constructor is expected to always be available
        }
    }
}
