/*
 * Reads an entire file into memory and returns it as standard Base64 text, so the whole file is
 * held on the heap at once.
 */
package com.daltelin.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/**
 * 文件转 Base64
 */
public class FileToBase64 {

    /**
     * 读取整个文件，返回 Base64 文本
     */
    public static String encodeBase64File(String path) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path)));
    }
}
