/*
 * Stand-in for the outside SDK's game role (not to be had here).
 */
package com.union.sdk.bean;

public class UnionRole {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
