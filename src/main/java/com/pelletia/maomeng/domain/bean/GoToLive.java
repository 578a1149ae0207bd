/*
 * Gathers the data for one live room. This covers fields about the anchor and stream, a parallel
 * set of link-prefixed fields for a second anchor and stream, share texts, vote-activity values,
 * danmu and notice values, member values and a nested VoteActivityEntity. It is a flat holder:
 * values are stored and read through accessors, and nothing is computed or checked. Flags come in
 * two shapes, String fields such as isAuth or hasVoteActivity and boolean fields such as gag,
 * getCat and attend, so each kind must be tested its own way.
 */
package com.pelletia.maomeng.domain.bean;

public class GoToLive {

	private String anchorName;
	private String markUrl;
	private String liveUrl;
	// 开播状态
	private String liveStatus;
	/**
	 * gag is reachable through both getGag() and isGag(). Both read this same field, and setGag is
	 * the one writer.
	 */
	private boolean gag;
	/**
	 * getCat is a field, not a method; its accessors are isGetCat() and setGetCat(). The separate
	 * long cat just below is what getCat() returns, so pick the accessor by the type you need.
	 */
	private boolean getCat;
	private long cat;
	// 主播是否为认证主播
	private String isAuth;
	private String isLinGirl;
	private String speak;
	/**
	 * recommendNum and uv are Strings, so numeric work needs parsing first; compared as text, "9"
	 * sorts after "10".
	 */
	private String recommendNum;
	private String shareContent;
	private String sharePic;
	private String shareTitle;
	private String shareUrl;
	/**
	 * rateType and canRateChange are independent Strings; nothing here enforces any link between
	 * them.
	 */
	private String rateType;
	private String uv;
	private String hasVoteActivity;
	private String isActCompetitor;
	private String isVoteLinGirl;
	private String canRateChange;
	/**
	 * The link-prefixed fields from here to linkRoomId mirror the main anchor and stream fields.
	 * They stay null until set, and nothing here ties them to any flag.
	 */
	private String linkLiveUrl;
	/**
	 * The accessors keep this spelling as getLinkAchorAvatar and setLinkAchorAvatar.
	 */
	private String linkAchorAvatar;
	private String linkAnchorName;
	private String catInfo;
	private String linkLiveCover;
	private String linkLiveSquareCover;
	
	/**
	 * Primitive fields such as linGirlVotes, danmuStock, peopleCount and memberLevel read 0 when
	 * never set, while String fields read null, so a 0 here cannot be told apart from a missing
	 * value.
	 */
	private int linGirlVotes;

	private String linkAnchorId;
	private String memberName;

	private String vipType;
	private String danmuDesc;
	private int danmuStock;
	private String noticeText;
	private String noticeColor;
	private String linkConversationId;
	private String linkRoomId;

	/**
	 * attend is a real boolean with isAttend and setAttend, unlike the String-typed is-prefixed
	 * flags above.
	 */
	private boolean attend;
	private int peopleCount;

	// 会员等级
	private int memberLevel;
	
	/**
	 * This is the only nested object here: getActivity() returns null until setActivity is called,
	 * so check it before reading vote-activity details.
	 */
	private VoteActivityEntity activity;

	public String getIsVoteLinGirl() {
		return isVoteLinGirl;
	}

	/**
	 * Returns activeUrl, which is declared after this getter; field order does not matter to Java.
	 * The value is null until setActiveUrl is called.
	 */
	public String getActiveUrl() {
		return activeUrl;
	}

	/**
	 * 活动页面链接
	 */

	private String activeUrl;

