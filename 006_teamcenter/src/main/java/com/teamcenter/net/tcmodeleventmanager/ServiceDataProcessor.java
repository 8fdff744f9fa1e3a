package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.TcModelEventManagerApp;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSRequestException;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Carries out one TcMEM request (header Operation-Name) on the shared event manager of the
 * TcModelEventManagerApp, and builds the response:
 * <ul>
 * <li>registerClient, unregisterClient, getSharedClients: the body is ignored; the response is
 * the IDs of the clients that share the server of the request, one per line;</li>
 * <li>putEvents: the body is the XML of a ServiceData holding the created, updated and deleted
 * objects of the client; they are kept for the other clients of the same server; the response is
 * the client list, as above;</li>
 * <li>getEvents: the response is the XML of a ServiceData holding the events the other clients of
 * the server put since the client last asked (they are then removed).</li>
 * </ul>
 * The request body is always read to its end, so that the pipe stays in step.
 */
public class ServiceDataProcessor {

	public static final String OP_REGISTER_CLIENT = "registerClient";
	public static final String OP_UNREGISTER_CLIENT = "unregisterClient";
	public static final String OP_GET_SHARED_CLIENTS = "getSharedClients";
	public static final String OP_PUT_EVENTS = "putEvents";
	public static final String OP_GET_EVENTS = "getEvents";

	private static final String LINE_SEPARATOR = "\n";

	private static TCCSMLDLog tcmemLogger = TCCSLogFactory.getLog(ServiceDataProcessor.class);

	private static JAXBContext jaxbContext = null;

	private final Locale locale;
	/**
	 * Used only when processRequest is given no stream.
	 */
	private String requestBody = null;
	/**
	 * Set by processRequest. It stays null until a request succeeds.
	 */
	private byte[] response = null;

