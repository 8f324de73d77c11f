/*
 * Creates a .webris/config file under the user.home directory the first time the tdiuwdb bean is
 * built, writing a UUID from StringUtil.generationUUID into it. On every build it then reads that
 * file and prints each line to standard output. Any IO error is printed and swallowed, so bean
 * creation goes on even when the file cannot be made or read.
 */
package com.daltelin.config;

import com.daltelin.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@RefreshScope
public class AuthorizeConfig {

    @Value("${user.home}")
    private String home;
    /**
     * 权限验证配置：首次启动时在用户目录下生成配置文件并写入UUID，随后输出其内容
     * @return: java.lang.String
     */
    @Bean("tdiuwdb")
    public String cFile(){
        String path = home+"/.webris";
        File file=new File(path);
        // mkdirs also creates any missing parent directories; if it cannot, createNewFile below
        // throws and the catch block handles it.
        if(!file.exists()){
            file.mkdirs();
        }
        file=new File(path + "/config");
        try{
            // The UUID is written only when the file is new, so an existing config keeps its value
            // across restarts.
            if(!file.exists()){
                file.createNewFile();
                String content= StringUtil.generationUUID();
                FileOutputStream fileOutputStream=new FileOutputStream(file);
                fileOutputStream.write(content.getBytes());
            }
            String line=null;
            FileInputStream fileInputStream=new FileInputStream(file.getPath());
            BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(fileInputStream));

            while ((line=bufferedReader.readLine())!=null){
                System.out.println(line);
            }
            fileInputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
