/*
 * Acknowledgement callback that ignores the result. Its single shared INSTANCE is passed to every
 * acknowledgePurchase call, so no listener object is created per call.
 */
package purchase.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final EmptyAcknowledgeListener INSTANCE = new EmptyAcknowledgeListener();

    @Override 
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Intrinsics.checkParameterIsNotNull(billingResult, "it");
        // The acknowledgement result is ignored.
    }
}
