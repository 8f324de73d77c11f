/*
 * Renders every page of a PDF at 150 DPI with PDFBox and stacks them top to bottom into one PNG.
 * The factory fixes the output path, and each capturePages call writes, or overwrites, that file.
 */
package com.daltelin.converter;

import com.daltelin.support.exception.ServiceException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * PDF 转图片：把 PDF 的各页按顺序自上而下拼成一张 PNG 图片，写到创建时给出的路径。
 */
public class PageCapture {

	/** 渲染分辨率 */
	private static final float DPI = 150f;

	private final String imagePath;

	private PageCapture(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * @param imagePath 输出图片的文件路径
	 */
	public static PageCapture createPageCapture(String imagePath) {
		return new PageCapture(imagePath);
	}

	/**
	 * @param pdfPath PDF 文件路径
	 */
	public void capturePages(String pdfPath) {
		try (PDDocument document = PDDocument.load(new File(pdfPath))) {
			PDFRenderer renderer = new PDFRenderer(document);
			List<BufferedImage> pages = new ArrayList<>();
			// The canvas is as wide as the widest page and as tall as all pages together. For
			// example, pages of 1275x1650 and 1240x1754 give a 1275x3404 canvas.
			int width = 0;
			int height = 0;
			for (int i = 0; i < document.getNumberOfPages(); i++) {
				BufferedImage page = renderer.renderImageWithDPI(i, DPI, ImageType.RGB);
				pages.add(page);
				width = Math.max(width, page.getWidth());
				height += page.getHeight();
			}
			// A PDF with no pages would give a 0x0 canvas, which BufferedImage rejects, so this
			// case is refused first with a clear message.
			if (pages.isEmpty()) {
				throw new ServiceException("PDF没有页面");
			}
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			// The white fill keeps the strip to the right of narrower pages white instead of the
			// default black.
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			int y = 0;
			for (BufferedImage page : pages) {
				g.drawImage(page, 0, y, null);
				y += page.getHeight();
			}
			g.dispose();
			ImageIO.write(image, "png", new File(imagePath));
		} catch (IOException e) {
			// An IOException from loading, rendering or writing becomes this ServiceException;
			// try-with-resources has already closed the document.
			throw new ServiceException("PDF转图片失败");
		}
	}
}
