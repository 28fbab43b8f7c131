/*
 * Role data that Unity sends as JSON to SaveRoleInfo, filled in by fastjson.
 */
package com.raldedex.hdtt.yaoling;

class SaveRoleDataModel {
    public String userName;
    public String zoneId;
    public String zoneName;
    public String roleId;
    public String roleName;
    public long roleLevel;
    public long roleCTime;
}
