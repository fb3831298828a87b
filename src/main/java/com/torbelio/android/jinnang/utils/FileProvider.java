/*
 * Empty subclass of the androidx FileProvider that inherits all behaviour unchanged.
 */
package com.torbelio.android.jinnang.utils;

public class FileProvider extends androidx.core.content.FileProvider{
}
