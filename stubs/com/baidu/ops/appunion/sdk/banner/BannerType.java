// Stand-in for the Baidu AppUnion banner types.
package com.baidu.ops.appunion.sdk.banner;

public enum BannerType {
	IMAGE_ONLY
}
