/*
 * Manages Teamcenter folders through the DataManagementService of the session connection. It finds
 * contents by name and type, creates folders with or without a parent relation, looks up a user's
 * home folder, and adds or removes contents. Relations are made and removed through STGrm with the
 * "contents" or a caller-given relation name. NotLoadedException and service failures are rethrown
 * as RuntimeException, while invalid arguments give null or false.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2008_06.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis.utils.StringUtils;

public class STFolder {


	/**
	 * Keeps each child whose object_name and object_type both equal the arguments ignoring case.
	 * by_name must be non-null, and a null folder or no match gives an empty list.
	 */
	public static List<WorkspaceObject> fl_find_tags_in_folder(final Folder folder, final String by_name,
			final String by_type) {
		final DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		WorkspaceObject[] contents = null;
		final List<WorkspaceObject> list = new ArrayList<WorkspaceObject>();
		dmService.refreshObjects(new ModelObject[] { folder });
		if (folder != null) {
			final String[] attributes = { "contents" };
			// Loads "contents" first, because get_contents throws NotLoadedException for an
			// unloaded property; each child likewise has its name and type loaded before they are
			// read.
			STProp.loadObjectProperties(folder, attributes);
			try {
				contents = folder.get_contents();
				for (int i = 0; i < contents.length; i++) {
					WorkspaceObject wso = contents[i];
					STProp.loadObjectProperties(wso, new String[] { "object_name", "object_type" });
					final String object_type = wso.get_object_type();
					final String object_name = wso.get_object_name();
					if ((by_name.equalsIgnoreCase(object_name)) && (object_type.equalsIgnoreCase(by_type))) {
						list.add(wso);
					}
				}
				return list;
			} catch (NotLoadedException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return list;
	}
	/**
	 * Creates one object of type foldertype, casts the first created object to Folder and relates
	 * it to father under relationType. Partial errors or a ServiceException become a
	 * RuntimeException, so the method never returns null.
	 */
	public static Folder fl_create_folder(ModelObject father, final String relationType, final String folderName,
			String foldertype) {
		Folder folder = null;
		final DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		final DataManagement.CreateIn createin = new DataManagement.CreateIn();
		createin.data.boName = foldertype;
		createin.data.stringProps.put("object_name", folderName);
		DataManagement.CreateOut[] createout;
		try {
			final DataManagement.CreateResponse response = dmService.createObjects(new DataManagement.CreateIn[] { createin });
			if (response.serviceData.sizeOfPartialErrors() > 0) {
				throw new RuntimeException("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f7");
			}
			createout = response.output;
			final ModelObject[] objects = createout[0].objects;
			folder = (Folder) objects[0];
			STGrm.grm_create_relation(father, objects, relationType);
		} catch (ServiceException e) {
			throw new RuntimeException("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f7");
		}
		// Father and the new folder are reloaded and refreshed only after the relation is made, so
		// callers see them as they stand after the link.
		dmService.loadObjects(new String[] { father.getUid(), folder.getUid() });
		dmService.refreshObjects(new ModelObject[] { father, folder });
		return folder;
	}
	/**
	 * Returns null when the name or type is empty; object_desc is sent only when desc is non-null.
	 */
	public static Folder fl_create_folder(final String folder_name,final String desc, final String folder_type) {
		Folder newFolder = null;
		STLog.LOG_start(STLog.getTraceInfo());
		System.out.println("name:"+folder_name+",type:"+folder_type);
		if (StringUtils.isEmpty(folder_name)|| StringUtils.isEmpty(folder_type)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}else{
			final DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			final DataManagement.CreateIn createin = new DataManagement.CreateIn();
			createin.data.boName = folder_type;
			createin.data.stringProps.put("object_name", folder_name);
			if (desc != null) {
				createin.data.stringProps.put("object_desc", desc);
			}
			DataManagement.CreateOut[] createout;
			try {
				final DataManagement.CreateResponse response = dmService.createObjects(new DataManagement.CreateIn[] { createin });
				if (response.serviceData.sizeOfPartialErrors() > 0) {
					throw new RuntimeException("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f7");
				}
				createout = response.output;
				final ModelObject[] objects = createout[0].objects;
				// No relation is created here, so the new folder is not placed in any parent;
				// STLog.LOG_end is reached only on this success path.
				newFolder = (Folder) objects[0];
			} catch (ServiceException e) {
				throw new RuntimeException("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f7");
			}
			STLog.LOG_end(STLog.getTraceInfo());
			return newFolder;
		}
	}
	/**
	 * Returns null and logs an error when no user matches user_id; the home_folder property is
	 * loaded before it is read.
	 */
	public static Folder fl_get_home_folder(final String user_id) {
		final User user = STUser.user_find_user(user_id);
		Folder homeFolder = null;
		if (user != null) {
			try {
				STProp.loadObjectProperties(user, new String[]{"home_folder"});
				homeFolder = user.get_home_folder();
				return homeFolder;
			} catch (NotLoadedException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		STLog.error("not find "+user_id+" user tag!");
		return null;
	}
	/**
	 * Returns false for a null folder or a null or empty array; otherwise it returns the relation
	 * helper's result under "contents".
	 */
	public static boolean fl_insert_folder(final Folder folder, final ModelObject[] contentsObject) {
		boolean insertFinish = false;
		if ((null == folder) || (contentsObject == null) || (0 == contentsObject.length)) {
			return false;
		}
		insertFinish = STGrm.grm_create_relation(folder, contentsObject, "contents");
		return insertFinish;
	}
	/**
	 * Mirrors fl_insert_folder: it returns false for a null argument, otherwise it deletes the
	 * single "contents" relation and returns that result.
	 */
	public static boolean fl_remove_from_folder(final Folder folder, final ModelObject to_be_remove) {
		boolean removeFinish = false;
		if ((null == folder) || (to_be_remove == null)) {
			return false;
		}
		removeFinish = STGrm.grm_delete_relation_tag(folder, new ModelObject[] { to_be_remove }, "contents");
		return removeFinish;
	}
}
