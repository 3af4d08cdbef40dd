/*
 * Wraps a WebView that loads one preset URL and hands later navigation to outside apps. startView
 * needs url and activity set first. It enables JavaScript, clears the cache, loads the page and
 * installs a client. That client sends every link click, and every resource requested after the
 * page has finished, to an ACTION_VIEW intent. The pageFinished flag, shared with that client, is
 * cleared when a page starts and set when it finishes.
 */
package jp.co.velvirex.libYieldMaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class libYieldMaker extends WebView {

	private boolean pageFinished = false;
	private String url;
	private Activity activity = null;

	public libYieldMaker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public libYieldMaker(Context context) {
		super(context);
	}

	public void setActivity(Activity act){
		activity = act;
	}

	/**
	 * Returns the url stored by setUrl rather than the address the WebView is currently showing.
	 */
	@Override
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void startView() {
		super.setBackgroundColor(0x00000000);

        WebSettings webSettings = super.getSettings();
        webSettings.setJavaScriptEnabled(true);
        super.clearCache(true);

        super.loadUrl(url);
        super.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.stopLoading();
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
                return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				// ページ読込完了後のリソース読込は外部ブラウザで開く
				if( pageFinished ){
					view.stopLoading();
					Uri uri = Uri.parse(url);
	                Intent it = new Intent(Intent.ACTION_VIEW, uri);
	                activity.startActivity(it);
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pageFinished = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pageFinished = true;
			}

        });
	}

}
