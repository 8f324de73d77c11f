/*
 * Manages queue lists with their nested matching rules, and hands out queue numbers generated
 * ahead of time for a day. A day's numbers are built on first demand from the queue's morning and
 * afternoon windows, written to the database and cached in Redis as one SysQueueNumber object
 * under a key made of the date, a rule flag and the queue id. Callers resolve a queue through
 * getOneQueueList, then getQueueNumber or getSysPreCreateQueueList read or create that cache.
 * lockPreQueueNumber, updateQueueNumber and unlockedQueue change a number's lock and use flags in
 * the database and in the cached object, and a separate per-number lock key links those steps.
 * Saving rules flattens the submitted tree, gives the rules new ids and re-links parents before
 * insert.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.mappers.ris.RisStudyInfoExMapper;
import com.daltelin.mappers.sys.SysQueueListMapper;
import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.sys.SysQueueList;
import com.daltelin.models.sys.SysQueueNumber;
import com.daltelin.models.sys.SysQueueRule;
import com.daltelin.models.sys.vo.SysPreInnerQueueNoVo;
import com.daltelin.models.sys.vo.SysPreQueueNOVo;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysQueueListService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 排队列表
 */
@Service
public class SysQueueListServiceImpl implements SysQueueListService{

	private Log logger = LogFactory.getLog(SysQueueListServiceImpl.class);

	@Autowired
	private SysExamineTypeService sysExamineTypeService;
	@Autowired
	private SysStayInsuService sysStayInsuService;
	@Autowired
	private SysExamineRoomService sysExamineRoomService;
	
	@Autowired
	private SysQueueListMapper sysQueueListMapper;
	@Autowired
	private RisStudyInfoExMapper risStudyInfoExMapper;
	@Autowired
	private SysDepParaService sysDepParaService;
	
	@Override
	public List<SysQueueList> getSysQueueLists(Map<String, Object> props) {
		return sysQueueListMapper.getSysQueueLists(props);
	}

	@Override
	@Transactional
	public int insertSysQueueList(SysQueueList sysQueueList) {
		// The new id is set before the rules are built so that level-1 rules can take it as both
		// their queue list id and their parent id.
		String listID = StringUtil.generationUUID();
		sysQueueList.setId(listID);
		// getRules() must be non-null when hasRules is 1, because flattening iterates it directly.
		if(sysQueueList.getHasRules()==1){
			List<SysQueueRule> list = sysQueueList.getRules();
			List<SysQueueRule> newList = Lists.newArrayList();
			// First pass flattens the nested tree depth-first; the second regroups by level,
			// reassigns ids and rewires parent links.
			newList = initRuleList(list, newList);
			newList = initRuleList(newList, listID);
			sysQueueList.setRules(newList);	
			// The rebuilt list is never null, so this guard only skips the insert when no rule
			// survived regrouping, such as rules whose level is not 1, 2 or 3.
			if (sysQueueList.getRules() != null && sysQueueList.getRules().size() > 0) {
				sysQueueListMapper.insertRules(sysQueueList.getRules());
			} 
		}
		return sysQueueListMapper.insertSysQueueList(sysQueueList);
	}

	@Override
	@Transactional
	public void deleteSysQueueList(String id) {
		sysQueueListMapper.deleteSysQueueList(id);
		// List and rules are removed together in one transaction, so a failure in either rolls
		// back both.
		sysQueueListMapper.deleteSysQueueRuleByListId(id);
	}

	@Override
	@Transactional
	public void updateSysQueueList(SysQueueList sysQueueList) {
		// Existing rules are always deleted first, so an update replaces the rule set wholesale;
		// with hasRules other than 1 the list ends up with no rules.
		sysQueueListMapper.deleteSysQueueRuleByListId(sysQueueList.getId());
		if(sysQueueList.getHasRules()==1){
			List<SysQueueRule> newList = Lists.newArrayList();
			newList = initRuleList(sysQueueList.getRules(), newList);
			newList = initRuleList(newList, sysQueueList.getId());
			sysQueueList.setRules(newList);	
			if (sysQueueList.getRules() != null && sysQueueList.getRules().size() > 0) {
				sysQueueListMapper.insertRules(sysQueueList.getRules());
			} 
		}		
		sysQueueListMapper.updateSysQueueList(sysQueueList);
	}
	@Override
	public int countSysQueueList(Map<String, Object> props) {
		return sysQueueListMapper.countSysQueueList(props);
	}

	@Override
	public boolean existSysQueueList(Map<String, Object> props) {
		// True as soon as the mapper counts one matching row.
		return sysQueueListMapper.countSysQueueList(props) > 0;
	}

