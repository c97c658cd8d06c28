/*
 * Declares one getter and one setter per persisted field, which the proxy implements over a table
 * row. The copy helpers cast both managed and plain objects to this type to move values field by
 * field. The setters named b differ only by parameter type: float, boolean, Integer and Long.
 */
package io.realm;

public interface InfiniModelInAppPurchaseRealmProxyInterface {
    // sku
    public String h();
    public void g(String value);
    // billingType
    public String i();
    public void h(String value);
    // type
    public String j();
    public void i(String value);
    // productId
    public int k();
    public void d(int value);
    // product
    public String l();
    public void j(String value);
    // price
    public float m();
    public void b(float value);
    // durationUnit
    public String n();
    public void k(String value);
    // durationCount
    public int o();
    public void e(int value);
    // freeTrial
    public boolean p();
    public void b(boolean value);
    // freeTrialDays
    public int q();
    public void f(int value);
    // freeTrialSku
    public String r();
    public void l(String value);
    // cpeid
    public String s();
    public void m(String value);
    // externalProductId
    public Integer w_();
    public void b(Integer value);
    // externalCustomerId
    public Long u();
    public void b(Long value);
}
