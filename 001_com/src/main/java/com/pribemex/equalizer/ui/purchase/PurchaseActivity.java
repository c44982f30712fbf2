/*
 * Screen that loads the price of one in-app product, lets the user buy it or restore an earlier
 * purchase, and records success in EqualizerViewModel before closing. onCreate builds a
 * PurchaseHelper with the listener below, opens its connection, gets the view model and wires the
 * buttons. The helper then reports product details, errors, completed purchases and restored
 * purchases back through that listener. Fields carry results from those callbacks to the click
 * handlers: skuDetails enables buying and isAlreadyPurchased decides the restore outcome.
 * onDestroy ends the helper's connection.
 */
package com.pribemex.equalizer.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import purchase.billing.PurchaseHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.pribemex.equalizer.R;
import com.pribemex.equalizer.viewmodel.EqualizerViewModel;

import java.util.Iterator;
import java.util.List;

public final class PurchaseActivity extends AppCompatActivity {

    private PurchaseHelper purchaseHelper;
    /**
     * Null until onSkuDetailsLoaded receives a non-empty list; the buy button checks it before
     * starting a purchase.
     */
    private SkuDetails skuDetails;
    /**
     * Set only by onPurchasesRestored. The restore button reads this flag rather than asking
     * again, so it reflects the restored list received so far.
     */
    private boolean isAlreadyPurchased;

    private EqualizerViewModel equalizerViewModel;

    private final PurchaseHelper.PurchaseListener purchaseHelperListener =
            new PurchaseHelper.PurchaseListener() {
                @Override
                public void onSkuDetailsLoaded(List<? extends SkuDetails> products) {
                    // Only the first product is used. An empty list leaves skuDetails null, so the
                    // buy button keeps showing the error message.
                    if (products.size() > 0) {
                        AppCompatTextView tvPrice = findViewById(R.id.tvPrice);
                        tvPrice.setText(products.get(0).getPrice().toString());
                        skuDetails = products.get(0);
                    }
                }

                @Override
                public void onError(String errorType, Integer num, String message) {
                    // Only the SETUP and PURCHASEUPDATE error types show a message, and both show
                    // the same one; any other errorType is silently ignored.
                    if (errorType.equals(PurchaseHelper.PurchaseError.SETUP.toString())) {
                        Toast.makeText(
                                PurchaseActivity.this,
                                getString(2131820759),
                                Toast.LENGTH_LONG
                        ).show();
                    } else if (errorType.equals(PurchaseHelper.PurchaseError.PURCHASEUPDATE.toString())) {
                        Toast.makeText(
                                PurchaseActivity.this,
                                getString(2131820759),
                                Toast.LENGTH_LONG
                        ).show();

                    }
                }

                @Override
                public void onAllPurchasesHandled() {
                    // Records the purchase in the view model, then shows a confirmation and closes
                    // the screen.
                    equalizerViewModel.setIsPurchased(true);
                    Toast.makeText(
                            PurchaseActivity.this,
                            getString(2131820762),
                            Toast.LENGTH_LONG
                    ).show();

                    onBackPressed();
                }

                @Override
                public void onPurchasesRestored(List<? extends Purchase> list) {
                    if (list != null) {
                        Iterator<? extends Purchase> it = list.iterator();
                        // The flag becomes true only when the restored list holds at least one
                        // purchase; a null or empty list leaves it as it was.
                        while (it.hasNext()) {
                            Purchase next = it.next();
                            isAlreadyPurchased = true;
                            String str = "satın alınan ürünlerin sayısı : " + list.size();
                        }
                    }
                }
            };


    private void buttonClick() {

        AppCompatImageButton imgPreviousPageButton = findViewById(R.id.imgPreviousPageButton);
        imgPreviousPageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayout btnBuy = findViewById(R.id.btnBuy);
        btnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // skuDetails is still null if product details have not arrived yet or came back
                // empty, so buying is refused with a message.
                if (skuDetails == null) {
                    Toast.makeText(PurchaseActivity.this,
                            getString(2131820759),
                            Toast.LENGTH_LONG).show();
                } else {
                    SkuDetails skuDetails2 = skuDetails;
                    if (skuDetails2 != null) {
                        PurchaseHelper purchaseHelper2 = purchaseHelper;
                        purchaseHelper2.buy(skuDetails2);
                    }
                }
            }
        });


        AppCompatButton tvRestorePurchase = findViewById(R.id.tvRestorePurchase);
        tvRestorePurchase.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // With the flag set, the app is marked purchased and the screen closes; otherwise
                // a different message is shown and the screen stays open.
                if (isAlreadyPurchased) {
                    Toast.makeText(PurchaseActivity.this,
                            getString(2131820761),
                            Toast.LENGTH_LONG).show();
                    equalizerViewModel.setIsPurchased(true);
                    onBackPressed();
                } else {
                    Toast.makeText(PurchaseActivity.this,
                            getString(2131820760),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);
        // The helper must exist before startConnection, and the listener passed here is the only
        // path its results take back to this screen.
        purchaseHelper = new PurchaseHelper(this, purchaseHelperListener);
        PurchaseHelper purchaseHelper2 = purchaseHelper;
        purchaseHelper2.startConnection();
        ViewModel viewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);
        equalizerViewModel = (EqualizerViewModel) viewModel;
        // Buttons are wired last, after purchaseHelper and equalizerViewModel are assigned,
        // because their click handlers use both.
        buttonClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PurchaseHelper purchaseHelper2 = purchaseHelper;
        // purchaseHelper is assigned only in onCreate, so the check covers a destroy that happens
        // without it having been set.
        if (purchaseHelper2 != null) {
            purchaseHelper2.endConnection();
        }
    }
}
