/*
 * Narrows the generic click hook to ReplayContentItem rows and exposes a builder for creating
 * instances.
 */
package com.zalletia.android.replaytv.ui.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletia.android.replaytv.ui.items.ReplayContentItem;

public abstract class ReplayContentItemClickEventHook
extends GenericContentItemClickEventHook<ReplayContentItem>{

    /**
     * Only ReplayContentItem holders supply a view to listen on, and other holders get null.
     */
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ReplayContentItem.ViewHolder) {
            return ((ReplayContentItem.ViewHolder) viewHolder).itemView;
        } else {
            return null;
        }
    }

    /**
     * Each call returns a fresh, empty Builder, and build rejects it until every required setter
     * has run.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Builder for {@link ReplayContentItemClickEventHook}. */
    public static class Builder extends ReplayContentItemClickEventHook_Builder {}
}
