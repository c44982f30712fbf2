/*
 * Drives the Google Play Billing client for a single in-app product. startConnection builds the
 * client with this object as the purchase listener; once setup succeeds, it queries the purchases
 * already owned and then the details of the "two_dollar" product. Results and failures go to the
 * PurchaseListener given at construction, and each error carries a PurchaseError name, the billing
 * response code and a message. buy opens the purchase screen for loaded SkuDetails, and
 * onPurchasesUpdated acknowledges each returned purchase and then reports that all were handled.
 * startConnection must run first, because the methods that use billingClient throw while it is
 * unset.
 */
package purchase.billing;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PurchaseHelper implements PurchasesUpdatedListener {
    
    /**
     * Null until startConnection assigns it; each later call to startConnection replaces it with a
     * new client.
     */
    public BillingClient billingClient;

    public final PurchaseListener listener;

    /**
     * These values label errors passed to onError; the string sent is the constant name, such as
     * "SETUP", not the code given in parentheses.
     */
    public enum PurchaseError {
        SETUP("SETUP_ERR"),
        ALREADYPROD("ALREADYPROD_ERR"),
        PRODLIST("PRODLIST_ERR"),
        PURCHASEUPDATE("PURCHASEUPDATE_ERR"),
        USER_CANCELED("USER_CANCELED");

        // The code is not stored; toString() returns the constant name.
        PurchaseError(String errorCode) {
        }
    }

    /**
     * Receives every outcome of this helper. In onError, responseCode is null only when the
     * service disconnects; every other call passes the billing response code.
     */
    public interface PurchaseListener {
        void onAllPurchasesHandled();
        void onSkuDetailsLoaded(List<? extends SkuDetails> skuDetails);
        void onError(String errorType, Integer responseCode, String message);
        void onPurchasesRestored(List<? extends Purchase> restoredItems);
    }

    public final String logTag = "PurchaseHelper ------>";
    public final AppCompatActivity activity;

    /**
     * Both arguments must be non-null, or checkParameterIsNotNull throws. The activity serves as
     * the context for building the client and as the host of the purchase screen in buy.
     */
    public PurchaseHelper(AppCompatActivity appCompatActivity, PurchaseListener purchaseHelperListener) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(purchaseHelperListener, "purchaseHelperListener");
        this.activity = appCompatActivity;
        this.listener = purchaseHelperListener;
    }

    /**
     * Expects SkuDetails delivered through onSkuDetailsLoaded. The launch response code is only
     * written into a local string and is never passed to the listener. The purchase result itself
     * arrives later in onPurchasesUpdated.
     */
    public final void buy(SkuDetails skuDetails) {
        Intrinsics.checkParameterIsNotNull(skuDetails, "skuDetails");
        StringBuilder sb = new StringBuilder();
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        flowParamsBuilder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = flowParamsBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(flowParams, "BillingFlowParams.newBui\u2026ils)\n            .build()");
        BillingClient client = this.billingClient;
        if (client != null) {
            BillingResult launchBillingFlowResponse = client.launchBillingFlow(this.activity, flowParams);
            Intrinsics.checkExpressionValueIsNotNull(launchBillingFlowResponse, "billingClient.launchBill\u2026low(activity, flowParams)");
            sb.append("buy : ");
            sb.append(launchBillingFlowResponse.getResponseCode());
            // Debug message; it is built but not logged.
            String message = sb.toString();
            return;
        }
        // Reached only when startConnection has not run. The call throws
        // UninitializedPropertyAccessException, so the following throw null never executes.
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
    }

    /**
     * Closes the connection only when the client reports ready; calling this before
     * startConnection throws.
     */
    public final void endConnection() {

        BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (client != null) {
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (client.isReady()) {
                BillingClient readyClient = this.billingClient;
                if (readyClient != null) {
                    readyClient.endConnection();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
            }
        }
    }

    /**
     * Runs a synchronous query for owned in-app purchases. Its outcome goes to onPurchasesRestored
     * or onError before this method returns.
     */
    public final void queryPurchases() {

        BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // The readiness result is discarded, so the query runs whether or not the client is
        // connected.
        client.isReady();

        BillingClient queryClient = this.billingClient;
        if (queryClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        Purchase.PurchasesResult purchasesResult = queryClient.queryPurchases("inapp");
        Intrinsics.checkExpressionValueIsNotNull(purchasesResult, "billingClient.queryPurch\u2026lingClient.SkuType.INAPP)");

        // Response code 0 is BillingResponseCode.OK.
        if (purchasesResult.getResponseCode() == 0) {

            Collection<Purchase> purchases = purchasesResult.getPurchasesList();

            // A successful query with no purchases is still reported as an ALREADYPROD error with
            // response code 0, so an account that has bought nothing reaches onError.
            if (purchases == null || purchases.isEmpty()) {
                PurchaseListener purchaseListener = this.listener;
                String purchaseError = PurchaseError.ALREADYPROD.toString();
                int responseCode = purchasesResult.getResponseCode();
                purchaseListener.onError(purchaseError, Integer.valueOf(responseCode), "Not found products");
            } else {
                PurchaseListener purchaseListener2 = this.listener;
                List<Purchase> purchasesList = purchasesResult.getPurchasesList();
                purchaseListener2.onPurchasesRestored(purchasesList);
                StringBuilder message = new StringBuilder();
                message.append("satın alınan ürünlerin sayısı : ");

                // The list is fetched again only to build a count message, which is discarded.
                List<Purchase> purchasesList2 = purchasesResult.getPurchasesList();
                if (purchasesList2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                message.append(purchasesList2.size());
                message.toString();

            }
        } else {
            // A failed query uses the same ALREADYPROD tag as the no-purchases case; only the
            // message "Exist Product List Error" tells them apart.
            PurchaseListener purchaseListener3 = this.listener;
            String purchaseError2 = PurchaseError.ALREADYPROD.toString();
            int responseCode = purchasesResult.getResponseCode();
            purchaseListener3.onError(purchaseError2, Integer.valueOf(responseCode), "Exist Product List Error");
        }
    }

    /**
     * Asynchronously requests details for the single in-app product id "two_dollar". The response
     * callback forwards them to the listener or reports a PRODLIST error.
     */
    public final void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("two_dollar");

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType("inapp");
        Intrinsics.checkExpressionValueIsNotNull(skuDetailsParamsBuilder, "SkuDetailsParams\n       \u2026lingClient.SkuType.INAPP)");
        SkuDetailsParams params = skuDetailsParamsBuilder.build();
        SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override 
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");

                // An OK response with a null list counts as a failure, while an OK response with
                // an empty list is passed on as an empty list.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    listener.onSkuDetailsLoaded(list);
                } else {
                    PurchaseListener purchaseListener3 = PurchaseHelper.this.listener;
                    String purchaseError = PurchaseError.PRODLIST.toString();
                    int responseCode = billingResult.getResponseCode();
                    purchaseListener3.onError(purchaseError, Integer.valueOf(responseCode), "Product List Error");
                }
            }
        };
        BillingClient client = this.billingClient;
        if (client != null) {
            client.querySkuDetailsAsync(params, skuDetailsResponseListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Acknowledges only purchases in state 1, which is PURCHASED, that are not yet acknowledged.
     * Pending purchases in state 2 and purchases already acknowledged are skipped without any
     * call.
     */
    public final void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
            paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());

            AcknowledgePurchaseParams acknowledgePurchaseParams = paramsBuilder.build();
            // This check is applied to the builder, not to the built params.
            Intrinsics.checkExpressionValueIsNotNull(paramsBuilder, "AcknowledgePurchaseParam\u2026n(purchase.purchaseToken)");

            BillingClient client = this.billingClient;
            if (client != null) {
                // The acknowledgement runs asynchronously, and its result goes to the listener
                // that ignores it, so a failed acknowledgement is neither reported nor retried.
                client.acknowledgePurchase(acknowledgePurchaseParams, EmptyAcknowledgeListener.INSTANCE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    /**
     * enablePendingPurchases must be called before build, because the billing library rejects
     * clients without it. setListener(this) routes purchase results to onPurchasesUpdated.
     */
    public final void startConnection() {

        BillingClient.Builder builder = BillingClient.newBuilder(this.activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        BillingClient client = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(client, "BillingClient.newBuilder\u2026setListener(this).build()");

        this.billingClient = client;
        if (client != null) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                    String message = "Step One : " + billingResult.getResponseCode();

                    // queryPurchases is synchronous, so restored purchases reach the listener
                    // before querySkuDetails is even started; the product details arrive later.
                    if (billingResult.getResponseCode() == 0) {

                        queryPurchases();
                        querySkuDetails();
                    } else {
                        PurchaseListener purchaseListener = listener;
                        String purchaseError = PurchaseError.SETUP.toString();
                        int responseCode = billingResult.getResponseCode();
                        purchaseListener.onError(purchaseError, Integer.valueOf(responseCode), "onBillingSetupFinished ERROR");
                    }
                }

                // A disconnect is reported as a SETUP error with a null response code. No
                // reconnect is attempted, so the caller must call startConnection again.
                @Override 
                public void onBillingServiceDisconnected() {
                    listener.onError(PurchaseError.SETUP.toString(), null, "Step Two Billing client disconnected from service");
                }
            });

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    @Override 
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            if (responseCode != 1) {
                this.listener.onError(PurchaseError.PURCHASEUPDATE.toString(), Integer.valueOf(billingResult.getResponseCode()), "onPurchasesUpdated");
            } else {
                this.listener.onError(PurchaseError.USER_CANCELED.toString(), Integer.valueOf(billingResult.getResponseCode()), "onPurchasesUserCanceled");
            }

        } else if (purchases != null && !purchases.isEmpty()) {

            // Acknowledgement is asynchronous, so onAllPurchasesHandled fires after the
            // acknowledgements are sent but before any of them completes.
            for (Purchase purchase : purchases) {

                acknowledgePurchase(purchase);
                String message = "onPurchasesUpdated() - Success for SKU " + purchase.getSkus();
            }
            this.listener.onAllPurchasesHandled();
        } else {
            // An OK response with a null or empty list is reported as a PURCHASEUPDATE error with
            // response code 0.
            PurchaseListener purchaseListener = this.listener;
            String purchaseError = PurchaseError.PURCHASEUPDATE.toString();
            int responseCode2 = billingResult.getResponseCode();
            purchaseListener.onError(purchaseError, Integer.valueOf(responseCode2), "purchase not found");
        }
    }
}