	@Override
	public String getSysQueueListID(Map<String, Object> props) {
		SysQueueList queue=getOneQueueList(props);
		return queue==null?null:queue.getId();
	}

	@Override
	public Map<String, Object> getQueueNumber(Map<String, Object> props) {
		long time1= System.currentTimeMillis();
		Map<String, Object> result = Maps.newHashMap();
		// The lookup may add a "noRule" entry to props when the first, rule-filtered query finds
		// nothing.
		SysQueueList queue=getOneQueueList(props);
		// State codes returned: 3 means no queue or a day other than today, 2 means outside the
		// allocation window, 1 means a number was found, 0 means none was free.
		if(queue==null||StringUtil.isEmpty(queue.getId())){
			result.put("state", 3);
			return result;
		}
		// Only hour and minute are compared, so the allocation window is treated as a daily clock
		// range.
		String time = DateUtil.format(new Date(),"HH:mm");
		//是否在开始和结束排队时间段内
		if (CommonUtils.isLater(queue.getAllocateStartTime(), time,true)
				||CommonUtils.isLater(time,queue.getAllocateEndTime(),true)) {
			// 时间段外
			result.put("state", 2);
			return result;
		}
		String queueTime = (String) props.get("queueTime");
		//是否为当天
		boolean isToday=DateUtil.isToday(queueTime);			
		// Both flags are unboxed directly, so callers must put non-null Integer values under these
		// keys.
		int afternoonExam = (Integer) props.get("afternoonExam"); 
		int isReserve = (Integer) props.get("isReserve"); 
		// The key suffix uses the queue's createRule, which matches the timeFlag that number
		// generation writes when the rule is 0; with rule 1 it matches the morning batch, which is
		// stored under flag 1.
		String key="spring:session:queue_number:"+queueTime+queue.getCreateRule()+queue.getId();
		SysQueueNumber sqn=(SysQueueNumber)RedisUtil.get(key);
		if(sqn==null){
			// Double-checked lookup: the lock keeps two requests in this bean from both generating
			// the same day's numbers, and the second Redis read inside it sees the first request's
			// result.
			synchronized(this){
				sqn=(SysQueueNumber)RedisUtil.get(key);
				if(sqn==null){
					creatOneQueueNumber(queue,queueTime);
					// Generation stores the object in Redis itself, so it is read back here
					// instead of using the returned list.
					sqn=(SysQueueNumber)RedisUtil.get(key);
				}
			}
		}			
		SysPreCreateQueueNO lastNo = new SysPreCreateQueueNO();
		List<SysPreCreateQueueNO> isReseverNumbers = sqn.getIsReseverNumbers();
		List<SysPreCreateQueueNO> noReseverNumbers = sqn.getNoReseverNumbers();					
		if(isToday){
			String afternoonExamTime="";
			// The afternoon start time is a department parameter and is only fetched when the
			// caller asked for an afternoon exam.
			if(afternoonExam==1){
				String hospitalID = String.valueOf(props.get("hospitalID"));
				String departmentID = String.valueOf(props.get("departmentID"));
				afternoonExamTime=sysDepParaService.getValueByParaCode(
							SystemDepParam.AFTERNOONEXAMTIME.name(),
							hospitalID, departmentID, SystemID.RIS.name());
			}
			// Takes unlocked, unused regular numbers in cached order; without an afternoon request
			// the first one is taken, otherwise the loop continues until a number's examine time
			// passes the afternoon start.
			for (SysPreCreateQueueNO no : noReseverNumbers) {
			if(no.getUsedFlag()==0&&no.getLockFlag()==0){
				lastNo=no;
				lastNo.setLockFlag(1);
				lastNo.setLockStratTime(System.currentTimeMillis());							
				//非下午检查，或检查时间已到下午检查时间
				if (afternoonExam!=1 || CommonUtils.isLater(no.getExamineTime(), afternoonExamTime,true)){
					break;
				}
			}
		}				
		//允许使用预留号
		if(isReserve==1){
			SysPreCreateQueueNO isReseverNo=new SysPreCreateQueueNO();
			// The first free reserved number is taken in the same way.
			for (SysPreCreateQueueNO no : isReseverNumbers) {
				if(no.getUsedFlag()==0&&no.getLockFlag()==0){
					isReseverNo=no;
					isReseverNo.setLockFlag(1);
					isReseverNo.setLockStratTime(System.currentTimeMillis());	
					break;
				}
			}
			if(StringUtil.isValid(isReseverNo.getQueueNO())){			
				// The smaller number wins: a regular 0005 against a reserved 0003 compares 3 < 5,
				// so the reserved one is returned; with no regular number the reserved one is used
				// outright.
				if(!StringUtil.isValid(lastNo.getQueueNO())
						||Integer.parseInt(isReseverNo.getQueueNO())<Integer.parseInt(lastNo.getQueueNO())){
				
					lastNo=isReseverNo;
				}
			}
		}
		// An empty SysPreCreateQueueNO has no queue number, which is how a failed allocation is
		// detected.
		if(StringUtil.isValid(lastNo.getQueueNO())){
			result.put("state", 1);
		}else{
			//分配失败
			result.put("state", 0);
		}
		result.put("prefixQueueNo", queue.getPrefixQueueNO());
		result.put("queueNO",lastNo.getQueueNO());
		result.put("queueTime", queueTime);
		result.put("examineTime", lastNo.getExamineTime());
		result.put("id", lastNo.getId());
		result.put("queueListID", queue.getId());
		long time2= System.currentTimeMillis();
		logger.info("取号用时:" + ( time2 - time1)+"毫秒");	
		return result;
		}
		//非当天预约
		result.put("state", 3);
		return result;
	}

