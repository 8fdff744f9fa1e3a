/*
 * Declares the reservation operations for one schema namespace: checking objects out with a
 * comment and change identifier, checking them in, cancelling a checkout, and reading reservation
 * history. The first three return only ServiceData. History comes back as ReservationHistory
 * records, each pairing an object with an event array that starts empty.
 */
package com.teamcenter.services.loose.core._2006_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2006-03/Reservation")
public interface Reservation {

    public static class GetReservationHistoryResponse {
        public ServiceData serviceData;
        public ReservationHistory[] histories = new ReservationHistory[0];
    }

    public static class ReservationHistory {
        public ModelObject object = null;
        public ReservationHistoryEvent[] events = new ReservationHistoryEvent[0];
    }

    public static class ReservationHistoryEvent {
        /**
         * dateTime is carried as a plain string, not as a parsed date type.
         */
        public String dateTime = "";
        public String user = "";
        public String activity = "";
        public String changeId = "";
        public String comment = "";
    }


    @InputParam( names={"objects","comment","changeId"} )
    public ServiceData checkout(ModelObject[] objects,String comment,String changeId);

    @InputParam( names={"objects"} )
    public ServiceData checkin(ModelObject[] objects);

    @InputParam( names={"objects"} )
    public ServiceData cancelCheckout(ModelObject[] objects);

    @InputParam( names={"objects"} )
    public GetReservationHistoryResponse getReservationHistory(ModelObject[] objects);
}