	public ServiceDataProcessor(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Built once and shared. Marshallers and unmarshallers are created per call because they are
	 * not thread-safe, while the context is.
	 */
	private static synchronized JAXBContext getContext() throws JAXBException {
		if (jaxbContext == null) {
			jaxbContext = JAXBContext.newInstance(ServiceData.class);
		}
		return jaxbContext;
	}

	/**
	 * Sets a request body given in the request headers (instead of a body stream).
	 */
	public void setRequestBody(String body) {
		requestBody = body;
	}

	/**
	 * Carries out the request.
	 * 
	 * @param requestStream the request body stream, or null when the body was set as text
	 * @param serverID the ID of the server the client is logged on to
	 * @param clientID the ID of the client
	 * @param operation the operation name
	 * @param logCorrelationID the client's log correlation ID
	 * @param handler the reply handler of the request
	 * @throws TcMEMException when the request can't be carried out
	 */
	public void processRequest(InputStream requestStream, String serverID, String clientID, String operation,
			String logCorrelationID, TcMEMReplyHandler handler) throws TcMEMException {
		// A body stream replaces any body that was set as text.
		String body = requestBody;
		if (requestStream != null) {
			// Read first, so that the stream is drained even when a check below throws.
			body = readBody(requestStream);
		}

		if (tcmemLogger.isDebug()) {
			tcmemLogger.debug("TcMEM request " + operation + " (client " + clientID + ", server " + serverID
					+ ", correlation " + logCorrelationID + ")");
		}

		TcModelEventManagerApp app = TcModelEventManagerApp.getTcMEMApp();
		// Checked on every request, since the app or its event manager may not be set up.
		if (app == null || app.getSharedEventManager() == null) {
			throw new TcMEMException(TcMEMException.ERROR_ID_APP_NOT_INITIALIZED,
					TcModelEventManagerApp.getLocaliser().getMessage(
							TCCSRequestException.getMsgId(TcMEMException.ERROR_ID_APP_NOT_INITIALIZED), locale));
		}
		SharedEventManager manager = app.getSharedEventManager();

		// serverID is not checked here. It is passed to the manager as given.
		if (clientID == null || clientID.length() == 0) {
			throw new TcMEMException(TCCSRequestException.ERROR_ID_PROTOCOL, "Missing header " + TcMEMProcessor.HEADER_CLIENT_ID);
		}

		if (OP_REGISTER_CLIENT.equals(operation)) {
			manager.registerClient(clientID, serverID);
			response = clientList(manager.getSharedClients(serverID));
		} else if (OP_UNREGISTER_CLIENT.equals(operation)) {
			// Looked up before the client is removed. The response lists the clients still on that
			// server; the request's serverID is not used.
			String sharedServerID = manager.findSharedServerID(clientID);
			manager.unregisterClient(clientID);
			response = clientList(manager.getSharedClients(sharedServerID));
		} else if (OP_GET_SHARED_CLIENTS.equals(operation)) {
			response = clientList(manager.getSharedClients(serverID));
		} else if (OP_PUT_EVENTS.equals(operation)) {
			// An empty or unparsable body fails here, before anything is stored.
			ServiceData svcData = unmarshal(body);
			manager.putClientEvents(serverID, clientID, svcData);
			response = clientList(manager.getSharedClients(serverID));
		} else if (OP_GET_EVENTS.equals(operation)) {
			// getEvents ignores the body.
			response = marshal(manager.getClientEvents(serverID, clientID));
		} else {
			// The operation name is appended to the localized message.
			String localmsg = TcModelEventManagerApp.getLocaliser().getMessage(
					TCCSRequestException.getMsgId(TCCSRequestException.ERROR_ID_NOT_IMPLEMENTED), locale);
			throw new TcMEMException(TCCSRequestException.ERROR_ID_NOT_IMPLEMENTED, localmsg + " " + operation);
		}
	}

	/**
	 * @return the response of the request carried out
	 */
	public InputStream getResponseStream() throws TcMEMException, TcMEMProtocolException {
		// Also null when processRequest threw.
		if (response == null) {
			throw new TcMEMProtocolException(TCCSRequestException.ERROR_ID_PROTOCOL, "No TcMEM request was processed.");
		}
		return new ByteArrayInputStream(response);
	}

	private static String readBody(InputStream stream) throws TcMEMException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = stream.read(buffer, 0, buffer.length)) != -1) {
				bytes.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8, whatever the request declares. The stream is left open
			// for the caller.
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new TcMEMException(TCCSRequestException.ERROR_ID_COMM_ERROR, e.getMessage());
		}
	}

	private static byte[] clientList(List<String> clients) {
		StringBuilder sb = new StringBuilder();
		for (String client : clients) {
			// Every ID ends with a newline, including the last. For example, ["a","b"] gives
			// "a\nb\n", and an empty list gives an empty response.
			sb.append(client).append(LINE_SEPARATOR);
		}
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static ServiceData unmarshal(String xml) throws TcMEMException {
		// A blank body is rejected before JAXB sees it.
		if (xml == null || xml.trim().length() == 0) {
			throw new TcMEMException(TCCSRequestException.ERROR_ID_PROTOCOL, "The request holds no ServiceData.");
		}
		try {
			Unmarshaller unmarshaller = getContext().createUnmarshaller();
			Object o = unmarshaller.unmarshal(new StringReader(xml));
			// A root without @XmlRootElement comes back wrapped in a JAXBElement, so it is
			// unwrapped here.
			if (o instanceof javax.xml.bind.JAXBElement) {
				o = ((javax.xml.bind.JAXBElement<?>) o).getValue();
			}
			return (ServiceData) o;
		} catch (JAXBException e) {
			throw new TcMEMException(TCCSRequestException.ERROR_ID_PROTOCOL, "Bad ServiceData: " + e);
		} catch (ClassCastException e) {
			throw new TcMEMException(TCCSRequestException.ERROR_ID_PROTOCOL, "The request holds no ServiceData.");
		}
	}

	private static byte[] marshal(ServiceData svcData) throws TcMEMException {
		try {
			Marshaller marshaller = getContext().createMarshaller();
			// Makes the XML declaration name the charset the bytes are written in.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			marshaller.marshal(svcData, out);
			return out.toByteArray();
		} catch (JAXBException e) {
			throw new TcMEMException(TCCSRequestException.ERROR_ID_PROTOCOL, "ServiceData can't be written: " + e);
		}
	}
}
