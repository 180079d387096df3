/*
 * Checks files against expected MD5 digests in two formats. checkMd5 compares lowercase hex
 * computed here with the expected value. tcMd5Check and checkFileMD5 take a five-part,
 * dash-separated value and reorder it before a case-insensitive comparison with the MD5 library's
 * hex. checkFileMD5 also lets an empty expected value pass in non-release builds.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.utils.LogCat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class SignCheckUtils {

    /**
     * Writes two hex characters per byte, high nibble first. The unsigned shift and the mask turn
     * a negative byte such as 0xF3 into indexes 15 and 3, giving f3.
     */
    private static String bytes2Hex(byte[] bytes) {
        char[] c = new char[bytes.length * 2];

        char[] str = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int k = 0;
        for (int i = 0; i < bytes.length; i++) {
            c[k++] = str[bytes[i] >>> 4 & 0xf];
            c[k++] = str[bytes[i] & 0xf];
        }
        return new String(c);
    }

    /**
     * 获取文件的md5值
     */
    private static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[8192];
            int byteCount;
            while ((byteCount = in.read(bytes)) > 0) {
                digester.update(bytes, 0, byteCount);
            }
            value = bytes2Hex(digester.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;

    }

    /**
     * 校验文件md5码
     *
     * @param file    文件
     * @param realMd5 文件的真实md5码
     * @return
     */
    public static boolean checkMd5(File file, String realMd5) {
        // 检查md5是否为空
        if (TextUtils.isEmpty(realMd5)) {
            // An empty expected digest throws instead of returning false.
            throw new RuntimeException("md5 cannot be empty");
        }
        // 计算文件的md5
        String md5 = getMd5ByFile(file);
        // The comparison that follows is case-sensitive against the lowercase hex from bytes2Hex.
        LogCat.d("wrn SignUtils", String.format("file's md5=%s, real md5=%s", md5, realMd5));
        // 检查文件的md5与真实md5是否相同
        return realMd5.equals(md5);
    }

    public static boolean checkMd5(String filePath, String realMd5) {
        return checkMd5(new File(filePath), realMd5);
    }

    public static boolean tcMd5Check(String filePath, String md5) {
        return md5Check(md5, new File(filePath));
    }

    /**
     * An empty expected value fails. Otherwise, with exactly five dash-separated parts, the
     * two-character pairs in each of the first three parts are reversed, and all five parts are
     * joined and compared with the file's hex. For example, 0a1b2c3d becomes 3d2c1b0a. Any other
     * part count fails.
     */
    private static boolean md5Check(String AppFile, File fullPackage) {
        boolean tMd5_Pass = false;
        if (TextUtils.isEmpty(AppFile)) {
            tMd5_Pass = false;
        } else {
            String md5[] = AppFile.split("-");
            try {
                String sMdString = MD5.getFileMD5String(fullPackage);
                if (md5.length == 5) {
                    StringBuilder sbTemp = new StringBuilder();
                    for (int i = 0; i < 5; i++) {
                        if (i < 3) {
                            int iLength = md5[i].length();
                            StringBuilder sb = new StringBuilder();
                            // j runs from the last whole pair down to the first, so an odd-length
                            // part loses its final character.
                            for (int j = iLength / 2 - 1; j >= 0; j--) {
                                sb.append(md5[i].substring(j * 2, j * 2 + 2));
                            }
                            sbTemp.append(sb.toString());
                        } else {
                            sbTemp.append(md5[i]);
                        }
                    }
                    tMd5_Pass = sbTemp.toString().toLowerCase().equals(sMdString.toLowerCase());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tMd5_Pass;
    }

    /**
     * Uses the same five-part comparison as md5Check, but an empty expected value passes when
     * WebappConfigHelper reports a non-release build.
     */
    public static boolean checkFileMD5(String AppFile,File fullPackage) {
        boolean md5_Pass = false;
        if(!TextUtils.isEmpty(AppFile)){
            String md5[]=AppFile.split("-");
            try {
                String sMdString= MD5.getFileMD5String(fullPackage);
                if(md5.length==5){
                    StringBuilder sbTemp=new StringBuilder();
                    for(int i=0;i<5;i++){
                        if(i<3){
                            int iLength=md5[i].length();
                            StringBuilder sb=new StringBuilder();
                            for(int j=iLength/2-1;j>=0;j--){
                                sb.append(md5[i].substring(j*2,j*2+2));
                            }
                            sbTemp.append(sb.toString());
                        }else{
                            sbTemp.append(md5[i]);
                        }
                    }
                    md5_Pass= sbTemp.toString().toLowerCase().equals(sMdString.toLowerCase());
                }
            } catch (IOException e) {
                e.printStackTrace();
                md5_Pass=false;
            }

        }else if(!WebappConfigHelper.getInstance().isRelease()){
            md5_Pass=true;
        }
        return md5_Pass;
    }
}