	public VoteActivityEntity getActivity() {
		return activity;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public String getCanRateChange() {
		return canRateChange;
	}

	public long getCat() {
		return cat;
	}

	public String getCatInfo() {
		return catInfo;
	}

	public String getDanmuDesc() {
		return danmuDesc;
	}

	public int getDanmuStock() {
		return danmuStock;
	}

	public boolean getGag() {
		return gag;
	}

	public String getHasVoteActivity() {
		return hasVoteActivity;
	}

	public String getIsActCompetitor() {
		return isActCompetitor;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public String getIsLinGirl() {
		return isLinGirl;
	}

	public int getLinGirlVotes() {
		return linGirlVotes;
	}

	public String getLinkAchorAvatar() {
		return linkAchorAvatar;
	}

	public String getLinkAnchorId() {
		return linkAnchorId;
	}

	public String getLinkAnchorName() {
		return linkAnchorName;
	}

	public String getLinkConversationId() {
		return linkConversationId;
	}

	public String getLinkLiveCover() {
		return linkLiveCover;
	}

	/**
	 * @return the linkLiveSquareCover
	 */
	public String getLinkLiveSquareCover() {
		return linkLiveSquareCover;
	}

	public String getLinkLiveUrl() {
		return linkLiveUrl;
	}

	public String getLinkRoomId() {
		return linkRoomId;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	/**
	 * @return the memberLevel
	 */
	public int getMemberLevel() {
		return memberLevel;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getNoticeColor() {
		return noticeColor;
	}

	public String getNoticeText() {
		return noticeText;
	}

	public int getPeopleCount() {
		return peopleCount;
	}

	public String getRateType() {
		return rateType;
	}

	public String getRecommendNum() {
		return recommendNum;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getSharePic() {
		return sharePic;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getSpeak() {
		return speak;
	}

	public String getUv() {
		return uv;
	}

	public String getVipType() {
		return vipType;
	}

	public boolean isAttend() {
		return attend;
	}

	public boolean isGag() {
		return gag;
	}

	public boolean isGetCat() {
		return getCat;
	}

	public void setActiveUrl(String activeUrl) {
		this.activeUrl = activeUrl;
	}

	public void setActivity(VoteActivityEntity activity) {
		this.activity = activity;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public void setAttend(boolean attend) {
		this.attend = attend;
	}

	public void setCanRateChange(String canRateChange) {
		this.canRateChange = canRateChange;
	}

	public void setCat(long cat) {
		this.cat = cat;
	}

	public void setCatInfo(String catInfo) {
		this.catInfo = catInfo;
	}

	public void setDanmuDesc(String danmuDesc) {
		this.danmuDesc = danmuDesc;
	}

	public void setDanmuStock(int danmuStock) {
		this.danmuStock = danmuStock;
	}

	public void setGag(boolean gag) {
		this.gag = gag;
	}

	public void setGetCat(boolean getCat) {
		this.getCat = getCat;
	}

	public void setHasVoteActivity(String hasVoteActivity) {
		this.hasVoteActivity = hasVoteActivity;
	}

	public void setIsActCompetitor(String isActCompetitor) {
		this.isActCompetitor = isActCompetitor;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public void setIsLinGirl(String isLinGirl) {
		this.isLinGirl = isLinGirl;
	}

	public void setIsVoteLinGirl(String isVoteLinGirl) {
		this.isVoteLinGirl = isVoteLinGirl;
	}

	public void setLinGirlVotes(int linGirlVotes) {
		this.linGirlVotes = linGirlVotes;
	}

	public void setLinkAchorAvatar(String linkAchorAvatar) {
		this.linkAchorAvatar = linkAchorAvatar;
	}

	public void setLinkAnchorId(String linkAnchorId) {
		this.linkAnchorId = linkAnchorId;
	}

	public void setLinkAnchorName(String linkAnchorName) {
		this.linkAnchorName = linkAnchorName;
	}

	public void setLinkConversationId(String linkConversationId) {
		this.linkConversationId = linkConversationId;
	}

	public void setLinkLiveCover(String linkLiveCover) {
		this.linkLiveCover = linkLiveCover;
	}

	/**
	 * @param linkLiveSquareCover
	 *            the linkLiveSquareCover to set
	 */
	public void setLinkLiveSquareCover(String linkLiveSquareCover) {
		this.linkLiveSquareCover = linkLiveSquareCover;
	}

	public void setLinkLiveUrl(String linkLiveUrl) {
		this.linkLiveUrl = linkLiveUrl;
	}

	public void setLinkRoomId(String linkRoomId) {
		this.linkRoomId = linkRoomId;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	/**
	 * @param memberLevel
	 *            the memberLevel to set
	 */
	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setNoticeColor(String noticeColor) {
		this.noticeColor = noticeColor;
	}

	public void setNoticeText(String noticeText) {
		this.noticeText = noticeText;
	}

	public void setPeopleCount(int peopleCount) {
		this.peopleCount = peopleCount;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public void setRecommendNum(String recommendNum) {
		this.recommendNum = recommendNum;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSpeak(String speak) {
		this.speak = speak;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}
}
