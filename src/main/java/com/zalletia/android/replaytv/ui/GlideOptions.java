/*
 * RequestOptions subclass whose option setters return GlideOptions, so chained calls keep the
 * subtype. The overrides at the top route base method names to typed methods such as
 * placeholderRes, and each typed method calls the base version through super and casts the result;
 * going through super is what stops the forwarding from looping. The casts hold because the base
 * setters return this object or, with auto-clone on, a clone, and clone keeps the runtime class.
 */
package com.zalletia.android.replaytv.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subclass whose option methods return GlideOptions.
 * see {@link GlideApp}
 * see {@link GlideRequest}
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {

    // Base class overrides that forward to the GlideOptions-typed methods below.

    @Override
    public RequestOptions placeholder(int getPlaceholderOrDefault) {
        // For example new GlideOptions().placeholder(5) goes through placeholderRes(5) to
        // super.placeholder(5) and comes back typed as GlideOptions.
        return placeholderRes(getPlaceholderOrDefault);
    }

    @Override
    public RequestOptions transform(Class clazz, Transformation transformation) {
        // Forwards to transformFor, whose super call reaches the base two-argument transform, so
        // the two never call each other.
        return transformFor(clazz, transformation);
    }

    @Override
    public RequestOptions error(int getErrorOrDefault) {
        return errorRes(getErrorOrDefault);
    }

    @Override
    public RequestOptions decode(Class aClass) {
        // resourceClass is the typed name for decode and calls super.decode, so this forwarding
        // does not recurse.
        return resourceClass(aClass);
    }

    @Override
    public GlideOptions clone() {
        // The base class uses clone for auto-clone copies, and Object.clone keeps the subclass.
        return (GlideOptions) super.clone();
    }

    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public GlideOptions placeholderRes(int getPlaceholderOrDefault) {
        return (GlideOptions) super.placeholder(getPlaceholderOrDefault);
    }

    public GlideOptions errorRes(int getErrorOrDefault) {
        return (GlideOptions) super.error(getErrorOrDefault);
    }

    public GlideOptions skipMemoryCache(boolean b) {
        return (GlideOptions) super.skipMemoryCache(b);
    }

    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Delegates to the base method.
     */
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    public <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    public GlideOptions resourceClass(Class<?> aClass) {
        return (GlideOptions) super.decode(aClass);
    }

    public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * Overrides the base single-argument transform with a narrower return type; the two-argument
     * form is handled by transformFor.
     */
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    public <T> GlideOptions transformFor(Class<T> clazz, Transformation<T> transformation) {
        return (GlideOptions) super.transform(clazz, transformation);
    }

    /**
     * Merges a plain RequestOptions into this object; GlideRequests uses this to wrap options that
     * are not GlideOptions.
     */
    public GlideOptions apply(RequestOptions requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }
}
