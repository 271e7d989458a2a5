/*
 * Global constants: a debug switch fixed to false, the SharedPreferences file name used by
 * AppGlobalHelper, a placeholder string, and the exit broadcast action sent by the update helpers.
 */
package com.neusoft.si.base.core.global;

/**
 * Global constants definitions
 */
public class BaseConstants {

    /*-------------- 调试控制开关 --------------*/
    public final static boolean DEBUGABLE = false;
    /*------------------------------------------*/


    /* Global constants */
    public final static String SP_GLOBAL = "com.neusoft.si.base.GLOBAL";
    public final static String UNKNOWN = "UNKNOWN";
    public final static String EXIT_ACTION = "com.neusoft.si.action.EXIT";

}
