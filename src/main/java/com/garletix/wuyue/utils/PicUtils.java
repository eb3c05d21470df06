/*
 * Every public method goes through load. On first use, load swaps Glide's URL loader for one
 * backed by the OkHttpUtils client, then starts a request for the URL. The public methods differ
 * only in the request options they apply before loading into the ImageView.
 */
package com.garletix.wuyue.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;

/** 图片加载，经 Glide 和应用共用的 OkHttpClient */
public class PicUtils {
	/**
	 * Process-wide flag, set after the first registry replacement so that later loads skip it.
	 */
	private static boolean registered;

	private static RequestBuilder<Drawable> load(Context context, String url) {
		if (!registered) {
			Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
					new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
			registered = true;
		}
		return Glide.with(context).load(url);
	}

	public static void setGlideImage(Context context, String url, ImageView imageView) {
		load(context, url).into(imageView);
	}

	public static void showImg(Context context, ImageView imageView, String url) {
		load(context, url).into(imageView);
	}

	public static void showImageView(Context context, int placeholder, String url, ImageView imageView) {
		load(context, url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
	}

	public static void showImageViewToCircle(Context context, int placeholder, String url, ImageView imageView) {
		RequestOptions options = RequestOptions.circleCropTransform();
		// -1 means no placeholder; any other value is shown both while loading and on error.
		if (placeholder != -1) {
			options = options.placeholder(placeholder).error(placeholder);
		}
		load(context, url).apply(options).into(imageView);
	}

	public static void showImageViewGone(Context context, ImageView imageView, String url) {
		load(context, url).into(imageView);
	}

	public static void showImgRoundedNoDiskCache(Context context, ImageView imageView, String url) {
		// The corner radius is 8 pixels. With disk caching off, each load fetches again unless the
		// image is still in the memory cache.
		load(context, url).apply(new RequestOptions().transform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
	}
}
