/*
 * Wraps either the platform android.webkit.WebSettings or the com.tencent.smtt.sdk WebSettings
 * behind one set of methods, so callers configure a web view the same way whichever engine backs
 * it. One of two constructors fixes the engine for the object's whole life by storing the matching
 * settings object and setting a boolean flag. Every method then tests that flag and forwards its
 * argument or result to the chosen object. On the platform path some calls are guarded by
 * Build.VERSION.SDK_INT checks and are skipped or given a fixed return value on older releases,
 * and the media gesture pair goes through reflection. The wrapper's own enums are translated to
 * each engine's enum by constant name.
 */
package com.qualerel.webview;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Holds exactly one live delegate: the field that the chosen constructor did not set stays null,
 * so the flag alone must decide which delegate is touched.
 */
public class WebSettings {

    /**
     * Platform delegate; assigned only by the android.webkit constructor and null otherwise.
     */
    android.webkit.WebSettings webSettings;
    /**
     * Delegate for the com.tencent.smtt.sdk engine; assigned only by the matching constructor and
     * null when the platform one was used.
     */
    com.tencent.smtt.sdk.WebSettings X5WebSettings;
    /**
     * Checked by every method to pick a delegate; it is true exactly when X5WebSettings was
     * assigned. It has no setter, so changing engine means building a new wrapper.
     */
    private boolean isUseX5WebView;

    /**
     * Chooses the X5 path. The argument is stored as given with no null check, so a null here
     * shows up as a NullPointerException on the first forwarded call, not during construction.
     */
    public WebSettings(com.tencent.smtt.sdk.WebSettings webSettings) {
        X5WebSettings = webSettings;
        isUseX5WebView = true;
    }

    /**
     * Chooses the platform path; X5WebSettings keeps its default null.
     */
    public WebSettings(android.webkit.WebSettings webSettings) {
        this.webSettings = webSettings;
        isUseX5WebView = false;
    }


    /**
     * Like most methods below, this is a straight forward with no local copy of the value, so the
     * matching getter always asks the delegate again.
     */
    public void setSupportZoom(boolean support) {
        if (isUseX5WebView) {
            X5WebSettings.setSupportZoom(support);
        } else {
            webSettings.setSupportZoom(support);
        }
    }

