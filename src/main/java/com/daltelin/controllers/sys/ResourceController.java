/*
 * Serves and stores scan images, PDFs, spreadsheets, ZIP archives and uploaded files under /sys.
 * RisScanInfoService keeps the metadata records, and RisScanInfo objects move the bytes to or from
 * storage. Download handlers either build a RisScanInfo from the request or resolve a path under a
 * directory derived from the classpath root, set long-lived cache headers, and stream into the
 * servlet output. Handlers that look a record up by id go through initResponse or initPdfResponse,
 * which answer 404 when the service returns null. Upload handlers write bytes under the Djsaas
 * file directory and insert a record, and delete handlers remove records by id.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.ContentTypeEnum;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisScanInfoService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.core.io.ResourceLoader;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring Cloud refresh scope rebuilds this bean on a context refresh, so the injected URL
 * properties can change without a restart.
 */
@RestController
@RequestMapping("/sys")
@RefreshScope
public class ResourceController {
    private Log logger = LogFactory.getLog(ResourceController.class);

    @Autowired
    private RisScanInfoService risScanInfoService;
    @Autowired
    private SysUserInfoService sysUserInfoService;

    /**
     * Used only by getImageFile to turn a "file:" location into a Resource; injected through the
     * constructor.
     */
    private final ResourceLoader resourceLoader;
    @Value("${file.server.url}") private String FILE_SERVER_URL;
    /**
     * The text after the colon is the default Spring uses when the property is absent.
     */
    @Value("${fuse.mobile.url:http://127.0.0.1:8018/}") private String FUSE_MOBILE_URL;

