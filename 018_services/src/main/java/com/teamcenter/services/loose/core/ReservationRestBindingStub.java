/*
 * Sends reservation requests (checkout, checkin, cancel, transfer, history, eligibility and bulk
 * variants) through a connection's REST sender and returns the typed reply. Every method follows
 * the same sequence. It pushes a request id and marks a monitor start. It packs its parameters
 * into an Object array and calls invoke3 with a versioned port name and interface class. Unless
 * caching is switched on, it clears the client data model. It then marks the monitor end and pops
 * the request id in a finally block. The sender and connection are captured once in the
 * constructor and shared by every call.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2006_03.Reservation;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class ReservationRestBindingStub extends ReservationService {
    /**
     * Taken from the connection once, at construction, so the push and pop calls from every method
     * go to this same sender.
     */
    private Sender restSender;
    /**
     * Kept so each method can read the OPT_CACHE_MODEL_OBJECTS option and reach the client data
     * model after its call.
     */
    private Connection localConnection;
    /**
     * Each port name is passed with the interface class of the same version. The 2006-03 port
     * serves cancelCheckout, checkin, checkout and getReservationHistory. The 2008-06 port serves
     * transferCheckout, the 2011-06 port serves okToCheckout, and the 2014-06 port serves the
     * three bulk calls.
     */
    static final String RESERVATION_200603_PORT_NAME = "Core-2006-03-Reservation";
    static final String RESERVATION_200806_PORT_NAME = "Core-2008-06-Reservation";
    static final String RESERVATION_201106_PORT_NAME = "Core-2011-06-Reservation";
    static final String RESERVATION_201406_PORT_NAME = "Core-2014-06-Reservation";

    /**
     * Calls getSender right away, so the connection must already be able to supply a sender when
     * the stub is built; a null connection fails here with a NullPointerException.
     */
    public ReservationRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();
    }

    public ServiceData cancelCheckout(ModelObject[] models) {
        try {
            // Pushed before anything else so that the matching popRequestId in finally runs
            // whether invoke3 returns or throws.
            restSender.pushRequestId();
            // The monitor labels are literal strings, so renaming this class or method does not
            // change them.
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.cancelCheckout");
            // The parameters go into the Object array in the same order as the method signature.
            Object[] args = new Object[] { models };
            // invoke3 returns Object; the cast throws ClassCastException if a reply of another
            // type comes back.
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_200603_PORT_NAME, "cancelCheckout", args, Reservation.class);
            // Only the exact, case-sensitive value "true" keeps cached objects. Any other value,
            // such as "TRUE" or "false", makes removeAllObjects run on the client data model after
            // every call, once the reply has arrived.
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only when invoke3 and the cache step finish without throwing; on an
            // exception only the finally block runs.
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.cancelCheckout");
        return record;
        }
        finally {
            // Runs on both normal return and exception, so every pushRequestId is balanced.
            restSender.popRequestId();
        }
    }

    public ServiceData checkin(ModelObject[] models) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.checkin");
            Object[] args = new Object[] { models };
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_200603_PORT_NAME, "checkin", args, Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.checkin");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * val and val2 are passed unchanged, after the models, as the second and third arguments.
     */
    public ServiceData checkout(ModelObject[] models, String val, String val2) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.checkout");
            Object[] args = new Object[] { models, val, val2 };
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_200603_PORT_NAME, "checkout", args, Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.checkout");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    public Reservation.GetReservationHistoryResponse getReservationHistory(ModelObject[] models) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.getReservationHistory");
            Object[] args = new Object[] { models };
            // The cast targets the 2006-03 history response, which matches the port and interface
            // class used.
            Reservation.GetReservationHistoryResponse record = (Reservation.GetReservationHistoryResponse)restSender.invoke3(
                RESERVATION_200603_PORT_NAME, "getReservationHistory", args, Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.getReservationHistory");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Uses the 2008-06 port and interface, unlike the four calls above; val follows the model
     * array in the arguments.
     */
    public ServiceData transferCheckout(ModelObject[] models, ModelObject val) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.transferCheckout");
            Object[] args = new Object[] { models, val };
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_200806_PORT_NAME, "transferCheckout", args, com.teamcenter.services.loose.core._2008_06.Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.transferCheckout");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Both the port and the response type come from the 2011-06 interface.
     */
    public com.teamcenter.services.loose.core._2011_06.Reservation.OkToCheckoutResponse okToCheckout(ModelObject[] models) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.okToCheckout");
            Object[] args = new Object[] { models };
            com.teamcenter.services.loose.core._2011_06.Reservation.OkToCheckoutResponse record = (com.teamcenter.services.loose.core._2011_06.Reservation.OkToCheckoutResponse)restSender.invoke3(
                RESERVATION_201106_PORT_NAME, "okToCheckout", args, com.teamcenter.services.loose.core._2011_06.Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.okToCheckout");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Same sequence as cancelCheckout, but sent to the 2014-06 port with the 2014-06 interface
     * class.
     */
    public ServiceData bulkCancelCheckout(ModelObject[] objs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.bulkCancelCheckout");
            Object[] args = new Object[] { objs };
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_201406_PORT_NAME, "bulkCancelCheckout", args, com.teamcenter.services.loose.core._2014_06.Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.bulkCancelCheckout");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    public ServiceData bulkCheckin(ModelObject[] objs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.bulkCheckin");
            Object[] args = new Object[] { objs };
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_201406_PORT_NAME, "bulkCheckin", args, com.teamcenter.services.loose.core._2014_06.Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.bulkCheckin");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * The int org is autoboxed to an Integer in the argument array, where it follows objs, info
     * and user.
     */
    public ServiceData bulkCheckout(ModelObject[] objs, String info, String user, int org) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.bulkCheckout");
            Object[] args = new Object[] { objs, info, user, org };
            ServiceData record = (ServiceData)restSender.invoke3(
                RESERVATION_201406_PORT_NAME, "bulkCheckout", args, com.teamcenter.services.loose.core._2014_06.Reservation.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.ReservationRestBindingStub.bulkCheckout");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

}
