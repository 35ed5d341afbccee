/*
 * Holds one compile-time boolean switch for debugging, set to false.
 */
package com.evvilio;

/**
 * 调试开关
 */
public final class DebugFlags {
    public static final boolean DEBUG = false;
}
