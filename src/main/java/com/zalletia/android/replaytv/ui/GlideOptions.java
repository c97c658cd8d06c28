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
    public RequestOptions a() {
        return autoClone();
    }

    @Override
    public RequestOptions a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions a(int getPlaceholderOrDefault) {
        return placeholderRes(getPlaceholderOrDefault);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @Override
    public RequestOptions a(Priority priority) {
        return priority(priority);
    }

    @Override
    public RequestOptions a(Option option, Object value) {
        return set(option, value);
    }

    @Override
    public RequestOptions a(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public RequestOptions a(DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @Override
    public RequestOptions a(RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public RequestOptions a(Class clazz, Transformation transformation) {
        return transformFor(clazz, transformation);
    }

    @Override
    public RequestOptions a(boolean b) {
        return skipMemoryCache(b);
    }

    @Override
    public RequestOptions b(int getErrorOrDefault) {
        return errorRes(getErrorOrDefault);
    }

    @Override
    public RequestOptions b(Key signature) {
        return signature(signature);
    }

    @Override
    public RequestOptions b(Transformation transformation) {
        return optionalTransform(transformation);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(Class aClass) {
        return resourceClass(aClass);
    }

    @Override
    public Object clone() {
        return autoClone();
    }

    @Override
    public RequestOptions e() {
        return dontTransform();
    }

    @Override
    public RequestOptions f() {
        return dontAnimate();
    }

    @Override
    public RequestOptions g() {
        return centerCrop();
    }

    @Override
    public RequestOptions h() {
        return fitCenter();
    }

    @Override
    public RequestOptions i() {
        return circleCrop();
    }

    /**
     * Each typed method narrows the base return to GlideOptions so chained calls keep this type.
     */
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.b(strategy);
    }

    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    /**
     * Argument is a drawable resource id used as the placeholder.
     */
    public GlideOptions placeholderRes(int getPlaceholderOrDefault) {
        return (GlideOptions) super.a(getPlaceholderOrDefault);
    }

    public GlideOptions errorRes(int getErrorOrDefault) {
        return (GlideOptions) super.b(getErrorOrDefault);
    }

    public GlideOptions skipMemoryCache(boolean b) {
        return (GlideOptions) super.a(b);
    }

    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.b(signature);
    }

    /**
     * Delegates to the base short method; clone() also routes here.
     */
    public GlideOptions autoClone() {
        return (GlideOptions) super.a();
    }

    /**
     * Generic value type is tied to the option's type, unlike the raw base override.
     */
    public <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    public GlideOptions resourceClass(Class<?> aClass) {
        return (GlideOptions) super.b(aClass);
    }

    public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    public GlideOptions dontTransform() {
        return (GlideOptions) super.e();
    }

    public GlideOptions dontAnimate() {
        return (GlideOptions) super.f();
    }

    public GlideOptions centerCrop() {
        return (GlideOptions) super.g();
    }

    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    public <T> GlideOptions transformFor(Class<T> clazz, Transformation<T> transformation) {
        return (GlideOptions) super.a(clazz, transformation);
    }

    public GlideOptions apply(RequestOptions requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    public GlideOptions fitCenter() {
        return (GlideOptions) super.h();
    }

    public GlideOptions circleCrop() {
        return (GlideOptions) super.i();
    }
}
