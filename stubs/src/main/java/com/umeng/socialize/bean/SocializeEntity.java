// Stand-in for the Umeng social library, written for this project: the entity handed to listeners (no content).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
