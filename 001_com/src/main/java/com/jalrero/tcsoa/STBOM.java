/*
 * Static helpers over the Teamcenter SOA client for reading BOM structure. They open a BOM window
 * on an item revision to get its top line, walk child lines, build BOMInfo records per
 * parent/child pair, resolve revision rules by name, and compare the direct children of two
 * revisions. Property loading and reading go through STProp, logging through STLog, and preference
 * lookup through STPref. bom_compare_report ties the others together: it resolves two rules, opens
 * one window per revision, collects and keys the direct children, and sorts them into deleted,
 * added and changed lists. It closes both windows in a finally block, because windows opened by
 * bom_get_top_bomline stay open until a caller closes them.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.cad.StructureManagementService;
import com.teamcenter.services.strong.cad._2007_01.StructureManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMView_Revision;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * BOM管理功能
 *
 */
public class STBOM {

	public static final String BOM_Compare_Key = "BOM_Compare_Key";
	public static final String BOM_Compare_Value = "BOM_Compare_Value";

	/**
	 * 读取指定BOM行的物件版本
	 */
	public static ItemRevision bom_get_revision(BOMLine bomline){
		ItemRevision revision = null;
		if(bomline == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		// bl_revision is loaded first because the strong getter throws NotLoadedException for an
		// unloaded property; that exception is rethrown as an unchecked RuntimeException carrying
		// only its message.
		String[] props = {"bl_revision"};
		STProp.loadObjectProperties(bomline, props);
		try {
			ModelObject modelObject  = bomline.get_bl_revision();
			if(modelObject !=null)
			{
				revision = (ItemRevision) modelObject;
			}
		} catch (NotLoadedException e) {
			throw new RuntimeException(e.getMessage());
		}
		return revision;
	}
	/**
	 * Reads bl_item the same way, but with no null check on the line. A NotLoadedException is
	 * printed and swallowed, so the caller gets null, the same result as an empty bl_item.
	 */
	public static Item bom_get_item(BOMLine bl)
	{
		Item result = null;
		String[] props = {"bl_item"};
		STProp.loadObjectProperties(bl, props);
		try {
			ModelObject modelObject  = bl.get_bl_item();
			if(modelObject !=null)
			{
				result = (Item)modelObject;
			}
		} catch (NotLoadedException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 获取指定BOM行的父BOM行
	 */
	public static BOMLine bom_get_parent_bomline(BOMLine bomline){
		if(bomline == null){
			return null;
		}
		// Casting null is allowed, so an empty bl_parent comes back as null rather than failing.
		return (BOMLine) STProp.prop_get_prop_tag_t_value(bomline, "bl_parent");
	}
	
	/**
	 * 读取物料版本的BOM顶层BOM行
	 */
	public static BOMLine bom_get_top_bomline(ItemRevision ir){
		// One window is requested without a revision rule config, so output[0] is the single
		// result. The window stays open after this returns and has to be closed later, for example
		// through the line's bl_window as bom_close_window_of does.
		StructureManagementService structSrv = StructureManagementService.getService(TcSession.getConnection());
        StructureManagement.CreateBOMWindowsInfo[] bomWinInfos = new StructureManagement.CreateBOMWindowsInfo[1];
        StructureManagement.CreateBOMWindowsInfo bomWinInfo = new StructureManagement.CreateBOMWindowsInfo();
        bomWinInfo.itemRev = ir;
        bomWinInfos[0] = bomWinInfo;
        // Partial errors in response.serviceData are not checked here; only output[0] is read.
        StructureManagement.CreateBOMWindowsResponse response = structSrv.createBOMWindows(bomWinInfos);
        StructureManagement.CreateBOMWindowsOutput bomOutput = response.output[0];
		return bomOutput.bomLine;
	}
	
	/**
	 * 读取物料版本的BOM顶层BOM行
	 */
	public static BOMLine bom_get_top_bomline(ModelObject ir,RevisionRule revisionRule){
		// Same as the overload above, but the request carries a RevisionRuleConfigInfo, so the
		// window is configured by the given rule. ir must be an ItemRevision or the cast below
		// throws ClassCastException.
		StructureManagementService structSrv = StructureManagementService.getService(TcSession.getConnection());
		//规则配置信息
        StructureManagement.RevisionRuleConfigInfo configInfo = new StructureManagement.RevisionRuleConfigInfo();
        configInfo.revRule = revisionRule;
        StructureManagement.CreateBOMWindowsInfo[] bomWinInfos = new StructureManagement.CreateBOMWindowsInfo[1];
        StructureManagement.CreateBOMWindowsInfo bomWinInfo = new StructureManagement.CreateBOMWindowsInfo();
        bomWinInfo.itemRev = (ItemRevision)ir;
        bomWinInfo.revRuleConfigInfo = configInfo;
        bomWinInfos[0] = bomWinInfo;
        StructureManagement.CreateBOMWindowsResponse response = structSrv.createBOMWindows(bomWinInfos);
        StructureManagement.CreateBOMWindowsOutput bomOutput = response.output[0];
		return bomOutput.bomLine;
	}
	
	/**
	 * 读取指定<BOM视图版本>类型的BOM视图版本
	 */
	public static BOMView_Revision bom_get_bom_view_rev(ItemRevision itemRev, String view_type){
		BOMView_Revision bomview_rev = null;
		if(itemRev == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		List<ModelObject> bomviewrevs = new ArrayList<ModelObject>();
		// The structure_revisions values are filled into the list passed in; when the revision has
		// none, null is returned.
		STProp.prop_get_prop_tag_t_value(itemRev, "structure_revisions", bomviewrevs);
		if(bomviewrevs == null || bomviewrevs.size() == 0){
			return bomview_rev;
		}
		// With no view type given, the first BOM view revision in property order is returned.
		if(StringUtils.isEmpty(view_type)){
			return (BOMView_Revision)bomviewrevs.get(0);
		}
		// Otherwise each entry's bom_view object is read and its object_type is matched
		// case-insensitively against view_type. The first match wins, and null is returned when
		// none matches; for example, "view" matches a type "View".
		for(int i = 0; i < bomviewrevs.size(); i++){
			ModelObject bomviewrev = bomviewrevs.get(i);
			ModelObject bom_view = STProp.prop_get_prop_tag_t_value(bomviewrev, "bom_view");
			String tmp_type = STProp.prop_get_prop_string_value(bom_view, "object_type");
			if(tmp_type.equalsIgnoreCase(view_type)){
				bomview_rev = (BOMView_Revision)bomviewrev;
				break;
			}
		}
		return bomview_rev;
	}
	
	/**
	 * 读取第一个BOM视图版本
	 */
	public static BOMView_Revision bom_get_bom_view_rev(ItemRevision itemRev){
		// Passing a null view type selects the first BOM view revision.
		return bom_get_bom_view_rev(itemRev, null);
	}
	
	/**
	 * 读取指定的修订规则
	 */
	public static RevisionRule bom_get_revision_rule(String revision_rule_name){
		STLog.LOG_start(STLog.getTraceInfo());
		if(StringUtils.isEmpty(revision_rule_name)){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		RevisionRule revision_rule = null;
		// Each call fetches the full rule list from the server and rebuilds the name map, so
		// repeated lookups each cost a round trip. The lookup is exact and case-sensitive on
		// object_name and gives null for an unknown or empty name.
		Map<String, RevisionRule> allRules = bom_get_revision_rules();
		revision_rule = allRules.get(revision_rule_name);
		STLog.LOG_end(STLog.getTraceInfo());
		return revision_rule;
	}
	
	/**
	 * 读取所有的修订规则
	 */
	public static Map<String, RevisionRule> bom_get_revision_rules(){
		STLog.LOG_start(STLog.getTraceInfo());
		Map<String, RevisionRule> revrule = new HashMap<String, RevisionRule>();
		StructureManagementService smService = StructureManagementService.getService(TcSession.getConnection());
		try {
			StructureManagement.GetRevisionRulesResponse resp = smService.getRevisionRules();
			// If the response reports any partial error, no rule is added and an empty map is
			// returned rather than a partial one.
			if (resp.serviceData.sizeOfPartialErrors() == 0) 
			{
				for(int i=0; i<resp.output.length; i++)
				{
					RevisionRule tmp_rule = resp.output[i].revRule;
					String name = STProp.prop_get_prop_string_value(tmp_rule, "object_name");
					// Rules that share an object_name collide in the map; the one later in the
					// response replaces the earlier one.
					revrule.put(name, tmp_rule);
				}
			}
		} catch (ServiceException e) {
			// ServiceException is checked, so it is rethrown unchecked with only its message.
			throw new RuntimeException(e.getMessage());
		}
		STLog.info("allRules size:"+revrule.size());
		STLog.LOG_end(STLog.getTraceInfo());
		return revrule;
	}
	
	/**
	 * 读取所有的子BOM行
	 */
	public static BOMLine[] bom_get_children(BOMLine bomline){
		if(bomline == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		List<ModelObject> tc_objects = new ArrayList<ModelObject>();
		// bl_all_child_lines holds one level of children; deeper levels come from calling this
		// again on each child. A line with no children gives an empty array, not null.
		STProp.prop_get_prop_tag_t_value(bomline, "bl_all_child_lines", tc_objects);
		return tc_objects.toArray(new BOMLine[tc_objects.size()]);
	}
	
	/**
	 * 关闭BOM Window
	 */
	public static void bom_close_window(BOMWindow bmWin)
	{
		// A null window is a no-op.
		if(bmWin == null)return;
		StructureManagementService sm = StructureManagementService.getService(TcSession.getConnection());
		sm.closeBOMWindows(new BOMWindow[]{bmWin});
	}

	/**
	 * Closes the window that owns a BOM line, found through its bl_window property. A null line
	 * does nothing, which lets bom_compare_report call this in its finally block even when a
	 * window was never opened.
	 */
	private static void bom_close_window_of(BOMLine bomline)
	{
		if(bomline == null)return;
		bom_close_window((BOMWindow) STProp.prop_get_prop_tag_t_value(bomline, "bl_window"));
	}
	
	/**
	 * Depth-first pre-order walk that appends to return_list. Each child is added before its own
	 * descendants, and the start line itself is never added. Example: a top line with children B
	 * (which has child C) and D yields B, C, D. A null start line is logged by bom_get_children
	 * and adds nothing.
	 */
	public static void bom_traverse_bom(BOMLine topbomline, List<BOMLine> return_list){
		// 存子框的数组
		BOMLine[] childrenmodelobjects = bom_get_children(topbomline);
		if(childrenmodelobjects != null){
			for (int i = 0; i < childrenmodelobjects.length; i++) {
				BOMLine cbl = childrenmodelobjects[i];
				return_list.add(cbl);
				bom_traverse_bom(cbl,return_list);
			}
		}
	}
	
	/**
	 * 遍历当bom
	 * @param topline	顶层子件的bomlnie 一般和top bomline不是同一个
	 * @param level 当前层级
	 * @param bomdata bom本身的信息
	 */
	public static void bom_traverse_bom(BOMLine topline,Integer level,List<BOMInfo> bomdata){
		// A null line or list, or a negative level, is logged and the call returns without adding
		// records.
		if(topline == null || level < 0 || bomdata == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return;
		}
		
		BOMLine[] children = bom_get_children(topline);
		if(children != null && children.length > 0){
			String item_id = "";
			String item_rev_id = "";
			String object_name = "";
			// The parent's revision and its id, revision id and name are read once per parent and
			// copied into every child record, so a parent with no children costs no revision read.
			ItemRevision itemRevision = bom_get_revision(topline);
			item_id = STProp.prop_get_prop_string_value(itemRevision, "item_id");
			item_rev_id = STProp.prop_get_prop_string_value(itemRevision, "item_revision_id");
			object_name = STProp.prop_get_prop_string_value(itemRevision, "object_name");
			for (int i = 0; i < children.length; i++) {
				String child_item_id = "";
				String child_item_rev_id = "";
				String child_object_name = "";
				String bl_occurrence_id = "";
				String sequence_no = "";	// 位号
				double quantity = 0;			// 数量
				BOMLine tmp_bomline = children[i];
				ItemRevision child_ir_tag = bom_get_revision(tmp_bomline);
				child_item_id = STProp.prop_get_prop_string_value(child_ir_tag, "item_id");
				child_item_rev_id = STProp.prop_get_prop_string_value(child_ir_tag, "item_revision_id");
				child_object_name = STProp.prop_get_prop_string_value(child_ir_tag, "object_name");
				bl_occurrence_id = STProp.prop_get_prop_string_value(tmp_bomline, "bl_occurrence_uid");
				sequence_no = STProp.prop_get_prop_string_value(tmp_bomline, "bl_sequence_no");
				// The quantity is read as a decimal number, so a fractional one such as "2.5" is
				// kept; a non-numeric one makes parseDouble throw NumberFormatException and stops
				// the whole traversal. An empty quantity is treated as 1.
				String char_quantity = STProp.prop_get_prop_string_value(tmp_bomline, "bl_quantity");
				if(!StringUtils.isEmpty(char_quantity)){
					quantity = Double.parseDouble(char_quantity);
				}else{
					quantity = 1;
				}
				// Each record pairs the parent line and revision with one child line and revision,
				// plus the child occurrence uid, find number and quantity.
				BOMInfo bominfo = new BOMInfo();
				bominfo.setParent_bl(topline);
				bominfo.setChild_bl(tmp_bomline);
				bominfo.setParent_ir(itemRevision);
				bominfo.setChild_ir(child_ir_tag);
				bominfo.setParent_item_id(item_id);
				bominfo.setParent_item_rev_id(item_rev_id);
				bominfo.setParent_object_name(object_name);
				bominfo.setChild_item_id(child_item_id);
				bominfo.setChild_item_rev_id(child_item_rev_id);
				bominfo.setChild_object_name(child_object_name);
				bominfo.setBl_occurrence_id(bl_occurrence_id);
				bominfo.setFind_no(sequence_no);
				bominfo.setNumber(quantity);
				bominfo.setLevel(level);
				bomdata.add(bominfo);
				// The recursion passes level+1 after the child's record is added, so records come
				// out in depth-first pre-order. Levels count from the value passed in: starting
				// with 0 on the top line gives its direct children level 0 and grandchildren level
				// 1.
				bom_traverse_bom(tmp_bomline,level+1,bomdata);
			}
		}
	}
	/***
	 * 遍历bom直接子件
	 * @param topline 顶层BOM行
	 * @param bomdata 直接子件的信息
	 */
	public static void bom_traverse_direct_child(BOMLine topline,List<BOMInfo> bomdata){
		STLog.LOG_start(STLog.getTraceInfo());
		if(topline == null || bomdata == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return;
		}
		
		BOMLine[] children = bom_get_children(topline);
		if(children != null && children.length > 0){
			String item_id = "";
			String item_rev_id = "";
			String object_name = "";
			ItemRevision itemRevision = bom_get_revision(topline);
			item_id = STProp.prop_get_prop_string_value(itemRevision, "item_id");
			item_rev_id = STProp.prop_get_prop_string_value(itemRevision, "item_revision_id");
			object_name = STProp.prop_get_prop_string_value(itemRevision, "object_name");
			for (int i = 0; i < children.length; i++) {
				String child_item_id = "";
				String child_item_rev_id = "";
				String child_object_name = "";
				String bl_occurrence_id = "";
				String sequence_no = "";	// 位号
				double quantity = 0;			// 数量
				BOMLine tmp_bomline = children[i];
				ItemRevision child_ir_tag = bom_get_revision(tmp_bomline);
				child_item_id = STProp.prop_get_prop_string_value(child_ir_tag, "item_id");
				child_item_rev_id = STProp.prop_get_prop_string_value(child_ir_tag, "item_revision_id");
				child_object_name = STProp.prop_get_prop_string_value(child_ir_tag, "object_name");
				bl_occurrence_id = STProp.prop_get_prop_string_value(tmp_bomline, "bl_occurrence_uid");
				sequence_no = STProp.prop_get_prop_string_value(tmp_bomline, "bl_sequence_no");
				String char_quantity = STProp.prop_get_prop_string_value(tmp_bomline, "bl_quantity");
				if(!StringUtils.isEmpty(char_quantity)){
					quantity = Double.parseDouble(char_quantity);
				}else{
					quantity = 1;
				}
				BOMInfo bominfo = new BOMInfo();
				bominfo.setParent_bl(topline);
				bominfo.setChild_bl(tmp_bomline);
				bominfo.setParent_ir(itemRevision);
				bominfo.setChild_ir(child_ir_tag);
				bominfo.setParent_item_id(item_id);
				bominfo.setParent_item_rev_id(item_rev_id);
				bominfo.setParent_object_name(object_name);
				bominfo.setChild_item_id(child_item_id);
				bominfo.setChild_item_rev_id(child_item_rev_id);
				bominfo.setChild_object_name(child_object_name);
				bominfo.setBl_occurrence_id(bl_occurrence_id);
				bominfo.setFind_no(sequence_no);
				bominfo.setNumber(quantity);
				bominfo.setLevel(0);
				bomdata.add(bominfo);
			}
		}
		STLog.LOG_end(STLog.getTraceInfo());
	}
	/**
	 * 按排序配置比较2个BOMInfo的层级
	 * 
	 * @param bominfo
	 * @param bominfo2
	 * @param compareCfg 排序配置
	 * @return
	 */
	public static boolean bom_comparebominfo(BOMInfo bominfo, BOMInfo bominfo2,BOM_SORT compareCfg){
		// Only the level field is compared. In the LEVEL branch with ASC, the result is true only
		// when bominfo's level is greater; for example, levels 2 and 1 give true. With DESC, the
		// result is true when its level is less than or equal, so equal levels also give true; for
		// example, levels 1 and 1 give true.
		boolean answer = false;
		if(bominfo == null || bominfo2 == null || compareCfg == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			throw new RuntimeException("function bom_comparebominfo input argument error!");
		}
		// Criterion and direction strings are matched case-sensitively. Any criterion other than
		// LEVEL or NUMBER, or any direction other than ASC or DESC, is logged and thrown as a
		// RuntimeException.
		if("LEVEL".equals(compareCfg.getBOM_SORT_CRITERIA())){
			if("ASC".equals(compareCfg.getBOM_SORT_ADSC())){
				answer = bominfo.getLevel() > bominfo2.getLevel();
			}else if("DESC".equals(compareCfg.getBOM_SORT_ADSC())){
				answer = bominfo.getLevel() <= bominfo2.getLevel();
			}else{
				STLog.LOG_illegal("BOM_SORT_ADSC "+STLog.getTraceInfo());
				throw new RuntimeException("function bom_comparebominfo BOM_SORT_ADSC input argument error!");
			}
		}else if("NUMBER".equals(compareCfg.getBOM_SORT_CRITERIA())){
			if("ASC".equals(compareCfg.getBOM_SORT_ADSC())){
				answer = bominfo.getLevel() > bominfo2.getLevel();
			}else if("DESC".equals(compareCfg.getBOM_SORT_ADSC())){
				answer = bominfo.getLevel() <= bominfo2.getLevel();
			}else{
				STLog.LOG_illegal("BOM_SORT_ADSC "+STLog.getTraceInfo());
				throw new RuntimeException("function bom_comparebominfo BOM_SORT_ADSC input argument error!");
			}
		}else{
			STLog.LOG_illegal("BOM_SORT_CRITERIA "+STLog.getTraceInfo());
			throw new RuntimeException("function bom_comparebominfo BOM_SORT_CRITERIA input argument error!");
		}
		return answer;
	}
	/**
	 * 读取比较BOM的准则
	 */
	private static void getBOMCompareProperties(String pref_BOM_Compare_Key,String pref_BOM_Compare_Value,List<String> itemrevision_properties,List<String> bomline_properties,
			List<String> report_properties,List<String> report_bomline_properties){
		// Both arguments are preference names. Each preference value holds entries of the form
		// prefix:property.
		String[] key_preference_values = STPref.pref_get_preference_values(pref_BOM_Compare_Key);
		String[] value_reference = STPref.pref_get_preference_values(pref_BOM_Compare_Value);
		// If either preference is missing or empty, the method returns before filling any list. A
		// valid key preference is therefore ignored when the value preference is empty.
		if(key_preference_values == null || key_preference_values.length <= 0){
			return;
		}
		if(value_reference == null || value_reference.length <= 0){
			return;
		}
		int key_preference_number = key_preference_values.length;
		int value_preference_number = value_reference.length;
		for (int q = 0; q < key_preference_number; q++) {
			String str = key_preference_values[q];
			// split(":") must give exactly two parts. "itemrevision:item_id" goes to the item
			// revision list and "bomline:bl_sequence_no" to the BOM line list. "a:b:c", a value
			// without a colon, and any other prefix are skipped.
			String keys[] = str.split(":");
			if(keys == null || keys.length != 2){
				// 出错情况
				continue;
			}
			if("itemrevision".equals(keys[0])){
				itemrevision_properties.add(keys[1]);
			}else if("bomline".equals(keys[0])){
				bomline_properties.add(keys[1]);
			}
		}
		// The value preference is parsed by the same rule into the report lists, which hold the
		// properties compared once two children's keys match.
		for (int q = 0; q < value_preference_number; q++) {
			String str = value_reference[q];
			String keys[] = str.split(":");
			if(keys == null || keys.length != 2){
				// 出错情况
				continue;
			}
			if("itemrevision".equals(keys[0])){
				report_properties.add(keys[1]);
			}else if("bomline".equals(keys[0])){
				report_bomline_properties.add(keys[1]);
			}
		}
	}
	/**
	 * 比较两版本的BOM差异
	 */
	public static void bom_compare_report(ItemRevision orignal_item_revision, ItemRevision new_item_revision,
											BOM_SORT compareCfg,
											List<BOMInfo> deleted_bomlines,
											List<BOMInfo> added_bomlines,
											List<BOMPairInfo> changed_bomlines){
		STLog.LOG_start(STLog.getTraceInfo());
		// Null revisions are logged and the method returns without touching the output lists.
		if(orignal_item_revision == null || new_item_revision == null){
			STLog.LOG_illegal(STLog.getTraceInfo());
			return;
		}
		// Rule names come from compareCfg; an unknown name resolves to null, which is then placed
		// in the window request.
		RevisionRule Orignal_revision_rule = bom_get_revision_rule(compareCfg.getOrignal_revision_rule());
		RevisionRule New_revision_rule = bom_get_revision_rule(compareCfg.getNew_revision_rule());
		BOMLine orignal_top_bomline = null;
		BOMLine new_top_bomline = null;
		// Both windows are opened inside try, so the finally block closes whichever was opened,
		// including when the second open throws.
		try {
		orignal_top_bomline = bom_get_top_bomline(orignal_item_revision, Orignal_revision_rule);
		new_top_bomline = bom_get_top_bomline(new_item_revision, New_revision_rule);
		if(orignal_top_bomline != null && new_top_bomline != null){
				List<String> itemrevision_properties = new ArrayList<String>();
				List<String> bomline_properties = new ArrayList<String>();
				List<String> report_properties = new ArrayList<String>();
				List<String> report_bomline_properties = new ArrayList<String>();
				List<String> orignial_keys = new ArrayList<String>();
				List<BOMInfo> orignial_keys_bomlines = new ArrayList<BOMInfo>();
				List<String> new_keys = new ArrayList<String>();
				List<BOMInfo> new_keys_bomlines = new ArrayList<BOMInfo>();
				String temp_ori_value;
				String temp_new_value;
				boolean found = false;
				boolean is_changed = false;
				// 读取比较关键属性
				getBOMCompareProperties(compareCfg.getBOM_Compare_Key(),
										compareCfg.getBOM_Compare_Value(),
										itemrevision_properties,bomline_properties,
										report_properties,
										report_bomline_properties);
				
				List<BOMInfo> original_child = new ArrayList<BOMInfo>();
				List<BOMInfo> new_child = new ArrayList<BOMInfo>();
				// Only the direct children of the two top lines are compared; deeper levels are
				// not walked.
				bom_traverse_direct_child(orignal_top_bomline, original_child);
				bom_traverse_direct_child(new_top_bomline, new_child);
				
				for(int i = 0;i < original_child.size(); i++){
					// A child's key is "#" plus the value of each item revision key property,
					// followed by each BOM line key property, in preference order. For example,
					// keys item_id and bl_sequence_no with values P100 and 10 give "#P100#10".
					// With no key properties configured, every key is the empty string, so every
					// original child matches every new child.
					String value_collection = "";
					for(int q = 0; q < itemrevision_properties.size(); q++){
						List<ModelObject> objects_vec = new ArrayList<ModelObject>();
						String property_value = STProp.prop_get_prop_value(original_child.get(i).getChild_ir(), itemrevision_properties.get(q), objects_vec);
						value_collection += "#";
						value_collection += property_value;
					}
					for(int q = 0; q < bomline_properties.size(); q++){
						List<ModelObject> objects_vec = new ArrayList<ModelObject>();
						// The bomline key properties are read from the child BOM line.
						String property_value = STProp.prop_get_prop_value(original_child.get(i).getChild_bl(), bomline_properties.get(q), objects_vec);
						value_collection += "#";
						value_collection += property_value;
					}
					orignial_keys.add(value_collection);
					orignial_keys_bomlines.add(original_child.get(i));
				}

				for(int i = 0;i < new_child.size(); i++){
					String value_collection = "";
					for(int q = 0; q < itemrevision_properties.size(); q++){
						List<ModelObject> objects_vec = new ArrayList<ModelObject>();
						String property_value = STProp.prop_get_prop_value(new_child.get(i).getChild_ir(), itemrevision_properties.get(q), objects_vec);
						value_collection += "#";
						value_collection += property_value;
					}
					for(int q = 0; q < bomline_properties.size(); q++){
						List<ModelObject> objects_vec = new ArrayList<ModelObject>();
						String property_value = STProp.prop_get_prop_value(new_child.get(i).getChild_bl(), bomline_properties.get(q), objects_vec);
						value_collection += "#";
						value_collection += property_value;
					}
					new_keys.add(value_collection);
					new_keys_bomlines.add(new_child.get(i));
				}
				// 开始比较了
				// step1 找deleted && change
				for(int i=0;i<orignial_keys.size(); i++)
				{
					found = false;
					for(int q=0; q<new_keys.size(); q++)
					{
						// Each original key is checked against every new key, not only the first
						// match. When keys repeat, one original child can pair with several new
						// ones and produce several changed entries.
						if(new_keys.get(q).equals(orignial_keys.get(i)))
						{
							found = true;
							// is_changed is reset for each matching pair. A difference in an item
							// revision report property ends that loop early, but the BOM line
							// report properties are still read, and is_changed stays true either
							// way.
							is_changed = false;
							// 看看比较和输出属性是否有变化
							for(int j=0; j<report_properties.size(); j++)
							{
								List<ModelObject> objects_vec = new ArrayList<ModelObject>();
								temp_ori_value = STProp.prop_get_prop_value(orignial_keys_bomlines.get(i).getChild_ir(), report_properties.get(j), objects_vec);
								temp_new_value = STProp.prop_get_prop_value(new_keys_bomlines.get(q).getChild_ir(), report_properties.get(j), objects_vec);
								if(!temp_ori_value.equals(temp_new_value))
								{
									is_changed = true;
									break;
								}
							}
							for(int j=0; j<report_bomline_properties.size(); j++)
							{
								List<ModelObject> objects_vec = new ArrayList<ModelObject>();
								temp_ori_value = STProp.prop_get_prop_value(orignial_keys_bomlines.get(i).getChild_bl(), report_bomline_properties.get(j), objects_vec);
								temp_new_value = STProp.prop_get_prop_value(new_keys_bomlines.get(q).getChild_bl(), report_bomline_properties.get(j), objects_vec);
								if(!temp_ori_value.equals(temp_new_value))
								{
									is_changed = true;
									break;
								}
							}
							// 如果有修改则记录下来
							if(is_changed)
							{
								BOMPairInfo pairInfo = new BOMPairInfo();
								pairInfo.setOrignial(orignial_keys_bomlines.get(i));
								pairInfo.setNewInfo(new_keys_bomlines.get(q));
								changed_bomlines.add(pairInfo);
							}
						}
					}
					// An original key with no equal new key is reported as deleted.
					if(!found)
					{
						deleted_bomlines.add(orignial_keys_bomlines.get(i));
					}
				}
				// step2 找added
				for(int i=0; i<new_keys.size(); i++)
				{
					// A new key with no equal original key is reported as added; matched keys were
					// already handled in step 1.
					found = false;
					for(int q=0; q<orignial_keys.size(); q++)
					{
						if(new_keys.get(i).equals(orignial_keys.get(q)))
						{
							found = true;
						}
					}
					if(!found)
					{
						added_bomlines.add(new_keys_bomlines.get(i));
					}
				}
		}else{
			// Reached when either top line is null, after the windows may already have been
			// created. The windows are closed in the finally block below.
			throw new RuntimeException("open BOM Structure Manage failed!");
		}
		} finally {
			// Runs on success, on the missing-top-line exception and on any other exception.
			// LOG_end below is reached only on success.
			bom_close_window_of(orignal_top_bomline);
			bom_close_window_of(new_top_bomline);
		}
		STLog.LOG_end(STLog.getTraceInfo());
	}
}
