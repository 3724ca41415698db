// Stand-in for QuickSDK (README).
package com.quicksdk.entity;

public class GameRoleInfo {
    public String roleCreateTime;

    /**
     * Setters other than setRoleCreateTime drop their value here, while QuickSDK's entity keeps
     * each one.
     */
    public void setServerID(String v) {}
    public void setServerName(String v) {}
    public void setGameRoleName(String v) {}
    public void setGameRoleID(String v) {}
    public void setGameUserLevel(String v) {}
    public void setVipLevel(String v) {}
    public void setGameBalance(String v) {}
    public void setPartyName(String v) {}
    public void setGameRolePower(String v) {}
    public void setRoleCreateTime(String v) { roleCreateTime = v; }
    public void setPartyId(String v) {}
    public void setGameRoleGender(String v) {}
    public void setPartyRoleId(String v) {}
    public void setPartyRoleName(String v) {}
    public void setProfessionId(String v) {}
    public void setProfession(String v) {}
    public void setFriendlist(String v) {}
}
