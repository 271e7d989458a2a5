/*
 * Copies an asset file or a whole asset directory tree into a target directory on disk. copyAsset
 * recurses, and an asset path that lists no children is handed to copyFile, which skips existing
 * targets and creates parent directories before streaming.
 */
package cn.lansatec.util.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.lansatec.util.LoggerUtil;

public class AssetsUtil {

    /**
     * 把 assets/assetDir 下的文件复制到 destDir/assetDir 下，已存在的文件跳过
     *
     * @return false 复制出错
     */
    public static boolean copyAsset(Context context, String assetDir, String destDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            // list gives an empty array both for files and for missing paths, so both go to
            // copyFile, which reports a missing asset as success.
            if (names == null || names.length == 0) {
                // 文件（或不存在的目录）
                return copyFile(assets, assetDir, new File(destDir, assetDir));
            }
            for (String name : names) {
                // Children keep the asset path as prefix, so assets a/b.txt lands at
                // destDir/a/b.txt; the first failure stops the whole walk.
                if (!copyAsset(context, assetDir + "/" + name, destDir)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            LoggerUtil.e("AssetsUtil.copyAsset：" + e.getMessage());
            return false;
        }
    }

    private static boolean copyFile(AssetManager assets, String path, File dest) {
        if (dest.exists()) {
            return true;
        }
        InputStream in;
        try {
            in = assets.open(path);
        } catch (IOException e) {
            // 没有这个资源
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            // A partly written file is deleted so a later run, which skips existing files, copies
            // it again.
            dest.delete();
            return false;
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
