/*
 * Factory base that joins the four dated StructureSearch interfaces into one type; getService
 * chooses the stub from the connection's binding name.
 */
package com.teamcenter.services.internal.strong.manufacturing;

public abstract class StructureSearchService implements com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch, com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureSearch, com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch, com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureSearch
{

    static public StructureSearchService getService(com.teamcenter.soa.client.Connection connection)
    {
        String binding = connection.getBinding();
        com.teamcenter.services.internal.strong.manufacturing.StructureSearchService stub = null;
        // The match ignores case, so "rest" also selects the REST stub; any other binding, such as
        // "SOAP", throws IllegalArgumentException. Each call builds a new stub.
        if (binding.equalsIgnoreCase("REST"))
        {
            stub = new com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + binding + " binding is not supported.");
        }
        return stub;
    }

}
