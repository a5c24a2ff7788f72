/*
 * Holds one report on the player's role. U8Platform.submitExtraData posts it to the main thread,
 * and U8User hands it to the user plugin, or drops it with a log line when none was built. Values
 * are stored as given, with no checks.
 */
package com.u8.sdk;

import org.json.JSONObject;

/**
 * Role data that the game submits; dataType tells which moment it reports.
 */
public class UserExtraData {
	/**
	 * Only a setter exists for dataType, so this class itself never branches on it.
	 */
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * A String, unlike PayParams, which keeps roleLevel as an int.
	 */
	private String roleLevel;
	/**
	 * An int, unlike the String serverId in PayParams.
	 */
	private int serverID;
	private String serverName;
	private int moneyNum;
	private String power;
	private String vip;
	private int roleGender;
	private String professionID;
	private String professionName;
	private String realm;
	/**
	 * setExt stores the caller's JSONObject itself, so changes the caller makes afterwards show
	 * through here.
	 */
	private JSONObject ext;
	/**
	 * Both times are longs with no unit fixed by this class.
	 */
	private long roleCreateTime;
	private long roleLevelUpTime;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setRoleGender(int roleGender) {
		this.roleGender = roleGender;
	}

	public void setProfessionID(String professionID) {
		this.professionID = professionID;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setExt(JSONObject ext) {
		this.ext = ext;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}
}