	/**
	 * Depth-first flatten: each rule is appended before its children, so a parent always precedes
	 * its descendants. The result list is shared through the recursion and returned.
	 */
	private List<SysQueueRule> initRuleList(List<SysQueueRule> list, List<SysQueueRule> result){
		for(SysQueueRule rule: list){
			result.add(rule);
			if(rule.getRules()!=null){
				initRuleList(rule.getRules(), result);
			}
		}
		return result;
	}
	
	/**
	 * Every rule is stamped with the list id, and level-1 rules are parented to the list itself.
	 * Rules of any other level than 1 to 3 are dropped here.
	 */
	private List<SysQueueRule> initRuleList(List<SysQueueRule> list, String listID){
		List<SysQueueRule> newList = Lists.newArrayList();
		List<SysQueueRule> level1 =  Lists.newArrayList();
		List<SysQueueRule> level2 =  Lists.newArrayList();
		List<SysQueueRule> level3 =  Lists.newArrayList();
		if(list!=null && list.size()>0){
			for(SysQueueRule rule: list){
				rule.setQueueListID(listID);
				if(rule.getRuleLevel()==1){
					rule.setParentID(listID);
					level1.add(rule);
				}else{
					if(rule.getRuleLevel()==2) {
						level2.add(rule);
					}else{
						if(rule.getRuleLevel()==3) {
							level3.add(rule);
						}
					}
				}		
			}
		}
		// Links level 2 under level 1 first; level-2 ids still hold their submitted values at that
		// point, which is what the level-3 pass matches against.
		newList = initRuleList(newList, level1, level2);
		// Without level-3 rules the second pass is skipped and level-2 rules keep the ids they
		// arrived with.
		if(level3.size()>0){
			newList = initRuleList(newList, level2, level3);
		}	
		return newList;	
	}

	/**
	 * For each parent, children are matched against the parent's current id before that id is
	 * replaced, then re-pointed to the new UUID. Only level-1 parents are appended here, because
	 * level-2 parents were already appended as children in the first pass and are updated in
	 * place. Each child must carry a non-null parentID. Children whose parent is not among the
	 * given parents are left out of the result.
	 */
	private List<SysQueueRule> initRuleList(List<SysQueueRule> result, 
			List<SysQueueRule> parents, List<SysQueueRule> children){	
		for(int i=0; i<parents.size(); i++){
			SysQueueRule rule = parents.get(i);
			// Fills in the display name from the referenced record before the id is changed.
			rule=buildSysQueueRule(rule);
			List<SysQueueRule> rules =  Lists.newArrayList();
			for(int j=0;j<children.size();j++){
				if(children.get(j).getParentID().equals(rule.getId())){
					rules.add(children.get(j));
				}		
			}			
			rule.setId(StringUtil.generationUUID());
			if(rule.getRuleLevel() == 1) {
				result.add(rule);
			}
			for(int j=0; j<rules.size(); j++){
				SysQueueRule rule2 = rules.get(j);
				rule2.setParentID(rule.getId());
				// Level-2 children keep their id here, because the next pass still needs it to
				// find their level-3 children.
				if(rule2.getRuleLevel() == 3) {
					rule2.setId(StringUtil.generationUUID());
				}
				result.add(rule2);
			}
		}	
		return result;
	}
	
	private SysQueueRule buildSysQueueRule(SysQueueRule rule) {
		rule.setRuleName(setValue(rule.getRuleType(),rule.getRuleID()));
		return rule;
	}

