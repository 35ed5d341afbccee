package com.evvilio.core;

/**
 * Values shared by the whole process: the news server address (set by
 * MyApplication.applyServerConfig) and the avatar URL prefix taken from the first comments reply.
 */
public class AppConstants {
    public static String serverHost;
    public static int serverPort;
    public static String avatarUrlPrefix;
}
