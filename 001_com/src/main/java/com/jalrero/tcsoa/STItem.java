/*
 * Static helpers over the Teamcenter DataManagementService that create items with their master
 * forms, look up items and revisions, and revise objects. Creating an item by name chains three
 * steps: item_generate_itemIds asks the server for an id pair, the array overload of
 * item_create_item reads the item type's form types and builds both master forms through
 * item_create_forms, and createItems then makes the items. Revision lookups read revision_list and
 * item_revision_id through STProp and order the ids with sortRevisionIds to pick the latest,
 * previous or latest released revision. Most methods take the service from the shared TcSession
 * connection. Partial errors go to AppXExceptionHandler.handleServiceError, and several methods
 * keep using the response afterwards.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.AppXExceptionHandler;
import com.teamcenter.clientx.TcSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2008_06.DataManagement;
import com.teamcenter.services.strong.core._2006_03.DataManagement.CreateItemsOutput;
import com.teamcenter.services.strong.core._2006_03.DataManagement.CreateItemsResponse;
import com.teamcenter.services.strong.core._2006_03.DataManagement.ExtendedAttributes;
import com.teamcenter.services.strong.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsProperties;
import com.teamcenter.services.strong.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse;
import com.teamcenter.services.strong.core._2006_03.DataManagement.ItemIdsAndInitialRevisionIds;
import com.teamcenter.services.strong.core._2006_03.DataManagement.ItemProperties;
import com.teamcenter.services.strong.core._2007_01.DataManagement.CreateOrUpdateFormsResponse;
import com.teamcenter.services.strong.core._2007_01.DataManagement.FormAttributesInfo;
import com.teamcenter.services.strong.core._2007_01.DataManagement.FormInfo;
import com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse;
import com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemFromIdPref;
import com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeInfo;
import com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput;
import com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse;
import com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseIn;
import com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseObjectsResponse;
import com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseOut;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class STItem {

	/**
	 * Builds a single CreateIn for item_type that carries item_id, object_name and object_desc as
	 * string properties, and sends it through the service the caller passes in. If there is any
	 * partial error, it prints the first one, passes the service data to the handler and returns
	 * null.
	 */
	public static ModelObject item_create_item_pub(DataManagementService dmService,String item_type,String item_id,String object_name, String object_desc)
			throws ServiceException {

		//1.Create Input
		DataManagement.CreateIn createIn = new DataManagement.CreateIn();
		// The client id only tags this one input in the response, so a constant is enough here.
		createIn.clientId = "1";
		createIn.data.boName = item_type;
		createIn.data.stringProps.put("item_id", item_id);
		createIn.data.stringProps.put("object_name", object_name);
		createIn.data.stringProps.put("object_desc", object_desc);

		DataManagement.CreateResponse createObjects = dmService.createObjects(new DataManagement.CreateIn[] {createIn});  
		int sizeOfPartialErrors = createObjects.serviceData.sizeOfPartialErrors();
		System.out.println("---------------"+sizeOfPartialErrors);
		
		if(sizeOfPartialErrors > 0) {
			System.out.println(createObjects.serviceData.getPartialError(0));
			AppXExceptionHandler.handleServiceError(createObjects.serviceData);
			return null;
		}
		
		// Partial errors are handled above and yield null. Otherwise the first created object is
		// returned.
		return createObjects.serviceData.getCreatedObject(0);

	}

	/**
	 * Returns null when name or type is empty, when no id pair is generated, or when creation
	 * gives no output. Otherwise it returns the item of the first output.
	 */
	public static Item item_create_item(String name,String type) {
		Item newItem = null;
		STLog.LOG_start(STLog.getTraceInfo());
		System.out.println("name:"+name+",type:"+type);
		if(StringUtils.isEmpty(name) || StringUtils.isEmpty(type)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		
		// The count is 1, so at most one id pair is expected, and it pairs with names[0] in the
		// array overload.
		ItemIdsAndInitialRevisionIds[] newItemIds = item_generate_itemIds(1,type);
		
		if(newItemIds != null && newItemIds.length > 0) {
			CreateItemsOutput[] create_item_out = item_create_item(newItemIds, new String[]{name}, type);
			if(create_item_out != null && create_item_out.length > 0) {
				newItem = create_item_out[0].item;
			}
		}
		
		
		STLog.LOG_end(STLog.getTraceInfo());
		return newItem;
	}
	
	/**
	 * Asks the server for numberOfIds new item id and initial revision id pairs for type, using a
	 * single property entry.
	 */
	public static ItemIdsAndInitialRevisionIds[] item_generate_itemIds(int numberOfIds,String type) {
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());

		GenerateItemIdsAndInitialRevisionIdsProperties properties[] = new GenerateItemIdsAndInitialRevisionIdsProperties[1];

		GenerateItemIdsAndInitialRevisionIdsProperties property = new GenerateItemIdsAndInitialRevisionIdsProperties();
		property.count = numberOfIds;
		property.itemType = type;

		property.item = null;
		properties[0] = property;

		//3.Call the Service Operation
		GenerateItemIdsAndInitialRevisionIdsResponse response = dmService
														.generateItemIdsAndInitialRevisionIds(properties);
				
		// The handler runs on partial errors, but the map is still read afterwards. A missing
		// entry makes get return null, and item_create_item checks for that.
		if( response.serviceData.sizeOfPartialErrors() > 0) {
			AppXExceptionHandler.handleServiceError(response.serviceData);
		}
		
		// the generated ids are keyed by the index of the input property
		BigInteger bIkey = new BigInteger("0");
		
		// There is only one input property, so the pairs are expected only under key 0.
		Map<BigInteger,ItemIdsAndInitialRevisionIds[]> allNewIds = response.outputItemIdsAndInitialRevisionIds;
		
		return allNewIds.get(bIkey);
	}
	
	/**
	 * Creates one item for each entry of itemIds, named from names at the same index, so names
	 * must be at least as long as itemIds. The form types come from getItemCreationRelatedInfo for
	 * itemType. Every item is sent in one createItems call, and the raw output array is returned
	 * even after partial errors.
	 */
	public static CreateItemsOutput[] item_create_item(ItemIdsAndInitialRevisionIds[] itemIds, String[] names, String itemType) {
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		
		GetItemCreationRelatedInfoResponse relatedResponse = dmService.getItemCreationRelatedInfo(itemType, null);
		
		String[] formTypes = new String[0];
		
		if( relatedResponse.serviceData.sizeOfPartialErrors() > 0) {
			AppXExceptionHandler.handleServiceError( relatedResponse.serviceData);
		}
		// formTypes follows the order of formAttrs. Index 0 is used for the item master form and
		// index 1 for the revision master form, so fewer than two entries throws
		// ArrayIndexOutOfBoundsException in the loop below.
		formTypes = new String[relatedResponse.formAttrs.length];

		for (int i = 0; i < relatedResponse.formAttrs.length; i++) {
			FormAttributesInfo attrInfo = relatedResponse.formAttrs[i];

			formTypes[i] = attrInfo.formType;
		}
		
		
		
		ItemProperties[] itemProps = new ItemProperties[itemIds.length];

		for (int i = 0; i < itemIds.length; i++) {
			// The forms are named after the new item id and revision id, get no parent, and are
			// not saved to the database (saveDB false).
			ModelObject[] forms = item_create_forms( itemIds[i].newItemId, formTypes[0], itemIds[i].newRevId, formTypes[1], null, false );
			
			ItemProperties itemProperty = new ItemProperties();
			// Every entry gets the same client id.
			itemProperty.clientId = "AppX-Test";
			itemProperty.itemId = itemIds[i].newItemId;
			
			itemProperty.revId = itemIds[i].newRevId;

			itemProperty.name = names[i];

			itemProperty.type = itemType;
					
			itemProperty.description = "";
					
			itemProperty.uom = "";
			
			// Loads project_id on both forms so that getPropertyObject on forms[0] can read it. If
			// it is still not loaded, the NotLoadedException is swallowed and property stays null.
			ServiceData serviceData = dmService.getProperties(forms, new String[] {"project_id"});
			
			if( serviceData.sizeOfPartialErrors() > 0) {
				AppXExceptionHandler.handleServiceError( serviceData );
			}
						
			Property property = null;
			
			try
			{
				property = forms[0].getPropertyObject("project_id");
			} catch (NotLoadedException e) {
			}
					
			// When the item master form has no non-empty project_id, one extended attribute is
			// attached for the item master form type (formTypes[0]), with key and value both
			// "project_id".
			if( property == null || property.getStringValue() == null || property.getStringValue().length() == 0 )
			{
				//The form does not has project_id properly property 
				// We pass the project_id info as extended attribute.
				itemProperty.extendedAttributes = new ExtendedAttributes[1];
				ExtendedAttributes theExtendedAttr = new ExtendedAttributes();
				theExtendedAttr.attributes = new HashMap<String, String>();
				theExtendedAttr.objectType =  formTypes[0];
				
				theExtendedAttr.attributes.put("project_id", "project_id");
	
				itemProperty.extendedAttributes[0] = theExtendedAttr ;
			}	
			itemProps[i] = itemProperty;
		}
	
		CreateItemsResponse response = dmService.createItems(itemProps, null, "");
		
		if( response.serviceData.sizeOfPartialErrors() > 0) {
			AppXExceptionHandler.handleServiceError( response.serviceData);
		}
		
		return response.output;

	}

	/**
	 * Create the item master form and item revision master form for the item and  revision.
	 * 
	 * @param IMFormName
	 *            The item master form name
	 * @param IMFormType
	 *            The item master form type
	 * @param IRMFormName
	 *            The item revision master form name
	 * @param IRMFormType
	 *            The item revision master form type
	 * @param parent
	 *            The parent of the forms. can be null.
	 * @param saveDB
	 *            Indicates if we save the form in the database.
	 * @return Array of ModelObject Element 0 represents the created item
	 *         master form and Element 1 represents the created item revision
	 *         master form.
	 */
	public static ModelObject[] item_create_forms(
			String IMFormName,
			String IMFormType,
			String IRMFormName,
			String IRMFormType,
			ModelObject parent,
			boolean saveDB)
	{
		//1.Connection the DataManagement Service
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
				
		//2.Set FormInfo structure
		FormInfo inputs[] = new FormInfo[2];
		// item master form
		inputs[0] = new FormInfo();
		// Client ids "1" and "2" tell the two form inputs apart in the response.
		inputs[0].clientId = "1";
		inputs[0].description = "";
		inputs[0].name = IMFormName;
		inputs[0].formType = IMFormType;
		inputs[0].saveDB = saveDB;
		inputs[0].parentObject = parent;
		
		// item revision master form
		inputs[1] = new FormInfo();
		inputs[1].clientId = "2";
		inputs[1].description = "";
		inputs[1].name = IRMFormName;
		inputs[1].formType = IRMFormType;
		inputs[1].saveDB = saveDB;
		inputs[1].parentObject = parent;
	
		//3.Call the Service Operation
		CreateOrUpdateFormsResponse response = dmService.createOrUpdateForms(inputs);
		
		if( response.serviceData.sizeOfPartialErrors() > 0) {
			AppXExceptionHandler.handleServiceError( response.serviceData);
		}
		//storage result
		ModelObject[] forms = new ModelObject[inputs.length];
		// The outputs are read by position, so outputs[0] and outputs[1] must exist and follow the
		// input order, or this throws.
		for (int i = 0; i < inputs.length; ++i) {
			forms[i] = response.outputs[i].form;
		}
		
		return forms;
	}

	/**
	 * find latest revision of item.
	 * 
	 * @param item
	 */
	public static ItemRevision item_get_latest_revision(Item item) {
		// Returns null for a null item or an empty revision_list. A single revision is returned
		// directly, and more than one is resolved by sorted id.
		ItemRevision rev = null;

		if(item == null)
			return null;
		
		List<ModelObject> tc_objects = new ArrayList<ModelObject>();
		Map <String,ModelObject> revIdMap = new TreeMap<String,ModelObject>();
		Vector<String> rev_objects = new Vector<String>();
		
		STProp.prop_get_prop_tag_t_value(item, "revision_list", tc_objects);
		if (tc_objects.size() > 0) {
			if (tc_objects.size() != 1) {
				for (int i = 0; i < tc_objects.size(); i++) {
					ModelObject modelObject = tc_objects.get(i);

					String rev_id = STProp.prop_get_prop_string_value(modelObject, "item_revision_id");
					
					// The TreeMap keeps only the last revision seen for a repeated id, while
					// rev_objects keeps every id.
					revIdMap.put(rev_id, modelObject);
					rev_objects.add(rev_id);
				}
			
				// Revision ids sort by length first, then as strings: "A" < "B" < "AA", and "9"
				// sorts before "10".
				sortRevisionIds(rev_objects);
				
				// After sorting, the last id is the highest. For example, ids "C", "10" and "9"
				// sort to "9", "C", "10", so the revision "10" is returned.
				String last = rev_objects.lastElement();
				String first = rev_objects.firstElement();
				System.out.println("first:"+first);
				System.out.println("last:"+last);
				
				// The cast requires every element of revision_list to be an ItemRevision.
				rev = (ItemRevision)revIdMap.get(last);
				
			} else {
				rev = (ItemRevision) tc_objects.get(0);
			}
		}

		return rev;
	}
	
	private static void sortRevisionIds(List<String> ids) {
		// Shorter ids come first, and ids of equal length are ordered by String.compareTo, which
		// compares UTF-16 code units. For example, "1" sorts before "02" because it is shorter.
		// Subtracting lengths cannot overflow because both are non-negative.
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				if (a.length() != b.length()) {
					return a.length() - b.length();
				}
				return a.compareTo(b);
			}
		});
	}

	/**
	 *  Search the item have same item id.
	 * @param item_id
	 * @return Item[] result
	 */
	public static Item[] item_find_items(String item_id) {
		// Returns null, never an empty array, when item_id is empty or the query finds nothing.
		Item[] items = null;
	
		if(StringUtils.isEmpty(item_id)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return items;
		}
	
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
	
		GetItemFromAttributeInfo[] info = new GetItemFromAttributeInfo[1];
		
		info[0] = new GetItemFromAttributeInfo();
		// The query matches on item_id alone. The -1 and the default preference object are passed
		// to getItemFromAttribute unchanged.
		info[0].itemAttributes.put("item_id", item_id);
	
		GetItemFromIdPref pref = new GetItemFromIdPref();  
		GetItemFromAttributeResponse resp = dmService.getItemFromAttribute(info, -1, pref);  
	
		GetItemFromAttributeItemOutput[] output = resp.output;
	
		if(output != null && output.length > 0) {
			items = new Item[output.length];
	
			// Copies each output's item in response order, so more than one item can share the id.
			for (int i = 0; i < output.length; i++) {
				GetItemFromAttributeItemOutput itemOut = output[i];
				items[i] = itemOut.item;
			}
		}
	
		STLog.LOG_end(STLog.getTraceInfo());
		return items;
	
	}
	
	/**
	 * find the item of revision.
	 * 
	 * @param itemRevision
	 */
	public static Item item_get_item(ItemRevision itemRevision) {
		Item result = null;
		// Loads items_tag before the getter so it does not throw NotLoadedException. If it still
		// does, the exception is rethrown as a RuntimeException that carries only the message.
		STProp.loadObjectProperties(itemRevision, new String[] { "items_tag" });

		try {
			result = itemRevision.get_items_tag();
		} catch (NotLoadedException e) {
			throw new RuntimeException(e.getMessage());
		}
		return result;
	}

	/**
	 * find the revision before item_rev of the item that owns item_rev.
	 * 
	 * @param item_rev
	 */
	public static ItemRevision item_get_previous_revision(ItemRevision item_rev) {
		ItemRevision rev = null;

		if(item_rev == null)
			return null;
		
		// The result is the revision sorting just before item_rev, or null if item_rev sorts
		// first; an item with a single revision yields that revision.
		Item item = STItem.item_get_item(item_rev);
		
		List<ModelObject> tc_objects = new ArrayList<ModelObject>();
		Map <String,ModelObject> revIdMap = new TreeMap<String,ModelObject>();
		Vector<String> rev_objects = new Vector<String>();

		// revision_list is read from the owning item, not from item_rev itself.
		STProp.prop_get_prop_tag_t_value(item, "revision_list", tc_objects);
		if (tc_objects.size() > 0) {
			if (tc_objects.size() != 1) {
				for (int i = 0; i < tc_objects.size(); i++) {
					ModelObject modelObject = tc_objects.get(i);
					
					String rev_id = STProp.prop_get_prop_string_value(modelObject, "item_revision_id");
					
					revIdMap.put(rev_id, modelObject);
					rev_objects.add(rev_id);
				}

				sortRevisionIds(rev_objects);
				
				// This is the position of item_rev's own id in the sorted list. For ids "A", "B",
				// "C" and item_rev "B", the index is 1 and revision "A" is returned. An id that is
				// not found gives -1, which also yields null.
				int index = rev_objects.indexOf(STProp.prop_get_prop_string_value(item_rev, "item_revision_id"));
				
				rev = index > 0 ? (ItemRevision)revIdMap.get(rev_objects.get(index - 1)) : null;
				
			} else {
				// With one revision this branch returns it even when it is item_rev itself.
				rev = (ItemRevision) tc_objects.get(0);
			}
		}

		return rev;
	}
	
	/**
	 * find all the revision of a item.
	 * 
	 * @param item
	 */
	public static ItemRevision[] item_get_revisions(Item item) {
		if(item == null)
			return null;
		
		// Returns null for a null item or a null revision_list. A NotLoadedException is rethrown
		// as a RuntimeException.
		STProp.loadObjectProperties(item, new String[] {"revision_list"});
		try {
			ModelObject[] revision_list = item.get_revision_list();
			if(revision_list == null) {
				return null;
			}
			
			ItemRevision[] revs = new ItemRevision[revision_list.length];
			
			List<ModelObject> asList = Arrays.asList(revision_list);
			// toArray copies into an ItemRevision array, so an element that is not an ItemRevision
			// throws ArrayStoreException.
			return asList.toArray(revs);
			
		} catch (NotLoadedException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * find latest released revision of item.
	 * 
	 * @param item
	 */
	public static ItemRevision item_get_latest_released_revision(Item item) {
		ItemRevision rev = null;
		STLog.LOG_start(STLog.getTraceInfo());

		if(item == null)
			return null;
		
		// Revisions come from item_get_revisions, so a null result or an empty array leaves rev
		// null.
		ItemRevision[] revisions = item_get_revisions(item);
		Map <String,ModelObject> revIdMap = new TreeMap<String,ModelObject>();
		Vector<String> rev_objects = new Vector<String>();
		
		if(revisions != null && revisions.length > 0) {
			
			for (int i = 0; i < revisions.length; i++) {
				ItemRevision itemRevision = revisions[i];
				
				// Only revisions for which STStatus.status_is_released returns true are collected,
				// so the result ignores unreleased revisions even when their ids are higher.
				boolean is_released = STStatus.status_is_released(itemRevision);
				if(is_released) {
					String rev_id = STProp.prop_get_prop_string_value(itemRevision, "item_revision_id");
					
					revIdMap.put(rev_id, itemRevision);
					rev_objects.add(rev_id);
			
				}
			}
			
			// If no revision is released, the method returns null.
			if(rev_objects.size() > 0) {
				sortRevisionIds(rev_objects);
				
				String last = rev_objects.lastElement();
				
				rev = (ItemRevision)revIdMap.get(last);
			}
		}
		STLog.LOG_end(STLog.getTraceInfo());
		return rev;
	}

	/**
	 * get specified revision  by rev_id of item_or_rev.
	 * 
	 * @param item_or_rev    item or item revision.
	 * @param rev_id
	 * @return               item revision.
	 */
	public static ItemRevision item_get_specified_revision(ModelObject item_or_rev,String rev_id) {
		ItemRevision specified_revision = null;
		Item item = null;
		
		if((item_or_rev == null) || (StringUtils.isEmpty(rev_id))) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return specified_revision;
		}
		
		// Accepts an Item directly or resolves an ItemRevision to its Item. Any other type is
		// logged as illegal and gives null.
		if(item_or_rev instanceof Item) {
			item = (Item)item_or_rev;
		} else if(item_or_rev instanceof ItemRevision) {
			ItemRevision rev = (ItemRevision) item_or_rev;
			item = item_get_item(rev);
		} else {
			STLog.LOG_illegal("input argument is not item or revision!"+STLog.getTraceInfo());
			return specified_revision;
		}
		
		if(item == null) {
			return specified_revision;
		}
		
		ItemRevision[] itemRevisions = item_get_revisions(item);
		if(itemRevisions == null) {
			return specified_revision;
		} else {
			// Scans the revisions in list order with an exact, case-sensitive match and returns
			// the first one found, or null.
			for (int i = 0; i < itemRevisions.length; i++) {
				ItemRevision tmp_rev = itemRevisions[i];
				String tmp_rev_id = STProp.prop_get_prop_string_value(tmp_rev, "item_revision_id");
				
			    if(tmp_rev_id.equals(rev_id)) {
			    	specified_revision = tmp_rev;
			    	break;
			    }
			}
		}
		
		return specified_revision;
	}

	/**
	 * Revises a single object through a ReviseIn that sets only targetObject. Returns the first
	 * element of the first output's objects, or null if the input is null or there is no such
	 * element.
	 */
	public static ModelObject item_revise_object(final ModelObject tc_object) {
		if(tc_object == null) {
			return null;
		}
		
		//1.Connection the DataManagement Service
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
				
		//2.Set ReviseIn structure
		ReviseIn sds = new ReviseIn();
		sds.targetObject = tc_object;

		ModelObject new_tc_object = null;
		
		//3.Call the Service Operation
		ReviseObjectsResponse res = dmService.reviseObjects(new ReviseIn[] { sds });
		ReviseOut[] output = res.output;
		
		if((output != null) && (output.length > 0)) {
			ReviseOut reviseOut  = output[0];
			
			ModelObject targetObject =  reviseOut.targetObject;
			// object_string is read only to print the revised target to the console.
			String obj =  STProp.prop_get_prop_string_value(targetObject, "object_string");
			
			System.out.println("obj:"+obj);
			
			ModelObject[] objects = reviseOut.objects;
			if((objects != null) && (objects.length > 0)) {
				new_tc_object =  objects[0]; 
			}
		}
		return new_tc_object;
	}

	/**
	 * Builds one ReviseIn for each input in the same order and revises them all in a single call.
	 * Returns null for null input or empty output.
	 */
	public static ModelObject[] item_revise_objects(final ModelObject[] tc_objects) {
		if(tc_objects == null) {
			return null;
		}
		ModelObject[] outputs = null;
		
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		
		ReviseIn[] reviseIns =  new ReviseIn[tc_objects.length];
		
		for (int i = 0; i < tc_objects.length; i++) {
			reviseIns[i] = new ReviseIn();
			reviseIns[i].targetObject = tc_objects[i];
		}
		
		//3.Call the Service Operation
		ReviseObjectsResponse res = dmService.reviseObjects(reviseIns);
		ReviseOut[] output = res.output;
		
		if((output != null) && (output.length > 0)) {
			
			outputs = new ModelObject[output.length];
			
			for (int i = 0; i < output.length; i++) {
				// Takes objects[0] of every output, so each output needs a non-empty objects
				// array, or this throws.
				outputs[i] = output[i].objects[0];
			}
		} 
		
		return outputs;
	}
	
	
	/**
	 * Collects, from every item whose id is item_id, the first revision whose id equals rev_id.
	 * Items with no match add nothing.
	 */
	public static ItemRevision[] item_find_revisions(String item_id, String rev_id) {
		List<ItemRevision> revList = new ArrayList<ItemRevision>();
		ItemRevision[] revs = null;
		
		Item[] items = STItem.item_find_items(item_id);
		if(items != null) {
			STLog.info("find item cnt:"+items.length);
			for (int i = 0; i < items.length; i++) {
				Item tmp_item = items[i];
				
				ItemRevision[] tmp_revs = STItem.item_get_revisions(tmp_item);
				// Each found item must have a non-null revision list, since its length is read
				// directly.
				for (int j = 0; j < tmp_revs.length; j++) {
					
					String tmp_rev_id = STProp.prop_get_prop_string_value(tmp_revs[j], "item_revision_id");
					
					if(tmp_rev_id.equals(rev_id)) {
						revList.add(tmp_revs[j]);
						break;
					}
				}
			}
		}
		// Always returns an array, empty when nothing matched, unlike item_find_items, which
		// returns null.
		revs = revList.toArray(new ItemRevision[revList.size()]);
		
		return revs;
	}
	
}
