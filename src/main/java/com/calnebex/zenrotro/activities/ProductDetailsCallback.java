/*
 * Function1 that receives ProductDetails and posts a MultiTaskRunnable to the owner's price view,
 * so the follow-up work runs on the view's message queue; it returns Unit.
 */
package com.calnebex.zenrotro.activities;

import com.android.billingclient.api.ProductDetails;

import app.dispatch5.MultiTaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductDetailsCallback implements Function1 {
    public final SearchResultViewHolder owner;

    public ProductDetailsCallback(SearchResultViewHolder searchResultViewHolder) {
        this.owner = searchResultViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a ProductDetails throws ClassCastException here.
        ProductDetails productDetails = (ProductDetails) obj;
        this.owner.getPriceView().post(new MultiTaskRunnable(this.owner, productDetails, this, 24));
        return Unit.INSTANCE;
    }
}
