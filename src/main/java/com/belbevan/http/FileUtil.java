/*
 * Reads and writes text files in one app folder under the external storage root. Each operation
 * resolves the folder through getAppSDCardFile, which creates it on demand. When storage is not
 * mounted, writes do nothing and reads return an empty string. Log writes append entries framed by
 * timestamped banners, plain saves overwrite, and reads join all lines into one string.
 */
package com.belbevan.http;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

/**
 * <p/>
 * Description: SD卡存储文件及文件夹封装类
 */
public class FileUtil {
    /**
     * 程序在内存卡的文件夹名称
     */
    public static String AppDir = "acmeapp";
    public static final String TAG = FileUtil.class.getSimpleName();


    /**
     * 获取SD卡上存储的软件文件夹
     *
     * @return 软件文件夹
     */
    public static File getAppSDCardFile() {
        String status = Environment.getExternalStorageState();
        // Any state other than mounted, read-only included, returns null, which every caller here
        // treats as nothing to do.
        if (status.equals(android.os.Environment.MEDIA_MOUNTED)) {
            // 获取外存目录
            File file1 = Environment.getExternalStorageDirectory();
            // 本程序创建的目录
            File appDir = new File(file1, AppDir);
            if (!appDir.exists()) {
                // The folder sits directly under the storage root, so one mkdir level suffices;
                // the path is returned even if creation fails.
                appDir.mkdir();
            }
            return appDir;
        }

        return null;
    }

    /**
     * 获取SD卡上存储的软件文件夹
     *
     * @return 软件文件夹
     */
    public static String getAppSDCardFileDir() {
        File file = getAppSDCardFile();
        if (file == null) {
            return null;
        } else {
            return file.toString();
        }
    }

    /**
     * 将日志信息写入SD卡中
     *
     * @param info 日志信息
     */
    public static void saveLogToFile(String info, String fileName) {
        String path = getAppSDCardFileDir();
        if (path == null) {
            return;
        }
        String filename = path + "/" + fileName; // 设置日志文件名
        FileWriter writer;
        try {
            // true appends, so repeated calls grow one file, with each entry wrapped in banners
            // holding the write time.
            writer = new FileWriter(filename, true);
            writer.write("\r\n-------------------" + getFormatNowDate()
                    + "-------------------\r\n");
            writer.write(info);
            writer.write("\r\n-------------------" + getFormatNowDate()
                    + "-------------------\r\n");
            writer.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "write log to sdcard exception : " + e.getMessage());
        }
    }

    /**
     * 获取现在时间 yyyy-MM-dd HH:mm:ss 格式
     */
    public static String getFormatNowDate() {
        // Building a new SimpleDateFormat on each call, with the default locale and time zone,
        // means no formatter is shared between threads.
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        // 设置时间显示格式
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sf.format(date);
        return str;
    }

    public static void saveToFile(String info, String fileName) {
        String path = getAppSDCardFileDir();
        if (path == null) {
            return;
        }
        String filename = path + "/" + fileName; // 设置日志文件名
        FileWriter writer;
        try {
            // false truncates, so the file ends up holding only info.
            writer = new FileWriter(filename, false);
            writer.write(info);
            writer.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "write log to sdcard exception : " + e.getMessage());
        }
    }


    public static String readFile(String fileName) {
        String path = getAppSDCardFileDir();
        if (path == null) {
            return "";
        }
        String filename = path + "/" + fileName; // 设置文件名
        File file = new File(filename);

        try {
            InputStream instream;
            String res = null;
            // A missing file, or a path that is a directory, falls through to return null, unlike
            // unmounted storage, which returns an empty string.
            if (file.isFile() && file.exists()) {
                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                // 分行读取
                StringBuffer sb = new StringBuffer();
                // readLine drops line endings and lines are appended directly, so a file holding
                // "a\nb" reads back as "ab".
                while ((line = buffreader.readLine()) != null) {
                    sb.append(line);
                    LogUtil.e(TAG, sb.toString());
                }
                res = sb.toString();
                inputreader.close();//关闭输入流
                return res;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
