/*
 * Reads and updates study, series and image rows in an image database, reached through the
 * injected DataSource with plain JDBC. RisImageManagerMapper supplies the study UIDs linked to an
 * examine and runs the work-list query. Each JDBC method checks that a DataSource is present,
 * opens its own connection in try-with-resources, and maps result columns onto WPacs model
 * objects. The read methods log exceptions and still return the list gathered so far, whereas
 * updateStuuid turns any failure into a ServiceException.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.mappers.ris.RisImageManagerMapper;
import com.daltelin.models.wpacs.WPacsImages;
import com.daltelin.models.wpacs.WPacsSeries;
import com.daltelin.models.wpacs.WPacsStudys;
import com.daltelin.service.ris.RisWpacsService;
import com.daltelin.support.exception.ServiceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisWpacsServiceiImpl implements RisWpacsService{
    private Log logger= LogFactory.getLog(RisWpacsServiceiImpl.class);
    @Autowired
    private DataSource dataSource;
    @Autowired
    private RisImageManagerMapper risImageManagerMapper;
    /**
     * Returns one WPacsSeries per series row of the given study UID. The study date comes from the
     * left-joined studys row, and imgCount comes from a correlated count of images that share both
     * the series UID and the study UID.
     */
    @Override
    public List<WPacsSeries> getSeriesByStuuid(String hospitalID, String systemID, String stuuid) {
        List<WPacsSeries> list= Lists.newArrayList();
        // Without a DataSource, only an info message is logged and an empty list comes back.
        if(dataSource!=null){
            logger.info("查询检查的序列");
            try(Connection con=dataSource.getConnection();
                PreparedStatement stm=con.prepareStatement("SELECT ser.*,stu.studate,(SELECT COUNT(1) FROM images img where img.srsuid=ser.srsuid AND img.stuuid=ser.stuuid) as imgCount FROM series ser LEFT JOIN studys stu ON ser.stuuid=stu.stuuid WHERE ser.stuuid=?")){
                stm.setString(1, stuuid);
                ResultSet resultSet=	stm.executeQuery();
                while (resultSet.next()) {
                    WPacsSeries wPacsSeries=new WPacsSeries();
                    wPacsSeries.setSrsUID(resultSet.getString("srsuid"));
                    wPacsSeries.setSrsID(resultSet.getString("srsid"));
                    wPacsSeries.setSrsDesc(resultSet.getString("srsdesc"));
                    wPacsSeries.setModality(resultSet.getString("modality"));
                    wPacsSeries.setStuUID(resultSet.getString("stuuid"));
                    wPacsSeries.setStuDate(resultSet.getString("studate"));
                    wPacsSeries.setImgCount(resultSet.getString("imgCount"));
                    list.add(wPacsSeries);
                }
            }catch (Exception e){
                logger.error(e.getMessage(),e);
            }
        }else{
            logger.info("无此院区链接，请设置sys_dblink对应的链接值！");
        }
        return list;
    }

    /**
     * Moves each listed series to stuuid by rewriting both its series row and all its image rows,
     * one series at a time, reusing the two prepared statements. An empty list runs no statements.
     */
    @Override
    public void updateStuuid(String hospitalID, String systemID, List<String> srsUIDList, String stuuid) {
        if(dataSource!=null){
            try(Connection con=dataSource.getConnection();
                PreparedStatement seriesStm=con.prepareStatement("UPDATE series SET stuuid=? WHERE srsuid=?");
                PreparedStatement imagesStm=con.prepareStatement("UPDATE images SET stuuid=? WHERE srsuid=?")){
                //更新序列
                for(String srsuid:srsUIDList){
                    seriesStm.setString(1, stuuid);
                    seriesStm.setString(2, srsuid);
                    int count=seriesStm.executeUpdate();
                    logger.info("修改序列: "+count);
                    //更新影像
                    imagesStm.setString(1, stuuid);
                    imagesStm.setString(2, srsuid);
                    count=imagesStm.executeUpdate();
                    logger.info("修改影像: "+count);
                }
            }catch (Exception e){
                logger.error(e.getMessage(),e);
                throw new ServiceException("修改序列失败！");
            }
        }else{
            logger.info("无此院区链接，请设置sys_dblink对应的链接值！");
        }
    }

    /**
     * Looks up the study UIDs linked to the examine through the mapper and returns every image row
     * whose stuuid is among them. Returns null when the mapper finds no UIDs, but an empty list
     * when the DataSource is absent or the query fails.
     */
    @Override
    public List<WPacsImages> getImagesByExamineID(String hospitalID, String systemID, String examineID) {
        List<String> stuUIDList=risImageManagerMapper.getImageStuUID(examineID);
        if(stuUIDList!=null && stuUIDList.size()>0){
            // one bind placeholder per study UID for the IN clause
            String placeholders="";
            // For three UIDs the loop yields "?,?,?", which keeps the IN list length matched to
            // the values bound below.
            for(int i=0;i<stuUIDList.size();i++){
                if(i>0){
                    placeholders+=",?";
                }else{
                    placeholders="?";
                }
            }
            List<WPacsImages> list= Lists.newArrayList();
            if(dataSource!=null){
                logger.info("查询检查的序列");
                try(Connection con=dataSource.getConnection();
                    PreparedStatement stm=con.prepareStatement("SELECT * FROM images WHERE stuuid in ("+placeholders+")")){
                    for(int i=0;i<stuUIDList.size();i++){
                        // JDBC parameter indexes start at 1, so UID i is bound at position i+1.
                        stm.setString(i+1, stuUIDList.get(i));
                    }
                    ResultSet resultSet=	stm.executeQuery();
                    while (resultSet.next()) {
                        WPacsImages wPacsImages=new WPacsImages();
                        wPacsImages.setSrsUID(resultSet.getString("srsuid"));
                        wPacsImages.setStuUID(resultSet.getString("stuuid"));
                        wPacsImages.setImgUID(resultSet.getString("imguid"));
                        wPacsImages.setFpath(resultSet.getString("fpath"));
                        list.add(wPacsImages);
                    }
                }catch (Exception e){
                    logger.error(e.getMessage(),e);
                }
            }else{
                logger.info("无此院区链接，请设置sys_dblink对应的链接值！");
            }
            return list;
        }
        return null;
    }

    /**
     * Reads stuuid, imgCount and examinedt for every row of view_study with no filter, placing
     * examinedt in stuDate.
     */
    @Override
    public List<WPacsStudys> getWPacsStudys() {
        List<WPacsStudys> list= Lists.newArrayList();
        if(dataSource!=null){
            logger.info("查询影像检查的影像数");
            try(Connection con=dataSource.getConnection();
                Statement stm=con.createStatement()){
                ResultSet resultSet=	stm.executeQuery("SELECT stuuid,imgCount,examinedt FROM view_study");
                while (resultSet.next()) {
                    WPacsStudys wPacsStudys=new WPacsStudys();
                    wPacsStudys.setStuUID(resultSet.getString("stuuid"));
                    wPacsStudys.setImgCount(resultSet.getInt("imgCount"));
                    wPacsStudys.setStuDate(resultSet.getString("examinedt"));
                    list.add(wPacsStudys);
                }
            }catch (Exception e){
                logger.error(e.getMessage(),e);
            }
        }else{
            logger.info("无此院区链接，请设置sys_dblink对应的链接值！");
        }
        return list;
    }
	/**
	 * Passes the condition string to the mapper unchanged and returns its result maps.
	 */
	@Override
	public List<Map<String, Object>> queryWorkList(String condition) {
		return risImageManagerMapper.queryWorkList(condition);
	}
}
