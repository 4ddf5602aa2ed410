/*
 * Mutable holder for three strings, codeChallenge, productDSN and productID. Each starts null and
 * is exposed through plain getters and setters with no checks or conversion.
 */
package com.soltavan.ikohsnetbot.model;

public class AleaxProductBean {
    private String codeChallenge;
    private String productDSN;
    private String productID;

    public String getCodeChallenge() {
        return codeChallenge;
    }

    public String getProductDSN() {
        return productDSN;
    }

    public String getProductID() {
        return productID;
    }

    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
    }

    public void setProductDSN(String productDSN) {
        this.productDSN = productDSN;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
