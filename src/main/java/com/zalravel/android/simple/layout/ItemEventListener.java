/*
 * Item callbacks a page consults first; returning true suppresses its default handling.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

public interface ItemEventListener {
    boolean onItemClick(View view, int n);

    boolean onItemLongClick(View view, int n);
}
