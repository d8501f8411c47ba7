// Stand-in for the SwipeRevealLayout library's ViewBinderHelper: keeps each bound row's open/closed state by id across recycling and saved state.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private static final String KEY_OPEN_IDS = "ViewBinderHelper_openIds";
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    /** Shows the layout in the state last recorded for this id (closed when none). */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.binder = this;
        if (openIds.contains(id)) layout.open(false); else layout.close(false);
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void saveStates(Bundle outState) {
        outState.putStringArrayList(KEY_OPEN_IDS, new ArrayList<>(openIds));
    }

    public void restoreStates(Bundle inState) {
        openIds.clear();
        openIds.addAll(inState.getStringArrayList(KEY_OPEN_IDS));
    }

    /** Records a row that opened or closed; with open-only-one, opening a row closes the others. */
    void onStateChanged(SwipeRevealLayout layout, boolean open) {
        String id = null;
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == layout) id = entry.getKey();
        }
        if (open && openOnlyOne) {
            openIds.clear();
            for (SwipeRevealLayout other : layouts.values()) {
                if (other != layout && other.isOpened()) other.close(true);
            }
        }
        if (open) openIds.add(id); else openIds.remove(id);
    }
}
