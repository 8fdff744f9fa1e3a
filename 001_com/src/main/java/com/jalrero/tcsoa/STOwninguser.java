/*
 * Changes the owning user and group of an object through the DataManagementService ownership call.
 * Two public entry points choose the owner pair. One copies it from another object's owning_user
 * and owning_group properties; the other takes a user and that user's default_group. Both funnel
 * into one private method that sends a single ObjectOwner request. Success means the service
 * reported no partial errors.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2006_03.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Group;
import com.teamcenter.soa.client.model.strong.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理有关对象所有者的操作.
 *
 */
public class STOwninguser {

    /**
     * 创建对象时候, 需要设置owning_user & owning_group.
     *
     * @param base_on 基础对象
     * @param willset 创建之后的对象
     * @return 返回boolean类型，处理完是否成功
     */
    public static boolean user_set_owning_user(ModelObject base_on, ModelObject willset) {
        boolean changeFinish = false;
        User user = null;
        Group group = null;
        if (base_on == null || willset == null) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return false;
        }
        List<ModelObject> tc_objects = new ArrayList<>();
        // The list is expected to hold the owning_user reference after this call. get(0) throws if
        // it is empty, and the cast requires a User.
        STProp.prop_get_prop_tag_t_value(base_on, "owning_user", tc_objects);
        user = (User) tc_objects.get(0);
        // Clearing is required because the same list is reused for the group lookup, which also
        // reads index 0.
        tc_objects.clear();

        STProp.prop_get_prop_tag_t_value(base_on, "owning_group", tc_objects);
        group = (Group) tc_objects.get(0);

        changeFinish = user_set_owning_user(user, group, willset);
        return changeFinish;
    }


    /**
     * 创建对象时候, 需要设置owning_user & owning_group.
     *
     * @param user 设置拥有对象的用户
     * @param willset 创建之后的对象
     * @return 返回boolean类型，处理完是否成功
     */
    public static boolean user_set_owning_user(User user, ModelObject willset) {
        if (null == user || null == willset) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return false;
        }
        // The user's default group becomes the owning group. A null result is caught by the
        // three-argument overload's null check, which returns false.
        Group default_group = (Group) STProp.prop_get_prop_tag_t_value(user, "default_group");
        return user_set_owning_user(user, default_group, willset);
    }

    /**
     * 创建对象时候, 需要设置owning_user & owning_group.
     *
     * @param user 设置拥有对象的用户
     * @param group 设置拥有对象的组
     * @param willset 创建之后的对象
     * @return 返回boolean类型，处理完是否成功
     */
    private static boolean user_set_owning_user(User user, Group group, ModelObject willset) {
        if (user == null || group == null || willset == null) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return false;
        }
        DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
        // A one-element array, so exactly one object has its ownership changed per call.
        DataManagement.ObjectOwner[] ownings = new DataManagement.ObjectOwner[1];
        DataManagement.ObjectOwner owner_obj = new DataManagement.ObjectOwner();
        owner_obj.owner = user;
        owner_obj.object = willset;
        owner_obj.group = group;

        ownings[0] = owner_obj;
        ServiceData resp = dmService.changeOwnership(ownings);
        // Partial errors are the only failure signal checked. There is no try block, so exceptions
        // from the service call reach the caller.
        if (resp.sizeOfPartialErrors() == 0)
            return true;

        return false;
    }
}