	/**
	 * Rule type 1 reads an examine type, 2 an insurance record and 3 an examine room; any other
	 * type, or a blank id, yields an empty name. The referenced record must exist, as its getter
	 * is called on the lookup result directly.
	 */
	private String setValue(int ruleType, String ruleID) {
		String name = "";
		if(StringUtil.isValid(ruleID)){
			switch (ruleType) {
				case 1:
					name = sysExamineTypeService.selectByPrimaryKey(ruleID).getExamineType();
					break;
				case 2:
					name = sysStayInsuService.selectByPrimaryKey(ruleID).getStayInsu();
					break;
				case 3:
					name = sysExamineRoomService.selectByPrimaryKey(ruleID).getExamineRoom();
					break;
				default:
					break;
			}
		}
		return name;
	}
	
	@Override
	public SysQueueList getOneQueueList(Map<String, Object> props) {
		List<SysQueueList> list=sysQueueListMapper.getSysQueueListsByParam(props);
		 // queueTime  hospitalID departmentID studyType examineType stayInsu examineRoomID	
		//先按条件pop 如果无队列 去掉条件再来一次				
		if(list==null||list.size()==0){
			// Mutates the caller's map: the retry drops rule filtering, and the flag stays in
			// props for later calls that reuse the same map.
			props.put("noRule", "0");
			list=sysQueueListMapper.getSysQueueListsByParam(props);
		}	
		return getOneQueueList(list,props);
	}	
		
	//多个队列按照队列优先级来判断
	private SysQueueList getOneQueueList(List<SysQueueList> list,Map<String, Object> props){
		if(list!=null&&list.size()>0){
			SysQueueList queue=new SysQueueList("");
			// A single match is returned directly; more than one is resolved by priority.
			if(list.size()==1){
				queue=list.get(0);
			}else{
				if(props.get("noRule")!=null){
					queue=getOneQueueList(list);
				}else{
					queue=getOneQueueList(list);
				}
			}
			return queue;
		}else{
			return null;
		}
	}

	/**
	 * The comparator reverses the natural order, so max returns the queue with the smallest
	 * priority value: with priorities 3 and 1, the queue with 1 is chosen. The list must be
	 * non-empty for get() to succeed.
	 */
	private SysQueueList getOneQueueList(List<SysQueueList> list) {

		SysQueueList queue = list.stream().max(new Comparator<SysQueueList>() {
			@Override
			public int compare(SysQueueList o1, SysQueueList o2) {
				return new Integer(o2.getPriority()).compareTo(Integer.valueOf(o1.getPriority()));
			}
		}).get();
		return queue;
	}
	
	private List<SysPreCreateQueueNO> creatOneQueueNumber(SysQueueList queue,String queueTime){
		logger.info("开始创建排队号,时间："+DateUtil.getDateTime());
		int perValue=queue.getPreValue();
		int perTimeInteval=queue.getPreTimeInterval();
		String reserveQueueNO=queue.getReserveQueueNO();
		List<Integer> reserveQueue=Lists.newArrayList();
		// Reserved numbers are stored as a caret-separated list such as "3^8"; each part must
		// parse as an integer, or parsing throws.
		if(StringUtil.isValid(reserveQueueNO)){
			String[] nos=reserveQueueNO.split("\\^");
			for (String no : nos) {
				reserveQueue.add(Integer.parseInt(no));
			}
		}
		
		int createRule=queue.getCreateRule();
		int mTotalNum=CommonUtils.queueNumberCount(queue.getmIntervalTimeMillis(),perValue, perTimeInteval);
		int aTotalNum=CommonUtils.queueNumberCount(queue.getaIntervalTimeMillis(),perValue, perTimeInteval);
		SysQueueNumber obj=new SysQueueNumber();
		obj.setPrefixQueueNO(queue.getPrefixQueueNO());
		obj.setQueueTime(queueTime);
		// Minutes between consecutive numbers, found by integer division: an interval of 30 with 4
		// numbers per interval gives 7. A preValue of 0 throws an ArithmeticException.
		int gap=(queue.getPreTimeInterval()/queue.getPreValue());
		List<String> mqueueNos=DateUtil.dateAddMin(queueTime+" "+queue.getmStartTime(), gap, mTotalNum);
		List<String> aqueueNos=DateUtil.dateAddMin(queueTime+" "+queue.getaStartTime(), gap, aTotalNum);
		List<SysPreCreateQueueNO> nos=Lists.newArrayList();
		// Rule 1 keeps morning and afternoon as separate batches with their own numbering, each
		// starting at startQueueNO; any other rule than 0 or 1 generates nothing.
		if(createRule==1){
			//保留上午和下午队列			
			nos=intoRedis(obj, queue, mTotalNum, reserveQueue, 1,mqueueNos);						
			List<SysPreCreateQueueNO> anos=intoRedis(obj, queue, aTotalNum, reserveQueue, 2,aqueueNos);
			nos.addAll(anos);			
		}else if(createRule==0){ 		
			// Removes the morning entry at index mTotalNum so that the appended afternoon times
			// begin right after the last morning number, giving one continuous sequence.
			mqueueNos.remove(mTotalNum);
			mqueueNos.addAll(aqueueNos);
			nos=intoRedis(obj, queue, mTotalNum+aTotalNum, reserveQueue, 0,mqueueNos);					
		}	
		logger.info("结束创建排队号,时间："+DateUtil.getDateTime());
		return nos;
	}

