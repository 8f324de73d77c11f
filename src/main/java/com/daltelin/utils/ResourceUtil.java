/*
 * Resolves storage directories and public URLs for generated files, and renders report templates
 * into per-page PNG images or a single PDF. Spring builds the component, and its @Value setters
 * copy configuration into static fields that the static methods read. Until those setters run, the
 * strings are null and the size limit is 0. The directory chosen depends on
 * CommonUtils.getOsType(): types 0 and 2 use the Linux settings, type 1 the Windows settings, and
 * other values a fallback. buildStream and buildStreamPDF share the loading, font-resize
 * (dynamicGenerateReport) and fill steps, and differ only in how the filled report is written.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.ServiceException;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPropertiesUtil;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignElement;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleGraphics2DExporterOutput;
import net.sf.jasperreports.export.SimpleGraphics2DReportConfiguration;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Component;

@Component
@RefreshScope
public class ResourceUtil {

    private static Logger logger = LoggerFactory.getLogger(ResourceUtil.class);

    /**
     * Base directory for types 0 and 2. It is the parent of the zip, excel, reportImage and
     * wpacs_img folders, and for type 2 also of the template folder.
     */
    private static String LINUX_DIR;
    private static String WINDOWNS_DIR;
    /** 存放excel模板的位置  */
    private static String LINUX_EXCEL_DIR;
    /**
     * Template base for type 1 and the fallback in getPath. It is joined directly with
     * "template/", so it needs its own trailing separator, as does LINUX_EXCEL_DIR.
     */
    private static String WINDOWNS_EXCEL_DIR;
    // 上传文件夹目录(存放申请等文件) 
    private static String UPLOAD_DIR;
    // 服务器url 
    public static String LOCAL_SERVER_URL;
    // 文件大小上限
    private static int MAX_IMAGE_SIZE;

    /**
     * 判断文件是否超过大小上限
     * @param fileSize
     * @return
     */
    public static boolean isFileTooLarge(long fileSize){
        // The test is strictly greater. With the default limit of 1048576, a size of exactly
        // 1048576 passes and 1048577 is rejected. Before the setter runs the limit is 0, so any
        // positive size is rejected.
        return  fileSize > MAX_IMAGE_SIZE;
    }

    /**
     * 获取djsaas图库存储的根目录
     * @return
     */
    public static String getDjsaasFileDir() {
        // Type 2 shares the Linux directory with type 0, and any other value falls through to the
        // Windows directory.
        int osType = CommonUtils.getOsType();
        if (osType == 0) {
            return LINUX_DIR;
        } else if (osType == 1) {
            return WINDOWNS_DIR;
        } else if (osType == 2){
            return LINUX_DIR;
        }
        // 默认使用windowns目录
        return WINDOWNS_DIR;
    }
    /**
     * 获取excel目录
     * @param path
     * @return
     */
    public static String getPath(String path) {
        int osType = CommonUtils.getOsType();
        // For type 1 the first character of path is dropped, so "/x/" becomes "x/"; an empty path
        // makes substring throw.
        if(CommonUtils.getOsType() == 1 && osType == 1){
            path =  path.substring(1);
        }

        // When path contains this nested-jar segment, the configured template folder is returned
        // instead of a folder under path. Type 2 uses LINUX_DIR plus "/template/", not the excel
        // template setting.
        if(path.indexOf(".jar!/BOOT-INF/classes!/")!=-1){
            if (osType == 0) {
                return LINUX_EXCEL_DIR+"template/";
            } else if (osType == 1) {
                return WINDOWNS_EXCEL_DIR+"template/";
            } else if (osType == 2){
                return LINUX_DIR+"/template/";
            }
            // 默认使用windowns目录
            return WINDOWNS_EXCEL_DIR+"template/";
        }
        return path+"static/excel/";
    }
    /**
     * 获取zip目录
     * @param path
     * @return
     */
    public static String getZipPath(String path) {
        int osType = CommonUtils.getOsType();
        // path matters only for a type outside 0 to 2. The configured directories get "/zip/" with
        // a leading slash, unlike getPath's "template/".
        if (osType == 0) {
            return LINUX_DIR+"/zip/";
        } else if (osType == 1) {
            return WINDOWNS_DIR+"/zip/";
        } else if (osType == 2){
            return LINUX_DIR+"/zip/";
        }
        return path+"static/zip/";
    }
    /**
     * 获取excel目录
     * @param path
     * @return
     */
    public static String getExcelPath(String path) {
        int osType = CommonUtils.getOsType();
        if (osType == 0) {
            path = LINUX_DIR+"/excel/";
        } else if (osType == 1) {
            path = WINDOWNS_DIR+"/excel/";
        } else if (osType == 2){
            path = LINUX_DIR+"/excel/";
        } else {
            path =  path+"static/excel/";
        }
        // Creates the folder and any missing parents. Unlike the zip and report-image getters,
        // getExcelPath returns a directory that exists.
        isChartPathExist(path);
        return path;
    }
    private static void isChartPathExist(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 获取报告图片目录
     * @param path
     * @return
     */
    public static String getReportImagePath(String path) {
        int osType = CommonUtils.getOsType();
        if (osType == 0) {
            return LINUX_DIR+"/reportImage/";
        } else if (osType == 1) {
            return WINDOWNS_DIR+"/reportImage/";
        } else if (osType == 2){
            return LINUX_DIR+"/reportImage/";
        }
        return path+"static/reportImage/";
    }

    public static String getWPacsImg(String url) {
        String[] split = url.split("/");
        if(split.length==7){
            int osType = CommonUtils.getOsType();
            String path = "/wpacs_img/"+split[5]+"/"+split[4];
            if (osType == 0) {
                return LINUX_DIR + path;
            } else if (osType == 1) {
                return WINDOWNS_DIR + path;
            } else if (osType == 2){
                return LINUX_DIR + path;
            }
        }
        return null;
    }

    /**
     * 上传文件的路径
     * @return
     */
    public static String getUploadDir() {
        return UPLOAD_DIR;
    }

    @Value("${webris.linux.file.dir}")
    public void setLinuxFileDir(String linuxFileDir) {
        ResourceUtil.LINUX_DIR = linuxFileDir;
    }

    @Value("${webris.win.file.dir}")
    public void setWindownsFileDir(String windownsFileDir) {
        ResourceUtil.WINDOWNS_DIR = windownsFileDir;
    }


    @Value("${webris.linux.excel.template.dir}")
    public void setLinuxExcelDir(String linuxExcelDir) {
        ResourceUtil.LINUX_EXCEL_DIR = linuxExcelDir;
    }

    @Value("${webris.win.excel.template.dir}")
    public void setWindownsExcelDir(String windownsExcelDir) {
        ResourceUtil.WINDOWNS_EXCEL_DIR = windownsExcelDir;
    }

    @Value("${webris.max.image.size:1048576}")
    public void setMaxImageSize(int maxImageSize) {
        ResourceUtil.MAX_IMAGE_SIZE = maxImageSize;
    }

    @Value("${webris.upload.dir}")
    public void setUploadDir(String uploadDir) {
        ResourceUtil.UPLOAD_DIR = uploadDir;
    }

    @Value("${local.server.url:http://localhost:8001/}")
    public void setLOCAL_SERVER_URL(String LOCAL_SERVER_URL) {
        ResourceUtil.LOCAL_SERVER_URL = LOCAL_SERVER_URL;
    }

    public static String getLOCAL_SERVER_URL() {
        return LOCAL_SERVER_URL;
    }

    public static String buildExcelUrl(String fileName){
        // No separator is added before "sys/", so LOCAL_SERVER_URL must end with "/", as its
        // default does. File a.xlsx then maps to the base URL plus "sys/webrisExcel/a.xlsx".
        return new StringBuilder().append(LOCAL_SERVER_URL).append("sys/").append("webrisExcel/").append(fileName).toString();
    }
    public static String buildZipUrl(String fileName){
        return new StringBuilder().append(LOCAL_SERVER_URL).append("sys/").append("webrisZip/").append(fileName).toString();
    }
    /**
     * 生成报告单预览图片并储存到本地
     *
     * @param bindName report name
     * @param props
     * @param vo
     * @return
     */
    public static List<String> buildBaseFile(String bindName, Map<String, Object> props, RisStudyProcessVo vo,int type) {
        // vo is not used. The print type passed on is the ordinal of TEXTREPORT in
        // RisScanInfo.Type, so reordering that enum changes the stored type.
        return buildStream(bindName, RisScanInfo.Type.TEXTREPORT.ordinal(), props, type);
    }

    /**
     * 生成PDF 接口
     * @param bindName
     * @param props
     * @param vo
     * @param type
     * @return
     * @throws JRException
     */
    public static List<String> buildStreamPDF(String bindName, Map<String, Object> props, RisStudyProcessVo vo,int type) throws JRException {
        // Same delegation as buildBaseFile, but to the PDF overload, which lets JRException
        // through.
        return buildStreamPDF(bindName,RisScanInfo.Type.TEXTREPORT.ordinal(), props, type);
    }

    /**
     * 根据报告模板生成每页的png图片
     *
     * @param bindName
     * @param props
     * @return
     */
    public static List<String> buildStream(String bindName, int printType, Map<String, Object> props, int type) {
        logger.info("buildStream bindName:{} printType:{} ",bindName,printType);
        // The template is fetched from bindName, so bindName is a URL. The stream stays open until
        // filling ends, and each template failure path below closes it quietly before throwing.
        InputStream inputStream = HttpClientUtil.getInputStreamFromUrl(bindName);
        // The cast needs Integer values in props; another type such as Long throws
        // ClassCastException. A missing entry defaults to 14.
        Integer findingsFs = (Integer) props.get("findingsFs");  //主文字字号
        if (findingsFs == null) {
            findingsFs = 14;
        }
        Integer diagnosisFs = (Integer) props.get("diagnosisFs");  //结果文字字号
        if (diagnosisFs == null) {
            diagnosisFs = 14;
        }
        // When both sizes are the default 14, the template's own font sizes are kept and no
        // element is touched.
        boolean flag = findingsFs.intValue() == 14 && diagnosisFs.intValue() == 14;
        JasperDesign jdesign = null;
        // Only a name containing "jrxml" after its first character is parsed as an XML design. Any
        // other name goes to the compiled-report branch below.
        if (bindName.indexOf("jrxml")>0){
            try {
                jdesign = JRXmlLoader.load(inputStream);
            } catch (JRException e) {
                logger.info("模板文件未找到:",e);
                IOUtils.closeQuietly(inputStream);
                throw new ControllerException("模板文件未设置对路径！");
            }
        }
        JasperPrint jasperPrint;
        if (jdesign != null) { //处理xml模板类型的
            if (!flag) {
                // Each call resizes the first matching text field in each detail band. An Integer
                // of 16 becomes 16.0f through its string form.
                dynamicGenerateReport(jdesign, "$P{findings}",
                        Float.parseFloat(findingsFs.toString()));
                dynamicGenerateReport(jdesign, "$P{diagnosis}",
                        Float.parseFloat(diagnosisFs.toString()));
            }
            logger.info("编译xml 模板");
            try {
                // The design is compiled on every call. JREmptyDataSource supplies a single empty
                // record, so all content comes from the parameters in props.
                jasperPrint = JasperFillManager.fillReport(JasperCompileManager.compileReport(jdesign),
                        props, new JREmptyDataSource());
            } catch (JRException e) {
                IOUtils.closeQuietly(inputStream);
                throw new ServiceException("处理XML模板失败");
            }
        } else {  //处理旧的jasper 类型的
            logger.info("处理 jasper 模板");
            DefaultJasperReportsContext context = DefaultJasperReportsContext.getInstance();
            // This sets the XPath executor factory on the shared default context, so the setting
            // stays in place for every later report in the process.
            JRPropertiesUtil.getInstance(context).setProperty("net.sf.jasperreports.xpath.executer.factory", "net.sf.jasperreports.engine.util.xml.JaxenXPathExecuterFactory");
            try {
                jasperPrint = JasperFillManager.fillReport(inputStream, props, new JREmptyDataSource());
            } catch (JRException e) {
                IOUtils.closeQuietly(inputStream);
                throw new ServiceException("处理jasper模板失败");
            }
        }

        logger.info("关闭 inputStream");
        IOUtils.closeQuietly(inputStream);
        RisScanInfo info = new RisScanInfo();
        info.setRbType(printType);
        List<String> outputFoldernames = Lists.newArrayList();
        List<String> ids = Lists.newArrayList();

        JRGraphics2DExporter exporter = null;
        try {
            exporter = new JRGraphics2DExporter();
        } catch (JRException e) {
            throw new ServiceException("创建graphics输出器失败");
        }
        List<JRPrintPage> jrPrintPages = jasperPrint.getPages();
        for (JRPrintPage page : jrPrintPages) {
            // The same RisScanInfo is reused across pages. A fresh UUID per page makes
            // getResourceFilePath give each page its own file.
            info.setId(StringUtil.generationUUID());
            String outputFoldername = info.getResourceFilePath("");
            JasperPrint pagePrint = new JasperPrint();
            pagePrint.setPageWidth(jasperPrint.getPageWidth());
            pagePrint.setPageHeight(jasperPrint.getPageHeight());
            pagePrint.setName("jasperPrint2");
            // Wrapping one page in its own JasperPrint makes each export draw exactly that page.
            pagePrint.addPage(page);
            //输出图片, 按2倍大小绘制
            BufferedImage bufferedImage = new BufferedImage(pagePrint.getPageWidth() * 2, pagePrint.getPageHeight() * 2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = bufferedImage.createGraphics();

            // 设置抗锯齿
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            // 设置需要转换的JasperPrint对象
            exporter.setExporterInput(new SimpleExporterInput(pagePrint));

            SimpleGraphics2DExporterOutput out = new SimpleGraphics2DExporterOutput();
            out.setGraphics2D(g);
            exporter.setExporterOutput(out);

            SimpleGraphics2DReportConfiguration configuration = new SimpleGraphics2DReportConfiguration();
            configuration.setWhitePageBackground(true); // 背景白色
            // The zoom matches the doubled image size: a 595×842 page draws into a 1190×1684
            // image. A different ratio would leave part of the image blank or crop the page.
            configuration.setZoomRatio((float) (2.0));//放大的倍数
            exporter.setConfiguration(configuration);
            try {
                // The exporter is reused across pages, with input, output and configuration
                // replaced before each export. A failure here throws while the PNGs of earlier
                // pages stay on disk.
                exporter.exportReport();
            } catch (JRException e) {
                throw new ServiceException("导出报告失败");
            }
            g.dispose();
            logger.info("输出文件路径：" + outputFoldername);
            try {
                // Parent folders are created first because ImageIO.write does not create them.
                new File(outputFoldername).getParentFile().mkdirs();
                ImageIO.write(bufferedImage, "png", new File(outputFoldername));
            } catch (IOException e) {
                throw new ServiceException("输出图片失败");
            }
            outputFoldernames.add(outputFoldername);
            ids.add(info.getId());
            logger.info("写入成功!");
        }
        // A type of -1 returns the file paths. Any other value returns the generated ids, one per
        // page, in page order.
        if(type==-1){
            return outputFoldernames;
        }else{
            return ids;
        }
    }



    /**
     * 根据报告模板生成PDF文件
     *
     * @param bindName
     * @param props
     * @return
     * @throws JRException
     */
    public static List<String> buildStreamPDF(String bindName, int printType, Map<String, Object> props, int type) throws JRException {
        logger.info("buildStream bindName:{} printType:{} ",bindName,printType);
        // Same loading, font and fill steps as buildStream, except that a JRException from loading
        // is wrapped and one from filling is rethrown unchanged.
        InputStream inputStream = HttpClientUtil.getInputStreamFromUrl(bindName);
        logger.info("get inputStream end");
        Integer findingsFs = (Integer) props.get("findingsFs");  //主文字字号
        if (findingsFs == null) {
            findingsFs = 14;
        }
        Integer diagnosisFs = (Integer) props.get("diagnosisFs");  //结果文字字号
        if (diagnosisFs == null) {
            diagnosisFs = 14;
        }
        boolean flag = findingsFs.intValue() == 14 && diagnosisFs.intValue() == 14;
        JasperDesign jdesign = null;
        if (bindName.indexOf("jrxml")>0){
            try {
                jdesign = JRXmlLoader.load(inputStream);
            } catch (JRException e) {
                logger.info("模板文件未找到:",e);
                IOUtils.closeQuietly(inputStream);
                throw new ControllerException("模板文件未设置对路径！");
            }
        }
        JasperPrint jasperPrint;
        if (jdesign != null) { //处理xml模板类型的
            if (!flag) {
                dynamicGenerateReport(jdesign, "$P{findings}",
                        Float.parseFloat(findingsFs.toString()));
                dynamicGenerateReport(jdesign, "$P{diagnosis}",
                        Float.parseFloat(diagnosisFs.toString()));
            }
            logger.info("编译xml 模板");
            try {
                jasperPrint = JasperFillManager.fillReport(JasperCompileManager.compileReport(jdesign),
                        props, new JREmptyDataSource());
            } catch (JRException e) {
                IOUtils.closeQuietly(inputStream);
                throw e;
            }
        } else {  //处理旧的jasper 类型的
            logger.info("处理 jasper 模板");
            DefaultJasperReportsContext context = DefaultJasperReportsContext.getInstance();
            JRPropertiesUtil.getInstance(context).setProperty("net.sf.jasperreports.xpath.executer.factory", "net.sf.jasperreports.engine.util.xml.JaxenXPathExecuterFactory");
            try {
                jasperPrint = JasperFillManager.fillReport(inputStream, props, new JREmptyDataSource());
            } catch (JRException e) {
                IOUtils.closeQuietly(inputStream);
                throw e;
            }
        }

        logger.info("关闭 inputStream");
        IOUtils.closeQuietly(inputStream);
        RisScanInfo info = new RisScanInfo();
        info.setRbType(printType);
        List<String> outputFoldernames = Lists.newArrayList();
        List<String> ids = Lists.newArrayList();

        // The whole report goes into one file, so each list holds one entry. Unlike buildStream,
        // no parent folders are created before writing.
        info.setId(StringUtil.generationUUID());
        String outputFoldername = info.getResourceFilePath("");
        logger.info("输出文件路径：" + outputFoldername);
        JasperExportManager.exportReportToPdfFile(jasperPrint, outputFoldername);

        outputFoldernames.add(outputFoldername);
        ids.add(info.getId());
        logger.info("写入成功!");
        if(type==-1){
            return outputFoldernames;
        }else{
            return ids;
        }
    }


    /**
     * 动态设置字体大小
     * @param jdesign
     * @param elementValue
     * @return
     */
    public static JasperDesign dynamicGenerateReport(JasperDesign jdesign, String elementValue, Float fontSize) {
        //查找表达式以elementValue开头的文本字段，设置其字体大小
        JRBand[] cDetailBand = jdesign.getDetailSection().getBands();
        // Only bands of the detail section are searched; other sections keep their font sizes.
        for (int i = 0; i < cDetailBand.length; i++) {
            JRBand jrBand = cDetailBand[i];
            JRDesignBand cDetail = null;
            if (cDetailBand != null && jrBand instanceof JRDesignBand) {
                cDetail = (JRDesignBand) jrBand;
            }
            JRElement[] esDetail = cDetail.getElements();
            for (int j = 0; j < esDetail.length; j++) {
                JRDesignElement e = (JRDesignElement) esDetail[j];
                if (e instanceof JRDesignTextField) {
                    JRDesignTextField text = (JRDesignTextField) e;
                    // Matching is by prefix, so "$P{findings}" also matches an expression such as
                    // "$P{findingsExtra}". The break stops after the first match in each band.
                    if (text.getExpression().getText().startsWith(elementValue)) {
                        text.setFontSize(fontSize);
                        logger.info("进入更改字体大小" + text.getFontName() + text.getPdfFontName() + text.getFontsize());
                        break;
                    }
                }
            }

        }
        // The design is changed in place, and the object returned is the argument itself.
        return jdesign;
    }


    /*
    删除七天前的文件
    */
    public static int deleteFilesOfDir(String filePath) {
        int count = 0;
        File file = new File(filePath);
        // A path that is not a directory deletes nothing and returns 0.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                int daysBetween = DateUtil.daysBetween(f.lastModified(), DateUtil.getCurrentDate().getTime());
                // Subfolders are cleaned one level deep: entries at least 7 days old are deleted,
                // then the folder itself. File.delete removes a folder only if it is empty, so a
                // folder that still holds newer entries stays.
                if (f.isDirectory()) {
                    //文件夹,先删除其中七天前的文件
                    for (File subFile : f.listFiles()) {
                        daysBetween = DateUtil.daysBetween(subFile.lastModified(), DateUtil.getCurrentDate().getTime());
                        if (daysBetween >= 7) {
                            // count rises before delete, and the delete result is not checked, so
                            // it counts attempts. Removed folders are not counted.
                            count++;
                            subFile.delete(); // 删除文件
                        }
                    }
                    f.delete(); //删除文件夹
                } else {
                    if (daysBetween >= 7) {
                        count++;
                        f.delete(); // 删除文件
                    }
                }
            }
        }
        return count;
    }

    /**
     * Prints DateUtil.daysBetween for a fixed epoch-millisecond value and the current time, as a
     * manual check of the age calculation.
     */
    public static void main(String[] args) {
        long t1 = DateUtil.getCurrentDate().getTime();
        long t2 = 1655347473000L;
        System.out.println(DateUtil.daysBetween(t2,t1));
    }
}
