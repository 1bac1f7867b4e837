package com.velnorel.trusteeship.utils;

import android.content.Context;

import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.utils.ToastUtils;
import com.zx.datamodels.common.constants.MsgConstants;

/**
 * 托管权限判断
 */
public class TrusteeshipUtils {

	private TrusteeshipUtils() {
	}

	/**
	 * Whether the signed-in user may start the given flow: 10 (求购) needs buyer standing, 11 (出售)
	 * merchant standing. When the standing is missing the matching message is shown and false is
	 * returned. Any other type is not a flow and answers false without a message.
	 */
	public static boolean checkTrusteeshipSingleAuth(Context context, int type) {
		switch (type) {
			case 10:
				if (UserPrefManager.isBuyer(context)) {
					return true;
				}
				ToastUtils.showMsgByShort(context, MsgConstants.ERROR_NO_BUYER_AUTH);
				return false;
			case 11:
				if (UserPrefManager.isMerchant(context)) {
					return true;
				}
				ToastUtils.showMsgByShort(context, MsgConstants.ERROR_NO_MERCHANT_AUTH);
				return false;
			default:
				return false;
		}
	}
}
