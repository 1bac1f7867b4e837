package com.zx.datamodels.store.request;

import com.zx.datamodels.store.entity.ProductAvailability;

import java.io.Serializable;
import java.util.List;

/**
 * <p>代发商品报价请求</p>
 * To publish, each availability names its meta by productMetaId; to edit, the offer by productId.
 */
public class HostProductPricesRequest implements Serializable {
    private static final long serialVersionUID = -1129464740250958383L;

    private List<ProductAvailability> availabilities;

    public List<ProductAvailability> getAvailabilities() {
        return availabilities;
    }

    public void setAvailabilities(List<ProductAvailability> availabilities) {
        this.availabilities = availabilities;
    }
}
