// Stand-in for the Baidu Frontia library, written for this project: the base Application (push is not rebuilt).
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
