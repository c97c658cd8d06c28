/*
 * Holds one in-app product offer as a Realm object: product id, texts, price values, purchase
 * state, acknowledgement, quantity, sort order and subscription details are persisted. Four
 * @Ignore fields are set directly and exist only in memory. The public fluent setters return this
 * and route each value through a one- or two-letter accessor that implements the Realm proxy
 * interface, and the public getters read back through those accessors. The currency getter reads
 * no stored field.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelInAppPurchaseInterface;

import io.realm.InfiniModelInAppPurchaseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

public class InfiniModelInAppPurchase
        extends RealmObject
        implements InfiniModelInAppPurchaseInterface, InfiniModelInAppPurchaseRealmProxyInterface
{
    /**
     * The letter accessors do not keep one field per letter. For example, h() returns productId
     * while h(String) writes title, and k() returns quantity while k(String) writes currencyCode.
     * Check the body of each accessor before reusing one.
     */
    protected String productId;
    protected String title;
    protected String description;
    protected String price;
    protected float priceAmount;
    protected String currencyCode;
    protected int purchaseState;
    protected boolean acknowledged;
    protected int quantity;
    protected int sortOrder;
    protected String subscriptionPeriod;
    protected String introductoryPrice;
    protected Integer trialDays;
    protected Long priceMicros;
    /**
     * Recurrence, locale, maximum quantity and expiry time as the server sends them; not part of
     * the stored schema.
     */
    @Ignore
    protected boolean recurring;
    @Ignore
    protected String locale;
    @Ignore
    protected Integer maxQuantity;
    @Ignore
    protected Long expiryTime;

    public InfiniModelInAppPurchase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
    }

    @Override
    public String getProductId() {
        // h() returns the productId field stored by g(String).
        return h();
    }

    public InfiniModelInAppPurchase setProductId(String productId) {
        g(productId);
        return this;
    }

    public InfiniModelInAppPurchase setTitle(String title) {
        h(title);
        return this;
    }

    @Override
    public String getTitle() {
        return j();
    }

    public InfiniModelInAppPurchase setDescription(String description) {
        i(description);
        return this;
    }

    public InfiniModelInAppPurchase setQuantity(int quantity) {
        // d(int) is the only writer of quantity, which k() reads back.
        d(quantity);
        return this;
    }

    @Override
    public String getDescription() {
        return l();
    }

    public InfiniModelInAppPurchase setPrice(String price) {
        // setPrice and setProduct both store through j(String) into price, so whichever runs last
        // is the value that l() returns.
        j(price);
        return this;
    }

    @Override
    public float getPrice() {
        return m();
    }

    public InfiniModelInAppPurchase setPriceAmount(float priceAmount) {
        // Of the b overloads, the float one stores priceAmount, which m() and getPrice read.
        b(priceAmount);
        return this;
    }

    /**
     * The schema keeps no currency: prices are in euros (getPriceText).
     */
    @Override
    public String getCurrencyCode() {
        return getPriceText();
    }

    public InfiniModelInAppPurchase setCurrencyCode(String currencyCode) {
        // setCurrencyCode and setPeriodUnit both store through k(String) into currencyCode, so the
        // later call wins, and n() with getPeriodUnit reads it.
        k(currencyCode);
        return this;
    }

    @Override
    public int getPeriod() {
        return o();
    }

    @Override
    public String getPeriodUnit() {
        return n();
    }

    /** The product name ("Service", "Video", "ReplaySubscription"), read by getDescription. */
    public InfiniModelInAppPurchase setProduct(String product) {
        j(product);
        return this;
    }

    public InfiniModelInAppPurchase setPeriodUnit(String periodUnit) {
        k(periodUnit);
        return this;
    }

    public InfiniModelInAppPurchase setPeriod(int period) {
        // setPeriod and setPurchaseState both go through e(int) into purchaseState, so the value
        // read by getPeriod is whichever was set last.
        e(period);
        return this;
    }

    public InfiniModelInAppPurchase setPurchaseState(int purchaseState) {
        e(purchaseState);
        return this;
    }

    public InfiniModelInAppPurchase setAcknowledged(boolean acknowledged) {
        b(acknowledged);
        return this;
    }

    public InfiniModelInAppPurchase setSortOrder(int sortOrder) {
        f(sortOrder);
        return this;
    }

    public InfiniModelInAppPurchase setRecurring(boolean recurring) {
        // Plain field writes with no accessor, because @Ignore fields have no counterpart in the
        // proxy interface.
        this.recurring = recurring;
        return this;
    }

    public InfiniModelInAppPurchase setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public InfiniModelInAppPurchase setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
        return this;
    }

    public InfiniModelInAppPurchase setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
        return this;
    }

    public InfiniModelInAppPurchase setIntroductoryPrice(String introductoryPrice) {
        m(introductoryPrice);
        return this;
    }

    public InfiniModelInAppPurchase setTrialDays(Integer trialDays) {
        // The Integer parameter type makes this call pick b(Integer). An int argument passed to b
        // would instead resolve to b(float) through primitive widening, which is preferred over
        // boxing, and would overwrite priceAmount.
        b(trialDays);
        return this;
    }

    public InfiniModelInAppPurchase setPriceMicros(Long priceMicros) {
        // Likewise the Long parameter selects b(Long), which stores priceMicros; a primitive long
        // argument would widen to b(float) instead.
        b(priceMicros);
        return this;
    }

    @Override
    public void b(float priceAmount) {
        this.priceAmount = priceAmount;
    }

    @Override
    public void b(Integer trialDays) {
        this.trialDays = trialDays;
    }

    @Override
    public void b(Long priceMicros) {
        this.priceMicros = priceMicros;
    }

    @Override
    public void b(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public void d(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void e(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    @Override
    public void f(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    // The currency is fixed to euro.
    @Override
    public String getPriceText() {
        // Returns the same constant on every call, whatever was stored with setCurrencyCode.
        return "EUR";
    }

    @Override
    public void g(String productId) {
        this.productId = productId;
    }

    @Override
    public String h() {
        return productId;
    }

    @Override
    public void h(String title) {
        this.title = title;
    }

    @Override
    public String i() {
        return title;
    }

    @Override
    public void i(String description) {
        this.description = description;
    }

    @Override
    public String j() {
        return description;
    }

    @Override
    public void j(String price) {
        this.price = price;
    }

    @Override
    public void k(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void l(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    @Override
    public void m(String introductoryPrice) {
        this.introductoryPrice = introductoryPrice;
    }

    @Override
    public int k() {
        return quantity;
    }

    @Override
    public String l() {
        return price;
    }

    @Override
    public float m() {
        return priceAmount;
    }

    @Override
    public String n() {
        return currencyCode;
    }

    @Override
    public int o() {
        return purchaseState;
    }

    @Override
    public boolean p() {
        return acknowledged;
    }

    @Override
    public int q() {
        return sortOrder;
    }

    @Override
    public String r() {
        return subscriptionPeriod;
    }

    @Override
    public String s() {
        return introductoryPrice;
    }

    @Override
    public Long u() {
        // Nullable, so an unknown price in micros stays null rather than zero; trialDays below
        // behaves the same way.
        return priceMicros;
    }

    @Override
    public Integer w_() {
        return trialDays;
    }
}
