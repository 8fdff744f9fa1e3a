/*
 * Project helpers built on ProjectLevelSecurityService: they assign objects to projects, find a
 * project by ID, and read which projects a user may use or an object already belongs to. Project
 * IDs become TC_Project objects through STQry.qry_search with the "Projects..." query. Each
 * assignment method sends one AssignedOrRemovedObjects entry per call and reports success as no
 * partial errors. An object's current projects are read from its project_list property through
 * STProp.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.core.ProjectLevelSecurityService;
import com.teamcenter.services.strong.core._2007_09.ProjectLevelSecurity;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.TC_Project;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis.utils.StringUtils;

/**
 * 处理有关项目操作的类.
 *
 */
public class STProject {

    /**
     * 检索Project对应的对象并分配项目ID.
     *
     * @param tc_object 设置值对象
     * @param projects 项目ID数组
     * @return 返回boolean类型，处理完是否成功
     */
    public static boolean proj_assigned_projects(ModelObject tc_object, String[] projects) {
        boolean assigned_finish = false;
        // A null object or a null or empty ID array returns false without any server call.
        if (tc_object == null || projects == null || projects.length <= 0)
            return assigned_finish;
        TC_Project[] projectComponents = new TC_Project[projects.length];

        for (int i = 0; i < projects.length; i++) {
            // Any ID that finds no project stops the call with false before anything is assigned.
            // Example: {"P1","BAD"} assigns nothing, even though P1 exists.
            projectComponents[i] = proj_find(projects[i]);
            if (projectComponents[i] == null)
                return false;
        }
        ProjectLevelSecurityService projSrv = ProjectLevelSecurityService.getService(TcSession.getConnection());
        ProjectLevelSecurity.AssignedOrRemovedObjects[] projInfos = new ProjectLevelSecurity.AssignedOrRemovedObjects[1];
        ProjectLevelSecurity.AssignedOrRemovedObjects projInfo = new ProjectLevelSecurity.AssignedOrRemovedObjects();
        // One object is paired with every found project in a single entry, so {"P1","P2"} assigns
        // it to both in one request.
        projInfo.objectToAssign = new ModelObject[]{tc_object};
        projInfo.projects = projectComponents;
        projInfos[0] = projInfo;
        ServiceData response = projSrv.assignOrRemoveObjects(projInfos);
        assigned_finish = response.sizeOfPartialErrors() == 0;
        return assigned_finish;
    }

    /**
     * 检索Project对应的对象并分配项目ID.
     *
     * @param mObjs 设置变更项目对象数组
     * @param project 项目对象
     * @return 返回boolean类型，处理完是否成功
     */
    public static boolean proj_assigned_projects(ModelObject[] mObjs, TC_Project project) {
        // Unlike the ID-based overload, this one makes no null or empty check on mObjs or project.
        ProjectLevelSecurityService projSrv = ProjectLevelSecurityService.getService(TcSession.getConnection());
        ProjectLevelSecurity.AssignedOrRemovedObjects[] projInfos = new ProjectLevelSecurity.AssignedOrRemovedObjects[1];
        ProjectLevelSecurity.AssignedOrRemovedObjects projInfo = new ProjectLevelSecurity.AssignedOrRemovedObjects();
        projInfo.objectToAssign = mObjs;
        projInfo.projects = new TC_Project[]{project};
        projInfos[0] = projInfo;
        ServiceData response = projSrv.assignOrRemoveObjects(projInfos);
        if (response.sizeOfPartialErrors() == 0)
            return true;

        return false;
    }

    /**
     * 项目ID参数，返回一个项目.
     *
     * @param project_id 项目ID
     * @return 正常返回项目对象，否则返回null
     */
    public static TC_Project proj_find(String project_id) {
        TC_Project project = null;
        if (StringUtils.isEmpty(project_id)) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return project;
        }
        // Only the first hit is used, and the cast requires the query to return TC_Project
        // objects.
        ModelObject[] result= STQry.qry_search("Projects...",new String[]{"project_id"},new String[]{project_id});
        if(result!=null && result.length >0)
        {
        	project = (TC_Project)result[0];
        }
        return project;
    }

    /**
     * 对象分配项目ID.
     *
     * @param tc_object 对象
     * @param project_id 项目ID
     * @return 返回boolean类型，处理完是否成功
     */
    public static boolean proj_assigned_project(ModelObject tc_object, String project_id) {
        // Wraps the single ID so it gets the same lookup and the same stop-on-missing rule.
        return proj_assigned_projects(tc_object, new String[]{project_id});
    }

    /**
     * user id返回指定用户的项目数组.
     *
     * @param userId 用户ID
     * @return 正常返回项目数组，否则返回null
     */
    public static ModelObject[] proj_get_user_projects(String userId) {
        // LOG_start and LOG_end bracket the call in the log. The early returns below skip LOG_end.
        STLog.LOG_start(STLog.getTraceInfo());
        if (StringUtils.isEmpty(userId)) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return null;
        }
        User user = STUser.user_find_user(userId);
        if (null == user) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return null;
        }
        // The property is loaded first because get_assignable_projects throws NotLoadedException
        // otherwise. That exception is turned into a RuntimeException below.
        STProp.loadObjectProperties(user, new String[]{"assignable_projects"});

        
        ModelObject[] projects = null;
        try {
			projects = user.get_assignable_projects();
		} catch (NotLoadedException e) {		
			throw new RuntimeException(e.getMessage());
		}

        STLog.LOG_end(STLog.getTraceInfo());
        return projects;
    }

    /**
     * 检查对象是否已分配了项目ID.
     *
     * @param tc_object 对象
     * @return 有项目ID为true, 否则false
     */
    public static boolean proj_is_assigned_project(ModelObject tc_object) {
        if (null == tc_object) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return false;
        }
        List<ModelObject> tc_objects = new ArrayList<>();
        // An object counts as assigned when project_list holds at least one reference.
        STProp.prop_get_prop_tag_t_value(tc_object, "project_list", tc_objects);

        if (tc_objects.size() > 0)
            return true;

        return false;
    }

    /**
     * 找到该对象已分配的项目.
     *
     * @param tc_object 对象
     * @return 正常返回项目对象数组,没有项目或参数非法返回null
     */
    public static ModelObject[] proj_get_assigned_projects(ModelObject tc_object) {
        if (null == tc_object) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return null;
        }
        List<ModelObject> tc_objects = new ArrayList<>();
        STProp.prop_get_prop_tag_t_value(tc_object, "project_list", tc_objects);

        // An object with no projects yields null rather than an empty array, so callers must check
        // for null.
        return tc_objects.size() == 0 ? null : tc_objects.toArray(new ModelObject[tc_objects.size()]);
    }

}
