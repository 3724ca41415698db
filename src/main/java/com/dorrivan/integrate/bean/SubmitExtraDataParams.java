/*
 * Role data for setData. ExampleGame.role puts the role's create time in rExInfo, and the tests
 * expect an empty one to become the current time in seconds.
 */
package com.dorrivan.integrate.bean;

public class SubmitExtraDataParams extends RoleParams {
    private int submitType;
    private String society, rExInfo;

    public int getSubmitType() { return submitType; }
    public void setSubmitType(int v) { submitType = v; }
    public String getSociety() { return society; }
    public void setSociety(String v) { society = v; }
    public String getrExInfo() { return rExInfo; }
    public void setrExInfo(String v) { rExInfo = v; }
}
