package com.velnorel.trusteeship.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.extend.GsonRequest;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.BaseApplication;
import com.velnorel.base.R;
import com.velnorel.base.pref.UserPrefManager;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.common.response.Response;
import com.zx.datamodels.store.entity.MarketHostStockProduct;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.store.request.HostProductPricesRequest;
import com.zx.datamodels.utils.GsonUtil;

import java.util.List;

/**
 * The trusteeship server's calls. The server is found at the string resource
 * trusteeship_api_base_url; answers are JSON in GsonUtil's form, each in a Response envelope.
 * <p>
 * A cache policy of "network_else_cache" falls back to the last answer to the same call when the
 * network fails; null asks the network only (see GsonRequest). saleBuyFlag: null = both sides,
 * false = 求购, true = 出售. Lists are paged by 10: page counts from 1, pos is the number of items
 * already loaded. Writes send the signed-in user's id as uid.
 */
public class TrusteeshipApiClient {

    /**
     * GET trusteeship/metas?type=&exchangeIds=&keyword= : the metas grouped by market. type 0, 1,
     * 2: the metas in that phase (即将预约, 正在预约, 即将/正在托管); type 3: search over all phases.
     * Only metas of the given exchange ids when there are any, and only those whose stock or market
     * name holds the keyword when one is given.
     */
    public static Request<DataResponse<List<MarketHostStockProduct>>> getTrusteeships(Context context, int type, List<String> exchangeIds, String keyword, String cachePolicy, ResponseListener<DataResponse<List<MarketHostStockProduct>>> listener) {
        Uri.Builder uri = uri(context, "trusteeship/metas")
                .appendQueryParameter("type", String.valueOf(type));
        if (exchangeIds != null && !exchangeIds.isEmpty()) {
            uri.appendQueryParameter("exchangeIds", TextUtils.join(",", exchangeIds));
        }
        if (!TextUtils.isEmpty(keyword)) {
            uri.appendQueryParameter("keyword", keyword);
        }
        return send(Request.Method.GET, uri, null, cachePolicy, listener);
    }

    /**
     * GET trusteeship/metas/{id}/offers : one meta's live offers. priceSort null keeps the newest
     * first, false sorts by price ascending, true descending.
     */
    public static Request<DataResponse<List<Product>>> getTrusteeshipPriceList(Context context, long hostStockProductId, Boolean priceSort, Boolean saleBuyFlag, short service, int page, int pos, String cachePolicy, ResponseListener<DataResponse<List<Product>>> listener) {
        Uri.Builder uri = uri(context, "trusteeship/metas/" + hostStockProductId + "/offers");
        if (priceSort != null) {
            uri.appendQueryParameter("priceSort", String.valueOf(priceSort));
        }
        return send(Request.Method.GET, paged(uri, saleBuyFlag, service, page, pos), null, cachePolicy, listener);
    }

    /**
     * GET trusteeship/merchants/{uid}/offers : one merchant's live offers, newest first.
     */
    public static Request<DataResponse<List<Product>>> getTrusteeshipByMerchant(Context context, long uid, Boolean saleBuyFlag, short service, int page, int pos, String cachePolicy, ResponseListener<DataResponse<List<Product>>> listener) {
        Uri.Builder uri = uri(context, "trusteeship/merchants/" + uid + "/offers");
        return send(Request.Method.GET, paged(uri, saleBuyFlag, service, page, pos), null, cachePolicy, listener);
    }

    /**
     * GET trusteeship/offers/{id} : one offer, with the lowest sale price of its collectible as
     * minPrice; code 20 once it is deleted.
     */
    public static Request<DataResponse<Product>> getTrusteeshipProductDetail(Context context, long productId, String cachePolicy, ResponseListener<DataResponse<Product>> listener) {
        return send(Request.Method.GET, uri(context, "trusteeship/offers/" + productId), null, cachePolicy, listener);
    }

    /**
     * PUT trusteeship/offers?uid= : saves price, quantity, deadline and remark of each
     * availability's offer (by productId).
     */
    public static Request<Response> editTrusteeshipOffer(Context context, HostProductPricesRequest request, ResponseListener<Response> listener) {
        Uri.Builder uri = uri(context, "trusteeship/offers")
                .appendQueryParameter("uid", String.valueOf(UserPrefManager.getUserId(context)));
        return send(Request.Method.PUT, uri, request, null, listener);
    }

    /**
     * DELETE trusteeship/offers/{id}?uid= : deletes one of the user's offers.
     */
    public static Request<Response> deleteTrusteeshipOffer(Context context, long productTradeId, ResponseListener<Response> listener) {
        Uri.Builder uri = uri(context, "trusteeship/offers/" + productTradeId)
                .appendQueryParameter("uid", String.valueOf(UserPrefManager.getUserId(context)));
        return send(Request.Method.DELETE, uri, null, null, listener);
    }

    /**
     * POST trusteeship/offers?uid=&saleBuyFlag= : a new offer of the user for each availability,
     * on the collectible its productMetaId names.
     */
    public static Request<Response> publishTrusteeshipOffer(Context context, boolean saleBuyFlag, HostProductPricesRequest request, ResponseListener<Response> listener) {
        Uri.Builder uri = uri(context, "trusteeship/offers")
                .appendQueryParameter("uid", String.valueOf(UserPrefManager.getUserId(context)))
                .appendQueryParameter("saleBuyFlag", String.valueOf(saleBuyFlag));
        return send(Request.Method.POST, uri, request, null, listener);
    }

    private static Uri.Builder uri(Context context, String path) {
        return Uri.parse(context.getString(R.string.trusteeship_api_base_url)).buildUpon().appendEncodedPath(path);
    }

    private static Uri.Builder paged(Uri.Builder uri, Boolean saleBuyFlag, short service, int page, int pos) {
        if (saleBuyFlag != null) {
            uri.appendQueryParameter("saleBuyFlag", String.valueOf(saleBuyFlag));
        }
        return uri.appendQueryParameter("service", String.valueOf(service))
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pos", String.valueOf(pos));
    }

    private static <T> Request<T> send(int method, Uri.Builder uri, Object body, String cachePolicy, ResponseListener<T> listener) {
        return BaseApplication.getRequestQueue().add(
                new GsonRequest<>(method, uri.build().toString(), body, GsonUtil.GSON, cachePolicy, listener));
    }
}
