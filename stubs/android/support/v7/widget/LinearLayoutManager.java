// Stand-in for the support library's LinearLayoutManager (not served by any registry): it only
// holds the orientation that RecyclerView lays its rows out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * reverseLayout is ignored, unlike the support class.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