	/**
	 * Numbers run from startQueueNO upward, padded to the queue's format length, and each one
	 * takes the time at the same index in queueNos, which must hold at least totalNum entries. The
	 * batch is saved to both Redis (without expiry) and the database.
	 */
	private List<SysPreCreateQueueNO> intoRedis(SysQueueNumber obj, 
			SysQueueList queue, int totalNum, List<Integer> reserveQueue,int timeFlag,List<String> queueNos) {
		String queueNO;
		SysPreCreateQueueNO preCreateQueueNO;
		int startQueueNO=queue.getStartQueueNO();
		List<SysPreCreateQueueNO> isReseverNumbers=Lists.newArrayList();
		List<SysPreCreateQueueNO> noReseverNumbers=Lists.newArrayList();
		List<SysPreCreateQueueNO> nos=Lists.newArrayList();
		// With start 1 and reserve list [3, 8], indexes 2 and 7 become reserved numbers 3 and 8,
		// and every other number goes to the regular list.
		for (int i = 0; i < totalNum; i++) {
			queueNO=CommonUtils.formatLengthStr(queue.getFormatLength(),i+startQueueNO);
			preCreateQueueNO=new SysPreCreateQueueNO(queue.getId(),
					queue.getPrefixQueueNO(),queueNO,obj.getQueueTime(),queueNos.get(i));
			boolean isResever=false;
			if(reserveQueue.size()>0){
				for(int j=0;j<reserveQueue.size();j++){
					if(i+startQueueNO==reserveQueue.get(j)){
						isResever=true;
						// Matched entries are removed from the shared list, so under rule 1 a
						// reserved number flagged in the morning batch is not flagged again in the
						// afternoon one.
						reserveQueue.remove(j);
						break;
					}
				}
			}
			if(isResever){
				preCreateQueueNO.setReserveFlag(1);
				//保留的
				isReseverNumbers.add(preCreateQueueNO);
			}else{
				//未被保留
				noReseverNumbers.add(preCreateQueueNO);
			}
			nos.add(preCreateQueueNO);
		}
		obj.setIsReseverNumbers(isReseverNumbers);
		obj.setNoReseverNumbers(noReseverNumbers);
		obj.setTimeFlag(timeFlag);
		// The key ends with timeFlag (0, 1 or 2), and readers rebuild it with the queue's
		// createRule.
		RedisUtil.setNoExpiry("spring:session:queue_number:"+obj.getQueueTime()+timeFlag+queue.getId(), obj);
		sysQueueListMapper.insertSysPreCreateQueues(nos);		
		return nos;
	}

