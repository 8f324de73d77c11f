/*
 * Manages three linked levels: examine body parts, the splits under a part, and the parameters
 * under a split. Each level has an add that takes only the entity and an add that also takes a
 * parameter map, and both return a String. Deletes and updates by record ID take the map. Split
 * and split-parameter listings are keyed by a parent ID with a Pager, and count methods take the
 * same ID. Parts can also be listed as type-and-part views, parent trees with or without
 * shortcuts, or part-and-child views.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysSplitePartParam;
import com.daltelin.models.sys.vo.SysExamineBodyPartVo;
import com.daltelin.models.sys.vo.SysExamineBodyVo;
import com.daltelin.models.sys.vo.SysExaminePartAndChildPartsVo;
import com.daltelin.models.sys.vo.SysExaminePartVo;
import com.daltelin.models.sys.vo.SysExamineTypeAndPartVo;

import java.util.List;
import java.util.Map;

public interface SysExamineBodyPartService {
	
	String addExamineBodyPart(SysExamineBodyPart bodyPart);
	String addExamPartSplit(SysExamPartSplit split);
	String addSpliteExamPartParam(SysSplitePartParam splitePartParam);
	String addSysExamineBodyPart(Map<String, Object> paramMap, SysExamineBodyPart bodyPart);
	String addSysExamPartSplit(Map<String, Object> paramMap, SysExamPartSplit split);
	String addSysSpliteExamPartParam(Map<String, Object> paramMap, SysSplitePartParam splitePartParam);
	
	/**
	 * Deletes by ID with the map; the two deletes tagged with comments below take only an ID and
	 * no map.
	 */
	void deleteExamineBodyPartById(Map<String, Object> paramMap, String id);
	/**
	 * Unpaged counterpart of getSysExamPartSplits, returning every split for the given ID.
	 */
	List<SysExamPartSplit> getAllSysExamPartSplitsByPartId(String id);
	void deleteExamPartSplitById(Map<String, Object> paramMap, String id);
	void deleteExamPartSplitByPartId(String id); //删除部位分割表
	void deleteSplitePartParamById(Map<String, Object> paramMap, String id);
	void deleteExamPartSplitBySplitePartId(String partId); //删除部位分割参数表
	
	void updateExamineBodyPart(Map<String, Object> paramMap, SysExamineBodyPart bodyPart);
	void updateExamPartSplit(Map<String, Object> paramMap, SysExamPartSplit split);
	void updateSplitePartParam(Map<String, Object> paramMap, SysSplitePartParam splitePartParam);
	/**
	 * Saves a whole list of split parameters in one call, next to the single-record update above
	 * it.
	 */
	void saveSpliteExamPartParam(Map<String, Object> paramMap, List<SysSplitePartParam> splitePartParamList);

    /**
     * This count takes a map, while the split and split-parameter counts below take the parent ID
     * that their paged getters also take.
     */
    int countSysExamineBodyParts(Map<String,Object> param);

    int countSysExamPartSplits(String id);

    int countSysSplitePartParams(String id);

    /**
     * Map-filtered part listing; countSysExamineBodyParts gives its total from a map as well.
     */
    List<SysExaminePartVo> getSysExamineBodyParts(Map<String, Object> paramMap);

    List<SysExamPartSplit> getSysExamPartSplits(String id, Pager pager);

    List<SysSplitePartParam> getSysSplitePartParams(String id, Pager pager);

    List<SysExamineTypeAndPartVo> getExamineTypeAndPartVoList(Map<String, Object> paramMap);

    /**
     * Takes the same kind of map argument as getParentPartTreeWithShortCut below and returns the
     * same Vo type.
     */
    List<SysExamineBodyPartVo> getParentPartTree(Map<String, Object> param);

    List<SysExamineBodyPartVo> getParentPartTreeWithShortCut(Map<String, Object> param);

    boolean existExamineBodyPart(Map<String, Object> paramMap);

    boolean existExamPartSplit(Map<String, Object> paramMap);

    boolean existSysSplitePartParam(Map<String, Object> paramMap);

    /**
     * Takes typed arguments, hospital, examine type and part name, rather than a map.
     */
    List<SysExaminePartAndChildPartsVo> getExaminePartAndChildParts(String hospitalID, String examineType, String partName);
    SysExamineBodyVo getSysExamineBodyVoByID(String bodyPartID);

	/**
	 * Overloaded: this form takes an ID, department code and type code and returns a list, while
	 * the six-argument form below returns a single part.
	 */
	List<SysExamineBodyPart> getSysExamineBodyPart(String id ,String depCode,String typeCode);

	SysExamineBodyPart getSysExamineBodyPart(String hospitalID, String examineType, String partCode, String parentPartCode, String partArcPosCode, String partRemark);

	/**
	 * Split lookup by part code and split part code, returning one record.
	 */
	SysExamPartSplit getSysExamPartSplit(String partCode, String splitePartCode);

    SysSplitePartParam getSysSplitePartParam(String splitePartCode,String paramCode);
	/**
	 * Both the single and the list insert return a String rather than a count.
	 */
	String insertExamineBodyPart(SysExamineBodyPart bodyPart);


	String insertExamineBodyPartList(List<SysExamineBodyPart> list);
	/**
	 * Takes a hospital ID with an old and a new parent ID and returns nothing.
	 */
	void updateBodyParentID(String hospitalID, String oldParentID, String newParentID);

	int getSysExamineBodyPartCount(String hospitalID, String examineType, String partCode);

	List<String> getSysExamineBodyPartIDsByNames(Map<String, Object> paramMap);

	List<SysExamineBodyPart> getExamineBodyPartBySpell(Map<String, Object> paramMap);

	/**
	 * Returns parts in a map keyed by String for a hospital and data prefix.
	 */
	Map<String,SysExamineBodyPart> getSysExamineBodyPartMap(String hospitalID, String datPrefix);
}
