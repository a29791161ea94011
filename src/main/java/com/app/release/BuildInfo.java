/*
 * Compile-time constants for a non-debug release build: the flavor, the package name, the build
 * type, and the version code and name.
 */
package com.app.release;

public final class BuildInfo {
    public static final boolean DEBUG = false;

    public static final String FLAVOR = "apprelease";

    public static final String PACKAGE_NAME = "com.dashi.ddd";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 790;

    public static final String VERSION_NAME = "7.9.0";
}
