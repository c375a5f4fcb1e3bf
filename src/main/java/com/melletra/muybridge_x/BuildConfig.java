package com.melletra.muybridge_x;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
