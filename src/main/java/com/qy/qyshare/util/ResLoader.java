/*
 * Static helpers that look up resources through the context returned by
 * BaseApplication.getContext(), so callers need no Context of their own. That application context
 * must already be available before any of these helpers run.
 */
package com.qy.qyshare.util;

import com.ixletro.ui.BaseApplication;

public class ResLoader {

    /**
     * Values for the type argument of getResIdentifier, for example getResIdentifier("app_name",
     * TYPE_DEF_STRING).
     */
    public static final String TYPE_DEF_DRAWABLE = "drawable";
    public static final String TYPE_DEF_LAYOUT = "layout";
    public static final String TYPE_DEF_ID = "id";
    public static final String TYPE_DEF_STRING = "string";

    /**
     * 按名称获取资源的 resId
     *
     * @param name 资源名称
     * @param type 资源类型
     *
     * @return resId
     */
    public static int getResIdentifier(String name, String type) {
        // Looks the name up in this app's own package; Resources.getIdentifier returns 0 when no
        // resource of that name and type exists.
        return BaseApplication.getContext().getResources()
                .getIdentifier(name, type, BaseApplication.getContext().getPackageName());
    }

    public static String getStringById(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    public static int getColorById(int resId) {
        return BaseApplication.getContext().getResources().getColor(resId);
    }

    public static float getDimentionById(int resId) {
        return BaseApplication.getContext().getResources().getDimension(resId);
    }

    /**
     * Fills the string resource's format placeholders with objects, the same way
     * Context.getString(int, Object...) does.
     */
    public static String getStringById(int resId, Object... objects) {
        return BaseApplication.getContext().getString(resId, objects);
    }
}
