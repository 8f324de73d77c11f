/*
 * Stores and reads files for a scan record on the local file system, with one file per record,
 * named by its UUID id. The file sits in a folder under ResourceUtil.getDjsaasFileDir() that is
 * chosen by the ordinal held in rbType. The copyFrom methods write bytes or a stream into that
 * file, and writeTo and encodeToString read it back out. copyForm downloads a URL into a named
 * file and writeTo saves buffers or Word documents to given paths. Every path is worked out afresh
 * from id, rbType and createDate, so set those fields before any file operation.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.Constants;
import com.daltelin.converter.PageCapture;
import com.daltelin.support.exception.ServiceException;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.springframework.util.Base64Utils;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.StreamUtils;

public class RisScanInfo {
    private String id;
    private String examineID;//检查专案号
	private int rbType;//凭证类型,便于打印
	private String savePath;//凭证模板存放路径
	private String rbFileName;//文件名称
	/**
	 * New records start with Constants.DELETED_NO until a caller marks them otherwise.
	 */
	private int deleteFlag = Constants.DELETED_NO;//是否删除


	private String createDate;//创建时间
	private String fileUrl;

    private String imgData;//扫描文件base64编码的字符串
	/**
	 * rbType and copyForm's printType store these ordinals, so reordering or inserting constants
	 * changes which folder existing values map to. dirName is the lower-cased constant name, so
	 * TEMPORARY_PDF becomes temporary_pdf.
	 */
	public enum Type {
		TEXTREPORT,//宣文单
		EXAMINATION,//执行单
		APPLY,//申请单
		SIGNATURE,//签名部分图片
		CONSENT,
		NAMESIGN,
		TEMPORARY_PDF,//申请单pdf
		TEMPORARY_IMG,//申请单图片
		REPORT_TEMPLATE,
		PACSIMG_ZIP,
		DOCX,
		TEMPORARY_DOCX,
		TEMPORARY_HTML,
		HOSPITALlOGO;

		/**
		 * Indexes values() directly, so any number outside 0..13 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static Type fromOrdinal(int ordinal) {
			return Type.values()[ordinal];
		}
		public String dirName() {
			return name().toLowerCase();
		}
	}
	/**
	 * The UUID set here is the stored file's name, so two instances never share a file unless
	 * setId assigns the same id.
	 */
	public RisScanInfo() {
		this.id = StringUtil.generationUUID();
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

    public String getExamineID() {
        return examineID;
    }

    public void setExamineID(String examineID) {
        this.examineID = examineID;
    }
	
	public int getRbType() {
		return rbType;
	}
	public void setRbType(int rbType) {
		this.rbType = rbType;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public String getRbFileName() {
		return rbFileName;
	}
	public void setRbFileName(String rbFileName) {
		this.rbFileName = rbFileName;
	}
	public int getDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * 从对应的输出流中 拷贝到文件系统
	 * @param b 二进制数组
	 */
	public String copyFrom(byte[] b) throws IOException {
		// Returns the written path so the caller can keep it, for example base/docx/<id> when
		// rbType is DOCX.
		String resourceFilePath = this.getResourceFilePath();
		try (OutputStream stream = getResourceOutputStream(resourceFilePath)) {
			FileCopyUtils.copy(b,stream);
		}
		return resourceFilePath;
	}

    public String copyFrom(InputStream in) throws IOException {
        String resourceFilePath = this.getResourceFilePath();
        try {
            try (OutputStream stream = getResourceOutputStream(resourceFilePath)) {
                FileCopyUtils.copy(in,stream);
            }
        }  finally {
            // Closing here releases the caller's stream even when opening the output file throws
            // before the copy starts.
            in.close();
        }
	    return resourceFilePath;
    }

	public void copyFrom(byte[] b, Path target) throws IOException {
		try (OutputStream stream = getResourceOutputStream(target.toString())) {
			FileCopyUtils.copy(b,stream);
		}
	}

    /**
     * Makes sure the type folder exists (mkdirs does nothing if it is already there) and returns
     * the File for the id-based path without creating the file itself.
     */
    private File getResourceFile(String resourceFilePath) {
		if (StringUtil.isEmpty(resourceFilePath)) {
			resourceFilePath = getResourceFilePath();
		}
        String resourceDirPath = getResourceDirPath();
        File dir = new File(resourceDirPath);
        dir.mkdirs(); // 创建文件夹
        String resourcePath = getResourceFilePath();
        File file = new File(resourcePath);
        return file;
    }

    /**
     * FileOutputStream truncates any existing file with the same id, so repeated copies replace
     * the content rather than append to it.
     */
    private OutputStream getResourceOutputStream(String resourceFilePath) throws IOException {
	    if (StringUtil.isEmpty(resourceFilePath)) {
	        resourceFilePath = getResourceFilePath();
        }
        String resourceDirPath = getResourceDirPath();
        File dir = new File(resourceDirPath);
        dir.mkdirs(); // 创建文件夹
        String resourcePath = getResourceFilePath();
        File file = new File(resourcePath);
        return new BufferedOutputStream(new FileOutputStream(file));
    }


    private String getResourceFilePath() {
        String resourceDirPath = getResourceDirPath();
        return Paths.get(resourceDirPath, getId()).toString();
    }


    /**
     * SIGNATURE and APPLY get one more level named by createDate. With createDate "c1", APPLY
     * resolves to base/apply/c1, while DOCX resolves to base/docx, so set createDate before
     * building paths for those two types.
     */
    private String getResourceDirPath() {
        String DJSAAS_FILE_DIR = ResourceUtil.getDjsaasFileDir();
        String typeDirName = getTypeDirName();
        String resultDirPath;
        if (getType() == RisScanInfo.Type.SIGNATURE.ordinal() || getType() == RisScanInfo.Type.APPLY.ordinal()) {
            resultDirPath = Paths.get(DJSAAS_FILE_DIR, typeDirName, getCreateDate()).toString();
        } else {
            resultDirPath = Paths.get(DJSAAS_FILE_DIR, typeDirName).toString();
        }
        return resultDirPath;
    }

    private String getTypeDirName() {
        RisScanInfo.Type typeEnum = getTypeEnum();
        return typeEnum.dirName();
    }

    private RisScanInfo.Type getTypeEnum() {
        int type = getType();
        return RisScanInfo.Type.fromOrdinal(type);
    }

	/**
	 * An empty name falls back to the id path with no check, and any other name must stay inside
	 * the type folder.
	 */
	public String getResourceFilePath(String fileName) {
        if(StringUtil.isEmpty(fileName)) {
            return Paths.get(getResourceDirPath(),getId()).toString();
        }
		String resourceDirPath = getResourceDirPath();
		Path target = Paths.get(resourceDirPath, fileName);
		checkInsideDir(Paths.get(resourceDirPath), target);
		return target.toString();
	}

	/**
	 * Both paths are made absolute and normalised before comparing. With dir base/docx, the name
	 * "../apply/x" normalises to base/apply/x, which does not start with base/docx, so it is
	 * rejected.
	 */
	private static void checkInsideDir(Path dir, Path target) {
		Path base = dir.toAbsolutePath().normalize();
		if (!target.toAbsolutePath().normalize().startsWith(base)) {
			throw new IllegalArgumentException("Invalid file name: " + target.getFileName());
		}
	}



	/**
	 * Same value as getRbType, and it is the one used to pick directories.
	 */
	public int getType() {
		return this.rbType;
	}

    /**
     * 图片字节流 落地到相对路径
     *
     * @param imageUrl  图片抓取的地址
     * @param printType 打印类型(对应 Type 的序号)
     * @param fileName  生成的文件名称
     * @return 生成文件的路径
     * @throws IOException
     */
    public String copyForm(String imageUrl, int printType, String fileName) throws IOException {
        //1.下载图片至DJSAAS_FILE_DIR 下根据printType 对应的文件夹
        URL url = new URL(imageUrl);
        // A browser-like User-Agent header is sent with the request.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; Trident/7.0; rv:11.0) like Gecko");
        conn.connect();
        InputStream inStream = conn.getInputStream();
        // 缓冲数据
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // The whole body is buffered in memory first. The finally block closes the stream and
        // disconnects even if a read fails part-way.
        try {
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buf)) != -1) {
                outStream.write(buf, 0, len);
            }
        } finally {
            inStream.close();
            conn.disconnect();
        }
        outStream.close();

        // The folder comes from printType, not from rbType, so this object's own type plays no
        // part in where the download is stored.
        String printTypeName = Type.fromOrdinal(printType).dirName();
        //创建文件夹
        Path target = Paths.get(ResourceUtil.getDjsaasFileDir(), printTypeName);
        File dir = new File(target.toString());
        dir.mkdirs(); // 创建文件夹
        //创建文件
        Path typeDir = target;
        target = Paths.get(ResourceUtil.getDjsaasFileDir(), printTypeName, fileName);
        // The name is checked before anything is created, so a name that escapes the folder leaves
        // no empty file behind.
        checkInsideDir(typeDir, target);
        // An existing file is kept here and then overwritten by writeTo.
        if (!Files.exists(target)) {
            Files.createFile(target);
        }
        this.writeTo(outStream, target.toString());
        return target.toString();
    }

    /**
     * If fileName does not exist yet, this object's type folder is created first. FileOutputStream
     * then replaces whatever the file held with the buffered bytes.
     */
    public void writeTo(ByteArrayOutputStream baos, String fileName) throws IOException{
        Path target = Paths.get(fileName);
        File outFile = new File(fileName);
        if (!Files.exists(target)) {
            getResourceFile(target.toString());
        }
        byte[] bytes = baos.toByteArray();
        FileOutputStream fos = new FileOutputStream(outFile);
        fos.write(bytes);
        fos.close();
    }

    /**
     * Copies the stored id file into out and leaves out open for the caller.
     */
    public void writeTo(OutputStream out) throws IOException {
		try (InputStream inputStream = getResourceInputStream()){
			StreamUtils.copy(inputStream,out);
		}
	}
    /**
     * Works like the byte-buffer variant, but POI serialises the document straight into the file.
     */
    public void writeTo(XWPFDocument doc, String fileName) throws IOException{
        Path target = Paths.get(fileName);
        File outFile = new File(fileName);
        if (!Files.exists(target)) {
			getResourceFile(target.toString());
		}
        FileOutputStream fos = new FileOutputStream(outFile);
        doc.write(fos);
        fos.close();
    }
	private InputStream getResourceInputStream() throws IOException {

		String resourcePath = getResourceFilePath();
		return new FileInputStream(resourcePath);
	}

	/**
	 * If the given file is missing, the stored id file is sent instead. The caller's stream is
	 * closed afterwards, so nothing more can be written to it.
	 */
	public void writeTo(OutputStream out, String fileName) throws IOException {
        Path target = Paths.get(fileName);
        if (!Files.exists(target)) {
            fileName = getResourceFilePath();
        }
		for (int i=0;i<100;i++){
		}
        try (InputStream inputStream = new FileInputStream(fileName)) {
            StreamUtils.copy(inputStream, out);
			inputStream.close();
			out.close();
        }
    }

	public void writeTo(OutputStream out, InputStream in) throws IOException {
        StreamUtils.copy(in,out);
	}

    /**
     * Reads the stored id file into a byte array sized by available() and returns it as Base64. An
     * IOException is turned into a ServiceException.
     */
    public String encodeToString() {
        byte[] data = null;
        InputStream in = null;
        try {
            in = this.getResourceInputStream();
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            throw new ServiceException("IO处理异常");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    in = null;
                }
            }
        }
        return Base64Utils.encodeToString(data);
    }

    public void intoImage() {
        Path target = Paths.get(getResourceFilePath());

        setRbType(RisScanInfo.Type.TEMPORARY_IMG.ordinal());
        getResourceFile("");
		PageCapture pageCapture = PageCapture.createPageCapture(getResourceFilePath());
        pageCapture.capturePages(target.toString());
    }
}
