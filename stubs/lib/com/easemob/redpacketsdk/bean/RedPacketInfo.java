// Stand-in for the Easemob red-packet SDK's RedPacketInfo: the fields of one red packet.
package com.easemob.redpacketsdk.bean;

public class RedPacketInfo {

    public String fromUserId;
    public String fromNickName;
    public String groupMoneyType;
    public String moneyID;
    public String chatType;
    public String moneyMsgDirect;
    public String toNickName;
    public String toAvatarUrl;
}
