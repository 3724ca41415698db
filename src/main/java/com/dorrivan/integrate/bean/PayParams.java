/*
 * Order data for one payment, on top of the role fields from RoleParams; the tests expect this
 * same object back as the data of paySuccess.
 */
package com.dorrivan.integrate.bean;

public class PayParams extends RoleParams {
    private String orderId, productId, productName, productDesc, oExInfo;
    private int money;

    public String getOrderId() { return orderId; }
    public void setOrderId(String v) { orderId = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getProductName() { return productName; }
    public void setProductName(String v) { productName = v; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String v) { productDesc = v; }
    public String getoExInfo() { return oExInfo; }
    public void setoExInfo(String v) { oExInfo = v; }
    public int getMoney() { return money; }
    public void setMoney(int v) { money = v; }

    @Override
    public String toString() {
        // Shows only the order id, product id, money and role id; product name, description,
        // oExInfo and the other role fields are left out of any log line built from it.
        return "PayParams{orderId=" + orderId + ", productId=" + productId + ", money=" + money + ", roleId="
                + getRoleId() + "}";
    }
}
