/*
 * Bridges Glide's setup to the app's CustomModule. Glide calls these hooks, and the options,
 * component and manifest-parsing hooks each forward to the one CustomModule instance held here.
 * The excluded-module set is always empty, and the request-manager factory is a new
 * GeneratedRequestManagerFactory on every call.
 */
package com.bumptech.glide;

import android.content.Context;

import com.mivator.samakenglish.custom.CustomModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule custom.CustomModule:
 * Glide finds this class by name and applies the module's options.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomModule appGlideModule = new CustomModule();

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

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means this class asks Glide to skip no module.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