    @Autowired
    public ResourceController(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    /**
     * Delegates to the service with both base URLs and the caller's id and full name;
     * ResponseBuilder wraps the returned list in a RestResponse carrying the success message.
     */
    @RequestMapping(value = "/reportExamine", method = RequestMethod.GET)
    public RestResponse<List<String>> reportExamine(HttpServletRequest req,
                                                    @RequestParam("examineID") String examineID,
                                                    @RequestParam("printType") int printType,
                                                    @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(()->{
            logger.info("report psd file");
            return risScanInfoService.reportExamine(FILE_SERVER_URL,FUSE_MOBILE_URL,examineID,printType,user.getId(),user.getFullName());

        });
    }

    /**
     * Two path segments distinguish this mapping from the single-segment /webrisPdf/{id} handler
     * below. No record is looked up: the id and type are taken straight from the path, and the
     * file name is also handed to writeTo.
     */
    @RequestMapping("/webrisPdf/{fileName}/{type}")
    public void getPdf(@PathVariable("fileName") String fileName, @PathVariable("type") String type, HttpServletRequest request, HttpServletResponse response) {
        response.setHeader("Content-type", "application/pdf");
        // Together with max-age of 31536000 seconds (365 days), this lets clients cache the
        // document indefinitely.
        response.setDateHeader("Expires", Long.MAX_VALUE);
        response.setHeader("Pragma", "public");
        response.setHeader("Cache-Control", "max-age=31536000");
        RisScanInfo info = new RisScanInfo();
        info.setId(fileName);
        // Parsing happens outside the try, so a non-numeric type such as "a" throws
        // NumberFormatException out of the handler to Spring after the headers are set.
        info.setRbType(Integer.parseInt(type));
        // Write errors are only logged, so the client gets no error status from this handler.
        try {
            info.writeTo(response.getOutputStream(),fileName);
        } catch (Exception e) {
            logger.error("Get pdf error.", e);
        }
    }

    /**
     * The file is resolved by string concatenation under the Excel directory, so that directory
     * path must end with a separator.
     */
    @RequestMapping("/webrisExcel/{fileName}")
    public void getExcel(@PathVariable("fileName") String fileName, HttpServletRequest request, HttpServletResponse response) {
        response.setHeader("Content-type", "application/x-xls");
        response.setDateHeader("Expires", Long.MAX_VALUE);
        response.setHeader("Pragma", "public");
        response.setHeader("Cache-Control", "max-age=31536000");
        RisScanInfo resource = new RisScanInfo();
        String path = ResourceUtil.getExcelPath(getClass().getResource("/").getPath());
        // Adds the extension only when it is missing: "report" becomes "report.xls", while
        // "report.xls" stays as is.
        if (!fileName.endsWith(".xls")) {
            fileName = fileName +".xls";
        }
        Path target = Paths.get(path+fileName);
        try {
            // For a missing or non-regular file, reset clears the spreadsheet and cache headers
            // set above before the 404 is sent.
            if (!Files.isRegularFile(target)) {
                response.reset();
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            resource.writeTo(response.getOutputStream(),target.toString());
        } catch (Exception e) {
            logger.error("Get Excel error.", e);
        }
    }

    /**
     * Works like getExcel, but the name is used exactly as given and there is no existence check
     * before streaming.
     */
    @RequestMapping("/webrisZip/{fileName}")
    public void getPacsImageZIP(@PathVariable("fileName") String fileName, HttpServletRequest request, HttpServletResponse response) {
        response.setHeader("Content-type", ContentTypeEnum.ZIP.getContentType());
        response.setDateHeader("Expires", Long.MAX_VALUE);
        response.setHeader("Pragma", "public");
        response.setHeader("Cache-Control", "max-age=31536000");
        RisScanInfo resource = new RisScanInfo();
        String path = ResourceUtil.getZipPath(getClass().getResource("/").getPath());
        Path target = Paths.get(path+fileName);
        try {
            resource.writeTo(response.getOutputStream(),target.toString());
        } catch (Exception e) {
            logger.error("Get Excel error.", e);
        }
    }

    /**
     * Looks the record up by id; initResponse streams it as JPEG or answers 404 when none exists.
     */
    @RequestMapping("/webrisImg/{id}")
    public void getImg(@PathVariable("id") String id, HttpServletRequest request, HttpServletResponse response) {
        RisScanInfo resource = risScanInfoService.getOneRisScanInfo(id);
        initResponse(resource, request, response);
    }

    /**
     * Same lookup as getImg, but rendered through the PDF response path.
     */
    @RequestMapping("/webrisPdf/{id}")
    public void getPdf(@PathVariable("id") String id, HttpServletRequest request, HttpServletResponse response) {
        RisScanInfo resource = risScanInfoService.getOneRisScanInfo(id);
        initPdfResponse(resource, request, response);
    }

    /**
     * The id is appended directly to the report-image directory path, and the bytes are always
     * labelled image/jpeg.
     */
    @RequestMapping("/webrisReportPacsImg/{id}")
    public void getReportPacsImg(@PathVariable("id") String id,HttpServletRequest request, HttpServletResponse response) {
        response.setHeader("Content-type", "image/jpeg");
        response.setDateHeader("Expires", Long.MAX_VALUE);
        response.setHeader("Pragma", "public");
        response.setHeader("Cache-Control", "max-age=31536000");
        RisScanInfo resource = new RisScanInfo();
        String path = ResourceUtil.getReportImagePath(getClass().getResource("/").getPath());
        Path target = Paths.get(path+id);
        try {
            resource.writeTo(response.getOutputStream(),target.toString());
        } catch (Exception e) {
            logger.error("Get Excel error.", e);
        }
    }

    /**
     * Stores a copy of the image at imageUrl and records it; no response body is written.
     */
    @RequestMapping("/webrisImage")
    public void getImage(@RequestParam("imageUrl") String imageUrl,
                         @RequestParam("printType") int printType,
                         @RequestParam("examineID") String examineID,
                         HttpServletRequest request, HttpServletResponse response) throws IOException {
        RisScanInfo info = new RisScanInfo();
        // Names the copy after the current clock in milliseconds, e.g. 1234567890123 gives
        // "1234567890123.jpg"; two calls in the same millisecond get the same name.
        String fileName = System.currentTimeMillis()+".jpg";
        // copyForm returns the storage path, which is then kept on the record as savePath.
        String path = info.copyForm(imageUrl,printType,fileName);
        info.setRbFileName(fileName);
        info.setRbType(printType);
        info.setSavePath(path);
        info.setExamineID(examineID);
        // Eight-digit day stamp in yyyyMMdd form.
        String createDate = DateUtil.getDateTime("yyyyMMdd");
        info.setCreateDate(createDate);
        risScanInfoService.insertRisScanInfo(info);

    }

    /**
     * Records an image the client has already placed elsewhere; no bytes are stored here.
     */
    @RequestMapping(value = "/uploadImage",method = RequestMethod.POST)
    public RestResponse<String> uploadDisposeImage(@RequestBody RisScanInfo info) {
        return ResponseBuilder.create().buildResponse(()->{
            // A fresh UUID becomes the record id, so repeated posts of the same body create
            // separate records.
            String imageId = StringUtil.generationUUID();
            info.setId(imageId);
            info.setRbType(info.getRbType());
            String createDate = DateUtil.getDateTime("yyyyMMdd");
            info.setCreateDate(createDate);
            // Fixed placeholder values for savePath and file name mark this record as held on the
            // file server.
            info.setSavePath("file_server");
            info.setRbFileName("RbFileName");
            // The client-supplied imgData is stored as the file URL and returned unchanged as the
            // response data.
            info.setFileUrl(info.getImgData());
            risScanInfoService.insertRisScanInfo(info);
            return info.getFileUrl();
        });
    }

    /**
     * The ".+" pattern keeps any dot and extension inside the filename variable, so Spring does
     * not strip it as a suffix.
     */
    @RequestMapping(value = "/getImageFile/{filename:.+}",method = RequestMethod.POST)
    public ResponseEntity<?> getImageFile(@PathVariable String filename) {
        try {
            Path base = Paths.get(ResourceUtil.getUploadDir()).toAbsolutePath().normalize();
            // Normalising both paths folds away "..", so "../x" resolves outside the upload
            // directory, fails startsWith, and gets a 404.
            Path target = base.resolve(filename).normalize();
            if (!target.startsWith(base)) {
                return ResponseEntity.notFound().build();
            }
            return ResponseEntity
                    .ok(resourceLoader.getResource("file:" + target.toString()));
        } catch (Exception e) {
            // Any failure while resolving paths, including from getUploadDir, is answered as 404
            // instead of an error.
            return ResponseEntity.notFound().build();
        }
    }


    /**
     * Stores an uploaded image under the Djsaas file directory, named by the id a new RisScanInfo
     * carries.
     */
    @RequestMapping(value = "/uploadImageFile", method = RequestMethod.POST)
    public RestResponse<String> uploadImageFile(@RequestParam("file") MultipartFile file,
                                                @RequestParam(value = "type", defaultValue = "5") int type) {
        return ResponseBuilder.create().successMessage("上传成功！").buildResponse(()->{
            RisScanInfo info = new RisScanInfo();
            // The same value serves as the disk file name and the record's RbFileName, and it is
            // returned so the client can delete it later.
            String fileName = info.getId();
            info.setRbType(type);
            // For an empty upload nothing is written and no record is inserted, yet the name is
            // still returned.
            if (!file.isEmpty()) {
                try {
                    info.copyFrom(file.getBytes(), Paths.get(ResourceUtil.getDjsaasFileDir(),fileName));
                } catch (IOException | RuntimeException e) {
                    logger.error("Get image error.", e);
                    throw new ControllerException("上传失败！");
                }
                info.setExamineID("");
                info.setRbFileName(fileName);
                info.setSavePath("");
                risScanInfoService.insertRisScanInfo(info);
            }
            return fileName;
        });
    }

    /**
     * Removes the record whose id equals the name returned by uploadImageFile.
     */
    @RequestMapping(value = "/deleteImageFile", method = RequestMethod.POST)
    public RestResponse<Void> deleteImageFile(@RequestParam(value = "type",defaultValue = "5") int type,
                                                @RequestParam("fileName") String fileName) {
        return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(()->{

            RisScanInfo resource = new RisScanInfo();
            resource.setId(fileName);
            resource.setRbType(type);
            risScanInfoService.deleteRisScanInfo(fileName);
        });
    }

    /**
     * Follows the same flow as uploadImageFile, but type defaults to 8.
     */
    @RequestMapping(value = "/uploadFile", method = RequestMethod.POST)
    public RestResponse<String> uploadFile(@RequestParam("file") MultipartFile file,
                                           @RequestParam(value = "type", defaultValue = "8") int type) {
        return ResponseBuilder.create().successMessage("上传成功！").buildResponse(()->{
            RisScanInfo info = new RisScanInfo();
            String fileName = info.getId();
            info.setRbType(type);
            if (!file.isEmpty()) {
                try {
                    info.copyFrom(file.getBytes(), Paths.get(ResourceUtil.getDjsaasFileDir(),fileName));
                } catch (IOException | RuntimeException e) {
                    logger.error("Get file error.", e);
                    throw new ControllerException("上传失败！");
                }
                info.setExamineID("");
                info.setRbFileName(fileName);
                info.setSavePath("");
                risScanInfoService.insertRisScanInfo(info);
            }
            return fileName;
        });
    }

    /**
     * Streams the caller's hospital logo, falling back to the "admin" logo when the user has no
     * hospital id.
     */
    @RequestMapping("/getHospitalLogoFile")
    public void getHospitalLogoFile( @AuthenticationPrincipal DjsaasUserDetails user,
                                     HttpServletRequest request, HttpServletResponse response) {
        String hospitalID = user.getHospitalID();
        RisScanInfo resource = new RisScanInfo();
        if (StringUtil.isEmpty(hospitalID)) {
            hospitalID = "admin";
        }
        resource.setId(hospitalID);
        // The type is the enum constant's ordinal, so reordering RisScanInfo.Type constants
        // changes which file this selects.
        resource.setRbType(RisScanInfo.Type.HOSPITALlOGO.ordinal());
        // The object is built here rather than looked up, so it is never null and the 404 branch
        // of initResponse does not apply.
        initResponse(resource, request, response);
    }

    /**
     * Deletes a record by id; this is the same service call deleteImageFile uses.
     */
    @RequestMapping(value = "/deleteFile", method = RequestMethod.POST)
    public RestResponse<Void> deleteFile(@RequestParam(value = "type",defaultValue = "5") int type,
                                         @RequestParam("fileID") String fileID) {
        return ResponseBuilder.create().successMessage("删除成功！").buildResponseNoData(()->{

            RisScanInfo resource = new RisScanInfo();
            resource.setId(fileID);
            resource.setRbType(type);
            risScanInfoService.deleteRisScanInfo(fileID);
        });
    }

    /**
     * If a user id is given, that user's sign image replaces imageName; an unknown user raises
     * ControllerException outside any ResponseBuilder.
     */
    @RequestMapping("/loadSignImageFile")
    public void loadSignImageFile(@RequestParam(value = "id",required = false) String id,
                                  @RequestParam(value = "imageName",required = false) String imageName,
                                  HttpServletRequest request, HttpServletResponse response) {
        String imageId = imageName;
        if (StringUtil.isValid(id)) {
            SysUserInfoVo vo =  sysUserInfoService.getSysUserById(id);
            if (vo == null) {
                throw new ControllerException("用户不存在!");
            }
            imageId = vo.getSignImage();
        }
        RisScanInfo resource = risScanInfoService.getOneRisScanInfo(imageId);
        initResponse(resource, request, response);
    }


    /**
     * Sends 404 with a message when there is no record; otherwise sets PDF and cache headers, then
     * streams the bytes.
     */
    private void initPdfResponse(RisScanInfo resource, HttpServletRequest request, HttpServletResponse response) {
        if (resource == null) {
            try {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "PDF不存在！");
            } catch (IOException e) {
                logger.error("Get pdf, send 404 error.", e);
            }
            return;
        }

        response.setHeader("Content-type", "application/pdf");
        // 浏览器缓存的使用时间
        response.setDateHeader("Expires", Long.MAX_VALUE);
        response.setHeader("Pragma", "public");// 该字段是HTTP/1.0的一部分,但是一些应用程序和服务器仍然使用它。
        // Cache-Control的值大于 等于0的值，指定在浏览器的缓存中保存的时间, 值设置成1，缓存时间便是一秒
        response.setHeader("Cache-Control", "max-age=31536000");
        // try-with-resources closes the stream after flushBuffer has sent the buffered bytes;
        // write errors are only logged.
        try (OutputStream outputStream = response.getOutputStream()) {
            resource.writeTo(outputStream);
            response.flushBuffer();
        } catch (Exception e) {
            logger.error("Get pdf error.", e);
        }

    }

    /**
     * Image counterpart of initPdfResponse; the content type is always image/jpeg, whatever the
     * stored format.
     */
    private void initResponse(RisScanInfo resource, HttpServletRequest request, HttpServletResponse response){
        if (resource == null) {
            try {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "图片不存在！");
            } catch (IOException e) {
                logger.error("Get image, send 404 error.", e);
            }
            return;
        }

        response.setHeader("Content-type", "image/jpeg");
        // 浏览器缓存的使用时间
        response.setDateHeader("Expires", Long.MAX_VALUE);
        response.setHeader("Pragma", "public");// 该字段是HTTP/1.0的一部分,但是一些应用程序和服务器仍然使用它。
        // Cache-Control的值大于 等于0的值，指定在浏览器的缓存中保存的时间, 值设置成1，缓存时间便是一秒
        response.setHeader("Cache-Control", "max-age=31536000");
        try (OutputStream outputStream = response.getOutputStream()) {
            resource.writeTo(outputStream);
            response.flushBuffer();
        } catch (Exception e) {
            logger.error("Get image error.", e);
        }
    }


    /**
     * Only calls ResourceUtil.getUploadDir; nothing is added to the model and no body is written.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/provideUploadInfo")
    public void provideUploadInfo(Model model) throws IOException {
        ResourceUtil.getUploadDir();
    }

    @RequestMapping(value = "/getServerInfo", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> deleteRisReportImage(){
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "获取失败")
                .buildResponse(()-> MapBuilder.with("fileUrl", FILE_SERVER_URL + "uploadFile")
                        .and("base64ImageUrl", FILE_SERVER_URL + "uploadBase64Image")
                .build());
    }

}
