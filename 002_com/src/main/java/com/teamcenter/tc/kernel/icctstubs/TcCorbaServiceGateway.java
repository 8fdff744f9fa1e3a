package com.teamcenter.tc.kernel.icctstubs;

/**
 * The CORBA object of the server's service gateway.
 */
public interface TcCorbaServiceGateway extends TcCorbaServiceGatewayOperations, org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity
{
}
