/*
 * Bridge object exposed to the page's JavaScript. The page calls dealFunc with a command name and
 * a JSON string, and each command runs either on the Handler's thread or on a new thread. Commands
 * act on MainActivity's XWalkView, its resource client and its handler, and they report back by
 * evaluating page functions such as iosAlert and setVersionInfo. wechat_share parses share details
 * and downloads a thumbnail before sending a request through the IWXAPI SDK, while update starts
 * an AppFileDownUtils thread.
 */
package com.jalrodex.istation;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;

public class JsInterface {
	private MainActivity m_parent;
	IWXAPI m_wxApi;
	/**
	 * Bound to the Looper of the thread that constructs this object; MainActivity creates it in
	 * onXWalkReady, so posted work runs on that thread.
	 */
	private Handler m_Handler = new Handler();

	public JsInterface(MainActivity parent) {
		m_parent = parent;
		// The same app id from resources creates the API client and registers the app before any
		// share request is sent.
		String id = m_parent.getString(R.string.WX_APP_ID);
		m_wxApi = WXAPIFactory.createWXAPI(m_parent, id);
		m_wxApi.registerApp(id);
	}

	@JavascriptInterface
	public void dealFunc(String func, final String json) throws JSONException {
		// Unknown command names match no case and are ignored; a null func throws
		// NullPointerException from the string switch.
		switch (func) {
		case "go_back":
			// View calls are posted to m_Handler rather than run on the bridge's calling thread.
			m_Handler.post(new Runnable() {

				@Override
				public void run() {
					// Goes back through MyResourceClient so that repeated error-page entries are
					// skipped too.
					m_parent.m_Resource.goBack();
				}
			});
			break;
		case "del_history":
			m_Handler.post(new Runnable() {

				@Override
				public void run() {
					m_parent.m_XWalkView.getNavigationHistory().clear();
				}
			});
			break;
		case "del_cache":
			m_Handler.post(new Runnable() {

				@Override
				public void run() {
					m_parent.m_XWalkView.clearCache(true);
					m_parent.m_XWalkView.evaluateJavascript("iosAlert('缓存清除了')",
							null);
				}
			});
			break;
		case "wechat_share":
			// Runs on a new thread because decodeBitmap makes blocking network reads for the logo.
			new Thread(new Runnable() {

				@Override
				public void run() {
					wechatShare(json);
				}
			}).start();
			break;
		case "update":
			m_Handler.post(new Runnable() {

				@Override
				public void run() {
					try {
						// The JSON must hold url and filename; a missing key makes getString
						// throw, the exception is printed, and no download starts.
						JSONObject jsonObj = new JSONObject(json);
						String url = jsonObj.getString("url");
						String filename = jsonObj.getString("filename");

						// The download only begins when external storage is mounted, because the
						// file is written there.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)
								&& url != null) {
							new AppFileDownUtils(m_parent, m_parent.m_handler, url,
									filename).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			break;
		case "get_version":
			m_Handler.post(new Runnable() {

				@Override
				public void run() {
					try {

						PackageManager manager = m_parent.getPackageManager();
						PackageInfo info = manager.getPackageInfo(
								m_parent.getPackageName(), 0);
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("versionCode", info.versionCode);
						jsonObj.put("versionName", info.versionName);

						// Returns the result by calling the page's setVersionInfo with a JSON
						// object, e.g. setVersionInfo({"versionCode":3,"versionName":"1.2"}).
						String script = "setVersionInfo(" + jsonObj.toString()
								+ ")";
						m_parent.m_XWalkView.evaluateJavascript(script, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			break;
		}
	}

	private void wechatShare(String js) {
		try {
			// If the client app is missing, the page gets an alert and nothing is parsed or sent.
			if (!m_wxApi.isWXAppInstalled()) {
				m_parent.m_XWalkView.evaluateJavascript("iosAlert('您还未安装微信客户端')",
						null);
				return;
			}

			// All five keys are required; a missing one throws JSONException, which is logged
			// below, and no request is sent.
			JSONObject jsonObj = new JSONObject(js);
			String c_flag = jsonObj.getString("flag");
			String c_url = jsonObj.getString("url");
			String c_title = jsonObj.getString("title");
			String c_des = jsonObj.getString("des");
			String c_logo = jsonObj.getString("logo");

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = c_url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = c_title;
			msg.description = c_des;
			Bitmap thumb = decodeBitmap(c_logo);
			msg.setThumbImage(thumb);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds becomes the request's transaction identifier.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// A flag of "0" selects the chat session scene; any other value selects the timeline.
			req.scene = c_flag.equals("0") ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			m_wxApi.sendReq(req);

			// The thumbnail is recycled after sendReq; decodeBitmap can return null, hence the
			// check.
			if (thumb != null && !thumb.isRecycled()) {
				thumb.recycle();
			}
		} catch (Exception e) {
			Log.e("wechatShare", "wechatShare catch Exception:", e);
		}
	}

	/**
	 * Returns a reduced thumbnail of the image at path, or null for a null or empty path or on any
	 * failure.
	 */
	private Bitmap decodeBitmap(String path) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			if (path != null && !path.equals("")) {
				URL url = new URL(path);
				HttpURLConnection urlConn = (HttpURLConnection) url
						.openConnection();
				in = urlConn.getInputStream();
				// The whole body is buffered so it can be decoded twice, first for bounds and then
				// for pixels.
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len = -1;
				while ((len = in.read(buf)) != -1) {
					outstream.write(buf, 0, len);
				}

				in.close();
				byte[] buffer = outstream.toByteArray();
				outstream.close();

				// 生成位图
				// 设置位图显示的参数
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				// 这个isjustdecodebounds很重要
				newOpts.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, this call only fills outWidth and outHeight and
				// returns no bitmap.
				BitmapFactory.decodeByteArray(buffer, 0, buffer.length, newOpts);

				// 设置缩放比例
				newOpts.inJustDecodeBounds = false;
				int w = newOpts.outWidth;
				int h = newOpts.outHeight;
				float hh = 100f;// 这里设置高度为100F
				float ww = 100f;// 这里设置宽度为100F
				// 缩放比.由于是固定比例缩放,只用高或者宽其中一个数据进行计算即可
				int be = 1;// be=1表示不缩放

				// The sample size is the longer side divided by 100. A 640x480 image gives 6,
				// which the decoder rounds down to 4, so the result is about 160x120. Square
				// images match neither branch and are decoded at full size.
				if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
					be = (int) (newOpts.outWidth / ww);
				} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
					be = (int) (newOpts.outHeight / hh);
				}
				if (be <= 0)
					be = 1;
				newOpts.inSampleSize = be;// 设置缩放比例
				// 重新读入图片，注意这次要把options.inJustDecodeBounds设为false
				bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length,
						newOpts);
			}

			return bitmap;
		} catch (Exception e) {
			Log.e("decodeBitmap", "decodeBitmap catch Exception:", e);
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}
}
