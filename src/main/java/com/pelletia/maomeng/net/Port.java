/*
 * Holds the server endpoint addresses as public static Strings. Most are built by appending a path
 * to url when the class initialises. Fields initialise in textual order, so url is set before
 * every entry that uses it. The fields are not final, and each joined value is computed once, so
 * assigning a new url at run time leaves the derived addresses unchanged. getImg and the two
 * application values stand apart from url.
 */
package com.pelletia.maomeng.net;

public class Port {
	/**
	 * Base prefix ending in a slash. A path like "user/login" is appended directly, giving the
	 * base followed by user/login.
	 */
	public static String url = "https://api.host.example/v2/index.php/";
	//图片路径
	 public static String getImg="https://api.host.example/api2/attachment/";
	/**
	 * These two values are plain strings, not joined with url, and no code in this class reads
	 * them.
	 */
	public static String X_AVOSCloud_Application_Id = "YOUR_AVOSCLOUD_APP_ID";
	public static String X_AVOSCloud_Application_Key = "YOUR_AVOSCLOUD_APP_KEY";
	// //////////////////////版本升级
	public static String update = url + "sys/AppCheckVersion";
	/**
	 * imgUrl and Upload both resolve to the same "sys/upload" address.
	 */
	public static String imgUrl = url + "sys/upload";
	// //////////////////////退出
	public static String LoginOut = url + "user/logout";
	// //////////////////////登录
	public static String Login = url + "user/login";
	// //////////////////////注册
	public static String isregister = url + "user/isregister";
	/**
	 * VerifyMsg and Register come after isregister here, but nothing in this class enforces any
	 * call order among them.
	 */
	public static String VerifyMsg = url + "user/verifymsg";
	public static String Register = url + "user/register";
	// //////////////////////修改密码
	public static String Passwd = url + "user/passwd";
	// //////////////////////获取个人信息
	public static String GetInfo = url + "user/getinfo";
	// //////////////////////获取好友列表
	public static String Friend = url + "user/friend";
	// //////////////////////刷新
	public static String New = url + "msg/new";
	/**
	 * Removes a friend, next to Friend, which fetches the friend list.
	 */
	public static String friendDel = url + "user/frienddel";
	// //////////////////////未读状态
	public static String getUnRead = url + "msg/msgnotificate";
	/**
	 * These four message endpoints differ only in their last path segment: sys, invite, org and
	 * act.
	 */
	public static String Sys = url + "msg/sys";
	public static String Invite = url + "msg/invite";
	public static String Org = url + "msg/org";
	public static String Act = url + "msg/act";
	// //////////////////////客服
	public static String Me = url + "msg/me";
	// //////////////////////阅读客服信息
	public static String Read = url + "msg/read";
	// //////////////////////发消息(客服)
	public static String Send = url + "msg/send";
	// //////////////////////我的社团
	public static String Search = url + "org/search";
	/**
	 * My and MyOrgList are separate paths, "org/my" and "org/myorglist".
	 */
	public static String My = url + "org/my";
	public static String MyOrgList = url + "org/myorglist";
	public static String Info = url + "org/info";
	public static String Code = url + "org/code";
	/**
	 * Despite its place in this group, Shop is under the "shop" path, not "org".
	 */
	public static String Shop = url + "shop/shoplist";
	public static String Member = url + "org/member";
	public static String Rename = url + "org/rename";
	public static String AddOrg = url + "org/addorg";
	public static String ChangeOrg = url + "org/changeorginfo";
	public static String Admin = url + "org/admin";
	public static String Remove = url + "org/memberout";
	public static String QuitOrg = url + "org/out";
	public static String ApplyOrg = url + "org/memberadd";
	public static String InviteMembers = url + "org/invitemembers";
	public static String orgInviteMember = url + "org/invitemember";
	public static String Report = url + "org/report";
	// //////////////////////金币
	public static String OrgSign = url + "org/orgsign";
	/**
	 * ClubDonate and orgDevote both resolve to "org/orgdevote".
	 */
	public static String ClubDonate = url + "org/orgdevote";
	public static String GetJinbi = url + "user/usercoins";
	public static String NewAct = url + "org/latestact";

	/**
	 * Report2 uses "act/report", while Report above uses "org/report".
	 */
	public static String Report2 = url + "act/report";
	public static String Upload = url + "sys/upload";
	// ////活动
	public static String actSerach = url + "act/search";
	public static String actInfo = url + "act/info";
	public static String actMemberadd = url + "act/memberadd";
	public static String actAdd = url + "act/add";
	public static String actUpdate = url + "act/update";
	/**
	 * actLike and actSign both point to "act/sign".
	 */
	public static String actLike = url + "act/sign";
	/**
	 * Unlike most entries, this path starts with a slash and is appended as is, so the joined
	 * string has a slash directly after the one ending url. Nothing here normalises it.
	 */
	public static String masterCheck = url + "/act/owneropinion";
	public static String userInfo = url + "user/userinfo";
	public static String actMyadd = url + "act/myadd";
	public static String actMy = url + "act/my";
	public static String userAddFriend = url + "user/friendadd";
	/**
	 * sysReport and opinionFeedback hold the same "sys/report" address.
	 */
	public static String sysReport = url + "sys/report";

