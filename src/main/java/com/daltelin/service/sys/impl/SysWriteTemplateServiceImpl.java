/*
 * Serves write templates to callers. Plain lookups and counts pass straight to
 * SysWriteTemplateMapper. The tree methods build nested WriteTemplateLeftTreeVo lists by calling
 * the mapper once per node. The string under "writeTempTypeEnable" picks which of four top-level
 * mapper queries seeds a tree, and the head-tree path then fills template lists and counts under
 * class nodes, overwriting entries in the caller's props map as it goes. The create, update and
 * delete methods that carry @SystemServiceLog store the username and template name in Redis under
 * a per-user key before writing the row.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysWriteTemplateMapper;
import com.daltelin.models.sys.SysWriteTemplate;
import com.daltelin.models.sys.vo.WriteTemplateLeftTreeVo;
import com.daltelin.service.sys.SysWriteTemplateService;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysWriteTemplateServiceImpl implements SysWriteTemplateService {
	/**
	 * The only data-access dependency; every method delegates its queries to it.
	 */
	@Autowired
	private SysWriteTemplateMapper sysWriteTemplateMapper;

	@Override
	public List<SysWriteTemplate> loadSysWriteTemplate(Map<String, Object> props) {
		return sysWriteTemplateMapper.loadSysWriteTemplate(props);
	}

	@Override
	public int getSysWriteTemplateCount(Map<String, Object> props) {
		return sysWriteTemplateMapper.getSysWriteTemplateCount(props);
	}

	/**
	 * Reuses the full load query instead of the count query, returning true when at least one row
	 * matches props; a null or empty result gives false.
	 */
	@Override
	public boolean checkSysWriteTemplateExistByParas(Map<String, Object> props) {
		List<SysWriteTemplate> list = sysWriteTemplateMapper.loadSysWriteTemplate(props);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTree(Map<String, Object> props) {
		// props must hold "writeTempTypeEnable" as a String, since a missing key makes equals
		// throw; any value other than "0" to "3" returns the empty list created below.
		String writeTempTypeEnable = (String) props.get("writeTempTypeEnable");
		List<WriteTemplateLeftTreeVo> list = Lists.newArrayList();

		if (writeTempTypeEnable.equals("0")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeA(props);
		} else if (writeTempTypeEnable.equals("1")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeB(props);
		} else if (writeTempTypeEnable.equals("2")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeC(props);
		} else if (writeTempTypeEnable.equals("3")) {
			// Only mode "3" expands its nodes further, attaching each top-level node's full
			// subtree through the recursive helper; the other modes return the mapper's lists as
			// they come.
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeD(props);
			for (int i = 0; i < list.size(); i++) {
				WriteTemplateLeftTreeVo writeTemplateLeftTreeVo = list.get(i);
				writeTemplateLeftTreeVo.setList(getWriteTemplateLeftTreeVoList(writeTemplateLeftTreeVo));
			}
		}
		return list;
	}

	/**
	 * Depth-first builder that queries one node's children by its id and templateBelong, then
	 * recurses into each child, so a tree issues one query per node. Recursion ends at a node
	 * whose query returns null or empty, and that node gets a fresh empty list rather than null.
	 */
	private List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTreeVoList(
			WriteTemplateLeftTreeVo writeTemplateLeftTreeVo) {
		Map<String, Object> map = MapBuilder.with("id", writeTemplateLeftTreeVo.getId())
				.and("templateBelong", writeTemplateLeftTreeVo.getTemplateBelong()).build();
		// Only nodes with templateBelong 1 narrow the child query by the node's userInfoID.
		if (writeTemplateLeftTreeVo.getTemplateBelong() == 1) {
			map.put("userInfoID", writeTemplateLeftTreeVo.getUserInfoID());
		}
		List<WriteTemplateLeftTreeVo> writeTemplateLeftTreeVos = sysWriteTemplateMapper
				.getWriteTemplateLeftTreeVoList(map);
		if (writeTemplateLeftTreeVos == null || writeTemplateLeftTreeVos.size() == 0) {
			return Lists.newArrayList();
		}
		for (int i = 0; i < writeTemplateLeftTreeVos.size(); i++) {
			WriteTemplateLeftTreeVo writeTemplateLeftTreeVo1 = writeTemplateLeftTreeVos.get(i);
			writeTemplateLeftTreeVo1.setList(getWriteTemplateLeftTreeVoList(writeTemplateLeftTreeVo1));
		}
		return writeTemplateLeftTreeVos;
	}

	@Override
	public List<WriteTemplateLeftTreeVo> getWriteTemplateHeadTree(Map<String, Object> props) {
		String writeTempTypeEnable = (String) props.get("writeTempTypeEnable");
		// isLazy is parsed from its string form, so it must be present and numeric; classRealtedID
		// and partName become the text "null" when absent.
		int isLazy = Integer.parseInt(String.valueOf(props.get("isLazy")));
		String classRealtedID = String.valueOf(props.get("classRealtedID"));
		String partName = String.valueOf(props.get("partName"));
		List<WriteTemplateLeftTreeVo> list = Lists.newArrayList();

		if (writeTempTypeEnable.equals("0")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeA(props);
			// With isLazy 1, mode "0" loads templates for each child of a top-level node, writing
			// that child's id into props under classRealtedID, so afterwards props holds the last
			// node's id rather than the caller's value.
			if (isLazy == Constants.INT_ONE) {
				for (int i = 0; i < list.size(); i++) {
					WriteTemplateLeftTreeVo writeTemplateLeftTreeVo = list.get(i);
					List<WriteTemplateLeftTreeVo> list2 = writeTemplateLeftTreeVo.getList();
					for (int j = 0; j < list2.size(); j++) {
						WriteTemplateLeftTreeVo writeTemplateLeftTreeVo2 = list2.get(j);
						props.put("classRealtedID", writeTemplateLeftTreeVo2.getId());
						List<WriteTemplateLeftTreeVo> writeTemplateList = sysWriteTemplateMapper
								.getWriteTemplateByClassRealtedID(props);
						writeTemplateLeftTreeVo2.setList(writeTemplateList);
						writeTemplateLeftTreeVo2.setCount(writeTemplateList.size());
					}
				}
			}
		} else if (writeTempTypeEnable.equals("1")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeB(props);
			// Mode "1" goes one level deeper than modes "0" and "2", loading templates only for
			// the third level of nodes; mode "2" below has the same shape as mode "0".
			if (isLazy == Constants.INT_ONE) {
				for (int i = 0; i < list.size(); i++) {
					WriteTemplateLeftTreeVo writeTemplateLeftTreeVo = list.get(i);
					List<WriteTemplateLeftTreeVo> list2 = writeTemplateLeftTreeVo.getList();
					for (int j = 0; j < list2.size(); j++) {
						WriteTemplateLeftTreeVo writeTemplateLeftTreeVo2 = list2.get(j);
						List<WriteTemplateLeftTreeVo> list3 = writeTemplateLeftTreeVo2.getList();
						for (int k = 0; k < list3.size(); k++) {
							WriteTemplateLeftTreeVo writeTemplateLeftTreeVo3 = list3.get(k);
							props.put("classRealtedID", writeTemplateLeftTreeVo3.getId());
							List<WriteTemplateLeftTreeVo> writeTemplateList = sysWriteTemplateMapper
									.getWriteTemplateByClassRealtedID(props);
							writeTemplateLeftTreeVo3.setList(writeTemplateList);
							writeTemplateLeftTreeVo3.setCount(writeTemplateList.size());
						}
					}
				}
			}
		} else if (writeTempTypeEnable.equals("2")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeC(props);
			if (isLazy == Constants.INT_ONE) {
				for (int i = 0; i < list.size(); i++) {
					WriteTemplateLeftTreeVo writeTemplateLeftTreeVo = list.get(i);
					List<WriteTemplateLeftTreeVo> list2 = writeTemplateLeftTreeVo.getList();
					for (int j = 0; j < list2.size(); j++) {
						WriteTemplateLeftTreeVo writeTemplateLeftTreeVo2 = list2.get(j);
						props.put("classRealtedID", writeTemplateLeftTreeVo2.getId());
						List<WriteTemplateLeftTreeVo> writeTemplateList = sysWriteTemplateMapper
								.getWriteTemplateByClassRealtedID(props);
						writeTemplateLeftTreeVo2.setList(writeTemplateList);
						writeTemplateLeftTreeVo2.setCount(writeTemplateList.size());
					}
				}
			}
		} else if (writeTempTypeEnable.equals("3")) {
			list = sysWriteTemplateMapper.getWriteTemplateLeftTreeD(props);
			// Both classRealtedID and id are set to the node's id because the template query and
			// the recursive sub-node query share this props map; count is the combined size of
			// templates plus sub-nodes.
			if (isLazy == Constants.INT_ONE) {
				for (int i = 0; i < list.size(); i++) {
					props.put("classRealtedID", list.get(i).getId());
					props.put("id", list.get(i).getId());
					List<WriteTemplateLeftTreeVo> newList = sysWriteTemplateMapper
							.getWriteTemplateByClassRealtedID(props);
					List<WriteTemplateLeftTreeVo> writeTemplateLeftTreeVos = getWriteTemplateHeadTreeVoList(props);
					newList.addAll(writeTemplateLeftTreeVos);
					list.get(i).setList(newList);
					list.get(i).setCount(newList.size());
					// With a partName filter, nodes left with no templates and no sub-nodes are
					// dropped. remove(i--) steps the index back so the element sliding into slot i
					// is not skipped: removing at i=2 sets i to 1, and the loop's increment
					// revisits index 2.
					if (StringUtil.isValid(partName) && newList.size() == 0) {
						list.remove(i--);
					}
				}
				// Lazy mode "3" returns here, so the isLazy 0 block below never sees its result.
				return list;
			}
		}

		// For isLazy 0 with a classRealtedID, the tree built above is replaced by that class's
		// templates followed by its child nodes, queried with id set to the same classRealtedID.
		if (isLazy == Constants.INT_ZERO && StringUtil.isValid(classRealtedID)) {
			list = sysWriteTemplateMapper.getWriteTemplateByClassRealtedID(props);
			props.put("id", classRealtedID);
			List<WriteTemplateLeftTreeVo> list1 = sysWriteTemplateMapper.getWriteTemplateLeftTreeVoList(props);
			list.addAll(list1);
		}
		return list;
	}

	/**
	 * Recursive counterpart for mode "3": each node gets its templates plus its own sub-nodes.
	 * When partName is set, empty branches are pruned bottom-up, so a parent whose children were
	 * all removed is itself removed if it has no templates. Because props is shared across every
	 * level, classRealtedID and id are reset for each node before its query.
	 */
	private List<WriteTemplateLeftTreeVo> getWriteTemplateHeadTreeVoList(Map<String, Object> props) {
		String partName = String.valueOf(props.get("partName"));
		List<WriteTemplateLeftTreeVo> writeTemplateLeftTreeVos = sysWriteTemplateMapper
				.getWriteTemplateHeadTreeVoList(props);
		if (writeTemplateLeftTreeVos != null && writeTemplateLeftTreeVos.size() > 0) {
			for (int i = 0; i < writeTemplateLeftTreeVos.size(); i++) {
				WriteTemplateLeftTreeVo writeTemplateLeftTreeVo = writeTemplateLeftTreeVos.get(i);
				props.put("classRealtedID", writeTemplateLeftTreeVo.getId());
				props.put("id", writeTemplateLeftTreeVo.getId());
				List<WriteTemplateLeftTreeVo> newList = sysWriteTemplateMapper.getWriteTemplateByClassRealtedID(props);
				// Templates come first in newList and sub-nodes after; the count includes both.
				newList.addAll(getWriteTemplateHeadTreeVoList(props));
				writeTemplateLeftTreeVo.setList(newList);
				writeTemplateLeftTreeVo.setCount(newList.size());
				if (StringUtil.isValid(partName) && newList.size() == 0) {
					writeTemplateLeftTreeVos.remove(i--);
				}
			}
		}
		return writeTemplateLeftTreeVos;
	}

	@Override
	@SystemServiceLog(description = "用户{0}删除了书写模板 {1}")
	public int deleteByPrimaryKey(Map<String, Object> user, String id) {
		// The id must exist, since the result is dereferenced without a check. Deletion is soft:
		// only the delete flag changes, and it is written by a selective update.
		SysWriteTemplate sysWriteTemplate = sysWriteTemplateMapper.selectByPrimaryKey(id);
		sysWriteTemplate.setDeleteFlag(Constants.DELETED_YES);
		// 记录日志信息
		RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
				Lists.newArrayList(user.get("username"), sysWriteTemplate.getTemplateName()));
		return sysWriteTemplateMapper.updateByPrimaryKeySelective(sysWriteTemplate);
	}

	@Override
	@SystemServiceLog(description = "用户{0}新增了书写模板 {1}")
	@Transactional
	public int insert(Map<String, Object> user, SysWriteTemplate record) {
		// When the record is flagged default, the default-template update for its classRealtedID
		// runs first; @Transactional keeps that update and the insert in one transaction.
		if (record.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
			sysWriteTemplateMapper.updateWriteTemlateDefaultTemplate(record.getClassRealtedID());
		}
		// The Redis value is [username, templateName], matching the {0} and {1} order in the
		// annotation's description. The key is per username with no expiry, so each later logged
		// call by the same user overwrites it.
		RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
				Lists.newArrayList(user.get("username"), record.getTemplateName()));
		return sysWriteTemplateMapper.insertSelective(record);
	}

	@Override
	public int insertSysWriteTemplate(SysWriteTemplate record) {
		// Same default handling as insert, but with no Redis entry and no @Transactional on this
		// method.
		if (record.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
			sysWriteTemplateMapper.updateWriteTemlateDefaultTemplate(record.getClassRealtedID());
		}
		return sysWriteTemplateMapper.insertSelective(record);
	}

	@Override
	public SysWriteTemplate selectByPrimaryKey(String id) {
		return sysWriteTemplateMapper.selectByPrimaryKey(id);
	}

	@Override
	@Transactional
	public void updateWriteTemplateSort(String tempOne, String temptwo) {
		// Both sort values are read before either write, so the swap needs no temporary value:
		// sorts 3 and 7 become 7 and 3. The transaction rolls back both updates if the second one
		// fails.
		int sort1 = sysWriteTemplateMapper.getWriteTemplateSort(tempOne);
		int sort2 = sysWriteTemplateMapper.getWriteTemplateSort(temptwo);
		sysWriteTemplateMapper.updateWriteTemplateSort(tempOne, sort2);
		sysWriteTemplateMapper.updateWriteTemplateSort(temptwo, sort1);
	}

	@Override
	@SystemServiceLog(description = "用户{0}修改了书写模板 {1}")
	@Transactional
	public int updateByPrimaryKey(Map<String, Object> user, SysWriteTemplate record) {
		// Same default-template handling as insert, applied before the selective update of the
		// existing row.
		if (record.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
			sysWriteTemplateMapper.updateWriteTemlateDefaultTemplate(record.getClassRealtedID());
		}
		RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
				Lists.newArrayList(user.get("username"), record.getTemplateName()));
		return sysWriteTemplateMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public SysWriteTemplate getSysWriteTemplateByInfo(String systemID, String hospitalID, String departmentID,
			String examineType, String templateName) {
		return sysWriteTemplateMapper.getSysWriteTemplateByInfo(systemID, hospitalID, departmentID, examineType,
				templateName);
	}

	@Override
	public int getSysWriteTemplatesCount(String systemID, String hospitalID, String departmentID) {
		return sysWriteTemplateMapper.getSysWriteTemplatesCount(systemID, hospitalID, departmentID);
	}

}
