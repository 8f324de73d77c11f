/*
 * Serves write templates through PlaWriteTemplateMapper and uses PlaExamineTypeMapper to fill in
 * each template's examine type. Insert and update take the same steps inside a transaction. When
 * the record is flagged as default, the mapper's default-template update for its examine type and
 * system runs first. The examine type is then copied from the looked-up type before the row is
 * written. Delete is a soft delete through the delete flag.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.mappers.pla.PlaWriteTemplateMapper;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.models.pla.PlaWriteTemplate;
import com.daltelin.service.pla.PlaWriteTemplateService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaWriteTemplateServiceImpl implements PlaWriteTemplateService {
    @Autowired
    private PlaWriteTemplateMapper plaWriteTemplateMapper;

    @Autowired
    private PlaExamineTypeMapper plaExamineTypeMapper;

    @Override
    public List<PlaWriteTemplate> loadPlaWriteTemplate(Map<String, Object> props) {
        return plaWriteTemplateMapper.loadPlaWriteTemplate(props);
    }

    @Override
    public int getPlaWriteTemplateCount(Map<String, Object> props) {
        return plaWriteTemplateMapper.getPlaWriteTemplateCount(props);
    }

    @Override
    public boolean checkPlaWriteTemplateExistByParas(Map<String, Object> props) {
        List<PlaWriteTemplate> list= plaWriteTemplateMapper.loadPlaWriteTemplate(props);
        // A null or empty list means no matching template; any row means one exists.
        if(null != list && list.size() > 0){
            return true;
        }
        return false;
    }

    @Override
    public int deleteByPrimaryKey(String id) {
        // Only the id and the delete flag are set, so the selective update marks the row deleted
        // instead of removing it.
        PlaWriteTemplate plaWriteTemplate = new PlaWriteTemplate();
        plaWriteTemplate.setId(id);
        plaWriteTemplate.setDeleteFlag(Constants.DELETED_YES);
        return plaWriteTemplateMapper.updateByPrimaryKeySelective(plaWriteTemplate);
    }

    @Transactional
    @Override
    public int insert(PlaWriteTemplate record) {
        // The default-template update runs only when the flag equals Constants.IS_DEFAULT_YES, and
        // it runs before the insert, within the same transaction.
        if (record.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
            plaWriteTemplateMapper.updateWriteTemlateDefaultTemplate(record.getExamineTypeID(), record.getSystemID());
        }
        // If the examine type id matches no row, the record keeps whatever examine type value it
        // was given.
        PlaExamineType plaExamineType =plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
        if(null != plaExamineType){
            record.setExamineType(plaExamineType.getExamineType());
        }
        return plaWriteTemplateMapper.insertSelective(record);
    }

    @Override
    public PlaWriteTemplate selectByPrimaryKey(String id) {
        return plaWriteTemplateMapper.selectByPrimaryKey(id);
    }

    @Transactional
    @Override
    public int updateByPrimaryKey(PlaWriteTemplate record) {
        // Follows the same steps as insert, so an update that sets the default flag runs the
        // default-template update before the selective row update.
        if (record.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
            plaWriteTemplateMapper.updateWriteTemlateDefaultTemplate(record.getExamineTypeID(), record.getSystemID());
        }
        PlaExamineType plaExamineType =plaExamineTypeMapper.selectByPrimaryKey(record.getExamineTypeID());
        if(null != plaExamineType){
            record.setExamineType(plaExamineType.getExamineType());
        }
        return plaWriteTemplateMapper.updateByPrimaryKeySelective(record);
    }
}
