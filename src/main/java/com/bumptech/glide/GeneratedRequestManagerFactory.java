/*
 * Each call to build passes the Glide instance, the lifecycle and the tree node straight into a
 * new GlideRequests, and nothing is cached or shared here between calls.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalletia.android.replaytv.ui.GlideRequests;

/**
 * Glide's generated factory (see GeneratedAppGlideModuleImpl): every request manager is a
 * GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
    return new GlideRequests(glide, lifecycle, treeNode);
  }
}
