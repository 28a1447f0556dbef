// Stand-in for the Cocos2d-x script engine's bridge (no script engine runs here): each script call
// is logged under this class's name instead of being evaluated.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Only logs here; Cocos2d-x evaluates the script natively.
     */
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
