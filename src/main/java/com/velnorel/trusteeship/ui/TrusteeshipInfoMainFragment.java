/*
 * Builds the trusteeship info page as a tab container with three tabs, each backed by a
 * TrusteeshipMetaListFragment created from its tab index. It also adds a buy button and a sell
 * button. Each button requires login and then a trusteeship auth check for its type code (10 for
 * buy, 11 for sell) before opening the stock chooser with that same code.
 */
package com.velnorel.trusteeship.ui;

import android.view.View;

import com.velnorel.base.ui.fragment.tab.BaseTabContainerFragment;
import com.velnorel.base.ui.login.utils.LoginUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.ActionButtonContainer;
import com.velnorel.trusteeship.utils.TrusteeshipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 托管信息主页(tab 分类)
 */
public class TrusteeshipInfoMainFragment extends BaseTabContainerFragment<TrusteeshipMetaListFragment> {

	/**
	 * Ids given to the two action button models.
	 */
	private static final int ACTION_BTN_BUY = 100, ACTION_BTN_SALE = 101;

	public static TrusteeshipInfoMainFragment newInstance() {
		return new TrusteeshipInfoMainFragment();
	}

	@Override
	protected TrusteeshipMetaListFragment getListFragment(int index) {
		// index follows the order of the titles returned by initTab, from 0 to 2.
		return TrusteeshipMetaListFragment.newInstance(index);
	}

	@Override
	protected List<String> initTab() {
		List<String> tabList = new ArrayList<>();

		tabList.add("即将预约");
		tabList.add("正在预约");
		tabList.add("即将/正在托管");

		return tabList;
	}

	@Override
	public boolean getScrollHeadViewEnable() {
		return false;
	}

	@Override
	protected List<ActionButtonContainer.ActionButtonModel> initActionButton() {
		List<ActionButtonContainer.ActionButtonModel> modelList = new ArrayList<>();
		// 我要求购
		ActionButtonContainer.ActionButtonModel buyModel = new ActionButtonContainer.ActionButtonModel();
		buyModel.setTitle("我要求购");
		buyModel.setColor(ResourceIdUtils.getColorId(getActivity(), "c_666"));
		buyModel.setId(ACTION_BTN_BUY);
		buyModel.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When already logged in, isLogin returns true and the check runs now; otherwise
				// the listener runs the same check after login.
				if (LoginUtils.getInstance().isLogin(getActivity(), new LoginUtils.OnLoginListener() {
					@Override
					public void success(boolean isSuccess) {
						if (TrusteeshipUtils.checkTrusteeshipSingleAuth(getActivity(), 10)) {
							TrusteeshipChooseStockActivity.enterActivity(getActivity(), 10);
						}
					}
				})) {
					if (TrusteeshipUtils.checkTrusteeshipSingleAuth(getActivity(), 10)) {
						TrusteeshipChooseStockActivity.enterActivity(getActivity(), 10);
					}
				}
			}
		});
		modelList.add(buyModel);
		// 我要出售
		ActionButtonContainer.ActionButtonModel saleModel = new ActionButtonContainer.ActionButtonModel();
		saleModel.setTitle("我要出售");
		saleModel.setColor(ResourceIdUtils.getColorId(getActivity(), "c_666"));
		saleModel.setId(ACTION_BTN_SALE);
		saleModel.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same flow as the buy button, using code 11 for both the auth check and the
				// chooser.
				if (LoginUtils.getInstance().isLogin(getActivity(), new LoginUtils.OnLoginListener() {
					@Override
					public void success(boolean isSuccess) {
						if (TrusteeshipUtils.checkTrusteeshipSingleAuth(getActivity(), 11)) {
							TrusteeshipChooseStockActivity.enterActivity(getActivity(), 11);
						}
					}
				})) {
					if (TrusteeshipUtils.checkTrusteeshipSingleAuth(getActivity(), 11)) {
						TrusteeshipChooseStockActivity.enterActivity(getActivity(), 11);
					}
				}
			}
		});
		modelList.add(saleModel);
		return modelList;
	}
}
