/*
 * RequestManager subclass that hands out GlideRequest builders and keeps its options as
 * GlideOptions. The base as() is routed to asRequest, so builders the base class makes through it,
 * such as those behind asBitmap, asDrawable and load, are GlideRequest instances and the casts
 * below hold.
 */
package com.zalletia.android.replaytv.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestManager extension this application uses.
 * <p/>
 * see {@link GlideRequest}
 * see {@link GlideApp}
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {

    // Base class overrides that forward to the GlideRequest-typed methods below.

    @Override
    public RequestBuilder as(Class resourceType) {
        return asRequest(resourceType);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return loadAny(model);
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    public <ResourceType> GlideRequest<ResourceType> asRequest(Class<ResourceType> resourceType) {
        return new GlideRequest<ResourceType>(this.glide, this, resourceType);
    }

    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>)super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>)super.asDrawable();
    }

    public GlideRequest<Drawable> loadAny(Object model) {
        return (GlideRequest<Drawable>)super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are not GlideOptions are copied into a new GlideOptions, so the options
        // this manager stores are always GlideOptions.
        if(requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
