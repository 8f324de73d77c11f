/*
 * Stores number configurations with their format rules and issues the next number for a
 * configuration. Saving a configuration rewrites its whole rule set and stores the concatenated
 * rule values as formatResult. getOneNumberConfig picks a configuration by exam type, derives a
 * date suffix from the date pattern found in formatResult, increments a per-configuration,
 * per-period counter kept in Redis, and renders the number with getNumber. Counter issuing is
 * synchronized on this bean, so calls through this instance run one at a time.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Maps;
import com.daltelin.commons.NumberConfig;
import com.daltelin.mappers.sys.SysNumberConfigMapper;
import com.daltelin.models.base.LockObject;
import com.daltelin.models.sys.SysConfigRule;
import com.daltelin.models.sys.SysNumberConfig;
import com.daltelin.service.sys.SysNumberConfigService;
import com.daltelin.support.exception.ServiceException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysNumberConfigServiceImpl implements SysNumberConfigService {

	@Autowired
	private SysNumberConfigMapper sysNumberConfigMapper;

	@Override
	public List<SysNumberConfig> getSysNumberConfigs(Map<String, Object> props) {
		return sysNumberConfigMapper.getSysNumberConfigs(props);
	}

	@Override
	@Transactional
	public int insertSysNumberConfig(SysNumberConfig sysNumberConfig) {
		// Rules are written first because they produce the formatResult stored on the
		// configuration row.
		String formatResult = insertSysConfigRule(sysNumberConfig.getRules(), sysNumberConfig.getId());
		sysNumberConfig.setFormatResult(formatResult);
		int count = sysNumberConfigMapper.insertSysNumberConfig(sysNumberConfig);
		return count;
	}

	@Override
	@Transactional
	public void deleteSysNumberConfig(String id) {
		// Rules are removed only when a configuration row was actually deleted.
		int count = sysNumberConfigMapper.deleteSysNumberConfig(id);
		if (count > 0) {
			sysNumberConfigMapper.deleteSysRuleByConfigId(id);
		}
	}

	@Override
	@Transactional
	public void updateSysNumberConfig(SysNumberConfig sysNumberConfig) {
		// Update replaces the rule set wholesale: old rules are deleted, then the new ones are
		// inserted with fresh ids.
		sysNumberConfigMapper.deleteSysRuleByConfigId(sysNumberConfig.getId());
		String formatResult = insertSysConfigRule(sysNumberConfig.getRules(), sysNumberConfig.getId());
		sysNumberConfig.setFormatResult(formatResult);
		sysNumberConfigMapper.updateSysNumberConfig(sysNumberConfig);
	}

	/**
	 * Concatenates rule values in list order, e.g. "AB", "yyyyMMdd", "0000" give "AByyyyMMdd0000";
	 * a null or empty list inserts nothing and returns "".
	 */
	private String insertSysConfigRule(List<SysConfigRule> rules, String configID) {
		StringBuffer formatResult = new StringBuffer();
		if (rules != null && rules.size() > 0) {
			for (SysConfigRule rule : rules) {
				rule.setId(StringUtil.generationUUID());
				rule.setConfigID(configID);
				formatResult.append(rule.getRuleValue());
			}
			sysNumberConfigMapper.insertRules(rules);
		}
		return formatResult.toString();
	}

	@Override
	public int countSysNumberConfig(Map<String, Object> props) {
		return sysNumberConfigMapper.countSysNumberConfig(props);
	}

	@Override
	public boolean existSysNumberConfig(Map<String, Object> props) {
		return sysNumberConfigMapper.countSysNumberConfig(props) > 0 ? true : false;
	}

	@Override
	public synchronized Map<String, Object> getOneNumberConfig(Map<String, Object> props) {
		List<SysNumberConfig> list = sysNumberConfigMapper.getSysNumberConfigs(props);
		String examineTypeID = (String) props.get("examineTypeID");
		// props must hold numberType as an Integer; a missing key fails when it is unboxed.
		int numberType = (int) props.get("numberType");
		String queueTime = props.get("queueTime") != null ? (String) props.get("queueTime") : "";
		SysNumberConfig numConfig = new SysNumberConfig();
		if (list == null || list.size() == 0) {
			throw new ServiceException("无" + NumberConfig.getName(numberType) + "号码规则,请配置号码规则！");
		}
		// 若配置的规则是按就诊类型区分，按就诊类型选取规则
		if (list != null && list.size() > 1 && StringUtil.isValid(examineTypeID)) {
			// An exact exam-type match wins at once; otherwise index ends on the last config
			// without a type, and with neither numConfig becomes null and the check below throws.
			// With several configs and no valid examineTypeID, numConfig stays the blank object
			// and fails the id check.
			int index = 0;
			boolean hasType = false;
			boolean noType = false;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				String exType = list.get(i).getExamineTypeID();
				if (examineTypeID.equals(exType)) {
					numConfig = list.get(i);
					hasType = true;
					break;
				} else if (!StringUtil.isValid(exType)) {
					index = i;
					noType = true;
					continue;
				}
			}
			if (!hasType) {
				if (noType) {
					numConfig = list.get(index);
				} else {
					numConfig = null;
				}
			}
		}
		// 若配置的规则是不按就诊类型区分，检验就诊类型是否为空或者存在
		if (list.size() == 1) {
			numConfig = list.get(0);
			if (StringUtil.isValid(numConfig.getExamineTypeID()) && !numConfig.getExamineTypeID().equals(examineTypeID)) {
				throw new ServiceException("无[" + NumberConfig.getName(numberType) + "]号码规则,请配置号码规则！");
			}
		}

		LockObject obj = (LockObject) RedisUtil.get(getRedisKey(numberType));
		if (obj == null) {
			RedisUtil.set(getRedisKey(numberType), new LockObject());
		}
		Map<String, Object> result = Maps.newHashMap();
		if (numConfig == null || numConfig.getId() == null) {
			throw new ServiceException("无[" + NumberConfig.getName(numberType) + "]号码规则,请配置号码规则！");
		}
		// queueTime is read as epoch milliseconds; without it the current time is used.
		String queueTime2 = StringUtil.isEmpty(queueTime) ? (System.currentTimeMillis() + "") : (queueTime);
		String formatResult = numConfig.getFormatResult();
		String pattern = "";
		// Longer patterns are tested first because "yyyy" and "yy" also match inside longer ones.
		if (formatResult.contains("yyyyMMdd")) {
			pattern = "yyyyMMdd";
		} else if (formatResult.contains("yyyyMM")) {
			pattern = "yyyyMM";
		} else if (formatResult.contains("yyyy")) {
			pattern = "yyyy";
		} else if (formatResult.contains("yyMMdd")) {
			pattern = "yyMMdd";
		} else if (formatResult.contains("yyMM")) {
			pattern = "yyMM";
		} else if (formatResult.contains("yy")) {
			pattern = "yy";
		}

		// The date text keeps a separate counter per period, e.g. pattern yyyyMM starts a new
		// counter each month; with no pattern one counter serves the configuration.
		String dateKey = StringUtil.isEmpty(pattern) ? "" : DateUtil.timeMillis2String(Long.parseLong(queueTime2), pattern);
		Integer curValue = (Integer) RedisUtil.getNoExpiry("spring:session:config_number_no:" + numConfig.getId() + dateKey);
		// Start values: an explicit queueTime with no counter starts from 0, so the first number
		// equals the step; configType 2 starts at startNumber - step (start 100, step 1 gives 99,
		// then 100); any other type continues from hasMaxValue.
		if (StringUtil.isValid(queueTime) && curValue == null) {// 若指定了时间，并且那天还没有号被用过，curValue=0起号
			curValue = 0;
		} else {
			if (curValue == null) {
				if (numConfig.getConfigType() == 2) {// 如果是循环
					curValue = numConfig.getStartNumber() - numConfig.getIncreaseStep();// 起号数-步长作为当前值，加上步长后得到起号数
				} else {
					curValue = numConfig.getHasMaxValue();
				}
			}
		}
		curValue += numConfig.getIncreaseStep();
		// Written without expiry, so the counter survives until the key is replaced.
		RedisUtil.setNoExpiry("spring:session:config_number_no:" + numConfig.getId() + dateKey, curValue);

		result.put("curValue", curValue);
		result.put("formatResult", getNumber(numConfig.getFormatResult(), curValue, queueTime2));
		// hasMaxValue in the result is the value just issued.
		result.put("hasMaxValue", curValue);
		result.put("id", numConfig.getId());
		return result;

	}

	/**
	 * Keeps a prefix of formatResult and fills the remaining padding with the value,
	 * right-aligned: padding "0000" with value 7 gives "0007", while padding "00" with value 123
	 * is too short, so "123" is appended whole.
	 */
	private static String getNumber(String formatResult, int value, String queueTime) {
		String pattern = "";
		if (formatResult.contains("yyyyMMdd")) {
			pattern = "yyyyMMdd";
		} else if (formatResult.contains("yyyyMM")) {
			pattern = "yyyyMM";
		} else if (formatResult.contains("yyyy")) {
			pattern = "yyyy";
		} else if (formatResult.contains("yyMMdd")) {
			pattern = "yyMMdd";
		} else if (formatResult.contains("yyMM")) {
			pattern = "yyMM";
		} else if (formatResult.contains("yy")) {
			pattern = "yy";
		}
		// Position is taken before the date text replaces the pattern; with no pattern indexOf("")
		// gives 0.
		int begin = formatResult.indexOf(pattern);

		if (pattern.length() > 0) {
			formatResult = formatResult.replace(pattern, DateUtil.getDateTime(Long.parseLong(queueTime), pattern));
		}
		int endOfAlp = StringUtil.endOfAlp(formatResult);
		int formatLenth = 0;
		// The prefix length comes from StringUtil.endOfAlp, plus the pattern length when the date
		// does not start the string; a leading date with endOfAlp -1 keeps just the date's length.
		if (begin == 0) {
			if (endOfAlp == -1) {
				formatLenth = pattern.length();
			} else {
				formatLenth = endOfAlp + 1;
			}
		} else {
			formatLenth = endOfAlp + 1 + pattern.length();
		}
		int waterLenth = formatResult.length() - formatLenth;
		String waterStr = formatResult.substring(formatLenth);
		String result = formatResult.substring(0, formatLenth);
		int valueLenth = String.valueOf(value).length();
		if (waterLenth < valueLenth) {
			result = result + value;
		} else {
			result += waterStr.substring(0, waterStr.length() - valueLenth) + value;
		}
		return result;
	}

	/**
	 * Builds the Redis key for a number type from SysNumberConfig.Type's name for that ordinal.
	 */
	private String getRedisKey(int numberType) {
		return "spring:session:config_number:" + SysNumberConfig.Type.fromOrdinal(numberType).getName();
	}

	@Override
	public void updateSysNumberConfigMaxValue(Map<String, Object> map) {
		sysNumberConfigMapper.updateSysNumberConfigMaxValue(map);
	}
}
