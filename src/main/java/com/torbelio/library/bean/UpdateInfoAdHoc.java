package com.torbelio.library.bean;

/**
 * The latest build of the ad-hoc distribution, in the same form as a release.
 */
public class UpdateInfoAdHoc extends UpdateInfo {
}