	@Override
	public void updateQueueNumber(Map<String, Object> props) {
		String id=props.get("id")==null?"":String.valueOf(props.get("id"));
		String queueNO=String.valueOf(props.get("queueNO")); 
		String queueTime=String.valueOf(props.get("queueTime"));
		String queueListID=String.valueOf(props.get("queueListID"));
		// Both flags are unboxed directly and must be present as Integers.
		int usedFlag=(Integer) props.get("usedFlag"); 
		int lockFlag=(Integer) props.get("lockFlag");
		String partName=props.get("partName")!=null?(String)props.get("partName"):""; 
		String chineseName=props.get("chineseName")!=null?(String)props.get("chineseName"):"";
		Integer patientSex=props.get("patientSex")!=null?(Integer)props.get("patientSex"):null;	
		// A used number is always also locked.
		if(usedFlag==1){
			lockFlag=1;
		}
		// With an id, the stored row's time, number and list id take precedence over the values
		// passed in, and an unknown id ends the call silently.
		if(StringUtil.isValid(id)){
			SysPreCreateQueueNO preQueue=sysQueueListMapper.getSysPreCreateQueueNOByID(id);
			if(preQueue==null){
				return;
			}else{
				queueTime=preQueue.getQueueTime();
				queueNO=preQueue.getQueueNO();
				queueListID=preQueue.getQueueListID();
			}			
		}
		int count=sysQueueListMapper.updateSysPreQueueNO(MapBuilder.with("id", id).and("queueNO", queueNO)
				.and("queueTime", queueTime).and("queueListID", queueListID)
				.and("usedFlag", usedFlag).and("lockFlag", lockFlag)
				.and("chineseName",chineseName).and("partName",partName)
				.and("patientSex", patientSex).build());
		// The Redis cache is only touched when the database update changed a row; the cached entry
		// is matched by queue number, reserved list first.
		if(count>0){
			//1、redis数据更新
			//2、解锁
			SysQueueList queue=sysQueueListMapper.getQueueListById(queueListID);
			String redisKey="spring:session:queue_number:"+queueTime+queue.getCreateRule()+queueListID;
			SysQueueNumber obj=(SysQueueNumber)RedisUtil.getNoExpiry(redisKey);
			if(obj==null){
				return ;
			}		
			boolean toContinue=true;
			//输入的为预留的队列
			for (SysPreCreateQueueNO no : obj.getIsReseverNumbers()) {
				if(no.getQueueNO().equals(queueNO)){
					no.setLockFlag(lockFlag);
					no.setUsedFlag(usedFlag);
					no.setLockStratTime(System.currentTimeMillis());
					no.setChineseName(chineseName);
					no.setPartName(partName);
					if(patientSex!=null){
						no.setPatientSex(patientSex);
					}
					//解锁
					RedisUtil.del("spring:session:queue_number_locked:"+no.getId());
					toContinue=false;
					break;
				}
			}
			if(toContinue){
				for (SysPreCreateQueueNO no : obj.getNoReseverNumbers()) {
					if(no.getQueueNO().equals(queueNO)){
						no.setLockFlag(lockFlag);
						no.setUsedFlag(usedFlag);
						no.setLockStratTime(System.currentTimeMillis());
						no.setChineseName(chineseName);
						no.setPartName(partName);
						if(patientSex!=null){
							no.setPatientSex(patientSex);
						}
						//解锁
						RedisUtil.del("spring:session:queue_number_locked:"+no.getId());
						break;
					}
				}
			}		
			// The whole day object is written back, since the changes were made on the copy read
			// from Redis.
			RedisUtil.setNoExpiry(redisKey, obj);
		}
		
	}
	
	@Override
	@Transactional
	public SysPreQueueNOVo getSysPreCreateQueueList(Map<String, Object> props) {
		SysPreQueueNOVo vo=new SysPreQueueNOVo();
		List<Map<String,Object>> weekinfos=Lists.newArrayList();
		// queueTime  hospitalID departmentID studyType examineType stayInsu examineRoomID	
		//先按条件pop 如果无队列 去掉条件再来一次
		SysQueueList queue=getOneQueueList(props);
		if(queue==null||StringUtil.isEmpty(queue.getId())){
			throw new ControllerException("无需预约或无排队号队列。");
		}
		//预约开始时间
		long longTime=Long.parseLong(String.valueOf(props.get("queueTime")));
		String queueTime=DateUtil.timeMillis2String(longTime,"");
		longTime=Long.parseLong(String.valueOf(props.get("startTime")));
		String startTime=DateUtil.timeMillis2String(longTime,"");
		int day=0;
		//未传开始时间时从次日算起
		if(longTime==0){
			day=1;
		}		
		String preBeginTime=DateUtil.getNextStrDate(startTime,day,"");
		queueTime=DateUtil.getNextStrDate(queueTime,day,"");
		vo.setPreTime(preBeginTime);
		// Full capacity of one day, morning plus afternoon, used for days that have no numbers
		// yet.
		int totalPerDayCount=CommonUtils.queueNumberCount(queue.getmIntervalTimeMillis()+queue.getaIntervalTimeMillis(),
				queue.getPreValue(), queue.getPreTimeInterval());
		//查询预约时间段内的号
		List<SysPreCreateQueueNO> list=sysQueueListMapper.getPreQueueNOsByParam(MapBuilder
				.with("queueTimeStart", preBeginTime).and("queueTimeEnd", 
						DateUtil.getNextStrDate(startTime,8,""))
				.and("queueListID",queue.getId()).build());
		List<SysPreCreateQueueNO> fList=Lists.newArrayList();
	    // Builds seven days of summary, each with its date label, weekday and count of free
	    // numbers.
	    for (int i = 0; i < 7; i++) {
	    	String time=DateUtil.getNextStrDate(startTime,i+day,"");
	    	final String preTime=time;
	    	Map<String,Object> map=Maps.newHashMap();
	    	map.put("dateTime", DateUtil.getOneWeekInfo(startTime,"MM月dd日 ",i+day));
	    	map.put("dateWeek", DateUtil.getOneWeekInfo(startTime,"E",i+day));
	    	map.put("timeMilli", DateUtil.getWeekInfo(startTime,i+day));
	    	long count=list.stream().filter(n->n.getQueueTime().equals(preTime)
	    			&&n.getUsedFlag()==0&&n.getLockFlag()==0).count();
	    	// Zero free numbers in the database means the day is either full or not generated; a
	    	// missing Redis entry marks it as not generated, so the full capacity is shown.
	    	if(count==0){
	    		String innerkey="spring:session:queue_number:"+preTime+queue.getCreateRule()+queue.getId();
	    		if(RedisUtil.getNoExpiry(innerkey)==null){
	    			count=totalPerDayCount;
	    		}
	    	}
	    	map.put("lastPreCount", count);
	    	weekinfos.add(map);
	    }
	    vo.setWeekinfos(weekinfos);
	    
	    final String preTime=queueTime;
	    String key="spring:session:queue_number:"+queueTime+queue.getCreateRule()+queue.getId();	    
		// Generates the selected day on first view; the fresh list then replaces the database
		// query result.
		if(RedisUtil.get(key)==null){
			fList=creatOneQueueNumber(queue,queueTime);
		}	
		if(fList.size()>0){
			list=fList;
		}else{
			list=list.stream().filter(n->n.getQueueTime().equals(preTime)).collect(Collectors.toList());
		}
		
		//上午号
		List<SysPreInnerQueueNoVo> mVos=getPreInnerQueues(queue.getmIntervalTimeMillis(),
				queue.getPreTimeInterval(), queueTime, queue.getmStartTime(), list);
		vo.setmVos(mVos);
		//下午号
		List<SysPreInnerQueueNoVo> aVos=getPreInnerQueues(queue.getaIntervalTimeMillis(),
				queue.getPreTimeInterval(), queueTime, queue.getaStartTime(), list);
		vo.setaVos(aVos);			
		return vo;
	}

