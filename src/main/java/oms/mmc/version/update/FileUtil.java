package oms.mmc.version.update;

import java.io.File;

/**
 * File checks of the update download.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }
}
