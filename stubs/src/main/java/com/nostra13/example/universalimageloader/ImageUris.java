// Stand-in for the Universal Image Loader sample app's ImageUris, written for this project: the two pictures the
// home-screen widget shows. Defaults point at the stub news server's HTTP side; a test or start class may replace them.
package com.nostra13.example.universalimageloader;

public class ImageUris {
	public static String[] URIS = { "http://127.0.0.1:8081/pic/1.png", "http://127.0.0.1:8081/pic/2.png" };
}
