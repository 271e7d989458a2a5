/*
 * Stream-to-string and regex-search helpers.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 流转换为字符串
     *
     * @param inputStream
     * @return
     */
    public static String stream2String(InputStream inputStream) {
        String sReturnString = "";
        if (inputStream != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int ch = 0;
                while ((ch = inputStream.read()) != -1) {
                    byteArrayOutputStream.write(ch);
                }
                // Decodes with the platform default charset.
                sReturnString = byteArrayOutputStream.toString();
            } catch (IOException e) {
                // A read failure yields "", the same as a null stream.
                sReturnString = "";
            }finally {
                try {
                    // The stream is closed here on every path, so callers must not reuse it.
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.e("e", e.getMessage());
                }
            }
        }
        return sReturnString;
    }

    /**
     * 判断输入是否满足条件
     */
    public static boolean isMatchered(String regex, CharSequence input) {

        // 通过sPattern.matcher(tmpString)语句生成一个Matcher对象
        Matcher matcher = Pattern.compile(regex).matcher(input);
        // 使用find()方法查找第一个匹配的对象
        boolean result = matcher.find();
        // find() succeeds on any matching substring, so regex "\\d" against "ab1" returns true;
        // anchor with ^ and $ to test the whole input. An invalid regex throws
        // PatternSyntaxException to the caller.
        if(result){
            return true;
        }
        return false;
    }


}
