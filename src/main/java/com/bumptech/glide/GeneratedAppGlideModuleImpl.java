package com.bumptech.glide;

import android.content.Context;

import com.zalletia.android.replaytv.ui.ReplayTvGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated glue for the app's module ReplayTvGlideModule (normally written by Glide's
 * annotation processor, which this build does not run): Glide finds it by name and takes from it
 * the factory that makes GlideRequests the request manager type GlideApp returns.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ReplayTvGlideModule appGlideModule;

  /**
   * The app's module is made once here and every call below forwards to it, so its options,
   * components and manifest choice are the ones Glide uses.
   */
  GeneratedAppGlideModuleImpl() {
    appGlideModule = new ReplayTvGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  /**
   * No manifest-declared module classes are excluded.
   */
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
