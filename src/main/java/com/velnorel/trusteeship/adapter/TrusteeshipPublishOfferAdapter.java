/*
 * Binds editable offer rows, each pairing a stock's metadata with the availability being drafted
 * for it. Name, market and floor price come from the metadata. Price, quantity, deadline and
 * remark come from the availability. Text watchers write the typed price and quantity straight
 * back into that item's availability object. A row's old watchers are removed before its fields
 * are refilled, so recycling a row neither writes into the wrong item nor copies the refilled text
 * back. The deadline is set through a date dialog followed by a time dialog, and the adapter is
 * then refreshed. A remark edit opens a text-editing screen and records the row position; a caller
 * reads it back to know which row the edited remark belongs to.
 */
package com.velnorel.trusteeship.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.ui.UpdateTextContentActivity;
import com.velnorel.base.utils.DoubleUtils;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.utils.TimeFormatUtils;
import com.velnorel.base.widget.dialog.CustomTimePickerDialog;
import com.velnorel.trusteeship.model.BisOfferModel;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.ProductAvailability;

import java.util.Calendar;
import java.util.Locale;

public class TrusteeshipPublishOfferAdapter extends LibraryBaseAdapter<BisOfferModel, TrusteeshipPublishOfferAdapter.ViewHolder> {

    public static class ViewHolder {
        private View itemView;
        private TextView productNameTv;
        private TextView exchangeNameTv;

        /**
         * Taps here open the date-then-time pickers for this row's deadline.
         */
        private View editDeadlineBtn; //修改;时间
        private TextView deadlineTv;//;保价期
        private View editRemarktBtn; //修改备注
        private TextView remarkTv;//备注
        private TextView floorPriceLableTv;
        private TextView floorPriceTv;
        private EditText inputOfferEt; //填写出售的时候自己的保价。
        private EditText inputQuantityEt; //填写数量的textview

        private TextView myOfferLabelTv; //出售ui

        /** The watchers of the item bound last, removed before the row is bound to another. */
        private TextWatcher quantityWatcher, offerWatcher;