	private List<SysPreInnerQueueNoVo> getPreInnerQueues(int intervalTimeMillis,
			int preTimeInterval,String preBeginTime,String startTime,List<SysPreCreateQueueNO> list) {
		List<SysPreInnerQueueNoVo> vos=Lists.newArrayList();
		// Slot count from whole minutes: 14,400,000 ms is 240 minutes, and with a 30-minute
		// interval that gives 8 slots. An interval of 0 throws.
		int mCount=(intervalTimeMillis/1000/60)/preTimeInterval;
		List<String> startTimes=DateUtil.dateAddMin(preBeginTime+" "+startTime, preTimeInterval, mCount);
		for (int i = 0; i < mCount; i++) {
			String stratTime=startTimes.get(i);
			// Reads index i+1, so dateAddMin must return at least mCount+1 times to close the last
			// slot.
			String stratEnd=startTimes.get(i+1);
			SysPreInnerQueueNoVo nVo=new SysPreInnerQueueNoVo();
			nVo.setPreQueueTime(stratTime+"-"+stratEnd);
			// A number falls in a slot when its examine time lies between the slot's start and end
			// as compared by CommonUtils.isLater.
			nVo.setNos(list.stream().filter(n->
					CommonUtils.isLater(n.getExamineTime(), stratTime,true)
					&&CommonUtils.isLater(stratEnd, n.getExamineTime(),false)
			).collect(Collectors.toList()));
			vos.add(nVo);
		}
		return vos;
	}

	@Override
	public void forcedUnlockedQueue(String queueID) {
		unlockedQueue(queueID,0);		
	}

