/*
 * Wraps Teamcenter DataManagementService calls that create, delete and list GRM relations between
 * a primary object and its secondary objects. Each method obtains the service from
 * TcSession.getConnection() on its own, so a live session connection must exist before any call.
 * The four-argument lookup calls the two-argument lookup and then filters the results by the
 * object_type and object_name properties read through STProp. The four-argument delete runs that
 * filtered lookup and hands the matches to the array-based delete, which sends one deleteRelations
 * request.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2006_03.DataManagement;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsData2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsResponse2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationship;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class STGrm {
	public static final String IMAN_Rendering = "IMAN_Rendering";
	public static final String IMAN_specification = "IMAN_specification";

	/**
	 * 创建grm关系
	 *
	 * @param father
	 *            主对象
	 * @param children
	 *            从对象
	 * @param relationType
	 *            关系类型名称
	 * @return 是否创建成功
	 */
	public static boolean grm_create_relation(ModelObject father, ModelObject children[], String relationType) {
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		// 创建关系
		DataManagement.Relationship relations[] = new DataManagement.Relationship[children.length];
		// Builds one Relationship per child, all with the same primary and relation type; an empty
		// children array still sends a request with zero relations.
		for (int i = 0; i < children.length; i++) {
			DataManagement.Relationship relation = new DataManagement.Relationship();
			// Every entry carries the same clientId, so results cannot be matched back to a
			// particular child by clientId.
			relation.clientId = "Created Relationship";
			relation.primaryObject = father;
			relation.secondaryObject = children[i];
			relation.relationType = relationType;
			relations[i] = relation;
		}
		DataManagement.CreateRelationsResponse response = dmService.createRelations(relations);
		// 异常处理
		if (response.serviceData.sizeOfPartialErrors() > 0) {
			throw new RuntimeException("create " + relationType + " realationship failed!");
		}
		if (response.output == null || response.output.length == 0) {
			System.out.println("create " + relationType + " realationship failed!");
			return false;
		}
		return true;
	}

	/**
	 * 删除grm
	 *
	 * @param father
	 * @param children
	 * @param relationType
	 * @return 是否有对象被删除
	 */
	public static boolean grm_delete_relation_tag(ModelObject father, ModelObject children[], String relationType) {
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		// 构造待删除的关系
		DataManagement.Relationship relations[] = new DataManagement.Relationship[children.length];
		for (int i = 0; i < children.length; i++) {
			DataManagement.Relationship relation = new DataManagement.Relationship();
			relation.clientId = "Delete Relationship";
			relation.primaryObject = father;
			relation.secondaryObject = children[i];
			relation.relationType = relationType;
			relations[i] = relation;
		}
		ServiceData deleteRelations = dmService.deleteRelations(relations);
		// Returns true as soon as the server reports at least one deleted object; it does not show
		// whether every requested relation was removed.
		int sizeOfDeletedObjects = deleteRelations.sizeOfDeletedObjects();
		if (sizeOfDeletedObjects == 0) {
			return false;
		}
		return true;
	}

	/**
	 * 获得grm关系的从对象
	 *
	 * @param primary_object
	 *            主对象
	 * @return 从对象，无结果时为null
	 */
	public static ModelObject[] grm_get_relation_tags(ModelObject primary_object) {

		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter filter = new com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter();
		filter.otherSideObjectTypes = new String[0];
		filter.relationTypeName = "";
		com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2 pref2 = new com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2();
		pref2.expItemRev = true;
		pref2.returnRelations = true;
		pref2.info = new com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter[] { filter };

		ExpandGRMRelationsResponse2 response = dmService.expandGRMRelationsForPrimary(
				new ModelObject[] { primary_object }, pref2);

		// Null is returned only when the response has no output; otherwise an array is returned,
		// possibly empty.
		if (response.output != null && response.output.length != 0) {
			List<ModelObject> secondsModelObjs = new ArrayList<ModelObject>();
			// Compares by reference, so if the returned inputObject is a different instance than
			// the one passed in, the method returns an empty array rather than null.
			if (primary_object == response.output[0].inputObject) {
				// 取全部关系数据
				ExpandGRMRelationsData2[] relData = response.output[0].relationshipData;
				// Every relation group in the response is read.
				for (ExpandGRMRelationsData2 group : relData) {
					for (ExpandGRMRelationship obj : group.relationshipObjects) {
						secondsModelObjs.add(obj.otherSideObject);
					}
				}
			}
			return secondsModelObjs.toArray(new ModelObject[0]);
		}

		return null;
	}

	/**
	 * 获得grm关系的从对象
	 *
	 * @param primary_object
	 *            主对象
	 * @param relation_name
	 *            关系类型名称
	 * @return 从对象，无结果时为null
	 */
	public static ModelObject[] grm_get_relation_tags(ModelObject primary_object, String relation_name) {

		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter filter = new com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter();
		filter.otherSideObjectTypes = new String[0];
		// Unlike the one-argument overload, the relation type name is placed in the filter, which
		// is the only difference between the two lookups.
		filter.relationTypeName = relation_name;
		com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2 pref2 = new com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2();
		pref2.expItemRev = true;
		pref2.returnRelations = true;
		pref2.info = new com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter[] { filter };

		ExpandGRMRelationsResponse2 response = dmService.expandGRMRelationsForPrimary(
				new ModelObject[] { primary_object }, pref2);

		if (response.output != null && response.output.length != 0) {
			List<ModelObject> secondsModelObjs = new ArrayList<ModelObject>();
			if (primary_object == response.output[0].inputObject) {
				// 取全部关系数据
				ExpandGRMRelationsData2[] relData = response.output[0].relationshipData;
				for (ExpandGRMRelationsData2 group : relData) {
					for (ExpandGRMRelationship obj : group.relationshipObjects) {
						secondsModelObjs.add(obj.otherSideObject);
					}
				}
			}
			return secondsModelObjs.toArray(new ModelObject[secondsModelObjs.size()]);
		}

		return null;
	}

	/**
	 * 按类型和名称过滤获得grm关系的从对象
	 *
	 * @param primary_object
	 *            主对象
	 * @param relation_name
	 *            关系类型名称
	 * @param by_type
	 *            条件类型，可以为空
	 * @param by_name
	 *            条件名称，可以为空
	 * @return 符合条件的从对象，无结果时为null
	 */
	public static ModelObject[] grm_get_relation_tags(ModelObject primary_object, String relation_name, String by_type,
			String by_name) {
		ModelObject relatedComponents[] = null;
		ModelObject retComponents[] = null;
		List<ModelObject> list = new ArrayList<ModelObject>();

		// A null primary or a null or empty relation name returns null without contacting the
		// server.
		if (primary_object == null || relation_name == null || "".equals(relation_name)) {
			return retComponents;
		}
		// A null or empty filter value counts as no filter for that property.
		boolean filterType = !(by_type == null || "".equals(by_type));
		boolean filterName = !(by_name == null || "".equals(by_name));

		relatedComponents = grm_get_relation_tags(primary_object, relation_name);

		if (relatedComponents != null) {
			for (int i = 0; i < relatedComponents.length; i++) {
				ModelObject tcComponent = relatedComponents[i];
				// Reads two properties for each related object, one property call per value.
				String type = STProp.prop_get_prop_string_value(tcComponent, "object_type");
				String name = STProp.prop_get_prop_string_value(tcComponent, "object_name");

				boolean satisfy_type = false;
				boolean satisfy_name = false;
				if (filterType) {
					satisfy_type = type.equals(by_type);
				}
				if (filterName) {
					satisfy_name = name.equals(by_name);
				}

				// Both filters set means both must match; one filter set means only that one must
				// match; no filters keeps every object. Example: by_type "X" and by_name null
				// gives filterName false, so satisfy_name stays false and only objects whose type
				// equals "X" are kept.
				if (filterType && filterName) {
					if (satisfy_type && satisfy_name) {
						list.add(tcComponent);
					}
				} else {
					if (satisfy_type || satisfy_name) {
						list.add(tcComponent);
					} else {
						// Reached only when neither single filter matched; the object is still
						// kept if no filter was requested at all.
						if (!filterType && !filterName) {
							list.add(tcComponent);
						}
					}
				}
			}
		}

		// An empty result list yields null instead of an empty array, matching the null returned
		// by the guard above.
		if (list.size() > 0) {
			retComponents = list.toArray(new ModelObject[list.size()]);
		}
		return retComponents;
	}

	/**
	 * 删除关系
	 *
	 * @param primary_object
	 * @param relation_name
	 *            关系类型名称
	 * @param deleteType
	 *            要删除对象的类型，可以为空
	 * @param to_be_delete_name
	 *            要删除对象的名称，可以为空
	 * @return 是否有对象被删除
	 */
	public static boolean grm_delete_relation_tag(ModelObject primary_object, String relation_name, String deleteType,
			String to_be_delete_name) {
		boolean delete_finish = false;
		ModelObject[] relatedComponents = null;

		// Same guard as the filtered lookup, so invalid input returns false before any server
		// call.
		if (primary_object == null || relation_name == null || "".equals(relation_name)) {
			return delete_finish;
		}
		// A null here means the guard tripped, the lookup had no output, or nothing matched the
		// filters; in each case no delete request is sent and false is returned.
		relatedComponents = grm_get_relation_tags(primary_object, relation_name, deleteType, to_be_delete_name);
		if (relatedComponents != null) {
			// Passes the given relation type, so only relations of that type are deleted.
			delete_finish = grm_delete_relation_tag(primary_object, relatedComponents, relation_name);
		}
		return delete_finish;
	}
}
