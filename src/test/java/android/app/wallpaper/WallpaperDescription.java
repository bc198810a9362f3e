// Test class path only: Robolectric's WallpaperManager shadow names this API-36 class, which the
// android-all 15 jar lacks.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
