package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service supports following IPA data creation operations:
 * <p>
 * 1.Generate IPA Tree 2.Update IPA Tree 3.Remove IPA Tree 4.Local Update IPA
 * Tree 5.Check IPA existence
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/IPAManagement")
public interface IPAManagement {
    /**
     * The Application Path Root details of the product and process windows
     */
    public static class AppPathRootWindowDetails {
        /**
         * The Product Window Application Path Root WorkspaceObject of the given
         * IPA configuration
         */
        public ModelObject productWindowAppPathRoot = null;
        /**
         * The Process Window Application Path Root WorkspaceObject of the given
         * IPA configuration
         */
        public ModelObject appPathRootType = null;
    }

    /**
     * The response of the clean IPA tree operation
     */
    public static class CleanIPATreeResponse {
        /**
         * Standard error information returned from the service operation, if
         * any.
         */
        public ServiceData serviceData;
        /**
         * The Application Path Root WorkspaceObject of the given IPA
         * configuration
         */
        public AppPathRootWindowDetails[] appPathRootWindows = new AppPathRootWindowDetails[0];
        /**
         * Log File ticket
         */
        public FileTicketDetails logFileTicket = new FileTicketDetails();
    }

    /**
     * The structure to store the configuration information to build the IPA
     * tree from an input Process window
     */
    public static class ConfigDetails {
        /**
         * The input process window
         */
        public ModelObject processWindow = null;
        /**
         * The name of the InPlantApplication. The default value is empty.
         */
        public String ipaName = "";
        /**
         * The Occurrence group type. The Default value is empty.
         */
        public String occGrpType = "";
        /**
         * The list of input process types. The Default value is empty.
         */
        public String[] processTypes = new String[0];
        /**
         * The list of Consumption Occurrence Types. The Consumption
         * Occurrencetypes to be included for the IPA creation
         */
        public String[] consumptionOccTypes = new String[0];
        /**
         * The Effectivity details To store effectivity end item and effectivity
         * end item revision. The Default value is empty.
         */
        public EffectivityDetails effectivityDetails = new EffectivityDetails();
    }

    /**
     * The class to store effectivity details
     */
    public static class EffectivityDetails {
        /**
         * End item the effectivity is stated against, which ConfigDetails calls the effectivity
         * end item. It is null by default, so a ConfigDetails built with the default
         * EffectivityDetails sends no end item. Nothing in this class requires it to be set before
         * a range is given, so a caller must fill it in explicitly when effectivity is wanted.
         */
        public ModelObject effectivityEndItem = null;
        /**
         * Revision of the end item. It is also null by default. It is a separate reference from
         * effectivityEndItem, so the two are set independently. Nothing in this class keeps the
         * revision consistent with the end item above; a caller that changes one must change the
         * other itself.
         */
        public ModelObject effectivityEndItemRev = null;
        /**
         * Unit range held as plain text. It defaults to "" rather than null, so the default
         * EffectivityDetails always carries both range fields, just empty. The text is not parsed
         * or checked here; whatever the caller puts in is passed through unchanged in the
         * generateIPATree or updateIPATree input.
         */
        public String effectivityUnitRange = "";
        /**
         * Date range held as plain text, not as a Calendar like the date arrays elsewhere in this
         * package, so no date conversion happens on this side. Its default is "" as well. This
         * class does not stop a caller from setting both a unit range and a date range, or from
         * leaving both empty.
         */
        public String effectivityDateRange = "";
    }

    /**
     * A structure for the input information required for Email notification
     */
    public static class EmailNotificationDetails {
        /**
         * The log file name. Default will be taken as Process window name
         * concatenated with IPA, if not given
         */
        public String logFileName = "";
        /**
         * Indicate if the log file is needed
         */
        public boolean isLogFileNeeded;
        /**
         * List of the receivers to be set as "TO" in Email message
         */
        public String[] mailToReceivers = new String[0];
        /**
         * List of the receivers to be set as "CC" in Email message
         */
        public String[] mailCcReceivers = new String[0];
        /**
         * Mail Subject
         */
        public String mailSubject = "";
        /**
         * Mail message
         */
        public String mailMessage = "";
    }

