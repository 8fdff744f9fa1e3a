/*
 * Factory for the reservation service. It returns a new REST stub when the connection's binding
 * equals "REST" in any letter case, and otherwise throws IllegalArgumentException naming the
 * binding.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2006_03.Reservation;
import com.teamcenter.soa.client.Connection;

/**
 * Implementing all four versioned interfaces obliges a concrete subclass to provide every
 * operation of each version.
 */
public abstract class ReservationService implements Reservation,
	com.teamcenter.services.loose.core._2008_06.Reservation,
	com.teamcenter.services.loose.core._2011_06.Reservation,
	com.teamcenter.services.loose.core._2014_06.Reservation {
    public static ReservationService getService(Connection connection) {
    	if(connection.getBinding().equalsIgnoreCase("REST")) {
    		return new ReservationRestBindingStub(connection);
    	} else {
    		throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    	}    	
    }
}
