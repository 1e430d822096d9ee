/*
 * Replacement for toolsfinal's FileUtils, which no registry serves here: the one member the app
 * calls, handed on to commons-io (which creates the target's folder).
 */
package cn.finalteam.toolsfinal.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static void copyFile(File srcFile, File destFile) throws IOException {
        org.apache.commons.io.FileUtils.copyFile(srcFile, destFile);
    }
}
