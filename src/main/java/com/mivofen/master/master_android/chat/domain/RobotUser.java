/*
 * Chat user whose username is lowercased before it is passed to EaseUser's constructor, so
 * mixed-case input is stored in lower case.
 */
package com.mivofen.master.master_android.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人类
 */
public class RobotUser extends EaseUser {
	public RobotUser(String username){
		super(username.toLowerCase());
	}
}
