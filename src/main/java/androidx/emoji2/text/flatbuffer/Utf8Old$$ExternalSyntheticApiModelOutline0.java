/*
 * Static helpers that each wrap one framework call: setting an editor's accepted content MIME
 * types, creating WindowInsets builders, and building touch-delegate info from a map.
 */
package androidx.emoji2.text.flatbuffer;

import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

public final class Utf8Old$$ExternalSyntheticApiModelOutline0 {
    public static void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Stores the caller's array reference itself.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static WindowInsets.Builder m() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder m(WindowInsets windowInsets) {
        // Builder starts from the given insets' values.
        return new WindowInsets.Builder(windowInsets);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void m_3() {
    }
}