	public static String actCateGory = url + "act/category";
	public static String userWho = url + "user/who";
	public static String userLcation = url + "user/lcation";

	public static String userNear = url + "user/near";
	public static String userTrack = url + "user/track";
	public static String newsList = url + "news/list";

	// ////////////动态
	public static String delnews = url + "news/delnews";
	/**
	 * delnewsreply and deleteComments both resolve to "news/delcomment".
	 */
	public static String delnewsreply = url + "news/delcomment";
	public static String goodlist = url + "news/goodlist";
	public static String orgList = url + "news/orglist";
	public static String newsComment = url + "news/comment";
	public static String newsSort = url + "news/sort";
	public static String newsGoods = url + "news/good";
	public static String newsActList = url + "news/actlist";

	public static String sysRecommend = url + "sys/recommend";
	public static String sysOrg = url + "sys/recommendorg";
	public static String sysAct = url + "sys/recommendact";

	public static String newContribution = url + "sys/latestindexdonate";
	public static String newOrgContribution = url + "org/latestdonate";

	public static String newsAddnews = url + "news/addnews";
	/**
	 * msgInvite and Invite are both "msg/invite".
	 */
	public static String msgInvite = url + "msg/invite";
	public static String actorg = url + "act/org";

	// ////////////////////// 用户热度
	public static String orgContribution = url + "org/ranklist";
	// ////////////////////// 管理员
	public static String Deputyhead = url + "org/Deputyhead";
	// ////////////////////其他用户热度
	public static String orgContributionSearch = url + "org/ranklistsearch";

	// //////////////////////母校热度
	public static String Heat = url + "org/orgranklist";
	// /////////////////////附近母校热度
	public static String HeatSearch = url + "org/orgranklistsearch";
	// ////////////////////社团赞助
	public static String Sponsor = url + "org/getorgsponsor";
	// //////////////////////东西余额
	public static String Balances = url + "org/orggoods";
	// //////////////////////收入记录
	public static String Income = url + "org/orgincome";
	// //////////////////////支出记录
	public static String Expense = url + "org/orgexpense";

	// /////////////////////同意/拒绝社团
	public static String orgAgree = url + "msg/orgagree";
	// //////////////////////同意第三方邀请
	public static String orgInviteAgree = url + "msg/orginviteagree";
	// /////////////////////同意第三方申请
	public static String actAgree = url + "msg/actagree";
	// /////////////////////用户同意机构邀请活动
	public static String actInviteAgreeUser = url + "msg/actinviteagreeuser";
	// /////////////////////机构同意用户邀请活动
	public static String actInviteAgreeOrg = url + "msg/actinviteagreeorg";
	// /////////////////////社员退出社团申请
	public static String memberAgree = url + "msg/memberagree";
	// /////////////////////用户邀请活动
	public static String invitemember = url + "act/invitemember";
	/**
	 * Sits beside invitemember, and the two differ only in the last segment: inviteorg and
	 * invitemember.
	 */
	public static String inviteorg = url + "act/inviteorg";
	public static String sysAd = url + "sys/ad";
	public static String sysRegion = url + "sys/region";
	public static String actSign = url + "act/sign";
	/**
	 * The path keeps its mixed-case segment "GetConvid" exactly as written, and the string is not
	 * lowercased anywhere here.
	 */
	public static String getConvId = url + "msg/GetConvid";

	public static String newsInfo = url + "news/info";
	public static String actMember = url + "act/member";
	public static String updateIntroduct = url + "org/update";
	public static String actClose = url + "act/close";
	public static String userAccount = url + "user/account";
	/**
	 * searchUsers and searchFriend both point to "user/searchuser".
	 */
	public static String searchUsers = url + "user/searchuser";
	/**
	 * Like the other paths that begin with a slash, this one is joined without stripping the
	 * leading slash.
	 */
	public static String muschoolpeople = url + "/user/myschool";

	// 群消息
	public static String groupMessage = url + "/org/infoConv";
	// 投票
	public static String vote = url + "/act/voteview";
	// 投票post
	public static String govote = url + "/act/activityvote";
	// 学校
	public static String checkSchool = url + "sys/Alluniversity";

	// 关闭消息推送
	public static String closeMsg = url + "/org/msgclose";
	// 绑定账号
	public static String sysBindAccount = url + "sys/SysBindAccount";
	// 充币查询
	public static String ifCanUseMoney = url + "act/ifcanusemoney";
	// 我的收入
	public static String myIncome = url + "user/myincome";
	// 我的支出
	public static String myPay = url + "user/mypay";
	// 我的钱包
	public static String myMoney = url + "user/mymoney";
	// 社团捐赠
	public static String orgDevote = url + "org/orgdevote";
	// 删除评论
	public static String deleteComments = url + "news/delcomment";
	// 意见反馈
	public static String opinionFeedback = url + "sys/report";

	// 修改阅读状态
	public static String changeStatus = url + "msg/ChangeReadStatus";
	/**
	 * This "act/readdact" address is distinct from actAdd ("act/add") and actUpdate
	 * ("act/update").
	 */
	public static String actSecondSubmit = url + "act/readdact";

	// 检查版本
	public static String checkVersion = url + "sys/android_version";

	// 搜索好友
	public static String searchFriend = url + "user/searchuser";

}