	/**
	 * Mode 0 only unlocks; mode 1 also blanks the number through blkQueueNO and clears the stored
	 * patient fields, so it can be booked again. The cached lock record is the entry point:
	 * without it only the database row is updated.
	 */
	private void unlockedQueue(String queueID, int unlockOrRelease) {
		SysPreCreateQueueNO queueNo =(SysPreCreateQueueNO) RedisUtil
				.getNoExpiry("spring:session:queue_number_locked:"+queueID);
		Map<String,Object> props=MapBuilder.with("id", queueID).and("lockFlag", 0).build();
		if(queueNo!=null){		
			SysQueueList queueList =sysQueueListMapper.getQueueListById(queueNo.getQueueListID());
			String key="spring:session:queue_number:"+queueNo.getQueueTime()+queueList.getCreateRule()+queueList.getId();
			SysQueueNumber obj=(SysQueueNumber)RedisUtil.getNoExpiry(key);
			if(obj!=null){
				boolean toContinue=true;
				for (SysPreCreateQueueNO no : obj.getIsReseverNumbers()) {
					// Matched by id here, where the lock and update paths match by queue number.
					if(no.getId().equals(queueID)){
						no.setLockFlag(0);
						if(unlockOrRelease==1){
							//释放号码
							no.blkQueueNO(no);
						}
						toContinue=false;
						//解锁 
						RedisUtil.del("spring:session:queue_number_locked:"+no.getId());
						break;
					}
				}
				if(toContinue){
					for (SysPreCreateQueueNO no : obj.getNoReseverNumbers()) {
						if(no.getId().equals(queueID)){
							no.setLockFlag(0);
							if(unlockOrRelease==1){
								//释放预约成功的队列
								no.blkQueueNO(no);
							}
							//解锁 
							RedisUtil.del("spring:session:queue_number_locked:"+no.getId());
							break;
						}
					}
				}		
				RedisUtil.setNoExpiry(key, obj);
			}
		}			
		if(unlockOrRelease==1){
			//释放失败的缓存队列
			props.put("usedFlag", 0);
			props.put("partName","");
			props.put("chineseName","");
			props.put("patientSex", 0);
		}
		// The database update always runs, whether or not a lock record or cached day was found.
		sysQueueListMapper.updateSysPreQueueNO(props);
	}

	@Override
	@Transactional
	public void reserveQueueListAgain(Map<String, Object> props) {
		logger.info("变更预约开始......");
		String queueID=String.valueOf(props.get("queueID"));
		if(StringUtil.isEmpty(queueID)){
			throw new ControllerException("原排队号为空,请联系管理员！");
		}
		String newQueueID=String.valueOf(props.get("newQueueID"));
		// The old number is released before the new one is locked, so both changes fall in the
		// same database transaction.
		unlockedQueue(queueID,1);
		lockPreQueueNumber(newQueueID);
		logger.info("变更预约结束......");
	}
	
	@Override
	public SysPreCreateQueueNO getSysPreCreateQueueNO(Map<String, Object> props) {		
		return sysQueueListMapper.getSysPreCreateQueueNO(props);
	}
	
	@Override
	public SysPreCreateQueueNO getSysPreCreateQueueNOByID(String id) {		
		return sysQueueListMapper.getSysPreCreateQueueNOByID(id);
	}
	

	@Override
	public int deleteSysPreCreateQueueNOsByTime(String queueTime) {		
		return sysQueueListMapper.deleteSysPreCreateQueueNOsByTime(queueTime);
	}

	@Override
	public void lockPreQueueNumber(String queueID) {
		// An unknown id ends the call without changing anything.
		SysPreCreateQueueNO preQueue=sysQueueListMapper.getSysPreCreateQueueNOByID(queueID);
		if(preQueue==null){
			return;
		}		
		String queueTime=preQueue.getQueueTime();
		String queueNO=preQueue.getQueueNO(); 
		SysQueueList queue=sysQueueListMapper.getQueueListById(preQueue.getQueueListID());
		String redisKey="spring:session:queue_number:"+queueTime+queue.getCreateRule()+preQueue.getQueueListID();
		SysQueueNumber obj=(SysQueueNumber)RedisUtil.getNoExpiry(redisKey);
		if(obj!=null){
			boolean toContinue=true;
			//输入的为预留的队列
			for (SysPreCreateQueueNO no : obj.getIsReseverNumbers()) {
				if(no.getQueueNO().equals(queueNO)){
					no.setLockFlag(1);
					no.setLockStratTime(System.currentTimeMillis());
					//锁住
					toContinue=false;
					// The lock record is stored under the id passed in, which is the key that
					// unlockedQueue later reads to find the number.
					RedisUtil.setNoExpiry("spring:session:queue_number_locked:"+queueID, no);
					break;
				}
			}
			if(toContinue){
				for (SysPreCreateQueueNO no : obj.getNoReseverNumbers()) {
					if(no.getQueueNO().equals(queueNO)){
						no.setLockFlag(1);
						no.setLockStratTime(System.currentTimeMillis());
						RedisUtil.setNoExpiry("spring:session:queue_number_locked:"+queueID, no);
						break;
					}
				}
			}		
			RedisUtil.setNoExpiry(redisKey, obj);
		}
		// The database lock flag is set even when the day's cache entry is missing.
		sysQueueListMapper.updateSysPreQueueNO(
				MapBuilder.with("id", queueID).and("lockFlag", 1).build());
	}

}
