package com.evvilio.util;

import java.io.Serializable;

/**
 * One picture of an article: its URL, captions and, once loaded, the local file path.
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public String title;
    public String description;
    public String path;
}