    /**
     * The structure to store the file details
     */
    public static class FileTicketDetails {
        /**
         * Name of the File
         */
        public String fileName = "";
        /**
         * Ticket of the File
         */
        public String fileTicket = "";
    }

    /**
     * The structure of positive response returned from this service operation.
     */
    public static class GenerateIPATreeResponse {
        /**
         * Standard error information returned from the service operation, if
         * any.
         */
        public ServiceData serviceData;
        /**
         * The Application Path Root WorkspaceObject of the given IPA
         * configuration
         */
        public ModelObject productWindowAppPathRoot = null;
        /**
         * The Process Window Application Path Root WorkspaceObject of the given
         * IPA configuration
         */
        public ModelObject appPathRootType = null;
        /**
         * The log file ticket. The Default value is empty.
         */
        public FileTicketDetails logFileTicket = new FileTicketDetails();
    }

    /**
     * The structure to store the configuration information to check IPA
     * existence
     */
    public static class IPAExistResponse {
        /**
         * Standard error information returned from the service operation, if
         * any.
         */
        public ServiceData serviceData;
        /**
         * Indicate if the IPA exist for input process window
         */
        public boolean isIPAExist;
        /**
         * File ticket details of the config file
         */
        public FileTicketDetails configFileTicket = new FileTicketDetails();
    }

    /**
     * Input structure of the SOA operation to build the IPA from an input
     * Process window
     */
    public static class IPATreeInput {
        /**
         * The structure to store the configuration details
         */
        public ConfigDetails configDetails = new ConfigDetails();
        /**
         * The structure to store the Email details
         */
        public EmailNotificationDetails emailDetails = new EmailNotificationDetails();
    }

    /**
     * The response of the local update of the IPA tree
     */
    public static class LocalUpdateIPATreeResponse {
        /**
         * Standard error information returned from the service operation, if
         * any.
         */
        public ServiceData serviceData;
        /**
         * The log file ticket.
         */
        public FileTicketDetails logFileticket = new FileTicketDetails();
    }

    /**
     * Removes the existing InPlantApplication tree for the input Process
     * window.
     *
     * @param processWindow
     *            The CAD BOM or FND0StructureContext WorkspaceObject for which
     *            the product window In Plant configuration should be removed.
     * @param forceCleanAll
     *            If true deletes the IPA tree irrespective of the status of the
     *            child Process/Workcells.
     *
     * @return CleanIPATreeResponse the structure to store the configuration
     *         details to clean IPA tree for a given process window
     */
    @InputParam(names = { "processWindow", "forceCleanAll" })
    public CleanIPATreeResponse cleanIPATree(final ModelObject processWindow,
            final boolean forceCleanAll);

    /**
     * Service operation to check IPA existence for an input Process window
     *
     * @param processWindow
     *            The CAD BOM or FND0StructureContext WorkspaceObject for which
     *            the existence of the IPA should be checked.
     * @return IPAExistResponse to store the configuration details to check IPA
     *         existence
     */
    @InputParam(names = { "processWindow" })
    public IPAExistResponse doesIPAExist(final ModelObject processWindow);

    /**
     * Service operation to build the IPA from an input Process window
     *
     * @param ipaInput
     *            Input IPA configuration details
     *
     * @return GenerateIPATreeResponse The structure to store the categorized
     *         tags.
     */
    @InputParam(names = { "ipaInput" })
    public GenerateIPATreeResponse generateIPATree(final IPATreeInput ipaInput);

    /**
     * Service for local update of the IPA tree
     *
     * @param processLines
     *            Process line
     *
     * @return LocalUpdateIPATreeResponse The IPA local update response.
     */
    @InputParam(names = { "processLines" })
    public LocalUpdateIPATreeResponse localUpdateIPATree(
            final ModelObject[] processLines);

    /**
     * Service operation to update the IPA of an input Process window
     *
     * @param ipaInput
     *            Input IPA configuration details
     *
     * @return GenerateIPATreeResponse The structure to store the categorized
     *         tags.
     */
    @InputParam(names = { "ipaInput" })
    public GenerateIPATreeResponse updateIPATree(final IPATreeInput ipaInput);

}
