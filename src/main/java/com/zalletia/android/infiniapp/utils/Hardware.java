/*
 * Shared holder for five device description strings: model, brand, device, manufacturer and
 * product. Nothing here fills them in; each starts empty until a caller sets it. The setters
 * return the instance so several values can be chained, and because the single instance is shared,
 * every reader sees the last values any caller set.
 */
package com.zalletia.android.infiniapp.utils;

public class Hardware {

    /**
     * Empty-string defaults mean getters return "" rather than null until set; a setter can still
     * store null.
     */
    protected String model = "";
    protected String brand = "";
    protected String device = "";
    protected String manufacturer = "";
    protected String product = "";

    protected Hardware() {
    }

    public static Hardware getInstance() {
        return SingletonHolder.instance;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returning this allows chains such as getInstance().setModel(m).setBrand(b).
     */
    public Hardware setModel(String model) {
        this.model = model;
        return this;
    }

    public String getBrand() {
        return brand;
    }

    public Hardware setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public Hardware setDevice(String device) {
        this.device = device;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public Hardware setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public Hardware setProduct(String product) {
        this.product = product;
        return this;
    }

    private static class SingletonHolder {
        private static final Hardware instance = new Hardware();
    }
}
