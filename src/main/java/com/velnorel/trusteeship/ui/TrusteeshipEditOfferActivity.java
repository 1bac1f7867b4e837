/*
 * Lets the user edit the price, quantity, deadline and remark of one trusteeship offer, or delete
 * it. initStatus reads the product id and buy flag from the intent, then initData loads the offer.
 * On success the loaded Product goes into the shared product field and refreshView fills the
 * widgets. Text watchers, the date and time pickers and the remark broadcast all write edits
 * straight into that product's ProductAvailability, so they do nothing, or clear the input, until
 * loading finishes. The toolbar item sends that availability through editOffer, and the delete
 * button asks for confirmation first; both broadcast a local action and close the screen after a
 * delay on success.
 */
package com.velnorel.trusteeship.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.ui.BaseActivity;
import com.velnorel.base.ui.UpdateTextContentActivity;
import com.velnorel.base.utils.ActivityDelayActionUtils;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.DialogBuilderUtils;
import com.velnorel.base.utils.DoubleUtils;
import com.velnorel.base.utils.InputMsgCheckManager;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.LongUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.utils.TimeFormatUtils;
import com.velnorel.base.utils.ToastUtils;
import com.velnorel.base.widget.dialog.CustomTimePickerDialog;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.common.response.Response;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.store.entity.ProductAvailability;
import com.zx.datamodels.store.request.HostProductPricesRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 托管修改报价
 */
public class TrusteeshipEditOfferActivity extends BaseActivity {

	/** 托管 id */
	private long productId;

	/**
	 * Intent key for the buy/sell flag; when it is absent, initStatus defaults it to true.
	 */
	private static final String EXTRA_IS_BUY = "extra_is_buy";

	private boolean isBuy;

	private View deletebtn;

	/**
	 * Null until loadProductDetail succeeds; its ProductAvailability is the object every edit
	 * handler mutates and editOffer submits.
	 */
	private Product product;

	private TextView exchangeNameTv, productNameTv, deadlineTv;

	private View deadlineBtn;
	/** 备注 编辑 */
	private View remarkBtn;

	private TextView remarkTv, myOfferLabelTv, floorPriceLableTv;

	/** 最低售价 */
	private TextView floorPriceTv;

	/** 托管报价 */
	private EditText inputOfferEt;

	/** 货权数量 */
	private EditText inputQuantityEt;

	/**
	 * A productId of 0 makes initStatus finish the screen at once, so callers must pass a real id.
	 */
	public static void enterActivity(Context from, long productId, boolean isBuy) {
		Intent starter = new Intent(from, TrusteeshipEditOfferActivity.class);
		starter.putExtra(AppConstant.EXTRA_PRODUCT_ID, productId);
		starter.putExtra(EXTRA_IS_BUY, isBuy);
		ActivityStartMananger.startActivity(from, starter);
	}

	@Override
	protected int getLayoutId() {
		return ResourceIdUtils.getLayoutId(this, "trusteeship_activity_edit_offer");
	}

