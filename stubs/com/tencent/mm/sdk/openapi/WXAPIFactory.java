// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: requests go to the
// WeChat app (package com.tencent.mm) as an Intent carrying their fields, and its answers come
// back as an Intent carrying errCode and transaction.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * In this stub, registerApp only replaces the stored id and returns true, and handleIntent calls
 * onResp before returning, skipping any intent without an errCode extra.
 */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPI(context, appId);
	}

	private static class WXAPI implements IWXAPI {
		private static final String WECHAT_PACKAGE = "com.tencent.mm";
		private final Context m_context;
		private String m_appId;

		WXAPI(Context context, String appId) {
			m_context = context;
			m_appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			m_appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				m_context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			if (!isWXAppInstalled())
				return false;
			WXMediaMessage msg = req.message;
			Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("appId", m_appId)
					.putExtra("transaction", req.transaction)
					.putExtra("scene", req.scene)
					.putExtra("title", msg.title)
					.putExtra("description", msg.description)
					.putExtra("webpageUrl", msg.mediaObject.webpageUrl)
					.putExtra("thumbData", msg.thumbData);
			m_context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra("errCode"))
				return false;
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra("errCode", 0);
			resp.transaction = intent.getStringExtra("transaction");
			handler.onResp(resp);
			return true;
		}
	}
}
