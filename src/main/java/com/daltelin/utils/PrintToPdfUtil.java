/*
 * Builds a multi-page PDF from report page images, one image per page. Each page is sized to its
 * image at half the pixel dimensions. A single RisScanInfo is reused: its type is set to
 * TEXTREPORT once and only its id changes per page. getResourceFilePath supplies both the PDF path
 * and each image path. Pages follow the order of ids.
 */
package com.daltelin.utils;

import com.daltelin.models.ris.RisScanInfo;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 把报告页图片合成一个 PDF（OpenPDF，JasperReports 的 PDF 导出所用的库）
 */
public class PrintToPdfUtil {

    /**
     * ids 为 ResourceUtil.buildBaseFile 生成的文字报告页 PNG 的 id（按页序），
     * 合成的 PDF 以 pdfFileName 写在同一（TEXTREPORT）目录。图片按2倍绘制，每页按原页面大小输出。
     */
    public static void toPdf(List<String> ids, String pdfFileName) throws IOException {
        RisScanInfo info = new RisScanInfo();
        info.setRbType(RisScanInfo.Type.TEXTREPORT.ordinal());
        String pdfPath = info.getResourceFilePath(pdfFileName);
        Document document = new Document();
        try (OutputStream out = new FileOutputStream(pdfPath)) {
            PdfWriter.getInstance(document, out);
            for (String id : ids) {
                info.setId(id);
                Image image = Image.getInstance(info.getResourceFilePath(""));
                // Halving the pixel size gives the page size in points, so a 1200×1600 image
                // becomes a 600×800 page and is drawn at twice the resolution.
                float width = image.getWidth() / 2;
                float height = image.getHeight() / 2;
                image.scaleAbsolute(width, height);
                image.setAbsolutePosition(0, 0);
                // Page size and margins are set before open or newPage in each pass, so they apply
                // to the page that is about to start.
                document.setPageSize(new Rectangle(width, height));
                document.setMargins(0, 0, 0, 0);
                // The first image opens the document and every later image starts a new page.
                if (document.isOpen()) {
                    document.newPage();
                } else {
                    document.open();
                }
                document.add(image);
            }
            // 在输出流关闭前结束文档
            document.close();
        } catch (DocumentException e) {
            throw new IOException("生成PDF失败: " + pdfFileName, e);
        }
    }
}
