/*
 * Answers the filestoreinfo command from the local configuration. Arguments and the enterprise id
 * are checked first, and an error is thrown before anything is appended. Two TreeMaps keyed by
 * node id are then built over every FSC and filestore group: one holds the type code, the other
 * the volumes, or null when there are none. One of three semicolon-separated lists is written into
 * sb, and it is sorted by node id and volume id.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FileStoreGroup;
import com.teamcenter.fms.config.LoadBalancer;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The filestoreinfo command: "filestoreinfo/nvargs/enterpriseid=E;action=A[;node=N][;filestoreids=a,b]",
 * answered from the enterprise configuration that every FSC holds.
 * <ul>
 * <li>volfilestores: "node,type;..." for each FSC (0), load balancer (1) and filestore group (2) with volumes</li>
 * <li>volsforfilestore: "volid;..." for the volumes of the node</li>
 * <li>volinfoforfilestores: "filestoreid,volid,type,priority;..." for the volumes of each listed filestore</li>
 * </ul>
 */
public class CoordinatorFileStoreInfo extends CoordinatorCommon
{
	public CoordinatorFileStoreInfo()
	{
		super("filestoreinfo/nvargs", FileStoreInfoCommon.MIN_ARGS_FILESTOREINFO, FileStoreInfoCommon.MAX_ARGS_FILESTOREINFO);
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		Map params = parseArgs(args);
		if (!FileStoreInfoCommon.checkForRequiredArgs(params))
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}
		FSCConfiguration config = fscReq.getFSCConfig();
		if (!config.isLocalSite((String) params.get(FileStoreInfoCommon.ENTERPRISE_KEY)))
		{
			FSCErrorInfo0 errorInfo = FSCConstants.ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH;
			throw generateError(errorInfo, "Enterprise '" + params.get(FileStoreInfoCommon.ENTERPRISE_KEY) + "' is not the local site for command: " + getCmdStr(), null);
		}

		// node id -> type code and volumes
		Map<String, Integer> types = new TreeMap<String, Integer>();
		Map<String, Map<String, Volume>> volumes = new TreeMap<String, Map<String, Volume>>();
		for (FSC fsc : config.getAllFSCs().values())
		{
			// Load balancers also come from getAllFSCs, so instanceof picks their type code.
			types.put(fsc.id, Integer.valueOf(fsc instanceof LoadBalancer ? FileStoreInfoCommon.LOADBALANCER_CODE : FileStoreInfoCommon.FSC_CODE));
			// null instead of an empty map marks a node with no volumes; copying into a TreeMap
			// sorts its volume ids.
			volumes.put(fsc.id, fsc.volumes.isEmpty() ? null : new TreeMap<String, Volume>(fsc.getOriginalVolumes()));
		}
		for (FileStoreGroup fsg : config.getAllFileStoreGroups().values())
		{
			// Groups are added after the FSCs, so a group with the same id as an FSC replaces that
			// FSC's entries.
			types.put(fsg.getId(), Integer.valueOf(FileStoreInfoCommon.FILESTOREGROUP_CODE));
			volumes.put(fsg.getId(), fsg.getVolumes().isEmpty() ? null : new TreeMap<String, Volume>(fsg.getVolumes()));
		}

		String action = (String) params.get(FileStoreInfoCommon.ACTION_KEY);
		// One flag shared by all branches puts ';' only between entries, never before the first
		// one.
		boolean first = true;
		if (action.equals(FileStoreInfoCommon.ACTION_VOLFILESTORES_KEY))
		{
			for (Map.Entry<String, Map<String, Volume>> node : volumes.entrySet())
			{
				// Nodes without volumes are left out. For example, FSC f1 with volumes and an
				// empty group g1 give "f1,T", where T is f1's type code.
				if (node.getValue() == null)
				{
					continue;
				}
				if (!first) sb.append(';');
				first = false;
				sb.append(node.getKey()).append(',').append(types.get(node.getKey()));
			}
		}
		else if (action.equals(FileStoreInfoCommon.ACTION_VOLSFORFILESTORE_KEY))
		{
			// An unknown node, or one without volumes, leaves sb empty.
			Map<String, Volume> nodeVolumes = volumes.get(params.get(FileStoreInfoCommon.NODE_KEY));
			if (nodeVolumes != null)
			{
				for (String volid : nodeVolumes.keySet())
				{
					if (!first) sb.append(';');
					first = false;
					sb.append(volid);
				}
			}
		}
		else
		{
			// Every action other than the first two takes this branch.
			String[] filestoreIds = ((String) params.get(FileStoreInfoCommon.FILESTOREIDS_KEY)).split(FileStoreInfoCommon.VOLUME_DELIMITER);
			for (String filestoreId : filestoreIds)
			{
				// Ids are answered in the order listed, and unknown ids or those without volumes
				// are skipped. For example, "g1,f1" gives the volumes of g1 and then those of f1,
				// each sorted by volume id.
				Map<String, Volume> nodeVolumes = volumes.get(filestoreId);
				if (nodeVolumes == null)
				{
					continue;
				}
				for (Volume vol : nodeVolumes.values())
				{
					if (!first) sb.append(';');
					first = false;
					sb.append(filestoreId).append(',').append(vol.getId()).append(',')
					  .append(types.get(filestoreId)).append(',').append(vol.getPriority());
				}
			}
		}
	}
}
