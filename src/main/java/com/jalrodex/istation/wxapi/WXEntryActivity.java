/*
 * Receives WeChat's answer when WeChat launches it: onCreate hands the launching intent to the
 * SDK, whose handleIntent reports through onResp.
 */
package com.jalrodex.istation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrodex.istation.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// WeChat returns a share's result here; a successful share is broadcast to MainActivity.
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, getString(R.string.WX_APP_ID))
				.handleIntent(getIntent(), this);
		// Finishes whether or not the intent held an answer, so this screen never stays open.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			sendBroadcast(new Intent(getString(R.string.wm_wechat_share_success)));
		}
	}
}
