/*
 * A second empty androidx FileProvider subclass, identical in behaviour to FileProvider.
 */
package com.torbelio.android.jinnang.utils;

public class FileProviderV2 extends androidx.core.content.FileProvider {
}
