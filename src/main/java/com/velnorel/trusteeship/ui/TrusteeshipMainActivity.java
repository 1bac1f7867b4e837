package com.velnorel.trusteeship.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.utils.ResourceIdUtils;

import java.util.List;

/**
 * 托管首页: hosts TrusteeshipInfoMainFragment, whose list tabs read the exchanges chosen here.
 */
public class TrusteeshipMainActivity extends AppCompatActivity {

	/**
	 * The exchange ids this screen was started with (string-list extra
	 * BroadcastActionDefine.TAG_EXCHANGE_IDS); null when none were given, which means every
	 * exchange.
	 */
	private List<String> selectedExchangeIdList;

	public List<String> getSelectedExchangeIdList() {
		return selectedExchangeIdList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedExchangeIdList = getIntent().getStringArrayListExtra(BroadcastActionDefine.TAG_EXCHANGE_IDS);
		setContentView(ResourceIdUtils.getLayoutId(this, "trusteeship_activity_main"));
		// After a re-creation the fragment manager has already restored the fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(ResourceIdUtils.getViewId(this, "trusteeship_fragment_container"), TrusteeshipInfoMainFragment.newInstance())
					.commit();
		}
	}
}
