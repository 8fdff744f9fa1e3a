/*
 * Finds Teamcenter saved queries by name and runs them through the SavedQueryService of the
 * current session connection. qry_get_query lists every saved query and picks the first whose name
 * matches. qry_search first describes the query so it can turn caller attribute names into the
 * query's entry names, then runs it. qry_search_by_entry skips that step and passes entry names
 * straight through. Both send one query input and return the objects of the first result set, or
 * null.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.query.SavedQueryService;
import com.teamcenter.services.strong.query._2006_03.SavedQuery;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.ImanQuery;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis.utils.StringUtils;

/**
 * 查询类
 * 
 * 
 */
public class STQry {
	/**
	 * Fetches the whole saved-query list on every call. It throws RuntimeException instead of
	 * returning null when the list is empty or no name matches.
	 */
	public static ImanQuery qry_get_query(String queryName)
			throws RuntimeException {
		STLog.LOG_start(STLog.getTraceInfo());
		// Create service instance
		SavedQueryService queryService = SavedQueryService
				.getService(TcSession.getConnection());
		// Get the list of Saved Queries
		SavedQuery.GetSavedQueriesResponse response = null;
		try {
			response = queryService.getSavedQueries();
		} catch (ServiceException e) {
			// Only the message text is carried over; the ServiceException is not attached as the
			// cause.
			throw new RuntimeException(e.getMessage());
		}
		SavedQuery.SavedQueryObject[] saveQueries = response.queries;
		if (null == saveQueries || saveQueries.length == 0) {
			throw new RuntimeException("not find any query!");
		}
		SavedQuery.SavedQueryObject usedQuery = null;
		for (SavedQuery.SavedQueryObject sqo : saveQueries) {
			String qn = sqo.name;
			// The match ignores case and the first hit wins, so asking for "general" finds a query
			// named "General". An entry with a null name never matches.
			if (queryName.equalsIgnoreCase(qn)) {
				usedQuery = sqo;
				break;
			}
		}
		// A matching entry whose query reference is null counts the same as no match.
		if (null == usedQuery || null == usedQuery.query) {
			throw new RuntimeException("not find any " + queryName + " query!");
		}
		STLog.LOG_end(STLog.getTraceInfo());
		return usedQuery.query;
	}