    public boolean supportZoom() {
        if (isUseX5WebView) {
            return X5WebSettings.supportZoom();
        } else {
            return webSettings.supportZoom();
        }
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (isUseX5WebView) {
            X5WebSettings.setMediaPlaybackRequiresUserGesture(require);
        } else {
            // Below JELLY_BEAN_MR1 the platform path returns before doing anything, so the request
            // is dropped and the caller gets no signal.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return;
            }
            // The method is looked up by name on the delegate's runtime class. getDeclaredMethod
            // sees only methods declared by that exact class and not inherited ones, so if the
            // concrete class does not declare it, the NoSuchMethodException lands in the catch and
            // nothing is set.
            Class<?> aClass = webSettings.getClass();
            try {
                Method setMediaPlaybackRequiresUserGesture = aClass.getDeclaredMethod("setMediaPlaybackRequiresUserGesture", boolean.class);
                setMediaPlaybackRequiresUserGesture.invoke(webSettings, require);
            } catch (Exception e) {
                // Every reflection failure is only printed, including an exception thrown inside
                // the invoked method, which arrives wrapped as InvocationTargetException; the
                // setter returns normally either way.
                e.printStackTrace();
            }
        }
    }

    public boolean getMediaPlaybackRequiresUserGesture() {
        if (isUseX5WebView) {
            return X5WebSettings.getMediaPlaybackRequiresUserGesture();
        } else {
            // Mirrors the setter's guard: below JELLY_BEAN_MR1 the answer is a fixed false, and
            // the delegate is not asked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return false;
            }
            Class<?> aClass = webSettings.getClass();
            // Starts as null so that any failure in the try block falls through to the false
            // default on the return line.
            Object invoke = null;
            try {
                Method getMediaPlaybackRequiresUserGesture = aClass.getDeclaredMethod("getMediaPlaybackRequiresUserGesture");
                invoke = getMediaPlaybackRequiresUserGesture.invoke(webSettings);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A successful reflective call yields a boxed Boolean. An invoke returning
            // Boolean.TRUE gives true, while a failed lookup leaves invoke null and gives false,
            // the same answer as a real false setting.
            return invoke != null ? ((Boolean) invoke) : false;
        }
    }

    public void setBuiltInZoomControls(boolean enabled) {
        if (isUseX5WebView) {
            X5WebSettings.setBuiltInZoomControls(enabled);
        } else {
            webSettings.setBuiltInZoomControls(enabled);
        }
    }

    public boolean getBuiltInZoomControls() {
        if (isUseX5WebView) {
            return X5WebSettings.getBuiltInZoomControls();
        } else {
            return webSettings.getBuiltInZoomControls();
        }
    }

    public void setDisplayZoomControls(boolean enabled) {
        if (isUseX5WebView) {
            X5WebSettings.setDisplayZoomControls(enabled);
        } else {
            webSettings.setDisplayZoomControls(enabled);
        }
    }

    public boolean getDisplayZoomControls() {
        if (isUseX5WebView) {
            return X5WebSettings.getDisplayZoomControls();
        } else {
            return webSettings.getDisplayZoomControls();
        }
    }

    public void setAllowFileAccess(boolean allow) {
        if (isUseX5WebView) {
            X5WebSettings.setAllowFileAccess(allow);
        } else {
            webSettings.setAllowFileAccess(allow);
        }
    }

    public boolean getAllowFileAccess() {
        if (isUseX5WebView) {
            return X5WebSettings.getAllowFileAccess();
        } else {
            return webSettings.getAllowFileAccess();
        }
    }

    public void setAllowContentAccess(boolean allow) {
        if (isUseX5WebView) {
            X5WebSettings.setAllowContentAccess(allow);
        } else {
            webSettings.setAllowContentAccess(allow);
        }
    }

    public boolean getAllowContentAccess() {
        if (isUseX5WebView) {
            return X5WebSettings.getAllowContentAccess();
        } else {
            return webSettings.getAllowContentAccess();
        }
    }

    public void setLoadWithOverviewMode(boolean overview) {
        if (isUseX5WebView) {
            X5WebSettings.setLoadWithOverviewMode(overview);
        } else {
            webSettings.setLoadWithOverviewMode(overview);
        }
    }

    public boolean getLoadWithOverviewMode() {
        if (isUseX5WebView) {
            return X5WebSettings.getLoadWithOverviewMode();
        } else {
            return webSettings.getLoadWithOverviewMode();
        }
    }

    public void setSaveFormData(boolean save) {
        if (isUseX5WebView) {
            X5WebSettings.setSaveFormData(save);
        } else {
            webSettings.setSaveFormData(save);
        }
    }

    public boolean getSaveFormData() {
        if (isUseX5WebView) {
            return X5WebSettings.getSaveFormData();
        } else {
            return webSettings.getSaveFormData();
        }
    }

    /**
     * The int is forwarded unchanged; this wrapper does no range check, so any limits are the
     * delegate's.
     */
    public void setTextZoom(int textZoom) {
        if (isUseX5WebView) {
            X5WebSettings.setTextZoom(textZoom);
        } else {
            webSettings.setTextZoom(textZoom);
        }
    }

    public int getTextZoom() {
        if (isUseX5WebView) {
            return X5WebSettings.getTextZoom();
        } else {
            return webSettings.getTextZoom();
        }
    }

    public void setUseWideViewPort(boolean use) {
        if (isUseX5WebView) {
            X5WebSettings.setUseWideViewPort(use);
        } else {
            webSettings.setUseWideViewPort(use);
        }
    }

    public boolean getUseWideViewPort() {
        if (isUseX5WebView) {
            return X5WebSettings.getUseWideViewPort();
        } else {
            return webSettings.getUseWideViewPort();
        }
    }

    public void setSupportMultipleWindows(boolean support) {
        if (isUseX5WebView) {
            X5WebSettings.setSupportMultipleWindows(support);
        } else {
            webSettings.setSupportMultipleWindows(support);
        }
    }

    public boolean supportMultipleWindows() {
        if (isUseX5WebView) {
            return X5WebSettings.supportMultipleWindows();
        } else {
            return webSettings.supportMultipleWindows();
        }
    }

    /**
     * The constant names here must match both engines' LayoutAlgorithm constants, because
     * conversion in both directions goes through name() and valueOf.
     */
    public enum LayoutAlgorithm {
        NORMAL,
        SINGLE_COLUMN,
        NARROW_COLUMNS,
        TEXT_AUTOSIZING;
    }

    /**
     * Conversion by name: SINGLE_COLUMN becomes the string "SINGLE_COLUMN" and then the engine's
     * constant of that name. A null argument fails on name() with a NullPointerException, and a
     * name the target enum lacks makes valueOf throw IllegalArgumentException.
     */
    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        if (isUseX5WebView) {
            X5WebSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.valueOf(l.name()));
        } else {
            webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
        }
    }

    /**
     * Reverse conversion. If an engine reports a constant this enum does not list, valueOf throws
     * IllegalArgumentException; there is no fallback value.
     */
    public LayoutAlgorithm getLayoutAlgorithm() {
        if (isUseX5WebView) {
            return LayoutAlgorithm.valueOf(X5WebSettings.getLayoutAlgorithm().name());
        } else {
            return LayoutAlgorithm.valueOf(webSettings.getLayoutAlgorithm().name());
        }
    }

    /**
     * Font family names pass through as plain strings in this and the following setters; nothing
     * here checks that the family exists.
     */
    public void setStandardFontFamily(String font) {
        if (isUseX5WebView) {
            X5WebSettings.setStandardFontFamily(font);
        } else {
            webSettings.setStandardFontFamily(font);
        }
    }

    public String getStandardFontFamily() {
        if (isUseX5WebView) {
            return X5WebSettings.getStandardFontFamily();
        } else {
            return webSettings.getStandardFontFamily();
        }
    }

    public void setFixedFontFamily(String font) {
        if (isUseX5WebView) {
            X5WebSettings.setFixedFontFamily(font);
        } else {
            webSettings.setFixedFontFamily(font);
        }
    }

    public String getFixedFontFamily() {
        if (isUseX5WebView) {
            return X5WebSettings.getFixedFontFamily();
        } else {
            return webSettings.getFixedFontFamily();
        }
    }

    public void setSansSerifFontFamily(String font) {
        if (isUseX5WebView) {
            X5WebSettings.setSansSerifFontFamily(font);
        } else {
            webSettings.setSansSerifFontFamily(font);
        }
    }

    public String getSansSerifFontFamily() {
        if (isUseX5WebView) {
            return X5WebSettings.getSansSerifFontFamily();
        } else {
            return webSettings.getSansSerifFontFamily();
        }
    }

    public void setSerifFontFamily(String font) {
        if (isUseX5WebView) {
            X5WebSettings.setSerifFontFamily(font);
        } else {
            webSettings.setSerifFontFamily(font);
        }
    }

    public String getSerifFontFamily() {
        if (isUseX5WebView) {
            return X5WebSettings.getSerifFontFamily();
        } else {
            return webSettings.getSerifFontFamily();
        }
    }

    public void setCursiveFontFamily(String font) {
        if (isUseX5WebView) {
            X5WebSettings.setCursiveFontFamily(font);
        } else {
            webSettings.setCursiveFontFamily(font);
        }
    }

    public String getCursiveFontFamily() {
        if (isUseX5WebView) {
            return X5WebSettings.getCursiveFontFamily();
        } else {
            return webSettings.getCursiveFontFamily();
        }
    }

    public void setFantasyFontFamily(String font) {
        if (isUseX5WebView) {
            X5WebSettings.setFantasyFontFamily(font);
        } else {
            webSettings.setFantasyFontFamily(font);
        }
    }

    public String getFantasyFontFamily() {
        if (isUseX5WebView) {
            return X5WebSettings.getFantasyFontFamily();
        } else {
            return webSettings.getFantasyFontFamily();
        }
    }

    /**
     * Sizes in this and the following size setters are forwarded unchanged; bounds, if any, are
     * applied by the delegate.
     */
    public void setMinimumFontSize(int size) {
        if (isUseX5WebView) {
            X5WebSettings.setMinimumFontSize(size);
        } else {
            webSettings.setMinimumFontSize(size);
        }
    }

    public int getMinimumFontSize() {
        if (isUseX5WebView) {
            return X5WebSettings.getMinimumFontSize();
        } else {
            return webSettings.getMinimumFontSize();
        }
    }

    public void setMinimumLogicalFontSize(int size) {
        if (isUseX5WebView) {
            X5WebSettings.setMinimumLogicalFontSize(size);
        } else {
            webSettings.setMinimumLogicalFontSize(size);
        }
    }

    public int getMinimumLogicalFontSize() {
        if (isUseX5WebView) {
            return X5WebSettings.getMinimumLogicalFontSize();
        } else {
            return webSettings.getMinimumLogicalFontSize();
        }
    }

    public void setDefaultFontSize(int size) {
        if (isUseX5WebView) {
            X5WebSettings.setDefaultFontSize(size);
        } else {
            webSettings.setDefaultFontSize(size);
        }
    }

    public int getDefaultFontSize() {
        if (isUseX5WebView) {
            return X5WebSettings.getDefaultFontSize();
        } else {
            return webSettings.getDefaultFontSize();
        }
    }

    public void setDefaultFixedFontSize(int size) {
        if (isUseX5WebView) {
            X5WebSettings.setDefaultFixedFontSize(size);
        } else {
            webSettings.setDefaultFixedFontSize(size);
        }
    }

    public int getDefaultFixedFontSize() {
        if (isUseX5WebView) {
            return X5WebSettings.getDefaultFixedFontSize();
        } else {
            return webSettings.getDefaultFixedFontSize();
        }
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setLoadsImagesAutomatically(flag);
        } else {
            webSettings.setLoadsImagesAutomatically(flag);
        }
    }

    public boolean getLoadsImagesAutomatically() {
        if (isUseX5WebView) {
            return X5WebSettings.getLoadsImagesAutomatically();
        } else {
            return webSettings.getLoadsImagesAutomatically();
        }
    }

    public void setBlockNetworkImage(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setBlockNetworkImage(flag);
        } else {
            webSettings.setBlockNetworkImage(flag);
        }
    }

    public boolean getBlockNetworkImage() {
        if (isUseX5WebView) {
            return X5WebSettings.getBlockNetworkImage();
        } else {
            return webSettings.getBlockNetworkImage();
        }
    }

    public void setBlockNetworkLoads(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setBlockNetworkLoads(flag);
        } else {
            webSettings.setBlockNetworkLoads(flag);
        }
    }

    public boolean getBlockNetworkLoads() {
        if (isUseX5WebView) {
            return X5WebSettings.getBlockNetworkLoads();
        } else {
            return webSettings.getBlockNetworkLoads();
        }
    }

    /**
     * The matching getter, getJavaScriptEnabled, appears further down beside the geolocation
     * setter.
     */
    public void setJavaScriptEnabled(boolean enabled) {
        if (isUseX5WebView) {
            X5WebSettings.setJavaScriptEnabled(enabled);
        } else {
            webSettings.setJavaScriptEnabled(enabled);
        }
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setAllowUniversalAccessFromFileURLs(flag);
        } else {
            // Applied only from JELLY_BEAN up; on older platforms the flag is ignored without
            // notice. No getter exists here, so the effect cannot be read back through this class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(flag);
            }
        }
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setAllowFileAccessFromFileURLs(flag);
        } else {
            // Same platform guard and silent skip as setAllowUniversalAccessFromFileURLs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(flag);
            }
        }
    }

    /**
     * Setter only: this wrapper offers no getter for the app cache flag or its path.
     */
    public void setAppCacheEnabled(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setAppCacheEnabled(flag);
        } else {
            webSettings.setAppCacheEnabled(flag);
        }
    }

    public void setAppCachePath(String appCachePath) {
        if (isUseX5WebView) {
            X5WebSettings.setAppCachePath(appCachePath);
        } else {
            webSettings.setAppCachePath(appCachePath);
        }
    }

    public void setDatabaseEnabled(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setDatabaseEnabled(flag);
        } else {
            webSettings.setDatabaseEnabled(flag);
        }
    }

    /**
     * DOM storage and database each have a setter and a getter, so both states can be read back on
     * either engine.
     */
    public void setDomStorageEnabled(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setDomStorageEnabled(flag);
        } else {
            webSettings.setDomStorageEnabled(flag);
        }
    }

    public boolean getDomStorageEnabled() {
        if (isUseX5WebView) {
            return X5WebSettings.getDomStorageEnabled();
        } else {
            return webSettings.getDomStorageEnabled();
        }
    }

    public boolean getDatabaseEnabled() {
        if (isUseX5WebView) {
            return X5WebSettings.getDatabaseEnabled();
        } else {
            return webSettings.getDatabaseEnabled();
        }
    }

    /**
     * Setter only; the geolocation flag cannot be read back through this wrapper.
     */
    public void setGeolocationEnabled(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setGeolocationEnabled(flag);
        } else {
            webSettings.setGeolocationEnabled(flag);
        }
    }

    public boolean getJavaScriptEnabled() {
        if (isUseX5WebView) {
            return X5WebSettings.getJavaScriptEnabled();
        } else {
            return webSettings.getJavaScriptEnabled();
        }
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
        } else {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
        }
    }

    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        if (isUseX5WebView) {
            return X5WebSettings.getJavaScriptCanOpenWindowsAutomatically();
        } else {
            return webSettings.getJavaScriptCanOpenWindowsAutomatically();
        }
    }

    public void setDefaultTextEncodingName(String encoding) {
        if (isUseX5WebView) {
            X5WebSettings.setDefaultTextEncodingName(encoding);
        } else {
            webSettings.setDefaultTextEncodingName(encoding);
        }
    }

    public String getDefaultTextEncodingName() {
        if (isUseX5WebView) {
            return X5WebSettings.getDefaultTextEncodingName();
        } else {
            return webSettings.getDefaultTextEncodingName();
        }
    }

    /**
     * The string replaces the user agent as given; this wrapper adds no default and does no
     * merging.
     */
    public void setUserAgentString(String ua) {
        if (isUseX5WebView) {
            X5WebSettings.setUserAgentString(ua);
        } else {
            webSettings.setUserAgentString(ua);
        }
    }

    public String getUserAgentString() {
        if (isUseX5WebView) {
            return X5WebSettings.getUserAgentString();
        } else {
            return webSettings.getUserAgentString();
        }
    }

    /**
     * Setter only; there is no matching getter in this class.
     */
    public void setNeedInitialFocus(boolean flag) {
        if (isUseX5WebView) {
            X5WebSettings.setNeedInitialFocus(flag);
        } else {
            webSettings.setNeedInitialFocus(flag);
        }
    }

    /**
     * Plain ints that setCacheMode and getCacheMode pass through unchanged. Nothing here maps
     * them, so a value reaches either engine exactly as given; for example, LOAD_NO_CACHE arrives
     * as 2.
     */
    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_NORMAL = 0;
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    public static final int LOAD_NO_CACHE = 2;
    public static final int LOAD_CACHE_ONLY = 3;

    /**
     * The mode is not checked against the constants above, so any int is forwarded.
     */
    public void setCacheMode(int mode) {
        if (isUseX5WebView) {
            X5WebSettings.setCacheMode(mode);
        } else {
            webSettings.setCacheMode(mode);
        }
    }

    public int getCacheMode() {
        if (isUseX5WebView) {
            return X5WebSettings.getCacheMode();
        } else {
            return webSettings.getCacheMode();
        }
    }

    public void setMixedContentMode(int mode) {
        if (isUseX5WebView) {
            X5WebSettings.setMixedContentMode(mode);
        } else {
            // Below LOLLIPOP the platform path drops the mode without notice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(mode);
            }
        }
    }

    public int getMixedContentMode() {
        if (isUseX5WebView) {
            return X5WebSettings.getMixedContentMode();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below LOLLIPOP the delegate is not asked and -1 comes back, so this value is the
                // only way callers can detect that case.
                return -1;
            }
            return webSettings.getMixedContentMode();
        }
    }

    /**
     * Database and geolocation database paths are setters only here; both are forwarded as given.
     */
    public void setDatabasePath(String databasePath) {
        if (isUseX5WebView) {
            X5WebSettings.setDatabasePath(databasePath);
        } else {
            webSettings.setDatabasePath(databasePath);
        }
    }

    public void setGeolocationDatabasePath(String databasePath) {
        if (isUseX5WebView) {
            X5WebSettings.setGeolocationDatabasePath(databasePath);
        } else {
            webSettings.setGeolocationDatabasePath(databasePath);
        }
    }

    /**
     * Each constant stores a number in value; for example, FAR holds 150 and CLOSE holds 75.
     * setDefaultZoom converts by constant name alone, so only the names need to match the engines'
     * ZoomDensity constants.
     */
    public enum ZoomDensity {
        FAR(150),
        MEDIUM(100),
        CLOSE(75);

        int value;

        ZoomDensity(int zoom) {
            this.value = zoom;
        }
    }

    /**
     * Names must match both engines' RenderPriority constants because setRenderPriority converts
     * by name.
     */
    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW
    }

    /**
     * A null zoom fails on name(), and a name missing from the target enum makes valueOf throw
     * IllegalArgumentException; the stored value number is not passed to either engine.
     */
    public void setDefaultZoom(ZoomDensity zoom) {
        if (isUseX5WebView) {
            X5WebSettings.setDefaultZoom(com.tencent.smtt.sdk.WebSettings.ZoomDensity.valueOf(zoom.name()));
        } else {
            webSettings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(zoom.name()));
        }
    }

    /**
     * Same name-based conversion as setDefaultZoom, with the same NullPointerException and
     * IllegalArgumentException cases.
     */
    public void setRenderPriority(RenderPriority priority) {
        if (isUseX5WebView) {
            X5WebSettings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.valueOf(priority.name()));
        } else {
            webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
        }
    }
}
