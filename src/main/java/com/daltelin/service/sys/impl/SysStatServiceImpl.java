/*
 * Seeds and reads statistics settings in three parts: dimensions, items and totals, each with its
 * own mapper. getStat and verificationStatItem run the same three queries with one filter map.
 * When all three come back empty, insertStat creates a default set for the stat type and writes
 * it. updateStat first clears the need-stat flag on rows matching the filter. It then sets the
 * flag again only on the dimension, items and totals the caller chose. insertStat picks which
 * defaults to write by comparing statType with StatTypeEnum constant names.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.StatDimensionEnum;
import com.daltelin.commons.StatItemEnum;
import com.daltelin.commons.StatTotalEnum;
import com.daltelin.commons.StatTypeEnum;
import com.daltelin.mappers.sys.SysStatDimensionMapper;
import com.daltelin.mappers.sys.SysStatItemMapper;
import com.daltelin.mappers.sys.SysStatTotalMapper;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.sys.SysStatDimension;
import com.daltelin.models.sys.SysStatItem;
import com.daltelin.models.sys.SysStatTotal;
import com.daltelin.service.sys.SysStatService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysStatServiceImpl implements SysStatService {
    /**
     * All three mappers get the same props map, so a key added for one query also filters the
     * other two.
     */
    @Autowired
    private SysStatDimensionMapper sysStatDimensionMapper;
    @Autowired
    private SysStatItemMapper sysStatItemMapper;
    @Autowired
    private SysStatTotalMapper sysStatTotalMapper;

    /**
     * Builds the filter from the expense parameter, so a scope gets its default rows even when the
     * caller does not need them returned.
     */
    @Override
    @Transactional
    public void verificationStatItem(RisExpenseManagerParam expenseManagerParam) {
        // The filter includes state = STATUS_ENABLE along with the scope keys, and insertStat
        // reads systemID, hospitalID, departmentID and statType back out of this same map.
        Map<String, Object> props = MapBuilder.with("systemID", expenseManagerParam.getSystemID())
                .and("hospitalID", expenseManagerParam.getHospitalID())
                .and("departmentID", expenseManagerParam.getDepartmentID())
                .and("statType", expenseManagerParam.getStatType())
                .and("state", Constants.STATUS_ENABLE).build();
        List<SysStatDimension> dimensions = sysStatDimensionMapper.getSysStatDimension(props);
        List<SysStatItem> items = sysStatItemMapper.getSysStatItem(props);
        List<SysStatTotal> totals = sysStatTotalMapper.getSysStatTotal(props);
        // Seeding runs only when all three lists are empty, so a scope with rows in any one part
        // is never topped up.
        if(dimensions.size() == 0 && items.size() == 0 && totals.size() == 0) {
            insertStat(props);
        }
    }

    /**
     * Returns the stored rows, or seeds and returns the defaults for a scope that has none.
     */
    @Override
    @Transactional
    public Map<String, Object> getStat(Map<String, Object> props) {
        List<SysStatDimension> dimensions = sysStatDimensionMapper.getSysStatDimension(props);
        List<SysStatItem> items = sysStatItemMapper.getSysStatItem(props);
        List<SysStatTotal> totals = sysStatTotalMapper.getSysStatTotal(props);
        // A stat type that insertStat does not handle writes nothing and yields null here, and
        // every later call tries to seed it again.
        if(dimensions.size() == 0 && items.size() == 0 && totals.size() == 0) {
            return insertStat(props);
        }
        return MapBuilder.with("dimensions", dimensions).and("items", items).and("totals", totals).build();
    }

    /**
     * Input keys are the scope filter for the reset, plus "dimension" as one String and "items"
     * and "totals" as String arrays.
     */
    @Override
    @Transactional
    public void updateStat(Map<String, Object> props) {
        // Clearing comes first so that only the chosen rows end up flagged; running the enable
        // steps before this would wipe them.
        sysStatDimensionMapper.updateNeedStatNo(props);
        sysStatItemMapper.updateNeedStatNo(props);
        sysStatTotalMapper.updateNeedStatNo(props);

        // A value of any other type under these keys, such as a List for items, makes the cast
        // throw ClassCastException.
        String dimension = (String) props.get("dimension");
        String[] items = (String[]) props.get("items");
        String[] totals = (String[]) props.get("totals");

        // With a null dimension, every dimension stays unflagged after the reset.
        if(dimension != null)
            sysStatDimensionMapper.updateNeedStatYes(dimension);

        // A null or empty array also leaves every item unflagged.
        if(items != null && items.length > 0)
            sysStatItemMapper.updateNeedStatYes(items);

        if(totals != null && totals.length > 0)
            sysStatTotalMapper.updateNeedStatYes(totals);
    }
    
    /**
     * Every candidate row is built up front, but each branch writes and returns only the rows for
     * its stat type; an unmatched statType writes nothing and returns null.
     */
    @Transactional
    private Map<String, Object> insertStat(Map<String, Object> props) {
        String systemID = (String) props.get("systemID");
        String hospitalID = (String) props.get("hospitalID");
        String departmentID = (String) props.get("departmentID");
        String statType = (String) props.get("statType");
        List<SysStatDimension> dimensions = Lists.newArrayList();
        List<SysStatItem> items = Lists.newArrayList();
        List<SysStatTotal> totals = Lists.newArrayList();
        
        // Only MONTH is created with NEED_STAT_YES, so month is the preselected dimension; the
        // trailing 1 to 3 number the rows within each part.
        SysStatDimension year = new SysStatDimension(systemID, hospitalID, departmentID, statType, StatDimensionEnum.YEAR.getName(), StatDimensionEnum.YEAR.getValue(), Constants.NEED_STAT_NO, 1);
        SysStatDimension month = new SysStatDimension(systemID, hospitalID, departmentID, statType, StatDimensionEnum.MONTH.getName(), StatDimensionEnum.MONTH.getValue(), Constants.NEED_STAT_YES, 2);
        SysStatDimension day = new SysStatDimension(systemID, hospitalID, departmentID, statType, StatDimensionEnum.DAY.getName(), StatDimensionEnum.DAY.getValue(), Constants.NEED_STAT_NO, 3);
        dimensions.add(year);
        dimensions.add(month);
        dimensions.add(day);
        
        // Every item and total starts with NEED_STAT_YES, so the seeded rows in these parts are
        // all preselected.
        SysStatItem examType = new SysStatItem(systemID, hospitalID, departmentID, statType, StatItemEnum.EXAMINE_TYPE.getName(), StatItemEnum.EXAMINE_TYPE.getValue(), Constants.NEED_STAT_YES, 1);
        SysStatItem stayInsu = new SysStatItem(systemID, hospitalID, departmentID, statType, StatItemEnum.STAY_INSU.getName(), StatItemEnum.STAY_INSU.getValue(), Constants.NEED_STAT_YES, 2);
        SysStatItem device = new SysStatItem(systemID, hospitalID, departmentID, statType, StatItemEnum.MODALITY.getName(), StatItemEnum.MODALITY.getValue(), Constants.NEED_STAT_YES, 3);
        SysStatItem examRoom = new SysStatItem(systemID, hospitalID, departmentID, statType, StatItemEnum.EXAM_ROOM.getName(), StatItemEnum.EXAM_ROOM.getValue(), Constants.NEED_STAT_YES, 4);
        
        // All four totals are used only by the fee, stay-insurance, workload, requesting-office,
        // requesting-doctor and exam-room types.
        SysStatTotal examineCount = new SysStatTotal(systemID, hospitalID, departmentID, statType, StatTotalEnum.EXAMINE_COUNT.getName(), StatTotalEnum.EXAMINE_COUNT.getValue(), Constants.NEED_STAT_YES, 1);
        SysStatTotal examinePartCount = new SysStatTotal(systemID, hospitalID, departmentID, statType, StatTotalEnum.EXAMINE_PART_COUNT.getName(), StatTotalEnum.EXAMINE_PART_COUNT.getValue(), Constants.NEED_STAT_YES, 2);
        SysStatTotal examineSplitePartCount = new SysStatTotal(systemID, hospitalID, departmentID, statType, StatTotalEnum.EXAMINE_SPLITE_PART_COUNT.getName(), StatTotalEnum.EXAMINE_SPLITE_PART_COUNT.getValue(), Constants.NEED_STAT_YES, 3);
        SysStatTotal examineFees = new SysStatTotal(systemID, hospitalID, departmentID, statType, StatTotalEnum.EXAMINE_FEES.getName(), StatTotalEnum.EXAMINE_FEES.getValue(), Constants.NEED_STAT_YES, 4);
        
        //收费 in 住院 in 工作量统计
        if(StatTypeEnum.FeesStat.name().equals(statType) || StatTypeEnum.StayInsuStat.name().equals(statType) || StatTypeEnum.WorkLoadSummary.name().equals(statType)) {
            // This is the only branch that writes dimensions, writing all three from year to day.
            sysStatDimensionMapper.insertSysStatDimension(year);
            sysStatDimensionMapper.insertSysStatDimension(month);
            sysStatDimensionMapper.insertSysStatDimension(day);

            items.add(examType);
            sysStatItemMapper.insertSysStatItem(examType);

            totals.add(examineCount);
            totals.add(examinePartCount);
            totals.add(examineSplitePartCount);
            totals.add(examineFees);
            sysStatTotalMapper.insertSysStatTotal(examineCount);
            sysStatTotalMapper.insertSysStatTotal(examinePartCount);
            sysStatTotalMapper.insertSysStatTotal(examineSplitePartCount);
            sysStatTotalMapper.insertSysStatTotal(examineFees);

            // The returned dimensions list holds year, month and day even though the method never
            // adds them in this branch's own code; they were added above.
            return MapBuilder.with("dimensions", dimensions).and("items", items).and("totals", totals).build();
        }
        //开单科室 开单医生
        if(StatTypeEnum.ReqOfficeStat.name().equals(statType) || StatTypeEnum.ReqDoctorStat.name().equals(statType)) {
            // The requesting-office and requesting-doctor types get two items and all four totals,
            // but no dimension rows.
            items.add(examType);
            items.add(stayInsu);
            sysStatItemMapper.insertSysStatItem(examType);
            sysStatItemMapper.insertSysStatItem(stayInsu);
            
            totals.add(examineCount);
            totals.add(examinePartCount);
            totals.add(examineSplitePartCount);
            totals.add(examineFees);
            sysStatTotalMapper.insertSysStatTotal(examineCount);
            sysStatTotalMapper.insertSysStatTotal(examinePartCount);
            sysStatTotalMapper.insertSysStatTotal(examineSplitePartCount);
            sysStatTotalMapper.insertSysStatTotal(examineFees);
            // The "dimensions" key maps to null rather than an empty list, so callers must check
            // for null.
            return MapBuilder.with("dimensions", null).and("items", items).and("totals", totals).build();
        }
        //检查室
        if(StatTypeEnum.ExamineRoomStat.name().equals(statType)) {
            // The exam-room type uses only the MODALITY item.
            items.add(device);
            sysStatItemMapper.insertSysStatItem(device);

            totals.add(examineCount);
            totals.add(examinePartCount);
            totals.add(examineSplitePartCount);
            totals.add(examineFees);
            sysStatTotalMapper.insertSysStatTotal(examineCount);
            sysStatTotalMapper.insertSysStatTotal(examinePartCount);
            sysStatTotalMapper.insertSysStatTotal(examineSplitePartCount);
            sysStatTotalMapper.insertSysStatTotal(examineFees);

            return MapBuilder.with("dimensions", null).and("items", items).and("totals", totals).build();
        }
        //检查医师
        if(StatTypeEnum.ShooterStat.name().equals(statType)) {
            // The ShooterStat type gets the examine-type and exam-room items and writes no totals.
            items.add(examType);
            items.add(examRoom);
            sysStatItemMapper.insertSysStatItem(examType);
            sysStatItemMapper.insertSysStatItem(examRoom);
            // Both "dimensions" and "totals" map to null here. The stored items still make later
            // calls skip seeding.
            return MapBuilder.with("dimensions", null).and("items", items).and("totals", null).build();
        }
        //准确率
        if(StatTypeEnum.CorrectRate.name().equals(statType)) {
            // The CorrectRate type stores only the stay-insurance item.
            items.add(stayInsu);
            sysStatItemMapper.insertSysStatItem(stayInsu);
            return MapBuilder.with("dimensions", null).and("items", items).and("totals", null).build();
        }

        //阳性率
        if(StatTypeEnum.MasculineStat.name().equals(statType)) {
            // The MasculineStat type stores the same two items as the requesting-office branch,
            // but no totals.
            items.add(examType);
            items.add(stayInsu);
            sysStatItemMapper.insertSysStatItem(examType);
            sysStatItemMapper.insertSysStatItem(stayInsu);
            return MapBuilder.with("dimensions", null).and("items", items).and("totals", null).build();
        }
        
        // Reached when statType matches none of the enum names above, including when it is null.
        return null;
    }
}