	@Override
	protected boolean initStatus() {
		boolean isSuccess = true;
		// An absent id reads as 0, which is the value rejected just below.
		productId = getIntent().getLongExtra(AppConstant.EXTRA_PRODUCT_ID, 0);
		isBuy = getIntent().getBooleanExtra(EXTRA_IS_BUY, true);
		if (productId == 0) {
			finish();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected void initNavigationBar() {
		String editActivityTitle = getString(ResourceIdUtils.getStringId(this, "trusteeship_edit_offer"));
		toolbar.setExtendsTitle(editActivityTitle);
		createBackView();
		// The click listener compares against this id and returns false for every item.
		int editId = 1;
		toolbar.addTextMenuItem(0, editId, 1, "确定修改");
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				if (menuItem.getItemId() == editId) {
					editOffer();
				}
				return false;
			}
		});
	}

	@Override
	protected void initView() {
		deletebtn = findViewByIdInLibrary("delete_btn");

		productNameTv = (TextView) findViewByIdInLibrary("trusteeship_product_name_tv");
		exchangeNameTv = (TextView) findViewByIdInLibrary("exchange_name_tv");

		deadlineBtn = findViewByIdInLibrary("edit_deadline_btn");
		deadlineTv = (TextView) findViewByIdInLibrary("deadline_tv");
		remarkBtn = findViewByIdInLibrary("edit_remark_btn");
		remarkTv = (TextView) findViewByIdInLibrary("remark_tv");

		floorPriceTv = (TextView) findViewByIdInLibrary("floor_price_tv");

		inputOfferEt = (EditText) findViewByIdInLibrary("input_offer_et");
		inputQuantityEt = (EditText) findViewByIdInLibrary("input_quantity_et");

		myOfferLabelTv = (TextView) findViewByIdInLibrary("my_offer_label");
		floorPriceLableTv = (TextView) findViewByIdInLibrary("floor_price_label");
		// Only the offer label depends on isBuy; the floor price label gets the same text in both
		// branches.
		if (isBuy) {
			myOfferLabelTv.setText("我的求购价");
			floorPriceLableTv.setText("当前最低出售价");
		} else {
			myOfferLabelTv.setText("我的出售价");
			floorPriceLableTv.setText("当前最低出售价");
		}
	}

	@Override
	protected void initEvent() {
		deletebtn.setOnClickListener(this);
		inputQuantityEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty or non-numeric text leaves number null, and that null is stored as the
				// quantity, so editOffer's quantity check sees it.
				Integer number = null;
				try {
					number = Integer.parseInt(s.toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Before the product loads, typed text is cleared; the setText("") re-enters this
				// watcher with empty text, which then does nothing.
				if (product != null) {
					product.getProductAvailability().setQuantity(number);
				} else {
					// 未加载完商品信息时，不允许输入
					if (!TextUtils.isEmpty(s)) {
						inputQuantityEt.setText("");
					}
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		inputOfferEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String price = s.toString();
				// Splits on a literal dot, e.g. "12.345" gives ["12", "345"]; the second part is
				// longer than two digits, so the newly inserted characters are removed.
				String[] split = price.split("\\.");
				// 判断只能输入两位小数
				if (split.length > 1 && split[1].length() > 2) {
					// 去掉刚输入的字符
					String content = "";
					try {
						// start and count mark the inserted range, e.g. typing "5" after "1.23"
						// gives start 4 and count 1, leaving content "1.23".
						CharSequence beforeStr = s.subSequence(0, start);
						CharSequence afterStr = s.subSequence(start + count, s.length());
						content = beforeStr.toString() + afterStr.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// If removing the insertion leaves nothing, such as a paste that replaced the
					// whole text, the value is kept and parsed as typed.
					if (!TextUtils.isEmpty(content)) {

						// setText runs this watcher again with the shortened text, which passes
						// the check and stores the price; the selection call puts the cursor back
						// at the end.
						inputOfferEt.setText(content);
						inputOfferEt.setSelection(content.length());

						return;
					}
				}

				Double monety = null;
				try {
					// Parses the field's current text; empty or unparsable input stores a null
					// price, which editOffer reports as missing.
					monety = Double.parseDouble(inputOfferEt.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (product != null) {
					product.getProductAvailability().setProductPrice(monety);
				} else {
					// 未加载完商品信息时，不允许输入
					if (!TextUtils.isEmpty(s)) {
						inputOfferEt.setText("");
					}
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		deadlineBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setDeadline();
			}
		});
		remarkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Editing happens in another activity, and the new remark comes back through the
				// broadcast handled in doReceiver.
				if (product == null) {
					return;
				}
				UpdateTextContentActivity.enterActivity(mActivity, UpdateTextContentActivity.TYPE_TRUSTEESHIP_REMARK,
						product.getProductAvailability().getRemark(), "修改备注");

			}
		});
	}

	@Override
	protected void initData() {
		// Loads with a null cache policy; refreshView runs only when the response succeeds.
		loadProductDetail(null);
	}

	@Override
	protected void doReceiver(Intent intent) {
		String action = intent.getAction();
		switch (action) {
			case BroadcastActionDefine.ACTION_UPDATE_TRUSTEESHIP_REMARK:
				String remark = intent.getStringExtra(BroadcastActionDefine.TAG_UPDATE_TEXT_CONTENT);
				// A missing extra becomes empty text, and the remark is applied only if the check
				// accepts it.
				if (remark == null) {
					remark = "";
				}
				if (InputMsgCheckManager.checkTrusteeshipRemark(mActivity, remark)) {
					remarkTv.setText(remark);
					product.getProductAvailability().setRemark(remark);
				}
				break;
		}
	}

	@Override
	protected boolean addReceiver(IntentFilter intentFilter) {
		intentFilter.addAction(BroadcastActionDefine.ACTION_UPDATE_TRUSTEESHIP_REMARK);
		// The one action added here is the only case doReceiver's switch handles.
		return true;
	}

	private void loadProductDetail(String cachePolicy) {
		TrusteeshipApiClient.getTrusteeshipProductDetail(this, productId, cachePolicy,
				new ResponseListener<DataResponse<Product>>() {
					@Override
					protected void onSuccess(DataResponse<Product> response) {
						if (response.success()) {
							product = response.getData();
							refreshView();
						} else {
							// Code 20 shows a "deleted" toast and closes the screen; other failure
							// codes show nothing.
							if (response.getCode() == 20) {
								ToastUtils.showMsgByShort(mActivity, "该包托信息已删除");
								ActivityDelayActionUtils.delayFinish(mActivity);
							}
						}
					}
				});
	}

	private void refreshView() {
		if (product == null) {
			return;
		}
		// A null sale/buy flag counts as sale; this title replaces the one set in
		// initNavigationBar.
		if (product.getSaleBuyFlag() == null || product.getSaleBuyFlag()) {
			toolbar.setExtendsTitle("我要出售");
		} else {
			toolbar.setExtendsTitle("我要求购");
		}

		productNameTv.setText(product.getProductDesc().getName());
		exchangeNameTv.setText(product.getProductDesc().getTitle());

		floorPriceTv.setText(DoubleUtils.parseToStr(product.getMinPrice(), "- -"));

		ProductAvailability productAvailability = product.getProductAvailability();

		if (productAvailability == null) {
			return;
		}

		// Setting these texts fires the watchers, which write the same values back into
		// productAvailability because product is already set.
		inputOfferEt.setText(DoubleUtils.parseToStr(productAvailability.getProductPrice(), ""));

		inputQuantityEt.setText(IntegerUtils.parseToStr(productAvailability.getQuantity(), ""));

		if (!TextUtils.isEmpty(productAvailability.getRemark())) {
			remarkTv.setText(productAvailability.getRemark());
		} else {
			remarkTv.setText("添加备注");
		}

		if (productAvailability.getDateAvailable() != null) {
			// The Date's milliseconds are divided by 1000 because formatDate is given seconds
			// here.
			deadlineTv.setText(
					TimeFormatUtils.formatDate(productAvailability.getDateAvailable().getTime() / 1000, "yyyy-MM-dd HH:mm"));
		}
	}

	/**
	 * 设置截止日
	 */
	private void setDeadline() {
		if (product == null) {
			return;
		}
		// Today is the picker's initial date and, when it falls before the default deadline, also
		// its minimum.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// No date listener is given; the positive button reads the picker's date itself.
		final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, null, year, month, day);
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = datePickerDialog.getDatePicker();
				int year = datePicker.getYear();
				int month = datePicker.getMonth();
				int day = datePicker.getDayOfMonth();

				// The new calendar keeps the current time of day, so the time dialog opens at the
				// current hour and minute.
				final Calendar selectedCal = Calendar.getInstance(Locale.CHINA);
				selectedCal.set(Calendar.YEAR, year);
				selectedCal.set(Calendar.MONTH, month);
				selectedCal.set(Calendar.DAY_OF_MONTH, day);

				CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(mActivity, new CustomTimePickerDialog.OnCustomTimeSetListener() {
					@Override
					public void OnTimeChange(int hour, int minute) {
						// The deadline is stored only inside this time callback, so choosing a
						// date alone changes nothing; seconds are zeroed.
						selectedCal.set(Calendar.HOUR_OF_DAY, hour);
						selectedCal.set(Calendar.MINUTE, minute);
						selectedCal.set(Calendar.SECOND, 0);
						product.getProductAvailability().setDateAvailable(selectedCal.getTime());
						refreshView();
					}
				}, selectedCal.get(Calendar.HOUR_OF_DAY), selectedCal.get(Calendar.MINUTE), true);
				timePickerDialog.show();
			}
		});
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		// The latest selectable date is the product's default availability date. The minimum is
		// set only when now is earlier, so the minimum never exceeds the maximum.
		datePickerDialog.getDatePicker().setMaxDate(product.getDateAvailableDefaut().getTime());
		if (calendar.getTime().getTime() < product.getDateAvailableDefaut().getTime()) {
			datePickerDialog.getDatePicker().setMinDate(calendar.getTime().getTime());
		}
		datePickerDialog.show();
	}

	private void editOffer() {
		if (product == null) {
			return;
		}
		// The request carries a one-element list holding the edited availability.
		List<ProductAvailability> meList = new ArrayList<>();
		ProductAvailability pa = product.getProductAvailability();
		if (pa.getProductPrice() == null) {
			ToastUtils.showMsgByShort(mActivity, "请填写" + product.getProductDesc().getName() + "的报价");
		} else if (IntegerUtils.parseToInt(pa.getQuantity()) <= 0) {
			ToastUtils.showMsgByShort(mActivity, product.getProductDesc().getName() + "的数量必须大于0");
		} else {
			meList.add(pa);
			tipDialog.showLoadingDialog("修改中..");

			HostProductPricesRequest request = new HostProductPricesRequest();
			request.setAvailabilities(meList);

			TrusteeshipApiClient.editTrusteeshipOffer(mActivity, request, new ResponseListener<Response>() {
				@Override
				protected void onSuccess(Response response) {
					if (response.success()) {
						tipDialog.showSuccess("修改成功");
						// Other screens listening for this action can refresh; the screen then
						// closes after a delay.
						localBroadcast.sendBroadcast(new Intent(BroadcastActionDefine.ACTION_EDIT_TRUSTEESHIP_OFFER));
						ActivityDelayActionUtils.delayFinish(mActivity);
					} else {
						tipDialog.showFail(response.getMsg());
					}
				}

				@Override
				protected void onFail(VolleyError volleyError) {
					tipDialog.showNetError();
				}
			});
		}
	}

	/**
	 * 删除托管报价
	 */
	private void deleteTrusteeshipOffer() {
		if (product == null) {
			return;
		}
		tipDialog.showLoadingDialog("删除中..");
		// Deletion uses the loaded product's own id converted to long, not the id from the intent.
		long productTradeId = LongUtils.parseToLong(product.getProductId());

		TrusteeshipApiClient.deleteTrusteeshipOffer(this, productTradeId, new ResponseListener<Response>() {
			@Override
			protected void onSuccess(Response response) {
				if (response.success()) {
					tipDialog.showSuccess("删除成功");
					localBroadcast.sendBroadcast(new Intent(BroadcastActionDefine.ACTION_DELETE_TRUSTEESHIP_OFFER));
					ActivityDelayActionUtils.delayFinish(mActivity);
				} else {
					tipDialog.showFail(response.getMsg());
				}
			}

			@Override
			protected void onFail(VolleyError volleyError) {
				tipDialog.showNetError();
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Deletion runs only after the user confirms in the dialog.
		if (view == deletebtn) {
			DialogBuilderUtils.build(this).setMessage("是否删除此报价?").setPositiveButton("删除", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteTrusteeshipOffer();
				}
			}).setNegativeButton("取消", null).show();
		}
	}
}
