package com.branolia.hardcarrace;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
