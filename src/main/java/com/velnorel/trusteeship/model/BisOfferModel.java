package com.velnorel.trusteeship.model;

import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.ProductAvailability;

/**
 * One offer being published: the chosen meta and the availability the user fills in for it.
 */
public class BisOfferModel {
	private HostStockProductMeta hostStockProductMeta;

	private ProductAvailability productAvailability;

	/**
	 * The new availability points at the meta (productMetaId = its hostStockProductId) and starts
	 * with the meta's default deadline; price, quantity and remark start empty.
	 */
	public BisOfferModel(HostStockProductMeta hostStockProductMeta) {
		this.hostStockProductMeta = hostStockProductMeta;
		productAvailability = new ProductAvailability();
		productAvailability.setProductMetaId(hostStockProductMeta.getHostStockProductId());
		productAvailability.setDateAvailable(hostStockProductMeta.getDefaultAvaiDate());
	}

	public HostStockProductMeta getHostStockProductMeta() {
		return hostStockProductMeta;
	}

	public ProductAvailability getProductAvailability() {
		return productAvailability;
	}
}
