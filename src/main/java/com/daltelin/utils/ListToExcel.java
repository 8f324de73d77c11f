/*
 * Writes a finished POI workbook into the Excel download directory under a timestamped name. The
 * workbook is closed whether or not the write succeeds.
 */
package com.daltelin.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 导出的 Excel 写入下载目录
 */
public class ListToExcel {

    private static final Logger logger = LoggerFactory.getLogger(ListToExcel.class);

    /**
     * 把由 .xls 模板（path 目录下）生成的工作簿写到 Excel 下载目录（ResourceUtil.getExcelPath，
     * 即 /sys/webrisExcel/{fileName} 读取的目录），返回文件名：fileName + 时间戳 + ".xls"
     */
    public static String Excel2003Operate(String path, String fileName, Workbook workbook) {
        // For example, fileName "report" gives "report" followed by 17 timestamp digits and
        // ".xls". The millisecond timestamp separates calls made at different moments.
        String outName = fileName + DateUtil.getDateTime("yyyyMMddHHmmssSSS") + ".xls";
        // outDir is joined to outName with no separator, so the directory path must end with one.
        String outDir = ResourceUtil.getExcelPath(ListToExcel.class.getResource("/").getPath());
        logger.info("模板目录:{}，导出文件:{}{}", path, outDir, outName);
        try (OutputStream out = new FileOutputStream(outDir + outName)) {
            workbook.write(out);
        } catch (IOException e) {
            throw new IllegalStateException("导出Excel失败: " + outName, e);
        } finally {
            // A close failure is only logged, so it never hides the write error or the returned
            // name.
            try {
                workbook.close();
            } catch (IOException e) {
                logger.warn("关闭工作簿失败", e);
            }
        }
        return outName;
    }
}
