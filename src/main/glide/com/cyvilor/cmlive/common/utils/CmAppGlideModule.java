package com.cyvilor.cmlive.common.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor (run by the "glide-apt" step of the build)
 * generates GlideApp, GlideRequests, GlideRequest and GlideOptions in this package from it.
 *
 * It lives in its own source root (src/main/glide) so that the processor has to read only this
 * file, before the Kotlin sources that call GlideApp are compiled.
 */
@GlideModule
public final class CmAppGlideModule extends AppGlideModule {

    /** No library modules are declared through the manifest, so Glide need not parse it. */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
