/*
 * Pages, filters, counts and edits word-base rows through SysWordbaseMapper, using generated
 * Example and Criteria query objects. selectSysWordbaseList and selectCount share
 * fengZhuangCriteria, which turns each non-null or non-blank field of a template SysWordbase into
 * an equality condition, so the count matches the listed rows for the same template. Inserts and
 * updates first check that the object is present and that any given state is 0 or 1. The sort
 * column works as an order key: inserts and init() seed it from the row's own id, and reordering
 * swaps it between two rows.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysWordbaseMapper;
import com.daltelin.models.sys.SysWordbase;
import com.daltelin.models.sys.SysWordbaseExample;
import com.daltelin.service.sys.SysCommonThesauruService;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.support.exception.ErrorMessageException;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysCommonThesauruServiceImpl implements SysCommonThesauruService{
	
	@Autowired
	private SysWordbaseMapper  sysWordbaseMapper;
  
	/**
	 * 查询词库数据集合
	 */
	@Override
	public List<SysWordbase> selectSysWordbaseList(SysWordbase sysWordbaseDTO,int page,int pageSize,int sort) {
		
		SysWordbaseExample sysWordbaseExample=new SysWordbaseExample();
		
		// page goes to setOffset unchanged, so it counts rows to skip rather than pages; for
		// example, page 20 with pageSize 10 returns rows 21 to 30.
		sysWordbaseExample.setLimit(pageSize);
		sysWordbaseExample.setOffset((long)page);
		
		// Any sort value other than 0 gives descending order, so 1 and -1 both mean DESC.
		if(sort==0) {
			sysWordbaseExample.setOrderByClause("sort ASC");
		}else {
			sysWordbaseExample.setOrderByClause("sort DESC");
		}
		
		
		// A null template adds no criteria, so the requested page of all rows comes back.
		if(sysWordbaseDTO==null) {
			List<SysWordbase> sysWordbases=sysWordbaseMapper.selectByExample(sysWordbaseExample);
			return sysWordbases;
			
		}
		fengZhuangCriteria(sysWordbaseExample, sysWordbaseDTO);
		List<SysWordbase> sysWordbases=sysWordbaseMapper.selectByExample(sysWordbaseExample);
		return sysWordbases;
	}
	/**
	 * 装载Criteria
	 * @param sysWordbaseExample
	 * @param sysWordbaseDTO
	 */
	private void fengZhuangCriteria(SysWordbaseExample sysWordbaseExample,SysWordbase sysWordbaseDTO) {
		
		// All conditions go into one AND-ed Criteria. Fields that are null, or for strings blank
		// or whitespace-only, are ignored, so an empty template matches every row.
		SysWordbaseExample.Criteria criteria=sysWordbaseExample.createCriteria();
		
		if(sysWordbaseDTO.getWordbaseid()!=null) {
			criteria.andWordbaseidEqualTo(sysWordbaseDTO.getWordbaseid());
		}
		if(StringUtils.isNoneBlank(sysWordbaseDTO.getHospitalid())) {
			criteria.andHospitalidEqualTo(sysWordbaseDTO.getHospitalid());
		}
		if(StringUtils.isNoneBlank(sysWordbaseDTO.getDepartmentid())) {
			criteria.andDepartmentidEqualTo(sysWordbaseDTO.getDepartmentid());
		}
		if(StringUtils.isNoneBlank(sysWordbaseDTO.getExaminetype())) {
			criteria.andExaminetypeEqualTo(sysWordbaseDTO.getExaminetype());
		}
		if(StringUtils.isNoneBlank(sysWordbaseDTO.getWordbasename())) {
			criteria.andWordbasenameEqualTo(sysWordbaseDTO.getWordbasename());
		}
		if(sysWordbaseDTO.getParentid()!=null) {
			criteria.andParentidEqualTo(sysWordbaseDTO.getParentid());
		}
		if(StringUtils.isNoneBlank(sysWordbaseDTO.getWordbasegroup())) {
			criteria.andWordbasegroupEqualTo(sysWordbaseDTO.getWordbasegroup());;
		}
		if(StringUtils.isNoneBlank(sysWordbaseDTO.getUserid())) {
			criteria.andUseridEqualTo(sysWordbaseDTO.getUserid());
		}
		if(sysWordbaseDTO.getState()!=null) {
			// An out-of-range state stops the query with a bad-request error instead of quietly
			// matching nothing.
			jiaoYanState(sysWordbaseDTO);
			criteria.andStateEqualTo(sysWordbaseDTO.getState());
		}
		if(sysWordbaseDTO.getSort()!=null) {
			criteria.andSortEqualTo(sysWordbaseDTO.getSort());
		}
	}
	/**
	 * 验证状态
	 * @param sysWordbaseDTO
	 */
	private void jiaoYanState(SysWordbase sysWordbaseDTO) {
		// Only 0 and 1 pass; a value such as 2 throws ErrorMessageException carrying the
		// BAD_REQUEST code.
		if(sysWordbaseDTO.getState()!=0&&sysWordbaseDTO.getState()!=1) {
			throw new ErrorMessageException("可用状态不合法：请传0或1", HttpCode.BAD_REQUEST.value());		
		}
	}
	/**
	 * 新增一个词库
	 */
	@Transactional
	@Override
	public void addSysWordbase(SysWordbase sysWordbase) {
		
		jiaoYanSysWordbaseIsNull(sysWordbase);
		
		
		if(sysWordbase.getState()!=null) {
			jiaoYanState(sysWordbase);
		}		
		
		
		
		// Sort is set from the id after the insert, because the id exists only once the row is
		// stored. This relies on insertSelective writing the generated key back into sysWordbase;
		// for example, a row stored with id 42 ends with sort 42.
		sysWordbaseMapper.insertSelective(sysWordbase);
		sysWordbase.setSort(sysWordbase.getWordbaseid());
		sysWordbaseMapper.updateByPrimaryKeySelective(sysWordbase);
		
	}
	/**
	 * 验证词库对象是否为null
	 * @param sysWordbase
	 */
	private void jiaoYanSysWordbaseIsNull(SysWordbase sysWordbase) {
		
		if(sysWordbase==null) {
			 throw new ErrorMessageException("词库对象为null",HttpCode.BAD_REQUEST.value());
		}	
	}
	
	
	
	
	@Transactional
	@Override
	public void deleteSysWordbase(Integer wordBaseID) {
		if(wordBaseID==null) {
			 throw new ErrorMessageException("删除主键wordBaseID为：null",HttpCode.BAD_REQUEST.value());
		}	
		
		sysWordbaseMapper.deleteByPrimaryKey(wordBaseID);
		
		
	}
	/**
	 * 更新词库
	 */
	@Transactional
	@Override
	public void updateSysWordbase(SysWordbase sysWordbase) {
		
		jiaoYanSysWordbaseIsNull(sysWordbase);
		
		if(sysWordbase.getState()!=null) {
			jiaoYanState(sysWordbase);
		}		
		
		
		// updateByPrimaryKey writes every column from the object, so fields left null are cleared,
		// unlike the selective update used for reordering.
		sysWordbaseMapper.updateByPrimaryKey(sysWordbase);
		
		
	}
	/**
	 * 查询满足条件个数
	 */
	@Override
	public Long selectCount(SysWordbase sysWordbase) {
		
       // Uses the same filtering as the list query but without limit or ordering, giving the total
       // needed for pagination.
       SysWordbaseExample sysWordbaseExample=new SysWordbaseExample();
		
		if(sysWordbase==null) {
			return sysWordbaseMapper.countByExample(sysWordbaseExample);
			
		}
		fengZhuangCriteria(sysWordbaseExample, sysWordbase);
		
		
		return sysWordbaseMapper.countByExample(sysWordbaseExample);
	}
	
	
	
	
	@Override
	public void updateSortSysWordbase(Integer upWordBaseID, Integer upSort, Integer downWordBaseID,
			Integer downSort) {
		// Swaps the order keys of two rows. For example, up row 5 with sort 3 and down row 8 with
		// sort 7 end as row 5 with sort 7 and row 8 with sort 3; the selective updates leave all
		// other columns untouched.
		SysWordbase upSysWordbase=new SysWordbase();
		upSysWordbase.setWordbaseid(upWordBaseID);
		upSysWordbase.setSort(downSort);
		
		SysWordbase downSysWordbase=new SysWordbase();
		downSysWordbase.setWordbaseid(downWordBaseID);
		downSysWordbase.setSort(upSort);
		
		sysWordbaseMapper.updateByPrimaryKeySelective(upSysWordbase);
		sysWordbaseMapper.updateByPrimaryKeySelective(downSysWordbase);
		
	}
	/**
	 * 初始化词库
	 */
	@Transactional
	@Override
	public void init() {
		
		
		SysWordbaseExample sysWordbaseExample=new SysWordbaseExample();
		sysWordbaseExample.createCriteria();
		
		
		List<SysWordbase> sysWordbases=sysWordbaseMapper.selectByExample(sysWordbaseExample);
		
		// The collected list is discarded; collect is only the terminal step that makes map run
		// toInit on each row.
		sysWordbases.stream().map((r)->{
			return	toInit(r);
			}
		).collect(Collectors.toList());
		
	}
	
	private SysWordbase toInit(SysWordbase r) {
		
		// Clears parent and group and reseeds sort from the id, then writes the whole row back, so
		// each entry becomes a top-level item ordered by id.
		r.setParentid(null);
		r.setWordbasegroup(null);
		r.setSort(r.getWordbaseid());
		
		sysWordbaseMapper.updateByPrimaryKey(r);
		
		return r;
		
		
		
		
	}
	 
	
	
	
	
	

}
