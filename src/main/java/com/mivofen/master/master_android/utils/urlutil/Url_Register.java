/*
 * Holds the backend addresses as string constants. Every endpoint constant is built by appending a
 * relative path to URL, so changing URL moves all of them at once. Many paths end in a parameter
 * name and a slash, such as "Orders/detail/ordersId/", so callers append the value straight after
 * the constant. Others, such as "Sign/login", are complete endpoint paths.
 */
package com.mivofen.master.master_android.utils.urlutil;

/**
 * 后台url
 * 
 */
public class Url_Register {
	/**
	 * Base prefix that every endpoint constant in this class concatenates with. It keeps its
	 * trailing slash because most paths are appended with no leading slash: "Sign/login" becomes
	 * this prefix directly followed by Sign/login. All these fields are static final Strings built
	 * only from literals and other such constants, so they are compile-time constants. Java
	 * inlines them into the classes that use them, so after editing this value every calling class
	 * must be recompiled as well.
	 */
	public static final String URL="https://www.backend-service.example/index.php/Home/";//访问接口的
	/**
	 * Prefix for uploaded avatar images. It holds the same text as IMAGEURL, but the two are
	 * separate constants, so editing one leaves the other unchanged.
	 */
	public static final String URL_IMAGEADRESS="https://www.backend-service.example/Uploads/";//头像
	/**
	 * Uploads prefix written out in full rather than derived from URL. Unlike the endpoint
	 * constants, it does not follow a change to the API base and must be edited on its own.
	 */
	public static final String IMAGEURL="https://www.backend-service.example/Uploads/";

	/**登陆接口*/
	public static final String URL_REGISTER_LOGIN=URL+"Sign/login";
	
	/**注册接口*/
	public static final String URL_REGISTER_OK=URL+"Sign/register";
	
	/**忘记密码接口*/
	public static final String URL_FORGET_PASSWORD=URL+"Sign/forget";
	
	/**获取所有行业*/
	public static final String URL_REGISTER_HANGYE_KIND=URL+"Industry/getAll";
	/**获取验证码*/
	public static final String URL_REGISTER_YANZHENGMA=URL+"Code/sendCode/phone/";
	
	/**获取所有未接的任务  参数 userId(用户ID) p(页码)*/
	public static final String URL_WEIJIEDAN=URL+"Orders/uncollected/p/";
	
	/**查询员工是否有加入公司  参数 userId(用户ID)*/
	public static final String URL_SHOUQUAN=URL+"Company/isPower/userId/";
	
	/**接受任务*/
	public static final String URL_TEAMACCEPTTASK=URL+"Orders/accept/ordersId/";
	/**拒绝任务*/
	public static final String URL_TEAMREFUSETASK=URL+"Orders/refuse/ordersId/";
	
	
	/**获取团队订单列表*/
	public static final String URL_TEAMDINGDANLIST=URL+"Orders/teamList/userId/";
	
	/**获取任务订单列表*/
	public static final String URL_TEAMTASKLIST=URL+"Orders/taskList/userId/";
	
	/**获取团队订单详情*/
	public static final String URL_TEAMDINGDANXIANGQING=URL+"Orders/detail/ordersId/";
	
	 /**获取任务详情*/
	public static final String URL_TEAMTASKINFO=URL+"Orders/assignDetail/ordersId/";
	
	
	/*** 获取个人信息*/
	public static final String URL_USER_GETUSERINFO=URL+"User/userInfo/username/";
	
	/**修改个人信息*/
	public static final String URL_USER_CHANGECONTACT=URL+"User/changeContact/";
	
	/**获取订单列表的url*/
	public static final String URL_DINGDANLIST=URL+"Orders/managerList/userId/";
	
	/**附近的人的url*/
	public static final String URL_NEARPERSON=URL+"Friends/near/userId/";
	
	/**找下一级的维修点*/
	public static final String URL_NEXTVIP_DINGDAN=URL+"Orders/underList/userId/";
	
	/**找下一级安装通知 获得师傅列表*/
	public static final String URL_NEXTVIP_ANZHUANGTONGZHI=URL+"Orders/underComeList/userId/";
	
	/**获取还有几个积分*/
	public static final String URL_USER_INTERGRALTOTAL=URL+"Integral/total/userId";
	
	/**VIP加入公司*/
	public static final String URL_VIP_ADDCOMCOMPANY=URL+"Company/add";
	
	/**获取门店列表*/
	public static final String URL_DIANPULIEBIAO=URL+"Store/storeList/userId/";
	
	/**获取门店详情*/
	public static final String URL_DIANPUXIANGQING=URL+"Store/info/storeId/";
	
	/**获取订单后上传照片*/
	public static final String URL_UPLOADDINGDANPHOTO=URL+"Orders/upload";
	
	/**上传团队订单安装进度*/
	public static final String URL_TEAMADDDINGDANSTATUS=URL+"OrdersStatus/add";

	/**修改个人信息 头像*/
	public static final String URL_MYXINXI_CHANGPHOTO=URL+"/User/changePhoto";
	/**修改个人信息 昵称*/
	public static final String URL_MYXINXI_CHANGNAME=URL+"/User/changeName";
	
	/**获取公告通知列表*/
	public static final String URL_ViP_GONGGAOLIST=URL+"ComNotice/getNoticeByBossId/userId/";
	
	/**公告通知详情*/
	public static final String URL_GONGGAOXIANGQING=URL+"ComNotice/detail/id/";
	
	/**发表公告*/
	public static final String URL_FABUGONGGAO=URL+"ComNotice/add";
	
	/**下单*/
	public static final String URL_XIADAN=URL+"Orders/orders";
	
	/**团队列表*/
	public static final String URL_TEAMLIST=URL+"Team/teamList/p/";

	/**举报的url*/
	public static final String URL_TIJIAOTOUSU=URL+"Complaint/add";
	
	/**评价订单提交*/
	public static final String URL_FABIAOPINGJIA=URL+"Comment/add";
	
	/**公司列表*/
	public static final String URL_GongsiList=URL+"Company/companyList/p/";
	
	/**修改常用地址*/
	public static final String URL_USER_CHANGECOMMONADDRESS=URL+"User/changeAddress";
	
	/**用户提交反馈*/
	public static final String URL_TONFYONG_SUGGEST=URL+"Suggest/add";
	
	/**用户更改密码*/
	public static final String URL_TONFYONG_ANQUAN_CHANGEMIMA=URL+"User/changePwd";
}
