// Stand-in for the LoopView library's listener: told the index of the item a LoopView wheel settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
