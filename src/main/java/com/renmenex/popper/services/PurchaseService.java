/*
 * Defines the purchasable items and a replaceable handler that starts a purchase and reports its
 * outcome to a callback. The mock handler logs the item id at debug level and reports success at
 * once without charging anything.
 */
package com.renmenex.popper.services;

/**
 * Service for in app purchases
 */
public final class PurchaseService {

    public enum PurchaseItems {
        FREE_ADS("free_ads"),
        ;


        /**
         * The id string each item is bought under; the mock only logs it.
         */
        public String itemId;

        private PurchaseItems(String itemId) {
            this.itemId = itemId;
        }
    }

    public static final class PurchaseResult {
        private String message;
        public int code;


        public PurchaseResult(int code, String message) {
            this.message = message;
            this.code = code;
        }
    }

    /**
     * Starts null, and nothing here installs the mock, so platform code must assign a handler
     * before any purchase.
     */
    public static PurchaseHandler handler;

    public interface PurchaseHandler {


        void purchase(PurchaseItems item, PurchaseCallback callback);

    }

    public interface PurchaseCallback {

        void onSuccess();

        void onFailure(PurchaseResult result);
    }

    public static final class MockPurchaseListener implements PurchaseHandler {


        @Override
        public final void purchase(PurchaseItems item, PurchaseCallback callback) {
            com.badlogic.gdx.Gdx.app.debug("PurchaseService", "buying "+item.itemId);

            final PurchaseResult result = new PurchaseResult(0, "Mockup success");
            callback.onSuccess();
        }
    }
}
