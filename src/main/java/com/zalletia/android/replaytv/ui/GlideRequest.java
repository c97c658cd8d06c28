package com.zalletia.android.replaytv.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestBuilder extension this application uses.
 * see {@link GlideApp}
 * see {@link GlideOptions}
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    // Base class overrides that forward to the GlideRequest-typed methods below.

    @Override
    public RequestBuilder apply(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadModel(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    /**
     * Package-private: instances come from GlideRequests.asRequest or the base factory methods.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * Sets the placeholder resource id on this request's options.
     *
     * @param getPlaceholderOrDefault The drawable's resource id
     * @return The current request builder
     */
    public GlideRequest<TranscodeType> setPlaceholder(int getPlaceholderOrDefault) {
        // Reuses the current options when they are already GlideOptions; otherwise copies them
        // into new GlideOptions so earlier settings survive.
        if(getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions)getMutableOptions()).placeholderRes(getPlaceholderOrDefault);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).placeholderRes(getPlaceholderOrDefault);
        }

        return this;
    }

    /**
     * Sets the error resource id on this request's options.
     *
     * @param getErrorOrDefault The drawable's resource id
     * @return The current request builder
     */
    public GlideRequest<TranscodeType> setError(int getErrorOrDefault) {
        // Same copy-or-reuse rule as setPlaceholder, for the error drawable.
        if(getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions)getMutableOptions()).errorRes(getErrorOrDefault);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).errorRes(getErrorOrDefault);
        }

        return this;
    }

    /**
     * Sets the bitmap transformation on this request's options.
     *
     * @param transformation The bitmap transformation
     * @return The current request builder
     */
    public GlideRequest<TranscodeType> setTransform(Transformation<Bitmap> transformation) {
        // Same copy-or-reuse rule, applying a bitmap transformation.
        if(getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions)getMutableOptions()).transform(transformation);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).transform(transformation);
        }

        return this;
    }

    public GlideRequest<TranscodeType> applyOptions(RequestOptions requestOptions) {
        return (GlideRequest<TranscodeType>)super.apply(requestOptions);
    }

    public GlideRequest<TranscodeType> loadModel(Object model) {
        return (GlideRequest<TranscodeType>)super.load(model);
    }

    public GlideRequest<TranscodeType> loadString(String string) {
        return (GlideRequest<TranscodeType>)super.load(string);
    }

    /**
     * Typed clone so callers branch a request without casting.
     */
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>)super.clone();
    }
}
