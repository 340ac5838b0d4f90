/*
 * Stand-in for the outside SDK's order (not to be had here).
 */
package com.union.sdk.bean;

public class UnionPay {
    private String skuId;
    private String skuDesc;
    private double amount;
    private String currency;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String cpOrderId;
    private String ext;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
