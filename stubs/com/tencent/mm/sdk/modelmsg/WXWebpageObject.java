// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the web page that a message shares.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
