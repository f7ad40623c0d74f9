// Stand-in for com.quexin.pickmedialib, which is not served: file helpers.
package com.quexin.pickmedialib;

import java.io.File;
import java.util.Random;

public class FileUtils {

    /** The time and a random part, so that two files made in the same millisecond differ. */
    public static String getRandomFileName() {
        return System.currentTimeMillis() + "_" + new Random().nextInt(10000);
    }

    public static void delFile(String path) {
        new File(path).delete();
    }
}