        public ViewHolder(View itemView) {
            this.itemView = itemView;
            productNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_product_name_tv"));
            exchangeNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "exchange_name_tv"));
            editDeadlineBtn = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "edit_deadline_btn"));
            deadlineTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "deadline_tv"));
            editRemarktBtn = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "edit_remark_btn"));
            remarkTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "remark_tv"));
            floorPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "floor_price_tv"));
            inputOfferEt = (EditText) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "input_offer_et"));
            inputQuantityEt = (EditText) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "input_quantity_et"));
            myOfferLabelTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "my_offer_label"));
            floorPriceLableTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "floor_price_label"));
        }
    }

    /**
     * Position of the row whose remark edit was last opened; it stays 0 until any remark button is
     * tapped.
     */
    private int curEditRemarkPos;

    public int getCurEditRemarkPos() {
        return curEditRemarkPos;
    }

    private int type;

    public TrusteeshipPublishOfferAdapter(Context context, int type) {
        super(context, ResourceIdUtils.getLayoutId(context, "trusteeship_offer_edit_item"), ViewHolder.class);
        this.type = type;
    }

    @Override
    public void populateHolder(final int position, View itemView, ViewGroup parent, final BisOfferModel item, final ViewHolder holder) {
        holder.inputOfferEt.setTag(position);
        holder.inputQuantityEt.setTag(position);
        // Watchers are detached before the setText calls below, so filling in this item's values
        // does not fire the previous item's watchers and overwrite that item's data.
        holder.inputOfferEt.removeTextChangedListener(holder.offerWatcher);
        holder.inputQuantityEt.removeTextChangedListener(holder.quantityWatcher);
        HostStockProductMeta productMeta = item.getHostStockProductMeta();
        final ProductAvailability availability = item.getProductAvailability();
        holder.productNameTv.setText(productMeta.getStockName());
        holder.exchangeNameTv.setText(productMeta.getMarketName());
        holder.floorPriceTv.setText(productMeta.getBaotuoPriceStr());
        // A missing price or quantity is shown as an empty field, so the user starts from a blank
        // input.
        holder.inputOfferEt.setText(DoubleUtils.parseToStr(availability.getProductPrice(), ""));
        holder.inputQuantityEt.setText(IntegerUtils.parseToStr(availability.getQuantity(), ""));
        if (availability.getDateAvailable() != null) {
            // The date is passed in seconds: getTime() returns milliseconds, so 1,700,000,000,123
            // ms becomes 1,700,000,000 before formatting.
            String timeStr = TimeFormatUtils.formatDate(availability.getDateAvailable().getTime() / 1000, "yyyy-MM-dd HH:mm");
            holder.deadlineTv.setText(timeStr);
        } else {
            holder.deadlineTv.setText("");
        }
        // Type 10 gives the buy-side labels for the user's price and the reference price; any
        // other type gives the sale-side labels.
        if (type == 10) {
            holder.myOfferLabelTv.setText("我的求购价");
            holder.floorPriceLableTv.setText("当前最低出售价");
        } else {
            holder.myOfferLabelTv.setText("我的出售价");
            holder.floorPriceLableTv.setText("当前最高求购价");
        }
        if (!TextUtils.isEmpty(item.getProductAvailability().getRemark())) {
            holder.remarkTv.setText(item.getProductAvailability().getRemark());
        } else {
            // With no remark, the remark view shows a prompt to add one instead of being left
            // blank.
            holder.remarkTv.setText("添加备注");
        }

        // The new watcher is stored in the holder in the same expression, so the next bind of this
        // row can remove it.
        holder.inputQuantityEt.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty or not a whole number stores a null quantity; for example ""
                // or "12a" gives null, while " 7 " gives 7 after trimming.
                Integer num = null;
                try {
                    num = Integer.parseInt(s.toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                item.getProductAvailability().setQuantity(num);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.inputOfferEt.addTextChangedListener(holder.offerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean changed = false;
                // 小数点后超过两位时撤销本次输入
                String[] split = s.toString().split("\\.");
                if (split.length > 1 && split[1].length() > 2) {
                    String str = "";
                    try {
                        // Rebuilds the text without the count characters just inserted at start;
                        // for example, typing "6" into "3.45" (start 4, count 1) restores "3.45".
                        str = s.subSequence(0, start).toString() + s.subSequence(start + count, s.length()).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If removing the insertion leaves nothing, as when "1.234" is pasted into an
                    // empty field, the text is not reset; the code falls through and stores 1.234
                    // as the price.
                    if (!TextUtils.isEmpty(str)) {
                        // The watcher is still attached, so this setText runs onTextChanged again
                        // with the trimmed text; that nested call stores the price, and this outer
                        // call then skips storing.
                        holder.inputOfferEt.setText(str);
                        holder.inputOfferEt.setSelection(str.length());
                        changed = true;
                    }

                }
                if (!changed) {
                    Double price = null;
                    try {
                        // The price is read from the field itself, so it reflects any reset made
                        // above; an empty or non-numeric field stores null.
                        price = Double.parseDouble(holder.inputOfferEt.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.getProductAvailability().setProductPrice(price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.editDeadlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks which item the chosen deadline is
                // written to.
                setDeadline(position);
            }
        });

        holder.editRemarktBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is saved before the remark screen opens, so the code handling its
                // result can look up the matching row through getCurEditRemarkPos.
                curEditRemarkPos = position;
                UpdateTextContentActivity.enterActivity(context, UpdateTextContentActivity.TYPE_TRUSTEESHIP_REMARK, availability.getRemark(), "修改备注");
            }
        });

    }

    /**
     * Opens a date picker starting at today and capped at the stock's default available date.
     * Confirming it opens a 24-hour time picker, and the combined date and time, with seconds
     * zeroed, becomes the deadline of the item at `position`.
     */
    private void setDeadline(final int position) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        int year = cal.get(Calendar.YEAR);
        int monthOfYear = cal.get(Calendar.MONTH);
        final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        // No date-set listener is passed; the picked date is read from the picker when the
        // positive button is pressed.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, null, year, monthOfYear, dayOfMonth);

        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                int pickYear = datePicker.getYear();
                int pickMonth = datePicker.getMonth();
                int pickDay = datePicker.getDayOfMonth();

                // Starts from the current moment, so the time picker opens at the current hour and
                // minute before the picked day is applied.
                final Calendar selectedCal = Calendar.getInstance(Locale.CHINA);
                selectedCal.set(Calendar.YEAR, pickYear);
                selectedCal.set(Calendar.MONTH, pickMonth);
                selectedCal.set(Calendar.DAY_OF_MONTH, pickDay);

                CustomTimePickerDialog customTimePickerDialog = new CustomTimePickerDialog(context,
                        new CustomTimePickerDialog.OnCustomTimeSetListener() {
                            @Override
                            public void OnTimeChange(int hour, int minute) {
                                selectedCal.set(Calendar.HOUR_OF_DAY, hour);
                                selectedCal.set(Calendar.MINUTE, minute);
                                selectedCal.set(Calendar.SECOND, 0);
                                // The item is looked up again when the time is confirmed, and
                                // notifyDataSetChanged rebinds the rows so the deadline view shows
                                // the new value.
                                getItem(position).getProductAvailability().setDateAvailable(selectedCal.getTime());
                                notifyDataSetChanged();
                            }
                        }, selectedCal.get(Calendar.HOUR_OF_DAY),
                        selectedCal.get(Calendar.MINUTE),
                        true);
                customTimePickerDialog.show();
            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 什么也不做
            }
        });
        // The upper bound comes from the stock metadata's default available date.
        long maxTime = getItem(position).getHostStockProductMeta().getDefaultAvaiDate().getTime();
        datePickerDialog.getDatePicker().setMaxDate(maxTime);
        // Today becomes the lower bound only while it is still before the upper bound; if that
        // date has already passed, only the upper bound is set.
        if (cal.getTime().getTime() < maxTime) {
            datePickerDialog.getDatePicker().setMinDate(cal.getTime().getTime());
        }
        datePickerDialog.show();
    }
}
