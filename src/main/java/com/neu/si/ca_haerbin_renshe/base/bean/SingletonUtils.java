/*
 * Saves one Singleton in a file under the app's files directory using Java object serialization,
 * and can read it back or delete it. persistSingletonToFile overwrites the file.
 * recoverSingletonFromFile returns null when the file is absent or unreadable. close shuts a
 * stream and swallows any IOException.
 */
package com.neu.si.ca_haerbin_renshe.base.bean;

import android.util.Log;

import com.neu.si.ca_haerbin_renshe.application.ThisApp;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * @描述：单例对象的文件缓存（全局）
 */

public class SingletonUtils {

    // 文件存储路径
    public static final String  PERSIST_PATH = ThisApp.getInstance().getFilesDir()
            .getPath() + "/" + ThisApp.getInstance().getPackageName() + "/persist/";

    /**
     * The path is fixed at class load from ThisApp.getInstance(), so the application's onCreate
     * must already have run. For files dir /d/files and package p, the file is
     * /d/files/p/persist/singletoncache.
     */
    public static final String CACHE_FILE_PATH = PERSIST_PATH + "singletoncache";

    /**
     * 把单例实例持久化到文件
     * @param singleton
     */
    public static void persistSingletonToFile(Singleton singleton){
        //创建文件夹
        File cacheDirectory = new File(PERSIST_PATH);
        if (!cacheDirectory.exists()){
            // mkdirs creates both missing levels, the package folder and persist.
            cacheDirectory.mkdirs();
        }

        File cacheFile = new File(CACHE_FILE_PATH);

        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
            objectOutputStream.writeObject(singleton);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(objectOutputStream);
        }

    }

    //从文件中恢复单例对象。
    public static Singleton recoverSingletonFromFile(){
        File cacheFile = new File(CACHE_FILE_PATH);
        if (cacheFile.exists()){
            FileInputStream fileInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                fileInputStream = new FileInputStream(cacheFile);
                objectInputStream = new ObjectInputStream(fileInputStream);
                // A ClassCastException from a different stored type is not caught here; it reaches
                // the caller, where Singleton.getInstance catches it.
                return (Singleton) objectInputStream.readObject();//与写入的类型一致
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed: if the ObjectInputStream constructor throws, only the
                // file stream is open.
                close(objectInputStream);
                close(fileInputStream);
            }
        }
        return null;
    }


    public static void close(Closeable closeable){
        if (closeable != null){
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //删除缓存文件
    public static void deleteFile(){
        File cacheFile = new File(CACHE_FILE_PATH);
        // Removes only the file; an instance Singleton already holds in memory is untouched.
        if (cacheFile.exists()){
            Log.i("xiao","delete file");
            cacheFile.delete();
        }
    }
}
