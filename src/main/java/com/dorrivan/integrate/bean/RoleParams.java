/*
 * Holds server and role fields, every one a String, including the levels and the balance. Fields
 * stay null until set, and ExampleGame.role sets only the role id and name of these.
 */
package com.dorrivan.integrate.bean;

/** The game role that PayParams and SubmitExtraDataParams both carry. */
public class RoleParams {
    private String serverId, serverName, roleId, roleName, roleLevel, roleVIPLevel, roleBalance;

    public String getServerId() { return serverId; }
    public void setServerId(String v) { serverId = v; }
    public String getServerName() { return serverName; }
    public void setServerName(String v) { serverName = v; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String v) { roleId = v; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String v) { roleName = v; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public String getRoleVIPLevel() { return roleVIPLevel; }
    public void setRoleVIPLevel(String v) { roleVIPLevel = v; }
    public String getRoleBalance() { return roleBalance; }
    public void setRoleBalance(String v) { roleBalance = v; }
}
