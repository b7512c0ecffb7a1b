/*
 * Locates app.dat, holding the saved token and PIN, in the files directory.
 */
package com.pelvorio.wages;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

final class RuntimeFiles {
    static File appDat() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "app.dat");
    }
}
