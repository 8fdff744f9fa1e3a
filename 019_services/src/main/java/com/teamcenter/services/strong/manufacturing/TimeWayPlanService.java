/*
 * Returns the TimeWayPlan client for a connection; only a REST binding is accepted, and any other
 * binding throws an IllegalArgumentException.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2013_05.TimeWayPlan;
import com.teamcenter.soa.client.Connection;

/**
 *                           Client Factory Class
 *  
 */

public abstract class TimeWayPlanService implements TimeWayPlan
{
	/**
	 * @return TimeWayPlan interface   
	 */
	public static TimeWayPlanService getService(Connection conn)
	{
		// The binding name is compared case-insensitively, so "REST", "rest" and "Rest" all get a
		// new TimeWayPlanRestBindingStub for this connection.
		if (conn.getBinding().equalsIgnoreCase("REST"))
		{
    		return new TimeWayPlanRestBindingStub(conn);
		}
        throw new IllegalArgumentException("The "+ conn.getBinding() + " binding is not supported."); 
	}
}
