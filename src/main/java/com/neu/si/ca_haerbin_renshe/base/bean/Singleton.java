/*
 * Process-wide holder for the current AuthToken that outlives restarts by saving itself through
 * SingletonUtils.
 */
package com.neu.si.ca_haerbin_renshe.base.bean;

import java.io.Serializable;

/**
 * @描述：保存Auth-token具体数据
 */

public class Singleton implements Serializable {
    private static Singleton INSTANCE;

    private AuthToken authToken;


    private Singleton(){};

    public static final Singleton getInstance(){
        // On first use, or after resetSingleton, the instance is read from the cache file. A
        // missing file or any exception gives an empty instance.
        if (INSTANCE == null) {
            //如果内存中还未存在，则进行恢复
            try {
                INSTANCE = SingletonUtils.recoverSingletonFromFile();
            }catch (Exception e){

                INSTANCE = new Singleton();
            }

            if (INSTANCE == null){
                INSTANCE = new Singleton();
            }
        }

        return  INSTANCE;
    }
    /**
     * 对单例做一个重置
     */
    public static void resetSingleton(){
        // Drops only the in-memory copy; the file stays, so the next getInstance reloads it.
        INSTANCE = null;
    }


    public AuthToken getAuthToken() {
        return authToken;
    }

    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
        // Each set rewrites the whole file. A write failure is only printed, and the token stays
        // in memory.
        persistSingleton();
    }

    private void persistSingleton()  {
        try {
            SingletonUtils.persistSingletonToFile(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