	/**
	 * Takes attribute names rather than entry names, pairs them with values by index, and
	 * translates them through qry_get_describe_query. It returns null for an empty query name or
	 * an empty result array. An unknown name throws from qry_get_query.
	 */
	public static ModelObject[] qry_search(String qryName,
			String[] entryAttributes, String[] queryCriteriaValue) {
		STLog.LOG_start(STLog.getTraceInfo());
		ModelObject[] findModObjs = null;
		if (StringUtils.isEmpty(qryName)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		List<String> attrNames = new ArrayList<String>();
		List<String> entryNames = new ArrayList<String>();
		List<String> inputNames = new ArrayList<String>();
		List<String> inputValues = new ArrayList<String>();
		ImanQuery query = qry_get_describe_query(qryName, attrNames, entryNames);
		if (query == null) {
			STLog.LOG_end(STLog.getTraceInfo());
			return findModObjs;
		}
		// A null or empty entryAttributes leaves both input lists empty, so the query runs with no
		// criteria.
		if ((null != entryAttributes) && (entryAttributes.length > 0)) {
			for (int i = 0; i < entryAttributes.length; i++) {
				String inputAttributeName = entryAttributes[i];
				// Values are read at the same index as the attribute, so queryCriteriaValue needs
				// at least as many elements as entryAttributes.
				String inputQueryCriteriaValue = queryCriteriaValue[i];
				// This relies on attrNames and entryNames lining up index by index, which
				// qry_get_describe_query keeps by adding names only in pairs. An attribute with
				// no match is silently dropped along with its value.
				for (int j = 0; j < attrNames.size(); j++) {
					// Attribute names match exactly, with case, unlike query names in
					// qry_get_query.
					if (inputAttributeName.equals(attrNames.get(j))) {
						inputNames.add(entryNames.get(j));
						inputValues.add(inputQueryCriteriaValue);
						break;
					}
				}
			}
		}
		// Only one input is sent, which is why only results[0] is read further down.
		com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput[] queryInputs = new com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput[1];
		com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput input = new com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput();
		input.entries = inputNames.toArray(new String[inputNames.size()]);
		input.values = inputValues.toArray(new String[inputValues.size()]);
		input.query = query;
		input.limitList = new ModelObject[0];
		input.limitListCount = 0;
		input.maxNumToReturn = 0;
		input.maxNumToInflate = 10;
		input.resultsType = 0;
		queryInputs[0] = input;
		SavedQueryService queryService = SavedQueryService
				.getService(TcSession.getConnection());
		com.teamcenter.services.strong.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse queryResp = queryService
				.executeSavedQueries(queryInputs);
		com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryResults[] results = queryResp.arrayOfResults;
		// Callers must handle both null from here and a first result whose objects array is empty.
		if (null == results || results.length == 0) {
			System.out.println("\u6ca1\u951f\u53eb\u8be7\u62f7\u8be2\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4fa5\u8bb9\u62f7\u951f\u65a4\u62f7");
			return null;
		}
		findModObjs = results[0].objects;
		STLog.LOG_end(STLog.getTraceInfo());
		return findModObjs;
	}

	/**
	 * Runs the same execution as qry_search, but the caller's entry names and values go to the
	 * service untranslated, as the same arrays. They must therefore already be the query's entry
	 * names, aligned index by index. An unknown query name throws from qry_get_query rather than
	 * returning null.
	 */
	public static ModelObject[] qry_search_by_entry(String qryName,
			String[] entryNames, String[] queryCriteriaValue) {
		STLog.LOG_start(STLog.getTraceInfo());
		ModelObject[] findModObjs = null;
		if (StringUtils.isEmpty(qryName)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		ImanQuery query = qry_get_query(qryName);
		if (query == null) {
			STLog.LOG_end(STLog.getTraceInfo());
			return findModObjs;
		}
		com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput[] queryInputs = new com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput[1];
		com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput input = new com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput();
		input.entries = entryNames;
		input.values = queryCriteriaValue;
		input.query = query;
		input.limitList = new ModelObject[0];
		input.limitListCount = 0;
		input.maxNumToReturn = 0;
		input.maxNumToInflate = 10;
		input.resultsType = 0;
		queryInputs[0] = input;
		SavedQueryService queryService = SavedQueryService
				.getService(TcSession.getConnection());
		com.teamcenter.services.strong.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse queryResp = queryService
				.executeSavedQueries(queryInputs);
		com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryResults[] results = queryResp.arrayOfResults;
		if (null == results || results.length == 0) {
			System.out.println("\u6ca1\u951f\u53eb\u8be7\u62f7\u8be2\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4fa5\u8bb9\u62f7\u951f\u65a4\u62f7");
			return null;
		}
		findModObjs = results[0].objects;
		STLog.LOG_end(STLog.getTraceInfo());
		return findModObjs;
	}

	/**
	 * Appends each usable field's entry name and attribute name to the caller's lists and returns
	 * the query. The lists are not cleared first, so they must be passed in equal length to keep
	 * the index pairing. It returns null only for an empty name or a null list.
	 */
	public static ImanQuery qry_get_describe_query(String qryName,
			List<String> attrNames, List<String> entryNames) {
		STLog.LOG_start(STLog.getTraceInfo());
		if ((StringUtils.isEmpty(qryName)) || (null == attrNames)
				|| (null == entryNames)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		SavedQueryService queryService = SavedQueryService
				.getService(TcSession.getConnection());
		ImanQuery imanQuery = qry_get_query(qryName);
		SavedQuery.DescribeSavedQueriesResponse descResp = queryService
				.describeSavedQueries(new ImanQuery[] { imanQuery });
		// Only one query is described, so only fieldLists[0] holds its fields.
		SavedQuery.SavedQueryFieldObject[] fields = descResp.fieldLists[0].fields;
		int count = fields.length;
		for (int i = 0; i < count; i++) {

			SavedQuery.SavedQueryFieldObject field = fields[i];
			String attributeName = field.attributeName;
			String entryName = field.entryName;

			// A field with either name empty is skipped in both lists, which keeps the index
			// pairing between the two lists.
			if (!StringUtils.isEmpty(entryName) && !StringUtils.isEmpty(attributeName)) {
				entryNames.add(entryName);
				attrNames.add(attributeName);
			}
		}
		STLog.LOG_end(STLog.getTraceInfo());
		return imanQuery;
	}
}
