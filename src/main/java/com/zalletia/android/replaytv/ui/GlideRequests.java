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
    public RequestBuilder a(Class resourceType) {
        return asRequest(resourceType);
    }

    @Override
    public RequestBuilder a(Object model) {
        return loadAny(model);
    }

    @Override
    public RequestBuilder f() {
        return asBitmap();
    }

    @Override
    public RequestBuilder g() {
        return asDrawable();
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * Builds the request directly with this manager's Glide instance, so every builder is a
     * GlideRequest.
     */
    public <ResourceType> GlideRequest<ResourceType> asRequest(Class<ResourceType> resourceType) {
        return new GlideRequest<ResourceType>(this.a, this, resourceType);
    }

    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>)super.f();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>)super.g();
    }

    public GlideRequest<Drawable> loadAny(Object model) {
        return (GlideRequest<Drawable>)super.a(model);
    }

    /**
     * Stored options are always GlideOptions, wrapping plain RequestOptions so GlideRequest casts
     * succeed.
     */
    @Override
    protected void a(RequestOptions requestOptions) {
        if(requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().apply(requestOptions));
        }
    }
}
