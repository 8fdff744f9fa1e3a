/*
 * Implements the manufacturing import and export service interfaces by forwarding each call over
 * the connection's REST sender to a dated port, with one port name per interface version. Every
 * method follows the same sequence: push a request id, mark a monitor start, pack its arguments
 * into an array in declared order, call invoke3 with the port, operation name and interface class,
 * clear the client data model unless caching is on, mark the end and return the cast result. The
 * sender and connection are taken once in the constructor and shared by all calls. The
 * popRequestId in each finally block keeps pushes and pops paired even when a call throws.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2010_09.ImportExport;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Map;

public class ImportExportRestBindingStub extends ImportExportService
{
	/**
	 * Sender taken from the connection at construction; every operation routes through it and
	 * relies on its request ids being pushed and popped in pairs.
	 */
	private Sender restSender;
	/**
	 * Kept to read the OPT_CACHE_MODEL_OBJECTS option and to reach the client data model after
	 * each call.
	 */
	private Connection localConnection;

	/**
	 * The date in each port name matches the package of the interface class passed with it to
	 * invoke3; a method must pair its port with the same version.
	 */
	static final String IMPORTEXPORT_201009_PORT_NAME = "Manufacturing-2010-09-ImportExport";
	static final String IMPORTEXPORT_201305_PORT_NAME = "Manufacturing-2013-05-ImportExport";
	static final String IMPORTEXPORT_201510_PORT_NAME = "Manufacturing-2015-10-ImportExport";
	static final String IMPORTEXPORT_201603_PORT_NAME = "Manufacturing-2016-03-ImportExport";
	static final String IMPORTEXPORT_201705_PORT_NAME = "Manufacturing-2017-05-ImportExport";

    public ImportExportRestBindingStub( Connection connection )
    {
		this.localConnection = connection;
		this.restSender = connection.getSender();
		// Called on every construction of a stub, before any operation can be sent.
		StrongObjectFactory.init();
    }

	@Override
	@Deprecated
	public ImportExport.ImportResponse importManufaturingFeatures( ImportExport.ImportInput input )
	{
		try
		{
			// Pushed before any other work; the matching pop in finally runs whether invoke3
			// returns or throws.
			restSender.pushRequestId();
			// The monitor label is the fully qualified method name; markEnd below uses the same
			// string and is reached only on a normal return.
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufaturingFeatures" );
			// The argument order in this array follows the declared parameters and is the order
			// handed to invoke3.
			Object[] params = new Object[]{input};
			// The operation string keeps the spelling importManufaturingFeatures and is passed
			// unchanged to the 2010-09 port; the result is cast to ImportResponse, so an object of
			// another type raises ClassCastException.
			ImportExport.ImportResponse obj = (ImportExport.ImportResponse)restSender.invoke3(IMPORTEXPORT_201009_PORT_NAME,
						  "importManufaturingFeatures",
						  params,
					      com.teamcenter.services.strong.manufacturing._2010_09.ImportExport.class);
			// The comparison is exact and case sensitive, so any value other than the string true,
			// such as TRUE, empties the whole client data model after the call, including objects
			// from earlier calls.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufaturingFeatures" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * This overload is chosen by the 2013-05 AdvancedImportInput argument type and goes to the
	 * 2013-05 port, using the operation name spelled importManufacturingFeatures.
	 */
	@Override
	@Deprecated
	public com.teamcenter.services.strong.manufacturing._2013_05.ImportExport.AdvancedImportResponse importManufacturingFeatures( com.teamcenter.services.strong.manufacturing._2013_05.ImportExport.AdvancedImportInput input )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufacturingFeatures" );
			Object[] params = new Object[]{input};
			com.teamcenter.services.strong.manufacturing._2013_05.ImportExport.AdvancedImportResponse obj = (com.teamcenter.services.strong.manufacturing._2013_05.ImportExport.AdvancedImportResponse)restSender.invoke3(IMPORTEXPORT_201305_PORT_NAME,
						  "importManufacturingFeatures",
						  params,
					      com.teamcenter.services.strong.manufacturing._2013_05.ImportExport.class);
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufacturingFeatures" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * Chosen when the argument is a 2015-10 ImportManufaturingFeaturesInput; it sends to the
	 * 2015-10 port under the same operation name as the 2013-05 and 2016-03 overloads.
	 */
	@Override
	public com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse importManufacturingFeatures( com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesInput input )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufacturingFeatures" );
			Object[] params = new Object[]{input};
			com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse obj = (com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse)restSender.invoke3(IMPORTEXPORT_201510_PORT_NAME,
						  "importManufacturingFeatures",
						  params,
					      com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.class);
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufacturingFeatures" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * The only export operation in this stub; it goes to the 2016-03 port, and its response type
	 * comes from that version's interface.
	 */
	@Override
	public com.teamcenter.services.strong.manufacturing._2016_03.ImportExport.MfgExportToBriefcaseResponse exportToBriefcase( String preferenceName, ModelObject[] inObjects, ModelObject[] inAttachments, ModelObject business_object, Map<String,String> options, Map<String,String> xOptions )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.exportToBriefcase" );
			// All six arguments are sent positionally, including the single business_object and
			// both option maps, so reordering this array changes which value lands in which
			// parameter.
			Object[] params = new Object[]{preferenceName, inObjects, inAttachments, business_object, options, xOptions};
			com.teamcenter.services.strong.manufacturing._2016_03.ImportExport.MfgExportToBriefcaseResponse obj = (com.teamcenter.services.strong.manufacturing._2016_03.ImportExport.MfgExportToBriefcaseResponse)restSender.invoke3(IMPORTEXPORT_201603_PORT_NAME,
						  "exportToBriefcase",
						  params,
					      com.teamcenter.services.strong.manufacturing._2016_03.ImportExport.class);
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.exportToBriefcase" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * Takes a 2016-03 input and uses the 2016-03 port and interface class, yet returns the 2015-10
	 * ImportManufaturingFeaturesResponse type, so both newer overloads hand callers the same
	 * response class.
	 */
	@Override
	public com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse importManufacturingFeatures( com.teamcenter.services.strong.manufacturing._2016_03.ImportExport.ImportManufaturingFeaturesInput input )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufacturingFeatures" );
			Object[] params = new Object[]{input};
			com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse obj = (com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse)restSender.invoke3(IMPORTEXPORT_201603_PORT_NAME,
						  "importManufacturingFeatures",
						  params,
					      com.teamcenter.services.strong.manufacturing._2016_03.ImportExport.class);
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importManufacturingFeatures" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * Sends four arguments to the 2017-05 port; supportingDataFolder is passed as a single
	 * ModelObject, not as an array.
	 */
	@Override
	public com.teamcenter.services.strong.manufacturing._2017_05.ImportExport.MfgImportFromBriefcaseResponse importFromBriefcase( String exportPreferenceName, ModelObject supportingDataFolder, Map<String,String> options, Map<String,String> xOptions )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importFromBriefcase" );
			Object[] params = new Object[]{exportPreferenceName, supportingDataFolder, options, xOptions};
			com.teamcenter.services.strong.manufacturing._2017_05.ImportExport.MfgImportFromBriefcaseResponse obj = (com.teamcenter.services.strong.manufacturing._2017_05.ImportExport.MfgImportFromBriefcaseResponse)restSender.invoke3(IMPORTEXPORT_201705_PORT_NAME,
						  "importFromBriefcase",
						  params,
					      com.teamcenter.services.strong.manufacturing._2017_05.ImportExport.class);
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ImportExportRestBindingStub.importFromBriefcase" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
