/*
 * Application subclass holding three font sizes plus a second set of matching fields, all public
 * ints; the constructor starts both sets at 12, 16 and 20.
 */
package org.pelbelix.android;

import android.app.Application;

public class AndroidConfig extends Application {
    public int FONT_SIZE_SMALL;
    public int FONT_SIZE_MEDIUM;
    public int FONT_SIZE_LARGE;


    public AndroidConfig()
    {
        FONT_SIZE_SMALL = 12;
        FONT_SIZE_MEDIUM = 16;
        FONT_SIZE_LARGE = 20;
        FONT_SIZE_SMALL_CONST = 12;
        FONT_SIZE_MEDIUM_CONST = 16;
        FONT_SIZE_LARGE_CONST = 20;

    }
    public int FONT_SIZE_SMALL_CONST;
    public int FONT_SIZE_MEDIUM_CONST;
    public int FONT_SIZE_LARGE_CONST;
}
